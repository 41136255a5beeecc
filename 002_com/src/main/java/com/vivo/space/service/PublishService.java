/*
 * Base service that publishes a comment or thread, uploading local images first when the request
 * has an upload restriction. onStartCommand stores the InputRequest that publish later reads.
 * publish keeps the text and time in fields. Without a restriction it registers the service with a
 * BlogInputChecker and runs its check. With one, it collects the local image paths found in the
 * text and passes them to ImageUploader; onImagesUploaded then hands the stored parameters and
 * results to the subclass's onPublishData. Failures go through notifyPublishFailed, which
 * schedules a PublishFinishTask and stops the service. finishPublish broadcasts a result and shows
 * it as a notification.
 */
package com.vivo.space.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import app.componentutil.BaseNotificationHelper;

import com.vivo.ic.VLog;
import com.vivo.space.jsonparser.JsonResultParser;
import loading.LoadingDialog;
import com.vivo.space.ui.forum.BlogInputChecker;
import com.vivo.space.ui.forum.PublishListener;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.UrlInfo;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.web.upload.ImageUploader;
import com.vivo.space.web.upload.UploadListener;
import com.vivo.space.widget.web.PendingUpload;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：发布评论和发布新帖的service父类。
 */
public abstract class PublishService extends BaseService implements PublishListener, UploadListener
{

    /**
     * Subclasses own the dialog; dismissProgress closes it, and onUnbind both closes it and drops
     * the reference.
     */
    protected LoadingDialog progressDialog;
    protected String content;//评论内容
    protected long publishTime;//发布时间

    /**
     * Raised by startPublish and cleared by notifyPublishFailed; isPublishing reads it.
     */
    protected boolean publishing = false;//是否正在发布评论
    /**
     * Holds the parameters of a publish waiting on an image upload. It is set in publish and
     * cleared once onImagesUploaded uses it, so a second upload callback for the same upload finds
     * null and does nothing.
     */
    private PendingUpload pendingUpload;
    /**
     * Bound to the looper of the thread that creates the service, so the delayed finish and
     * dismissal tasks run there.
     */
    protected Handler handler = new Handler();
    protected InputRequest inputRequest;
    private BlogInputChecker publishManager;
    protected ContentPicker callback;

    @Override
    public void onCreate()
    {
        //初始化发布帮助类
        publishManager = new BlogInputChecker(this);
        super.onCreate();
    }

    /**
     * 设置回调。
     */
    public final void setContentPicker(ContentPicker callback)
    {
        // onUnbind clears this again; while it is null, a failed upload result is not reported to
        // a picker.
        this.callback = callback;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        VLog.d("PublishService", "PublishService onBind");
        return new PublishBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // Each start replaces the request. publish dereferences it, so a start carrying this
            // extra must come before publish.
            inputRequest = (InputRequest) intent.getSerializableExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        VLog.d("PublishService", "PublishService onUnbind");
        callback = null;
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        progressDialog = null;
        return super.onUnbind(intent);
    }

    /**
     * 失败时，若有上传限制则重新发布，否则按发布失败处理。
     */
    @Override
    public final void onUploadResult(boolean isSuccess, String uploadMessage, InputRequest request)
    {
        //取消后，加在前面的监听需要取消掉
        publishManager.setPublishListener((PublishListener) null);

        if (!isSuccess)
        {
            boolean error = false;
            // With an upload restriction, the image limit is refreshed from it and publish is
            // retried with the saved content and time. The error flag then means "retried" and
            // skips the failure path.
            if (request.mUploadRestrict != null)
            {
                request.mImgCountLimit = request.mUploadRestrict.getImageLimitNum();//重新设置图片上传限制
                publish(content, publishTime);
                error = true;
            }
            if (!error)
            {
                if (callback != null)
                {
                    callback.onPublishFinished(false);
                }
                onPublishError();
            }
        }
    }

    /**
     * 附件上传结果回调。
     */
    @Override
    public final void onImagesUploaded(ArrayList resultReturns, boolean cancelSignal, int allCount)
    {
        VLog.d("PublishService", "onImageUpLoaded, cancelSignal = " + cancelSignal);
        if (cancelSignal)
        {//图片上传取消了，不需要再发贴了
            return;
        }

        //附件上传结果处理回调
        if (pendingUpload != null)
        {
            VLog.d("PublishService", "onImageUPloaded resultReturns " + (resultReturns == null ? null : resultReturns.size()));

            // Null results count as zero. For example, allCount 3 with 0 results fails the
            // publish, while allCount 3 with 1 result, or allCount 0, publishes whatever came
            // back.
            int size = resultReturns != null ? resultReturns.size() : 0;
            if (allCount > 0 && size == 0)
            {//图片全部上传失败，不发布了。
                notifyPublishFailed();
            } else
            {
                onPublishData(pendingUpload.params, resultReturns);//发布评论
            }
            pendingUpload = null;
        }
    }

