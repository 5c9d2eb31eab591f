// Stand-in for the Audience Network SDK (com.facebook.ads), a service that is not rebuilt here: no
// network; an ad loads at once when it has an id, and a shown interstitial reports itself closed at once.
package com.facebook.ads

import android.content.Context
import app.stub.StubBanner

interface Ad

enum class AdSize { BANNER_HEIGHT_50 }

class AdView(context: Context, val placementId: String, val adSize: AdSize) : StubBanner(context, 0xFF1565C0.toInt()), Ad {
    var loaded = false

    fun loadAd() {
        loaded = placementId.isNotEmpty()
    }
}

interface InterstitialAdListener {
    fun onInterstitialDismissed(ad: Ad)
}

class InterstitialAd(context: Context, val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
        private set
    var shown = 0

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        isAdLoaded = placementId.isNotEmpty()
    }

    fun show(): Boolean {
        if (!isAdLoaded) return false
        shown++
        listener?.onInterstitialDismissed(this)
        return true
    }
}
