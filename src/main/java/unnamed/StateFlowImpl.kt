/*
 * Holds a single state value that collectors observe. The state lives in a volatile field that is
 * read through an atomic updater and written under the object's monitor, and a null value is
 * stored as the NullSymbols.NULL sentinel. Each collect call takes a slot from AbstractSlotFlow.
 * It emits the current state, then parks a ChannelWaiter in the slot until compareAndSet changes
 * the state and walks the slots to wake it. sequence coordinates concurrent writers: it is odd
 * while one thread is waking slots, and other writers bump it instead of waking slots themselves.
 * Equal consecutive states are emitted only once per collector.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class StateFlowImpl(initialState: Any?) : AbstractSlotFlow(), MutableStateStream, SettingsStore, StateStream {
    public companion object {
        /**
         * Shared by every instance; all state reads in this class go through it, and writes go
         * through it under the monitor.
         */
        @JvmField
        public val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state\$volatile")
    }

    /**
     * Maps the NULL sentinel back to null, so callers never see the sentinel.
     */
    public val value: Any?
        get() {
            val state: Any? = stateUpdater.get(this)
            return if (state === NullSymbols.NULL) null else state
        }

    // Accessed only through stateUpdater, which looks the field up by this name.
    @Volatile
    private var `_state$volatile`: Any? = initialState

    /**
     * Stays even when idle. Example: a writer moves it from 0 to 1 and starts waking slots; a
     * concurrent writer moves it to 3 and returns; the first writer sees 3 rather than 1, repeats
     * the pass, and then sets 4.
     */
    @JvmField
    public var sequence: Int = 0

    public override fun collect(collector: FlowCollectorScope, continuation: ContinuationFrame): Any? {
        val frame: CollectContinuation
        // A set high bit marks a frame resumed for this same call; clearing the bit reuses the
        // frame, otherwise a new CollectContinuation wraps the caller.
        if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = CollectContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        val suspended = CoroutineSignals.COROUTINE_SUSPENDED
        var owner: StateFlowImpl
        var downstream: FlowCollectorScope
        var slot: Slot
        var job: JobHandle? = null
        var lastState: Any? = null
        // Restore the locals saved at the last suspension point.
        when (label) {
            0, 1 -> {
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    // The slot is taken once on first entry, and each failure path below frees it
                    // before rethrowing.
                    slot = allocateSlot() as Slot
                    downstream = collector
                    owner = this
                } else {
                    slot = frame.slot
                    downstream = frame.collector
                    owner = frame.flow
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        owner.freeSlot(slot)
                        throw e
                    }
                }
                try {
                    // A null Job means the loop never checks for cancellation.
                    job = frame.context.get(ContextKeys.JOB) as JobHandle?
                    lastState = null
                } catch (e: Throwable) {
                    owner.freeSlot(slot)
                    throw e
                }
            }

            // Resumed after a suspended emit. If the slot shows no pending change, the collector
            // parks at label 3; otherwise it goes straight back to the loop.
            2 -> {
                lastState = frame.lastState
                job = frame.job
                slot = frame.slot
                downstream = frame.collector
                owner = frame.flow
                try {
                    ResultChecks.throwOnFailure(result)
                    if (slot.waiter.getAndSet(FlowInternals.CLOSED) !== FlowInternals.NONE) {
                        frame.flow = owner
                        frame.collector = downstream
                        frame.slot = slot
                        frame.job = job
                        frame.lastState = lastState
                        frame.label = 3
                        val unit: Any? = UnitValue.INSTANCE
                        val waiter = ChannelWaiter(1, CoroutineHelpers.intercepted(frame))
                        waiter.initCancellability()
                        val waiterRef = slot.waiter
                        // The waiter is installed only while the slot still holds CLOSED. If
                        // compareAndSet has swapped in NONE in the meantime, the waiter is resumed
                        // at once, so that change is not missed.
                        while (!waiterRef.compareAndSet(FlowInternals.CLOSED, waiter)) {
                            if (waiterRef.get() !== FlowInternals.CLOSED) {
                                waiter.resume(unit)
                                break
                            }
                        }
                        val waitResult = waiter.getResult()
                        if ((if (waitResult === suspended) waitResult else unit) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    owner.freeSlot(slot)
                    throw e
                }
            }

            // Resumed after being woken; restores the locals and goes back into the loop.
            3 -> {
                lastState = frame.lastState
                job = frame.job
                slot = frame.slot
                downstream = frame.collector
                owner = frame.flow
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    owner.freeSlot(slot)
                    throw e
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            while (true) {
                val state: Any? = stateUpdater.get(owner)
                if (job != null && !job.isActive()) {
                    throw (job as CancellableJob).getCancellationException()
                }
                // A null lastState forces the first emit, and comparison uses equals: with states
                // "a", "a", "b" in turn, a collector emits "a" once and then "b".
                if (lastState == null || lastState != state) {
                    val emitted = if (state === NullSymbols.NULL) null else state
                    frame.flow = owner
                    frame.collector = downstream
                    frame.slot = slot
                    frame.job = job
                    // lastState is saved as the new state before emit, so a resume at label 2
                    // counts it as already emitted.
                    frame.lastState = state
                    frame.label = 2
                    if (downstream.emit(emitted, frame) === suspended) {
                        return suspended
                    }
                    lastState = state
                }
                // NONE means a change arrived since the last check, so the loop runs again without
                // parking.
                if (slot.waiter.getAndSet(FlowInternals.CLOSED) === FlowInternals.NONE) {
                    continue
                }
                frame.flow = owner
                frame.collector = downstream
                frame.slot = slot
                frame.job = job
                frame.lastState = lastState
                frame.label = 3
                // Park until the next state change wakes this slot.
                var unit: Any? = UnitValue.INSTANCE
                val waiter = ChannelWaiter(1, CoroutineHelpers.intercepted(frame))
                waiter.initCancellability()
                val waiterRef = slot.waiter
                while (!waiterRef.compareAndSet(FlowInternals.CLOSED, waiter)) {
                    if (waiterRef.get() !== FlowInternals.CLOSED) {
                        waiter.resume(unit)
                        break
                    }
                }
                val waitResult = waiter.getResult()
                if (waitResult === suspended) {
                    unit = waitResult
                }
                if (unit === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // Any exception, including cancellation, gives the slot back before it propagates.
            owner.freeSlot(slot)
            throw e
        }
    }

    public fun setValue(value: Any?) {
        // Passing null as expect makes the update unconditional.
        this.compareAndSet(null, if (value == null) NullSymbols.NULL else value)
    }

    public fun compareAndSet(expect: Any?, update: Any?): Boolean {
        var curPending = 0
        var currentSlots: Array<out AbstractSlot?>? = null
        synchronized(this) {
            val oldState: Any? = stateUpdater.get(this)
            // With expect "x" while the state is "z", nothing changes and false is returned.
            if (expect != null && !ObjectsUtil.areEqual(oldState, expect)) {
                return false
            }
            // Setting an equal value succeeds without changing sequence or waking anyone.
            if (ObjectsUtil.areEqual(oldState, update)) {
                return true
            }
            stateUpdater.set(this, update)
            val current: Int = this.sequence
            // An odd sequence means another thread is waking slots; adding 2 keeps it odd and
            // makes that thread repeat its pass, so this call returns without waking anything.
            if ((current and 1) != 0) {
                this.sequence = current + 2
                return true
            }
            curPending = current + 1
            this.sequence = curPending
            // The slot array is read inside the lock, but the slots are woken outside it.
            currentSlots = this.slots
        }

        while (true) {
            // Wake every collector waiting on a slot.
            val pendingSlots = currentSlots as Array<Slot?>?
            if (pendingSlots != null) {
                for (slot in pendingSlots) {
                    if (slot != null) {
                        val waiterRef = slot.waiter

                        pending@ while (true) {
                            val current: Any? = waiterRef.get()
                            if (current == null) {
                                break
                            }
                            if (current === FlowInternals.NONE) {
                                break
                            }
                            // A collector that is not parked has its CLOSED swapped for NONE,
                            // which its next getAndSet sees as a pending change.
                            if (current === FlowInternals.CLOSED) {
                                do {
                                    if (waiterRef.compareAndSet(current, FlowInternals.NONE)) {
                                        break@pending
                                    }
                                } while (waiterRef.get() === current)
                                continue
                            }
                            do {
                                // A parked waiter is swapped for CLOSED before it is resumed, so
                                // only the thread that wins the swap resumes it.
                                if (waiterRef.compareAndSet(current, FlowInternals.CLOSED)) {
                                    (current as ChannelWaiter).resume(UnitValue.INSTANCE)
                                    break@pending
                                }
                            } while (waiterRef.get() === current)
                        }
                    }
                }
            }

            // If no writer bumped sequence during the pass, it becomes even again and the call
            // ends; otherwise the pass repeats with fresh slots.
            synchronized(this) {
                val cur: Int = this.sequence
                if (cur == curPending) {
                    this.sequence = curPending + 1
                    return true
                }
                currentSlots = this.slots
                curPending = cur
            }
        }
    }

    public override fun createSlot(): AbstractSlot {
        return Slot()
    }

    public override fun createSlotArray(): Array<out AbstractSlot?> {
        // The slot array starts with room for two collectors.
        return arrayOfNulls<Slot>(2)
    }

    /**
     * Never suspends, because setting the state does not wait for collectors.
     */
    public override fun emit(value: Any?, continuation: ContinuationFrame): Any? {
        this.setValue(value)
        return UnitValue.INSTANCE
    }

    public override fun fuse(context: CoroutineScopeHolder, capacity: Int, onBufferOverflow: Int): SettingsStore {
        // Returns this flow for the listed capacity and overflow pairs; for example, capacity 0
        // with onBufferOverflow 1 returns this, while capacity 5 with 2 builds a SessionRepository
        // with mode 1.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == 2
            || (capacity == 0 || capacity == -3) && onBufferOverflow == 1
        ) {
            return this
        } else {
            return SessionRepository(this, context, capacity, onBufferOverflow, 1)
        }
    }
}
