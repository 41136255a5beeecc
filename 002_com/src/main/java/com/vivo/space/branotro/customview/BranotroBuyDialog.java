/*
 * Lets the user choose one of up to two pay options for a service, or a set meal, and reports that
 * choice to BranotroProtectBuyActivity. After inflation, onFinishInflate looks up every child view
 * and picks night or day colors and backgrounds. showServiceInfo or showSetMealInfo must be called
 * after that to fill the views from data and preselect an option. Each select method repaints all
 * three option cards, rewrites the summary texts through switchSelectedProductInfo and records
 * selectedPosition and setMealSelected. onClick passes those two values to the activity when the
 * confirm button is tapped. The service id decides the icon, the product name and which texts and
 * extra content are shown.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.branotro.R;
import com.vivo.space.ewarranty.activity.BranotroProtectBuyActivity;
import com.vivo.space.branotro.data.BranotroServiceInfo;
import com.vivo.space.branotro.data.BranotroServicePayInfo;
import com.vivo.space.branotro.data.BranotroServiceSetMealInfo;
import com.vivo.space.branotro.data.uibean.ServInsurDtos;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

import screen.ScreenUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public class BranotroBuyDialog extends SpaceLinearLayout implements View.OnClickListener {
    private BranotroServiceInfo serviceInfo;
    private BranotroServiceSetMealInfo setMealInfo;
    private View confirmButton;
    private View closeIcon;
    private SpaceConstraintLayout leftLayout;
    private TextView leftName;
    private TextView leftSalePrice;
    private RelativeLayout leftMarketPriceLayout;
    private TextView leftMarketPrice;
    private SpaceConstraintLayout rightLayout;
    private TextView rightName;
    private TextView rightSalePrice;
    private RelativeLayout rightMarketPriceLayout;
    private TextView rightMarketPrice;
    private TextView unitView;
    private SpaceTextView contentView;
    private TextView selectName;
    private SpaceTextView selectMessage;
    private SpaceTextView hintMessage;
    private SpaceTextView serviceName;
    private SpaceConstraintLayout setMealLayout;
    private TextView setMealName;
    private TextView setMealSalePrice;
    private RelativeLayout setMealMarketPriceLayout;
    private SpaceTextView setMealMarketPrice;
    private ImageView productIcon;
    private ImageView questionIcon;
    private SpaceView dividerOne;
    private SpaceView dividerTwo;
    /**
     * Top margin of dividerTwo as inflated. The care-plus branch restores it before it may set the
     * margin to zero, so a later selection does not keep a stale zero margin.
     */
    private int dividerTwoTopMargin;
    /**
     * Resource ids of the card backgrounds, chosen for night or day mode in onFinishInflate and
     * applied by the select methods.
     */
    private int drawableSelected;
    private int drawableNotSelected;
    /**
     * Resolved text colors for the selected card and for the unselected cards.
     */
    private int colorSelected;
    private int colorNotSelected;
    /**
     * Name shown in the service title and built into the option and message texts. It is set by
     * showServiceInfo and read later by switchSelectedProductInfo.
     */
    private String productName;
    private ViewGroup serviceContainer;

    /**
     * Receives the dismiss and selection calls from onClick; while it is null, confirm and close
     * taps do nothing.
     */
    private BranotroProtectBuyActivity protectBuyActivity;
    /**
     * Index into the pay info list of the chosen option: 0 for the right card, 1 for the left
     * card, and -1 when the set meal is chosen.
     */
    private int selectedPosition;
    /**
     * True only while the set meal card is selected; it is passed with selectedPosition on
     * confirm.
     */
    private boolean setMealSelected;


    /**
     * Holds the dialog built on the first tap of the question icon, kept for later taps.
     */
    private u_2 accidentDialog;
    /**
     * Context given to the constructor; used for resources, strings, night mode checks and the
     * dialog builder.
     */
    private Context context;

    public BranotroBuyDialog(Context context, AttributeSet attrs) {
        // Delegates with -1 as the style attribute.
        this(context, attrs, -1);
    }

    public BranotroBuyDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Runs once the XML children exist. It picks the backgrounds and colors, caches every child
     * view the later methods touch, and registers this view as click listener for the close icon,
     * the three cards, the confirm button and the question icon.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        int bgId = R.drawable.space_branotro_corner_bg;
        Resources resources = getResources();
        // Night mode is read once here, so the colors and drawables keep the mode that was active
        // at inflation.
        boolean isNight = NightModeUtils.isNightMode(context);
        if (isNight) {
            bgId = R.drawable.space_branotro_corner_dark_bg;
        }
        setSpaceBackground(resources.getDrawable(bgId));
        colorSelected = resources.getColor(isNight ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313);
        colorNotSelected = resources.getColor(isNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.common_black);
        drawableSelected = R.drawable.space_branotro_service_select_bg;
        drawableNotSelected = R.drawable.space_branotro_service_noselect_bg;
        // With a context present, the drawables switch to their dark variants in night mode; the
        // two assignments above are the day defaults.
        if (context != null) {
            drawableSelected = isNight ? R.drawable.space_branotro_service_select_dark_bg : R.drawable.space_branotro_service_select_bg;
            drawableNotSelected = isNight ? R.drawable.space_branotro_service_noselect_dark_bg : R.drawable.space_branotro_service_noselect_bg;
        }
        closeIcon = findViewById(R.id.ew_close_icon);
        closeIcon.setOnClickListener(this);
        productIcon = findViewById(R.id.ew_service_icon);
        selectName = findViewById(R.id.ew_service_select_name);
        selectMessage = findViewById(R.id.ew_service_select_message);
        serviceName = findViewById(R.id.ew_service_name);
        leftLayout = findViewById(R.id.ew_service_left_layout);
        leftLayout.setOnClickListener(this);
        leftName = findViewById(R.id.ew_service_left_name);
        leftSalePrice = findViewById(R.id.left_sale_price);
        leftMarketPriceLayout = findViewById(R.id.left_market_price_layout);
        leftMarketPrice = findViewById(R.id.left_market_price);
        rightLayout = findViewById(R.id.ew_service_right_layout);
        rightLayout.setOnClickListener(this);
        rightName = findViewById(R.id.ew_service_right_name);
        rightSalePrice = findViewById(R.id.right_sale_price);
        rightMarketPriceLayout = findViewById(R.id.right_market_price_layout);
        rightMarketPrice = findViewById(R.id.right_market_price);
        unitView = findViewById(R.id.unit);
        contentView = findViewById(R.id.content);
        setMealLayout = findViewById(R.id.ew_setmeal_layout);
        setMealLayout.setOnClickListener(this);
        setMealName = findViewById(R.id.ew_setmeal_middle_name);
        setMealSalePrice = findViewById(R.id.setmeal_sale_price);
        setMealMarketPriceLayout = findViewById(R.id.setmeal_market_price_layout);
        setMealMarketPrice = findViewById(R.id.setmeal_market_price);
        dividerOne = findViewById(R.id.horizontal_divider_one);
        dividerTwo = findViewById(R.id.horizontal_divider_two);
        // The inflated margin is saved before any code changes it, so switchSelectedProductInfo
        // can put it back.
        dividerTwoTopMargin = ((LinearLayout.LayoutParams) dividerTwo.getLayoutParams()).topMargin;
        serviceContainer = findViewById(R.id.ew_service_container);
        hintMessage = findViewById(R.id.hint_message);
        questionIcon = findViewById(R.id.question);

        // A non-zero screen state gives the three option cards a fixed width from the dp306
        // dimension; state 0 keeps the widths from the layout.
        if (ScreenUtils.getScreenState(context) != 0) {
            setLayoutWidth(rightLayout);
            setLayoutWidth(leftLayout);
            setLayoutWidth(setMealLayout);
        }

        confirmButton = findViewById(R.id.ew_service_btn);
        confirmButton.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        // setFlags replaces the whole flag set of the paint, so these market prices get
        // strike-through and anti-aliasing and lose any other paint flags.
        setMealMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        leftMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rightMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        NightModeUtils.applyNightMode(0, closeIcon);
        NightModeUtils.applyNightMode(0, dividerOne);
        NightModeUtils.applyNightMode(0, dividerTwo);
        NightModeUtils.applyNightMode(0, selectMessage);
        NightModeUtils.applyNightMode(0, hintMessage);
        NightModeUtils.applyNightMode(0, serviceName);
        NightModeUtils.applyNightMode(0, leftName);
        NightModeUtils.applyNightMode(0, leftSalePrice);
        NightModeUtils.applyNightMode(0, leftMarketPrice);
        NightModeUtils.applyNightMode(0, rightName);
        NightModeUtils.applyNightMode(0, rightSalePrice);
        NightModeUtils.applyNightMode(0, rightMarketPrice);
        NightModeUtils.applyNightMode(0, setMealName);
        NightModeUtils.applyNightMode(0, setMealSalePrice);
        NightModeUtils.applyNightMode(0, setMealMarketPrice);
        NightModeUtils.applyNightMode(0, confirmButton);
    }

    /**
     * Fills the panel for a service and preselects a card. payInfoList must hold at least one
     * entry, because entry 0 is read without a check; an empty list makes get(0) throw. With one
     * entry only the right card is shown; with two or more, entry 1 fills the left card and any
     * later entries are not shown.
     */
    public final void showServiceInfo(BranotroServiceInfo serviceInfo,
                                BranotroServiceSetMealInfo setMealInfo, BranotroProtectBuyActivity activity) {
        LogUtils.debug("BranotroBuyDialog", "viewShow " + " serviceInfo = " + serviceInfo);
        this.serviceInfo = serviceInfo;
        this.setMealInfo = setMealInfo;
        this.protectBuyActivity = activity;
        Context context = this.context;
        // A null setMealInfo hides the meal title and card. A non-null one must carry pay info,
        // since getPayInfo() is dereferenced without a check.
        if (setMealInfo == null) {
            findViewById(R.id.ew_meal_title).setVisibility(GONE);
            setMealLayout.setVisibility(GONE);
        } else {
            findViewById(R.id.ew_meal_title).setVisibility(VISIBLE);
            setMealLayout.setVisibility(VISIBLE);
            setMealName.setText(setMealInfo.getMealName());
            setMealSalePrice.setText(context.getString(R.string.space_branotro_warranty_service_price_dialog, setMealInfo.getPayInfo().getSalePrice()));
            String originalPrice = setMealInfo.getPayInfo().getMarketPrice();
            // The struck-through market price row appears only when a market price string is
            // present; a null or empty string hides it.
            if (!TextUtils.isEmpty(originalPrice)) {
                setMealMarketPriceLayout.setVisibility(VISIBLE);
                setMealMarketPrice.setText(context.getString(R.string.space_branotro_warranty_service_price_dialog, originalPrice));
            } else {
                setMealMarketPriceLayout.setVisibility(GONE);
            }
        }

        List<BranotroServicePayInfo> payInfoList = serviceInfo.getPayInfoList();
        int size = payInfoList.size();

        selectMessage = findViewById(R.id.ew_service_select_message);

        // Picks the icon by service id; an id without a case keeps the screen mark drawable.
        int resImage = R.drawable.space_branotro_screen_mark_big;
        if (serviceInfo.getServiceId() == 10002) {
            resImage = R.drawable.space_branotro_ex_mark_big;
        } else if (serviceInfo.getServiceId() == 10003) {
            resImage = R.drawable.space_branotro_back_mark_big;
        } else if (serviceInfo.getServiceId() == 20005) {
            resImage = R.drawable.space_branotro_vivocare_plus_mark_big;
        } else if (serviceInfo.getServiceId() == 10015) {
            resImage = R.drawable.space_branotro_replace_mark_big;
        } else if (serviceInfo.getServiceId() == 10016 || serviceInfo.getServiceId() == 20006) {
            resImage = R.drawable.space_branotro_half_screen_mark_big;
        }
        productIcon.setImageResource(resImage);

        // Ids 10008/20004 and 10016/20006 use fixed product names from resources, and the other
        // ids take the name from serviceInfo. Only the 20005 branch shows contentView, and it
        // writes a fixed title into serviceName instead of productName.
        if (serviceInfo.getServiceId() == 10008 || serviceInfo.getServiceId() == 20004) {
            productName = context.getResources().getString(R.string.space_branotro_film_extra_screen_title);
            contentView.setVisibility(GONE);
            serviceName.setText(productName);
        } else if (serviceInfo.getServiceId() == 10016 || serviceInfo.getServiceId() == 20006) {
            productName = context.getResources().getString(R.string.space_branotro_half_screen_product_name);
            contentView.setVisibility(GONE);
            serviceName.setText(productName);
        } else if (serviceInfo.getServiceId() == 20005) {
            // vivo care plus
            serviceName.setText(context.getResources().getString(R.string.space_branotro_new_vivo_care_title));
            productName = serviceInfo.getServiceName();
            contentView.setVisibility(VISIBLE);
            LogUtils.debug("BranotroBuyDialog", "sortVivoCarePlusData   payInfoList = " + payInfoList);
            // For 20005 with exactly two entries, the list is sorted with PayInfoPriceComparator
            // when entry 1 has a shorter period than entry 0. Any exception is logged, and the
            // method goes on with the list in the order it then has.
            try {
                if (payInfoList.size() == 2) {
                    for (int i = 0; i < payInfoList.size(); i++) {
                        if (payInfoList.get(0) != null && payInfoList.get(1) != null &&
                                payInfoList.get(0).getServicePeriod() != null && payInfoList.get(0).getServicePeriod() != null &&
                                payInfoList.get(1).getServicePeriod() < payInfoList.get(0).getServicePeriod()) {
                            LogUtils.debug("BranotroBuyDialog", "sortVivoCarePlusData   payInfoList after11 sort= " + payInfoList);
                            Collections.sort(payInfoList, new PayInfoPriceComparator());
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.error("BranotroBuyDialog", "sortVivoCarePlusData   Exception = ", e);
            }
            LogUtils.debug("BranotroBuyDialog", "sortVivoCarePlusData   payInfoList after sort= " + payInfoList);
        } else if (serviceInfo.getServiceId() == 10015) {
            productName = serviceInfo.getServiceName();
            contentView.setVisibility(GONE);
            serviceName.setText(productName);
        } else {
            productName = serviceInfo.getServiceName();
            contentView.setVisibility(GONE);
            serviceName.setText(productName);
        }

        // Entry 0 fills the right card, after any sort above.
        BranotroServicePayInfo rightInfo = payInfoList.get(0);

        if (serviceInfo.getServiceId() == 20005) {
            rightName.setText(buildCarePlusContent(rightInfo.getServicePeriod(), productName));
        } else if (serviceInfo.getServiceId() == 10015) {
            // For 10015 the right name is set only when the period is non-null and non-zero and a
            // unit is present. A period of 7 with unit "D" joins to "7D" before it goes into the
            // replace-days text appended to productName. Otherwise rightName keeps whatever text
            // it already had.
            if (rightInfo.getServicePeriod() != null && rightInfo.getServicePeriod() != 0 && !TextUtils.isEmpty(rightInfo.getServicePeriodUnit())) {
                rightName.setText(productName + context.getResources().getString(R.string.space_branotro_replace_days,
                        rightInfo.getServicePeriod() + rightInfo.getServicePeriodUnit()));
            }
        } else {
            rightName.setText(context.getString(R.string.space_branotro_warranty_service_buy_name,
                    rightInfo.getServicePeriod(), productName));
        }
        // State 1 shows the free label and hides the market price row, in place of a sale price.
        if (rightInfo.getState() == 1) {
            rightSalePrice.setText(R.string.space_branotro_warranty_service_free);
            rightMarketPriceLayout.setVisibility(GONE);
        } else {
            rightSalePrice.setText(context.getString(R.string.space_branotro_warranty_service_price_dialog,
                    rightInfo.getSalePrice()));
            String rightOriginalPrice = rightInfo.getMarketPrice();
            if (!TextUtils.isEmpty(rightOriginalPrice)) {
                rightMarketPriceLayout.setVisibility(VISIBLE);
                rightMarketPrice.setText(context.getString(
                        R.string.space_branotro_warranty_service_price_dialog, rightOriginalPrice));
            } else {
                rightMarketPriceLayout.setVisibility(GONE);
            }
        }

        // With one entry the left card is hidden and the right card is forced to be selected.
        if (size == 1) {
            leftLayout.setVisibility(GONE);
            selectRightOption();

            //设置白底和标题的距离
            ViewGroup.LayoutParams rightLayoutParams = rightLayout.getLayoutParams();
            if (rightLayoutParams instanceof ViewGroup.MarginLayoutParams && context != null) {
                ((ViewGroup.MarginLayoutParams) rightLayoutParams).topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
            }
        } else {
            leftLayout.setVisibility(VISIBLE);
            BranotroServicePayInfo leftInfo = payInfoList.get(1);
            if (serviceInfo.getServiceId() == 20005) {
                leftName.setText(buildCarePlusContent(leftInfo.getServicePeriod(), productName));
            } else {
                leftName.setText(context.getString(R.string.space_branotro_warranty_service_buy_name,
                        leftInfo.getServicePeriod(), productName));
            }
            leftSalePrice.setText(context.getString(R.string.space_branotro_warranty_service_price_dialog,
                    leftInfo.getSalePrice()));
            String leftOriginalPrice = leftInfo.getMarketPrice();
            if (!TextUtils.isEmpty(leftOriginalPrice)) {
                leftMarketPriceLayout.setVisibility(VISIBLE);
                leftMarketPrice.setText(context.getString(
                        R.string.space_branotro_warranty_service_price_dialog, leftOriginalPrice));
            } else {
                leftMarketPriceLayout.setVisibility(GONE);
            }
            // Preselection: a right entry with state 1 wins, then a left entry with state 1,
            // otherwise the longer service period. A tie picks the right card. For example, left
            // period 24 and right period 12, neither with state 1, select the left card. The
            // periods are unboxed for this comparison, so both must be non-null.
            if (rightInfo.getState() == 1) {
                selectRightOption();
            } else if (leftInfo.getState() == 1) {
                selectLeftOption();
            } else {
                if (leftInfo.getServicePeriod() > rightInfo.getServicePeriod()) {
                    selectLeftOption();
                } else {
                    selectRightOption();
                }
            }
        }
    }

    /**
     * Shows only the set meal: the service divider, service name, service card container and
     * question icon are hidden. A null setMealInfo or null pay info also hides the meal title, the
     * meal card and the confirm button, so nothing can be bought. Otherwise the meal card is
     * filled and selected, so confirm reports position -1 with setMealSelected true.
     */
    public final void showSetMealInfo(BranotroServiceSetMealInfo setMealInfo, BranotroProtectBuyActivity activity) {
        this.setMealInfo = setMealInfo;
        this.protectBuyActivity = activity;
        Context context = this.context;
        dividerOne.setVisibility(GONE);
        serviceName.setVisibility(GONE);
        serviceContainer.setVisibility(GONE);
        questionIcon.setVisibility(GONE);
        productIcon.setImageResource(R.drawable.space_branotro_meal_mark_big);
        if (setMealInfo == null || setMealInfo.getPayInfo() == null) {
            findViewById(R.id.ew_meal_title).setVisibility(GONE);
            setMealLayout.setVisibility(GONE);
            confirmButton.setVisibility(GONE);
        } else {
            findViewById(R.id.ew_meal_title).setVisibility(VISIBLE);
            setMealLayout.setVisibility(VISIBLE);
            setMealName.setText(setMealInfo.getMealName());
            BranotroServicePayInfo info = setMealInfo.getPayInfo();
            setMealSalePrice.setText(context.getString(R.string.space_branotro_warranty_service_price_dialog,
                    info.getSalePrice()));
            String originalPrice = info.getMarketPrice();
            if (!TextUtils.isEmpty(originalPrice)) {
                setMealMarketPriceLayout.setVisibility(VISIBLE);
                setMealMarketPrice.setText(context.getString(
                        R.string.space_branotro_warranty_service_price_dialog, originalPrice));
            } else {
                setMealMarketPriceLayout.setVisibility(GONE);
            }

            String name = context.getString(R.string.space_branotro_warranty_service_price_no_unit_new,
                    info.getSalePrice());
            String message = context.getString(R.string.space_branotro_warranty_service_buy_dialog_setmeal_message);
            String hint = context.getString(R.string.space_branotro_warranty_service_buy_dialog_setmeal_hint_message,
                    setMealInfo.getMealName());
            selectName.setText(name);
            selectMessage.setText(message);
            hintMessage.setText(hint);
            selectSetMeal();
        }
    }


    /**
     * Gives a view the dp306 dimension as its width. A null view, or a view without layout params,
     * is left unchanged.
     */
    private void setLayoutWidth(View view) {
        LogUtils.debug("BranotroBuyDialog", "setMarginLeft");
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp306);
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Paints the right card selected and the left and meal cards unselected, updates the summary
     * for pay entry 0 and records position 0. Each select method repaints all three cards, so the
     * previous choice does not stay highlighted.
     */
    private void selectRightOption() {
        leftLayout.setBgResource(drawableNotSelected);
        leftName.setTextColor(colorNotSelected);
        leftSalePrice.setTextColor(colorNotSelected);

        rightLayout.setBgResource(drawableSelected);
        rightName.setTextColor(colorSelected);
        rightSalePrice.setTextColor(colorSelected);

        setMealLayout.setBgResource(drawableNotSelected);
        setMealName.setTextColor(colorNotSelected);
        setMealSalePrice.setTextColor(colorNotSelected);

        switchSelectedProductInfo(0, false);
        selectedPosition = 0;
        setMealSelected = false;
    }

    /**
     * Works like selectRightOption for the left card, which shows pay entry 1, so the list needs a
     * second entry.
     */
    private void selectLeftOption() {
        leftLayout.setBgResource(drawableSelected);
        leftName.setTextColor(colorSelected);
        leftSalePrice.setTextColor(colorSelected);

        rightLayout.setBgResource(drawableNotSelected);
        rightName.setTextColor(colorNotSelected);
        rightSalePrice.setTextColor(colorNotSelected);

        setMealLayout.setBgResource(drawableNotSelected);
        setMealName.setTextColor(colorNotSelected);
        setMealSalePrice.setTextColor(colorNotSelected);

        switchSelectedProductInfo(1, false);
        selectedPosition = 1;
        setMealSelected = false;
    }

    /**
     * Selects the meal card and records position -1 with setMealSelected true. setMealInfo and its
     * pay info must be non-null, since the summary reads them.
     */
    private void selectSetMeal() {
        leftLayout.setBgResource(drawableNotSelected);
        leftName.setTextColor(colorNotSelected);
        leftSalePrice.setTextColor(colorNotSelected);

        rightLayout.setBgResource(drawableNotSelected);
        rightName.setTextColor(colorNotSelected);
        rightSalePrice.setTextColor(colorNotSelected);

        setMealLayout.setBgResource(drawableSelected);
        setMealName.setTextColor(colorSelected);
        setMealSalePrice.setTextColor(colorSelected);

        switchSelectedProductInfo(-1, true);
        selectedPosition = -1;
        setMealSelected = true;
    }

    /**
     * Rewrites the summary texts (selectName, selectMessage, hintMessage) for the chosen option.
     * clickPos indexes serviceInfo's pay info list and is ignored when isSetMeal is true. Each
     * call starts with the question icon hidden and an empty hint, so only the branches below can
     * bring them back.
     */
    private void switchSelectedProductInfo(int clickPos, boolean isSetMeal) {
        LogUtils.debug("BranotroBuyDialog", "switchSelectedProductInfo   clickPos = " + clickPos + "isSetMeal = " + isSetMeal);
        questionIcon.setVisibility(GONE);
        Context context = this.context;
        String name;
        String message;
        String hint = "";
        if (isSetMeal) {
            name = context.getString(R.string.space_branotro_warranty_service_price_no_unit_new,
                    setMealInfo.getPayInfo().getSalePrice());
            message = context.getString(R.string.space_branotro_warranty_service_buy_dialog_setmeal_message);
            hint = context.getString(R.string.space_branotro_warranty_service_buy_dialog_setmeal_hint_message,
                    setMealInfo.getMealName());
        } else {
            BranotroServicePayInfo info = serviceInfo.getPayInfoList().get(clickPos);

            LogUtils.debug("BranotroBuyDialog", "switchSelectedProductInfo   state = " + info.getState() +
                    "   getServiceId = " + serviceInfo.getServiceId() +
                    ", getMaintainPrice = " + serviceInfo.getMaintainPrice());
            name = context.getString(R.string.space_branotro_warranty_service_price_no_unit_new, info.getSalePrice());
            // Default message with the period and product name, and no hint; ids 10004, 20005 and
            // 10015 change these below.
            message = context.getString(R.string.space_branotro_warranty_service_buy_dialog_nofreemessage,
                    info.getServicePeriod(), productName);
            // For 10004 the question icon and accident hint appear only when the maintain price
            // parses to a value above zero. "0" keeps them hidden and "12.5" shows them. An
            // unparsable string is caught and logged and leaves them hidden.
            if (serviceInfo != null && serviceInfo.getServiceId() == 10004 && !TextUtils.isEmpty(serviceInfo.getMaintainPrice())) {
                try {
                    BigDecimal bigDecimal = new BigDecimal(serviceInfo.getMaintainPrice());
                    BigDecimal zero = BigDecimal.ZERO;
                    if (zero.compareTo(bigDecimal) < 0) {
                        questionIcon.setVisibility(VISIBLE);
                        hint = context.getString(R.string.space_branotro_warranty_service_buy_accident_nofreemessage, serviceInfo.getMaintainPrice());
                    }
                } catch (Exception e) {
                    LogUtils.error("BranotroBuyDialog", "MaintainPrice", e);
                }
            } else if (serviceInfo != null && serviceInfo.getServiceId() == 20005) {
                message = context.getResources().getString(R.string.space_branotro_warranty_service_buy_dialog_care_plus_message,
                        buildCarePlusContent(info.getServicePeriod(), productName));
                hint = context.getString(R.string.space_branotro_warranty_vivo_care_dialog_hint);
                // Hint color follows night mode here; the other branches leave the color of
                // hintMessage as it is.
                if (NightModeUtils.isNightMode(context)) {
                    hintMessage.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_80ffffff));
                } else {
                    hintMessage.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_979797));
                }
                LogUtils.debug("BranotroBuyDialog", "setVivoCareContent   payInfo = " + info);
                // Content is hidden and dividerTwo's inflated margin is restored first. Switching
                // to an entry with no named items then keeps neither the previous entry's content
                // nor its zero margin.
                contentView.setVisibility(GONE);
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) dividerTwo.getLayoutParams();
                dividerParams.topMargin = dividerTwoTopMargin;
                dividerTwo.setLayoutParams(dividerParams);
                if (serviceInfo.getServiceId() == 20005 && info.getVivoCarePlusInfoList() != null && info.getVivoCarePlusInfoList().size() > 0) {
                    StringBuilder content = new StringBuilder();
                    // Named entries are joined with "+". No separator follows the last named
                    // entry. Null or unnamed entries add nothing.
                    for (int i = 0; i < info.getVivoCarePlusInfoList().size(); i++) {
                        ServInsurDtos servInsurDtos = info.getVivoCarePlusInfoList().get(i);
                        if (servInsurDtos != null && !TextUtils.isEmpty(servInsurDtos.getSiName())) {
                            if (content.length() > 0) {
                                content.append("+");
                            }
                            // 权益 10013 使用固定的换新文案
                            if (TextUtils.equals(String.valueOf(10013), servInsurDtos.getSiCode())){
                                content.append(context.getResources().getString(R.string.space_branotro_new_vivo_care_plus_exchange));
                            }else {
                                content.append(servInsurDtos.getSiName());
                            }

                        }
                    }
                    LogUtils.debug("BranotroBuyDialog", "setVivoCareContent   content = " + content);
                    // Only a non-empty joined list shows contentView. dividerTwo's top margin is
                    // set to the dp0 dimension, and the list is formatted into the care content
                    // string.
                    if (!TextUtils.isEmpty(content)) {
                        contentView.setVisibility(VISIBLE);
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dividerTwo.getLayoutParams();
                        params2.topMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp0);
                        dividerTwo.setLayoutParams(params2);
                        String contentStr = String.format(context.getResources().getString(R.string.space_branotro_new_vivo_care_content), content);
                        contentView.setText(contentStr);
                        if (NightModeUtils.isNightMode(context)) {
                            contentView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_d84b0f));
                        } else {
                            contentView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_ff4400));
                        }
                        NightModeUtils.applyNightMode(0, contentView);
                        contentView.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_fff5db));
                    }
                }

            } else if (serviceInfo != null && serviceInfo.getServiceId() == 10015 ) {
                // For 10015 the message uses the care-plus string with the product name alone, and
                // the hint stays empty.
                message = context.getResources().getString(R.string.space_branotro_warranty_service_buy_dialog_care_plus_message,
                        productName);
                hint = "";
            }

        }
        // All three texts are written after the branches, so each branch only has to set the
        // variables.
        selectName.setText(name);
        selectMessage.setText(message);
        hintMessage.setText(hint);
        // The unit label is made visible on every selection.
        if (unitView != null) {
            unitView.setVisibility(VISIBLE);
        }
    }

    /**
     * Periods 12 and 24 fill the care-plus content string with a fixed word and the product name.
     * Any other period, such as 36, goes into the general buy message string as a number.
     */
    private String buildCarePlusContent(int years, String productName) {
        Context context = this.context;
        String content;
        switch (years) {
            case 12:
                content = context.getString(R.string.space_branotro_warranty_service_buy_dialog_care_plus_content,
                        "一", productName);
                break;
            case 24:
                content = context.getString(R.string.space_branotro_warranty_service_buy_dialog_care_plus_content,
                        "两", productName);
                break;
            default: {
                content = context.getString(R.string.space_branotro_warranty_service_buy_dialog_message,
                        years, productName);
            }
        }
        return content;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ew_service_left_layout) {
            selectLeftOption();
        } else if (i == R.id.ew_service_right_layout) {
            selectRightOption();
        } else if (i == R.id.ew_setmeal_layout) {
            selectSetMeal();
        } else if (i == R.id.ew_service_btn) {
            if (protectBuyActivity != null) {
                protectBuyActivity.dismissBuyDialog();
                protectBuyActivity.onPayOptionSelected(selectedPosition, setMealSelected);
            }
        } else if (closeIcon == view) {
            if (protectBuyActivity != null) {
                protectBuyActivity.dismissBuyDialog();
            }
        } else if (i == R.id.question) {
            // The accident notice dialog is built on the first tap and reused after that. Without
            // a context it is never built and the tap does nothing; while it is already showing,
            // show is skipped.
            if (accidentDialog == null) {
                if (context != null){
                    SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -1);
                    builder.setTitle(R.string.space_branotro_accident_know_dialog_title);
                    builder.setMessage(R.string.space_branotro_accident_know_dialog_content);
                    builder.setPositiveButton(R.string.space_branotro_i_know, new com.vivo.space.branotro.activity.DismissDialogClickListener());
                    accidentDialog = builder.create();
                }
            }
            if (accidentDialog != null && !accidentDialog.isShowing()) {
                accidentDialog.show();
            }
        }
    }

}
