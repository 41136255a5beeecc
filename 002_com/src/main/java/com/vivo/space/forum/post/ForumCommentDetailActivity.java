package com.vivo.space.forum.post;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.ic.VLog;
import com.vivo.space.component.mediaupload.data.LocalMedia;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.core.jsonparser.data.BigImageObject;
import com.vivo.space.core.mvp.BasePresenter;
import com.vivo.space.core.mvp.MVPBaseActivity;
import com.vivo.space.core.utils.anim.InputAnimHelper;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.EatTouchEventView;
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.core.widget.PageLoader;
import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.core.widget.input.SmartInputView;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.entity.ForumCommentDetailReplyEntity;
import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.forum.entity.ForumCommentResultBean;
import com.vivo.space.forum.entity.ForumImageListBean;
import com.vivo.space.forum.entity.ForumPostCommentEntity;
import com.vivo.space.forum.entity.ForumPostReplyEntity;
import com.vivo.space.forum.entity.ForumReplyMessageEvent;
import com.vivo.space.forum.entity.ForumUpdateCommentInfoEvent;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumLikeHelper;
import com.vivo.space.forum.widget.ForumCommentDetailReplyListViewHolder;
import com.vivo.space.forum.widget.ForumCommentTotalViewHolder;
import com.vivo.space.forum.widget.ForumPostCommentsViewHolder;
import loading.LoadingDialog;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.image.ImageLoaderManager;
import com.vivo.space.lib.preference.SpacePreferences;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.LogUtil;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import com.vivo.vivospace_forum.R;
import com.vivo.vivowidget.AnimButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛贴子评论详情
 */
