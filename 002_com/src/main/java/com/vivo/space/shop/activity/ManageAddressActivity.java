/*
 * Shows and maintains the user's list of receiving addresses. onCreate puts the load view in its
 * loading state and requests the list through a Retrofit AddressApiService, with
 * AddressListCallback handling the reply. The listeners and callbacks of this screen share the
 * list, the adapter, the positions and the views through the static accessors further down.
 * Deleting runs from showDeleteConfirm to deleteAddress to DeleteAddressCallback. Adding or
 * editing is done on another screen, and its result comes back in onActivityResult, which changes
 * the local list in place. onDestroy dismisses both dialogs and cancels every stored call and the
 * pending task.
 */
package com.vivo.space.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * ARouter path for opening this screen; other screens that navigate by this string depend on it
 * staying the same.
 */
@Route(path = "/shop/address_manager_activity")
public class ManageAddressActivity extends ShopBaseActivity {

    private RecyclerView recyclerView;
    private RecyclerViewQuickAdapter adapter;
    /**
     * Raw list of ReceivingAddressListBean.UserAddressBean items. The adapter is given this same
     * instance, so every change to the list must be followed by an adapter notify call.
     */
    private ArrayList addressList = new ArrayList();
    private SpaceVButton createButton;
    /**
     * -1 means no default position is known; the delete path in onActivityResult resets it to -1
     * when the removed address was the default.
     */
    private int defaultIndex = -1;

    private SpaceVDivider addressDivider;
    private SpaceVDivider bottomDivider;
    /**
     * Stays null until setRequestTask stores a task; onDestroy cancels it only if it is set.
     */
    private shopwidget.CancelableTask requestTask = null;
    /**
     * The three Call fields keep the latest request of each kind so onDestroy can cancel it;
     * starting a new request replaces the older reference.
     */
    private Call<ReceivingAddressListBean> addressListCall;
    private Call<shopbeans.DeleteAddressResult> deleteCall;
    private Call<com.vivo.space.component.address.history.AddressSaveBean> saveCall;

    private AddressApiService apiService;

    /**
     * Index of the item whose gray layout the delete dialog clears when it closes; it starts at 0
     * and is changed through setCurrentPosition.
     */
    private int currentPosition;

    private SmartLoadView loadView;

    private int deletePosition;

