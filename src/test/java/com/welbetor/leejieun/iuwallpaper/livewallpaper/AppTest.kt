/*
 * Robolectric tests that drive the app end to end against a stub server serving files from
 * stubs/data. pointAtStub resets shared globals before each scenario. idleUntil advances the main
 * looper in small steps until a condition holds or ten seconds pass, which gives background Rx
 * work time to finish. Most tests reach screens through the real splash, then check what a screen
 * shows or which activity it starts next. Launch prints what the home screen loaded instead of
 * asserting anything.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper

import android.app.*
import android.content.*
import android.graphics.*
import android.os.*
import android.view.*
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.core.*
import app.photo.data.PhotoRepository
import app.photo.model.Photo
import app.stub.StubServer
import app.util.Prefs
import app.wallpaper.live.core.common.config.Constants
import com.adhelper.core.*
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.*
import com.welbetor.leejieun.iuwallpaper.livewallpaper.service.MaterialLiveWallpaperService
import com.xwray.groupie.GroupAdapter
import com.yalantis.ucrop.model.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Started once on first use and shared by every test in the JVM.
 */
val server by lazy { StubServer(File("stubs/data")).start() }
val app get() = RuntimeEnvironment.getApplication()

/**
 * With null ads, the ads config address becomes empty; the splash must still reach home in that
 * case.
 */
fun pointAtStub(ads: String?) {
    Constants.BASE_URL = server.url
    Constants.URL_ADS_JSON = ads?.let { "${server.url}ads/$it" } ?: ""
    AdsConfig.ADS_RESOURCE = arrayOf("ADMOB")
    AdsHelper.mAdManager = null
    // AdNetworks also uses the "ads" file, so clearing it together with mAdManager makes each
    // scenario start with no ad state; commit writes synchronously.
    app.getSharedPreferences("ads", 0).edit().clear().commit()
}

/**
 * Returns false instead of throwing on timeout, so callers wrap it in assertTrue. Each round idles
 * 50 ms of looper time and then sleeps 10 ms of real time so io threads can progress.
 */
fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    return false
}

/**
 * The !! fails the test when no activity is started within the timeout.
 */
fun next(activity: Activity): Intent {
    var intent: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/**
 * Runs the splash and returns the intent it starts; launchHome opens HomeActivity with that
 * intent.
 */
fun startSplash() = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, startSplash()).setup().get()

/**
 * Returns the i-th AlbumPage from the home pager's adapter, which exposes its photo adapter.
 */
fun albumPage(home: HomeActivity, i: Int) =
    (home.findViewById<ViewPager2>(R.id.viewPager).adapter as GroupAdapter<*>).getItem(i) as HomeActivity.AlbumPage

