/*
 * Runs the review page for the items of one order. onCreate reads the order id, parses the
 * jump_url query into jumpParams, wires the views and asks CommentPageController to load the
 * items. The controller answers through showComments, which builds the list adapter and keyboard
 * observer, or through showLoadState on failure. The comments list is shared by the adapter, the
 * image and video picker flows, onUploadResult, onMessageEvent and the report builders. Back opens
 * a leave dialog instead of closing the page, and saveDraftsAndExit writes drafts to
 * ShopPreferences as JSON before leaving. onRemarkSubmitted opens a reward page, posts events and
 * closes.
 */
package com.vivo.space.shop.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.vivo.ic.BaseLib;
import com.vivo.space.component.utils.keyboard.KeyboardStateObserver;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.contact.CallbackAdapter;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.BasePresenter;
import com.vivo.space.shop.MVPBaseActivity;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.view.CommentGoodsListAdapter;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;
import com.vivo.space.utils.CommonStartHelper;

import app.pagecache.RemoveImageTask;
import app.ui.DialogUtils;
import app.device.DisplayUtil;
import app.device.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import shop.event.ShopEventHolder;
import shop.event.ShopFlag;
import jump.JumpHelper;
import app.media4.MediaUtils;
import app.model2.CommentContent;
import app.model2.CommentTag;
import app.model2.MediaSelection;
import app.model2.ReviewBase;
import app.model2.ReviewDraft;
import app.model2.RewardResponse;
import app.model2.ScoreInfo;
import app.model2.VideoResponse;
import app.util3.FileIoUtil;
import app.imagepicker.PickerCallbacks;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;
import app.space.ui.ShopPreferences;
import ioscheduler.IoScheduler;
import net.welrolor.ActiveFlag;
import app.stats.VivoDataReportUtils;
import app.threading.ExecutorPools;
import mainthread.MainScheduler;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shop/comment_activity")
public class CommentGoodsActivity extends MVPBaseActivity implements CommentMediaPickAdapter.MediaPickListener, KeyboardStateObserver.KeyboardStateListener {
    public static final int NO_VALUE = 0;
    private CommentAppendItemHelper commitManager;
    private SmartLoadView loadView;
    private SpaceVToolbar toolbar;
    private SpaceVButton commitButton;
    /**
     * Built on the first Back press and reused after that; it is dismissed in onDestroy.
     */
    private com.torviria.widget.dialog.u_2 leaveDialog;
    /**
     * Key/value pairs from the part of jump_url after '?'. It stays null when the URL has no '?',
     * and the same map is passed on every load and retry.
     */
    private HashMap<String, String> jumpParams;
    private KeyboardStateObserver keyboardHelper;
    private View rootView;
    private ActivityResultLauncher<Intent> pickLauncher;
    private Handler handler;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CommentGoodsListAdapter listAdapter;
    /**
     * Set to this in onCreate; the static helpers below reach the activity through it.
     */
    private CommentGoodsActivity hostActivity;
    /**
     * Set by showComments and null until then; an index here is the same position the adapter and
     * upload callbacks use.
     */
    private ArrayList<ReviewDraft> comments;
    private ArrayList<ScoreInfo> itemList;
    private String orderId;
    /**
     * Written by onSubmit before the image picker opens, because the launcher result carries no
     * position; onImagePickResult reads it back.
     */
    private int currentPosition = 0;
    /**
     * elapsedRealtime taken in onResume; onPause reports the time since then as the visit
     * duration.
     */
    private long resumeTime = 0;
    /**
     * Wall-clock milliseconds at the moment showComments ran.
     */
    private long loadTime = 0;

