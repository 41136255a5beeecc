/*
 * Shows a list of activity entries as cards inside a TouchScreeView pager and keeps the pages in
 * step with the data across repeated binds. onFinishInflate finds the pager and gives it a
 * ScreenViewListener as its weight provider. bindData then adds, removes or rebinds pages by
 * comparing the new list length with the length stored at the last bind, using the holders from
 * viewHolders. bindItemView fills one holder and stores its ActivityData as the view tag, which
 * onClick reads back to open the entry's link and report the click.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.ActivityData;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ExposureReporter;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.itemview.ActivityItemHolder;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.List;

public class TouchScreenActivityView extends ItemView implements View.OnClickListener {
    /**
     * Holders taken from viewHolders; index i holds the card for entry i.
     */
    protected List itemViews = new ArrayList();

    TouchScreeView screenView; // Horizontal page view, set in onFinishInflate()
    /**
     * After each bind this holds the entry count plus one.
     */
    private int lastItemCount = 0; // 0 until the first bind
    private Context context;
    /**
     * Index of the entry reported as exposed after a bind.
     */
    int cachedIndex = 0;
    Handler handler = new ActivityViewHandler(this);

    private Resources resources;

    public TouchScreenActivityView(Context context, AttributeSet attrs, int style){
        super(context, attrs, style);
        this.context = context;
        this.resources = getResources();
    }
    public TouchScreenActivityView(Context context, AttributeSet attrs) { this(context, attrs, -1); }
    public TouchScreenActivityView(Context context) { this(context, null); }
    @Override
    protected void onFinishInflate(){
        // Has to run before bindData, which uses screenView without a null check.
        screenView = (TouchScreeView) findViewById(R.id.activity_screen_view);
        screenView.setWeightProvider(new ScreenViewListener(this));
        super.onFinishInflate();
    }

    @Override
    public final void bindData(Item i, int selected, boolean noResizing, String discoverTab) {
        if(i == null || !(i instanceof HorizontalListItem))
            return;
        super.bindData(i, selected, noResizing, discoverTab);


        ArrayList data = ((HorizontalListItem) i).getItemList();

        // Only lists with at least 3 entries are shown
        if (data == null || data.size() < 3) {
            // A list with fewer than three entries hides the pager and leaves its existing pages
            // in place.
            screenView.setVisibility(View.GONE);
            return;
        }
        screenView.setVisibility(View.VISIBLE);

        if (this.viewHolders != null) {
            this.itemViews = (List)viewHolders;
        }
        // Are we already set for this data set?
        if(lastItemCount != 0){
            int likeDataCurrLen= screenView.getChildCount();

            // Shrinking removes pages from the highest old index downward: with 5 entries before
            // (stored 6) and 3 now, two pages go, at index 4 and then 3.
            if (lastItemCount > data.size() + 1) {
                // Remove data
                int removedDataLen = lastItemCount - data.size() - 1; // # of removed elements
                int visibleRems = lastItemCount-1;
                int removeLen = (visibleRems-1);
                for (int index = removeLen; removedDataLen > 0; --removedDataLen) {
                    screenView.removePage(index);
                    index--;
                }
            } else if (lastItemCount < data.size() + 1) {
                // Add data
                int addDataLen = data.size() + 1 - lastItemCount;
                int addIdx;
                // Growing adds new pages starting at the current child count, unless that count
                // equals the stored value. With 3 entries and 3 pages before (stored 4) and 5
                // entries now, pages 3 and 4 are added.
                if (lastItemCount == likeDataCurrLen)
                    addIdx = lastItemCount - 1;
                else
                    addIdx = likeDataCurrLen;
                // Add items to screenView until we've satisfied itemViews and paired ItemView-to-data
                for (; addDataLen > 0; addDataLen--) {
                    ActivityData item = (ActivityData)data.get(addIdx);
                    View aif = ((ActivityItemHolder)itemViews.get(addIdx)).itemView;
                    bindItemView((ActivityItemHolder)itemViews.get(addIdx), addIdx, item);
                    screenView.addPage(aif);
                    ++addIdx;
                }
            }
            // Rebind the existing pages
            for(int i2=0; i2 < likeDataCurrLen && i2 < data.size(); i2++){
                // Pages that existed before this bind are rebound to the new entry at the same
                // index.
                ActivityData item = (ActivityData)data.get(i2);
                bindItemView((ActivityItemHolder)itemViews.get(i2), i2, item);
            }
        }
        else { // First bind: add one page per entry
            // On the first bind only empty slots get a page, one for each entry.
            for (int i2=0; i2 < data.size() && i2 < itemViews.size();  ++i2) {
                // Only indexes that have a holder and no page yet receive a page.
                if (screenView.getPageView(i2) == null && i2 < data.size()) {
                    ActivityData item = (ActivityData)data.get(i2);
                    View aif = ((ActivityItemHolder)(itemViews.get(i2))).itemView;
                    bindItemView((ActivityItemHolder)itemViews.get(i2), i2, item);
                    screenView.addPage(aif);
                }
            }
        }
        i.setCookies(selected);
        lastItemCount = data.size() + 1;

        // Reports exposure of the entry at cachedIndex with its name, id and type; the report is
        // skipped when cachedIndex equals the list size.
        if(null != data && data.size() >= 3 && cachedIndex != data.size()) {
            ActivityData temp = (ActivityData)data.get(cachedIndex);
            ExposureReporter.getInstance().reportExposure(cachedIndex, data.size(), boundItem.getItemViewType(), temp.getmActName(), temp.getmId(), temp.getmActType());
        }
    }
    private void bindItemView(ActivityItemHolder v, int idx, ActivityData act) {
        // Set ItemView' values
        View view = v.itemView;
        view.setOnClickListener(this);
        view.setVisibility(View.VISIBLE);
        // The index stored as cookies becomes the position in the click report.
        act.setCookies(idx);
        view.setTag(act);
        // The first card gets its own left padding
        int paddingLeft = (idx == 0) ? resources.getDimensionPixelOffset(R.dimen.vivospace_horiz_scroll_card_padding_left) : resources.getDimensionPixelOffset(R.dimen.activity_horiz_scroll_card_padding_default);
        view.setPadding(paddingLeft, resources.getDimensionPixelOffset(R.dimen.activity_horiz_scroll_card_padding_top), view.getPaddingRight(), view.getPaddingBottom());

        ImageLoader.getInstance().displayImage(act.getmActUrl(), v.imageView, ImageOptions.ACTIVITY_CARD); // Bind image
        v.nameView.setText(act.getmActName()); // Bind label

        String t_activity_time = resources.getString(R.string.activity_time_str1);
        // The time text is a prefix, the begin time, a separator string and the end time.
        v.timeView.setText(t_activity_time + act.getActBeginTimeStr() + resources.getString(R.string.activity_time_str2) + act.getActEndTimeStr()); // Bind time window
    }

    @Override
    public void onClick(View view) {
        ActivityData act = (ActivityData)view.getTag();
        String jumpURL = act.getmJumpleUrl();
        String actName = act.getmActName();
        int currentPos= (Integer)act.getCookies();
        int type = act.getmActType();
        // Links of type 1 pass through StatusBarUtils.getInnerUrl before the jump.
        if(type == 1){
            jumpURL = StatusBarUtils.getInnerUrl(context,jumpURL);
        }

        JumpHelper.jump(getContext(), jumpURL, type);

        StatisticsReporter.getInstance();
        StatisticsReporter.reportActivityClick(act.getmId(), currentPos, ImageUrlUtils.getUrlType(act.getmActType(), act.getmJumpleUrl()), actName);
    }
}
