/*
 * Shows up to three title and description pairs from a SpecInfoBean list, with dividers, and can
 * run a countdown inside one description. setData stores the list, drops any running countdown and
 * calls refreshData, which maps entries to slots by list size, hides entries lacking the text
 * their type needs, colors each shown pair from its unit field and shows dividers only between
 * visible neighbors. startCountDown works only after refreshData has bound a type-3 entry through
 * bindTextView. updateLiveCount and updatePeople write into the stored beans and refresh again;
 * text sizes follow the screen type at construction and on configuration change.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.dm.R;
import com.vivo.space.jsonparser.data.SpecInfoBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.CashierPayLauncher;
import com.vivo.space.utils.SpaceCommonUtil;

import countdown.PreciseCountdown;

import java.util.ArrayList;

import logging.LogHelper;
import logging.LogHelper;
import app.screen.ScreenSizeUtil;

public class FlexOperationView extends SpaceLinearLayout {
    /**
     * Kept to read resources and screen metrics after construction and to create the countdown.
     */
    private final Context context;
    /**
     * Starts empty so the update methods can iterate before setData; after setData it is the
     * caller's list itself, not a copy, so updateLiveCount and updatePeople change the caller's
     * beans.
     */
    private ArrayList<SpecInfoBean> dataList = new ArrayList<>();
    private SpaceLinearLayout item1Layout, item2Layout, item3Layout;
    private SpaceTextView title1, desc1, title2, desc2, title3, desc3;
    /**
     * Description view of the most recent type-3 entry bound by bindTextView; setData clears it,
     * and startCountDown returns early while it is null.
     */
    private SpaceTextView timeView;
    private View divider1, divider2;
    /**
     * Created lazily by startCountDown for the current timeView, and released and nulled by
     * setData.
     */
    private PreciseCountdown countDown;
    /**
     * Max widths for the first two title and description pairs, read once in the constructor and
     * chosen between by updateTextSize.
     */
    private int normalMaxWidth, smallMaxWidth;
    /**
     * Last value passed to startCountDown; only that method reads it.
     */
    private long countTime;

    public FlexOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlexOperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the parent attaches the layout's children to this view, so the
        // lookups below find them through rootView.
        View rootView = LayoutInflater.from(context).inflate(2131494095, this);

        item1Layout = rootView.findViewById(R.id.item1);
        title1 = rootView.findViewById(R.id.title1);
        desc1 = rootView.findViewById(R.id.desc1);
        divider1 = rootView.findViewById(androidx.media.R.id.line1);

        item2Layout = rootView.findViewById(R.id.item2);
        title2 = rootView.findViewById(R.id.title2);
        desc2 = rootView.findViewById(R.id.desc2);
        divider2 = rootView.findViewById(R.id.line2);

        item3Layout = rootView.findViewById(R.id.item3);
        title3 = rootView.findViewById(R.id.title3);
        desc3 = rootView.findViewById(R.id.desc3);
        normalMaxWidth = context.getResources().getDimensionPixelOffset(2131165664);
        smallMaxWidth = context.getResources().getDimensionPixelOffset(2131166187);
        // Must run after both max widths are read, because updateTextSize applies them as the caps
        // of the first two pairs.
        updateTextSize();
    }

    public final void setData(ArrayList<SpecInfoBean> dataList) {
        // A null or empty list is ignored, leaving the current slots, timeView and countdown as
        // they are.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        LogUtils.d("FlexOperationView", "FlexOperationView setData");
        // Cleared before the refresh so that a new list without a type-3 entry leaves
        // startCountDown with no target.
        timeView = null;
        if (countDown != null) {
            countDown.reset();
            // The countdown is bound to one text view, so it is dropped here and created again
            // for the new timeView on the next startCountDown.
            countDown.release();
            countDown = null;
        }
        this.dataList = dataList;
        refreshData();
    }

    /**
     * Re-binds every slot from dataList; the update methods call it too, and it never touches
     * countDown, so a running countdown keeps its view across these refreshes.
     */
    private void refreshData() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        LogUtils.d("FlexOperationView", "refreshData");
        // With one entry only the third slot is used; the first two slots and both dividers are
        // hidden.
        if (dataList.size() == 1) {
            SpecInfoBean oneData = dataList.get(0);
            LogUtils.d("FlexOperationView", "setOneData");
            item1Layout.setVisibility(GONE);
            divider1.setVisibility(GONE);
            item2Layout.setVisibility(GONE);
            divider2.setVisibility(GONE);
            // An entry is shown only if it has a name and the text its type needs: type 1 needs a
            // label, type 2 a hint, type 3 nothing more, and any other type a value. For example,
            // type 2 with a name but an empty hint hides the slot, while type 3 with just a name
            // shows it. The same chain is repeated for every slot below.
            if (TextUtils.isEmpty(oneData.getName())) {
                item3Layout.setVisibility(GONE);
            } else if (oneData.getType() != 1 && oneData.getType() != 2 && oneData.getType() != 3 && TextUtils.isEmpty(oneData.getValue())) {
                item3Layout.setVisibility(GONE);
            } else if (oneData.getType() == 1 && TextUtils.isEmpty(oneData.getLabel())) {
                item3Layout.setVisibility(GONE);
            } else if (oneData.getType() == 2 && TextUtils.isEmpty(oneData.getHint())) {
                item3Layout.setVisibility(GONE);
            } else {
                item3Layout.setVisibility(VISIBLE);
                title3.setText(oneData.getName());
                bindTextView(desc3, oneData);

                // The unit field is treated as a color: it is converted by toAlphaHexColor and
                // passed to parseColorOr together with the white color resource, and the result
                // colors both title and description.
                String unitColorValue = CashierPayLauncher.toAlphaHexColor(oneData.getUnit());
                int parseColor = SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.white), unitColorValue);
                title3.setTextColor(parseColor);
                desc3.setTextColor(parseColor);
            }
        } else if (dataList.size() == 2) {
            SpecInfoBean topPriceData = dataList.get(0);
            SpecInfoBean specsData = dataList.get(1);
            item1Layout.setVisibility(GONE);
            divider1.setVisibility(GONE);
            LogUtils.d("FlexOperationView", "setTwoData");
            if (TextUtils.isEmpty(topPriceData.getName())) {
                item2Layout.setVisibility(GONE);
            } else if (topPriceData.getType() != 1 && topPriceData.getType() != 2 && topPriceData.getType() != 3 && TextUtils.isEmpty(topPriceData.getValue())) {
                item2Layout.setVisibility(GONE);
            } else if (topPriceData.getType() == 1 && TextUtils.isEmpty(topPriceData.getLabel())) {
                item2Layout.setVisibility(GONE);
            } else if (topPriceData.getType() == 2 && TextUtils.isEmpty(topPriceData.getHint())) {
                item2Layout.setVisibility(GONE);
            } else {
                item2Layout.setVisibility(VISIBLE);
                title2.setText(topPriceData.getName());
                bindTextView(desc2, topPriceData);

                String unitColorValue = CashierPayLauncher.toAlphaHexColor(topPriceData.getUnit());
                int parseColor = SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.white), unitColorValue);
                title2.setTextColor(parseColor);
                desc2.setTextColor(parseColor);
            }
            if (TextUtils.isEmpty(specsData.getName())) {
                item3Layout.setVisibility(GONE);
            } else if (specsData.getType() != 1 && specsData.getType() != 2 && specsData.getType() != 3 && TextUtils.isEmpty(specsData.getValue())) {
                item3Layout.setVisibility(GONE);
            } else if (specsData.getType() == 1 && TextUtils.isEmpty(specsData.getLabel())) {
                item3Layout.setVisibility(GONE);
            } else if (specsData.getType() == 2 && TextUtils.isEmpty(specsData.getHint())) {
                item3Layout.setVisibility(GONE);
            } else {
                item3Layout.setVisibility(VISIBLE);
                title3.setText(specsData.getName());
                bindTextView(desc3, specsData);

                String unitColorValue = CashierPayLauncher.toAlphaHexColor(specsData.getUnit());
                int parseColor = SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.white), unitColorValue);
                title3.setTextColor(parseColor);
                desc3.setTextColor(parseColor);
            }
            // The divider between slots two and three appears only when both of them are visible.
            if (item2Layout.getVisibility() == VISIBLE && item3Layout.getVisibility() == VISIBLE) {
                divider2.setVisibility(VISIBLE);
            } else {
                divider2.setVisibility(GONE);
            }

        } else {
            SpecInfoBean topPriceData = dataList.get(0);
            SpecInfoBean techSpecData = dataList.get(1);
            SpecInfoBean specsData = dataList.get(2);
            LogUtils.d("FlexOperationView", "setThreeData");
            // When getScreenTypeOrSmall returns 0, all three slots get the same fixed width and
            // weight 0, so they do not grow with their text.
            if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                int specsDividerMarginEx = context.getResources().getDimensionPixelOffset(R.dimen.dp20);
                int specsDividerMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp12);
                int specsDividerWidth = context.getResources().getDimensionPixelOffset(2131168918);
                //横向自适应
                int itemMaxLength = (ScreenSizeUtil.getRealScreenWidth(context) - specsDividerMarginEx * 2 - (specsDividerMargin + specsDividerWidth + specsDividerMargin) * 2) / 3;
                LinearLayout.LayoutParams item1LayoutParams = (LinearLayout.LayoutParams) item1Layout.getLayoutParams();
                item1LayoutParams.width = itemMaxLength;
                item1LayoutParams.weight = 0;
                item1Layout.setLayoutParams(item1LayoutParams);

                LinearLayout.LayoutParams item2LayoutParams = (LinearLayout.LayoutParams) item2Layout.getLayoutParams();
                item2LayoutParams.width = itemMaxLength;
                item2LayoutParams.weight = 0;
                item2Layout.setLayoutParams(item2LayoutParams);

                LinearLayout.LayoutParams item3LayoutParams = (LinearLayout.LayoutParams) item3Layout.getLayoutParams();
                item3LayoutParams.width = itemMaxLength;
                item3LayoutParams.weight = 0;
                item3Layout.setLayoutParams(item3LayoutParams);

                LinearLayout.LayoutParams divider1Params = (LinearLayout.LayoutParams) divider1.getLayoutParams();
                divider1Params.setMargins(specsDividerMargin, 0, specsDividerMargin, 0);
                divider1.setLayoutParams(divider1Params);

                LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) divider2.getLayoutParams();
                divider2Params.setMargins(specsDividerMargin, 0, specsDividerMargin, 0);
                divider2.setLayoutParams(divider2Params);
            } else {
                int specsDividerMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp14);
                LinearLayout.LayoutParams item1LayoutParams = (LinearLayout.LayoutParams) item1Layout.getLayoutParams();
                item1LayoutParams.width = LayoutParams.WRAP_CONTENT;
                item1LayoutParams.weight = 0;
                item1Layout.setLayoutParams(item1LayoutParams);

                LinearLayout.LayoutParams item2LayoutParams = (LinearLayout.LayoutParams) item2Layout.getLayoutParams();
                item2LayoutParams.width = LayoutParams.WRAP_CONTENT;
                item2LayoutParams.weight = 0;
                item2Layout.setLayoutParams(item2LayoutParams);

                LinearLayout.LayoutParams item3LayoutParams = (LinearLayout.LayoutParams) item3Layout.getLayoutParams();
                item3LayoutParams.width = 0;
                item3LayoutParams.weight = 1;
                item3Layout.setLayoutParams(item3LayoutParams);

                LinearLayout.LayoutParams divider1Params = (LinearLayout.LayoutParams) divider1.getLayoutParams();
                divider1Params.setMargins(specsDividerMargin, 0, specsDividerMargin, 0);
                divider1.setLayoutParams(divider1Params);

                LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) divider2.getLayoutParams();
                divider2Params.setMargins(specsDividerMargin, 0, specsDividerMargin, 0);
                divider2.setLayoutParams(divider2Params);
            }

            if (TextUtils.isEmpty(topPriceData.getName())) {
                item1Layout.setVisibility(GONE);
            } else if (topPriceData.getType() != 1 && topPriceData.getType() != 2 && topPriceData.getType() != 3 && TextUtils.isEmpty(topPriceData.getValue())) {
                item1Layout.setVisibility(GONE);
            } else if (topPriceData.getType() == 1 && TextUtils.isEmpty(topPriceData.getLabel())) {
                item1Layout.setVisibility(GONE);
            } else if (topPriceData.getType() == 2 && TextUtils.isEmpty(topPriceData.getHint())) {
                item1Layout.setVisibility(GONE);
            } else {
                item1Layout.setVisibility(VISIBLE);
                title1.setText(topPriceData.getName());
                bindTextView(desc1, topPriceData);

                String unitColorValue = CashierPayLauncher.toAlphaHexColor(topPriceData.getUnit());
                int parseColor = SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.white), unitColorValue);
                title1.setTextColor(parseColor);
                desc1.setTextColor(parseColor);
            }
            if (TextUtils.isEmpty(techSpecData.getName())) {
                item2Layout.setVisibility(GONE);
            } else if (techSpecData.getType() != 1 && techSpecData.getType() != 2 && techSpecData.getType() != 3 && TextUtils.isEmpty(techSpecData.getValue())) {
                item2Layout.setVisibility(GONE);
            } else if (techSpecData.getType() == 1 && TextUtils.isEmpty(techSpecData.getLabel())) {
                item2Layout.setVisibility(GONE);
            } else if (techSpecData.getType() == 2 && TextUtils.isEmpty(techSpecData.getHint())) {
                item2Layout.setVisibility(GONE);
            } else {
                item2Layout.setVisibility(VISIBLE);
                title2.setText(techSpecData.getName());
                bindTextView(desc2, techSpecData);

                String unitColorValue = CashierPayLauncher.toAlphaHexColor(techSpecData.getUnit());
                int parseColor = SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.white), unitColorValue);
                title2.setTextColor(parseColor);
                desc2.setTextColor(parseColor);
            }
            if (TextUtils.isEmpty(specsData.getName())) {
                item3Layout.setVisibility(GONE);
            } else if (specsData.getType() != 1 && specsData.getType() != 2 && specsData.getType() != 3 && TextUtils.isEmpty(specsData.getValue())) {
                item3Layout.setVisibility(GONE);
            } else if (specsData.getType() == 1 && TextUtils.isEmpty(specsData.getLabel())) {
                item3Layout.setVisibility(GONE);
            } else if (specsData.getType() == 2 && TextUtils.isEmpty(specsData.getHint())) {
                item3Layout.setVisibility(GONE);
            } else {
                item3Layout.setVisibility(VISIBLE);
                title3.setText(specsData.getName());
                bindTextView(desc3, specsData);

                String unitColorValue = CashierPayLauncher.toAlphaHexColor(specsData.getUnit());
                int parseColor = SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.white), unitColorValue);
                title3.setTextColor(parseColor);
                desc3.setTextColor(parseColor);
            }
            // Dividers only separate adjacent visible slots, so with slot two hidden no divider is
            // drawn even when slots one and three show.
            if (item1Layout.getVisibility() == VISIBLE && item2Layout.getVisibility() == VISIBLE) {
                divider1.setVisibility(VISIBLE);
            } else {
                divider1.setVisibility(GONE);
            }

            if (item2Layout.getVisibility() == VISIBLE && item3Layout.getVisibility() == VISIBLE) {
                divider2.setVisibility(VISIBLE);
            } else {
                divider2.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills a description view according to the entry type. A type-3 entry gets no text here: its
     * view becomes the countdown target instead, so if several entries are type 3 the last one
     * bound wins.
     */
    private void bindTextView(SpaceTextView descView, SpecInfoBean bean) {
        if (bean.getType() == 3) {
            timeView = descView;
            // All three descriptions are reset to wrap content first so a slot that held the
            // countdown in an earlier bind does not keep its fixed width.
            desc1.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            desc2.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            desc3.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            timeView = descView;
            // Only the countdown view gets the fixed width taken from a dimension resource.
            descView.getLayoutParams().width = context.getResources().getDimensionPixelSize(2131166122);
        } else if (bean.getType() == 1 && bean.getValue() != null && bean.getValue().contains("%s")) {
            descView.setText(String.format(bean.getValue(), bean.getLabel()));
        } else if (bean.getType() == 2 && bean.getValue() != null && bean.getValue().contains("%s")) {
            descView.setText(String.format(bean.getValue(), bean.getHint()));
        } else {
            // Any other type, or a type 1 or 2 value without %s, is shown unchanged.
            descView.setText(bean.getValue());
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTextSize();
    }

    /**
     * Screen type 1 gets 10 dip titles and 12 dip descriptions with smallMaxWidth; every other
     * type gets 12 and 14 dip with normalMaxWidth. Sizes are in dip, so the user's font scale does
     * not change them.
     */
    private void updateTextSize() {
        if (ScreenSizeUtil.getScreenType(context) == 1) {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            desc1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            desc2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            desc3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // Only the first two pairs are capped; the third pair gets no max width here.
            title1.setMaxWidth(smallMaxWidth);
            desc1.setMaxWidth(smallMaxWidth);
            title2.setMaxWidth(smallMaxWidth);
            desc2.setMaxWidth(smallMaxWidth);
        } else {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            desc1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            desc2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            desc3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            title1.setMaxWidth(normalMaxWidth);
            desc1.setMaxWidth(normalMaxWidth);
            title2.setMaxWidth(normalMaxWidth);
            desc2.setMaxWidth(normalMaxWidth);
        }
    }

    /**
     * Releases the countdown but leaves the field set, so a later startCountDown calls start3 on
     * the same instance instead of creating a new one.
     */
    public final void cancelCountDown() {
        if (countDown != null) {
            countDown.release();
        }
    }

    /**
     * Needs a target from an earlier setData with a type-3 entry; without one it only logs and
     * returns, though the value is still stored in countTime.
     */
    public final void startCountDown(long countTime) {
        this.countTime = countTime;
        LogUtils.e("FlexOperationView", "startCountDown time=" + countTime);
        LogHelper.appendAndLog(new StringBuilder("startCountDown  mTimeData = ").append(timeView).append(" mCountTime="), this.countTime,
                "FlexOperationView");
        if (timeView == null) {
            LogUtils.e("FlexOperationView", "mTimeData == null");
            return;
        }
        // Created once per target, since setData nulls it whenever the target can change.
        if (countDown == null) {
            countDown = new PreciseCountdown(context, timeView);
        }
        // Auto scroll is on only when getScreenTypeOrSmall returns 0, the same case in which
        // refreshData gives the slots fixed widths.
        countDown.setAutoScroll(ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0);
        countDown.start3(this.countTime);
    }

    /**
     * 更新在线人数
     */
    public final void updateLiveCount(String liveCount) {
        // Writes the count into the hint of every type-2 entry and refreshes; an empty or null
        // count is written too, which hides those slots because type 2 needs a hint.
        LogHelper.logWithValue("updateLiveCount liveCount = ", liveCount, "FlexOperationView");
        if (dataList != null && !dataList.isEmpty()) {
            for (SpecInfoBean bean : dataList) {
                if (bean.getType() == 2) {
                    bean.setHint(liveCount);
                }
            }
            refreshData();
        }
    }

    /**
     * 更新已购买人数
     */
    public final void updatePeople(String people) {
        // Works like updateLiveCount but for type-1 labels, except that an empty or null value is
        // ignored so the last label stays shown.
        LogHelper.logWithValue("updatePeople people = ", people, "FlexOperationView");
        if (dataList != null && !dataList.isEmpty() && !TextUtils.isEmpty(people)) {
            for (SpecInfoBean bean : dataList) {
                if (bean.getType() == 1) {
                    bean.setLabel(people);
                }
            }
            refreshData();
        }
    }
}
