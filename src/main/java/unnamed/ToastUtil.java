package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Helpers for texts shown or passed on by the app. */
public final class ToastUtil {
    private ToastUtil() {
    }

    /** Shows a short toast with the given text. */
    public static void show(int resId) {
        android.widget.Toast.makeText(com.dorbelix.leone.ApplicationLoader.appContext, resId, android.widget.Toast.LENGTH_SHORT).show();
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
}
