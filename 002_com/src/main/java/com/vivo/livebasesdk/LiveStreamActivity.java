/*
 * Full-screen host for a vertical pager of live rooms. It reads a room from the launching intent
 * into liveItems, shows one fragment per item through LiveDetailFragmentAdapter, and posts select,
 * unselect and preload events for rooms through SecurityCrypto.getSecurityInstance(). initData
 * builds the adapter only when liveItems already holds a room, and it uses detailViewPager without
 * a null check, so it relies on readIntentData and initHeaderView having run first. A later intent
 * for a different room, or one with the jump-to-previous flag, drops all fragments and restarts
 * the list with that single room. The activity also subscribes to kick, account-expiry, exit and
 * pager-lock events and forwards lifecycle, permission and window changes to LiveManager.
 */
package com.vivo.livebasesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.live.baselibrary.livebase.ui.BaseActivity;
import com.vivo.live.baselibrary.livebase.utils.StatusBarUtils;
import com.vivo.livebasesdk.bean.BaseLiveItem;
import com.vivo.livebasesdk.bean.VivoLiveRoomInfo;
import com.vivo.livebasesdk.event.LiveRoomMuteEvent;
import com.vivo.livebasesdk.event.LiveRoomPreloadEvent;
import com.vivo.livebasesdk.event.LiveVideoSelectEvent;
import com.vivo.livebasesdk.event.OnUserLeaveHintEvent;
import com.vivo.livebasesdk.event.OnViewPagerForbiddenScrollEvent;
import com.vivo.livebasesdk.event.OnViewPagerForbiddenTouchEvent;
import com.vivo.livebasesdk.message.im.OnAccountExpiredEvent;
import com.vivo.livebasesdk.message.im.OnKickedEvent;
import com.vivo.livebasesdk.view.DrawerVerticalViewPager;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountManager2;
import app.cache4.LiveSpCache;
import app.lifecycle3.ActivityLifecycleMonitor;
import app.model3.HostEntry;
import model.LiveExitRoomEvent;
import liveevent.LivePauseEvent;
import app.springlayout.SecurityCrypto;
import com.drakeet.multitype.ListUtils;
import app.util6.LiveSdkLog;
import app.util6.PermissionDispatcher;
import liveroom.LiveManager;
import liveroom.LiveRoomManager;
import live.convert.LiveItemConverter;
import player.callbacks.LiveHost;

public class LiveStreamActivity extends BaseActivity {
    /**
     * Created in initData only when liveItems is non-empty, then reused when loadIntentData resets
     * the pager.
     */
    private LiveDetailFragmentAdapter detailAdapter;
    DrawerVerticalViewPager detailViewPager;
    private BaseLiveItem liveItem;
    /**
     * Shared by reference with the adapter and read by ActivityPageChangeListener; index i is
     * pager page i.
     */
    final ArrayList<BaseLiveItem> liveItems = new ArrayList<>();
    /**
     * Index of the settled page. It is read as the previous position when select and unselect
     * events are built, and written by initData, loadIntentData and onPageSelected.
     */
    int lastPosition = 0;
    /**
     * Updated on each scroll by ActivityPageChangeListener and passed as the byUser flag of select
     * events.
     */
    boolean pageChangedByUser = true;
    /**
     * Cleared once a preload is sent and set again when scrolling goes idle, which limits
     * preloading to one room per swipe.
     */
    boolean preloadEnabled = true;
    /**
     * All of its pending callbacks and messages are removed in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Handed to LiveManager in initData so it can close this screen.
     */
    private LiveHost finishCallback = new LiveHost() {
        @Override
        public final void onEvent() {
            LiveStreamActivity.this.finish();
        }
    };

    /**
     * Posts a LiveRoomPreloadEvent for the room at index i and clears preloadEnabled. Nothing is
     * sent when the list is empty, when i is past its end, or when scroll preload is disabled; for
     * example, with 3 rooms index 3 is ignored.
     */
    static void sendPreloadEvent(LiveStreamActivity liveStreamActivity, int i) {
        ArrayList<BaseLiveItem> arrayList = liveStreamActivity.liveItems;
        if (arrayList == null || arrayList.size() != 0) {
            if (i <= arrayList.size() - 1 && !LiveManager.getInstance().getInitConfig().isDisableScrollPreload()) {
                liveStreamActivity.preloadEnabled = false;
                LiveSdkLog.info("LiveSDK.Player", "sendLivePreloadEvent\uff0c position = " + i);
                BaseLiveItem baseLiveItem = arrayList.get(i);
                SecurityCrypto.getSecurityInstance().post(new LiveRoomPreloadEvent(baseLiveItem.getRoomId(), i));
            }
        }
    }

