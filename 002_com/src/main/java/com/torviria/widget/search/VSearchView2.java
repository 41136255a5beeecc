/*
 * Builds an inline search row in code: an outer padded LinearLayout holding a rounded content row
 * of search icon, single-line EditText and clear icon. Edits in the field pass through a
 * TextWatcher that toggles the clear icon and forwards the text. Focus changes widen the row's end
 * margin and report the start or end of searching to the listener. The static dismissInput hides
 * the keyboard and clears focus, which in turn runs that focus listener, and disableBlur repeats
 * the constructor's blur call with one flag changed.
 */
package com.torviria.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.resmap.ResMapManager;

/**
 * Inline search box: a search icon, the input field and a clear icon in one rounded row. Text
 * changes and the start and end of searching (the field taking focus, or losing it empty) go to
 * the listener.
 */
public class VSearchView2 extends LinearLayout {

    /** Hears the search text and the switch into and out of searching. */
    public interface OnSearchListener {
        void onSearchTextChanged(String text);

        void onSwitchStart(boolean inSearch);
    }

    /**
     * Resolved once from the passed context by ResMapManager.byRomVer and used here for the
     * global-theme check below.
     */
    final Context mBridgeContext;
    /**
     * Final and read once in the constructor, then passed to both blur calls, so it keeps the
     * value it had at construction.
     */
    final boolean mGlobalTheme;
    final int mBgColorRes = R.color.torviria_vsearchview_bg_color_rom13_0;
    final EditText mEditText;
    private final LinearLayout mContentLayout;
    private final ImageView mClearImage;
    /** End margin of the input row while searching, in pixels. */
    private int mSearchContentActiveMarginEnd;
    private OnSearchListener mListener;

    public VSearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBridgeContext = ResMapManager.byRomVer(context);
        mGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(mBridgeContext);
        // 12dp, applied as the content row's end margin only while the field has focus; see
        // updateActiveMargin.
        mSearchContentActiveMarginEnd = VPixelUtils.dp2Px(context, 12);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = VPixelUtils.dp2Px(context, 16);
        setPadding(padding, VPixelUtils.dp2Px(context, 8), padding, VPixelUtils.dp2Px(context, 8));

        mContentLayout = new LinearLayout(context);
        mContentLayout.setId(R.id.vigour_search_content);
        mContentLayout.setGravity(Gravity.CENTER_VERTICAL);
        mContentLayout.setBackgroundResource(R.drawable.torviria_vsearchview_2_content_bg_rom13_0);
        mContentLayout.setMinimumHeight(VPixelUtils.dp2Px(context, 36));
        // Width 0 with weight 1 lets the content row take all the width left after the outer
        // padding and any end margin.
        addView(mContentLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageView indicator = new ImageView(context);
        indicator.setId(R.id.vigour_search_indicator_image);
        indicator.setImageResource(R.drawable.torviria_vsearchview_view_icon_search_light_rom13_0);
        int iconPadding = VPixelUtils.dp2Px(context, 8);
        indicator.setPadding(iconPadding, 0, iconPadding, 0);
        mContentLayout.addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setId(R.id.vigour_search_edit);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setOnEditorActionListener(new VSearchView2EditorActionListener(this));
        // The watcher reads mClearImage when it fires, not when it is added, and mClearImage is
        // assigned further down, so no text may be set on the field before that assignment.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is reported, including the empty string from the clear icon:
                // tapping clear on "abc" hides the icon and sends "" to onSearchTextChanged.
                String text = s == null ? "" : s.toString();
                mClearImage.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                if (mListener != null) {
                    mListener.onSearchTextChanged(text);
                }
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on every focus change, before the listener check, so the margin follows
                // focus even when no listener is set.
                updateActiveMargin(hasFocus);
                // Leaving the field with text keeps the results; leaving it empty ends the search.
                if (mListener != null && (hasFocus || TextUtils.isEmpty(mEditText.getText()))) {
                    mListener.onSwitchStart(hasFocus);
                }
            }
        });
        mContentLayout.addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mClearImage = new ImageView(context);
        mClearImage.setId(R.id.vigour_search_clear_image);
        mClearImage.setImageResource(R.drawable.torviria_vsearchview_icon_clear_light_rom13_0);
        mClearImage.setPadding(iconPadding, 0, iconPadding, 0);
        mClearImage.setVisibility(View.GONE);
        mClearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires afterTextChanged, which hides this icon and notifies the listener;
                // focus stays where it is.
                mEditText.setText("");
            }
        });
        mContentLayout.addView(mClearImage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewCompat.setAccessibilityDelegate(mEditText, new VSearchView2AccessibilityDelegate(this));
        // Blur is applied at construction with the fourth flag true; disableBlur repeats the same
        // call with it false.
        VBlurUtils.setBlurEffect(this, 2, false, true, mGlobalTheme, false, new VSearchView2BackgroundListener(this));
    }

    private void updateActiveMargin(boolean active) {
        // The cast holds because the row was added to this LinearLayout with its LayoutParams;
        // passing the edited params back through setLayoutParams is what makes the new margin take
        // effect.
        LayoutParams params = (LayoutParams) mContentLayout.getLayoutParams();
        params.setMarginEnd(active ? mSearchContentActiveMarginEnd : 0);
        mContentLayout.setLayoutParams(params);
    }

    public final EditText getEditText() {
        return mEditText;
    }

    public final void setSearchHint(String hint) {
        mEditText.setHint(hint);
    }

    public final void setSearchListener(OnSearchListener listener) {
        // Replaces any previous listener; passing null silences both callbacks, since each is
        // null-checked.
        mListener = listener;
    }

    /** Drops the blur, so the background colour set on the view shows. */
    public final void disableBlur() {
        VBlurUtils.setBlurEffect(this, 2, false, false, mGlobalTheme, false, new VSearchView2BackgroundListener(this));
    }

    /** Hides the keyboard and takes the focus off the field. */
    static void dismissInput(VSearchView2 searchView) {
        InputMethodManager manager = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable the keyboard step is skipped, but focus is still cleared.
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchView.mEditText.getWindowToken(), 0);
        }
        // Clearing focus runs the focus listener: the end margin drops to 0, and if the field is
        // empty the listener gets onSwitchStart(false).
        searchView.mEditText.clearFocus();
    }
}
