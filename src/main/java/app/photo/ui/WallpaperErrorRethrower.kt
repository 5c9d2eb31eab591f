package app.photo.ui

import io.reactivex.functions.Consumer

object WallpaperErrorRethrower : Consumer<Throwable> {

    /**
     * Turns a failure into an exception thrown from the subscriber.
     */
    override fun accept(t: Throwable) {
        throw IllegalArgumentException(t)
    }

}
