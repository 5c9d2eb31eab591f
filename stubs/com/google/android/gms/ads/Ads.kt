// Stand-in for the AdMob SDK (com.google.android.gms.ads), a service that is not rebuilt here: no
// network; an ad loads at once, and a shown interstitial reports itself closed at once.
package com.google.android.gms.ads

import android.content.Context
import app.stub.StubBanner

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val BANNER = AdSize()
    }
}

class AdView(context: Context) : StubBanner(context, 0xFF2E7D32.toInt()) {
    var adUnitId = ""
    var adSize: AdSize? = null
    var loaded = false

    fun loadAd(request: AdRequest) {
        loaded = adUnitId.isNotEmpty()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
