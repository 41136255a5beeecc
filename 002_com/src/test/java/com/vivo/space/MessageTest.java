package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.space.MessageArea;

/** The message sessions list from the recommend tab's message icon, a message's detail, read, pin, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static VivoSpaceTabActivity tabs;

    /** The sessions list, opened by a tap on the message icon at the top of the recommend tab. */
    private static MessageSessionListActivity openMessages(VivoSpaceTabActivity tabs) throws Exception {
        MessageTest.tabs = tabs;
        tabs.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_RECOMMEND).performClick();
        App.idle();
        App.idleUntil(() -> tabs.findViewById(com.vivo.space.component.R.id.message_parent_layout) != null);
        tabs.findViewById(com.vivo.space.component.R.id.message_parent_layout).performClick();
        App.idle();
        return App.next(MessageSessionListActivity.class);
    }

    /** The texts of the shown views with this id, in screen order. */
    private static List<String> texts(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        List<String> texts = new ArrayList<>();
        for (View view : found) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The session row whose name is this text. */
    private static View row(Activity activity, String name) {
        List<View> names = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), com.vivo.space.forum.R.id.nick_name, names);
        for (View view : names) {
            if (name.contentEquals(((TextView) view).getText())) {
                return (View) view.getParent();
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean unread(View row) {
        return row.findViewById(com.vivo.space.forum.R.id.unread_icon).getVisibility() == View.VISIBLE;
    }

    /** Long-presses the row and picks the menu item at this place (0 pin or unpin, 1 delete). */
    private static void menu(Activity activity, String name, int item) {
        row(activity, name).performLongClick();
        App.idle();
        ListPopupWindow popup = shadowOf(App.app()).getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        App.idle();
    }

    @Test
    public void sessionsFromTheServerOpenReadPinAndDelete() throws Exception {
        MessageSessionListActivity list = openMessages(AccountTest.signIn());
        MessageArea server = App.server().area(MessageArea.class);
        String order = list.getString(com.vivo.space.lib.R.string.space_lib_message_session_order);
        int content = com.vivo.space.forum.R.id.msg_content;

        // The outer channel's messages, the official account and the group chats, unread ones dotted.
        App.idleUntil(() -> texts(list, content).containsAll(List.of("Your X200 Pro has shipped", "Weekly shop deals",
                "Anyone tried the night mode yet?")) && unread(row(list, order)));
        assertTrue(texts(list, content).contains("Weekly shop deals"));
        assertTrue(texts(list, content).contains("Anyone tried the night mode yet?"));
        assertTrue(unread(row(list, order)));
        assertTrue(unread(row(list, "X200 owners club")));
        assertFalse(unread(row(list, "Photo walk Shenzhen")));
        // The recommend tab's message icon counts the unread messages.
        TextView badge = tabs.findViewById(com.vivo.space.component.R.id.top_title_message_num);
        App.idleUntil(() -> badge.isShown() && "1".contentEquals(badge.getText()));

        // The order messages' detail shows the message; leaving it marks it read.
        row(list, order).performClick();
        NormalMessageDetailActivity detail = App.next(NormalMessageDetailActivity.class);
        App.idleUntil(() -> texts(detail, com.vivo.space.service.R.id.message_detail_info_title).contains("Your X200 Pro has shipped"));
        assertEquals("Order 20240611 left the warehouse and arrives in two days.",
                texts(detail, com.vivo.space.service.R.id.message_detail_info_desc).get(0));
        detail.onBackPressed();
        App.idleUntil(() -> !unread(row(list, order)));
        // The icon's count is of the notices' session (its system notice): read there, the count follows.
        String notify = list.getString(com.vivo.space.lib.R.string.space_lib_message_session_notify);
        assertTrue(unread(row(list, notify)));
        row(list, notify).performClick();
        NormalMessageDetailActivity notices = App.next(NormalMessageDetailActivity.class);
        App.idleUntil(() -> texts(notices, com.vivo.space.service.R.id.message_detail_info_title).contains("Service points open until 21:00"));
        notices.onBackPressed();
        App.idleUntil(() -> !unread(row(list, notify)));
        App.idleUntil(() -> !badge.isShown());

        // Pinning a group chat puts it first and tells the server; deleting one removes it there too.
        menu(list, "Photo walk Shenzhen", 0);
        App.idleUntil(() -> texts(list, com.vivo.space.forum.R.id.nick_name).get(0).equals("Photo walk Shenzhen"));
        App.idleUntil(() -> server.groups.get(30002L).get("topTime").getAsLong() > 0);
        menu(list, "X200 owners club", 1);
        App.idleUntil(() -> !texts(list, com.vivo.space.forum.R.id.nick_name).contains("X200 owners club"));
        App.idleUntil(() -> !server.groups.containsKey(30001L));
    }

    @Test
    public void aGroupChatOpenedIsReadOnTheServerAndInANewList() throws Exception {
        MessageSessionListActivity list = openMessages(AccountTest.signIn());
        MessageArea server = App.server().area(MessageArea.class);
        int content = com.vivo.space.forum.R.id.msg_content;
        App.idleUntil(() -> texts(list, content).contains("Tripod or no tripod for the moon?"));
        assertTrue(unread(row(list, "Night sky shooters")));

        // Opening the group chat clears its dot here and its unread number on the server.
        row(list, "Night sky shooters").performClick();
        App.idleUntil(() -> server.groups.get(30003L).get("unReadNum").getAsInt() == 0);
        assertFalse(unread(row(list, "Night sky shooters")));

        // A list opened again from the server agrees.
        list.finish();
        App.idle();
        MessageSessionListActivity again = openMessages(tabs);
        App.idleUntil(() -> texts(again, content).contains("Tripod or no tripod for the moon?"));
        assertFalse(unread(row(again, "Night sky shooters")));
    }

    @Test
    public void signedOutTheListOffersLoginAndHoldsNoUsersMessages() throws Exception {
        MessageSessionListActivity list = openMessages(App.start());
        int content = com.vivo.space.forum.R.id.msg_content;

        // Only what is addressed to nobody in particular comes: the official account's message.
        App.idleUntil(() -> texts(list, content).contains("Weekly shop deals"));
        assertFalse(texts(list, content).contains("Your X200 Pro has shipped"));
        View login = list.findViewById(R.id.vivo_space_toolbar_text_menu);
        assertTrue(login.isShown());
        login.performClick();
        App.idle();
        assertEquals(com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity.class.getName(),
                shadowOf(App.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theToolbarReadsAllAndASessionPinnedUnpinnedOrDeletedStaysSoInANewList() throws Exception {
        VivoSpaceTabActivity signedIn = AccountTest.signIn();
        MessageArea server = App.server().area(MessageArea.class);
        // The forum holds nothing unread for the user (unread there brings every removed session back).
        com.google.gson.JsonObject counts = server.counts.deepCopy();
        synchronized (server) {
            for (String count : counts.keySet()) {
                server.counts.addProperty(count, 0);
            }
        }
        try {
            MessageSessionListActivity list = openMessages(signedIn);
            String order = list.getString(com.vivo.space.lib.R.string.space_lib_message_session_order);
            String notify = list.getString(com.vivo.space.lib.R.string.space_lib_message_session_notify);
            int name = com.vivo.space.forum.R.id.nick_name;
            App.idleUntil(() -> texts(list, com.vivo.space.forum.R.id.msg_content).containsAll(List.of("Your X200 Pro has shipped",
                    "Weekly shop deals", "Tripod or no tripod for the moon?")) && unread(row(list, order)));

            // The order messages pinned go first, the notices deleted go; a group pinned then unpinned tells the server both.
            menu(list, order, 0);
            App.idleUntil(() -> texts(list, name).get(0).equals(order));
            menu(list, notify, 1);
            App.idleUntil(() -> !texts(list, name).contains(notify));
            menu(list, "Night sky shooters", 0);
            App.idleUntil(() -> server.groups.get(30003L).get("topTime").getAsLong() > 0);
            menu(list, "Night sky shooters", 0);
            App.idleUntil(() -> server.groups.get(30003L).get("topTime").getAsLong() == 0);
            App.idleUntil(() -> texts(list, name).get(0).equals(order));

            // The toolbar's read-all, confirmed, takes the order messages' dot and the tab screen's count away.
            TextView badge = tabs.findViewById(com.vivo.space.component.R.id.top_title_message_num);
            App.idleUntil(badge::isShown);
            com.vivo.space.lib.widget.torviria.SpaceVToolbar toolbar = list.findViewById(R.id.vProgressToolbar);
            List<View> buttons = new ArrayList<>();
            collect(toolbar, android.widget.ImageButton.class, buttons);
            assertEquals(1, buttons.size());
            buttons.get(0).performClick();
            App.press(android.app.Dialog.BUTTON_POSITIVE);
            App.idleUntil(() -> !unread(row(list, order)));
            App.idleUntil(() -> !badge.isShown());

            // A list opened again keeps all of it.
            list.finish();
            App.idle();
            MessageSessionListActivity again = openMessages(tabs);
            App.idleUntil(() -> texts(again, name).containsAll(List.of(order, "Night sky shooters")));
            App.idleUntil(() -> texts(again, name).get(0).equals(order));
            assertFalse(texts(again, name).contains(notify));
            assertFalse(unread(row(again, order)));
        } finally {
            synchronized (server) {
                for (String count : counts.keySet()) {
                    server.counts.add(count, counts.get(count));
                }
            }
        }
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (view.isShown() && type.isInstance(view) && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

}
