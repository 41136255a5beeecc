/*
 * Builds the content of the success dialog, which lists received services as colored cards.
 * onFinishInflate finds the views, starts loading the header background and adjusts the card's top
 * margin. setServiceInfoList then fills the container, so it must run after inflation has
 * finished. A tap on the OK image calls the dismiss listener, and configuration changes reapply
 * the top margin because tablet or folded-screen state may change.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.activity.MultiInterfaceListener;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import java.util.ArrayList;

import app.device.SystemInfoUtils;
import app.image.ForumImageLoader;
import app.image3.NetImageLoader;
import app.data.ServiceInfo2;

public class BranotroGetSuccessDialogView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "BranotroGetSuccessDialogView";
    private Context context;
    /**
     * Set by setDismissListener; while it is null, tapping OK does nothing.
     */
    private MultiInterfaceListener dismissListener;
    private ImageView okButton;
    private LinearLayout container;
    private SpaceLinearLayout cardLayout;
    private ImageView headerBackView;
    private Resources resources;
    private LayoutInflater inflater;

    public BranotroGetSuccessDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = context.getResources();
        // The inflater and resources are kept for building item rows and spacers in
        // setServiceInfoList.
        inflater = LayoutInflater.from(getContext());
    }

    public BranotroGetSuccessDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        container = findViewById(R.id.get_success_container_layout);
        headerBackView = findViewById(R.id.get_success_header_back);
        String url = "https://assets.example/client/file/get/branotro_dialog_head_back";
        // Loads the header background from a fixed remote image into headerBackView with the
        // transparent preload option.
        ForumImageLoader.getInstance().displayImage(context, url, headerBackView, BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS);
        okButton = findViewById(R.id.get_success_ok_iv);
        // The click listener is attached only if the layout contains the OK image.
        if(okButton != null) {
            okButton.setOnClickListener(this);
        }
        cardLayout = findViewById(R.id.get_success_card_layout);
        Configuration configuration = context.getResources().getConfiguration();
        updateTopMargin(configuration);
    }

    /**
     * The card gets no top offset on tablets and on a foldable's main screen. Elsewhere its top
     * margin becomes minus the dp16 dimension, which pulls it upward. The margin is written only
     * when the params support margins.
     */
    private void updateTopMargin(Configuration newConfig) {
        if(cardLayout != null){
            boolean isTabletDevice = SystemInfoUtils.isTabletDevice();
            boolean topMax = false;
            if(isTabletDevice){
                topMax = true;
            }else {
                boolean isFoldMainScreen = SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreenByConfig(newConfig);
                if(isFoldMainScreen){
                    topMax = true;
                }
            }
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            if(params instanceof MarginLayoutParams){
                MarginLayoutParams layoutParams = (MarginLayoutParams) params;
                layoutParams.topMargin = topMax ? 0: -context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
            }
        }
    }

    public final void setServiceInfoList(ArrayList<ServiceInfo2> serviceInfoList) {
        LogUtils.debug(TAG, "onBindViews() serviceInfoList=" + serviceInfoList);
        // serviceInfoList must not be null; an empty list returns at once and leaves the
        // container's current content in place.
        if (serviceInfoList.isEmpty()) {
            return;
        }
        // Clearing first makes a repeated call rebuild the list instead of appending to it, and
        // keeps the title added below.
        container.removeAllViews();
        // The group title is read only from the first entry; a null first entry or an empty title
        // adds no title view.
        if (serviceInfoList.get(0) == null || TextUtils.isEmpty(serviceInfoList.get(0).getGroupTitle())) {
        } else {
            String title = serviceInfoList.get(0).getGroupTitle();
            // The title view and the spacing changes below are applied only when a_2.b returns
            // false.
            if (!androidx.multidex.a_2.b("addTitleView() title=", title, TAG, title)) {
                SpaceTextView textView = new SpaceTextView(context);
                textView.setText(title);
                textView.applyDefaultStyle();
                textView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6000000));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp16));
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
                textView.setLayoutParams(titleLayoutParams);
                textView.setGravity(Gravity.CENTER);
                container.addView(textView);

                // With a title, the container gets dp28 above and dp37 below, and the OK image
                // gets a dp90 bottom margin; these stay in place on later calls even if the new
                // list has no title.
                LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                containerParams.topMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp28);
                containerParams.bottomMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp37);
                container.setLayoutParams(containerParams);
                // The cast reads okButton's params as RelativeLayout params, so it expects the OK
                // image to sit directly in a RelativeLayout.
                LayoutParams params = (LayoutParams)okButton.getLayoutParams();
                params.bottomMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp90);
                okButton.setLayoutParams(params);
            }
        }
        // index counts every list position, including null entries, and decides where spacers go.
        // Example: for [null, A, B], index is 1 at A, so A gets a dp8 spacer above it even though
        // it is the first card, and B gets one too.
        int index = 0;
        for (int i = 0; i < serviceInfoList.size(); i++) {
            ServiceInfo2 info = serviceInfoList.get(i);
            LogUtils.debug(TAG, "addView  index = " + index + " info = " + info);
            View view = null;
            if (info != null) {
                // Inflated with no parent, so the item root's own layout attributes are dropped
                // and the container applies its defaults when adding it.
                view = inflater.inflate(R.layout.space_branotro_get_success_item_view, null);
                View cardLayout = view.findViewById(R.id.get_service_card_layout);
                ImageView iconImg = (ImageView) view.findViewById(R.id.get_service_icon_iv);
                TextView titleTv = (TextView) view.findViewById(R.id.get_service_title_tv);
                TextView desTv = (TextView) view.findViewById(R.id.get_service_des_tv);

                // Negative colors fall back to 1. Example: -1 becomes 1 and shows blue; 0 is
                // green, 2 purple, 3 red, and any other value blue, each with a dark variant in
                // night mode.
                int colorBg = (info.getBackColor() >= 0) ? info.getBackColor() : 1;
                boolean isNightDark = LibExtendHelper.isContextNightMode(context);
                LogUtils.debug("BranotroCommonUtil", "getProductBgImg isNightDark = " + isNightDark + ", colorBg = " + colorBg);
                int productView = R.drawable.space_branotro_home_vivocare_blue_bg;
                switch (colorBg) {
                    case 0:
                        productView = isNightDark ? R.drawable.space_branotro_home_vivocare_green_bg_dark:R.drawable.space_branotro_home_vivocare_green_bg;
                        break;
                    case 2:
                        productView = isNightDark ? R.drawable.space_branotro_home_vivocare_purple_bg_dark: R.drawable.space_branotro_home_vivocare_purple_bg;
                        break;
                    case 3:
                        productView = isNightDark ? R.drawable.space_branotro_home_vivocare_red_bg_dark: R.drawable.space_branotro_home_vivocare_red_bg;
                        break;
                    case 1:
                    default:
                        productView = isNightDark ? R.drawable.space_branotro_home_vivocare_blue_bg_dark: R.drawable.space_branotro_home_vivocare_blue_bg;
                        break;
                }
                cardLayout.setBackgroundResource(productView);

                NetImageLoader.display(getContext(), iconImg, info.getIconUrl());
                // The suffix is added only when a product name exists; with no name, the title
                // keeps the text from the item layout.
                if (!TextUtils.isEmpty(info.getProductName())) {
                    String theTitle = info.getProductName();
                    if (!TextUtils.isEmpty(info.getProductNameSuffix())) {
                        theTitle = info.getProductName() + info.getProductNameSuffix();
                    }
                    titleTv.setText(theTitle);
                }

                // The tip replaces the description only when it is non-empty.
                if (!TextUtils.isEmpty(info.getTip())) {
                    desTv.setText(info.getTip());
                }
            }
            if (view != null) {
                if(index != 0){
                    // A dp8-high empty LinearLayout serves as the gap between cards.
                    LinearLayout addLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8));
                    addLayout.setLayoutParams(layoutParams);
                    container.addView(addLayout);
                }
                container.addView(view);
            }
            index++;
        }
    }

    public final void setDismissListener(MultiInterfaceListener listener) {
        dismissListener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Only the OK image triggers dismissal.
        if (v.getId() == R.id.get_success_ok_iv && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablet and foldable main-screen state are read again from the new configuration.
        updateTopMargin(newConfig);
    }
}
