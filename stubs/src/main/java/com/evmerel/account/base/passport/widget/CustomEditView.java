package com.evmerel.account.base.passport.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the account SDK's input row (no registry serves that SDK; the repo holds no file
 * of its widget package): one edit field with a hint, optionally masked as a password, and a
 * toggle beside it that shows or masks the password again. The selection listener is told when
 * the field gains or loses focus, editAfterTextChange of each text change, onPasswordSubmit of
 * the done key.
 */
public class CustomEditView extends LinearLayout {
    public interface OnSelectedChangeListener {
        void onStateChanged(boolean selected);
    }

    /** Told the field's text after each change. */
    public interface TextChangeListener {
        void afterTextChanged(String text);
    }

    /** Told when the keyboard's done key is pressed in the field. */
    public interface SubmitListener {
        void onSubmit();
    }

    public OnSelectedChangeListener selectionListener;
    public TextChangeListener editAfterTextChange;
    public SubmitListener onPasswordSubmit;
    /** Shows or masks a password field's text; pages hide it where no toggle is wanted. */
    public final ImageView passwordToggle;
    private final EditText editText;
    private boolean passwordShown;

    public CustomEditView(Context context) {
        this(context, null);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        passwordToggle = new ImageView(context);
        passwordToggle.setImageResource(android.R.drawable.ic_menu_view);
        passwordToggle.setVisibility(View.GONE);
        passwordToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordShown = !passwordShown;
                editText.setTransformationMethod(passwordShown ? null : PasswordTransformationMethod.getInstance());
                editText.setSelection(editText.length());
            }
        });
        addView(passwordToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setSelected(hasFocus);
                if (selectionListener != null) {
                    selectionListener.onStateChanged(hasFocus);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editAfterTextChange != null) {
                    editAfterTextChange.afterTextChanged(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && onPasswordSubmit != null) {
                    onPasswordSubmit.onSubmit();
                    return true;
                }
                return false;
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * true masks the input as a password; false shows plain text.
     */
    public void setPwdEditView(boolean isPassword) {
        if (isPassword) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordShown = false;
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTransformationMethod(null);
        }
    }
}
