/*
 * Holds update information (version name, version code, link and note), with defaults of empty
 * strings and -1. It is Parcelable: createFromParcel reads version, versionCode, link and note in
 * the same order that writeToParcel writes them.
 */
package com.dorbelix.leone.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateBean(
    val version: String = "",
    val versionCode: Int = -1,
    val link: String = "",
    val note: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UpdateBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            // Each !! throws if the corresponding string slot in the parcel is null.
            return UpdateBean(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateBean?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeInt(versionCode)
        parcel.writeString(link)
        parcel.writeString(note)
    }

    override fun describeContents(): Int = 0
}
