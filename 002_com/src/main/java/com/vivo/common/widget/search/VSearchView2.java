/*
 * Builds a search bar in code, with no layout file. A weighted content row holding a search icon,
 * a query field and a clear icon sits beside a cancel button. Sizes, drawables and padding come
 * from styled attributes, with searchViewStyle2 as the default style. One click listener routes
 * taps: the query field takes focus and shows the keyboard, cancel drops focus and hides the
 * keyboard, and clear empties the text. A text watcher shows the clear icon only while the query
 * is non-empty.
 */
package com.vivo.common.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class VSearchView2 extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    private DrawableButton cancelButton;
    private Context context;
    private ImageView clearIcon;
    private SearchContentLayout contentLayout;
    private EditText queryEditText;
    private ImageView searchIcon;
    /**
     * Filled with the content row's drawing bounds by SearchContentLayout.onDraw whenever that row
     * is disabled.
     */
    private final Rect tempRect = new Rect();

    private final class SearchContentLayout extends LinearLayout {
        SearchContentLayout(Context context) {
            super(context);
        }

        /**
         * Only a disabled row copies its bounds into the shared tempRect; setEnabled on the outer
         * view controls that state.
         */
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!isEnabled()) {
                getDrawingRect(VSearchView2.this.tempRect);
            }
        }
    }

    /**
     * Passes searchViewStyle2 as the default style attribute, so its values fill any attribute the
     * XML leaves out.
     */
    public VSearchView2(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.searchViewStyle2);
    }

    /**
     * Restores focusability, which releaseQueryFocus removes, before requesting focus. This order
     * matters because setKeyboardVisible(true) only shows the keyboard once the input method
     * reports the field active.
     */
    static void focusQuery(VSearchView2 vSearchView2) {
        vSearchView2.queryEditText.setFocusable(true);
        vSearchView2.queryEditText.setFocusableInTouchMode(true);
        vSearchView2.queryEditText.requestFocus();
        vSearchView2.setKeyboardVisible(true);
    }

    /**
     * Keeps the field from taking focus again until it is tapped, then hides the keyboard.
     */
    static void releaseQueryFocus(VSearchView2 vSearchView2) {
        vSearchView2.queryEditText.setFocusable(false);
        vSearchView2.queryEditText.setFocusableInTouchMode(false);
        vSearchView2.setKeyboardVisible(false);
    }

    /**
     * Emptying the text also makes the text watcher hide the clear icon, and the explicit hide
     * gives the same result.
     */
    static void clearQuery(VSearchView2 vSearchView2) {
        vSearchView2.queryEditText.setText("");
        vSearchView2.setKeyboardVisible(true);
        vSearchView2.clearIcon.setVisibility(8);
    }

    public VSearchView2(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Shared by the query field, the cancel button and the clear icon, and dispatches on which
        // view was tapped.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                VSearchView2 vSearchView2 = VSearchView2.this;
                if (view == vSearchView2.queryEditText) {
                    VSearchView2.focusQuery(vSearchView2);
                } else if (view == vSearchView2.cancelButton) {
                    VSearchView2.releaseQueryFocus(vSearchView2);
                } else if (view == vSearchView2.clearIcon) {
                    VSearchView2.clearQuery(vSearchView2);
                }
            }
        };
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            public final boolean onLongClick(View view) {
                // Returning false leaves the long click unconsumed, so the field's default
                // long-press handling still runs.
                return false;
            }
        };
        TextWatcher textWatcher = new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // A non-empty query shows the clear icon and an empty one hides it. Typing "a" shows
            // it, and deleting back to nothing hides it.
            public final void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    if (VSearchView2.this.clearIcon.getVisibility() == 8) {
                        VSearchView2.this.clearIcon.setVisibility(0);
                    }
                } else {
                    VSearchView2.this.clearIcon.setVisibility(8);
                }
                editable.toString();
            }
        };
        this.context = context;
        // Read throughout construction and recycled only after the last read at the end.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.VSearchView2, i, 0);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingTop, 0);
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingBottom, 0);
        // Padding is set relative to layout direction, and each side defaults to 0 when unset.
        setPaddingRelative(obtainStyledAttributes.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingStart, 0), dimensionPixelSize2, obtainStyledAttributes.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingEnd, 0), dimensionPixelSize3);
        this.contentLayout = new SearchContentLayout(this.context);
        this.contentLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.vigour_search2_content_minHeight));
        this.contentLayout.setBackground(obtainStyledAttributes.getDrawable(R.styleable.VSearchView2_searchContentBackground));
        boolean isRtl = this.context.getResources().getConfiguration().getLayoutDirection() == 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int dimensionPixelSize4 = getResources().getDimensionPixelSize(R.dimen.vigour_search2_content_margin_top);
        int dimensionPixelSize5 = getResources().getDimensionPixelSize(R.dimen.vigour_search2_content_margin_bottom);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.vigour_search2_content_margin_end);
        // The end margin goes on the left in right-to-left layouts
        layoutParams.setMargins(isRtl ? dimensionPixelSize : 0, dimensionPixelSize4, isRtl ? 0 : dimensionPixelSize, dimensionPixelSize5);
        // Weight 1 lets the content row take all width the cancel button leaves. Gravity 16 is
        // center-vertical, as on the children below.
        layoutParams.weight = 1.0f;
        layoutParams.gravity = 16;
        addView(this.contentLayout, layoutParams);
        this.searchIcon = new ImageView(this.context);
        this.searchIcon.setImageDrawable(obtainStyledAttributes.getDrawable(R.styleable.VSearchView2_searchImg));
        this.searchIcon.setPaddingRelative(obtainStyledAttributes.getDimensionPixelSize(R.styleable.VSearchView2_searchIconPaddingStart, 0), 0, obtainStyledAttributes.getDimensionPixelSize(R.styleable.VSearchView2_searchIconPaddingEnd, 0), 0);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 16;
        this.contentLayout.addView(this.searchIcon, layoutParams2);
        // Styled through searchViewEditStyle rather than the outer view's attributes.
        this.queryEditText = new EditText(this.context, (AttributeSet) null, R.attr.searchViewEditStyle);
        // Caps the query at 255 characters.
        this.queryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        // Cleared so the content row's background shows behind the field.
        this.queryEditText.setBackground(null);
        this.queryEditText.addTextChangedListener(textWatcher);
        // The hint is only set when the attribute is present.
        if (obtainStyledAttributes.hasValue(R.styleable.VSearchView2_queryHint)) {
            this.queryEditText.setHint(obtainStyledAttributes.getText(R.styleable.VSearchView2_queryHint).toString());
        }
        this.queryEditText.setOnClickListener(clickListener);
        this.queryEditText.setOnLongClickListener(longClickListener);
        // Width 0 with weight 1 makes the field fill the space between the two icons.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2);
        layoutParams3.weight = 1.0f;
        layoutParams3.gravity = 16;
        this.contentLayout.addView(this.queryEditText, layoutParams3);
        this.clearIcon = new ImageView(this.context);
        this.clearIcon.setImageDrawable(obtainStyledAttributes.getDrawable(R.styleable.VSearchView2_clearImg));
        this.clearIcon.setPaddingRelative(obtainStyledAttributes.getDimensionPixelOffset(R.styleable.VSearchView2_clearIconPaddingStart, 0), 0, obtainStyledAttributes.getDimensionPixelOffset(R.styleable.VSearchView2_clearIconPaddingStart, 0), 0);
        this.clearIcon.setOnClickListener(clickListener);
        // Starts hidden to match the empty initial text; the text watcher toggles it afterwards.
        this.clearIcon.setVisibility(8);
        this.clearIcon.setContentDescription(this.context.getString(R.string.vigour_common_accessibility_empty));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams4.gravity = 16;
        this.contentLayout.addView(this.clearIcon, layoutParams4);
        this.cancelButton = new DrawableButton(this.context, (AttributeSet) null, R.attr.searchView2RightButtonStyle);
        // Labelled with the platform's cancel string.
        this.cancelButton.setText(android.R.string.cancel);
        this.cancelButton.setBackground(null);
        this.cancelButton.setOnClickListener(clickListener);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -1);
        layoutParams5.gravity = 16;
        // Margins mirror the button's own start and end padding.
        layoutParams5.setMargins(this.cancelButton.getPaddingStart(), 0, this.cancelButton.getPaddingEnd(), 0);
        addView(this.cancelButton, layoutParams5);
        obtainStyledAttributes.recycle();
    }

    /**
     * Hiding uses the field's window token and runs without conditions. Showing only happens when
     * the input method reports the field active.
     */
    private void setKeyboardVisible(boolean z) {
        InputMethodManager inputMethodManager = (InputMethodManager) ContextCompat.getSystemService(this.context, InputMethodManager.class);
        if (!z) {
            inputMethodManager.hideSoftInputFromWindow(this.queryEditText.getWindowToken(), 0);
        } else if (inputMethodManager.isActive(this.queryEditText)) {
            inputMethodManager.showSoftInput(this.queryEditText, 0);
        }
    }

    /**
     * Passes the state on to the field and the content row; a disabled content row then records
     * its bounds on each draw.
     */
    public final void setEnabled(boolean z) {
        super.setEnabled(z);
        this.queryEditText.setEnabled(z);
        this.contentLayout.setEnabled(z);
    }
}
