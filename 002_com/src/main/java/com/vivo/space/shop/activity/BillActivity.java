/*
 * Runs the checkout (order confirmation) screen. It reads a bill URL and its web cookie from the
 * launching intent and hands them to BillPresenter to load the bill. It then binds the response
 * into the address, gift, promotion, coupon, voucher, points, incentive-cash, invoice and amount
 * views. Each discount choice (coupon or voucher events from EventBus, score or encourage dialog
 * callbacks, an added coupon) updates a selection field and calls requestDiscountChange, which
 * resends all current selections so the presenter can recompute the bill; the answer comes back
 * through onChangeLoadSuccess2 and is rebound with isFirstLoad false. Addresses live in
 * addressList and selectedAddress and are edited by dialog callbacks, network calls and
 * onActivityResult. Paying runs submitOrder2, then onSubmitSuccess fetches pay data and opens
 * either a native cashier or an H5 pay page, whose result leads to the success page or the order
 * list.
 */
package com.vivo.space.shop.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shop.network.AddressNavigator;
import shop.network.ShopRetrofit;
import app.report2.AddressBean;
import app.net.BaseServerBean;
import com.vivo.space.forum.share.helper.ShareParams;
import com.vivo.space.utils.CashierPayLauncher;
import app.ui.FastClickUtils;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.AddressSelectStrategyHelper;
import com.vivo.space.component.address.history.AddressListDialog;
import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillCouponBean;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.bean.BillGiftIdBean;
import com.vivo.space.shop.bean.BillIntentBean;
import com.vivo.space.shop.bean.BillLoadFailBean;
import com.vivo.space.shop.bean.BillMemberPropertyBean;
import com.vivo.space.shop.bean.BillSettleInfoBean;
import com.vivo.space.shop.bean.BillSubmitRequestBean;
import com.vivo.space.shop.bean.BillSubmitResponseBean;
import com.vivo.space.shop.bean.BillUserSelectPromotion;
import com.vivo.space.shop.bean.DiscountChangeRequestBean;
import com.vivo.space.shop.bean.GiftDataDealer;
import com.vivo.space.shop.bean.InvoiceInputInfoBean;
import com.vivo.space.shop.widget.ActivityTipsView;
import com.vivo.space.shop.widget.BillActivityBlockLayout;
import com.vivo.space.shop.widget.BillActivityFloorItem;
import com.vivo.space.shop.widget.BillAddCouponDialogLayout;
import com.vivo.space.shop.widget.BillBottomDialog;
import com.vivo.space.shop.widget.BillBottomPayBlockLayout;
import com.vivo.space.shop.widget.BillCouponDialogLayout;
import com.vivo.space.shop.widget.BillEncourageDialogLayout;
import com.vivo.space.shop.widget.BillGreetingCardFloorItem;
import com.vivo.space.shop.widget.BillInvoiceLayout;
import com.vivo.space.shop.widget.BillPromotionDialogLayout;
import com.vivo.space.shop.widget.BillScoreDialogLayout;
import com.vivo.space.shop.widget.GreetingCardDialog;
import com.vivo.space.shop.widget.ObservableScrollView;
import com.vivo.v5.webkit.CookieManager;
import com.vivo.space.lib.utils.LogUtils;
import contract.BillView;
import device.DeviceUtils;
import event.BillFinishEvent;
import event.BillRecoveryEvent;
import event.OrderCouponSelectEvent;
import event.OrderVoucherSelectEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.router.PageNavigator;
import logging.LogHelper;
import shop.network.ShopCallback;
import network.NetworkUtils;
import orderevent.OrderStateChangedEvent;
import pay.PayCallback;
import pay.PayRequestBean;
import bill.pay.PayResponse;
import app.logging.PayManager;
import app.fileio.MediaFileIo;
import presenter.BillPresenter;
import presenter.BillProductPresenter;
import app.stats.VivoDataReportUtils;
import requestid.RequestIdManager;
import app.ui.DialogUtils;
import shopconfig.ShopConfigManager;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import app.anim.ProgressBarDialog;
import helper.AmountFormatter;
import app.space.ui.ShopPreferences;
import com.vivo.space.lib.utils.ToastUtils;
import toast.ToastHelper;
import com.torviria.widget.dialog.u_2;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description：订单页
 */
