/*
 * Binds a layout with one NumberPicker per requested indicator. FIELDS, OFFSETS and COLUMN_IDS map
 * each indicator to a Calendar field, a display offset and a view id. The pickers start at
 * selected, clamped into min..max. Confirm writes the picked values onto a copy of that initial
 * time, setting the day last and clamping it to the month's length. The result is clamped into
 * min..max again, formatted with pattern and passed to callback.
 */
package com.brabevo.oftheoldalmanac.data.adapter

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.brabevo.oftheoldalmanac.R
import java.text.SimpleDateFormat
import java.util.Calendar
import x5.BindingDialog

/**
 * A time picker: one column for each indicator (0 year, 1 month, 2 day, 3 hour, 4 minute,
 * 5 second), starting at selected. Confirm hands the picked time, kept between min and max and
 * formatted with pattern, to callback.
 */
class TimePickerDialog(
    private val layoutId: Int,
    private val indicators: List<Int>,
    private val selected: Long,
    private val max: Long,
    private val min: Long,
    private val title: String,
    private val pattern: String,
    private val callback: (String) -> Unit,
) : (BindingDialog<ViewDataBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<ViewDataBinding>) {
        dialog.layoutId = layoutId
        dialog.binder = { view ->
            view.findViewById<TextView>(R.id.dialog_title).text = title
            val initial = selected.coerceIn(min, max)
            val start = calendar(initial)
            val firstYear = calendar(min).get(Calendar.YEAR)
            val lastYear = calendar(max).get(Calendar.YEAR)
            val pickers = indicators.associateWith { view.findViewById<NumberPicker>(COLUMN_IDS[it]) }
            pickers.forEach { (indicator, picker) ->
                val field = FIELDS[indicator]
                // The year column spans from min's year to max's year; other columns use the
                // field's limits plus the offset, so months run 0 to 11 and show as 1 to 12.
                picker.minValue = if (indicator == 0) firstYear else start.getActualMinimum(field) + OFFSETS[indicator]
                // getMaximum is the largest value in any month, so the day column always reaches
                // 31 and confirm trims the day later.
                picker.maxValue = if (indicator == 0) lastYear else start.getMaximum(field) + OFFSETS[indicator]
                picker.value = start.get(field) + OFFSETS[indicator]
            }
            view.findViewById<View>(R.id.dialog_confirm).setOnClickListener {
                // Columns not listed in indicators keep the initial time's values.
                val picked = calendar(initial)
                // The day is set last, kept within the picked month.
                var day = picked.get(Calendar.DAY_OF_MONTH)
                // Setting the day to 1 first stops a lenient roll; from 31 January, picking
                // February would otherwise end up in March.
                picked.set(Calendar.DAY_OF_MONTH, 1)
                pickers.forEach { (indicator, picker) ->
                    if (indicator == 2) day = picker.value else picked.set(FIELDS[indicator], picker.value - OFFSETS[indicator])
                }
                // A day of 31 picked with February in a non-leap year becomes 28.
                picked.set(Calendar.DAY_OF_MONTH, day.coerceAtMost(picked.getActualMaximum(Calendar.DAY_OF_MONTH)))
                // The pickers can still form a time outside the range, such as a minute before min
                // within min's year, so it is clamped again.
                val time = picked.timeInMillis.coerceIn(min, max)
                callback(SimpleDateFormat(pattern).format(time))
                dialog.dismiss()
            }
        }
    }

    /**
     * A new Calendar in the default time zone is created on each call, so edits never touch
     * another instance.
     */
    private fun calendar(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    private companion object {
        /**
         * These three arrays are indexed by indicator, so indicators must lie between 0 and 5.
         */
        val FIELDS = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
        /** Months show 1 to 12. */
        val OFFSETS = intArrayOf(0, 1, 0, 0, 0, 0)
        val COLUMN_IDS = intArrayOf(R.id.time_year, R.id.time_month, R.id.time_day, R.id.time_hour, R.id.time_minute, R.id.time_second)
    }
}
