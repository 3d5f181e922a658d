/*
 * Runs a keyword search over goods and shows the results in a two-column grid, paged by a cursor.
 * search and onRefresh reset the cursor and call loadGoods for a first page, and onLoadmore calls
 * it for the next one. These share loadingMore, currentScroll and keyWord with the response
 * callback. The callback replaces or appends the list, switches between the list and the empty
 * view, and turns the load-more footer on only after a full page. A pending request is disposed
 * whenever a new load starts and in onDestroy.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.GoodsListBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.ApiUrls;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.LoadMoreFooter;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 搜索商品: looks the goods of the stored city up by keyword ("keyWord" of scrollSearch) and lists
 * them two to a row, a page at a time; a tapped item opens its detail page.
 */
public class SearchGoodsActivity extends ToolBarsBaseActivity implements SpringView.OnFreshListener {

    private EditText searchEt;
    private SpringView searchSv;
    private View noDataView;
    private TextView noDataTv;

    private CommonAdapter<GoodsListBean.DataBeanX.DataBean> adapter;
    /**
     * Saved from the box at search time, so later pages use this keyword even if the text has
     * changed since.
     */
    private String keyWord = "";
    /**
     * Paging cursor: empty for a first page, then the value the last response returned.
     */
    private String currentScroll = "";
    /**
     * True while a next page is loading, which appends instead of replacing the list.
     */
    private boolean loadingMore;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected String getTitleText() {
        return "搜索";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        searchEt = findViewById(R.id.search_goods_et);
        TextView searchBtn = findViewById(R.id.search_goods_tv_search);
        searchSv = findViewById(R.id.search_goods_sv);
        RecyclerView searchRv = findViewById(R.id.search_goods_rv);
        noDataView = findViewById(R.id.search_goods_no_data);
        noDataTv = findViewById(R.id.no_data_tv);
        ImageView noDataIv = findViewById(R.id.no_data_iv);
        ImageLoaders.load(R.drawable.no_service_is_provided_for_the_time_being, noDataIv);

        // Two columns; the left and right gap views set in convert depend on this count.
        searchRv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommonAdapter<GoodsListBean.DataBeanX.DataBean>(this, R.layout.second_type_adapter) {
            @Override
            protected void convert(ViewHolder holder, final GoodsListBean.DataBeanX.DataBean item, int position) {
                View leftView = holder.getView(R.id.left_view);
                View rightView = holder.getView(R.id.right_view);
                ImageView goodsImg = holder.getView(R.id.goodsImg);
                TextView name = holder.getView(R.id.goodsName);
                TextView newPrice = holder.getView(R.id.newPrice);
                TextView propleNum = holder.getView(R.id.propleNum);
                // Even positions are the left column and keep their gap on the right.
                leftView.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
                rightView.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HpGoodsDetailActivity.Companion.start(SearchGoodsActivity.this, item.getId());
                    }
                });
                // The first picture of the item, or an empty string when the list is null or empty
                // or its first entry or picture is null. The load still runs, with the home
                // default image as placeholder.
                String pic = "";
                if (item.getPics() != null && item.getPics().size() >= 1 && item.getPics().get(0) != null
                        && item.getPics().get(0).getPic() != null) {
                    pic = item.getPics().get(0).getPic();
                }
                ImageLoaders.load(pic, goodsImg, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
                name.setText(item.getshowName());
                newPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(item.getPrice())));
                // The sold count is the item's size followed by the people_sale text.
                propleNum.setText(item.getSize() + getString(R.string.people_sale));
            }
        };
        searchRv.setAdapter(adapter);

        // The pull header is off, and the footer stays off until a full first page arrives, so
        // paging cannot start before a search.
        searchSv.setEnableHeader(false);
        searchSv.setEnableFooter(false);
        searchSv.setFooter(new LoadMoreFooter(this));
        searchSv.setListener(this);

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String input = searchEt.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast; the previous keyword, list and cursor
        // stay as they were.
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showText("请输入要搜索的商品");
            return;
        }
        keyWord = input;
        currentScroll = "";
        loadingMore = false;
        loadGoods();
    }

    private void loadGoods() {
        // Disposing the earlier request first keeps its late response out of the list, such as a
        // next page for the old keyword arriving after a new search.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // The city code comes from preferences, with a fixed default when none is stored.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().scrollSearchGoods(currentScroll, ApiUrls.PAGE_SIZE,
                "", "", ApiUrls.SORT_DEFAULT, PrefUtils.getString(this, "CITYCODE", "610100"), keyWord),
                new LoadingCallback<GoodsListBean>(this, false, !loadingMore) {
                    @Override
                    public void handleData(GoodsListBean goodsListBean) {
                        // For a next page, the footer's loading state ends before anything else,
                        // the empty case included.
                        if (loadingMore) {
                            searchSv.onFinishFreshAndLoad();
                        }
                        // A missing data wrapper counts as no goods rather than causing a crash.
                        List<GoodsListBean.DataBeanX.DataBean> goods = goodsListBean.getData() == null ? null : goodsListBean.getData().getData();
                        if (goods == null || goods.isEmpty()) {
                            // An empty next page keeps the goods already shown.
                            if (!loadingMore) {
                                showContent(false, "抱歉,暂未找到任何商品");
                            }
                            // Turning the footer off means an empty page ends paging until the
                            // next search or refresh.
                            searchSv.setEnableFooter(false);
                            return;
                        }
                        showContent(true, null);
                        // The cursor advances only on a page that has goods.
                        currentScroll = goodsListBean.getData().getCurrentScroll();
                        // With a page size of 10, a page of 10 goods keeps the footer on and a
                        // page of 9 turns it off. PAGE_SIZE must parse as an int, or the check
                        // below throws.
                        adapter.setData(goods, !loadingMore);
                        // A full page means there may be more.
                        searchSv.setEnableFooter(goods.size() >= Integer.parseInt(ApiUrls.PAGE_SIZE));
                    }

                    @Override
                    public void handleError(String message, int code) {
                        showError(message);
                    }

                    @Override
                    public void handleFailure(String message) {
                        showError(message);
                    }
                }, false);
    }

    private void showError(String message) {
        // A failed next page keeps the goods already shown and only ends the footer's loading; a
        // failed first page switches to the empty view with an error text. The message is toasted
        // in both cases.
        if (loadingMore) {
            searchSv.onFinishFreshAndLoad();
        } else {
            showContent(false, "加载数据出错");
        }
        ToastUtil.showText(message);
    }

    /**
     * show set to true hides the empty view; emptyText is read only when show is false.
     */
    private void showContent(boolean show, String emptyText) {
        searchSv.setVisibility(show ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (!show) {
            noDataTv.setText(emptyText);
        }
    }

    @Override
    public void onRefresh() {
        // Resets the cursor the way search does but keeps the current keyword.
        loadingMore = false;
        currentScroll = "";
        loadGoods();
    }

    @Override
    public void onLoadmore() {
        // The cursor stays as the last page set it, so this asks for the following page.
        loadingMore = true;
        loadGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the callback from touching views after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
