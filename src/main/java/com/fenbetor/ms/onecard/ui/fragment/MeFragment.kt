/*
 * Shows the large-type "me" tab. A click on a bound row goes to openMineRow with the clicked
 * view's id. Each resume rewrites the name and masked phone through showUser, so a login or logout
 * made on another screen appears when the tab comes back.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenbetor.longyan.R
import com.fenbetor.ms.onecard.databinding.FragmentMeElderBinding
import com.fenbetor.ms.onecard.viewmodel.ElderMeViewModel

/** The elder main screen's "我的" tab: the standard one's user and its main rows, in large type. */
class MeFragment : Fragment() {
    lateinit var binding: FragmentMeElderBinding
    lateinit var viewModel: ElderMeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_elder, container, false)
        viewModel = ViewModelProvider(this)[ElderMeViewModel::class.java]
        // requireActivity is called when the click happens, while the fragment is attached, not
        // when the layout is inflated.
        binding.setClickListener { openMineRow(requireActivity(), it.id) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showUser(binding.tvName, binding.tvPhone)
    }
}
