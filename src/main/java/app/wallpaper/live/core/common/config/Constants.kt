package app.wallpaper.live.core.common.config

/** Where the app reads its data; a run points these at its own server. */
object Constants {
    var URL_ADS_JSON = ""
    var BASE_URL = "https://widgets.pinterest.com/v3/"
    var USERNAME = "wallpapers"
}
