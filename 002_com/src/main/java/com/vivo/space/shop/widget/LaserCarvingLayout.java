/*
 * Lists the laser engraving description lines of an order item, using one inflated TextView per
 * line. An eye icon appears when a preview image source exists. Tapping it routes to the album
 * activity in browse mode with that single image. setLaserInfo stores the bean that onClick later
 * reads, so a tap depends on setLaserInfo having received valid data at least once.
 */
package com.vivo.space.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.LaserInfoV2Bean;
import com.vivo.space.lib.utils.LogUtils;
import app.stats.VivoDataReportUtils;
import route.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情激光雕刻布局
 */
public class LaserCarvingLayout extends RelativeLayout implements View.OnClickListener {
    private LinearLayout container;
    private ImageView eyeIcon;
    private LayoutInflater inflater;
    private LaserInfoV2Bean laserInfo;
    private Context context;

    public LaserCarvingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaserCarvingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vivoshop_bill_laser_carving_layout, this, true);
        container = (LinearLayout) findViewById(R.id.vivoshop_laser_carving_container);
        eyeIcon = (ImageView) findViewById(R.id.vivoshop_laser_carving_eye);
        // The eye icon is the only clickable child, and onClick filters on its id.
        eyeIcon.setOnClickListener(this);
    }

    /**
     * A null bean or an empty description list clears the rows and hides the layout, but laserInfo
     * keeps whatever it held before.
     */
    public final void setLaserInfo(LaserInfoV2Bean laserInfoV2Bean) {
        if (laserInfoV2Bean == null || laserInfoV2Bean.getLaserDesList() == null || laserInfoV2Bean.getLaserDesList().isEmpty()) {
            container.removeAllViews();
            setVisibility(View.GONE);
            return;
        }
        this.laserInfo = laserInfoV2Bean;
        // Rows are removed before new ones are added, so calling this again replaces the lines
        // instead of appending to them.
        container.removeAllViews();
        setVisibility(View.VISIBLE);
        List<String> desc = this.laserInfo.getLaserDesList();
        if (desc != null && !desc.isEmpty()) {
            int size = desc.size();
            for (int i = 0; i < size; i++) {
                String temp = desc.get(i);
                // Inflating with the container as parent but without attaching keeps the item
                // layout's params; the view is then added explicitly.
                TextView textView = (TextView)inflater.inflate(R.layout.vivoshop_laser_carving_item_textview, container, false);
                textView.setText(temp);
                container.addView(textView);
            }
            // The eye icon is shown only for a non-empty preview source, so a tap always has an
            // image path to pass.
            if (!TextUtils.isEmpty(this.laserInfo.getPreviewSrc())) {
                eyeIcon.setVisibility(View.VISIBLE);
            }
            else {
                eyeIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onClick(View v) {
        LogUtils.debug("LaserCarvingLayout", "onClick " + v.getId());
        //查看已激光雕刻的图片
        if (v.getId() == R.id.vivoshop_laser_carving_eye) {
            // The album screen receives a one-element image list built from the preview source.
            ArrayList<ImageData> picData = new ArrayList<ImageData>();
            picData.add(new ImageData(laserInfo.getPreviewSrc(), 1));
            Postcard postcard = RouterHelper.getInstance().build("/app/album_activity")
                    .withInt("com.vivo.space.ikey.IMG_INDEX", 1)
                    .withString("com.vivo.space.ikey.IMG_MODE", "browse")
                    .withSerializable("com.vivo.space.ikey.IMG_LIST", picData);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
            VivoDataReportUtils.reportEvent(1, "083|010|01|077", null);
        }
    }

}
