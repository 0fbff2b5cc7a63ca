/*
 * Shows a four-column grid of pension menu items with a search box and a back control, and opens a
 * web page for three of the items. onCreateView inflates the layout once and keeps it in rootView,
 * then binds views and rebuilds the list on every call. onDestroyView unbinds, so the view fields
 * are cleared between view lifetimes. Grid taps reach onItemClick through the adapter, and the
 * back control swaps in the home fragment.
 */
package com.fenbetor.longyan.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.PensionMenu;
import com.fenbetor.longyan.app.adapter.InsuranceAdapter;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.listener.ProjectQueryListener;
import com.fenbetor.longyan.app.ui.WebViewActivity;

public class EndowmentInsuranceFragment extends Fragment implements OnItemClickListener {
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View rootView;
    private Context context;
    private InsuranceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call and reused afterwards, so context is also
        // captured just once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_endowment_insurance, container, false);
            context = getContext();
        }
        // Binding must run on every call because onDestroyView unbinds and nulls the view fields.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Runs on every onCreateView, so a reused rootView gets a fresh adapter, item list and
        // search listener each time.
        adapter = new InsuranceAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewInstance(new PensionMenu(context).getPensionItems());
        adapter.setOnItemClickListener(this);
        mEtSearch.setOnEditorActionListener(new ProjectQueryListener(context, mEtSearch));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Puts a new HomeFragments into the realtabcontent container and records the swap on the
        // back stack, so Back returns here.
        getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.realtabcontent, new HomeFragments()).commit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MainFragmentModel item = (MainFragmentModel) adapter.getData().get(position);
        String url = "";
        // Only three fixed item names map to an address, each with the AppContext token appended
        // as openId; any other item leaves url empty and the tap is ignored.
        if (TextUtils.equals(item.getName(), "居民养老")) {
            url = "https://social-insurance.example/LYSIWXDYH/JMYangLao/enter.do?openId=" + AppContext.getInstance().getToken();
        } else if (TextUtils.equals(item.getName(), "职工养老")) {
            url = "https://social-insurance.example/LYSIWXDYH/ZGYangLao/enter.do?openId=" + AppContext.getInstance().getToken();
        } else if (TextUtils.equals(item.getName(), "机关养老")) {
            url = "https://social-insurance.example/LYSIWXDYH/JGYangLao/enter.do?openId=" + AppContext.getInstance().getToken();
        }
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("runUrl", url);
        intent.putExtra("isLocal", false);
        intent.putExtra("isShowClose", true);
        intent.putExtra("isRightVisible", false);
        startActivity(intent);
    }
}
