package app.photo.ui

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R

class MediaScanRunnable(val owner: SaveResultHandler<*>, val path: String) : Runnable {

    override fun run() {
        // Runs on the caller's looper: it hides the progress dialog, asks the media scanner to
        // index the file, then tells the user.
        owner.owner.activity.dismissProgress()

        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path"))
        owner.owner.activity.sendBroadcast(intent)

        Snackbar.make(owner.owner.activity.findViewById<ViewPager2>(R.id.viewPager),
            "Photo saved in ${owner.owner.activity.getString(R.string.app_name)} Folder", 0
        ).show()
        // The ad shown after saving has a listener that does nothing further.
        owner.owner.activity.showAd(AdClosedListener())
    }

}
