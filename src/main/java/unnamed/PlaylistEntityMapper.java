/*
 * Static text helpers for reading stream entries: regex group extraction and normalising DRM
 * scheme names to ones Media3's Util.getDrmUuid accepts. They also turn hex keys into base64url
 * text without padding. decodeBytes and encodeBytes chain: the hex key "0a1b" becomes the bytes
 * 0x0a, 0x1b and then the text "Chs".
 */
package unnamed;

import android.util.Base64;

import androidx.media3.common.util.Util;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text helpers for stream entries: regex fields, DRM scheme names and ClearKey key encoding. */
public final class PlaylistEntityMapper {
    /**
     * Private, so the class is never instantiated; all its members are static.
     */
    private PlaylistEntityMapper() {
    }

    /** Group 1 when the whole text matches the regex, else null (also for null text). */
    public static String extractGroup(String text, String regex) {
        // Only this helper accepts null text.
        if (text == null) {
            return null;
        }
        // The pattern is compiled on every call, and matches() needs the whole text to match: "a1"
        // with the regex (\d) gives null here, while findGroup gives "1".
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.matches() ? matcher.group(1) : null;
    }

    /** Group 1 of the first part of the text that matches the regex, else null. */
    public static String findGroup(String text, String regex) {
        // find() scans from the start and the first match wins: "a1b2" with (\d) gives "1".
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * A playlist's DRM scheme ("com.widevine.alpha", "org.w3.clearkey", "PlayReady") as widevine,
     * playready or clearkey; other text (a UUID) trimmed.
     */
    public static String toDrmScheme(String raw) {
        // Lowercasing with Locale.ROOT keeps the check independent of the device locale, so
        // "PlayReady" becomes "playready". The widevine test runs first, so text that contains two
        // names gives the earlier one in this chain.
        String scheme = raw.trim().toLowerCase(Locale.ROOT);
        // The fallback returns the trimmed original, not the lowercased copy, so a UUID keeps its
        // case.
        return scheme.contains("widevine") ? "widevine" : scheme.contains("playready") ? "playready" : scheme.contains("clearkey") ? "clearkey" : raw.trim();
    }

    /** The DRM UUID for "widevine", "playready", "clearkey" or a UUID string; null otherwise. */
    public static UUID parseScheme(String scheme) {
        // A null scheme returns null without calling Util.
        return scheme == null ? null : Util.getDrmUuid(scheme);
    }

    /** Bytes of a hex string such as "0a1b"; throws NumberFormatException on other text. */
    public static byte[] decodeBytes(String hex) {
        String text = hex.trim();
        // The length is checked after trimming, so "abc" is rejected here, while a non-hex pair
        // such as "zz" fails in parseInt below.
        if (text.length() % 2 != 0) {
            throw new NumberFormatException("Odd hex length: " + text);
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed in base 16 and narrowed to a byte, so "ff" (255) is stored as
            // -1.
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Base64url without padding, as ClearKey JSON key sets use. */
    public static String encodeBytes(byte[] bytes) {
        // URL_SAFE uses - and _ instead of + and /, NO_PADDING drops the trailing '=' and NO_WRAP
        // keeps the output on one line.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
