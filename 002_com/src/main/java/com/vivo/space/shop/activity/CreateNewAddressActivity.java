/*
 * Drives a form for creating a receiving address or, when the intent extra "addressModelKey" is 2,
 * editing one loaded from a serialized bean. Fields can be filled by typing, a contact pick, the
 * region picker, a reverse-geocoded location, a map search result, or free text parsed on a pool
 * thread and handed back to the main thread through AddressParseHandler. requestInputTips
 * throttles suggestion queries, and KeyboardLayoutListener swaps the save button and suggestion
 * list as the keyboard appears. Saving validates the fields, then posts an AddressSaveRequest.
 * Deleting posts the id and returns the bean with a delete flag. Static package-level accessors
 * expose private state to helper classes.
 */
package com.vivo.space.shop.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.component.address.history.SaveAddressResponse;
import com.vivo.live.baselibrary.livebase.utils.ToastUtils;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.shop.R;
import com.vivo.space.shop.addressparse.AddressParseHelper;
import com.vivo.space.shop.bean.InputTipsAddressServerBean;
import com.vivo.space.shop.bean.InputTipsRequestBean;
import com.vivo.space.shop.bean.LocateRequestBean;
import com.vivo.space.shop.bean.QuickProvinceInfoBean;
import com.vivo.space.shop.bean.SearchResultBean;
import com.vivo.space.shop.network.AddressService;
import com.vivo.space.shop.widget.SupportDeleteEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import addressformat.AddressUtils;
import addresspicker.LocationHelper;
import addresspicker.RegionDataManager;
import addresspicker.RegionSelectListener;
import addressrequest.AddressSaveRequest;
import addressresponse.DeleteAddressResponse;
import apinetwork.ApiRetrofit;
import device.DeviceUtils;
import dialogutils.DialogUtils;
import app.socket.ThreadPoolManager;
import fontscale.FontScaleUtils;
import location.LocationClient;
import location.LocationPermissionListener;
import logging.LogHelper;
import permission.PermissionHelper;
import privacy.PhoneMaskUtils;
import retrofit2.Call;
import retrofit2.Response;
import shopnetwork.BaseCallback;
import shop.network.ShopRetrofit;
import app.stats.VivoDataReportUtils;
import uiwidget.FeedbackHelper;
import loading.LoadingDialog;
import viewutils.FontUtils;
import viewutils.TouchAreaUtils;

/**
 * Registered with ARouter under the path below. The one instance serves as the click listener for
 * every form control, the region picker's listener through onAddressSplit and getAddressParts, the
 * permission callback and both location callbacks, so all of those flows read and write the same
 * fields.
 */
