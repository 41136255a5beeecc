/*
 * Reports exposure of search results. Each time scrolling settles, startExposure walks the adapter
 * positions that a staggered grid shows and skips rows less than a fifth visible vertically. It
 * sends each remaining item, by its bean type, to a stat hook. The hooks are empty here and are
 * overridden by subclasses, which build the report parameters; the no-result hot-word header is
 * reported directly. A touch-down anywhere on the list also hides the soft keyboard.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.data.SearchActivityBean;
import com.vivo.space.search.searchresult.data.SearchAppWordBean;
import com.vivo.space.search.searchresult.data.SearchBannerBean;
import com.vivo.space.search.searchresult.data.SearchChoiceBean;
import com.vivo.space.search.searchresult.data.SearchConsultBean;
import com.vivo.space.search.searchresult.data.SearchForumBean;
import com.vivo.space.search.searchresult.data.SearchFunctionBean;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.data.SearchTopicBaseBean;
import com.vivo.space.search.searchresult.data.SearchUserBean;

import search.report.SearchReporter;
import app.util5.ForumUiUtils;

import java.util.ArrayList;

/**
 * "曝光" 上报
 * 在此类中处理
 */
public class SearchPageRecyclerView extends HeaderAndFooterRecyclerView {

    private Context context;

    public SearchPageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchPageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Items come from the adapter only when it is a SmartRecyclerViewBaseAdapter, and its list is
     * cast to ArrayList; any other adapter, or none, yields null, which startExposure treats as
     * nothing to report.
     */
    private ArrayList getDataSource() {
        if (getAdapter() instanceof SmartRecyclerViewBaseAdapter) {
            SmartRecyclerViewBaseAdapter smartRecyclerViewBaseAdapter = (SmartRecyclerViewBaseAdapter) getAdapter();
            return (ArrayList) smartRecyclerViewBaseAdapter.getItems();
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only the first event of a gesture hides the keyboard, and any failure is logged and
            // swallowed so the touch still reaches the superclass.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                ForumUiUtils.hideKeyboard(context,this);
            }
        } catch (Exception e) {
            LogUtils.e("a", "tryHideKeyBoard, " , e);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LogUtils.d("SearchPageRecyclerView", "onScrollStateChanged  state = " + state);
        // Exposure runs only once the list comes to rest, not on every scroll frame; items still
        // on screen are reported again after each later scroll that ends in idle.
        if(state == RecyclerView.SCROLL_STATE_IDLE){
            startExposure();
        }
    }

