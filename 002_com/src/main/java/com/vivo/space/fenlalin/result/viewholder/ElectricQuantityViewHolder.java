/*
 * Shows one battery result: a formatted percentage title, an optional elapsed-time line and a
 * progress bar filled to the same percentage. The nested factory inflates the item layout, creates
 * the holder and declares ElectricQuantityBean as the payload type it accepts. The constructor
 * sets the bar's height, corner radius and the pair of colors it applies by progress once. Each
 * bind then only writes the text and the progress value.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.fenlalin.result.viewholder.data.ElectricQuantityBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import app.anim.SheetController;

public class ElectricQuantityViewHolder extends SmartRecyclerViewBaseViewHolder {
    private ComCompleteTextView percentText;
    private TextView elapsedTimeText;
    private SpaceVProgressBar progressBar;

    public static final class ElectricQuantityViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.alsavex.R.layout.space_hardware_power_electric_quantity_item, parent, false);
            ElectricQuantityViewHolder holder = new ElectricQuantityViewHolder(rootView);
            return holder;
        }

        @Override
        public final Class getPayloadClass() {
            return ElectricQuantityBean.class;
        }
    }

    /**
     * The three views are looked up once here and reused by every bind.
     */
    public ElectricQuantityViewHolder(View itemView) {
        super(itemView);
        percentText = itemView.findViewById(com.vivo.space.alsavex.R.id.percent);
        elapsedTimeText = itemView.findViewById(com.vivo.space.alsavex.R.id.elapsed_real_time);
        progressBar = itemView.findViewById(com.vivo.space.alsavex.R.id.percent_progressbar);
        // The radius is half the bar height, 5dp against 10dp, which gives fully rounded ends.
        progressBar.setProgressHeight(getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
        progressBar.setProgressRadius(getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5));
        progressBar.applyColorsByProgress(BaseApplication.getInstance().getResources().getColor(com.vivo.space.alsavex.R.color.space_hardware_color_1FCC00),
                BaseApplication.getInstance().getResources().getColor(com.vivo.space.alsavex.R.color.space_hardware_color_35D119));
    }

    @Override
    public final void onBind(int iType, Object data) {
        // A null payload returns before any view is touched, so a recycled holder keeps showing
        // the values of its previous bind.
        if (data == null) {
            LogUtils.info("ElectricQuantityViewHolder", "onBindData iType is null");
            return;
        }
        ElectricQuantityBean bean = (ElectricQuantityBean) data;
        int percent = bean.getPercent();
        // The same integer fills the title format string and the progress bar.
        percentText.setText(getContext().getResources().getString(com.vivo.space.alsavex.R.string.space_hardware_battery_result_title, percent));
        String elapsedTime = bean.getElapsedRealtime();
        // An empty elapsed-time value leaves the view's current text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(elapsedTime)) {
            elapsedTimeText.setText(elapsedTime);
        }
        progressBar.setProgress(percent);
        // This runs after all the views are updated. It is called only when the root view is a
        // SheetController.
        if (itemView instanceof SheetController) {
            ((SheetController) itemView).release();
        }
    }

}
