package app.config

/**
 * One tab a board album: TAB_TITLES[i] is the title of ALBUMS[i].
 */
object Constants {

    val ALBUMS = arrayOf("nature", "city", "animated")

    val TAB_TITLES = arrayOf("Nature", "City", "Animated")

}
