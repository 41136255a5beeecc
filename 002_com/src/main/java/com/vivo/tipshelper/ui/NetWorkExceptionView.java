/*
 * LinearLayout showing network or server error states with an icon, a message, a refresh button
 * and a settings button. onFinishInflate finds the child views, calls the hidden setNightMode on
 * the icon through reflection, wires both buttons and sizes them by ROM version. showState then
 * picks the message, icon and settings-button visibility and replays the icon animation. Refresh
 * clicks go to the listener given through setRefreshListener, while the settings button opens the
 * system settings screen itself.
 */
package com.vivo.tipshelper.ui;

import com.vivo.tipshelper.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.button.VButton;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.tipshelper.util.CommonUtils;

import java.lang.reflect.Method;

public class NetWorkExceptionView extends LinearLayout {
    /**
     * Value handed to the reflective setNightMode call on the icon.
     */
    public static final int DEFAULT_FLAG = 0;

    private LinearLayout container;

    private ImageView iconView;

    private TextView tipTextView;

    /**
     * Stays null until setRefreshListener is called; refresh clicks before then do nothing.
     */
    private View.OnClickListener refreshListener;

    private VButton refreshButton;

    private VButton settingsButton;


    public NetWorkExceptionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }


    /**
     * Calling reset before start makes each call replay the animation from its beginning rather
     * than resume it. A null icon view skips the animation.
     */
    private void playIconAnimation() {
        try {
            ImageView imageView = this.iconView;
            if (imageView != null) {
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) imageView.getDrawable();
                animatedVectorDrawable.reset();
                animatedVectorDrawable.start();
            }
        } catch (Exception ignored) {
            // the icon is not an animated vector drawable
        }
    }

    /**
     * Routes background resources to the inner container instead of this view. Before inflation,
     * when the container is null, the call has no effect.
     */
    @Override
    public final void setBackgroundResource(int resId) {
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            linearLayout.setBackgroundResource(resId);
        }
    }

    public final void setRefreshListener(View.OnClickListener onClickListener) {
        this.refreshListener = onClickListener;
    }

    /**
     * States 1 and 2 show the network messages and the labelled settings button. State 3 shows the
     * server message and hides the settings button. Any other value hides the whole view and plays
     * no animation. Calling this before onFinishInflate throws, since the views are still null.
     */
    public final void showState(int state) {
        if (state == 1) {
            setVisibility(View.VISIBLE);
            this.tipTextView.setText(R.string.tips_sdk_net_no_connect);
            this.settingsButton.setVisibility(View.VISIBLE);
            this.settingsButton.N(getResources().getString(R.string.tips_sdk_set_net));
            this.iconView.setImageResource(R.drawable.tips_sdk_icon_net_no_connect);
        } else if (state == 2) {
            setVisibility(View.VISIBLE);
            this.tipTextView.setText(R.string.tips_sdk_error_net);
            this.settingsButton.setVisibility(View.VISIBLE);
            this.settingsButton.N(getResources().getString(R.string.tips_sdk_set_net));
            this.iconView.setImageResource(R.drawable.tips_sdk_icon_network_exception_os);
        } else if (state != 3) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
            this.tipTextView.setText(R.string.tips_sdk_server_exception);
            this.settingsButton.setVisibility(GONE);
            this.iconView.setImageResource(R.drawable.tips_sdk_icon_network_exception_os);
        }
        playIconAnimation();
    }

    public NetWorkExceptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.container = (LinearLayout) findViewById(R.id.ll_network_exception);
        ImageView iconImage = (ImageView) findViewById(R.id.iv_exception_icon);
        this.iconView = iconImage;
        if (iconImage != null) {
            try {
                // On API 29 and later the method is looked up on View, and on earlier versions on
                // the other class named here. getDeclaredMethod does not search superclasses, so
                // the declaring class must match exactly.
                Class<?> viewClass = Class.forName(Build.VERSION.SDK_INT >= 29 ? "android.view.View" : "android.view.VivoBaseView");
                Class intClass = Integer.TYPE;
                Method declaredMethod = viewClass.getDeclaredMethod("setNightMode", new Class[]{intClass});
                // setAccessible allows a non-public method to be invoked. Any failure in lookup or
                // invocation is logged, and inflation carries on.
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(iconImage, new Object[]{Integer.valueOf(DEFAULT_FLAG)});
            } catch (Exception e) {

                SLog.e("UIUtil", "e = " + e.getMessage());
            }
        }
        // On newer ROMs the icon animates once at inflation, before any showState call.
        if (CommonUtils.isRomVersionAbove13()) {
            playIconAnimation();
        }
        // Both button ids must exist in the layout, since setOnClickListener is called on the
        // lookup result without a null check.
        this.refreshButton = findViewById(R.id.network_exception_tv_refresh);
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so one set after inflation still receives
                // clicks.
                if (NetWorkExceptionView.this.refreshListener != null) {
                    NetWorkExceptionView.this.refreshListener.onClick(view);
                }
            }
        });
        this.settingsButton = findViewById(R.id.network_exception_tv_set);
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // open the system settings page
                Context context = NetWorkExceptionView.this.getContext();
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.setFlags(268435456);
                // A failure to start the settings screen is logged instead of propagating.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    SLog.e("NetworkExceptionView", "gotoNetWorkPage: ", e);
                }
            }
        });
        this.tipTextView = (TextView) findViewById(R.id.tv_net_exception_tip);
        CommonUtils.applyFontType(this.tipTextView, 60);
        VButton refresh = this.refreshButton;
        VButton settings = this.settingsButton;
        // Sizing runs only when both buttons exist. The same layout params objects are edited in
        // either branch and reassigned at the end so the changes take effect.
        if (refresh != null && settings != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refresh.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) settings.getLayoutParams();
            // Older ROMs get fixed 72 by 24 dp buttons with text size 12, a 16 dp top margin on
            // settings and uniform auto-size. Newer ROMs get width -2 with a 94 dp minimum, a 23
            // dp top margin and no auto-size.
            if (!CommonUtils.isRomVersionAbove13()) {
                TextView tipView = this.tipTextView;
                if (tipView != null) {
                    tipView.setTextSize(1, 14.0f);
                }
                int backgroundRes = R.drawable.tips_sdk_bg_network_exception_tv;
                refresh.setBackgroundResource(backgroundRes);
                refresh.r().setTextSize(12.0f);
                Resources resources = getResources();
                int textColorRes = R.color.tips_sdk_more_title_color;
                refresh.O(resources.getColor(textColorRes));
                layoutParams.width = CommonUtils.dpToPx(getContext(), 72.0f);
                layoutParams.height = CommonUtils.dpToPx(getContext(), 24.0f);
                settings.setBackgroundResource(backgroundRes);
                settings.r().setTextSize(12.0f);
                settings.O(getResources().getColor(textColorRes));
                layoutParams2.width = CommonUtils.dpToPx(getContext(), 72.0f);
                layoutParams2.height = CommonUtils.dpToPx(getContext(), 24.0f);
                layoutParams2.topMargin = CommonUtils.dpToPx(getContext(), 16.0f);
                // Auto-size is only configured on API 26 and later.
                if (Build.VERSION.SDK_INT >= 26) {
                    VViewUtils.setAutoSizeTextTypeWithDefaults(settings.r(), TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    VViewUtils.setAutoSizeTextTypeWithDefaults(refresh.r(), TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                }
            } else {
                TextView tipView = this.tipTextView;
                if (tipView != null) {
                    // The one-argument setTextSize uses scaled pixels, unlike the dp unit chosen
                    // explicitly in the older-ROM branch.
                    tipView.setTextSize(20.0f);
                }
                layoutParams.width = -2;
                refresh.setMinimumWidth(CommonUtils.dpToPx(getContext(), 94.0f));
                layoutParams2.width = -2;
                settings.setMinimumWidth(CommonUtils.dpToPx(getContext(), 94.0f));
                layoutParams2.topMargin = CommonUtils.dpToPx(getContext(), 23.0f);
                if (Build.VERSION.SDK_INT >= 26) {
                    VViewUtils.setAutoSizeTextTypeWithDefaults(settings.r(), TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                    VViewUtils.setAutoSizeTextTypeWithDefaults(refresh.r(), TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                }
            }
            refresh.setLayoutParams(layoutParams);
            settings.setLayoutParams(layoutParams2);
        }
    }
}
