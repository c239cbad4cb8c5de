/*
 * Packs three coroutine bodies into one class, chosen by label: 2 and 6 start child jobs for a
 * folder or media fragment, and 7 asks the repository for a delete IntentSender for one video.
 * invoke builds a fresh instance through create, then runs its invokeSuspend with Unit, so the
 * instance that invoke is called on is only a template. create copies receiver and label and
 * stores the coroutine scope in data for labels 2 and 6. For label 7, data instead carries the
 * view model, and the scope is not kept.
 */
package unnamed;

import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.ui.local.FolderMediaFragment;
import com.dorbelix.leone.ui.local.MediaFragment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class FragmentLoadCoroutine extends SuspendBlock implements BinaryFunction {
    /**
     * Holds the CoroutineScope for labels 2 and 6 once create has run, and the
     * FolderMediaViewModel for label 7.
     */
    public Object data;
    /**
     * Selects which body invoke, create and invokeSuspend run; any value other than 2, 6 or 7
     * throws IllegalStateException in all three.
     */
    public final int label;
    /**
     * The FolderMediaFragment, MediaFragment or MediaStoreVideo that the chosen body acts on.
     */
    public final Object receiver;

    public FragmentLoadCoroutine(FolderMediaViewModel viewModel, MediaStoreVideo mediaStoreVideo, Continuation continuation) {
        super(2, continuation);
        // This constructor always yields the label 7 body, with the view model kept in data rather
        // than the scope.
        this.label = 7;
        this.data = viewModel;
        this.receiver = mediaStoreVideo;
    }

    public FragmentLoadCoroutine(Object receiver, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        // data stays null here; for labels 2 and 6 it is filled only by create, so invokeSuspend
        // must run on an instance that create returned.
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The three cases are the same code, since create alone does the label-specific setup.
        switch (this.label) {
            case 2:
                {
                    FragmentLoadCoroutine coroutine = (FragmentLoadCoroutine) create((Continuation) completion, (CoroutineScope) scope);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 6:
                {
                    FragmentLoadCoroutine coroutine = (FragmentLoadCoroutine) create((Continuation) completion, (CoroutineScope) scope);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    FragmentLoadCoroutine coroutine = (FragmentLoadCoroutine) create((Continuation) completion, (CoroutineScope) scope);
                    Object unit = UnitValue.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                throw new IllegalStateException("No body for label " + this.label);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        switch (this.label) {
            case 2:
                {
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((FolderMediaFragment) this.receiver, continuation, 2);
                    coroutine.data = scope;
                    return coroutine;
                }
            case 6:
                {
                    FragmentLoadCoroutine coroutine = new FragmentLoadCoroutine((MediaFragment) this.receiver, continuation, 6);
                    coroutine.data = scope;
                    return coroutine;
                }
            case 7:
                // The incoming scope is dropped, because the delete body never launches children.
                return new FragmentLoadCoroutine((FolderMediaViewModel) this.data, (MediaStoreVideo) this.receiver, continuation);
            default:
                throw new IllegalStateException("No body for label " + this.label);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.label) {
                case 2:
                    {
                        CoroutineScope scope = (CoroutineScope) this.data;
                        // A failed resume result is rethrown before any work starts, so no
                        // children are launched after a failure.
                        ResultChecks.throwOnFailure(result);
                        FolderMediaFragment fragment = (FolderMediaFragment) this.receiver;
                        // Both children get the same fragment and are launched into the scope that
                        // create stored, differing only in their int selector, 0 and 1.
                        LaunchHelper.launch(scope, null, new FolderMediaCoroutine(fragment, null, 0), 3);
                        LaunchHelper.launch(scope, null, new FolderMediaCoroutine(fragment, null, 1), 3);
                        return UnitValue.INSTANCE;
                    }
                case 6:
                    {
                        CoroutineScope scope = (CoroutineScope) this.data;
                        ResultChecks.throwOnFailure(result);
                        MediaFragment fragment = (MediaFragment) this.receiver;
                        // Same pattern as label 2 but with three children, selectors 0, 1 and 2.
                        LaunchHelper.launch(scope, null, new MediaFragmentLauncher(fragment, null, 0), 3);
                        LaunchHelper.launch(scope, null, new MediaFragmentLauncher(fragment, null, 1), 3);
                        LaunchHelper.launch(scope, null, new MediaFragmentLauncher(fragment, null, 2), 3);
                        return UnitValue.INSTANCE;
                    }
                case 7:
                    {
                        ResultChecks.throwOnFailure(result);
                        FolderMediaViewModel viewModel = (FolderMediaViewModel) this.data;
                        // Publishes the delete IntentSender for this video, which observers of
                        // deleteRequest act on.
                        viewModel.deleteRequest.setValue(((VideoRepository) viewModel.repository).getDeleteIntentSender((MediaStoreVideo) this.receiver));
                        return UnitValue.INSTANCE;
                    }
                default:
                    throw new IllegalStateException("No body for label " + this.label);
            }
        } catch (Throwable error) {
            // Rethrows the original Throwable as is instead of wrapping it, so callers see the
            // real exception type.
            throw rethrow(error);
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
     * without being declared; the RuntimeException return type only lets callers write throw and
     * is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
