package com.vivo.common.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the phone's search bar widget com.vivo.common.animation.SearchView (part of the
 * system image on older ROMs): a search mark, an edit field, a clear mark that empties the field,
 * and a right button. Its SearchControl switches between the normal and the search state.
 */
public class SearchView extends LinearLayout {
    private final ImageView findMark;
    private final EditText editText;
    private final ImageView clearMark;
    private final Button button;
    private final SearchControl searchControl = new SearchControl();

    public SearchView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.findMark = new ImageView(context);
        addView(this.findMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.editText = new EditText(context);
        this.editText.setSingleLine(true);
        addView(this.editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.clearMark = new ImageView(context);
        this.clearMark.setVisibility(GONE);
        this.clearMark.setOnClickListener(v -> this.editText.setText(""));
        addView(this.clearMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.button = new Button(context);
        this.button.setText(android.R.string.cancel);
        this.button.setOnClickListener(v -> this.searchControl.switchToNormal());
        addView(this.button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SearchView.this.clearMark.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public SearchControl getSearchControl() {
        return this.searchControl;
    }

    public void setFindMarkImage(Drawable drawable) {
        this.findMark.setImageDrawable(drawable);
    }

    public void setClearMarkImage(Drawable drawable) {
        this.clearMark.setImageDrawable(drawable);
    }

    /** The right button's click; it also leaves the search state. */
    public void setOnButtonClickLinster(View.OnClickListener listener) {
        this.button.setOnClickListener(v -> {
            this.searchControl.switchToNormal();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setButtonTextSize(float size) {
        this.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(int size) {
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public String getSearchText() {
        return this.editText.getText().toString();
    }

    public void setSearchHint(String hint) {
        this.editText.setHint(hint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.editText.setEnabled(enabled);
        this.button.setEnabled(enabled);
    }

    /** Takes the bar back to its normal state: the text cleared and the result list hidden. */
    public class SearchControl {
        private android.widget.ListView searchList;

        public void setSearchList(android.widget.ListView list) {
            this.searchList = list;
            if (list != null) {
                list.setVisibility(GONE);
            }
        }

        public void switchToNormal() {
            SearchView.this.editText.setText("");
            SearchView.this.editText.clearFocus();
            if (this.searchList != null) {
                this.searchList.setVisibility(GONE);
            }
        }
    }
}
