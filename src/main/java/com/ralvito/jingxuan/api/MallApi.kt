/*
 * Declares the backend HTTP endpoints the app calls, one method per request, each reply parsed
 * into a model and delivered through an RxJava Observable. Retrofit builds the implementation from
 * the annotations. @FormUrlEncoded methods send their @Field and @FieldMap arguments as form
 * fields, @Body methods send one serialized object, @Query and @Path fill the URL, and @Multipart
 * methods upload pictures. Every method sends a Domain-Name header: BASE_URL on all of them except
 * the two picture uploads, which send UP_IMAGE. Some paths are shared by two methods that differ
 * only in their arguments or reply type.
 */
package com.ralvito.jingxuan.api

import io.reactivex.Observable

import com.ralvito.jingxuan.model.AddressListModel
import com.ralvito.jingxuan.model.AgreementBean
import com.ralvito.jingxuan.model.AliPayDataModel
import com.ralvito.jingxuan.model.AlipayServicePayModel
import com.ralvito.jingxuan.model.AppointmentNotesModel
import com.ralvito.jingxuan.model.AppointmentShopSelectModel
import com.ralvito.jingxuan.model.BillNotesDetailModel
import com.ralvito.jingxuan.model.BillNotesModel
import com.ralvito.jingxuan.model.BillOrderListModel
import com.ralvito.jingxuan.model.BookingOrderResp
import com.ralvito.jingxuan.model.BrandList
import com.ralvito.jingxuan.model.BuyAddrIdSecletGoodStoreBean
import com.ralvito.jingxuan.model.CancelOrderReasonResp
import com.ralvito.jingxuan.model.ChangeOrderBody
import com.ralvito.jingxuan.model.ChoeseCityBean
import com.ralvito.jingxuan.model.ClassifiedBannerList
import com.ralvito.jingxuan.model.CollectionGoodsBean
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.model.CreateMeasureOrderBody
import com.ralvito.jingxuan.model.CreateOrderFillBean
import com.ralvito.jingxuan.model.CreateOrderResult
import com.ralvito.jingxuan.model.EmptyResponse
import com.ralvito.jingxuan.model.FindAllCityBean
import com.ralvito.jingxuan.model.FindDefaultAddressBean
import com.ralvito.jingxuan.model.FindSpecificationBean
import com.ralvito.jingxuan.model.GetCityIdByAreaIdBean
import com.ralvito.jingxuan.model.GetOpenServiceCityBean
import com.ralvito.jingxuan.model.GoToOrderBean
import com.ralvito.jingxuan.model.GoodDetailsBean
import com.ralvito.jingxuan.model.GoodsIsCollectionModel
import com.ralvito.jingxuan.model.GoodsListBean
import com.ralvito.jingxuan.model.HavePresentBean
import com.ralvito.jingxuan.model.HomeBannerBean
import com.ralvito.jingxuan.model.HomeBusinessBean
import com.ralvito.jingxuan.model.HomeClassificationAndSku
import com.ralvito.jingxuan.model.HpCreateStandOrderBody
import com.ralvito.jingxuan.model.HpOrderPrepareModel
import com.ralvito.jingxuan.model.HpPrepareMeasureOrderBody
import com.ralvito.jingxuan.model.InstallServiceDetailsResp
import com.ralvito.jingxuan.model.InstallServiceScheduleResp
import com.ralvito.jingxuan.model.LogisticsProgressResp
import com.ralvito.jingxuan.model.MeasureResultRenderingResp
import com.ralvito.jingxuan.model.MeasureServiceDetailsResp
import com.ralvito.jingxuan.model.MeasureServiceScheduleResp
import com.ralvito.jingxuan.model.MinProgramQrBean
import com.ralvito.jingxuan.model.MyOrderDetailsResp
import com.ralvito.jingxuan.model.NewAddAddressBean
import com.ralvito.jingxuan.model.NewUserPersentBean
import com.ralvito.jingxuan.model.OrderCancelReasonModel
import com.ralvito.jingxuan.model.OrderDetailsModel
import com.ralvito.jingxuan.model.OrderListModel
import com.ralvito.jingxuan.model.OrderItemList
import com.ralvito.jingxuan.model.OrderTimeBean
import com.ralvito.jingxuan.model.PayOrderModel
import com.ralvito.jingxuan.model.PictureUploadModel
import com.ralvito.jingxuan.model.PrepareCreateOrderBody
import com.ralvito.jingxuan.model.PushMessageListBean
import com.ralvito.jingxuan.model.QuotationResp
import com.ralvito.jingxuan.model.RefundDetailModel
import com.ralvito.jingxuan.model.RefundGoodsApplayModel
import com.ralvito.jingxuan.model.RefundGoodsModel
import com.ralvito.jingxuan.model.RefundListModel
import com.ralvito.jingxuan.model.RefundMoneyApplyModel
import com.ralvito.jingxuan.model.RefundMoneyMeasureModel
import com.ralvito.jingxuan.model.SelectCalculateBean
import com.ralvito.jingxuan.model.SelectShoppingCartBean
import com.ralvito.jingxuan.model.SelectWithQuotaionByCodeBean
import com.ralvito.jingxuan.model.SendCompanyModel
import com.ralvito.jingxuan.model.SendDetailModel
import com.ralvito.jingxuan.model.ServiceDetailModel
import com.ralvito.jingxuan.model.ServiceTimeModel
import com.ralvito.jingxuan.model.StorageCenterListBean
import com.ralvito.jingxuan.model.StringDataModel
import com.ralvito.jingxuan.model.TypeListModel
import com.ralvito.jingxuan.model.UpdateVersionBean
import com.ralvito.jingxuan.model.UserBindingWXBean
import com.ralvito.jingxuan.model.UserPresentGetBean
import com.ralvito.jingxuan.model.WXLoginModel
import com.ralvito.jingxuan.model.WXServicePayModel
import com.ralvito.jingxuan.model.WeChatPayDataModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit's create() returns a proxy for this interface. With the RxJava call adapter, nothing is
 * sent until an Observable is subscribed, and each subscription runs its own request, so
 * subscribing twice sends the call twice. A non-2xx status reaches onError as an HttpException
 * rather than as a model. Paths without a leading slash resolve under the base URL's path. Paths
 * that start with "/" resolve from the host root and drop that path.
 */
