package app.photo.ui

object PhotoErrorRethrower : g.a.s.b<Throwable> {

    /**
     * Turns a save failure into an exception thrown from the subscriber.
     */
    override fun d(t: Throwable) {
        throw IllegalArgumentException(t)
    }

}
