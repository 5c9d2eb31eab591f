/*
 * Retrofit endpoints for the app: the pins of a board looked up by username and album path
 * segments, and the ads JSON required by the inherited AdsJsonService contract.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.service

import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response.AdsJsonResponse
import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response.ListPhotoPinterestResponse
import app.photo.data.AdsJsonService
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService : AdsJsonService {

    @GET("pidgets/boards/{username}/{album}/pins/")
    fun getPhoto(
            @Path("username") username: String,
            @Path("album") album: String
    ): Maybe<ListPhotoPinterestResponse>

    @GET
    override fun getAdsJson(@Url url: String): Single<AdsJsonResponse>

}
