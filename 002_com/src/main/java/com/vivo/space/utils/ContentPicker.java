package com.vivo.space.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.input.InputAreaView;
import com.vivo.space.widget.web.FeelingEditListener;
import com.vivo.space.widget.web.WebDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The editor panel of a post, blog or message screen. The publish service it is handed to tells
 * it how the publish ended: after a success the screen, if still open, has nothing left to edit and
 * closes; after a failure the text stays for another try.
 * <p>
 * On a detail screen it drives the floating reply bar (the {@link InputAreaView} that the screen
 * put into its input layout): {@link #show} opens it for an {@link InputRequest}, a commit hands the
 * text to the screen's {@link FeelingEditListener}, and {@link #dismiss} asks before dropping typed
 * text, telling the screen's {@link WebDataCallback} (with null) once the user agrees.
 */
public class ContentPicker {
    private final Context context;
    private boolean lengthLimited;
    private boolean focusOnShow;
    private ViewGroup inputLayout;
    private InputAreaView inputArea;
    private FeelingEditListener feelingEditListener;
    private WebDataCallback webDataCallback;
    /** The post editor (a new topic's content): its edit box, its @ button and its request. */
    private EditText contentEdit;
    private View atButton;
    private InputRequest request;

    public ContentPicker(Context context) {
        this.context = context;
    }

    /** The publish stopped before its request was sent (its upload settings could not be had). */
    public void onPublishFinished(boolean success) {
        onPublishComplete(success);
    }

    /** The server has answered the publish request. */
    public void onPublishComplete(boolean success) {
        if (success && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    /**
     * lengthLimited: the short reply bar (150 characters); focusOnShow: the keyboard opens with the
     * bar (otherwise it opens when the user taps the edit box).
     */
    public final void configure(boolean lengthLimited, boolean focusOnShow) {
        this.lengthLimited = lengthLimited;
        this.focusOnShow = focusOnShow;
    }

    /**
     * Wires the reply bar found in inputLayout. floating: the bar floats over the screen inside
     * inputLayout, which is hidden with the bar.
     */
    public final void attach(RelativeLayout inputLayout, boolean floating) {
        this.inputLayout = floating ? inputLayout : null;
        inputArea = findInputArea(inputLayout);
        if (inputArea == null) {
            return;
        }
        inputArea.setLengthLimited(lengthLimited);
        inputArea.initViews();
        inputArea.initKeyboardController();
        inputArea.setReplyListener(params -> {
            if (feelingEditListener != null) {
                feelingEditListener.onFeelingSubmit(params, new ArrayList());
            }
        });
    }

    private static InputAreaView findInputArea(View view) {
        if (view instanceof InputAreaView) {
            return (InputAreaView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                InputAreaView found = findInputArea(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public final void setFeelingEditListener(FeelingEditListener listener) {
        feelingEditListener = listener;
    }

    public final void setWebDataCallback(WebDataCallback callback) {
        webDataCallback = callback;
    }

    /** Opens the reply bar for request (its target object and length limits). */
    public final void show(InputRequest request) {
        if (inputArea == null) {
            return;
        }
        if (inputLayout != null) {
            inputLayout.setVisibility(View.VISIBLE);
        }
        inputArea.bindRequest(request);
        if (!focusOnShow) {
            inputArea.toggleSoftInput(false);
        }
    }

    public final boolean isShowing() {
        return inputArea != null && inputArea.hasPendingInput();
    }

    /**
     * Closes the reply bar: the submit progress goes, the keyboard and face panel close and the
     * text is cleared; the screen then sinks its input view.
     */
    public final void hide() {
        if (inputArea != null) {
            inputArea.dismissCommitDialog(true);
        }
        if (feelingEditListener != null) {
            feelingEditListener.onShareToggle(true);
        }
    }

    /**
     * Back or a tap outside: an empty bar closes at once; typed text is dropped only after the
     * user agrees, and the screen hears of it through its WebDataCallback (with null).
     */
    public final void dismiss() {
        if (inputArea == null) {
            return;
        }
        if (TextUtils.isEmpty(inputArea.getInputContent())) {
            hide();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.edit_cancel_confirm)
                .setPositiveButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hide();
                        if (webDataCallback != null) {
                            webDataCallback.onDataResult(null);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Lets the user commit again (after a request ended): the button follows the typed text. */
    public final void setEnabled(boolean enabled) {
        if (inputArea != null) {
            inputArea.setCommitEnabled(enabled && !TextUtils.isEmpty(inputArea.getInputContent()));
        }
    }

    /**
     * The post editor lives in container: its edit box is the first one there (one is added when
     * the container has none), and its @ button is the screen's choice_at_btn (added beside the
     * edit box when the screen has none).
     */
    public final void setContainerView(View container) {
        contentEdit = findEditText(container);
        // A list container takes no child views of its own: the missing views go beside it.
        ViewGroup host = container instanceof AdapterView && container.getParent() instanceof ViewGroup
                ? (ViewGroup) container.getParent()
                : container instanceof ViewGroup && !(container instanceof AdapterView) ? (ViewGroup) container : null;
        if (contentEdit == null && host != null) {
            contentEdit = new EditText(context);
            host.addView(contentEdit, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (context instanceof Activity) {
            atButton = ((Activity) context).findViewById(R.id.choice_at_btn);
        }
        if (atButton == null && host != null) {
            ImageView button = new ImageView(context);
            button.setId(R.id.choice_at_btn);
            button.setContentDescription("@");
            host.addView(button, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            atButton = button;
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The editor's @ button, which opens the friend picker of the screen. */
    public final View getAtButton() {
        return atButton;
    }

    /**
     * The request the text is written for: its longest content bounds the edit box, and an edited
     * topic's message is put into it.
     */
    public final void setInputRequest(InputRequest request) {
        this.request = request;
        if (request == null || contentEdit == null) {
            return;
        }
        if (request.mMaxContent > 0) {
            contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(request.mMaxContent) });
        }
        if (request.mTopicEditData != null && !TextUtils.isEmpty(request.mTopicEditData.getMessage())) {
            setText(request.mTopicEditData.getMessage());
        }
    }

    /** Told when the edit box takes or loses the focus. */
    public final void setActionListener(View.OnFocusChangeListener listener) {
        if (contentEdit != null) {
            contentEdit.setOnFocusChangeListener(listener);
        }
    }

    /** The tools (@ and faces) work only while the panel is enabled. */
    public final void setPanelEnabled(boolean enabled) {
        if (atButton != null) {
            atButton.setEnabled(enabled);
        }
        if (!enabled) {
            hidePanel();
        }
    }

    public final EditText getCurrentEditText() {
        return contentEdit;
    }

    public final EditText getFocusedEditText() {
        return contentEdit;
    }

    /** The editor itself: its focused edit box and its keyboard. */
    public final ContentPicker getEditor() {
        return this;
    }

    /** Whether the face panel of the reply bar is open. */
    public final boolean isPanelShowing() {
        return inputArea != null && inputArea.isFacePanelShowing();
    }

    public final void hidePanel() {
        if (isPanelShowing()) {
            inputArea.clearKeyboardPanel();
        }
    }

    /** Closes the soft keyboard and the face panel. */
    public final void hideKeyboardAndEmoji() {
        hidePanel();
        View focused = contentEdit != null ? contentEdit : (context instanceof Activity ? ((Activity) context).getCurrentFocus() : null);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * What a picker brought back: the friends picked to mention ("@name " each) or the pictures
     * picked (their tags, within the request's picture limit), put in at the cursor.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || contentEdit == null) {
            return;
        }
        StringBuilder insert = new StringBuilder();
        Object friends = data.getSerializableExtra("com.vivo.space.ikey.USER_SELECTED");
        if (friends instanceof List) {
            for (Object friend : (List<?>) friends) {
                if (friend instanceof FriendItem) {
                    insert.append('@').append(((FriendItem) friend).getName()).append(' ');
                }
            }
        }
        ArrayList<String> paths = data.getStringArrayListExtra("picked_image_path");
        ArrayList<Integer> ids = data.getIntegerArrayListExtra("picked_image");
        if (paths != null) {
            int count = getImageUrls().size();
            int limit = request != null ? request.mImgCountLimit : -1;
            for (int i = 0; i < paths.size(); i++) {
                if (limit >= 0 && count >= limit) {
                    break;
                }
                int id = ids != null && i < ids.size() && ids.get(i) != null ? ids.get(i) : 0;
                insert.append("[localimg=").append(id).append(']').append(paths.get(i)).append("[/localimg]\n");
                count++;
            }
        }
        if (insert.length() > 0) {
            int start = Math.max(contentEdit.getSelectionStart(), 0);
            contentEdit.getText().insert(start, insert);
        }
    }

    /** The text as written, with the pictures' tags. */
    public final String getContent() {
        return contentEdit == null ? "" : contentEdit.getText().toString();
    }

    /** The text without the pictures' tags. */
    public final String getPlainContent() {
        return AttachmentHelper.getImagePattern().matcher(getContent()).replaceAll("");
    }

    /** The text of a list item: the plain text on one line. */
    public final String getSummary() {
        return getPlainContent().replace("\n", " ").trim();
    }

    /** The pictures in the text, in order (their local paths). */
    public final ArrayList getImageUrls() {
        return AttachmentHelper.getInstance().getLocalImagePaths(getContent());
    }

    public final void setText(String text) {
        if (contentEdit == null) {
            return;
        }
        contentEdit.setText(text);
        contentEdit.setSelection(contentEdit.getText().length());
    }

    /** The screen is closing: nothing is told any more. */
    public final void release() {
        if (contentEdit != null) {
            contentEdit.setOnFocusChangeListener(null);
        }
        feelingEditListener = null;
        webDataCallback = null;
    }

    /** The text typed into the reply bar ("" when none). */
    public final String getText() {
        return inputArea != null ? inputArea.getInputContent() : "";
    }

}
