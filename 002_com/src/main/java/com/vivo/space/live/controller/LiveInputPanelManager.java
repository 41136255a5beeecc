/*
 * Keeps a portrait and a landscape variant of the input bar, face panel and bubble panel, and
 * routes calls to them. The landscape flag, set through the fold callbacks, decides which variant
 * the getters return, and each switch copies the typed text into the newly active field. Text,
 * hint, style, watchers and action listeners go to both input bars, so either bar can be shown at
 * any time. The member bubble list (the official view) and its listener live only on the portrait
 * bar.
 */
package com.vivo.space.live.controller;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import app.dimen.ResourceUtils;
import com.vivo.space.component.widget.input.face.FaceViewPanel;
import com.vivo.space.branotro.activity.SwitchClickListener2;
import com.vivo.space.forum.activity.LazyProviderFunction;
import com.vivo.space.forum.utils.SwitchFunction0;
import com.vivo.space.forum.widget.ViewActionClickListener;
import com.vivo.space.live.R;
import com.vivo.space.live.view.LiveBubblePanel;
import com.vivo.space.live.view.LiveFacePanel;
import com.vivo.space.live.view.LiveInputBar;
import com.vivo.space.live.view.LiveInputCallback;
import com.vivo.space.live.view.LiveLandScapeBubblePanel;
import com.vivo.space.live.view.LiveLandScapeFacePanel;
import com.vivo.space.live.view.LiveLandScapeInputBar;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import live.dto.LiveUserDto;

import java.util.List;

public final class LiveInputPanelManager implements FoldStateListener {
    private final LiveInputBar portraitInputBar;
    private final LiveLandScapeInputBar landscapeInputBar;
    private final com.vivo.space.live.view.LiveFacePanel portraitFacePanel;
    private final com.vivo.space.live.view.LiveLandScapeFacePanel landscapeFacePanel;
    private final LiveBubblePanel portraitBubblePanel;
    private final LiveLandScapeBubblePanel foldBubblePanel;
    /**
     * This flag stays false until setLandscapeMode(true) runs, so a new manager serves the
     * portrait variants.
     */
    private boolean landscape;

    public LiveInputPanelManager(Context context, LivePageCoverageCustomView rootView) {
        // 初始化视图结构
        portraitInputBar = new LiveInputBar(context, null);
        landscapeInputBar = new LiveLandScapeInputBar(context, null);
        portraitFacePanel = new com.vivo.space.live.view.LiveFacePanel(context, rootView);
        landscapeFacePanel = new com.vivo.space.live.view.LiveLandScapeFacePanel(context, rootView);
        portraitBubblePanel = new LiveBubblePanel(context, rootView);
        foldBubblePanel = new LiveLandScapeBubblePanel(context, rootView);
    }

    public final void setLandscapeMode(boolean isLandscape) {
        landscape = isLandscape;
        if (isLandscape) {
            // Copies the portrait text into the landscape field and moves the cursor to its end.
            // For example, for text "hello" the selection goes to index 5.
            landscapeInputBar.getInputEditTextValue().setText(portraitInputBar.getInputEditTextValue().getText());
            landscapeInputBar.getInputEditTextValue().setSelection(landscapeInputBar.getInputEditTextValue().getText().length());

        } else {
            // Leaving landscape copies in the other direction. A repeated call with the same value
            // copies again from the inactive field, overwriting anything typed since.
            portraitInputBar.getInputEditTextValue().setText(landscapeInputBar.getInputEditTextValue().getText());
            portraitInputBar.getInputEditTextValue().setSelection(portraitInputBar.getInputEditTextValue().getText().length());
        }
    }


    // 设置气泡列表数据
    public final void setBubbleItems(List<LiveUserDto> items) {
        // The list is sent only to the portrait bar's official view.
        portraitInputBar.getOfficialView().updateList(items);
    }

    // 设置输入框动作回调
    public final void setTextChangeCallback(SwitchFunction0 callback) {
        // One adapter instance is shared, so a back press in either field runs the same callback.
        InputSubmitCallbackAdapter adapter = new InputSubmitCallbackAdapter(callback);
        portraitInputBar.getInputEditTextValue().setBackPressListener(adapter);
        landscapeInputBar.getInputEditTextValue().setBackPressListener(adapter);
    }



    // 设置输入框提示文字
    public final void setHint2(String hint) {
        // Both fields get the same hint, so the hint survives a mode switch.
        portraitInputBar.getInputEditTextValue().setHint(hint);
        landscapeInputBar.getInputEditTextValue().setHint(hint);
    }

