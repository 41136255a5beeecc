/*
 * Builds the live settings bottom sheet with one row whose switch turns the small window setting
 * on or off. The switch starts checked only when overlay permission is present and the live
 * service reports the setting enabled. Turning it on without permission opens the permission
 * prompt and closes the sheet instead of saving. Turning it off, or on with permission, is written
 * straight to the live service.
 */
package com.vivo.space.live.fragment;

import android.view.LayoutInflater;

import com.evmerel.account.base.passport.R;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.component.arouter.ISpaceLiveService;
import com.vivo.space.databinding.SpaceLiveSettingBottomSheetDialogBinding;
import com.vivo.space.live.controller.OverlayPermissionDialogHelper;
import app.componentutil.ComponentCommonUtil;
import app.anim.SpaceBottomSheetDialog;
import app.dimen.ResourceUtils;

public final class LiveSettingBottomSheetDialog extends SpaceBottomSheetDialog {
    private final LiveStreamActivity activity;
    /**
     * Shows the overlay permission prompt; it is created once per dialog and reused for each
     * switch change.
     */
    private final OverlayPermissionDialogHelper loginPrompter;

    public LiveSettingBottomSheetDialog(LiveStreamActivity context) {
        super(context);
        activity = context;
        loginPrompter = new OverlayPermissionDialogHelper();

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        SpaceLiveSettingBottomSheetDialogBinding binding = SpaceLiveSettingBottomSheetDialogBinding.inflate(LayoutInflater.from(context));

        setTitle(2131821105);

        setContentView(binding.getRootLayout());
        String smallWindowString = ResourceUtils.getString2(2131825122);
        binding.contentList.setTitle(smallWindowString);
        binding.contentList.setIconDrawable(ResourceUtils.getDrawable3(2131234779));

        // The initial state is set before the listener is attached, so setting it does not call
        // onSwitchChanged.
        VMoveBoolButton btn = binding.contentList.getSwitch();
        if (btn != null) {
            ISpaceLiveService space = (ISpaceLiveService) androidx.constraintlayout.motion.widget.a_2.a(ISpaceLiveService.class);
            if (ComponentCommonUtil.checkOverlayPermission(context)) {
                // checkLiveEnabled is asked only when permission is present. Without permission,
                // the switch is forced off whatever the stored value is.
                btn.setChecked(space.checkLiveEnabled(true));
            } else {
                btn.setChecked(false);
            }
        }

        // The switch is fetched again; a null switch leaves the row without a listener.
        VMoveBoolButton switcher = binding.contentList.getSwitch();
        if (switcher != null) {
            switcher.f0(
                    new BottomSheetSwitchListener(this)
            );
        }


        buildContent();
        getDivider().setDividerColor(ResourceUtils.getColor2(R.color.transparent));
    }

    /**
     * Example: checked true with no overlay permission shows the prompt, dismisses the sheet and
     * leaves the stored setting unchanged. Checked false never checks permission and always
     * reaches setLiveEnabled(false).
     */
    public static void onSwitchChanged(
            LiveSettingBottomSheetDialog receiver,
            boolean checked
    ) {
        if (checked) {
            // 开启
            if (!ComponentCommonUtil.checkOverlayPermission(receiver.activity)) {
                receiver.loginPrompter.showOverlayPermissionDialog(receiver.activity);
                // The switch is not turned back off here; closing the sheet ends the interaction.
                receiver.dismiss();
                return;
            }
        }
        ISpaceLiveService serviceObj = (ISpaceLiveService) androidx.constraintlayout.motion.widget.a_2.a(ISpaceLiveService.class);
        serviceObj.setLiveEnabled(checked);
    }
}
