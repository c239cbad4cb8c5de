/*
 * Shows a crash report and offers two buttons, each wired to a CrashClickListener. The report
 * combines a fixed app version, device build details and a stack trace from the launching intent's
 * "NSPlayerTrace" extra. onCreate first runs setUpComponents, which calls super.onCreate and
 * fetches a retained holder from the ViewModel store. It then inflates and binds the layout.
 * addReportExtras fills an outgoing intent with a subject, a remotely configured contact address
 * and the same report text. onDestroy clears the holder's extras.
 */
package com.dorbelix.leone.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbelix.leone.R;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;
import java.util.Objects;

import androidx.activity.ComponentActivity;
import androidx.core.os.ConfigurationCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.ActivityEntryPoint;
import unnamed.ActivityEntryPoint.Factories;
import unnamed.ConfigRepository;
import unnamed.BaseActivity;
import unnamed.ComponentContext;
import unnamed.ComponentManager;
import unnamed.ContextAvailableCallback;
import unnamed.CrashClickListener;
import unnamed.EntryPointLookup;
import unnamed.HostActivity;
import unnamed.InjectingViewModelFactory;
import unnamed.LifecycleScopeProvider;
import unnamed.ModelProvider;
import unnamed.RetainedComponentFactory;
import unnamed.RetainedComponentViewModel;
import unnamed.SavedStateHolder;
import unnamed.ViewGroupBinding;
import unnamed.ViewModelFactoryParts;
import unnamed.ViewModelKeys;

public class CrashReportActivity extends BaseActivity implements HostActivity {

    /**
     * Assigned in setUpComponents; onDestroy reads it to reset the holder's extras, and it stays
     * null if setup never ran.
     */
    public SavedStateHolder extrasHolder;

    public CrashReportActivity() {
        // Injects dependencies once a context is available
        addOnContextAvailableListener(new ContextAvailableCallback(this, 1));
    }

    /**
     * Volatile, so a manager published inside the lock by componentManager is fully visible to
     * threads that read it without locking.
     */
    public volatile ComponentManager manager;
    public final Object managerLock = new Object();
    public boolean injected = false;

    public ViewGroupBinding binding;
    /**
     * Read by addReportExtras, so it must be assigned before that method runs or the lookup throws
     * a NullPointerException.
     */
    public ConfigRepository configRepository;

