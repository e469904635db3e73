/*
 * Robolectric tests for the test page inside MainActivity, whose buttons open BindingDialogs. Each
 * test clicks through a dialog and checks the toast or the view model state that the click leaves.
 * The helpers find buttons by tree order, idle the main looper after each click so transactions
 * and toasts happen, and take the newest BindingDialog from the fragment manager. Expected dialog
 * texts are decoded with the key field.
 */
package com.brabevo.oftheoldalmanac

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.brabevo.oftheoldalmanac.ScreenTexts.idle
import com.brabevo.oftheoldalmanac.ScreenTexts.views
import com.brabevo.oftheoldalmanac.data.adapter.TimePickerDialog
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TestFragment
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TimeCallback
import com.brabevo.oftheoldalmanac.view.MarqueeTextView
import com.welsalia.plugin.utils.ObfuscateHelper
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import w5.buildDialog
import x5.BindingDialog

@RunWith(RobolectricTestRunner::class)
class TestPageTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Exactly one TestFragment must be attached, or single throws.
     */
    private val page = activity.supportFragmentManager.fragments.filterIsInstance<TestFragment>().single()
    private val key = "Key_43be4806"

    private fun button(index: Int): Button = views(page.requireView(), Button::class.java)[index]

    /**
     * Clicks the button, idles so the dialog fragment is added, and returns the view of the last
     * BindingDialog, which is the one just shown.
     */
    private fun open(index: Int): View {
        button(index).performClick()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().last().requireView()
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun title(dialog: View) = dialog.findViewById<TextView>(R.id.dialog_title).text.toString()

    @Test
    fun pageShowsTheViewModelsTextAndTheImageClickRunsU() {
        assertEquals(activity.getString(R.string.test_marquee), views(page.requireView(), MarqueeTextView::class.java).single().text.toString())
        // The page has exactly one ImageView, and its click ends in the test_image_clicked toast.
        click(views(page.requireView(), ImageView::class.java).single())
        assertEquals(activity.getString(R.string.test_image_clicked), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pulseStopsWhenThePageGoesAfterAnotherFullPass() {
        val pulsing = button(1)
        // The tag on the page root holds its binding.
        val binding = page.requireView().tag as ViewDataBinding
        // Paused, frames wait for the clock, so the pulse is caught halfway.
        ShadowChoreographer.setPaused(true)
        // Rebinding twice runs every binding expression again.
        repeat(2) { binding.invalidateAll(); binding.executePendingBindings() }
        idle()
        val scale = pulsing.scaleX
        idle()
        // Once unpaused, frames run, so the scale must have moved.
        ShadowChoreographer.setPaused(false)
        assertNotEquals(scale, pulsing.scaleX)
        // commitNow removes the page at once, and the scale read right after must then stay the
        // same through another idle.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        val stopped = pulsing.scaleX
        idle()
        assertEquals(stopped, pulsing.scaleX)
    }

    @Test
    fun infoDialogConfirmsAndCancels() {
        var dialog = open(0)
        assertEquals(ObfuscateHelper.decode("rtzKuo2AhPKU3ZWxrP/9ubujhcGO3pGw", key), title(dialog))
        assertEquals(ObfuscateHelper.decode("o9rgurCMhPm93Ii2r9/iubujhcGO", key), dialog.findViewById<TextView>(R.id.dialog_message).text.toString())
        // Confirm ends in the dialog_confirmed toast, and a new dialog is opened for the cancel
        // path.
        click(dialog.findViewById(R.id.dialog_confirm))
        assertEquals(activity.getString(R.string.dialog_confirmed), ShadowToast.getTextOfLatestToast())
        dialog = open(0)
        click(dialog.findViewById(R.id.dialog_cancel))
        assertEquals(activity.getString(R.string.dialog_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun optionDialogHandsThePickedOptionToThePage() {
        val dialog = open(1)
        assertEquals(ObfuscateHelper.decode("o9vqurGWhMSy", key), title(dialog))
        val options = views(dialog, Button::class.java)
        // The dialog lists two option buttons, and picking the second toasts its name.
        assertEquals(listOf("选项1", "选项2"), options.map { it.text.toString() })
        click(options[1])
        assertEquals("已选择选项2", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun listDialogMakesThePickedItemTheSelectedOne() {
        var dialog = open(2)
        assertEquals(ObfuscateHelper.decode("ru3ut5Wbi+W93rufrcT/", key), title(dialog))
        // No option starts checked.
        assertEquals(listOf(false, false, false), views(dialog, RadioButton::class.java).map { it.isChecked })
        click(views(dialog, RadioButton::class.java)[1])
        // The click marks that DialogBean as selected and leaves the others false.
        assertEquals(listOf(false, true, false), page.viewModel().dialogs.map { it.selectStatus!!.get() })
        dialog = open(2)
        assertEquals(listOf("宜", "忌", "吉时"), views(dialog, RadioButton::class.java).map { it.text.toString() })
        // Reopening the dialog shows the saved selection.
        assertEquals(listOf(false, true, false), views(dialog, RadioButton::class.java).map { it.isChecked })
    }

    @Test
    fun timePickerStoresThePickedTimeWithinItsRange() {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val min = format.parse("2020-03-10")!!.time
        val max = format.parse("2030-06-20")!!.time
        // Each pick builds a new picker dialog starting at 2026-12-16 and bounded by min and max,
        // sets the wheels and confirms, then reads the result from the view model.
        fun pick(year: Int, month: Int, day: Int): String? {
            // The dates are passed as the current time, then max, then min.
            buildDialog(TimePickerDialog(R.layout.dialog_time_day, listOf(0, 1, 2), format.parse("2026-12-16")!!.time, max, min, "日期", "yyyy-MM-dd", TimeCallback(page))).show(activity)
            idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().last().requireView()
            val (years, months, days) = views(dialog, NumberPicker::class.java)
            assertEquals(listOf(2026, 12, 16), listOf(years.value, months.value, days.value))
            // The year wheel spans the years of min and max.
            assertEquals(2020 to 2030, years.minValue to years.maxValue)
            years.value = year
            months.value = month
            days.value = day
            click(dialog.findViewById(R.id.dialog_confirm))
            return page.viewModel().timeLiveData.value
        }
        // February 31 in 2027 becomes the last day of the month, the 28th.
        assertEquals("2027-02-28", pick(2027, 2, 31))
        // A date past max is clamped to max.
        assertEquals("2030-06-20", pick(2030, 12, 1))
        // A date before min is clamped to min.
        assertEquals("2020-03-10", pick(2020, 1, 5))
    }
}
