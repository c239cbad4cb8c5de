/*
 * Exposes the app's persisted settings as static getters and setters backed by preference
 * delegates. Each delegate pairs a storage key with a default. Every accessor passes INSTANCE as
 * the owner, plus the property reference at a fixed index of delegatedProperties. getPreferences
 * opens the package's standard "_preferences" file, which needs ApplicationLoader.appContext set
 * before it is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbelix.leone.ApplicationLoader;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class AppPreferences implements SettingsHolder {
    /**
     * Accessors look entries up by position (0 darkTheme, 1 themeOrdinal, 2 uaDefaultKey, 4
     * customAgent, 8 videoIconIsVisible, 19 sortHistoryByNewestFirst and so on). Inserting or
     * removing a reference shifts every later index and pairs accessors with the wrong property.
     */
    public static final KProperty[] delegatedProperties;
    public static final AppPreferences INSTANCE;
    public static final IntPref darkTheme;
    public static final StringPref themeOrdinal;
    public static final IntPref uaDefaultKey;
    public static final StringPref uaDefaultValue;
    public static final StringDefaultPref customAgent;
    public static final StringPref drmDefault;
    public static final StringPref sortByVideos;
    public static final StringPref sortOrderVideos;
    public static final BoolPref videoIconIsVisible;
    public static final BoolPref hidePlaylistUri;
    public static final BoolPref hideChannelImage;
    public static final BoolPref playlistCache;
    public static final BoolPref autoPip;
    public static final BoolPref tunneling;
    public static final BoolPref skipSilence;
    public static final IntPref decoderPriority;
    public static final BoolPref decoderFallback;
    public static final StringPref resizeMode;
    public static final BoolPref fullScreenPlayer;
    public static final BoolPref sortHistoryByNewestFirst;
    public static final BoolPref frameRateCheck;

    static {
        AppPreferences instance;
        // INSTANCE is not assigned yet, so every reference gets a null receiver.
        MutablePropertyReference0Impl darkThemeReference = new MutablePropertyReference0Impl(
                instance = AppPreferences.INSTANCE, AppPreferences.class, "darkTheme", "getDarkTheme()I", 0);
        // One factory wraps every reference in the array, in declaration order, 21 entries in all.
        ReflectionFactory factory = new ReflectionFactory();
        delegatedProperties = new KProperty[]{factory.mutableProperty0(darkThemeReference),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "themeOrdinal", "getThemeOrdinal()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "uaDefaultKey", "getUaDefaultKey()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "uaDefaultValue", "getUaDefaultValue()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "customAgent", "getCustomAgent()Ljava/lang/String;",
                        0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "drmDefault", "getDrmDefault()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "sortByVideos", "getSortByVideos()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "sortOrderVideos", "getSortOrderVideos()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "videoIconIsVisible", "getVideoIconIsVisible()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "hidePlaylistUri", "getHidePlaylistUri()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "hideChannelImage", "getHideChannelImage()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "playlistCache", "getPlaylistCache()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "", "getAutoPIP()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "tunneling", "getTunneling()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "skipSilence", "getSkipSilence()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "decoderPriority", "getDecoderPriority()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "", "", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "resizeMode", "getResizeMode()I", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "fullScreenPlayer", "getFullScreenPlayer()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "sortHistoryByNewestFirst",
                        "getSortHistoryByNewestFirst()Z", 0)),
                factory.mutableProperty0(new MutablePropertyReference0Impl(instance, AppPreferences.class, "frameRateCheck", "getFrameRateCheck()Z", 0))};
        // The delegates are created after the reference array, so the array can be built before
        // any preference exists.
        INSTANCE = new AppPreferences();
        // Stored keys differ from field names in several places, such as dark_theme_extend here,
        // autoPiP and sort_history below. Renaming a key makes saved values unreadable and falls
        // back to the default.
        darkTheme = new IntPref(-1, "dark_theme_extend");
        themeOrdinal = new StringPref("theme_ordinal");
        uaDefaultKey = new IntPref(0, "ua_default_key");
        uaDefaultValue = new StringPref("ua_default_value");
        // With no saved user agent, the getter returns the empty default.
        customAgent = new StringDefaultPref("custom_user_agent", "");
        drmDefault = new StringPref("drm_default");
        sortByVideos = new StringPref("sortByVideos");
        sortOrderVideos = new StringPref("sortOrderVideos");
        // Only this flag and sort_history default to true; every other boolean starts false.
        videoIconIsVisible = new BoolPref("showVideos", true);
        hidePlaylistUri = new BoolPref("hide_playlist_uri", false);
        hideChannelImage = new BoolPref("hide_channel_image", false);
        playlistCache = new BoolPref("playlist_cache", false);
        autoPip = new BoolPref("autoPiP", false);
        tunneling = new BoolPref("tunneling", false);
        skipSilence = new BoolPref("skipSilence", false);
        // Decoder priority starts at 1 when nothing is saved.
        decoderPriority = new IntPref(1, "decoderPriority");
        decoderFallback = new BoolPref("decoderFallback", false);
        resizeMode = new StringPref("resizeMode");
        fullScreenPlayer = new BoolPref("fullScreenPlayer", false);
        sortHistoryByNewestFirst = new BoolPref("sort_history", true);
        frameRateCheck = new BoolPref("frameRateCheck", false);
    }

    /**
     * Reads through the reference at index 4, the customAgent entry.
     */
    public static final String getCustomAgent() {
        KProperty property = delegatedProperties[4];
        return customAgent.getValue(INSTANCE, property);
    }

    /**
     * Writes through index 1, the same reference that getThemeOrdinal reads.
     */
    public static final void setThemeOrdinal(int value) {
        KProperty property = delegatedProperties[1];
        themeOrdinal.setValue(INSTANCE, property, value);
    }

    /**
     * The int is written as text through the string delegate wrapped by the int preference, so it
     * must be stored and parsed as decimal digits, e.g. -1 becomes "-1".
     */
    public static final void setDarkTheme(int value) {
        KProperty property = delegatedProperties[0];
        ((StringDefaultPref) darkTheme.delegate).setValue(INSTANCE, property, String.valueOf(value));
    }

    /**
     * Reads index 19, the last-but-one reference; the value is kept under the key sort_history.
     */
    public static final boolean getSortHistoryByNewestFirst() {
        KProperty property = delegatedProperties[19];
        return sortHistoryByNewestFirst.getValue(INSTANCE, property);
    }

    /**
     * The delegate's value is unboxed from a Number, so any numeric type it returns becomes an
     * int.
     */
    public static final int getUaDefaultKey() {
        KProperty property = delegatedProperties[2];
        return ((Number) uaDefaultKey.getValue(INSTANCE, property)).intValue();
    }

    /**
     * Reads index 8, kept under the key showVideos and true when unset.
     */
    public static final boolean getVideoIconIsVisible() {
        KProperty property = delegatedProperties[8];
        return videoIconIsVisible.getValue(INSTANCE, property);
    }

    /**
     * Shares index 1 with setThemeOrdinal, so both use the same property.
     */
    public static final int getThemeOrdinal() {
        KProperty property = delegatedProperties[1];
        return themeOrdinal.getValue(INSTANCE, property);
    }

    /**
     * Writes index 6; there is no getter for it here.
     */
    public static final void setSortByVideos(int value) {
        KProperty property = delegatedProperties[6];
        sortByVideos.setValue(INSTANCE, property, value);
    }

    /**
     * Pairs with getUaDefaultKey, both on index 2.
     */
    public static final void setUaDefaultKey(int value) {
        KProperty property = delegatedProperties[2];
        // The number is kept as text through the wrapped string preference.
        ((StringDefaultPref) uaDefaultKey.delegate).setValue(INSTANCE, property, String.valueOf(value));
    }

    /**
     * Writes index 3 through the plain string preference.
     */
    public static final void setUaDefaultValue(int value) {
        KProperty property = delegatedProperties[3];
        uaDefaultValue.setValue(INSTANCE, property, value);
    }

    /** A tablet: its smallest side is 600 dp or more. */
    public static final boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Each call looks the file up again rather than caching it. MODE_PRIVATE keeps the file
     * readable only by this app.
     */
    public final SharedPreferences getPreferences() {
        return ApplicationLoader.appContext.getSharedPreferences(
                ApplicationLoader.appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
