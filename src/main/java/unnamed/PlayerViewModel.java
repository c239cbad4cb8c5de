package unnamed;

import androidx.lifecycle.ViewModel;

/** The player screen's ViewModel; it holds no state yet. */
public final class PlayerViewModel extends ViewModel {
}
