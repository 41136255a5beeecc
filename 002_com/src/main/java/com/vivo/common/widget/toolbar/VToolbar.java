/*
 * A toolbar frame that stacks two children: an inflated EditLayout with left and right text
 * buttons and a center title, and a VToolbarInternal that shows the title, subtitle, navigation
 * icon and action buttons. The constructor reads the VToolbar styled attributes once and hands
 * texts, the navigation icon, the line color and the scale flag to those children.
 * onConfigurationChanged reloads the line color from the theme style when the masked uiMode
 * changes. When needScale is set and the orientation changes, it also reapplies heights, paddings,
 * subtitle style and icon sizes from resources. onMeasure pushes the current menu button margin
 * into the internal toolbar before each measure pass.
 */
package com.vivo.common.widget.toolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.VTypefaceUtils;

import java.util.ArrayList;

public class VToolbar extends FrameLayout {

    private final Context context;
    /**
     * Handed to the internal toolbar's updateIconSize together with navigationIconId whenever a
     * scaled toolbar rotates.
     */
    private final ArrayList pendingItems = new ArrayList<>();
    /**
     * Resource id of the navigation icon in use, either a bundled drawable or the attribute's own
     * resource; it is reused to resize the icon after rotation.
     */
    private int navigationIconId = 0;
    private EditLayout editLayout;
    private AppCompatTextView leftButton;
    private AppCompatTextView rightButton;
    private AppCompatTextView centerTitle;
    private VToolbarInternal internalToolbar;
    /**
     * uiMode masked with 48 at construction; onConfigurationChanged compares the same masked bits
     * to decide whether to reload the line color.
     */
    private int uiMode;
    /**
     * Last orientation seen; it is only updated when needScale is true.
     */
    private int orientation;
    /**
     * Reloaded from resources on each scaled rotation and applied to the action buttons in every
     * onMeasure.
     */
    private int menuButtonMargin;
    /**
     * Taken from the needScale attribute; it gates all orientation handling in
     * onConfigurationChanged.
     */
    private boolean needScale;

    static {
        // The created interpolator is not kept
        PathInterpolatorCompat.create(0.1F, 0.17F, 0.29F, 1.0F);
    }

    public VToolbar(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Falls back to the vToolbarStyle theme attribute, so a theme can supply defaults for
        // every attribute read below.
        this(context, attributeSet, R.attr.vToolbarStyle);
    }

    public VToolbar(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        // Inflated without a parent, so the layout file's root layout attributes are not applied,
        // and addView gives it FrameLayout's default parameters.
        this.editLayout = (EditLayout) LayoutInflater.from(context).inflate(R.layout.vigour_toolbar_edit, null);
        this.leftButton = this.editLayout.findViewById(R.id.toolbar_left_button);
        this.rightButton = this.editLayout.findViewById(R.id.toolbar_right_button);
        this.centerTitle = this.editLayout.findViewById(R.id.toolbar_center_title);
        this.addView(this.editLayout);
        this.internalToolbar = new VToolbarInternal(context);
        // Added after the edit layout, so the internal toolbar is drawn over it where the two
        // overlap.
        this.addView(this.internalToolbar);
        int typefaceBold = 75;
        boolean typefaceRc = true;
        // All three text views get the same typeface, built from the same two arguments.
        this.leftButton.setTypeface(VTypefaceUtils.getCurrentTypeface(typefaceBold, typefaceRc));
        this.centerTitle.setTypeface(VTypefaceUtils.getCurrentTypeface(typefaceBold, typefaceRc));
        this.rightButton.setTypeface(VTypefaceUtils.getCurrentTypeface(typefaceBold, typefaceRc));
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.VToolbar, defStyle, 0);
        // An empty or absent title is skipped, leaving the internal toolbar's own title untouched;
        // the same rule holds for every text attribute below.
        CharSequence text = typedArray.getText(R.styleable.VToolbar_title);
        if (!TextUtils.isEmpty(text)) {
            this.setTitle(text);
        }

        text = typedArray.getText(R.styleable.VToolbar_subtitle);
        if (!TextUtils.isEmpty(text)) {
            this.internalToolbar.setSubtitle(text);
        }

