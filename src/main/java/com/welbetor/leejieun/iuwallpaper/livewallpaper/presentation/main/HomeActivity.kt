/*
 * The home screen pages through albums in a ViewPager2, one AlbumPage per album key, with tabs
 * attached by TabLayoutMediator and the menu and drawer entries wired to click listeners. Each
 * AlbumPage observes its album's LiveData from construction and refills its own photo adapter on
 * success. Binding only hands that adapter to a two-column staggered grid. A photo tap goes
 * through showAd, and the viewer opens once the ad listener reports the ad closed.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.base.ui.BaseActivity
import app.config.Constants
import app.photo.model.Photo
import app.photo.ui.DismissFinishListener
import app.photo.ui.TabConfigurator
import app.wallpaper.live.core.common.presentation.state.ViewState
import app.wallpaper.live.core.common.presentation.ui.item.PhotoItem
import app.wallpaper.live.core.common.presentation.viewmodel.AlbumViewModel
import com.adhelper.core.AdListener
import com.google.android.material.tabs.TabLayoutMediator
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.HomeClickListener

class HomeActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_home

    private val albumViewModel by viewModel<AlbumViewModel>()

    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        // Pages are created up front, so every album starts loading when the screen opens, not
        // when its tab is selected.
        viewPager.adapter = GroupAdapter<GroupieViewHolder>().apply { Constants.ALBUMS.forEach { add(AlbumPage(it)) } }
        TabLayoutMediator(findViewById(R.id.tabLayout), viewPager, TabConfigurator).attach()
        // HomeClickListener receives 0 for the menu button and 1 to 4 for the nav entries, in this
        // list order.
        findViewById<View>(R.id.btnMenu).setOnClickListener(HomeClickListener(0, this))
        listOf(R.id.navDisclaimer, R.id.navFavorite, R.id.navShare, R.id.navMoreApps).forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener(HomeClickListener(i + 1, this))
        }
        findViewById<View>(R.id.navExit).setOnClickListener(app.photo.ui.HomeClickListener(this))
    }

    private fun openPhoto(photo: Photo) = showAd(object : AdListener {
        // The album travels with the photo so the viewer can load the same feed to swipe through.
        override fun onAdClosed() = startActivity<PhotoViewActivity>("photo" to photo, "album" to photo.album)
    })

    inner class AlbumPage(album: String) : Item<GroupieViewHolder>() {
        val photos = GroupAdapter<GroupieViewHolder>()

        init {
            albumViewModel.photos(album).observe(this@HomeActivity) { state ->
                if (state is ViewState.Success) {
                    // Clearing first keeps a repeated Success from duplicating the grid; Loading
                    // and Failure leave the grid as it was.
                    photos.clear()
                    state.photos.forEach { photos.add(PhotoItem(it, ::openPhoto)) }
                }
            }
        }

        override fun getLayout() = R.layout.item_album

        // The layout manager is recreated on each bind, but the adapter is kept, so loaded photos
        // survive rebinding.
        override fun bind(viewHolder: GroupieViewHolder, position: Int) = (viewHolder.itemView as RecyclerView).run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = photos
        }
    }

    companion object {
        fun handleClick(activity: HomeActivity) {
            val dialog = AlertDialog.Builder(activity).setMessage("Do you want to exit?").setPositiveButton("Exit", null).show()
            // Setting the button's listener after show replaces the dialog's own dismiss-on-click,
            // which leaves the tap to DismissFinishListener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DismissFinishListener(activity, dialog))
        }
    }
}