public class BillActivity extends ShopBaseActivity implements BillView, View.OnClickListener,
        AddressListDialog.Callback, BillActivityFloorItem.FloorItemListener, BillInvoiceLayout.InvoiceCallback,
        BillScoreDialogLayout.ScoreSelectCallback, BillEncourageDialogLayout.EncourageCallback,
        BillAddCouponDialogLayout.CouponAddCallback {
    private static final String TAG = "BillActivity";

    /**
     * onActivityResult treats a result with this code as a newly created address. The address is
     * inserted at the head of addressList and selected at once.
     */
    private static final int MWS_CHOOSE_ADDRESS_REQUEST_CODE = 3;

    /**
     * onActivityResult treats a result with this code as an edit or a deletion of an existing
     * address. The boolean extra "delete_flag" decides which of the two it is, and the address is
     * matched by id through indexOfAddress.
     */
    private static final int MWS_MANAGE_ADDRESS_REQUEST_CODE = 4;

    /**
     * Makes the address setup in onPageLoadSuccess2 run once. Later successful loads skip it, so
     * addressList keeps its local edits and the server's addresses are not appended a second time.
     */
    private boolean addressInitialized = false;
    /**
     * Holds this activity. It is the Context passed to dialogs, toasts and page navigation,
     * including from the anonymous callbacks below.
     */
    private BillActivity context;
    private Resources resources;
    private LayoutInflater layoutInflater;
    private BillIntentBean intentBean;
    private BillDetailResponseBean detailResponse;
    private BillDetailResponseBean.DataBean detailData;
    private BillSettleInfoBean settleInfo;
    private BillMemberPropertyBean memberProperty;

    /**
     * 是否加载成功过
     */
    private boolean dataLoaded;
    /**
     * When false, requestDiscountChange sends usedPoints to the server. onScoreSelect sets it to
     * false. getUserScores keeps it false only while the server echoes the value in
     * lastUsedPoints, and otherwise sets it back to true.
     */
    private boolean pointsNotChanged = true;

    /**
     * A random UUID made once per activity instance. onCreate registers it with RequestIdManager
     * and also places it in the BillIntentBean, so the load and the later requests share one id.
     */
    private String requestId;
    /**
     * Payment method code. Only getPromotionData sets it, from the server's user-selected
     * promotion. The value "cod_pay" hides the points floor and switches the pay button to the
     * submit-order text. It is sent with discount changes, with the order submit and with the pay
     * request.
     */
    private String payMethod;
    /**
     * Snapshot of payMethod taken on the first bind. The change-success report for type 0 sends it
     * as the default method, next to the current payMethod.
     */
    private String defaultPayMethod;
    /**
     * Set only on the first bind, from the bill data. It is sent with every discount change and
     * order submit. The add-coupon dialog gets it once, when that dialog is first inflated.
     */
    private String discountId;
    /**
     * Coupon number of the chosen coupon. getUsedCoupon fills it from the server's used coupon. An
     * OrderCouponSelectEvent overwrites it, and writes "0" when the user picked no coupon.
     */
    private String couponId;
    /**
     * Snapshot of couponId taken on the first bind. The coupon-change report sends it as
     * "default_coupon", or "0" when it is null.
     */
    private String defaultCouponId;
    /**
     * Voucher number of the chosen voucher, filled the same way as couponId, but by getUsedCoupon
     * and OrderVoucherSelectEvent.
     */
    private String voucherId;
    private String defaultVoucherId;
    /**
     * 积分使用数量
     */
    private BigDecimal usedPoints;
    /**
     * The user's last pick in the score dialog. getUserScores compares it with the server's echoed
     * used points to decide whether later requests keep sending the pick.
     */
    private BigDecimal lastUsedPoints;
    /**
     * 激励金使用数量
     */
    private BigDecimal usedEncourageCash;
    /**
     * Activity type read from the server's user-selected promotion. It is passed back unchanged in
     * every DiscountChangeRequestBean.
     */
    private int promotionCode;

    /**
     * Used coupon and voucher as returned by the server, refreshed on each bind by getCouponList.
     * The coupon and voucher dialogs receive them to mark the current choice.
     */
    private BillUserSelectPromotion.UsedCouponBean usedCoupon;
    private BillUserSelectPromotion.UsedCouponBean usedVoucher;
    /**
     * Usable and unusable coupon and voucher lists, refreshed from memberProperty on each bind.
     * They feed the floor item labels (usable count) and the bottom dialogs.
     */
    List<BillCouponBean> usableCouponList;
    List<BillCouponBean> unusableCouponList;
    List<BillCouponBean> usableVoucherList;
    List<BillCouponBean> unusableVoucherList;

    /**
     * 订单支付成功url
     */
    private String orderSuccessUrl;
    /**
     * 订单列表url
     */
    private String orderListUrl;
    /**
     * Text of the last payAmount shown by getCommodityAmount. It is sent as "order_amount" in the
     * exposure and submit reports. If payAmount was null, String.valueOf gives the text "null".
     */
    private String orderAmount;
    /**
     * elapsedRealtime taken in onResume. onPause reports the time since then as the visit
     * duration.
     */
    private long resumeTime = 0L;

    /**
     * Package-visible view and presenter fields. animateScrollY and the static handleButtonClick
     * reach them through an activity reference.
     */
    SmartLoadView loadView;
    ObservableScrollView scrollView;
    BillPresenter billPresenter;
    BillProductPresenter giftPresenter;
    /**
     * 活动提示view
     */
    private ActivityTipsView activityTipsView;
    private LinearLayout contentLayout;
    private SpaceVToolbar titleBar;
    /**
     * Found in onCreate but not otherwise used by the code in this class.
     */
    View empty_white_view;
    // 地址控件 begin
    TextView addressRemindView;

    // 用户选择的地址
    private ReceivingAddressListBean.UserAddressBean selectedAddress;
    /**
     * Working copy of the user's addresses. It is filled once from the first successful load, then
     * changed locally by the address dialog callbacks, the delete and update calls and
     * onActivityResult. refreshAddressView keeps the isConfirm flag set on the selected entry
     * alone. getAddressList hands out this same list object.
     */
    private ArrayList<ReceivingAddressListBean.UserAddressBean> addressList = new ArrayList<>();
    // 收货人
    private TextView addressNameView;
    // 默认地址label
    private TextView defaultMarkView;
    // 联系方式
    private TextView addressPhoneView;
    // 详细地址
    TextView detailAddressView;
    /**
     * Address card shown when an address exists. addressEmptyLayout is its "create address"
     * counterpart, and the code keeps exactly one of the two visible.
     */
    ViewGroup addressInfoLayout;
    private ViewGroup addressEmptyLayout;
    // 地址dialog
    private AddressListDialog addressDialog;
    /**
     * Spacer above slowReasonView. refreshAddressView sets its height to 8dp when the selected
     * address has tips and to 14dp when it has none.
     */
    private View blankView;
    private TextView slowReasonView;
    // 地址控件 end
    private String currencySymbol;
    // 优惠信息 begin
    private BillActivityBlockLayout promotionBlockLayout;
    // 商品金额
    private BillActivityFloorItem goodsAmountItem;
    // 邮费
    private BillActivityFloorItem postFeeItem;
    // 活动优惠
    private BillActivityFloorItem promotionsItem;
    // 优惠券
    private BillActivityFloorItem couponsItem;
    // 代金券
    private BillActivityFloorItem vouchersItem;
    // 积分
    private BillActivityFloorItem scoresItem;
    // 激励金
    private BillActivityFloorItem encourageItem;
    // 优惠信息 end

    private BillBottomPayBlockLayout bottomPayLayout;
    // 去支付
    private TextView toPayView;

    /**
     * Inflated container holding the main coupon list layout and the add-coupon layout. The two
     * layouts are linked to each other in showPromotionDialog.
     */
    private View couponContainer;
    private BillCouponDialogLayout couponMainDialog;
    private BillAddCouponDialogLayout couponAddDialog;
    /**
     * 优惠券弹窗
     */
    private BillBottomDialog couponPopup;

    /**
     * The voucher dialog inflates the same container layout as the coupon dialog, but uses only
     * its main list part.
     */
    private View voucherContainer;
    private BillCouponDialogLayout voucherMainDialog;
    /**
     * 代金券弹窗
     */
    private BillBottomDialog voucherPopup;

    /**
     * Score and incentive-cash dialogs. Their layouts are inflated during binding (getUserScores
     * and getEncourageCash), and their popups are created on first open.
     */
    private BillBottomDialog scorePopup;
    private BillScoreDialogLayout scoreDialogLayout;
    private BillBottomDialog encouragePopup;
    private BillEncourageDialogLayout encourageDialogLayout;

    /**
     * Created in onCreate from ShopRetrofit. It serves the default-address update and the address
     * deletion requests.
     */
    private AddressApiService addressApiService;
    /**
     * The in-flight delete and update calls are kept so onDestroy can cancel them before their
     * callbacks touch views of a destroyed activity.
     */
    private Call<BaseServerBean> deleteAddressCall;
    private Call<CreateOrUpdateServerBean> updateAddressCall;
    /**
     * Last "address full" notice dialog created by showAddressFullDialog.
     */
    private u_2 addressFullDialog;

    /**
     * Inflated only when getPromotionData sees more than one activity description. The tips icon
     * that opens promotionPopup is made visible in that same branch.
     */
    private BillPromotionDialogLayout promotionDialogLayout;
    /**
     * 活动优惠的弹窗
     */
    private BillBottomDialog promotionPopup;
    private ImageView promotionTipsIcon;

    // 祝福卡控件 begin
    private BillGreetingCardFloorItem greetingCardItem;
    /**
     * Built on first tap of the greeting card floor. The chosen greeting is stored on
     * greetingCardItem, and submitOrder2 reads it from there.
     */
    private GreetingCardDialog greetingCardDialog;
    // 祝福卡控件 end
    // 发票控件 begin
    private View invoiceItemView;
    private TextView invoiceTitleView;
    /**
     * Invoice bottom dialog and its layout, built on first tap of the invoice row. The layout
     * reports back through updateInvoice.
     */
    private BillBottomDialog invoiceDialog;
    private BillInvoiceLayout invoiceLayout;
    // 发票控件 end

    private InvoiceInputInfoBean invoiceInfo;
    /**
     * Kept so onDestroy can dismiss them. payFailDialog also holds the "unselected gifts"
     * confirmation shown from onClick.
     */
    private u_2 payFailDialog;
    private u_2 submitFailDialog;

    /**
     * Created lazily by showLoadingDialog. The load, submit and pay result callbacks dismiss it
     * when it is showing.
     */
    private ProgressBarDialog loadingDialog;

    /**
     * Maps a button type to an action. Type 1 posts a BillFinishEvent with finishAll true and
     * closes the page. Type 2 opens the main page at fragment 0 and closes. Types 3 and 5 post a
     * BillFinishEvent that carries the jump url and close. Type 4 reloads the bill and keeps the
     * page open. Any other value does nothing.
     */
    static void handleButtonClick(BillActivity activity, int type, String url) {
        LogUtils.debug(TAG, "handleButtonClick type=" + type + " ,urlLink  =" + url);
        if (type == 1) {
            BillFinishEvent event = new BillFinishEvent();
            event.setFinishAll(true);
            EventBus.getDefault().post(event);
            activity.finish();
        } else if (type == 2) {
            PageNavigator.openMainWithFragment(activity, 0, false);
            activity.finish();
        } else if (type == 3) {
            BillFinishEvent event = new BillFinishEvent();
            event.setFinishAll(false);
            event.setJumpUrl(url);
            EventBus.getDefault().post(event);
            activity.finish();
        } else if (type == 4) {
            activity.billPresenter.reload();
        } else if (type == 5) {
            BillFinishEvent event = new BillFinishEvent();
            event.setFinishAll(false);
            event.setJumpUrl(url);
            EventBus.getDefault().post(event);
            activity.finish();
        }
    }

    /**
     * Animates the scroll view's "scrollY" property to pos over 600 ms. It does nothing when the
     * scroll view has not been bound yet.
     */
    static void animateScrollY(BillActivity activity, int pos) {
        ObservableScrollView scrollView = activity.scrollView;
        if (scrollView != null) {
            ObjectAnimator anim = ObjectAnimator.ofInt(scrollView, "scrollY", pos);
            anim.setDuration(600L);
            anim.start();
        }
    }

    /**
     * Runs after an address has been removed from addressList. With the list empty, the selection
     * is cleared and refreshAddressView shows the empty layout and blanks the invoice title.
     * Otherwise selectDefaultAddress picks the default or top-ranked address again.
     */
    static void refreshAddressAfterRemove(BillActivity activity) {
        if (activity.addressList.isEmpty()) {
            activity.selectedAddress = null;
            activity.refreshAddressView();
        } else {
            activity.selectDefaultAddress();
        }
    }

    /**
     * Returns the field itself, not a copy, so the address dialog reads the same list this
     * activity edits.
     */
    @Override
    public final ArrayList getAddressList() {
        return addressList;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached once; later steps and the callbacks reuse these instead of looking them up again.
        context = this;
        resources = getResources();
        layoutInflater = LayoutInflater.from(context);

        // A fresh request id is registered globally before any request is built, so the load
        // started at the end of onCreate already carries it.
        requestId = UUID.randomUUID().toString();
        RequestIdManager.getInstance().setRequestId(requestId);

        Intent intent = getIntent();
        if (intent != null) {
            // Deep-link launch. With no data URI, finish() is only scheduled and the method keeps
            // running. The null intentBean check further down then returns before any view is set
            // up.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                if (intent.getData() == null) {
                    finish();
                } else {
                    Uri data = intent.getData();
                    // The group captures everything after the first "uri=" up to the end of the
                    // string, query included. For data ending in "uri=X?a=1&b=2", url becomes
                    // "X?a=1&b=2". No URL decoding is applied.
                    Pattern pattern = Pattern.compile("uri=(.+)");
                    Matcher matcher = pattern.matcher(data.toString());
                    if (matcher.find()) {
                        String url = matcher.group(1);
                        if (!TextUtils.isEmpty(url)) {
                            // The cookie stored for the bill URL in the web engine is carried
                            // along in the intent bean. reportSubmitOrder later pulls activity
                            // fields out of it. An empty string is used when there is no
                            // CookieManager.
                            CookieManager cookieManager = CookieManager.getInstance();
                            String cookie = cookieManager != null ? cookieManager.getCookie(url) : "";
                            intentBean = new BillIntentBean("deeplink", url, cookie, requestId);
                        }
                    }
                }
            } else {
                try {
                    // Normal launch. The "from" extra defaults to "web". Any exception while
                    // reading extras is logged and leaves intentBean null, which closes the page
                    // below.
                    String fromType = intent.getStringExtra("from");
                    if (TextUtils.isEmpty(fromType)) {
                        fromType = "web";
                    }
                    String url = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(url)) {
                        CookieManager cookieManager = CookieManager.getInstance();
                        String cookie = cookieManager != null ? cookieManager.getCookie(url) : "";
                        intentBean = new BillIntentBean(fromType, url, cookie, requestId);
                    }
                } catch (Exception e1) {
                    LogUtils.errorWithThrowable(TAG, "Intent.getDataExtra", e1);
                }
            }
        }
        // Without a bill URL nothing can be loaded. The page closes before setContentView, so no
        // view field is ever bound in that case.
        if (intentBean == null) {
            LogUtils.warn(TAG, "mIntentBean is null");
            finish();
            return;
        }

        addressApiService = ShopRetrofit.retrofit.create(AddressApiService.class);

        setContentView(R.layout.vivoshop_shop_bill_activity_layout);
        // Registers for OrderCouponSelectEvent, OrderVoucherSelectEvent and BillRecoveryEvent,
        // delivered on the main thread. onDestroy unregisters.
        EventBus.getDefault().register(this);
        currencySymbol = resources.getString(R.string.vivoshop_discount_rmb);
        blankView = findViewById(R.id.blank);
        slowReasonView = findViewById(R.id.slow_reasontv);

        contentLayout = findViewById(R.id.vivoshop_bill_content);
        loadView = findViewById(R.id.space_shop_bill_load_view);
        // activity 条
        activityTipsView = findViewById(R.id.vivoshop_activity_tips);
        // The tips bar gets its listener before any data arrives. setActivityInfo later starts its
        // countdown or static text.
        activityTipsView.setTipsListener(new ActivityTipsListener(this));

        scrollView = findViewById(R.id.space_shop_bill_sv);

        // 地址 view
        addressEmptyLayout = findViewById(R.id.gotocreatelayout);
        addressEmptyLayout.setOnClickListener(this);
        addressInfoLayout = findViewById(R.id.address_info_layout);
        addressNameView = findViewById(R.id.address_person_name);
        defaultMarkView = findViewById(R.id.default_mark);
        addressPhoneView = findViewById(R.id.addrss_phonenumber);
        detailAddressView = findViewById(R.id.detail_address);

        addressInfoLayout.setOnClickListener(this);
        addressDialog = new AddressListDialog(this);
        // Caps the address dialog at 59% of the screen height. A 2400 px screen gives (int) (2400
        // * 0.59) = 1416 px. onConfigurationChanged repeats this on large-screen devices.
        addressDialog.setMaxHeight((int) (DeviceUtils.getScreenHeight(context) * 0.59));
        addressDialog.setCallback(this);
        addressDialog.setOwnerActivity(this);

        // 商品列表
        LinearLayout productLayout = findViewById(R.id.vivoshop_bill_product_layout);
        // Renders the products into productLayout. It also tracks the gift choices: onClick reads
        // getNotSelectGiftCount, and bindBillData passes every response to it.
        giftPresenter = new BillProductPresenter(this, productLayout);
        // 祝福卡
        greetingCardItem = findViewById(R.id.order_page_greeting_card_block_layout);
        greetingCardItem.setOnClickListener(this);

        titleBar = findViewById(R.id.simple_title_bar);
        titleBar.setBackClickListener(new TitleBackListener(this));

        // 发票 view
        invoiceItemView = findViewById(R.id.vivoshop_invoice_item_layout);
        invoiceTitleView = findViewById(R.id.vivoshop_invoice_title);
        invoiceItemView.setOnClickListener(this);

        // 优惠 view begin
        promotionBlockLayout = findViewById(R.id.order_page_promotion_block_layout);
        goodsAmountItem = promotionBlockLayout.findViewById(R.id.order_floor_goods_amount);
        postFeeItem = promotionBlockLayout.findViewById(R.id.order_floor_post_fee);
        promotionsItem = promotionBlockLayout.findViewById(R.id.order_floor_promotions);
        // The promotions floor's tips icon opens the promotion detail popup through onClick.
        // getPromotionData shows it only when more than one activity applies.
        promotionTipsIcon = promotionsItem.findViewById(R.id.order_floor_tips_iv);
        promotionTipsIcon.setOnClickListener(this);

        // Coupon, voucher, score and incentive floors report taps through the floor item listener,
        // which leads to showPromotionDialog.
        couponsItem = promotionBlockLayout.findViewById(R.id.order_floor_coupons);
        couponsItem.setOnFloorItemClickListener(this);
        vouchersItem = promotionBlockLayout.findViewById(R.id.order_floor_vouchers);
        vouchersItem.setOnFloorItemClickListener(this);
        scoresItem = promotionBlockLayout.findViewById(R.id.order_floor_scores);
        scoresItem.setOnFloorItemClickListener(this);
        encourageItem = promotionBlockLayout.findViewById(R.id.order_floor_encourage);
        encourageItem.setOnFloorItemClickListener(this);

        // bottom panel
        bottomPayLayout = findViewById(R.id.order_bottom_pay_block_layout);
        toPayView = bottomPayLayout.findViewById(R.id.to_pay_tv);
        toPayView.setOnClickListener(this);

        addressRemindView = findViewById(R.id.vivoshop_order_address_remind_tv);
        empty_white_view = findViewById(R.id.empty_white_view);

        // The presenter is created after all views are bound, because its callbacks
        // (onPageLoading, onPageLoadSuccess2, onPageLoadFail) write to those views.
        scrollView.setScrollListener(new BillScrollListener(this));
        billPresenter = new BillPresenter(this, this, intentBean);
        billPresenter.loadBillData();

        ShopConfigManager.getInstance().init();
    }

    @Override
    public final void onPageLoadSuccess2(BillDetailResponseBean response) {
        LogUtils.info(TAG, "onPageLoadSuccess()");
        // The first bind takes the server's default discounts. An optional toast message from the
        // server is shown after the data is in place.
        bindBillData(response, true);
        if (!TextUtils.isEmpty(response.getData().getToastMsg())) {
            ToastHelper.showMessage(response.getData().getToastMsg(), true);
        }

        // Switches from the loading state to the content views.
        loadView.setLoadState(LoadState.SUCCESS);
        scrollView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        bottomPayLayout.setVisibility(View.VISIBLE);
        setActivityInfo(response.getData().getOrderActivityConfig());
        // Runs once per activity instance. If the bill has addresses, the card is shown and the
        // list is copied into addressList; otherwise the create-address entry is shown.
        if (!addressInitialized) {
            addressInitialized = true;
            if (response.getData() != null && response.getData().getAddresses() != null
                    && !response.getData().getAddresses().isEmpty()) {
                addressInfoLayout.setVisibility(View.VISIBLE);
                addressEmptyLayout.setVisibility(View.GONE);
                addressList.addAll(response.getData().getAddresses());
                boolean hasSelectedAddress = false;
                // If the bill URL carries an "addressId" query parameter, that address is
                // preselected. A missing parameter makes Long.parseLong(null) throw, which is
                // logged and falls through to the default choice. An id that is not in the list
                // also falls through.
                if (intentBean != null && !TextUtils.isEmpty(intentBean.getWebUrl())) {
                    try {
                        Uri uri = Uri.parse(intentBean.getWebUrl());
                        long addressId = Long.parseLong(uri.getQueryParameter("addressId"));
                        selectedAddress = findAddressById(addressId);
                        if (selectedAddress != null) {
                            refreshAddressView();
                        }
                        if (selectedAddress != null) {
                            hasSelectedAddress = true;
                        }
                    } catch (Exception e1) {
                        LogUtils.errorWithThrowable(TAG, "showShopDetailAddress error ", e1);
                    }
                }
                // Default choice: the server's default address, ranked by
                // AddressSelectStrategyHelper, or else the first address.
                if (!hasSelectedAddress) {
                    selectDefaultAddress();
                }
            } else {
                addressInfoLayout.setVisibility(View.GONE);
                addressEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // The exposure report reads floor visibility, so it must run after bindBillData.
        // dataLoaded lets onResume repeat the report whenever the user comes back to the page.
        reportOrderExposure(response);
        dataLoaded = true;
    }

    /**
     * 上报订单页曝光
     */
    private void reportOrderExposure(BillDetailResponseBean response) {
        // Builds the page exposure event. Scanning every commodity unit sets three product flags:
        // bundled items mean a package, a gift list means full-give, an NVO entry means a SKU
        // item. The SKU ids are gathered too. Four promotion flags come from the current floor
        // visibility. It returns early if the response, its data or the package list is null.
        if (response == null) {
            return;
        }
        BillDetailResponseBean.DataBean responseData = response.getData();
        if (responseData == null) {
            return;
        }
        List<BillDetailResponseBean.DataBean.CommodityPackagesBean> commodityPackages = responseData.getCommodityPackages();
        if (commodityPackages == null) {
            return;
        }
        boolean isPackage = false;
        boolean isFullGive = false;
        boolean isNvo = false;
        StringBuilder flags = new StringBuilder();
        StringBuilder skus = new StringBuilder();
        for (int i = 0; i < commodityPackages.size(); i++) {
            List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean> commodityUnits = commodityPackages.get(i).getOrderCommodityUnits();
            if (commodityUnits == null) {
                continue;
            }
            for (int j = 0; j < commodityUnits.size(); j++) {
                if (commodityUnits.get(j).getBundledList() != null && !commodityUnits.get(j).getBundledList().isEmpty()) {
                    isPackage = true;
                }
                if (commodityUnits.get(j).getGiftList() != null && !commodityUnits.get(j).getGiftList().isEmpty()) {
                    isFullGive = true;
                }
                // Each unit with an NVO adds "skuId," to the list. The trailing comma is cut off
                // after the loops, so ids 11 and 12 give "11,12".
                if (commodityUnits.get(j).getOrderCommodityNVO() != null) {
                    isNvo = true;
                    skus.append(commodityUnits.get(j).getOrderCommodityNVO().getCommoditySkuId());
                    skus.append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(skus)) {
            skus.deleteCharAt(skus.length() - 1);
        }
        Map<String, String> mEventMap2 = new HashMap<>();
        // "source_from" defaults to "3" and "order_flow" to "2" when the bill URL lacks them. Both
        // keys are left out only when the bill URL is empty.
        if (!TextUtils.isEmpty(intentBean.getWebUrl())) {
            Uri uri = Uri.parse(intentBean.getWebUrl());
            String source_from = uri.getQueryParameter("source_from");
            if (TextUtils.isEmpty(source_from)) {
                mEventMap2.put("source_from", "3");
            } else {
                mEventMap2.put("source_from", source_from);
            }
            String order_flow = uri.getQueryParameter("order_flow");
            if (TextUtils.isEmpty(order_flow)) {
                mEventMap2.put("order_flow", "2");
            } else {
                mEventMap2.put("order_flow", order_flow);
            }
        }
        // promotion_flag is four digits in a fixed order: activity, coupon, score, incentive. The
        // voucher floor is not part of it. For example, visible activity and score floors with
        // hidden coupon and incentive floors give "1010".
        if (promotionsItem.getVisibility() == View.VISIBLE) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        if (couponsItem.getVisibility() == View.VISIBLE) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        if (scoresItem.getVisibility() == View.VISIBLE) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        if (encourageItem.getVisibility() == View.VISIBLE) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        mEventMap2.put("promotion_flag", flags.toString());
        // The same builder is emptied and reused for the three product flags: package, full-give,
        // SKU. For example, gifts and SKUs but no bundles give "011".
        flags.setLength(0);
        if (isPackage) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        if (isFullGive) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        if (isNvo) {
            flags.append("1");
        } else {
            flags.append("0");
        }
        mEventMap2.put("product_flag", flags.toString());
        mEventMap2.put("order_amount", orderAmount);//实付金额
        mEventMap2.put("sku_id", skus.toString());//订单里所有商品的ID拼接
        VivoDataReportUtils.reportEvent(2, "083|001|55|077", mEventMap2);
    }

    @Override
    public final void onChangeLoadFail(BillDetailResponseBean response) {
        // A discount change failed. The server's message is shown if there is one. Otherwise
        // network type 0 counts as offline and shows the generic network error, and any other type
        // shows the shop's error text. The bill shown on screen is left unchanged.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            ToastHelper.showMessage(response.getMsg(), true);
        } else {
            boolean isNetworkError = (NetworkUtils.getNetworkType(this) == 0);
            if (isNetworkError) {
                ToastHelper.showMessageRes(com.vivo.space.lib.R.string.space_lib_msg_network_error, true);
            } else {
                ToastHelper.showMessageRes(R.string.vivoshop_network_error, true);
            }
        }

        // Closes the progress dialog that may have been opened for the change request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onAddressSelected(ReceivingAddressListBean.UserAddressBean userAddressBean) {
        // A pick from the address dialog changes only the address card and the invoice title. It
        // does not start a new bill calculation.
        selectedAddress = userAddressBean;
        refreshAddressView();
    }

    private void bindBillData(BillDetailResponseBean response, boolean isFirstLoad) {
        // Shared by the first load and every discount change. It replaces detailResponse and
        // detailData, then refreshes each floor from the new settle info and member data.
        LogHelper.logBoolean("getData() isFirst=", isFirstLoad, TAG);
        detailResponse = response;
        detailData = response.getData();
        // On the first bind the server's discountId is adopted and coupon, voucher, points and
        // incentive choices are cleared. The getters below then refill them from the server's
        // defaults.
        if (isFirstLoad) {
            discountId = detailData.getDiscountId();
            couponId = null;
            voucherId = null;
            pointsNotChanged = true;
            usedPoints = null;
            lastUsedPoints = null;
            usedEncourageCash = null;
        }
        orderListUrl = detailData.getOrderListUrl();
        settleInfo = detailData.getOrderSettleInfo();
        memberProperty = detailData.getOrderMemberProperty();

        // The order matters. getCouponList fills the usable lists that getUsedCoupon passes to
        // setPromotionItem. getPromotionData sets payMethod, which getUserScores and
        // getCommodityAmount check for "cod_pay".
        getCouponList();

        getUsedCoupon();

        getPromotionData();

        getUserScores(isFirstLoad);

        getEncourageCash(isFirstLoad);

        getCommodityAmount();

        // 祝福卡
        if (detailData.getGreetingCard() == null) {
            greetingCardItem.setVisibility(View.GONE);
        } else {
            greetingCardItem.setVisibility(View.VISIBLE);
            VivoDataReportUtils.reportEvent(1, "083|036|02|077", null);
        }

        // The defaults are taken after the getters ran, so they hold the server's initial coupon,
        // voucher and pay method. onChangeLoadSuccess2 reports them next to the user's later
        // choice.
        if (isFirstLoad) {
            defaultCouponId = couponId;
            defaultVoucherId = voucherId;
            defaultPayMethod = payMethod;
        }
        giftPresenter.bindData(response, isFirstLoad);
    }

    /**
     * Builds the gift selections sent with discount changes and submits. For each commodity unit
     * with grouped gifts, every checked optional gift adds optionalGiftId followed directly by
     * giftSkuId. A group that has optional gifts but none checked adds its optional id followed by
     * "none". For example, a checked sku 55 in group "g1" and nothing checked in group "g2" give
     * "g155,g2none". Returns null when there are no packages, and an empty array when nothing
     * needs sending.
     */
    private BillGiftIdBean[] buildGiftIds() {
        List<BillDetailResponseBean.DataBean.CommodityPackagesBean> commodityPackages = detailResponse.getData().getCommodityPackages();
        if (commodityPackages == null) {
            return null;
        }
        List<BillGiftIdBean> giftIdBeanList = new ArrayList<>();
        for (int i = 0, size = commodityPackages.size(); i < size; i++) {
            BillDetailResponseBean.DataBean.CommodityPackagesBean commodityPackage = commodityPackages.get(i);
            if (commodityPackage == null || commodityPackage.getOrderCommodityUnits() == null) {
                continue;
            }
            List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean> commodityUnitList =
                    commodityPackage.getOrderCommodityUnits();
            for (int j = 0, unitCount = commodityUnitList.size(); j < unitCount; j++) {
                BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean commodityUnit = commodityUnitList
                        .get(j);
                if (commodityUnit == null) {
                    continue;
                }
                BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.OrderCommodityNVOBean orderCommodityNVOBean = commodityUnit.getOrderCommodityNVO();
                List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean> giftList = commodityUnit.getGiftList();
                // A unit without an NVO is keyed with skuId "-1".
                int groupId = -1;
                if (orderCommodityNVOBean != null) {
                    groupId = orderCommodityNVOBean.getCommoditySkuId();
                }
                // GiftDataDealer groups the unit's gifts by group key. The LinkedHashMap keeps
                // that order, so the picks are listed in the same order.
                GiftDataDealer giftDataDealer = new GiftDataDealer();
                giftDataDealer.setGiftList(giftList);
                LinkedHashMap<String, ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>> groupGiftMap = giftDataDealer.getGroupGiftMap();
                if (groupGiftMap == null || groupGiftMap.isEmpty()) {
                    continue;
                }
                StringBuilder giftIdStr = new StringBuilder();
                boolean hasOptional;
                boolean selectedOneOptional;
                // One flag covers all groups of a unit, so entries from different groups are
                // joined by a single comma. Gifts with an empty optionalGiftId are skipped and
                // never add anything.
                boolean first = true;
                for (String groupId2 : groupGiftMap.keySet()) {
                    if (groupGiftMap.get(groupId2) == null || groupGiftMap.get(groupId2).isEmpty()) {
                        continue;
                    }
                    hasOptional = false;
                    selectedOneOptional = false;
                    // Holds the last non-empty optional id seen in the group. It builds the "none"
                    // entry when the group has optional gifts but none checked.
                    String commonOptionalGiftId = "";
                    for (int k = 0, giftCount = groupGiftMap.get(groupId2).size(); k < giftCount; k++) {
                        BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean giftListChild = groupGiftMap.get(groupId2).get(k);
                        if (!TextUtils.isEmpty(giftListChild.getOptionalGiftId())) {
                            commonOptionalGiftId = giftListChild.getOptionalGiftId();
                            if (giftListChild.isChecked()) {
                                if (!first) {
                                    giftIdStr.append(",");
                                }
                                giftIdStr.append(giftListChild.getOptionalGiftId()).append(giftListChild.getGiftSkuId());
                                hasOptional = true;
                                selectedOneOptional = true;
                                first = false;
                            } else {
                                hasOptional = true;
                            }
                        }
                    }
                    String tempStr = "getGiftIdStrForOneGroup() containOptionGift=" + hasOptional + ",chooseAtLeastOne=" + selectedOneOptional;
                    LogUtils.debug(TAG, tempStr);
                    androidx.appcompat.graphics.drawable.a_2.c(new StringBuilder("getGiftIdStrForOneGroup() commonOptionalGiftId="),
                            commonOptionalGiftId, TAG);
                    if (hasOptional && !selectedOneOptional) {
                        if (!first) {
                            giftIdStr.append(",");
                        }
                        giftIdStr.append(commonOptionalGiftId).append("none");
                        first = false;
                    }
                }
                LogUtils.debug(TAG, "getGiftIdStrForOneGroup() giftIdStr=" + giftIdStr);
                // Units with no picks and no "none" entry add no bean.
                if (!TextUtils.isEmpty(giftIdStr.toString())) {
                    BillGiftIdBean bean = new BillGiftIdBean();
                    bean.setSkuId(String.valueOf(groupId));
                    bean.setChooseGiftIds(giftIdStr.toString());
                    giftIdBeanList.add(bean);
                }
            }
        }
        LogUtils.debug(TAG, "getGiftIdsArray() giftIdBeanList=" + giftIdBeanList);
        return giftIdBeanList.toArray(new BillGiftIdBean[0]);
    }

    /**
     * 获取商品价格信息
     */
    private void getCommodityAmount() {
        LogUtils.debug(TAG, "getCommodityAmount()");
        // With no settle info the amounts, the pay button text and orderAmount keep their earlier
        // values.
        if (settleInfo == null) {
            return;
        }
        BigDecimal commodityAmount = settleInfo.getCommodityAmount();
        BigDecimal postFee = settleInfo.getPostFee();
        BigDecimal finalAmount = settleInfo.getPayAmount();
        // 合计优惠金额
        BigDecimal promotionAmount = settleInfo.getPromotionAmount();

        // The goods amount and the postage get different symbol prefixes from resources, each
        // followed by the formatted amount.
        goodsAmountItem.setAmount(resources.getString(R.string.vivoshop_coupon_rmb_symbol)
                + AmountFormatter.formatAmount(commodityAmount));
        goodsAmountItem.setAmountColor(com.vivo.space.lib.R.color.black);
        postFeeItem.setAmount(resources.getString(R.string.vivoshop_add_rmb)
                + AmountFormatter.formatAmount(postFee));
        postFeeItem.setAmountColor(com.vivo.space.lib.R.color.black);

        // The bottom bar shows the final pay amount and the total discount. orderAmount keeps the
        // same pay amount for the reports.
        bottomPayLayout.updateFinalAmount2(finalAmount, promotionAmount);
        orderAmount = String.valueOf(finalAmount);
        // Cash on delivery has nothing to pay online, so the button reads as submit-order instead
        // of pay.
        if ("cod_pay".equals(payMethod)) {
            toPayView.setText(R.string.vivoshop_to_submit_the_order);
        } else {
            toPayView.setText(R.string.vivoshop_to_pay_the_order);
        }
    }

    /**
     * 积分信息
     * @param isFirstLoad 是否是第一次加载数据
     */
    private void getUserScores(boolean isFirstLoad) {
        LogUtils.debug(TAG, "getUserScores()");
        // The points floor hides when member points, settle info or the user-selected promotion is
        // missing, and also for cash on delivery.
        if (memberProperty == null || memberProperty.getUserPoint() == null
                || settleInfo == null || settleInfo.getUserSelectPromotion() == null) {
            scoresItem.setVisibility(View.GONE);
            return;
        }

        if ("cod_pay".equals(payMethod)) {
            scoresItem.setVisibility(View.GONE);
            return;
        }

        BillUserSelectPromotion.UsedPointBean usedPoint = settleInfo.getUserSelectPromotion().getUsedPoint();

        BillMemberPropertyBean.UserPointBean userPoint = memberProperty.getUserPoint();
        BigDecimal pointCount = userPoint.getTotalPoint();
        BigDecimal canUsePoint = userPoint.getUsablePoint();
        BigDecimal pointLimit = userPoint.getUseLimit();

        // A null or negative use limit hides the floor. A limit of zero passes this check.
        if (pointLimit == null || BigDecimal.ZERO.compareTo(pointLimit) > 0) {
            scoresItem.setVisibility(View.GONE);
            return;
        }

        // A negative total or a usable amount of zero or less hides the floor.
        if (BigDecimal.ZERO.compareTo(pointCount) > 0 || BigDecimal.ZERO.compareTo(canUsePoint) >= 0) {
            scoresItem.setVisibility(View.GONE);
            return;
        }

        // With total points zero, the floor shows only when the usable points are positive but
        // below the limit. It then shows the grey "not enough" text without an arrow, and the
        // score dialog is not initialized. For example, limit 100 and usable 50 show it, while
        // usable 150 hides the floor.
        if (BigDecimal.ZERO.compareTo(pointCount) == 0) {
            if (BigDecimal.ZERO.compareTo(canUsePoint) < 0 && pointLimit.compareTo(canUsePoint) > 0) {
                String scoreItemTips = String.format(resources.getString(R.string.vivoshop_order_floor_score_not_much),
                        String.valueOf(pointLimit), String.valueOf(canUsePoint));
                scoresItem.setAmount(scoreItemTips);
                scoresItem.setTips("", false);
                scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
                scoresItem.setArrowVisible(false);
                scoresItem.setVisibility(View.VISIBLE);
                return;
            }
            scoresItem.setVisibility(View.GONE);
            return;
        }

        scoresItem.setVisibility(View.VISIBLE);

        // Same check with a positive total. For example, total 500, usable 80 and limit 100 show
        // the disabled text and return before the dialog is initialized, so the floor cannot be
        // opened.
        if (BigDecimal.ZERO.compareTo(canUsePoint) < 0 && pointLimit.compareTo(canUsePoint) > 0) {
            String scoreItemTips = String.format(resources.getString(R.string.vivoshop_order_floor_score_not_much),
                    String.valueOf(pointLimit), String.valueOf(canUsePoint));
            scoresItem.setAmount(scoreItemTips);
            scoresItem.setTips("", false);
            scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
            scoresItem.setArrowVisible(false);
            return;
        }
        // Nothing used yet. The grey text shows the total points with an arrow, and the dialog is
        // prepared so the user can pick an amount.
        if (usedPoint == null || BigDecimal.ZERO.compareTo(usedPoint.getUsedPoint()) == 0) {
            String scoreItemTips = String.format(resources.getString(R.string.vivoshop_order_floor_score_can_use),
                    String.valueOf(pointCount));
            scoresItem.setAmount(scoreItemTips);
            scoresItem.setTips("", false);
            scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
            scoresItem.setArrowVisible(true);
            scoresItem.setVisibility(View.VISIBLE);
            showScoreDialog(isFirstLoad, memberProperty);
            return;
        }

        scoresItem.setVisibility(View.VISIBLE);
        BigDecimal promotion = usedPoint.getUsedPointPromotion();

        // 用户选择的积分与后台返回一致时，下次请求继续带上该积分
        if (lastUsedPoints != null && lastUsedPoints.compareTo(usedPoint.getUsedPoint()) == 0) {
            pointsNotChanged = false;
        } else {
            pointsNotChanged = true;
            lastUsedPoints = null;
        }

        // usedPoints follows the server's value here whatever the branch above decided.
        // submitOrder2 sends it as it stands.
        usedPoints = usedPoint.getUsedPoint();
        // At the maximum discount the red amount shows with the "max" tip. Otherwise a positive
        // use shows the used count in the tip, and any other value falls back to the grey "can
        // use" text.
        if (usedPoint.isMaxPromotion()) {
            scoresItem.setTips(resources.getString(R.string.vivoshop_order_floor_score_use_max), true);
            scoresItem.setAmount(currencySymbol + AmountFormatter.formatAmount(promotion));
            scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
            scoresItem.setArrowVisible(true);
        } else if (usedPoint.getUsedPoint() != null && BigDecimal.ZERO.compareTo(usedPoint.getUsedPoint()) < 0) {
            String scoreItemTips = String.format(resources.getString(R.string.vivoshop_order_floor_score_used),
                    String.valueOf(usedPoint.getUsedPoint()));
            scoresItem.setTips(scoreItemTips, true);
            scoresItem.setAmount(currencySymbol + AmountFormatter.formatAmount(promotion));
            scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
            scoresItem.setArrowVisible(true);
        } else {
            String scoreItemTips = String.format(resources.getString(R.string.vivoshop_order_floor_score_can_use),
                    String.valueOf(pointCount));
            scoresItem.setAmount(scoreItemTips);
            scoresItem.setTips("", false);
            scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
            scoresItem.setArrowVisible(true);
        }

        showScoreDialog(isFirstLoad, memberProperty);
    }

    /**
     * 初始化积分弹框
     * @param isFirstLoad 是否是第一次加载数据
     */
    private void showScoreDialog(boolean isFirstLoad, BillMemberPropertyBean memberProperty) {
        // The layout is inflated once and reused. initData runs on every bind, so the dialog
        // reflects the latest usable and limit values.
        if (scoreDialogLayout == null) {
            scoreDialogLayout = (BillScoreDialogLayout) layoutInflater
                    .inflate(R.layout.vivoshop_bill_score_dialog_layout, null);
            scoreDialogLayout.setListener(this);
        }
        if (scoreDialogLayout != null) {
            scoreDialogLayout.initData(isFirstLoad, memberProperty.getUserPoint());
        }
    }

    /**
     * 激励金信息
     * @param isFirstLoad 是否是第一次加载数据
     */
    private void getEncourageCash(boolean isFirstLoad) {
        LogUtils.debug(TAG, "getEncourageCash()");
        // The incentive floor hides when member cash data, settle info or the user-selected
        // promotion is missing.
        if (memberProperty == null || memberProperty.getUserCashCoupon() == null
                || settleInfo == null || settleInfo.getUserSelectPromotion() == null) {
            encourageItem.setVisibility(View.GONE);
            return;
        }

        BillUserSelectPromotion.UsedCashCouponBean usedCashCoupon = settleInfo.getUserSelectPromotion().getUsedCashCoupon();
        // Without a used cash coupon entry the floor hides. Otherwise usedEncourageCash takes the
        // server's value on every bind, which replaces the user's earlier pick with whatever the
        // server applied.
        if (usedCashCoupon == null) {
            encourageItem.setVisibility(View.GONE);
            return;
        } else {
            usedEncourageCash = usedCashCoupon.getUsedCashCoupon();
        }

        BillMemberPropertyBean.UserCashCouponBean userCashCoupon = memberProperty.getUserCashCoupon();

        BigDecimal encoragePromotion = usedCashCoupon.getUsedCashCoupon();
        BigDecimal encourageTotal = usedCashCoupon.getUsableCashCoupon();
        // The server's usable amount, not the member total, decides visibility. A null, zero or
        // negative value hides the floor. usedEncourageCash has already been updated by this
        // point.
        if (encourageTotal == null || BigDecimal.ZERO.compareTo(encourageTotal) >= 0) {
            encourageItem.setVisibility(View.GONE);
            return;
        }
        encourageItem.setVisibility(View.VISIBLE);

        // At the maximum discount the red amount shows with the "max" tip. Otherwise a grey text
        // shows the usable total.
        if (usedCashCoupon.isMaxPromotion()) {
            encourageItem.setTips(resources.getString(R.string.vivoshop_encourage_cash_use_max), true);
            encourageItem.setAmount(currencySymbol + AmountFormatter.formatAmount(encoragePromotion));
            encourageItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
        } else {
            encourageItem.setTips("", false);
            String itemTips = String.format(resources.getString(R.string.vivoshop_encourage_cash_can_use),
                    AmountFormatter.formatAmount(encourageTotal));
            encourageItem.setAmount(itemTips);
            encourageItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
        }

        // The dialog layout is inflated on the first bind that gets this far. It is refreshed on
        // every such bind with the usable total.
        if (encourageDialogLayout == null) {
            encourageDialogLayout = (BillEncourageDialogLayout) layoutInflater
                    .inflate(R.layout.vivoshop_bill_encourage_dialog_layout, null);
            encourageDialogLayout.setCallback(this);
        }
        encourageDialogLayout.initData3(isFirstLoad, userCashCoupon, encourageTotal);
    }

    /**
     * Shared by the coupon and voucher floors. With nothing used it shows the usable count as a
     * plural string, or the "no usable" text, in grey. With a coupon in use it shows the red
     * discount and the coupon's description. At the maximum discount the tip is "used" only when
     * exactly one coupon is usable and "max" in all other cases. For example, max with 3 usable
     * shows "max", and max with 1 usable shows "used".
     */
    private void setPromotionItem(BillActivityFloorItem couponsItem, BillUserSelectPromotion.UsedCouponBean usedCoupon, List<BillCouponBean> usableCouponList) {
        if (usedCoupon == null) {
            if (usableCouponList != null && !usableCouponList.isEmpty()) {
                int couponNum = usableCouponList.size();
                couponsItem.setAmount(resources.getQuantityString(R.plurals.vivoshop_useable_coupons,
                        couponNum, couponNum));
                couponsItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
            } else {
                couponsItem.setAmount(resources.getString(R.string.vivoshop_no_usable_coupons));
                couponsItem.setAmountColor(com.vivo.space.lib.R.color.color_d0d0d0);
            }
            couponsItem.setTips("", false);
            couponsItem.setDeductionText("");
        } else {
            String promotionAmount = AmountFormatter.formatAmount(usedCoupon.getCouponPromotion());
            couponsItem.setAmount(currencySymbol + promotionAmount);
            couponsItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
            couponsItem.setDeductionText(usedCoupon.getCouponDesc());
            if (usedCoupon.isMaxPromotion()) {
                if (usableCouponList == null || usableCouponList.isEmpty()) {
                    couponsItem.setTips(resources.getString(R.string.vivoshop_used_max_coupons), true);
                } else if (usableCouponList.size() == 1) {
                    couponsItem.setTips(resources.getString(R.string.vivoshop_used_coupons), true);
                } else {
                    couponsItem.setTips(resources.getString(R.string.vivoshop_used_max_coupons), true);
                }
            } else {
                couponsItem.setTips(resources.getString(R.string.vivoshop_used_coupons), true);
            }
        }
    }

    /**
     * 活动优惠信息
     */
    private void getPromotionData() {
        LogUtils.debug(TAG, "getPromotionData()");
        // With no used activity the floor hides and the method returns. payMethod and
        // promotionCode then keep their earlier values, which on the first bind are null and 0.
        if (settleInfo == null || settleInfo.getUserSelectPromotion() == null
                || settleInfo.getUserSelectPromotion().getUsedActivity() == null) {
            promotionsItem.setVisibility(View.GONE);
            return;
        } else {
            BillUserSelectPromotion userSelectPromotion = settleInfo.getUserSelectPromotion();
            BillUserSelectPromotion.UsedActivityBean usedActivity = userSelectPromotion.getUsedActivity();

            // payMethod and promotionCode are read here, before the activity list check, so they
            // are set even when the floor ends up hidden.
            payMethod = userSelectPromotion.getPaymethodCode();
            promotionCode = userSelectPromotion.getActivityType();

            BigDecimal promotion = usedActivity.getActivityPromotion();
            promotionsItem.setAmount(currencySymbol + AmountFormatter.formatAmount(promotion));

            List<BillUserSelectPromotion.UsedActivityBean.ActivityDescs> promotionList = userSelectPromotion.getUsedActivity().getActivityDescs();
            if (promotionList == null || promotionList.isEmpty()) {
                promotionsItem.setVisibility(View.GONE);
                return;
            }
            promotionsItem.setVisibility(View.VISIBLE);

            // Several activities show an info icon that opens promotionDialogLayout, whose data is
            // refreshed here. A single activity shows its description inline as the tip.
            if (promotionList.size() > 1) {

                promotionTipsIcon.setVisibility(View.VISIBLE);
                promotionsItem.setTipsIconVisible(true);
                promotionsItem.setTips("", false);

                if (promotionDialogLayout == null) {
                    promotionDialogLayout = (BillPromotionDialogLayout) layoutInflater
                            .inflate(R.layout.vivoshop_bill_promotions_dialog_layout, null);
                }
                promotionDialogLayout.setData(userSelectPromotion.getUsedActivity());
            } else {
                BillUserSelectPromotion.UsedActivityBean.ActivityDescs activityDesc = promotionList.get(0);
                promotionsItem.setTipsIconVisible(false);
                promotionsItem.setTips(activityDesc.getDesc(), true);
            }

        }
    }

    @Override
    public final void showAddressFullDialog() {
        // Shows the "address list full" notice with one neutral OK button. The button is set not
        // to follow the system color and is given color_f10313.
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
        builder.setTitleRes(R.string.vivoshop_address_full);
        builder.setMessageRes(R.string.vivoshop_address_full_prompt);
        builder.setNeutralButtonRes(R.string.vivoshop_ok, new AddressFullDialogListener());
        addressFullDialog = builder.create();
        addressFullDialog.show();
        if (addressFullDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
            addressFullDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setFollowSystemColor(false);
            addressFullDialog.getButton(DialogInterface.BUTTON_NEUTRAL).O(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Opens the create-address page with the current address count. The empty-state card is
        // shown only when no address is selected.
        if (viewId == R.id.gotocreatelayout) {
            VivoDataReportUtils.reportEvent(1, "083|005|01|077", null);
            AddressNavigator.openCreateAddress(this, true, getString(R.string.vivoshop_save_use), addressList.size());
        } else if (viewId == R.id.address_info_layout) {
            VivoDataReportUtils.reportEvent(1, "083|006|01|077", null);
            // Shows the address list and then reloads its rows from the shared addressList.
            addressDialog.show();
            addressDialog.refreshData();
        } else if (viewId == R.id.order_floor_tips_iv) {
            // The popup is built the first time the tips icon is tapped, around the layout that
            // getPromotionData created for several activities.
            if (promotionPopup == null) {
                promotionPopup = new BillBottomDialog(
                        context, promotionDialogLayout, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp448));
                promotionDialogLayout.setDialog(promotionPopup);
            }
            promotionPopup.show();
        } else if (viewId == R.id.order_page_greeting_card_block_layout) {
            // Built once. Its listener writes the chosen greeting onto the floor item, where
            // submitOrder2 reads it.
            if (greetingCardDialog == null) {
                greetingCardDialog = new GreetingCardDialog(this);
                greetingCardDialog.setOnGreetingListener(new GreetingCardDialog.OnGreetingListener() {
                    @Override
                    public final void onGreetingSelected(String greeting) {
                        greetingCardItem.setGreeting(greeting);
                    }
                });
            }
            // A tap while the dialog is open does nothing. Without bill data the dialog is not
            // shown, but the click is still reported.
            if (!greetingCardDialog.isShowing()) {
                if (detailData != null) {
                    greetingCardDialog.setGreetingCardData(detailData.getGreetingCard());
                    greetingCardDialog.show();
                }
            }
            VivoDataReportUtils.reportEvent(1, "083|036|01|077", null);
        } else if (viewId == R.id.vivoshop_invoice_item_layout) {
            // Built once, 520 dp high, with this activity as the callback. Each open fills both
            // titles from invoiceInfo, or empty strings, and reports which tab applies: company
            // when invoiceInfo exists and is not personal.
            if (invoiceDialog == null) {
                invoiceLayout = (BillInvoiceLayout)
                        layoutInflater.inflate(R.layout.vivoshop_bill_invoice_layout, null);
                invoiceDialog = new BillBottomDialog(
                        context, invoiceLayout, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp520));
                invoiceLayout.setDialog(invoiceDialog);
                invoiceLayout.setCallback(this);
            }
            String personName;
            String companyName;
            if (invoiceInfo != null) {
                personName = invoiceInfo.getPersonTitle();
                companyName = invoiceInfo.getCompanyTitle();
            } else {
                personName = "";
                companyName = "";
            }
            invoiceLayout.fillInvoice(personName, companyName);
            if (invoiceInfo != null && !invoiceInfo.isPersonal()) {
                invoiceLayout.reportTabSwitch(true);
            } else {
                invoiceLayout.reportTabSwitch(false);
            }
            invoiceDialog.show();
            VivoDataReportUtils.reportEvent(1, "083|011|01|077", null);
        } else if (viewId == R.id.to_pay_tv) {
            // Drops rapid repeat taps so one order is not submitted twice.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // An address is required. Without one a short toast asks for it.
            if (selectedAddress == null) {
                ToastUtils.makeText(context, R.string.vivoshop_limit_address, 0).show();
            } else {
                int notSelectGiftNum = giftPresenter.getNotSelectGiftCount();
                LogHelper.log("submitOrder() notSelectTotal=", notSelectGiftNum, TAG);
                // Unselected gifts bring up a confirmation naming their count, and the dialog's
                // buttons decide what happens next. With every gift chosen, the order is submitted
                // at once.
                if (notSelectGiftNum > 0) {
                    String tipsText = resources.getQuantityString(
                            R.plurals.vivoshop_gift_not_select_tip, notSelectGiftNum, notSelectGiftNum);
                    SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
                    builder.setMessage(tipsText);
                    builder.setPositiveButtonRes(R.string.vivoshop_gift_not_select_btn_right, new GiftTipConfirmListener(this));
                    builder.setNegativeButtonRes(R.string.vivoshop_gift_not_select_btn_left, new GiftTipCancelListener(this));
                    payFailDialog = builder.create();
                    payFailDialog.show();
                    if (payFailDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                        payFailDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
                        payFailDialog.getButton(DialogInterface.BUTTON_POSITIVE).O(
                                getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                        payFailDialog.getButton(DialogInterface.BUTTON_POSITIVE).M(
                                getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                    }
                    VivoDataReportUtils.reportEvent(
                            1, "083|034|02|077", null);
                } else {
                    submitOrder2();
                }
            }
        }
    }

    public final void updateInvoice(InvoiceInputInfoBean tempInvoiceInfo) {
        // Invoice dialog callback. It does nothing when the title view was never bound.
        if (invoiceTitleView == null) {
            return;
        }
        // Merges into the existing invoice. A personal edit changes only the person title. A
        // company edit replaces the title, taxpayer number, bank account and phone. The other
        // type's fields are kept, so switching back restores them. The first edit adopts the
        // passed object as is.
        if (invoiceInfo != null) {
            if (tempInvoiceInfo.isPersonal()) {
                invoiceInfo.setPersonTitle(tempInvoiceInfo.getPersonTitle());
                invoiceInfo.setPersonal(true);
            } else {
                invoiceInfo.setCompanyTitle(tempInvoiceInfo.getCompanyTitle());
                invoiceInfo.setTaxpayerNumber(tempInvoiceInfo.getTaxpayerNumber());
                invoiceInfo.setBankAccount(tempInvoiceInfo.getBankAccount());
                invoiceInfo.setPhone(tempInvoiceInfo.getPhone());
                invoiceInfo.setPersonal(false);
            }
        } else {
            invoiceInfo = tempInvoiceInfo;
        }
        // The row shows the invoice type label, a dash and the title of the type just chosen.
        if (tempInvoiceInfo.isPersonal()) {
            invoiceTitleView.setText(resources.getString(R.string.vivoshop_person_invoice)
                    + "-" + tempInvoiceInfo.getPersonTitle());
        } else {
            invoiceTitleView.setText(resources.getString(R.string.vivoshop_company_invoice)
                    + "-" + tempInvoiceInfo.getCompanyTitle());
        }
    }

    @Override
    public final void showLoadingDialog() {
        // Reuses one progress dialog and does not show it again while it is visible.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getResources().getString(R.string.vivoshop_please_wait_hint));
        }
    }

    @Override
    public final void onUpdateDefaultAddress(final ReceivingAddressListBean.UserAddressBean model, final int pos) {
        // Toggles the default flag. The request asks for hasDefault "false" when the address is
        // already the default, and "true" otherwise. The local list changes only after the server
        // answers.
        AddressBean bean = new AddressBean();
        bean.setAddressId(model.getId());
        bean.setHasDefault(model.isDefault() ? "false" : "true");
        bean.setDetailAddress(model.getDetailAddress());
        bean.setMobilePhone(model.getMobilePhone());
        bean.setReceiverName(model.getReceiverName());
        bean.setProvince(model.getProvince());
        bean.setCity(model.getCity());
        bean.setArea(model.getArea());

        updateAddressCall = addressApiService.newOrUpdateAddressInfo(bean);
        updateAddressCall.enqueue(new ShopCallback<CreateOrUpdateServerBean>() {
            @Override
            public final void onFailureResponse(final Response resp, final Throwable throwable) {
                String message = "onUpdateDefaultAddress error:" + (throwable != null ? throwable.getMessage() : "");
                LogUtils.warn(TAG, message);
                // On failure the server's message is shown if it has one. The dialog then redraws
                // from the unchanged list, undoing any toggle it displayed.
                if (resp != null && resp.body() != null && !TextUtils.isEmpty(((CreateOrUpdateServerBean) resp.body()).getMsg())) {
                    ToastHelper.showMessage(((CreateOrUpdateServerBean) resp.body()).getMsg(), true);
                }
                addressDialog.notifyDataChanged();
            }

            @Override
            public final void onSuccessResponse(final Call<CreateOrUpdateServerBean> call,
                                 final Response<CreateOrUpdateServerBean> resp) {
                String createOrUpdateServerBean = "createOrUpdateServerBean==" + resp.body().toString();
                LogUtils.info(TAG, createOrUpdateServerBean);
                // On success the old default is cleared, or the old default (the dialog's default
                // index, bounds-checked) is unset and the tapped address becomes the default. The
                // address is also saved as the top-ranked one for selectDefaultAddress.
                if (model.isDefault()) {
                    addressList.get(pos).setIsDefault("false");
                    addressDialog.clearDefault();
                    addressDialog.notifyDataChanged();
                } else {
                    if (addressDialog.getDefaultIndex() >= 0 && addressDialog.getDefaultIndex() < addressList.size()) {
                        addressList.get(addressDialog.getDefaultIndex()).setIsDefault("false");
                    }
                    addressList.get(pos).setIsDefault("true");
                    addressDialog.notifyDataChanged();
                }
                AddressSelectStrategyHelper.saveTopPositionAddress(model.getId());
                // Redraws the card so the default mark follows the change.
                refreshAddressView();
            }
        });
    }

    @Override
    public final void deleteAddress(final long addressId) {
        // Sends the id as "deleteId". Local state changes only in the success callback, and on
        // failure the dialog is redrawn with the server's message when there is one.
        HashMap<String, Long> para = new HashMap<>();
        para.put("deleteId", addressId);
        deleteAddressCall = addressApiService.deleteAddressInfo(para);
        deleteAddressCall.enqueue(new ShopCallback<BaseServerBean>() {
            @Override
            public final void onFailureResponse(final Response resp, final Throwable throwable) {
                addressDialog.notifyDataChanged();
                LogUtils.warn(TAG, "deleteAddressId onFail");
                if (resp != null && resp.body() != null) {
                    BaseServerBean temp = (BaseServerBean) resp.body();
                    String error = temp.getMsg();
                    if (!TextUtils.isEmpty(error))
                        ToastHelper.showMessage(error, true);
                }
                if (throwable != null) {
                    android.support.v4.media.b.f(throwable, new StringBuilder("deleteAddressId onFail exception:"), TAG);
                }
            }

            @Override
            public final void onSuccessResponse(final Call<BaseServerBean> call,
                                 final Response<BaseServerBean> resp) {
                ToastHelper.showMessageRes(R.string.vivoshop_address_delete_success, true);

                // A deleted default address also clears the dialog's default marker.
                ReceivingAddressListBean.UserAddressBean deleteBean = findAddressById(addressId);
                if (deleteBean != null && deleteBean.isDefault()) {
                    addressDialog.clearDefault();
                }

                // 删除的是当前配送地址时，重新选中一个地址
                if (selectedAddress.getId() == addressId) {
                    int index = indexOfAddress(findAddressById(addressId));
                    if (index == addressList.size() - 1 && addressList.size() > 1) {
                        selectedAddress = addressList.get(index - 1);
                    } else if (addressList.size() == 1) {
                        selectedAddress = null;
                        addressInfoLayout.setVisibility(View.GONE);
                        addressEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        selectedAddress = addressList.get(index + 1);
                    }
                    refreshAddressView();
                }
                // After removal refreshAddressAfterRemove runs for every deletion. With addresses
                // left it reselects through selectDefaultAddress, which settles the final
                // selection.
                addressList.remove(findAddressById(addressId));
                addressDialog.refreshData();
                refreshAddressAfterRemove(BillActivity.this);
            }
        });
    }

    /**
     * Finds the position by id, not by object identity, so a fresh copy of an address returned
     * from another page still matches. Returns -1 for null or no match.
     */
    private int indexOfAddress(ReceivingAddressListBean.UserAddressBean address) {
        if (address != null) {
            for (int i = 0; i < addressList.size(); i++) {
                if (address.getId() == addressList.get(i).getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void refreshAddressView() {
        if (selectedAddress != null) {
            // Clears the confirm flag on every address, then sets it on the selected one, so the
            // dialog marks a single row.
            for (int i = 0; i < addressList.size(); i++) {
                addressList.get(i).setIsConfirm(false);
            }
            if (indexOfAddress(selectedAddress) >= 0) {
                addressList.get(indexOfAddress(selectedAddress)).setIsConfirm(true);
            }

            addressInfoLayout.setVisibility(View.VISIBLE);
            addressEmptyLayout.setVisibility(View.GONE);
            if (selectedAddress.isDefault()) {
                defaultMarkView.setVisibility(View.VISIBLE);
            } else {
                defaultMarkView.setVisibility(View.GONE);
            }
            addressNameView.setText(selectedAddress.getReceiverName());
            // The phone number is passed through MediaFileIo.maskSecret before it is shown.
            String phoneNo = MediaFileIo.maskSecret(selectedAddress.getMobilePhone());
            addressPhoneView.setText(phoneNo);
            // The full address is province, city, optional area and detail run together with no
            // separators, then placed into a format string from resources.
            String city = selectedAddress.getProvince() + selectedAddress.getCity()
                    + (!TextUtils.isEmpty(selectedAddress.getArea()) ? selectedAddress.getArea() : "")
                    + selectedAddress.getDetailAddress();
            city = String.format(getResources().getString(R.string.vivoshop_user_address_builder), city);
            detailAddressView.setText(city);

            // Address tips show the slow-delivery reason with an 8 dp spacer. Without tips the
            // reason is hidden and the spacer grows to 14 dp.
            if (!TextUtils.isEmpty(selectedAddress.getTips())) {
                slowReasonView.setVisibility(View.VISIBLE);
                blankView.getLayoutParams().height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8);
                slowReasonView.setText(selectedAddress.getTips());
            } else {
                blankView.setVisibility(View.VISIBLE);
                blankView.getLayoutParams().height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp14);
                slowReasonView.setVisibility(View.GONE);
            }
            // 默认发票title和地址收货人一起
            updateInvoiceTitle(selectedAddress.getReceiverName());
        } else {
            // 用户可能删除了所有的收货地址
            addressInfoLayout.setVisibility(View.GONE);
            addressEmptyLayout.setVisibility(View.VISIBLE);
            // 默认发票title和地址收货人一起
            updateInvoiceTitle(null);
        }
    }

    private void updateInvoiceTitle(String title) {
        // With no receiver name the person title is blanked and the row text cleared. If no
        // invoice exists yet, a personal invoice with an empty title is created.
        if (TextUtils.isEmpty(title)) {
            if (invoiceInfo != null) {
                invoiceInfo.setPersonTitle("");
            } else {
                // 地址为空，默认使用个人发票
                invoiceInfo = new InvoiceInputInfoBean("");
            }
            invoiceTitleView.setText("");
        } else {
            // With a receiver name the invoice becomes personal, titled with that name. Selecting
            // an address therefore turns a company invoice back into a personal one.
            invoiceTitleView.setText(resources.getString(R.string.vivoshop_person_invoice) + "-" + title);
            if (invoiceInfo != null) {
                invoiceInfo.setPersonTitle(title);
                invoiceInfo.setPersonal(true);
            } else {
                invoiceInfo = new InvoiceInputInfoBean(title);
            }
        }
    }

    private void selectDefaultAddress() {
        // Takes the first address flagged default, or -1 if there is none.
        // AddressSelectStrategyHelper picks the id to select from that value and the list. If no
        // address matches that id, the first address is used.
        long id = -1;
        if (addressList != null && !addressList.isEmpty()) {
            for (ReceivingAddressListBean.UserAddressBean store : addressList) {
                if (store.isDefault()) {
                    id = store.getId();
                    break;
                }
            }
        }
        selectedAddress = findAddressById(AddressSelectStrategyHelper.getTopPositionAddressId(id, addressList));
        if (selectedAddress == null && !addressList.isEmpty()) {
            selectedAddress = addressList.get(0);
        }
        refreshAddressView();
    }

    /**
     * Linear search by id. Returns null for an empty list or no match.
     */
    private ReceivingAddressListBean.UserAddressBean findAddressById(long id) {
        if (addressList != null && !addressList.isEmpty()) {
            for (ReceivingAddressListBean.UserAddressBean store : addressList) {
                if (store.getId() == id) {
                    return store;
                }
            }
        }
        return null;
    }

    private void selectAddress(int pos) {
        // A pos at or past the end of the list is ignored. A valid pick closes the address dialog
        // if it is open and redraws the card.
        if (addressList == null || addressList.isEmpty() || pos >= addressList.size()) {
            return;
        }
        selectedAddress = addressList.get(pos);
        if (addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
        refreshAddressView();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The time is taken on each resume. A page that has loaded before repeats its exposure
        // report each time it is shown again.
        resumeTime = SystemClock.elapsedRealtime();
        if (dataLoaded) {
            reportOrderExposure(detailResponse);
        }
    }

    @Override
    protected final void onPause() {
        // Reports the time since the last onResume as "duration" with page_type "55" before the
        // activity pauses.
        HashMap<String, String> eventMap4Duration = new HashMap<String, String>();
        eventMap4Duration.put("duration", String.valueOf(SystemClock.elapsedRealtime() - resumeTime));
        eventMap4Duration.put("page_type", "55");
        VivoDataReportUtils.reportEvent(
                "00006|077", eventMap4Duration);
        super.onPause();
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying a "user_list_bean" address is handled. Any cast or
        // read error is logged and ignored.
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (data.getSerializableExtra("user_list_bean") == null) {
                    return;
                }
                // 新增
                if (requestCode == MWS_CHOOSE_ADDRESS_REQUEST_CODE) {
                    // A new address goes to the head of the list. If it is the new default, the
                    // old default (the dialog's default index, bounds-checked) is unset first. A
                    // first-ever address also switches the card from its empty state.
                    if (!addressList.isEmpty()) {
                        ReceivingAddressListBean.UserAddressBean tempAddres =
                                (ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean");
                        if (tempAddres.isDefault()) {
                            if (addressDialog.getDefaultIndex() >= 0 && addressDialog.getDefaultIndex() < addressList.size()) {
                                addressList.get(addressDialog.getDefaultIndex()).setIsDefault("false");
                            }
                        }
                        addressList.add(0, (ReceivingAddressListBean.UserAddressBean) data.
                                getSerializableExtra("user_list_bean"));
                        if (addressDialog.isShowing()) {
                            addressDialog.refreshData();
                        }
                    } else {
                        addressList.add((ReceivingAddressListBean.UserAddressBean) data.
                                getSerializableExtra("user_list_bean"));
                        selectedAddress = addressList.get(0);
                        addressInfoLayout.setVisibility(View.VISIBLE);
                        addressEmptyLayout.setVisibility(View.GONE);
                        refreshAddressView();
                        if (addressDialog.isShowing()) {
                            addressDialog.refreshData();
                        }
                    }
                    // Either way the new address sits at index 0, so it becomes the selection.
                    selectAddress(0);
                } else if (requestCode == MWS_MANAGE_ADDRESS_REQUEST_CODE) {
                    ReceivingAddressListBean.UserAddressBean updatedAddressBean =
                            (ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean");
                    // An edited or deleted address is matched by id. An id not in the list is
                    // ignored.
                    int pos = indexOfAddress(updatedAddressBean);
                    boolean isRemoved = data.getBooleanExtra("delete_flag", false);
                    // A deletion clears the default marker if needed, removes the entry, refreshes
                    // the dialog and reselects through refreshAddressAfterRemove.
                    if (isRemoved) {
                        if (pos >= 0) {
                            if (addressList.get(pos).isDefault()) {
                                addressDialog.clearDefault();
                            }
                            addressList.remove(pos);
                            addressDialog.refreshData();
                            refreshAddressAfterRemove(this);
                        }
                    } else {
                        if (pos >= 0) {
                            // An edit that makes this address the default unsets the old default
                            // first. The entry is then replaced and selected, so the card shows
                            // the edited fields.
                            if (updatedAddressBean.isDefault()) {
                                if (addressDialog.getDefaultIndex() >= 0 && addressDialog.getDefaultIndex() < addressList.size()) {
                                    addressList.get(addressDialog.getDefaultIndex()).setIsDefault("false");
                                }
                            }
                            addressList.set(pos, updatedAddressBean);
                            addressDialog.notifyDataChanged();

                            selectAddress(pos);
                        }
                    }
                }
            } catch (Exception e1) {
                LogUtils.errorWithThrowable(TAG, "Intent.getDataExtra", e1);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On large-screen devices an open address dialog is rebuilt and reopened, so its 59%
        // height cap matches the new screen height.
        if (DeviceUtils.isLargeScreenDevice()) {
            if (addressDialog != null && addressDialog.isShowing()) {
                addressDialog.dismiss();
                addressDialog = new AddressListDialog(this);
                addressDialog.setMaxHeight((int) (DeviceUtils.getScreenHeight(this) * 0.59));
                addressDialog.setCallback(this);
                addressDialog.setOwnerActivity(this);
                addressDialog.show();
                addressDialog.refreshData();
            }
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Closes dialogs and cancels pending address calls before teardown. The stop on tips
        // countdown ends its timer.
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
        if (deleteAddressCall != null) {
            deleteAddressCall.cancel();
        }
        if (updateAddressCall != null) {
            updateAddressCall.cancel();
        }
        if (activityTipsView != null) {
            activityTipsView.stopCountDown();
        }
        DialogUtils.dismissDialog2(payFailDialog);
        DialogUtils.dismissDialog2(submitFailDialog);
        if (giftPresenter != null) {
            giftPresenter.destroy();
        }
        // Unregisters from EventBus so no coupon, voucher or recovery event reaches this finished
        // page. The presenters are released last.
        EventBus.getDefault().unregister(this);
        if (billPresenter != null) {
            billPresenter.destroy();
        }
    }

    private void getCouponList() {
        LogUtils.debug(TAG, "getCouponList()");
        // Takes the used coupon and voucher and the four lists from the latest bind. Without
        // member data the lists keep their earlier values.
        if (settleInfo != null && settleInfo.getUserSelectPromotion() != null) {
            usedCoupon = settleInfo.getUserSelectPromotion().getUsedCoupon();
            usedVoucher = settleInfo.getUserSelectPromotion().getUsedVoucherCoupon();
        }
        if (memberProperty != null) {
            usableCouponList = memberProperty.getUsableCouponList();
            unusableCouponList = memberProperty.getUnUsableCouponList();
            usableVoucherList = memberProperty.getVoucherCouponsList();
            unusableVoucherList = memberProperty.getUnVoucherCouponsList();

            LogUtils.debug(TAG, "mUsableCouponList=" + usableCouponList);

            // The voucher floor shows when any voucher exists, usable or not. The coupon floor's
            // visibility is not changed here.
            if (usableVoucherList == null || usableVoucherList.isEmpty()) {
                if (unusableVoucherList == null || unusableVoucherList.isEmpty()) {
                    vouchersItem.setVisibility(View.GONE);
                } else {
                    vouchersItem.setVisibility(View.VISIBLE);
                }
            } else {
                vouchersItem.setVisibility(View.VISIBLE);
            }
        }
        // An already-built coupon dialog gets the new lists (type 1 means coupons), so an open
        // dialog shows the recalculated choices.
        if (couponMainDialog != null && couponPopup != null) {
            LogUtils.debug(TAG, "refresh mCouponDialog data");
            couponMainDialog.initData2(1, usableCouponList, unusableCouponList,
                    usedCoupon);
        }
    }

    /**
     * 已使用的优惠券情况
     */
    private void getUsedCoupon() {
        LogUtils.debug(TAG, "getUsedCoupon()");
        // Nothing changes when settle info or the user-selected promotion is missing.
        if (settleInfo == null || settleInfo.getUserSelectPromotion() == null) {
            return;
        } else {
            BillUserSelectPromotion userSelectPromotion = settleInfo.getUserSelectPromotion();
            BillUserSelectPromotion.UsedCouponBean usedCouponTemp = userSelectPromotion.getUsedCoupon();
            // couponId and voucherId are overwritten only when the server returns a used entry.
            // Otherwise they keep their earlier value, such as "0" from a "no coupon" pick.
            if (usedCouponTemp != null) {
                couponId = usedCouponTemp.getCouponNum();
            }
            setPromotionItem(couponsItem, usedCouponTemp, usableCouponList);

            BillUserSelectPromotion.UsedCouponBean usedVoucherTemp = userSelectPromotion.getUsedVoucherCoupon();
            if (usedVoucherTemp != null) {
                voucherId = usedVoucherTemp.getCouponNum();
            }
            setPromotionItem(vouchersItem, usedVoucherTemp, usableVoucherList);
        }
    }

    /**
     * 活动提示条
     */
    private void setActivityInfo(BillDetailResponseBean.DataBean.OrderActivityConfigBean activityConfig) {
        if (activityConfig != null) {
            // Any running countdown is stopped first, so a rebind never runs two timers.
            activityTipsView.stopCountDown();
            String countDownStr = activityConfig.getCountdownTime();
            long countDown;
            // A countdown that is not a number counts as 0.
            try {
                countDown = Long.parseLong(countDownStr);
            } catch (NumberFormatException e1) {
                LogUtils.warn(TAG, "setActivityInfo NumberFormatException" + e1);
                countDown = 0L;
            }
            String tips = activityConfig.getTipDescription();
            // A countdown above 1000 with tips starts the timer. A countdown of 0 or less with
            // tips shows static tips. A value from 1 to 1000 shows nothing new. Each shown case
            // reports the tip type as "module".
            if (countDown > 1000L && !TextUtils.isEmpty(tips)) {
                activityTipsView.startCountDown(countDown, tips);
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("module", activityConfig.getTipType());
                VivoDataReportUtils.reportEvent(1, "083|024|02|077", eventMap);
            } else if (!TextUtils.isEmpty(tips) && countDown <= 0L) {
                activityTipsView.showTips(tips);
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("module", activityConfig.getTipType());
                VivoDataReportUtils.reportEvent(1, "083|024|02|077", eventMap);
            }
        }
    }

    /**
     * 添加优惠券成功回调
     */
    public final void onCouponAddSuccess2() {
        LogUtils.info(TAG, "onCouponAddSuccess()");

        // Adding a coupon triggers a recalculation as change type 3. onChangeLoadSuccess2 delays
        // that bind by one second.
        requestDiscountChange(3);
    }

    public final void showPromotionDialog(int id) {
        // Opens the bottom dialog for a tapped floor. Each branch builds its views once, reloads
        // them from the current fields, then shows them. One event with the matching
        // promotion_type goes out for every tap.
        HashMap<String, String> eventMap = new HashMap<>();
        // 弹窗类型 1:优惠券 2:代金券 3:积分 4:激励金
        if (id == R.id.order_floor_coupons) {
            eventMap.put("promotion_type", "1");
            // The coupon container is inflated once. Its main list and add-coupon layouts are
            // linked both ways, and discountId goes to the add layout only at this moment.
            if (couponContainer == null) {
                couponContainer = layoutInflater
                        .inflate(R.layout.vivoshop_bill_coupon_dialog_container_layout, null);
                couponMainDialog = couponContainer.findViewById(R.id.coupon_main_layout);
                couponAddDialog = couponContainer.findViewById(R.id.coupon_add_layout);
                couponMainDialog.setAddCouponLayout(couponAddDialog);
                couponAddDialog.setCouponLayout(couponMainDialog);
                couponAddDialog.setCallback(this);
                couponAddDialog.setDiscountId(discountId);
            }
            if (couponPopup == null) {
                couponPopup = new BillBottomDialog(
                        context, couponContainer, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp520));
            }
            // Each open reloads the coupon dialog with the latest lists and used coupon, and
            // resets its paging.
            if (couponMainDialog != null) {
                couponMainDialog.setDialog(couponPopup);
                couponAddDialog.setCouponDialog(couponPopup);
                couponMainDialog.initData2(1, usableCouponList, unusableCouponList,
                        usedCoupon);
                couponMainDialog.onPageScrollStart();
            }
            couponPopup.show();
        } else if (id == R.id.order_floor_vouchers) {
            eventMap.put("promotion_type", "2");
            // The voucher dialog reuses the coupon container layout, but only its main list, with
            // type 2.
            if (voucherContainer == null) {
                voucherContainer = layoutInflater
                        .inflate(R.layout.vivoshop_bill_coupon_dialog_container_layout, null);
                voucherMainDialog = voucherContainer.findViewById(R.id.coupon_main_layout);
            }
            if (voucherPopup == null) {
                voucherPopup = new BillBottomDialog(
                        context, voucherContainer, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp520));
            }

            eventMap.put("promotion_type", "2");
            if (voucherMainDialog != null) {
                voucherMainDialog.setDialog(voucherPopup);
                voucherMainDialog.initData2(2, usableVoucherList, unusableVoucherList,
                        usedVoucher);
                voucherMainDialog.onPageScrollStart();
            }
            voucherPopup.show();
        } else if (id == R.id.order_floor_scores) {
            eventMap.put("promotion_type", "3");
            // The score wheel is moved to the current usedPoints text. A null usedPoints becomes
            // the text "null".
            BillScoreDialogLayout scoreDialogLayout = this.scoreDialogLayout;
            if (scoreDialogLayout != null) {
                scoreDialogLayout.setWheelPositionByText(String.valueOf(usedPoints));
            }
            if (scorePopup == null) {
                scorePopup = new BillBottomDialog(
                        context, scoreDialogLayout, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp448));
            }
            if (scoreDialogLayout != null) {
                scoreDialogLayout.setDialog(scorePopup);
            }
            scorePopup.show();
        } else if (id == R.id.order_floor_encourage) {
            eventMap.put("promotion_type", "4");
            // The incentive popup wraps the layout inflated by getEncourageCash and is created on
            // the first open.
            if (encouragePopup == null) {
                encouragePopup = new BillBottomDialog(
                        context, encourageDialogLayout, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp448));
                encourageDialogLayout.setDialog(encouragePopup);
            }
            encouragePopup.show();
        }
        VivoDataReportUtils.reportEvent(
                1, "083|014|01|077", eventMap);
    }

    @Override
    public final void onChangeLoadSuccess2(BillDetailResponseBean response, int changeType) {
        LogUtils.info(TAG, "onChangeLoadSuccess()");
        // After a coupon is added the bind waits 1000 ms, posted on the title bar. The toast, tips
        // and dialog dismissal below still run at once, so they happen before that delayed bind.
        if (changeType == 3) {
            this.titleBar.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    LogUtils.info(TAG, "onChangeLoadSuccess() postDelayed 1s");
                    bindBillData(response, false);
                }
            }, 1000L);
        } else {
            bindBillData(response, false);
        }

        if (!TextUtils.isEmpty(response.getData().getToastMsg())) {
            ToastHelper.showMessage(response.getData().getToastMsg(), true);
        }
        setActivityInfo(response.getData().getOrderActivityConfig());
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The coupon and voucher reports send the default and the current id, with "0" standing in
        // for null. Types 4, 5 and other values send nothing.
        HashMap<String, String> eventMap = new HashMap<String, String>();
        switch (changeType) {
            case 0:
                eventMap.put("default_method", AmountFormatter.getPayMethodValue(defaultPayMethod));
                eventMap.put("switch_method", AmountFormatter.getPayMethodValue(payMethod));
                VivoDataReportUtils.reportEvent(1, "083|023|01|077", eventMap);
                break;
            case 1:
                eventMap.put("promotion_type", "1");
                if (defaultCouponId == null) {
                    eventMap.put("default_coupon", "0");
                } else {
                    eventMap.put("default_coupon", defaultCouponId);
                }

                if (couponId == null) {
                    eventMap.put("switch_coupon", "0");
                } else {
                    eventMap.put("switch_coupon", couponId);
                }
                VivoDataReportUtils.reportEvent(
                        1, "083|019|01|077", eventMap);
                break;
            case 2:
                eventMap.put("promotion_type", "2");
                if (defaultVoucherId == null) {
                    eventMap.put("default_coupon", "0");
                } else {
                    eventMap.put("default_coupon", defaultVoucherId);
                }

                if (voucherId == null) {
                    eventMap.put("switch_coupon", "0");
                } else {
                    eventMap.put("switch_coupon", voucherId);
                }
                VivoDataReportUtils.reportEvent(
                        1, "083|019|01|077", eventMap);
                break;
            case 3:
                eventMap.put("promotion_type", "1");
                VivoDataReportUtils.reportEvent(
                        1, "083|016|01|077", eventMap);
                break;
            default:
                break;
        }
    }

    private void requestDiscountChange(int type) {
        // Resends every current choice, so changing one discount does not drop the others. The
        // type comes back as changeType.
        DiscountChangeRequestBean requestBeans = new DiscountChangeRequestBean(
                discountId, couponId, voucherId, usedEncourageCash, promotionCode, payMethod);
        BillGiftIdBean[] multiGiftIdsArray = buildGiftIds();
        // Gift ids are sent only when at least one unit has a pick.
        if (multiGiftIdsArray != null && multiGiftIdsArray.length != 0) {
            requestBeans.setGiftIds(multiGiftIdsArray);
        }
        // Points are sent only after the user picked them in the dialog, or while the server keeps
        // echoing that pick.
        if (!pointsNotChanged) {
            requestBeans.setUsedPoint(usedPoints);
            String logText = "discountChange() mUsedPoints=" + usedPoints;
            LogUtils.debug(TAG, logText);
        }
        String logText = "discountChange() requestBean=" + requestBeans;
        LogUtils.debug(TAG, logText);
        billPresenter.changeDiscount(requestBeans, type);
    }

    /**
     * 提交订单成功回调
     * @param responseBean
     */
    @Override
    public final void onSubmitSuccess(BillSubmitResponseBean responseBean) {
        // Order created. The company invoice fields are saved to preferences for the next order,
        // then payment data is requested for the new order number with the current payMethod.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (invoiceInfo != null && !invoiceInfo.isPersonal()) {
            // 保存企业发票信息
            ShopPreferences.getInstance().putString("company_invoice_history_title_key", invoiceInfo.getCompanyTitle());
            ShopPreferences.getInstance().putString("company_invoice_history_taxpayer_key", invoiceInfo.getTaxpayerNumber());
            ShopPreferences.getInstance().putString("company_invoice_history_account_key", invoiceInfo.getBankAccount());
            ShopPreferences.getInstance().putString("company_invoice_history_phone_key", invoiceInfo.getPhone());
        }
        PayRequestBean requestBean = new PayRequestBean();
        requestBean.setOrderId(responseBean.getData().getOrderNo());
        requestBean.setPayMethod(payMethod);
        billPresenter.payBill(requestBean, new PayCallback<PayResponse>() {
            // A failed pay request, a missing body or a body without data all go to
            // handlePayFailure. Otherwise startPayment opens a cashier.
            @Override
            public final void onFail(final Response resp, final Throwable throwable) {
                LogUtils.debug(TAG, "payBill() onFailure=" + throwable);
                PayResponse responseBean = null;
                if (resp != null) {
                    responseBean = (PayResponse) resp.body();
                }
                handlePayFailure(responseBean);
            }

            @Override
            public final void onSuccess(final Call<PayResponse> call, final Response<PayResponse> resp) {
                LogUtils.debug(TAG, "payBill() onResponse=" + resp);
                LogUtils.debug(TAG, "payBill() onResponse body=" + String.valueOf(resp.body()));
                final PayResponse
                        responseBean = resp.body();
                LogUtils.debug(TAG, "payBill() responseBean=" + responseBean);
                if (responseBean == null || responseBean.getData() == null) {
                    handlePayFailure(responseBean);
                } else {
                    startPayment(responseBean);
                }
            }
        });
        // The submit success report and the order state event are sent straight away, before the
        // payment itself finishes.
        reportSubmitOrder(responseBean.getData().getOrderNo(), "1");
        EventBus.getDefault().post(new OrderStateChangedEvent());
    }

    public final void handlePayFailure(PayResponse responseBean) {
        // Prefers the server's message. Otherwise network type 0 shows the offline text and any
        // other type the shop error. Also closes the progress dialog.
        if (responseBean != null && !TextUtils.isEmpty(responseBean.getMsg())) {
            ToastHelper.showMessage(responseBean.getMsg(), true);
        } else {
            boolean isNetworkError = (NetworkUtils.getNetworkType(this) == 0);
            if (isNetworkError) {
                ToastHelper.showMessageRes(com.vivo.space.lib.R.string.space_lib_msg_network_error, true);
            } else {
                ToastHelper.showMessageRes(R.string.vivoshop_network_error, true);
            }
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void startPayment(PayResponse responseBean) {
        // orderSuccessUrl is stored before the cashier opens, because the result callback reads it
        // later.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // 设置下单成功页Url
        orderSuccessUrl = responseBean.getData().getOrderSuccessUrl();
        // Cashier result. A successful payment posts an order state event. Code -2 opens the order
        // list. Any other code opens the success page when paid and the order list when not. Every
        // case closes this page, and a page is opened only when its URL is non-empty.
        cashier.PayCallback payCallback = new cashier.PayCallback() {
            @Override
            public final void onPayResult(long code, String merchantOrderNo, boolean isPaySuccess) {
                String text = "onPayResult() merchantOrderNo=" + merchantOrderNo
                        + ",succeed=" + isPaySuccess + ",stateCode=" + code;
                LogUtils.info(TAG, text);
                if (isPaySuccess) {
                    EventBus.getDefault().post(new OrderStateChangedEvent());
                }
                if (code == -2L) {
                    // 跳转到订单列表页面
                    if (!TextUtils.isEmpty(orderListUrl)) {
                        PageNavigator.openWeb(context, orderListUrl);
                    }
                    finish();
                } else {
                    if (isPaySuccess) {
                        androidx.appcompat.graphics.drawable.a_2.c(new StringBuilder("mOrderSuccessUrl="), orderSuccessUrl,
                                TAG);
                        if (!TextUtils.isEmpty(orderSuccessUrl)) {
                            PageNavigator.openWeb(context, orderSuccessUrl);
                        }
                    } else {
                        androidx.appcompat.graphics.drawable.a_2.c(new StringBuilder("mOrderListUrl="), orderListUrl,
                                TAG);
                        if (!TextUtils.isEmpty(orderListUrl)) {
                            PageNavigator.openWeb(context, orderListUrl);
                        }
                    }
                    finish();
                }
            }
        };
        // A non-empty orderPayUrl is needed even for the native path. Otherwise only a log entry
        // is written and no cashier opens.
        if (responseBean.getData() != null && (!TextUtils.isEmpty(responseBean.getData().getOrderPayUrl()))) {
            PayResponse.PayData body = responseBean.getData();
            // A native trade URL takes priority. It is URL-decoded as UTF-8 and parsed into
            // ShareParams. The report params use its "orderNo" entry as the order id. Any error is
            // logged and no cashier opens.
            if (body.getPayNativeData() != null && !TextUtils.isEmpty(body.getPayNativeData().getPayAppTradeUrl())) {
                // 原生收银台
                String encodeNativeUrl = body.getPayNativeData().getPayAppTradeUrl();
                LogUtils.info("BillPagePayUtils", "startNativeCashier()");
                try {
                    String url = URLDecoder.decode(encodeNativeUrl, "utf-8");
                    ShareParams nativeCashier = new ShareParams(url);
                    CashierPayLauncher.startPay(this, nativeCashier, payCallback);
                    // 支付数据上报
                    PayManager.getInstance().getReportParams().put("source", "common");
                    PayManager.getInstance().getReportParams().put("plan_id", "");
                    PayManager.getInstance().getReportParams().put("test_id", "");
                    PayManager.getInstance().getReportParams().put("order_id", nativeCashier.getMap().get("orderNo"));
                } catch (Exception e1) {
                    LogUtils.errorWithThrowable("BillPagePayUtils", "startNativeCashier() error", e1);
                }
            } else {
                String payUrl = body.getOrderPayUrl();
                if (!TextUtils.isEmpty(payUrl)) {
                    StringBuilder url = android.support.v4.media.k_2.d(payUrl);
                    Map<String, String> orderPayResponseParam = body.getPayData();

                    // Adds the pay data to the H5 pay URL. Each non-empty key adds "&key=value",
                    // with key and value URL-encoded. The first "&" becomes "?", because the
                    // builder holds no "?" yet. For example, {a:1, b:2} adds "?a=1&b=2".
                    StringBuilder paramSb = new StringBuilder();
                    try {
                        for (Map.Entry<String, String> entry : orderPayResponseParam.entrySet()) {
                            String key = entry.getKey();
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }
                            if (key != null) {
                                key = URLEncoder.encode(key, "UTF-8");
                            }
                            String value = entry.getValue();
                            if (value != null) {
                                value = URLEncoder.encode(value, "UTF-8");
                            }
                            paramSb.append("&").append(key).append("=").append(value);
                            if (!TextUtils.isEmpty(paramSb) && paramSb.indexOf("?") == -1) {
                                paramSb.replace(0, 1, "?");
                            }
                        }
                    } catch (Exception e1) {
                        LogUtils.errorWithThrowable("BillPagePayUtils", "getUrlParams() Exception=", e1);
                    }
                    LogUtils.debug("BillPagePayUtils", "getUrlParams() paramSb=" + paramSb.toString());
                    url.append(paramSb.toString());
                    LogUtils.info("BillPagePayUtils", "startH5Cashier()");
                    PageNavigator.openWeb(this, url.toString());
                } else {
                    LogUtils.info("BillPagePayUtils", "startCashier() orderPayUrl is empty");
                }
            }
        } else {
            LogUtils.info("BillPagePayUtils", "startCashier() data is empty");
        }
    }

    private void reportSubmitOrder(String orderId, String isSuccess) {
        // Collects the SKU id of each unit with an NVO. The trailing comma is removed only when
        // the text is longer than one character.
        List<BillDetailResponseBean.DataBean.CommodityPackagesBean> commodityPackages = null;
        StringBuilder stringBuilder = new StringBuilder();
        if (detailResponse != null && detailResponse.getData() != null) {
            commodityPackages = detailResponse.getData().getCommodityPackages();
            if (commodityPackages != null && commodityPackages.size() > 0) {
                for (int j = 0; j < commodityPackages.size(); j++) {
                    List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean> commodityUnits = commodityPackages.get(j).getOrderCommodityUnits();
                    if (commodityUnits != null && commodityUnits.size() > 0) {
                        for (int i = 0; i < commodityUnits.size(); i++) {
                            BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.OrderCommodityNVOBean vo = commodityUnits.get(i).getOrderCommodityNVO();
                            if (vo != null) {
                                stringBuilder.append(vo.getCommoditySkuId());
                                stringBuilder.append(",");
                            }
                        }
                    }
                }
            }
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        HashMap<String, String> mEventMap2 = new HashMap<>();
        // Same defaults as the exposure report: "source_from" is "3" and "order_flow" is "2" when
        // the bill URL lacks them.
        if (!TextUtils.isEmpty(intentBean.getWebUrl())) {
            Uri uri = Uri.parse(intentBean.getWebUrl());
            String source_from = uri.getQueryParameter("source_from");
            if (TextUtils.isEmpty(source_from)) {
                mEventMap2.put("source_from", "3");
            } else {
                mEventMap2.put("source_from", source_from);
            }
            String order_flow = uri.getQueryParameter("order_flow");
            if (TextUtils.isEmpty(order_flow)) {
                mEventMap2.put("order_flow", "2");
            } else {
                mEventMap2.put("order_flow", order_flow);
            }
        }
        mEventMap2.put("order_id", orderId);
        mEventMap2.put("coupon_num", couponId);
        mEventMap2.put("is_succeed", isSuccess);
        // Activity fields come from the bill URL's cookie. Each pattern takes the shortest text
        // after "name=" up to ";" or the end. For example, "a=1; cid=7; x=2" gives cid "7". A name
        // that is not found is sent as an empty string.
        if (!TextUtils.isEmpty(intentBean.getWebCookie())) {
            String actJumpLink = intentBean.getWebCookie();
            String activityId = "";
            Pattern pattern = Pattern.compile("vfe-special-aid=(.*?)(;|$)");
            Matcher matcher = pattern.matcher(actJumpLink);
            if (matcher.find()) {
                activityId = matcher.group(1);
            }
            mEventMap2.put("activityid", activityId);
            LogUtils.info(TAG, "reportSubmitOrderData activityId = " + activityId);

            String activityTime = "";
            pattern = Pattern.compile("act_eff_ts=(.*?)(;|$)");
            matcher = pattern.matcher(actJumpLink);
            if (matcher.find()) {
                activityTime = matcher.group(1);
            }
            LogUtils.info(TAG, "reportSubmitOrderData activityTime = " + activityTime);
            mEventMap2.put("act_eff_ts", activityTime);

            String cid = "";
            pattern = Pattern.compile("cid=(.*?)(;|$)");
            matcher = pattern.matcher(actJumpLink);
            if (matcher.find()) {
                cid = matcher.group(1);
            }
            mEventMap2.put("cid", cid);
            LogUtils.info(TAG, "reportSubmitOrderData cid = " + cid);

            String cidEffTs = "";
            pattern = Pattern.compile("cid_eff_ts=(.*?)(;|$)");
            matcher = pattern.matcher(actJumpLink);
            if (matcher.find()) {
                cidEffTs = matcher.group(1);
            }
            mEventMap2.put("cid_eff_ts", cidEffTs);
            LogUtils.info(TAG, "reportSubmitOrderData cid_eff_ts = " + cidEffTs);
        }

        // is_succeed is "1" from onSubmitSuccess and "0" with an empty order id from
        // onSubmitResult.
        mEventMap2.put("order_amount", orderAmount);//实付金额
        mEventMap2.put("sku_id", stringBuilder.toString());//订单里所有商品的ID拼接
        LogUtils.info(TAG, "reportSubmitOrderData sku_id = " + stringBuilder);
        VivoDataReportUtils.reportEvent(
                2, "083|022|01|077", mEventMap2);
    }

    final void submitOrder2() {
        // Builds the order from every current choice: address, discount, pay method, coupon,
        // voucher, incentive and points. Callers make sure selectedAddress is set first.
        BillSubmitRequestBean requestBean = new BillSubmitRequestBean();
        requestBean.setAddressId(String.valueOf(selectedAddress.getId()));
        requestBean.setDiscountId(discountId);
        requestBean.setPayMethod(payMethod);
        requestBean.setCouponNum(couponId);
        requestBean.setVoucherCouponNum(voucherId);
        requestBean.setCashCoupon(usedEncourageCash);
        requestBean.setUsedPoint(usedPoints);
        // 祝福卡
        if (!TextUtils.isEmpty(greetingCardItem.getGreeting())) {
            requestBean.setGreetingWords(greetingCardItem.getGreeting());
        }

        // 赠品
        BillGiftIdBean[] multiGiftIdsArray = buildGiftIds();
        if (multiGiftIdsArray != null && multiGiftIdsArray.length != 0) {
            requestBean.setGiftIds(multiGiftIdsArray);
        }
        // 发票
        if (invoiceInfo != null) {
            String title;
            if (invoiceInfo.isPersonal()) {
                title = invoiceInfo.getPersonTitle();
            } else {
                title = invoiceInfo.getCompanyTitle();
            }
            BillSubmitRequestBean.OrderTaxRequestBean orderTaxRequestBean = new BillSubmitRequestBean.OrderTaxRequestBean(
                    invoiceInfo.isPersonal() ? "1" : "2", title, invoiceInfo.getTaxpayerNumber(), invoiceInfo.getBankAccount(), invoiceInfo.getPhone());
            requestBean.setOrderTaxRequest(orderTaxRequestBean);
        }
        // The result arrives through onSubmitSuccess or onSubmitResult. The address is saved as
        // the last-bought one as soon as the request is sent.
        billPresenter.submitOrder(requestBean);
        // 保存历史提交的地址
        AddressSelectStrategyHelper.saveLastBuyAddress(selectedAddress.getId());
    }

    @Override
    public final void onSubmitResult(BillSubmitResponseBean responseBean) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        List<BillSubmitResponseBean.DataBean.OrderSubmitFailBean> orderSubmitFailBeanList;
        if (responseBean == null || TextUtils.isEmpty(responseBean.getMsg())) {
            boolean isNetworkError = (NetworkUtils.getNetworkType(this) == 0);
            if (isNetworkError) {
                ToastHelper.showMessageRes(com.vivo.space.lib.R.string.space_lib_msg_network_error, true);
            } else {
                ToastHelper.showMessageRes(R.string.vivoshop_network_error, true);
            }
        } else {
            // With no data and a code other than 600 or 601, the server's message is shown in a
            // dialog whose OK button reloads the bill.
            if (responseBean.getData() == null) {
                String message = responseBean.getMsg();
                if (responseBean.getCode() != 601 && responseBean.getCode() != 600 && !TextUtils.isEmpty(message)) {
                    SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
                    builder.setMessage(message);
                    builder.setNeutralButtonRes(R.string.vivoshop_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (billPresenter != null) {
                                billPresenter.reload();
                            }
                        }
                    });
                    u_2 dialog = builder.create();
                    dialog.show();
                    if (dialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setFollowSystemColor(false);
                        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).O(
                                getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                    }
                }
            } else {
                if (responseBean.getCode() == 2040) {
                    String msg = responseBean.getMsg();
                    SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
                    builder.setMessage(msg);
                    builder.setNeutralButtonRes(com.vivo.space.lib.R.string.space_lib_ok2, new SubmitNoticeListener(this));
                    submitFailDialog = builder.create();
                    submitFailDialog.show();
                    if (submitFailDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                        submitFailDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setFollowSystemColor(false);
                        submitFailDialog.getButton(DialogInterface.BUTTON_NEUTRAL).O(
                                getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                    }
                } else {
                    // Buttons come from the first two fail entries, and only a positive display
                    // code counts. With two, the second entry is the positive button and the first
                    // the negative one. With one, it is a neutral button under the server's
                    // message. With none, no dialog is shown.
                    orderSubmitFailBeanList = responseBean.getData().getOrderSubmitFailList();
                    if (orderSubmitFailBeanList != null) {
                        int firstCode = -1;
                        String firstLink = "";
                        if (orderSubmitFailBeanList.size() > 0) {
                            BillSubmitResponseBean.DataBean.OrderSubmitFailBean bean = orderSubmitFailBeanList.get(0);
                            firstCode = bean.getFailDisplayButton();
                            firstLink = bean.getFailRedirectUrl();
                        }

                        int secondCode = -1;
                        String secondLink = "";
                        if (orderSubmitFailBeanList.size() > 1) {
                            BillSubmitResponseBean.DataBean.OrderSubmitFailBean bean = orderSubmitFailBeanList.get(1);
                            secondCode = bean.getFailDisplayButton();
                            secondLink = bean.getFailRedirectUrl();
                        }

                        if (firstCode > 0 && secondCode > 0) {
                            LogUtils.debug(TAG, "button two");
                            String textOne = AmountFormatter.getButtonText(firstCode);
                            String textTwo = AmountFormatter.getButtonText(secondCode);
                            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
                            builder.setPositiveButton(textTwo, new SubmitFailSecondButtonListener(
                                    this, secondCode, secondLink));
                            builder.setNegativeButton(textOne, new SubmitFailFirstButtonListener(this, firstCode, firstLink));
                            submitFailDialog = builder.create();
                            submitFailDialog.show();
                            if (submitFailDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                                submitFailDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
                                submitFailDialog.getButton(DialogInterface.BUTTON_POSITIVE).O(
                                        getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                                submitFailDialog.getButton(DialogInterface.BUTTON_POSITIVE).M(
                                        getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                            }
                        } else if (firstCode > 0) {
                            LogUtils.debug(TAG, "button one");
                            String textOne = AmountFormatter.getButtonText(firstCode);
                            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
                            builder.setMessage(responseBean.getMsg());
                            builder.setNeutralButton(textOne, new SubmitFailSingleButtonListener(
                                    this, firstCode, firstLink));
                            submitFailDialog = builder.create();
                            submitFailDialog.show();
                            if (submitFailDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                                submitFailDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setFollowSystemColor(false);
                                submitFailDialog.getButton(DialogInterface.BUTTON_NEUTRAL).O(
                                        getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                            }
                        }
                    }
                }
            }
        }
        reportSubmitOrder("", "0");
    }

    @Override
    public final void onPageLoading() {
        // Shows the loader and hides the scroll content and the pay bar while the bill loads.
        loadView.setLoadState(LoadState.LOADING);
        scrollView.setVisibility(View.GONE);
        bottomPayLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPageLoadFail(BillLoadFailBean response) {
        contentLayout.setVisibility(View.GONE);
        bottomPayLayout.setVisibility(View.GONE);
        int code = response.getCode();
        switch (code) {
            case -1000:
                // 网络异常
                loadView.setNetworkFailTips(com.vivo.space.lib.R.string.space_lib_msg_network_error,
                        R.string.vivoshop_refresh_bt);
                loadView.setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        billPresenter.reload();
                    }
                });
                loadView.setLoadState(LoadState.FAILED);
                break;
            case 601:
                if (billPresenter != null) {
                    billPresenter.onAccountExpired();
                }
                loadView.setButtonTexts(R.string.vivoshop_relogin_tv, R.string.vivoshop_refresh_bt);
                loadView.setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (billPresenter != null) {
                            billPresenter.loadBillData();
                        }
                    }
                });
                loadView.setLoadState(LoadState.FAILED);
                break;
            case 600:
                if (billPresenter != null) {
                    billPresenter.login();
                }
                loadView.setButtonTexts(R.string.vivoshop_relogin_tv, R.string.vivoshop_relogin_bt);
                loadView.setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (billPresenter != null) {
                            billPresenter.login();
                        }
                    }
                });
                loadView.setLoadState(LoadState.FAILED);
                break;
            case 9900:
                if (billPresenter != null) {
                    billPresenter.handleLoadFail(response.getFailData(), response.getFailMessage());
                }
                Handler mainHandler = new Handler(getMainLooper());
                mainHandler.postDelayed(new LoadFailRunnable(this, response), 1000L);
                break;
            default:
                loadView.setButtonTexts(R.string.vivoshop_back_tv, R.string.vivoshop_back_bt);
                loadView.setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        BillFinishEvent event = new BillFinishEvent();
                        event.setFinishAll(true);
                        EventBus.getDefault().post(event);
                        BillActivity.this.finish();
                    }
                });
                loadView.setLoadState(LoadState.FAILED);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderCouponSelectEvent event) {
        String logText = "onMessageEvent() OrderCouponSelectEvent=" + event;
        LogUtils.info(TAG, logText);

        BillCouponBean coupon = event.getCoupon();
        if (coupon != null) {
            couponId = coupon.getCouponNum();
        } else {
            couponId = "0";
        }
        requestDiscountChange(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderVoucherSelectEvent event) {
        String logText = "onMessageEvent() OrderVoucherSelectEvent=" + event;
        LogUtils.info(TAG, logText);

        BillCouponBean tempVoucher = event.getVoucher();
        if (tempVoucher != null) {
            voucherId = tempVoucher.getCouponNum();
        } else {
            voucherId = "0";
        }
        requestDiscountChange(2);
    }

    public final void onScoreSelect(BigDecimal usedScore) {
        // Marks the points as the user's own choice, remembers it for the echo check in
        // getUserScores, and recalculates as change type 4.
        String logText = "onScoreSelect() mUsedPoints=" + usedScore;
        LogUtils.info(TAG, logText);

        pointsNotChanged = false;
        lastUsedPoints = usedScore;
        usedPoints = usedScore;
        requestDiscountChange(4);
    }

    public final void onEncourageSelect(BigDecimal usedEncourage) {
        // The log line is written before the field changes, so it shows the earlier value. The new
        // amount is then stored and sent as change type 5.
        String logText = "onEncourageSelect() mUsedEncourage=" + usedEncourageCash;
        LogUtils.info(TAG, logText);

        usedEncourageCash = usedEncourage;
        requestDiscountChange(5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BillRecoveryEvent event) {
        LogUtils.debug(TAG, "BillRecoveryEvent");
        finish();
    }
}