interface MallApi {

    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("auth/auth/sendsms")
    fun sendSmsCode(@Field("verifyCodeKey") verifyCodeKey: String, @Field("verifyCode") verifyCode: String, @Field("phoneNum") phoneNum: String): Observable<CommonModel>

    /**
     * Returns the same WXLoginModel as loginByWeChat, so one handler can process the reply from
     * either login route.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("auth/auth/mobile")
    fun loginByMobile(@Field("verifyCode") verifyCode: String, @Field("phoneNum") phoneNum: String, @Field("src") src: String): Observable<WXLoginModel>

    /**
     * The code and platform values go out as given, next to the same src field that loginByMobile
     * sends.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("auth/auth/getWechatLogin")
    fun loginByWeChat(@Field("code") code: String, @Field("platform") platform: String, @Field("src") src: String): Observable<WXLoginModel>

    /**
     * The phone parameter is sent under the field name phoneNumber, and ipDress is sent under the
     * field name exactly as spelled.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/app/sentMsg")
    fun sendMessage(@Field("phoneNumber") phone: String, @Field("ipDress") ipDress: String): Observable<CommonModel>

    /**
     * The area field travels with the id. scanGoodsDetail returns the same GoodDetailsBean, but it
     * looks the item up by url instead of id.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/details")
    fun getGoodDetails(@Field("id") id: String, @Field("area") area: String): Observable<GoodDetailsBean>

/************************************微信登录*************************************/
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("auth/auth/bindingPhoneNumber")
    fun bindPhoneNumber(@FieldMap map: Map<String, String>): Observable<WXLoginModel>

