/*
 * Shows one warranty card: the device model, the serial number or IMEI, the warranty or extension
 * date line, and the auth code, styled by expiry state, screen width and night mode. The
 * constructor only caches the context, the resources and the BranotroSettings singleton;
 * onFinishInflate binds every child view, so nothing else may touch views before inflation
 * finishes. Owners then call refreshContent, which runs refreshImeiOrSn, applies colors and date
 * text, and ends with updateAuthCode. Long-pressing the code or tapping the IMEI row copies to the
 * clipboard. showUseTips, called after setStatSource, reveals the tips and makes the whole card
 * open the detail screen.
 */
package com.vivo.space.branotro.customview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Priority;
import com.vivo.space.lib.widget.GifView;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.branotro.utils.BranotroSettings;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import java.util.Calendar;
import java.util.HashMap;

import com.vivo.space.lib.utils.LogUtils;
import app.realname.RealNameVerifier;
import screen.ScreenUtils;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import device.DeviceUtils;
import app.device.DeviceIdProvider;
import app.util3.DeviceInfoManager;
import imageloader.ImageLoader;
import permission3.PermissionManager;
import app.stats.VivoDataReportUtils;
import commonutil.DateFormats;

public class BranotroCardView extends SpaceRelativeLayout implements View.OnLongClickListener, View.OnClickListener {
    public static final int DEFAULT_INT = 0;

    /**
     * Singleton read again on every refresh for warranty and extension times, expiry flags and the
     * auth code, so the card reflects whatever the settings hold at call time.
     */
    private BranotroSettings branotroManager;
    Context context;
    private Resources resources;
    /**
     * Passed to the tips view when showUseTips runs and read by CardClickListener at click time,
     * so setStatSource must come before showUseTips for the tips view to get it.
     */
    String statSource;

    private RelativeLayout cardLayout;

    private TextView titleView;
    private TextView expireTimeView;
    private TextView authCodeTitleView;
    private TextView authCodeView;
    private TextView phoneModelView;
    private LinearLayout imeiLayout;
    private TextView imeiView;
    private ImageView imeiCopyIcon;
    private ImageView phonePhotoView;
    private GifView seeAuthCodeView;
    private ImeiQueryLayout imeiQueryLayout;
    private ImageView supportTipView;
    private BranotroDetailThumbItemView useTipsView;
    /**
     * Raw identifier copied by onClick, without the "SN"/"IMEI" prefix shown on screen; null until
     * refreshImeiOrSn takes one of its first two paths, and it keeps its old value when the third
     * path hides the row.
     */
    private String imeiOrSn;
    /**
     * Restores the alpha that onLongClick lowers to 0.5 once the finger lifts or the gesture is
     * cancelled.
     */
    private OnTouchListener touchListener = new AlphaResetTouchListener();
    String photoUrl;