        // A resource id of 0 means the attribute is absent, and then no navigation icon is set at
        // all.
        int icon = typedArray.getResourceId(R.styleable.VToolbar_navigationIcon, 0);
        if (icon != 0) {
            int defaultIcon;
            if (icon == 0) {
                defaultIcon = icon;
                this.navigationIconId = defaultIcon;
                this.internalToolbar.setNavigationIcon(null);
            } else {
                // The attribute value is matched against 16 through 40, each picking a bundled
                // drawable: 19 gives the back icon, while any other value, such as 100, leaves
                // defaultIcon at 0.
                switch (icon) {
                    case 16:
                        defaultIcon = R.drawable.vigour_toolbar_icon_save;
                        break;
                    case 17:
                        defaultIcon = R.drawable.vigour_toolbar_icon_edit;
                        break;
                    case 18:
                        defaultIcon = R.drawable.vigour_toolbar_icon_menu;
                        break;
                    case 19:
                        defaultIcon = R.drawable.vigour_toolbar_icon_back;
                        break;
                    case 20:
                        defaultIcon = R.drawable.vigour_toolbar_icon_share;
                        break;
                    case 21:
                        defaultIcon = R.drawable.vigour_toolbar_icon_more;
                        break;
                    case 22:
                        defaultIcon = R.drawable.vigour_toolbar_icon_timer;
                        break;
                    case 23:
                        defaultIcon = R.drawable.vigour_toolbar_icon_unlock;
                        break;
                    case 24:
                        defaultIcon = R.drawable.vigour_toolbar_icon_contact;
                        break;
                    case 25:
                        defaultIcon = R.drawable.vigour_toolbar_icon_list;
                        break;
                    case 26:
                        defaultIcon = R.drawable.vigour_toolbar_icon_sort;
                        break;
                    case 27:
                        defaultIcon = R.drawable.vigour_toolbar_icon_scan;
                        break;
                    case 28:
                        defaultIcon = R.drawable.vigour_toolbar_icon_delete;
                        break;
                    case 29:
                        defaultIcon = R.drawable.vigour_toolbar_icon_previous;
                        break;
                    case 30:
                        defaultIcon = R.drawable.vigour_toolbar_icon_next;
                        break;
                    case 31:
                        defaultIcon = R.drawable.vigour_toolbar_icon_settings;
                        break;
                    case 32:
                        defaultIcon = R.drawable.vigour_toolbar_icon_video;
                        break;
                    case 33:
                        defaultIcon = R.drawable.vigour_toolbar_icon_search;
                        break;
                    case 34:
                        defaultIcon = R.drawable.vigour_toolbar_icon_add;
                        break;
                    case 35:
                        defaultIcon = R.drawable.vigour_toolbar_icon_complete;
                        break;
                    case 36:
                        defaultIcon = R.drawable.vigour_toolbar_icon_message;
                        break;
                    case 37:
                        defaultIcon = R.drawable.vigour_toolbar_icon_option;
                        break;
                    case 38:
                        defaultIcon = R.drawable.vigour_toolbar_icon_choose;
                        break;
                    case 39:
                        defaultIcon = R.drawable.vigour_toolbar_icon_email;
                        break;
                    case 40:
                        defaultIcon = R.drawable.vigour_toolbar_icon_voice;
                        break;
                    default:
                        defaultIcon = 0;
                }

                // Unmatched values are used as a drawable id as they stand and flagged as
                // non-default; matched ones use the bundled drawable and are flagged as default.
                if (defaultIcon == 0) {
                    this.navigationIconId = icon;
                    this.internalToolbar.setDefaultNavigationIcon(false);
                } else {
                    this.navigationIconId = defaultIcon;
                    this.internalToolbar.setDefaultNavigationIcon(true);
                }

                this.internalToolbar.setNavigationIcon(this.navigationIconId);
            }
        }

        text = typedArray.getText(R.styleable.VToolbar_leftText);
        if (!TextUtils.isEmpty(text)) {
            this.leftButton.setText(text);
        }

        text = typedArray.getText(R.styleable.VToolbar_rightText);
        if (!TextUtils.isEmpty(text)) {
            this.rightButton.setText(text);
        }

        text = typedArray.getText(R.styleable.VToolbar_centerTitle);
        if (!TextUtils.isEmpty(text)) {
            this.centerTitle.setText(text);
        }

