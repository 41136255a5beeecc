package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowActivity;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;
import com.vivo.space.component.share.component.ui.ShareBasePosterDialog;
import com.vivo.space.service.ServiceFragment;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.devices.PersonalDeviceActivity;
import com.vivo.space.service.faq.FaqHomeActivity;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.service.faq.QuestionDetailActivity;
import com.vivo.space.service.logistics.ServiceLogisticsCardActivity;
import com.vivo.space.service.maintain.BackupDataActivity;
import com.vivo.space.service.maintain.MaintainModeActivity;
import com.vivo.space.service.widget.customservice.CommodityItemView;
import com.vivo.space.service.widget.customservice.GetInfoUpDownItemView;
import com.vivo.space.service.widget.customservice.ServiceEvaluationItemView;
import com.vivo.space.service.widget.OrderQuickView;
import com.vivo.space.ui.VivoSpaceTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubs.server.space.ServiceArea;

/**
 * The service centre: the service tab's home, the FAQ, the customer-service chat, the
 * service centre page with its nearest service point, apply for repair, my devices, repair mode
 * and data backup.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void serviceTabShowsItsFloorsFromTheServer() throws Exception {
        VivoSpaceTabActivity tabs = serviceTab();

        assertEquals(VivoSpaceTabActivity.TAB_MANAGE, tabs.getBottomNavigationSelectedIndex());
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("space_tab_4") instanceof ServiceFragment);
        assertNotNull(text(tabs, "After-sales service"));
        for (String entry : new String[] {"Customer service", "Apply for repair", "Service centre"}) {
            assertNotNull(entry, text(tabs, entry));
        }
        assertTrue(App.server().requests().contains("POST service-b.example/api/service/page/floors"));
        // The My-phone card's share entry shows once the server has given the phone's share poster.
        App.idleUntil(() -> {
            View share = tabs.findViewById(com.vivo.space.service.R.id.layout_share);
            return share != null && share.isShown();
        });
        // Its tap opens the share sheet, the phone's poster above the share targets.
        tabs.findViewById(com.vivo.space.service.R.id.layout_share).performClick();
        App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareBasePosterDialog && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        App.idleUntil(() -> containing(sheet, "Together for 340 days") != null);
        TextView poster = containing(sheet, "Phone X1");
        assertTrue(poster.getWidth() + "x" + poster.getHeight(), poster.getWidth() > 0 && poster.getHeight() > 0);
    }

    @Test
    public void faqAnswersAQuestionAndTakesItsEvaluation() throws Exception {
        VivoSpaceTabActivity tabs = serviceTab();
        ((View) text(tabs, "Help and FAQ").getParent()).performClick();
        FaqHomeActivity faq = App.next(FaqHomeActivity.class);
        // The hot questions of the server's FAQ.
        App.idleUntil(() -> text(faq, "How do I apply for a repair?") != null);
        assertNotNull(text(faq, "Why does my battery drain fast?"));
        assertEquals(null, text(faq, "How long does a repair take?"));

        ((View) text(faq, "How do I apply for a repair?").getParent()).performClick();
        QuestionDetailActivity detail = App.next(QuestionDetailActivity.class);
        App.idleUntil(() -> text(detail, "Useful") != null);
        assertNotNull(containing(detail.getWindow().getDecorView(), "fill in the form and choose a service point"));
        // The other questions of its category come as related ones.
        assertNotNull(containing(detail.getWindow().getDecorView(), "How long does a repair take?"));

        text(detail, "Useful").performClick();
        App.idleUntil(() -> area().evaluations("101", 0) == 1);
        assertEquals(0, area().evaluations("101", 1));
    }

    @Test
    public void faqCategoryListsItsQuestionsAndOneIsMarkedNotUseful() throws Exception {
        VivoSpaceTabActivity tabs = serviceTab();
        ((View) text(tabs, "Help and FAQ").getParent()).performClick();
        FaqHomeActivity faq = App.next(FaqHomeActivity.class);
        // The server's categories as tags beside the hot questions; a tag lists its category's questions.
        App.idleUntil(() -> text(faq, "Battery") != null);
        assertNotNull(text(faq, "Repair"));
        View tag = text(faq, "Battery");
        while (!tag.isClickable()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        App.idleUntil(() -> text(faq, "Can I replace the battery?") != null);
        assertNotNull(text(faq, "Why does my battery drain fast?"));
        assertEquals(null, text(faq, "How do I apply for a repair?"));

        ((View) text(faq, "Can I replace the battery?").getParent()).performClick();
        QuestionDetailActivity detail = App.next(QuestionDetailActivity.class);
        String notUseful = detail.getString(com.vivo.space.service.R.string.space_service_question_evaluate_bad);
        App.idleUntil(() -> text(detail, notUseful) != null);
        assertNotNull(containing(detail.getWindow().getDecorView(), "A service point replaces batteries with original parts."));
        // Not useful: the server counts it, and the page asks for the reason.
        text(detail, notUseful).performClick();
        App.idleUntil(() -> area().evaluations("202", 1) == 1);
        assertEquals(0, area().evaluations("202", 0));
        assertNotNull(text(detail, detail.getString(com.vivo.space.service.R.string.space_service_question_choose_reason)));
        // Tapped again while the page asks for the reason, it is not counted again.
        detail.findViewById(com.vivo.space.service.R.id.question_detail_evaluate_bad).performClick();
        Thread.sleep(500);
        App.idle();
        assertEquals(1, area().evaluations("202", 1));
        // The page's footer offers the chat, with the question to ask there.
        android.widget.ListView rows = detail.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> {
            rows.setSelection(rows.getCount() - 1);
            return detail.findViewById(com.vivo.space.service.R.id.question_detail_feedback_other) != null;
        });
        TextView footer = detail.findViewById(com.vivo.space.service.R.id.question_detail_feedback_other);
        android.text.Spanned link = (android.text.Spanned) footer.getText();
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(footer);
        App.idle();
        Intent chat = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(106, chat.getIntExtra("intentFrom", 0));
        assertEquals("Can I replace the battery?", chat.getBundleExtra("intentBundle").getString("searchKey"));
    }

    @Test
    public void chatAnswersTheTypedQuestionFromTheFaq() throws Exception {
        CustomServiceActivity chat = chat();
        assertEquals(101, chat.getIntent().getIntExtra("intentFrom", 0));
        send(chat, "My battery drains fast");
        App.idleUntil(() -> text(chat, "Check which apps run in the background and lower the screen brightness.") != null);
        assertNotNull(text(chat, "My battery drains fast"));
        assertTrue(App.server().requests().contains("POST cust.example/kefu/intelligent/answer/v2"));
        // The server holds the question and its answer in one session.
        List<String[]> held = area().chat();
        String[] asked = held.get(held.size() - 2);
        String[] answered = held.get(held.size() - 1);
        assertEquals("user/My battery drains fast", asked[1] + "/" + asked[2]);
        assertEquals("robot", answered[1]);
        assertEquals(asked[0], answered[0]);

        // The answer asks whether it solved the question; "solved" is held as its evaluation.
        int useful = area().evaluations("201", 0);
        // It follows the answer a moment later, at the end of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        App.idle();
        chat.findViewById(com.vivo.space.service.R.id.image_rebot_eva_like).performClick();
        App.idleUntil(() -> area().evaluations("201", 0) == useful + 1);
        assertEquals(0, area().evaluations("201", 1));
    }

    @Test
    public void chatAnswersAnUnknownQuestionWithTheHotQuestions() throws Exception {
        CustomServiceActivity chat = chat();
        send(chat, "Sing me a song");
        App.idleUntil(() -> containing(chat.getWindow().getDecorView(), "I have no answer to that yet.") != null);
        TextView reply = containing(chat.getWindow().getDecorView(), "I have no answer to that yet.");
        assertTrue(reply.getText().toString().contains("How do I apply for a repair?; Why does my battery drain fast?"));
        List<String[]> held = area().chat();
        assertEquals(reply.getText().toString(), held.get(held.size() - 1)[2]);
    }

    @Test
    public void orderFloorOpensTheOrdersLogistics() throws Exception {
        VivoSpaceTabActivity tabs = AccountTest.signIn();
        NavigationBarView bar = tabs.findViewById(R.id.bottom_tab);
        bar.findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        // The signed-in user's order floor, last: a tab per order type with its count, and a card per order.
        App.idleUntil(() -> text(tabs, "Help and FAQ") != null);
        RecyclerView floors = tabs.getSupportFragmentManager().findFragmentByTag("space_tab_4").getView()
                .findViewById(com.vivo.space.service.R.id.service_recyclerview);
        App.idleUntil(() -> {
            floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
            return text(tabs, "Orders") != null;
        });
        assertEquals("1", ((TextView) ((View) text(tabs, "Returns").getParent())
                .findViewById(com.vivo.space.service.R.id.order_floor_item_count)).getText().toString());
        App.idleUntil(() -> containing(tabs.getWindow().getDecorView(), "Left the Shenzhen sorting centre") != null);
        View card = containing(tabs.getWindow().getDecorView(), "Left the Shenzhen sorting centre");
        while (!(card instanceof OrderQuickView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        ServiceLogisticsCardActivity logistics = App.next(ServiceLogisticsCardActivity.class);
        App.idleUntil(() -> text(logistics, "Phone X1 8GB+256GB") != null);
        // The order's logistics as the server holds them: courier, count and every step.
        assertNotNull(text(logistics, "Swift Express SF1234567890"));
        assertNotNull(text(logistics, "2 items"));
        View step = text(logistics, "Left the Shenzhen sorting centre");
        assertNotNull(text(logistics, "The courier picked up the parcel"));
        while (!(step instanceof RecyclerView)) {
            step = (View) step.getParent();
        }
        ((RecyclerView) step).scrollToPosition(2);
        App.idle();
        assertNotNull(text(logistics, "The warehouse handed the parcel to Swift Express"));
        // The user's return comes as the next card, with its progress.
        assertNotNull(text(logistics, "Return received, refund pending"));
        // The floor's "more" opens the orders list: the shop's page in the app's web screen.
        View floor = text(tabs, "Orders");
        while (floor.findViewById(com.vivo.space.service.R.id.ll_more) == null) {
            floor = (View) floor.getParent();
        }
        floor.findViewById(com.vivo.space.service.R.id.ll_more).performClick();
        App.idle();
        Intent web;
        do {
            web = shadowOf(App.app()).getNextStartedActivity();
        } while (web != null && (web.getComponent() == null || !"com.vivo.space.web.WebActivity".equals(web.getComponent().getClassName())));
        String url = web.getStringExtra("com.vivo.space.ikey.WEB_URL");
        assertTrue(url, url.startsWith("https://shop.example/wap/my/order/?refreshOrderFlag=true"));
    }

    @Test
    public void chatsLogisticsShortcutListsTheUsersOrdersToPickFrom() throws Exception {
        VivoSpaceTabActivity tabs = serviceTab(AccountTest.signIn());
        int asked = area().chat().size();
        // The service tab's customer service entry opens the chat: the robot welcomes the user with the
        // hot questions to tap, and the server holds no question for it.
        ShadowEnvironment.addExternalDir("media");
        ((View) text(tabs, "Customer service").getParent()).performClick();
        App.idle();
        CustomServiceActivity chat = link(CustomServiceActivity.class);
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return containing(chat.getWindow().getDecorView(), "Hi, I am the service assistant.") != null;
        });
        View welcome = containing(chat.getWindow().getDecorView(), "Hi, I am the service assistant.");
        while (!(welcome instanceof GetInfoUpDownItemView)) {
            welcome = (View) welcome.getParent();
        }
        for (String question : new String[] {"How do I apply for a repair?", "Why does my battery drain fast?", "How do I reset my password?"}) {
            assertNotNull(question, find(welcome, question, true));
        }
        assertEquals(asked, area().chat().size());
        // The shortcut asks the shop for the user's orders; the order picker lists them with their status.
        send(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_quick_func_logistics));
        // It asks a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        App.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone X1 8GB+256GB") != null);
        assertNotNull(containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "On the way"));
        assertTrue(App.server().requests().contains("POST shop.example/wap/api/order/list"));
        // Its tabs list the orders of a status as the shop holds them: none to pay, the phone on its way to receive.
        Dialog picker = ShadowDialog.getLatestDialog();
        View sheet = picker.getWindow().getDecorView();
        ((View) find(sheet, "To pay", true).getParent()).performClick();
        String noneToPay = chat.getString(com.vivo.space.service.R.string.space_service_ctservice_qc_no_order_unpay);
        App.idleUntil(() -> containing(sheet, noneToPay) != null);
        ((View) find(sheet, "To receive", true).getParent()).performClick();
        App.idleUntil(() -> containing(sheet, "Earbuds Air") == null && containing(sheet, "Phone X1 8GB+256GB") != null);
        assertTrue(App.server().requests().contains("POST shop.vivo.com.cn/wap/api/order/list"));
        // The user picks the order: the picker closes and the chat tracks it in a new card.
        int rows = messages.getAdapter().getItemCount();
        View row = containing(sheet, "Phone X1 8GB+256GB");
        while (!(row instanceof CommodityItemView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        App.idleUntil(() -> !picker.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View[] logistics = new View[1];
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            for (int n = rows; n < messages.getAdapter().getItemCount(); n++) {
                RecyclerView.ViewHolder card = messages.findViewHolderForAdapterPosition(n);
                if (card != null && containing(card.itemView, "Courier: Swift Express") != null) {
                    logistics[0] = card.itemView;
                }
            }
            return logistics[0] != null;
        });
        assertNotNull(containing(logistics[0], "Order no.: SO20261201001"));
    }

    @Test
    public void chatSendsAPictureFromThePhone() throws Exception {
        CustomServiceActivity chat = chat();
        // A picture on the phone, in its media store.
        File picture = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/IMG_0001.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(PhoneMedia.class, "media");
        PhoneMedia.path = picture.getAbsolutePath();

        chat.findViewById(com.vivo.space.service.R.id.service_input_bar_more).performClick();
        App.idle();
        ((View) text(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_send_picture)).getParent()).performClick();
        // The system's picker opens; the user picks the picture.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        App.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // The server holds the picture as the phone sent it; the chat tells the user it was sent.
        App.idleUntil(() -> !area().uploads().isEmpty());
        App.idleUntil(() -> text(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_people_send_picture)) != null);
        assertEquals(1, area().uploads().size());
        // The picture's row keeps the address the server answered, marked sent.
        CtsSendItem sent = null;
        for (Object item : CustomServiceActivity.getAdapter(chat).getItems()) {
            if (item instanceof CtsSendItem && ((CtsSendItem) item).getPictureItem() != null) {
                sent = (CtsSendItem) item;
            }
        }
        assertEquals("https://support.example/kefu/manual/phone/file/1", sent.getPictureItem().getImageUrl());
        assertEquals(1, sent.getSendState());
    }

    @Test
    public void chatWithAnAgentEndsWithTheUsersEvaluation() throws Exception {
        CustomServiceActivity chat = chat();
        View screen = chat.getWindow().getDecorView();
        // The user asks for a person; the agent joins, as the chat's next pull brings.
        send(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_quick_func_people));
        // Once the session is open the chat sends the user's data along, and pulls.
        App.idleUntil(() -> area().agentChat().size() >= 2);
        pull(() -> containing(screen, "Agent Lin is here to help you.") != null);
        // A question goes to the agent, who answers from the FAQ.
        send(chat, "My battery drains fast");
        pull(() -> containing(screen, "Check which apps run in the background") != null);
        List<String[]> held = area().agentChat();
        String[] asked = held.get(held.size() - 3);
        assertEquals("user/text/My battery drains fast", asked[1] + "/" + asked[2] + "/" + asked[3]);
        assertEquals("agent/2", held.get(held.size() - 2)[1] + "/" + held.get(held.size() - 2)[2]);

        // With the answer the agent asks for an evaluation, which the user gives.
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return rating(messages) != null;
        });
        View card = rating(messages);
        // Five stars, then submit.
        ((RatingBar) card.findViewById(com.vivo.space.service.R.id.eval_rating_bar)).setRating(5);
        App.idle();
        card.findViewById(com.vivo.space.service.R.id.commit_button).performClick();
        App.idleUntil(() -> !area().agentEvaluations().isEmpty());
        Map<String, String> evaluation = area().agentEvaluations().get(0);
        assertEquals("5", evaluation.get("scoreNo"));
        assertEquals("agent01", evaluation.get("agentId"));
        assertTrue(evaluation.get("serviceConversationId").startsWith("conv"));
        // The server's answer marks the card evaluated.
        App.idleUntil(() -> {
            for (Object item : CustomServiceActivity.getAdapter(chat).getItems()) {
                if (item instanceof PeopleEvalItem && ((PeopleEvalItem) item).getItemViewType() == 1006) {
                    return ((PeopleEvalItem) item).getCommitStatus() == 1;
                }
            }
            return false;
        });

        // The user ends the session; the server closes it.
        chat.findViewById(com.vivo.space.service.R.id.end_service).performClick();
        App.idle();
        App.press(Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> "end".equals(area().agentChat().get(area().agentChat().size() - 1)[2]));
    }

    @Test
    public void chatSendsAnOrderOfTheUserToTheAgent() throws Exception {
        CustomServiceActivity chat = chat(serviceTab(AccountTest.signIn()));
        View screen = chat.getWindow().getDecorView();
        // A signed-in user asks for a person; the agent joins, as the chat's next pull brings.
        send(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_quick_func_people));
        pull(() -> containing(screen, "Agent Lin is here to help you.") != null);
        // The input bar's order tool opens the user's orders as the server holds them.
        chat.findViewById(com.vivo.space.service.R.id.service_input_bar_more).performClick();
        App.idle();
        ((View) text(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_send_order)).getParent()).performClick();
        App.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone X1 8GB+256GB") != null);
        View card = containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone X1 8GB+256GB");
        while (card.getId() != com.vivo.space.service.R.id.layout_consult) {
            card = (View) card.getParent();
        }
        ((View) containing(card, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_share_view_send)).getParent()).performClick();
        // The order's card shows in the chat as the user's; the server holds its number and the agent answers.
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return text(chat, "Order no.: SO20261201001") != null;
        });
        // The chat sends it a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        App.idleUntil(() -> area().agentChat().stream()
                .anyMatch(held -> "user/text/Order no.: SO20261201001".equals(held[1] + "/" + held[2] + "/" + held[3])));
        pull(() -> containing(screen, "Order SO20261201001, Phone X1 8GB+256GB: On the way") != null);
        // The user ends the session (the chat's state outlives the screen).
        chat.findViewById(com.vivo.space.service.R.id.end_service).performClick();
        App.idle();
        App.press(Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> "end".equals(area().agentChat().get(area().agentChat().size() - 1)[2]));
    }

    @Test
    public void robotChatShowsTheLogisticsOfTheSentOrder() throws Exception {
        CustomServiceActivity chat = chat(serviceTab(AccountTest.signIn()));
        // Without an agent, the order the user sends from the input bar's order tool is tracked.
        chat.findViewById(com.vivo.space.service.R.id.service_input_bar_more).performClick();
        App.idle();
        ((View) text(chat, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_send_order)).getParent()).performClick();
        App.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone X1 8GB+256GB") != null);
        View card = containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Phone X1 8GB+256GB");
        while (card.getId() != com.vivo.space.service.R.id.layout_consult) {
            card = (View) card.getParent();
        }
        ((View) containing(card, chat.getString(com.vivo.space.service.R.string.space_service_ctservice_share_view_send)).getParent()).performClick();
        // The chat asks for the order's logistics a moment later; its card shows them as the server holds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return text(chat, "Courier: Swift Express") != null;
        });
        View logistics = text(chat, "Courier: Swift Express");
        while (logistics.getId() != com.vivo.space.service.R.id.logistics_info_item_layout) {
            logistics = (View) logistics.getParent();
        }
        assertNotNull(containing(logistics, "Order no.: SO20261201001"));
        assertNotNull(containing(logistics, "Tracking no.: SF1234567890"));
        for (String step : new String[] {"Left the Shenzhen sorting centre", "The courier picked up the parcel",
                "The warehouse handed the parcel to Swift Express"}) {
            assertNotNull(step, containing(logistics, step));
        }
    }

    @Test
    public void chatChecksAProductsAuthenticityByItsCode() throws Exception {
        CustomServiceActivity chat = chat();
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        // Asked for, the robot answers with the identify card: the server's product types, each with how to find its code.
        send(chat, "Is my phone genuine?");
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return containing(chat.getWindow().getDecorView(), "Dial *#06# and send the IMEI here.") != null;
        });
        assertNotNull(text(chat, chat.getString(com.vivo.space.service.R.string.space_service_cts_auth_query_tip)));
        text(chat, "手表").performClick();
        App.idle();
        assertNotNull(text(chat, "Send the serial number on the watch's back here."));
        assertNotNull(text(chat, chat.getString(com.vivo.space.service.R.string.space_service_cts_watch_and_ear_attention)));

        // A code no genuine product has gets the server's message; a genuine one its product.
        send(chat, "W3SN20260418");
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return containing(chat.getWindow().getDecorView(), "No genuine product has the code W3SN20260418.") != null;
        });
        send(chat, "W3SN20260417");
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return text(chat, "Watch 3") != null;
        });
        View result = text(chat, "Watch 3");
        while (result.getId() != com.vivo.space.service.R.id.auth_query_success_layout) {
            result = (View) result.getParent();
        }
        assertNotNull(text(chat, "Silver"));
        assertEquals(result, ((View) text(chat, "Silver").getParent()));
    }

    @Test
    public void chatChecksThisPhoneByItsImeiAndOpensTheResultsPage() throws Exception {
        CustomServiceActivity chat = chat();
        RecyclerView messages = chat.findViewById(com.vivo.space.service.R.id.recycler_view);
        // The phone's IMEI, as its telephony service gives it.
        shadowOf((android.telephony.TelephonyManager) App.app().getSystemService(Context.TELEPHONY_SERVICE)).setImei("860012345678901");
        send(chat, "Is my phone genuine?");
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return text(chat, "Or tap below to check this phone.") != null;
        });
        // The identify card's link first asks for the phone's state; granted, the next tap sends the IMEI.
        TextView link = text(chat, chat.getString(com.vivo.space.service.R.string.space_service_cts_direct_query));
        link.performClick();
        App.idle();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(App.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        link.performClick();
        App.idleUntil(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return text(chat, "Phone X1") != null;
        });
        assertNotNull(text(chat, "Starry black"));
        List<String[]> held = area().chat();
        assertEquals("860012345678901", held.get(held.size() - 2)[2]);

        // The result's tap opens the product's page the server named.
        View result = text(chat, "Phone X1");
        while (result.getId() != com.vivo.space.service.R.id.auth_query_success_layout) {
            result = (View) result.getParent();
        }
        result.performClick();
        App.idle();
        Intent page = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(com.vivo.space.web.WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://service-b.example/auth/warranty?code=860012345678901"));
    }

    /** Lets the chat's pull of the agent's messages run (every 10 s) until the condition holds. */
    private static void pull(java.util.function.BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 4 && !shown.getAsBoolean(); i++) {
            long before = pulls();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // The pull's answer comes back on the network's thread.
            long end = System.currentTimeMillis() + 5_000;
            while (pulls() == before && System.currentTimeMillis() < end) {
                App.idle();
                Thread.sleep(20);
            }
            App.idle();
        }
        App.idleUntil(shown);
    }

    /** The evaluation card the list shows with its stars, or null. */
    private static View rating(ViewGroup list) {
        for (int n = 0; n < list.getChildCount(); n++) {
            View child = list.getChildAt(n);
            View card = child instanceof ServiceEvaluationItemView ? child : child.findViewById(com.vivo.space.service.R.id.evaluation_layout);
            if (card != null && card.findViewById(com.vivo.space.service.R.id.eval_rating_bar).isShown()) {
                return card;
            }
        }
        return null;
    }

    /** How often the chat has pulled the agent's messages. */
    private static long pulls() {
        try {
            return App.server().requests().stream().filter(r -> r.endsWith("/kefu/manual/chatLog")).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void faqFeedbackOpensTheFeedbackPages() throws Exception {
        VivoSpaceTabActivity tabs = serviceTab();
        ((View) text(tabs, "Help and FAQ").getParent()).performClick();
        FaqHomeActivity faq = App.next(FaqHomeActivity.class);
        // The service pages' feedback is the FAQ site's: its form, and the user's own feedback.
        faq.findViewById(com.vivo.space.service.R.id.rl_service_feedback).performClick();
        App.idle();
        Intent form = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.vivo.space.web.WebActivity", form.getComponent().getClassName());
        assertTrue(form.getStringExtra("com.vivo.space.ikey.WEB_URL").contains("directFeedback=true"));
        text(faq, faq.getString(com.vivo.space.service.R.string.space_service_feedback_record)).performClick();
        App.idle();
        Intent mine = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.vivo.space.web.WebActivity", mine.getComponent().getClassName());
        assertTrue(mine.getStringExtra("com.vivo.space.ikey.WEB_URL").contains("directMyFeedback=true"));
    }

    @Test
    public void serviceCentrePageShowsItsCardsFromTheServer() throws Exception {
        ServiceCenterPageActivity centre = serviceCentre();
        // The repair card lists the repairs the server holds.
        assertNotNull(text(centre, "My repairs"));
        assertNotNull(text(centre, "Repair R1001"));
        assertNotNull(text(centre, "Screen replacement: being repaired"));
        // Further down: the online service card and the self-service grid.
        RecyclerView cards = centre.findViewById(com.vivo.space.service.R.id.recyclerview);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        App.idle();
        assertNotNull(text(centre, "Answers day and night"));
        assertNotNull(text(centre, "Self service"));
        for (String entry : new String[] {"Apply for repair", "Repair mode", "Data backup", "Help and FAQ"}) {
            assertNotNull(entry, text(centre, entry));
        }
        assertTrue(App.server().requests().contains("GET service-a.example/home/service/index"));
        assertTrue(App.server().requests().contains("GET service-a.example/home/service/repair/order"));
    }

    @Test
    public void aPhoneWithoutTheShopOpenLandsOnTheServiceCentreAndReturnsToItByItsRoute() throws Exception {
        // The phone's switch for the app's shop and community is off: the app is the service centre.
        Settings.System.putInt(App.app().getContentResolver(), "vivo_space_enabled", 0);
        App.launch();
        App.press(Dialog.BUTTON_POSITIVE);
        Intent first = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(ServiceCenterPageActivity.class.getName(), first.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ServiceCenterPageActivity> page =
                Robolectric.buildActivity(ServiceCenterPageActivity.class, first).setup();
        App.idleUntil(() -> text(page.get(), "Repair R1001") != null);
        // The user leaves the app and comes back to it: the screen sends them to the service centre by its route.
        // (Leaving, the app binds the maker's power service, which this phone doesn't have.)
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        ForumTest.routeFromThisApp();
        page.pause().stop().restart().start().resume();
        App.idle();
        ServiceCenterPageActivity again = App.next(ServiceCenterPageActivity.class);
        assertTrue(again.getIntent().getBooleanExtra("ads_detail_enter", false));
        App.idleUntil(() -> text(again, "Repair R1001") != null);
    }

    @Test
    public void theServiceCentresPinnedShortcutOpensThePage() throws Exception {
        App.start();
        // The page's "add to home screen" (its menu and its first back's dialog) shows only on the
        // maker's phones (ForumLinkUtils.isSupportedDevice); there it pins the shortcut by this call.
        app.util.ShortcutUtil.addServiceCenterShortcut();
        android.content.pm.ShortcutManager shortcuts = App.app().getSystemService(android.content.pm.ShortcutManager.class);
        android.content.pm.ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("service_center", pinned.getId());
        assertTrue(app.util.ShortcutUtil.hasShortcutInstalled());
        // The launcher starts the shortcut's intent: the page opens from it.
        Intent tap = pinned.getIntent();
        assertEquals("com.vivo.space.servicecenter", tap.getAction());
        ResolveInfo info = App.app().getPackageManager().resolveActivity(tap, 0);
        assertEquals(ServiceCenterPageActivity.class.getName(), info.activityInfo.name);
        ServiceCenterPageActivity opened = Robolectric.buildActivity(ServiceCenterPageActivity.class,
                new Intent(tap).setClassName(App.app(), info.activityInfo.name)).setup().get();
        App.idleUntil(() -> text(opened, "Repair R1001") != null);
    }

    @Test
    public void centrePageShowsTheNearestServicePoint() throws Exception {
        // Location is on and allowed; the phone is by the harbour.
        shadowOf(App.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(App.app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager locations = (LocationManager) App.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.545);
        here.setLongitude(114.058);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        ServiceCenterPageActivity centre = serviceCentre();
        // The app's notice on what location is used for, taken note of.
        App.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        App.press(Dialog.BUTTON_NEUTRAL);
        // The app asks for the position a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The phone reports its position while the app listens; the nearest point comes first.
        RecyclerView cards = centre.findViewById(com.vivo.space.service.R.id.recyclerview);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        App.idleUntil(() -> {
            shadowOf(locations).simulateLocation(here);
            return text(centre, "Harbour Service Point") != null;
        });
        assertNotNull(text(centre, "0.6km"));
        // The address is fitted to the card once it is laid out.
        App.idleUntil(() -> containing(centre.getWindow().getDecorView(), "2 Harbour Street") != null);
        assertTrue(App.server().requests().contains("GET service-a.example/home/service/store"));
        // The point's card opens its page of details.
        View point = text(centre, "Harbour Service Point");
        while (!point.hasOnClickListeners()) {
            point = (View) point.getParent();
        }
        shadowOf(App.app()).clearNextStartedActivities();
        point.performClick();
        App.idle();
        Intent details = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.vivo.space.web.WebActivity", details.getComponent().getClassName());
        assertTrue(details.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://www.service-site.example/site/harbour"));
        // Back out of the page: it lets go of the location client.
        centre.onBackPressed();
        App.idle();
    }

    @Test
    public void applyForRepairListsTheWaysAndEachOpensItsForm() throws Exception {
        ApplyAfterSaleActivity apply = centreEntry("Apply for repair", ApplyAfterSaleActivity.class);
        App.idleUntil(() -> text(apply, "Repair by post") != null);
        assertNotNull(text(apply, "We collect your phone and send it back repaired"));

        for (String[] way : new String[][] {{"Repair by post", "post"}, {"Repair at a service point", "store"}, {"Return or exchange", "exchange"}}) {
            text(apply, way[0]).performClick();
            App.idle();
            // The way's form is the web page the server names, opened in the app's web screen.
            Intent web = shadowOf(App.app()).getNextStartedActivity();
            assertNotNull(way[0], web);
            assertEquals("com.vivo.space.web.WebActivity", web.getComponent().getClassName());
            assertTrue(web.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://www.service-site.example/member/repair/" + way[1] + "?"));
        }
    }

    @Test
    public void myDevicesListsTheAccountsDevices() throws Exception {
        VivoSpaceTabActivity tabs = AccountTest.signIn();
        NavigationBarView bar = tabs.findViewById(R.id.bottom_tab);
        bar.findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idleUntil(() -> text(tabs, "Help and FAQ") != null);
        // The phone floor, at the end with the user's orders, with its link to all devices for a signed-in user.
        RecyclerView floors = tabs.getSupportFragmentManager().findFragmentByTag("space_tab_4").getView()
                .findViewById(com.vivo.space.service.R.id.service_recyclerview);
        App.idleUntil(() -> {
            floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
            return text(tabs, "My phone") != null;
        });
        tabs.findViewById(com.vivo.space.service.R.id.all_devices_tv).performClick();
        PersonalDeviceActivity devices = App.next(PersonalDeviceActivity.class);
        App.idleUntil(() -> text(devices, "Phone X1") != null);
        // Online devices first, under their title; the offline one after them.
        assertNotNull(containing(devices.getWindow().getDecorView(),
                devices.getString(com.vivo.space.service.R.string.space_service_online_devices)));
        RecyclerView list = devices.findViewById(com.vivo.space.service.R.id.personal_devices_recycler);
        App.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text(devices, "Pad S2") != null;
        });
        assertTrue(App.server().requests().contains("POST service-b.example/myservice/queryAllDeviceInfo"));
    }

    @Test
    public void repairModeAsksTheFixModeDaemonToStart() throws Exception {
        // The phone has a screen lock, and its fix-mode daemon (a system service) answers binds.
        KeyguardManager keyguard = (KeyguardManager) App.app().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        FixModeDaemon daemon = new FixModeDaemon();
        shadowOf(App.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("vivo.intent.action.FIXMODESERVICE").setPackage("com.vivo.daemonService"),
                new ComponentName("com.vivo.daemonService", "FixModeService"), daemon);

        MaintainModeActivity mode = centreEntry("Repair mode", MaintainModeActivity.class);
        assertNotNull(text(mode, mode.getString(com.vivo.space.service.R.string.space_service_maintain_mode_explain_txt_off)));
        mode.findViewById(com.vivo.space.service.R.id.maintain_mode_switch_button).performClick();
        App.idle();
        App.press(Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> daemon.enabled == 1);
        assertEquals(0, daemon.disabled);
    }

    @Test
    public void repairModeWithoutAScreenLockAsksForOne() throws Exception {
        MaintainModeActivity mode = centreEntry("Repair mode", MaintainModeActivity.class);
        mode.findViewById(com.vivo.space.service.R.id.maintain_mode_switch_button).performClick();
        App.idle();
        App.press(Dialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("android.app.action.SET_NEW_PASSWORD", settings.getAction());
        assertEquals("com.android.settings", settings.getPackage());
    }

    @Test
    public void dataBackupListsTheWaysToBackUp() throws Exception {
        BackupDataActivity backup = centreEntry("Data backup", BackupDataActivity.class);
        for (int title : new int[] {com.vivo.space.service.R.string.space_service_maintain_backup_cloud_item_title,
                com.vivo.space.service.R.string.space_service_maintain_backup_easyshare_item_title}) {
            assertNotNull(text(backup, backup.getString(title)));
        }
    }

    /** The phone's media store (the device's): the one picture the test puts there, by its content address. */
    public static final class PhoneMedia extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "mime_type", "_display_name"});
            cursor.addRow(new Object[] {path, "image/png", new File(path).getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The device's fix-mode service, answering the app's transactions (1 enable, 2 disable): it only counts them. */
    private static final class FixModeDaemon extends Binder {
        volatile int enabled;
        volatile int disabled;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.vivo.daemonService.fixmode.IFixModeService");
            if (code == 1) {
                enabled++;
            } else if (code == 2) {
                disabled++;
            } else {
                return false;
            }
            reply.writeNoException();
            return true;
        }
    }

    /** The service centre page's self-service entry with that title, tapped, and the page it opens. */
    private static <T extends Activity> T centreEntry(String title, Class<T> type) throws Exception {
        ServiceCenterPageActivity centre = serviceCentre();
        RecyclerView cards = centre.findViewById(com.vivo.space.service.R.id.recyclerview);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        App.idle();
        ((View) text(centre, title).getParent()).performClick();
        return link(type);
    }

    /** From the start to the service centre page, as its entry on the service tab opens it. */
    private static ServiceCenterPageActivity serviceCentre() throws Exception {
        VivoSpaceTabActivity tabs = serviceTab();
        ((View) text(tabs, "Service centre").getParent()).performClick();
        App.idle();
        ServiceCenterPageActivity centre = link(ServiceCenterPageActivity.class);
        App.idleUntil(() -> text(centre, "Repair R1001") != null);
        return centre;
    }

    /**
     * The space:// link the app started for a tapped entry, resolved as the system resolves it
     * (to the app's deep-link bridge), then the page of that type the bridge opens.
     */
    private static <T extends Activity> T link(Class<T> type) throws Exception {
        Intent tap;
        do {
            tap = shadowOf(App.app()).getNextStartedActivity();
            assertNotNull("no link started", tap);
        } while (tap.getData() == null || !"space".equals(tap.getData().getScheme()));
        ResolveInfo info = App.app().getPackageManager().resolveActivity(tap, 0);
        assertNotNull("nothing resolves " + tap.getData(), info);
        tap.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), tap).setup();
        App.idle();
        return App.next(type);
    }

    /** From the start to the chat, as the FAQ's online service entry opens it. */
    private static CustomServiceActivity chat() throws Exception {
        return chat(serviceTab());
    }

    private static CustomServiceActivity chat(VivoSpaceTabActivity tabs) throws Exception {
        // The chat keeps downloads in the first external media directory, which a phone has.
        ShadowEnvironment.addExternalDir("media");
        ((View) text(tabs, "Help and FAQ").getParent()).performClick();
        FaqHomeActivity faq = App.next(FaqHomeActivity.class);
        faq.findViewById(com.vivo.space.service.R.id.rl_service_online).performClick();
        App.idle();
        return App.next(CustomServiceActivity.class);
    }

    /** Types the text in the chat's input bar and taps send. */
    private static void send(CustomServiceActivity chat, String message) {
        ((TextView) chat.findViewById(com.vivo.space.service.R.id.service_input_bar_edit)).setText(message);
        App.idle();
        chat.findViewById(com.vivo.space.service.R.id.service_input_bar_send).performClick();
    }

    /** From the start to the service tab, tapped in the bottom bar, with its floors loaded. */
    private static VivoSpaceTabActivity serviceTab() throws Exception {
        return serviceTab(App.start());
    }

    private static VivoSpaceTabActivity serviceTab(VivoSpaceTabActivity tabs) throws Exception {
        NavigationBarView bar = tabs.findViewById(R.id.bottom_tab);
        bar.findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idleUntil(() -> text(tabs, "Help and FAQ") != null);
        return tabs;
    }

    private static ServiceArea area() {
        try {
            return App.server().area(ServiceArea.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, true);
    }

    private static TextView containing(View root, String part) {
        return find(root, part, false);
    }

    private static TextView find(View view, String text, boolean whole) {
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                TextView found = find(group.getChildAt(n), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
