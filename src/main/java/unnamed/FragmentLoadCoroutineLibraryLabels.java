// The labels of FragmentLoadCoroutine.java that belong to bundled libraries (kotlinx, lifecycle, DataStore) and
// label 1 (favourite channels, which the built screen does not start), kept verbatim out of the build (see README: files kept out of the build).
import com.dorbelix.leone.ui.favorite_channel.FavoriteChannelsFragment;
import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
    /**
     * Label 8 wraps another suspend lambda, which case 8 runs on a separate task.
     */
    public FragmentLoadCoroutine(Function2 function2, Continuation continuation) {
        // The arity 2 matches invoke, which takes the input and the continuation.
        super(2, continuation);
        // Label 8 sends create, invoke and the body to their case 8 branches for this instance.
        this.label = 8;
        // The wrapped lambda is kept as the receiver; create copies it into each new instance and
        // the body gives it to a ResultCollector.
        this.receiver = (SuspendLambda) function2;
    }

            /**
             * Each invoke case builds a new instance through create, holding the input as data,
             * and runs its body at once with Unit as the incoming result.
             */
            case 0:
                return ((FragmentLoadCoroutine) create((Continuation) obj2, (StreamItem) obj)).invokeSuspend(UnitInstance.INSTANCE);
            /**
             * Case 1 returns Unit whatever the body returns, so the caller never receives the
             * body's value.
             */
            case 1:
                {
                    obj = (CoroutineScopeHolder) obj;
                    FragmentLoadCoroutine coroutine = (FragmentLoadCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj);
                    UnitInstance unit = UnitInstance.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                return ((FragmentLoadCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj)).invokeSuspend(UnitInstance.INSTANCE);
            /**
             * Like case 1, case 4 discards the body's return and yields Unit.
             */
            case 4:
                {
                    obj = (CoroutineScopeHolder) obj;
                    FragmentLoadCoroutine coroutine = (FragmentLoadCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj);
                    UnitInstance unit = UnitInstance.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 5:
                ((FragmentLoadCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj)).invokeSuspend(UnitInstance.INSTANCE);
                throw null;
            case 8:
                return ((FragmentLoadCoroutine) create((Continuation) obj2, (CoroutineScopeHolder) obj)).invokeSuspend(UnitInstance.INSTANCE);
            /**
             * Case 9 takes a SessionConfigState, whose keys the body checks against the requested
             * topics.
             */
            case 9:
                return ((FragmentLoadCoroutine) create((Continuation) obj2, (SessionConfigState) obj)).invokeSuspend(UnitInstance.INSTANCE);
            case 10:
                return ((FragmentLoadCoroutine) create((Continuation) obj2, (StatsContainer) obj)).invokeSuspend(UnitInstance.INSTANCE);
                return ((FragmentLoadCoroutine) create((Continuation) obj2, (StatsContainer) obj)).invokeSuspend(UnitInstance.INSTANCE);
            /**
             * Each create case copies the receiver into a new instance of the same kind and stores
             * the incoming value in data, where the body reads it back.
             */
            case 0:
                {
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((StreamItem) this.receiver, continuation, 0);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 1:
                {
                    // The fragment captured here is handed by the body to the channel work it
                    // launches.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((FavoriteChannelsFragment) this.receiver, continuation, 1);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 3:
                {
                    // Case 3 carries the provider that the body calls while attached to the
                    // caller's job.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((ObjectProvider) this.receiver, continuation, 3);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 4:
                {
                    // Case 4 carries the lifecycle scope whose observer state the body checks.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((LifecycleScope) this.receiver, continuation, 4);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 5:
                {
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((SuspendReceiver) this.receiver, continuation, 5);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 8:
                {
                    // Case 8 uses the two-argument constructor, which sets label 8 itself, so no
                    // kind is passed.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((Function2) (SuspendLambda) this.receiver, continuation);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 9:
                {
                    // Case 9 carries the set of requested topics that the body looks for.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((Set) this.receiver, continuation, 9);
                    coroutine.data = obj;
                    return coroutine;
                }
            case 10:
                {
                    // Case 10 carries the key that the body removes from the container's map.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((String) this.receiver, continuation, 10);
                    coroutine.data = obj;
                    return coroutine;
                }
                {
                    // This block builds the instance that carries a StatsRecord, which the put
                    // body at the end stores.
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((StatsRecord) this.receiver, continuation, 11);
                    coroutine.data = obj;
                    return coroutine;
                }
                /**
                 * In the body, data is the value given to invoke and receiver is the value
                 * captured at construction; each case reads them back by cast.
                 */
                case 0:
                    {
                        StreamItem streamItem = (StreamItem) this.data;
                        // throwOnFailure rethrows when the body was resumed with a failure, so no
                        // case computes on a failed result.
                        ResultKt.throwOnFailure(obj);
                        // True only for a StreamSource whose offset is at or before the captured
                        // item's offset; any other StreamItem gives false.
                        return Boolean.valueOf(streamItem instanceof StreamSource ? streamItem.offset <= ((StreamItem) this.receiver).offset : false);
                    }
                case 1:
                    {
                        CoroutineScopeHolder scope = (CoroutineScopeHolder) this.data;
                        ResultKt.throwOnFailure(obj);
                        // Starts the channel work as a child of this scope and returns without
                        // waiting for it.
                        LaunchHelper.launch(scope, null, new ChannelCoroutine((FavoriteChannelsFragment) this.receiver, null, 0), 3);
                        return UnitInstance.INSTANCE;
                    }
                case 3:
                    {
                        ResultKt.throwOnFailure(obj);
                        // Runs the provider on this thread while attached to the caller's job, so
                        // cancelling that job can interrupt the blocking call.
                        ScopeContext context = ((CoroutineScopeHolder) this.data).getCoroutineContext();
                        ObjectProvider objectProvider = (ObjectProvider) this.receiver;
                        try {
                            // lets the compiler accept the InterruptedException handler below
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // The BlockingJob represents this thread in the job; its state, read
                            // in the loop below, decides whether the provider may run.
                            BlockingJob blockingJob = new BlockingJob();
                            // The job is looked up under ContextKeys.JOB in the caller's context,
                            // taken from the scope in data.
                            JobHolder jobHolder = (JobHolder) context.get(ContextKeys.JOB);
                            // A context without a job cannot deliver cancellation, so this fails
                            // with IllegalStateException instead of running unattached.
                            if (jobHolder == null) {
                                throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
                            }
                            // The attach handle is kept on the BlockingJob so release can undo it
                            // once create has ended.
                            blockingJob.handle = TransactionKt.attach(jobHolder, true, blockingJob);
                            AtomicIntegerFieldUpdater stateUpdater = BlockingJob.STATE_UPDATER;
                            // The loop repeats only when the compare-and-set below loses a race;
                            // it then rereads the state.
                            while (true) {
                                int state = stateUpdater.get(blockingJob);
                                if (state != 0) {
                                    // States 0, 2 and 3 let the provider run; any other state goes
                                    // to BlockingJob.fail.
                                    if (state != 2 && state != 3) {
                                        BlockingJob.fail(state);
                                        throw null;
                                    }
                                } else if (!stateUpdater.compareAndSet(blockingJob, state, 0)) {
                                    continue;
                                }
                                try {
                                    // The provider's value is returned as the case's result; the
                                    // finally block runs before the caller sees it.
                                    return objectProvider.create();
                                } finally {
                                    // Detaches from the job whether create returns or throws.
                                    blockingJob.release();
                                }
                            }
                        } catch (InterruptedException e) {
                            // An interrupt from cancellation surfaces as CancellationException,
                            // with the InterruptedException kept as its cause.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                        }
                    }
                case 4:
                    {
                        ResultKt.throwOnFailure(obj);
                        CoroutineScopeHolder scope = (CoroutineScopeHolder) this.data;
                        LifecycleScope lifecycleScope = (LifecycleScope) this.receiver;
                        // The registry read here supplies both the state tested below and the
                        // dispatch call.
                        ObserverRegistry observerRegistry = lifecycleScope.observer;
                        // Dispatches only when the observer's state is INITIALIZED or later;
                        // otherwise the scope's children are cancelled instead.
                        if (observerRegistry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                            // Dispatching passes the lifecycle scope itself to the registry, and
                            // the case ends with Unit.
                            observerRegistry.dispatch(lifecycleScope);
                            return UnitInstance.INSTANCE;
                        }
                        // A null cause is passed, so no specific exception is given for the
                        // cancellation.
                        TransactionKt.cancelChildren(scope.getCoroutineContext(), null);
                        return UnitInstance.INSTANCE;
                    }
                case 5:
                    {
                        ResultKt.throwOnFailure(obj);
                        CoroutineScopeHolder scope = (CoroutineScopeHolder) this.data;
                        throw null;
                    }
                case 8:
                    {
                        ResultKt.throwOnFailure(obj);
                        ScopeContext context = ((CoroutineScopeHolder) this.data).getCoroutineContext();
                        ContextKeys dispatcherKey = ContextKeys.DISPATCHER_KEY;
                        // The caller's dispatcher is reused both inside the new context and for
                        // the blocking wait below.
                        ContextElement interceptor = (ContextElement) context.get(dispatcherKey);
                        // result starts as the interceptor but is always overwritten before either
                        // return below.
                        Object result = interceptor;
                        // The deferred is the only link between the launched task and this thread:
                        // the loop waits on it and getCompleted reads it.
                        DeferredResult deferred = Deferreds.create();
                        ResultCollector collector = new ResultCollector(deferred, (Function2) (SuspendLambda) this.receiver, null);
                        // The merged context starts from Defaults.IO plus the caller's
                        // interceptor; the next lines test this result for a dispatcher.
                        ScopeContext newContext = LazyProvider.withContextElements(Defaults.IO, interceptor, true);
                        Dispatcher dispatcher = DispatcherPool.DEFAULT;
                        // The default dispatcher is added only when the merged context has none,
                        // so an inherited dispatcher is never replaced.
                        ScopeContext launchContext = newContext != dispatcher && newContext.get(dispatcherKey) == null ? newContext.plus(dispatcher) : newContext;
                        // The task runs in the launch context and is started at once with the
                        // collector as its body.
                        CoroutineRunner runner = new LaunchedTask(launchContext, true, 1);
                        // The captured lambda reports into deferred, which the loop below waits
                        // on.
                        runner.start(4, runner, collector);
                        // After an interrupt, control comes back to this check, so work that
                        // completed during the interrupted wait is read by getCompleted below.
                        while (!deferred.isCompleted()) {
                            try {
                                // lets the compiler accept the InterruptedException handler below
                                if (false) {
                                    throw (InterruptedException) null;
                                }
                                // The first uninterrupted wait returns its result; an interrupt
                                // only retries the wait.
                                result = LaunchHelper.runBlocking(interceptor, new DeferredAwaitLambda(deferred, null, 5));
                            } catch (InterruptedException e) {
                                continue;
                            }
                            return result;
                        }
                        // Reached only when the work had already finished before the first wait.
                        result = deferred.getCompleted();
                        return result;
                    }
                case 9:
                    {
                        ResultKt.throwOnFailure(obj);
                        // Only the keys of the session map matter here; their topics form the list
                        // searched below.
                        Iterable iterable = ((SessionConfigState) this.data).getMap().keySet();
                        // Uses the key count as capacity when known, otherwise 10.
                        ArrayList topics = new ArrayList<>(IterablesKt.collectionSizeOrDefault(iterable, 10));
                        // Each key adds its topic, so keys sharing a topic add duplicates, which
                        // contains ignores.
                        for (SessionEntry sessionEntry : (Iterable<SessionEntry>) iterable) {
                            topics.add(sessionEntry.topic);
                        }
                        // For example, with key topics a and b, the requested set {a, c} returns
                        // true on reaching c, while {a, b} ends with false.
                        Set requested = (Set) this.receiver;
                        LinkedHashSet emptySet = SetConstants.EMPTY_SET;
                        // true for the shared empty set or when a requested topic is missing
                        boolean result = true;
                        // The empty-set check is by identity, so an empty set other than
                        // SetConstants.EMPTY_SET yields false.
                        if (requested != emptySet) {
                            check: {
                                if (requested == null || !requested.isEmpty()) {
                                    Iterator iterator = requested.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            // Every requested topic was found, so the result
                                            // becomes false.
                                            break check;
                                        }
                                    } while (topics.contains((String) iterator.next()));
                                    // Returned as soon as one requested topic is absent, without
                                    // checking the rest.
                                    return result;
                                }
                            }
                            // Reached when every topic was found or the set is empty; either way
                            // the answer is false.
                            result = false;
                        }
                        return result;
                    }
                case 10:
                    {
                        ResultKt.throwOnFailure(obj);
                        // The edit session is opened on the container in data, and the removal
                        // below goes through the editor's container.
                        StatsEditor editor = (StatsSession) ((StatsContainer) this.data).edit();
                        DesugarCollections.unmodifiableMap(((StatsContainer) editor.container).getValues());
                        // The key comes from the receiver that case 10 of create copied in.
                        String key = (String) this.receiver;
                        // The removal has to fall between begin and commit on the same editor;
                        // removing a missing key leaves the map unchanged.
                        editor.begin();
                        ((StatsContainer) editor.container).getMutableMap().remove(key);
                        // Whatever commit returns, as a StatsContainer, is the case's result
                        // rather than the container in data.
                        return (StatsContainer) editor.commit();
                    }
                    {
                        ResultKt.throwOnFailure(obj);
                        StatsEditor editor = (StatsSession) ((StatsContainer) this.data).edit();
                        DesugarCollections.unmodifiableMap(((StatsContainer) editor.container).getValues());
                        // The record carries its own key, so the caller passes only the record.
                        StatsRecord statsRecord = (StatsRecord) this.receiver;
                        String key = statsRecord.key();
                        // The record is stored under its own key, replacing any earlier record
                        // with that key.
                        editor.begin();
                        ((StatsContainer) editor.container).getMutableMap().put(key, statsRecord);
                        // As in case 10, the container from commit is the result, now holding the
                        // record.
                        return (StatsContainer) editor.commit();
                    }
