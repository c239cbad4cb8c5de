/*
 * Dispatches events to listeners on a looper thread in one mode, and keeps a timed statistics
 * record per session in another; the constructor used decides the mode. Every field is typed Any
 * and each method casts it to what its mode's constructor stored, so calling a method from the
 * other mode throws ClassCastException. In dispatch mode, events are queued with a snapshot of the
 * listener set and later run in order, while a message with code 1 is posted at the front of the
 * handler queue if none is waiting. In statistics mode, one mutex guards the open record editor
 * and another guards the store: createEntry opens a session, refreshStats and updateCounters
 * alternate through the enforceThread flag, and endSession or finishSession closes the session and
 * hands the record to the store and filter.
 */
package unnamed

import android.os.Looper
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MessageDispatcher2 {

    /**
     * Listener set in dispatch mode; in statistics mode, the mutex around every update and read of
     * the store.
     */
    val listeners: Any
    /**
     * Notifier in dispatch mode; in statistics mode, the mutex around the enforceThread toggle.
     */
    val callback: Any
    val provider: Any
    /**
     * In dispatch mode, the handler wrapper created on the looper. In statistics mode, the mutex
     * that guards the editor in activeQueue.
     */
    val registration: Any
    /**
     * Monitor for released in dispatch mode; the RecordFilter in statistics mode.
     */
    val lock: Any
    /**
     * In dispatch mode, set by release or releaseAll to stop further registration. In statistics
     * mode, true while a session is open: createEntry sets it, and endSession or finishSession
     * clears it.
     */
    var released = false
    /**
     * Deque being drained in dispatch mode; in statistics mode, the editor of the open record,
     * which stays null until createEntry runs.
     */
    var activeQueue: Cloneable? = null
    /**
     * In dispatch mode, turns on the looper-thread checks. In statistics mode it is a toggle:
     * refreshStats sets it and updateCounters clears it. It starts false here, so updateCounters
     * does nothing before the first refreshStats.
     */
    var enforceThread = false

    /**
     * Tasks waiting to run in dispatch mode; the StatsStore in statistics mode.
     */
    val pendingQueue: Any

    /**
     * The three LaunchHelper.create() results are later cast to Mutex, and config.executor must be
     * an ExecutorService or the cast throws.
     */
    constructor(store: StatsStore, config: Config, filter: RecordFilter) {
        this.lock = filter
        val executor = config.executor as ExecutorService
        this.provider = ScopeHelper.wrap(ExecutorWrapper(executor))
        this.registration = LaunchHelper.create()
        this.callback = LaunchHelper.create()
        this.listeners = LaunchHelper.create()
        this.pendingQueue = store
    }

    /**
     * Both deques start empty, and the handler is built on the given looper with a callback that
     * refers back to this dispatcher.
     */
    constructor(listenerSet: CopyOnWriteArraySet<*>, looper: Looper, scheduler: Scheduler, notifier: EventNotifier, enforceThread: Boolean) {
        provider = scheduler
        listeners = listenerSet
        callback = notifier
        lock = Any()
        activeQueue = ArrayDeque<Runnable>()
        pendingQueue = ArrayDeque<Runnable>()
        val handlerCallback = HandlerCallback(this)
        registration = (scheduler as SystemScheduler).create(looper, handlerCallback)
        this.enforceThread = enforceThread
    }

    constructor(listenerSet: CopyOnWriteArraySet<*>, looper: Looper, scheduler: LooperScheduler, notifier: Notifier, enforceThread: Boolean) {
        provider = scheduler
        listeners = listenerSet
        callback = notifier
        lock = Any()
        activeQueue = ArrayDeque<Runnable>()
        pendingQueue = ArrayDeque<Runnable>()
        registration = scheduler.createHandler(looper, LooperCallback(2, this))
        this.enforceThread = enforceThread
    }

    /**
     * Starts with an empty listener set and with thread checks on.
     */
    constructor(looper: Looper, scheduler: LooperScheduler, notifier: Notifier) : this(CopyOnWriteArraySet<Any>(), looper, scheduler, notifier, true)

    constructor(looper: Looper, scheduler: Scheduler, notifier: EventNotifier) : this(CopyOnWriteArraySet<Any>(), looper, scheduler, notifier, true)

    /**
     * With checks on, the caller must be on the handler looper's thread, or the precondition
     * fails.
     */
    fun assertOnLooper() {
        if (!enforceThread) return
        Preconditions.checkStateLooper(Thread.currentThread() === (registration as MessageDispatcher).handler.looper.thread)
    }

    fun checkThread() {
        if (!enforceThread) return
        Preconditions.checkState(Thread.currentThread() === (registration as LegacyDispatcher).handler.looper.thread)
    }

    /**
     * Needs the looper thread when checks are on; it does nothing unless tasks are pending.
     */
    fun flushQueue() {
        val handler = registration as LegacyDispatcher
        val queue = activeQueue as ArrayDeque<Runnable>
        checkThread()
        val pendingQueue = this.pendingQueue as ArrayDeque<Runnable>
        if (!pendingQueue.isEmpty()) {
            // Posting only when no code-1 message is waiting keeps at most one such message in the
            // handler queue.
            if (!handler.handler.hasMessages(1)) {
                val localMessage = LegacyDispatcher.obtain()
                val msg = handler.handler.obtainMessage(1)
                localMessage.message = msg
                handler.handler.sendMessageAtFrontOfQueue(msg)
                localMessage.send()
            }

            // Only the outermost call drains, so nested flushes keep the order.
            val isEmpty = queue.isEmpty()
            queue.addAll(pendingQueue)
            pendingQueue.clear()
            if (isEmpty) {
                while (!queue.isEmpty()) {
                    // Each task stays at the head while it runs and is removed only afterwards, so
                    // a nested flush sees a non-empty deque and only appends.
                    queue.peekFirst().run()
                    queue.removeFirst()
                }
            }
        }
    }

    /**
     * Commits the editor under the record mutex, then hands the record to the store under the
     * store mutex, wrapped with code 11. The two locks are never held together.
     */
    suspend fun commitSession() {
        val record = (registration as Mutex).withLock {
            (activeQueue as StatsEditor).commit() as StatsRecord
        }
        (listeners as Mutex).withLock {
            (pendingQueue as StatsStore).update(FragmentLoadCoroutine(record, null, 11))
        }
    }

    suspend fun createEntry(cacheKey: String) {
        // The time is read before locking, so waiting on the mutex does not shift the creation
        // time.
        val now = System.currentTimeMillis()
        (registration as Mutex).withLock {
            // A second call while a session is open changes nothing and keeps the current editor.
            if (released) return@withLock
            released = true
            val editor = StatsRecord.create().edit() as StatsEditor
            activeQueue = editor
            // Every setter on recordRef in this class is preceded by its own beginEdit call.
            editor.beginEdit()
            (editor.recordRef as StatsRecord).setName(cacheKey)
            editor.beginEdit()
            (editor.recordRef as StatsRecord).setCreated(now)
        }
    }

    /**
     * Sends a FlushSignal to the store under the store mutex; sweepStaleEntries calls this after
     * its loop.
     */
    suspend fun finalizeSession() {
        (listeners as Mutex).withLock {
            (pendingQueue as StatsStore).update(FlushSignal(2, null, 1))
        }
    }

    /**
     * Registers a listener. Ignored once the dispatcher has been released.
     */
    fun register(listener: Any) {
        // The released check and the add run under the same lock that release uses to set
        // released, so no listener is added after release has set the flag.
        synchronized(lock) {
            if (!released) {
                (listeners as CopyOnWriteArraySet<ListenerEntry>).add(ListenerEntry(listener))
            }
        }
    }

    /**
     * Releases all listeners, sending the outstanding finish event of each one first.
     */
    fun release() {
        checkThread()
        synchronized(lock) {
            released = true
        }
        for (entry in listeners as CopyOnWriteArraySet<ListenerEntry>) {
            val notifier = callback as EventNotifier
            entry.released = true
            // Only an entry with a pending event gets one last dispatch, and the flag is cleared
            // first.
            if (entry.hasPendingEvent) {
                entry.hasPendingEvent = false
                notifier.dispatch(entry.listener, entry.event.payload())
            }
        }
        (listeners as CopyOnWriteArraySet<*>).clear()
    }

    fun addListener(listener: Any?) {
        synchronized(lock) {
            if (!released) {
                (listeners as CopyOnWriteArraySet<ListenerHolder>).add(ListenerHolder(listener))
            }
        }
    }

    /**
     * Removes every holder whose listener equals the argument, not just the first. The
     * CopyOnWriteArraySet iterator reads a snapshot, so removing inside the loop is allowed.
     */
    fun remove(listener: Any?) {
        assertOnLooper()
        val set = listeners as CopyOnWriteArraySet<ListenerHolder>
        for (holder in set) {
            if (holder.listener.equals(listener)) {
                val notifier = callback as Notifier
                holder.released = true
                if (holder.hasPendingEvent) {
                    holder.hasPendingEvent = false
                    notifier.dispatch(holder.listener, holder.event.value())
                }
                set.remove(holder)
            }
        }
    }

    /**
     * Queues the name for the store with code 10, under the store mutex.
     */
    suspend fun loadEntry(cacheKey: String) {
        (listeners as Mutex).withLock {
            (pendingQueue as StatsStore).update(FragmentLoadCoroutine(cacheKey, null, 10))
        }
    }

    /**
     * elapsed = now − totalTime − lastStart. For example, now 10000, totalTime 2000 and lastStart
     * 3000 give 5000. It needs an editor, so createEntry must have run.
     */
    suspend fun recordDuration(now: Long) {
        (registration as Mutex).withLock {
            val elapsed =
                (now - ((activeQueue as StatsEditor).recordRef as StatsRecord).totalTime()) -
                        ((activeQueue as StatsEditor).recordRef as StatsRecord).lastStart()
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setDuration(elapsed)
        }
    }

    suspend fun recordTimestamp() {
        val now = System.currentTimeMillis()
        (registration as Mutex).withLock {
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).addTime(now)
        }
    }

    /**
     * The return inside the inline withLock leaves the whole method, and the mutex is still
     * unlocked. Clearing released means only the first call after createEntry goes on to close the
     * record.
     */
    suspend fun endSession() {
        (registration as Mutex).withLock {
            if (!released) return
            released = false
        }
        val now = System.currentTimeMillis()
        val record = (registration as Mutex).withLock {
            val elapsed =
                (now - ((activeQueue as StatsEditor).recordRef as StatsRecord).totalTime()) -
                        ((activeQueue as StatsEditor).recordRef as StatsRecord).lastStart()
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setDuration(elapsed)
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setStopTime(now)
            (activeQueue as StatsEditor).commit() as StatsRecord
        }
        // commitSession takes the record mutex again, so it must run after the block above has
        // released it; a kotlinx Mutex is not reentrant.
        commitSession()
        if ((lock as RecordFilter).accept(record)) {
            val name = record.name()
            loadEntry(name)
        }
    }

    /**
     * Same flow as endSession, but the record gets a close time and the closed flag instead of a
     * stop time.
     */
    suspend fun finishSession() {
        (registration as Mutex).withLock {
            if (!released) return
            released = false
        }
        val now = System.currentTimeMillis()
        val record = (registration as Mutex).withLock {
            val elapsed =
                (now - ((activeQueue as StatsEditor).recordRef as StatsRecord).totalTime()) -
                        ((activeQueue as StatsEditor).recordRef as StatsRecord).lastStart()
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setDuration(elapsed)
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setCloseTime(now)
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setClosed(true)
            (activeQueue as StatsEditor).commit() as StatsRecord
        }
        commitSession()
        if ((lock as RecordFilter).accept(record)) {
            val name = record.name()
            loadEntry(name)
        }
    }

    suspend fun updateCounters() {
        // Goes on only when the flag flips from true to false, so repeated calls do nothing until
        // refreshStats sets it again.
        if ((callback as Mutex).withLock {
                if (!enforceThread) return@withLock false
                enforceThread = false
                return@withLock true
            } != true) return
        val now = System.currentTimeMillis()
        (registration as Mutex).withLock {
            // If the last history entry is 7000 and now is 10000, the interval is 3000 and the
            // count goes up by one. At now 12500 the interval is 5500 and the count resets.
            if (((activeQueue as StatsEditor).recordRef as StatsRecord).historySize() > 0) {
                val interval =
                    now -
                            (ListUtils.last(
                                Collections.unmodifiableList(
                                    ((activeQueue as StatsEditor).recordRef as StatsRecord).history()
                                )
                            ) as Number)
                                .toLong()
                // Returns within five seconds are counted; a later return starts the count again.
                if (interval < 5000L) {
                    val count = ((activeQueue as StatsEditor).recordRef as StatsRecord).count() + 1
                    (activeQueue as StatsEditor).beginEdit()
                    ((activeQueue as StatsEditor).recordRef as StatsRecord).setCount(count)
                } else {
                    (activeQueue as StatsEditor).beginEdit()
                    ((activeQueue as StatsEditor).recordRef as StatsRecord).resetCount()
                }
            }
            if (((activeQueue as StatsEditor).recordRef as StatsRecord).sampleSize() > 0) {
                val gap =
                    now -
                            (ListUtils.last(
                                Collections.unmodifiableList(
                                    ((activeQueue as StatsEditor).recordRef as StatsRecord).samples()
                                )
                            ) as Number)
                                .toLong()
                // With lastStart 1200, a last sample at 8000 and now 9500, the gap is 1500 and the
                // sum is 2700.
                val sum = ((activeQueue as StatsEditor).recordRef as StatsRecord).lastStart() + gap
                (activeQueue as StatsEditor).beginEdit()
                ((activeQueue as StatsEditor).recordRef as StatsRecord).setSum(sum)
            }
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).setTimestamp(now)
        }
    }

    /**
     * Goes on only when the flag flips from false to true. It adds a sample, then calls
     * recordDuration and commitSession, each of which takes its locks in turn.
     */
    suspend fun refreshStats() {
        if ((callback as Mutex).withLock {
                if (enforceThread) return@withLock false
                enforceThread = true
                return@withLock true
            } != true) return
        val now = System.currentTimeMillis()
        (registration as Mutex).withLock {
            (activeQueue as StatsEditor).beginEdit()
            ((activeQueue as StatsEditor).recordRef as StatsRecord).addSample(now)
        }
        recordDuration(now)
        commitSession()
    }

    /**
     * Reads the whole store under the store mutex. It stops on a null or empty snapshot and then
     * skips finalizeSession too.
     */
    suspend fun sweepStaleEntries() {
        val parsed = (listeners as Mutex).withLock {
            StatsReader.readAll((pendingQueue as StatsStore).getData())
        } as StatsSnapshot?
        if (parsed == null || parsed.count() == 0) return
        // Every record is committed and passed to filter.accept, whether or not it was marked
        // dirty; the result of accept is not used here.
        for (entry in parsed.records().entries) {
            val editor = (entry.value as StatsRecord).edit() as StatsEditor
            val value = entry.value as StatsRecord
            val samples = value.samples()
            val lastSample: Long? = if (samples != null) {
                ListUtils.lastOrNull(samples) as Long?
            } else {
                null
            }
            // For example, sampleSize 3 against timestampCount 2 on an incomplete record marks it
            // dirty.
            val expiredByLimit =
                value.sampleSize() > value.timestampCount() &&
                        !value.isComplete()
            var expiredByAge = false
            if (lastSample != null) {
                // For example, lastActive 20000 and a last sample at 14000 give 6000, which is
                // over the limit. A negative gap never marks the record.
                if (value.lastActive() - lastSample > 5000L) {
                    expiredByAge = true
                }
            }
            if (expiredByLimit ||
                expiredByAge
            ) {
                editor.beginEdit()
                (editor.recordRef as StatsRecord).setDirty(true)
            }
            (lock as RecordFilter).accept(editor.commit() as StatsRecord)
        }
        finalizeSession()
    }

    /**
     * Copying the set fixes who receives this event, so listeners added or removed later do not
     * change it. Nothing runs until flushQueue.
     */
    fun queueEvent(eventId: Int, event: ListenerEvent) {
        checkThread()
        val set = CopyOnWriteArraySet(listeners as CopyOnWriteArraySet<*>)
        (pendingQueue as ArrayDeque<Runnable>).add(EventTask(set, eventId, event, 4))
    }

    /**
     * Queues an event for every registered listener and flushes the queue.
     *
     * @param eventId The id of the event
     * @param event   The event to send to each listener
     */
    @Suppress("unused")
    fun dispatchEvent(eventId: Int, event: ListenerEvent) {
        queueEvent(eventId, event)
        flushQueue()
    }

    /**
     * Like queueEvent, but it uses the looper check and task of the other dispatch variant, and
     * drainQueue runs the task.
     */
    fun enqueueEvent(eventId: Int, event: EventAction) {
        assertOnLooper()
        val set = CopyOnWriteArraySet(listeners as CopyOnWriteArraySet<*>)
        val task = ListenerEventRunnable(set, eventId, event, 5)
        (pendingQueue as ArrayDeque<Runnable>).add(task)
    }

    @Suppress("unused")
    fun releaseAll() {
        assertOnLooper()
        synchronized(lock) {
            released = true
        }
        val set = listeners as CopyOnWriteArraySet<ListenerHolder>
        // This loop runs outside the lock; from here on, addListener sees released and adds
        // nothing.
        for (entry in set) {
            val notifier = callback as Notifier
            entry.released = true
            if (entry.hasPendingEvent) {
                entry.hasPendingEvent = false
                notifier.dispatch(entry.listener, entry.event.value())
            }
        }
        set.clear()
    }

    /**
     * Unlike flushQueue, it returns early on an empty pending deque and recycles the message
     * holder after posting.
     */
    fun drainQueue() {
        assertOnLooper()
        val pendingQueue = this.pendingQueue as ArrayDeque<Runnable>
        if (pendingQueue.isEmpty()) return
        val handler = (registration as MessageDispatcher).handler
        if (!handler.hasMessages(1)) {
            val queue = MessageDispatcher.obtain()
            val token = handler.obtainMessage(1)
            queue.message = token
            handler.sendMessageAtFrontOfQueue(token)
            // The reference is cleared before recycling, so the pooled holder does not keep the
            // posted message.
            queue.message = null
            MessageDispatcher.recycle(queue)
        }
        val activeQueue = this.activeQueue as ArrayDeque<Runnable>
        val isEmpty = activeQueue.isEmpty()
        activeQueue.addAll(pendingQueue)
        pendingQueue.clear()
        if (isEmpty) {
            while (!activeQueue.isEmpty()) {
                activeQueue.peekFirst().run()
                activeQueue.removeFirst()
            }
        }
    }

}
