// Stand-in for the ad SDKs' banners: a strip in the network's colour with the word "Ad".
package app.stub

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

open class StubBanner(context: Context, color: Int) : TextView(context) {
    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(color)
    }
}
