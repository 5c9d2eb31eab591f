// Stand-in for the AdMob SDK, without network.
package com.google.android.gms.ads

import android.content.Context
import app.stub.StubBanner

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

enum class AdSize { BANNER }

class AdView(context: Context) : StubBanner(context, 0xFF2E7D32.toInt()) {
    var adUnitId = ""
    var adSize: AdSize? = null

    /**
     * Requests nothing, unlike AdMob, which fetches and shows an ad.
     */
    fun loadAd(request: AdRequest) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
