/*
 * Marks the browse text, read from a string resource, as a clickable privacy link in the holder's
 * spannable text, then passes control to the next handler in the chain.
 */
package permission3;

import android.text.SpannableStringBuilder;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.R;

/**
 *  可阅读字符串
 */
public final class BrowseTextHandler extends SpanHandler {
    public BrowseTextHandler(BaseActivity activity) {
        super(activity);
        text = activity.getResources().getString(R.string.space_lib_browse_text4);
        fromWhere = "2";
    }

    @Override
    public final void buildContent(PermissionTextHolder holder, HandlerChain chain) {
        // The base call records startIndex and endIndex when getText() holds the text, or advances
        // the chain when it does not.
        super.buildContent(holder, chain);
        if (!holder.getSpannableText().toString().contains(text)) {
            return;
        }
        SpannableStringBuilder builder = holder.getSpannableText();
        addClickSpan(builder, startIndex, endIndex, "browse_string", context, callback);
        holder.setSpannableText(builder);
        chain.proceed();
    }
}