    // Stores unfinished comments and picked media as drafts, then leaves the page.
    public static void saveDraftsAndExit(CommentGoodsActivity activity) {
        // With no loaded list, neither preference key is touched, but the page still leaves.
        if (activity.comments != null) {
            HashMap<String, CommentContent> map = new HashMap<>();
            HashMap<String, List<ReviewBase.ReviewOption>> mapImage = new HashMap<>();
            Iterator<ReviewDraft> it = activity.comments.iterator();
            while (it.hasNext()) {
                ReviewDraft reviewDraft = it.next();
                CommentContent commentContent = reviewDraft.getCommentContent();
                // Only drafts with a non-empty contents list are kept. Their tags are unselected
                // before serializing, which also changes the live objects in the list.
                if (commentContent != null && !ArouterLogger.isEmpty(commentContent.getContents())) {
                    Iterator<CommentTag> itTag = commentContent.getContents().iterator();
                    while (itTag.hasNext()) {
                        CommentTag tag = itTag.next();
                        tag.setSelected(false);
                    }
                    // Keyed by title, so two drafts with the same title keep only the later one.
                    map.put(reviewDraft.getTitle(), reviewDraft.getCommentContent());
                }
                List<ReviewBase.ReviewOption> options = reviewDraft.getOptions();
                if (!ArouterLogger.isEmpty(options)) {
                    mapImage.put(reviewDraft.getTitle(), options);
                }
            }
            if (map.size() > 0) {
                // A serialization failure is swallowed and the old stored value stays.
                try {
                    String json = new Gson().toJson(map);
                    ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_DRAFT", json);
                } catch (Exception e) {
                }
            } else {
                // Writing an empty string when nothing qualifies replaces any draft stored on an
                // earlier visit.
                ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_DRAFT", "");
            }

            if (mapImage.size() > 0) {
                try {
                    // The map has the shape HashMap<String, List<ReviewOption>>, the same type
                    // that CommentGoodsPresenter$6 declares for Gson.
                    String jsonImage = new Gson().toJson(mapImage);
                    ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", jsonImage);
                } catch (Exception e) {
                }
            } else {
                ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", "");
            }
        }
        // Goes through superOnBackPressed because this class's own onBackPressed only shows the
        // leave dialog.
        activity.hostActivity.superOnBackPressed();
    }

