/*
 * Applies a downloaded photo as wallpaper from the path it is given. For a current photo whose
 * path ends in .gif, it stores that downloaded path under wallpaper_path in wallpaperPrefs, clears
 * the current wallpaper and opens the system live-wallpaper screen for
 * MaterialLiveWallpaperService. Any other photo goes to the UCrop cropper, which writes its result
 * to photo_temp.jpg in the activity's files directory.
 */
package app.photo.ui

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity
import com.welbetor.leejieun.iuwallpaper.livewallpaper.service.MaterialLiveWallpaperService
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import java.io.File
import io.reactivex.functions.Consumer
import java.io.IOException
import timber.log.Timber

class WallpaperSetter<T>(val owner: PhotoViewActivity.WallpaperHandler.DownloadCallback) : Consumer<T> {
    override fun accept(t: T) {
        val path = t as String

        // currentPhoto must be set, or !! throws. In this block, this.path is the photo's own path
        // and is used only for the .gif test. Bare path still means the local downloaded path,
        // because a local variable wins over a receiver member.
        owner.handler.activity.currentPhoto!!.run {
            if (this.path.endsWith(".gif")) {
                owner.handler.activity.wallpaperPrefs.apply {
                    if (Timber.treeCount() > 0) {
                        Timber.d("save $path to wallpaper_path")
                    }
                    val editor = preferences.edit()
                    editor.putString("wallpaper_path", path)
                    editor.apply()
                }
                val activity: Activity = owner.handler.activity
                val wallpaperManager = WallpaperManager.getInstance(activity.applicationContext)
                try {
                    // clear can throw IOException; the stack trace is printed and the
                    // live-wallpaper screen still opens.
                    wallpaperManager.clear()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Standard intent that opens the system screen to preview and set the named live
                // wallpaper component.
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    ComponentName(activity, MaterialLiveWallpaperService::class.java))
                activity.startActivity(intent)
            } else {
                // Open the cropper for the photo
                owner.handler.activity.run {
                    val sourceUri = Uri.parse("file://$path")
                    val destinationUri = Uri.fromFile(File(filesDir, "photo_temp.jpg"))
                    val options = UCrop.Options()
                    val width: Float = resources.displayMetrics.widthPixels.toFloat()
                    val height: Float = resources.displayMetrics.heightPixels.toFloat()
                    // The first argument picks the third ratio, ORIGINAL, as the default. That
                    // ratio uses the screen's pixel size, so a 1080 by 2340 display starts the
                    // crop at 1080:2340.
                    options.setAspectRatioOptions(2, AspectRatio("1:1", 1.0f, 1.0f), AspectRatio("1:2", 1.0f, 2.0f),
                        AspectRatio("ORIGINAL", width, height), AspectRatio("3:4", 3.0f, 4.0f), AspectRatio("9:16", 9.0f, 16.0f)
                    )

                    UCrop.of(sourceUri, destinationUri)
                        .withOptions(options)
                        .start(this)
                }
            }
        }
    }

}
