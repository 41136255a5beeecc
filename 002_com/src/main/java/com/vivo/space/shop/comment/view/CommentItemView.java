/*
 * A RelativeLayout that hosts a grid RecyclerView of media options for one review. After
 * inflation, it creates a vertical GridLayoutManager. setMediaList then builds a fresh
 * CommentMediaPickAdapter, attaches its touch helper and item spacing, picks the span count from
 * the options and hands the adapter the media mode and session id. Because setMediaList reads
 * those two values, setMediaMode and setSessionId must be called before it. The adapter is
 * registered on the default EventBus in onAttachedToWindow only if it already exists then, and it
 * is unregistered on detach. On configuration changes the span count is worked out again from the
 * adapter's current list.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.widget.draghelper.ImageItemAnimator;
import com.vivo.space.shop.R;

import java.util.List;

import app.model2.ReviewBase;
import app.space.ui.GridSpanCalculator;
import shop.comment.widget.OnLabelSelectListener;

public class CommentItemView extends RelativeLayout {

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private CommentMediaPickAdapter mediaPickAdapter;
    private Context context;
    private int mediaMode;
    private long sessionId;

    public CommentItemView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommentItemView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(R.id.pic_add);
        // The starting span count comes from GridSpanCalculator; setMediaList may replace it once
        // the options are known.
        gridLayoutManager = new GridLayoutManager(context, GridSpanCalculator.getSpanCount(context), GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public final void setMediaList(List<ReviewBase.ReviewOption> optionList, OnLabelSelectListener onLabelSelectListener){
        // Each call creates a new adapter, so selection and data held by the previous one are not
        // carried over.
        mediaPickAdapter = new CommentMediaPickAdapter(context, "comment_normal", gridLayoutManager);
        recyclerView.setItemAnimator(new ImageItemAnimator());
        mediaPickAdapter.getTouchHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(mediaPickAdapter);

        // Span rule, traced: a null list or one with more than two options uses
        // GridSpanCalculator's count. An empty list, or up to two options none of which has score
        // 2, uses 2 columns. Up to two options where any has score 2 also uses the calculator's
        // count.
        if (optionList != null && optionList.size() <= 2) {
            int size = 2;
            for (ReviewBase.ReviewOption reviewOption : optionList){
                if (reviewOption.getScore() == 2){
                    size = GridSpanCalculator.getSpanCount(context);
                    break;
                }
            }
            gridLayoutManager.setSpanCount(size);
        } else {
            gridLayoutManager.setSpanCount(GridSpanCalculator.getSpanCount(context));
        }

        // attachToRecyclerView adds the ItemTouchHelper as an item decoration. On the first call
        // it is therefore the only one, and the spacing below is added exactly once. Repeated
        // calls do not stack extra spacing.
        if (recyclerView.getItemDecorationCount() == 1) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                        int space = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp2);
                        if (spanCount >= 2) {
                            // Worked example with 3 columns and space s (2dp): position 0 gets
                            // left 0, right s; position 1 gets s on both sides; position 2
                            // satisfies (2+1) % 3 == 0 and gets left s, right 0. With 2 columns,
                            // position 1 takes the last-column branch, so neighbouring cells are
                            // 2s apart and the outer edges stay flush. With fewer than 2 columns,
                            // left and right stay 0.
                            if (itemPosition % spanCount == 0) {
                                outRect.left = 0;
                                outRect.right = space;
                            } else if ((itemPosition + 1) % spanCount == 0) {
                                outRect.left = space;
                                outRect.right = 0;
                            } else {
                                outRect.left = space;
                                outRect.right = space;
                            }
                        }
                        // Every item gets the same 4dp bottom gap, whatever the span count.
                        outRect.bottom = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4);
                    }
                }
            });
        }
        mediaPickAdapter.notifyDataSetChanged();
        // The mode and session id are passed before setData, and the adapter receives them already
        // set when the options arrive.
        mediaPickAdapter.setSelectedIndex(mediaMode);
        mediaPickAdapter.setRequestId(sessionId);
        mediaPickAdapter.setData(optionList, onLabelSelectListener);
    }

    public final void setMediaMode(int mode){
        mediaMode = mode;
    }

    public final void setSessionId(long sessionId ){
        this.sessionId = sessionId;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaPickAdapter != null) {
            org.greenrobot.eventbus.EventBus.getDefault().register(mediaPickAdapter);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPickAdapter != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(mediaPickAdapter);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either field can still be null if the configuration changes before inflation finishes or
        // before setMediaList has run.
        if (recyclerView == null) {
            return;
        }
        if(mediaPickAdapter == null) {
            return;
        }

        // Same span rule as in setMediaList, applied to the adapter's current list, which must not
        // be null.
        if (mediaPickAdapter.getMediaList().size() <= 2) {
            int size = 2;
            for (ReviewBase.ReviewOption reviewOption : mediaPickAdapter.getMediaList()) {
                if (reviewOption.getScore() == 2) {
                    size = GridSpanCalculator.getSpanCount(context);
                    break;
                }
            }
            gridLayoutManager.setSpanCount(size);
        } else {
            gridLayoutManager.setSpanCount(GridSpanCalculator.getSpanCount(context));
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // Notifying the adapter makes every item rebind under the new span count.
        mediaPickAdapter.notifyDataSetChanged();
    }
}
