/*
 * Converts ContentDto to and from JSON with Moshi. The constructor fetches its delegate adapters
 * once from the given Moshi instance. fromJson reads each recognized key into a nullable local,
 * skips the rest, and builds the DTO only after the object closes; toJson writes all five keys in
 * a fixed order. The options table and the when branches in fromJson must list keys in the same
 * order.
 */
package com.dorbelix.leone.data.network.model.sample

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ContentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentDto>() {
  /**
   * selectName returns a key's position in this list, so drmLicense is 0 and name is 4.
   */
  private val options: Options = Options.of("drmLicense", "drmScheme",
      "drm_session_for_clear_content", "link", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "drmLicense")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can decode as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "drmSessionForClearContent")

  /**
   * Serves link and name; a JSON null it returns for either is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "link")

  override fun fromJson(reader: JsonReader): ContentDto {
    // A key absent from the input leaves its local null, which the DRM fields accept but which
    // makes link or name throw missingProperty.
    var drmLicense: String? = null
    var drmScheme: String? = null
    var drmSessionForClearContent: Boolean? = null
    var link: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so its last occurrence wins.
      when (reader.selectName(options)) {
        0 -> drmLicense = nullableStringAdapter.fromJson(reader)
        1 -> drmScheme = nullableStringAdapter.fromJson(reader)
        2 -> drmSessionForClearContent = nullableBooleanAdapter.fromJson(reader)
        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentDto(
        drmLicense = drmLicense,
        drmScheme = drmScheme,
        drmSessionForClearContent = drmSessionForClearContent,
        link = link ?: throw Util.missingProperty("link", "link", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drmLicense")
    nullableStringAdapter.toJson(writer, value_.drmLicense)
    writer.name("drmScheme")
    nullableStringAdapter.toJson(writer, value_.drmScheme)
    writer.name("drm_session_for_clear_content")
    nullableBooleanAdapter.toJson(writer, value_.drmSessionForClearContent)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ContentDto").append(')')
  }
}
