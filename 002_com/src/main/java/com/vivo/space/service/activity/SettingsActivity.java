/*
 * Builds a settings screen with a profile header on top and a list of setting rows below it. The
 * rows come from a string array of titles, filtered by device type, the account feature flag,
 * login state and the account app's version. init() binds the views and fills the header, and
 * loadItems() turns the kept titles into SettingItem rows for ManagerBaseAdapter. Row clicks and
 * switch toggles come back through onClick and onSwitchChanged, which map the adapter position to
 * a title index with toTitleIndex. A ProfileTask, EventBus login and upgrade events, and red-dot
 * type 7 each update the header or the check-update row. accountInfoManager must be set before
 * init() runs.
 */
package com.vivo.space.service.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.BBKAccountManager;
import com.vivo.live.baselibrary.livebase.utils.LiveToastUtils;
import com.vivo.space.core.jsonparser.data.UserInfo;
import com.vivo.space.core.utils.login.AccountInfoManager;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.utils.LogUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.login.ISpaceLiveService;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.adapter.ManagerBaseAdapter;
import com.vivo.space.service.faq.FaqHomeActivity;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.vivowidget.AnimButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import api.ApiConstants;
import app.lifecycle.ActivityStack;
import app.AppConfig;
import app.util.AppUtils;
import app.PackageUtils;
import avatar.AvatarConfig;
import collection.MapUtils;
import dialog.SpaceDialog;
import dialog.SpaceProgressDialog;
import event.CheckUpdateEvent;
import app.service.event.LoginStateEvent;
import event.UserInfoMMKVEventModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import imageloader.ImageLoader;
import network.ProfileTask;
import network.RequestUtils;
import parser.UserInfoParser;
import com.vivo.space.lib.sp.SettingPreferences;
import reddot.DesktopBadgeManager;
import reddot.RedDotInfo;
import reddot.RedDotManager;
import app.stats.VivoDataReportUtils;
import route.RouterHelper;
import screen.ScreenUtils;
import app.device.StatusBarUtils;
import settings.SettingItem;
import statusbar.StatusBarClickManager;
import storage.FileUtils;
import system.NightModeUtils;
import system.SystemInfo;
import point.sdk.TaskExecutor;
import android.widget.Toast;
import upgrade.UpgradeFinishEvent;

