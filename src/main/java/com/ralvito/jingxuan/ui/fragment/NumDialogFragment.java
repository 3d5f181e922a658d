/*
 * Shows a full-width dialog pinned to the bottom of the screen, listing attribute name and value
 * pairs passed in its arguments. onCreateView styles the dialog window, binds the RecyclerView,
 * reads the list from the parameter argument and fills an adapter with one row per attribute.
 * onDestroyView releases the binding.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

import java.util.ArrayList;

public class NumDialogFragment extends DialogFragment {
    /**
     * A raw list read from the parameter argument. Its elements must be
     * HpGoodsInfoSpuBean.AttributesBean, since the adapter's convert receives them as that type.
     */
    private ArrayList attributes;
    Unbinder unbinder;
    @BindView(R.id.num_dialog_rv)
    RecyclerView numDialogRv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view serves only as the parent for resolving layout params, and
        // attachToRoot false leaves attaching the view to the dialog.
        View view = inflater.inflate(R.layout.num_dialog_fragment, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width pins the dialog to the bottom edge across the
        // full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // 1、绑定
        unbinder = ButterKnife.bind(this, view);
        // 2、接收传值
        Bundle args = getArguments();
        if (args != null) {
            attributes = (ArrayList) args.getSerializable("parameter");
        }
        // 3、适配器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        numDialogRv.setLayoutManager(layoutManager);
        //设置适配器
        CommonAdapter<HpGoodsInfoSpuBean.AttributesBean> adapter = new CommonAdapter<HpGoodsInfoSpuBean.AttributesBean>(getActivity(), R.layout.num_dialog_fragment_adapter) {
            @Override
            protected void convert(ViewHolder holder, HpGoodsInfoSpuBean.AttributesBean item, int position) {
                //设置条目布局
                TextView attrsGrop = holder.getView(R.id.attrs_type);
                TextView attrsChildren = holder.getView(R.id.attrs_name);
                // The left text shows the attribute's name and the right text its value.
                attrsGrop.setText(item.getName());
                attrsChildren.setText(item.getValue());
            }
        };
        adapter.setData(attributes);
        numDialogRv.setAdapter(adapter);

        //动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the RecyclerView binding with the view; a second unbind would throw.
        unbinder.unbind();
    }
}
