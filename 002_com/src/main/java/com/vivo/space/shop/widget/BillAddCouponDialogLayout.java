/*
 * Panel inside the bill's coupon bottom sheet where a coupon code is typed or pasted and bound to
 * the order. It shares the sheet with a coupon list panel and swaps visibility with it.
 * backToCouponList is the common way out, used by the back button, a dismissed dialog, the Back
 * key and a successful bind: it hides the keyboard, clears the input, cancels the request and
 * removes the dialog listeners that onDialogShown set. The verify button sends bindKey and the
 * code to BindCouponPresenter, which answers through onLoading, onBindCouponSuccess and
 * onBindCouponFailure, and keyboard callbacks lift the verify bar above the soft keyboard.
 */
package com.vivo.space.shop.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.activity.BillActivity;
import com.vivo.space.shop.bean.BindCouponRequestBean;
import com.vivo.space.shop.bean.BindCouponResponseBean;

import contract.BindCouponView;
import logging.Logger;
import presenter.BindCouponPresenter;
import com.vivo.space.lib.sp.SettingPreferences;
import toast.ToastHelper;

public class BillAddCouponDialogLayout extends RelativeLayout implements View.OnClickListener, BindCouponView, BillBottomDialog.KeyBoardListener, DialogInterface.OnDismissListener {

    private View couponLayout;
    private TextView backView;
    private ImageView closeView;
    private RelativeLayout verifyLayout;
    private AddCouponLoadingTextView verifyView;
    private EditText codeInput;
    private ImageView deleteView;

    private BillBottomDialog couponDialog;
    private BindCouponPresenter presenter;
    private Context context;
    private Resources resources;
    /**
     * Sent with each code in BindCouponRequestBean, so setBindKey has to run before a verify
     * click.
     */
    private String bindKey;
    private ClipboardManager clipboardManager;
    /**
     * Clipboard text read in onDialogShown; after a successful bind it is saved as the last bound
     * code and cleared.
     */
    private String copyText;
    private OnCouponAddedListener couponAddedListener;

