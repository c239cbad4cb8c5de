/*
 * Static builders of the player's Media3 data-source and extractor factories; the private
 * constructor keeps the class from being created.
 */
package unnamed;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.Map;

/** Data and extractor factories of the player. */
public final class SourceFactories {
    private SourceFactories() {
    }

    /**
     * Reads local files and content URIs as well as http(s); every http request carries the user
     * agent and the headers, and may be redirected between http and https.
     */
    public static DataSource.Factory createHttpDataSourceFactory(Context context, String userAgent,
            Map<String, String> headers) {
        // The user agent and headers are set once on the factory, so every http data source it
        // creates sends them. Media3 turns cross-protocol redirects off by default; enabling them
        // lets an http address redirect to https and back.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(headers)
                .setAllowCrossProtocolRedirects(true);
        // DefaultDataSource chooses a source from the URI scheme and hands only http(s) addresses
        // to httpFactory.
        return new DefaultDataSource.Factory(context, httpFactory);
    }

    /**
     * A new DefaultExtractorsFactory with default settings on every call.
     */
    public static ExtractorsFactory createExtractorsFactory() {
        return new DefaultExtractorsFactory();
    }
}
