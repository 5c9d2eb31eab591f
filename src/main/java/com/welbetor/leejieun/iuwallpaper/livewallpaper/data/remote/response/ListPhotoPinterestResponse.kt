/*
 * Maps each pin to a Photo of the given album, taking the 564x image as path and the 237x image as
 * thumbnail. getValue throws when either size is missing, and missing data or pins give an empty
 * list.
 */
package com.welbetor.leejieun.iuwallpaper.livewallpaper.data.remote.response

import app.photo.model.Photo

class ListPhotoPinterestResponse(val data: Data?) {

    class Data(val pins: List<Pin>?)

    class Pin(val id: String, val created_at: String?, val images: Map<String, Image>)

    class Image(val url: String)

    fun toPhotos(album: String): List<Photo> = data?.pins.orEmpty().map {
        Photo(it.id, album, it.created_at ?: "", it.images.getValue("564x").url, it.images.getValue("237x").url)
    }

}
