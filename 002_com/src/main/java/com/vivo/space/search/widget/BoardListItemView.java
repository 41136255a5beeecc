/*
 * Search result row that shows forum boards. When inflation finishes, it creates four board views,
 * each with a fixed 75dp square icon and an id from 1 to 4. It adds them as children and keeps
 * their views and icons in holders. Every board click goes to one listener, which opens the forum
 * zone described by the SearchBoardInfoItem in the clicked view's tag. This class never sets that
 * tag itself.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.forum.data.SearchBoardInfoItem;

import app.screen.ScreenSizeUtil;
import app.util5.ForumUiUtils;

import java.util.ArrayList;

public class BoardListItemView extends SearchItemView {
    public static final int DEFAULT_INDEX = 0;
    private int bottomPadding;
    private ArrayList<BoardItemHolder> holders;

    public BoardListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Sets a white background and stores bottomPadding for onFinishInflate.
     */
    public BoardListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        int headerHeight = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp29);
        bottomPadding = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp28);
        int childLineMarginBottom = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp27);
        int childIconWidth = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        int margin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp32);
        int maxChildMarginStart = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11);
        int maxScreenWidth = ScreenSizeUtil.getRealScreenWidth(getContext());
        setBackgroundColor(Color.WHITE);
        setPadding(maxChildMarginStart, getPaddingTop(), maxChildMarginStart, getPaddingBottom());
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // holders is created here, so it stays null until inflation has finished.
        holders = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // With a null parent the layout root's own params are not applied; addView below gives
            // each board the default layout params of this view group.
            View view = LayoutInflater.from(getContext()).inflate(com.vivo.space.search.R.layout.space_search_board_info, null);
            BoardItemHolder holder = new BoardItemHolder();
            holder.view = view;
            holder.icon = view.findViewById(com.vivo.space.search.R.id.board_icon);
            ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
            // The icon size from the layout file is replaced by a fixed dp75 square.
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp75);
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp75);
            holder.icon.setLayoutParams(layoutParams);
            TextView titleView = view.findViewById(com.vivo.space.search.R.id.board_title);
            holders.add(holder);
            // Ids match list order, so holders.get(i) belongs to the view whose id is i + 1.
            view.setId(i + 1);
            view.setOnClickListener(new BoardItemClickListener());
            addView(view);
        }
        // Clears the top, left and right padding and keeps only bottomPadding below the last
        // board.
        setPadding(0, 0, 0, bottomPadding);
    }

    static final class BoardItemHolder {
        View view;
        ImageView icon;
    }

    private final class BoardItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag must be a SearchBoardInfoItem. With no tag, the click logs an error and
            // shows a short toast instead of opening anything. A tag of another type throws
            // ClassCastException.
            SearchBoardInfoItem boardItem = (SearchBoardInfoItem) v.getTag();
            Context context = BoardListItemView.this.getContext();
            if (boardItem == null) {
                LogUtils.error("BoardListItemView", "boardItem is null");
                Toast.makeText(context, "boardItem is null", Toast.LENGTH_SHORT).show();
                return;
            }
            ForumUiUtils.openForumZone(BoardListItemView.this.getContext(), boardItem.getForumName(), boardItem.getFid(), boardItem.getForumIcon());
        }
    }
}
