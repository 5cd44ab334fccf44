/*
 * Runs the HUD screens end to end through HudHost, with engine values set by key. The tests cover
 * the splash hand-off, the first connection after five seconds, and recreation when the engine's
 * view mode differs from the stored one. They also cover filling each panel from updates,
 * disconnecting, the five-tap mode dialog and the refresh broadcast. Layout mode 0 is the portrait
 * layout and 1 is main_activity_l, and closeHud runs after each test so nothing carries into the
 * next.
 */
package com.tortafen.naviking.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.HudSettings;

import com.tortafen.NaviApplication;

import standin.HudHost;

/** Jobs 1 to 6 through HudActivity as the app joins it, with the engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HudActivityTest {
    private final HudHost host = new HudHost();

    @After
    public void closeHud() {
        host.close();
    }

    private void openConnectedHud() {
        host.start(new Intent(host.application, HudActivity.class));
    }

    private String text(String id) {
        return host.<TextView>view(id).getText().toString();
    }

    private int mode() {
        return HudSettings.store.getLayoutMode(host.application);
    }

    @Test
    public void splashStartsHudAfter300msAndFinishes() {
        host.start();
        assertTrue(host.application instanceof NaviApplication);
        Activity splash = host.activity();
        assertTrue(splash instanceof MainActivity);
        host.follow();
        assertTrue(host.activity() instanceof HudActivity);
        assertTrue(splash.isDestroyed());
    }

    @Test
    public void pollConnectsAfterFiveSecondsAndRegistersForUpdates() {
        long start = System.currentTimeMillis();
        host.open(new Intent(host.application, HudActivity.class));
        Activity hud = host.activity();
        // main_layout stays hidden after connecting until the first update arrives.
        assertEquals(View.GONE, host.view("main_layout").getVisibility());
        host.follow();
        assertTrue(host.connected());
        assertTrue(System.currentTimeMillis() - start >= 5_000);
        // Engine and stored mode agree (0): no recreation.
        assertSame(hud, host.activity());
        host.update("currentRoadName=中山北路");
        assertEquals(View.VISIBLE, host.view("main_layout").getVisibility());
        assertEquals("中山北路", text("road_name"));
    }

    @Test
    public void connectRecreatesInTheEnginesModeOnlyWhenModesDiffer() {
        // Engine mode 1 against the stored default forces the activity to be recreated on connect
        // and the mode to be stored.
        host.engine.set("viewMode", "1");
        host.open(new Intent(host.application, HudActivity.class));
        Activity portrait = host.activity();
        host.follow();
        assertNotSame(portrait, host.activity());
        assertEquals(1, mode());
        assertTrue(host.show().contains("layout main_activity_l"));
    }

    @Test
    public void updateFillsEveryPanel() {
        openConnectedHud();
        host.update("currentSpeed=95", "gpsFix=true", "direction=100", "speedLimitValue=80",
                "speedCameraDistance=1500", "speedCameraType=1", "navigating=true", "lane.code=3",
                "lane.name=民權東路", "lane.distance=250");
        // 250 metres is expected as number and unit with no space, the form
        // HudFormatter.remainText builds.
        assertEquals("250公尺", text("guide_distance"));
        assertEquals("民權東路", text("road_name"));
        assertEquals("東", text("direction"));
        assertEquals("80", text("limit_value"));
        // With speed 95 above the limit 80 the limit value is expected in alp_red.
        assertEquals(host.application.getColor(R.color.alp_red), host.<TextView>view("limit_value").getCurrentTextColor());
        assertEquals("1.5公里", text("camera_distance"));
        assertEquals(View.VISIBLE, host.view("speed_camera_view").getVisibility());
        assertEquals(View.GONE, host.view("remain_view").getVisibility());

        // A camera distance of 0 hides the camera; arrivalTime is HHMMSS, so 183000 reads 18:30,
        // and 8500 metres reads 8.5 with a space before the unit.
        host.update("speedCameraDistance=0", "remainTime=25", "arrivalTime=183000", "remainDistance=8500");
        assertEquals(View.GONE, host.view("speed_camera_view").getVisibility());
        assertEquals("18:30 抵達", text("arrival_time_text"));
        assertEquals("8.5 公里", text("remain_distance_text"));

        // Speeding in a section brings up the large alert, which goes once the section is left.
        host.update("section.advisorySpeed=70", "section.isSpeeding=true");
        assertEquals(View.VISIBLE, host.view("large_speed_camera").getVisibility());

        // Empty values clear the section fields; guidance index 1 with a turn bitmap, given as
        // WxH, shows the junction and keeps remain_view gone.
        host.update("section.advisorySpeed=", "section.isSpeeding=", "guidanceIndex=1", "turnBitmap=40x20");
        assertEquals(View.GONE, host.view("large_speed_camera").getVisibility());
        assertEquals(View.VISIBLE, host.view("junction_view").getVisibility());
        assertEquals(View.GONE, host.view("remain_view").getVisibility());
    }

    @Test
    public void disconnectShowsDisconnectedLayoutThenDefaultsAndPollsAgain() {
        openConnectedHud();
        host.update("currentRoadName=中山北路");
        host.disconnect();
        assertFalse(host.connected());
        assertEquals(View.GONE, host.view("main_layout").getVisibility());
        // The disconnected layout shows a fixed default road name, not the last one received.
        assertEquals("羅斯福路二段", text("road_name"));
        // Updates that still arrive while disconnected are dropped.
        host.engine.set("currentRoadName", "民權東路");
        host.engine.pushUpdate();
        host.follow();
        assertEquals("羅斯福路二段", text("road_name"));
        // A fresh connection arrives without reopening the activity, so polling resumed after the
        // disconnect.
        host.awaitConnection();
        assertTrue(host.connected());
    }

    @Test
    public void fiveTapsOpenTheModeDialogAndTheChoiceIsStored() {
        openConnectedHud();
        // Four taps leave no dialog; the fifth opens it with the stored mode, portrait, marked.
        host.tap("main_layout", 4);
        assertNull(host.dialog());
        host.tap("main_layout", 1);
        assertTrue(host.show().contains("(x) 直式"));
        // The engine's mode is set to match the choice, since connecting replaces a stored mode
        // that differs from the engine's.
        host.engine.set("viewMode", "1");
        host.choose("橫式");
        assertEquals(1, mode());
        assertTrue(host.show().contains("layout main_activity_l"));
    }

    @Test
    public void refreshBroadcastStoresTheEnginesModeAndRecreates() {
        openConnectedHud();
        Activity portrait = host.activity();
        // The refresh takes the mode from the engine, stores it and recreates the activity.
        host.engine.set("viewMode", "1");
        host.broadcast("com.tortafen.naviking.hud.refresh");
        assertNotSame(portrait, host.activity());
        assertEquals(1, mode());
        assertTrue(host.show().contains("layout main_activity_l"));
    }
}
