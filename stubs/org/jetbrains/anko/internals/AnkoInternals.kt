// Stand-in for Anko, which is not served here.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        // A value that is neither Parcelable nor Serializable throws ClassCastException here, not
        // Anko's AnkoException.
        params.forEach { (key, value) -> if (value is Parcelable) intent.putExtra(key, value) else intent.putExtra(key, value as Serializable?) }
        ctx.startActivity(intent)
    }
}
