/*
 * Holds a component description: a name, the set of keys it exports, its dependency set, an
 * integer scope and component type, the factory that supplies it, and child components. Instances
 * are read-only after construction because each set is wrapped in an unmodifiable view. The static
 * helpers either return a builder seeded with one exported key, or build a finished component
 * around an existing object. That finished component uses an InstanceFactory, has no dependencies,
 * and has scope and type both 0.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DependencyComponent {
    public final String name;
    public final Set<DependencyKey> exportedTypes;
    public final Set dependencies;
    public final int scope;
    public final int componentType;
    public final ComponentFactory factory;
    public final Set subcomponents;

    /**
     * Wraps each set as a view without copying it, so a caller that keeps and mutates a passed set
     * would see the change through these fields; createComponent avoids this by passing fresh
     * HashSets.
     */
    public DependencyComponent(String name, Set exportedTypes, Set dependencies, int scope, int componentType, ComponentFactory factory, Set subcomponents) {
        this.name = name;
        this.exportedTypes = DesugarCollections.unmodifiableSet(exportedTypes);
        this.dependencies = DesugarCollections.unmodifiableSet(dependencies);
        this.scope = scope;
        this.componentType = componentType;
        this.factory = factory;
        this.subcomponents = DesugarCollections.unmodifiableSet(subcomponents);
    }

    /**
     * Seeds a builder whose exported set holds only ifaceType, with empty dependency and
     * subcomponent sets and with scope and type 0.
     */
    public static DependencyBuilder builderFromInstance(final DependencyKey ifaceType) {
        final DependencyKey[] otherIfaceTypes = new DependencyKey[0];
        final DependencyBuilder builder = new DependencyBuilder();
        builder.name = null;
        final HashSet exportedTypes = new HashSet<>();
        builder.exportedTypes = exportedTypes;
        builder.dependencies = new HashSet<>();
        builder.scope = 0;
        builder.componentType = 0;
        builder.subcomponents = new HashSet<>();
        exportedTypes.add(ifaceType);
        for (final DependencyKey otherIfaceType : otherIfaceTypes) {
            Preconditions.checkNotNull(otherIfaceType, "Null interface");
        }
        Collections.addAll((HashSet) builder.exportedTypes, otherIfaceTypes);
        return builder;
    }

    public static DependencyBuilder builderFor(Class ifaceType) {
        return new DependencyBuilder(ifaceType, new Class[0]);
    }

    /**
     * Each extra API is null-checked before it is keyed, so a null entry fails inside the loop;
     * duplicate APIs collapse because the keys go into a HashSet.
     */
    public static DependencyComponent createComponent(Object obj, final Class primaryApi, final Class... extraApis) {
        final Set<DependencyKey> iApis = new HashSet<DependencyKey>();
        final Set<DependencyKey> depKeys = new HashSet<DependencyKey>();
        final Set<Object> childComps = new HashSet<Object>();
        iApis.add(DependencyKey.of(primaryApi));
        for (final Class api : extraApis) {
            Preconditions.checkNotNull(api, "Null interface");
            iApis.add(DependencyKey.of(api));
        }
        final ComponentFactory factory = new InstanceFactory(3, obj);
        return new DependencyComponent(null, new HashSet(iApis), new HashSet(depKeys), 0, 0, factory, childComps);
    }

    @Override
    public final String toString() {
        // Example output for one exported key K and no dependencies: Component<[K]>{0, type=0,
        // deps=[]}.
        final StringBuilder sb = new StringBuilder();
        sb.append("Component<");
        sb.append(Arrays.toString(this.exportedTypes.toArray()));
        sb.append(">{");
        sb.append(this.scope);
        sb.append(", type=");
        sb.append(this.componentType);
        sb.append(", deps=");
        sb.append(Arrays.toString(this.dependencies.toArray()));
        sb.append("}");
        return sb.toString();
    }
}
