/*
 * Builds a bottom-anchored dialog that can be dragged, with an optional title, message, custom
 * view, tips row and up to three buttons. Most text, style and custom-view setters only store
 * values, so callers must call refreshContent to bind them to the inflated views before show. show
 * registers the dialog for configuration callbacks so its background follows night mode, and
 * dismiss unregisters them. Each button, the close icon and the tips row record a dismiss code
 * before dismissing, and callers read it through getDismissCode.
 */
package app.dialog;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.SystemInfoUtils;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public class CommonBottomDialog extends SlidingDialog implements View.OnClickListener, ComponentCallbacks {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Selects the button styling: 0 and 2 give the filled positive button in refreshContent, and
     * any other value, 1 by default, gives the text-styled one.
     */
    private int style = 1;

    /**
     * When true, applyBackground removes the root padding and uses the translucent background in
     * place of the day or night one.
     */
    private Boolean translucent = false;
    private Context context;
    private Resources resources;

    private ViewGroup rootLayout;

    private ComCompleteTextView titleView;
    private View titleLayout;

    private FrameLayout contentLayout;
    private TextView messageView;

    private CheckBox checkBox;
    private LinearLayout checkboxLayout;
    private TextView checkboxText;

    private RelativeLayout buttonLayout;
    private RelativeLayout positiveLayout;
    private SpaceVButton positiveButton;
    private RelativeLayout negativeLayout;
    private SpaceTextView negativeButton;
    private RelativeLayout singleLayout;
    private SpaceTextView singleButton;

    private ImageView closeButton;

    private View tipsLayout;
    private ImageView tipsIcon;
    private ImageView tipsArrow;
    private TextView tipsText;

    /**
     * Colour resource for the positive button fill. While it stays transparent, refreshContent
     * keeps draw type 1 for the text styles; any other colour forces draw type 3.
     */
    private int buttonBgColor = R.color.transparent;
    private View customView;
    // close dialog dismiss code
    private int dismissCode = -1;

    /**
     * Anchors the window at the bottom centre with a zero y offset and picks window animations by
     * API level. It then inflates one of four layouts and caches the views that the other methods
     * use.
     */
    public CommonBottomDialog(Context context) {
        super(context, R.style.space_lib_common_dialog);
        this.context = context;
        resources = context.getResources();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 0;
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // From API 28 the bottom dialog animation style is used, and older releases get no window
        // animation.
        if (Build.VERSION.SDK_INT >= 28) {
            window.setWindowAnimations(R.style.space_lib_DialogBottom_rom13);
        } else {
            window.setWindowAnimations(0);
        }

        // Reads a system density index, which falls back to 2 when the setting is missing or
        // cannot be read; 2 selects the regular layouts and any other value selects the
        // size-specific ones.
        int densityIndex;
        try {
            densityIndex = Settings.Secure.getInt(BaseApplication.getInstance().getContentResolver(),
                    "vivo_settings_density_index", 2);
        } catch (Exception e) {
            densityIndex = 2;
        }
        if (densityIndex == 2) {
            // Tablets, and foldables on the main screen outside full-screen mode, get the
            // scrolling layout variant; other devices get the plain one.
            setContentView((SystemInfoUtils.isTabletDevice() || (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(
                    this.context) && !SystemInfoUtils.isFoldableFullScreenMode(this.context))) ? R.layout.space_lib_common_dialog_scroll_view
                    : R.layout.space_lib_common_dialog_view);
        } else {
            setContentView((SystemInfoUtils.isTabletDevice() || (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(
                    this.context) && !SystemInfoUtils.isFoldableFullScreenMode(this.context))) ? R.layout.space_lib_common_dialog_scroll_size_view
                    : R.layout.space_lib_common_dialog_size_view);
        }
        // This goes through the SlidingDialog override, so that class's own outside-touch check is
        // switched on as well.
        setCanceledOnTouchOutside(true);

        // Each of the four layouts has to provide these ids, because later methods use the cached
        // fields without null checks.
        rootLayout = (ViewGroup) findViewById(R.id.common_dialog_layout);

        titleView = (ComCompleteTextView) findViewById(R.id.common_dialog_title);
        titleLayout = findViewById(R.id.common_dialog_title_layout);
        contentLayout = (FrameLayout) findViewById(R.id.common_dialog_content_view);
        messageView = (TextView) findViewById(R.id.common_dialog_message);
        checkBox = (CheckBox) findViewById(R.id.common_dialog_checkbox);
        checkboxLayout = (LinearLayout) findViewById(R.id.common_dialog_checkbox_layout);
        checkboxText = (TextView) findViewById(R.id.common_dialog_checkbox_textView);

        buttonLayout = (RelativeLayout) findViewById(R.id.common_dialog_button_layout);

        positiveLayout = (RelativeLayout) findViewById(R.id.common_dialog_positive_layout);
        positiveButton = (SpaceVButton) findViewById(R.id.common_dialog_positive_btn);

        negativeLayout = (RelativeLayout) findViewById(R.id.common_dialog_netgtive_layout);
        negativeButton = (SpaceTextView) findViewById(R.id.common_dialog_netgtive_btn);

        singleLayout = (RelativeLayout) findViewById(R.id.common_dialog_single_layout);
        singleButton = (SpaceTextView) findViewById(R.id.common_dialog_single_btn);
        closeButton = (ImageView) findViewById(R.id.common_dialog_close_btn);
        tipsLayout = findViewById(R.id.common_dialog_tips_layout);
        tipsIcon = (ImageView) findViewById(R.id.common_dialog_tips_icon);
        tipsArrow = (ImageView) findViewById(R.id.common_dialog_tips_arrow);
        tipsText = (TextView) findViewById(R.id.common_dialog_tips);
    }

    /**
     * Package-level hook so that the close and tips listeners can record their codes before
     * dismissing.
     */
    static void setDismissCode(CommonBottomDialog dialog, int code) {
        dialog.dismissCode = code;
    }

    /**
     * Shows the close icon immediately and wires it to record code 4 and dismiss.
     */
    public final void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Shows the tips row with its check icon, arrow and fixed text, and sets the gap above the
     * buttons to 24dp; tapping the row records code 3 and dismisses. The cast requires the button
     * row to sit inside a LinearLayout.
     */
    public final void showTips() {
        ((LinearLayout.LayoutParams) buttonLayout.getLayoutParams()).topMargin = (int) resources.getDimension(R.dimen.dp24);
        tipsLayout.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.space_lib_no_more_check_tips);
        tipsArrow.setVisibility(View.VISIBLE);
        tipsArrow.setImageResource(R.drawable.space_lib_dialog_tips_arrow_black);
        tipsIcon.setVisibility(View.VISIBLE);
        tipsIcon.setImageResource(R.drawable.space_lib_dialog_tips_check_black);
        tipsLayout.setOnClickListener(new TipsClickListener(this));
    }

    /**
     * Hides the tips row and sets the gap above the buttons to 26dp, again relying on the
     * LinearLayout parent.
     */
    public final void adjustButtonMargin() {
        ((LinearLayout.LayoutParams) buttonLayout.getLayoutParams()).topMargin = (int) resources.getDimension(R.dimen.dp26);
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Stored only; refreshContent adds it to the content frame, so the view must not already have
     * a parent at that point.
     */
    public final void setCustomView(View view) {
        customView = view;
    }

    /**
     * Hides the whole button row immediately, and refreshContent does not make it visible again.
     */
    public final void hideButtons() {
        buttonLayout.setVisibility(View.GONE);
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    /**
     * Stored only; an empty or null message later hides the message view, and with no title it
     * also hides the title row.
     */
    public final void setMessage(String msg) {
        message = msg;
    }

    /**
     * Unlike setMessage, this binds the text at once; refreshContent later binds the same text
     * again.
     */
    public final void setMessageResId(int msgResId) {
        message = resources.getString(msgResId);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public final void setNegativeTextResId(int textResId) {
        negativeText = resources.getString(textResId);
    }

    public final void setPositiveTextResId(int textResId) {
        positiveText = resources.getString(textResId);
    }

    public final void setTitleResId(int titleResId) {
        title = resources.getString(titleResId);
    }

    /**
     * Takes effect at the next applyBackground, which show and configuration changes call.
     */
    public final void setTranslucent() {
        translucent = true;
    }

    /**
     * Shared button handler: it stores its fixed code in the outer dialog's dismissCode and then
     * dismisses. refreshContent attaches code 0 to the positive button, 1 to the negative and 2 to
     * the single button.
     */
    private final class CodeClickListener implements View.OnClickListener {
        private int code;

        public CodeClickListener(int code) {
            this.code = code;
        }

        @Override
        public final void onClick(View v) {
            dismissCode = code;
            dismiss();
        }
    }

    /**
     * Returns -1 until a button, the close icon or the tips row closes the dialog. Each show
     * resets it to -1, so read it after dismissal and before the next show.
     */
    public final int getDismissCode() {
        return dismissCode;
    }

    /**
     * Binds the stored texts and options to the views and chooses the button styling. Call it
     * after the setters and before show.
     */
    public final void refreshContent() {
        // When only a message is set, the title falls back to a generic tips string. With neither
        // set, the title row is hidden and the root's top padding is removed, so the content
        // starts at the top edge.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(message)) {
            titleView.setText(resources.getString(R.string.space_lib_common_tips));
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            int paddingStart = rootLayout.getPaddingLeft();
            int paddingEnd = rootLayout.getPaddingRight();
            int paddingBottom = rootLayout.getPaddingBottom();
            rootLayout.setPadding(paddingStart, 0, paddingEnd, paddingBottom);
            titleView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            // Checks that every character is a digit; an empty message never reaches this loop.
            boolean isDigit = true;
            for (int i = 0; i < message.length(); i++) {
                if (!Character.isDigit(message.charAt(i))) {
                    isDigit = false;
                    break;
                }
            }
            // digit-only messages get a prefixed accessibility description
            if (isDigit) {
                messageView.setContentDescription(new StringBuilder().append("[n1]").append(message).toString());
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
        // The custom view, if any, is added to the content frame; without one the frame is hidden
        // so it takes no space.
        if (customView != null) {
            contentLayout.addView(customView);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        checkboxLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(null)) {
            checkboxText.setText(null);
            checkboxLayout.setOnClickListener(this);
        }

        // Codes 0, 1 and 2 let callers tell which button closed the dialog. Hidden buttons keep
        // their listeners but cannot be tapped.
        positiveButton.setOnClickListener(new CodeClickListener(0));
        negativeButton.setOnClickListener(new CodeClickListener(1));
        singleButton.setOnClickListener(new CodeClickListener(2));

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setButtonText(positiveText);
            positiveLayout.setVisibility(View.VISIBLE);
        } else {
            positiveLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
            // TalkBack reads the negative text together with the localized word for button.
            TalkBackUtils.setCombinedDescription(negativeButton, negativeText,
                    context.getString(R.string.space_lib_button));
            negativeLayout.setVisibility(View.VISIBLE);
        } else {
            negativeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(null)) {
            singleLayout.setVisibility(View.VISIBLE);
            singleButton.setText(null);
            singleButton.setTextColor(resources.getColorStateList(R.color.space_lib_dialog_button_blue_color));
        } else {
            singleLayout.setVisibility(View.GONE);
        }

        // For example, style 1 with positive text gives a 46dp text-styled positive row, blue
        // texts and an 8dp gap above the negative button. Style 0 or 2 gives a 54dp filled button
        // in the accent colour and a black negative button 13dp below it. Without positive text,
        // neither branch runs.
        if (!TextUtils.isEmpty(positiveText) && style != 0 && style != 2) {
            positiveButton.setFollowSystemColor(false);
            positiveButton.applyTextStyle();
            negativeButton.applyMediumFont();

            negativeButton.setTextColor(resources.getColorStateList(R.color.space_lib_dialog_button_blue_color));
            positiveButton.setButtonTextColor(resources.getColorStateList(R.color.space_lib_dialog_button_blue_color));

            RelativeLayout.LayoutParams positiveLayoutLP = (RelativeLayout.LayoutParams) positiveLayout.getLayoutParams();
            positiveLayoutLP.height = resources.getDimensionPixelOffset(R.dimen.dp46);
            positiveLayout.setLayoutParams(positiveLayoutLP);

            RelativeLayout.LayoutParams negativeLP = (RelativeLayout.LayoutParams) negativeButton.getLayoutParams();
            negativeLP.setMargins(0, resources.getDimensionPixelOffset(R.dimen.dp8), 0, 0);
            negativeButton.setLayoutParams(negativeLP);

        } else if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.applyFillStyle();
            negativeButton.applyNormalFont();

            ColorStateList blackColor = resources.getColorStateList(R.color.space_lib_dialog_button_black_color);
            negativeButton.setTextColor(blackColor);

            RelativeLayout.LayoutParams positiveLayoutLP = (RelativeLayout.LayoutParams) positiveLayout.getLayoutParams();
            positiveLayoutLP.height = resources.getDimensionPixelOffset(R.dimen.dp54);
            positiveLayout.setLayoutParams(positiveLayoutLP);

            // The accent colour follows the context's night mode at bind time;
            // onConfigurationChanged only swaps the background and leaves this colour as it is.
            int color = LibExtendHelper.isContextNightMode(context) ? resources.getColor(R.color.color_546fff) : resources.getColor(R.color.color_415fff);
            positiveButton.setThemeColor(color);
            positiveButton.setDrawType(2);

            RelativeLayout.LayoutParams negativeLP = (RelativeLayout.LayoutParams) negativeButton.getLayoutParams();
            negativeLP.setMargins(0, resources.getDimensionPixelOffset(R.dimen.dp13), 0, 0);
            negativeButton.setLayoutParams(negativeLP);
        }

        // With a transparent fill, the text styles switch to draw type 1, while styles 0 and 2
        // keep whatever draw type was set above. Any other fill colour forces type 3, and the fill
        // colour is applied in every case.
        if (R.color.transparent == buttonBgColor) {
            if (style != 0 && style != 2) {
                positiveButton.setDrawType(1);
            }
        } else {
            positiveButton.setDrawType(3);
        }
        positiveButton.setFillColor(resources.getColor(buttonBgColor));
    }

    /**
     * Unregisters the configuration callbacks first. It then skips the real dismiss when the host
     * Activity is finishing or destroyed, or when the dialog is not showing, so a second call
     * returns early.
     */
    @Override
    public final void dismiss() {
        if (context == null) {
            return;
        }
        context.unregisterComponentCallbacks(this);
        if (context instanceof Activity
                && (((Activity) context).isDestroyed()
                || ((Activity) context).isFinishing())) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Toggles the checkbox when its row is tapped and ignores clicks from other views.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.common_dialog_checkbox_layout) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    @Override
    public final void onLowMemory() {

    }

    /**
     * Runs only while the callbacks registered by show are active. It takes night mode from the
     * new configuration and swaps the background to match.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        applyBackground(newConfig);
    }

    /**
     * Sets the custom-content frame's bottom margin to zero, but only when its layout params
     * support margins.
     */
    public final void clearContentBottomMargin() {
        if (contentLayout != null) {
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
            }
        }
    }

    /**
     * When false, applyBackground applies the day background and calls setViewNightMode with 0 on
     * the root, instead of choosing by night mode.
     */
    private boolean roundedBg = true;

    @Override
    public final void show() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity
                && (((Activity) context).isDestroyed()
                || ((Activity) context).isFinishing())) {
            return;
        }
        context.registerComponentCallbacks(this);
        // Reset here so that a code from an earlier showing is not reported again.
        dismissCode = -1;
        try {
            applyBackground(null);
            super.show();
        } catch (Exception e) {
            // The dialog did not show, so the callbacks registered above are removed again.
            context.unregisterComponentCallbacks(this);
        }
    }

    /**
     * With no configuration, night mode is read from the context; with one, it comes from the new
     * configuration. Translucent dialogs remove the root padding and use the see-through
     * background in either mode. The casts require the root of every layout to be a
     * SpaceLinearLayout.
     */
    public final void applyBackground(@Nullable Configuration configuration) {
        if (rootLayout != null) {
            if (context != null) {
                if (!roundedBg) {
                    ((SpaceLinearLayout) rootLayout).setCornerRadius(R.drawable.space_lib_common_dialog_bg_rom13);
                    LibExtendHelper.setViewNightMode(0, rootLayout);
                    return;
                }
                boolean nightMode;
                if (configuration == null) {
                    nightMode = androidx.collection.e_2.c(context);
                } else {
                    nightMode = LibExtendHelper.updateNightMode(configuration);
                }

                if (translucent) {
                    rootLayout.setPadding(0, 0, 0, 0);
                    ((SpaceLinearLayout) rootLayout).setCornerRadius(R.drawable.space_lib_common_dialog_translate_bg);
                } else {
                    if (nightMode) {
                        ((SpaceLinearLayout) rootLayout).setCornerRadius(R.drawable.space_lib_common_dialog_bg_rom13_night);
                    } else  {
                        ((SpaceLinearLayout) rootLayout).setCornerRadius(R.drawable.space_lib_common_dialog_bg_rom13);
                    }
                }
            }
        }
    }
}