    /**
     * Kept only so onDestroy can dismiss it; every call to showDeleteConfirm replaces it.
     */
    private com.torviria.widget.dialog.t_2 deleteDialog;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.shop.R.layout.vivoshop_activity_manage_address);
        SpaceVToolbar toolbar = findViewById(com.vivo.space.shop.R.id.topbar);
        toolbar.setBackClickListener(new ToolbarNavigationListener(this));

        addressDivider = (SpaceVDivider) findViewById(com.vivo.space.shop.R.id.address_divider);
        bottomDivider = (SpaceVDivider) findViewById(com.vivo.space.shop.R.id.bottom_divider);

        loadView = (SmartLoadView) findViewById(com.vivo.space.shop.R.id.load_view);
        // The list stays in the loading state until a callback or onActivityResult changes the
        // state.
        loadView.setLoadState(LoadState.LOADING);
        loadView.setRetryListener(new LoadRetryListener(this));

        createButton = (SpaceVButton) findViewById(com.vivo.space.shop.R.id.create_address_btn);
        ImageView createImage = createButton.getIconView();
        // If the button has no icon view, the icon setup is skipped and the button is still wired
        // up below.
        if (createImage != null) {
            // The icon is a 14dp square with a 9dp gap before the label.
            int addressIconDimen = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
            LinearLayout.LayoutParams addressIconParams = new LinearLayout.LayoutParams(addressIconDimen, addressIconDimen);
            addressIconParams.rightMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9);
            createImage.setLayoutParams(addressIconParams);
            // The symbol config gets its code, colors and day and night drawable resources, then
            // complete() is called after all setters, and only then does SymbolIconFactory build
            // the drawable.
            symbolicon.SymbolIconConfig drawable = new symbolicon.SymbolIconConfig();
            drawable.setSymbolCode(BaseApplication.getInstance().getResources().getString(com.vivo.space.lib.R.string.space_lib_sym_code_106042));
            // The sp12 text size and the weight-600 resource are applied to the same config while
            // the day color is resolved from color_ff0c53; the night color below uses that
            // resource directly.
            drawable.setColor(com.google.android.exoplayer2.trackselection.o_2.a(symbolsize.SymbolSizeHelper.applyTextSize(drawable,
                    BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12)),
                            com.vivo.space.lib.R.integer.space_lib_sym_weight_600,
                    drawable).getColor(com.vivo.space.lib.R.color.color_ff0c53));
            drawable.setNightColor(BaseApplication.getInstance().getResources().getColor(com.vivo.space.lib.R.color.color_ff0c53));
            drawable.setDrawableRes(com.vivo.space.shop.R.drawable.vivoshop_manage_add);
            drawable.setNightDrawableRes(com.vivo.space.shop.R.drawable.vivoshop_manage_add_night);
            drawable.complete();
            createImage.setImageDrawable(symbolicon.SymbolIconFactory.create(this, drawable));
        }

        createButton.setOnClickListener(new CreateAddressClickListener(this));

        recyclerView = (RecyclerView) findViewById(com.vivo.space.shop.R.id.rv);
        View placeView = findViewById(com.vivo.space.shop.R.id.placeView);
        placeView.setOnClickListener(new PlaceViewClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter and the activity share addressList, so changes made in onActivityResult show
        // up after a notify call without copying anything.
        adapter = new AddressAdapter(this, addressList);
        recyclerView.setAdapter(adapter);
        mProgressDialog = new shopwidget.SpaceProgressDialog(this);
        // Clearing first keeps exactly one AddressScrollListener attached; onConfigurationChanged
        // repeats the same pair of calls.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new AddressScrollListener(this));
        // apiService must be set before deleteAddress, saveAddress or reloadAddressList run,
        // because each of them dereferences it.
        apiService = shop.network.ShopRetrofit.retrofit.create(AddressApiService.class);
        addressListCall = apiService.getReceivingAddressList();
        addressListCall.enqueue(new AddressListCallback(this));
        // Starts a preload on the shared AddressDataManager singleton, alongside the list request.
        addressdata.AddressDataManager.getInstance().preload();

    }

    /**
     * Does nothing unless addressBean is the default. Otherwise every other entry with a different
     * id that is marked default is set to the string "false" and redrawn on its own. Example: for
     * list [A(default), B, C] and an edited C returned as default, A at index 0 is cleared and
     * notified, while C keeps its flag because its id matches.
     */
    private void clearOtherDefaults(ReceivingAddressListBean.UserAddressBean addressBean) {
        if (addressBean.isDefault()) {
            for (int i = 0; i < addressList.size(); i++) {
                if (((ReceivingAddressListBean.UserAddressBean) addressList.get(i)).getId() != addressBean.getId() && ((ReceivingAddressListBean.UserAddressBean) addressList.get(i)).isDefault()) {
                    ((ReceivingAddressListBean.UserAddressBean) addressList.get(i)).setIsDefault("false");
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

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
        recyclerView.addOnScrollListener(new AddressScrollListener(this));
    }

    /**
     * Both buttons clear the gray layout on the item at currentPosition and redraw the whole list;
     * only the positive button goes on to deleteAddress. The position handed to deleteAddress is
     * the parameter, not currentPosition.
     */
    public final void showDeleteConfirm(final ReceivingAddressListBean.UserAddressBean userAddressBean, final int position) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -3);
        builder.setTitleRes(com.vivo.space.shop.R.string.vivoshop_address_delete_confirm);
        builder.setPositiveButtonRes(com.vivo.space.shop.R.string.vivoshop_manage_delete_address, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Bounds check, because the list may have shrunk since currentPosition was stored;
                // with an empty list no item is touched.
                if (currentPosition < addressList.size()) {
                    ((ReceivingAddressListBean.UserAddressBean) addressList.get(currentPosition)).setShowGrayLayout(false);
                }
                adapter.notifyDataSetChanged();
                // The overlay is cleared before the network delete starts, so the row looks normal
                // while the progress message shows.
                deleteAddress(ManageAddressActivity.this, userAddressBean, position);
            }
        });
        builder.setNegativeButtonRes(com.vivo.space.shop.R.string.vivoshop_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (currentPosition < addressList.size()) {
                    ((ReceivingAddressListBean.UserAddressBean) addressList.get(currentPosition)).setShowGrayLayout(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        deleteDialog = builder.buildDialog();
        deleteDialog.show();
        // The confirm button is styled only if the built dialog returns it. Night mode picks
        // color_ff4a4a, otherwise color_f10313.
        if (deleteDialog.f(-1) != null) {
            deleteDialog.f(-1).setFollowSystemColor(false);
            CommonConstants.applyButtonStyle(0, deleteDialog.f(-1));
            boolean isDarkTheme = CommonConstants.isNightMode(getResources().getConfiguration());
            int color = isDarkTheme ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313;
            deleteDialog.f(-1).I(color);
            deleteDialog.f(-1).G(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    /**
     * Kept only so onDestroy can dismiss it.
     */
    private com.torviria.widget.dialog.t_2 fullDialog;

    /**
     * Informational dialog with one neutral button whose listener is empty.
     */
    public final void showFullDialog() {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
        builder.setTitleRes(com.vivo.space.shop.R.string.vivoshop_address_full);
        builder.setMessageRes(com.vivo.space.shop.R.string.vivoshop_address_full_prompt);
        builder.setNeutralButtonRes(com.vivo.space.shop.R.string.vivoshop_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        fullDialog = builder.buildDialog();
        fullDialog.show();
        if (fullDialog.f(-3) != null) {
            fullDialog.f(-3).setFollowSystemColor(false);
            CommonConstants.applyButtonStyle(0, fullDialog.f(-3));
            boolean isDarkTheme = CommonConstants.isNightMode(getResources().getConfiguration());
            // Here the chosen color resource is resolved with getColor before it is passed on.
            fullDialog.f(-3).I(isDarkTheme ? getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are RESULT_OK and carry a non-null "user_list_bean"
        // extra.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("user_list_bean") != null) {
            // 3: an address was created; 4: an address was edited or deleted
            if (requestCode == 3) {
                // New addresses go to the top of the list. The load view is switched to success
                // because the list may have been showing the empty state before this insert.
                addressList.add(0, (ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean"));
                loadView.setLoadState(LoadState.SUCCESS);
                adapter.notifyDataSetChanged();
                // The new item has its own id, so clearOtherDefaults skips it and clears only the
                // older defaults.
                clearOtherDefaults((ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean"));
            } else if (requestCode == 4) {
                // For a deleted address, only the first entry with the matching id is removed; if
                // no id matches, the list is left unchanged.
                if (data.getBooleanExtra("delete_flag", false)) {
                    ReceivingAddressListBean.UserAddressBean updatedAddress = (ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean");
                    long id = updatedAddress.getId();
                    int removeIndex = -1;
                    for (int i = 0; i < addressList.size(); i++) {
                        if (((ReceivingAddressListBean.UserAddressBean) addressList.get(i)).getId() == id) {
                            removeIndex = i;
                            break;
                        }
                    }
                    if (removeIndex >= 0) {
                        if (((ReceivingAddressListBean.UserAddressBean) addressList.get(removeIndex)).isDefault()) {
                            defaultIndex = -1;
                        }
                        addressList.remove(removeIndex);
                        adapter.notifyDataSetChanged();
                        // Removing the last entry switches the screen to the empty state with the
                        // missing-address prompt.
                        if (addressList.isEmpty()) {
                            loadView.setEmptyText(com.vivo.space.shop.R.string.vivoshop_address_lack_prompt);
                            loadView.setLoadState(LoadState.EMPTY);
                        }
                    }
                    // Returning here keeps the update path below from running on the deleted bean.
                    return;
                }
                // For an edited address, the first entry with the same id is replaced in place. If
                // no id matches, nothing is replaced, but clearOtherDefaults still runs.
                ReceivingAddressListBean.UserAddressBean updatedAddress = (ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean");
                long updatedId = updatedAddress.getId();
                for (int i = 0; i < addressList.size(); i++) {
                    if (((ReceivingAddressListBean.UserAddressBean) addressList.get(i)).getId() == updatedId) {
                        addressList.set(i, updatedAddress);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                clearOtherDefaults((ReceivingAddressListBean.UserAddressBean) data.getSerializableExtra("user_list_bean"));
            }
        }
    }

    /**
     * Sends {"deleteId": id}, stores the call so onDestroy can cancel it, and shows the wait
     * message. DeleteAddressCallback receives the list position to act on.
     */
    static void deleteAddress(ManageAddressActivity activity, ReceivingAddressListBean.UserAddressBean userAddressBean, int position) {
        long id = userAddressBean.getId();
        HashMap<String, Long> map = new HashMap<>();
        map.put("deleteId", Long.valueOf(id));
        activity.deleteCall = activity.apiService.deleteAddressInfo(map);
        activity.mProgressDialog.showMessage(activity.getResources().getString(com.vivo.space.shop.R.string.vivoshop_please_wait_hint));
        activity.deleteCall.enqueue(new DeleteAddressCallback(activity, position));
    }

    /**
     * Copies the address fields into a request bean with the default flag inverted, so saving
     * toggles whether this address is the default. UpdateAddressCallback gets both the original
     * bean and its position.
     */
    static void saveAddress(ManageAddressActivity activity, ReceivingAddressListBean.UserAddressBean userAddressBean, int position) {
        addressrequest.AddressInfoRequestBean addressInfoRequestBean = new addressrequest.AddressInfoRequestBean();
        addressInfoRequestBean.setId(userAddressBean.getId());
        // Example: an address whose isDefault() is true is sent with "false", and one that is
        // false is sent with "true".
        addressInfoRequestBean.setIsDefault(String.valueOf(!userAddressBean.isDefault()));
        addressInfoRequestBean.setDetailAddress(userAddressBean.getDetailAddress());
        addressInfoRequestBean.setMobilePhone(userAddressBean.getMobilePhone());
        addressInfoRequestBean.setReceiverName(userAddressBean.getReceiverName());
        addressInfoRequestBean.setProvince(userAddressBean.getProvince());
        addressInfoRequestBean.setCity(userAddressBean.getCity());
        addressInfoRequestBean.setArea(userAddressBean.getArea());
        activity.saveCall = activity.apiService.newOrUpdateAddressInfo(addressInfoRequestBean);
        activity.mProgressDialog.showMessage(activity.getResources().getString(com.vivo.space.shop.R.string.vivoshop_please_wait_hint));
        activity.saveCall.enqueue(new UpdateAddressCallback(activity, userAddressBean, position));
    }

    /**
     * Replaces addressListCall, so onDestroy cancels only the most recent list request.
     */
    static void reloadAddressList(ManageAddressActivity activity) {
        activity.addressListCall = activity.apiService.getReceivingAddressList();
        activity.addressListCall.enqueue(new AddressListCallback(activity));
    }

    /**
     * Leaves the load state unchanged when the list still has items.
     */
    static void showEmptyIfNeeded(ManageAddressActivity activity) {
        if (activity.addressList.isEmpty()) {
            activity.loadView.setEmptyText(com.vivo.space.shop.R.string.vivoshop_address_lack_prompt);
            activity.loadView.setLoadState(LoadState.EMPTY);
        }
    }

    // Accessors used by the listeners and callbacks of this screen.
    static RecyclerViewQuickAdapter getAdapter(ManageAddressActivity activity) {
        return activity.adapter;
    }

    static SpaceVDivider getBottomDivider(ManageAddressActivity activity) {
        return activity.bottomDivider;
    }

    static SpaceVDivider getAddressDivider(ManageAddressActivity activity) {
        return activity.addressDivider;
    }

    static int getDefaultIndex(ManageAddressActivity activity) {
        return activity.defaultIndex;
    }

    static int getCurrentPosition(ManageAddressActivity activity) {
        return activity.currentPosition;
    }

    static SmartLoadView getLoadView(ManageAddressActivity activity) {
        return activity.loadView;
    }

    static int getDeletePosition(ManageAddressActivity activity) {
        return activity.deletePosition;
    }

    static shopwidget.CancelableTask getRequestTask(ManageAddressActivity activity) {
        return activity.requestTask;
    }

    static SpaceVButton getCreateButton(ManageAddressActivity activity) {
        return activity.createButton;
    }

    /**
     * Returns the live list shared with the adapter, not a copy, so callers that change it must
     * notify the adapter.
     */
    static ArrayList getAddressList(ManageAddressActivity activity) {
        return activity.addressList;
    }

    static void setDefaultIndex(ManageAddressActivity activity, int defaultIndex) {
        activity.defaultIndex = defaultIndex;
    }

    static void setCurrentPosition(ManageAddressActivity activity, int currentPosition) {
        activity.currentPosition = currentPosition;
    }

    static void setDeletePosition(ManageAddressActivity activity, int deletePosition) {
        activity.deletePosition = deletePosition;
    }

    static void setRequestTask(ManageAddressActivity activity, shopwidget.CancelableTask requestTask) {
        activity.requestTask = requestTask;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        com.google.common.base.a_2.c(2, "page_type", "2", "100|001|55|077");
    }

    @Override
    protected final void onDestroy() {
        // The dialogs are dismissed and the calls and task cancelled before super.onDestroy, so no
        // callback started here is left running against a destroyed activity.
        dialogutils.DialogUtils.dismiss(fullDialog);
        dialogutils.DialogUtils.dismiss(deleteDialog);
        if (addressListCall != null) {
            addressListCall.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        if (saveCall != null) {
            saveCall.cancel();
        }
        if (requestTask != null) {
            requestTask.cancel();
        }
        super.onDestroy();
    }
}
