/*
 * Shows the warranty detail screen: a device card with photo, six warranty text blocks chosen for
 * pad or phone and tinted for day or night, and a help line whose "contact us" part opens a
 * customer-service search. A button leads on to the manual list screen. Phone-state permission is
 * requested only when a matching BranotroPermissionEvent arrives on the event bus. The result then
 * comes back through the PermissionManager callbacks or, after a trip to system settings, through
 * onActivityResult. On either path the card's IMEI display is refreshed and a BranotroRefreshEvent
 * is posted.
 */
package com.vivo.space.branotro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.vivo.space.branotro.BranotroBaseActivity;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.BranotroCardView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import device.DeviceUtils;
import device.StatusBarHelper;
import event.BranotroPermissionEvent;
import event.BranotroRefreshEvent;
import permission3.PermissionManager;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import app.selnemex.BranotroReporter;

/**
 * Acts as its own click listener for the map button and as the listener for PermissionManager
 * results, so every permission outcome is routed back into this class.
 */
public class BranotroDetailActivity extends BranotroBaseActivity implements View.OnClickListener, PermissionManager.PermissionResultListener {

    private static final String TAG = "BranotroDetailActivity";
    private PermissionManager permissionHelper;
    /**
     * Alias for this activity, used by the inner span and as the source of the hashCode that
     * incoming permission events are matched against.
     */
    private BranotroDetailActivity self = this;
    private View statusBarView;
    /**
     * Read from the launching intent and sent with the resume report, so it stays null when the
     * extra is absent.
     */
    private String statSource;
    private SpaceVToolbar toolbar;
    private BranotroCardView cardView;
    private String phoneImageUrl;
    private SpaceVDivider divider;
    private RelativeLayout haveBuyCard;
    private TextView helpTextView;

    private TextView chiefView1;
    private TextView chiefView2;
    private TextView chiefView3;
    private TextView chiefView4;
    private TextView chiefView5;
    private TextView chiefView6;

    /**
     * Clickable span laid over the "contact us" part of the help text; it draws in a fixed color
     * with no underline.
     */
    private final class SearchLinkSpan extends ClickableSpan {
        private int textColor;

        public SearchLinkSpan(int textColor) {
            this.textColor = textColor;
        }

