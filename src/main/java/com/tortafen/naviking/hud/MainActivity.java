package com.tortafen.naviking.hud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Splash screen: shows splash_activity briefly, then hands over to HudActivity.
 */
public final class MainActivity extends ComponentActivity {
    private final void enableFullscreen() {
        // Window flag 2048 forces non-fullscreen and must be cleared, or it overrides flag 1024,
        // which requests fullscreen.
        getWindow().clearFlags(2048);
        getWindow().addFlags(1024);
    }

    private static final void startHudActivity(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intent intent = new Intent();
        intent.setClass(mainActivity, HudActivity.class);
        // 1073741824 is Intent.FLAG_ACTIVITY_NO_HISTORY, so HudActivity is not kept on the back
        // stack once left.
        intent.addFlags(1073741824);
        mainActivity.startActivity(intent);
        // Finishing the splash means Back from the HUD does not return to it.
        mainActivity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enableFullscreen();
        setContentView(R.layout.splash_activity);
        // Handler() binds to this thread's looper, so the launch runs on the UI thread 300 ms
        // after onCreate.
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
