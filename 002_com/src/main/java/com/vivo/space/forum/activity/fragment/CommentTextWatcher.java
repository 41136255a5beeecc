/*
 * Keeps the fragment's CommentContent in step with the comment input. On each text change it
 * stores the text with its at-markup and rebuilds the map of mentioned users, and after the change
 * it refreshes the send button. TextWatcher calls onTextChanged before afterTextChanged, so
 * updateSendButton sees content that is already updated.
 */
package com.vivo.space.forum.activity.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.space.forum.at.AbsAtEditText;
import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.forum.normalentity.AtUserBean;

import app.detect.model.NamedDetectResult;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class CommentTextWatcher implements TextWatcher {
    final CommentBaseFragment fragment;

    CommentTextWatcher(CommentBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.updateSendButton();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CommentBaseFragment fragment = this.fragment;
        CommentContent commentContent = fragment.getCommentContent();
        SpaceForumCommentListFragmentLayoutBinding binding2 = fragment.getBinding();
        // A missing binding, edit view or text leaves the stored text empty, not null.
        String str = "";
        if (binding2 != null) {
            AbsAtEditText inputEditText = binding2.inputLayout.getInputEdit();
            if (inputEditText != null) {
                String text = inputEditText.getTextWithAtMarkup();
                if (text != null) {
                    str = text;
                }
            }
        }
        commentContent.setText(str);
        CommentContent commentContent2 = fragment.getCommentContent();
        SpaceForumCommentListFragmentLayoutBinding binding = fragment.getBinding();
        AbsAtEditText inputEditText2;
        Map map;
        if (binding != null && (inputEditText2 = binding.inputLayout.getInputEdit()) != null) {
            NamedDetectResult[] atSpans = inputEditText2.getAtSpans();
            int length = atSpans.length;
            // Keys are span labels in span order. A repeated label keeps its first position but
            // takes the last span's user. The capacity is never below 16, even for zero spans.
            map = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(length), 16));
            for (NamedDetectResult namedDetectResult : atSpans) {
                Pair pair = new Pair(namedDetectResult.getLabel(), new AtUserBean(namedDetectResult.getName(), namedDetectResult.getLabel()));
                map.put(pair.getFirst(), pair.getSecond());
            }
        } else {
            // Without a binding or an edit view, the friend map is replaced by an empty map.
            map = MapsKt.emptyMap();
        }
        commentContent2.setFriendInfoMap(map);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
