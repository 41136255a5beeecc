/*
 * Turns the nearby-store response into the UI bean for the nearby-store floor. A missing response
 * or missing data gives STATE_NO_NET. Data whose experience-store list and service-center list are
 * both empty gives STATE_NO_RESULT. Anything else gives STATE_OK with both DTOs attached. For
 * STATE_OK, the first entry of each list that has a phone number gets a tag inserted at the front
 * of its tag list: the exclusive text for exclusive stores, otherwise the other text.
 */
package com.vivo.space.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.service.widget.LocationState;

import java.util.ArrayList;

import app.service2.NearbyStoreBean;

import app.home.uibean.NearbyStoreUIBean;

/**
     * Internal mapper class that converts {@link NearbyStoreBean} to {@link NearbyStoreUIBean}.
     */
    final class NearbyStoreMapper implements io.reactivex.functions.Function {
        @Override
        public Object apply(@NonNull Object o) {
            NearbyStoreBean response = (NearbyStoreBean) o;
            NearbyStoreUIBean outletItem = new NearbyStoreUIBean();
            // The key of the nearby-store floor that this result replaces.
            outletItem.setDataKey("nearStoreDto");
            if (response == null || response.getData() == null) {
                outletItem.setLocationState(LocationState.STATE_NO_NET);
            } else if ((response.getData().getExperienceStoreDto() == null || ArouterLogger.isListEmpty(response.getData().getExperienceStoreDto().getExperienceStores()))
                    && (response.getData().getServiceOutletDto() == null || ArouterLogger.isListEmpty(response.getData().getServiceOutletDto().getServiceCenterDtos()))) {
                outletItem.setLocationState(LocationState.STATE_NO_RESULT);
            } else {
                // Both strings are resolved from app resources up front, even when no store below
                // qualifies for a tag.
                String lastText = BaseApplication.getInstance().getString(R.string.space_service_nearby_store_last);
                String exclusiveText = BaseApplication.getInstance().getString(R.string.space_service_nearby_store_exclusive);
                outletItem.setExperienceStore(response.getData().getExperienceStoreDto());
                outletItem.setServiceOutlet(response.getData().getServiceOutletDto());
                outletItem.setLocationState(LocationState.STATE_OK);
                // Only the first experience store is tagged, and only when it is non-null and has
                // a non-empty phone; all other stores keep their tags unchanged.
                if (outletItem.getExperienceStore() != null && !ArouterLogger.isListEmpty(outletItem.getExperienceStore().getExperienceStores()) && outletItem.getExperienceStore().getExperienceStores().get(0) != null && !TextUtils.isEmpty(outletItem.getExperienceStore().getExperienceStores().get(0).getPhone())) {
                    // A null tag list is replaced with an empty ArrayList so that the insert at
                    // index 0 below cannot throw.
                    if (outletItem.getExperienceStore().getExperienceStores().get(0).getServiceTagList() == null) {
                        outletItem.getExperienceStore().getExperienceStores().get(0).setServiceTagList(new ArrayList<>());
                    }
                    if (outletItem.getExperienceStore().getExperienceStores().get(0).isExclusiveStore()) {
                        //专供
                        outletItem.getExperienceStore().getExperienceStores().get(0).getServiceTagList().add(0, exclusiveText);
                    } else {
                        // Index 0 puts the inserted tag ahead of any tags that came from the
                        // server.
                        outletItem.getExperienceStore().getExperienceStores().get(0).getServiceTagList().add(0, lastText);
                    }
                }
                // The same rule applies to the first service center: it must be non-null with a
                // non-empty phone, a null tag list is created first, and the tag goes in at index
                // 0.
                if (outletItem.getServiceOutlet() != null && !ArouterLogger.isListEmpty(outletItem.getServiceOutlet().getServiceCenterDtos()) && outletItem.getServiceOutlet().getServiceCenterDtos().get(0) != null && !TextUtils.isEmpty(outletItem.getServiceOutlet().getServiceCenterDtos().get(0).getPhone())) {
                    if (outletItem.getServiceOutlet().getServiceCenterDtos().get(0).getServiceTagList() == null) {
                        outletItem.getServiceOutlet().getServiceCenterDtos().get(0).setServiceTagList(new ArrayList<>());
                    }
                    if (outletItem.getServiceOutlet().getServiceCenterDtos().get(0).isExclusiveStore()) {
                        outletItem.getServiceOutlet().getServiceCenterDtos().get(0).getServiceTagList().add(0, exclusiveText);
                    } else {
                        outletItem.getServiceOutlet().getServiceCenterDtos().get(0).getServiceTagList().add(0, lastText);
                    }
                }
            }
            return outletItem;
        }
    }
