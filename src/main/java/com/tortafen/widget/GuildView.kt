package com.tortafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.tortafen.naviking.hud.R
import databinding.GuildLayoutBinding
import formatter.HudFormatter
import app.navigation.NavEngineProxy

class GuildView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var binding: GuildLayoutBinding? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.guild_layout, this, true)
    }

    private fun showGuildInfo(engine : NavEngineProxy) {
        val laneModel = engine.getLaneInfo()

        // A null lane info changes nothing, so the previous arrow, distance and road name stay on
        // screen.
        laneModel?.let {
            val distanceText = HudFormatter.distanceText(it.distance)

            try {
                // The icon is looked up by the name "hud_" plus the code. Any exception is printed
                // and the old image kept, while the distance and road name below still update.
                binding?.guideIcon?.setImageResource(HudFormatter.getResourceId(context, "hud_"+it.code))
            } catch (e : Exception){
                e.printStackTrace()
            }
            binding?.guideDistance?.text = distanceText.first + distanceText.second
            binding?.roadName?.text = it.name
            binding?.guideIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * 顯示道路名稱
     */
    private fun showRoadName(engine : NavEngineProxy) {
        val currentRoadName = engine.getCurrentRoadName()

        binding?.guideIcon?.visibility = View.GONE
        binding?.roadName?.text = currentRoadName
        // The distance is cleared so a guidance distance does not linger beside the plain road
        // name.
        binding?.guideDistance?.text = ""
    }

    /**
     * 更新導引資訊
     */
    fun updateHud(engine : NavEngineProxy) {
        // When isNavigating is true the arrow, distance and road name from the lane info are shown.
        // Otherwise only the current road name is shown and the icon is hidden.
        if (engine.isNavigating) {
            showGuildInfo(engine)
        }
        else {
            showRoadName(engine)
        }
    }

    fun showDefaultGuild(){
        binding?.guideIcon?.setImageResource(R.drawable.arrow01_00)
        binding?.guideDistance?.text = "999公尺"
        binding?.roadName?.text = "羅斯福路二段"
        binding?.guideIcon?.visibility = View.VISIBLE
    }

}
