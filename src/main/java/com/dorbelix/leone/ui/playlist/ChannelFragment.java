/*
 * Shows a playlist's channels in a grid, loading the list from the URL in the navigation arguments
 * either through Downloader or by reading the parsed Uri directly into ChannelViewModel.
 * onViewCreated restores the favorites and search filters, starts the load, builds a
 * ChannelAdapter from getFilteredChannels, and observes the view model's status and channels
 * through ChannelObserver. The options menu toggles favorites-only and hosts a SearchView wired to
 * SearchQueryListener. Filter state goes into the saved-instance bundle, and the adapter's data
 * observer is removed when the view is destroyed.
 */
package com.dorbelix.leone.ui.playlist;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.ContentBean;
import com.thonsi.control.ads.bannerAds.ThonsiBannerAdView;

import java.util.ArrayList;

import unnamed.BindingFragment;
import unnamed.ChannelActionListener;
import unnamed.ChannelAdapter;
import unnamed.ChannelFragmentArgs;
import unnamed.ChannelItemListener;
import unnamed.ChannelObserver;
import unnamed.ChannelViewModel;
import unnamed.DataObserver;
import unnamed.Downloader;
import unnamed.FavoriteStore;
import unnamed.FragmentChannelBinding;
import unnamed.LayoutBinding;
import unnamed.LoadStatus;
import unnamed.SearchQueryListener;
import unnamed.StringCipher;
import unnamed.TaskUtils;
import unnamed.ToastUtil;

