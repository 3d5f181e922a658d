/*
 * onCreate wires a SpringView around the list and starts the first load; pulling down calls
 * onRefresh and pulling up calls onLoadmore, both of which set page and loadType before calling
 * loadBills. loadBills asks for one page of PAGE_SIZE invoices, and its callback reads loadType to
 * decide whether to replace or extend the shared list bills, whether to stop the pull animation
 * and whether to show the empty view. On failure finishLoad stops the animation and undoes the
 * page step, leaving the list as it was.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.BillNotesModel;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.MeituanHeader2;
import com.ralvito.jingxuan.utils.RefreshFrames;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票记录: the invoices issued so far, page by page; a row opens BillDetailsActivity with the
 * invoice as the Parcelable extra "extra_data".
 */
public class BillNotesActivity extends ToolBarsBaseActivity implements SpringView.OnFreshListener {
    /**
     * DEFAULT is the load from onCreate, with no pull animation to stop; REFRESH and LOADMORE come
     * from SpringView gestures.
     */
    private static final int LOAD_TYPE_DEFAULT = 0;
    private static final int LOAD_TYPE_REFRESH = 1;
    private static final int LOAD_TYPE_LOADMORE = 2;
    /**
     * Sent as the page size and also the threshold for the last page.
     */
    private static final int PAGE_SIZE = 10;

    private SpringView billNotesSv;
    private RecyclerView billNotesRv;
    private View noData;
    private ImageView noDataIv;
    private TextView noDataTv;

    /**
     * The adapter reads this list directly, so every change is followed by notifyDataSetChanged.
     */
    private final List<BillNotesModel.DataBean.ItemsBean> bills = new ArrayList<>();
    private BillAdapter adapter;
    /**
     * Pages count from 1; onLoadmore raises it before the request and finishLoad lowers it again
     * on failure.
     */
    private int page = 1;
    /**
     * Read by the callback when the response arrives, not captured when the request is sent.
     */
    private int loadType = LOAD_TYPE_DEFAULT;
    /**
     * Each loadBills replaces it, so onDestroy disposes only the latest request.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_notes;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.mine_bill_notes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billNotesSv = findViewById(R.id.bill_notes_sv);
        billNotesRv = findViewById(R.id.bill_notes_rv);
        noData = findViewById(R.id.no_data);
        noDataIv = findViewById(R.id.no_data_iv);
        noDataTv = findViewById(R.id.no_data_tv);
        billNotesRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BillAdapter();
        billNotesRv.setAdapter(adapter);
        billNotesSv.setHeader(new MeituanHeader2(this, RefreshFrames.pullFrames, RefreshFrames.loadFrames));
        billNotesSv.setFooter(new LoadMoreFooter(this));
        billNotesSv.setListener(this);
        // loadType is still DEFAULT here, so this first load replaces the list and its callback
        // touches no animation.
        loadBills();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadType = LOAD_TYPE_REFRESH;
        loadBills();
    }

    @Override
    public void onLoadmore() {
        loadType = LOAD_TYPE_LOADMORE;
        ++page;
        loadBills();
    }

    private void showContent(boolean hasData) {
        if (hasData) {
            billNotesSv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            billNotesSv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noDataIv.setImageResource(R.drawable.icon_bill_no_data);
            noDataTv.setText("暂无开票记录");
        }
    }

    private void loadBills() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<BillNotesModel> callback = new LoadingCallback<BillNotesModel>(this, false, loadType == LOAD_TYPE_DEFAULT) {
            @Override
            public void handleData(BillNotesModel model) {
                // Only gesture loads started an animation that needs stopping.
                if (loadType != LOAD_TYPE_DEFAULT) {
                    billNotesSv.onFinishFreshAndLoad();
                }
                // A null model, data or item list counts as empty.
                List<BillNotesModel.DataBean.ItemsBean> items = model == null || model.getData() == null ? null : model.getData().getItems();
                if (items == null || items.isEmpty()) {
                    // An empty further page keeps the list; only the first page switches to the
                    // empty view.
                    if (loadType == LOAD_TYPE_LOADMORE) {
                        // page stays raised, but with the footer off no further load-more runs
                        // until a refresh, which resets page to 1, brings a full page and turns it
                        // back on.
                        billNotesSv.setEnableFooter(false);
                    } else {
                        bills.clear();
                        adapter.notifyDataSetChanged();
                        showContent(false);
                    }
                    return;
                }
                // Refresh and the first load replace the list; load-more appends.
                if (loadType != LOAD_TYPE_LOADMORE) {
                    bills.clear();
                }
                // E.g. after a full first page of 10, page 2 bringing 7 items gives 17 rows, and 7
                // below PAGE_SIZE turns the footer off.
                bills.addAll(items);
                adapter.notifyDataSetChanged();
                // A short page is the last one.
                billNotesSv.setEnableFooter(items.size() >= PAGE_SIZE);
                showContent(true);
            }

            @Override
            public void handleFailure(String message) {
                // The list and views stay as they were; only the animation and the page step are
                // undone.
                finishLoad();
                ToastUtil.showText(message);
            }

            @Override
            public void handleError(String message, int code) {
                finishLoad();
                ToastUtil.showText(message);
            }
        };
        // Page and size go as strings; the returned Disposable is kept for onDestroy.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getInvoiceList(String.valueOf(page), String.valueOf(PAGE_SIZE)), callback, false);
    }

    /**
     * Stops the pull animation and steps the page back, so a failed load-more asks for the same page
     * next time.
     */
    private void finishLoad() {
        if (loadType != LOAD_TYPE_DEFAULT) {
            billNotesSv.onFinishFreshAndLoad();
        }
        // E.g. load-more moved page from 1 to 2; a failure sets it back to 1, and the guard keeps
        // it from dropping below 1.
        if (loadType == LOAD_TYPE_LOADMORE && page > 1) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a request still in flight so its callback does not reach views of a destroyed
        // screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private class BillAdapter extends RecyclerView.Adapter<BillHolder> {

        @NonNull
        @Override
        public BillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_notes, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BillHolder holder, int position) {
            // Final so the click listener below can hand this exact invoice to the details screen.
            final BillNotesModel.DataBean.ItemsBean item = bills.get(position);
            holder.title.setText(item.getInvoiceTittle());
            holder.time.setText(item.getCreateTime());
            holder.money.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(item.getInvoiceMoney())));
            // "0" is still being issued, as on the details screen.
            boolean issuing = "0".equals(item.getInvoiceState());
            // Any other value, null included, shows as issued in grey.
            holder.state.setText(issuing ? "开票中" : "已开票");
            holder.state.setTextColor(ContextCompat.getColor(BillNotesActivity.this, issuing ? R.color.color_fb8019 : R.color.black_999999));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BillNotesActivity.this, BillDetailsActivity.class);
                    intent.putExtra("extra_data", item);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }
    }

    /**
     * Looks up the four row views once per holder, so binding only sets text and color.
     */
    private static class BillHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView money;
        final TextView state;

        BillHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_billnotes_tv_title);
            time = itemView.findViewById(R.id.item_billnotes_tv_time);
            money = itemView.findViewById(R.id.item_billnotes_tv_money);
            state = itemView.findViewById(R.id.item_billnotes_tv_state);
        }
    }
}
