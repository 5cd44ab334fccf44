package app.navigation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedHudModelTest {
    private final FakeHudEngine engine = new FakeHudEngine();

    /** The three digit drawables, named without their common prefix. */
    private String digitsFor(int elapsedTime) {
        engine.elapsedTime = elapsedTime;
        SpeedHudModel model = SpeedHudModel.fromNavigation(engine.proxy());
        String digits = "";
        for (int id : new int[] {model.getHudHundredsDrawable(), model.getHudTensDrawable(), model.getHudOnesDrawable()}) {
            digits += RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    .replace("hud_navi_speed_digit_", "") + " ";
        }
        return digits.trim();
    }

    /** The model keeps the limit's visibility to itself, with no getter. */
    private boolean limitVisibleFor(int driveCount) throws Exception {
        engine.driveCount = driveCount;
        Field field = SpeedHudModel.class.getDeclaredField("limitVisible");
        field.setAccessible(true);
        return field.getBoolean(SpeedHudModel.fromNavigation(engine.proxy()));
    }

    @Test
    public void overSpeedNeedsGuidanceATurnAndTheRouteIndexOnRouteButOnlyTheDriveCountOffRoute() {
        engine.nightMode = true;
        engine.guiding = true;
        engine.routeIndex = 60;
        engine.turnType = 1;
        assertEquals("100_off alert_7 alert_2", digitsFor(72));
        assertEquals("100_off 6 0", digitsFor(60));
        engine.turnType = 0;
        assertEquals("100_off 7 2", digitsFor(72));
        engine.turnType = 1;
        engine.offRoute = true;
        engine.driveCount = 100;
        assertEquals("alert_100 alert_0 alert_5", digitsFor(105));
        assertEquals("100_off 7 2", digitsFor(72));
        engine.driveCount = 0;
        assertEquals("100_on 0 5", digitsFor(105));
    }

    @Test
    public void digitsAreBlankedCappedAndNotShownWithoutAFixAndTheLimitOnlyFrom1To999() throws Exception {
        engine.nightMode = true;
        engine.offRoute = true;
        engine.driveCount = 5;
        assertEquals("100_off none alert_7", digitsFor(7));
        engine.driveCount = 0;
        assertEquals("100_off none 7", digitsFor(7));
        assertEquals("100_on 9 9", digitsFor(999));
        assertEquals("100_off none 0", digitsFor(1000));
        assertEquals("100_off none 0", digitsFor(-1));
        engine.nightMode = false;
        assertEquals("100_off none 0", digitsFor(72));

        assertEquals(false, limitVisibleFor(0));
        assertEquals(true, limitVisibleFor(999));
        assertEquals(false, limitVisibleFor(1000));
    }
}
