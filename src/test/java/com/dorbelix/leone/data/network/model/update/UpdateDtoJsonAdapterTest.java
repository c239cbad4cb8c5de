/*
 * Tests the update DTO's Moshi adapter. Keys may come in any order, and unknown keys, arrays
 * included, are skipped. A missing or null required field throws JsonDataException.
 */
package com.dorbelix.leone.data.network.model.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import org.junit.Test;

public class UpdateDtoJsonAdapterTest {
    private final UpdateDtoJsonAdapter adapter = new UpdateDtoJsonAdapter(new Moshi.Builder().build());

    @Test
    public void readsDescriptionAndSkipsUnknownKeys() throws Exception {
        UpdateDto dto = adapter.fromJson(
                "{\"link\":\"http://127.0.0.1/app.apk\",\"extra\":[1,2],\"note\":\"Fixes\",\"version\":\"2.0\",\"versionCode\":7}");
        // The expected DTO's arguments run link, note, version, versionCode, which differs from
        // the key order in the JSON.
        assertEquals(new UpdateDto("http://127.0.0.1/app.apk", "Fixes", "2.0", 7), dto);
    }

    @Test
    public void refusesMissingOrNullField() {
        // versionCode is absent here; the next case has every key but a null link.
        assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"link\":\"x\",\"note\":\"n\",\"version\":\"2.0\"}"));
        assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"link\":null,\"note\":\"n\",\"version\":\"2.0\",\"versionCode\":1}"));
    }
}
