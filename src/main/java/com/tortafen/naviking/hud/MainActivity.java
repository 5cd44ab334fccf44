/*
 * A short splash screen. It goes fullscreen, shows splash_activity, and after 300 ms starts
 * HudActivity and finishes itself, so the splash cannot be reached again with back.
 */
package com.tortafen.naviking.hud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

public final class MainActivity extends ComponentActivity {
    private final void enableFullscreen() {
        // FLAG_FORCE_NOT_FULLSCREEN must be cleared, or it overrides FLAG_FULLSCREEN.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static final void startHudActivity(MainActivity mainActivity) {
        Intent intent = new Intent();
        intent.setClass(mainActivity, HudActivity.class);
        // HudActivity is not kept on the back stack once left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        mainActivity.startActivity(intent);
        // Finishing right after starting the HUD removes the splash from the back stack.
        mainActivity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enableFullscreen();
        setContentView(R.layout.splash_activity);
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the start runs on the UI thread.
        new Handler().postDelayed(() -> startHudActivity(this), 300L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
