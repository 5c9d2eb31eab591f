package app.photo.data

import app.photo.model.Photo
import g.a.b
import g.a.d
import g.a.k_2
import g.a.o_2

interface PhotoRepository {

    /**
     * Returns the photos of one album as an o_2.
     */
    fun getPhotosByAlbum(album: String): o_2<List<Photo>>

    fun getAllPhotos(): d<List<Photo>>

    /**
     * Looks up by album and id. The result is a list, so a miss can be an empty list.
     */
    fun getPhoto(album: String, photoId: String): k_2<List<Photo>>

    fun savePhoto(photo: Photo): b

    fun deletePhoto(photo: Photo): b

    /**
     * Counts the photos in one album.
     */
    fun countPhotosByAlbum(album: String): o_2<Int>

    fun observePhotosByAlbum(album: String): d<List<Photo>>
}
