/*
 * Builds the settings list from a string-array resource and handles row taps, switch toggles and
 * red-dot changes for it. onCreate reads the launch intent and registers as red-dot listener for
 * id 7. It then sets up the header and list, and initItems turns each title into a SettingItem,
 * inserting a gap row after the fourth, and may start a background load and an update check. The
 * adapter wraps that same items list, and callbacks find their row through the position stored in
 * the view tag. Toggles are saved to PreferenceHelper2 and reported, red-dot changes refresh the
 * version row, and onDestroy releases the update checker and the red-dot registration.
 */
package com.vivo.space.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.adapter.SettingsAdapter;
import com.vivo.space.adapter.SwitchListener;
import com.vivo.space.callback.LoadListener;
import com.vivo.space.jsonparser.data.RemindInfo;
import com.vivo.space.jsonparser.data.SettingItem;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.res.HeaderView;
import loading.LoadingDialog;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.PageStatUtils;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.RedDotListener;
import com.vivo.space.utils.RedDotManager;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.update.UpdateChecker;
import com.vivo.space.widget.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面.
 * 显示设置项目.
 *
 */
public class SettingsActivity extends BaseActivity implements SwitchListener, LoadListener, RedDotListener {
    private static final String TAG = "SettingsActivity";

    private LoadMoreListView listView;
    SettingsAdapter adapter;
    /**
     * Shared with the adapter; list positions count the gap row, so title index 4 sits at position
     * 5 and title index 5 at position 6.
     */
    private List items;
    Context context;
    LoadingDialog loadingHelper;
    private Resources resources;
    private PreferenceHelper2 preferences;
    /**
     * Kept so onSwitchChanged can check that the row at a tagged position still carries the title
     * it expects.
     */
    private String[] titles = null;
    private UploadCallback loadTask;
    /**
     * Set on the first load failure and never cleared here, so each activity instance retries the
     * load at most once.
     */
    private boolean loadRetried;
    /**
     * True when the launching intent asks for an immediate update check; read once in onCreate and
     * consulted at the end of initItems.
     */
    private boolean notCompatCheckUpdate;
    SettingItem cacheItem;//缓存
    /**
     * Target of red-dot updates; it stays null until initItems reaches title index 4, and
     * updateRedDot returns early while it is null.
     */
    private SettingItem versionItem;
    /**
     * Lets checkUpdate reach the activity without holding a strong reference to it.
     */
    private WeakReference activityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362038);
        StatusBarUtils.setStatusBarColor(this, -1);
        activityRef = new WeakReference(this);
        Intent from_web_intent = this.getIntent();
        notCompatCheckUpdate = from_web_intent.getBooleanExtra("com.vivo.space.ikey.WEB_JS_NOT_COMPAT_FOR_CHECKUPDATE", false);
        resources = getResources();
        context = this;
        preferences = PreferenceHelper2.getInstance();
        // Registered before updateRedDot and the list setup so changes for id 7 reach
        // onRedDotChanged; onDestroy removes it.
        RedDotManager.getInstance().registerListener(this, 7);
        //初始化标题栏
        HeaderView headerView = (HeaderView) findViewById(R.id.title_layout);
        Drawable backIcon = resources.getDrawable(2131165776);
        String title = resources.getString(2131559520);
        headerView.setBackIcon(backIcon);
        headerView.setTitle(title);
        headerView.setVisibility(View.VISIBLE);
        findViewById(R.id.setting_form_title).setVisibility(View.VISIBLE);
        listView = (LoadMoreListView) findViewById(R.id.settings_list);
        listView.setVisibility(View.VISIBLE);
        listView.setDivider(context.getResources().getDrawable(2131034219));
        listView.setBackgroundColor(getResources().getColor(2131034293));
        // Must run before the adapter is built, because the adapter takes items and updateRedDot
        // below relies on versionItem being set.
        initItems();

        adapter = new SettingsAdapter(items, context);
        adapter.setSwitchListener(this);
        listView.setAdapter(adapter);
        updateRedDot();

        StatisticsReporter.getInstance().report("1110");

    }

    private void initItems() {
        titles = resources.getStringArray(2130837545);
        items = new ArrayList();
        for (int n = 0; n < titles.length; n++) {
            SettingItem item = new SettingItem();
            item.setTitle(titles[n]);
            item.setContentType();
            items.add(item);
            // The gap row is added right after the fourth title's item, so later titles move down
            // one position: title 4 becomes position 5.
            if (n == 3) {
                SettingItem split = new SettingItem();
                split.setGapType();
                items.add(split);
            }
            switch (n) {
                case 0:
                    item.setSwitchType();
                    item.setShowLine();
                    // A missing preference counts as enabled, so new installs show both switches
                    // on.
                    item.setChecked(preferences.getBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
                    break;
                case 1:
                    item.setSwitchType();
                    item.setShowLine();
                    item.setChecked(preferences.getBoolean("com.vivo.space.spkey.KEY_SETTING_DESKTOP_MSG_REMIND", true));
                    break;
                case 2:
                    item.setArrowType();
                    item.setShowLine();
                    break;
                case 3:
                    cacheItem = item;
                    // Keeps the cache row for later use and starts the background load while the
                    // list is still being built.
                    startTask();
                    break;
                case 4:
                    PackageInfo packageInfo = ScreenUtils.getInstance().getPackageInfo();
                    // The installed version name is formatted into the summary string resource.
                    item.setSummary(resources.getString(2131559521, packageInfo.versionName));
                    versionItem = item;
                    item.setShowLine();
                    break;
                case 5:
                    item.setArrowType();
                    break;
            }
        }
        // Runs after the whole list is built so the update check starts only once all items exist.
        if (notCompatCheckUpdate) {
            checkUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the list position, including the gap row; a view without a tag is ignored.
        Integer position = (Integer) v.getTag();
        if (position == null) {
            VLog.e(TAG, "position is null");
            return;
        }
        // Marks the id-7 reminder as handled only when the tapped row is position 5, the version
        // row; any other tap passes false.
        RedDotManager.getInstance().setRemindHandled(7, position == 5);
        switch (position) {
            case 2://图像质量
                Intent imageIntent = new Intent(context, SettingsSaveFlowActivity.class);
                startActivity(imageIntent);
                StatisticsReporter.getInstance().report("12");
                break;
            case 3://删除缓存
                CommonDialog deleteCache = new CommonDialog(this);
                deleteCache.setTitleRes(2131559526)
                        .setTipType(1)
                        .setMessageRes(2131559525)
                        .setNegativeButtonRes(2131558522)
                        .build();
                // The listener receives both the activity and the dialog so it can act once the
                // confirmation closes.
                deleteCache.setOnDismissListener(new CacheDeletedListener(this, deleteCache));
                deleteCache.show();
                StatisticsReporter.getInstance().report("748");
                break;
            case 5://版本更新
                checkUpdate();
                StatisticsReporter.getInstance().reportWithParam("749", "pre_version", String.valueOf(ScreenUtils.getInstance().getPackageInfo().versionCode));
                break;
            case 6://关于
                Intent aboutIntent = new Intent(context, SettingsAboutActivity.class);
                startActivity(aboutIntent);
                StatisticsReporter.getInstance().report("750");
                break;
            default:
                VLog.d(TAG, "No this position" + position);
                break;
        }
    }

    private void checkUpdate() {
        // If the activity has already been collected, the update check is skipped.
        SettingsActivity activity = (SettingsActivity) activityRef.get();
        if (activity != null) {
            UpdateChecker.checkUpdate(activity, 1);
        }
    }

    @Override
    public final void onSwitchChanged(View view, boolean isChecked) {
        Integer position = (Integer) view.getTag();
        if (position == null) {
            VLog.e(TAG, "position is null");
            return;
        }
        if (position == 0) {
            preferences.putBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", isChecked);
            StatisticsReporter.getInstance().reportWithParam("745", "type", isChecked ? "1" : "0");
        } else if (position == 1) {
            StatisticsReporter.getInstance().reportWithParam("1073", "type", isChecked ? "1" : "0");
            preferences.putBoolean("com.vivo.space.spkey.KEY_SETTING_DESKTOP_MSG_REMIND", isChecked);
            PageStatUtils.getInstance().refresh();
        }
        // Positions 0 and 1 come before the gap row, so they index items and titles alike.
        SettingItem item = (SettingItem) items.get(position);
        // The adapter is refreshed only when the row at that position still matches its title.
        if (item.getTitle().equals(titles[position])) {
            item.setChecked(isChecked);
            adapter.setData(items);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateChecker.release();
        RedDotManager.getInstance().unregisterListener(7);
        // Both reminder ids are reset to not handled after the listener is removed.
        RedDotManager.getInstance().setRemindHandled(7, false);
        RedDotManager.getInstance().setRemindHandled(3, false);
    }

    private void updateRedDot() {
        // set red dot
        RemindInfo info = RedDotManager.getInstance().getRemindInfo(7);

        // A null info or a count of zero or less leaves the current dot unchanged.
        if (info == null || info.count <= 0) {
            return;
        }
        if (versionItem == null) {
            return;
        }
        VLog.d(TAG, "updateData " + info.toString());

        // For example, count 2 with read false and closed false shows the dot, while read true
        // hides it.
        if (!info.read && !info.closed) {
            versionItem.setShowRedDot(true);
        } else {
            versionItem.setShowRedDot(false);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLoadFailed() {
        // The first failure schedules one fresh load before the dialog is dismissed and the toast
        // is shown.
        if (!loadRetried) {
            loadRetried = true;
            startTask();
        }
        if (loadingHelper != null) {
            loadingHelper.dismissDialog();
        }
        // The toast appears on every failure, including the one that triggers the retry.
        Toast.makeText(context, getString(2131559517), Toast.LENGTH_SHORT).show();
    }

    private void startTask() {
        // Each call replaces loadTask with a fresh callback before handing it to TaskExecutor.
        loadTask = new UploadCallback(this);
        TaskExecutor.execute(loadTask);
    }

    @Override
    public final void onRedDotChanged(int modelId, RemindInfo info) {
        VLog.d(TAG, "SettingsActivity: onRedDotChange " + modelId);
        if (modelId == 7) {
            updateRedDot();
        }
    }

}
