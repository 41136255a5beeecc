/*
 * Opens the phone dialer pre-filled with a number. When the check at the top passes, the number is
 * replaced by the cached hotline preference, which falls back to a string resource. If no activity
 * can handle the dial intent, a dialog shows the number with a cancel button instead, so the user
 * can still read it.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vivo.space.lib.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class CallUtil {
    public static void makeCall(Context context, String phoneNum) {
        String phoneNumFinal = phoneNum;
        // fall back to the cached service hotline
        if (androidx.multidex.a_2.b("phoneNum=", phoneNum, "MakeCallUtil", phoneNum)) {
            String defalutNum = context.getString(R.string.space_lib_service_phone_dialog_message);
            // The cached preference wins, and the string resource is used only when no hotline has
            // been stored.
            phoneNumFinal = CachePreferences.getInstance()
                    .getString("com.vivo.space.spkey.CUSTOM_SERVICE_HOT_LINE", defalutNum);
        }
        LogUtils.debug("MakeCallUtil", "phoneNumFinal=" + phoneNumFinal);
        Intent intent = new Intent("android.intent.action.DIAL");
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in and does not
        // place the call, so no call permission is needed.
        intent.setData(Uri.parse("tel:" + phoneNumFinal));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // startActivity can still throw after the intent resolved; the exception is logged and
            // nothing else is shown.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("MakeCallUtil", "Exception=", e);
            }
        } else {
            SpaceVDialogBuilder dialogBuilder = new SpaceVDialogBuilder(context, -1);
            dialogBuilder.setTitleRes(R.string.space_lib_network_phone);
            dialogBuilder.setMessageText(phoneNumFinal);
            dialogBuilder.setNegativeButton(R.string.space_lib_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtils.debug("MakeCallUtil", "showNoNetDialog onClick cancel");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            dialogBuilder.create();
            dialogBuilder.create().show();
        }
    }
}
