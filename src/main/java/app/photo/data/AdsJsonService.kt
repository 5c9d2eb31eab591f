package app.photo.data

import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response.AdsJsonResponse
import io.reactivex.Single

interface AdsJsonService {

    /**
     * Fetches from the given url and returns one AdsJsonResponse in a Single.
     */
    fun getAdsJson(url: String): Single<AdsJsonResponse>

}
