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
        invokeSuspend(newText);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    public final Object invokeSuspend(Object $result) {
        int label = this.label;
        Object unit = Unit.INSTANCE;
        ChannelFragment fragment = this.fragment;
        // label selects which callback this instance serves
        switch (label) {
            case 0: {
                // The query is stored before refiltering so getFilteredContents uses it; with no
                // adapter yet, only the query is saved.
                fragment.searchQuery = (String) $result;
                ChannelAdapter adapter = fragment.adapter;

                if (adapter != null) {
                    adapter.setItems(fragment.getFilteredContents());
                }
                // Both branches return the same unit value.
                return unit;
            }
            // Any label other than 0 expects $result to be a ContentBean.
            default: {
                ContentBean item = (ContentBean) $result;
                String id = item.component1();
                String url = item.component2();
                String title = item.component4();
                String description = item.component5();
                String authorName = item.component6();
                String date = item.component7();
                String categoryName = item.component8();
                String channelName = item.component9();
                String tagCloudTags = item.component10();
                // An empty url opens no screen; a message is queued instead.
                if (url.length() > 0) {
                    Context context = fragment.getContext();
                    fragment.startActivity(
                            IntentFactory.createIntent(
                                    context,
                                    url,
                                    id,
                                    title,
                                    description,
                                    authorName,
                                    date,
                                    categoryName,
                                    channelName,
                                    tagCloudTags
                            )
                    );
                } else {
                    // getString requires the fragment to be attached to a context.
                    String message = fragment.getString(R.string.url_not_found);
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
        }
    }
}
