/*
 * Feeds PlaylistParser.parseJsonOrM3u an M3U text and a JSON array and compares the channels it
 * returns, showing which tag or field fills each ContentBean property.
 */
package unnamed

import com.dorbelix.leone.model.ContentBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistParserTest {
    @Test
    fun m3uTagsAndSuffixes() {
        // Cases covered: &amp; is unescaped and the name's trailing underscores dropped, and the
        // cookie loses its quotes. The #EXTVLCOPT referrer wins over the pipe's Referer, while
        // origin comes from the pipe. license_key splits at the pipe into the license URL and a
        // JSON header object. The udp entry gives no channel, and #EXTHTTP supplies the headers
        // JSON.
        val text = """
            #EXTM3U
            #EXTINF:-1 tvg-logo="http://l/a.png" group-title="G",News &amp; Weather___
            #EXTVLCOPT:http-user-agent=VLC/3
            #EXTVLCOPT:http-referrer=http://ref/
            #EXTVLCOPT:http-cookie="a=1"
            http://s/a.m3u8|Referer=http://ignored/|origin=http://o/
            #EXTINF:-1,Sport
            #KODIPROP:inputstream.adaptive.license_type=com.widevine.alpha
            #KODIPROP:inputstream.adaptive.license_key=https://lic/k|X-Token=abc
            https://s/b.mpd
            #EXTINF:-1,Radio
            udp://239.0.0.1:1234
            #EXTINF:-1,Movies
            #EXTHTTP:{"Authorization":"Bearer t"}
            rtmp://s/live|User-Agent=UA2|Referer=http://r2/
        """.trimIndent()
        assertEquals(
            listOf(
                ContentBean("News & Weather", "http://s/a.m3u8", "http://l/a.png", "VLC/3", "a=1", "http://ref/", "http://o/", null, null, null),
                ContentBean("Sport", "https://s/b.mpd", null, null, null, null, null, "widevine", "https://lic/k", "{\"X-Token\":\"abc\"}"),
                ContentBean("Movies", "rtmp://s/live", null, "UA2", null, "http://r2/", null, null, null, "{\"Authorization\":\"Bearer t\"}")
            ),
            PlaylistParser.parseJsonOrM3u(text)
        )
    }

    @Test
    fun jsonListOfChannels() {
        // Keys absent from an entry, such as B's userAgent and drm fields, become null.
        val text = """[{"name":"A","link":"http://a/1.m3u8","userAgent":"UA","drmScheme":"clearkey","drmLicense":"k:v"},{"name":"B","link":"http://b/2"}]"""
        assertEquals(
            listOf(
                ContentBean("A", "http://a/1.m3u8", null, "UA", null, null, null, "clearkey", "k:v", null),
                ContentBean("B", "http://b/2", null, null, null, null, null, null, null, null)
            ),
            PlaylistParser.parseJsonOrM3u(text)
        )
    }
}
