/*
 * Click handler that dismisses the given dialog and then finishes the given HomeActivity.
 */
package app.photo.ui

import android.app.Dialog
import android.view.View
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.HomeActivity

class DismissFinishListener(val activity: HomeActivity, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.finish()
    }

}
