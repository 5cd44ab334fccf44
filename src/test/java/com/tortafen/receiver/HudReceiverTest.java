/*
 * Checks that HudReceiver sends nothing for a null intent, one without an action, unrelated
 * actions or a null context, and turns the refresh action into a broadcast of the activity's own
 * refresh action.
 */
package com.tortafen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HudReceiverTest {
    @Test
    public void relaysOnlyTheRefreshAction() {
        Application application = RuntimeEnvironment.getApplication();
        HudReceiver receiver = new HudReceiver();
        receiver.onReceive(application, null);
        receiver.onReceive(application, new Intent());
        receiver.onReceive(application, new Intent("com.tortafen.naviking.hud.naviking_start"));
        receiver.onReceive(application, new Intent("com.tortafen.naviking.hud.other"));
        // Even the right action sends nothing without a context to broadcast through.
        receiver.onReceive(null, new Intent("com.tortafen.naviking.hud.refresh"));
        assertTrue(shadowOf(application).getBroadcastIntents().isEmpty());
        receiver.onReceive(application, new Intent("com.tortafen.naviking.hud.refresh"));
        // get(0) is the relayed intent, since the list was still empty just above.
        assertEquals("com.tortafen.naviking.hud.hud_activity.refresh",
                shadowOf(application).getBroadcastIntents().get(0).getAction());
    }
}
