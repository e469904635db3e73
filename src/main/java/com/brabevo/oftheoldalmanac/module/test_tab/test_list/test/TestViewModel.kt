package com.brabevo.oftheoldalmanac.module.test_tab.test_list.test

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brabevo.oftheoldalmanac.R
import com.brabevo.oftheoldalmanac.data.bean.DialogBean
import com.brabevo.oftheoldalmanac.data.bean.Test

/** The test page's state: the marquee's text, the list dialog's items and the picked time. */
class TestViewModel(application: Application) : AndroidViewModel(application) {
    var test: Test? = Test(application.getString(R.string.test_marquee))
    val dialogs: List<DialogBean> = application.resources.getStringArray(R.array.test_dialog_items).map { DialogBean(it) }
    val timeLiveData = MutableLiveData<String>()
}
