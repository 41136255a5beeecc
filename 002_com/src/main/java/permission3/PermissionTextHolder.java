/*
 * Holds the dialog text both as a plain string and as a styled builder that each chain step reads
 * and replaces.
 */
package permission3;

import android.text.SpannableStringBuilder;

/**
 * 操作权限弹框的完整文字
 * */
public final class PermissionTextHolder {
    private String text;
    private SpannableStringBuilder spannableText;

    /**
     * The builder starts with the same characters and no spans. getText keeps returning the
     * original string after spans are added.
     */
    public PermissionTextHolder(String text) {
        this.text = text;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);
        spannableText = sb;
    }

    public final SpannableStringBuilder getSpannableText() {
        return spannableText;
    }

    public final String getText() {
        return text;
    }

    public final void setSpannableText(SpannableStringBuilder builder) {
        spannableText = builder;
    }
}
