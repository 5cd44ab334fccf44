/*
 * Binds to the navigation engine app's HUD service and keeps the engine in one long-lived proxy,
 * so a caller holding getProxy() sees connects and disconnects without fetching a new object. bind
 * stores the listener and asks the system to bind. The system's callbacks then set or clear the
 * proxy's engine and tell the latest listener. unbind clears the engine itself and releases the
 * binding, and the bound flag makes a second call do nothing.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.hudservice.HudAdapter;
import app.navigation.NavEngineProxy;

/**
 * The binding to the navigation engine app's HUD service. It hands the engine to one
 * NavEngineProxy, which every caller reads through getProxy().
 */
public final class NavikingConnection {
    /** The navigation engine app, and the action its HUD service answers to. */
    public static final String ENGINE_PACKAGE = "com.tortafen.naviking";
    public static final String ACTION_HUD_SERVICE = "com.tortafen.naviking.action.HUD_SERVICE";

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private final NavEngineProxy proxy = new NavEngineProxy();
    /** bind runs on HudActivity's poll timer thread; the callbacks come on the main thread. */
    private volatile ConnectionListener listener;
    private volatile boolean bound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface turns the raw binder into the HudAdapter interface. The engine is set
            // before the listener hears true, so a listener that reads getProxy() finds it ready.
            proxy.setEngine(HudAdapter.Stub.asInterface(binder));
            notifyListener(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The engine's process went away. Clearing first means isConnected is already false by
            // the time the listener is told.
            proxy.clearEngine();
            notifyListener(false);
        }
    };

    private void notifyListener(boolean connected) {
        // The field is read once into a local, because bind on the timer thread may replace it
        // between the null check and the call.
        ConnectionListener current = listener;
        if (current != null) {
            current.onConnectionChanged(connected);
        }
    }

    /** Each call asks again; the listener of the latest call is told of the outcome. */
    public void bind(Context context, ConnectionListener listener) {
        this.listener = listener;
        Intent intent = new Intent(ACTION_HUD_SERVICE).setPackage(ENGINE_PACKAGE);
        // bindService returns false when nothing answers the intent. In that case bound is left as
        // it was, so a later unbind only releases a binding that did succeed.
        if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            bound = true;
        }
    }

    /** Does nothing when not bound. The engine is dropped at once, as no disconnect follows. */
    public void unbind(Context context) {
        if (!bound) return;
        bound = false;
        proxy.clearEngine();
        context.unbindService(serviceConnection);
    }

    public NavEngineProxy getProxy() {
        return proxy;
    }

    public boolean isConnected() {
        // Answers from the proxy, whose engine onServiceConnected sets and onServiceDisconnected
        // and unbind clear.
        return proxy.hasEngine();
    }
}
