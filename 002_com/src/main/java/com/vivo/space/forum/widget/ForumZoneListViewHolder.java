/*
 * Binds one row of a forum board list: a left board, an optional right board and an optional
 * section title. Tapping a board in select-circle mode posts a SelectZoneMessageEvent; otherwise
 * the tap opens the board and reports a module event. In both modes the tap then saves the board
 * as recently visited on a background thread, flips a stored flag, posts a RecentBoardChangeEvent
 * and reports a click carrying the board's list position. Padding and title margins come from
 * dimension resources read once in the constructor and chosen per row in bindData.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumZoneListItem;
import com.vivo.space.forum.entity.SelectZoneMessageEvent;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumRecentVisitHelper;

import org.greenrobot.eventbus.EventBus;
import events.RecentBoardChangeEvent;
import com.vivo.space.utils.TaskExecutor;
import app.socket.ThreadPoolManager;
import imageloader.ImageLoader;
import com.vivo.space.lib.sp.SettingPreferences;
import preferences.SpacePreferenceStore;
import router.ForumRouter;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.Objects;

public class ForumZoneListViewHolder extends SmartRecyclerViewBaseViewHolder {

    private Context context;
    private ImageView boardIconRight;
    private TextView boardTitleRight;
    private RelativeLayout boardRight;
    private TextView title;
    private ImageView boardIconLeft;
    private TextView boardTitleLeft;
    private RelativeLayout boardLeft;
    private RelativeLayout boardItem;
    /**
     * Pixel sizes are read once from dp dimensions, and the int cast drops any fraction of a
     * pixel. Side padding is dp16, and the top padding used when the title is hidden is dp4. The
     * title's top margin is dp15 on the first row and dp40 on later rows.
     */
    private int sidePadding = 0;
    private int topPaddingSmall = 0;
    private int topMarginLarge = 0;
    private int topMarginSmall = 0;

    /**
     * Caches the context and child views so bindData only reads fields. Every lookup assumes the
     * row layout contains these ids.
     */
    public ForumZoneListViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        sidePadding = (int) context.getResources().getDimension(com.vivo.space.lib.R.dimen.dp16);
        topPaddingSmall = (int) context.getResources().getDimension(com.vivo.space.lib.R.dimen.dp4);
        topMarginLarge = (int) context.getResources().getDimension(com.vivo.space.lib.R.dimen.dp40);
        topMarginSmall = (int) context.getResources().getDimension(com.vivo.space.lib.R.dimen.dp15);
        boardIconRight = (ImageView) view.findViewById(R.id.board_icon_right);
        boardTitleRight = (TextView) view.findViewById(R.id.board_title_right);
        boardRight = (RelativeLayout) view.findViewById(R.id.board_right);
        title = (TextView) view.findViewById(R.id.title);
        boardIconLeft = (ImageView) view.findViewById(R.id.board_icon_left);
        boardTitleLeft = (TextView) view.findViewById(R.id.board_title_left);
        boardLeft = (RelativeLayout) view.findViewById(R.id.board_left);
        boardItem = (RelativeLayout) view.findViewById(R.id.board_item);
    }

    @Override
    public void bindData(Object obj, final int pos) {
        // A null item leaves the row as it was last bound, including its old texts and listeners.
        if (obj == null) return;
        final ForumZoneListItem item = (ForumZoneListItem) obj;
        // each row holds two boards: the left one at pos * 2, the right one at pos * 2 + 1
        if (item.getBoardInfoItemSecond() != null) {
            boardRight.setVisibility(View.VISIBLE);
            boardRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In select-circle mode the tap only reports the choice through EventBus,
                    // skipping navigation and the module report.
                    if (item.isSelectCircle()) {
                        SelectZoneMessageEvent event = new SelectZoneMessageEvent(item.getBoardInfoItemSecond().getName(),
                                item.getBoardInfoItemSecond().getId(), item.getBoardInfoItemSecond().getExtraInfo());
                        EventBus.getDefault().post(event);
                    } else {
                        // Opens the board with source "board", then reports event 277 with the
                        // board name as module and module_type 2.
                        ForumRouter.openBoard(context, item.getBoardInfoItemSecond().getName(),
                                item.getBoardInfoItemSecond().getId(), item.getBoardInfoItemSecond().getIcon(), "board");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("module", item.getBoardInfoItemSecond().getName());
                        map.put("module_type", "2");
                        VivoDataReportUtils.reportEvent("277", 1, map);
                    }
                    // The save runs off the main thread. The right board uses TaskExecutor, while
                    // the left board uses ThreadPoolManager with the argument 5.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            ForumRecentVisitHelper.getInstance().saveRecentVisit(context, item.getBoardInfoItemSecond());
                        }
                    });
                    // Runs right after the save is scheduled, so the flag flip and the event can
                    // go out before the visit is stored.
                    toggleRecentVisitChange(ForumZoneListViewHolder.this);
                    // Right-board positions are odd: row 3 reports "7".
                    reportBoardClick(ForumZoneListViewHolder.this ,item.getTitle(), item.getBoardInfoItemSecond().getId(), String.valueOf(pos * 2 + 1), item.getBoardInfoItemSecond().getName());
                }
            });
            boardTitleRight.setText(item.getBoardInfoItemSecond().getName());
            // Clears any background left on a recycled icon before the new image loads.
            boardIconRight.setBackgroundDrawable(null);
            ImageLoader.getInstance().loadImageWithOption(context, ForumCommonUtils.buildImageUrl(context, 0, item.getBoardInfoItemSecond().getIcon()), boardIconRight, ForumGlideOption.OPTION.FORUM_OPTIONS_BOARD_LIST_IMAGE);
        } else {
            boardRight.setVisibility(View.GONE);
        }
        boardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isSelectCircle()) {
                    SelectZoneMessageEvent event = new SelectZoneMessageEvent(item.getBoardInfoItemFirst().getName(),
                            item.getBoardInfoItemFirst().getId(), item.getBoardInfoItemFirst().getExtraInfo());
                    EventBus.getDefault().post(event);
                } else {
                    ForumRouter.openBoard(context, item.getBoardInfoItemFirst().getName(),
                            item.getBoardInfoItemFirst().getId(), item.getBoardInfoItemFirst().getIcon(), "board");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("module", item.getBoardInfoItemFirst().getName());
                    map.put("module_type", "2");
                    VivoDataReportUtils.reportEvent("277", 1, map);
                }
                ThreadPoolManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        ForumRecentVisitHelper.getInstance().saveRecentVisit(context, item.getBoardInfoItemFirst());
                    }
                }, 5);
                toggleRecentVisitChange(ForumZoneListViewHolder.this);
                // Left-board positions are even: row 3 reports "6". Together with the right board,
                // every board in the list gets its own index in one sequence.
                reportBoardClick(ForumZoneListViewHolder.this, item.getTitle(), item.getBoardInfoItemFirst().getId(), String.valueOf(pos * 2), item.getBoardInfoItemFirst().getName());

            }
        });
        boardTitleLeft.setText(item.getBoardInfoItemFirst().getName());
        boardIconLeft.setBackgroundDrawable(null);
        ImageLoader.getInstance().loadImageWithOption(context, ForumCommonUtils.buildImageUrl(context, 0, item.getBoardInfoItemFirst().getIcon()), boardIconLeft, ForumGlideOption.OPTION.FORUM_OPTIONS_BOARD_LIST_IMAGE);
        // The first row's title sits closer to the top, dp15 against dp40 on later rows. The
        // margin is changed directly on the existing layout params.
        if (pos == 0) {
            ((RelativeLayout.LayoutParams) title.getLayoutParams()).topMargin = topMarginSmall;
        } else {
            ((RelativeLayout.LayoutParams) title.getLayoutParams()).topMargin = topMarginLarge;
        }
        // With a title shown, the row has no top padding. Without one, it gets dp4 top padding
        // instead.
        if (item.getCanShowTitle()) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
            boardItem.setPadding(sidePadding,0,sidePadding,0);
        } else {
            title.setVisibility(View.GONE);
            boardItem.setPadding(sidePadding,topPaddingSmall,sidePadding,0);
        }
    }

    // flips the stored flag and notifies listeners that the recent boards changed
    static void toggleRecentVisitChange(ForumZoneListViewHolder obj) {
        // Throws NullPointerException for a null holder, and reads nothing else from it. Reading
        // with a default of false and writing the inverse makes the stored value alternate false,
        // true, false over successive clicks.
        Objects.requireNonNull(obj);
        SettingPreferences spUtils = SpacePreferenceStore.getInstance();
        boolean currentVisitChange = spUtils.getBoolean("com.vivo.space.spkey.RECENT_VISIT_BOARD_CHANGE", false);
        spUtils.putBoolean("com.vivo.space.spkey.RECENT_VISIT_BOARD_CHANGE", !currentVisitChange);
        RecentBoardChangeEvent event = new RecentBoardChangeEvent();
        event.markChanged();
        EventBus.getDefault().post(event);
    }

    /**
     * Sends one click record under event ID 001|019|01|077. It carries the row's section title as
     * category, the board id and name, and the position string built in bindData. The holder
     * argument is only null-checked.
     */
    static void reportBoardClick(ForumZoneListViewHolder obj, String title, String forumId, String position, String forumName) {
        Objects.requireNonNull(obj);
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("category", title);
        reportData.put("forum_id", forumId);
        reportData.put("position", position);
        reportData.put("forum_name", forumName);
        VivoDataReportUtils.reportEvent("001|019|01|077", 1, reportData);
    }
}
