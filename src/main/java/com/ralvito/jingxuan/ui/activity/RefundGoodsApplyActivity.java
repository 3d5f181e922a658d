/*
 * Runs the after-sales return request screen. It reads the goods list, order id and contact name
 * and phone from the launching Intent. It shows the goods in a vertical list and four image slots
 * in a four-column grid, and lets the user pick a return reason fetched from the server. Tapping a
 * slot records its index in selectedPicIndex and opens a camera or album chooser; the photo is
 * uploaded, and the reply writes the returned address into certificatePaths at that index and
 * redraws the grid. Submit checks the reason, at least one uploaded image and both contact fields,
 * then posts the request; on success it opens the success screen and finishes.
 */
package com.ralvito.jingxuan.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.OrderCancelReasonModel;
import com.ralvito.jingxuan.model.OrderDetailsModel;
import com.ralvito.jingxuan.model.PictureUploadModel;
import com.ralvito.jingxuan.model.RefundGoodsApplayModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.Dialog.BottomSelectDialog;
import com.ralvito.jingxuan.view.Dialog.BottomSelectPictureDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TResult;

/**
 * 申请退货
 */
public class RefundGoodsApplyActivity extends BaseTakePhotoActivity {
    /**
     * Intent extra keys a caller sets when starting this screen; initView reads all four, and the
     * goods data must be a parcelable list of order detail beans.
     */
    public static String goodsDataKey = "goods_data";// 商品数据
    public static String orderIdKey = "order_id";// 订单编号
    public static String nameKey = "name";// 姓名
    public static String phoneKey = "phone";// 手机号

    @BindView(R.id.refund_rv_goods)
    RecyclerView refundRvGoods;
    @BindView(R.id.refund_tv_type_title)
    TextView refundTvTypeTitle;
    @BindView(R.id.refund_tv_type_content)
    TextView refundTvTypeContent;
    @BindView(R.id.refund_tv_reason_title)
    TextView refundTvReasonTitle;
    @BindView(R.id.refund_tv_reason_content)
    TextView refundTvReasonContent;
    @BindView(R.id.refund_tv_problem_title)
    TextView refundTvProblemTitle;
    @BindView(R.id.refund_et_problem_content)
    EditText refundEtProblemContent;
    @BindView(R.id.refund_tv_problem_num)
    TextView refundTvProblemNum;
    @BindView(R.id.refund_tv_certificate_title)
    TextView refundTvCertificateTitle;
    @BindView(R.id.refund_rv_certificate)
    RecyclerView refundRvCertificate;
    @BindView(R.id.refund_tv_contact_title)
    TextView refundTvContactTitle;
    @BindView(R.id.refund_tv_contact_name)
    TextView refundTvContactName;
    @BindView(R.id.refund_tv_contact_phone)
    TextView refundTvContactPhone;
    @BindView(R.id.refund_tv_submit)
    TextView refundTvSubmit;
    @BindView(R.id.appointment_service_ll_root)
    View appointmentServiceLlRoot;