    /**
     * Shows the clear button only while the input has text, and the visibility checks keep it from
     * being set again on every keystroke.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (deleteView.getVisibility() == GONE && !TextUtils.isEmpty(s)) {
                deleteView.setVisibility(VISIBLE);
            } else if (deleteView.getVisibility() == VISIBLE && TextUtils.isEmpty(s)) {
                deleteView.setVisibility(GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public BillAddCouponDialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillAddCouponDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public final void setCouponLayout(BillCouponDialogLayout couponLayout) {
        this.couponLayout = couponLayout;
    }

    public final void setCouponDialog(BillBottomDialog couponDialog) {
        this.couponDialog = couponDialog;
    }

    public final void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public final void setOnCouponAddedListener(OnCouponAddedListener listener) {
        this.couponAddedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("OrderAddCouponLayout", "onAttachedToWindow()");
        // A new presenter is made on each attach and detached on detach, so presenter stays null
        // until the first attach.
        presenter = new BindCouponPresenter(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("OrderAddCouponLayout", "onDetachedFromWindow()");
        presenter.detach();
    }

    @Override
    protected void onFinishInflate() {
        backView = findViewById(R.id.add_coupon_back_tv);
        closeView = findViewById(R.id.add_coupon_dialog_close_iv);
        verifyLayout = findViewById(R.id.add_coupon_verify_layout);
        verifyView = findViewById(R.id.add_coupon_verify_tv);
        codeInput = findViewById(R.id.coupon_code_input_et);
        deleteView = findViewById(R.id.coupon_code_input_delete_btn);

        verifyView.setOnClickListener(this);
        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        codeInput.addTextChangedListener(textWatcher);
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_coupon_back_tv) {
            backToCouponList();
        } else if (id == R.id.add_coupon_dialog_close_iv) {
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
            if (couponLayout != null) {
                couponLayout.setVisibility(VISIBLE);
                setVisibility(GONE);
            }

        } else if (id == R.id.add_coupon_verify_tv) {
            // With an empty input only a toast appears and no request is sent.
            if (!TextUtils.isEmpty(codeInput.getText())) {
                BindCouponRequestBean requestBean = new BindCouponRequestBean(bindKey, codeInput.getText().toString());
                presenter.bindCoupon(requestBean);
            } else {
                ToastHelper.showMessageRes(R.string.vivoshop_add_coupon_num_is_empty, false);
            }
        } else if (id == R.id.coupon_code_input_delete_btn) {
            codeInput.setText("");
        }
    }

    /**
     * Rebuilds the verify bar's params every time: 56dp high, pinned to the parent's bottom, with
     * a bottom margin equal to the keyboard height while it shows and zero once hidden. For
     * example, an 800 px keyboard puts the bar 800 px above the bottom.
     */
    private void setBottomMargin(int height, boolean show) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp56));
        if (show) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = height;
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = 0;
        }
        verifyLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onKeyBoardShow(int height) {
        Logger.log("OrderAddCouponLayout", "onKeyBoardShow() height=" + height);
        setBottomMargin(height, true);
    }

    @Override
    public void onKeyBoardHide(int height) {
        Logger.log("OrderAddCouponLayout", "onKeyBoardHide() height=" + height);
        setBottomMargin(height, false);
    }

    @Override
    public void onBindCouponSuccess(BindCouponResponseBean responseBean) {
        verifyView.stopLoading();
        if (responseBean != null) {
            if (responseBean.getCode() == 0) {
                ToastHelper.showMessage(responseBean.getMsg(), false);
                if (!TextUtils.isEmpty(copyText)) {
                    // Remembering the pasted code makes onDialogShown skip it next time, even if
                    // it is still on the clipboard.
                    SettingPreferences.getInstance().putString("SP_KEY_ADD_COUPON_NUMBER", copyText);
                    copyText = "";
                }
                backToCouponList();
                if (this.couponAddedListener != null) {
                    ((BillActivity) couponAddedListener).onCouponAddSuccess2();
                }
            } else {
                ToastHelper.showMessage(responseBean.getMsg(), false);
            }
        }
    }

    @Override
    public void onBindCouponFailure(BindCouponResponseBean requestBean) {
        verifyView.stopLoading();
        if (requestBean != null && !TextUtils.isEmpty(requestBean.getMsg())) {
            ToastHelper.showMessage(requestBean.getMsg(), false);
        } else {
            ToastHelper.showMessageRes(R.string.vivoshop_network_error, false);
        }
    }

    @Override
    public void onLoading() {
        verifyView.startLoading();
    }

    /**
     * The keyboard hiding, panel swap and input clear happen only when couponLayout is set, while
     * the presenter is cancelled and loading stopped in every case. couponDialog must be set,
     * since its listeners are cleared without a null check.
     */
    public final void backToCouponList() {
        if (couponLayout != null) {
            if (codeInput != null) {
                InputMethodManager methodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                methodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
            couponLayout.setVisibility(VISIBLE);
            setVisibility(GONE);
            codeInput.setText("");
        }
        if (presenter != null) {
            presenter.cancel();
        }
        verifyView.stopLoading();
        // Clearing the key and keyboard listeners undoes what onDialogShown set, so Back on the
        // list panel goes back to the dialog's own handling.
        couponDialog.setOnKeyListener(null);
        couponDialog.removeKeyBoardListener();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        backToCouponList();
    }

    /**
     * Does nothing unless this panel is the visible one. It hooks the keyboard and dismiss
     * listeners, may pre-fill the input from the clipboard, and routes Back to backToCouponList
     * instead of closing the dialog.
     */
    public final void onDialogShown() {
        if (getVisibility() == VISIBLE) {
            couponDialog.setKeyBoardListener(this);
            couponDialog.setOnDismissListener(this);
            // Any failure while reading the clipboard, such as getText() returning null for an
            // item without text, is logged and leaves the input unchanged.
            try {
                if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                    copyText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    String lastNum = SettingPreferences.getInstance().getString("SP_KEY_ADD_COUPON_NUMBER", "");
                    Logger.log("OrderAddCouponLayout", "mCopyText=" + copyText);
                    // The clipboard text is pasted only if it is 12 to 16 letters or digits and
                    // differs from the last bound code; for example ABCD1234EFGH5678, with 16
                    // characters, qualifies, but a 10-character or hyphenated code does not.
                    if (!TextUtils.isEmpty(copyText) && copyText.length() >= 12 && copyText.length() <= 16 && copyText.matches("^[a-z0-9A-Z]+$") && !copyText.equals(lastNum)) {
                        codeInput.setText(copyText);
                    }
                }
            } catch (Exception e) {
                Logger.e("OrderAddCouponLayout", "Copy Clipboard exception=", e);
            }

            couponDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Logger.log("OrderAddCouponLayout", "keyCode=" + keyCode);
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        backToCouponList();
                        // Consuming Back keeps the dialog open and returns to the list panel.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Has no methods; onBindCouponSuccess casts the listener to BillActivity.
     */
    public interface OnCouponAddedListener {
    }
}
