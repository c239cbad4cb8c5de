// The roles of DelegatingHandler.java that belong to bundled libraries, and its list-diff role (played by the
// ListAdapter's own differ with LazyProvider), kept verbatim out of the build (see README: files kept out of the build).
import android.graphics.Rect;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.dorbelix.leone.model.ContentBean;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.model.Stream;
import com.google.android.material.behavior.SwipeDismissBehavior;

import j$.util.Optional;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONObject;
        WebViewFactorySource, FlingTarget, ByteReader, ClassLookup,
        ItemsChangeHandler, ActivityResultHandler, DataLoaderFactory, TypeSource, AudioSinkListener,
        ValueConverter, FutureCallAdapter, InstanceFactory, VoidCallback, ViewCommand,
        DeclarationVisitor, SeiConsumer, ConnectionReportCallback {
    public static DelegatingHandler instance;
    public static final ParcelableSettings DEFAULT_OPTIONS = new ParcelableSettings(0, 0, 0, false, false);

    /**
     * Kinds 12, 21 and 22 get a fresh target. Every other kind leaves target null.
     */
    public DelegatingHandler(int delegateId) {
        this.kind = delegateId;
        switch (kind) {
            case 12:
                this.target = new ObjectDelegateAdapter(16);
                break;
            case 21:
                this.target = new Stack();
                break;
            case 22:
                this.target = new LinkedHashMap();
                break;
        }
    }

    /**
     * Kind 5. target is the settings cache file inside filesDir.
     */
    public DelegatingHandler(CrashlyticsFileStore cacheHandler) {
        this.kind = 5;
        this.target = new File((File) cacheHandler.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Kind 8. The order is set on the caller's buffer itself, so later multi-byte reads through
     * that buffer are big-endian too.
     */
    public DelegatingHandler(ByteBuffer bb) {
        this.kind = 8;
        this.target = bb;
        bb.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Lazily creates one shared kind-0 instance with a null target. synchronized keeps concurrent
     * first calls from creating two.
     */
    public static synchronized DelegatingHandler getInstance() {
        if (instance == null) {
            instance = new DelegatingHandler(0);
        }
        return instance;
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed as JSON. The finally block
     * runs on every path, including when no stream was opened.
     */
    public JSONObject readCachedSettings() {
        String cacheContent;
        FileInputStream fileIS = null;
        JSONObject jsonObject = null;
        Log.isLoggable("FirebaseCrashlytics", 3);
        try {
            File settingsFile = (File) target;
            if (!settingsFile.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return null;
            } else {
                fileIS = new FileInputStream(settingsFile);
                cacheContent = IoUtils.readToString(fileIS);
                jsonObject = new JSONObject(cacheContent);
                return jsonObject;
            }
        } catch (Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex);
        } finally {
            IoUtils.closeOrLog(fileIS, "Error while closing settings cache file.");
        }
        return null;
    }

    /**
     * Resolves a class through its declaring chain. A nested class is found by first resolving its
     * outer class, recursing once per nesting level, and then looking up the simple name in that
     * class's inner-class scope. A top-level class is looked up in its package. Any failed step
     * yields null.
     */
    public ResolvedClass findDeclaringClassMember(JavaClassRef locator) {
        ResolvedClass result = null;
        QualifiedName key = locator.getQualifiedName();
        Class clazz = locator.klass;
        Class declaringClass = clazz.getDeclaringClass();
        JavaClassRef containing = null;
        if (declaringClass != null) {
            containing = new JavaClassRef(declaringClass);
        }

        if (containing != null) {
            ResolvedClass containingClass = findDeclaringClassMember(containing);
            if (containingClass != null) {
                ClassifierScope scope = containingClass.innerClassesScope();
                if (scope != null) {
                    SimpleName name = SimpleName.of(clazz.getSimpleName());
                    Classifier member = scope.findClassifier(name, LookupOrigin.FROM_JAVA_LOADER);
                    if (member instanceof ResolvedClass) {
                        result = (ResolvedClass) member;
                    }
                }
            }
        } else {
            // Wrapping the single result and taking the first element returns that fragment, which
            // may be null.
            PackageFragment pkgFragment = (PackageFragment) CollectionsUtil.firstOrNull(Collections.singletonList(
                    ((PackageFragmentSource) target).findPackageFragment(key.parent())));

            if (pkgFragment != null) {
                JavaPackageScope scope = pkgFragment.packageScope.javaScope;
                SimpleName name = SimpleName.of(clazz.getSimpleName());
                result = scope.findClass(name, locator);
            }
        }
        return result;
    }

    /**
     * Masks to 0 to 255 and throws on an empty buffer instead of returning -1.
     */
    @Override
    public short readUnsignedByte() throws EndOfStreamException {
        ByteBuffer buffer = (ByteBuffer) target;
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short) (buffer.get() & 0xFF);
    }

    /**
     * attempts is not used. Clearing the service under the lock and notifying wakes every thread
     * waiting for it.
     */
    @Override
    public void clearServiceAndNotify(int attempts) {
        synchronized (((CacheConnection) target).lock) {
            ((CacheConnection) target).cacheService = null;
            ((CacheConnection) target).lock.notifyAll();
        }
    }

    /**
     * Waiters are woken whether or not a service was obtained. After a DeadObjectException they
     * see a null service and a disconnected client.
     */
    @Override
    public void bindCacheService() {
        synchronized (((CacheConnection) target).lock) {
            try {
                BaseServiceClient client = (CacheClient) ((CacheConnection) target).client;
                if (client != null) {
                    ((CacheConnection) target).cacheService = (CacheService) client.getService();
                }
            } catch (DeadObjectException depool) {
                LaunchHelper.warn("Unable to obtain a cache service instance.", depool);
                ((CacheConnection) target).disconnect();
            }
            ((CacheConnection) target).lock.notifyAll();
        }
    }

    /**
     * Kind 12 serves from its own cached adapter. Any other kind treats target as a Context.
     */
    @Override
    public DataLoader createProvider(PlaylistItemBinding binding) {
        if (kind != 12) {
            return new ContextDataLoader((Context) target, 0);
        }
        return new CachedDataLoader((ObjectDelegateAdapter) target);
    }

    /**
     * Declaration kinds this visitor does not turn into callables yield null.
     */
    @Override
    public Object visitNullValue(ValueDecl descriptor, Object data) {
        return null;
    }

    /**
     * Renderer events are posted to the dispatcher's handler and silently dropped when it has
     * none. The methods below follow the same rule.
     */
    @Override
    public void onAudioSinkError(Exception audioTrackReleaseMessage) {
        ExoLogger.error("MediaCodecAudioRenderer", "Audio sink error", audioTrackReleaseMessage);

        AudioEventDispatcher audioRendererEventListener = ((CodecAudioRenderer) target).eventDispatcher;
        Handler handler = audioRendererEventListener.handler;
        if (handler != null) {
            handler.post(new AudioErrorTask(audioRendererEventListener, audioTrackReleaseMessage, 1));
        }
    }

    /**
     * target must be the WebView provider factory. Each result is cast to the requested boundary
     * interface.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        WebViewProviderBoundaryInterface webViewProvider = null;
        webViewProvider = (WebViewProviderBoundaryInterface) BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
        return webViewProvider;
    }

    /**
     * Status 0 requests the service with the client's scopes. Any other status goes to the failure
     * listener, and is dropped when there is none.
     */
    @Override
    public void handleEvent(ConnectionOutcome event) {
        BaseServiceClient connectionInput = (BaseServiceClient) target;
        int eventId = event.statusCode;

        if (eventId == 0) {
            connectionInput.requestService(null, connectionInput.getScopes());
        } else {
            ConnectionFailedListener outputInterface = connectionInput.failedListener;
            if (outputInterface != null) {
                outputInterface.onConnectionFailed(event);
            }
        }
    }

    /**
     * byMethods counts receivers and is always 0, 1 or 2. Together with mutability it picks the
     * reference class. For example, a read-only property with only a dispatch receiver gives 1 and
     * so a LazyPropertyMap.
     */
    @Override
    public Object createPropertyAccessor(PropertyDecl binding, Object unitInstance) {
        UnitInstance instance = (UnitInstance) unitInstance;
        o42ToFactory:
        {
        }
        DeclarationContainer factory = (DeclarationContainer) target;
        int byMethods = (binding.dispatchReceiver != null ? 1 : 0) + (binding.extensionReceiver != null ? 1 : 0);

        if (!binding.mutable) {
            if (byMethods == 0) {
                return new PropertyRef0(factory, binding);
            }
            if (byMethods == 1) {
                return new LazyPropertyMap(factory, binding);
            }
            if (byMethods == 2) {
                return new PropertyRef2(factory, binding);
            } else {
                throw new ReflectionError("Unsupported property: " + binding);
            }
        } else {
            if (byMethods != 0) {
                if (byMethods != 1) {
                    if (byMethods == 2) {
                        return new MutablePropertyRef2(factory, binding);
                    }
                    throw new ReflectionError("Unsupported property: " + binding);
                } else {
                    return new MutablePropertyRef1(factory, binding);
                }
            } else {
                return new MutablePropertyRef0(factory, binding);
            }
        }
    }

    /**
     * Returns the first non-null creator among built-ins fragments for the package, in collection
     * order. Other fragment types are skipped, and null is returned when none match.
     */
    @Override
    public ClassDecl findCreator(ClassIdentifier req) {
        ClassDecl result = null;
        FragmentProvider compositeResolver = (FragmentProvider) target;
        QualifiedName key = req.getPackageName();

        ArrayList arrayList = new ArrayList<>();
        compositeResolver.collectPackageFragments(key, arrayList);

        for (PackageFragmentDecl resolver : (ArrayList<PackageFragmentDecl>) arrayList) {
            if (resolver instanceof BuiltInsFragment) {
                BuiltInsFragment creatorResolver = (BuiltInsFragment) resolver;
                result = creatorResolver.classFactory.findCreator(req);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        ProfileStoreBoundaryInterface profileStore = null;
        profileStore = (ProfileStoreBoundaryInterface) BoundaryReflection.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
        return profileStore;
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        StaticsBoundaryInterface statics = null;
        statics = (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
        return statics;
    }

    @Override
    public void markDirty() {
        ((CodecAudioRenderer) target).dirty = true;
    }

    @Override
    public Object createFunction(FunctionDecl descriptor, Object data) {
        UnitInstance instance = (UnitInstance) data;
        return new FunctionRef((DeclarationContainer) target, descriptor);
    }

    /**
     * Places the action-mode view below the fitted top inset and keeps a status guard view the
     * same height behind it. When the guard is shown and the action mode does not overlay, the top
     * inset passed on to children is 0.
     */
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        int originalTop = insets.getInsetTop();
        DecorDelegate delegate = (DecorDelegate) target;
        Context context = delegate.context;
        int newTop = insets.getInsetTop();
        View actionModeView = delegate.actionModeView;
        boolean showGuard;

        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams modeParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean needsLayout = true;
            if (delegate.actionModeView.isShown()) {
                // The two scratch rects are allocated once and reused on every later inset pass.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect insetsRect = delegate.tempRect1;
                Rect localRect = delegate.tempRect2;
                insetsRect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                ViewGroup subDecor = delegate.subDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean fitInitialized = ViewFitUtils.initialized;
                    ViewFitApi29.computeFit(subDecor, insetsRect, localRect);
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection.
                    if (!ViewFitUtils.initialized) {
                        // The flag is set before the lookup, so a missing method is looked up only
                        // once. computeFitMethod then stays null and the reflective call is
                        // skipped.
                        ViewFitUtils.initialized = true;
                        try {
                            ViewFitUtils.computeFitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!ViewFitUtils.computeFitMethod.isAccessible()) {
                                ViewFitUtils.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {}
                    }
                    Method computeFit = ViewFitUtils.computeFitMethod;
                    if (computeFit != null) {
                        try {
                            // Failures of the reflective call are swallowed, and insetsRect keeps
                            // the raw insets.
                            computeFit.invoke(subDecor, insetsRect, localRect);
                        } catch (Exception exception) {
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup decor = delegate.subDecor;
                WeakHashMap registry = ViewHelper.registry;
                WindowInsetsWrapper rootInsets = ViewInsetsApi.getRootInsets(decor);
                int rootLeft = rootInsets == null ? 0 : rootInsets.getInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getInsetRight();
                boolean marginsChanged;
                if (modeParams.topMargin == top && modeParams.leftMargin == left && modeParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    modeParams.topMargin = top;
                    modeParams.leftMargin = left;
                    modeParams.rightMargin = right;
                    marginsChanged = true;
                }
                // The guard is created only once a positive top inset appears. It starts GONE (8),
                // is MATCH_PARENT (-1) wide and gravity 51 is TOP|LEFT. Its side margins follow
                // the root view's left and right insets.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, modeParams.topMargin, 51);
                    guardParams.leftMargin = rootLeft;
                    guardParams.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, guardParams);
                } else {
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int topMargin = modeParams.topMargin;
                        if (guardParams.height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.statusGuard;
                showGuard = guard != null;
                // The colour is picked only while the guard is not yet visible. Flag 0x2000 is
                // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and selects the light variant.
                if (showGuard && guard.getVisibility() != 0) {
                    View guardView = delegate.statusGuard;
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? context.getColor(R.color.abc_decor_view_status_guard_light)
                            : context.getColor(R.color.abc_decor_view_status_guard));
                }
                if (!delegate.overlayActionMode && showGuard) {
                    newTop = 0;
                }
                needsLayout = marginsChanged;
            } else if (modeParams.topMargin != 0) {
                modeParams.topMargin = 0;
                showGuard = false;
            } else {
                showGuard = false;
                needsLayout = false;
            }
            if (needsLayout) {
                delegate.actionModeView.setLayoutParams(modeParams);
            }
        } else {
            showGuard = false;
        }

        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            statusGuard.setVisibility(showGuard ? 0 : 8);
        }
        // Fresh insets are built only when the top value changed; otherwise the incoming object is
        // passed through.
        return ViewHelper.applyInsets(v, originalTop != newTop
                ? insets.replaceInsets(insets.getInsetLeft(), newTop, insets.getInsetRight(), insets.getInsetBottom())
                : insets);
    }

    /**
     * Copies at most len bytes into the start of b. Returns -1 when nothing is left or len is 0.
     */
    @Override
    public int readBytes(int len, byte[] b) {
        ByteBuffer buffer = (ByteBuffer) target;
        int count = Math.min(len, buffer.remaining());
        if (count == 0) {
            return -1;
        }
        buffer.get(b, 0, count);
        return count;
    }

    @Override
    public void flushRenderer() {
        WakeupHandler mediaCodecAdapter = ((CodecAudioRenderer) target).wakeupHandler;
        if (mediaCodecAdapter != null) {
            mediaCodecAdapter.wakeUp();
        }
    }

    /**
     * Compares whole items with equals. Two nulls count as the same, and a single null throws
     * AssertionError. itemType selects the model class, and any type outside 0 to 3 is treated as
     * Stream.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = ((List) ((DiffLists) target).oldItems).get(oldItemPosition);
        Object newItem = ((List) ((DiffLists) target).newItems).get(newItemPosition);

        final boolean itemsEqual;
        if (oldItem == null || newItem == null) {
            if (oldItem != null || newItem != null) {
                throw new AssertionError();
            }
            itemsEqual = true;
        } else {
            switch (((LazyProvider) ((ListAdapterState) ((DiffLists) target).state).config.provider).itemType) {
                case 0:
                    ContentBean oldContent = (ContentBean) oldItem;
                    ContentBean newContent = (ContentBean) newItem;
                    itemsEqual = oldContent.equals(newContent);
                    break;
                case 1:
                    MediaStoreFolder oldFolder = (MediaStoreFolder) oldItem;
                    MediaStoreFolder newFolder = (MediaStoreFolder) newItem;
                    itemsEqual = oldFolder.equals(newFolder);
                    break;
                case 2:
                    MediaStoreVideo oldVideo = (MediaStoreVideo) oldItem;
                    MediaStoreVideo newVideo = (MediaStoreVideo) newItem;
                    itemsEqual = oldVideo.equals(newVideo);
                    break;
                case 3:
                    Playlist oldPlaylist = (Playlist) oldItem;
                    Playlist newPlaylist = (Playlist) newItem;
                    itemsEqual = oldPlaylist.equals(newPlaylist);
                    break;
                default:
                    Stream oldStream = (Stream) oldItem;
                    Stream newStream = (Stream) newItem;
                    itemsEqual = oldStream.equals(newStream);
                    break;
            }
        }
        return itemsEqual;
    }

    /**
     * The root menu is never recorded. Any other element must be a SubMenuModel, whose item id is
     * stored before the callback is consulted.
     */
    @Override
    public boolean onChildRemoved(MenuModel element) {
        ActionMenuHelper presenter = (ActionMenuHelper) target;
        if (element == presenter.rootMenu) {
            return false;
        }

        presenter.openSubMenuId = ((SubMenuModel) element).menuItem.itemId;

        MenuCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onChildRemoved(element);
        }

        return false;
    }

    @Override
    public Object visitNullOther(ModuleDecl descriptor, Object data) {
        return null;
    }

    /**
     * The fling velocity is truncated to int and used on at most one axis. With neither axis, it
     * returns false without calling M() or f.
     */
    @Override
    public boolean onFling(float f) {
        RecyclerView recyclerObj = (RecyclerView) target;
        int velocityY;
        int velocityX;
        if (recyclerObj.m.胡松华你老母个烂ham()) {
            velocityY = (int) f;
            velocityX = 0;
        } else if (recyclerObj.m.胡松华你妈有逼吗()) {
            velocityX = (int) f;
            velocityY = 0;
        } else {
            velocityX = 0;
            velocityY = 0;
        }

        if ((velocityX == 0) && (velocityY == 0)) {
            return false;
        }
        recyclerObj.M();
        return recyclerObj.f(velocityX, velocityY, 0, Integer.MAX_VALUE);
    }

    /**
     * Compares only each model's identifying field: link, path, id, playlist name or stream URL. A
     * single null returns false here instead of throwing.
     */
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = ((List) ((DiffLists) target).oldItems).get(oldItemPosition);
        Object newItem = ((List) ((DiffLists) target).newItems).get(newItemPosition);

        final boolean sameItem;
        if (oldItem == null || newItem == null) {
            sameItem = oldItem == null && newItem == null;
        } else {
            switch (((LazyProvider) ((ListAdapterState) ((DiffLists) target).state).config.provider).itemType) {
                case 0:
                    ContentBean oldContent = (ContentBean) oldItem;
                    ContentBean newContent = (ContentBean) newItem;
                    sameItem = ObjectsUtil.areEqual(oldContent.getLink(), newContent.getLink());
                    break;
                case 1:
                    MediaStoreFolder oldFolder = (MediaStoreFolder) oldItem;
                    MediaStoreFolder newFolder = (MediaStoreFolder) newItem;
                    sameItem = ObjectsUtil.areEqual(oldFolder.getPath(), newFolder.getPath());
                    break;
                case 2:
                    MediaStoreVideo oldVideo = (MediaStoreVideo) oldItem;
                    MediaStoreVideo newVideo = (MediaStoreVideo) newItem;
                    sameItem = oldVideo.getId() == newVideo.getId();
                    break;
                case 3:
                    Playlist oldPlaylist = (Playlist) oldItem;
                    Playlist newPlaylist = (Playlist) newItem;
                    sameItem = ObjectsUtil.areEqual(oldPlaylist.getPlaylistName(), newPlaylist.getPlaylistName());
                    break;
                default:
                    Stream oldStream = (Stream) oldItem;
                    Stream newStream = (Stream) newItem;
                    sameItem = ObjectsUtil.areEqual(oldStream.getMediaStreamUrl(), newStream.getMediaStreamUrl());
                    break;
            }
        }
        return sameItem;
    }

    @Override
    public Object visitNullDefault(PackageViewDecl source, Object data) {
        return null;
    }

    /**
     * Returns the negated factor for the active axis, or 0 when neither applies.
     */
    @Override
    public float getScrollFactor() {
        RecyclerView view = (RecyclerView) target;
        float factor;
        if (view.m.胡松华你老母个烂ham()) {
            factor = view.b0;
        } else {
            if (view.m.胡松华你妈有逼吗()) {
                factor = view.a0;
            } else {
                return 0.0f;
            }
        }
        return -factor;
    }

    /**
     * Clamps the skip to the bytes remaining. The cast makes the call bind to
     * Buffer.position(int), which also exists on runtimes that lack the ByteBuffer override.
     */
    @Override
    public long skip(long n) {
        ByteBuffer buffer = (ByteBuffer) target;
        int r = (int) Math.min((long) buffer.remaining(), n);
        ((Buffer) buffer).position(buffer.position() + r);
        return (long) r;
    }

    @Override
    public void requestLayoutRefresh() {
        ((RecyclerView) target).M();
    }

    /**
     * Only kind 14 lists the package's binary class names. Every other kind uses the default form.
     */
    @Override
    public String toString() {
        if (kind != 14) {
            return super.toString();
        }
        PackageFragment packageFragmentDescriptor = (PackageFragment) target;
        String description = packageFragmentDescriptor + ": " + ((Map) packageFragmentDescriptor.binaryClasses.getValue()).keySet();
        return description;
    }

    /**
     * These declaration kinds are all built as function references.
     */
    @Override
    public Object visitAnonymous(ConstructorDecl anonymous, Object function) {
        return createFunction(anonymous, function);
    }

    /**
     * Rebalances a rope of byte sequences on the stack in target, so target must be a Stack (kind
     * 21). Each balanced piece is merged with smaller pieces already on the stack, so that sizes
     * on the stack keep growing from top to bottom against the minLengthByDepth bounds.
     */
    public void appendRope(ByteSequence other) {
        if (other.isBalanced()) {
            int minLength = other.size();

            int[] fibonacci = RopeSequence.minLengthByDepth;

            // binarySearch returns -(insertion point)-1 when the size is missing; the next two
            // steps turn that into insertion point - 1, the last entry below the size. With a
            // table whose entry 3 is 3 and entry 4 is 5, a size of 4 returns -5 and gives index 3,
            // so fibonaccis is 5.
            int i = minLength;
            int[] array = RopeSequence.minLengthByDepth;
            int index = Arrays.binarySearch(array, i);
            if (index < 0) {
                index++;
                index = (-index) - 1;
            }
            int fibonaccis = fibonacci[index + 1];

            Stack stack = (Stack) target;
            // If the top piece is shorter than the next bound, the smaller pieces are first folded
            // together and then joined with other. Otherwise other is simply pushed.
            if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < fibonaccis) {
                int intersectionEnd = fibonacci[index];
                ByteSequence minLengthUrl = (ByteSequence) stack.pop();
                while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < intersectionEnd) {
                    ByteSequence popped = (ByteSequence) stack.pop();
                    // Popped pieces go on the left, because they were appended earlier; this keeps
                    // the byte order of the whole rope.
                    minLengthUrl = new RopeSequence(popped, minLengthUrl);
                }
                RopeSequence splitString = new RopeSequence(minLengthUrl, other);
                // Keeps absorbing stack entries while the top is shorter than the bound for the
                // merged length, and stops at the first entry that is long enough.
                while (!stack.isEmpty()) {
                    int[] length = RopeSequence.minLengthByDepth;
                    int safeUrl = splitString.totalLength;
                    int safeMinLength = Arrays.binarySearch(length, safeUrl);
                    if (safeMinLength < 0) {
                        safeMinLength += 1;
                        safeMinLength = (-safeMinLength) - 1;
                    }
                    int safeUrlLength = safeMinLength + 1;
                    fibonaccis = length[safeUrlLength];
                    int safeSplitString = ((ByteSequence) stack.peek()).size();

                    if (safeSplitString >= fibonaccis) {
                        break;
                    }
                    ByteSequence secure = (ByteSequence) stack.pop();
                    splitString = new RopeSequence(secure, splitString);
                }
                stack.push(splitString);
            } else {
                stack.push(other);
            }
        } else if (other instanceof RopeSequence) {
            RopeSequence concatenated = (RopeSequence) other;
            appendRope(concatenated.left);
            appendRope(concatenated.right);
        } else {
            String otherClassName = String.valueOf(other.getClass());
            String safePrefix = "Has a new type of ByteString been created? Found ";
            // 49 is the length of safePrefix. It only sizes the builder's starting capacity.
            int safePrefixLength = 49;
            int classNameLength = otherClassName.length();
            int totalSafeLength = classNameLength + safePrefixLength;

            StringBuilder builder = new StringBuilder(totalSafeLength);
            String safeString = StringUtil.concat(builder, safePrefix, otherClassName);

            throw new IllegalArgumentException(safeString);
        }
    }

    /**
     * Only asserts that both positions hold non-null items and has no other effect.
     */
    public void validateItemPair(int oldPosition, int newPosition) {
        Object oldItem = ((List) ((DiffLists) target).oldItems).get(oldPosition);
        Object newItem = ((List) ((DiffLists) target).newItems).get(newPosition);

        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        Object provider = ((ListAdapterState) ((DiffLists) target).state).config.provider;
    }

    public int getNewListSize() {
        return ((List) ((DiffLists) target).newItems).size();
    }

    public int getOldListSize() {
        return ((List) ((DiffLists) target).oldItems).size();
    }

    /**
     * Returns the future at once. The call is only enqueued, and completion arrives through the
     * callback.
     */
    @Override
    public Object createCallbackFlow(RemoteCall call) {
        CancellableFuture result = new CancellableFuture(call);
        ResponseCallback callback = new ResponseCallback(result, 1);
        call.enqueue(callback);
        return result;
    }

    /**
     * A null result becomes an empty Optional.
     */
    @Override
    public Object findOptionalValue(Object key) {
        ResponsePayload body = (ResponsePayload) key;
        Object value = ((ValueConverter) target).findOptionalValue(body);
        Optional secureValue = Optional.ofNullable(value);
        return secureValue;
    }

    @Override
    public void postEvent(TrackConfig audioRendererEventListener) {
        AudioEventDispatcher audioRendererEventListener2 = ((CodecAudioRenderer) target).eventDispatcher;
        Handler handler = audioRendererEventListener2.handler;
        if (handler != null) {
            handler.post(new TrackEventTask(audioRendererEventListener2, audioRendererEventListener, 0));
        }
    }

    /**
     * The loudness controller receives the session id only on API 35 and above. The event is
     * posted on every version.
     */
    @Override
    public void onAudioSessionIdChanged(int sessionId) {
        CodecAudioRenderer renderer = (CodecAudioRenderer) target;
        int safeSessionId = sessionId;
        int sdkSessionId = Build.VERSION.SDK_INT;

        if (sdkSessionId >= 35) {
            SessionVolumeHelper audioPlayer = renderer.loudnessController;
            if (audioPlayer != null) {
                audioPlayer.setSessionId(safeSessionId);
            }
        }

        AudioEventDispatcher eventListener = renderer.eventDispatcher;
        Handler eventHandler = eventListener.handler;
        if (eventHandler != null) {
            IntEventTask eventRunnable = new IntEventTask(safeSessionId, 1, eventListener);
            eventHandler.post(eventRunnable);
        }
    }

    @Override
    public void onSkipSilenceChanged(boolean enabled) {
        AudioEventDispatcher eventListener = ((CodecAudioRenderer) target).eventDispatcher;
        Handler eventHandler = eventListener.handler;

        if (eventHandler != null) {
            SkipSilenceTask event = new SkipSilenceTask(eventListener, enabled);
            eventHandler.post(event);
        }
    }

    @Override
    public void onOffsetChanged(long n) {
        AudioEventDispatcher dispatcher = ((CodecAudioRenderer) target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            PositionTask callback = new PositionTask(dispatcher, n);
            handler.post(callback);
        }
    }

    @Override
    public Type getType() {
        return (Type) target;
    }

    /**
     * Closing a submenu closes its whole root menu before the callback is told.
     */
    @Override
    public void onTrackRemoved(MenuModel element, boolean removed) {
        if (element instanceof SubMenuModel) {
            SubMenuModel subMenu = (SubMenuModel) element;
            subMenu.parentMenu.getRootMenu().close(false);
        }

        MenuCallback callback = ((ActionMenuHelper) target).callback;
        if (callback != null) {
            callback.onTrackRemoved(element, removed);
        }
    }

    /**
     * The void result is ignored; only the owner's pending requests are finished.
     */
    @Override
    public void onVoidResult(Object result) {
        Void voidResult = (Void) result;
        CallbackHolder downloaderInstance = (CallbackHolder) target;

        PendingLoader fontLoader = (PendingLoader) downloaderInstance.owner;
        fontLoader.requests.finish();
    }

    /**
     * Layout direction 1 is RTL. Direction 0 under RTL or 1 under LTR slides left, and anything
     * else slides right. For a 300 px wide LTR child with direction 0 the offset is +300. The
     * child is also made fully transparent.
     */
    @Override
    public boolean slideOutView(View child) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;

        boolean canDismiss = swipeDismissBehavior.林北一拳打穿你妈的血逼(child);
        if (!canDismiss) {
            return false;
        }
        int videoLayoutDirection = child.getLayoutDirection();
        boolean isRightToLeft = videoLayoutDirection == 1;

        int swipeDirection = swipeDismissBehavior.胡松华你妈有逼吗;
        int childWidth = child.getWidth();
        boolean invertedCondition = (swipeDirection == 0 && isRightToLeft) || (swipeDirection == 1 && !isRightToLeft);
        int offset = invertedCondition ? -childWidth : childWidth;

        WeakHashMap registry = ViewHelper.registry;
        View controlsView = child;
        controlsView.offsetLeftAndRight(offset);
        controlsView.setAlpha(0.0f);
        return true;
    }

    /**
     * Results are matched to launches in FIFO order: the oldest pending request takes this result.
     * It is dropped with a warning if no request is pending or its fragment is gone.
     */
    @Override
    public void onIntentSenderResult(Object result) {
        ActivityResultData activityResult = (ActivityResultData) result;
        FragmentHost fragmentManager = (FragmentHost) target;

        LaunchedRequest pendingFragmentState = (LaunchedRequest) fragmentManager.launchedIntentSenders.pollFirst();
        if (pendingFragmentState == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }

        String fragmentId = pendingFragmentState.who;
        int fragmentIndex = pendingFragmentState.requestCode;

        HostFragment fragment = fragmentManager.fragmentStore.findFragmentByWho(fragmentId);

        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + fragmentId);
            return;
        }

        fragment.deliverResult(fragmentIndex, activityResult.resultCode, activityResult.data);
    }

    @Override
    public Object visitBlock(PropertyGetterDecl block, Object function) {
        return createFunction(block, function);
    }

    @Override
    public void markPlaybackStarted() {
        ((CodecAudioRenderer) target).playbackStarted = true;
    }

    @Override
    public Object visitNullUpdate(TypeParameterDecl source, Object target) {
        return null;
    }

    @Override
    public Object visitNullRule(ReceiverDecl source, Object source2) {
        return null;
    }

    @Override
    public Object visitNullType(LocalVariableDecl source, Object source2) {
        return null;
    }

    @Override
    public void onCapabilitiesChanged() {
        ((CodecAudioRenderer) target).onRendererCapabilitiesChanged();
    }

    @Override
    public void setPendingFlush() {
        WakeupHandler mediaCodecAdapter = ((CodecAudioRenderer) target).wakeupHandler;

        if (mediaCodecAdapter != null) {
            mediaCodecAdapter.owner.pendingWakeup = true;
        }
    }

    /**
     * Big-endian: bytes 0x12 then 0x34 give 0x1234 (4660). If only one byte remains, it is
     * consumed before the exception.
     */
    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        byte high = 8;
        int intHigh = ((int) readUnsignedByte()) << high;
        int intLow = (int) readUnsignedByte();
        return intHigh | intLow;
    }

    @Override
    public Object resolveValue(ComponentLookup key) {
        return ((FlowSource) target).resolve(key);
    }

    @Override
    public void postNotification(TrackConfig audioRendererEventListener) {
        AudioEventDispatcher dispatcher = ((CodecAudioRenderer) target).eventDispatcher;
        Handler handler = dispatcher.handler;
        int eventKind = 1;
        if (handler != null) {
            TrackEventTask notification = new TrackEventTask(dispatcher, audioRendererEventListener, eventKind);
            handler.post(notification);
        }
    }

    @Override
    public String[] getSupportedFeatures2() {
        String[] features = null;
        features = ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
        return features;
    }

    @Override
    public Object visitLiteral(PropertySetterDecl literal, Object function) {
        return createFunction(literal, function);
    }

    @Override
    public void renderFrames(long renderTimeNs, TimeoutSource source) {
        TrackOutputRef[] videoDecoderOutputBuffers = (TrackOutputRef[]) ((FolderItemBinding) target).outputs;
        LazyProvider.consume(renderTimeNs, source, videoDecoderOutputBuffers);
    }

    @Override
    public void onBufferUnderrun(int expectOutput, long mediaCode, long expectedRenderTimeNs) {
        AudioEventDispatcher targetAudioRendererEventListener = ((CodecAudioRenderer) target).eventDispatcher;
        Handler handler = targetAudioRendererEventListener.handler;
        if (handler != null) {
            UnderrunTask runnable = new UnderrunTask(targetAudioRendererEventListener, expectOutput, mediaCode, expectedRenderTimeNs, 0);
            handler.post(runnable);
        }
    }

    @Override
    public Object visitNullSource(TypeAliasDecl desc, Object data) {
        return null;
    }

    @Override
    public Object visitNullExpr(ScriptDecl desc, Object data) {
        return null;
    }
