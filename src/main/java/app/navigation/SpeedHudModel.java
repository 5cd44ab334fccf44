/*
 * Turns values polled from NavEngineProxy into drawable resource ids for a three-digit speed
 * readout and a three-digit limit readout. fromNavigation reads the proxy values it needs, clamps
 * the speed and decides whether the driver is over the limit. It then splits speed and limit into
 * hundreds, tens and ones digits, which three private lookup helpers map to drawables. The result
 * is a value object whose getters hand back the ids it was built with.
 */
package app.navigation;

import com.tortafen.naviking.hud.R;

public class SpeedHudModel {
    /**
     * Resource ids for the speed readout. The hundreds slot only ever holds an on, off or alert
     * 100 image, because the speed is clamped below 200.
     */
    private int hudHundredsDrawable;
    private int hudTensDrawable;
    private int hudOnesDrawable;
    private int hudBackgroundDrawable;
    /**
     * Resource ids for the limit readout, built from driveCount. limitVisible is false when
     * driveCount is outside 1..999, and the digit ids then hold placeholder images.
     */
    private int limitHundredsDrawable;
    private int limitTensDrawable;
    private int limitOnesDrawable;
    private boolean limitVisible;

    public SpeedHudModel(int hudHundredsDrawable, int hudTensDrawable, int hudOnesDrawable, int hudBackgroundDrawable, int limitHundredsDrawable, int limitTensDrawable, int limitOnesDrawable, boolean limitVisible) {
        this.hudHundredsDrawable = hudHundredsDrawable;
        this.hudTensDrawable = hudTensDrawable;
        this.hudOnesDrawable = hudOnesDrawable;
        this.hudBackgroundDrawable = hudBackgroundDrawable;
        this.limitHundredsDrawable = limitHundredsDrawable;
        this.limitTensDrawable = limitTensDrawable;
        this.limitOnesDrawable = limitOnesDrawable;
        this.limitVisible = limitVisible;
    }

    public static SpeedHudModel fromNavigation(NavEngineProxy engine) {
        // getCurrentSpeed is the number shown. The threshold is driveCount off route and
        // routeSpeedLimit otherwise.
        int turnType = engine.getTurnType();
        // The numeric values are each read once up front, so every check below works on the same
        // reading.
        int routeSpeedLimit = engine.getRouteSpeedLimit();
        int driveCount = engine.getDriveCount();
        int speed = engine.getCurrentSpeed();

        // Out-of-range readings become 0 rather than being clamped: -5 and 1200 both show 0.
        if (speed > 999 || speed < 0) {
            speed = 0;
        }

        // Caps the readout at 199 so the hundreds digit is only ever 0 or 1; 250 shows as 199.
        // This runs after the range check above, so 999 also ends up as 199.
        if (speed >= 200) {
            speed = 199;
        }

        // Off route, the limit is driveCount. Otherwise the readout needs guiding, positive
        // routeSpeedLimit and turnType, and a speed above routeSpeedLimit. For example,
        // routeSpeedLimit 60 and speed 72 gives over speed.
        boolean isOverSpeed;
        if (engine.isOffRoute()) {
            // Off route with driveCount 80, a speed of 95 is over. A driveCount of 0 or less never
            // counts as over.
            isOverSpeed = driveCount > 0 && speed > driveCount;
        } else {
            isOverSpeed = engine.isGuiding() && routeSpeedLimit > 0 && turnType > 0 && speed > routeSpeedLimit;
        }

        int backgroundDrawable = backgroundDrawable(isOverSpeed, true);

        // Starts as the off image so the no-fix branch keeps a blank hundreds slot.
        int hudHundredsDrawable = R.drawable.hud_navi_speed_digit_100_off;
        int hudTensDrawable;
        int hudOnesDrawable;

        // Digits are built only when hasGpsFix() is true. Otherwise the readout is a blank tens
        // digit and "0".
        if (engine.hasGpsFix()) {
            // For 145 this gives 1, 4 and 5. (speed % 100) % 10 equals speed % 10 here because
            // speed is never negative.
            int displayHundreds = speed / 100;
            int displayTens = (speed % 100) / 10;
            int displayOnes = (speed % 100) % 10;

            if (isOverSpeed) {
                hudHundredsDrawable = speed >= 100 ?
                        R.drawable.hud_navi_speed_digit_alert_100 :
                        R.drawable.hud_navi_speed_digit_100_off;

                // The tens digit is blanked only when both higher digits are zero. A speed of 7
                // draws blank then 7, while 105 keeps its 0 and draws 1, 0, 5. The ones digit is
                // never blanked, so a speed of 0 still shows 0.
                hudTensDrawable = alertDigitDrawable(displayTens, (displayHundreds == 0 && displayTens == 0));
                hudOnesDrawable = alertDigitDrawable(displayOnes, false);
            } else {
                // Same digit layout as the alert branch, but with the normal digit images and an
                // on image for speeds of 100 and up.
                hudHundredsDrawable = speed >= 100 ?
                        R.drawable.hud_navi_speed_digit_100_on : R.drawable.hud_navi_speed_digit_100_off;
                hudTensDrawable = hudDigitDrawable(displayTens, (displayHundreds == 0 && displayTens == 0));
                hudOnesDrawable = hudDigitDrawable(displayOnes, false);
            }
        } else {
            hudTensDrawable = R.drawable.hud_navi_speed_digit_none;
            hudOnesDrawable = R.drawable.hud_navi_speed_digit_0;
        }

        boolean limitVisible;
        int limitHundredsDrawable;
        int limitTensDrawable;
        int limitOnesDrawable;

        // Zero, negative or above-999 limits hide the limit readout. The ids below are still set
        // so every field holds a valid drawable.
        if (driveCount > 999 || driveCount <= 0) {
            limitVisible = false;
            limitOnesDrawable = R.drawable.navi_speedlimit_digit_alert_0;
            limitHundredsDrawable = R.drawable.navi_speedlimit_digit_alert_none;
            limitTensDrawable = R.drawable.navi_speedlimit_digit_alert_none;
        } else {
            limitVisible = true;
            int displayHundreds = driveCount / 100;
            int displayTens = (driveCount % 100) / 10;
            int displayOnes = (driveCount % 100) % 10;
            limitHundredsDrawable = driveCount >= 100 ?
                    R.drawable.navi_speed_digit_limit_100_on :
                    R.drawable.navi_speed_digit_limit_100_off;
            // Unlike the speed, a hidden tens digit here maps to the limit's 0 image. A limit of 5
            // draws as 0 and 5 with hundreds off, and a limit of 60 draws 6 and 0.
            limitTensDrawable = limitDigitDrawable(displayTens, (displayHundreds == 0 && displayTens == 0));
            limitOnesDrawable = limitDigitDrawable(displayOnes, false);
        }

        return new SpeedHudModel(
                hudHundredsDrawable, hudTensDrawable, hudOnesDrawable, backgroundDrawable,
                limitHundredsDrawable, limitTensDrawable, limitOnesDrawable, limitVisible
        );
    }

