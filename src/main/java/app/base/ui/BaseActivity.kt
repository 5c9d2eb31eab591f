/*
 * Gives every screen a shared progress dialog and banner and interstitial ad handling. onCreate
 * inflates the layout from getLayoutId and builds the dialog. If the layout has an adLayout view,
 * it makes sure the shared AdsHelper.mAdManager exists and shows a banner from the first network
 * in AdConfig.networks. showAd counts its calls in a preference and shows an interstitial from
 * that same network on every clickInterval-th call, or whenever isGet is set. On other calls it
 * calls the listener's onAdClosed at once. onDestroy drops the shared manager when this activity
 * owns it, and the next onCreate builds a new one.
 */
package app.base.ui

import android.app.ProgressDialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.adhelper.core.AdConfig
import com.adhelper.core.AdListener
import com.adhelper.core.AdsHelper
import com.adhelper.core.InterstitialCallback
import com.adhelper.core.network.AdNetworks
import com.adhelper.core.network.StartAppDisplayListener
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import unnamed.AdResultCallback

@Suppress("SameReturnValue")
abstract class BaseActivity: AppCompatActivity() {

    /**
     * Set in onCreate; showProgress and dismissProgress throw UninitializedPropertyAccessException
     * if they are called before that.
     */
    lateinit var progressLoadingDialog: ProgressDialog

    /**
     * Null when the layout has no view with id adLayout, and then no banner is requested.
     */
    var adContainer: LinearLayoutCompat? = null

    fun dismissProgress() {
        if (progressLoadingDialog.isShowing) {
            progressLoadingDialog.dismiss()
        }
    }

    /**
     * If the dialog is already showing, the new message is ignored and the old text stays.
     */
    fun showProgress(message: String) {
        if (!progressLoadingDialog.isShowing) {
            progressLoadingDialog.setMessage(message)
            progressLoadingDialog.show()
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        progressLoadingDialog = ProgressDialog(this)

        adContainer = findViewById(R.id.adLayout)

        if (adContainer != null) {
            if (AdsHelper.mAdManager == null) {
                AdsHelper.mAdManager = AdNetworks(this)
            }
            val adsHelper = AdsHelper
            if (AdsHelper.mAdManager != null) {
                // Only the first entry of AdConfig.networks picks the banner. An unknown name
                // shows nothing, and an empty collection throws on the index.
                when (AdConfig.networks[0]) {
                    "STARTAPP" -> adsHelper.showStartAppBanner(adContainer!!)
                    "ADMOB" -> adsHelper.showAdmobBanner(adContainer!!)
                    "FAN" -> adsHelper.showFanBanner(adContainer!!)
                    else -> {
                    }
                }
            } else {
                AdsHelper.mAdManager = AdNetworks(this)
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared manager only if it was built with this activity, so a manager built by
        // another screen stays in place.
        if (AdsHelper.mAdManager?.activity == this) AdsHelper.mAdManager = null
        super.onDestroy()
    }

    fun showAd(listener: AdListener, isGet: Boolean = false) {
        val onClickedListener = InterstitialCallback(listener)
        AdsHelper.adListener = listener

        val adManager = AdsHelper.mAdManager
        if (adManager != null) {
            // The stored count is read before it is raised, and both branches raise it, so every
            // call is counted. With clickInterval 3, the calls that read 0, 3 and 6 show an ad and
            // the rest skip. A clickInterval of 0 throws ArithmeticException unless isGet is true.
            if (isGet || adManager.prefs().preferences.getInt("page_clicked_counted", 0) % AdConfig.clickInterval == 0) {
                adManager.prefs().putInt("page_clicked_counted", adManager.prefs().preferences.getInt("page_clicked_counted", 0) + 1)
                when (AdConfig.networks[0]) {
                    "STARTAPP" -> {
                        val startApp = adManager.startApp()
                        val callback = AdResultCallback(2, onClickedListener)
                        startApp.startAppAd?.showAd(StartAppDisplayListener(startApp, callback))
                    }
                    "ADMOB" -> {
                        val admob = adManager.admob()
                        val interstitialAd = admob.interstitialAd
                        if (interstitialAd != null) {
                            interstitialAd.show(admob.activity)
                        } else {
                            // With no AdMob interstitial loaded, failure is reported through the
                            // callback instead of showing an ad.
                            onClickedListener.onAdFailed("ADMOB")
                        }
                    }
                    "FAN" -> adManager.fan().show(AdResultCallback(1, onClickedListener))
                }
            } else {
                // Skipped calls let the caller go on at once, as if an ad had just closed.
                listener.onAdClosed()
                adManager.prefs().putInt("page_clicked_counted", adManager.prefs().preferences.getInt("page_clicked_counted", 0) + 1)
            }
        } else {
            // With no manager, the listener is called at once. The next
            // call finds the new manager.
            listener.onAdClosed()
            AdsHelper.mAdManager = AdNetworks(this)
        }
    }

}
