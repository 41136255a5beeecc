/*
 * Lists the user's receiving addresses and keeps that list in step with the server and with the
 * screens it launches. onCreate wires the views, builds the adapter with addressList and enqueues
 * the first list request. Callback and listener classes in this package reach the private state
 * only through the static accessors at the bottom. Deleting and toggling the default go through
 * deleteAddress and saveAddress, which show the progress dialog before enqueueing. Results from
 * child screens arrive in onActivityResult, where code 3 adds an address and code 4 replaces or
 * removes one. onDestroy dismisses the dialogs and cancels the stored requests.
 */
package com.vivo.space.shop.address;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.exoplayer2.k1_2;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.ShopBaseActivity;

import app.anim.DeleteRingtonePlayer;
import app.anim.ProgressBarDialog;
import app.device.StatusBarUtils;
import app.net.BaseServerBean;
import app.report2.AddressBean;
import app.report2.EventReporter;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;
import app.ui.DialogUtils;
import address2.GeoAddressManager;
import shop.network.ShopRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

@Route(path = "/shop/address_manager_activity")
public class ManageAddressActivity extends ShopBaseActivity {
    /**
     * Passed to the adapter in onCreate. The code here changes it in place and follows each change
     * with a notify call on the adapter.
     */
    private ArrayList<ReceivingAddressListBean.UserAddressBean> addressList = new ArrayList<>();
    private AddressApiService apiService;
    private Call<BaseServerBean> deleteCall;
    private SmartLoadView loadView;
    private RecyclerView recyclerView;
    private Call<ReceivingAddressListBean> addressListCall;
    private SpaceVButton createButton;
    private RecyclerViewQuickAdapter adapter;
    private com.torviria.widget.dialog.u_2 deleteDialog;
    private com.torviria.widget.dialog.u_2 fullDialog;
    private Call<CreateOrUpdateServerBean> saveCall;
    /**
     * Index of the default address, -1 when there is none. onActivityResult resets it to -1 when
     * the deleted address was the default; other classes read and write it through the accessors.
     */
    private int selectedIndex = -1;
    /**
     * Row whose gray overlay may be showing. Both delete-dialog buttons clear that row's overlay,
     * but only after checking it is still inside the list, which may have shrunk since the value
     * was set.
     */
    private int currentPosition;
    /**
     * Set and read only through the static accessors; nothing in this class uses it directly.
     */
    private int pendingIndex;
    /**
     * Null until it is set through setPendingTask; if one is still held at destroy time,
     * stopDeleteRingtone is called on it.
     */
    private DeleteRingtonePlayer pendingTask = null;
    private SpaceVDivider addressDivider;
    private SpaceVDivider bottomDivider;

    /**
     * Sends the address id under the deleteId key and shows the progress dialog before enqueueing.
     * The callback is handed this activity and the list index. Both apiService and mProgressDialog
     * come from onCreate, so this must not run earlier.
     */
    private void deleteAddress(ReceivingAddressListBean.UserAddressBean address, int index) {
        HashMap<String, Long> params = new HashMap<>();
        params.put("deleteId", address.getId());
        deleteCall = apiService.deleteAddressInfo(params);
        mProgressDialog.show(getResources().getString(R.string.vivoshop_please_wait_hint));
        deleteCall.enqueue(new DeleteAddressCallback(this, index));
    }

    /**
     * Refetches the whole list and overwrites addressListCall, so onDestroy cancels the most
     * recent list request.
     */
    private void loadAddressList() {
        addressListCall = apiService.getReceivingAddressList();
        addressListCall.enqueue(new ManageAddressCallback(this));
    }

