package com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.service

import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response.AdsJsonResponse
import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response.ListPhotoPinterestResponse
import g.a.k_2
import g.a.o_2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {

    /**
     * Both path segments are filled into the relative path, so the host comes from the base URL of
     * the Retrofit instance.
     */
    @GET("pidgets/boards/{username}/{album}/pins/")
    fun getPhoto(
            @Path("username") username: String,
            @Path("album") album: String
    ): k_2<ListPhotoPinterestResponse>

    @GET
    fun getAdsJson(@Url url: String): o_2<AdsJsonResponse>

}
