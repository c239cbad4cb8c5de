package unnamed;

import android.content.Context;

/** The app's singleton component: the objects that live as long as the process. */
public final class AppComponent {
    public final ConfigRepository configRepository;

    public AppComponent(Context context) {
        this.configRepository = new ConfigRepository();
    }
}
