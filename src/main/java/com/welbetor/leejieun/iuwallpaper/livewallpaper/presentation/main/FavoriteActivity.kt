/*
 * Shows the favourite photos in a two-column staggered grid backed by a single Groupie adapter.
 * onCreate configures the RecyclerView, then observes the FavoriteViewModel's state and asks it to
 * fetch. Each Success empties the adapter and refills it with one PhotoItem per photo, or shows
 * the empty-text view when the list is empty. Loading and Failure leave the screen unchanged.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.ui.BaseActivity
import app.wallpaper.live.core.common.presentation.state.ViewState
import app.photo.ui.PhotoClickHandler
import app.wallpaper.live.core.common.presentation.ui.item.PhotoItem
import app.wallpaper.live.core.common.presentation.viewmodel.FavoriteViewModel
import app.wallpaper.live.core.common.util.GridSpacingItemDecoration
import app.wallpaper.live.core.common.util.gone
import app.wallpaper.live.core.common.util.visible
import com.welbetor.leejieun.iuwallpaper.livewallpaper.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_favorite

    private val favoriteViewModel by viewModel<FavoriteViewModel>()

    private val photoAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rvPhoto = findViewById<RecyclerView>(R.id.rvPhoto)
        val btnBack = findViewById<View>(R.id.btnBack)
        val txtEmpty = findViewById<View>(R.id.txtEmpty)


        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Set before the adapter is attached, since RecyclerView rejects changing stable ids once
        // the adapter has observers.
        photoAdapter.setHasStableIds(true)

        rvPhoto.run {
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingItemDecoration(context, R.dimen.grid_margin))
            // With no item animator, the full clear-and-refill on each Success redraws without
            // change animations.
            itemAnimator = null
            adapter = photoAdapter
            // Lets the layout manager move items between the two columns to close gaps left by
            // items of different heights.
            layoutManager.gapStrategy =
                    StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }

        favoriteViewModel.state.observe(this, Observer { viewState ->
            when (viewState) {
                is ViewState.Loading -> {

                }
                is ViewState.Failure -> {

                }
                is ViewState.Success -> {
                    // Clearing first makes each Success replace the grid rather than append to it,
                    // so repeated emissions don't stack copies of the same photos.
                    photoAdapter.clear()
                    if (viewState.photos.isEmpty()) {
                        txtEmpty.visible()
                    } else {
                        txtEmpty.gone()
                        viewState.photos.forEach { photo ->
                            photoAdapter.add(PhotoItem(photo, PhotoClickHandler(PhotoListHandler(this@FavoriteActivity))))
                        }
                    }
                }

            }
        })

        // Starts the load whose result reaches the observer registered above.
        favoriteViewModel.fetchFavoritePhotos()
    }

    /**
     * Holds only a reference to the activity; a new one is wrapped in a PhotoClickHandler for
     * every photo item.
     */
    class PhotoListHandler(val activity: FavoriteActivity)
}
