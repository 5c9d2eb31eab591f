/*
 * Photo click callback that requests an ad through the list's activity and opens the clicked photo
 * after that ad closes.
 */
package app.photo.ui

import app.photo.model.Photo
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.FavoriteActivity

class PhotoClickHandler(
    val owner: FavoriteActivity.PhotoListHandler
) : (Photo) -> Unit {

    override fun invoke(photo: Photo) {
        owner.activity.showAd(OpenPhotoAction(this, photo))
    }

}
