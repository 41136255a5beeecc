/*
 * Renders one logistics card. onCreateView reads a BaseExpressItem, its 1-based "position" and the
 * pager's starting "CURRENT_POSITION" from the arguments. It then binds the image, title,
 * subtitle, goods count and express company, and lists the item's express traces through
 * ServicelogisticsCardAdapter. The public coverView starts hidden only on the starting card; after
 * that the hosting activity toggles it. updateBackground picks night or day drawables, both when
 * the view is created and on each configuration change, when every adapter row is also bound
 * again.
 */
package com.vivo.space.service.activity;

import com.vivo.space.service.R;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.service.ServicelogisticsCardAdapter;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;

import imageloader.ImageLoader;

public class ServicelogisticsCardFragment extends Fragment {
    /**
     * The 0-based index the pager opened on; it has the same value in every card of one pager.
     */
    private int currentPosition;
    private TextView expressCompany;
    private RecyclerView expressList;
    FragmentActivity activity;
    private ServicelogisticsCardAdapter adapter;
    BaseExpressItem expressItem;
    /**
     * This card's own place in the pager, counted from 1.
     */
    private int position;
    private LinearLayout mainLayout;
    private RelativeLayout goodNumberLayout;
    private TextView goodNumber;
    private RelativeLayout titleMainLayout;
    private TextView title;
    private TextView titleSecond;
    private ImageView phoneImg;
    private ImageView phoneImgMask;
    /**
     * Public so the activity's page listener can show or hide it; it stays null until onCreateView
     * runs.
     */
    public EatTouchEventView coverView;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
        ServicelogisticsCardAdapter servicelogisticsCardAdapter = this.adapter;
        if (servicelogisticsCardAdapter != null) {
            // adapter is null when the item was missing. Otherwise the range from 0 to
            // getItemCount covers every row, so each one is bound again under the new
            // configuration.
            servicelogisticsCardAdapter.notifyItemRangeChanged(0, servicelogisticsCardAdapter.getItemCount());
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.space_service_logistics_card_fragment, container, false);
        // getArguments is used without a check, so the fragment needs an arguments bundle like the
        // one the activity builds.
        this.expressItem = (BaseExpressItem) getArguments().getParcelable("TransforData");
        this.position = getArguments().getInt("position");
        this.currentPosition = getArguments().getInt("CURRENT_POSITION");
        this.activity = getActivity();
        if (this.expressItem != null) {
            // With no item, no adapter is created and expressList receives null as its adapter.
            this.adapter = new ServicelogisticsCardAdapter(this.activity, this.expressItem.getExpressTraces());
        }
        this.phoneImg = (ImageView) root.findViewById(R.id.phone_img);
        this.phoneImgMask = (ImageView) root.findViewById(R.id.phone_img_mengban);
        this.goodNumberLayout = (RelativeLayout) root.findViewById(R.id.good_number_layout);
        this.goodNumber = (TextView) root.findViewById(R.id.good_number);
        this.title = (TextView) root.findViewById(R.id.title);
        this.titleSecond = (TextView) root.findViewById(R.id.title_second);
        this.expressCompany = (TextView) root.findViewById(R.id.express_company);
        this.expressList = (RecyclerView) root.findViewById(R.id.express_list);
        ((SimpleItemAnimator) this.expressList.getItemAnimator()).setSupportsChangeAnimations(false);
        this.expressList.setAdapter(this.adapter);
        this.expressList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.mainLayout = (LinearLayout) root.findViewById(R.id.main_layout);
        ImageLoader.getInstance().loadImage(this.activity, this.expressItem.getImageUrl(), this.phoneImg, ServiceGlideOption.OPTION.SERVICE_OPTIONS_DEFAULT_NO_BOY);
        this.title.setText(this.expressItem.getTitle());
        this.titleSecond.setText(this.expressItem.getSubtitle());
        this.titleMainLayout = (RelativeLayout) root.findViewById(R.id.title_main_layout);
        this.coverView = (EatTouchEventView) root.findViewById(R.id.cover_view);
        // "position" is 1-based, "CURRENT_POSITION" is 0-based
        if (this.position - 1 == this.currentPosition) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.coverView.setVisibility(8);
        } else {
            this.coverView.setVisibility(0);
        }
        this.titleMainLayout.setOnClickListener(new CardTitleClickListener(this));
        // The goods line shows only for counts above one. For example, a count of 3 is passed both
        // as the plural quantity and as the format argument; counts of 1 or 0 hide the layout.
        if (this.expressItem.getGoodsCount() > 1) {
            this.goodNumberLayout.setVisibility(0);
            this.goodNumber.setText(this.activity.getResources().getQuantityString(R.plurals.space_service_good_number, this.expressItem.getGoodsCount(), new Object[]{Integer.valueOf(this.expressItem.getGoodsCount())}));
        } else {
            this.goodNumberLayout.setVisibility(8);
        }
        // The company is set only when the type and the class agree: type 2 with OrderExpressItem,
        // or type 3 with OrderRefundItem. In every other case the text keeps its layout default.
        if (this.expressItem.getType() == 2) {
            BaseExpressItem baseExpressItem = this.expressItem;
            if (baseExpressItem instanceof OrderExpressItem) {
                this.expressCompany.setText(((OrderExpressItem) baseExpressItem).getExpressCompany());
            }
        } else if (this.expressItem.getType() == 3) {
            BaseExpressItem baseExpressItem2 = this.expressItem;
            if (baseExpressItem2 instanceof OrderRefundItem) {
                this.expressCompany.setText(((OrderRefundItem) baseExpressItem2).getExpressCompany());
            }
        }
        // Called after every view has been found, so the null checks in updateBackground pass
        // here.
        updateBackground();
        return root;
    }

    private void updateBackground() {
        if (this.phoneImgMask != null) {
            FragmentActivity fragmentActivity = this.activity;
            // Returns without change if the activity or either layout is missing, so a call before
            // the views exist does nothing.
            if (fragmentActivity == null || this.mainLayout == null || this.titleMainLayout == null) {
                return;
            }
            ThemeUtils.applyNightMode(0, this.phoneImgMask);
            // The early return in the night branch keeps the day drawables below from overwriting
            // the night ones; in both branches all three views get matching drawables.
            if (ThemeUtils.isNightMode(fragmentActivity)) {
                this.mainLayout.setBackgroundResource(R.drawable.space_service_card_item_background_night);
                this.titleMainLayout.setBackgroundResource(R.drawable.space_service_card_top_background_night);
                this.phoneImgMask.setBackgroundResource(R.drawable.space_service_card_img_background_night);
                return;
            }
            this.mainLayout.setBackgroundResource(R.drawable.space_service_card_item_background);
            this.titleMainLayout.setBackgroundResource(R.drawable.space_service_card_top_background);
            this.phoneImgMask.setBackgroundResource(R.drawable.space_service_card_img_background);
        }
    }
}
