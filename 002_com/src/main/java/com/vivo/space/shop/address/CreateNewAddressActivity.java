/*
 * Runs the form for creating a new receiving address or editing an existing one: receiver name,
 * phone, region (province city area), detail address and a default flag. onCreate picks a layout
 * for the device type and wires the views. When the intent extra "addressModelKey" is 2, it fills
 * the form from the serialized address and sets isEditMode. The delete action, the discard check
 * and the "page_type" report field all read that flag. The region can come from the selector, a
 * map positioning result, a tapped search tip, or a background parse of pasted text that
 * ParseHandler delivers back on the main thread. One-shot flags such as suppressSearch,
 * skipNextSelection and phoneMasked coordinate the text watchers and listeners, which reach them
 * through the static accessors at the end. Save and delete go through AddressApiService. onDestroy
 * cancels the location, tip and delete calls and releases dialogs and listeners.
 */
package com.vivo.space.shop.address;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.torviria.widget.dialog.VDialog;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.component.contracts.ContractBean;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.shop.address.addressparse.AddressParser;
import com.vivo.space.shop.address.data.SearchResultBean;
import com.vivo.space.shop.network.AddressService;
import com.vivo.space.shop.widget.SupportDeleteEditText;
import com.vivo.tipshelper.util.AddressUtils;

import address2.AddressSelectListener;
import address2.AddressSelector;
import address2.GeoAddressManager;
import app.contacts.SingleSelectContractManager;
import app.device.DisplayUtil;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.ui.DialogUtils;
import app.anim.DeleteRingtonePlayer;
import app.anim.ProgressBarDialog;
import app.display.FontSizeUtil;
import app.map.location.Coordinate;
import app.map.location.RegionDetailResponse;
import app.map.location.RegionListResponse;
import app.map.location.SearchQuery;
import io.reactivex.disposables.CompositeDisposable;
import app.location2.ChangeListener;
import app.location2.LocationAuthorityHelper;
import app.report2.AddressBean;
import app.net.BaseServerBean;
import shop.network2.BaseShopCallback;
import shop.network2.ShopRetrofit;
import permission3.PermissionManager;
import app.fileio.MediaFileIo;
import app.stats.VivoDataReportUtils;
import app.symbol.SymbolUtils;
import app.symbol.VectorUtils;
import app.threading.AppThreadPool;
import messagecenter.UnreadJsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reached through the router path. The activity is itself the listener for clicks, region
 * selection, permission results, the location authority dialog and the location switch state.
 */