    /**
     * Posts a HostEntry holding the room id at the previous position, this activity's hash code,
     * the new position and the previous position, in that order. An out-of-range previous position
     * posts nothing, for example 2 when only one room remains.
     */
    static void sendVideoUnSelectEvent(LiveStreamActivity liveStreamActivity, int i, int i2) {
        liveStreamActivity.getClass();
        LiveSdkLog.debug("LiveStreamActivity", "sendLiveVideoUnSelectEvent\uff0c lastPosition = " + i + ", selectedPosition = " + i2);
        ArrayList<BaseLiveItem> arrayList = liveStreamActivity.liveItems;
        if (arrayList.size() != 0 && i >= 0 && i < arrayList.size()) {
            LiveSdkLog.debug("LiveStreamActivity", "sendLiveVideoUnSelectEvent\uff0c mLiveVideoList.get(lastPosition).getRoomId() = " + arrayList.get(i).getRoomId());
            SecurityCrypto.getSecurityInstance().post(new HostEntry(arrayList.get(i).getRoomId(), liveStreamActivity.hashCode(), i2, i));
        }
    }

    /**
     * Reads the room info and the jump flag from an intent. isNewIntent is false when called from
     * readIntentData and true when called from onNewIntent. Missing room info finishes the
     * activity only on first launch; a new intent without it is ignored and the current room
     * stays.
     */
    private void loadIntentData(Intent intent, boolean isNewIntent) {
        if (intent == null) {
            LiveSdkLog.error("LiveStreamActivity", "intent = null");
            return;
        }
        VivoLiveRoomInfo vivoLiveRoomInfo = (VivoLiveRoomInfo) intent.getSerializableExtra("vivoLiveRoomInfo");
        boolean booleanExtra = intent.getBooleanExtra("isJumpPreviousRoom", false);
        if (vivoLiveRoomInfo == null) {
            LiveSdkLog.error("LiveStreamActivity", "vivoLiveRoomInfo = null");
            if (!isNewIntent) {
                finish();
                return;
            }
            return;
        }
        ArrayList<BaseLiveItem> arrayList = this.liveItems;
        // A new intent is ignored while the list is empty or lastPosition is negative. The
        // content-type check below only logs.
        if (isNewIntent) {
            if (arrayList.size() == 0) {
                return;
            }
            int i2 = this.lastPosition;
            if (i2 < 0) {
                return;
            }
            if (i2 < arrayList.size() && arrayList.get(this.lastPosition).getContentType() == 4) {
                LiveSdkLog.info("LiveStreamActivity", "loadIntentData exit previous voice room\uff0c roomId = " + arrayList.get(this.lastPosition).getRoomId());
            }
        }
        LiveSdkLog.debug("LiveStreamActivity", "vivo Room jump from : " + vivoLiveRoomInfo.getFrom() + "anchorId: " + vivoLiveRoomInfo.getAnchorId() + " roomid\uff1a " + vivoLiveRoomInfo.getRoomId() + " avator: " + vivoLiveRoomInfo.getAvatar() + "fromChannelId: " + vivoLiveRoomInfo.getFromChannelId());
        if (this.liveItem == null) {
            this.liveItem = new BaseLiveItem();
        }
        String roomId = vivoLiveRoomInfo.getRoomId();
        // Restarts with the new room when its id is empty, differs from the current item's id, or
        // the jump flag is set; otherwise only an error is logged. Example: current room "a" and
        // intent room "a" without the flag leave everything as is.
        if (TextUtils.isEmpty(roomId) || !roomId.equals(this.liveItem.getRoomId()) || booleanExtra) {
            LiveSdkLog.info("LiveStreamActivity", "getIntentData() : clear Fragment");
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = supportFragmentManager.getFragments();
            if (fragments != null) {
                // Removes every attached fragment in one transaction. The adapter's
                // getItemPosition never marks pages as removed, so the old room pages are taken
                // out here.
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        beginTransaction.remove(fragment);
                    }
                }
                beginTransaction.commit();
            }
            // The list is rebuilt to hold only the new room, at index 0.
            arrayList.clear();
            this.liveItem = LiveItemConverter.toLiveItem(vivoLiveRoomInfo);
            // Passes true only when reached from onNewIntent.
            LiveManager.setForeground(isNewIntent);
            arrayList.add(this.liveItem);
            DrawerVerticalViewPager drawerVerticalViewPager = this.detailViewPager;
            // This stays null until initHeaderView has run. In that case only the list is rebuilt,
            // and initData later does the pager setup.
            if (drawerVerticalViewPager != null) {
                drawerVerticalViewPager.setAdapter(this.detailAdapter);
                drawerVerticalViewPager.setCurrentItem(0);
                this.lastPosition = this.detailViewPager.getCurrentItem();
                LiveSdkLog.info("LiveStreamActivity", "sendLiveVideoSelectEvent\uff0c position = 0");
                if (arrayList != null && arrayList.size() != 0 && arrayList.size() - 1 >= 0) {
                    BaseLiveItem baseLiveItem = arrayList.get(0);
                    String roomId2 = baseLiveItem.getRoomId();
                    this.liveItem = baseLiveItem;
                    StringBuilder sb = new StringBuilder("sendLiveVideoSelectEvent\uff0csend succ, position = 0, roomId = ");
                    sb.append(roomId2);
                    sb.append(", mLiveVideoList = ");
                    sb.append(arrayList);
                    LiveSdkLog.info("LiveStreamActivity", sb.toString());
                    if (TextUtils.isEmpty(roomId2)) {
                        LiveSdkLog.error("LiveStreamActivity", "sendLiveVideoSelectEvent roomId is null");
                    } else {
                        // Unlike sendVideoSelectEvent, this uses post with byUser false. Both
                        // the new and previous positions are 0 here.
                        SecurityCrypto.getSecurityInstance().post(new LiveVideoSelectEvent(roomId2, hashCode(), 0, this.lastPosition, false, false, false));
                    }
                }
            }
            LiveDetailFragmentAdapter liveDetailFragmentAdapter = this.detailAdapter;
            if (liveDetailFragmentAdapter != null) {
                liveDetailFragmentAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        LiveSdkLog.error("LiveStreamActivity", "roomId is self");
    }

