/*
 * Builds the privacy dialog and turns permission phrases in its text into tappable links.
 * buildDialog inflates the content layout into a SpaceVDialogBuilder, caps the font size of five
 * text views, fills two of them, and hands the second to PrivacyTextHandler.handleText with a
 * PrivacyCommonCallback tied to this helper. handleText runs the text through a HandlerChain of
 * three SpanHandlers, writes back the spannable result and enables link taps. The DialogRefHolder
 * given to the constructor is the shared state through which the callback later shows or hides the
 * dialog.
 */
package privacy;

import android.content.ContextWrapper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.display.FontSizeUtil;
import app.device.SystemInfoUtils;
import kotlin.jvm.JvmStatic;
import permission3.HandlerChain;
import permission3.PermissionStringCallback;
import permission3.PermissionTextHolder;
import permission3.PermissionStringDialog;
import permission3.PrivatePermissionDialog;
import permission3.SpanHandler;
import permission3.UserPermissionDialog;

public final class PrivacyCommonDialogHelper {

    /**
     * Shared with PrivacyCommonCallback, which casts it back to DialogRefHolder to reach the
     * dialog reference.
     */
    private final DialogRefHolder dialogState;
    /**
     * Set by buildDialog and replaced on each call.
     */
    private View contentView;

    public PrivacyCommonDialogHelper(DialogRefHolder state) {
        this.dialogState = state;
    }

    @JvmStatic
    public static final void handleTextForDialog(BaseApplication application, TextView tv, PermissionStringCallback callback, String fromWhere) {
        PrivacyTextHandler.handleText(application, tv, "", callback, fromWhere);
    }

    public final SpaceVDialogBuilder buildDialog(BaseActivity activity) {
        LogUtils.debug("BasePrivacyCommonDialogHelper", "BasePrivacyCommonDialogHelper  setContentViewLayout ");
        SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(activity, -2);
        spaceVDialogBuilder.W(R.string.space_lib_private_dialog_title);
        int i = R.layout.space_lib_private_benifit_normal_layout;
        contentView = LayoutInflater.from(activity).inflate(i, null, false);
        spaceVDialogBuilder.Y(contentView);
        TextView spaceTextView = null;
        TextView spaceTextView2 = null;
        LogUtils.debug("BasePrivacyCommonDialogHelper", "BasePrivacyCommonDialog  setNormalTextChange ");
        View view = contentView;
        if (view != null) {
            TextView spaceTextView7 = (TextView) view.findViewById(R.id.one);
            TextView spaceTextView8 = (TextView) view.findViewById(R.id.two);
            TextView spaceTextView9 = (TextView) view.findViewById(R.id.three);
            // The same size cap is applied to all five views before any text is set on them.
            FontSizeUtil.restrictViewFontSize(spaceTextView7, 6);
            FontSizeUtil.restrictViewFontSize(spaceTextView8, 6);
            FontSizeUtil.restrictViewFontSize(spaceTextView9, 6);
            TextView spaceTextView4 = (TextView) view.findViewById(R.id.text1);
            spaceTextView2 = (TextView) view.findViewById(R.id.text2);
            FontSizeUtil.restrictViewFontSize(spaceTextView4, 6);
            FontSizeUtil.restrictViewFontSize(spaceTextView2, 6);
            spaceTextView = spaceTextView4;
        }
        // text1 receives a fixed content string; text2's wording is chosen by device type below.
        if (spaceTextView != null) {
            spaceTextView.setText(activity.getResources().getString(R.string.space_lib_privacy_text_two_content));
        }
        // Tablets with a permission reason get the pad variant of the text2 string; every other
        // case gets the standard one.
        if (SystemInfoUtils.isTabletDevice() && SystemInfoUtils.hasPermissionReason(activity)) {
            if (spaceTextView2 != null) {
                spaceTextView2.setText(activity.getResources().getText(R.string.space_lib_private_warm_dialog_text2_pad));
            }
        } else if (spaceTextView2 != null) {
            spaceTextView2.setText(activity.getResources().getText(R.string.space_lib_private_warm_dialog_text2));
        }
        // Links are added only after the text is set, because handleText reads the view's current
        // text. Here both fromWhere and sourceId are empty.
        if (spaceTextView2 != null) {
            PrivacyTextHandler.handleText(activity, spaceTextView2, "", new PrivacyCommonCallback(this), "");
        }
        return spaceVDialogBuilder;
    }

    /**
     * Returns the constructor's state typed as DialogListener; PrivacyCommonCallback casts it to
     * DialogRefHolder.
     */
    public final DialogListener getDialogState() {
        return this.dialogState;
    }

    public static final class PrivacyTextHandler {

        @JvmStatic
        public static void handleText(ContextWrapper wrapper, TextView tv, String fromWhere, PermissionStringCallback callback, String sourceId) {
            LogUtils.debug("BasePrivacyCommonDialogHelper", "BasePrivacyCommonDialog  handleText ");
            String text = tv.getText().toString();
            // With empty text, the method returns before touching the view, so no spans or
            // movement method are set.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            LogUtils.error("BasePrivacyCommonDialogHelper", "5\u3001handleText: fromWhere ".concat(fromWhere));
            // The handlers are added in a fixed order (private, user, then string), proceed runs
            // the chain over the holder, and the result is read back with getSpannableText.
            PermissionTextHolder holder = new PermissionTextHolder(text);
            HandlerChain chain = new HandlerChain(holder);
            SpanHandler privateHandler = new PrivatePermissionDialog(wrapper, fromWhere, "", callback);
            SpanHandler userHandler = new UserPermissionDialog(wrapper, fromWhere, "", callback);
            SpanHandler stringHandler = new PermissionStringDialog(wrapper, fromWhere, callback);
            // the source id is only passed on for fromWhere "4"
            if (!TextUtils.isEmpty(sourceId) && TextUtils.equals(fromWhere, "4")) {
                privateHandler.setSourceId(sourceId);
                userHandler.setSourceId(sourceId);
                stringHandler.setSourceId(sourceId);
            }
            chain.add(privateHandler);
            chain.add(userHandler);
            chain.add(stringHandler);
            chain.proceed();
            tv.setText(holder.getSpannableText());
            // Clickable spans in a TextView respond to taps only with LinkMovementMethod; the
            // transparent highlight stops a tapped link from flashing a colour.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(wrapper.getResources().getColor(android.R.color.transparent));
        }
    }
}
