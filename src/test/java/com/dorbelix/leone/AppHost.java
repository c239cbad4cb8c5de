/*
 * Drives the app under Robolectric the way the system would. launch() fakes the device's decoders
 * and picture-in-picture support, then builds and resumes the launcher activity. Every activity
 * started goes into one controller list that is only ever added to. settle() advances the main
 * looper in 100 ms steps, starts each activity the app asked for in the meantime after pausing and
 * stopping the others, and closes those that have finished. current() reads the same list from its
 * end to find the top activity, while fragments() and screenshot() only read an activity's state.
 */
package com.dorbelix.leone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The host's part of running the app in Robolectric, as Android would: it starts the launcher
 * activity of the manifest, creates each activity the app starts, and runs the main looper.
 */
public final class AppHost {
    /**
     * Controllers in start order. Finished and destroyed ones stay in the list, so current() and
     * settle() check isFinishing() rather than membership.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public static AppHost launch() {
        // The decoders go in before the activity is built, so the player finds them on its first
        // lookup.
        installDevice();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher entry resolves to an intent with its component set, which start() needs; a
        // manifest without a launcher gives null here, and start() then fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppHost host = new AppHost();
        host.start(launch);
        return host;
    }

    /**
     * The device's H.264 and AAC decoders and its picture-in-picture feature. Robolectric has no
     * decoders: these pass the samples through undecoded, so the player gets its output buffers,
     * renders and moves on.
     */
    public static void installDevice() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // Media3 caches what it learned of the codec list. Clearing the cache makes the next
        // lookup see the codecs added below, even if another test in the same process looked
        // first.
        MediaCodecUtil.clearDecoderInfoCache();
        for (String mime : new String[] {MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_AUDIO_AAC}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities =
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format);
            if (mime.startsWith("video/")) {
                // Each profile is listed at AVCLevel62, the highest AVC level constant.
                int[] profiles = {CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh};
                CodecProfileLevel[] levels = new CodecProfileLevel[profiles.length];
                for (int i = 0; i < profiles.length; i++) {
                    levels[i] = new CodecProfileLevel();
                    levels[i].profile = profiles[i];
                    levels[i].level = CodecProfileLevel.AVCLevel62;
                }
                capabilities.setProfileLevels(levels).setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible});
            }
            // For example "test.decoder.video/avc". The same name ties the codec list entry to the
            // shadow decoder registered on the next lines.
            String name = "test.decoder." + mime;
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(capabilities.build()).build());
            // Input and output buffers hold 100,000 bytes each. The codec copies its input buffer
            // into its output, so each output buffer carries exactly the bytes of its sample.
            ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        }
    }

    /** Creates and resumes the activity an intent names. */
    public Activity start(Intent intent) {
        try {
            // The intent must name its component. Class.forName loads that class, and asSubclass
            // throws ClassCastException for a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and being made
            // visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, creating every activity the app starts meanwhile. */
    public void settle(Duration duration) {
        Application app = RuntimeEnvironment.getApplication();
        // The loop bound is inclusive, so a one-second duration runs eleven steps (t = 0, 100, …,
        // 1000) and 1.1 s of looper time passes. A zero duration still runs one step.
        long stepMs = 100;
        for (long t = 0; t <= duration.toMillis(); t += stepMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            try {
                // the looper's clock is simulated: give the app's background threads real time too
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next;
            // Drains every start request made during the step, including those made by activities
            // started earlier in this same loop.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    // An implicit intent is resolved through the manifest so its class can be
                    // loaded. An intent no activity answers keeps a null component.
                    next.setComponent(next.resolveActivity(app.getPackageManager()));
                }
                // Intents that resolve to nothing, or to another package, are dropped because the
                // host has no activity to create for them.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    continue;
                }
                // Every activity not finishing is paused and stopped before the new one is created
                // and resumed.
                for (ActivityController<? extends Activity> c : controllers) {
                    if (!c.get().isFinishing()) {
                        c.pause().stop();
                    }
                }
                start(next);
            }
            // Iterates over a copy of the list. An activity that called finish() during this step
            // is closed here, not at the moment it called finish().
            for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.close(); // pauses and stops it first, as Android does, when it is still resumed
                }
            }
        }
    }

    /** The activity on top: the last one started that is not finishing. */
    public Activity current() {
        // Searches newest first and skips finished activities, so once the top activity finishes,
        // the one below it becomes current again.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        // Returns null when every activity has finished or none was started.
        return null;
    }

    /** The names of the fragments shown, nested ones indented. */
    public static List<String> fragments(Activity activity) {
        List<String> out = new ArrayList<>();
        // Any other activity has no support fragment manager and gives an empty list.
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "", out);
        }
        return out;
    }

    private static void collect(List<Fragment> fragments, String indent, List<String> out) {
        for (Fragment f : fragments) {
            // A hidden fragment is left out together with all its children. A shown fragment is
            // followed by its children, depth first, indented two more spaces per level.
            if (f.isVisible()) {
                out.add(indent + f.getClass().getName());
                collect(f.getChildFragmentManager().getFragments(), indent + "  ", out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // Bitmap.createBitmap throws on a zero size, so a view not yet laid out gives a 1x1 image
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The return value of mkdirs() is not checked, because the directory may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
