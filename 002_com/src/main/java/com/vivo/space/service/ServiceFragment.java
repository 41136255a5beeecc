/*
 * Builds a scrolling list from a fixed set of view-holder factories and fills it from a view
 * model, whose four LiveData streams reach the header, order, store and floor rows through
 * observer classes and the static helpers at the end. Those helpers take the fragment as an
 * argument, so classes outside it can reach its private fields. onViewCreated registers for
 * EventBus login events and runs the first load, and onDestroyView unregisters. Loading needs
 * viewModel, which only onCreateView sets.
 */
package com.vivo.space.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vivo.space.branotro.utils.EwDeviceShareHelper;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.activity.fragment.FollowFlagObserver;
import com.vivo.space.forum.activity.fragment.FollowListObserver;
import com.vivo.space.forum.activity.fragment.FollowToggleObserver;
import com.vivo.space.forum.activity.fragment.ForumAuthRefreshTask;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.adapter.ServiceRecycleViewAdapter;
import com.vivo.space.service.databinding.SpaceServiceServiceFragmentLayoutBinding;
import com.vivo.space.service.ui.viewholder.NearbyStoreViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceCustomerCenterViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceHeaderViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceMyPhoneViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceOnlineHotlineViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceOnlineViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceOrderViewHolder;
import com.vivo.space.service.ui.viewholder.ServicePageGridViewHolder;
import com.vivo.space.service.ui.viewholder.ServicePageMyInteractiveViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceShoppingServiceViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceSloganViewHolder;
import com.vivo.space.service.widget.ServiceTitleView;
import com.vivo.space.service.widget.recyclerview.ServiceRecyclerView;

import java.util.ArrayList;

import account2.LoginHelper;
import app.callback.ServiceCallbacks;
import app.home.uibean.NearbyStoreUIBean;
import app.home.uibean.OrderListUIBean;
import blur.navigation.BottomNavigationManager;
import customservice.CheckableItem;
import customservice.SortedItemList;
import model.LoginEventModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service tab of the main screen: the account header, the order floor, the nearest stores and
 * the service floors the server lists, under a title bar that shrinks as the list scrolls.
 */
public class ServiceFragment extends BaseFragment {
    private static final String TAG = "ServiceFragment";

    /**
     * Set in onCreateView; setExpandCollapsedHeight reads it without a null check, so that helper
     * must only run while the view exists.
     */
    private SpaceServiceServiceFragmentLayoutBinding binding;
    private ServiceTitleView titleBar;
    private ServiceRecyclerView recyclerView;
    private ServiceRecycleViewAdapter adapter;
    private ServiceFragmentViewModel viewModel;
    /**
     * Made with the fragment rather than the view, so it outlives view recreation; other classes
     * reach it through getForumAuth.
     */
    private final ForumAuthRefreshTask forumAuth = new ForumAuthRefreshTask();
    /**
     * Built in onCreateView before viewModel is set, so onLazyLoad can use it once its viewModel
     * check has passed.
     */
    private EwDeviceShareHelper shareHelper;
    /**
     * Logged before it is set, so the debug line shows whether an earlier load already ran;
     * nothing here branches on it.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = SpaceServiceServiceFragmentLayoutBinding.inflate(inflater, container);
        titleBar = (ServiceTitleView) binding.serviceTitleBar;
        titleBar.setClickListener(new ServiceTitleListener(this));
        recyclerView = binding.serviceRecyclerView;

        // Each factory builds one kind of row; the adapter receives all of them in this single
        // list.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories = new ArrayList<>();
        factories.add(new ServiceHeaderViewHolder.HeaderCreator(new ServiceFragmentItemListener(this)));
        factories.add(new ServiceOrderViewHolder.Factory());
        factories.add(new NearbyStoreViewHolder.NearbyStoreViewHolderFactory());
        // Created before the My-phone factory because that factory takes it, and it is kept for
        // the share check in onLazyLoad.
        shareHelper = new EwDeviceShareHelper(inflater.getContext());
        factories.add(new ServiceMyPhoneViewHolder.ViewHolderCreator(shareHelper));
        factories.add(new ServiceSloganViewHolder.SloganViewHolderFactory());
        factories.add(new ServicePageGridViewHolder.GridViewHolderFactory());
        factories.add(new ServicePageMyInteractiveViewHolder.MyInteractiveViewHolderFactory());
        factories.add(new ServiceOnlineViewHolder.OnlineViewHolderFactory());
        factories.add(new ServiceOnlineHotlineViewHolder.HotlineViewHolderFactory());
        factories.add(new ServiceCustomerCenterViewHolder.CustomerCenterViewHolderCreator());
        factories.add(new ServiceShoppingServiceViewHolder.ShoppingViewHolderCreator());
        factories.add(new ServiceAfterSaleViewHolder.AfterSaleViewHolderCreator());
        adapter = new ServiceRecycleViewAdapter(factories);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ServiceFragmentScrollListener(this));

        // ViewModelProvider(this) scopes the view model to the fragment, so it survives view
        // recreation. Observers use the view's lifecycle owner, so they stop with the view and are
        // attached again on the next onCreateView.
        viewModel = new ViewModelProvider(this).get(ServiceFragmentViewModel.class);
        // The header, order and store streams go through observer classes given this fragment; the
        // floor list goes straight to refreshFloors.
        viewModel.getHeaderLiveData().observe(getViewLifecycleOwner(), new FollowListObserver(this, 1));
        viewModel.getOrderListLiveData().observe(getViewLifecycleOwner(), new FollowFlagObserver(this, 1));
        viewModel.getNearbyStoreLiveData().observe(getViewLifecycleOwner(), new FollowToggleObserver(this, 1));
        viewModel.getServiceListLiveData().observe(getViewLifecycleOwner(), this::refreshFloors);
        // The My-phone card shows its share entry once the phone's share poster has come.
        shareHelper.showLiveData().observe(getViewLifecycleOwner(), shown -> adapter.notifyDataSetChanged());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // getActivity can return null when the fragment is detached; the nav height is then not
        // computed this time.
        if (activity != null) {
            BottomNavigationManager.getInstance().computeBottomNavHeight(activity, new ServiceCallbacks(this));
        }
        // Paired with the unregister in onDestroyView, so a recreated view registers once again.
        // EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onCreateView has run.
        if (titleBar != null) {
            titleBar.refreshMessageCount();
        }
    }

    /** Loads the header and the service floors, first as saved, then from the network. */
    @Override
    public void onLazyLoad() {
        // Before onCreateView there is nothing to load into, so the call does nothing.
        if (viewModel == null) {
            return;
        }
        LogUtils.debug(TAG, "onLazyLoad loaded=" + loaded);
        loaded = true;
        // The saved header and floors show at once; the network then refreshes both.
        viewModel.loadHeaderMultiData2();
        viewModel.loadMainListData2();
        shareHelper.checkShareData();
        // The account header is fetched only for a signed-in user; a signed-out user keeps the
        // saved header data.
        if (LoginHelper.isLoggedIn()) {
            viewModel.loadHeaderData2();
        }
    }

