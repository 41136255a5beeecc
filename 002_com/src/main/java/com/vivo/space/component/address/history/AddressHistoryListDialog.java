/*
 * Bottom dialog that lists the host activity's saved addresses and routes row actions back to that
 * activity. Its content is built lazily on the first show, so the views, adapter and list are
 * placeholders until then. selectedPosition marks the row with the gray overlay, confirmedPosition
 * the row with the check mark, and defaultPosition the default row (-1 when none). The adapter and
 * the click listeners read and write these through the static accessors, and the adapter updates
 * the latter two while binding.
 */
package com.vivo.space.component.address.history;

import com.vivo.space.component.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stats.VivoDataReportUtils;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;
import com.vivo.space.lib.utils.LogUtils;

import shop.network.ExpressBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AddressHistoryListDialog extends ExpressBottomDialog {
    /**
     * Starts at 0. The adapter overwrites it when it binds a confirmed row, and the select
     * listener overwrites it on a tap.
     */
    private int confirmedPosition;
    /**
     * -1 means no default row has been bound since the last reset.
     */
    private int defaultPosition = -1;
    /**
     * Starts at 0 and is moved only by a long press.
     */
    private int selectedPosition;
    private RecyclerViewQuickAdapter adapter;
    private EwRenewEvaluateResultActivity activity;
    /**
     * Empty until the first show replaces it with the host activity's list.
     */
    private ArrayList addressList = new ArrayList<>();
    private ImageView addressLackIcon;
    private ImageView closeIcon;
    private TextView addressLackPrompt;
    private TextView createAddressButton;
    private View placeView;
    private RecyclerView recyclerView;

    public AddressHistoryListDialog(EwRenewEvaluateResultActivity ewRenewEvaluateResultActivity) {
        super(ewRenewEvaluateResultActivity);
    }

    /**
     * These package-level accessors give the adapter and the listeners access to the private
     * state.
     */
    static RecyclerViewQuickAdapter adapterOf(AddressHistoryListDialog dialog) {
        return dialog.adapter;
    }

    /**
     * The host activity is returned as Callback, which the listeners cast back to call its address
     * actions.
     */
    static Callback activityOf(AddressHistoryListDialog dialog) {
        return dialog.activity;
    }

    static int confirmedPositionOf(AddressHistoryListDialog dialog) {
        return dialog.confirmedPosition;
    }

    static int defaultPositionOf(AddressHistoryListDialog dialog) {
        return dialog.defaultPosition;
    }

    static int selectedPositionOf(AddressHistoryListDialog dialog) {
        return dialog.selectedPosition;
    }

    static List addressListOf(AddressHistoryListDialog dialog) {
        return dialog.addressList;
    }

    static void setConfirmedPositionOf(AddressHistoryListDialog dialog, int i) {
        dialog.confirmedPosition = i;
    }

    static void setDefaultPositionOf(AddressHistoryListDialog dialog, int i) {
        dialog.defaultPosition = i;
    }

    static void setSelectedPositionOf(AddressHistoryListDialog dialog, int i) {
        dialog.selectedPosition = i;
    }

    /**
     * Does nothing until the dialog is showing and its content exists. After that it shows the
     * list when addresses exist and the empty prompt and icon otherwise.
     */
    private void updateEmptyState() {
        LogUtils.verbose("AddressHistoryListDialog", "addressLackPrompt CView = " + getContentView() + "  Showing() = " + isShowing() + "  mTv = " + this.addressLackPrompt);
        if (!isShowing() || getContentView() == null || this.addressLackPrompt == null) {
            return;
        }
        if (!this.addressList.isEmpty()) {
            this.addressLackPrompt.setVisibility(View.GONE);
            this.placeView.setVisibility(View.VISIBLE);
            this.addressLackIcon.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        this.addressLackPrompt.setVisibility(View.VISIBLE);
        this.addressLackIcon.setVisibility(View.VISIBLE);
        this.placeView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void dismiss() {
        // Clears the overlay before closing, so reopening the dialog does not show a stale gray
        // row.
        if (this.selectedPosition >= 0 && this.selectedPosition < this.addressList.size()) {
            ((ReceivingAddressListBean.UserAddressBean) this.addressList.get(selectedPosition)).setShowGrayLayout(false);
            this.adapter.notifyItemChanged(this.selectedPosition);
        }
        super.dismiss();
    }

    /**
     * Refreshes the empty state and hides the selected row's overlay without dismissing the
     * dialog. selectedPosition keeps its value.
     */
    public final void clearSelectionAndRefresh() {
        updateEmptyState();
        if (this.selectedPosition >= 0 && this.selectedPosition < this.addressList.size()) {
            ((ReceivingAddressListBean.UserAddressBean) this.addressList.get(selectedPosition)).setShowGrayLayout(false);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final int getDefaultPosition() {
        return this.defaultPosition;
    }

    public final void refreshAdapter() {
        updateEmptyState();
        RecyclerView.Adapter adapter = this.adapter;
        // The adapter exists only after the first show, so an earlier call just updates the empty
        // state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the next bind of a default row set the position again. Until then, create-address
     * treats the list as having no default.
     */
    public final void resetDefaultPosition() {
        this.defaultPosition = -1;
    }

    /**
     * show reads this activity's list on its first call, so it must be set before then.
     */
    public final void setActivity(EwRenewEvaluateResultActivity ewRenewEvaluateResultActivity) {
        this.activity = ewRenewEvaluateResultActivity;
    }

    @Override
    public final void show() {
        // The exposure event is reported on every show, not only the first.
        HashMap hashMap = new HashMap();
        hashMap.put("page_type", "1");
        VivoDataReportUtils.reportTraceImmediateEvent(2, "100|001|55|077", hashMap);
        // Views, listeners and the adapter are created once and reused on later shows.
        if (getContentView() == null) {
            setContentView(R.layout.space_component_address_history_list_dialog);
            this.addressLackIcon = (ImageView) findViewById(R.id.address_lack_icon);
            this.addressLackPrompt = (TextView) findViewById(R.id.address_lack_prompt);
            this.closeIcon = (ImageView) findViewById(R.id.close_icon);
            this.createAddressButton = (TextView) findViewById(R.id.create_address_btn);
            this.placeView = findViewById(R.id.place_view);
            this.closeIcon.setOnClickListener(new DialogCloseClickListener(this));
            this.createAddressButton.setOnClickListener(new AddressCreateClickListener(this));
            this.placeView.setOnClickListener(new PlaceViewClickListener(this));
            // The list is taken before the adapter is created, so the adapter starts with the
            // activity's addresses.
            this.addressList = this.activity.getHistoryInfoList2();
            this.recyclerView = (RecyclerView) findViewById(R.id.rv);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.adapter = new AddressListAdapter(this, this.addressList);
            this.recyclerView.setAdapter(this.adapter);
        }
        super.show();
    }

    // Implemented by the host activity that handles the dialog's address actions.
    public interface Callback {}
}
