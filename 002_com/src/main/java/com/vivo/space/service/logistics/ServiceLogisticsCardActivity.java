/*
 * Shows a full-screen, swipeable row of logistics cards, one for each item passed in the launching
 * intent, and reports which card is in view. onCreate reads the items and the starting index from
 * the intent and calls initPager, which builds one fragment per item, hands them to the pager
 * adapter and sets the page gap by screen type and orientation. Each page change updates
 * currentPosition, hides the selected card's cover while showing its neighbours' covers, and
 * reports an exposure event. Leaving through back or the close button posts the current card's
 * service type, order number and index on EventBus.
 */
package com.vivo.space.service.logistics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;

import org.greenrobot.eventbus.EventBus;

import app.service.event.ServiceOrderEventModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.stats.VivoDataReportUtils;

import app.screen.ScreenSizeUtil;

import app.device.StatusBarUtils;

public class ServiceLogisticsCardActivity extends ServiceBaseActivity {
    /**
     * Cards in intent order; initPager casts each entry to BaseExpressItem, so every entry must be
     * an express item.
     */
    private ArrayList<BaseQuickViewItem> items;
    /**
     * Holds the same fragment instances given to the adapter; onPageSelected reads coverView from
     * these entries, and onConfigurationChanged clears the list before rebuilding.
     */
    private ArrayList fragments;
    private ViewPager viewPager;
    private CardFragmentPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the card in view, seeded from the intent's "position" extra, updated on
     * every page selection and reported by postCardEvent.
     */
    private int currentPosition;

    public ServiceLogisticsCardActivity() {
        fragments = new ArrayList();
    }


    @Override
    public void onBackPressed() {
        // The event is posted after the activity starts finishing and still uses the last selected
        // index.
        super.onBackPressed();
        postCardEvent();
    }

    private void initPager() {
        viewPager = findViewById(R.id.viewpager);
        ImageView close = findViewById(R.id.service_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCardEvent();
                ServiceLogisticsCardActivity.this.finish();
            }
        });
        // A new adapter is built on every call, so a rebuild after a configuration change replaces
        // the pager contents instead of appending to them.
        pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < items.size(); ++i) {
            BaseExpressItem expressItem = (BaseExpressItem) items.get(i);
            Fragment fragment = new ServicelogisticsCardFragment();
            Bundle args = new Bundle();
            args.putParcelable("TransforData", expressItem);
            // Each fragment gets a one-based "position" and the zero-based starting index; with a
            // start index of 2, only the fragment whose position is 3 starts with its cover
            // hidden.
            args.putInt("position", i + 1);
            args.putInt("CURRENT_POSITION", currentPosition);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pagerAdapter.addFragments(fragments);
        // 调整卡片间隔
        if (ScreenSizeUtil.getScreenType(this) == 1) {
            viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10ne));
        } else if (ScreenSizeUtil.getScreenType(this) == 2) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                android.support.v4.media.a_2.b(new StringBuilder("up and down and orientation = "),
                        getResources().getConfiguration().orientation, "ServiceLogisticsCardActivity");
                viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp325ne));
            } else {
                android.support.v4.media.a_2.b(new StringBuilder("left and right and orientation = "),
                        getResources().getConfiguration().orientation, "ServiceLogisticsCardActivity");
                viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp235ne));
            }
        } else {
            viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp600ne));
        }
        // Keeps up to three pages on each side of the current one attached, so nearby cards keep
        // their views while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The listener is registered only after this jump, so selecting the starting card fires no
        // callback and its exposure is reported explicitly on the next line.
        viewPager.setCurrentItem(currentPosition, false);
        trackCardExposure(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (fragments.size() > 0) {
                    // The first and last cards have only one neighbour, so only that side's cover
                    // is shown; a middle card shows the covers on both sides.
                    if (position == 0) {
                        ((ServicelogisticsCardFragment) fragments.get(position)).coverView.setVisibility(View.GONE);
                        ((ServicelogisticsCardFragment) fragments.get(position + 1)).coverView.setVisibility(View.VISIBLE);
                    } else if (position == fragments.size() - 1) {
                        ((ServicelogisticsCardFragment) fragments.get(position)).coverView.setVisibility(View.GONE);
                        ((ServicelogisticsCardFragment) fragments.get(position - 1)).coverView.setVisibility(View.VISIBLE);
                    } else {
                        ((ServicelogisticsCardFragment) fragments.get(position)).coverView.setVisibility(View.GONE);
                        ((ServicelogisticsCardFragment) fragments.get(position - 1)).coverView.setVisibility(View.VISIBLE);
                        ((ServicelogisticsCardFragment) fragments.get(position + 1)).coverView.setVisibility(View.VISIBLE);
                    }
                }

                // position is zero-based here; trackCardExposure adds one, so the first card
                // reports "1", matching the click event.
                trackCardExposure(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void postCardEvent() {
        // Both values stay null when the intent carried no items and initPager never ran, in which
        // case nothing is posted.
        if (items != null && pagerAdapter != null) {
            // An out-of-range index posts nothing; for example, a starting extra of 5 with three
            // items.
            if ((items.size() > currentPosition)) {
                ServiceOrderEventModel event = new ServiceOrderEventModel();
                event.setType(items.get(currentPosition).getServiceType());
                event.setOrder(items.get(currentPosition).getOrderNo());
                event.setPosition(currentPosition);
                EventBus.getDefault().post(event);
            }
        }
    }

    private void trackCardExposure(int position) {
        // An index past the end, such as an out-of-range starting extra, reports no exposure.
        if (items == null || items.size() <= position) {
            return;
        }
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put("position", String.valueOf(position + 1));
        if (items.get(position) != null) {
            trackMap.put("order_id", items.get(position).getOrderNo());
            if (items.get(position).getServiceType() == 2) {
                trackMap.put("qviewtype", "delivering");
            } else {
                trackMap.put("qviewtype", "back");
            }
        }

        if (items.get(position) instanceof OrderRefundItem) {
            String orderTitle = ((OrderRefundItem) items.get(position)).getOrderStatusDesc();
            if (orderTitle != null && !orderTitle.isEmpty()) {
                trackMap.put("order_title", orderTitle);
            }
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, "012|016|02|077", trackMap);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarFullScreen2(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_servicelogistics_card_activity_layout);
        // Without the "TransforData" list the pager is never built; the index defaults to 0 when
        // the extra is absent.
        items = getIntent().getParcelableArrayListExtra("TransforData");
        currentPosition = getIntent().getIntExtra("position", 0);
        if (items != null) {
            initPager();
        }
    }

    @Override
    protected boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    protected int getDefaultStatusBarColor() {
        return getResources().getColor(com.vivo.payment.R.color.space_payment_color_66000000);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops the old fragment references and rereads the items so initPager rebuilds every card
        // with the gap for the new screen type and orientation; currentPosition is kept, so the
        // pager reopens on the last selected card.
        fragments.clear();
        items = getIntent().getParcelableArrayListExtra("TransforData");
        if (items != null) {
            initPager();
        }
    }
}
