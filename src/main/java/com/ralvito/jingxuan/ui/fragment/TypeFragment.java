/*
 * Shows a product category screen: a tab strip of top-level categories and a three-column grid of
 * the selected category's subcategories. The layout is inflated in onLazyLoad, and the first
 * category request is made in onLazyVisible, which needs the tab strip and adapter built there.
 * After a non-empty category list arrives, tabs are built and the first tab's subcategories are
 * fetched. Selecting a tab fetches that tab's subcategories. Tapping a grid cell opens
 * SecondTypeActivity and the search bar opens SearchGoodsActivity. The latest request is held in
 * disposable so onDestroy can cancel it.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.TypeListModel;
import com.ralvito.jingxuan.ui.activity.SearchGoodsActivity;
import com.ralvito.jingxuan.ui.activity.SecondTypeActivity;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.BaseCallback;
import com.ralvito.jingxuan.utils.ClickThrottle;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TypeFragment extends LazyLoadFragment {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    /**
     * Scratch holder, rebuilt for whichever tab is being styled; it does not persistently track
     * the selected tab.
     */
    private TabViewHolder tabHolder;

    /**
     * Only the most recent request is kept; each new category or subcategory request overwrites
     * it.
     */
    private Disposable disposable;

    private CommonAdapter<TypeListModel.DataBean> adapter;

    /**
     * Set only after a non-empty category list arrives, so a failure or empty reply lets the next
     * visible event retry.
     */
    private boolean dataLoaded;

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        // The layout is inflated without a parent, and setRootView hands the root to the
        // lazy-loading base class.
        View rootView = View.inflate(getActivity(), R.layout.fragment_type, null);
        setRootView(rootView);
        initViews(rootView);
    }

    @Override
    protected void onLazyVisible() {
        super.onLazyVisible();
        if (dataLoaded) {
            return;
        }
        loadTypes();
    }

    /**
     * Wires the search bar, the tab listener and the grid adapter once; the network callbacks
     * later fill the tabs and the adapter.
     */
    private void initViews(View rootView) {
        LinearLayout typeSearch = rootView.findViewById(R.id.type_search);
        tabLayout = rootView.findViewById(R.id.type_category);
        recyclerView = rootView.findViewById(R.id.type_good_list);

        ClickThrottle.throttleClick(typeSearch, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), SearchGoodsActivity.class);
                startActivity(intent);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the category id boxed by showTabs; unboxing a tab without a tag would
                // throw NullPointerException.
                int id = (int) tab.getTag();
                tabHolder = new TabViewHolder(tab.getCustomView());
                // The selected tab is drawn at 15 with selected state and the unselected one at
                // 14, matching the styling showTabs gives the first tab.
                tabHolder.title.setTextSize(15f);
                tabHolder.title.setSelected(true);
                tabHolder.indicator.setSelected(true);
                loadSubTypes(id);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabHolder = new TabViewHolder(tab.getCustomView());
                tabHolder.title.setTextSize(14f);
                tabHolder.title.setSelected(false);
                tabHolder.indicator.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A three-column vertical grid, so seven subcategories fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CommonAdapter<TypeListModel.DataBean>(getContext(), R.layout.item_type) {
            @Override
            protected void convert(ViewHolder holder, final TypeListModel.DataBean dataBean, int position) {
                ImageView pic = holder.getView(R.id.type_iv_pic);
                TextView title = holder.getView(R.id.type_tv_name);
                ImageLoaders.load(dataBean.getPicUrl(), pic, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.goods_list).build());
                title.setText(dataBean.getName());
                // A new listener is set each time a row is bound, so a recycled cell always opens
                // the category it currently shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SecondTypeActivity.class);
                        // The id is passed as a String under "extra_icid", for example id 12
                        // becomes "12".
                        intent.putExtra("extra_icid", String.valueOf(dataBean.getId()));
                        intent.putExtra("name", dataBean.getName());
                        intent.putExtra("content", dataBean.getDescr());

                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadTypes() {
        HttpHelper helper = HttpHelper.Companion.getInstance();

        BaseCallback callback = new BaseCallback<TypeListModel>(getContext()){

            @Override
            public void onSuccess(TypeListModel model) {
                // A null model, null list or empty list leaves dataLoaded false and shows nothing,
                // so the fetch repeats on the next visible event.
                if (model == null || model.getData() == null || model.getData().size() <= 0) {
                    return;
                }
                dataLoaded = true;
                showTabs(model.getData());
                // 加载第一个TAB的数据
                loadSubTypes(model.getData().get(0).getId());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };

        // The HttpHelper singleton runs the request with this callback; the returned Disposable
        // lets onDestroy cancel it.
        disposable = helper.requestOptional(helper.getApiService().getSecondClassList(), callback, false);
    }

    /**
     * Builds one custom-view tab per category, in list order, tagging each tab with its id. The
     * first tab is styled as selected directly here, and tabHolder ends up pointing at the last
     * tab's views.
     */
    private void showTabs(List<TypeListModel.DataBean> dataList) {
        tabHolder = null;
        for (int i = 0; i < dataList.size(); ++i) {
            TypeListModel.DataBean bean = dataList.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_tab);
            tabHolder = new TabViewHolder(tab.getCustomView());
            tabHolder.title.setText(bean.getName());
            tab.setTag(bean.getId());
            tabLayout.addTab(tab);
            if (i == 0) {
                tabHolder.title.setSelected(true);
                tabHolder.indicator.setSelected(true);
                tabHolder.title.setTextSize(15f);
            }
        }
    }

    /**
     * Fetches the children of category id and replaces the grid contents with the son list of the
     * first element in the reply.
     */
    private void loadSubTypes(int id) {
        HttpHelper helper = HttpHelper.Companion.getInstance();

        LoadingCallback<TypeListModel> callback = new LoadingCallback<TypeListModel>(getContext(), false) {

            @Override
            public void handleData(TypeListModel data) {
                TypeListModel model = (TypeListModel) data;
                // On a null or empty reply the grid is left unchanged, so the previous category's
                // items stay on screen.
                if (model == null || model.getData() == null || model.getData().size() <= 0
                        || model.getData().get(0) == null) {
                    return;
                }
                adapter.resetData(model.getData().get(0).getSon(), true);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }
        };
        // The id is sent as a String, and this request replaces the one held in disposable.
        disposable = helper.requestOptional(helper.getApiService().getSonClassList(String.valueOf(id)), callback, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callbacks do not run against a destroyed fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Finds the title and indicator inside a tab's custom view; it needs a view inflated from the
     * tab item layout that holds both ids.
     */
    class TabViewHolder {
        TextView title;
        View indicator;
        TabViewHolder(View rootView) {
            title = rootView.findViewById(R.id.tab_item_title);
            indicator = rootView.findViewById(R.id.tab_item_indicator);
        }
    }
}
