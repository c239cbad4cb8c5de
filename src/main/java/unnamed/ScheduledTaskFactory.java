/*
 * Builds one object on each call to get(), with the branch chosen by the kind fixed at
 * construction. Most kinds cast source to a specific source type and build a task from it. They
 * take a ScheduledExecutorService from dependency and wrap both in a ScheduledTask, together with
 * a timeout read as an Integer from ConfigHolder's settings under a key for that kind. Kind 6
 * returns a Sink instead, kind 15 a ScheduledExecutorTask, and any unlisted kind a Tuple. Each
 * kind fixes the types that source and dependency must have, and a mismatch fails with
 * ClassCastException only when get() runs.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledTaskFactory implements ValueSupplier {

    /**
     * Selects the branch in get(): values 0 to 15 have their own cases, and any other value builds
     * a Tuple.
     */
    public final int kind;
    /**
     * For most kinds this supplies the ScheduledExecutorService; kind 6 instead casts it to read a
     * Context, and the default branch casts it to a SetSupplier.
     */
    public final SupplierBase dependency;
    public final SupplierBase source;

    /**
     * Fixes kind 15, so get() always combines a scheduler, the executor and the configured set.
     */
    public ScheduledTaskFactory(InstanceSupplier instanceSupplier, ConfigSetSource configSetSource) {
        this.kind = 15;
        this.dependency = instanceSupplier;
        this.source = configSetSource;
    }

    /**
     * Argument order differs from field order: source comes first here, dependency second, kind
     * last.
     */
    public ScheduledTaskFactory(SupplierBase source, SupplierBase dependency, int kind) {
        this.kind = kind;
        this.source = source;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        // Nothing is stored between calls; every call rebuilds its result from source and
        // dependency.
        switch (this.kind) {
            case 0:
                ClientSource clientSource = ((ConfigSource) this.source).first();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key = Config.clientSourceTimeout;
                // The setting is unboxed and widened to long, so an Integer 5000 becomes a 5000L
                // timeout; if get returns null, the unboxing throws NullPointerException.
                return new ScheduledTask(clientSource, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key)).intValue(), scheduledExecutorService);
            case 1:
                Handle handle = ((ProviderSource) this.source).first();
                ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key2 = Config.providerSourceTimeout;
                return new ScheduledTask(handle, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key2)).intValue(), scheduledExecutorService2);
            case 2:
                ComponentSource componentSource = (ComponentSource) this.source;
                // Schedulers.first goes through LazyProvider.ensure before use, as in every branch
                // here that takes a scheduler.
                Scheduler scheduler1 = Schedulers.first;
                LazyProvider.ensure(scheduler1);
                // The trailing 0 is passed through to ContextTask unchanged; cases 5, 6 and 14
                // pass 2, 3 and 4.
                ContextTask contextTask = new ContextTask(scheduler1, ((SupplierHolder) componentSource.source).getContext(), 0);
                ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key3 = Config.contextTaskTimeout;
                return new ScheduledTask(contextTask, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key3)).intValue(), scheduledExecutorService3);
            case 3:
                // Reads the descriptor directly from the source's value field rather than through
                // a supplier call, then wraps it in a Holder with tag 3; case 9 uses tag 4.
                Descriptor descriptor = (Descriptor) ((DescriptorSource) this.source).source.value;
                Holder descriptorHolder = new Holder(3, descriptor);
                ScheduledExecutorService scheduledExecutorService4 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key4 = Config.descriptorTimeout;
                return new ScheduledTask(descriptorHolder, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key4)).intValue(), scheduledExecutorService4);
            case 4:
                Handle handle2 = ((HandleSource) this.source).first();
                ScheduledExecutorService scheduledExecutorService5 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key5 = Config.handleSourceTimeout;
                return new ScheduledTask(handle2, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key5)).intValue(), scheduledExecutorService5);
            case 5:
                Context context = ((SupplierHolder) ((ComponentSource) this.source).source).getContext();
                Scheduler scheduler2 = Schedulers.first;
                LazyProvider.ensure(scheduler2);
                // Unlike cases 2, 6 and 14, this ContextTask constructor takes the context first
                // and the scheduler second.
                ContextTask contextTask2 = new ContextTask(context, scheduler2, 2);
                ScheduledExecutorService scheduledExecutorService6 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key6 = Config.contextFirstTaskTimeout;
                return new ScheduledTask(contextTask2, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key6)).intValue(), scheduledExecutorService6);
            case 6:
                ComponentSource componentSource2 = (ComponentSource) this.source;
                Scheduler scheduler3 = Schedulers.first;
                LazyProvider.ensure(scheduler3);
                ContextTask contextTask3 = new ContextTask(scheduler3, ((SupplierHolder) componentSource2.source).getContext(), 3);
                // Here dependency supplies a Context, not an executor, so this branch builds no
                // timeout wrapper.
                Context context2 = ((SupplierHolder) this.dependency).getContext();
                ConfigKey key7 = Config.activeSinkEnabled;
                Sink sink;
                // ActiveSink is chosen only when the activeSinkEnabled setting is true and
                // AdLogger.check accepts the context; both other paths return the shared
                // NoopSink.instance.
                if (((Boolean) unnamed.ConfigHolder.instance.settings.get(key7)).booleanValue()) {
                    AdLogger adLogger = ServiceRegistry.instance.adLogger;
                    if (unnamed.AdLogger.check(context2)) {
                        int count = Sink.count;
                        sink = new ActiveSink(contextTask3);
                    } else {
                        int count = Sink.count;
                        sink = NoopSink.instance;
                    }
                } else {
                    int count = Sink.count;
                    sink = NoopSink.instance;
                }
                // ensure runs on whichever sink was chosen before it is returned.
                LazyProvider.ensure(sink);
                return sink;
            case 7:
                TaskSource taskSource = (TaskSource) this.source;
                Scheduler scheduler4 = Schedulers.first;
                LazyProvider.ensure(scheduler4);
                // provide() is called on each get(), and its value is wrapped with tag 3 together
                // with the scheduler.
                ScheduledWrapper wrapper = new ScheduledWrapper(3, scheduler4, taskSource.source.provide());
                ScheduledExecutorService scheduledExecutorService7 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key8 = Config.taskParameterTimeout;
                return new ScheduledTask(wrapper, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key8)).intValue(), scheduledExecutorService7);
            case 8:
                SupplierComponentSource supplierComponentSource = (SupplierComponentSource) this.source;
                Scheduler scheduler5 = Schedulers.first;
                LazyProvider.ensure(scheduler5);
                // The supplier's value is cast to TaskInput; cases 7, 8 and 11 use wrapper tags 3,
                // 5 and 6 with their differing argument types.
                ScheduledWrapper wrapper2 = new ScheduledWrapper(5, scheduler5, (TaskInput) supplierComponentSource.source.get());
                ScheduledExecutorService scheduledExecutorService8 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key9 = Config.taskInputTimeout;
                return new ScheduledTask(wrapper2, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key9)).intValue(), scheduledExecutorService8);
            case 9:
                ComponentValue componentValue = (ComponentValue) ((SupplierComponentSource) this.source).source.get();
                Holder valueHolder = new Holder(4, componentValue);
                ScheduledExecutorService scheduledExecutorService9 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key10 = Config.componentValueTimeout;
                return new ScheduledTask(valueHolder, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key10)).intValue(), scheduledExecutorService9);
            case 10:
                SupplierComponentSource supplierComponentSource2 = (SupplierComponentSource) this.source;
                Scheduler scheduler6 = Schedulers.first;
                LazyProvider.ensure(scheduler6);
                LocationTask locationTask = new LocationTask(((SupplierHolder) supplierComponentSource2.source).getContext(), scheduler6);
                ScheduledExecutorService scheduledExecutorService10 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key11 = Config.locationTaskTimeout;
                return new ScheduledTask(locationTask, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key11)).intValue(), scheduledExecutorService10);
            case 11:
                SupplierComponentSource supplierComponentSource3 = (SupplierComponentSource) this.source;
                Scheduler scheduler7 = Schedulers.first;
                LazyProvider.ensure(scheduler7);
                ScheduledWrapper wrapper3 = new ScheduledWrapper(6, scheduler7, (TaskArgument) supplierComponentSource3.source.get());
                ScheduledExecutorService scheduledExecutorService11 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key12 = Config.taskArgumentTimeout;
                return new ScheduledTask(wrapper3, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key12)).intValue(), scheduledExecutorService11);
            case 12:
                // Takes the second handle from the same HandleSource type whose first handle case
                // 4 uses.
                Handle handle3 = ((HandleSource) this.source).second();
                ScheduledExecutorService scheduledExecutorService12 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key13 = Config.secondHandleTimeout;
                return new ScheduledTask(handle3, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key13)).intValue(), scheduledExecutorService12);
            case 13:
                ComponentHolder componentHolder = (ComponentHolder) this.source;
                AdIdHelper adIdHelper = (AdIdHelper) componentHolder.source.get();
                Scheduler scheduler8 = Schedulers.first;
                LazyProvider.ensure(scheduler8);
                // componentHolder carries two suppliers: source yields the AdIdHelper and other
                // provides the Context.
                AdIdTask adIdTask = new AdIdTask(adIdHelper, scheduler8, ((SupplierHolder) componentHolder.other).getContext(), 2);
                ScheduledExecutorService scheduledExecutorService13 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key14 = Config.adIdTaskTimeout;
                return new ScheduledTask(adIdTask, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key14)).intValue(), scheduledExecutorService13);
            case 14:
                SupplierComponentSource supplierComponentSource4 = (SupplierComponentSource) this.source;
                Scheduler scheduler9 = Schedulers.first;
                LazyProvider.ensure(scheduler9);
                ContextTask contextTask4 = new ContextTask(scheduler9, ((SupplierHolder) supplierComponentSource4.source).getContext(), 4);
                ScheduledExecutorService scheduledExecutorService14 = (ScheduledExecutorService) this.dependency.get();
                ConfigKey key15 = Config.secondaryContextTaskTimeout;
                return new ScheduledTask(contextTask4, (long) ((Integer) unnamed.ConfigHolder.instance.settings.get(key15)).intValue(), scheduledExecutorService14);
            case 15:
                // The scheduler is checked before the executor and the set are fetched; the result
                // is a ScheduledExecutorTask, not a timeout wrapper.
                Scheduler scheduler = Schedulers.first;
                LazyProvider.ensure(scheduler);
                ScheduledExecutorService scheduledExecutorService15 = (ScheduledExecutorService) this.dependency.get();
                Set set = ((ConfigSetSource) this.source).source.get();
                SetWrapper setWrapper = new SetWrapper(set);
                return new ScheduledExecutorTask(scheduler, scheduledExecutorService15, setWrapper);
            default:
                // Expects an InstanceSupplier in source and a SetSupplier in dependency and pairs
                // their values. The two-argument constructor always sets kind 15, so only the
                // general constructor with an unlisted kind reaches this branch.
                return new Tuple((SourceAdapter) ((InstanceSupplier) this.source).get(), ((SetSupplier) this.dependency).get());
        }
    }
}
