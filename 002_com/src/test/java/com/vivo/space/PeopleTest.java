/*
 * Robolectric tests that drive the forum's people features end to end: personal pages and follows,
 * profile editing, private and group chats over the IM connection, privacy and push settings,
 * circle search, the message centre, suggestions and campaign lists. Each test signs in through
 * AccountTest.signIn or the local signIn, reaches a screen by an ARouter route, a deep-link intent
 * or a click, and takes the resulting activity from the app's started-activity queue with
 * started(). It then waits for text on screen or for state kept by the stub server areas that
 * App.server() hands out. When a child activity returns a result, the test passes it back to the
 * caller with receiveResult, because activities built one by one in Robolectric are not linked to
 * each other. The private helpers walk view trees for visible text, find list rows and read send
 * states, and most of them run the paused main looper forward so that they can be used as polling
 * conditions.
 */
package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.forum.activity.ForumFollowAndFansActivity;
import com.vivo.space.forum.activity.ForumPrivateSettingsActivity;
import com.vivo.space.forum.activity.ForumPushSettingsActivity;
import com.vivo.space.forum.activity.ForumSearchActivity;
import com.vivo.space.forum.activity.NewForumMessageCenterActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.personal.NewChangeBriefActivity;
import com.vivo.space.forum.personal.NickNameEditActivity;
import com.vivo.space.forum.personal.PersonalEditActivity;
import com.vivo.space.forum.session.SessionDetailActivity;
import com.evmerel.account.base.passport.PassportUtils;
import com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.web.js.MemberJs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import account2.LoginHelper;
import account2.UserInfoManager;
import stubs.server.space.AccountArea;
import stubs.server.space.ForumArea;
import stubs.server.space.ImArea;
import stubs.server.space.MessageArea;
import stubs.server.space.PeopleArea;

