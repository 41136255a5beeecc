/*
 * Keeps the checked item of a TagEditText in step with edits; the item splits into a highlight
 * (keyword prefix) and the text after it. onTextChanged sorts each change into one of three cases:
 * a general edit that re-splits the content at the highlight's length, a one-character deletion of
 * the highlight's last character, or another deletion. afterTextChanged then acts on the suppress
 * flag that the deletion case may set.
 */
package com.vivo.space.shop.comment.view;

import com.vivo.space.shop.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import ui.toast.ToastUtils;

final class TagEditTextWatcher implements TextWatcher {
    /**
     * Owner whose item, callback and suppress flag are all reached through TagEditText's static
     * accessors.
     */
    final TagEditText tagEditText;

    TagEditTextWatcher(TagEditText tagEditText) {
        this.tagEditText = tagEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes to an absent or unchecked item are ignored, leaving the item untouched.
        if (TagEditText.getItem(this.tagEditText) != null && TagEditText.getItem(this.tagEditText).isChecked()) {
            // Anything other than a single deleted character
            if (before != 1 || count != 0) {
                String editContent = s.toString();
                if (!TextUtils.isEmpty(editContent)) {
                    // Splits the content at the highlight (the keyword prefix) length. Highlight
                    // "ab" with content "abxyz" keeps highlight "ab" and gives text "xyz".
                    if (editContent.length() >= TagEditText.getItem(this.tagEditText).getHighlight().length()) {
                        TagEditText.getItem(this.tagEditText).setHighlight(editContent.substring(0, TagEditText.getItem(this.tagEditText).getHighlight().length()));
                    }
                    // Content shorter than the highlight leaves the highlight as it was and
                    // empties the text: highlight "abc" with content "ab" gives empty text.
                    if (editContent.length() > TagEditText.getItem(this.tagEditText).getHighlight().length()) {
                        TagEditText.getItem(this.tagEditText).setText(editContent.substring(TagEditText.getItem(this.tagEditText).getHighlight().length()));
                    } else {
                        TagEditText.getItem(this.tagEditText).setText("");
                    }
                } else {
                    TagEditText.getItem(this.tagEditText).setText("");
                }
                // Runs after every general edit, even one that emptied the content, so the length
                // state sees the new text.
                if (TagEditText.getCallback(this.tagEditText) != null) {
                    TagEditText.getCallback(this.tagEditText).updateMaxLengthState();
                }
            } else if (start == TagEditText.getItem(this.tagEditText).getHighlight().length() - 1) {
                if (!TextUtils.isEmpty(TagEditText.getItem(this.tagEditText).getText())) {
                    // Text follows the keyword, so the tag is kept and the flag makes
                    // afterTextChanged warn and restore the span.
                    TagEditText.setSuppressWatcher(this.tagEditText, true);
                } else {
                    if (TagEditText.getCallback(this.tagEditText) != null) {
                        String content = TagEditText.getItem(this.tagEditText).getHighlight();
                        // Nothing follows the keyword, so the whole tag is removed by its keyword
                        // string.
                        TagEditText.getCallback(this.tagEditText).deleteTagWithKeywords(content);
                    }
                    TagEditText.getItem(this.tagEditText).setText("");
                }
            } else if (TextUtils.isEmpty(TagEditText.getItem(this.tagEditText).getHighlight())) {
                TagEditText.getItem(this.tagEditText).setText(s.toString());
                if (TagEditText.getCallback(this.tagEditText) != null) {
                    TagEditText.getCallback(this.tagEditText).updateMaxLengthState();
                    String content = s.toString();
                    if (TextUtils.isEmpty(content)) {
                        TagEditText.getCallback(this.tagEditText).deleteTag(TagEditText.getItem(this.tagEditText));
                    }
                }
            } else if (s.toString().length() >= TagEditText.getItem(this.tagEditText).getHighlight().length()) {
                TagEditText.getItem(this.tagEditText).setText(s.toString().substring(TagEditText.getItem(this.tagEditText).getHighlight().length()));
                if (TagEditText.getCallback(this.tagEditText) != null) {
                    TagEditText.getCallback(this.tagEditText).updateMaxLengthState();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is cleared before applyTagSpan, so each armed keyword deletion warns once.
        if (TagEditText.isSuppressWatcher(this.tagEditText)) {
            ToastUtils.makeToastFromResource(TagEditText.getHostContext(this.tagEditText), R.string.vivoshop_need_delete_content, 0).show();
            TagEditText.setSuppressWatcher(this.tagEditText, false);
            this.tagEditText.applyTagSpan();
        }
    }
}