    /**
     * Null or empty input yields "". Only the first character changes, and text is returned
     * unchanged when that character is already uppercase, e.g. "pixel 7" becomes "Pixel 7".
     */
    public static String capitalize(final String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        }
        return Character.toUpperCase(first) + text.substring(1);
    }

    /**
     * If the extra is absent, StringBuilder.append(String) writes the literal "null" as the trace.
     */
    public static String buildReport(Intent intent) {
        final StringBuilder builder = new StringBuilder();
        builder.append("Build version: ");
        var versionName = String.format(
                Locale.getDefault(),
                "%s (%d)",
                "7.7",
                Integer.valueOf(77)
        );

        builder.append(versionName);

        builder.append(" \nDevice: ");
        var manufacturer = Build.MANUFACTURER;
        var model = Build.MODEL;
        // When the model already begins with the manufacturer, only the capitalized model is used,
        // avoiding "Google Google Pixel". Otherwise "google" and "Pixel 7" give "Google Pixel 7",
        // and the model is not capitalized.
        var deviceName = model.startsWith(manufacturer) ? capitalize(model) : capitalize(manufacturer) + " " + model;
        builder.append(deviceName);
        builder.append(" \n");
        builder.append("Fingerprint: ");
        var fingerprint =
                Build.BRAND
                        + "/"
                        + Build.PRODUCT
                        + "/"
                        + Build.DEVICE
                        + ":"
                        + Build.VERSION.RELEASE
                        + "/"
                        + Build.ID
                        + "/"
                        + Build.VERSION.INCREMENTAL
                        + ":"
                        + Build.TYPE
                        + "/"
                        + Build.TAGS;
        builder.append(fingerprint);
        builder.append(" \n \nSDK: ");

        var sdkVer = Build.VERSION.SDK_INT;
        builder.append(sdkVer);
        builder.append(" \n \nStack trace:  \n");

        var stackTrace = intent.getStringExtra("NSPlayerTrace");
        builder.append(stackTrace);

        return builder.toString();

    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
     * inside the lock stops two threads from each building a manager.
     */
    public final ComponentManager componentManager() {
        if (manager == null) {
            synchronized (managerLock) {
                if (manager == null) {
                    manager = new ComponentManager(this, 0);
                }
            }
        }
        return manager;
    }

    /**
     * The subject reads like "<app name> 7.7(Android en_US-14-<manufacturer>)". The body is built
     * from this activity's own launching intent, not from the intent passed in.
     */
    public final void addReportExtras(final Intent intent) {
        final var locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        final var subject = getString(R.string.app_name) + " 7.7(Android " + locale.getLanguage() + "_" + locale.getCountry() + "-" + Build.VERSION.RELEASE + "-" + Build.MANUFACTURER + ")";
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        var email = configRepository.remoteConfig.parameterHandler.getString("contact_email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        intent.putExtra(Intent.EXTRA_TEXT, buildReport(getIntent()));

    }

    public final void setUpComponents(final Bundle savedInstanceState) {
        // Runs the superclass onCreate here, so this method must be the first step of onCreate and
        // must not be called separately.
        super.onCreate(savedInstanceState);
        var retained = (ComponentManager) componentManager().parent;
        ComponentActivity host = retained.activity;
        var context = (ComponentContext) retained.parent;
        var factory = new RetainedComponentFactory(0, context);
        ViewModelStore store = host.getViewModelStore();
        CreationExtras extras = host.getDefaultViewModelCreationExtras();
        var provider = new ModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(RetainedComponentViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin reflection returns no qualified name for local or anonymous classes, and the
        // store key needs one.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default prefix plus the class name, so each call within the same store
        // returns the one retained instance.
        SavedStateHolder holder = ((RetainedComponentViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).stateHolder;
        extrasHolder = holder;
        // Extras are filled only when empty; onDestroy sets them back to null, so each new
        // activity instance supplies its current extras.
        if (holder.extras == null) {
            CreationExtras currentExtras = getDefaultViewModelCreationExtras();
            LifecycleScopeProvider.checkState(holder.componentActivity,
                    "setExtras should only be called for an Activity that extends ComponentActivity");
            holder.extras = currentExtras;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setUpComponents(savedInstanceState);
        // Inflated with no parent; setContentView attaches it after all three child views are
        // found.
        View view = getLayoutInflater().inflate(R.layout.activity_crash, null, false);
        // id tracks the view currently being looked up, so the exception names the first one
        // missing.
        int id = R.id.join_tg;
        MaterialButton joinTelegramButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.join_tg);
        if (joinTelegramButton != null) {
            id = R.id.send_logs;
            MaterialButton sendLogsButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.send_logs);
            if (sendLogsButton != null) {
                id = R.id.textView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                if (textView != null) {
                    binding = new ViewGroupBinding((FrameLayout) view, joinTelegramButton, sendLogsButton, textView, 3);
                    setContentView(view);
                    ((TextView) binding.third).setText(buildReport(getIntent()));
                    binding.second.setOnClickListener(new CrashClickListener(this, 0));
                    binding.first.setOnClickListener(new CrashClickListener(this, 1));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHolder holder = extrasHolder;
        if (holder != null) {
            // The holder outlives this activity, so clearing its extras stops it from keeping this
            // activity's creation extras.
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() { return componentManager().componentInstance(); }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        ActivityEntryPoint entryPoint =
                EntryPointLookup.lookup(ActivityEntryPoint.class, this);
        Factories factories = entryPoint.internalFactoryFactory();

        return new InjectingViewModelFactory((ViewModelKeys) factories.keys, Objects.requireNonNull(factory), (ViewModelFactoryParts) factories.builder);
    }

}
