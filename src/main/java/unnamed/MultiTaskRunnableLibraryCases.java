// The branches of MultiTaskRunnable.java that belong to bundled libraries and that nothing in the app calls,
// kept verbatim out of the build (see README: files kept out of the build).

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Choreographer;
import android.widget.FrameLayout;

import androidx.media3.ui.DefaultTimeBar;

import com.dorbelix.leone.ui.channel.ChannelFragment;
import com.dorbelix.leone.ui.local.FolderMediaFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

    /**
     * Always builds task 18. Only the message is kept; the internals argument is not stored.
     */
    public MultiTaskRunnable(PlaybackInternals internals, ExternalMessage message) {
        // Type 18 is the switch case that calls deliverMessage, so the stored target must be an
        // ExternalMessage.
        this.taskType = 18;
        this.target = message;
    }

    /**
     * Calls the recipient, then marks the message processed even if the handler throws. A
     * PlaybackFailure is logged and rethrown unchecked because run() cannot declare checked
     * exceptions.
     */
    private final void deliverMessage() {
        ExternalMessage message = (ExternalMessage) this.target;
        try {
            synchronized (message) {
            }
            try {
                message.recipient.handleMessage(message.type, message.payload);
            } finally {
                message.markProcessed(true);
            }
        } catch (PlaybackFailure e) {
            // Only PlaybackFailure is caught here. Other exceptions from the handler pass through
            // unchanged after markProcessed has run.
            ExoLogger.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a typeface and metadata repo from the fetched font and reports the result to the
     * callback. Any Throwable goes to onFailed, and cleanUp runs on both paths.
     */
    private final void loadEmojiMetadata() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        synchronized (loader.lock) {
            // A null callback means nobody is waiting for the result, so nothing is loaded.
            if (loader.callback == null) {
                return;
            }
        }
        try {
            // retrieveFont runs without loader.lock held, because the lock is taken only around
            // reads of the callback. This is why the callback can change while the font is
            // fetched.
            FontResult font = loader.retrieveFont();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Only result code 0 continues. Any other code, 2 included, ends up in onFailed
            // through the outer catch.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            PlaylistItemBinding metadataRepo;
            try {
                Method method = TraceSupport.traceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontFetchHelper fontHelper = loader.fontHelper;
                Context context = loader.context;
                // getClass only forces a NullPointerException when fontHelper is null, and the
                // outer catch then reports it through onFailed.
                fontHelper.getClass();
                // The single fetched font is wrapped in a one-element array, the form
                // createFromFonts takes.
                FontResult[] fonts = new FontResult[]{font};
                TypefaceBuilderImpl impl = TypefaceBuilder.impl;
                // TraceSections.begin opens a nested section, which the finally right after
                // createFromFonts closes, so it is closed before the buffer is mapped.
                TraceSections.begin("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceBuilder.impl.createFromFonts(context, fonts, 0);
                } finally {
                    // Closed in finally so the trace begin and end calls stay paired when
                    // createFromFonts throws.
                    Trace.endSection();
                }
                // The font file is mapped from its URI separately from the typeface build, and
                // both results are checked together just below.
                MappedByteBuffer buffer = FontFileMapper.map(loader.context, font.uri);
                // The repo needs both the mapped file and the typeface. A missing one is reported
                // through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    // A third nested section wraps only the repo creation. Its own finally closes
                    // it even when parsing the buffer throws, which keeps begin and end balanced
                    // inside the outer buildTypeface section.
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new PlaylistItemBinding(typeface, UrlUtils.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                // Closes the buildTypeface section opened above, on both success and failure.
                Method method = TraceSupport.traceMethod;
                Trace.endSection();
            }
            synchronized (loader.lock) {
                // The callback is read again under the lock because it may have been cleared while
                // loading ran outside it.
                TransactionKt callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            // An exception from onLoaded or from this cleanUp falls into the catch below, so
            // onFailed can follow onLoaded and cleanUp can run a second time.
            loader.cleanUp();
        } catch (Throwable th) {
            // Catching Throwable means errors are reported too, not only exceptions. After
            // onFailed and cleanUp, nothing is rethrown.
            synchronized (loader.lock) {
                TransactionKt callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            loader.cleanUp();
        }
    }

    private final void updateCellState() {
        NetworkTypeNotifier notifier = (NetworkTypeNotifier) this.target;
        // The listener is only weakly held. Once it has been collected, the update is dropped.
        NetworkTypeListener listener = (NetworkTypeListener) notifier.listenerRef.get();
        if (listener == null) {
            return;
        }
        int networkType = notifier.networkTypeSource.getNetworkType();
        // All estimator fields below are read and written under the estimator's own monitor, so
        // the type, country, estimate and counters change together.
        BandwidthEstimator estimator = listener.estimator;
        synchronized (estimator) {
            int previousType = estimator.networkType;
            // Acts only when no type was recorded yet (0) or resets are enabled, and then only if
            // the type changed or the country is still unknown.
            if (previousType == 0 || estimator.resetOnNetworkTypeChange) {
                if (previousType != networkType || estimator.countryCode == null) {
                    // The type is stored before the early return, so types 1, 0 and 8 are recorded
                    // too. Because that return also skips the country lookup, the country can stay
                    // null, and the next call passes the check above again.
                    estimator.networkType = networkType;
                    // For types 1, 0 and 8 the new type is recorded, but the estimate and counters
                    // are left as they were.
                    if (networkType == 1 || networkType == 0 || networkType == 8) {
                        return;
                    }
                    // The country is looked up at most once. After it is set, only a change of
                    // type starts a new estimate.
                    if (estimator.countryCode == null) {
                        Context context = estimator.context;
                        String text = Searches.text;
                        String countryCode;
                        TelephonyManager telephonyManager;
                        String networkCountryIso;
                        // Prefers the network country ISO. Falls back to the default locale's
                        // country when there is no context, no TelephonyManager, or an empty ISO.
                        if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                            countryCode = CaseUtils.upper(networkCountryIso);
                        } else {
                            countryCode = CaseUtils.upper(Locale.getDefault().getCountry());
                        }
                        estimator.countryCode = countryCode;
                    }
                    // The estimate restarts from initialBitrateEstimate for the new type instead
                    // of carrying over the old network's value.
                    estimator.bitrateEstimate = estimator.initialBitrateEstimate(networkType);
                    // getClass only forces a NullPointerException on a null clock. The time itself
                    // is read from SystemClock.elapsedRealtime directly.
                    estimator.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Elapsed time counts only while streams are active, otherwise 0. With a
                    // sample start of 1000 and elapsedRealtime 4500, 3500 ms is reported.
                    int sampleElapsedMs = estimator.streamCount > 0 ? (int) (elapsedRealtime - estimator.sampleStartTimeMs) : 0;
                    // The partial sample is reported together with the new initial estimate before
                    // all counters are reset for the new network.
                    estimator.notifyBandwidthSample(sampleElapsedMs, estimator.sampleBytesTransferred, estimator.bitrateEstimate);
                    // The new sample window starts at this moment, so the next sample covers only
                    // the new network.
                    estimator.sampleStartTimeMs = elapsedRealtime;
                    // The sample and total counters restart at zero, so bytes moved on the old
                    // network no longer count toward the new totals.
                    estimator.sampleBytesTransferred = 0L;
                    estimator.totalElapsedTimeMs = 0L;
                    estimator.totalBytesTransferred = 0L;
                    // Empties the sliding percentile so samples from the old network do not weigh
                    // on the new estimate.
                    PercentileWindow window = estimator.slidingPercentile;
                    ((ArrayList) window.samples).clear();
                    // The sort order, index and weight are reset alongside the sample list,
                    // leaving the window as if newly built.
                    window.currentSortOrder = -1;
                    window.nextSampleIndex = 0;
                    window.totalWeight = 0;
                }
            }
        }
    }


            case 0: {
                Activity activity = (Activity) this.target;
                // A finishing activity is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRecreateHelper.mainHandler;
                Method method = ActivityRecreateHelper.relaunchMethod;
                // The SDK level picks the path. API 28 and up recreate directly, API 26 and 27
                // relaunch through reflection, and lower levels recreate wrapped by lifecycle
                // callbacks.
                int sdk = Build.VERSION.SDK_INT;
                // API 28 and above recreate directly, without reflection.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // The reflective path needs a stop method. On API 26 and 27 it also needs the
                // relaunch method; otherwise the plain recreate at the end runs.
                if ((sdk != 26 && sdk != 27 || method != null)
                        && (ActivityRecreateHelper.stopMethodPrimary != null || ActivityRecreateHelper.stopMethodFallback != null)) {
                    try {
                        // The token is read reflectively. It is handed to the posted
                        // IndexedPairTask and, on API 26 and 27, to the relaunch call as well.
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreateHelper.threadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are built for this one activity but registered on
                                // the application, because lifecycle callbacks are registered
                                // application-wide.
                                RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                // Callbacks are registered before the relaunch so they observe it.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                // IndexedPairTask kind 1 receives the callbacks and the token, and
                                // runs on the main handler rather than inline.
                                handler.post(new IndexedPairTask(1, callbacks, token));
                                try {
                                    // API 26 and 27 relaunch through the activity thread
                                    if (sdk == 26 || sdk == 27) {
                                        // The token is the only object passed. The other arguments
                                        // are null, 0 or false.
                                        method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        // Below API 26, the reflective methods only gate this path
                                        // and are not called. The relaunch itself is a plain
                                        // recreate, surrounded by the registered callbacks.
                                        activity.recreate();
                                    }
                                } finally {
                                    // Unregistering is posted in finally, so it is queued on the
                                    // main handler even when the relaunch throws.
                                    handler.post(new DualArgRunnable(2, application, callbacks));
                                }
                                // Returning here skips the fallback at the end, so a completed
                                // reflective path recreates the activity exactly once.
                                return;
                            }
                        }
                    } catch (Throwable unused) {
                        // Fall back to a plain recreate below
                    }
                }
                // Reached when reflection is unavailable, the token or thread is null, or the
                // reflective path throws.
                activity.recreate();
                return;
            }
            case 1: {
                // The scheduler that is stepped is reached through the target's frameDispatcher,
                // not taken from the target itself.
                AnimationFrameScheduler scheduler = (AnimationFrameScheduler) ((AnimationFrameScheduler) this.target).frameDispatcher.target;
                // One frame time is shared by every animator stepped in this pass.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animators = scheduler.animators;
                // A second uptimeMillis read is used only for delayed starts. It is equal to or
                // slightly later than frameTime.
                long currentTime = SystemClock.uptimeMillis();
                // Finished animators leave a null slot instead of being removed, so indices stay
                // valid during the loop. Compaction happens afterwards.
                for (int index = 0; index < animators.size(); index++) {
                    SpringAnimator animator = (SpringAnimator) animators.get(index);
                    if (animator == null) {
                        continue;
                    }
                    LookupMap delayedStarts = scheduler.delayedStarts;
                    Long startTime = (Long) delayedStarts.get(animator);
                    if (startTime != null) {
                        // Still waiting for its delayed start
                        if (startTime >= currentTime) {
                            continue;
                        }
                        // The entry is removed once its start has passed, so later frames no
                        // longer wait on it.
                        delayedStarts.remove(animator);
                    }
                    long lastFrameTime = animator.lastFrameTime;
                    // A zero lastFrameTime marks the first frame. Time is recorded and the current
                    // value applied without stepping the spring.
                    if (lastFrameTime == 0L) {
                        animator.lastFrameTime = frameTime;
                        animator.setPropertyValue(animator.value);
                        continue;
                    }
                    // Set before stepping, so the next pass measures its delta from this frame.
                    animator.lastFrameTime = frameTime;
                    // The scale is read from the global scheduler returned by getScheduler, once
                    // for each animator.
                    float durationScale = SpringAnimator.getScheduler().durationScale;
                    // Frame time is divided by the duration scale, so 16 ms at scale 0.5 steps 32
                    // ms. A scale of 0 uses Integer.MAX_VALUE so the spring settles at once.
                    long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                    boolean finished;
                    if (animator.endRequested) {
                        float pendingPosition = animator.pendingPosition;
                        // Float.MAX_VALUE means no final position is pending.
                        if (pendingPosition != Float.MAX_VALUE) {
                            animator.spring.finalPosition = pendingPosition;
                            animator.pendingPosition = Float.MAX_VALUE;
                        }
                        // An end request jumps straight to the final position, whether or not a
                        // new one was pending, and always counts as finished.
                        animator.value = (float) animator.spring.finalPosition;
                        animator.velocity = 0.0F;
                        animator.endRequested = false;
                        finished = true;
                    } else {
                        // A target changed mid-flight takes half the step toward the old target
                        // and half toward the new one. With deltaTime 17, each half is 8, so 16 ms
                        // in total.
                        if (animator.pendingPosition != Float.MAX_VALUE) {
                            SpringModel spring = animator.spring;
                            double value = animator.value;
                            double velocity = animator.velocity;
                            long halfDelta = deltaTime / 2L;
                            MotionState midState = spring.updateValues(value, velocity, halfDelta);
                            SpringModel targetSpring = animator.spring;
                            // targetSpring and spring are the same object, so the second half-step
                            // runs on the original spring with its final position changed in
                            // place.
                            targetSpring.finalPosition = animator.pendingPosition;
                            animator.pendingPosition = Float.MAX_VALUE;
                            MotionState endState = targetSpring.updateValues(midState.value, midState.velocity, halfDelta);
                            animator.value = endState.value;
                            animator.velocity = endState.velocity;
                        } else {
                            MotionState state = animator.spring.updateValues(animator.value, animator.velocity, deltaTime);
                            animator.value = state.value;
                            animator.velocity = state.velocity;
                        }
                        // Clamped to the min and max bounds before the settle test.
                        float clampedValue = animator.value = Math.min(animator.value = Math.max(animator.value, animator.minValue), animator.maxValue);
                        float currentVelocity = animator.velocity;
                        SpringModel springModel = animator.spring;
                        // getClass forces a NullPointerException on a null spring before its
                        // thresholds are read.
                        springModel.getClass();
                        // The animator settles only when both velocity and distance to the final
                        // position are under their thresholds; it then snaps exactly to the final
                        // position.
                        if (Math.abs(currentVelocity) < springModel.velocityThreshold && Math.abs(clampedValue - (float) springModel.finalPosition) < springModel.valueThreshold) {
                            animator.value = (float) animator.spring.finalPosition;
                            animator.velocity = 0.0F;
                            finished = true;
                        } else {
                            finished = false;
                        }
                    }
                    // Clamped again because the final position applied above may lie outside the
                    // bounds.
                    animator.setPropertyValue(animator.value = Math.max(animator.value = Math.min(animator.value, animator.maxValue), animator.minValue));
                    if (finished) {
                        ArrayList endListeners = animator.endListeners;
                        animator.running = false;
                        AnimationFrameScheduler activeScheduler = SpringAnimator.getScheduler();
                        activeScheduler.delayedStarts.remove(animator);
                        ArrayList activeAnimators = activeScheduler.animators;
                        int position = activeAnimators.indexOf(animator);
                        if (position >= 0) {
                            // Set to null rather than removed; listDirty triggers compaction after
                            // the loop.
                            activeAnimators.set(position, null);
                            activeScheduler.listDirty = true;
                        }
                        // A zero lastFrameTime makes a later restart begin with a first-frame
                        // pass, which applies the value without stepping.
                        animator.lastFrameTime = 0L;
                        animator.startValueSet = false;
                        for (int i = 0; i < endListeners.size(); i++) {
                            if (endListeners.get(i) != null) {
                                AnimationEndListener endListener = (AnimationEndListener) endListeners.get(i);
                                float endValue = animator.value;
                                endListener.getClass();
                                if (endValue < 1.0F) {
                                    throw null;
                                }
                                throw null;
                            }
                        }
                        // Walks backwards so each removal does not shift entries not yet visited.
                        for (int size = endListeners.size() - 1; size >= 0; size--) {
                            if (endListeners.get(size) == null) {
                                endListeners.remove(size);
                            }
                        }
                    }
                }
                // Drops the null slots left by animators that finished in this pass.
                if (scheduler.listDirty) {
                    for (int size = animators.size() - 1; size >= 0; size--) {
                        if (animators.get(size) == null) {
                            animators.remove(size);
                        }
                    }
                    // The scale listener is unregistered only on API 33 and above, and only once
                    // no animators remain.
                    if (animators.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        scheduler.scaleListener.unregister();
                    }
                    // Reset so that the next pass skips compaction unless another animator
                    // finishes.
                    scheduler.listDirty = false;
                }
                // The next frame is requested only while animators remain.
                if (animators.size() > 0) {
                    ChoreographerHolder holder = scheduler.choreographerHolder;
                    // The same frameRunnable is posted again each frame inside a
                    // FrameCallbackRunner, so stepping continues frame after frame until the list
                    // is empty.
                    MultiTaskRunnable frameRunnable = scheduler.frameRunnable;
                    ((Choreographer) holder.choreographer).postFrameCallback(new FrameCallbackRunner(frameRunnable));
                }
                return;
            }
            case 2: {
                CountingTask task = (CountingTask) this.target;
                // A closed task ignores further decrements.
                synchronized (task.lock) {
                    if (!task.closed) {
                        // The decrement happens under the lock, so concurrent calls each count.
                        // With pendingCount 2, the first call leaves 1 and does nothing, and the
                        // second reaches 0 and completes.
                        long remaining = task.pendingCount -= 1L;
                        // Reaching 0 completes the task. Going below 0 means more decrements than
                        // pending items, and the task fails.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                task.fail(new IllegalStateException());
                            } else {
                                task.complete();
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                // The pair holds the context first and the receiver second, and the receiver is
                // unregistered from that same context.
                ObjectPair pair = (ObjectPair) this.target;
                ((Context) pair.first).unregisterReceiver((StateReceiver) pair.second);
                return;
            }
            case 4: {
                StateReceiver receiver = (StateReceiver) this.target;
                if (receiver.settings.enabled) {
                    receiver.host.controller.updateState(3, false);
                }
                return;
            }
            case 5:
                ((CarouselLayoutManager) this.target).O();
                return;
            case 6: {
                ChannelFragment channelFragment = (ChannelFragment) this.target;
                // Fragments with ads disabled never touch the ad container.
                if (!channelFragment.adsDisabled) {
                    Object adsEnabled = AppState.adsEnabled.value;
                    // An EMPTY sentinel counts as unset, so the banner loads only when the flag
                    // holds TRUE.
                    if (ObjectsUtil.areEqual(adsEnabled != Sentinels.EMPTY ? adsEnabled : null, Boolean.TRUE)) {
                        ((ChannelBinding) channelFragment.getBinding()).adContainer.setVisibility(0);
                        BannerAdController controller = BannerAdController.getInstance();
                        WindowHost windowHost = channelFragment.getWindowHost();
                        FrameLayout frameLayout = ((ChannelBinding) channelFragment.getBinding()).adContainer;
                        // firstLoad is passed to loadBanner before it is cleared, so only the
                        // first banner load on this fragment sees it as true.
                        boolean firstLoad = channelFragment.firstLoad;
                        controller.getClass();
                        BannerAdController.loadBanner(windowHost, "ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000~0000000000", frameLayout, firstLoad);
                        // Cleared only after a banner load; when the flag is not TRUE, the
                        // container is hidden only while this is still true.
                        channelFragment.firstLoad = false;
                    } else if (channelFragment.firstLoad) {
                        ((ChannelBinding) channelFragment.getBinding()).adContainer.setVisibility(8);
                    }
                }
                return;
            }
            case 7:
                ((Refreshable) this.target).refresh(true);
                return;
            case 8: {
                RunnableHolder holder = (RunnableHolder) this.target;
                Runnable runnable = holder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    // Cleared only after the action returns. If the action throws, it stays
                    // pending.
                    holder.pendingAction = null;
                }
                return;
            }
            case 9:
                DeferredTask.runPending((DeferredTask) this.target);
                return;
            case 10: {
                PlaybackEventCollector collector = (PlaybackEventCollector) this.target;
                EventTimeInfo eventTime = collector.currentEventTime();
                // sendEvent runs before listeners.release, so listeners that are still registered
                // can receive this event.
                collector.sendEvent(eventTime, 1028, new ListenerCallTask(0, eventTime));
                collector.listeners.release();
                return;
            }
            case 11: {
                AudioPlayer audioPlayer = (AudioPlayer) this.target;
                // Flushes once 300000 ms (five minutes) have accumulated, then starts counting
                // again from 0.
                if (audioPlayer.elapsedMillis >= 300000L) {
                    audioPlayer.statsTracker.flush();
                    // The timer is reset to 0 rather than reduced by 300000, so time past the
                    // threshold is not carried over: 310000 ms flushes and then restarts at 0.
                    audioPlayer.elapsedMillis = 0L;
                }
                return;
            }
            case 12: {
                SubscriptionHandle handle = (SubscriptionHandle) this.target;
                // The released flag makes this run once per handle; the listener is optional.
                if (!handle.released) {
                    ReleaseListener releaseListener = handle.listener;
                    if (releaseListener != null) {
                        releaseListener.onReleased(handle.payload);
                    }
                    // The handle is removed only after the listener returns. If the listener
                    // throws, the handle stays active and unreleased, and a later run tries again.
                    handle.owner.activeHandles.remove(handle);
                    handle.released = true;
                }
                return;
            }
            case 13:
                ((ResultSink) this.target).deliver(null);
                return;
            case 14: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                int constant = DefaultTimeBar.O;
                timeBar.胡松华你妈有逼吗(false);
                return;
            }
            case 15:
                ((RefreshScheduler) this.target).refreshTarget.refreshNow();
                return;
            case 16: {
                DropdownToggleHelper helper = (DropdownToggleHelper) this.target;
                // isPopupShowing is read once and used for both the notification and the stored
                // flag, so the two always match.
                boolean isPopupShowing = helper.anchorView.isPopupShowing();
                // Notified before popupShowing is updated, so the handler can still read the
                // previous state.
                helper.onPopupStateChanged(isPopupShowing);
                helper.popupShowing = isPopupShowing;
                return;
            }
            case 17: {
                PlayerController2 controller = (PlayerController2) this.target;
                AudioSessionHolder sessionHolder = controller.audioSession;
                Context context = controller.context;
                String text = Searches.text;
                // The generated id is stored on the holder before the thread check, and the same
                // boxed value goes into the task.
                Integer sessionId = (Integer) (sessionHolder.audioSessionId = AudioServices.getAudioManager(context).generateAudioSessionId());
                // The task is built in any case, but it is posted only while the holder's thread
                // is alive. When that thread has died, the id stays stored and the task is
                // dropped.
                SessionIdTask sessionIdTask = new SessionIdTask(sessionHolder, sessionId, 0);
                ThreadHandler threadHandler = (ThreadHandler) sessionHolder.handlerWrapper;
                // The new session id is posted only while the holder's thread is alive.
                if (threadHandler.handler.getLooper().getThread().isAlive()) {
                    threadHandler.post(sessionIdTask);
                }
                return;
            }
            case 18:
                /**
                 * The constructor shown builds only this type, so such tasks always end up here.
                 */
                deliverMessage();
                return;
            case 19:
                ((FolderMediaBinding) ((FolderMediaFragment) this.target).getBinding()).mediaList.H(0);
                return;
            case 20:
                loadEmojiMetadata();
                return;
            case 21: {
                StatefulComponent component = (StatefulComponent) this.target;
                RestorableState state = component.stateController;
                Bundle savedState = component.savedState;
                // restore receives the saved bundle as it stands, which is null on every run after
                // the first because of the line below.
                state.registry.restore(savedState);
                // The saved bundle is consumed once; later runs restore nothing.
                component.savedState = null;
                return;
            }
            case 22:
                for (GroupListener groupListener : (ArrayList<GroupListener>) ((ListenerGroup) this.target).listeners) {
                    groupListener.getClass();
                }
                return;
            case 23:
                ((IntPref) this.target).update();
                return;
            case 24:
                StreamHelper.release((ByteArrayInputStream) this.target);
                return;
            case 25:
                ((PositionedBadge) this.target).updateBounds();
                return;
            case 26:
                MaterialButton.胡松华丢你老母个嗨((MaterialButton) this.target);
                return;
            case 27:
                updateCellState();
                return;
            case 28:
                ((PendingCounter) this.target).count--;
                return;
