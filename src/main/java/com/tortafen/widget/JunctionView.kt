/*
 * Shows a junction picture from the navigation engine and hides this whole view when there is
 * none. The layout is inflated and bound once at construction. updateJunction then picks a bitmap
 * by guidance index, sets it on the image, sets this view's own visibility and returns that same
 * flag.
 */
package com.tortafen.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.tortafen.naviking.hud.R
import databinding.JunctionLayoutBinding
import app.navigation.NavEngineProxy

class JunctionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        val visibleLimit = 8
    }

    private var binding: JunctionLayoutBinding? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.junction_layout, this, true)
    }

    /**
     * Only guidance index 1 (turn bitmap) and 6 (sign bitmap) can give an image. Any other index,
     * or a null bitmap, keeps the old image but hides the view and returns false.
     */
    fun updateJunction(engine: NavEngineProxy): Boolean {
        val guideIndex = engine.getGuidanceIndex()
        var visible = false
        var mapImage: Bitmap? = null

        if (guideIndex == 1) {
            mapImage = engine.getTurnBitmap()
        }

        if (guideIndex == 6) {
            mapImage = engine.getSignBitmap()
        }

        if (mapImage != null) {
            binding?.junctionImage?.setImageBitmap(mapImage)
        }
        visible = mapImage != null
        this.visibility = if (visible) VISIBLE else GONE

        return visible
    }
}
