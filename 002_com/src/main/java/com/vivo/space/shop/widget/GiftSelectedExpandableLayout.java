/*
 * Shows an order unit's gifts as a block that toggles between a collapsed row of thumbnails and an
 * expanded list. setGiftData hands the raw list to GiftDataDealer, which splits it into grouped
 * optional gifts and fixed single gifts. It then rebuilds the expanded content and applies the
 * requested initial state. The expanded content has one GiftSelectGroupView per group, followed by
 * a separator and one GiftItemView per fixed gift. groupViews ties each group to its view, so
 * getNotFullGroups and the methods built on it can compare a group's allowed count with what its
 * view reports as selected. Those queries only return data after setGiftData has built the views.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.bean.BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean;
import com.vivo.space.shop.bean.GiftDataDealer;
import com.vivo.space.shop.data.GiftExpandEvent;
import com.vivo.space.lib.utils.LogUtils;
import app.stats.VivoDataReportUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 赠品展开布局
 */
public class GiftSelectedExpandableLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "GiftSelectedExpandableLayout";
    //数据
    private List<GiftListBean> giftList;
    /**
     * Starts empty, so refreshGroupViews, collapse and getNotFullGroups iterate nothing before
     * setGiftData. It is replaced by the dealer's map, whose insertion order sets the order of
     * group views and thumbnails.
     */
    private LinkedHashMap<String, ArrayList<GiftListBean>> giftGroups = new LinkedHashMap<String, ArrayList<GiftListBean>>();
    /**
     * Fixed gifts with no group; they come after the grouped gifts both in the expanded list and
     * among the thumbnails.
     */
    private ArrayList<GiftListBean> singleGifts = new ArrayList<GiftListBean>();

    private Context context;

    //view
    private LinearLayout smallImgContainer;
    private RelativeLayout expandToggleLayout;
    private LinearLayout expandContainer;
    private ImageView expandArrow;
    private TextView giftNumText;
    /**
     * Keyed by the optional gift id of each group's first gift; cleared and refilled on every
     * setExpandView call.
     */
    private LinkedHashMap<String, GiftSelectGroupView> groupViews
            = new LinkedHashMap<String, GiftSelectGroupView>();

    //是否展开
    private boolean expanded = false;
    //赠品处理器
    private GiftDataDealer dataDealer = new GiftDataDealer();
    //所属的商品id
    private int productId;

    /**
     * May be null; expand and collapse check it before reporting a state change.
     */
    private GiftExpandListener expandListener;

    public GiftSelectedExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSelectedExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vivoshop_bill_product_gift_select_expandable_layout, this, true);
        smallImgContainer = (LinearLayout) findViewById(R.id.vivoshop_small_gift_img_layout);
        expandToggleLayout = (RelativeLayout) findViewById(R.id.vivoshop_gift_small_layout);
        expandContainer = (LinearLayout) findViewById(R.id.vivoshop_gift_expand_layout);
        giftNumText = (TextView) findViewById(R.id.vivoshop_bill_gift_num_tv);
        expandArrow = (ImageView) findViewById(R.id.vivoshop_gift_expand_arrow);
        //选中态
        setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);
        // Only the toggle row is clickable, which is why onClick checks for that id.
        expandToggleLayout.setOnClickListener(this);
    }

    /**
     * An empty or null gift list hides the whole layout and returns early, leaving earlier fields
     * as they were. productId changes only when the commodity object is present, otherwise it
     * keeps its previous value (0 at first). expandState 0 collapses, and any other value expands.
     * The listener is stored before that call, so the initial state is reported to it as well.
     */
    public final void setGiftData(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean unitsBean, int expandState, GiftExpandListener listener) {
        if (unitsBean.getGiftList() == null || unitsBean.getGiftList().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        if (unitsBean.getOrderCommodityNVO() != null) {
            productId = unitsBean.getOrderCommodityNVO().getCommoditySkuId();
        }
        giftList = unitsBean.getGiftList();
        expandListener = listener;

        //初始化赠品数据
        dataDealer.dealGiftList(unitsBean.getGiftList());
        // The dealer must process the list first; these getters return the results of that
        // dealGiftList call.
        giftGroups = dataDealer.getGroupGiftMap();
        singleGifts = dataDealer.getSingleGiftList();
        setVisibility(View.VISIBLE);
        //渲染展开布局
        setExpandView();

        //初始化折叠态
        if (expandState == 0) {
            collapse();
        }
        else {
            expand();
        }

        //埋点
        VivoDataReportUtils.reportEvent(1, "083|002|02|077", null);
    }

    /**
     * Walks the data groups and refreshes only those that have a registered view; keys without a
     * view are skipped.
     */
    public final void refreshGroupViews() {
        for (String groupId : giftGroups.keySet()) {
            if (groupViews.get(groupId) != null) {
                groupViews.get(groupId).refreshView();
            }
        }
    }

    /**
     * 展开赠品选择布局
     */
    public final void expand() {
        // The listener hears about the change before the views switch; expand sends state 1 and
        // collapse sends 0 for the same productId.
        if (expandListener != null) {
            expandListener.onGiftExpandChanged(new GiftExpandEvent(productId, 1));
        }
        expanded = true;
        smallImgContainer.setVisibility(View.GONE);
        giftNumText.setVisibility(View.GONE);
        expandContainer.setVisibility(View.VISIBLE);
        expandArrow.setImageResource(R.drawable.vivoshop_score_up_arrow);
    }

    /**
     * 获得未选满的赠品分组Y坐标
     */
    public final int getGiftNotFullPositionY() {
        // Returns the top, relative to expandContainer, of the first not-full group in insertion
        // order that has a view. It returns 0 when every group is full, when getNotFullGroups
        // returns null, or when no such group has a view.
        LinkedHashMap<String, Integer> hash = getNotFullGroups();
        if (hash != null && !hash.isEmpty()) {
            //找到一个没选满的。获得高度信息
            for (String groupId : hash.keySet()) {
                if (groupViews.get(groupId) != null) {
                    int top = groupViews.get(groupId).getTop();
                    LogUtils.debug(TAG, "getGiftNotFullPositionY() key=" + groupId + ",y=" + top);
                    return top;
                }
            }
        }
        return 0;
    }

    /**
     * 设置提示赠品未选满的文字
     */
    public final void showGiftNotFullTip() {
        // Unlike getGiftNotFullPositionY, this marks every not-full group rather than only the
        // first one.
        LinkedHashMap<String, Integer> hash = getNotFullGroups();
        if (hash != null && !hash.isEmpty()) {
            //对没选满的设置文字提示。
            for (String groupId : hash.keySet()) {
                if (groupViews.get(groupId) != null) {
                    groupViews.get(groupId).showNotFullTip();
                }
            }
        }
        return;
    }

    /**
     * 折叠赠品选择布局
     */
    public final void collapse() {
        if (expandListener != null) {
            expandListener.onGiftExpandChanged(new GiftExpandEvent(productId, 0));
        }
        expanded = false;
        // Thumbnails are rebuilt from scratch on each collapse, so repeated toggling does not
        // stack duplicates.
        smallImgContainer.removeAllViews();
        ArrayList<GiftListBean> gifList = new ArrayList<GiftListBean>();
        //先把所有勾选了的赠品提取出来
        for (String groupId : giftGroups.keySet()) {
            ArrayList<GiftListBean> group = giftGroups.get(groupId);
            if (group != null && !group.isEmpty()) {
                for (int i = 0; i < group.size(); i++) {
                    // From the groups, only gifts whose isCanOptional flag is true become
                    // thumbnails.
                    if (group.get(i).isCanOptional()) {
                        gifList.add(group.get(i));
                    }
                }
            }
        }
        //把固定赠品也提取出来
        if (!singleGifts.isEmpty()) {
            gifList.addAll(singleGifts);
        }

        if (gifList.size() != 0 && smallImgContainer != null) {
            GiftSmallImgLayout giftLayout;
            //最多展示8个
            int size = Math.min(gifList.size(), 8);
            for (int i = 0; i < size; i++) {
                giftLayout = new GiftSmallImgLayout(context, null);
                smallImgContainer.addView(giftLayout);
                giftLayout.bindGift(gifList.get(i));
            }
        }
        // The thumbnail row and count text become visible even when no thumbnail was added.
        smallImgContainer.setVisibility(View.VISIBLE);
        giftNumText.setVisibility(View.VISIBLE);
        expandContainer.setVisibility(View.GONE);
        expandArrow.setImageResource(R.drawable.vivoshop_score_down_arrow);
    }

    @Override
    public final void onClick(View v) {
        LogUtils.debug(TAG, "onClick " + v.getId());
        if (v.getId() == R.id.vivoshop_gift_small_layout) {
            // Toggles on the stored flag rather than on view visibility, and a different analytics
            // event is sent for each direction.
            if (expanded) {
                collapse();
                //埋点
                VivoDataReportUtils.reportEvent(1, "083|035|01|077", null);
            }
            else {
                expand();
                //埋点
                VivoDataReportUtils.reportEvent(1, "083|003|01|077", null);
            }
        }
    }

    private void setExpandView() {
        // Without data or a container, nothing is cleared, so any previously built views stay in
        // place.
        if (giftList == null || expandContainer == null) {
            LogUtils.debug(TAG, "setExpandView error ! mData " + giftList + " layout " + expandContainer);
            return;
        }
        // Clearing both the views and the map keeps repeated setGiftData calls from stacking group
        // views or leaving stale keys.
        expandContainer.removeAllViews();
        groupViews.clear();
        int size = giftList.size();
        if (!giftGroups.isEmpty()) {
            for (String groupId : giftGroups.keySet()) {
                ArrayList<GiftListBean> group = giftGroups.get(groupId);
                if (group != null && !group.isEmpty()) {
                    GiftSelectGroupView giftSelectGroupView = new GiftSelectGroupView(context, group);
                    giftSelectGroupView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A group whose first entry is null still gets a view constructed, but that
                    // view is neither registered nor added to the container.
                    if (group.get(0) != null) {
                        groupViews.put(group.get(0).getOptionalGiftId(), giftSelectGroupView);
                        expandContainer.addView(giftSelectGroupView);
                    }
                }
            }
        }

        if (!singleGifts.isEmpty()) {
            View view = new View(context);
            // The separator is 1 px tall with 16dp side margins and a 10dp bottom margin, and it
            // is added only when fixed gifts exist.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16), 0,
                    context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16),
                    context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
            view.setBackgroundColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_ededed));
            view.setLayoutParams(lp);
            expandContainer.addView(view);

            for (int i = 0; i < singleGifts.size(); i++) {
                GiftItemView giftItemView = new GiftItemView(context, null);
                DivideView divideView = new DivideView(context, null);
                giftItemView.bindGift(singleGifts.get(i));
                expandContainer.addView(giftItemView);
                // Dividers go only between items, so 3 fixed gifts get 2 dividers.
                if (i < singleGifts.size() - 1) {
                    expandContainer.addView(divideView);
                }
            }
        }
    }

    /**
     * 获得未选满的分组及剩余可选数量，数据不完整时返回null
     */
    public final LinkedHashMap<String, Integer> getNotFullGroups() {
        // For each group, remaining is the first gift's getAllOpCount minus the view's selected
        // count, and only positive values are kept. For example, an allowed count of 3 with 1
        // selected gives 2. If any group is null or empty, has a null first gift, has an empty key
        // or has no view, the whole result becomes null, even if other groups were already added.
        // No groups at all yields an empty map.
        LinkedHashMap<String, Integer> hash = new LinkedHashMap<String, Integer>();
        boolean abort = false;
        for (String groupId : giftGroups.keySet()) {
            ArrayList<GiftListBean> group = giftGroups.get(groupId);
            if (group == null || group.isEmpty() || group.get(0) == null || TextUtils.isEmpty(groupId)
                    || groupViews.get(groupId) == null) {
                abort = true;
                break;
            }
            //检查是否选满。
            int remaining = group.get(0).getAllOpCount() - groupViews.get(groupId).getSelectedCount();

            if (remaining > 0) {
                hash.put(groupId, remaining);
            }
        }
        if (abort) {
            hash = null;
        }
        return hash;
    }

}