    /**
     * Takes the same three fields as checkPhoneNumber; only the path differs. The code parameter
     * is sent as phoneCode.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/app/updatePhoneNum")
    fun updatePhoneNumber(@Field("phoneNumber") phone: String, @Field("phoneCode") code: String, @Field("userId") userId: String): Observable<CommonModel>

    /**
     * Same field set as updatePhoneNumber, posted to the check path instead of the update path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/app/checkPhoneNum")
    fun checkPhoneNumber(@Field("phoneNumber") phone: String, @Field("phoneCode") code: String, @Field("userId") userId: String): Observable<CommonModel>

    /**
     * Returns UserBindingWXBean, not the WXLoginModel that the login calls produce.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("auth/auth/userBindingWechat")
    fun bindWeChat(@Field("code") code: String, @Field("platform") platform: String, @Field("phoneNumber") phoneNumber: String): Observable<UserBindingWXBean>

/***************************************商城相关***********************************************/
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/home")
    fun searchGoodsHome(@Field("currentScroll") currentScroll: String,
                        @Field("scrollSize") scrollSize: String,
                        @Field("lcid") lcid: String,
                        @Field("brandId") brandId: String,
                        @Field("sorts") sorts: String,
                        @Field("area") area: String,
                        @Field("keyWord") keyWord: String): Observable<GoodsListBean>
    /**
     * Posts to the same path as scrollSearchGoods. Each map entry becomes one form field with its
     * key unchanged, so the caller picks which filters to send. Kotlin's non-null types keep null
     * keys and values out; Retrofit rejects those at runtime.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/scrollSearch")
    fun scrollSearchGoodsByMap(@FieldMap map: Map<String, String>): Observable<GoodsListBean>
    /**
     * Always sends all seven fields. An empty string still goes out as a field with an empty
     * value, because Retrofit skips only nulls. For example, keyWord "" is sent as "keyWord=".
     * searchGoodsHome takes the same seven fields but posts to the home path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/scrollSearch")
    fun scrollSearchGoods(@Field("currentScroll") currentScroll: String,
                        @Field("scrollSize") scrollSize: String,
                        @Field("lcid") lcid: String,
                        @Field("brandId") brandId: String,
                        @Field("sorts") sorts: String,
                        @Field("area") area: String,
                        @Field("keyWord") keyWord: String): Observable<GoodsListBean>
    /**
     * Uses the same id-plus-area pair as getGoodDetails and returns the specification model.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/findSpecifications")
    fun findSpecifications(@Field("id") id: String, @Field("area") area: String): Observable<FindSpecificationBean>
    /**
     * The cart is requested per user and city, so the same user can get a different reply with a
     * different cityId.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/customercart/select")
    fun selectShoppingCart(@Field("userId") userId: String, @Field("cityId") cityId: String): Observable<SelectShoppingCartBean>
    /**
     * The only input is the user id; no address id is sent.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/userAddress/findDefaultAddress")
    fun findDefaultAddress(@Field("userId") userId: String): Observable<FindDefaultAddressBean>
    /**
     * Takes both a city id and a SKU id and returns BuyAddrIdSecletGoodStoreBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("store/store/defaultRepository/findSkuCountByCityIdAndSkuId")
    fun findSkuCountByCity(@Field("cityId") cityId: String, @Field("skuId") skuId: String): Observable<BuyAddrIdSecletGoodStoreBean>
    /**
     * Sends an area id and returns GetCityIdByAreaIdBean, which lets a caller move from an area to
     * its city.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("area/region/getCityIdByAreaId")
    fun getCityIdByArea(@Field("areaId") areaId: String): Observable<GetCityIdByAreaIdBean>
    /**
     * Shares receiveOrdersStr, addressId and madePrepareOrder with goToOrder and createOrder;
     * couponId is the field it adds over goToOrder. receiveOrdersStr is a single string field, so
     * any list of goods must already be encoded into text before the call.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/order/calculate")
    fun calculateOrder(@Field("receiveOrdersStr") receiveOrdersStr: String,
                       @Field("couponId") couponId: String,
                       @Field("addressId") addressId: String,
                       @Field("cityCode") cityCode: String,
                       @Field("madePrepareOrder") madePrepareOrder: String): Observable<SelectCalculateBean>
    /**
     * Sends the item id with cityCode, not with the area field that the detail calls use.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/beSold")
    fun markGoodsSold(@Field("id") id: String, @Field("cityCode") cityCode: String): Observable<CommonModel>


    /**
     * The parameter cityIds is sent under the singular field name cityId.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/customercart/update")
    fun updateCartItem(@Field("id") id: String, @Field("num")  num: String, @Field("cityId") cityIds: String) : Observable<CommonModel>

    /**
     * All ids travel in one string field. The caller joins several ids into that one value, and
     * form encoding escapes any separator characters.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/customercart/delitems")
    fun deleteCartItems(@Field("ids") ids: String): Observable<CommonModel>

    /**
     * Six string fields, all required. Numeric values such as num and initPrice must be turned
     * into text by the caller. needService is also sent as text.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/customercart/insert")
    fun addCartItem(@Field("userId") userId: String,
                    @Field("skuId") skuId: String,
                    @Field("num")  num: String,
                    @Field("initPrice")  initPrice: String,
                    @Field("needService")  needService: String,
                    @Field("cityId")  cityId: String): Observable<CommonModel>

    @Headers("Domain-Name: BASE_URL")
    @POST("marketing/coupon/receive/v120/activity/soonexpire")
    fun getSoonExpireCoupons(): Observable<EmptyResponse>

    /**
     * goodsApps is one string field. The reply uses the same CouponListBean type as getCouponList.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/coupon/receive/v120/orderUseCoupon")
    fun getOrderUseCoupons(@Field("goodsApps") goodsApps: String): Observable<CouponListBean>

    /**
     * Sends only userId; getUserPresentGet also names an activity.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/coupon/receive/v120/validate/user/get")
    fun getHavePresent(@Field("userId") userId: String): Observable<HavePresentBean>

    /**
     * Sends userId plus activityId and returns UserPresentGetBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/coupon/receive/v120/user/get")
    fun getUserPresentGet(@Field("userId") userId: String, @Field("activityId") activityId: String): Observable<UserPresentGetBean>

    /**
     * The path has no leading slash, so it resolves under the base URL's path. getHomeBanners uses
     * "/marketing/findBannerList", which resolves from the root. With a base URL ending in /api/,
     * this call posts to /api/marketing/findBannerList and getHomeBanners posts to
     * /marketing/findBannerList.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/findBannerList")
    fun getHomeBannerList(@Field("bannerPlat") bannerPlat: String): Observable<HomeBannerBean>

    /**
     * The leading slash makes this path resolve from the host root, not under the base URL's path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("/marketing/findSpecialTopicToShow")
    fun getSpecialTopics(@Field("specialTopicPlat") specialTopicPlat: String): Observable<HomeBusinessBean>


    /**
     * A GET, so there is no form encoding. pageNum and pageSize are appended to the URL as query
     * parameters.
     */
    @Headers("Domain-Name: BASE_URL")
    @GET("order/refund/userList/v1_1")
    fun getRefundUserList(@Query("pageNum") pageNum: String,
                          @Query("pageSize") pageSize: String): Observable<RefundListModel>

