/*
 * Turns playlist text into a list of ContentBean entries, read either as a JSON array of beans or
 * as M3U lines. The M3U path walks the lines once and shares one ContentBean.Builder across them.
 * #EXTVLCOPT, #KODIPROP and #EXTHTTP lines set request and DRM options on it, #EXTINF sets name
 * and logo, and each stream URL line builds a bean from whatever has built up. parseJsonOrM3u
 * tries Gson first and passes the same text to parseM3u only when JSON parsing throws.
 */
package unnamed;

import android.os.Build;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.dorbelix.leone.model.ContentBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class PlaylistParser {
    /**
     * Null text raises IllegalArgumentException. Only lines matching the stream URL pattern add an
     * entry, so an #EXTINF with no link after it yields nothing, and the list is empty when no URL
     * line exists.
     */
    public static final ArrayList parseM3u(String playlist) {
        String link;
        ArrayList result = new ArrayList();
        ContentBean.Builder builder = new ContentBean.Builder();
        Iterable<String> lines = null;
        if (playlist != null) {
            lines = StringsKt.lines(playlist);
        }
        if (lines == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Set after an #EXTINF or link line, cleared after option lines
        boolean lastWasEntry = true;
        for (String line : lines) {
            if (!StringsKt.isBlank(line)) {
                // Each key found in an option line overwrites the builder's value, so the last
                // line carrying a key wins; if both referrer spellings appear, only the referrer
                // form is read.
                if (line.startsWith("#EXTVLCOPT")) {
                    if (StringsKt.contains(line, "user-agent", false)) {
                        builder.userAgent(PlaylistEntityMapper.extractGroup(line, ".*http-user-agent=(.+?)$"));
                    }
                    if (StringsKt.contains(line, "referrer", false)) {
                        builder.referer(PlaylistEntityMapper.extractGroup(line, ".*http-referrer=(.+?)$"));
                    } else if (StringsKt.contains(line, "referer", false)) {
                        builder.referer(PlaylistEntityMapper.extractGroup(line, ".*http-referer=(.+?)$"));
                    }
                    if (StringsKt.contains(line, "cookie", false)) {
                        builder.cookie(PlaylistEntityMapper.extractGroup(line, ".*http-cookie=\\\"?(.+?)\\\"?$"));
                    }
                    if (StringsKt.contains(line, "origin", false)) {
                        builder.origin(PlaylistEntityMapper.extractGroup(line, ".*http-origin=(.+?)$"));
                    }
                    if (StringsKt.contains(line, "drm-scheme", false)) {
                        String scheme = PlaylistEntityMapper.extractGroup(line, ".*http-drm-scheme=(.+?)$");
                        // The scheme text goes through toDrmScheme only when a value was captured;
                        // otherwise the scheme is set to null.
                        builder.drmScheme(scheme == null ? null : PlaylistEntityMapper.toDrmScheme(scheme));
                    }
                    if (StringsKt.contains(line, "drm-license", false)) {
                        builder.drmLicense(PlaylistEntityMapper.extractGroup(line, ".*http-drm-license=(.+?)$"));
                    }
                } else if (line.startsWith("#KODIPROP")) {
                    if (StringsKt.contains(line, "license_type", false)) {
                        String licenseType = PlaylistEntityMapper.extractGroup(line, ".*license_type=(.+?)$");
                        builder.drmScheme(licenseType == null ? null : PlaylistEntityMapper.toDrmScheme(licenseType));
                    }
                    if (StringsKt.contains(line, "license_key", false)) {
                        // The license key stops at the first '|', leaving the pipe text to the
                        // header handling below.
                        builder.drmLicense(PlaylistEntityMapper.findGroup(line, ".*license_key=([^|]+)"));
                    }
                    if (StringsKt.contains(line, "stream_headers", false)) {
                        Regex headerPattern = new Regex("stream_headers=([^=]+)=([^=]+)");
                        int length = line.length();
                        if (length < 0) {
                            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + length);
                        }
                        Sequence<MatchResult> matches = headerPattern.findAll(line, 0);
                        Function1<MatchResult, String> valueFunction = MatchResult::getValue;
                        // The header becomes every full match, prefix included, joined with
                        // commas; a line ending in stream_headers=a=b gives "stream_headers=a=b".
                        builder.header(SequencesKt.joinToString(SequencesKt.map(matches, valueFunction), ",", "", "", -1, "...", null));
                    }
                    if (StringsKt.contains(line, "|", false)) {
                        String pipeValue = PlaylistEntityMapper.findGroup(line, "\\|(.*?)$");
                        List parts = pipeValue != null ? StringsKt.split(pipeValue, new char[]{'='}, false, 0) : null;
                        String header = (parts == null || parts.size() != 2) ? null : "{\"" + parts.get(0) + "\":\"" + parts.get(1) + "\"}";
                        builder.header(header);
                    }
                } else if (line.startsWith("#EXTHTTP")) {
                    // Keeps the trimmed text after "#EXTHTTP:"; without that exact prefix the
                    // whole trimmed line becomes the header.
                    builder.header(StringsKt.trim(StringsKt.substringAfter(line, "#EXTHTTP:", line)).toString());
                } else {
                    if (line.startsWith("#EXTINF")) {
                        // A new builder starts only when the previous handled line was an #EXTINF
                        // or a link and the builder already has a name. Option lines just before
                        // an #EXTINF clear the flag, so they stay on the same builder and apply to
                        // this entry.
                        if (lastWasEntry) {
                            String name = builder.getName();
                            if (name != null && !StringsKt.isBlank(name)) {
                                builder.link("");
                                builder = new ContentBean.Builder();
                            }
                        }
                        // The title is the text after the last comma: "#EXTINF:-1
                        // tvg-logo="a.png",News HD" gives "News HD"; with no capture the name
                        // becomes null.
                        String title = PlaylistEntityMapper.extractGroup(line, ".*,(.+?)$");
                        String cleanName;
                        if (title == null) {
                            cleanName = null;
                        } else {
                            // HTML entities are decoded first, so "&amp;" becomes "&". Then "News
                            // ### HD" loses "###" and is trimmed, while a pair such as "==" stays.
                            String plain = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                                    : Html.fromHtml(title, null, null)).toString();
                            // Drop runs of three or more identical symbol characters
                            cleanName = StringsKt.trim(Pattern.compile("([~@#$%&<>{}();_=])(?:\\1{2,})").matcher(plain).replaceAll("")).toString();
                        }
                        builder.name(cleanName);
                        builder.logo(PlaylistEntityMapper.extractGroup(line, ".*tvg-logo=\"(.*?)\".*"));
                    } else {
                        if (!Pattern.compile("^(?:https?|rtmps?|rtsp)://(?:[a-zA-Z0-9.-]+|\\d{1,3}(?:\\.\\d{1,3}){3})(?::\\d+)?(?:[/?].*)?$").matcher(line).matches()) {
                            continue;
                        }
                        // The link is the part before the first '|'. Pipe suffixes carry
                        // user-agent, referer and origin (header names, in any case).
                        String linkPart = PlaylistEntityMapper.extractGroup(line, "(.+?)(\\|.*)?");
                        if (linkPart == null || (link = StringsKt.trim(linkPart).toString()) == null) {
                            link = StringsKt.trim(line).toString();
                        }
                        builder.link(link);
                        // Values already set by option lines take precedence; the pipe suffix is
                        // read only for fields still null.
                        String userAgent = builder.getUserAgent();
                        if (userAgent == null) {
                            userAgent = PlaylistEntityMapper.extractGroup(line, "(?i).*\\|user-agent=(.+?)(\\|.*)?");
                        }
                        builder.userAgent(userAgent);
                        String referer = builder.getReferer();
                        if (referer == null) {
                            referer = PlaylistEntityMapper.extractGroup(line, "(?i).*\\|referer=(.+?)(\\|.*)?");
                        }
                        builder.referer(referer);
                        String origin = builder.getOrigin();
                        if (origin == null) {
                            origin = PlaylistEntityMapper.extractGroup(line, "(?i).*\\|origin=(.+?)(\\|.*)?");
                        }
                        builder.origin(origin);
                        // The same builder stays in use after build(), so its fields remain set
                        // for later lines until an #EXTINF starts a new builder.
                        ContentBean bean = builder.build();
                        String.format("add\nname: %s\nlink: %s\nreferer: %s\nheader: %s\norigin: %s\ndrmScheme: %s\ndrmLicense: %s\nuserAgent: %s\ncookie: %s",
                                Arrays.copyOf(new Object[]{bean.getName(), bean.getLink(), bean.getReferer(),
                                        bean.getHeader(), bean.getOrigin(), bean.getDrmScheme(), bean.getDrmLicense(),
                                        bean.getUserAgent(), bean.getCookie()}, 9));
                        result.add(bean);
                    }
                    lastWasEntry = true;
                    continue;
                }
                // Only the three option-line kinds reach here, so the next #EXTINF keeps the
                // current builder.
                lastWasEntry = false;
            }
        }
        return result;
    }

    /**
     * Returns null for null or empty input and when both parsers throw, after printing the stack
     * trace. Errors are wrapped with ResultKt.createFailure so one instanceof Result.Failure check
     * picks the M3U fallback and the null return.
     */
    public static final List<ContentBean> parseJsonOrM3u(String content) {
        Object result;
        List list;
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            Gson converter = new Gson();
            Type type = TypeToken.getParameterized(List.class, ContentBean.class).getType();
            result = (List) converter.fromJson(content, TypeToken.get(type));
        } catch (Throwable jsonError) {
            result = ResultKt.createFailure(jsonError);
        }
        // Fall back to M3U parsing when the content is not a JSON list
        if (result instanceof Result.Failure) {
            try {
                result = parseM3u(content);
            } catch (Throwable m3uError) {
                result = ResultKt.createFailure(m3uError);
            }
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            error.printStackTrace();
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        list = (List) result;
        return list;
    }
}
