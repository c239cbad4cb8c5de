/*
 * Describes one video entry and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the private constructor must handle the nine fields in the same
 * order, because the parcel holds no field names. The other methods turn the raw numbers into
 * display strings for the date added, the duration and the file size.
 */
package com.dorbelix.leone.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

data class MediaStoreVideo(
    val id: Long,
    val displayName: String,
    val path: String,
    val parentPath: String,
    val dateAdded: Long,
    val contentUri: Uri,
    val duration: Long,
    val videoSize: Long,
    val mineType: String
) : Parcelable {

    /**
     * The companion is named CREATOR, which is the static field Android's Parcelable mechanism
     * looks up; newArray only allocates an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<MediaStoreVideo> {
        override fun createFromParcel(parcel: Parcel): MediaStoreVideo {
            return MediaStoreVideo(parcel)
        }

        override fun newArray(size: Int): Array<MediaStoreVideo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Write order is id, displayName, path, parentPath, dateAdded, contentUri, duration,
     * videoSize, mineType, and the private constructor reads them back in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(displayName)
        parcel.writeString(path)
        parcel.writeString(parentPath)
        parcel.writeLong(dateAdded)
        parcel.writeParcelable(contentUri, flags)
        parcel.writeLong(duration)
        parcel.writeLong(videoSize)
        parcel.writeString(mineType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when all nine properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaStoreVideo) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (path != other.path) return false
        if (parentPath != other.parentPath) return false
        if (dateAdded != other.dateAdded) return false
        if (contentUri != other.contentUri) return false
        if (duration != other.duration) return false
        if (videoSize != other.videoSize) return false
        if (mineType != other.mineType) return false
        return true
    }

    fun getDate(): String {
        // dateAdded is stored in seconds
        val date = Date(DateUtils.SECOND_IN_MILLIS * dateAdded)
        // Output uses the device's default locale, so the string may differ between devices for
        // the same dateAdded.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return dateFormat.format(date)
    }

    fun getDurationText(): String {
        // duration is treated as milliseconds, and zero or negative values give "00:00"; for
        // example, 125000 ms becomes 125 s, which formats as "02:05".
        if (duration <= 0L) return "00:00"
        return DateUtils.formatElapsedTime(duration / DateUtils.SECOND_IN_MILLIS)
    }

    fun getVideoSizeText(): String {
        // A zero or negative size returns a bare "0" with no unit.
        if (videoSize <= 0L) return "0"
        val unit = arrayOf("B", "KB", "MB", "GB", "TB")
        // digit is the whole number of base-1000 steps; for example, 1,500,000 gives log10 ≈ 6.18,
        // and 6.18 / 3 truncates to 2, which selects "MB".
        val digit: Int = (log10(videoSize.toDouble()) / log10(1000.0)).toInt()
        // Using the same example, 1,500,000 / 1000² = 1.5, and "#,##0.#" keeps at most one decimal
        // place, so the result is "1.5 MB".
        return DecimalFormat("#,##0.#").format(videoSize / 1000.0.pow(digit)) + " " + unit[digit]
    }

    /**
     * This hashes the same nine properties that equals compares, so equal objects produce equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + parentPath.hashCode()
        result = 31 * result + dateAdded.hashCode()
        result = 31 * result + contentUri.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + videoSize.hashCode()
        result = 31 * result + mineType.hashCode()
        return result
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; each !! throws if the slot being
     * read holds null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        displayName = parcel.readString()!!,
        path = parcel.readString()!!,
        parentPath = parcel.readString()!!,
        dateAdded = parcel.readLong(),
        contentUri = parcel.readParcelable(MediaStoreVideo::class.java.classLoader)!!,
        duration = parcel.readLong(),
        videoSize = parcel.readLong(),
        mineType = parcel.readString()!!
    )
}