    /**
     * Takes no arguments; the trailing path segment is fixed. It returns the same
     * OrderCancelReasonModel type as getReturnReasons.
     */
    @Headers("Domain-Name: BASE_URL")
    @GET("order/refund/apply/3")
    fun getCancelReasons(): Observable<OrderCancelReasonModel>

    /**
     * A GET that sends orderCode as a query parameter and returns SendDetailModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @GET("order/logistics/detail")
    fun getLogisticsDetail(@Query("orderCode") orderCode: String): Observable<SendDetailModel>

    /**
     * Posts orderCode and cancelCause and returns RefundMoneyApplyModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/refund/cancel")
    fun cancelRefund(@Field("orderCode") orderCode: String, @Field("cancelCause") cancelCause: String): Observable<RefundMoneyApplyModel>

    @Headers("Domain-Name: BASE_URL")
    @GET("order/refund/orderService/getInfoByServiceCode/{serviceCode}")
    fun getRefundServiceInfo(@Path("serviceCode") serviceCode: String): Observable<RefundMoneyMeasureModel>

    /**
     * orderCode fills the {orderCode} path segment, with the same URL encoding as
     * getRefundServiceInfo.
     */
    @Headers("Domain-Name: BASE_URL")
    @GET("order/refund/detail/{orderCode}")
    fun getRefundDetail(@Path("orderCode") orderCode: String): Observable<RefundDetailModel>
/************************************服务相关***********************************************/
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/selectwithquotationbycode")
    fun getQuotationByCode(@Field("code") code: String): Observable<SelectWithQuotaionByCodeBean>

    /**
     * A body-less POST with no form encoding, because it has no fields.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("order/orderserviceinfo/gettime")
    fun getServiceTime(): Observable<ServiceTimeModel>


    /**
     * Shares its path with saveAliPayServiceInfo. It sends the map entries plus a separate wechat
     * field and parses the reply as WeChatPayDataModel. If the map also holds a "wechat" key, both
     * fields are sent.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/save")
    fun saveWeChatServiceInfo(@FieldMap map: Map<String, String>, @Field("wechat") wechat: String): Observable<WeChatPayDataModel>

    /**
     * Same path as saveWeChatServiceInfo, but it sends only the map and parses the reply as
     * AliPayDataModel. The caller must choose the method that matches the reply it expects.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/save")
    fun saveAliPayServiceInfo(@FieldMap map: Map<String, String>): Observable<AliPayDataModel>

    /**
     * Shares its path with payServiceOrderByAlipay. This variant adds the wechat field and parses
     * the reply as WXServicePayModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/pay")
    fun payServiceOrder(@Field("id") id: String, @Field("payType") payType: String, @Field("payMode") payMode: String, @Field("wechat") wechat: String): Observable<WXServicePayModel>

    /**
     * Sends id, payType and payMode without the wechat field, and parses the same endpoint's reply
     * as AlipayServicePayModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/pay")
    fun payServiceOrderByAlipay(@Field("id") id: String, @Field("payType") payType: String, @Field("payMode") payMode: String): Observable<AlipayServicePayModel>

    /**
     * status and cancelReason are both always sent; an empty reason goes out as an empty field.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/updatebyid")
    fun updateServiceInfoStatus(@Field("id") id: String, @Field("status") status: String, @Field("cancelReason") cancelReason: String): Observable<CommonModel>

    /**
     * A paged list: pageNum and pageSize are strings, so the caller formats the numbers.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/select")
    fun selectAppointmentNotes(@Field("userId") userId: String, @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String): Observable<AppointmentNotesModel>

    /**
     * Takes only the record id and returns CommonModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/deletebyid")
    fun deleteServiceInfo(@Field("id") id: String): Observable<CommonModel>

    /**
     * Sends the same code field as getQuotationByCode but returns ServiceDetailModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/orderserviceinfo/selectbycode")
    fun getServiceDetailByCode(@Field("code") code: String): Observable<ServiceDetailModel>


/**************************************分类检索相关***********************************************/

    @Headers("Domain-Name: BASE_URL")
    @POST("goods/goods/GoodsClassificationFront/user/findSecondClass")
    fun getSecondClassList(): Observable<TypeListModel>

    /**
     * Returns TypeListModel, the same type as showSonCategories, but this call keys the lookup on
     * the field classId, not id.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/GoodsClassificationFront/user/findSonByFirstClass")
    fun getSonClassList(@Field("classId") classId: String): Observable<TypeListModel>

/**************************************发票相关**************************************************/

    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/invoice/showInvoices")
    fun getInvoiceList(@Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String): Observable<BillNotesModel>

