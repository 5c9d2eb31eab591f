/*
 * Remote ads config parsed by Gson; any field may be absent, so every field is nullable.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response

class AdsJsonResponse(
    val adsResource: List<String>?,
    val admobBannerUnitId: String?,
    val admobInterstitialUnitId: String?,
    val fanBannerUnitId: String?,
    val fanInterstitialUnitId: String?,
    val startAppAppId: String?)