    /**
     * Runs only when the given address is default. It then sets every other default row with a
     * different id to false and redraws each of those rows separately. Example: with [A default,
     * B], inserting a default C at 0 gives [C, A, B], and A at index 1 is cleared with only row 1
     * notified. A non-default address changes nothing.
     */
    private void clearOtherDefaults(ReceivingAddressListBean.UserAddressBean address) {
        if (address.isDefault()) {
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getId() != address.getId()
                        && addressList.get(i).isDefault()) {
                    addressList.get(i).setIsDefault("false");
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Only switches to the empty view and never restores the list view, so callers that add rows
     * must set SUCCESS themselves, as case 3 of onActivityResult does.
     */
    private void showEmptyState() {
        if (addressList.isEmpty()) {
            loadView.showEmptyById(R.string.vivoshop_address_lack_prompt);
            loadView.setLoadState(LoadState.EMPTY);
        }
    }

    /**
     * Copies each field of the address into an AddressBean for the create-or-update endpoint, so
     * the full address is sent along with the flag. The callback gets the original bean and its
     * position.
     */
    private void saveAddress(ReceivingAddressListBean.UserAddressBean address, int position) {
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressId(address.getId());
        // Sends the inverse of the current flag. A non-default address goes out with true and a
        // default one with false, so the same call both sets and unsets the default.
        addressBean.setHasDefault(address.isDefault() ? "false" : "true");
        addressBean.setDetailAddress(address.getDetailAddress());
        addressBean.setMobilePhone(address.getMobilePhone());
        addressBean.setReceiverName(address.getReceiverName());
        addressBean.setProvince(address.getProvince());
        addressBean.setCity(address.getCity());
        addressBean.setArea(address.getArea());
        saveCall = apiService.newOrUpdateAddressInfo(addressBean);
        mProgressDialog.show(getResources().getString(R.string.vivoshop_please_wait_hint));
        saveCall.enqueue(new SetDefaultAddressCallback(this, address, position));
    }

    /**
     * Both buttons first clear the overlay on currentPosition and redraw the whole list. Only the
     * positive button then starts the delete, using the address and index passed in here rather
     * than currentPosition.
     */
    public final void showDeleteConfirmDialog(ReceivingAddressListBean.UserAddressBean address, int index) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -3);
        builder.setTitle(R.string.vivoshop_address_delete_confirm);
        builder.setPositiveButton(R.string.vivoshop_manage_delete_address, (dialog, which) -> {
            if (currentPosition < addressList.size()) {
                addressList.get(currentPosition).setShowGrayLayout(false);
            }
            adapter.notifyDataSetChanged();
            deleteAddress(address, index);
        });
        builder.setNegativeButton(R.string.vivoshop_cancel, (dialog, which) -> {
            if (currentPosition < addressList.size()) {
                addressList.get(currentPosition).setShowGrayLayout(false);
            }
            adapter.notifyDataSetChanged();
        });
        // Kept in a field so onDestroy can dismiss the dialog if it is still open.
        deleteDialog = builder.create();
        deleteDialog.show();
        if (deleteDialog.f(-1) != null) {
            deleteDialog.f(-1).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, deleteDialog.f(-1));
            deleteDialog.f(-1).O(LibExtendHelper.updateNightMode(getResources().getConfiguration())
                    ? getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a)
                    : getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            deleteDialog.f(-1).M(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    /**
     * Dialog with a single neutral OK button that does nothing on click; it is kept in fullDialog
     * so onDestroy can dismiss it.
     */
    public final void showAddressFullDialog() {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
        builder.setTitle(R.string.vivoshop_address_full);
        builder.setMessage(R.string.vivoshop_address_full_prompt);
        builder.setNeutralButton(R.string.vivoshop_ok, new NoOpClickListener());
        fullDialog = builder.create();
        fullDialog.show();
        if (fullDialog.f(-3) != null) {
            fullDialog.f(-3).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, fullDialog.f(-3));
            fullDialog.f(-3).O(LibExtendHelper.updateNightMode(getResources().getConfiguration())
                    ? getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a)
                    : getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything without RESULT_OK and a user_list_bean extra is ignored, so a cancelled child
        // screen leaves the list untouched.
        if (resultCode != RESULT_OK || data == null
                || data.getSerializableExtra("user_list_bean") == null) {
            return;
        }
        switch (requestCode) {
            case 3 -> {
                // The new address goes to the top. The load view is set to SUCCESS because the
                // screen may have been showing the empty state.
                addressList.add(0, (ReceivingAddressListBean.UserAddressBean)
                        data.getSerializableExtra("user_list_bean"));
                loadView.setLoadState(LoadState.SUCCESS);
                adapter.notifyDataSetChanged();
                // Runs after the insert, so the loop skips the new row at index 0 by its id and
                // clears any older default.
                clearOtherDefaults((ReceivingAddressListBean.UserAddressBean)
                        data.getSerializableExtra("user_list_bean"));
            }
            case 4 -> {
                // The delete flag decides whether the matching row is removed or replaced.
                if (data.getBooleanExtra("delete_flag", false)) {
                    ReceivingAddressListBean.UserAddressBean deletedAddress =
                            (ReceivingAddressListBean.UserAddressBean) data
                                .getSerializableExtra("user_list_bean");
                    // Rows are matched by id; -1 means the address is no longer in the list, and
                    // nothing is changed.
                    int deleteIndex = -1;
                    for (int j = 0; j < addressList.size(); j++) {
                        if (addressList.get(j).getId() == deletedAddress.getId()) {
                            deleteIndex = j;
                            break;
                        }
                    }
                    if (deleteIndex >= 0) {
                        // selectedIndex is cleared before removal because the default it pointed
                        // at is being removed.
                        if (addressList.get(deleteIndex).isDefault()) {
                            selectedIndex = -1;
                        }
                        addressList.remove(deleteIndex);
                        adapter.notifyDataSetChanged();
                        // Same empty-state switch as showEmptyState, done inline.
                        if (addressList.isEmpty()) {
                            loadView.showEmptyById(R.string.vivoshop_address_lack_prompt);
                            loadView.setLoadState(LoadState.EMPTY);
                        }
                    }
                } else {
                    // Replaces the row with the same id in place and redraws only that row. If no
                    // row matches, the list stays as it is, but clearOtherDefaults still runs on
                    // the returned address.
                    ReceivingAddressListBean.UserAddressBean updatedAddress =
                            (ReceivingAddressListBean.UserAddressBean) data
                                .getSerializableExtra("user_list_bean");
                    for (int j = 0; j < addressList.size(); j++) {
                        if (addressList.get(j).getId() == updatedAddress.getId()) {
                            addressList.set(j, updatedAddress);
                            adapter.notifyItemChanged(j);
                            break;
                        }
                    }
                    clearOtherDefaults((ReceivingAddressListBean.UserAddressBean)
                            data.getSerializableExtra("user_list_bean"));
                }
            }
            default -> {
            }
        }
    }

    /**
     * On a configuration change the list jumps to the top and the address divider is shown. The
     * scroll listener is replaced rather than added, so only one AddressListScrollListener stays
     * attached.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (addressDivider != null) {
            addressDivider.setVisibility(View.VISIBLE);
        }
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new AddressListScrollListener(this));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivoshop_activity_manage_address);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        SpaceVToolbar topBar = findViewById(R.id.topbar);
        topBar.setBackClickListener(new BackClickListener(this));
        addressDivider = findViewById(R.id.address_divider);
        bottomDivider = findViewById(R.id.bottom_divider);
        loadView = findViewById(R.id.load_view);
        // The view starts in LOADING until the list callback reports, and the retry listener is
        // wired before any request is sent.
        loadView.setLoadState(LoadState.LOADING);
        loadView.setRetryListener(new RetryClickListener(this));
        createButton = findViewById(R.id.create_address_btn);
        ImageView add = createButton.getIconView();
        if (add != null) {
            // The icon is forced to a 14dp square with a 9dp right margin before its drawable is
            // set.
            int dp14 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(dp14, dp14);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9);
            add.setLayoutParams(layoutParams);
            SymbolConfig symbolConfig = new SymbolConfig();
            symbolConfig.setSymbolUnicode(BaseApplication.getInstance().getResources().
                    getString(com.vivo.space.lib.R.string.space_lib_sym_code_106042));
            // sp12 size and 600 weight for the symbol
            Resources resources = k1_2.a(androidx.collection.c_2.a(symbolConfig,
                    getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12)),
                    com.vivo.space.lib.R.integer.space_lib_sym_weight_600, symbolConfig);
            symbolConfig.setLightColor(resources.getColor(com.vivo.space.lib.R.color.color_ff0c53));
            symbolConfig.setDarkColor(BaseApplication.getInstance().getResources().
                    getColor(com.vivo.space.lib.R.color.color_ff0c53));
            symbolConfig.setLightShade(R.drawable.vivoshop_manage_add);
            symbolConfig.setDarkShade(R.drawable.vivoshop_manage_add_night);
            symbolConfig.disable();
            add.setImageDrawable(SymbolUtils.getFontSymbolDrawable(this, symbolConfig));
        }
        createButton.setOnClickListener(new AddAddressClickListener(this));
        recyclerView = findViewById(R.id.rv);
        View placeView = findViewById(R.id.placeView);
        placeView.setOnClickListener(new ClearGrayLayoutClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Built with addressList, which the code in this class changes in place and then notifies.
        adapter = new ManageAddressAdapter(this, addressList);
        recyclerView.setAdapter(adapter);
        // Must be created here because deleteAddress and saveAddress both call
        // mProgressDialog.show.
        mProgressDialog = new ProgressBarDialog(this);
        // Clearing first leaves one scroll listener attached, the same as in
        // onConfigurationChanged.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new AddressListScrollListener(this));
        // Every request method uses apiService, so none of them may run before this line.
        apiService = ShopRetrofit.retrofit.create(AddressApiService.class);
        // First list request, doing the same as loadAddressList; the result reaches the activity
        // through ManageAddressCallback.
        addressListCall = apiService.getReceivingAddressList();
        addressListCall.enqueue(new ManageAddressCallback(this));
        GeoAddressManager.getInstance().initGeoAddressInfo();
        replaceSystemWindowInsets(findViewById(R.id.root_layout));
    }

    @Override
    protected final void onDestroy() {
        // Cleanup runs before super.onDestroy, which in ShopBaseActivity also removes the account
        // listener.
        DialogUtils.dismissDialog2(fullDialog);
        DialogUtils.dismissDialog2(deleteDialog);
        if (addressListCall != null) {
            addressListCall.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        if (saveCall != null) {
            saveCall.cancel();
        }
        // Stops the pending player if one was set through setPendingTask.
        if (pendingTask != null) {
            pendingTask.stopDeleteRingtone();
        }
        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a child screen reports the page again.
        EventReporter.report(2, "page_type", "2", "100|001|55|077");
    }

    /**
     * Static accessors hand private fields to other classes in the package, which receive this
     * activity as a constructor argument. They are plain reads with no checks.
     */
    static RecyclerViewQuickAdapter getAdapter(ManageAddressActivity activity) {
        return activity.adapter;
    }

    static SpaceVDivider getBottomDivider(ManageAddressActivity activity) {
        return activity.bottomDivider;
    }

    static SpaceVDivider getAddressDivider(ManageAddressActivity activity) {
        return activity.addressDivider;
    }

    static int getSelectedIndex(ManageAddressActivity activity) {
        return activity.selectedIndex;
    }

    static int getCurrentPosition(ManageAddressActivity activity) {
        return activity.currentPosition;
    }

    static SmartLoadView getLoadView(ManageAddressActivity activity) {
        return activity.loadView;
    }

    static int getPendingIndex(ManageAddressActivity activity) {
        return activity.pendingIndex;
    }

    static DeleteRingtonePlayer getPendingTask(ManageAddressActivity activity) {
        return activity.pendingTask;
    }

    static SpaceVButton getCreateButton(ManageAddressActivity activity) {
        return activity.createButton;
    }

    static ArrayList<ReceivingAddressListBean.UserAddressBean> getAddressList(ManageAddressActivity activity) {
        return activity.addressList;
    }

    /**
     * Setters are plain assignments. Callers must keep the indexes they store within the bounds of
     * addressList.
     */
    static void setSelectedIndex(ManageAddressActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    static void setCurrentPosition(ManageAddressActivity activity, int currentPosition) {
        activity.currentPosition = currentPosition;
    }

    static void setPendingIndex(ManageAddressActivity activity, int pendingIndex) {
        activity.pendingIndex = pendingIndex;
    }

    static void setPendingTask(ManageAddressActivity activity, DeleteRingtonePlayer pendingTask) {
        activity.pendingTask = pendingTask;
    }

    /**
     * These forwarders let other package classes run the private delete, reload, empty-check and
     * set-default methods on a given activity.
     */
    static void requestDeleteAddress(ManageAddressActivity activity, ReceivingAddressListBean.UserAddressBean address, int index) {
        activity.deleteAddress(address, index);
    }

    static void requestAddressList(ManageAddressActivity activity) {
        activity.loadAddressList();
    }

    static void checkEmptyState(ManageAddressActivity activity) {
        activity.showEmptyState();
    }

    static void requestSetDefault(ManageAddressActivity activity, ReceivingAddressListBean.UserAddressBean address, int position) {
        activity.saveAddress(address, position);
    }
}
