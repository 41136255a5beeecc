package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.imagepicker.picker.activity.ImagePickerActivity;
import com.vivo.space.imagepicker.picker.activity.ImagePreviewActivity;
import com.vivo.space.imagepicker.picker.activity.PickedImagePreViewActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.shop.comment.CommentGoodsActivity;
import com.vivo.space.ui.imagepick.VideoConfirmActivity;

import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture picker as the app's own launcher opens it (the user has let the app read the phone's media). */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    private static final int PID = com.vivo.space.imagepicker.picker.R.id.media_container;

    /**
     * Each test is a new process: the router the app initialises at its start holds the first
     * test's application, to which its context-less starts (the review's video screens) go.
     */
    @org.junit.Before
    public void newProcess() throws Exception {
        // (ARouter.init runs once per process: this is the context it takes in a new one)
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", App.app());
    }

    /**
     * The media page, by the route the customer service chat's video sends: it opens full screen
     * with the video's address and its play button; sent with no address it tells the user it
     * can't play and closes.
     */
    @Test
    public void mediaPageOpensTheChatsVideoOrClosesWithoutOne() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String video = "https://cdn.example/service/video/guide.mp4";
        route.RouterHelper.build("/app/media_activity")
                .withBoolean("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", true)
                .withString("com.vivo.space.ikey.VIDEO_PLAY_URL", video)
                .withBoolean("com.vivo.space.ikey.VIDEO_FULL_SCREEN", true)
                .navigation(tab);
        com.vivo.space.ui.media.MediaActivity media = App.next(com.vivo.space.ui.media.MediaActivity.class);
        View player = media.findViewById(R.id.space_content_video);
        assertTrue(player.isShown());
        assertTrue(media.findViewById(R.id.media_video_play).isShown());
        assertEquals(video, org.robolectric.util.ReflectionHelpers.getField(player, "videoUrl"));
        assertFalse(media.isFinishing());

        route.RouterHelper.build("/app/media_activity")
                .withBoolean("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", true)
                .navigation(tab);
        media = App.next(com.vivo.space.ui.media.MediaActivity.class);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(media.getString(R.string.space_media_play_error)));
        assertTrue(media.isFinishing());
    }

    @Test
    public void pickerListsThePhonesPicturesAndHandsTheChosenOneBack() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        MediaStore store = phoneMedia();
        String first = store.put("IMG_1.jpg", "image/jpeg", 1, 0, 100);
        String second = store.put("IMG_2.png", "image/png", 1, 0, 200);
        store.put("VID_1.mp4", "video/mp4", 3, 5000, 300);
        ImagePickerActivity picker = openPicker(tab);

        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        assertEquals(View.VISIBLE, list.requireView().findViewById(PID).getVisibility());
        App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 3);
        RecyclerView grid = grid(list);
        layout(grid);
        // The camera cell, then the pictures newest first; the video is not listed in a pictures-only picker.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
        App.idle();
        // The older picture opened in the preview, chosen there and confirmed.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImagePreviewActivity preview = App.next(ImagePreviewActivity.class);
        ViewPager2 pages = preview.findViewById(com.vivo.space.imagepicker.picker.R.id.viewpager2);
        App.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2 && pages.getCurrentItem() == 1);
        preview.findViewById(com.vivo.space.imagepicker.picker.R.id.select_layout).performClick();
        App.idle();
        preview.findViewById(com.vivo.space.imagepicker.picker.R.id.ok).performClick();
        App.idle();
        assertTrue(preview.isFinishing());

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<PickedMedia> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("image_picker_result_key");
        assertEquals(2, picked.size());
        assertEquals(second, picked.get(0).getPath());
        assertEquals(first, picked.get(1).getPath());
    }

    /**
     * Two pictures chosen in the grid, the picker's "preview" shows just those two (first of
     * two); one unchosen there, "done" hands back the other to the screen that asked.
     */
    @Test
    public void chosenPicturesPreviewShowsThemAndHandsBackWhatIsLeft() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        MediaStore store = phoneMedia();
        String first = store.put("IMG_1.jpg", "image/jpeg", 1, 0, 100);
        store.put("IMG_2.png", "image/png", 1, 0, 200);
        store.put("IMG_3.png", "image/png", 1, 0, 300);
        ImagePickerActivity picker = openPicker(tab);
        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 4);
        RecyclerView grid = grid(list);
        layout(grid);
        // (the camera cell, then the pictures newest first: IMG_2 chosen, then IMG_1)
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
        App.idle();
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
        App.idle();
        list.requireView().findViewById(com.vivo.space.imagepicker.picker.R.id.preview).performClick();
        App.idle();

        PickedImagePreViewActivity preview = App.next(PickedImagePreViewActivity.class);
        ViewPager2 pages = preview.findViewById(com.vivo.space.imagepicker.picker.R.id.viewpager2);
        App.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        assertEquals(String.format(preview.getString(com.vivo.space.imagepicker.picker.R.string.image_pick_count_title), 1, 2),
                ((android.widget.TextView) preview.findViewById(com.vivo.space.imagepicker.picker.R.id.title)).getText().toString());
        // The first shown (IMG_2, the first chosen) unchosen, then done.
        preview.findViewById(com.vivo.space.imagepicker.picker.R.id.select_layout).performClick();
        App.idle();
        preview.findViewById(com.vivo.space.imagepicker.picker.R.id.ok).performClick();
        App.idle();
        assertTrue(preview.isFinishing());
        assertTrue(picker.isFinishing());
        ArrayList<PickedMedia> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("image_picker_result_key");
        assertEquals(1, picked.size());
        assertEquals(first, picked.get(0).getPath());
    }

    /** The album list over the grid: all media and the phone's folder; a folder chosen becomes the title. */
    @Test
    public void albumListShowsThePhonesFolders() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        MediaStore store = phoneMedia();
        store.put("IMG_1.jpg", "image/jpeg", 1, 0, 100);
        store.put("IMG_2.png", "image/png", 1, 0, 200);
        ImagePickerActivity picker = openPicker(tab);
        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 3);

        list.requireView().findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
        App.idle();
        Fragment albums = list.getChildFragmentManager().findFragmentByTag("AlbumFragment");
        assertNotNull(list.getChildFragmentManager().getFragments().toString(), albums);
        RecyclerView folders = albums.requireView().findViewById(com.vivo.space.imagepicker.picker.R.id.rv);
        App.idleUntil(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 2);
        layout(folders);
        View camera = folders.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Camera", ((android.widget.TextView) camera.findViewById(com.vivo.space.imagepicker.picker.R.id.name_tv)).getText().toString());
        camera.performClick();
        App.idle();
        assertEquals("Camera", ((android.widget.TextView) list.requireView().findViewById(com.vivo.space.imagepicker.picker.R.id.select)).getText().toString());
        assertEquals(null, list.getChildFragmentManager().findFragmentByTag("AlbumFragment"));
    }

    /**
     * The grid's camera cell: the phone's camera takes a frame into the file the picker named; the
     * picture is chosen with the one chosen before and shown, and the preview survives a turn.
     */
    @Test
    public void cameraCellTakesAPictureThatIsChosen() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        phoneMedia().put("IMG_1.jpg", "image/jpeg", 1, 0, 100);
        shadowOf(App.app()).grantPermissions("android.permission.CAMERA");
        ImagePickerActivity picker = openPicker(tab);
        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 2);
        layout(grid(list));
        // The phone's picture chosen first, then the camera cell.
        grid(list).findViewHolderForAdapterPosition(1).itemView.findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
        App.idle();
        grid(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();

        // The camera (the device): it writes a frame where the picker asked and reports success.
        // The system grants the camera permission the picker asks for.
        picker.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
        App.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        // (the picker's own start and the permission request come first in the list)
        while (capture != null && !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = shadowOf(picker).getNextStartedActivityForResult();
        }
        assertNotNull(capture);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // (the file provider's "external" root is the storage root)
        File frame = new File(android.os.Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (FileOutputStream out = new FileOutputStream(frame)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        App.idle();

        Intent shown = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.vivo.space.imagepicker.picker.activity.PickedImagePreViewActivity", shown.getComponent().getClassName());
        ArrayList<PickedMedia> chosen = shown.getParcelableArrayListExtra("pickedImageList");
        assertEquals(2, chosen.size());
        assertTrue(chosen.get(1).getPath(), chosen.get(1).getPath().endsWith(".jpg") && new File(chosen.get(1).getPath()).length() > 0);
        // The preview, on the new picture: unchosen there, then the phone turned (the preview is
        // made again) it shows the one picture still chosen.
        org.robolectric.android.controller.ActivityController<PickedImagePreViewActivity> preview =
                Robolectric.buildActivity(PickedImagePreViewActivity.class, shown).setup();
        App.idle();
        preview.get().findViewById(com.vivo.space.imagepicker.picker.R.id.select_layout).performClick();
        App.idle();
        preview.recreate();
        App.idle();
        assertEquals(1, ((ViewPager2) preview.get().findViewById(com.vivo.space.imagepicker.picker.R.id.viewpager2)).getAdapter().getItemCount());
    }

    /**
     * The review screen's "add video" opens the video picker; the phone's video chosen there
     * (5 s, within the directly uploadable length) opens the video confirm screen with it.
     */
    @Test
    public void videoChosenOpensTheVideoConfirmScreen() throws Exception {
        try {
            videoChosen(5000, VideoConfirmActivity.class);
        } finally {
            // (the picker's own close clears its static pick listeners; a failed run leaves them)
            app.imagepicker.PickerCallbacks.setListener(null);
            app.imagepicker.PickerCallbacks.setCommentListener(null);
        }
    }

    /**
     * A longer video (40 s: past the directly uploadable length, within the editable one) opens
     * the video editor with it; its trim bar shows the video's frames.
     */
    @Test
    public void longerVideoOpensTheVideoEditor() throws Exception {
        try {
            com.vivo.space.ui.imagepick.VideoEditorActivity editor = videoChosen(40000, com.vivo.space.ui.imagepick.VideoEditorActivity.class);
            // The trim strip is set up for the video (its range bar in place).
            android.view.ViewGroup range = editor.findViewById(R.id.video_editor_range_container);
            assertEquals(1, range.getChildCount());
            // Cancel leaves the editor.
            editor.findViewById(R.id.video_editor_cancel).performClick();
            assertTrue(editor.isFinishing());
        } finally {
            app.imagepicker.PickerCallbacks.setListener(null);
            app.imagepicker.PickerCallbacks.setCommentListener(null);
        }
    }

    /**
     * The review's video picker's camera cell opens the app's camera screen; the phone's camera
     * (the device: it writes the clip where the app's recorder points) records a 4 s clip, which
     * the video confirm screen gets.
     */
    @Test
    public void reviewsCameraRecordsAClipForTheVideoConfirmScreen() throws Exception {
        try {
            VivoSpaceTabActivity tab = App.start();
            phoneMedia().put("VID_1.mp4", "video/mp4", 3, 5000, 300);
            shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
            android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
            back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
            // (its 720p recording profile: mp4, H.264 and AAC)
            org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_720P,
                    org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, android.media.CamcorderProfile.QUALITY_720P,
                            2, 2, 4_000_000, 30, 1280, 720, 3, 128_000, 44_100, 2));
            CommentGoodsActivity review = Robolectric.buildActivity(CommentGoodsActivity.class,
                    new Intent(tab, CommentGoodsActivity.class).putExtra("orderId", "5100009")).setup().get();
            App.idle();
            review.onOpenPicker(0, 7L);
            ImagePickerActivity picker = App.next(ImagePickerActivity.class);
            App.idle();
            App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
            Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
            App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 2);
            layout(grid(list));
            grid(list).findViewHolderForAdapterPosition(0).itemView.performClick();
            App.idle();

            com.vivo.space.ui.imagepick.CameraActivity camera = App.next(com.vivo.space.ui.imagepick.CameraActivity.class);
            // The notice of what the camera and microphone are used for; the camera then opens.
            App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
            View capture = camera.findViewById(R.id.capture_btn);
            capture.performClick();
            App.idle();
            // The camera records into the file the recorder names; 4 s go by, then the user stops.
            String clip = org.robolectric.util.ReflectionHelpers.getField(camera.findViewById(R.id.video_recorder), "outputPath");
            java.nio.file.Files.write(new File(clip).toPath(), "720p clip".getBytes());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
            capture.performClick();
            App.idle();

            VideoConfirmActivity confirm = App.next(VideoConfirmActivity.class);
            PickedMedia video = confirm.getIntent().getParcelableExtra("com.vivo.space.ikey.VIDEO");
            assertEquals(clip, video.getPath());
            assertTrue(String.valueOf(video.getVideoDuration()), video.getVideoDuration() >= 3000);
            assertFalse(confirm.isFinishing());
        } finally {
            app.imagepicker.PickerCallbacks.setListener(null);
            app.imagepicker.PickerCallbacks.setCommentListener(null);
        }
    }

    private static <T extends Activity> T videoChosen(long duration, Class<T> screen) throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String video = phoneMedia().put("VID_1.mp4", "video/mp4", 3, duration, 300);
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        CommentGoodsActivity review = Robolectric.buildActivity(CommentGoodsActivity.class,
                new Intent(tab, CommentGoodsActivity.class).putExtra("orderId", "5100009")).setup().get();
        App.idle();
        review.onOpenPicker(0, 7L);
        ImagePickerActivity picker = App.next(ImagePickerActivity.class);
        App.idle();
        App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        // (a header cell first, then the phone's one video)
        App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 2);
        layout(grid(list));
        grid(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        App.idle();

        T confirm = App.next(screen);
        assertEquals(video, ((PickedMedia) confirm.getIntent().getParcelableExtra("com.vivo.space.ikey.VIDEO")).getPath());
        assertFalse(confirm.isFinishing());
        return confirm;
    }

    /**
     * A shop page's pictures (its bridge call viewShopImages): the album opens at the picture the
     * page named, a swipe moves to the next, and the page is told the album opened.
     */
    @Test
    public void pagesPicturesOpenInTheAlbum() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/product/10009";
        route.RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        com.vivo.space.web.WebActivity web = App.next(com.vivo.space.web.WebActivity.class);
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        org.robolectric.shadows.ShadowWebView page = shadowOf(view);
        // (the page's script calls the web view SDK's bridge: vivobridge://HANDLER?callback=FUNC&data=JSON)
        String pictures = "{\"browse\":{\"imageIndex\":1,\"images\":[\"https://img.brand-one.example/p/1.png\","
                + "\"https://img.brand-one.example/p/2.png\",\"https://img.brand-one.example/p/3.png\"]}}";
        ((com.vivo.ic.multiwebview.CommonWebView) view).execute("vivobridge://viewShopImages?callback=shownImages&data=" + Uri.encode(pictures));
        App.idle();
        assertEquals("shownImages(\"{\\\"model\\\":\\\"browse\\\",\\\"status\\\":\\\"true\\\"}\")", page.getLastEvaluatedJavascript());

        com.vivo.space.ui.album.AlbumActivity album = App.next(com.vivo.space.ui.album.AlbumActivity.class);
        android.widget.TextView index = album.findViewById(R.id.album_num);
        assertEquals("2/3", index.getText().toString());
        androidx.viewpager.widget.ViewPager pager = album.findViewById(R.id.album_viewpager);
        pager.setCurrentItem(2);
        App.idle();
        assertEquals("3/3", index.getText().toString());
        album.findViewById(R.id.back).performClick();
        assertTrue(album.isFinishing());
    }

    /**
     * The own page's background: "change background", the chooser's own-picture cell, a phone's
     * picture chosen in the picker, cropped and saved: the server keeps the upload as the
     * member's background and the chooser lists the cropped picture second.
     */
    @Test
    public void ownBackgroundIsCroppedFromAPhonePicture() throws Exception {
        try {
            ownBackgroundCropped();
        } finally {
            // (the chooser's pick listener is static: the app clears it when the picker closes)
            app.imagepicker.PickerCallbacks.setListener(null);
        }
    }

    private static void ownBackgroundCropped() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneMedia().put("IMG_1.jpg", "image/jpeg", 1, 0, 100);
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // The own page (the route the app sends for "my page").
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        com.vivo.space.forum.activity.PersonalPageWithTabActivity page = App.next(com.vivo.space.forum.activity.PersonalPageWithTabActivity.class);
        View change = page.findViewById(com.vivo.space.forum.R.id.change_bg);
        App.idleUntil(() -> change.getVisibility() == View.VISIBLE);
        change.performClick();
        App.idle();
        com.vivo.space.forum.activity.ForumPersonBgChosenActivity chooser = App.next(com.vivo.space.forum.activity.ForumPersonBgChosenActivity.class);
        RecyclerView backgrounds = chooser.findViewById(com.vivo.space.forum.R.id.rv);
        // The own-picture cell, then the server's three backgrounds.
        App.idleUntil(() -> backgrounds.getAdapter() != null && backgrounds.getAdapter().getItemCount() == 4);
        layout(backgrounds);
        backgrounds.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();

        ImagePickerActivity picker = App.next(ImagePickerActivity.class);
        App.idle();
        App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 1);
        layout(grid(list));
        // The picture tapped goes to the crop screen.
        grid(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();

        com.vivo.space.forum.activity.ForumCropActivity crop = App.next(com.vivo.space.forum.activity.ForumCropActivity.class);
        crop.findViewById(com.vivo.space.forum.R.id.save_btn).performClick();
        String me = account2.UserInfoManager.getInstance().getOpenId();
        stubs.server.space.MediaArea media = App.server().area(stubs.server.space.MediaArea.class);
        App.idleUntil(() -> media.background(me) != null && crop.isFinishing());
        String id = media.background(me).get("fileId").getAsString();
        assertTrue(media.upload(id).length > 0);
        App.idleUntil(() -> backgrounds.getAdapter().getItemCount() == 5);
    }

    private static ImagePickerActivity openPicker(VivoSpaceTabActivity tab) {
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        new PickerLauncher(tab).createSession(PickerExtensions.IMAGE_EXTENSIONS).getPicker().launchPicker();
        Intent intent = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), intent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        App.idle();
        // The notice of what the granted permissions are used for, shown once.
        App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
        return picker;
    }

    private static RecyclerView grid(Fragment picker) {
        return picker.requireView().findViewById(com.vivo.space.imagepicker.picker.R.id.rv);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The phone's media store (the device's): a files table that answers the queries a provider answers. */
    private static MediaStore phoneMedia() {
        // The phone's shared storage: public folders (Pictures, DCIM) under its root.
        File root = org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        return Robolectric.buildContentProvider(MediaStore.class).create("media").get();
    }

    public static final class MediaStore extends ContentProvider {
        private SQLiteDatabase db;
        private long id;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, _size INTEGER, duration INTEGER, _data TEXT, date_modified INTEGER)");
            return true;
        }

        /** A picture or video file on the phone's storage, listed in the Camera folder; its path. */
        String put(String name, String mime, int mediaType, long duration, long modified) throws Exception {
            File dir = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
            dir.mkdirs();
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put("_id", ++id);
            row.put("bucket_id", 1000);
            row.put("bucket_display_name", "Camera");
            row.put("mime_type", mime);
            row.put("media_type", mediaType);
            row.put("_size", file.length());
            row.put("duration", duration);
            row.put("_data", file.getAbsolutePath());
            row.put("date_modified", modified);
            db.insert("files", null, row);
            if (mime.startsWith("video/")) {
                // What the phone's media framework reads from a 720p video file.
                String path = file.getAbsolutePath();
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE, "4000000");
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            }
            return file.getAbsolutePath();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            if (args == null) return query(uri, projection, null, null, null);
            String limit = args.containsKey("android:query-arg-limit")
                    ? args.getInt("android:query-arg-offset", 0) + "," + args.getInt("android:query-arg-limit") : null;
            return new SQLiteQueryBuilder() {{ setTables("files"); }}.query(db, projection,
                    args.getString("android:query-arg-sql-selection"), args.getStringArray("android:query-arg-sql-selection-args"),
                    args.getString("android:query-arg-sql-group-by"), null, args.getString("android:query-arg-sql-sort-order"), limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
                // One file's row, by the id its uri ends with.
                return db.query("files", projection, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null);
            }
            return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /** A media file's content, by its row id (the last segment of its content uri). */
        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor row = db.query("files", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
                if (!row.moveToFirst()) {
                    throw new java.io.FileNotFoundException(uri.toString());
                }
                return android.os.ParcelFileDescriptor.open(new File(row.getString(0)), android.os.ParcelFileDescriptor.parseMode(mode));
            }
        }

        /** A new file an app saves: its row, under its folder (relative path) on the storage. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(android.os.Environment.getExternalStorageDirectory(), values.getAsString("relative_path"));
            dir.mkdirs();
            ContentValues row = new ContentValues();
            row.put("_id", ++id);
            row.put("mime_type", values.getAsString("mime_type"));
            row.put("media_type", 1);
            row.put("_data", new File(dir, values.getAsString("_display_name")).getAbsolutePath());
            db.insert("files", null, row);
            return android.content.ContentUris.withAppendedId(uri, id);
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

    /**
     * The review's "Add video" (the route the service tab's order card sends for its review):
     * the phone's video chosen in the picker and confirmed is uploaded; the review shows it in
     * place of "Add video", and the review sent holds it on the server.
     */
    @Test
    public void reviewsVideoIsConfirmedUploadedAndSentWithTheReview() throws Exception {
        try {
            VivoSpaceTabActivity tab = AccountTest.signIn();
            String video = phoneMedia().put("VID_1.mp4", "video/mp4", 3, 5000, 300);
            shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
            route.RouterHelper.build("/shop/comment_activity").withString("orderId", "5100009").navigation(tab);
            CommentGoodsActivity review = App.next(CommentGoodsActivity.class);
            App.idleUntil(() -> shownText(review, "Add video") != null);
            View add = shownText(review, "Add video");
            while (!add.hasOnClickListeners()) {
                add = (View) add.getParent();
            }
            add.performClick();
            App.idle();
            ImagePickerActivity picker = App.next(ImagePickerActivity.class);
            App.idle();
            App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
            Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
            App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 2);
            layout(grid(list));
            grid(list).findViewHolderForAdapterPosition(1).itemView.performClick();
            App.idle();

            VideoConfirmActivity confirm = App.next(VideoConfirmActivity.class);
            confirm.findViewById(com.evmerel.account.base.passport.R.id.shop_confirm_photos_submit).performClick();
            stubs.server.space.ShopArea shop = App.server().area(stubs.server.space.ShopArea.class);
            App.idleUntil(() -> confirm.isFinishing() && shop.reviewVideos().size() == 1);
            String id = shop.reviewVideos().keySet().iterator().next();
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(video).toPath()), shop.reviewVideos().get(id)));
            App.idleUntil(() -> shownText(review, "Add video") == null);

            review.findViewById(com.vivo.space.shop.R.id.commit).performClick();
            App.idleUntil(() -> shop.reviews().size() == 1);
            assertEquals(id, shop.reviews().get(0).get("videoId").getAsString());
        } finally {
            app.imagepicker.PickerCallbacks.setListener(null);
            app.imagepicker.PickerCallbacks.setCommentListener(null);
        }
    }

    /**
     * The review's "Add photo" (the same route): the phone's pictures listed in the picker, one
     * chosen there, another previewed, chosen and "done": the review gets both back and uploads
     * them. Then its "Add video", in the same run: the video picker stays open (the photo pick's
     * close was for the picker then open) and the phone's clip goes to the video confirm screen.
     */
    @Test
    public void reviewsPhotoChosenInThePickerIsHandedBackAndUploaded() throws Exception {
        try {
            VivoSpaceTabActivity tab = AccountTest.signIn();
            MediaStore store = phoneMedia();
            store.put("IMG_1.jpg", "image/jpeg", 1, 0, 100);
            store.put("IMG_2.png", "image/png", 1, 0, 200);
            store.put("VID_1.mp4", "video/mp4", 3, 5000, 300);
            shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
            route.RouterHelper.build("/shop/comment_activity").withString("orderId", "5100009").navigation(tab);
            CommentGoodsActivity review = App.next(CommentGoodsActivity.class);
            App.idleUntil(() -> shownText(review, "Add photo") != null);
            tapText(review, "Add photo");
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(review).getNextStartedActivityForResult();
            ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, asked.intent).setup().get();
            App.idle();
            App.press(android.content.DialogInterface.BUTTON_NEUTRAL);
            Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
            // (the camera cell, then the two pictures newest first; no video in the photo picker)
            App.idleUntil(() -> grid(list) != null && grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 3);
            layout(grid(list));
            grid(list).findViewHolderForAdapterPosition(1).itemView.findViewById(com.vivo.space.imagepicker.picker.R.id.select_icon).performClick();
            App.idle();
            grid(list).findViewHolderForAdapterPosition(2).itemView.performClick();
            ImagePreviewActivity preview = App.next(ImagePreviewActivity.class);
            ViewPager2 pages = preview.findViewById(com.vivo.space.imagepicker.picker.R.id.viewpager2);
            App.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2 && pages.getCurrentItem() == 1);
            preview.findViewById(com.vivo.space.imagepicker.picker.R.id.select_layout).performClick();
            App.idle();
            preview.findViewById(com.vivo.space.imagepicker.picker.R.id.ok).performClick();
            App.idle();
            assertTrue(picker.isFinishing());

            shadowOf(review).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            stubs.server.space.ShopArea shop = App.server().area(stubs.server.space.ShopArea.class);
            App.idleUntil(() -> shop.reviewPictures().size() == 2 && shownText(review, "Add photo") == null);

            tapText(review, "Add video");
            ImagePickerActivity videos = App.next(ImagePickerActivity.class);
            Fragment clips = videos.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
            App.idleUntil(() -> grid(clips) != null && grid(clips).getAdapter() != null && grid(clips).getAdapter().getItemCount() == 2);
            assertFalse(videos.isFinishing());
            layout(grid(clips));
            grid(clips).findViewHolderForAdapterPosition(1).itemView.performClick();
            App.idle();
            assertFalse(App.next(VideoConfirmActivity.class).isFinishing());
        } finally {
            app.imagepicker.PickerCallbacks.setListener(null);
            app.imagepicker.PickerCallbacks.setCommentListener(null);
        }
    }

    /** Taps the shown text's clickable row. */
    private static void tapText(Activity activity, String text) {
        View add = shownText(activity, text);
        while (!add.hasOnClickListeners()) {
            add = (View) add.getParent();
        }
        add.performClick();
        App.idle();
    }

    /** The shown text view with the text in the activity's window, or null. */
    private static android.widget.TextView shownText(Activity activity, String text) {
        java.util.List<View> all = new ArrayList<>();
        all.add(activity.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View view = all.get(i);
            if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
                return (android.widget.TextView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int j = 0; j < ((android.view.ViewGroup) view).getChildCount(); j++) {
                    all.add(((android.view.ViewGroup) view).getChildAt(j));
                }
            }
        }
        return null;
    }
}
