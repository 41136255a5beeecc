/*
 * Saves images to shared storage, either from a bitmap in memory or from a URL string, and reports
 * the outcome through a registered listener or a toast. Both entry points check storage
 * availability and free space first, then hand an ImageSaveTask to AsyncTaskUtil. Data URIs and
 * names ending in WebP are first loaded as a bitmap through NetImageLoader and then saved as a
 * bitmap. The task reports back through onSaveComplete, which rewrites the path, posts a
 * ShareParams event and asks the media scanner to index the file.
 */
package app.image2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.space.component.R;
import com.vivo.space.component.share.ShareParams;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.UUID;

import app.fileio.FileIo;
import app.image.LoadCallback;
import app.image3.NetImageLoader;
import app.threading.AsyncTaskUtil;
import ui.toast.ToastUtils;

public final class ImageSaveHelper implements ImageSaveTask.SaveCallback {
    /**
     * When enableUniqueNames sets this, generated file names get a random UUID prefix, so repeated
     * saves of the same URL do not overwrite each other; it is off by default.
     */
    private boolean uniqueNames = false;
    /**
     * Holds only the most recent task, because each save overwrites it, so cancelTask can reach
     * only the last one started.
     */
    private ImageSaveTask task;
    /**
     * Optional sink for user messages; while it is null, showToast falls back to a system toast.
     */
    private MessageListener listener;

    public interface MessageListener {
        void showMessage(String message);
    }

