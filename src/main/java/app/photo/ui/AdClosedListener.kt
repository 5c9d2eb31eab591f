/*
 * An AdListener that does nothing when an ad closes.
 */
package app.photo.ui

import com.adhelper.core.AdListener

class AdClosedListener : AdListener {
    override fun onAdClosed() {}
}
