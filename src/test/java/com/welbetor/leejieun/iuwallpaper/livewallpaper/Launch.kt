package com.welbetor.leejieun.iuwallpaper.livewallpaper

import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.HomeActivity
import com.xwray.groupie.GroupAdapter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The start, not a test: `mvn test -Dtest=Launch [-Dads=admob|fan|startapp]` starts the stub server,
 * points the app at it, starts SplashActivity, follows it to HomeActivity and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        pointAtStub(System.getProperty("ads", "admob") + ".json")
        val home = launchHome()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        val pages = home.findViewById<ViewPager2>(R.id.viewPager).adapter as GroupAdapter<*>
        val photos = { i: Int -> (pages.getItem(i) as HomeActivity.AlbumPage).photos.itemCount }
        idleUntil { (0 until pages.itemCount).all { photos(it) > 0 } }
        println("Home screen of ${home.getString(R.string.app_name)}")
        for (i in 0 until tabs.tabCount) println("  tab ${tabs.getTabAt(i)!!.text}: ${photos(i)} photos")
        val banner = home.findViewById<ViewGroup>(R.id.adLayout).getChildAt(0) as TextView?
        println("  banner: " + (banner?.let { "${it.javaClass.name} \"${it.text}\"" } ?: "none"))
    }

}
