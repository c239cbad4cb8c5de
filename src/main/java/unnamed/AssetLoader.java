/*
 * Builds ad assets from JSON: image entries become asynchronous image results, HTML entries become
 * rendered content results, and static helpers parse colors and ping events. Two constructors fill
 * the same Object-typed fields, one choosing some defaults by bitmask and the other taking every
 * collaborator explicitly. loadImages calls loadImage once per chosen array entry and joins the
 * results on the background executor. loadImage chains the download, decode and wrapping steps
 * across the image engine's decode executor and the background executor. Both image methods, and
 * loadHtmlContent, write timing stamps into a timing bundle when the timing flag is on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AssetLoader {

    /**
     * Fields are typed Object so either constructor can store its own collaborator types; the
     * loading methods cast engine, options, renderer, context and backgroundExecutor back to
     * concrete types, so those casts must match what was stored.
     */
    public final Object analytics;

    public final Object backgroundExecutor;

    public final Object callback;

    public final Object context;

    public final Object defaultHandler;

    public final Object dispatcher;

    public final Object engine;

    public final Object factory;

    public final Object httpClient;

    public final Object imageCache;

    public final Object logger;

    public final Object observers;

    public final Object options;

    public final Object renderer;

    public final Object reporter;

    public final Object repository;

    public final Object scheduledExecutor;

    public final Object settings;

    public final Object storage;

    /**
     * In this constructor the dispatcher, background executor, default handler and reporter are
     * always fixed constants; only the factory and options arguments can be replaced by mask bits.
     */
    public AssetLoader(LoaderContext context, LoaderEngine engine, LoaderRepository repository, Resolver imageCache, LoaderHttpClient httpClient, LoaderSettings settings, LoaderRenderer renderer, Iterable observers, PlaylistItemBinding scheduledExecutor, LoaderLogger logger, LoaderAnalytics analytics, LoaderStorage storage, LoaderFactory factory, List list, int defaultsMask) {
        LoaderDispatcher defaultDispatcher = LoaderDispatcher.DEFAULT;
        LoaderDispatcher backgroundDispatcher = LoaderDispatcher.BACKGROUND;
        LoaderFactory resolvedFactory;
        // Bits in defaultsMask select default values for omitted arguments
        if ((65536 & defaultsMask) != 0) {
            // Bit 65536 set means the factory argument is ignored in favour of the shared default
            // factory.
            resolvedFactory = DefaultLoaderFactory.INSTANCE;
        } else {
            resolvedFactory = factory;
        }
        DefaultReporter defaultReporter = DefaultReporter.INSTANCE;
        this.context = context;
        this.engine = engine;
        this.dispatcher = defaultDispatcher;
        this.repository = repository;
        this.imageCache = imageCache;
        this.httpClient = httpClient;
        this.backgroundExecutor = backgroundDispatcher;
        this.settings = settings;
        this.renderer = renderer;
        this.observers = observers;
        this.scheduledExecutor = scheduledExecutor;
        this.defaultHandler = DefaultHandler.INSTANCE;
        this.logger = logger;
        this.analytics = analytics;
        this.storage = storage;
        this.factory = resolvedFactory;
        this.reporter = defaultReporter;
        // Bit 524288 set replaces list with a one-element list holding DefaultOption; otherwise
        // list is stored as given.
        this.options = (defaultsMask & 524288) != 0 ? Collections.singletonList(DefaultOption.INSTANCE) : list;
        // Created last, after every other field is assigned, because the callback is handed this
        // loader.
        this.callback = new LoaderCallback(this);
    }

    /**
     * Every collaborator is stored as passed, except settings, which is read from the holder's
     * settings field once, at construction.
     */
    public AssetLoader(Context context, ImageLoaderEngine engine, AdDispatcher dispatcher, AdRepository repository, ImageCacheStore imageCache, AdHttpClient httpClient, BackgroundExecutor backgroundExecutor, AdSettingsHolder settingsHolder, HtmlAssetRenderer renderer, AdObserverRegistry observers, ScheduledExecutorService scheduledExecutor, AdEventLogger logger, AdAnalytics analytics, AdStorage storage, AdDefaultHandler defaultHandler, AdViewFactory factory, AdReporter reporter, AdLoadTimings options, AdLoadCallback callback) {
        this.context = context;
        this.engine = engine;
        this.dispatcher = dispatcher;
        this.repository = repository;
        this.imageCache = imageCache;
        this.httpClient = httpClient;
        this.backgroundExecutor = backgroundExecutor;
        this.settings = settingsHolder.settings;
        this.renderer = renderer;
        this.observers = observers;
        this.scheduledExecutor = scheduledExecutor;
        this.logger = logger;
        this.analytics = analytics;
        this.storage = storage;
        this.defaultHandler = defaultHandler;
        this.factory = factory;
        this.reporter = reporter;
        this.options = options;
        this.callback = callback;
    }

    /**
     * Reads the object named str and packs three of its integers into an opaque RGB color int; a
     * missing object or member raises JSONException, which is turned into a null return.
     */
    public static Integer parseColor(String str, JSONObject jsonObject) {
        try {
            JSONObject jObj = jsonObject.getJSONObject(str);
            return Integer.valueOf(Color.rgb(jObj.getInt(""), jObj.getInt(""), jObj.getInt("")));
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Returns a PingEvent only when both reason and ping_url are present and non-empty; a null
     * object or a missing field gives null.
     */
    public static final PingEvent parsePingEvent(JSONObject jsonObject) {
        PingEvent pingEvent = null;
        if (jsonObject != null) {
            String reason = jsonObject.optString("reason");
            String key = jsonObject.optString("ping_url");
            if (!TextUtils.isEmpty(reason) && !TextUtils.isEmpty(key)) {
                pingEvent = new PingEvent(reason, key);
            }
        }
        return pingEvent;
    }

    /**
     * Returns CompletedResults.EMPTY for null input or when there is neither a url nor a fallback
     * map. Otherwise it returns either an immediate ImageAsset, when z is true or fallback values
     * were collected, or a download, decode and wrap chain. estimatedSize only picks the timing
     * stamp name, and 0 skips the stamp.
     */
    public AsyncResult loadImage(JSONObject jsonObject, boolean z, int estimatedSize) {
        AsyncResult asset;
        if (jsonObject == null) {
            AsyncResult errorAsset = CompletedResults.EMPTY;
            return errorAsset;
        }
        ConfigKey fallbackEnabledKey = Config.ASSET_FALLBACK_ENABLED;
        boolean enabled = ((Boolean) ConfigHolder.INSTANCE.flags.get(fallbackEnabledKey)).booleanValue();
        HashMap hashMap = null;
        // The fallback map is built only when the fallback flag is on and the JSON contains the
        // configured trigger key; the keys to copy come from a comma-separated config string.
        if (enabled && jsonObject.has((String) ConfigHolder.INSTANCE.flags.get(Config.ASSET_FALLBACK_TRIGGER_KEY))) {
            hashMap = new HashMap();
            // Copies the value of every configured key; keys missing from the JSON are skipped
            for (String str : ((String) ConfigHolder.INSTANCE.flags.get(Config.ASSET_FALLBACK_KEYS)).split(",")) {
                try {
                    hashMap.put(str, jsonObject.getString(str));
                } catch (JSONException unused) {
                }
            }
        }
        String urlRaw = jsonObject.optString("url");
        // A fallback map alone is enough to proceed, so an entry without a url can still produce
        // an asset.
        if (!TextUtils.isEmpty(urlRaw) || hashMap != null) {
            boolean enabled2 = ((Boolean) ConfigHolder.INSTANCE.flags.get(Config.TIMING_LOGGING_ENABLED)).booleanValue();
            if (enabled2 && estimatedSize != 0) {
                Bundle bundle = ((AdLoadTimings) options).timingBundle;
                String closeReasonName = EnumCodec.nameOf(estimatedSize);
                EnumCodec.putTimestamp(AdGlobals.INSTANCE.clock, bundle, closeReasonName);
            }
            // Missing fields default to scale 1.0, transparent, and -1 for width and height; an
            // entry with only a url and width 100 gives scale 1.0, width 100 and height -1.
            double optDouble = jsonObject.optDouble("scale", 1.0d);
            boolean isTransparent = jsonObject.optBoolean("is_transparent", true);
            int optInt = jsonObject.optInt("width", -1);
            int optInt2 = jsonObject.optInt("height", -1);
            if (z || hashMap != null) {
                // No download happens on this path; the asset carries the parsed url and the
                // fallback map, which is null when z alone chose this path.
                ImageAsset imageAsset = new ImageAsset(null, Uri.parse(urlRaw), optDouble, optInt, optInt2, hashMap);
                asset = AsyncChains.immediate(imageAsset);
            } else {
                ImageLoaderEngine imageEngine = (ImageLoaderEngine) engine;
                PendingImage pendingImage = new PendingImage();
                // The download runs as a background task that completes pendingImage. Decoding
                // then runs on the engine's decode executor, and wrapping into an ImageAsset runs
                // on the loader's background executor.
                BackgroundTasks.INSTANCE.submit(new ImageDownloadTask(urlRaw, pendingImage));
                Executor executor = imageEngine.decodeExecutor;
                TransformedResult decodedImage = AsyncChains.transform(pendingImage, new ImageDecodeFunction(imageEngine, optDouble, isTransparent), executor);
                Executor executor2 = (Executor) backgroundExecutor;
                TransformedResult imageAssetResult = AsyncChains.transform(decodedImage, new ImageAssetFunction(urlRaw, optDouble, optInt, optInt2), executor2);
                boolean z2 = jsonObject.optBoolean("require");
                // With require set, the result passes through DispatchFunction; without it, any
                // Exception from the chain is handed to FallbackFunction instead of propagating
                // unchanged.
                if (z2) {
                    asset = AsyncChains.transformAsync(imageAssetResult, new DispatchFunction(6, imageAssetResult), AdExecutors.DEFAULT);
                } else {
                    asset = AsyncChains.catching(imageAssetResult, Exception.class, new FallbackFunction(2), AdExecutors.DEFAULT);
                }
            }
            return asset;
        }
        AsyncResult errorAsset2 = CompletedResults.EMPTY;
        return errorAsset2;
    }

    /**
     * Missing base_url or html become empty strings and missing sizes become 0.
     */
    public ChainedResult loadHtmlContent(JSONObject html, RequestHandler requestHandler, ResponseHandler responseHandler, VisibilityProvider visibilityProvider, ViewAttacher viewAttacher) {
        AssetSize assetSize;
        String baseUrl = html.optString("base_url");
        String content = html.optString("html");
        int width = html.optInt("width", 0);
        int height = html.optInt("height", 0);
        // A size is applied if either dimension is non-zero, so width 300 with height 0 still
        // yields a sized AssetSize; only 0 by 0 uses AssetSize.empty().
        if (width != 0 || height != 0) {
            Context context = (Context) this.context;
            assetSize = new AssetSize(context, new AssetDimensions(width, height));
        } else {
            assetSize = AssetSize.empty();
        }
        HtmlAssetRenderer htmlRenderer = (HtmlAssetRenderer) renderer;
        boolean enabled = ((Boolean) ConfigHolder.INSTANCE.flags.get(Config.TIMING_LOGGING_ENABLED)).booleanValue();
        if (enabled) {
            Bundle bundle = htmlRenderer.timings.timingBundle;
            EnumCodec.putTimestamp(AdGlobals.INSTANCE.clock, bundle, "native-assets-loading-video-composition-start");
        }
        // Starting from an already completed result makes HtmlLoadFunction run on the renderer's
        // executor; the second step receives loadResult itself and runs on the default ad
        // executor.
        ChainedResult loadResult = AsyncChains.transformAsync(CompletedResults.EMPTY, new HtmlLoadFunction(htmlRenderer, assetSize, requestHandler, responseHandler, visibilityProvider, viewAttacher, baseUrl, content, 1), htmlRenderer.executor);
        ChainedResult finalResult = AsyncChains.transformAsync(loadResult, new HtmlResultFunction(loadResult, 1), AdExecutors.DEFAULT);
        return finalResult;
    }

    /**
     * Returns an immediate empty list for a null or empty array; otherwise it returns one
     * loadImage result per chosen entry, joined and collected on the background executor.
     */
    public AsyncResult loadImages(JSONArray jSONArray, boolean z, boolean z2, int estimatedSize) {
        AsyncResult result;
        if (jSONArray == null || jSONArray.length() <= 0) {
            result = AsyncChains.immediate(Collections.emptyList());
        } else {
            ArrayList arrayList = new ArrayList();
            // Only the first entry is loaded unless all entries are requested
            int length = z2 ? jSONArray.length() : 1;
            ConfigKey timingKey = Config.TIMING_LOGGING_ENABLED;
            boolean enabled = ((Boolean) ConfigHolder.INSTANCE.flags.get(timingKey)).booleanValue();
            // One timing stamp is written here for the whole batch.
            if (enabled) {
                Bundle bundle = ((AdLoadTimings) options).timingBundle;
                String closeReasonName = EnumCodec.nameOf(estimatedSize);
                EnumCodec.putTimestamp(AdGlobals.INSTANCE.clock, bundle, closeReasonName);
            }
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject item = jSONArray.optJSONObject(i2);
                // Each entry passes estimatedSize 0, so loadImage writes no stamp of its own; a
                // non-object entry comes back null from optJSONObject and yields
                // CompletedResults.EMPTY.
                arrayList.add(loadImage(item, z, 0));
            }
            CombinedResult combined = new CombinedResult(ResultLists.copyOf(arrayList), true);
            Executor executor = (Executor) backgroundExecutor;
            result = AsyncChains.transform(combined, TaskExecutor.COLLECT_RESULTS, executor);
        }
        return result;
    }
}
