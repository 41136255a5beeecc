/*
 * Runs a manual three-colour screen check: red, green and blue views are shown one after another
 * as the user taps, and the blue tap opens a ScreenCheckResultDialog whose buttons report success
 * or failure back to this fragment. Every tap, every configuration change and view creation first
 * checks that the activity is not in a free-form small window; if it is, a reminder dialog blocks
 * the check and offers to skip it. Success, failure and skip all end in showResult, which packs a
 * ResultActivityData, starts FenlaLinResultActivity with it and finishes the host activity.
 */
package com.vivo.space.fenlalin.screencheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity;
import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.fenlalin.result.ResultActivityData;
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import java.util.ArrayList;

import app.device.SystemInfoUtils;
import cyravex.HardwareSupportUtil;
import fenlalin.FenlaLinReportHelper;
import app.ui.DialogUtils;

public class TrichromaticCheckFragment extends Fragment implements View.OnClickListener, ScreenCheckResultDialog.ScreenCheckListener {
    /**
     * Set in onCreateView from getContext(); showResult casts it to Activity, so the fragment must
     * be hosted by an Activity.
     */
    private Context context;
    /**
     * Taken from the same context in onCreateView and used for the result strings.
     */
    private Resources resources;
    /**
     * Built on the first blue tap with this fragment as listener, then reused; a configuration
     * change dismisses it.
     */
    private u_2 resultDialog;
    /**
     * Small-window reminder, kept so a second one is not opened while it is showing, and dismissed
     * once full screen returns.
     */
    private u_2 remindFullDialog;
    /**
     * The three colour views form one sequence: resetView shows only red, and each tap hides the
     * current colour and shows the next.
     */
    private TextView redView;
    private TextView greenView;
    private TextView blueView;
    /**
     * Copied into both the header data and the result data; stays 0 if setFromSource is never
     * called.
     */
    private int fromSource;

    /**
     * Static entry for the reminder's skip button; result 0 marks the item as not checked rather
     * than failed.
     */
    static void skipCheck(TrichromaticCheckFragment trichromaticCheckFragment) {
        trichromaticCheckFragment.showResult(0);
    }

    // In small-window mode the check is blocked and the user is asked to go full screen; returns true only when full screen.
    private boolean checkFullScreen() {
        boolean inSmallWindow = SystemInfoUtils.isInFreeFormByTaskInfo(getActivity());
        x_2.c("doDownTimer isInSmallWindow = ", "TrichromaticCheckFragment", inSmallWindow);
        if (!inSmallWindow) {
            // Back in full screen, any leftover reminder is dismissed so the check can go on.
            DialogUtils.dismissDialog2(this.remindFullDialog);
            return true;
        }
        Dialog dialog = this.remindFullDialog;
        // Returning early while the reminder is visible keeps repeated taps or rotations from
        // opening a second one.
        if (dialog != null && dialog.isShowing()) {
            LogUtils.debug("TrichromaticCheckFragment", "showRemindFullDialog showing");
            return false;
        }
        // One button is wired to NoOpClickListener and another to TrichromaticSkipClickListener,
        // which ends the check as skipped.
        SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(getActivity(), -1);
        spaceVDialogBuilder.W(com.vivo.space.lib.R.string.space_lib_retain_permission_title);
        spaceVDialogBuilder.K(com.vivo.space.alsavex.R.string.space_hardware_delect_manual_exit_full_tips);
        spaceVDialogBuilder.S(com.vivo.space.alsavex.R.string.space_hardware_detect_manual_know_no_downtime, new NoOpClickListener());
        spaceVDialogBuilder.M(com.vivo.space.alsavex.R.string.space_hardware_detect_manual_skip_check, new TrichromaticSkipClickListener(this));
        spaceVDialogBuilder.H(false);
        this.remindFullDialog = spaceVDialogBuilder.G_2();
        // Outside touches do not cancel the reminder, so the user has to answer it with a button.
        this.remindFullDialog.setCanceledOnTouchOutside(false);
        this.remindFullDialog.show();
        // False tells the caller to drop its current action while the reminder stays on screen.
        return false;
    }

    /**
     * Restores the first step: red visible (0), green and blue gone (8). If any view is still
     * null, as before onCreateView binds them, only an error is logged.
     */
    private void resetView() {
        TextView textView = this.redView;
        if (textView != null && this.greenView != null && this.blueView != null) {
            textView.setVisibility(0);
            this.greenView.setVisibility(8);
            this.blueView.setVisibility(8);
            return;
        }
        LogUtils.error("TrichromaticCheckFragment", "resetView");
    }

