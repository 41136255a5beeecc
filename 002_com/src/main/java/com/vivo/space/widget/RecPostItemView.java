/*
 * Shows a horizontal strip of up to five recommended post images, with a title bar and an optional
 * trailing more card, and reports clicks and scroll exposure. bindData trims the incoming list and
 * reads the title, link, jump type and background settings from the first post. It styles the
 * header through updateTitleStyle and feeds the adapter a copy of the list that ends with a
 * FooterMarker when a jump link exists. The adapter binds posts through bindItem and the marker
 * through bindMoreView, and both read the shared jumpLink, jumpType and backgroundType fields.
 * onFinishInflate looks up the views bindData relies on and installs the scroll listener that
 * drives reportExposure.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.y1;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecPostItem;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.HashMap;

import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import ef.ExposureManager;
import device.DeviceUtils;
import imageloader.ImageLoader;
import u9.DeviceStatusChecker;
import x9.LinkHelper;
import z9.ShapeDrawableHelper;

public class RecPostItemView extends ItemView implements View.OnClickListener {
    Context context;
    private TextView titleView;
    private TextView moreView;
    private LinearLayout backgroundLayout;
    private HorizonSlideRecycleView recyclerView;
    private RecyclerViewQuickAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String backgroundColor = "";
    private int backgroundType = 0;
    private String title = "";
    String jumpLink;
    int jumpType;
    /**
     * Last completely visible range recorded when scrolling stopped; both start at 0, and the
     * scroll listener treats a 0 to 0 range as nothing reported yet.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Posts of the bound item after trimming, without the footer marker; reportExposure bounds its
     * loop by this size.
     */
    ArrayList itemList;
    private Resources resources;
    private String source;

    /**
     * Placeholder appended to the adapter list so that the last cell is bound as the more card,
     * view type 1.
     */
    private final class FooterMarker {
    }

    /**
     * Per-bind wrapper around a post cell and its image; a new one is made on every bind rather
     * than kept in the cell.
     */
    public static final class ViewHolder {
        public View itemView;
        public ImageView image;
    }

    /**
     * A backgroundType of 1 selects the alternate colour and arrow set; any other value uses the
     * default set. The title may hold a "%s" slot: it is filled with the status text when
     * DeviceUtils is available, otherwise the slot is removed. A null or malformed format
     * makes String.format throw, and the catch then leaves the previous title text in place.
     */
    private void updateTitleStyle() {
        if (backgroundType == 1) {
            titleView.setTextColor(resources.getColor(2131101796));
            moreView.setTextColor(resources.getColor(2131099938));
            moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131233460, 0);
        } else {
            titleView.setTextColor(resources.getColor(2131099708));
            moreView.setTextColor(resources.getColor(2131099852));
            moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131234595, 0);
        }
        int radius = ShapeDrawableHelper.defaultRadius;
        backgroundLayout.setBackground(ShapeDrawableHelper.createDrawable(-1, radius, radius, backgroundColor));
        try {
            if (DeviceUtils.isAvailable()) {
                titleView.setText(String.format(this.title, DeviceStatusChecker.getStatusText()));
            } else if (!TextUtils.isEmpty(title)) {
                titleView.setText(this.title.replace("%s", ""));
            }
        } catch (Exception e) {
        }
        // The more link is shown only when a jump link is present.
        if (TextUtils.isEmpty(jumpLink)) {
            moreView.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
        }
    }

    public RecPostItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecPostItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(2131101796);
        setOnClickListener(null);
        this.context = context;
        this.resources = this.getResources();
        setBackgroundResource(0);
    }

    @Override
    public final void bindData(BaseItem objectData, int position, boolean isFirst, String source) {
        if (objectData != null && objectData instanceof HorizontalListItem) {
            super.bindData(objectData, position, isFirst, source);
            try {
                this.source = source;
                HorizontalListItem horizontalListItem = (HorizontalListItem) objectData;
                // Trims the item's own list to its first five posts, so seven posts become posts 0
                // to 4, and later binds of the same item see the shorter list.
                if (horizontalListItem.getItemList() != null && horizontalListItem.getItemList().size() > 5) {
                    horizontalListItem.setItemList(new ArrayList(horizontalListItem.getItemList().subList(0, 5)));
                }
                // The adapter gets this copy, so the footer marker added below never enters the
                // item's list. A null list makes addAll throw, and the outer catch then leaves the
                // view as it was.
                ArrayList itemList = new ArrayList();
                itemList.addAll(horizontalListItem.getItemList());
                // With no posts the whole row is hidden and no adapter work is done.
                if (itemList.size() <= 0) {
                    setVisibility(View.GONE);
                    return;
                }
                setVisibility(View.VISIBLE);
                this.itemList = horizontalListItem.getItemList();
                // Header settings come from the first post only; elements are cast to RecPostItem,
                // so any other type throws and is swallowed by the catch.
                if (this.itemList.get(0) != null) {
                    this.title = ((RecPostItem) this.itemList.get(0)).getTitle();
                    this.jumpLink = ((RecPostItem) this.itemList.get(0)).getJumplink();
                    this.jumpType = ((RecPostItem) this.itemList.get(0)).getJumpType();
                    this.backgroundColor = ((RecPostItem) this.itemList.get(0)).getBackgroundcolor();
                    backgroundType = ((RecPostItem) this.itemList.get(0)).getBackgroundType();
                    // darkStyle also chooses the dark image options in bindItem.
                    darkStyle = backgroundType == 1;
                    updateTitleStyle();
                }
                // Example: five posts plus a jump link give a six-entry list, with positions 0 to
                // 4 as posts and position 5 as the more card.
                if (!TextUtils.isEmpty(this.jumpLink)) {
                    FooterMarker footerMarker = new FooterMarker();
                    itemList.add(footerMarker);
                }
                // The adapter is built once per view; later binds swap in the new list and redraw
                // every cell.
                if (adapter == null) {
                    adapter = new RecyclerViewQuickAdapter(itemList) {
                        @Override
                        public int getLayoutId(int viewType) {
                            if (viewType == 0) {
                                return 2131493937;
                            } else {
                                return 2131493934;
                            }
                        }

                        @Override
                        public int getItemViewType(int position) {
                            // Type 1 needs both a non-empty jumpLink and a FooterMarker at that
                            // position; every other entry is type 0.
                            if (!TextUtils.isEmpty(jumpLink) && getDataList() != null
                                    && position < getDataList().size()
                                    && getDataList().get(position) instanceof FooterMarker) {
                                return 1;
                            }
                            return 0;
                        }

                        @Override
                        public void onBindView(@NonNull VH holder, @NonNull Object o, int index) {
                            int viewType = getItemViewType(index);
                            // A type 0 entry that is not a RecPostItem falls through to the more
                            // card binding, which returns early when there is no jump link.
                            if (viewType == 0 && o instanceof RecPostItem) {
                                ViewHolder viewHolder = new ViewHolder();
                                viewHolder.itemView = holder.itemView;
                                viewHolder.image = (ImageView) viewHolder.itemView.findViewById(com.vivo.space.R.id.card_one_img);
                                RecPostItemView.this.bindItem(viewHolder, index, (RecPostItem) o);
                            } else {
                                bindMoreView(RecPostItemView.this, holder.itemView);
                            }
                        }
                    };
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setDataList(itemList);
                    adapter.notifyDataSetChanged();
                }
                // The row position is stored on the item as its cookie, just as bindItem stores
                // each post's index.
                objectData.setCookies(position);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tags the cell with its post so onClick can read it back, and stores the index in the post's
     * cookie. The image is then loaded with dark or normal options, depending on darkStyle.
     */
    private void bindItem(ViewHolder holder, int index, RecPostItem item) {
        View itemView = holder.itemView;
        itemView.setOnClickListener(this);
        itemView.setVisibility(View.VISIBLE);
        item.setCookies(index);
        itemView.setTag(item);
        if (darkStyle) {
            ImageLoader.getInstance().loadImage(context, item.getImgUrl(), holder.image, MainGlideOption.OPTION.MAIN_OPTIONS_SKILL_DARK, 0);
        } else {
            ImageLoader.getInstance().loadImage(context, item.getImgUrl(), holder.image, MainGlideOption.OPTION.MAIN_OPTIONS_SKILL, 0);
        }
    }

    /**
     * Reports exposure for a completely visible range and skips a missing list, a negative end (no
     * completely visible cell) or a reversed range. The range is saved on the bound
     * HorizontalListItem. reportExposure is then called once per position below the list size,
     * each time with the whole item: first 3, last 6 and five posts give two calls, for positions
     * 3 and 4, so the footer index is never counted.
     */
    static void reportExposure(RecPostItemView v, int firstPosition, int lastPosition) {
        if (v.itemList == null || lastPosition < 0) {
            return;
        }
        if (lastPosition < firstPosition) {
            return;
        }
        android.support.v4.media.a_2.e("exposure and firstPosition: ", firstPosition, " lastPosition: ", lastPosition, "RecPostItemView");
        ((HorizontalListItem) v.itemData).setFirstPosition(firstPosition);
        ((HorizontalListItem) v.itemData).setLastPosition(lastPosition);
        for (; firstPosition <= lastPosition && firstPosition < v.itemList.size(); firstPosition++) {
            ExposureManager.getInstance().reportExposure(v.itemData);
        }
    }

    @Override
    public final void onClick(View v) {
        // The tag was set in bindItem, so the clicked view carries the RecPostItem whose tid opens
        // the post.
        RecPostItem item = (RecPostItem) v.getTag();
        JumpHelper.openPost(this.getContext(), item.getTid(), null, false);
        String source = this.source;
        // Analytics are sent only when the row was bound with the source "recommend"; the post's
        // inner position, tid and floor position become statPos, statId and order.
        if (TextUtils.equals("recommend", source)) {
            int innerPosition = item.getInnerPosition();
            String tid = item.getTid();
            int floorPosition = item.getFloorPosition();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("statPos", String.valueOf(innerPosition));
            hashMap.put("statId", String.valueOf(tid));
            hashMap.put("order", String.valueOf(floorPosition));
            VivoDataReportUtils.reportTraceImmediateEvent(2, "017|014|01|077", hashMap);
        }
    }

    @Override
    protected final void onFinishInflate() {
        backgroundLayout = (LinearLayout)findViewById(com.vivo.space.R.id.background_layout);
        moreView = (TextView) findViewById(com.vivo.space.R.id.recMorePost);
        recyclerView = findViewById(com.vivo.space.R.id.recPostContentList);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(2131166029)));
        recyclerView.setHasFixedSize(true);
        titleView = (TextView) findViewById(R.id.title);
        // Same action as the footer card. A jumpType of 1 first passes the link through
        // LinkHelper.buildLink and stores the result back in jumpLink; JumpRouter then opens it by
        // type, and an event with moduletype 5 is reported.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(jumpLink)) {
                    return;
                }
                if (jumpType == 1) {
                    jumpLink = LinkHelper.buildLink(context, jumpLink);
                }
                JumpRouter.openByType(context, jumpType, jumpLink);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("moduletype", "5");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", hashMap);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked only once scrolling settles, by comparing the new completely
                // visible range with the one stored last time.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // An unchanged range reports nothing and leaves the stored values as they are.
                    if (firstVisiblePosition == firstCompletelyVisibleItemPosition && lastVisiblePosition == lastCompletelyVisibleItemPosition) {
                        return;
                    }
                    StringBuilder builder = android.support.v4.media.a_2.c("onScrollStateChanged findFirstCompletelyVisibleItemPosition: ",
                            firstCompletelyVisibleItemPosition, " mFirstCompletelyVisibleItemPosition: ");
                    android.support.v4.media.d.e(builder, firstVisiblePosition, " lastCompletelyVisibleItemPosition: ",
                            lastCompletelyVisibleItemPosition, " mLastCompletelyVisibleItemPosition: ");
                    y1.d(builder, lastVisiblePosition, "RecPostItemView");
                    // A stored 0 to 0 range, which is either the initial value or a previous view
                    // of only the first cell, reports the whole new range.
                    if (firstVisiblePosition == 0 && lastVisiblePosition == 0) {
                        reportExposure(RecPostItemView.this, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                        LogUtils.d("RecPostItemView", "first scroll");
                    } else {
                        // When the new range lies wholly after or wholly before the old one, all
                        // of it is new, so all of it is reported.
                        if (firstCompletelyVisibleItemPosition > lastVisiblePosition) {
                            reportExposure(RecPostItemView.this, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecPostItemView", "firstCompletelyVisibleItemPosition > mLastCompletelyVisibleItemPosition");
                        } else if (firstVisiblePosition > lastCompletelyVisibleItemPosition) {
                            reportExposure(RecPostItemView.this, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecPostItemView", "mFirstCompletelyVisibleItemPosition > lastCompletelyVisibleItemPosition");
                        } else if (firstVisiblePosition >= firstCompletelyVisibleItemPosition + 1
                                && lastVisiblePosition >= lastCompletelyVisibleItemPosition) {
                            reportExposure(RecPostItemView.this, firstCompletelyVisibleItemPosition, firstVisiblePosition - 1);
                            LogUtils.d("RecPostItemView", "mFirstCompletelyVisibleItemPosition >= firstCompletelyVisibleItemPosition + 1");
                        } else if (lastVisiblePosition + 1 <= lastCompletelyVisibleItemPosition
                                && firstCompletelyVisibleItemPosition > firstVisiblePosition) {
                            reportExposure(RecPostItemView.this, lastVisiblePosition + 1, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecPostItemView", "mLastCompletelyVisibleItemPosition + 1 <= lastCompletelyVisibleItemPosition");
                        }
                    }
                    // The stored range is replaced even when no branch reported, so the next
                    // comparison starts from what is on screen now.
                    firstVisiblePosition = firstCompletelyVisibleItemPosition;
                    lastVisiblePosition = lastCompletelyVisibleItemPosition;
                }
            }
        });
        super.onFinishInflate();
    }


    /**
     * Styles and wires the trailing more card, and does nothing without a jump link or a cell.
     * backgroundType 1 picks the alternate text, divider and background with the divider at half
     * alpha; any other value picks the default set at full alpha. A view that is missing or of the
     * wrong class throws, and the catch swallows it.
     */
    static void bindMoreView(RecPostItemView v, View itemView) {
        if (TextUtils.isEmpty(v.jumpLink)) {
            return;
        }

        if (itemView == null) {
            return;
        }

        try {
            LinearLayout imageView = (LinearLayout) itemView.findViewById(com.vivo.space.R.id.more_view_layout);
            TextView textView = itemView.findViewById(com.vivo.space.R.id.tv_desc);
            View lineView = itemView.findViewById(com.vivo.space.R.id.v_line);
            if (v.backgroundType == 1) {
                textView.setTextColor(v.resources.getColor(2131101796));
                lineView.setBackgroundColor(v.resources.getColor(2131101796));
                lineView.setAlpha(0.5f);
                imageView.setBackground(v.resources.getDrawable(2131232123));
            } else {
                textView.setTextColor(v.resources.getColor(2131099708));
                lineView.setBackgroundColor(v.resources.getColor(2131099708));
                lineView.setAlpha(1f);
                imageView.setBackground(v.resources.getDrawable(2131234944));
            }
            // The card height is reset from a dimension resource only when the card already has
            // layout params.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (linearParams != null) {
                linearParams.height = v.resources.getDimensionPixelOffset(2131166141);
                imageView.setLayoutParams(linearParams);
            }

            // Repeats the more link action from onFinishInflate. It reads jumpLink and jumpType at
            // click time, so a later bind changes where an existing card leads.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(v.jumpLink)) {
                        if (v.jumpType == 1) {
                            v.jumpLink = LinkHelper.buildLink(v.context, v.jumpLink);
                        }
                        JumpRouter.openByType(v.context, v.jumpType, v.jumpLink);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("moduletype", "5");
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", hashMap);
                    }

                }
            });
            // Keeps the most recently bound footer cell in the boundView field, which only this
            // method sets.
            v.boundView = itemView;
        } catch (Exception e) {
        }
    }

    private View boundView;
}
