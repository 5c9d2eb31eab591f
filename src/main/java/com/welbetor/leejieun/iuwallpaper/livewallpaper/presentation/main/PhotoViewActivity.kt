/*
 * Shows one photo inside its album's feed in a pager, with favorite, save and wallpaper buttons
 * that act on currentPhoto. The feed comes from AlbumViewModel for the album named in the intent,
 * and the pager opens at the tapped photo. Each favorite toggle writes to the repository and then
 * re-reads it through checkFavorite, which sets isFavorite and so the button label. Save and
 * wallpaper both show a progress dialog, download the full image with Glide and pass the file to
 * helper objects. A confirmed crop comes back through onActivityResult.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main

import android.app.WallpaperManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.base.ui.BaseActivity
import app.photo.data.PhotoRepository
import app.photo.model.Photo
import app.photo.ui.*
import app.util.Prefs
import app.wallpaper.live.core.common.presentation.state.ViewState
import app.wallpaper.live.core.common.presentation.ui.item.PhotoItem
import app.wallpaper.live.core.common.presentation.viewmodel.AlbumViewModel
import com.bumptech.glide.Glide
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.yalantis.ucrop.UCrop
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class PhotoViewActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_photo_view

    private val albumViewModel by viewModel<AlbumViewModel>()
    private val repository by inject<PhotoRepository>()
    /**
     * The live wallpaper service reads wallpaper_path from a preference file with the same name.
     */
    val wallpaperPrefs by lazy { Prefs(this, WALLPAPER_PREFS) }
    var photos: List<Photo> = emptyList()
    /**
     * The favorite button and download dereference it with !!, so it must be set before either is
     * used.
     */
    var currentPhoto: Photo? = null
    var isFavorite = false
        set(value) {
            field = value
            findViewById<Button>(R.id.btnFavorite).text = if (value) "Unfavorite" else "Favorite"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = intent.getParcelableExtra<Photo>("photo")!!
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.registerOnPageChangeCallback(PhotoPageListener(this))
        albumViewModel.photos(intent.getStringExtra("album")!!).observe(this) { state ->
            if (state is ViewState.Loading) return@observe
            val feed = (state as? ViewState.Success)?.photos.orEmpty()
            // A failed feed, or a feed without the tapped photo, becomes a one-page pager holding
            // just that photo, so the indexOfFirst below finds index 0.
            photos = if (feed.any { it.photoId == photo.photoId }) feed else listOf(photo)
            // The item_page layout makes PhotoItem load the full path, and taps on a page do
            // nothing.
            viewPager.adapter = GroupAdapter<GroupieViewHolder>().apply { photos.forEach { add(PhotoItem(it, {}, R.layout.item_page)) } }
            viewPager.setCurrentItem(photos.indexOfFirst { it.photoId == photo.photoId }, false)
        }
        findViewById<View>(R.id.btnFavorite).setOnClickListener {
            // The write follows isFavorite at tap time; afterwards checkFavorite sets the label
            // from what the store now holds.
            val current = currentPhoto!!
            (if (isFavorite) repository.deletePhoto(current) else repository.savePhoto(current))
                .subscribeOn(io()).observeOn(mainThread()).subscribe { checkFavorite(current.photoId) }
        }
        findViewById<View>(R.id.btnSave).setOnClickListener(SavePhotoHandler(this))
        findViewById<View>(R.id.btnWallpaper).setOnClickListener(WallpaperHandler(this))
    }

    /**
     * A reply is applied only if the same photo is still current, so a late result after a swipe
     * cannot relabel another photo; with no current photo, nothing is queried.
     */
    fun checkFavorite(photoId: String) {
        repository.getPhoto(currentPhoto?.album ?: return, photoId).subscribeOn(io()).observeOn(mainThread())
            .subscribe { if (currentPhoto?.photoId == photoId) isFavorite = it.isNotEmpty() }
    }

    /**
     * fromFuture blocks until Glide has the file, so it is subscribed on io; there is no
     * observeOn, so results arrive on that io thread.
     */
    fun download(): Single<File> = Single.fromFuture(Glide.with(this).downloadOnly().load(currentPhoto!!.path).submit()).subscribeOn(io())

    override fun onResume() {
        super.onResume()
        dismissProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // On a confirmed crop, the image in photo_temp.jpg under filesDir becomes the system
            // wallpaper; in every case the progress dialog is then closed.
            File(filesDir, "photo_temp.jpg").inputStream().use(WallpaperManager.getInstance(this)::setStream)
        }
        dismissProgress()
    }

    class SavePhotoHandler(val activity: PhotoViewActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.showProgress("Saving photo...")
            // PhotoSaver runs inside flatMap on the download's io thread, and only the outcome
            // moves to the main thread.
            activity.download().flatMap { Single.fromCallable(PhotoSaver(this, it)) }.observeOn(mainThread())
                .subscribe(SaveResultHandler(this), PhotoErrorRethrower(activity))
        }
    }

    class WallpaperHandler(val activity: PhotoViewActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.showProgress("Setting wallpaper...")
            activity.download().subscribe(DownloadCallback(this), WallpaperErrorRethrower(activity))
        }

        class DownloadCallback(val handler: WallpaperHandler) : Consumer<File> {
            override fun accept(file: File) {
                // accept is called on the download's io thread, so this follow-up sets its own
                // schedulers.
                Single.fromCallable(PhotoFileCallable(this, file)).subscribeOn(io()).observeOn(mainThread())
                    .subscribe(WallpaperSetter(this), WallpaperErrorRethrower(handler.activity))
            }
        }
    }

    companion object {
        const val WALLPAPER_PREFS = "wallpaper"
    }
}
