/*
 * Shows a bottom dialog that walks the user through a three-step pick of province, then city, then
 * area, from a region tree passed in the arguments under "city". One RecyclerView and one adapter
 * serve all three steps. currentLevel decides which name list the adapter shows and what an item
 * click does. Each click refills the next list from cityData, advances the level and moves the
 * underline view under the matching header label, and the header labels can be tapped to go back
 * to an earlier step. Picking an area looks up a region id, reports the joined names and the id to
 * the listener, and dismisses the dialog.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.FindAllCityBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.MultiItemTypeAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.RegionIdLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers supply the region tree through arguments and a callback through setListener; without a
 * listener, finishing the pick only dismisses the dialog.
 */
public class NewAddAddressDialogFragment extends DialogFragment {
    private OnAddressSelectedListener listener;
    @BindView(R.id.new_add_dialog_province)
    TextView newAddDialogProvince;
    @BindView(R.id.new_add_dialog_province_view)
    View newAddDialogProvinceView;
    @BindView(R.id.new_add_dialog_city)
    TextView newAddDialogCity;
    @BindView(R.id.new_add_dialog_city_view)
    View newAddDialogCityView;
    @BindView(R.id.new_add_dialog_city_ll)
    LinearLayout newAddDialogCityLl;
    @BindView(R.id.new_add_dialog_area)
    TextView newAddDialogArea;
    @BindView(R.id.new_add_dialog_area_view)
    View newAddDialogAreaView;
    @BindView(R.id.new_add_dialog_area_ll)
    LinearLayout newAddDialogAreaLl;
    @BindView(R.id.new_add_dialog_rv)
    RecyclerView newAddDialogRv;
    /**
     * A single adapter is reused for all three levels; its rows are swapped with setData instead
     * of building a new adapter per level.
     */
    private CommonAdapter<String> adapter;
    /**
     * cityNames and areaNames stay the same list objects for the dialog's life and are cleared and
     * refilled in place on each pick.
     */
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> areaNames;
    /**
     * Each DataBean is a province whose getRegionInfoList holds its cities, and each city's own
     * getRegionInfoList holds its areas; levels are matched by name, not by index.
     */
    private List<FindAllCityBean.DataBean> cityData;
    private int currentLevel = 0; // 0: 省级, 1: 市级, 2: 区级
    /**
     * selectedProvince finds the province when the area list is built; selectedCity is reset to
     * empty whenever a new province is chosen.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Relies on the dialog already existing, since DialogFragment builds it before asking for
        // the view; attachToRoot is false because the returned view is added by the framework.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.new_add_address_dialog_fragment,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示在底部
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Binding must come before initView, which uses newAddDialogRv; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        window = getDialog().getWindow();
        // Sets the enter and exit animation style on the window's live attributes.
        window.getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        return view;
    }
    private void initView() {
        // Precondition: the arguments must carry an ArrayList of DataBean under "city", because
        // the loop below reads cityData.size() without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cityData = (ArrayList<FindAllCityBean.DataBean>) bundle.getSerializable("city");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newAddDialogRv.setLayoutManager(layoutManager);

        // The lists are created once here and later refilled, so the adapter can keep pointing at
        // the same object.
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        areaNames = new ArrayList<>();

        // Province names keep cityData's order, so a row position at level 0 equals that
        // province's index in cityData.
        for (int i = 0; i < cityData.size(); i++) {
            provinceNames.add(cityData.get(i).getName());
        }

        // Each row binds only its text to the name string at that position.
        adapter = new CommonAdapter<String>(getActivity(), R.layout.new_add_address_adapter){
            @Override
            protected void convert(ViewHolder holder, String str, int position) {
                TextView textView = holder.getView(R.id.new_add_address_adapter_tv);
                ImageView imageView = holder.getView(R.id.new_add_address_adapter_img);
                textView.setText(str);
            }
        };
        adapter.setData(provinceNames);
        newAddDialogRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Holds the id resolved for the last area pick; it lives on the listener object, not
            // on the fragment.
            private String regionId;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: at level 0, tapping row 2 sets the province label and selectedProvince
                // to provinceNames[2], resets the city label to the please-choose text, fills
                // cityNames with that province's cities and moves to level 1.
                if (currentLevel == 0) {
                    // Negative positions are ignored so that an invalid adapter position never
                    // indexes the lists.
                    if (position < 0) {
                        return;
                    }
                    newAddDialogProvince.setText(provinceNames.get(position));
                    selectedProvince = provinceNames.get(position);
                    newAddDialogCity.setText(getString(R.string.please_choose));
                    selectedCity = "";
                    newAddDialogProvince.setTextColor(getResources().getColor(R.color.black_333333));

                    // Matches the province by name; cityNames is cleared only when a match is
                    // found, then filled with that province's city names in order.
                    for (int i = 0; i < cityData.size(); i++) {
                        if (cityData.get(i).getName().equals(provinceNames.get(position))) {
                            if (cityNames != null && cityNames.size() != 0) {
                                cityNames.clear();
                            }
                            for (int k = 0; k < cityData.get(i).getRegionInfoList().size(); k++) {
                                cityNames.add(cityData.get(i).getRegionInfoList().get(k).getName());
                            }
                        }
                    }
                    // setData followed by notifyDataSetChanged redraws the rows with the refilled
                    // contents.
                    adapter.setData(cityNames);
                    adapter.notifyDataSetChanged();
                    currentLevel = 1;
                    // Reveals the city header and moves the underline from the province label to
                    // the city label.
                    newAddDialogCityLl.setVisibility(View.VISIBLE);
                    newAddDialogCityView.setVisibility(View.VISIBLE);
                    newAddDialogProvinceView.setVisibility(View.INVISIBLE);
                } else if (1 == currentLevel) {
                    if (position < 0) {
                        return;
                    }
                    newAddDialogCity.setText(cityNames.get(position));
                    selectedCity = cityNames.get(position);
                    newAddDialogCity.setTextColor(getResources().getColor(R.color.black_333333));

                    // Finds the province by selectedProvince, then the city by the clicked name,
                    // and refills areaNames with that city's areas.
                    for (int i = 0; i < cityData.size(); i++) {
                        if (!cityData.get(i).getName().equals(selectedProvince)) {
                            continue;
                        }
                        for (int k = 0; k < cityData.get(i).getRegionInfoList().size(); k++) {
                            // Searches cities of the chosen province by name.
                            if (cityNames.get(position).equals(cityData.get(i).getRegionInfoList().get(k).getName())) {
                                if (areaNames != null && areaNames.size() != 0) {
                                    areaNames.clear();
                                }
                                for (int j = 0; j < cityData.get(i).getRegionInfoList().get(k).getRegionInfoList().size(); j++) {
                                    areaNames.add(cityData.get(i).getRegionInfoList().get(k).getRegionInfoList().get(j).getName());
                                }
                            }
                        }
                    }
                    adapter.setData(areaNames);
                    adapter.notifyDataSetChanged();
                    currentLevel = 2;
                    newAddDialogAreaLl.setVisibility(View.VISIBLE);
                    newAddDialogAreaView.setVisibility(View.VISIBLE);
                    newAddDialogCityView.setVisibility(View.INVISIBLE);
                } else if (2 == currentLevel) {
                    if (position < 0) {
                        return;
                    }
                    newAddDialogArea.setText(areaNames.get(position));
                    // Resolves the region id from the tree using the three chosen names, together
                    // with the host activity.
                    regionId = RegionIdLookup.findRegionId(cityData, selectedProvince, selectedCity, areaNames.get(position), NewAddAddressDialogFragment.this.getActivity());
                    newAddDialogArea.setTextColor(getResources().getColor(R.color.black_333333));
                    if (listener != null) {
                        // The address is the three label texts joined with no separator; for
                        // example, "A", "B" and "C" give "ABC".
                        listener.onAddressSelected(
                                newAddDialogProvince.getText().toString() +
                                        newAddDialogCity.getText().toString() +
                                        newAddDialogArea.getText().toString(), regionId);
                    }
                    // The dialog closes whether or not a listener was set.
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Receives the joined display address and the id found by RegionIdLookup.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String address, String regionId);
    }

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Assigned in onCreateView and released in onDestroyView, where it nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Going back to provinces calls setAdapter again, which rebinds every row, and resets the
     * level to 0; the city and area labels keep their text.
     */
    @OnClick(R.id.new_add_dialog_province)
    public void setNewAddDialogProvince() {
        adapter.setData(provinceNames);
        newAddDialogRv.setAdapter(adapter);
        newAddDialogProvinceView.setVisibility(View.VISIBLE);
        newAddDialogCityView.setVisibility(View.INVISIBLE);
        newAddDialogAreaView.setVisibility(View.INVISIBLE);
        currentLevel = 0;
    }

