/*
 * Formats the remaining trip time, the arrival clock time and the remaining distance into text
 * fields of an inflated layout. Each setter writes only its own fields, so they can be called
 * separately and in any order.
 */
package com.tortafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.tortafen.naviking.hud.R
import databinding.RemainLayoutBinding
import formatter.HudFormatter

class RemainView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var binding: RemainLayoutBinding? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.remain_layout, this, true)
    }

    fun setRemainTime(minTime: Int, arrivalTime: Int) {
        // 剩餘多久
        val minText = HudFormatter.timeText(minTime)
        binding?.remainTimeText?.text = minText.first + " " + minText.second

        // 幾點抵達
        val hour = arrivalTime / 10000
        // arrivalTime packs hours and minutes as decimal digits with two trailing digits dropped.
        // For example, 93015 gives hour 9 and minute 30, shown as "09:30". The hour is not
        // bounded, so 250000 shows "25:00".
        val min = (arrivalTime / 100) % 100
        val arrivalText = String.format("%02d:%02d", hour, min)
        binding?.arrivalTimeText?.text = "$arrivalText 抵達"
    }

    fun setDistance(dist: Int) {
        val distText = HudFormatter.distanceText(dist)
        binding?.remainDistanceText?.text = distText.first + " " + distText.second
    }

}
