/*
 * Hosts a list of activities inside one fragment container, with a header whose title depends on
 * the "activityListType" intent extra and a popup menu opened from the header's more button. Tab
 * changes reported to onTabChanged swap fragments through switchFragment. switchFragment uses the
 * tab index as the fragment tag and remembers it in lastTab for the next swap. The popup is built
 * lazily on the first click. Its strings are kept in popupItems and turned into PopupItem rows
 * when onLoadPopupData is called back.
 */
package com.vivo.space.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseFragmentActivity;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.OnPopupDataListener;
import com.vivo.space.widget.OnTabChangeListener;
import com.vivo.space.widget.PopupItem;
import com.vivo.space.widget.PopupWindowHelper;

import java.util.ArrayList;

/**
 * 
 * 活动列表
 *
 */
public class ActivityListActivity extends BaseFragmentActivity implements View.OnClickListener, OnTabChangeListener, OnPopupDataListener{
    private HeaderView headerView;
    private PopupWindowHelper popupWindow;
    private int popupItemCount = 6;
    private ArrayList popupItems;
    private int currentTab = 0;
    private int lastTab = 0;
    private Context context;
    private Resources resources;
    private FragmentManager fragmentManager = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.headerview_blue_color));
        context = this;
        resources = getResources();
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setBackIcon(resources.getDrawable(R.drawable.vivospace_btn_back));
        headerView.setRightIcons(null, resources.getDrawable(
				R.drawable.more_activity_list_icon));
        headerView.findViewById(R.id.showsearch).setOnClickListener(this);
        headerView.findViewById(R.id.more).setOnClickListener(this);
        headerView.findViewById(R.id.share).setOnClickListener(this);
        headerView.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // fragmentManager and headerView must be set before this call, because switchFragment
        // reads both.
        switchFragment();
        // The reporter is initialised before the page is reported.
        StatisticsReporter.init();
        StatisticsReporter.reportPage("801");
    }
    
    /**
     * 加载并展示一个Fragment
     */
    private void switchFragment(){
        // Detaches the fragment tagged with the previous tab, then reattaches or creates the one
        // tagged with the current tab, all in one transaction. Tags are the tab index as text, so
        // tab 2 uses "2". On the first call both indexes are 0, so an existing "0" fragment is
        // detached and attached again.
        FragmentTransaction transation = fragmentManager.beginTransaction();
        ActivityListFragment lastFragment = (ActivityListFragment)fragmentManager.findFragmentByTag(lastTab+"");
        if(lastFragment != null){
            transation.detach(lastFragment);
        }
        String activityListType = getIntent().getStringExtra("activityListType");
        // An extra of "0" or "1" selects a specific header title; anything else, including a
        // missing extra, falls back to the general list title.
        if("0".equals(activityListType)){
            headerView.setTitle(R.string.activity_header_ongoing);
        }else if("1".equals(activityListType)){
            headerView.setTitle(R.string.activity_header_notbegin);
        }else{
            headerView.setTitle(R.string.activity_list_header);
        }
        ActivityListFragment activityListFragment = (ActivityListFragment)fragmentManager.findFragmentByTag(currentTab+"");
        if(activityListFragment == null){
            activityListFragment = ActivityListFragment.newInstance();
            // setup receives the tab and list type only when the fragment is first created; a
            // reattached fragment keeps what it was given before.
            activityListFragment.setup(currentTab,activityListType);
            transation.add(android.R.id.tabcontent, activityListFragment, currentTab+"");
        }else{
            transation.attach(activityListFragment);
        }
        transation.commit();
        this.lastTab = this.currentTab;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.more) {
            // Built only once. The popup strings are copied into popupItems and popupItemCount is
            // reset to their number before the helper is created, so popupItems is filled by the
            // time onLoadPopupData reads it.
            if (popupWindow == null) {
                String[] popupStrings = resources
                        .getStringArray(R.array.activity_popuplist);
                this.popupItems = new ArrayList();
                for (String equipments : popupStrings) {
                    VLog.d("ActivityListActivity", "mPopupItems:" + equipments);
                    this.popupItems.add(equipments);
                }
                popupItemCount = popupItems.size();
				popupWindow = new PopupWindowHelper();
                popupWindow.init(this, 1, this);
                this.popupWindow.setDataListener(this);
            }
            int paddingLeft = (int) resources.getDimension(R.dimen.popup_margin_right);
            // Popup height is one item height per entry, so 6 entries of 48 px give 288 px.
            int height = (int) resources.getDimension(R.dimen.popup_window_item_height) * popupItemCount;
            VLog.d("ActivityListActivity", "height:" + height);
            this.popupWindow.show(this.headerView, paddingLeft, height);
        }
    }


    @Override
    public final void onTabChanged(int tab) {
        currentTab = tab;
        // Selecting the tab already shown returns early, so the fragment is not detached and
        // attached again.
        if(currentTab == lastTab){
            return;
        }
        popupWindow.setItemChecked(tab, false);
        //启动新的Fragment
        switchFragment();
    }

    @Override
    public final void onLoadPopupData(ArrayList data) {
        // Adds one PopupItem per stored string to the supplied list and marks only the first one
        // as selected. That list is then handed to a new adapter on the popup.
        for (int i = 0; i < this.popupItems.size(); i++) {
            PopupItem item = new PopupItem();
            item.text = (String) this.popupItems.get(i);
            if (i == 0) {
                item.selected = true;
            }
            data.add(item);
        }
        PopupAdapter adapter = new PopupAdapter(this, data, context);
        this.popupWindow.setAdapter(adapter);
    }
}
