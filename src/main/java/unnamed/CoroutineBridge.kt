/*
 * Bridges the hand-written state machines to kotlinx.coroutines. A block is a BinaryFunction that
 * takes a scope and a continuation and returns either its result or COROUTINE_SUSPENDED.
 * SuspendBlock drives resumption and passes failures in as ResultChecks.Failure values.
 * LifecycleRunner, CollectableFlow and LaunchHelper start real coroutines and hand their
 * continuations to such blocks.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The pieces that let the app's hand-written coroutine state machines (SuspendBlock subclasses such
// as ActivityStartupCollector) run on kotlinx.coroutines.

typealias ContinuationFrame = Continuation<Any?>
typealias ScopeHandle = CoroutineScope

/** A function of two arguments; a suspend block gets its scope and its continuation. */
interface BinaryFunction {
    /**
     * Returns COROUTINE_SUSPENDED when it will resume completion later; otherwise it returns its
     * result directly.
     */
    fun invoke(scope: Any?, completion: Any?): Any?
}

object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}

object CoroutineSignals {
    /**
     * The same object as the library's marker, so identity checks against either one agree.
     */
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object ResultChecks {
    /** What a resumed state machine gets in place of a value when the awaited call failed. */
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        /**
         * Any value that is not a Failure passes through. When this throws inside invokeSuspend,
         * resumeWith catches the exception and fails completion.
         */
        if (result is Failure) throw result.exception
    }
}

/** Thrown where a call that never returns normally (collecting a state flow) returned. */
class UnreachableStateError(kind: Int, flags: Int) : RuntimeException("This code is supposed to be unreachable.")

/**
 * A resumable step of a suspend block: resuming it runs invokeSuspend with the value (or a
 * ResultChecks.Failure), and hands a result that is not COROUTINE_SUSPENDED on to its completion.
 */
abstract class SuspendBlock(@JvmField val arity: Int, @JvmField val completion: ContinuationFrame?) : ContinuationFrame {
    /**
     * Without a completion the block runs in EmptyCoroutineContext, which has no dispatcher and no
     * job.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed Result arrives as a Failure value rather than as a throw, so invokeSuspend
            // decides whether to rethrow.
            invokeSuspend(result.fold({ it }, { ResultChecks.Failure(it) }))
        } catch (error: Throwable) {
            // An exception from invokeSuspend fails completion; with no completion it is dropped.
            completion?.resumeWith(Result.failure(error))
            return
        }
        // COROUTINE_SUSPENDED means invokeSuspend has arranged to be resumed again, so completion
        // must wait; any other value is the block's final result.
        if (outcome !== COROUTINE_SUSPENDED) {
            completion?.resumeWith(Result.success(outcome))
        }
    }

    abstract fun invokeSuspend(result: Any?): Any?

    abstract fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame
}

/** Runs a block each time the owner is at least STARTED (repeatOnLifecycle), resuming completion when the owner is destroyed. */
object LifecycleRunner {
    @JvmStatic
    fun runWithLifecycle(owner: LifecycleOwner, block: BinaryFunction, completion: ContinuationFrame): Any? {
        val body: suspend CoroutineScope.() -> Unit = {
            val scope = this
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(scope, continuation) }
        }
        @Suppress("UNCHECKED_CAST")
        return suspend { owner.repeatOnLifecycle(Lifecycle.State.STARTED, body) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}

/** A flow whose collect takes its continuation, for the hand-written state machines. */
class CollectableFlow(@JvmField val flow: Flow<Any?>) {
    fun collect(collector: FlowCollector<Any?>, completion: ContinuationFrame): Any? =
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(completion)
}

object AppDispatchers {
    @JvmField
    val IO: CoroutineContext = kotlinx.coroutines.Dispatchers.IO
}

object LaunchHelper {
    /** The scope of a view model. */
    @JvmStatic
    fun scopeFor(viewModel: androidx.lifecycle.ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun info(message: String) {
        // Both log helpers write under the tag "Ads".
        android.util.Log.i("Ads", message)
    }

    @JvmStatic
    fun error(message: String, error: Throwable?) {
        android.util.Log.e("Ads", message, error)
    }

    @JvmStatic
    fun <T : android.view.View> findChildViewById(rootView: android.view.View, id: Int): T? =
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

    /** Launches a suspend block given as a BinaryFunction (scope, continuation) in scope. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: BinaryFunction, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) {
            val launchScope = this
            // The job stays active until the block returns a value directly or resumes the
            // continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(launchScope, continuation) }
        }
}
