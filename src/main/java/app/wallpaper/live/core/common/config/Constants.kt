/*
 * Mutable API base, ads config address and feed user name; tests repoint the first two at a stub
 * server.
 */
package app.wallpaper.live.core.common.config

object Constants {
    var URL_ADS_JSON = ""
    var BASE_URL = "https://widgets.pinterest.com/v3/"
    var USERNAME = "wallpapers"
}
