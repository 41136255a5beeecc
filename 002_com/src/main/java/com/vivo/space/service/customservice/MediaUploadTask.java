/*
 * Uploads a batch of picked media on the upload thread, one item after another. Each existing file
 * is compressed first: videos by the video processor, non-original images by the image compressor.
 * It is then sent with its paired parser through an upload task, and the result reaches the
 * callback as a key-value holder. The shared counter in MediaUploader rises for each started item
 * and falls for each normal result. The cancel flag is checked before and after compression and
 * again on each result. Codes 600 and 601 instead start a login flow, end manual service if it is
 * active, and post the code as a PositionEvent.
 */
package com.vivo.space.service.customservice;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.fenlalin.powercheck.TitleOrCompressFunction;
import com.vivo.space.imagepicker.compress.ImageCompressor;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.service.jsonparser.customservice.ParseCallback;
import com.vivo.space.service.utils.CtsEndPeopleUtil;
import com.vivo.space.service.utils.ServiceImageUtils;

import account2.LoginHelper;
import account2.TokenVerifyListener;
import app.service.event.PositionEvent;
import app.lifecycle.ActivityStack;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.startsource.ComponentReporter;
import upload.file.KeyValueHolder;
import upload.file.UploadNetConnectTask;
import upload.file.VideoFileProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

final class MediaUploadTask implements Runnable {
    /**
     * Picked media; entry i pairs with the parser at index i of items.
     */
    final ArrayList media;

    final ArrayList items;

    final MediaUploader.UploadCallback callback;

    final MediaUploader uploader;

