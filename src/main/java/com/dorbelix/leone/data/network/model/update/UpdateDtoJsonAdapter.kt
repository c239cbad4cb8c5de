/*
 * Converts UpdateDto to and from a JSON object. The name table and the two delegate adapters are
 * built once when the adapter is created. fromJson matches each key by its index in that table and
 * collects values into nullable locals. It builds the object only after the closing brace, so all
 * four fields are required and must be non-null.
 */
package com.dorbelix.leone.data.network.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Auto-generated adapter for UpdateDto
class UpdateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateDto>() {
    /**
     * The order here fixes the indices the when in fromJson switches on: link is 0 and versionCode
     * is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "link",
        "note",
        "version",
        "versionCode",
    )

    /**
     * One String adapter is shared by link, note and version.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "versionCode",
    )

    override fun fromJson(reader: JsonReader): UpdateDto {
        var link: String? = null
        var note: String? = null
        var version: String? = null
        var versionCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws at
            // once instead of counting as missing.
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                1 -> note = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("note", "note", reader)
                2 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                3 -> versionCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                -1 -> {
                    // The value -1 means the key is none of the four, so its name and value are
                    // skipped and unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key leaves its local null, and the error is thrown in argument order: for
        // example, {"link":"a"} fails on note.
        return UpdateDto(
            link = link ?: throw Util.missingProperty("link", "link", reader),
            note = note ?: throw Util.missingProperty("note", "note", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            versionCode = versionCode
                ?: throw Util.missingProperty("versionCode", "versionCode", reader),
        )
    }

    /**
     * Writes all four keys in a fixed order, and a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("versionCode")
        intAdapter.toJson(writer, value_.versionCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateDto)"
    }
}
