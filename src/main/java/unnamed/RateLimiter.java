/*
 * Decides readiness from a counter, a current value and a limit, checked against a shared
 * configured value.
 */
package unnamed;

import java.util.Random;

public final class RateLimiter {


    public final long initialValue;
    public final long threshold;
    public long current;
    public long limit = 5;
    public long count;
    public final Random random = new Random();

    public RateLimiter(long initialValue, long threshold) {
        this.initialValue = initialValue;
        this.threshold = threshold;
        this.current = initialValue;
        this.count = 0;
    }

    public final boolean isReady() {
        var key = Config.key;
        var holder = ConfigHolder.INSTANCE;
        // True only when the configured value is non-negative, count exceeds the larger of limit
        // and that value, and current reaches threshold. For example, limit 5 and value 3 need a
        // count of 6 or more.
        if ((Integer) holder.store.get(key) >= 0 && count > Math.max(limit, (Integer) holder.store.get(key)) && current >= threshold) {
            return true;
        } else {
            return false;
        }
    }


    public final synchronized void setLimit(int limit) {
        ScopeHelper.require(limit > 0);
        this.limit = limit;
    }
}
