/*
 * Renders one row of selectable option buttons per product attribute and keeps the chosen
 * combination in step with a SKU mapping list. convert builds or reuses each row's TextViews and
 * caches them in itemViews; once every row is bound, restoreSavedSelection replays a cached or
 * first sellable key through ItemClickListener. Each selection writes selectedValues, then
 * updateItemStates, updateAvailableItems and refreshSelectedItems run in that order to reset,
 * re-enable and highlight buttons. refreshSelectedItems rebuilds the name, info and position
 * buffers, and updateSkuInfo turns a full position key into price, name, picture, a cached key and
 * an EventBus post. Keys are comma-joined row:column pairs counted from 1, such as 1:2,2:1.
 */
package com.ralvito.jingxuan.ui.adapter.wrapper;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.c.AttrsSelectListener;
import com.ralvito.jingxuan.model.GoodsAttrsBean;
import com.ralvito.jingxuan.model.GoodsInfoModel;
import com.ralvito.jingxuan.model.SkuDataBean;
import com.ralvito.jingxuan.ui.adapter.AttrsBaseRecyclerAdapter;
import com.ralvito.jingxuan.ui.adapter.AttrsViewHolder;
import com.ralvito.jingxuan.utils.KeyboardUtil;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.EditTextView;
import com.ralvito.jingxuan.view.ParameterViewGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttrsRecyclerAdapter extends AttrsBaseRecyclerAdapter<GoodsAttrsBean.AttributesBean> {

    private List<GoodsAttrsBean.StockGoodsBean> stockGoodsList;//库存列表
    private List<GoodsAttrsBean.AttributesBean> attributesList;//商品规格
    private List<SkuDataBean.MappingBean> mappingList;
    private ImageView picView;
    private String unit;
    private TextView selectedNamesView, skuNameView, priceView;
    /**
     * Static, so it is shared by every instance; updateSkuInfo and the selection methods overwrite
     * its price, picture, name, SKU id and info text with the current choice.
     */
    public static GoodsInfoModel goodsInfo = new GoodsInfoModel();

    private Activity activity;

    /**
     * One array of buttons per attribute row, reused across binds as long as the row's item count
     * is unchanged.
     */
    private TextView[][] itemViews;
    /**
     * Text of the chosen item for each row, or an empty string when that row has no choice yet;
     * passed whole to the selection listener.
     */
    private String[] selectedValues;
    /**
     * Row index to chosen column index, with the column stored as a string.
     */
    private SimpleArrayMap<Integer, String> selectedIndexMap;//选中id-position

    /**
     * Tell ItemClickListener whether a click may change its row's choice (click) or only re-run
     * the refresh for an item already highlighted (restore).
     */
    private final int SELECT_FROM_CLICK = 0x100;//itemBtn点击选择
    private final int SELECT_FROM_RESTORE = 0x101;//itemBtn恢复处理选择

    /**
     * attrCount is the expected number of rows; boundCount counts convert calls, and
     * restoreSavedSelection acts only when the two are equal.
     */
    private int attrCount = 0, boundCount = 0;
    /**
     * userClicked equals CLICKED from a user click until selectItem has been called attrCount
     * times in that pass.
     */
    private int userClicked = 0, CLICKED = 1;
    private StringBuffer selectedNames, selectedInfo, selectedPositions;
    private int selectedRow, selectedColumn, selectCount = 0;//selectCount记录选中次数
    /**
     * Stays 0 until the first user click; while 0, refreshSelectedItems appends each highlighted
     * item instead of calling selectItem.
     */
    private int fromClick = 0;
    /**
     * Counts refreshSelectedItems calls since the last append or completed pass; reaching 2
     * triggers a replay of the highlighted items.
     */
    private int batchCount = 0;
    private EditText editText;
    private AttrsSelectListener selectionListener;


    public void setSelectionListener(AttrsSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public AttrsRecyclerAdapter(Activity mContext, List<GoodsAttrsBean.AttributesBean> datas
            , List<GoodsAttrsBean.StockGoodsBean> stockGoodsList
            , List<SkuDataBean.MappingBean> mappingList
            , int attrsCount
            , ImageView picView
            , TextView selectedNamesView
            , TextView priceView
            , TextView skuNameView, EditTextView editText, String unit) {
        super(mContext, datas);

        this.stockGoodsList = stockGoodsList;
        this.attributesList = datas;
        activity = mContext;
        this.mappingList = mappingList;
        this.skuNameView = skuNameView;
        this.picView = picView;
        this.selectedNamesView = selectedNamesView;
        this.priceView = priceView;
        this.editText = editText;
        attrCount = attrsCount;
        this.unit = unit;
        selectedIndexMap = new SimpleArrayMap<>();
        // Each row starts with a zero-length array, so the first bind of a row with items takes
        // the build path in convert.
        itemViews = new TextView[datas.size()][0];
        selectedValues = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            selectedValues[i] = "";
        }
    }

    @Override
    public void convert(AttrsViewHolder holder, final int position, GoodsAttrsBean.AttributesBean bean) {
        // Counts every bind, including rebinds of rows already shown.
        boundCount++;
        final TextView tvName = holder.getTextView(R.id.tv_ItemName);
        ParameterViewGroup baseView = (ParameterViewGroup) holder.getView(R.id.vg_skuItem);
        tvName.setText(bean.getTabName());
        List<String> attributesItemList = bean.getAttributesItem();

        int size = attributesItemList.size();
        baseView.removeAllViews();
        // Reuse path: cached buttons move into the freshly cleared container; a View may have only
        // one parent, so each is detached first or addView would throw.
        if (itemViews[position].length == size) {
            for (int j = 0; j < size; j++) {
                TextView skuItemView = itemViews[position][j];
                if (skuItemView.getParent() != null) {
                    ((ViewGroup) skuItemView.getParent()).removeView(skuItemView);
                }
                skuItemView.setText(attributesItemList.get(j));
                baseView.addView(skuItemView);
            }
            restoreSavedSelection();
            return;
        }
        // Build path: one gray-outlined button per attribute value, with margins and padding in
        // raw pixels.
        TextView[] skuItemsArray = new TextView[size];

        for (int j = 0; j < size; j++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 30, 0);

            TextView skuItemView = new TextView(context);
            skuItemView.setGravity(Gravity.CENTER);
            skuItemView.setTextSize(13);
            skuItemView.setPadding(44, 22, 44, 22);
            skuItemView.setLayoutParams(layoutParams);
            skuItemView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_gray_50dp));
            skuItemView.setText(attributesItemList.get(j));
            skuItemView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
            skuItemsArray[j] = skuItemView;
            baseView.addView(skuItemsArray[j]);
        }
        // Cached so later binds, the enable rules and the click handlers all work on the same
        // views.
        itemViews[position] = skuItemsArray;

        restoreSavedSelection();
    }

    /**
     * 更新本地视图可用状态
     */
    private void updateItemStates() {
        // With at most one row, every button is disabled and grayed; updateAvailableItems then
        // re-enables the ones a stock entry matches.
        if (itemViews.length <= 1) {
            for (int i = 0; i < itemViews.length; i++) {
                for (int j = 0; j < itemViews[i].length; j++) {
                    TextView textView = itemViews[i][j];
                    textView.setEnabled(false);
                    textView.setFocusable(false);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black_999999));
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_gray_50dp));
                }
            }
        } else {
            // With several rows, the first row is enabled and every later row starts disabled
            // until updateAvailableItems finds a stock entry for it.
            for (int i = 0; i < itemViews.length; i++) {
                for (int j = 0; j < itemViews[i].length; j++) {
                    TextView textView = itemViews[i][j];
                    if (i == 0) {
                        textView.setEnabled(true);
                        textView.setFocusable(true);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_gray_50dp));
                        textView.requestFocus();
                    } else {
                        textView.setEnabled(false);
                        textView.setFocusable(false);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.black_999999));
                        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_gray_50dp));
                    }
                }
            }
        }
    }

    /**
     * 判断其他的是否可选
     */
    private void updateAvailableItems() {
        // For each row i and stock entry, the entry's value in row i is enabled when every other
        // row is unchosen or chosen with the entry's value for that row. Example: rows color and
        // size with red chosen; entry red/M enables M, entry blue/L leaves L untouched. Each
        // entry's goodsInfo is indexed by row.
        for (int i = 0; i < itemViews.length; i++) {
            for (int k = 0; k < stockGoodsList.size(); k++) {
                List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfoBeans = stockGoodsList.get(k).getGoodsInfo();
                boolean canSelect = false;
                for (int p = 0; p < selectedValues.length; p++) {
                    // Set when another row holds a conflicting choice, which rules this entry out
                    // for row i.
                    if (i != p && !TextUtils.isEmpty(selectedValues[p]) && !selectedValues[p].equals(goodsInfoBeans.get(p).getTabValue())) {
                        canSelect = true;
                        break;
                    }
                }

                if (!canSelect) {
                    for (int j = 0; j < itemViews[i].length; j++) {
                        TextView itemTextView = itemViews[i][j];
                        String content = itemViews[i][j].getText().toString();
                        // Matched by button text, not by index.
                        if (goodsInfoBeans.get(i).getTabValue().equals(content)) {
                            itemTextView.setEnabled(true);
                            itemTextView.setFocusable(true);

                            if (selectedRow == i && selectedColumn == j) {
                                itemTextView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                                itemTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_gray_50dp));
                                itemTextView.requestFocus();
                            } else {
                                itemTextView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                                itemTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_gray_50dp));
                            }
                            // Only buttons matched here, or highlighted in refreshSelectedItems,
                            // get a click listener from this class.
                            itemTextView.setOnClickListener(new ItemClickListener(SELECT_FROM_CLICK, i, j));
                            itemTextView.setOnFocusChangeListener(new ItemFocusListener(i, j));
                        }
                    }
                }
            }
        }
    }

    private void refreshSelectedItems() {
        batchCount++;

        // Row to highlighted column, filled while scanning and read by the replay below.
        Map<Integer, Integer> map = new HashMap<>();

        // Rebuilt from scratch each refresh, so the texts list only the items appended or selected
        // in this pass.
        selectedNames = new StringBuffer();
        selectedInfo = new StringBuffer();
        selectedPositions = new StringBuffer();

        for (int i = 0; i < itemViews.length; i++) {
            for (int j = 0; j < itemViews[i].length; j++) {
                TextView textView = itemViews[i][j];
                String att = itemViews[i][j].getText().toString();

                //选中item按钮的背景保持
                for (int m = 0; m < selectedValues.length; m++) {
                    // Matches by text against the selection of row i only.
                    if (m == i && selectedValues[m].equals(att)) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_fb8019));
                        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_hollow_yellow_50dp));

                        map.put(i, j);
                        // In a user-driven pass each highlighted item goes through selectItem,
                        // which may resolve a full key and replay it.
                        if (userClicked == CLICKED) {
                            selectItem(i, j);
                        }
                        // Before any user click, items are only appended: labels and price update
                        // without key resolution.
                        if (fromClick == 0) {
                            appendSelection(i, j);
                            batchCount = 0;
                        }
                        // Clicking an already highlighted button re-runs the refresh but does not
                        // change its row's choice.
                        textView.setOnClickListener(new ItemClickListener(SELECT_FROM_RESTORE, i, j));
                    }
                }
            }
        }

        // Taken when this is the second refresh since batchCount was last reset and nothing in
        // this pass reset it; replays rows 0 up to the map size through selectItem.
        if (2 == batchCount) {
            for (int i = 0; i < map.size(); i++) {
                selectItem(i, map.get(i));
            }
        }
    }

    /**
     * 获取第一个可售规格的key
     */
    private String[] getSellSkuKeys() {
        // Scans mappings in order and takes the first one flagged as for sale.
        String section = "";
        for (int i = 0; i < mappingList.size(); i++) {
            SkuDataBean.MappingBean mappingBean = mappingList.get(i);
            if (mappingBean.isSell()) {
                section = mappingBean.getKey();
                break;
            }
        }
        // Null when no mapping is for sale or its key is empty; otherwise the key split into
        // pairs, e.g. 1:1,2:3 gives 1:1 and 2:3.
        return "".equals(section) ? null : section.split(",");
    }

    private void restoreSavedSelection() {
        // Runs once every row is bound. A saved key that is sellable is replayed as it is. A saved
        // key that is not sellable is replaced by the first sellable key. If there is no saved
        // key, the first sellable key is used. A saved key with no matching mapping is treated
        // like no saved key.
        if (boundCount == attrCount && attrCount != 0) {
            // A comma is appended because isCompleteKey drops the last character before comparing.
            if (!"".equals(PrefUtils.getString(activity, "goodAtrrTag", "")) && isCompleteKey(PrefUtils.getString(activity, "goodAtrrTag", "") + ",")) {
                for (int i = 0; i < mappingList.size(); i++) {
                    if (mappingList.get(i).getKey().equals(PrefUtils.getString(activity, "goodAtrrTag", ""))) {
                        if (mappingList.get(i).isSell()) {
                            String anchor = PrefUtils.getString(activity, "goodAtrrTag", "");
                            String[] position = anchor.split(",");
                            for (int j = 0; j < position.length; j++) {
                                String[] split = position[j].split(":");
                                // Pairs count from 1, so 2:3 selects itemViews row 1, column 2.
                                int row = Integer.parseInt(split[0]) - 1;
                                int column = Integer.parseInt(split[1]) - 1;

                                new ItemClickListener(SELECT_FROM_CLICK, row, column).selectWithCallback();
                            }
                        } else {
                            // Each pair of the first sellable key is replayed in order.
                            if (getSellSkuKeys() != null) {
                                for (int k = 0; k < getSellSkuKeys().length; k++) {
                                    String[] location = getSellSkuKeys()[k].split(":");
                                    int row = Integer.parseInt(location[0]) - 1;
                                    int column = Integer.parseInt(location[1]) - 1;

                                    new ItemClickListener(SELECT_FROM_CLICK, row, column).selectWithCallback();
                                }
                            }
                        }
                    }
                }
            } else {
                if (getSellSkuKeys() != null) {
                    for (int m = 0; m < getSellSkuKeys().length; m++) {
                        String[] location = getSellSkuKeys()[m].split(":");
                        int row = Integer.parseInt(location[0]) - 1;
                        int column = Integer.parseInt(location[1]) - 1;

                        new ItemClickListener(SELECT_FROM_CLICK, row, column).selectWithCallback();
                    }
                }
            }
        }
    }

    /**
     * 选中数据
     */
    private void selectItem(int j, int k) {
        // When selectCount reaches attrCount the click flag and batch counter are cleared, ending
        // the user-driven pass.
        selectCount++;
        if (selectCount == attrCount) {
            userClicked = 0;
            batchCount = 0;
        }
        // Names are joined with 、 and info with a space; the trailing separator is cut off before
        // display.
        selectedNames.append(attributesList.get(j).getAttributesItem().get(k) + "、");
        selectedInfo.append(attributesList.get(j).getAttributesItem().get(k) + " ");
        selectedNamesView.setText(selectedNames.substring(0, selectedNames.length() - 1));//规格名称

        // Row 0 column 1 then row 1 column 0 builds 1:2,2:1, which updateSkuInfo compares without
        // the last comma.
        selectedPositions.append((j + 1) + ":" + (k + 1) + ",");//索引
        updateSkuInfo(selectedPositions.substring(0, selectedPositions.length() - 1));//索引计算sku

        goodsInfo.setInfo(selectedInfo.toString().substring(0, selectedInfo.toString().length() - 1));

        String[] split = selectedPositions.toString().split(",");
        // Once there is one pair per row, an exact mapping key is kept, otherwise the first
        // mapping containing the first pair is used, and that key's pairs are replayed.
        if (attrCount == split.length) {//所有规格行都已选中
            boolean isCompleteKey = isCompleteKey(selectedPositions.toString());
            String matchingKey = findMatchingKey(selectedPositions.toString(), isCompleteKey);

            // An empty match yields no pairs, so nothing is replayed.
            String[] location = "".equals(matchingKey) ? new String[0] : matchingKey.split(",");
            for (int m = 0; m < location.length; m++) {
                String[] split1 = location[m].split(":");
                int row = Integer.parseInt(split1[0]) - 1;
                int column = Integer.parseInt(split1[1]) - 1;

                new ItemClickListener(SELECT_FROM_CLICK, row, column).selectConditionally();
            }
        }
    }

    /**
     * 追加数据
     */
    private void appendSelection(int j, int k) {
        // Same bookkeeping as selectItem, without the counters and without resolving a full key.
        selectedNames.append(attributesList.get(j).getAttributesItem().get(k) + "、");
        selectedInfo.append(attributesList.get(j).getAttributesItem().get(k) + " ");
        selectedNamesView.setText(selectedNames.substring(0, selectedNames.length() - 1));//规格名称

        selectedPositions.append((j + 1) + ":" + (k + 1) + ",");//索引
        updateSkuInfo(selectedPositions.substring(0, selectedPositions.length() - 1));//索引计算sku

        goodsInfo.setInfo(selectedInfo.toString().substring(0, selectedInfo.toString().length() - 1));
    }

    /**
     * 根据索引更新选中规格的价格、名称和图片
     */
    private void updateSkuInfo(String key) {
        // Only an exact key match updates the views; a partial key such as 1:2 with two rows
        // leaves the previous price and picture shown.
        for (int i = 0; i < mappingList.size(); i++) {
            if (mappingList.get(i).getKey().equals(key)) {//判断索引
                // This cached key is what restoreSavedSelection reads on a later full bind.
                PrefUtils.putString(activity, "goodAtrrTag", key);//缓存规格索引

                // Currency string, price, slash and unit, e.g. price 12 with unit box ends in
                // 12/box.
                String money = activity.getString(R.string.rmb) + mappingList.get(i).getPrice() + "/" + unit;
                priceView.setText(money);
                goodsInfo.setWrapPrice(money);

                skuNameView.setText(mappingList.get(i).getSysName());//规格名称
                ImageLoaders.load(mappingList.get(i).getPic(), picView, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.goods_list).build());

                goodsInfo.setPic(mappingList.get(i).getPic());
                goodsInfo.setInitMoney(mappingList.get(i).getPrice() + "");
                goodsInfo.setShowName(mappingList.get(i).getSysName());
                goodsInfo.setSkuId(mappingList.get(i).getId());

                // Posts the integer 1 on the default EventBus so subscribers can react to the new
                // SKU.
                EventBus.getDefault().post(1);
            }
        }
    }

    /**
     * 判断索引是否对应已有的规格
     */
    private boolean isCompleteKey(String key) {
        // Expects key to end with one separator character, dropped before comparing; an empty key
        // would make substring throw, so callers check first. True only on an exact match with
        // some mapping key.
        int length = key.length();
        boolean isCompleteKey = false;
        String newLocation = key.substring(0, length - 1);
        for (int i = 0; i < mappingList.size(); i++) {
            if (newLocation.equals(mappingList.get(i).getKey())) {//存在该规格
                isCompleteKey = true;
                break;
            } else {
                isCompleteKey = false;
            }
        }
        return isCompleteKey;
    }

    /**
     * 查找对应的key
     */
    private String findMatchingKey(String key, boolean isCompleteKey) {
        // key ends with a comma, so location[0] is the first row:column pair.
        String[] location = key.split(",");
        String trimmedKey = key.substring(0, key.length() - 1);

        String skuPath = "";
        if (isCompleteKey) {
            skuPath = trimmedKey;
        } else {//当前索引无结果，找包含第一项索引的规格
            for (int i = 0; i < mappingList.size(); i++) {
                // A pair test: the first mapping whose key has the first pair wins. The
                // result is "" when no key contains it.
                if (Arrays.asList(mappingList.get(i).getKey().split(",")).contains(location[0])) {
                    skuPath = mappingList.get(i).getKey();
                    break;
                } else {
                    skuPath = "";
                }
            }
        }
        return skuPath;
    }

    /**
     * 单击每一项
     */
    class ItemClickListener implements View.OnClickListener {

        /**
         * type is SELECT_FROM_CLICK or SELECT_FROM_RESTORE; row and column index itemViews from 0.
         */
        private int type, row, column;

        public ItemClickListener(int type, int i, int j) {
            this.type = type;
            this.row = i;
            this.column = j;
        }

        @Override
        public void onClick(View v) {
            // Marks a user-driven pass; fromClick is never set back to 0, so appends stop from the
            // first click on.
            userClicked = CLICKED;
            selectCount = 0;//每次点击时，重新计算选中个数
            fromClick = 1;

            // Hides the keyboard and the cursor of the edit box.
            KeyboardUtil.hide(activity, v);
            editText.setCursorVisible(false);

            selectedRow = row;
            selectedColumn = column;
            String itemValue = itemViews[row][column].getText().toString();
            // Only the click type records the row's new choice and notifies the listener.
            if (type == SELECT_FROM_CLICK) {//点击按钮背景处理
                selectedIndexMap.put(row, column + "");
                selectedValues[row] = itemValue;
                selectionListener.onAttrsSelected(selectedValues);
            }

            // Order matters: reset all states, re-enable matching items, then highlight chosen
            // ones and rebuild the texts.
            updateItemStates();
            updateAvailableItems();
            refreshSelectedItems();
        }

        /**
         * Used when restoring: always records and notifies, leaving the click flags alone, so
         * refreshSelectedItems appends until the first user click.
         */
        private void selectWithCallback() {
            selectedRow = row;
            selectedColumn = column;
            String itemValue = itemViews[row][column].getText().toString();
            selectedIndexMap.put(row, column + "");
            selectedValues[row] = itemValue;
            selectionListener.onAttrsSelected(selectedValues);

            updateItemStates();
            updateAvailableItems();
            refreshSelectedItems();
        }

        /**
         * Used when replaying a resolved key from selectItem; records the choice only for the
         * click type.
         */
        private void selectConditionally() {
            selectedRow = row;
            selectedColumn = column;
            String itemValue = itemViews[row][column].getText().toString();
            if (type == SELECT_FROM_CLICK) {//按钮背景处理
                selectedIndexMap.put(row, column + "");
                selectedValues[row] = itemValue;
                selectionListener.onAttrsSelected(selectedValues);
            }

            updateItemStates();
            updateAvailableItems();
            refreshSelectedItems();
        }
    }

    /**
     * 每一项的焦点变化监听
     */
    class ItemFocusListener implements View.OnFocusChangeListener {
        private int type, column;

        public ItemFocusListener(int i, int j) {
            this.type = i;
            this.column = j;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every attribute row uses this one layout, whatever viewType is.
        return R.layout.choose_parameter_adapter;
    }
}
