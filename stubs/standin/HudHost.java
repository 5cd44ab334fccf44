package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.time.Duration;
import java.util.LinkedHashSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.connection.NavikingConnection;

import com.tortafen.NaviApplication;
import com.tortafen.naviking.hud.HudActivity;
import com.tortafen.widget.speedcam.progress.CircleProgressView;

/**
 * STAND-IN for the Android host under Robolectric: plays the system's part and no more. It serves
 * EngineStandIn for NavikingConnection's Intent, starts the launcher activity, and from then on
 * follows the app: an activity that another one starts is launched with that Intent, one that
 * calls recreate() or finish() is followed, and a new HudActivity is waited for (in real time,
 * idling the main looper) until its 5-second poll has connected to the engine.
 */
public class HudHost {
    public static final ComponentName ENGINE_SERVICE =
            new ComponentName(NavikingConnection.ENGINE_PACKAGE, "HudService");

    public final EngineStandIn engine = new EngineStandIn();
    public final Application application = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private Activity followed;

    public HudHost() {
        Intent intent = new Intent(NavikingConnection.ACTION_HUD_SERVICE)
                .setPackage(NavikingConnection.ENGINE_PACKAGE);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                intent, ENGINE_SERVICE, engine);
        // As on a device: unbinding does not report a disconnect.
        shadowOf(application).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** Starts the launcher activity, as tapping the app's icon does; no time passes yet. */
    public HudHost start() {
        open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        return this;
    }

    /** Starts one of the app's activities over the current one, and follows the app. */
    public void start(Intent intent) {
        open(intent);
        follow();
    }

    /** Starts an activity over the current one and runs what is due, but follows no further. */
    public void open(Intent intent) {
        leaveCurrent();
        launch(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity activity() {
        return controller.get();
    }

    public boolean connected() {
        return ((NaviApplication) application).getNaviking().isConnected();
    }

    /**
     * Runs what is due on the main looper, then follows starts, finishes and recreations. Short
     * delays (the splash's 300 ms) pass on the looper's clock, up to a second in all.
     */
    public void follow() {
        long passed = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                leaveCurrent();
                launch(next);
            } else if (controller.get().isDestroyed()) {
                return;
            } else if (controller.get().isFinishing()) {
                // Here the finished activity is destroyed and follow then returns, leaving the
                // activity it covered stopped. Android would resume the activity beneath a
                // finished one.
                controller.pause().stop().destroy();
            } else if (controller.get() != followed) {
                followed = controller.get();
                if (followed instanceof HudActivity) awaitConnection();
            } else {
                long nextTask = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
                long wait = Math.max(1, nextTask - SystemClock.uptimeMillis());
                // Tasks that fall beyond the one-second budget stay queued until a later idle. A
                // device's main looper runs them when they fall due.
                if (nextTask == 0 || passed + wait > 1000) return;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
                passed += wait;
            }
        }
    }

    /** Waits in real time, idling the main looper, until HudActivity's poll has connected. */
    public void awaitConnection() {
        long end = System.currentTimeMillis() + 20_000;
        while (!connected()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the HUD did not connect");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        follow();
    }

    /** Destroys the current activity, so that its poll timer stops. */
    public void close() {
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /** The engine gets new values and pushes one update; the app is followed afterwards. */
    public void update(String... keyValues) {
        if (!connected()) awaitConnection();
        for (String keyValue : keyValues) {
            int equals = keyValue.indexOf('=');
            engine.set(keyValue.substring(0, equals), keyValue.substring(equals + 1));
        }
        engine.pushUpdate();
        follow();
    }

    /** The engine's service goes away; then 3 s pass on the main looper's clock. */
    public void disconnect() {
        for (ServiceConnection connection :
                new LinkedHashSet<>(shadowOf(application).getBoundServiceConnections())) {
            if (!shadowOf(application).getUnboundServiceConnections().contains(connection)) {
                connection.onServiceDisconnected(ENGINE_SERVICE);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow();
    }

    public void tap(String idName, int times) {
        for (int i = 0; i < times; i++) {
            view(idName).performClick();
        }
        follow();
    }

    public void broadcast(String action) {
        application.sendBroadcast(new Intent(action));
        follow();
    }

    /** Clicks the item of the showing dialog whose text is item. */
    public void choose(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(dialog).clickOnItem(i);
                follow();
                return;
            }
        }
        throw new IllegalArgumentException("no item " + item);
    }

    public <T extends View> T view(String idName) {
        int id = application.getResources().getIdentifier(idName, "id", application.getPackageName());
        T view = activity().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName);
        return view;
    }

    /** The showing dialog, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The top activity and its layout, each shown text and image, and any dialog's items. */
    public String show() {
        Activity activity = activity();
        StringBuilder out = new StringBuilder("activity " + activity.getClass().getSimpleName());
        View content = activity.findViewById(android.R.id.content);
        ViewDataBinding binding = DataBindingUtil.findBinding(((ViewGroup) content).getChildAt(0));
        if (binding != null) {
            String name = binding.getClass().getSimpleName().replaceAll("Binding(Impl)?$", "");
            out.append(" layout ").append(name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase());
        }
        out.append(connected() ? " (engine connected)" : " (engine not connected)").append('\n');
        describe(content, out);
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog) {
            ListView list = ((AlertDialog) dialog).getListView();
            out.append("dialog ").append(shadowOf((AlertDialog) dialog).getTitle()).append('\n');
            CharSequence[] items = shadowOf((AlertDialog) dialog).getItems();
            for (int i = 0; i < items.length; i++) {
                out.append(list.getCheckedItemPosition() == i ? "  (x) " : "  ( ) ")
                        .append(items[i]).append('\n');
            }
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? application.getResources().getResourceEntryName(view.getId()) : "-";
        int background = drawableResource(view.getBackground());
        if (background != 0) {
            out.append("  ").append(id).append(" background ").append(name(background)).append('\n');
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(String.format("  %s \"%s\" #%08X%n", id, text.getText(), text.getCurrentTextColor()));
        } else if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            int resource = drawableResource(drawable);
            out.append("  ").append(id).append(' ').append(resource != 0 ? name(resource)
                    : drawable == null ? "(no image)"
                    : "bitmap " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight()).append('\n');
        } else if (view instanceof CircleProgressView) {
            out.append("  ").append(id).append(" \"").append(((CircleProgressView) view).getText()).append("\"\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        } else {
            out.append("  ").append(id).append(' ').append(view.getClass().getSimpleName()).append('\n');
        }
    }

    private int drawableResource(Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private String name(int resource) {
        return application.getResources().getResourceEntryName(resource);
    }

    private void launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Only an Intent that names its component can be launched here. Android also resolves
            // an Intent without a component through intent filters.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        controller = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        followed = null;
    }

    /**
     * The current activity goes to the background; it is destroyed when it has finished or was
     * started with FLAG_ACTIVITY_NO_HISTORY.
     */
    private void leaveCurrent() {
        if (controller == null || controller.get().isDestroyed()) return;
        Activity current = controller.get();
        // The old activity is paused and stopped before the new one is created. On Android the new
        // activity is created and resumed between the old one's onPause and onStop.
        controller.pause().stop();
        if (current.isFinishing()
                || (current.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
            controller.destroy();
        }
    }
}
