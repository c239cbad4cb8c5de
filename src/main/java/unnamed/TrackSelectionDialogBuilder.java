/*
 * A retained dialog fragment that shows one TrackSelectionView tab per track type and keeps the
 * user's choices in fields. Before showing it, the caller fills optionsByType with a TrackOptions
 * fragment per type and selectedTypes with the tab order, and sets titleResId, trackListener and
 * dismissListener. Each TrackOptions updates its own isDisabled and overrides as the user clicks.
 * OK lets trackListener read them through getIsDisabled and getOverrides, then dismisses. Cancel
 * dismisses without reading them.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.dorbelix.leone.R;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The track selection dialog: one tab per track type that has tracks (filled by the caller in
 * optionsByType and selectedTypes), Cancel and OK. OK calls trackListener with BUTTON_POSITIVE.
 */
public final class TrackSelectionDialogBuilder extends DialogFragment {
    /**
     * The fixed order in which TrackSelectionCallback walks the types; hasTrackSelection checks
     * player groups against the same list.
     */
    public static final ImmutableList<Integer> TRACK_TYPES = ImmutableList.of(
            C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_IMAGE);

    public int titleResId;
    public DialogInterface.OnClickListener trackListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Keyed by C.TRACK_TYPE_* value; every entry of selectedTypes needs an entry here, since the
     * tab adapter returns it directly as the page fragment.
     */
    public final SparseArray<TrackOptions> optionsByType = new SparseArray<>();
    public final List<Integer> selectedTypes = new ArrayList<>();

    public TrackSelectionDialogBuilder() {
        // Retaining the instance keeps the caller-filled fields, which are never put in a bundle,
        // across a configuration change.
        setRetainInstance(true);
    }

    /** Whether the player has a track of a type the dialog shows. */
    public static boolean hasTrackSelection(Player player) {
        // Stops at the first group of a listed type; groups of other types, such as metadata, are
        // ignored.
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (TRACK_TYPES.contains(group.getType())) {
                return true;
            }
        }
        return false;
    }

    public boolean getIsDisabled(int trackType) {
        TrackOptions options = optionsByType.get(trackType);
        // A type without a tab counts as enabled.
        return options != null && options.isDisabled;
    }

    public Map<TrackGroup, TrackSelectionOverride> getOverrides(int trackType) {
        TrackOptions options = optionsByType.get(trackType);
        // Returns the fragment's own map, not a copy, so it holds whatever onTrackSelectionChanged
        // stored last.
        return options == null ? Collections.emptyMap() : options.overrides;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireActivity(), R.style.TrackSelectionDialogThemeOverlay);
        dialog.setTitle(titleResId);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on OK and on Cancel alike; with TrackSelectionListener it clears the activity's
        // showing flag so the dialog can be opened again.
        dismissListener.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);
        // The child fragment manager makes the tab fragments belong to this dialog.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // With a single type the tab strip is hidden, but its page still shows.
        tabLayout.setVisibility(optionsByType.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(view -> dismiss());
        okButton.setOnClickListener(view -> {
            // TrackSelectionCallback ignores both arguments and reads the choices from this
            // fragment.
            trackListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            // Dismissing after the callback sends OK through onDismiss too, so dismissListener
            // fires on both buttons.
            dismiss();
        });
        return dialogView;
    }

    private final class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fragmentManager) {
            // Only the visible tab reaches RESUMED; neighbouring pages are created but stay
            // STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes selectedTypes; for example, [C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_TEXT]
            // makes position 1 the text tab.
            return optionsByType.get(selectedTypes.get(position));
        }

        @Override
        public int getCount() {
            return selectedTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (selectedTypes.get(position)) {
                case C.TRACK_TYPE_VIDEO:
                    return getString(R.string.track_selection_title_video);
                case C.TRACK_TYPE_AUDIO:
                    return getString(R.string.track_selection_title_audio);
                case C.TRACK_TYPE_TEXT:
                    return getString(R.string.track_selection_title_text);
                // Any type other than the three above, image included, gets the image title.
                default:
                    return getString(R.string.track_selection_title_image);
            }
        }
    }

    /** One tab: the track groups of a type, whether the type is off, and the chosen overrides. */
    public static final class TrackOptions extends Fragment implements TrackSelectionView.TrackSelectionListener {
        /**
         * Set by the caller before the view is built; onCreateView hands all four fields to
         * TrackSelectionView.init.
         */
        public List<Tracks.Group> groups;
        /**
         * Starts as the caller's initial state and is replaced on every user change.
         */
        public boolean isDisabled;
        public boolean allowAdaptiveSelections;
        public Map<TrackGroup, TrackSelectionOverride> overrides;

        public TrackOptions() {
            // Retained so the caller-set groups and choices survive re-creation, since none of
            // them are saved to a bundle.
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
            // The disable option lets the user switch the whole type off, which is what feeds
            // isDisabled.
            trackSelectionView.setShowDisableOption(true);
            // At most one override per type, so picking a track in one group drops the choice in
            // any other group.
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            // The null comparator keeps tracks in the player's order; this fragment is the
            // listener, so its fields follow each click.
            trackSelectionView.init(groups, isDisabled, overrides, null, this);
            return rootView;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
            this.isDisabled = isDisabled;
            // This stored map is what getOverrides returns to TrackSelectionCallback.
            this.overrides = overrides;
        }
    }
}
