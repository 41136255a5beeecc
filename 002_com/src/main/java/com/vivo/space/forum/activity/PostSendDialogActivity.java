/*
 * Shows a sheet that slides up over a fading backdrop and offers three kinds of forum post:
 * moment, long text and question. onCreate reads the source type and board flag from the launch
 * intent, reports a view event and wires the buttons. A tap runs through LoginHelper, which calls
 * newTopic, newLong or newAsk, and each of these asks RealNameVerifier to check with its own code.
 * onResult maps that code and the source type to a route with matching extras, reports a click
 * event and finishes. Back presses and parent-layout taps slide the sheet down first, and
 * configuration changes reapply margins and day or night images.
 */
package com.vivo.space.forum.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.databinding.SpaceForumPostSendDialogBinding;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.ScreenUtils;
import com.vivo.space.lib.utils.ViewUtils;

import java.util.HashMap;

import account2.LoginHelper;
import app.device.StatusBarUtils;
import app.dimen.ResourceUtils;
import app.realname.RealNameVerifier;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;
import ui.toast.ToastUtils;

@Route(path = "/forum/forum_post_send_dialog")
public class PostSendDialogActivity extends ForumBaseActivity implements View.OnClickListener, RealNameVerifier.ResultCallback {
    /**
     * Set in onCreate before any other use; updateImgRes still returns early while it is null.
     */
    private SpaceForumPostSendDialogBinding binding;
    /**
     * Wraps the launch intent; onResult and the two goto helpers read topic and circle extras from
     * it.
     */
    private SafeIntent mIntent;
    /**
     * Falls back to 1 when the intent has no IS_INNER_BOARD extra, and is passed on only for
     * circle routes.
     */
    private int mIsInnerBoard;
    /**
     * Selects the route in onResult: "001", "143" or "142". Any other value, including null, opens
     * nothing but still reports and finishes.
     */
    private String mSourceType;

