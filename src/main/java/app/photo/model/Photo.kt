/*
 * Photo record that can travel in Intents and Bundles as a Parcelable. Its five strings are
 * written in field order, and CREATOR reads them back in that same order.
 */
package app.photo.model

import android.os.Parcel
import android.os.Parcelable

data class Photo(
        val photoId: String,
        val album: String,
        val created: String,
        val path: String,
        val thumbnail: String): Parcelable {

    constructor() : this("", "", "", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoId)
        parcel.writeString(album)
        parcel.writeString(created)
        parcel.writeString(path)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {

        override fun createFromParcel(parcel: Parcel): Photo {
            // The reads must follow writeToParcel's order exactly. Each !! throws if a string
            // comes back null.
            return Photo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }

    }

}