        @Override
        public void onClick(View widget) {
            // Opens the customer-service page with request code 106, searching the robot key
            // string without showing that key in the search box.
            String key = self.getString(R.string.space_branotro_ctservice_robot_key_branotro);
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", key);
            bundle.putBoolean("showSearchKey", false);
            bundle.putString("source", "1");
            bundle.putBoolean("intentBundle", true);
            app.router.PageNavigator.openCustomService(self, 106, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link style first, and the color and no-underline
            // settings then override it.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission manager and its listener are set up before the event bus registration
        // below, so an event handled later never finds permissionHelper null.
        permissionHelper = new PermissionManager(this);
        permissionHelper.setListener(this);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; onMessageEvent depends on this
        // registration.
        EventBus.getDefault().register(this);
        setContentView(R.layout.space_branotro_activity_branotro_detail);
        StatusBarHelper.setStatusBarMode(this, false);
        // Without an intent both extras stay null, and loadPhoto below then receives a null URL.
        if (getIntent() != null) {
            statSource = getIntent().getStringExtra("statSource");
            phoneImageUrl = getIntent().getStringExtra("com.vivo.space.ikey.BRANOTRO_PHONE_IMAGE_URL");
        }
        statusBarView = findViewById(R.id.detail_status_bar);
        toolbar = findViewById(R.id.simple_title_bar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        divider = (SpaceVDivider) findViewById(R.id.wearranty_divider);
        cardView = (BranotroCardView) findViewById(R.id.branotro_card_view);
        cardView.setClickable(true);
        cardView.setFocusableInTouchMode(true);
        haveBuyCard = (RelativeLayout) findViewById(R.id.havebuy_card);
        SpaceVButton goMapBtn = (SpaceVButton) findViewById(R.id.btn_gomap);
        goMapBtn.setOnClickListener(this);
        helpTextView = (TextView) findViewById(R.id.tv_help);
        // Only the card view is shown on this screen; the purchased-card layout is always hidden.
        haveBuyCard.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        cardView.refreshContent();
        cardView.loadPhoto(phoneImageUrl);
        toolbar.setTitleText(getResources().getString(R.string.space_branotro_branotro));

        chiefView1 = findViewById(R.id.chief_view1);
        chiefView2 = findViewById(R.id.chief_view2);
        chiefView3 = findViewById(R.id.chief_view3);
        chiefView4 = findViewById(R.id.chief_view4);
        chiefView5 = findViewById(R.id.chief_view5);
        chiefView6 = findViewById(R.id.chief_view6);

        Resources resources = self.getResources();
        // On pads, blocks 2, 4 and 6 use the pad variants of their strings; block 4 is parsed as
        // HTML, so its markup is rendered.
        boolean isPad = DeviceUtils.isPad();
        chiefView2.setText(resources.getString(isPad ? R.string.space_branotro_warranty_chief_2_for_pad : R.string.space_branotro_warranty_chief2));
        chiefView4.setText(Html.fromHtml(resources.getString(isPad ? R.string.space_branotro_warranty_chief_4_for_pad : R.string.space_branotro_warranty_chief4)));
        chiefView6.setText(resources.getString(isPad ? R.string.space_branotro_warranty_chief_6_for_pad : R.string.space_branotro_warranty_chief6));

        // In night mode the odd blocks (titles) get the brighter white and the even blocks the
        // dimmer one; in day mode all six are black.
        boolean isDark = ThemeUtils.isNightMode(self);
        chiefView1.setTextColor(resources.getColor(isDark ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        chiefView3.setTextColor(resources.getColor(isDark ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        chiefView5.setTextColor(resources.getColor(isDark ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        chiefView2.setTextColor(resources.getColor(isDark ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.black));
        chiefView4.setTextColor(resources.getColor(isDark ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.black));
        chiefView6.setTextColor(resources.getColor(isDark ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.black));

        String helpStr = getResources().getString(R.string.space_branotro_warranty_help);
        String contactUsStr = getResources().getString(R.string.space_branotro_warranty_connect_us);
        int textColor =  getResources().getColor(com.vivo.space.lib.R.color.color_e6415fff);
        SpannableStringBuilder spannableStringBuilder = null;
        // The link is added only when both strings are non-empty and the help text contains the
        // contact text. indexOf marks the first match only. For example, "Need help? Contact us"
        // with "Contact us" spans indices 11 to 21.
        if (!TextUtils.isEmpty(helpStr) && !TextUtils.isEmpty(contactUsStr) && helpStr.contains(contactUsStr)) {
            int startIndex = helpStr.indexOf(contactUsStr);
            int endIndex = startIndex + contactUsStr.length();
            spannableStringBuilder = new SpannableStringBuilder(helpStr);
            SearchLinkSpan span = new SearchLinkSpan(textColor);
            spannableStringBuilder.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helpTextView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        helpTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Night mode hides the divider and gives the toolbar a dark background with light title
        // text; day mode uses white with black text.
        if (toolbar != null && divider != null) {
            ThemeUtils.applyForceDark(0, toolbar);
            divider.setVisibility(ThemeUtils.isNightMode(self) ? View.GONE : View.VISIBLE);
            toolbar.setBackgroundColor(self.getResources().getColor(ThemeUtils.isNightMode(self) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff));
            toolbar.setTitleColor(self.getResources().getColor(ThemeUtils.isNightMode(self) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        }

        if (statusBarView != null) {
            ThemeUtils.applyForceDark(0, statusBarView);
            statusBarView.setBackgroundColor(self.getResources().getColor(ThemeUtils.isNightMode(self) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff));
        }
    }

    @Override
    public void onClick(View v) {
        // The map button is the only view that registers this listener.
        if (v.getId() == R.id.btn_gomap) {
            skipToBranotroMapPage();
        }
    }

    /**
     * Starts BranotroManualListActivity; no extras are passed.
     */
    private void skipToBranotroMapPage() {
        startActivity(new Intent(BranotroDetailActivity.this, BranotroManualListActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. An event is handled only when its id equals this instance's
     * hashCode, so any other open instance ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BranotroPermissionEvent event) {
        long id = event.getId();
        int i = self.hashCode();
        AppLogger.debug(TAG, "onMessageEvent id: " + id + " i: " + i);
        if (id == i) {
            boolean granted = PermissionManager.isPermissionGranted(self, Manifest.permission.READ_PHONE_STATE);
            com.vivo.push.a0_2.c("onMessageEvent granted: ", granted, TAG);
            if (!granted) {
                // 0x0F03 is the request code that every permission callback and onActivityResult
                // below check for.
                permissionHelper.requestSinglePermission(Manifest.permission.READ_PHONE_STATE, 0x0F03, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);
        // the settings page is opened with 0xF000 added to the permission request code
        int flags = requestCode & 0xF000;
        // For example, a settings return with code 0xFF03 gives flags 0xF000 and requestCode
        // 0xF03, which passes the check; a plain 0x0F03 gives flags 0 and is ignored.
        requestCode = requestCode & 0xFFF;
        if (flags == 0xF000 && requestCode == 0x0F03) {
            boolean granted = PermissionManager.isPermissionGranted(self, Manifest.permission.READ_PHONE_STATE);
            com.vivo.push.a0_2.c("onActivityResult granted: ", granted, TAG);
            // The refresh and the event run whether or not the permission was granted in settings,
            // so the card and the event subscribers re-read the current state.
            if (cardView != null) {
                cardView.refreshImei();
            }
            EventBus.getDefault().post(new BranotroRefreshEvent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-state request is forwarded to the manager; other codes stop after the
        // super call.
        if (requestCode == 0x0F03) {
            AppLogger.debug(TAG, "onRequestPermissionsResult permission: " + Arrays.toString(permissions) + " results: " + Arrays.toString(grantResults));
            ArrayList<String> denyPermissions = permissionHelper.getNotGrantedPermissions(permissions);
            // When nothing was denied, any settings dialog still open from an earlier denial is
            // closed.
            if (denyPermissions.isEmpty()) {
                permissionHelper.dismissSettingDialog();
            }
            // The manager receives only the denied permissions, not the full requested array.
            permissionHelper.onRequestPermissionsResult(requestCode, denyPermissions, grantResults);
        }
    }

    @Override
    public void onAllPermissionsGranted(int requestCode) {
        androidx.compose.ui.draw.a_2.d("grantAllPermissions requestCode: ", requestCode, TAG);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        androidx.compose.ui.draw.a_2.d("grantOnePermission requestCode: ", requestCode, TAG);
        // Same refresh as the settings path in onActivityResult, so both ways of granting update
        // the card and notify subscribers.
        if (requestCode == 0x0F03) {
            if (cardView != null) {
                cardView.refreshImei();
            }
            EventBus.getDefault().post(new BranotroRefreshEvent());
        }
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        androidx.compose.ui.draw.a_2.d("denySomePermission requestCode: ", requestCode, TAG);
        if (requestCode == 0x0F03) {
            // Passes 0xF000 | 0x0F03 = 0xFF03 as the settings code, which onActivityResult splits
            // back into flag and request code.
            permissionHelper.showSettingDialogWithCode(permissions, 0xF000 | requestCode, requestCode);
        }
        // Checked for any request code. If no settings dialog ended up showing, the screen closes
        // instead of staying without the permission.
        if (!permissionHelper.isDialogShowing()) {
            finish();
        }
    }

    @Override
    public void onRequestHandled(int requestCode) {
        // Always closes the screen, first dismissing the settings dialog if it is still visible.
        androidx.compose.ui.draw.a_2.d("onCancel requestCode: ", requestCode, TAG);
        if (permissionHelper.isDialogShowing()) {
            permissionHelper.dismissSettingDialog();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BranotroReporter.getInstance();
        // Built afresh on every resume, so each return to the screen reports once, with an empty
        // service_id and the launch source.
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", "");
        map.put("statSource", statSource);
        VivoDataReportUtils.reportEvent(2, "024|000|55|077", map);
    }
}
