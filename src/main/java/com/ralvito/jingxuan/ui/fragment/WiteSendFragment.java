/*
 * Inflates the send-list layout, binds its RecyclerView field, and releases that binding when the
 * view is destroyed.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;

public class WiteSendFragment extends BaseFragment {

    @BindView(R.id.fragment_wite_send_rv)
    RecyclerView fragmentWiteSendRv;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_wite_send, null);

        // The binding holds until onDestroyView calls unbind.
        unbinder = ButterKnife.bind(this, view);

        new CommonAdapter<String>(getActivity(), R.layout.wite_send_adapter) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

            }
        };

        return view;
    }

    /**
     * Unbinding after super nulls the bound RecyclerView field so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
