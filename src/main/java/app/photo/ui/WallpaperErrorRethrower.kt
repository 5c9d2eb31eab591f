package app.photo.ui

import app.base.ui.BaseActivity
import io.reactivex.functions.Consumer

class WallpaperErrorRethrower(val activity: BaseActivity) : Consumer<Throwable> {

    /**
     * Hides the progress of a wallpaper that could not be set.
     */
    override fun accept(t: Throwable) {
        activity.dismissProgress()
    }

}
