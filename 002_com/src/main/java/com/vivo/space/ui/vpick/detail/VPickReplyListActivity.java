/*
 * Shows a panel that slides up with a comment and its replies, loads them page by page through
 * VPickReplyListPresenter, and lets the user reply either to the comment or to one reply. Tapping
 * a row records the target, then runs a login check and phone verification. A result with request
 * code 57 and the ID-verify config flag set opens the input area through showReplyInput. Submitted
 * text goes to VPickDetailReplyManager. On success the new reply is inserted at index 1, right
 * after the comment, and kept in replyList so that later pages drop the same reply. Draft text is
 * kept as long as the reply target's user name stays the same.
 */
package com.vivo.space.ui.vpick.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import anim.AnimUtils;
import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.widget.input.face.FacePreview;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.utils.login.AccountManager;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.EatTouchEventView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import com.vivo.space.mvp.BasePresenter;
import com.vivo.space.mvp.MVPBaseActivity;
import com.vivo.space.ui.vpick.dataparser.VPickCommentResultBean;
import com.vivo.space.ui.vpick.dataparser.VPickDetailCommentsData;
import com.vivo.space.ui.vpick.dataparser.VPickDetailReplyData;
import com.vivo.space.widget.input.InputAreaHelper;
import com.vivo.space.widget.input.InputAreaView;
import com.vivo.space.web.command.InputRequest;
import config.ConfigManager;
import device.DeviceUtils;
import replyadapter.VPickReplyAdapter;
import app.face.text.FaceManager;
import timeformat.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VPickReplyListActivity extends MVPBaseActivity implements VPickReplyListView,
        AdapterView.OnItemClickListener, View.OnClickListener, LoadMoreListView.OnLoadMoreListener,
        InputAreaView.ReplyListener, InputAreaView.CommitListener,  VPickDetailReplyManager.ReplyCallback, EatTouchEventView.OnTouchOutsideListener,
        AccountManager.LoginListener {

    /**
     * Shown together with the input area; its outside-touch callback closes the panel or the input
     * area through handleBackPress.
     */
    private EatTouchEventView touchEatView;
    private LoadMoreListView listView;
    private VPickReplyAdapter replyAdapter;
    /**
     * Replies posted from this screen, used by setLoadNextData to remove the same replies from
     * pages loaded later.
     */
    private ArrayList<VPickDetailReplyData> replyList = new ArrayList<>();
    private RelativeLayout replyContainer;
    private View backView;
    private String articleId;// 文章id
    private String commentId;//评论id
    /**
     * Chooses which of selectedComment or selectedReply is the target in showReplyInput,
     * onReplySubmitted and onReplySucceeded.
     */
    private boolean isReplyToReply; // 回复评论还是回复回复？

    // input start
    private RelativeLayout inputContainer;// input layout
    private View inputView;// input view
    private InputAreaHelper inputAreaHelper;//input helper
    private ObjectAnimator panelAnimator;
    /**
     * Built in onReplySubmitted and completed from the server result in onReplySucceeded before it
     * is inserted into the list.
     */
    private VPickDetailReplyData pendingReply;
    private VPickDetailCommentsData selectedComment; // 评论对象，用于回复评论时显示。
    private VPickDetailReplyData selectedReply; // 回复对象，用于回复回复时显示。
    private String draftText = ""; // 保存上次回复草稿文案，可能是回复评论，也可能是回复回复
    private String lastReplyUserName = ""; // 上一次回复的对象，可能是评论，可能是回复
    // input end

    /**
     * 处理返回，关闭面板或收起输入区域
     *
     * @return 若处理了事件返回true，否则返回false
     */
    private boolean handleBackPress() {
        // Checks run in order, so successive back presses first close the face panel, then the
        // input area, and only then leave the screen.
        if (inputAreaHelper.isPanelShowing()) {
            inputAreaHelper.hidePanel();
            return true;
        } else if (inputContainer.getVisibility() == View.VISIBLE) {
            // The text is saved before hiding, so reopening the input for the same target restores
            // it in showReplyInput.
            String inputText = inputAreaHelper.getInputText();
            if (inputText != null) {
                draftText = inputText;
            }
            // Passing true is what makes onCommitDismissed run the hide animation.
            onCommitDismissed(true);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPress()) {
            return;
        }
        exitWithAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backited_activity_reply_list:
                exitWithAnimation();
                break;
            case R.id.iv_close_comment:
                exitWithAnimation();
                break;
        }
    }

    /**
     * Without a container this falls back to the normal back behaviour; otherwise the panel slides
     * down over 300 ms and the activity finishes when the animation ends.
     */
    private void exitWithAnimation() {
        if (null == replyContainer) {
            super.onBackPressed();
        } else {
            // Moves the container from its place to one full height of itself downward, the
            // reverse of the slide-in in onCreate.
            Animation translate1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            translate1.setDuration(300);
            replyContainer.startAnimation(translate1);
            replyContainer.setVisibility(View.GONE);
            translate1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Finishing only here lets the slide-down play fully before the exit
                    // transition in finish runs.
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void finish() {
        // Every way of finishing goes through this override, so the same exit transition always
        // plays.
        super.finish();
        //重写该方法：实现内部跳转也动画效果
        overridePendingTransition(0, R.anim.dialog_activity_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_activity);
        overridePendingTransition(R.anim.dialog_activity_enter, 0);
        // These two ids are passed unchanged to every loadReplies call, including retries and
        // load-more.
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        commentId = getIntent().getStringExtra("COMMENN_ID");
        backView = findViewById(R.id.backited_activity_reply_list);
        backView.setOnClickListener(this);
        ImageView iv_close_comment = (ImageView) findViewById(R.id.iv_close_comment);
        iv_close_comment.setOnClickListener(this);

        replyContainer = (RelativeLayout) findViewById(R.id.container_reply_list);
        replyContainer.setOnClickListener(this);
        listView = (LoadMoreListView) findViewById(R.id.list);
        listView.setDividerColorRes(R.color.comment_splite_line_color);
        // Slides the container in from one of its own heights below, over 300 ms.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(300);
        replyContainer.startAnimation(translate);
        replyContainer.setVisibility(View.VISIBLE);

        inputContainer = (RelativeLayout) findViewById(R.id.input_reply_list);
        inputView = LayoutInflater.from(VPickReplyListActivity.this)
                .inflate(R.layout.input_area_float, null);
        // 输入区域标识
        inputView.setTag(4081);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inputContainer.addView(inputView, layoutParams);
        // 创建表情面板
        FacePreview facePreview = new FacePreview(VPickReplyListActivity.this, null);
        facePreview.setId(R.id.facepreview_input_float);
        facePreview.setTag(4082);
        facePreview.setBackgroundResource(R.drawable.face_preview_selector_color);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        inputContainer.addView(facePreview, layoutParams1);
        // Created after the input view and face preview have been added to inputContainer, which
        // bindContainer then receives. This activity is the commit and cancel listener.
        inputAreaHelper = new InputAreaHelper(this);
        inputAreaHelper.init();
        inputAreaHelper.bindContainer(inputContainer);
        inputAreaHelper.setCommitListener(this);
        inputAreaHelper.setCancelListener(this);
        touchEatView = (EatTouchEventView) findViewById(R.id.eat_view_reply_list);
        touchEatView.setOnTouchOutsideListener(this);
        replyAdapter = new VPickReplyAdapter(this);
        replyAdapter.registerItemView(14, 800);
        listView.setAdapter(replyAdapter);
        listView.setupFooter();
        listView.setOnItemClickListener(this);
        listView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        listView.setupScroll();
        listView.enableLoadMore();
        listView.setOnLoadMoreListener(this); //添加更多监听
        // loadView and contentView are inherited fields, not declared in this class; they are
        // assigned here before the first load so that the showLoadState calls have these views.
        loadView = (LoadView) this.findViewById(R.id.loadview);
        contentView = listView;
        ((VPickReplyListPresenter) presenter).loadReplies(articleId, commentId);
    }


    @Override
    @NonNull
    public BasePresenter createPresenter()
    {
        return new VPickReplyListPresenter();
    }

    @Override
    public void onLoadStarted() {
        showLoadState(LoadState.LOADING);
    }

    /**
     * Resets paging before reloading, so a retry requests the first page again rather than
     * continuing from the failed one.
     */
    @Override
    protected void onRetry() {
        ((VPickReplyListPresenter) presenter).resetPage();
        ((VPickReplyListPresenter) presenter).loadReplies(articleId, commentId);
    }

    @Override
    public void onLoadFailed() {
        showLoadState(LoadState.FAILED);
    }

    @Override
    public void onDataLoaded(Object o) {
        // A null result is ignored, which leaves the load state and the list as they were.
        if (o != null) {
            ArrayList<BaseItem> data = (ArrayList) o;
            showLoadState(LoadState.SUCCESS);
            replyAdapter.addData(false,data);
            listView.finishLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((VPickReplyListPresenter) presenter).detach();
        VPickDetailReplyManager.getInstance().release();
    }

    @Override
    public void showLoadError() {
        // After an error the footer shows the error layout and load-more is turned off, so
        // scrolling no longer triggers onLoadMore.
        listView.resetLoadMore();
        listView.disableLoadMore();
        listView.showFooterLayout(R.layout.load_error_vpick);
    }

    @Override
    public void onLoadMore() {
        // Prevents a second page request while one is still in progress.
        if (listView.isLoadingMore()) {
            return;
        }
        ((VPickReplyListPresenter) presenter).loadReplies(articleId, commentId);
    }

    @Override
    public void onLoadMoreDone() {
        // Marks the list as fully loaded once the presenter reports there are no more pages.
        listView.setLoadFinished(true);
        listView.finishLoading();
    }

    /*** 点击回复评论 ***/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<BaseItem> data = replyAdapter.getData();
        // The click position counts header rows, so they are subtracted to get an index into the
        // adapter data.
        int index = position - listView.getHeaderViewsCount();

        // Clicks on headers, or on positions past the data such as the footer, are ignored.
        if (index < 0 || data == null || data.size() <= index) {
            return;
        }
        BaseItem item = data.get(index);
        switch (item.getItemViewType()) {
            // Type 808 rows are cast to comment data and 813 rows to reply data; other types do
            // nothing. The string passed to checkLogin equals the name of publishComment, which is
            // annotated @ReflectionMethod.
            case 808:
                isReplyToReply = false;
                selectedComment = (VPickDetailCommentsData)item;
                LoginManager.getInstance().checkLogin(activity, activity, "publishComment");
                break;

            case 813:
                isReplyToReply = true;
                selectedReply = (VPickDetailReplyData)item;
                LoginManager.getInstance().checkLogin(activity, activity, "publishComment");
                break;
        }
    }


    @ReflectionMethod
    public void publishComment() {
        // Request code 57 is the one onActivityResult checks before opening the input.
        AccountManager.getInstance().verifyPhone(this, this, 57);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        p1.c("VPickReplyListActivity", "requestCode " + requestCode + "," + data);
        // The input opens only on RESULT_OK for code 57 and when the ID-verify config flag is
        // true.
        if (resultCode == Activity.RESULT_OK && requestCode == 57) {
            if (ConfigManager.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
                showReplyInput(requestCode);
            }
        }
    }

    @Override
    public void showReplyInput(int requestCode) {
        // When DeviceUtils.isAvailable returns false, the input is not opened.
        if (!DeviceUtils.isAvailable()) {
            return;
        }
        InputRequest replyInputArea = new InputRequest();
        // Limits the input to between 1 and 30000 characters.
        replyInputArea.mMinContent = 1;
        replyInputArea.mMaxContent = 30000;
        inputAreaHelper.setInputRequest(replyInputArea);
        String defaultHint = activity.getResources().getString(R.string.input_share_header_vpick_reply);

        // For a reply target this first holds "@name" to build the hint, then is set back to the
        // bare name, so it compares against lastReplyUserName in the same form.
        String replyToName = ""; // 要回复的对象名称
        if (isReplyToReply) {
            // 回复回复，提示语为“默认提示@回复对象”
            if (null != selectedReply) {
                replyToName = "@" + selectedReply.getReplyUserName();
                String wholeHint = defaultHint + replyToName; // 完整回复对象
                inputAreaHelper.setHint(defaultHint, wholeHint);
                replyToName = selectedReply.getReplyUserName();
            }
        } else {
            // 回复评论
            if (null != selectedComment) {
                String hint = activity.getResources().getString(R.string.replay_vpick_hint);
                inputAreaHelper.setHint(defaultHint, hint);
                replyToName = selectedComment.getUserName();
            }
        }


        // Example: reply to user A, press back with "hi" typed (the draft is saved), then tap user
        // A again and "hi" is restored; tap user B instead and the input and draft are cleared.
        if (lastReplyUserName.equals(replyToName)) {
            // 与上次回复的对象相同，恢复草稿内容
            inputAreaHelper.setInputText(draftText);
        } else {
            // 与上次回复的对象不同，清除所有内容
            inputAreaHelper.setInputText("");
            draftText = "";
        }

        // lastReplyUserName is updated only after the comparison above, so it still holds the
        // previous target during that check.
        if (isReplyToReply) {
            if (null != selectedReply) {
                // 更新最后一次回复标识
                lastReplyUserName = selectedReply.getReplyUserName();
            }
        } else {
            if (null != selectedComment) {
                // 更新最后一次回复标识
                lastReplyUserName = selectedComment.getUserName();
            }
        }
        AnimUtils.showInputAreaView(inputContainer, inputView, touchEatView, null);
        p1.m("VPickReplyListActivity", "onPhoneVerifySuccess: ");
    }

    @Override
    public void onReplySubmitted(HashMap result) {
        // The text is read from the "content" key of the commit result map.
        String content = (String) result.get("content");
        p1.c("VPickReplyListActivity", "onInputCotentCommit text " + content);
        pendingReply = new VPickDetailReplyData();
        pendingReply.setTopicId(articleId);
        pendingReply.setReplyText(content);

        // A reply to a reply carries both the comment id and the reply id of the target; a reply
        // to the comment carries only the comment id.
        if (isReplyToReply) {
            if (null != selectedReply) {
                pendingReply.setCommentId(selectedReply.getCommentId());
                pendingReply.setReplyId(selectedReply.getReplyId());
            }
        } else {
            if (null != selectedComment) {
                pendingReply.setCommentId(selectedComment.getCommentId());
            }
        }

        // This activity is the callback, so the result arrives in onReplySucceeded or
        // onReplyFailed. The keyboard is hidden right away, without waiting for that result.
        VPickDetailReplyManager.getInstance().sendReply(pendingReply, this);
        inputAreaHelper.hideSoftInput();
    }

    @Override
    public void onReplyFailed(String error) {
        // An empty server message falls back to the generic failure text.
        if (TextUtils.isEmpty(error)) {
            SpaceToast.makeText(activity, R.string.vpick_reply_failed, 0).show();
        } else {
            SpaceToast.makeMessage(activity, 0, error).show();
        }
        inputAreaHelper.finishCommit(false);
    }

    @Override
    public void onReplySucceeded(VPickCommentResultBean replyResult) {
        ArrayList<BaseItem> data = replyAdapter.getData();
        p1.m("VPickReplyListActivity", "onReplySucceed: data.size() =" + data.size());
        // Index 0 is expected to be the comment and index 1 the first reply. The new reply is only
        // inserted when the list holds at least the comment.
        if (data.size()>0) {
            // The former first reply loses its first-position flag because the new reply takes
            // index 1; the item view uses this flag to pick its top margin.
            if (data.size()>1 && data.get(1) instanceof VPickDetailReplyData) {
                VPickDetailReplyData replyData = (VPickDetailReplyData)data.get(1);
                replyData.setIsFirstPosition(false);
            }
            // The new reply is inserted only when index 0 holds the comment and a pending reply
            // exists; otherwise only the draft is cleared and the commit is finished.
            if (data.get(0) instanceof VPickDetailCommentsData && pendingReply != null) {
                VPickDetailCommentsData commentData = (VPickDetailCommentsData)data.get(0);
                if (isReplyToReply) {
                    pendingReply.setRefReplyUserName(selectedReply.getReplyUserName());
                    // Type 2 makes the item view prefix "@name : " of the replied-to user; type 1
                    // shows the text alone.
                    pendingReply.setReplyType(2);
                } else {
                    pendingReply.setReplyType(1);
                }

                pendingReply.setIsFirstPosition(true);
                pendingReply.setReplyId(replyResult.getData().getReplyId());
                pendingReply.setReplyUserName(replyResult.getData().getReplyUserName());
                pendingReply.setReplyAvatar(replyResult.getData().getReplyAvatar());
                // The displayed time is the device's current time, formatted locally, not a time
                // taken from the server result.
                pendingReply.setReplyCreateTime(TimeUtils.formatTime(BaseApplication.getAppContext(), String.valueOf(System.currentTimeMillis())));
                // 更新回复数量
                commentData.setTotalReplyNum(commentData.getTotalReplyNum() + 1);

                // Given the same view type as loaded replies, so tapping it in onItemClick treats
                // it as a reply target.
                pendingReply.setItemViewType(813);
                String text = FaceManager.getInstance().replaceFaceFormat(pendingReply.getReplyText(),false);
                pendingReply.setReplyText(text);
                data.add(1, pendingReply);
                // Recorded so that the same reply is removed if it also arrives in a later page.
                replyList.add(pendingReply);
                replyAdapter.notifyDataSetChanged();
                // Scrolls to the new reply at index 1.
                listView.setSelection(1);
            }
        }

        // The draft is cleared after every success, even when nothing was inserted.
        draftText = "";
        inputAreaHelper.finishCommit(true);
    }

    @Override
    public void onCancel() {
        // Cancelling hides the input area and the touch catcher at once, without the hide
        // animation.
        if (inputContainer.getVisibility() == View.VISIBLE) {
            inputContainer.setVisibility(View.GONE);
            touchEatView.setVisibility(View.GONE);
            inputAreaHelper.finishCommit(true);
        }
    }

    @Override
    public void onCommitDismissed(boolean isInputCotentChanged) {
        if (isInputCotentChanged) {
            // Skips starting a second hide animation while one is still running.
            if (null != panelAnimator && panelAnimator.isRunning()) {
                return;
            }
            // The animator is kept so that the running check above can see it.
            panelAnimator = AnimUtils.hideInputAreaView(inputContainer, inputView, touchEatView, null);
        }
    }



    @Override
    public void onCommentResult(VPickCommentResultBean replyResult) {}

    @Override
    public void setLoadNextData(ArrayList loadNextData) {
        // Example: replyList holds reply R1 and the page is [R0, R1, R2]; R1 is removed and [R0,
        // R2] is appended. The inner break removes only the first match for each local reply. An
        // empty or null page appends nothing and does not call finishLoading.
        if (loadNextData != null && loadNextData.size() > 0) {
            if (replyList != null && replyList.size() > 0) {
                for (int i = 0; i < replyList.size(); i++) {
                    String commentId = replyList.get(i).getReplyId();
                    if (!TextUtils.isEmpty(commentId) && loadNextData.size() > 0) {
                        p1.m("VPickReplyListActivity", "setLoadNextData: data.size()" + loadNextData.size());
                        for (int j = 0; j < loadNextData.size(); j++) {
                            if (loadNextData.get(j) instanceof VPickDetailReplyData) {
                                VPickDetailReplyData comments = (VPickDetailReplyData) loadNextData.get(j);
                                if (commentId.equals(comments.getReplyId())) {
                                    loadNextData.remove(j);
                                    p1.m("VPickReplyListActivity", "setLoadNextData: remove" + j);
                                    break;
                                }
                            }

                        }
                    }
                }
            }
            replyAdapter.addData(false,loadNextData);
            listView.finishLoading();
        }
    }

    @Override
    public void onTouchOutside(MotionEvent event) {
        // The keyboard is hidden first, then the same back handling closes the panel, or saves the
        // draft and hides the input area.
        inputAreaHelper.hideSoftInput();
        handleBackPress();
    }
}
