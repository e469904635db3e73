/*
 * Inflates fragment_test and binds this fragment as the page and its TestViewModel as the view
 * model. viewModel() is scoped to this fragment, so every call returns the same instance while it
 * lives. toast gives the on-screen feedback used by onImageClick and the page's callbacks.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.test_list.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brabevo.oftheoldalmanac.R
import com.brabevo.oftheoldalmanac.databinding.FragmentTestBindingImpl

/** The test page: buttons that open the app's dialogs, an image and a marquee. */
class TestFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTestBindingImpl(null, inflater.inflate(R.layout.fragment_test, container, false))
        binding.setPage(this)
        binding.setViewModel(viewModel())
        // Pending bindings run at once, so the views hold their values before the root is
        // returned.
        binding.executePendingBindings()
        return binding.root
    }

    /**
     * ViewModelProvider hands back the existing instance for this fragment, or creates one on
     * first use.
     */
    fun viewModel(): TestViewModel = ViewModelProvider(this)[TestViewModel::class.java]

    /** The image's click. */
    fun onImageClick() {
        toast(getString(R.string.test_image_clicked))
    }

    fun toast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
