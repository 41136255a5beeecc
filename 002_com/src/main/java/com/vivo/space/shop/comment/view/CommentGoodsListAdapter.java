/*
 * Drives a RecyclerView for reviewing goods. Its rows come in three groups: one row per
 * ReviewDraft, then one rating row per ScoreInfo dimension, then a single trailing anonymous row.
 * A draft row binds its stars, quick tags, paragraph list, media list and a hint built by
 * updateHint. When the draft's last summary total is 2 or 3, the row also shows a countdown. That
 * countdown is driven by one shared Timer, and a CountdownCallback is stored per draft in
 * updaters. User edits are written straight back into the draft and ScoreInfo objects, and
 * updateSubmitState rescans every draft to enable or disable submission. stopCountdown cancels the
 * shared timer.
 */
package com.vivo.space.shop.comment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.ErrorLogUtil;
import app.display.FontSizeUtil;
import app.image.ForumImageLoader;
import app.model2.CommentContent;
import app.model2.CommentTag;
import app.model2.ReviewDraft;
import app.model2.ScoreInfo;
import app.model2.ScoreSummary;
import app.stats.VivoDataReportUtils;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.CommentGoodsActivity;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import shop.comment.widget.CommentRuleDialog;
import shop.comment.widget.OnLabelSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getItemCount and getItemViewType read the cached commentCount, not comments.size(). A caller
 * that replaces the list must go through setComments so the row ranges stay in step with the data.
 */
