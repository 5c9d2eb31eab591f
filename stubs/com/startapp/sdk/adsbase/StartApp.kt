// Stand-in for the StartApp SDK (com.startapp.sdk), a service that is not rebuilt here: no network;
// init keeps the app id, an ad loads at once once it is set, and a shown ad reports itself hidden at once.
package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

abstract class Ad

object StartAppSDK {
    var appId = ""

    @JvmStatic
    fun init(context: Context, appId: String, returnAds: Boolean) {
        this.appId = appId
    }
}

class StartAppAd(context: Context) : Ad() {
    var loaded = false
    var shown = 0

    fun loadAd() {
        loaded = StartAppSDK.appId.isNotEmpty()
    }

    fun showAd(listener: AdDisplayListener): Boolean {
        if (!loaded) {
            listener.adNotDisplayed(this)
            return false
        }
        shown++
        loaded = false
        listener.adHidden(this)
        return true
    }
}
