/*
 * Card with two tabs, experience stores (curTab 0) and service centers (curTab 1). Each tab shows
 * the first store of its list, or a location panel when locating did not succeed or the list is
 * empty. bindData stores the DTOs, location state and source, sets the panel state, and registers
 * the panel's click listeners. handleViewState then picks the visible view for curTab and reports
 * exposure. TabSelectListener changes curTab through the static accessors and refreshes the view,
 * and onMoreClick reports the click and opens the current tab's URL.
 */
package com.vivo.space.service.widget.nearbystore;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.tabs.VTabLayout;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.databinding.SpaceServiceNearbyTabItemLayoutBinding;
import com.vivo.space.service.widget.LocationState;
import com.vivo.space.utils.CommonStartHelper;

import app.anim.TorviRiaUtils;
import app.display.FontSizeUtil;
import app.service2.NearbyStoreBean.ExperienceStore2;
import app.service2.NearbyStoreBean.NearbyStoreData.ExperienceStoreDto;
import app.service2.NearbyStoreBean.NearbyStoreData.ServiceOutletDto;
import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import clicklistener.StoreClickListener;
import app.device.SystemInfoUtils;
import item.clicks.NearbyStoreHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附近门店布局
 */
public class NearbyStoreTabLayout extends ConstraintLayout {

	private final Context context;
	private final Resources resources;

	private final TextView moreTextView;
	private final SpaceLinearLayout leftListLayout;
	private final SpaceLinearLayout rightListLayout;
	private final NearbyStoreLocationLayout locationLayout;

	/**
	 * Set by bindData and read by handleViewState. A null DTO or empty list makes the matching tab
	 * show the location panel.
	 */
	ExperienceStoreDto experienceStoreDto;
	ServiceOutletDto serviceOutletDto;
	LocationState locationState;

	/**
	 * 0:体验店
	 * 1:服务中心
	 */
    private int curTab = 0;
	/**
	 * Remains 0 until bindData or setDefaultSource sets it. Values 2 and 1 select different report
	 * events. TabSelectListener saves the tab position only for 1.
	 */
	private int source;
	/**
	 * The first exposure report for source 1 clears this flag and sends nothing; later reports are
	 * sent.
	 */
	private boolean isFirst = true;
	/**
	 * Type from the last reportExposure: "1" for an exclusive store, "2" otherwise. Sent with
	 * more-clicks for sources other than 2, and empty until an exposure is reported.
	 */
	private String reportType = "";
	/**
	 * Defaults for the more link. bindData replaces one only when the matching DTO gives a
	 * non-empty moreJumpUrl.
	 */
	private String experienceStoreUrl;
	private String serviceCenterUrl;

    public NearbyStoreTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearbyStoreTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();

        LayoutInflater.from(context).inflate(com.vivo.space.service.R.layout.space_service_nearby_tab_layout, this, true);
        this.moreTextView = findViewById(com.vivo.space.service.R.id.more_tv);
        this.leftListLayout = findViewById(com.vivo.space.service.R.id.left_list_layout);
        this.rightListLayout = findViewById(com.vivo.space.service.R.id.right_list_layout);
        this.locationLayout = findViewById(com.vivo.space.service.R.id.location_layout);
        SpaceRelativeLayout moreLayout = findViewById(com.vivo.space.service.R.id.nearby_store_more_layout);

        this.experienceStoreUrl = "https://www.shop.example/store";
        this.serviceCenterUrl = "https://www.shop.example/service/map.html";

        moreLayout.setOnClickListener(new StoreClickListener(3, this, context));

