/*
 * Shows subsidiary entries in a full-width dialog pinned to the bottom of the screen, as a
 * vertical list. onCreateView does all the work in order: inflate, reshape the window, bind the
 * RecyclerView, read the "subsidiary" argument, attach a CommonAdapter whose rows show a name and
 * a prefixed count, and set the window animation. onDestroyView releases the binding made in
 * onCreateView.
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
import com.ralvito.jingxuan.model.SubsidiaryListBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

import java.util.ArrayList;

public class SubsidiaryListDialogFragment extends DialogFragment {


    @BindView(R.id.subsidiary_list_dialog_fragment_rv)
    RecyclerView subsidiaryListDialogFragmentRv;
    /**
     * Raw list; it stays null when the fragment has no arguments, and setData then receives null.
     */
    private ArrayList subsidiaries;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View inflate = inflater.inflate(R.layout.subsidiary_list_dialog_fragment, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Transparent, so the layout's own background replaces the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        unbinder = ButterKnife.bind(this, inflate);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Elements are cast to SubsidiaryListBean only when rows bind, so a wrong element type
            // fails then and not here.
            subsidiaries = (ArrayList) bundle.getSerializable("subsidiary");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        subsidiaryListDialogFragmentRv.setLayoutManager(linearLayoutManager);
        CommonAdapter<SubsidiaryListBean> subsidiaryListBeanCommonAdapter = new CommonAdapter<SubsidiaryListBean>(getActivity(),
                R.layout.subsidiary_list_adapter) {
            @Override
            protected void convert(ViewHolder holder, SubsidiaryListBean subsidiaryListBean, int position) {
                TextView subsidiary_name = holder.getView(R.id.subsidiary_list_name);
                TextView subsidiary_num = holder.getView(R.id.subsidiary_list_num);
                subsidiary_name.setText(subsidiaryListBean.getName());
                // The qualified this reaches the fragment's getString from inside the anonymous
                // adapter. The count text is that resource string followed directly by
                // getValues(), with no separator.
                subsidiary_num.setText(SubsidiaryListDialogFragment.this.getString(R.string.number) + subsidiaryListBean.getValues());

            }
        };
        subsidiaryListBeanCommonAdapter.setData(subsidiaries);
        subsidiaryListDialogFragmentRv.setAdapter(subsidiaryListBeanCommonAdapter);
        // Set before the dialog is shown in onStart, so the open and close animation uses this
        // style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