    public final void setBubbleVisible(boolean visible) {
        LiveInputBar inputBar;
        // Both branches act on the portrait bar only. GONE also removes the view from layout,
        // unlike INVISIBLE.
        if (visible) {
            inputBar = portraitInputBar;
            inputBar.getOfficialView().setVisibility(View.VISIBLE);
        } else {
            inputBar = portraitInputBar;
            inputBar.getOfficialView().setVisibility(View.GONE);
        }

    }

    public final void bindTextWatchers() {
        // Each bar's own watcher is attached to its own field. addTextChangedListener appends, so
        // calling this twice registers every watcher twice.
        portraitInputBar.getInputEditTextValue().addTextChangedListener(portraitInputBar.getTextWatcher());
        landscapeInputBar.getInputEditTextValue().addTextChangedListener(landscapeInputBar.getTextWatcher());
    }

    public final void addTextWatcher(TextWatcher watcher) {
        // The same watcher instance receives edits from both fields.
        portraitInputBar.getInputEditTextValue().addTextChangedListener(watcher);
        landscapeInputBar.getInputEditTextValue().addTextChangedListener(watcher);
    }

    // 处理空输入状态下的面板隐藏
    public final void hideEmptyBubblePanel() {
        // The portrait bubble list is hidden only when it is showing and the currently active
        // field is empty, so any typed text keeps it open.
        if (portraitInputBar.getOfficialView().getVisibility() == View.VISIBLE &&
                getActiveInputBar().getInputEditTextValue().getText().length() == 0) {
            portraitInputBar.getOfficialView().setVisibility(View.GONE);
        }
    }

    public final void updateInputStyle(boolean isActive) {
        // When isActive is true, this picks the raised send background with color_FFFFFF text.
        // Otherwise it picks the plain background with color_66ffffff text.
        int bgRes = isActive
                ? R.drawable.space_live_input_send_up_bg
                : R.drawable.space_live_input_send_bg;
        int colorRes = isActive
                ? com.vivo.space.component.R.color.color_FFFFFF
                : com.vivo.space.component.R.color.color_66ffffff;
        // The colour is resolved once and applied to both send buttons, so the two bars always
        // match.
        int colorValue = ResourceUtils.getColor2(colorRes);

        portraitInputBar.getSendButton().setBackgroundResource(bgRes);
        landscapeInputBar.getSendButton().setBackgroundResource(bgRes);

        portraitInputBar.getSendButton().setTextColor(colorValue);
        landscapeInputBar.getSendButton().setTextColor(colorValue);
    }


    public final void clearInput() {
        // Each Editable is cleared in place, which notifies the attached text watchers like any
        // other edit.
        portraitInputBar.getInputEditTextValue().getText().clear();
        landscapeInputBar.getInputEditTextValue().getText().clear();
    }

    // 处理发送按钮点击
    public final void setActionListeners(LazyProviderFunction callback) {
        // The same callback fires from either send button and from the keyboard action on either
        // field.
        portraitInputBar.getSendButton().setOnClickListener(new ViewActionClickListener(callback, 2));
        landscapeInputBar.getSendButton().setOnClickListener(new SwitchClickListener2(callback, 3));
        portraitInputBar.getInputEditTextValue().setOnEditorActionListener(new EditorActionListener(callback));
        landscapeInputBar.getInputEditTextValue().setOnEditorActionListener(new EditorActionListener2(callback));
    }

    public final void setFacePanelListener(LiveInputCallback socketCallback) {
        // The listener goes only to the portrait bar's official view.
        portraitInputBar.getOfficialView().setListener(socketCallback);
    }

    @Override
    public final void onFoldEntered() {
        // Entering fold mode switches to the landscape variants and carries the typed text across.
        setLandscapeMode(true);
    }

    @Override
    public final void onFoldExited() {
        setLandscapeMode(false);
    }

    public final PanelContainer getActivePanel() {
        // Like the other getters, this reads the flag at call time, so a result held across a fold
        // change may be the variant that is no longer active.
        return landscape ? foldBubblePanel : portraitBubblePanel;
    }

    public final FaceViewPanel getActiveFacePanel() {
        return landscape ? landscapeFacePanel : portraitFacePanel;
    }

    public final LiveInputBar getActiveInputBar() {
        return landscape ? landscapeInputBar : portraitInputBar;
    }
}
