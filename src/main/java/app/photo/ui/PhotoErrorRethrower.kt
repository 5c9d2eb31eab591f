package app.photo.ui

import io.reactivex.functions.Consumer

object PhotoErrorRethrower : Consumer<Throwable> {

    /**
     * Turns a save failure into an exception thrown from the subscriber.
     */
    override fun accept(t: Throwable) {
        throw IllegalArgumentException(t)
    }

}
