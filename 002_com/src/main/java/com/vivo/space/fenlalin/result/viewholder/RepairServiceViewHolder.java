/*
 * Renders a repair-service card of a result list in one of three shapes, chosen by the bound
 * RepairServiceBean's type: three entries stacked vertically, two entries side by side, or only a
 * contact-operators line. The constructor makes this holder the click listener of the three entry
 * frames and builds the tappable operators text once. onBind then picks icon sizes by screen type,
 * switches visibility and margins, and reports an exposure for each entry it shows. onClick routes
 * a tap by view id to a web page or to the FenlaLinHelper jumper, and reports the click under the
 * same entry string.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean;
import com.vivo.space.fenlalin.utils.FenlaLinHelper;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.utils.CommonStartHelper;
import app.screen.ScreenSizeUtil;
import app.anim.SheetController;
import fenlalin.FenlaLinReportHelper;
import bridge.BridgeCenter;

/**
 * @Desc 维修服务
 **/
public class RepairServiceViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    private LinearLayout layout;
    private LinearLayout innerLayout;
    private SpaceFrameLayout priceFrame;
    private SpaceImageView priceIcon;
    private SpaceFrameLayout appointFrame;
    private SpaceImageView appointIcon;
    private SpaceFrameLayout sendFrame;
    private SpaceImageView sendIcon;
    private LinearLayout operatorsLayout;
    /**
     * Initialised when the field initialisers run, right after the superclass constructor returns,
     * so getContext() must already work at that point. onBind and onClick read their report
     * strings from it.
     */
    private Resources resources = getContext().getResources();

    /**
     * Opens the appointment and send pages in onClick; built once per holder from the same
     * context.
     */
    private FenlaLinHelper jumper = new FenlaLinHelper(getContext());

    public RepairServiceViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.repair_service_layout);
        innerLayout = itemView.findViewById(R.id.repair_service_inner_layout);
        priceFrame = itemView.findViewById(R.id.repair_service_price_fl);
        priceIcon = itemView.findViewById(R.id.repair_service_price_iv);
        appointFrame = itemView.findViewById(R.id.repair_service_appoint_fl);
        appointIcon = itemView.findViewById(R.id.repair_service_appoint_iv);
        sendFrame = itemView.findViewById(R.id.repair_service_send_fl);
        sendIcon = itemView.findViewById(R.id.repair_service_send_iv);
        operatorsLayout = itemView.findViewById(R.id.contact_operators_layout);
        TextView oper = itemView.findViewById(R.id.contact_operators_des);
        priceFrame.setOnClickListener(this);
        appointFrame.setOnClickListener(this);
        sendFrame.setOnClickListener(this);

        // The span gets this holder and its Resources, and is attached to the tail of the
        // description below.
        final ContactOperatorsSpan operatorsSpan = new ContactOperatorsSpan(this, getContext().getResources());
        Resources resources = getContext().getResources();
        // The arrow image is sized from the sp5 and sp15 dimensions. createImageSpan may return
        // null, and then only the clickable span is applied and the last character stays as text.
        ImageSpan imageSpan = BeldaToLauncher.createImageSpan(getContext(), R.drawable.space_hardware_detect_right_arrow_blue_new, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp5), resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15));
        String des = resources.getString(R.string.space_hardware_repair_contact_operators_des);
        SpannableStringBuilder ssbDes = new SpannableStringBuilder(des);
        // 末尾7个字符可点击，最后一个字符换成箭头图标
        int indexOper = des.length() - 7 > 0 ? des.length() - 7 : 0;
        int indexArrow = des.length() - 1 > 0 ? des.length() - 1 : 0;

        ssbDes.setSpan(operatorsSpan, indexOper, des.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (imageSpan != null) {
            ssbDes.setSpan(imageSpan, indexArrow, des.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what makes a TextView deliver taps to clickable spans; without it
        // the operators span would not respond.
        oper.setMovementMethod(LinkMovementMethod.getInstance());
        oper.setText(ssbDes);
    }

    /**
     * Gives package-level access to a holder's private Resources field; the holder's own code
     * reads the field directly.
     */
    static Resources resourcesOf(RepairServiceViewHolder holder) {
        return holder.resources;
    }

    @Override
    public final void onBind(int position, Object data) {
        // A null payload leaves the views exactly as the previous bind left them.
        if (data == null) {
            return;
        }

        Context context = this.context;
        // Screen type 1 gets the regular icons, and every other screen type gets the larger
        // drawables.
        int screenType = ScreenSizeUtil.getScreenType(context);
        if (screenType != 1) {
            priceIcon.setImageResource(R.drawable.space_hardware_repair_price_larger);
            appointIcon.setImageResource(R.drawable.space_hardware_repair_appoint_larger);
            sendIcon.setImageResource(R.drawable.space_hardware_repair_send_larger);
        } else {
            priceIcon.setImageResource(R.drawable.space_hardware_repair_price);
            appointIcon.setImageResource(R.drawable.space_hardware_repair_appoint);
            sendIcon.setImageResource(R.drawable.space_hardware_repair_send);
        }
        // The cast relies on the payload being a RepairServiceBean, the class the creator declares
        // as its payload. A type other than 0, 1 or 2 changes no visibility or margins, so a
        // recycled holder keeps its previous layout.
        int serviceType = ((RepairServiceBean) data).getType();
        switch (serviceType) {
            case 0:
                // Type 0: all three entries show, stacked vertically. The inner block is indented
                // 8dp, the appointment frame has no right margin and the send frame is pushed 8dp
                // down. One exposure is reported per entry.
                layout.setVisibility(View.VISIBLE);
                operatorsLayout.setVisibility(View.GONE);
                priceFrame.setVisibility(View.VISIBLE);
                innerLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutInnerLayout = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
                layoutInnerLayout.leftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                innerLayout.setLayoutParams(layoutInnerLayout);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appointFrame.getLayoutParams();
                layoutParams.rightMargin = 0;
                appointFrame.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParamsSend = (LinearLayout.LayoutParams) sendFrame.getLayoutParams();
                layoutParamsSend.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                layoutParamsSend.leftMargin = 0;
                FenlaLinReportHelper.reportResultModuleExposure(resources.getString(R.string.space_hardware_repair_service_price), "1");
                FenlaLinReportHelper.reportResultModuleExposure(resources.getString(R.string.space_hardware_repair_service_appoint), "1");
                FenlaLinReportHelper.reportResultModuleExposure(resources.getString(R.string.space_hardware_repair_service_send), "1");
                break;
            case 1:
                // Type 1: the price entry is hidden, and the appointment and send frames sit in
                // one row with 4dp on each side of the gap between them and no top offset.
                // Exposures are reported for those two entries only.
                layout.setVisibility(View.VISIBLE);
                operatorsLayout.setVisibility(View.GONE);
                priceFrame.setVisibility(View.GONE);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams innerLayout2 = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
                innerLayout2.leftMargin = 0;
                innerLayout.setLayoutParams(innerLayout2);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) appointFrame.getLayoutParams();
                layoutParams3.rightMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4);
                appointFrame.setLayoutParams(layoutParams3);
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) sendFrame.getLayoutParams();
                layoutParams4.topMargin = 0;
                layoutParams4.leftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4);
                sendFrame.setLayoutParams(layoutParams4);
                FenlaLinReportHelper.reportResultModuleExposure(resources.getString(R.string.space_hardware_repair_service_appoint), "1");
                FenlaLinReportHelper.reportResultModuleExposure(resources.getString(R.string.space_hardware_repair_service_send), "1");
                break;
            case 2:
                // Type 2: the whole service block is hidden and only the contact-operators line
                // shows, with a single exposure for it.
                layout.setVisibility(View.GONE);
                operatorsLayout.setVisibility(View.VISIBLE);
                FenlaLinReportHelper.reportResultModuleExposure(resources.getString(R.string.space_hardware_repair_contact_operators), "1");
                break;
        }
        // Runs after every non-null bind, whatever the type, when the item view is a
        // SheetController.
        if (itemView instanceof  SheetController) {
            ((SheetController) itemView).release();
        }
    }

    @Override
    public final void onClick(View v) {
        // Frames are matched by id, so a tap on any other view does nothing.
        int id = v.getId();
        if (id == R.id.repair_service_price_fl) {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(context, "https://www.service-site.example/service/accessory?show_title=1");
            // Each branch reports the click with the same string used for that entry's exposure in
            // onBind, which keeps exposure and click counts paired.
            FenlaLinReportHelper.reportResultModuleClick(resources.getString(R.string.space_hardware_repair_service_price), "1");
        } else if (id == R.id.repair_service_appoint_fl) {
            // Appointment and send go through jumper.startPage, while price uses startWebPage
            // after BridgeCenter.getBridge().
            jumper.startPage(1, "https://www.service-site.example/service/appointment?show_title=1", true);
            FenlaLinReportHelper.reportResultModuleClick(resources.getString(R.string.space_hardware_repair_service_appoint), "1");
        } else if (id == R.id.repair_service_send_fl) {
            jumper.startPage(1, "https://www.service-site.example/service/repair/introduce?show_title=1", true);
            FenlaLinReportHelper.reportResultModuleClick(resources.getString(R.string.space_hardware_repair_service_send), "1");
        }
    }

    /**
     * Factory the recycler uses to create this holder for RepairServiceBean payloads.
     */
    public static final class RepairServiceCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Inflates against the parent so the item gets the right layout params, but with
            // attachToRoot false, since the recycler attaches the item view itself.
            return new RepairServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.space_hardware_fault_result_repair_service_item_view, parent, false));
        }

        @Override
        public final Class getPayloadClass() {
            // Ties RepairServiceBean payloads to this holder, which is why onBind can cast the
            // data to that type.
            return RepairServiceBean.class;
        }
    }
}
