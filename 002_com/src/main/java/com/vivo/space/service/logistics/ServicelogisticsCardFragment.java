/*
 * Renders one logistics card. onCreateView reads the item, its one-based position and the starting
 * index from the arguments, fills in the product image, status title, product name, quantity and
 * the company or refund text, and fills a RecyclerView of delivery log rows through
 * ServiceLogisticsCardAdapter. The public coverView lets the hosting activity cover every card
 * except the selected one. Day or night backgrounds are applied at the end of view creation and
 * again on configuration changes, when the log rows are also rebound to pick up night colours.
 */
package com.vivo.space.service.logistics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vivo.space.component.widget.EatTouchEventView;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;

import app.image.ForumImageLoader;

public class ServicelogisticsCardFragment extends Fragment {
    private SpaceLinearLayout mainLayout;
    private ImageView phoneImage;
    private BaseExpressItem expressItem;
    public EatTouchEventView coverView;
    private SpaceImageView phoneMaskImage;
    private TextView goodNumberView;
    private TextView expressCompanyView;
    private TextView titleView;
    private TextView titleSecondView;
    private RelativeLayout goodNumberLayout;
    private FragmentActivity hostActivity;
    private int position;
    private int currentPosition;
    private RecyclerView expressListView;
    private ServiceLogisticsCardAdapter expressAdapter;

    private SpaceRelativeLayout titleMainLayout;


    /**
     * These static accessors give ExpressCardClickListener the item and host activity; both fields
     * are null until onCreateView has run.
     */
    static BaseExpressItem getExpressItem(ServicelogisticsCardFragment fragment) {
        return fragment.expressItem;
    }

    static FragmentActivity getHostActivity(ServicelogisticsCardFragment fragment) {
        return fragment.hostActivity;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyNightMode();
        if (expressAdapter != null) {
            // Rebinds every row so the adapter reapplies either the position background or the
            // night background for the new configuration.
            expressAdapter.notifyItemRangeChanged(0, expressAdapter.getItemCount());
        }
    }

    private void applyNightMode() {
        // These views are null before onCreateView, so a configuration change arriving earlier
        // leaves the card unchanged.
        if (phoneMaskImage == null || hostActivity == null || mainLayout == null || titleMainLayout == null) {
            return;
        }
        LibExtendHelper.setViewNightMode(0, phoneMaskImage);

        if (LibExtendHelper.isContextNightMode(hostActivity)) {
            // Both calls receive drawable resource ids: night mode uses the 1e1e1e card and the
            // night title background, day mode the white card and the day title background.
            mainLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_30_bg);
            titleMainLayout.setBlurRadius(R.drawable.space_service_card_top_background_night);
            phoneMaskImage.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_2e2e2e));
        } else {
            mainLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_30_bg);
            titleMainLayout.setBlurRadius(R.drawable.space_service_card_top_background);
            phoneMaskImage.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.space_service_logistics_card_fragment, container, false);


        // Reads the arguments the activity set: the item, the one-based position and the
        // zero-based starting index.
        expressItem = getArguments().getParcelable("TransforData");
        position = getArguments().getInt("position");
        currentPosition = getArguments().getInt("CURRENT_POSITION");
        hostActivity = getActivity();

        if (expressItem != null) {
            // The rows come from the item's express list; a null list gives zero rows.
            expressAdapter = new ServiceLogisticsCardAdapter(hostActivity, expressItem.getExpressList());
        }
        phoneImage = rootView.findViewById(R.id.phone_img);
        phoneMaskImage = rootView.findViewById(R.id.phone_img_mengban);
        goodNumberLayout = rootView.findViewById(R.id.good_number_layout);
        goodNumberView = rootView.findViewById(R.id.good_number);
        titleView = rootView.findViewById(R.id.title);
        titleSecondView = rootView.findViewById(R.id.title_second);
        expressCompanyView = rootView.findViewById(R.id.express_company);
        expressListView = rootView.findViewById(R.id.express_list);
        ((SimpleItemAnimator) expressListView.getItemAnimator()).setSupportsChangeAnimations(false);
        expressListView.setAdapter(expressAdapter);
        expressListView.setLayoutManager(new LinearLayoutManager(hostActivity));
        mainLayout = rootView.findViewById(R.id.main_layout);
        ForumImageLoader.getInstance().displayImage(hostActivity, expressItem.getCommodityPicUrl(), phoneImage, ServiceGlideOption.OPTION.SERVICE_OPTIONS_DEFAULT_NO_BOY);
        titleView.setText(expressItem.getOrderStatusDesc());
        titleSecondView.setText(expressItem.getCommodityName());
        titleMainLayout = rootView.findViewById(R.id.title_main_layout);
        coverView = rootView.findViewById(R.id.cover_view);
        //做一个卡片切换遮挡
        if (position - 1 == currentPosition) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
        }

        // Only the title area opens the order detail page and reports the click.
        titleMainLayout.setOnClickListener(new ExpressCardClickListener(this));

        // The quantity row appears only for more than one unit; the plural string takes the count
        // both to pick its form and as the format argument.
        if (expressItem.getCommodityNum() > 1) {
            goodNumberLayout.setVisibility(View.VISIBLE);
            goodNumberView.setText(hostActivity.getResources().getQuantityString(R.plurals.space_service_good_number, expressItem.getCommodityNum(), expressItem.getCommodityNum()));
        } else {
            goodNumberLayout.setVisibility(View.GONE);
        }
        // Service type 2 shows the express company and type 7 shows the refund progress text, each
        // only when the item is the matching subclass; any other case leaves the company view as
        // inflated.
        if (expressItem.getServiceType() == 2) {
            if (expressItem instanceof OrderExpressItem) {
                expressCompanyView.setText(((OrderExpressItem) expressItem).getExpressCompany());
            }
        } else if (expressItem.getServiceType() == 7) {
            if (expressItem instanceof OrderRefundItem) {
                expressCompanyView.setText(((OrderRefundItem) expressItem).getRefundProcessDesc());
            }
        }

        // Called once every view has been looked up, since applyNightMode returns early while any
        // of its views is null.
        applyNightMode();

        return rootView;
    }
}
