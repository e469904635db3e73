/*
 * Parcelable dialog item with a required title and an observable selection flag that starts false.
 */
package com.brabevo.oftheoldalmanac.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogBean(
    var title: String,

    var selectStatus: ObservableBoolean? = ObservableBoolean(false)
) : Parcelable
