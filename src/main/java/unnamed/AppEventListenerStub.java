/*
 * Receives binder calls for the app-event listener interface and hands each event's name and info
 * strings to the wrapped callback.
 */
package unnamed;

import android.os.Parcel;

public final class AppEventListenerStub extends BinderStub implements IAppEventListener {
    public static final int TRANSACTION_CODE = 0;

    public final AppEventCallback listener;

    public AppEventListenerStub(AppEventCallback listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }

    @Override
    public void onAppEvent(String name, String info) {
        listener.onAppEvent(name, info);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled. The two strings are read in the order they were
        // written, the parcel is checked, the event is forwarded, and a success header is written
        // to the reply. Any other code returns false.
        if (code == 1) {
            String name = data.readString();
            String info = data.readString();
            ParcelChecks.enforceNoDataAvail(data);
            onAppEvent(name, info);
            reply.writeNoException();
            return true;
        }

        return false;
    }
}
