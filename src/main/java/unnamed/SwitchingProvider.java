/*
 * Serves as one javax.inject.Provider type that builds many different dependencies. switchId
 * decides how holder is cast, and caseIndex decides which object is constructed. Every call to get
 * builds a new instance from the holder's providers and fields, with no caching in this class. The
 * HTTP client, Retrofit, the API proxy and the Room database come from the data component. View
 * models and DAOs come from the view-model component, which reaches the database through its
 * appComponent.
 */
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

public final class SwitchingProvider implements Provider<Object>
{
    public final int switchId;
    public final int caseIndex;
    /**
     * Cast to DataComponent when switchId is 0 and to ViewModelComponent otherwise, so a
     * mismatched holder throws ClassCastException on the first get.
     */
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

            // Only caseIndex 2 through 5 exist here; any other index, including 0 and 1, reaches
            // the AssertionError below.
            case 0: {
                DataComponent app = (DataComponent) holder;
                switch (caseIndex) {
                    case 2: {
                        Retrofit retrofit = (Retrofit) app.retrofitProvider.get();
                        // Retrofit generates a proxy implementing ContentApi, and its calls run
                        // through the Retrofit instance fetched from the holder's provider.
                        return retrofit.create(ContentApi.class);
                    }

                    case 3: {
                        // Uses the client from the holder's provider, so whatever is configured on
                        // that client applies to every request this Retrofit makes. The Moshi
                        // instance is built with no custom adapters.
                        OkHttpClient client = (OkHttpClient) app.clientProvider.get();
                        // Retrofit accepts a base URL only when it ends in a slash.
                        return new Retrofit.Builder().client(client).baseUrl("https://backend.example/")
                                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build())).build();
                    }

                    case 4: {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // Default timeouts; a failed call is tried up to three times.
                        builder.addInterceptor(new RetryInterceptor(3));
                        return builder.build();
                    }

                    case 5: {
                        // The third argument is the database file name; changing it would make
                        // Room open a different, empty database instead of the existing one.
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                                app.appModule.context,
                                AppDatabase.class,
                                "AppDB"
                        );
                        // Room consults these registered migrations when the on-disk schema
                        // version differs from the version AppDatabase declares; an upgrade with
                        // no matching migration fails when the database is opened.
                        builder.addMigrations(
                                new VersionMigration(1, 2, 0),
                                new VersionMigration(2, 3, 1),
                                new VersionMigration(3, 4, 2),
                                new VersionMigration(4, 5, 3)
                        );
                        return builder.build();
                    }

                    default:
                        throw new AssertionError(caseIndex);
                }
            }

            default: {
                // Bindings here mix per-view-model pieces from component with app-wide ones such as
                // the database from the parent AppComponent.
                ViewModelComponent component = (ViewModelComponent) holder;
                // Each database-backed binding below wraps the database from app.databaseProvider
                // in its own new DatabaseHolder, so no two returned objects share a holder.
                DataComponent app = component.appComponent;
                switch (caseIndex) {
                    case 0: {
                        ContentLoader loader = component.loader();
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder databaseHolder = new DatabaseHolder(db);
                        return new LoaderOwner(loader, databaseHolder);
                    }

                    case 1: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder databaseHolder = new DatabaseHolder(db);
                        ContentLoader loader = component.loader();
                        return new AppViewModel(databaseHolder, loader);
                    }

                    case 2: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder databaseHolder = new DatabaseHolder(db);
                        return new StreamDao(databaseHolder);
                    }

                    // Needs no database: the repository gets the context held by appModule.
                    case 4: {
                        Context context = app.appModule.context;
                        return new FolderMediaViewModel(new VideoRepository(context));
                    }

                    case 5: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder databaseHolder = new DatabaseHolder(db);
                        return new PlaylistDao(databaseHolder);
                    }

                    case 7: {
                        AppDatabase db = (AppDatabase) app.databaseProvider.get();
                        DatabaseHolder databaseHolder = new DatabaseHolder(db);
                        return new StreamViewModel(databaseHolder);
                    }

                    // Indices 3 and 6 are not handled and land here, as does any index outside 0
                    // to 7.
                    default:
                        throw new AssertionError(caseIndex);
                }
            }
        }
    }
}
