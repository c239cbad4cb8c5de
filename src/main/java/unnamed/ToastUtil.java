package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Helpers for texts shown or passed on by the app. */
public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * The entries of a JSON object such as {"Authorization":"Bearer x"} as header names and values;
     * text that is not a JSON object gives no entries. Names compare without case, as header names do.
     */
    public static Map<String, String> parseProperties(String text) {
        TreeMap<String, String> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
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
}
