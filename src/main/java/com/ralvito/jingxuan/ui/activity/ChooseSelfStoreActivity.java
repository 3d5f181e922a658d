/*
 * Shows a list of pickup addresses taken from a TestBean built with 10, inside a spring container
 * with refresh and load-more gestures. Tapping a row returns that row's string under "address"
 * with result code 1 and closes the screen. Neither gesture loads data; each one only ends its
 * animation after two seconds. convert binds nothing, so rows show only the row layout's own
 * content.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.MeituanFooter;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.TestBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.MultiItemTypeAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

/**
 * description ：选择自提点地址
 */
public class ChooseSelfStoreActivity extends ToolBarsBaseActivity {


    @BindView(R.id.choose_self_store_rv)
    RecyclerView chooseSelfStoreRv;
    @BindView(R.id.choose_self_store_sv)
    SpringView chooseSelfStoreSv;

    public ChooseSelfStoreActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_self_store;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.choose_self_store_addr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chooseSelfStoreRv.setLayoutManager(layoutManager);
        // Declared final so the click listener can read arrayList; test is called before the list
        // is given to the adapter.
        final TestBean testBean=new TestBean(10);
        testBean.test();
        CommonAdapter<String> adapter=new CommonAdapter<String>(this, R.layout.choose_self_store_addr_adapter) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        // The adapter shares the bean's list, so a tapped position indexes the same list the
        // result extra is read from.
        adapter.setData(testBean.arrayList);
        chooseSelfStoreRv.setAdapter(adapter);
        chooseSelfStoreSv.setHeader(new MeituanHeader(this));
        chooseSelfStoreSv.setFooter(new MeituanFooter(this));
        chooseSelfStoreSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Ends the header animation 2000 ms after the pull; the Handler is bound to the
                // looper of the thread that runs this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseSelfStoreSv.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // Same delayed finish for the footer; the list grows by nothing on load-more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseSelfStoreSv.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
        adapter.setItemClickListener(new MultiItemTypeAdapter.MultiItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //返回到name地址
                Intent intent=new Intent();
                // Returns the string at the tapped position, and result code 1 lets the caller
                // tell a pick apart from a back press.
                intent.putExtra("address",testBean.arrayList.get(position));
               setResult(1,intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

}
