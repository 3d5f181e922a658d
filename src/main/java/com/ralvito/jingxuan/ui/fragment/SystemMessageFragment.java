package com.ralvito.jingxuan.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.PushMessageListBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.MeituanHeader2;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.RefreshFrames;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.LoadMoreFooter;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Paged list of system push messages with pull-to-refresh and load-more. Each response reports the
 * total count to the host activity.
 */
public class SystemMessageFragment extends BaseFragment {
    private SpringView springView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private List<PushMessageListBean.DataBean.ItemsBean> items;
    /**
     * The page is 1-based and resets to 1 on refresh; load-more increments it.
     */
    private int page = 1;
    private Disposable disposable;
    private MessageCountListener listener;
    private CommonAdapter<PushMessageListBean.DataBean.ItemsBean> adapter;


    public interface MessageCountListener {
        void onCountChanged(String count);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_system_message, null);
        springView = view.findViewById(R.id.system_message_sv);
        recyclerView = view.findViewById(R.id.system_message_rv);
        emptyView = view.findViewById(R.id.system_message_tv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //下拉刷新自定义样式
        MeituanHeader2 header2 = new MeituanHeader2(getActivity(), RefreshFrames.pullFrames, RefreshFrames.loadFrames);
        springView.setHeader(header2);
        springView.setFooter(new LoadMoreFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {  //下拉刷新
                page = 1;
                loadMessages(page, 10, false);
            }

            @Override
            public void onLoadmore() {   //上拉加载更多
                // A page shorter than 10 is taken as the last page. items holds only the most
                // recent page, so this check looks at what the last request returned.
                if (items == null || items.size() < 10) {
                    springView.onFinishFreshAndLoad();
                } else {
                    ++page;
                    loadMessages(page, 10, false);
                }
            }
        });
        adapter = new CommonAdapter<PushMessageListBean.DataBean.ItemsBean>(getActivity(), R.layout.system_message_one_adapter) {
            @Override
            protected void convert(ViewHolder holder, PushMessageListBean.DataBean.ItemsBean itemsBean, int position) {
                TextView tvTitle = holder.getView(R.id.system_message_one_title);
                TextView tvContent = holder.getView(R.id.system_message_one_content);
                TextView tvDate = holder.getView(R.id.system_message_one_date);
                ImageView tvStatus = holder.getView(R.id.system_message_one_iv);
                RelativeLayout rootView = holder.getView(R.id.rootView);
                View view1 = holder.getView(R.id.system_message_one_view);
                tvTitle.setText(itemsBean.getPropelTitle());
                tvContent.setText(itemsBean.getPropelRemarks());
                tvDate.setText(itemsBean.getCreateTime());
                // Only the first row shows the spacer view.
                if (position == 0) {
                    view1.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.GONE);
                }
                // propelRead equal to 1 means read, so the unread marker is hidden; any other
                // value shows it.
                if (1 == itemsBean.getPropelRead()) {
                    tvStatus.setVisibility(View.INVISIBLE);
                } else {
                    tvStatus.setVisibility(View.VISIBLE);
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the message's propelUrl through the router; the read flag is not
                        // changed here.
                        me.drakeet.floo.Floo.navigation(getActivity(), itemsBean.getPropelUrl()).start();
                    }
                });
            }
        };
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // This reloads page 1 on every resume, but it does not reset the page field. If page is
        // above 1, handleData takes the append branch and adds page 1 after the rows already
        // shown.
        loadMessages(1, 10, true);
    }

    private void loadMessages(int page, int pageSize, boolean loading) {
        HttpHelper helper = HttpHelper.Companion.getInstance();

        LoadingCallback<PushMessageListBean> callback = new LoadingCallback<PushMessageListBean>(getActivity(), false, loading) {

            @Override
            public void handleData(PushMessageListBean model) {
                if (model.getData() != null && model.getData().getItems() != null) {
                    items = model.getData().getItems();
                    // The branch depends on the field page, not on the page argument of the
                    // request that answered.
                    if (1 == SystemMessageFragment.this.page) {
                        // On an empty first page the method returns before onFinishFreshAndLoad
                        // and before the count callback, so the refresh indicator is not finished
                        // on this path.
                        if (items.size() == 0) {
                            springView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            emptyView.setVisibility(View.GONE);
                            springView.setVisibility(View.VISIBLE);
                            adapter.setData(items);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        adapter.addData(items);
                        adapter.notifyDataSetChanged();
                    }
                    springView.onFinishFreshAndLoad();
                    // A total count of 0 is never passed on, so the listener keeps the last
                    // non-zero value.
                    if (model.getData().getTotalCount() != 0) {
                        listener.onCountChanged("" + model.getData().getTotalCount());
                    }
                } else {
                    if (springView != null) {
                        springView.onFinishFreshAndLoad();
                    }
                }

            }

            @Override
            public void handleError(String msg, int code) {
                // A failed load-more steps the page back, so the next attempt asks for the same page.
                if (page > 1 && page == SystemMessageFragment.this.page) {
                    SystemMessageFragment.this.page--;
                }
                ToastUtil.showText(msg);
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
            }

            @Override
            public void handleFailure(String msg) {
                if (page > 1 && page == SystemMessageFragment.this.page) {
                    SystemMessageFragment.this.page--;
                }
                ToastUtil.showText(msg);
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
            }
        };

        // The page and page size are sent as strings. Only the latest request's Disposable is
        // kept, so an earlier request still in flight is not cancelled in onDestroy.
        disposable = helper.requestOptional(helper.getApiService().queryPushMessages(PrefUtils.getUserId(getActivity()), page + "", pageSize + ""), callback, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement MessageCountListener; any other host fails at
            // attach time with a ClassCastException.
            listener = (MessageCountListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementon VersionUpdateDialogFragment_Listener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
