package com.vivo.space.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.web.FeelingEditListener;
import com.vivo.space.widget.web.InputAreaView;
import com.vivo.space.widget.web.WebDataCallback;

import java.util.ArrayList;
import java.util.HashMap;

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

    /** lengthLimited: the short reply bar (150 characters); focusOnShow: the edit box takes focus when shown. */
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
        if (focusOnShow) {
            inputArea.configureInput(true);
        } else {
            inputArea.bindInputViews((EditText) inputArea.findViewById(R.id.reply_edit),
                    (TextView) inputArea.findViewById(R.id.commit_btn), null);
        }
        inputArea.initPanel();
        inputArea.setCommitListener((value, list) -> {
            if (feelingEditListener != null) {
                feelingEditListener.onFeelingSubmit(value, list != null ? list : new ArrayList());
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
        inputArea.showWithRequest(request);
    }

    public final boolean isShowing() {
        return inputArea != null && inputArea.isInputVisible();
    }

    /**
     * Closes the reply bar: the submit progress goes, the keyboard and face panel close and the
     * text is cleared; the screen then sinks its input view.
     */
    public final void hide() {
        if (inputArea != null && inputArea.isInputVisible()) {
            inputArea.dismissFacePanel(true);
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
}