    MediaUploadTask(MediaUploader uploader, ArrayList media, ArrayList items, MediaUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.media = media;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        final BaseApplication application = BaseApplication.getInstance();
        boolean empty = TextUtils.isEmpty("https://support.example/kefu/manual/phone/upload");
        // Uploads run only when media and items have equal sizes; otherwise the callback gets one
        // null holder for the whole batch and a failure is reported. The callback must be a
        // CtsPeopleNetManager, since every result path casts it.
        if (!empty && media != null && media.size() == items.size()) {
            HashMap<String, String> clientParams = NetRequestUtils.getCommonParams(application);
            // appCode is fixed to portal for this endpoint and added on top of the common request
            // parameters.
            clientParams.put("appCode", "portal");
            String url = NetRequestUtils.buildUrlWithParams("https://support.example/kefu/manual/phone/upload", clientParams);
            // Built once before the loop and handed to every item's upload task.
            String signature = android.support.v4.media.e_2.a(url, "&s=")
                    .append(Wave.getValueForGetRequest(application, url)).toString();
            for (int i = 0; i < media.size(); i++) {
                // The counter rises before the cancel check, so a cancelled item leaves it raised
                // until stopUploadThread resets it to 0.
                MediaUploader.setUploadingCount(MediaUploader.getUploadingCount() + 1);
                android.support.v4.media.a_2.b(new StringBuilder("begin upload index:"), MediaUploader.getUploadingCount(),
                        "MediaUploader");
                if (MediaUploader.isCancelled()) {
                    MediaUploader.stopUploadThreadIfIdle(uploader);
                    break;
                }
                PickedMedia pickedMedia = (PickedMedia) media.get(i);
                File file = new File(pickedMedia.getPath());
                if (file.exists()) {
                    // Type code 2 takes the video branch and is always compressed; other media are
                    // compressed unless picked as original.
                    if (ServiceImageUtils.getMediaTypeCode(pickedMedia) == 2) {
                        file = VideoFileProcessor.compressVideo(file);
                    } else if (!pickedMedia.isOrigin()) {
                        file = ImageCompressor.compressImage(BaseApplication.getInstance(), file, "6", 500L, new TitleOrCompressFunction(1));
                    }
                }
                // Checked again because compression can finish after the user has cancelled.
                if (MediaUploader.isCancelled()) {
                    MediaUploader.stopUploadThreadIfIdle(uploader);
                    break;
                }
                // A missing or empty result file fails only this item: the callback gets null,
                // processFail is reported and the loop goes on.
                if (file != null && file.exists() && file.length() > 0) {
                    final BaseJsonParser parser = (BaseJsonParser) items.get(i);
                    // Before the upload, the parser receives the media type code and the file size
                    // in bytes as text.
                    if (parser instanceof ParseCallback) {
                        ((ParseCallback) parser).onCode(ServiceImageUtils.getMediaTypeCode(pickedMedia));
                        ((ParseCallback) parser).onMessage(String.valueOf(file.length()));
                    }
                    ArrayList content = new ArrayList();
                    HashMap filePaths = new HashMap();
                    // The form field keeps the original path, while filePaths maps that path to
                    // the processed file, so the task can find the compressed copy under the
                    // original path.
                    content.add(new BasicNameValuePair("file", pickedMedia.getPath()));
                    filePaths.put(pickedMedia.getPath(), file);
                    UploadNetConnectTask task = new UploadNetConnectTask(application, parser,
                            signature, content, filePaths,
                            ServiceImageUtils.getMediaTypeCode(pickedMedia));
                    task.markAsFailed();
                    task.setUploadTag(String.valueOf(file.length()));
                    task.setCallback(new NetConnectTask.ResultListener() {
                        @Override
                        public void onResult(boolean success, String msg, int code, Object dataHolder) {
                            // A result that arrives after cancellation stops the upload thread and
                            // is dropped without reaching the callback.
                            if (MediaUploader.isCancelled()) {
                                MediaUploader.stopUploadThreadIfIdle(uploader);
                                return;
                            }
                            // 600 and 601 need the user to log in again
                            if (code != 600 && code != 601) {
                                // Only results other than 600 and 601 lower the counter and reach
                                // the callback; the login codes leave both untouched.
                                MediaUploader.setUploadingCount(MediaUploader.getUploadingCount() - 1);
                                android.support.v4.media.a_2.b(new StringBuilder("end upload index:"),
                                        MediaUploader.getUploadingCount(), "MediaUploader");
                                // Without a data holder, the parser's own result is wrapped in a
                                // new holder; a parser that is not a ParseCallback leaves holder
                                // null.
                                KeyValueHolder holder = null;
                                if (dataHolder != null) {
                                    holder = (KeyValueHolder) dataHolder;
                                } else {
                                    if (parser instanceof ParseCallback) {
                                        holder = new KeyValueHolder();
                                        holder.setValue(((ParseCallback) parser).getResult());
                                    }
                                }
                                ((CtsPeopleNetManager) callback).onImageUpLoaded(holder);
                            } else {
                                if (code == 600) {
                                    LoginHelper.getInstance().runWithoutTag(application, application, "");
                                } else if (code == 601) {
                                    // For 601 the login callback is registered against the top
                                    // activity. Its registration is kept on the uploader so the
                                    // listener can remove itself once the token check reports
                                    // back.
                                    final Activity ac = ActivityStack.getInstance().getTopActivity();
                                    MediaUploader.setAccountRegistration(uploader,
                                            LoginHelper.getInstance().registerLoginCallback(ac,
                                                    false,
                                                    new TokenVerifyListener() {
                                                        @Override
                                                        public void onTokenVerified(int code, boolean success) {
                                                            LoginHelper.getInstance().removeListener(
                                                                    MediaUploader.getAccountRegistration(uploader));
                                                        }
                                                    }));
                                }
                                // An active manual service is ended, and the code is posted on the
                                // default event bus as a PositionEvent.
                                if (CtsMessageManager.getInstance().isInService()) {
                                    CtsEndPeopleUtil.endManualService(null, true);
                                }
                                PositionEvent positionEvent = new PositionEvent();
                                positionEvent.setPosition(code);
                                org.greenrobot.eventbus.EventBus.getDefault().post(positionEvent);
                            }
                        }
                    });
                    task.execute();
                } else {
                    ((CtsPeopleNetManager) callback).onImageUpLoaded(null);
                    ComponentReporter.getInstance().reportFlyHeart("processFail", "0", 3, false, ServiceImageUtils.getMediaTypeCode(pickedMedia));
                }
            }
        } else {
            ((CtsPeopleNetManager) callback).onImageUpLoaded(null);
            ComponentReporter.getInstance().reportFlyHeart("null", null, 3, false, 1);
        }
    }
}
