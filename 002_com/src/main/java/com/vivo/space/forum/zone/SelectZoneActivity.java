/*
 * Lets the user pick a forum board and returns it to the caller as an activity result. onCreate
 * adds a ZoneFragment, with IS_SELECT_TAG set and an empty tabName, to the root layout, and
 * registers the activity with the default EventBus. A ZoneSelectedEvent delivered on the main
 * thread is logged. The board name, board id and inner-board flag are then packed into a result
 * intent and the activity finishes. onDestroy unregisters from the bus, so registration and
 * unregistration bracket the activity's life.
 */
package com.vivo.space.forum.zone;

import android.content.Intent;
import android.os.Bundle;
import android.security.keymaster.a_2;

import androidx.fragment.app.Fragment;

import app.device.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.normalentity.ZoneSelectedEvent;
import com.vivo.space.lib.widget.SimpleTitleBar;

import listener.IndexedClickListener;

import org.greenrobot.eventbus.ThreadMode;

import vivo.util.VLog;

@Route(path = "/forum/select_zone_activity")
public class SelectZoneActivity extends ForumBaseActivity {
    public static final int INITIAL_VALUE = 0;
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(
                com.vivo.space.lib.R.color.white), this);
        setContentView(com.vivo.space.forum.R.layout.space_forum_activity_select_zone);
        // The subscriber must be registered before the fragment can post a selection, and stays
        // registered until onDestroy.
        EventBus.getDefault().register(this);
        ((SimpleTitleBar) findViewById(
                com.vivo.space.forum.R.id.simple_title_bar)).setLeftImgClickListener(new IndexedClickListener(this, 14));
        Fragment fragment = new ZoneFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("IS_SELECT_TAG", true);
        bundle2.putString("tabName", "");
        fragment.setArguments(bundle2);
        getSupportFragmentManager().beginTransaction().add(com.vivo.space.forum.R.id.root_layout, fragment).commit();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZoneSelectedEvent event) {
        // A null event is ignored and the activity stays open for another choice.
        if (event != null) {
            VLog.i("SelectCircleActivity", a_2.b("onCircleClick: boardName=").append(event.getBoardName()).append("boardId=").append(event.getBoardId()).toString());
            Intent intent = new Intent();
            intent.putExtra("CIRCLE_NAME", event.getBoardName());
            intent.putExtra("CIRCLE_ID", event.getBoardId());
            intent.putExtra("IS_INNER_BOARD", event.isInnerBoard());
            // -1 is Activity.RESULT_OK, and finish returns this intent to the activity that
            // started this screen for a result.
            setResult(-1, intent);
            finish();
        }
    }
}
