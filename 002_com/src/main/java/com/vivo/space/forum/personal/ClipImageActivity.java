/*
 * Avatar cropping screen. The image path from the "imageUri" extra is loaded into a
 * ClipImageLayout. The save button takes the cropped bitmap, shows a loading dialog and starts
 * SaveAvatarTask. That task writes a large JPEG and a 336 by 336 JPEG into the cache imageeditor
 * directory, each compressed toward 100 KB, and on success passes both files to uploadAvatar2.
 * uploadAvatar2 posts them as a multipart request with the app name and open id, and keeps the
 * call on the activity so onDestroy can cancel it.
 */
package com.vivo.space.forum.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.vivo.space.component.share.TitleBarBackListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.personal.widget.ClipImageLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import account2.UserInfoManager;
import network.ForumServiceProvider;
import app.fileio.IoUtils;
import loading.LoadingDialog;
import app.device.StatusBarUtils;
import storage.StoragePath;
import android.widget.Toast;

public class ClipImageActivity extends ForumBaseActivity implements View.OnClickListener {
   public static final int MODE_DEFAULT;
   private ClipImageLayout clipLayout;
   LoadingDialog progressDialog;
   private Call<ForumEditProfileServerBean> uploadCall;

   static {
      MODE_DEFAULT = 0;
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      // Window features have to be requested before the content view is set, which Android
      // requires, so these come before setContentView.
      requestWindowFeature(Window.FEATURE_ACTION_BAR);
      requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.space_forum_clip_image_layout);

      SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
      titleBar.setNavigationClickListener(new TitleBarBackListener(this, 5));
      View save = findViewById(R.id.commit_btn);
      save.setOnClickListener(this);
      clipLayout = findViewById(R.id.clip_image_view);
      Intent intent = getIntent();
      String path = intent.getStringExtra("imageUri");
      clipLayout.loadImage(path);
      StatusBarUtils.setStatusBarColor3(Color.WHITE, this);
   }
   @Override
   protected final void onDestroy() {
      if (uploadCall != null) {
         uploadCall.cancel();
      }
      super.onDestroy();
   }
   @Override
   public void onClick(View v) {
      // The crop is taken on the main thread; compression and file writes run on
      // AsyncTask.THREAD_POOL_EXECUTOR.
      Bitmap bitmap = clipLayout.getClipBitmap();

      progressDialog = new LoadingDialog(this);
      String mLoadingMessage = this.getResources().getString(R.string.space_forum_upload_avatar_status);
      progressDialog.showLoading(mLoadingMessage);
      new SaveAvatarTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
   }
   /**
    * Static nested class that holds the activity only through a WeakReference, so a task still
    * running does not keep a destroyed activity reachable.
    */
   private static final class SaveAvatarTask extends AsyncTask<Bitmap, Void, Boolean> {
      private WeakReference<ClipImageActivity> activityRef;
      /**
       * JPEG qualities start at 100 and drop by 10 for each compression pass in doInBackground.
       */
      private int bigQuality = 100;
      private int smallQuality = 100;
      private File bigFile;
      private File smallFile;
      /**
       * Runs on the thread that creates the task. It resolves both target files and deletes any
       * left from an earlier save, so each save starts without old files.
       */
      public SaveAvatarTask(ClipImageActivity activity) {

         activityRef = new WeakReference<>(activity);
         StoragePath cacheDir = new StoragePath("cache");
         cacheDir.appendDir("imageeditor");
         bigFile = new File(cacheDir.getFilePath("vivospace_head_image.jpg"));
         smallFile = new File(cacheDir.getFilePath("vivospace_small_head_image.jpg"));
         if (bigFile.exists()) {
            bigFile.delete();
         }
         if (smallFile.exists()) {
            smallFile.delete();
         }
      }
      @Override
      protected final Boolean doInBackground(Bitmap... params) {
         Bitmap bigBitmap = params[0];
         ByteArrayOutputStream outputStream = null;

         FileOutputStream bigFileOut = null;
         FileOutputStream smallFileOut = null;
         try {
            outputStream = new ByteArrayOutputStream();
            bigBitmap.compress(Bitmap.CompressFormat.JPEG, bigQuality, outputStream);
            // Lower the quality step by step until the image fits into 100 KB
            while (outputStream.toByteArray().length > 100 * 1024 && bigQuality > 0) {
               outputStream.reset();
               // Example: if quality 100 yields 250 KB, the loop recompresses at 90, 80 and so on
               // until the output is at most 102400 bytes. If quality reaches 0 first, the loop
               // stops and that output is written whatever its size.
               bigQuality = bigQuality - 10;
               bigBitmap.compress(Bitmap.CompressFormat.JPEG, bigQuality, outputStream);
            }
            bigFileOut = new FileOutputStream(bigFile);
            bigFileOut.write(outputStream.toByteArray());
            bigFileOut.flush();
            // extractThumbnail scales and center-crops to exactly 336 by 336 pixels, so the small
            // avatar is square whatever the crop's size.
            Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(bigBitmap, 336, 336);
            outputStream = new ByteArrayOutputStream();
            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // The same size rule as the large image, tracked with a separate quality counter.
            while (outputStream.toByteArray().length > 100 * 1024 && smallQuality > 0) {
               outputStream.reset();
               smallQuality = smallQuality - 10;
               smallBitmap.compress(Bitmap.CompressFormat.JPEG, smallQuality, outputStream);
            }
            smallFileOut = new FileOutputStream(smallFile);
            smallFileOut.write(outputStream.toByteArray());
            smallFileOut.flush();
            smallFileOut.close();
            return true;
         } catch (FileNotFoundException exception) {
            return false;
         } catch (IOException exception) {
            return false;
         } finally {
            // Closes both streams whichever path was taken, including when an exception came
            // before they were opened.
            IoUtils.closeQuietly(bigFileOut);
            IoUtils.closeQuietly(smallFileOut);
         }
      }
      @Override
      protected final void onPostExecute(Boolean result) {
         super.onPostExecute(result);
         if (activityRef == null || activityRef.get() == null) {
            return;
         }
         if (result) {
            // On success the loading dialog is not dismissed here and stays up while the upload
            // runs.
            ClipImageActivity.uploadAvatar2(activityRef.get(), bigFile, smallFile);
         } else {
            Toast.makeText(activityRef.get(), R.string.space_forum_avatar_upload_failed,
            0).show();
            if (activityRef.get().progressDialog != null) {
               activityRef.get().progressDialog.dismissLoading();
            }
         }
      }
   }
   /**
    * Builds the multipart upload. appName and openId go in the map as text/plain parts. The two
    * images go as file parts named biggerAvatar and smallAvatar, each carrying its file name.
    */
   static void uploadAvatar2(ClipImageActivity activity, File bigAvatarFile, File smallAvatarFile) {
      HashMap<String, RequestBody> bodyMap = new HashMap<>();
      RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),
      "com.vivo.space");
      bodyMap.put("appName", requestBody);
      requestBody = RequestBody.create(MediaType.parse("text/plain"),
      UserInfoManager.getInstance().getOpenId());
      bodyMap.put("openId", requestBody);
      ArrayList<MultipartBody.Part> requestBodyList = new ArrayList<>();
      requestBody = RequestBody.create(MediaType.parse("image/*"), bigAvatarFile);
      requestBodyList.add(MultipartBody.Part.createFormData("biggerAvatar",
      bigAvatarFile.getName(), requestBody));
      requestBody = RequestBody.create(MediaType.parse("image/*"), smallAvatarFile);
      requestBodyList.add(MultipartBody.Part.createFormData("smallAvatar",
      smallAvatarFile.getName(), requestBody));
      // Stored on the activity so onDestroy can cancel it; AvatarUploadCallback receives the
      // result.
      activity.uploadCall = ForumServiceProvider.getService().uploadAvatar(bodyMap, requestBodyList);
      activity.uploadCall.enqueue(new AvatarUploadCallback(activity));
   }
}
