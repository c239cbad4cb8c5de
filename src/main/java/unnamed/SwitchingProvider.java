package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorbelix.leone.data.db.AppDatabase;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Serves many bindings from one class. switchId picks the component that holder is cast to, and
 * caseIndex picks the binding. Any switchId other than 0 casts holder to ViewModelComponent, so a
 * mismatched pair fails with ClassCastException.
 */
public final class SwitchingProvider implements Provider<Object>
{
    public final int switchId;
    public final int caseIndex;
    public final Object holder;

    public SwitchingProvider(Object holder, int caseIndex, int switchId)
    {
        this.switchId = switchId;
        this.holder = holder;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object get()
    {
        // switchId picks the component, caseIndex the binding created from it
        switch (switchId) {

            case 0: {
                DataComponent app = (DataComponent) holder;
                switch (caseIndex) {
                    case 2: {
                        Retrofit r = (Retrofit) app.retrofitProvider.get();
                        return r.create(ContentApi.class);
                    }

                    case 3: {
                        OkHttpClient hc = (OkHttpClient) app.clientProvider.get();
                        // Retrofit accepts a base URL only when it ends in a slash.
                        return new Retrofit.Builder().client(hc).baseUrl("https://backend.example/")
                                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build())).build();
                    }

                    case 4: {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // Default timeouts; a failed call is tried up to three times.
                        builder.addInterceptor(new RetryInterceptor(3));
                        return builder.build();
                    }

                    case 5: {
                        // The migrations below chain every step from version 1 to 5. A later
                        // schema version needs another VersionMigration that continues the chain.
                        RoomDatabase.Builder<AppDatabase> b = Room.databaseBuilder(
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

                    default:
                        // Reached only when caseIndex has no binding for this component.
                        throw new AssertionError(caseIndex);
                }
            }

            default: {
                // Bindings here mix per-view-model pieces from vmc with app-wide ones such as the
                // database from the parent AppComponent.
                ViewModelComponent vmc = (ViewModelComponent) holder;
                DataComponent app = vmc.appComponent;
                switch (caseIndex) {
                    case 0: {
                        ContentLoader loader = vmc.loader();
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder delegate = new DatabaseHolder(db);
                        return new LoaderOwner(loader, delegate);
                    }

                    case 1: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder flag = new DatabaseHolder(db);
                        ContentLoader loader = vmc.loader();
                        return new AppViewModel(flag, loader);
                    }

                    case 2: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder holder = new DatabaseHolder(db);
                        return new StreamDao(holder);
                    }

                    case 4: {
                        Context ctx = app.appModule.context;
                        return new FolderMediaViewModel(new VideoRepository(ctx));
                    }

                    case 5: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder delegate = new DatabaseHolder(db);
                        return new PlaylistDao(delegate);
                    }

                    case 7: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder holder = new DatabaseHolder(db);
                        return new StreamViewModel(holder);
                    }

                    default:
                        // Reached only when caseIndex has no binding for the view-model component.
                        throw new AssertionError(caseIndex);
                }
            }
        }
    }
}
