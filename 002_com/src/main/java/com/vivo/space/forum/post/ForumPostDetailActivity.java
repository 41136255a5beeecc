/*
 * Shows one forum post as a single RecyclerView of mixed item types: check flag, title, author,
 * body blocks, images, one video, goods, recommended articles, comment label, comments, replies
 * and a load-middle marker. ForumPostActionPresenter fills it through onDetailLoaded,
 * onCommentsLoaded, onLocationLoaded and the error callbacks. A bottom bar and a slide-up input
 * layout let the user like the post, comment on it, or reply to a comment or a reply;
 * ForumLikeHelper publishes and deletes, and its success callbacks splice entities into the
 * adapter list and adjust the counters kept in postInfo. The fields commentOnArticle, replyMode,
 * commentEntity, replyEntity and clickPosition are set by clicks or by ForumCommentMessageEvent
 * before a login check, and decide what the input and the reply/delete dialog act on once
 * onLoginResult runs. Dialogs pause the post's video, and their dismiss listeners restart it
 * through restoreVideoPlayback unless another dialog or the input took over.
 */
package com.vivo.space.forum.post;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.vivo.ic.VLog;
import com.vivo.space.component.mediaupload.data.LocalMedia;
import com.vivo.space.component.share.ShareDialog;
import com.vivo.space.component.share.ShareHelper;
import com.vivo.space.component.share.ShareStatInfo;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.component.videoplayer.VideoPlayerManager;
import com.vivo.space.core.adapter.MultiTypeCreator;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapterV2;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.jsonparser.data.BigImageObject;
import com.vivo.space.core.jump.WebJumpHelper;
import com.vivo.space.core.utils.SafeIntent;
import com.vivo.space.core.utils.activity.ActivityStackManager;
import com.vivo.space.core.utils.input.InputLayoutHelper;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.EatTouchEventView;
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.core.widget.LoadMoreHelper;
import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.widget.input.SmartInputView;
import com.vivo.space.core.widget.input.TextInputBar;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.action.ForumActionListener;
import com.vivo.space.forum.action.ForumPostActionPresenter;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.forum.entity.ForumCommentMessageEvent;
import com.vivo.space.forum.entity.ForumCommentResultBean;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.entity.ForumImageListBean;
import com.vivo.space.forum.entity.ForumPostAuthorEntity;
import com.vivo.space.forum.entity.ForumPostCheckFlagEntity;
import com.vivo.space.forum.entity.ForumPostCommentEntity;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumPostLoadMiddleEntity;
import com.vivo.space.forum.entity.ForumPostMoreCommentEntity;
import com.vivo.space.forum.entity.ForumPostReplyEntity;
import com.vivo.space.forum.entity.ForumPostShareMomContentEntity;
import com.vivo.space.forum.entity.ForumPostShowImageEntity;
import com.vivo.space.forum.entity.ForumUpdateCommentInfoEvent;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.event.ForumPostDeleteEvent;
import com.vivo.space.forum.event.ForumShareEvent;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumLikeHelper;
import com.vivo.space.forum.utils.ForumPageListener;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ShareMomentEditHelper;
import com.vivo.space.forum.widget.ForumLoadMiddleViewHolder;
import com.vivo.space.forum.widget.ForumLongDetailImageViewHolder;
import com.vivo.space.forum.widget.ForumMoreCommentViewHolder;
import com.vivo.space.forum.widget.ForumPostCommentDefaultViewHolder;
import com.vivo.space.forum.widget.ForumPostCommentLabelViewHolder;
import com.vivo.space.forum.widget.ForumPostCommentsViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailArticleLabelViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailArticleTitleViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailAuthorViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailBlockquoteViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailCheckFlagViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailContentTextViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailDividerViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailElseAuthorViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailElsePostSourceHolder;
import com.vivo.space.forum.widget.ForumPostDetailFeedBackEntityViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailGoodsInfoViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailImageViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailNineImageViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailOlUlViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailPostViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailShareMomContentViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailTitleViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailTwoImageViewHolder;
import com.vivo.space.forum.widget.ForumPostDetailVideoViewHolder;
import com.vivo.space.forum.widget.ForumPostImageListener;
import com.vivo.space.forum.widget.ForumPostReplyItemViewHolder;
import loading.LoadingDialog;
import com.vivo.space.forum.widget.ForumRecommendArticleVIewHolder;
import com.vivo.space.forum.widget.ForumWidgetListener;
import com.vivo.space.forum.widget.LoadRetryListener;
import com.vivo.space.jump.ShopJumpHelper;
import com.vivo.space.lib.base.BaseApplication;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.sp.SpacePreferences;
import com.vivo.space.lib.thread.TaskHandler;
import com.vivo.space.lib.utils.AppFeatureUtils;
import com.vivo.space.lib.utils.LogUtil;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.vivospace_forum.R;
import com.vivo.vivowidget.AnimButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/forum/forumPostDetail")
public class ForumPostDetailActivity extends ForumBaseActivity implements ForumActionListener,
        View.OnClickListener, ForumLikeHelper.ForumLikeListener, LoginManager.LoginResultListener,
        EatTouchEventView.EatTouchListener, ForumPostImageListener, ForumLikeHelper.ForumActionCallback,
        ForumWidgetListener, LoadRetryListener, ForumPageListener, ForumPostDetailVideoViewHolder.VideoPlayEvent {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Created only when the activity does not redirect in onCreate, so it stays null on the
     * redirect path; onDestroy checks for that.
     */
    private ForumPostActionPresenter actionPresenter;
    /**
     * Adapter index of the comment or reply the user last tapped, copied from
     * ForumCommentMessageEvent; onReplySucceed and deleteSelectedItem use it to find where to
     * insert or remove items.
     */
    private int clickPosition;
    /**
     * Post-body items from onDetailLoaded. They are handed to the adapter at first load and handed
     * back by onCommentsLoaded when a re-sorted comment list replaces the old one.
     * onRecyclerScrolled also reads it by visible adapter position.
     */
    private final List<Object> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    HeaderAndFooterRecyclerView recyclerView;
    private ForumLikeHelper commentPresenter;
    SmartRecyclerViewBaseAdapterV2 adapter;
    private ForumPostCommentHelper commentHelper;
    private ImageView shareIcon;
    private ImageView rightIcon;
    private SmartLoadView loadView;
    private ViewGroup goodsLayout;
    private TextView goodsTitle;
    private ImageView goodsImage;
    private LoadMoreHelper loadMoreHelper;
    private Resources resources;
    private String threadId;
    /**
     * Comment total from the detail load. A sort request reloads only when it is above zero, and
     * it is not changed when comments are published or deleted; those changes go to postInfo
     * instead.
     */
    private int commentCount;
    private ShareHelper shareHelper;
    ShareDialog shareDialog;
    private ForumPostDetailActivity activity;
    private CommonDialog upgradeDialog;
    /**
     * elapsedRealtime stamp taken in onResume; onPause reports the time since it as the page
     * duration.
     */
    private long resumeTime = 0L;
    ExposureTracker exposureTracker;
    /**
     * Set once the inline goods item has scrolled into view; from then on showGoodsInfo no longer
     * shows the floating goods card.
     */
    boolean goodsAnimated = false;
    /**
     * True when the input targets the post itself (a new top-level comment), false when it targets
     * a comment or reply. It picks publishComment or publishReply in onInputSend, and picks which
     * draft showInputView and hideInputAndShare use.
     */
    private boolean commentOnArticle = false;
    private CommonDialog examineDialog;
    /**
     * Text of an unfinished post comment, saved when the input is hidden and put back by
     * showInputView; cleared after a successful comment or by onInputCleared.
     */
    private String articleCommentDraft = "";
    /**
     * Attachment list for the next publish. It is rebuilt from pickedMedia on each send, so it
     * holds zero or one image, and is cleared after a success or an input clear.
     */
    private final List<ForumImageListBean.ImageListModel> imageModels = new ArrayList<>();
    /**
     * Only matters while commentOnArticle is false: true means the target is replyEntity (a reply
     * to a reply), false means commentEntity (a reply to a comment).
     */
    private boolean replyMode = false;
    private CommonDialog longTextDialog;
    /**
     * Nickname of the last reply target. showInputView restores replyDraft and replyMedia only
     * when the new target has the same nickname: reply to A, hide the input, tap A again and the
     * draft returns; tap B and it is cleared.
     */
    private String lastHintTarget = "";
    private String replyDraft = "";
    private ForumPostCommentEntity commentEntity;
    private ForumPostReplyEntity replyEntity;
    /**
     * Starts at -1 and is filled by setCommentIndexOnce; every comment published here is stamped
     * with it.
     */
    private int commentIndex = -1;
    private ForumPostCommentEntity newCommentEntity;
    private ForumPostReplyEntity newReplyEntity;

    /**
     * Image currently attached in the input; showCommentImage sets it, and onInputTextChanged
     * counts it as enough to enable sending.
     */
    private LocalMedia pickedMedia;
    /**
     * Attachment saved with articleCommentDraft when the input is hidden during a post comment.
     */
    private LocalMedia commentMedia;
    /**
     * Attachment saved with replyDraft when the input is hidden during a reply.
     */
    private LocalMedia replyMedia;

    /**
     * Set by a sort click; the next onCommentsLoaded drops the footer and resets the adapter list
     * to the post items before adding the newly sorted page.
     */
    private boolean resetList = false;
    /**
     * "2" after a hot-sort click, "1" after the other sort; it is passed to every comment request.
     */
    public String sortType = "2";
    /**
     * Only the first onCommentsLoaded runs the jump and location logic and creates loadMoreHelper.
     */
    private boolean firstLoad = true;
    /**
     * Cleared while a re-sort request is in flight, so a second sort click only shows a toast;
     * onCommentsLoaded and enableSortClick set it again.
     */
    private boolean sortEnabled = true;
    private CommonDialog replyDialog;
    protected ComCompleteTextView replyTextView;
    private ComCompleteTextView deleteTextView;
    private TextView dialogTitle;
    private AnimButton sureDeleteButton;
    /**
     * Set by onDetailLoaded when the first ref is of type 1 and carries goods.
     */
    boolean hasGoodsInfo = false;
    boolean goodsInfoShown = false;
    private CommonDialog deleteDialog;
    /**
     * Intent extra, -1 when absent; together with a tid below 30000000 it sends the activity down
     * the redirect path in onCreate.
     */
    private int openModel = -1;
    private CommonDialog editDialog;
    private ComCompleteTextView examineTextView;
    private ForumPostDetailServerBean detailBean;
    /**
     * Detail result kept from onDetailLoaded; it holds the like and comment counters, the comment
     * label position and the image lists used elsewhere.
     */
    private ForumPostActionPresenter.ForumPostInfo postInfo;
    /**
     * Marker item that sits between located comments and the rest of the list; the presenter
     * supplies it, and its index is kept in loadMiddleIndex.
     */
    private ForumPostLoadMiddleEntity loadMiddleEntity;
    /**
     * First click on the load-middle marker requests with code 5, later clicks with 4; onLoadError
     * sets it back so a retry repeats 5.
     */
    private boolean loadMiddleFirst = true;
    /**
     * First load-more after located comments requests with code 3, later ones with 2; onLoadError
     * sets it back after a failed code-3 request.
     */
    private boolean firstAfterLoad = true;
    /**
     * Intent flag to scroll to the comment label once content is loaded.
     */
    private boolean gotoThreadComment = false;
    /**
     * Parent comment id, filled only when a reply is to be located; it is forwarded to the comment
     * detail page.
     */
    private String commentId;
    private String locationReplyId;
    /**
     * Located comment returned by the presenter; it is highlighted and then cleared by
     * clearHighlightTask.
     */
    private ForumPostCommentEntity locationCommentEntity;
    /**
     * Comment to scroll to on this page. It is empty after a reply location hands off to the
     * comment detail page, and after a re-sort.
     */
    private String locationCommentIdField;
    private SmartInputView smartInputView;
    private ConstraintLayout inputLayout;
    ImageView commentImage;
    protected Group imageGroup;
    private ConstraintLayout commentLayout;
    private FaceTextView commentTextView;
    private TextView commentNumView;
    private TextView likeNumView;
    private LottieAnimationView likeAnimView;
    private EatTouchEventView coverView;
    /**
     * Adapter index of the load-middle marker. It starts at 0 and becomes -1 when indexOf misses,
     * so every check uses > 0.
     */
    private int loadMiddleIndex;
    private LoadingDialog progressDialog;

    private TextView inputTitle;
    private EditText inputEdit;
    private Animator inputAnimator;
    /**
     * Set when the video was paused for being scrolled out of view; pauseVideoIfHidden resumes it
     * only while this is set.
     */
    boolean videoAutoPaused = false;
    /**
     * Records that the video was playing when the activity paused; onResume restarts it. While
     * set, pauseVideoIfHidden does nothing.
     */
    private boolean videoPausedOnPause = false;
    /**
     * Set through setVideoResumePending; onResume resumes the video once and then clears it.
     */
    private boolean videoResumePending = false;
    /**
     * Saved by saveInputState before leaving for the image preview; onResume reopens the keyboard,
     * or else the emoji panel, and clears both flags.
     */
    private boolean inputWasShown = false;
    private boolean inputWasFocused = false;
    /**
     * Adapter index of the video item, or -1; getVideoPlayer looks the player view up by it.
     */
    protected int videoPosition = -1;
    /**
     * Player remembered for onDestroy when the video row is no longer laid out.
     */
    protected VideoPlayer lastVideoPlayer = null;
    protected boolean scrollPending = false;
    /**
     * Playback position saved in onPause; onResume restarts from it when the player manager is on
     * another URL.
     */
    protected Long videoProgress = 0L;

    /**
     * Set when the reply row of the reply dialog opens the input, so ReplyDialogDismissListener
     * skips one video restart and clears the flag.
     */
    protected boolean skipReplyDismiss = false;
    /**
     * While true, closing the share dialog does not restart the video; onResume treats it as a
     * reason to resume and then clears it.
     */
    protected boolean skipShareDismiss = false;
    /**
     * Set by configureDeleteDialog; onDeleteCommentClick uses it to choose between the audit
     * confirmation (true) and the plain delete confirmation (false).
     */
    private boolean canDelete = true;

    /**
     * Re-checks the send button on every edit through onInputTextChanged.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onInputTextChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Removes the highlight of the located comment a while after it was shown
    private final Runnable clearHighlightTask = new Runnable() {
        @Override
        public void run() {
            // Runs 5 s after being posted in onCommentsLoaded; onDestroy removes it. The flag is
            // cleared on the entity first, then ClearHighlightRunnable, given this task, does the
            // UI-thread work.
            if (locationCommentEntity != null && adapter != null) {
                locationCommentEntity.setHighlight(false);
                runOnUiThread(new ClearHighlightRunnable(this));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_forum_post_detail);
        activity = this;
        resources = getResources();
        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        // The tid may be missing or non-numeric; the parse below then falls back to 0, which leads
        // to the redirect path when openModel is also -1.
        threadId = safeIntent.getStringExtra("tid");

        openModel = safeIntent.getIntExtra("openModel", -1);
        // One extra carries a comment id. With a reply to locate, it is the parent comment for the
        // comment detail page (commentId); otherwise it is the comment to scroll to here
        // (locationCommentIdField).
        String hasCommentId = safeIntent.getStringExtra("locationCommentId");
        locationReplyId = safeIntent.getStringExtra("locationReplyId");
        if (!TextUtils.isEmpty(locationReplyId)) {
            commentId = hasCommentId;
        } else {
            locationCommentIdField = hasCommentId;
        }
        gotoThreadComment = safeIntent.getBooleanExtra("gotoThreadComment", false);
        goodsLayout = (ViewGroup) findViewById(R.id.goods_layout);
        goodsTitle = (TextView) findViewById(R.id.goods_title);
        goodsImage = (ImageView) findViewById(R.id.goods_url);
        loadView = (SmartLoadView) findViewById(R.id.load_view);
        ImageView backIv = (ImageView) findViewById(R.id.backIv);
        shareIcon = (ImageView) findViewById(R.id.shareIv);
        rightIcon = (ImageView) findViewById(R.id.rightIv);

        backIv.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);

        recyclerView = (HeaderAndFooterRecyclerView) findViewById(R.id.mainrv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Each creator builds holders for one item class; the adapter picks one per item in
        // dataList.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderCreator> holderCreators = new ArrayList<>();
        holderCreators.add(ForumPostDetailCheckFlagViewHolder.FACTORY);
        holderCreators.add(ForumPostDetailTitleViewHolder.HOLDER_CREATOR);
        holderCreators.add(ForumPostDetailAuthorViewHolder.FACTORY);
        holderCreators.add(ForumPostDetailElseAuthorViewHolder.CREATOR);
        holderCreators.add(ForumPostDetailShareMomContentViewHolder.HOLDER_CREATOR);
        holderCreators.add(new ForumPostDetailGoodsInfoViewHolder.GoodsInfoCreator(threadId));
        holderCreators.add(ForumPostDetailContentTextViewHolder.FACTORY);
        holderCreators.add(new ForumPostDetailVideoViewHolder.VideoItemFactory(this));
        holderCreators.add(new ForumPostDetailNineImageViewHolder.NineImageCreator(this));
        holderCreators.add(new ForumPostDetailTwoImageViewHolder.TwoImageViewHolderFactory(this));
        holderCreators.add(ForumPostDetailOlUlViewHolder.HOLDER_CREATOR);
        holderCreators.add(ForumPostDetailDividerViewHolder.CREATOR);
        holderCreators.add(ForumPostDetailBlockquoteViewHolder.FACTORY);
        holderCreators.add(ForumPostDetailElsePostSourceHolder.CREATOR);
        holderCreators.add(ForumPostDetailFeedBackEntityViewHolder.CREATOR);
        holderCreators.add(new ForumPostDetailArticleLabelViewHolder.LabelViewHolderCreator());
        holderCreators.add(ForumPostDetailPostViewHolder.HOLDER_CREATOR);
        holderCreators.add(ForumPostDetailArticleTitleViewHolder.FACTORY);
        holderCreators.add(ForumRecommendArticleVIewHolder.CREATOR);
        holderCreators.add(ForumPostCommentDefaultViewHolder.CREATOR_FACTORY);
        holderCreators.add(ForumPostCommentsViewHolder.FACTORY);
        holderCreators.add(ForumPostReplyItemViewHolder.HOLDER_CREATOR);
        holderCreators.add(ForumPostCommentLabelViewHolder.CREATOR_FACTORY);
        holderCreators.add(ForumMoreCommentViewHolder.CREATOR_FACTORY);
        holderCreators.add(new ForumLoadMiddleViewHolder.LoadMiddleFactory(this));

        adapter = new SmartRecyclerViewBaseAdapterV2(holderCreators);

        // ForumPostShowImageEntity maps to two holders, a long-image one and a normal one, and
        // ShowImageTypeSelector picks between them for each item.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderCreator> imageViewCreators = new ArrayList<>();
        imageViewCreators.add(new ForumLongDetailImageViewHolder.LongImageCreator(this));
        imageViewCreators.add(new ForumPostDetailImageViewHolder.ImageCreator(this));
        ShowImageTypeSelector groupedImageEntityFactory = new ShowImageTypeSelector(imageViewCreators);
        adapter.registerMultiType(ForumPostShowImageEntity.class,
                new MultiTypeCreator(imageViewCreators, groupedImageEntityFactory));

        // The author holder reports follow taps as (position, uid); the presenter's answer comes
        // back through onFollowStateChanged with the same position.
        adapter.addItemListener((ForumPostDetailAuthorViewHolder.OnFollowClickListener) (position, uid) ->
                actionPresenter.followAuthor(position, uid));
        recyclerView.setAdapter(adapter);

        // The reply dialog is built once and reused for every tapped comment or reply, offering
        // reply, delete or audit, and cancel; configureDeleteDialog relabels the delete row before
        // each show.
        replyDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setOnDismissListener(new ReplyDialogDismissListener(this));
        View view = LayoutInflater.from(this).inflate(R.layout.space_forum_comment_reply_delete_dialog, null, false);

        replyTextView = (ComCompleteTextView) view.findViewById(R.id.common_reply_tv);
        replyTextView.setText(BaseApplication.getInstance().getResources().getString(R.string.space_forum_sort_reply));
        // Reply row: closes the dialog and sets skipReplyDismiss so its dismiss listener does not
        // restart the video, then opens the input 150 ms later through a post on commentLayout.
        replyTextView.setOnClickListener(v -> {
            replyDialog.dismiss();
            skipReplyDismiss = true;
            ForumPostDetailActivity detailActivity = this;
            commentLayout.postDelayed(() -> detailActivity.showInputView(), 150L);
        });

        deleteTextView = (ComCompleteTextView) view.findViewById(R.id.common_delete_tv);

        deleteTextView.setOnClickListener(this::onDeleteCommentClick);

        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> replyDialog.dismiss());

        replyDialog.setCustomView(view);
        // 8 is View.GONE, so the dialog's own title bar is hidden and only the custom view shows;
        // every dialog here does the same.
        replyDialog.setTitleVisibility(8);
        replyDialog.initLayout();
        // Builds the default delete confirmation and binds dialogTitle and sureDeleteButton.
        // configureDeleteDialog returns early until these exist.
        showDeleteCommentDialog();

        commentPresenter = new ForumLikeHelper();
        // The helper works on the same adapter and edits its list when replies and comments are
        // added or removed.
        commentHelper = new ForumPostCommentHelper(adapter);

        inputLayout = (ConstraintLayout) findViewById(R.id.input_layout);
        inputTitle = (TextView) findViewById(R.id.input_layout_title);
        commentImage = (ImageView) findViewById(R.id.comment_img);
        ImageView commentImageDel = (ImageView) findViewById(R.id.comment_img_del);
        imageGroup = (Group) findViewById(R.id.img_group);

        inputEdit = (EditText) findViewById(R.id.input_edit_text);
        inputEdit.addTextChangedListener(inputTextWatcher);

        smartInputView = (SmartInputView) findViewById(R.id.smart_input_view);
        smartInputView.bind(this, inputEdit);
        smartInputView.getInputBar().setBackgroundResource(R.color.white);
        smartInputView.getInputBar().setVoiceButtonVisible(false);
        smartInputView.getInputBar().setImageButtonVisible(false);
        // Send stays disabled until onInputTextChanged finds at least 2 non-blank characters or an
        // attached image.
        smartInputView.getInputBar().setSendText(true, resources.getString(R.string.space_forum_post));
        smartInputView.getInputBar().setSendEnabled(false);
        smartInputView.getInputBar().getSendButton().setOnClickListener(this::onInputSend);
        // The image button is hidden and then shown again, so it ends up visible, with its own
        // click listener.
        smartInputView.getInputBar().setImageButtonVisible(true);
        smartInputView.getInputBar().setFaceButtonVisible(true);
        smartInputView.getInputBar().getImageButton().setOnClickListener(new InputSendClickListener(this));

        commentLayout = (ConstraintLayout) findViewById(R.id.input_comment_view);
        commentTextView = (FaceTextView) findViewById(R.id.post_comment_text);
        ImageView commentImageView = (ImageView) findViewById(R.id.post_comment_image);
        commentNumView = (TextView) findViewById(R.id.post_comment_num);
        // Bottom-bar and header clicks all go to onClick, which tells them apart by view id.
        findViewById(R.id.post_comment_parent).setOnClickListener(this);
        likeNumView = (TextView) findViewById(R.id.post_like_num);
        likeAnimView = (LottieAnimationView) findViewById(R.id.post_like_button);
        likeAnimView.setOnClickListener(this);

        commentLayout.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
        commentImageView.setOnClickListener(this);

        // The attachment preview stays hidden until showCommentImage gets a non-null media.
        imageGroup.setVisibility(View.GONE);

        commentImage.setOnClickListener(this::onPickedImageClick);
        // Removing the attachment clears pickedMedia and re-checks send, so short text left on its
        // own disables the button again.
        commentImageDel.setOnClickListener(v -> {
            imageGroup.setVisibility(View.GONE);
            pickedMedia = null;
            commentImage.setImageDrawable(null);
            onInputTextChanged();
        });

        // The cover view sits under the open input; a touch on it goes to onEatTouch, which hides
        // the input and saves the draft.
        coverView = (EatTouchEventView) findViewById(R.id.cover_view);
        coverView.setEatTouchListener(this);

        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));

        ForumExtend.setupRecyclerView(recyclerView);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "native");
        hashMap.put("tid", threadId);
        // Page-open event, tagged as the native page with this tid.
        DataReporter.reportEvent("009|000|55|077", 1, hashMap);

        // Started in onResume and stopped in onPause, so exposure is counted only while the page
        // is in front.
        exposureTracker = new ExposureTracker(threadId);

        long tidValue;
        try {
            tidValue = Long.parseLong(threadId);
        } catch (NumberFormatException e) {
            VLog.e("ForumPostDetailActivity", " mTid LongVale parese error:" + e.getMessage());
            tidValue = 0L;
        }

        // With openModel -1 and a tid of 123 (or an unparsable one, which parses as 0), this
        // branch runs: the inner parse gives a value below 30000000, so the web thread page for
        // that tid opens and this activity finishes. Any other case loads the native detail.
        if (openModel == -1 && tidValue < 30000000L) {
            String tid = threadId;
            long nativeTid = 0L;
            if (!TextUtils.isEmpty(tid)) {
                try {
                    nativeTid = Long.parseLong(tid);
                } catch (NumberFormatException e) {
                    LogUtil.e("ForumPostDetailActivity", "tid pare long err:" + e.getMessage());
                }
            }
            if (nativeTid >= 30000000L) {
                LogUtil.i("ForumPostDetailActivity", "go to native postDetailPage");
                ARouter.getInstance().build("/forum/forumPostDetail")
                        .withString("tid", tid).navigation();
            } else {
                String link = "https://bbs.forum.example/newbbs/thread/" + tid + "?show_title=1";
                LogUtil.i("ForumPostDetailActivity", "startTopicDetail link==" + link);
                WebJumpHelper.openUrl(this, link, false, false);
            }
            this.finish();
        } else {
            // The presenter gets the comment to locate; when a reply is being located, the parent
            // comment id is passed to it separately.
            actionPresenter = new ForumPostActionPresenter(this, threadId, locationCommentIdField);
            if (!TextUtils.isEmpty(locationReplyId)) {
                actionPresenter.setLocationCommentId(commentId);
            }
            FaceTextManager.getInstance();
            actionPresenter.loadDetail();
            // Shows loading until onDetailLoaded or onCommentsLoaded switches to SUCCESS; retry
            // repeats the same detail request.
            loadView.setLoadState(LoadState.LOADING);
            loadView.setRetryClickListener(v -> {
                loadView.setLoadState(LoadState.LOADING);
                actionPresenter.loadDetail();
            });
        }

        // Registered on both paths, including the redirect one; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ForumPostUtils.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the video by URL, using the laid-out player if there is one, else
        // lastVideoPlayer.
        VideoPlayer player = getVideoPlayer();
        if (player == null) {
            player = lastVideoPlayer;
        }
        if (player != null) {
            String url = player.getUrl();
            if (!TextUtils.isEmpty(url)) {
                VideoPlayerManager.release(url);
            }
        }

        if (actionPresenter != null) {
            actionPresenter.destroy();
        }
        if (editDialog != null) {
            editDialog.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        if (examineDialog != null) {
            examineDialog.dismiss();
        }
        if (longTextDialog != null) {
            longTextDialog.dismiss();
        }
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (replyTextView != null) {
            replyTextView.setOnClickListener(null);
        }
        // Stops a pending highlight clear from running after destroy; the result is only logged.
        if (recyclerView != null) {
            boolean removed = recyclerView.removeCallbacks(clearHighlightTask);
            VLog.d("ForumPostDetailActivity", "mRecyclerView." + removed);
        }
        EventBus.getDefault().unregister(this);

        HashMap<String, String> hashMap = new HashMap<>();
        // Reports the final load state: ordinal 0 gives "0", ordinal 1 gives "1", and any other
        // ordinal gives "2".
        int ordinal = loadView.getLoadState().ordinal();
        String status = ordinal != 0 ? (ordinal != 1 ? "2" : "1") : "0";
        hashMap.put("status", status);
        DataReporter.reportSingleEvent("00045|077", hashMap);
    }

    /**
     * Local undo of a like: sets liked to false and lowers the count by one, clamped so 0 stays 0,
     * then shows the formatted count with the cancel asset on the like view. onActionFailed also
     * uses it to roll back a failed like.
     */
    private void cancelLike() {
        likeAnimView.j("fourm_post_like_cancel_anim.json");
        likeAnimView.h();
        postInfo.setLiked(Boolean.FALSE);
        postInfo.setLikeCount(clampNonNegative(postInfo.getLikeCount() - 1));
        likeNumView.setText(ForumPostUtils.formatCount(postInfo.getLikeCount()));
    }

    /**
     * Local like: sets liked to true and raises the count by one before the server answers;
     * onActionFailed calls cancelLike to undo it when the request fails.
     */
    private void doLike() {
        likeAnimView.j("forum_post_like_anim.json");
        likeAnimView.h();
        postInfo.setLiked(Boolean.TRUE);
        postInfo.setLikeCount(postInfo.getLikeCount() + 1);
        likeNumView.setText(ForumPostUtils.formatCount(postInfo.getLikeCount()));
    }

    /**
     * Used on postInfo counter decrements so a stale count shows 0 instead of a negative number,
     * e.g. 0 - 1 gives 0.
     */
    private int clampNonNegative(int value) {
        return Math.max(value, 0);
    }

    /**
     * Fills newReplyEntity from the server result (nickname, id, openId, a time text built from
     * now) and marks it as mine. It also raises the parent comment's reply count by one and
     * returns that parent. Callers check that newReplyEntity is non-null; bean.getData() must not
     * be null.
     */
    private ForumPostCommentEntity applyReplyResult(Object object, ForumCommentResultBean bean) {
        ForumPostCommentEntity entity = (ForumPostCommentEntity) object;
        entity.setReplyCount(entity.getReplyCount() + 1);
        newReplyEntity.setNickName(bean.getData().getNickName());
        Long now = System.currentTimeMillis();
        newReplyEntity.setTime(com.alibaba.android.arouter.d.c_2.o0(now, BaseApplication.getInstance()));
        newReplyEntity.setContent(newReplyEntity.getContent());
        newReplyEntity.setReplyId(bean.getData().getId());
        newReplyEntity.setOpenId(bean.getData().getOpenId());
        newReplyEntity.setMine(true);
        VLog.i("ForumPostDetailActivity", "onReplySucceed: ReplyId= " + bean.getData().getId());
        return entity;
    }

    // Keeps the comment count of the share-moment content item in sync with the server
    private void updateShareMomCommentCount(List<Object> datas, ForumCommentResultBean bean) {
        // A server count of -1 means the count is unknown, so nothing is changed; only the first
        // share-moment item is updated.
        if (bean.getData() != null && bean.getData().getCommentCount() != -1) {
            Iterator<Object> iterator = datas.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof ForumPostShareMomContentEntity) {
                    ((ForumPostShareMomContentEntity) object).setCommentCount(bean.getData().getCommentCount());
                    return;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers whether the video was actually playing so onResume restarts it only then, and
        // saves the position for playFrom.
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            if (player.isPlaying()) {
                videoPausedOnPause = true;
            }
            videoProgress = player.getCurrentPosition();
            VideoPlayerManager.pause(player);
        }

        exposureTracker.stopTracking();

        HashMap<String, String> hashMap = new HashMap<>();
        // Reports the time since the matching onResume as the stay duration for this tid.
        hashMap.put("duration", String.valueOf((SystemClock.elapsedRealtime() - resumeTime)));
        hashMap.put("page_type", "1");
        hashMap.put("id", threadId);
        DataReporter.reportDuration("00006|077", hashMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exposure tracking and the duration clock restart on every resume, pairing with onPause.
        exposureTracker.startTracking(adapter, recyclerView);
        resumeTime = SystemClock.elapsedRealtime();

        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            // Resumes only on network types 1 or 3 from ForumExtend, and only if the video was
            // playing at pause, the share flow left it paused, or a resume was requested. If the
            // manager's current URL is another video, playback restarts from videoProgress;
            // otherwise startPlayback continues.
            int networkType = ForumExtend.getNetworkType(activity);
            if ((networkType == 3 || networkType == 1)
                    && (videoPausedOnPause || skipShareDismiss || videoResumePending)) {
                if (!VideoPlayerManager.currentUrl.equals(player.getUrl())) {
                    player.playFrom(videoProgress);
                } else {
                    player.startPlayback();
                }
            }
        }
        // The flags are cleared on every resume, whether or not a player was found, so each one
        // acts at most once.
        videoPausedOnPause = false;
        skipShareDismiss = false;
        videoResumePending = false;

        // Restores what saveInputState captured: the keyboard after a 200 ms post, or else the
        // emoji panel if it was open and the keyboard is not showing.
        if (inputWasShown) {

            smartInputView.postDelayed(() -> {
                if (smartInputView != null) {
                    smartInputView.showSoftInput();
                }
            }, 200L);
        } else if (inputWasFocused && !smartInputView.isSoftInputShown()) {

            smartInputView.showEmojiPanel();
        }
        inputWasShown = false;
        inputWasFocused = false;
    }

    /**
     * Relabels the shared delete row for the tapped comment (isComment) or reply. A null entity, a
     * deletable one, or one that is not auditable gets the plain delete wording and canDelete =
     * false. Only a non-deletable, auditable entity gets the audit wording and canDelete = true.
     * Does nothing until showDeleteCommentDialog has bound the views.
     */
    private void configureDeleteDialog(boolean isComment) {
        if (dialogTitle == null || deleteTextView == null || sureDeleteButton == null) {
            return;
        }
        boolean deleted;
        if (isComment) {
            deleted = commentEntity == null || commentEntity.isDeletable() || !commentEntity.isAuditable();
        } else {
            deleted = replyEntity == null || replyEntity.isDeletable() || !replyEntity.isAuditable();
        }
        if (deleted) {
            dialogTitle.setText(resources.getString(R.string.space_forum_detail_hint_delete_comment));
            deleteTextView.setText(resources.getString(R.string.space_forum_detail_delete));
            sureDeleteButton.setText(resources.getString(R.string.space_forum_detail_sure_delete));
            canDelete = false;
        } else {
            deleteTextView.setText(resources.getString(R.string.space_forum_comment_audit_not_passed));
            canDelete = true;
        }
    }

    /**
     * Puts a draft in the edit box and moves the cursor to its end, e.g. "abc" leaves the
     * selection at 3; an empty draft leaves the cursor alone.
     */
    private void setInputText(String draft) {
        inputEdit.setText(draft);
        if (!TextUtils.isEmpty(draft)) {
            inputEdit.setSelection(draft.length());
        }
    }

    @Override
    public void onActionFailed(String errorMsg, boolean retryLogin) {
        LogUtil.d("ForumPostDetailActivity", "onHandleFailed() message=" + errorMsg + ",isLikeFailed=" + retryLogin);

        // When the flag is set, the like toggle already applied locally is reversed by calling the
        // opposite action, so display and postInfo match the server again.
        if (retryLogin) {
            if (postInfo.isLiked()) {
                cancelLike();
            } else {
                doLike();
            }
        }

        // An empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(activity, R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
        // Closes the publish progress shown by onInputSend, if one was ever created.
        CommonDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.onDismiss();
        }
    }

    /**
     * Presenter callback for every comments page. posation is the request code this class sent: 2
     * and 3 for load-more after located comments, 4 and 5 for load-middle clicks; the first page
     * arrives with other codes. New items go in at the marker or at the end, the marker index is
     * recomputed, and the first call also does the jumps and builds the load-more helper.
     */
    public void onCommentsLoaded(ArrayList<Object> datas, int posation) {
        // Stays true unless the comment location below finds nothing to scroll to.
        boolean located = true;
        sortEnabled = true;
        // After a re-sort, the footer goes and the adapter is set back to the post-body items, so
        // the new page replaces the old comments.
        if (resetList) {
            if (recyclerView.getFooterCount() > 0) {
                recyclerView.removeFooter(0);
            }
            resetList = false;
            adapter.setDataList(dataList);
        }
        // Java reads this as (non-empty && loadMiddleIndex > 0 && posation == 4) || posation == 5.
        // Those pages are inserted at the marker's index, which pushes the marker down: marker at
        // 20 plus 10 items gives items at 20 to 29 and the marker at 30.
        if (datas.size() > 0 && loadMiddleIndex > 0 && posation == 4 || posation == 5) {
            adapter.getDataList().addAll(loadMiddleIndex, datas);
        } else {
            adapter.getDataList().addAll(datas);
        }
        // The marker index is looked up again after each insert; indexOf gives -1 once the marker
        // is gone.
        loadMiddleEntity = actionPresenter.getLoadMiddleEntity();
        if (loadMiddleEntity != null) {
            loadMiddleIndex = adapter.getDataList().indexOf(loadMiddleEntity);
            VLog.d("ForumPostDetailActivity", "getPostCommentSuccess: mLoadMiddleIndex  index" + loadMiddleIndex);
            loadMiddleEntity.setLoadState(LoadState.SUCCESS);
        }
        VLog.d("ForumPostDetailActivity", "mForumPostLoadMiddleEntity =" + loadMiddleEntity);
        adapter.notifyDataSetChanged();

        if (firstLoad) {

            // The jump to the comment label needs postInfo from onDetailLoaded; only then is the
            // loading view dismissed here.
            if (gotoThreadComment) {
                if (postInfo != null) {
                    layoutManager.scrollToPositionWithOffset(postInfo.getCommentLabelPosition(), 0);
                    scrollPending = true;
                    loadView.setLoadState(LoadState.SUCCESS);
                }
            }
            if (!TextUtils.isEmpty(locationCommentIdField)) {
                loadView.setLoadState(LoadState.SUCCESS);
            }
            // Located items come from the presenter; a highlighted comment is cleared 5 s later by
            // clearHighlightTask.
            locationCommentEntity = actionPresenter.getLocationComment();
            ForumPostReplyEntity forumPostReplyEntity = actionPresenter.getLocationReply();

            // Adapter index of the located comment; 0 means none, which the scroll below treats as
            // not found.
            int i;
            if (locationCommentEntity != null) {
                i = adapter.getDataList().indexOf(locationCommentEntity);
                recyclerView.postDelayed(clearHighlightTask, 5000L);
                VLog.d("ForumPostDetailActivity", "getPostCommentSuccess: locationCommentData index" + i);
            } else {
                i = 0;
            }
            // A located reply opens on the comment detail page with a 1-based position (replyIndex
            // + 1, so a miss, indexOf -1, becomes 0). Clearing locationCommentIdField stops the
            // in-page scroll and the location-based load-more.
            if (!TextUtils.isEmpty(locationReplyId)) {
                int replyIndex = 0;
                if (forumPostReplyEntity != null) {
                    replyIndex = adapter.getDataList().indexOf(forumPostReplyEntity);
                    VLog.d("ForumPostDetailActivity", "getPostCommentSuccess: locationReplyData replyIndex" + replyIndex);
                }
                ARouter.getInstance().build("/forum/forumCommentDetail")
                        .withString("ARTICLE_ID", threadId)
                        .withString("COMMENN_ID", commentId)
                        .withString("localtion_reply_id", locationReplyId)
                        .withInt("CLICK_POSITION", replyIndex + 1)
                        .navigation(activity);
                locationCommentIdField = "";
            }
            // Scrolls with a 200dp offset, to the marker if present, else to the located comment.
            // With neither, a toast says the comment could not be found and scrollPending stays
            // false.
            if (!TextUtils.isEmpty(locationCommentIdField)) {
                int offset = BaseApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp200);
                if (loadMiddleIndex > 0) {
                    layoutManager.scrollToPositionWithOffset(loadMiddleIndex, offset);
                } else if (i > 0) {
                    layoutManager.scrollToPositionWithOffset(i, offset);
                } else {
                    located = false;
                }
                scrollPending = located;
                if (!located) {
                    Toast.makeText(activity, getString(R.string.space_forum_error_comment_tips), Toast.LENGTH_SHORT).show();
                }
            }
            firstLoad = false;
            // Built once. While a comment is located it pages after that comment, using code 3 the
            // first time and 2 afterwards; otherwise it pages the normal list with the current
            // sortType. With nothing left, the helper is put in state 3.
            loadMoreHelper = new LoadMoreHelper(activity, recyclerView, () -> {
                VLog.d("ForumPostDetailActivity", "onLoadMoreData");
                boolean hasNext = actionPresenter.hasNext();
                boolean afterHasNext = actionPresenter.hasNextAfter();
                VLog.d("ForumPostDetailActivity", "onLoadMore HasNext: " + hasNext + "mLocationCommentId =" + locationCommentIdField + "mFirstAfterLoad= " + firstAfterLoad);
                VLog.d("ForumPostDetailActivity", "onLoadMore afterCommentHasNext: " + afterHasNext);
                if (!TextUtils.isEmpty(locationCommentIdField)) {
                    if (afterHasNext) {
                        if (firstAfterLoad) {
                            firstAfterLoad = false;
                            actionPresenter.loadLocationComments(sortType, 3);
                        } else {
                            actionPresenter.loadLocationComments(sortType, 2);
                        }
                    } else {
                        loadMoreHelper.setState(3);
                    }
                } else {
                    if (hasNext) {
                        actionPresenter.loadComments(sortType);
                    } else {
                        loadMoreHelper.setState(3);
                    }
                }
            });
        }

        // Each finished page puts the helper in state 3; resetLoadMore puts it in state 2.
        loadMoreHelper.setState(3);
    }

    /**
     * Keeps the first value given while commentIndex is still negative: -1 then 7 gives 7, and a
     * later 9 is ignored.
     */
    public void setCommentIndexOnce(int index) {
        if (commentIndex < 0) {
            commentIndex = index;
        }
    }

    /**
     * Posts the delete event for this tid so other subscribers can drop the post, closes the
     * confirmation held in examineDialog and finishes the page.
     */
    public void onDeletePostSucceeded() {
        EventBus.getDefault().post(new ForumPostDeleteEvent(threadId));
        examineDialog.dismiss();
        Toast.makeText(BaseApplication.getInstance(), R.string.space_forum_detail_delete_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCommentDeleteSucceeded() {
        Toast.makeText(this, R.string.space_forum_detail_comment_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReplyDeleteSucceeded() {
        Toast.makeText(this, R.string.space_forum_detail_reply_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this, R.string.space_forum_detail_delete_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only re-enables sorting; the sort type passed in is not used.
     */
    public void enableSortClick(String sortType) {
        sortEnabled = true;
    }

    @Override
    public void onEatTouch(MotionEvent event) {
        LogUtil.d("ForumPostDetailActivity", "onEatTouch()");
        hideInputAndShare();
    }

    @Nullable
    protected VideoPlayer getVideoPlayer() {
        // findViewByPosition returns null for a position that is not laid out, so a video scrolled
        // away or not yet bound gives null, as does a row without a video_player view.
        if (recyclerView.getLayoutManager() == null && videoPosition == -1) {
            return null;
        }
        View view = recyclerView.getLayoutManager().findViewByPosition(videoPosition);
        if (view != null && view.findViewById(R.id.video_player) != null) {
            return (VideoPlayer) view.findViewById(R.id.video_player);
        }
        return null;
    }

    public void setVideoResumePending() {
        videoResumePending = true;
    }

    /**
     * Shared by simple dialogs: closing one restarts the video through restoreVideoPlayback. A
     * weak reference keeps the dialog from holding the activity; once the activity is gone,
     * nothing happens.
     */
    static class SimpleDismissListener implements DialogInterface.OnDismissListener {
        private final WeakReference<ForumPostDetailActivity> activityRef;

        SimpleDismissListener(ForumPostDetailActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ForumPostDetailActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            act.restoreVideoPlayback();
        }
    }

    /**
     * Does not restart the video when the delete dialog opened from this one is showing, or when
     * the reply row led to the input; in the latter case skipReplyDismiss is consumed here.
     */
    static class ReplyDialogDismissListener implements DialogInterface.OnDismissListener {
        private final WeakReference<ForumPostDetailActivity> activityRef;

        ReplyDialogDismissListener(ForumPostDetailActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ForumPostDetailActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            if (act.deleteDialog != null && act.deleteDialog.isShowing()) {
                return;
            }
            if (act.skipReplyDismiss) {
                act.skipReplyDismiss = false;
                return;
            }
            act.restoreVideoPlayback();
        }
    }

    /**
     * Leaves the video paused while skipShareDismiss is set; the flag is not cleared here,
     * onResume clears it.
     */
    static class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
        private final WeakReference<ForumPostDetailActivity> activityRef;

        ShareDialogDismissListener(ForumPostDetailActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ForumPostDetailActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            if (act.skipShareDismiss) {
                return;
            }
            act.restoreVideoPlayback();
        }
    }

    /**
     * Does not restart the video when the edit dialog gave way to the examine/delete confirmation
     * or to the long-text dialog; their own listeners restore it later.
     */
    static class EditDialogDismissListener implements DialogInterface.OnDismissListener {
        private final WeakReference<ForumPostDetailActivity> activityRef;

        EditDialogDismissListener(ForumPostDetailActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ForumPostDetailActivity act = activityRef.get();
            if (act == null) {
                return;
            }

            if (act.examineDialog != null && act.examineDialog.isShowing()) {
                return;
            }
            if (act.longTextDialog != null && act.longTextDialog.isShowing()) {
                return;
            }
            act.restoreVideoPlayback();
        }
    }

    /**
     * Ignores calls while a hide animation is still running; the animator returned by
     * InputLayoutHelper is kept for that check.
     */
    public void animateInputLayout() {
        if (inputAnimator != null && inputAnimator.isRunning()) return;
        inputAnimator = InputLayoutHelper.hideInputLayout(inputLayout, smartInputView, coverView, null, commentLayout, null, -1);
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showLongTextDialog(final String postContent) {
        if (longTextDialog != null && longTextDialog.isShowing()) {
            return;
        }
        longTextDialog = ShareMomentEditHelper.getInstance().createLongTextDialog(this, postContent);
        // Click type 0 opens the long-text page with this content and an upgrade flag, then
        // finishes this page; any other way of closing restarts the video.
        longTextDialog.setOnDismissListener((dialogInterface) -> {
            if (longTextDialog.getClickType() == 0) {
                ARouter.getInstance().build("/forum/postLongText").withInt("com"
                                + ".vivo.space.ikey" + ".TOPIC_VIEW_FROM", 4)
                        .withString("postContent", postContent).withBoolean("needUpgrade", true).navigation();
                finish();
            } else {
                restoreVideoPlayback();
            }
        });
        longTextDialog.show();

        // The video is paused after the dialog is shown.
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onUrlClicked(String url) {
        VLog.d("ForumPostDetailActivity", "urlCheck  url= " + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The updater scheme is followed only if that package declares a Boolean
        // support_closed_beta meta-data set to true. A missing package, missing meta-data or
        // non-Boolean value shows a toast and stops.
        if ("updater://trialversion.closed.beta".equals(url)) {
            boolean isTrue;
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo("com.evmerel.updater",
                        PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    Object obj = info.metaData.get("support_closed_beta");
                    isTrue = obj instanceof Boolean ? (Boolean) obj : false;
                } else {
                    isTrue = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e("ForumPostDetailActivity", "supportGetNewOsDeepLink e:" + e.getMessage());
                isTrue = false;
            }
            if (!isTrue) {
                ForumExtend.showToast(getString(R.string.space_forum_os_not_patch));
                return;
            }
        }
        // Deep links launch through an implicit intent; a failure such as no matching activity is
        // only logged.
        if (TextInputBar.LinkHelper.isDeepLink(url)) {
            try {
                Intent intent = new Intent();
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                this.startActivity(intent);
            } catch (Exception e) {

                VLog.e("ForumPostDetailActivity", " urlCheck startActivity   " + e.getMessage());
            }
            return;
        }
        // URLs that pass the c_2.U0 check open straight in the web page. Any other URL first shows
        // a confirmation dialog quoting it, reusing the delete-hint layout with a confirm label,
        // and the video is paused meanwhile.
        if (com.alibaba.android.arouter.d.c_2.U0(url)) {
            WebJumpHelper.openUrl(BaseApplication.getInstance(), url, false, false);
        } else {

            CommonDialog jumpHintDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
            jumpHintDialog.setCanceledOnTouchOutside(true);
            jumpHintDialog.setOnDismissListener(new SimpleDismissListener(this));
            View view = LayoutInflater.from(this).inflate(R.layout.space_forum_delete_hint_dialog, null, false);

            TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
            AnimButton sureDeleteButton = (AnimButton) view.findViewById(R.id.sure_delete);
            AnimButton cancelButton = (AnimButton) view.findViewById(R.id.cancel);

            dialogTitle.setText(String.format(resources.getString(R.string.space_forum_url_check_hint), url));
            sureDeleteButton.setText(resources.getString(R.string.space_forum_confirm_to));
            sureDeleteButton.setAnimEnable(true);
            cancelButton.setAnimEnable(true);

            cancelButton.setOnClickListener(new DismissClickListener(jumpHintDialog));
            sureDeleteButton.setOnClickListener(new OpenUrlClickListener(jumpHintDialog, url));

            jumpHintDialog.setCustomView(view);
            jumpHintDialog.setTitleVisibility(8);
            jumpHintDialog.initLayout();
            jumpHintDialog.show();

            VideoPlayer player = getVideoPlayer();
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public void onInputCleared() {
        if (commentTextView != null) {
            commentTextView.setFaceText(resources.getString(R.string.space_forum_article_comment_tips));
        }
        articleCommentDraft = "";
        resetInput();
        if (imageModels != null) {
            imageModels.clear();
        }
    }

    public void onInputSend(View v) {
        // The progress dialog is created once and shown again for each send; resetInput and
        // onActionFailed close it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.initLayout();
            progressDialog.setMessage(getResources().getString(R.string.space_forum_progress_remind));
        }
        progressDialog.show();
        String content = (inputEdit.getText() == null) ? "" : inputEdit.getText().toString()
                .trim();
        // Rebuilt for every send: at most one image model, type 2, statPos 0, carrying the
        // original-size flag chosen in the picker.
        imageModels.clear();
        if (pickedMedia != null) {
            ForumImageListBean.ImageListModel imageModel = new ForumImageListBean.ImageListModel();

            imageModel.setImageUrl(pickedMedia.getPath());
            imageModel.setOrigin(pickedMedia.isOrigin());
            imageModel.setType(2);
            imageModel.setStatPos(imageModels.size());

            imageModels.add(imageModels.size(), imageModel);
        }

        // Needs trimmed text or an image. Results come back through onCommentSucceed,
        // onReplySucceed or onActionFailed.
        if (!TextUtils.isEmpty(content) || imageModels.size() != 0) {

            VLog.d("ForumPostDetailActivity", "onInputContentCommit comment " + content);
            // A post comment carries the tid and text. A reply to a reply copies the target's
            // comment id, reply id and openId; a reply to a comment copies only the comment id. If
            // the target entity is null, the reply is sent without those ids.
            if (commentOnArticle) {

                newCommentEntity = new ForumPostCommentEntity(threadId, content);
                newCommentEntity.setImages(imageModels);
                commentPresenter.publishComment(newCommentEntity, this);

            } else {

                newReplyEntity = new ForumPostReplyEntity();
                newReplyEntity.setTid(threadId);
                newReplyEntity.setContent(content);

                if (replyMode) {

                    if (replyEntity != null) {

                        newReplyEntity.setCommentId(replyEntity.getCommentId());
                        newReplyEntity.setReplyId(replyEntity.getReplyId());
                        newReplyEntity.setOpenId(replyEntity.getOpenId());
                    }
                } else {

                    if (commentEntity != null) {

                        newReplyEntity.setCommentId(commentEntity.getCommentId());
                    }
                }
                newReplyEntity.setImages(imageModels);
                commentPresenter.publishReply(newReplyEntity, this);
            }

            smartInputView.hideSoftInput();
        }
    }

    public void onPickedImageClick(View v) {
        // Opens the full-screen preview of the attachment, then saves the input state so onResume
        // can reopen the keyboard or emoji panel on return.
        if (pickedMedia != null) {
            Intent intent = new Intent(activity, ForumImagePreViewActivity.class);
            BigImageObject imageObj = new BigImageObject(pickedMedia.getPath(), null,
                    null, null, null);
            intent.putExtra("NO_SHOW_SAVE_IMAGE", false);
            intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST",
                    new ArrayList<>(Arrays.asList(new BigImageObject[]{imageObj})));
            activity.startActivity(intent);
            saveInputState();
        }
    }

    /**
     * Send is enabled by an attachment or by at least 2 characters after trim: "a " trims to 1 and
     * stays disabled, "ab" enables.
     */
    void onInputTextChanged() {
        String content = inputEdit.getText().toString().trim();
        boolean enable = pickedMedia != null || content.length() >= 2;
        smartInputView.getInputBar().setSendEnabled(enable);
    }

    /**
     * Replaces the edit dialog with a delete confirmation kept in examineDialog, so
     * onDeletePostSucceeded and onDeletePostFailed close it; confirming asks the presenter to
     * delete this tid.
     */
    public void onDeletePostClick(View view) {
        editDialog.dismiss();
        examineDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        examineDialog.setCanceledOnTouchOutside(true);
        examineDialog.setOnDismissListener(new SimpleDismissListener(this));
        View deleteCommentView = LayoutInflater.from(this).inflate(R.layout.space_forum_delete_hint_dialog, null, false);
        AnimButton cancelButton = (AnimButton) deleteCommentView.findViewById(R.id.cancel);
        AnimButton sureDeleteButton = (AnimButton) deleteCommentView.findViewById(R.id.sure_delete);
        cancelButton.setAnimEnable(true);
        sureDeleteButton.setAnimEnable(true);
        cancelButton.setOnClickListener(v -> examineDialog.dismiss());
        sureDeleteButton.setOnClickListener(v -> {
            actionPresenter.deletePost(threadId);
        });
        examineDialog.setCustomView(deleteCommentView);
        examineDialog.setTitleVisibility(8);
        examineDialog.initLayout();
        examineDialog.show();
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * With canDelete set by configureDeleteDialog, a new confirmation titled with the audit hint
     * is built. Otherwise the default delete confirmation is rebuilt, which replaces dialogTitle
     * and sureDeleteButton with fresh views. Both confirm through deleteSelectedItem, and the
     * video is paused while it shows.
     */
    public void onDeleteCommentClick(View view) {
        replyDialog.dismiss();
        if (canDelete) {
            deleteDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.setOnDismissListener(new SimpleDismissListener(this));
            View deleteCommentView = LayoutInflater.from(this).inflate(R.layout.space_forum_common_cancel_sure_popup, null, false);
            TextView dialogTitle = (TextView) deleteCommentView.findViewById(R.id.dialog_title);
            dialogTitle.setText(getString(R.string.space_forum_detail_hint_audit_comment));
            TextView cancel = (ComCompleteTextView) deleteCommentView.findViewById(R.id.cancel);
            TextView sureDelete = (ComCompleteTextView) deleteCommentView.findViewById(R.id.sure_delete);
            cancel.setOnClickListener(v -> deleteDialog.dismiss());

            sureDelete.setOnClickListener(v -> deleteSelectedItem());
            deleteDialog.setCustomView(deleteCommentView);
            deleteDialog.setTitleVisibility(8);
            deleteDialog.initLayout();
        } else {
            showDeleteCommentDialog();
        }
        deleteDialog.show();
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Removes the item from the list and lowers the counter before asking the server. A reply
     * lowers the count by one. A comment lowers it by itself plus its replies, e.g. 10 with a
     * 3-reply comment gives 6, clamped at 0. Uses clickPosition and the entity chosen by the last
     * ForumCommentMessageEvent.
     */
    private void deleteSelectedItem() {
        deleteDialog.dismiss();
        if (replyMode) {
            postInfo.setCommentCount(clampNonNegative(postInfo.getCommentCount() - 1));
            commentNumView.setText(ForumPostUtils.formatCount(postInfo.getCommentCount()));
            commentHelper.removeReply(clickPosition);
            commentPresenter.deleteReply(replyEntity, activity);
        } else {
            commentHelper.removeComment(clickPosition, postInfo);
            int count = postInfo.getCommentCount() - commentEntity.getReplyCount() - 1;
            postInfo.setCommentCount(clampNonNegative(count));
            commentNumView.setText(ForumPostUtils.formatCount(postInfo.getCommentCount()));
            commentPresenter.deleteComment(commentEntity, activity);
        }
    }

    @Override
    public void onOperateSucceeded() {
        Toast.makeText(this, R.string.space_forum_detail_operate_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOperateFailed() {
        // The failure toast appears only when the c_2.J0 check on the application passes.
        if (com.alibaba.android.arouter.d.c_2.J0(BaseApplication.getInstance())) {
            Toast.makeText(this, R.string.space_forum_op_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void onLoadFailed(String errorMsg) {
        // A server message hides the loading view and shows a toast; no message leaves the failed
        // state with its retry button. Share and edit icons are hidden either way.
        if (!TextUtils.isEmpty(errorMsg)) {
            loadView.setLoadState(LoadState.HIDE);
            Toast.makeText(BaseApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            loadView.setLoadState(LoadState.FAILED);
        }
        shareIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
    }

    public void onDetailLoaded(ForumPostActionPresenter.ForumPostInfo info) {
        // Content is shown now unless a comment location or a comment-label jump is pending; those
        // show it from onCommentsLoaded after scrolling.
        if (TextUtils.isEmpty(locationCommentIdField) && !gotoThreadComment) {
            loadView.setLoadState(LoadState.SUCCESS);
        }

        // When the comment switch is off, the content is shown here as well.
        if (info != null && info.getDetailBean() != null && info.getDetailBean().getData() != null
                && info.getDetailBean().getData().getCommentSwitch() != null
                && !info.getDetailBean().getData().getCommentSwitch().isCommentEnabled()) {
            loadView.setLoadState(LoadState.SUCCESS);
        }

        this.postInfo = info;
        detailBean = info.getDetailBean();

        if (detailBean != null && detailBean.getData() != null && detailBean.getData().getRefs() != null && !detailBean
                .getData().getRefs().isEmpty()) {
            if (detailBean.getData().getRefs().get(0).getType() == 1 && detailBean.getData().getRefs().get(0).getGoods() != null) {
                hasGoodsInfo = true;
            }
        }

        // Appends the body items to dataList and hands that list to the adapter below.
        if (info.getItemList() != null) {
            dataList.addAll(info.getItemList());
        }

        // Records the video item's index (the last one if there are several) and preloads its URL
        // when the video status is 1.
        if (info.getItemList() != null) {
            for (int i = 0; i < info.getItemList().size(); i++) {
                if (info.getItemList().get(i) instanceof ForumPostDetailVideoViewHolder.VideoEntity) {
                    videoPosition = i;

                    ForumPostDetailVideoViewHolder.VideoEntity videoEntity =
                            (ForumPostDetailVideoViewHolder.VideoEntity) info.getItemList().get(i);
                    String cutoffUrl = videoEntity.getVideoUrl();
                    if (!TextUtils.isEmpty(videoEntity.getVideoUrl()) && videoEntity.getVideoDto()
                            .getStatus() == 1) {
                        if (cutoffUrl != null) {
                            VideoPlayerManager.preload(cutoffUrl);
                        }
                    }
                }
            }
        }

        adapter.setDataList(dataList);

        // Hides the edit icon when the post is not editable or the feature check fails, and moves
        // the share icon to a 22dp top margin.
        if (detailBean == null || !detailBean.getData().isEditable() || !AppFeatureUtils.isFeatureEnabled()) {
            rightIcon.setVisibility(View.GONE);
            int topMargin = (int) resources.getDimension(R.dimen.dp22);
            if (shareIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) shareIcon.getLayoutParams()).setMargins(0, topMargin, 0, 0);
            }
        }
        // ExposureCheckTask runs 5 s after the detail arrives.
        TaskHandler.getInstance().postDelayed(new ExposureCheckTask(this), 5000L);

        // A server-requested upgrade shows a dialog with the server's hint. "Upgrade" opens the
        // settings page with a check-update flag, and the video is paused while the dialog shows.
        if (detailBean != null
                && detailBean.getData() != null
                && detailBean.getData().getUpgradeInfo() != null
                && detailBean.getData().getUpgradeInfo().isNeedUpgrade()) {
            upgradeDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
            upgradeDialog.setCanceledOnTouchOutside(true);
            upgradeDialog.setOnDismissListener(new SimpleDismissListener(this));
            View view = LayoutInflater.from(this).inflate(R.layout.space_forum_detail_upgrade_dialog, null, false);
            TextView hintTv = (TextView) view.findViewById(R.id.hint_tv);
            hintTv.setText(detailBean.getData().getUpgradeInfo().getHint());
            view.findViewById(R.id.just_see).setOnClickListener(v -> upgradeDialog.dismiss());
            view.findViewById(R.id.go_to_upgrade).setOnClickListener(v -> {
                ARouter.getInstance().build("/service/settings_activity")
                        .withBoolean("com" + ".vivo.space.ikey" + ".WEB_JS_NOT_COMPAT_FOR_CHECKUPDATE", true).navigation();
                upgradeDialog.dismiss();
            });
            upgradeDialog.setCustomView(view);
            upgradeDialog.setTitleVisibility(8);
            upgradeDialog.initLayout();
            upgradeDialog.show();

            VideoPlayer player = getVideoPlayer();
            if (player != null) {
                player.pause();
            }
        }
        // The comment and like bar is shown only when the feature check passes and the comment
        // switch is on.
        if (AppFeatureUtils.isFeatureEnabled() && info.getDetailBean() != null && info.getDetailBean().getData() != null
                && info.getDetailBean().getData().getCommentSwitch() != null
                && info.getDetailBean().getData().getCommentSwitch().isCommentEnabled()) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        commentCount = info.getCommentCount();

        // With zero comments, the jump to the comment label is done here too.
        if (commentCount == 0 && gotoThreadComment && postInfo != null) {
            layoutManager.scrollToPositionWithOffset(postInfo.getCommentLabelPosition(), 0);
            scrollPending = true;
            loadView.setLoadState(LoadState.SUCCESS);
        }

        commentNumView.setText(ForumPostUtils.formatCount(commentCount));

        likeNumView.setText(ForumPostUtils.formatCount(info.getLikeCount()));
        // The static icon shows the current liked state; the listener sets the liked icon when an
        // animation reaches its end and the post is liked by then.
        if (info.isLiked()) {
            likeAnimView.setImageResource(R.drawable.space_forum_post_like);
        } else {
            likeAnimView.setImageResource(R.drawable.space_forum_post_like_cancel);
        }
        likeAnimView.addAnimatorUpdateListener((valueAnimator) -> {
            if (valueAnimator.getAnimatedFraction() == 1F && info.isLiked()) {
                likeAnimView.setImageResource(R.drawable.space_forum_post_like);
            }
        });
        // Server toast, shown only when the feature check passes.
        if (!TextUtils.isEmpty(info.getToastMessage()) && AppFeatureUtils.isFeatureEnabled()) {
            Toast.makeText(activity, info.getToastMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the default delete confirmation and rebinds dialogTitle and sureDeleteButton, which
     * configureDeleteDialog relabels. It is not shown here; onDeleteCommentClick shows it.
     */
    private void showDeleteCommentDialog() {
        deleteDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setOnDismissListener(new SimpleDismissListener(this));
        View view = LayoutInflater.from(this).inflate(R.layout.space_forum_delete_hint_dialog, null, false);
        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        dialogTitle.setText(resources.getString(R.string.space_forum_detail_hint_delete_comment));
        AnimButton cancelButton = (AnimButton) view.findViewById(R.id.cancel);
        sureDeleteButton = (AnimButton) view.findViewById(R.id.sure_delete);
        cancelButton.setAnimEnable(true);
        sureDeleteButton.setAnimEnable(true);
        cancelButton.setOnClickListener(v -> deleteDialog.dismiss());
        sureDeleteButton.setOnClickListener(v -> deleteSelectedItem());
        deleteDialog.setCustomView(view);
        deleteDialog.setTitleVisibility(8);
        deleteDialog.initLayout();
    }

    /**
     * Needs loadMoreHelper, which exists only after the first onCommentsLoaded; it replaces the
     * footer and puts the helper in state 2.
     */
    public void resetLoadMore() {
        resetFooter();
        loadMoreHelper.setState(2);
    }

    /**
     * Rewinds the first-request flags so a retry repeats code 5 or 3. Code 1 just reveals the
     * content. Any existing marker shows the failed state.
     */
    public void onLoadError(int posation) {
        if (posation == 5) {
            loadMiddleFirst = true;
        } else if (posation == 3) {
            firstAfterLoad = true;
        } else if (posation == 1) {
            loadView.setLoadState(LoadState.SUCCESS);
        }
        if (loadMiddleEntity != null) {
            loadMiddleEntity.setLoadState(LoadState.FAILED);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShareFinished(boolean success) {
        // The share result is broadcast for this tid; only a success is reported with the post's
        // author.
        EventBus.getDefault().post(new ForumShareEvent(threadId, success));
        if (success) {
            ForumPostUtils.reportShare(postInfo.getTid(), postInfo.getAuthorOpenId());
        }
    }

    @Override
    public void onReplySucceed(ForumCommentResultBean bean) {
        // The post total counts replies too, so a reply raises it by one.
        postInfo.setCommentCount(postInfo.getCommentCount() + 1);
        commentNumView.setText(ForumPostUtils.formatCount(postInfo.getCommentCount()));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tid", threadId);
        DataReporter.reportEvent("009|009|01|077", 1, hashMap);
        List<Object> datas = adapter.getDataList();
        VLog.i("ForumPostDetailActivity", "onReplySucceed: data.size() =" + datas.size() + "  mRealPosition ="
                + clickPosition);
        // Walks forward from the tapped item until the next comment. If a "more" item comes first,
        // its count goes up by one: tapped comment at 10, replies at 11 to 12, "more" at 13 gives
        // a count one higher.
        if (clickPosition >= 0 && datas.size() >= clickPosition) {
            for (int i = clickPosition + 1; i < datas.size(); i++) {
                Object object = datas.get(i);
                if (object instanceof ForumPostCommentEntity) {
                    VLog.i("ForumPostDetailActivity", "onReplySucceed: ForumPostCommentEntity break i =" + i);
                    break;
                }
                if (object instanceof ForumPostMoreCommentEntity) {
                    ForumPostMoreCommentEntity moreCommentEntity = (ForumPostMoreCommentEntity) object;
                    moreCommentEntity.setMoreCount(moreCommentEntity.getMoreCount() + 1);
                    break;
                }
            }
            // While the image is still being checked, the reply shows a placeholder image.
            if (bean.isImageChecking()) {
                newReplyEntity.setImageDto(ForumCommentImageDto.createPlaceholder());
            }
            // A reply to a reply walks back to the nearest comment, inserts the new reply right
            // after it at the top of its replies as type 2, and names the replied-to user. A reply
            // to a comment goes right after the tapped comment as type 1.
            if (replyMode) {
                // The replied reply belongs to the nearest comment above it
                for (int i = clickPosition; i >= 0; i--) {
                    if (i < datas.size()) {
                        Object object = datas.get(i);
                        if (object instanceof ForumPostCommentEntity && newReplyEntity != null) {
                            ForumPostCommentEntity entity = applyReplyResult(object, bean);
                            newReplyEntity.setReplyToNickName(replyEntity.getNickName());
                            newReplyEntity.setReplyToOpenId(replyEntity.getOpenId());
                            newReplyEntity.setReplyType(2);
                            datas.add(i + 1, newReplyEntity);
                            commentHelper.addReply(datas, entity, i, newReplyEntity);
                            updateShareMomCommentCount(datas, bean);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else {
                Object object = datas.get(clickPosition);
                if (object instanceof ForumPostCommentEntity && newReplyEntity != null) {
                    ForumPostCommentEntity entity = applyReplyResult(object, bean);
                    newReplyEntity.setReplyType(1);
                    datas.add(clickPosition + 1, newReplyEntity);
                    commentHelper.addReply(datas, entity, clickPosition, newReplyEntity);
                    updateShareMomCommentCount(datas, bean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Drops the reply draft and attachment, closes the input and the progress dialog.
        replyDraft = "";
        replyMedia = null;
        resetInput();
        if (!TextUtils.isEmpty(bean.getToastMessage()) && AppFeatureUtils.isFeatureEnabled()) {
            Toast.makeText(activity, bean.getToastMessage(), Toast.LENGTH_SHORT).show();
        }
        if (imageModels != null) {
            imageModels.clear();
        }
    }

    @Override
    public void onCommentSucceed(ForumCommentResultBean bean) {
        LogUtil.d("ForumPostDetailActivity", "onCommentSucceed() ForumCommentResultBean=" + bean);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tid", threadId);
        DataReporter.reportEvent("009|009|01|077", 1, hashMap);
        SmartRecyclerViewBaseAdapter adapter = this.adapter;
        if (adapter != null && postInfo != null) {
            List<Object> datas = adapter.getItems();
            // When the post had no comments, the item at the label position is removed, a
            // CommentLabel is appended to the end of the list and a fresh footer is added.
            if (datas != null && datas.size() >= postInfo.getCommentLabelPosition()) {
                if (postInfo.getCommentCount() == 0) {
                    datas.remove(postInfo.getCommentLabelPosition());
                    datas.add(new ForumPostCommentLabelViewHolder.CommentLabel());
                    resetFooter();
                }
                // The previous first comment loses its first flag so only the new one keeps it.
                int firstCommentIndex = postInfo.getCommentLabelPosition() + 1;
                if (datas.size() > firstCommentIndex && datas.get(firstCommentIndex) instanceof ForumPostCommentEntity) {
                    ((ForumPostCommentEntity) datas.get(firstCommentIndex)).setFirstComment(false);
                }
                // Fills the new comment from the server result and the current time, marks it as
                // mine, first and just published, and uses a placeholder while its image is
                // checked.
                newCommentEntity.setDisplayContent(newCommentEntity.getContent());
                if (bean.getData() != null) {
                    newCommentEntity.setAvatar(bean.getData().getAvatar());
                    newCommentEntity.setCommentId(bean.getData().getId());
                    newCommentEntity.setNickName(bean.getData().getNickName());
                    newCommentEntity.setOpenId(bean.getData().getOpenId());
                    newCommentEntity.setUserTag(bean.getData().getUserTag());
                }
                newCommentEntity.setMine(true);
                newCommentEntity.setFirstComment(true);
                newCommentEntity.setCommentIndex(commentIndex);
                Long now = System.currentTimeMillis();
                newCommentEntity.setTime(com.alibaba.android.arouter.d.c_2.o0(now, BaseApplication.getInstance()));
                newCommentEntity.setTid(threadId);
                if (bean.isImageChecking()) {
                    newCommentEntity.setImageDto(ForumCommentImageDto.createPlaceholder());
                }
                // Inserted right below the comment label and scrolled to, so the user sees the new
                // comment.
                datas.add(postInfo.getCommentLabelPosition() + 1, newCommentEntity);
                newCommentEntity.setJustPublished(true);
                postInfo.setCommentCount(postInfo.getCommentCount() + 1);
                updateShareMomCommentCount(datas, bean);
                this.adapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(postInfo.getCommentLabelPosition() + 1, 0);
                scrollPending = true;
            }
        }
        if (commentTextView != null) {
            commentTextView.setFaceText(resources.getString(R.string.space_forum_article_comment_tips));
        }
        // The shown count comes from postInfo; commentCount keeps its value from the detail load.
        commentNumView.setText(ForumPostUtils.formatCount(postInfo.getCommentCount()));
        articleCommentDraft = "";
        commentMedia = null;
        resetInput();
        if (!TextUtils.isEmpty(bean.getToastMessage()) && AppFeatureUtils.isFeatureEnabled()) {
            Toast.makeText(activity, bean.getToastMessage(), Toast.LENGTH_SHORT).show();
        }
        if (imageModels != null) {
            imageModels.clear();
        }
    }

    /**
     * After a successful examine call, the check flag item at index 0, the post data and the edit
     * dialog's examine label all move to check status 1.
     */
    public void onExamineSucceeded() {
        examineDialog.dismiss();
        Toast.makeText(BaseApplication.getInstance(), R.string.space_forum_examine_post_passed, Toast.LENGTH_SHORT).show();
        SmartRecyclerViewBaseAdapter adapter = this.adapter;
        if (adapter != null && adapter.getItems() != null && !this.adapter.getItems().isEmpty()) {
            Object obj = this.adapter.getDataList().get(0);
            if (obj instanceof ForumPostCheckFlagEntity) {
                if (postInfo != null && postInfo.getDetailBean() != null && postInfo.getDetailBean().getData() != null) {
                    ((ForumPostCheckFlagEntity) obj).setCheckStatus(1);
                    examineTextView.setText(resources.getText(R.string.space_forum_comment_audit_not_passed));
                    postInfo.getDetailBean().getData().setCheckStatus(1);
                    this.adapter.notifyItemChanged(0);
                }
            }
        }
    }

    public void showToastIfNotEmpty(String text) {
        if (!TextUtils.isEmpty(text)) {
            ForumExtend.showToast(text);
        }
    }

    /**
     * Updates the author row only if the item at that index is still an author entity.
     */
    public void onFollowStateChanged(int index, ForumFollowAndFansUserDtoBean.RelateDtoBean relateDtoBean) {
        if (adapter.getDataList().get(index) instanceof ForumPostAuthorEntity) {
            ((ForumPostAuthorEntity) adapter.getDataList().get(index)).setFollowState(ForumExtend.getFollowState(relateDtoBean));
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Check status 1 opens the not-passed page for result 1010. Status 2 asks for confirmation and
     * then calls examinePost. Other statuses do nothing.
     */
    public void onExaminePostClick(View view) {
        if (detailBean != null && detailBean.getData() != null && detailBean.getData().getCheckStatus() == 1) {
            ARouter.getInstance().build("/forum/forumPostReviewNotPassActivity")
                    .withString("mTid", threadId).navigation(activity, 1010);
        } else if (detailBean != null && detailBean.getData() != null && detailBean.getData().getCheckStatus() == 2) {
            editDialog.dismiss();
            examineDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
            examineDialog.setCanceledOnTouchOutside(true);
            examineDialog.setOnDismissListener(new SimpleDismissListener(this));
            View deleteCommentView = LayoutInflater.from(this).inflate(R.layout.space_forum_common_cancel_sure_popup, null, false);
            TextView dialogTitle = (TextView) deleteCommentView.findViewById(R.id.dialog_title);
            dialogTitle.setText(getString(R.string.space_forum_post_examine_passed));
            TextView cancel = (ComCompleteTextView) deleteCommentView.findViewById(R.id.cancel);
            TextView sureDelete = (ComCompleteTextView) deleteCommentView.findViewById(R.id.sure_delete);
            cancel.setOnClickListener(v -> examineDialog.dismiss());
            sureDelete.setOnClickListener(v -> actionPresenter.examinePost(threadId));
            examineDialog.setCustomView(deleteCommentView);
            examineDialog.setTitleVisibility(8);
            examineDialog.initLayout();
            examineDialog.show();

            VideoPlayer player = getVideoPlayer();
            if (player != null) {
                player.pause();
            }
        }
    }

    public void onExamineFailed(String errorMsg) {
        examineDialog.dismiss();
        Toast.makeText(BaseApplication.getInstance(), R.string.space_forum_examine_post_not_passed, Toast.LENGTH_SHORT).show();
    }

    public void onDeletePostFailed(String errorMsg) {
        examineDialog.dismiss();
        Toast.makeText(BaseApplication.getInstance(), R.string.space_forum_detail_delete_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the keyboard and fills the input for the current target: the post uses its own draft
     * and attachment; a comment or reply gets a reply title and a hint, with the draft handled by
     * target below.
     */
    private void showInputView() {
        VLog.i("ForumPostDetailActivity", "showInputView()");
        smartInputView.showSoftInput();
        if (commentOnArticle) {
            setInputText(articleCommentDraft);
            showCommentImage(commentMedia);
            inputTitle.setText(R.string.space_forum_comment);
            inputEdit.setHint(R.string.space_forum_publish_comment_hint);
        } else {
            String sortReply = resources.getString(R.string.space_forum_sort_reply);
            String hintTarget;
            if (replyMode) {
                if (replyEntity != null) {
                    // The hint names the replied user as the reply label, then "@" and the
                    // nickname.
                    String hintText = sortReply + "@" + replyEntity.getNickName();
                    inputTitle.setText(sortReply);
                    inputEdit.setHint(hintText);
                    hintTarget = replyEntity.getNickName();
                } else {
                    hintTarget = "";
                }
            } else if (commentEntity != null) {
                inputTitle.setText(R.string.space_forum_sort_reply);
                inputEdit.setHint(R.string.space_forum_publish_comment_hint);
                hintTarget = commentEntity.getNickName();
            } else {
                hintTarget = "";
            }
            // Restore the reply draft only when replying to the same target again
            if (lastHintTarget.equals(hintTarget)) {
                setInputText(replyDraft);
                showCommentImage(replyMedia);
            } else {
                setInputText("");
                showCommentImage(null);
                replyDraft = "";
            }

            // Remembers the target after the draft decision, so the next opening compares against
            // it.
            if (replyMode) {
                if (replyEntity != null) {
                    lastHintTarget = replyEntity.getNickName();
                }
            } else {
                if (commentEntity != null) {
                    lastHintTarget = commentEntity.getNickName();
                }
            }
        }

        // Slides the input layout in over commentLayout, with coverView catching outside touches.
        InputLayoutHelper.showInputLayout(inputLayout, smartInputView, coverView, null, commentLayout);
    }

    /**
     * Sets pickedMedia even when media is null, so showing no image also drops the attachment.
     */
    private void showCommentImage(LocalMedia media) {
        pickedMedia = media;
        if (media == null) {
            imageGroup.setVisibility(View.GONE);
            return;
        }
        imageGroup.setVisibility(View.VISIBLE);
        ImageLoader.getInstance()
                .loadImage(this, media.getPath(), commentImage, ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON);
    }

    /**
     * Returns true only when the input was open, so onBackPressed consumes the key. It saves the
     * text and attachment as the post draft or the reply draft. For a post comment the bar shows
     * the draft, the image hint when only an image is attached, or the default tip.
     */
    private boolean hideInputAndShare() {
        LogUtil.d("ForumPostDetailActivity", "hideInputAndShare()");
        smartInputView.hideSoftInput();
        Dialog dialog = shareDialog;
        if (dialog != null && dialog.isShowing()) {
            LogUtil.d("ForumPostDetailActivity", "hideInputAndShare() mShareDialog is showing");
            shareDialog.dismiss();
        }
        if (inputLayout.getVisibility() == View.VISIBLE) {
            LogUtil.d("ForumPostDetailActivity", "hideInputAndShare() mInputLayout is visible");
            String oldContent = "";
            if (!TextUtils.isEmpty(inputEdit.getText())) {
                oldContent = inputEdit.getText().toString();
            }
            if (commentOnArticle) {
                articleCommentDraft = oldContent;

                commentMedia = pickedMedia;
                if (TextUtils.isEmpty(oldContent)) {
                    if (pickedMedia != null) {
                        oldContent = ForumExtend.getString(R.string.space_forum_msg_image_hint);
                    } else {
                        oldContent = ForumExtend.getString(R.string.space_forum_article_comment_tips);
                    }
                }
                if (commentTextView != null) {
                    String content = FaceTextManager.getInstance().formatText(oldContent, false);
                    commentTextView.setFaceText(content);
                }
            } else {
                replyDraft = oldContent;
                replyMedia = pickedMedia;
            }

            restoreVideoPlayback();
            animateInputLayout();
            return true;
        }
        return false;
    }

    /**
     * Static and given the activity. When any visible row holds the goods ref item, goodsAnimated
     * is set so the floating card is not shown again, and a visible card is hidden.
     */
    static void onRecyclerScrolled(ForumPostDetailActivity view, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (!view.dataList.isEmpty()) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                if (view.dataList.size() > i
                        && view.dataList.get(i) instanceof ForumPostDetailServerBean.DataBean.RefsBean) {
                    LogUtil.v("ForumPostDetailActivity", "onScrollStateChanged  i= " + i);
                    if (!view.goodsAnimated) {
                        view.goodsAnimated = true;
                    }
                    if (view.goodsLayout.getVisibility() == View.VISIBLE) {
                        view.hideGoodsInfo();
                    }
                }
            }
        }
        LogUtil.v("ForumPostDetailActivity", "onScrollStateChanged  first= "
                + firstVisibleItemPosition + "  last=" + lastVisibleItemPosition);
    }

    /**
     * Keeps at most one footer by removing the old one before adding a new one.
     */
    private void resetFooter() {
        if (recyclerView.getFooterCount() > 0) {
            recyclerView.removeFooter(0);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.space_forum_post_detail_footer_view, null);
        recyclerView.addFooter(view);
    }

    /**
     * Fades in the floating goods card over 500 ms, only while the page is alive, the inline goods
     * item has not been seen, and the first ref is type 1 with goods. It reports the exposure and
     * wires the click. ExposureRecheckTask is scheduled 5 s later whenever the page is alive.
     */
    public void showGoodsInfo() {
        boolean show = !isDestroyed() && !isFinishing();
        if (show) {
            if (!goodsAnimated) {
                if (detailBean != null && detailBean.getData() != null && detailBean.getData().getRefs() != null &&
                        !detailBean.getData().getRefs().isEmpty()) {
                    if (detailBean.getData().getRefs().get(0).getType() == 1 &&
                            detailBean.getData().getRefs().get(0).getGoods() != null) {
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500L);
                        goodsLayout.startAnimation(animation);
                        goodsLayout.setVisibility(View.VISIBLE);
                        goodsTitle.setText(detailBean.getData().getRefs().get(0).getGoods().getTitle());

                        ImageLoader.getInstance().loadImage(this,
                                detailBean.getData().getRefs().get(0).getGoods().getImageUrl(), goodsImage,
                                R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("spu_id", String.valueOf(detailBean.getData().getRefs().get(0).getGoods().getSpuId()));
                        hashMap.put("style", String.valueOf(1));
                        hashMap.put("tid", threadId);
                        hashMap.put("position", String.valueOf(0));
                        DataReporter.reportEvent("009|010|02|077", 1, hashMap);

                        goodsLayout.setOnClickListener(this::onGoodsClick);
                    }
                }
            }
            TaskHandler.getInstance().postDelayed(new ExposureRecheckTask(this), 5000L);
        }
    }

    private void hideGoodsInfo() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        goodsLayout.startAnimation(animation);
        goodsLayout.setVisibility(View.GONE);
    }

    /**
     * Fades the card out only while the page is alive and the card is visible.
     */
    public void hideGoodsIfShown() {
        boolean show = !isDestroyed()
                && !isFinishing();
        if (show && goodsLayout.getVisibility() == View.VISIBLE) {
            hideGoodsInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VLog.d("ForumPostDetailActivity", "requestCode " + requestCode + "," + data);

        // The share helper gets the first chance at any result; only unhandled OK results go on.
        if (shareHelper != null && shareHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Login result 64 counts only when the verification preference flag is set, and then
        // continues as a login for commenting.
        if (requestCode == 64) {
            if (SpacePreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
                onLoginResult(requestCode);
            }
        } else if (requestCode == 71) {
            if (data != null) {
                ArrayList<LocalMedia> medias = (ArrayList<LocalMedia>) data.getSerializableExtra(
                        "com.vivo.space.ikey.pick_media_info");

                HashMap<Integer, Boolean> orgMap = (HashMap<Integer, Boolean>) data.getExtras().
                        getSerializable("com.vivo.space.ikey.picked_image_orgin");

                if (!com.alibaba.android.arouter.d.c_2.M0(medias)) {
                    if (orgMap != null) {
                        for (LocalMedia media : medias) {
                            Integer index = (int) media.getId();
                            boolean isOrg = orgMap.containsKey(index) && orgMap.get(index);
                            media.setOrigin(isOrg);
                        }
                    }
                    showCommentImage(medias.get(0));
                    onInputTextChanged();
                }
            }
        } else if (requestCode == 1010) {
            boolean tag = data.getBooleanExtra("uploadNotPassReasonSuccess", false);
            editDialog.dismiss();
            if (tag) {
                postInfo.getDetailBean().getData().setCheckStatus(2);
                Object obj = adapter.getDataList().get(0);
                if (obj instanceof ForumPostCheckFlagEntity) {
                    ((ForumPostCheckFlagEntity) obj).setCheckStatus(2);
                }
                adapter.notifyItemChanged(0);
                showPostEditDialog();
            }
        }
    }

    /**
     * Closes the progress dialog and hides the input. Clearing the text triggers the watcher,
     * which disables send.
     */
    private void resetInput() {

        CommonDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.onDismiss();
        }

        animateInputLayout();

        smartInputView.hideSoftInput();
        smartInputView.setVisibility(View.GONE);
        if (inputEdit != null) {
            inputEdit.setText(null);
            inputEdit.clearFocus();
        }
    }

    /**
     * Opens the first ref's goods page by its jump URL and SPU type, hides the card and reports
     * the click.
     */
    public void onGoodsClick(View view) {
        String jumpUrl = detailBean.getData().getRefs().get(0).getGoods().getJumpUrl();
        int spuType = detailBean.getData().getRefs().get(0).getSpuType();
        ShopJumpHelper.openGoodsPage(this, jumpUrl, spuType);
        goodsLayout.setVisibility(View.GONE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("position", String.valueOf(0));
        hashMap.put("spu_id", String.valueOf(detailBean.getData().getRefs().get(0).getGoods().getSpuId()));
        hashMap.put("style", String.valueOf(1));
        hashMap.put("tid", threadId);
        DataReporter.reportEvent("009|010|01|077", 1, hashMap);
    }

    @Override
    public void onBackPressed() {

        if (hideInputAndShare()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backIv) {
            finish();
        } else if (v.getId() == R.id.rightIv) {
            // The edit dialog is built on first use and reused after that.
            if (editDialog == null) {
                showPostEditDialog();
            }
            editDialog.show();
            VideoPlayer player = getVideoPlayer();
            if (player != null) {
                player.pause();
            }
        } else if (v.getId() == R.id.shareIv) {
            if (detailBean != null && detailBean.getData() != null && detailBean.getData().getShareInfo()
                    != null) {
                // The share helper is created once with this post's stat info and result and error
                // listeners.
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(this);
                    ShareStatInfo shareBackBean = new ShareStatInfo();
                    shareBackBean.setType("post");
                    shareBackBean.setId(detailBean.getData().getPostId());
                    shareHelper.setStatInfo(shareBackBean);

                    shareHelper.setOnShareResultListener(new ShareResultListener(this));

                    shareHelper.setOnShareErrorListener(new ShareErrorListener(this));
                }
                String desc = detailBean.getData().getShareInfo().getDesc();
                String mShareTitle = detailBean.getData().getShareInfo().getTitle();
                String mShareUrl = detailBean.getData().getShareInfo().getShareUrl();
                String imgUrl = detailBean.getData().getShareInfo().getImageUrl();
                VLog.v("ForumPostDetailActivity", "desc==" + desc + "  title=" + mShareTitle +
                        "  mShareUrl=" + mShareUrl + " imgUrl=" + imgUrl);
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    shareDialog.setOnDismissListener(new ShareDialogDismissListener(this));
                }
                // The dialog opens only when the share description is non-empty; the shared text
                // is the description followed by the URL.
                if (!TextUtils.isEmpty(desc)) {
                    shareDialog.setShareContent(shareHelper, mShareTitle, desc + mShareUrl, desc, mShareUrl, imgUrl, -1);
                    shareDialog.show();
                    VideoPlayer player = getVideoPlayer();
                    if (player != null) {
                        player.pause();
                    }
                }
            }
        } else if (v.getId() == R.id.post_like_button) {
            // The like and comment taps go through a login check that later calls showLike or
            // publishComment by name.
            LoginHelper.getInstance().checkLoginAndInvoke(this, null, this, "showLike");
        } else if (v.getId() == R.id.post_comment_text || v.getId() == R.id.post_comment_image) {
            commentOnArticle = true;
            LoginHelper.getInstance().checkLoginAndInvoke(this, null, this, "publishComment");
        } else if (v.getId() == R.id.post_comment_parent) {
            if (postInfo != null) {
                layoutManager.scrollToPositionWithOffset(postInfo.getCommentLabelPosition(), 0);

                scrollPending = true;
            }
        }
    }

    /**
     * Builds the edit dialog. The delete and examine rows are shown or hidden by the post's
     * permissions, and the examine label follows check status 1 or 2. Without permission data,
     * both rows keep their layout defaults.
     */
    private void showPostEditDialog() {
        editDialog = new CommonDialog(this, com.vivo.space.lib.R.style.space_lib_common_dialog);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.setOnDismissListener(new EditDialogDismissListener(this));
        View view = LayoutInflater.from(this).inflate(R.layout.space_forum_edit_sharemom_dialog, null, false);

        view.findViewById(R.id.edit_tv).setOnClickListener(this::onEditShareMomentClick);

        view.findViewById(R.id.cancel_tv).setOnClickListener((v) -> editDialog.dismiss());

        TextView deleteTextView = (ComCompleteTextView) view.findViewById(R.id.delete_tv);
        examineTextView = (ComCompleteTextView) view.findViewById(R.id.post_examine_tv);
        if (detailBean != null && detailBean.getData() != null && detailBean.getData().getPermission() != null) {
            if (detailBean.getData().getPermission().canDelete()) {
                deleteTextView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.post_delete_tv_view).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.post_delete_tv_view).setVisibility(View.GONE);
                deleteTextView.setVisibility(View.GONE);
            }
            if (detailBean.getData().getPermission().canExamine()) {
                examineTextView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.post_examine_tv_view).setVisibility(View.VISIBLE);
                if (detailBean.getData().getCheckStatus() == 1) {
                    examineTextView.setText(resources.getText(R.string.space_forum_comment_audit_not_passed));
                } else if (detailBean != null && detailBean.getData() != null && detailBean.getData().getCheckStatus() == 2) {
                    examineTextView.setText(resources.getText(R.string.space_forum_comment_audit_passed));
                }
            } else {
                view.findViewById(R.id.post_examine_tv_view).setVisibility(View.GONE);
                examineTextView.setVisibility(View.GONE);
            }
        }
        deleteTextView.setOnClickListener(this::onDeletePostClick);
        examineTextView.setOnClickListener(this::onExaminePostClick);
        editDialog.setCustomView(view);
        editDialog.setTitleVisibility(8);
        editDialog.initLayout();
    }

    public void onEditShareMomentClick(View view) {
        if (postInfo == null) {
            return;
        }
        ForumPostDetailServerBean serverBean = postInfo.getDetailBean();
        // Status 3 only shows a hint. Post type 1 serialises an EditBean (text, topic, forum,
        // pictures, source type) to JSON with Gson and opens the editor, passing "" if Gson fails.
        // Other types open the share-moment page with the wrapper bean and finish this page.
        if (serverBean != null && postInfo.getDetailBean().getData() != null
                && postInfo.getDetailBean().getData().getCheckStatus() == 3) {

            Toast.makeText(BaseApplication.getInstance(), getString(R.string.space_forum_detail_check_in_status_hint), Toast.LENGTH_SHORT).show();
        } else if (postInfo.getDetailBean() != null && postInfo.getDetailBean().getData() != null
                && postInfo.getDetailBean().getData().getPostType().intValue() == 1) {
            ShareMomentEditHelper.EditBean shareMomentEditBean = new ShareMomentEditHelper.EditBean();
            if (postInfo != null) {
                ShareMomentEditWrapperBean shareMomentEditWrapperBean = postInfo.getShareMomentEditWrapperBean();
                if (shareMomentEditWrapperBean != null) {
                    shareMomentEditBean.setTid(shareMomentEditWrapperBean.getTid());
                    shareMomentEditBean.setTitle(shareMomentEditWrapperBean.getTitle());
                    shareMomentEditBean.setContent(shareMomentEditWrapperBean.getContent());
                    shareMomentEditBean.setTopicId(shareMomentEditWrapperBean.getTopicId());
                    shareMomentEditBean.setTopicName(shareMomentEditWrapperBean.getTopicName());
                    shareMomentEditBean.setForumId(shareMomentEditWrapperBean.getForumId());
                    shareMomentEditBean.setForumName(shareMomentEditWrapperBean.getForumName());
                    if (shareMomentEditWrapperBean.getPicList() != null && !shareMomentEditWrapperBean.getPicList().isEmpty()) {
                        ArrayList<ShareMomentEditHelper.PicBean> shareMomentPicBean = new ArrayList<>();
                        for (ShareMomentEditWrapperBean.ShareMomentPicBean momentPicBean : shareMomentEditWrapperBean.getPicList()) {
                            ShareMomentEditHelper.PicBean shareMomentPicBean1 = new ShareMomentEditHelper.PicBean(
                                    momentPicBean.getUrl(), momentPicBean.getPath(), momentPicBean.getId());
                            shareMomentPicBean1.setWidth(momentPicBean.getWidth());
                            shareMomentPicBean1.setHeight(momentPicBean.getHeight());
                            shareMomentPicBean.add(shareMomentPicBean1);
                        }
                        shareMomentEditBean.setPicList(shareMomentPicBean);
                    }
                }
            }
            boolean isPrivate = false;
            if (detailBean != null && detailBean.getData() != null) {
                isPrivate = detailBean.getData().isPrivate();
                shareMomentEditBean.setSourceType(detailBean.getData().getSourceType());
            }
            String shareMomentEditWrapperStr = "";
            try {
                shareMomentEditWrapperStr = new Gson().toJson(shareMomentEditBean);
            } catch (Exception ignored) {
            }
            ShareMomentEditHelper.getInstance().openEditPage(isPrivate, shareMomentEditWrapperStr, this);
            editDialog.dismiss();
        } else {
            ARouter.getInstance().build("/forum/shareMoment")
                    .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4)
                    .withParcelable("shareMomentEditWrapperBean", postInfo.getShareMomentEditWrapperBean()).navigation(activity);
            editDialog.dismiss();
            finish();
        }
    }

    /**
     * The preview starts at the image whose URL matches the tapped one, the last match if URLs
     * repeat, or at 0 when none match.
     */
    public void openImagePreview(ForumPostShowImageEntity postShowImageDto) {
        if (postInfo.getShowImageList() == null || postInfo.getShowImageList().isEmpty()) {
            return;
        }
        int clickImageIndex = 0;
        for (int i = 0; i < postInfo.getShowImageList().size(); i++) {
            if (postShowImageDto.getImage().getUrl()
                    .equals(((ForumPostShowImageEntity) postInfo.getShowImageList().get(i)).getImage().getUrl())) {
                clickImageIndex = i;
            }
        }
        Intent intent = new Intent(this, ForumImagePreViewActivity.class);
        intent.putExtra("KEY_CLICK_IMAGE_INDEX", clickImageIndex);
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", (ArrayList) postInfo.getBigImageList());
        startActivity(intent);
    }

    @Override
    public void onLoginResult(int requestCode) {
        // Code 64 continues a comment action after login. The post target opens the input. A
        // comment or reply that can be neither deleted nor audited also opens the input directly;
        // otherwise the reply/delete dialog opens, relabelled for it. A null target does nothing.
        if (requestCode == 64) {
            VideoPlayer player = getVideoPlayer();
            if (player != null) {
                player.pause();
            }

            if (commentOnArticle) {
                showInputView();
            } else if (replyMode) {
                if (replyEntity != null) {

                    if (!replyEntity.isDeletable() && !replyEntity.isAuditable()) {
                        showInputView();
                    } else {
                        configureDeleteDialog(false);
                        replyDialog.show();
                        player = getVideoPlayer();
                        if (player != null) {
                            player.pause();
                        }
                    }
                }
            } else {
                if (commentEntity != null) {

                    if (!commentEntity.isDeletable() && !commentEntity.isAuditable()) {
                        showInputView();
                    } else {
                        configureDeleteDialog(true);
                        replyDialog.show();
                        player = getVideoPlayer();
                        if (player != null) {
                            player.pause();
                        }
                    }
                }
            }
        } else if (requestCode == 65) {
            if (postInfo != null) {
                int sign;
                if (postInfo.isLiked()) {
                    sign = 2;
                    cancelLike();
                } else {
                    doLike();
                    sign = 1;
                }

                ForumPostReplyEntity replyEntity = new ForumPostReplyEntity("",
                        threadId, sign, 1);
                commentPresenter.likePost(replyEntity, this);
            }
        }
    }

    public void onLocationLoaded(int mLoadLocationComplete) {
        VLog.d("ForumPostDetailActivity", "loadLocationComplete =" + mLoadLocationComplete
                + "mLoadMiddleIndex =" + loadMiddleIndex);
        // Removes the load-middle marker once the located comments are complete, if it is still at
        // the remembered index.
        List<Object> datas = adapter.getDataList();
        if (datas != null && datas.size() > 0 && loadMiddleIndex > 0) {
            if (datas.size() > loadMiddleIndex) {
                Object object = datas.get(loadMiddleIndex);
                if (object instanceof ForumPostLoadMiddleEntity) {
                    datas.remove(object);
                    LogUtil.d("ForumPostDetailActivity", "loadLocationComplete object =" + object);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by name by LoginHelper.checkLoginAndInvoke with the string "publishComment", so
     * renaming it breaks that call; the login check answers through onLoginResult with code 64.
     */
    @ReflectionMethod
    public void publishComment() {

        LoginManager.getInstance().checkLogin(this, this, 64);
    }

    /**
     * Called by name with "showLike"; the login check answers with code 65.
     */
    @ReflectionMethod
    public void showLike() {

        LoginManager.getInstance().checkLogin(this, this, 65);
    }

    /**
     * First click asks with code 5, later clicks with code 4; the result goes through
     * onCommentsLoaded, inserting at the marker.
     */
    public void onLoadMiddleClick() {
        VLog.d("ForumPostDetailActivity", "clickLoadMiddleView  ");
        if (loadMiddleFirst) {
            loadMiddleFirst = false;
            actionPresenter.loadLocationComments(sortType, 5);
            return;
        }
        actionPresenter.loadLocationComments(sortType, 4);
    }

    /**
     * Records whether the keyboard or emoji panel was open before leaving the page, then closes
     * both.
     */
    protected void saveInputState() {
        inputWasShown = smartInputView.isSoftInputShown();
        inputWasFocused = smartInputView.isEmojiPanelShown();
        smartInputView.hideEmojiPanel();
        smartInputView.hideSoftInput();
    }

    public void markVideoAutoPaused() {
        videoAutoPaused = true;
    }

    // Pauses the video once less than half of it is visible and resumes it when it scrolls back in
    protected void pauseVideoIfHidden() {
        // Skipped while the activity's own pause holds the video, so onResume decides instead.
        if (videoPausedOnPause) return;

        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            int totalHeight = player.getHeight();

            Rect rect = new Rect();
            boolean visible = player.getGlobalVisibleRect(rect);

            if (!visible) {
                if (player.isPlaying()) {
                    player.pause();
                    videoAutoPaused = true;
                }
                return;
            }

            // Counts as half hidden when less than half of the player's height is on screen: a 400
            // px player with 150 px visible is paused, and with 250 px visible it resumes. It
            // resumes only if it was auto-paused and the network type is 1 or 3.
            int visibleHeight = Math.abs(rect.bottom - rect.top);
            boolean halfHidden = visibleHeight < totalHeight * 0.5;

            if (halfHidden) {

                if (player.isPlaying() || player.isPreparing() || player.isBuffering()) {
                    player.pause();
                    videoAutoPaused = true;
                }
            } else {

                if (videoAutoPaused) {
                    int networkType = ForumExtend.getNetworkType(this);
                    if (networkType == 1 || networkType == 3) {

                        player.startPlayback();
                        player.requestFocus();
                        videoAutoPaused = false;
                    }
                }
            }
        }
    }

    /**
     * Restarts the video after a dialog or input closes when at least half of it is on screen and
     * the network type is 1 or 3, whether or not it was auto-paused.
     */
    protected void restoreVideoPlayback() {
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            int totalHeight = player.getHeight();
            Rect rect = new Rect();
            player.getGlobalVisibleRect(rect);
            int visibleHeight = Math.abs(rect.bottom - rect.top);
            boolean halfHidden = visibleHeight < totalHeight * 0.5;
            if (!halfHidden) {
                int networkType = ForumExtend.getNetworkType(this);
                if (networkType == 1 || networkType == 3) {
                    player.startPlayback();
                    player.requestFocus();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForumUpdateCommentInfoEvent event) {
        if (event != null) {
            SmartRecyclerViewBaseAdapter adapter = this.adapter;
            if (adapter != null) {
                List<Object> datas = adapter.getItems();
                if (datas != null && datas.size() >= 1) {
                    int tempClickPosition = event.getClickPosition();
                    VLog.i("ForumPostDetailActivity", "onMessageEvent: data.size() =" + datas.size() +
                            "  clickPosition =" + tempClickPosition);
                    if (event.getUpdateType() == 1) {
                        if (tempClickPosition >= 0 && datas.size() >= tempClickPosition) {
                            Object object = datas.get(tempClickPosition);
                            if (object instanceof ForumPostMoreCommentEntity) {
                                ((ForumPostMoreCommentEntity) object).setMoreCount(event.getReplyCount());
                            }
                        }
                    } else if (event.getUpdateType() == 2) {
                        // Pre-decrement starts one above the position and stops at the first
                        // comment, whose like count moves by one in the event's direction.
                        while (--tempClickPosition >= 0) {
                            if (tempClickPosition < datas.size()) {
                                Object object = datas.get(tempClickPosition);
                                if (object instanceof ForumPostCommentEntity) {
                                    ForumPostCommentEntity entity = (ForumPostCommentEntity) object;
                                    if (event.isLiked()) {
                                        entity.setLikeCount(entity.getLikeCount() + 1);
                                    } else {
                                        entity.setLikeCount(entity.getLikeCount() - 1);
                                    }
                                    entity.setLiked(event.isLiked());
                                    break;
                                }
                            }
                        }
                    } else if (event.getUpdateType() == 3) {

                        if (event.mForumPostCommentEntity != null && postInfo != null) {
                            // A comment deleted elsewhere lowers the total by itself plus its
                            // replies, clamped at 0, then removes the nearest comment above the
                            // position and confirms the delete with the server.
                            int count = postInfo.getCommentCount() - event.mForumPostCommentEntity.getReplyCount() - 1;
                            postInfo.setCommentCount(clampNonNegative(count));
                            commentNumView.setText(ForumPostUtils.formatCount(postInfo.getCommentCount()));
                            LogUtil.v("ForumPostCommentHelper",
                                    "findCommentEntity: clickPosition =" + tempClickPosition);
                            while (--tempClickPosition >= 0) {
                                if (tempClickPosition >= datas.size()) {
                                    continue;
                                }
                                Object object = datas.get(tempClickPosition);
                                LogUtil.v("ForumPostCommentHelper",
                                        "findCommentEntity: findCommentEntity =" + object + "i=" + tempClickPosition);
                                if (object instanceof ForumPostCommentEntity) {
                                    commentHelper.removeComment(tempClickPosition, postInfo);
                                    break;
                                }
                            }
                            commentPresenter.deleteComment(event.mForumPostCommentEntity, activity);
                        }
                    } else if (event.getUpdateType() == 4) {
                        // The position itself is checked first. A reply with the same id is
                        // removed; a "more" item passed on the way is remembered; the parent
                        // comment stops the walk and loses one reply.
                        postInfo.setCommentCount(clampNonNegative(postInfo.getCommentCount() - 1));
                        commentNumView.setText(ForumPostUtils.formatCount(postInfo.getCommentCount()));
                        if (event.mForumPostReplyEntity != null) {
                            boolean found = false;
                            ForumPostMoreCommentEntity moreCommentEntity = null;
                            LogUtil.v("ForumPostCommentHelper", "findReplyEntity: clickPosition =" + tempClickPosition);
                            for (; tempClickPosition >= 0; tempClickPosition--) {
                                if (tempClickPosition < datas.size()) {
                                    Object object = datas.get(tempClickPosition);
                                    LogUtil.v("ForumPostCommentHelper",
                                            "findCommentEntity: findCommentEntity =" + object + "i=" + tempClickPosition);
                                    if (object instanceof ForumPostReplyEntity) {
                                        ForumPostReplyEntity replyItem = (ForumPostReplyEntity) object;
                                        LogUtil.v("ForumPostCommentHelper",
                                                "forumPostReplyEntity: getReplyId =" + replyItem.getReplyId());
                                        if (replyItem.getReplyId().equals(event.mForumPostReplyEntity.getReplyId())) {
                                            commentHelper.removeReply(tempClickPosition);
                                            LogUtil.v("ForumPostCommentHelper",
                                                    "findReplyEntity: getReplyId ="
                                                            + event.mForumPostReplyEntity.getReplyId() + "getClickPosition = "
                                                            + event.getClickPosition());
                                            found = true;
                                            break;
                                        }
                                    } else if (object instanceof ForumPostMoreCommentEntity) {
                                        moreCommentEntity = (ForumPostMoreCommentEntity) object;
                                    } else if (object instanceof ForumPostCommentEntity) {
                                        LogUtil.v("ForumPostCommentHelper",
                                                "findReplyEntity: ForumPostCommentEntity break i =" + tempClickPosition);
                                        ForumPostCommentEntity entity = (ForumPostCommentEntity) object;
                                        entity.setReplyCount(entity.getReplyCount() - 1);
                                        break;
                                    }
                                }
                            }
                            // Reply not loaded in the list: only the "more replies" counter changes
                            if (!found && moreCommentEntity != null) {
                                moreCommentEntity.setMoreCount(moreCommentEntity.getMoreCount() - 1);
                                if (moreCommentEntity.getMoreCount() == 0) {
                                    datas.remove(moreCommentEntity);
                                }
                            }
                            commentPresenter.deleteReply(event.mForumPostReplyEntity, activity);
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForumCommentMessageEvent event) {
        // Only the topmost activity reacts, so instances of this page further down the stack,
        // which are also subscribed, ignore the click.
        boolean isTop = ActivityStackManager.getInstance().isTopActivity(activity);
        VLog.i("ForumPostDetailActivity", "onMessageEvent:isTop " + isTop);
        if (event != null && isTop) {
            // Types 1 and 2 target a comment or a reply at the clicked position; type 3 targets
            // the post. All of them continue through the login check to onLoginResult.
            if (event.mClickType == 1) {
                clickPosition = event.mClickPosition;
                commentOnArticle = false;
                replyMode = false;
                commentEntity = event.mForumPostCommentEntity;
                LoginHelper.getInstance().checkLoginAndInvoke(activity, null, activity, "publishComment");
            } else if (event.mClickType == 2) {
                clickPosition = event.mClickPosition;
                commentOnArticle = false;
                replyMode = true;
                replyEntity = event.mForumPostReplyEntity;
                LoginHelper.getInstance().checkLoginAndInvoke(activity, null, activity, "publishComment");
            } else if (event.mClickType == 3) {
                commentOnArticle = true;
                LoginHelper.getInstance().checkLoginAndInvoke(this, null, this, "publishComment");
            } else if (event.mClickType == 4) {
                if (!sortEnabled) {
                    Toast.makeText(this, R.string.space_forum_sort_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
                sortEnabled = false;
                if (commentCount > 0) {
                    loadMoreHelper.setState(3);
                    resetList = true;
                    firstAfterLoad = false;
                    locationCommentIdField = "";
                    actionPresenter.setCursor("0");
                    actionPresenter.setPage(1, true);
                    if (event.mIsSortHot) {
                        sortType = "2";
                    } else {
                        sortType = "1";
                    }
                    actionPresenter.loadComments(!event.mIsSortHot ? "1" : "2");
                }
            }
        }
    }
}
