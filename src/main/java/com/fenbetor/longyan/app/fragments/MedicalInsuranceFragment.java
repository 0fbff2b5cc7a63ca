/*
 * Shows the medical insurance menu as a four-column grid under a search box. onCreateView inflates
 * the layout only once, but binds the views and builds a new adapter on every call, filling it
 * from MedicalInsuranceMenu's item list. Tapping a grid item calls startAty on the
 * MainFragmentModel at that position. The back text replaces the tab content with a new
 * HomeFragments and adds that change to the back stack.
 */
package com.fenbetor.longyan.app.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.adapter.InsuranceAdapter;
import com.fenbetor.longyan.app.api.MedicalInsuranceMenu;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.listener.ProjectQueryListener;

/**
 * 医保业务
 */

public class MedicalInsuranceFragment extends Fragment implements OnItemClickListener {

    private View rootView;
    /**
     * Captured on the first inflate and reused for the grid, the menu items, item clicks and the
     * search listener.
     */
    private Context context;
    private InsuranceAdapter adapter;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_medical_insurance, container, false);
            context = getContext();
        }
        // Binding runs on every call, after onDestroyView has unbound, so the fields point at the
        // cached rootView's views again.
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    private void setupRecyclerView() {
        adapter = new InsuranceAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewInstance(new MedicalInsuranceMenu(context).getMedicalInsuranceItems());
        adapter.setOnItemClickListener(this);
        mEtSearch.setOnEditorActionListener(new ProjectQueryListener(context,mEtSearch));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this); // 释放绑定
    }

    /**
     * position indexes the adapter's data list; the item there is cast to MainFragmentModel and
     * its startAty is called with the fragment's context.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ((MainFragmentModel) adapter.getData().get(position)).startAty(context);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // addToBackStack(null) records the replacement without a name, so pressing back undoes it.
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.realtabcontent, new HomeFragments()).commit();
    }
}