// The start, not a test.
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        // The ads system property picks the stub config and defaults to admob.json.
        pointAtStub(System.getProperty("ads", "admob") + ".json")
        val home = launchHome()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { (0 until tabs.tabCount).all { albumPage(home, it).photos.itemCount > 0 } }
        for (i in 0 until tabs.tabCount) println("tab ${tabs.getTabAt(i)!!.text}: ${albumPage(home, i).photos.itemCount} photos")
        println("banner: " + home.findViewById<ViewGroup>(R.id.adLayout).getChildAt(0)?.javaClass?.name)
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Looked up on each access because tearDown stops Koin and each test's application starts a
     * new graph.
     */
    private val repository get() = GlobalContext.get().get<PhotoRepository>()

    @Before
    fun setUp() = pointAtStub(null)

    @After
    fun tearDown() = stopKoin()

    /**
     * The id is the album plus the file name without extension: photo("city", "night.jpg") has id
     * city-night and is served from files/city/night.jpg.
     */
    private fun photo(album: String, name: String) = Photo("$album-${name.substringBefore('.')}", album, "", "${server.url}files/$album/$name", "")

    private fun viewer(photo: Photo): PhotoViewActivity {
        val intent = Intent(app, PhotoViewActivity::class.java).putExtra("photo", photo).putExtra("album", photo.album)
        val viewer = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        // The viewer counts as ready once currentPhoto is the requested photo.
        assertTrue(idleUntil { viewer.currentPhoto?.photoId == photo.photoId })
        return viewer
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun assertOpened(intent: Intent, photoId: String, album: String) =
        assertEquals(photoId to album, intent.getParcelableExtra<Photo>("photo")!!.photoId to intent.getStringExtra("album"))

    @Test
    fun startOpensHomeWithoutTheAdsJson() {
        for (ads in listOf("missing.json", null)) {
            pointAtStub(ads)
            // Both a missing ads file and no ads address must still lead from the splash to home.
            assertEquals(HomeActivity::class.java.name, startSplash().component!!.className)
        }
    }

    @Test
    fun homeShowsATabPerAlbumAndATapOpensThePhoto() {
        val home = launchHome()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Nature", "City", "Animated"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The second tab, City, is expected to load three photos.
        assertTrue(idleUntil { albumPage(home, 1).photos.itemCount == 3 })
        // The pager's first child is its RecyclerView, and that view's first child is the Nature
        // page grid; its second cell is nature-lake.
        val grid = (home.findViewById<ViewGroup>(R.id.viewPager).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertTrue(idleUntil { grid.childCount == 2 })
        grid.getChildAt(1).performClick()
        assertOpened(next(home), "nature-lake", "nature")
    }

    @Test
    fun homeActions() {
        val home = launchHome()
        click(home, R.id.btnMenu)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // computeScroll is called by hand to step the drawer's opening animation.
        assertTrue(idleUntil { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.START) })
        click(home, R.id.navDisclaimer)
        assertTrue(ShadowDialog.getLatestDialog() is MaterialDialog)
        click(home, R.id.navFavorite)
        assertEquals(FavoriteActivity::class.java.name, next(home).component!!.className)
        click(home, R.id.navShare)
        // Share starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
        val share = next(home).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(home.getString(R.string.share_message)))
        click(home, R.id.navMoreApps)
        assertEquals(home.getString(R.string.more_app_link), next(home).dataString)
        click(home, R.id.navExit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The exit dialog's positive button must finish the activity.
        assertTrue(home.isFinishing)
    }

    @Test
    fun favoritesShowTheStoreLiveAndATapOpensThePhoto() {
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val grid = favorites.findViewById<RecyclerView>(R.id.rvPhoto)
        assertTrue(idleUntil { favorites.findViewById<View>(R.id.txtEmpty).isShown })
        // Saving while the screen is open must update it through the repository's change stream;
        // city is saved first, so the second cell is nature-lake.
        listOf(photo("city", "night.jpg"), photo("nature", "lake.jpg")).forEach { repository.savePhoto(it).blockingAwait() }
        assertTrue(idleUntil { grid.childCount == 2 && !favorites.findViewById<View>(R.id.txtEmpty).isShown })
        grid.getChildAt(1).performClick()
        assertOpened(next(favorites), "nature-lake", "nature")
    }

    @Test
    fun viewerSwipesAndTogglesTheFavorite() {
        val viewer = viewer(photo("city", "street.jpg"))
        val pager = viewer.findViewById<ViewPager2>(R.id.viewPager)
        // The city feed holds three photos, and the viewer shows the whole feed because the feed
        // contains the tapped photo.
        assertEquals(3, viewer.photos.size)
        click(viewer, R.id.btnFavorite)
        assertTrue(idleUntil { viewer.isFavorite })
        // Page 2, city-tower, is not saved, so the label must switch back; page 1, the saved
        // street photo, must show as favorite again.
        pager.currentItem = 2
        assertTrue(idleUntil { viewer.currentPhoto?.photoId == "city-tower" && !viewer.isFavorite })
        pager.currentItem = 1
        assertTrue(idleUntil { viewer.isFavorite })
        click(viewer, R.id.btnFavorite)
        assertTrue(idleUntil { !viewer.isFavorite })
    }

    @Test
    fun saveCopiesThePhotoUnderPictures() {
        val missing = viewer(photo("city", "missing.jpg"))
        click(missing, R.id.btnSave)
        // A photo missing on the server must still close the progress dialog through the error
        // path.
        assertTrue(idleUntil { !missing.progressLoadingDialog.isShowing })
        val viewer = viewer(photo("city", "night.jpg"))
        click(viewer, R.id.btnSave)
        // The media scanner broadcast marks a finished save; the folder must then hold exactly one
        // file with the downloaded bytes, so the failed save above wrote nothing.
        assertTrue(idleUntil { shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } })
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures/" + viewer.getString(R.string.app_name))
        assertArrayEquals(File("stubs/data/albums/city/night.jpg").readBytes(), folder.listFiles()!!.single().readBytes())
    }

    @Test
    fun wallpaperCropsAStillPhotoAndSendsAGifToTheLiveWallpaper() {
        val still = viewer(photo("city", "night.jpg"))
        click(still, R.id.btnWallpaper)
        val crop = next(still)
        assertEquals(9f, crop.getParcelableArrayListExtra<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")!![4].aspectRatioX)
        // Returning RESULT_OK runs onActivityResult, which sets the system wallpaper from the
        // cropped file.
        shadowOf(still).receiveResult(crop, Activity.RESULT_OK, Intent())
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))

        val gif = viewer(photo("animated", "bounce.gif"))
        // A GIF instead starts an intent naming MaterialLiveWallpaperService as the live wallpaper
        // component, and the stored wallpaper_path must point at an existing file.
        click(gif, R.id.btnWallpaper)
        assertEquals(ComponentName(app, MaterialLiveWallpaperService::class.java),
            next(gif).getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"))
        assertTrue(File(gif.wallpaperPrefs.preferences.getString("wallpaper_path", null)!!).isFile)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun liveWallpaperDrawsTheGifFramesInTurn() {
        val prefs = Prefs(app, PhotoViewActivity.WALLPAPER_PREFS).preferences
        val gif = File("stubs/data/albums/animated/bounce.gif").copyTo(File(app.filesDir, "photo_temp.jpg"))
        prefs.edit().putString("wallpaper_path", gif.path).commit()
        val engine = Robolectric.setupService(MaterialLiveWallpaperService::class.java).onCreateEngine() as MaterialLiveWallpaperService.GifEngine
        // Becoming visible loads the GIF; draw is then called directly, so the test does not
        // depend on scheduled frames.
        engine.onVisibilityChanged(true)
        val frame = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888)
        val colors = (1..4).map { engine.draw(Canvas(frame)); frame.getPixel(5, 5) }
        // One pixel is sampled per draw: the four samples must hold three distinct colours, and
        // the fourth must equal the first.
        assertEquals(listOf(3, colors[0]), listOf(colors.toSet().size, colors[3]))
    }

    @Test
    fun adsShowTheBannerAndAnInterstitialOnTapsOneAndFour() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().destroy()
        // Creating and destroying a home screen must leave AdsHelper.mAdManager null.
        assertNull(AdsHelper.mAdManager)
        for ((ads, banner) in listOf("admob" to "gms.ads.AdView", "fan" to "facebook.ads.AdView", "startapp" to "banner.Banner")) {
            pointAtStub("$ads.json")
            val home = launchHome()
            // Each stub config selects one network, and the banner attached to adLayout must be
            // that network's class.
            assertTrue(home.findViewById<ViewGroup>(R.id.adLayout).getChildAt(0).javaClass.name.endsWith(banner))
            var closed = 0
            val listener = object : AdListener { override fun onAdClosed() { closed++ } }
            repeat(4) { home.showAd(listener) }
            // Of four ad requests, two must show the interstitial.
            assertEquals(ads, 2, AdManager.interstitialAd?.shown ?: AdManager.fanInterstitialAd?.shown ?: AdManager.startAppAd!!.shown)
            // With every interstitial cleared, no ad can show, yet each of the next four requests
            // must still call the listener: 4 earlier closes plus 4 now gives 8.
            AdManager.fanInterstitialAd = null
            AdManager.startAppAd = null
            AdManager.interstitialAd = null
            repeat(4) { home.showAd(listener) }
            assertEquals(ads, 8, closed)
        }
    }
}
