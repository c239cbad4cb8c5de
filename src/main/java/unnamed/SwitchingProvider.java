package unnamed;

import android.content.Context;

import com.dorbelix.leone.data.db.AppDatabase;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves many bindings from one class. switchId picks the component that holder is cast to, and
 * caseIndex picks the binding. Any switchId other than 0 casts holder to ViewModelComponent, so a
 * mismatched pair fails with ClassCastException.
 */
public final class SwitchingProvider implements ValueSupplier
{
    public final int switchId;
    public final int caseIndex;
    public final ComponentHolder holder;

    public SwitchingProvider(ComponentHolder holder, int caseIndex, int switchId)
    {
        this.switchId = switchId;
        this.holder = holder;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object get()
    {
        final int sw = this.switchId;
        final int idx = this.caseIndex;
        final ComponentHolder host = this.holder;

        // switchId picks the component, caseIndex the binding created from it
        switch (sw) {

            case 0: {
                AppComponent app = (AppComponent) host;
                switch (idx) {
                    case 0: {
                        // Wraps the BaseInterceptor taken from the app component's provider rather
                        // than a new one built here.
                        BaseInterceptor bi = (BaseInterceptor) app.interceptorProvider.get();
                        return new AuthInterceptor(bi);
                    }

                    case 1:
                        return new BaseInterceptor();

                    case 2: {
                        ApiClient r = (ApiClient) app.retrofitProvider.get();
                        return r.create(ApiService.class);
                    }

                    case 3: {
                        HttpClient hc = (HttpClient) app.clientProvider.get();
                        final List factories = new ArrayList<>();
                        final List adapterFactories = new ArrayList<>();
                        HttpUrlBuilder httpUrlBuilder = new HttpUrlBuilder(0);
                        // A base URL is accepted only when its last path segment is empty, meaning
                        // it ends in a slash. Without the slash, this binding throws
                        // IllegalArgumentException when it is built.
                        httpUrlBuilder.parse(null, "https://backend.example/");
                        HttpUrl url = httpUrlBuilder.build();
                        List<String> pathSegments = url.pathSegments;
                        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                            throw new IllegalArgumentException("baseUrl must end in /: " + url);
                        }

                        JsonMapper jm = new JsonMapper();
                        JsonMapperAdapter adapter = new JsonMapperAdapter(jm);
                        factories.add(new ConverterFactory(adapter));
                        // The callback executor and platform are static, so every ApiClient built
                        // here shares them.
                        final CallbackExecutor executor = PlatformHolder.callbackExecutor;
                        final Platform platform = PlatformHolder.platform;
                        // No extra call adapter factories are added here, so the list holds only
                        // the platform defaults.
                        List adapters = new ArrayList<>(adapterFactories);
                        List defaultAdapters = platform.defaultCallAdapterFactories(executor);
                        adapters.addAll(defaultAdapters);
                        List defaultConverters = platform.defaultConverterFactories();

                        // built-in converter first, then the added ones, then the platform defaults
                        List converters = new ArrayList<>(factories.size() + 1 + defaultConverters.size());
                        // Capacity above is exact: one built-in converter, plus the added
                        // factories, plus the platform defaults.
                        converters.add(new BuiltInConverter(0));
                        converters.addAll(factories);
                        converters.addAll(defaultConverters);

                        // Both lists are local and only reach ApiClient through these read-only
                        // views, so its factories cannot change later.
                        List unmodifiableConverters = DesugarCollections.unmodifiableList(converters);
                        List unmodifiableAdapters = DesugarCollections.unmodifiableList(adapters);
                        defaultAdapters.size();

                        return new ApiClient(hc, url, unmodifiableConverters, unmodifiableAdapters, executor);
                    }

                    case 4: {
                        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                        HttpClientBuilder builder = new HttpClientBuilder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // All three timeouts get the same default value.
                        builder.connectTimeout = Defaults.defaultTimeout();
                        builder.readTimeout = Defaults.defaultTimeout();
                        builder.writeTimeout = Defaults.defaultTimeout();
                        // Interceptors are kept in the order added: the header interceptor first,
                        // then the retry interceptor.
                        builder.interceptors.add(headerInterceptor);
                        builder.interceptors.add(new RetryInterceptor(3));
                        return new HttpClient(builder);
                    }

                    case 5: {
                        // The migrations below chain every step from version 1 to 5. A later
                        // schema version needs another VersionMigration that continues the chain.
                        RoomBuilder b = SqlAdapter.databaseBuilder(
                                app.appModule.context,
                                AppDatabase.class,
                                "AppDB"
                        );
                        b.addMigrations(
                                new VersionMigration(1, 2, 0),
                                new VersionMigration(2, 3, 1),
                                new VersionMigration(3, 4, 2),
                                new VersionMigration(4, 5, 3)
                        );
                        return b.build();
                    }

                    case 6: {
                        // ListingApi, StreamApi and ApiService are all created from the same
                        // ApiClient provider.
                        ApiClient r = (ApiClient) app.retrofitProvider.get();
                        return r.create(ListingApi.class);
                    }

                    case 7: {
                        ApiClient r = (ApiClient) app.retrofitProvider.get();
                        return r.create(StreamApi.class);
                    }

                    default:
                        // Reached only when caseIndex has no binding for this component.
                        throw new AssertionError(idx);
                }
            }

            default: {
                // Bindings here mix per-view-model pieces from vmc with app-wide ones such as the
                // database from the parent AppComponent.
                ViewModelComponent vmc = (ViewModelComponent) host;
                AppComponent app = vmc.appComponent;
                switch (idx) {
                    case 0: {
                        ContentLoader loader = vmc.loader();
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        ObjectDelegateAdapter delegate = new ObjectDelegateAdapter(db);
                        return new LoaderOwner(loader, delegate);
                    }

                    case 1: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        AdFlag flag = new AdFlag(db);
                        ContentLoader loader = vmc.loader();
                        return new AppViewModel(flag, loader);
                    }

                    case 2: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder holder = new DatabaseHolder(db);
                        return new StreamDao(holder);
                    }

                    case 3: {
                        ListingApi api = (ListingApi) app.apiProvider.get();
                        AuthInterceptor authInterceptor = (AuthInterceptor) app.authProvider.get();
                        RepositoryArgs repoArgs = new RepositoryArgs(api, authInterceptor);
                        return new ListingRepository(repoArgs);
                    }

                    case 4: {
                        Context ctx = app.appModule.context;
                        IntPref intPref = new IntPref(ctx, 18);
                        return new PrefsRepository(intPref);
                    }

                    case 5: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        ObjectDelegateAdapter delegate = new ObjectDelegateAdapter(db);
                        return new PlaylistDao(delegate);
                    }

                    case 6: {
                        StreamApi searchApi = (StreamApi) app.searchApiProvider.get();
                        AuthInterceptor auth = (AuthInterceptor) app.authProvider.get();
                        RepositoryArgs repoArgs = new RepositoryArgs(searchApi, auth);
                        return new StreamRepository(repoArgs);
                    }

                    case 7: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder holder = new DatabaseHolder(db);
                        return new StreamViewModel(holder);
                    }

                    default:
                        // Reached only when caseIndex has no binding for the view-model component.
                        throw new AssertionError(idx);
                }
            }
        }
    }
}