public class ChannelFragment extends BindingFragment<FragmentChannelBinding>
        implements ChannelItemListener, ChannelActionListener, MenuProvider {

    /**
     * Created again in each onViewCreated and set to null in onDestroyView, so it is only usable
     * while a view exists.
     */
    public ChannelAdapter adapter;
    public ChannelViewModel viewModel;
    public DataObserver observer; // Keep a reference to the observer

    /**
     * The unfiltered source from which every adapter list is derived. The field is final, so
     * updates have to change this list in place.
     */
    public final ArrayList<ContentBean> allChannels = new ArrayList<>();
    /**
     * Together with searchQuery, this decides what getFilteredChannels returns, and both survive
     * recreation through onSaveInstanceState.
     */
    public boolean favoritesOnly = false;
    public String searchQuery = StringCipher.decode(-6411319780215650L);

    static {
        StringCipher.decode(-6411452924201826L);
        StringCipher.decode(-6411534528580450L);
    }

    @Override
    public final FragmentChannelBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Each child is looked up in turn, and missingId always holds the id currently being
        // checked, so the exception names the first absent view. For example, if the loading
        // layout is missing, the message ends with the resource name of R.id.loading.
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        int missingId = R.id.bannerView;
        ThonsiBannerAdView bannerView = (ThonsiBannerAdView) ViewBindings.findChildViewById(view, R.id.bannerView);
        if (bannerView != null) {
            missingId = R.id.channel_list;
            RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.channel_list);
            if (channelList != null) {
                missingId = R.id.error;
                LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.error);
                if (errorLayout != null) {
                    missingId = R.id.loading;
                    LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loadingLayout != null) {
                        missingId = R.id.no_content_text_view;
                        TextView noContentTextView = (TextView) ViewBindings.findChildViewById(view, R.id.no_content_text_view);
                        if (noContentTextView != null) {
                            return new FragmentChannelBinding((ConstraintLayout) view, bannerView, channelList,
                                    errorLayout, loadingLayout, noContentTextView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringCipher.decode(-6389990972623714L).concat(resourceName));
    }

    @Override
    public final void setupBinding(LayoutBinding binding) {
        // The cast throws ClassCastException if a binding of another type is passed in.
        super.setupBinding((FragmentChannelBinding) binding);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set on every resume, so returning from another screen puts this screen's
        // title back on the activity.
        requireActivity().setTitle(getResources().getString(R.string.channel));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().bannerView.loadAd(requireActivity(), getResources().getString(R.string.admob_banner_channel_id));

        ViewModelProvider provider = new ViewModelProvider(this);
        // The ViewModelProvider scoped to this fragment returns the same ChannelViewModel across
        // configuration changes, while the filters below come from the bundle.
        viewModel = provider.get(ChannelViewModel.class);
        // Both filters come back from the state saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            favoritesOnly = savedInstanceState.getBoolean(StringCipher.decode(-6411324075182946L), favoritesOnly);
            searchQuery = savedInstanceState.getString(StringCipher.decode(-6411405679561570L), searchQuery);
        }


        // A playlist load starts only when favorites-only is off.
        if (!favoritesOnly) {
            if (getArguments() != null) {
                ChannelFragmentArgs channelArgs = ChannelFragmentArgs.fromBundle(getArguments());
                String url = channelArgs.getUrl();
                // An empty or missing URL skips loading and reports ERROR straight away.
                if (TextUtils.isEmpty(url)) {
                    viewModel.status.postValue(LoadStatus.ERROR);
                } else if (!url.startsWith(StringCipher.decode(-6414253242878818L))
                        && !url.startsWith(StringCipher.decode(-6414300487519074L))) {
                    // The previous loadTask goes to TaskUtils.cancel before a new download task,
                    // with the view model as the receiver, replaces it.
                    TaskUtils.cancel(viewModel.loadTask);
                    viewModel.loadTask = Downloader.getInstance().download(url, viewModel, 103);
                } else {
                    try {
                        // URLs with either decoded prefix are read synchronously through
                        // ToastUtil.readText and parsed here. Any exception from reading or
                        // parsing becomes an ERROR status.
                        viewModel.parsePlaylist(ToastUtil.readText(Uri.parse(url)));
                    } catch (Exception e) {
                        viewModel.status.postValue(LoadStatus.ERROR);
                    }
                }
            }
        } else if (adapter != null) {
            adapter.setItems(getFilteredChannels());
        }

        observer = new DataObserver(this);


        // The adapter starts from whatever allChannels holds after the filters are applied, which
        // can be an empty list before any data has arrived.
        adapter = new ChannelAdapter(getFilteredChannels());
        getBinding().channelList.setAdapter(adapter);

        int orientation = getResources().getConfiguration().orientation;
        // Six columns in landscape and three in portrait.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3);
        getBinding().channelList.setLayoutManager(layoutManager);
        adapter.itemListener = this;
        adapter.actionListener = this;

        // This registration is undone in onDestroyView, before the adapter reference is dropped.
        adapter.registerAdapterDataObserver(observer);

        // The same observer class, told apart by its second argument, handles both status and
        // channels. Both observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.status.observe(getViewLifecycleOwner(), new ChannelObserver(this, 1));

        viewModel.channels.observe(getViewLifecycleOwner(), new ChannelObserver(this, 0));

        // The menu is shown only while the fragment is resumed and is removed automatically along
        // with the view.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }


    @Override
    public final void onMenuClosed(Menu menu) {

    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_channel, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // A restored non-empty query expands the search field so the query stays visible.
        if (!searchQuery.isEmpty()) {
            searchItem.expandActionView();
        }

        // Posting defers setQuery until the queued view work runs. Passing false fills in the text
        // without submitting it.
        searchView.post(() -> searchView.setQuery(searchQuery, false));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }


    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_search) {
            // The action view handles search itself, so selecting the item is simply consumed.
            return true;
        } else if (itemId == R.id.favorite) {
            // The adapter list is rebuilt for the new mode, and invalidateOptionsMenu leads to
            // onPrepareMenu, which swaps the star icon.
            favoritesOnly = !favoritesOnly;
            adapter.setItems(getFilteredChannels());
            requireActivity().invalidateOptionsMenu();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        MenuItem favoriteItem = menu.findItem(R.id.favorite);
        favoriteItem.setIcon(favoritesOnly ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
    }




    /**
     * Applies the favorites filter by exact name, then a case-insensitive substring match on the
     * name. With no filter active, it returns allChannels itself rather than a copy. Example:
     * names "News One" and "Sports", with favorites containing "Sports" and the query "SPO", give
     * [Sports] after each step.
     */
    public final ArrayList<ContentBean> getFilteredChannels() {
        ArrayList<ContentBean> channels = allChannels;

        if (favoritesOnly) {
            ArrayList favoriteNames = FavoriteStore.getFavorites();
            ArrayList<ContentBean> favoriteChannels = new ArrayList<>();
            for (ContentBean channel : channels) {
                if (favoriteNames.contains(channel.getName())) {
                    favoriteChannels.add(channel);
                }
            }
            channels = favoriteChannels;
        }

        if (!TextUtils.isEmpty(searchQuery)) {
            ArrayList<ContentBean> matchingChannels = new ArrayList<>();
            for (ContentBean channel : channels) {
                // Channels with a null name are dropped, but only while a query is active.
                if (channel.getName() != null
                        && channel.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    matchingChannels.add(channel);
                }
            }
            channels = matchingChannels;
        }

        return channels;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read back in onViewCreated. Changing one side without the
        // other loses the state.
        outState.putBoolean(StringCipher.decode(-6411324075182946L), favoritesOnly);
        outState.putString(StringCipher.decode(-6411405679561570L), searchQuery);
    }

    @Override
    public final void onDestroyView() {
        // This relies on onViewCreated having set both adapter and observer, and it unregisters
        // before the reference is cleared.
        adapter.unregisterAdapterDataObserver(observer);
        adapter = null;
        super.onDestroyView();
    }


}
