/*
 * Shows logistics cards in a ViewPager, one ServicelogisticsCardFragment for each item in the
 * intent's "TransforData" list, opening on the intent's "position". The position field is shared
 * state: the intent seeds it, onPageSelected updates it, and reportCurrentOrder reads it. When the
 * screen is left through back or the close icon, reportCurrentOrder sends an OrderClickEvent for
 * the card then shown. Every page selection also sends an analytics event and toggles the
 * fragments' cover views. A configuration change reloads the items from the intent and rebuilds
 * the whole pager.
 */
package com.vivo.space.service.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import logging.BuilderLogger;
import com.vivo.space.service.adapter.CardFragmentPagerAdapter;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.stats.VivoDataReportUtils;
import event.OrderClickEvent;
import display.NetworkTypeUtils;
import display.StatusBarHelper;

public class ServicelogisticsCardActivity extends ServiceBaseActivity {
    /**
     * Copy of the intent's list, or null when the extra is absent; while it is null no pager is
     * built and nothing is reported.
     */
    private ArrayList<BaseQuickViewItem> items;
    private CardFragmentPagerAdapter pagerAdapter;
    /**
     * 0-based index of the card on screen. It comes from the intent first and then from each page
     * selection, so a rebuild keeps the last selected card.
     */
    private int position;
    private ViewPager viewPager;
    /**
     * Held so that onPageSelected can reach each fragment's coverView; initViewPager clears it
     * before refilling, so a rebuild does not append a second set of fragments.
     */
    private ArrayList fragments = new ArrayList<>();

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back and the close icon both end in reportCurrentOrder, so the order last viewed is
        // reported however the screen is left.
        reportCurrentOrder();
    }

    private void reportCurrentOrder() {
        ArrayList<BaseQuickViewItem> arrayList = this.items;
        // pagerAdapter is non-null only after initViewPager has run, so no event is sent when no
        // pager was built or when position lies past the end of the list.
        if (arrayList != null && this.pagerAdapter != null && arrayList.size() > this.position) {
            OrderClickEvent event = new OrderClickEvent();
            event.setType(this.items.get(this.position).getType());
            event.setOrderId(this.items.get(this.position).getOrderId());
            // Here the position stays 0-based, unlike the 1-based value that reportPosition sends.
            event.setPosition(this.position);
            tm.c_2.c().h(event);
        }
    }

    private void reportPosition(int position2) {
        ArrayList<BaseQuickViewItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() > position2) {
            HashMap<String, String> map = new HashMap<>();
            // Sent 1-based: the card at index 0 is reported as "1", index 2 as "3".
            map.put("position", String.valueOf(position2 + 1));
            if (this.items.get(position2) != null) {
                map.put("order_id", this.items.get(position2).getOrderId());
                // Type 2 is reported as "delivering" and any other type as "back"; a null item
                // gets neither order_id nor qviewtype.
                if (this.items.get(position2).getType() == 2) {
                    map.put("qviewtype", "delivering");
                } else {
                    map.put("qviewtype", "back");
                }
            }
            // instanceof is false for a null item, so getTitle is never reached for one; the title
            // is added only when it is non-empty.
            if (this.items.get(position2) instanceof OrderRefundItem) {
                String title = ((OrderRefundItem) this.items.get(position2)).getTitle();
                if (title != null && !title.isEmpty()) {
                    map.put("order_title", title);
                }
            }
            VivoDataReportUtils.reportEvent(1, "012|016|02|077", map);
        }
    }

    @Override
    protected final int getDefaultStatusBarColor() {
        return getResources().getColor(com.vivo.unifiedpayment.R.color.space_payment_color_66000000);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.items != null) {
            this.items.clear();
        }
        // The items are replaced with a fresh copy of the intent list, but position is not read
        // again, so the rebuilt pager opens on the card last selected.
        ArrayList<BaseQuickViewItem> reloaded = getIntent().getParcelableArrayListExtra("TransforData");
        this.items = reloaded != null ? new ArrayList<>(reloaded) : null;
        if (this.items != null) {
            initViewPager();
        }
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.prepare(this);
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.service.R.layout.space_service_servicelogistics_card_activity_layout);
        ArrayList<BaseQuickViewItem> data = getIntent().getParcelableArrayListExtra("TransforData");
        this.items = data != null ? new ArrayList<>(data) : null;
        // Defaults to 0, the first card, when the extra is absent.
        this.position = getIntent().getIntExtra("position", 0);
        if (this.items != null) {
            initViewPager();
        }
    }

    private void initViewPager() {
        this.viewPager = (ViewPager) findViewById(com.vivo.space.service.R.id.viewpager);
        ((ImageView) findViewById(com.vivo.space.service.R.id.service_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ServicelogisticsCardActivity.this.reportCurrentOrder();
                ServicelogisticsCardActivity.this.finish();
            }
        });
        // A new adapter is created on every call, so a rebuild after a configuration change does
        // not reuse the old pages.
        this.pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager());
        this.fragments.clear();
        for (int number = 0; number < this.items.size(); number++) {
            // Every fragment gets the same starting index as CURRENT_POSITION and its own 1-based
            // number as "position". For example, with three items and position 1, the fragments
            // get positions 1, 2 and 3, each with CURRENT_POSITION 1, so only the second starts
            // with its cover hidden.
            int count = this.position;
            ServicelogisticsCardFragment fragment = new ServicelogisticsCardFragment();
            Bundle bundle = new Bundle();
            // The cast means every item in the list must be a BaseExpressItem, or a
            // ClassCastException is thrown here.
            bundle.putParcelable("TransforData", (BaseExpressItem) this.items.get(number));
            bundle.putInt("position", number + 1);
            bundle.putInt("CURRENT_POSITION", count);
            fragment.setArguments(bundle);
            this.fragments.add(fragment);
        }
        this.pagerAdapter.addFragments(this.fragments);
        // The page margin depends on NetworkTypeUtils.getType: 0 uses dp10ne; 1 uses dp325ne in
        // landscape (orientation 2) and dp235ne otherwise; any other value uses dp600ne.
        if (NetworkTypeUtils.getType(this) == 0) {
            this.viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10ne));
        } else if (NetworkTypeUtils.getType(this) == 1) {
            if (getResources().getConfiguration().orientation == 2) {
                BuilderLogger.appendAndLog(new StringBuilder("up and down and orientation = "),
                        getResources().getConfiguration().orientation, "ServicelogisticsCardActivity");
                this.viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp325ne));
            } else {
                BuilderLogger.appendAndLog(new StringBuilder("left and right and orientation = "),
                        getResources().getConfiguration().orientation, "ServicelogisticsCardActivity");
                this.viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp235ne));
            }
        } else {
            this.viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp600ne));
        }
        // Keeps up to three pages on each side of the current one alive, so neighbouring fragments
        // keep their created views.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The jump happens before the page listener is registered, so it fires no onPageSelected,
        // and the first card is reported directly on the next line.
        this.viewPager.setCurrentItem(this.position, false);
        reportPosition(this.position);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int page) {
                // Updated first, so a later back press or close reports the card just selected.
                ServicelogisticsCardActivity.this.position = page;
                // The selected card hides its cover, its neighbours show theirs
                if (ServicelogisticsCardActivity.this.fragments.size() > 0) {
                    // The first card has only a right neighbour and the last card only a left one,
                    // so each end touches one neighbour. For example, page 2 of 5 hides the cover
                    // at index 2 and shows the covers at 1 and 3.
                    if (page == 0) {
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page)).coverView.setVisibility(8);
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page + 1)).coverView.setVisibility(0);
                    } else if (page == ServicelogisticsCardActivity.this.fragments.size() - 1) {
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page)).coverView.setVisibility(8);
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page - 1)).coverView.setVisibility(0);
                    } else {
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page)).coverView.setVisibility(8);
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page - 1)).coverView.setVisibility(0);
                        ((ServicelogisticsCardFragment) ServicelogisticsCardActivity.this.fragments.get(page + 1)).coverView.setVisibility(0);
                    }
                }
                // Each selection, including a return to an earlier card, sends its own 1-based
                // position event.
                ServicelogisticsCardActivity.this.reportPosition(page);
            }
        });
    }
}