@Route(path = "/shop/create_new_address_activity")
public class CreateNewAddressActivity extends ShopBaseActivity implements View.OnClickListener, RegionSelectListener,
        PermissionHelper.Callback, LocationClient.Callback, LocationPermissionListener {
    private SpaceVToolbar toolbar;
    private ImageView pcctvIcon;

    private EditText locationInfoEdit;
    private TextView discernButton;
    private TextView deleteAddressButton;
    private SpaceRelativeLayout pasteLayout;
    private LinearLayout tipsLayout;
    private RecyclerView tipsRecyclerView;
    /**
     * Wall-clock time in ms of the last input-tip request actually sent; starting at 0 means the
     * first request always passes the 200 ms throttle in requestInputTips.
     */
    private long lastInputTipsTime = 0L;
    private ViewGroup topContentLayout;
    private SpaceEditText phoneEdit;
    private TextView hintText;
    /**
     * One-shot flag: while set in create mode, getAddressParts returns null once and clears it, so
     * the region picker opens without preselecting the current text.
     */
    private boolean skipFirstProvinceFill = false;
    private boolean suppressAddressFill = false;
    private SpaceVButton saveButton;
    /**
     * Progress dialog shown while a save or delete request is in flight; the delete callbacks and
     * onDestroy dismiss it.
     */
    private LoadingDialog loadingHelper;
    private AddressService addressService;
    /**
     * Pending reverse-geocode and input-tip requests; onDestroy cancels each one that is set, so
     * their callbacks do not arrive after teardown.
     */
    private Call<QuickProvinceInfoBean> quickProvinceCall;
    private Call<InputTipsAddressServerBean> inputTipsCall;
    private Call<SaveAddressResponse> saveAddressCall;
    /**
     * Last abandon and delete confirmation dialogs built; each show call replaces the reference,
     * and onDestroy dismisses both.
     */
    private com.torviria.widget.dialog.t_2 abandonDialog;
    private com.torviria.widget.dialog.t_2 deleteDialog;
    /**
     * The same list object is handed to InputTipsAdapter in onCreate and exposed through
     * getTipsList, and updateTipsKeywords edits its entries in place.
     */
    private ArrayList<InputTipsAddressServerBean.PlaceTextBean> tipsList = new ArrayList<>();
    private AddressApiService addressApiService;
    /**
     * Count of existing addresses from the intent extra "addressListSize" (0 when absent);
     * reported by reportAddressQty.
     */
    private int addressListSize;
    private TextView provinceAddressText;
    private SpaceEditText nameEdit;
    /**
     * One-shot flag set before the code itself writes the detail address from a parse or map
     * result; the next non-empty call to requestInputTips clears it and sends nothing.
     */
    private boolean suppressTextWatcher = false;
    /**
     * Ensures only the first non-null location fix in create mode starts a reverse-geocode
     * request; later fixes only refresh the stored coordinates.
     */
    private boolean hasLocated = false;
    private SpaceRelativeLayout provinceLayout;
    private SpaceEditText detailAddressEdit;
    private boolean deleteHintShown = false;
    private boolean isEditMode = false;
    /**
     * Empty by default; in create mode handleBackAction counts a non-empty value that differs from
     * the region text as an unsaved change.
     */
    private String initialProvince = "";
    private ReceivingAddressListBean.UserAddressBean editAddressBean;
    private View rootView;
    /**
     * Set by onConfigurationChanged; on pad or origin-style devices the next keyboard-sized height
     * drop clears it instead of hiding the save button.
     */
    private boolean configChanged = false;
    private RelativeLayout defaultCbLayout;
    private CheckBox defaultCheckBox;
    private ComCompleteTextView defaultTextView;
    private View provinceCityLayout;
    private SpaceRelativeLayout selectContactLayout;
    /**
     * Id of the edited address, 0 in create mode; sent as the save request id and as the delete
     * id.
     */
    private long addressId;
    private Call<DeleteAddressResponse> deleteAddressCall;
    /**
     * Last window visible height in px seen by KeyboardLayoutListener; 0 means no baseline has
     * been recorded yet.
     */
    private int lastVisibleHeight;
    private KeyboardLayoutListener keyboardListener;
    /**
     * Coordinates as strings, both "" after a failed or denied location; requestInputTips sends
     * them only when both are non-empty.
     */
    private String longitude;
    private String latitude;
    private PermissionHelper permissionHelper;
    /**
     * Created in onCreate on the main thread, so parse results posted from the pool thread are
     * handled there; onDestroy drops any still queued.
     */
    private AddressParseHandler parseHandler;
    private LocationManager locationManager;
    private io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    /**
     * Region picker, built lazily on the first tap of the region row and reused after that;
     * configuration changes are forwarded to it.
     */
    private LocationHelper provinceDialogHelper = null;
    /**
     * When false, requestInputTips swallows the next non-empty text and sets it back to true,
     * skipping exactly one request.
     */
    private boolean tipsEnabled = true;
    private boolean firstTipsRequest = true;
    /**
     * Volatile because parseAddressText writes it on a pool thread while onClick reads it on the
     * main thread. It blocks a second parse while one runs, and onResume and
     * onConfigurationChanged force it back to false.
     */
    private volatile boolean parsing = false;
    /**
     * Created on the first successful delete and released in onDestroy.
     */
    private FeedbackHelper deleteFeedback = null;
    /**
     * Fallback LocationManager listener. The first non-null fix stops LocationClient, is passed to
     * onLocationUpdated, and then unregisters this listener; null fixes and provider events are
     * ignored.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                AppLogger.debug("CreateNewAddressActivity", "onLocationChanged");
                if (LocationClient.getInstance().isLocating()) {
                    LocationClient.getInstance().stop();
                }
                CreateNewAddressActivity activity = CreateNewAddressActivity.this;
                activity.onLocationUpdated(location);
                stopLocationUpdates(activity);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Holds only a weak reference, so queued parse results do not keep a finished activity in
     * memory. Only messages with what 0 carrying a ParseResult are handled; anything else is
     * dropped.
     */
    static final class AddressParseHandler extends Handler {
        private final WeakReference<CreateNewAddressActivity> activityRef;

        public AddressParseHandler(CreateNewAddressActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null || msg.what != 0 || !(msg.obj instanceof AddressParseHelper.ParseResult)) {
                return;
            }
            AddressParseHelper.ParseResult parseResult = (AddressParseHelper.ParseResult) msg.obj;
            if (activityRef.get() != null) {
                showParseResult(activityRef.get(), parseResult);
            }
        }
    }

    /**
     * These static accessors and setters give helper listener and callback classes in this package
     * direct access to private fields; they return or assign the fields with no checks.
     */
    static LinearLayout getTipsLayout(CreateNewAddressActivity activity) {
        return activity.tipsLayout;
    }

    static RecyclerView getTipsRecyclerView(CreateNewAddressActivity activity) {
        return activity.tipsRecyclerView;
    }

    static ViewGroup getTopContentLayout(CreateNewAddressActivity activity) {
        return activity.topContentLayout;
    }

    static void markSkipFirstProvinceFill(CreateNewAddressActivity activity) {
        activity.skipFirstProvinceFill = true;
    }

    static void disableTips(CreateNewAddressActivity activity) {
        activity.tipsEnabled = false;
    }

    static void clearFirstTipsRequest(CreateNewAddressActivity activity) {
        activity.firstTipsRequest = false;
    }

    static void clearConfigChanged(CreateNewAddressActivity activity) {
        activity.configChanged = false;
    }

    static void setDeleteFeedback(CreateNewAddressActivity activity, FeedbackHelper feedback) {
        activity.deleteFeedback = feedback;
    }

    static void setInitialProvince(CreateNewAddressActivity activity, String province) {
        activity.initialProvince = province;
    }

    static void setLastVisibleHeight(CreateNewAddressActivity activity, int height) {
        activity.lastVisibleHeight = height;
    }

    static void markSuppressAddressFill(CreateNewAddressActivity activity) {
        activity.suppressAddressFill = true;
    }

    /**
     * Lets helper classes trigger the same unsaved-change check that onBackPressed uses once the
     * full form is showing.
     */
    static void performBackAction(CreateNewAddressActivity activity) {
        activity.handleBackAction();
    }

    /**
     * Lets the anonymous location listener unregister itself from the LocationManager.
     */
    static void stopLocationUpdates(CreateNewAddressActivity activity) {
        activity.stopLocation();
    }

    static TextView getDeleteAddressButton(CreateNewAddressActivity activity) {
        return activity.deleteAddressButton;
    }

    static TextView getDiscernButton(CreateNewAddressActivity activity) {
        return activity.discernButton;
    }

    static SpaceRelativeLayout getPasteLayout(CreateNewAddressActivity activity) {
        return activity.pasteLayout;
    }

    static RelativeLayout getDefaultCbLayout(CreateNewAddressActivity activity) {
        return activity.defaultCbLayout;
    }

    static ReceivingAddressListBean.UserAddressBean getEditAddressBean(CreateNewAddressActivity activity) {
        return activity.editAddressBean;
    }

    static long getAddressId(CreateNewAddressActivity activity) {
        return activity.addressId;
    }

    static boolean inEditMode(CreateNewAddressActivity activity) {
        return activity.isEditMode;
    }

    static SpaceEditText getDetailAddressEdit(CreateNewAddressActivity activity) {
        return activity.detailAddressEdit;
    }

    static SpaceEditText getPhoneEdit(CreateNewAddressActivity activity) {
        return activity.phoneEdit;
    }

    static TextView getHintText(CreateNewAddressActivity activity) {
        return activity.hintText;
    }

    static ArrayList<InputTipsAddressServerBean.PlaceTextBean> getTipsList(CreateNewAddressActivity activity) {
        return activity.tipsList;
    }

    static boolean isFirstTipsRequest(CreateNewAddressActivity activity) {
        return activity.firstTipsRequest;
    }

    static boolean isConfigChanged(CreateNewAddressActivity activity) {
        return activity.configChanged;
    }

    static FeedbackHelper getDeleteFeedback(CreateNewAddressActivity activity) {
        return activity.deleteFeedback;
    }

    static LoadingDialog getLoadingHelper(CreateNewAddressActivity activity) {
        return activity.loadingHelper;
    }

    static String getInitialProvince(CreateNewAddressActivity activity) {
        return activity.initialProvince;
    }

    static int getLastVisibleHeight(CreateNewAddressActivity activity) {
        return activity.lastVisibleHeight;
    }

    static SpaceVButton getSaveButton(CreateNewAddressActivity activity) {
        return activity.saveButton;
    }

    static boolean isDeleteHintShown(CreateNewAddressActivity activity) {
        return activity.deleteHintShown;
    }

    static boolean isSuppressAddressFill(CreateNewAddressActivity activity) {
        return activity.suppressAddressFill;
    }

    static TextView getProvinceAddressText(CreateNewAddressActivity activity) {
        return activity.provinceAddressText;
    }

    /**
     * handle parse result
     */
    static void showParseResult(CreateNewAddressActivity ctx, AddressParseHelper.ParseResult parseResult) {
        // Applies a parse result on the main thread. It returns early if the activity is already
        // destroyed or finishing, because the parse ran on a pool thread and may finish after the
        // user left. Each field is overwritten only when the parsed value is non-empty, so a
        // partial result keeps what the user already typed.
        if (ctx.isDestroyed() || ctx.isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(parseResult.getName())) {
            ctx.nameEdit.setText(parseResult.getName());
        }
        if (!TextUtils.isEmpty(parseResult.getPhone())) {
            ctx.phoneEdit.setText(parseResult.getPhone());
        }
        if (!TextUtils.isEmpty(parseResult.getProvince())) {
            // A province flagged invalid is not written, so the region text stays unchanged.
            if (!parseResult.isProvinceInvalid()) {
                ctx.provinceAddressText.setText(parseResult.getProvince());
            }
        }
        if (!TextUtils.isEmpty(parseResult.getDetailAddress())) {
            // Raise the one-shot flag first so the detail text change this causes does not send an
            // input-tip request.
            ctx.suppressTextWatcher = true;
            ctx.detailAddressEdit.setText(parseResult.getDetailAddress());
        }

        // 成功、失败、异常提示
        if (parseResult.isFailed()) {
            // Outcomes are checked in the order failed, error, success, and report "3", "2" or
            // "1"; if none of the three flags is set, there is no toast and no report.
            Toast.makeText(ctx, ctx.getResources().getString(R.string.vivoshop_address_discern_fail), Toast.LENGTH_LONG).show();
            ctx.reportDiscernResult("3");
        } else if (parseResult.hasError()) {
            // For a partial result the toast names only the first missing field, in the order
            // name, phone, province, detail; with none flagged it falls back to the generic error
            // text. Example: with name and detail both missing, only the missing-name message
            // shows.
            int errorString = R.string.vivoshop_address_discern_err;
            if (parseResult.isNameMissing()) {
                errorString = R.string.vivoshop_error_no_person_name;
            } else if (parseResult.isPhoneMissing()) {
                errorString = R.string.vivoshop_error_no_phone_number;
            } else if (parseResult.isProvinceMissing()) {
                errorString = R.string.vivoshop_error_no_province_address;
            } else if (parseResult.isDetailMissing()) {
                errorString = R.string.vivoshop_error_no_detail_address;
            }
            Toast.makeText(ctx, ctx.getResources().getString(errorString), Toast.LENGTH_LONG).show();
            ctx.reportDiscernResult("2");
        } else if (parseResult.isSuccess()) {
            Toast.makeText(ctx, ctx.getResources().getString(R.string.vivoshop_address_discern_success), Toast.LENGTH_LONG).show();
            ctx.reportDiscernResult("1");
        }
    }

    /**
     * 上报地址数量
     */
    static void reportAddressQty(CreateNewAddressActivity activity) {
        // page_type is "2" in edit mode and "1" in create mode, the convention used by every
        // report in this class.
        HashMap<String, String> map = new HashMap<>();
        map.put("address_qty", String.valueOf(activity.addressListSize)); // 地址数
        map.put("page_type", activity.isEditMode ? "2" : "1"); // 页面类型
        VivoDataReportUtils.reportEvent(1, "", map);
    }

    /**
     * 更新 tipsList
     */
    static void updateTipsKeywords(CreateNewAddressActivity activity, String keywords) {
        // Writes the same keyword string into every current suggestion entry in place; an empty
        // list is left untouched.
        for (InputTipsAddressServerBean.PlaceTextBean bean : activity.tipsList) {
            bean.setKeyWords(keywords);
        }
    }

    /**
     * 动态改变
     */
    private void updateTopMargin(@NonNull Configuration newConfig) {
        // Only origin-style devices are adjusted. Large screens get 40dp in landscape or 100dp
        // otherwise, other screens get 200dp, and all other devices keep the layout's margin. The
        // value is written into the button's existing layout params object.
        if (saveButton != null && DeviceUtils.isOriginStyle()) {
            ViewGroup.LayoutParams layoutParams = saveButton.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams postion = (ViewGroup.MarginLayoutParams) layoutParams;
                if (DeviceUtils.isLargeScreen(this)) {
                    postion.topMargin = getResources().getDimensionPixelOffset(
                            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                                    ? com.vivo.space.lib.R.dimen.dp40 : com.vivo.space.lib.R.dimen.dp100);
                } else {
                    postion.topMargin = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp200);
                }
            }
        }
    }

    /**
     * Undoes the keyboard-up layout: shows the save button, default-address row and paste area,
     * and hides the suggestion list. Called 200 ms after KeyboardLayoutListener sees the keyboard
     * close; does nothing if any of the four checked views is null.
     */
    static void restoreInputLayout(CreateNewAddressActivity activity) {
        if (activity.saveButton == null || activity.tipsLayout == null || activity.defaultCheckBox == null
                || activity.pasteLayout == null) {
            return;
        }
        // 恢复原有布局
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.tipsLayout.setVisibility(View.GONE);
        activity.defaultCbLayout.setVisibility(View.VISIBLE);
        activity.pasteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Does nothing when no view has focus, since there is then no window token to hide the
        // keyboard from.
        View currentFocusView = getCurrentFocus();
        if (currentFocusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    static void showHintText(CreateNewAddressActivity activity) {
        // In create mode the hint always shows; in edit mode it shows only once the name differs
        // from the stored receiver name. It marks deleteHintShown and posts PoiItemClickListener
        // on the hint view to run 3000 ms later.
        if (!activity.isEditMode
                || !activity.nameEdit.getText().toString().equals(activity.editAddressBean.getReceiverName())) {
            activity.hintText.setVisibility(View.VISIBLE);
            activity.deleteHintShown = true;
            activity.hintText.postDelayed(new PoiItemClickListener(activity), 3000L);
        }
    }

    /**
     * 处理省市区
     */
    static void setProvinceFromPlace(CreateNewAddressActivity activity, InputTipsAddressServerBean.PlaceTextBean tipsBean) {
        // Builds the region text from a suggestion's province, city and area through
        // AddressUtils.joinRegion, the same joiner used when loading an edit bean.
        String sheng = tipsBean.getProvince();
        String shi = tipsBean.getCity();
        String qu = tipsBean.getArea();
        activity.provinceAddressText.setText(AddressUtils.joinRegion(sheng, shi, qu));
    }

    private void handleBackAction() {
        // Edit mode counts the form as changed when detail, phone or name differ from the bean, or
        // the region text differs from province, city and area joined with single spaces. Create
        // mode counts it changed when initialProvince is set and differs from the region text, or
        // any of detail, phone or name is non-empty. A region chosen while initialProvince is
        // empty does not count on its own. Changed forms get the abandon dialog; otherwise the
        // activity finishes.
        if (isEditMode && (!editAddressBean.getDetailAddress().equals(detailAddressEdit.getText().toString())
                || !editAddressBean.getMobilePhone().equals(phoneEdit.getText().toString())
                || !editAddressBean.getReceiverName().equals(nameEdit.getText().toString())
                || !(editAddressBean.getProvince() + " " + editAddressBean.getCity() + " " + editAddressBean.getArea()).equals(provinceAddressText.getText().toString()))) {
            showAbandonDialog();
        } else if (!isEditMode && (!TextUtils.isEmpty(initialProvince) && !initialProvince.equals(provinceAddressText.getText().toString())) ||
                (!isEditMode && (!TextUtils.isEmpty(detailAddressEdit.getText().toString()) || !TextUtils.isEmpty(phoneEdit.getText().toString()) || !TextUtils.isEmpty(nameEdit.getText().toString())))) {
            showAbandonDialog();
        } else {
            finish();
        }
    }

    /**
     * 请求实时输入词联想数据
     */
    static void requestInputTips(CreateNewAddressActivity activity, String newText) {
        // Empty text sends nothing and leaves every flag as it is. The checks run in a fixed
        // order: a disabled tips flag is re-enabled and swallows this text, then a pending
        // suppress flag is consumed, then the 200 ms throttle applies. Each of the first two
        // therefore costs exactly one request.
        if (!TextUtils.isEmpty(newText)) {
            // 联想被关闭时跳过本次请求，并重新打开
            if (!activity.tipsEnabled) {
                activity.tipsEnabled = true;
                return;
            }

            // 忽略程序主动设置文本触发的请求
            if (activity.suppressTextWatcher) {
                activity.suppressTextWatcher = false;
                return;
            }

            // 限制发送请求频率
            if (Math.abs(System.currentTimeMillis() - activity.lastInputTipsTime) < 200L) {
                return;
            }
            // Only requests that pass the throttle move the timestamp, and a dropped keystroke is
            // not retried. Example: texts at 1000 ms and 1150 ms send one request (150 < 200); a
            // third text at 1250 ms sends again because 250 ≥ 200.
            activity.lastInputTipsTime = System.currentTimeMillis();

            InputTipsRequestBean bean = new InputTipsRequestBean();
            // The city is the second element of the split region text and is sent only when
            // present and non-empty, so a region holding just a province sends no city.
            if (activity.provinceAddressText != null && !TextUtils.isEmpty(activity.provinceAddressText.getText())) {
                String provinceStr = activity.provinceAddressText.getText().toString().trim();
                String[] provinceArr = AddressUtils.splitRegion(provinceStr);
                if (provinceArr.length >= 2 && !TextUtils.isEmpty(provinceArr[1])) {
                    bean.setCity(provinceArr[1]);
                }
            }

            bean.setKeywords(newText);
            if (!TextUtils.isEmpty(activity.latitude) && !TextUtils.isEmpty(activity.longitude)) {
                bean.setLocation(activity.latitude, activity.longitude);
            }

            // Each call replaces inputTipsCall, so onDestroy cancels only the latest request; the
            // response goes to InputTipsCallback along with the text it was made for.
            activity.inputTipsCall = activity.addressService.getAddressInfoInputTips(bean);
            activity.inputTipsCall.enqueue(new InputTipsCallback(activity, newText));
        }
    }

    private void reportPageEvent(int type, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_type", isEditMode ? "2" : "1");
        VivoDataReportUtils.reportEvent(type, value, map);
    }

    private void reportDiscernResult(String result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_type", isEditMode ? "2" : "1");
        map.put("result", result);
        VivoDataReportUtils.reportEvent(1, "", map);
    }

    @Override
    public void onLocationPermissionChanged(boolean success) {
        if (success) {
            LocationClient.getInstance().start(this, this, 0);
        } else {
            onLocationUpdated(null);
        }
    }

    /**
     * Removes the fallback listener; any exception is logged so that callers such as onDestroy
     * carry on.
     */
    private void stopLocation() {
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Exception e) {
            LogHelper.print(e, new StringBuilder(""), "CreateNewAddressActivity");
        }
    }

    /**
     * Runs on a pool thread started from the recognise button. It parses the trimmed text and
     * posts the result as message 0 to parseHandler, so showParseResult runs on the main thread.
     * parsing is cleared on both paths, but a thrown parse posts nothing, so the user gets no
     * toast.
     */
    public static void parseAddressText(CreateNewAddressActivity ctx, Editable s) {
        try {
            ctx.parsing = true;
            String text = s.toString().trim();
            /*
             * 根据文本拆分出个人信息
             * */
            AddressParseHelper.ParseResult parseResult = AddressParseHelper.getParseInfoBean(text);
            // 在异步子线程中获取解析结果，切换到主线程 Looper 进行处理
            Message message = ctx.parseHandler.obtainMessage(0);
            message.obj = parseResult;
            ctx.parseHandler.sendMessage(message);
            ctx.parsing = false;
        } catch (Throwable th) {
            AppLogger.error("CreateNewAddressActivity", "AddressParseHelper.getParseInfoBean is error");
            ctx.parsing = false;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        hideSoftInput();
        configChanged = true;
        updateTopMargin(newConfig);

        parsing = false;

        if (provinceDialogHelper != null) {
            provinceDialogHelper.onConfigurationChanged(newConfig);
        }

        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        // In edit mode the delete menu is applied again so its text colour follows the current
        // night mode.
        int addressState = safeIntent.getIntExtra("addressModelKey", 1);
        if (addressState == 2) {
            showDeleteMenu();
        }
    }

    /**
     * 顶部删除
     */
    public void showDeleteMenu() {
        // Applies night-mode handling to the toolbar menu view if one exists, then sets the delete
        // label in near-white for night mode or black otherwise, with DeleteClickListener as its
        // action.
        if (toolbar.getMenuView() != null) {
            CommonConstants.applyNightMode(0, toolbar.getMenuView());
        }

        int mode = CommonConstants.currentMode;
        if (CommonConstants.isNightMode(getResources().getConfiguration())) {
            toolbar.setMenuText(getResources().getString(R.string.vivoshop_manage_delete_address), getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff), new DeleteClickListener());
        } else {
            toolbar.setMenuText(getResources().getString(R.string.vivoshop_manage_delete_address), getResources().getColor(com.vivo.space.lib.R.color.black), new DeleteClickListener());
        }
    }

    /**
     * 根据 location 获取当前的 provinceAddress
     */
    public void onLocationUpdated(Location location) {
        // stop location
        if (LocationClient.getInstance().isLocating()) {
            LocationClient.getInstance().stop();
        }
        // The LocationClient callback, the fallback listener and the failure and denial paths all
        // arrive here; a null location stores "" for both coordinates. Example: a fix at longitude
        // 116.4, latitude 39.9 stores "116.4" and "39.9".
        longitude = location == null ? "" : String.valueOf(location.getLongitude());
        latitude = location != null ? String.valueOf(location.getLatitude()) : "";
        LogHelper.print(new StringBuilder("onLocationChanged Location = ").append(longitude).append(" "), latitude,
                "CreateNewAddressActivity");
        // Reverse geocoding starts at most once, only in create mode and only for a real fix, so
        // edit mode never starts one; the response goes to GeocodeCallback.
        if (!isEditMode && location != null && !hasLocated) {
            hasLocated = true;
            // 经纬度转化地址
            quickProvinceCall = addressService.getLocateAddressInfo(new LocateRequestBean(longitude, latitude));
            quickProvinceCall.enqueue(new GeocodeCallback(this));
        }
    }

    /**
     * Builds a new abandon-changes dialog on each call. The positive button uses the empty
     * ContinueClickListener, so it has no action of its own; the negative button finishes the
     * activity.
     */
    public void showAbandonDialog() {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
        builder.setTitleRes(R.string.vivoshop_address_abandon_prompt);
        builder.setPositiveRes(R.string.vivoshop_address_continue, new ContinueClickListener());
        builder.setNegativeRes(R.string.vivoshop_address_abandon, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        abandonDialog = builder.buildDialog();
        abandonDialog.show();
        if (abandonDialog.f(DialogInterface.BUTTON_POSITIVE) != null) {
            abandonDialog.f(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
            CommonConstants.applyNightMode(0, abandonDialog.f(DialogInterface.BUTTON_POSITIVE));
            abandonDialog.f(DialogInterface.BUTTON_POSITIVE).I(CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313);
            abandonDialog.f(DialogInterface.BUTTON_POSITIVE).G(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    /**
     * Confirmation for deleting the edited address. Only the positive button sends the delete for
     * addressId; the negative button uses the empty CancelClickListener.
     */
    public void showDeleteDialog() {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -3);
        builder.setTitleRes(R.string.vivoshop_address_delete_confirm);
        builder.setPositiveRes(R.string.vivoshop_manage_delete_address, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddress(addressId);
            }
        });
        builder.setNegativeRes(R.string.vivoshop_cancel, new CancelClickListener());
        deleteDialog = builder.buildDialog();
        deleteDialog.show();
        if (deleteDialog.f(DialogInterface.BUTTON_POSITIVE) != null) {
            deleteDialog.f(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
            CommonConstants.applyNightMode(0, deleteDialog.f(DialogInterface.BUTTON_POSITIVE));
            deleteDialog.f(DialogInterface.BUTTON_POSITIVE).I(CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313);
            deleteDialog.f(DialogInterface.BUTTON_POSITIVE).G(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    /**
     * 删除地址信息
     */
    public void deleteAddress(long deletedId) {
        // Shows the wait dialog and posts {"deleteId": deletedId}. On success it plays the
        // feedback, shows a toast, returns RESULT_OK (-1) with the edited bean under
        // "user_list_bean" and "delete_flag" true, and finishes. On failure it dismisses the
        // dialog, shows the server message only when the body carries a non-empty one, logs any
        // throwable, and keeps the screen open.
        loadingHelper.show(getResources().getString(R.string.vivoshop_please_wait_hint));
        HashMap<String, Long> map = new HashMap<>();
        map.put("deleteId", deletedId);
        deleteAddressCall = addressApiService.deleteAddressInfo(map);
        deleteAddressCall.enqueue(new BaseCallback<DeleteAddressResponse>() {
            @Override
            public void onSuccess(Call<DeleteAddressResponse> call, Response<DeleteAddressResponse> response) {
                loadingHelper.dismiss();
                if (deleteFeedback == null) {
                    deleteFeedback = new FeedbackHelper(0);
                }
                deleteFeedback.perform();
                ToastUtils.showToast(R.string.vivoshop_address_delete_success);
                ReceivingAddressListBean.UserAddressBean deleteAddress = editAddressBean;
                Intent deleteIntent = new Intent();
                deleteIntent.putExtra("user_list_bean", deleteAddress);
                deleteIntent.putExtra("delete_flag", true);
                setResult(-1, deleteIntent);
                finish();
            }

            @Override
            public void onFail(Response<DeleteAddressResponse> response, Throwable t) {
                loadingHelper.dismiss();
                AppLogger.error("CreateNewAddressActivity", "deleteAddressId onFail");
                if (response != null && response.body() != null) {
                    String errorMsg = response.body().getMessage();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showShortToast(errorMsg);
                    }
                }
                if (t != null) {
                    androidx.room.d_2.c(new StringBuilder("deleteAddressId onFail exception:"), t,
                            "CreateNewAddressActivity");
                }

            }
        });
    }

    /**
     * Action 15 is the contacts request and 5 the fine-location request; for either one, the
     * still-denied subset of that permission is passed to the rationale dialog.
     */
    @Override
    public void onPermissionsGranted(ArrayList<String> perms, int action) {
        if (action == 15) {
            ArrayList<String> realPerms = permissionHelper.getDeniedPermissions(new String[]{"android.permission.READ_CONTACTS"});
            permissionHelper.showRationaleDialog(realPerms, action, false);
        } else if (action == 5) {
            ArrayList<String> realPerms = permissionHelper.getDeniedPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
            permissionHelper.showRationaleDialog(realPerms, action, false);
        }
    }

    /**
     * A location grant opens the map picker only when location services are on.
     */
    @Override
    public void onPermissionAccepted(int action) {
        if (action == 5 && LocationClient.isLocationEnabled(this)) {
            openMapPositioning();
        }
    }

    @Override
    public void onPermissionDenied(int action) {
        permissionHelper.dismissDialog();
    }

    /**
     * Joins the picker's parts and writes them only when the text actually changes, so
     * ProvinceTextWatcher is not triggered by an identical value.
     */
    @Override
    public void onAddressSplit(String[] strings) {
        String province = AddressUtils.joinRegionParts(strings);
        if (!TextUtils.equals(province, provinceAddressText.getText())) {
            provinceAddressText.setText(province);
        }
    }

    /**
     * Supplies the current region, split into parts, to the region picker for preselection.
     * Returns null when the text is empty, and returns null once in create mode after
     * markSkipFirstProvinceFill.
     */
    @Override
    public String[] getAddressParts() {
        if (provinceAddressText != null && !TextUtils.isEmpty(provinceAddressText.getText())) {
            String provinceStr = provinceAddressText.getText().toString().trim();
            String[] provinceArr = AddressUtils.splitRegion(provinceStr);
            if (skipFirstProvinceFill && !isEditMode) {
                skipFirstProvinceFill = false;
                return null;
            }
            return provinceArr;
        }
        return null;
    }

    /**
     * Requests fine location under action 5, but only when the helper exists and location services
     * are enabled; otherwise nothing happens.
     */
    @Override
    public void onLocationRequest() {
        if (permissionHelper != null && LocationClient.isLocationEnabled(this)) {
            permissionHelper.request(5, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        }
    }

    @Override
    public void onLocationFailed() {
        onLocationUpdated(null);
    }

    /**
     * Action 15 reports the event and opens the contacts picker with request code 1, pinned to the
     * system contacts package when that is available. Action 5 opens the map picker when location
     * services are on.
     */
    @Override
    public void onContactsPermissionResult(int action) {
        if (action == 15) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_type", isEditMode ? "2" : "1");
            VivoDataReportUtils.reportEvent(1, "", map);
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            if (AppUtils.isSystemContactsAvailable()) {
                intent.setPackage("com.android.contacts");
            }
            startActivityForResult(intent, 1);
        } else if (action == 5 && LocationClient.isLocationEnabled(this)) {
            openMapPositioning();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is the contact pick; 6481 with result 6482 is the map picker. Any other
        // code only reaches super.
        if (requestCode != 1) {
            if (requestCode == 6481 && resultCode == 6482) {
                // Set even when data is null, in which case it swallows the next tip request
                // instead.
                suppressTextWatcher = true;
                if (data != null) {
                    hideSoftInput();
                    SafeIntent safeIntent = new SafeIntent(data);
                    SearchResultBean searchResultBean = (SearchResultBean) safeIntent.getSerializableExtra("com.vivo.space.ikey.MAP_SEARCH_RESULTBEAN");
                    String provinceStr = searchResultBean.getProvinceName();
                    String cityStr = searchResultBean.getCityName();
                    String areaStr = searchResultBean.getAdName();
                    String addressStr = searchResultBean.getAddress();
                    String streetNumStr = searchResultBean.getStreetNum();
                    // Region parts are concatenated with no separator: province "A", city "B" and
                    // area "C" give "ABC". The detail becomes the address followed by the street
                    // number.
                    provinceAddressText.setText(provinceStr + "" + "" + cityStr + "" + "" + areaStr);
                    detailAddressEdit.setText(addressStr + streetNumStr);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The contact path reads the name, has-phone flag and id from the picked row, then
            // looks up the first phone number by contact id only when the flag is "1".
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if ((cursor != null) && cursor.moveToFirst()) {
                String name = "";
                String profile = "";
                String contactId = "";
                String phoneNumber = "";
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int recordIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
                if (recordIndex >= 0) {
                    profile = cursor.getString(recordIndex);
                }
                if (idIndex >= 0) {
                    contactId = cursor.getString(idIndex);
                }

                if ("1".equalsIgnoreCase(profile)) {
                    Cursor phoneCursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);
                    if (phoneCursor != null) {
                        if (phoneCursor.moveToFirst()) {
                            int phoneNumberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            if (recordIndex >= 0) {
                                phoneNumber = phoneCursor.getString(phoneNumberIndex);
                            }
                        }
                        phoneCursor.close();
                    }
                }
                // Both fields are overwritten even when empty, so picking a contact without a
                // number clears the phone field.
                nameEdit.setText(name);
                phoneEdit.setText(phoneNumber);
                ((SupportDeleteEditText) nameEdit).setDeleteIconVisible(false);
                ((SupportDeleteEditText) phoneEdit).setDeleteIconVisible(false);
            }
            cursor.close();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (topContentLayout.getVisibility() == View.GONE) {
            topContentLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            pasteLayout.setVisibility(View.VISIBLE);
            defaultCbLayout.setVisibility(View.VISIBLE);
        } else {
            handleBackAction();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_pp) {
            permissionHelper.request(15, new String[]{"android.permission.READ_CONTACTS"});
        } else if (v.getId() == R.id.savetv) {
            // Validation stops at the first failure, in the order name, phone, phone length under
            // 11, region, detail, and shows one toast. Example: a 10-character phone fails the
            // length check even though it is non-empty.
            boolean infoCheck = false;
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_person_name), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_phone_number), Toast.LENGTH_SHORT).show();
            } else if (phoneEdit.getText().toString().length() < 11) {
                Toast.makeText(this, getString(R.string.vivoshop_phone_numer_need_lenght_hint), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(provinceAddressText.getText().toString())) {
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_province_address), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_detail_address), Toast.LENGTH_SHORT).show();
            } else {
                infoCheck = true;
            }

            // On a failed check while suggestions are showing, restore the form and hide the
            // keyboard so the field named in the toast can be seen.
            if (!infoCheck && topContentLayout.getVisibility() == View.GONE) {
                topContentLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                pasteLayout.setVisibility(View.VISIBLE);
                defaultCbLayout.setVisibility(View.VISIBLE);

                View v1 = getCurrentFocus();
                if (v1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }
            }

            if (infoCheck) {
                AddressSaveRequest request = new AddressSaveRequest();
                request.setDetailAddress(detailAddressEdit.getText().toString());
                request.setMobilePhone(phoneEdit.getText().toString());
                request.setReceiverName(nameEdit.getText().toString());
                // The default flag is sent as the string "true" or "false", not as a boolean.
                request.setIsDefault(defaultCheckBox.isChecked() ? "true" : "false");

                // 处理省市区的字符串
                if (provinceAddressText != null && !TextUtils.isEmpty(provinceAddressText.getText())) {
                    // Region text is split into at most province, city and area; with fewer parts
                    // the later request fields stay unset.
                    String provinceStr = provinceAddressText.getText().toString().trim();
                    String[] provinceArr = AddressUtils.splitRegion(provinceStr);
                    if (provinceArr != null && provinceArr.length > 0) {
                        if (provinceArr.length > 0) {
                            request.setProvince(provinceArr[0]);
                        }
                        if (provinceArr.length > 1) {
                            request.setCity(provinceArr[1]);
                        }
                        if (provinceArr.length > 2) {
                            request.setArea(provinceArr[2]);
                        }
                    }
                }

                // Id 0 asks for a new address; in edit mode the stored id updates the existing
                // one.
                if (!isEditMode) {
                    request.setId(0L);
                } else {
                    request.setId(addressId);
                }

                saveAddressCall = addressApiService.newOrUpdateAddressInfo(request);
                // The wait dialog shows before the call is queued; PoiSearchCallback handles the
                // response.
                loadingHelper.show(getResources().getString(R.string.vivoshop_please_wait_hint));
                saveAddressCall.enqueue(new PoiSearchCallback(this));
            }
        } else if (v.getId() == R.id.province_city_layout) {
            // Opening the region picker reports the tap, builds the picker once with this activity
            // as listener, shows it, and hides the keyboard.
            HashMap<String, String> map = new HashMap<>();
            map.put("page_type", isEditMode ? "2" : "1");
            VivoDataReportUtils.reportEvent(1, "", map);
            if (provinceDialogHelper == null) {
                LocationHelper.LocationHelperBuilder builder = new LocationHelper.LocationHelperBuilder(this);
                builder.setListener(this);
                provinceDialogHelper = builder.build();
            }

            provinceDialogHelper.show();

            hideSoftInput();
        } else if (v.getId() == R.id.pcctv2) {
            // The locate icon starts LocationClient directly through
            // onLocationPermissionChanged(true); it does not call permissionHelper here.
            reportPageEvent(1, "");
            onLocationPermissionChanged(true);
        } else if (v.getId() == R.id.address_discern) {
            reportPageEvent(1, "");
            Editable s = locationInfoEdit.getText();
            // Parsing starts only for non-empty text and when no parse is running; the live
            // Editable is read on the pool thread.
            if (!TextUtils.isEmpty(s) && !parsing) {
                ThreadPoolManager.getInstance().execute(() -> parseAddressText(this, s));
            }
        } else if (v.getId() == R.id.address_delete) {
            // Clearing the pasted text also hides the recognise and clear buttons.
            locationInfoEdit.setText("");
            deleteAddressButton.setVisibility(View.GONE);
            discernButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.default_tv) {
            // Toggling the checkbox in code fires its change listener, AddressItemClickListener,
            // just as tapping the box does.
            defaultCheckBox.setChecked(!defaultCheckBox.isChecked());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageEvent(2, "");
        parsing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission helper is created before super.onCreate; a null check further down
        // creates it again only if it is still missing.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        super.onCreate(savedInstanceState);
        // Refreshes cached region data when RegionDataManager reports that it needs it.
        RegionDataManager locationStatus = RegionDataManager.getInstance();
        if (locationStatus.needsUpdate()) {
            locationStatus.update();
        }
        parseHandler = new AddressParseHandler(this);

        if (DeviceUtils.needPanInput(this)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // The layout is chosen by device style: origin style first, then pad, then the default
        // phone layout. All three must provide the view ids looked up below.
        if (DeviceUtils.isOriginStyle()) {
            setContentView(R.layout.vivoshop_vivo_activity_create_new_address);
        } else if (DeviceUtils.isPad()) {
            setContentView(R.layout.vivoshop_pad_activity_create_new_address);
        } else {
            setContentView(R.layout.vivoshop_activity_create_new_address);
        }

        // 请求地址
        addressService = ShopRetrofit.retrofit.create(AddressService.class);
        // 请求地址列表
        addressApiService = ApiRetrofit.retrofit.create(AddressApiService.class);
        toolbar = findViewById(R.id.toplayout);
        pcctvIcon = findViewById(R.id.pcctv2);
        // If the current font cannot show the symbol glyph, the location icon is resized to 30dp
        // by 25dp.
        String imageName = getResources().getString(com.vivo.space.lib.R.string.space_lib_sym_code_1030c1);
        if (!FontUtils.isSymbolSupported(imageName)) {
            ViewGroup.LayoutParams pcctvIconLayoutParams = pcctvIcon.getLayoutParams();
            if (pcctvIconLayoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pcctvIconLayoutParams;
                layoutParams.width = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30);
                layoutParams.height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp25);
                pcctvIcon.setLayoutParams(layoutParams);
            }
        }

        locationInfoEdit = findViewById(R.id.location_info);
        discernButton = findViewById(R.id.address_discern);
        deleteAddressButton = findViewById(R.id.address_delete);
        pasteLayout = findViewById(R.id.address_paste);
        tipsLayout = findViewById(R.id.tips_ly);

        pcctvIcon.setOnClickListener(this);
        discernButton.setOnClickListener(this);
        deleteAddressButton.setOnClickListener(this);

        toolbar.setNavigationListener(new NavigationClickListener(this));

        locationInfoEdit.addTextChangedListener(new LocationInfoTextWatcher(this));

        // 实时输入词联想
        tipsRecyclerView = findViewById(R.id.tips_rv);
        tipsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tipsRecyclerView.setAdapter(new InputTipsAdapter(this, tipsList));
        View selectImageView = findViewById(R.id.select_image);
        // Enlarges the select-image tap area by 13dp.
        int dp13 = BaseApplication.a().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13);
        TouchAreaUtils.expand(selectImageView, dp13, dp13, 5);

        topContentLayout = findViewById(R.id.top_content_layout);
        // 顶部联系人和电话情况
        hintText = findViewById(R.id.hinttvforperson);
        nameEdit = findViewById(R.id.getgoodsppet);
        phoneEdit = findViewById(R.id.getgoodsphonenumberet);
        provinceLayout = findViewById(R.id.province_layout);
        provinceAddressText = findViewById(R.id.provinceaddressinfoet);
        detailAddressEdit = findViewById(R.id.detailedaddresset);

        int mode = CommonConstants.currentMode;
        int colorRes = CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0;
        detailAddressEdit.setHintTextColor(ContextCompat.getColor(this, colorRes));

        defaultCbLayout = findViewById(R.id.default_cb_layout);
        defaultCheckBox = findViewById(R.id.default_cb);
        defaultTextView = findViewById(R.id.default_tv);
        saveButton = findViewById(R.id.savetv);

        selectContactLayout = findViewById(R.id.select_pp);
        selectContactLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        defaultTextView.setOnClickListener(this);
        provinceCityLayout = findViewById(R.id.province_city_layout);
        provinceCityLayout.setOnClickListener(this);

        TextView provinceCityLabel = findViewById(R.id.pcctv1);
        if (provinceCityLabel != null) {
            if (DeviceUtils.isSmallScreen(this)) {
                provinceCityLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp12));
            } else {
                provinceCityLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp15));
            }
        }

        // These watchers are attached before the edit-mode prefill below, so they fire for it; the
        // detail-address watcher is added later and does not.
        provinceAddressText.addTextChangedListener(new ProvinceTextWatcher(this));
        nameEdit.addTextChangedListener(new InputTextWatcher(this));
        loadingHelper = new LoadingDialog(this);


        nameEdit.setHintTextColor(ContextCompat.getColor(this, CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        phoneEdit.setHintTextColor(ContextCompat.getColor(this, CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        detailAddressEdit.setHintTextColor(ContextCompat.getColor(this, CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        provinceAddressText.setHintTextColor(ContextCompat.getColor(this, CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        locationInfoEdit.setHintTextColor(ContextCompat.getColor(this, CommonConstants.isNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        if (CommonConstants.isNightMode(getResources().getConfiguration())) {
            nameEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            phoneEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            detailAddressEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            provinceAddressText.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            locationInfoEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
        }
        Typeface text50 = Typeface.create(getResources().getString(com.vivo.space.lib.R.string.space_lib_text_font_50), 0);
        if (text50 != null) {
            nameEdit.setTypeface(text50);
            phoneEdit.setTypeface(text50);
            detailAddressEdit.setTypeface(text50);
            locationInfoEdit.setTypeface(text50);
        }

        // At font levels above 3, the four input rows get an 82dp left margin.
        if (FontScaleUtils.getFontLevel(this) > 3) {
            int addressLeft = DeviceUtils.dp2px(CreateNewAddressActivity.this, 82.0F);
            LogHelper.print(addressLeft, "addressLeft", "CreateNewAddressActivity");
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) nameEdit.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) phoneEdit.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) provinceLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) detailAddressEdit.getLayoutParams();
            layoutParams1.leftMargin = addressLeft;
            layoutParams2.leftMargin = addressLeft;
            layoutParams3.leftMargin = addressLeft;
            layoutParams4.leftMargin = addressLeft;
            nameEdit.setLayoutParams(layoutParams1);
            phoneEdit.setLayoutParams(layoutParams2);
            provinceLayout.setLayoutParams(layoutParams3);
            detailAddressEdit.setLayoutParams(layoutParams4);
        }
        int editBackgroundRes = CommonConstants.isNightMode(getResources().getConfiguration()) ? R.drawable.vivoshop_address_edit_dark_mode_background : R.drawable.vivoshop_address_edit_background;
        nameEdit.setEditBackground(editBackgroundRes);
        phoneEdit.setEditBackground(editBackgroundRes);
        provinceLayout.setLayoutBackground(editBackgroundRes);
        detailAddressEdit.setEditBackground(editBackgroundRes);
        pasteLayout.setLayoutBackground(editBackgroundRes);
        selectContactLayout.setLayoutBackground(editBackgroundRes);
        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        int modeKey = safeIntent.getIntExtra("addressModelKey", 1);

        // edit address
        if (modeKey == 2) {
            // Edit mode reads the bean from "editAddressInfoKey", fills name, phone, detail and
            // region from it, and moves the cursor to the end of the name.
            isEditMode = true;
            editAddressBean = (ReceivingAddressListBean.UserAddressBean) safeIntent.getSerializableExtra("editAddressInfoKey");
            nameEdit.setText(editAddressBean.getReceiverName());
            nameEdit.setSelection(editAddressBean.getReceiverName().length());
            String phone;
            // The phone is shown masked when this system property reads "1"; otherwise the stored
            // number is shown as is.
            if ("1".equals(DeviceUtils.getSystemProperty("ro.gn.mask.incallui.enable", "unknown"))) {
                phone = PhoneMaskUtils.mask(editAddressBean.getMobilePhone());
            } else {
                phone = editAddressBean.getMobilePhone();
            }
            phoneEdit.setText(phone);
            phoneEdit.setOnFocusChangeListener(new PoiSearchListener(this));
            detailAddressEdit.setText(editAddressBean.getDetailAddress());
            provinceAddressText.setText(AddressUtils.joinRegion(editAddressBean.getProvince(), editAddressBean.getCity(), editAddressBean.getArea()));
            addressId = editAddressBean.getId();
            toolbar.setTitleText(getString(R.string.vivoshop_edit_new_address));
            // setMenuText uses black first, and showDeleteMenu then applies the label again with
            // the night-mode colour.
            toolbar.setMenuText(getResources().getString(R.string.vivoshop_manage_delete_address), getResources().getColor(com.vivo.space.lib.R.color.black), new DeleteClickListener());
            showDeleteMenu();
            ((SupportDeleteEditText) nameEdit).setDeleteIconVisible(false);
            ((SupportDeleteEditText) phoneEdit).setDeleteIconVisible(false);
            ((SupportDeleteEditText) detailAddressEdit).setDeleteIconVisible(false);
            ((SupportDeleteEditText) nameEdit).clearFocus();
            ((SupportDeleteEditText) phoneEdit).clearFocus();
            ((SupportDeleteEditText) detailAddressEdit).clearFocus();
        } else {
            // Create mode starts with focus on the name field.
            nameEdit.requestFocus();
        }

        // The default checkbox starts from "show_default_icon" (false when absent), and in edit
        // mode a default bean forces it on.
        if (getIntent() != null) {
            defaultCheckBox.setChecked(safeIntent.getBooleanExtra("show_default_icon", false));
            saveButton.setButtonText(getResources().getString(R.string.vivoshop_just_save));
            addressListSize = safeIntent.getIntExtra("addressListSize", 0);
        }
        if (isEditMode && editAddressBean.isDefault()) {
            defaultCheckBox.setChecked(true);
        }

        // Added after the prefill, so loading an edit bean does not trigger detail-address
        // suggestions.
        detailAddressEdit.addTextChangedListener(new DetailAddressTextWatcher(this));
        ((SupportDeleteEditText) detailAddressEdit).setOnDeleteListener(new DetailAddressDeleteListener(this));
        detailAddressEdit.setOnFocusChangeListener(new DetailAddressFocusListener(this));
        defaultCheckBox.setOnCheckedChangeListener(new AddressItemClickListener(this));

        // Reports the initial checkbox state: "1" for checked, "2" for unchecked.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("is_checked", defaultCheckBox.isChecked() ? "1" : "2");
        hashMap.put("page_type", isEditMode ? "2" : "1");
        VivoDataReportUtils.reportEvent(1, "", hashMap);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
            permissionHelper.setCallback(this);
        }
        // The layout listener added here is removed in onDestroy.
        rootView = findViewById(R.id.root_layout);
        keyboardListener = new KeyboardLayoutListener(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // 动态改变按钮距离顶部的距离
        updateTopMargin(getResources().getConfiguration());
    }

    @Override
    protected void onDestroy() {
        // Teardown stops location updates, dismisses the dialogs, and cancels pending geocode, tip
        // and delete requests. It also drops queued parse results so showParseResult cannot run
        // afterwards, removes the layout listener, and releases the feedback helper.
        super.onDestroy();
        stopLocation();

        DialogUtils.dismissSafely(abandonDialog);
        DialogUtils.dismissSafely(deleteDialog);
        if (quickProvinceCall != null) {
            quickProvinceCall.cancel();
        }
        if (inputTipsCall != null) {
            inputTipsCall.cancel();
        }
        if (deleteAddressCall != null) {
            deleteAddressCall.cancel();
        }

        disposables.d();
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }

        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }

        // 移除所有待处理的消息和回调
        if (parseHandler != null) {
            parseHandler.removeCallbacksAndMessages(null);
        }

        if (permissionHelper != null) {
            permissionHelper.dismissDialog();
        }

        // 移除定位监听
        LocationClient.getInstance().stop();

        // 移除布局监听
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }

        if (deleteFeedback != null) {
            deleteFeedback.release();
        }
    }

    /**
     * With no permissions in the result, only the dialog is dismissed. For code 15 the dialog is
     * dismissed when all were granted, and the helper always handles the result. For other codes a
     * full grant dismisses the dialog and opens the map picker if location services are on; any
     * denial goes to the helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && permissions.length > 0) {
            ArrayList<String> deniedPerms = permissionHelper.getDeniedPermissions(permissions);
            if (requestCode == 15) {
                if (deniedPerms.isEmpty()) {
                    permissionHelper.dismissDialog();
                }

                permissionHelper.handleResult(requestCode, deniedPerms, grantResults);
            } else if (deniedPerms.isEmpty()) {
                permissionHelper.dismissDialog();
                if (LocationClient.isLocationEnabled(this)) {
                    openMapPositioning();
                }
            } else {
                permissionHelper.handleResult(requestCode, deniedPerms, grantResults);
            }
        } else {
            permissionHelper.dismissDialog();
        }
    }

    /**
     * Opens the map picker with request code 6481; its result comes back in onActivityResult with
     * result code 6482.
     */
    private void openMapPositioning() {
        Intent intent = new Intent(CreateNewAddressActivity.this, MapPositioningActivity.class);
        intent.putExtra("page_type", isEditMode ? "2" : "1");
        startActivityForResult(intent, 6481);
    }

    /**
     * Infers the soft keyboard from changes in the window's visible height. The first layout only
     * stores a baseline; changes of 200px or less are ignored and do not move the baseline.
     * Example: with a baseline of 2000, the keyboard opening gives 1200 (a drop of 800) and hides
     * the save button on a single-window phone; returning to 2000 schedules restoreInputLayout.
     */
    final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        View rootView;

        public KeyboardLayoutListener(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            int visibleHeight = r.height();
            LogHelper.print(visibleHeight, "visibleHeight==", "CreateNewAddressActivity");

            if (CreateNewAddressActivity.this.lastVisibleHeight == 0) {
                CreateNewAddressActivity.this.lastVisibleHeight = visibleHeight;
                return;
            }

            if (CreateNewAddressActivity.this.lastVisibleHeight == visibleHeight) {
                return;
            }

            // On pad and origin-style devices the save button is hidden unless a configuration
            // change is pending, in which case the flag is consumed instead. Multi-window phones
            // keep the button visible, and other phones hide it.
            if (CreateNewAddressActivity.this.lastVisibleHeight - visibleHeight > 200) {
                CreateNewAddressActivity.this.lastVisibleHeight = visibleHeight;
                if ((DeviceUtils.isPad() || DeviceUtils.isOriginStyle())) {
                    if (!CreateNewAddressActivity.this.configChanged) {
                        CreateNewAddressActivity.this.saveButton.setVisibility(View.GONE);
                    } else {
                        CreateNewAddressActivity.this.configChanged = false;
                    }
                } else if (DeviceUtils.isMultiWindow(CreateNewAddressActivity.this)) {
                    CreateNewAddressActivity.this.saveButton.setVisibility(View.VISIBLE);
                } else {
                    CreateNewAddressActivity.this.saveButton.setVisibility(View.GONE);
                }

                // Re-lays out the suggestion list to fit the reduced height.
                CreateNewAddressActivity.this.tipsRecyclerView.requestLayout();
            } else if (visibleHeight - CreateNewAddressActivity.this.lastVisibleHeight > 200) {
                // Keyboard is hidden. Update the last visible height.
                AppLogger.debug("CreateNewAddressActivity", "soft keyboard hide");
                CreateNewAddressActivity.this.lastVisibleHeight = visibleHeight;

                // 等待软键盘收起后再恢复布局
                rootView.postDelayed(() -> {
                    restoreInputLayout(CreateNewAddressActivity.this);
                }, 200L);
            }
        }
    }

    /**
     * Toolbar delete action: shows the confirmation dialog and reports the tap.
     */
    final class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showDeleteDialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("page_type", isEditMode ? "2" : "1");
            VivoDataReportUtils.reportEvent(1, "", map);
        }
    }
}
