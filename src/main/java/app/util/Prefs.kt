/*
 * Opens a private SharedPreferences file by name; putInt writes asynchronously through apply.
 */
package app.util

import android.content.Context

class Prefs(context: Context, name: String) {
    val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)!!

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
