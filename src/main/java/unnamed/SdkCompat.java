/*
 * Bundles unrelated helpers in one class: static getters for platform AccessibilityAction
 * constants, static casts from Object to Android platform types, and read and write access to
 * Configuration.colorMode. It also implements three interfaces, whose methods delegate elsewhere
 * or depend on the kind field. Only createMap reads kind, so ZERO and ONE differ nowhere else, and
 * both fall into its default branch.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.ImageDecoder;
import android.media.AudioFocusRequest;
import android.media.AudioProfile;
import android.util.CloseGuard;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.firebase.abt.component.AbtRegistrar;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class SdkCompat implements ComponentRegistrarProvider, Transformer, MapFactory {

    /**
     * Selects the map type that createMap returns. Values 26, 27 and 28 have their own branches;
     * every other value, including the 0 and 1 of the shared instances below, yields a
     * ConcurrentSkipListMap.
     */
    public final int kind;
    public static final SdkCompat ZERO = new SdkCompat(0);
    public static final SdkCompat ONE = new SdkCompat(1);

    public SdkCompat(int kind) {
        this.kind = kind;
    }

    /**
     * Each getAction method returns the framework's static AccessibilityAction field, so repeated
     * calls give back the same object rather than a newly built action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getActionShowTooltip() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static int getColorMode(Configuration cfg) {
        return cfg.colorMode;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionHideTooltip() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    /**
     * The to... methods are plain casts. A null argument passes through as null, and an object of
     * another type throws ClassCastException here rather than later where it is used.
     */
    public static AudioProfile toAudioProfile(Object audioProfileObj) {
        return (android.media.AudioProfile) audioProfileObj;
    }

    public static CloseGuard toCloseGuard(Object closeGuardObj) {
        return (android.util.CloseGuard) closeGuardObj;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageDown() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionImeEnter() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static OnBackInvokedDispatcher toOnBackInvokedDispatcher(Object dispatcherObj) {
        return (android.window.OnBackInvokedDispatcher) dispatcherObj;
    }

    public static AudioFocusRequest toAudioFocusRequest(Object requestObj) {
        return (android.media.AudioFocusRequest) requestObj;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionSetProgress() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageRight() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    public static OnBackInvokedCallback toOnBackInvokedCallback(Object callbackObj) {
        return (android.window.OnBackInvokedCallback) callbackObj;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionDragStart() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionShowTextSuggestions() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionDragDrop() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    }

    /**
     * Writes the public field of the passed Configuration in place, so the change is seen by every
     * holder of that same object; no copy is made.
     */
    public static void setColorMode(Configuration cfg, int mode) {
        cfg.colorMode = mode;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionDragCancel() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    public static ImageDecoder.Source toImageDecoderSource(Object sourceObj) {
        return (android.graphics.ImageDecoder.Source) sourceObj;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageLeft() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPressAndHold() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionMoveWindow() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionPageUp() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    /**
     * Delegates straight to AbtRegistrar's static method with the given lookup and returns its
     * result unchanged.
     */
    @Override
    public Object getComponentRegistrar(ComponentLookup container) {
        return AbtRegistrar.胡松华丢你老母个嗨(container);
    }

    /**
     * Requires deserC to be a Wrapper. The name comes from the runtime class of the unwrapped
     * value, not of the wrapper, and a null from unwrap would throw NullPointerException at
     * getClass.
     */
    @Override
    public Object typeNameOf(Object deserC) {
        return ((Wrapper) deserC).unwrap().getClass().getSimpleName();
    }

    /**
     * Forwards both flags unchanged to ArgParser.parse and lets any ParseError it throws propagate
     * to the caller.
     */
    public List parseArguments(String text, boolean primaryFlag, boolean secondaryFlag) throws ParseError {
        return ArgParser.parse(text, primaryFlag, secondaryFlag);
    }

    @Override
    public Object createMap() {
        // Example: new SdkCompat(27).createMap() gives a TreeMap, while ZERO.createMap() reaches
        // default and gives a ConcurrentSkipListMap; each call returns a new, empty map.
        switch (kind) {
            case 26: return new LinkedHashMap<>();
            case 27: return new TreeMap<>();
            case 28: return new ConcurrentHashMap<>();
            default: return new ConcurrentSkipListMap<>();
        }
    }

}
