/*
 * Calls StreamRepositoryHolder.resolveOrThrow(owner, true, ...) and returns its StreamState in a
 * ResultPair whose second value is always true. If that call, its resumed result or the cast
 * throws, the code asks owner.fallback() for a numeric code and wraps it with the throwable in a
 * StreamError instead. The label tracks the suspension point: 0 on entry, 1 after suspending in
 * resolveOrThrow, and 2 after suspending in the fallback's handle.
 */
package unnamed

class SafeCallCoroutine(
    @JvmField val owner: StreamRepositoryHolder,
    completion: ContinuationFrame?
) : SuspendBlock(1, completion), SingleArgFunction {
    /**
     * Holds the caught throwable across the label-2 suspension, because the locals are lost when
     * the method returns.
     */
    @JvmField
    var failure: Throwable? = null

    @JvmField
    var label: Int = 0

    /**
     * Each invoke runs a fresh instance, so the state machine always starts at label 0.
     */
    override fun invoke(completion: Any?): Any? {
        val frame = completion as ContinuationFrame
        return SafeCallCoroutine(owner, frame).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(input: Any?): Any? {
        val state = this.label
        val owner = this.owner
        val suspended = CoroutineSignals.COROUTINE_SUSPENDED
        var result: Any? = input
        var failure: Throwable? = null
        var streamState: StreamState? = null
        var resolved = false
        when (state) {
            0, 1 -> {
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                    try {
                        // Label is set before the call so that a suspended resolveOrThrow resumes
                        // into the label-1 branch.
                        this.label = 1
                        result = StreamRepositoryHolder.resolveOrThrow(owner, true, this)
                        if (result === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    // On a label-1 resume, a failed result is caught and sent to the fallback
                    // instead of being rethrown.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure == null) {
                    try {
                        // A null result is accepted as a null state; a value of any other type
                        // makes the cast throw, and that throwable also goes to the fallback.
                        streamState = result as StreamState?
                        resolved = true
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // On failure ask the fallback for an error code.
                if (!resolved) {
                    val fallback = owner.fallback()
                    this.failure = failure
                    this.label = 2
                    result = fallback.handle(this)
                    if (result === suspended) {
                        return suspended
                    }
                }
            }

            // A failure carried in handle's own resumed result is rethrown, not caught.
            2 -> {
                failure = this.failure
                ResultChecks.throwOnFailure(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!resolved) {
            // handle's result must be a Number; for example, a result of 7 gives StreamError(7,
            // failure).
            val code = (result as Number).toInt()
            streamState = StreamError(code, failure)
        }
        return ResultPair(streamState, true)
    }
}
