/*
 * Robolectric tests drive the app's publishing screens from the user's side. Each test signs in,
 * opens an editor by its router path and extras, fills it in and taps publish. It then checks the
 * record the in-process server stored through its forum and publish areas, and often follows the
 * post to a feed, circle page, author page or detail screen. phoneWithPictures, picture and
 * phoneClip give the phone a shared storage with camera files and a media-store provider holding
 * rows for them. started and startedIntent pick the wanted screen out of the app's queue of
 * started activities and build it. texts, find, recycler and clickableWith walk view trees to read
 * and tap what a user would see. Post and upload counts are read before each send, and the test
 * waits for exactly one more, because the server keeps what earlier tests stored.
 */
package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vivo.space.forum.activity.ForumPostLongVoteTextActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity;
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import account2.UserInfoManager;
import route.RouterHelper;
import stubs.server.space.ForumArea;
import stubs.server.space.PublishArea;

/** Forum publishing and people. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    /**
     * Publishes a moment the way a circle's send sheet opens the editor, then checks both the
     * stored post and the forum tab's feed. TOPIC_VIEW_FROM 2 comes with an empty topic id and
     * name and with circle 51, so the only place the post's forumId can come from is the CIRCLE_ID
     * extra.
     */
    @Test
    public void momentPublishedFromACircleShowsInTheForumFeed() throws Exception {
        // The rest of the test keys the server's post lists on the open id of this signed-in
        // account, and every route below is navigated from the tab this returns.
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // Runs before the route so the storage, the media permissions and the media provider are
        // in place when the editor starts.
        phoneWithPictures();
        // What the send sheet's share entry sends (AbsSendPostDialogFragment.openMomentAndTextShare)
        // when the circle page's publish button opened it for its circle.
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2)
                .withString("KEY_TOPIC_ID", "").withString("KEY_TOPIC_NAME", "")
                .withString("CIRCLE_ID", "51").withString("CIRCLE_NAME", "Photography").navigation(tab);
        // The router only queues the start. started waits until an intent for this class appears,
        // then builds and resumes the activity with that intent.
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        // Page "f0" is the moment page. The long-text tests below use "f1" for the text page of
        // the same editor.
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        // Runs before the post count is read, so the draft request has been answered before
        // anything is published.
        drafted(editor);
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Baseline count for this account. The wait below looks for exactly one more, so posts
        // this user made in earlier tests do not matter.
        int posts = forum.postsBy(me).size();
        // The body is well over the ten characters a moment needs, so the length rule tested
        // elsewhere lets it through.
        moment.getBindingInstance().inputContent.setText("Sunset over the harbour tonight, shot by hand");
        // Lets queued main-thread work from the text change run before the publish tap reads the
        // editor's state.
        App.idle();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        // The send finishes off the tap's call stack, so the test idles until the server's list
        // grows instead of asserting right after the click.
        App.idleUntil(() -> forum.postsBy(me).size() == posts + 1);
        // Index 0 is taken as the newest post. Together with the count check, this picks out the
        // post just sent.
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("Sunset over the harbour tonight, shot by hand", post.get("summary").getAsString());
        // The circle id reaches the server as forumId, as a string.
        assertEquals("51", post.get("forumId").getAsString());

        // The forum tab's feed, loaded from the server, now starts with it.
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_FORUM).performClick();
        // The feed loads from the server and fills over several frames. Each round moves the main
        // looper 50 ms of virtual time, then scans every visible text in the window.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(tab.getWindow().getDecorView()).contains("Sunset over the harbour tonight, shot by hand");
        });
        // Drawn only after the feed holds the new post, so the picture shows it.
        App.draw(tab, "publish-feed.png");
    }

    /**
     * Picks a topic and a circle, each from another category, through the editor's bottom rows,
     * then checks the post carries topic 302 and circle 53. The route sends TOPIC_VIEW_FROM 1 with
     * no circle and no topic, so both values can only come from these picks.
     */
    @Test
    public void topicAndCirclePickedFromTheEditorsRowsGoWithTheMoment() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        // What the forum's publish sheet sends for a moment, with no circle or topic yet.
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 1).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        // The draft id must exist before the bottom rows are used and before publishing.
        drafted(editor);
        // The bottom's topic row opens the topic list for choosing; another category's topic is picked.
        com.vivo.space.forum.layout.ForumSendPostBottomLayout bottom = (com.vivo.space.forum.layout.ForumSendPostBottomLayout)
                find(moment.requireView(), v -> v instanceof com.vivo.space.forum.layout.ForumSendPostBottomLayout);
        // Opens the topic chooser as an activity for result. Robolectric does not pass results
        // between activities it built separately, so the result is handed over by hand below.
        bottom.getTopicLayout().getTagLayout().performClick();
        com.vivo.space.forum.share.activity.ForumSendPostSelectTopicActivity topics =
                started(com.vivo.space.forum.share.activity.ForumSendPostSelectTopicActivity.class);
        // Categories load from the server, so the test waits for "Phones" to appear. clickableWith
        // then climbs from the label to the row that takes the click.
        App.idleUntil(() -> texts(topics.getWindow().getDecorView()).contains("Phones"));
        clickableWith(topics.getWindow().getDecorView(), "Phones").performClick();
        // Choosing the category loads its topics, whose labels show wrapped in '#' marks.
        App.idleUntil(() -> texts(topics.getWindow().getDecorView()).contains("#First week with the phone#"));
        clickableWith(topics.getWindow().getDecorView(), "#First week with the phone#").performClick();
        App.idle();
        // Picking a topic finishes the chooser straight away, with its result intent already set.
        assertTrue(topics.isFinishing());
        // Matches the editor's pending for-result request with the chooser's result code and
        // intent, as the system would on return.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        App.idle();
        // The editor shows it chosen.
        assertTrue(texts(moment.requireView()).toString(), texts(moment.requireView()).stream().anyMatch(t -> t.contains("First week with the phone")));
        // The circle row opens the circle sheet (all circles by category, beside the editor's
        // suggested ones); the user picks another category's circle in it.
        bottom.getZoneLayout().getTagLayout().performClick();
        // Lets the circle sheet's dialog come up, so getLatestDialog returns it.
        App.idle();
        // The decor view is captured once and scanned again in each wait below, while categories
        // and then circles load into the same sheet.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each round moves virtual time 100 ms, so the sheet's delayed loads and animations can
        // finish.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(sheet).contains("Phone");
        });
        // "Phone" is a category in the sheet. Its circles, such as "Battery and charging", appear
        // only after it is chosen.
        clickableWith(sheet, "Phone").performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(sheet).contains("Battery and charging");
        });
        // Choosing the circle sets it on the editor. The assertions below expect circle id 53 for
        // this name.
        clickableWith(sheet, "Battery and charging").performClick();
        App.idle();
        // The moment is sent with both.
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Counted after both picks, so the wait only accepts the post this tap sends.
        int posts = forum.postsBy(me).size();
        moment.getBindingInstance().inputContent.setText("A week in, the battery still lasts two days");
        App.idle();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        App.idleUntil(() -> forum.postsBy(me).size() == posts + 1);
        // Topics are stored as a JSON array of id strings. 302 is the id expected for the topic
        // picked in the chooser.
        assertEquals("[\"302\"]", forum.postsBy(me).get(0).getAsJsonArray("topics").toString());
        assertEquals("53", forum.postsBy(me).get(0).get("forumId").getAsString());
    }

    /**
     * Sets "only me" visibility and turns comments off in the settings screen, then checks that
     * the post stores onlySelfSee 1 and allowComment 0.
     */
    @Test
    public void settingsChosenFromTheEditorsMoreSettingsRowGoWithTheMoment() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 1).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        drafted(editor);
        // The bottom's more-settings row opens the settings: public, comments allowed (the server lets this user manage them).
        com.vivo.space.forum.layout.ForumSendPostBottomLayout bottom = (com.vivo.space.forum.layout.ForumSendPostBottomLayout)
                find(moment.requireView(), v -> v instanceof com.vivo.space.forum.layout.ForumSendPostBottomLayout);
        // Opens the settings screen as an activity for result, so its result is handed back by
        // hand like the topic chooser's.
        bottom.getMoreSettingLayout().performClick();
        com.vivo.space.forum.activity.ForumSendPostSettingActivity settings =
                started(com.vivo.space.forum.activity.ForumSendPostSettingActivity.class);
        android.widget.CompoundButton visible = settings.findViewById(com.vivo.space.forum.R.id.visible_btn);
        android.widget.CompoundButton invisible = settings.findViewById(com.vivo.space.forum.R.id.invisible_btn);
        // Held only as a Checkable, so only its ticked state is read, whatever widget it is.
        android.widget.Checkable comments = settings.findViewById(com.vivo.space.forum.R.id.comment_scope_btn);
        // Defaults before any tap: public, with comments allowed.
        assertTrue(visible.isChecked());
        assertTrue(comments.isChecked());
        // The comment-scope row is checked to be shown first, since the tap below goes to it.
        assertEquals(View.VISIBLE, settings.findViewById(com.vivo.space.forum.R.id.comment_scope_layout).getVisibility());
        // Only me, and no comments; back to the editor.
        settings.findViewById(com.vivo.space.forum.R.id.invisible_bg).performClick();
        // A tap on the whole row, not on its switch, turns comments off.
        settings.findViewById(com.vivo.space.forum.R.id.comment_scope_layout).performClick();
        assertTrue(invisible.isChecked());
        assertFalse(visible.isChecked());
        assertFalse(comments.isChecked());
        // Back is what returns the choices: the screen finishes with a result intent holding them.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        App.idle();
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        int posts = forum.postsBy(me).size();
        moment.getBindingInstance().inputContent.setText("Notes for myself on the new lens");
        App.idle();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        App.idleUntil(() -> forum.postsBy(me).size() == posts + 1);
        // Both flags are stored as ints, 1 for on and 0 for off.
        assertEquals(1, forum.postsBy(me).get(0).get("onlySelfSee").getAsInt());
        assertEquals(0, forum.postsBy(me).get(0).get("allowComment").getAsInt());
    }

    /** The clickable view holding the text (the text's view or the nearest clickable parent). */
    private static View clickableWith(View screen, String text) {
        // find searches depth-first in pre-order and returns the first TextView whose whole text
        // equals the string. A label that only contains the string does not match.
        View view = find(screen, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // Climbs parents until one is clickable, because rows often take clicks on a container
        // around the label, not on the label.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Checks the moment editor's three refusals: an empty body, a body under ten characters, and a
     * title over twenty characters. Each shows its own toast. None of them reaches the saveDynamic
     * endpoint, and none closes the editor.
     */
    @Test
    public void emptyShortOrOverTitledMomentCannotBeSent() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        drafted(editor);
        // Counts the saveDynamic requests seen so far in the run. If earlier tests sent two, the
        // count must still be two at the end, so none of the three taps sent anything.
        long sent = App.server().requests().stream().filter(r -> r.endsWith("/thread/saveDynamic")).count();
        View publish = editor.findViewById(com.vivo.space.forum.R.id.publish);
        publish.performClick();
        App.idle();
        // Empty content gives the no-content hint, a different string from the too-short hint that
        // follows.
        assertEquals(editor.getString(com.vivo.space.forum.R.string.space_forum_publish_no_content_hint), ShadowToast.getTextOfLatestToast());
        // Under ten characters is still too short to send.
        moment.getBindingInstance().inputContent.setText("Too short");
        App.idle();
        publish.performClick();
        App.idle();
        assertEquals(editor.getString(com.vivo.space.forum.R.string.space_forum_publish_hint), ShadowToast.getTextOfLatestToast());
        // A title over twenty characters (here five over) is refused too, with its overflow shown.
        moment.getBindingInstance().inputContent.setText("Enough words in the body to pass the length rule");
        // This title is 25 characters: 20 allowed, 5 over.
        moment.getBindingInstance().inputTitle.setText("A title far too long here");
        App.idle();
        // The title hint shows as soon as the text passes the limit, before any publish tap.
        assertEquals(View.VISIBLE, moment.getBindingInstance().titleHint.getVisibility());
        publish.performClick();
        App.idle();
        // The plural string is built with quantity 5 and argument 5, the overflow worked out as 25
        // − 20.
        assertEquals(editor.getResources().getQuantityString(com.vivo.space.forum.R.plurals.space_forum_content_overflow_hint, 5, 5),
                ShadowToast.getTextOfLatestToast());
        // Same count as the baseline, so no save request went out for any of the three taps.
        assertEquals(sent, App.server().requests().stream().filter(r -> r.endsWith("/thread/saveDynamic")).count());
        // A refused publish leaves the editor open.
        assertFalse(editor.isFinishing());
    }

    /**
     * Ticks one phone picture in the editor's picker sheet, picks a server topic and publishes.
     * Then it checks the uploaded bytes, the topic and the image address, and follows the post to
     * the author's page and its detail screen.
     */
    @Test
    public void momentWithAPictureFromThePhoneAndATopicIsUploadedAndSent() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        // Inserted before the harbour, so it gets the earlier date_modified.
        picture("gulls.jpg", Color.RED);
        // picture adds one more second per call: the gulls get now + n and the harbour now + n +
        // 1. The newest-first grid therefore puts the harbour right after the camera tile.
        picture("harbour.jpg", Color.BLUE);
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        // The moment editor hosts the picker sheet as a fragment tagged ImagePickerFragment. Its
        // view is kept so its grid can be found again on each check.
        View sheet = editor.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment").requireView();
        // First the app's notice of what it reads (pictures, videos): "I know".
        App.press(android.app.Dialog.BUTTON_NEUTRAL);
        // The editor's picker sheet lists the camera's tile, then the phone's pictures, newest first.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView grid = recycler(sheet);
            // Three cells: the camera tile, then the harbour, then the gulls.
            return grid != null && grid.getChildCount() == 3;
        });
        App.draw(editor, "publish-picker.png");
        // The user ticks the harbour picture: it joins the moment and goes up to the files handler.
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        int posts = forum.postsBy(me).size();
        // Baseline upload count. The new upload's key is later read at this index.
        int uploads = forum.uploads().size();
        // Cell 1 is the harbour. Its select icon is tapped, not the cell, which ticks it and
        // starts the upload.
        recycler(sheet).getChildAt(1).findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
        // The moment's list holds one item more than the pictures ticked, as the counts here and
        // in the next test show. So 2 means one picture joined it.
        App.idleUntil(() -> forum.uploads().size() == uploads + 1 && moment.getImageAdapterInstance().getItems().size() == 2);
        moment.getBindingInstance().inputContent.setText("Blue hour at the harbour, one frame");
        // The editor offers the server's topics (with its draft); the user picks "Night mode".
        drafted(editor);
        // "Night mode" is one of the offered topics. The climb that follows finds the clickable
        // chip around its label, as clickableWith does.
        View topic = find(moment.requireView(), v -> v instanceof TextView && "Night mode".equals(((TextView) v).getText().toString()));
        while (!topic.isClickable()) {
            topic = (View) topic.getParent();
        }
        topic.performClick();
        App.idle();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        // Publishing waits on the upload and the draft, so the test advances virtual time until
        // the post count grows.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return forum.postsBy(me).size() == posts + 1;
        });
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("Blue hour at the harbour, one frame", post.get("summary").getAsString());
        // 301 is the id expected for the "Night mode" topic.
        assertEquals("[\"301\"]", post.getAsJsonArray("topics").toString());
        // The post holds the one uploaded picture, the harbour's (blue) as the phone held it.
        String id = new ArrayList<>(forum.uploads().keySet()).get(uploads);
        assertEquals(1, post.getAsJsonArray("images").size());
        // Image addresses are stored as the upload prefix followed by the upload key.
        assertEquals("https://forum.example/upload/" + id, post.getAsJsonArray("images").get(0).getAsString());
        byte[] sent = forum.uploads().get(id);
        // Decodes the bytes the server got, not the file on the phone, so the check covers what
        // was sent.
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length);
        int pixel = uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2);
        // Samples the centre pixel. A JPEG of solid blue keeps blue above 240 and red below 16
        // despite compression. This also shows the red gulls picture was not the one sent.
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16);

        // The author's own page (the route the app sends for "my page") lists it.
        RouterHelper.build("/forum/newpersonal").navigation(tab);
        // The personal page loads the author's posts from the server. The wait scans its window
        // for the moment's text.
        PersonalPageWithTabActivity mine = started(PersonalPageWithTabActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(mine.getWindow().getDecorView()).contains("Blue hour at the harbour, one frame");
        });
        App.draw(mine, "publish-author-page.png");
        // Its card there opens the moment, which shows its text and its picture.
        clickableWith(mine.getWindow().getDecorView(), "Blue hour at the harbour, one frame").performClick();
        // The card tap starts the detail screen, which is picked up from the queue like any routed
        // screen.
        com.vivo.space.forum.activity.ForumPostDetailListActivity detail = started(com.vivo.space.forum.activity.ForumPostDetailListActivity.class);
        // The head image item carrying this upload's address shows the post's data has loaded into
        // the list.
        App.idleUntil(() -> detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof forum.delegate.HeadImageItem
                && ("https://forum.example/upload/" + id).equals(((forum.delegate.HeadImageItem) o).getEntity().getImages().getUrl())));
        // The list only lays out rows on screen. The loop scrolls to each position, lets 50 ms
        // pass and gathers what is visible each time. Texts repeated across rounds do not affect
        // contains.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < detail.binding.list.getAdapter().getItemCount(); i++) {
            detail.binding.list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.addAll(texts(detail.binding.list));
        }
        assertTrue(shown.toString(), shown.contains("Blue hour at the harbour, one frame"));
    }

    /** A picture taken out of the moment is unticked in the editor's picker sheet; the other stays ticked. */
    @Test
    public void pictureRemovedFromTheMomentIsUntickedInThePicker() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        picture("gulls.jpg", Color.RED);
        picture("harbour.jpg", Color.BLUE);
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        View sheet = editor.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment").requireView();
        App.press(android.app.Dialog.BUTTON_NEUTRAL);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return recycler(sheet) != null && recycler(sheet).getChildCount() == 3;
        });
        // In the lowered sheet a tap on a picture ticks it: the gulls (the grid's second picture) first, then the harbour.
        android.widget.Checkable gulls = recycler(sheet).getChildAt(2).findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon);
        android.widget.Checkable harbour = recycler(sheet).getChildAt(1).findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon);
        // Here a tap on the whole cell ticks it, unlike the earlier test, which tapped the icon.
        recycler(sheet).getChildAt(2).performClick();
        // One item more than the pictures ticked: 2 after the first tick and 3 after the second.
        App.idleUntil(() -> moment.getImageAdapterInstance().getItems().size() == 2);
        recycler(sheet).getChildAt(1).performClick();
        App.idleUntil(() -> moment.getImageAdapterInstance().getItems().size() == 3);
        assertTrue(gulls.isChecked() && harbour.isChecked());
        // The gulls' delete in the moment's pictures.
        RecyclerView pictures = moment.getBindingInstance().addPicRecycler;
        // Finds the gulls' index among the moment's items by an image address ending in the file
        // name. String.valueOf turns a null address into "null", which cannot match.
        int at = moment.getImageAdapterInstance().getItems().indexOf(moment.getImageAdapterInstance().getItems().stream()
                .filter(o -> String.valueOf(((com.vivo.space.forum.share.momentPic.MomentImageUIBean) o).getImageUrl()).endsWith("gulls.jpg")).findFirst().get());
        // The gulls' delete button, reached through the view holder at that adapter position.
        pictures.findViewHolderForAdapterPosition(at).itemView.findViewById(com.vivo.space.forum.R.id.delete_iv).performClick();
        App.idle();
        // Deleting in the moment unticks the same picture in the sheet, while the harbour stays
        // ticked.
        assertFalse(gulls.isChecked());
        assertTrue(harbour.isChecked());
    }

    /**
     * Leaves an unsent moment through the exit dialog's save, opens the editor again and checks
     * the body comes back from the draft.
     */
    @Test
    public void unsentMomentIsKeptAsADraftAndComesBack() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // The phone's shared storage (the app has not been let read its media).
        ShadowEnvironment.addExternalDir("emulated/0");
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        // The draft id is awaited before typing, so the editor's draft exists when the exit dialog
        // offers to keep it.
        drafted(editor);
        moment.getBindingInstance().inputContent.setText("Half-written note about the ferry timetable");
        App.idle();
        // Back (once to put the picker sheet away, then to leave): the exit dialog offers to keep
        // it; "Save" keeps the draft and closes the editor.
        editor.onBackPressed();
        App.idle();
        editor.onBackPressed();
        App.idle();
        // The dialog's positive button is its save choice. The editor finishes right after it.
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());

        // Opened again, the editor starts from the draft.
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        // A new activity instance, built from the second route's intent.
        ShareMomentAndTextActivity again = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment restored = (ShareMomentFragment) again.getSupportFragmentManager().findFragmentByTag("f0");
        // The body comes back although the first editor finished and no publish request was made.
        assertEquals("Half-written note about the ferry timetable", restored.getBindingInstance().inputContent.getText().toString());
    }

    /**
     * Opens the server-rendered preview of a moment, checks that the preview request was made and
     * that nothing was stored by it, then sends the moment from the preview's post button.
     */
    @Test
    public void momentIsPreviewedAsTheServerShowsItThenSentFromThePreview() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        drafted(editor);
        moment.getBindingInstance().inputContent.setText("Morning fog rolling over the old pier");
        App.idle();
        // The editor's preview button: the server renders the draft as the post would show.
        editor.findViewById(com.vivo.space.forum.R.id.preview).performClick();
        // The preview screen's content comes from the server, so the wait below scans its window
        // for the moment's text.
        ForumPostPreviewActivity preview = started(ForumPostPreviewActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(preview.getWindow().getDecorView()).contains("Morning fog rolling over the old pier");
        });
        // requested compares the whole string: method, host and path exactly as the server records
        // them.
        assertTrue(requested("POST forum.example/api/community/client/draft/previewVDynamic"));
        App.draw(preview, "publish-preview.png");
        // Nothing is stored until the preview's post button sends it.
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Counted after the preview has shown, so the count proves the preview itself stored
        // nothing.
        int posts = forum.postsBy(me).size();
        preview.binding.surePost.performClick();
        // The preview finishes as soon as its post button is tapped. The send lands afterwards,
        // which the wait below covers.
        assertTrue(preview.isFinishing());
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return forum.postsBy(me).size() == posts + 1;
        });
        assertEquals("Morning fog rolling over the old pier", forum.postsBy(me).get(0).get("summary").getAsString());
    }

    /**
     * Opens the vote editor from the long-text page's toolbar. Done with empty fields is refused,
     * but the vote already gets an id. Filled in, with an end within the hour, it asks for
     * confirmation and returns the vote with that same id.
     */
    @Test
    public void voteOfALongTextNeedsItsFieldsAndGetsAnIdFromTheServer() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        // The text (long text) tab, and its tool bar's vote button.
        com.vivo.space.lib.widget.torviria.SpaceVTabLayout tabs = editor.findViewById(com.vivo.space.forum.R.id.tab_layout);
        // Tab 1 is the long-text page. drafted reads the UI bean of editor.getCurFragment(), so it
        // runs after the switch and waits on this page's draft.
        tabs.getTabAt(1).select();
        drafted(editor);
        // "f1" is the text page. The vote button lives in its toolbar.
        View text = editor.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        text.findViewById(com.vivo.space.component.R.id.vote).performClick();
        ForumPostLongVoteTextActivity vote = started(ForumPostLongVoteTextActivity.class);
        App.draw(vote, "publish-vote.png");
        // Two empty options to start with; done with nothing filled in: the server gives the vote
        // its id, and the empty fields are marked, nothing is returned.
        assertEquals(2, vote.binding.voteOption.getChildCount());
        // Done with nothing filled in.
        vote.binding.okBtn.performClick();
        PublishArea publish = App.server().area(PublishArea.class);
        // Waits for exactly one vote id on the server and for the title's divider to turn red.
        // Both colours are ORed with 0xFF000000 to force full alpha, so only RGB is compared. For
        // example, 0x80F55353 and 0xFFF55353 both become 0xFFF55353.
        App.idleUntil(() -> publish.voteIds().size() == 1
                && vote.binding.voteTitle.getDividerView().getBackground() instanceof android.graphics.drawable.ColorDrawable
                && (android.graphics.Color.parseColor("#f55353") | 0xFF000000) == (((android.graphics.drawable.ColorDrawable)
                        vote.binding.voteTitle.getDividerView().getBackground()).getColor() | 0xFF000000));
        // The marked fields keep the vote screen open.
        assertFalse(vote.isFinishing());
        // Filled in, with an end within the hour: the editor asks first. The picker starts at the
        // current minute, which ends within seconds: the end is set five minutes on.
        vote.binding.voteTitle.getInputView().setText("Best time for night shots");
        ((com.vivo.space.forum.layout.ForumPostLongTextVoteOptionItemLayout) vote.binding.voteOption.getChildAt(0)).getInputView().setText("Blue hour");
        ((com.vivo.space.forum.layout.ForumPostLongTextVoteOptionItemLayout) vote.binding.voteOption.getChildAt(1)).getInputView().setText("Midnight");
        // The end-time view opens a VoteTimePickerDialogFragment, found among the vote screen's
        // fragments by its type.
        vote.binding.voteEndTime.getTimeView().performClick();
        App.idle();
        com.vivo.space.forum.view.VoteTimePickerDialogFragment picker = (com.vivo.space.forum.view.VoteTimePickerDialogFragment)
                vote.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.vivo.space.forum.view.VoteTimePickerDialogFragment).findFirst().get();
        // The end is worked out from the current time plus five minutes, which keeps it inside the
        // hour.
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.MINUTE, 5);
        // The picker's fields are written by reflection instead of turning its wheels, so the
        // confirm button takes these values.
        org.robolectric.util.ReflectionHelpers.setField(picker, "year", end.get(java.util.Calendar.YEAR));
        // Calendar counts months from 0, the picker's field from 1. January is read as 0 and
        // stored as 1.
        org.robolectric.util.ReflectionHelpers.setField(picker, "month", end.get(java.util.Calendar.MONTH) + 1);
        org.robolectric.util.ReflectionHelpers.setField(picker, "day", end.get(java.util.Calendar.DAY_OF_MONTH));
        org.robolectric.util.ReflectionHelpers.setField(picker, "hour", end.get(java.util.Calendar.HOUR_OF_DAY));
        org.robolectric.util.ReflectionHelpers.setField(picker, "minute", end.get(java.util.Calendar.MINUTE));
        // Confirming writes the chosen end into the time view, which is no longer empty.
        picker.sureTv.performClick();
        App.idle();
        assertFalse(vote.binding.voteEndTime.getTimeView().getText().toString().isEmpty());
        // The done button takes no second tap within 600 ms (of the phone's clock): the user has
        // waited longer than that.
        org.robolectric.util.ReflectionHelpers.setStaticField(app.ui.FastClickUtils.class, "lastClickTime", 0L);
        vote.binding.okBtn.performClick();
        App.idle();
        // Confirms the question about an end within the hour. The vote screen then finishes with
        // its result.
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return vote.isFinishing();
        });
        // The result intent carries the whole vote as the parcelable "voteBean".
        com.vivo.space.forum.entity.ForumPostLongVoteBean result = shadowOf(vote).getResultIntent().getParcelableExtra("voteBean");
        assertEquals("Best time for night shots", result.getTitle());
        // mId is read by reflection and compared with the server's id as a string.
        assertEquals(String.valueOf(publish.voteIds().get(0)), org.robolectric.util.ReflectionHelpers.getField(result, "mId"));
        // Still one id: the second done used the id from the first instead of asking again.
        assertEquals(1, publish.voteIds().size());
    }

    /**
     * The standalone long-text editor, opened as a circle's send sheet opens it. The hosted web
     * page answers publish with its own check: a failing answer shows the page's message, and a
     * passing one publishes in circle 51 and closes the editor.
     */
    @Test
    public void longTextFromACirclesSendSheetIsCheckedByItsPageAndPublishedInTheCircle() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // What the send sheet's text entry sends (PostSendDialogActivity) when a circle's page opened it.
        RouterHelper.build("/forum/postLongText").withString("CIRCLE_NAME", "Photography").withString("CIRCLE_ID", "51")
                .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2).navigation(tab);
        com.vivo.space.forum.activity.PostLongTextActivity editor = started(com.vivo.space.forum.activity.PostLongTextActivity.class);
        App.idle();
        // The editor hosts a CommonWebView, found by its type.
        com.vivo.ic.multiwebview.CommonWebView page = (com.vivo.ic.multiwebview.CommonWebView)
                find(editor.getWindow().getDecorView(), v -> v instanceof com.vivo.ic.multiwebview.CommonWebView);
        // The web page's address is printed if the check fails.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://bbs.example/newbbs/apppublish"));
        // Calls the bridge's loadStatus as the page would, with status 0, and an empty callback,
        // so no answer goes back to the page.
        page.execute("vivobridge://loadStatus?callback=&data=" + Uri.encode("{\"status\":0}"));
        App.idle();
        // The circle name from the route's extras shows in the circle row.
        assertEquals("Photography", ((TextView) editor.findViewById(com.vivo.space.forum.R.id.long_text_choose_circle)).getText().toString());
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Counted before the first publish tap, so the later wait proves only the passing answer
        // stored a post.
        int posts = forum.postsBy(me).size();
        // The page answers the publish with its own check's message, which the app shows.
        editor.findViewById(com.vivo.space.forum.R.id.post).performClick();
        App.idle();
        // Code 1 with a toast is the page's failed check. The app shows the page's text as it
        // comes.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"code\":1,\"toast\":\"Title needed\"}");
        App.idle();
        assertEquals("Title needed", ShadowToast.getTextOfLatestToast());
        // Resets the fast-click guard so the second tap is not taken as a double tap.
        org.robolectric.util.ReflectionHelpers.setStaticField(app.ui.FastClickUtils.class, "lastClickTime", 0L);
        editor.findViewById(com.vivo.space.forum.R.id.post).performClick();
        App.idle();
        // Code 0 with a title, HTML detail and plain detailText lets the publish go on to the
        // server.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"code\":0,\"title\":\"Harbour walk\",\"detail\":\"<p>Along the quay at low tide</p>\",\"detailText\":\"Along the quay at low tide\"}");
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both must hold: the post is stored, and the editor has finished.
            return forum.postsBy(me).size() == posts + 1 && editor.isFinishing();
        });
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("Harbour walk", post.get("title").getAsString());
        // The circle from the route reaches the post, as in the moment tests.
        assertEquals("51", post.get("forumId").getAsString());
    }

    /**
     * Long-text publishing from the editor's text tab. A phone picture is uploaded into the web
     * page, then a cover is picked from the text's pictures, cropped and uploaded. The published
     * post holds the title, the images, the cover, a vote and a goods card. The detail screen then
     * shows all of them.
     */
    @Test
    public void longTextWithAPictureAndACoverIsPublishedFromTheTextTab() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        // The only picture this test adds, so after phoneWithPictures its row is the first in the
        // provider.
        picture("lighthouse.jpg", Color.GREEN);
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        com.vivo.space.lib.widget.torviria.SpaceVTabLayout tabs = editor.findViewById(com.vivo.space.forum.R.id.tab_layout);
        // Tab 1 is the text page, with the same "f1" tag as in the vote test.
        tabs.getTabAt(1).select();
        drafted(editor);
        com.vivo.space.forum.share.fragment.ShareTextFragment text =
                (com.vivo.space.forum.share.fragment.ShareTextFragment) editor.getSupportFragmentManager().findFragmentByTag("f1");
        // The text tab hosts the forum's web editor page; the page says it has loaded.
        com.vivo.ic.multiwebview.CommonWebView page = (com.vivo.ic.multiwebview.CommonWebView)
                find(text.requireView(), v -> v instanceof com.vivo.ic.multiwebview.CommonWebView);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://bbs.example/newbbs/apppublish"));
        // Status 0 is the loaded signal. The hidden load view checked below confirms it.
        page.execute("vivobridge://loadStatus?callback=&data=" + Uri.encode("{\"status\":0}"));
        App.idle();
        assertEquals(View.GONE, text.requireView().findViewById(com.vivo.space.forum.R.id.load_view).getVisibility());
        // Nothing written yet: publishing is refused.
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        App.idle();
        // With nothing in the page, publish gives the same no-content hint as the empty moment.
        assertEquals(editor.getString(com.vivo.space.forum.R.string.space_forum_publish_no_content_hint), ShadowToast.getTextOfLatestToast());

        // The tool bar's picture: the phone's picture chosen in the picker goes up to the files
        // handler and into the page.
        ForumArea forum = App.server().area(ForumArea.class);
        // Baseline upload count, used to read this upload's key below.
        int uploads = forum.uploads().size();
        text.requireView().findViewById(com.vivo.space.component.R.id.select_image).performClick();
        App.idle();
        // The picture button starts the image picker for a result. Its intent is taken from the
        // queue so the result can be paired with it.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(com.vivo.space.imagepicker.picker.activity.ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        // What the picker hands back for the phone's picture ticked in it.
        Cursor row = App.app().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null);
        row.moveToFirst();
        // The images content address with the row's _id appended. PhoneMedia answers it by that id
        // alone.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(row.getColumnIndex("_id")));
        String path = row.getString(row.getColumnIndex("_data"));
        row.close();
        ArrayList<com.vivo.space.imagepicker.picker.constants.PickedMedia> chosen = new ArrayList<>();
        // The size is taken from the file on disk, so it matches the bytes written.
        chosen.add(new com.vivo.space.imagepicker.picker.constants.PickedMedia(uri, new File(path).length(), "lighthouse.jpg", path,
                "image/jpeg", 0, false, 1, true, false, false));
        // The picker's result is a parcelable list under "image_picker_result_key".
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_picker_result_key", chosen));
        // Waits for the upload and for the app's JavaScript call that tells the page the image's
        // upload status.
        App.idleUntil(() -> forum.uploads().size() == uploads + 1
                && String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("changeImageUploadStatus("));
        String id = new ArrayList<>(forum.uploads().keySet()).get(uploads);
        // The status call names the image by the server's upload key.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"imageId\":\"" + id + "\""));
        // The page, asked for its content (as it answers getNativeJson), holds the title, the text
        // (a heading, a quote, a list, a video) and the picture with its caption.
        String content = "{\"title\":\"Lighthouse at dawn\",\"detail\":\"<h2>Up the tower</h2><p>The keeper's walk up the tower, step by step</p>"
                + "<blockquote><p>Mind the steps</p></blockquote><ul><li>a lamp</li><li>a key</li></ul><video data-id=\\\"7301\\\"></video><img data-id=\\\"" + id
                + "\\\" data-alt=\\\"The lamp room\\\">\",\"detailText\":\"The keeper's walk up the tower, step by step\",\"videoDtos\":[\"7301\"],\"imageIds\":[\"" + id + "\"],\"imageList\":[{\"src\":\"https://forum.example/upload/"
                + id + "\",\"path\":\"" + path + "\",\"fileId\":\"" + id + "\"}]}";
        // It also holds a vote made in the vote editor (its id as draft/genVoteId gave it) and a
        // goods card, each after a paragraph of its own.
        content = content.replace("<img", "<p>Which lens after dark?</p><div data-vote-id=\\\"7001\\\"></div><p>The phone I carried</p>"
                + "<div data-sku-id=\\\"110101\\\"></div><img").replace("\"imageIds\"", "\"voteSaves\":[{\"voteId\":\"7001\",\"title\":"
                + "\"Best lens at night\",\"options\":[\"Wide\",\"Tele\"],\"deadline\":\"4102444800000\",\"type\":\"1\"}],"
                + "\"commodities\":[{\"spuId\":\"1101\",\"skuId\":\"110101\"}],\"imageIds\"");
        // The cover row: the cover is chosen among the text's pictures, cropped and uploaded.
        find(text.requireView(), v -> v instanceof com.vivo.space.forum.layout.ForumSendTextPostCoverLayout).performClick();
        App.idle();
        // Tapping the cover row first asks the page for its content. The test answers with that
        // content, whose one image becomes the only cover choice.
        assertEquals("getNativeJson()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(content);
        com.vivo.space.forum.share.activity.ForumSelectLongTextCoverActivity covers =
                started(com.vivo.space.forum.share.activity.ForumSelectLongTextCoverActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView grid = recycler(covers.getWindow().getDecorView());
            // One cell, and clickable, which means its data is bound.
            return grid.getChildCount() == 1 && grid.getChildAt(0).hasOnClickListeners();
        });
        recycler(covers.getWindow().getDecorView()).getChildAt(0).performClick();
        // Picking the cell opens the crop screen.
        com.vivo.space.forum.activity.ForumPostCropActivity crop = started(com.vivo.space.forum.activity.ForumPostCropActivity.class);
        // Baseline, so the cover's upload can be told apart from the earlier picture's.
        int uploaded = forum.uploads().size();
        // The cropped picture is saved in the app's storage first, which has room.
        org.robolectric.shadows.ShadowStatFs.registerStats(App.app().getFilesDir(), 1000, 500, 500);
        crop.findViewById(com.vivo.space.forum.R.id.save_btn).performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Saving closes both the crop screen and the cover chooser.
            return crop.isFinishing() && covers.isFinishing();
        });
        // The crop's upload key is the cover the post must carry.
        String cover = new ArrayList<>(forum.uploads().keySet()).get(uploaded);

        // Published: the page's content goes to the server with its cover.
        String me = UserInfoManager.getInstance().getOpenId();
        int posts = forum.postsBy(me).size();
        // Keeps the current callback. The publish checks the account's token before asking the
        // page again, so a new callback object marks that second request.
        android.webkit.ValueCallback<String> asked = shadowOf(page).getLastEvaluatedJavascriptCallback();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        // Once the account's token is checked, the editor asks the page for its content again.
        App.idleUntil(() -> shadowOf(page).getLastEvaluatedJavascriptCallback() != asked);
        assertEquals("getNativeJson()", shadowOf(page).getLastEvaluatedJavascript());
        // Answers with the same content as before, now holding the vote and the goods card.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(content);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return forum.postsBy(me).size() == posts + 1;
        });
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("Lighthouse at dawn", post.get("title").getAsString());
        // The cover is stored as the bare upload key, while images carry the full address.
        assertEquals(cover, post.get("cover").getAsString());
        assertEquals("https://forum.example/upload/" + id, post.getAsJsonArray("images").get(0).getAsString());
        // The server keeps the vote under its id and the goods its card names.
        assertEquals("7001", post.getAsJsonArray("votes").get(0).getAsJsonObject().get("voteId").getAsString());
        // Goods are stored as sku ids, the same as the card's data-sku-id.
        assertEquals("110101", post.getAsJsonArray("commodities").get(0).getAsString());

        // The author's own page lists it.
        RouterHelper.build("/forum/newpersonal").navigation(tab);
        // The personal page lists the long text by its title.
        PersonalPageWithTabActivity mine = started(PersonalPageWithTabActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(mine.getWindow().getDecorView()).contains("Lighthouse at dawn");
        });
        // Its card there opens the long text, which shows its cover, its title and its text.
        clickableWith(mine.getWindow().getDecorView(), "Lighthouse at dawn").performClick();
        // Opened from the author page's card.
        com.vivo.space.forum.activity.ForumPostDetailListActivity detail = started(com.vivo.space.forum.activity.ForumPostDetailListActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waits until loading is over, so the load state below is final.
            return !detail.getPostDetailViewModel().getUiStateFlow().getValue().isLoading();
        });
        // The detail's load state must have ended in success.
        assertEquals(com.vivo.space.forum.detail.core.LoadState.SUCCESS, detail.getPostDetailViewModel().getUiStateFlow().getValue().getLoadState());
        // The head image here is the cover's address, not the body picture's.
        App.idleUntil(() -> detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof forum.delegate.HeadImageItem
                && ("https://forum.example/upload/" + cover).equals(((forum.delegate.HeadImageItem) o).getEntity().getImages().getUrl())));
        // Gathers texts row by row, as in the moment test, since only laid-out rows have views.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < detail.binding.list.getAdapter().getItemCount(); i++) {
            detail.binding.list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.addAll(texts(detail.binding.list));
        }
        assertTrue(shown.toString(), shown.contains("Lighthouse at dawn"));
        assertTrue(shown.toString(), shown.contains("The keeper's walk up the tower, step by step"));
        // Each part of the HTML shows as its own text: the heading, the quote, the list items and
        // the image's caption.
        assertTrue(shown.toString(), shown.containsAll(List.of("Up the tower", "Mind the steps", "a lamp", "a key", "The lamp room")));
        // The body picture is shown as an image entity with its upload address.
        assertTrue(detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof com.vivo.space.forum.normalentity.ForumPostShowImageEntity
                && ("https://forum.example/upload/" + id).equals(((com.vivo.space.forum.normalentity.ForumPostShowImageEntity) o).getImages().getUrl())));
        // The video tag with data-id 7301 becomes a video entity.
        assertTrue(detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof com.vivo.space.forum.normalentity.ForumVideoEntity));
        // Its vote and its goods card show in the text; the card opens the product's page.
        assertTrue(shown.toString(), shown.contains("Best lens at night (single choice)") && shown.contains("Tele"));
        assertTrue(shown.toString(), shown.contains("Phone X100"));
        // Index of the first goods item. The list scrolls to it so its view holder exists when it
        // is tapped.
        int card = detail.getCommentListView().getItems().indexOf(detail.getCommentListView().getItems().stream()
                .filter(o -> o instanceof com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto).findFirst().get());
        detail.binding.list.scrollToPosition(card);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        detail.binding.list.findViewHolderForAdapterPosition(card).itemView.performClick();
        // The card starts the web activity on the shop's product page for spu 1101 and sku 110101.
        assertTrue(startedIntent(com.vivo.space.web.WebActivity.class).getStringExtra("com.vivo.space.ikey.WEB_URL")
                .startsWith("https://shop.example/product/1101?skuId=110101"));
        // Back at the top before drawing, so the picture starts with the cover and title.
        detail.binding.list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        App.draw(detail, "publish-long-text.png");
    }

    /**
     * A clip picked through a circle's publish button is uploaded in parts while the user has
     * already tapped send. Once the server holds the whole video and its id, the post is stored in
     * circle 51 and the circle page lists it.
     */
    @Test
    public void videoFromACirclesPublishButtonGoesUpInPartsAndIsPostedInTheCircle() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // The server lives for the whole run: other tests' videos may be there already.
        PublishArea publish = App.server().area(PublishArea.class);
        // Baseline for the server's video store, which keeps videos from earlier tests.
        int videos = publish.videos().size();
        // A clip of three parts (the editor sends five megabytes a part) in the phone's media.
        byte[] film = new byte[12_000_000];
        for (int i = 0; i < film.length; i++) {
            // Each byte depends on its index, so a part lost or put out of order changes the bytes
            // compared at the end.
            film[i] = (byte) (i * 31 + i / 7);
        }
        // Writes the clip and its video row. phoneClip also sets up the phone's media first.
        phoneClip(film);
        // The circle's page; its publish button opens the send sheet, whose video entry opens the
        // phone's videos in the picker.
        RouterHelper.build("/forum/newZone").withString("forumId", "51").navigation(tab);
        com.vivo.space.forum.zone.NewZoneDetailActivity zone = started(com.vivo.space.forum.zone.NewZoneDetailActivity.class);
        // The circle page's floating publish button.
        View fab = zone.findViewById(com.vivo.space.forum.R.id.share_post_layout);
        // A down and an up at the button's centre, 50 ms apart, deliver a tap through the touch
        // path instead of performClick.
        long now = android.os.SystemClock.uptimeMillis();
        fab.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, fab.getWidth() / 2f, fab.getHeight() / 2f, 0));
        fab.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, fab.getWidth() / 2f, fab.getHeight() / 2f, 0));
        App.idle();
        // The send sheet opens as a dialog. Its decor view is searched for the video entry.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The entry is found by the app's own string, so the label matches whatever the resources
        // hold.
        clickableWith(sheet, zone.getString(com.vivo.space.forum.R.string.space_forum_send_post_video)).performClick();
        com.vivo.space.imagepicker.picker.activity.ImagePickerActivity picker = started(com.vivo.space.imagepicker.picker.activity.ImagePickerActivity.class);
        // The app's notice of what it reads: "I know"; then the clip (after the header cell) is picked.
        App.press(android.app.Dialog.BUTTON_NEUTRAL);
        // The picker screen hosts its grid in a fragment tagged ImagePickerFragment.
        View list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment").requireView();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Two cells: the header cell, then the clip.
            return recycler(list) != null && recycler(list).getChildCount() == 2;
        });
        // (the pick routes to the editor without a context, from the router's Application: this test's)
        ForumTest.routeFromThisApp();
        // Picking the clip routes to the video editor with the circle's extras.
        recycler(list).getChildAt(1).performClick();
        // The video editor, for the circle.
        com.vivo.space.forum.share.activity.ShareVideoActivity editor = started(com.vivo.space.forum.share.activity.ShareVideoActivity.class);
        // The circle id reached the video editor.
        assertEquals("51", editor.getIntent().getStringExtra("CIRCLE_ID"));
        com.vivo.space.forum.share.fragment.ShareVideoFragment video = (com.vivo.space.forum.share.fragment.ShareVideoFragment)
                editor.getSupportFragmentManager().findFragmentByTag("ShareVideoFragment");
        App.draw(editor, "publish-video.png");
        // The user writes and sends at once, while the clip goes up: the editor holds the post
        // (showing the upload's progress) until the server has the whole video and its id.
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Counted before the text is written and sent.
        int posts = forum.postsBy(me).size();
        ((TextView) video.requireView().findViewById(com.vivo.space.forum.R.id.input_content)).setText("The evening ferry crossing, eight seconds");
        App.idle();
        // Tapped while the clip may still be going up. The editor holds the post until the upload
        // ends.
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return forum.postsBy(me).size() == posts + 1;
        });
        // The editor has finished once the post is stored.
        assertTrue(editor.isFinishing());
        assertEquals(videos + 1, publish.videos().size());
        // The new video's key, read at the baseline index in insertion order.
        String id = new ArrayList<>(publish.videos().keySet()).get(videos);
        // The stored video equals the whole clip byte for byte, so the parts were joined in order.
        assertTrue(java.util.Arrays.equals(film, publish.videos().get(id)));
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("The evening ferry crossing, eight seconds", post.get("summary").getAsString());
        // The post names the video by the key the server gave it.
        assertEquals(id, post.get("videoId").getAsString());
        assertEquals("51", post.get("forumId").getAsString());

        // The circle's page, opened again, lists it.
        RouterHelper.build("/forum/newZone").withString("forumId", "51").navigation(tab);
        // A new instance of the circle page, loaded again from the server.
        com.vivo.space.forum.zone.NewZoneDetailActivity again = started(com.vivo.space.forum.zone.NewZoneDetailActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(again.getWindow().getDecorView()).contains("The evening ferry crossing, eight seconds");
        });
        App.draw(again, "publish-video-circle.png");
    }

    /**
     * A web page asks for the evaluation dialog through the bridge. Its complaint entry opens the
     * moment editor on the complaint topic. The picked picture and the text are handed to the
     * publishing service, which the test runs itself. The stored post carries topic 614, the
     * yellow picture as sent, and shows on the author's page.
     */
    @Test
    public void complaintMomentWithAPictureFromAPagesEvaluationDialogIsSentByThePublishingService() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        picture("pier.jpg", Color.YELLOW);
        // A page of the app's site asks for the evaluation dialog (this phone is of another brand).
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", "https://www.brand-one.example/event/member-day?id=10").navigation(tab);
        // The web screen the route started.
        com.vivo.space.web.WebActivity web = App.next(com.vivo.space.web.WebActivity.class);
        // The page is the first child of the content view.
        com.vivo.ic.multiwebview.CommonWebView page = (com.vivo.ic.multiwebview.CommonWebView)
                ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        // The bridge call the page would make, with an empty JSON object as its data.
        page.execute("vivobridge://showEvaluationDialog?callback=&data=" + Uri.encode("{}"));
        App.idle();
        android.app.Dialog evaluation = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog is the evaluation dialog, and it is showing.
        assertTrue(evaluation.isShowing());
        // Its complaint entry opens the moment editor (ShareMomentActivity) on the complaint topic
        // (a route sent without a context, from the router's Application: this test's).
        ForumTest.routeFromThisApp();
        // The dialog's neutral button is its complaint entry.
        evaluation.findViewById(R.id.neutral).performClick();
        // A different editor from the other moment tests: ShareMomentActivity, with its own
        // publish button.
        com.vivo.space.forum.share.activity.ShareMomentActivity editor = started(com.vivo.space.forum.share.activity.ShareMomentActivity.class);
        // Posting needs the identity verified: by the account's phone number.
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        TextView title = editor.findViewById(com.vivo.space.forum.R.id.page_title);
        // The page title turns to the complaint topic's string once the topic has loaded.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return editor.getString(com.vivo.space.forum.R.string.space_forum_topic_out_suggest).equals(title.getText().toString());
        });
        // The input bar's picture button; what the picker hands back for the phone's picture ticked in it.
        editor.findViewById(com.vivo.space.component.R.id.select_image).performClick();
        App.idle();
        // The picture button starts the picker for a result, as in the long-text test.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(com.vivo.space.imagepicker.picker.activity.ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        Cursor row = App.app().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null);
        // moveToLast picks the row inserted most recently, the pier picture.
        row.moveToLast();
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(row.getColumnIndex("_id")));
        String path = row.getString(row.getColumnIndex("_data"));
        row.close();
        ArrayList<com.vivo.space.imagepicker.picker.constants.PickedMedia> chosen = new ArrayList<>();
        chosen.add(new com.vivo.space.imagepicker.picker.constants.PickedMedia(uri, new File(path).length(), "pier.jpg", path,
                "image/jpeg", 0, false, 1, true, false, false));
        // The picked picture is handed back as the picker would return it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_picker_result_key", chosen));
        App.idle();
        ((TextView) editor.findViewById(com.vivo.space.forum.R.id.input_content)).setText("The camera app froze twice at the pier today");
        App.idle();
        App.draw(editor, "publish-complaint.png");
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        int posts = forum.postsBy(me).size();
        // Baseline for the upload this send makes.
        int uploads = forum.uploads().size();
        // Sent: the editor hands the moment to the publishing service (which the system then runs) and closes.
        editor.findViewById(com.vivo.space.forum.R.id.publish_btn).performClick();
        // The editor closes after handing the moment to the service.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return editor.isFinishing();
        });
        // Robolectric records started services without running them. The loop drains that queue
        // and keeps the publishing service's intent, passing over any others.
        Intent publishing = null;
        Intent next;
        while ((next = shadowOf(App.app()).getNextStartedService()) != null) {
            if (com.vivo.space.forum.share.service.PostShareMomentIntentService.class.getName().equals(next.getComponent().getClassName())) {
                publishing = next;
            }
        }
        // Builds the service with that intent and runs onCreate, then onStartCommand with flags 0
        // and start id 1, as the system would.
        Robolectric.buildService(com.vivo.space.forum.share.service.PostShareMomentIntentService.class, publishing).create().startCommand(0, 1);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return forum.postsBy(me).size() == posts + 1;
        });
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("The camera app froze twice at the pier today", post.get("summary").getAsString());
        // The complaint topic's id, 614, comes from the route the dialog sent. No topic was picked
        // by hand.
        assertEquals("[\"614\"]", post.getAsJsonArray("topics").toString());
        // With the phone's picture (yellow) as it was sent.
        String id = new ArrayList<>(forum.uploads().keySet()).get(uploads);
        // Exactly one image: the address of the upload this send made.
        assertEquals("[\"https://forum.example/upload/" + id + "\"]", post.getAsJsonArray("images").toString());
        byte[] sent = forum.uploads().get(id);
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length);
        int pixel = uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2);
        // A yellow centre keeps red and green above 200 and blue below 60. On failure the pixel's
        // hex value is printed.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) < 60);

        // The author's own page lists it.
        RouterHelper.build("/forum/newpersonal").navigation(tab);
        // The post also shows on the author's page.
        PersonalPageWithTabActivity mine = started(PersonalPageWithTabActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(mine.getWindow().getDecorView()).contains("The camera app froze twice at the pier today");
        });
    }

    /**
     * Removing the video on its full-screen play screen returns the video editor to its empty
     * state, with the add tile back.
     */
    @Test
    public void videoRemovedOnItsPlayScreenLeavesTheEditor() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        PublishArea publish = App.server().area(PublishArea.class);
        int videos = publish.videos().size();
        // Opens the editor on a 300,000-byte clip, which goes up at once.
        com.vivo.space.forum.share.activity.ShareVideoActivity editor = videoEditor(tab, film());
        // Waits for the clip's upload to finish, without any publish.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return publish.videos().size() == videos + 1;
        });
        com.vivo.space.forum.share.fragment.ShareVideoFragment video = (com.vivo.space.forum.share.fragment.ShareVideoFragment)
                editor.getSupportFragmentManager().findFragmentByTag("ShareVideoFragment");
        // The add-video tile shows only while the editor holds no video.
        View add = video.requireView().findViewById(com.vivo.space.forum.R.id.add_video_bg);
        // Hidden while a video is set.
        assertEquals(View.GONE, add.getVisibility());
        // The video's play button opens it full screen; its delete, confirmed, takes it out.
        video.requireView().findViewById(com.vivo.space.forum.R.id.video_start).performClick();
        // The play button opens the play screen for a result.
        com.vivo.space.forum.activity.ForumVideoConfirmActivity play = started(com.vivo.space.forum.activity.ForumVideoConfirmActivity.class);
        play.findViewById(com.vivo.space.forum.R.id.delete_video).performClick();
        App.idle();
        // Confirms the delete. The play screen finishes with its result.
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        assertTrue(play.isFinishing());
        // The play screen's result goes back to the editor, which drops its video.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(play).getResultIntent());
        App.idle();
        // With no video, the add tile is back.
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    /**
     * "Change cover" opens the cover screen on the editor's video. Its album entrance picks a
     * phone picture, which is cropped and uploaded, and the editor takes the upload's address as
     * the cover.
     */
    @Test
    public void aVideosChangeCoverOpensItsCoverScreenWhoseAlbumPictureBecomesTheCover() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        PublishArea publish = App.server().area(PublishArea.class);
        int videos = publish.videos().size();
        com.vivo.space.forum.share.activity.ShareVideoActivity editor = videoEditor(tab, film());
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return publish.videos().size() == videos + 1;
        });
        com.vivo.space.forum.share.fragment.ShareVideoFragment video = (com.vivo.space.forum.share.fragment.ShareVideoFragment)
                editor.getSupportFragmentManager().findFragmentByTag("ShareVideoFragment");
        // "Change cover" opens the cover screen on the editor's video.
        video.requireView().findViewById(com.vivo.space.forum.R.id.change_cover).performClick();
        // The cover screen is started for a result by the editor.
        com.vivo.space.forum.activity.ForumVideoCoverActivity cover = started(com.vivo.space.forum.activity.ForumVideoCoverActivity.class);
        // The cover screen gets the path of the video the editor holds.
        assertEquals(video.getUiBean().getPickedVideo().getPath(), cover.getIntent().getStringExtra("video_path"));
        // Its album entrance: a picture of the phone, cropped and uploaded, is the cover.
        picture("gulls.jpg", Color.RED);
        // The album entrance opens the image picker.
        cover.findViewById(com.vivo.space.forum.R.id.album_entrance).performClick();
        com.vivo.space.imagepicker.picker.activity.ImagePickerActivity picker = started(com.vivo.space.imagepicker.picker.activity.ImagePickerActivity.class);
        App.press(android.app.Dialog.BUTTON_NEUTRAL);
        // Two cells: the first, then the gulls. The clip stays out because an images query keeps
        // only image rows.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView grid = recycler(picker.getWindow().getDecorView());
            return grid != null && grid.getChildCount() == 2;
        });
        // Picking the picture opens the crop screen.
        recycler(picker.getWindow().getDecorView()).getChildAt(1).performClick();
        com.vivo.space.forum.activity.ForumPostCropActivity crop = started(com.vivo.space.forum.activity.ForumPostCropActivity.class);
        ForumArea forum = App.server().area(ForumArea.class);
        int uploaded = forum.uploads().size();
        // Reports room in the app's files directory for the cropped picture to be saved.
        org.robolectric.shadows.ShadowStatFs.registerStats(App.app().getFilesDir(), 1000, 500, 500);
        crop.findViewById(com.vivo.space.forum.R.id.save_btn).performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The crop, the cover screen and the picker all finish.
            return crop.isFinishing() && cover.isFinishing() && picker.isFinishing();
        });
        // The cover screen answers the editor with the uploaded cover.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
        App.idle();
        // The cropped cover's key, read at the baseline index.
        String id = new ArrayList<>(forum.uploads().keySet()).get(uploaded);
        // The editor's cover is the full upload address.
        assertEquals("https://forum.example/upload/" + id, video.getUiBean().coverSource());
    }

    /** A clip's bytes (they stand for the film). */
    private static byte[] film() {
        // 300,000 bytes, well under one five-megabyte part.
        byte[] film = new byte[300_000];
        for (int i = 0; i < film.length; i++) {
            // The same pattern as the long clip, so bytes change with their index.
            film[i] = (byte) (i * 31 + i / 7);
        }
        return film;
    }

    /**
     * A clip the phone's camera took, in the phone's media, chosen in the video picker: the video
     * editor the choice opens.
     */
    private static com.vivo.space.forum.share.activity.ShareVideoActivity videoEditor(VivoSpaceTabActivity tab, byte[] film) throws Exception {
        // Writes the clip and inserts its row. The returned address carries the row's id.
        Uri uri = phoneClip(film);
        // The same path phoneClip wrote to, read back for its length and name.
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/ferry.mp4");
        // What the video picker's choice sends (AbsSendPostDialogFragment's VideoPickCallback): the
        // clip as the picker reads it from the phone's media (its type and length).
        com.vivo.space.imagepicker.picker.constants.PickedMedia picked = new com.vivo.space.imagepicker.picker.constants.PickedMedia(
                uri, clip.length(), clip.getName(), clip.getPath(), "video/mp4", 8000, false, 1, true, false, false);
        // The picked clip goes to the video editor as the SELECTED_VIDEO parcelable.
        RouterHelper.build("/forum/shareVideo")
                .withParcelable("SELECTED_VIDEO", picked)
                .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        // Returns the built editor, ready for the tests' checks.
        return started(com.vivo.space.forum.share.activity.ShareVideoActivity.class);
    }

    /** A clip the phone's camera took (DCIM/Camera/ferry.mp4): its file, and its row in the phone's media store (its address). */
    private static Uri phoneClip(byte[] film) throws Exception {
        // Sets up the storage and the provider before the row is inserted.
        phoneWithPictures();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs is harmless when the directory already exists.
        dir.mkdirs();
        File clip = new File(dir, "ferry.mp4");
        // Writes the bytes to the file in one call, replacing any clip an earlier test left at the
        // same path.
        java.nio.file.Files.write(clip.toPath(), film);
        // Columns named as in PhoneMedia's files table. The 640×360 size and the 8000 ms duration
        // are what a picker reading the row sees.
        ContentValues row = new ContentValues();
        row.put("_data", clip.getPath());
        row.put("_display_name", clip.getName());
        row.put("mime_type", "video/mp4");
        row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        row.put("_size", clip.length());
        row.put("width", 640);
        row.put("height", 360);
        row.put("duration", 8000);
        row.put("bucket_id", 1);
        row.put("bucket_display_name", "Camera");
        // date_modified is in seconds, as in the media store.
        row.put("date_modified", System.currentTimeMillis() / 1000);
        // Inserts through the app's resolver, so the media store's authority routes the row to
        // PhoneMedia.
        return App.app().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /**
     * Collects the texts of visible TextViews depth-first, in pre-order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own flag is checked. A view that is not VISIBLE drops its whole subtree,
        // so hidden pages and gone rows do not count.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Looks for the exact request string among those the server recorded.
     */
    private static boolean requested(String request) {
        try {
            return App.server().requests().contains(request);
        } catch (Exception e) {
            // Rethrows as unchecked, so the method fits inside assertTrue.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Counts pictures made in this JVM, never reset. Each new picture's date_modified is therefore
     * later than all earlier ones, even within the same second.
     */
    private static int pictures;

    /** A picture taken with the phone's camera: its file, and its row in the phone's media store (its address). */
    static Uri picture(String name, int color) throws Exception {
        // Pictures sit in the same camera folder as the clip.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        // A 320×240 ARGB_8888 bitmap filled with one colour, so any pixel tells which picture was
        // sent.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The colour tests allow for the small shift compression causes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        row.put("mime_type", "image/jpeg");
        row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put("_size", file.length());
        row.put("width", 320);
        row.put("height", 240);
        row.put("bucket_id", 1);
        row.put("bucket_display_name", "Camera");
        // Seconds plus a count that rises on each call. Two calls in the same second give now + 1
        // and then now + 2, so later pictures sort first.
        row.put("date_modified", System.currentTimeMillis() / 1000 + (++pictures));
        // Returns the new row's address, with the id that insert appended.
        return App.app().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /** The phone's media store (the device's, not the app's): one table of files, as MediaStore's columns name them. */
    public static final class PhoneMedia extends ContentProvider {
        /**
         * An in-memory database, created again with each new provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens a database with no file behind it.
            db = SQLiteDatabase.create(null);
            // One table for all media, told apart by media_type, with duration and orientation
            // defaulting to 0.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER DEFAULT 0,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER, date_added INTEGER, orientation INTEGER DEFAULT 0)");
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The caller's selection and arguments are used as they are unless the address narrows
            // them.
            String where = selection;
            String[] args = selectionArgs;
            String path = uri.getPath();
            // For an images or videos media address, rows are limited to that media_type, with any
            // caller selection ANDed in parentheses. For example, selection "_size>0" on an images
            // address gives "media_type=1 AND (_size>0)".
            if (path.startsWith("/external/images/media") || path.startsWith("/external/video/media")) {
                String type = String.valueOf(path.contains("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                where = "media_type=" + type + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
            }
            // If the address ends in a number, that id alone selects the row. The selection and
            // its arguments are dropped, so ".../images/media/5" queries "_id=5".
            List<String> segments = uri.getPathSegments();
            if (!segments.isEmpty() && segments.get(segments.size() - 1).matches("\\d+")) {
                where = "_id=" + segments.get(segments.size() - 1);
                args = null;
            }
            // Projection and sort order are passed through as given.
            return db.query("files", projection, where, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Returns no MIME type for any address.
            return null;
        }

        /** A file's bytes (as a gallery's chosen picture is read). */
        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Finds the file's path through this provider's own query, so an id at the end of the
            // address picks the row.
            try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
                if (!row.moveToFirst()) {
                    // An address with no matching row gives FileNotFoundException carrying the
                    // address.
                    throw new java.io.FileNotFoundException(uri.toString());
                }
                // Opens the file behind the row for reading only, whatever mode was asked for.
                return android.os.ParcelFileDescriptor.open(new File(row.getString(0)), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the given address. For the files address that is the file
            // address plus the id, which the picture and clip helpers return.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The address is ignored: the selection runs over the whole table.
            return db.delete("files", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Like delete, the address is ignored and the selection applies to all rows.
            return db.update("files", values, selection, selectionArgs);
        }
    }

    private static RecyclerView recycler(View view) {
        // The first RecyclerView in a depth-first search, or null when there is none yet. The
        // picker waits use this before a grid exists.
        return (RecyclerView) find(view, v -> v instanceof RecyclerView);
    }

    /**
     * Pre-order, depth-first search: the view itself is tested before its children, and the first
     * match wins.
     */
    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in the tree matches.
        return null;
    }

    /** The phone's shared storage, whose media the user has let the app read. */
    static void phoneWithPictures() throws Exception {
        // Gives the phone an external storage directory, under which the picture and clip helpers
        // write DCIM/Camera.
        ShadowEnvironment.addExternalDir("emulated/0");
        // The media read permissions for images and videos.
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // Registers PhoneMedia under the media store's authority, so the app's queries and inserts
        // for media reach it.
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    /**
     * Idles until the editor holds the draft id of the server's answer (it comes on another thread
     * after the server has the request): without it, a publish or preview tap only asks again.
     */
    private static void drafted(ShareMomentAndTextActivity editor) throws Exception {
        // getUiBean is called by reflection on the editor's current page, so the wait follows the
        // selected tab. The generate id stays empty until the server's draft answer has arrived.
        App.idleUntil(() -> !((AbsShareFragment.ShareUiBean) ReflectionHelpers.callInstanceMethod(
                editor.getCurFragment(), "getUiBean")).getGenerateId().isEmpty());
    }

    /** Idles until the app starts an activity of the type (passing over others), and brings it up. */
    private static <T extends Activity> T started(Class<T> type) throws Exception {
        // Builds the activity with the intent the app started and runs it through setup, which
        // creates, starts and resumes it.
        T activity = Robolectric.buildActivity(type, startedIntent(type)).setup().get();
        // Its first frames, with their animations, run out (a page the screen drops is animated away).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Idles until the app starts an activity of the type (passing over others): its intent. */
    private static Intent startedIntent(Class<? extends Activity> type) throws Exception {
        // A one-element array, so the lambda can set the result.
        Intent[] found = new Intent[1];
        App.idleUntil(() -> {
            // Advances 100 ms each round, so routes that start activities after a delay get there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            // Drains every queued start each round and keeps the last one of the wanted type.
            // Intents of other types are dropped, and a later call cannot find them.
            while ((intent = shadowOf(App.app()).getNextStartedActivity()) != null) {
                // Intents without a component are passed over, as are those naming another class.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        // Never null here, since the wait ends only once a match is found.
        return found[0];
    }
}
