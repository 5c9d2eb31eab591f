/*
 * Ad listener that starts PhotoViewActivity from the owning list handler's activity once the ad
 * closes or is skipped. It passes the photo and its album as the extras "photo" and "album".
 */
package app.photo.ui

import app.photo.model.Photo
import com.adhelper.core.AdListener
import org.jetbrains.anko.internals.AnkoInternals
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity

class OpenPhotoAction(
    val owner: PhotoClickHandler,
    val photo: Photo) : AdListener {

    override fun onAdClosed() {
        AnkoInternals.internalStartActivity(
            owner.owner.activity,
            PhotoViewActivity::class.java,
            arrayOf<Pair<String, Any?>>(
                Pair("photo", photo),
                Pair("album", photo.album)
            )
        )
    }

}
