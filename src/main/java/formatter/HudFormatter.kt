/*
 * Turns engine numbers into HUD text and drawable ids: distances switch from metres to kilometres
 * at 1000, minutes pass through with their unit, and camera types and drawable names map to
 * resource ids. remainText reuses distanceText and joins the pair with no space.
 */
package formatter

import android.content.Context
import com.tortafen.naviking.hud.R

/**
 * Texts and drawables for the HUD widgets. Number and unit come apart as a Pair because some
 * widgets put a space between them and others do not.
 */
object HudFormatter {

    /**
     * Metres below 1000, kilometres with one decimal from 1000 up, so 999 is "999" 公尺 and 1250
     * is "1.3" 公里.
     */
    fun distanceText(meters: Int): Pair<String, String> {
        if (meters < 1000) {
            return Pair(meters.toString(), "公尺")
        }
        // %.1f rounds half up, so 1250 becomes 1.25 and prints 1.3; the default locale decides the
        // decimal mark.
        return Pair(String.format("%.1f", meters / 1000.0), "公里")
    }

    fun timeText(minutes: Int): Pair<String, String> = Pair(minutes.toString(), "分鐘")

    /**
     * The section's remaining distance as one string. The fraction of a metre is dropped, as for
     * the AI camera's distance.
     */
    fun remainText(meters: Double): String {
        // toInt drops the fraction first, so 999.9 stays below 1000 and reads 999公尺.
        val (textNum, textUnit) = distanceText(meters.toInt())
        return textNum + textUnit
    }

    // 6: AI 照相, 22: 區間測速, 其他: 固定式測速照相
    fun cameraIconRes(type: Int): Int = when (type) {
        6 -> R.drawable.hud_camera_ai
        22 -> R.drawable.hud_camera_section
        else -> R.drawable.hud_camera_fixed
    }

    /**
     * Looks the drawable up by name, since the engine sends codes that only make a name. 0 means
     * there is no such drawable.
     */
    fun getResourceId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)
}
