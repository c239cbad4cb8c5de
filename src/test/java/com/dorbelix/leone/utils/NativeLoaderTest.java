/*
 * Checks that NativeLoader returns the values written to the settings file named by the
 * LEONE_NATIVE_CONFIG environment variable, through the thonsi library loaded in the static block.
 */
package com.dorbelix.leone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric, so that thonsi is loaded in the same class loader as in the app's other tests
// (a JNI library can be loaded by one class loader only).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeLoaderTest {
    static {
        System.loadLibrary("thonsi"); // done by ApplicationLoader in the app
    }

    @Test
    public void readsValuesFromSettingsFile() throws Exception {
        // The file's bytes are saved first and written back in finally, so later tests see the
        // file as it was even when an assertion fails.
        byte[] settings = Files.readAllBytes(Paths.get(System.getenv("LEONE_NATIVE_CONFIG")));
        try {
            readValues();
        } finally {
            Files.write(Paths.get(System.getenv("LEONE_NATIVE_CONFIG")), settings);
        }
    }

    private void readValues() throws Exception {
        Files.write(Paths.get(System.getenv("LEONE_NATIVE_CONFIG")),
                "sample_content_url=http://127.0.0.1:8080/samples.json\ninterstitial_capping=3\n"
                        .getBytes(StandardCharsets.UTF_8));
        NativeLoader loader = new NativeLoader();
        assertEquals("http://127.0.0.1:8080/samples.json", loader.sampleContentLink());
        assertEquals(3, loader.interstitialCapping());
        // A key absent from the file gives null.
        assertNull(loader.inAppUpdateLink());

        // The same loader gives null and 0 after the file is emptied, so each call reads the file
        // at that moment rather than at construction.
        Files.write(Paths.get(System.getenv("LEONE_NATIVE_CONFIG")), new byte[0]);
        assertNull(loader.sampleContentLink());
        assertEquals(0, loader.interstitialCapping());
    }
}
