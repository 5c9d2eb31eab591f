package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * One named preferences file.
 */
class Prefs(context: Context, name: String) {

    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

}
