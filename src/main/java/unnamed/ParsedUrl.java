/*
 * Stores the URL unchanged and splits its query into alternating name and value entries.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed URL: the whole address, and the query's names and values in one list (name, value,
 * name, value...), percent-decoded with '+' as space; a name without '=' has a null value. The
 * list is null when there is no query.
 */
public final class ParsedUrl {
    public final String baseUrl;
    public final List<String> parameters;

    public ParsedUrl(String url) {
        this.baseUrl = url;
        int start = url.indexOf('?');
        if (start < 0) {
            this.parameters = null;
            return;
        }
        int end = url.indexOf('#', start);
        // The query ends at '#', so the fragment is never parsed.
        String query = url.substring(start + 1, end < 0 ? url.length() : end);
        ArrayList<String> list = new ArrayList<>();
        // The limit -1 keeps empty pieces, so "a=1&b&" gives [a, 1, b, null, "", null].
        for (String pair : query.split("&", -1)) {
            int eq = pair.indexOf('=');
            list.add(decode(eq < 0 ? pair : pair.substring(0, eq)));
            list.add(eq < 0 ? null : decode(pair.substring(eq + 1)));
        }
        this.parameters = list;
    }

    private static String decode(String text) {
        // '+' becomes a space before percent-decoding, so "%2B" still decodes to a literal plus.
        return Uri.decode(text.replace('+', ' '));
    }
}
