/*
 * Builds the portrait clarity picker as a bottom sheet with UHD, HD and SD rows, each carrying a
 * non-clickable radio button as its accessory. Row taps go to one listener per clarity. Each
 * listener receives all three buttons and this dialog, so it can switch the player, move the check
 * mark and close the sheet. The initial check mark comes from the clarity of the live view in
 * LiveManager slot 0, read once in the constructor.
 */
package com.vivo.space.live.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.evmerel.account.base.passport.R;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.databinding.SpaceLivePortraitClarifyBsDialogBinding;
import com.vivo.space.live.controller.LiveClarity;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import app.anim.SpaceBottomSheetDialog;
import liveroom.LiveManager;
import app.dimen.ResourceUtils;

public final class LiveClarityDialog extends SpaceBottomSheetDialog {

    /**
     * Context for the radio buttons; it is assigned before createRadioButton is first called.
     */
    private final LiveStreamActivity activity;

    public LiveClarityDialog(LiveStreamActivity context) {
        super(context);
        activity = context;

        // Tapping outside the sheet or pressing back closes it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        SpaceLivePortraitClarifyBsDialogBinding binding = SpaceLivePortraitClarifyBsDialogBinding.inflate(LayoutInflater.from(context));

        setTitle(2131821101);
        setContentView(binding.getRootLayout());

        // Rows in the binding are not in clarity order: thirdContent holds UHD, firstContent holds
        // HD and secondContent holds SD.
        VRadioButton uhdButton = createRadioButton();
        binding.thirdContent.setAccessoryView(4, uhdButton);
        binding.thirdContent.setDividerOptions(false, false);

        VRadioButton hdButton = createRadioButton();
        binding.firstContent.setAccessoryView(4, hdButton);
        binding.firstContent.setDividerOptions(false, false);

        VRadioButton sdButton = createRadioButton();
        binding.secondContent.setAccessoryView(4, sdButton);
        binding.secondContent.setDividerOptions(false, false);

        // Every listener gets the same three buttons, in the order uhd, sd, hd, which matches its
        // constructor parameters.
        binding.thirdContent.setOnClickListener(new UhdClarityClickListener(uhdButton, sdButton, hdButton, this));

        binding.firstContent.setOnClickListener(new HdClarityClickListener(uhdButton, sdButton, hdButton, this));

        binding.secondContent.setOnClickListener(new SdClarityClickListener(uhdButton, sdButton, hdButton, this));

        View currentView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView mView = currentView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) currentView : null;
        // With no live view in slot 0, clarity stays null and no button starts checked.
        LiveClarity clarity = mView != null ? mView.getClarity() : null;
        // The null check is needed because switching on a null enum throws NullPointerException.
        if(clarity != null) {
            switch (clarity) {

                case UHD:
                    uhdButton.setChecked(true);
                    break;
                case HD:
                    hdButton.setChecked(true);
                    break;
                case SD:
                    sdButton.setChecked(true);
                    break;
            }
        }


        buildContent();
        getDivider().setDividerColor(ResourceUtils.getColor2(R.color.transparent));
    }

    /**
     * The buttons are made non-clickable so a tap reaches the row's click listener, which sets all
     * check states itself.
     */
    private final VRadioButton createRadioButton() {

        VRadioButton button = new VRadioButton(activity, null);
        button.setChecked(false);
        button.setClickable(false);
        button.k(false);
        button.l(ResourceUtils.getColor2(2131100276));
        return button;
    }

}
