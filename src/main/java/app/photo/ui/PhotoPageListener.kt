/*
 * Page callback for the photo pager. For each selected page it makes that photo current, resets
 * isFavorite to false, and asks the activity to check whether that photo is a favorite.
 */
package app.photo.ui

import androidx.viewpager2.widget.ViewPager2
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity

class PhotoPageListener(val activity: PhotoViewActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(i: Int) {
        if (i >= 0) {
            activity.isFavorite = false
            activity.currentPhoto = activity.photos[i]
            activity.currentPhoto?.photoId?.let { activity.checkFavorite(it) }
        }
    }

}
