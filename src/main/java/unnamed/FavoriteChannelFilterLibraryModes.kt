// The library modes of FavoriteChannelFilter.kt (1: kotlinx dropWhile, 2: Room createFlow map step,
// 3: kotlinx undispatched context collector) and their constructor, kept verbatim out of the build (see README).

    constructor(downstream: FlowCollectorScope, context: CoroutineScopeHolder) {
        // Mode 3 sends later calls on this instance to the last branch of the dispatch below.
        this.mode = 3
        this.first = context
        // Holds the element count of the context folded with countAll.
        this.second = context.fold(0, CoroutineHelpers.countAll)
        this.third = EmitLambda(downstream, null, 28)
    }

            /**
             * Mode 1 is drop-while run as a state machine: label 0 is a new call, labels 1 and 3
             * resume after an emit, and label 2 resumes after the predicate.
             */
            1 -> {
                val frame: EmitContinuation
                // A set top bit marks a frame resumed from this method; clearing it reuses the
                // frame.
                if (continuation is EmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    // Subtracting Int.MIN_VALUE clears only the top bit; for example a label of
                    // Int.MIN_VALUE + 2 becomes 2.
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = EmitContinuation(this, continuation)
                }
                var result = frame.result
                val label = frame.label
                // Unit ends every completed path; the suspension marker is returned instead
                // whenever a call below suspends, and the frame's label tells the resume where to
                // go on.
                val done: Any? = UnitValue.INSTANCE
                val suspended = CoroutineSignals.COROUTINE_SUSPENDED
                var item = value
                val owner: FavoriteChannelFilter
                // Labels 1 and 3 mean the emit already finished, so only a failure is rethrown;
                // label 2 restores the saved item and owner and falls through to test the
                // predicate's result.
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return done
                    }
                    if (label != 2) {
                        if (label != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        return done
                    }
                    item = frame.value
                    owner = frame.owner
                    // At label 2 the resume result is the predicate's Boolean, which the shared
                    // test below reads as if the call had returned it.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Once the flag is set every value is passed straight through.
                    if ((first as BooleanHolder).value) {
                        val downstream = second as FlowCollectorScope
                        frame.label = 1
                        if (downstream.emit(item, frame) === suspended) {
                            return suspended
                        }
                        return done
                    }
                    // Values are dropped while the predicate returns true. The first false value
                    // is emitted, and every later value skips the predicate.
                    val predicate = third as PredicateLambda
                    // The owner is stored too, so a resume at label 2 can reach the flag and the
                    // collector through it.
                    frame.owner = this
                    frame.value = item
                    frame.label = 2
                    // The item is saved in the frame so a resume at label 2 can emit it.
                    result = predicate.invoke(item, frame)
                    if (result === suspended) {
                        return suspended
                    }
                    owner = this
                }
                // A true result drops the item without emitting. For example, with the predicate
                // it < 3 and values 1, 5, 2: 1 is dropped, 5 sets the flag and is emitted, and 2
                // passes through untested.
                if (result as Boolean) {
                    return done
                }
                (owner.first as BooleanHolder).value = true
                val downstream = owner.second as FlowCollectorScope
                // Cleared so the suspended frame does not retain the item.
                frame.owner = null
                frame.value = null
                // Label 3 marks the final emit; its resume only rethrows a failure and returns
                // Unit.
                frame.label = 3
                if (downstream.emit(item, frame) !== suspended) {
                    return done
                }
                return suspended
            }

            /**
             * Mode 2 maps each incoming set: label 0 runs the guarded block, label 1 resumes with
             * that block's result, and label 2 resumes after the emit.
             */
            2 -> {
                val frame: TransformContinuation
                if (continuation is TransformContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = TransformContinuation(this, continuation)
                }
                var result = frame.result
                val label = frame.label
                val suspended = CoroutineSignals.COROUTINE_SUSPENDED
                val downstream: FlowCollectorScope
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    // At label 1 the collector is read back from the frame and the resume result
                    // is the guarded block's value, emitted below.
                    downstream = frame.downstream
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    downstream = first as FlowCollectorScope
                    // The emitted value must be a set.
                    value as Set<*>
                    val resource = second as SharedResource
                    val block = third as SingleArgFunction
                    frame.downstream = downstream
                    frame.label = 1
                    // The guarded block's result, not the incoming set, is what goes downstream.
                    result = ResourceAccess.runGuarded(frame, block, resource, true, false)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Cleared before emitting so the frame does not retain the collector.
                frame.downstream = null
                frame.label = 2
                if (downstream.emit(result, frame) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }

            else -> {
                // Mode 3 reads back the fields set by the constructor above; second, the context's
                // element count, goes to withContextUndispatched unchanged.
                val context = first as CoroutineScopeHolder
                val block = third as EmitLambda
                // Mode 3 forwards through withContextUndispatched; the suspension marker is passed
                // up, and any other outcome becomes Unit.
                val outcome = FlowInternals.withContextUndispatched(context, value, second, block, continuation)
                return if (outcome !== CoroutineSignals.COROUTINE_SUSPENDED) UnitValue.INSTANCE else outcome
            }