    /** A sign-in or sign-out (the login screens may start from the header) loads the tab again for the account. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventModel event) {
        // Events with a false forum state are ignored and trigger no reload.
        if (event.getForumState()) {
            onLazyLoad();
        }
    }

    private void refreshFloors(SortedItemList list) {
        // A null list leaves the current rows as they are.
        if (list == null) {
            return;
        }
        // Rows are cleared before the new list is set, so a reload does not show its floors twice.
        // notifyDataSetChanged then redraws every row.
        adapter.removeNonLoginItems();
        adapter.setFloorInfos(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * These static accessors expose private state to the listener and observer classes that
     * receive the fragment.
     */
    public static ServiceFragmentViewModel getViewModel(ServiceFragment fragment) {
        return fragment.viewModel;
    }

    public static ForumAuthRefreshTask getForumAuth(ServiceFragment fragment) {
        return fragment.forumAuth;
    }

    public static Activity getHostActivity(ServiceFragment fragment) {
        return fragment.getActivity();
    }

    public static ServiceTitleView getTitleBar(ServiceFragment fragment) {
        return fragment.titleBar;
    }

    /** The view under the title takes the height the title has not yet collapsed. */
    public static void setExpandCollapsedHeight(ServiceFragment fragment, int height) {
        View view = fragment.binding.expendCollapsedView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skipping an equal height avoids a new layout pass. For example, a height of 120 sent
        // twice lays the view out only once.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** The account header: replaces the login card, or puts one at the top. */
    public static void handleLoginInfo(ServiceFragment fragment, CheckableItem item) {
        // An empty item carries nothing to show.
        if (item == null || item.getItem() == null) {
            return;
        }
        ServiceRecycleViewAdapter adapter = fragment.adapter;
        // If a login card exists, it is updated in place. Otherwise the card is added and
        // announced as inserted at position 0, the top of the list.
        if (adapter.findItemByKey("myLoginDto") != null) {
            adapter.updateItem("myLoginDto", item.getItem());
        } else {
            adapter.addLoginCard(item.getItem());
            adapter.notifyItemInserted(0);
        }
    }

    public static void refreshOrderList(ServiceFragment fragment, OrderListUIBean bean) {
        // A null order bean keeps the order row unchanged.
        if (bean != null) {
            fragment.adapter.updateItem("myOrderDto", bean);
        }
    }

    public static void refreshNearbyStore2(ServiceFragment fragment, NearbyStoreUIBean bean) {
        if (bean != null) {
            // The row is found by the bean's own data key, so the bean decides which row it
            // replaces.
            fragment.adapter.updateItem(bean.getDataKey(), bean);
        }
    }

    /** Scrolls the nearest-stores floor (the quick entry) to the top. */
    public static void scrollToFloorPosition(ServiceFragment fragment) {
        int position = fragment.adapter.findQuickEntryIndex();
        // An offset of 0 puts the row's top edge at the top of the list.
        fragment.recyclerView.getLinearLayoutManager().scrollToPositionWithOffset(position, 0);
    }

    /** Keeps the last floor above the bottom navigation bar. */
    public static void setBottomPadding(ServiceFragment fragment, int bottomPadding) {
        ServiceRecyclerView list = fragment.recyclerView;
        if (list != null) {
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottomPadding);
            // With clipping off, rows still draw through the padding area while scrolling, and the
            // padding only adds room after the last row, so it can scroll clear of the bar.
            list.setClipToPadding(false);
        }
    }
}
