// Stand-in for the StartApp SDK: once init has an app id an ad loads at once, and hides when shown.
package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

abstract class Ad

object StartAppSDK {
    var appId = ""

    fun init(context: Context, appId: String, returnAds: Boolean) {
        this.appId = appId
    }
}

class StartAppAd(context: Context) : Ad() {
    private var loaded = false
    var shown = 0

    fun loadAd() {
        loaded = StartAppSDK.appId.isNotEmpty()
    }

    fun showAd(listener: AdDisplayListener) {
        if (loaded) shown++
        if (loaded) listener.adHidden(this) else listener.adNotDisplayed(this)
    }
}
