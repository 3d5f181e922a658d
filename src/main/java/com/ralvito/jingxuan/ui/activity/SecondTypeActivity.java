/*
 * Lists the goods of one category in a two-column grid, loaded batch by batch from a cursor-based
 * search request, with sorting by default order, sales or price. initViews reads the category id,
 * name and an optional description from the starting intent, builds the adapter and issues the
 * first load. Each sort button, refresh and load-more adjusts the shared cursor, sort type and
 * loadType fields before calling loadGoods. The response callbacks read loadType to decide whether
 * to show the loading UI, stop the footer animation, show the empty view or keep the current list.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.GoodsListBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.ApiUrls;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.ClickThrottle;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.LoadMoreFooter;

/**
 * description:二级分类界面
 */
public class SecondTypeActivity extends ToolBarsBaseActivity implements SpringView.OnFreshListener {

    @BindView(R.id.second_type_rv)
    RecyclerView secondTypeRv;
    @BindView(R.id.second_type_defalt)
    TextView secondTypeDefalt;
    @BindView(R.id.second_type_sale)
    TextView secondTypeSale;
    @BindView(R.id.second_type_title)
    TextView secondTypeTitle;
    @BindView(R.id.second_type_content_title)
    TextView secondTypeContentTitle;
    @BindView(R.id.second_type_content)
    TextView secondTypeContent;
    @BindView(R.id.second_type_pricet)
    TextView secondTypePricet;
    @BindView(R.id.second_type_sv)
    SpringView secondTypeSv;
    @BindView(R.id.second_no_data)
    View secondNoData;