/** Forum people and messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleTest {

    /**
     * Opens another member's page by the route a post's author row uses, checks the profile and
     * the posts tab, follows the member, and then checks that the fans list opened from the page's
     * fans count holds the signed-in account.
     */
    @Test
    public void personalPageShowsTheMemberAndFollowIsKept() throws Exception {
        // AccountTest.signIn returns the tab activity. It serves as the Context for the ARouter
        // navigation below, so the routed intent is started from it and lands in the app's
        // started-activity queue that started() drains.
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // What a post's author row sends (DetailClickListener) for its author.
        ARouter.getInstance().build("/forum/newpersonal").withString("otherOpenId", "u1001").navigation(tab);
        // started() skips every other activity queued before this one and builds the page from the
        // routed intent, so the otherOpenId extra reaches the page exactly as routed.
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        // The profile arrives from the stub server asynchronously. The description and fans count
        // read right after are expected to have been filled by that same answer, so no separate
        // wait is made for them.
        App.idleUntil(() -> "Lin Hao".equals(name.getText().toString()));
        assertEquals("Night shots and long walks", ((TextView) page.findViewById(com.vivo.space.forum.R.id.desc)).getText().toString());
        // A fans count of 0 before the follow shows that the signed-in account appears in the fans
        // list later only because of the follow made in this test.
        assertEquals("0", ((TextView) page.findViewById(com.vivo.space.forum.R.id.fans_value)).getText().toString());
        // Their posts, in the page's posts tab.
        App.idleUntil(() -> {
            // idleFor moves the paused main looper's clock 100 ms forward on each poll, which lets
            // delayed posts, such as the posts tab loading its page, run. A plain idle would only
            // run tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(page.getWindow().getDecorView()).contains("Three shots from the bridge at night.");
        });
        // Renders the page to the named picture, so the screen state at this point can be looked
        // at after the run.
        App.draw(page, "people-page.png");

        // The follow request goes to the stub server. The wait below checks the server's follow
        // record, not the button's look.
        page.findViewById(com.vivo.space.forum.R.id.follow_btn).performClick();
        PeopleArea people = App.server().area(PeopleArea.class);
        // The signed-in account's openId, as UserInfoManager holds it after sign-in. The follow
        // check below uses it as the follower.
        String me = UserInfoManager.getInstance().getOpenId();
        // Waits for the stub PeopleArea to record the signed-in account as a follower of u1001
        // before looking for the confirmation toast.
        App.idleUntil(() -> people.follows(me, "u1001"));
        // The answer's toast (the sign-in's own toast may come before or after it).
        App.idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(
                page.getString(com.vivo.space.forum.R.string.space_forum_already_follow)));

        // Their fans: the page's fans count opens the list, which now holds the signed-in user.
        page.findViewById(com.vivo.space.forum.R.id.fans_value).performClick();
        // The fans count's click routes to the follow-and-fans screen. started() picks it out and
        // drops any other activity started on the way.
        ForumFollowAndFansActivity fans = started(ForumFollowAndFansActivity.class);
        // The expected entry is the account's nickname as the stub AccountArea stores it for this
        // openId, the name the fans list is expected to show for the signed-in user.
        String myName = App.server().area(AccountArea.class).byOpenid(me).nickName;
        App.idleUntil(() -> {
            // The list is filled from a server answer, so the looper is moved on in steps until a
            // visible text in the window equals the account's name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(fans.getWindow().getDecorView()).contains(myName);
        });
        App.draw(fans, "people-fans.png");
    }

    /**
     * Opens the signed-in account's own page, changes the signature in the short editor and then
     * in the profile editor's signature screen, and checks that the page shows the second one only
     * after it resumes.
     */
    @Test
    public void ownSignatureIsEditedFromTheOwnPage() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // The own page (the route the app sends for "my page"); its signature opens the editor.
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        // The name the page must show is looked up on the stub server by the signed-in openId, so
        // the test follows whatever the sign-in account is called there.
        String myName = App.server().area(AccountArea.class).byOpenid(UserInfoManager.getInstance().getOpenId()).nickName;
        App.idleUntil(() -> myName.equals(name.getText().toString()));
        // Tapping the signature line of one's own page opens the short signature editor, which
        // started() picks up next.
        page.findViewById(com.vivo.space.forum.R.id.desc).performClick();
        NewChangeBriefActivity brief = started(NewChangeBriefActivity.class);
        // The editor's view binding is public, so the test types straight into its text field.
        brief.binding.et.setText("Ferries, bridges and rain");
        App.idle();
        // The counter shows the typed length over the limit. The text typed above has 25
        // characters (7 + 1 comma + 1 space + 7 + 1 space + 3 + 1 space + 4), so it reads "25/30".
        assertEquals("25/30", brief.binding.numberTv.getText().toString());
        brief.binding.confirmBtn.performClick();
        // The editor finishes once the save is confirmed, so waiting for isFinishing orders the
        // server check after the save.
        App.idleUntil(brief::isFinishing);
        // The stub server's stored signature for this openId must now equal the typed text.
        assertEquals("Ferries, bridges and rain", App.server().area(PeopleArea.class).signature(UserInfoManager.getInstance().getOpenId()));
        // The name area opens the profile editor, which shows the account's name (the sign-in's), not the entry to set one.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Tapping the name area while still on the own page opens the profile editor.
        page.findViewById(com.vivo.space.forum.R.id.name_ip_area_parent).performClick();
        // Pauses the page as the editor covering it would. The resume further down then takes it
        // through a real pause-and-resume pair, and that resume is what must make the page show
        // the new signature.
        instrumentation.callActivityOnPause(page);
        // The editor gets its first name from the signed-in account, so the assertion right below
        // needs no wait.
        PersonalEditActivity edit = started(PersonalEditActivity.class);
        TextView editName = edit.findViewById(com.vivo.space.forum.R.id.personal_user_name);
        // The name is compared at once, before the server answer, because the editor fills this
        // field from the account.
        assertEquals(myName, editName.getText().toString());
        // The list holding the name shows once the server's answer is in (LOADING hides it).
        App.idleUntil(editName::isShown);
        // The set-name entry stays hidden for an account whose name is already set, which is the
        // case for this sign-in account.
        assertEquals(View.GONE, edit.findViewById(com.vivo.space.forum.R.id.set_user_name).getVisibility());
        // Its signature row opens the signature editor (the forum knows the account's phone).
        edit.findViewById(com.vivo.space.forum.R.id.personal_edit_page_signature).performClick();
        // The signature row opens a separate signature screen. Its input and commit button are
        // found by id.
        com.vivo.space.forum.personal.WriteFeelingActivity feeling = started(com.vivo.space.forum.personal.WriteFeelingActivity.class);
        ((TextView) feeling.findViewById(com.vivo.space.forum.R.id.input_new_content_view)).setText("Ferries at dawn");
        feeling.findViewById(com.vivo.space.forum.R.id.commit_feeling_btn).performClick();
        // The screen finishes after the save is accepted, so the server check below comes after
        // the save.
        App.idleUntil(feeling::isFinishing);
        // The second edit replaces the first on the stub server, so the stored signature is now
        // the newer text.
        assertEquals("Ferries at dawn", App.server().area(PeopleArea.class).signature(UserInfoManager.getInstance().getOpenId()));
        // Back through the editor, the own page's signature line shows the new one.
        TextView desc = page.findViewById(com.vivo.space.forum.R.id.desc);
        // Before the page resumes it still shows the old signature. This shows that the update
        // seen below comes from the resume and not from the edit itself.
        assertFalse("Ferries at dawn".equals(desc.getText().toString()));
        // Finishing the editor stands for going back, after which the page's resume is driven by
        // hand.
        edit.finish();
        // Resuming the page is expected to fetch the profile again and refresh the signature line.
        instrumentation.callActivityOnResume(page);
        // The page asks the server again on resume, so the new text appears only after its answer
        // has been handled.
        App.idleUntil(() -> "Ferries at dawn".equals(desc.getText().toString()));
        assertTrue(desc.isShown());
    }

    /**
     * Signs in with an account whose forum nickname is still the server's default, keeps the
     * account's name in the dialog that asks which name to keep, and then sets a new name through
     * the nickname editor, first with a name that is too short and then with one containing signs
     * and spaces.
     */
    @Test
    public void serverDefaultNicknameIsSetFromTheOwnPage() throws Exception {
        // An account whose nickname is still the server's default ("vivo" and 11 digits).
        VivoSpaceTabActivity tab = signIn("13800000006");
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        // The default name shown on the page ends with the 11 digits of the phone number used for
        // sign-in.
        App.idleUntil(() -> "vivo13800000006".equals(name.getText().toString()));
        // The day's first visit asks which name to keep, naming the forum's and the account's; the choice is kept.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // getLatestDialog returns the dialog shown last. The test relies on the name-choice dialog
        // being that one right after the page loads.
        TextView forumName = ask.findViewById(com.vivo.space.forum.R.id.forum_nick_name);
        TextView accountName = ask.findViewById(com.vivo.space.forum.R.id.account_nick_name);
        // Both names are the same default here. The wait covers the dialog filling its text views
        // after it is shown.
        App.idleUntil(() -> "vivo13800000006".equals(forumName.getText().toString()) && "vivo13800000006".equals(accountName.getText().toString()));
        // Selects the account's name as the one to keep, and then confirms with the dialog's
        // positive button.
        ask.findViewById(com.vivo.space.forum.R.id.account_nick_name_layout).performClick();
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        // The dialog is dismissed after the choice is confirmed. Waiting on this puts the next
        // click after the choice has been handled.
        App.idleUntil(() -> !ask.isShowing());
        // The name area of one's own page opens the profile editor, which offers to set the name.
        page.findViewById(com.vivo.space.forum.R.id.name_ip_area_parent).performClick();
        // For an account with the default name the profile editor shows the set-name entry, unlike
        // the signature test's account.
        PersonalEditActivity edit = started(PersonalEditActivity.class);
        TextView setName = edit.findViewById(com.vivo.space.forum.R.id.set_user_name);
        // Visible here because the name is still the default. It is expected to be hidden again
        // once a name has been saved.
        assertEquals(android.view.View.VISIBLE, setName.getVisibility());
        setName.performClick();
        // Tapping the entry starts the nickname editor for a result. The result is passed back by
        // hand further down.
        NickNameEditActivity nick = started(NickNameEditActivity.class);
        android.widget.EditText input = nick.findViewById(com.vivo.space.forum.R.id.nick_name_edit_text);
        TextView error = nick.findViewById(com.vivo.space.forum.R.id.input_text_error);
        // Too short: the code's check, and nothing sent.
        input.setText("ab");
        // "ab" has 2 characters and the check rejects it. The error text is set during the click
        // itself, so it is compared without idling.
        nick.findViewById(com.vivo.space.forum.R.id.commit_btn).performClick();
        // The error line shows the length message from the forum's strings.
        assertEquals(nick.getString(com.vivo.space.forum.R.string.space_forum_input_nickname_length_error), error.getText().toString());
        PeopleArea people = App.server().area(PeopleArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // The stub server still holds the default name, so the rejected name was never sent.
        assertEquals("vivo13800000006", people.nickName(me));
        // Signs and spaces are dropped as typed; the name is saved and comes back to the editor.
        input.setText("Harbour Lin!");
        // The field's filter drops the space and the "!" as the text is set: the 12 typed
        // characters leave 10, and the field reads back without them.
        assertEquals("HarbourLin", input.getText().toString());
        nick.findViewById(com.vivo.space.forum.R.id.commit_btn).performClick();
        // The editor finishes after the server accepts the name. Waiting on this orders the server
        // check after the save.
        App.idleUntil(nick::isFinishing);
        // The stub server now holds the filtered name, not the typed one.
        assertEquals("HarbourLin", people.nickName(me));
        // The test hands the nickname editor's result intent to the profile editor, together with
        // the intent the editor used to start it, which calls the profile editor's
        // onActivityResult as a real return would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        // Lets the profile editor handle the result before its name field is read.
        App.idle();
        TextView shown = edit.findViewById(com.vivo.space.forum.R.id.personal_user_name);
        // The returned name replaces the default in the profile editor's name field.
        assertEquals("HarbourLin", shown.getText().toString());
        // With a name set, the set-name entry is hidden again.
        assertEquals(android.view.View.GONE, setName.getVisibility());
        App.draw(edit, "people-nickname.png");
    }

    /**
     * Opens the birthday editor from the own profile editor, moves its month wheel one step,
     * saves, and checks the date and sign on the stub server and in the editor.
     */
    @Test
    public void birthdayIsSetFromTheOwnProfileEditor() throws Exception {
        // Signs in with the shared account, which in this test has no birthday kept, so the picker
        // opens on its starting date.
        VivoSpaceTabActivity tab = AccountTest.signIn();
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        String myName = App.server().area(AccountArea.class).byOpenid(UserInfoManager.getInstance().getOpenId()).nickName;
        // Waits for the own page to show the account's name. The page is loaded before its name
        // area is tapped to open the editor.
        App.idleUntil(() -> myName.equals(name.getText().toString()));
        page.findViewById(com.vivo.space.forum.R.id.name_ip_area_parent).performClick();
        PersonalEditActivity edit = started(PersonalEditActivity.class);
        // The age row opens the birthday editor; with no birthday kept it starts on 1 January 1995.
        edit.findViewById(com.vivo.space.forum.R.id.personal_edit_page_age).performClick();
        // The age row's click starts the birthday editor for a result. That result is fed back to
        // the editor at the end.
        com.vivo.space.forum.personal.BirthInfoEditActivity birth = started(com.vivo.space.forum.personal.BirthInfoEditActivity.class);
        TextView sign = birth.findViewById(com.vivo.space.forum.R.id.vivospace_personal_page_constellation_text);
        // The sign label follows the picker's date: 1 January falls in Capricorn.
        assertEquals("Capricorn", sign.getText().toString());
        // The month wheel moved on by one (as TalkBack's scroll does): 1 February, another sign.
        View month = birth.findViewById(com.vivo.space.forum.R.id.dataTimePicker).findViewById(com.vivo.space.forum.R.id.bbk_month);
        // One forward scroll on the month wheel moves it from January to February, keeping the day
        // and year, so the date becomes 1995-02-01.
        month.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        App.idleUntil(() -> {
            // The wheel settles over time, so the clock is moved on 100 ms per poll until the
            // label changes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // 1 February falls in Aquarius, so the changed label shows that the picker's date has
            // moved.
            return "Aquarius".equals(sign.getText().toString());
        });
        App.draw(birth, "people-birthday.png");
        // Commits the picked date. The editor is expected to save it and finish.
        birth.findViewById(com.vivo.space.forum.R.id.commit_btn).performClick();
        // Waiting for the editor to finish puts the server check after the save.
        App.idleUntil(birth::isFinishing);
        String me = UserInfoManager.getInstance().getOpenId();
        // The stub server keeps the birthday as year-month-day with zero-padded month and day.
        assertEquals("1995-02-01", App.server().area(PeopleArea.class).birthday(me));
        // The saved profile comes back to the editor, which shows the server's sign for it.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(birth).getResultIntent());
        // Lets the profile editor handle the result before its sign field is read.
        App.idle();
        // The sign shown in the editor is the one the server gives for the saved birthday, which
        // here matches the picker's label.
        assertEquals("Aquarius", ((TextView) edit.findViewById(com.vivo.space.forum.R.id.personal_edit_page_constellation_text)).getText().toString());
    }

    /**
     * Opens the city picker twice from the own profile editor, the second time from the cached
     * list, picks a city, and checks the place on the server and in the editor.
     */
    @Test
    public void placeIsPickedFromTheCityListOfTheProfileEditor() throws Exception {
        // Signs in with the shared account; the cached city list is empty at the start of this
        // test.
        VivoSpaceTabActivity tab = AccountTest.signIn();
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        String myName = App.server().area(AccountArea.class).byOpenid(UserInfoManager.getInstance().getOpenId()).nickName;
        App.idleUntil(() -> myName.equals(name.getText().toString()));
        page.findViewById(com.vivo.space.forum.R.id.name_ip_area_parent).performClick();
        // The profile editor is opened from the own page's name area as in the other editing
        // tests.
        PersonalEditActivity edit = started(PersonalEditActivity.class);
        // The place row: the first time the picker fetches the city list and keeps it; it lists
        // the kept one from then on.
        edit.findViewById(com.vivo.space.forum.R.id.personal_edit_page_location).performClick();
        // The first open fetches the city list from the server and keeps it in the app's cache
        // preferences.
        com.vivo.space.forum.personal.LocationActivity first = started(com.vivo.space.forum.personal.LocationActivity.class);
        // The cached list is read with an empty default, so a non-empty value means the first
        // fetch has been kept.
        App.idleUntil(() -> !com.vivo.space.lib.sp.CachePreferences.getInstance().getString("cache_city_list", "").isEmpty());
        // The first picker is closed without a choice. Only the second one, which lists the cached
        // cities, is used.
        first.finish();
        edit.findViewById(com.vivo.space.forum.R.id.personal_edit_page_location).performClick();
        // The second open is expected to list the cached cities without asking the server again.
        com.vivo.space.forum.personal.LocationActivity location = started(com.vivo.space.forum.personal.LocationActivity.class);
        // The city rows are read from the picker's ListView, which has child views only for the
        // rows laid out on screen.
        android.widget.ListView cities = location.findViewById(com.vivo.space.forum.R.id.list_view);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // texts() reads only visible views, so the city must be in a laid-out, visible row of
            // the list.
            return texts(cities).contains("Chengdu");
        });
        App.draw(location, "people-place.png");
        // The A-Z index bar beside the list shows its letters, not a blank strip.
        View bar = location.findViewById(com.vivo.space.forum.R.id.letterListView);
        // The index bar is drawn into a bitmap of its own size. createBitmap throws on a zero
        // width or height, so the bar must already have been laid out.
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(shown));
        // A new ARGB_8888 bitmap starts fully transparent. If the drawing equals one, the bar drew
        // nothing, and the assertion fails.
        assertFalse(shown.sameAs(android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Goes over the laid-out rows only. A row that has not been laid out has no child view to
        // click.
        for (int i = 0; i < cities.getChildCount(); i++) {
            TextView row = cities.getChildAt(i).findViewById(com.vivo.space.forum.R.id.name);
            // Rows without a name view are skipped. Each row whose name is the city is clicked.
            if (row != null && "Chengdu".equals(row.getText().toString())) {
                row.performClick();
            }
        }
        // The picker saves the choice and finishes. The wait orders the server check after that.
        App.idleUntil(location::isFinishing);
        // The stub server stores the place as province and city joined by a space.
        assertEquals("Sichuan Chengdu", App.server().area(PeopleArea.class).place(UserInfoManager.getInstance().getOpenId()));
        // The saved place comes back to the editor's place row.
        shadowOf(edit).receiveResult(new Intent(edit, com.vivo.space.forum.personal.LocationActivity.class),
                Activity.RESULT_OK, shadowOf(location).getResultIntent());
        // Lets the editor handle the returned place before its place row is read.
        App.idle();
        // The editor's place row shows the same province and city text the server keeps.
        assertEquals("Sichuan Chengdu", ((TextView) edit.findViewById(com.vivo.space.forum.R.id.personal_edit_page_address_text)).getText().toString());
    }

    /**
     * Opens a member's page by its deep link, shields the member from the page's menu, checks that
     * both the forum and the IM block list keep the shield, and checks that the menu then offers
     * to lift it.
     */
    @Test
    public void memberIsShieldedFromTheirPagesMenuOnTheForumAndTheImBlockList() throws Exception {
        // Only the sign-in matters here; the page is reached from the deep link, not from the tab
        // activity.
        AccountTest.signIn();
        // The member's page from its deep link, whose bridge also logs the account in to IM.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "space://deeplink.example/deeplinkbridge?pageName=newPersonalCenter&otherOpenId=u1001"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        // setup() runs the bridge activity through create, start and resume, during which it
        // routes on to the member's page.
        Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        // The bridge starts the member's page from its deep link; started() picks that page out of
        // the queue.
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        // Waits for the member's profile answer before the menu is opened.
        App.idleUntil(() -> "Lin Hao".equals(name.getText().toString()));
        String me = UserInfoManager.getInstance().getOpenId();
        // The bridge's IM login (ForumPersonalMessageHelper.loginImSdk) has its ack from the IM server.
        App.idleUntil(() -> app.im2.IMManager.INSTANCE.getUserManager().hasLogined(me));
        // Opens the page's overflow menu. Its item list comes from the page's menu popup.
        page.findViewById(com.vivo.space.forum.R.id.menu_iv).performClick();
        App.idle();
        // The popup is kept in the page's private menuWindow field and is not a view of the page's
        // window, so it is read by reflection.
        android.widget.ListPopupWindow menu = org.robolectric.util.ReflectionHelpers.getField(page, "menuWindow");
        // The first item must be the first entry of the shield string array, meaning the member is
        // not shielded yet.
        assertEquals(page.getResources().getStringArray(com.vivo.space.forum.R.array.space_forum_other_person_tab_info_shield)[0],
                menu.getListView().getAdapter().getItem(0));
        // performItemClick takes the clicked row's view, its position and its id. Position 0 is
        // the shield item.
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        // Done when both halves agree: the forum keeps it and the IM block list holds the member.
        App.idleUntil(() -> ShadowToast.showedToast(page.getString(com.vivo.space.forum.R.string.space_forum_shield_hint)));
        ImArea im = App.server().area(ImArea.class);
        // The forum side of the stub IM area records that the signed-in account shields u1001.
        assertTrue(im.forumShields(me, "u1001"));
        // Set.of gives an exact match: the IM block list of the signed-in account holds u1001 and
        // nothing else.
        assertEquals(java.util.Set.of("u1001"), im.blockList(me));
        // The page asks again and its menu now offers to lift the shield.
        App.idleUntil(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(page, "isShielded"));
        page.findViewById(com.vivo.space.forum.R.id.menu_iv).performClick();
        App.idle();
        // The menu popup is read again after the second click, since the page may build a new one.
        android.widget.ListPopupWindow again = org.robolectric.util.ReflectionHelpers.getField(page, "menuWindow");
        // The first item is now the first entry of the un-shield array.
        assertEquals(page.getResources().getStringArray(com.vivo.space.forum.R.array.space_forum_other_person_tab_info_un_shield)[0],
                again.getListView().getAdapter().getItem(0));
    }

    /**
     * Sends a text message from a member's chat, checks the stub IM server's copy and the row's
     * sent state, and then checks the sessions list.
     */
    @Test
    public void aPrivateMessageIsSentFromTheMembersPageAndItsSessionListed() throws Exception {
        // Only the sign-in is needed here; the chat is reached through openChat.
        AccountTest.signIn();
        String me = UserInfoManager.getInstance().getOpenId();
        // (A member the account has not blocked: the shielding test blocks Lin Hao for it.)
        SessionDetailActivity chat = openChat("u1003", "Tomas Ruiz");
        // Opened by the member's id alone, the chat is titled with the name the server gives.
        App.idleUntil(() -> "Tomas Ruiz".equals(chat.getViewBinding().title.getText().toString()));
        // send() types the text into the input bar and presses its commit button.
        send(chat, "Where was the bridge shot taken?");
        // The IM server stores it in the conversation and its receipt marks the row sent.
        App.idleUntil(() -> sendStatus(chat, "Where was the bridge shot taken?") == 1);
        ImArea im = App.server().area(ImArea.class);
        // The stub IM server keeps the conversation in send order, so the last entry is the
        // message just sent.
        java.util.List<ImArea.Chat> stored = im.conversation(me, "u1003");
        // The stored text must be exactly the typed message.
        assertEquals("Where was the bridge shot taken?", stored.get(stored.size() - 1).text);
        // The stored sender must be the signed-in account's openId.
        assertEquals(me, stored.get(stored.size() - 1).from);
        // row() finds the laid-out row that shows the message's text.
        View row = row(chat, "Where was the bridge shot taken?");
        // A sent row has its loading spinner hidden.
        assertEquals(View.GONE, row.findViewById(com.vivo.space.forum.R.id.loading).getVisibility());
        // The repost button of a row, which shows for a failed send, stays hidden once the receipt
        // has arrived.
        assertEquals(View.GONE, row.findViewById(com.vivo.space.forum.R.id.repost).getVisibility());
        App.draw(chat, "people-chat.png");
        // The sessions list (what one's own page's chat entry opens) now holds the member with
        // the last message.
        ARouter.getInstance().build("/forum/imSessionList").navigation(chat);
        // The sessions list loads its rows after it starts, so the wait below polls for them.
        com.vivo.space.forum.activity.ForumSessionListActivity sessions = started(com.vivo.space.forum.activity.ForumSessionListActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            java.util.List<String> shown = texts(sessions.getWindow().getDecorView());
            // Both the member's name and the last message text must be visible in the list.
            return shown.contains("Tomas Ruiz") && shown.contains("Where was the bridge shot taken?");
        });
    }

    /**
     * Writes a green JPEG into the app's cache, hands it to the chat as the picker's result, and
     * checks the upload, the stored message, and the picture row's sent state.
     */
    @Test
    public void aPictureFromThePhoneIsSentInTheChatWithAMember() throws Exception {
        AccountTest.signIn();
        // The signed-in account's openId is later compared with the sender of the stored picture
        // message.
        String me = UserInfoManager.getInstance().getOpenId();
        SessionDetailActivity chat = openChat("u1003", "Tomas Ruiz");
        // The picture is written into the app's cache directory, where the chat's code can read it
        // by its path.
        java.io.File shot = new java.io.File(App.app().getCacheDir(), "bridge.jpg");
        android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888);
        // A solid green picture: after JPEG compression at quality 90 its centre pixel keeps a
        // green channel far above 200, which the checks below rely on.
        green.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            // compress writes the JPEG into the stream, and try-with-resources closes the file
            // before the chat reads it.
            green.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The input bar's picture button opens the picker, which hands back the phone's picture.
        chat.viewBinding.smartInputView.getInputBar().getSelectImageIv().performClick();
        // The picture button's click starts the image picker for a result. Idling lets that start
        // happen before it is read.
        App.idle();
        // The intent the chat started the picker with is taken so that the result can be paired
        // with it.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The test builds the picker's answer itself: a list holding one PickedMedia for the file,
        // with its Uri, size, name, path and JPEG MIME type.
        java.util.ArrayList<com.vivo.space.imagepicker.picker.constants.PickedMedia> media = new java.util.ArrayList<>();
        media.add(new com.vivo.space.imagepicker.picker.constants.PickedMedia(android.net.Uri.fromFile(shot), shot.length(),
                "bridge.jpg", shot.getPath(), "image/jpeg", 0, false, -1, false, false, false));
        // The list is put under the key image_picker_result_key and passed to the chat as the
        // picker's OK result.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_picker_result_key", media));
        // The file service keeps the picture, the IM server the message naming it, and its receipt
        // marks the picture's row sent with the kept picture's address.
        App.idleUntil(() -> pictureMessage(chat) != null && pictureMessage(chat).getSendStatus() == 1);
        ImArea im = App.server().area(ImArea.class);
        java.util.List<ImArea.Chat> stored = im.conversation(me, "u1003");
        // The last stored chat is the picture message, since nothing is sent after it.
        ImArea.Chat sent = stored.get(stored.size() - 1);
        assertEquals(me, sent.from);
        // Type 4 is the picture message type, the same value pictureMessage looks for.
        assertEquals(4, sent.type);
        // The stored message's text is the kept picture's address, and the chat's picture message
        // holds the same address as its origin URL.
        assertEquals(sent.text, pictureMessage(chat).getPicMessage().getOriginUrl());
        // The part of the address after its last "/" is the name under which the stub file service
        // keeps the bytes.
        byte[] kept = im.file(sent.text.substring(sent.text.lastIndexOf('/') + 1));
        android.graphics.Bitmap held = android.graphics.BitmapFactory.decodeByteArray(kept, 0, kept.length);
        // The kept picture's centre pixel still has a green channel above 200, which shows the
        // uploaded picture is the green one written above.
        assertTrue(android.graphics.Color.green(held.getPixel(held.getWidth() / 2, held.getHeight() / 2)) > 200);
        // Lets the list bind the picture row before the last laid-out row is read.
        App.idle();
        android.view.ViewGroup list = chat.viewBinding.recyclerView;
        // The last laid-out row is taken as the picture's, since it is the newest message.
        View row = list.getChildAt(list.getChildCount() - 1);
        // The picture row shows its image view.
        assertEquals(View.VISIBLE, row.findViewById(com.vivo.space.forum.R.id.pic).getVisibility());
        // No retry button on the picture row, since it was sent.
        assertEquals(View.GONE, row.findViewById(com.vivo.space.forum.R.id.repost).getVisibility());
        App.draw(chat, "people-chat-picture.png");
    }

    /** The conversation's picture message, null while there is none. */
    private static com.vivo.space.forum.db.Message pictureMessage(SessionDetailActivity chat) {
        // Runs the looper on each call, so the method can serve as a polling condition by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only MsgData items carry a message; the adapter's other items, such as hints and
        // headers, are skipped.
        for (Object item : chat.getAdapter().getItems()) {
            if (item instanceof com.vivo.space.forum.session.viewholder.MsgBaseViewHolder.MsgData) {
                com.vivo.space.forum.db.Message message =
                        ((com.vivo.space.forum.session.viewholder.MsgBaseViewHolder.MsgData) item).getMessage();
                // The first message with type 4 (a picture) is returned. Text messages and empty
                // items are skipped.
                if (message != null && message.getType() == 4) {
                    return message;
                }
            }
        }
        // null tells the caller to keep polling.
        return null;
    }

    /**
     * Makes a member block the signed-in account on the stub IM server, sends a message to them,
     * and checks that the row fails and nothing is stored.
     */
    @Test
    public void aMemberWhoBlockedTheUserRefusesTheirMessage() throws Exception {
        AccountTest.signIn();
        String me = UserInfoManager.getInstance().getOpenId();
        ImArea im = App.server().area(ImArea.class);
        // The blocker comes first: u1002 blocks the signed-in account before the chat is opened.
        im.block("u1002", me);
        SessionDetailActivity chat = openChat("u1002", "Mei Chen");
        // send() types and commits the message; the server's refusal comes back asynchronously.
        send(chat, "Hello?");
        // The IM server refuses it (code 14): the row fails with the hint, nothing is stored.
        App.idleUntil(() -> texts(chat.getWindow().getDecorView())
                .contains(chat.getString(com.vivo.space.forum.R.string.space_forum_block_by_user)));
        // Send status 2 is the failed state, as opposed to 1 for sent.
        assertEquals(2, sendStatus(chat, "Hello?"));
        // A failed row shows its retry button.
        assertEquals(View.VISIBLE, row(chat, "Hello?").findViewById(com.vivo.space.forum.R.id.repost).getVisibility());
        // The stub IM server stored nothing for this conversation.
        assertTrue(im.conversation(me, "u1002").isEmpty());
    }

    /**
     * The stub IM server pushes a message from a member to the signed-in app, and the test waits
     * until the server marks it delivered.
     */
    @Test
    public void aMessageTheMemberSendsIsPushedToTheSignedInAppWhichAcknowledgesIt() throws Exception {
        AccountTest.signIn();
        String me = UserInfoManager.getInstance().getOpenId();
        // The chat itself is not used. Opening it is the way the app gets logged in to IM and
        // holds the connection that receives the push.
        openChat("u1003", "Tomas Ruiz");
        ImArea im = App.server().area(ImArea.class);
        // The stub IM server sends the message from u1003 to the signed-in account over the app's
        // connection.
        im.say("u1003", me, "It was the old stone bridge");
        // The IM connection decodes the push (15) and acknowledges it (16) with the message's id.
        App.idleUntil(() -> {
            // The conversation's last stored message is the one just sent by the member.
            java.util.List<ImArea.Chat> stored = im.conversation(me, "u1003");
            // delivered() turns true once the app's acknowledgement has reached the stub IM
            // server.
            return stored.get(stored.size() - 1).delivered();
        });
    }

    /**
     * Checks a message the member sends appears in the open chat and in the sessions list, and
     * that opening the session from the list shows the stored conversation.
     */
    @Test
    public void aMessageTheMemberSendsShowsInTheOpenChatAndTheSessionsList() throws Exception {
        AccountTest.signIn();
        String me = UserInfoManager.getInstance().getOpenId();
        SessionDetailActivity chat = openChat("u1003", "Tomas Ruiz");
        // The server pushes a message from the member to the signed-in account, as in the previous
        // test.
        App.server().area(ImArea.class).say("u1003", me, "From the east bank, at dawn");
        // The open chat shows the pushed message without being reloaded.
        App.idleUntil(() -> texts(chat.getWindow().getDecorView()).contains("From the east bank, at dawn"));
        // As the member's row: no send status of one's own.
        assertNull(row(chat, "From the east bank, at dawn").findViewById(com.vivo.space.forum.R.id.repost));
        App.draw(chat, "people-chat-received.png");
        // Opens the sessions list from the chat to check the new message is listed there.
        ARouter.getInstance().build("/forum/imSessionList").navigation(chat);
        com.vivo.space.forum.activity.ForumSessionListActivity sessions = started(com.vivo.space.forum.activity.ForumSessionListActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            java.util.List<String> shown = texts(sessions.getWindow().getDecorView());
            // The list's row shows the member's name and the latest message text.
            return shown.contains("Tomas Ruiz") && shown.contains("From the east bank, at dawn");
        });
        // Reopened from the list, the chat lists the stored conversation.
        chat.finish();
        // Points the router at this test's Application before the row click starts the chat.
        routeFromThisApp();
        // sessionRow climbs from the matching text to the row view that has the click listener.
        sessionRow(sessions, "From the east bank, at dawn").performClick();
        // The session row's click starts a new chat activity, which is a separate one from the
        // finished chat.
        SessionDetailActivity again = started(SessionDetailActivity.class);
        // The reopened chat loads the stored conversation and shows the received message.
        App.idleUntil(() -> texts(again.getWindow().getDecorView()).contains("From the east bank, at dawn"));
    }

    /**
     * Blocks a member from the account's other phone, checks that the sessions list marks the
     * session blocked, then takes every block back and checks a new list shows the message.
     */
    @Test
    public void aSessionBlockedFromTheOtherPhoneShowsUnblockedOnceTheBlockIsTakenBack() throws Exception {
        AccountTest.signIn();
        String me = UserInfoManager.getInstance().getOpenId();
        // The chat is opened first so that a session with the member exists.
        SessionDetailActivity chat = openChat("u1003", "Tomas Ruiz");
        ImArea im = App.server().area(ImArea.class);
        // The member sends a message, creating a session to show in the list.
        im.say("u1003", me, "From the east bank, at dawn");
        // Waits for the pushed message to show, so the session exists before the block is made.
        App.idleUntil(() -> texts(chat.getWindow().getDecorView()).contains("From the east bank, at dawn"));
        // Blocked from the account's other phone: the sessions list asks for the block list and
        // shows the session as blocked.
        im.block(me, "u1003");
        // The sessions list fetches the block list itself, so the block made on the server alone
        // is enough for it.
        ARouter.getInstance().build("/forum/imSessionList").navigation(chat);
        com.vivo.space.forum.activity.ForumSessionListActivity sessions = started(com.vivo.space.forum.activity.ForumSessionListActivity.class);
        // The label the sessions list shows for a blocked session, taken from the forum's strings.
        String blocked = sessions.getString(com.vivo.space.forum.R.string.space_forum_blacklist_session);
        // Waits until the list has asked for the block list and marks the session.
        App.idleUntil(() -> texts(sessions.getWindow().getDecorView()).contains(blocked));
        // Every block taken back there: with the block list empty, a new list shows the message.
        im.blockList(me).forEach(other -> im.unblock(me, other));
        // The first list is finished so that a new one fetches the block list again.
        sessions.finish();
        ARouter.getInstance().build("/forum/imSessionList").navigation(chat);
        // The fresh sessions list is expected to ask for the now empty block list.
        com.vivo.space.forum.activity.ForumSessionListActivity again = started(com.vivo.space.forum.activity.ForumSessionListActivity.class);
        // With no block, the session shows its last message.
        App.idleUntil(() -> texts(again.getWindow().getDecorView()).contains("From the east bank, at dawn"));
        // The blocked label is gone from the visible texts.
        assertFalse(texts(again.getWindow().getDecorView()).contains(blocked));
    }

    /**
     * Sends two messages to a member the account has never chatted with, reopens the chat, deletes
     * the first message, and checks the time line above the other stays.
     */
    @Test
    public void deletingTheFirstOfTwoMessagesKeepsTheTimeLineAboveTheOther() throws Exception {
        // An account with no chat with the member yet: the chat holds only these two messages.
        signIn("13800000002");
        // The account signed in just above has no earlier chat with this member.
        SessionDetailActivity chat = openChat("u1003", "Tomas Ruiz");
        send(chat, "Is the bridge lit at night?");
        // Each send is waited on until it shows sent, so the two are stored in order.
        App.idleUntil(() -> sendStatus(chat, "Is the bridge lit at night?") == 1);
        send(chat, "And on Sundays?");
        // The second message is also confirmed sent before the chat is closed.
        App.idleUntil(() -> sendStatus(chat, "And on Sundays?") == 1);
        // Opened again, the chat shows one time line above both (after the pull-to-refresh header).
        chat.finish();
        // A new chat activity is opened through the deep link and loads the two stored messages.
        SessionDetailActivity again = openChat("u1003", "Tomas Ruiz");
        java.util.List<?> items = again.getAdapter().getItems();
        // Four items: the pull-to-refresh header, one time line, and the two messages.
        assertEquals(4, items.size());
        // Item 1 is the time line's HintData. Its text is kept to look for after the delete.
        String time = ((com.vivo.space.forum.session.viewholder.HintViewHolder.HintData) items.get(1)).getText();
        // The first one's long-press menu deletes it; the time line stays above the other.
        row(again, "Is the bridge lit at night?").findViewById(com.vivo.space.forum.R.id.text).performLongClick();
        // The long-press opens the message's popup menu.
        App.idle();
        // The menu is the latest popup window the app has shown. Its delete entry is clicked.
        shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(com.vivo.space.forum.R.id.delete).performClick();
        // Waits until no visible text in the list equals the deleted message.
        App.idleUntil(() -> !texts(again.viewBinding.recyclerView).contains("Is the bridge lit at night?"));
        // The second message remains.
        assertTrue(texts(again.viewBinding.recyclerView).contains("And on Sundays?"));
        // The time line still shows, now above the remaining message.
        assertTrue(texts(again.viewBinding.recyclerView).contains(time));
    }

    /** The clickable row of the sessions list that shows this text. */
    private static View sessionRow(Activity list, String text) {
        // Lets pending work run so the list has been laid out before it is searched.
        App.idle();
        // Walks the window's views depth first with the deque as a stack, starting from the decor
        // view.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(list.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.pop();
            // Matches only on the whole text of a visible or hidden TextView. Text spread over
            // several views would not match.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                // Climbs from the matching text to the nearest ancestor with a click listener,
                // which is taken as the session's row.
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                return v;
            }
            // Only view groups are opened up; their children are pushed so that their subtrees are
            // searched.
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.push(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Fails the test when no view in the window shows the text.
        throw new AssertionError("no session shows " + text);
    }

    /**
     * Opens a member's page, checks that its group chat list shows the public groups with their
     * member counts, and applies to join the group that has a join check.
     */
    @Test
    public void aMembersGroupChatsAreListedFromTheirPageAndJoiningOneIsAskedFor() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        String me = UserInfoManager.getInstance().getOpenId();
        // Opens the page of u1003, a member whose public group chats the stub server holds.
        ARouter.getInstance().build("/forum/newpersonal").withString("otherOpenId", "u1003").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        View entrance = page.findViewById(com.vivo.space.forum.R.id.group_chat_layout);
        // The group chat entry shows only once the page knows the member has group chats, so the
        // test waits for it.
        App.idleUntil(() -> entrance.getVisibility() == View.VISIBLE);
        entrance.performClick();
        // The entry opens the member's group chat list, which started() picks up.
        com.vivo.space.forum.activity.ForumNormalUserGroupChatActivity groups =
                started(com.vivo.space.forum.activity.ForumNormalUserGroupChatActivity.class);
        // Their public group chats; the one by invitation only is not listed.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waits until one of the public groups is listed. The other names are checked once the
            // list is in.
            return texts(groups.getWindow().getDecorView()).contains("Street snaps");
        });
        // The texts are read once after the wait, and the other groups and member count are
        // checked against them.
        java.util.List<String> shown = texts(groups.getWindow().getDecorView());
        assertTrue(shown.contains("Bridge photographers"));
        // One listed group shows "2 members".
        assertTrue(shown.contains("2 members"));
        // The group by invitation only is not among the visible texts.
        assertFalse(shown.contains("Tomas and friends"));
        App.draw(groups, "people-group-chats.png");

        // The group with a join check takes an application: kept by the server, the row's button
        // then shows it sent and is off.
        View row = groupRow(groups, "Bridge photographers");
        TextView apply = row.findViewById(com.vivo.space.forum.R.id.chat_btn);
        // The button starts out with the apply-to-join text.
        assertEquals(groups.getString(com.vivo.space.forum.R.string.space_forum_person_apply_join_group_chat), apply.getText().toString());
        // The apply click sends an application to the stub server.
        apply.performClick();
        MessageArea server = App.server().area(MessageArea.class);
        // server.has reports whether the group's applicants list includes the signed-in account.
        // Group 40001 is the one with a join check.
        App.idleUntil(() -> server.has(server.forumGroups.get("40001"), "applicants", me));
        App.idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(
                groups.getString(com.vivo.space.forum.R.string.space_forum_apply_join_group_chat_success_toast)));
        // The row is looked up again after the apply, since the list may bind a new view for it.
        TextView applied = groupRow(groups, "Bridge photographers").findViewById(com.vivo.space.forum.R.id.chat_btn);
        // The button now shows that an application has been sent.
        assertEquals(groups.getString(com.vivo.space.forum.R.string.space_forum_person_send_apply_join_group_chat), applied.getText().toString());
        // The button is disabled after the application, so it cannot be applied again.
        assertFalse(applied.isEnabled());
        // An application does not make the account a member.
        assertFalse(server.has(server.forumGroups.get("40001"), "members", me));
    }

    /**
     * Returns the first laid-out row in the group list whose visible texts include the name, after
     * idling so the list has been laid out.
     */
    private static View groupRow(Activity activity, String name) {
        App.idle();
        android.view.ViewGroup list = activity.findViewById(com.vivo.space.forum.R.id.normal_user_group_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        // No laid-out row shows the name, so the test fails here.
        throw new AssertionError("no row shows " + name);
    }

    /** The member's page from its deep link (whose bridge logs the account in to IM), then its chat button. */
    private static SessionDetailActivity openChat(String openId, String nickName) throws Exception {
        // The deep link names the personal page and carries the member's openId, both in its query
        // string.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "space://deeplink.example/deeplinkbridge?pageName=newPersonalCenter&otherOpenId=" + openId))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), com.vivo.space.ui.DeepLinkBridgeActivity.class);
        // setup() runs the bridge activity through its lifecycle, which starts the page and the IM
        // login.
        Robolectric.buildActivity(com.vivo.space.ui.DeepLinkBridgeActivity.class, link).setup();
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        // Waits until the page shows the expected nickname, which confirms it is the right
        // member's page.
        App.idleUntil(() -> nickName.equals(name.getText().toString()));
        String me = UserInfoManager.getInstance().getOpenId();
        // The chat button needs the IM login done, so the helper waits until the user manager
        // reports the signed-in account logged in.
        App.idleUntil(() -> app.im2.IMManager.INSTANCE.getUserManager().hasLogined(me));
        // The page's chat button starts the chat screen, which started() picks up.
        page.findViewById(com.vivo.space.forum.R.id.session_btn).performClick();
        SessionDetailActivity chat = started(SessionDetailActivity.class);
        // Returns only after the chat's message list has loaded, so callers can rely on the
        // adapter's items.
        App.idleUntil(chat::isMsgListLoaded);
        return chat;
    }

    private static void send(SessionDetailActivity chat, String text) {
        // Sets the input bar's text and presses its commit button; whether the message goes out is
        // left to the caller to check.
        chat.viewBinding.smartInputView.getEditText().setText(text);
        chat.viewBinding.smartInputView.getInputBar().getCommitButton().performClick();
    }

    /** The conversation's row showing this text. */
    private static View row(SessionDetailActivity chat, String text) {
        // Lets pending layout run before the rows are read.
        App.idle();
        android.view.ViewGroup list = chat.viewBinding.recyclerView;
        // Only laid-out rows are searched, so a message scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // No laid-out row shows the text, so the test fails here.
        throw new AssertionError("no row shows " + text);
    }

    /** The send status of the conversation's row with this text, -1 while there is none. */
    private static int sendStatus(SessionDetailActivity chat, String text) {
        // Runs the looper 100 ms on each call, so it can be polled directly as a wait condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Looks through the adapter's data, not the views, so rows scrolled out of view are found
        // too.
        for (Object item : chat.getAdapter().getItems()) {
            if (item instanceof com.vivo.space.forum.session.viewholder.MsgBaseViewHolder.MsgData) {
                com.vivo.space.forum.db.Message message =
                        ((com.vivo.space.forum.session.viewholder.MsgBaseViewHolder.MsgData) item).getMessage();
                // The first message whose content equals the text gives the status, so duplicate
                // texts would resolve to the earliest.
                if (message != null && text.equals(message.getMsgContent())) {
                    return message.getSendStatus();
                }
            }
        }
        // -1 means no such message yet.
        return -1;
    }

    /**
     * Opens the own page's menu, opens the privacy settings, switches likes to private, and checks
     * the stub server keeps only likes private.
     */
    @Test
    public void likesAreMadePrivateFromTheOwnPagesMenu() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        String myName = App.server().area(AccountArea.class).byOpenid(UserInfoManager.getInstance().getOpenId()).nickName;
        // Waits for the own page to show the account's name before its menu is opened.
        App.idleUntil(() -> myName.equals(name.getText().toString()));
        // The page's menu offers the privacy settings first.
        page.findViewById(com.vivo.space.forum.R.id.menu_iv).performClick();
        App.idle();
        // The menu popup is read from the page's private menuWindow field, as in the shielding
        // test.
        android.widget.ListPopupWindow menu = org.robolectric.util.ReflectionHelpers.getField(page, "menuWindow");
        // On one's own page the menu's first item is the privacy settings.
        assertEquals(page.getString(com.vivo.space.forum.R.string.space_forum_person_privacy_settings),
                menu.getListView().getAdapter().getItem(0));
        // Clicks the menu's first item, the privacy settings.
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        // The settings screen is picked up from the started-activity queue.
        ForumPrivateSettingsActivity settings = started(ForumPrivateSettingsActivity.class);
        App.draw(settings, "people-privacy.png");
        // The likes switch: the server keeps the member's likes private; collections stay public.
        com.vivo.space.lib.widget.torviria.SpaceVListContent likeRow = settings.findViewById(com.vivo.space.forum.R.id.like_setting_title);
        // The likes row is a list item widget that holds its own switch.
        com.torviria.widget.components.switches.VMoveBoolButton likes = likeRow.getSwitch();
        // Likes start out public: the switch is off.
        assertEquals(false, likes.isChecked());
        // Switching it sends the new setting to the stub server.
        likes.performClick();
        PeopleArea people = App.server().area(PeopleArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Kind 0 is likes on the stub server. The wait ends when it is kept private.
        App.idleUntil(() -> people.isPrivate(me, 0));
        // The switch shows the new state after the server accepts it.
        assertTrue(likes.isChecked());
        // Kind 1, collections, stays public.
        assertEquals(false, people.isPrivate(me, 1));
    }

    /**
     * Follows a member, opens the push settings that list followed members, turns the member's
     * pushes off, and checks the stub server and the switch.
     */
    @Test
    public void pushesAboutAFollowedMemberAreTurnedOff() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        ARouter.getInstance().build("/forum/newpersonal").withString("otherOpenId", "u1003").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        App.idleUntil(() -> "Tomas Ruiz".equals(name.getText().toString()));
        // Following is needed first, since the push settings list only followed members.
        page.findViewById(com.vivo.space.forum.R.id.follow_btn).performClick();
        PeopleArea people = App.server().area(PeopleArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Waits for the stub server to record the follow before the push settings are opened.
        App.idleUntil(() -> people.follows(me, "u1003"));
        // The push settings (what the notification settings' follow entry sends) list whom one
        // follows, pushes on.
        ARouter.getInstance().build("/forum/forumPushSettings").navigation(tab);
        // The push settings screen is routed from the tab activity and picked up from the queue.
        ForumPushSettingsActivity settings = started(ForumPushSettingsActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The list is filled from a server answer, so the test polls until the followed
            // member's name shows.
            return texts(settings.getWindow().getDecorView()).contains("Tomas Ruiz");
        });
        App.draw(settings, "people-push.png");
        // The followed member is in the list's first laid-out row, whose switch controls the
        // pushes about them.
        com.torviria.widget.components.switches.VMoveBoolButton push = settings.binding.recyclerList.getChildAt(0)
                .findViewById(com.vivo.space.forum.R.id.set_btn);
        // Pushes are on by default for a followed member.
        assertTrue(push.isChecked());
        // Switching off sends the change to the stub server.
        push.performClick();
        // Waits until the server keeps the push shield and the first row's switch is off. The
        // switch is looked up again on each poll, since the row may be rebound.
        App.idleUntil(() -> people.pushShielded(me, "u1003") && !((com.torviria.widget.components.switches.VMoveBoolButton)
                settings.binding.recyclerList.getChildAt(0).findViewById(com.vivo.space.forum.R.id.set_btn)).isChecked());
    }

    /**
     * Opens a circle's page, searches within it, and checks the search lists only that circle's
     * posts that contain the words.
     */
    @Test
    public void circleSearchFindsOnlyThatCirclesPostsWithTheWords() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // The circle page's search route is sent without a Context, so the router must hold this
        // test's Application before it.
        routeFromThisApp();
        // What a circle's row sends; the circle page's search icon opens the search in it.
        ARouter.getInstance().build("/forum/newZone").withString("forumId", "51").navigation(tab);
        // The circle page opens from the route with forum id 51 and is picked up from the queue.
        com.vivo.space.forum.zone.NewZoneDetailActivity zone = started(com.vivo.space.forum.zone.NewZoneDetailActivity.class);
        // Waits until one of the circle's posts shows, so the page has loaded before its search
        // icon is used.
        App.idleUntil(() -> texts(zone.getWindow().getDecorView()).contains("Macro of a dragonfly"));
        // The search icon opens the search screen within this circle.
        zone.findViewById(com.vivo.space.forum.R.id.search_iv).performClick();
        ForumSearchActivity search = started(ForumSearchActivity.class);
        android.widget.EditText input = search.findViewById(com.torviria.widget.search.R.id.vigour_search_edit);
        // The search words are typed in upper case, yet they find a post titled in mixed case, so
        // matching ignores case.
        input.setText("CITY LIGHTS");
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(search.binding.recyclerView).contains("City lights after the rain");
        });
        // The found texts are read once after the wait, for the check below.
        java.util.List<String> found = texts(search.binding.recyclerView);
        // Another post of the same circle that lacks the words is not listed.
        assertTrue(found.toString(), !found.contains("Macro of a dragonfly"));
        App.draw(search, "people-search.png");
        // Words that only another circle's posts hold find nothing here.
        stubs.server.space.SpaceServer server = App.server();
        // Words that only another circle's posts contain.
        input.setText("clock style");
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The first search's result is gone and at least two common-search requests have gone
            // out, so an empty list comes from the second search and not from a request that was
            // never sent.
            return !texts(search.binding.recyclerView).contains("City lights after the rain")
                    && server.requests().stream().filter(r -> r.endsWith("/unite/commonSearch")).count() >= 2;
        });
        // The other circle's post is not listed anywhere in the window.
        assertTrue(!texts(search.getWindow().getDecorView()).contains("Is the new clock style worth it"));
    }

    /**
     * Opens the message centre from a forum notice's deep link and checks it starts on the notices
     * tab with the notices listed and the server's unread counts on the tabs.
     */
    @Test
    public void messageCentreOpensOnTheForumsNoticesWithTheUnreadCounts() throws Exception {
        // Only sign-in is needed here; the centre is reached from a deep link.
        AccountTest.signIn();
        // The link of a forum notice's push, opened from outside: the bridge resolves it.
        Intent link = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=forumNotifyListPage"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the link through the package manager, which finds the activity that declares a
        // filter for it, instead of naming the bridge class.
        android.content.pm.ResolveInfo info = App.app().getPackageManager().resolveActivity(link, 0);
        // Makes the intent explicit for the resolved activity so it can be built.
        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Builds the resolved class found by its name, checked to be an Activity, and runs it
        // through setup().
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), link).setup();
        // The resolved activity routes on to the message centre, which started() picks up.
        NewForumMessageCenterActivity centre = started(NewForumMessageCenterActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waits until one of the notices shows, meaning the notices list has loaded.
            return texts(centre.getWindow().getDecorView()).contains("Photo walk this Saturday");
        });
        java.util.List<String> shown = texts(centre.getWindow().getDecorView());
        // A second notice is also listed; the message prints all texts if it is missing.
        assertTrue(shown.toString(), shown.contains("Welcome to the forum"));
        // The notices tab is the one shown; the tabs carry the server's unread numbers.
        com.vivo.space.lib.widget.torviria.SpaceVTabLayout tabs = centre.findViewById(com.vivo.space.forum.R.id.space_forum_tab_layout);
        // Tab index 3 is the notices tab; the link opens the centre on it.
        assertEquals(3, tabs.getSelectedTabPosition());
        // Tab 2's custom view holds its red unread number.
        TextView likes = tabs.getTabAt(2).getCustomView().findViewById(com.vivo.space.forum.R.id.red_number);
        // The server's unread count for likes is 2.
        assertEquals("2", likes.getText().toString());
        App.draw(centre, "people-message-centre.png");
    }

    /**
     * Taps each of the message centre's other three tabs and checks each page lists what the stub
     * server holds for the signed-in member.
     */
    @Test
    public void messageCentresOtherTabsListCommentsMentionsAndLikes() throws Exception {
        AccountTest.signIn();
        Intent link = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=forumNotifyListPage"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo info = App.app().getPackageManager().resolveActivity(link, 0);
        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), link).setup();
        // The message centre is opened by the same deep link as in the previous test.
        NewForumMessageCenterActivity centre = started(NewForumMessageCenterActivity.class);
        com.vivo.space.lib.widget.torviria.SpaceVTabLayout tabs = centre.findViewById(com.vivo.space.forum.R.id.space_forum_tab_layout);
        // The pager holding the tab pages is read to check which page is current.
        androidx.viewpager.widget.ViewPager pager = centre.findViewById(com.vivo.space.forum.R.id.vp);
        // Each tab, tapped, shows its page listing what the server holds for the signed-in member:
        // the comments on their posts, the mentions of them, the likes and collections of their posts.
        String[][] shown = {
                {"0", "The fog makes this one.", "Which lens was this?"},
                {"1", "Mei Chen mentioned you", "Night market colours, any tips for the next walk?"},
                {"2", centre.getString(com.vivo.space.forum.R.string.space_forum_show_like_hint_thread),
                        centre.getString(com.vivo.space.forum.R.string.space_forum_show_collect_hint_thread)}};
        // Each row holds the tab's index as text and two texts its page must show.
        for (String[] tab : shown) {
            int position = Integer.parseInt(tab[0]);
            // Clicks the tab's own view, as a tap on it would.
            tabs.getTabAt(position).view.performClick();
            App.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Polls until the pager has moved to the tapped tab before reading that page.
                if (pager.getCurrentItem() != position) {
                    return false;
                }
                // Reads the page's view through the adapter's getItem for the position.
                android.view.View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
                // A null view counts as no texts, so the wait continues until the page's view
                // exists.
                java.util.List<String> texts = page == null ? java.util.List.of() : texts(page);
                // Both expected texts must be on the page.
                return texts.contains(tab[1]) && texts.contains(tab[2]);
            });
            // The tab layout's selection follows the tap.
            assertEquals(position, tabs.getSelectedTabPosition());
        }
        // The likes page: who liked, who collected.
        java.util.List<String> likes = texts(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView());
        // The first liker's name must be present and come before the second's. indexOf gives -1
        // for a missing name, so the >= 0 check covers the first name, and a missing second name
        // makes the first comparison fail.
        assertTrue(likes.toString(), likes.indexOf("Lin Hao") < likes.indexOf("Tomas Ruiz") && likes.indexOf("Lin Hao") >= 0);
        // Draws the centre with the likes page current.
        App.draw(centre, "people-message-likes.png");
    }

    /**
     * Follows a member and checks the "my follows" page opened from its deep link lists them with
     * the follow kept.
     */
    @Test
    public void myFollowsPageListsWhomIFollow() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        ARouter.getInstance().build("/forum/newpersonal").withString("otherOpenId", "u1002").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        App.idleUntil(() -> "Mei Chen".equals(name.getText().toString()));
        // The follow is made first, so the follows list has the member to show.
        page.findViewById(com.vivo.space.forum.R.id.follow_btn).performClick();
        PeopleArea people = App.server().area(PeopleArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Waits for the stub server to record the follow before the follows page is opened.
        App.idleUntil(() -> people.follows(me, "u1002"));
        // The link of "my follows" (forumLocalMineFollowsPage), opened from outside: its first tab.
        Intent link = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=forumLocalMineFollowsPage"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is resolved through the package manager to the activity that handles it, as in
        // the message centre tests.
        android.content.pm.ResolveInfo info = App.app().getPackageManager().resolveActivity(link, 0);
        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Builds the resolved activity, which routes on to the follows page.
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), link).setup();
        // The follows page is picked up from the started-activity queue.
        com.vivo.space.forum.activity.ForumPersonalFollowActivity follows = started(com.vivo.space.forum.activity.ForumPersonalFollowActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Polls until the followed member's name shows in the list.
            return texts(follows.getWindow().getDecorView()).contains("Mei Chen");
        });
        // The row's button shows the follow kept.
        assertTrue(texts(follows.getWindow().getDecorView()).contains(follows.getString(com.vivo.space.forum.R.string.space_forum_already_follow)));
        // Draws the follows page with the followed member's row.
        App.draw(follows, "people-my-follows.png");
    }

    /**
     * Sends a suggestion from the suggestion centre's editor, first with a text that is too short,
     * and then checks the server keeps the post and the centre, opened again, lists it.
     */
    @Test
    public void suggestionSentFromTheSuggestionCentreIsListedThere() throws Exception {
        AccountTest.signIn();
        // The suggestion centre sends its routes without a Context, so the router is pointed at
        // this test's Application first.
        routeFromThisApp();
        // The link of the forum's suggestion centre (a topic of the suggestion type), opened from outside.
        com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity centre = openSuggestionCentre();
        // The new-question button opens the suggestion editor.
        centre.findViewById(com.vivo.space.forum.R.id.new_question).performClick();
        com.vivo.space.forum.share.activity.ForumShareSuggestActivity editor =
                started(com.vivo.space.forum.share.activity.ForumShareSuggestActivity.class);
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        // Counts the account's posts before the send; the post is later checked to add exactly
        // one.
        int posts = forum.postsBy(me).size();
        // Counts the save requests before the send, so exactly one new request can be checked.
        long sent = App.server().requests().stream().filter(r -> r.endsWith("/thread/saveAdviceThreadNew")).count();
        TextView input = editor.findViewById(com.vivo.space.forum.R.id.input_content);
        View publish = editor.findViewById(com.vivo.space.forum.R.id.publish);
        // Under ten characters: the code's check, and nothing sent.
        input.setText("Too short");
        // Lets the editor see the new text before publish is pressed.
        App.idle();
        // "Too short" has 9 characters, under the editor's minimum of ten.
        publish.performClick();
        App.idle();
        // The hint toast shows, and no post is sent.
        assertTrue(ShadowToast.showedToast(editor.getString(com.vivo.space.forum.R.string.space_forum_feedback_publish_hint)));
        // A text of more than ten characters, which passes the check.
        input.setText("Let me sort my follows by name, please");
        App.idle();
        // The publish click hands the send to the publishing service.
        publish.performClick();
        // The send runs in the app's publishing service, which the system starts.
        Intent[] send = new Intent[1];
        // Drains the app's started services and keeps the publishing service's intent. A
        // one-element array is used so the lambda can write it.
        App.idleUntil(() -> {
            Intent next;
            // Stops once the intent is found. Services started after it stay in the queue.
            while (send[0] == null && (next = shadowOf(App.app()).getNextStartedService()) != null) {
                if (com.vivo.space.forum.share.service.PostShareMomentIntentService.class.getName().equals(next.getComponent().getClassName())) {
                    send[0] = next;
                }
            }
            return send[0] != null;
        });
        // Robolectric does not run started services by itself, so the test builds the publishing
        // service from its intent and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(com.vivo.space.forum.share.service.PostShareMomentIntentService.class, send[0]).create().startCommand(0, 1);
        // Waits until the stub server holds one more post by the account.
        App.idleUntil(() -> forum.postsBy(me).size() == posts + 1);
        // The post at index 0 is taken as the new one; its summary is the typed text.
        assertEquals("Let me sort my follows by name, please", forum.postsBy(me).get(0).get("summary").getAsString());
        // Exactly one save request was added, so the too-short text sent nothing.
        assertEquals(sent + 1, App.server().requests().stream().filter(r -> r.endsWith("/thread/saveAdviceThreadNew")).count());
        // The centre, opened again, lists it.
        com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity again = openSuggestionCentre();
        // The centre opened again lists the new suggestion.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The new suggestion's text shows among the centre's visible texts.
            return texts(again.getWindow().getDecorView()).contains("Let me sort my follows by name, please");
        });
        App.draw(again, "people-suggestions.png");
    }

    /**
     * Opens the campaign aggregation page without sign-in and checks that the first tab lists
     * every campaign and the promotions tab lists only promotions, including the ended one.
     */
    @Test
    public void campaignAggregationListsTheCampaignsOfEachTab() throws Exception {
        // Starts the app without signing in; the campaign lists don't need an account.
        VivoSpaceTabActivity tab = App.start();
        // What a forum navigation of the activity-list kind sends (link type 4, no list type).
        com.vivo.space.forum.utils.ForumCommonUtils.jumpToActivityList(tab, "");
        // The campaign page is picked up from the started-activity queue.
        com.vivo.space.forum.campaign.CampaignAggregationActivity page =
                started(com.vivo.space.forum.campaign.CampaignAggregationActivity.class);
        androidx.viewpager.widget.ViewPager pager = page.findViewById(com.vivo.space.forum.R.id.space_common_tabpager);
        // The adapter keeps its pages' views in its public pageViews list, one per tab, in tab
        // order.
        com.vivo.space.forum.campaign.CampaignPagerAdapter pages = (com.vivo.space.forum.campaign.CampaignPagerAdapter) pager.getAdapter();
        // The first tab lists every campaign the server holds, promotions and campaigns.
        String[] all = {"Blue hour photo contest", "Spring accessory week", "Night market walk", "Winter trade-in", "Old town story contest"};
        // Polls until the first tab's list holds every campaign name in the server's order.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // campaigns() reads the names from the list's adapter items, so the order and the
            // count must match exactly.
            return campaigns(pages.pageViews.get(0)).equals(java.util.List.of(all));
        });
        // The first campaign's name is also shown on screen, not only held by the adapter.
        assertTrue(texts(pages.pageViews.get(0)).contains(all[0]));
        App.draw(page, "people-campaigns.png");
        // The promotions tab: only the promotions; the ended one says so.
        com.vivo.space.lib.widget.torviria.SpaceVTabLayout tabs = page.findViewById(com.vivo.space.forum.R.id.space_forum_common_tablayout);
        // Clicks tab 1, the promotions tab.
        tabs.getTabAt(1).view.performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The promotions are the second and fourth campaigns of the full list, in that order.
            return pager.getCurrentItem() == 1 && campaigns(pages.pageViews.get(1)).equals(java.util.List.of(all[1], all[3]));
        });
        androidx.recyclerview.widget.RecyclerView list = pages.pageViews.get(1).findViewById(com.vivo.space.forum.R.id.rv);
        // The RecyclerView only creates views for rows on screen, so the second row is scrolled
        // into view before its texts are read.
        list.scrollToPosition(1);
        // Waits for the ended promotion's row to be laid out.
        App.idleUntil(() -> texts(list).contains(all[3]));
        // The ended promotion's row shows the finished label.
        assertTrue(texts(list).contains(page.getString(com.vivo.space.forum.R.string.space_forum_campaign_finish)));
    }

    /**
     * Opens the campaign list from its deep link and checks it lists campaigns only, then picks
     * the ended state in its menu and checks only the ended one is left.
     */
    @Test
    public void campaignListFromItsLinkShowsTheEndedCampaignsPickedInItsMenu() throws Exception {
        // No sign-in is needed for the campaign list.
        App.start();
        // The link of the campaign list (its list type 1: campaigns), opened from outside.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "space://deeplink.example/deeplinkbridge?pageName=ActivityActivity&com.vivo.space.ikey.activityListType=1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is resolved through the package manager to the activity that handles it.
        android.content.pm.ResolveInfo info = App.app().getPackageManager().resolveActivity(link, 0);
        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Builds the resolved activity, which routes on to the campaign list.
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), link).setup();
        // The campaign list is picked up from the started-activity queue.
        com.vivo.space.forum.campaign.CampaignListActivity page = started(com.vivo.space.forum.campaign.CampaignListActivity.class);
        // The list is read from the page's tab content view.
        View content = page.findViewById(com.vivo.space.forum.R.id.tabcontent);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // List type 1 lists the campaigns only: three names from the full list, with the
            // promotions left out.
            return campaigns(content).equals(java.util.List.of("Blue hour photo contest", "Night market walk", "Old town story contest"));
        });
        // The toolbar's texts include the activity page's name.
        assertTrue(texts(page.getToolbar()).contains(page.getString(com.vivo.space.forum.R.string.space_forum_bbs_activity_page_name)));
        // The title bar's sort icon opens the state menu; its fourth state keeps the ended ones.
        int sortIcon = org.robolectric.util.ReflectionHelpers.getField(page, "sortIconId");
        // Tapping the sort icon opens the state menu popup.
        page.getToolbar().getRightIconView(sortIcon).performClick();
        App.idle();
        // The popup is kept in the page's private menuPopupWindow field.
        android.widget.ListPopupWindow states = org.robolectric.util.ReflectionHelpers.getField(page, "menuPopupWindow");
        // Item 3 is the fourth entry, zero-based, and its title is the ended state.
        assertEquals(page.getString(com.vivo.space.forum.R.string.space_forum_campaign_menu_over), ((com.torviria.widget.popup.DropDownListItem) states.getListView().getAdapter().getItem(3)).getTitle());
        // Picks the fourth state, with position and id both 3.
        states.getListView().performItemClick(states.getListView().getChildAt(3), 3, 3);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only the ended campaign is left in the list.
            return campaigns(content).equals(java.util.List.of("Old town story contest"));
        });
        // Its row shows the finished label.
        App.idleUntil(() -> texts(content).contains(page.getString(com.vivo.space.forum.R.string.space_forum_campaign_finish)));
        App.draw(page, "people-campaigns-ended.png");
    }

    /** The names of the campaigns the page's list holds, in its order. */
    private static java.util.List<String> campaigns(View page) {
        // Reads the list with id rv inside the given page view.
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(com.vivo.space.forum.R.id.rv);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the adapter's data rather than the views, so campaigns scrolled out of view are
        // counted too.
        for (Object item : ((com.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
            // Every item is cast to CampaignData, so this works only while the list holds
            // campaigns alone; any other item type throws ClassCastException.
            names.add(((com.vivo.space.forum.campaign.data.CampaignData) item).getActName());
        }
        // The names are returned in adapter order, which the tests compare with List.equals.
        return names;
    }

    /** The suggestion centre through its link (the bridge resolves it), its topic shown. */
    private static com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity openSuggestionCentre() throws Exception {
        // The link opens a topic's detail with thread type 4, which is the suggestion topic the
        // caller expects.
        Intent link = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=topicDetail&topicsId=401&topicsThreadType=4"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is resolved through the package manager to its handling activity.
        android.content.pm.ResolveInfo info = App.app().getPackageManager().resolveActivity(link, 0);
        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Builds the resolved activity, which routes on to the suggestion centre.
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), link).setup();
        // The centre is picked up from the started-activity queue.
        com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity centre =
                started(com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity.class);
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waits until the topic's title text shows, meaning the centre has loaded.
            return texts(centre.getWindow().getDecorView()).contains("Suggestions");
        });
        return centre;
    }

    /**
     * ARouter keeps the Application it was first set up with in a static, once per JVM; a route
     * sent without a context (as the circle page's search sends its) starts from it. Each test is
     * a new process of the app, so the router is pointed at this test's Application.
     */
    private static void routeFromThisApp() throws Exception {
        // Reads the private static field mContext of the router's inner class by reflection.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private, so access is opened before it is written.
        context.setAccessible(true);
        // A null target sets the static field, pointing the router at this test's Application.
        context.set(null, App.app());
    }

    /** Signs in from the start as AccountTest.signIn does, with the given phone's account. */
    private static VivoSpaceTabActivity signIn(String phone) throws Exception {
        // App.start gives the tab activity that the sign-in starts from.
        VivoSpaceTabActivity tab = App.start();
        // Makes the device report CN as its region, so code reading this system property during
        // sign-in sees it.
        ShadowSystemProperties.override("ro.product.country.region", "CN");
        // Opens the member tab from the bottom tab bar.
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MEMBER).performClick();
        App.idle();
        // The member fragment is found by its tag, built from the tab's id.
        MemberFragment member = (MemberFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_" + VivoSpaceTabActivity.TAB_MEMBER);
        ((MemberJs) shadowOf(member.getWebView()).getJavascriptInterface("AppWebClient")).invokeLocal("login", "");
        // The web view's login call starts the phone login screen, which started() picks up.
        LoginMsgVerifyActivity login = started(LoginMsgVerifyActivity.class);
        login.accountInput.setText(phone);
        // Asks the stub server for a verification code for the phone.
        login.verifyCodeButton.performClick();
        AccountArea accounts = App.server().area(AccountArea.class);
        // Waits until the stub AccountArea has issued a code for this phone.
        App.idleUntil(() -> accounts.code(phone) != null);
        // Types the issued code into the code field.
        login.codeInput.setText(accounts.code(phone));
        // Waits until at least 500 ms have passed since PassportUtils' last recorded click time
        // before the login button is pressed.
        App.idleUntil(() -> System.currentTimeMillis() - PassportUtils.lastClickTime >= 500);
        login.loginButton.performClick();
        // Returns only after LoginHelper reports the account logged in.
        App.idleUntil(LoginHelper::isLoggedIn);
        return tab;
    }

    /**
     * Collects the text of every visible TextView under the view, in depth-first order.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // A view that is not VISIBLE, whether INVISIBLE or GONE, gives no texts, and its children
        // are not read either.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // A TextView that is also a ViewGroup contributes its own text and then its children's.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Idles until the app starts an activity of the type (passing over others), and brings it up. */
    private static <T extends Activity> T started(Class<T> type) throws Exception {
        // A one-element array lets the polling lambda hand out the found intent.
        Intent[] found = new Intent[1];
        App.idleUntil(() -> {
            // Runs the looper on each poll so the app's pending starts can happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            // Drains the whole queue on each poll. Intents for other activities are dropped, and
            // of several matching ones the last wins.
            while ((intent = shadowOf(App.app()).getNextStartedActivity()) != null) {
                // Implicit intents, which have no component, are skipped.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        // Builds the activity from the found intent and runs it through setup(), that is create,
        // start, resume and making it visible.
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        // Lets delayed posts of the new activity's first second run before it is handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Picks a green picture from the phone's album for the avatar, clips it, uploads it, and
     * checks the stub server keeps it and the profile editor shows it.
     */
    @Test
    public void newAvatarFromThePhonesPicturesIsClippedUploadedAndShownInTheProfileEditor() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // Gives the phone a picture store, so the album picker has pictures to offer.
        PublishTest.phoneWithPictures();
        // Adds a green picture to the store; its Uri is handed back as the gallery's choice.
        android.net.Uri portrait = PublishTest.picture("portrait.jpg", android.graphics.Color.GREEN);
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        String myName = App.server().area(AccountArea.class).byOpenid(UserInfoManager.getInstance().getOpenId()).nickName;
        // Waits for the own page to show the account's name before its name area is tapped.
        App.idleUntil(() -> myName.equals(name.getText().toString()));
        page.findViewById(com.vivo.space.forum.R.id.name_ip_area_parent).performClick();
        // The profile editor is picked up from the started-activity queue.
        PersonalEditActivity edit = started(PersonalEditActivity.class);
        // The avatar row offers the camera, the phone's album and the big picture: the album.
        edit.findViewById(com.vivo.space.forum.R.id.personal_edit_user_icon).performClick();
        // Lets the avatar row's choice dialog show.
        App.idle();
        // The dialog's album entry asks the phone's gallery for a picture.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.vivo.space.forum.R.id.album_img).performClick();
        // Lets the gallery request start before its intent is read.
        App.idle();
        // The phone's gallery answers with the picture chosen in it; it opens in the clipping screen.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Either a pick or a get-content request is accepted; the assertion message shows the
        // action found.
        assertTrue(pick.getAction(), Intent.ACTION_PICK.equals(pick.getAction()) || Intent.ACTION_GET_CONTENT.equals(pick.getAction()));
        // Hands the editor the gallery's OK result with the picture's Uri as its data.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(portrait));
        // The editor opens the clipping screen with the chosen picture, which started() picks up.
        com.vivo.space.forum.personal.ClipImageActivity clip = started(com.vivo.space.forum.personal.ClipImageActivity.class);
        // The picture shows under the clipping circle.
        android.widget.ImageView zoom = (android.widget.ImageView)
                ((android.view.ViewGroup) clip.findViewById(com.vivo.space.forum.R.id.clip_image_view)).getChildAt(0);
        // Polls until the image view under the clipping circle has a drawable and has been laid
        // out.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A view with no drawable or no width is not ready. createBitmap also throws on a zero
            // width.
            if (zoom.getDrawable() == null || zoom.getWidth() == 0) {
                return false;
            }
            // Draws the image view into a bitmap of its size to read its pixels.
            android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(zoom.getWidth(), zoom.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            zoom.draw(new android.graphics.Canvas(shown));
            // A green channel above 200 at the centre shows the green picture is on screen.
            return android.graphics.Color.green(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200;
        });
        App.draw(clip, "people-avatar-clip.png");
        ForumArea forum = App.server().area(ForumArea.class);
        // Counts the stub server's uploads before the commit, so the new one can be found after
        // it.
        int uploads = forum.uploads().size();
        // Commits the clip, which uploads the clipped picture.
        clip.findViewById(com.vivo.space.forum.R.id.commit_btn).performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The clipping screen finishes after the upload is done.
            return clip.isFinishing();
        });
        // The server keeps the clipped picture (the photo's green) as the member's avatar.
        String id = new java.util.ArrayList<>(forum.uploads().keySet()).get(uploads);
        // The expected avatar address is the upload address with the new upload's id at its end.
        // The id is the key added after the earlier count, which relies on the uploads map keeping
        // insertion order.
        String address = "https://forum.example/upload/" + id;
        // The stub server stores that address as the signed-in member's avatar.
        assertEquals(address, App.server().area(PeopleArea.class).avatar(UserInfoManager.getInstance().getOpenId()));
        // Decodes the kept upload's bytes to check its pixels.
        byte[] kept = forum.uploads().get(id);
        android.graphics.Bitmap avatar = android.graphics.BitmapFactory.decodeByteArray(kept, 0, kept.length);
        int pixel = avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
        // The centre pixel is strongly green and barely red, so the clipped picture is the green
        // photo. The message shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), android.graphics.Color.green(pixel) > 200 && android.graphics.Color.red(pixel) < 60);
        // Back in the editor, the avatar row loads the new address and shows it.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The avatar row's image view in the editor, which is expected to load the new address.
        android.widget.ImageView icon = edit.findViewById(com.vivo.space.forum.R.id.personal_edit_user_icon);
        // Polls until the avatar row shows a bitmap drawable, which means the new address has been
        // loaded.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Anything other than a bitmap drawable, such as a placeholder, is taken as not loaded
            // yet.
            if (!(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                return false;
            }
            android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
            int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // The loaded avatar's centre is green, not red.
            return android.graphics.Color.green(middle) > 200 && android.graphics.Color.red(middle) < 60;
        });
        // UserInfoManager now holds the new address as the account's avatar.
        assertEquals(address, UserInfoManager.getInstance().getUserAvatar());
        // Draws the profile editor with the new avatar.
        App.draw(edit, "people-avatar.png");
    }
}
