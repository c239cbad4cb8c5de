/*
 * Builds one of two component kinds from five stored providers on each create call, and the
 * variant field picks which kind. The two constructors take the same types in a different order,
 * and that order alone decides the variant: the first sets 1 and the second sets 0. Box providers
 * are read through their value field and the other providers through get(). The mapProvider box
 * must hold a Map for variant 0 but a View for variant 1.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import java.util.Map;

public final class ComponentFactory implements ValueSupplier {

    // 0 builds a MapBackedComponent, anything else a ViewBackedComponent
    public final int variant;
    public final Box sessionProvider;
    public final InstanceSupplier settingsProvider;
    public final SupplierBase metricsProvider;
    public final Box mapProvider;
    public final InstanceSupplier gfProvider;

    /**
     * Variant 1 takes the metrics supplier third and the box fourth, and the box is later read as
     * a View.
     */
    public ComponentFactory(Box sessionProvider, SupplierBase settingsProvider, SupplierBase metricsProvider, Box mapProvider, SupplierBase gfProvider) {
        this.variant = 1;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.metricsProvider = metricsProvider;
        this.mapProvider = mapProvider;
        this.gfProvider = gfProvider;
    }

    /**
     * Variant 0 takes the box third and the metrics supplier fourth, and the box is later read as
     * a Map.
     */
    public ComponentFactory(Box sessionProvider, SupplierBase settingsProvider, Box mapProvider, SupplierBase metricsProvider, SupplierBase gfProvider) {
        this.variant = 0;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.mapProvider = mapProvider;
        this.metricsProvider = metricsProvider;
        this.gfProvider = gfProvider;
    }

    @Override
    public final Object create() {
        switch (this.variant) {
            case 0:
                SessionScope session = (SessionScope) this.sessionProvider.value;
                SettingsComponent settings = (SettingsComponent) this.settingsProvider.get();
                Map map = (Map) this.mapProvider.value;
                DisplayMetrics metrics = (DisplayMetrics) this.metricsProvider.get();
                SharedDependency shared = (SharedDependency) this.gfProvider.get();
                return new MapBackedComponent(session, settings, map, metrics, shared);
            default:
                SessionScope session1 = (SessionScope) this.sessionProvider.value;
                SettingsComponent settings1 = (SettingsComponent) this.settingsProvider.get();
                DisplayMetrics metrics1 = (DisplayMetrics) this.metricsProvider.get();
                // In this branch the box named mapProvider is cast to View, not Map.
                View view = (View) this.mapProvider.value;
                SharedDependency shared1 = (SharedDependency) this.gfProvider.get();
                return new ViewBackedComponent(session1, settings1, metrics1, view, shared1);
        }
    }
}