        ContextCompat.getDrawable(context, R.drawable.vigour_toolbar_divider);
        this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_toolbar_divider_height);
        // Defaults to 0 when the attribute is missing; the same color goes to both the internal
        // toolbar highlight and the edit layout bar so the two match.
        int color = typedArray.getColor(R.styleable.VToolbar_horizontalLineColor, 0);
        this.internalToolbar.updateHighlightColor(color);
        this.editLayout.setLineColor(color);
        // The scale flag is passed to the internal toolbar's setLandscape as well as kept in
        // needScale.
        this.needScale = typedArray.getBoolean(R.styleable.VToolbar_needScale, false);
        this.internalToolbar.setLandscape(this.needScale);

        // No attribute is read after this; the recycled TypedArray must not be used again.
        typedArray.recycle();
        this.uiMode = this.getResources().getConfiguration().uiMode & 48;
        this.orientation = this.getResources().getConfiguration().orientation;
        this.menuButtonMargin = context.getResources()
                .getDimensionPixelOffset(R.dimen.vigour_toolbar_menu_button_margin);
        this.setWillNotDraw(false);
    }

    public final void setNavigationClickListener(View.OnClickListener listener) {
        this.internalToolbar.setNavigationOnClickListener(listener);
    }

    public final void setTitle(CharSequence title) {
        // The title goes to the internal toolbar, not to the edit layout's center title, which is
        // set only from the centerTitle attribute.
        this.internalToolbar.setTitle(title);
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int mode = configuration.uiMode & 48;
        int defaultIcon;
        TypedArray styledAttrs;
        int color;
        // The color is reread with a null attribute set, so it comes only from the vToolbarStyle
        // theme style; a line color given directly in the layout XML is not applied again here.
        if (uiMode != mode) {
            uiMode = mode;
            styledAttrs = context.obtainStyledAttributes(null,
                    R.styleable.VToolbar, R.attr.vToolbarStyle, 0);
            ContextCompat.getDrawable(context, R.drawable.vigour_toolbar_divider);
            color = styledAttrs.getColor(R.styleable.VToolbar_horizontalLineColor, 0);
            this.internalToolbar.updateHighlightColor(color);
            this.editLayout.setLineColor(color);
            styledAttrs.recycle();
        }

        // Without needScale the orientation field is never updated, so rotations change nothing
        // below.
        if (this.needScale && this.orientation != configuration.orientation) {
            this.orientation = configuration.orientation;
            // This value is used as a height: it becomes both the internal toolbar's minimum
            // height and this view's layout height.
            defaultIcon = this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_toolbar_default_height);
            this.internalToolbar.setMinimumHeight(defaultIcon);
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = defaultIcon;
            this.setLayoutParams(layoutParams);
            int startMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_toolbar_edit_start_margin);
            int endMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_toolbar_edit_end_margin);
            // Only horizontal padding is reloaded; top and bottom are reset to 0 on both children.
            this.editLayout.setPaddingRelative(startMargin, 0, endMargin, 0);
            startMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_toolbar_padding_start);
            endMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.vigour_toolbar_padding_end);
            this.internalToolbar.setPaddingRelative(startMargin, 0, endMargin, 0);
            this.menuButtonMargin = this.context.getResources()
                    .getDimensionPixelOffset(R.dimen.vigour_toolbar_menu_button_margin);
            // Set only when the orientation value equals 2; it is passed to updateSubtitle
            // together with the reloaded subtitle text size and color.
            boolean rotate = this.orientation == 2;
            this.internalToolbar.updateSubtitle(this.context.getResources()
                    .getDimensionPixelSize(R.dimen.vigour_toolbar_subtitle_text_size),
                    ContextCompat.getColor(this.context, R.color.vigour_toolbar_subtitle_text_color),
                    rotate);
            // Resizes the current navigation icon, which is why navigationIconId is kept after
            // construction.
            this.internalToolbar.updateIconSize(this.navigationIconId, this.pendingItems);
        }

    }

    /**
     * Only the start padding changes; the top, end and bottom values are read back and kept.
     */
    public final void setStartPadding(int padding) {
        this.internalToolbar.setPaddingRelative(padding, this.internalToolbar.getPaddingTop(),
                this.internalToolbar.getPaddingEnd(), this.internalToolbar.getPaddingBottom());
    }

    public final void setTitleTextSize(float titleSize) {
        this.internalToolbar.setTitleTextSize(0, titleSize);

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both calls run before the frame measures its children, so their changes apply in this
        // same measure pass.
        this.internalToolbar.adjustTitleTextMaxLines();
        this.internalToolbar.setActionButtonMargin(this.menuButtonMargin);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
