/*
 * Builds one of four services on demand, chosen by kind, from two boxed arguments that are read
 * only when create runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory implements ValueSupplier {
    public final int kind;
    /**
     * Box values are read at each create call, not at construction.
     */
    public final Box firstArg, secondArg;

    public ServiceFactory(Box scope, Box dbAdapter, int i) {
        this.kind = i;
        this.firstArg = scope;
        this.secondArg = dbAdapter;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new ConfigStore((Context) this.firstArg.value, (DbConfig) this.secondArg.value);
            case 1:
                ExecutorService executor = (ExecutorService) this.firstArg.value;
                Settings2 settings2 = (Settings2) this.secondArg.value;
                // The user agent is built from the device's Android release and model, in the form
                // Mozilla/5.0 (Linux; Android <release>; <model>).
                String defaultUserAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
                return new HttpDataSourceFactory(executor, defaultUserAgent, settings2.getOptions());
            case 2:
                return new ContextFactory((Context) this.firstArg.value, (ExecutorService) this.secondArg.value);
            // Any kind other than 0 to 2 builds a DefaultFactory.
            default:
                return new DefaultFactory((Context) this.firstArg.value, (ExecutorService) this.secondArg.value);
        }
    }


}
