/*
 * Builds and positions an author header row entirely in code: a round avatar with a small corner
 * icon, a one-line name followed by two optional icons, a second row with an orange label and a
 * grey label, and a follow button on the right. The constructor creates every child with fixed
 * dimension resources. onMeasureContent divides the row width so the name is truncated instead of
 * pushing other views out. onLayout places each child relative to the name and avatar placed
 * before it, so the order of its steps matters. The getters hand the children to the superclass,
 * and followEvent and unFollowEvent are entry points for reflective calls.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.activity.ForumStringResultCallback;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

/**
 * @Description : 作者信息layout的显示实现类
 */
public final class AuthorInfoLayout extends AbstractAuthorLayout {
    private final SpaceImageView avatarView;
    private final ComCompleteTextView nameView;
    private final RadiusImageView badgeView;
    private final SpaceTextView tagView;
    private final SpaceTextView subtitleView;
    private final ComCompleteTextView followButton;
    private final ImageView firstIconView;
    private final ImageView secondIconView;
    /**
     * Callback passed to the constructor, replaced by setActivity and returned by getActivity; it
     * is typed as the binding class, so setActivity has to cast.
     */
    private ForumPostDetailAdapterBinding presenter;

    public AuthorInfoLayout(ForumPostDetailAdapterBinding presenter, Context context) {
        super(context, null);
        this.presenter = presenter;
        // Bottom padding is zero, which is why onMeasureContent adds only the top padding to the
        // height.
        setPadding(getDimensionPixelSizeRes(R.dimen.os_page_margin), getDimensionPixelSizeRes(R.dimen.dp12),
                getDimensionPixelSizeRes(R.dimen.os_page_margin), 0);
        SpaceImageView avatar = new SpaceImageView(context);
        avatar.setRadius(getDimensionPixelSizeRes(R.dimen.dp20));
        avatar.setAnimEnabled(true);
        avatar.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp36),
                getDimensionPixelSizeRes(R.dimen.dp36)));
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatar);
        avatar.setContentDescription(
                getStringRes(com.vivo.space.forum.R.string.space_forum_video_click_type_head));
        avatarView = avatar;

        ComCompleteTextView nameTextView = new ComCompleteTextView(context);
        nameTextView.setTextWeight60();
        SmartCustomLayout.DefaultMarginLayoutParams nameTextViewLp =
                new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is the gap that onLayout leaves between the avatar and the name; the top
        // margin pushes the name below the top padding.
        nameTextViewLp.setMargins(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp6), 0, 0);
        nameTextView.setLayoutParams(nameTextViewLp);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setMaxLines(1);
        nameTextView.setMinHeight(getDimensionPixelSizeRes(R.dimen.dp18));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp14));
        nameTextView.setTextColor(getColorRes(R.color.color_333333));
        addView(nameTextView);
        nameView = nameTextView;

        // 14 dp square icon that onLayout pins to the avatar's bottom-right corner; it is exposed
        // as getIdentityIcon.
        RadiusImageView icon = new RadiusImageView(context);
        icon.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp14),
                getDimensionPixelSizeRes(R.dimen.dp14)));
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(icon);
        badgeView = icon;

        // Orange 10 sp label on the second row, stored as tagView and returned by getOfficeLabel;
        // its left margin also sets the gap between the name and the first icon.
        SpaceTextView subTitle = new SpaceTextView(context);
        subTitle.setTextColor(getColorRes(
                com.vivo.space.forum.R.color.space_forum_color_ff6a19));
        SmartCustomLayout.DefaultMarginLayoutParams subTitleLp =
                new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp16));
        subTitleLp.setMargins(getDimensionPixelSizeRes(R.dimen.dp4), getDimensionPixelSizeRes(R.dimen.dp3), 0, 0);
        subTitle.setLayoutParams(subTitleLp);
        subTitle.setLineSpacing(0, 1.5f);
        subTitle.setGravity(Gravity.CENTER);
        subTitle.setEllipsize(TextUtils.TruncateAt.END);
        subTitle.setMaxLines(1);
        subTitle.setPadding(getDimensionPixelSizeRes(R.dimen.dp3), 0, getDimensionPixelSizeRes(R.dimen.dp3), 0);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10));
        addView(subTitle);
        tagView = subTitle;

        // Grey 10 sp text on the second row, stored as subtitleView and returned by getTagView;
        // its top margin of 0 is the row gap that onLayout uses under the name for both second-row
        // labels.
        SpaceTextView tvSource = new SpaceTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams params =
                new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp16));
        params.setMargins(getDimensionPixelSizeRes(R.dimen.dp3), 0, 0, getDimensionPixelSizeRes(R.dimen.dp6));
        tvSource.setLayoutParams(params);
        tvSource.setLineSpacing(0, 1.5f);
        tvSource.setGravity(Gravity.CENTER);
        tvSource.setPadding(getDimensionPixelSizeRes(R.dimen.dp3), 0, getDimensionPixelSizeRes(R.dimen.dp3), 0);
        tvSource.setTextColor(getColorRes(
                R.color.color_929292));
        tvSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10));
        addView(tvSource);
        subtitleView = tvSource;

        // Follow button, at least 60 dp wide and 24 dp tall, with outline and shadow enabled; its
        // text colour is set again in onConfigurationChanged.
        ComCompleteTextView follow = new ComCompleteTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams followLp =
                new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp24));
        followLp.setMargins(0, 0, getDimensionPixelSizeRes(R.dimen.dp36), 0);
        follow.setPadding(getDimensionPixelSizeRes(R.dimen.dp12), 0, getDimensionPixelSizeRes(R.dimen.dp12), 0);
        follow.setLayoutParams(followLp);
        follow.setMinWidth(getDimensionPixelSizeRes(R.dimen.dp60));
        follow.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_add_follow));
        // Chooses between the same two blue colours that onConfigurationChanged later picks by
        // night mode.
        if (androidx.collection.e_2.c(context)) {
            follow.setTextColor(getColorRes(R.color.color_546fff));
        } else {
            follow.setTextColor(getColorRes(R.color.color_415fff));
        }
        follow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11));
        follow.setTextWeightBold();
        follow.setGravity(Gravity.CENTER);
        follow.setShadowEnabled(true);
        follow.setOutlineEnabled(true);
        follow.setBorderColor(
                com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_add_follow);
        addView(follow);
        this.followButton = follow;

        // First icon after the name, 18 dp tall with its width taken from its image; it is
        // returned by getBadgeView.
        ImageView badge = new ImageView(context);
        SmartCustomLayout.DefaultMarginLayoutParams badgeLp = new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp18));
        badgeLp.setMargins(0, 0, 0, 0);
        badge.setLayoutParams(badgeLp);
        addView(badge);
        this.firstIconView = badge;

        // Second icon, 2 dp after the first icon, with a 20 dp right margin; it is returned by
        // getGradeIconView.
        ImageView gradeIcon = new ImageView(context);
        SmartCustomLayout.DefaultMarginLayoutParams gradeLp = new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp18));
        gradeLp.setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, getDimensionPixelSizeRes(R.dimen.dp20), 0);
        gradeIcon.setLayoutParams(gradeLp);
        addView(gradeIcon);
        this.secondIconView = gradeIcon;
    }

    /**
     * Any callback that is not a ForumPostDetailAdapterBinding throws ClassCastException here.
     */
    @Override
    public void setActivity(ForumStringResultCallback activity) {
        ForumPostDetailAdapterBinding forumDetailActivity = (ForumPostDetailAdapterBinding) activity;
        this.presenter = forumDetailActivity;
    }

    public ComCompleteTextView getFollowButton3() {
        return followButton;
    }

    /**
     * 测量截断的name
     */
    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed-size children are measured first, so their widths can be subtracted from the space
        // left for the name and the orange label.
        measureChildIfVisible(avatarView);
        measureChildIfVisible(subtitleView);
        measureChildIfVisible(followButton);
        measureChildIfVisible(badgeView);
        measureChildIfVisible(firstIconView);
        measureChildIfVisible(secondIconView);

        // 测量name
        SpaceImageView avatar = avatarView;
        SpaceTextView subtitle = subtitleView;
        View follow = followButton;
        // The name gets the width left after padding, the avatar with its margins, the follow
        // button (without margins) and both icons. For example, width 1000 with padding 40 + 40,
        // avatar 100, button 180 and icons 60 and 80 leaves 1000 - 80 - 100 - 180 - 60 - 80 = 500.
        int nameTextViewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                - SmartCustomLayout.getChildOuterWidth(avatar)
                - follow.getMeasuredWidth()
                - SmartCustomLayout.getChildOuterWidth(firstIconView)
                - SmartCustomLayout.getChildOuterWidth(secondIconView);
        ComCompleteTextView name = nameView;
        name.measure(
                MeasureSpec.makeMeasureSpec(nameTextViewWidth, MeasureSpec.AT_MOST),
                name.getMeasuredHeight());
        // The same cap is kept as the text view's max width, so with one line and END ellipsizing
        // a long name is cut off before it reaches the icons.
        name.setMaxWidth(nameTextViewWidth);

        // 测量标签
        int tagWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                - SmartCustomLayout.getChildOuterWidth(avatar)
                - SmartCustomLayout.getChildOuterWidth(subtitle)
                - SmartCustomLayout.getChildOuterWidth(follow);
        // The orange label gets what the avatar, grey label and follow button leave over; AT_MOST
        // lets a short label stay narrow.
        tagView.measure(
                MeasureSpec.makeMeasureSpec(tagWidth, MeasureSpec.AT_MOST),
                SmartCustomLayout.measureChildHeightSpec(tagView, this));

        // Height is the taller of the avatar and the two text rows (the name if visible, plus the
        // grey label). For example, avatar 36 against 18 + 16 = 34 gives 36, and a top padding of
        // 12 makes 48; the orange label and the icons are not counted.
        int maxHeight = Math.max(avatar.getMeasuredHeight(),
                SmartCustomLayout.getVisibleChildOuterHeight(name)
                        + SmartCustomLayout.getChildOuterHeight(subtitle));
        setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Night mode is read again here so the follow text colour follows a theme change; no other
        // child is recoloured.
        boolean nightMode = LibExtendHelper.isContextNightMode(getContext());
        TextView follow = followButton;
        if (nightMode) {
            follow.setTextColor(getColorRes(R.color.color_546fff));
        } else {
            follow.setTextColor(getColorRes(R.color.color_415fff));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int iconTop;
        // The name is placed first because every later child is positioned from its left, top,
        // right or bottom.
        int nameLeft = getPaddingLeft() + avatarView.getMeasuredWidth() + getChildMarginLeft(nameView);
        layoutChildAt(this, nameView,
                nameLeft, getPaddingTop() + getChildMarginTop(nameView));
        // The avatar is centred on the two text rows. For example, name 18, grey label 16 with top
        // margin 0 and avatar 36 give (16 + 18 + 0 - 36) / 2 = -1, so the avatar starts 1 above
        // the name's top.
        layoutChildAt(this, avatarView, getPaddingLeft(),
                (subtitleView.getMeasuredHeight() + nameView.getMeasuredHeight() + getChildMarginTop(subtitleView)
                        - avatarView.getMeasuredHeight()) / 2 + nameView.getTop());
        int BadgeImageViewLeft = nameView.getRight() + getChildMarginLeft(tagView);
        // Icons are centred on the name line; a name 18 tall and an icon 14 tall would put the
        // icon 2 below the name's top.
        iconTop = (nameView.getMeasuredHeight() - firstIconView.getMeasuredHeight()) / 2 + nameView.getTop();
        layoutChildAt(this, firstIconView, BadgeImageViewLeft, iconTop);
        int GradeIconViewLeft;
        // The second icon follows the first only when the first is visible; otherwise it starts
        // right after the name, so a hidden first icon leaves no gap.
        if (firstIconView.getVisibility() == VISIBLE) {
            GradeIconViewLeft = firstIconView.getRight() + getChildMarginLeft(secondIconView);
            iconTop = (nameView.getMeasuredHeight() - secondIconView.getMeasuredHeight()) / 2 + nameView.getTop();
            layoutChildAt(this, secondIconView, GradeIconViewLeft, iconTop);
        } else {
            GradeIconViewLeft = nameView.getRight() + getChildMarginLeft(secondIconView);
            iconTop = (nameView.getMeasuredHeight() - secondIconView.getMeasuredHeight()) / 2 + nameView.getTop();
            layoutChildAt(this, secondIconView, GradeIconViewLeft, iconTop);
        }
        // The orange label opens the second row under the name, aligned with the name's left edge,
        // and uses the grey label's top margin as the row gap.
        layoutChildAt(this, tagView, nameView.getLeft(), nameView.getBottom() + getChildMarginTop(subtitleView));
        int subtitleLeft;
        // The grey label follows the orange one when that one is visible; otherwise it takes its
        // place at the name's left edge.
        if (tagView.getVisibility() == VISIBLE) {
            subtitleLeft = tagView.getRight() + getChildMarginLeft(subtitleView);
        } else {
            subtitleLeft = nameView.getLeft();
        }
        layoutChildAt(this, subtitleView, subtitleLeft,
                nameView.getBottom() + getChildMarginTop(subtitleView));
        // Corner icon at the avatar's bottom-right. For example, avatar left 40, width 108, badge
        // 42 gives left 40 + 108 - 42 = 106.
        layoutChildAt(this, badgeView,
                avatarView.getLeft() + avatarView.getMeasuredWidth() - badgeView.getMeasuredWidth(),
                avatarView.getTop() + avatarView.getMeasuredHeight() - badgeView.getMeasuredHeight());
        // The follow button is centred vertically on the avatar: avatar top + (avatar height -
        // button height) / 2.
        layoutChild(followButton, getPaddingRight(),
                avatarView.getTop() + (avatarView.getMeasuredHeight() - followButton.getMeasuredHeight()) / 2, true);
    }

    /**
     * Left margin of a child, or 0 when its params carry no margins; getChildMarginTop does the
     * same for the top margin.
     */
    private static int getChildMarginLeft(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : 0;
    }

    private static int getChildMarginTop(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0;
    }

    /**
     * Returns the orange tagView, not the grey label; getTagView returns the grey subtitleView, so
     * the two names cross over.
     */
    @Override
    public SpaceTextView getOfficeLabel() {
        return tagView;
    }

    @Override
    public SpaceImageView getAvatarView() {
        return avatarView;
    }

    @Override
    public TextView getFollowButton() {
        return followButton;
    }

    @Override
    public ForumStringResultCallback getActivity() {
        return presenter;
    }

    /**
     * The small icon on the avatar's corner.
     */
    @Override
    public RadiusImageView getIdentityIcon() {
        return badgeView;
    }

    /**
     * Marked for reflective calls; it passes false to followUser, and unFollowEvent passes true.
     */
    @ReflectionMethod
    public void followEvent(String openId) {
        followUser(openId, false);
    }

    @ReflectionMethod
    public void unFollowEvent(String openId) {
        followUser(openId, true);
    }

    /**
     * The second icon after the name, placed after the first icon or after the name when the first
     * is hidden.
     */
    @Override
    public ImageView getGradeIconView() {
        return secondIconView;
    }

    /**
     * The first icon directly after the name.
     */
    @Override
    public ImageView getBadgeView() {
        return firstIconView;
    }

    @Override
    public ComCompleteTextView getNameView() {
        return nameView;
    }

    @Override
    public SpaceTextView getTagView() {
        // Returns the grey subtitleView; the orange label comes from getOfficeLabel.
        return subtitleView;
    }
}
