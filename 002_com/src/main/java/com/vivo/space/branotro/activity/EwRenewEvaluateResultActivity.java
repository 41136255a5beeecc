/*
 * Shows a trade-in evaluation result and turns it into a pickup order. The evaluation bean and
 * channel code come from the launching intent and are shown as model, price and a market-advantage
 * line. After the IMEI permission is granted, the presenter fetches the recovery way, the protocol
 * URL and the receiving addresses, and answers through the view callbacks below. The address list
 * and the selected address are kept here and updated by the presenter, the address dialog and the
 * add/edit screens through onActivityResult. On submit, the chosen address, the pickup slot and
 * the device data go into one signed request, and success opens the order-success page.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.EwRenewOrderSuccessActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.ic.space.Wave;
import com.vivo.space.component.address.history.AddressHistoryListDialog;
import com.vivo.space.component.address.history.AddressSelectStrategyHelper;
import com.vivo.space.component.address.history.ReceivingAddressListBean.UserAddressBean;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.BranotroEvaluatePriceBean;
import com.vivo.space.ewarranty.utils.StorageUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.utils.CommonStartHelper;

import app.branotro.ServiceTimeDialog;
import app.recycle.DateSlotResponse;
import app.recycle.RenewOrderResultBean;
import app.recycle.RecycleProtocolResultBean;
import app.recycle.RecycleWayResultBean;
import com.vivo.space.ewarranty.event.RenewOrderSuccessEvent;
import app.stats.VivoDataReportUtils;
import app.obveto.NetRequestUtils;
import app.branotro.presenter.RenewEvaluatePresenter;
import address.AddressListView;
import address2.GeoAddressManager;
import account2.LoginHelper;
import account2.TokenVerifyListener;
import account2.UserInfoManager;
import app.device.DeviceIdProvider;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import messagecenter.UnreadJsonUtils;
import shop.network.AddressNavigator;
import bridge.BridgeCenter;
import app.screen.ScreenSizeUtil;
import app.fileio.MediaFileIo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * 估价结果页
 */
public class EwRenewEvaluateResultActivity extends EwarrantExpressBaseActivity
		implements AddressListView,
					View.OnClickListener, AddressHistoryListDialog.Callback
