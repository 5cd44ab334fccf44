/*
 * Builds a SpeedHudModel from a NavEngineProxy over EngineStandIn, whose values are set by key,
 * and reads the three speed digits back as drawable entry names without their prefix. In the
 * expected strings the hundreds slot is 100_on, 100_off or alert_100, a blank tens is none, and
 * alert_ marks digits drawn as over speed.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.EngineStandIn;

@RunWith(RobolectricTestRunner.class)
public class SpeedHudModelTest {
    private final EngineStandIn engine = new EngineStandIn();
    private final NavEngineProxy proxy = new NavEngineProxy();

    public SpeedHudModelTest() {
        proxy.setEngine(engine);
    }

    /** The three digit drawables, named without their common prefix. */
    private String digitsFor(int speed) {
        engine.set("currentSpeed", String.valueOf(speed));
        SpeedHudModel model = SpeedHudModel.fromNavigation(proxy);
        String digits = "";
        for (int id : new int[] {model.getHudHundredsDrawable(), model.getHudTensDrawable(), model.getHudOnesDrawable()}) {
            digits += RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    .replace("hud_navi_speed_digit_", "") + " ";
        }
        return digits.trim();
    }

    /** The model keeps the limit's visibility to itself, with no getter. */
    private boolean limitVisibleFor(int driveCount) throws Exception {
        engine.set("driveCount", String.valueOf(driveCount));
        Field field = SpeedHudModel.class.getDeclaredField("limitVisible");
        field.setAccessible(true);
        // Reads the private field by name, so renaming limitVisible breaks this test only when it
        // runs.
        return field.getBoolean(SpeedHudModel.fromNavigation(proxy));
    }

    @Test
    public void overSpeedNeedsGuidanceATurnAndTheRouteSpeedLimitOnRouteButOnlyTheDriveCountOffRoute() {
        engine.set("gpsFix", "true");
        engine.set("guiding", "true");
        engine.set("routeSpeedLimit", "60");
        engine.set("turnType", "1");
        // On route with a turn, 72 against route limit 60 alerts while exactly 60 does not, and
        // turn type 0 turns the alert off.
        assertEquals("100_off alert_7 alert_2", digitsFor(72));
        assertEquals("100_off 6 0", digitsFor(60));
        engine.set("turnType", "0");
        assertEquals("100_off 7 2", digitsFor(72));
        engine.set("turnType", "1");
        engine.set("offRoute", "true");
        // Off route only the drive count is compared: 105 over 100 alerts, 72 under it does not,
        // and 0 disables the check.
        engine.set("driveCount", "100");
        assertEquals("alert_100 alert_0 alert_5", digitsFor(105));
        assertEquals("100_off 7 2", digitsFor(72));
        engine.set("driveCount", "0");
        assertEquals("100_on 0 5", digitsFor(105));
    }

    @Test
    public void digitsAreBlankedCappedAndNotShownWithoutAFixAndTheLimitOnlyFrom1To999() throws Exception {
        engine.set("gpsFix", "true");
        engine.set("offRoute", "true");
        engine.set("driveCount", "5");
        assertEquals("100_off none alert_7", digitsFor(7));
        engine.set("driveCount", "0");
        assertEquals("100_off none 7", digitsFor(7));
        // 999 is the highest speed drawn; 1000, -1 and any speed without a GPS fix all fall back
        // to a blank tens and 0.
        assertEquals("100_on 9 9", digitsFor(999));
        assertEquals("100_off none 0", digitsFor(1000));
        assertEquals("100_off none 0", digitsFor(-1));
        engine.set("gpsFix", "false");
        assertEquals("100_off none 0", digitsFor(72));

        assertEquals(false, limitVisibleFor(0));
        assertEquals(true, limitVisibleFor(999));
        assertEquals(false, limitVisibleFor(1000));
    }
}