    /**
     * Needs both userId and invoiceId; getInvoiceList sends no user id.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/invoice/showOrderByInvoiceId")
    fun getBillNotesDetail(@Field("userId") userId: String, @Field("invoiceId") invoiceId: String): Observable<BillNotesDetailModel>

    /**
     * A paged list by user, with page number and page size sent as strings.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/invoice/showOrderForInvoice")
    fun getInvoiceOrderList(@Field("userId") userId: String, @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String): Observable<BillOrderListModel>

    /**
     * Every map entry becomes a form field with its key unchanged, so the invoice fields are
     * chosen entirely by the caller.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/invoice/drawInvoice")
    fun drawInvoice(@FieldMap map: Map<String, String>): Observable<CommonModel>

/**************************************订单相关**************************************************/

    /**
     * Order preview for the goods about to be ordered (FillOrderActivity): goods with install
     * counts, the address on file and the price, in the same form fields as create and calculate.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/order/prepare")
    fun goToOrder(@Field("cityCode") cityCode: String,
                  @Field("receiveOrdersStr") receiveOrdersStr: String,
                  @Field("addressId") addressId: String,
                  @Field("madePrepareOrder") madePrepareOrder: String): Observable<GoToOrderBean>

    /**
     * Sends nine fields every time. remark and fitTime go out even when they are empty strings.
     * receiveOrdersStr, addressId and madePrepareOrder use the same names as goToOrder and
     * calculateOrder.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/order/create")
    fun createOrder(@Field("receiveOrdersStr") receiveOrdersStr: String,
                    @Field("couponId") couponId: String,
                    @Field("addressId") addressId: String,
                    @Field("payType") payType: String,
                    @Field("getType") getType: String,
                    @Field("orderSrc") orderSrc: String,
                    @Field("remark") remark: String,
                    @Field("fitTime") fitTime: String,
                    @Field("madePrepareOrder") madePrepareOrder: String): Observable<CreateOrderFillBean>

    /**
     * The older order list (CommonOrderFragment): tradeStatus "-1" for all, else one tradeState.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/order/list")
    fun getOrderList(@Field("userId") userId: String,
                     @Field("tradeStatus") tradeStatus: String,
                     @Field("pageNum") pageNum: String,
                     @Field("pageSize") pageSize: String): Observable<OrderListModel>

    /**
     * One order in the older form (OrderDetailsActivity); getOrderDetails answers the current
     * MyOrderDetailsResp form.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/order/detail")
    fun getOrderDetail(@Field("orderCode") orderCode: String): Observable<OrderDetailsModel>

    /**
     * Fields come entirely from the map. The reply is CreateOrderResult, the same type returned by
     * the create and re-create calls.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/pay/v120")
    fun payOrder(@FieldMap map: Map<String, String>): Observable<CreateOrderResult>

    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/prepare/v120")
    fun prepareOrderByGoods(@Field("goodsInfos") goodsInfos: String,
                            @Field("area") area: String,
                            @Field("userId") userId: String,
                            @Field("coupon") coupon: String): Observable<HpOrderPrepareModel>

    /**
     * Looks the order up by id, unlike getOrderDetail, which takes orderCode.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/details/v120")
    fun getOrderDetails(@Field("id") id: String): Observable<MyOrderDetailsResp>

    /**
     * Sends only the id and expects EmptyResponse.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/confirmFinish/v120")
    fun confirmFinishOrder(@Field("id") id: String): Observable<EmptyResponse>

    /**
     * The annotations come in a different order from the other methods; Retrofit does not depend
     * on annotation order, so the request is the same.
     */
    @POST("orderc/order/client/order/user/logistics/v120")
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL")
    fun getLogisticsProgress(@Field("id") id: String): Observable<LogisticsProgressResp>

