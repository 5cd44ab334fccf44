package com.tortafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.tortafen.naviking.hud.R
import databinding.SpeedLimitLayoutBinding
import app.navigation.NavEngineProxy
import app.navigation.SpeedHudModel

class SpeedLimitView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var binding: SpeedLimitLayoutBinding? = null
    private val counterClockwiseDirections = arrayOf("北", "西北", "西", "西南", "南", "東南", "東", "東北")
    private val clockwiseDirections = arrayOf("北", "東北", "東", "東南", "南", "西南", "西", "西北")
    private val centerOffset = 22

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.speed_limit_layout, this, true)
    }

    /**
     * Maps a direction in degrees to one of eight labels. For example, 100 becomes 122.5, and
     * 122.5 / 45 gives index 2, which is "東" clockwise.
     */
    fun directionText(direction: Int, isClockwise: Boolean): String {
        // 每 45 度一個方位，先偏移半格讓方位置中
        val angle = direction + 45f / 2
        // Wrapping at 360 keeps the index at 7 or below, so directions from 337.5 upward are north
        // again. Without it, 360 / 45 = 8 would return "- -".
        val dirIndex = ((angle % 360f) / 45).toInt()

        if (dirIndex < clockwiseDirections.size) {
            return if (isClockwise) clockwiseDirections[dirIndex] else counterClockwiseDirections[dirIndex]
        }
        return "- -"
    }

    fun showLimit(limit: Int, isOverSpeed: Boolean, iconId: Int, emergency: Boolean) {
        // The limit text turns red when isOverSpeed is true and is black otherwise.
        if (isOverSpeed) {
            binding?.limitValue?.setTextColor(context.getColor(R.color.alp_red))
        }
        else {
            binding?.limitValue?.setTextColor(context.getColor(R.color.black))
        }

        binding?.limitValue?.text = limit.toString()
    }

    fun updateSpeed(engine: NavEngineProxy, pointCameraVisible: Boolean) {
        val type = engine.getTurnType()
        val routeSpeedLimit = engine.getRouteSpeedLimit()
        val limit = engine.getSpeedLimitValue()
        var speed = engine.getCurrentSpeed()
        var isOverSpeed = false

        // Values outside 0..999 are reset to 0, and anything from 200 up is capped at 199. The
        // comparisons below therefore see 0..199.
        if (speed > 999 || speed < 0) {
            speed = 0
        }

        if (speed >= 200) {
            speed = 199
        }

        if (engine.isOffRoute()) {
            // Off route, the text turns red only when limit is at least 1 and below speed. A
            // limit of 0 never turns it red.
            isOverSpeed = limit in 1..<speed
        }
        else if (engine.isGuiding() && type > 0 && routeSpeedLimit > 0 && speed > routeSpeedLimit) {
            isOverSpeed = true
        }

        if (isOverSpeed) {
            binding?.limitValue?.setTextColor(context.getColor(R.color.alp_red))
        }
        else {
            binding?.limitValue?.setTextColor(context.getColor(R.color.black))
        }

        binding?.limitValue?.text = limit.toString()
    }

    fun updateSign(engine: NavEngineProxy) {
        engine.let {
            val speedHud = SpeedHudModel.fromNavigation(it)
            binding?.speedHundreds?.setImageResource(speedHud.getHudHundredsDrawable())
            // The hundreds digit is always updated. When hasGpsFix is false, the tens and ones
            // show the no-fix digit and the direction shows "- -".
            val hasGps = engine.hasGpsFix()
            if (hasGps) {
                binding?.speedTens?.setImageResource(speedHud.getHudTensDrawable())
                binding?.speedOnes?.setImageResource(speedHud.getHudOnesDrawable())
                binding?.direction?.text = directionText(it.getDirection(), true)
            }
            else {
                binding?.speedTens?.setImageResource(R.drawable.hud_navi_speed_digit_nofix)
                binding?.speedOnes?.setImageResource(R.drawable.hud_navi_speed_digit_nofix)
                binding?.direction?.text = "- -"
            }
        }
    }

}
