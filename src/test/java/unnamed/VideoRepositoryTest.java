/*
 * Fills a TestMediaStore with three videos in two folders, then checks that VideoRepository lists
 * videos and folders in the order the sort preferences give. Each sort() call writes the
 * preferences, and the next query reads them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.dorbelix.leone.TestMediaStore;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.MediaStoreVideo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRepositoryTest {
    private static final String DIR = "/storage/emulated/0/";
    private VideoRepository repository;

    @Before
    public void threeVideosInTwoFolders() {
        TestMediaStore store = TestMediaStore.install();
        // The expected orders trace with the first number as duration, the second as size and the
        // third as date modified.
        store.add(DIR + "Movies/b.mp4", 2000, 300, 100);
        store.add(DIR + "Movies/a.mp4", 3000, 100, 300);
        store.add(DIR + "DCIM/c.mp4", 1000, 200, 200);
        repository = new VideoRepository(RuntimeEnvironment.getApplication());
    }

    /** Stores the sort key (0 date modified, 1 name, 2 duration, 3 size) and order (0 descending, 1 ascending). */
    private static void sort(int key, int order) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dorbelix.leone_preferences", 0).edit()
                .putString("sortByVideos", String.valueOf(key)).putString("sortOrderVideos", String.valueOf(order)).commit();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (MediaStoreVideo video : repository.queryVideos()) {
            names.add(video.getDisplayName());
        }
        return names;
    }

    @Test
    public void videosFollowTheStoredSortKeyAndOrder() {
        // With no preference stored the newest come first: a (300), c (200), b (100) by the third
        // number.
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4"), names());
        sort(1, 1);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names());
        sort(2, 0);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names());
        sort(3, 1);
        // Size ascending: a (100), c (200), b (300).
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4"), names());
        sort(3, 0);
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names());
    }

    @Test
    public void foldersGroupByParentInTheOrderTheirFirstVideoComes() {
        // A folder's size is the sum of its videos' sizes, 300 + 100 = 400 for Movies, and its
        // video count comes last.
        MediaStoreFolder movies = new MediaStoreFolder(DIR + "Movies", "Movies", 400, 2);
        MediaStoreFolder camera = new MediaStoreFolder(DIR + "DCIM", "DCIM", 200, 1);
        assertEquals(Arrays.asList(movies, camera), repository.getFolders());
        sort(2, 1);
        // Duration ascending puts c (1000) first, so its folder, DCIM, comes first.
        assertEquals(Arrays.asList(camera, movies), repository.getFolders());
    }
}
