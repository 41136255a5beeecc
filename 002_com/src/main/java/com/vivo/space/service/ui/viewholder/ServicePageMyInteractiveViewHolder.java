/*
 * Binds the service page's interaction card. The card has a header row with follower, read and
 * interaction counts, a flow of four shortcut tiles, an optional all-service link, and a grid list
 * of up to four CommonItemUIItem entries. The constructor only looks up views and wires the fourth
 * tile's click. onBind sizes the tiles, text, margins and background for the current screen width,
 * fills the counts and the list, and posts a fold animation runnable. getExtraMargin supplies the
 * horizontal inset shared by the flow, the list padding and the spacing formula in
 * updateItemDecoration.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account2.LoginHelper;
import app.exposure.ServiceReporter;
import app.home.uibean.CommonItemUIItem;
import app.screen.ScreenSizeUtil;
import app.viewactions.LiveFoldAnimRunnable;
import com.torviria.core.utils.VPixelUtils;
import com.vivo.push.a0_2;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServiceStartHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import interactive.InteractiveModel;

/**
 * 使用 SmartRecyclerView 来实现我的互动Card
 */
public class ServicePageMyInteractiveViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {

    private SpaceLinearLayout layout;
    private SpaceConstraintLayout forum1Layout;
    private SpaceConstraintLayout forum2Layout;
    private SpaceConstraintLayout forum3Layout;
    private SpaceConstraintLayout forum4Layout;
    private SpaceConstraintLayout personalPageBgLayout;
    private TextView floorTitle; // 标题
    private SpaceRecyclerView recyclerView; // 互动列表

    private ImageView fanNumIcon;
    private ImageView readNumIcon;
    private ImageView interactiveNumIcon;
    private ImageView allServiceArrow;

    private TextView fanNumText;
    private TextView readNumText;
    private TextView interactiveNumText;
    private TextView fanNumUnit;
    private TextView readNumUnit;
    private TextView interactiveNumUnit;

    private TextView allServiceText;
    private Flow flow;
    /**
     * Created on the first bind and reused on later binds, where only its data is swapped.
     */
    RecyclerViewQuickAdapter<CommonItemUIItem> adapter;
    /**
     * The last decoration added by updateItemDecoration, kept so the next call can remove it
     * before adding a new one and the spacing does not stack.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Built once per holder and handed to other classes through getSizeHelper.
     */
    private ServiceStartHelper sizeHelper;

    public ServicePageMyInteractiveViewHolder(View itemView) {
        super(itemView);

        layout = this.itemView.findViewById(com.vivo.space.service.R.id.service_my_interactive_layout);
        flow = this.itemView.findViewById(com.vivo.space.service.R.id.space_service_my_interactive_flow);
        forum1Layout = this.itemView.findViewById(com.vivo.space.service.R.id.space_service_forum_1_lay);
        forum2Layout = this.itemView.findViewById(com.vivo.space.service.R.id.space_service_forum_2_lay);
        forum3Layout = this.itemView.findViewById(com.vivo.space.service.R.id.space_service_forum_3_lay);
        forum4Layout = this.itemView.findViewById(com.vivo.space.service.R.id.space_service_forum_4_lay);
        personalPageBgLayout = this.itemView.findViewById(com.vivo.space.service.R.id.personal_page_bg);
        floorTitle = this.itemView.findViewById(com.vivo.space.service.R.id.service_floor_title);
        recyclerView = this.itemView.findViewById(com.vivo.space.service.R.id.service_floor_content);
        allServiceText = this.itemView.findViewById(com.vivo.space.service.R.id.all_service_tv);
        allServiceArrow = this.itemView.findViewById(com.vivo.space.service.R.id.all_service_arrow_iv);

        fanNumText = this.itemView.findViewById(com.vivo.space.service.R.id.fan_num);
        fanNumIcon = this.itemView.findViewById(com.vivo.space.service.R.id.fan_num_iv);
        fanNumUnit = this.itemView.findViewById(com.vivo.space.service.R.id.fan_num_unit);
        readNumText = this.itemView.findViewById(com.vivo.space.service.R.id.read_num);
        readNumIcon = this.itemView.findViewById(com.vivo.space.service.R.id.read_num_iv);
        readNumUnit = this.itemView.findViewById(com.vivo.space.service.R.id.read_num_unit);
        interactiveNumText = this.itemView.findViewById(com.vivo.space.service.R.id.interactive_num);
        interactiveNumIcon = this.itemView.findViewById(com.vivo.space.service.R.id.interactive_num_iv);
        interactiveNumUnit = this.itemView.findViewById(com.vivo.space.service.R.id.interactive_num_unit);

        // Only the fourth tile gets this holder as its click listener, and onClick checks for that
        // id.
        forum4Layout.setOnClickListener(this);

        sizeHelper = new ServiceStartHelper(context);
    }

