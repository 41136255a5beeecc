/*
 * Runs a forum topic detail screen: a web page shows the topic, and native panels at the bottom
 * let the user like, reply, comment, rate, preview and share. contentLayout holds only one bottom
 * panel at a time. animateBottomView swaps the panels in and floats them up, or sinks them and
 * brings back the like/reply bar, and it drops new requests while an animation is still running. A
 * reply is submitted only after the image limits and pre-reply data have loaded; uploadStatus
 * tracks each pending load and onUploadFinished calls submit once all of them are marked done.
 * Like, edit and reply results go back to the page as JavaScript calls loaded into the web view.
 */
package com.vivo.space.ui.forum;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.ShareActions;
import com.vivo.space.func.share.SharePanel;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.jsonparser.data.TopicJsItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.network.NetworkUtils;
import loading.LoadingDialog;
import com.vivo.space.ui.floating.FloatingBarManager;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.ForumConstant;
import com.vivo.space.utils.KeyboardUtils;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.web.FacePreview;
import com.vivo.space.widget.web.FeelingEditListener;
import com.vivo.space.widget.web.WebDataCallback;
import com.vivo.space.widget.web.WebRateCallback;
import com.vivo.space.widget.web.WebTouchCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailFragment extends WebFragment implements View.OnClickListener,
                                                                TouchEventListener, ShareActions,
                                                                UploadCallback, TopicActionListener,
                                                                ReplyCallback, CommentActionListener, 
                                                                ReplyInputCallback, ForumCallback,
                                                                WebDataCallback, FeelingEditListener, WebTouchCallback, WebRateCallback {

    /**
     * Bar holding the like and reply buttons. It is added to the inherited rootLayout, not
     * contentLayout, and starts hidden. animateBottomView sinks panels to reveal it instead of
     * floating it up.
     */
    protected RelativeLayout bottomBar;

    /**
     * Reply editor container attached to contentLayout. Its feeling, rate, touch and data
     * callbacks all come back to this fragment.
     */
    private ContentPicker inputManager;
    Activity activity;
    private Resources resources;
    String pageSource;
    String forumId;

    /**
     * Form hash fetched fresh from AccountManager2 on every like request, then attached to the
     * item sent to likeHandler.
     */
    private String likeHash;
    private TextView likeView;
    /**
     * Both like drawables get explicit bounds in onCreateView because setCompoundDrawables draws
     * nothing without bounds.
     */
    private Drawable likeDrawable;
    private Drawable likedDrawable;
    private TopicJsItem topicItem;
    /**
     * Fragment container whose touches arrive at onTouch. It and touchView are both passed to the
     * bottom animations.
     */
    private EatTouchEventView eatTouchView;
    /**
     * Set only through setTouchView, so it stays null until the host supplies it.
     */
    private EatTouchEventView touchView;

    /** 请求对象 **/
    private CommentHandler commentHandler;
    CategorySelectCallback editRequestHandler;
    private ImageUploadHandler uploadHandler;
    PreReplyHandler preReplyHandler;
    /**
     * Maps a handler key to a Boolean done flag. An entry is added as false when a load starts and
     * set to true when it completes. An empty map means no submit is pending.
     */
    private HashMap uploadStatus = new HashMap();
    private LikeHandler likeHandler;

    /** 评论 **/
    private RelativeLayout contentLayout;
    private CommentInputView commentInput;
    private LinearLayout rateLayout;
    /**
     * Bottom margin kept under the web container while the bottom bar is shown; it is set to zero
     * while another panel floats up.
     */
    private int bottomMarginPx = 0;

    /** Share**/
    String sourceId;
    private String topicId;
    /**
     * Created lazily on the first showShare and kept until onDestroy releases it.
     */
    private SharePanel sharePanel;
    /**
     * Holds the view that sharePanel built, which animateBottomView then floats up.
     */
    private View replyBar;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String videoBg;
    private String videoTitle;//视频标题

    private RelativeLayout previewLayout;

    /**
     * Last bottom animation started. While it runs, animateBottomView ignores further calls.
     */
    private Animator animator;
    /**
     * Shown while an edit request loads and dismissed in onEditResult.
     */
    private LoadingDialog loadingDialog;

    /**
     * Builds the native layers on top of the root made by the superclass. activity and resources
     * must be set before the handlers and views below use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();
        resources = getResources();
        canGoBack = false;
        // The superclass root supplies layout_content and fragment_container and sets the
        // inherited rootLayout and webContainer used later.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The null check keeps a single dialog even if the view is created again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setDefaultStyle();
            loadingDialog.setLoadingText(this.resources.getString(R.string.space_commom_loading));
            loadingDialog.setOnCancelListener(new AddFriendClickListener(this));
        }

        // Each handler reports back to this fragment. They are cancelled together in onDestroy.
        commentHandler = new CommentHandler(activity, this, this);
        editRequestHandler = new CategorySelectCallback(activity, this);
        likeHandler = new LikeHandler(activity, this);
        uploadHandler = new ImageUploadHandler(activity);
        preReplyHandler = new PreReplyHandler(activity);

        // The preview layout starts hidden and holds the preview content plus a FacePreview.
        previewLayout = createPreviewLayout();
        contentLayout = (RelativeLayout) root.findViewById(R.id.layout_content);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.addView(previewLayout, createBottomParams());

        View previewView = LayoutInflater.from(activity).inflate(R.layout.space_forum_topic_preview_content, null);
        previewLayout.addView(previewView, createBottomParams());

        FacePreview previewView_0 = new FacePreview(activity);
        previewView_0.setId(R.id.preview);
        previewView_0.setBackgroundResource(R.drawable.space_forum_shape_bg_forum_center_2_bottom_floatlayer_grouphead_bg);
        LayoutParams params_0 = new LayoutParams(-2, -2);
        previewLayout.addView(previewView_0, params_0);
        // 输入容器
        inputManager = new ContentPicker(activity);
        // Configures the editor, then attaches it to contentLayout so it shares the bottom area
        // with the other panels.
        inputManager.configure(true, true);
        inputManager.attachTo(contentLayout, true);
        inputManager.setFeelingEditListener((FeelingEditListener)this);
        inputManager.setWebRateCallback((WebRateCallback) this);
        inputManager.setWebTouchCallback((WebTouchCallback) this);
        inputManager.setWebDataCallback((WebDataCallback)this);

        // The editor's @ button is handled in onClick like the bar buttons.
        View atButton = inputManager.getAtButton();
        atButton.setOnClickListener(this);

        // 点赞
        likeDrawable = resources.getDrawable(R.drawable.space_forum_discuss_like_btn_selector);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(),
                likeDrawable.getMinimumHeight());
        likedDrawable = resources.getDrawable(R.drawable.space_forum_discuss_liked);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(),
                likedDrawable.getMinimumHeight());

        // Starts hidden; onBackPressed, onFloatingChanged, hideBottomBar and onHideAll bring it
        // back through animateBottomView.
        bottomBar = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.space_forum_topic_detail_bottom, null);
        bottomBar.setVisibility(View.GONE);
        rootLayout.addView(bottomBar, createBottomBarParams());
        likeView = (TextView) bottomBar.findViewById(R.id.buttonLike);
        likeView.setOnClickListener(this);
        View reply = bottomBar.findViewById(R.id.buttonReply);
        reply.setOnClickListener(this);

        // Comment input view. Its root view doubles as rateLayout and is stacked in contentLayout
        // until animateBottomView clears the children.
        commentInput = new CommentInputView(activity);
        commentInput.setCommentActionListener((CommentActionListener)this);
        commentInput.setReplyInputCallback((ReplyInputCallback) this);
        rateLayout = (LinearLayout) commentInput.getView();
        rateLayout.setOnClickListener(this);
        contentLayout.addView(rateLayout, createBottomParams());

        eatTouchView = (EatTouchEventView) root.findViewById(R.id.fragment_container);
        bottomMarginPx = resources.getDimensionPixelOffset(R.dimen.forum_content_detail_bottom_container_height_001);
        // Reserves the bar's height under the web page from the start, even though the bar is
        // still hidden.
        updateBottomMargin(true);
        eatTouchView.setTouchListener(this);
        return root;
    }

    public final EatTouchEventView getEatTouchView() {
        return eatTouchView;
    }

    /**
     * Replaces the web container's layout params with fresh match-parent params. true keeps
     * bottomMarginPx at the bottom and false removes it, letting the page extend under a floating
     * panel.
     */
    private void updateBottomMargin(boolean display) {
        int bottomMargin = (display) ? bottomMarginPx : 0;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.bottomMargin = bottomMargin;
        webContainer.setLayoutParams(params);
    }

    /**
     * Pins the bar to the parent bottom and takes its height and bottom margin from dimension
     * resources.
     */
    private LayoutParams createBottomBarParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, resources.getDimensionPixelOffset(2131101642));
        params.height = resources.getDimensionPixelOffset(2131101581);
        return params;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
    }

    /**
     * Returns new params on every call because a LayoutParams instance belongs to a single child
     * view.
     */
    private static LayoutParams createBottomParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    private RelativeLayout createPreviewLayout() {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setVisibility(View.GONE);
        return layout;
    }

    public final void setTouchView(EatTouchEventView view) {
        touchView = view;
    }

    @Override
    public View getTouchView() {
        return eatTouchView;
    }

    /**
     * Sets the count text and picks the filled or outline drawable on top.
     */
    public final void setLikeState(boolean liked, String likeNum) {
        likeView.setText(likeNum);
        if (liked) {
            likeView.setCompoundDrawables(null, likedDrawable, null, null);
        } else {
            likeView.setCompoundDrawables(null, likeDrawable, null, null);
        }
    }

    public final TopicJsItem getTopicItem() {
        return topicItem;
    }

    /**
     * 显示回复编辑框
     */
    @ReflectionMethod
    public void showReply(TopicJsItem object) {
        // Builds a reply request with content from 1 to 30000 characters. It then reloads the
        // upload limits and pre-reply data, cancelling any load still in flight first.
        InputRequest request = new InputRequest();
        request.mInputObj = object;
        request.mMinContent = 1;
        request.mMaxContent = 30000;
        request.mImgUploadUrl = ForumConstant.IMG_UPLOAD_URL;
        uploadHandler.cancel();
        uploadHandler.load(request);
        preReplyHandler.cancel();
        preReplyHandler.load(request);
        animateBottomView(previewLayout);
        inputManager.setInputRequest(request);

        // Resets the editor panel to its first page, then focuses the text field 50 ms later so
        // the float-up has started before the keyboard is asked for.
        inputManager.getPanel().switchTo(0);
        EditText edit = inputManager.getEditText();
        if (edit != null) {
            edit.postDelayed(new DelayedEditRunnable(this, edit), 50L);
        }
    }

    /**
     * Called by name through the action dispatcher. It ignores its argument and starts login, so
     * the host activity must implement LoginResultListener or the cast fails.
     */
    @ReflectionMethod
    public void showReplyBottom(TopicJsItem object) {
        LoginManager.getInstance().login(this.getActivity(), (com.vivo.space.core.utils.login.LoginManager.LoginResultListener) this.getActivity(), 36);
    }
    
    /**
     * Shows the comment input only when logged in. It copies post id, topic id, floor and user
     * name into the input before floating it up; otherwise it shows the unlogged tip.
     */
    public final void showComment(TopicJsItem object, boolean handleCommentAt) {
        VLog.d("TopicDetailFragment", "showComment:" + object + "," + activity.getWindow().getAttributes().softInputMode);
        if (commentInput.isLoggedIn()) {
            commentInput.setPid(object.getPid());
            commentInput.setTid(object.getTid());
            commentInput.setFloor(object.getFloor());
            commentInput.setUserName(object.getUserName());
            commentInput.setHandleCommentAt(handleCommentAt);
            animateBottomView(rateLayout);
            commentInput.showComment(object.getFloor());
        } else {
            String tip = activity.getString(R.string.space_forum_unlogin_tips);
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Needs both a login and canComment. Either failure shows the same unlogged tip.
     */
    public final void showCommentAt(TopicJsItem object) {
        if (commentInput.isLoggedIn()) {
            commentInput.setPid(object.getPid());
            commentInput.setTid(object.getTid());
            if (commentInput.canComment()) {
                commentInput.showCommentAt(object.getFloor());
            } else {
                String tip = activity.getString(R.string.space_forum_unlogin_tips);
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.space_forum_unlogin_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Allows titles of 1 to 80 characters and content of 1 to 30000. The dialog stays up until
     * editRequestHandler answers through onEditResult.
     */
    public final void showEdit(TopicJsItem object) {
        VLog.d("TopicDetailFragment", "showEdit");
        InputRequest request = new InputRequest();
        request.mInputObj = object;
        request.mMinTitle = 1;
        request.mMaxTitle = 80;
        request.mMinContent = 1;
        request.mMaxContent = 30000;
        request.mImgUploadUrl = ForumConstant.IMG_UPLOAD_URL;
        loadingDialog.show();
        editRequestHandler.cancel();
        editRequestHandler.load(request);
    }
    
    public final void showCommentInput(String tid) {
        commentInput.setTid(tid);
        commentInput.showInput();
    }
    
    /**
     * Report and block both pass fixed action codes to commentInput after setting the post and
     * topic ids; report also passes the user name.
     */
    public final void showReportPost(TopicJsItem object) {
        commentInput.setPid(object.getPid());
        commentInput.setTid(object.getTid());
        commentInput.setUserName(object.getUserName());
        commentInput.showAction(241);
    }
    
    public final void showBlockReply(TopicJsItem object) {
        commentInput.setPid(object.getPid());
        commentInput.setTid(object.getTid());
        commentInput.showAction(242);
    }

    /**
     * Stores the share values for later: showShare, onVideoStart and buildVideoData all read them.
     */
    public final void setShareInfo(String videoTitle,final String shareTitle, String shareContent, String shareUrl, String videoBg) {
        this.shareTitle = shareTitle;
        this.videoTitle = videoTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.videoBg = videoBg;
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 matches the new-thread launch in onEditResult, whose returned request is
        // pushed into the page. Any other result, or a failed one, goes to the editor.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            if (data != null) {
                InputRequest input = (InputRequest) data
                        .getSerializableExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY");
                if (input != null) {
                    updatePostWeb(input);
                }
            }
        } else {
            if (inputManager != null) {
                inputManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * button1 hides the keyboard and opens AtFriendActivity with request code 2. Like and reply
     * are routed through the action dispatcher by method name.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            StatusBarUtils.hideSoftInput(getActivity(), contentLayout);
            Intent forumAt = new Intent(activity, AtFriendActivity.class);
            activity.startActivityForResult(forumAt, 2);
        } else if (id == R.id.buttonLike) {
            // A fresh empty item is enough here because showLike fills in the topic id and hash
            // itself.
            TopicJsItem item = new TopicJsItem();
            com.vivo.space.utils.action.ActionDispatcher.getInstance().dispatch(activity,
                    new Object[] { this, "showLike", item });
        } else if (id == R.id.buttonReply) {
            // topicItem stays null until setTopicIds has run.
            com.vivo.space.utils.action.ActionDispatcher.getInstance().dispatch(getActivity(),
                    new Object[] { this, "showReplyBottom", topicItem });
        }
    }

    /**
     * Stops with a network toast when offline. Otherwise it tags the item with this topic and a
     * fresh hash and sends the request. The like button stays disabled until onLikeSucceeded or
     * onLikeFailed re-enables it, which blocks repeat requests.
     */
    @ReflectionMethod
    public void showLike(TopicJsItem object) {
        if (NetworkUtils.isNetworkUnavailable(activity)) {
            Toast.makeText(activity, R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
            return;
        } else {
            likeHash = AccountManager2.getInstance().getFormHash();
        }
        object.setTid(topicId);
        object.setLikeHash(likeHash);
        likeHandler.requestLike(object.getTid(), object.getLikeHash(), object.getWebCallBackInterface());
        likeView.setEnabled(false);
    }
    
    public final void showShare() {
        // The panel takes forum id, topic id and page source from the first call only.
        if(sharePanel == null ){
            sharePanel = new SharePanel(activity);
            sharePanel.setIds(forumId, topicId, pageSource);
            sharePanel.setShareActions((ShareActions)this);
        }
        final String videoText = videoTitle;
        final String shareTitleText = shareTitle;
        final String shareContentText = shareContent;
        final String shareUrlText = shareUrl;
        final String shareVideoBG = videoBg;
        // Nothing is shown when no share title has been set. A tap on contentLayout outside the
        // share view is handled by ShareClickListener; the share view's own click listener is
        // cleared.
        if (!TextUtils.isEmpty(shareTitleText)) {
            replyBar = sharePanel.createShareView(videoText, shareTitleText, shareContentText, shareUrlText, shareVideoBG, -1);
            contentLayout.setOnClickListener(new ShareClickListener(this));
            replyBar.setOnClickListener(null);
            animateBottomView(replyBar);
        }
    }

    @Override
    public final void submitUploadResult(HashMap data, ArrayList images) {
        if(((TextView)previewLayout.findViewById(R.id.justLogin)).getText().equals(activity.getString(R.string.space_forum_topic_editor_title))) {
            commentHandler.submit(data, images, true);
        } else {
            commentHandler.submit(data, images, false);
        }
        inputManager.hideInput();
    }

    /**
     * Rebuilds topicItem from the ids, starting at floor "1". It must run before setPageSource,
     * which copies forumId into the handlers.
     */
    public final void setTopicIds(String forumId, String topicId, String sourceId) {
        this.forumId = forumId;
        this.topicId = topicId;
        this.sourceId = sourceId;
        topicItem = new TopicJsItem();
        topicItem.setFid(this.forumId);
        topicItem.setTid(this.topicId);
        topicItem.setFloor("1");
    }

    /**
     * Copies forumId and page source into the comment, like and input objects, which only exist
     * after onCreateView.
     */
    public final void setPageSource(String pageSource) {
        this.pageSource = pageSource;
        commentHandler.forumId = forumId;
        commentHandler.pageSource = this.pageSource;
        likeHandler.forumId = forumId;
        likeHandler.pageSource = this.pageSource;
        commentInput.forumId = forumId;
        commentInput.pageSource = this.pageSource;
    }

    @Override
    public final void onEditResult(boolean ret, InputRequest input) {
        if (ret) {
            if (input.mTopicEditData.isEditReply()) {
                animateBottomView(previewLayout);
                uploadHandler.cancel();
                uploadHandler.load(input);

                String html = input.mTopicEditData.getMessage();
                String text = HtmlFilter.getInstance().filter(html);
                input.mTopicEditData.setMessage(text);
                inputManager.setInputRequest(input);
            } else {
                Intent intent = new Intent(activity, NewThreadActivity.class);
                intent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", input);
                intent.putExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4);
                activity.startActivityForResult(intent, 4);
            }
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onRequestStart(InputRequest request) {
        if (request.mUploadRestrict == null) {
            uploadHandler.cancel();
            uploadHandler.setCallback((UploadCallback)this);
            uploadHandler.load(request);
            uploadStatus.put("com.vivo.space.handler.UPLOAD_IMAGE_DATA", false);
        }
        if (request.mTopicEditData == null && request.mPreReplyData == null) {
            preReplyHandler.cancel();
            preReplyHandler.setCallback((UploadCallback)this);
            preReplyHandler.load(request);
            uploadStatus.put("com.vivo.space.handler.TOPIC_REPLY_DATA", false);
        }
    }

    @Override
    public final boolean isPreOk(InputRequest request) {
        boolean pass = request.mUploadRestrict != null
                && (request.mTopicEditData != null || request.mPreReplyData != null);
        VLog.d("TopicDetailFragment", "isPreOk " + pass);
        return pass;
    }

    @Override
    public final void resetUploads() {
        uploadStatus.clear();

        uploadHandler.cancel();
        uploadHandler.setCallback((UploadCallback)null);
        preReplyHandler.cancel();
        preReplyHandler.setCallback((UploadCallback)null);
    }

    @Override
    public final void onUploadFinished(boolean ret, String key, InputRequest request) {
        if ("com.vivo.space.handler.UPLOAD_IMAGE_DATA".equals(key)) {
            uploadHandler.setCallback((UploadCallback)null);
            if (!ret) {
                boolean takeEffect = false;
                if (request.mUploadRestrict != null) {
                    // Copies the image limit from the loaded limits into the request.
                    request.mImgCountLimit = request.mUploadRestrict.getImageLimitNum();
                    if (uploadStatus.containsKey(key)) {
                        uploadStatus.put(key, true);
                        takeEffect = true;
                    }
                }
                if (!takeEffect) {
                    Toast.makeText(activity, R.string.space_lib_msg_network_error,
                            Toast.LENGTH_SHORT).show();
                    inputManager.setFloating(false);
                    uploadStatus.clear();
                }
            }
        } else if ("com.vivo.space.handler.TOPIC_REPLY_DATA".equals(key)) {
            preReplyHandler.setCallback((UploadCallback)null);
            if (!ret) {
                boolean takeEffect = false;
                if (request.mPreReplyData != null && uploadStatus.containsKey(key)) {
                    uploadStatus.put(key, true);
                    takeEffect = true;
                }

                if (!takeEffect) {
                    Toast.makeText(activity, R.string.space_lib_msg_network_error,
                            Toast.LENGTH_SHORT).show();
                    inputManager.setFloating(false);
                    uploadStatus.clear();
                }
            }
        }

        // Submits only when at least one entry is tracked and every entry is true. Example:
        // {image:true, reply:false} waits, and the later reply result making both true triggers
        // submit.
        if (!uploadStatus.isEmpty()) {
            boolean pass = true;
            for (Map.Entry map : (Set<Map.Entry>)uploadStatus.entrySet()) {
                boolean success = (Boolean) map.getValue();
                if (!success) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                inputManager.submit();
            }
        }
    }

    @Override
    public final void onSwitchState(boolean floating, boolean animate) {
        if (!animate) {
            inputManager.setFloating(floating);
        }
        if (floating) {
            TaskRunner.post(new SlideInUpdateListener(this));
        }
    }
    
    @Override
    public final boolean onBackPressed() {
        boolean pass = false;
        if (inputManager.isPanelShowing()) {
            inputManager.hidePanel();
            inputManager.getPanel().switchTo(0);
            pass = true;
        } else if (commentInput.isShowing()) {
            commentInput.closeListener.onClick(null);
            pass = true;
        } else {
            boolean doc = ((TopicDetailActivity)activity).isContentLoaded();
            if (bottomBar.getVisibility() == View.GONE && !pageError && !isLoading()
                    && doc) {
                animateBottomView(bottomBar);
                inputManager.hideInput();
                pass = true;
            }
        }
        return pass;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(sharePanel != null ){
            sharePanel.release();
        }
        editRequestHandler.cancel();
        preReplyHandler.cancel();
        commentHandler.cancel();
        uploadHandler.cancel();
        likeHandler.cancel();
        commentInput.release();
    }

    @Override
    public final void onFloatingChanged(boolean floating) {
        if (floating) {
            animateBottomView(bottomBar);
            inputManager.getPanel().reset();
        }
    }
    
    @Override
    public final void showRateView() {
        VLog.d("TopicDetailFragment", "show rate view");
        animateBottomView(rateLayout);
        commentInput.showRate();
    }

    @Override
    public final void hideBottomBar() {
        animateBottomView(bottomBar);
    }
    
    @Override
    public final void onRetry() {
        reload();
    }
    @Override
    public final void onLikeSucceeded(String jsUrl, String likeNum) {
        String cmd = StatusBarUtils.buildJsCall("webExec", new String[] {jsUrl, likeNum});
        getWebView().loadUrl(cmd);
        
        LayoutInflater inflate = LayoutInflater.from(activity);
        LinearLayout layout = (LinearLayout) inflate
                .inflate(R.layout.space_forum_toast_like, null);
        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.LEFT,(int)resources.getDimension(R.dimen.margin_43),(int)resources.getDimension(R.dimen.forum_content_detail_bottom_container_height_001) );
        toast.show();
        VLog.d("TopicDetailFragment", "likeNum:" + likeNum);
        likeView.setText(likeNum);
        likeView.setCompoundDrawables(null, likedDrawable, null, null);
        likeView.setEnabled(true);
    }

    @Override
    public final void onLikeFailed(String likeNum) {
        VLog.d("TopicDetailFragment", "likeNum:" + likeNum);
        likeView.setText(likeNum);
        likeView.setCompoundDrawables(null, likeDrawable, null, null);
        likeView.setEnabled(true);

    }
    /**
     * 更新web端的数据
     */
    @Override
    public final void updatePostWeb(InputRequest input) {
        TopicJsItem replyObj = (TopicJsItem)input.mInputObj;
        if(replyObj != null) {
            String fun = "updatePost";
            JSONObject objectValue = new JSONObject();
            try {
                objectValue.put("tid", replyObj.getTid());
                objectValue.put("pid", replyObj.getPid());
                if (input.mIsHandleComment) {
                    objectValue.put("floor", replyObj.getFloor());
                    objectValue.put("pcid", replyObj.getPCid());
                    fun = "handleComment";
                }
                String downloadUrl = replyObj.getDownloadUrl();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    objectValue.put("url", downloadUrl);
                    objectValue.put("page", replyObj.getPage());
                    fun = "gotoPost";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String cmd = StatusBarUtils.buildJsCall("webExec", new String[] {fun, objectValue.toString()});
            getWebView().loadUrl(cmd);
        } else {
            VLog.e("TopicDetailFragment", "onResponse object is error");
        }
    }
    
    /** 底部栏下沉,或将指定视图放到底部并弹出 **/
    private void animateBottomView(View view) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        if (view == bottomBar) {
            // Sinking the first child of contentLayout reveals the bar and restores the web margin
            // passed in.
            animator = AnimatorUtils.sinkingDown(this.activity, contentLayout, contentLayout.getChildAt(0), eatTouchView, touchView, bottomBar, webContainer, bottomMarginPx);
        } else {
            // Any other view replaces every child of contentLayout, so only one panel is there at
            // a time, and the web margin is removed before the view floats up.
            updateBottomMargin(false);
            contentLayout.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLayout.addView(view, params);
            animator = AnimatorUtils.floatingUp(this.activity, this.contentLayout, view, eatTouchView, touchView, bottomBar);
        }
    }

    @Override
    public final void onHideAll() {
        // Undoes the clickability that showShare's click listener gave contentLayout, then sinks
        // the panel.
        contentLayout.setClickable(false);
        animateBottomView(bottomBar);
    }

    @Override
    public final void onTouch(MotionEvent event) {
        inputManager.hideInput();
        onBackPressed();
    }

    @Override
    public final boolean isInputVisible() {
        return KeyboardUtils.isShowing(inputManager.getInputLayout());
    }

    @Override
    public boolean onVideoStart(String url) {
        // A share url without "video=no" makes playback native: SlideOutUpdateListener runs on the
        // UI thread and the call reports it handled. Otherwise the superclass decides.
        if(!TextUtils.isEmpty(shareUrl) && (!shareUrl.contains("video=no"))){
            getActivity().runOnUiThread(new SlideOutUpdateListener(this,url));
        } else {
            return super.onVideoStart(url);
        }
        return true;
    }
    
    /**
     * Builds video data from the share values stored by setShareInfo plus the played url.
     */
    public final VideoData buildVideoData(String url) {
        VideoData data = new VideoData();
        data.setTitle(videoTitle);
        data.setUrl(url);
        data.setShareUrl(shareUrl);
        data.setVideoBg(videoBg);
        return data;
    }

    @Override
    public final void onScrollChanged(int l, int t) {
        super.onScrollChanged(l, t);
        // Only moves larger than 30 in either direction change the floating bar. Example: t=-45
        // shows it, t=45 hides it, t=10 does nothing.
        if (Math.abs(t) > 30) {
            FloatingBarManager.getInstance().setExpanded(false);
            if (t < 0) {
                FloatingBarManager.getInstance().show(true);
            } else {
                FloatingBarManager.getInstance().hide();
            }
        }
    }
}
