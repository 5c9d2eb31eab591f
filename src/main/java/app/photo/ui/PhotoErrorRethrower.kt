package app.photo.ui

import app.base.ui.BaseActivity
import io.reactivex.functions.Consumer

class PhotoErrorRethrower(val activity: BaseActivity) : Consumer<Throwable> {

    /**
     * Hides the progress of a save that failed.
     */
    override fun accept(t: Throwable) {
        activity.dismissProgress()
    }

}
