/*
 * Shows a bottom-anchored, full-width list of Parcelable choices that the user ticks and unticks.
 * The arguments are read once in onCreate into items. Each row tap runs toggle, which edits
 * selected, and then redraws every row so its tick icon follows selected. The choice lives only in
 * memory and the dialog never closes on confirm by itself, so the caller sets a confirm listener
 * before showing it and reads getSelectedList inside that listener.
 */
package com.ralvito.jingxuan.view.Dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.OrderCancelReasonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with a confirm button. The arguments are the
 * choices ("select_data", a Parcelable ArrayList) and whether several may be chosen
 * ("is_select_more"; when false, choosing one clears the others). Confirm only calls the confirm
 * listener, which reads the choice with getSelectedList and closes the dialog itself.
 */
public class BottomSelectDialog<T extends Parcelable> extends DialogFragment {

    public static final String KEY_SELECT_DATA = "select_data";
    public static final String KEY_SELECT_MORE = "is_select_more";

    /**
     * Choices in row order, copied from the arguments; row positions index straight into this
     * list.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Currently ticked items; membership uses equals, so two equal items tick and untick together.
     */
    private final List<T> selected = new ArrayList<>();
    private boolean selectMore;
    private View.OnClickListener onConfirmClickListener;

    /**
     * The bundle should hold KEY_SELECT_DATA and may hold KEY_SELECT_MORE; without them the list
     * is empty and single choice applies.
     */
    public static <T extends Parcelable> BottomSelectDialog<T> newInstance(Bundle bundle) {
        BottomSelectDialog<T> dialog = new BottomSelectDialog<>();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectMore = args.getBoolean(KEY_SELECT_MORE, false);
            // A missing list leaves items empty, and the dialog then shows no rows.
            ArrayList<T> data = args.getParcelableArrayList(KEY_SELECT_DATA);
            if (data != null) {
                items.addAll(data);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_select, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_select_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SelectAdapter());
        view.findViewById(R.id.bottom_select_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.bottom_select_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up here, once the dialog is shown, and a transparent background lets
        // the layout's own shape show.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity with full width makes the sheet span the screen along its lower edge.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    /**
     * The label shown for a choice: the name of a reason, otherwise the item's own text.
     */
    protected String getItemText(T item) {
        // A cancel reason shows its name, and a null name shows as empty; any other type falls
        // back to its toString, or "null" for a null item.
        if (item instanceof OrderCancelReasonModel.DataBean) {
            String name = ((OrderCancelReasonModel.DataBean) item).getName();
            return name == null ? "" : name;
        }
        return String.valueOf(item);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * Same as setOnConfirmClickListener; a later call replaces the earlier listener.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    /**
     * The chosen items, in the order they were chosen.
     */
    public List<T> getSelectedList() {
        // Returns a copy, so a caller that changes the list does not change the ticks.
        return new ArrayList<>(selected);
    }

    public List<T> getSelectedData() {
        return getSelectedList();
    }

    public void dismissDialog() {
        // When the fragment is not attached there is nothing to close; dismissAllowingStateLoss
        // also closes after the host has saved its state without throwing.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * close and closeDialog both just call dismissDialog.
     */
    public void close() {
        dismissDialog();
    }

    public void closeDialog() {
        dismissDialog();
    }

    private void toggle(T item) {
        // A second tap on a ticked item unticks it, even in single choice, so the result can be
        // empty. In single choice with A ticked, tapping B clears A and leaves [B].
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            if (!selectMore) {
                selected.clear();
            }
            selected.add(item);
        }
    }

    private class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView nameView;
            final ImageView checkView;

            Holder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_bottom_select_tv);
                checkView = itemView.findViewById(R.id.item_bottom_select_iv);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_select, parent, false);
            final Holder holder = new Holder(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION while the list is being changed; the tap is
                    // then ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    toggle(items.get(position));
                    // Every row is rebound because single choice can untick a row other than the
                    // one tapped.
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            T item = items.get(position);
            holder.nameView.setText(getItemText(item));
            holder.checkView.setImageResource(selected.contains(item)
                    ? R.drawable.coupon_select2 : R.drawable.coupon_un_selected);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
