package app.photo.ui

import com.adhelper.core.AdListener

/** For an ad after which nothing more happens. */
class AdClosedListener : AdListener {

    override fun onAdClosed() {
    }

}
