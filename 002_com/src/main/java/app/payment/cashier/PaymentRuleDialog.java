/*
 * Bottom-sheet dialog that renders a titled HTML rule text and informs a CtsDataDealer when it
 * closes.
 */
package app.payment.cashier;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vivo.payment.R;

import app.anim.SpaceBottomSheetDialog;

/**
 * 描述：展示支付规则内容的弹框
 */
public final class PaymentRuleDialog extends SpaceBottomSheetDialog {
    private View rootView;
    private TextView contentText;

    private CtsDataDealer listener;

    public PaymentRuleDialog(Context context, String title, String link, CtsDataDealer listener) {
        super(context);
        // Tapping outside cancels the sheet, which goes through the overridden dismiss and its
        // beClosed notification.
        this.setCanceledOnTouchOutside(true);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.space_payment_rule_dialog, null);
        this.setContentView(rootView);

        contentText = (TextView) rootView.findViewById(R.id.content);

        this.listener = listener;
        setRuleContent(title, link);
    }

    @Override
    public final void dismiss() {
        // The listener is told only after the dialog has been dismissed; with a null listener,
        // closing just dismisses.
        super.dismiss();
        if (listener != null) {
            // 通知监听方弹框已关闭，由监听方上报关闭埋点
            listener.beClosed();
        }
    }

    public final void setRuleContent(String title, String link) {
        this.setSheetTitle(title);

        setVisibleTitle(true);

        // The link string is parsed as HTML markup in legacy mode, not loaded as a URL, with no
        // image getter or tag handler supplied; this overload requires API 24 or later.
        Spanned spanned = Html.fromHtml(link, Html.FROM_HTML_MODE_LEGACY, null, null);
        this.contentText.setText(spanned);
    }
}