    public  BranotroCardView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Child views are still null here; they are bound in onFinishInflate.
     */
    public  BranotroCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();
        branotroManager = BranotroSettings.getInstance();
    }

    /**
     * Removes every "<img ...>" tag, each ending at its first '>' because the match is non-greedy,
     * so "A<img src=x>B" becomes "AB". Empty input, or text made only of tags, copies nothing and
     * shows no toast.
     */
    private void copyToClipboard(CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        String value = input.toString().replaceAll("<img (.*?)>", "");
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                android.content.ClipData.newPlainText(null, value));
        // Duration 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.space_branotro_msg_copy_tips), 0).show();
    }

    /**
     * 刷新背景相关主题样式
     */
    private void updateTheme() {
        if (context == null) {
            return;
        }
        // Night mode decides the card background, and the device branch picks which label image
        // set the support tip uses. Runs from onFinishInflate after supportTipView is bound and on
        // each configuration change, so a theme switch redraws these two without a refresh.
        if (DeviceUtils.isIqoo()) {
            if (ThemeUtils.isNightMode(context)) {
                setBackgroundResource(R.drawable.space_branotro_card_view_bg_dark);
                supportTipView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_dark2_iqoo);
            } else {
                setBackgroundResource(R.drawable.space_branotro_card_view_bg);
                supportTipView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_iqoo);
            }
        } else {
            if (ThemeUtils.isNightMode(context)) {
                setBackgroundResource(R.drawable.space_branotro_card_view_bg_dark);
                supportTipView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_dark2);
            } else {
                setBackgroundResource(R.drawable.space_branotro_card_view_bg);
                supportTipView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label);
            }
        }
    }

    /**
     * Picks one of three cases: serial-number devices always show the SN; other devices show the
     * IMEI only when READ_PHONE_STATE is granted, the IMEI dialog was agreed and the device is not
     * in restricted mode; otherwise the row turns INVISIBLE, so it keeps its space, and the query
     * layout takes its place.
     */
    final void refreshImeiOrSn() {
        if (DeviceUtils.isSnDevice()) {
            imeiLayout.setVisibility(View.VISIBLE);
            imeiQueryLayout.setVisibility(View.GONE);
            imeiOrSn = DeviceUtils.getSerialNumber();
            StringBuilder sb = new StringBuilder();
            sb.append(resources.getString(R.string.space_branotro_phone_sn)).append(imeiOrSn);
            imeiView.setText(sb.toString());
        } else if (PermissionManager.isPermissionGranted(getContext(), Manifest.permission.READ_PHONE_STATE)
                && AppInfoUtils.isImeiDialogAgreed() && !DeviceUtils.isRestrictedMode(getContext())) {
            imeiLayout.setVisibility(View.VISIBLE);
            imeiQueryLayout.setVisibility(View.GONE);
            DeviceInfoManager.getInstance();
            imeiOrSn = DeviceIdProvider.getImei(BaseApplication.getInstance());
            StringBuilder sb = new StringBuilder();
            sb.append(resources.getString(R.string.space_branotro_phone_imei)).append(imeiOrSn);
            imeiView.setText(sb.toString());
        } else {
            imeiLayout.setVisibility(View.INVISIBLE);
            imeiQueryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-runs only the identifier step, leaving colors, dates and the auth code as they are.
     */
    public final void refreshImei() {
        refreshImeiOrSn();
    }

    public final void refreshContent() {
        refreshImeiOrSn();
        String phoneModel = DeviceUtils.getModelName();
        phoneModelView.setText(phoneModel);
        // Cards on screens wider than dp696 give the code a dp58 right margin, and smaller screens
        // dp38_5; the change is written into the existing params object.
        if (authCodeView != null) {
            ViewGroup.LayoutParams codeParams = authCodeView.getLayoutParams();
            if (codeParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) codeParams;
                Resources res = getContext().getResources();
                boolean isBigCard = ScreenUtils.getScreenWidth(context)
                    > res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp696);
                margins.rightMargin = res.getDimensionPixelOffset(
                        isBigCard ? com.vivo.space.lib.R.dimen.dp58 : com.vivo.space.lib.R.dimen.dp38_5);
            }
        }

        // The grey scheme on the expired backgrounds is used only when both the warranty and the
        // extension are expired; a warranty that is expired but still extended keeps the normal
        // white-on-theme look.
        if (branotroManager.isWarrantyExpired() && branotroManager.isExtensionExpired()) {
            int titleColor = resources.getColor(com.vivo.space.lib.R.color.color_242933);
            int adrdGray = resources.getColor(com.vivo.space.lib.R.color.color_8a8f99);
            int width = ScreenUtils.getScreenWidth(context);

            // Widths above dp696 use the big background, widths above dp528 the long one, and
            // anything else the small one; a width exactly equal to dp528 counts as small.
            if (width > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp696)) {
                // 超大屏
                cardLayout.setBackgroundResource(R.drawable.space_branotro_card_bg_expired_big);
            } else if (width > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                // 中屏
                cardLayout.setBackgroundResource(R.drawable.space_branotro_card_bg_expired_long);
            } else {
                // 小屏
                cardLayout.setBackgroundResource(R.drawable.space_branotro_card_bg_expired);
            }

            titleView.setTextColor(titleColor);
            expireTimeView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_8a8f99));
            authCodeTitleView.setTextColor(adrdGray);
            authCodeView.setTextColor(adrdGray);
            phoneModelView.setTextColor(adrdGray);
            imeiView.setTextColor(adrdGray);
            imeiCopyIcon.setImageResource(R.drawable.space_branotro_card_imei_copy_gray);
            imeiQueryLayout.setQueryTextColor(resources.getColor(com.vivo.space.lib.R.color.color_828a99));
            imeiQueryLayout.setCopyIcon(R.drawable.space_branotro_adv_copy_imei_dark);
        } else {
            int width = ScreenUtils.getScreenWidth(context);
            if (width > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp696)) {
                // 超大屏
                cardLayout.setBackgroundResource(ThemeUtils.isNightMode(getContext()) ?
                        R.drawable.space_branotro_card_bg_big_dark :
                        R.drawable.space_branotro_card_bg_big);
            } else if (width > resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                // 中屏
                cardLayout.setBackgroundResource(ThemeUtils.isNightMode(getContext()) ?
                        R.drawable.space_branotro_card_long_bg_dark :
                        R.drawable.space_branotro_card_long_bg);
            } else {
                // 小屏
                cardLayout.setBackgroundResource(ThemeUtils.isNightMode(getContext()) ?
                        R.drawable.space_branotro_card_bg_dark :
                        R.drawable.space_branotro_card_bg);
            }

            titleView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
            expireTimeView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
            authCodeTitleView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
            authCodeView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
            phoneModelView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_ffffff));
            imeiView.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_ffffff));
            imeiQueryLayout.setQueryTextColor(resources.getColor(com.vivo.space.lib.R.color.color_ffffff));
            imeiQueryLayout.setCopyIcon(R.drawable.space_branotro_adv_copy_imei_light);
            imeiCopyIcon.setImageResource(R.drawable.space_branotro_card_imei_copy_white);
        }
        // With an extension, the line shows the extension end date, plus the extension duration
        // while it is still running; without one, it shows the warranty time. A time of 0 hides
        // the line in either case.
        long expireStartTime = branotroManager.getWarrantyTime();
        if (branotroManager.hasExtension()) {
            long expireEndTime = branotroManager.getExtensionEndTime();
            if (expireEndTime != 0) {
                expireTimeView.setVisibility(View.VISIBLE);
                if (branotroManager.isExtensionExpired()) {
                    expireTimeView.setText(resources.getString(
                            R.string.space_branotro_warranty_is_expired,
                            DateFormats.DATE_FORMAT.format(expireEndTime)));
                } else {
                    expireTimeView.setText(resources.getString(
                            R.string.space_branotro_warranty_estimate_extension,
                            DateFormats.DATE_FORMAT.format(expireEndTime), branotroManager.getExtensionDuration()));
                }
            } else {
                expireTimeView.setVisibility(View.GONE);
            }
        } else {
            if (expireStartTime != 0) {
                expireTimeView.setVisibility(View.VISIBLE);
                if (branotroManager.isWarrantyExpired()) {
                    expireTimeView.setText(resources.getString(
                            R.string.space_branotro_warranty_is_expired,
                            DateFormats.DATE_FORMAT.format(expireStartTime)));
                } else {
                    expireTimeView.setText(resources.getString(
                            R.string.space_branotro_warranty_estimate_duetime,
                            DateFormats.DATE_FORMAT.format(expireStartTime)));
                }
            } else {
                expireTimeView.setVisibility(View.GONE);
            }
        }
        // Runs last so its visibility choices for the code views stand after the rest of the
        // refresh.
        updateAuthCode();
    }

    /**
     * An expired warranty hides the title, the code and the prompt even when an extension is still
     * valid. A supported code shows only when isAuthCodeVisible is true and the code is non-empty.
     * The unsupported branch hides the title and the code but leaves the prompt view's visibility
     * untouched.
     */
    public final void updateAuthCode() {
        if (branotroManager.isWarrantyExpired()) {
            authCodeView.setVisibility(View.GONE);
            authCodeTitleView.setVisibility(View.GONE);
            seeAuthCodeView.setVisibility(View.GONE);
        } else if(branotroManager.isAuthCodeSupported()) {
            String authCode = branotroManager.getAuthCode();
            if (!branotroManager.isAuthCodeVisible()) {
                authCodeView.setVisibility(View.GONE);
                authCodeTitleView.setVisibility(View.GONE);
                seeAuthCodeView.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(authCode)) {
                authCodeTitleView.setVisibility(View.VISIBLE);
                authCodeView.setVisibility(View.VISIBLE);
                seeAuthCodeView.setVisibility(View.GONE);
                authCodeView.setText(authCode);
            } else {
                // The fallback prompt is considered only on API 24 to 29 and only when
                // BranotroSettings.isSystemSupported() is false. Otherwise the method returns and
                // leaves the three auth-code views as they were.
                if (Build.VERSION.SDK_INT < 24 || Build.VERSION.SDK_INT >= 30
                        || BranotroSettings.isSystemSupported()) {
                    return;
                }
                // Uses the year and month-of-year of the warranty time and of now; for example,
                // January (0) and December (11) of the same year give |0 - 11| = 11. If any step
                // throws, diffMonth stays 0 and no prompt is shown.
                long buyTime = branotroManager.getWarrantyTime();
                int diffMonth = 0;
                try {
                    Calendar calendarBuy = Calendar.getInstance();
                    calendarBuy.setTimeInMillis(buyTime);
                    int buyYear = calendarBuy.get(Calendar.YEAR);
                    int buyMonth = calendarBuy.get(Calendar.MONTH);

                    // The same Calendar is reused for the current time after clear() drops the
                    // warranty fields.
                    calendarBuy.clear();
                    calendarBuy.setTimeInMillis(System.currentTimeMillis());
                    int curYear = calendarBuy.get(Calendar.YEAR);
                    int curMonth = calendarBuy.get(Calendar.MONTH);

                    if (curYear < buyYear) {
                        diffMonth = (buyMonth + 12) - curMonth;
                    } else {
                        diffMonth = Math.abs(buyMonth - curMonth);
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("BranotroManager", "ex=", e);
                }
                androidx.compose.ui.draw.a_2.d("month period is: ", diffMonth, "BranotroManager");
                // Only gaps above 10 months show the title with the animated prompt in place of
                // the code; tapping the prompt shows a toast asking to update the system. A gap of
                // 10 or less changes nothing.
                if (diffMonth > 10) {
                    authCodeTitleView.setVisibility(View.VISIBLE);
                    authCodeView.setVisibility(View.GONE);
                    seeAuthCodeView.setVisibility(View.VISIBLE);
                    // The GIF waits 3000 ms between loops.
                    seeAuthCodeView.setLoopDelay(3000L);
                    seeAuthCodeView.setGifResource(R.drawable.space_branotro_see_vertify);
                    seeAuthCodeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context,
                                    context.getString(R.string.space_branotro_branotro_hint_please_update_system),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } else {
            authCodeView.setVisibility(View.GONE);
            authCodeTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The row and its icon both copy the stored identifier rather than the prefixed display
        // text.
        if(v.getId() == R.id.phone_imei_copy_iv || v.getId() == R.id.phone_imei_layout) {
            copyToClipboard(imeiOrSn);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the theme parts are redrawn here; colors and backgrounds set by refreshContent
        // change only on its next call.
        updateTheme();
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardLayout = (RelativeLayout) findViewById(R.id.card_layout);
        titleView = (TextView) findViewById(R.id.branotro_card_title_tv);
        expireTimeView = (TextView) findViewById(R.id.warranty_expire_time_tv);
        authCodeTitleView = (TextView) findViewById(R.id.auth_code_title_tv);
        authCodeView = (TextView) findViewById(R.id.auth_code_tv);
        phoneModelView = (TextView) findViewById(R.id.phone_model_tv);
        imeiLayout = (LinearLayout) findViewById(R.id.phone_imei_layout);
        imeiView = (TextView) findViewById(R.id.phone_imei_tv);
        imeiCopyIcon = (ImageView) findViewById(R.id.phone_imei_copy_iv);
        // Both the row and its icon go through onClick, which filters by id.
        imeiLayout.setOnClickListener(this);
        imeiCopyIcon.setOnClickListener(this);
        phonePhotoView = (ImageView) findViewById(R.id.phone_photo_iv);
        // Set on every inflate; the long-click listener below is added only in some cases.
        authCodeView.setOnTouchListener(touchListener);

        seeAuthCodeView = (GifView) findViewById(R.id.see_auth_code_view);
        imeiQueryLayout = (ImeiQueryLayout) findViewById(R.id.imei_query_layout);
        // The query link and the model text share one action: on non-serial-number devices,
        // release the verifier, then start a real-name check whose callback holds this card.
        // Serial-number devices do nothing.
        imeiQueryLayout.setQueryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isSnDevice()) {
                    Context context = getContext();
                    RealNameVerifier.getInstance().release();
                    RealNameVerifier.getInstance().checkRealNameWithCallback(context, new ImeiQueryVerifyCallback(BranotroCardView.this, context), 0);
                }
            }
        });
        phoneModelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isSnDevice()) {
                    Context context = getContext();
                    RealNameVerifier.getInstance().release();
                    RealNameVerifier.getInstance().checkRealNameWithCallback(context, new ImeiQueryVerifyCallback(BranotroCardView.this, context), 0);
                }
            }
        });

        AccessibilityManager am = (AccessibilityManager) getContext().
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Long-press copy is registered only when an AccessibilityManager exists and reports
        // accessibility off; otherwise the code cannot be long-pressed to copy.
        if (am != null && !am.isEnabled()) {
            authCodeView.setOnLongClickListener(this);
        }
        useTipsView = (BranotroDetailThumbItemView) findViewById(R.id.use_tips_view);
        supportTipView = (ImageView) findViewById(R.id.vivospace_support_tip_iv);
        // Jumps to the home screen with tab argument 4, reports the event with page "4", then
        // closes the host when it is an Activity, so a non-Activity context stays open.
        supportTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump.JumpHelper.jumpToHome(context, 4, false);
                HashMap<String, String> values = new HashMap<>();
                values.put("page", "4");
                VivoDataReportUtils.reportEvent("014|001|01|077", 2, values, values, false);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // Must follow the supportTipView lookup above, since updateTheme sets its image.
        updateTheme();
        // Posting to the parent runs TouchAreaExpander after layout, when sizes are known; h is
        // dp30 converted to pixels.
        LinearLayout layout = imeiLayout;
        final int h = getResources().getDimensionPixelOffset(
                com.vivo.space.lib.R.dimen.dp30);
        View parent = (View) layout.getParent();
        parent.post(new keyboard.TouchAreaExpander(layout, parent, h));
    }

    /**
     * Dims the code to half alpha while copying its visible text. Returning true consumes the
     * event so no click follows; AlphaResetTouchListener restores the alpha.
     */
    @Override
    public boolean onLongClick(View v) {
        if(v.getId() == R.id.auth_code_tv) {
            v.setAlpha(0.5f);
            copyToClipboard(((TextView) v).getText());
        }
        return true;
    }

    /**
     * Returns false so the touch still reaches normal handling, which is what lets the long click
     * fire.
     */
    private static final class AlphaResetTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        }
    }

    /**
     * Once the use tips show, a tap anywhere on the card opens the same service detail screen as
     * the tips' "more detail" entry, with the card's stat source.
     */
    private static final class CardClickListener implements View.OnClickListener {
        private final BranotroCardView card;

        CardClickListener(BranotroCardView card) {
            this.card = card;
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped so the activity is not started twice.
            if (app.ui.FastClickUtils.isFastClick()) {
                return;
            }
            android.content.Intent intent = new android.content.Intent(card.getContext(),
                    com.vivo.space.branotro.activity.BranotroDetailActivity.class);
            // statSource is read at click time, so later setStatSource calls affect this extra.
            intent.putExtra("statSource", card.statSource);
            card.getContext().startActivity(intent);
        }
    }

    /**
     * An empty URL returns early, leaving both photoUrl and the shown image unchanged; otherwise
     * the image loads center-inside at high priority through the
     * BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY option.
     */
    public void loadPhoto(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        photoUrl = imgUrl;
        ImageLoader.getInstance().loadImage(context, imgUrl, phonePhotoView, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY, Priority.HIGH);
    }

    /**
     * Hands the current statSource to the tips view and replaces any earlier click listener on the
     * card layout.
     */
    public final void showUseTips() {
        useTipsView.setVisibility(View.VISIBLE);
        useTipsView.setStatSource(statSource);
        cardLayout.setOnClickListener(new CardClickListener(this));
    }

    public final void setStatSource(String statSource) {
        this.statSource = statSource;
    }

    /**
     * GONE removes the tip from layout, so it takes no space.
     */
    public final void setSupportTipVisible(boolean isVisible) {
        if (isVisible) {
            supportTipView.setVisibility(View.VISIBLE);
        } else {
            supportTipView.setVisibility(View.GONE);
        }
    }
}
