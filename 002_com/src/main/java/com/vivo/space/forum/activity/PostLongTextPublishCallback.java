/*
 * Receives the JSON string a WebView script returns when the long-text editor publishes, parses it
 * with Gson and branches on its code. Code 0 continues publishing, going through a confirmation
 * dialog first when the activity needs an upgrade. Code 10 shows an exit dialog offering to
 * continue or exit, unless one is already showing. Any other code shows the bean's toast text if
 * there is any.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.lib.R;
import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.forum.entity.ForumPublishLongTextJsBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class PostLongTextPublishCallback implements ValueCallback {
    public final PostLongTextActivity activity;

    public PostLongTextPublishCallback(PostLongTextActivity postLongTextActivity) {
        this.activity = postLongTextActivity;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        PostLongTextActivity postLongTextActivity = this.activity;
        postLongTextActivity.getClass();
        ForumPublishLongTextJsBean forumPublishLongTextJsBean = null;
        try {
            // Malformed JSON is logged and leaves the bean null, which skips every branch below
            // without any message to the user.
            forumPublishLongTextJsBean = (ForumPublishLongTextJsBean) new Gson().fromJson(str, ForumPublishLongTextJsBean.class);
        } catch (JsonSyntaxException e) {
            LogUtils.error("PostLongTextActivity", "doPublish e:" + e);
        }
        if (forumPublishLongTextJsBean != null) {
            if (forumPublishLongTextJsBean.getCode() == 0) {
                // The upgrade flag decides whether the user must confirm before the publish
                // request is sent.
                if (postLongTextActivity.mNeedUpgrade) {
                    postLongTextActivity.showContinuePostDialog(forumPublishLongTextJsBean);
                    return;
                } else {
                    postLongTextActivity.doPublishRequest(forumPublishLongTextJsBean);
                    return;
                }
            }
            if (forumPublishLongTextJsBean.getCode() == 10) {
                Dialog dialog = postLongTextActivity.exitDialog;
                // Skips building a new dialog while one is already on screen, so repeated
                // callbacks do not stack dialogs.
                if (dialog == null || !dialog.isShowing()) {
                    SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(postLongTextActivity, -1);
                    spaceVDialogBuilder.W(R.string.space_lib_common_tips);
                    spaceVDialogBuilder.K(com.vivo.space.forum.R.string.space_forum_post_long_cancel_publish_text);
                    // The continue button gets a confirm listener holding the parsed bean, so
                    // publishing can resume with the same data.
                    spaceVDialogBuilder.S(com.vivo.space.forum.R.string.space_forum_continue_post, new PostLongTextConfirmListener(postLongTextActivity, forumPublishLongTextJsBean));
                    spaceVDialogBuilder.M(com.vivo.space.forum.R.string.space_forum_exit, new EmptyDialogClickListener());
                    // Stores the built dialog on the activity, so the showing check above sees it
                    // on the next callback.
                    postLongTextActivity.exitDialog = spaceVDialogBuilder.G_2();
                    postLongTextActivity.exitDialog.show();
                    return;
                }
                return;
            }
            // Any other code toasts the server text when it has some; empty or null text shows
            // nothing.
            if (!TextUtils.isEmpty(forumPublishLongTextJsBean.getToast())) {
                Toast.makeText(AppContext.getApplication(), forumPublishLongTextJsBean.getToast(), 0).show();
            }
        }
    }
}
