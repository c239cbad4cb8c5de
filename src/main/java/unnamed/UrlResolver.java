/*
 * Turns an ad link into the final URL in fixed steps. First the request context may decorate the
 * link or append parameters to it. If an ad id is available, it either replaces a configured
 * placeholder or is added as the fbs_aeid query parameter. The result comes back as a completed
 * task unless a configured long value is in range, in which case a task chain with RetryFunction
 * handlers is built on the context's scope. The class also holds ConfigFlag constants, helper
 * singletons, and a check that fires a callback for the "sc" extra.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Deals with working out what URL to use and making any required
 * customizations to it, such as appending parameters and the ad id.
 */
public abstract class UrlResolver {
    /**
     * The flags use ids 0 to 19 plus 25.
     */
    public static final ConfigFlag KEY_12 = new ConfigFlag(12);
    public static final ConfigFlag KEY_13 = new ConfigFlag(13);
    public static final ConfigFlag KEY_14 = new ConfigFlag(14);
    public static final ConfigFlag KEY_15 = new ConfigFlag(15);
    public static final ConfigFlag KEY_16 = new ConfigFlag(16);
    public static final ConfigFlag KEY_17 = new ConfigFlag(17);
    public static final Helper HELPER = new Helper();
    public static final ConfigFlag KEY_25 = new ConfigFlag(25);
    public static final DefaultHelper DEFAULT_HELPER = new DefaultHelper();
    public static final ExtraHelper EXTRA_HELPER = new ExtraHelper();
    public static final ConfigFlag KEY_18 = new ConfigFlag(18);
    public static final ConfigFlag KEY_19 = new ConfigFlag(19);
    public static final ConfigFlag KEY_0 = new ConfigFlag(0);
    public static final ConfigFlag KEY_1 = new ConfigFlag(1);
    public static final ConfigFlag KEY_2 = new ConfigFlag(2);
    public static final ConfigFlag KEY_3 = new ConfigFlag(3);
    public static final ConfigFlag KEY_4 = new ConfigFlag(4);
    public static final ConfigFlag KEY_5 = new ConfigFlag(5);
    public static final ConfigFlag KEY_6 = new ConfigFlag(6);
    public static final ConfigFlag KEY_7 = new ConfigFlag(7);
    public static final ConfigFlag KEY_8 = new ConfigFlag(8);
    public static final ConfigFlag KEY_9 = new ConfigFlag(9);
    public static final ConfigFlag KEY_10 = new ConfigFlag(10);
    public static final ConfigFlag KEY_11 = new ConfigFlag(11);

    /**
     * Returns the URL to use, based on various information.
     */
    public static AdNetworkTask resolveUrl(AdRequestContext context, String link) {
        // Parsed once. Later steps change this Uri, and the string is rebuilt from it.
        Uri uri = Uri.parse(link);

        try {
            // append parameters to the URL
            ParamAppender paramAppender = context.getParamAppender();
            UrlDecorator urlDecorator = context.getUrlDecorator();

            // The decorator is used only when the flag is on and a decorator exists, and canAppend
            // still gates it. With the flag on but no decorator, control falls to the appender.
            if ((Boolean) ConfigHolder.INSTANCE.config.get(Config.APPEND_PARAMS_ENABLED) && urlDecorator != null) {
                if (paramAppender != null && paramAppender.canAppend(uri))
                    uri = urlDecorator.decorate(uri, context.getContext(), context.getAdId(), context.getAdType());
            } else {
                if (paramAppender != null && paramAppender.canAppend(uri))
                {
                    uri = paramAppender.append(uri, context.getContext(), context.getAdId(), context.getAdType());

                }

            }
        } catch (AppendParamException e) {
            // The URL keeps whatever it had before the failure, so the link goes on without the
            // appended parameters.
            LaunchHelper.warn("Unable to append parameter to URL: " + link);
        }

        // With no response the map stays empty, so extras.get("_ac") yields null instead of
        // throwing.
        Map extras = new HashMap<>();
        if (context.getResponse() != null) {
            extras = context.getResponse().extras;
        }

        Context ctx = context.getContext();

        AdIdHelper adIdHelper = AdGlobals.INSTANCE.adIdHelper;
        // When ad ids are disabled or none is available, the link is just the possibly decorated
        // uri.
        if (!adIdHelper.isEnabled(ctx)) {
            link = uri.toString();
        } else {
            String adId = adIdHelper.getAdId(ctx);

            if (adId == null) {
                link = uri.toString();

            } else {


                String key = (String) ConfigHolder.INSTANCE.config.get(Config.AD_ID_PARAM_KEY);
                link = uri.toString();

                // Placeholder replacement takes precedence. fbs_aeid is added only when that
                // branch does not apply, its flag is on, and the URL has no non-empty fbs_aeid
                // already.
                if ((Boolean) ConfigHolder.INSTANCE.config.get(Config.AD_ID_REPLACE_ENABLED) && link.contains(key)) {
                    // if the URL contains the configured key, replace it with the ad id
                    adIdHelper.appendParam(ctx, "_ac", adId, AdIdHelper.parse((Map) extras.get("_ac")));
                    link = UrlUtils.prepareUrl(ctx, link).replace(key, adId);

                } else if (TextUtils.isEmpty(uri.getQueryParameter("fbs_aeid")) && (Boolean) ConfigHolder.INSTANCE.config.get(Config.FBS_AEID_ENABLED)) {
                    // otherwise, add the fbs_aeid parameter
                    link = UrlUtils.appendQueryParameter(UrlUtils.prepareUrl(ctx, link), "fbs_aeid", adId).toString();
                    // Here the URL is built before appendParam runs, the reverse of the
                    // placeholder branch.
                    adIdHelper.appendParam(ctx, "_ac", adId, AdIdHelper.parse((Map) extras.get("_ac")));
                }
            }
        }

        long delayMillis = (Long) ConfigLong.INSTANCE.value();
        // Only values in (0, 253830000] build the chain. For example, 0 or 300000000 return the
        // link directly through just.
        if (delayMillis <= 0 || delayMillis > 253_830_000)
            return TaskChains.just(link);

        TaskFactory tf = TaskFactory.create(context.getScope());
        // Built from the inside out. A Throwable handler is attached to the factory, map applies
        // RetryFunction(0, link), then RetryFunction(1, link) is attached for Throwable, all on
        // the IO executor.
        return TaskChains.attach(TaskChains.map(TaskChains.attach(tf, Throwable.class, TaskExecutor.INSTANCE, AppExecutors.IO), new RetryFunction(0, link), AppExecutors.IO), Throwable.class, new RetryFunction(1, link), AppExecutors.IO);
    }

    /**
     * Notifies the callback when enabled and the "sc" extra is "1".
     */
    public static void notifyScFlag(Map extras, Callback handler) {
        // The flag is checked first, and containsKey runs before get. The value must be exactly
        // "1", and a non-String value makes the cast throw.
        if ((Boolean) ConfigHolder.INSTANCE.config.get(Config.SC_FLAG_ENABLED) && extras.containsKey("sc") && ((String) extras.get("sc")).equals("1")) {
            // A null handler makes this a no-op.
            if (handler != null) {
                handler.onComplete();
            }
        }
    }
}
