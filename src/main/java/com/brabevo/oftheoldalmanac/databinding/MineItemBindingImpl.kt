/*
 * Binds an image resource id and a title to a three-view layout whose root is given as an array of
 * views. setImgRs and setTitle each store the value, OR in a dirty bit and request a rebind.
 * executeBindings then updates only the view tied to a changed bit. No observables are registered,
 * so updates arrive only through the setters or invalidateAll.
 */
package com.brabevo.oftheoldalmanac.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

class MineItemBindingImpl : MineItemBinding {
    /**
     * Bit 0x1 marks a new image id, 0x2 a new title and 0x4 a full rebind from invalidateAll.
     */
    private var mDirtyFlags: Long
    private val mboundView0: LinearLayout
    private val mboundView1: ImageView
    private val mboundView2: TextView

    constructor(bindingComponent: DataBindingComponent?, root: Array<View>) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            3,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The first root view becomes the binding root; the 0 passed to super reserves no observable
     * slots, so onFieldChange always returns false.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: Array<View>,
        bindings: Array<Any?>
    ) : super(bindingComponent, root[0], 0) {
        mDirtyFlags = -1
        this.mboundView0 = bindings.get(0) as LinearLayout
        this.mboundView0.setTag(null)
        this.mboundView1 = bindings.get(1) as ImageView
        this.mboundView1.setTag(null)
        this.mboundView2 = bindings.get(2) as TextView
        this.mboundView2.setTag(null)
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
            // 0x4 alone passes both masks, 5 and 6, so every bound view is refreshed.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 2 is the image and id 15 is the title; a value of the wrong type throws at the cast.
        if (2 == variableId) {
            setImgRs(variable as Int?)
        } else if (15 == variableId) {
            setTitle(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setImgRs(ImgRs: Int?) {
        this.mImgRs = ImgRs
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setTitle(Title: String?) {
        this.mTitle = Title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var imgRs: Int? = mImgRs
        var imgRsBoxedJavaLangIntegerUnboxed: Int = 0
        var title: String? = mTitle
        // Mask 5 means an image change or a full rebind; mask 6 below means a title change or a
        // full rebind.
        if ((5L and dirtyFlags) != 0L) {
            // A null id stays 0, and setBackgroundResource(0) removes the ImageView's background
            // instead of loading a drawable.
            if (imgRs != null) {
                imgRsBoxedJavaLangIntegerUnboxed = imgRs
            }
        }
        if ((5L and dirtyFlags) != 0L) {
            this.mboundView1.setBackgroundResource(imgRsBoxedJavaLangIntegerUnboxed)
        }
        if ((6L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, title)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
