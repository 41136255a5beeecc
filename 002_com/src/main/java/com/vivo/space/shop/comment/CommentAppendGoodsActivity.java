/*
 * Runs the page for adding a follow-up review to a product. onCreate reads the spuId, skuId and
 * commentId extras, asks the presenter to load the review and leaves the load view in LOADING. The
 * presenter then calls bindAppendComment on success or updateLoadState on failure. Listener
 * classes in this package reach the private state through the static accessors and call
 * refreshCommitButton, so the commit button's alpha tracks the summary length and the image count.
 * Picked images go from onSubmit through the registered result launcher to the presenter's
 * uploadMedia. showSubmitSuccess ends the flow by opening a result web page, reporting, posting a
 * ShopFlag event and finishing.
 */
package com.vivo.space.shop.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.utils.keyboard.KeyboardStateObserver;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.draghelper.ImageItemAnimator;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.BasePresenter;
import com.vivo.space.shop.MVPBaseActivity;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.view.CommentAppendAdapter;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.utils.CommonStartHelper;

import app.model2.ReviewBase;
import app.model2.RewardResponse;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;
import app.media4.MediaUtils;
import app.space.ui.GridSpanCalculator;
import app.device.StatusBarUtils;
import app.stats.VivoDataReportUtils;
import app.image.ForumImageLoader;
import app.util3.FileIoUtil;
import bridge.BridgeCenter;
import callbacks.ErrorListener;
import shop.event.ShopFlag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAppendGoodsActivity extends MVPBaseActivity implements
        CommentMediaPickAdapter.MediaPickListener, KeyboardStateObserver.KeyboardStateListener {
    /**
     * Zero, used both as the number in the first counter text and as the fallback spuId when the
     * extra does not parse as an int.
     */
    public static final int DEFAULT_INDEX = 0;

    private TextView phoneMessage;
    private com.vivo.space.shop.comment.view.AnimRatingBar ratingBar;
    private LinearLayout editLayout;
    private TextView countView;
    private RecyclerView commentRecycler;
    private SmartLoadView loadView;
    private SpaceVButton commitButton;
    private RecyclerView picAddRecycler;
    /**
     * Built on the first back press and reused on every later back press.
     */
    private com.torviria.widget.dialog.u_2 leaveDialog;
    private View spaceView;
    /**
     * Created at the end of onCreate, so posting through it is only valid after onCreate has run;
     * its queue is emptied in onDestroy.
     */
    private Handler handler;
    private ImageView phoneIcon;
    private SpaceVToolbar toolbar;
    private String spuId;
    private String skuId;
    private String commentId;
    /**
     * Null until bindAppendComment runs. countImageItems, handleImagePickResult and
     * onConfigurationChanged check it for null, while updateCommitButtonState and
     * showSubmitSuccess expect it to be set.
     */
    private ReviewBase appendComment;

    private CommentAppendItemHelper commentDataHelper;
    private NestedScrollView scrollView;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    private KeyboardStateObserver keyboardHelper;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private CommentMediaPickAdapter mediaPickAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vivoshop_comment_append_activity);

        // getStringExtra gives null for a missing extra. These values are reused unchanged by
        // every retry listener in updateLoadState and by handleImagePickResult.
        spuId = getIntent().getStringExtra("spuId");
        skuId = getIntent().getStringExtra("skuId");
        commentId = getIntent().getStringExtra("commentId");

        activity = this;
        // Shared helper that onAppendImagesChanged uses to add a tag item to the options list.
        commentDataHelper = CommentAppendItemHelper.getInstance();
        ((CommentAppendGoodsPresenter)presenter).loadAppendInfo(spuId, skuId, commentId);

        StatusBarUtils.setImmersionStatusBar2(this, true);

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        rootView = scrollView.getRootView();
        phoneIcon = findViewById(R.id.phone_icon);
        phoneMessage = findViewById(R.id.phone_message);
        ratingBar = findViewById(R.id.phone_stat);
        if (ratingBar != null) {
            com.vivo.space.shop.comment.view.AnimRatingBar.RatingConfig config = new com.vivo.space.shop.comment.view.AnimRatingBar.RatingConfig();
            // Placeholder rating shown before data arrives; bindAppendComment replaces it with a
            // five-star config whose progress comes from the loaded max score.
            config.setStarProgress(5);
            config.setTitle(getResources().getString(R.string.vivoshop_product_comment_title));
            config.setIndicator();
            ratingBar.applyConfig(config);
            ratingBar.setOnChangeListener(new CommentAppendRatingListener(this));
        }
        editLayout = findViewById(R.id.edit_layout);
        commentRecycler = findViewById(R.id.comment_recycler);
        // Dark or light card and list background chosen by night mode; onConfigurationChanged
        // applies the same pair again unless the summary is over 500 characters.
        if (LibExtendHelper.isContextNightMode(activity)) {
            editLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_282828_10_bg);
            commentRecycler.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_282828));
        } else {
            editLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_10_bg);
            commentRecycler.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_f7f7f7));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        commentRecycler.setLayoutManager(layoutManager);
        CommentAppendAdapter commentAdapter = new CommentAppendAdapter(activity, new CommentAppendTextWatcher(this));
        commentRecycler.setAdapter(commentAdapter);
        // Lets the list scroll with the outer NestedScrollView instead of on its own.
        commentRecycler.setNestedScrollingEnabled(false);

        countView = this.findViewById(R.id.count);
        LibExtendHelper.setViewNightMode(0, countView);
        countView.setText(String.format(
                getString(R.string.vivoshop_store_max_text), DEFAULT_INDEX));

        loadView = this.findViewById(R.id.commit_view);

        picAddRecycler = (RecyclerView)findViewById(R.id.pic_add);
        // The grid is created with the calculated span count and then forced to one column.
        // onAppendImagesChanged and onConfigurationChanged apply the calculated count again once
        // there is more than one option, for example one option gives one column and three options
        // give GridSpanCalculator's count.
        gridLayoutManager = new GridLayoutManager(activity, GridSpanCalculator.getSpanCount(activity), GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanCount(1);
        picAddRecycler.setLayoutManager(gridLayoutManager);
        picAddRecycler.setItemAnimator(new ImageItemAnimator());
        if (null != picAddRecycler) {
            picAddRecycler.addItemDecoration(new CommentAppendGridItemDecoration(this));
        }
        mediaPickAdapter = new CommentMediaPickAdapter(activity, "comment_append", gridLayoutManager);
        // Attaches the adapter's touch helper so its item gestures act on this grid; this happens
        // before the adapter is set.
        mediaPickAdapter.getTouchHelper().attachToRecyclerView(picAddRecycler);
        picAddRecycler.setAdapter(mediaPickAdapter);

        toolbar = findViewById(R.id.title_bar);
        toolbar.B0(new CommentAppendBackClickListener(this));
        toolbar.E0(this.getResources().getString(R.string.vivoshop_append_commit_comment));

        commitButton = (SpaceVButton) this.findViewById(R.id.commit);
        // 0.3 alpha is the dimmed state that updateCommitButtonState also uses. The click listener
        // below is attached either way; only the alpha changes with the state.
        commitButton.setAlpha(0.3f);
        commitButton.setBoldTextFont();
        commitButton.setOnClickListener(new CommentAppendSubmitClickListener(this));
        spaceView = (View) findViewById(R.id.space);
        // Watches the root view for the soft keyboard and reports to onKeyboardOpened and
        // onKeyboardClosed; the listener is removed in onDestroy.
        keyboardHelper = new KeyboardStateObserver(this, this.rootView);
        keyboardHelper.addListener(this);
        // registerForActivityResult has to be called while the activity is being created, so the
        // launcher used by onSubmit is registered here and not when the picker opens.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CommentCallbackAdapter(this));
        // Stays LOADING until bindAppendComment sets SUCCESS or updateLoadState sets FAILED.
        loadView.setLoadState(LoadState.LOADING);
        handler = new Handler();

        View rootLayout = findViewById(R.id.root_layout);
        replaceSystemWindowInsets((ViewGroup) rootLayout);
    }

    @Override
    public BasePresenter createPresenter() {
        return new CommentAppendGoodsPresenter(this);
    }

    /**
     * Static accessors let the package's listener classes read this activity's private fields.
     */
    static String getSkuId(CommentAppendGoodsActivity CommentAppendGoodsAc) {
        return CommentAppendGoodsAc.skuId;
    }

    static String getSpuId(CommentAppendGoodsActivity CommentAppendAc) {
        return CommentAppendAc.spuId;
    }

    static String getCommentId(CommentAppendGoodsActivity CommentAppendAc) {
        return CommentAppendAc.commentId;
    }

    /**
     * Maps a failure code to a FAILED load view. Case 0 shows a network or server error, case 1
     * sets the relogin and refresh button texts, and case 2 sets the back and refresh button
     * texts. Each case installs a retry that reloads with the same ids. Any other value leaves the
     * view as it is.
     */
    public void updateLoadState(int state) {
        switch (state) {
            case 0:
                // The callback's code picks the view: 0 shows the network error and any other
                // value shows the server error, both labelled with the refresh string and the
                // given message.
                FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                    @Override
                    public void onError(int i, String errorMessage) {
                        if (0 == i) {
                            loadView.showNetworkError(R.string.vivoshop_refresh_bt, errorMessage);
                        } else {
                            loadView.showServerError(R.string.vivoshop_refresh_bt, errorMessage);
                        }
                    }
                });
                loadView.setRetryListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((CommentAppendGoodsPresenter) presenter).loadAppendInfo(getSpuId(CommentAppendGoodsActivity.this), getSkuId(CommentAppendGoodsActivity.this), getCommentId(CommentAppendGoodsActivity.this));
                                // Only this retry path returns the view to LOADING; the retries
                                // for cases 1 and 2 only reload.
                                loadView.setLoadState(LoadState.LOADING);
                            }
                        });
                loadView.setLoadState(LoadState.FAILED);
                break;
            case 1:
                loadView.setButtonTexts(R.string.vivoshop_relogin_tv, R.string.vivoshop_refresh_bt);
                loadView.setRetryListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((CommentAppendGoodsPresenter) presenter).loadAppendInfo(getSpuId(CommentAppendGoodsActivity.this), getSkuId(CommentAppendGoodsActivity.this), getCommentId(CommentAppendGoodsActivity.this));
                            }
                        });
                loadView.setLoadState(LoadState.FAILED);
                break;
            case 2:
                loadView.setButtonTexts(R.string.vivoshop_back_tv, R.string.vivoshop_refresh_bt);
                loadView.setRetryListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((CommentAppendGoodsPresenter) presenter).loadAppendInfo(getSpuId(CommentAppendGoodsActivity.this), getSkuId(CommentAppendGoodsActivity.this), getCommentId(CommentAppendGoodsActivity.this));
                            }
                        });
                loadView.setLoadState(LoadState.FAILED);
                break;
        }
    }

    // Accessors used by the listener classes of this package.
    static ReviewBase getAppendComment(CommentAppendGoodsActivity ac) {
        return ac.appendComment;
    }

    static RecyclerView getCommentRecycler(CommentAppendGoodsActivity ac) {
        return ac.commentRecycler;
    }

    static TextView getCountView(CommentAppendGoodsActivity ac) {
        return ac.countView;
    }

    static LinearLayout getEditLayout(CommentAppendGoodsActivity ac) {
        return ac.editLayout;
    }

    static NestedScrollView getScrollView(CommentAppendGoodsActivity ac) {
        return ac.scrollView;
    }

    static SmartLoadView getLoadView(CommentAppendGoodsActivity ac) {
        return ac.loadView;
    }

    /**
     * Lets package listeners re-check the commit button after they change the summary or the
     * options.
     */
    static void refreshCommitButton(CommentAppendGoodsActivity ac) {
        ac.updateCommitButtonState();
    }

    /**
     * Fills the page from the loaded review. It loads the image named by getName into phoneIcon,
     * shows the description, and builds a five-star rating whose progress is getMaxScore. It then
     * hands the options to the media adapter and marks the load as SUCCESS. The span count is left
     * as it is here. The views must already be found, so this has to follow onCreate.
     */
    public void bindAppendComment(ReviewBase appendComment){
        this.appendComment = appendComment;
        ForumImageLoader.getInstance().displayImage(activity, appendComment.getName(), phoneIcon, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_LIGHT);
        phoneMessage.setText(appendComment.getDescription());
        com.vivo.space.shop.comment.view.AnimRatingBar.RatingConfig config = new com.vivo.space.shop.comment.view.AnimRatingBar.RatingConfig();
        config.setMaxStarNum(5);
        config.setStarProgress(appendComment.getMaxScore());
        config.setTitle(getResources().getString(R.string.vivoshop_product_comment_title));
        config.setIndicator();
        ratingBar.applyConfig(config);

        mediaPickAdapter.setData(appendComment.getOptions(), null);
        mediaPickAdapter.notifyDataSetChanged();
        loadView.setLoadState(LoadState.SUCCESS);
    }

    /**
     * The button is dimmed when the summary is longer than 500 characters, or when the summary is
     * empty and no option has score 4. For example, an empty summary with two score-4 options is
     * enabled, and a 501-character summary is dimmed whatever the images. The summary must be
     * non-null.
     */
    private void updateCommitButtonState() {
        boolean enable = true;
        if(appendComment.getSummary().length() > 500) {
            enable = false;
        }
        if(TextUtils.isEmpty(appendComment.getSummary()) && countImageItems() <= 0) {
            enable = false;
        }
        commitButton.setAlpha(enable ? 1f : 0.3f);
    }

    /**
     * The list from the comment is changed in place by the helper, which adds a tag item marked
     * "comment_append", then written back and rebound. With one option the grid is one column,
     * otherwise it uses the calculated span count; the commit state is then checked again.
     */
    public void onAppendImagesChanged(int originScore, int originEvalId, int originEvalTagId, String originTag,
                                      String originDesc) {
        List<ReviewBase.ReviewOption> options = this.appendComment.getOptions();
        commentDataHelper.addTagItem(options, originTag, originDesc, originEvalId, originEvalTagId, "comment_append");
        appendComment.setOptions(options);
        mediaPickAdapter.setData(options, null);
        if (options.size() == 1) {
            gridLayoutManager.setSpanCount(1);
        } else {
            gridLayoutManager.setSpanCount(GridSpanCalculator.getSpanCount(activity));
        }
        mediaPickAdapter.notifyDataSetChanged();
        updateCommitButtonState();
    }

    @Override
    public void onOpenPicker(int type, long batchId) {

    }

    @Override
    public void onSubmit(int count, int imageNum) {
        // A count of 3 allows 7 more picks, with 10 as the total.
        int availableCount = 10 - count;
        PickerSession session = new PickerLauncher(this).createSession(
                PickerExtensions.IMAGE_EXTENSIONS);
        session.applyHeicTransformCustom();
        session.setCameraEnabled(true);
        // The size limit is the unit size squared times 12.
        session.setMaxSize(MediaUtils.getUnitSize() * 12L * MediaUtils.getUnitSize());
        session.setRestrictType(RestrictType.Image);
        session.setMaxCount(availableCount);
        session.setMimeFilter("5");
        // The result arrives through the launcher registered in onCreate and its
        // CommentCallbackAdapter callback, not through onActivityResult.
        session.getPicker().launchPickerWith(activityResultLauncher);
    }

    /**
     * Options with score 4 are counted as images, both for the commit rule and for the submit
     * report. A null comment or null options gives 0.
     */
    private int countImageItems() {
        int count = 0;
        if(appendComment != null && appendComment.getOptions() != null) {
            List<ReviewBase.ReviewOption> options = appendComment.getOptions();
            for (ReviewBase.ReviewOption option: options) {
                if(option.getScore() == 4) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Any result code other than RESULT_OK is ignored. The batch id defaults to 0 when absent.
     */
    public static void handleImagePickResult(CommentAppendGoodsActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            SafeIntent safeIntent = new SafeIntent(data);
            ArrayList elementList = safeIntent.getParcelableArrayListExtra("image_picker_result_key");
            int batchId = safeIntent.getIntExtra("image_selete_id", 0);
            int spuId = DEFAULT_INDEX;
            try {
                // Integer.parseInt throws NumberFormatException for null as well as for
                // non-numeric text, so a missing spuId also falls back to 0.
                spuId = Integer.parseInt(activity.spuId);
            } catch (NumberFormatException e) {
                LogUtils.error("CommentAppendGoodsActivity", "onActivityResult: " + e.getMessage());
            }
            // Nothing is uploaded before the review has loaded. originEvalTagId is the last option
            // index, so three options give 2, and the options list must be non-null.
            if (activity.appendComment != null) {
                int originEvalTagId = activity.appendComment.getOptions().size() - 1;
                CommentAppendGoodsPresenter presenter = (CommentAppendGoodsPresenter) activity.presenter;
                presenter.uploadMedia(elementList, spuId, batchId, originEvalTagId);
            }
        }
    }

    @Override
    public void onKeyboardOpened() {
        // The spacer is shown while the keyboard is open and the scroll runnable is posted 100 ms
        // later instead of running at once; onDestroy clears it if the page goes away first.
        spaceView.setVisibility(View.VISIBLE);
        Runnable mRunnable = new CommentAppendScrollRunnable(this);
        handler.postDelayed(mRunnable, 100);
    }

    @Override
    public void onKeyboardClosed() {
        spaceView.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // The keyboard is hidden first. super.onBackPressed is never called here, so back only
        // opens the leave dialog and leaving goes through leavePage.
        Context context = activity;
        View view = this.rootView;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        LogUtils.debug("CommentAppendGoodsActivity", "showLeaveDialog.");
        if(leaveDialog == null) {
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
            builder.W(R.string.vivoshop_commit_comment_leave_dialog_title);
            builder.S(R.string.vivoshop_exit_comment, new CommentAppendDialogConfirmListener(this));
            builder.M(R.string.vivoshop_continue_comment, new CommentAppendDialogDismissListener());
            leaveDialog = builder.G_2();
        }
        // The dialog is not shown a second time while it is already visible or while the activity
        // is finishing.
        if (!leaveDialog.isShowing() && !isFinishing()) {
            leaveDialog.show();
        }

        if (leaveDialog.f(-1) != null) {
            leaveDialog.f(-1).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, leaveDialog.f(-1));
            leaveDialog.f(-1).O(LibExtendHelper.updateNightMode(getResources().getConfiguration()) ? getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            leaveDialog.f(-1).M(getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    // Leaves the page without showing the leave dialog.
    public static void leavePage(CommentAppendGoodsActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * A private wrapper is needed because the static leavePage cannot call super on an instance.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a trace event on every resume, not only the first.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "259|001|55|077", null);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, detaches the keyboard listener and drops all pending handler
        // work, including a scroll runnable that has not yet run.
        super.onDestroy();
        ((CommentAppendGoodsPresenter) this.presenter).release();
        if (null != keyboardHelper) {
            keyboardHelper.removeListener();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The span count is worked out again on every configuration change with the same
        // one-option rule as onAppendImagesChanged, and the layout manager is set again before the
        // grid is redrawn.
        if (picAddRecycler != null && mediaPickAdapter != null) {
            if (appendComment != null && appendComment.getOptions() != null && appendComment.getOptions().size() == 1) {
                gridLayoutManager.setSpanCount(1);
            } else {
                gridLayoutManager.setSpanCount(GridSpanCalculator.getSpanCount(activity));
            }
            picAddRecycler.setLayoutManager(gridLayoutManager);
            mediaPickAdapter.notifyDataSetChanged();
        }
        // Over 500 characters the counter and edit area use the error colors and background.
        // Otherwise the neutral counter color and the night or day card are applied again, because
        // the night mode may have changed.
        if (null != appendComment && appendComment.getSummary().length() > 500) {
            countView.setTextColor(LibExtendHelper.isContextNightMode(activity) ? activity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : activity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            editLayout.setBackgroundResource(R.drawable.vivoshop_commend_edit_error_bg);
            commentRecycler.setBackgroundColor(activity.getResources().getColor(R.color.vivoshop_color_fff9f9));
        } else {
            countView.setTextColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            if (LibExtendHelper.isContextNightMode(activity)) {
                commentRecycler.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_282828));
                editLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_282828_10_bg);
            } else {
                commentRecycler.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_f7f7f7));
                editLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_10_bg);
            }
        }
    }

    public void showSubmitSuccess(RewardResponse.RewardData rewardData) {
        String url;
        // An empty href falls back to the fixed success page.
        if (!TextUtils.isEmpty(rewardData.getHrefUrl())) {
            url = rewardData.getHrefUrl();
        } else {
            url = "https://shop.example/wap/my/remark/success";
        }
        // Joins the flag parameter correctly: with no "?" one is added, with a query already
        // present "&" is added, and with a trailing "?" nothing is added. For example "a" becomes
        // "a?remarkType=4" and "a?x=1" becomes "a?x=1&remarkType=4".
        if (!url.contains("?")) {
            url += "?";
        }
        else if(!url.endsWith("?")) {
            url += "&";
        }
        String urlFlag = "remarkType=4";
        url += urlFlag;
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPage(activity, url);

        HashMap<String, String> reportHashMap = new HashMap<>();
            // is_content is "1" for a non-empty summary and "2" otherwise; image_counts uses the
            // same score-4 count as the commit rule.
            reportHashMap.put("is_content", (!TextUtils.isEmpty(appendComment.getSummary())) ? "1" : "2");
            reportHashMap.put("image_counts", String.valueOf(countImageItems()));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "259|002|01|077", reportHashMap);

        // An enabled ShopFlag is posted on the default EventBus before finish, so subscribers
        // receive it as the page closes.
        ShopFlag shopFlag = new ShopFlag();
        shopFlag.enable();
        org.greenrobot.eventbus.EventBus.getDefault().post(shopFlag);
        finish();
    }
}
