/*
 * Starts PlayerActivity from the intents other apps send, then checks the media items it built,
 * the headers the test server received, and the DRM callbacks the player set up. start() returns
 * once the server logs a new request, which means the player has begun loading. The DRM checks
 * read private fields of the player's media source factory by reflection and call its key request
 * callback directly instead of running a DRM session.
 */
package com.dorbelix.leone.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.TestServer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.TypedCallback;

/** The intents the player takes and the header and DRM rules it reads from them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Key ids and keys are written as 32 hex digits, which is 16 bytes each.
     */
    private static final String KID_1 = "00112233445566778899aabbccddeeff";
    private static final String KEY_1 = "ffeeddccbbaa99887766554433221100";
    private static final String KID_2 = "0102030405060708090a0b0c0d0e0f10";
    private static final String KEY_2 = "100f0e0d0c0b0a090807060504030201";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the player with the intent and returns it once the server has its first request. */
    private static PlayerActivity start(TestServer server, Intent intent) throws Exception {
        AppHost.installDevice();
        AppHost host = new AppHost();
        // Counting requests first means only a request made after this start ends the wait.
        int seen = server.requests.size();
        PlayerActivity activity = (PlayerActivity) host.start(intent);
        PlayingTest.settleUntil(host, () -> server.requests.size() > seen);
        return activity;
    }

    /** The headers of the last request that carried the user agent. */
    private static Map<String, List<String>> requestOf(TestServer server, String userAgent) {
        Map<String, List<String>> found = null;
        for (Map<String, List<String>> request : server.requests) {
            // Matches only a header holding exactly this one value. A later match overwrites an
            // earlier one, so the last such request is returned, or null if there is none.
            if (List.of(userAgent).equals(request.get("User-agent"))) {
                found = request;
            }
        }
        return found;
    }

    @Test
    public void pipeSuffixGivesHeadersAndLicenceServerAndExtrasMeetHeadersWhateverTheirCase() throws Exception {
        TestServer server = PlayingTest.serveMedia();
        String url = server.url("/media/clip.mp4");
        // The part after | carries header and DRM settings. The extras add more headers and key
        // request properties.
        Intent intent = new Intent("com.dorbelix.leone.action.VIEW",
                Uri.parse(url + "|Referer=http://pipe.example/&drmScheme=clearkey&drmLicense=http://127.0.0.1:38517/licence"))
                .setClass(app, PlayerActivity.class)
                .putExtra("userAgent", "Suffix/1.0")
                .putExtra("referer", "http://extra.example/")
                .putExtra("origin", "http://origin.example")
                .putExtra("cookie", "k=v")
                .putExtra("drm_key_request_properties", "{\"Cookie\":\"a=1\"}");
        PlayerActivity activity = start(server, intent);

        MediaItem.LocalConfiguration item = activity.player.getCurrentMediaItem().localConfiguration;
        // The item URI is the part before |, so the suffix never reaches the server as part of the
        // path.
        assertEquals(Uri.parse(url), item.uri);
        assertEquals(C.CLEARKEY_UUID, item.drmConfiguration.scheme);
        assertEquals(Uri.parse("http://127.0.0.1:38517/licence"), item.drmConfiguration.licenseUri);
        Map<String, List<String>> request = requestOf(server, "Suffix/1.0");
        // Referer from the pipe suffix wins over the referer extra. Cookie comes from
        // drm_key_request_properties rather than from the cookie extra.
        assertEquals(List.of("http://pipe.example/"), request.get("Referer"));
        assertEquals(List.of("http://origin.example"), request.get("Origin"));
        assertEquals(List.of("a=1"), request.get("Cookie"));
        // The DRM settings in the suffix are not sent as headers.
        assertFalse(request.containsKey("Drmlicense"));

        // the licence request carries the same user agent and headers
        server.put("/licence", "{}");
        int seen = server.requests.size();
        // Private fields are read in turn: the factory, its loader, the DRM provider, and then the
        // callback of the session manager the provider gives for this item.
        Object loader = field(field(activity.player, "mediaSourceFactory"), "delegateFactoryLoader");
        Object sessions = ((DrmSessionManagerProvider) field(loader, "drmSessionManagerProvider")).get(activity.player.getCurrentMediaItem());
        ((MediaDrmCallback) field(sessions, "callback")).executeKeyRequest(C.CLEARKEY_UUID, new ExoMediaDrm.KeyRequest(new byte[1], ""));
        // The first new request carrying a Content-type header is taken to be the licence request.
        Map<String, List<String>> licence = server.requests.stream().skip(seen)
                .filter(r -> r.containsKey("Content-type")).findFirst().get();
        assertEquals(List.of("Suffix/1.0"), licence.get("User-agent"));
        assertEquals(List.of("a=1"), licence.get("Cookie"));
        assertEquals(List.of("http://pipe.example/"), licence.get("Referer"));
    }

    @Test
    public void inlineKeysBecomeOneClearKeyResponseWithEveryKey() throws Exception {
        TestServer server = PlayingTest.serveMedia();
        Intent intent = new Intent("com.dorbelix.leone.action.VIEW", Uri.parse(server.url("/media/clip.mp4")
                + "|drmScheme=clearkey&drmLicense=" + KID_1 + ":" + KEY_1 + "," + KID_2 + ":" + KEY_2))
                .setClass(app, PlayerActivity.class);
        PlayerActivity activity = start(server, intent);

        // The licence here is a set of inline keys, not a URL, so the item has no licence URI.
        assertNull(activity.player.getCurrentMediaItem().localConfiguration.drmConfiguration.licenseUri);
        // the key response of the DRM sessions the player's media sources get
        Object loader = field(field(activity.player, "mediaSourceFactory"), "delegateFactoryLoader");
        // Here the provider is a TypedCallback, whose target is the session manager.
        Object sessions = ((TypedCallback) field(loader, "drmSessionManagerProvider")).target;
        // A null key request is passed, so the response is built from the inline keys alone.
        byte[] response = ((MediaDrmCallback) field(sessions, "callback")).executeKeyRequest(C.CLEARKEY_UUID, null);
        JSONObject json = new JSONObject(new String(response, StandardCharsets.UTF_8));
        // The response follows the ClearKey JSON Web Key set: a type, plus a keys array of objects
        // with kty "oct", kid and k in base64url.
        assertEquals("temporary", json.getString("type"));
        JSONArray keys = json.getJSONArray("keys");
        // Both pairs appear, in the order they were given after drmLicense.
        assertEquals(2, keys.length());
        assertEquals(base64Url(KID_2), keys.getJSONObject(1).getString("kid"));
        assertEquals(base64Url(KEY_2), keys.getJSONObject(1).getString("k"));
        assertEquals("oct", keys.getJSONObject(0).getString("kty"));
    }

    @Test
    public void listItemsTakeTheirOwnExtras() throws Exception {
        TestServer server = PlayingTest.serveMedia();
        // VIEW_LIST takes indexed extras, and each extra with suffix _N applies only to uri_N.
        Intent intent = new Intent("com.dorbelix.leone.action.VIEW_LIST")
                .setClass(app, PlayerActivity.class)
                .putExtra("uri_0", server.url("/media/hls/index.m3u8"))
                .putExtra("uri_1", server.url("/media/clip.mp4"))
                .putExtra("name_1", "Second")
                .putExtra("drm_scheme_1", "widevine")
                .putExtra("drm_license_uri_1", "https://licence.example/wv");
        PlayerActivity activity = start(server, intent);

        assertEquals(2, activity.player.getMediaItemCount());
        assertEquals(Uri.parse(server.url("/media/hls/index.m3u8")), activity.player.getMediaItemAt(0).localConfiguration.uri);
        // Item 0 has no DRM extras, so it gets no DRM configuration.
        assertNull(activity.player.getMediaItemAt(0).localConfiguration.drmConfiguration);
        MediaItem second = activity.player.getMediaItemAt(1);
        assertEquals("Second", second.mediaMetadata.title);
        assertEquals(C.WIDEVINE_UUID, second.localConfiguration.drmConfiguration.scheme);
        assertEquals(Uri.parse("https://licence.example/wv"), second.localConfiguration.drmConfiguration.licenseUri);
    }

    @Test
    public void otherAppsViewAndSendReachThePlayer() throws Exception {
        TestServer server = PlayingTest.serveMedia();
        String url = server.url("/media/clip.mp4");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/mp4").setPackage(app.getPackageName());
        // The shared text ends with a newline, which must not reach the item's URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url + "\n").setPackage(app.getPackageName());
        Intent shared = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.parse(url)).setPackage(app.getPackageName());
        for (Intent intent : new Intent[] {view, send, shared}) {
            // Resolving each intent through the manifest shows that all three land on
            // PlayerActivity.
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
            assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
            // Each intent gets a fresh host and a fresh activity.
            PlayerActivity activity = start(server, intent);
            assertEquals(Uri.parse(url), activity.player.getCurrentMediaItem().localConfiguration.uri);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String base64Url(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte takes two hex digits. parseInt gives 0 to 255 and the cast wraps larger
            // values, so "ff" gives -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // The encoding is URL-safe, unpadded and unwrapped, so 16 bytes become 22 characters, as
        // ClearKey JSON expects.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