    /**
     * Maps one decimal digit to its normal speed image. hidden wins over the digit, and anything
     * outside 0..9 also gives the blank image.
     */
    private static int hudDigitDrawable(int digit, boolean hidden) {
        if (hidden)
            return R.drawable.hud_navi_speed_digit_none;
        switch (digit) {
            case 0:
                return R.drawable.hud_navi_speed_digit_0;
            case 1:
                return R.drawable.hud_navi_speed_digit_1;
            case 2:
                return R.drawable.hud_navi_speed_digit_2;
            case 3:
                return R.drawable.hud_navi_speed_digit_3;
            case 4:
                return R.drawable.hud_navi_speed_digit_4;
            case 5:
                return R.drawable.hud_navi_speed_digit_5;
            case 6:
                return R.drawable.hud_navi_speed_digit_6;
            case 7:
                return R.drawable.hud_navi_speed_digit_7;
            case 8:
                return R.drawable.hud_navi_speed_digit_8;
            case 9:
                return R.drawable.hud_navi_speed_digit_9;
            default:
                return R.drawable.hud_navi_speed_digit_none;
        }
    }

    /**
     * Same mapping with the alert images, but hidden and out-of-range digits still fall back to
     * the normal blank image.
     */
    private static int alertDigitDrawable(int digit, boolean hidden) {
        if (hidden)
            return R.drawable.hud_navi_speed_digit_none;
        switch (digit) {
            case 0:
                return R.drawable.hud_navi_speed_digit_alert_0;
            case 1:
                return R.drawable.hud_navi_speed_digit_alert_1;
            case 2:
                return R.drawable.hud_navi_speed_digit_alert_2;
            case 3:
                return R.drawable.hud_navi_speed_digit_alert_3;
            case 4:
                return R.drawable.hud_navi_speed_digit_alert_4;
            case 5:
                return R.drawable.hud_navi_speed_digit_alert_5;
            case 6:
                return R.drawable.hud_navi_speed_digit_alert_6;
            case 7:
                return R.drawable.hud_navi_speed_digit_alert_7;
            case 8:
                return R.drawable.hud_navi_speed_digit_alert_8;
            case 9:
                return R.drawable.hud_navi_speed_digit_alert_9;
            default:
                return R.drawable.hud_navi_speed_digit_none;
        }
    }

    /**
     * Limit digits get no blank image from this mapping: both hidden and out-of-range digits give
     * the 0 image.
     */
    private static int limitDigitDrawable(int digit, boolean hidden) {
        if (hidden)
            return R.drawable.navi_speed_digit_limit_0;
        switch (digit) {
            case 0:
                return R.drawable.navi_speed_digit_limit_0;
            case 1:
                return R.drawable.navi_speed_digit_limit_1;
            case 2:
                return R.drawable.navi_speed_digit_limit_2;
            case 3:
                return R.drawable.navi_speed_digit_limit_3;
            case 4:
                return R.drawable.navi_speed_digit_limit_4;
            case 5:
                return R.drawable.navi_speed_digit_limit_5;
            case 6:
                return R.drawable.navi_speed_digit_limit_6;
            case 7:
                return R.drawable.navi_speed_digit_limit_7;
            case 8:
                return R.drawable.navi_speed_digit_limit_8;
            case 9:
                return R.drawable.navi_speed_digit_limit_9;
            default:
                return R.drawable.navi_speed_digit_limit_0;
        }
    }

    // Always the empty background; both flags are ignored.
    private static int backgroundDrawable(boolean isOverSpeeding, boolean isNightMode ){
        return R.drawable.navi_speed_digit_bg_none;
    }

    public int getHudHundredsDrawable() {
        return hudHundredsDrawable;
    }

    public int getHudTensDrawable() {
        return hudTensDrawable;
    }

    public int getHudOnesDrawable() {
        return hudOnesDrawable;
    }
}
