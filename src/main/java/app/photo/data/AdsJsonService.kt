package app.photo.data

import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response.AdsJsonResponse
import g.a.o_2

interface AdsJsonService {

    /**
     * Fetches from the given url and returns one AdsJsonResponse in an o_2.
     */
    fun getAdsJson(url: String): o_2<AdsJsonResponse>

}
