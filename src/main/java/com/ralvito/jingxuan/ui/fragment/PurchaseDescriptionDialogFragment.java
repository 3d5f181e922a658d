/*
 * Shows a list of service entries in a full-width dialog pinned to the bottom of the screen.
 * onCreateView inflates the layout, reshapes the dialog window and binds the RecyclerView through
 * ButterKnife. setupRecyclerView then reads the "purchase" argument and gives it to a
 * CommonAdapter that fills each row with a name and an info text. The unbinder created in
 * onCreateView is released in onDestroyView, so those two calls must come in pairs.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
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

public class PurchaseDescriptionDialogFragment extends DialogFragment {


    @BindView(R.id.purchase_description_rv)
    RecyclerView purchaseDescriptionRv;
    Unbinder unbinder;
    /**
     * Starts empty, so the adapter still gets a list when no arguments are set; the argument list
     * replaces it as a whole.
     */
    private ArrayList<HpGoodsInfoSpuBean.ServiceBean> purchases = new ArrayList<>();
    private WindowManager.LayoutParams layoutParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view is passed only to supply layout parameters; attachToRoot is false, so
        // attaching is left to the dialog.
        View inflate = inflater.inflate(R.layout.purchase_description_dialog_fragment, (ViewGroup)
                window.findViewById(android.R.id.content), false);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        unbinder = ButterKnife.bind(this, inflate);
        setupRecyclerView();
        // Set before the dialog is shown in onStart, so the bottom animation takes effect.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        return inflate;
    }

    private void setupRecyclerView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument must be a Serializable ArrayList of ServiceBean, or this cast fails at
            // runtime.
            purchases = (ArrayList<HpGoodsInfoSpuBean.ServiceBean>) bundle.getSerializable("purchase");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        purchaseDescriptionRv.setLayoutManager(linearLayoutManager);
        CommonAdapter<HpGoodsInfoSpuBean.ServiceBean> commonAdapter = new
                CommonAdapter<HpGoodsInfoSpuBean.ServiceBean>(getActivity(),
                R.layout.purchase_escription_adapter) {
                    @Override
                    protected void convert(ViewHolder holder, HpGoodsInfoSpuBean.ServiceBean tagBeen, int position) {
                        View adapter_view = holder.getView(R.id.purchase_description_adapter_view);
                        TextView purchase_name = holder.getView(R.id.purchase_description_name);
                        TextView values = holder.getView(R.id.purchase_description_values);
                        // cap the list height when there are many entries
                        if (purchases.size() > 5) {
                            ViewGroup.LayoutParams layoutParams = purchaseDescriptionRv.getLayoutParams();
                            layoutParams.height = 1000;
                        }
                        if (position == purchases.size() - 1) {
                            adapter_view.setVisibility(View.VISIBLE);
                        }
                        purchase_name.setText(tagBeen.getServiceName());
                        values.setText(tagBeen.getServiceInfo());

                    }
                };
        commonAdapter.setData(purchases);
        purchaseDescriptionRv.setAdapter(commonAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView; unbinder is only set in onCreateView, so that must have
        // run first.
        unbinder.unbind();
    }
}
