/*
 * Keeps favorite photos in one SQLite table and exposes them as RxJava streams through
 * PhotoRepository. Writes go through change, which performs the write and then emits a tick on a
 * BehaviorProcessor. getAllPhotos and observePhotosByAlbum map every tick to a fresh query.
 * Observers therefore re-read the table after each save or delete, and they get one result at once
 * from the processor's initial value.
 */
package app.photo.data

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import app.photo.model.Photo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

class PhotoDatabase(context: Context) : SQLiteOpenHelper(context, "photos.db", null, 1), PhotoRepository {
    private val changes = BehaviorProcessor.createDefault(Unit).toSerialized()

    override fun onCreate(db: SQLiteDatabase) =
        db.execSQL("CREATE TABLE photo (photoId TEXT PRIMARY KEY, album TEXT, created TEXT, path TEXT, thumbnail TEXT)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Rows come back in rowid (insertion) order, and columns are read by position in CREATE TABLE
     * order; use closes the cursor even if reading throws.
     */
    private fun query(selection: String?, vararg args: String) = readableDatabase.query("photo", null, selection, args, null, null, "rowid").use {
        generateSequence { if (it.moveToNext()) Photo(it.getString(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4)) else null }.toList()
    }

    private fun change(action: () -> Unit) = Completable.fromAction { action(); changes.onNext(Unit) }

    override fun getPhotosByAlbum(album: String) = Single.fromCallable { query("album = ?", album) }

    override fun getAllPhotos() = changes.map { query(null) }

    /**
     * Emits the matching rows as a list, which is empty when nothing matches, so callers test
     * isNotEmpty.
     */
    override fun getPhoto(album: String, photoId: String) = Maybe.fromCallable { query("album = ? AND photoId = ?", album, photoId) }

    override fun savePhoto(photo: Photo) = change {
        val values = contentValuesOf("photoId" to photo.photoId, "album" to photo.album, "created" to photo.created, "path" to photo.path, "thumbnail" to photo.thumbnail)
        // CONFLICT_REPLACE overwrites the row with the same photoId, so saving a photo twice keeps
        // one row.
        writableDatabase.insertWithOnConflict("photo", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun deletePhoto(photo: Photo) = change { writableDatabase.delete("photo", "photoId = ?", arrayOf(photo.photoId)) }

    override fun countPhotosByAlbum(album: String) =
        Single.fromCallable { DatabaseUtils.queryNumEntries(readableDatabase, "photo", "album = ?", arrayOf(album)).toInt() }

    override fun observePhotosByAlbum(album: String) = changes.map { query("album = ?", album) }
}
