/*
 * Three view models publish ViewState through LiveData and add their Rx subscriptions to
 * disposables, doing the work on io and setting state on the main thread. SplashViewModel copies
 * the remote ads config into AdsConfig. FavoriteViewModel follows the live list of saved photos.
 * AlbumViewModel keeps one LiveData per album.
 */
package app.wallpaper.live.core.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.core.AdsConfig
import app.base.ui.BaseViewModel
import app.photo.data.AdsJsonService
import app.photo.data.PhotoRepository
import app.wallpaper.live.core.common.config.Constants
import app.wallpaper.live.core.common.presentation.state.ViewState
import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.service.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io

class SplashViewModel(private val service: AdsJsonService) : BaseViewModel() {
    val splashState = MutableLiveData<ViewState>()

    fun fetchData() {
        splashState.value = ViewState.Loading
        // Any request or parse error sets Failure and leaves AdsConfig untouched.
        disposables.add(service.getAdsJson(Constants.URL_ADS_JSON).subscribeOn(io()).observeOn(mainThread()).subscribe({
            // A missing network list keeps the current one, while each missing unit ID becomes an
            // empty string.
            AdsConfig.ADS_RESOURCE = it.adsResource?.toTypedArray() ?: AdsConfig.ADS_RESOURCE
            AdsConfig.ADMOB_BANNER_UNIT_ID = it.admobBannerUnitId.orEmpty()
            AdsConfig.ADMOB_INTERSTITIAL_UNIT_ID = it.admobInterstitialUnitId.orEmpty()
            AdsConfig.FAN_BANNER_UNIT_ID = it.fanBannerUnitId.orEmpty()
            AdsConfig.FAN_INTERSTITIAL_UNIT_ID = it.fanInterstitialUnitId.orEmpty()
            AdsConfig.STARTAPP_APP_ID = it.startAppAppId.orEmpty()
            // Success carries no photos here; it only signals that the config has been applied.
            splashState.value = ViewState.Success(emptyList())
        }, { splashState.value = ViewState.Failure }))
    }
}

class FavoriteViewModel(private val repository: PhotoRepository) : BaseViewModel() {
    val state = MutableLiveData<ViewState>()

    fun fetchFavoritePhotos() {
        state.value = ViewState.Loading
        // getAllPhotos emits again after every save or delete, so state follows the store for as
        // long as the subscription lives.
        disposables.add(repository.getAllPhotos().subscribeOn(io()).observeOn(mainThread())
            .subscribe({ state.value = ViewState.Success(it) }, { state.value = ViewState.Failure }))
    }
}

class AlbumViewModel(private val api: ApiService) : BaseViewModel() {
    private val albums = HashMap<String, MutableLiveData<ViewState>>()

    /**
     * The request runs only the first time an album is asked for; later callers share the same
     * LiveData and its latest state.
     */
    fun photos(album: String): LiveData<ViewState> = albums.getOrPut(album) {
        val state = MutableLiveData<ViewState>(ViewState.Loading)
        disposables.add(api.getPhoto(Constants.USERNAME, album).map { it.toPhotos(album) }.subscribeOn(io()).observeOn(mainThread())
            .subscribe({ state.value = ViewState.Success(it) }, { state.value = ViewState.Failure }))
        state
    }
}