    /**
     * Takes an id and returns SendCompanyModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/return/company")
    fun getReturnCompany(@Field("id") id: String): Observable<SendCompanyModel>

    /**
     * Takes an id and returns RefundGoodsModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/return/detail")
    fun getReturnDetail(@Field("id") id: String): Observable<RefundGoodsModel>

    /**
     * Sends an id, unlike getCancelReasons, and returns the same OrderCancelReasonModel type.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/dict/return/reason")
    fun getReturnReasons(@Field("id") id: String): Observable<OrderCancelReasonModel>

    /**
     * Sends only the id and returns CommonModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/return/invoke")
    fun invokeReturn(@Field("id") id: String): Observable<CommonModel>

    /**
     * All fields come from the map, and the reply is RefundGoodsApplayModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/return/apply")
    fun applyReturnGoods(@FieldMap map: Map<String, String>): Observable<RefundGoodsApplayModel>

    /**
     * Sends the return id with three shipping fields, all as strings.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/app/return/delivery")
    fun returnDeliveryInfo(@Field("id") id: String,
                           @Field("logisticsNo") logisticsNo: String,
                           @Field("deliveryName") deliveryName: String,
                           @Field("deliveryCode") deliveryCode: String): Observable<CommonModel>

    /**
     * pageNum is an Int that Retrofit writes as decimal text, e.g. 2 becomes "pageNum=2". No page
     * size is sent. The four calls below take the same two arguments and differ only in path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/all/v120")
    fun getAllOrders(@Field("pageNum") pageNum: Int,
                     @Field("userId") userId: String): Observable<OrderItemList>

    /**
     * Same arguments as getAllOrders, posted to the waitPaid path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/waitPaid/v120")
    fun getWaitPaidOrders(@Field("pageNum") pageNum: Int,
                          @Field("userId") userId: String): Observable<OrderItemList>

    /**
     * Same arguments as getAllOrders, posted to the waitSend path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/waitSend/v120")
    fun getWaitSendOrders(@Field("pageNum") pageNum: Int,
                          @Field("userId") userId: String): Observable<OrderItemList>

    /**
     * Same arguments as getAllOrders, posted to the waitReceiving path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/waitReceiving/v120")
    fun getWaitReceivingOrders(@Field("pageNum") pageNum: Int,
                               @Field("userId") userId: String): Observable<OrderItemList>

    /**
     * Same arguments as getAllOrders, posted to the finish path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/finish/v120")
    fun getFinishedOrders(@Field("pageNum") pageNum: Int,
                               @Field("userId") userId: String): Observable<OrderItemList>

    /**
     * Keys on moid and returns the same OrderTimeBean type as getPayPreTime, which keys on id.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/checkRemaindTime/v120")
    fun getMeasureRemainingTime(@Field("moid") moid: String): Observable<OrderTimeBean>

    /**
     * Sends the order id and returns OrderTimeBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/payPre/v120")
    fun getPayPreTime(@Field("id") id: String): Observable<OrderTimeBean>

    /**
     * receiveStatus is sent as given; the reply type matches getOrderUseCoupons.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/coupon/receive/v120/applist")
    fun getCouponList(@Field("userId") userId: String,
                      @Field("receiveStatus") receiveStatus: String): Observable<CouponListBean>

    /**
     * Sends id and code. cancelMeasureOrder sends the same pair of values, but under moid and
     * code.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/cancel/v120")
    fun cancelOrder(@Field("id") id: String,
                    @Field("code") code: String): Observable<EmptyResponse>

    /**
     * Sends only the id and expects EmptyResponse.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/order/user/delete/v120")
    fun deleteOrder(@Field("id") id: String): Observable<EmptyResponse>

/**************************************测量服务**************************************************/

    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/subscribeList/v120")
    fun getBookingOrders(@FieldMap map: Map<String, String>): Observable<BookingOrderResp>

    /**
     * All fields come from the map, and the reply is CreateOrderResult.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/reCreate/v120")
    fun reCreateMeasureOrder(@FieldMap map: Map<String, String>): Observable<CreateOrderResult>

    /**
     * The leading slash resolves this path from the host root. The other measure calls, apart from
     * prepareMeasureOrder and createMeasureOrder, resolve under the base path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("/orderc/order/client/measure/user/subscribeDetail/v120")
    fun getMeasureServiceDetails(@Field("moid") moid: String): Observable<MeasureServiceDetailsResp>

    /**
     * Keyed by moid, like the other measure lookups.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/measureRecode/v120")
    fun getMeasureServiceSchedule(@Field("moid") moid: String): Observable<MeasureServiceScheduleResp>

    /**
     * Keyed by moid and returns QuotationResp.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/checkQuotation/v120")
    fun getMeasureQuotation(@Field("moid") moid: String): Observable<QuotationResp>

    /**
     * Keyed by serviceNum rather than moid; the two install calls below use the same key.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/install/user/userInstallOrderDetail/120")
    fun getInstallServiceDetails(@Field("serviceNum") serviceNum: String): Observable<InstallServiceDetailsResp>

    /**
     * Sends serviceNum and expects EmptyResponse.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/install/user/userCompleteInstallOrder/120")
    fun completeInstallOrder(@Field("serviceNum") serviceNum: String): Observable<EmptyResponse>

    /**
     * Sends serviceNum and returns InstallServiceScheduleResp.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/install/user/userInstallOrderProcess/120")
    fun getInstallServiceSchedule(@Field("serviceNum") serviceNum: String): Observable<InstallServiceScheduleResp>

    /**
     * Keyed by moid and returns MeasureResultRenderingResp.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/checkDesign/v120")
    fun getMeasureDesignResult(@Field("moid") moid: String): Observable<MeasureResultRenderingResp>


    /**
     * The map supplies every field. The reply is HpOrderPrepareModel, the same type as the other
     * prepare calls.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("orderc/order/client/measure/user/preMeasureToOrder/v120")
    fun preMeasureToOrder(@FieldMap map: Map<String, String>): Observable<HpOrderPrepareModel>


    @Headers("Domain-Name: BASE_URL")
    @POST("orderc/order/client/order/user/measureCreateOrder/v120")
    fun changeMeasureOrder(@Body body: ChangeOrderBody): Observable<CreateOrderResult>

    /**
     * Sends the order object as the request body and returns CreateOrderResult.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("orderc/order/client/order/user/create/v120")
    fun createStandOrder(@Body body: HpCreateStandOrderBody): Observable<CreateOrderResult>

    /**
     * The leading slash resolves this path from the host root. The body object goes through the
     * converter.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("/orderc/order/client/measure/user/prepare/v120")
    fun prepareMeasureOrder(@Body body: HpPrepareMeasureOrderBody): Observable<HpOrderPrepareModel>

    /**
     * Root-relative path like prepareMeasureOrder, with the body object sent through the
     * converter.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("/orderc/order/client/measure/user/create/v120")
    fun createMeasureOrder(@Body body: CreateMeasureOrderBody): Observable<CreateOrderResult>

    /**
     * Same path as prepareOrderByGoods, but sends a converted body object instead of form fields.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("orderc/order/client/order/user/prepare/v120")
    fun prepareStandOrder(@Body body: PrepareCreateOrderBody): Observable<HpOrderPrepareModel>

/**************************************地址相关**************************************************/
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/userAddress/updateAddress")
    fun updateAddress(@Field("userId") userId: String,
                      @Field("id") addrId: Int,
                      @Field("area") area: String,
                      @Field("address") address: String,
                      @Field("consigneeName") consignee: String,
                      @Field("consigneePhone") consigneePhone: String,
                      @Field("cityCode") cityCode: String): Observable<CommonModel>

