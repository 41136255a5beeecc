/*
 * Binds suggestion strings to rows whose text highlights the first occurrence of the search
 * keyword, and routes a row tap to a KeywordSelectedListener. Each bind attaches a fresh
 * KeywordItemClickListener carrying the row's full text. That listener fetches the adapter's
 * current listener through getListener without a null check, so setListener must be called before
 * any row can be tapped.
 */
package com.vivo.space.service.adapter;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.service.customservice.CustomServiceActivity;

import java.util.ArrayList;

public class KeyWordDialogeRecycleViewAdapter extends RecyclerViewQuickAdapter {
    /**
     * Fixed at construction; every row is highlighted against this same string.
     */
    private String keyword;
    private KeywordSelectedListener listener;
    private CustomServiceActivity activity;

    public KeyWordDialogeRecycleViewAdapter(ArrayList list, String keyword, CustomServiceActivity customServiceActivity) {
        super(list);
        this.keyword = keyword;
        this.activity = customServiceActivity;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return com.vivo.space.service.R.layout.space_service_custom_service_keywords_item;
    }

    @Override
    public final void onBindItem(VH vh, Object obj, int position) {
        TextView textView;
        String text = (String) obj;
        String keyword = this.keyword;
        TextView itemText = (TextView) vh.findView(com.vivo.space.service.R.id.ass_text);

        // Only the first match is colored, because indexOf returns the earliest start. For text
        // "reset password" and keyword "pass", indexOf is 6 and the span covers 6 to 10.
        if (text.contains(keyword)) {
            int indexOf = text.indexOf(keyword);
            int highlightColor = this.activity.getResources().getColor(com.vivo.space.lib.R.color.color_4089ff);

            CustomServiceActivity customServiceActivity = this.activity;
            ForegroundColorSpan span = LibExtendHelper.isContextNightMode(customServiceActivity) ?
                    new ForegroundColorSpan(highlightColor) : new ForegroundColorSpan(highlightColor);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            if (keyword != null) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the color does not spread to
                // text inserted at either edge of the match.
                spannableStringBuilder.setSpan(span, indexOf, keyword.length() + indexOf, 33);
                textView = itemText;
                textView.setText(spannableStringBuilder);
            } else {
                textView = itemText;
            }
        } else {
            textView = itemText;
            textView.setText(text);
        }
        // The click passes the whole row text to the selected listener, not the keyword.
        textView.setOnClickListener(new KeywordItemClickListener(this, text));
    }

    public final void setListener(KeywordSelectedListener keywordSelectedListener) {
        this.listener = keywordSelectedListener;
    }

    /**
     * Receives the full text of the tapped row.
     */
    public interface KeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }

    static KeywordSelectedListener getListener(KeyWordDialogeRecycleViewAdapter adapter) {
        return adapter.listener;
    }
}