@Route(path = "/shop/create_new_address_activity")
public class CreateNewAddressActivity extends ShopBaseActivity implements View.OnClickListener,
        AddressSelectListener, PermissionManager.PermissionResultListener,
        LocationAuthorityHelper.LocationAuthorityListener, ChangeListener {
    /**
     * Used for the coordinate-to-region lookup and for detail-address tip searches.
     */
    private AddressService addressService;
    /**
     * Used for the save and delete requests.
     */
    private AddressApiService addressApiService;
    /**
     * Set only in edit mode, from the intent. The reads in checkDiscardAndFinish, showPersonHint,
     * isNameMaxToastSuppressed and onCreate check isEditMode first, so a create-mode null is never
     * dereferenced there.
     */
    private ReceivingAddressListBean.UserAddressBean userAddress;
    private boolean isEditMode = false;

    /** For the page's listeners: whether an existing address is being edited. */
    static boolean isEditMode(CreateNewAddressActivity activity) {
        return activity.isEditMode;
    }
    /**
     * Id of the edited address, taken from userAddress. Both save and delete send it.
     */
    private long addressId;
    private SpaceVToolbar toolbar;
    private ViewGroup topContentLayout;
    private RelativeLayout defaultCheckLayout;
    private SpaceRelativeLayout pasteLayout;
    private TextView discernText;
    private TextView deleteText;
    private SpaceVButton saveButton;
    private TextView personHintText;

    private CheckBox defaultCheckBox;
    private TextView provinceAddressText;
    private ImageView locationIcon;
    /**
     * Region text recorded through setRegionAddress. In create mode a non-empty value that differs
     * from the shown region makes back press ask before leaving. While it is empty, no comparison
     * is made.
     */
    private String initialRegion = "";
    private LocationManager locationManager;
    /**
     * Holds the last visible window height in pixels rather than a keyboard size. Zero means
     * nothing has been measured yet.
     */
    private int keyboardHeight;
    /**
     * Address count passed in by the caller. It is reported as "address_qty" when saving.
     */
    private int addressListSize;
    private ComCompleteTextView defaultTextView;
    /**
     * Set once the person hint has been shown. It is read through isNameLengthTipShown and is not
     * cleared when the hint hides.
     */
    private boolean hintShown = false;
    /**
     * Whether the receiver name reached its 20-character limit and the limit toast was handled.
     */
    private boolean nameMaxLengthHandled = false;
    /**
     * Whether the phone field still shows the masked number of the edited address; focusing it
     * clears the mask once.
     */
    private boolean phoneMasked = false;
    private boolean hasPendingSearch = false;
    private SpaceRelativeLayout selectPpLayout;
    private EditText locationInfoEdit;
    private View rootLayout;
    private KeyboardLayoutListener keyboardLayoutListener;
    private SpaceEditText receiverNameEdit;
    private SpaceEditText phoneEdit;
    private SpaceEditText detailAddressEdit;
    private SpaceRelativeLayout provinceLayout;
    private ProgressBarDialog progressDialog;
    private Call<RegionDetailResponse> locateAddressCall;

    /**
     * Log tag for every message written by this activity.
     */
    private static final String TAG = "CreateNewAddressActivity";
    /**
     * Result extra key. A successful delete puts the deleted address here.
     */
    public static final String USER_BEAN = "user_list_bean";
    /**
     * Request code for the contact picker. onRequestPermissionsResult also routes permission code
     * 15 to the picker.
     */
    private static final int REQUEST_CODE_PHONE_CONTACT = 15;
    /**
     * Request code for map positioning. A result is accepted only together with
     * RESULT_CODE_MAP_POSITIONING.
     */
    public static final int REQUEST_CODE_MAP_POSITIONING = 6481;
    public static final int RESULT_CODE_MAP_POSITIONING = 6482;
    /**
     * Result extra key that carries true after a successful delete.
     */
    public static final String DELETE = "delete_flag";
    /**
     * Set by onRegionChanged. In create mode getSelectedAddress consumes it once and returns null.
     */
    private boolean skipNextSelection = false;
    /**
     * One-shot skip: the next searchAddressTips call with a non-empty keyword clears this flag
     * instead of searching. It is set right before the code itself fills the detail field.
     */
    private boolean suppressSearch = false;
    private LinearLayout tipsLayout;
    private Call<RegionListResponse> addressTipsCall;
    private RecyclerView tipsRecyclerView;
    private View provinceCityLayout;
    /**
     * Ensures at most one coordinate-to-region lookup per activity instance, however many fixes
     * arrive.
     */
    private boolean locateRequested = false;
    /**
     * Disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private AddressSelector addressSelector = null;
    private Call<BaseServerBean> deleteCall;
    private Call<CreateOrUpdateServerBean> saveCall;
    private VDialog abandonDialog;
    private VDialog deleteDialog;
    private DeleteRingtonePlayer deleteRingtonePlayer = null;
    /**
     * Raw list shared by reference with AddressTipsAdapter. updateTipsKeyword casts its elements
     * to AreaItem.
     */
    private ArrayList tipsList = new ArrayList();
    /**
     * Created in onCreate on the main thread. Parse results posted from the worker thread are
     * handled there.
     */
    private ParseHandler parseHandler;

    /**
     * Starts true. While it is false, the next searchAddressTips call skips the request and sets
     * it back to true.
     */
    private boolean ignoreNextTextChange = true;
    /**
     * Wall-clock millis of the last tip request, used to keep requests at least 200 ms apart.
     */
    private long lastSearchTime = 0;
    private boolean locationUpdateEnabled = true;
    /**
     * Set on a configuration change. On tablets and foldables the next keyboard-show layout
     * consumes it and does not hide the save button.
     */
    private boolean configChanging = false;
    /**
     * Volatile because the worker thread clears it after parsing while the main thread reads it.
     * It stops a second parse from starting while one runs. onResume and configuration changes
     * also clear it.
     */
    private volatile boolean isParsing = false;

    /**
     * Acts only on foldable devices and only when the save button has margin params. The main
     * screen gets 40 dp in landscape and 100 dp otherwise; the other screen always gets 200 dp.
     */
    private void adjustTopMargin(@NonNull Configuration newConfig) {
        if (saveButton != null && SystemInfoUtils.isFoldableDevice()) {
            ViewGroup.LayoutParams params = saveButton.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
                if (SystemInfoUtils.isFoldableMainScreen(this)) {
                    layoutParams.topMargin = getResources().getDimensionPixelOffset(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? com.vivo.space.lib.R.dimen.dp40 : com.vivo.space.lib.R.dimen.dp100);
                } else {
                    layoutParams.topMargin = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp200);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The keyboard is hidden before configChanging is set, so the layout pass after rotation
        // is not read as the keyboard opening and hiding the save button.
        hideSoftKeyboard();
        configChanging = true;
        adjustTopMargin(newConfig);
        // Clears the parse guard so recognition can start again after the change, even if a parse
        // was still marked as running.
        isParsing = false;
        if (addressSelector != null) {
            addressSelector.onConfigurationChanged(newConfig);
        }

        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        // The mode is read from the intent again. Value 2 means edit and the default is 1. In edit
        // mode setupDeleteAction re-applies the delete text color for the current night mode.
        int addressModel = safeIntent.getIntExtra("addressModelKey", 1);
        // 编辑模式
        if (addressModel == 2) {
            setupDeleteAction();
        }
    }

    /**
     * Does nothing when no view holds focus.
     */
    private void hideSoftKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Infers keyboard show and hide from jumps of more than 200 px in the visible window height.
     * Example: stored 2000 and new 1200 differ by 800, so the keyboard is treated as shown and the
     * stored value becomes 1200. A later 2000 is treated as hidden. Jumps of 200 px or less are
     * ignored and do not update the stored height.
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
            LogUtils.debug(TAG, "visibleHeight==" + visibleHeight);
            // The first callback only records the baseline height.
            if (keyboardHeight == 0) {
                keyboardHeight = visibleHeight;
                return;
            }
            if (keyboardHeight == visibleHeight) {
                return;
            }
            if (keyboardHeight - visibleHeight > 200) {
                keyboardHeight = visibleHeight;

                // On tablets and foldables the save button is hidden, except on the first show
                // after a configuration change, which only clears configChanging.
                if (SystemInfoUtils.isTabletDevice() || SystemInfoUtils.isFoldableDevice()) {
                    if (!configChanging) {
                        saveButton.setVisibility(View.GONE);
                    } else {
                        configChanging = false;
                    }
                } else {
                    // On phones in split-window mode the save button stays visible, since the
                    // window is already short.
                    if (SystemInfoUtils.isInSplitWindowMode(CreateNewAddressActivity.this)) {
                        saveButton.setVisibility(View.VISIBLE);
                    } else {
                        saveButton.setVisibility(View.GONE);
                    }
                }
                // Relays out the tip list for the new visible height.
                tipsRecyclerView.requestLayout();
            } else if (visibleHeight - keyboardHeight > 200) {
                LogUtils.debug(TAG, "soft keyboard hide");
                keyboardHeight = visibleHeight;
                // The form rows are restored 200 ms later rather than inside this layout pass.
                rootView.postDelayed(() -> restoreLayoutVisibility(), 200);
            }
        }
    }

    /**
     * Shows the save button, default row and paste area again and hides the tip list. It does
     * nothing until those views are bound.
     */
    private void restoreLayoutVisibility() {
        if (saveButton != null && tipsLayout != null && defaultCheckBox != null && pasteLayout != null) {
            saveButton.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            defaultCheckLayout.setVisibility(View.VISIBLE);
            pasteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the delete confirmation and reports the click with the current page_type.
     */
    final class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showDeleteDialog();
            HashMap map = new HashMap();
            map.put("page_type", isEditMode ? "2" : "1");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "099|007|01|077", map);
        }
    }

    /**
     * Opts out of the base immersion handling; onCreate calls
     * StatusBarUtils.setImmersionStatusBar2 itself.
     */
    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    /**
     * super is not called: finishing goes through checkDiscardAndFinish. When the form is hidden
     * behind the tip list, back press first brings the form back instead of leaving.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (topContentLayout.getVisibility() == View.GONE) {
            topContentLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            pasteLayout.setVisibility(View.VISIBLE);
            defaultCheckLayout.setVisibility(View.VISIBLE);
        } else {
            checkDiscardAndFinish();
        }
    }

    /**
     * In edit mode it compares each field with the saved address. The phone is compared with its
     * masked form while phoneMasked is true, so an untouched masked number does not count as a
     * change. The region is compared with the three saved parts joined by single spaces. In create
     * mode it asks when the region differs from a non-empty initialRegion, or when name, phone or
     * detail holds text. An unchanged edit form falls through to finish().
     */
    void checkDiscardAndFinish() {
        if (isEditMode) {
            boolean isModified = !userAddress.getDetailAddress().equals(detailAddressEdit.getText().toString())
                    || !(phoneMasked ? MediaFileIo.maskSecret(userAddress.getMobilePhone()) : userAddress.getMobilePhone())
                    .equals(phoneEdit.getText().toString())
                    || !userAddress.getReceiverName().equals(receiverNameEdit.getText().toString())
                    || !(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getArea())
                    .equals(provinceAddressText.getText().toString());
            if (isModified) {
                showAbandonDialog();
                return;
            }
        }

        if (!isEditMode && !TextUtils.isEmpty(initialRegion) && !initialRegion.equals(provinceAddressText.getText().toString())) {
            showAbandonDialog();
        } else if (!isEditMode && (!TextUtils.isEmpty(detailAddressEdit.getText().toString())
                || !TextUtils.isEmpty(phoneEdit.getText().toString())
                || !TextUtils.isEmpty(receiverNameEdit.getText().toString()))) {
            showAbandonDialog();
        } else {
            finish();
        }
    }

    /**
     * The positive button keeps the user on the form (its listener does nothing). The negative
     * button finishes the activity.
     */
    public void showAbandonDialog() {
        SpaceVDialogBuilder dialogBuilder = new SpaceVDialogBuilder(this, DialogInterface.BUTTON_NEGATIVE);
        dialogBuilder.setMessage(R.string.vivoshop_address_abandon_prompt);
        dialogBuilder.setPositiveButton(R.string.vivoshop_address_continue, new ContinueClickListener());
        dialogBuilder.setNegativeButton(R.string.vivoshop_address_abandon, (dialog, which) -> finish());
        abandonDialog = dialogBuilder.create();
        abandonDialog.show();

        // Button styling is applied only after show(), and only if getButton returns a button. The
        // text color resource depends on night mode.
        if (abandonDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            abandonDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, abandonDialog.getButton(DialogInterface.BUTTON_POSITIVE));
            abandonDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColorRes(LibExtendHelper.updateNightMode(getResources().getConfiguration())
                    ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313);
            abandonDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColorValue(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.select_pp) {
            // The contact picker is created on first use and reused. Its request code routes
            // permission and activity results back to it.
            if(contractSelector == null) {
                contractSelector = new SingleSelectContractManager(this, REQUEST_CODE_PHONE_CONTACT,
                        new CreateAddressReportListener(this));
            }
            contractSelector.pickContact();
        } else if (view.getId() == R.id.savetv) {
            // Checks run in order: name, phone empty, phone shorter than 11 characters, region,
            // detail. Only the first failure shows a toast. Example: name "A" with phone "1380000"
            // (7 characters) gives the length toast.
            boolean requiredInputInfoRet = true;
            if (TextUtils.isEmpty(receiverNameEdit.getText().toString())) {
                requiredInputInfoRet = false;
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_person_name),
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                requiredInputInfoRet = false;
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_phone_number),
                        Toast.LENGTH_SHORT).show();
            } else if (phoneEdit.getText().toString().length() < 11) {
                requiredInputInfoRet = false;
                Toast.makeText(this, getString(R.string.vivoshop_phone_numer_need_lenght_hint),
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(provinceAddressText.getText().toString())) {
                requiredInputInfoRet = false;
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_province_address),
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
                requiredInputInfoRet = false;
                Toast.makeText(this, getResources().getText(R.string.vivoshop_error_no_detail_address),
                        Toast.LENGTH_SHORT).show();
            }

            // If validation fails while the tip list covers the form, the form rows are restored
            // and the keyboard hidden.
            if (requiredInputInfoRet == false && topContentLayout.getVisibility() == View.GONE) {
                topContentLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                pasteLayout.setVisibility(View.VISIBLE);
                defaultCheckLayout.setVisibility(View.VISIBLE);
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }

            if (requiredInputInfoRet) {
                AddressBean saveOrUpdateBean = new AddressBean();//新建或更新地址时构建的bean
                saveOrUpdateBean.setDetailAddress(detailAddressEdit.getText().toString());
                saveOrUpdateBean.setMobilePhone(phoneEdit.getText().toString());
                saveOrUpdateBean.setReceiverName(receiverNameEdit.getText().toString());
                // The default flag is sent as the string "true" or "false".
                saveOrUpdateBean.setHasDefault(defaultCheckBox.isChecked() ? "true" : "false");
                if (provinceAddressText != null && !TextUtils.isEmpty(provinceAddressText.getText())) {
                    // The region text is split into up to three parts. Example: "A B C" sets
                    // province A, city B and area C, while "A B" leaves the area unset.
                    String[] areas = AddressUtils.splitAddress(provinceAddressText.getText().toString().trim());
                    if (areas != null && areas.length > 0) {
                        if (areas.length > 0) {
                            saveOrUpdateBean.setProvince(areas[0]);
                        }
                        if (areas.length > 1) {
                            saveOrUpdateBean.setCity(areas[1]);
                        }
                        if (areas.length > 2) {
                            saveOrUpdateBean.setArea(areas[2]);
                        }
                    }
                }
                // A new address is sent with id 0, an edited one with its own id.
                if (isEditMode == false) {
                    saveOrUpdateBean.setAddressId(0L);
                } else {
                    saveOrUpdateBean.setAddressId(addressId);
                }

                saveCall = addressApiService.newOrUpdateAddressInfo(saveOrUpdateBean);

                // The progress dialog is shown before the call is queued; UpdateAddressCallback
                // receives the result.
                progressDialog.show(getResources().getString(R.string.vivoshop_please_wait_hint));
                saveCall.enqueue(new UpdateAddressCallback(this));
            }
        } else if (view.getId() == R.id.province_city_layout) {
            HashMap map = new HashMap();
            map.put("page_type", isEditMode ? "2" : "1");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "099|004|01|077", map);

            // The selector is built once with this activity as listener. Its picks arrive in
            // onAddressSelected and it reads the current region through getSelectedAddress.
            if (addressSelector == null) {
                AddressSelector.Builder builder = new AddressSelector.Builder(this);
                builder.setListener(this);
                addressSelector = builder.build();
            }
            addressSelector.showAddressSelector();
            hideSoftKeyboard();
        } else if (view.getId() == R.id.pcctv2) {
            // The location icon reports its click and then takes the same path as turning location
            // on: the authority check.
            reportPageEvent(1, "099|008|01|077");
            onStateChanged(true);
        } else if (view.getId() == R.id.address_discern) {
            reportPageEvent(1,"099|010|01|077");
            final Editable fLocationText = locationInfoEdit.getText();
            // A parse starts only for non-empty text when none is running. It runs on
            // AppThreadPool and posts the result to parseHandler as message 0, so the fields are
            // filled on the main thread. isParsing is cleared both after posting and after any
            // throwable.
            if (!TextUtils.isEmpty(fLocationText) && !isParsing) {
                isParsing = true;
                AppThreadPool.getInstance().execute(() -> {
                    try {
                        AddressParser.ParsedAddress addressParseInfoBean = AddressParser.parseAddress(fLocationText.toString().trim());
                        Message message = parseHandler.obtainMessage(0);
                        message.obj = addressParseInfoBean;
                        parseHandler.sendMessage(message);
                        isParsing = false;
                    } catch (Throwable e) {
                        LogUtils.error(TAG, "AddressParseHelper.getParseInfoBean is error");
                        isParsing = false;
                    }
                });
            }
        } else if (view.getId() == R.id.address_delete) {
            // Clearing the pasted text also hides the clear and recognize actions.
            locationInfoEdit.setText("");
            deleteText.setVisibility(View.GONE);
            discernText.setVisibility(View.GONE);
        } else if (view.getId() == R.id.default_tv) {
            // Tapping the label toggles the checkbox, which fires CheckedChangeReporter.
            defaultCheckBox.setChecked(!defaultCheckBox.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission manager is created and given its listener before super.onCreate. The null
        // check further down recreates it only if it is missing.
        permissionManager = new PermissionManager(this);
        permissionManager.setListener(this);
        super.onCreate(savedInstanceState);
        // Shared geo data is loaded only when the manager reports it empty.
        GeoAddressManager geoAddressManager = GeoAddressManager.getInstance();
        if (geoAddressManager.isGeoInfoEmpty()) {
            geoAddressManager.initGeoAddressInfo();
        }
        parseHandler = new ParseHandler(this);
        // On a second display the window pans instead of resizing when the keyboard opens.
        if(DisplayUtil.isSecondDisplay(this)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Foldable is tested before tablet, so a device that reports both gets the foldable
        // layout.
        if (SystemInfoUtils.isFoldableDevice()) {
            setContentView(R.layout.vivoshop_vivo_activity_create_new_address);
        } else if (SystemInfoUtils.isTabletDevice()) {
            setContentView(R.layout.vivoshop_pad_activity_create_new_address);
        } else {
            setContentView(R.layout.vivoshop_activity_create_new_address);
        }
        addressService = ShopRetrofit.retrofit.create(AddressService.class);
        addressApiService = ShopRetrofit.retrofit.create(AddressApiService.class);
        toolbar = findViewById(R.id.toplayout);
        locationIcon = findViewById(R.id.pcctv2);
        // When the symbol named by the resource string is not available, the location icon is
        // given a fixed 30 by 25 dp size.
        if(!SymbolUtils.isSymbolExist(getResources().getString(com.vivo.space.lib.R.string.space_lib_sym_code_1030c1))) {
            ViewGroup.LayoutParams lp = locationIcon.getLayoutParams();
            if(lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationIcon.getLayoutParams();
                params.width = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30);
                params.height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp25);
                locationIcon.setLayoutParams(params);
            }
        }

        locationInfoEdit = findViewById(R.id.location_info);
        discernText = findViewById(R.id.address_discern);
        deleteText = findViewById(R.id.address_delete);
        pasteLayout = findViewById(R.id.address_paste);
        tipsLayout = findViewById(R.id.tips_ly);

        locationIcon.setOnClickListener(this);
        discernText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        toolbar.setOnBackClickListener(new AddressClickListener(this));
        locationInfoEdit.addTextChangedListener(new AddressLengthWatcher(this));
        tipsRecyclerView = findViewById(R.id.tips_rv);
        tipsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares tipsList by reference, so code that changes the list must also notify
        // the adapter.
        tipsRecyclerView.setAdapter(new AddressTipsAdapter(this, tipsList));

        View selectImg = findViewById(R.id.select_image);
        int widthHeight = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13);
        VectorUtils.setViewAutoSize(selectImg, widthHeight, widthHeight, 5);

        topContentLayout = findViewById(R.id.top_content_layout);
        personHintText = findViewById(R.id.hinttvforperson);
        receiverNameEdit = findViewById(R.id.getgoodsppet);
        phoneEdit = findViewById(R.id.getgoodsphonenumberet);
        provinceLayout = findViewById(R.id.province_layout);
        provinceAddressText = findViewById(R.id.provinceaddressinfoet);
        detailAddressEdit = findViewById(R.id.detailedaddresset);
        detailAddressEdit.setHintTextColor(ContextCompat.getColor(this, LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        defaultCheckLayout = findViewById(R.id.default_cb_layout);
        defaultCheckBox = findViewById(R.id.default_cb);
        defaultTextView = findViewById(R.id.default_tv);
        saveButton = findViewById(R.id.savetv);
        selectPpLayout = findViewById(R.id.select_pp);

        selectPpLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        defaultTextView.setOnClickListener(this);
        provinceCityLayout = findViewById(R.id.province_city_layout);
        provinceCityLayout.setOnClickListener(this);
        TextView pcctvText = findViewById(R.id.pcctv1);
        if (pcctvText != null) {
            // Under an English locale the label gets 12sp instead of 15sp.
            if (SystemInfoUtils.isEnglishLocale(this)) {
                pcctvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp12));
            } else {
                pcctvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp15));
            }
        }
        provinceAddressText.addTextChangedListener(new LocationHintWatcher(this));

        receiverNameEdit.addTextChangedListener(new ReceiverNameWatcher(this));

        progressDialog = new ProgressBarDialog(this);
        receiverNameEdit.setHintTextColor(ContextCompat.getColor(this, LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        phoneEdit.setHintTextColor(ContextCompat.getColor(this, LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        detailAddressEdit.setHintTextColor(ContextCompat.getColor(this, LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        provinceAddressText.setHintTextColor(ContextCompat.getColor(this, LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));
        locationInfoEdit.setHintTextColor(ContextCompat.getColor(this, LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.color.color_aaaaaa : com.vivo.space.lib.R.color.color_d0d0d0));


        // In night mode every input gets the same light text color.
        if (LibExtendHelper.updateNightMode(getResources().getConfiguration())) {
            receiverNameEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            phoneEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            detailAddressEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            provinceAddressText.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
            locationInfoEdit.setTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_d0d0d0));
        }

        // Typeface.create takes the family name from a string resource. The typeface is applied
        // only if the result is non-null.
        Typeface typeface = Typeface.create(getResources().getString(com.vivo.space.lib.R.string.space_lib_text_font_50), Typeface.NORMAL);
        if (typeface != null) {
            receiverNameEdit.setTypeface(typeface);
            phoneEdit.setTypeface(typeface);
            detailAddressEdit.setTypeface(typeface);
            locationInfoEdit.setTypeface(typeface);
        }

        // Above font level 3 the four input rows get an 82 dp left margin. The casts require their
        // parents to give them RelativeLayout params.
        if (FontSizeUtil.getPageFontLevel(this) > 3) {
            int addressLeft = DisplayUtil.dpToPx(this, 82f);
            LogUtils.debug(TAG, "addressLeft" + addressLeft);
            RelativeLayout.LayoutParams itemNameEditLayoutParams = (RelativeLayout.LayoutParams) receiverNameEdit.getLayoutParams();
            RelativeLayout.LayoutParams itemPhoneEditLayoutParams = (RelativeLayout.LayoutParams) phoneEdit.getLayoutParams();
            RelativeLayout.LayoutParams addressLayoutParams = (RelativeLayout.LayoutParams) provinceLayout.getLayoutParams();
            RelativeLayout.LayoutParams itemAddressEditLayoutParams = (RelativeLayout.LayoutParams) detailAddressEdit.getLayoutParams();
            itemNameEditLayoutParams.leftMargin = addressLeft;
            itemPhoneEditLayoutParams.leftMargin = addressLeft;
            addressLayoutParams.leftMargin = addressLeft;
            itemAddressEditLayoutParams.leftMargin = addressLeft;
            receiverNameEdit.setLayoutParams(itemNameEditLayoutParams);
            phoneEdit.setLayoutParams(itemPhoneEditLayoutParams);
            provinceLayout.setLayoutParams(addressLayoutParams);
            detailAddressEdit.setLayoutParams(itemAddressEditLayoutParams);
        }

        // The same card background, chosen by night mode, is applied to every input row.
        int radius = LibExtendHelper.updateNightMode(getResources().getConfiguration())
                ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg
                : com.vivo.space.lib.R.drawable.space_lib_card_f9f9f9_12_bg;
        receiverNameEdit.setEditRadiusResource(radius);
        phoneEdit.setEditRadiusResource(radius);
        provinceLayout.setBlurRadius(radius);
        detailAddressEdit.setEditRadiusResource(radius);
        pasteLayout.setBlurRadius(radius);
        selectPpLayout.setBlurRadius(radius);

        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        int addressModel = safeIntent.getIntExtra("addressModelKey", 1);
        // Edit mode: the form is filled from the serialized address and the name cursor is placed
        // at the end.
        if (addressModel == 2) {
            isEditMode = true;
            userAddress = (ReceivingAddressListBean.UserAddressBean) safeIntent.getSerializableExtra("editAddressInfoKey");
            receiverNameEdit.setText(userAddress.getReceiverName());
            receiverNameEdit.setSelection(userAddress.getReceiverName().length());
            // 系统属性开启时显示掩码后的手机号
            String maskProperty = SystemInfoUtils.getSystemProperty("ro.gn.mask.incallui.enable", "unknown");
            boolean isMaskEnabled = "1".equals(maskProperty);
            // phoneMasked records whether the masked form was shown, so the discard check and the
            // focus listener know what the field holds.
            String mobilePhone = isMaskEnabled ? MediaFileIo.maskSecret(userAddress.getMobilePhone()) : userAddress.getMobilePhone();
            phoneEdit.setText(mobilePhone);
            phoneMasked = isMaskEnabled;
            phoneEdit.setOnFocusChangeListener(new AddressFocusChangeListener2(this));
            detailAddressEdit.setText(userAddress.getDetailAddress());
            // The region is shown in the same spaced form that the discard check rebuilds.
            provinceAddressText.setText(AddressUtils.formatAddress(userAddress.getProvince(), userAddress.getCity(), userAddress.getArea()));
            addressId = userAddress.getId();
            toolbar.setTitleText(getString(R.string.vivoshop_edit_new_address));
            // The toolbar delete text is set here and then again by setupDeleteAction with the
            // night-mode color.
            toolbar.setRightFirstText(this.getResources().getString(R.string.vivoshop_manage_delete_address),
                    getResources().getColor(com.vivo.space.lib.R.color.black), new DeleteClickListener());
            setupDeleteAction();
            ((SupportDeleteEditText) receiverNameEdit).setDeleteIconVisible(false);
            ((SupportDeleteEditText) phoneEdit).setDeleteIconVisible(false);
            ((SupportDeleteEditText) detailAddressEdit).setDeleteIconVisible(false);
            ((SupportDeleteEditText) receiverNameEdit).clearFocus();
            ((SupportDeleteEditText) phoneEdit).clearFocus();
            ((SupportDeleteEditText) detailAddressEdit).clearFocus();
        } else {
            // A new address starts with focus on the name field.
            receiverNameEdit.requestFocus();
        }

        if (getIntent() != null) {
            // The caller's flag sets the checkbox first; in edit mode a default address overrides
            // it to checked.
            defaultCheckBox.setChecked(safeIntent.getBooleanExtra("show_default_icon", false));
            saveButton.setButtonText(this.getResources().getString(R.string.vivoshop_just_save));
            addressListSize = safeIntent.getIntExtra("addressListSize", 0);
        }
        if (isEditMode && userAddress.isDefault()) {
            defaultCheckBox.setChecked(true);
        }

        detailAddressEdit.addTextChangedListener(new AddressInputWatcher(this));
        ((SupportDeleteEditText) detailAddressEdit).setDeleteListener(new DeleteClickStatsListener(this));
        detailAddressEdit.setOnFocusChangeListener(new AddressFocusChangeListener(this));
        defaultCheckBox.setOnCheckedChangeListener(new CheckedChangeReporter(this));

        // Reports the initial checkbox state: "1" for checked, "2" for unchecked.
        HashMap map6 = new HashMap();
        map6.put("is_checked", defaultCheckBox.isChecked() ? "1" : "2");
        map6.put("page_type", isEditMode ? "2" : "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "099|005|01|077", map6);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (permissionManager == null) {
            permissionManager = new PermissionManager(this);
            permissionManager.setListener(this);
        }
        StatusBarUtils.setImmersionStatusBar2(this, true);

        rootLayout = findViewById(R.id.root_layout);
        // The keyboard listener watches the root layout and is removed in onDestroy.
        keyboardLayoutListener = new KeyboardLayoutListener(rootLayout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        adjustTopMargin(getResources().getConfiguration());

        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.root_layout));
    }

    /**
     * Sets the toolbar delete text with a light color in night mode and black otherwise, attaching
     * a new DeleteClickListener each time.
     */
    public void setupDeleteAction() {
        if (toolbar.getRightFirstText() != null) {
            LibExtendHelper.setViewNightMode(0, toolbar.getRightFirstText());
        }
        if (LibExtendHelper.updateNightMode(getResources().getConfiguration())) {
            toolbar.setRightFirstText(
                    this.getResources().getString(R.string.vivoshop_manage_delete_address),
                    getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff), new DeleteClickListener());
        } else {
            toolbar.setRightFirstText(
                    this.getResources().getString(R.string.vivoshop_manage_delete_address),
                    getResources().getColor(com.vivo.space.lib.R.color.black), new DeleteClickListener());
        }

    }

    /**
     * Sends the id as "deleteId". On success it plays the delete sound, shows a toast, returns
     * RESULT_OK with the address under USER_BEAN and DELETE=true, and finishes. On failure it only
     * dismisses progress, shows the server message if the body carries a non-empty one, and logs
     * the throwable.
     */
    public void deleteAddress(long deleteAddressId) {
        progressDialog.show(getResources().getString(R.string.vivoshop_please_wait_hint));
        HashMap<String, Long> params = new HashMap<>();
        params.put("deleteId", deleteAddressId);
        deleteCall = addressApiService.deleteAddressInfo(params);
        deleteCall.enqueue(new BaseShopCallback<BaseServerBean>() {
            @Override
            public void onSuccess(Call<BaseServerBean> call, Response<BaseServerBean> response) {
                progressDialog.dismiss();
                // The ringtone player is created on first success and stopped in onDestroy.
                if (deleteRingtonePlayer == null) {
                    deleteRingtonePlayer = new DeleteRingtonePlayer(0);
                }
                deleteRingtonePlayer.playDeleteRingtone();
                UnreadJsonUtils.showToastResId(R.string.vivoshop_address_delete_success);
                Intent intent = new Intent();
                intent.putExtra(USER_BEAN, userAddress);
                intent.putExtra(DELETE, true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(Response response, Throwable t) {
                progressDialog.dismiss();
                LogUtils.error(TAG, "deleteAddressId onFail");
                if (response != null && response.body() != null) {
                    BaseServerBean baseServerBean = (BaseServerBean) response.body();
                    String errorMsg = baseServerBean.getMsg();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        UnreadJsonUtils.showToast(errorMsg);
                    }
                }
                if (t != null) {
                    LogUtils.error(TAG, "deleteAddressId onFail exception:" + t.getMessage());
                }
            }
        });
    }

    /**
     * The positive button deletes addressId; the negative button only closes the dialog.
     */
    public void showDeleteDialog() {
        SpaceVDialogBuilder dialogBuilder = new SpaceVDialogBuilder(this, DialogInterface.BUTTON_NEUTRAL);
        dialogBuilder.setMessage(R.string.vivoshop_address_delete_confirm);
        dialogBuilder.setPositiveButton(R.string.vivoshop_manage_delete_address, (dialog, which) -> deleteAddress(addressId));
        dialogBuilder.setNegativeButton(R.string.vivoshop_cancel, new CancelClickListener());
        deleteDialog = dialogBuilder.create();
        deleteDialog.show();

        if (deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE));
            deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColorRes(LibExtendHelper.updateNightMode(getResources().getConfiguration())
                    ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313);
            deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColorValue(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    /**
     * Switch on starts the location authority check. Switch off clears the stored coordinates
     * through handleLocation(null).
     */
    @Override
    public void onStateChanged(boolean isOpen) {
        if (isOpen) {
            LocationAuthorityHelper.getInstance().checkLocationAuthority(CreateNewAddressActivity.this, this);
        } else {
            handleLocation(null);
        }
    }

    /**
     * Fine location is requested with code 5, and only while the location service is enabled.
     */
    @Override
    public void onLocationEnabled() {
        if (permissionManager != null && LocationAuthorityHelper.isLocationServiceEnabled(this)) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            permissionManager.requestPermissions(5, permissions);
        }
    }

    @Override
    public void onSettingsOpened() {

    }

    /**
     * Cancelling the authority dialog clears the stored coordinates, as switching location off
     * does.
     */
    @Override
    public void onDialogCancelled() {
        handleLocation(null);
    }

    /**
     * For code 5 the settings dialog lists the location permissions still not granted.
     */
    @Override
    public void onPermissionsDenied(ArrayList<String> arrayList, int requestCode) {
        if (requestCode == 5) {
            ArrayList<String> notGrantedList = permissionManager.getNotGrantedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            permissionManager.showSettingDialogMiddle(notGrantedList, requestCode, false);
        }
    }

    @Override
    public void onRequestHandled(int requestCode) {
        permissionManager.dismissSettingDialog();
    }

    /**
     * Both grant callbacks open map positioning only when the location service is still enabled.
     */
    @Override
    public void onAllPermissionsGranted(int requestCode) {
        if (requestCode == 5
                && LocationAuthorityHelper.isLocationServiceEnabled(CreateNewAddressActivity.this)) {
            openMapPositioning();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 5
                && LocationAuthorityHelper.isLocationServiceEnabled(CreateNewAddressActivity.this)) {
            openMapPositioning();
        }
    }

    private PermissionManager permissionManager;

    /**
     * Code 15 goes to the contact picker. Any other code opens the map if nothing is missing and
     * the service is on, or else hands the missing permissions to the manager. An empty
     * permissions array only dismisses the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            if (requestCode == 15) {
                if(contractSelector != null) {
                    contractSelector.handlePermissionsResult(requestCode, permissions, grantResults);
                }
            } else {
                ArrayList<String> noPermission = permissionManager.getNotGrantedPermissions(permissions);
                if (noPermission.isEmpty()) {
                    permissionManager.dismissSettingDialog();
                    if (LocationAuthorityHelper.isLocationServiceEnabled(CreateNewAddressActivity.this)) {
                        openMapPositioning();
                    }
                } else {
                    permissionManager.onRequestPermissionsResult(requestCode, noPermission, grantResults);
                }
            }
        } else {
            permissionManager.dismissSettingDialog();
        }
    }

    /**
     * The page type is passed on. The reply arrives in onActivityResult under
     * REQUEST_CODE_MAP_POSITIONING.
     */
    private void openMapPositioning() {
        Intent intent = new Intent(CreateNewAddressActivity.this, MapPositioningActivity.class);
        intent.putExtra("page_type", isEditMode ? "2" : "1");
        startActivityForResult(intent, REQUEST_CODE_MAP_POSITIONING);
    }

    private SingleSelectContractManager contractSelector;

    /**
     * A map result fills the region as "province city area" and the detail field as address
     * followed directly by the street number, with no separator. Other result codes and a null
     * intent leave the form as it is. super is called last for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(requestCode != REQUEST_CODE_PHONE_CONTACT) {
            if (requestCode == REQUEST_CODE_MAP_POSITIONING) {
                if (resultCode == RESULT_CODE_MAP_POSITIONING) {
                    // 跳过回填详细地址触发的联想搜索
                    suppressSearch = true;
                    if (data != null) {
                        hideSoftKeyboard();
                        SafeIntent safeIntent = new SafeIntent(data);
                        SearchResultBean bean = (SearchResultBean) safeIntent.getSerializableExtra("com.vivo.space.ikey.MAP_SEARCH_RESULTBEAN");
                        String province = bean.getProvinceName();
                        String city = bean.getCityName();
                        String area = bean.getAdName();
                        String manual = bean.getAddress();
                        String streetNum = bean.getStreetNum();
                        provinceAddressText.setText(province + " " + city + " " + area);
                        detailAddressEdit.setText(manual + streetNum);
                    }
                }
            }
        } else {
            // Only a RESULT_OK pick with a non-blank display name fills name and phone; otherwise
            // both fields stay as they were.
            if (contractSelector != null && resultCode == Activity.RESULT_OK) {
                ContractBean bean = contractSelector.getContactFromResult(requestCode, resultCode, data);
                String displayName = bean.getDisplayName();
                if (TextUtils.isEmpty(displayName) == false) {
                    receiverNameEdit.setText(displayName);
                    phoneEdit.setText(bean.getPhoneNumber());
                    ((SupportDeleteEditText) receiverNameEdit).setDeleteIconVisible(false);
                    ((SupportDeleteEditText) phoneEdit).setDeleteIconVisible(false);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The text is set only when it differs, so reselecting the same region does not fire the
     * region watcher.
     */
    @Override
    public void onAddressSelected(String[] address) {
        String formatAddress = AddressUtils.formatAddressArray(address);
        if (!TextUtils.equals(formatAddress, provinceAddressText.getText())) {
            provinceAddressText.setText(formatAddress);
        }
    }

    /**
     * Returns null for an empty region. In create mode it also returns null once after
     * onRegionChanged, so the selector's first opening after a located region starts without a
     * preselection. Edit mode always returns the split region.
     */
    @Override
    public String[] getSelectedAddress() {
        if (provinceAddressText == null || TextUtils.isEmpty(provinceAddressText.getText())) {
            return null;
        }
        String[] address = AddressUtils.splitAddress(provinceAddressText.getText().toString().trim());
        if (skipNextSelection && !isEditMode) {  // 编辑模式下不跳过首次选择
            skipNextSelection = false;
            return null;
        }
        return address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageEvent(2, "099|001|55|077");
        isParsing = false;
    }

    /**
     * Report helper that adds only page_type to the event.
     */
    private void reportPageEvent(int type, String eventName) {
        HashMap map = new HashMap();
        map.put("page_type", isEditMode ? "2" : "1");
        VivoDataReportUtils.reportTraceImmediateEvent(type, eventName, map);
    }

    /**
     * Cancels pending location, tip and delete calls. It also drops queued parse messages and
     * removes the keyboard listener, so no callback touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeLocationUpdates();
        DialogUtils.dismissDialog2(abandonDialog);
        DialogUtils.dismissDialog2(deleteDialog);
        if (locateAddressCall != null) {
            locateAddressCall.cancel();
        }
        if (addressTipsCall != null) {
            addressTipsCall.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        disposables.dispose();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (parseHandler != null) {
            parseHandler.removeCallbacksAndMessages(null);
        }
        if (permissionManager != null) {
            permissionManager.dismissSettingDialog();
        }
        LocationAuthorityHelper.getInstance().dismissDialog();
        if (rootLayout != null && rootLayout.getViewTreeObserver() != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        if (deleteRingtonePlayer != null) {
            deleteRingtonePlayer.stopDeleteRingtone();
        }
    }

    /**
     * Exceptions from removeUpdates are logged and not rethrown.
     */
    private void removeLocationUpdates() {
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Exception e) {
            LogUtils.error(TAG, "ex: " + e.getMessage());
        }
    }

    /**
     * The result value is "1", "2" or "3", chosen in fillParsedAddress.
     */
    private void reportDiscernResult(String result) {
        HashMap map = new HashMap();
        map.put("page_type", isEditMode ? "2" : "1");
        map.put("result", result);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "099|011|02|077", map);
    }

    /**
     * The first non-null fix closes any authority dialog, is handled, and stops further updates.
     * Null fixes are ignored.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                LogUtils.debug(TAG, "onLocationChanged");
                if (LocationAuthorityHelper.getInstance().isDialogShowing()) {
                    LocationAuthorityHelper.getInstance().dismissDialog();
                }
                handleLocation(location);
                removeLocationUpdates();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Coordinates as strings. They are empty when no location is known and are added to tip
     * searches only when both are non-empty.
     */
    private String longitude;
    private String latitude;

    /**
     * The coordinates are always updated, to "" for a null location. Only in create mode does the
     * first non-null location start the region lookup, answered in LocationCallback.
     */
    public void handleLocation(Location location) {
        if (LocationAuthorityHelper.getInstance().isDialogShowing()) {
            LocationAuthorityHelper.getInstance().dismissDialog();
        }
        longitude = location == null ? "" : String.valueOf(location.getLongitude());
        latitude = location == null ? "" : String.valueOf(location.getLatitude());
        LogUtils.debug(TAG, "onLocationChanged Location = " + longitude + " " + latitude);
        if (!isEditMode && location != null && !locateRequested) {
            locateRequested = true;
            Coordinate coordinate = new Coordinate(longitude, latitude);
            locateAddressCall = addressService.getLocateAddressInfo(coordinate);
            locateAddressCall.enqueue(new LocationCallback(this));
        }
    }

    /**
     * Shows the tip's province, city and area in the region field, in the same spaced form as the
     * selector.
     */
    void fillRegionFromTip(RegionListResponse.AreaItem item) {
        provinceAddressText.setText(AddressUtils.formatAddress(item.getProvince(), item.getCity(), item.getArea()));
    }

    /**
     * The checks run in order on a non-empty keyword: the ignore flag, then suppressSearch, then a
     * 200 ms spacing. Each earlier check that fires skips the request. Example: calls at t=0 and
     * t=150 ms send only the first. Math.abs keeps a clock set backwards from blocking searches.
     * The city filter is the second region part when present.
     */
    void searchAddressTips(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            if (!ignoreNextTextChange) {
                ignoreNextTextChange = true;
            } else if (suppressSearch) {
                suppressSearch = false;
            } else if (Math.abs(System.currentTimeMillis() - lastSearchTime) >= 200L) {
                // 两次联想搜索至少间隔200ms
                lastSearchTime = System.currentTimeMillis();
                SearchQuery query = new SearchQuery();
                if (provinceAddressText != null && !TextUtils.isEmpty(provinceAddressText.getText())) {
                    String[] areas = AddressUtils.splitAddress(provinceAddressText.getText().toString().trim());
                    if (areas.length >= 2 && !TextUtils.isEmpty(areas[1])) {
                        query.setCity(areas[1]);
                    }
                }
                query.setKeywords(keyword);
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    query.setLocation(longitude, latitude);
                }
                addressTipsCall = addressService.getAddressInfoInputTips(query);
                addressTipsCall.enqueue(new AddressListCallback(this, keyword));
            }
        }
    }

    /**
     * Reports the save with the address count and page type.
     */
    void reportSaveEvent() {
        HashMap map = new HashMap();
        map.put("address_qty", String.valueOf(addressListSize));
        map.put("page_type", isEditMode ? "2" : "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "099|002|01|077", map);
    }

    /**
     * Writes the same keyword into each current tip through setFullAddress.
     */
    void updateTipsKeyword(String keyword) {
        // The list is raw; every element must be an AreaItem or the cast fails.
        for (RegionListResponse.AreaItem item : (ArrayList<RegionListResponse.AreaItem>) tipsList) {
            item.setFullAddress(keyword);
        }
    }

    /**
     * The hint is shown unless this is edit mode with the name unchanged, and a HideViewRunnable
     * is posted for 3000 ms later. hintShown stays true after that.
     */
    void showPersonHint() {
        if (!isEditMode || !receiverNameEdit.getText().toString().equals(userAddress.getReceiverName())) {
            personHintText.setVisibility(View.VISIBLE);
            hintShown = true;
            personHintText.postDelayed(new HideViewRunnable(this), 3000L);
        }
    }

    /**
     * Holds the activity weakly, so a parse message still queued does not keep a finished activity
     * alive. Only what=0 with a ParsedAddress payload is handled.
     */
    static final class ParseHandler extends Handler {
        private final WeakReference<CreateNewAddressActivity> mActivity;

        public ParseHandler(CreateNewAddressActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 0) {
                Object tempObj = msg.obj;
                if (tempObj instanceof AddressParser.ParsedAddress) {
                    AddressParser.ParsedAddress bean = (AddressParser.ParsedAddress) tempObj;
                    if (mActivity.get() != null) {
                        mActivity.get().fillParsedAddress(bean);
                    }
                }
            }
        }
    }

    /**
     * Skipped once the activity is destroyed or finishing. Each non-empty part overwrites its
     * field, and the region only when hasRegion() is false. suppressSearch is set before the
     * detail text so that filling it starts no tip search. The toast cases are checked in order:
     * isComplete (result "3"), then hasAny with a single-part message or the generic one (result
     * "2"), then isEmpty (result "1").
     */
    private void fillParsedAddress(AddressParser.ParsedAddress bean) {
        if (!isDestroyed() && !isFinishing()) {
            if (!TextUtils.isEmpty(bean.getName())){
                receiverNameEdit.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getPhone())){
                phoneEdit.setText(bean.getPhone());
            }
            if (!TextUtils.isEmpty(bean.getRegion()) && !bean.hasRegion()) {
                provinceAddressText.setText(bean.getRegion());
            }
            if (!TextUtils.isEmpty(bean.getAddress())){
                suppressSearch = true;
                detailAddressEdit.setText(bean.getAddress());
            }
            if (bean.isComplete()) {
                Toast.makeText(CreateNewAddressActivity.this, getResources().getString(R.string.vivoshop_address_discern_fail), Toast.LENGTH_LONG).show();
                reportDiscernResult("3");
            } else if(bean.hasAny()) {
                int resId = R.string.vivoshop_address_discern_err;
                if (bean.isOnlyName()) {
                    resId = R.string.vivoshop_error_no_person_name;
                } else if (bean.isOnlyPhone()) {
                    resId = R.string.vivoshop_error_no_phone_number;
                } else if (bean.isOnlyRegion()) {
                    resId = R.string.vivoshop_error_no_province_address;
                } else if (bean.isOnlyAddress()) {
                    resId = R.string.vivoshop_error_no_detail_address;
                }
                Toast.makeText(CreateNewAddressActivity.this, getResources().getString(resId), Toast.LENGTH_LONG).show();
                reportDiscernResult("2");
            } else if (bean.isEmpty()) {
                String hint = getResources().getString(R.string.vivoshop_address_discern_success);
                Toast.makeText(CreateNewAddressActivity.this, hint, Toast.LENGTH_LONG).show();
                reportDiscernResult("1");
            }
        }
    }
    // For this class's listeners and helpers in its package.

    static boolean isNameLengthTipShown(CreateNewAddressActivity activity) {
        return activity.hintShown;
    }

    /**
     * Delegates to showPersonHint, which may decline in edit mode.
     */
    static void showNameLengthTip(CreateNewAddressActivity activity) {
        activity.showPersonHint();
    }

    static boolean isNameMaxLengthHandled(CreateNewAddressActivity activity) {
        return activity.nameMaxLengthHandled;
    }

    /**
     * Marks the limit as handled; nothing in this class sets the flag back.
     */
    static void handleNameMaxLength(CreateNewAddressActivity activity) {
        activity.nameMaxLengthHandled = true;
    }

    /**
     * In edit mode, an unchanged name gives no limit toast, as it gives no name hint.
     */
    static boolean isNameMaxToastSuppressed(CreateNewAddressActivity activity) {
        // Edit mode only; the saved name is read through userAddress.
        return activity.isEditMode
                && activity.receiverNameEdit.getText().toString().equals(activity.userAddress.getReceiverName());
    }

    /**
     * The toolbar back button takes the same path as the system back press.
     */
    static void onAddressViewClick(CreateNewAddressActivity activity) {
        activity.onBackPressed();
    }

    /**
     * Returns the region text view, as getRegionTextView does.
     */
    static TextView getLocationView(CreateNewAddressActivity activity) {
        return activity.provinceAddressText;
    }

    static TextView getRegionTextView(CreateNewAddressActivity activity) {
        return activity.provinceAddressText;
    }

    static String getRegionAddress(CreateNewAddressActivity activity) {
        return activity.initialRegion;
    }

    static void setRegionAddress(CreateNewAddressActivity activity, String address) {
        activity.initialRegion = address;
    }

    /**
     * The located region is shown, so the selector does not preselect it on its first opening.
     */
    static void onRegionChanged(CreateNewAddressActivity activity) {
        activity.skipNextSelection = true;
    }

    static View getAddressClearView(CreateNewAddressActivity activity) {
        return activity.deleteText;
    }

    /**
     * Returns the recognize action text view.
     */
    static View getAddressDivider(CreateNewAddressActivity activity) {
        return activity.discernText;
    }

    static void searchAddress(CreateNewAddressActivity activity, String keyword) {
        activity.searchAddressTips(keyword);
    }

    static View getSearchResultView(CreateNewAddressActivity activity) {
        return activity.tipsLayout;
    }

    /**
     * Returns the form container, as getDetailAddressLayout does.
     */
    static View getFormContentView(CreateNewAddressActivity activity) {
        return activity.topContentLayout;
    }

    static View getFormFooterView(CreateNewAddressActivity activity) {
        return activity.saveButton;
    }

    /**
     * Returns the shared raw tip list; its elements must be AreaItem.
     */
    static ArrayList getRegionItems(CreateNewAddressActivity activity) {
        return activity.tipsList;
    }

    static void setRegionTag(CreateNewAddressActivity activity, String tag) {
        activity.updateTipsKeyword(tag);
    }

    static RecyclerView getRegionRecyclerView(CreateNewAddressActivity activity) {
        return activity.tipsRecyclerView;
    }

    static View getRegionListLayout(CreateNewAddressActivity activity) {
        return activity.tipsLayout;
    }

    /**
     * Returns the paste area, not a region field.
     */
    static View getRegionInputLayout(CreateNewAddressActivity activity) {
        return activity.pasteLayout;
    }

    static View getDetailAddressLayout(CreateNewAddressActivity activity) {
        return activity.topContentLayout;
    }

    static View getBottomLayout(CreateNewAddressActivity activity) {
        return activity.saveButton;
    }

    /**
     * The detail field is about to be filled from a tip, which must start no new tip search.
     */
    static void resetRegionInput(CreateNewAddressActivity activity) {
        activity.suppressSearch = true;
    }

    /**
     * Returns the detail address field, which drives the tip search.
     */
    static EditText getRegionEditText(CreateNewAddressActivity activity) {
        return activity.detailAddressEdit;
    }

    static void selectRegionItem(CreateNewAddressActivity activity, RegionListResponse.AreaItem item) {
        activity.fillRegionFromTip(item);
    }

    static View getTipView(CreateNewAddressActivity activity) {
        return activity.personHintText;
    }

    static ProgressBarDialog getLoadingDialog(CreateNewAddressActivity activity) {
        return activity.progressDialog;
    }

    static void onSaveFinished(CreateNewAddressActivity activity) {
        activity.reportSaveEvent();
    }

    static boolean isMaskedPhone(CreateNewAddressActivity activity) {
        return activity.phoneMasked;
    }

    static EditText getPhoneEditText(CreateNewAddressActivity activity) {
        return activity.phoneEdit;
    }

    /**
     * After the phone field is cleared, the discard check compares the raw saved number instead of
     * its masked form.
     */
    static void onPhoneCleared(CreateNewAddressActivity activity) {
        activity.phoneMasked = false;
    }
}
