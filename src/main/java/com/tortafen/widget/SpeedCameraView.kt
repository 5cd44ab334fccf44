/*
 * Drives the speed-camera panel from the navigation engine and reports what it shows. updateCamera
 * checks for a section camera first. Only when there is none does it fall back to a point camera,
 * then to the AI camera info. Every path ends in showCameraState, which hides all sub-layouts
 * before showing the chosen one. A CameraState snapshot of visibility, limit and speeding is
 * returned to the caller.
 */
package com.tortafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.tortafen.engine.struct.SectionCameraInfo
import com.tortafen.naviking.hud.R
import databinding.SpeedCameraLayoutBinding
import formatter.HudFormatter
import app.navigation.NavEngineProxy

class SpeedCameraView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Snapshot returned by updateCamera. sectionInfo is non-null exactly when hasSection is true,
     * and iconId stays -1 when nothing is shown.
     */
    class CameraState(
        val isVisible: Boolean,
        val iconId: Int,
        val isSpeeding: Boolean,
        val limit: Int,
        val hasSection: Boolean,
        val sectionInfo: SectionCameraInfo?
    )

    companion object {
        val visibleLimit = 8
    }

    /**
     * Assigned in init through inflateLayout, so it is set before any public method can run.
     */
    private lateinit var binding: SpeedCameraLayoutBinding

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.speed_camera_layout, this, true)
    }

    // 1: 測速照相, 2: 區間測速, 3: 隧道計時中, 4: 隧道計時完成, 其他: 全部隱藏
    private fun showCameraState(state: Int) {
        // Hiding all five layouts first keeps the states exclusive. For example, state 3 after
        // state 2 leaves the section layout hidden, and 0 or any other value leaves the panel
        // blank.
        binding.sectionLayout.visibility = View.GONE
        binding.tunnelLayout.visibility = View.GONE
        binding.tunnelTimerLayout.visibility = View.GONE
        binding.tunnelPassLayout.visibility = View.GONE
        binding.cameraLayout.visibility = View.GONE

        when (state) {
            1 -> {
                binding.cameraLayout.visibility = View.VISIBLE
            }

            2 -> {
                binding.sectionLayout.visibility = View.VISIBLE
            }

            3 -> {
                binding.tunnelLayout.visibility = View.VISIBLE
                binding.tunnelTimerLayout.visibility = View.VISIBLE
            }

            4 -> {
                binding.tunnelLayout.visibility = View.VISIBLE
                binding.tunnelPassLayout.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    fun updateCamera(engine: NavEngineProxy): CameraState {
        var visible = false
        var cameraIconId = -1

        var occupySection: SectionCameraInfo? = null
        var isTunnelMode = false
        var isOccupySection = false

        var speeding = false
        var limit = 0

        var sectionInfo = engine.getSectionCamera()

        // A section camera takes priority. Once one is found, the point-camera and AI-camera
        // lookups below are skipped, and the panel counts as visible.
        if (sectionInfo != null) {
            occupySection = sectionInfo
            isOccupySection = true
            isTunnelMode = sectionInfo.isTunnelMode
            speeding = sectionInfo.isSpeeding

            if (isTunnelMode) {
                val travelTime = sectionInfo.travelTime
                val minTravelTime = sectionInfo.minTravelTime
                limit = sectionInfo.limit

                // Once travelTime reaches minTravelTime, the tunnel is shown as passed. Otherwise
                // the countdown shows what is left: travel 40 against a minimum of 90 shows 50,
                // with the progress bar at 40 of 90.
                if (travelTime >= minTravelTime) {
                    showCameraState(4)
                }
                else {
                    showCameraState(3)

                    var leftTime = minTravelTime - travelTime
                    if (leftTime < 0) {
                        leftTime = 0
                    }

                    binding.tunnelProgress.text = ""+leftTime
                    binding.tunnelProgress.setProgress(travelTime)
                    binding.tunnelProgress.setMaxProgress(minTravelTime)
                    binding.tunnelProgress.invalidate()
                }
            }
            else {
                val remainDist = sectionInfo.remainDistanceToEnd
                val speed = sectionInfo.averageSpeed
                limit = sectionInfo.advisorySpeed

                showCameraState(2)
                binding.sectionRemainDistance.text = HudFormatter.remainText(remainDist)
                binding.sectionAverageSpeed.text = ""+speed
            }

            if (speeding) {
                binding.speedBackground.setBackgroundResource(R.drawable.hud_free_navi_over_speed)
            }
            else {
                binding.speedBackground.setBackgroundResource(R.drawable.hud_free_navi_section_normal)
            }
            // Every section result reports icon id 22, the same id showDefaultCamera uses.
            cameraIconId = 22
        }

        var cameraShown = false

        if (!isOccupySection) {
            val distanceToCamera = engine.getSpeedCameraDistance()
            limit = engine.getSpeedLimitValue()
            // Speeding means more than 10 over the limit: with limit 60, speed 71 counts but 70
            // does not.
            speeding = engine.getCurrentSpeed() > limit + 10

            // A positive distance to a point camera is used before the AI camera info. On both
            // paths the background is set to the over-speed drawable whatever the speeding flag
            // says.
            if (distanceToCamera > 0) {
                cameraShown = true
                cameraIconId = engine.getSpeedCameraType()

                val (textNum, textUnit) = HudFormatter.distanceText(distanceToCamera)

                binding.cameraIcon.setImageResource(HudFormatter.cameraIconRes(cameraIconId))
                binding.cameraDistance.text = textNum + textUnit
                binding.speedBackground.setBackgroundResource(R.drawable.hud_free_navi_over_speed)
                showCameraState(1)
            }
            else {
                val cameraModel = engine.getAiCameraInfo()
                // A remainDist of exactly 0.0 counts as no AI camera. The distance is truncated
                // toward zero before formatting, so 152.9 becomes 152.
                if (cameraModel != null && cameraModel.remainDist != 0.0) {
                    cameraIconId = 6

                    val (textNum, textUnit) = HudFormatter.distanceText(cameraModel.remainDist.toInt())

                    binding.cameraIcon.setImageResource(HudFormatter.cameraIconRes(6))
                    binding.cameraDistance.text = textNum + textUnit
                    binding.speedBackground.setBackgroundResource(R.drawable.hud_free_navi_over_speed)
                    showCameraState(1)
                    cameraShown = true
                }
                else {
                    showCameraState(0)
                }
            }
        }

        // On the section path cameraShown stays false, so visibility there comes from
        // isOccupySection alone.
        visible = cameraShown || isOccupySection

        return CameraState(
            isVisible = visible,
            iconId = cameraIconId,
            isSpeeding = speeding,
            limit = limit,
            hasSection = isOccupySection,
            sectionInfo = occupySection
        )
    }

    /**
     * Fixed sample content (distance 333, icon 22) shown in the point-camera state without asking
     * the engine.
     */
    fun showDefaultCamera() {
        val (textNum, textUnit) = HudFormatter.distanceText(333)

        binding.cameraIcon.setImageResource(HudFormatter.cameraIconRes(22))
        binding.cameraDistance.text = textNum + textUnit
        binding.speedBackground.setBackgroundResource(R.drawable.hud_free_navi_over_speed)
        showCameraState(1)
    }

}