@Route(path = "/forum/forumCommentDetail")
public class ForumCommentDetailActivity extends MVPBaseActivity implements
        ForumCommentDetailView, View.OnClickListener, ForumLikeHelper.ForumLikeListener,
        EatTouchEventView.OnEatTouchListener, LoginManager.LoginResultListener, ForumLikeHelper.ReplyListener {

    private static final String TAG = "ForumCommentDetailActivity";
    View detailLayout;
    private RelativeLayout containerLayout;

    private HeaderAndFooterRecyclerView commentRecyclerView;
    private ForumLikeHelper replyHelper;

    String articleId;
    /**
     * Text kept when the input panel is closed without sending; showInputView2 restores it only if
     * the panel reopens for the same replyTargetId, and it is cleared after a send, a clear, or a
     * change of target.
     */
    private String draftComment = "";
    /**
     * User name of the comment or reply the input panel was last opened for; showInputView2
     * compares the new target's user name with it to decide whether the draft and image carry
     * over. Starts empty.
     */
    private String replyTargetId = "";
    String commentId;
    /**
     * Replies published from this screen; onLoadNextData drops any reply with a matching id from
     * later pages, so a locally inserted reply is not listed twice.
     */
    private ArrayList<ForumCommentDetailReplyEntity> replyList = new ArrayList<>();
    /**
     * Reply id from the intent to scroll to and highlight; when it is empty, onLoadSuccess does
     * not scroll.
     */
    String locationReplyId;
    /**
     * Reply the presenter marked as the location target; clearHighlightTask turns its flag off
     * five seconds after the load.
     */
    private ForumCommentDetailReplyEntity highlightReply;
    private LinearLayoutManager layoutManager;
    private int scrollPosition;
    /**
     * Adapter index of the tapped reply, taken from the click event; deleteReply removes the item
     * there only when the index is above zero and inside the list.
     */
    private int replyClickPosition = 0;

    /**
     * Position handed in by the launching screen, 0 when absent; it is echoed in every
     * ForumUpdateCommentInfoEvent so the receiver can find the comment.
     */
    int clickPosition;
    CommonDialog optionsDialog;
    CommonDialog deleteDialog;
    protected ForumCommentDetailActivity activity;
    private Resources r;
    private ForumPostCommentEntity postComment;
    private ForumCommentDetailReplyEntity replyEntity;
    private SmartRecyclerViewBaseAdapter adapter;
    private TextView dialogTitle;
    private ComCompleteTextView actionText;
    private AnimButton sureDeleteButton;
    protected Group imageGroup;
    private ConstraintLayout inputLayout;
    private TextView inputTitle;
    private EditText inputEditText;
    SmartInputView smartInputView;
    ImageView commentImage;
    private ImageView commentImageDelete;
    LocalMedia selectedMedia;
    /**
     * Last hide animation; hideInputView does nothing while it is still running.
     */
    private Animator animator;
    private EatTouchEventView coverView;
    PageLoader pageLoader;
    /**
     * Set by updateDeleteDialog: false when the options dialog offers delete, true when it shows
     * the audit-not-passed action.
     */
    boolean isAuditMode = true;
    private LoadingDialog progressDialog;
    /**
     * Image models for the reply being sent, holding at most one entry; it is rebuilt on each
     * commit and cleared after a success or an input clear.
     */
    private final List<ForumImageListBean.ImageListModel> imageModels = new ArrayList<>();
    /**
     * Chooses the target for dialogs, input and commit: false means the comment in postComment,
     * true means the reply in replyEntity.
     */
    boolean isReplyToReply;
    /**
     * Reply built in onInputContentCommit and sent; onReplySucceed fills it from the server data
     * and inserts it without a null check, so a success callback must follow a commit.
     */
    private ForumCommentDetailReplyEntity pendingReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Self reference used as context by listeners, dialogs and the login and toast calls.
        this.activity = this;
        r = getResources();
        // Registered before loading so reply-click events are received; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.space_forum_post_comment_detail);
        overridePendingTransition(R.anim.space_forum_activity_reply_detail_in, 0);

        // Options dialog for a tapped item: the review rows are hidden, the edit row is relabelled
        // as reply, and the delete row's text is switched later by updateDeleteDialog.
        optionsDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        optionsDialog.setCanceledOnTouchOutside(true);
        View optionView = LayoutInflater.from(this).inflate(R.layout.space_forum_edit_sharemom_dialog, null, false);
        optionView.findViewById(R.id.post_examine_tv).setVisibility(View.GONE);
        optionView.findViewById(R.id.post_examine_tv_view).setVisibility(View.GONE);
        ComCompleteTextView replyTextView = (ComCompleteTextView) optionView.findViewById(R.id.edit_tv);
        replyTextView.setText(BaseApplication.getInstance().getResources().getString(R.string.space_forum_sort_reply));
        replyTextView.setOnClickListener(new ReplyOptionClickListener(this));
        optionView.findViewById(R.id.cancel_tv).setOnClickListener(new CancelOptionClickListener(this));
        actionText = (ComCompleteTextView) optionView.findViewById(R.id.delete_tv);
        actionText.setOnClickListener(new DeleteOptionClickListener(this));
        optionsDialog.setCustomView(optionView, 8);

        // Builds deleteDialog and stores dialogTitle and sureDeleteButton, which
        // updateDeleteDialog needs to be non-null before it changes any text.
        initDeleteDialog();

        replyHelper = new ForumLikeHelper();

        // The extra keys are matched literally; a missing id stays null and is passed to the
        // presenter as it is, and a missing position defaults to 0.
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        commentId = getIntent().getStringExtra("COMMENN_ID");
        locationReplyId = getIntent().getStringExtra("localtion_reply_id");
        clickPosition = getIntent().getIntExtra("CLICK_POSITION", 0);

        // The background and the back button close the screen; containerLayout also gets the
        // listener, but onClick ignores its id, so taps on the panel do not close it.
        detailLayout = findViewById(R.id.comment_detail_layout);
        detailLayout.setOnClickListener(this);
        ImageView backButton = findViewById(R.id.comment_detail_back);
        backButton.setOnClickListener(this);
        containerLayout = (RelativeLayout) findViewById(R.id.comment_detail_container);
        containerLayout.setOnClickListener(this);
        commentRecyclerView = (HeaderAndFooterRecyclerView) findViewById(R.id.comment_rv);
        layoutManager = new LinearLayoutManager(this);
        commentRecyclerView.setLayoutManager(layoutManager);
        // Slides the panel from one full height below its place up to rest over 300 ms;
        // closeWithAnimation plays the reverse.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        containerLayout.startAnimation(animation);
        containerLayout.setVisibility(View.VISIBLE);

        coverView = (EatTouchEventView) findViewById(R.id.cover_view);
        coverView.setOnEatTouchListener(this);

        commentRecyclerView.setBackgroundColor(r.getColor(R.color.color_FAFBFBF));

        // Factories for the comment row, reply rows and total-count row; onReplySucceed and
        // deleteReply expect the count row at index 1 and replies from index 2.
        ArrayList list = new ArrayList();
        list.add(ForumPostCommentsViewHolder.FACTORY);
        list.add(ForumCommentDetailReplyListViewHolder.CREATOR_FACTORY);
        list.add(ForumCommentTotalViewHolder.CREATOR_FACTORY);
        adapter = new SmartRecyclerViewBaseAdapter(list);
        commentRecyclerView.setAdapter(adapter);
        // Load-more paging for the list; its state is updated with codes 3, 4 and 2 elsewhere in
        // this screen.
        pageLoader = new PageLoader(activity,
                commentRecyclerView,
                new CommentLoadMoreListener(this));
        pageLoader.updateState(3);

        inputLayout = findViewById(R.id.input_layout);
        inputTitle = findViewById(R.id.input_layout_title);
        inputEditText = findViewById(R.id.input_edit_text);
        commentImage = findViewById(R.id.comment_img);
        commentImageDelete = findViewById(R.id.comment_img_del);
        imageGroup = findViewById(R.id.img_group);

        // Caps input at 150 characters; the watcher re-checks the send button on every change.
        InputFilter[] filters = {new InputFilter.LengthFilter(150)};
        inputEditText.setFilters(filters);
        inputEditText.addTextChangedListener(inputTextWatcher);
        smartInputView = (SmartInputView) findViewById(R.id.smart_input_view);
        smartInputView.bindEditText(this, inputEditText);
        smartInputView.getToolbar().setBackgroundResource(R.color.white);
        smartInputView.getToolbar().setTopicVisible(false);
        smartInputView.getToolbar().setImageVisible(false);
        // Send starts disabled; updateSendButtonState enables it once an image or enough text is
        // present.
        smartInputView.getToolbar().setSendText(true, r.getString(R.string.space_forum_post));
        smartInputView.getToolbar().setSendEnabled(false);
        smartInputView.getToolbar().getImageButton().setOnClickListener(new PickImageClickListener(this));
        smartInputView.getToolbar().setImageVisible(true);
        smartInputView.getToolbar().setImageEnabled(true);
        smartInputView.getToolbar().getSendButton().setOnClickListener(new SendReplyClickListener(this));

        // The image preview stays hidden until showSelectedMedia gets a non-null media.
        imageGroup.setVisibility(View.GONE);
        commentImage.setOnClickListener(this::onImageClick);
        commentImageDelete.setOnClickListener(new DeleteImageClickListener(this));

        // loadView and contentView are used by setLoadState when it switches between loading,
        // success and failure.
        loadView = (LoadView) findViewById(R.id.common_loadview);
        contentView = commentRecyclerView;
        ((ForumCommentDetailPresenter) presenter).loadCommentDetail(articleId, commentId, clickPosition, locationReplyId);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open input panel and saves its draft; only when no panel was
        // showing does it slide the screen out.
        if (!dismissInputIfShowing()) {
            closeWithAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.comment_detail_layout || viewId == R.id.comment_detail_back) {
            closeWithAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ForumCommentDetailPresenter) presenter).detachView();
        EventBus.getDefault().unregister(this);
        // Cancels the pending highlight reset so it cannot touch the adapter after destroy.
        if (commentRecyclerView != null) {
            boolean success = commentRecyclerView.removeCallbacks(clearHighlightTask);
            VLog.i(TAG, "mRecyclerView." + success);
        }
        replyHelper.release();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out exit animation to match the slide-in from onCreate.
        overridePendingTransition(0, R.anim.space_forum_activity_reply_detail_out);
    }

    /**
     * Resets the presenter's paging, then reloads with the same ids as onCreate, so page counting
     * starts again from the first page.
     */
    @Override
    protected void loadData() {
        ((ForumCommentDetailPresenter) presenter).resetPage();
        ((ForumCommentDetailPresenter) presenter).loadCommentDetail(articleId, commentId, clickPosition, locationReplyId);
    }

    @Override
    public void showLoading() {
        setLoadState(LoadState.LOADING);
    }

    @Override
    public void showEmptyState() {
        pageLoader.updateState(4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VLog.d(TAG, "requestCode " + requestCode + "," + data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 57 is the code publishComment passes to checkPhoneVerify; the flow continues only if the
        // ID_VERIFY preference now reads true.
        if (requestCode == 57) {
            if (SpacePreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
                onPhoneVerifySuccess(requestCode);
            }
        } else if (requestCode == 71) {
            // The media result carries the picked items and a map from item id to an origin flag.
            if (data != null) {
                ArrayList<LocalMedia> imageList =
                        (ArrayList<LocalMedia>) data.getSerializableExtra("com.vivo.space.ikey.pick_media_info");
                HashMap<Integer, Boolean> isSourceSelectedImg = (HashMap<Integer, Boolean>) data.getExtras()
                        .getSerializable("com.vivo.space.ikey.picked_image_orgin");
                if (!com.alibaba.android.arouter.d.c_2.M0(imageList)) {
                    if (isSourceSelectedImg != null) {
                        // Marks each item as original if its id, narrowed to int, maps to true,
                        // and a missing key means false; e.g. a map of {5: true} with ids 5 and 6
                        // gives origin true for 5 and false for 6.
                        for (LocalMedia media : imageList) {
                            Integer key = (int) media.getId();
                            media.setOrigin(isSourceSelectedImg.containsKey(key) && (Boolean) isSourceSelectedImg.get(key));
                        }
                    }
                    // Only the first picked item is used; the send button is re-checked because an
                    // image alone enables it.
                    showSelectedMedia(imageList.get(0));

                    updateSendButtonState();
                }
            }
        }
    }

    /**
     * Stores the media and shows or hides the preview group; null clears the selection, so sending
     * then needs text.
     */
    private void showSelectedMedia(LocalMedia localMedia) {
        selectedMedia = localMedia;
        if (localMedia == null) {
            imageGroup.setVisibility(View.GONE);
        } else {
            imageGroup.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadImage(ForumCommentDetailActivity.this, localMedia.getPath(),
                    commentImage, ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON);
        }
    }

    /**
     * Hides the keyboard, and if the input panel is visible, saves its text as draftComment and
     * starts the hide animation. Returns whether a panel was closed, which lets back presses and
     * outside taps close the input before the screen.
     */
    private boolean dismissInputIfShowing() {
        smartInputView.hideSoftInput();
        if (inputLayout.getVisibility() == View.VISIBLE) {
            String comment = "";
            if (!TextUtils.isEmpty(inputEditText.getText())) {
                comment = inputEditText.getText().toString();
            }
            // 保存草稿
            if (comment != null) {
                draftComment = comment;
            }
            hideInputView();
            return true;
        }
        return false;
    }

    /**
     * Plays the slide-down and calls finish only when it ends; with no container it falls back to
     * the default back behaviour.
     */
    private void closeWithAnimation() {
        if (containerLayout == null) {
            super.onBackPressed();
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f);
            translateAnimation.setDuration(300);
            containerLayout.startAnimation(translateAnimation);
            containerLayout.setVisibility(View.GONE);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Posted five seconds after a successful load, it turns off the location flag on the
     * highlighted reply and refreshes the whole list.
     */
    private Runnable clearHighlightTask = new Runnable() {
        @Override
        public void run() {
            if (highlightReply != null && adapter != null) {
                highlightReply.setLocationReply(false);
                // The refresh is sent to the UI thread, whichever thread runs the task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Removes any first footer before adding the end-of-list footer, so repeated calls do not
     * stack footers.
     */
    @Override
    public void showNoMoreFooter() {
        if (commentRecyclerView.getFooterViewCount() > 0) {
            commentRecyclerView.removeFooterView(0);
        }

        View footerView = LayoutInflater.from(activity)
                .inflate(R.layout.space_forum_comment_detail_footer_view, null);
        commentRecyclerView.addFooterView(footerView);
        pageLoader.updateState(2);
    }

    /**
     * Replaces the whole list with the loaded items, scrolls to the located reply, schedules the
     * highlight reset, and reports the total reply count through EventBus.
     */
    @Override
    public void onLoadSuccess(Object data) {
        ArrayList<Object> list = (ArrayList<Object>) data;
        setLoadState(LoadState.SUCCESS);
        adapter.replaceItems(list);
        scrollPosition = ((ForumCommentDetailPresenter) presenter).getLocationPosition();
        VLog.i(TAG, "loadPageContent" + scrollPosition);
        // Scrolls only when a target id was passed and its position is above zero; the target row
        // is then placed at the top with no offset.
        if (!TextUtils.isEmpty(locationReplyId)
                && scrollPosition > 0) {
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        }
        // When the presenter found no located reply, no reset task is posted.
        highlightReply = ((ForumCommentDetailPresenter) presenter).getLocationReply();
        if (highlightReply != null) {
            commentRecyclerView.postDelayed(clearHighlightTask, 5000L);
        }

        // Lets the launching list update its reply count for this comment.
        postUpdateEvent(((ForumCommentDetailPresenter) presenter).getReplyTotal());
    }

    /**
     * Appends a later page after removing replies already in replyList. For each local reply id,
     * at most the first match is removed; e.g. with local reply r9 and a page [r7, r9, r8], r9 is
     * dropped and [r7, r8] is appended.
     */
    @Override
    public void onLoadNextData(ArrayList data) {
        // An empty page changes nothing: no items are added and the loader state is not updated.
        if (data.size() > 0) {
            if (replyList != null && replyList.size() > 0) {
                for (int i = 0; i < replyList.size(); i++) {
                    String replyId = replyList.get(i).getReplyId();
                    if (!TextUtils.isEmpty(replyId)
                            && data.size() > 0) {
                        VLog.i(TAG, "setLoadNextData: data.size()" + data.size());
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j) instanceof ForumCommentDetailReplyEntity) {
                                if (replyId.equals(((ForumCommentDetailReplyEntity) data.get(j)).getReplyId())) {
                                    // The break right after the removal keeps the index loop from
                                    // reading past the shortened list.
                                    data.remove(j);
                                    VLog.i(TAG, "setLoadNextData: remove" + j);
                                    break;
                                }

                            }
                        }
                    }
                }
            }
            adapter.addItems(data);
            pageLoader.updateState(3);
        }
    }

    /**
     * Shows the message when there is one and switches the screen to the failed load state.
     */
    @Override
    public void onLoadFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            SpaceToast.makeText(activity, message, 0).show();
        }
        setLoadState(LoadState.FAILED);
    }

    /**
     * Runs once the login and phone checks pass. For the target picked by isReplyToReply it opens
     * the options dialog when the item is the user's own or failed audit, and otherwise opens the
     * reply input; a null target does nothing.
     */
    @Override
    public void onPhoneVerifySuccess(int checkedId) {
        if (!isReplyToReply) {
            if (postComment != null) {
                //评论的作者
                if (postComment.isSelf()
                        || postComment.isAuditFailed()) {
                    updateDeleteDialog(true);
                    optionsDialog.show();
                } else {
                    showInputView2();
                }
            }
        } else {
            if (replyEntity != null) {
                if (replyEntity.isSelf()
                        || replyEntity.isAuditFailed()) {
                    updateDeleteDialog(false);
                    optionsDialog.show();
                } else {
                    showInputView2();
                }
            }
        }
        VLog.i(TAG, "onPhoneVerifySuccess: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the input state saved before the image preview: the keyboard after 200 ms, or
        // the face panel if that was showing and the keyboard is not. Both flags are then cleared
        // so this happens only once.
        if (keyboardShowPending) {
            smartInputView.postDelayed(new ShowSoftInputRunnable(this), 200);
        } else if (keyboardHidePending && !smartInputView.isSoftInputShowing()) {
            smartInputView.showFacePanel();
        }
        keyboardShowPending = false;
        keyboardHidePending = false;
    }

    @Override
    public void onOperateSuccess() {
        SpaceToast.makeText(this, getResources().
                getText(R.string.space_forum_detail_operate_success), 0).show();
    }

    @Override
    public void onOperateFailed() {
        if (com.alibaba.android.arouter.d.c_2.J0(BaseApplication.getInstance())) {
            SpaceToast.makeText(this, getResources().
                    getText(R.string.space_forum_op_failed), 0).show();
        }
    }

    /**
     * Completes pendingReply from the server result and inserts it as the newest reply at index 2,
     * below the count row at index 1, which is incremented and reported. If the list has fewer
     * than two items or index 1 is not the count row, nothing is inserted, but the draft, input
     * and image list are still reset.
     */
    @Override
    public void onReplySucceed(ForumCommentResultBean bean) {
        HashMap<String, String> singleValue = new HashMap<>();
        singleValue.put("tid", articleId);
        // Reports the reply event tagged with the article id.
        DataReporter.reportEvent("009|009|01|077", 1, singleValue);
        List<Object> data = adapter.getItems();
        VLog.i(TAG, "onReplySucceed: data.size() =" + data.size());
        // 回复包含图片时设置图片信息
        if (bean.isContainImage()) {
            // The server marks that the reply had an image, so the entity gets an image object for
            // the row to show.
            pendingReply.setImageDto(ForumCommentImageDto.newInstance());
        }
        if (data.size() >= 2) {
            // Index 2 holds the current newest reply when present; its latest flag is dropped
            // because the new reply takes over.
            Object replys = data.size() > 2 ? data.get(2) : null;
            if (replys != null && replys instanceof ForumCommentDetailReplyEntity) {
                ((ForumCommentDetailReplyEntity) replys).setLatest(false);
            }
            replys = data.get(1);
            if (replys != null && replys instanceof ForumCommentTotalViewHolder.TotalCountHolder) {
                if (pendingReply != null) {
                    int replyTotalCount = ((ForumCommentTotalViewHolder.TotalCountHolder) replys).getCount();
                    // A reply to a reply records the target's user name and open id with type 2; a
                    // reply to the comment is type 1.
                    if (isReplyToReply) {
                        pendingReply.setReplyToUserName(replyEntity.getUserName());
                        pendingReply.setReplyType(2);
                        pendingReply.setReplyToOpenId(replyEntity.getOpenId());
                    } else {
                        pendingReply.setReplyType(1);
                    }
                    pendingReply.setLatest(true);
                    pendingReply.setSelfPublished(true);

                    pendingReply.setReplyId(bean.getReplyData().getReplyId());
                    pendingReply.setUserId(bean.getReplyData().getUserId());
                    pendingReply.setAvatarUrl(bean.getReplyData().getAvatarUrl());
                    pendingReply.setAuthorAvatarUrl(bean.getReplyData().getAvatarUrl());
                    pendingReply.setUserName(bean.getReplyData().getUserName());
                    pendingReply.setOpenId(bean.getReplyData().getOpenId());

                    // The shown time is built from the local clock at the moment of success, not
                    // taken from the server data.
                    pendingReply.setTime(com.alibaba.android.arouter.d.c_2
                            .o0(System.currentTimeMillis(), BaseApplication.getInstance()));
                    // E.g. a count of 4 becomes 5, and 5 is posted to the list screen.
                    replyTotalCount = replyTotalCount + 1;
                    ((ForumCommentTotalViewHolder.TotalCountHolder) replys).setCount(replyTotalCount);

                    postUpdateEvent(((ForumCommentTotalViewHolder.TotalCountHolder) replys).getCount());

                    // Converts face text in the content before the row displays it.
                    String content = FaceTextManager.getInstance().parseFaceText(pendingReply.getContent(), false);
                    pendingReply.setContent(content);
                    data.add(2, pendingReply);
                    //添加到集合中
                    replyList.add(pendingReply);
                    adapter.notifyDataSetChanged();
                    // Scrolls so the count row and the new reply sit at the top.
                    layoutManager.scrollToPositionWithOffset(1, 0);
                }
            }
        }

        // The text was sent, so the draft is dropped and the input is closed and emptied.
        draftComment = "";
        resetInputView();
        // 提示服务端返回的信息
        if (!TextUtils.isEmpty(bean.getFilterMessage())) {
            if (AppUtils.canShowFilterHint()) {
                SpaceToast.makeText(activity, bean.getFilterMessage(), 0).show();
            }
        }
        // 清空上一次评论包括的图片
        if (imageModels != null) {
            imageModels.clear();
        }
    }

    @Override
    public void onDeleteFailed() {
        SpaceToast.makeText(this, getResources().
                getText(R.string.space_forum_detail_delete_failed), 0).show();
    }

    @Override
    public void onDeleteCommentSuccess() {
        SpaceToast.makeText(this, getResources().
                getText(R.string.space_forum_detail_comment_delete_success), 0).show();
    }

    @Override
    public void onReplyDeleteSuccess() {
        SpaceToast.makeText(this, getResources().
                getText(R.string.space_forum_detail_reply_delete_success), 0).show();
    }

    /**
     * Shows the server's filter message only when one is present and hints are allowed; the input
     * and draft stay as they are so the user can edit and resend.
     */
    @Override
    public void onReplyFailed(ForumCommentResultBean bean) {
        // 提示服务端返回的信息
        if (!TextUtils.isEmpty(bean.getFilterMessage())) {
            if (AppUtils.canShowFilterHint()) {
                SpaceToast.makeText(activity, bean.getFilterMessage(), 0).show();
            }
        }
    }

    /**
     * Shows the server message, or a generic network error when it is empty, and dismisses the
     * progress dialog if one was created.
     */
    @Override
    public void onHandleFailed2(String errorMsg, boolean isStDel) {
        LogUtil.debug(TAG, "onHandleFailed() message=" + errorMsg
                + ",isLikeFailed=" + isStDel);
        if (TextUtils.isEmpty(errorMsg)) {
            SpaceToast.makeText(activity, R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
        } else {
            SpaceToast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }

        if (progressDialog != null) {
            progressDialog.dismissLoading();
        }
    }

    /**
     * Called by name from the checkLogin calls in onMessageEvent; it asks for phone verification
     * with code 57, passing this screen as the result listener, and onActivityResult also handles
     * code 57.
     */
    @ReflectionMethod
    public void publishComment() {
        LoginManager.getInstance().checkPhoneVerify(this, this, 57);
    }

    /**
     * Handles, on the main thread, taps on the comment (type 1) or on a reply (type 2): it stores
     * the target, the reply index and isReplyToReply, then starts the login check. Other click
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForumReplyMessageEvent event) {
        if (event != null) {
            if (event.mClickType == 1) {
                isReplyToReply = false;
                postComment = event.getClickCommentData();
                LoginHelper.getInstance().checkLogin(activity, null, activity, "publishComment");
            } else if (event.mClickType == 2) {
                isReplyToReply = true;
                replyClickPosition = event.mClickPosition;
                replyEntity = event.getClickReplyData();
                LoginHelper.getInstance().checkLogin(activity, null, activity, "publishComment");
            }
        }
    }

    /**
     * Builds the delete confirmation dialog; the confirm button acts on whichever target
     * isReplyToReply names at the moment of the tap.
     */
    final void initDeleteDialog() {
        deleteDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        deleteDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.space_forum_delete_hint_dialog, null, false);
        dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(r.getString(R.string.space_forum_detail_hint_delete_comment));
        AnimButton cancelButton = (AnimButton) dialogView.findViewById(R.id.cancel);
        sureDeleteButton = (AnimButton) dialogView.findViewById(R.id.sure_delete);
        cancelButton.setAnimEnable(true);
        sureDeleteButton.setAnimEnable(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        sureDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before deleting, because deleteComment finishes the
                // screen.
                deleteDialog.dismiss();
                if (isReplyToReply) {
                    deleteReply();
                } else {
                    deleteComment();
                }
            }
        });
        deleteDialog.setCustomView(dialogView, 8);
    }

    /**
     * Replaces deleteDialog with a cancel and confirm popup for the audit message. Its views are
     * locals, so the dialogTitle and sureDeleteButton fields still refer to the views built by
     * initDeleteDialog.
     */
    void initAuditDialog() {
        deleteDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        deleteDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.space_forum_common_cancel_sure_popup, null, false);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.space_forum_detail_hint_audit_comment));
        ComCompleteTextView cancelButton = (ComCompleteTextView) dialogView.findViewById(R.id.cancel);
        ComCompleteTextView sureDeleteButton = (ComCompleteTextView) dialogView.findViewById(R.id.sure_delete);
        cancelButton.setOnClickListener(new AuditCancelClickListener(this));
        sureDeleteButton.setOnClickListener(new AuditConfirmClickListener(this));
        deleteDialog.setCustomView(dialogView, 8);
    }

    /**
     * Sets the option and dialog texts for the target. An own item, or a missing target, gets the
     * delete texts and isAuditMode false; a non-own item that failed audit gets the
     * audit-not-passed action and isAuditMode true. Own wins over audit-failed, and the dialog
     * title is left unchanged in the audit case.
     */
    private void updateDeleteDialog(boolean isComment) {
        if (dialogTitle == null || actionText == null || sureDeleteButton == null) {
            return;
        }
        boolean isDelCheck = true;
        if (isComment) {
            if (postComment != null && postComment.isSelf()) {
                isDelCheck = true;
            } else if (postComment != null && postComment.isAuditFailed()) {
                isDelCheck = false;
            } else {
                isDelCheck = true;
            }
        } else {
            if (replyEntity != null && replyEntity.isSelf()) {
                isDelCheck = true;
            } else if (replyEntity != null && replyEntity.isAuditFailed()) {
                isDelCheck = false;
            } else {
                isDelCheck = true;
            }
        }
        if (isDelCheck) {
            dialogTitle.setText(r.getString(R.string.space_forum_detail_hint_delete_comment));
            actionText.setText(r.getString(R.string.space_forum_detail_delete));
            sureDeleteButton.setText(r.getString(R.string.space_forum_detail_sure_delete));
            isAuditMode = false;
        } else {
            actionText.setText(r.getString(R.string.space_forum_comment_audit_not_passed));
            isAuditMode = true;
        }
    }

    /**
     * Leaves the actual removal to the receiver of a type 3 event carrying the comment and
     * position; this screen finishes at once without waiting.
     */
    void deleteComment() {
        ForumUpdateCommentInfoEvent event = new ForumUpdateCommentInfoEvent();
        event.setType(3);
        event.mForumPostCommentEntity = postComment;
        event.setPosition(clickPosition);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Updates the list locally at once: decrements the count row at index 1 (e.g. 5 to 4), removes
     * the reply at replyClickPosition, then posts a type 4 event with the reply and position.
     */
    void deleteReply() {
        List<Object> data = adapter.getItems();
        VLog.i(TAG, "delReply: data.size() =" + data.size());
        if (data.size() >= 2) {
            Object replys = data.get(1);
            if (replys != null && replys instanceof ForumCommentTotalViewHolder.TotalCountHolder) {
                int replyTotalCount = ((ForumCommentTotalViewHolder.TotalCountHolder) replys).getCount();
                replyTotalCount = replyTotalCount - 1;
                ((ForumCommentTotalViewHolder.TotalCountHolder) replys).setCount(replyTotalCount);
                VLog.i(TAG, "delReply: setReplyTotal ="
                        + ((ForumCommentTotalViewHolder.TotalCountHolder) replys).getCount());
            }
        }
        // Index 0 or an out-of-range index skips the removal, but the count change and the event
        // still happen.
        if (replyClickPosition > 0 && data.size() > replyClickPosition) {
            data.remove(data.get(replyClickPosition));
            adapter.notifyDataSetChanged();
        }

        ForumUpdateCommentInfoEvent event = new ForumUpdateCommentInfoEvent();
        event.setType(4);
        event.setPosition(clickPosition);
        event.mForumPostReplyEntity = replyEntity;
        EventBus.getDefault().post(event);
    }

    /**
     * Sets the title and hint for the target, then restores the draft text and image only when the
     * target's user name equals replyTargetId from the last opening, and otherwise clears both.
     * replyTargetId is then updated and the panel animates in; e.g. open for user A, close with
     * text, and reopening for A restores it, while opening for B empties it.
     */
    final void showInputView2() {
        VLog.i(TAG, "showInputView()");
        smartInputView.resetInput();

        String inputHintText = "";
        // This local holds the target's user name, not an article id, and hides the articleId
        // field inside this method.
        String articleId = "";
        String inputTitleText = r.getString(R.string.space_forum_sort_reply);
        if (isReplyToReply) {
            ForumPostReplyEntity replyComment = replyEntity;
            if (replyComment != null) {
                // The hint reads the reply title followed by @ and the target's user name.
                inputHintText = inputTitleText + "@";
                String userName = replyComment.getUserName();
                inputHintText = inputHintText + userName;
                inputTitle.setText(inputTitleText);
                inputEditText.setHint(inputHintText);
                articleId = replyComment.getUserName();
            }
        } else {
            ForumPostCommentEntity articleInfo = postComment;
            if (articleInfo != null) {
                inputHintText = r.getString(R.string.space_forum_publish_comment_hint);
                inputTitle.setText(inputTitleText);
                inputEditText.setHint(inputHintText);
                articleId = articleInfo.getUserName();
            }
        }

        // Same target as last time: the draft is restored with the cursor at its end, and the
        // earlier image is shown again.
        if (this.replyTargetId.equals(articleId)) {
            inputEditText.setText(draftComment);
            if (!TextUtils.isEmpty(draftComment)) {
                inputEditText.setSelection(draftComment.length());
            }

            showSelectedMedia(selectedMedia);
        } else {
            inputEditText.setText("");
            if (!TextUtils.isEmpty("")) {
                inputEditText.setSelection(0);
            }

            showSelectedMedia(null);
            draftComment = "";
        }

        // Records this target so the next opening can tell whether the draft belongs to it.
        if (isReplyToReply) {
            ForumPostReplyEntity reply = replyEntity;
            if (reply != null) {
                replyTargetId = reply.getUserName();
            }
        } else {
            ForumPostCommentEntity info = postComment;
            if (info != null) {
                replyTargetId = info.getUserName();
            }
        }
        InputAnimHelper.showInput(
                inputLayout, smartInputView, coverView, null,
                null
        );
    }

    private boolean keyboardShowPending = false;
    private boolean keyboardHidePending = false;

    /**
     * Re-checks the send button on every edit, including the text set by showInputView2 and
     * resetInputView.
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSendButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Send is enabled when an image is chosen or the trimmed text has at least two characters;
     * e.g. " a " trims to "a" and stays disabled without an image.
     */
    void updateSendButtonState() {
        String fix = inputEditText.getText().toString().trim();
        boolean enabled = selectedMedia != null || fix.length() >= 2;
        smartInputView.getToolbar().setSendEnabled(enabled);
    }

    /**
     * Dropping the input also drops the draft and any prepared image models.
     */
    @Override
    public void onInputCleared() {
        draftComment = "";

        resetInputView();
        if (imageModels != null) {
            imageModels.clear();
        }
    }

    /**
     * A touch on the cover behind the input panel closes the panel and saves the draft.
     */
    @Override
    public void onEatTouch2(MotionEvent e) {
        LogUtil.debug(TAG, "onEatTouch()");
        dismissInputIfShowing();
    }

    /**
     * Opens a full-size preview of the selected image, then saves and hides the keyboard and
     * face-panel state for onResume to restore; with no image it does nothing.
     */
    public void onImageClick(View view) {
        if (selectedMedia != null) {
            Intent intent = new Intent(activity,
                    ForumImagePreViewActivity.class);
            ArrayList<BigImageObject> bigImageUrls = new ArrayList<>();
            BigImageObject bigImageObject = new BigImageObject(selectedMedia.getPath(),
                    null, null, null, null);
            bigImageUrls.add(bigImageObject);
            intent.putExtra("NO_SHOW_SAVE_IMAGE", false);
            intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", bigImageUrls);
            activity.startActivity(intent);
            saveInputState();
        }
    }

    /**
     * Must run before the keyboard or face panel is hidden, since the flags read their current
     * visibility.
     */
    protected void saveInputState() {
        keyboardShowPending = smartInputView.isSoftInputShowing();
        keyboardHidePending = smartInputView.isFacePanelShowing();
        // 查看大图前收起表情面板和键盘
        smartInputView.hideFacePanel();
        smartInputView.hideSoftInput();
    }

    /**
     * Skips while a hide animation runs, so repeated closes do not restart it, and keeps the new
     * animator for that check.
     */
    public void hideInputView() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = InputAnimHelper.hideInput(
                inputLayout, smartInputView, coverView, null,
                null, null, -1
        );
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    /**
     * Every presenter call in this screen casts to ForumCommentDetailPresenter, so this must
     * return that type.
     */
    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new ForumCommentDetailPresenter();
    }

    /**
     * Posts a type 1 event with the reply total and clickPosition so the list screen can update
     * its count for this comment.
     */
    private void postUpdateEvent(int commentCount) {
        ForumUpdateCommentInfoEvent event = new ForumUpdateCommentInfoEvent();
        event.setType(1);
        event.setReplyCount(commentCount);
        event.setPosition(clickPosition);
        EventBus.getDefault().post(event);
    }

    /**
     * Dismisses the progress dialog, hides the input panel, keyboard and smart input view, and
     * empties and unfocuses the edit text.
     */
    private void resetInputView() {
        if (progressDialog != null) {
            progressDialog.dismissLoading();
        }
        hideInputView();

        smartInputView.hideSoftInput();
        smartInputView.setVisibility(View.GONE);
        if (inputEditText != null) {
            inputEditText.setText(null);
            inputEditText.clearFocus();
        }
    }

    /**
     * Builds pendingReply from the trimmed text and at most one image, then sends it with this
     * screen as the listener. A reply target copies the comment id and the target reply id, while
     * the comment target copies only the comment id.
     */
    public void onInputContentCommit() {
        String text;
        if (inputEditText.getText() == null) {
            text = "";
        } else {
            text = inputEditText.getText().toString().trim();
        }
        // Rebuilt on every commit, so an image only goes out while selectedMedia is set; its
        // position is 0 because the list was just cleared.
        imageModels.clear();
        if (selectedMedia != null) {
            imageModels.clear();
            ForumImageListBean.ImageListModel modelBean =
                    new ForumImageListBean.ImageListModel();
            modelBean.setImageUrl(selectedMedia.getPath());
            modelBean.setOrigin(selectedMedia.isOrigin());
            modelBean.setType(2);
            modelBean.setStatPos(imageModels.size());
            imageModels.add(imageModels.size(), modelBean);
        }
        // Nothing is sent and pendingReply keeps its old value when there is neither text nor an
        // image.
        if (TextUtils.isEmpty(text)
                && imageModels.size() == 0) {
            // 文字和图片都为空时不提交
            return;
        }
        VLog.d(TAG, "onInputContentCommit comment " + text);
        VLog.d(TAG, "onInputContentCommit text=" + text);
        //构建新回复对象
        pendingReply = new ForumCommentDetailReplyEntity();
        pendingReply.setTid(articleId);
        pendingReply.setContent(text);
        if (isReplyToReply) {
            if (replyEntity != null) {
                pendingReply.setCommentId(replyEntity.getCommentId());
                pendingReply.setReplyId(replyEntity.getReplyId());
            }
        } else {
            if (postComment != null) {
                pendingReply.setCommentId(postComment.getCommentId());
            }
        }

        pendingReply.setImageList(imageModels);
        //发送新增回复请求
        replyHelper.publishReply(pendingReply, this);
        smartInputView.hideSoftInput();

    }

    /**
     * Creates the loading dialog once and reuses it; resetInputView and onHandleFailed2 dismiss
     * it.
     */
    void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.init();
            progressDialog.setMessage(getResources().getString(R.string.space_forum_progress_remind));
        }
        progressDialog.show();
    }

}
