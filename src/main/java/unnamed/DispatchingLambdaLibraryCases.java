// The branches of DispatchingLambda.java that belong to bundled libraries and that nothing in the app calls,
// kept verbatim out of the build (see README: files kept out of the build).
import com.dorbelix.leone.ui.demo.SampleFragment;
import com.dorbelix.leone.ui.favorite_channel.FavoriteChannelsFragment;
import com.dorbelix.leone.ui.home.HomeFragment;
import com.dorbelix.leone.ui.local.FolderMediaFragment;
import com.dorbelix.leone.ui.local.MediaFragment;
import com.dorbelix.leone.ui.playlist.PlaylistFragment;
import com.dorbelix.leone.ui.stream_history.StreamingHistoryFragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

        // which expects a Holder3 receiver.

            case 0: {
                Class annotationClass = (Class) this.receiver;
                Map values = (Map) this.argument;
                StringBuilder builder = new StringBuilder();
                builder.append('@');
                // getCanonicalName returns null for local and anonymous classes, and StringBuilder
                // then appends the text "null".
                builder.append(annotationClass.getCanonicalName());
                // Entries are joined with ", " inside parentheses after the annotation name.
                CollectionUtils.joinTo(values.entrySet(), builder, ", ", "(", ")", Formatters.ENTRY, 48);
                return builder.toString();
            }
            case 1: {
                ViewModelLazy binding = (ViewModelLazy) this.receiver;
                // This is the same merge as tag 2, except that the annotations are read from an
                // annotated element first.
                Annotations annotations = ((Annotated) this.argument).getAnnotations();
                return ((ModuleContext) binding.module).reporter.merge((QualifierDefaults) ((LazyHolder) binding.defaults).getValue(), annotations);
            }
            case 2: {
                ViewModelLazy binding = (ViewModelLazy) this.receiver;
                Annotations annotations = (Annotations) this.argument;
                return ((ModuleContext) binding.module).reporter.merge((QualifierDefaults) ((LazyHolder) binding.defaults).getValue(), annotations);
            }
            case 3: {
                ContextHolder holder = (ContextHolder) this.receiver;
                return CollectionUtils.toList(((Resolver) ((AssetLoader) holder.source.value).imageCache).lookup(holder.key, (ValueRequest) this.argument));
            }

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;

                return (route == null || (destination = route.getDestination()) == null) ? ((FavoriteChannelsFragment) this.receiver).getDestination() : destination;

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;
                return (route == null || (destination = route.getDestination()) == null) ? ((FolderMediaFragment) this.receiver).getDestination() : destination;

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;
                return (route == null || (destination = route.getDestination()) == null) ? ((HomeFragment) this.receiver).getDestination() : destination;
            }
            case 7:
                // blockingGet blocks the calling thread until the session has opened the key.
                return ((ModuleContext) ((ViewModelLazy) this.receiver).module).store.session().open(((Query) this.argument).key).blockingGet();
            case 8: {
                Emitter emitter = (Emitter) this.argument;
                ModuleStore store = ((ReplayHolder) this.receiver).store;
                LazyValue fragments = ((PackageEntry) store.findEntry(ReplayHolder.PACKAGE)).fragments;
                PropertyRef property = PackageEntry.PROPERTIES[0];
                Iterable entries = (List) fragments.compute();
                // Only ClassEntry items are kept, and the first one becomes the owner of the
                // synthetic class.
                ArrayList classEntries = new ArrayList<>();
                for (Object entry : entries) {
                    if (entry instanceof ClassEntry) {
                        classEntries.add(entry);
                    }
                }
                ClassEntry firstEntry = (ClassEntry) CollectionUtils.first(classEntries);
                Descriptor name = ReplayHolder.NAME;
                List defaults = Collections.singletonList(store.session().getDefault());
                SyntheticClass syntheticClass = new SyntheticClass(firstEntry, name, 4, 2, defaults, emitter);
                // Initialization needs a scope that refers to the class itself, so it can only run
                // after construction.
                syntheticClass.initialize(new ClassScope(emitter, syntheticClass), EmptyValue.INSTANCE, null);
                return syntheticClass;
            }
            case 9: {
                // reading the static field makes sure the class is initialized
                Object companion = Wrapper.COMPANION;
                Source source = (Source) this.receiver;
                return new Wrapper(source.getScope(), (Emitter) this.argument, new Closure(22, source));
            }
            case 10: {
                Wrapper wrapper = (Wrapper) this.receiver;
                ScopeHandle scope = wrapper.getSource().scope;
                ReplayHolder.COMPANION.getClass();
                SchedulerRef scheduler = ReplayHolder.DEFAULT_SCHEDULER;
                Object companion = PlaylistItemBinding.COMPANION;
                Emitter emitter = (Emitter) this.argument;
                // Blocks the calling thread until the provided value is available.
                return LazyProvider.provide(scope, scheduler, new PlaylistItemBinding(emitter, wrapper.getSource().scope)).blockingGet();
            }
            case 11: {
                ModuleBuilder moduleBuilder = (ModuleBuilder) this.receiver;
                TypeInfo typeInfo = (TypeInfo) this.argument;
                // The argument order must match the ModuleContext constructor exactly. Every
                // component is copied from the current module, so only the builder's type info
                // differs from the original.
                ModuleContext moduleContext = new ModuleContext(((ModuleContext) moduleBuilder.binding.module).scope, ((ModuleContext) moduleBuilder.binding.module).runtime, ((ModuleContext) moduleBuilder.binding.module).adFlag, ((ModuleContext) moduleBuilder.binding.module).metadataReader, ((ModuleContext) moduleBuilder.binding.module).timer, ((ModuleContext) moduleBuilder.binding.module).clock, ((ModuleContext) moduleBuilder.binding.module).cache, ((ModuleContext) moduleBuilder.binding.module).loader, ((ModuleContext) moduleBuilder.binding.module).cacheStore, ((ModuleContext) moduleBuilder.binding.module).counter, ((ModuleContext) moduleBuilder.binding.module).memoryCache, ((ModuleContext) moduleBuilder.binding.module).scheduler, ((ModuleContext) moduleBuilder.binding.module).executor, ((ModuleContext) moduleBuilder.binding.module).store, ((ModuleContext) moduleBuilder.binding.module).factory, ((ModuleContext) moduleBuilder.binding.module).reporter, ((ModuleContext) moduleBuilder.binding.module).listener, ((ModuleContext) moduleBuilder.binding.module).handler, ((ModuleContext) moduleBuilder.binding.module).formatter, ((ModuleContext) moduleBuilder.binding.module).resolution, ((ModuleContext) moduleBuilder.binding.module).naming, ((ModuleContext) moduleBuilder.binding.module).reflection);
                ViewModelLazy binding = moduleBuilder.binding;
                // The new builder keeps the provider, the lazy holder, the info and the group of
                // the original, and swaps in the given type info.
                return new ModuleBuilder(new ViewModelLazy(moduleContext, (Provider) binding.provider, (LazyHolder) binding.lazy), moduleBuilder.getInfo(), moduleBuilder.group, typeInfo);
            }
            case 12: {
                MemberSet memberSet = ((MemberRequest) this.receiver).owner;
                String str = (String) this.argument;
                String str2 = ((MemberRequest) this.receiver).descriptor;
                memberSet.getClass();
                // The name "<init>" selects constructors instead of named members, so constructors
                // can be looked up by the same request shape.
                Iterable members = str.equals("<init>") ? CollectionUtils.toList(memberSet.getConstructors()) : memberSet.getMembers(Descriptor.parse(str));
                ArrayList arrayList = new ArrayList<>();
                for (Object obj : members) {
                    if (ObjectsUtil.equals(SignatureHelper.of((Member) obj).getDescriptor(), str2)) {
                        arrayList.add(obj);
                    }
                }
                // Exactly one member must match both the name and the JVM descriptor. Zero or
                // several matches throw, and the message lists every member found under that name,
                // not only the descriptor matches. An example message is "Function 'foo' (JVM
                // signature: (I)V) not resolved in <set>: no members found".
                if (arrayList.size() != 1) {
                    String joinToString = CollectionUtils.joinToString(members, "\n", null, null, Formatters.MEMBER, 30);
                    String message = StringConcat.builderOf("Function '", str, "' (JVM signature: ", str2, ") not resolved in ").append(memberSet).append(':').append(joinToString.length() == 0 ? " no members found" : "\n".concat(joinToString)).toString();
                    throw new ResolutionException(message);
                }
                return (Member) CollectionUtils.single(arrayList);
            }
            case 13: {
                Builder builder = (Builder) this.receiver;
                List types = builder.owner.getTypes();
                Object result;
                if (types.isEmpty()) {
                    result = Empty.LIST;
                } else {
                    // A single lazy holder is shared by every type argument built below, so its
                    // initializer runs at most once for the whole list.
                    LazyHolder lazyHolder = LazyProvider.lazy(2, new Initializer(0, builder));
                    ObjectProvider objectProvider = (ObjectProvider) this.argument;
                    ArrayList arrayList2 = new ArrayList<>(IterableUtils.collectionSizeOrDefault(types, 10));
                    Iterator it = types.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        Argument typeArgument = null;
                        // The index only goes negative after int overflow, so this guards lists
                        // longer than Integer.MAX_VALUE.
                        if (i < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        Projection projection = (Projection) next;
                        Variance variance;
                        // Star projections carry no type, so no builder is created for them.
                        if (projection.isStar()) {
                            variance = Variance.STAR;
                        } else {
                            Object companion = Builder.COMPANION;
                            TypeRef type = projection.getType();
                            // Arguments carry a back-reference only when a provider was passed.
                            // With a null provider each builder gets a null argument.
                            if (objectProvider != null) {
                                typeArgument = new Argument(builder, i, lazyHolder);
                            }
                            Builder typeBuilder = new Builder(type, typeArgument);
                            // Projection ordinals 0, 1 and 2 map to Variance kinds 1, 2 and 3. Any
                            // other ordinal throws, so a new projection kind needs a branch here.
                            int ordinal = EnumOrdinals.ordinalOf(projection.getProjectionKind());
                            if (ordinal == 0) {
                                variance = new Variance(1, typeBuilder);
                            } else if (ordinal == 1) {
                                variance = new Variance(2, typeBuilder);
                            } else if (ordinal == 2) {
                                variance = new Variance(3, typeBuilder);
                            } else {
                                throw new UnexpectedCaseError(0, 0);
                            }
                        }
                        arrayList2.add(variance);
                        i = i2;
                    }
                    result = arrayList2;
                }
                return result;
            }
            case 14: {
                ModuleInfo defaultInfo = Cache.DEFAULT;
                ViewModelLazy outerBinding = (ViewModelLazy) this.argument;
                ClassBuilder classBuilder = (ClassBuilder) this.receiver;
                JavaClass javaClass = classBuilder.klass;
                ViewModelLazy binding = classBuilder.binding;
                TypeInfo typeInfo = classBuilder.typeInfo;
                // Only the declared constructors of the raw class that pass the filter are turned
                // into constructor infos.
                Collection constructorInfos = Seqs.toCollection(new MappingSeq(new ConstructorFilter(ArrayUtils.asSequence(javaClass.raw.getDeclaredConstructors()), false, Predicate.INSTANCE), Mapper.INSTANCE));
                ArrayList constructors = new ArrayList<>(constructorInfos.size());
                for (ConstructorInfo constructorInfo : (Collection<ConstructorInfo>) constructorInfos) {
                    TypeContext createContext = ObjectsUtil.createContext(binding, constructorInfo);
                    ((ModuleContext) binding.module).cacheStore.getClass();
                    ClassImpl create = ClassImpl.create(typeInfo, createContext, false, new Origin(constructorInfo));
                    ViewModelLazy map = PlaylistEntityMapper.map(binding, create, constructorInfo, typeInfo.getParameters().size(), (LazyHolder) binding.lazy);
                    Constructor constructor = constructorInfo.raw;
                    Type[] genericParameterTypes = constructor.getGenericParameterTypes();
                    List params;
                    if (genericParameterTypes.length == 0) {
                        params = Empty.LIST;
                    } else {
                        Class declaringClass = constructor.getDeclaringClass();
                        // an inner class constructor takes the outer instance as its first parameter
                        if (declaringClass.getDeclaringClass() != null && !Modifier.isStatic(declaringClass.getModifiers())) {
                            genericParameterTypes = (Type[]) ArrayUtils.copyOfRange(genericParameterTypes, 1, genericParameterTypes.length);
                        }
                        Annotation[][] parameterAnnotations = constructor.getParameterAnnotations();
                        // Fewer annotation arrays than parameter types means the generic signature
                        // and the parameters cannot be paired, so the constructor is rejected.
                        if (parameterAnnotations.length < genericParameterTypes.length) {
                            throw new IllegalStateException("Illegal generic signature: " + constructor);
                        }
                        // When there are more annotation arrays than parameter types, only the
                        // trailing ones are kept so each array lines up with its type. For
                        // example, 3 annotation arrays and 2 types keep arrays 1 and 2.
                        if (parameterAnnotations.length > genericParameterTypes.length) {
                            parameterAnnotations = (Annotation[][]) ArrayUtils.copyOfRange(parameterAnnotations, parameterAnnotations.length - genericParameterTypes.length, parameterAnnotations.length);
                        }
                        params = constructorInfo.buildParams(genericParameterTypes, parameterAnnotations, constructor.isVarArgs());
                    }
                    SignatureResult resolveSignature = SignatureResolver.resolveSignature(map, create, params);
                    List parameters = typeInfo.getParameters();
                    ArrayList typeParameters = constructorInfo.getTypeParameters();
                    ArrayList arrayList4 = new ArrayList<>(IterableUtils.collectionSizeOrDefault(typeParameters, 10));
                    for (TypeParam typeParam : (ArrayList<TypeParam>) typeParameters) {
                        arrayList4.add(((Provider) map.provider).resolve(typeParam));
                    }
                    // The class's type parameters come first, followed by the constructor's own,
                    // and this order is kept in the combined list.
                    ArrayList allTypeParameters = CollectionUtils.plus(parameters, arrayList4);
                    create.setSupertypes((List) resolveSignature.second, LazyProvider.toVisibility(constructorInfo.getModifiers()), allTypeParameters);
                    create.setFlag(false);
                    create.setNullable(resolveSignature.first);
                    create.setNames(typeInfo.getModifiers());
                    ((ModuleContext) map.module).logger.getClass();
                    constructors.add(create);
                }
                // A Kotlin object also gets a constructor built from its fields, one value
                // parameter per field in field order.
                boolean isKotlinObject = javaClass.isKotlinObject();
                Class rawClass = javaClass.raw;
                addFieldConstructor: {
                    if (isKotlinObject) {
                        ((ModuleContext) binding.module).cacheStore.getClass();
                        ClassImpl create2 = ClassImpl.create(typeInfo, defaultInfo, true, new Origin(javaClass));
                        ArrayList fields = javaClass.getFields();
                        ArrayList arrayList5 = new ArrayList<>(fields.size());
                        ResolveOptions options = ResolveOptionsFactory.create(2, false, null, 6);
                        int i3 = 0;
                        for (FieldInfo fieldInfo : (ArrayList<FieldInfo>) fields) {
                            TypeRef resolveType = ((FolderItemBinding) binding.typeResolver).resolveType(fieldInfo.getName(), options);
                            Descriptor descriptor = fieldInfo.getDescriptor();
                            ((ModuleContext) binding.module).cacheStore.getClass();
                            Origin origin = new Origin(fieldInfo);
                            arrayList5.add(new ValueParameter(create2, null, i3, defaultInfo, descriptor, resolveType, false, false, false, null, origin));
                            i3++;
                        }
                        create2.setNullable(false);
                        Visibility visibility = typeInfo.getVisibility();
                        // An UNKNOWN class visibility is published as PUBLIC. Any other visibility
                        // is passed through unchanged.
                        create2.setMembers(arrayList5, visibility.equals(Visibilities.UNKNOWN) ? Visibilities.PUBLIC : visibility);
                        create2.setFlag(false);
                        create2.setNames(typeInfo.getModifiers());
                        String signature = SignatureRenderer.signature(create2, 2);
                        // not added when a constructor with the same signature already exists
                        for (Object existing : constructors) {
                            if (SignatureRenderer.signature((Declaration) existing, 2).equals(signature)) {
                                break addFieldConstructor;
                            }
                        }
                        constructors.add(create2);
                        ((ModuleContext) outerBinding.module).logger.getClass();
                    }
                }
                ((Binder) ((ModuleContext) outerBinding.module).binder).getClass();
                AdListener adListener = ((ModuleContext) outerBinding.module).listener;
                List result;
                // The annotation constructor is synthesized only when reflection yields no
                // constructors. A non-annotation class in that state gets an empty list from
                // listOfNotNull.
                if (constructors.isEmpty()) {
                    boolean isAnnotation = rawClass.isAnnotation();
                    rawClass.isInterface();
                    ClassImpl annotationConstructor;
                    if (!isAnnotation) {
                        annotationConstructor = null;
                    } else {
                        ModuleContext module = (ModuleContext) binding.module;
                        FolderItemBinding typeResolver = (FolderItemBinding) binding.typeResolver;
                        module.cacheStore.getClass();
                        annotationConstructor = ClassImpl.create(typeInfo, defaultInfo, true, new Origin(javaClass));
                        List members;
                        if (isAnnotation) {
                            List methods = javaClass.getMethods();
                            ArrayList annotationParameters = new ArrayList<>(methods.size());
                            ResolveOptions options = ResolveOptionsFactory.create(2, true, null, 6);
                            ArrayList primary = new ArrayList<>();
                            ArrayList others = new ArrayList<>();
                            for (Object method : methods) {
                                // The method whose descriptor is the primary-parameter name always
                                // goes first, at index 0. Only the first such method is used, and
                                // any duplicates are ignored.
                                if (ObjectsUtil.equals(((MethodInfo) method).getDescriptor(), AnnotationNames.PRIMARY_PARAMETER)) {
                                    primary.add(method);
                                    continue;
                                }
                                others.add(method);
                            }
                            primary.size();
                            MethodInfo primaryMethod = (MethodInfo) CollectionUtils.firstOrNull(primary);
                            if (primaryMethod != null) {
                                TypeSource returnType = primaryMethod.getReturnType();
                                TypePair resolvedTypes;
                                // An array return type resolves both the array type and its
                                // component type. Other types leave the second slot null.
                                if (returnType instanceof ArrayTypeSource) {
                                    ArrayTypeSource arrayType = (ArrayTypeSource) returnType;
                                    SubstitutableType arrayRef = typeResolver.resolveArrayType(arrayType, options, true);
                                    TypeRef componentRef = typeResolver.resolveType(arrayType.componentType, options);
                                    resolvedTypes = new TypePair(arrayRef, componentRef);
                                } else {
                                    TypeRef typeRef = typeResolver.resolveType(returnType, options);
                                    resolvedTypes = new TypePair(typeRef, null);
                                }
                                classBuilder.addParameter(annotationParameters, annotationConstructor, 0, primaryMethod, (TypeRef) resolvedTypes.first, (TypeRef) resolvedTypes.second);
                            }
                            // The other methods follow the primary one. With a primary and two
                            // others the indexes are 0, 1, 2; without a primary they start at 0.
                            int offset = primaryMethod != null ? 1 : 0;
                            int index = 0;
                            for (MethodInfo method : (ArrayList<MethodInfo>) others) {
                                classBuilder.addParameter(annotationParameters, annotationConstructor, index + offset, method, typeResolver.resolveType(method.getReturnType(), options), null);
                                index++;
                            }
                            members = annotationParameters;
                        } else {
                            members = Collections.EMPTY_LIST;
                        }
                        annotationConstructor.setNullable(false);
                        Visibility visibility = typeInfo.getVisibility();
                        annotationConstructor.setMembers(members, visibility.equals(Visibilities.UNKNOWN) ? Visibilities.PUBLIC : visibility);
                        annotationConstructor.setFlag(true);
                        annotationConstructor.setNames(typeInfo.getModifiers());
                        ((ModuleContext) binding.module).logger.getClass();
                    }
                    result = ListUtils.listOfNotNull(annotationConstructor);
                } else {
                    result = constructors;
                }
                // The listener sees the final list before it is copied, so whatever it returns
                // becomes the result.
                return CollectionUtils.toList(adListener.onResult(outerBinding, result));
            }
            case 15: {
                Object companion = ClassCreator.COMPANION;
                return new ClassCreator(((BindingHolder) this.receiver).binding, (ClassKey) this.argument);
            }
            case 16: {
                RuntimeComponents runtime = ((ModuleContext) ((ViewModelLazy) this.receiver).module).runtime;
                ((ValueHolder) this.argument).source.getClass();
                runtime.getClass();
                return null;
            }
            case 17: {
                Substitution substitution = (Substitution) this.receiver;
                BaseType type = (BaseType) ((ObjectProvider) ((Source2) this.argument).provider).create();
                substitution.getClass();
                return (TypeRef) type;

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;
                return (route == null || (destination = route.getDestination()) == null) ? ((MediaFragment) this.receiver).getDestination() : destination;
            }
            case 19: {
                Iterable value = (List) ((LazyHolder) ((Scope3) this.receiver).lazyTypes).getValue();
                // A null type list is treated as empty, so the result is then an empty list.
                if (value == null) {
                    value = Empty.LIST;
                }
                Substitution substitution = (Substitution) this.argument;
                ArrayList list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(value, 10));
                for (SubstitutableType type : (Iterable<SubstitutableType>) value) {
                    // Each type is substituted in place, so the output keeps the input order and
                    // size.
                    list.add(type.substitute(substitution));
                }
                return list;

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;
                return (route == null || (destination = route.getDestination()) == null) ? ((PlaylistFragment) this.receiver).getDestination() : destination;

            case 21:
                // The store file name is the given name plus a fixed suffix. For example,
                // "settings" becomes "settings.preferences_pb".
                return WaiterFactory.create((Context) this.receiver, ((FileName) this.argument).name.concat(".preferences_pb"));

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;
                return (route == null || (destination = route.getDestination()) == null) ? ((SampleFragment) this.receiver).getDestination() : destination;

                NavState state = (NavState) ((LazyHolder) this.argument).getValue();
                NavRoute route = state instanceof NavRoute ? (NavRoute) state : null;
                NavDestination destination;
                return (route == null || (destination = route.getDestination()) == null) ? ((StreamingHistoryFragment) this.receiver).getDestination() : destination;

            case 25: {
                Object placeholder = DeclarationImpl.PLACEHOLDER;
                DeclarationImpl declarationImpl = (DeclarationImpl) this.receiver;
                Scope scope = declarationImpl.scope;
                Config config = declarationImpl.config;
                Declaration declaration = (Declaration) this.argument;
                Annotations annotations = ((AnnotatedDeclaration) declaration).getAnnotations();
                Builder2 original = (Builder2) declaration;
                int index = original.getIndex();
                Config ownerConfig = declarationImpl.config;
                RootElement root = ((Config2) ownerConfig).getRoot();
                Builder2 copy = new DeclarationImpl(scope, config, declaration, declarationImpl, annotations, index, root);
                DeclarationImpl.PLACEHOLDER.getClass();
                // An owner config without an owner makes the result null, and the copy built above
                // is discarded.
                Resolved resolved = ownerConfig.getOwner() == null ? null : Resolved.of(ownerConfig.owner);
                if (resolved == null) {
                    copy = null;
                } else {
                    ReceiverRef receiverRef = original.receiver;
                    // The single receiver is substituted only when present. The list of receivers
                    // is substituted element by element, keeping their order.
                    ReceiverRef substituted = receiverRef != null ? receiverRef.substitute(resolved) : null;
                    Iterable receivers = original.getReceivers();
                    ArrayList list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(receivers, 10));
                    for (ReceiverRef ref : (Iterable<ReceiverRef>) receivers) {
                        list.add(ref.substitute(resolved));
                    }
                    copy.init(null, substituted, list, ownerConfig.parameters, declarationImpl.getFlags(), declarationImpl.kind, 1, ownerConfig.flag);
                }
                return copy;
            }
            default: {
                // The default branch resolves the request with the image cache and context taken
                // from the player bindings.
                PlayerBindings bindings = (PlayerBindings) ((Holder3) this.receiver).value;
                return ((Resolver) ((AssetLoader) bindings.loader).imageCache).resolve((LookupRequest) this.argument, (LookupContext) bindings.context);
            }
