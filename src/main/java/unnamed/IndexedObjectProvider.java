/*
 * Supplies a boxed Integer 0 on every create call, whatever kind it was built with.
 */
package unnamed;

/** The fast-seek overlay's seek amount while no player screen is attached: 0 seconds. */
public final class IndexedObjectProvider implements ObjectProvider {
    public IndexedObjectProvider(int kind) {
    }

    @Override
    public Object create() {
        return 0;
    }
}