@Route(path = "/service/settings_activity")
public class SettingsActivity extends ServiceBaseActivity implements ManagerBaseAdapter.OnItemClickListener,
        RedDotManager.OnRedDotChangeListener, StatusBarClickManager.OnStatusBarClickListener {
    /**
     * Header strings for age and gender. Each is filled from the profile, or set to the default
     * text when that field is absent.
     */
    private String ageText;
    private String genderText;
    private ImageView avatarView;
    private ImageView editButton;
    private ImageView levelView;
    private LinearLayout infoLayout;
    private TextView unloginTipView;
    private TextView headerDivider;
    /**
     * Number of leading itemTitles entries that loadItems walks. It is the full array length when
     * logged in and one less when logged out, so the final title only appears after login.
     */
    private int itemCount;
    private TextView locationView;
    private TextView constellationView;
    private TextView ageView;
    private TextView genderView;
    /**
     * Assigned in onCreate and onConfigurationChanged before init(), because init() reads
     * isLogin() straight away.
     */
    private AccountInfoManager accountInfoManager;
    /**
     * The latest profile request. loadUserProfile hands it to RequestUtils.cancel before replacing
     * it.
     */
    private ProfileTask profileTask;
    private View headerView;
    SimpleTitleBar titleBar;
    /**
     * Created on the first refused floating-window toggle and reused afterwards. Its dismiss
     * listener is reset each time it is shown.
     */
    private SpaceDialog floatingDialog;
    // Set when the bind phone item is skipped because the account app is too old
    private boolean bindPhoneHidden;
    private HeaderAndFooterRecyclerView recyclerView;
    private SettingPreferences preferences;
    /**
     * Rows the adapter shows. Because some titles are skipped, a position here need not equal that
     * row's index in itemTitles.
     */
    private ArrayList itemList;
    private ManagerBaseAdapter adapter;
    SettingsActivity context;
    private Resources resources;
    SpaceProgressDialog progressDialog;
    /**
     * Read from the launch intent. When true, loadItems starts an update check as soon as the rows
     * exist.
     */
    private boolean autoCheckUpdate;
    /**
     * The row for title index 12. It stays null until loadItems creates that row.
     */
    private SettingItem updateItem;
    /**
     * The row for title index 10. CacheSizeTask writes the computed cache size into its summary.
     */
    private SettingItem cacheItem;
    private View footerView;
    private AnimButton loginButton;
    private TextView nameView;
    /**
     * Header strings for location and constellation, with the same fallback to default text as age
     * and gender.
     */
    private String locationText;
    private String constellationText;
    /**
     * Loaded from a string array in init(). The position of each title fixes what its row does in
     * loadItems, onClick and onSwitchChanged.
     */
    private String[] itemTitles = null;
    /**
     * Applies a profile result to the header. If the user is still logged in, it stores the
     * UserInfo, reloads the avatar, rebuilds the four text fields and posts a change event.
     * Whenever data is present, it then writes the level and the current text fields to the views.
     */
    private ProfileTask.OnResultListener profileTaskListener = new ProfileTask.OnResultListener() {
        @Override
        public final void onResult(boolean isError, String message, int code, Object data) {
            // A failed request leaves the header exactly as it was.
            if (isError) {
                return;
            }
            if (data != null) {
                if (SettingsActivity.this.accountInfoManager.isLogin()) {
                    String defaultText = SettingsActivity.this.resources.getString(R.string.space_service_user_info_default);
                    UserInfo userInfo = (UserInfo) data;
                    AccountInfoManager.getInstance().setUserInfo(userInfo);
                    ImageLoader.getInstance()
                            .loadImage(SettingsActivity.this.context, userInfo.getAvatarUrl(), SettingsActivity.this.avatarView,
                            ServiceGlideOption.OPTION.SERVICE_OPTION_MANAGE_AVATAR);
                    int gender = userInfo.getGender();
                    // Gender -1 and 0 both fall back to the default text, 1 gives the man string,
                    // and any other value gives the women string; for example, 2 shows women.
                    if (gender != -1) {
                        if (gender == 0) {
                            SettingsActivity.this.genderText = defaultText;
                        } else {
                            SettingsActivity activity = SettingsActivity.this;
                            activity.genderText = gender == 1
                                    ? SettingsActivity.this.context.getResources()
                                    .getString(R.string.space_service_man)
                                    : SettingsActivity.this.context.getResources()
                                    .getString(R.string.space_service_women);
                        }
                    } else {
                        SettingsActivity.this.genderText = defaultText;
                    }
                    // An age of 0 is still formatted as a number; only a negative age uses the
                    // default text.
                    if (userInfo.getAge() >= 0) {
                        SettingsActivity activity = SettingsActivity.this;
                        activity.ageText = activity.resources.getString(R.string.space_service_user_age, Integer.valueOf(userInfo.getAge()));
                    } else {
                        SettingsActivity.this.ageText = defaultText;
                    }
                    if (!TextUtils.isEmpty(userInfo.getConstellation())) {
                        SettingsActivity.this.constellationText = userInfo.getConstellation();
                    } else {
                        SettingsActivity.this.constellationText = defaultText;
                    }
                    if (!TextUtils.isEmpty(userInfo.getLocation())) {
                        // All spaces are stripped, so a location of "A B" is shown as "AB".
                        SettingsActivity.this.locationText = userInfo.getLocation().replace(" ", "");
                    } else {
                        SettingsActivity.this.locationText = defaultText;
                    }
                    SettingsActivity.this.nameView.setText(userInfo.getNickName());
                    LogUtils.debug("SettingsActivity",
                            "mUpdatePersonalInfoNetConnectTaskListener UserInfoMMKVEventModel");
                    // Marked as updated and posted on the default EventBus so that other
                    // subscribers can react to the new user info.
                    UserInfoMMKVEventModel event = new UserInfoMMKVEventModel();
                    event.markUpdated();
                    EventBus.getDefault().post(event);
                }
                // This runs even when the user is no longer logged in, in which case the text
                // views show whatever the fields last held.
                SettingsActivity.this.setUserLevel(AccountInfoManager.getInstance().getUserLevel());
                SettingsActivity.this.locationView.setText(SettingsActivity.this.locationText);
                SettingsActivity.this.constellationView.setText(SettingsActivity.this.constellationText);
                SettingsActivity.this.ageView.setText(SettingsActivity.this.ageText);
                SettingsActivity.this.genderView.setText(SettingsActivity.this.genderText);
                SettingsActivity.this.unloginTipView.setVisibility(8);
                SettingsActivity.this.infoLayout.setVisibility(0);
            }
        }
    };

    /**
     * Adds up the sizes of the picture folder, the external cache folder and the image cache
     * folder, then formats the total as KB or M. The activity is held through a WeakReference, so
     * a pending task does not keep a finished activity reachable.
     */
    private static final class CacheSizeTask extends AsyncTask {
        private WeakReference<SettingsActivity> activityRef;

        public CacheSizeTask(SettingsActivity activity) {
            this.activityRef = new WeakReference<SettingsActivity>(activity);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // Returned when any step before formatting throws.
            String size = "0 M";
            try {
                float cache_size = 0.0f;
                File picDir = new File(FileUtils.getPicturePath());
                File sdDir = new File(FileUtils.getExternalCachePath());
                cache_size = cache_size + FileUtils.getFolderSize(picDir) + FileUtils.getFolderSize(sdDir);
                try {
                    // If this block throws, the image cache is left out of the total, but the
                    // other two folder sizes are kept.
                    ImageLoader.getInstance().getLoader();
                    cache_size += (float) FileUtils.getFolderSize(new File(FileUtils.getImageCachePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A total under 100 is treated as zero and shows as "0KB".
                if (cache_size < 100.0f) {
                    cache_size = 0.0f;
                }
                // The total is treated as bytes and shown with up to two decimals. For example,
                // 1536 gives 1.5KB, 524288 gives 512KB, and 3670016 is 3.5 once divided by
                // 1048576, so it shows 3.5M.
                DecimalFormat df = new DecimalFormat("###.##");
                float temp = cache_size / 1048576.0f;
                if (temp < 1.0f) {
                    return new StringBuilder(String.valueOf(df.format((double) (cache_size / 1024.0f)))).append("KB").toString();
                }
                return new StringBuilder(String.valueOf(df.format((double) temp))).append("M").toString();
            } catch (Exception e2) {
                LogUtils.warn("SettingsActivity", e2.getMessage());
                return size;
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            String resultStr = (String) result;
            // The row is updated only if the task was not cancelled, the activity is still
            // reachable and the cache row exists.
            if (!isCancelled() && this.activityRef != null && this.activityRef.get() != null && this.activityRef.get().cacheItem != null) {
                this.activityRef.get().cacheItem.setSummary(resultStr);
                this.activityRef.get().adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the account details screen when logged in, or otherwise starts the login flow. When
     * the phone check passes, the account app's personal-info screen opens with request code 1,
     * but only if that app's version code is above 4100; with an older app nothing opens. When the
     * phone check fails, a router page is used instead. The report event is sent in every case.
     */
    static void openAccountInfo(SettingsActivity activity) {
        if (activity.accountInfoManager.isLogin()) {
            if (SystemInfo.isVivoPhone()) {
                if (PackageUtils.getVersionCode("com.evmerel.account") > 4100) {
                    Intent intent = new Intent();
                    intent.setAction("com.evmerel.account.ACCOUNT_PERSONAL_INFO");
                    intent.setPackage("com.evmerel.account");
                    activity.startActivityForResult(intent, 1);
                }
            } else {
                RouterHelper.getInstance().build("/app/third/phone/account_activity").navigation();
            }
        } else {
            LoginHelper.getInstance().loginAndInvoke(activity.context, null, activity, "");
        }
        VivoDataReportUtils.reportEvent("097|001|01|077", 1, android.support.v4.media.b_2.c("button_in_setup", "profile"), null, false);
    }

    /**
     * Shows the loading state on the update row and then asks for an update check. The loading
     * state stays until an UpgradeFinishEvent reaches onMessageEvent. The event is posted even
     * when the row does not exist.
     */
    private void refreshUpdateItem() {
        if (this.updateItem != null && this.adapter != null) {
            this.updateItem.setLoading(true);
            this.adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new CheckUpdateEvent());
    }

    /**
     * Rebuilds itemList from scratch for title indexes 0 to itemCount - 1. The adapter is not
     * notified here, so callers do that themselves.
     */
    private void loadItems() {
        this.itemList.clear();
        int i = 0;
        while (i < this.itemCount) {
            // Skip rules by index: non-vivo phones drop 2, 4 and 11; with the account feature off,
            // 0, 2 and 3 are dropped; pads drop 3 and 4. The click and switch handlers undo these
            // gaps by matching each listed item's title back to its index in itemTitles.
            if ((SystemInfo.isVivoPhone() || !(i == 2 || i == 4 || i == 11)) && ((AppConfig.getInstance().isAccountFeatureEnabled() || !(i == 0 || i == 2 || i == 3)) && (!ScreenUtils.isPad() || !(i == 4 || i == 3)))) {
                // Only used by index 2, which ends its group on pads, where indexes 3 and 4 are
                // dropped.
                boolean lastInGroup = false;
                AppUtils.getInstance();
                // The account manager is looked up again for each kept index, because the version
                // check below depends on it.
                BBKAccountManager bbkAccountManager = BBKAccountManager.getInstance(BaseApplication.getContext());
                LogUtils.debug("SettingsActivity",
                        android.security.keymaster.a_2.a("bbkAccountManager version = ").append(bbkAccountManager.getVersion())
                        .toString());
                // Index 4 is also dropped while the account app reports a version below 6030. The
                // flag records this.
                if (bbkAccountManager.getVersion() < 6030 && i == 4) {
                    this.bindPhoneHidden = true;
                } else {
                    SettingItem item = new SettingItem();
                    item.setTitle(this.itemTitles[i]);
                    this.itemList.add(item);
                    // Row kinds by title index: 0 to 4 and 9 to 13 show an arrow icon (0 to 4 also
                    // set the arrow type), 5 to 8 are switches, and 14 is a button. Index 4 always
                    // closes its group.
                    switch (i) {
                        case 0:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            item.setArrowType();
                            break;
                        case 1:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            item.setArrowType();
                            break;
                        case 2:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            item.setArrowType();
                            if (ScreenUtils.isPad()) {
                                lastInGroup = true;
                            }
                            item.setGroupEnd(lastInGroup);
                            break;
                        case 3:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            item.setArrowType();
                            break;
                        case 4:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            item.setArrowType();
                            item.setGroupEnd(true);
                            break;
                        case 5:
                            item.setSwitchType();
                            // With no stored value, the push and desktop-reminder switches both
                            // start on.
                            item.setChecked(preferences.getBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
                            break;
                        case 6:
                            item.setSwitchType();
                            item.setChecked(preferences.getBoolean("com.vivo.space.spkey.KEY_SETTING_DESKTOP_MSG_REMIND", true));
                            break;
                        case 7:
                            item.setSwitchType();
                            item.setChecked(RouterHelper.getService(ISpaceLiveService.class).isLiveNotifyEnabled());
                            break;
                        case 8:
                            item.setSwitchType();
                            ISpaceLiveService service = RouterHelper.getService(ISpaceLiveService.class);
                            // The floating-window switch shows on only when overlay permission is
                            // granted and the live service reports the feature enabled.
                            if (AppUtils.canDrawOverlays(this)) {
                                item.setChecked(service.isFloatingWindowEnabled(true));
                                break;
                            }
                            item.setChecked(false);
                            break;
                        case 9:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            break;
                        case 10:
                            this.cacheItem = item;
                            // cacheItem is assigned before the task starts, so onPostExecute can
                            // find the row to update.
                            TaskExecutor.execute(new CacheSizeTask(this));
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            break;
                        case 11:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            break;
                        case 12:
                            AppUtils.getInstance();
                            // The summary shows the installed app's version name.
                            item.setSummary(this.resources.getString(R.string.space_service_settings_check_update_tips, SystemInfo.getPackageInfo().versionName));
                            this.updateItem = item;
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            break;
                        case 13:
                            item.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
                            break;
                        case 14:
                            item.setButtonType();
                            break;
                        default:
                            break;
                    }
                }
            }
            i++;
        }
        // This check comes after the loop so that updateItem has already been set for
        // refreshUpdateItem.
        if (this.autoCheckUpdate) {
            refreshUpdateItem();
        }
    }

    /**
     * Clamps the level to the range 1 to 3 and uses level - 1 as the index into the background
     * array. For example, level 0 uses index 0 and level 7 uses index 2. The TypedArray is
     * recycled once the resource id has been read.
     */
    private void setUserLevel(int level) {
        int defaultLevelBg = Math.max(Math.min(level, 3), 1);
        TypedArray ta = this.resources.obtainTypedArray(R.array.space_service_new_user_level_bg);
        this.levelView.setBackgroundResource(ta.getResourceId(defaultLevelBg - 1, 0));
        ta.recycle();
    }

    /**
     * Starts a profile request with module, uid and openid as parameters. Its result is handled by
     * profileTaskListener.
     */
    private void loadUserProfile() {
        RequestUtils.cancel(this.profileTask);
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "profile");
        params.put("uid", this.accountInfoManager.getUid());
        params.put("openid", AccountInfoManager.getInstance().getOpenId());
        this.profileTask = new ProfileTask(this, this.profileTaskListener, new UserInfoParser(), ApiConstants.PROFILE_URL, params);
        this.profileTask.execute();
    }

    /**
     * Updates the update row's dot from red-dot type 7, but only when the count is positive and
     * the row exists. The dot shows unless the info is marked clicked or dismissed. A null info or
     * a zero count leaves the current dot state unchanged.
     */
    private void updateRedDot() {
        RedDotInfo redDotInfo = RedDotManager.getInstance().getInfo(7);
        if (redDotInfo != null && redDotInfo.count > 0) {
            if (this.updateItem != null) {
                LogUtils.debug("SettingsActivity",
                        android.security.keymaster.a_2.a("updateData ").append(redDotInfo.toString()).toString());
                if (redDotInfo.clicked || redDotInfo.dismissed) {
                    this.updateItem.setShowRedDot(false);
                } else {
                    this.updateItem.setShowRedDot(true);
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Its name matches the "account" string passed to loginAndInvoke in onClick, so renaming
     * either one breaks that link.
     */
    @ReflectionMethod
    private void account() {
        Intent intent = new Intent();
        intent.setAction("com.evmerel.account.ACCOUNT_INFO");
        intent.setPackage("com.evmerel.account");
        startActivity(intent);
    }

    /**
     * Handles the floating-window dialog's choice. Button 0 dismisses it and, on API 23 and above,
     * opens the overlay permission settings for this package with request code 30003, whose result
     * is handled in onActivityResult. Button 1 dismisses it, finds the floating-window row by
     * title, unchecks that row, turns the service's floating window off and refreshes the adapter.
     * Any other value does nothing.
     */
    public static void onCacheDialogAction(SettingsActivity activity) {
        if (activity.floatingDialog.getClickedButton() == 0) {
            activity.floatingDialog.dismiss();
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.context.getPackageName())), 30003);
                } catch (Exception e) {
                    LogUtils.error("SettingsActivity", "goToSystemSetting catch exception is", e);
                }
            }
        } else if (activity.floatingDialog.getClickedButton() == 1) {
            activity.floatingDialog.dismiss();
            if (activity.itemList != null) {
                for (int i = 0; i < activity.itemList.size(); i++) {
                    SettingItem item = (SettingItem) activity.itemList.get(i);
                    if (item.getTitle().equals(activity.context.getResources()
                            .getString(R.string.space_service_settings_app_outside_floating_window))) {
                        item.setChecked(false);
                        RouterHelper.getService(ISpaceLiveService.class).setFloatingWindowEnabled(false);
                        if (activity.adapter != null) {
                            activity.adapter.setData(activity.itemList);
                            activity.adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Runs from onCreate and again on every configuration change. firstInit stops the header and
     * footer from being added to the list a second time, while the header's child views, the rows
     * and the adapter are rebuilt on every call.
     */
    private void init() {
        this.resources = getResources();
        this.itemTitles = this.resources.getStringArray(R.array.space_service_settings_info);
        this.itemList = new ArrayList();
        try {
            // Reading the extra is wrapped in a try block, so a failure only logs, and
            // autoCheckUpdate keeps its current value.
            this.autoCheckUpdate = getIntent().getBooleanExtra("com.vivo.space.ikey.WEB_JS_NOT_COMPAT_FOR_CHECKUPDATE", false);
        } catch (Exception e) {
            LogUtils.error("SettingsActivity", "Intent.getDataExtra", e);
        }
        this.context = this;
        this.preferences = SettingPreferences.getInstance();
        // Registers for type 7 so that onRedDotChange can refresh the update row's dot.
        RedDotManager.getInstance().registerListener(this, 7);
        this.titleBar = findViewById(R.id.simple_title_bar);
        if (ScreenUtils.isFoldScreen()) {
            titleBar.setTitleGravity(17);
        }
        this.titleBar.setDividerLineVisibility(4);
        this.titleBar.setLeftImgClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });
        this.titleBar.setTitleBarClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SettingsActivity.this.recyclerView.scrollToPosition(0);
                SettingsActivity.this.titleBar.setDividerLineVisibility(4);
                SettingsActivity.resetScrollListener(SettingsActivity.this);
            }
        });
        this.recyclerView = (HeaderAndFooterRecyclerView) findViewById(R.id.common_listview);
        this.recyclerView.setVisibility(0);
        // Clearing the old listeners first keeps repeated init calls from stacking scroll
        // listeners.
        this.recyclerView.clearOnScrollListeners();
        this.recyclerView.addOnScrollListener(new ScrollListener(this));
        boolean firstInit = this.headerView == null;
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(this).inflate(R.layout.space_service_settings_header, null);
        }
        this.nameView = (TextView) this.headerView.findViewById(R.id.name);
        this.locationView = (TextView) this.headerView.findViewById(R.id.msg_location);
        this.constellationView = (TextView) this.headerView.findViewById(R.id.msg_constellation);
        this.ageView = (TextView) this.headerView.findViewById(R.id.msg_age);
        this.genderView = (TextView) this.headerView.findViewById(R.id.msg_gender);
        this.avatarView = (ImageView) this.headerView.findViewById(R.id.icon);
        this.editButton = (ImageView) this.headerView.findViewById(R.id.edit_button);
        this.loginButton = (AnimButton) this.headerView.findViewById(R.id.btn_login);
        this.loginButton.setAnimEnabled();
        this.levelView = (ImageView) this.headerView.findViewById(R.id.level);
        this.unloginTipView = (TextView) this.headerView.findViewById(R.id.unlogin);
        this.headerDivider = (TextView) this.headerView.findViewById(R.id.header_divide);
        NightModeUtils.disableForceDark(this.headerDivider);
        NightModeUtils.disableForceDark(this.levelView);
        this.headerDivider.setBackground(ContextCompat.getDrawable(this,
                NightModeUtils.isNightMode(this) ? com.vivo.space.lib.R.color.color_24ffffff : R.color.space_service_color_f5f5f5));
        if (!SystemInfo.isVivoPhone()) {
            this.unloginTipView.setVisibility(8);
        }
        this.infoLayout = (LinearLayout) this.headerView.findViewById(R.id.second);
        // This choice is made again in the login branch below, which can override it.
        if (PackageUtils.getVersionCode("com.evmerel.account") > 4100) {
            this.editButton.setVisibility(0);
        } else {
            this.editButton.setVisibility(8);
        }
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SettingsActivity.openAccountInfo(SettingsActivity.this);
            }
        });
        this.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SettingsActivity.openAccountInfo(SettingsActivity.this);
            }
        });
        // A 20dp white spacer used as the list footer. It is created and added only on the first
        // init.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, (int) getResources().getDimension(com.vivo.space.lib.R.dimen.dp20));
        if (firstInit) {
            this.footerView = new View(getBaseContext());
            this.footerView.setLayoutParams(layoutParams);
            this.footerView.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
            this.recyclerView.addFooterView(this.footerView);
        }
        this.recyclerView.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        if (this.accountInfoManager.isLogin()) {
            this.editButton.setVisibility(0);
            this.loginButton.setVisibility(8);
            UserInfo user = this.accountInfoManager.getUserInfo();
            if (user != null) {
                String defaultText = this.resources.getString(R.string.space_service_user_info_default);
                String avatarUrl = "";
                if (this.accountInfoManager.isLogin()) {
                    avatarUrl = AccountInfoManager.getInstance().getAvatarUrl();
                }
                // With no stored avatar URL, a small webp avatar URL is built from the uid.
                if (TextUtils.isEmpty(avatarUrl)) {
                    String uid = AccountInfoManager.getInstance().getUid();
                    int avatarType = AvatarConfig.TYPE;
                    HashMap map = MapUtils.mapOf("uid", uid, "size", "small");
                    map.put("pictype", "webp");
                    avatarUrl = RequestUtils.buildUrl("https://files.example/avatar.php", map);
                }
                LogUtils.debug("SettingsActivity", "avatar url is " + avatarUrl);
                ImageLoader.getInstance().loadImage(this.context, avatarUrl, this.avatarView, ServiceGlideOption.OPTION.SERVICE_OPTION_MANAGE_AVATAR);
                int gender = user.getGender();
                if (gender != -1) {
                    if (gender == 0) {
                        this.genderText = defaultText;
                    } else {
                        this.genderText = gender == 1
                                ? this.context.getResources().getString(R.string.space_service_man)
                                : this.context.getResources().getString(R.string.space_service_women);
                    }
                } else {
                    this.genderText = defaultText;
                }
                if (user.getAge() >= 0) {
                    this.ageText = this.resources.getString(R.string.space_service_user_age, Integer.valueOf(user.getAge()));
                } else {
                    this.ageText = defaultText;
                }
                if (TextUtils.isEmpty(user.getConstellation())) {
                    this.constellationText = defaultText;
                } else {
                    this.constellationText = user.getConstellation();
                }
                if (TextUtils.isEmpty(user.getLocation())) {
                    this.locationText = defaultText;
                } else {
                    this.locationText = user.getLocation().replace(" ", "");
                }
                this.nameView.setText(user.getNickName());
            }
            setUserLevel(AccountInfoManager.getInstance().getUserLevel());
            this.locationView.setText(this.locationText);
            this.constellationView.setText(this.constellationText);
            this.ageView.setText(this.ageText);
            this.genderView.setText(this.genderText);
            this.unloginTipView.setVisibility(8);
            this.infoLayout.setVisibility(0);
            // When the phone check passes, the edit button depends on the account app's version
            // code being above 4100. On other devices it is always shown.
            if (SystemInfo.isVivoPhone()) {
                if (PackageUtils.getVersionCode("com.evmerel.account") > 4100) {
                    this.editButton.setVisibility(0);
                } else {
                    this.editButton.setVisibility(8);
                }
            } else {
                this.editButton.setVisibility(0);
            }
            this.levelView.setVisibility(0);
            this.itemCount = this.itemTitles.length;
        } else {
            this.loginButton.setVisibility(0);
            this.avatarView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_manage_avatar_login);
            this.nameView.setText(R.string.space_service_service_login);
            if (SystemInfo.isVivoPhone() || ScreenUtils.isFoldScreen()) {
                this.unloginTipView.setVisibility(0);
                this.unloginTipView.setText(R.string.space_service_service_unlogin_tip);
            }
            this.infoLayout.setVisibility(8);
            this.itemCount = this.itemTitles.length - 1;
            this.editButton.setVisibility(8);
            this.levelView.setVisibility(8);
        }
        // The header is added only once, after its contents have been set.
        if (firstInit) {
            this.recyclerView.addHeaderView(this.headerView);
        }
        loadItems();
        this.recyclerView.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        // A new adapter is created on each init over the same itemList instance.
        this.adapter = new ManagerBaseAdapter(this.itemList, this.context);
        this.adapter.setOnItemClickListener(this);
        GridLayoutManager gl = new GridLayoutManager(this.context, 2);
        // On pads, positions 0 and 3 and the position equal to itemList.size() span both grid
        // columns, and every other position takes one column.
        if (ScreenUtils.isPad()) {
            gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    return position == SettingsActivity.this.itemList.size()
                            || position == 0
                            || position == 3
                                    ? 2
                                    : 1;
                }
            });
        } else {
            gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    return position == SettingsActivity.this.itemList.size()
                            || position == 0
                            || position == 5
                                    ? 2
                                    : 1;
                }
            });
        }
        if (ScreenUtils.isPad()) {
            this.recyclerView.setLayoutManager(gl);
        } else {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        }
        this.recyclerView.setAdapter(this.adapter);
        // Called after the adapter is set, so the notify inside updateRedDot reaches the new
        // adapter.
        updateRedDot();
    }

    /**
     * Finds a row's index in itemTitles by comparing titles, returning the first match or -1 when
     * none match. For example, on a pad where indexes 3 and 4 are dropped, list position 3 holds
     * title index 5, so this returns 5.
     */
    private int toTitleIndex(int listIndex) {
        String title = ((SettingItem) this.itemList.get(listIndex)).getTitle();
        for (int i = 0; i < this.itemTitles.length; i++) {
            if (this.itemTitles[i].equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces all scroll listeners with a fresh ScrollListener for the activity. The title bar
     * tap uses it after scrolling to the top.
     */
    static void resetScrollListener(SettingsActivity activity) {
        activity.recyclerView.clearOnScrollListeners();
        activity.recyclerView.addOnScrollListener(new ScrollListener(activity));
    }

    /**
     * The view's tag holds the row's position in itemList. That position is mapped to a title
     * index, which decides what to store: 5 and 6 write preferences, 7 toggles live notifications
     * with a toast, and 8 toggles the floating window. Other indexes change no setting.
     */
    public final void onSwitchChanged(View buttonView, boolean isChecked) {
        Integer position = (Integer) buttonView.getTag();
        if (position == null) {
            LogUtils.info("SettingsActivity", "position is null");
            return;
        }
        int listIndex = position.intValue();
        // Map the adapter position back to the index in the full item list
        position = toTitleIndex(listIndex);
        if (position.intValue() == 5) {
            preferences.putBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", isChecked);
        } else if (position.intValue() == 6) {
            preferences.putBoolean("com.vivo.space.spkey.KEY_SETTING_DESKTOP_MSG_REMIND", isChecked);
            // The desktop badge is refreshed after the new value has been written.
            DesktopBadgeManager.getInstance().refresh();
        } else if (position.intValue() == 7) {
            ISpaceLiveService liveService = RouterHelper.getService(ISpaceLiveService.class);
            if (isChecked) {
                LiveToastUtils.show(getString(R.string.space_service_live_notify_switch_open));
            } else {
                LiveToastUtils.show(getString(R.string.space_service_live_notify_switch_close));
            }
            liveService.setLiveNotifyEnabled(isChecked);
        } else if (position.intValue() == 8) {
            // Turning the floating window off, or turning it on with overlay permission already
            // granted, applies at once. Turning it on without permission shows the dialog instead,
            // and onCacheDialogAction or onActivityResult then settles the row's state.
            if (!isChecked || AppUtils.canDrawOverlays(this)) {
                RouterHelper.getService(ISpaceLiveService.class).setFloatingWindowEnabled(isChecked);
            } else {
                if (this.floatingDialog == null) {
                    this.floatingDialog = new SpaceDialog(this.context);
                }
                this.floatingDialog.setTitleRes(R.string.space_service_live_floating_outside_switch);
                this.floatingDialog.setNegativeButton(R.string.space_service_live_floating_outside_switch_close);
                this.floatingDialog.setPositiveButton(R.string.space_service_live_floating_outside_switch_open);
                this.floatingDialog.setOnDismissListener(new FloatingDismissListener(this));
                this.floatingDialog.build();
                this.floatingDialog.show();
            }
        }
        // itemList is read at the tag's index. It is only updated when its title equals the title
        // at the mapped index, so a mismatched entry is left as it is.
        SettingItem listItem = (SettingItem) this.itemList.get(listIndex);
        if (listItem.getTitle().equals(this.itemTitles[position.intValue()])) {
            listItem.setChecked(isChecked);
            this.adapter.setData(this.itemList);
        }
    }

    /**
     * Recomputes the cache size for the cache row, closes the progress dialog if there is one, and
     * shows a short toast.
     */
    public final void onCacheCleared() {
        TaskExecutor.execute(new CacheSizeTask(this));
        if (this.progressDialog != null) {
            this.progressDialog.onDismiss();
        }
        Toast.makeText(this.context, getString(R.string.space_service_setting_clear_cache_tips), 0).show();
    }

    /**
     * Its name matches the string given to loginAndInvoke for title index 3. It opens a web page
     * whose URL includes the current time in milliseconds.
     */
    @ReflectionMethod
    public void bind0fflineMember() {
        RouterHelper.getInstance().build("/app/web_activity")
                .withString("com.vivo.space.ikey.WEB_URL", android.security.keymaster.a_2.a("https://member.example//?elapsedtime=")
                        .append(System.currentTimeMillis()).append("/#/bindCard?isBind=0").toString())
                .withBoolean("params_show_divider_line", false).navigation(context);
    }

    /**
     * Its name matches the string given to loginAndInvoke for title index 4. It opens the account
     * app's device management screen through a URI intent.
     */
    @ReflectionMethod
    public void bindPhone() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("bbkaccount://account.evmerel.com/deviceManage"));
        startActivity(intent);
    }

    @Override
    public final void clickStatusBarScrollToTop() {
        RecyclerView listView = this.recyclerView;
        // May be called before init has set up the list, hence the null check.
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    /**
     * For request 30003, the floating-window row and the live service are both set to whether
     * overlay permission is now granted. The profile is reloaded after every result, including
     * request 1 from openAccountInfo.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30003 && this.itemList != null) {
            int i = 0;
            while (i < this.itemList.size()) {
                SettingItem listItem = (SettingItem) this.itemList.get(i);
                if (listItem.getTitle().equals(this.context.getResources()
                        .getString(R.string.space_service_settings_app_outside_floating_window))) {
                    listItem.setChecked(AppUtils.canDrawOverlays(this));
                    RouterHelper.getService(ISpaceLiveService.class).setFloatingWindowEnabled(AppUtils.canDrawOverlays(this));
                    this.adapter.setData(this.itemList);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
                i++;
            }
        }
        loadUserProfile();
    }

    @Override
    public void onClick(View view) {
        Integer position = (Integer) view.getTag();
        if (position == null) {
            LogUtils.info("SettingsActivity", "position is null");
            return;
        }
        HashMap<String, String> params_map = new HashMap<>();
        String parmas_value = null;
        // The red-dot manager is told about every click, with true only when the clicked row is
        // the update row at index 12.
        RedDotManager.getInstance().triggerByClick(7, toTitleIndex(position.intValue()) == 12);
        // Map the adapter position back to the index in the full item list
        position = toTitleIndex(position.intValue());
        switch (position.intValue()) {
            case 0:
                LoginHelper.getInstance().loginAndInvoke(this.context, null, this, "privateSetting");
                parmas_value = "forum";
                break;
            case 1:
                LoginHelper.getInstance().loginAndInvoke(this.context, null, this, "addressManager");
                parmas_value = "adress";
                break;
            case 2:
                LoginHelper.getInstance().loginAndInvoke(this.context, null, this, "account");
                parmas_value = "security";
                break;
            case 3:
                LoginHelper.getInstance().loginAndInvoke(this.context, null, this, "bind0fflineMember");
                parmas_value = "offline_m";
                break;
            case 4:
                LoginHelper.getInstance().loginAndInvoke(this.context, null, this, "bindPhone");
                parmas_value = "mobile";
                break;
            case 9:
                startActivity(new Intent(this.context, SettingsSaveFlowActivity.class));
                parmas_value = "pic_qulty";
                break;
            case 10:
                // The clear-cache dialog's result is handled by CacheDialogListener, which is
                // given both the activity and the dialog.
                SpaceDialog clearCacheDialog = new SpaceDialog(this);
                clearCacheDialog.setTitleRes(com.vivo.space.lib.R.string.space_lib_common_tips);
                clearCacheDialog.setMessageRes(R.string.space_service_settings_dialog_tips);
                clearCacheDialog.setMessageStyle(1);
                clearCacheDialog.setPositiveButton(R.string.space_service_settings_dialog_sure);
                clearCacheDialog.setNegativeButton(com.vivo.space.lib.R.string.space_lib_cancel);
                clearCacheDialog.build();
                clearCacheDialog.setOnDismissListener(new CacheDialogListener(this, clearCacheDialog));
                clearCacheDialog.show();
                parmas_value = "clear_cach";
                break;
            case 11:
                startActivity(new Intent(this.context, FaqHomeActivity.class));
                parmas_value = "feedback";
                break;
            case 12:
                refreshUpdateItem();
                parmas_value = "update";
                break;
            case 13:
                startActivity(new Intent(this.context, SettingsAboutActivity.class));
                parmas_value = "about";
                break;
            case 14:
                // The main tab activity is launched first only when the activity stack holds at
                // most one activity. The flags it uses depend on whether the main task is missing.
                if (ActivityStack.getInstance().getSize() <= 1) {
                    Postcard postcard = RouterHelper.getInstance().build("/app/vivo_space_tab_activity");
                    if (ActivityStack.getInstance().isMainTaskMissing()) {
                        postcard.withFlags(874512384);
                    } else {
                        postcard.withFlags(67108864);
                    }
                    postcard.navigation(this.context);
                }
                // When the phone check passes, the account app takes over switching accounts.
                // Otherwise the local session is logged out and the account is removed. In both
                // cases every activity is then finished.
                if (SystemInfo.isVivoPhone()) {
                    LoginHelper.getInstance();
                    AppUtils.getInstance();
                    BBKAccountManager.getInstance(BaseApplication.getContext()).toVivoAccount(this);
                } else {
                    AccountInfoManager.getInstance().logout();
                    AppUtils.getInstance();
                    BBKAccountManager.getInstance(BaseApplication.getContext()).removeAccount();
                }
                ActivityStack.getInstance().finishAll();
                parmas_value = "switch_acc";
                break;
            default:
                LogUtils.debug("SettingsActivity", "No this position" + position);
                break;
        }
        // Only cases that set parmas_value are reported, so the default branch sends no event.
        if (!TextUtils.isEmpty(parmas_value)) {
            params_map.put("button_in_setup", parmas_value);
            VivoDataReportUtils.reportEvent("097|001|01|077", 1, params_map, null, false);
        }
    }

    /**
     * Rebuilds the screen with init() so that views and resources follow the new configuration,
     * then sets the divider colour again for the current night mode.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.accountInfoManager = AccountInfoManager.getInstance();
        init();
        if (this.headerDivider != null) {
            this.headerDivider.setBackground(ContextCompat.getDrawable(this, NightModeUtils.isNightMode(this) ? com.vivo.space.lib.R.color.color_24ffffff : R.color.space_service_color_f5f5f5));
        }
    }

    /**
     * The content view must be set before init(), because init() finds its views by id.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.space_service_settings_layout);
        StatusBarUtils.setStatusBarColor3(-1, this);
        EventBus.getDefault().register(this);
        this.accountInfoManager = AccountInfoManager.getInstance();
        init();
    }

    /**
     * Unregisters the type 7 listener, calls triggerByClick with false for types 7 and 3, leaves
     * EventBus, and stops the upgrade query.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        RedDotManager.getInstance().unregisterListener(7);
        RedDotManager.getInstance().triggerByClick(7, false);
        RedDotManager.getInstance().triggerByClick(3, false);
        EventBus.getDefault().unregister(this);
        UpgrageModleHelper.getInstance().doStopQuery();
    }

    /**
     * Ends the loading state that refreshUpdateItem started and restores the version summary.
     * ThreadMode.MAIN delivers this on the main thread, which the adapter notify requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpgradeFinishEvent event) {
        this.updateItem.setLoading(false);
        AppUtils.getInstance();
        this.updateItem.setSummary(this.resources.getString(R.string.space_service_settings_check_update_tips, SystemInfo.getPackageInfo().versionName));
        this.updateItem.setArrowIcon(R.drawable.space_service_branotro_manual_detail);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onResume() {
        // A page-view event is reported on every resume, not only the first.
        super.onResume();
        VivoDataReportUtils.reportEvent("097|000|55|077", 2, null);
    }

    @Override
    public final void onRedDotChange(int type, RedDotInfo redDotInfo) {
        androidx.appcompat.view.b_2.b("SettingsActivity: onRedDotChange ", type, "SettingsActivity");
        if (type == 7) {
            updateRedDot();
        }
    }

    /**
     * Handles only successful login and logout events. The header and itemCount are switched to
     * the new state, and the rows are rebuilt. After a login the text fields are filled later,
     * when loadUserProfile's result arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent dResEvent) {
        if (dResEvent.isLoginSuccess() || dResEvent.isLogoutSuccess()) {
            if (this.accountInfoManager.isLogin()) {
                loadUserProfile();
                if (SystemInfo.isVivoPhone()) {
                    if (PackageUtils.getVersionCode("com.evmerel.account") > 4100) {
                        this.editButton.setVisibility(0);
                    } else {
                        this.editButton.setVisibility(8);
                    }
                } else {
                    this.editButton.setVisibility(0);
                }
                this.loginButton.setVisibility(8);
                this.levelView.setVisibility(0);
                this.itemCount = this.itemTitles.length;
            } else {
                this.loginButton.setVisibility(0);
                this.avatarView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_manage_avatar_login);
                this.nameView.setText(R.string.space_service_service_login);
                if (SystemInfo.isVivoPhone()) {
                    this.unloginTipView.setVisibility(0);
                    this.unloginTipView.setText(R.string.space_service_service_unlogin_tip);
                }
                this.infoLayout.setVisibility(8);
                this.editButton.setVisibility(8);
                this.levelView.setVisibility(8);
                this.itemCount = this.itemTitles.length - 1;
            }
            loadItems();
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Its name matches the "addressManager" string passed to loginAndInvoke in onClick.
     */
    @ReflectionMethod
    public void addressManager() {
        RouterHelper.getInstance().build("/shop/address_manager_activity").navigation(this.context);
    }

    @Override
    public final int getWallpaperDesiredMinimumWidth() {
        return super.getWallpaperDesiredMinimumWidth();
    }

    /**
     * Its name matches the "privateSetting" string passed to loginAndInvoke in onClick.
     */
    @ReflectionMethod
    public void privateSetting() {
        RouterHelper.getInstance().build("/forum/newpersonal").navigation();
    }
}
