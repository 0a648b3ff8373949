package app.binder;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {
    private final List<String> calls = new ArrayList<>();

    // Answers every call after checking the token, and records the method's place.
    private IBinder remote(String descriptor) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                calls.add(descriptor + " " + (code - IBinder.FIRST_CALL_TRANSACTION) + " " + flags);
                return true;
            }
        };
    }

    @Test
    public void callsReachTheRemoteWithTheirCodeAndToken() {
        CallbackProxy callback = new CallbackProxy();
        callback.remote = remote("app.binder.Callback");
        ListenerProxy listener = new ListenerProxy();
        listener.remote = remote("app.binder.Listener");
        ResultProxy result = new ResultProxy();
        result.remote = remote("app.binder.ResultCallback");

        callback.onConnect();
        callback.onRestart();
        listener.onStop();
        result.onFailure();

        assertEquals(List.of("app.binder.Callback 0 1", "app.binder.Callback 7 1",
                "app.binder.Listener 1 1", "app.binder.ResultCallback 1 1"), calls);
    }

    @Test
    public void unansweredCallFallsBackToInstance() {
        ResultProxy result = new ResultProxy();
        result.remote = new Binder();
        ResultProxy.instance = new ResultProxy();
        ((ResultProxy) ResultProxy.instance).remote = remote("app.binder.ResultCallback");
        try {
            result.onSuccess();
        } finally {
            ResultProxy.instance = null;
        }
        assertEquals(List.of("app.binder.ResultCallback 0 1"), calls);
    }
}