    /**
     * 开始发布。
     */
    public final void publish(String content, long time)
    {
        publishTime = time;
        this.content = content;
        if (inputRequest.mUploadRestrict == null)
        {
            //没有资源需要上传，直接走发布流程
            publishManager.prepare();
            publishManager.setPublishListener(this);
            publishManager.check(inputRequest);
        } else
        {
            boolean ok = false;
            // Text shorter than mMinContent still creates a PendingUpload, but it is marked
            // invalid and holds empty content, with a toast shown. In that case nothing is
            // uploaded or published in this call.
            if (content.length() >= inputRequest.mMinContent)
            {
                ok = true;
            }
            HashMap data = new HashMap<>();
            if (ok)
            {
                data.put("content", content);
                data.put("request", inputRequest);
            } else
            {
                Toast.makeText(this, 2131558985, Toast.LENGTH_SHORT).show();
                data.put("content", "");
            }
            pendingUpload = new PendingUpload();
            pendingUpload.params = data;
            pendingUpload.valid = ok;

            if (pendingUpload.valid)
            {
                String text = (String) pendingUpload.params.get("content");
                ArrayList list = AttachmentHelper.getInstance().getLocalImagePaths(text);
                ArrayList<Boolean> compressInfos = new ArrayList<Boolean>();
                // Blog uploads always report "not compressed". Other uploads use the compressed
                // flag recorded for each path, or false when none is recorded. compressInfos stays
                // index-aligned with list.
                boolean isBlog = this instanceof BlogPublishService;
                //发帖时获取是否进行过压缩的信息
                if (list != null)
                {
                    for (String localPath : (ArrayList<String>) list)
                    {
                        UrlInfo uf = AttachmentHelper.getInstance().getUrlInfo(localPath);
                        if (!isBlog)
                        {
                            boolean compressDone = uf == null ? false : uf.compressed;
                            compressInfos.add(compressDone);
                        } else
                        {
                            compressInfos.add(false);
                        }
                    }
                }
                // With no local images, the data is published at once with null images and no
                // upload callback is awaited.
                if (list != null && list.size() > 0)
                {
                    ImageUploader.upload(inputRequest.mImgUploadUrl, list,
                            inputRequest.mUploadRestrict, this, compressInfos,
                            new JsonResultParser());
                } else
                {
                    onPublishData(pendingUpload.params, null);
                    pendingUpload = null;
                }
            }
        }
        // Runs after either branch, even while an upload is still in flight, so it marks the end
        // of this call rather than the end of the publish.
        onPublishEnd();
    }

    protected void onPublishEnd()
    {

    }

    protected void onPublishStart()
    {

    }

    /**
     * 隐藏加载框。
     */
    public final void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * 封包数据开始发布。
     */
    protected abstract void onPublishData(HashMap data, ArrayList images);

    /**
     * 发起真正的发布。
     */
    protected abstract void doPublish();

    /**
     * 发布失败的处理。
     */
    protected abstract void onPublishError();

    /**
     * 通知发布失败。
     */
    protected final void notifyPublishFailed()
    {
        Intent intent = new Intent("com.vivo.space.action.ACTION_PUBLISH_FINISH");
        // Blog services use their own finish action; both actions carry COMMIT_OK false and the
        // publish time.
        if (this instanceof BlogPublishService)
        {
            intent = new Intent("com.vivo.space.action.ACTION_BLOG_PUBLISH_FINISH");
        }
        intent.putExtra("com.vivo.space.spkey.PUBLISH_COMMIT_OK", false);
        intent.putExtra("com.vivo.space.spkey.PUBLISH_TIME", publishTime);

        Intent notifyIntent = new Intent("action_failed");
        notifyIntent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", inputRequest);
        // The broadcast and notification wait 100 ms in PublishFinishTask, while publishing is
        // cleared and the service is stopped straight away.
        handler.postDelayed(new PublishFinishTask(this, intent, notifyIntent), 100);
        publishing = false;
        stopSelf();
    }

    public final boolean isPublishing()
    {
        return publishing;
    }

    public abstract Service getService();

    /**
     * 显示通知栏。
     */
    protected void showPublishNotification(String title, String text, Intent intent)
    {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 10002 first removes any earlier publish notification, which is then
        // replaced under the same id.
        notificationManager.cancel(10002);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras, so tapping the notification sends the newest intent.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        BaseNotificationHelper.showNotification(this, pi, title, text, 10002);

        if (intent != null)
        {
            // Only a success notification schedules NotificationDismissTask, after 5000 ms; other
            // results schedule nothing.
            if ("action_success".equals(intent.getAction()))
            {
                //默认在屏幕上停留5秒
                handler.postDelayed(new NotificationDismissTask(this), 5000);
            }
        }
    }

    /**
     * 正文在插入附件后为空时提示，发布仍继续。
     */
    protected final void onContentEmpty()
    {
        Toast.makeText(this, 2131558985, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求返回（含取消）后关闭加载框。
     */
    protected final void onRequestFinished()
    {
        dismissProgress();
    }

    /**
     * 发出发布结束广播，并把结果 text 显示在通知栏（点击时发出 notifyIntent）；text 为空时显示发布失败。
     */
    final void finishPublish(Intent finishIntent, Intent notifyIntent, String text)
    {
        sendBroadcast(finishIntent);
        CharSequence title = getApplicationInfo().loadLabel(getPackageManager());
        showPublishNotification(String.valueOf(title), text != null ? text : getString(2131559457), notifyIntent);
    }

    public final void startPublish()
    {
        // The flag is raised before doPublish, so isPublishing is already true throughout the
        // subclass call.
        publishing = true;
        doPublish();
    }
}
