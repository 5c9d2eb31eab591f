/*
 * Click handler that passes every click, whatever the view, to HomeActivity.handleClick with its
 * activity.
 */
package app.photo.ui

import android.view.View
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.HomeActivity

class HomeClickListener(val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        HomeActivity.handleClick(activity)
    }

}
