package com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response

/**
 * The ads JSON: which networks to use, first one first, and their ids. Missing fields read as null.
 */
class AdsJsonResponse(
    val adsResource: List<String>?,
    val admobBannerUnitId: String?,
    val admobInterstitialUnitId: String?,
    val fanBannerUnitId: String?,
    val fanInterstitialUnitId: String?,
    val startAppAppId: String?)
