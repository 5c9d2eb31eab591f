/*
 * Load state for screens: loading, a photo list on success, or failure.
 */
package app.wallpaper.live.core.common.presentation.state

import app.photo.model.Photo

sealed class ViewState {
    object Loading : ViewState()

    class Success(val photos: List<Photo>) : ViewState()

    object Failure : ViewState()
}