    /**
     * Makes the room at index i the current liveItem and posts a LiveVideoSelectEvent with its id,
     * this activity's hash code, i, lastPosition as the previous index, and byUser. Callers must
     * call this before changing lastPosition. An out-of-range i sends nothing; an empty room id
     * also sends nothing, though that item still becomes liveItem.
     */
    final void sendVideoSelectEvent(int i, boolean byUser) {
        LiveSdkLog.info("LiveStreamActivity", "sendLiveVideoSelectEvent\uff0c position = " + i);
        ArrayList<BaseLiveItem> arrayList = this.liveItems;
        if (arrayList != null && arrayList.size() != 0 && i <= arrayList.size() - 1 && i >= 0) {
            BaseLiveItem baseLiveItem = arrayList.get(i);
            String roomId = baseLiveItem.getRoomId();
            this.liveItem = baseLiveItem;
            LiveSdkLog.info("LiveStreamActivity", "sendLiveVideoSelectEvent\uff0csend succ, position = " + i + ", roomId = " + roomId + ", mLiveVideoList = " + arrayList);
            if (TextUtils.isEmpty(roomId)) {
                LiveSdkLog.error("LiveStreamActivity", "sendLiveVideoSelectEvent roomId is null");
                return;
            }
            // Uses postSticky, unlike the unselect and preload events.
            SecurityCrypto.getSecurityInstance().postSticky(new LiveVideoSelectEvent(roomId, hashCode(), i, this.lastPosition, byUser, false, false));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.vivolive_live_activity_layout;
    }

    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs once the base context is attached, which on Android happens before onCreate, and
        // hands LiveManager that context together with this activity.
        LiveManager.getInstance().showLoginOrDialog(context, this);
    }

