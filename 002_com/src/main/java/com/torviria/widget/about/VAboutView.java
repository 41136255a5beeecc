package com.torviria.widget.about;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.torviria.widget.toolbar.VToolbar;

import app.blur.BlurListener;
import app.grid.GridDelegate;
import app.blur.NestScrollViewScrollBlur;

/**
 * The "about" page: title bar over a scrolling column of app icon, name, version, agreement links,
 * ICP record and copyright. Built from torviria_about_view_layout_rom13_5.
 */
public class VAboutView extends FrameLayout implements BlurListener {
    /** The end padding the scroll bar keeps from the navigation bar when nothing else is known. */
    public static int defaultValue = 0;

    /** Which side of the screen the navigation bar takes. */
    public enum NavBarPosition {
        LEFT, RIGHT, BOTTOM, NONE
    }

    final ContextBridge contextBridge;
    final View rootView;
    final VToolbar titleBar;
    final NestedScrollView nestedScrollView;
    final ImageView appIcon;
    final TextView appName;
    final TextView appVersion;
    final TextView icpView;
    final TextView copyRight;
    final ClickableSpanTextView agreementView;
    int paddingTop;
    boolean showBackground = true;
    boolean isGlobalTheme;
    private final NestScrollViewScrollBlur scrollBlur = new NestScrollViewScrollBlur();
    private GridDelegate gridDelegate;

    public VAboutView(Context context) {
        this(context, null);
    }

    public VAboutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextBridge = ResMapManager.byRomVer(context);
        isGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        LayoutInflater.from(context).inflate(R.layout.torviria_about_view_layout_rom13_5, this, true);
        rootView = findViewById(R.id.nested_scroll_layout);
        titleBar = findViewById(R.id.vigour_title_bar_group);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        appIcon = findViewById(R.id.vigour_app_icon);
        appName = findViewById(R.id.vigour_app_name);
        appVersion = findViewById(R.id.vigour_app_version);
        icpView = findViewById(R.id.icp_view);
        copyRight = findViewById(R.id.vigour_copy_right);
        agreementView = findViewById(R.id.vigour_agreement_policy);
        paddingTop = nestedScrollView.getPaddingTop();
        icpView.setOnClickListener(new BeianLinkClickListener(this));
        ViewCompat.setAccessibilityDelegate(findViewById(R.id.vigour_app_name_and_version), new AboutAccessibilityDelegate(this));
        titleBar.setTitleCallBack(new ToolbarHeightListener(this));
        ToolbarScrollListener scrollListener = new ToolbarScrollListener(this, scrollBlur);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> scrollListener.onScroll(scrollY));
    }

    /** Split screen: the column's grid indent follows the split layout's margins. */
    public final void N(boolean splitScreen) {
        columnGrid().setSplitScreen(splitScreen);
    }

    /** Grid indent of the scrolling column on large screens. */
    public final void L(boolean gridIndent) {
        columnGrid().setCardMode(gridIndent);
    }

    private GridDelegate columnGrid() {
        if (gridDelegate == null) {
            gridDelegate = new GridDelegate(nestedScrollView);
        }
        return gridDelegate;
    }

    /** The title bar. */
    public final VToolbar getTitleBar() {
        return titleBar;
    }

    /** The agreement links' text view. */
    public final ClickableSpanTextView getAgreementView() {
        return agreementView;
    }

    public final void setAppIcon(Drawable icon) {
        appIcon.setImageDrawable(icon);
    }

    public final void setAppName(CharSequence name) {
        appName.setText(name);
    }

    public final void setAppVersion(CharSequence version) {
        appVersion.setText(version);
    }

    /**
     * The ICP record line; a tap runs the listener, or opens the record site when it is null.
     */
    public final void setIcpText(CharSequence text, View.OnClickListener listener) {
        icpView.setText(text);
        icpView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        icpView.setOnClickListener(listener != null ? listener : new BeianLinkClickListener(this));
    }

    public final void setCopyRightText(CharSequence text) {
        copyRight.setText(text);
    }

    /**
     * The agreement links. The text is kept spannable, so the links can be recoloured later.
     */
    public final void setAgreementText(CharSequence text) {
        agreementView.setText(text, TextView.BufferType.SPANNABLE);
        agreementView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Whether the page draws its own background colour (false leaves the window's showing). */
    public final void setShowBackground(boolean show) {
        showBackground = show;
        if (!show) {
            rootView.setBackground(null);
        }
    }

    /** Colours the page by the system's dynamic colours, or by its defaults. */
    public final void updateColors() {
        VThemeIconUtils.setSystemColorOS4(getContext(), true, new AboutColorAdapter(this));
    }

    /** Keeps the scroll bar clear of the navigation bar, once the window is laid out. */
    public final void updateNavBarMargin() {
        if (nestedScrollView instanceof VFastNestedScrollView) {
            VFastNestedScrollView scrollView = (VFastNestedScrollView) nestedScrollView;
            if (scrollView.getFastScroller() != null) {
                post(new NavBarMarginRunnable(this, scrollView, scrollView.getFastScroller(), navBarWidth(scrollView)));
            }
        }
    }

    private static int navBarWidth(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets == null) {
            return defaultValue;
        }
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return Math.max(bars.left, bars.right);
    }

    /** Which side the navigation bar takes, from the view's window insets. */
    public static NavBarPosition getNavBarPosition(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets == null) {
            return NavBarPosition.NONE;
        }
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (bars.right > 0) {
            return NavBarPosition.RIGHT;
        } else if (bars.left > 0) {
            return NavBarPosition.LEFT;
        } else if (bars.bottom > 0) {
            return NavBarPosition.BOTTOM;
        }
        return NavBarPosition.NONE;
    }

    /** Whether the system browser the ICP link prefers is installed. */
    public static boolean isBrowserInstalled(VAboutView view) {
        try {
            view.contextBridge.getPackageManager().getPackageInfo("com.vivo.browser", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Empties and hides the agreement links. */
    public static void clearAgreementText(VAboutView view) {
        view.agreementView.setText("");
        view.agreementView.setVisibility(View.GONE);
    }

    /** The title bar's background fades in as the content scrolls under it (0 to 1). */
    @Override
    public void onBlurChanged(float blurRadius) {
        titleBar.G0(blurRadius);
    }
}
