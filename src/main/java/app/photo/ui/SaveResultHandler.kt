/*
 * Consumer for the saved path. It casts the value to String, which throws ClassCastException for
 * anything else, and runs MediaScanRunnable one second later on the current thread's looper. A
 * thread with no looper schedules nothing.
 */
package app.photo.ui

import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Consumer
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity

class SaveResultHandler<T>(val owner: PhotoViewActivity.SavePhotoHandler) : Consumer<T> {

    override fun accept(t: T) {
        val path = t as String

        Looper.myLooper()?.let {
            Handler(it).postDelayed(MediaScanRunnable(this, path), 1000)
        }
    }

}
