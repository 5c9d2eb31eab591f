// For the host: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, absent in SDK 35.
package android.app.wallpaper;

/**
 * Kept empty; only its presence on the test classpath matters.
 */
public final class WallpaperDescription {
}
