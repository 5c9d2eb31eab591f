/*
 * AdsConfig holds the ad network list and unit IDs as mutable globals. AdManager builds banners
 * and interstitials for AdMob, FAN and StartApp, and keeps each in a field so AdsHelper and
 * AdNetworks can show it later. Every loader reads the activity through activityProvider and the
 * IDs from AdsConfig at the moment it is called, so both must be set before any load.
 */
package app.ads.core

import app.ads.core.provider.ActivityProvider
import com.adhelper.core.AdsHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppAd

object AdsConfig {
    /**
     * Defaults to one network; SplashViewModel replaces it when the remote config supplies a list.
     */
    var ADS_RESOURCE = arrayOf("ADMOB")
    var ADMOB_BANNER_UNIT_ID = ""
    var ADMOB_INTERSTITIAL_UNIT_ID = ""
    var FAN_BANNER_UNIT_ID = ""
    var FAN_INTERSTITIAL_UNIT_ID = ""
    var STARTAPP_APP_ID = ""
}

object AdManager {
    var activityProvider: ActivityProvider? = null
    var admobBanner: AdView? = null
    var fanBanner: com.facebook.ads.AdView? = null
    var startAppBanner: Banner? = null
    var interstitialAd: InterstitialAd? = null
    var fanInterstitialAd: com.facebook.ads.InterstitialAd? = null
    var startAppAd: StartAppAd? = null

    /**
     * Throws NullPointerException when activityProvider has not been set.
     */
    private val activity get() = activityProvider!!.activity

    fun loadAdmobBannerAd() {
        admobBanner = AdView(activity).apply {
            adUnitId = AdsConfig.ADMOB_BANNER_UNIT_ID
            adSize = AdSize.BANNER
            loadAd(AdRequest.Builder().build())
        }
    }

    fun loadFanBannerAd() {
        fanBanner = com.facebook.ads.AdView(activity, AdsConfig.FAN_BANNER_UNIT_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50).apply { loadAd() }
    }

    fun loadStartAppBannerAd() {
        startAppBanner = Banner(activity)
    }

    fun loadInterstitialAd() {
        // Loading is asynchronous: interstitialAd keeps its previous value until onAdLoaded runs,
        // and a failed load changes nothing because no failure callback is overridden.
        InterstitialAd.load(activity, AdsConfig.ADMOB_INTERSTITIAL_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // AdsHelper.adListener is read when the ad is dismissed, so whichever
                        // listener is set at that moment gets the close.
                        AdsHelper.adListener?.onAdClosed()
                    }
                }
                interstitialAd = ad
            }
        })
    }

    fun loadFbInterstitialAd() {
        fanInterstitialAd = com.facebook.ads.InterstitialAd(activity, AdsConfig.FAN_INTERSTITIAL_UNIT_ID).apply { loadAd() }
    }

    fun loadStartAppInterstitialAd() {
        startAppAd = StartAppAd(activity).apply { loadAd() }
    }
}
