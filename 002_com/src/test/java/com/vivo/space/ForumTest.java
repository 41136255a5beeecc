/*
 * Robolectric tests that drive the app's forum screens: the feed, post detail, comments, polls,
 * circles, topics, specials, sharing, reports and video pages. Each test compares what the UI
 * shows with the state of the server object returned by App.server(), read through its ForumArea
 * and AccountArea. A test starts the app with App.start or AccountTest.signIn, moves through the
 * screens by tapping views, and waits with settle, which idles the main looper in 50 ms steps
 * until a condition holds. The helpers texts, all and clickable find views by their visible text,
 * and nextStarted skips started intents that have no component. The static lastTap spaces every
 * tap more than 650 ms apart, and routeFromThisApp must run before any navigation that goes
 * through the router without a context.
 */
package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.forum.activity.ForumMineZoneDetailActivity;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.activity.ForumReportReasonActivity;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.forum.zone.SelectZoneActivity;
import forum.delegate.CommentUiDto;
import forum.delegate.ForumPostDetailArticleLabelDto;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity;
import com.google.gson.JsonArray;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;
import com.vivo.space.ui.VivoSpaceTabActivity;

import stubs.server.space.AccountArea;
import stubs.server.space.ForumArea;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The forum: its tab's feed from the stand-in server and a post's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumTest {

    /**
     * The forum tab, once openForumTab has seen more than two feed rows, must show the tab labels
     * and a post's title and author as visible text anywhere in the window. The server must also
     * have recorded a feed request.
     */
    @Test
    public void forumTabShowsTheServersTabsAndFeed() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        RecyclerView feed = openForumTab(tab);

        // The texts are collected once, after the feed has settled. Each assertion passes the
        // whole list as its message, so a failure prints everything that was visible.
        List<String> texts = texts(tab.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Recommend"));
        assertTrue(texts.toString(), texts.contains("Circles"));
        assertTrue(texts.toString(), texts.contains("City lights after the rain"));
        assertTrue(texts.toString(), texts.contains("Lin Hao"));
        // The newest post comes first, as the server orders the tab's list.
        assertTrue(feed.getAdapter().getItemCount() > 5);
        // A request is recorded as method, host and path in one string, so the match must be
        // exact, including the space after POST.
        assertTrue(App.server().requests().contains("POST forum.example/api/community/client/portal/threadList"));
    }

    @Test
    public void tappingAPostOpensItsDetailWithItsComments() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        RecyclerView feed = openForumTab(tab);
        // Only the children attached at this moment are scanned. The card is the first on-screen
        // row that has an author icon, so header rows such as banners or tab strips are skipped,
        // and the card == null condition ends the loop at the first match.
        View card = null;
        for (int i = 0; i < feed.getChildCount() && card == null; i++) {
            if (feed.getChildAt(i).findViewById(com.vivo.space.forum.R.id.author_icon) != null) {
                card = feed.getChildAt(i);
            }
        }
        assertNotNull(card);
        ForumArea forum = App.server().area(ForumArea.class);
        // The view count is read before the click, so the later settle can check that opening the
        // post raised it by exactly one.
        int views = forum.post("9001").get("views").getAsInt();
        card.performClick();
        // The tap starts the detail asynchronously. nextStarted drops intents with no component
        // and returns null until a real activity intent is queued.
        settle(() -> nextStarted() != null);
        assertEquals("9001", nextStarted().getStringExtra("tid"));

        // The detail activity is taken here so its list and view model can be inspected directly.
        ForumPostDetailListActivity detail = App.next(ForumPostDetailListActivity.class);
        RecyclerView list = detail.findViewById(com.vivo.space.forum.R.id.list);
        // Both conditions are needed. The comment-list request must have been made, and the
        // adapter must hold rows; otherwise the texts below could be read from a list that holds
        // only the detail's own rows.
        settle(() -> requested("POST forum.example/api/community/client/comment/list")
                && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        // Each position is scrolled to and given 50 ms of looper time so the RecyclerView binds
        // that row. texts(list) sees only attached rows, so the list gathers duplicates, which the
        // contains checks below tolerate.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.addAll(texts(list));
        }
        assertTrue(texts.toString(), texts.contains("Night mode"));
        assertTrue(texts.toString(), texts.contains("Photography"));
        assertTrue(App.server().requests().contains("POST forum.example/api/community/client/thread/detailAndRec"));
        // The moment's own content: its text, its picture, its author on the title bar; no empty-comments row.
        assertTrue(texts.toString(), texts.contains("Three shots from the bridge at night, all handheld with night mode on."));
        // The head image row must be among the page's items, which shows that the post's picture
        // is laid out as its own row.
        assertTrue(detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof forum.delegate.HeadImageItem));
        // No StatusFlags item must be present, because the post has comments and the
        // empty-comments row would be wrong here.
        assertTrue(detail.getCommentListView().getItems().stream().noneMatch(o -> o instanceof forum.delegate.StatusFlags));
        // The title bar's name view must hold the post author's name.
        assertEquals("Lin Hao", detail.binding.titleBar.getNameView().getText().toString());
        // The read is counted: the post's views grow by one.
        settle(() -> forum.post("9001").get("views").getAsInt() == views + 1);
        // Posts of its circle follow it: one opens its page; "see more" opens the special of the circle.
        assertTrue(texts.toString(), texts.contains("Macro of a dragonfly"));
        // The related-post rows and the "see more" row navigate through the router without a
        // context, so the router is pointed at this test's Application first.
        routeFromThisApp();
        // shown finds the first related-post row by item type and scrolls it into view. clickable
        // then climbs from the title's TextView to its nearest clickable ancestor.
        tap(clickable(shown(detail, o -> o instanceof com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder.RelatePostItem), "Macro of a dragonfly"));
        // The related post's tap queues an intent whose tid must be the related post, not the one
        // being read.
        assertEquals("9004", nextStarted().getStringExtra("tid"));
        // The "see more" row is located by its label and must open the secondary detail page.
        tap(clickable(shown(detail, o -> o instanceof com.vivo.space.common.bean.MoreRelateContentDto), "Members' picks"));
        ForumSecondaryDetailActivity special = App.next(ForumSecondaryDetailActivity.class);
        // The secondary page receives the circle's special id as the string extra "id".
        assertEquals("1", special.getIntent().getStringExtra("id"));
        settle(() -> texts(special.getWindow().getDecorView()).contains("Members' picks"));
    }

    @Test
    public void aSignedInReaderCommentsLikesCollectsAndFollows() throws Exception {
        // AccountTest.signIn returns the tab activity with an account signed in, which commenting,
        // liking and following require.
        VivoSpaceTabActivity tab = AccountTest.signIn();
        ForumPostDetailListActivity detail = openFirstPost(tab);
        ForumArea forum = App.server().area(ForumArea.class);

        // Tapping the hint opens the input panel. Text is typed only after bottomMain is visible,
        // because the edit box belongs to that panel.
        detail.binding.bottomBar.getHintView().performClick();
        settle(() -> detail.binding.bottomMain.getVisibility() == View.VISIBLE);
        detail.binding.bottomInputLayout.getInputEdit().setText("Lovely light on the bridge");
        detail.binding.smartInputView.getInputBar().getCommitButton().performClick();
        // Post 9001 has two comments on the server beforehand, so the count of three shows that
        // exactly one comment arrived. The new comment is appended last, at index 2.
        settle(() -> forum.commentsOf("9001").size() == 3);
        assertEquals("Lovely light on the bridge", forum.commentsOf("9001").get(2).get("text").getAsString());
        RecyclerView list = detail.binding.list;
        settle(() -> listTexts(list).contains("Lovely light on the bridge"));
        VerticalInteractionBottomLayout bar = detail.binding.bottomBar;
        // The bar's comment count is compared as text and must follow the server, here "3".
        settle(() -> bar.getCommentLayout().getCountView().getText().toString().equals("3"));

        // Like and collect from the bottom bar: the server counts them, the bar shows the counts.
        tap(bar.getLikeView());
        // settle waits until the server has counted the like. The bar's count must already match
        // when the wait ends.
        settle(() -> forum.post("9001").get("likes").getAsInt() == 3);
        assertEquals("3", bar.getLikeView().getCountView().getText().toString());
        tap(bar.getCollectView());
        // The collect tap raises the server's favourites; the bar then has to show the same
        // number.
        settle(() -> forum.post("9001").get("favorites").getAsInt() == 2);
        assertEquals("2", bar.getCollectView().getCountView().getText().toString());

        // Follow the author from the title bar, which holds the author of a moment.
        String me = App.server().area(AccountArea.class).signedIn().openid;
        // For a moment post the author's follow button sits on the title bar. It must be visible
        // before it is tapped.
        TextView follow = detail.binding.titleBar.getFollowButton2();
        assertEquals(View.VISIBLE, follow.getVisibility());
        tap(follow);
        settle(() -> forum.follows(me, "u1001"));
        // The follow must also reach the page's view model UI state before the button text is
        // checked, since the label follows that state.
        settle(() -> detail.getPostDetailViewModel().getUiStateFlow().getValue().isFollowed());
        // The label must read as the forum's already-followed string resource, not a hard-coded
        // text.
        assertEquals(App.app().getString(com.vivo.space.forum.R.string.space_forum_already_follow), follow.getText().toString());

        // A long press on one's own comment offers to delete it; confirmed, the server drops it.
        int mine = row(detail, o -> o instanceof CommentUiDto
                && "Lovely light on the bridge".equals(((CommentUiDto) o).getCommentDto().getText()));
        // A view holder exists only for attached rows, so the list is scrolled and the holder
        // awaited before the long press.
        list.scrollToPosition(mine);
        settle(() -> list.findViewHolderForAdapterPosition(mine) != null);
        list.findViewHolderForAdapterPosition(mine).itemView.performLongClick();
        // The long press opens a delete confirmation. Pressing its positive button confirms the
        // delete.
        App.press(DialogInterface.BUTTON_POSITIVE);
        // The server's list for post 9001 must drop back to two. Afterwards the row and the bar
        // count must follow.
        settle(() -> forum.commentsOf("9001").size() == 2);
        settle(() -> !listTexts(list).contains("Lovely light on the bridge"));
        settle(() -> bar.getCommentLayout().getCountView().getText().toString().equals("2"));
        // Opened again, the post comes back from the server with the comment gone and its count down.
        ForumPostDetailListActivity again = org.robolectric.Robolectric.buildActivity(ForumPostDetailListActivity.class, detail.getIntent()).setup().get();
        // The wait covers both the count and a known comment. That way the negative check below
        // runs on a loaded list and cannot pass merely because the list is still empty.
        settle(() -> again.binding.bottomBar.getCommentLayout().getCountView().getText().toString().equals("2")
                && listTexts(again.binding.list).contains("Night mode"));
        assertTrue(!listTexts(again.binding.list).contains("Lovely light on the bridge"));
    }

    /** Waits for the page's list to hold a row that matches, and gives its position. */
    private static int row(ForumPostDetailListActivity detail, java.util.function.Predicate<Object> match) throws InterruptedException {
        // The result is held in a one-element array because the lambda cannot assign a local. A
        // value of -1 means not found yet.
        int[] found = {-1};
        // The scan repeats at every settle step, since the items arrive asynchronously. The loop
        // stops at the first matching index, and the helper times out after 60 s if nothing
        // matches.
        settle(() -> {
            List<Object> items = detail.getCommentListView().getItems();
            for (int i = 0; i < items.size() && found[0] < 0; i++) {
                if (match.test(items.get(i))) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        return found[0];
    }

    /** The first row of the page that matches, scrolled into view. */
    private static View shown(ForumPostDetailListActivity detail, java.util.function.Predicate<Object> match) throws InterruptedException {
        // The page is scrolled to the matching position and the helper waits for its holder. If
        // the row is never attached, settle fails with "timed out".
        int at = row(detail, match);
        detail.binding.list.scrollToPosition(at);
        settle(() -> detail.binding.list.findViewHolderForAdapterPosition(at) != null);
        return detail.binding.list.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void aSignedInReaderRepliesToAComment() throws Exception {
        ForumPostDetailListActivity detail = openFirstPost(AccountTest.signIn());
        ForumArea forum = App.server().area(ForumArea.class);
        RecyclerView list = detail.binding.list;
        // The comment with id 7002 is located among the page's items. Its position is copied into
        // the effectively final at for use in the lambdas.
        int row = row(detail, o -> o instanceof CommentUiDto && "7002".equals(((CommentUiDto) o).getCommentDto().getId()));
        int at = row;
        list.scrollToPosition(at);
        settle(() -> list.findViewHolderForAdapterPosition(at) != null);
        View comment = list.findViewHolderForAdapterPosition(at).itemView;
        // The replies array of the server's second comment on post 9001 is read before the tap.
        // Its size is then polled while waiting, so this same array is expected to grow.
        JsonArray replies = forum.commentsOf("9001").get(1).getAsJsonArray("replies");
        int before = replies.size();
        assertNotNull(comment);
        // Tapping a comment row opens the input panel for a reply to that comment, not for a new
        // top-level comment.
        tap(comment);
        settle(() -> detail.binding.bottomMain.getVisibility() == View.VISIBLE);
        detail.binding.bottomInputLayout.getInputEdit().setText("Night mode, handheld");
        detail.binding.smartInputView.getInputBar().getCommitButton().performClick();
        settle(() -> replies.size() == before + 1);
        // The reply is appended, so it sits at the old size as its index. For example, with two
        // replies before, the new one is at index 2.
        assertEquals("Night mode, handheld", replies.get(before).getAsJsonObject().get("text").getAsString());
        // The page counts the reply at once; pulled to refresh, the server's list holds it.
        detail.onRefresh();
        settle(() -> listTexts(list).contains("Night mode, handheld"));
    }

    @Test
    public void aSignedInReaderVotesInAPostsPollAndTakesTheVoteBack() throws Exception {
        RecyclerView feed = openForumTab(AccountTest.signIn());
        // Each settle step scrolls the feed a further 200 px until the poll post's title is
        // attached.
        settle(() -> {
            feed.scrollBy(0, 200);
            return texts(feed).contains("Is the new clock style worth it");
        });
        // clickable climbs from the title text to the card's clickable ancestor, and tap opens the
        // post.
        tap(clickable(feed, "Is the new clock style worth it"));
        ForumPostDetailListActivity detail = App.next(ForumPostDetailListActivity.class);
        // The poll in the post's text: the reader's pick goes to the server, and the page counts it.
        int at = row(detail, o -> o instanceof com.vivo.space.common.bean.VoteDto);
        RecyclerView list = detail.binding.list;
        list.scrollToPosition(at);
        settle(() -> list.findViewHolderForAdapterPosition(at) != null);
        // The option is tapped by its visible text inside the poll row.
        tap(clickable(list.findViewHolderForAdapterPosition(at).itemView, "Keep it"));
        String me = App.server().area(AccountArea.class).signedIn().openid;
        // The chosen object of the post's first vote, held by the server, is keyed by voter
        // openid.
        com.google.gson.JsonObject chosen = App.server().area(ForumArea.class).post("9005").getAsJsonArray("votes").get(0)
                .getAsJsonObject().getAsJsonObject("chosen");
        // Three things must hold at once: the server records the reader's openid, the item's
        // myVoted flag is set, and the re-bound row shows "2" somewhere in its texts.
        settle(() -> chosen.has(me) && ((com.vivo.space.common.bean.VoteDto) detail.getCommentListView().getItems().get(at)).getMyVoted()
                && list.findViewHolderForAdapterPosition(at) != null && texts(list.findViewHolderForAdapterPosition(at).itemView).contains("2"));
        // Tapped again, the vote is taken back once the reader confirms.
        tap(clickable(list.findViewHolderForAdapterPosition(at).itemView, "Keep it"));
        App.press(DialogInterface.BUTTON_POSITIVE);
        settle(() -> !chosen.has(me) && !((com.vivo.space.common.bean.VoteDto) detail.getCommentListView().getItems().get(at)).getMyVoted());
    }

    @Test
    public void theCirclesTabOpensACircleToJoinAndLeave() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // The circle rows open their pages through the router without a context, so it must point
        // at this test's Application.
        routeFromThisApp();
        openForumTab(tab);
        View circles = null;
        // All views in the window are scanned and the last TextView reading "Circles" wins. The
        // loop then climbs to the first clickable ancestor, and null means neither the text nor
        // such an ancestor was found.
        for (View v : all(tab.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Circles")) {
                circles = v;
            }
        }
        while (circles != null && !circles.isClickable()) {
            circles = (View) circles.getParent();
        }
        assertNotNull(circles);
        tap(circles);
        // The circles list loads after the tab is tapped. The wait ends once a circle name
        // appears, and the category names are checked after it.
        settle(() -> texts(tab.getWindow().getDecorView()).contains("Photography"));
        List<String> texts = texts(tab.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Camera"));
        assertTrue(texts.toString(), texts.contains("Phone"));
        assertTrue(App.server().requests().contains("POST forum.example/api/community/client/forum/listV2"));

        // A circle's row opens its page with its posts.
        View row = null;
        // The search is limited to mainrv, so another "Photography" text elsewhere in the window
        // cannot be matched by mistake.
        for (View v : all(tab.getWindow().getDecorView().findViewById(com.vivo.space.forum.R.id.mainrv))) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Photography")) {
                row = v;
            }
        }
        while (row != null && !row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        settle(() -> nextStarted() != null);
        // The circle page is opened with the circle id as the string extra "forumId".
        assertEquals("51", nextStarted().getStringExtra("forumId"));
        NewZoneDetailActivity zone = App.next(NewZoneDetailActivity.class);
        // The circle page has to load its posts from the server. Two other post titles are checked
        // once one has appeared.
        settle(() -> texts(zone.getWindow().getDecorView()).contains("Macro of a dragonfly"));
        List<String> page = texts(zone.getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("City lights after the rain"));
        assertTrue(page.toString(), page.contains("Pictures taken with the phone"));

        // Joining the circle: the server counts the reader among its members.
        String me = App.server().area(AccountArea.class).signedIn().openid;
        ForumArea forum = App.server().area(ForumArea.class);
        TextView join = zone.findViewById(com.vivo.space.forum.R.id.join_btn);
        String before = join.getText().toString();
        // The member count is read before joining. A join must add exactly one, and leaving must
        // bring the count back to this value.
        int members = forum.members("51");
        tap(join);
        settle(() -> forum.joined("51", me));
        assertEquals(members + 1, forum.members("51"));
        // The button's text is compared with its own earlier text rather than a fixed label, so
        // the test follows whatever the page shows for each state.
        settle(() -> !join.getText().toString().equals(before));

        // Tapped again, the reader leaves it.
        tap(join);
        settle(() -> !forum.joined("51", me));
        assertEquals(members, forum.members("51"));
        // After leaving, the button must show its original text again.
        settle(() -> join.getText().toString().equals(before));
    }

    /**
     * ARouter keeps the Application it was first set up with in a static, once per JVM; a route
     * sent without a context (as the circle rows send theirs) starts from it. Each test is a new
     * process of the app, so the router is pointed at this test's Application.
     */
    static void routeFromThisApp() throws Exception {
        // The router's context is a private static field, so it is found by its class name and
        // written with set(null, …). A missing class or field throws from here.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, App.app());
    }

    /**
     * All views are listed in pre-order: the view first, then each child's subtree in child order.
     * Unlike texts, this includes views that are not visible.
     */
    private static List<View> all(View v) {
        List<View> list = new ArrayList<>();
        list.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list.addAll(all(((ViewGroup) v).getChildAt(i)));
        return list;
    }

    @Test
    public void aPostsTopicOpensTheTopicWithItsPosts() throws Exception {
        ForumPostDetailListActivity detail = openFirstPost(App.start());
        RecyclerView list = detail.binding.list;
        // The article label row holds the post's topic labels and is found by its item type.
        int at = row(detail, o -> o instanceof ForumPostDetailArticleLabelDto);
        list.scrollToPosition(at);
        settle(() -> list.findViewHolderForAdapterPosition(at) != null);
        View label = null;
        for (View v : all(list.findViewHolderForAdapterPosition(at).itemView)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Night mode")) {
                label = v;
            }
        }
        // The climb stops at the first ancestor that has a click listener, not at the first that
        // is marked clickable. The tappable view here is the one with the listener.
        while (label != null && !label.hasOnClickListeners()) {
            label = (View) label.getParent();
        }
        assertNotNull(label);
        tap(label);
        ForumTopicDetailActivity topic = App.next(ForumTopicDetailActivity.class);
        // topicsId is read through getExtras().get and String.valueOf, so the check passes whether
        // the extra was put as a number or as a string.
        assertEquals("301", String.valueOf(topic.getIntent().getExtras().get("topicsId")));
        settle(() -> texts(topic.getWindow().getDecorView()).contains("Macro of a dragonfly"));
        List<String> page = texts(topic.getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("Your best shots after dark"));
        assertTrue(page.toString(), page.contains("City lights after the rain"));
        // A post outside the topic must not appear, so the page must show only that topic's posts.
        assertTrue(page.toString(), !page.contains("What the new update changed"));
    }

    @Test
    public void aSignedOutReadersCommentLeadsToSignIn() throws Exception {
        // App.start leaves nobody signed in, so committing a comment must lead to the sign-in
        // page.
        ForumPostDetailListActivity detail = openFirstPost(App.start());
        ForumArea forum = App.server().area(ForumArea.class);
        // The server's comment count is read first, to show below that the signed-out attempt
        // added nothing.
        int comments = forum.commentsOf("9001").size();
        detail.binding.bottomBar.getHintView().performClick();
        settle(() -> detail.binding.bottomMain.getVisibility() == View.VISIBLE);
        detail.binding.bottomInputLayout.getInputEdit().setText("Lovely light on the bridge");
        detail.binding.smartInputView.getInputBar().getCommitButton().performClick();
        settle(() -> nextStarted() != null);
        // The next started intent must target LoginMsgVerifyActivity, by the component's class
        // name.
        assertEquals(LoginMsgVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(comments, forum.commentsOf("9001").size());
    }

    @Test
    public void aReaderSharesThePostFromItsShareSheet() throws Exception {
        // The outside apps the sheet offers are apps of the device.
        for (String host : new String[] {"com.tencent.mm", "com.android.mms"}) {
            android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
            app.packageName = host;
            app.applicationInfo = new android.content.pm.ApplicationInfo();
            app.applicationInfo.packageName = host;
            shadowOf(App.app().getPackageManager()).installPackage(app);
        }
        ForumPostDetailListActivity detail = openFirstPost(App.start());
        tap(detail.binding.titleBar.getBadgeImage());
        // The badge image on the title bar opens the share sheet. The wait is for the latest
        // dialog to be a ShareBaseDialog that is showing.
        settle(() -> ShadowDialog.getLatestDialog() instanceof ShareBaseDialog && ShadowDialog.getLatestDialog().isShowing());
        ShareBaseDialog sheet = (ShareBaseDialog) ShadowDialog.getLatestDialog();
        View content = sheet.getBinding().getRoot();
        // The widths are compared only once layout has given the content a non-zero width.
        settle(() -> content.getWidth() > 0);
        // The sheet spans the phone's width.
        assertEquals(sheet.getWindow().getDecorView().getWidth(), content.getWidth());
        List<String> items = texts(content);
        // The first installed app's share label must be listed, read from its string resource.
        assertTrue(items.toString(), items.contains(App.app().getString(com.vivo.space.component.R.string.space_component_share_to_wechat)));
        View sms = null;
        for (View v : all(content)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(App.app().getString(com.vivo.space.component.R.string.space_component_share_to_sms))) {
                sms = v;
            }
        }
        // The climb from the SMS label stops at the first ancestor with a click listener. A null
        // result fails below with the sheet's texts as the message.
        while (sms != null && !sms.hasOnClickListeners()) {
            sms = (View) sms.getParent();
        }
        assertNotNull(items.toString(), sms);
        tap(sms);
        settle(() -> nextStarted() != null);
        Intent message = nextStarted();
        // The share intent must target the messaging package installed above.
        assertEquals("com.android.mms", message.getComponent().getPackageName());
        // The message text must hold the link to post 9001. The text is the assertion's message,
        // so a failure prints it.
        assertTrue(message.getStringExtra(Intent.EXTRA_TEXT), message.getStringExtra(Intent.EXTRA_TEXT).contains("https://forum.example/thread/9001"));
    }

    @Test
    public void aSignedInReaderReportsThePostWithAReasonAndAPicture() throws Exception {
        ForumPostDetailListActivity detail = openFirstPost(AccountTest.signIn());
        ForumArea forum = App.server().area(ForumArea.class);
        // The share sheet offers the post's report, which the server allows this reader.
        tap(detail.binding.titleBar.getBadgeImage());
        settle(() -> ShadowDialog.getLatestDialog() instanceof ShareBaseDialog && ShadowDialog.getLatestDialog().isShowing());
        View shareSheet = ((ShareBaseDialog) ShadowDialog.getLatestDialog()).getBinding().getRoot();
        String reportLabel = App.app().getString(com.vivo.space.forum.R.string.space_forum_detail_report);
        settle(() -> texts(shareSheet).contains(reportLabel));
        View reportOption = null;
        for (View v : all(shareSheet)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(reportLabel)) {
                reportOption = v;
            }
        }
        // The climb stops at the first ancestor with a click listener.
        while (!reportOption.hasOnClickListeners()) {
            reportOption = (View) reportOption.getParent();
        }
        tap(reportOption);
        settle(() -> nextStarted() != null);
        ForumReportReasonActivity report = App.next(ForumReportReasonActivity.class);
        // The report page must load exactly four reasons before the test goes on.
        settle(() -> report.getReasons().size() == 4);
        // Until a reason is chosen the submit button is off.
        assertFalse(report.binding.sure.isEnabled());

        // The reason: picked in its sheet, confirmed.
        tap(report.binding.reasonLayout);
        // Tapping the reason layout opens a sheet dialog. The test waits until the sheet is
        // showing and lists "Off topic".
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Off topic"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View reason = null;
        for (View v : all(sheet)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Off topic")) {
                reason = v;
            }
        }
        while (reason != null && !reason.hasOnClickListeners()) {
            reason = (View) reason.getParent();
        }
        tap(reason);
        // The reason takes effect only after the sheet's confirm button is tapped. Then the chosen
        // reason's text appears on the page.
        tap(sheet.findViewById(com.vivo.space.forum.R.id.reason_sure));
        settle(() -> report.binding.rightReasonText.getText().toString().equals("Off topic"));

        // A picture from the device's gallery, through the picker.
        java.io.File shot = new java.io.File(App.app().getCacheDir(), "shot.png");
        // A real 8×8 PNG is written to the cache dir, so the picked media points at an existing
        // file with a non-zero length.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = report.binding.addPicLayout;
        // The picture grid starts with a single child, which is the entry for adding a picture.
        settle(() -> pictures.getChildCount() == 1);
        tap(pictures.getChildAt(0));
        // Tapping it starts the picker for a result. The peek waits for that intent, and the next
        // line takes it off the queue.
        settle(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ArrayList<PickedMedia> media = new ArrayList<>();
        // The PickedMedia values are the file's uri, length, name, path and MIME type, with the
        // remaining flags passed as given.
        media.add(new PickedMedia(android.net.Uri.fromFile(shot), shot.length(), "shot.png", shot.getPath(), "image/png", 0, false, -1, false, false, false));
        // The list travels under the "image_picker_result_key" extra, which the report page reads
        // the result from.
        picked.putParcelableArrayListExtra("image_picker_result_key", media);
        // receiveResult delivers the result to the report page as if the picker had returned
        // RESULT_OK.
        shadowOf(report).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        report.binding.reasonEdit.setText("Not about photography");
        // The submit button is awaited until it is enabled, after a reason has been chosen, a
        // picture added and remarks typed.
        settle(() -> report.binding.sure.isEnabled());

        tap(report.binding.sure);
        // The server must record exactly one report. Its fields are then compared with the post,
        // the remarks, the one picture and the signed-in reader's openid.
        settle(() -> forum.reports().size() == 1);
        com.google.gson.JsonObject sent = forum.reports().get(0);
        assertEquals("threadByMultipart", sent.get("kind").getAsString());
        assertEquals("9001", sent.get("tid").getAsString());
        // suspectType is compared as the string the server recorded for the reason that was
        // chosen.
        assertEquals("3", sent.get("suspectType").getAsString());
        assertEquals("Not about photography", sent.get("remark").getAsString());
        assertEquals(1, sent.get("images").getAsInt());
        assertEquals(App.server().area(AccountArea.class).signedIn().openid, sent.get("by").getAsString());
    }


    @Test
    public void theFeedLoadsItsNextPageAtItsEnd() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        RecyclerView feed = openForumTab(tab);
        // The first page's item count and the number of feed requests so far serve as baselines
        // for what follows.
        int firstPage = feed.getAdapter().getItemCount();
        int requests = threadLists();

        // Scrolled to its end, the feed asks for the next page and adds it.
        settle(() -> {
            // Each settle step scrolls 5000 px until the adapter grows, which happens once the
            // next page is in.
            feed.scrollBy(0, 5000);
            return feed.getAdapter().getItemCount() > firstPage;
        });
        // Exactly one more feed request must have been made, because a single scroll to the end
        // should fetch a single page.
        assertEquals(requests + 1, threadLists());
        // The list jumps to the last row, so the last page's final post gets attached and can be
        // read.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        settle(() -> texts(feed).contains("One week with power saver"));
        // That was the last page: further scrolling asks for nothing.
        feed.scrollBy(0, 5000);
        // Another scroll and 500 ms of looper time give the feed a chance to ask again. The
        // request count must stay at one more than the baseline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(requests + 1, threadLists());
    }

    /** How many feed pages the app has asked the server for. */
    private static int threadLists() {
        // Only exact matches of the feed request string are counted. The checked exception from
        // requests() is wrapped, so the helper can be called inside BooleanSupplier lambdas.
        try {
            int n = 0;
            for (String r : App.server().requests()) {
                if (r.equals("POST forum.example/api/community/client/portal/threadList")) {
                    n++;
                }
            }
            return n;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    @Test
    public void myCirclesListsTheCirclesTheReaderJoined() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        routeFromThisApp();
        openForumTab(tab);
        // The test goes to the circles tab and opens a circle to join it. The later "my circles"
        // page only lists circles the server has the reader in.
        tap(clickable(tab.getWindow().getDecorView(), "Circles"));
        settle(() -> texts(tab.getWindow().getDecorView()).contains("Photography"));
        tap(clickable(tab.getWindow().getDecorView().findViewById(com.vivo.space.forum.R.id.mainrv), "Photography"));
        NewZoneDetailActivity zone = App.next(NewZoneDetailActivity.class);
        tap(zone.findViewById(com.vivo.space.forum.R.id.join_btn));
        String me = App.server().area(AccountArea.class).signedIn().openid;
        ForumArea forum = App.server().area(ForumArea.class);
        settle(() -> forum.joined("51", me));

        // The circles tab's "my circles" title opens the reader's circles, as the server keeps them.
        tap(tab.getWindow().getDecorView().findViewById(com.vivo.space.forum.R.id.my_zone_tv));
        ForumMineZoneDetailActivity mine = App.next(ForumMineZoneDetailActivity.class);
        settle(() -> texts(mine.getWindow().getDecorView()).contains("Photography"));
        List<String> page = texts(mine.getWindow().getDecorView());
        // Circles the reader never joined must not be listed.
        assertTrue(page.toString(), !page.contains("System updates") && !page.contains("Battery and charging"));
    }

    /** The clickable view that holds the text, under the view. */
    private static View clickable(View under, String text) {
        // The last TextView with exactly this text wins. The loop then climbs to the first
        // clickable ancestor; unlike the listener-based climbs elsewhere, this one checks
        // isClickable.
        View found = null;
        for (View v : all(under)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                found = v;
            }
        }
        while (found != null && !found.isClickable()) {
            found = (View) found.getParent();
        }
        // A failure names the text that was searched for.
        assertNotNull(text, found);
        return found;
    }


    @Test
    public void theCircleListOpensFromItsLinkAndOpensACircle() throws Exception {
        App.start();
        routeFromThisApp();
        // A browsable VIEW intent with pageName=zoneList is sent to the app's deep-link bridge.
        // The bridge has to start the circle list.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=zoneList"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        // Building and setting up the bridge runs its start-up, which queues the circle list's
        // intent for App.next.
        org.robolectric.Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        com.vivo.space.forum.zone.ZoneListActivity circles = App.next(com.vivo.space.forum.zone.ZoneListActivity.class);
        View screen = circles.getWindow().getDecorView();
        // The server's circles under their categories.
        settle(() -> texts(screen).contains("Photography") && texts(screen).contains("System updates"));
        assertTrue(texts(screen).contains("Camera") && texts(screen).contains("Phone"));
        // Its title shows, in a colour that can be seen.
        TextView title = screen.findViewById(com.vivo.space.lib.R.id.title_text_view);
        assertEquals(App.app().getString(com.vivo.space.forum.R.string.space_forum_zone_list), title.getText().toString());
        // The title's text colour must have non-zero alpha. The message prints the colour in hex.
        assertTrue("title colour " + Integer.toHexString(title.getCurrentTextColor()), android.graphics.Color.alpha(title.getCurrentTextColor()) != 0);
        tap(clickable(screen.findViewById(com.vivo.space.forum.R.id.mainrv), "System updates"));
        settle(() -> nextStarted() != null);
        // The tapped circle opens its page with "52" as the string extra "forumId".
        assertEquals("52", nextStarted().getStringExtra("forumId"));
        NewZoneDetailActivity zone = App.next(NewZoneDetailActivity.class);
        settle(() -> texts(zone.getWindow().getDecorView()).contains("What changed in each update"));
    }

    @Test
    public void theSpecialsOpenFromTheirLinkAndASpecialListsItsPosts() throws Exception {
        App.start();
        // A link another app (or a push) opens, through the app's deep-link bridge.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=specialList"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        // The pageName=specialList link must start the specials list.
        org.robolectric.Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        ForumSpecialListActivity specials = App.next(ForumSpecialListActivity.class);
        settle(() -> texts(specials.getWindow().getDecorView()).contains("A longer day on one charge"));
        assertTrue(texts(specials.getWindow().getDecorView()).contains("After dark"));

        tap(clickable(specials.getWindow().getDecorView(), "After dark"));
        SpecialDetailActivity special = App.next(SpecialDetailActivity.class);
        settle(() -> texts(special.getWindow().getDecorView()).contains("Macro of a dragonfly"));
        List<String> page = texts(special.getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("City lights after the rain") && page.contains("After dark"));
        // A post outside the special must not be listed on the special's page.
        assertTrue(page.toString(), !page.contains("Two days on one charge"));
    }


    @Test
    public void theTopicListShowsTheServersTopicsByCategoryAndOpensATopic() throws Exception {
        App.start();
        // The pageName=topiclist link opens the topic list.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=topiclist"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        org.robolectric.Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        com.vivo.space.forum.activity.ForumNewTopicListActivity topics = App.next(com.vivo.space.forum.activity.ForumNewTopicListActivity.class);
        View screen = topics.getWindow().getDecorView();
        // The categories down the side, the first one's topics beside them.
        settle(() -> texts(screen).contains("#Night mode#"));
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.contains("Photography") && texts.contains("Phones"));
        // Before another category is picked, its topics must not be loaded.
        assertTrue(texts.toString(), !texts.contains("#First week with the phone#"));

        // Another category's topics come from the server when it is picked; the suggestion topic is of a kind this page leaves out.
        tap(clickable(screen, "Phones"));
        settle(() -> texts(screen).contains("#First week with the phone#"));
        // Even after the "Phones" category loads, a topic of the kind this page filters out must
        // still be absent.
        assertTrue(!texts(screen).contains("#Suggestions#"));
        tap(clickable(screen, "#First week with the phone#"));
        ForumTopicDetailActivity topic = App.next(ForumTopicDetailActivity.class);
        // topicsId is passed here as a long extra, and the default 0 means it is missing.
        assertEquals(302L, topic.getIntent().getLongExtra("topicsId", 0));
    }

    @Test
    public void aTopicRefreshKeepsOnePageForEachCategory() throws Exception {
        App.start();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=topiclist"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        org.robolectric.Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        com.vivo.space.forum.activity.ForumNewTopicListActivity topics = App.next(com.vivo.space.forum.activity.ForumNewTopicListActivity.class);
        View screen = topics.getWindow().getDecorView();
        settle(() -> texts(screen).contains("#Night mode#"));
        // The pager has one page for each category in select_topic_class_rv.
        androidx.viewpager2.widget.ViewPager2 pager = screen.findViewById(com.vivo.space.forum.R.id.view_pager);
        RecyclerView categories = screen.findViewById(com.vivo.space.forum.R.id.select_topic_class_rv);
        // The pager's current adapter is kept so the wait below can notice the reload by its
        // identity.
        RecyclerView.Adapter<?> first = pager.getAdapter();

        // A refresh loads the categories again; the pager still has one page a category.
        org.greenrobot.eventbus.EventBus.getDefault().post(new event.TopicRefreshEvent());
        settle(() -> pager.getAdapter() != first);
        // After the refresh the page count must still equal the category count. For example, two
        // categories give two pages, not four.
        assertEquals(categories.getAdapter().getItemCount(), pager.getAdapter().getItemCount());
    }

    @Test
    public void aCircleMemberRowBoundAgainShowsOnlyTheNewAvatars() throws Exception {
        App.start();
        // The row is built straight from the Application context with null attributes, outside any
        // activity.
        com.vivo.space.forum.view.ZoneMemberView row = new com.vivo.space.forum.view.ZoneMemberView(App.app(), null);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The first bind has a name and two avatars, and the second has a name and one avatar.
        row.bindUsers(gson.fromJson("{\"name\":\"Moderators\",\"userBaseDtoList\":[{\"avatar\":\"a.png\"},{\"avatar\":\"b.png\"}]}",
                com.vivo.space.forum.entity.ForumZoneDto.ForumTypeUserDto.class));
        row.bindUsers(gson.fromJson("{\"name\":\"Members\",\"userBaseDtoList\":[{\"avatar\":\"c.png\"}]}",
                com.vivo.space.forum.entity.ForumZoneDto.ForumTypeUserDto.class));
        App.idle();
        // The name and the second bind's one avatar.
        assertEquals(2, row.getChildCount());
    }

    @Test
    public void thePlaySkillPageShowsTheServersSpecialsAndPostsAndOpensASpecial() throws Exception {
        App.start();
        // The pageName=playskill link opens the play-skill page.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=playskill"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        org.robolectric.Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        com.vivo.space.forum.playskill.ForumPlaySkillActivity page = App.next(com.vivo.space.forum.playskill.ForumPlaySkillActivity.class);
        View screen = page.getWindow().getDecorView();
        // It opens on its specials tab: the server's play-skill group; its recommended posts are the next page over.
        settle(() -> texts(screen).contains("A longer day on one charge") && texts(screen).contains("One week with power saver"));
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.contains("After dark") && texts.contains("Wi-Fi scanning off"));
        assertTrue(texts.toString(), !texts.contains("What the new update changed"));

        tap(clickable(screen, "A longer day on one charge"));
        SpecialDetailActivity special = App.next(SpecialDetailActivity.class);
        // The special's page is opened with "82" as the SPECIAL_SID string extra.
        assertEquals("82", special.getIntent().getStringExtra("com.vivo.space.ikey.SPECIAL_SID"));
        settle(() -> texts(special.getWindow().getDecorView()).contains("One week with power saver"));

        // Back on the page the phone turns: its tabs stay one row, and a tap on Recommended turns to the recommended posts.
        page.onConfigurationChanged(page.getResources().getConfiguration());
        App.idle();
        View tabs = page.findViewById(com.vivo.space.component.R.id.space_component_common_tablayout);
        // The tab strip must show exactly two texts in this order, so no label has been duplicated
        // or wrapped.
        assertEquals(java.util.Arrays.asList("Recommended", "Specials"), texts(tabs));
        tap(clickable(tabs, "Recommended"));
        androidx.viewpager.widget.ViewPager pager = page.findViewById(com.vivo.space.component.R.id.space_component_common_tabpager);
        // The tap on "Recommended" must move the pager to page 0.
        settle(() -> pager.getCurrentItem() == 0);
    }

    @Test
    public void aSpecialWithNoTabsShowsItsEmptyState() throws Exception {
        App.start();
        // The pageName=generalSecondary link carries id=8, the special whose server data has no
        // tabs.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=generalSecondary&id=8"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        org.robolectric.Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        ForumSecondaryDetailActivity special = App.next(ForumSecondaryDetailActivity.class);
        // The server's special has no tabs yet: its page shows the empty state, not a blank pager.
        settle(() -> texts(special.getWindow().getDecorView()).contains("Coming soon"));
        com.vivo.space.lib.widget.loadingview.SmartLoadView load = special.findViewById(com.vivo.space.forum.R.id.load_view);
        // The load view's state must be EMPTY, and "Coming soon" must show in place of a blank
        // pager.
        assertEquals(com.vivo.space.lib.widget.loadingview.LoadState.EMPTY, load.getLoadState());
    }

    @Test
    public void aPostsPictureOpensThePreviewOfItsPictures() throws Exception {
        RecyclerView feed = openForumTab(AccountTest.signIn());
        settle(() -> {
            feed.scrollBy(0, 200);
            return texts(feed).contains("Two days on one charge");
        });
        tap(clickable(feed, "Two days on one charge"));
        ForumPostDetailListActivity detail = App.next(ForumPostDetailListActivity.class);
        RecyclerView list = detail.binding.list;
        // The post's pictures sit in a BannerDto row of the page's list.
        int at = row(detail, o -> o instanceof forum.delegate.BannerDto);
        list.scrollToPosition(at);
        settle(() -> list.findViewHolderForAdapterPosition(at) != null);
        View picture = null;
        for (View v : all(list.findViewHolderForAdapterPosition(at).itemView)) {
            // The picture == null guard keeps the first SubBannerImageLayout found in pre-order.
            if (picture == null && v instanceof forum.delegate.SubBannerImageLayout) {
                picture = v;
            }
        }
        assertNotNull(picture);
        // A tap on the picture: down and up, then the wait that tells it from a double tap.
        long t = android.os.SystemClock.uptimeMillis();
        // Down at (100, 100) and up 50 ms later at the same spot. settle then runs the looper
        // clock past the double-tap wait, so the single tap is delivered.
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        settle(() -> nextStarted() != null);
        // The preview opens as App.next opens it, watched as each page is made: its picture is only
        // just asked for then, and until it comes the page shows the spinner rather than nothing.
        List<Integer> spinners = new ArrayList<>();
        // The preview's controller is built from the queued intent, which getNextStartedActivity
        // consumes. That lets the callback be registered before setup creates any page.
        org.robolectric.android.controller.ActivityController<ForumImagePreViewActivity> opening =
                org.robolectric.Robolectric.buildActivity(ForumImagePreViewActivity.class, shadowOf(App.app()).getNextStartedActivity());
        // With recursive set to false, only fragments of the activity's own fragment manager
        // report here.
        opening.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f, View v, android.os.Bundle state) {
                // The spinner's visibility is recorded at the moment each page's view is made,
                // before its picture can have loaded.
                spinners.add(v.findViewById(com.vivo.space.forum.R.id.image_loading).getVisibility());
            }
        }, false);
        ForumImagePreViewActivity preview = opening.setup().get();
        App.idle();
        // Two pages were made, and each one showed its spinner at that moment.
        assertEquals(java.util.Arrays.asList(View.VISIBLE, View.VISIBLE), spinners);
        java.util.ArrayList<com.vivo.space.component.commondata.BigImageObject> pictures =
                preview.getIntent().getParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST");
        assertEquals(2, pictures.size());
        // The list must hold the post's two picture URLs in the post's order.
        assertEquals("https://forum.example/img/9003-1.jpg", pictures.get(0).getImageUrl());
        assertEquals("https://forum.example/img/9003-2.jpg", pictures.get(1).getImageUrl());
        // KEY_CLICK_IMAGE_INDEX 0 means the first picture was the one tapped. The default -1 would
        // show the extra is missing.
        assertEquals(0, preview.getIntent().getIntExtra("KEY_CLICK_IMAGE_INDEX", -1));
        androidx.viewpager.widget.ViewPager pages = preview.findViewById(com.vivo.space.forum.R.id.comment_post_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // Once the pictures are in, the spinners go.
        settle(() -> all(pages).stream().filter(v -> v.getId() == com.vivo.space.forum.R.id.comment_post_photo_view)
                .allMatch(v -> ((android.widget.ImageView) v).getDrawable() != null));
        // Once the pictures are in, every spinner must be GONE, not merely hidden as INVISIBLE.
        assertTrue(all(pages).stream().filter(v -> v.getId() == com.vivo.space.forum.R.id.image_loading).allMatch(v -> v.getVisibility() == View.GONE));
    }

    @Test
    public void pickingACircleReturnsItToThePageThatAsked() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        // The post editor asks for a circle by this route, for a result.
        route.RouterHelper.getInstance().build("/forum/select_zone_activity").navigation(tab, 51);
        SelectZoneActivity select = App.next(SelectZoneActivity.class);
        settle(() -> texts(select.getWindow().getDecorView()).contains("Photography"));
        tap(clickable(select.getWindow().getDecorView().findViewById(com.vivo.space.forum.R.id.mainrv), "Photography"));
        // Tapping a circle finishes the select page. The wait is for isFinishing, after which its
        // result can be read.
        settle(select::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        // The result carries the circle's id and name as the string extras CIRCLE_ID and
        // CIRCLE_NAME.
        assertEquals("51", picked.getStringExtra("CIRCLE_ID"));
        assertEquals("Photography", picked.getStringExtra("CIRCLE_NAME"));
    }


    /** Opens the newest post of the forum tab's feed, and waits for its comments. */
    private static ForumPostDetailListActivity openFirstPost(VivoSpaceTabActivity tab) throws Exception {
        RecyclerView feed = openForumTab(tab);
        View card = null;
        // The scan matches the one in the detail test: the first attached feed row that has an
        // author icon.
        for (int i = 0; i < feed.getChildCount() && card == null; i++) {
            if (feed.getChildAt(i).findViewById(com.vivo.space.forum.R.id.author_icon) != null) {
                card = feed.getChildAt(i);
            }
        }
        assertNotNull(card);
        card.performClick();
        settle(() -> nextStarted() != null);
        ForumPostDetailListActivity detail = App.next(ForumPostDetailListActivity.class);
        RecyclerView list = detail.findViewById(com.vivo.space.forum.R.id.list);
        // More than three rows means the detail's own rows and at least some comments are in.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        // The comments the detail carried give way to the page's comment list.
        List<?> first = detail.getPostDetailViewModel().getUiStateFlow().getValue().getData().getBean().getTopCommentVos();
        // The wait is for a CommentUiDto whose comment object is not one of those first comments,
        // compared by identity with ==. That shows the separately loaded comment list has replaced
        // them.
        settle(() -> detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof CommentUiDto
                && first.stream().noneMatch(c -> c == ((CommentUiDto) o).getCommentDto())));
        return detail;
    }

    /**
     * This is the wall-clock time in ms of the last tap, shared by every test in the JVM. It
     * starts at 0, so the first tap waits for nothing.
     */
    private static long lastTap;

    /**
     * Taps the view as a user does, a moment after the last tap: the page drops a tap that comes
     * within 600 ms (of the wall clock) of the one before.
     */
    private static void tap(View view) throws InterruptedException {
        // settle keeps idling the looper and sleeping 20 ms until more than 650 ms of real time
        // have passed. For example, after a tap at 10000 ms the next one goes after 10650 ms.
        settle(() -> System.currentTimeMillis() - lastTap > 650);
        view.performClick();
        lastTap = System.currentTimeMillis();
    }

    /** The first view of the type under the view, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first in child order: the view itself if it is of the type, else the
        // first match in a child's subtree, else null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every row of the list, scrolled through. */
    private static List<String> listTexts(RecyclerView list) {
        // Each position is scrolled to and idled for 50 ms so that row is bound. The result holds
        // duplicates and is empty for an empty adapter.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.addAll(texts(list));
        }
        return texts;
    }

    /** Taps the forum item of the bottom navigation bar and waits for the first feed page. */
    private static RecyclerView openForumTab(VivoSpaceTabActivity tab) throws Exception {
        // The bottom bar's forum item is clicked by its id, TAB_FORUM.
        ViewGroup bar = tab.findViewById(R.id.bottom_tab);
        bar.findViewById(VivoSpaceTabActivity.TAB_FORUM).performClick();
        ForumFragment[] forum = new ForumFragment[1];
        settle(() -> {
            // The forum fragment is found under the tag "space_tab_2". Both it and its view have
            // to exist before the feed can be looked up.
            forum[0] = (ForumFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_2");
            return forum[0] != null && forum[0].getView() != null;
        });
        RecyclerView[] feed = new RecyclerView[1];
        settle(() -> {
            feed[0] = forum[0].getView().findViewById(com.vivo.space.forum.R.id.rv);
            // More than two attached children means the first feed page has been laid out.
            return feed[0] != null && feed[0].getChildCount() > 2;
        });
        return feed[0];
    }

    private static boolean requested(String request) {
        try {
            // The checked exception is wrapped, so the helper can sit inside a settle condition.
            return App.server().requests().contains(request);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the app asked for last, past the system's permission requests. */
    private static Intent nextStarted() {
        Intent next;
        // Queued intents with no component are taken off the queue and dropped. The first one with
        // a component is only peeked, so it stays queued for App.next or getNextStartedActivity.
        // The result is null when the queue is empty.
        while ((next = shadowOf(App.app()).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(App.app()).getNextStartedActivity();
        }
        return next;
    }

    /** Idles the main looper, letting its clock run (frames, posted delays), until the condition holds. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 s of wall clock. idleFor advances the looper's own clock, so posted
        // delays and frames run far faster than real time.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // The looper is idled before the first check, so even a condition that already holds
            // gets one 50 ms step of pending work first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // Past the deadline, the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short real sleep gives work on other threads, such as server calls, time to
            // finish between steps.
            Thread.sleep(20);
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with its whole subtree, so text inside a
        // hidden or gone parent is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // The text is collected in pre-order, with the view's own text before its children's.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }




    @Test
    public void aVideoPostsCardOpensTheVideoListWithTheServersVideos() throws Exception {
        // The video post's card opens the video list rather than the post detail.
        RecyclerView feed = openForumTab(App.start());
        settle(() -> {
            feed.scrollBy(0, 200);
            return texts(feed).contains("Fireworks over the harbour");
        });
        // The phone's media player: each video it is given opens as an eight-second clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(8000, 0));
        // Robolectric's media player, set up just before, reports an 8000 ms clip for every
        // source, so playback has something to load.
        tap(clickable(feed, "Fireworks over the harbour"));
        com.vivo.space.forum.activity.ForumVideoListActivity videos = App.next(com.vivo.space.forum.activity.ForumVideoListActivity.class);
        // The video list's tid and videoId fields must come from the tapped post.
        assertEquals("9031", videos.tid);
        assertEquals("v9031", videos.videoId);
        // The tapped post's video first, then the server's other video posts, a page at a time.
        settle(() -> videoPage(videos, 0, "Fireworks over the harbour") && videoPage(videos, 0, "Lin Hao"));
        videos.getViewBinding().vp.setCurrentItem(1);
        // Moving to page 1 must show the next server video. By then the list must already hold all
        // three videos.
        settle(() -> videoPage(videos, 1, "Time-lapse of the morning fog") && videos.getVideoList().size() == 3);
        videos.getViewBinding().vp.setCurrentItem(2);
        // That was the server's last video post: the list asks for no more.
        settle(() -> videoPage(videos, 2, "Slow motion of a hummingbird") && videoPage(videos, 2, "Tomas Ruiz")
                && !videos.getHasMore());
        assertEquals(3, videos.getVideoList().size());
    }

    @Test
    public void aSignedInReaderLikesAVideoAndTheLikeIsKept() throws Exception {
        RecyclerView feed = openForumTab(AccountTest.signIn());
        ForumArea forum = App.server().area(ForumArea.class);
        settle(() -> {
            feed.scrollBy(0, 200);
            return texts(feed).contains("Fireworks over the harbour");
        });
        // The media player is set up before the tap, so the first page's player gets the 8000 ms
        // clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(8000, 0));
        tap(clickable(feed, "Fireworks over the harbour"));
        com.vivo.space.forum.activity.ForumVideoListActivity videos = App.next(com.vivo.space.forum.activity.ForumVideoListActivity.class);
        // "4" is the like count the page shows before the tap.
        settle(() -> videoPage(videos, 0, "4"));
        com.vivo.space.forum.activity.fragment.VideoDetailFragment page = videos.getFragmentAt(0);
        tap(page.getViewBinding().likeLayout);
        // The server's like count must reach 5, and the page's thumbs count must already read "5".
        settle(() -> forum.post("9031").get("likes").getAsInt() == 5);
        assertEquals("5", page.getViewBinding().userThumbsText.getText().toString());

        // The list opened again: the server's post holds the reader's like.
        com.vivo.space.forum.activity.ForumVideoListActivity again = org.robolectric.Robolectric
                .buildActivity(com.vivo.space.forum.activity.ForumVideoListActivity.class, videos.getIntent()).setup().get();
        // A fresh list built from the same intent must load "5" from the server. userThumbsText
        // must be selected, showing the reader's like.
        settle(() -> videoPage(again, 0, "5") && again.getFragmentAt(0).getViewBinding().userThumbsText.isSelected());
    }

    @Test
    public void aVideosCommentsShowTheServersCommentsAndACommentsRepliesOpen() throws Exception {
        RecyclerView feed = openForumTab(App.start());
        settle(() -> {
            feed.scrollBy(0, 200);
            return texts(feed).contains("Fireworks over the harbour");
        });
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(8000, 0));
        tap(clickable(feed, "Fireworks over the harbour"));
        com.vivo.space.forum.activity.ForumVideoListActivity videos = App.next(com.vivo.space.forum.activity.ForumVideoListActivity.class);
        settle(() -> videoPage(videos, 0, "Fireworks over the harbour"));
        com.vivo.space.forum.activity.fragment.VideoDetailFragment page = videos.getFragmentAt(0);
        // The comment count on the video page must read "1".
        assertEquals("1", page.getViewBinding().userCommentText.getText().toString());
        tap(page.getViewBinding().commentLayout);
        // The sheet of the post's comments: the server's comment, with the first of its three replies under it.
        View[] sheet = new View[1];
        // The comment sheet is a DialogFragment tagged "CommentListFragment" in the page's child
        // fragment manager. Its decor view exists only once the dialog has been made.
        settle(() -> {
            androidx.fragment.app.DialogFragment list = (androidx.fragment.app.DialogFragment) page.getChildFragmentManager()
                    .findFragmentByTag("CommentListFragment");
            sheet[0] = list == null || list.getDialog() == null ? null : list.getDialog().getWindow().getDecorView();
            return sheet[0] != null && texts(sheet[0]).contains("About a kilometre, across the water.");
        });
        List<String> comments = texts(sheet[0]);
        // The sheet must show the comment, the first of its three replies and a "View all 3
        // replies" link, but not the third reply.
        assertTrue(comments.toString(), comments.contains("1 comment") && comments.contains("How far away were you?")
                && comments.contains("View all 3 replies") && !comments.contains("Next year I will try the pier."));
        tap(clickable(sheet[0], "View all 3 replies"));
        // The comment opens with all its replies, as the server holds them.
        View[] replies = new View[1];
        settle(() -> {
            // The replies open in a CommentDetailFragment in the activity's fragment manager. The
            // last one found with a dialog wins.
            for (androidx.fragment.app.Fragment f : videos.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.vivo.space.forum.activity.fragment.CommentDetailFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                    replies[0] = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
                }
            }
            return replies[0] != null && texts(replies[0]).contains("3 replies");
        });
        // listTexts scrolls the dialog's rv through every row, so every reply is bound at some
        // point and read.
        List<String> shown = listTexts(replies[0].findViewById(com.vivo.space.forum.R.id.rv));
        assertTrue(shown.toString(), shown.contains("How far away were you?") && shown.contains("About a kilometre, across the water.")
                && shown.contains("Same from the beach, it was loud.") && shown.contains("Next year I will try the pier."));
    }

    /** Whether the video list's page at the position shows the text. */
    private static boolean videoPage(com.vivo.space.forum.activity.ForumVideoListActivity videos, int position, String text) {
        // getFragmentAt can return null, and the view can be missing, before the page is made.
        // Either case gives false rather than an exception.
        com.vivo.space.forum.activity.fragment.VideoDetailFragment page = videos.getFragmentAt(position);
        return page != null && page.getView() != null && texts(page.getView()).contains(text);
    }

    @Test
    public void pullingTheFeedDownBringsTheServersNewerPost() throws Exception {
        RecyclerView feed = openForumTab(App.start());
        ForumArea forum = App.server().area(ForumArea.class);
        // The copy is made with deepCopy, so changing tid, title and publish leaves post 9002
        // itself untouched.
        com.google.gson.JsonObject post = forum.post("9002").deepCopy();
        post.addProperty("tid", "9201");
        post.addProperty("title", "Sunrise from the ferry");
        // The publish value is 1000 more than post 9001's, which the feed shows first, so this
        // post sorts as newer.
        post.addProperty("publish", forum.post("9001").get("publish").getAsLong() + 1000);
        // The extra post is added to the server's data before the pull, so only the refreshed feed
        // can show it.
        forum.add(post);
        try {
            int requests = threadLists();
            assertTrue(!texts(feed).contains("Sunrise from the ferry"));
            // A finger drags the list down from its top and lets go.
            long t = android.os.SystemClock.uptimeMillis();
            // The finger goes down at y = 100 and moves from 150 to 1100 in 50 px steps, which is
            // 20 moves. Each move is stamped t + y/10, from 15 ms up to 110 ms, and the finger
            // lifts at 1100 at t + 120 ms.
            feed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 100, 0));
            for (int y = 150; y <= 1100; y += 50) {
                feed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y / 10, android.view.MotionEvent.ACTION_MOVE, 200, y, 0));
            }
            feed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 200, 1100, 0));
            // Exactly one more feed request must be made, and it must bring the new post's title
            // into the feed.
            settle(() -> threadLists() == requests + 1 && texts(feed).contains("Sunrise from the ferry"));
        } finally {
            // The added post is removed even if the test fails, so it does not stay in the
            // server's data.
            forum.remove("9201");
        }
    }

    @Test
    public void theForumsDownloadedFlutterModuleIsUnzipped() throws Exception {
        // The download is saved as "<module id>.zip", and the forum's module id holds dots.
        java.io.File dir = java.nio.file.Files.createTempDirectory("module").toFile();
        // The archive is named with the forum's module id, dots included, followed by ".zip".
        java.io.File zip = new java.io.File(dir, com.vivo.space.forum.flutter.FlutterStartupHelper.FORUM_MODULE_ID + ".zip");
        // The archive holds a single entry, app.so, with three bytes.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("app.so"));
            out.write(new byte[] {1, 2, 3});
            out.closeEntry();
        }
        // The archive is unzipped into an "unzip" subdirectory. The result lists the files it
        // wrote.
        List<java.io.File> files = com.evmerel.appstore.flutter.sdk.download.helper.FileUnZipHelper.INSTANCE
                .unzip(zip, new java.io.File(dir, "unzip"));
        assertNotNull(files);
        assertEquals(1, files.size());
        // Exactly one file must be written, three bytes long, which shows the dots in the
        // archive's name did not break the extraction.
        assertEquals(3, files.get(0).length());
    }
}
