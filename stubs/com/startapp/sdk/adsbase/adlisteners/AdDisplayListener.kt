// Stand-in for the StartApp SDK's display listener.
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

/**
 * Omits adDisplayed, adClicked.
 */
interface AdDisplayListener {
    fun adHidden(ad: Ad)

    fun adNotDisplayed(ad: Ad)
}
