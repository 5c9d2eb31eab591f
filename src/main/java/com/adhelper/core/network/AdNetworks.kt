/*
 * Gives one activity access to the interstitials that AdManager prepared for each network, along
 * with the "ads" preference file. Fan.show and StartAppDisplayListener report through a Boolean
 * callback: true once the ad was shown and then dismissed, and false when it could not be shown.
 */
package com.adhelper.core.network

import android.app.Activity
import app.ads.core.AdManager
import app.util.Prefs
import com.facebook.ads.Ad
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

class AdNetworks(val activity: Activity) {
    private val prefs = Prefs(activity, "ads")

    fun prefs() = prefs

    /**
     * Falls back to a new StartAppAd that has not been loaded when AdManager holds none.
     */
    fun startApp() = StartApp(AdManager.startAppAd ?: StartAppAd(activity))

    fun admob() = Admob(AdManager.interstitialAd, activity)

    fun fan() = Fan(AdManager.fanInterstitialAd)

    class StartApp(val startAppAd: StartAppAd?)

    class Admob(val interstitialAd: InterstitialAd?, val activity: Activity)

    class Fan(val interstitialAd: com.facebook.ads.InterstitialAd?) {
        fun show(callback: (Boolean) -> Unit) {
            val ad = interstitialAd
            // A missing or unloaded ad reports false at once, so the caller moves on without
            // waiting.
            if (ad == null || !ad.isAdLoaded) return callback(false)
            // The listener is attached before show, so the dismissal is not missed.
            ad.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDismissed(ad: Ad) = callback(true)
            })
            ad.show()
        }
    }
}

class StartAppDisplayListener(val startApp: AdNetworks.StartApp, val callback: (Boolean) -> Unit) : AdDisplayListener {
    override fun adHidden(ad: com.startapp.sdk.adsbase.Ad) = callback(true)

    override fun adNotDisplayed(ad: com.startapp.sdk.adsbase.Ad) = callback(false)
}
