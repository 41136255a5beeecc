/*
 * Hosts the long-text post editor. A routed web fragment renders the editor and is driven through
 * JsBridgeCallback.evaluateJs, while a native SmartInputView toolbar, forum and topic choosers,
 * and confirmation dialogs surround it. When the editor reports status 0, onStatusChanged fills
 * the forum, topic and body from intent extras, an edit payload or the cached draft, and then
 * enables posting. doPost asks the editor for its content, and doPublishRequest turns an editor
 * payload into a Retrofit save or edit request. Image picks and uploads run on RxJava IO threads
 * into the shared CompositeDisposable, and onDestroy cancels pending work and reports how long the
 * page took to load.
 */
package com.vivo.space.forum.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumPostLongVoteBean;
import com.vivo.space.forum.entity.ForumPublishLongTextJsBean;
import com.vivo.space.forum.entity.PostLongGenerateServerBean;
import com.vivo.space.forum.entity.PostLongTextDraftInfoServerBean;
import com.vivo.space.forum.entity.PostLongTextImageDtosBean;
import com.vivo.space.forum.entity.PostLongTextServerImageBean;
import com.vivo.space.forum.entity.SaveLongTextRequestBean;
import com.vivo.space.forum.entity.SaveLongTextServerBean;
import com.vivo.space.forum.share.helper.PublishRateLimiter;
import com.vivo.space.forum.share.viewmodel.MomentShareViewModel;
import com.vivo.space.forum.utils.ForumConfigFetchTask;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.forum.utils.ForumZoneListHelper;
import com.vivo.space.forum.utils.JsBridgeCallback;
import com.vivo.space.forum.utils.LoadStateListener;
import com.vivo.space.forum.utils.PostEditCallback;
import com.vivo.space.forum.utils.PostLongTextEditHelper;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.web.widget.HtmlWebView;

