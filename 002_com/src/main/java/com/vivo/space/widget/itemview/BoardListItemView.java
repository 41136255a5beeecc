/*
 * Shows up to four forum boards in one row, each cell an icon above a name, and opens a board when
 * a cell is tapped. onFinishInflate builds the four cells once, giving them ids 1 to 4 and a click
 * listener each, so it must have run before bindData, which reads the cells by index. bindData
 * takes a BoardItem and fills one cell per info entry, placing each cell to the right of the
 * previous id. It then hides the unused cells and sets the row's padding from the item's pos and
 * view type. Each cell keeps its BoardInfoItem as its tag, which the click listener reads to pick
 * the board to open.
 */
package com.vivo.space.widget.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.utils.device.DeviceHelper;
import com.vivo.space.forum.playskill.data.BoardInfoItem;
import com.vivo.space.forum.utils.ForumJumpUtils;
import com.vivo.space.helper.SpaceHelper;
import com.vivo.space.jsonparser.data.BoardItem;
import com.vivo.space.jsonparser.data.SearchBoardItem;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.ArrayList;

/**
 *版块卡片控件
 */

public class BoardListItemView extends ItemView {
    private Resources resources;
    private String pageSource;
    /**
     * One holder per cell, added in onFinishInflate in cell order, so index i matches the i-th
     * info entry in bindData.
     */
    private ArrayList<BoardItemHolder> itemHolders;
    private int itemTopPadding;
    private int itemBottomPadding;
    private int specialTopPadding;
    private int specialBottomPadding;
    private int horizontalPadding;
    private int lastItemBottomPadding;
    /**
     * Width of each of the four cells: the screen width less the left and right padding, split in
     * four.
     */
    private int itemWidth;

    public BoardListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BoardListItemView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        resources = getResources();
        itemTopPadding = resources.getDimensionPixelSize(R.dimen.blog_detail_name_margin_left);
        itemBottomPadding = resources.getDimensionPixelSize(R.dimen.blog_detail_date_size);
        lastItemBottomPadding = resources.getDimensionPixelOffset(R.dimen.blog_detail_avatar_margin_top);
        specialTopPadding = resources.getDimensionPixelSize(2131166978);
        specialBottomPadding = resources.getDimensionPixelSize(2131166977);
        horizontalPadding = resources.getDimensionPixelOffset(R.dimen.board_category_layout_marginLeft);

        DeviceHelper.getInstance();
        // Integer division; e.g. a 1080 px screen with 40 px side padding gives (1080 - 80) / 4 =
        // 250 px per cell, so four cells fill the padded row.
        itemWidth = (DeviceUtils.getScreenWidth() - horizontalPadding * 2) / 4;

