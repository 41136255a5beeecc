/*
 * A horizontal search bar that draws two underlines and switches between a collapsed state and an
 * expanded search state. Taps on the text field call expand and the cancel button calls collapse.
 * Each of these builds an AnimatorSet from cached animators that resize the search container, fade
 * the cancel button, result view and toolbar copy, move the underline ends and scale the toolbar
 * title; with animation off, it jumps straight to the end state. The static hooks move the content
 * view, toolbar margin and result view, which take part only after bindToolbar and setResultView
 * have supplied them. onLayout derives the underline endpoints that the line animators interpolate
 * and onDraw paints, and a SearchViewListener hears of clicks, text changes and state changes.
 */
package com.vivo.common.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.common.widget.toolbar.VToolbar;

import ui.DimensionUtils;
import ui.DrawUtils;

import java.lang.reflect.Method;

import font.TypefaceCreator;

import vivo.util.VLog;

public class VSearchView extends LinearLayout {

    /**
     * Cubic-bezier easing curves given by their two control points; STANDARD is shared by the
     * width, content-fade, line-1 collapse, button fade-in and scale-down animators.
     */
    private static final Interpolator INTERPOLATOR_STANDARD = PathInterpolatorCompat.create(0.28F, 0.4F, 0.2F, 1.0F);
    private static final Interpolator INTERPOLATOR_FADE_OUT = PathInterpolatorCompat.create(0.28F, 0.21F, 0.2F, 1.0F);
    private static final Interpolator INTERPOLATOR_EASE = PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 1.0F);
    private static final Interpolator INTERPOLATOR_EASE_IN_OUT = PathInterpolatorCompat.create(0.33F, 0.0F, 0.67F, 1.0F);
    private static final Interpolator INTERPOLATOR_DECELERATE = PathInterpolatorCompat.create(0.28F, 0.13F, 0.0F, 1.0F);
    private static final Interpolator INTERPOLATOR_SWIFT_OUT = PathInterpolatorCompat.create(0.28F, 0.4F, 0.0F, 1.0F);
    private static final Interpolator INTERPOLATOR_SPRING = PathInterpolatorCompat.create(0.18F, 0.15F, 0.36F, 0.95F);

    /**
     * Chooses between the animator path and transitionWithoutAnimation in expand and collapse; the
     * constructor sets it to true.
     */
    private boolean animated;
    /**
     * Snapshot of the button width and container width taken when an expansion begins;
     * setContainerWidth interpolates from them, and collapse reads whatever was saved last.
     */
    int savedButtonWidth;
    int savedSearchWidth;

    private Context context;
    /**
     * Flips as soon as expand or collapse is accepted, not when the animations end; the click
     * handlers test it together with isAnimating.
     */
    private boolean expanded = false;

    private EditText editText;
    SearchContainer searchContainer;
    private ImageView searchIconView;
    private ImageView clearIconView;

    // 属性
    int cancelButtonWidth = 100;
    /**
     * Background shown behind results once the query is non-empty; a ColorDrawable is applied as a
     * plain color.
     */
    private Drawable resultBackground = null;
    /**
     * Alpha byte, 0 to 255, of the black dim laid over the result view while the query is empty;
     * the constructor raises it from 35 to 220 in night mode.
     */
    private int resultMaxAlpha;

    private Paint linePaint;

    /**
     * Set when an expansion settles and cleared by resetState; onLayout uses it to choose expanded
     * or collapsed underline positions.
     */
    private boolean resultShown;
    private int searchLineColor;
    private int buttonLineColor;

    private float line1Start;
    float line1End;
    float line2Start;
    private float line2End;

    /**
     * Height of the bound toolbar, captured in onExpandStart and used as the vertical travel of
     * the content view.
     */
    private int toolbarHeight;


    Button cancelButton;

    float line1Current;
    float line2Current;
    /**
     * Shared vertical position of both underlines, 3 dp below the container's bottom, set on
     * layouts whose bounds changed.
     */
    private float lineY;

    /**
     * Created by bindToolbar with the toolbar as its child; stays null when the leave view has no
     * FrameLayout parent.
     */
    FakeView fakeView;

    private SearchViewListener listener;

    /**
     * View passed to bindToolbar as the leave view, slid vertically by up to toolbarHeight during
     * the transitions.
     */
    private View contentView;
    /**
     * When null, the expand-start hook, the result offset and the query background updates do
     * nothing.
     */
    private View resultView;

    private View toolbarView;
    /**
     * Each animator is created on first request and then reused, so its listeners are attached
     * once; a fresh AnimatorSet groups them on every transition.
     */
    private ValueAnimator collapseAnimator;
    private ValueAnimator scaleUpAnimator;
    private ValueAnimator fakeViewFadeInAnimator;
    private ValueAnimator line2CollapseAnimator;
    private ValueAnimator buttonFadeOutAnimator;
    private ValueAnimator line1CollapseAnimator;
    private ValueAnimator contentFadeOutAnimator;
    private ValueAnimator expandAnimator;
    private ValueAnimator scaleDownAnimator;
    private ValueAnimator fakeViewFadeOutAnimator;
    private ValueAnimator line2ExpandAnimator;
    private ValueAnimator buttonFadeInAnimator;
    private ValueAnimator line1ExpandAnimator;
    private ValueAnimator contentFadeInAnimator;

    /**
     * Builds every child in code: a search container holding the icon, edit text and clear icon,
     * followed by the cancel button; colors and the result background are then read from the
     * style.
     */
    public VSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.animated = true;
        this.isIgnore = false;
        // Default dim alpha, replaced by 220 below when the configuration is in night mode.
        this.resultMaxAlpha = 35;
        this.resultShown = false;
        // Lets onLayout drop the container weight to 0 once, after the first layout.
        this.firstLayout = true;
        OnClickListener onClickListener = new OnClickListener() {
            public final void onClick(View v) {
                // One listener serves three views; the expanded and isAnimating checks stop a tap
                // during a running transition from starting another one.
                if (VSearchView.this.cancelButton.equals(v)) {
                    if (VSearchView.this.expanded && !VSearchView.this.isAnimating()) {
                        VSearchView.this.collapse();
                    }
                } else if (VSearchView.this.editText.equals(v)) {
                    if (VSearchView.this.listener != null) {
                        VSearchView.this.listener.onSearchClick();
                    }

                    if (!VSearchView.this.expanded && !VSearchView.this.isAnimating()) {
                        VSearchView.this.expand();
                    }
                } else if (VSearchView.this.clearIconView.equals(v)) {
                    VSearchView.showInput(VSearchView.this);
                    VSearchView.this.editText.setText("");
                }

            }
        };
        OnLongClickListener onLongClickListener = new OnLongClickListener() {
            public final boolean onLongClick(View v) {
                // Returning false while expanded lets the EditText keep its default long-press
                // handling.
                if (VSearchView.this.expanded)
                    return false;
                // While collapsed the long press is consumed either way, but it only expands when
                // a listener is set.
                if (VSearchView.this.editText.equals(v) && VSearchView.this.listener != null) {
                    VSearchView.this.listener.onSearchClick();

                    if (!VSearchView.this.expanded && !VSearchView.this.isAnimating()) {
                        VSearchView.this.expand();
                    }

                }
                return true;
            }
        };
        TextWatcher textWatcher = new TextWatcher() {
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public final void afterTextChanged(Editable s) {
                // collapse raises isIgnore while it clears the text, so clearing neither toggles
                // the icon nor updates or reports the query.
                if (!VSearchView.this.isIgnore) {
                    // The visibility checks change the clear icon only when the text switches
                    // between empty and non-empty.
                    if (s.toString().equals("") && VSearchView.this.clearIconView.getVisibility() != GONE) {
                        VSearchView.this.clearIconView.setVisibility(GONE);
                    } else if (!s.toString().equals("") && VSearchView.this.clearIconView.getVisibility() == GONE) {
                        VSearchView.this.clearIconView.setVisibility(VISIBLE);
                    }

                    VSearchView.updateResultForQuery(VSearchView.this, s.toString());
                    if (VSearchView.this.listener != null) {
                        VSearchView.this.listener.onQueryTextChanged(s
                                .toString());
                    }
                }

            }
        };
        this.context = context;
        this.setOrientation(HORIZONTAL);
        // With no AttributeSet passed, the values come from the theme's searchViewStyle attribute
        // or, failing that, the VSearchView_Widget style.
        TypedArray a = this.context.obtainStyledAttributes(null, R.styleable.VSearchView, R.attr.searchViewStyle, R.style.VSearchView_Widget);
        int paddingStart = a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingStart, 0);
        int paddingEnd = a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingEnd, 0);
        int paddingTop = a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingTop, 0);
        int paddingBottom = a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingBottom, 0);
        // Padding read from the style is applied to this view itself, not to the children.
        this.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        this.searchContainer = new SearchContainer(this.context);
        this.searchContainer.setMinimumHeight(a.getDimensionPixelOffset(R.styleable.VSearchView_searchContentMinHeight, 0));
        // MATCH_PARENT width and WRAP_CONTENT height; the weight of 1 is dropped to 0 after the
        // first layout and restored while expanding.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.weight = 1.0F;
        // Gravity 16 is Gravity.CENTER_VERTICAL, used for every child added here.
        layoutParams.gravity = 16;
        this.addView(this.searchContainer, layoutParams);
        this.searchIconView = new ImageView(this.context);
        this.setSearchIcon(a.getDrawable(R.styleable.VSearchView_searchIcon));
        layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = 16;
        layoutParams.setMarginEnd(a.getDimensionPixelOffset(R.styleable.VSearchView_searchIconMarginEnd, 0));
        this.searchContainer.addView(this.searchIconView, layoutParams);
        this.editText = new EditText(this.context, null, R.attr.searchViewEditStyle);
        // Caps the query at 255 characters.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(255)};
        this.editText.setFilters(inputFilters);
        this.editText.addTextChangedListener(textWatcher);
        this.editText.setOnClickListener(onClickListener);
        this.editText.setOnLongClickListener(onLongClickListener);
        // Zero width with weight 1 gives the edit text whatever width the two icons leave in the
        // container.
        layoutParams = new LayoutParams(0, -2);
        layoutParams.weight = 1.0F;
        layoutParams.gravity = 16;
        this.searchContainer.addView(this.editText, layoutParams);
        this.clearIconView = new ImageView(this.context);
        this.setClearIcon(a.getDrawable(R.styleable.VSearchView_clearIcon));
        this.clearIconView.setOnClickListener(onClickListener);
        // Stays hidden until the text watcher sees non-empty text.
        this.clearIconView.setVisibility(GONE);
        String contentDescription = this.context.getString(R.string.vigour_common_accessibility_empty);
        this.clearIconView.setContentDescription(contentDescription);
        layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = 16;
        this.searchContainer.addView(this.clearIconView, layoutParams);
        this.cancelButton = new Button(this.context, null, R.attr
                .searchViewRightButtonStyle);
        this.cancelButton.setTypeface(TypefaceCreator.getTypeface(70));
        this.cancelButton.setText(android.R.string.cancel);
        // Measures the button's natural width for its text before it is added, then fixes its
        // layout width to that value.
        this.cancelButtonWidth = this.measureCancelButtonWidth();
        this.cancelButton.setOnClickListener(onClickListener);
        // Starts fully transparent; the fade-in animator or ExpandFinishRunnable makes it opaque.
        this.cancelButton.setAlpha(0);
        layoutParams = new LayoutParams(this.cancelButtonWidth, -1);
        layoutParams.gravity = 16;
        layoutParams.setMarginStart(a.getDimensionPixelOffset(R.styleable.VSearchView_rightButtonMarginStart, 0));
        this.addView(this.cancelButton, layoutParams);
        //线
        this.linePaint = new Paint(1);
        // Paint flag 1 enables anti-aliasing, and the stroke width from resources sets the
        // underline thickness.
        int strokeWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_search_line_stroke_width);
        this.linePaint.setStrokeWidth(strokeWidth);
        this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //固有颜色
        this.searchLineColor = a.getColor(R.styleable.VSearchView_searchContentLineColor, 0);
        this.buttonLineColor = a.getColor(R.styleable.VSearchView_rightButtonLineColor, 0);
        //结果界面背景
        this.resultBackground = a.getDrawable(R.styleable.VSearchView_searchResultBg);
        a.recycle();
        // Masks the night-mode bits of the configuration's uiMode and compares them with the night
        // value.
        boolean isNightMode = (this.context.getResources().getConfiguration().uiMode & 48) == 32;
        if (isNightMode) {
            this.resultMaxAlpha = 220;
        }

        // LinearLayout skips onDraw by default, so the underlines would not be painted without
        // this.
        this.setWillNotDraw(false);
    }

    /**
     * Makes the field focusable again after hideKeyboard, focuses it and asks the input method to
     * show the keyboard; without an InputMethodManager it only restores focus.
     */
    static void showInput(VSearchView searchView) {
        searchView.editText.setFocusable(true);
        searchView.editText.setFocusableInTouchMode(true);
        searchView.editText.requestFocus();
        InputMethodManager systemService = ContextCompat.getSystemService(searchView.context, InputMethodManager.class);
        if (systemService != null) {
            systemService.showSoftInput(searchView.editText, 0);
        }

    }

    /**
     * Empty text shows a black dim at resultMaxAlpha with the adapter detached, and non-empty text
     * shows the result background; with no result view nothing changes.
     */
    static void updateResultForQuery(VSearchView view, String query) {
        if (view.resultView != null) {
            if (query.equals("")) {
                // Shifting the alpha into the top byte gives a black ARGB color: 35 becomes
                // 0x23000000.
                view.resultView.setBackgroundColor(view.resultMaxAlpha << 24);
                if (view.resultView instanceof RecyclerView) {
                    ((RecyclerView) view.resultView).setAdapter(null);
                }

                if (view.resultView instanceof ListView) {
                    ((ListView) view.resultView).setAdapter(null);
                }
            } else {
                Drawable background = view.resultBackground;
                // A ColorDrawable's color goes through setBackgroundColor; any other drawable, or
                // null, is set as the background itself.
                if (background instanceof ColorDrawable) {
                    view.resultView.setBackgroundColor(((ColorDrawable) background).getColor());
                } else {
                    view.resultView.setBackground(background);
                }
            }
        }

    }

    /**
     * Returns the 500 ms width animator for expanding (state true, 0 to 1) or collapsing (state
     * false, 1 to 0); both drive setContainerWidth, and isAnimating treats them as the marker of a
     * running transition. Each collapse request also hides the keyboard at once, before the set
     * starts.
     */
    private ValueAnimator getExpandAnimator(boolean state) {
        final Interpolator interpolator = INTERPOLATOR_STANDARD;
        if (state) {
            if (this.expandAnimator == null) {
                this.expandAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                this.expandAnimator.setDuration(500L);
                this.expandAnimator.setInterpolator(interpolator);
                this.expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.setContainerWidth(VSearchView.this, animatedFraction);
                        VSearchView.updateResultOffset(VSearchView.this, animatedFraction);

                    }
                });
                this.expandAnimator.addListener(new AnimatorListenerAdapter() {
                    // The keyboard and the expand-start hook run as the animation begins, so the
                    // result view and toolbar margin are set before the width starts to shrink.
                    public final void onAnimationStart(Animator animation) {
                        VSearchView.showInput(VSearchView.this);
                        VSearchView.onExpandStart(VSearchView.this);
                        LayoutParams layoutParams = (LayoutParams) VSearchView.this.searchContainer.getLayoutParams();
                        // Weight 1 has to be restored here because the first layout or a collapse
                        // left it at 0.
                        layoutParams.weight = 1.0F;
                        VSearchView.this.searchContainer.setLayoutParams(layoutParams);
                    }

                    public final void onAnimationEnd(Animator animation) {
                        VSearchView.onExpandEnd(VSearchView.this);
                    }
                });
            }
            return this.expandAnimator;
        } else {
            if (this.collapseAnimator == null) {
                this.collapseAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                this.collapseAnimator.setDuration(500L);
                this.collapseAnimator.setInterpolator(interpolator);
                this.collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.setContainerWidth(VSearchView.this, animatedFraction);
                        VSearchView.onCollapseUpdate(VSearchView.this, animatedFraction);
                    }
                });
                this.collapseAnimator.addListener(new AnimatorListenerAdapter() {
                    // A cancelled collapse still returns the container to MATCH_PARENT with no
                    // weight, but it skips resetState.
                    public final void onAnimationCancel(Animator animation) {
                        LayoutParams layoutParams = (LayoutParams) VSearchView.this.searchContainer.getLayoutParams();
                        layoutParams.width = -1;
                        layoutParams.weight = 0.0F;
                        VSearchView.this.searchContainer.setLayoutParams(layoutParams);
                    }

                    public final void onAnimationEnd(Animator animation) {
                        // resetState runs only when the collapse finishes, returning the toolbar,
                        // content and result views to their idle state.
                        VSearchView.this.resetState();
                        LayoutParams layoutParams = (LayoutParams) VSearchView.this.searchContainer.getLayoutParams();
                        layoutParams.width = -1;
                        layoutParams.weight = 0.0F;
                        VSearchView.this.searchContainer.setLayoutParams(layoutParams);
                    }

                    public final void onAnimationStart(Animator animation) {
                        VSearchView.onCollapseStart(VSearchView.this);
                    }
                });
            }

            this.hideKeyboard();
            return this.collapseAnimator;
        }
    }

    /**
     * Cancel button alpha: fades in from 0 to 1 over 250 ms on expand and fades out from 1 to 0
     * over 150 ms on collapse.
     */
    private ValueAnimator getButtonFadeAnimator(boolean state) {
        if (state) {
            if (this.buttonFadeInAnimator == null) {
                this.buttonFadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                this.buttonFadeInAnimator.setDuration(250L);
                this.buttonFadeInAnimator.setInterpolator(INTERPOLATOR_STANDARD);
                this.buttonFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.this.cancelButton.setAlpha(animatedFraction);
                    }
                });
            }
            return this.buttonFadeInAnimator;
        } else {
            if (this.buttonFadeOutAnimator == null) {
                this.buttonFadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                this.buttonFadeOutAnimator.setDuration(150L);
                this.buttonFadeOutAnimator.setInterpolator(INTERPOLATOR_EASE_IN_OUT);
                this.buttonFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.this.cancelButton.setAlpha(animatedFraction);
                    }
                });
            }

            return this.buttonFadeOutAnimator;
        }
    }

    /**
     * Moves line2Current between line2End at fraction 0, where the button underline has zero
     * length, and line2Start at fraction 1. Example: with line2Start 940 and line2End 1040,
     * fraction 0.5 gives 990.
     */
    private ValueAnimator getLine2Animator(boolean state) {
        if (state) {
            if (this.line2ExpandAnimator == null) {
                this.line2ExpandAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                this.line2ExpandAnimator.setDuration(500L);
                this.line2ExpandAnimator.setInterpolator(INTERPOLATOR_SWIFT_OUT);
                this.line2ExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.this.line2Current = VSearchView.this.line2End - (VSearchView.this.line2End - VSearchView.this.line2Start) * animatedFraction;
                        VSearchView.this.invalidate();
                    }
                });
            }
            return this.line2ExpandAnimator;
        } else {
            if (this.line2CollapseAnimator == null) {
                this.line2CollapseAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                this.line2CollapseAnimator.setDuration(300L);
                this.line2CollapseAnimator.setInterpolator(INTERPOLATOR_SPRING);
                this.line2CollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.this.line2Current = VSearchView.this.line2End - (VSearchView.this.line2End - VSearchView.this.line2Start) * animatedFraction;
                        VSearchView.this.invalidate();
                    }
                });
            }

            return this.line2CollapseAnimator;
        }
    }

    /**
     * Moves line1Current between line2End and line1End, so the search underline reaches the far
     * end of the bar when collapsed and stops at the container's end when expanded. The endpoints
     * are read on every frame, so a layout during the animation is picked up.
     */
    private ValueAnimator getLine1Animator(boolean state) {
        if (state) {
            if (this.line1ExpandAnimator == null) {
                this.line1ExpandAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                this.line1ExpandAnimator.setDuration(500L);
                this.line1ExpandAnimator.setInterpolator(INTERPOLATOR_DECELERATE);
                this.line1ExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.this.line1Current = VSearchView.this.line2End - (VSearchView.this.line2End - VSearchView.this.line1End) * animatedFraction;
                        VSearchView.this.invalidate();
                    }
                });
            }

            return this.line1ExpandAnimator;
        } else {
            if (this.line1CollapseAnimator == null) {
                this.line1CollapseAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                this.line1CollapseAnimator.setDuration(500L);
                this.line1CollapseAnimator.setInterpolator(INTERPOLATOR_STANDARD);
                this.line1CollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        VSearchView.this.line1Current = VSearchView.this.line2End - (VSearchView.this.line2End - VSearchView.this.line1End) * animatedFraction;
                        VSearchView.this.invalidate();
                    }
                });
            }

            return this.line1CollapseAnimator;
        }
    }

    /**
     * Result view alpha: a 250 ms fade-in on expand and a 500 ms fade-out on collapse, skipped
     * while no result view is set.
     */
    private ValueAnimator getContentFadeAnimator(boolean state) {
        final Interpolator interpolator = INTERPOLATOR_STANDARD;
        if (state) {
            if (this.contentFadeInAnimator == null) {
                this.contentFadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                this.contentFadeInAnimator.setDuration(250L);
                this.contentFadeInAnimator.setInterpolator(interpolator);
                this.contentFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        if (VSearchView.this.resultView != null) {
                            VSearchView.this.resultView.setAlpha(animatedFraction);
                        }

                    }
                });
            }
            return this.contentFadeInAnimator;
        } else {
            if (this.contentFadeOutAnimator == null) {
                this.contentFadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                this.contentFadeOutAnimator.setDuration(500L);
                this.contentFadeOutAnimator.setInterpolator(interpolator);
                this.contentFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        if (VSearchView.this.resultView != null) {
                            VSearchView.this.resultView.setAlpha(animatedFraction);
                        }

                    }
                });
            }
            return this.contentFadeOutAnimator;
        }
    }

    /**
     * State true, used by expand, returns the 183 ms fade-out from 1 to 0; state false, used by
     * collapse, returns the 500 ms fade-in.
     */
    private ValueAnimator getFakeViewFadeAnimator(boolean state) {
        if (state) {
            if (this.fakeViewFadeOutAnimator == null) {
                this.fakeViewFadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                this.fakeViewFadeOutAnimator.setDuration(183L);
                this.fakeViewFadeOutAnimator.setInterpolator(INTERPOLATOR_FADE_OUT);
                this.fakeViewFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        if (VSearchView.this.fakeView != null) {
                            VSearchView.this.fakeView.setAlpha(animatedFraction);
                        }

                    }
                });
            }
            return this.fakeViewFadeOutAnimator;
        } else {
            if (this.fakeViewFadeInAnimator == null) {
                this.fakeViewFadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                this.fakeViewFadeInAnimator.setDuration(500L);
                this.fakeViewFadeInAnimator.setInterpolator(INTERPOLATOR_EASE);
                this.fakeViewFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        if (VSearchView.this.fakeView != null) {
                            VSearchView.this.fakeView.setAlpha(animatedFraction);
                        }

                    }
                });
            }
            return this.fakeViewFadeInAnimator;
        }
    }

    /**
     * Toolbar title scale: 1 to 0.8 when expanding and 0.8 to 1 when collapsing, applied through
     * scaleToolbarTitle on every frame.
     */
    private ValueAnimator getScaleAnimator(boolean state) {
        if (state) {
            if (this.scaleDownAnimator == null) {
                this.scaleDownAnimator = ValueAnimator.ofFloat(1.0F, 0.8F);
                this.scaleDownAnimator.setDuration(500L);
                this.scaleDownAnimator.setInterpolator(INTERPOLATOR_STANDARD);
                this.scaleDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        if (VSearchView.this.toolbarView != null) {
                            VSearchView.scaleToolbarTitle(VSearchView.this, animatedFraction);
                        }

                    }
                });
            }

            return this.scaleDownAnimator;
        } else {

            if (this.scaleUpAnimator == null) {
                this.scaleUpAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
                this.scaleUpAnimator.setDuration(500L);
                this.scaleUpAnimator.setInterpolator(INTERPOLATOR_EASE);
                this.scaleUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = (Float) animation.getAnimatedValue();
                        if (VSearchView.this.toolbarView != null) {
                            VSearchView.scaleToolbarTitle(VSearchView.this, animatedFraction);
                        }

                    }
                });
            }

            return this.scaleUpAnimator;
        }
    }

    /**
     * Measuring with an UNSPECIFIED size-0 spec in both directions yields the width the text and
     * padding want, regardless of this view's bounds. Before the button is added it has no layout
     * params, so WRAP_CONTENT ones are assigned first.
     */
    private int measureCancelButtonWidth() {
        LayoutParams layoutParams = (LayoutParams) this.cancelButton.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(-2, -2);
        }

        this.cancelButton.setLayoutParams(layoutParams);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, 0);
        this.cancelButton.measure(widthMeasureSpec, heightMeasureSpec);
        return this.cancelButton.getMeasuredWidth();
    }

    /**
     * Turning focusability off takes focus away from the field so it does not reopen the keyboard,
     * and showInput turns it back on; the keyboard is then closed through the field's window
     * token.
     */
    private void hideKeyboard() {
        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);
        this.editText.requestFocus();
        InputMethodManager imm = ContextCompat.getSystemService(this.context, InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }

    }

    /**
     * Undoes the expanded layout: the toolbar margin goes back to 0, the content view back to y 0,
     * and the fake and result views are hidden. It then reports the settled collapsed state and
     * clears resultShown.
     */
    private void resetState() {
        if (this.toolbarView != null) {
            ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) this.toolbarView.getLayoutParams();
            toolbarParams.topMargin = 0;
        }

        if (this.contentView != null) {
            this.contentView.setY(0.0F);
        }

        if (this.fakeView != null) {
            this.fakeView.setVisibility(View.INVISIBLE);
        }

        if (this.resultView != null) {
            this.resultView.setVisibility(View.INVISIBLE);
        }

        if (this.listener != null) {
            this.listener.onSearchStateSettled(false);
        }

        this.resultShown = false;
    }

    /**
     * Redraws only when the color actually changes; setSearchLineColor works the same way.
     */
    public final void setButtonLineColor(int color) {
        if (this.buttonLineColor != color) {
            this.buttonLineColor = color;
            invalidate();
        }
    }

    public final void setCancelTextColor(int color) {
        this.cancelButton.setTextColor(color);
    }

    /**
     * The size is in pixels (unit 0); the button is re-measured and its fixed layout width
     * updated, which also changes the width the next expansion subtracts.
     */
    public final void setCancelTextSize(float size) {
        this.cancelButton.setTextSize(0, size);
        this.cancelButtonWidth = this.measureCancelButtonWidth();
        this.cancelButton.getLayoutParams().width = this.cancelButtonWidth;
        this.cancelButton.requestLayout();
    }

    public final void setContainerBackground(Drawable container) {
        this.searchContainer.setBackground(container);
    }

    public final void setSearchLineColor(int color) {
        if (this.searchLineColor != color) {
            this.searchLineColor = color;
            invalidate();
        }
    }

    public final void setQueryHint(String hint) {
        this.editText.setHint(hint);
    }

    public final void setQueryHintColor(int color) {
        this.editText.setHintTextColor(color);
    }

    public final void setClearIcon(Drawable icon) {
        this.clearIconView.setImageDrawable(icon);
    }

    public final void setSearchIcon(Drawable icon) {
        this.searchIconView.setImageDrawable(icon);
    }

    /**
     * Only a RecyclerView can be set here; without a result view, the expand and collapse hooks
     * skip their result and content work.
     */
    public final void setResultView(RecyclerView recyclerView) {
        this.resultView = recyclerView;
    }

    // VToolbar 的 scaleTitle 不是公开方法，通过反射调用
    static void scaleToolbarTitle(VSearchView searchView, float fraction) {

        // The method is looked up on every call and any failure is swallowed, so if the lookup
        // fails the title stays unscaled.
        try {
            Class c = VToolbar.class;
            Method method = c.getDeclaredMethod("scaleTitle", Float.TYPE);
            method.setAccessible(true);
            method.invoke(searchView.toolbarView, fraction);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the toolbar and, when the leave view sits in a FrameLayout, adds a FakeView wrapping
     * the toolbar as that layout's last child and keeps the leave view as the content view.
     * onExpandStart uses toolbarView and fakeView without null checks, so a result view needs this
     * binding to have found a FrameLayout.
     */
    public final void bindToolbar(VToolbar toolbarView, View leaveView) {
        this.toolbarView = toolbarView;
        if (leaveView.getParent() instanceof FrameLayout) {
            FrameLayout parentLayout = ((FrameLayout) leaveView.getParent());
            FakeView fakeView = new FakeView(this.context);
            fakeView.setChild(this.toolbarView);
            parentLayout.addView(fakeView);
            this.fakeView = fakeView;
            this.contentView = leaveView;
        }

    }

    public final void setSearchListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps to the end state of expand (true) or collapse (false) without any animator.
     */
    private void transitionWithoutAnimation(boolean state) {
        LayoutParams layoutParams;
        if (state) {
            layoutParams = (LayoutParams) this.searchContainer.getLayoutParams();
            layoutParams.weight = 1.0F;
            this.searchContainer.setLayoutParams(layoutParams);
            // The rest of the expansion is posted, so ExpandFinishRunnable reads the container
            // width on a later UI-loop turn, after the weight change has been requested.
            this.post(new ExpandFinishRunnable(this));
        } else {
            this.hideKeyboard();
            layoutParams = (LayoutParams) this.searchContainer.getLayoutParams();
            layoutParams.weight = 0.0F;
            // Fixes the container at its current width before the weight is dropped; for example,
            // a 900 px container stays 900 px.
            this.savedSearchWidth = this.searchContainer.getWidth();
            this.cancelButton.setAlpha(0);
            layoutParams.width = this.savedSearchWidth;
            this.searchContainer.setLayoutParams(layoutParams);
            if (this.clearIconView.getVisibility() == VISIBLE) {
                this.clearIconView.setVisibility(GONE);
            }

            // Putting both ends at line2End makes the search underline span the whole bar and
            // gives the button underline zero length.
            this.line2Current = this.line2End;
            this.line1Current = this.line2End;
            this.invalidate();
            if (this.listener != null) {
                this.listener.onSearchStateChanging(false);
            }

            if (this.contentView != null) {
                // resetState below puts the content back at y 0 right after this.
                this.contentView.setY(1.0F * this.toolbarHeight);
            }

            if (this.resultView != null) {
                this.resultView.setAlpha(0.0F);
            }

            this.resetState();
        }

    }

    public final void setQueryTextColor(int color) {
        this.editText.setTextColor(color);
    }

    /**
     * Does nothing when already collapsed or while a width animator runs. The expanded flag flips
     * before anything else, and the text is cleared with isIgnore raised so the watcher stays
     * silent, which is why the clear icon is hidden here instead.
     */
    public final void collapse() {
        if (this.expanded && !this.isAnimating()) {
            this.expanded = false;
            this.isIgnore = true;
            this.editText.setText("");
            this.isIgnore = false;
            if (this.animated) {
                if (this.clearIconView.getVisibility() == VISIBLE) {
                    this.clearIconView.setVisibility(GONE);
                }

                AnimatorSet animatorSet = new AnimatorSet();
                // All seven animators start together; the width animator's 500 ms equals the
                // longest of the others, so isAnimating stays true for the whole set.
                animatorSet.playTogether(this.getScaleAnimator(false), this.getFakeViewFadeAnimator(false),
                        this.getLine2Animator(false), this.getButtonFadeAnimator(false),
                        this.getLine1Animator(false), this.getContentFadeAnimator(false),
                        this.getExpandAnimator(false));
                animatorSet.start();
            } else {
                this.transitionWithoutAnimation(false);
            }
        }
    }

    /**
     * Does nothing when already expanded or while a transition runs.
     */
    public final void expand() {
        if (!this.expanded && !this.isAnimating()) {
            this.expanded = true;

            if (this.animated) {
                // The width snapshot must be taken before the set starts, because
                // setContainerWidth interpolates from it: with a 1000 px container and a 100 px
                // button, fraction 0.5 gives 950 px.
                this.savedButtonWidth = this.cancelButtonWidth;
                this.savedSearchWidth = this.searchContainer.getWidth();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(this.getScaleAnimator(true), this.getFakeViewFadeAnimator(true),
                        this.getLine2Animator(true), this.getButtonFadeAnimator(true),
                        this.getLine1Animator(true), this.getContentFadeAnimator(true),
                        this.getExpandAnimator(true));
                animatorSet.start();

            } else {
                this.transitionWithoutAnimation(true);
            }
        }
    }

    /**
     * Only the two width animators are checked, since they span each full transition.
     */
    private boolean isAnimating() {
        return (this.expandAnimator != null && this.expandAnimator.isStarted())
                || (this.collapseAnimator != null && this.collapseAnimator.isStarted());
    }


    // 事件
    private boolean isIgnore;
    // 生命周期
    private boolean firstLayout;

    /**
     * A plain LinearLayout holding the icon, edit text and clear icon; the transitions change its
     * width and weight.
     */
    final class SearchContainer extends LinearLayout {
        SearchContainer(Context context) {
            super(context);
        }
    }

    /**
     * The width is savedSearchWidth minus fraction times savedButtonWidth, truncated to int: 1000
     * and 100 give 1000 at 0, 950 at 0.5 and 900 at 1, so the container makes room for the cancel
     * button.
     */
    static void setContainerWidth(VSearchView view, float fraction) {
        LayoutParams layoutParams = (LayoutParams) view.searchContainer.getLayoutParams();
        float width = view.savedSearchWidth - (fraction) * view.savedButtonWidth;
        layoutParams.width = (int) width;
        view.searchContainer.setLayoutParams(layoutParams);
    }

    /**
     * During expansion, slides the content view from toolbarHeight down to 0 and deepens the
     * result dim from 0 to resultMaxAlpha. With 35 at fraction 0.5, (int) 17.5 is 17, giving
     * 0x11000000. It dereferences contentView whenever a result view exists.
     */
    static void updateResultOffset(VSearchView view, float fraction) {
        if (view.resultView != null) {
            view.contentView.setY((1 - fraction) * view.toolbarHeight);
            view.resultView.setBackgroundColor((int) (fraction * view.resultMaxAlpha) << 24);
        }
    }

    /**
     * Prepares the expanded layout once a result view exists. The result list becomes transparent,
     * visible and opaque with no adapter, and gets a top margin of this view's height minus one.
     * The toolbar moves up by its own height through a negative top margin, the fake view is shown
     * and onSearchStateChanging(true) is sent.
     */
    static void onExpandStart(VSearchView view) {
        if (view.resultView != null) {
            view.resultView.setBackgroundColor(0);
            view.resultView.setVisibility(VISIBLE);
            view.resultView.setAlpha(1);
            if (view.resultView instanceof RecyclerView) {
                ((RecyclerView) view.resultView).setAdapter(null);
            }
            if (view.resultView instanceof ListView) {
                ((ListView) view.resultView).setAdapter(null);
            }
            view.toolbarHeight = view.toolbarView.getHeight() - 0;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.resultView.getLayoutParams();
            layoutParams.topMargin = view.getHeight() - 1 + 0;
            layoutParams = (ViewGroup.MarginLayoutParams) view.toolbarView.getLayoutParams();
            layoutParams.topMargin = -view.toolbarHeight;
            view.fakeView.setVisibility(VISIBLE);
            if (view.listener != null) {
                view.listener.onSearchStateChanging(true);
            }
        }
    }

    /**
     * Marks the expansion as settled, so onLayout keeps the underlines at their expanded
     * positions.
     */
    static void onExpandEnd(VSearchView view) {
        if (view.listener != null) {
            view.listener.onSearchStateSettled(true);
        }
        view.resultShown = true;
    }

    /**
     * The fraction runs from 1 to 0, so the content view moves from y 0 down to toolbarHeight (144
     * px at fraction 0 for a 144 px toolbar) while the result view fades; resetState puts both
     * back once the collapse ends.
     */
    static void onCollapseUpdate(VSearchView view, float fraction) {
        if (view.contentView != null) {
            view.contentView.setY((1.0F - fraction) * view.toolbarHeight);
        }

        if (view.resultView != null) {
            view.resultView.setAlpha(fraction);
        }

    }

    /**
     * Runs when the collapse set starts; the settled false event comes later from resetState.
     */
    static void onCollapseStart(VSearchView view) {
        if (view.listener != null) {
            view.listener.onSearchStateChanging(false);
        }

    }

    // 内部接口
    public interface SearchViewListener {
        /**
         * Called on every tap on the field, and on a long press while collapsed, before any
         * expansion starts.
         */
        void onSearchClick();

        /**
         * true from onExpandStart, which fires only when a result view is set; false when a
         * collapse starts or completes without animation.
         */
        void onSearchStateChanging(boolean state);

        /**
         * true when an expansion finishes, false from resetState.
         */
        void onSearchStateSettled(boolean result);

        /**
         * Receives the new text after each edit, except while collapse clears the field.
         */
        void onQueryTextChanged(String text);
    }

    /**
     * Takes effect on the next non-empty query update; the background currently shown is left as
     * it is.
     */
    public final void setResultBackground(Drawable background) {
        resultBackground = background;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        line1Start = isRtl ? searchContainer.getRight() : searchContainer.getLeft();
        line1End = isRtl ? searchContainer.getLeft() : searchContainer.getRight();
        line2Start = isRtl ? getPaddingEnd() + cancelButton.getWidth() : getWidth() - getPaddingEnd() - cancelButton.getWidth();
        line2End = isRtl ? getPaddingEnd() : getWidth() - getPaddingEnd();

        // Logs the stack frame three levels up together with the four endpoints, under a debug
        // tag, on every layout.
        StackTraceElement st = Thread.currentThread().getStackTrace()[3];
        String stackTrace = st.getClassName() + "#" + st.getMethodName();
        String logStr = stackTrace + "-->" + " start1: " + line1Start + ", end1: " + line1End
                + ", start2: " + line2Start + ", end2: " + line2End;
        VLog.d("TorviRiaDebug", logStr);

        // The moving ends snap only when the bounds changed, so a layout with unchanged bounds
        // leaves a running line animation alone.
        if (changed) {
            if (resultShown) {
                line1Current = line1End;
                line2Current = line2Start;
            } else {
                line1Current = line2End;
                line2Current = line2End;
            }
            lineY = DimensionUtils.dpToPx(3.0F) + searchContainer.getBottom();
        }
        // After the first layout the container weight drops to 0, so its MATCH_PARENT width
        // governs until an expansion restores the weight.
        if (firstLayout) {
            LayoutParams lp = (LayoutParams) searchContainer.getLayoutParams();
            lp.weight = 0;
            searchContainer.setLayoutParams(lp);
            firstLayout = false;
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawUtils.prepareCanvas(canvas);
        // The search underline uses searchLineColor and the button underline uses buttonLineColor,
        // both drawn with the same shared paint.
        linePaint.setColor(searchLineColor);
        canvas.drawLine(line1Start, lineY, line1Current, lineY, linePaint);

        linePaint.setColor(buttonLineColor);
        canvas.drawLine(line2Current, lineY, line2End, lineY, linePaint);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        searchContainer.setEnabled(enabled);
    }

    /**
     * The size is in pixels (unit 0).
     */
    public final void setQueryTextSize(float size) {
        this.editText.setTextSize(0, size);
    }

}