, ServiceTimeDialog.Callback2 {

	/**
	 * Self-reference used as the Context for toasts, login, web pages and the success intent.
	 */
	private EwRenewEvaluateResultActivity activity = this;
	private Resources resources;
	private SpaceVToolbar titleBar;
	private ImageView expressAddressChangeArrowIv;
	private TextView expressAddressChangeTv;
	private RelativeLayout renewProtocolRl;
	private TextView evaluatePhoneModel;
	private TextView evaluatePhonePrice;
	private TextView serviceTimeTv;
	private TextView evaluatePriceAdvantage;

	private RelativeLayout addressInfoLayout;
	private TextView personNameTv;
	private TextView phoneNumberTv;
	private TextView cityTv;
	private TextView detailAddressTv;
	private LinearLayout addNewAddressLayout;

	private RelativeLayout expressPickTimeLayout;
	private LinearLayout renewProtocolLayout;
	private SpaceVRadioButton renewProtocolCb;
	private TextView renewProtocolTv;
	private TextView submitRenewTv;

	private AddressHistoryListDialog addressDialog;
    /**
     * Holds UserAddressBean items. It is only mutated in place and never reassigned, so callers of
     * getHistoryInfoList2 keep seeing the current contents.
     */
    private ArrayList addressList = new ArrayList();
	private RenewEvaluatePresenter presenter;

	/**
	 * 服务时间弹窗
	 */
	private ServiceTimeDialog pickTimeDialog;

	// 地址列表已满提示弹窗
	private com.torviria.widget.dialog.u_2 dialog;

	/**
	 * Stays null when the intent lacks the extra; the price and id strings then keep their ""
	 * defaults.
	 */
	private BranotroEvaluatePriceBean.DataBean evaluatePriceBean;

	//储存选择的地址
	private UserAddressBean selectedAddress;
	//地址详细（市、区、详细地址）
	private String receiverName = "";
	/**
	 * refreshAddressView copies these from the selected address; submit requires province, city
	 * and detailAddress to be non-empty.
	 */
	private String mobilePhone = "";
	private String province = "";
	private String city = "";
	private String area = "";
	private String detailAddress = "";

	// 上门取件服务时间
	private DateSlotResponse pickTimeData;
	/**
	 * Hour of day (0-23) at which pickTimeData was received; showPickTimeDialog refetches when the
	 * current hour differs.
	 */
	private int pickTimeHour;
	// 预约时间参数
	private String pickUpDate = "";
	private String pickUpTime = "";
	/**
	 * Code of the first recovery way returned; used for the service-time request and the submit
	 * request.
	 */
	private String recoverWayCode = "";
	private String recoverChannelCode = "";

	private String evaluateId = "";
	/**
	 * Decimal string parsed with BigDecimal in onCreate; a non-numeric value makes the constructor
	 * throw NumberFormatException.
	 */
	private String differentPrice = "";
	private String deductPrice = "";

	// 服务协议地址
	private String protocolUrl;

	// 差价是否大于0（"1"/"0"）
	private String marketingPrice;

	/**
	 * Set once the user asks for the pickup-time dialog, so showAddressCallback opens the dialog
	 * when fresh slot data arrives.
	 */
	private boolean waitingForPickTime = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.space_branotro_renew_evaluate_result_activity);
		StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
		resources = activity.getResources();
		if (null != getIntent()) {
			Intent intent = getIntent();
			// The channel code is reused in every recovery-way, service-time and submit request.
			recoverChannelCode = intent.getStringExtra("com.vivo.space.ikey.RENEW_CHANNEL_CODE");
			evaluatePriceBean = (BranotroEvaluatePriceBean.DataBean) intent
					.getSerializableExtra("com.vivo.space.ikey.EVALUATE_PRICE_BEAN");
			if (null != evaluatePriceBean) {
				evaluateId = evaluatePriceBean.getEvaluateId();
				deductPrice = evaluatePriceBean.getDeductPrice();
				differentPrice = evaluatePriceBean.getDifferentPrice();
			}
		}
		// The presenter is created before any request path runs; every callback below is invoked
		// by it.
		presenter = new RenewEvaluatePresenter( this);
		GeoAddressManager.getInstance().initGeoAddressInfo();
		titleBar = (SpaceVToolbar) findViewById(R.id.evaluate_result_title_bar);
		expressAddressChangeArrowIv = (ImageView) findViewById(
				R.id.express_address_change_arrow_iv);
		expressAddressChangeTv = (TextView) findViewById(
				R.id.express_address_change_tv);
		renewProtocolRl = (RelativeLayout) findViewById(R.id.renew_protocol_rl);
		evaluatePhoneModel = (TextView) findViewById(R.id.evaluate_phone_model);
		evaluatePhonePrice = (TextView) findViewById(R.id.evaluate_phone_price);
		serviceTimeTv = (TextView) findViewById(R.id.service_time_tv);
		evaluatePriceAdvantage = (TextView) findViewById(R.id.evaluate_price_advantage);

		addressInfoLayout = (RelativeLayout) findViewById(R.id.address_info_layout);
		personNameTv = (TextView) findViewById(R.id.person_name_tv);
		phoneNumberTv = (TextView) findViewById(R.id.phone_number_tv);
		cityTv = (TextView) findViewById(R.id.city_tv);
		detailAddressTv = (TextView) findViewById(R.id.detail_address_tv);
		addNewAddressLayout = (LinearLayout) findViewById(R.id.add_new_address_layout);

		expressPickTimeLayout = (RelativeLayout) findViewById(R.id.express_pick_time_layout);
		renewProtocolLayout = (LinearLayout) findViewById(R.id.renew_protocol_layout);
		renewProtocolCb = (SpaceVRadioButton) findViewById(R.id.renew_protocol_cb);
		renewProtocolTv = (TextView) findViewById(R.id.renew_protocol_tv);
		submitRenewTv = (TextView) findViewById(R.id.submit_renew_tv);

		//修改地址点击区域
		addressInfoLayout.setOnClickListener(this);
		expressAddressChangeArrowIv.setOnClickListener(this);
		renewProtocolRl.setOnClickListener(this);
		expressAddressChangeTv.setOnClickListener(this);
		addNewAddressLayout.setOnClickListener(this);
		expressPickTimeLayout.setOnClickListener(this);
		renewProtocolTv.setOnClickListener(this);
		renewProtocolLayout.setOnClickListener(this);
		titleBar.B0(new FinishOnClickListener(this));

		//修改地址
		addressDialog = new AddressHistoryListDialog(this);
		// The dialog takes 59% of the real screen height, truncated to int; for example 2400 px
		// gives 1416.
		double screenHeight = ScreenSizeUtil.getRealScreenHeight(this) * 0.59;
		addressDialog.setDialogHeight((int) screenHeight);
		addressDialog.setActivity(
				EwRenewEvaluateResultActivity.this);
		addressDialog.setOwnerActivity(
				EwRenewEvaluateResultActivity.this);

		submitRenewTv.setOnClickListener(this);

		pickTimeDialog = new ServiceTimeDialog(this);
		pickTimeDialog.setCallback(this);

		evaluatePhoneModel
				.setText(String.format(resources.getString(R.string.space_branotro_phone_model), SystemInfoUtils.getProductModel()));
		// The deducted price is shown exactly as received, with no formatting.
		evaluatePhonePrice.setText(deductPrice);
		// When differentPrice is empty, marketingPrice stays null and reportAddressStat sends null
		// for it.
		if (TextUtils.isEmpty(differentPrice)) {
			LogUtils.d("EwRenewEvaluateResultActivity", "mDiffPrice is empty");
		} else {
			BigDecimal differentPriceDec = new BigDecimal(differentPrice);
			BigDecimal zeroDec = BigDecimal.ZERO;
			// The advantage line shows only for a strictly positive difference: "12.50" gives
			// VISIBLE and "1", while "0" or "-3" gives GONE and "0".
			if (zeroDec.compareTo(differentPriceDec) < 0) {
				evaluatePriceAdvantage.setVisibility(View.VISIBLE);
				evaluatePriceAdvantage.setText(String.format(
						resources.getString(R.string.space_branotro_advantage_to_market_price),
						differentPrice));
				marketingPrice = "1";
			} else {
				evaluatePriceAdvantage.setVisibility(View.GONE);
				marketingPrice = "0";
			}
		}

		// No data is requested here; loading lives in onImeiPermissionGranted.
		showImeiPermissionDialog();
	}

	private void reportAddressStat(String hasAddress) {
		// hasAddress is "1" when addresses were found and "0" otherwise; marketingPrice is the
		// flag set in onCreate.
		HashMap<String, String> stringMap = new HashMap<>();
		stringMap.put("marketing_price", marketingPrice);
		stringMap.put("address", hasAddress);
		VivoDataReportUtils.reportEvent(1, "196|000|55|077", stringMap);
	}

	@Override
    protected void onImeiPermissionGranted() {
		LogUtils.d("EwRenewEvaluateResultActivity", "loadData()");
		// The same map object goes to both queries, so both carry the common parameters plus
		// recoverChannelCode.
		HashMap<String, String> reqMap = NetRequestUtils.getCommonParams(this);
		reqMap.put("recoverChannelCode", recoverChannelCode);
		presenter.queryRecycleWay(reqMap);
		presenter.queryRecycleProtocol(reqMap);
		// The address list loads in parallel with the two queries, and its result arrives through
		// showAddressList or hideLoading.
		loadAddressList();
	}

	/**
	 * 加载地址列表
	 */
	@ReflectionMethod
	private void loadAddressList() {
		LogUtils.d("EwRenewEvaluateResultActivity", "loadAddressList()");
		// Also called again from the token check in showLoading once the token is verified.
		presenter.loadReceivingAddresses();
	}

	@Override
	public void showAddressList(List<UserAddressBean> list) {
		// With no addresses, the add-new entry is shown instead of the address block.
		if (list == null || list.isEmpty()) {
			reportAddressStat("0");
			setAddressVisible(false);
		} else {
			setAddressVisible(true);
            // The shared list's contents are replaced rather than the list object, keeping the
            // same instance for getHistoryInfoList2 callers.
            ArrayList addressList = EwRenewEvaluateResultActivity.this.addressList;
			addressList.clear();
			addressList.addAll(list);
			chooseDefaultAddress();
			reportAddressStat("1");
		}
		// The progress dialog is dismissed on both branches.
		progressDialogDismiss();
	}

	/**
	 * 选择一个默认地址
	 */
	private void chooseDefaultAddress() {
        ArrayList addressList = this.addressList;
		// Selection order: the first item flagged default (id -1 if none) is passed to
		// AddressSelectStrategyHelper, the returned id is looked up, and the first item is used if
		// that lookup fails. For example, with [A id 5, B id 9 default], 9 is passed in, and A is
		// taken only if the returned id is not in the list.
		long defaultId = -1;
		if (addressList != null && !addressList.isEmpty()) {
			for (int i = 0; i < addressList.size(); i++) {
				UserAddressBean item = (UserAddressBean) addressList.get(i);

				if (item.isDefault()) {
					defaultId = item.getId();
					break;
				}
			}
		}
		UserAddressBean item = findAddressById(AddressSelectStrategyHelper.getTopPositionAddressId(defaultId, addressList));
		// 地址无效并且列表不为空，取列表第一个地址
		if (item == null && !addressList.isEmpty()) {
			item = (UserAddressBean) addressList.get(0);
		}

		this.selectedAddress = item;
		refreshAddressView();
	}

	public void refreshAddressView() {
		// 根据选中的地址更新信息
		if (this.selectedAddress != null) {
			province = this.selectedAddress.getProvince();
			city = this.selectedAddress.getCity();
			area = this.selectedAddress.getArea();
			detailAddress = this.selectedAddress.getDetailAddress();
		} else {
			province = "";
			city = "";
			area = "";
			detailAddress = "";
		}

		if (this.selectedAddress != null) {
			UserAddressBean item;
            ArrayList addressList = this.addressList;
			// The confirm flag is first cleared on every item so that at most one item ends up
			// marked.
			for (int i = 0; i < addressList.size(); i++) {
				item = (UserAddressBean) addressList.get(i);

				// 设置地址选中状态
				item.setIsConfirm(false);
			}
			// Matching is by id, not by reference, so an edited copy with the same id still marks
			// the list entry.
			if (indexOfAddress(selectedAddress) >= 0) {
				item = (UserAddressBean) addressList
						.get(indexOfAddress(selectedAddress));
				if (null != item) {
					// 设置地址选中状态
					item.setIsConfirm(true);
				}
			}

			// 设置地址显示数据
			setAddressVisible(true);
			receiverName = this.selectedAddress.getReceiverName();
			personNameTv.setText(receiverName);
			mobilePhone = this.selectedAddress.getMobilePhone();
			// Only the masked phone is displayed; the unmasked mobilePhone is what submit sends.
			String phone = MediaFileIo.maskSecret(mobilePhone);
			phoneNumberTv.setText(phone);
			detailAddressTv.setText(detailAddress);
			// A null or empty area becomes "" so the city format string never receives null for
			// its third argument.
			String areasValue = "";
			if (!TextUtils.isEmpty(area)) {
				areasValue = area;
			}
			String text = String.format(
					getResources().getString(R.string.space_branotro_user_address_city_builder),
					province, city, areasValue);
			cityTv.setText(text);
			// Returning here skips the hide call that runs only when nothing is selected.
			return;
		}
		setAddressVisible(false);
	}

	private void setAddressVisible(boolean visible) {
		// Exactly one of the address block (with its change controls) and the add-new entry is
		// visible.
		if (visible) {
			addressInfoLayout.setVisibility(View.VISIBLE);
			expressAddressChangeArrowIv.setVisibility(View.VISIBLE);
			expressAddressChangeTv.setVisibility(View.VISIBLE);
			addNewAddressLayout.setVisibility(View.GONE);
		} else {
			addressInfoLayout.setVisibility(View.GONE);
			expressAddressChangeArrowIv.setVisibility(View.GONE);
			expressAddressChangeTv.setVisibility(View.GONE);
			addNewAddressLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取用户地址列表
	 * @return arrayList
	 */
	public ArrayList getHistoryInfoList2() {
		// Returns the live list, not a copy; changes made by a caller change this screen's state.
		LogUtils.d("EwRenewEvaluateResultActivity", "getHistoryInfoList()");
		return addressList;
	}

	/**
	 * 地址列表已满提示
	 */
	public void showAddressFullPrompt2() {
		LogUtils.e("EwRenewEvaluateResultActivity", "showAddressFullPrompt()");
		String title = resources.getString(R.string.space_branotro_address_list_full_title);
		String content = resources.getString(R.string.space_branotro_address_list_full_prompt);
		// The prompt is built only when both the title and the content resources are non-empty.
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
			SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
			builder.X(title);
			builder.L(content);
			builder.O(com.vivo.space.lib.R.string.space_lib_ok, new EmptyDialogClickListener());
			dialog = builder.G_2();
			dialog.show();
			// Styling runs only when the call with BUTTON_NEUTRAL returns non-null; night mode
			// selects a different color resource.
			if (null != dialog.f(DialogInterface.BUTTON_NEUTRAL)) {
				com.vivo.space.lib.utils.CommonConstants.applyFontWeight(0,
						dialog.f(DialogInterface.BUTTON_NEUTRAL));
				if (LibExtendHelper.isNightMode(getResources().getConfiguration())) {
					dialog.f(DialogInterface.BUTTON_NEUTRAL)
							.O(getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a));
				} else {
					dialog.f(DialogInterface.BUTTON_NEUTRAL)
							.O(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
				}
			}
		}
	}

	@Override
	public void showErrorMessage(String message) {
		// Dismisses the progress dialog before showing the message, so a failure never leaves it
		// spinning.
		progressDialogDismiss();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void hideLoading() {
		// Handles a failed address load: the stat is reported as "0" and the add-new entry is
		// shown.
		LogUtils.e("EwRenewEvaluateResultActivity", "onAddressListLoadFail");
		reportAddressStat("0");
		setAddressVisible(false);
		progressDialogDismiss();
	}

	@Override
	public void showNetworkError() {
		LogUtils.d("EwRenewEvaluateResultActivity", "dealWithNotLogin()");
		progressDialogDismiss();
		// If the session still counts as logged in, it is marked invalid with code 14 before login
		// restarts.
		if (LoginHelper.getInstance().isLogin()) {
			UserInfoManager.getInstance().markLoginInvalid(14);
		}
		LoginHelper.getInstance().login(activity, "warranty_page");
	}

	/**
	 * Handle returned by checkToken; it is unregistered in the token callback and again in
	 * onDestroy.
	 */
	private UnRegisterble loginCallback;

	@Override
	public void showLoading() {
		LogUtils.d("EwRenewEvaluateResultActivity", "dealWithBadToken()");
		progressDialogDismiss();
		// Re-verifies the token, reloads the address list only on success, and unregisters the
		// listener in either case.
		loginCallback = LoginHelper.getInstance().checkToken(activity,
				false, new TokenVerifyListener() {
					@Override
					public final void onTokenVerified(int resultCode, boolean success) {
						if (success) {
							loadAddressList();
						}
						LoginHelper.getInstance().unregister(loginCallback);
					}
				});
	}

	@Override
	public void showToast(String message) {
		// Refreshes the dialog first and then shows any non-empty message; showRequestError does
		// the same in reverse order.
		addressDialog.refreshAdapter();
		if (!TextUtils.isEmpty(message)) {
			UnreadJsonUtils.showToast(message);
		}
	}

	@Override
	public void showRequestError(String message) {
		if (!TextUtils.isEmpty(message)) {
			UnreadJsonUtils.showToast(message);
		}
		addressDialog.refreshAdapter();
	}

	/**
	 * Linear search by id; returns -1 for a null item or when no id matches.
	 */
	private int indexOfAddress(UserAddressBean item) {
		if (null != item) {
            ArrayList addressList = this.addressList;
			for (int i = 0; i < addressList.size(); i++) {
				UserAddressBean bean = (UserAddressBean) addressList.get(i);
				if (item.getId() == bean.getId()) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the first item with an equal id, or null when the list is empty or has no match.
	 */
	private UserAddressBean findAddressById(long id) {
        ArrayList addressList = this.addressList;
		if (addressList != null && !addressList.isEmpty()) {
			for (int i = 0; i < addressList.size(); i++) {
				UserAddressBean item = (UserAddressBean) addressList.get(i);
				if (item.getId() == id) {
					return item;
				}
			}
		}
		return null;
	}


	@Override
	public void showSetDefaultResult(RecycleWayResultBean dataBean) {
		if (null != dataBean) {
			// Only the first recovery way is used; with none, recoverWayCode stays "" and no
			// service-time load starts here.
			if (null != dataBean.getData() && !dataBean.getData().isEmpty()) {
				recoverWayCode = dataBean.getData().get(0).getRecoverWayCode();
				presenter.loadServiceTime(recoverWayCode,recoverChannelCode);
			}
		}
	}

	@Override
	public void showAddResult(RecycleProtocolResultBean protocolResponse) {
		if (null != protocolResponse) {
			if (null != protocolResponse.getData()) {
				// If no URL arrives, tapping the protocol text only logs an error.
				protocolUrl = protocolResponse.getData().getAgreementUrl();
			}
		}
	}

	@Override
	public void updateAddressItem(UserAddressBean item, int position) {
		// Toggles the default flag. A default item loses the flag at its position; otherwise the
		// dialog's recorded default (bounds-checked) is cleared and position gets "true". Flags
		// are set as the strings "true"/"false".
		if (item.isDefault()) {
            ArrayList addressList = this.addressList;
			// 取消默认地址
			((UserAddressBean) addressList.get(position)).setIsDefault("false");
			// 更新列表中的默认地址
			addressDialog.resetDefaultPosition();
			addressDialog.refreshAdapter();
		} else {
            ArrayList addressList = this.addressList;
			if (addressDialog.getDefaultPosition() >= 0 && addressDialog.getDefaultPosition() < addressList.size()) {
				// 取消上次默认地址
				UserAddressBean lastDefault = (UserAddressBean) addressList.get(addressDialog.getDefaultPosition());
				if (lastDefault != null) {
					lastDefault.setIsDefault("false");
				}
			}
			// 设置默认地址
			UserAddressBean newDefault = (UserAddressBean) addressList.get(position);
			if (newDefault != null) {
				newDefault.setIsDefault("true");
			}
			addressDialog.refreshAdapter();
		}
		// The item's id is stored as the top-position address, which chooseDefaultAddress later
		// passes through AddressSelectStrategyHelper.
		AddressSelectStrategyHelper.saveTopPositionAddress(item.getId());
		refreshAddressView();
	}

	public void setSelectedAddress(UserAddressBean item) {
		this.selectedAddress = item;
		refreshAddressView();
	}

	private void selectAddress(int position) {
        ArrayList addressList = EwRenewEvaluateResultActivity.this.addressList;
		// An empty list or a position at or past the end leaves the selection unchanged.
		if (addressList == null || addressList.isEmpty() || position >= addressList.size()) {
			return;
		}
		selectedAddress = (UserAddressBean) addressList.get(position);
		// The dialog is dismissed before the view refresh so a pick from it closes it.
		if (addressDialog.isShowing()) {
			addressDialog.dismiss();
		}
		refreshAddressView();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// The current address count is passed to the create-address page along with the
		// save-and-use label.
		if (viewId == R.id.add_new_address_layout) {
			// 添加地址
			AddressNavigator
					.openCreateAddress(this, true,
							getString(com.vivo.space.component.R.string.space_component_save_use),
							addressList.size());
			// 添加新地址
			VivoDataReportUtils.reportEvent(1, "196|001|01|077", null);
		} else if (viewId == R.id.express_address_change_arrow_iv
				|| viewId == R.id.express_address_change_tv
				|| viewId == R.id.address_info_layout) {
			// 修改地址
			addressDialog.show();
			// The dialog's selection is cleared each time it opens, after show.
			addressDialog.clearSelectionAndRefresh();
			VivoDataReportUtils.reportEvent(1, "196|002|01|077", null);
		} else if (viewId == R.id.express_pick_time_layout) {
			showPickTimeDialog();
		} else if (viewId == R.id.renew_protocol_tv) {
			if (!TextUtils.isEmpty(protocolUrl)) {
				CommonStartHelper.startWebPage(activity, protocolUrl);
			} else {
				LogUtils.e("EwRenewEvaluateResultActivity", "mProtocolUrl is empty");
			}
		} else if (viewId == R.id.renew_protocol_read_tv
				|| viewId == R.id.renew_protocol_tips_tv
				|| viewId == R.id.renew_protocol_rl) {
			// Taps on these rows, or on the layout branch below, flip the agreement checkbox.
			renewProtocolCb.setChecked(!renewProtocolCb.isChecked());
		} else if (viewId == R.id.submit_renew_tv) {
			// Checks run in order (address, pickup time, agreement), and only the first failure is
			// reported.
			if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
					|| TextUtils.isEmpty(detailAddress)) {
				Toast.makeText(activity,
						resources.getString(R.string.space_branotro_service_address_error),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(pickUpDate) || TextUtils.isEmpty(pickUpTime)) {
				Toast.makeText(activity,
						resources.getString(R.string.space_branotro_service_time_error),
						Toast.LENGTH_SHORT).show();
			} else if (!renewProtocolCb.isChecked()) {
				Toast.makeText(activity,
						resources.getString(R.string.space_branotro_service_terms_error),
						Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, String> reqMap = NetRequestUtils.getCommonParams(
						this);
				reqMap.put("imei", DeviceIdProvider.getImei(activity));
				reqMap.put("model", SystemInfoUtils.getProductModel());
				reqMap.put("userName", receiverName);
				reqMap.put("phoneNo", mobilePhone);
				reqMap.put("province", province);
				// The "county" key carries the area value.
				reqMap.put("county", area);
				reqMap.put("city", city);
				reqMap.put("address", detailAddress);
				reqMap.put("pickUpDate", pickUpDate);
				reqMap.put("pickUpTime", pickUpTime);
				reqMap.put("openId", UserInfoManager.getInstance().getOpenId());
				reqMap.put("recoverWayCode", recoverWayCode);
				reqMap.put("recoverChannelCode", recoverChannelCode);
				reqMap.put("evaluateId", evaluateId);
				reqMap.put("ram", String.valueOf(StorageUtils.getPhoneRamTotal2()));
				reqMap.put("storage", String.valueOf(StorageUtils.getInternalStorageSize2()));

				// The signature is computed over the map before "sign" is added, so any parameter
				// put afterwards would not be covered.
				String sign = Wave.getValueForPostRequest(this, "https://service.example/care/recover/order/submit", reqMap);
				reqMap.put("sign", sign);

				LogUtils.d("EwRenewEvaluateResultActivity", "submitRenewOrder()");
				presenter.submitRenewOrder(reqMap);

				// The loading dialog stays up until showDeleteResult or showDefaultResult
				// dismisses it.
				showLoadingProgressDialog(com.vivo.space.lib.R.string.space_lib_loading);
				// 提交以旧换新同意条例
				VivoDataReportUtils.reportEvent(1, "196|003|01|077", null);
			}
		} else if (viewId == R.id.renew_protocol_layout) {
			renewProtocolCb.setChecked(!renewProtocolCb.isChecked());
		}
	}

	private void showPickTimeDialog() {
		// The flag lets showAddressCallback reopen this method after an asynchronous load.
		this.waitingForPickTime = true;
		GregorianCalendar calendar = new GregorianCalendar();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Slot data is cached per clock hour: data fetched at 9:40 (hour 9) is reused at 9:55, and
		// a request at 10:05 fetches again.
		if (pickTimeData == null) {
			showLoadingProgressDialog(com.vivo.space.lib.R.string.space_lib_loading);
			presenter.loadServiceTime(recoverWayCode,recoverChannelCode);
		} else if (pickTimeHour != hour) {
			showLoadingProgressDialog(com.vivo.space.lib.R.string.space_lib_loading);
			presenter.loadServiceTime(recoverWayCode,recoverChannelCode);
		} else {
			pickTimeDialog.setData(pickTimeData);
			pickTimeDialog.show();
		}
	}

	public void deleteAddress(long addressId) {
		// Only delegates; the outcome comes back through removeAddressById or an error callback.
		presenter.deleteAddress(addressId);
	}

	public void editAddress(UserAddressBean item, int index) {
		presenter.saveAddress(item, index);
	}

	@Override
	public void removeAddressById(long addressId) {
		// If the removed item is the default, the dialog's default position is reset first.
		UnreadJsonUtils.showToastResId(R.string.space_branotro_address_delete_success);
        ArrayList addressList = this.addressList;
		// 删除的是默认地址
		UserAddressBean removeAddressItem = findAddressById(addressId);
		if (removeAddressItem != null && removeAddressItem.isDefault()) {
			addressDialog.resetDefaultPosition();
		}

		// 删除的是当前选中的地址
		if (selectedAddress.getId() == addressId) {
			int removeIndex = indexOfAddress(findAddressById(addressId));
			if (removeIndex == addressList.size() - 1 && addressList.size() > 1) {
				selectedAddress = (UserAddressBean) addressList.get(removeIndex - 1);
			} else if (addressList.size() == 1) {
				this.selectedAddress = null;
				setAddressVisible(false);
			} else {
				selectedAddress = (UserAddressBean) addressList.get(removeIndex + 1);
			}
			refreshAddressView();
		}
		// 更新本地子页面数据
		addressList.remove(findAddressById(addressId));
		addressDialog.clearSelectionAndRefresh();

		// When items remain, chooseDefaultAddress decides the final selection.
		if (addressList.isEmpty()) {
			this.selectedAddress = null;
			refreshAddressView();
		} else {
			chooseDefaultAddress();
		}
	}

	@Override
	public void showUpdateResult(RecycleProtocolResultBean dataBean) {
		if (null != dataBean) {
			if (!TextUtils.isEmpty(dataBean.getMsg())) {
				Toast.makeText(activity, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void showEditResult(RecycleWayResultBean dataBean) {
		if (null != dataBean) {
			if (null != dataBean.getMsg() && !TextUtils.isEmpty(dataBean.getMsg())) {
				Toast.makeText(activity, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void showDeleteResult(RenewOrderResultBean dataBean) {
		// Order success: the progress dialog is dismissed, and the success page gets the optional
		// detail URL and the deducted price.
		progressDialogDismiss();
		Intent orderIntent = new Intent(activity, EwRenewOrderSuccessActivity.class);
		if (null != dataBean) {
			if (null != dataBean.getData() && !TextUtils.isEmpty(dataBean.getData().getRecycleOrderDetailUrl())) {
				orderIntent.putExtra("com.vivo.space.ikey.RENEW_ORDER_DETAIL_URL", dataBean.getData().getRecycleOrderDetailUrl());
			}
		}
		orderIntent.putExtra("com.vivo.space.ikey.RENEW_ORDER_SUCCESS_PRICE", deductPrice);
		startActivity(orderIntent);
		// Posts RenewOrderSuccessEvent on the default EventBus before finishing, so subscribers
		// elsewhere can react.
		org.greenrobot.eventbus.EventBus.getDefault().post(new RenewOrderSuccessEvent());
		finish();
	}

	@Override
	public void showDefaultResult(RenewOrderResultBean dataBean) {
		// Order failure: the progress dialog is dismissed and any server message is shown.
		progressDialogDismiss();
		if (null != dataBean) {
			if (!TextUtils.isEmpty(dataBean.getMsg())) {
				Toast.makeText(activity, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void showAddressCallback(DateSlotResponse result) {
		GregorianCalendar calendar = new GregorianCalendar();
		// Stamps the hour of arrival for the per-hour cache in showPickTimeDialog.
		pickTimeHour = calendar.get(Calendar.HOUR_OF_DAY);
		pickTimeData = result;
		progressDialogDismiss();
		// Reopening goes through showPickTimeDialog, which now finds data for the same hour and
		// shows the dialog.
		if (waitingForPickTime) {
			showPickTimeDialog();
		}
	}

	public void setServiceTime(String serviceTimeYmd, String serviceTimeHMs) {
		LogUtils.e("EwRenewEvaluateResultActivity",
				"onServiceTimeCallBack() " + "date=" + serviceTimeYmd + ",time=" + serviceTimeHMs);
		progressDialogDismiss();
		// An empty date or time clears both values and restores the prompt text, which blocks
		// submit.
		if (TextUtils.isEmpty(serviceTimeYmd) || TextUtils.isEmpty(serviceTimeHMs)) {
			pickUpDate = "";
			pickUpTime = "";
			serviceTimeTv.setText(R.string.space_branotro_choose_pick_express_time);
		} else {
			pickUpDate = serviceTimeYmd;
			pickUpTime = serviceTimeHMs;
			// The first five characters of the date are dropped, so serviceTimeYmd must have at
			// least five characters or substring throws. The separator resource is then replaced
			// with the month resource, and the day and space resources are appended.
			String date = pickUpDate.substring(5);
			date = date.replace(resources.getString(R.string.space_branotro_service_to),
					resources.getString(R.string.space_branotro_service_month));
			date = date + resources.getString(R.string.space_branotro_service_day);
			date = date + resources.getString(R.string.space_branotro_service_space);

			// The time string swaps the colon resource for its alternative colon resource before
			// being joined to the date.
			String time = pickUpTime
					.replace(resources.getString(R.string.space_branotro_service_colon),
							resources.getString(R.string.space_branotro_service_colon_cn));
			serviceTimeTv.setText(date + time);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results carrying a non-null "user_list_bean" extra are handled; other request
		// codes fall through the switch.
		if (resultCode == RESULT_OK && data != null) {
            ArrayList addressList = this.addressList;
			if (data.getSerializableExtra("user_list_bean") == null) {
				return;
			}
			switch (requestCode) {
				// Request 3 returns a newly created address.
				case 3:
					// 如果是首次添地址隐藏添加布局
					if (addressList.isEmpty()) {
						addressList.add((UserAddressBean) data.getSerializableExtra("user_list_bean"));
						this.selectedAddress = (UserAddressBean) addressList.get(0);
						setAddressVisible(true);
						refreshAddressView();
						if (addressDialog.isShowing()) {
							addressDialog.clearSelectionAndRefresh();
						}
					} else {
						UserAddressBean newItem = (UserAddressBean) data.getSerializableExtra("user_list_bean");
						// A new default address clears the flag on the dialog's recorded default
						// (bounds-checked) before it is inserted.
						if (newItem != null && newItem.isDefault()) {
							if (addressDialog.getDefaultPosition() >= 0 && addressDialog.getDefaultPosition() < addressList.size()) {
								// 设置当前默认地址为非默认
								UserAddressBean item = (UserAddressBean) addressList.get(addressDialog.getDefaultPosition());
								if (item != null) {
									item.setIsDefault("false");
								}
							}
						}
						// 列表不为空，插入到头结点
						addressList.add(0, (UserAddressBean) data.getSerializableExtra("user_list_bean"));
						addressDialog.clearSelectionAndRefresh();
					}
					// In both branches the new address sits at index 0, so selecting 0 picks it
					// and closes the dialog.
					selectAddress(0);
					break;
				// Request 4 returns an edited address, or a deleted one when "delete_flag" is
				// true; it is matched to the list by id.
				case 4:
					UserAddressBean editItem = (UserAddressBean) data.getSerializableExtra("user_list_bean");
					int index = indexOfAddress(editItem);
					boolean isDelete = data.getBooleanExtra("delete_flag", false);
					if (isDelete) {
						if (index >= 0) {
							// 删除的是默认地址
							if (((UserAddressBean) addressList.get(index)).isDefault()) {
								addressDialog.resetDefaultPosition();
							}
							// After a delete, the selection is recomputed from what remains, or
							// cleared when the list is empty.
							addressList.remove(index);
							addressDialog.clearSelectionAndRefresh();

							if (addressList.isEmpty()) {
								this.selectedAddress = null;
								refreshAddressView();
							} else {
								chooseDefaultAddress();
							}
						}
					} else {
						if (index >= 0) {
							// 编辑的是默认地址
							if (editItem.isDefault()) {
								if (addressDialog.getDefaultPosition() >= 0 && addressDialog.getDefaultPosition() < addressList.size()) {
									// 修改上次默认地址为非默认
									UserAddressBean item = (UserAddressBean) addressList.get(addressDialog.getDefaultPosition());
									// 设置上次默认地址为非默认地址
									item.setIsDefault("false");
								}
							}
							// The returned object replaces the list entry, and that index becomes
							// the selection.
							addressList.set(index, editItem);
							addressDialog.refreshAdapter();
							selectAddress(index);
						}
					}
					break;
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The address dialog is dismissed and the token listener unregistered when the activity is
		// destroyed.
		if (addressDialog != null) {
			addressDialog.dismiss();
		}
		LoginHelper.getInstance().unregister(loginCallback);
	}
}
