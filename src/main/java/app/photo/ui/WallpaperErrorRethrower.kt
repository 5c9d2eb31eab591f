package app.photo.ui

object WallpaperErrorRethrower : g.a.s.b<Throwable> {

    /**
     * Turns a failure into an exception thrown from the subscriber.
     */
    override fun d(t: Throwable) {
        throw IllegalArgumentException(t)
    }

}
