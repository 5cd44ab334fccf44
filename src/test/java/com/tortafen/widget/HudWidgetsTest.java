/*
 * Tests four HUD widgets alone, each fed through a NavEngineProxy over EngineStandIn set by key:
 * SpeedLimitView's compass text, SpeedCameraView's choice among tunnel, section, point and AI
 * cameras, JunctionView's bitmap by guidance index and RemainView's arrival time. text and shown
 * read child views by id, so checks cover what is displayed as well as what is returned.
 */
package com.tortafen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.NavEngineProxy;

import com.tortafen.naviking.hud.R;
import com.tortafen.widget.speedcam.progress.CircleProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.EngineStandIn;

@RunWith(RobolectricTestRunner.class)
public class HudWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EngineStandIn engine = new EngineStandIn();
    private final NavEngineProxy proxy = new NavEngineProxy();

    public HudWidgetsTest() {
        proxy.setEngine(engine);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void directionSectorsTurnHalfWayAndWrapToNorthFrom337Point5() {
        SpeedLimitView view = new SpeedLimitView(context, null);
        // Eight 45-degree sectors centred on the directions put 22 in north and 23 in north-east;
        // the results with false match the angle mirrored, 23 reading as 337, north-west, and 360
        // as 0, north.
        assertEquals("北", view.directionText(22, true));
        assertEquals("東北", view.directionText(23, true));
        assertEquals("西北", view.directionText(23, false));
        assertEquals("西北", view.directionText(337, true));
        assertEquals("北", view.directionText(350, true));
        assertEquals("北", view.directionText(360, false));
    }

    @Test
    public void aSectionOrTunnelComesBeforeAPointCameraWhichComesBeforeAnAiCamera() {
        SpeedCameraView view = new SpeedCameraView(context, null);
        engine.set("section.isTunnelMode", "true");
        engine.set("section.minTravelTime", "120");
        engine.set("section.travelTime", "45");
        engine.set("section.limit", "80");
        engine.set("speedCameraDistance", "300");
        engine.set("speedCameraType", "2");
        engine.set("speedLimitValue", "60");
        engine.set("currentSpeed", "71");
        engine.set("aiCamera.remainDist", "149.9");

        // Tunnel mode wins over the point camera set at the same time, and the progress shows 75,
        // the 120-second minimum less the 45 travelled.
        assertEquals(80, view.updateCamera(proxy).getLimit());
        assertTrue(shown(view, R.id.tunnel_timer_layout) && !shown(view, R.id.tunnel_pass_layout));
        assertEquals("75", ((CircleProgressView) view.findViewById(R.id.tunnel_progress)).getText());
        engine.set("section.travelTime", "120");
        view.updateCamera(proxy);
        // Once travelTime reaches minTravelTime the pass layout replaces the timer.
        assertTrue(shown(view, R.id.tunnel_pass_layout) && !shown(view, R.id.tunnel_timer_layout));

        engine.set("section.isTunnelMode", "false");
        engine.set("section.advisorySpeed", "70");
        engine.set("section.remainDistanceToEnd", "1250");
        // Without tunnel mode the section is preferred: icon 22, the section code in
        // HudFormatter.cameraIconRes, limit 70 from advisorySpeed rather than section.limit 80,
        // and 1250 metres as 1.3公里.
        SpeedCameraView.CameraState state = view.updateCamera(proxy);
        assertEquals(22, state.getIconId());
        assertEquals(70, state.getLimit());
        assertTrue(shown(view, R.id.section_layout) && !shown(view, R.id.camera_layout));
        assertEquals("1.3公里", text(view, R.id.section_remain_distance));

        for (String field : new String[] {"isTunnelMode", "minTravelTime", "travelTime", "limit",
                "advisorySpeed", "remainDistanceToEnd"}) {
            engine.set("section." + field, "");
        }
        // With every section field emptied, the point camera at 300 metres, type 2, takes over
        // with the limit 60, and 71 is over it.
        state = view.updateCamera(proxy);
        assertEquals(2, state.getIconId());
        assertEquals(60, state.getLimit());
        assertTrue(state.isSpeeding());
        assertEquals("300公尺", text(view, R.id.camera_distance));

        engine.set("speedCameraDistance", "0");
        engine.set("currentSpeed", "70");
        // A point camera distance of 0 hands over to the AI camera, type 6, whose 149.9 metres
        // lose the fraction and show 149.
        state = view.updateCamera(proxy);
        assertEquals(6, state.getIconId());
        assertFalse(state.isSpeeding());
        assertEquals("149公尺", text(view, R.id.camera_distance));

        engine.set("aiCamera.remainDist", "0");
        // With no camera distance left nothing is visible and the camera layout hides.
        assertFalse(view.updateCamera(proxy).isVisible());
        assertFalse(shown(view, R.id.camera_layout));
    }

    @Test
    public void onlyGuidanceIndexes1And6ShowAJunction() {
        JunctionView view = new JunctionView(context, null);
        ImageView image = view.findViewById(R.id.junction_image);
        engine.set("turnBitmap", "4x4");
        engine.set("signBitmap", "8x8");
        engine.set("guidanceIndex", "6");
        // Index 6 shows the sign bitmap, 8 wide, and index 1 the turn bitmap, 4 wide, so the width
        // tells which one was used.
        assertTrue(view.updateJunction(proxy));
        assertEquals(8, image.getDrawable().getIntrinsicWidth());
        engine.set("guidanceIndex", "1");
        assertTrue(view.updateJunction(proxy));
        assertEquals(4, image.getDrawable().getIntrinsicWidth());
        engine.set("guidanceIndex", "2");
        assertFalse(view.updateJunction(proxy));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void theArrivalTimeIsTheHoursAndMinutesOfHhmmss() {
        RemainView view = new RemainView(context, null);
        // The second argument is HHMMSS as an int, so 90512 lacks its leading zero yet reads
        // 09:05, seconds dropped.
        view.setRemainTime(25, 90512);
        assertEquals("25 分鐘", text(view, R.id.remain_time_text));
        assertEquals("09:05 抵達", text(view, R.id.arrival_time_text));
    }
}
