/*
 * Shows toasts and records their message ids, turns JSON object text into a header-style map, and
 * reads a document's bytes as UTF-8 text. The helpers share only ApplicationLoader.appContext. The
 * one piece of shared state is shownMessages, a synchronized set that only showToast adds to here.
 */
package unnamed;

import android.net.Uri;

import com.dorbelix.leone.ApplicationLoader;

import kotlin.io.ByteStreamsKt;

import org.json.JSONException;
import org.json.JSONObject;

import android.widget.Toast;

import java.util.Collections;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Helpers for texts shown or passed on by the app. */
public final class ToastUtil {
    /** The messages shown so far. */
    public static final Set<Integer> shownMessages = Collections.synchronizedSet(new HashSet<>());

    private ToastUtil() {
    }

    /** Shows a short toast with the given text. */
    public static void showToast(int messageId) {
        // The id is added before the toast is built; a repeated id leaves the set unchanged.
        shownMessages.add(messageId);
        Toast.makeText(ApplicationLoader.appContext, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The entries of a JSON object such as {"Authorization":"Bearer x"} as header names and values;
     * text that is not a JSON object gives no entries. Names compare without case, as header names do.
     */
    public static Map<String, String> parseProperties(String text) {
        // CASE_INSENSITIVE_ORDER makes keys such as "accept" and "Accept" one entry, so the value
        // put later replaces the earlier one.
        TreeMap<String, String> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        try {
            // Malformed or non-object text lands in the empty catch, so the caller gets an empty
            // map instead of an exception.
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSONException here also ends in the catch, but entries already put are kept
                // and returned.
                properties.put(key, json.getString(key));
            }
        } catch (JSONException ignored) {
        }
        return properties;
    }

    /** The text (UTF-8) of a content:// or file:// document; null when the resolver gives no stream. */
    public static String readText(Uri uri) throws IOException {
        try (InputStream in = ApplicationLoader.appContext.getContentResolver().openInputStream(uri)) {
            // The whole stream is read into memory; try-with-resources skips close on a null
            // resource, so the null branch returns without error.
            return in == null ? null : new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
        }
    }
}
