/*
 * A Trigger whose isSupported check always passes; everything else is inherited.
 */
package unnamed;

public final class SupportedTrigger extends Trigger {
    @Override
    public final boolean isSupported() {
        return true;
    }

    public SupportedTrigger(TriggerSource source, TriggerOptions options) {
        super(source, options);
    }
}
