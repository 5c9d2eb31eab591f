package com.welbetor.leejieun.iuwallpaper.livewallpaper

import android.content.Intent
import android.os.Looper
import app.ads.core.AdManager
import app.ads.core.AdsConfig
import app.stub.StubServer
import app.wallpaper.live.core.common.config.Constants
import com.adhelper.core.AdsHelper
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.HomeActivity
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The stub server of stubs/, one for all tests. */
val server by lazy { StubServer(File("stubs/data")).start() }

/** Points the app at the stub server with the ads JSON `ads` (null: none) and forgets the ads of earlier runs. */
fun pointAtStub(ads: String?) {
    Constants.BASE_URL = server.url
    Constants.URL_ADS_JSON = if (ads == null) "" else "${server.url}ads/$ads"
    AdsConfig.ADS_RESOURCE = arrayOf("ADMOB")
    AdsConfig.ADMOB_BANNER_UNIT_ID = ""
    AdsConfig.ADMOB_INTERSTITIAL_UNIT_ID = ""
    AdsConfig.FAN_BANNER_UNIT_ID = ""
    AdsConfig.FAN_INTERSTITIAL_UNIT_ID = ""
    AdsConfig.STARTAPP_APP_ID = ""
    AdManager.admobBanner = null
    AdManager.fanBanner = null
    AdManager.startAppBanner = null
    AdManager.interstitialAd = null
    AdManager.fanInterstitialAd = null
    AdManager.startAppAd = null
    AdsHelper.mAdManager = null
}

/** Runs the main looper, its clock going on, until done() or 10 s have passed; tells whether done. */
fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) return false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    return true
}

/** Starts SplashActivity and follows it to the intent that it starts. */
fun startSplash(): Intent {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next: Intent? = null
    check(idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }) { "splash started nothing" }
    return next!!
}

fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, startSplash()).setup().get()
