package unnamed

import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.data.entities.StreamEntity
import com.dorbelix.leone.model.Stream

/**
 * Two-argument suspend lambda whose body is selected by [kind].
 * [captured] holds the value bound at construction, [argument] the value passed on invocation.
 */
class DispatchingSuspendLambda : SuspendBlock, BinaryFunction {

    /**
     * Resume point of the state machine: 0 before the first run, then the step to continue from
     * after each suspension.
     */
    @JvmField
    var label = 0

    /**
     * Selects which body invokeSuspend runs and which fields create copies.
     */
    @JvmField
    val kind: Int

    @JvmField
    val captured: Any?

    @JvmField
    var argument: Any? = null

    /**
     * Binds both values up front; the invocation value is ignored for kinds built this way.
     */
    constructor(argument: Any?, captured: Any?, completion: ContinuationFrame?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.argument = argument
        this.captured = captured
    }

    /**
     * The first argument is cast per kind, so a wrong type fails here before any state is built.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val value: Any? = first as ScopeHandle?
        // The receiver only serves as a template; each call gets a fresh instance with its own
        // label.
        return (create(second as ContinuationFrame?, value) as DispatchingSuspendLambda)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Kinds 10 and 25 keep the bound argument and ignore the value.
     */
    override fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame {
        return DispatchingSuspendLambda(argument, captured, completion, kind)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val captured = this.captured
        // Returning this marker tells the caller the coroutine will be resumed later with the
        // result.
        var suspended: Any? = CoroutineSignals.COROUTINE_SUSPENDED
        return when (kind) {
            10 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Kind 10 writes the stream entity with mode 1 and kind 25 with mode 0; the
                    // two are otherwise the same.
                    val repository = (argument as StreamStoreClient).repository
                    val stream = captured as Stream
                    this.label = 1
                    val store = (repository.database as AppDatabase).streamDao()
                    val entity: StreamEntity = StreamMapper.toEntity(stream)
                    val db = store.db
                    val written = DbRunner.performSuspending(this, StreamWrite(store, entity, 1), db, false, true)
                    if (written === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            25 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = (argument as StreamStoreClient).repository
                    val stream = captured as Stream
                    this.label = 1
                    val store = (repository.database as AppDatabase).streamDao()
                    val entity: StreamEntity = StreamMapper.toEntity(stream)
                    val db = store.db
                    val written = DbRunner.performSuspending(this, StreamWrite(store, entity, 0), db, false, true)
                    if (written === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            else -> throw IllegalStateException("No body for kind $kind")
        }
    }
}