    @Override
    protected final void readIntentData() {
        super.readIntentData();
        // This is the first-launch path, so missing room info finishes the activity.
        loadIntentData(getIntent(), false);
    }

    @Override
    protected final void initHeaderView() {
        super.initHeaderView();
        StatusBarUtils.setLightStatusBar(this);
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. Soft input mode 48 is
        // SOFT_INPUT_ADJUST_NOTHING, so the keyboard neither resizes nor pans the layout.
        getWindow().addFlags(128);
        getWindow().setSoftInputMode(48);
        DrawerVerticalViewPager drawerVerticalViewPager = (DrawerVerticalViewPager) findViewById(R.id.detail_view_pager);
        this.detailViewPager = drawerVerticalViewPager;
        drawerVerticalViewPager.setupPager();
        // 0 is View.OVER_SCROLL_ALWAYS.
        this.detailViewPager.setOverScrollMode(0);
        this.detailViewPager.setupListeners();
        // Paired with unregister in onDestroy.
        SecurityCrypto.getSecurityInstance().register(this);
        LiveManager.getInstance().getClass();
    }

    /**
     * Registers finishCallback with LiveManager. If liveItems holds a room, it then attaches the
     * adapter and the page listener and selects page 0.
     */
    @Override
    protected final void initData() {
        super.initData();
        LiveManager.getInstance().setHost(this.finishCallback);
        ArrayList<BaseLiveItem> arrayList = this.liveItems;
        if (!ListUtils.isEmptyList(arrayList)) {
            if (this.detailAdapter == null) {
                this.detailAdapter = new LiveDetailFragmentAdapter(this, getSupportFragmentManager(), arrayList);
            }
            DrawerVerticalViewPager drawerVerticalViewPager = this.detailViewPager;
            LiveDetailFragmentAdapter liveDetailFragmentAdapter = this.detailAdapter;
            drawerVerticalViewPager.setAdapter(liveDetailFragmentAdapter);
            this.detailViewPager.addOnPageChangeListener(new ActivityPageChangeListener(this));
            // Jumps to page 0 without smooth scrolling. lastPosition is then read back from the
            // pager, so the initial select event reports page 0 as both the new and the previous
            // position, with byUser false.
            this.detailViewPager.setCurrentItem(0, false);
            this.lastPosition = this.detailViewPager.getCurrentItem();
            sendVideoSelectEvent(0, false);
            liveDetailFragmentAdapter.notifyDataSetChanged();
            LiveManager.getInstance().getClass();
        }
        LiveManager.getInstance().getClass();
        LiveSdkLog.info("LiveStreamActivity", "initData");
    }

    private boolean accountExpiredHandled;