    /**
     * Visibility is judged only on the vertical axis against this view's height, and a null or
     * empty data source ends the pass at once.
     */
    public final void startExposure() {
        if (getDataSource() == null) {
            LogUtils.d("SearchPageRecyclerView", "startExposure  getDataSource is empty");
            return;
        }
        if (getDataSource().isEmpty()) {
            LogUtils.d("SearchPageRecyclerView", "startExposure  getDataSource is empty");
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int firstVisibleItemPosition = 0;
        int lastVisibleItemPosition = 0;
        int[] firstVisiblePositions =null;
        int[] lastVisiblePositions = null;
        // Only a staggered grid is handled; any other layout manager ends the pass with nothing
        // reported.
        if (layoutManager instanceof StaggeredGridLayoutManager) { // 说明是瀑布流
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisiblePositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);

        }else {
            return;
        }
        // Each array holds one entry per span, and a span with no visible item reports -1
        // (NO_POSITION).
        if (firstVisiblePositions .length==0 || lastVisiblePositions.length==0){
            LogUtils.d("SearchPageRecyclerView", "startExposure  firstVisiblePositions or lastVisiblePositions length is empty");
            return;
        }else {
          // The range runs from the smallest first visible position to the largest last visible
          // position over all spans.
          firstVisibleItemPosition = firstVisiblePositions[0];
          // Negative entries are skipped unless the current pick is itself negative: spans [-1, 4]
          // start at -1 and then take 4, while spans [3, -1] keep 3.
          for (int p : firstVisiblePositions) {
              if (p >= 0 && (firstVisibleItemPosition < 0 || p < firstVisibleItemPosition)) {
                  firstVisibleItemPosition = p;
              }
          }
          // The last position is the plain maximum over the spans; for example [7, 9] gives 9.
          lastVisibleItemPosition = lastVisiblePositions[0];
          for (int p : lastVisiblePositions) {
              lastVisibleItemPosition = Math.max(lastVisibleItemPosition, p);
          }
        }


        // Clamping keeps the loop inside the data: with 10 items and a computed last of 12, the
        // loop stops at 9, and a first of -1 becomes 0.
        firstVisibleItemPosition = Math.max(0, firstVisibleItemPosition);
        lastVisibleItemPosition = Math.min(getDataSource().size() - 1, lastVisibleItemPosition);
        LogUtils.d("SearchPageRecyclerView", "startExposure begin and firstVisibleItemPositions = " + firstVisibleItemPosition + " lastVisibleItemPositions = " + lastVisibleItemPosition);
        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            View childAt = layoutManager.findViewByPosition(position);
            View item = childAt;
            // A position with no laid-out view ends the whole pass, not just this item, so later
            // positions in the range go unreported this time.
            if (null == item) {
                return;
            }
            int itemHeight = item.getHeight();
            int containerHeight = getHeight();
            int itemTop = item.getTop();
            int itemBottom = itemTop + item.getHeight();
            // Rows lying wholly above the top or below the bottom of the list are skipped; item
            // coordinates are relative to this view, so 0 is its top edge.
            if (itemTop >= containerHeight || itemBottom <= 0) {
                continue;
            }
            // Visible ratio is the on-screen height divided by the full height: for an item 200
            // tall with top -150 in a 1000-tall list, the bottom is 50 and the visible part is 50
            // - 0 = 50, so the ratio is 0.25.
            float visibleRatio = (float) (Math.min(itemBottom, containerHeight) - Math.max(itemTop, 0)) / itemHeight;
            LogUtils.i("SearchPageRecyclerView", "isNeedExposure  visibleRatio = " + visibleRatio + "  containerHeight = " + containerHeight + " position = " + position + "  itemHeight = " + itemHeight);
            // At 0.25 the item from that example is reported, but at 0.19 it would be skipped; the
            // threshold is one fifth of the item's height.
            if (visibleRatio < 0.2f) {
                continue;
            }
            try {
                // The list is fetched again for each item and the index checked once more, so an
                // adapter change during the pass skips the item instead of indexing past the end.
                ArrayList dataSourceList = getDataSource();
                if (null == dataSourceList || dataSourceList.isEmpty()) {
                    LogUtils.i("SearchPageRecyclerView", "statRecoverSearchExposure but mDataSourceList is null");
                    continue;
                }
                if (position < 0) {
                    LogUtils.i("SearchPageRecyclerView", "statRecoverSearchExposure: position < 0");
                } else if (position > dataSourceList.size() - 1) {
                    LogUtils.i("SearchPageRecyclerView", "statRecoverSearchExposure: position > dataSource.size()");
                } else {
                    Object obj = dataSourceList.get(position);
                    LogUtils.d("SearchPageRecyclerView", "statRecoverSearchExposure start :  position = " + position);
                    // Dispatch goes by the runtime type of the item and checks the classes in this
                    // order, so an item matching several of them goes only to the first.
                    if (obj instanceof SearchProductBean) {
                        SearchProductBean data = (SearchProductBean) obj;
                        statProductExposure(data, position);
                    } else if (obj instanceof SearchTopicBaseBean) {
                        SearchTopicBaseBean data = (SearchTopicBaseBean) obj;
                        statTopicExposure(data, position);
                    } else if (obj instanceof SearchForumBean) {
                        SearchForumBean data = (SearchForumBean) obj;
                        statBoardExposure(data, position);
                    } else if (obj instanceof SearchUserBean) {
                        SearchUserBean data = (SearchUserBean) obj;
                        statUserExposure(data, position);
                    } else if (obj instanceof SearchActivityBean) {
                        SearchActivityBean data = (SearchActivityBean) obj;
                        statNormalActivityExposure(data, position);
                    } else if (obj instanceof SearchBannerBean) {
                        SearchBannerBean data = (SearchBannerBean) obj;
                        statNormalBannerExposure(data, position);
                    } else if (obj instanceof SearchFunctionBean) {
                        SearchFunctionBean data = (SearchFunctionBean) obj;
                        statNormalFunctionExposure(data, position);
                    } else if (obj instanceof SearchAppWordBean) {
                        // App-word items carry no per-item data into the report, so the hook takes
                        // no arguments.
                        statAppWordExposure();
                    } else if (obj instanceof SearchChoiceBean) {
                        // Choice and consult items share one word-exposure hook; module type 1
                        // marks a choice and 2 a consult, each passing the item's content as the
                        // id.
                        SearchChoiceBean data = (SearchChoiceBean) obj;
                        String choiceId = data.getContent();
                        statWordExposure(1, choiceId);
                    } else if (obj instanceof SearchConsultBean) {
                        SearchConsultBean data = (SearchConsultBean) obj;
                        String consultId = data.getContent();
                        statWordExposure(2, consultId);
                    } else if (obj instanceof SearchHeaderResponse) {
                        SearchHeaderResponse data = (SearchHeaderResponse) obj;
                        SearchReporter.getInstance().reportNoResultHotWordsExposure2(data.getWords());
                    } else {
                        LogUtils.d("SearchPageRecyclerView", "statRecoverSearchExposure no corresponding instance found!");
                    }
                    LogUtils.d("SearchPageRecyclerView", "statRecoverSearchExposure end");
                }
            } catch (Exception e) {
                // A failure while reporting one item is logged, and the loop moves on to the next
                // position.
                LogUtils.e("SearchPageRecyclerView", "statRecoverSearchExposure error = ", e);
            }
        }
    }

    /**
     * 商品上报
     *
     * @param data
     * @param position
     */
    public void statProductExposure(SearchProductBean data, int position) {
    }

    /**
     * 文章上报
     *
     * @param data
     * @param position
     */
    public void statTopicExposure(SearchTopicBaseBean data, int position) {
    }

    /**
     * 板块上报
     *
     * @param data
     * @param position
     */
    public void statBoardExposure(SearchForumBean data, int position) {
    }

    /**
     * 用户上报
     *
     * @param data
     * @param position
     */
    public void statUserExposure(SearchUserBean data, int position) {
    }

    /**
     * 活动上报
     *
     * @param data
     * @param position
     */
    public void statNormalActivityExposure(SearchActivityBean data, int position) {
    }

    /**
     * banner轮播图上报
     *
     * @param data
     * @param position
     */
    public void statNormalBannerExposure(SearchBannerBean data, int position) {
    }

    /**
     * 活动功能推荐上报
     *
     * @param data
     * @param position
     */
    public void statNormalFunctionExposure(SearchFunctionBean data, int position) {
    }

    /**
     * app 名称上报
     */
    public void statAppWordExposure() {
    }

    /**
     * moduleType is 1 for choice items and 2 for consult items, as startExposure passes them, and
     * id is the item's content; this base version does nothing.
     */
    public void statWordExposure(int moduleType, String id) {
    }

}