    private CommonAdapter goodsAdapter;//商品清单
    private CommonAdapter certificateAdapter;//上传凭证
    /**
     * Holds exactly four entries, one per grid slot, because entries are only replaced with set
     * and never added or removed after initView. An empty string marks a slot with no uploaded
     * image, and submit skips those when joining.
     */
    private List<String> certificatePaths;//已上传凭证图片地址的集合
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set and cleared by the layout listener, so the root scrolls once when the keyboard appears
     * and resets once when it goes, instead of on every layout pass.
     */
    private boolean keyboardShown;//键盘是否弹出
    /**
     * Holds only the latest request's subscription, because the reasons, upload and submit
     * requests each overwrite it.
     */
    private Disposable disposable;
    private HttpHelper httpClient;
    private BottomSelectDialog reasonDialog;//退货原因
    /**
     * Stays null until the user confirms a reason in the dialog, and submit refuses to go on while
     * it is empty.
     */
    private String reason;//用户选中的退货原因
    private BottomSelectPictureDialog pictureDialog;
    /**
     * The grid slot the user last tapped; the upload reply reads this field to decide which slot
     * to fill.
     */
    private int selectedPicIndex;
    private String orderId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods_apply;
    }

    @Override
    protected String getTitleText() {
        return "售后申请";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind in onCreate, because it uses every bound view.
     */
    private void initView() {
        ArrayList<OrderDetailsModel.DataBean.OrderDetailsBean> data =
                getIntent().getParcelableArrayListExtra(goodsDataKey);
        orderId = getIntent().getStringExtra(orderIdKey);
        String name = getIntent().getStringExtra(nameKey);
        String phone = getIntent().getStringExtra(phoneKey);
        refundTvContactName.setText(name);
        refundTvContactPhone.setText(phone);

        // 图片
        certificatePaths = new ArrayList<>();
        // Fills all four slots with empty strings so the grid shows four tiles and set by index
        // always has an entry to replace.
        for (int i = 0; i < 4; i++) {
            certificatePaths.add("");
        }

        // 监听软键盘弹出和隐藏
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The hidden height is the root view's height minus the visible window frame. For
                // example, a 1920-pixel root with a visible frame from 0 to 1100 gives 820, which
                // passes the 400 check and scrolls the root up by 820.
                Rect rect = new Rect();
                appointmentServiceLlRoot.getWindowVisibleDisplayFrame(rect);
                int screenHeight = appointmentServiceLlRoot.getRootView().getHeight();
                int keyboardHeight = screenHeight - (rect.bottom - rect.top);
                // Scrolls only when a contact field has focus, and the keyboardShown flag stops
                // later layout passes from scrolling it again.
                if (!keyboardShown && keyboardHeight > 400 &&
                        (refundTvContactName.isFocused() || refundTvContactPhone.isFocused())) {
                    keyboardShown = true;
                    appointmentServiceLlRoot.scrollTo(0, keyboardHeight);
                } else if (keyboardShown && keyboardHeight < 400) {
                    keyboardShown = false;
                    appointmentServiceLlRoot.scrollTo(0, 0);
                }
            }
        };
        appointmentServiceLlRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        refundEtProblemContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter reads the current length over 50, so typing 12 characters shows
                // 12/50 and clearing the field shows 0/50.
                if (TextUtils.isEmpty(refundEtProblemContent.getText())) {
                    refundTvProblemNum.setText("0/50");
                } else {
                    int length = refundEtProblemContent.getText().length();
                    refundTvProblemNum.setText(length + "/50");
                }
            }
        });

        // 商品清单
        LinearLayoutManager orderDetailsLayoutManager = new LinearLayoutManager(this);
        orderDetailsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvGoods.setLayoutManager(orderDetailsLayoutManager);
        goodsAdapter = new CommonAdapter<OrderDetailsModel.DataBean.OrderDetailsBean>(this, R.layout.item_order_detail) {
            @Override
            protected void convert(ViewHolder viewHolder, OrderDetailsModel.DataBean.OrderDetailsBean itemBean, int i) {

                View llParent = viewHolder.getView(R.id.item_allorderbody_ll_parent);//item背景
                View goodsCutLine = viewHolder.getView(R.id.cut_line);
                ImageView imgPic = (ImageView) viewHolder.getView(R.id.item_allorderbody_iv_pic);
                TextView tvName = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_name);
                TextView tvProperty = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_propety);
                TextView tvPrice = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_price);
                TextView tvNum = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_num);

                // Every row gets a white background. The divider line is hidden only for the first
                // row, so no line shows above the list.
                llParent.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                if (i == 0) goodsCutLine.setVisibility(View.GONE);
                else {
                    goodsCutLine.setVisibility(View.VISIBLE);
                }
                ImageLoaders.load(itemBean.getPic2(), imgPic,
                        ImageConfig.newEmptyBuilder()
                                .setPlaceholder(R.drawable.defult_img_goods_details)
                                .build());
                tvName.setText(AppTextUtils.toStringOrEmpty(itemBean.getShowName()));
                // When attributes exist, the property line joins value and unit for each attribute
                // and adds two spaces after each. So value 500 with unit g, followed by value L
                // with an empty unit, gives 500g  L  . Otherwise the plain property text is shown.
                if (itemBean.getAttrs() != null && itemBean.getAttrs().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (OrderDetailsModel.DataBean.OrderDetailsBean.AttrsBean bean : itemBean.getAttrs()) {
                        builder.append(AppTextUtils.toStringOrEmpty(bean.getValue()));
                        builder.append(AppTextUtils.toStringOrEmpty(bean.getUnit()));
                        builder.append("  ");
                    }
                    tvProperty.setText(builder.toString());
                } else {
                    tvProperty.setText(itemBean.getPropety());
                }
                tvPrice.setText(mContext.getString(R.string.mine_order_price,
                        AppTextUtils.toStringOrEmpty(String.valueOf(itemBean.getCurrentPrice()))));
                tvNum.setText(mContext.getString(R.string.mine_goods_number, String.valueOf(itemBean.getSkuNumber())));
            }
        };
        refundRvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setData(data, true);

        // 图片
        GridLayoutManager certificateLayoutManager = new GridLayoutManager(this, 4);
        refundRvCertificate.setLayoutManager(certificateLayoutManager);
        certificateAdapter = new CommonAdapter<String>(this, R.layout.item_refund_certificate) {
            @Override
            protected void convert(ViewHolder viewHolder, String itemBean, int i) {
                ImageView imgPic = (ImageView) viewHolder.getView(R.id.item_certificate_iv_pic);
                // Empty slots skip loading, while a filled slot loads its uploaded address with
                // the add icon as placeholder.
                if (!TextUtils.isEmpty(itemBean))
                    ImageLoaders.load(itemBean, imgPic, ImageConfig.newEmptyBuilder()
                            .setPlaceholder(R.drawable.icon_add_gray)
                            .build());

                imgPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选择照片
                        selectedPicIndex = i;
                        pictureDialog = BottomSelectPictureDialog.newInstance();
                        pictureDialog.setOnCameraClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 拍照
                                requestCameraPermission();
                            }
                        });
                        pictureDialog.setOnAlbumClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 选择照片
                                RefundGoodsApplyActivity.this.pickPhotoFromAlbum(1, true,
                                        0, 0, true,
                                        500 * 1024);
                            }
                        });
                        pictureDialog.show(getSupportFragmentManager(), "BottomSelectPicDialogFragment");
                    }
                });
            }
        };
        refundRvCertificate.setAdapter(certificateAdapter);
        certificateAdapter.setData(certificatePaths, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the subscription last stored in the field, so a request still in flight
        // stops delivering callbacks after the screen is gone.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * The generated binding class wires both ids to this method. The reason row fetches the reason
     * list again on every tap.
     */
    @OnClick({R.id.refund_ll_reason_content, R.id.refund_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_ll_reason_content:
                // 退货原因
                loadCancelReasons();
                break;
            case R.id.refund_tv_submit:
                // 提交
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showText("请选择退货原因!");
                    return;
                }
                // Joins the non-empty slots with commas. For example, slots a, empty, b, empty
                // build a,b, and the trailing comma is then removed to give a,b.
                StringBuilder pathBuilder = new StringBuilder();
                for (String path : certificatePaths) {
                    if (!TextUtils.isEmpty(path)) {
                        pathBuilder.append(path);
                        pathBuilder.append(",");
                    }
                }
                // The length check stops deleteCharAt from running on an empty builder. A single
                // path a becomes a, and then a.
                if (pathBuilder.length() > 1)
                    pathBuilder.deleteCharAt(pathBuilder.length() - 1);
                if (TextUtils.isEmpty(pathBuilder)) {
                    ToastUtil.showText("请上传凭证!");
                    return;
                }
                if (TextUtils.isEmpty(refundTvContactName.getText())) {
                    ToastUtil.showText("请填写联系人!");
                    return;
                }
                if (TextUtils.isEmpty(refundTvContactPhone.getText())) {
                    ToastUtil.showText("请填写联系电话!");
                    return;
                }
                // The problem description is optional and is sent as an empty string when the
                // field is blank.
                submitRefund(orderId, pathBuilder.toString(), reason,
                        TextUtils.isEmpty(refundEtProblemContent.getText()) ? "" : refundEtProblemContent.getText().toString());

                break;
        }
    }


    /**
     * 显示退货原因选择窗
     */
    private void showReasonDialog(ArrayList<OrderCancelReasonModel.DataBean> cancelReasons) {
        // Puts the dialog in single-select mode and hands it the fetched reasons.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_more", false);
        bundle.putParcelableArrayList("select_data", cancelReasons);
        reasonDialog = BottomSelectDialog.newInstance(bundle);
        reasonDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                List<OrderCancelReasonModel.DataBean> selectedData = reasonDialog.getSelectedData();
                // The loop leaves reason and its label set to the last selected name, so if
                // several entries came back, the last one is used.
                if (selectedData != null && selectedData.size() >= 1) {
                    reasonDialog.close();
                    for (OrderCancelReasonModel.DataBean bean : selectedData) {
                        reason = bean.getName();
                        refundTvReasonContent.setText(reason);
                    }
                } else {
                    ToastUtil.showText("请先选择取消订单原因!");
                }
            }
        });
        reasonDialog.show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    // 获取退货原因
    private void loadCancelReasons() {
        // Each tap sends a new request, and the dialog opens only when the reply carries a
        // non-empty reason list.
        httpClient = HttpHelper.Companion.getInstance();
        LoadingCallback callBack = new LoadingCallback<OrderCancelReasonModel>(this, false) {
            @Override
            public void handleData(OrderCancelReasonModel o) {
                OrderCancelReasonModel returnReasons = (OrderCancelReasonModel) o;
                handleCancelReasons(returnReasons);
            }

            void handleCancelReasons(OrderCancelReasonModel returnReasons) {
                if (returnReasons != null && returnReasons.getData() != null &&
                        returnReasons.getData().size() > 0) {
                    showReasonDialog(returnReasons.getData());
                } else {
                    ToastUtil.showText("取消订单失败,请重试");
                }
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String msg, int statusCode) {
                ToastUtil.showText(msg);
            }

        };
        // Passes an empty string argument to the reasons endpoint and keeps the subscription in
        // the shared field.
        disposable = httpClient.requestOptional(httpClient.getApiService().getReturnReasons(""), callBack, false);
    }

    /**
     * Without camera permission, it asks for it with request code 4 and the camera opens later
     * from onRequestPermissionsResult. If permission is already granted, the camera opens at once
     * with the same arguments used there.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    4);
        } else {
            RefundGoodsApplyActivity.this.takePhotoFromCamera(true,
                    0, 0, true,
                    500 * 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4 is handled here; other codes are left to the base class call above.
        // A denied or empty result shows a toast and the camera does not open.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RefundGoodsApplyActivity.this.takePhotoFromCamera(true,
                        0, 0, true,
                        500 * 1024);
            } else {
                ToastUtil.showText("相机权限被拒绝!");
            }
        }
    }

    /**
     * 申请退货
     */
    private void submitRefund(String orderCode, String returnPic,
                              String returnReason, String returnDesc) {

        // Sends the order code, the comma-joined image addresses, the reason and the description.
        // It also sends the user id from App and the stored user name, which falls back to an
        // empty string.
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("returnPic", returnPic);
        params.put("returnReason", returnReason);
        params.put("returnDesc", returnDesc);
        params.put("userId", App.Companion.getUserId());
        params.put("userName", PrefUtils.getString(this, "user_name", ""));
        httpClient = HttpHelper.Companion.getInstance();
        LoadingCallback callBack = new LoadingCallback<RefundGoodsApplayModel>(this, false) {
            @Override
            public void handleData(RefundGoodsApplayModel o) {
                RefundGoodsApplayModel refund = (RefundGoodsApplayModel) o;
                handleRefundResult(refund);
            }

            // Opens the success screen with refund_type 1 and the returned record id, then
            // finishes so that going back does not show the form again.
            void handleRefundResult(RefundGoodsApplayModel refund) {
                Intent intent = new Intent(RefundGoodsApplyActivity.this, RefundApplySuccessActivity.class);
                intent.putExtra("refund_type", 1);
                intent.putExtra("return_id", refund.getData().getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String msg, int statusCode) {
                ToastUtil.showText(msg);
            }

        };

        disposable = httpClient.requestOptional(httpClient.getApiService().applyReturnGoods(params), callBack, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's compressed path is used. With no compressed path, nothing is
        // uploaded and the slot stays as it was.
        if (result != null && (result.getImages() != null &&
                result.getImages().get(0).getCompressPath() != null)) {
            String filePath = result.getImages().get(0).getCompressPath();
            uploadPicture(filePath, this);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    private void uploadPicture(String path, Context context) {
        File file = new File(path);
        // Sends the whole file as the request body with the multipart/form-data media type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        disposable = HttpHelper.Companion.getInstance().requestOptional(
                HttpHelper.Companion.getInstance().getApiService().uploadPicture(fileBody),
                new LoadingCallback<PictureUploadModel>(context, false) {
                    @Override
                    public void handleData(PictureUploadModel o) {
                        PictureUploadModel uploadModel = (PictureUploadModel) o;
                        handleUploadResult(uploadModel);
                    }

                    @Override
                    public void handleError(String msg, int statusCode) {
                        ToastUtil.showText(msg);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        ToastUtil.showText(msg);
                    }

                    void handleUploadResult(PictureUploadModel uploadModel) {
                        if (uploadModel.isSuccess()) {
                            // The stored address is the reply's ip and url joined together. It
                            // replaces the slot at selectedPicIndex as that field stands when the
                            // reply arrives, then the whole list is rebound to the grid. A reply
                            // whose isSuccess is false changes nothing.
                            String imgPath = uploadModel.getData().getIp() + uploadModel.getData().getUrl();
                            certificatePaths.set(selectedPicIndex, imgPath);
                            certificateAdapter.setData(certificatePaths, true);
                        }
                    }
                }, false);
    }

    /**
     * 点击屏幕除edittext外其他处隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so the touched view
        // still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // 判断触摸的是除了EditText以外的其他地方
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // rectangle in the window. Touches exactly on an edge count as outside because the
        // comparisons are strict. Any other focus, including none, returns false, so the keyboard
        // is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)
                return false;
            else
                return true;
        }
        return false;
    }

    // 隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token, as with a view that has no window, skips the hide call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
