/*
 * Set holder whose release() frees every entry through releaseAll with ReleaseMode.ALL.
 */
package unnamed;

import java.util.Set;

public final class ReleasableSetHolder extends SetHolderBase implements Releasable {
    @Override
    public final void release() {
        releaseAll(ReleaseMode.ALL);
    }

    public ReleasableSetHolder(Set set) {
        super(set);
    }
}