    /**
     * Runs on the main thread. The first expiry event starts login through AccountManager2 and
     * sets accountExpiredHandled; because the flag is never reset, later events are ignored for
     * this instance's lifetime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountExpired(OnAccountExpiredEvent onAccountExpiredEvent) {
        if (!this.accountExpiredHandled) {
            AccountManager2.getInstance().login(this);
            this.accountExpiredHandled = true;
        }
    }

    @Override
    protected final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The result goes to LiveManager after the base class has handled it.
        LiveManager.getInstance().onPermissionResult(i, i2, intent);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the entering flag that onDestroy clears.
        LiveRoomManager.getInstance().setEntering(true);
        LiveManager.getInstance().getClass();
        com.vivo.live.baselibrary.livebase.utils.NavigationBarUtils.applyNavigationBarStyle(this);
        LiveManager.getInstance().onStreamCreate(this);
    }

    @Override
    protected final void onDestroy() {
        LiveSdkLog.info("LiveStreamActivity", "onDestroy\uff0c getLocalClassName = " + getLocalClassName());
        // Teardown order: pending handler work is dropped, the room is exited and the preload
        // player released, events are unregistered, and the entering flag is cleared. The shared
        // room list is then emptied through both references before super.onDestroy, and
        // LiveManager listeners are cleared last.
        this.handler.removeCallbacksAndMessages(null);
        LiveRoomManager.getInstance().exitRoom();
        LiveRoomManager.getInstance().releasePreloadPlayer();
        SecurityCrypto.getSecurityInstance().unregister(this);
        LiveRoomManager.getInstance().setEntering(false);
        this.liveItems.clear();
        LiveDetailFragmentAdapter liveDetailFragmentAdapter = this.detailAdapter;
        if (liveDetailFragmentAdapter != null) {
            liveDetailFragmentAdapter.clearItems();
        }
        super.onDestroy();
        LiveManager.getInstance().onStreamStart();
        LiveManager.getInstance().clearListeners();
    }

    /**
     * The live pages may still touch this screen's views: it is neither finishing nor destroyed.
     */
    public final boolean isAvailable() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        LiveManager.getInstance().getClass();
        return super.onKeyDown(i, keyEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedEvent(OnKickedEvent onKickedEvent) {
        // A kick event closes the screen at once, on the main thread.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveExitRoomEvent(LiveExitRoomEvent liveExitRoomEvent) {
        // The mute event is posted before finish is called.
        SecurityCrypto.getSecurityInstance().post(new LiveRoomMuteEvent());
        finish();
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, configuration);
        // The new window mode and configuration are forwarded to LiveManager after the base class
        // handles them.
        LiveManager.getInstance().onConfigChanged(isInMultiWindowMode, configuration);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance for another room; loadIntentData decides whether to restart the
        // pager or ignore the intent.
        loadIntentData(intent, true);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        LiveManager.getInstance().onStreamStop();
    }

    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // The permission result is also passed to PermissionDispatcher, with this activity as the
        // target.
        PermissionDispatcher.dispatchPermissionResult(this, i, permissions, grantResults);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        LiveManager.getInstance().notifyPaused();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        LiveManager.getInstance().notifyResumed();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        LiveSdkLog.info("LiveStreamActivity", "onStop\uff0c getLocalClassName = " + getLocalClassName());
        LiveManager.getInstance().getClass();
        // When backgroundPlayConfig is false (it defaults to true if unset), a LivePauseEvent is
        // posted, but only if the monitor's current activity has this class name.
        if (!LiveSpCache.getInstance().getDefault().getBoolean("backgroundPlayConfig", true)) {
            Reference<Activity> currentActivity = ActivityLifecycleMonitor.getInstance().getCurrentActivity();
            // The comparison is by local class name, so any instance of this activity counts as
            // current. A null reference or cleared referent skips the post.
            if (!(currentActivity == null || currentActivity.get() == null || !currentActivity.get().getLocalClassName().equals(getLocalClassName()))) {
                LiveManager.getInstance().getClass();
                SecurityCrypto.getSecurityInstance().post(new LivePauseEvent());
            }
        }
        LiveManager.getInstance().onStreamActivityStop();
    }

    @Override
    protected final void onUserLeaveHint() {
        LiveManager.getInstance().getClass();
        // Android calls this when the user moves the activity to the background by choice, such as
        // a home press.
        SecurityCrypto.getSecurityInstance().post(new OnUserLeaveHintEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerForbiddenScroll(OnViewPagerForbiddenScrollEvent onViewPagerForbiddenScrollEvent) {
        DrawerVerticalViewPager drawerVerticalViewPager = this.detailViewPager;
        // Passes the event's times, message and touch flag to the pager's configureTips. The call
        // is skipped before the pager exists or for a null event.
        if (drawerVerticalViewPager != null && onViewPagerForbiddenScrollEvent != null) {
            boolean isForbiddenTouch = onViewPagerForbiddenScrollEvent.isForbiddenTouch();
            String forbiddenMsg = onViewPagerForbiddenScrollEvent.getForbiddenMsg();
            drawerVerticalViewPager.configureTips(onViewPagerForbiddenScrollEvent.getForbiddenTimes(), forbiddenMsg, isForbiddenTouch);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerForbiddenTouch(OnViewPagerForbiddenTouchEvent onViewPagerForbiddenTouchEvent) {
        DrawerVerticalViewPager drawerVerticalViewPager = this.detailViewPager;
        if (drawerVerticalViewPager != null && onViewPagerForbiddenTouchEvent != null) {
            // Blocks or unblocks touch on the pager as the event says; skipped before the pager
            // exists or for a null event.
            drawerVerticalViewPager.setTouchBlocked(onViewPagerForbiddenTouchEvent.isForbiddenTouch());
        }
    }
}
