/*
 * Bottom sheet that shows comment rules: the constructor sets the title, lets an outside tap
 * cancel it, inflates the rule layout as its content and finds the text view, which setRuleContent
 * later fills with parsed HTML.
 */
package shop.comment.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.shop.R;

import app.anim.SpaceBottomSheetDialog;

/**
 * 评论规则对话框
 */
public final class CommentRuleDialog extends SpaceBottomSheetDialog {
    private View rootView;
    private TextView contentText;

    public CommentRuleDialog(Context context) {
        super(context);
        setTitle(R.string.vivoshop_comment_rule_title);
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.vivoshop_dialog_comment_rule, null);
        setContentView(rootView);
        contentText = (TextView) rootView.findViewById(R.id.content);
        buildContent();
    }

    public void setRuleContent(String content) {
        // With a null image getter and a null tag handler, img tags and unknown tags get no custom
        // handling.
        Spanned spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, null, null);
        contentText.setText(spanned);
    }
}
