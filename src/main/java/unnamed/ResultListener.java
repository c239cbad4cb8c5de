/*
 * Callback that receives a single ResultData value through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultData data);
}
