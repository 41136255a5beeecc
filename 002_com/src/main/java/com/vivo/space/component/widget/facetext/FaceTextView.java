/*
 * Shows text with inline face pictures: setFaceText passes the string through FaceUrlClickHelper,
 * built with the current picRate, and sets the resulting spannable. picRate comes from the
 * facetextview picrate attribute, defaulting to 1.0, and setPicRate changes it only for later
 * setFaceText calls. After each layout, text that runs past the maximum line count is cut and
 * given an ellipsis placed according to the ellipsize setting. The start icon and custom
 * background are stored by their setters and shown only when applyStartIcon or applyStyle runs.
 * Touches reach the click animator made by setShadowEnabled before the superclass handles them.
 */
package com.vivo.space.component.widget.facetext;

import com.vivo.space.component.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vivo.space.component.arouter.ForumAtTextHelperArouterService;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;

import view.clickanim.OriginViewClickAnimator;

import app.face.text.FaceUrlClickHelper;

import route.RouterHelper;

public class FaceTextView extends ComCompleteTextView {
    private Context context;
    /**
     * Scale handed to FaceUrlClickHelper on each setFaceText call.
     */
    private double picRate = 1.0d;
    /**
     * Starts true, and disableTruncation is the only code that changes it, so once cut off,
     * truncation stays off for the life of the view.
     */
    private boolean truncateEnabled = true;
    /**
     * Stays null until setShadowEnabled runs; onTouchEvent skips it while it is null.
     */
    private OriginViewClickAnimator helper = null;

    private boolean showStartIcon;
    private int startIconRes;

    private boolean customBackgroundEnabled;
    private int customBackgroundRes;

    public FaceTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        initAttributes(context, attributeSet, 0);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int i) {
        // Attributes are resolved with the given default style attribute and no default style
        // resource.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.facetextview, i, 0);
        this.picRate = (double) obtainStyledAttributes.getFloat(R.styleable.facetextview_picrate, 1.0f);
        obtainStyledAttributes.recycle();
        // Kept because setFaceText needs a context to build the spannable.
        this.context = context;
    }

    public FaceTextView(Context context) {
        this(context, null);
        initAttributes(context, null, 0);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public FaceTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet, i);
    }

    public final void setFaceText(String str) {
        // Null or empty input is logged and turned into an empty string, so the helper always gets
        // a non-null string.
        if (TextUtils.isEmpty(str)) {
            LogUtils.info("FaceTextView", "text is null");
            str = "";
        }
        // A new helper is made on each call, so the picRate in force at call time is the one used.
        super.setText(new FaceUrlClickHelper(this.picRate).buildSpannable(this.context, str), TextView.BufferType.SPANNABLE);
    }

    public final void setPicRate(double d) {
        this.picRate = d;
    }

    public final void disableTruncation() {
        this.truncateEnabled = false;
    }

    public final void setShowStartIcon(boolean show) {
        this.showStartIcon = show;
    }

    public final void setStartIconRes(int res) {
        this.startIconRes = res;
    }

    /**
     * Puts the start icon set by setStartIconRes before the text while setShowStartIcon(true) holds,
     * and takes it away otherwise. The flag and resource apply only once this is called.
     */
    public final void applyStartIcon() {
        // The icon is null when the flag is off or the resource is 0, and a null icon clears any
        // start drawable. The relative start side is the left in left-to-right layouts and the
        // right in right-to-left ones.
        android.graphics.drawable.Drawable icon = showStartIcon && startIconRes != 0 ? getContext().getDrawable(startIconRes) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public final boolean getCustomBackgroundEnabled() {
        return customBackgroundEnabled;
    }

    /**
     * While enabled, the view is drawn on the background set by setCustomBackgroundRes (applied by
     * applyStyle).
     */
    public final void setCustomBackgroundEnabled(boolean enabled) {
        this.customBackgroundEnabled = enabled;
    }

    public final int getCustomBackgroundRes() {
        return customBackgroundRes;
    }

    /**
     * Once the custom background is enabled, a new resource shows at once, so a theme change can
     * swap it.
     */
    public final void setCustomBackgroundRes(int res) {
        this.customBackgroundRes = res;
        if (customBackgroundEnabled) {
            applyStyle();
        }
    }

    /**
     * Puts the custom background on the view when it is enabled and set.
     */
    public final void applyStyle() {
        // Resource 0 is skipped because it is not a valid resource id. When the background is
        // disabled nothing is reset, so an earlier background stays.
        if (customBackgroundEnabled && customBackgroundRes != 0) {
            setBackgroundResource(customBackgroundRes);
        }
    }

    @Override
    public final void setShadowEnabled(boolean z) {
        if (this.helper == null) {
            // The animator is built with the first flag value given; later calls reuse it and only
            // toggle it.
            this.helper = new OriginViewClickAnimator(this, z);
        }
        OriginViewClickAnimator originViewClickAnimator = this.helper;
        if (originViewClickAnimator != null) {
            originViewClickAnimator.setEnabled(z);
        }
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.truncateEnabled) {
            int lineCount = getLineCount();
            int maxLines = getMaxLines();
            // Cutting starts only when the laid-out text has more lines than the limit.
            if (lineCount > maxLines) {
                // This is the end offset of the last allowed line. Two characters are removed from
                // it to make room for the ellipsis: with maxLines 2 and the second line ending at
                // offset 40, the cut target is 38.
                int lineEnd = getLayout().getLineEnd(maxLines - 1);
                CharSequence text = getText();
                String str = "...";
                try {
                    RouterHelper.getInstance();
                    // The service is looked up by its route path on every layout pass that cuts.
                    // insertAtMention gets a copy of the text and the target index, and its return
                    // value is the end index actually used.
                    ForumAtTextHelperArouterService forumAtTextHelperArouterService = (ForumAtTextHelperArouterService) RouterHelper.build("/forum/forum_at_text_helper").navigation();
                    // When the service is null the text is cut at the requested index and the
                    // ellipsis is still added.
                    if (forumAtTextHelperArouterService != null) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                        text = text.subSequence(0, forumAtTextHelperArouterService.insertAtMention(spannableStringBuilder, lineEnd - 2));
                    } else {
                        // Math.max keeps the end index from going negative when the line ends
                        // before offset 2.
                        text = text.subSequence(0, Math.max(0, lineEnd - 2));
                    }
                } catch (Exception unused) {
                    // On any failure the text is cut at the requested index and no ellipsis is added.
                    text = getText().subSequence(0, Math.max(0, lineEnd - 2));
                    str = "";
                }
                // START puts the ellipsis first, MIDDLE splits the cut text at half its length,
                // and any other value, null included, puts it at the end. For example, 38 cut
                // characters under MIDDLE become the first 19, then the ellipsis, then the last
                // 19.
                TextUtils.TruncateAt ellipsize = getEllipsize();
                if (ellipsize == TextUtils.TruncateAt.START) {
                    setText(str);
                    append(text);
                } else if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                    setText(text.subSequence(0, text.length() / 2));
                    append(str);
                    append(text.subSequence(text.length() / 2, text.length()));
                } else {
                    setText(text);
                    append(str);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        OriginViewClickAnimator originViewClickAnimator = this.helper;
        // The animator sees every touch first, but the value returned always comes from the
        // superclass.
        if (originViewClickAnimator != null) {
            originViewClickAnimator.handleTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }
}
