/*
 * Splash screen that decides when to open HomeActivity. Each onResume asks Play's update manager
 * for update info on Lollipop and above, handing the result to the success and failure listeners,
 * while older devices go straight to checkAdsAndNavigate. That method either has the view model
 * fetch the ads configuration, whose Success or Failure state preloads ads and navigates, or
 * preloads ads and navigates after a delay. A returning update flow also ends in
 * checkAdsAndNavigate.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ads.core.AdManager
import app.ads.core.AdsConfig
import app.ads.core.provider.ActivityProvider
import app.wallpaper.live.core.common.config.Constants
import app.wallpaper.live.core.common.presentation.state.ViewState
import app.wallpaper.live.core.common.presentation.ui.AppUpdateFailureListener
import app.wallpaper.live.core.common.presentation.ui.AppUpdateSuccessListener
import app.wallpaper.live.core.common.presentation.viewmodel.SplashViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import com.startapp.sdk.adsbase.StartAppSDK
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    private val splashViewModel by viewModel<SplashViewModel>()

    /**
     * Reached from onResume on pre-Lollipop devices and from onActivityResult once the update flow
     * returns.
     */
    fun checkAdsAndNavigate() {
        // The ads configuration is only fetched when a source URL is set
        if (!Constants.URL_ADS_JSON.isBlank()) {
            splashViewModel.fetchData()
        } else {
            preloadAdProviders()
            // With no Looper on the current thread the call returns and never navigates; otherwise
            // HomeActivity opens after 1500 ms, for example 1.5 seconds of splash.
            Handler(Looper.myLooper() ?: return).postDelayed({
                startActivity<HomeActivity>()
                finish()
            }, 1500)
        }
    }

    /**
     * Loads one banner and one interstitial from the provider named first in ADS_RESOURCE,
     * skipping either when its id is empty; any other name loads nothing.
     */
    private fun preloadAdProviders() {
        val adManager = AdManager
        when (AdsConfig.ADS_RESOURCE[0]) {
            "ADMOB" -> {
                if (AdsConfig.ADMOB_BANNER_UNIT_ID.isNotEmpty()) adManager.loadAdmobBannerAd()
            }
            "FAN" -> {
                if (AdsConfig.FAN_BANNER_UNIT_ID.isNotEmpty()) adManager.loadFanBannerAd()
            }
            "STARTAPP" -> {
                // For StartApp the same app id guards both the banner and, below, the
                // interstitial.
                if (AdsConfig.STARTAPP_APP_ID.isNotEmpty()) adManager.loadStartAppBannerAd()
            }
        }

        when (AdsConfig.ADS_RESOURCE[0]) {
            "ADMOB" -> {
                if (AdsConfig.ADMOB_INTERSTITIAL_UNIT_ID.isNotEmpty()) adManager.loadInterstitialAd()
            }
            "FAN" -> {
                if (AdsConfig.FAN_INTERSTITIAL_UNIT_ID.isNotEmpty()) adManager.loadFbInterstitialAd()
            }
            "STARTAPP" -> {
                if (AdsConfig.STARTAPP_APP_ID.isNotEmpty()) adManager.loadStartAppInterstitialAd()
            }
        }
    }

    private val updateRequestCode = 123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // AdManager needs this activity as its provider before preloadAdProviders asks it to load
        // anything.
        AdManager.activityProvider = ActivityProvider(this)
        splashViewModel.splashState.observe(this, Observer {
            when (it) {
                is ViewState.Loading -> {
                }
                is ViewState.Success -> {
                    // Success and Failure run the same steps, so a failed config fetch still
                    // reaches HomeActivity using whatever AdsConfig then holds.
                    if (AdsConfig.STARTAPP_APP_ID.isNotEmpty()) StartAppSDK.init(this, AdsConfig.STARTAPP_APP_ID, false)
                    preloadAdProviders()
                    startActivity<HomeActivity>()
                    // Finishing removes the splash from the back stack, so Back from HomeActivity
                    // doesn't return here.
                    finish()
                }
                is ViewState.Failure -> {
                    if (AdsConfig.STARTAPP_APP_ID.isNotEmpty()) StartAppSDK.init(this, AdsConfig.STARTAPP_APP_ID, false)
                    preloadAdProviders()
                    startActivity<HomeActivity>()
                    finish()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(AppUpdateSuccessListener(this, appUpdateManager))
            appUpdateInfoTask.addOnFailureListener(AppUpdateFailureListener(this))
        } else {
            checkAdsAndNavigate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the update flow's request code counts; a cancelled or failed update shows a toast
        // but still proceeds to navigation.
        if (requestCode == updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) Toast.makeText(this, "Failed to update application", Toast.LENGTH_SHORT).show()
            checkAdsAndNavigate()
        }
    }
}
