/*
 * Bottom-sheet menu of live-room settings. The constructor builds the item list: four fixed
 * entries, then an optional clarity entry and an optional fold-mode entry. It lays the items out
 * in a grid of four or five columns and gives the list to an adapter and an item decoration, both
 * of which also receive the dialog. The listener passed in is kept privately and read back through
 * the static getListener. Any configuration change dismisses the sheet.
 */
package com.vivo.space.live.fragment;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;
import app.ui.DialogUtils;
import com.evmerel.account.base.passport.R;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.databinding.SpaceLiveMoreSettingBottomSheetDialogBinding;
import com.vivo.space.forum.entity.BeginLiveVO;
import com.vivo.space.forum.entity.LiveRoomState;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import app.device.SystemInfoUtils;
import app.anim.SpaceBottomSheetDialog;
import liveroom.LiveManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LiveMoreSettingDialog extends SpaceBottomSheetDialog {
    /**
     * Receives item selections and is reachable only through getListener. It holds exactly what
     * the constructor was given, so it can be null.
     */
    private MoreSettingItemListener listener;
    /**
     * Every add happens in the constructor before MoreSettingAdapter is created, so the adapter is
     * handed the final item order.
     */
    private final List<MoreSettingItem> settingItems;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The span count is worked out only once, in the constructor, so a configuration change
        // dismisses the sheet instead of keeping a column count chosen for the old screen.
        DialogUtils.cancelDialog(this);
    }

    public LiveMoreSettingDialog(LiveStreamActivity liveStreamActivity, boolean z, boolean z2, MoreSettingItemListener moreSettingItemListener) {
        super(liveStreamActivity);
        this.listener = moreSettingItemListener;
        this.settingItems = CollectionsKt.mutableListOf(MoreSettingItem.RAFFLE_RECORD, MoreSettingItem.ZOOM_OUT, MoreSettingItem.CLEAR_SCREEN, MoreSettingItem.LIVE_SETTING);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        SpaceLiveMoreSettingBottomSheetDialogBinding inflate = SpaceLiveMoreSettingBottomSheetDialogBinding.inflate(LayoutInflater.from(liveStreamActivity));
        setTitle(2131821083);
        setContentView(inflate.getRoot());
        // The clarity option is offered only while the room is live.
        View containerView = LiveManager.getInstance().getContainerView(0);
        LivePageCoverageCustomView coverageView = containerView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) containerView : null;
        if (coverageView != null) {
            NewLiveRoomInfo newLiveRoomInfo = coverageView.getRoomInfo();
            if (newLiveRoomInfo != null) {
                BeginLiveVO beginLiveVO = newLiveRoomInfo.getBeginLiveVO();
                // Clarity is added only when the begin-live state equals LIVE_LIVING and a second
                // lookup of the same container view also reports isRoomPending. A missing view,
                // room info or begin-live info skips the entry.
                if (beginLiveVO != null && beginLiveVO.getState() == LiveRoomState.LIVE_LIVING.getState()) {
                    View containerView2 = LiveManager.getInstance().getContainerView(0);
                    LivePageCoverageCustomView coverageView2 = containerView2 instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) containerView2 : null;
                    if (coverageView2 != null) {
                        NewLiveRoomInfo newLiveRoomInfo2 = coverageView2.getRoomInfo();
                        if (newLiveRoomInfo2 != null && newLiveRoomInfo2.isRoomPending()) {
                            this.settingItems.add(MoreSettingItem.CLARIFY);
                        }
                    }
                }
            }
        }
        // z turns on a fold-mode entry and z2 picks which one: true gives FOLD_FULL and false
        // gives FOLD_SPLIT. When z is false, z2 is ignored.
        if (z) {
            if (z2) {
                this.settingItems.add(MoreSettingItem.FOLD_FULL);
            } else {
                this.settingItems.add(MoreSettingItem.FOLD_SPLIT);
            }
        }
        // Uses five columns on a tablet, or on a foldable main screen that is also a large screen,
        // and four otherwise. For example, a regular phone gets 4 columns, so a five-item list
        // wraps to two rows.
        int spanCount = (!SystemInfoUtils.isTabletDevice() && (!SystemInfoUtils.isFoldableMainScreen(getContext()) || !SystemInfoUtils.isLargeScreen(liveStreamActivity))) ? 4 : 5;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(liveStreamActivity, spanCount);
        RecyclerView recyclerView = inflate.recyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new MoreSettingItemDecoration(this, spanCount));
        recyclerView.setAdapter(new MoreSettingAdapter(this, this.settingItems));
        setCornerRadiusEnabled(false);
        buildContent();
        getDivider().setDividerColor(ResourceUtils.getColor2(R.color.transparent));
    }

    public static final MoreSettingItemListener getListener(LiveMoreSettingDialog liveMoreSettingDialog) {
        return liveMoreSettingDialog.listener;
    }
}
