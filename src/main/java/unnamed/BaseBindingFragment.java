/*
 * Keeps a typed copy of the fragment's view binding, valid only between onViewCreated and
 * onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * A ViewBindingFragment whose screens read their binding with its own type: the typed field is
 * set from the view binding once the view exists and cleared with it.
 */
public abstract class BaseBindingFragment<B extends LayoutBinding> extends ViewBindingFragment<B> {
    public B binding;

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast is unchecked, so a binding of another type fails only later, where it is used
        // as B.
        binding = (B) getBindingOrThrow();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown, so the fragment keeps no reference to views once
        // they are destroyed.
        binding = null;
    }
}
