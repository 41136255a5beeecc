package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vivo.space.search.R;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.space.SearchArea;

/** The search screen from the recommend tab's search bar, against the server's products, posts and users. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * App.start(), also when an earlier test in this JVM already accepted the agreement (the
     * in-memory store keeps it, and the launcher then asks no more but waits for the start page).
     */
    private static VivoSpaceTabActivity start() throws Exception {
        App.launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            App.press(Dialog.BUTTON_POSITIVE);
        }
        // Agreed before: the launcher waits for the start page (1.5 s at most), then the tabs.
        while (shadowOf(App.app()).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return App.next(VivoSpaceTabActivity.class);
    }

    /** The search screen, opened by a tap on the search bar at the top of the recommend tab. */
    private static SearchActivity openSearch() throws Exception {
        VivoSpaceTabActivity tabs = start();
        App.idleUntil(() -> tabs.findViewById(com.vivo.space.component.R.id.search_title_container) != null);
        // The header's words have come from the server (the bar turns through them).
        App.idleUntil(() -> com.vivo.space.component.widget.searchheader.SearchWordsManager.getInstance().getCurrentOrFirstWord() != null);
        tabs.findViewById(com.vivo.space.component.R.id.search_title_container).performClick();
        return App.next(SearchActivity.class);
    }

    /** Types the word into the search box as a user does. */
    private static void type(SearchActivity search, String word) {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(word);
        App.idle();
    }

    /** The texts of the shown views with this id, in screen order. */
    private static List<String> texts(Activity activity, int id) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** The shown result tab button with this title. */
    private static View tab(Activity activity, String title) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), title, found);
        assertFalse(title, found.isEmpty());
        View view = found.get(0);
        while (view.getId() != R.id.tab_name_btn) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view with this id that shows the text. */
    private static View find(Activity activity, String text, int id) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        for (View view : found) {
            if (view.getId() == id) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void shown(View view, Class<?> type, List<View> found) {
        if (view.isShown() && type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void searchFromTheHomeBarShowsHotListsAssociationResultsAndHistory() throws Exception {
        SearchActivity search = openSearch();
        SearchArea server = App.server().area(SearchArea.class);

        // The hot lists come from the server's products and topics.
        App.idleUntil(() -> texts(search, R.id.title).contains("X200 Pro phone"));
        assertTrue(texts(search, R.id.desc).contains("Zoom camera, 6000 mAh battery"));

        // Typing brings the words that hold what was typed, with the first product as a card.
        type(search, "X200");
        App.idleUntil(() -> texts(search, R.id.tv_association_word).contains("System update notes for X200"));
        assertEquals("X200 Pro phone", texts(search, R.id.tv_pick_name).get(0));
        assertTrue(texts(search, R.id.tv_association_word).contains("X200 Pro phone case"));

        // The search: all, products, posts and users tabs from what matched.
        search.findViewById(R.id.search).performClick();
        App.idleUntil(() -> texts(search, R.id.search_phone_name).contains("X200 Pro phone"));
        assertTrue(server.searched.contains("X200"));
        // A product's tap opens its shop page with the word searched.
        View product = (View) find(search, "X200 Pro phone", R.id.search_phone_name);
        while (!product.hasOnClickListeners()) {
            product = (View) product.getParent();
        }
        product.performClick();
        App.idle();
        android.content.Intent page = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(com.vivo.space.web.WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://shop.example/product/1001?search_kw=X200"));
        tab(search, "Products").performClick();
        // The products tab holds the matching products alone: scrolled to its end, the last is the case.
        App.idleUntil(() -> texts(search, R.id.search_phone_name).contains("X200 phone"));
        List<View> lists = new ArrayList<>();
        shown(search.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class, lists);
        androidx.recyclerview.widget.RecyclerView results = (androidx.recyclerview.widget.RecyclerView) lists.stream()
                .filter(l -> l.getId() == R.id.content_recyclerView).findFirst().get();
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        App.idleUntil(() -> texts(search, R.id.search_phone_name).contains("X200 Pro phone case"));
        assertTrue(texts(search, R.id.txt_item_topic_title).isEmpty());
        tab(search, "Posts").performClick();
        App.idleUntil(() -> texts(search, R.id.txt_item_topic_title).contains("System update notes for X200"));
        assertTrue(texts(search, R.id.img_item_topic_title).contains("X200 Pro camera test at night"));
        tab(search, "Users").performClick();
        App.idleUntil(() -> texts(search, R.id.user_name).contains("X200 club"));

        // Back on the search home, the word is in the history; clearing it empties the history.
        search.findViewById(R.id.search_left_view).performClick();
        App.idleUntil(() -> texts(search, R.id.search_word_text).contains("X200"));
        search.findViewById(R.id.clean_history).performClick();
        App.press(Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> search.findViewById(R.id.history_word_layout).getVisibility() != View.VISIBLE);
        assertTrue(texts(search, R.id.search_word_text).isEmpty());
    }

    @Test
    public void aDiscoverWordFromTheServerIsSearchedWhenTapped() throws Exception {
        SearchActivity search = openSearch();
        SearchArea server = App.server().area(SearchArea.class);
        // The discover words are the server's; a tap searches the word.
        App.idleUntil(() -> texts(search, R.id.discover_item_title).contains("Y39"));
        View word = find(search, "Y39", R.id.discover_item_title);
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        App.idleUntil(() -> texts(search, R.id.search_phone_name).contains("Y39 phone"));
        assertTrue(server.searched.contains("Y39"));
        assertEquals("Y39", ((TextView) search.findViewById(R.id.search_input)).getText().toString());
    }

    @Test
    public void aForumPostFoundBySearchOpensItsPage() throws Exception {
        SearchActivity search = openSearch();
        type(search, "city lights");
        search.findViewById(R.id.search).performClick();
        // The forum's post, found by its title, opens its page with its comments from the forum.
        App.idleUntil(() -> texts(search, R.id.img_item_topic_title).contains("City lights after the rain"));
        View post = find(search, "City lights after the rain", R.id.img_item_topic_title);
        while (!post.hasOnClickListeners()) {
            post = (View) post.getParent();
        }
        post.performClick();
        // The router starts the page once its interceptors (on their own thread) let it through.
        String page = com.vivo.space.forum.activity.ForumPostDetailListActivity.class.getName();
        android.content.Intent[] started = {null};
        App.idleUntil(() -> {
            android.content.Intent next;
            while (started[0] == null && (next = shadowOf(App.app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && page.equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        com.vivo.space.forum.activity.ForumPostDetailListActivity detail = org.robolectric.Robolectric
                .buildActivity(com.vivo.space.forum.activity.ForumPostDetailListActivity.class, started[0]).setup().get();
        assertEquals("9001", detail.getIntent().getStringExtra("tid"));
        App.idleUntil(() -> detail.getCommentListView().getItems().stream().anyMatch(o -> o instanceof forum.delegate.CommentUiDto
                && "Which mode did you use?".equals(((forum.delegate.CommentUiDto) o).getCommentDto().getText())));

        // A V-Pick show post, found by its words, opens its page (its route names no context): the post, its
        // product, and under them the product's other show posts.
        ForumTest.routeFromThisApp();
        type(search, "new camera");
        search.findViewById(R.id.search).performClick();
        App.idleUntil(() -> texts(search, R.id.img_item_topic_title).contains("A week with the new camera"));
        tappable(search, "A week with the new camera", R.id.img_item_topic_title).performClick();
        com.vivo.space.ui.vpick.showpost.VPickShowPostDetailActivity show = org.robolectric.Robolectric.buildActivity(
                com.vivo.space.ui.vpick.showpost.VPickShowPostDetailActivity.class,
                started(com.vivo.space.ui.vpick.showpost.VPickShowPostDetailActivity.class)).setup().get();
        App.idleUntil(() -> show.getFragment(0) != null && show.getFragment(0).getView() != null);
        View opened = show.getFragment(0).getView();
        androidx.recyclerview.widget.RecyclerView list = opened.findViewById(com.vivo.space.R.id.recycler_view);
        assertTrue(shown(list, 1, com.vivo.space.R.id.show_post_content).contains("A week with the new camera"));
        assertEquals("X200 Pro phone", ((TextView) opened.findViewById(com.vivo.space.R.id.main_show_post_detail_share_title)).getText().toString());
        App.idleUntil(() -> shown(list, list.getAdapter().getItemCount() - 1, com.vivo.space.R.id.sub_title).contains("Portrait mode in low light"));
    }

    /** The texts with this id that the list shows once scrolled to the position. */
    private static List<String> shown(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> found = new ArrayList<>();
        collect(list, id, found);
        return found;
    }

    @Test
    public void aForumMemberFoundBySearchOpensTheirPage() throws Exception {
        SearchActivity search = openSearch();
        // The member's row sends its route without a context: the router starts it from the Application it holds.
        ForumTest.routeFromThisApp();
        // A second search in the same screen: the member's word after a word of products.
        type(search, "X200");
        search.findViewById(R.id.search).performClick();
        App.idleUntil(() -> texts(search, R.id.search_phone_name).contains("X200 Pro phone"));
        type(search, "lin hao");
        search.findViewById(R.id.search).performClick();
        App.idleUntil(() -> texts(search, R.id.user_name).contains("Lin Hao"));
        View user = find(search, "Lin Hao", R.id.user_name);
        while (!user.hasOnClickListeners()) {
            user = (View) user.getParent();
        }
        user.performClick();
        String page = com.vivo.space.forum.activity.PersonalPageWithTabActivity.class.getName();
        android.content.Intent[] started = {null};
        App.idleUntil(() -> {
            android.content.Intent next;
            while (started[0] == null && (next = shadowOf(App.app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && page.equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        Activity member = org.robolectric.Robolectric.buildActivity(com.vivo.space.forum.activity.PersonalPageWithTabActivity.class, started[0]).setup().get();
        assertEquals("u1001", member.getIntent().getStringExtra("otherOpenId"));
        TextView name = member.findViewById(com.vivo.space.forum.R.id.nick_name);
        App.idleUntil(() -> "Lin Hao".equals(name.getText().toString()));
    }

    @Test
    public void aFunctionEntryFoundBySearchOpensItsPage() throws Exception {
        SearchActivity search = openSearch();
        type(search, "warranty");
        search.findViewById(R.id.search).performClick();
        // The server's function entry, banner and app word for the word, in the all tab.
        App.idleUntil(() -> texts(search, R.id.function_title).contains("Warranty check"));
        assertEquals("See your phone's warranty and book a repair", texts(search, R.id.function_content).get(0));
        assertEquals(search.getString(R.string.space_search_appword_tip, "warranty"), texts(search, R.id.app_word_title).get(0));
        assertTrue(search.findViewById(R.id.banner_image_one).isShown() || search.findViewById(R.id.banner_image_two).isShown()
                || search.findViewById(R.id.banner_image_three).isShown());
        // The banner is of a live show: it wears the live badge with its animation.
        assertTrue(search.findViewById(R.id.living_layout).isShown());
        // The entry's tap opens its link (the web page adds the time it was opened at).
        View entry = find(search, "Warranty check", R.id.function_title);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        App.idle();
        android.content.Intent page = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(com.vivo.space.web.WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://www.example/service/warranty?"));
        // The banner's tap opens its link too.
        for (int id : new int[] {R.id.banner_image_one, R.id.banner_image_two, R.id.banner_image_three}) {
            if (search.findViewById(id).isShown()) {
                search.findViewById(id).performClick();
            }
        }
        App.idle();
        page = shadowOf(App.app()).getNextStartedActivity();
        assertTrue(page.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://www.example/service/care-week"));
        // The app word's tap asks the app store (a host) to search the word.
        View appWord = find(search, search.getString(R.string.space_search_appword_tip, "warranty"), R.id.app_word_title);
        while (!appWord.hasOnClickListeners()) {
            appWord = (View) appWord.getParent();
        }
        appWord.performClick();
        App.idle();
        android.content.Intent store = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.evmerel.appstore", store.getPackage());
        assertEquals("market://search?id=warranty&search_quit=true", store.getDataString());
    }

    @Test
    public void aLongWordsAppWordTipHighlightsTheShortenedWordItShows() throws Exception {
        SearchActivity search = openSearch();
        type(search, "warranty extension check");
        search.findViewById(R.id.search).performClick();
        // The app word's tip holds the word's first 14 letters, and those are highlighted.
        String tip = search.getString(R.string.space_search_appword_tip_more, "warranty exten");
        App.idleUntil(() -> texts(search, R.id.app_word_title).contains(tip));
        android.text.Spanned title = (android.text.Spanned) ((TextView) find(search, tip, R.id.app_word_title)).getText();
        android.text.style.ForegroundColorSpan[] spans = title.getSpans(0, title.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals("highlights", 1, spans.length);
        assertEquals("warranty exten", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void aWordWithNoMatchShowsTheNoResultPage() throws Exception {
        SearchActivity search = openSearch();
        type(search, "zzqq");
        search.findViewById(R.id.search).performClick();
        App.idleUntil(() -> !texts(search, R.id.product_title).isEmpty());
        // 30 ms on, the screen's load view has left: no error page over the no-result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertFalse(search.findViewById(R.id.search_activity_load_view).isShown());
        assertEquals(search.getString(R.string.space_search_result_recommend_for_you_title), texts(search, R.id.no_result_title).get(0));
        assertEquals("X200 Pro phone", texts(search, R.id.product_title).get(0));
        assertTrue(texts(search, R.id.tab_name_btn).isEmpty());
        assertTrue(App.server().area(SearchArea.class).searched.contains("zzqq"));
    }

    @Test
    public void anEmptyBoxSearchesTheHeadersWordItShowsAsItsHint() throws Exception {
        SearchActivity search = openSearch();
        SearchArea server = App.server().area(SearchArea.class);
        // The tab screen's header brought the server's words: the box's hint is one of them.
        TextView hint = search.findViewById(R.id.search_input_hint);
        String word = hint.getText().toString();
        assertTrue(word, List.of("X200 Pro", "Watch 5", "Fast charger").contains(word));
        type(search, "   ");
        search.findViewById(R.id.search).performClick();
        // A search with nothing typed searches the hint's word.
        App.idleUntil(() -> server.searched.contains(word));
        assertEquals(word, ((TextView) search.findViewById(R.id.search_input)).getText().toString());
    }

    /** The view that takes the tap for the shown text with this id (the text or a parent of it). */
    private static View tappable(Activity activity, String text, int id) {
        View view = find(activity, text, id);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The next started page of this class, which the router may start from its own thread. */
    private static android.content.Intent started(Class<?> page) throws Exception {
        android.content.Intent[] found = {null};
        App.idleUntil(() -> {
            android.content.Intent next;
            while (found[0] == null && (next = shadowOf(App.app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void hotEntriesAndTypedSuggestionsOpenTheirPagesAndTheHistoryIsKept() throws Exception {
        VivoSpaceTabActivity tabs = start();
        App.idleUntil(() -> com.vivo.space.component.widget.searchheader.SearchWordsManager.getInstance().getCurrentOrFirstWord() != null);
        tabs.findViewById(com.vivo.space.component.R.id.search_title_container).performClick();
        SearchActivity search = App.next(SearchActivity.class);
        SearchArea server = App.server().area(SearchArea.class);
        // The topic's route is sent without a context: the router starts it from the Application it holds.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, App.app());

        // A hot product's tap opens its shop page; the hot topics' tab lists the topics, a tap opens one.
        App.idleUntil(() -> texts(search, R.id.title).contains("X200 Pro phone"));
        tappable(search, "X200 Pro phone", R.id.title).performClick();
        assertTrue(started(com.vivo.space.web.WebActivity.class).getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://shop.example/product/1001"));
        List<View> topics = new ArrayList<>();
        find(search.getWindow().getDecorView(), search.getString(R.string.space_search_hot_topic), topics);
        View topic = topics.get(0);
        while (!topic.isClickable()) {
            topic = (View) topic.getParent();
        }
        topic.performClick();
        App.idleUntil(() -> texts(search, R.id.title).contains("Night photos"));
        tappable(search, "Night photos", R.id.title).performClick();
        assertEquals(301L, started(com.vivo.space.forum.activity.ForumTopicDetailActivity.class).getLongExtra("topicsId", 0));

        // While typing: the product card's tap opens its page, a word's tap searches the word.
        type(search, "X200");
        App.idleUntil(() -> texts(search, R.id.tv_association_word).contains("System update notes for X200"));
        tappable(search, "X200 Pro phone", R.id.tv_pick_name).performClick();
        assertTrue(started(com.vivo.space.web.WebActivity.class).getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://shop.example/product/1001"));
        tappable(search, "System update notes for X200", R.id.tv_association_word).performClick();
        App.idleUntil(() -> texts(search, R.id.txt_item_topic_title).contains("System update notes for X200"));
        assertTrue(server.searched.contains("System update notes for X200"));

        // The history is kept: a search screen opened again lists the word, and its tap searches it again.
        search.finish();
        // A moment later: the bar takes no tap within 600 ms of an earlier one, and the test taps faster than a user.
        org.robolectric.util.ReflectionHelpers.setStaticField(app.ui.FastClickUtils.class, "lastClickTime", 0L);
        tabs.findViewById(com.vivo.space.component.R.id.search_title_container).performClick();
        SearchActivity again = App.next(SearchActivity.class);
        App.idleUntil(() -> texts(again, R.id.search_word_text).contains("System update notes for X200"));
        tappable(again, "System update notes for X200", R.id.search_word_text).performClick();
        App.idleUntil(() -> server.searched.stream().filter("System update notes for X200"::equals).count() == 2);
        App.idleUntil(() -> texts(again, R.id.txt_item_topic_title).contains("System update notes for X200"));
    }
}
