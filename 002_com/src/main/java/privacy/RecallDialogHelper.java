/*
 * Builds a titled dialog from the recall layout and makes permission phrases in its second text
 * tappable. buildDialog fills the two texts of a PrivacyRecallView, picks the second one's wording
 * by tablet status and FeatureSwitch, then runs it through a HandlerChain of three handlers with
 * fromWhere "3". Only the last handler gets a callback, which shows or hides the dialog through
 * the DialogHolderListener passed to the constructor.
 */
package privacy;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.lib.R;
import com.vivo.space.lib.privacy.PrivacyRecallView;
import com.vivo.space.lib.utils.DialogHolderListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.util7.FeatureSwitch;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import permission3.HandlerChain;
import permission3.PermissionStringCallback;
import permission3.PermissionTextHolder;
import permission3.PrivatePermissionDialog;
import permission3.PermissionStringDialog;
import permission3.UserPermissionDialog;

public final class RecallDialogHelper {

    private final DialogHolderListener listener;

    public RecallDialogHelper(DialogHolderListener listener) {
        this.listener = listener;
    }

    public final SpaceVDialogBuilder buildDialog(Context mContext) {
        LogUtils.debug("RecallDialogHelper", "RecallDialogHelper  setContentViewLayout ");
        SpaceVDialogBuilder vDialogPrivacy = new SpaceVDialogBuilder(mContext, -2);
        vDialogPrivacy.W(R.string.space_lib_out_browse_mode);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.space_lib_privacy_recall_layout, null, false);
        vDialogPrivacy.Y(inflate);
        // If the inflated root is not a PrivacyRecallView, both texts are null and every text step
        // below is skipped, except the size caps, which receive null.
        PrivacyRecallView privacyRecallView = inflate instanceof PrivacyRecallView ? (PrivacyRecallView) inflate : null;
        TextView spaceTextView = privacyRecallView != null ? privacyRecallView.getFirstText() : null;
        SpaceTextView secondText = privacyRecallView != null ? privacyRecallView.getSecondText() : null;
        FontSizeUtil.restrictViewFontSize(spaceTextView, 5);
        FontSizeUtil.restrictViewFontSize(secondText, 5);
        if (spaceTextView != null) {
            spaceTextView.setText(R.string.space_lib_out_browse_mode_detail);
        }
        if (secondText != null) {
            // Four cases: a tablet with the switch on gets text22_pad, a tablet with it off gets
            // agree_privacy_to_all_detail3, a phone with it on gets text22, and a phone with it
            // off gets out_browse_mode_detail2.
            secondText.setText(SystemInfoUtils.isTabletDevice() ? FeatureSwitch.getInstance().isEnabled() ? mContext.getResources().getText(R.string.space_lib_private_warm_dialog_text22_pad) : mContext.getResources().getText(R.string.space_lib_agree_privacy_to_all_detail3) : FeatureSwitch.getInstance().isEnabled() ? mContext.getResources().getText(R.string.space_lib_private_warm_dialog_text22) : mContext.getResources().getText(R.string.space_lib_out_browse_mode_detail2));
            // Routes link show and dismiss events to the constructor's listener, casting it back
            // to DialogHolderListener.
            PermissionStringCallback callback = new PermissionStringCallback() {
                @Override
                public final void onPermissionStringShow() {
                    ((DialogHolderListener) getListener()).showDialog();
                }

                @Override
                public final void onPermissionStringDismiss() {
                    ((DialogHolderListener) getListener()).hideDialog();
                }
            };
            LogUtils.debug("RecallDialogHelper", "BasePrivacyCommonDialog  handleText ");
            String string = secondText.getText().toString();
            // The chain reads the text just set, so an empty string leaves the view plain and
            // without link handling.
            if (!TextUtils.isEmpty(string)) {
                LogUtils.error("RecallDialogHelper", "5\u3001handleText: fromWhere 3");
                PermissionTextHolder holder = new PermissionTextHolder(string);
                HandlerChain chain = new HandlerChain(holder);
                // The private and user handlers get a null callback; only PermissionStringDialog
                // receives the one that shows or hides this dialog.
                chain.add(new PrivatePermissionDialog(mContext, "3", "", null));
                chain.add(new UserPermissionDialog(mContext, "3", "", null));
                chain.add(new PermissionStringDialog(mContext, "3", callback));
                chain.proceed();
                secondText.setText(holder.getSpannableText());
                // LinkMovementMethod makes the spans respond to taps, and the transparent
                // highlight hides the tap colour.
                secondText.setMovementMethod(LinkMovementMethod.getInstance());
                secondText.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
            }
        }
        return vDialogPrivacy;
    }

    /**
     * Typed as DialogListener even though the constructor takes a DialogHolderListener.
     */
    public final DialogListener getListener() {
        return this.listener;
    }
}
