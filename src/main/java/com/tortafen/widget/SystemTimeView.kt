/*
 * Shows the device's current clock time as 24-hour hours and minutes. The view never refreshes
 * itself, so the text changes only when updateTime is called.
 */
package com.tortafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.tortafen.naviking.hud.R
import databinding.SystemTimeLayoutBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SystemTimeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var binding: SystemTimeLayoutBinding? = null
    /**
     * HH gives 00 to 23, so 21:05 stays 21:05 rather than 9:05. The formatter is built once and
     * reused on every update.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.TAIWAN)

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.system_time_layout, this, true)
    }

    /**
     * 更新系統時間
     */
    fun updateTime() {
        // The time is read at call time in the default time zone, so a call at 8:07 in the morning
        // shows "08:07".
        val timeText = timeFormat.format(Date())
        binding?.clockText?.text = timeText
    }

}
