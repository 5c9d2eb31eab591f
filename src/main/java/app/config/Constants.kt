/*
 * Album keys for the home pages, with tab titles listed in the same order.
 */
package app.config

object Constants {
    val ALBUMS = arrayOf("nature", "city", "animated")
    val TAB_TITLES = arrayOf("Nature", "City", "Animated")
}
