/*
 * One click listener type that serves three unrelated screens, with kind choosing the action and
 * receiver and argument cast to match. Kind 0 toggles live-photo volume. Kind 1 sends the user
 * from a temperature check result to a phone-cooling screen in a security app, falling back to a
 * base phone manager. Any other kind opens the commenter's personal page.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.alsavex.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.dimen.ResourceUtils;
import app.forum.widget2.ForumCommentItemLayout;
import com.vivo.space.fenlalin.result.viewholder.ResultHeaderView;
import com.vivo.space.fenlalin.viewholder.CheckResultTemperatureDelegate;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.lib.utils.LogUtils;

import fenlalin.FenlaLinReportHelper;

import kotlin.Unit;

public final class SwitchingClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select their own branches; every other value falls to the comment-author branch.
     */
    public final int kind;

    public final Object receiver;

    /**
     * A Context for kinds 0 and 1, and a ForumCommentItemLayout for the default branch.
     */
    public final Object argument;

    @Override
    public final void onClick(View v) {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                ForumPostDetailShowLivePhotoController.onVolumeClick((ForumPostDetailShowLivePhotoController) receiver, (Context) argument);
                return;
            case 1:
                CheckResultTemperatureDelegate delegate = (CheckResultTemperatureDelegate) receiver;
                Context context = (Context) argument;
                PackageManager pm = context.getPackageManager();
                Unit unit = null;
                try {
                    // Throws NameNotFoundException when the security app is absent, which skips
                    // the report and leaves unit null.
                    int versionCode = pm.getPackageInfo("com.iqoo.secure", 0).versionCode;
                    LogUtils.debug("CheckResultTemperatureDelegate", "phoneManage vc == " + versionCode);
                    // The installed version code picks the launch style. 712000 or above opens the
                    // deep link for a result with request code 9999, so the context must be an
                    // Activity. 711999 or below sends the older action intent with its extras.
                    if (versionCode >= 712000) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("iqoo://com.iqoo.secure/phone_cool?from_deeplink=1&deeplink_page_from=200"));
                            ((Activity) context).startActivityForResult(intent, 9999);
                        } catch (Exception e) {
                            // Also catches the ClassCastException thrown when the context is not
                            // an Activity, so the click just logs.
                            LogUtils.errorWithThrowable("CheckResultTemperatureDelegate", "PHONE_MANAGER_PKG", e);
                        }
                    } else {
                        Intent i = new Intent();
                        i.setAction("com.iqoo.secure.action.PHONE_COOL");
                        i.putExtra("extra_back_function", 0);
                        i.putExtra("from", "com.vivo.space");
                        try {
                            context.startActivity(i);
                            Unit unit2 = Unit.INSTANCE;
                        } catch (Exception e2) {
                            LogUtils.errorWithThrowable("CheckResultTemperatureDelegate", "jumpISecurePhoneCool Exception e", e2);
                        }
                    }
                    // Runs whenever the security app was found, even if the launch itself failed
                    // and was caught above.
                    FenlaLinReportHelper.reportReCheckClick(ResourceUtils.getString2(R.string.space_hardware_fault_check_cool_down));
                    // A non-null unit marks that the security app path ran, which skips the
                    // fallback below.
                    unit = Unit.INSTANCE;
                } catch (PackageManager.NameNotFoundException e3) {
                    // the security app is missing, fall back to the base manager below
                }
                if (unit == null) {
                    try {
                        // Opens the phone manager only when the base manager package is found; if
                        // it is absent, getPackageInfo throws and the error is logged instead.
                        if (pm.getPackageInfo("com.vivo.basemanager", 0) != null) {
                            ResultHeaderView.openPhoneManager(context);
                        }
                        Unit unit3 = Unit.INSTANCE;
                        return;
                    } catch (PackageManager.NameNotFoundException e4) {
                        LogUtils.errorWithThrowable("CheckResultTemperatureDelegate", "PHONE_MANAGER_PKG  PHONE_MANAGER_BASE_PKG is null", e4);
                        return;
                    }
                } else {
                    return;
                }
            default:
                String openId = ((ForumCommentItemBean) receiver).getOpenId();
                // A comment without an open id leaves the click with no effect.
                if (openId != null) {
                    ForumRouterHelper.openPersonalPage(((ForumCommentItemLayout) argument).getContext(), openId);
                }
                return;
        }
    }

    public SwitchingClickListener(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Fixes kind to 1 and swaps the order: the delegate becomes the receiver and the context
     * becomes the argument, matching the casts in that branch.
     */
    public SwitchingClickListener(Context context, CheckResultTemperatureDelegate check) {
        this(1, check, context);
    }
}
