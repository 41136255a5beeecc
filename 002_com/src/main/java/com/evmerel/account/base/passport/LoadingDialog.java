/*
 * A modal loading dialog whose optional message is applied both when its view is first created and
 * on each later show.
 */
package com.evmerel.account.base.passport;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {
    public TextView messageView;
    public String message;

    public LoadingDialog(BaseDialogActivity context) {
        super(context, R.style.accountsdk_account_dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsdk_account_dialog_loading_layout);
        setCanceledOnTouchOutside(false);
        this.messageView = findViewById(R.id.tv_loading_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * The text is set after super.show because the first show is what creates the view. Setting
     * message before a later show updates the text, while an empty message keeps the layout's own
     * text.
     */
    @Override
    public final void show() {
        super.show();
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }
}
