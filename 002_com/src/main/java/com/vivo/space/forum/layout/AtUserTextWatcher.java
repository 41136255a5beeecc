/*
 * Keeps the controller's draft comment in step with the input box as the user types. On each text
 * change it writes the edit's text, with its at-mention markup, into the draft, then rebuilds the
 * draft's friend map from the edit's current at-spans. After the change it asks the controller to
 * re-check whether sending is enabled. Both sync steps are skipped when the controller has no
 * draft.
 */
package com.vivo.space.forum.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.space.forum.activity.fragment.CommentContent;
import com.vivo.space.forum.at.AbsAtEditText;
import com.vivo.space.forum.normalentity.AtUserBean;

import java.util.LinkedHashMap;
import java.util.Map;

import app.detect.model.NamedDetectResult;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class AtUserTextWatcher implements TextWatcher {

    final ForumBottomInputController owner;

    AtUserTextWatcher(ForumBottomInputController forumBottomInputController) {
        this.owner = forumBottomInputController;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // TextWatcher calls this after onTextChanged for the same edit, so the draft already holds
        // the new text when the controller re-checks sending.
        this.owner.updateSendEnabled();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ForumBottomInputController forumBottomInputController = this.owner;
        CommentContent draft = forumBottomInputController.getDraft();
        if (draft != null) {
            ForumPostDetailBottomInputLayout inputLayout = ForumBottomInputController.getInputLayout(forumBottomInputController);
            // The default applies when the layout, the edit or its markup text is missing, so the
            // draft is cleared to an empty string rather than keeping older text.
            String textWithAtMarkup = "";
            if (inputLayout != null) {
                AbsAtEditText inputEdit = inputLayout.getInputEdit();
                if (inputEdit != null) {
                    textWithAtMarkup = inputEdit.getTextWithAtMarkup();
                }
                if (textWithAtMarkup == null) {
                    textWithAtMarkup = "";
                }
            }
            draft.setText(textWithAtMarkup);
        }
        CommentContent draft2 = forumBottomInputController.getDraft();
        if (draft2 != null) {
            ForumPostDetailBottomInputLayout inputLayout2 = ForumBottomInputController.getInputLayout(forumBottomInputController);
            Map friendInfoMap = null;
            if (inputLayout2 != null) {
                AbsAtEditText inputEdit2 = inputLayout2.getInputEdit();
                if (inputEdit2 != null) {
                    NamedDetectResult[] atSpans = inputEdit2.getAtSpans();
                    // Capacity is sized from the span count but never below 16, so a small count
                    // such as 3 spans still gets a 16-slot map.
                    Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(atSpans.length), 16));
                    for (NamedDetectResult namedDetectResult : atSpans) {
                        // Keyed by span label, so spans that share a label collapse to one entry
                        // and the last one's name wins; the second AtUserBean field is always
                        // empty here.
                        linkedHashMap.put(namedDetectResult.getLabel(), new AtUserBean(namedDetectResult.getName(), ""));
                    }
                    friendInfoMap = linkedHashMap;
                }
            }
            // With no layout or edit, an empty map replaces the old one, so mentions from earlier
            // text do not linger in the draft.
            if (friendInfoMap == null) {
                friendInfoMap = MapsKt.emptyMap();
            }
            draft2.setFriendInfoMap(friendInfoMap);
        }
    }
}