    /**
     * Takes no arguments and returns FindAllCityBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("area/region/findAllRegionInfo")
    fun getAllRegions(): Observable<FindAllCityBean>

    /**
     * Sends userId and pageNum; no page size is sent.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/userAddress/getAddressList")
    fun getAddressList(@Field("userId") userId: String,
                       @Field("pageNum") pageNum: String): Observable<AddressListModel>

    /**
     * isDefault is a Boolean that Retrofit writes as "true" or "false". The id here is a String,
     * while updateAddress takes it as an Int.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/userAddress/deleteAddress")
    fun deleteAddress(@Field("userId") userId: String,
                      @Field("id") addrId: String,
                      @Field("isDefault") isDefault: Boolean): Observable<CommonModel>

    /**
     * Sends userId and the address id under the field name id.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/userAddress/setDefaultAddress")
    fun setDefaultAddress(@Field("userId") userId: String,
                          @Field("id") addrId: String): Observable<CommonModel>

    /**
     * Uses the same field names as updateAddress but sends no id, and returns NewAddAddressBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/userAddress/addAddress")
    fun addAddress(@Field("userId") userId: String,
                   @Field("consigneeName") consigneeName: String,
                   @Field("consigneePhone") phone: String,
                   @Field("area") area: String,
                   @Field("address") address: String,
                   @Field("cityCode") cityCode: String): Observable<NewAddAddressBean>

    /**
     * The map supplies every field, and the reply is MinProgramQrBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/qrCode/createMiniQRCode")
    fun createMiniProgramQr(@FieldMap map: Map<String, String>): Observable<MinProgramQrBean>

/*************************************版本检测**************************************************/
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("message/message/messageserver/queryTerminal")
    fun queryTerminalVersion(@Field("osType") osType: String, @Field("appType") appType: Int): Observable<UpdateVersionBean>

/*************************************头像上传**************************************************/
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/app/updateUserInfo")
    fun updateUserInfo(@Field("id") userId: String, @Field("nickName") nickName: String, @Field("headPic") headPic: String): Observable<CommonModel>

    /**
     * The part name embeds a filename. Retrofit writes it into Content-Disposition as
     * name="uploadFile"; filename="avatar.jpg", so every upload through this method is labelled
     * avatar.jpg, whatever the body holds.
     */
    @Headers("Domain-Name: UP_IMAGE")
    @Multipart
    @POST("pic/upload")
    fun uploadPicture(@Part("uploadFile\"; filename=\"avatar.jpg\"") file: RequestBody): Observable<PictureUploadModel>

    @Headers("Domain-Name: UP_IMAGE")
    @Multipart
    @POST("/pic/upload")
    fun uploadPicturePart(@Part part: MultipartBody.Part): Observable<PictureUploadModel>

