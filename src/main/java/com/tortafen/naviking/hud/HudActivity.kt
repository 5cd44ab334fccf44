/*
 * Shows a HUD screen driven by a navigation engine reached through the application's shared
 * connection. onCreate starts a 5-second reconnect poll, and each tick hides the main layout and
 * binds again. On connect, polling stops, a per-second update listener is registered, and the
 * stored layout mode is checked against the engine's view mode; a mismatch is saved and the
 * activity is recreated. Engine updates move to the UI thread and run updateDisplay, which shows
 * the junction, camera or remaining/clock panels. The stored mode picks which of two bindings is
 * inflated, so every mode change goes through store-then-recreate.
 */
package com.tortafen.naviking.hud

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.connection.NavikingConnection
import app.debug.DebugLog
import app.hudservice.EngineUpdatePreSecond
import app.navigation.NavEngineProxy
import app.settings.HudSettings
import app.ui.ModeDialogs
import com.tortafen.NaviApplication
import databinding.MainActivityBinding
import databinding.MainActivityLBinding
import com.tortafen.widget.GuildView
import com.tortafen.widget.JunctionView
import com.tortafen.widget.RemainView
import com.tortafen.widget.SpeedCameraView
import com.tortafen.widget.SpeedLimitView
import com.tortafen.widget.SystemTimeView
import com.tortafen.widget.speedcam.LargeSpeedAlertView
import java.util.Timer
import java.util.TimerTask

class HudActivity : ComponentActivity() {

    /**
     * Only the binding that matches the stored layout mode at onCreate is assigned; the other
     * stays uninitialised for the life of this instance.
     */
    private lateinit var portraitBinding: MainActivityBinding
    private lateinit var landscapeBinding: MainActivityLBinding

    /**
     * Counts main-layout taps with no time window; it goes back to 0 only after the mode dialog is
     * shown.
     */
    private var tapCount = 0
    private var refreshReceiver: RefreshReceiver? = null