public class CommentGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "CommentGoodsListAdapter";

    private ArrayList<ReviewDraft> comments;
    private ArrayList<ScoreInfo> dimensions;
    private CommentGoodsActivity activity;
    /**
     * Only updateSubmitState uses this, to call setCommitEnabled. When it is null, submit state is
     * never pushed anywhere.
     */
    private CommentGoodsActivity submitActivity;
    private CommentRuleDialog ruleDialog;
    /**
     * Written by ScrollToEditRunnable after its delay and by the static setSelectedPosition. Read
     * back through getSelectedPosition.
     */
    private int selectedPosition;
    private int commentCount;
    /**
     * Decides whether the anonymous row shows its foot view. It is changed only through
     * setShowFooter, which also rebinds that row.
     */
    private boolean showFooter;

    /**
     * One timer serves every countdown row. stopCountdown cancels it and sets it to null.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the first bind of a countdown row and scheduled with no delay and a 1000 ms period.
     * The null check at bind time keeps a second task off the same timer. stopCountdown clears it
     * together with the timer.
     */
    TimerTask countdownTask;
    /**
     * Keyed by draft, so rebinding the same draft replaces its callback instead of adding one.
     * Package helpers reach this map through getUpdaters.
     */
    private HashMap<ReviewDraft, CountdownCallback> updaters = new HashMap<>();

    /**
     * The adapter's creation time. Each countdown step adds the gap between this value and the
     * activity's load time to the base 1000 ms.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * comments must be non-null because its size is read here. dimensions is dereferenced on every
     * getItemCount call, so it must be non-null too.
     */
    public CommentGoodsListAdapter(ArrayList<ReviewDraft> comments, ArrayList<ScoreInfo> dimensions, CommentGoodsActivity activity, CommentGoodsActivity submitActivity) {
        this.comments = comments;
        this.activity = activity;
        this.dimensions = dimensions;
        this.commentCount = comments.size();
        this.submitActivity = submitActivity;
    }

    @Override
    public int getItemCount() {
        // Example: 3 drafts and 4 dimensions give 8 rows. Positions 0 to 2 are drafts, 3 to 6 are
        // dimensions, and 7 is the anonymous row.
        return commentCount + dimensions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The types 0, 1 and 2 line up with the three position ranges. onCreateViewHolder maps
        // each type to its layout and holder class.
        if (position < commentCount) return 0;
        else if (position < commentCount + dimensions.size()) return 1;
        else return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder == null) return;
        if (holder.getItemViewType() == 0) {
            final CommentViewHolder viewHolder = (CommentViewHolder) holder;
            final ReviewDraft comment = comments.get(position);
            if (comment != null) {
                RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
                RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) viewHolder.bottomLayout.getLayoutParams();
                // A last-summary total other than 2 or 3 hides the countdown header and keeps the
                // body 10dp down. Totals 2 and 3 show the header and push the body 48dp down to
                // make room for it.
                if (comment.getLastScoreSummary().getTotal() != 2 && comment.getLastScoreSummary().getTotal() != 3) {
                    dividerParams.height = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10);
                    bottomParams.topMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10);
                    viewHolder.topLayout.setVisibility(View.GONE);
                } else {
                    dividerParams.height = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10);
                    bottomParams.topMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp48);
                    viewHolder.topLayout.setVisibility(View.VISIBLE);
                    // The tag records which draft's start time this view shows, so a callback can
                    // tell whether the recycled view still belongs to its draft. With a start time
                    // of 0 the tag is left as it was.
                    if (comment.getStartTime() != 0) {
                        viewHolder.countdownText.setTag(comment.getStartTime());
                    }
                    if (viewHolder.countdownText != null && viewHolder.countdownText.getVisibility() == View.VISIBLE) {
                        // The remaining time is startTime minus endTime, and only a positive
                        // remainder is drawn. Example: 10,000,000 minus 6,400,000 leaves 3,600,000
                        // ms, which buildCountdownText turns into 01:00:00.
                        if (comment.getStartTime() - comment.getEndTime() > 0) {
                            viewHolder.countdownText.setText(buildCountdownText(comment.getStartTime() - comment.getEndTime()));
                        }
                    }
                    // Only the first countdown row bound while the timer lives schedules a task.
                    // Later rows just register their callbacks in updaters.
                    if (countdownTask == null) {
                        countdownTask = new CountdownTask(this);
                        timer.schedule(countdownTask, 0, 1000);
                    }
                    // The callback captures this holder and this draft. Putting it under the draft
                    // key overwrites any callback left by an earlier bind of the same draft.
                    updaters.put(comment, new CountdownCallback() {
                        @Override
                        public ReviewDraft getComment() {
                            return comment;
                        }

                        @Override
                        public void onUpdate() {
                            // Each update advances endTime by 1000 ms plus (startTime minus the
                            // activity's load time). Example: if the adapter was built 200 ms
                            // after loading, every update adds 1200 ms.
                            long time = 1000;
                            if (activity instanceof CommentGoodsActivity) {
                                time += (startTime - ((CommentGoodsActivity) activity).getLoadTime());
                            }
                            LogUtils.d(TAG, "---commentGoodModel.getLimitedEndTime() = " + comment.getStartTime() + " between = " + time);
                            if (viewHolder.countdownText == null) return;
                            // Returns without touching the views unless the view's Long tag equals
                            // this draft's start time. This keeps a recycled row from being
                            // redrawn by another draft's callback.
                            if (viewHolder.countdownText.getTag() instanceof Long && (long) viewHolder.countdownText.getTag() == comment.getStartTime()) {
                                // When the countdown has run out, the draft's last summary becomes
                                // its plain score summary and the layout returns to the
                                // no-countdown spacing. Setting the total to 1 makes later binds
                                // take the branch without a header, and the hint is then rebuilt
                                // from the new summary.
                                if (comment.getStartTime() - comment.getEndTime() <= 0) {
                                    comment.setLastScoreSummary(comment.getScoreSummary());
                                    int spaceHeightDp = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10);
                                    dividerParams.height = spaceHeightDp;
                                    int bottomLayoutTopMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10);
                                    bottomParams.topMargin = bottomLayoutTopMargin;
                                    viewHolder.topLayout.setVisibility(View.GONE);
                                    if (comment.getLastScoreSummary() != null) {
                                        comment.getLastScoreSummary().setTotal(1);
                                    }
                                    updateHint(comment.getLastScoreSummary(), viewHolder.hintText, comment.getCommentContent());
                                } else {
                                    // Otherwise endTime is advanced by the computed step and the
                                    // remaining time is redrawn, but only while the countdown text
                                    // is visible.
                                    comment.setEndTime(comment.getEndTime() + time);
                                    String countDownTime = buildCountdownText(comment.getStartTime() - comment.getEndTime());
                                    if (viewHolder.countdownText != null && viewHolder.countdownText.getVisibility() == View.VISIBLE) {
                                        viewHolder.countdownText.setText(countDownTime);
                                    }
                                }
                            }
                        }
                    });
                }
                // Both branches above only change the params objects, so they are applied here
                // once for either case.
                viewHolder.bottomLayout.setLayoutParams(bottomParams);
                viewHolder.divider.setLayoutParams(dividerParams);
                ForumImageLoader.getInstance().displayImage(activity, comment.getName(), viewHolder.phoneIcon, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_LIGHT);
                viewHolder.phoneMessage.setText(comment.getDescription());
                // The star count comes from getMaxScore2, the current progress from getMaxScore
                // and the title from getContent.
                AnimRatingBar.RatingConfig ratingConfig = new AnimRatingBar.RatingConfig();
                ratingConfig.setMaxStarNum(comment.getMaxScore2());
                ratingConfig.setStarProgress(comment.getMaxScore());
                ratingConfig.setTitle(comment.getContent());
                viewHolder.ratingBar.applyConfig(ratingConfig);
                // This vertical manager serves the paragraph list. It is also handed to the label
                // listener and to ScrollToEditListener, so all three look up the same laid-out
                // paragraph views.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                if (comment.getTags() == null || comment.getTags().isEmpty()) {
                    viewHolder.labelLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.labelLayout.setVisibility(View.VISIBLE);
                    // Marks as selected each tag whose keywords equal a paragraph's highlight. The
                    // inner break stops at the first match for each paragraph. Tags are never
                    // unselected here, so earlier selections survive a rebind.
                    if (comment.getCommentContent() != null
                            && comment.getCommentContent().getContents() != null
                            && !comment.getCommentContent().getContents().isEmpty()
                            && comment.getTags() != null
                            && !comment.getTags().isEmpty()) {
                        for (int i = 0; i < comment.getCommentContent().getContents().size(); i++) {
                            for (int j = 0; j < comment.getTags().size(); j++) {
                                if (TextUtils.equals(comment.getCommentContent().getContents().get(i).getHighlight(), comment.getTags().get(j).getKeywords())) {
                                    comment.getTags().get(j).setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                    viewHolder.quickRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    CommentLabelRecyclerAdapter.OnLabelClickListener listener = new LabelContext(this, comment, viewHolder, position, linearLayoutManager) {
                        @Override
                        public void onLabelClick(int position, List<ReviewDraft.CommentTagModel> commentLabels, boolean isSelected) {
                            // Sets every tag whose keywords equal the clicked label's keywords to
                            // the clicked state. If the same keywords appear on several tags, they
                            // all change together.
                            if (isSelected) {
                                for (int i = 0; i < comment.getTags().size(); i++) {
                                    if (comment.getTags().get(i).getKeywords().equals(commentLabels.get(position).getKeywords())) {
                                        comment.getTags().get(i).setSelected(true);
                                    }
                                }
                            } else {
                                for (int i = 0; i < comment.getTags().size(); i++) {
                                    if (comment.getTags().get(i).getKeywords().equals(commentLabels.get(position).getKeywords())) {
                                        comment.getTags().get(i).setSelected(false);
                                    }
                                }
                            }
                        }
                    };
                    CommentLabelRecyclerAdapter labelAdapter = new CommentLabelRecyclerAdapter(activity, comment.getTags(), listener);
                    viewHolder.quickRecycler.setAdapter(labelAdapter);
                }
                viewHolder.commentRecycler.setLayoutManager(linearLayoutManager);
                // true only when the draft has no quick tags. The flag is passed on to
                // CommentRecyclerAdapter.
                boolean isAdd;
                if (comment.getTags() == null || comment.getTags().isEmpty()) {//没有快捷标签
                    isAdd = true;
                } else {
                    isAdd = false;
                }
                CommentContent commentContent = comment.getCommentContent();
                // position here is the outer row position captured from onBindViewHolder. So a
                // change is written into the paragraph at that index: row 2 writes into paragraph
                // 2 of its draft.
                CommentRecyclerAdapter.OnCommentEventListener listener = new CommentTextContext(this, comment, viewHolder) {
                    @Override
                    public void changeCommentMessageState(String message, boolean isAdd) {
                        comment.getCommentContent().getContents().get(position).setText(message);
                        comment.getCommentContent().getContents().get(position).setChecked(isAdd);
                    }
                };
                CommentRecyclerAdapter commentAdapter = new CommentRecyclerAdapter(activity, commentContent, position, isAdd, listener);
                viewHolder.commentRecycler.setAdapter(commentAdapter);
                // Tapping the hot area schedules, after 300 ms, focus and the keyboard on the
                // draft's last paragraph.
                viewHolder.hotLayout.setOnClickListener(new ScrollToEditListener(comment, linearLayoutManager, commentAdapter, position));
                // Hides the keyboard when a touch on the picture list ends. Returning false lets
                // the list still handle the same touch for scrolling and taps.
                viewHolder.picRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (view.getId() != 0) {
                                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (view.getWindowToken() != null) {
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                        }
                        return false;
                    }
                });
                // Stores the new progress via setMaxScore. A rating of 3 or more sets the first
                // paragraph's stars to 0, and a lower rating sets it to 1; for example, 2 stars
                // set it to 1. The paragraph list is then fully refreshed. The first paragraph
                // must exist.
                viewHolder.ratingBar.setOnChangeListener(new AnimRatingBar.OnRatingChangeListener() {
                    @Override
                    public void onChange(int starProgress) {
                        comment.setMaxScore(starProgress);
                        if (viewHolder.ratingBar.getRating() >= 3) {
                            comment.getCommentContent().getContents().get(0).setStars(0);
                            viewHolder.commentRecycler.getAdapter().notifyDataSetChanged();
                        } else {
                            comment.getCommentContent().getContents().get(0).setStars(1);
                            viewHolder.commentRecycler.getAdapter().notifyDataSetChanged();
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("dimension_name", comment.getContent());
                        if (activity instanceof CommentGoodsActivity) {
                            map.put("product_qty", String.valueOf(commentCount));
                        }
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "103|002|01|077", map);
                    }
                });
                // Without a last summary there is nothing to hint about, so the hint is hidden.
                // Otherwise updateHint may still hide it when the summary's two-star value is 0.
                if (comment.getLastScoreSummary() == null) {
                    viewHolder.hintText.setVisibility(View.GONE);
                } else {
                    viewHolder.hintText.setVisibility(View.VISIBLE);
                    updateHint(comment.getLastScoreSummary(), viewHolder.hintText, comment.getCommentContent());
                }

                // The rule icon appears only when the draft has a label. The dialog is built once
                // on first tap and reused, with its content replaced from the tapped draft each
                // time.
                if (TextUtils.isEmpty(comment.getLabel())) {
                    viewHolder.showDialogIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.showDialogIcon.setVisibility(View.VISIBLE);
                    viewHolder.showDialogIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (view.getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            if (ruleDialog == null) {
                                ruleDialog = new CommentRuleDialog(activity);
                            }
                            ruleDialog.setRuleContent(comment.getLabel());
                            ruleDialog.show();
                            HashMap<String, String> rulemap = new HashMap<>();
                            // A failure in the click report is logged and swallowed, so the dialog
                            // still shows.
                            try {
                                VivoDataReportUtils.reportTraceImmediateEvent(1, "103|009|01|077", rulemap);
                            } catch (Exception e) {
                                ErrorLogUtil.logError(e, new StringBuilder("reportCommentRuleClick: "), TAG);
                            }

                        }
                    });
                }

                // More than 500 characters switches the count text to red and the box to its error
                // background. The red tone differs between night and day mode.
                if (comment.getCommentContent().getTextLength() > 500) {
                    viewHolder.countText.setTextColor(LibExtendHelper.isContextNightMode(activity) ? activity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : activity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                    viewHolder.editLayout.setBackgroundResource(R.drawable.vivoshop_commend_edit_error_bg);
                    viewHolder.commentRecycler.setBackgroundColor(activity.getResources().getColor(R.color.vivoshop_color_fff9f9));
                } else {
                    viewHolder.countText.setTextColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                    // Below the limit, the box and list colours follow the night-mode state read
                    // from the current configuration.
                    if (LibExtendHelper.updateNightMode(activity.getResources().getConfiguration())) {
                        viewHolder.editLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_282828_10_bg);
                        viewHolder.commentRecycler.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_282828));
                    } else {
                        viewHolder.editLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_10_bg);
                        viewHolder.commentRecycler.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_f7f7f7));
                    }
                }
                viewHolder.countText.setText(String.format(activity.getString(R.string.vivoshop_store_max_text), comment.getCommentContent().getTextLength()));
                viewHolder.commentItem.setMediaMode(position);
                viewHolder.commentItem.setSessionId(comment.getSequence());
                // Choosing media index 0 sets the content total to 0, and any other index sets it
                // to 1. updateHint reads that total as audMsg, so the hint and the submit state
                // are both recomputed right after.
                viewHolder.commentItem.setMediaList(comment.getOptions(), new OnLabelSelectListener() {
                    @Override
                    public void onLabelSelect(int index) {
                        comment.getCommentContent().setTotal(index == 0 ? 0 : 1);
                        ScoreSummary commentSummary = comment.getLastScoreSummary();
                        updateHint(commentSummary, viewHolder.hintText, comment.getCommentContent());
                        updateSubmitState();
                    }
                });
            }
        } else if (holder.getItemViewType() == 1) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Reset first because holders are recycled, and only the first dimension row turns the
            // logistics heading back on.
            footViewHolder.logisticsText.setVisibility(View.GONE);
            int realPosition = position - commentCount;
            // The first dimension row gets the top-rounded card and the top divider, the last row
            // gets the bottom-rounded card and the bottom divider, and middle rows are plain
            // white. With a single dimension, row 0 takes only the first branch.
            if (realPosition == 0) {
                footViewHolder.logisticsText.setVisibility(View.VISIBLE);
                footViewHolder.footDivider.setVisibility(View.VISIBLE);
                footViewHolder.footBottomDivider.setVisibility(View.GONE);
                footViewHolder.statLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_white_12_12_0_0_bg);
            } else if (realPosition == dimensions.size() - 1) {
                footViewHolder.footDivider.setVisibility(View.GONE);
                footViewHolder.footBottomDivider.setVisibility(View.VISIBLE);
                footViewHolder.statLayout.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_white_0_0_12_12_bg);
            } else {
                footViewHolder.footDivider.setVisibility(View.GONE);
                footViewHolder.footBottomDivider.setVisibility(View.GONE);
                footViewHolder.statLayout.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.white));
            }
            ScoreInfo info = dimensions.get(realPosition);
            AnimRatingBar.RatingConfig ratingConfig = new AnimRatingBar.RatingConfig();
            ratingConfig.setTitle(info.getName());
            // Dimension rows pass 0 as the maximum star count, unlike draft rows, which take it
            // from the draft.
            ratingConfig.setMaxStarNum(0);
            ratingConfig.setStarProgress(info.getScore());
            footViewHolder.statBar.applyConfig(ratingConfig);
            // Writes the rating back into the shared ScoreInfo, then reports it together with the
            // draft count.
            footViewHolder.statBar.setOnChangeListener(new AnimRatingBar.OnRatingChangeListener() {
                @Override
                public void onChange(int starProgress) {
                    info.setScore(starProgress);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("dimension_name", info.getName());
                    if (activity instanceof CommentGoodsActivity) {
                        map.put("product_qty", String.valueOf(commentCount));
                    }
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "103|002|01|077", map);
                }
            });
        } else if (holder.getItemViewType() == 2) {
            final AnonymousViewHolder anonymousViewHolder = (AnonymousViewHolder) holder;
            // Reattached on every bind. The footer visibility is then reapplied from showFooter.
            anonymousViewHolder.getAnonymousLayout().setOnClickListener(v -> toggleAnonymous(this, anonymousViewHolder));
            if (showFooter) {
                anonymousViewHolder.getFootView().setVisibility(View.VISIBLE);
            } else {
                anonymousViewHolder.getFootView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds. Example: 90,061,000 ms gives
     * the plural day text for 1, followed by 01:01:01. Days are left out when zero, and
     * non-positive input returns an empty string.
     */
    private String buildCountdownText(long countdownRemainTime) {
        if (countdownRemainTime <= 0) return "";
        String countdownPrefix = "";

        int day = (int) (countdownRemainTime / 86400000L);
        int hour = (int) ((countdownRemainTime % 86400000L) / 3600000L);
        int min = (int) ((countdownRemainTime % 3600000L) / 60000L);
        int sec = (int) ((countdownRemainTime % 60000L) / 1000L);

        if (day > 0) {
            countdownPrefix = activity.getResources().getQuantityString(R.plurals.vivoshop_timer_day, day, day);
        }

        return String.format(activity.getResources().getString(R.string.vivoshop_countdown_time_left),
                countdownPrefix
                        + String.format(Locale.CHINA, "%02d", hour)
                        + String.format(Locale.CHINA, ":%02d", min)
                        + String.format(Locale.CHINA, ":%02d", sec));
    }

    /**
     * Picks a template from the summary total (2, 3 or other), then from the text length against
     * the average, and then from how much level plus audMsg cover of the one-star value. Example:
     * total 2, oneStar 3, average 50, length 20, level 1 and audMsg 0 give 3 minus 1 minus 0 = 2,
     * so hint_8 is used with the arguments 30, 2 and twoStar.
     */
    private void updateHint(ScoreSummary summary, TextView textView, CommentContent commentContent) {
        if (summary == null || commentContent == null) return;
        int commentLength = commentContent.getTextLength();
        int level = commentContent.getLevel();
        int audMsg = commentContent.getTotal();
        // A two-star value of 0 hides the hint and returns before any template is chosen.
        if (summary.getTwoStar() == 0) {
            textView.setVisibility(View.GONE);
            return;
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        String hint = "";
        if (summary.getTotal() == 2) {
            if (summary.getOneStar() > 0) {
                if (commentLength == 0 && level == 0 && audMsg == 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_6), summary.getAverage(), summary.getOneStar(), summary.getTwoStar());
                } else if (commentLength < summary.getAverage()) {
                    if (level == 0 && audMsg == 0) {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_9), (summary.getAverage() - commentLength), summary.getOneStar(), summary.getTwoStar());
                    } else if (summary.getOneStar() - level - audMsg > 0) {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_8), (summary.getAverage() - commentLength), summary.getOneStar() - level - audMsg, summary.getTwoStar());
                    } else {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_2), summary.getAverage() - commentLength, summary.getTwoStar());
                    }
                } else {
                    if (level == 0 && audMsg == 0) {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_11), commentLength, summary.getOneStar(), summary.getTwoStar());
                    } else if (summary.getOneStar() - level - audMsg > 0) {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_10), commentLength, summary.getOneStar() - level - audMsg, summary.getTwoStar());
                    } else {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_3), commentLength, summary.getTwoStar());
                    }
                }
            } else {
                if (commentLength == 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_1), summary.getAverage(), summary.getTwoStar());
                } else if (commentLength < summary.getAverage()) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_2), summary.getAverage() - commentLength, summary.getTwoStar());
                } else {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_3), commentLength, summary.getTwoStar());
                }
            }
        } else if (summary.getTotal() == 3) {
            if (commentLength == 0 && level == 0 && audMsg == 0) {
                hint = String.format(activity.getString(R.string.vivoshop_comment_hint_12), summary.getAverage(), summary.getOneStar(), summary.getTwoStar(), summary.getFourStar(), summary.getFiveStar());
            } else if (commentLength < summary.getAverage()) {
                if (level == 0 && audMsg == 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_15), summary.getAverage() - commentLength, summary.getOneStar(), summary.getTwoStar());
                } else if (summary.getOneStar() - level - audMsg > 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_14), summary.getAverage() - commentLength, summary.getOneStar() - level - audMsg, summary.getTwoStar());
                } else {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_13), summary.getAverage() - commentLength, summary.getTwoStar());
                }
            } else {
                if (level == 0 && audMsg == 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_18), commentLength, summary.getOneStar(), summary.getTwoStar());
                } else if (summary.getOneStar() - level - audMsg > 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_16), commentLength, summary.getOneStar() - level - audMsg, summary.getTwoStar());
                } else {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_3), commentLength, summary.getTwoStar());
                }
            }
        } else {
            // For other totals with a positive three-star value, some templates receive three
            // minus two. Example: two 5 and three 8 pass 3. hint_10 and hint_3 pass three itself
            // instead.
            if (summary.getThreeStar() > 0) {
                int two = summary.getTwoStar();
                int three = summary.getThreeStar();
                if (commentLength == 0 && level == 0 && audMsg == 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_4), summary.getAverage(), two, summary.getOneStar(), three - two);
                } else if (commentLength < summary.getAverage()) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_2), summary.getAverage() - commentLength, summary.getTwoStar());
                } else {
                    if (level == 0 && audMsg == 0) {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_5), commentLength, summary.getOneStar(), three - two);
                    } else if (summary.getOneStar() - level - audMsg > 0) {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_10), commentLength, summary.getOneStar() - level - audMsg, three);
                    } else {
                        hint = String.format(activity.getString(R.string.vivoshop_comment_hint_3), commentLength, three);
                    }
                }
            } else {
                if (commentLength == 0) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_1), summary.getAverage(), summary.getTwoStar());
                } else if (commentLength < summary.getAverage()) {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_2), summary.getAverage() - commentLength, summary.getTwoStar());
                } else {
                    hint = String.format(activity.getString(R.string.vivoshop_comment_hint_3), commentLength, summary.getTwoStar());
                }
            }
        }
        if (!TextUtils.isEmpty(hint)) {
            // Highlight each "{n}" placeholder and strip its braces
            Pattern p = Pattern.compile("\\{[0-9]+\\}");
            // The matcher keeps scanning the original hint while the builder loses two characters
            // per match, so indexCount carries that shift into builder offsets. Example: for
            // ab{12}c, the match spans 2 to 6, the span covers 3 to 5, { at 2 is deleted, and } at
            // 4 is deleted next, leaving ab12c with 12 coloured.
            Matcher m = p.matcher(hint);
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            // If any span or delete fails, the unstyled hint is shown instead.
            try {
                int indexCount = 0;
                while (m.find()) {
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313, null)),
                            m.start() - indexCount + 1, m.end() - indexCount - 1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    // The opening brace is deleted before the closing one. The second offset
                    // subtracts the already-increased indexCount to make up for that first
                    // deletion.
                    builder.delete(m.start() - indexCount, m.start() - indexCount + 1);
                    indexCount++;
                    builder.delete(m.end() - indexCount - 1, m.end() - indexCount);
                    indexCount++;
                }
                textView.setText(builder);
            } catch (Exception e) {
                textView.setText(hint);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflated with no parent, so the root's XML layout params are not applied by the
            // inflater. The type 0 layout's root must be a CommentItemView, because the holder
            // casts it.
            View view = LayoutInflater.from(activity).inflate(R.layout.vivoshop_comment_item_view, null);
            return new CommentViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.vivoshop_comment_foot_item_view, null);
            return new FootViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.vivoshop_comment_foot_anonymous_item_view, null);
            return new AnonymousViewHolder(view);
        } else {
            // Unknown view types fall back to the draft row layout.
            View view = LayoutInflater.from(activity).inflate(R.layout.vivoshop_comment_item_view, null);
            return new CommentViewHolder(view);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Resolves every child view once. The hint and count text are held to a capped font size via
     * FontSizeUtil with level 3, and the root itself serves as the media view.
     */
    final class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView phoneIcon;
        private TextView phoneMessage;
        private Space divider;
        private AnimRatingBar ratingBar;
        private LinearLayout editLayout;
        private RelativeLayout labelLayout;
        private RecyclerView quickRecycler, commentRecycler;
        private View hotLayout;
        private TextView hintText;
        private ImageView showDialogIcon;
        private TextView countText;
        private RecyclerView picRecycler;
        private CommentItemView commentItem;
        private RelativeLayout topLayout;
        private SpaceTextView countdownText;
        private RelativeLayout bottomLayout;

        CommentViewHolder(View convertView) {
            super(convertView);
            phoneIcon = convertView.findViewById(R.id.phone_icon);
            phoneMessage = convertView.findViewById(R.id.phone_message);
            divider = convertView.findViewById(R.id.divide);
            ratingBar = convertView.findViewById(R.id.goods_rating_bar);
            editLayout = convertView.findViewById(R.id.edit_layout);
            labelLayout = convertView.findViewById(R.id.label_layout);
            quickRecycler = convertView.findViewById(R.id.quick_recycler);
            commentRecycler = convertView.findViewById(R.id.comment_recycler);
            hotLayout = convertView.findViewById(R.id.hot_layout);
            hintText = convertView.findViewById(R.id.comment_hint);
            FontSizeUtil.restrictViewFontSize(hintText, 3);
            showDialogIcon = convertView.findViewById(R.id.show_dialog);
            countText = convertView.findViewById(R.id.count);
            FontSizeUtil.restrictViewFontSize(countText, 3);
            LibExtendHelper.setViewNightMode(0, countText);
            picRecycler = convertView.findViewById(R.id.pic_add);
            commentItem = (CommentItemView) convertView;
            topLayout = convertView.findViewById(R.id.top_layout);
            countdownText = convertView.findViewById(R.id.down_countdown_text_id);
            bottomLayout = convertView.findViewById(R.id.bottom_layout);
        }

        /**
         * These static accessors let package helpers reach the holder's private views.
         */
        static RecyclerView getCommentRecycler(CommentViewHolder holder) {
            return holder.commentRecycler;
        }

        static RecyclerView getQuickRecycler(CommentViewHolder holder) {
            return holder.quickRecycler;
        }

        static TextView getHintText(CommentViewHolder holder) {
            return holder.hintText;
        }

        static TextView getCountText(CommentViewHolder holder) {
            return holder.countText;
        }

        static LinearLayout getEditLayout(CommentViewHolder holder) {
            return holder.editLayout;
        }
    }

    final class FootViewHolder extends RecyclerView.ViewHolder {
        private AnimRatingBar statBar;
        private RelativeLayout statLayout;
        private Space footDivider, footBottomDivider;
        private TextView logisticsText;

        FootViewHolder(View convertView) {
            super(convertView);
            statBar = convertView.findViewById(R.id.stat);
            statLayout = convertView.findViewById(R.id.st_layout);
            footDivider = convertView.findViewById(R.id.foot_divider);
            logisticsText = convertView.findViewById(R.id.logistics_text);
            footBottomDivider = convertView.findViewById(R.id.foot_bottom_divider);
        }
    }

    class ScrollToEditListener implements View.OnClickListener {
        final ReviewDraft comment;
        final LinearLayoutManager layoutManager;
        final int position;

        /**
         * The adapter argument is not stored; only the draft, the layout manager and the row
         * position are kept for the delayed runnable.
         */
        public ScrollToEditListener(ReviewDraft comment, LinearLayoutManager layoutManager, CommentRecyclerAdapter adapter, int position) {
            this.comment = comment;
            this.layoutManager = layoutManager;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Posted on the main-looper handler, so the focus step runs on the UI thread 300 ms
            // after the tap.
            handler.postDelayed(new ScrollToEditRunnable(this), 300);
        }
    }

    class ScrollToEditRunnable implements Runnable {
        final ScrollToEditListener listener;

        public ScrollToEditRunnable(ScrollToEditListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Looks up the last paragraph's view in this row's vertical list. The view is null if
            // that paragraph is not laid out, and then no focus happens.
            View focusView = listener.layoutManager.findViewByPosition(listener.comment.getCommentContent().getContents().size() - 1);
            if (focusView != null) {
                // Exactly one paragraph, the last one, ends up checked. Its edit text with id
                // comment must be a TagEditText, since that is the type it is assigned to.
                for (CommentTag item : listener.comment.getCommentContent().getContents()) {
                    item.setChecked(false);
                }
                CommentTag tag = listener.comment.getCommentContent().getContents().get(listener.comment.getCommentContent().getContents().size() - 1);
                tag.setChecked(true);
                TagEditText editText = focusView.findViewById(R.id.comment);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                CommentRecyclerAdapter.reportCommentAreaClick(tag);
            }
            // The row position is recorded whether or not a paragraph was found to focus.
            selectedPosition = listener.position;
        }
    }

    /**
     * 停止倒计时线程
     */
    public void stopCountdown() {
        // A cancelled Timer cannot be scheduled again, so both the timer and the task reference
        // are dropped here.
        if (timer != null) {
            timer.cancel();
            timer = null;
            countdownTask = null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * comments must be non-null. No notify is sent, so the caller must refresh the list
     * afterwards.
     */
    public void setComments(ArrayList<ReviewDraft> comments) {
        this.comments = comments;
        commentCount = comments.size();
    }

    public void setShowFooter(boolean show) {
        showFooter = show;
        // The anonymous row is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded only while the rule dialog is on screen.
        if (ruleDialog != null && ruleDialog.isShowing()) {
            ruleDialog.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Submission is enabled only if every draft has content of at most 500 characters and a
     * positive value for at least one of length, level or total. Example: lengths 0 (with total 1)
     * and 120 enable it, while any draft at 501 disables it. An empty list leaves it enabled.
     */
    private void updateSubmitState() {
        if (submitActivity == null) return;
        if (comments == null) return;
        boolean enable = true;
        for (ReviewDraft comment : comments) {
            CommentContent targetComment = comment.getCommentContent();
            if (targetComment == null) {
                enable = false;
                break;
            }
            if (targetComment.getTextLength() > 500 || (targetComment.getTextLength() <= 0 && targetComment.getLevel() <= 0 && targetComment.getTotal() <= 0)) {
                enable = false;
                break;
            }
        }
        submitActivity.setCommitEnabled(enable);
    }

    /**
     * One callback per countdown draft, stored in updaters under the draft it returns from
     * getComment.
     */
    interface CountdownCallback {
        ReviewDraft getComment();

        void onUpdate();
    }

    /**
     * A draft row's quick-tag listener. LabelClickListener and FocusLastCommentRunnable read the
     * row's draft, holder and position and the layout manager of its paragraph list from it.
     */
    abstract static class LabelContext implements CommentLabelRecyclerAdapter.OnLabelClickListener {
        /**
         * These fields are final and set once at bind time, so a subclass always acts on the row
         * it was created for, even after that holder is rebound.
         */
        final CommentGoodsListAdapter adapter;
        final ReviewDraft comment;
        final CommentViewHolder holder;
        final int position;
        final LinearLayoutManager layoutManager;

        LabelContext(CommentGoodsListAdapter adapter, ReviewDraft comment, CommentViewHolder holder, int position,
                     LinearLayoutManager layoutManager) {
            this.adapter = adapter;
            this.comment = comment;
            this.holder = holder;
            this.position = position;
            this.layoutManager = layoutManager;
        }
    }

    /**
     * A draft row's paragraph listener. MaxLengthListener and CommentTouchListener read the row's
     * draft and holder from it.
     */
    abstract static class CommentTextContext implements CommentRecyclerAdapter.OnCommentEventListener {
        /**
         * The holder reference is the one from bind time; once the holder is recycled it may be
         * showing another draft.
         */
        final CommentGoodsListAdapter adapter;
        final ReviewDraft comment;
        final CommentViewHolder holder;

        CommentTextContext(CommentGoodsListAdapter adapter, ReviewDraft comment, CommentViewHolder holder) {
            this.adapter = adapter;
            this.comment = comment;
            this.holder = holder;
        }
    }

    // For this class's listeners and helpers in its package.

    static Context getContext(CommentGoodsListAdapter owner) {
        // The returned context is the activity that was passed to the constructor.
        return owner.activity;
    }

    static void setSelectedPosition(CommentGoodsListAdapter owner, int position) {
        // Only the field is updated; no rows are rebound.
        owner.selectedPosition = position;
    }

    static void updateSubmitState(CommentGoodsListAdapter owner) {
        owner.updateSubmitState();
    }

    static void bindHint(CommentGoodsListAdapter owner, ScoreSummary summary, TextView textView, CommentContent commentContent) {
        // Lets package helpers rebuild a hint with the same template rules used at bind time.
        owner.updateHint(summary, textView, commentContent);
    }

    static Handler getHandler(CommentGoodsListAdapter owner) {
        return owner.handler;
    }

    static HashMap<ReviewDraft, CountdownCallback> getUpdaters(CommentGoodsListAdapter owner) {
        // Hands out the live map itself, so callers that add or remove entries change which drafts
        // receive countdown updates.
        return owner.updaters;
    }

    /**
     * The anonymous row flips its radio button and sets the choice on every draft.
     */
    public static void toggleAnonymous(CommentGoodsListAdapter adapter, AnonymousViewHolder anonymousViewHolder) {
        // The button is flipped first, and its new state is then copied onto every draft. With no
        // drafts, only the button changes.
        anonymousViewHolder.getRadioButton().setChecked(!anonymousViewHolder.getRadioButton().isChecked());
        for (ReviewDraft comment : adapter.comments) {
            comment.setAnonymous(anonymousViewHolder.getRadioButton().isChecked());
        }
    }
}