        setBackgroundColor(Color.WHITE);
        // Only the sides are set here; the top and bottom padding come later from onFinishInflate
        // and bindData.
        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
    }

    @Override
    public void bindData(BaseItem item, int position, boolean isAdding, String pageSource) {
        // Null or any item that is not a BoardItem leaves the view unchanged.
        if (item == null || !(item instanceof BoardItem)) {
            return;
        }
        // Stored before the info list check, so an item with no entries still becomes this view's
        // bound item and tag.
        baseItem = item;
        setTag(item);
        this.pageSource = pageSource;
        BoardItem boardListItem = (BoardItem) item;
        ArrayList<BaseItem> arrayinfoItem = boardListItem.getInfoList();
        // Returning here skips the loop that hides cells, so with an empty list the cells keep
        // whatever the previous bind left.
        if (arrayinfoItem == null || arrayinfoItem.size() <= 0) {
            return;
        }

        int infoNum = arrayinfoItem.size();
        for (int i = 0; i < infoNum; i++) {
            BoardInfoItem boardInfo = (BoardInfoItem) arrayinfoItem.get(i);
            BoardItemHolder holder = itemHolders.get(i);
            holder.itemView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params;
            int currentId = holder.itemView.getId();
            // Fresh params at the fixed cell width are built on every bind, so position rules from
            // an earlier bind do not carry over.
            params = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Cell ids are index + 1, so currentId - 1 is the previous cell: e.g. the cell at
            // index 2 has id 3 and is placed right of id 2, the cell at index 1. The first cell is
            // pinned to the parent's left edge.
            if (i == 3) {
                int relatedid = currentId - 1;
                params.addRule(RelativeLayout.RIGHT_OF, relatedid);
            } else if (i > 0) {
                int relatedid = currentId - 1;
                params.addRule(RelativeLayout.RIGHT_OF, relatedid);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            // Padding depends only on the row, so each pass sets the same values. A pos of 0 gets
            // itemTopPadding on top unless isIsFaver is true; a pos of 10000 gets
            // lastItemBottomPadding below when isIsFaver is true; every other case gets no top and
            // itemTopPadding below.
            int pos = boardListItem.getPos();
            if (pos == 0) {
                if (boardListItem.isIsFaver()) {
                    setPadding(horizontalPadding, 0, horizontalPadding, itemBottomPadding);
                } else {
                    setPadding(horizontalPadding, itemTopPadding, horizontalPadding, itemBottomPadding);
                }
            } else if (pos == 10000) {
                if (boardListItem.isIsFaver()) {
                    setPadding(horizontalPadding, 0, horizontalPadding, lastItemBottomPadding);
                } else {
                    setPadding(horizontalPadding, 0, horizontalPadding, itemTopPadding);
                }
            } else {
                setPadding(horizontalPadding, 0, horizontalPadding, itemTopPadding);
            }
            holder.itemView.setLayoutParams(params);
            // BoardClickListener reads this tag to know which board to open.
            holder.itemView.setTag(boardInfo);
            ImageLoader.getInstance().loadImage(getContext(), SpaceHelper.resolveImageUrl(getContext(), boardInfo.getForumIcon(), this),
                  holder.iconView, MainGlideOption.OPTION.MAIN_OPTIONS_BOARD_LIST_IMAGE);
            // For search results the name goes through SpaceHelper.highlightText together with the
            // item's cookies, cast to String.
            if (boardInfo instanceof SearchBoardItem) {
                holder.nameView.setText(SpaceHelper.highlightText(getContext(), boardInfo.getForumName(), (String) (boardInfo.getCookies())));
            } else {
                holder.nameView.setText(boardInfo.getForumName());
            }
        }

        // Cells past the last entry are hidden; e.g. with two entries, the cells at index 2 and 3
        // become GONE.
        for (int k = infoNum; k < 4; k++) {
            BoardItemHolder holder = itemHolders.get(k);
            holder.itemView.setVisibility(GONE);
        }

        // A view type of -3 replaces the top and bottom padding chosen in the loop with the
        // special values; otherwise the padding set above is kept.
        if (boardListItem.getItemViewType() == -3) {
            setPadding(horizontalPadding, specialTopPadding, horizontalPadding, specialBottomPadding);
        } else {
            setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemHolders = new ArrayList<BoardItemHolder>();
        for (int i = 0; i < 4; i++) {
            // Inflated without a parent, so the layout's root params are dropped; bindData later
            // gives each cell RelativeLayout params.
            View child = LayoutInflater.from(getContext()).inflate(2131493596, null);
            BoardItemHolder boardItemHolder = new BoardItemHolder();
            boardItemHolder.itemView = child;
            boardItemHolder.iconView = (ImageView) child.findViewById(R.id.forum_item_icon);
            ViewGroup.LayoutParams layoutParams = boardItemHolder.iconView.getLayoutParams();
            // The icon is forced to a square whose side is one dimension value, whatever size the
            // inflated layout gave it.
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.banner_video_logo_width);
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.banner_video_logo_width);
            boardItemHolder.iconView.setLayoutParams(layoutParams);
            boardItemHolder.nameView = (TextView) child.findViewById(R.id.forum_item_name);
            itemHolders.add(boardItemHolder);
            // Ids start at 1 and run in order, which bindData relies on to find the previous cell
            // as id - 1.
            child.setId(i + 1);
            child.setOnClickListener(new BoardClickListener(i));
            addView(child);
        }
        // Clears the side padding set in the constructor until bindData restores it.
        setPadding(0, 0, 0, itemBottomPadding);
    }

    static class BoardItemHolder {
        View itemView;
        ImageView iconView;
        TextView nameView;
    }

    private class BoardClickListener implements View.OnClickListener {

        BoardClickListener(int position) {
        }

        @Override
        public void onClick(View v) {
            // The tag is null for a cell that was never bound; the tap then only logs and shows a
            // toast.
            BoardInfoItem boardItem = (BoardInfoItem) v.getTag();
            Context mContext = BoardListItemView.this.getContext();
            if (boardItem == null) {
                LogUtils.error("BoardListItemView", "boardItem is null");
                SpaceToast.makeText(mContext, "boardItem is null", 0).show();
                return;
            }
            // pageSource comes from the last bindData call and is passed on with the board's name,
            // id and icon.
            ForumJumpUtils.jumpToBoard(BoardListItemView.this.getContext(), boardItem.getForumName(), boardItem.getFid(), boardItem.getForumIcon(), pageSource);
        }
    }
}