    /**
     * Called by name from onClick through ActionInvoker. The strings there must match these method
     * names. The auth codes 69, 68 and 24 must match the branches in onResult.
     */
    @ReflectionMethod
    private void newAsk() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(this, this, 69);
    }

    @ReflectionMethod
    private void newLong() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(this, this, 68);
    }

    @ReflectionMethod
    private void newTopic() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(this, this, 24);
    }

    /**
     * Sends the page and the chosen post kind; a null source type goes in as a null map value.
     */
    private void reportEvent(String contentType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", this.mSourceType);
        hashMap.put("content_type", contentType);
        VivoDataReportUtils.reportEvent("00039|077", hashMap);
    }

    private void gotoPostActWithTopic(int postType, String path) {
        // The topic route sends TOPIC_VIEW_FROM 3 plus topic id, name and post type. The id passes
        // through String.valueOf, so a missing extra becomes the text "null", while a missing name
        // stays null.
        androidx.compose.ui.graphics.colorspace.a_2.b(path).withString("KEY_TOPIC_ID", String.valueOf(this.mIntent.getStringExtra("KEY_TOPIC_ID"))).withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 3).withString("KEY_TOPIC_NAME", this.mIntent.getStringExtra("KEY_TOPIC_NAME")).withInt("KEY_POST_TYPE", postType).navigation();
    }

    /**
     * The phone screen type (S_SCREEN) gets the compact margin, which is 29 or 56 dp depending on whether
     * feedback is enabled. Every other screen type gets 80 dp.
     */
    private void initViewConfig() {
        int compactMargin;
        int margin;
        if (ScreenUtils.isFeedbackEnabled()) {
            compactMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp29, this);
        } else {
            compactMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp56, this);
        }
        int wideMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp80, this);
        if (ForumScreenHelper.getCurrentScreenType(this, false) != ForumScreenHelper.ScreenType.S_SCREEN) {
            margin = wideMargin;
        } else {
            margin = compactMargin;
        }
        ((ViewGroup.MarginLayoutParams) this.binding.postArticles.getLayoutParams()).leftMargin = margin;
        ((ViewGroup.MarginLayoutParams) this.binding.askQuestions.getLayoutParams()).leftMargin = margin;
    }

    @Override // app.realname.RealNameVerifier.ResultCallback
    public final void onResult(int type) {
        // Example: code 24 with source "142" opens /forum/shareMoment with circle name and id,
        // TOPIC_VIEW_FROM 2, the board flag and the SHARE_MOMENT post type, then reports "moment".
        if (type == 24) {
            if ("001".equals(this.mSourceType)) {
                int typeValue = PostThreadType.SHARE_MOMENT.getTypeValue();
                RouterHelper.getInstance();
                RouterHelper.build("/forum/shareMoment").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 1).withInt("KEY_POST_TYPE", typeValue).navigation();
            } else if ("143".equals(this.mSourceType)) {
                gotoPostActWithTopic(PostThreadType.SHARE_MOMENT.getTypeValue(), "/forum/shareMoment");
            } else if ("142".equals(this.mSourceType)) {
                gotoPostActWithCircleInfo(PostThreadType.SHARE_MOMENT.getTypeValue(), "/forum/shareMoment");
            }
            reportEvent("moment");
        } else if (type == 68) {
            if ("001".equals(this.mSourceType)) {
                RouterHelper.getInstance();
                RouterHelper.build("/forum/postLongText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 1).navigation();
            } else if ("143".equals(this.mSourceType)) {
                androidx.compose.ui.graphics.colorspace.a_2.b("/forum/postLongText").withString("KEY_TOPIC_ID", String.valueOf(this.mIntent.getStringExtra("KEY_TOPIC_ID"))).withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 3).withString("KEY_TOPIC_NAME", this.mIntent.getStringExtra("KEY_TOPIC_NAME")).navigation();
            } else if ("142".equals(this.mSourceType)) {
                androidx.compose.ui.graphics.colorspace.a_2.b("/forum/postLongText").withString("CIRCLE_NAME", this.mIntent.getStringExtra("CIRCLE_NAME")).withString("CIRCLE_ID", this.mIntent.getStringExtra("CIRCLE_ID")).withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2).withInt("IS_INNER_BOARD", this.mIsInnerBoard).navigation();
            }
            reportEvent("text");
        } else if (type == 69) {
            if ("001".equals(this.mSourceType)) {
                int typeValue2 = PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue();
                RouterHelper.getInstance();
                RouterHelper.build("/forum/shareSuggest").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 1).withInt("KEY_POST_TYPE", typeValue2).navigation();
            } else if ("143".equals(this.mSourceType)) {
                gotoPostActWithTopic(PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue(), "/forum/shareSuggest");
            } else if ("142".equals(this.mSourceType)) {
                gotoPostActWithCircleInfo(PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue(), "/forum/shareSuggest");
            }
            reportEvent("question");
        }
        // Runs for every code, known or not, so the sheet closes at once without the slide-down.
        finish();
    }

    private void updateImgRes() {
        if (this.binding == null) {
            return;
        }
        // onConfigurationChanged calls this again, so a night-mode change delivered there swaps
        // the background and all three images.
        if (ViewUtils.isNightMode(this)) {
            this.binding.sendDialogLayout.setBackgroundRes(com.vivo.space.forum.R.drawable.space_forum_sharpe_circle_night);
            this.binding.askQuestions.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_feedback_night);
            this.binding.postArticles.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_articles_night);
            this.binding.postDynamic.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_dynamic_night);
            return;
        }
        this.binding.sendDialogLayout.setBackgroundRes(com.vivo.space.forum.R.drawable.space_forum_sharpe_circle);
        this.binding.askQuestions.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_feedback);
        this.binding.postArticles.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_articles);
        this.binding.postDynamic.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_dynamic);
    }

    private void dismissWithAnim() {
        // 0 is View.VISIBLE and 8 is View.GONE. The translate uses type 1, RELATIVE_TO_SELF, so
        // going from 0 to 1.0 moves the sheet down by its own height over 250 ms while the root
        // fades out over 300 ms.
        if (this.binding.sendDialogLayout.getVisibility() == 0) {
            Animation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            translateAnimation.setDuration(250L);
            this.binding.sendDialogLayout.startAnimation(translateAnimation);
            // Hidden at once, so a second back press during the animation finds it gone and calls
            // finish directly.
            this.binding.sendDialogLayout.setVisibility(8);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(300L);
            this.binding.dialogRoot.startAnimation(alphaAnimation);
            // The dismiss listener is attached to the 250 ms translate, not the 300 ms fade.
            translateAnimation.setAnimationListener(new PostSendDialogDismissListener(this));
            return;
        }
        finish();
    }

    @Override // android.app.Activity
    public final void finish() {
        super.finish();
        // Runs after super.finish to drop the exit transition; onResult and dismissWithAnim both
        // close through this override.
        overridePendingTransition(0, 0);
    }

    private void gotoPostActWithCircleInfo(int postType, String path) {
        androidx.compose.ui.graphics.colorspace.a_2.b(path).withString("CIRCLE_NAME", this.mIntent.getStringExtra("CIRCLE_NAME")).withString("CIRCLE_ID", this.mIntent.getStringExtra("CIRCLE_ID")).withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2).withInt("IS_INNER_BOARD", this.mIsInnerBoard).withInt("KEY_POST_TYPE", postType).navigation();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String methodName;
        int viewId = view.getId();
        // Taps on the parent layout dismiss; an id matching none of the checks falls through to
        // the last else and is ignored.
        if (viewId == com.vivo.space.forum.R.id.send_dialog_parent_layout) {
            dismissWithAnim();
            return;
        }
        if (viewId == com.vivo.space.forum.R.id.post_dynamic) {
            // While the share-moment service flag is set, moments and questions are refused with a
            // short toast (duration 0, LENGTH_SHORT); long posts are not checked.
            if (PostShareMomentIntentService.isRunning) {
                ToastUtils.makeToastFromResource(this, com.vivo.space.forum.R.string.space_forum_cannot_go_share_mom, 0).show();
                return;
            } else {
                methodName = "newTopic";
            }
        } else if (viewId == com.vivo.space.forum.R.id.post_articles) {
            methodName = "newLong";
        } else if (viewId == com.vivo.space.forum.R.id.ask_questions) {
            if (PostShareMomentIntentService.isRunning) {
                ToastUtils.makeToastFromResource(this, com.vivo.space.forum.R.string.space_forum_cannot_go_share_mom, 0).show();
                return;
            } else {
                methodName = "newAsk";
            }
        } else {
            return;
        }
        // the named method is invoked by reflection
        LoginHelper.getInstance().runWithTag(this, "bbs", this, methodName);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Margins and images depend on screen type and night mode, which can change with the
        // configuration.
        initViewConfig();
        updateImgRes();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SpaceForumPostSendDialogBinding inflate = SpaceForumPostSendDialogBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRootLayout());
        // Together with the override in finish, this removes the system transitions, leaving only
        // the sheet and fade animations.
        overridePendingTransition(0, 0);
        StatusBarUtils.setImmersionStatusBar2(this, false);
        this.mIntent = new SafeIntent(getIntent());
        this.mSourceType = this.mIntent.getStringExtra("sourceType");
        this.mIsInnerBoard = this.mIntent.getIntExtra("IS_INNER_BOARD", 1);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", this.mSourceType);
        // This view event carries only the page; clicks are reported separately through
        // reportEvent.
        VivoDataReportUtils.reportEvent("00038|077", hashMap);
        // Root and sheet taps both reach onClick, where only the send_dialog_parent_layout id
        // dismisses.
        this.binding.getRootLayout().setOnClickListener(this);
        this.binding.sendDialogLayout.setOnClickListener(this);
        this.binding.postDynamic.setOnClickListener(this);
        this.binding.postArticles.setOnClickListener(this);
        this.binding.askQuestions.setOnClickListener(this);
        // Hidden when feedback is off; the margin choice in initViewConfig reads the same flag.
        if (!ScreenUtils.isFeedbackEnabled()) {
            this.binding.askQuestions.setVisibility(8);
        }
        // The reverse of the dismiss animation: the sheet slides up from one own height below over
        // 250 ms while the root fades in over 300 ms.
        Animation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        translateAnimation.setDuration(250L);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        this.binding.sendDialogLayout.startAnimation(translateAnimation);
        // Made visible here so that dismissWithAnim, which checks for VISIBLE, takes the animated
        // path.
        this.binding.sendDialogLayout.setVisibility(0);
        this.binding.dialogRoot.startAnimation(alphaAnimation);
        // The binding is inflated and set above, so it is available when these run.
        initViewConfig();
        updateImgRes();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Releases the verifier singleton that newAsk, newLong and newTopic gave this activity to
        // as its callback.
        RealNameVerifier.getInstance().release();
    }

    @Override
    protected final boolean isUseImmersionStatusBar() {
        // The status bar is set up directly in onCreate through setImmersionStatusBar2 with false.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Back takes the same path as a tap on the parent layout.
        dismissWithAnim();
    }
}
