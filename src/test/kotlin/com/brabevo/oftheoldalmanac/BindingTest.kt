/*
 * Robolectric tests for two generated data bindings. Each test builds the binding directly on an
 * inflated layout, sets its variables, forces the bindings to run and inspects the resulting
 * views. The goods item test then flips the selection flag and checks that the card colors and
 * price colors follow it.
 */
package com.brabevo.oftheoldalmanac

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brabevo.oftheoldalmanac.ScreenTexts.idle
import com.brabevo.oftheoldalmanac.ScreenTexts.views
import com.brabevo.oftheoldalmanac.databinding.ItemGoodBindingImpl
import com.brabevo.oftheoldalmanac.databinding.MineItemBindingImpl
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh activity as the
     * inflater's context.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    private fun goodItem(wrap: GoodInfoWrap): View {
        val binding = ItemGoodBindingImpl(null, inflater.inflate(R.layout.item_good, null, false))
        binding.setViewModel(wrap)
        // Applies the bindings now instead of on the next frame.
        binding.executePendingBindings()
        return binding.root
    }

    @Test
    fun goodItemShowsTheOfferAndFollowsItsSelection() {
        val wrap = GoodInfoWrap(GoodInfo(name = "会员", price = "99", originalPrice = "199", angleCopy = "", bottomCopy = ""))
        val root = goodItem(wrap)
        val texts = views(root, TextView::class.java)
        // The text views in tree order are name, price, original price, bottom copy and angle
        // copy, and both prices carry the ¥ sign.
        assertEquals(listOf("会员", "¥99", "¥199", "", ""), texts.map { it.text.toString() })
        // The original price is struck through with paint flags, with anti-aliasing kept.
        assertTrue(texts[2].paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(texts[2].paintFlags and Paint.ANTI_ALIAS_FLAG != 0)
        // An empty bottom copy hides its view.
        assertEquals(View.GONE, texts[3].visibility)
        // The first round layout is the card and the second is the angle badge, which is hidden
        // when its copy is empty.
        val (card, angle) = views(root, QMUIRoundLinearLayout::class.java)
        assertEquals(View.GONE, angle.visibility)
        assertEquals(Color.parseColor("#FF333333"), texts[1].currentTextColor)

        // Setting the observable flag schedules a rebind, and idle lets it run.
        wrap.select.set(true)
        idle()
        val background = card.background as GradientDrawable
        // When selected, the card fill, its stroke and the price text all change color.
        assertEquals(Color.parseColor("#FFFFECDF"), background.color!!.defaultColor)
        assertEquals(Color.parseColor("#FFE7470B"), shadowOf(background).strokeColorStateList.defaultColor)
        assertEquals(Color.parseColor("#FFFF0000"), texts[1].currentTextColor)
    }

    @Test
    fun goodItemKeepsItsCopiesWhenSet() {
        val root = goodItem(GoodInfoWrap(GoodInfo(name = "会员", price = "99", angleCopy = "限时", bottomCopy = "首月")))
        val texts = views(root, TextView::class.java)
        assertEquals("首月", texts[3].text.toString())
        assertEquals(View.VISIBLE, texts[3].visibility)
        assertEquals("限时", texts[4].text.toString())
        assertEquals(View.VISIBLE, views(root, QMUIRoundLinearLayout::class.java)[1].visibility)
    }

    @Test
    fun mineItemShowsItsTitleAndImage() {
        // This binding takes its root views as an array.
        val binding = MineItemBindingImpl(null, arrayOf(inflater.inflate(R.layout.mine_item, null, false)))
        binding.setTitle("我的收藏")
        binding.setImgRs(R.drawable.test_image)
        binding.executePendingBindings()
        assertEquals("我的收藏", views(binding.root, TextView::class.java).single().text.toString())
        // imgRs ends up as the background of the first child.
        assertNotNull((binding.root as ViewGroup).getChildAt(0).background)
    }
}
