package com.tortafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HudReceiver extends BroadcastReceiver {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action;
        Log.d("mylog", "[onReceive]");
        // A null intent or action ends handling after the first log line.
        if (intent != null && (action = intent.getAction()) != null) {
            Log.d("mylog", "[action]" + action);
            // The refresh action is relayed under a different action name, for listeners of the
            // hud_activity refresh action rather than the incoming one. naviking_start needs nothing.
            if (action.equals("com.tortafen.naviking.hud.refresh")) {
                // With no context nothing can be sent, so the refresh is dropped.
                if (context != null) {
                    context.sendBroadcast(new Intent("com.tortafen.naviking.hud.hud_activity.refresh"));
                }
            }
        }
    }
}
