/*
 * Title bar with left, middle and right areas whose child views come from the inflated layout.
 * onFinishInflate looks them up, so every setter assumes inflation from a layout holding those
 * ids; a HeaderView built only in code leaves them null and the setters throw. Left setters
 * install a default back action, and the middle title can show a second formatted line. The right
 * side shows up to two images or a text title, and setRightClickListener picks between them by
 * their current visibility.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;

public class HeaderView extends RelativeLayout {
    /**
     * Only ever set to the literal "null" in this class, so the board-name comparison in
     * setMiddleTitles is always false.
     */
    private String boardName;
    Context context;
    private RelativeLayout leftView;
    private TextView leftTitle;
    private ImageView leftImage;
    private RelativeLayout middleView;
    private TextView middleTitleUp;
    private TextView middleTitleDown;
    private ImageView rightImageRight;
    private ImageView rightImageLeft;
    private TextView rightTitle;
    private Resources resources;

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.boardName = "null";
        this.context = context;
        this.resources = getResources();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.leftView = (RelativeLayout) findViewById(R.id.left_view);
        this.leftTitle = (TextView) findViewById(R.id.left_title);
        this.leftImage = (ImageView) findViewById(R.id.left_img);
        this.middleView = (RelativeLayout) findViewById(R.id.middle_view);
        this.middleTitleUp = (TextView) findViewById(R.id.middle_title_up);
        this.middleTitleDown = (TextView) findViewById(R.id.middle_title_down);
        this.rightImageRight = (ImageView) findViewById(R.id.right_img_right);
        this.rightImageLeft = (ImageView) findViewById(R.id.right_img_left);
        this.rightTitle = (TextView) findViewById(R.id.right_title);
        this.boardName = "null";
    }

    public final void setLeftImage(Drawable leftDrawable) {
        setLeftImageAndTitle(null, leftDrawable);
    }

    public final void setLeftTitle(String title) {
        // Clears the image drawable but leaves the image view's visibility as it was.
        this.leftImage.setImageDrawable(null);
        if (TextUtils.isEmpty(title) || title == null) {
            this.leftTitle.setVisibility(View.GONE);
        } else {
            this.leftTitle.setText(title);
            this.leftTitle.setVisibility(View.VISIBLE);
        }
        this.leftView.setVisibility(View.VISIBLE);
    }

    public final void setLeftImageAndTitle(String left, Drawable leftDrawable) {
        if (leftDrawable != null) {
            this.leftImage.setImageDrawable(leftDrawable);
            this.leftImage.setVisibility(View.VISIBLE);
        } else {
            this.leftImage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(left)) {
            this.leftTitle.setVisibility(View.GONE);
        } else {
            this.leftTitle.setText(left);
            this.leftTitle.setVisibility(View.VISIBLE);
        }
        this.leftView.setVisibility(View.VISIBLE);
        // A new back listener is installed on every call and replaces any listener from
        // setLeftClickListener; call setLeftClickListener afterwards to keep a custom action.
        this.leftView.setOnClickListener(new HeaderClickListener(this));
    }

    public final void showAllBoards() {
        setMiddleTitles(this.resources.getString(R.string.all_boards), -1, null);
    }

    public final void setMiddleTitle(String middleTitle) {
        setMiddleTitles(middleTitle, -1, null);
    }

    public final void setMiddleTitles(String middleTitle, int resId, String middleTitleDown) {
        this.middleTitleUp.setText(middleTitle);
        // With a positive resource id and a non-empty second line, the id is used as a format
        // string with middleTitleDown as its argument. Example: setMiddleTitle("Forum") passes -1
        // and null, takes the second branch and shows only the upper title, centred vertically.
        // With resId 0 and non-empty text neither branch runs, and the lower title keeps its
        // previous visibility.
        if (resId > 0 && !TextUtils.isEmpty(middleTitleDown)) {
            this.middleTitleDown.setText(getResources().getString(resId, new Object[]{middleTitleDown}));
            this.middleTitleDown.setVisibility(View.VISIBLE);
        } else if (resId < 0 || TextUtils.isEmpty(middleTitleDown)) {
            this.middleTitleDown.setVisibility(View.VISIBLE);
            if (!this.boardName.equals("com.vivo.space.ikey.BOARD_NAME")) {
                LayoutParams params = (LayoutParams) this.middleTitleUp.getLayoutParams();
                // The rule is added to the existing params and nothing here removes it, so once
                // centred, the upper title stays centred on later calls.
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                this.middleTitleUp.setLayoutParams(params);
                this.middleTitleDown.setVisibility(View.GONE);
            }
        }
        this.middleTitleUp.setVisibility(View.VISIBLE);
        this.middleView.setVisibility(View.VISIBLE);
    }

    public final void setRightTitle(String rightTitle) {
        this.rightImageLeft.setVisibility(View.GONE);
        this.rightImageRight.setVisibility(View.GONE);
        // Empty or null text returns early after hiding both images, leaving the title's previous
        // text and visibility unchanged.
        if (TextUtils.isEmpty(rightTitle) || rightTitle == null) {
            return;
        }
        this.rightTitle.setText(rightTitle);
        this.rightTitle.setVisibility(View.VISIBLE);
    }

    public final void setRightImage(Drawable rightDrawable) {
        setRightImages(null, rightDrawable);
    }

    /**
     * A null drawable hides that image. The right-hand image is the one setRightImage uses and the
     * one setRightClickListener prefers.
     */
    public final void setRightImages(Drawable rightDrawableLeft, Drawable rightDrawableRight) {
        if (rightDrawableRight != null) {
            this.rightImageRight.setImageDrawable(rightDrawableRight);
            this.rightImageRight.setVisibility(View.VISIBLE);
        } else {
            this.rightImageRight.setVisibility(View.GONE);
        }
        if (rightDrawableLeft != null) {
            this.rightImageLeft.setImageDrawable(rightDrawableLeft);
            this.rightImageLeft.setVisibility(View.VISIBLE);
            return;
        }
        this.rightImageLeft.setVisibility(View.GONE);
    }

    public final void setRightTitleColor(int color) {
        this.rightTitle.setTextColor(color);
        // Also replaces the title background with the white colour resource.
        this.rightTitle.setBackgroundResource(R.color.white);
    }

    public final void hideRightViews() {
        this.rightImageLeft.setVisibility(View.GONE);
        this.rightImageRight.setVisibility(View.GONE);
        this.rightTitle.setVisibility(View.GONE);
    }

    public final void setRightClickListener(OnClickListener clickListener) {
        // Visibility is checked at call time (0 is VISIBLE): the listener goes to the right image
        // when it is shown, otherwise to the text title. Call this after setting the right images
        // or title.
        if (this.rightImageRight == null || this.rightImageRight.getVisibility() != 0) {
            if (this.rightTitle != null) {
                this.rightTitle.setOnClickListener(clickListener);
            }
            return;
        }
        this.rightImageRight.setOnClickListener(clickListener);
    }

    public final void setLeftClickListener(OnClickListener clickListener) {
        // Replaces the default back action installed by setLeftImageAndTitle, until that method is
        // called again.
        this.leftView.setOnClickListener(clickListener);
    }

    public final void setRightTitleEnabled(boolean enabled) {
        this.rightTitle.setEnabled(enabled);
    }

    /**
     * The left view's default action: back out of the activity that shows the header.
     */
    static final class HeaderClickListener implements View.OnClickListener {
        private final HeaderView headerView;

        HeaderClickListener(HeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public void onClick(View v) {
            // With a context that is not an Activity, the click does nothing.
            if (headerView.context instanceof android.app.Activity) {
                ((android.app.Activity) headerView.context).onBackPressed();
            }
        }
    }
}
