// Stand-in for the Audience Network SDK: an ad with an id loads at once, an interstitial closes when shown.
package com.facebook.ads

import android.content.Context
import app.stub.StubBanner

interface Ad

enum class AdSize { BANNER_HEIGHT_50 }

class AdView(context: Context, val placementId: String, val adSize: AdSize) : StubBanner(context, 0xFF1565C0.toInt()), Ad {
    /**
     * Does nothing, unlike the SDK, which fetches an ad.
     */
    fun loadAd() {}
}

interface InterstitialAdListener {
    fun onInterstitialDismissed(ad: Ad)
}

class InterstitialAd(context: Context, val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
    var shown = 0

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        isAdLoaded = placementId.isNotEmpty()
    }

    fun show() {
        shown++
        listener?.onInterstitialDismissed(this)
    }
}
