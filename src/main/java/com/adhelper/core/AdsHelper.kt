/*
 * AdConfig reads the network list from AdsConfig on each access, so later remote updates show
 * through. InterstitialCallback reports both a close and a failure to the wrapped listener as
 * onAdClosed, so callers carry on either way. AdsHelper attaches AdManager's prebuilt banners to a
 * container.
 */
package com.adhelper.core

import android.view.View
import android.view.ViewGroup
import app.ads.core.AdManager
import app.ads.core.AdsConfig
import com.adhelper.core.network.AdNetworks

object AdConfig {
    val networks: Array<String> get() = AdsConfig.ADS_RESOURCE

    var clickInterval = 3
}

interface AdListener {
    fun onAdClosed()
}

class InterstitialCallback(val listener: AdListener) : AdListener {
    override fun onAdClosed() = listener.onAdClosed()

    fun onAdFailed(network: String) = listener.onAdClosed()
}

object AdsHelper {
    var mAdManager: AdNetworks? = null
    var adListener: AdListener? = null

    fun showStartAppBanner(container: ViewGroup) = show(AdManager.startAppBanner, container)

    fun showAdmobBanner(container: ViewGroup) = show(AdManager.admobBanner, container)

    fun showFanBanner(container: ViewGroup) = show(AdManager.fanBanner, container)

    private fun show(banner: View?, container: ViewGroup) {
        (banner?.parent as? ViewGroup)?.removeView(banner)
        banner?.let(container::addView)
    }
}
