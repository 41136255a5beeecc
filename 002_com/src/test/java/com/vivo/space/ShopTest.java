package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.gson.JsonObject;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.vivo.space.imagepicker.picker.activity.ImagePickerActivity;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import com.vivo.space.shop.address.CreateNewAddressActivity;
import com.vivo.space.shop.comment.CommentAppendGoodsActivity;
import com.vivo.space.shop.comment.CommentGoodsActivity;
import com.vivo.space.shop.comment.CommentPostImagePreviewActivity;
import com.vivo.space.shop.comment.view.AnimRatingBar;
import com.vivo.space.shop.address.ManageAddressActivity;
import com.vivo.space.shop.address.MapPositioningActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account2.UserInfoManager;
import route.RouterHelper;
import stubs.server.space.ShopArea;
import stubs.server.space.SpaceServer;

/** The shop and payment, from the start through the app's own entries. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void classifyTabShowsCategoriesAndProducts() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        tapTab(tabs, tabs.getResources().getStringArray(R.array.space_main_tab_titles)[1]);
        idleUntil(() -> shown(tabs, "Phone X100"));

        for (String name : new String[] {"Phones", "Tablets", "Audio", "Phone S18", "Big camera, long battery"}) {
            assertTrue(name, shown(tabs, name));
        }
        assertTrue(App.server().requests().contains("POST mall.example/wap/fbApi/v4/navigate/tree"));

        // Another category: its products come from the server's floor list.
        tap(tabs, "Tablets");
        idleUntil(() -> shown(tabs, "Pad 3"));

        // A product opens its web page with the link the server gave.
        tap(tabs, "Phone X100");
        Intent web = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("com.vivo.space.ikey.WEB_URL"),
                web.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://shop.example/product/1101?skuId=110101"));
    }

    @Test
    public void categoriesButtonOpensThemInTheirOwnWindow() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        tapTab(tabs, tabs.getResources().getStringArray(R.array.space_main_tab_titles)[1]);
        idleUntil(() -> shown(tabs, "Phone X100"));
        // The phones' button floor (space/shop/catalog.json) links to the categories in a window of their own.
        View product = null;
        for (View view : views(tabs.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && "Phone X100".contentEquals(((TextView) view).getText())) {
                product = view;
            }
        }
        while (!(product instanceof RecyclerView)) {
            product = (View) product.getParent();
        }
        RecyclerView phones = (RecyclerView) product;
        phones.scrollToPosition(phones.getAdapter().getItemCount() - 1);
        idleUntil(() -> shown(tabs, "All categories"));
        tap(tabs, "All categories");
        com.vivo.space.shop.classify.ClassifyActivity classify = App.next(com.vivo.space.shop.classify.ClassifyActivity.class);
        idleUntil(() -> shown(classify, "Phone X100"));
        assertTrue(shown(classify, "Tablets"));
    }

    @Test
    public void addressBookSetsDefaultAndDeletes() throws Exception {
        VivoSpaceTabActivity tabs = AccountTest.signIn();
        String openid = UserInfoManager.getInstance().getOpenId();
        // The settings' address entry (after its login check) opens the book by its route, as here.
        RouterHelper.build("/shop/address_manager_activity").navigation(tabs);
        ManageAddressActivity book = App.next(ManageAddressActivity.class);
        idleUntil(() -> shownContaining(book, "No. 3 Wusha Street"));
        assertTrue(shownContaining(book, "Room 1201, 88 Keyuan Road"));

        // A long press on the second address, then "set default".
        View second = row(book, "No. 3 Wusha Street");
        second.performLongClick();
        App.idle();
        second.findViewById(com.vivo.space.shop.R.id.set_default).performClick();
        ShopArea shop = App.server().area(ShopArea.class);
        idleUntil(() -> "true".equals(held(shop, openid, 5002).get("hasDefault").getAsString()));
        assertEquals("false", held(shop, openid, 5001).get("hasDefault").getAsString());

        // A long press on the first, "delete", and the confirmation.
        View first = row(book, "Room 1201, 88 Keyuan Road");
        first.performLongClick();
        App.idle();
        first.findViewById(com.vivo.space.shop.R.id.delete).performClick();
        App.idle();
        App.press(Dialog.BUTTON_POSITIVE);
        idleUntil(() -> held(shop, openid, 5001) == null && !shownContaining(book, "Room 1201, 88 Keyuan Road"));
        assertEquals(1, shop.addresses(openid).size());
        assertTrue(shownContaining(book, "No. 3 Wusha Street"));
    }

    @Test
    public void addressFormChecksPicksRegionAndPlaceThenEdits() throws Exception {
        VivoSpaceTabActivity tabs = AccountTest.signIn();
        String openid = UserInfoManager.getInstance().getOpenId();
        ShopArea shop = App.server().area(ShopArea.class);
        RouterHelper.build("/shop/address_manager_activity").navigation(tabs);
        ManageAddressActivity book = App.next(ManageAddressActivity.class);
        idleUntil(() -> shownContaining(book, "No. 3 Wusha Street"));
        int held = shop.addresses(openid).size();

        // "New address": the form's checks come first, and nothing reaches the server.
        book.findViewById(com.vivo.space.shop.R.id.create_address_btn).performClick();
        CreateNewAddressActivity form = App.next(CreateNewAddressActivity.class);
        form.findViewById(com.vivo.space.shop.R.id.savetv).performClick();
        assertEquals("Enter the receiver name", ShadowToast.getTextOfLatestToast());
        type(form, com.vivo.space.shop.R.id.getgoodsppet, "Zhao Min");
        type(form, com.vivo.space.shop.R.id.getgoodsphonenumberet, "1390000");
        form.findViewById(com.vivo.space.shop.R.id.savetv).performClick();
        assertEquals("The phone number needs 11 digits", ShadowToast.getTextOfLatestToast());
        assertEquals(held, shop.addresses(openid).size());
        type(form, com.vivo.space.shop.R.id.getgoodsphonenumberet, "13900000002");

        // The region picker shows the server's region tree: province, city, district.
        SpaceServer server = App.server();
        idleUntil(() -> server.requests().contains("GET shop.example/wap/api/native/v1/address/getAddresses"));
        // A city with no districts is a whole region: its two names, nothing for the third.
        form.findViewById(com.vivo.space.shop.R.id.province_city_layout).performClick();
        App.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String level : new String[] {"Guangdong", "Zhongshan"}) {
            idleUntil(() -> shownIn(picker.getWindow().getDecorView(), level));
            tapIn(picker.getWindow().getDecorView(), level);
        }
        idleUntil(() -> shownContaining(form, "Guangdong Zhongshan"));
        assertTrue(shown(form, "Guangdong Zhongshan "));
        form.findViewById(com.vivo.space.shop.R.id.province_city_layout).performClick();
        App.idle();
        // Reopened on Guangdong's cities: Shenzhen, then its district.
        Dialog picker2 = ShadowDialog.getLatestDialog();
        for (String level : new String[] {"Shenzhen", "Nanshan"}) {
            idleUntil(() -> shownIn(picker2.getWindow().getDecorView(), level));
            tapIn(picker2.getWindow().getDecorView(), level);
        }
        idleUntil(() -> shown(form, "Guangdong Shenzhen Nanshan"));

        // The detailed address: the server's places in that city come up as tips; one is taken.
        type(form, com.vivo.space.shop.R.id.detailedaddresset, "Science Park");
        idleUntil(() -> shown(form, "Science Park Tower A"));
        assertTrue(shown(form, "Science Park Library"));
        tap(form, "Science Park Tower A");
        form.findViewById(com.vivo.space.shop.R.id.savetv).performClick();
        idleUntil(form::isFinishing);
        JsonObject made = shop.addresses(openid).get(0);
        assertEquals("Zhao Min|13900000002|Guangdong|Shenzhen|Nanshan|Science Park Tower A", String.join("|",
                made.get("receiverName").getAsString(), made.get("mobilePhone").getAsString(), made.get("province").getAsString(),
                made.get("city").getAsString(), made.get("area").getAsString(), made.get("detailAddress").getAsString()));
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idleUntil(() -> shownContaining(book, "Science Park Tower A"));

        // Its edit icon opens the form filled in; a new detailed address is saved over it.
        row(book, "Science Park Tower A").findViewById(com.vivo.space.shop.R.id.edit).performClick();
        CreateNewAddressActivity edit = App.next(CreateNewAddressActivity.class);
        assertEquals("Zhao Min", ((TextView) edit.findViewById(com.vivo.space.shop.R.id.getgoodsppet)).getText().toString());
        type(edit, com.vivo.space.shop.R.id.detailedaddresset, "Room 7, Science Park Tower A");
        edit.findViewById(com.vivo.space.shop.R.id.savetv).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Address saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Room 7, Science Park Tower A", held(shop, openid, made.get("id").getAsLong()).get("detailAddress").getAsString());
        assertEquals(held + 1, shop.addresses(openid).size());
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idleUntil(() -> shownContaining(book, "Room 7, Science Park Tower A"));
    }

    @Test
    public void mapPlaceSearchFillsTheAddressForm() throws Exception {
        VivoSpaceTabActivity tabs = AccountTest.signIn();
        RouterHelper.build("/shop/address_manager_activity").navigation(tabs);
        ManageAddressActivity book = App.next(ManageAddressActivity.class);
        book.findViewById(com.vivo.space.shop.R.id.create_address_btn).performClick();
        CreateNewAddressActivity form = App.next(CreateNewAddressActivity.class);

        // The location icon, location on, the phone near Science Park: the app asks for the location permission; once allowed, the map opens.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5425);
        here.setLongitude(113.9515);
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Settings.Secure.putInt(form.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        form.findViewById(com.vivo.space.shop.R.id.pcctv2).performClick();
        App.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(asked.requestedPermissions));
        shadowOf(form.getApplication()).grantPermissions(asked.requestedPermissions);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        App.idle();
        MapPositioningActivity map = App.next(MapPositioningActivity.class);

        // The map locates the phone: its city, and the server's places around it.
        idleUntil(() -> shown(map, "Shenzhen") && shown(map, "Science Park Tower A"));
        map.findViewById(com.vivo.space.shop.R.id.search_container).performClick();
        App.idle();

        // A place search in that city: the server's places that match come up; one is chosen, then taken on the map.
        type(map, com.vivo.space.shop.R.id.search_address_input, "Science Park");
        idleUntil(() -> shown(map, "1 Gaoxin South Road"));
        assertTrue(shown(map, "9 Keji Road"));
        tap(map, "Science Park Library");
        idleUntil(() -> !shown(map, "Science Park Tower A"));
        tap(map, "Science Park Library");
        assertTrue(map.isFinishing());

        // The form shows the place: its region, and its name and street as the detailed address.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        App.idle();
        assertTrue(shown(form, "Guangdong Shenzhen Nanshan"));
        assertEquals("Science Park Library1 Gaoxin South Road", ((TextView) form.findViewById(com.vivo.space.shop.R.id.detailedaddresset)).getText().toString());
        assertTrue(App.server().requests().contains("GET shop.example/stand-in/map/poi"));
    }

    @Test
    public void goodsReviewWithStarsIsHeldAndFollowedUp() throws Exception {
        VivoSpaceTabActivity tabs = AccountTest.signIn();
        ShopArea shop = App.server().area(ShopArea.class);
        tapTab(tabs, tabs.getResources().getStringArray(R.array.space_main_tab_titles)[1]);
        idleUntil(() -> shown(tabs, "Phone X100"));
        tap(tabs, "Phone X100");
        WebActivity web = App.next(WebActivity.class);
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);

        // The shop's page opens the order's review link through the bridge; the app takes it to its review screen.
        openFromPage(page, "https://shop.example/wap/my/comment/unRemark-prod?orderNo=5100009");
        CommentGoodsActivity review = App.next(CommentGoodsActivity.class);
        idleUntil(() -> shown(review, "Phone X100 12GB+256GB"));

        // Nothing written and no picture: the review is refused and nothing is sent.
        review.findViewById(com.vivo.space.shop.R.id.commit).performClick();
        assertEquals("Write a review or add a picture first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.reviews().size());

        // Four stars for the phone, a text, five stars for delivery and service, then submit.
        List<AnimRatingBar> bars = new ArrayList<>();
        for (View view : views(review.getWindow().getDecorView())) {
            if (view instanceof AnimRatingBar) {
                bars.add((AnimRatingBar) view);
            }
        }
        rate(bars.get(0), 4);
        for (int i = 1; i < bars.size(); i++) {
            rate(bars.get(i), 5);
        }
        touch(review.findViewById(com.vivo.space.shop.R.id.comment));
        // A text typed and then wiped out is not sent: the review is refused as empty.
        type(review, com.vivo.space.shop.R.id.comment, "Too dim");
        type(review, com.vivo.space.shop.R.id.comment, "");
        ShadowToast.reset();
        review.findViewById(com.vivo.space.shop.R.id.commit).performClick();
        App.idle();
        assertEquals("Write a review or add a picture first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.reviews().size());
        type(review, com.vivo.space.shop.R.id.comment, "Bright screen, the battery lasts two days.");

        // "Add photo" opens the picture picker; the picture the user picks there is uploaded.
        tap(review, "Add photo");
        ShadowActivity.IntentForResult picker = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File picture = new File(review.getFilesDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<PickedMedia> picked = new ArrayList<>();
        picked.add(new PickedMedia(Uri.fromFile(picture), picture.length(), picture.getName(), picture.getPath(), "image/png",
                0, true, -1, false, false, false));
        shadowOf(review).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("image_picker_result_key", picked));
        // The uploaded picture's tile, shown once the server's answer is back, opens its preview.
        idleUntil(() -> shop.reviewPictures().size() == 1 && uploadedTile(review) != null);
        assertTrue(uploadedTile(review).performClick());
        CommentPostImagePreviewActivity preview = App.next(CommentPostImagePreviewActivity.class);
        idleUntil(() -> shown(preview, "1/1"));
        preview.findViewById(com.vivo.space.shop.R.id.comment_post_back_iv).performClick();
        assertTrue(preview.isFinishing());
        review.findViewById(com.vivo.space.shop.R.id.commit).performClick();
        idleUntil(review::isFinishing);
        JsonObject held = shop.reviews().get(0);
        // A review with a picture and no video names no video; the delivery (and service) rows' stars were set.
        assertTrue(held.get("videoId").isJsonNull());
        for (int i = 1; i < bars.size(); i++) {
            assertEquals(5, held.getAsJsonArray("otherScores").get(i - 1).getAsJsonObject().get("star").getAsInt());
        }
        assertEquals("5100009|110101|4|Bright screen, the battery lasts two days.|" + shop.reviewPictures(), String.join("|",
                held.get("orderNo").getAsString(), held.get("skuId").getAsString(), held.get("star").getAsString(),
                held.get("content").getAsString(), held.get("imageIds").toString().replace("\"", "")));

        // The follow-up link: the page shows the stars given and takes more words.
        String commentId = held.get("commentId").getAsString();
        openFromPage(page, "https://shop.example/wap/my/comment/append?commentId=" + commentId + "&skuId=110101&spuId=1101");
        CommentAppendGoodsActivity append = App.next(CommentAppendGoodsActivity.class);
        idleUntil(() -> shown(append, "Phone X100 12GB+256GB"));
        assertEquals(4, ((AnimRatingBar) append.findViewById(com.vivo.space.shop.R.id.phone_stat)).getRating());
        type(append, com.vivo.space.shop.R.id.comment, "After a month the battery still lasts.");
        append.findViewById(com.vivo.space.shop.R.id.commit).performClick();
        idleUntil(() -> !shop.reviews().get(0).getAsJsonArray("appends").isEmpty());
        assertEquals("After a month the battery still lasts.",
                shop.reviews().get(0).getAsJsonArray("appends").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The page's script opens a link as the shop's pages do: the bridge's openNewWebActivity. */
    private static void openFromPage(WebView page, String url) throws Exception {
        String data = new org.json.JSONObject().put("url", url).toString();
        ((com.vivo.ic.multiwebview.CommonWebView) page).execute("vivobridge://openNewWebActivity?callback=onOpen&data=" + data);
        App.idle();
    }

    /** A finger's tap on the view (down and up at its middle). */
    private static void touch(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    /** Taps the rating bar on its n-th star, as a finger does. */
    private static void rate(AnimRatingBar bar, int stars) {
        ViewGroup row = (ViewGroup) bar.findViewById(com.vivo.space.shop.R.id.layout_star_container);
        View star = row.getChildAt(stars - 1);
        int[] at = new int[2];
        star.getLocationOnScreen(at);
        float x = at[0] + star.getWidth() / 2f;
        float y = at[1] + star.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    /** Types into the form's field as a user does (focus, then the text). */
    private static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        App.idle();
    }

    private static boolean shownIn(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    /** Taps the shown view with the text under the root, or its nearest parent that takes clicks. */
    private static void tapIn(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                assertTrue(text, target.performClick());
                App.idle();
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    private static JsonObject held(ShopArea shop, String openid, long id) {
        for (JsonObject address : shop.addresses(openid)) {
            if (address.get("id").getAsLong() == id) {
                return address;
            }
        }
        return null;
    }

    /** The list row (a child of the RecyclerView) that shows the text. */
    private static View row(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
                View row = view;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    private static boolean shownContaining(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the shown view with the text, or the nearest of its parents that takes clicks. */
    private static void tap(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                assertTrue(text, target.performClick());
                App.idle();
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Idles the main looper, moving its clock on as a device's would (App.idleUntil runs only what
     * is due now, so the app's delayed posts and the frames that lay out pages would never run),
     * until the condition holds while the app's requests come back.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static View uploadedTile(Activity activity) {
        View tile = null;
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view.getId() == com.vivo.space.shop.R.id.uploaded_image_iv && view.isShown()) {
                tile = view;
            }
        }
        return tile;
    }

    /** Taps the bottom navigation's item with the title, as a user does. */
    private static void tapTab(Activity activity, String title) {
        View bar = activity.findViewById(R.id.bottom_tab);
        for (View view : views(bar)) {
            if (view instanceof NavigationBarItemView && texts(view).contains(title)) {
                view.performClick();
                App.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Whether a shown view of the activity has the text. */
    private static boolean shown(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }
}
