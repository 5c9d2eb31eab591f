/*
 * Callable that copies the given file to photo_temp.jpg in the activity's files directory and
 * returns FileUtils.copy's result as a string.
 */
package app.photo.ui

import app.util.FileUtils
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity
import java.io.File
import java.util.concurrent.Callable

class PhotoFileCallable(val owner: PhotoViewActivity.WallpaperHandler.DownloadCallback, val file: File) : Callable<String> {

    override fun call(): String {
        return FileUtils.copy(file, File(owner.handler.activity.filesDir, "photo_temp.jpg")).toString()
    }

}
