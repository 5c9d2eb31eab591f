/*
 * Handles the result of an in-app update check for the splash screen. When an update is available
 * and the immediate type is allowed, the blocking update flow starts. Every other outcome,
 * including a failed check, lets the splash go on to its ads check and navigation.
 */
package app.wallpaper.live.core.common.presentation.ui

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.SplashActivity

class AppUpdateSuccessListener(val activity: SplashActivity, val manager: AppUpdateManager) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(IMMEDIATE)) {
            manager.startUpdateFlowForResult(info, IMMEDIATE, activity, 123)
        } else {
            // With no immediate update to install, the splash proceeds at once.
            activity.checkAdsAndNavigate()
        }
    }
}

class AppUpdateFailureListener(val activity: SplashActivity) : OnFailureListener {
    override fun onFailure(e: Exception) = activity.checkAdsAndNavigate()
}
