/*
 * Copies a photo file into Pictures/<app name> on external storage under a time-stamped name and
 * returns the new file's path. As a Callable, it runs on whatever thread the caller picks. The
 * copy streams 1 KB at a time. A failure while opening or writing the target is rethrown as
 * IllegalArgumentException wrapping the cause, while a missing source file throws before the try.
 */
package app.photo.ui

import android.content.Context
import android.os.Environment
import android.text.format.DateFormat
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.Callable

class PhotoSaver(val owner: PhotoViewActivity.SavePhotoHandler, val file: File) : Callable<String> {

    override fun call(): String {
        val context: Context = owner.activity
        val path = "${Environment.getExternalStorageDirectory().path}/Pictures/"
        val directory = File(path + context.getString(R.string.app_name))

        // mkdirs' result is not checked; if the folder cannot be made, opening the output stream
        // below fails and that error is wrapped.
        if (!directory.exists()) {
            directory.mkdirs()
        }
        
        // The name uses the time down to the second with a 24-hour clock (HH). Two saves in the
        // same second overwrite each other.
        val imageFileName = "${context.getString(R.string.app_name)}${DateFormat.format("yyyy_MM_dd_HH_mm_ss", Date())}.jpg"
        val savePath = File(directory, imageFileName)

        FileInputStream(file).use { inputStream ->
            try {
                FileOutputStream(savePath).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of file, which ends the loop. Each pass writes only
                    // the len bytes just read, so a short final chunk adds no stale buffer bytes.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                }
            } catch (e: Throwable) {
                throw IllegalArgumentException(e)
            }
        }
        
        return savePath.path
    }

}
