/*
 * Converts SampleDto to and from JSON with Moshi, reading the content array through a list adapter
 * that Moshi resolves for ContentDto elements. fromJson collects the three keys into nullable
 * locals and skips unknown keys. It builds the DTO only after endObject, and throws if any key was
 * absent or explicitly null. toJson always writes content, more and name in that order.
 */
package com.dorbelix.leone.data.network.model.sample

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.ParameterizedTypeImpl
import com.squareup.moshi.internal.Util

class SampleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SampleDto>() {
  private val options: Options = Options.of("content", "more", "name")

  /**
   * ParameterizedTypeImpl builds the type List<ContentDto> with no owner type, so Moshi returns a
   * list adapter that decodes each element as a ContentDto.
   */
  private val listOfContentDtoAdapter: JsonAdapter<List<ContentDto>> =
      moshi.adapter(ParameterizedTypeImpl(null, List::class.java, ContentDto::class.java),
      emptySet(), "contentDto")

  /**
   * Shared by the more and name fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "more")

  override fun fromJson(reader: JsonReader): SampleDto {
    var contentDto: List<ContentDto>? = null
    var more: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Kotlin property is contentDto but the JSON key is content, which is why the error
        // calls pass both names.
        0 -> contentDto =
            listOfContentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentDto",
                "content", reader)
        1 -> more = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("more", "more",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty content array is accepted; only a missing or null array fails.
    return SampleDto(
        contentDto = contentDto ?: throw Util.missingProperty("contentDto", "content", reader),
        more = more ?: throw Util.missingProperty("more", "more", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SampleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfContentDtoAdapter.toJson(writer, value_.contentDto)
    writer.name("more")
    stringAdapter.toJson(writer, value_.more)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("SampleDto").append(')')
  }
}
