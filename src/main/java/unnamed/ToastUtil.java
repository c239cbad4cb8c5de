package unnamed;

import android.net.Uri;

import com.dorbelix.leone.ApplicationLoader;

import kotlin.io.ByteStreamsKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Helpers for texts shown or passed on by the app. */
public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * The entries of a JSON object such as {"Authorization":"Bearer x"} as header names and values;
     * text that is not a JSON object gives no entries.
     */
    public static Map<String, String> parseProperties(String text) {
        HashMap<String, String> properties = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                properties.put(key, json.getString(key));
            }
        } catch (JSONException ignored) {
        }
        return properties;
    }

    /** The text (UTF-8) of a content:// or file:// document; null when the resolver gives no stream. */
    public static String readText(Uri uri) throws IOException {
        try (InputStream in = ApplicationLoader.appContext.getContentResolver().openInputStream(uri)) {
            return in == null ? null : new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
        }
    }
}
