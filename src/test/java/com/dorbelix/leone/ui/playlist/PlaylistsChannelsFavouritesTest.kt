/*
 * Drives the app under Robolectric from launch, through its bottom navigation, dialogs, lists and
 * toolbar, against a local TestServer that serves the playlist files. Each test calls start(),
 * then acts through helpers that click rows, dialogs and menu items. Checks read either the list
 * adapters on screen or the database, which is read on an IO thread. Downloads, database writes
 * and list diffs run on real background threads, so every action is followed by settle() and every
 * check polls through soon() instead of reading once. The database bindings are cleared before
 * each test and the activity counts reset after it.
 */
package com.dorbelix.leone.ui.playlist

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorbelix.leone.AppHost
import com.dorbelix.leone.R
import com.dorbelix.leone.TestServer
import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.data.entities.FavoriteChannelEntity
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.ui.MainActivity
import com.dorbelix.leone.ui.channel.ChannelFragment
import com.dorbelix.leone.ui.favorite_channel.FavoriteChannelsFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DataComponent
import unnamed.LifecycleOwnerHolder
import unnamed.PlayerPresets
import unnamed.TaggedHolder

/** The playlists, channels and favourites screens, used from the app's start as a user would. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsChannelsFavouritesTest {
    /**
     * One server serves the whole process, so each test puts its files under its own path prefix
     * (/p, /c, /f) and a path put by one test is not read by another.
     */
    private val server = TestServer.get()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    private lateinit var main: MainActivity

    @Before
    fun freshDatabase() {
        // The app-wide bindings live for the process; each test's app gets its own database.
        DataComponent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun processEnds() {
        // As when the process ends: the next app start counts its activities from none.
        LifecycleOwnerHolder.INSTANCE.apply { resumeCount = 0; startedCount = 0; pauseSent = true; stopSent = true }
    }

    private fun m3u(vararg channels: String) = channels.joinToString("\n", "#EXTM3U\n").toByteArray()

    /**
     * Must run first in every test, since host and main are lateinit and every helper reaches the
     * screens through main. The two-second settle lets the start screens hand over to
     * MainActivity, and the cast throws if another activity is on top.
     */
    private fun start() {
        host = AppHost.launch()
        host.settle(Duration.ofSeconds(2))
        main = host.current() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.playlistFragment
        settle()
    }

    /** Runs the main looper while the database, download and list-diff threads work in real time. */
    private fun settle() = repeat(5) {
        // Each of the five rounds runs 100 ms of looper time, then sleeps 50 ms of real time so
        // background threads can post their results for the next round to run; one settle sleeps
        // 250 ms in all.
        host.settle(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /** What read gives once it is not null and ok (or after about ten seconds). */
    private fun <T> soon(ok: (T) -> Boolean = { true }, read: () -> T?): T? {
        // Up to 60 tries with a settle between them, so a value that never comes costs at least 60
        // × 250 ms = 15 s of sleeping.
        repeat(60) {
            // A read that throws counts as not ready, so checks may touch views, adapters or
            // fragments that don't exist yet.
            val value = runCatching(read).getOrNull()
            if (value != null && ok(value)) return value
            settle()
        }
        // This last read is returned even when ok rejects it, so assertSoon reports the value last
        // seen rather than null.
        return runCatching(read).getOrNull()
    }

    private fun <T> assertSoon(expected: T, read: () -> T) = assertEquals(expected, soon({ it == expected }, read))

    private val nav get() = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

    private val shown get() = nav.childFragmentManager.primaryNavigationFragment!!

    private fun back() {
        main.onBackPressed()
        settle()
    }

    /**
     * Runs block on an IO thread and waits for its result, so the DAO calls in checks happen off
     * the main thread.
     */
    private fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }

    private val db get() = DataComponent.of(app).databaseProvider.get() as AppDatabase

    private fun grid(id: Int) = shown.requireView().findViewById<RecyclerView>(id)

    /**
     * Reads playlists (recyclerView) and channels (list) alike: playlist rows by playlistName,
     * everything else by ContentBean.name; any other item type throws, which soon treats as not
     * ready.
     */
    private fun names(id: Int) = (grid(id).adapter as ListAdapter<*, *>).currentList.map { if (it is Playlist) it.playlistName else (it as ContentBean).name }

    /**
     * Waits until the row is bound, because findViewHolderForAdapterPosition gives null for a
     * position not yet laid out; the !! fails only after soon gives up.
     */
    private fun row(id: Int, position: Int) = soon { grid(id).findViewHolderForAdapterPosition(position) }!!.itemView

    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    private fun addPlaylist(name: String, url: String) {
        shadowOf(main).clickMenuItem(R.id.action_add_playlist)
        (dialogView(R.id.enterPlaylistKey) as EditText).setText(name)
        (dialogView(R.id.enterPlaylistValue) as EditText).setText(url)
        dialogView(R.id.createButton).performClick()
        settle()
    }

    private fun open(position: Int) {
        row(R.id.recyclerView, position).performClick()
        settle()
    }

    /**
     * Returns the intent the click started, taken from the application's queue without settling;
     * nextStartedActivity removes it, so each tap reads its own intent.
     */
    private fun tap(position: Int) = row(R.id.list, position).performClick().let { shadowOf(app).nextStartedActivity }

    private fun star(position: Int) {
        row(R.id.list, position).findViewById<View>(R.id.star).performClick()
        settle()
    }

    @Test
    fun playlistsAddRenameReorderOpenDelete() {
        // Only TV's file is served: Radio's URL has no file on the server, yet Radio is still
        // listed and kept.
        server.put("/p/tv.m3u", 200, "audio/x-mpegurl", m3u("#EXTINF:-1,News", "http://s/news.m3u8", "#EXTINF:-1,Sport", "http://s/sport.m3u8"))
        start()
        addPlaylist("TV", server.url("/p/tv.m3u"))
        addPlaylist("Radio", server.url("/p/radio.m3u"))
        assertSoon(listOf("TV", "Radio")) { names(R.id.recyclerView) }

        row(R.id.recyclerView, 0).findViewById<View>(R.id.editPlaylist).performClick()
        (dialogView(R.id.enterPlaylistKey) as EditText).setText("TV 2")
        dialogView(R.id.createButton).performClick()
        settle()
        assertSoon(listOf("TV 2", "Radio")) { names(R.id.recyclerView) }

        // A drag of the first row onto the second, then the drop.
        val rows = grid(R.id.recyclerView)
        // TaggedHolder, made with the fragment, takes the drag calls: onMove moves row 0 onto row
        // 1, and clearView ends the drag as a drop does, after which the stored sortNum values
        // follow the new order.
        val drag = TaggedHolder(shown as PlaylistFragment)
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(0)!!, rows.findViewHolderForAdapterPosition(1)!!)
        settle()
        drag.clearView(rows, rows.findViewHolderForAdapterPosition(1)!!)
        settle()
        assertSoon(listOf("Radio" to 0, "TV 2" to 1)) { io { db.playlistDao().getAll() }.map { it.playlistName to it.sortNum } }

        open(1)
        assertTrue(soon({ it is ChannelFragment }) { shown } is ChannelFragment)
        assertSoon(listOf("News", "Sport")) { names(R.id.list) }
        back()

        // getFilePath looks up the cached download by the playlist's URL, and soon waits until it
        // is stored.
        val cached = File(soon { io { db.playlistDao().getFilePath(server.url("/p/tv.m3u")) } }!!)
        assertTrue(cached.exists())
        row(R.id.recyclerView, 1).findViewById<View>(R.id.editPlaylist).performClick()
        // Deleting goes through the edit dialog's delete button, then the positive button of the
        // AlertDialog it opens; the row, its database entry and the cached file all go.
        dialogView(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertSoon(listOf("Radio")) { names(R.id.recyclerView) }
        assertSoon(listOf("Radio" to 0)) { io { db.playlistDao().getAll() }.map { it.playlistName to it.sortNum } }
        assertFalse(cached.exists())
    }

    @Test
    fun channelsLoadSearchRefreshPlayAndStar() {
        // ua_default_key holds an index into PlayerPresets.userAgents as a string, so "2" makes
        // userAgents[2] the agent a new playlist is downloaded with; playlist_cache keeps the
        // downloaded text for later openings.
        app.getSharedPreferences("com.dorbelix.leone_preferences", 0).edit()
            .putString("ua_default_key", "2").putBoolean("playlist_cache", true).commit()
        val tv = server.url("/c/tv.m3u")
        val channels = arrayOf(
            "#EXTINF:-1,News", "#EXTVLCOPT:http-user-agent=NewsAgent", "http://s/news.m3u8",
            "#EXTINF:-1,Sport", "http://s/sport.m3u8|Referer=http://sport.example/",
            "#EXTINF:-1,Music", "http://s/music.m3u8"
        )
        server.put("/c/tv.m3u", 200, "audio/x-mpegurl", m3u(*channels))
        // Put without a content type; this playlist is parsed as a JSON list rather than as M3U.
        server.put("/c/list.json", """[{"name":"A","link":"http://s/a.mpd","drmScheme":"clearkey","drmLicense":"k:v"},{"name":"B","link":"http://s/b.m3u8"}]""")
        start()
        addPlaylist("TV", tv)
        addPlaylist("Json", server.url("/c/list.json"))

        open(0)
        assertSoon(listOf("News", "Sport", "Music")) { names(R.id.list) }
        // Downloaded with the playlist's user agent (the stored default when it was added).
        assertEquals(PlayerPresets.userAgents[2], server.requests.last()["User-Agent"]!![0])

        val search = main.findViewById<MaterialToolbar>(R.id.main_toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // With submit false the list filters as typed; "SPO" matches "Sport", so the match ignores
        // case.
        search.setQuery("SPO", false)
        settle()
        assertSoon(listOf("Sport")) { names(R.id.list) }
        val sport = tap(0)
        assertEquals("http://s/sport.m3u8", sport.dataString)
        // The pipe suffix becomes the referer extra, and the data URL keeps only the part before
        // the pipe.
        assertEquals("http://sport.example/", sport.getStringExtra("referer"))
        search.setQuery("", false)
        settle()
        assertEquals("NewsAgent", tap(0).getStringExtra("userAgent"))

        star(0)
        assertSoon(listOf(FavoriteChannelEntity("News", tv))) { io { db.favoriteChannelDao().getAll() } }

        // The cached text is shown until a refresh downloads the changed playlist.
        server.put("/c/tv.m3u", 200, "audio/x-mpegurl", m3u(*channels, "#EXTINF:-1,Kids", "http://s/kids.m3u8"))
        back()
        open(0)
        assertSoon(listOf("News", "Sport", "Music")) { names(R.id.list) }
        // SwipeRefreshLayout keeps its listener in the private mListener field, so the next line
        // reads it by reflection and calls onRefresh as a swipe would.
        val swipe = soon { shown.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe) }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        assertSoon(listOf("News", "Sport", "Music", "Kids")) { names(R.id.list) }

        back()
        // The JSON playlist: entry A's drmScheme and drmLicense become the drm_scheme and
        // drm_license_uri_byte extras.
        open(1)
        assertSoon(listOf("A", "B")) { names(R.id.list) }
        val a = tap(0)
        assertEquals("clearkey", a.getStringExtra("drm_scheme"))
        assertEquals("k:v", a.getStringExtra("drm_license_uri_byte"))
    }

    @Test
    fun favouritesListPlayUnstarAndOtherPlaylistUnaffected() {
        val a = server.url("/f/a.m3u")
        server.put("/f/a.m3u", 200, "audio/x-mpegurl", m3u("#EXTINF:-1,News", "http://a/news.m3u8", "#EXTINF:-1,Sport", "http://a/sport.m3u8", "#EXTINF:-1,Music", "http://a/music.m3u8"))
        server.put("/f/b.m3u", 200, "audio/x-mpegurl", m3u("#EXTINF:-1,News", "http://b/news.m3u8", "#EXTINF:-1,Other", "http://b/other.m3u8"))
        start()
        addPlaylist("A", a)
        val b = server.url("/f/b.m3u")
        addPlaylist("B", b)

        open(0)
        star(0)
        star(1)
        shadowOf(main).clickMenuItem(R.id.favorite)
        settle()
        assertTrue(soon({ it is FavoriteChannelsFragment }) { shown } is FavoriteChannelsFragment)
        assertSoon(listOf("News", "Sport")) { names(R.id.list) }
        assertEquals("http://a/news.m3u8", tap(0).dataString)
        // Tapping Sport's star on the favourites screen removes it from that list.
        star(1)
        assertSoon(listOf("News")) { names(R.id.list) }

        back()
        back()
        open(1)
        star(0) // B's News: A keeps its favourite of that name
        star(1)
        shadowOf(main).clickMenuItem(R.id.favorite)
        settle()
        // Opened from B's channels, the favourites screen lists only Other, though A's News is
        // still stored; the star tap on B's News left no entry for B.
        assertSoon(listOf("Other")) { names(R.id.list) }
        assertSoon(listOf(FavoriteChannelEntity("News", a), FavoriteChannelEntity("Other", b))) { io { db.favoriteChannelDao().getAll() } }
    }
}
