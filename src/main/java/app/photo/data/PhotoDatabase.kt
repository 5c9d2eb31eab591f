package app.photo.data

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.photo.model.Photo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

/**
 * The favourite photos, one row a photo keyed by photoId. The Flowables query again after each
 * save or delete.
 */
class PhotoDatabase(context: Context) : SQLiteOpenHelper(context, "photos.db", null, 1), PhotoRepository {

    private val changes = BehaviorProcessor.createDefault(Unit).toSerialized()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE photo (photoId TEXT PRIMARY KEY, album TEXT, created TEXT, path TEXT, thumbnail TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    private fun query(selection: String?, vararg args: String): List<Photo> =
        readableDatabase.query("photo", arrayOf("photoId", "album", "created", "path", "thumbnail"), selection, args, null, null, "rowid").use { c ->
            generateSequence { if (c.moveToNext()) Photo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)) else null }.toList()
        }

    override fun getPhotosByAlbum(album: String): Single<List<Photo>> = Single.fromCallable { query("album = ?", album) }

    override fun getAllPhotos(): Flowable<List<Photo>> = changes.map { query(null) }

    override fun getPhoto(album: String, photoId: String): Maybe<List<Photo>> =
        Maybe.fromCallable { query("album = ? AND photoId = ?", album, photoId) }

    override fun savePhoto(photo: Photo): Completable = Completable.fromAction {
        val values = ContentValues()
        values.put("photoId", photo.photoId)
        values.put("album", photo.album)
        values.put("created", photo.created)
        values.put("path", photo.path)
        values.put("thumbnail", photo.thumbnail)
        writableDatabase.insertWithOnConflict("photo", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        changes.onNext(Unit)
    }

    override fun deletePhoto(photo: Photo): Completable = Completable.fromAction {
        writableDatabase.delete("photo", "photoId = ?", arrayOf(photo.photoId))
        changes.onNext(Unit)
    }

    override fun countPhotosByAlbum(album: String): Single<Int> =
        Single.fromCallable { DatabaseUtils.queryNumEntries(readableDatabase, "photo", "album = ?", arrayOf(album)).toInt() }

    override fun observePhotosByAlbum(album: String): Flowable<List<Photo>> = changes.map { query("album = ?", album) }

}
