// Stand-in for the ad SDKs' banner views: a plain strip in the network's colour with the word "Ad".
// No network is used.
package app.stub

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

open class StubBanner(context: Context, color: Int) : TextView(context) {
    init {
        text = "Ad"
        gravity = Gravity.CENTER
        minHeight = (50 * resources.displayMetrics.density).toInt()
        setTextColor(Color.WHITE)
        setBackgroundColor(color)
    }
}
