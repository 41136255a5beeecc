/*
 * Shows the image named by the "imageUri" extra in a ClipImageLayout. On save it uploads the
 * clipped bitmap through ClipImage2Upload on a shared executor while a loading dialog is shown.
 * onUploadFinished returns the first uploaded item's URL to the caller as the "data" extra with
 * RESULT_OK. The finished flag set in onDestroy turns late upload callbacks into no-ops.
 * updateAvatar sends a profile update with no listener for its response.
 */
package com.vivo.space.ui.manage.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.func.mediaupload.UploadItem;
import com.vivo.space.jsonparser.ProfileParser;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import loading.LoadingDialog;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.upload.UploadListener;
import com.vivo.space.widget.ClipImageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener, UploadListener {
    private ClipImageLayout clipLayout;
    LoadingDialog loadingDialog;
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these come ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_modular_clip_image_activity);
        HeaderView header = (HeaderView) findViewById(R.id.title_header);
        header.setMiddleTitle(R.string.space_manage_clip_image_title);
        header.setLeftImage(getResources().getDrawable(R.drawable.space_lib_top_back_selector));
        findViewById(R.id.save).setOnClickListener(this);
        clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        String imageUri = getIntent().getStringExtra("imageUri");
        clipLayout.loadImage(imageUri);
		StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        // Only the save button registers this listener, so any click clips the current image and
        // starts an upload.
        Bitmap bm = clipLayout.getBitmap();

        // The dialog is built once and reused. Cancelling it passes request, the avatar-update
        // task, to StatusBarUtils.cancelRequest and closes the screen.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setProgressStyle();
            loadingDialog.setMessage(R.string.space_lib_dialog_clip_image);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    StatusBarUtils.cancelRequest(request);
                    finish();
                }
            });
        }
        loadingDialog.show();

        ClipImage2Upload task = new ClipImage2Upload(this);
        // The clipped bitmap is the task's only argument, and the task runs on
        // StatusBarUtils.EXECUTOR.
        task.executeOnExecutor(StatusBarUtils.EXECUTOR, bm);
    }

    @Override
    public final void onUploadFinished(ArrayList<UploadItem> items, boolean cancelled, int duration) {
        // Set in onDestroy, so a result that arrives after the activity is gone is ignored.
        if (finished) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null or empty list, a null first item or a first item without a URL counts as failure:
        // a toast is shown and the screen stays open.
        if (items == null || items.isEmpty() || items.get(0) == null
                || TextUtils.isEmpty(items.get(0).getUrl())) {
            Toast.makeText(this, R.string.space_manage_clip_image_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String cropPath = items.get(0).getUrl();
        Intent data = new Intent();
        data.putExtra("data", cropPath);
        setResult(RESULT_OK, data);
        // The result is set either way, but the screen closes only when the upload was not
        // cancelled.
        if (!cancelled) {
            finish();
        }
    }

    NetConnectTask request;

    @Override
    protected void onDestroy() {
        finished = true;
        StatusBarUtils.cancelRequest(request);
        super.onDestroy();
    }

    //通知服务器更新头像
    final void updateAvatar() {
        StatusBarUtils.cancelRequest(request);
        Map<String, String> params = new HashMap<String, String>();
        params.put("module", "profile");
        params.put("uid", AccountManager2.getInstance().getUserId());
        params.put("updateavatar", "yes");
        // With a null listener, the response is not handled on this screen.
        request = new NetConnectTask(this, null, new ProfileParser(false), UrlConstants.UPDATE_PROFILE, params);
        request.execute();
    }
}