    @OnClick(R.id.new_add_dialog_city)
    public void setNewAddDialogCity() {
        // The tap is ignored until a province has been chosen, which is detected by the label
        // still showing the please-choose text.
        if (getString(R.string.please_choose).equals(newAddDialogProvince.getText().toString())) {
            return;
        }
        // Rebuilds cityNames from the province label's text, which equals selectedProvince after a
        // level-0 pick.
        for (int i = 0; i < cityData.size(); i++) {
            if (cityData.get(i).getName().equals(newAddDialogProvince.getText().toString())) {
                if (cityNames != null && cityNames.size() != 0) {
                    cityNames.clear();
                }
                for (int k = 0; k < cityData.get(i).getRegionInfoList().size(); k++) {
                    cityNames.add(cityData.get(i).getRegionInfoList().get(k).getName());
                }
            }
        }
        adapter.setData(cityNames);
        adapter.notifyDataSetChanged();
        newAddDialogCityView.setVisibility(View.VISIBLE);
        newAddDialogProvinceView.setVisibility(View.INVISIBLE);
        newAddDialogAreaView.setVisibility(View.INVISIBLE);
        currentLevel = 1;
    }

    @OnClick(R.id.new_add_dialog_area)
    public void setNewAddDialogArea() {
        // The tap is ignored until a city has been chosen; the area list is then rebuilt from
        // selectedProvince and the city label's text.
        if (getString(R.string.please_choose).equals(newAddDialogCity.getText().toString())) {
            return;
        }
        for (int i = 0; i < cityData.size(); i++) {
            if (!cityData.get(i).getName().equals(selectedProvince)) {
                continue;
            }
            for (int k = 0; k < cityData.get(i).getRegionInfoList().size(); k++) {
                if (newAddDialogCity.getText().toString().equals(cityData.get(i).getRegionInfoList().get(k).getName())) {
                    if (areaNames != null && areaNames.size() != 0) {
                        areaNames.clear();
                    }
                    for (int j = 0; j < cityData.get(i).getRegionInfoList().get(k).getRegionInfoList().size(); j++) {
                        areaNames.add(cityData.get(i).getRegionInfoList().get(k).getRegionInfoList().get(j).getName());
                    }
                }
            }
        }
        adapter.setData(areaNames);
        adapter.notifyDataSetChanged();
        newAddDialogAreaView.setVisibility(View.VISIBLE);
        newAddDialogCityView.setVisibility(View.INVISIBLE);
        newAddDialogProvinceView.setVisibility(View.INVISIBLE);
        currentLevel = 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the bound fields are nulled once the view is torn down; no bound
        // view may be used after this.
        unbinder.unbind();
    }
}