    /**
     * Reached only by name: onClick passes the string gotoPersonalPage to LoginHelper, so a rename
     * here has to be matched in that string.
     */
    @ReflectionMethod
    private void gotoPersonalPage() {
        androidx.constraintlayout.core.a_2.a("/forum/newpersonal").navigation(context);
    }

    /**
     * 根据布局宽度和列数重新计算列表的间距装饰
     */
    public static void updateItemDecoration(ServicePageMyInteractiveViewHolder holder) {
        RecyclerView.ItemDecoration decoration = holder.itemDecoration;
        RecyclerView view = holder.recyclerView;
        // Removing the previous decoration first keeps repeated calls from adding their offsets
        // together.
        if (decoration != null) {
            view.removeItemDecoration(decoration);
        }
        Context context = holder.context;
        int sideMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        View layoutView = holder.layout;
        int width;
        // Before the card is measured its width is 0, so the width is estimated as the real screen
        // width minus dp16 on each side.
        if (layoutView.getWidth() > 0) {
            width = layoutView.getWidth();
        } else {
            width = ScreenSizeUtil.getRealScreenWidth(context) - sideMargin * 2;
        }
        int spanCount;
        // Any layout manager other than a grid is treated as a single column.
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) view.getLayoutManager()).getSpanCount();
        } else {
            spanCount = 1;
        }
        int itemWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60);
        int itemWidthSmall = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp55);
        // The spacing spreads the room left after the tiles (dp55 on small screens, dp60
        // otherwise) and both extra margins over the gaps between columns. For example, width
        // 1000px, tile 160px, 4 columns and extra margin 30px give (1000 - 640 - 60) / 3 = 100px.
        // Math.abs keeps the result non-negative when the tiles overflow the width.
        int spacing = Math.abs(width - (ScreenSizeUtil.isSmallScreen(context) ? itemWidthSmall : itemWidth) * spanCount
                - holder.getExtraMargin() * 2) / (spanCount - 1);
        LogUtils.debug("ServicePageMyInteractiveViewHolder",
                androidx.collection.e_2.a(spacing, width, "onBindData() spacing=", " layoutWidth= ", ", getExtraMargin=")
                        .append(holder.getExtraMargin()).toString());
        // The new decoration is stored on the holder in the same expression, so the next call can
        // remove it.
        view.addItemDecoration(holder.itemDecoration = new GridSpacingItemDecoration(spanCount, spacing));
    }

    static ServiceStartHelper getSizeHelper(ServicePageMyInteractiveViewHolder holder) {
        return holder.sizeHelper;
    }

    @Override
    public void onBind(int position, Object data) {
        androidx.constraintlayout.widget.b_2.b(position, "onBindData() position=", "ServicePageMyInteractiveViewHolder");

        // The background is chosen before the data type check, so even unsupported data leaves the
        // card with a day or night background.
        if (LibExtendHelper.isContextNightMode(context)) {
            layout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
            recyclerView.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
        } else {
            layout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
            recyclerView.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        }

        if (!(data instanceof InteractiveModel)) {
            return;
        }

        InteractiveModel model = (InteractiveModel) data;

        // Without a URL, both the link text and its arrow are hidden and no listener is set. With
        // a URL, the listener captures this bind's model, so a click uses the current data.
        if (TextUtils.isEmpty(model.getAllServiceUrl())) {
            allServiceText.setVisibility(View.GONE);
            allServiceArrow.setVisibility(View.GONE);
        } else {
            allServiceText.setVisibility(View.VISIBLE);
            allServiceArrow.setVisibility(View.VISIBLE);
            allServiceText.setTextColor(context.getResources().getColor(
                    androidx.collection.e_2.c(context) ? com.vivo.space.lib.R.color.color_99ffffff : com.vivo.space.lib.R.color.color_333333));
            allServiceText.setOnClickListener(new MyInteractiveClickListener(this, model));
        }

        // 标题
        String title = model.getTitle();
        floorTitle.setText(title);

        List<CommonItemUIItem> models = model.getItems();
        // At most the first four items are shown; subList returns a view over the model's list
        // rather than a copy, so six items yield items 0 to 3.
        if (models.size() > 4) {
            models = models.subList(0, 4);
        } else {
            models = models.subList(0, models.size());
        }

        // When a0_2.a() returns false, every count becomes -1, which setCountText renders as the
        // placeholder icon instead of a number.
        int fanNum = a0_2.a() ? model.getFanNum() : -1;
        setCountText(fanNum, fanNumText, fanNumUnit, fanNumIcon);

        int readNum = a0_2.a() ? model.getReadNum() : -1;
        setCountText(readNum, readNumText, readNumUnit, readNumIcon);

        int interactiveNum = a0_2.a() ? model.getInteractiveNum() : -1;
        setCountText(interactiveNum, interactiveNumText, interactiveNumUnit, interactiveNumIcon);

        int itemWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60);
        int itemWidthSmall = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp55);
        // 小屏适配
        forum1Layout.getLayoutParams().width = ScreenSizeUtil.isSmallScreen(context) ? itemWidthSmall : itemWidth;
        // Each tile gets dp55 width on small screens and dp60 otherwise, the same tile widths that
        // updateItemDecoration uses for spacing.
        forum2Layout.getLayoutParams().width = ScreenSizeUtil.isSmallScreen(context) ? itemWidthSmall : itemWidth;
        forum3Layout.getLayoutParams().width = ScreenSizeUtil.isSmallScreen(context) ? itemWidthSmall : itemWidth;
        forum4Layout.getLayoutParams().width = ScreenSizeUtil.isSmallScreen(context) ? itemWidthSmall : itemWidth;

        // These dimensions are already in pixels, so they are applied with COMPLEX_UNIT_PX to
        // avoid scaling them a second time.
        int textSmallSize = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp17);
        int textNormalSize = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp18);
        fanNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenSizeUtil.isSmallScreen(context) ? textSmallSize : textNormalSize);
        readNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenSizeUtil.isSmallScreen(context) ? textSmallSize : textNormalSize);
        interactiveNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenSizeUtil.isSmallScreen(context) ? textSmallSize : textNormalSize);

        // 按屏幕宽度设置背景宽度
        ViewGroup.LayoutParams bgLayoutParams = personalPageBgLayout.getLayoutParams();
        // The background width steps with the real screen width: above 920dp it is dp192, above
        // 637dp it is dp131, and otherwise dp64. A 700dp screen, for example, gets dp131.
        int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        if (realScreenWidth > VPixelUtils.dp2Px(context, 920)) {
            bgLayoutParams.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp192);
        } else if (realScreenWidth > VPixelUtils.dp2Px(context, 637)) {
            bgLayoutParams.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp131);
        } else {
            bgLayoutParams.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp64);
        }

        ((ViewGroup.MarginLayoutParams) flow.getLayoutParams()).setMargins(
                getExtraMargin(), 0, getExtraMargin(), 0);
        // The flow margins and the list padding share getExtraMargin so the tile row and the list
        // line up; the list also gets a dp10 top padding.
        recyclerView.setPadding(getExtraMargin(), context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10), getExtraMargin(), 0);

        flow.setMaxElementsWrap(ScreenSizeUtil.isSmallScreen(context) ? 3 : 4); // 小屏每行3个，否则4个

        // Widths were changed directly on the params objects, so layout is requested explicitly
        // for these views.
        forum1Layout.requestLayout();
        forum4Layout.requestLayout();
        personalPageBgLayout.requestLayout();

        if (models != null) {
            // The adapter is created once; later binds replace its data and refresh the whole
            // list.
            if (adapter == null) {
                adapter = new MyInteractiveGridAdapter(this, models);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(models);
                adapter.notifyDataSetChanged();
            }
            // A new layout manager is installed on every bind so the column count follows the
            // current screen type.
            updateLayoutManager();
        }

        boolean nightMode = androidx.collection.e_2.c(context);
        floorTitle.setTextColor(context.getResources().getColor(nightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));

        if (layout != null) {
            // Posted to the card's message queue, so the runnable runs later on the UI thread
            // instead of inside this bind.
            layout.post(new LiveFoldAnimRunnable(this, 0));
        }
    }

    /**
     * The horizontal inset depends on the real screen width: dp74 above the large-screen
     * threshold, dp42 above the medium one, and dp10 otherwise. The comparisons are strict, so a
     * width equal to a threshold falls into the smaller bucket.
     */
    private int getExtraMargin() {
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        int extraMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp42);
        int largeMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp74);
        int baseMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);

        if (screenWidth > ScreenSizeUtil.getLargeScreenThreshold(context)) { // 大屏
            return largeMargin;
        } else if (screenWidth > ScreenSizeUtil.getMediumScreenThreshold(context)) { // 中屏
            return extraMargin;
        } else { // 小屏
            return baseMargin;
        }
    }

    /**
     * 动态设置 TextView 和 Unit 的值
     *
     * @param count      数量
     * @param countView  粉丝/阅读/互动数量 view
     * @param unitView   "万"/"亿" 单位 view
     * @param defaultImg 数量小于0时显示的 icon view
     */
    private void setCountText(int count, TextView countView, TextView unitView, ImageView defaultImg) {
        // A negative count hides the number but keeps its space with INVISIBLE, while the unit is
        // removed entirely with GONE.
        if (count < 0) {
            defaultImg.setVisibility(View.VISIBLE);
            countView.setVisibility(View.INVISIBLE);
            unitView.setVisibility(View.GONE);
            return;
        }
        defaultImg.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);

        // 格式化数字
        String text = ServiceCommonUtil.formatAmount(String.valueOf(count));

        // 创建正则表达式模式
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        // Only the first number in the formatted string is kept, so any suffix from formatAmount
        // is dropped and the unit is shown in its own view. If no digits are found, the formatted
        // text is used unchanged.
        Matcher matcher = pattern.matcher(text);

        // 查找匹配的数字
        if (matcher.find()) {
            text = matcher.group();
        }

        // 控制单位显隐
        if (count >= 10000) {
            String wanUnit = context.getString(com.vivo.space.service.R.string.space_service_my_interactive_wan_unit);
            String yiUnit = context.getString(com.vivo.space.service.R.string.space_service_my_interactive_yi_unit);

            // Counts of 10000 and above get a unit. Above 100,000,000 the count divided by 10000
            // exceeds 10000, so the yi unit is used; otherwise the wan unit is used. For example,
            // 25000 gives wan and 150000000 gives yi.
            unitView.setText((count / 10000f) > 10000 ? yiUnit : wanUnit);
            unitView.setVisibility(View.VISIBLE);
        } else {
            unitView.setVisibility(View.GONE);
        }
        countView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Only the fourth tile is handled. When a0_2.a() is true, LoginHelper is given
        // gotoPersonalPage by name; otherwise it gets an empty method name. The click is reported
        // in both cases.
        if (v.getId() == com.vivo.space.service.R.id.space_service_forum_4_lay) {
            if (a0_2.a()) {
                LoginHelper.getInstance().runWithoutTag(context, this, "gotoPersonalPage");
            } else {
                LoginHelper.getInstance().runUntagged(context, this, "");
            }
            ServiceReporter.getInstance().reportPageIconClick("interaction", context.getString(com.vivo.space.service.R.string.space_service_personal_page));
        }
    }

    public void updateLayoutManager() {
        int spanCount;
        // Screen type 0 gives three columns and any other type four; a new manager is created on
        // each call and never scrolls vertically.
        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            spanCount = 3;
        } else {
            spanCount = 4;
        }
        MyInteractiveNonScrollLayoutManager pageLayoutManager = new MyInteractiveNonScrollLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(pageLayoutManager);
    }


    public static final class MyInteractiveViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Inflated without attaching, because the RecyclerView adds item views itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(com.vivo.space.service.R.layout.space_service_my_interactive_layout, parent, false);
            return new ServicePageMyInteractiveViewHolder(itemView);
        }

        @Override
        public Class getPayloadClass() {
            // InteractiveModel is the payload class paired with this factory, the same type onBind
            // accepts.
            return InteractiveModel.class;
        }
    }


}
