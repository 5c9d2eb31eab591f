/*
 * Each engine reloads the GIF every time it becomes visible, then draws one frame after another on
 * the main looper, waiting each frame's own delay in between. Hiding or destroying the engine
 * cancels the pending frame, which stops the loop. A missing or unreadable path, or a GIF with no
 * frames, leaves gif null, and then nothing is drawn.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.service

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import app.util.Prefs
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.PhotoViewActivity
import java.io.File

/** Draws the frames of the GIF at wallpaper_path in turn, scaled to the surface. */
class MaterialLiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = GifEngine()

    inner class GifEngine : Engine() {
        private val handler = Handler(Looper.getMainLooper())
        // A single Runnable instance, so removeCallbacks cancels exactly the scheduled frame.
        private val next = Runnable { drawNextFrame() }
        private var gif: GifDecoder? = null
        private var visible = false

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            // Cancelling first avoids two frame chains when visibility is reported as true twice
            // in a row.
            handler.removeCallbacks(next)
            if (!visible) return
            val path = Prefs(this@MaterialLiveWallpaperService, PhotoViewActivity.WALLPAPER_PREFS).preferences.getString("wallpaper_path", null)
            // runCatching also catches the !! on a null path.
            gif = runCatching { StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter())).apply { read(File(path!!).readBytes()) } }
                .getOrNull()?.takeIf { it.frameCount > 0 }
            drawNextFrame()
        }

        override fun onDestroy() = onVisibilityChanged(false)

        private fun drawNextFrame() {
            val delay = gif?.nextDelay ?: return
            // lockCanvas returns null when the surface is unavailable; that frame is skipped, but
            // the loop goes on.
            surfaceHolder.lockCanvas()?.let {
                try {
                    draw(it)
                } finally {
                    surfaceHolder.unlockCanvasAndPost(it)
                }
            }
            if (visible) handler.postDelayed(next, delay.toLong())
        }

        fun draw(canvas: Canvas) {
            val gif = gif ?: return
            gif.advance()
            // The frame is stretched over the whole canvas without keeping its aspect ratio; on a
            // 120×200 canvas it covers all 120×200 pixels.
            canvas.drawBitmap(gif.nextFrame ?: return, null, Rect(0, 0, canvas.width, canvas.height), null)
        }
    }
}
