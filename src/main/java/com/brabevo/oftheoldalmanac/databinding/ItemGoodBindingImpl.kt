/*
 * Keeps an eight-view product item in step with a GoodInfoWrap view model through a bit set of
 * dirty flags. setViewModel, changes to the model's select ObservableBoolean, and invalidateAll
 * each OR in a bit and request a rebind. executeBindings later takes and clears those bits under
 * the instance lock, then updates only the views whose inputs changed. Selection drives the card's
 * fill, stroke and price colours, while the GoodInfo supplies the name, the prices and two
 * optional copy texts.
 */
package com.brabevo.oftheoldalmanac.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

import d0.PriceSpan

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

import w.ViewVisibility

class ItemGoodBindingImpl : ItemGoodBinding {
    /**
     * Bit 0x1 means select changed, 0x2 means a new view model and 0x4 means a full rebind; the
     * higher bits are only ORed into the local copy inside executeBindings.
     */
    private var mDirtyFlags: Long
    private val mboundView0: FrameLayout
    private val mboundView1: QMUIRoundLinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: QMUIRoundLinearLayout
    private val mboundView7: TextView

    /**
     * mapBindings collects the layout's 8 bound views into an array whose indices match the
     * mboundView field numbers.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            8,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The 1 passed to super reserves one observable slot, local field id 0, which executeBindings
     * fills with the select ObservableBoolean.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1) {
        // Starts fully dirty; invalidateAll at the end narrows this to 0x4 and schedules the first
        // bind.
        mDirtyFlags = -1
        this.mboundView0 = bindings.get(0) as FrameLayout
        this.mboundView0.setTag(null)
        this.mboundView1 = bindings.get(1) as QMUIRoundLinearLayout
        this.mboundView1.setTag(null)
        this.mboundView2 = bindings.get(2) as TextView
        this.mboundView2.setTag(null)
        this.mboundView3 = bindings.get(3) as TextView
        this.mboundView3.setTag(null)
        this.mboundView4 = bindings.get(4) as TextView
        this.mboundView4.setTag(null)
        this.mboundView5 = bindings.get(5) as TextView
        this.mboundView5.setTag(null)
        this.mboundView6 = bindings.get(6) as QMUIRoundLinearLayout
        this.mboundView6.setTag(null)
        this.mboundView7 = bindings.get(7) as TextView
        this.mboundView7.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing replaces pending bits, but 0x4 alone passes every mask
            // in executeBindings (7, 6 and 4), so every view is rebound.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only local field id 0, the registered select observable, is handled; any other id reports no
     * change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelect(`object` as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelSelect(ViewModelSelect: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all is the id ObservableBoolean sends when its value is set; any other field id
            // leaves the flags alone and returns false.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 17 is the view model; a value of another type throws ClassCastException at
        // the cast, and any other id returns false.
        if (17 == variableId) {
            setViewModel(variable as GoodInfoWrap?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: GoodInfoWrap?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Snapshot and reset under the lock, so a change that arrives mid-bind sets fresh bits and
        // causes another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelOriginalPriceJavaLangObject: Any? = null
        var goodInfoName: String? = null
        var goodInfo: GoodInfo? = null
        var angleCopy: String? = null
        var goodInfoAngleCopyIsEmpty: Boolean = false
        var goodInfoBottomCopy: String? = null
        var goodInfoBottomCopyIsEmpty: Boolean = false
        var viewModelSelectMViewModelBackGroundColor: String? = null
        var viewModelSelectMViewModelBackGroundColor1: Int = 0
        var viewModelSelectMViewModelRoundColor: String? = null
        var viewModelSelectMViewModelRoundColor1: Int = 0
        var viewModel: GoodInfoWrap? = mViewModel
        var viewModelSelect: Boolean = false
        var currentViewModelPrice: StringBuilder? = null
        var viewModelOriginalPriceJavaLangString: String? = null
        var viewModelSelectMViewModelPriceTextColor: String? = null
        var viewModelSelectMViewModelOriginalPriceTextColor: String? = null
        var viewModelSelectMViewModelOriginalPriceTextColor1: Int = 0
        if ((7L and dirtyFlags) != 0L) {
            // Re-registering slot 0 on each bind moves the listener to the current model's select
            // field, or drops it when viewModel or select is null, in which case selection reads
            // as false.
            var viewModelSelect1: ObservableBoolean? = viewModel?.select
            updateRegistration(0, viewModelSelect1)
            if (viewModelSelect1 != null) {
                viewModelSelect = viewModelSelect1.get()
            }
            if ((7L and dirtyFlags) != 0L) {
                if (viewModelSelect) {
                    dirtyFlags = dirtyFlags or (0x10L or 0x40L or 0x100L)
                } else {
                    dirtyFlags = dirtyFlags or (0x8L or 0x20L or 0x80L)
                }
                if (viewModelSelect) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            // Example: when selected, the price is #FFFF0000, the fill is #FFFFECDF and the stroke
            // is #FFE7470B. When unselected, the price is #FF333333 and the fill and stroke are
            // both #FFFFF7ED. The original price is #FF848484 either way.
            viewModelSelectMViewModelPriceTextColor =
                if (viewModelSelect) "#FFFF0000" else "#FF333333"

            viewModelSelectMViewModelBackGroundColor =
                if (viewModelSelect) "#FFFFECDF" else "#FFFFF7ED"
            viewModelSelectMViewModelBackGroundColor1 =
                Color.parseColor(viewModelSelectMViewModelBackGroundColor)
            viewModelSelectMViewModelRoundColor =
                if (viewModelSelect) "#FFE7470B" else "#FFFFF7ED"
            viewModelSelectMViewModelRoundColor1 =
                Color.parseColor(viewModelSelectMViewModelRoundColor)
            viewModelSelectMViewModelOriginalPriceTextColor = "#FF848484"
            viewModelSelectMViewModelOriginalPriceTextColor1 =
                Color.parseColor(viewModelSelectMViewModelOriginalPriceTextColor)
        }
        // Runs only for a new view model or a full rebind; toggling select alone (bit 0x1) skips
        // this and leaves the texts as they are.
        if ((6L and dirtyFlags) != 0L) {
            if (viewModel != null) {
                goodInfo = viewModel.goodInfo
            }
            if (goodInfo != null) {
                viewModelOriginalPriceJavaLangObject = goodInfo.originalPrice
            }
            // StringBuilder.append writes "null" for a null reference, so a missing GoodInfo or
            // original price yields "¥null".
            currentViewModelPrice = StringBuilder()
            currentViewModelPrice.append("¥")
            currentViewModelPrice.append(viewModelOriginalPriceJavaLangObject)
            viewModelOriginalPriceJavaLangString = currentViewModelPrice.toString()
            if (goodInfo != null) {
                goodInfoName = goodInfo.name
            }
            if (goodInfo != null) {
                angleCopy = goodInfo.angleCopy
            }
            // A null copy leaves its IsEmpty flag false, so only an empty string, not null, later
            // passes false to setVisible.
            if (angleCopy != null) {
                goodInfoAngleCopyIsEmpty = angleCopy.isEmpty()
            }
            if (goodInfo != null) {
                goodInfoBottomCopy = goodInfo.bottomCopy
            }
            if (goodInfoBottomCopy != null) {
                goodInfoBottomCopyIsEmpty = goodInfoBottomCopy.isEmpty()
            }
        }
        if ((7L and dirtyFlags) != 0L) {
            // Throws ClassCastException unless mboundView1's background is a
            // QMUIRoundButtonDrawable. The fill and the stroke are both set on that same drawable.
            val backgroundDrawable = this.mboundView1.background as QMUIRoundButtonDrawable
            backgroundDrawable.setColor(ColorStateList.valueOf(viewModelSelectMViewModelBackGroundColor1))
            // Recolour the stroke while keeping its current width
            val strokeDrawable = this.mboundView1.background as QMUIRoundButtonDrawable
            val strokeColors = ColorStateList.valueOf(viewModelSelectMViewModelRoundColor1)
            val strokeWidth = strokeDrawable.strokeWidth
            strokeDrawable.setStrokeColors(strokeColors)
            strokeDrawable.setStroke(strokeWidth, strokeColors)
            if (viewModelSelectMViewModelPriceTextColor != null) {
                this.mboundView3.setTextColor(Color.parseColor(viewModelSelectMViewModelPriceTextColor))
            }
            this.mboundView4.setTextColor(viewModelSelectMViewModelOriginalPriceTextColor1)
        }
        if ((6L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, goodInfoName)
            PriceSpan.setPrice(
                this.mboundView3,
                goodInfo,
                "¥",
                false
            )
            TextViewBindingAdapter.setText(
                this.mboundView4,
                viewModelOriginalPriceJavaLangString
            )
            TextViewBindingAdapter.setText(this.mboundView5, goodInfoBottomCopy)
            // mboundView5's visibility follows the bottom copy, while mboundView6's follows the
            // angle copy, whose text goes into mboundView7.
            ViewVisibility.setVisible(this.mboundView5, !goodInfoBottomCopyIsEmpty)
            ViewVisibility.setVisible(this.mboundView6, !goodInfoAngleCopyIsEmpty)
            TextViewBindingAdapter.setText(this.mboundView7, angleCopy)
        }
        // Only the 0x4 bit from invalidateAll reaches this, so the strike-through is ORed into
        // mboundView4's paint flags on the first bind and after each full invalidation, never on
        // model or selection changes alone.
        if ((0x4L and dirtyFlags) != 0L) {
            this.mboundView4.getPaint().setFlags(this.mboundView4.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    companion object {
        /**
         * Both are null because the layout has no included layouts and no extra views with ids for
         * mapBindings to collect.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
