/*
 * An edit field bound to one CommentTag, showing the tag's highlight as a grey prefix before its
 * text and keeping the caret and the selection start out of that prefix. Each constructor
 * registers a TagEditTextWatcher. The static getters and the suppressWatcher accessors give that
 * watcher the bound item, the TagEditListener callback and the context. bind replaces the item and
 * the whole text.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import app.model2.CommentTag;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.torviria.SpaceEditText;

public class TagEditText extends SpaceEditText {

    private TagEditListener callback;
    private CommentTag item;
    private boolean suppressWatcher = false;
    private Context context;

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextChangedListener(new TagEditTextWatcher(this));
    }

    public TagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addTextChangedListener(new TagEditTextWatcher(this));
    }

    static Context getHostContext(TagEditText text) {
        return text.context;
    }

    static CommentTag getItem(TagEditText text) {
        return text.item;
    }

    static TagEditListener getCallback(TagEditText text) {
        return text.callback;
    }

    static boolean isSuppressWatcher(TagEditText text) {
        return text.suppressWatcher;
    }

    static void setSuppressWatcher(TagEditText text, boolean suppressWatcher) {
        text.suppressWatcher = suppressWatcher;
    }

    public void applyTagSpan() {
        if (item == null) {
            return;
        }
        // 创建一个 SpannableStringBuilder对象
        SpannableStringBuilder sb = new SpannableStringBuilder(item.getHighlight() + item.getText());
        if (!TextUtils.isEmpty(item.getHighlight())) {
            //设置颜色
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.color_999999));
            // INCLUSIVE_EXCLUSIVE means text typed at the very start takes the grey colour, while
            // text typed right after the prefix does not.
            sb.setSpan(foregroundSpan, 0, item.getHighlight().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //将此SpannableStringBuilder设置为TextView的显示内容
        setText(sb);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // When the text is shorter than the highlight, the prefix has been partly erased, and no
        // clamping happens.
        if (item == null || getText().length() < item.getHighlight().length()) {
            return;
        }

        if (selStart == selEnd) {
            // Example with a 3-character highlight: a caret at 1 is moved to 3, and a caret at 5
            // is left where it is. A selection from 1 to 6 becomes 3 to 6.
            if (selStart > item.getHighlight().length()) {
                return;
            }
            setSelection(item.getHighlight().length());
            return;
        }
        if (selStart < item.getHighlight().length()) {
            setSelection(item.getHighlight().length(), selEnd);
        }
    }

    public void bind(CommentTag item, TagEditListener callback) {
        this.item = item;
        applyTagSpan();
        this.callback = callback;
    }

    public interface TagEditListener {
        void updateMaxLengthState();

        void deleteTagWithKeywords(String keywords);

        void deleteTag(CommentTag tag);
    }
}
