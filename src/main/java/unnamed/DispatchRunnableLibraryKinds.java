// The kinds of DispatchRunnable.java other than the app's kind 0 (show an interstitial while the activity is resumed),
// kept verbatim out of the build (see README).
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

/**
 * One Runnable serves several unrelated jobs: run() switches on kind, and each branch casts the
 * untyped slots first to fourth to the types that job expects. Whoever builds an instance must
 * fill the slots in the order its kind reads them, because a mismatch only shows up at run time as
 * a ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Kind 2 flushes and releases the track. Even if that throws, the finally block still notifies
     * the listener and decrements the shared pending-release count.
     */
    private final void releaseAudioTrack() {
        // All four casts happen before the try, so a slot of the wrong type throws before the
        // track is touched. The finally block then never runs, which leaves the pending-release
        // count as it was.
        AudioTrack audioTrack = (AudioTrack) this.first;
        AudioOutputListener callback = (AudioOutputListener) this.second;
        Handler handler = (Handler) this.third;
        TrackReleaseInfo windowSize = (TrackReleaseInfo) this.fourth;
        
        try {
            // Flush discards any queued data while the track is still usable, and release then
            // frees it. If either call throws, the exception still leaves this method, but only
            // after the finally block has run.
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // The notification is posted only while the handler's looper thread is alive, because
            // a dead looper would never run the message.
            if (callback != null && handler.getLooper().getThread().isAlive()) {
                // The handler is dereferenced only when a callback is present, so a null handler
                // is allowed when there is no callback. The listener and the release info travel
                // in a TaskRunnable built with 12 as its first argument and queued on the handler,
                // so that work runs on the handler's looper thread rather than on this one.
                handler.post(new TaskRunnable(12, callback, windowSize));
            }
            
            // The shared release executor is shut down once the last pending release has finished.
            synchronized (AudioOutput.releaseLock) {
                // The count is read and decremented under the lock so two finishing releases
                // cannot see the same value. If it was 1, it drops to 0, so this is the last
                // release and the executor is shut down and left null.
                int pendingCount = AudioOutput.pendingReleaseCount;
                AudioOutput.pendingReleaseCount = pendingCount - 1;
                if (pendingCount == 1) {
                    // shutdown stops the executor from taking new work but lets queued tasks
                    // finish. Clearing the static field afterwards means later readers find null
                    // instead of a shut-down executor.
                    AudioOutput.releaseExecutor.shutdown();
                    AudioOutput.releaseExecutor = null;
                }
            }
        }
    }

    /**
     * Kind 4 runs once per artwork request. Items and futures are matched by index, so both lists
     * must have the same order. A null future gives that item no bitmap.
     */
    private final void deliverMediaItems() {
        // The slots hold the queue request whose stub owns the session, a counter shared by every
        // artwork task of this request, the media items, and the artwork futures in matching
        // positions.
        QueueRequest onMediaObtained = (QueueRequest) this.first;
        AtomicInteger completedCount = (AtomicInteger) this.second;
        ArrayList mediaItemsList = (ArrayList) this.third;
        ArrayList resultsJobContainer = (ArrayList) this.fourth;

        // With 3 items, only the task that moves the shared counter from 2 to 3 goes on. The
        // earlier tasks return without doing anything.
        int maxTrackNumbers = completedCount.incrementAndGet();

        // Only the task that completes the last artwork request builds the queue.
        if (maxTrackNumbers == mediaItemsList.size()) {
            // A new list is built on each completion and filled with one QueueEntry per future, in
            // future order.
            ArrayList mediaItemList = new ArrayList();

            // Iteration follows the futures list while items are read by the same index, so the
            // futures list must not be longer than the items list.
            for (int i = 0; i < resultsJobContainer.size(); i++) {
                PendingValue resultFuture = (PendingValue) resultsJobContainer.get(i);
                Bitmap artworkBitmap = null;
                if (resultFuture != null) {
                    try {
                        // A failed or cancelled artwork load is logged, and the item is still
                        // queued without a bitmap.
                        artworkBitmap = (Bitmap) FutureUtils.getDone(resultFuture);
                    } catch (CancellationException | ExecutionException e) {
                        // The error is logged while holding Logs.lock, so it is serialized with
                        // any other code that holds that lock.
                        synchronized (Logs.lock) {
                            Logs.error("Failed to get bitmap", e);
                        }
                    }
                }

                // Item i pairs with future i: the item supplies the id, the metadata and the
                // request URI, while the future supplies only the bitmap.
                MediaEntry myMediaItem = (MediaEntry) mediaItemsList.get(i);

                String mediaId = null;
                int index = MediaTypeMapper.unsetValue;
                // An empty media id becomes a null id in the description.
                if (!myMediaItem.mediaId.equals("")) {
                    mediaId = myMediaItem.mediaId;
                }

                MediaFields metadata = myMediaItem.metadata;
                Bitmap artworkData = artworkBitmap != null ? artworkBitmap : null;
                Bundle extras = metadata.extras;
                CharSequence title = metadata.title;
                CharSequence subtitle = metadata.subtitle;
                AbstractCollection customBrowserActions = metadata.browserActionIds;
                // Although it is named trackNumber, this holds metadata.mediaType, and it is
                // written under the media type key further down.
                Integer trackNumber = metadata.mediaType;
                Integer folderType = metadata.folderType;

                if (extras != null) {
                    // The extras are copied so the keys added below do not change the bundle held
                    // by the item's metadata.
                    extras = new Bundle(extras);
                }

                boolean hasFolderType;
                // A folder type of -1 is treated as no folder type, and nothing is written for it.
                if (folderType != null && folderType != -1) {
                    hasFolderType = true;
                } else {
                    hasFolderType = false;
                }

                boolean hasMediaType;
                if (trackNumber != null) {
                    hasMediaType = true;
                } else {
                    hasMediaType = false;
                }

                // A bundle is created only when there is something to put in it. An item with no
                // extras, types or browser actions keeps null extras.
                if (hasFolderType || hasMediaType) {
                    // When the item had extras, the copy made above is reused, so the type keys
                    // are added next to the item's own keys.
                    if (extras == null) {
                        extras = new Bundle();
                    }

                    if (hasFolderType) {
                        // getClass() serves as a null check before the value is unboxed.
                        folderType.getClass();
                        // The folder type goes through MediaTypeMapper.toBtFolderType before it is
                        // stored, and the cast to long matches putLong.
                        extras.putLong("android.media.extra.BT_FOLDER_TYPE", (long) MediaTypeMapper.toBtFolderType(folderType));
                    }

                    if (hasMediaType) {
                        trackNumber.getClass();
                        extras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT", (long) trackNumber.intValue());
                    }
                }

                // The browser action collection is used without a null check, so the metadata must
                // always supply one, even if it is empty.
                if (!customBrowserActions.isEmpty()) {
                    // Browser actions alone are enough to create a bundle, even when neither type
                    // was set.
                    if (extras == null) {
                        extras = new Bundle();
                    }

                    // putStringArrayList takes an ArrayList<String>, so the collection is copied
                    // into one. Its elements are not type-checked here.
                    extras.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST", new ArrayList<String>(customBrowserActions));
                }

                CharSequence mediaTitle = metadata.displayTitle;
                CharSequence mediaDescription;
                // The display title selects between two layouts. Without it, title, subtitle and
                // description are derived from the metadata fields; with it, the display title is
                // paired with the metadata description.
                if (mediaTitle == null) {
                    // Without a display title, the first three non-empty fields in key order are used.
                    CharSequence[] fields = new CharSequence[3];
                    // fieldsIndex counts only non-empty values, so it serves as both the next free
                    // slot and the loop's stop condition.
                    int fieldsIndex = 0;

                    // The loop stops after three non-empty values or when the keys run out. Unused
                    // slots stay null: if only an artist is set, the title is the artist and the
                    // subtitle and description are null.
                    for (int j = 0; fieldsIndex < 3 && j < MetadataKeys.descriptionKeys.length; ++j) {
                        // Priority comes from the order of MetadataKeys.descriptionKeys, not from
                        // the order of the cases below. For example, if that array listed ARTIST
                        // before TITLE and both were set, the artist would become the title and
                        // the title would become the subtitle.
                        String key = MetadataKeys.descriptionKeys[j];
                        int keyIndex;

                        // The key is first mapped to a small index, and the second switch then
                        // reads the matching field. A key with no case gets -1 and then a null
                        // value.
                        switch (key) {
                            case "android.media.metadata.ARTIST":
                                keyIndex = 0;
                                break;
                            case "android.media.metadata.WRITER":
                                keyIndex = 1;
                                break;
                            case "android.media.metadata.DISPLAY_SUBTITLE":
                                keyIndex = 2;
                                break;
                            case "android.media.metadata.COMPOSER":
                                keyIndex = 3;
                                break;
                            case "android.media.metadata.ALBUM":
                                keyIndex = 4;
                                break;
                            case "android.media.metadata.TITLE":
                                keyIndex = 5;
                                break;
                            case "android.media.metadata.ALBUM_ARTIST":
                                keyIndex = 6;
                                break;
                            default:
                                keyIndex = -1;
                                break;
                        }

                        CharSequence fieldValue;
                        // The title and subtitle slots read the locals captured above. Keys that
                        // match no case add nothing.
                        switch (keyIndex) {
                            case 0:
                                fieldValue = metadata.artist;
                                break;
                            case 1:
                                fieldValue = metadata.writer;
                                break;
                            case 2:
                                fieldValue = subtitle;
                                break;
                            case 3:
                                fieldValue = metadata.composer;
                                break;
                            case 4:
                                fieldValue = metadata.albumTitle;
                                break;
                            case 5:
                                fieldValue = title;
                                break;
                            case 6:
                                fieldValue = metadata.albumArtist;
                                break;
                            default:
                                fieldValue = null;
                        }

                        // TextUtils.isEmpty is true for both null and zero-length text, so neither
                        // takes a slot, and the next non-empty value moves up.
                        if (!TextUtils.isEmpty(fieldValue)) {
                            fields[fieldsIndex] = fieldValue;
                            ++fieldsIndex;
                        }
                    }

                    // fields[0] is still null when no key had a value, and the description then
                    // has no title.
                    mediaTitle = fields[0];
                    // This replaces the metadata subtitle with the second value found.
                    subtitle = fields[1];
                    // In this branch the description is the third value found, and
                    // metadata.description is not used.
                    mediaDescription = fields[2];
                } else {
                    // With a display title, the plain title is kept in the extras under its own
                    // key, so it survives alongside the display title.
                    mediaDescription = metadata.description;
                    if (extras == null) {
                        extras = new Bundle();
                    }

                    // A Bundle accepts a null value, so this key is written even when the metadata
                    // has no plain title.
                    extras.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
                }

                Uri mediaUri = metadata.artworkUri;
                Uri localUri = myMediaItem.requestMetadata.mediaUri;

                ItemDescription mediaMetadata = new ItemDescription(
                        mediaId,
                        mediaTitle,
                        subtitle,
                        mediaDescription,
                        artworkData,
                        mediaUri,
                        extras,
                        localUri
                );
                // The entry's queue id is its position in the list, so the third item, at i = 2,
                // gets id 2, and ids follow queue order.
                long dataDuration = -1L;
                if (i != -1) {
                    dataDuration = (long) i;
                }
                QueueEntry myItem = new QueueEntry(mediaMetadata, dataDuration);
                mediaItemList.add(myItem);
            }

            // The whole queue is replaced in one call, in the same order as the input items.
            LegacySessionStub.setQueue(((LegacySessionStub) onMediaObtained.stub).sessionCompat, mediaItemList);
        }
    }

    /**
     * Each case returns on its own, so exactly one job runs per call. A kind with no case, such as
     * 0, falls to the default branch.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The slots hold the manager whose lock is taken, a running flag, the task to run,
                // and a flag that is set when the task is skipped.
                ControllerManager self = (ControllerManager) this.first;
                AtomicBoolean isRunning = (AtomicBoolean) this.second;
                PendingTask trackDownloadTask = (PendingTask) this.third;
                AtomicBoolean isAutoCanceled = (AtomicBoolean) this.fourth;
                // The flag check and the action run under the manager lock, so they are atomic
                // with other holders of that lock. If the task is skipped, the auto-cancel flag
                // records it.
                synchronized (self.lock) {
                    if (!isRunning.get()) {
                        // runTask runs while the manager lock is held, so anything it waits on
                        // must not need that lock from another thread.
                        self.runTask(trackDownloadTask);
                    } else {
                        isAutoCanceled.set(true);
                    }
                }
                return;
            }
            case 2: {
                releaseAudioTrack();
                return;
            }
            case 3: {
                // The callback gets null on success and the exception on failure. An unregistered
                // backend counts as a failure. A backend or guard of an unexpected type throws a
                // ClassCastException, which the catch also reports.
                EventScheduler scheduler = (EventScheduler) this.first;
                TransportTarget target = (TransportTarget) this.second;
                // The casts and this field read come before the try, so a null target or a slot of
                // the wrong type throws out of run() instead of reaching the callback.
                String backendName = target.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.third;
                TransportEvent context = (TransportEvent) this.fourth;

                Logger logger = EventScheduler.LOGGER;

                try {
                    // A name missing from the registry is reported through the callback as an
                    // IllegalArgumentException rather than thrown, so the caller learns of it the
                    // same way as of any other failure.
                    DeliveryBackend backend = scheduler.backendRegistry.get(backendName);
                    String errorText;
                    if (backend == null) {
                        errorText = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(errorText);
                        callback.onSchedule(new IllegalArgumentException(errorText));
                    } else {
                        // The event returned by decorate, not the original, is what goes into the
                        // PersistTask.
                        TransportEvent decoratedEvent = ((DecoratingBackend) backend).decorate(context);
                        StoreGuard guard = scheduler.guard;
                        ((EventRepository) guard).runCriticalSection(new PersistTask(scheduler, target, decoratedEvent, 3));
                        // Success is reported only after runCriticalSection returns. Anything it
                        // throws goes to the catch, so the callback gets that exception instead of
                        // null.
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    // If onSchedule(null) itself throws, the catch calls the callback a second
                    // time, now with that exception.
                    callback.onSchedule(e);
                }
                return;
            }
            case 4: {
                deliverMediaItems();
                return;
            }
            case 5: {
                // Kind 5 completes a controller connection. The binder is disconnected on every
                // path that does not reach a successful onConnected. That includes a released
                // session, an unknown controller, a RemoteException, and any thrown error, which
                // is rethrown after the disconnect.
                SessionStub stub = (SessionStub) this.first;
                ControllerDetails controller = (ControllerDetails) this.second;
                SessionImpl session = (SessionImpl) this.third;
                ControllerBinder binder = (ControllerBinder) this.fourth;
                
                // getClass() throws NullPointerException early when the stub slot is empty, before
                // any state changes.
                stub.getClass();

                ControllerManager manager = stub.controllerManager;
                // connected turns true only after onConnected returns normally. It decides both
                // whether the catch disconnects and whether the early return is taken.
                boolean connected = false;

                try {
                    // The controller leaves the pending set first, so it is removed even when the
                    // connection fails.
                    stub.pendingControllers.remove(controller);

                    // A released session skips all the work and reaches the disconnect after the
                    // try.
                    if (!session.isReleased()) {
                        RemoteCallback callbackWrapper = (RemoteCallback) controller.controllerCb;
                        Checks.checkNotNull(callbackWrapper);

                        // The callback's binder is what addController registers, together with the
                        // controller and its granted commands.
                        IBinder callbackBinder = ((ControllerProxy) callbackWrapper.controller).asBinder();
                        // The result supplies the granted commands passed to addController, and
                        // the layout values that override the session's own below.
                        ConnectionResult result = session.onConnect(controller);

                        // A repeated request only logs a warning; the controller is still added
                        // again.
                        if (manager.isConnected(controller)) {
                            Logs.warn("MediaSessionStub", "Controller " + controller + " has sent connection request multiple times");
                        }

                        // Registration comes before the sequencer lookup, and no path below
                        // removes the controller again, not even one that disconnects.
                        manager.addController(callbackBinder, controller, result.sessionCommands, result.playerCommands);
                        SequenceCounter sequencer = manager.getSequencer(controller);

                        // A null sequencer is treated as an unknown controller and ends in a
                        // disconnect.
                        if (sequencer == null) {
                            Logs.warn("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        } else {
                            WrappedPlayer player = session.playerWrapper;
                            PlayerState playerState = session.playerState;
                            PlayerCommandSet playerCommands = result.playerCommands;
                            // The snapshot gets the state returned by preparePlayerState, not
                            // session.playerState itself.
                            PlayerState preparedState = stub.preparePlayerState(playerState);
                            // The token is reached through a chain of fields. A null anywhere
                            // along it throws into the catch, which disconnects and rethrows.
                            MediaSession.Token platformToken = ((SessionCompatImpl) session.legacyStub.sessionCompat.impl).compatToken.platformToken;
                            // Values from the connection result take precedence; null falls back
                            // to the session's own.
                            ButtonList customLayout = result.customLayout;
                            if (customLayout == null) {
                                customLayout = session.customLayout;
                            }

                            ButtonList mediaButtonPreferences = result.mediaButtonPreferences;
                            if (mediaButtonPreferences == null) {
                                mediaButtonPreferences = session.mediaButtonPreferences;
                            }

                            ButtonList commandButtons = session.commandButtons;
                            SessionCommandSet sessionCommands = result.sessionCommands;
                            PlayerCommandSet availableCommands = player.getAvailableCommands();
                            TokenInfo tokenInfo = session.tokenHolder.token;
                            // Throws NullPointerException when the holder has no token, and the
                            // catch turns that into a disconnect and a rethrow.
                            tokenInfo.getClass();
                            Bundle tokenExtras = tokenInfo.extras;
                            // The hints are a copy, so the snapshot does not share the token's
                            // bundle.
                            Bundle connectionHints = new Bundle(tokenExtras);
                            Bundle sessionExtras = session.sessionExtras;

                            ConnectionSnapshot state = new ConnectionSnapshot(
                                stub,
                                customLayout,
                                mediaButtonPreferences,
                                commandButtons,
                                sessionCommands,
                                playerCommands,
                                availableCommands,
                                connectionHints,
                                sessionExtras,
                                preparedState,
                                platformToken
                            );

                            // The session is checked again because it may have been released while
                            // the state was being assembled.
                            if (!session.isReleased()) {
                                try {
                                    // next() sits inside the inner try, so only a RemoteException
                                    // leaves connected false and falls through. Any other
                                    // throwable goes to the outer catch.
                                    int sequence = sequencer.next();
                                    // The bundle is built for the controller's interface version.
                                    Bundle stateBundle = state.toBundle(controller.interfaceVersion);
                                    ((ControllerProxy) binder).onConnected(sequence, stateBundle);
                                    connected = true;
                                } catch (RemoteException e) {
                                }

                                if (connected && (!session.notifyOnConnect || !SessionImpl.isInternalController(controller))) {
                                    session.sessionCallback.getClass();
                                }

                                // Returning here skips the disconnect below; a RemoteException
                                // leaves connected false and falls through to it.
                                if (connected) {
                                    return;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    if (!connected) {
                        // The binder is disconnected before the throwable propagates, so the
                        // caller still receives the original error.
                        Utils.disconnectQuietly(binder);
                    }
                    // Rethrowing a Throwable compiles inside run() because the try body can only
                    // throw unchecked exceptions and errors; the RemoteException is caught inside.
                    throw e;
                }
                Utils.disconnectQuietly(binder);
                return;
            }
            case 6: {
                SessionImpl session = (SessionImpl) this.first;
                // The slots hold the session, the future to complete, the consumer, and the image
                // future handed to that consumer.
                BaseFuture future = (ResultFuture) this.second;
                ValueConsumer consumer = (ValueConsumer) this.third;
                PendingValue imageFuture = (PendingValue) this.fourth;

                // The result future always completes. It gets null if the session is released or
                // the consumer succeeds, and the consumer's exception otherwise.
                if (session.isReleased()) {
                    future.set(null);
                } else {
                    try {
                        // The consumer receives the PendingValue itself, not a value taken from
                        // it.
                        consumer.accept(imageFuture);
                        future.set(null);
                    } catch (Throwable e) {
                        // Catching Throwable means errors from the consumer also complete the
                        // future exceptionally instead of escaping run().
                        future.setException(e);
                    }
                }
                return;
            }
            case 7: {
                SessionImpl session = (SessionImpl) this.first;
                ControllerListener listener = (ControllerListener) this.second;
                ControllerDetails controller = (ControllerDetails) this.third;
                List events = (List) this.fourth;

                // The listener is notified only while the session is not released.
                if (!session.isReleased()) {
                    // When the session is released, the events list is dropped without any call.
                    // Otherwise the listener gets the player wrapper as read at this moment.
                    listener.onListUpdated(session.playerWrapper, controller, events);
                }

                return;
            }
            default: {
                // Each part is written only when present. A null user id, empty attributes or
                // empty entries produce no write.
                UserMetadataHolder holder = (UserMetadataHolder) this.first;
                String sessionId = (String) this.second;
                Map attributes = (Map) this.third;
                List entries = (List) this.fourth;

                MetadataWriter eventsSink = (MetadataWriter) holder.store;
                String varIdStr = sessionId;
                Map varAttributes = attributes;
                List varTags = entries;

                // Only the reference of the AtomicMarkableReference is read; its mark plays no
                // part here.
                AtomicMarkableReference userIdReference = (AtomicMarkableReference) holder.userId;
                String userId = (String) userIdReference.getReference();
                if (userId != null) {
                    // All three writes use the same session id, so the user id, the attributes and
                    // the entries land under one session.
                    eventsSink.writeUserId(varIdStr, (String) userIdReference.getReference());
                }

                // isEmpty is called without a null check, so the attributes map and the entries
                // list must be non-null.
                if (!varAttributes.isEmpty()) {
                    eventsSink.writeKeys(varIdStr, varAttributes, false);
                }

                if (!varTags.isEmpty()) {
                    eventsSink.writeList(varIdStr, varTags);
                }

                return;
            }
        }
    }
}
