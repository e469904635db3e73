/*
 * Binds a fragment layout of seven views to a TestFragment page and a TestViewModel. The view
 * model supplies the marquee text, and five click listeners send taps back to the page, which
 * opens info, option, list and time-picker dialogs or runs its image handler. Setters and
 * invalidateAll set bits in a synchronized dirty mask and request a rebind; executeBindings later
 * takes and clears that mask and updates only the parts whose bits are set. The full pass, bit
 * 0x4, also wires the listeners and starts an endless pulse on the second button and an endless
 * spin on the third. The pulse animator is shared with an attach-state listener that cancels it on
 * detach and starts it again on reattach.
 */
package com.brabevo.oftheoldalmanac.databinding

import android.animation.ValueAnimator
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.brabevo.oftheoldalmanac.R
import com.brabevo.oftheoldalmanac.data.adapter.ClickBindings
import com.brabevo.oftheoldalmanac.data.adapter.InfoDialog
import com.brabevo.oftheoldalmanac.data.adapter.ListDialog
import com.brabevo.oftheoldalmanac.data.adapter.OptionDialog
import com.brabevo.oftheoldalmanac.data.adapter.PulseUpdateListener
import com.brabevo.oftheoldalmanac.data.adapter.TimePickerDialog
import com.brabevo.oftheoldalmanac.data.bean.time_picker.Direction
import com.brabevo.oftheoldalmanac.data.bean.time_picker.TimeAccuracy
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.CancelCallback
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.ConfirmCallback
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.ItemCallback
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.OptionCallback
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TestFragment
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TestViewModel
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TimeCallback
import com.brabevo.oftheoldalmanac.view.MarqueeTextView
import com.welsalia.plugin.utils.ObfuscateHelper
import java.text.SimpleDateFormat
import p.ClickCallback
import w5.buildDialog
import x5.BindingDialog

/**
 * Implements ClickCallback.Listener so that every ClickCallback created here reports back through
 * _internalCallbackOnClick with its own id.
 */
class FragmentTestBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    snap: Array<Any?>
) : FragmentTestBinding(bindingComponent, root, 0), ClickCallback.Listener {

    /**
     * mapBindings walks root and fills a seven-slot array, slots 0 to 6, that init reads by index;
     * with no includes and no id table, both companion values are null.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Bit 0x1 marks a new page, 0x2 a new view model and 0x4 a full pass; the starting value -1
     * keeps hasPendingBindings true until init replaces it with 0x4.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: FrameLayout
    private val mboundView1: Button
    private val mboundView2: Button
    private val mboundView3: Button
    private val mboundView4: Button
    private val mboundView5: ImageView
    private val mboundView6: MarqueeTextView

    /**
     * Each listener carries the id, 1 to 5, that _internalCallbackOnClick switches on; the id
     * matches the view it is bound to, so mCallback3 serves mboundView3.
     */
    private val mCallback5: View.OnClickListener
    private val mCallback3: View.OnClickListener
    private val mCallback4: View.OnClickListener
    private val mCallback1: View.OnClickListener
    private val mCallback2: View.OnClickListener
    // The pulse of the last full pass, cancelled by the next pass or when the button leaves the window.
    private var mPulseAnimator: ValueAnimator? = null

    init {
        // Clearing each tag removes the marker that mapBindings used, before setRootTag tags the
        // root with this binding.
        mboundView0 = snap[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = snap[1] as Button
        mboundView1.setTag(null)
        mboundView2 = snap[2] as Button
        mboundView2.setTag(null)
        mboundView3 = snap[3] as Button
        mboundView3.setTag(null)
        mboundView4 = snap[4] as Button
        mboundView4.setTag(null)
        mboundView5 = snap[5] as ImageView
        mboundView5.setTag(null)
        mboundView6 = snap[6] as MarqueeTextView
        mboundView6.setTag(null)
        setRootTag(root)
        // listeners
        mCallback5 = ClickCallback(this, 5)
        mCallback3 = ClickCallback(this, 3)
        mCallback4 = ClickCallback(this, 4)
        mCallback1 = ClickCallback(this, 1)
        mCallback2 = ClickCallback(this, 2)
        // isStarted == false holds only when an animator exists, so a null mPulseAnimator is never
        // started here; a pulse cancelled on detach resumes when the button is attached again.
        mboundView2.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (mPulseAnimator?.isStarted == false) mPulseAnimator?.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                mPulseAnimator?.cancel()
            }
        })
        // Sets the mask to 0x4, so the first executeBindings runs the full pass as well as the
        // text update.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment rather than or drops any earlier page or view model bit, which loses
            // nothing because 0x4 alone satisfies every check that would use them.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Always false: the binding observes no fields, matching the zero passed to the superclass.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Ids 13 and 17 are the same ids these setters pass to notifyPropertyChanged; any other id is
     * refused with false and leaves the mask unchanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (13 == variableId) {
            setPage(value as TestFragment?)
        } else if (17 == variableId) {
            setViewModel(value as TestViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 0x1, but no check in executeBindings tests that bit alone, so a new page changes no
     * view; the click handlers read mPage only when a tap arrives.
     */
    override fun setPage(Page: TestFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * Bit 0x2 reruns only the text update, not the listener and animation setup.
     */
    override fun setViewModel(ViewModel: TestViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * The mask is read and zeroed under the lock, so changes made while this runs set fresh bits
     * and lead to another pass rather than being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var text: String? = null
        val ViewModel = mViewModel
        // Text stays null when the view model or its test is null, so the marquee is cleared
        // rather than keeping old text.
        if ((dirtyFlags and 0x6L) != 0L) {
            val test = ViewModel?.test
            if (test != null) text = test.text
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            ClickBindings.bind(mboundView1, mCallback1)
            // endless scale pulse on the second button, replacing the one of the last full pass
            mPulseAnimator?.cancel()
            // With REVERSE and INFINITE the value climbs from 0.9 to 1.1 over 1000 ms and falls
            // back over the next 1000 ms, so one cycle lasts two seconds; each frame goes to
            // PulseUpdateListener for the second button.
            val animator = ValueAnimator.ofFloat(0.9f, 1.1f)
            mPulseAnimator = animator
            animator.duration = 1000L
            animator.interpolator = AnticipateOvershootInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.addUpdateListener(PulseUpdateListener(mboundView2))
            animator.start()
            ClickBindings.bind(mboundView2, mCallback2)
            // endless spin around the centre of the third button
            val animation: Animation = RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 1000L
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = LinearInterpolator()
            // clearAnimation drops the spin from any earlier pass before the new one starts.
            mboundView3.clearAnimation()
            mboundView3.startAnimation(animation)
            ClickBindings.bind(mboundView3, mCallback3)
            ClickBindings.bind(mboundView4, mCallback4)
            ClickBindings.bind(mboundView5, mCallback5)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(mboundView6, text)
        }
    }

    /**
     * Every branch first reads mPage and does nothing if no page is set, so taps before setPage
     * are ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            // Id 5 belongs to the image view.
            5 -> {
                val Page = mPage
                if (Page != null) Page.onImageClick()
            }
            // Id 1, the first button, shows an info dialog with a decoded title and message and
            // page callbacks for confirm and cancel.
            1 -> {
                val Page = mPage
                if (Page != null) {
                    val activity = Page.requireActivity()
                    val titles = ObfuscateHelper.decode("rtzKuo2AhPKU3ZWxrP/9ubujhcGO3pGw", "Key_43be4806")
                    val message = ObfuscateHelper.decode("o9rgurCMhPm93Ii2r9/iubujhcGO", "Key_43be4806")
                    val callback = ConfirmCallback(Page)
                    val cancel = CancelCallback(Page)
                    buildDialog(InfoDialog(titles, message, callback, cancel)).show(activity)
                }
            }
            // Id 2 opens an option dialog, passing 2 along with the title and an OptionCallback
            // for the page.
            2 -> {
                val Page = mPage
                if (Page != null) {
                    if (System.nanoTime() == 0L) {
                        ObfuscateHelper.junkMethod()
                    }
                    val activity = Page.requireActivity()
                    val titles = ObfuscateHelper.decode("o9vqurGWhMSy", "Key_43be4806")
                    val callback = OptionCallback(Page)
                    buildDialog(OptionDialog(activity, 2, titles, callback)).show(activity)
                }
            }
            // Id 3 lists the page view model's dialogs and reports the chosen item through
            // ItemCallback.
            3 -> {
                val Page = mPage
                if (Page != null) {
                    if (!(Math.random() <= 2.0)) {
                        ObfuscateHelper.junkMethod()
                    }
                    val activity = Page.requireActivity()
                    val titles = ObfuscateHelper.decode("ru3ut5Wbi+W93rufrcT/", "Key_43be4806")
                    val callback = ItemCallback(Page)
                    buildDialog(ListDialog(activity, titles, Page.viewModel().dialogs, callback)).show(activity)
                }
            }
            // Id 4 opens a time picker seeded from the view model's time value.
            4 -> {
                val Page = mPage
                if (Page != null) {
                    val activity = Page.requireActivity()
                    val titles = ObfuscateHelper.decode("rfLcuaisi+W93ruf", "Key_43be4806")
                    val value = Page.viewModel().timeLiveData.value
                    val accuracy = TimeAccuracy.MIN
                    val direction = Direction.ALL
                    val callback = TimeCallback(Page)
                    // All the when blocks below key on the same two fixed values: with accuracy
                    // MIN no named case matches, so the else branches give the longest pattern,
                    // six indicator indices 0 to 5 and dialog_time_second.
                    val pattern = when (accuracy) {
                            TimeAccuracy.YEAR -> ObfuscateHelper.decode("MhwAJg==", "Key_43be4806")
                            TimeAccuracy.MONTH -> ObfuscateHelper.decode("MhwAJhl+Lw==", "Key_43be4806")
                            TimeAccuracy.DAY -> ObfuscateHelper.decode("MhwAJhl+L0hQXA==", "Key_43be4806")
                            TimeAccuracy.HOUR -> ObfuscateHelper.decode("MhwAJhl+L0hQXBB+A18UMg==", "Key_43be4806")
                            else -> ObfuscateHelper.decode("MhwAJhl+L0hQXBB+A18UMg5AEQ==", "Key_43be4806")
                        }
                    val sdf = SimpleDateFormat(pattern)
                    // A null or empty value yields no date, and selected falls back to 0.
                    val date = if (value.isNullOrEmpty()) null else sdf.parse(value)
                    val selected = date?.time ?: 0L
                    val indicators = when (accuracy) {
                            TimeAccuracy.YEAR -> mutableListOf(0)
                            TimeAccuracy.MONTH -> mutableListOf(0, 1)
                            TimeAccuracy.DAY -> mutableListOf(0, 1, 2)
                            TimeAccuracy.HOUR -> mutableListOf(0, 1, 2, 3, 4)
                            else -> mutableListOf(0, 1, 2, 3, 4, 5)
                        }
                    val pickerLayout = when (accuracy) {
                            TimeAccuracy.YEAR -> R.layout.dialog_time_year
                            TimeAccuracy.MONTH -> R.layout.dialog_time_month
                            TimeAccuracy.DAY -> R.layout.dialog_time_day
                            TimeAccuracy.HOUR -> R.layout.dialog_time_hour
                            else -> R.layout.dialog_time_second
                        }
                    // With direction ALL the range is 0 to Long.MAX_VALUE; PAST would cap it at
                    // now, and any other direction would start it at now instead.
                    val maxLong = when (direction) {
                            Direction.PAST -> System.currentTimeMillis()
                            else -> Long.MAX_VALUE
                        }
                    val minLong = when (direction) {
                            Direction.ALL, Direction.PAST -> 0L
                            else -> System.currentTimeMillis()
                        }
                    val timePicker = TimePickerDialog(
                            pickerLayout,
                            indicators,
                            selected,
                            maxLong,
                            minLong,
                            titles,
                            pattern,
                            callback
                        )
                    // build the picker dialog and show it unless it is already showing
                    val pickerDialog = BindingDialog<ViewDataBinding>()
                    pickerDialog.cornerRadiusDp = 10.0f
                    pickerDialog.widthRatio = 1.0f
                    pickerDialog.dimAmount = 0.2f
                    pickerDialog.windowAlpha = 1.0f
                    pickerDialog.windowGravity = Gravity.CENTER_HORIZONTAL
                    pickerDialog.cancelOnTouchOutside = true
                    pickerDialog.cancelOnBack = true
                    // Using the current time as the tag gives each shown picker its own fragment
                    // tag, so two taps in different milliseconds add two fragments under two tags.
                    pickerDialog.fragmentTag = System.currentTimeMillis().toString()
                    // timePicker is applied to pickerDialog after the window settings above and
                    // before the showing check.
                    timePicker.invoke(pickerDialog)
                    // A null dialog counts as not showing, so a freshly built BindingDialog is
                    // shown.
                    if (pickerDialog.dialog?.isShowing != true) {
                        // a failure to show is ignored
                        runCatching {
                            pickerDialog.show(activity.supportFragmentManager, pickerDialog.fragmentTag)
                        }
                    }
                }
            }
        }
    }

    /**
     * mapBindings receives null for both, so it works with no include table and no id table.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