    // result: 1 passed, 0 skipped, anything else failed
    private void showResult(int result) {
        ResultHeaderData resultHeaderData = new ResultHeaderData();
        // Starts at 1 and drops to 0 only for a pass, so a skip counts as one item to deal with,
        // the same as a failure.
        int abnormalCount = 1;
        if (result == 1) {
            // Status 0 for a pass; skip and failure both get status 1 and the to-deal string
            // formatted with the count 1.
            resultHeaderData.setStatusCode(0);
            resultHeaderData.setStatusStr(this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_fault_check_result_header_suc));
            abnormalCount = 0;
        } else {
            resultHeaderData.setStatusCode(1);
            resultHeaderData.setStatusStr(this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_fault_check_result_header_to_deal, 1));
        }
        resultHeaderData.setCheckName(this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_screen_check_trichromatic_check));
        resultHeaderData.setJumpActivity(ManualCheckActivity.class);
        resultHeaderData.setFromSource(this.fromSource);
        ResultItemDetailBean resultItemDetailBean = new ResultItemDetailBean();
        ArrayList<SecondCheckItem> arrayList = new ArrayList<>();
        // The third argument is the not-checked string when result is 0 and the touch-check error
        // string for every other result.
        SecondCheckItem secondCheckItem = new SecondCheckItem(this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_screen_check_trichromatic_check), 1, result == 0 ? this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_detect_manual_no_check) : this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_screen_check_touch_check_err), null, null);
        RepairServiceBean repairServiceBean = null;
        boolean showRepair = false;
        // Only 1 gives SUC; 0 gives WAITING with fail code 0 and the not-checked description; any
        // other value gives FAIL and is the only case that attaches RepairServiceBean(1) and shows
        // the service center. For example, onCheckFail passes -1: header status 1, fail count 1,
        // item FAIL, repair shown.
        if (result == 1) {
            secondCheckItem.setStatus(SecondCheckItem.Status.SUC);
        } else if (result == 0) {
            secondCheckItem.setStatus(SecondCheckItem.Status.WAITING);
            secondCheckItem.setFailCode(0);
            secondCheckItem.setFailDes(this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_detect_manual_no_check));
        } else {
            secondCheckItem.setStatus(SecondCheckItem.Status.FAIL);
            repairServiceBean = new RepairServiceBean(1);
            showRepair = true;
        }
        arrayList.add(secondCheckItem);
        resultItemDetailBean.setItemDataList(arrayList);
        // Trouble item id 32 and first level 3 are the same ids that onResume sends in its
        // exposure report.
        ResultActivityData.ResultActivityDataBuilder builder = ResultActivityData.builder();
        builder.setTroubleItemName2(this.resources.getString(com.vivo.space.alsavex.R.string.space_hardware_screen_check_trichromatic_check_err));
        builder.setTroubleItemId2(32);
        builder.setFirstLevel2(3);
        builder.setItemDetailData2(resultItemDetailBean);
        builder.setShowServiceCenter2(showRepair);
        builder.setRepairServiceData2(repairServiceBean);
        builder.setHeaderData2(resultHeaderData);
        builder.setFailNum2(abnormalCount);
        builder.setFromSource2(this.fromSource);
        Intent intent = new Intent();
        intent.setClass(this.context, FenlaLinResultActivity.class);
        intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", new ResultActivityData(builder));
        // The host activity is finished right after the result screen starts, so back navigation
        // does not return to the colour check.
        Context context = this.context;
        ((Activity) context).startActivity(intent);
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * Reached from the result dialog's positive button through the ScreenCheckListener interface.
     */
    public final void onCheckSuccess() {
        showResult(1);
    }

    /**
     * Reached from the negative button; -1 takes the failure branch in showResult.
     */
    public final void onCheckFail() {
        showResult(-1);
    }

    /**
     * Has to be called before a result is produced for the source to reach the result screen.
     */
    public final void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogUtils.debug("TrichromaticCheckFragment", "onConfigurationChanged");
        HardwareSupportUtil.applyImmersiveStatusBar(getActivity());
        u_2 dialog = this.resultDialog;
        // An open result dialog is closed and the sequence restarts at red, so after a window or
        // orientation change the user views all three colours again.
        if (dialog != null) {
            DialogUtils.dismissDialog2(dialog);
        }
        resetView();
        // Entering a small window shows the reminder at once instead of on the next tap; the
        // return value is not needed here.
        checkFullScreen();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated without a parent and not attached; the fragment framework adds the returned
        // view.
        View inflate = layoutInflater.inflate(com.vivo.space.alsavex.R.layout.space_hardware_trichromatic_check_fragment, (ViewGroup) null, false);
        // Context and resources are cached here, so showResult only works after the view has been
        // created.
        this.context = getContext();
        this.resources = getContext().getResources();
        this.redView = (TextView) inflate.findViewById(com.vivo.space.alsavex.R.id.trichromatic_red_view);
        this.greenView = (TextView) inflate.findViewById(com.vivo.space.alsavex.R.id.trichromatic_green_view);
        this.blueView = (TextView) inflate.findViewById(com.vivo.space.alsavex.R.id.trichromatic_blue_view);
        this.redView.setOnClickListener(this);
        this.greenView.setOnClickListener(this);
        this.blueView.setOnClickListener(this);
        // Starts at red and, if already in a small window, shows the reminder before the first
        // tap.
        resetView();
        checkFullScreen();
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Exposure is reported on every resume with first level 3 and item 32, the ids also
        // written into the result.
        FenlaLinReportHelper.reportManualCheckExposure(String.valueOf(3), String.valueOf(32), String.valueOf(1));
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored while in a small window, where the reminder is shown or kept.
        if (!checkFullScreen()) {
            LogUtils.debug("TrichromaticCheckFragment", "onClick just return");
            return;
        }
        // Red tap moves to green and green tap moves to blue; the blue tap leaves the views as
        // they are and opens the result dialog.
        if (view.getId() == com.vivo.space.alsavex.R.id.trichromatic_red_view) {
            this.redView.setVisibility(8);
            this.greenView.setVisibility(0);
        } else if (view.getId() == com.vivo.space.alsavex.R.id.trichromatic_green_view) {
            this.redView.setVisibility(8);
            this.greenView.setVisibility(8);
            this.blueView.setVisibility(0);
        } else if (view.getId() == com.vivo.space.alsavex.R.id.trichromatic_blue_view) {
            // The dialog is built once and reused; a tap while it is already showing does nothing.
            if (this.resultDialog == null) {
                this.resultDialog = new ScreenCheckResultDialog(getContext(), this).G_2();
                this.resultDialog.setCanceledOnTouchOutside(false);
            }
            if (this.resultDialog.isShowing()) {
                return;
            }
            this.resultDialog.show();
        }
    }
}
