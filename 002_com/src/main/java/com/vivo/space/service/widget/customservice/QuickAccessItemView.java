/*
 * Shows the horizontal strip of quick-access entries in the customer-service chat and reports each
 * entry's exposure once. bind shows or hides the strip with a matching top margin. It builds a new
 * adapter only when the bound list object changes, and otherwise refreshes the existing one.
 * Exposure goes through reportVisibleItems, which marks entries read so that none is reported
 * twice. Right after an adapter is built, it estimates how many entries fit on screen; after each
 * scroll settles, it uses the completely visible range. Static accessors let the entries' click
 * listener read this view's item and context.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exposure.ServiceReporter;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.jsonparser.customservice.CtsQuickAccessItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import app.device.DisplayUtil;

import java.util.ArrayList;

public class QuickAccessItemView extends SpaceServiceItemView {
    /**
     * Completely visible range recorded when the last scroll came to rest.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    private final Context context;
    private RecyclerView recyclerView;
    private RecyclerViewQuickAdapter<CtsQuickAccessItem.QuickAccessEntry> adapter;
    /**
     * The list the current adapter was built from. It is compared by reference, so a new list with
     * the same contents still causes a rebuild.
     */
    private ArrayList<CtsQuickAccessItem.QuickAccessEntry> boundList;
    private LinearLayoutManager layoutManager;

    private CtsQuickAccessItem quickAccessItem;

    public QuickAccessItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuickAccessItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    // 上报用的goodtype
    static String getGoodType(QuickAccessItemView view) {
        Context context = view.context;
        return context instanceof CustomServiceActivity && !((CustomServiceActivity) context).isPhoneTypeAllowed() ? "2" : "1";
    }

    @Override
    public void bind(BaseItem baseItem, int position, boolean selected) {
        if (baseItem instanceof CtsQuickAccessItem) {
            quickAccessItem = (CtsQuickAccessItem) baseItem;
            // Requires the parent to supply MarginLayoutParams, since the cast throws otherwise.
            // setLayoutParams then applies the changed margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (quickAccessItem.isShow()) {
                params.topMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12ne);
                recyclerView.setVisibility(VISIBLE);
            } else {
                params.topMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp0);
                recyclerView.setVisibility(GONE);
            }

            setLayoutParams(params);

            // With a null list, only the visibility and margin change, and any existing adapter is
            // kept.
            if (quickAccessItem.getList() == null) {
                return;
            }

            // The scroll listener is created once per view, and the adapter whenever the list
            // changes. Later binds with the same list only refresh it.
            if (adapter == null || boundList != quickAccessItem.getList()) {
                // Captured before the adapter is replaced, so the scroll listener is added only on
                // the very first build.
                boolean firstBind = adapter == null;
                boundList = quickAccessItem.getList();
                adapter = new RecyclerViewQuickAdapter<CtsQuickAccessItem.QuickAccessEntry>(quickAccessItem.getList()) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return com.vivo.space.service.R.layout.space_service_custom_service_quick_access_item;
                    }

                    @Override
                    public void bindItem(VH holder, CtsQuickAccessItem.QuickAccessEntry
                            object, final int position) {
                        SpaceRelativeLayout rlRootview = holder.getView(com.vivo.space.service.R.id.layout);
                        if (LibExtendHelper.isContextNightMode(getContext())) {
                            rlRootview.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
                        } else {
                            rlRootview.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
                        }

                        ViewGroup.LayoutParams layoutParams = rlRootview.getLayoutParams();
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
                        int topMargin = DisplayUtil.dpToPx(context, 8);
                        int leftMargin = DisplayUtil.dpToPx(context, 16);
                        int rightMargin = DisplayUtil.dpToPx(context, 4);
                        // The first entry gets a 16dp left and 4dp right margin, the last gets 0
                        // left and 16dp right, and the others get 0 left and 4dp right, all with
                        // 8dp top and bottom. A single-entry list takes the first branch.
                        if (position == 0) {
                            params.setMargins(leftMargin, topMargin, rightMargin, topMargin);
                        } else if (position == quickAccessItem.getList().size() - 1) {
                            params.setMargins(0, topMargin, leftMargin, topMargin);
                        } else {
                            params.setMargins(0, topMargin, rightMargin, topMargin);
                        }

                        ImageView img = holder.getView(com.vivo.space.service.R.id.img);
                        if (LibExtendHelper.isContextNightMode(context)) {
                            img.setColorFilter(ContextCompat.getColor(context, com.vivo.space.lib.R.color.white), PorterDuff.Mode.SRC_IN);
                        }
                        TextView title = holder.getView(com.vivo.space.service.R.id.title);
                        NetImageLoader.display(context, img, object.getImageUrl());
                        title.setText(object.getName());

                        // A fresh listener is set on each bind, carrying this entry and its
                        // position.
                        holder.itemView.setOnClickListener(new QuickAccessClickListener(QuickAccessItemView.this, object, position));
                    }
                };
                recyclerView.setAdapter(adapter);
                if (firstBind) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Reporting waits until scrolling stops, so entries passed over during a
                        // fling are not counted.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Only fully shown entries count. When none is fully shown, the layout
                            // manager returns NO_POSITION (-1), and reportVisibleItems rejects
                            // that.
                            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            reportVisibleItems(quickAccessItem.getList(), firstVisiblePosition, lastVisiblePosition);
                        }
                    }
                });
                }
                int width = ScreenSizeUtil.getRealScreenWidth(getContext());
                // Estimates how many entries fit: the screen width minus 32dp, divided by 72dp per
                // entry. Example: a 1080px width at density 3 gives (1080 − 96) / 216 = 4. The
                // range is inclusive, so indexes 0 to 4, five entries, are reported.
                int itemCount = (width - DisplayUtil.dpToPx(context, 32)) / DisplayUtil.dpToPx(context, 72);
                reportVisibleItems(quickAccessItem.getList(), 0, itemCount);
            } else {
                // The same list object was bound again, so its current contents are only redrawn,
                // with no new exposure pass.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        recyclerView = (RecyclerView) findViewById(com.vivo.space.service.R.id.recycler_view);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        super.onFinishInflate();
    }

    private void reportVisibleItems(ArrayList<CtsQuickAccessItem.QuickAccessEntry> list, int firstVisiblePosition, int lastVisiblePosition) {
        // Skips a null list, a negative end and an inverted range. The loop also stops at the
        // list's end, so a range past its size is clipped.
        if (list == null || lastVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) {
            return;
        }
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i >= list.size()) {
                break;
            }
            // The read mark lives on each entry, so an entry is reported once per object. A
            // rebuilt list made of new entries reports again.
            if (!list.get(i).isRead()) {
                list.get(i).markRead();
                //快捷入口曝光
                ServiceReporter.getInstance().quickAccessExposure(context instanceof CustomServiceActivity && !((CustomServiceActivity) context).isPhoneTypeAllowed() ? "2" : "1", list.get(i).getName(), String.valueOf(i));
            }
        }
    }


    // Read by the quick-access entries' click listener.
    static CtsQuickAccessItem getQuickAccessItem(QuickAccessItemView view) {
        return view.quickAccessItem;
    }

    /**
     * Returns the context given to the constructor, for use by the click listener.
     */
    static Context contextOf(QuickAccessItemView view) {
        return view.context;
    }
}
