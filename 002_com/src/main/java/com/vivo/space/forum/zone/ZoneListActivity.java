/*
 * Zone list screen that switches to a pick-a-zone mode when started with IS_SELECT set to true.
 * onCreate colors the status bar and root background to match night mode, titles the bar to match
 * the mode, and adds a ZoneFragment that is told the same mode. A pick comes back through the
 * event bus, not a direct call. The activity subscribes in onCreate and unsubscribes in onDestroy,
 * and onMessageEvent packs the name, id and inner-board flag into result extras.
 */
package com.vivo.space.forum.zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.activity.MultiTargetClickListener2;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.normalentity.ZoneSelectedEvent;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.SimpleTitleBar;

import app.device.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import vivo.util.VLog;

/**
 * Zone list screen reached by route. A ZoneSelectedEvent closes it and returns the circle as the
 * activity result.
 */
@Route(path = "/forum/zone_list")
public class ZoneListActivity extends ForumBaseActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = LibExtendHelper.DEFAULT_MODE;
        // Night mode gives a black status bar, otherwise a light gray one.
        StatusBarUtils.setStatusBarColor3(
                getResources().getColor(LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.black : com.vivo.space.lib.R.color.color_f7f7f7),
                this
        );
        setContentView(com.vivo.space.forum.R.layout.space_forum_activity_select_zone);
        // Registered here and unregistered in onDestroy, so ZoneSelectedEvent posts reach
        // onMessageEvent only while this activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing extra reads as false, so the screen opens in plain list mode.
        boolean isSelect = new SafeIntent(intent).getBooleanExtra("IS_SELECT", false);
        // The layout is SelectZoneActivity's too, whose title bar is a SimpleTitleBar.
        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(com.vivo.space.forum.R.id.simple_title_bar);
        if (isSelect) {
            simpleTitleBar.setTitle(getResources().getString(com.vivo.space.forum.R.string.space_forum_select_circle));
        } else {
            simpleTitleBar.setTitle(getResources().getString(com.vivo.space.forum.R.string.space_forum_zone_list));
        }
        simpleTitleBar.setLeftImgClickListener(new MultiTargetClickListener2(this, 2));
        int id = com.vivo.space.forum.R.id.root_layout;
        View root = findViewById(id);
        // If the root view is absent, the background is left as the layout sets it.
        if (root != null) {
            root.setBackgroundColor(getResources().getColor(LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? com.vivo.space.lib.R.color.black : com.vivo.space.lib.R.color.white));
        }
        Fragment fragment = new ZoneFragment();
        Bundle bundleArguments = new Bundle();
        // IS_SELECT_TAG passes the mode on to the fragment. The tab name is empty and the fragment
        // is marked as not the default tab.
        bundleArguments.putBoolean("IS_SELECT_TAG", isSelect);
        bundleArguments.putString("tabName", "");
        bundleArguments.putBoolean("IS_DEFAULT_TAB", false);
        fragment.setArguments(bundleArguments);
        // The fragment is added into the same root_layout container whose background was set
        // above.
        getSupportFragmentManager().beginTransaction().add(id, fragment).commit();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZoneSelectedEvent event) {
        // A null event is ignored and the screen stays open.
        if (event == null) {
            return;
        }
        VLog.i("ZoneListActivity", "onCircleClick: boardName=" + event.getBoardName() + "boardId=" + event.getBoardId());
        Intent intent = new Intent();
        intent.putExtra("CIRCLE_NAME", event.getBoardName());
        intent.putExtra("CIRCLE_ID", event.getBoardId());
        intent.putExtra("IS_INNER_BOARD", event.isInnerBoard());
        // -1 is Activity.RESULT_OK, so the caller sees a successful pick carrying CIRCLE_NAME,
        // CIRCLE_ID and IS_INNER_BOARD.
        setResult(-1, intent);
        // Finishing straight after setting the result means the first selection event closes the
        // screen.
        finish();
    }
}