    private var checkTask: TimerTask? = null

    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so recreate() runs there. The message contents are ignored; any message triggers the
     * sync.
     */
    private val refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val engine = getNaviApplication().getNaviking().getProxy()
            val activity = this@HudActivity
            // Persist the engine's layout mode, then recreate to switch portrait/landscape.
            HudSettings.store.setLayoutMode(activity, engine.getViewMode())
            activity.recreate()
        }
    }

    private val naviListener = object : EngineUpdatePreSecond.Stub() {
        override fun applyUpdate() {
            // Drops updates that arrive while the connection reports itself as not connected.
            if (!getNaviApplication().getNaviking().isConnected()) return
            val activity = this@HudActivity
            // Views may only be touched on the UI thread, so the update is posted there instead of
            // running on the caller's thread.
            activity.runOnUiThread {
                updateFromEngine(activity)
            }
        }

        private fun updateFromEngine(activity: HudActivity) {
            try {
                // Any engine update proves the link is alive, so reconnect polling stops and the
                // main layout is shown before the widgets are refreshed.
                activity.stopChecking()
                activity.setMainLayoutVisible(true)
                activity.updateDisplay(
                    activity.getNaviApplication().getNaviking().getProxy()
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A single timer thread serves every reconnect task. stopChecking cancels only the task, so
     * the timer can schedule again, until onDestroy cancels the timer itself.
     */
    private val checkTimer = Timer()

    // -------------------------------------------------------------------------
    // Bind / connection
    // -------------------------------------------------------------------------

    private fun bindNaviking() {
        // Called only from the reconnect task, so the first bind happens 5 s after onCreate, then
        // every 5 s until a connect stops polling.
        DebugLog.write(this, "[HudActivity bindNaviking]")

        getNaviApplication().getNaviking().bind(
            this,
            object : NavikingConnection.ConnectionListener {

                override fun onConnectionChanged(connected: Boolean) {
                    DebugLog.write(this@HudActivity, "[bindNaviking onConnect]$connected")
                    if (connected) {
                        stopChecking()
                        getNaviApplication().getNaviking().getProxy()
                            .addCallback(naviListener)
                        // When the engine is muted, the main layout is shown straight away and
                        // does not wait for the first update to reveal it.
                        if (getNaviApplication().getNaviking().getProxy().isMuted()) {
                            setMainLayoutVisible(true)
                        }

                        // Sync layout mode: if the engine changed orientation externally,
                        // recreate to switch portrait/landscape layouts.
                        val activity = this@HudActivity
                        val currentMode = HudSettings.store.getLayoutMode(activity)
                        val engineMode = getNaviApplication().getNaviking().getProxy()
                            .getViewMode()
                        if (currentMode != engineMode) {
                            HudSettings.store.setLayoutMode(activity, engineMode)
                            DebugLog.write(activity, "[bindNaviking recreate]")
                            activity.recreate()
                        }
                    } else {
                        log("[disconnect]")
                        // Hides the main layout and restarts the 5-second bind loop before the old
                        // binding is released.
                        startToCheckNaviking()
                        getNaviApplication().getNaviking().unbind(this@HudActivity)
                        log("[unbindService]")
                        // After 3000 ms the widgets fall back to their idle state, and
                        // reconnection proceeds meanwhile.
                        Handler().postDelayed({
                            this@HudActivity.log("[recreate]")
                            resetViews()
                        }, 3000)
                    }
                }
            }
        )
    }

    // -------------------------------------------------------------------------
    // View accessors
    // -------------------------------------------------------------------------

    private fun getExtLayout(): LinearLayout =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.extLayout
        else landscapeBinding.extLayout

    /**
     * Each view accessor maps mode 0 to the portrait binding and any other value to the landscape
     * one. It rereads the stored mode on every call, so that mode must still match the binding
     * inflated in onCreate.
     */
    private fun getGuildView(): GuildView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.guildView
        else landscapeBinding.guildView

    private fun getJunctionView(): JunctionView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.junctionView
        else landscapeBinding.junctionView

    private fun getLargeSpeedAlertView(): LargeSpeedAlertView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.largeSpeedCamera
        else landscapeBinding.largeSpeedCamera

    private fun getMainLayout(): LinearLayout =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.mainLayout
        else landscapeBinding.mainLayout

    // -------------------------------------------------------------------------
    // Utilities
    // -------------------------------------------------------------------------

    /** NaviApplication instance without per-call cast clutter. */
    private fun getNaviApplication(): NaviApplication = application as NaviApplication

    private fun getRemainView(): RemainView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.remainView
        else landscapeBinding.remainView

    private fun getSpeedCameraView(): SpeedCameraView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.speedCameraView
        else landscapeBinding.speedCameraView

    private fun getSpeedLimitView(): SpeedLimitView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.speedLimitView
        else landscapeBinding.speedLimitView

    private fun getSystemTimeView(): SystemTimeView =
        if (HudSettings.store.getLayoutMode(this) == 0) portraitBinding.systemTimeView
        else landscapeBinding.systemTimeView

    companion object {
        const val MAX_LEVEL = 8
    }

    /** Force fullscreen. */
    private fun applyFullscreenFlags() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun log(message: String) {
        Log.d("mylog", message)
    }

    // -------------------------------------------------------------------------
    // Click handlers
    // -------------------------------------------------------------------------

    /** 5-tap on the main layout shows the layout mode dialog. */
    private fun onMainLayoutClick(activity: HudActivity, view: View) {
        // Pre-increment means taps 1 to 4 return early and the fifth opens the dialog.
        if (++activity.tapCount < 5) return
        // The dialog opens with the current stored mode so it can show which one is selected.
        val currentMode = HudSettings.store.getLayoutMode(activity.baseContext)
        ModeDialogs.create(activity, currentMode) { di, selected ->
            activity.onModeSelected(activity, di, selected)
        }.show()
        activity.tapCount = 0
    }

    /** Persists the chosen layout mode and restarts. */
    private fun onModeSelected(activity: HudActivity, di: DialogInterface, which: Int) {
        // The choice is stored before recreate(), because the new instance reads it in onCreate to
        // pick its layout.
        HudSettings.store.setLayoutMode(activity, which)
        activity.recreate()
        di.dismiss()
    }

    // -------------------------------------------------------------------------
    // Display update
    // -------------------------------------------------------------------------

    private fun updateDisplay(engine: NavEngineProxy) {
        try {
            // One exception anywhere below is caught at the end, so the rest of that pass is
            // skipped and the next update tries again.
            getGuildView().updateHud(engine)
            getSpeedLimitView().updateSign(engine)

            val cameraState = getSpeedCameraView().updateCamera(engine)

            // A point camera is one that is visible and has no section. For example,
            // isVisible=true and hasSection=false gives true, which updateSpeed receives; a
            // section camera gives false.
            val pointCameraVisible = cameraState.isVisible && !cameraState.hasSection
            getSpeedLimitView().updateSpeed(engine, pointCameraVisible)

            // The large alert shows only while a section camera reports speeding.
            getLargeSpeedAlertView().visibility = View.GONE
            if (cameraState.isVisible) {
                // A visible camera replaces the sign with its own limit and icon, using the
                // camera's speeding flag.
                getSpeedLimitView().showLimit(
                    cameraState.limit,
                    cameraState.isSpeeding,
                    cameraState.iconId,
                    true
                )
                if (cameraState.isSpeeding) {
                    if (cameraState.hasSection) {
                        // It asks the driver to slow to the section's advisory speed.
                        cameraState.sectionInfo?.let {
                            // The number becomes text by joining it to an empty string. The alert
                            // is shown only if sectionInfo is not null.
                            getLargeSpeedAlertView().setAlertText("" + it.advisorySpeed)
                            getLargeSpeedAlertView().visibility = View.VISIBLE
                        }
                    }
                } else {
                    getLargeSpeedAlertView().visibility = View.GONE
                }
            }

            // A junction takes priority: when updateJunction returns true, every other panel is
            // hidden and the camera and remaining branches are skipped.
            if (getJunctionView().updateJunction(engine)) {
                getSpeedCameraView().visibility = View.GONE
                getExtLayout().visibility = View.GONE
                getSystemTimeView().visibility = View.GONE
                getRemainView().visibility = View.GONE
                return
            }

            // With no junction, a visible camera is next in priority; it is shown alongside the
            // extension layout, with the clock, remaining and junction views hidden.
            if (cameraState.isVisible) {
                getSpeedCameraView().visibility = View.VISIBLE
                getSystemTimeView().visibility = View.GONE
                getRemainView().visibility = View.GONE
                getJunctionView().visibility = View.GONE
                getExtLayout().visibility = View.VISIBLE
                return
            }

            // If neither a junction nor a camera applies, the extension layout stays visible and
            // the camera view is hidden before the clock-or-remaining choice.
            getExtLayout().visibility = View.VISIBLE
            getSpeedCameraView().visibility = View.GONE

            // While navigating, the remaining panel replaces the clock.
            if (engine.isNavigating()) {
                getSystemTimeView().visibility = View.GONE
                getRemainView().visibility = View.VISIBLE
                // Remaining time and arrival time are set together, then the distance, on every
                // update while navigating.
                getRemainView().setRemainTime(engine.remainTime, engine.arrivalTime)
                getRemainView().setDistance(engine.remainDistance)
            } else {
                getSystemTimeView().visibility = View.VISIBLE
                getSystemTimeView().updateTime()
                getRemainView().visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // -------------------------------------------------------------------------
    // Refresh receiver
    // -------------------------------------------------------------------------

    @SuppressLint("WrongConstant")
    private fun registerRefreshReceiver() {
        // The receiver is built again on each resume and kept in refreshReceiver, so
        // unregisterRefreshReceiver can remove the same instance on pause.
        refreshReceiver = RefreshReceiver().also { receiver ->
            val filter = IntentFilter("com.tortafen.naviking.hud.hud_activity.refresh")
            // Broadcasts carry no data into the activity; the receiver only pokes refreshHandler,
            // which syncs the layout mode.
            receiver.setHandler(refreshHandler)
            // The overload that takes flags is used only from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                // RECEIVER_EXPORTED lets broadcasts from outside this app reach the receiver as
                // well.
                registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }
    }

    // -------------------------------------------------------------------------
    // Layout state helpers
    // -------------------------------------------------------------------------

    /** Shows the "disconnected" UI (hides the main layout). */
    private fun setDisconnectLayout() {
        DebugLog.write(this, "[setDisconnectLayout]")
        // setMainLayoutVisible posts to the UI thread, so it is safe to call from the timer thread
        // too.
        setMainLayoutVisible(false)
    }

    /** Resets all HUD widgets to their default/idle state. */
    private fun resetViews() {
        // The camera view is hidden and then shown again, so it ends up visible with its default
        // camera. The remain view is filled with time 50, 50 and distance 10000 while it stays
        // hidden.
        getGuildView().showDefaultGuild()
        getExtLayout().visibility = View.VISIBLE
        getSpeedCameraView().visibility = View.GONE
        getRemainView().visibility = View.GONE
        getRemainView().setRemainTime(50, 50)
        getRemainView().setDistance(10000)
        getSpeedCameraView().visibility = View.VISIBLE
        getSpeedCameraView().showDefaultCamera()
    }

    // -------------------------------------------------------------------------
    // Reconnect polling
    // -------------------------------------------------------------------------

    /** Polls every 5 s until the engine reconnects. */
    private fun startToCheckNaviking() {
        DebugLog.write(this, "[startToCheckNaviking]")
        setDisconnectLayout()
        // Cancelling any earlier task first keeps at most one reconnect task scheduled on the
        // timer.
        stopChecking()

        val task = object : TimerTask() {
            override fun run() {
                setDisconnectLayout()
                bindNaviking()
            }
        }
        checkTask = task
        // The first run comes after a 5000 ms delay, then it repeats at a fixed 5000 ms period.
        checkTimer.schedule(task, 5_000L, 5_000L)
    }

    private fun stopChecking() {
        // TimerTask.cancel can be called more than once, so calling this with no active task or an
        // already cancelled one does nothing.
        checkTask?.cancel()
    }

    // -------------------------------------------------------------------------
    // Main layout visibility (always on the UI thread)
    // -------------------------------------------------------------------------

    private fun setMainLayoutVisible(visible: Boolean) {
        val activity = this
        // Callers include the timer thread and the connection listener, so the change is always
        // posted to the UI thread.
        runOnUiThread { activity.setMainLayoutVisibleOnUi(visible, activity) }
    }

    private fun setMainLayoutVisibleOnUi(visible: Boolean, activity: HudActivity) {
        val mainLayout = activity.getMainLayout()
        if (visible) {
            mainLayout.visibility = View.VISIBLE
        } else {
            mainLayout.visibility = View.GONE
        }
    }

    private fun unregisterRefreshReceiver() {
        // Removes the receiver registered on resume; the field keeps the old instance until the
        // next resume replaces it.
        refreshReceiver?.let { unregisterReceiver(it) }
    }

    // -------------------------------------------------------------------------
    // Life-cycle
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("[onCreate]")
        applyFullscreenFlags()
        DebugLog.write(this, "[HudActivity onCreate]")

        // The stored mode is read once here to decide which layout and binding this instance uses;
        // later mode changes need recreate().
        val binding: ViewDataBinding =
            if (HudSettings.store.getLayoutMode(this) == 0)
                DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.main_activity)
                    .also { portraitBinding = it }
            else
                DataBindingUtil.setContentView<MainActivityLBinding>(this, R.layout.main_activity_l)
                    .also { landscapeBinding = it }

        // Setting a lifecycle owner lets LiveData-bound expressions in the layout update while the
        // activity is active.
        binding.lifecycleOwner = this
        getMainLayout().setOnClickListener {
            onMainLayoutClick(this, it)
        }
        // Starts in the disconnected state: the main layout is hidden until the first bind
        // succeeds.
        startToCheckNaviking()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel polling and end the timer's thread before unbinding so no queued task binds
        // again after destroy.
        stopChecking()
        checkTimer.cancel()
        getNaviApplication().getNaviking().unbind(this)
    }

    override fun onPause() {
        super.onPause()
        log("[onPause]")
        // Paired with registerRefreshReceiver in onResume, so refresh broadcasts are handled only
        // while the activity is in the foreground.
        unregisterRefreshReceiver()
    }

    override fun onResume() {
        super.onResume()
        log("[onResume]")
        registerRefreshReceiver()
    }

    // -------------------------------------------------------------------------
    // Inner class
    // -------------------------------------------------------------------------

    class RefreshReceiver : BroadcastReceiver() {

        /**
         * Never changed from 0, so every broadcast sends message 0.
         */
        private var what: Int = 0
        private var handler: Handler? = null

        fun setHandler(handler: Handler) {
            this.handler = handler
        }

        override fun onReceive(context: Context, intent: Intent) {
            // The intent's action and extras are ignored. Until setHandler is called, broadcasts
            // are dropped.
            handler?.sendEmptyMessage(what)
        }
    }
}
