// The kinds of DispatchingSuspendLambda.kt that nothing in the build creates (bundled-library kinds, and the
// playlist/local-media kinds that the built screens do not use), kept verbatim out of the build (see README).
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import com.dorbelix.leone.data.entities.PlaylistEntity

import com.dorbelix.leone.model.Playlist

import java.io.File
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

class DispatchingSuspendLambda : SuspendLambdaBase, BinaryLambda {

     * Leaves argument unset; create fills it with the invocation value for kinds that use one.
     */
    constructor(captured: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**

    constructor(argument: Any?, captured: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {

     * Kind 18 keeps the block as captured, so the invocation value can go into argument.
     */
    constructor(block: BinaryLambda, completion: ContinuationHandle?) : super(2, completion) {
        this.kind = 18
        this.captured = block as SuspendLambdaBase
    }

    /**
     * Kind 15 stores the block as argument and the value as captured, the reverse of kind 18.
     */
    constructor(block: BinaryLambda, value: LambdaArgument, completion: ContinuationHandle?) : super(2, completion) {
        this.kind = 15
        this.argument = block as SuspendLambdaBase
        this.captured = value
    }

    constructor(block: BinaryLambda, holder: ValueHolder, completion: ContinuationHandle?) : super(2, completion) {
        this.kind = 7
        this.argument = block as SuspendLambdaBase
        this.captured = holder
    }

    /**

        val value: Any? = when (kind) {
            0, 13 -> first as ProducerChannel?
            1 -> first as FlowSink?
            6 -> first as TaskScope?
            8 -> first as DataSink?
            18, 19 -> first as MutablePrefs?
            20 -> first as JSONObject?
            28 -> first
            else -> first as CoroutineScopeHandle?
        }

        return (create(second as ContinuationHandle?, value) as DispatchingSuspendLambda)

     * Kinds in the first group take the invocation value as argument; the second group keeps the
     * bound argument and ignores the value.

    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        return when (kind) {
            0, 1, 3, 6, 8, 13, 19, 20, 21, 22, 28 -> {
                val lambda = DispatchingSuspendLambda(captured, completion, kind)
                lambda.argument = value
                lambda
            }
            2, 4, 5, 9, 10, 11, 12, 14, 16, 17, 23, 25, 26, 27 ->
                DispatchingSuspendLambda(argument, captured, completion, kind)
            7 -> DispatchingSuspendLambda(
                argument as SuspendLambdaBase as BinaryLambda,
                captured as ValueHolder,
                completion
            )
            15 -> DispatchingSuspendLambda(
                argument as SuspendLambdaBase as BinaryLambda,
                captured as LambdaArgument,
                completion
            )
            18 -> {
                val lambda = DispatchingSuspendLambda(captured as SuspendLambdaBase as BinaryLambda, completion)
                lambda.argument = value
                lambda
            }
            // Kind 24 starts with an empty argument, because the field later holds the pending
            // action.
            24 -> DispatchingSuspendLambda(captured, completion, 24)
            else -> DispatchingSuspendLambda(argument, captured, completion, 29)
        }

        var suspended: Any? = CoroutineMarker.COROUTINE_SUSPENDED

            0 -> {
                val label = this.label
                // Label 1 means resuming after a suspension; any other nonzero label is a resume
                // without a prior invoke.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failed result from the suspended call is rethrown here instead of being
                    // ignored.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val producer = argument as ProducerChannel
                    val flow = captured as ChannelFlowBase
                    this.label = 1
                    // Returns the marker when suspended, otherwise Unit; the label is set first so
                    // a later resume lands in the right step.
                    if (flow.collectTo(producer, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = argument as FlowSink
                    val flow = captured as ChannelFlowBase
                    this.label = 1
                    if ((flow.upstream as FlowSource).collect(sink, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            2 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = argument as FlowSource
                    val sink = captured as ForwardingSink
                    this.label = 1
                    if (flow.collect(sink, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            3 -> {
                val label = this.label
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = try {
                        ResultChecks.throwOnFailure(result)
                        unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = captured as SendTarget
                    // The try covers the send, so an exception from it becomes a failure result
                    // instead of escaping.
                    outcome = try {
                        this.label = 1
                        if (target.send(this, unit) === suspended) {
                            // Suspension bypasses the result wrapping; the wrapping happens on
                            // resume at label 1.
                            return suspended
                        }
                        unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                // A failed send is not thrown; its cause is wrapped as a closed result, and
                // success is wrapped as Unit.
                if (outcome is ResultFailure) {
                    val cause = ResultHelpers.exceptionOrNull(outcome)
                    unit = ChannelClosed(cause)
                }
                ChannelResultBox(unit)
            }
            4 -> {
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = argument as BinaryLambda
                    val state = captured as StateArgument
                    this.label = 1
                    // The block's own result is returned, whether it arrives directly or on
                    // resume.
                    value = block.invoke(state, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                value
            }
            5 -> {
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = argument as BinaryLambda
                    // The holder's element is read once at the first run; a later change to it
                    // does not reach the block.
                    val element = (captured as ObjectRefHolder).element
                    this.label = 1
                    value = block.invoke(element, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                value
            }
            6 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = argument as TaskScope
                    val list = captured as List<*>
                    this.label = 1
                    // Waits for every entry of the list within the given scope.
                    if (ListAwaits.awaitAll(list, scope, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            7 -> {
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = argument as SuspendLambdaBase
                    val held = (captured as ValueHolder).value
                    this.label = 1
                    value = (block as BinaryLambda).invoke(held, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                value
            }
            8 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = argument as DataSink
                    val collector = captured as DataCollector
                    this.label = 1
                    if (DataCollector.collectInto(collector, sink, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            9 -> {
                val initializer = argument as SessionsInitializer
                val settings = initializer.settings
                val label = this.label
                // Label 2 means the settings update already finished, so the subscriber check is
                // skipped on resume.
                if (label != 2) {
                    val subscribers: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        subscribers = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val registry = SubscriberRegistry.INSTANCE
                        this.label = 1
                        subscribers = registry.registeredSubscribers(this)
                        if (subscribers === suspended) {
                            return suspended
                        }
                    }
                    val entries = (subscribers as Map<*, *>).values
                    // Settings are only fetched when some subscriber collects data.
                    if (entries.none { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return unit
                    }
                    // Settings are updated before the enabled flag is read below, so a fresh
                    // remote value can apply.
                    this.label = 2
                    if (settings.updateSettings(this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                val localEnabled: Boolean? = settings.localSettings.sessionsEnabled()
                // The local setting wins over the remote one; with neither set, sessions default
                // to enabled.
                val enabled: Boolean = if (localEnabled != null) {
                    localEnabled
                } else {
                    val remoteEnabled: Boolean? = settings.remoteSettings.sessionsEnabled()
                    remoteEnabled ?: true
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = initializer.app
                    val listener = IndexedCallback(22)
                    // The app must not be deleted before the listener is added; the check runs
                    // first for that reason.
                    app.checkNotDeleted()
                    app.lifecycleListeners.add(listener)
                }
                unit
            }

            11 -> {
                val storage = argument as PreferencesStore
                val editing = storage.editing
                val label = this.label
                var updated: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        updated = result
                    } catch (e: Throwable) {
                        // The editing flag is reset on every exit path, success or failure, so a
                        // failed edit does not block later edits.
                        editing.set(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Re-entrant edits are refused; the flag is true only while an edit on this
                    // storage is running.
                    val current = editing.get()
                    val inEdit = java.lang.Boolean.TRUE
                    if (Checks.areEqual(current, inEdit)) {
                        throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                    }
                    editing.set(inEdit)
                    try {
                        val delegate = storage.delegate
                        val block = captured as SuspendBlock
                        val editor = PreferencesEditor(block, null)
                        this.label = 1
                        // The update runs through kind 19, which applies the editor to a copy of
                        // the current preferences.
                        updated = delegate.updateData(DispatchingSuspendLambda(editor, null, 19), this)
                        if (updated === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                }
                val prefs = try {
                    // The cast is kept inside a try so that even a failing cast resets the editing
                    // flag.
                    updated as MutablePrefs?
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                prefs
            }
            12 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val helper = (argument as UriOpenerOwner).helper
                    val uri = captured as Uri
                    this.label = 1
                    if (helper.openUri(uri, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            13 -> {
                val scanner = captured as VideoScanner
                val producer = argument as ProducerChannel?
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val observer = VideoObserver(scanner, producer)
                    // Registered for descendants too, so changes below the video collection also
                    // reach the observer.
                    scanner.context.contentResolver.registerContentObserver(
                        if (Build.VERSION.SDK_INT >= 29) {
                            MediaStore.Video.Media.getContentUri("external")
                        } else {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        },
                        true,
                        observer
                    )
                    val videos = scanner.loadVideos()
                    val channel = producer as ProducerChannelImpl
                    // The first video list is offered without suspending, before any change
                    // notification can arrive.
                    channel.trySend(videos)
                    val state = scanner.videoState
                    val items = scanner.loadItems()
                    state.updateState(null, items)
                    // The close action receives the scanner and the observer, and runs when the
                    // producer is closed.
                    val onClose = IndexedAction(7, scanner, observer)
                    argument = null
                    this.label = 1
                    // Suspends until the producer is closed; the flow stays active while this
                    // waits.
                    if (ProducerHelpers.awaitClose(channel, onClose, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            14 -> {
                val dispatcher = captured as InvalidationDispatcher
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    @Suppress("UNCHECKED_CAST")
                    val tables = argument as Array<String>
                    // Tables are turned into a set, so a table named twice is notified once.
                    val tableSet = ArrayConversions.toSet(Arrays.copyOf(tables, tables.size))
                    val notifier = dispatcher.notifier
                    this.label = 1
                    if (notifier.notifyTables(tableSet, this) === suspended) {
                        return suspended
                    }
                }
                // Observers are read only after the table notification finishes.
                val registry = dispatcher.registry
                val lock = registry.lock
                lock.lock()
                val observers: Iterable<*>
                try {
                    // Observers are snapshotted under the lock and iterated after it is released,
                    // so the lock is not held during the loop.
                    observers = CollectionHelpers.toList(registry.observers.values)
                } finally {
                    lock.unlock()
                }
                for (wrapper in observers) {
                    (wrapper as ObserverWrapper).observer
                }
                unit
            }
            15 -> {
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = argument as SuspendLambdaBase
                    val input = captured as LambdaArgument
                    this.label = 1
                    value = (block as BinaryLambda).invoke(input, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                value
            }
            18 -> {
                val label = this.label
                val updated: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    updated = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val prefs = argument as MutablePrefs
                    // The transform's result, not the input, is what gets frozen and returned.
                    val block = captured as SuspendLambdaBase
                    this.label = 1
                    updated = (block as BinaryLambda).invoke(prefs, this)
                    if (updated === suspended) {
                        return suspended
                    }
                }
                val prefs = updated as MutablePrefs
                suspended = prefs
                // Edits are no longer allowed once the transform has finished.
                (prefs.frozen.flag as AtomicBoolean).set(true)
                suspended
            }
            19 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    suspended = argument as MutablePrefs?
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Works on a copy of the incoming map, so the preferences passed in are left
                    // unchanged; the copy keeps key order.
                    val map = (argument as MutablePrefs).asMap()
                    val copy = LinkedHashMap(map)
                    val prefs = MutablePrefs(copy, false)
                    val editor = captured as PreferencesEditor
                    // The copy is stored in the field so that a resume at label 1 can return it as
                    // the result.
                    argument = prefs
                    this.label = 1
                    editor.invoke(prefs, this)
                    if (unit !== suspended) {
                        suspended = prefs
                    }
                }
                suspended
            }
            20 -> {
                val remoteSettings = captured as RemoteSettings
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val json = argument as JSONObject
                    Objects.toString(json)
                    var sessionTimeout: Int? = null
                    var samplingRate: Double? = null
                    var sessionsEnabled: Boolean? = null
                    var cacheDuration: Int? = null
                    // Without the quality object every value stays null and only the cache
                    // duration gets its default.
                    if (json.has("app_quality")) {
                        val quality = json.get("app_quality") as JSONObject
                        try {
                            sessionsEnabled = if (quality.has("sessions_enabled")) {
                                quality.get("sessions_enabled") as Boolean
                            } else {
                                null
                            }
                            samplingRate = if (quality.has("sampling_rate")) {
                                quality.get("sampling_rate") as Double
                            } else {
                                null
                            }
                            sessionTimeout = if (quality.has("session_timeout_seconds")) {
                                quality.get("session_timeout_seconds") as Int
                            } else {
                                null
                            }
                            cacheDuration = if (quality.has("cache_duration")) {
                                quality.get("cache_duration") as Int
                            } else {
                                null
                            }
                        } catch (e: JSONException) {
                            // After a parse error the cache duration falls back to the default;
                            // fields parsed before the error keep their values.
                            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            cacheDuration = null
                        }
                    }
                    val cache = remoteSettings.cache
                    // A missing cache duration uses the default, so the stored configs always
                    // carry a duration.
                    val duration = cacheDuration ?: RemoteSettings.DEFAULT_CACHE_DURATION
                    // The fetch time is stored with the configs.
                    val fetchedAt = remoteSettings.timeProvider.currentTime().millis
                    val configs = SessionConfigs(sessionsEnabled, samplingRate, sessionTimeout, duration, fetchedAt)
                    this.label = 1
                    if (cache.updateConfigs(configs, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            21 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = argument as CoroutineScopeHandle
                    val block = captured as BinaryLambda
                    this.label = 1
                    if (block.invoke(scope, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            22 -> {
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // This block must run inside a transaction; without the transaction key in the
                    // context it fails before running anything.
                    if ((argument as CoroutineScopeHandle).context().get(TransactionKeyHolder.KEY) == null) {
                        throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                    }
                    val block = captured as SuspendBlock
                    this.label = 1
                    value = block.invoke(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                value
            }
            23 -> {
                val state = captured as SelectionState
                val manager = argument as SelectionManager
                val label = this.label
                // A failure of the first update is not rethrown; it is kept and turned into a
                // fallback selection below.
                val failure: Exception = if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        // Resuming at label 1 without failure means the update succeeded and no
                        // fallback is needed.
                        return unit
                    } catch (e: Exception) {
                        // Only Exception is caught here; other Throwables still propagate out of
                        // the coroutine.
                        e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val store = manager.dataStore
                        val update = StoreLambda(manager, null, 1)
                        this.label = 1
                        if (store.updateData(update, this) === suspended) {
                            return suspended
                        }
                        return unit
                    } catch (e: Exception) {
                        e
                    }
                }
                failure.message
                // Without a fallback for this state the failure ends here silently.
                if (!manager.canFallback(state)) {
                    return unit
                }
                val entry = manager.resolver.resolve(state.source)
                // The current selection is replaced before listeners are notified and before the
                // fallback is selected.
                manager.current = SelectionState.copy(state, entry, null, null, 4)
                val listener = manager.listener as SelectionListener
                // The notification is launched on the listener's dispatch context and is not
                // awaited.
                Launcher.launch(ScopeFactory.scopeOf(listener.dispatchContext), null, NotifyLambda(listener, entry, null), 3)
                val id = entry.id
                this.label = 2
                // Label 2 resumes after the fallback selection and returns immediately.
                if (SelectionManager.select(manager, id, SelectionReason.FALLBACK, this) !== suspended) {
                    return unit
                }
                suspended
            }
            24 -> {
                val worker = captured as ChannelWorker
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // On resume at label 1 the received element arrives as the result and is
                        // handed to the action saved before suspending.
                        val action: BinaryLambda = argument as DispatchingSuspendLambda
                        ResultChecks.throwOnFailure(result)
                        argument = null
                        this.label = 2
                        if (action.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // A resume after the action ran still has to count the element, so the counter
                    // is decremented here as in the loop.
                    if (((worker.pending as AtomicCounterHolder).counter as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The worker may only start with at least one pending unit; zero or less fails
                    // the check.
                    if (((worker.pending as AtomicCounterHolder).counter as AtomicInteger).get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                // Receives one element at a time and hands it to the action until no work is pending.
                outer@ while (true) {
                    // Checked before every receive, so a cancelled worker scope stops the loop
                    // even when elements are still buffered.
                    val job = (worker.scope as ScopeImpl).context.get(ContextKeys.JOB) as JobHandle?
                    if (job != null && !job.isActive()) {
                        throw (job as JobImpl).cancellationException()
                    }
                    val action: BinaryLambda = worker.action as DispatchingSuspendLambda
                    val channel = worker.channel as BufferedChannelImpl
                    // The action is kept in this field because only fields survive a suspension;
                    // on resume at label 1 it is read back from here.
                    argument = action
                    this.label = 1
                    val senders = BufferedChannelImpl.SENDERS
                    val receivers = BufferedChannelImpl.RECEIVERS
                    val receiveSegment = BufferedChannelImpl.RECEIVE_SEGMENT
                    var segment = receiveSegment.get(channel) as ChannelSegment
                    // Loops until the channel is closed for receiving; on close it falls through
                    // and throws the channel's receive exception rather than returning normally.
                    while (!channel.isClosedFor(senders.get(channel), true)) {
                        // Each pass claims a fresh receive index, so a retry after a missing
                        // segment or a failed cell never reuses the old index.
                        val index = receivers.getAndIncrement(channel)
                        val segmentSize = ChannelSymbols.SEGMENT_SIZE
                        // Splits the global index into a segment and a cell; for example, if the
                        // segment size were 32, index 70 gives segment 2, cell 6.
                        val segmentId = index / segmentSize
                        val cell = (index % segmentSize).toInt()
                        val target: ChannelSegment
                        if (segment.id != segmentId) {
                            // When the segment for this index is already gone, the loop retries
                            // with the next claimed index.
                            target = channel.findSegment(segmentId, segment) ?: continue
                        } else {
                            target = segment
                        }
                        var element: Any? = channel.updateCellReceive(target, cell, index, null)
                        val suspendMark = ChannelSymbols.SUSPEND
                        if (element === suspendMark) {
                            throw IllegalStateException("unexpected")
                        }
                        val failedMark = ChannelSymbols.FAILED
                        // A failed cell yields no element; the older segment is cleaned only when
                        // this index is below the senders count, and the loop moves on.
                        if (element === failedMark) {
                            if (index < channel.sendersCount()) {
                                target.cleanPrev()
                            }
                            segment = target
                            continue
                        }
                        if (element === ChannelSymbols.SUSPEND_NO_WAITER) {
                            // Nothing buffered yet: park on a cancellable continuation.
                            val waiter = ContinuationFactory.orCreateCancellable(SharedHelpers.intercepted(this))
                            try {
                                run registration@{
                                    // Registering the waiter can still find an element, because a
                                    // sender may have filled the cell since the first attempt.
                                    var found = channel.updateCellReceive(target, cell, index, waiter)
                                    if (found === suspendMark) {
                                        // On suspension the cell is tied to the waiter's
                                        // cancellation so a cancelled receive can clear its own
                                        // cell.
                                        waiter.invokeOnCancellation(target, cell)
                                        return@registration
                                    }
                                    if (found === failedMark) {
                                        if (index < channel.sendersCount()) {
                                            target.cleanPrev()
                                        }
                                        var retrySegment = receiveSegment.get(channel) as ChannelSegment
                                        while (true) {
                                            if (channel.isClosedFor(senders.get(channel), true)) {
                                                // If the channel closes while retrying, the waiter
                                                // is resumed with the receive exception instead of
                                                // an element.
                                                val cause = channel.receiveException()
                                                waiter.resumeWith(ResultFailure(cause))
                                                return@registration
                                            }
                                            val retryIndex = receivers.getAndIncrement(channel)
                                            val retrySize = ChannelSymbols.SEGMENT_SIZE
                                            val retryId = retryIndex / retrySize
                                            val retryCell = (retryIndex % retrySize).toInt()
                                            val retryTarget: ChannelSegment
                                            if (retrySegment.id != retryId) {
                                                retryTarget = channel.findSegment(retryId, retrySegment) ?: continue
                                            } else {
                                                retryTarget = retrySegment
                                            }
                                            found = channel.updateCellReceive(retryTarget, retryCell, retryIndex, waiter)
                                            if (found === ChannelSymbols.SUSPEND) {
                                                waiter.invokeOnCancellation(retryTarget, retryCell)
                                                return@registration
                                            }
                                            if (found !== ChannelSymbols.FAILED) {
                                                if (found === ChannelSymbols.SUSPEND_NO_WAITER) {
                                                    throw IllegalStateException("unexpected")
                                                }
                                                retryTarget.cleanPrev()
                                                break
                                            }
                                            if (retryIndex < channel.sendersCount()) {
                                                retryTarget.cleanPrev()
                                            }
                                            retrySegment = retryTarget
                                        }
                                    } else {
                                        target.cleanPrev()
                                    }
                                    waiter.resume(found, null)
                                }
                            } catch (e: Throwable) {
                                // Any failure while registering gives back the reusable
                                // continuation before rethrowing, so it is not left claimed.
                                waiter.releaseClaimedReusableContinuation()
                                throw e
                            }
                            // Returns the suspended marker when no element has arrived yet, which
                            // the check below passes up to the caller.
                            element = waiter.getResult()
                        } else {
                            target.cleanPrev()
                        }
                        if (element === suspended) {
                            return suspended
                        }
                        // Cleared before running the action so the field holds no reference while
                        // the action works on the element.
                        argument = null
                        this.label = 2
                        if (action.invoke(element, this) === suspended) {
                            return suspended
                        }
                        // Each handled element consumes one pending unit; reaching zero ends the
                        // worker, otherwise it goes back for the next element.
                        if (((worker.pending as AtomicCounterHolder).counter as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                        continue@outer
                    }
                    throw channel.receiveException()
                }
            }

                    val repository = (argument as StreamStoreCaller).repository

            26 -> {
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = (argument as SourceOwner).source
                    val request = captured as LoadRequest
                    this.label = 1
                    // The fetched value is returned as the coroutine's result.
                    value = source.fetch(request, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                value
            }
            27 -> {
                val handle = captured as ReleaseHandle
                val label = this.label
                var refreshed: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        refreshed = result
                    } catch (e: Throwable) {
                        // The handle is released on every path, whether the refresh fails,
                        // suspends and resumes, or finishes.
                        handle.release()
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val refresher = argument as TrackerRefresher
                        this.label = 1
                        refreshed = TrackerRefresher.refresh(refresher, this)
                        if (refreshed === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        handle.release()
                        throw e
                    }
                }
                try {
                    // The cast is kept inside a try so a failing cast still releases the handle.
                    refreshed as Set<*>?
                } catch (e: Throwable) {
                    handle.release()
                    throw e
                }
                handle.release()
                unit
            }
            28 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val value = argument
                    val sink = captured as FlowSink
                    this.label = 1
                    // The value given on invocation is emitted to the captured sink as is.
                    if (sink.emit(value, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            else -> {
                val label = this.label
                // This branch checks the resume result before looking at the label, and any label
                // other than 0 simply returns Unit.
                ResultChecks.throwOnFailure(result)
                if (label == 0) {
                    val handler = argument as StringHandler
                    val text = captured as String
                    this.label = 1
                    // The captured text is handed to the handler taken from the
                    // invocation-independent argument.
                    if (handler.handle(text, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
