/*
 * Collects the main view model's use case for an activity, through a two-argument suspend block
 * that has two modes. Mode 1 builds a fresh mode-0 block and passes it, with the activity, to
 * LifecycleRunner.runWithLifecycle. Mode 0, once started, collects the use case into a
 * LambdaCollector built with the activity. Both modes keep their resume point in label and reject
 * any label other than 0 or 1.
 */
package unnamed

import com.dorbelix.leone.ui.MainActivity

class ActivityStartupCollector(
    @JvmField val activity: MainActivity,
    completion: ContinuationFrame?,
    @JvmField val mode: Int
) : SuspendBlock(2, completion), BinaryFunction {
    /**
     * Resume point: 0 on first entry, 1 once suspended in collect or runWithLifecycle.
     */
    @JvmField
    var label: Int = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val scopeHandle = scope as ScopeHandle
        val frame = completion as ContinuationFrame
        when (mode) {
            0 -> {
                (this.create(frame, scopeHandle) as ActivityStartupCollector).invokeSuspend(UnitValue.INSTANCE)
                // Mode 0 always reports COROUTINE_SUSPENDED to the caller, whatever the fresh
                // block's invokeSuspend returned.
                return CoroutineSignals.COROUTINE_SUSPENDED
            }

            else -> return (this.create(frame, scopeHandle) as ActivityStartupCollector)
                .invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * Each call makes a new instance with the same activity and mode, so its label starts at 0;
     * the value argument is not used.
     */
    override fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame {
        when (mode) {
            0 -> return ActivityStartupCollector(activity, completion, 0)
            else -> return ActivityStartupCollector(activity, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failed resume result is rethrown here before the unreachable-state error.
                    ResultChecks.throwOnFailure(result)
                    // Collecting a state flow never completes normally.
                    throw UnreachableStateError(0, 0)
                }
                ResultChecks.throwOnFailure(result)
                // The view model delegate's value must be a MainViewModel, or the cast throws.
                val useCase = (activity.viewModelDelegate.value as MainViewModel).useCase
                val collector = LambdaCollector(3, activity)
                // Label is set before collect so that a later resume takes the state-1 branch.
                this.label = 1
                useCase.collect(collector, this)
                return CoroutineSignals.COROUTINE_SUSPENDED
            }

            else -> {
                val state = this.label
                var outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The inner block gets no completion and mode 0, so it performs the collection
                    // when it runs.
                    val block = ActivityStartupCollector(activity, null, 0)
                    this.label = 1
                    val launched = LifecycleRunner.runWithLifecycle(activity, block, this)
                    outcome = CoroutineSignals.COROUTINE_SUSPENDED
                    // Suspension is passed straight up; any other return falls through to finish
                    // with Unit.
                    if (launched === outcome) {
                        return outcome
                    }
                }
                // A direct return from runWithLifecycle and a later resume both end with Unit.
                outcome = UnitValue.INSTANCE
                return outcome
            }
        }
    }
}
