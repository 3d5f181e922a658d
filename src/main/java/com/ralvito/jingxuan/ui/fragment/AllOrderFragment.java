/*
 * Shows an order list in a vertical RecyclerView inside a pull-to-refresh container. onCreateView
 * inflates and binds the layout, then initList builds three placeholder orders holding one, two
 * and three empty sub-items and passes them to a row adapter. The refresh and load-more callbacks
 * only end the container's animation; no data is fetched or replaced. The bindings are released in
 * onDestroyView.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.OrderList;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.view.nestedListview.NestFullListView;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends LazyLoadFragment implements SpringView.OnFreshListener {

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.fragment_all_order_rv)
    RecyclerView fragmentAllOrderRv;
    @BindView(R.id.fragment_all_order_sv)
    SpringView fragmentAllOrderSv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_all_order, null);
        // Has to run before initList, which uses both bound views.
        unbinder = ButterKnife.bind(this, view);
        initList();
        return view;
    }

    private void initList() {
        List<OrderList> lists = new ArrayList<>();
        lists.add(new OrderList());
        lists.add(new OrderList());
        lists.add(new OrderList());
        // i runs from 1 to 3, and order i-1 gets i empty sub-items, so the three orders hold 1, 2
        // and 3 items.
        for (int i = 1; i <= lists.size(); i++) {
            ArrayList<OrderList.DataBean> data = new ArrayList<>();
            //添加子类布局数据
            for (int ii = 0; ii < i; ii++) {
                data.add(new OrderList.DataBean());
            }
            lists.get(i - 1).setData(data);//添加父布局数据
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        fragmentAllOrderRv.setLayoutManager(manager);
        CommonAdapter commonAdapter = new CommonAdapter<OrderList>(getContext(),
                R.layout.item_all_order) {
            @Override
            protected void convert(ViewHolder holder, OrderList o, int p) {
                holder.getView(R.id.item_all_order_header);
                NestFullListView lv=holder.getView(R.id.item_all_order_lv);
                holder.getView(R.id.item_all_order_footer);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        // Header and footer supply the pull-down and pull-up animations; setListener sends both
        // gestures to onRefresh and onLoadmore below.
        fragmentAllOrderSv.setHeader(new MeituanHeader(getContext()));
        fragmentAllOrderSv.setFooter(new MeituanFooter(getContext()));
        fragmentAllOrderSv.setListener(this);
        // The data is handed to the adapter before the adapter is attached to the list.
        commonAdapter.setData(lists);
        fragmentAllOrderRv.setAdapter(commonAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the fragment keeps no references into the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Ends the refresh animation straight away; the list data stays as it is.
        fragmentAllOrderSv.onFinishFreshAndLoad();
    }

    @Override
    public void onLoadmore() {
        // Ends the load-more animation straight away; no further orders are added.
        fragmentAllOrderSv.onFinishFreshAndLoad();
    }
}