        LogUtils.d("NearbyStoreTabLayout", "NearbyStoreTabLayout()");
        VTabLayout tabLayout = findViewById(com.vivo.space.service.R.id.tabLayout_subtitle_no_icon);
        // Applies only to ConstraintLayout params. Font level 5 or above gives dp50 in domestic
        // style and wrap content otherwise. Below level 5, level 3 on API below 34 gives dp28; any
        // other case, for example level 4 on API 33, gives dp33.
        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        // 按系统字体等级调整 tab 高度
        if (layoutParams instanceof LayoutParams) {
			LayoutParams layoutParams1 = (LayoutParams) layoutParams;
			int sysFontSizeLevel = FontSizeUtil.getSysFontLevel();
			if (sysFontSizeLevel >= 5) {
				if (TorviRiaUtils.isDomesticStyle()) {
					layoutParams1.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp50);
				} else {
					layoutParams1.height = LayoutParams.WRAP_CONTENT;
				}
			} else {
				if (Build.VERSION.SDK_INT < 34 && sysFontSizeLevel == 3) {
					layoutParams1.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp28);
				} else {
					layoutParams1.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp33);
				}
			}
		}
        tabLayout.O3();
        tabLayout.E3(1);
        tabLayout.s1(0);
        tabLayout.t1(2);
        // The experience store label is added first and the service center label second, the order
        // that curTab 0 and 1 assume.
        tabLayout.m3(resources.getString(com.vivo.space.service.R.string.space_service_nearby_store_experience_store), false);
        tabLayout.m3(resources.getString(com.vivo.space.service.R.string.space_service_nearby_store_service_center), false);
        tabLayout.F3(com.vivo.space.lib.R.color.transparent);
        tabLayout.X0(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);

        // On each selection, TabSelectListener writes curTab and refreshes the view state.
        tabLayout.d0(new TabSelectListener(this));
		tabLayout.P3(0, false);

		// 限制两个 tab 文字的字体大小
		List<TextView> textViews = new ArrayList<>();
		// Runs only when there are exactly two tabs, collecting each tab's non-null text view.
		// They are passed with level 5 and the sp15 size.
		if (tabLayout.v0() == 2) {
			if (tabLayout.u0(0).h != null && tabLayout.u0(0).h.k() != null) {
				textViews.add(tabLayout.u0(0).h.k());
			}
			if (tabLayout.u0(1).h != null && tabLayout.u0(1).h.k() != null) {
				textViews.add(tabLayout.u0(1).h.k());
			}
			FontSizeUtil.restrictFontSizeByOriginSize(getContext(), textViews, 5, getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp15));
		}
	}

    /**
     * Static accessors let TabSelectListener and the click listeners in this package reach the
     * private fields.
     */
    static void setCurTab(NearbyStoreTabLayout tabLayout, int curTab) {
        tabLayout.curTab = curTab;
    }

    static void refreshViewState(NearbyStoreTabLayout tabLayout) {
        tabLayout.handleViewState();
    }

    static NearbyStoreLocationLayout getLocationLayout(NearbyStoreTabLayout tabLayout) {
        return tabLayout.locationLayout;
    }

    static TextView getMoreTextView(NearbyStoreTabLayout tabLayout) {
        return tabLayout.moreTextView;
    }

    static Resources getRes(NearbyStoreTabLayout tabLayout) {
        return tabLayout.resources;
    }

    static int getSource(NearbyStoreTabLayout tabLayout) {
        return tabLayout.source;
    }
    
    /**
     * Fields are stored first, then the panel state is set, because handleViewState reads the
     * panel's state. With STATE_OK and an empty experience list on tab 0, the panel turns into
     * STATE_NO_RESULT and shows. Any non-OK state hides both lists, shows the panel and reports no
     * exposure.
     */
    public final void bindData(ExperienceStoreDto experienceStoreDto,
			ServiceOutletDto serviceOutletDto, LocationState locationState, int source) {
		androidx.constraintlayout.widget.b_2.b(source, "bindData fromSource = ", "NearbyStoreTabLayout");

		this.source = source;
		this.experienceStoreDto = experienceStoreDto;
		this.serviceOutletDto = serviceOutletDto;
		this.locationState = locationState;

		VTabLayout tabLayout = findViewById(com.vivo.space.service.R.id.tabLayout_subtitle_no_icon);
    	LocationState nearbyStoreLocationState = this.locationState;
    	NearbyStoreLocationLayout nearbyStoreLocationLayout = this.locationLayout;
    	nearbyStoreLocationLayout.setState(nearbyStoreLocationState);
		SpaceLinearLayout rightListLayout = this.rightListLayout;
		SpaceLinearLayout leftListLayout = this.leftListLayout;
		if (nearbyStoreLocationState == LocationState.STATE_OK) {
			handleViewState();
		} else {
			leftListLayout.setVisibility(GONE);
			rightListLayout.setVisibility(GONE);
			nearbyStoreLocationLayout.setVisibility(VISIBLE);
		}
		// Registered again on every call, replacing the earlier listeners, so they carry the
		// latest source.
		nearbyStoreLocationLayout.setStateClickListener(LocationState.STATE_NO_NET, new NetworkRetryListener(this, source));
		nearbyStoreLocationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new LocationRequestListener(this, source));
		nearbyStoreLocationLayout.setStateClickListener(LocationState.STATE_LOCATION_FAIL, new LocationOpenListener(this, source));

		// Skipped when the model-name device check is true. Otherwise L3 gets color_415fff for
		// source 2 and color_4089ff for any other source.
		if (!SystemInfoUtils.isIqooDeviceByModelName()) {
			if (source == 2) {
				tabLayout.L3(BaseApplication.getInstance().getResources()
						.getColor(com.vivo.space.lib.R.color.color_415fff));
			} else {
				tabLayout.L3(BaseApplication.getInstance().getResources()
						.getColor(com.vivo.space.lib.R.color.color_4089ff));
			}
		}
    	Context context = this.context;
    	
		// Only the first store is bound, into the existing item view of the list layout, through a
		// new holder with type 1. A missing child view or a null first item leaves the item and
		// the more URL unchanged.
		if (experienceStoreDto != null && !ArouterLogger.isListEmpty(experienceStoreDto.getExperienceStores())) {
			View left = ViewBindings.findChildViewById(leftListLayout, com.vivo.space.service.R.id.space_service_left_nearby_store_item_layout_id);
			LogUtils.d("NearbyStoreTabLayout", "bindData experienceStoreDtoBean.getExperienceStores()");
			if (left != null) {
				SpaceServiceNearbyTabItemLayoutBinding binding = SpaceServiceNearbyTabItemLayoutBinding.bind(left);
				NearbyStoreHolder leftHolder = new NearbyStoreHolder(binding, context, source);
				ExperienceStore2 experienceStore = experienceStoreDto.getExperienceStores().get(0);
				if (experienceStore != null) {
					leftHolder.bindData(experienceStore, 1);
					// An empty URL keeps the earlier value, whether from the constructor or a
					// previous bind.
					if (!TextUtils.isEmpty(experienceStoreDto.getMoreJumpUrl())) {
						experienceStoreUrl = experienceStoreDto.getMoreJumpUrl();
					}
				}
			}
		}

    	// Mirrors the experience block for the right list with type 2, taking the first service
    	// center.
    	if (serviceOutletDto != null && !ArouterLogger.isListEmpty(serviceOutletDto.getServiceCenterDtos())) {
    		View left = ViewBindings.findChildViewById(rightListLayout, com.vivo.space.service.R.id.space_service_right_nearby_store_item_layout_id);
			LogUtils.d("NearbyStoreTabLayout", "bindData serviceOutletDtoBean.getServiceCenterDtos()");
			if (left != null) {
				SpaceServiceNearbyTabItemLayoutBinding binding = SpaceServiceNearbyTabItemLayoutBinding.bind(left);
				NearbyStoreHolder leftHolder = new NearbyStoreHolder(binding, context, source);
				ExperienceStore2 experienceStore = serviceOutletDto.getServiceCenterDtos().get(0);
				if (experienceStore != null) {
					leftHolder.bindData(experienceStore, 2);
					if (!TextUtils.isEmpty(serviceOutletDto.getMoreJumpUrl())){
						serviceCenterUrl = serviceOutletDto.getMoreJumpUrl();
					}
				}
			}
    	}
	}

    /**
     * Forces source to 1, so the check always passes. It then hands tab 1 to b1 with true when
     * exactly two tabs exist and that tab is non-null.
     */
    public final void setDefaultSource() {
        source = 1;
        LogUtils.d("NearbyStoreTabLayout", "setSource source = 1");
        if (source == 1) {
            VTabLayoutInternal tabLayout = findViewById(com.vivo.space.service.R.id.tabLayout_subtitle_no_icon);
            if (tabLayout.v0() == 2) {
                VTabLayoutInternal.n_2 tab = tabLayout.u0(1);
                if(tab != null) {
                    tabLayout.b1(tab, true);
                }
            }
        }
    }
    
    /**
     * Reads curTab and source at click time. Tab 0 sends offline_type "3" and tab_name "1" and
     * opens experienceStoreUrl; tab 1 sends "4" and "2" and opens serviceCenterUrl. click_Pos is
     * always "5". Source 2 uses one event ID without type; other sources add the last reportType.
     */
    public static void onMoreClick(NearbyStoreTabLayout tabLayout, Context context) {
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("offline_type", tabLayout.curTab == 0 ? "3" : "4");
		paramsMap.put("tab_name", tabLayout.curTab == 0 ? "1" : "2");
		paramsMap.put("click_Pos", 5 + "");
		if (tabLayout.source == 2) {
			VivoDataReportUtils.reportTraceImmediateEvent(1, "012|020|01|077", paramsMap);
		} else {
			paramsMap.put("type", tabLayout.reportType);
			VivoDataReportUtils.reportTraceImmediateEvent(1, "133|016|01|077", paramsMap);
		}

		BridgeCenter.getBridge();
		CommonStartHelper.startWebPage(context, tabLayout.curTab == 0 ? tabLayout.experienceStoreUrl : tabLayout.serviceCenterUrl);
    }
    
    /**
     * Shows the active tab's list when it has items and always hides the other list. For an empty
     * list, a panel in STATE_OK first becomes STATE_NO_RESULT, so the panel ends up visible in
     * every empty case.
     */
    private void handleViewState() {
		android.support.v4.media.a_2.b(new StringBuilder("handleViewState mCurTab = "), curTab, "NearbyStoreTabLayout");

		boolean tabZero = curTab == 0;
		SpaceLinearLayout rightListLayout = this.rightListLayout;
		SpaceLinearLayout leftListLayout = this.leftListLayout;
		NearbyStoreLocationLayout nearbyStoreLocationLayout = this.locationLayout;

		if (tabZero) {//体验店
			if (experienceStoreDto == null || ArouterLogger.isListEmpty(experienceStoreDto.getExperienceStores())) {
				//体验店为空时，判断定位状态
				leftListLayout.setVisibility(GONE);
				LocationState locationState = nearbyStoreLocationLayout.getState();
				if (locationState == LocationState.STATE_OK) {
					nearbyStoreLocationLayout.setState(LocationState.STATE_NO_RESULT);
				}
				nearbyStoreLocationLayout.setVisibility(nearbyStoreLocationLayout.getState() == LocationState.STATE_OK ? GONE : VISIBLE);
			} else {
				leftListLayout.setVisibility(VISIBLE);
				nearbyStoreLocationLayout.setVisibility(GONE);
				// Exposure uses only the first store: exclusive gives type "1", any other "2". A
				// null first item reports nothing.
				ExperienceStore2 experienceStore = experienceStoreDto.getExperienceStores().get(0);
				if (experienceStore != null) {
					if (experienceStore.isExclusiveStore()) {
						reportExposure("3", "1", "1");
					} else {
						reportExposure("3", "1", "2");
					}
				}
			}
			rightListLayout.setVisibility(GONE);
		} else {//服务网点
			if (serviceOutletDto == null || ArouterLogger.isListEmpty(serviceOutletDto.getServiceCenterDtos())) {
				rightListLayout.setVisibility(GONE);
				LocationState locationState = nearbyStoreLocationLayout.getState();
				if (locationState == LocationState.STATE_OK) {
					nearbyStoreLocationLayout.setState(LocationState.STATE_NO_RESULT);
				}
				nearbyStoreLocationLayout.setVisibility(nearbyStoreLocationLayout.getState() == LocationState.STATE_OK ? GONE : VISIBLE);
			} else {
				// Same as tab 0 with offline_type "4" and tab_name "2", except exposure is
				// reported before the visibility changes.
				ExperienceStore2 serbviceStore = serviceOutletDto.getServiceCenterDtos().get(0);
				if (serbviceStore != null) {
					if (serbviceStore.isExclusiveStore()) {
						reportExposure("4", "2", "1");
					} else {
						reportExposure("4", "2", "2");
					}
				}
				rightListLayout.setVisibility(VISIBLE);
				nearbyStoreLocationLayout.setVisibility(GONE);
			}
			leftListLayout.setVisibility(GONE);
		}
	}

	/**
	 * The type is recorded first, so a later more-click carries it even when no event is sent.
	 * Source 2 sends on every call. Source 1 skips its first call per instance, so binding on tab
	 * 0 sends nothing and a later tab switch does. Other sources send nothing.
	 */
	private void reportExposure(String offlineType, String tabName, String type) {
		com.davemorrissey.labs.subscaleview.decoder.a_2.b("NearbyStoreTabLayout",
				new StringBuilder("reportExposure mSource = ").append(source).append(", mIsFirst = "), isFirst);
		reportType = type;
		if (source == 2) {
			HashMap<String, String> paramsMap = android.support.v4.media.d_2.b("offline_type", offlineType, "tab_name", tabName);
			paramsMap.put("type", type);
			VivoDataReportUtils.reportTraceImmediateEvent(1, "012|020|02|077", paramsMap);
		} else if (source == 1) {
			//第一次进入服务中心时不上报曝光
			if (isFirst) {
				isFirst = false;
				return;
			}
			VivoDataReportUtils.reportTraceImmediateEvent(1, "133|016|02|077",
					android.support.v4.media.d_2.b("offline_type", offlineType, "type", type));
		}
	}
}
