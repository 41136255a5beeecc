/*
 * Base class for pages with a title bar. Its final onCreate runs onInitData, looks up the
 * HeaderView inside titleLayout, sends the left button to onBackClick and the right button to
 * onRightButtonClick, and then runs initViews. A layout set in onInitData is therefore searched
 * for the title bar, but one set in initViews is not. The setters and style helpers do nothing
 * while headerView is null. ensureNetwork gates actions on connectivity, and on newer platform
 * levels window insets pad the content area.
 */
package com.evmerel.account.base.passport;

import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.oauth.activity.HeaderView;
import sysutil.NetworkUtils2;

public class BaseTitleActivity extends SoftInputActivity {

    public HeaderView headerView;

    public final void setHeaderTitle(String titleStr) {
        if (headerView != null) {
            headerView.setTitle(titleStr);
        }
    }

    /**
     * Any text containing "/" or "." is dropped, which includes the http and https prefixes. For
     * example, "Back" is shown but "v1.0" is not. A null content throws.
     */
    public final void setHeaderLeftText(String content) {
        // 网址或路径形式的文字不显示
        boolean status = !content.startsWith("http://") && !content.startsWith("https://")
                && !content.contains("/") && !content.contains(".");
        if (headerView != null && status) {
            headerView.setLeftText(content);
        }
    }

    public final void setHeaderLeftTextColor(int color) {
        if (headerView != null) {
            headerView.setLeftTextColor(color);
        }
    }

    public final void setHeaderTitleRes(int resId) {
        if (headerView != null) {
            headerView.setTitle(resId);
        }
    }

    /**
     * Checks this activity's context; showNetworkErrorDialog then checks the library context again
     * and shows only a toast if that check reports a network.
     */
    public final boolean ensureNetwork() {
        if (NetworkUtils2.isNetworkAvailable(this)) {
            return true;
        }
        showNetworkErrorDialog();
        return false;
    }

    /**
     * Sizes the left button to 13 dp converted to pixels and rounded. At density 3.0, 13*3+0.5 =
     * 39.5, which the cast truncates to 39 px for both width and height.
     */
    public final void applyCloseButtonStyle() {
        if (headerView != null) {
            headerView.setLeftButtonBackground(R.drawable.accountsdk_title_close_btn);
            int mDefaultWidth = (int) (13 * AccountBaseLib.getContext().getResources()
                    .getDisplayMetrics().density + 0.5f);
            int mDefaultHeight = (int) (13 * AccountBaseLib.getContext().getResources()
                    .getDisplayMetrics().density + 0.5f);

            if (headerView != null) {
                headerView.setLeftButtonVisibility(View.VISIBLE);
                if (headerView.leftButton != null) {
                    ViewGroup.LayoutParams params = headerView.leftButton.getLayoutParams();
                    params.width = mDefaultWidth;
                    params.height = mDefaultHeight;
                    headerView.leftButton.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Set in onCreate from R.id.titleLayout; null when the layout has none, in which case no title
     * background is applied.
     */
    public View titleLayout;

    /**
     * Each colour resource is applied only when its id is non-zero. Here all of them are set, so
     * the back arrow, title colour, right button colour, line colour and title background are all
     * applied.
     */
    public final void applyTitleStyle() {
        HeaderStyle style = new HeaderStyle();
        style.backgroundRes = R.drawable.accountsdk_account_title_bg;
        int backButton = R.drawable.accountsdk_bbkcloud_btn_bbk_title_back_black;


        style.titleColorRes = R.color.text_color_middle;
        style.lineColorRes = R.color.account_title_line_bg;
        style.rightButtonTextColorRes = style.titleColorRes;


        if (headerView != null) {
            headerView.setLeftButtonBackground(backButton);
            if (style.titleColorRes != 0) {
                int mainTitleTextColor = getResources().getColor(style.titleColorRes);
                headerView.setTitleColor(mainTitleTextColor);
            }

            if (style.rightButtonTextColorRes != 0) {
                int subTitleTextColor = getResources().getColor(style.rightButtonTextColorRes);
                headerView.setRightButtonTextColor(subTitleTextColor);
            }

            if (style.lineColorRes != 0) {
                headerView.setLineColor(getResources().getColor(style.lineColorRes));
            }

            if (titleLayout != null) {
                titleLayout.setBackgroundResource(style.backgroundRes);
            }
            headerView.setLineColor(getResources().getColor(style.lineColorRes));
        }

        if (titleLayout != null) {
            titleLayout.setBackgroundResource(style.backgroundRes);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PassportLog.debug("BaseActivity", getClass().getSimpleName() + " onCreate");

        // Runs before titleLayout is looked up, so the content view must be in place by the end of
        // this call.
        onInitData(savedInstanceState);

        titleLayout = findViewById(R.id.titleLayout);
        if (titleLayout != null) {
            if (titleLayout.findViewById(R.id.title_bar) != null) {
                headerView = (HeaderView) titleLayout.findViewById(R.id.title_bar);
            }
            if (headerView != null) {
                headerView.setLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick();
                    }
                });
                headerView.setTitle(0);
                headerView.setRightButtonText(0);
                headerView.setRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightButtonClick();
                    }
                });
            }
        }

        initViews();
        // Runs only when both the device and the app's target are above API level 34; the content
        // view is then padded by hand.
        if (Build.VERSION.SDK_INT > 34) {
            if (getApplicationInfo().targetSdkVersion > 34) {
                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // 按状态栏和系统栏的高度为内容区留出边距
                    getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View v,
                                WindowInsets insets) {
                            Insets inset = insets.getInsets(WindowInsets.Type.statusBars());

                            Insets bottomInset = insets.getInsets(WindowInsets.Type.systemBars());

                            if (inset != null && bottomInset != null) {
                                PassportLog.info("BaseActivity",
                                        "sta:" + inset.top);
                                // Top padding comes from the status bar and bottom padding from
                                // the system bars; left and right stay 0. For example, a status
                                // bar top of 80 and a system bar bottom of 48 give padding (0, 80,
                                // 0, 48).
                                findViewById(android.R.id.content)
                                        .setPadding(0, inset.top, 0, bottomInset.bottom);

                            }
                            // Returned unchanged, so child views still receive the insets.
                            return insets;
                        }
                    });
                }
            }
        }
    }


    /**
     * Hook run at the end of onCreate, after the title bar is wired.
     */
    public void initViews() {
    }

    /**
     * Hook run right after super.onCreate, before the title bar lookup.
     */
    public void onInitData(Bundle savedInstanceState) {
    }

    /**
     * Action of the right title button; does nothing unless overridden.
     */
    public void onRightButtonClick() {
    }

    /**
     * Titles starting with http, https or ftp are not shown. Other titles are set, and
     * headerExtraView is made INVISIBLE, which keeps its space. A null title throws.
     */
    public final void showPageTitle(String title) {
        // 网址形式的标题不显示
        boolean status = !title.startsWith("http://") && !title.startsWith("https://")
                && !title.startsWith("ftp://");
        if (status && headerView != null) {
            String body = title;
            setHeaderTitle(body);
            if (headerView != null) {
                headerView.headerExtraView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
