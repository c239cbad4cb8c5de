/*
 * Immutable pairing of a parsed JSON object with the result info that came with it.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResult {

    public final JSONObject json;
    public final ResultInfo info;

    public JsonResult(JSONObject root, ResultInfo info) {
        this.json = root;
        this.info = info;
    }
}
