/*
 * Builds one list page from places passed in the fragment's arguments. newInstance stores the list
 * as a Serializable under "items", and onCreateView reads it back and gives it to a NearbyAdapter
 * in a vertical list.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.longyan.R
import com.fenbetor.ms.onecard.adapter.NearbyAdapter
import com.fenbetor.ms.onecard.bean.NearByBean
import com.fenbetor.ms.onecard.databinding.FragmentNearbyListBinding

/** One tab of the elder home's places nearby: the places of one kind, nearest first. */
class NearbyListFragment : Fragment() {

    companion object {
        fun newInstance(items: ArrayList<NearByBean>): NearbyListFragment {
            val fragment = NearbyListFragment()
            // The list is kept in arguments rather than a field because Android saves arguments
            // with the fragment's state, so the list survives when the system recreates the
            // fragment.
            fragment.arguments = Bundle().apply { putSerializable("items", items) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentNearbyListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_nearby_list, container, false)
        // requireArguments throws if the fragment was created without newInstance, and the cast
        // expects the ArrayList stored there.
        @Suppress("UNCHECKED_CAST")
        val items = requireArguments().getSerializable("items") as ArrayList<NearByBean>
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = NearbyAdapter(items)
        return binding.root
    }
}
