package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.live.baselibrary.netlibrary.NetConfig;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.live.LiveNoticeActivity;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.space.live.view.LiveCommentInputViewLayout;
import com.vivo.space.live.view.LiveCommentLayout;
import com.vivo.space.live.view.LiveCommentOfficialLayout;
import com.vivo.space.live.view.LiveHeaderInfoLayout;
import com.vivo.space.live.view.LiveInputBar;
import com.vivo.space.live.view.LiveInputOfficialView;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.live.view.LiveTitleOnlyLayout;
import com.vivo.space.ui.DeepLinkBridgeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.time.Duration;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.init2.AppInitializer;
import live.dto.LiveUserDto;

import stubs.server.space.AccountArea;
import stubs.server.space.ImArea;
import stubs.server.space.LiveArea;

/** A live room from its link (space://...pageLivePlayIng): its comments, a like, the bag; its notice page for a room at rest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {

    private static final String LINK = "space://vivo.com/deeplinkbridge?pageName=pageLivePlayIng&roomId=";

    /** The room's link, opened as the app's pages and pushes open it: the bridge asks the server for the room. */
    private static void openRoom(String roomId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + roomId)).setClass(App.app(), DeepLinkBridgeActivity.class);
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, intent).setup();
        App.idle();
    }

    /** Whether the app has started an activity of this type (not yet brought up). */
    private static boolean started(Class<? extends Activity> type) {
        Intent next = shadowOf(App.app()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null && !type.getName().equals(next.getComponent().getClassName())) {
            shadowOf(App.app()).getNextStartedActivity();
            next = shadowOf(App.app()).peekNextStartedActivity();
        }
        return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** Idles until the condition holds, the clock going on 100 ms a round (the room's comments come in a timed flow). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The texts the views show, in view order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View findText(View view, String text) {
        return findText(view, text::equals);
    }

    private static View findText(View view, Predicate<String> text) {
        if (view instanceof TextView && text.test(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether a user sees the view: shown up its parents, of some size, wholly inside the window,
     * and on the page that each pager above it shows.
     */
    private static boolean seen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        boolean seen = view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
        for (View page = view; seen && page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) page.getParent();
                seen = page.getLeft() == pager.getScrollX() && page.getTop() == pager.getScrollY();
            }
        }
        return seen;
    }

    /** The view's size and place in the window, for a failed check. */
    private static String where(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]
                + " in " + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + (view.isShown() ? "" : ", not shown");
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLiveRoomOpensFromItsLinkWithTheServersCommentsAndTakesALike() throws Exception {
        AccountTest.signIn();
        openRoom("9001");
        App.idleUntil(() -> started(LiveStreamActivity.class));
        LiveStreamActivity live = App.next(LiveStreamActivity.class);
        View screen = live.getWindow().getDecorView();

        // The room's page lies over the player's page; the viewers' comments the server holds show in it.
        App.idleUntil(() -> find(screen, LivePageCoverageCustomView.class) != null);
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.startsWith("Lena: ") && t.contains("zoom lens"))
                && texts(screen).stream().anyMatch(t -> t.startsWith("Marco: ") && t.contains("night mode")));
        // The player (a renderer: its stand-in plays nothing) has reported the first frame the page waits for.
        LivePageCoverageCustomView page = (LivePageCoverageCustomView) find(screen, LivePageCoverageCustomView.class);
        assertTrue(page.isPlaying());
        // The product the host presents shows on its card.
        waitFor(() -> texts(screen).contains("X200 Pro 12GB+256GB Blue"));
        App.draw(live, "live-room.png");
        // On the screen (the inner pager's page that shows, not its blank clear-screen page): the room's host
        // at the top left, the comments within the room, the product's card and the like button at its bottom.
        assertTrue(where(page), seen(findText(screen, "X200 launch desk")));
        LiveCommentLayout list = (LiveCommentLayout) find(screen, LiveCommentLayout.class);
        assertTrue(where(list), seen(list));
        assertTrue(seen(findText(list, t -> t.startsWith("Lena: ") && t.contains("zoom lens"))));
        View card = page.getShopAndLikeLayout().getLivingItemLayout();
        assertTrue(where(card), seen(card) && seen(findText(card, "X200 Pro 12GB+256GB Blue")));
        View like = page.getShopAndLikeLayout().getLikeView();
        assertTrue(where(like), seen(like));
        List<String> requests = App.server().requests();
        assertTrue(requests.contains("GET broadcast.example/api/beginLive/getInfo"));
        assertTrue(requests.contains("GET broadcast.example/api/live/comment/get"));

        // Two downs at once on the comments' blank area (the app's own double-tap check) like the room.
        View comments = ((LiveCommentLayout) find(screen, LiveCommentLayout.class)).getRecyclerView();
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            comments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, comments.getWidth() - 1, 1, 0));
            comments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, comments.getWidth() - 1, 1, 0));
        }
        JsonObject room = App.server().area(LiveArea.class).rooms.get("9001");
        waitFor(() -> room.getAsJsonObject("interactiveVO").get("likeNum").getAsLong() == 121);
        // The page counts its own taps from 0 (its likeCount is set nowhere else): it shows 1.
        assertTrue(texts(screen).contains("1"));

        // The comments' officials tab lists the official's comment.
        LiveCommentOfficialLayout board = (LiveCommentOfficialLayout) find(screen, LiveCommentOfficialLayout.class);
        View tab = findText(board.getTabLayout(), live.getString(com.evmerel.account.base.passport.R.string.space_live_question));
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        waitFor(() -> texts(board.getOfficialListLayout()).stream().anyMatch(t -> t.contains("The night mode demo starts in five minutes")));
    }

    @Test
    public void theRoomsShoppingBagOpensWithTheServersProducts() throws Exception {
        AccountTest.signIn();
        openRoom("9003");
        App.idleUntil(() -> started(LiveStreamActivity.class));
        LiveStreamActivity live = App.next(LiveStreamActivity.class);
        View screen = live.getWindow().getDecorView();
        App.idleUntil(() -> find(screen, LivePageCoverageCustomView.class) != null);
        LivePageCoverageCustomView page = (LivePageCoverageCustomView) find(screen, LivePageCoverageCustomView.class);

        // The bag's icon (on the screen, at the room's bottom) opens the bag sheet, which lists the room's products from the server.
        View bagIcon = page.getShopAndLikeLayout().getShopView();
        waitFor(bagIcon::isLaidOut);
        assertTrue(where(bagIcon), seen(bagIcon));
        bagIcon.performClick();
        App.idleUntil(() -> live.getSupportFragmentManager().findFragmentByTag("ShoppingBagFragment") != null);
        ShoppingBagFragment bag = (ShoppingBagFragment) live.getSupportFragmentManager().findFragmentByTag("ShoppingBagFragment");
        App.idleUntil(() -> bag.getDialog() != null && texts(bag.getDialog().getWindow().getDecorView()).contains("Y300 leather case"));
        List<String> shown = texts(bag.getDialog().getWindow().getDecorView());
        // A phone's title loses its storage and colour to the line below it.
        assertTrue(shown.toString(), shown.contains("Y300") && shown.contains(" 8GB+256GB Green"));
        assertTrue(App.server().requests().contains("GET broadcast.example/api/live/shop/bag/commodity/mixShopBag"));

        // A product's tap opens its shop page for this room and session.
        View row = findText(bag.getDialog().getWindow().getDecorView(), "Y300");
        while (row.getId() != com.vivo.vivospace_forum.R.id.root_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        App.idle();
        Intent shop = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(com.vivo.space.web.WebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("com.vivo.space.ikey.WEB_URL"), shop.getStringExtra("com.vivo.space.ikey.WEB_URL")
                .startsWith("https://shop.example/wap/product/70003?spuId=70003&skuId=80003&liveRoomId=9003&liveSceneId=77003"));

        // The bag's search asks the server for the room's products holding the word.
        View sheet = bag.getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.bag_icon_view).performClick();
        ((TextView) sheet.findViewById(com.vivo.space.search.R.id.search_input)).setText("case");
        sheet.findViewById(com.vivo.space.search.R.id.search_input_label).performClick();
        App.idleUntil(() -> texts(sheet).contains("Y300 leather case"));
        assertFalse(texts(sheet).contains("Y300"));
    }

    @Test
    public void aSignedInViewersCommentIsKeptByTheServerAndShowsInTheRoom() throws Exception {
        AccountTest.signIn();
        openRoom("9004");
        App.idleUntil(() -> started(LiveStreamActivity.class));
        LiveStreamActivity live = App.next(LiveStreamActivity.class);
        View screen = live.getWindow().getDecorView();
        App.idleUntil(() -> find(screen, LivePageCoverageCustomView.class) != null);
        LivePageCoverageCustomView page = (LivePageCoverageCustomView) find(screen, LivePageCoverageCustomView.class);

        // The comment entry opens the input; the typed comment goes with the send button.
        find(screen, LiveCommentInputViewLayout.class).performClick();
        App.idle();
        page.getInputView().getEditText().setText("Does portrait mode work at night?");
        ((LiveInputBar) find(page.getInputView(), LiveInputBar.class)).getSendButton().performClick();
        LiveArea server = App.server().area(LiveArea.class);
        String user = App.server().area(AccountArea.class).signedIn().openid;
        App.idleUntil(() -> server.comments.stream().anyMatch(c -> c.get("roomId").getAsString().equals("9004")
                && c.get("openId").getAsString().equals(user) && c.get("text").getAsString().equals("Does portrait mode work at night?")));
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.contains("Does portrait mode work at night?")));
    }

    @Test
    public void anotherViewersCommentKeptByTheServerShowsInTheRoomOnce() throws Exception {
        AccountTest.signIn();
        openRoom("9005");
        // (A room page left open by an earlier test is closed first, and the room opens a second later.)
        waitFor(() -> started(LiveStreamActivity.class));
        LiveStreamActivity live = App.next(LiveStreamActivity.class);
        View screen = live.getWindow().getDecorView();
        App.idleUntil(() -> find(screen, LivePageCoverageCustomView.class) != null);

        // Another viewer comments in the room: the server keeps it, and the room fetches the newest comments again.
        JsonObject comment = new JsonObject();
        comment.addProperty("roomId", "9005");
        comment.addProperty("id", 5901);
        comment.addProperty("openId", "viewer-open-3");
        comment.addProperty("userName", "Aiko");
        comment.addProperty("avatar", "");
        comment.addProperty("text", "Which colour is the leather case?");
        LiveArea server = App.server().area(LiveArea.class);
        synchronized (server) {
            server.comments.add(comment);
        }
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.startsWith("Aiko: ") && t.contains("Which colour is the leather case?")));
        // The next fetches bring it again: the room shows it once.
        stubs.server.space.SpaceServer space = App.server();
        long fetches = space.requests().stream().filter("GET broadcast.example/api/live/comment/get"::equals).count();
        waitFor(() -> space.requests().stream().filter("GET broadcast.example/api/live/comment/get"::equals).count() > fetches + 1);
        App.idle();
        assertEquals(1, texts(screen).stream().filter(t -> t.contains("Which colour is the leather case?")).count());
    }

    @Test
    public void anotherViewersCommentOverTheRoomsImConnectionShowsInTheRoom() throws Exception {
        AccountTest.signIn();
        String me = App.server().area(AccountArea.class).signedIn().openid;
        openRoom("9001");
        waitFor(() -> started(LiveStreamActivity.class));
        LiveStreamActivity live = App.next(LiveStreamActivity.class);
        View screen = live.getWindow().getDecorView();
        App.idleUntil(() -> find(screen, LivePageCoverageCustomView.class) != null);
        // The room logs in to the IM server as the signed-in account and joins the room's IM room.
        ImArea im = App.server().area(ImArea.class);
        waitFor(() -> im.roomMembers("im-9001").contains(me));

        // Another viewer's comment comes over the IM connection alone (the live server's list does not hold it).
        im.roomSay("im-9001", "viewer-open-4", "{\"type\":3,\"id\":\"5902\",\"openId\":\"viewer-open-4\","
                + "\"userName\":\"Ravi\",\"avatar\":\"\",\"text\":\"Is the night demo next?\"}");
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.startsWith("Ravi: ") && t.contains("Is the night demo next?")));
        LiveArea server = App.server().area(LiveArea.class);
        synchronized (server) {
            assertTrue(server.comments.stream().noneMatch(c -> c.get("text").getAsString().equals("Is the night demo next?")));
        }
        // In the room, a member's private message is still kept for the sessions list.
        im.say("u1003", me, "Watching the demo too");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/forum/imSessionList").navigation(live);
        waitFor(() -> started(com.vivo.space.forum.activity.ForumSessionListActivity.class));
        View sessions = App.next(com.vivo.space.forum.activity.ForumSessionListActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(sessions).contains("Watching the demo too"));

        // The next room lists its own comments alone, none of the room left.
        openRoom("9005");
        waitFor(() -> started(LiveStreamActivity.class));
        View next = App.next(LiveStreamActivity.class).getWindow().getDecorView();
        App.idleUntil(() -> find(next, LivePageCoverageCustomView.class) != null);
        stubs.server.space.SpaceServer space = App.server();
        long fetches = space.requests().stream().filter("GET broadcast.example/api/live/comment/get"::equals).count();
        waitFor(() -> space.requests().stream().filter("GET broadcast.example/api/live/comment/get"::equals).count() > fetches + 1);
        assertTrue(texts(next).stream().noneMatch(t -> t.contains("Is the night demo next?")));
    }

    @Test
    public void aRoomAtRestOpensItsNoticeWhereASignedInUserSubscribes() throws Exception {
        AccountTest.signIn();
        openRoom("9002");
        App.idleUntil(() -> started(LiveNoticeActivity.class));
        LiveNoticeActivity notice = App.next(LiveNoticeActivity.class);
        View screen = notice.getWindow().getDecorView();

        // The next session the server announces.
        assertTrue(texts(screen).contains("Night mode workshop"));
        assertTrue(texts(screen).contains("Shooting the city at night"));
        TextView button = (TextView) find(screen.findViewById(R.id.wechat_group_btn), TextView.class);
        assertEquals(notice.getString(R.string.vivospace_forum_notice_up), button.getText().toString());

        // Subscribing tells the server, which keeps it for this user and anchor; the button says so.
        screen.findViewById(R.id.wechat_group_btn).performClick();
        LiveArea server = App.server().area(LiveArea.class);
        String user = App.server().area(AccountArea.class).signedIn().openid;
        App.idleUntil(() -> "1".equals(server.subscriptions.get(user + " anchor-open-2")));
        App.idleUntil(() -> notice.getString(R.string.vivospace_forum_notice_up_success).contentEquals(button.getText()));
        assertFalse(screen.findViewById(R.id.wechat_group_btn).isEnabled());
    }

    @Test
    public void aRoomTheServerDoesNotHoldShowsItsMessageAndOpensNothing() throws Exception {
        App.start();
        openRoom("9999");
        App.idleUntil(() -> "This live room does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(started(LiveStreamActivity.class));
    }

    @Test
    public void anEmojiTappedInTheLandscapeFacePanelGoesToTheInputAsItsFaceCode() throws Exception {
        // The bundled face package (assets/faces/smile.vgz), once the app has unpacked and read it.
        app.face.text.FaceManager faces = app.face.text.FaceManager.getInstance();
        App.idleUntil(() -> faces.getFacePackage("smile") != null && faces.getFacePackage("smile").getItem("01") != null);
        List<String> typed = new ArrayList<>();
        com.vivo.space.live.delegate.LiveEmojiFaceDelegate emojis = new com.vivo.space.live.delegate.LiveEmojiFaceDelegate(
                new com.vivo.space.live.view.LiveLandScapeVivoFaceCategoryPage.FaceCategoryHost() {
                    @Override
                    public void onTextSubmitted(String text) {
                        typed.add(text);
                    }

                    @Override
                    public void onPanelRequested() {
                    }

                    @Override
                    public void onPanelDismissed() {
                    }
                });
        // The panel's cell for the face, tapped.
        com.vivo.space.live.delegate.LiveEmojiFaceDelegate.ViewHolder cell =
                emojis.onCreateViewHolder(App.app(), new android.widget.FrameLayout(App.app()));
        emojis.onBindViewHolder(cell, faces.getFacePackage("smile").getItem("01"));
        cell.itemView.performClick();
        assertEquals(List.of("[smile:01:0]"), typed);
    }

    @Test
    public void theRoomHeaderIsAsTallAsItsTwoRowsOnItsFirstMeasure() {
        // The header over a room's cover: its name on the first row, the viewer count under it.
        LiveHeaderInfoLayout header = new LiveHeaderInfoLayout(App.app(), null);
        header.getRoomInfoView().setText("X200 launch desk");
        header.getCountView().setText("120");
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        View icon = header.getCountIconView();
        int countRow = Math.max(header.getCountView().getMeasuredHeight(),
                icon.getMeasuredHeight() + ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).topMargin);
        assertEquals(header.getRoomInfoView().getMeasuredHeight() + countRow, header.getMeasuredHeight());
    }

    @Test
    public void theRoomTitleWithItsSubtitleShownIsAsTallAsBothOnItsFirstMeasure() {
        // The title at a room's bottom: its name, and under it the subtitle shown for a countdown.
        LiveTitleOnlyLayout title = new LiveTitleOnlyLayout(App.app(), null);
        title.getRoomInfoView().setText("X200 launch desk");
        title.getTitleView().setText("Starts in 05:00");
        title.showSubtitle();
        title.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        View subtitle = title.getTitleView();
        assertEquals(title.getRoomInfoView().getMeasuredHeight() + subtitle.getMeasuredHeight()
                + ((ViewGroup.MarginLayoutParams) subtitle.getLayoutParams()).topMargin, title.getMeasuredHeight());
    }

    @Test
    public void theOfficialsStripShowsWithTheFirstListItIsGiven() {
        // The input bar's strip of official accounts, empty (hidden) until its first list comes.
        LiveInputOfficialView strip = new LiveInputOfficialView(App.app(), null);
        strip.updateList(Collections.singletonList(new LiveUserDto("official-open-1", "Space official", "", "", 0, 0, "")));
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void theLiveSdksMainInitTasksSetUpItsNetwork() {
        // The main tasks (security, network, tracker, player, log SDKs) run here; the network
        // task sets the server config.
        NetConfig.setServerConfig(null);
        AppInitializer.initTasks((BaseApplication) App.app());
        assertNotNull(NetConfig.getServerConfig());
    }
}
