/*
 * Starts Koin when the application is created and declares the dependency graph. One Retrofit
 * client built on BASE_URL implements ApiService, and the same instance is handed out as
 * AdsJsonService. The favorites store is a single PhotoDatabase, and each view model takes its
 * dependency from these singles.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper

import android.app.Application
import app.photo.data.AdsJsonService
import app.photo.data.PhotoDatabase
import app.photo.data.PhotoRepository
import app.wallpaper.live.core.common.config.Constants
import app.wallpaper.live.core.common.presentation.viewmodel.*
import com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.service.ApiService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    single {
        // BASE_URL is read when the ApiService single is first requested, so changes made after
        // that have no effect.
        Retrofit.Builder().baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiService::class.java)
    }
    // This compiles only because ApiService is also an AdsJsonService, so both lookups return the
    // same client.
    single<AdsJsonService> { get<ApiService>() }
    single<PhotoRepository> { PhotoDatabase(androidContext()) }
    viewModel { SplashViewModel(get()) }
    viewModel { FavoriteViewModel(get()) }
    viewModel { AlbumViewModel(get()) }
}

class WallpaperApp : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@WallpaperApp)
            modules(appModule)
        }
    }

}
