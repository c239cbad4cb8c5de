/*
 * Routes a channel screen's events through one handle method. Search text changes store the new
 * query on the fragment and refresh its adapter with the filtered list. A chosen content item is
 * unpacked into its stream fields and passed to IntentFactory, and the fragment starts the intent
 * that comes back.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.ContentBean;
import com.dorbelix.leone.ui.channel.ChannelFragment;

import kotlin.Unit;

/**
 * Handles two callbacks for a ChannelFragment; label is fixed at construction and picks the
 * branch. Label 0 takes the search box's text.
 */
public final class ChannelContentHandler implements SearchView.OnQueryTextListener {

    public final int label;
    public final ChannelFragment fragment;

    public ChannelContentHandler(ChannelFragment fragment, int label) {
        this.label = label;
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        handle(newText);
        // Returning true marks each text change as handled by this listener.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action, since filtering
        // already happens on every change.
        return false;
    }

    /**
     * Returns Unit.INSTANCE on both branches so it can stand as a Kotlin function result; a value
     * of the wrong type for the label throws ClassCastException.
     */
    public final Object handle(Object value) {
        Object unit = Unit.INSTANCE;
        // label selects which callback this instance serves
        switch (label) {
            case 0: {
                fragment.searchQuery = (String) value;
                ChannelAdapter adapter = fragment.adapter;

                // With no adapter yet, only the query is saved and no list is refreshed.
                if (adapter != null) {
                    adapter.setItems(fragment.getFilteredContents());
                }
                return unit;
            }
            // Any label other than 0 expects value to be a ContentBean.
            default: {
                ContentBean item = (ContentBean) value;
                // component3 is not read; the nine fields taken here are passed to the intent
                // factory in a fixed order.
                String name = item.component1();
                String link = item.component2();
                String userAgent = item.component4();
                String cookie = item.component5();
                String referer = item.component6();
                String origin = item.component7();
                String drmScheme = item.component8();
                String drmLicense = item.component9();
                String header = item.component10();
                // An empty link opens no screen; a message is queued instead.
                if (link.length() > 0) {
                    // getContext can be null while the fragment is detached, whereas the toast
                    // branch uses requireContext, which throws in that case.
                    Context context = fragment.getContext();
                    fragment.startActivity(
                            IntentFactory.createIntent(
                                    context,
                                    link,
                                    name,
                                    userAgent,
                                    cookie,
                                    referer,
                                    origin,
                                    drmScheme,
                                    drmLicense,
                                    header
                            )
                    );
                } else {
                    String message = fragment.getString(R.string.url_not_found);
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
        }
    }
}