    public static void scanMediaFile(String str) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + str));
        BaseApplication baseApplication = BaseApplication.getInstance();
        baseApplication.sendBroadcast(intent);
    }

    /**
     * Rebuilds the path under the public Pictures directory, keeping the text that follows the
     * first occurrence of the fixed folder marker. For example, A + marker + "/x/a.jpg" becomes
     * Pictures + separator + marker + "/x/a.jpg". An empty path, or one without the marker, yields
     * an empty string; if the marker appears twice, only the piece between the two occurrences is
     * kept.
     */
    public static String getSavePath(String savePath) {
        String savedPath = "";
        if (!TextUtils.isEmpty(savePath)) {
            String[] savePathArray = savePath.split("vivo_space");
            if (savePathArray.length > 1) {
                savedPath = savePathArray[1];
                savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "vivo_space" + savedPath;
            }
        }
        return savedPath;
    }

    @Override
    public void onSaveComplete(String result, String path) {
        // Only the exact string "savesuccess" counts as success; null, or any other value
        // including a different case, takes the failure branch.
        if(result != null && result.equals("savesuccess")) {
            // The posted event carries the rewritten Pictures path, while the media scanner below
            // receives the original path unchanged.
            String newPath = getSavePath(path);
            EventBus.getDefault().post(new ShareParams(newPath));
            String savedSuccess = BaseApplication.getInstance().getString(R.string.space_component_image_save_successed);
            showToast(savedSuccess);
            scanMediaFile(path);
        } else {
            String savedFailed = BaseApplication.getInstance().getString(R.string.space_component_image_save_failed);
            showToast(savedFailed);
        }
    }

    public void saveBitmap(Bitmap bitmap, String imageName) {
        FileIo root = new FileIo("\u56fe\u7247");
        // When storage is unavailable or space is too low, a toast is shown and no task is
        // started, so onSaveComplete is never called in those cases.
        if(!FileIo.isBasePathAvailable()) {
            String noSdcard = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_SD_not_exist);
            showToast(noSdcard);
            return;
        }
        // The save goes ahead only when the reported available space exceeds this fixed amount by
        // more than 0.001; an equal or smaller value aborts.
        double v1 = 6501171.0;
        double availableSpace = (double)FileIo.getAvailableSpace();
        if((availableSpace-v1) <= 0.001) {
            String spaceNoEnough = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_no_enough_space);
            showToast(spaceNoEnough);
            return;
        }
        LogUtils.debug("ImageSaveHelper", "saveImage() bitmap fileName=" + imageName);
        // The bitmap is saved under the caller's name exactly as given; no extension change or
        // UUID prefix is applied on this path.
        task = new ImageSaveTask(bitmap, imageName, this, root, true);
        if(!task.isCancelled()) {
            AsyncTaskUtil.execute(task);
        }
    }

    public void saveFromUrl(String url) {
        FileIo root = new FileIo("\u56fe\u7247");
        if(!FileIo.isBasePathAvailable()) {
            String noSdCard = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_SD_not_exist);
            showToast(noSdCard);
            return;
        }
        double v1 = 6501171.0;
        double availableSpace = (double)FileIo.getAvailableSpace();
        if((availableSpace-v1) <= 0.001) {
            String spaceNoEnough = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_no_enough_space);
            showToast(spaceNoEnough);
            return;
        }
        // A derived name ending in .webp, in any case, sends the save through the bitmap path so
        // that the file is stored under a .png name instead.
        String imageName = getImageName2(url);
        boolean isModifyFormat = false;
        if(!TextUtils.isEmpty(imageName) && imageName.toLowerCase().endsWith(".webp")) {
            isModifyFormat = true;
        }
        if(isModifyFormat) {
            // The name is derived a second time; with uniqueNames set, this draws a fresh UUID
            // that is dropped when the name is replaced just below.
            imageName = getImageName2(url);
            if(!TextUtils.isEmpty(imageName) && imageName.toLowerCase().endsWith(".webp")) {
                // hashCode can be negative, so the minus sign is stripped: a hash of -42 gives
                // "-42.png" and then "42.png". The name depends only on the URL, so the same URL
                // maps to the same file unless a UUID is added.
                imageName = String.valueOf(url.hashCode()) + ".png";
                imageName = imageName.replaceAll("-", "");
                if(uniqueNames) {
                    imageName = UUID.randomUUID() + "_" + imageName;
                }
            }
        }
        // Copied into a final local so that the anonymous callback below can read it.
        final String saveName = imageName;
        LogUtils.debug("ImageSaveHelper", "saveImage() url imageName=" + imageName + " isModifyFormat = " + isModifyFormat);
        // && binds tighter than ||, so the direct string task runs when url is empty, or when it
        // is neither a data URI nor a WebP name; an empty url reaches the task with the default
        // name from getImageName2.
        if(TextUtils.isEmpty(url) || !url.startsWith("data:image") && !isModifyFormat) {
              task = new ImageSaveTask(url, imageName, this, root, true);
              if(!task.isCancelled()) {
                  AsyncTaskUtil.execute(task);
              }
        } else {
            try {
                int preLoadFlag = NetImageLoader.NO_FLAG;
                Context mContext =  BaseApplication.getInstance();
                LoadCallback callback = new LoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap resource) {
                        LogUtils.debug("ImageSaveHelper", "onResourceFinish");
                        executeTask(ImageSaveHelper.this, root, saveName, resource);//保存图片
                    }

                    @Override
                    public void onLoadCleared() {
                    }

                    @Override
                    public void onLoadFailed() {
                        LogUtils.error("ImageSaveHelper", "onLoadFailed");
                        String failedTxt = BaseApplication.getInstance().getString(R.string.space_component_image_save_failed);
                        showToast(failedTxt);
                    }

                    @Override
                    public void onLoadStarted() {
                    }
                };
                NetImageLoader.preload(mContext, url, null, callback, null);
            } catch (Exception e) {
                LogUtils.error("ImageSaveHelper", "Exception=" + e);
                String savedFailed = BaseApplication.getInstance().getString(R.string.space_component_image_save_failed);
                showToast(savedFailed);
            }
        }
    }

    /**
     * Static, so the anonymous callback can start a bitmap save on the given helper; it replaces
     * helper.task and makes the helper the task's SaveCallback.
     */
    static void executeTask(ImageSaveHelper helper, FileIo root, String imageName, Bitmap bitmap) {
        helper.task = new ImageSaveTask(bitmap, imageName, helper, root, true);
        if (!helper.task.isCancelled()) {
            AsyncTaskUtil.execute(helper.task);
        }
    }

    /**
     * Derives a file name from a URL or data URI. When the string contains both "data:image" and
     * ";base64,", the text between "data:image/" and ";base64," becomes the extension, so
     * "data:image/png;base64,..." gives the string's hash + ".png"; this branch never adds the
     * UUID prefix. Otherwise the text after the last separator is kept if it has an image
     * extension, and the hash + ".jpg" is used if not. Empty input returns the default name.
     */
    public String getImageName2(String padString) {
        String imgx = "vivo_space_default.jpg";
        if (TextUtils.isEmpty(padString)) {
            return imgx;
        } else {
            boolean first = padString.contains("data:image");
            boolean second = padString.contains(";base64,");
            if (first && second) {
                if (!TextUtils.isEmpty(padString)) {
                    try {
                        String endIndex = padString.substring(0, padString.indexOf(";base64,"));
                        LogUtils.debug("ImageSaveHelper", "getImageNameFromBase64() beginString=" + endIndex);
                        String img_str = endIndex.replace("data:image/", "");
                        LogUtils.debug("ImageSaveHelper", "getImageNameFromBase64() suffix=" + img_str);
                        imgx = padString.hashCode() + "." + img_str;
                        imgx = imgx.replaceAll("-", "");
                    } catch (Exception ex) {
                        LogUtils.errorWithThrowable("ImageSaveHelper", "getImageNameFromBase64 ex=", ex);
                    }
                }

                return imgx;
            } else {
                String img_str_tmp;
                int startIndex = padString.lastIndexOf(File.separator);
                try {
                    if (startIndex < 0) {
                        img_str_tmp = padString;
                    } else {
                        img_str_tmp = padString.substring(startIndex + 1, padString.length());
                    }
                    // The whole tail must end with the extension, so ".../a.jpg?x=1" fails and
                    // falls back to a hashed .jpg name; a matching tail keeps its original case,
                    // for example "B.PNG".
                    if (img_str_tmp.toLowerCase().endsWith(".jpg") || img_str_tmp.toLowerCase().endsWith(".png") || img_str_tmp.toLowerCase().endsWith(".gif") || img_str_tmp.toLowerCase().endsWith(".jpeg") || img_str_tmp.toLowerCase().endsWith(".webp")) {
                        imgx = img_str_tmp;
                    } else {
                        imgx = padString.hashCode() + ".jpg";
                        imgx = imgx.replaceAll("-", "");
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ImageSaveHelper", "getImageName() ex=", e);
                }
                // In this branch the UUID prefix is applied both to a kept tail and to the hashed
                // fallback.
                if (this.uniqueNames) {
                    imgx = UUID.randomUUID() + "_" + imgx;
                }
                return imgx;
            }
        }
    }

    public void setListener(ImageSaveHelper.MessageListener listener) {
        this.listener = listener;
    }

    public void enableUniqueNames() {
        this.uniqueNames = true;
    }

    /**
     * Messages go to the listener when one is set; otherwise they go to a toast on the application
     * context.
     */
    public void showToast(String message) {
        if (this.listener != null) {
            this.listener.showMessage(message);
        } else {
            ToastUtils.makeToastFromString(BaseApplication.getInstance(), 0, message).show();
        }

    }

    /**
     * Cancels only the stored task, with interruption allowed; a preload still in flight is not
     * stopped and may start a new task after this call.
     */
    public void cancelTask() {
        if (this.task != null) {
            this.task.cancel(true);
        }
    }
}
