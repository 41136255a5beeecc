package com.evmerel.account.base.passport.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the account SDK's "get verification code" button (no registry serves that SDK;
 * the repo holds no file of its widget package). Callers start countDownTimer when a code is
 * requested and disable the button; each second shows the seconds left, and at the end the
 * button gets its text back and is enabled again.
 */
public class VerifyCodeTimerTextView extends TextView {
    /** Length of the resend wait; the SDK's own value is not known, 60 s is assumed. */
    private static final long COUNT_DOWN_MILLIS = 60_000L;

    public CountDownTimer countDownTimer;
    private CharSequence idleText;

    public VerifyCodeTimerTextView(Context context) {
        this(context, null);
    }

    public VerifyCodeTimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VerifyCodeTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (idleText == null) {
                    idleText = getText();
                }
                setText((millisUntilFinished + 999L) / 1000L + "s");
            }

            @Override
            public void onFinish() {
                if (idleText != null) {
                    setText(idleText);
                    idleText = null;
                }
                setEnabled(true);
            }
        };
    }
}