    // Uploads the images returned by the picker for the item at the current position.
    public static void onImagePickResult(CommentGoodsActivity activity, ActivityResult result) {
        // A cancelled or failed pick is ignored.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            ArrayList pickedItems = new SafeIntent(data).getParcelableArrayListExtra("image_picker_result_key");
            ArrayList<ReviewDraft> comments = activity.comments;
            // Checks that the list exists and still reaches currentPosition before indexing into
            // it.
            if (comments != null && comments.size() > activity.currentPosition) {
                Toast.makeText(activity, activity.getResources().getText(R.string.vivoshop_uploading), Toast.LENGTH_SHORT).show();
                CommentPageController presenter = (CommentPageController) activity.presenter;
                long itemId = activity.comments.get(activity.currentPosition).getSequence();
                int position = activity.currentPosition;
                // Index of the last existing option, for example 2 when the item has three
                // options, or -1 when it has none.
                int lastIndex = activity.comments.get(position).getOptions().size() - 1;
                // SelectedMediaSubscriber runs on the io scheduler, and its results are delivered
                // to OpenIdChecker on the main thread.
                Disposable disposable = Observable.create(new SelectedMediaSubscriber(presenter, pickedItems, position, itemId, lastIndex))
                        .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                        .subscribe(new OpenIdChecker(presenter, pickedItems, position));
                presenter.compositeDisposable.b(disposable);
            }
        }
    }

    /**
     * Builds the report fields, where "1" means yes and "2" means no. For example, one draft with
     * text and level 3 plus one with total 1 and level 2 gives is_content 1, videos 1 and
     * image_counts 5.
     */
    private HashMap<String, String> buildReportParams() {
        HashMap<String, String> map = new HashMap<>();

        String content = "2";
        int videos = 0;
        int images = 0;
        String title = "2";
        String points = "2";
        if (comments != null) {
            for (ReviewDraft draft : comments) {
                // Null drafts are skipped and add nothing to the counts.
                if (draft == null) {
                    continue;
                }

                if (draft.getCommentContent() != null) {
                    if (draft.getCommentContent().getTextLength() > 0) {
                        content = "1";
                    }

                    // The total is set to 1 by onMessageEvent after a video, and the level is set
                    // to the option count by onUploadResult.
                    videos += draft.getCommentContent().getTotal();
                    images += draft.getCommentContent().getLevel();
                }

                if (draft.getTags() != null) {
                    for (ReviewDraft.CommentTagModel tag : draft.getTags()) {
                        if (tag != null && tag.isSelected()) {
                            title = "1";
                            // This break leaves only the tag loop; the outer loop keeps summing
                            // counts for the remaining drafts.
                            break;
                        }
                    }
                }

                // Any draft with a positive sequence sets isno_points to "1".
                if (draft.getSequence() > 0) {
                    points = "1";
                }
            }
        }
        map.put("is_content", content);
        map.put("product_qty", String.valueOf(getCommentCount()));
        map.put("videos", String.valueOf(videos));
        map.put("image_counts", String.valueOf(images));
        map.put("type", getTypeFlag());
        map.put("isno_title", title);
        map.put("isno_points", points);

        return map;
    }

    @Override
    public void onOpenPicker(int position, long sequence) {
        // Opens a picker for a single video with the camera off, limited by video size. This
        // picker is not started through pickLauncher.
        PickerSession fVar = new PickerLauncher(this).createSession(PickerExtensions.VIDEO_EXTENSIONS);
        fVar.setCameraEnabled(false);
        fVar.setShowVideo(true);
        fVar.setRestrictType(RestrictType.VideoSize);
        fVar.setMaxCount(1);
        fVar.setPreview(true);
        fVar.setMimeFilter("5");
        // Listeners are set before launch so that they carry this item's sequence and position.
        PickerCallbacks.setListener(new CommentMediaPickListener(this, sequence, position));
        PickerCallbacks.setCommentListener(new CommentSpuPosition(sequence, position));
        fVar.getPicker().launchPicker();
    }

    @Override
    public void onSubmit(int sequence, int position) {
        // Saved for onImagePickResult.
        this.currentPosition = position;
        PickerSession fVar = new PickerLauncher(this).createSession(PickerExtensions.IMAGE_EXTENSIONS);
        fVar.applyHeicTransformCustom();
        fVar.setCameraEnabled(true);
        // The size cap is getUnitSize() times 12 times getUnitSize() again.
        fVar.setMaxSize(MediaUtils.getUnitSize() * 12L * MediaUtils.getUnitSize());
        fVar.setRestrictType(RestrictType.Image);
        // The count cap is 10 minus sequence, so sequence 4 allows 6 more images and sequence 10
        // allows none.
        fVar.setMaxCount(10 - sequence);
        fVar.setMimeFilter("5");
        // Started through pickLauncher, so the result comes back through the callback registered
        // in onCreate.
        fVar.getPicker().launchPickerWith(this.pickLauncher);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Every later use casts presenter back to CommentPageController.
        return new CommentPageController(this);
    }

    @Override
    protected boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    public void onKeyboardClosed() {
        listAdapter.setShowFooter(false);
    }

    @Override
    public void onKeyboardOpened() {
        if (isFinishing()) {
            return;
        }

        // The footer shows while the keyboard is up and is hidden again in onKeyboardClosed.
        listAdapter.setShowFooter(true);
        // If the selected item is scrolled off screen the view is null and no scroll is posted.
        View view = layoutManager.findViewByPosition(listAdapter.getSelectedPosition());
        if (view != null) {
            RelativeLayout topLayout = view.findViewById(R.id.top_layout);
            RelativeLayout bottomLayout = view.findViewById(R.id.label_layout);
            // The offset starts at 430 px and loses 48 dp if the top layout is gone and 40 dp if
            // the label layout is gone. At 3 px per dp with both gone it is 430 - 144 - 120 = 166.
            int offset = 430;
            if (topLayout.getVisibility() == View.GONE) {
                offset -= DisplayUtil.dpToPx(this, 48.0f);
            }
            if (bottomLayout.getVisibility() == View.GONE) {
                offset -= DisplayUtil.dpToPx(this, 40.0f);
            }
            // Runs 100 ms later; any still-pending runnable is removed in onDestroy.
            handler.postDelayed(new CommentScrollRunnable(this, view, offset), 100);
        }
    }

    /**
     * super.onBackPressed is not called, so Back only shows the dialog; the page actually closes
     * only through superOnBackPressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        Context context = hostActivity;
        // The keyboard is hidden first so it does not sit over the dialog.
        View view = rootView;
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        LogUtils.debug("CommentGoodsActivity", "showLeaveDialog.");
        if (leaveDialog == null) {
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
            builder.setTitle(R.string.vivoshop_commit_comment_leave_dialog_title);
            builder.setPositiveButton(R.string.vivoshop_exit_comment, new CommentGoodsDialogConfirmListener(this));
            builder.setNegativeButton(R.string.vivoshop_continue_comment, new CommentGoodsDialogDismissListener());
            leaveDialog = builder.create();
        }
        // Prevents stacking a second show, or showing on a closing activity.
        if (!leaveDialog.isShowing() && !isFinishing()) {
            leaveDialog.show();
        }

        if (leaveDialog.f(DialogInterface.BUTTON_POSITIVE) != null) {
            leaveDialog.f(DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, leaveDialog.f(DialogInterface.BUTTON_POSITIVE));
            leaveDialog.f(DialogInterface.BUTTON_POSITIVE).O(LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            leaveDialog.f(DialogInterface.BUTTON_POSITIVE).M(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is null until data loads, so an early configuration change is only handled
        // by the base class.
        if (listAdapter != null) {
            listAdapter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vivoshop_comment_activity);
        // Registered for onMessageEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        String jumpurl = getIntent().getStringExtra("jump_url");
        // Only the text after the first '?' is parsed, split on '&' and then on '='. A piece that
        // does not split into exactly two parts is dropped, so "a=1&b&c=x=y" keeps only a -> 1.
        // Values are not URL-decoded.
        if (!TextUtils.isEmpty(jumpurl) && jumpurl.contains("?")) {
            jumpurl = jumpurl.substring(jumpurl.indexOf("?") + 1);

            if (!TextUtils.isEmpty(jumpurl)) {
                String[] paramItems = jumpurl.split("&");
                jumpParams = new HashMap<>();
                for (String item : paramItems) {
                    String[] keyValue = item.split("=");
                    if (keyValue.length == 2) {
                        jumpParams.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }
        hostActivity = this;
        commitManager = CommentAppendItemHelper.getInstance();

        StatusBarUtils.setImmersionStatusBar2(this, true);
        recyclerView = findViewById(R.id.recycler_view);
        loadView = findViewById(R.id.commit_view);
        rootView = recyclerView.getRootView();
        toolbar = findViewById(R.id.title_bar);
        toolbar.setBackClickListener(new CommentBackClickListener(this));
        toolbar.setTitle(getResources().getString(R.string.vivoshop_commit_comment));
        toolbar.setOnClickListener(new CommentHideKeyboardClickListener(this));

        commitButton = findViewById(R.id.commit);
        // Starts dimmed; setCommitEnabled changes only the alpha, and the click listener stays
        // attached.
        commitButton.setAlpha(0.3f);
        commitButton.setBoldTextFont();
        commitButton.setOnClickListener(new CommentSubmitClickListener(this));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With change animations off, notifyItemChanged after an upload redraws the row in place
        // without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The Activity Result API requires registration during creation, before the activity is
        // started.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this));

        CommentPageController presenter = (CommentPageController) this.presenter;
        // The controller reports back through showComments or showLoadState, while the loading
        // view is shown in the meantime.
        presenter.loadCommentInfo(orderId, jumpParams);
        loadView.setLoadState(LoadState.LOADING);
        handler = new Handler();

        ViewGroup rootLayout = findViewById(R.id.root_layout);
        replaceSystemWindowInsets(rootLayout);
    }

    @Override
    protected void onDestroy() {
        ((CommentPageController) this.presenter).release();
        DialogUtils.dismissDialog2(leaveDialog);
        if (keyboardHelper != null) {
            keyboardHelper.removeListener();
        }
        if (listAdapter != null) {
            listAdapter.stopCountdown();
        }
        if (handler != null) {
            // Drops pending scroll runnables so none run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);

        // When an external movies folder exists, a RemoveImageTask for that folder path runs on
        // the network executor.
        String filepath = null;
        Context context = BaseLib.getContext();
        if (context != null) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (file != null) {
                filepath = file.getPath();
            }
        }
        if (!TextUtils.isEmpty(filepath)) {
            RemoveImageTask task = new RemoveImageTask(4);
            task.setFolderPath(filepath);
            task.executeOnExecutor(ExecutorPools.NETWORK_EXECUTOR, null);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopEventHolder holder) {
        // The null check comes before any payload use, while the finishing check comes only after
        // the fields are read.
        if (holder == null) {
            return;
        }
        MediaSelection select = holder.payload;
        VideoResponse.VideoData2 item = select.getItem();
        String label = select.getLabel();
        int position = select.getPosition();
        if (isFinishing()) {
            return;
        }
        ReviewBase draft = comments.get(position);
        List<ReviewBase.ReviewOption> tags = draft.getOptions();

        // The new option gets score 2, rank 0, the preview image id as text, the label as icon URL
        // and the preview URL as image. It is inserted at index 0.
        ReviewBase.ReviewOption tagItem = new ReviewBase.ReviewOption();
        tagItem.setScore(2);
        tagItem.setRank(0);
        tagItem.setText(item.getPreviewImgId());
        tagItem.setIconUrl(label);
        tagItem.setImageUrl(item.getPreviewImgUrl());

        tags.add(0, tagItem);
        // Removes only the first option with score 1. For example, [A(0), B(1)] becomes [V(2), A,
        // B] after the insert and then [V, A].
        for (int index = 0; index < tags.size(); index++) {
            ReviewBase.ReviewOption itemTag = tags.get(index);
            if (itemTag != null && itemTag.getScore() == 1) {
                tags.remove(index);
                break;
            }
        }
        draft.setOptions(tags);
        listAdapter.setComments(comments);

        if (comments.get(position) != null && comments.get(position).getCommentContent() != null) {
            CommentContent content = comments.get(position).getCommentContent();
            // A total of 1 is what buildReportParams counts as this item's videos.
            content.setTotal(1);
        }
        // A full refresh, unlike onUploadResult, which refreshes only one row.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HashMap<String, String> map = new HashMap<>(buildReportParams());
        // Duration is the time in milliseconds since the last onResume.
        map.put("duration", String.valueOf(SystemClock.elapsedRealtime() - resumeTime));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "103|001|98|077", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    public void onRemarkSubmitted(RewardResponse.RewardData rewardData, CommentLayoutTypeResolver layoutResolver) {
        // Without a reward result no page opens, but the events are still posted and the page
        // still finishes.
        if (rewardData.getRewardResult() != null) {
            String hrefUrl = rewardData.getHrefUrl();
            // Falls back to a fixed default page when the response gives no link.
            if (TextUtils.isEmpty(hrefUrl)) {
                hrefUrl = "https://shop.example/wap/my/remark/success";
            }
            // Chooses the separator: "?" when the URL has none, nothing when it already ends with
            // "?", and "&" otherwise. For example, "p?x=1" becomes "p?x=1&experiencesReward=...".
            if (!hrefUrl.contains("?")) {
                hrefUrl = hrefUrl + "?";
            } else if (!hrefUrl.endsWith("?")) {
                hrefUrl = hrefUrl + "&";
            }
            hrefUrl = hrefUrl + "experiencesReward=" + rewardData.getRewardResult().getExperiencesReward()
                    + "&pointsReward=" + rewardData.getRewardResult().getPointsReward()
                    + "&remarkType=" + layoutResolver.resolveType();
            JumpHelper.getInstance();
            CommonStartHelper.startWebPage(hostActivity, hrefUrl);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "103|003|01|077", buildReportParams());
        }
        // An enabled ShopFlag and an ActiveFlag(0) are posted to other subscribers before closing.
        ShopFlag shopFlag = new ShopFlag();
        shopFlag.enable();
        EventBus.getDefault().post(shopFlag);
        EventBus.getDefault().post(new ActiveFlag(0));
        finish();
    }

    public void setCommitEnabled(boolean enable) {
        // Only the look changes; clicks still reach the submit listener either way.
        commitButton.setAlpha(enable ? 1.0f : 0.3f);
    }

    public String getTypeFlag() {
        // Returns "2" when nothing is loaded or when any draft's last score summary total is 2 or
        // 3; otherwise it returns "1". For example, totals [1, 3] give "2".
        String type = "2";
        if (comments != null) {
            type = "1";
            for (ReviewDraft draft : comments) {
                if (draft != null && draft.getLastScoreSummary() != null) {
                    int itemType = draft.getLastScoreSummary().getTotal();
                    if (itemType == 2 || itemType == 3) {
                        type = "2";
                        break;
                    }
                }
            }
        }
        return type;
    }

    public int getCommentCount() {
        return comments != null ? comments.size() : 0;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void showLoadState(int state) {
        // Every handled state wires retry to reload with the same order id and params. State 0
        // lets FileIoUtil pick between network error (code 0) and server error. States 1 and 2 set
        // relogin or back button texts. Other values change nothing.
        switch (state) {
            case 0:
                loadView.setRetryListener(v -> ((CommentPageController) presenter).loadCommentInfo(orderId, jumpParams));
                loadView.setLoadState(LoadState.FAILED);
                FileIoUtil.showNetExceptionMessage((errorCode, message) -> {
                    if (errorCode == 0) {
                        loadView.showNetworkError(R.string.vivoshop_refresh_bt, message);
                    } else {
                        loadView.showServerError(R.string.vivoshop_refresh_bt, message);
                    }
                });
                break;
            case 1:
                loadView.setRetryListener(v -> ((CommentPageController) presenter).loadCommentInfo(orderId, jumpParams));
                loadView.setLoadState(LoadState.FAILED);
                loadView.setButtonTexts(R.string.vivoshop_relogin_tv, R.string.vivoshop_refresh_bt);
                break;
            case 2:
                loadView.setRetryListener(v -> ((CommentPageController) presenter).loadCommentInfo(orderId, jumpParams));
                loadView.setLoadState(LoadState.FAILED);
                loadView.setButtonTexts(R.string.vivoshop_back_tv, R.string.vivoshop_refresh_bt);
                break;
        }
    }

    public void showComments(ArrayList<ReviewDraft> items, ArrayList<ScoreInfo> scores) {
        loadTime = System.currentTimeMillis();
        // The adapter receives the same list object that this.comments holds, so changes to drafts
        // here are what it shows.
        listAdapter = new CommentGoodsListAdapter(items, scores, hostActivity, this);
        this.comments = items;
        this.itemList = scores;
        recyclerView.setAdapter(listAdapter);
        // The keyboard observer is only created once data exists, so keyboard callbacks never see
        // a null listAdapter.
        keyboardHelper = new KeyboardStateObserver(this, rootView);
        keyboardHelper.addListener(this);
        loadView.setLoadState(LoadState.SUCCESS);

        HashMap<String, String> map = new HashMap<>();
        map.put("product_qty", String.valueOf(getCommentCount()));
        map.put("type", getTypeFlag());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "103|001|55|077", map);
    }

    /**
     * synchronized serializes concurrent upload callbacks on this instance. The option is added
     * through CommentAppendItemHelper.addTagItem, and the level becomes the option list size after
     * the add.
     */
    public synchronized void onUploadResult(int position, int width, int height, String newToken, String cover) {
        if (isFinishing()) {
            return;
        }
        ReviewBase draft = comments.get(position);
        List<ReviewBase.ReviewOption> tags = draft.getOptions();
        CommentAppendItemHelper.addTagItem(tags, newToken, cover, width, height, "comment_normal");
        draft.setOptions(tags);
        listAdapter.setComments(comments);

        if (comments.get(position) != null && comments.get(position).getCommentContent() != null) {
            CommentContent content = comments.get(position).getCommentContent();
            content.setLevel(tags.size());
        }
        // Only this row is rebound.
        listAdapter.notifyItemChanged(position);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    // For this class's listeners and helpers in its package.

    static ArrayList<ReviewDraft> getComments(CommentGoodsActivity owner) {
        return owner.comments;
    }

    static CommentGoodsActivity getHostActivity(CommentGoodsActivity owner) {
        return owner.hostActivity;
    }

    static ArrayList<ScoreInfo> getItemList(CommentGoodsActivity owner) {
        return owner.itemList;
    }

    static String getOrderId(CommentGoodsActivity owner) {
        return owner.orderId;
    }

    static RecyclerView getRecyclerView(CommentGoodsActivity owner) {
        return owner.recyclerView;
    }
}
