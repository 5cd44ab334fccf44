/*
 * Checks where distanceText switches from whole metres to kilometres with one decimal: 999 stays
 * in metres and 1000 becomes "1.0".
 */
package formatter;

import static org.junit.Assert.assertEquals;

import kotlin.Pair;

import org.junit.Test;

public class HudFormatterTest {

    @Test
    public void distanceSwitchesFromMetresToKilometresAt1000() {
        assertEquals(new Pair<>("999", "公尺"), HudFormatter.INSTANCE.distanceText(999));
        assertEquals(new Pair<>("1.0", "公里"), HudFormatter.INSTANCE.distanceText(1000));
    }
}
