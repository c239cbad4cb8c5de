/*
 * Hands out one fixed ChannelFragment through ObjectProvider; create() returns that same instance
 * whatever kind holds, so kind never changes the result.
 */
package unnamed;

import com.dorbelix.leone.ui.channel.ChannelFragment;

public final class ChannelFragmentProvider extends LambdaBase implements ObjectProvider {
    public final int kind;
    public final ChannelFragment fragment;

    public ChannelFragmentProvider(ChannelFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
