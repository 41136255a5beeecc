/*
 * Shows one service-center store as a tappable card with its name, address and distance. bindStore
 * fills the texts and builds a spoken description for the store container from the non-null parts.
 * It also sets a click listener on the whole layout that opens the store's link and reports the
 * click under the store name.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fenlalin.bean.ServiceCenterStore;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.utils.CommonStartHelper;
import fenlalin.FenlaLinReportHelper;
import bridge.BridgeCenter;

import java.util.Locale;

public class ServiceCenterStoreLayout extends SpaceLinearLayout {
    private TextView titleText;
    private TextView addressText;
    private TextView distanceText;
    private RelativeLayout storeContainer;
    private Resources resources;

    public ServiceCenterStoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCenterStoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
        LayoutInflater.from(getContext()).inflate(R.layout.space_hardware_fault_result_service_center_store, this, true);
        storeContainer = findViewById(R.id.result_service_center_store);
        titleText = findViewById(R.id.center_title);
        addressText = findViewById(R.id.center_address);
        distanceText = findViewById(R.id.center_distance);
    }

    /**
     * serviceCenterStore must be non-null, as its getters are called straight away. The distance
     * is formatted with Locale.CHINA, so the number pattern does not follow the device locale.
     */
    public final void bindStore(ServiceCenterStore serviceCenterStore) {
        String title = serviceCenterStore.getName();
        String address = serviceCenterStore.getDetailAddress();
        String distance = String.format(
                Locale.CHINA,
                resources.getString(R.string.space_hardware_service_center_distance),
                serviceCenterStore.getDistance()
        );
        final String link = serviceCenterStore.getLink();

        titleText.setText(title);
        addressText.setText(address);
        distanceText.setText(distance);

        // The description gains each non-null part in order, name then address, each ending with a
        // line break; with name "A" and address "B" it becomes "A\nB\n".
        String accessibility = "";
        String name = serviceCenterStore.getName();
        if (name != null) {
            accessibility += serviceCenterStore.getName() + "\n";
        }
        String detailAddress = serviceCenterStore.getDetailAddress();
        if (detailAddress != null) {
            accessibility = androidx.constraintlayout.core.a_2.b(accessibility).append(serviceCenterStore.getDetailAddress()).append("\n").toString();
        }

        String tempDistance = serviceCenterStore.getDistance();
        // The distance part carries the kilometer suffix. A null distance leaves the description
        // as the name and address only.
        if (tempDistance != null) {
            String dis = serviceCenterStore.getDistance();
            tempDistance = androidx.appcompat.app.d_2.b(accessibility, dis + resources.getString(R.string.space_hardware_service_kilometer));
        } else {
            tempDistance = accessibility;
        }

        storeContainer.setContentDescription(tempDistance);
        // The link and title are captured at bind time, and a rebind sets a new listener for the
        // new store. The report's second argument is "0" here, where the repair entries use "1".
        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                BridgeCenter.getBridge();
                CommonStartHelper.startWebPage(getContext(), link);
                FenlaLinReportHelper.reportResultModuleClick(title, "0");
            }
        });
    }
}