    /**
     * A body-less POST; the other agreement calls below use the same AgreementBean reply type.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("user/agreement/register/info")
    fun getRegisterAgreement(): Observable<AgreementBean>

    /**
     * Root-relative path, unlike the register and earnest agreement calls.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("/user/agreement/offer/info")
    fun getOfferAgreement(): Observable<AgreementBean>

    /**
     * Path relative to the base URL's path, returning AgreementBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("user/agreement/earnest/info")
    fun getEarnestAgreement(): Observable<AgreementBean>

    /**
     * Root-relative path, returning AgreementBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("/user/agreement/refund/info")
    fun getRefundAgreement(): Observable<AgreementBean>

    /**
     * Body-less POST whose reply is StringDataModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("marketing/coupon/protocol/query")
    fun getCouponProtocol(): Observable<StringDataModel>

    /**
     * Takes no user id and returns NewUserPersentBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("marketing/coupon/receive/v120/newUser/list")
    fun getNewUserPresents(): Observable<NewUserPersentBean>

    /**
     * A paged list per user, with page number and page size sent as strings.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("message/messageserver/queryPush")
    fun queryPushMessages(@Field("userId") userId: String, @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String): Observable<PushMessageListBean>

    /**
     * Sends only propelId and returns CommonModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("message/messageserver/modifyUnread")
    fun modifyUnread(@Field("propelId") propelId: String): Observable<CommonModel>

    /**
     * Same model and field as getHomeBannerList, but the leading slash resolves the path from the
     * host root.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("/marketing/findBannerList")
    fun getHomeBanners(@Field("bannerPlat") bannerPlat: String): Observable<HomeBannerBean>

    /**
     * A Kotlin default in an interface: a Kotlin caller that omits the platform argument sends
     * bannerPlatForm as "1". The field is spelled bannerPlatForm, not bannerPlat as in the banner
     * list calls.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("marketing/findClassBannerForApp/v120")
    fun getClassificationBanner(@Field("classId") classId: String,
                                @Field("bannerPlatForm") platform: String = "1"): Observable<ClassifiedBannerList>

    /**
     * Body-less POST returning GetOpenServiceCityBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("area/region/findSelectServerReg")
    fun getServiceRegions(): Observable<GetOpenServiceCityBean>

    /**
     * Body-less POST returning ChoeseCityBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("area/region/listAllSellCity")
    fun listSellCities(): Observable<ChoeseCityBean>

    /**
     * Returns CancelOrderReasonResp, the same type as getServerCloseReasons.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("orderc/order/client/public/user/closeReasons/v120")
    fun getCloseReasons(): Observable<CancelOrderReasonResp>

    /**
     * Same reply type as getCloseReasons, on the serverCloseReasons path.
     */
    @Headers("Domain-Name: BASE_URL")
    @POST("orderc/order/client/public/user/serverCloseReasons/v120")
    fun getServerCloseReasons(): Observable<CancelOrderReasonResp>

/*************************************常用业务专用接口**************************************************/

    @Headers("Domain-Name: BASE_URL")
    @POST("/goods/goods/sku/user/v120/homePageInitData")
    fun getHomePageData(): Observable<HomeClassificationAndSku>

    /**
     * Sends goodId with cityId and returns StorageCenterListBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("store/store/supplierGoods/listStoreInfoByGoodIdAndCityId")
    fun listStorageByGoodAndCity(@Field("goodId") goodId: String, @Field("cityId") cityId: String): Observable<StorageCenterListBean>

    /**
     * The cityCode parameter is sent under the field name area. The item is looked up by url
     * rather than id.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/scan")
    fun scanGoodsDetail(@Field("url") url: String, @Field("area") cityCode: String): Observable<GoodDetailsBean>

    /**
     * Root-relative path keyed on the field id, returning TypeListModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("/goods/goods/GoodsClassificationFront/showSon")
    fun showSonCategories(@Field("id") id: String): Observable<TypeListModel>

    /**
     * Root-relative path keyed on classId, returning BrandList.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("/goods/goods/brand/v120/findByFrontLeafClassId")
    fun getBrandsByLeafClass(@Field("classId") classId: String): Observable<BrandList>

    /**
     * Sends only areaId and returns AppointmentShopSelectModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("area/area/shop/listShopDistanceInfo")
    fun getShopDistanceList(@Field("areaId") areaId: String): Observable<AppointmentShopSelectModel>

    /**
     * Sends orderCode and payType and returns PayOrderModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("order/productOrder/userGotoPay")
    fun payProductOrder(@Field("orderCode") orderCode: String,
                        @Field("payType") payType: String): Observable<PayOrderModel>

    /**
     * Takes the same userId and skuId pair as deleteCollection and getCollectStatus.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/collection/v120/save")
    fun saveCollection(@Field("userId") userId: String, @Field("skuId") skuId: String): Observable<CommonModel>

    /**
     * Same two fields as saveCollection, posted to the delete path.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/collection/v120/delete")
    fun deleteCollection(@Field("userId") userId: String, @Field("skuId") skuId: String): Observable<CommonModel>

    /**
     * Same two fields, returning GoodsIsCollectionModel.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("user/collection/v120/getCollect")
    fun getCollectStatus(@Field("userId") userId: String, @Field("skuId") skuId: String): Observable<GoodsIsCollectionModel>

    /**
     * Takes only userId and returns the collected goods as CollectionGoodsBean.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("goods/goods/sku/user/v120/myCollectionOfGoods")
    fun getCollectionGoods(@Field("userId") userId: String): Observable<CollectionGoodsBean>

    /**
     * The parameter id is sent under the field name moid, next to code. The path is root-relative.
     */
    @Headers("Domain-Name: BASE_URL")
    @FormUrlEncoded
    @POST("/orderc/order/client/measure/user/cancelMeasureOrder/v120")
    fun cancelMeasureOrder(@Field("moid") id: String, @Field("code") code: String): Observable<EmptyResponse>

}
