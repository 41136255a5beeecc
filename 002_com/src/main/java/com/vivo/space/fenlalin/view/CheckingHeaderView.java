/*
 * Header for an auto-detection screen that inflates its own layout and offers setters for a
 * progress text, the current item name, the current index and the total count. Each name or count
 * setter hides its view with INVISIBLE when given null or empty text, so the layout keeps the
 * view's space, and otherwise shows the view with the new text. hideAllNum instead removes the
 * total from the layout with GONE until setAllNum is called again with text.
 */
package com.vivo.space.fenlalin.view;

import com.vivo.space.alsavex.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


public class CheckingHeaderView extends ConstraintLayout {

    private TextView allNumView;
    private TextView currentNumView;
    private TextView nameView;
    private TextView progressView;

    public CheckingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr so that inflation and view lookup happen in one constructor.
        this(context, attrs, -1);
    }

    public CheckingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot set to true, so the child views below are found
        // on this view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.space_hardware_checking_header_view, this, true);
        progressView = findViewById(R.id.header_progress);
        nameView = findViewById(R.id.auto_Detect_name);
        currentNumView = findViewById(R.id.auto_Detect_current_num);
        allNumView = findViewById(R.id.auto_Detect_all_num);
    }

    public final void setCurrentNum(String num) {
        if (TextUtils.isEmpty(num)) {
            currentNumView.setVisibility(INVISIBLE);
        } else {
            currentNumView.setVisibility(VISIBLE);
            currentNumView.setText(num);
        }
    }

    public final void setDetectName(String detectName) {
        if (TextUtils.isEmpty(detectName)) {
            nameView.setVisibility(INVISIBLE);
        } else {
            nameView.setVisibility(VISIBLE);
            nameView.setText(detectName);
        }
    }

    public final void setAllNum(String allNum) {
        if (TextUtils.isEmpty(allNum)) {
            allNumView.setVisibility(INVISIBLE);
        } else {
            allNumView.setVisibility(VISIBLE);
            allNumView.setText(allNum);
        }
    }

    public final void hideAllNum() {
        allNumView.setVisibility(GONE);
    }

    /**
     * Null or empty text is ignored, which leaves the previous progress text and the view's
     * visibility unchanged.
     */
    public final void setProgressText(String progressText) {
        if (!TextUtils.isEmpty(progressText)) {
            progressView.setText(progressText);
        }
    }
}