import account2.LoginHelper;
import bridge.BridgeCenter;
import app.device.SystemInfoUtils;
import forum.draft.TopicForumBase;
import app.cashier.ErrorLogUtil;
import logging.ExceptionLogger;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;
import logging.LogHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ioscheduler.IoScheduler;
import app.lifecycle.ActivityStack;
import mainthread.MainScheduler;
import app.media4.MediaUtils;
import app.dimen.ResourceUtils;
import app.anim.DeleteRingtonePlayer;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;
import app.threading.AppThreadPool;
import app.ui.DialogUtils;
import app.url.UrlUtils;
import app.util.AppUtils;
import pelvazo.RenreNiaLoadBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/forum/postLongText")
public class PostLongTextActivity extends ForumBaseActivity implements PostEditCallback,
        LoadStateListener, View.OnClickListener {

  private static final String TAG = "PostLongTextActivity";
  /** The initial value its listener and callback classes start from. */
  public static final int ZERO_VALUE = 0;
  private static final String FORUM_POST_LONG_TEXT_URL = "https://bbs.example/newbbs/apppublish";
  /**
   * Intent extra keys for a preset forum and topic. When either pair is fully present,
   * onStatusChanged skips the edit payload, the cached draft and the CIRCLE_NAME extras.
   */
  private static final String FORUM_NAME = "forumName";
  private static final String FORUM_ID = "forumID";
  private static final String TOPIC_NAME = "topicName";
  private static final String TOPIC_ID = "topicID";

  protected SmartInputView mInputView;
  protected BaseFragment mWebFragment;
  protected JsBridgeCallback mJsBridge;
  private SmartLoadView mLoadView;

  // 圈子和话题相关
  private ComCompleteTextView topicView;
  private ComCompleteTextView mCircleView;
  @Nullable
  protected String mCircleName;
  @Nullable
  protected String mCircleId;
  @Nullable
  protected String topicId;
  @Nullable
  protected String topicName;
  /**
   * Set when onStatusChanged restored the cached draft. It then leaves the loader visible and
   * skips title focus, and setPublishData hides the loader later.
   */
  protected boolean mLoadedFromCache = false;
  protected boolean mNeedUpgrade = false;
  /**
   * Post id of the post being edited, read from the postContent payload and sent with editLongText
   * requests.
   */
  protected String tid;
  @Nullable
  protected com.torviria.widget.dialog.u_2 saveDraftDialog;

  @Nullable
  protected com.torviria.widget.dialog.u_2 continuePostDialog;

  protected com.torviria.widget.dialog.u_2 exitDialog;
  protected com.torviria.widget.dialog.u_2 imageLoadingDialog;
  private Call<PostLongTextDraftInfoServerBean> mDraftInfoCall;
  /**
   * Pending requests are kept in fields so onDestroy can cancel them.
   */
  private Call<PostLongGenerateServerBean> generateCall;
  private Call<SaveLongTextServerBean> saveCall;
  private String mStatSource;
  /**
   * True once a postContent extra was found. It routes publishing to editLongText, lets both back
   * paths finish directly, and keeps drafts out of the cache.
   */
  private boolean mIsEditMode = false;
  /**
   * Gate for the post button: it becomes true only at the end of onStatusChanged(0) and false
   * while the editor is loading or has failed.
   */
  private boolean mPostEnabled = false;
  /**
   * Head images from the loaded draft or edit payload, attached to every publish request; it stays
   * null for a fresh post.
   */
  private List<ForumImagesBean> mImageList;
  /**
   * Collects picker and upload subscriptions; onDestroy disposes them so late results stop being
   * delivered.
   */
  CompositeDisposable disposables = new CompositeDisposable();
  private SafeIntent intentSafe;
  /**
   * Load outcome for the 00044|077 report: "0" while loading, "1" after status 0, "2" after a
   * failure.
   */
  private String mLoadStatus;
  /**
   * Elapsed-realtime marks; onDestroy reports their difference as the load duration.
   */
  private long mPageStartTime = 0;
  private long mLoadEndTime = 0;
  /**
   * Holds SystemInfoUtils.isFoldableMainScreen from onCreate and the config-derived value after
   * each configuration change; onConfigurationChanged XORs the old value with the new one to
   * detect a screen switch.
   */
  protected boolean mIsDarkMode = false;
  protected PostLongTextActivity mActivityContext;
  /**
   * Start of the current image upload in elapsed realtime, used for the duration in upload
   * reports.
   */
  private long uploadStartTime = 0L;
  private ActivityResultLauncher<Intent> activityResultLauncher;
  /**
   * Set when intent extras preset a forum or topic; it stops the edit payload, the cached draft
   * and the CIRCLE_NAME extras from being applied.
   */
  private boolean hasPresetForumOrTopic = false;
  /**
   * True only when the title back button started the exit, so finish() may also open the home
   * page; system back clears it.
   */
  private boolean shouldReturnHome = false;
  /**
   * Created lazily by startUploadTimer and stopped in onDestroy.
   */
  private DeleteRingtonePlayer uploadTimer = null;
  private MomentShareViewModel shareViewModel;
  protected Call<PostLongTextServerImageBean> postImageCall;
  protected com.torviria.widget.dialog.u_2 videoDeleteDialog;
  protected com.torviria.widget.dialog.u_2 voteDeleteDialog;

  @Override
  protected final boolean isUseImmersionStatusBar() {
    return false;
  }

  @Override
  public final void updateLongVote(ForumPostLongVoteBean voteBean) {
    RouterHelper.getInstance().getClass();
    // Opens the vote editor with request code 54; onActivityResult turns its result into an
    // insertVote or cancelInsertVote call on the web editor.
    RouterHelper.build("/forum/postLongTextVote")
        .withParcelable("voteBean", voteBean).navigation(this, 54);
  }

  @Override
  public final void onReload() {

  }

  @Override
  public final void onUrlLoaded(String url) {
    // Skips when the vote-delete confirmation is already up, so repeated calls never stack
    // dialogs; the url goes to DeleteVoteDialogListener for the confirm button.
    if (voteDeleteDialog == null || !voteDeleteDialog.isShowing()) {
      SpaceVDialogBuilder spaceVDialogBuilder = new
          SpaceVDialogBuilder(this, DialogInterface.BUTTON_POSITIVE);
      spaceVDialogBuilder
          .setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
          .setMessage(R.string.space_forum_post_long_delete_vote_option_text)
          .setPositiveButton(com.vivo.space.forum.R.string.space_forum_cancel_release_sure,
              new DeleteVoteDialogListener(this, url))
          .setNegativeButton(com.vivo.space.forum.R.string.space_forum_exit,
              new NoOpDialogClickListener());
      voteDeleteDialog = spaceVDialogBuilder.create();
      voteDeleteDialog.show();
    }
  }

  @Override
  public final void onLoadStateChanged(@NonNull LoadState loadState) {
    // Only FAILED is handled here: the load view shows its error state and the failure time and
    // status are recorded for the report in onDestroy.
    if (loadState == LoadState.FAILED) {
      mLoadView.setLoadState(LoadState.FAILED);
      mLoadEndTime = SystemClock.elapsedRealtime();
      mLoadStatus = "2";
    }
  }

  /**
   * onClick passes the string "doPost" to LoginHelper.runWithoutTag, so this method's name must
   * stay in sync with that string. The method asks the web editor for its content through
   * publishLongTextPost, PostLongTextPublishCallback receives the reply, and a trace event is
   * reported.
   */
  @ReflectionMethod
  public void doPost() {
    PostLongTextPublishCallback callback = new PostLongTextPublishCallback(this);
    mJsBridge.evaluateJs("publishLongTextPost", "publishLongTextPost", callback);
    HashMap<String, String> map = new HashMap<>();
    map.put("content_type", "text");
    VivoDataReportUtils.reportTraceImmediateEvent(2, "002|005|01|077", map);
  }

  @Override
  public final void onSelectionChanged(@NonNull String localPath, @NonNull String fileId, boolean isExceed) {
    // Forwards the picked file to uploadImages; isExceed is passed through to compression.
    uploadImages(localPath, fileId, isExceed);
  }

  @Override
  public final void onTextChanged(String videoId) {
    // Uses the same duplicate guard as the vote dialog. The confirm listener receives videoId, and
    // onVideoDeleted later dismisses this dialog.
    if (videoDeleteDialog == null || !videoDeleteDialog.isShowing()) {
      SpaceVDialogBuilder spaceVDialogBuilder = new
          SpaceVDialogBuilder(this, DialogInterface.BUTTON_NEUTRAL);
      spaceVDialogBuilder
          .setTitle(R.string.space_forum_post_long_delete_video_text)
          .setPositiveButton(com.vivo.space.forum.R.string.space_forum_msg_delete,
              new DeleteVideoClickListener(this, videoId))
          .setNegativeButton(com.vivo.space.forum.R.string.space_forum_exit,
              new ForumEmptyDialogListener());
      videoDeleteDialog = spaceVDialogBuilder.create();
      videoDeleteDialog.show();
    }
  }

  @Override
  public final void finish() {
    // Only the title back button sets shouldReturnHome, so only that path may open the home page
    // before closing.
    if (shouldReturnHome) {
      setTiTleBackToHome();
    }
    // Clearing the flag after use keeps any later finish() call from opening the home page again.
    shouldReturnHome = false;
    super.finish();
    // Exit animation that pairs with the enter animation set in onCreate.
    overridePendingTransition(com.vivo.space.lib.R.anim.space_lib_anim_no,
        com.vivo.space.lib.R.anim.space_lib_dialog_exit);
  }

  @Override
  public final void onWebViewLoaded(@NonNull HtmlWebView webView, boolean hasEditText) {
    // Focus moves into the web view first so the soft keyboard attaches to it. The keyboard is
    // shown when hasEditText is true and hidden otherwise.
    webView.getWebView().requestFocus(View.FOCUS_DOWN);
    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (manager != null) {
      if (!hasEditText) {
        manager.hideSoftInputFromWindow(webView.getWebView().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      } else {
        manager.showSoftInput(webView.getWebView(), 0);
      }
    }
  }

  @Override
  public final void onEditAction(@NonNull PostLongTextEditHelper.ToolbarIcons toolbarIcons) {
    // Icon flags arrive from the web editor as strings. "1" shows a tool and any other value hides
    // it, while a keyboard flag of "0" resets the input view's soft-input mode.
    if ("0".equals(toolbarIcons.getKeyboardIcon()) && mInputView != null) {
      LogUtils.i(TAG, "updateButtonStatus: " + toolbarIcons.getKeyboardIcon());
      mInputView.resetSoftInputMode();
    }
    if (mInputView != null) {
      mInputView.getInputBar().getFaceButton().setVisibility("1".equals(toolbarIcons.getFaceIcon()) ? View.VISIBLE : View.GONE);
      mInputView.getInputBar().setSelectImageVisible("1".equals(toolbarIcons.getImageIcon()));
      mInputView.getInputBar().setPublishLinkVisible("1".equals(toolbarIcons.getLinkIcon()));
      mInputView.getInputBar().setFaceEnabled("1".equals(toolbarIcons.getFaceIcon()));
      mInputView.getInputBar().getVoteIv().setVisibility("1".equals(toolbarIcons.getVoteIcon()) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * A non-empty server toast wins. A null response, a missing body or an empty toast falls back to
   * the generic service-error text.
   */
  protected final void showSaveError(@Nullable Response<SaveLongTextServerBean> response) {
    if (response != null && response.body() != null) {
      SaveLongTextServerBean body = response.body();
      if (!TextUtils.isEmpty(body.getToast())) {
        Toast.makeText(AppContext.getApplication(), body.getToast(), Toast.LENGTH_SHORT).show();
        return;
      }
    }

    Toast.makeText(AppContext.getApplication(), this.getText(
            com.vivo.space.forum.R.string.space_forum_long_text_api_service_error),
        Toast.LENGTH_SHORT).show();
  }

  protected final void doPublishRequest(@NonNull ForumPublishLongTextJsBean data) {
    // When the limiter reports a too-frequent publish, the method returns without sending a
    // request or showing any message.
    if (PublishRateLimiter.isTooFrequent()) {
      return;
    }
    if (!TextUtils.isEmpty(data.getToast())) {
      Toast.makeText(AppContext.getApplication(), data.getToast(), Toast.LENGTH_SHORT).show();
    }

    // The request is filled from the editor payload first. The forum and topic chosen in this
    // activity replace those values only when they are non-empty.
    SaveLongTextRequestBean request = new SaveLongTextRequestBean();
    request.fillFromJsBean(data);
    if (!TextUtils.isEmpty(mCircleId)) {
      request.setForumId(mCircleId);
    }
    if (!TextUtils.isEmpty(topicId)) {
      request.setTopicId(topicId);
    }

    request.setAtUserIds(data.getAtUserIds());
    request.setCommodities(data.getCommodities());

    // Head images come from the loaded draft or edit payload, not from the editor.
    request.setHeadImagesFrom(mImageList);

    request.setVoteBeans(data.getVoteBeans());

    request.setVideoIds(data.getVideoDtos());

    // Edit mode sends the stored tid to editLongText; otherwise a new post goes to saveLongText.
    if (mIsEditMode) {
      request.setTid(tid);
      saveCall = ForumApiService.Factory.create().editLongText(request);
    } else {
      saveCall = ForumApiService.Factory.create().saveLongText(request);
    }
    // Records the forum as commonly used whenever the request carries a forum id.
    if (!request.getForumId().isEmpty()) {
      ForumZoneListHelper.updateCommonUsedDb(request.getForumId());
    }
    saveCall.enqueue(new Callback<SaveLongTextServerBean>() {
      @Override
      public final void onFailure(Call<SaveLongTextServerBean> call, Throwable t) {
        androidx.preference.c_2.d(new StringBuilder("doPublishRequest error:"), t, TAG);
        // A network failure has no response, so the generic error text is shown.
        showSaveError(null);

        HashMap<String, String> map = com.amap.api.col._2sl.n3_2.a(
            "result", "2"
        );
        map.put("error_msg", t.getMessage());
        map.put("content_type", "text");
        map.put("videos", "0");
        VivoDataReportUtils.reportImmediateEvent("00037|077", map);
      }

      @Override
      public final void onResponse(
          Call<SaveLongTextServerBean> call, Response<SaveLongTextServerBean> response) {
        HashMap<String, String> map = android.support.v4.media.d_2.b(
            "result", "2",
            "content_type", "text"
        );
        // Success needs all five checks to pass: HTTP success, a body, code 0, data, and a
        // non-empty tid. For example, a 200 response with code 0 but an empty tid is still shown
        // and reported as an error.
        if (!response.isSuccessful() ||
            response.body() == null ||
            response.body().getCode() != 0 ||
            response.body().getData() == null ||
            TextUtils.isEmpty(response.body().getData().getTid())
        ) {
          showSaveError(response);
          // The error message prefers the server's msg and falls back to the HTTP status message.
          String e = null;
          if (response.body() != null) {
            e = response.body().getMsg();
          }
          if (TextUtils.isEmpty(e)) {
            e = response.message();
          }
          map.put("videos", "0");
          map.put("error_msg", e);
          VivoDataReportUtils.reportImmediateEvent("00037|077", map);
          return;
        }
        SaveLongTextServerBean body = response.body();
        if (!TextUtils.isEmpty(body.getToast())) {
          Toast.makeText(mActivityContext, response.body().getToast(),
              Toast.LENGTH_SHORT).show();
        }
        androidx.constraintlayout.core.a_2
            .a("/forum/forumPostDetail")
            .withString("tid", body.getData().getTid())
            .withBoolean("needShowNotify", true)
            .withBoolean("needShowPersonUpgrade", true).navigation();
        // After success the stored draft is cleared (outside edit mode only, as cacheLongText
        // decides), success is reported on the same event as failures, and the editor closes with
        // RESULT_OK.
        cacheLongText("");
        map.put("result", "1");
        map.put("error_msg", "");
        map.put("videos", "0");
        VivoDataReportUtils.reportImmediateEvent("00037|077", map);
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every branch needs RESULT_OK and a data intent; cancelled or empty results change nothing.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    // Request code 18 uses the same image handling as the activityResultLauncher path.
    if (requestCode == 18) {
      handlePickedImages(data);
      return;
    }

    if (requestCode == 51) {
      // The fields are overwritten even when the extras are empty, but the label changes only when
      // both the name and the id are present.
      mCircleName = data.getStringExtra("CIRCLE_NAME");
      mCircleId = data.getStringExtra("CIRCLE_ID");
      if (!TextUtils.isEmpty(mCircleName) && !TextUtils.isEmpty(mCircleId)) {
        mCircleView.setText(mCircleName);
      }
      LogUtils.d(TAG,
          "onActivityResult: ForumName = " + mCircleName + "ForumId = " + mCircleId);
    }
    if (requestCode == 52) {
      topicName = data.getStringExtra("KEY_TOPIC_NAME");
      topicId = data.getStringExtra("KEY_TOPIC_ID");
      // An incomplete topic result resets the label to the choose-topic prompt.
      if (!TextUtils.isEmpty(topicName) && !TextUtils.isEmpty(topicId)) {
        topicView.setText(topicName);
      } else {
        topicView.setText(getResources().getString(R.string.space_forum_choose_topic));
      }
      LogUtils.d(TAG,
          "onActivityResult: mTopicName = " + topicName + "mTopicId = " + topicId);
    }

    if (requestCode == 54) {
      // Result from the vote editor that updateLongVote opened with code 54.
      boolean isCancelVote = data.getBooleanExtra("isCancelVote", false);
      if (isCancelVote) {
        mJsBridge.evaluateJs("cancelInsertVote", null, null);
      } else {
        // A serialization error is logged and the vote is not inserted, so the result handler does
        // not crash.
        try {
          ForumPostLongVoteBean mVoteBean = data.getParcelableExtra("voteBean");
          String dataJs = new Gson().toJson(mVoteBean);
          mJsBridge.evaluateJs("insertVote", dataJs, null);
        } catch (Exception e) {
          ErrorLogUtil.logError(e, new StringBuilder("GSON toJson post long vote err: "), TAG);
        }
      }
    }
  }

  /**
   * super is never called. In edit mode the activity finishes directly; otherwise it asks the web
   * editor for its content through publishLongTextPost with an empty argument,
   * PostLongTextDetailCallback handles the reply, and this branch does not close the activity
   * itself.
   */
  @SuppressLint("MissingSuperCall")
  @Override
  public final void onBackPressed() {
    mInputView.hideInput();
    // System back never opens the home page, unlike the title back button.
    shouldReturnHome = false;
    if (mIsEditMode) {
      finish();
    } else {
      PostLongTextDetailCallback callback = new PostLongTextDetailCallback(this);
      mJsBridge.evaluateJs("publishLongTextPost", "", callback);
    }
  }

  @Override
  public void onClick(@NonNull View view) {
    // Title back works like system back but sets shouldReturnHome, so finish() may open the home
    // page.
    if (view.getId() == R.id.back) {
      shouldReturnHome = true;
      mInputView.hideInput();
      if (mIsEditMode) {
        finish();
      } else {
        PostLongTextDetailCallback callback = new PostLongTextDetailCallback(this);
        mJsBridge.evaluateJs("publishLongTextPost", "", callback);
      }
    } else if (view.getId() == R.id.post) {
      // Taps are ignored until onStatusChanged(0) enables posting; LoginHelper then runs doPost by
      // name.
      if (!mPostEnabled) {
        return;
      }
      LoginHelper.getInstance().runWithoutTag(this, this, "doPost");
    }
  }

  @Override
  public final void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Both the web editor and the native chooser views are re-themed to the new night-mode state.
    String isNightMode =
        LibExtendHelper.isContextNightMode(mActivityContext) ? "1" : "0";
    mJsBridge.evaluateJs("setDarkMode", isNightMode, null);
    applyThemeColors();
    shareViewModel.reportNightModeChange(this, "2");
    if (SystemInfoUtils.isFoldableDevice()) {
      // 判断当前是否为大屏
      boolean isFoldableMainScreenFromConfig =
          SystemInfoUtils.isFoldableMainScreenByConfig(newConfig);
      // 如果不是横屏多应用
      if (!SystemInfoUtils.isInMultiLandscapeApps()) {
        // The XOR is true only when the main-screen state changed, for example stored false and
        // new true. If the input is also active, FocusStateReporter runs 500 ms later.
        if (mInputView != null && (mIsDarkMode ^ isFoldableMainScreenFromConfig)
            && mInputView.isInputActive()) {
          mInputView.postDelayed(new FocusStateReporter(this), 500);
        }
      } else {
        // With multiple apps in landscape, ForumActivityRunnable runs after 20 ms instead, with no
        // input check.
        new Handler().postDelayed(new ForumActivityRunnable(this, 0), 20);
      }
      // Stored for comparison at the next configuration change.
      mIsDarkMode = isFoldableMainScreenFromConfig;
    }
  }

  @Override
  protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.space_forum_activity_post_long_text);
    overridePendingTransition(com.vivo.space.lib.R.anim.space_lib_dialog_enter,
        com.vivo.space.lib.R.anim.space_lib_anim_no);
    ViewGroup root = findViewById(R.id.root);
    // Top padding equals the status bar height so the content starts below it.
    root.setPadding(0,
        AppInfoUtils.getStatusBarHeight(this), 0, 0);
    mActivityContext = this;
    mIsDarkMode = SystemInfoUtils.isFoldableMainScreen(this);
    SpaceVButton post = findViewById(R.id.post);
    post.setFullWidth(true);
    post.setOnClickListener(this);
    ImageView back = findViewById(R.id.back);
    topicView = findViewById(R.id.long_text_choose_topic);
    mCircleView = findViewById(R.id.long_text_choose_circle);
    FrameLayout webLayout = findViewById(R.id.web_layout);
    String url = FORUM_POST_LONG_TEXT_URL;
    LogUtils.v(TAG, "postLongText ready to load url,time start :"
        + System.currentTimeMillis());
    // UrlUtils.appendElapsedTime adds a time value to the url before the fragment loads it.
    url = UrlUtils.appendElapsedTime(url);
    RouterHelper.getInstance().getClass();
    mWebFragment = (BaseFragment) RouterHelper.build("/app/forum_tab_web_fragment")
        .withString("FORUM_TAB_WEB_URL", url)
        .navigation();
    new RenreNiaLoadBuilder(FORUM_POST_LONG_TEXT_URL).commitInternal(false);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(R.id.web_layout, mWebFragment);
    ft.commit();

    // The routed fragment must implement JsBridgeCallback, or this cast throws ClassCastException;
    // every evaluateJs call in the activity goes through this reference.
    mJsBridge = (JsBridgeCallback) mWebFragment;

    back.setOnClickListener(this);

    mInputView = findViewById(R.id.input_view);
    PostLongTextFaceInputListener pluginListener = new PostLongTextFaceInputListener(this);
    SmartInputView smartInputView = mInputView;
    // Attaches the input view to this activity, with PostLongTextFaceInputListener as its plugin
    // listener.
    SmartInputView.Companion.attach(smartInputView, this, null, pluginListener, null, true);

    mInputView.getInputBar().setVisibility(View.VISIBLE);

    mInputView.getInputBar().showVoteIcon();
    mInputView.getInputBar().showSelectContact();
    mInputView.getInputBar().getSelectImageIv().setOnClickListener(new ForumMultiTypeClickListener(this, 2));
    mInputView.getInputBar().setOnSubmitListener(new InsertLinkCallback(this));
    mInputView.getInputBar().getVoteIv().setOnClickListener(new ForumMultiClickListener2(this, 2));
    mInputView.getInputBar().setPublishLinkClickListener(new PostLongTextLinkClickListener(this));
    mInputView.getInputBar().getSelectContactIv()
        .setOnClickListener(new ForumClickRouter(this, 0));
    mCircleView.setOnClickListener(new PostLongTextZoneClickListener(this));
    topicView.setOnClickListener(new TopicListClickListener(this));
    mLoadView = findViewById(R.id.load_view);
    // The load view stays LOADING until onStatusChanged or setPublishData hides it or a failure
    // shows the error state; retries go to PostLongTextClickListener.
    mLoadView.setLoadState(LoadState.LOADING);
    mLoadView.setRetryListener(new PostLongTextClickListener(this));
    intentSafe = new SafeIntent(getIntent());
    // Source codes 1 to 4 pass through as their own strings. Any other value, including the
    // default 6 used when the extra is absent, becomes "6"; for example, 5 maps to "6".
    int statSource = intentSafe.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6);
    switch (statSource) {
      case 1:
        mStatSource = "1";
        break;
      case 2:
        mStatSource = "2";
        break;
      case 3:
        mStatSource = "3";
        break;
      case 4:
        mStatSource = "4";
        break;
      default:
        mStatSource = "6";
        break;
    }
    mNeedUpgrade = getIntent().getBooleanExtra("needUpgrade", false);
    // Load timing starts here with status "0"; if loading never finishes, onDestroy reports the
    // time elapsed until the page closes.
    mPageStartTime = SystemClock.elapsedRealtime();
    mLoadStatus = "0";
    // Registered in onCreate, because the activity result API requires registration before the
    // activity starts; openImagePicker launches the picker through it.
    activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        result -> onImagePickerResult(this, result));
    // Forum config is fetched on a pool thread, away from the main thread.
    AppThreadPool.getInstance().execute(new ForumConfigFetchTask());
    getWindow().setStatusBarColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
    applyThemeColors();
    shareViewModel = new ViewModelProvider(this).get(MomentShareViewModel.class);
    shareViewModel.reportNightModeChange(this, "2");
    // Contact selections that arrive under this fragment result key go to
    // ContactSelectResultListener.
    getSupportFragmentManager().setFragmentResultListener("select_contact_quest_key",
        this,
        new ContactSelectResultListener(this));
  }

  private void applyThemeColors() {
    // Does nothing when called before onCreate has set the context and views; topicView is
    // assigned at the same point as mCircleView.
    if (mActivityContext == null || mCircleView == null) {
      return;
    }
    boolean isNight = LibExtendHelper.isNightMode(
        mActivityContext.getResources().getConfiguration());
    // Night mode gives both chooser views dark card borders, grey text and night icons; day mode
    // uses the light variants.
    if (isNight) {
      mCircleView.setBorderColor(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_16_bg);
      mCircleView.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999));
      mCircleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_circle_icon_night,
          0,R.drawable.space_forum_choose_arrow_icon_clickable_night, 0);
      topicView.setBorderColor(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_16_bg);
      topicView.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999));
      topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_clickable_night,
          0,R.drawable.space_forum_choose_arrow_icon_clickable_night, 0);
    } else {
      mCircleView.setBorderColor(R.drawable.space_forum_moment_edit_choose_bg);
      mCircleView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_575c66));
      mCircleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_circle_icon,
          0,R.drawable.space_forum_choose_arrow_icon_clickable, 0);
      topicView.setBorderColor(R.drawable.space_forum_moment_edit_choose_bg);
      topicView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_575c66));
      topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_clickable,
          0,
          R.drawable.space_forum_choose_arrow_icon_clickable, 0);
    }
  }

  private void handlePickedImages(Intent data) {
    SafeIntent safeData = new SafeIntent(data);
    // A missing result list does nothing. Otherwise PickedMediaSubscriber works on the IO
    // scheduler and InsertImagesConsumer receives the result on the main thread.
    ArrayList<? extends Parcelable> results = safeData.getParcelableArrayListExtra("image_picker_result_key");
    if (results != null) {
      Disposable disposable = Observable.create(new PickedMediaSubscriber(this, results))
          .subscribeOn(IoScheduler.getScheduler())
          .observeOn(MainScheduler.getScheduler())
          .subscribe(
              new InsertImagesConsumer(this),
              new com.vivo.imageprocess.videoprocess.a_2());
      // Kept so onDestroy can dispose it.
      disposables.add(disposable);
    }
  }

  private void fillDraftData(PostLongTextEditHelper.PostLongTextEditData data) {
    // The forum and topic fields are copied even when empty; each label changes only for a full
    // name and id pair.
    mCircleId = data.getForumId();
    mCircleName = data.getForumName();
    topicId = data.getTopicId();
    topicName = data.getTopicName();
    if (!TextUtils.isEmpty(mCircleName) && !TextUtils.isEmpty(mCircleId)) {
      mCircleView.setText(mCircleName);
    }
    if (!TextUtils.isEmpty(topicName) && !TextUtils.isEmpty(topicId)) {
      topicView.setText(topicName);
    }
    // Outside edit mode, a draft that references image ids or at-user ids is first looked up on
    // the server, and PostLongTextDraftCallback gets the response together with the draft. Edit
    // mode and drafts without such ids go to the editor directly.
    if (!mIsEditMode && (data.getImageIds() != null && !data.getImageIds().isEmpty()
        || data.getAtUserIds() != null && !data.getAtUserIds().isEmpty())) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("imageId", data.getImageIds());
      params.put("atUserIds", data.getAtUserIds());
      mDraftInfoCall = ForumApiService.Factory.create().getPostLongTextDraftInfo(params);
      mDraftInfoCall.enqueue(new PostLongTextDraftCallback(this, data));
    } else {
      PostLongTextEditHelper.PostlongTextContentBean contentData = new PostLongTextEditHelper.PostlongTextContentBean();
      contentData.setTitle(data.getTitle());
      contentData.setDetail(data.getDetail());
      // Each stored image becomes an ImageDtosBean carrying id, url, size, check status and video
      // id; a null or empty list sends an empty image array.
      ArrayList<PostLongTextImageDtosBean.ImageDtosBean> images = new ArrayList<>();
      List<PostLongTextEditHelper.UploadImageInfo> uploadImageInfo = data.getImages();
      if (uploadImageInfo != null && !uploadImageInfo.isEmpty()) {
        for (PostLongTextEditHelper.UploadImageInfo image : uploadImageInfo) {
          PostLongTextImageDtosBean.ImageDtosBean dto = new PostLongTextImageDtosBean.ImageDtosBean();
          dto.setId(image.getImageId());
          dto.setUrl(image.getImageUrl());
          dto.setHeight(image.getHeight());
          dto.setWidth(image.getWidth());
          dto.setCheckStatus(image.getCheckStatus());
          dto.setVideoId(image.getVideoId());
          images.add(dto);
        }
      }

      contentData.setImages(images);
      contentData.setAtUsers(data.getAtUsers());
      contentData.setSkuVos(data.getSkuVos());
      contentData.setVoteDtos(data.getVoteSaves());
      contentData.setVideoDtos(data.getVideoDtos());
      // Kept for doPublishRequest, which attaches these head images to the request.
      mImageList = data.getHeadImageDtos();
      // If serialization fails, an empty string is sent to the editor and the loader is still
      // hidden.
      String dataJs = "";
      try {
        dataJs = new Gson().toJson(contentData);
      } catch (Exception e) {
        ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), TAG);
      }
      setPublishData(dataJs);
    }
  }

  @Override
  protected final void onDestroy() {
    super.onDestroy();
    // Pending network calls are cancelled, the input view detached and the upload timer stopped as
    // the activity goes away.
    if (postImageCall != null) {
      postImageCall.cancel();
    }
    if (mInputView != null) {
      mInputView.detach();
    }
    if (mDraftInfoCall != null) {
      mDraftInfoCall.cancel();
    }
    if (saveCall != null) {
      saveCall.cancel();
    }
    if (generateCall != null) {
      generateCall.cancel();
    }
    if (uploadTimer != null) {
      uploadTimer.stopDeleteRingtone();
    }
    // Open dialogs are dismissed so none outlives the activity's window.
    DialogUtils.dismissDialog2(continuePostDialog);
    DialogUtils.dismissDialog2(saveDraftDialog);
    DialogUtils.dismissDialog2(imageLoadingDialog);
    DialogUtils.dismissDialog2(exitDialog);
    DialogUtils.dismissDialog2(voteDeleteDialog);
    DialogUtils.dismissDialog2(videoDeleteDialog);
    // Ends any image pick or upload subscriptions still running.
    disposables.dispose();
    HashMap<String, String> reportMap = new HashMap<>();
    // If loading never finished (status "0"), the end time is now. For example, a page started at
    // 1000 ms and destroyed at 4500 ms reports a duration of 3500.
    mLoadEndTime = mLoadStatus.equals("0")
        ? SystemClock.elapsedRealtime()
        : mLoadEndTime;
    reportMap.put("status", mLoadStatus);
    reportMap.put("duration", String.valueOf(mLoadEndTime - mPageStartTime));
    VivoDataReportUtils.reportImmediateEvent("00044|077", reportMap);
  }

  @Override
  public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    LogHelper.log(keyCode, "onKeyDown keyCode=", TAG);
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // When the input view consumes back by putting its panel away, the method returns
      // before super, so the activity's default back handling is skipped for this press.
      if (mInputView != null && Boolean.TRUE.equals(mInputView.getInputState())) {
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected final void onPause() {
    super.onPause();
    // The keyboard and input panels are hidden whenever the page leaves the foreground.
    mInputView.hideInput();
  }

  @Override
  protected final void onResume() {
    super.onResume();
    HashMap<String, String> map = com.amap.api.col._2sl.n3_2.a(
        "content_type", "text");
    // The page-view report carries the mapped source, the source package and the activity stack
    // description.
    map.put("statSource", mStatSource);
    map.put("pkgname", mSkipPackageName);
    map.put("pageview", ActivityStack.getInstance().describe());
    VivoDataReportUtils.reportTraceImmediateEvent(1, "002|003|55|077", map);
  }

  public final void setPublishData(@NonNull String postContent) {
    // Sends the JSON content into the web editor and hides the loader; an empty string is sent as
    // it is.
    mJsBridge.evaluateJs("setPublishData", postContent, null);
    mLoadView.setLoadState(LoadState.HIDE);
  }

  @Override
  public final void setTiTleBackToHome() {
    // The home page opens only when the page was not launched from the app's own package, it is
    // the only activity in the stack, and isBackTitleBackToSpaceHome allows it.
    if ("com.vivo.space".equals(mSkipPackageName) || ActivityStack
        .getInstance().getSize() > 1 || !isBackTitleBackToSpaceHome()) {
      return;
    }
    BridgeCenter.getBridge();
    CommonStartHelper.startHomePage2(this, 0, false, true);
    reportFromOutBackHome("0", "2", "", false, "");
  }

  protected final void cacheLongText(@NonNull String dataJs) {
    // Edit mode never writes the cache, so editing a post never replaces a new-post draft. Saving
    // "" acts as clearing, because onStatusChanged skips an empty cache.
    if (!mIsEditMode) {
      BaseMmkv mmkv = ForumSp.getInstance();
      if (dataJs != null) {
        mmkv.putString("longTextCache", dataJs);
      }
    }
  }

  protected final void showSaveDraftDialog(@NonNull PostLongTextEditHelper.PostLongTextEditData data) {
    // Only one save-draft dialog is shown at a time.
    if (saveDraftDialog != null && saveDraftDialog.isShowing()) {
      return;
    }

    SpaceVDialogBuilder dialogBuilder =
        new SpaceVDialogBuilder(this, DialogInterface.BUTTON_POSITIVE);
    // Save serializes the draft into the cache and No save clears it; both then finish. The
    // negative button's listener does nothing.
    dialogBuilder
        .setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        .setMessage(R.string.space_forum_exit_hint)
        .setPositiveButton(
            com.vivo.space.forum.R.string.space_forum_save, (dialog, which) -> {
              String dataJs = new Gson().toJson(data);
              cacheLongText(dataJs);
              finish();
            })
        .setNeutralButton(com.vivo.space.forum.R.string.space_forum_no_save, (dialog, which) -> {
          cacheLongText("");
          finish();
        })
        .setNegativeButton(com.vivo.space.forum.R.string.space_forum_exit,
            new ExitSaveHintListener());
    saveDraftDialog = dialogBuilder.create();
    // Touching outside cancels the dialog without saving or finishing.
    saveDraftDialog.setCanceledOnTouchOutside(true);
    saveDraftDialog.show();
    DialogUtils.setButtonColors(saveDraftDialog, DialogInterface.BUTTON_POSITIVE);
    DialogUtils.setButtonColors(saveDraftDialog, DialogInterface.BUTTON_NEUTRAL);
  }

  protected final void showContinuePostDialog(@NonNull ForumPublishLongTextJsBean bean) {
    if (continuePostDialog != null && continuePostDialog.isShowing()) {
      return;
    }

    SpaceVDialogBuilder dialogBuilder =
        new SpaceVDialogBuilder(this, DialogInterface.BUTTON_POSITIVE);
    // Continue sends the same payload again through doPublishRequest, still subject to the rate
    // limiter; the negative listener does nothing.
    dialogBuilder
        .setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        .setMessage(R.string.space_forum_post_second_hint)
        .setPositiveButton(com.vivo.space.forum.R.string.space_forum_continue_post,
            (dialog, which) -> doPublishRequest(bean))
        .setNegativeButton(com.vivo.space.forum.R.string.space_forum_exit, new ExitPostListener());
    continuePostDialog = dialogBuilder.create();
    continuePostDialog.show();
  }

  protected final void showImageLoadingDialog(@NonNull PostLongTextEditHelper.PostLongTextEditData data) {
    if (imageLoadingDialog != null && imageLoadingDialog.isShowing()) {
      return;
    }

    SpaceVDialogBuilder dialogBuilder =
        new SpaceVDialogBuilder(this, DialogInterface.BUTTON_POSITIVE);
    // Continue-exit caches the draft and finishes even while images are loading. The other button
    // clears the cache and finishes only when data.isImageLoading() is false; otherwise it has no
    // effect.
    dialogBuilder
        .setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        .setMessage(R.string.space_forum_image_loading_hint)
        .setPositiveButton(
            com.vivo.space.forum.R.string.space_forum_continue_exit, (dialog, which) -> {
              String dataJs = new Gson().toJson(data);
              cacheLongText(dataJs);
              finish();
            })
        .setNegativeButton(com.vivo.space.forum.R.string.space_forum_exit, (dialog, which) -> {
          if (!data.isImageLoading()) {
            cacheLongText("");
            finish();
          }
        });
    imageLoadingDialog = dialogBuilder.create();
    imageLoadingDialog.show();
  }

  /**
   * Drives the page load from the web editor's status: -1 fails the load, 1 shows loading, and 0
   * sets up the page; other values are ignored. Posting is disabled for -1 and 1 and enabled only
   * at the end of 0.
   */
  @Override
  public final void onStatusChanged(int status) {
    LogUtils.v(TAG, "postLongText updateLoadView status:" + status
        + "  time:" + System.currentTimeMillis());
    String darkMode;
    switch (status) {
      case -1:
        mPostEnabled = false;
        mLoadView.setLoadState(LoadState.FAILED);
        mLoadEndTime = SystemClock.elapsedRealtime();
        mLoadStatus = "2";
        break;
      case 0:
        // The editor receives the current night mode first.
        darkMode = LibExtendHelper.isContextNightMode(mActivityContext) ? "1" : "0";
        mJsBridge.evaluateJs("setDarkMode", darkMode, null);
        String circleName = intentSafe.getStringExtra(FORUM_NAME);
        String circleId = intentSafe.getStringExtra(FORUM_ID);
        // A full forum or topic pair from the intent marks the page as preset.
        if (!TextUtils.isEmpty(circleName) && !TextUtils.isEmpty(circleId)) {
          mCircleName = circleName;
          mCircleId = circleId;
          mCircleView.setText(mCircleName);
          hasPresetForumOrTopic = true;
        }
        String topicName = intentSafe.getStringExtra(TOPIC_NAME);
        String topicId = intentSafe.getStringExtra(TOPIC_ID);
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)) {
          this.topicName = topicName;
          this.topicId = topicId;
          topicView.setText(this.topicName);
          hasPresetForumOrTopic = true;
        }
        // An edit payload is applied only when nothing was preset. mIsEditMode is set before
        // parsing, so edit mode stays on even when the payload fails to parse.
        if (!hasPresetForumOrTopic) {
          String postContent = intentSafe.getStringExtra("postContent");
          if (!TextUtils.isEmpty(postContent)) {
            mIsEditMode = true;
            try {
              PostLongTextEditHelper.PostLongTextEditData data = new Gson().fromJson(postContent,
                  PostLongTextEditHelper.PostLongTextEditData.class);
              tid = data.getPostId();
              fillDraftData(data);
            } catch (Exception e) {
              ExceptionLogger.log("get tid err :", TAG, e);
            }
          }
        }

        if (!hasPresetForumOrTopic) {
          // The cached draft loads only when nothing was preset and no edit payload was found; an
          // empty cache string means there is no draft.
          String longTextCache = ForumSp.getInstance().getString("longTextCache", "");
          if (!mIsEditMode && !TextUtils.isEmpty(longTextCache)) {
            try {
              fillDraftData(
                  new Gson().fromJson(longTextCache,
                      PostLongTextEditHelper.PostLongTextEditData.class));
              mLoadedFromCache = true;
            } catch (Exception e) {
              ExceptionLogger.log("get tid err :", TAG, e);
            }
          }
        }

        if (!hasPresetForumOrTopic) {
          // These extras are applied after any draft, so they replace its forum and topic when
          // both the name and the id are present.
          String forumName = intentSafe.getStringExtra("CIRCLE_NAME");
          String forumId = intentSafe.getStringExtra("CIRCLE_ID");
          if (!TextUtils.isEmpty(forumName) && !TextUtils.isEmpty(forumId)) {
            mCircleName = forumName;
            mCircleId = forumId;
            mCircleView.setText(mCircleName);
          }
          String forumTopicName = intentSafe.getStringExtra("KEY_TOPIC_NAME");
          String forumTopicId = intentSafe.getStringExtra("KEY_TOPIC_ID");
          if (!TextUtils.isEmpty(forumTopicId)
              && !TextUtils.isEmpty(forumTopicName)) {
            this.topicName = forumTopicName;
            this.topicId = forumTopicId;
            topicView.setText(this.topicName);
          }
        }

        TopicForumBase params = new TopicForumBase();

        // The generate request is sent in every status-0 case, and LongPostGenerateCallback
        // handles its reply.
        generateCall = ForumApiService.Factory.create().getGeneratePost(params);
        generateCall.enqueue(new LongPostGenerateCallback(this));
        // A fresh post focuses the title and hides the loader now; a draft or an edit leaves the
        // loader for setPublishData.
        if (!mLoadedFromCache && !mIsEditMode) {
          mInputView.resume();
          mJsBridge.evaluateJs("titleFocus", "", null);
          mLoadView.setLoadState(LoadState.HIDE);
        }
        mPostEnabled = true;
        mLoadEndTime = SystemClock.elapsedRealtime();
        mLoadStatus = "1";
        break;
      case 1:
        mPostEnabled = false;
        mLoadView.setLoadState(LoadState.LOADING);
        break;
    }
  }

  protected final void uploadImages(@NonNull String filePath, @NonNull String fileId, boolean isExceed) {
    // The start time feeds the duration in upload reports. ImageCompressSubscriber runs on IO with
    // the isExceed flag, LongTextImageUploadConsumer gets the result on the main thread with
    // fileId and path, and errors go to handleUploadImageError.
    uploadStartTime = SystemClock.elapsedRealtime();
    Disposable disposable = Observable.create(new ImageCompressSubscriber(this, filePath, isExceed))
        .subscribeOn(IoScheduler.getScheduler())
        .observeOn(MainScheduler.getScheduler())
        .subscribe(
            new LongTextImageUploadConsumer(this, fileId, filePath),
            throwable -> handleUploadImageError(this, fileId, throwable));
    disposables.add(disposable);
  }

  public static void handleUploadImageError(PostLongTextActivity activity, String fileId, Throwable throwable) {
    // Only the "image is null" message marks the editor's upload for fileId with status "-2" and
    // shows a missing-image toast; every error is logged and reported with code -1, size 0 and
    // result "2".
    if ("image is null".equals(throwable.getMessage())) {
      PostLongTextEditHelper.UploadResult result = new PostLongTextEditHelper.UploadResult();
      result.setFileId(fileId);
      result.setStatus("-2");
      String imageUploadData = "";
      try {
        imageUploadData = new Gson().toJson(result);
      } catch (Exception e) {
        ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), TAG);
      }
      activity.mJsBridge.evaluateJs("changeImageUploadStatus", imageUploadData, null);
      AppUtils.getInstance().getClass();
      Toast.makeText(BaseApplication.getInstance(), activity.getText(R.string.space_forum_pic_not_exist_hint),
          Toast.LENGTH_SHORT).show();
    }
    LogUtils.e(TAG, "PostLongText uploadImage err :" + throwable.getMessage());
    // A size of 0 makes the reported mediaSize "0.0".
    reportPublishStat(-1, activity.uploadStartTime, 0L, throwable.getMessage(), "2");
  }

  public static void onImagePickerResult(PostLongTextActivity activity, ActivityResult result) {
    // Cancelled picks change nothing.
    if (result.getResultCode() == RESULT_OK) {
      activity.handlePickedImages(result.getData());
    }
  }

  /** After the web editor deleted the video, the confirmation dialog is closed. */
  static void onVideoDeleted(PostLongTextActivity activity) {
    DialogUtils.dismissDialog2(activity.videoDeleteDialog);
  }

  public static void openImagePicker(PostLongTextActivity activity) {
    // Session limits: the camera is allowed, HEIC transform is applied, at most 30 images are
    // picked, and the size cap is MediaUtils.getUnitSize() squared times 30, computed as a long
    // from the 30L factor onward.
    PickerSession session = new PickerLauncher(activity)
        .createSession(PickerExtensions.IMAGE_EXTENSIONS);
    session.setCameraEnabled(true);
    session.applyHeicTransformLegacy();
    session.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize());
    session.setRestrictType(RestrictType.Image);
    session.setMaxCount(30);
    session.setMimeFilter("2");
    session.getPicker().launchPickerWith(activity.activityResultLauncher);
  }

  private static void reportPublishStat(int result,
      long startTime, long size, String errMsg, String resultMsg) {

    HashMap<String, String> map = new HashMap<>();
    // Duration runs from startTime to now in elapsed realtime.
    long costTime = SystemClock.elapsedRealtime() - startTime;
    map.put("duration", String.valueOf(costTime));
    map.put("errCode", String.valueOf(result));
    map.put("errMsg", errMsg);
    map.put("result", resultMsg);
    // Converts bytes to megabytes in float; for example, 3145728 bytes gives 3.0.
    float sizeMb = (size / 1024.0f / 1024.0f);
    map.put("mediaSize", String.valueOf(sizeMb));
    VivoDataReportUtils.reportImmediateEvent("00158|077", map);
  }

  /**
   * Static access to private fields for other classes in this package.
   */
  static ComCompleteTextView getCircleView(PostLongTextActivity activity) {
    return activity.mCircleView;
  }

  static long getUploadStartTime(PostLongTextActivity activity) {
    return activity.uploadStartTime;
  }

  static void startUploadTimer(PostLongTextActivity activity) {
    // The timer is created once and reused; each call starts it again, and onDestroy stops it.
    if (activity.uploadTimer == null) {
      activity.uploadTimer = new DeleteRingtonePlayer(0);
    }
    activity.uploadTimer.playDeleteRingtone();
  }

  /**
   * The parameter order differs from reportPublishStat: result comes after startTime and size
   * comes last, so callers must follow this signature.
   */
  static void reportUploadStat(PostLongTextActivity activity, long startTime, int result,
      String errMsg, String resultMsg, long size) {
    reportPublishStat(result, startTime, size, errMsg, resultMsg);
  }
}
