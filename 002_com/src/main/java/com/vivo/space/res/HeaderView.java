/*
 * Custom title bar whose children come from an inflated layout: a left area with an image and
 * text, a middle area with two stacked titles and an image, and a right area with two images and a
 * title. onFinishInflate looks up each child by id, and the setters write straight to those
 * references, so they may only run after inflation. The setters switch visibility themselves (0 is
 * VISIBLE, 8 is GONE), so the header shows only the parts a caller has filled.
 * setRightClickListener picks its target from current visibility, so right-side images must be set
 * before it is called.
 */
package com.vivo.space.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HeaderView extends RelativeLayout {
    /**
     * Kept so applyLeftTitleStyle can read resources through it.
     */
    Context context;
    private RelativeLayout leftView;
    private ImageView leftImage;
    private TextView leftTitle;
    private ImageView middleImage;
    private RelativeLayout middleView;
    private TextView middleTitleDown;
    private TextView middleTitleUp;
    private ImageView rightImageLeft;
    private ImageView rightImageRight;
    private TextView rightTitle;
    /**
     * Cached in the constructor and used by the string, drawable and title setters.
     */
    private Resources resources;
    /**
     * When equal to the board-name key, setMiddleTitles keeps the two-line middle layout; any
     * other value gives the single centred line.
     */
    private String sourceKey;

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.sourceKey = "null";
        this.context = context;
        this.resources = getResources();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain each of these ids; applyLeftTitleStyle and setRightClickListener
        // are the only methods that tolerate a missing child.
        this.leftView = (RelativeLayout) findViewById(R.id.left_view);
        this.leftTitle = (TextView) findViewById(R.id.left_title);
        this.leftImage = (ImageView) findViewById(R.id.left_img);
        this.middleView = (RelativeLayout) findViewById(R.id.middle_view);
        this.middleTitleUp = (TextView) findViewById(R.id.middle_title_up);
        this.middleTitleDown = (TextView) findViewById(R.id.middle_title_down);
        this.middleImage = (ImageView) findViewById(R.id.middle_img);
        this.rightImageRight = (ImageView) findViewById(R.id.right_img_right);
        this.rightImageLeft = (ImageView) findViewById(R.id.right_img_left);
        this.rightTitle = (TextView) findViewById(R.id.right_title);
        this.sourceKey = "null";
    }

    public final void setLeftImage(Drawable imgDrawable) {
        // A null title hides the left text, so only the image is shown.
        setLeft(null, imgDrawable);
    }

    public final void setDefaultLeftTitle() {
        setLeftTitle(this.resources.getString(R.string.space_lib_text_back));
    }

    public final void setLeftTitle(String title) {
        this.leftImage.setImageDrawable(null);
        // A null or empty title hides the text view; the left area itself is made visible either
        // way.
        if (TextUtils.isEmpty(title) || title == null) {
            this.leftTitle.setVisibility(8);
        } else {
            this.leftTitle.setText(title);
            this.leftTitle.setVisibility(0);
        }
        this.leftView.setVisibility(0);
    }

    public final void setLeft(String leftTitle, Drawable imgDrawable) {
        if (imgDrawable != null) {
            this.leftImage.setImageDrawable(imgDrawable);
            this.leftImage.setVisibility(0);
        } else {
            this.leftImage.setVisibility(8);
        }
        if (TextUtils.isEmpty(leftTitle)) {
            this.leftTitle.setVisibility(8);
        } else {
            this.leftTitle.setText(leftTitle);
            this.leftTitle.setVisibility(0);
        }
        this.leftView.setVisibility(0);
        // Each call attaches a new HeaderClickListener to the whole left area; a later
        // setLeftClickListener replaces it, and calling setLeft again replaces a custom listener.
        this.leftView.setOnClickListener(new HeaderClickListener(this));
    }

    public final void applyLeftTitleStyle() {
        if (this.leftTitle != null) {
            Resources res = this.context.getResources();
            this.leftTitle.setTextColor(res.getColor(R.color.common_black));
            // Only the left padding changes, to the header_view_left_image_margin_left size; top,
            // right and bottom padding are kept.
            this.leftTitle.setPadding(res.getDimensionPixelSize(R.dimen.header_view_left_image_margin_left), this.leftTitle.getPaddingTop(), this.leftTitle.getPaddingRight(), this.leftTitle.getPaddingBottom());
        }
    }

    /** The back button's icon: the left image. */
    public final void setBackIcon(Drawable imgDrawable) {
        setLeftImage(imgDrawable);
    }

    /** The title: the middle title. */
    public final void setTitle(int title) {
        setMiddleTitle(title);
    }

    public final void setTitle(String title) {
        setMiddleTitles(title);
    }

    public final void setTitleText(String title) {
        setMiddleTitles(title);
    }

    public final void setHeaderBackground(Drawable background) {
        setBackground(background);
    }

    public final void setMiddleTitle(int middleTitle) {
        // Resolves the string resource, then takes the same path as the String title setters.
        setMiddleTitles(this.resources.getString(middleTitle));
    }

    public final void setMiddleImage(Drawable imgDrawable) {
        // A null drawable is ignored, leaving the current middle image and its visibility
        // unchanged.
        if (imgDrawable != null) {
            this.middleImage.setImageDrawable(imgDrawable);
            this.middleImage.setVisibility(0);
            this.middleView.setVisibility(0);
        }
    }

    public final TextView getMiddleTitleUp() {
        return this.middleTitleUp;
    }

    public final void setDefaultRightTitle() {
        setRightTitle(this.resources.getString(R.string.space_lib_text_edit));
    }

    public final void setRightTitle(String rightTitle) {
        // Both right images are hidden first; a null or empty title then leaves the title view's
        // visibility as it was.
        this.rightImageLeft.setVisibility(8);
        this.rightImageRight.setVisibility(8);
        if (!TextUtils.isEmpty(rightTitle) && rightTitle != null) {
            this.rightTitle.setText(rightTitle);
            this.rightTitle.setVisibility(0);
        }
    }

    public final void setRightImagesByRes(int leftRes, int rightRes) {
        // Both ids are resolved through getDrawable, which throws Resources.NotFoundException for
        // an id that is not a drawable resource.
        setRightImageDrawables(this.resources.getDrawable(leftRes), this.resources.getDrawable(rightRes));
    }

    public final void setRightLeftImage(Drawable imgDrawable) {
        // The drawable goes into rightImageRight and rightImageLeft is hidden.
        setRightImageDrawables(null, imgDrawable);
    }

    public final void setRightImageDrawables(Drawable imgDrawableLeft, Drawable imgDrawableRight) {
        // Each slot is shown when its drawable is non-null and set GONE otherwise, so passing null
        // clears that slot.
        if (imgDrawableRight != null) {
            this.rightImageRight.setImageDrawable(imgDrawableRight);
            this.rightImageRight.setVisibility(0);
        } else {
            this.rightImageRight.setVisibility(8);
        }
        if (imgDrawableLeft != null) {
            this.rightImageLeft.setImageDrawable(imgDrawableLeft);
            this.rightImageLeft.setVisibility(0);
            return;
        }
        this.rightImageLeft.setVisibility(8);
    }

    public final void setRightTitleColor(int color) {
        this.rightTitle.setTextColor(color);
        // Also swaps the title's background for the transparent button drawable.
        this.rightTitle.setBackgroundResource(R.drawable.space_lib_button_transparent);
    }

    public final void hideRightViews() {
        this.rightImageLeft.setVisibility(8);
        this.rightImageRight.setVisibility(8);
        this.rightTitle.setVisibility(8);
    }

    public final void setRightClickListener(OnClickListener listener) {
        // Example: after setRightImageDrawables(null, icon) the right image is visible and takes
        // the listener; with that image gone the title takes it instead. A listener already on the
        // other view stays.
        if (this.rightImageRight != null && this.rightImageRight.getVisibility() == 0) {
            this.rightImageRight.setOnClickListener(listener);
        } else if (this.rightTitle != null) {
            this.rightTitle.setOnClickListener(listener);
        }
    }

    public final void setLeftClickListener(OnClickListener listener) {
        this.leftView.setOnClickListener(listener);
    }

    public final void setRightTitleEnabled(boolean enabled) {
        this.rightTitle.setEnabled(enabled);
    }

    public final void setMiddleTitles(String middleUp) {
        this.middleTitleUp.setText(middleUp);
        // The lower title is shown first and hidden again below unless sourceKey is the board-name
        // key, in which case the upper title is also not recentred.
        this.middleTitleDown.setVisibility(0);
        if (!this.sourceKey.equals("com.vivo.space.ikey.BOARD_NAME")) {
            LayoutParams params = (LayoutParams) this.middleTitleUp.getLayoutParams();
            // 15 is RelativeLayout.CENTER_VERTICAL, so the single remaining title sits in the
            // vertical middle of the header.
            params.addRule(15);
            this.middleTitleUp.setLayoutParams(params);
            this.middleTitleDown.setVisibility(8);
        }
        this.middleTitleUp.setVisibility(0);
        this.middleView.setVisibility(0);
    }
}