    private CommonAdapter<GoodsListBean.DataBeanX.DataBean> adapter;
    /**
     * Cursor sent with the next request; every fresh load sends the empty string, and each
     * non-empty response stores the cursor it returns.
     */
    private String currentScroll;
    /**
     * Kind of the running load: 0 for the first load or a sort change, 1 for refresh and 2 for
     * load-more; the callbacks branch on it.
     */
    private int loadType;
    /**
     * Sort key sent with every request, one of the ApiUrls sort constants.
     */
    private String sortType;
    private String categoryId;
    private String titleText;
    private String content;
    private String categoryName;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.type_search)
    View mTypeSearch;
    /**
     * Holds only the latest request; each loadGoods call overwrites it, so onDestroy can dispose
     * just that one.
     */
    private Disposable disposable;
    /**
     * Price-button clicks since the last other sort choice; both other sort buttons reset it to
     * zero.
     */
    private int sortClickCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected String getTitleText() {
        // Falls back to the type_name string when titleText is null or empty.
        return TextUtils.isEmpty(titleText) ? getString(R.string.type_name) : titleText;
    }


    private void initViews() {

        currentScroll = "";
        loadType = 0;
        sortType = ApiUrls.SORT_DEFAULT;

        categoryId = getIntent().getStringExtra("extra_icid");
        content = getIntent().getStringExtra("content");
        categoryName = getIntent().getStringExtra("name");
        setToolbarTitle(categoryName);
        secondTypeTitle.setText(categoryName);
        secondTypeContent.setVisibility(View.GONE);
        // When the content extra holds the separator, the part before it becomes the heading and
        // the part after it the body; for example "Tea*****$$$$$Green leaves" shows "Tea" and
        // "Green leaves". Without the separator the body stays hidden by the line above.
        if (!TextUtils.isEmpty(content) && content.contains("*****$$$$$")) {
            // split with a negative limit keeps trailing empty parts, so s always has at least
            // two items.
            String[] s = content.split("\\*\\*\\*\\*\\*\\$\\$\\$\\$\\$", -1);
            secondTypeContentTitle.setText(AppTextUtils.toStringOrEmpty(s[0]));
            secondTypeContent.setText(AppTextUtils.toStringOrEmpty(s[1]));
            // An empty first part, as in "*****$$$$$Body", hides the heading.
            secondTypeContentTitle.setVisibility(TextUtils.isEmpty(s[0]) ? View.GONE : View.VISIBLE);
            secondTypeContent.setVisibility(TextUtils.isEmpty(s[0]) ? View.GONE : View.VISIBLE);
            Log.i("tag", "content1 = " + s[0] + "  --  " + "content2 = " + s[1]);
        }

        ClickThrottle.throttleClick(mTypeSearch, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                startActivity(new Intent(SecondTypeActivity.this, SearchGoodsActivity.class));
            }
        });

        // Two spans and no span lookup, so each item takes one column and even positions land in
        // the left column.
        GridLayoutManager layoutManager = new GridLayoutManager(SecondTypeActivity.this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        secondTypeRv.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<GoodsListBean.DataBeanX.DataBean>(SecondTypeActivity.this, R.layout.second_type_adapter) {
            @Override
            protected void convert(ViewHolder holder, GoodsListBean.DataBeanX.DataBean item, int position) {

                View leftView = holder.getView(R.id.left_view);
                View rightView = holder.getView(R.id.right_view);
                ImageView goodsImg = holder.getView(R.id.goodsImg);
                TextView name = holder.getView(R.id.goodsName);
                TextView newPrice = holder.getView(R.id.newPrice);
                TextView propleNum = holder.getView(R.id.propleNum);


                // Even positions, in the left column, show right_view; odd positions, in the right
                // column, show left_view.
                if (position % 2 == 0) {
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.GONE);
                }

                // The listener is set again on each bind so a recycled row opens the item it
                // currently shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //商品详情界面
                        HpGoodsDetailActivity.Companion.start(SecondTypeActivity.this, item.getId());
                    }
                });


                // Uses the first picture's URL, or an empty string when the picture list is null
                // or empty or its first entry or URL is null, with the default goods image as
                // placeholder.
                ImageLoaders.load(item.getPics() == null ? "" : (item.getPics().size() >= 1 ? (item.getPics().get(0) == null ? "" : (item.getPics().get(0).getPic() == null ? "" : item.getPics().get(0).getPic())) : ""), goodsImg, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
                name.setText(item.getshowName());
                newPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(item.getPrice())));
                propleNum.setText(item.getSize() + getString(R.string.people_sale));
            }
        };

        // The header is turned off and a load-more footer is installed; this activity receives the
        // spring view's refresh and load-more callbacks.
        secondTypeSv.setEnableHeader(false);
        secondTypeSv.setFooter(new LoadMoreFooter(SecondTypeActivity.this));
        secondTypeSv.setListener(SecondTypeActivity.this);
        secondTypeRv.setAdapter(adapter);

        // First load: empty cursor, default sort, loadType 0.
        loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
    }

    //综合
    @OnClick(R.id.second_type_defalt)
    public void typeDefalt() {
        StatEventUtil.trackKvEvent("goodSortOrder", secondTypeDefalt.getText().toString(), StatEventUtil.clickFilterBtn, this);
        // Choosing default order restarts from an empty cursor and resets the price click count,
        // so the next price click sorts ascending again.
        currentScroll = "";
        sortType = ApiUrls.SORT_DEFAULT;
        loadType = 0;
        sortClickCount = 0;
        secondTypeDefalt.setTextColor(getResources().getColor(R.color.color_fb8019));
        secondTypeSale.setTextColor(getResources().getColor(R.color.black_333333));
        secondTypePricet.setTextColor(getResources().getColor(R.color.black_333333));
        Drawable nav_down = getResources().getDrawable(R.drawable.no_select);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        secondTypePricet.setCompoundDrawables(null, null, nav_down, null);
        loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
    }

    //销量
    @OnClick(R.id.second_type_sale)
    public void typeSale() {
        StatEventUtil.trackKvEvent("goodSortOrder", secondTypeSale.getText().toString(), StatEventUtil.clickFilterBtn, this);
        // Sales order also restarts from an empty cursor and clears the price click count.
        sortType = ApiUrls.SORT_SALES;
        currentScroll = "";
        loadType = 0;
        sortClickCount = 0;
        secondTypeDefalt.setTextColor(getResources().getColor(R.color.black_333333));
        secondTypeSale.setTextColor(getResources().getColor(R.color.color_fb8019));
        secondTypePricet.setTextColor(getResources().getColor(R.color.black_333333));
        Drawable nav_down = getResources().getDrawable(R.drawable.no_select);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        secondTypePricet.setCompoundDrawables(null, null, nav_down, null);
        loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
    }

    //价格
    @OnClick(R.id.second_type_pricet)
    public void typePrice() {
        currentScroll = "";
        loadType = 0;
        // After default or sales, price clicks with counts 1, 2 and 3 sort ascending, descending,
        // then ascending.
        sortClickCount++;
        //切换颜色
        secondTypeDefalt.setTextColor(getResources().getColor(R.color.black_333333));
        secondTypeSale.setTextColor(getResources().getColor(R.color.black_333333));
        secondTypePricet.setTextColor(getResources().getColor(R.color.color_fb8019));
        //奇数次点击变为升序，偶数次点击变为降序
        if (sortClickCount % 2 == 1) {
            StatEventUtil.trackKvEvent("goodSortOrder", secondTypePricet.getText().toString() + "升序", StatEventUtil.clickFilterBtn, this);
            sortType = ApiUrls.SORT_PRICE_ASC;
            //设置drawable
            Drawable nav_down = getResources().getDrawable(R.drawable.bottom_to_top);
            nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
            secondTypePricet.setCompoundDrawables(null, null, nav_down, null);
            loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
        } else {
            StatEventUtil.trackKvEvent("goodSortOrder", secondTypePricet.getText().toString() + "降序", StatEventUtil.clickFilterBtn, this);
            sortType = ApiUrls.SORT_PRICE_DESC;
            Drawable nav_down = getResources().getDrawable(R.drawable.top_to_bottom);
            nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
            secondTypePricet.setCompoundDrawables(null, null, nav_down, null);
            loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
        }
    }

    /**
     * Switches between the goods list and the empty view; showing the empty view also loads its
     * placeholder image.
     */
    private void showContent(boolean show) {
        if (show) {
            secondTypeSv.setVisibility(View.VISIBLE);
            secondNoData.setVisibility(View.GONE);
        } else {
            secondTypeSv.setVisibility(View.GONE);
            secondNoData.setVisibility(View.VISIBLE);
            ImageLoaders.load(R.drawable.no_service_is_provided_for_the_time_being, noDataIv);
        }
    }


    private void loadGoods(String currentScroll, String cityCode, String categoryId) {

        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // Sends the cursor passed in, the page size, this.categoryId, the current sortType and the
        // stored CITYCODE preference with "610100" as its default.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().scrollSearchGoods(currentScroll, ApiUrls.PAGE_SIZE,
                this.categoryId, "", sortType, PrefUtils.getString(SecondTypeActivity.this, "CITYCODE", "610100"), ""),
                new LoadingCallback<GoodsListBean>(SecondTypeActivity.this, false) {
                    @Override
                    public void handleData(GoodsListBean goodsListBean) {
                        handleGoodsList(goodsListBean);
                    }

                    @Override
                    public void onStart() {
                        // Only loads of type 0 run the base callback's start behaviour; for
                        // refresh and load-more the other callbacks finish the spring view
                        // instead.
                        if (loadType == 0) {
                            super.onStart();
                        }
                    }

                    @Override
                    public void handleError(String error, int code) {


                        // Refresh and load-more stop the spring view; only loads of type 0 or 1
                        // replace the list with the error view, so a failed load-more keeps the
                        // goods already shown.
                        if (loadType > 0) {
                            secondTypeSv.onFinishFreshAndLoad();
                        }
                        if (loadType < 2) {
                            showContent(false);
                            noDataTv.setText("加载数据出错");
                        }


                        ToastUtil.showText(error);
                    }

                    @Override
                    public void handleFailure(String reason) {

                        // Mirrors handleError for failures reported without a code.
                        if (loadType > 0) {
                            secondTypeSv.onFinishFreshAndLoad();
                        }

                        if (loadType < 2) {
                            showContent(false);
                            noDataTv.setText("加载数据出错");

                        }


                        ToastUtil.showText(reason);
                    }

                    public void handleGoodsList(GoodsListBean goodsListBean) {
                        // The spring view is finished before the result is checked, so it stops
                        // even when the batch is empty.
                        if (loadType > 0) {
                            secondTypeSv.onFinishFreshAndLoad();
                        }
                        // A missing or empty batch shows the empty view for loadType 0 or 1; on
                        // load-more it returns without touching the list or the cursor.
                        if (goodsListBean.getData() == null || goodsListBean.getData().getData() == null || goodsListBean.getData().getData().size() < 1) {
                            if (loadType < 2) {
                                showContent(false);
                                noDataTv.setText("抱歉,暂未找到任何商品");
                            }

                            return;
                        }
                        showContent(true);
                        // Qualified with the activity because the plain name here means loadGoods'
                        // parameter, which this inner class cannot assign; the field must hold the
                        // new cursor for the next load-more.
                        SecondTypeActivity.this.currentScroll = goodsListBean.getData().getCurrentScroll();

                        // The flag is true for loadType 0 and 1 and false for load-more,
                        // separating fresh loads from load-more batches.
                        adapter.setData(goodsListBean.getData().getData(), loadType < 2);
                        // Load-more stays on only while a batch has at least 20 items: 20 turns
                        // the footer on, 19 turns it off.
                        if (goodsListBean != null && goodsListBean.getData() != null && goodsListBean.getData().getData() != null && goodsListBean.getData().getData().size() >= 20) {
                            //上啦加载可用
                            secondTypeSv.setEnableFooter(true);
                        } else {
                            //不可用
                            secondTypeSv.setEnableFooter(false);
                        }


                    }
                }, false);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from an empty cursor with the current sort.
        loadType = 1;
        currentScroll = "";
        loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
    }

    @Override
    public void onLoadmore() {
        // Load-more keeps the stored cursor, so the request continues after the last batch
        // received.
        loadType = 2;
        loadGoods(currentScroll, PrefUtils.getString(this, "CITYCODE", "610100"), categoryId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest request's subscription if it is still active.
        if (disposable != null && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }
}
