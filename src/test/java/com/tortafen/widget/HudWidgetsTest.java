package com.tortafen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.FakeHudEngine;

import com.tortafen.engine.struct.AiCameraInfo;
import com.tortafen.engine.struct.SectionCameraInfo;
import com.tortafen.naviking.hud.R;
import com.tortafen.widget.speedcam.progress.CircleProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HudWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FakeHudEngine engine = new FakeHudEngine();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void directionSectorsTurnHalfWayAndEverythingFrom337Point5IsTheLast() {
        SpeedLimitView view = new SpeedLimitView(context, null);
        assertEquals("北", view.directionText(22, true));
        assertEquals("東北", view.directionText(23, true));
        assertEquals("西北", view.directionText(23, false));
        assertEquals("西北", view.directionText(360, true));
    }

    @Test
    public void aSectionOrTunnelComesBeforeAPointCameraWhichComesBeforeAnAiCamera() {
        SpeedCameraView view = new SpeedCameraView(context, null);
        SectionCameraInfo section = new SectionCameraInfo();
        section.isTunnelMode = true;
        section.minTravelTime = 120;
        section.travelTime = 45;
        section.limit = 80;
        engine.sectionCamera = section;
        engine.speedCameraDistance = 300;
        engine.speedCameraType = 2;
        engine.speedLimitValue = 60;
        engine.elapsedTime = 71;
        AiCameraInfo ai = new AiCameraInfo();
        ai.setRemainDist(149.9);
        engine.aiCameraInfo = ai;

        assertEquals(80, view.updateCamera(engine.proxy()).getLimit());
        assertTrue(shown(view, R.id.tunnel_timer_layout) && !shown(view, R.id.tunnel_pass_layout));
        assertEquals("75", ((CircleProgressView) view.findViewById(R.id.tunnel_progress)).getText());
        section.travelTime = 120;
        view.updateCamera(engine.proxy());
        assertTrue(shown(view, R.id.tunnel_pass_layout) && !shown(view, R.id.tunnel_timer_layout));

        section.isTunnelMode = false;
        section.advisorySpeed = 70;
        section.remainDistanceToEnd = 1250;
        SpeedCameraView.CameraState state = view.updateCamera(engine.proxy());
        assertEquals(22, state.getIconId());
        assertEquals(70, state.getLimit());
        assertTrue(shown(view, R.id.section_layout) && !shown(view, R.id.camera_layout));
        assertEquals("1.3公里", text(view, R.id.section_remain_distance));

        engine.sectionCamera = null;
        state = view.updateCamera(engine.proxy());
        assertEquals(2, state.getIconId());
        assertEquals(60, state.getLimit());
        assertTrue(state.isSpeeding());
        assertEquals("300公尺", text(view, R.id.camera_distance));

        engine.speedCameraDistance = 0;
        engine.elapsedTime = 70;
        state = view.updateCamera(engine.proxy());
        assertEquals(6, state.getIconId());
        assertFalse(state.isSpeeding());
        assertEquals("149公尺", text(view, R.id.camera_distance));

        ai.setRemainDist(0);
        assertFalse(view.updateCamera(engine.proxy()).isVisible());
        assertFalse(shown(view, R.id.camera_layout));
    }

    @Test
    public void onlyGuidanceIndexes1And6ShowAJunction() {
        JunctionView view = new JunctionView(context, null);
        ImageView image = view.findViewById(R.id.junction_image);
        engine.turnBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        engine.signBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        engine.guidanceIndex = 6;
        assertTrue(view.updateJunction(engine.proxy()));
        assertSame(engine.signBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        engine.guidanceIndex = 1;
        assertTrue(view.updateJunction(engine.proxy()));
        assertSame(engine.turnBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        engine.guidanceIndex = 2;
        assertFalse(view.updateJunction(engine.proxy()));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void theArrivalTimeIsTheHoursAndMinutesOfHhmmss() {
        RemainView view = new RemainView(context, null);
        view.setRemainTime(25, 90512);
        assertEquals("25 分鐘", text(view, R.id.remain_time_text));
        assertEquals("09:05 抵達", text(view, R.id.arrival_time_text));
    }
}
