/*
 * Declares the photo store as Rx types. Single covers one-shot reads and counts, Maybe covers the
 * lookup of one photo, Completable covers save and delete, and Flowable covers results that can
 * emit more than once.
 */
package app.photo.data

import app.photo.model.Photo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface PhotoRepository {

    /**
     * Returns the photos of one album as a Single.
     */
    fun getPhotosByAlbum(album: String): Single<List<Photo>>

    fun getAllPhotos(): Flowable<List<Photo>>

    fun getPhoto(album: String, photoId: String): Maybe<List<Photo>>

    fun savePhoto(photo: Photo): Completable

    fun deletePhoto(photo: Photo): Completable

    fun countPhotosByAlbum(album: String): Single<Int>

    fun observePhotosByAlbum(album: String): Flowable<List<Photo>>
}
