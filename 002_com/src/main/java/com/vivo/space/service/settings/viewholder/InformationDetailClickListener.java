/*
 * Opens InformationCollectedDetailActivity for one collected-information entry when a view is
 * clicked, handing the entry over as the Serializable extra "information".
 */
package com.vivo.space.service.settings.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.space.service.settings.InformationCollectedDetailActivity;
import com.vivo.space.service.settings.data.InformationCollectedDataBean;

public final class InformationDetailClickListener implements View.OnClickListener {

    public final InformationCollectedDataBean.DataBean dataBean;
    public final Context context;

    public InformationDetailClickListener(InformationCollectedDataBean.DataBean dataBean, Context context) {
        this.dataBean = dataBean;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("information", dataBean);
        // The cast on the next line requires context to be an Activity; any other Context makes
        // the click throw ClassCastException.
        intent.setClass(context, InformationCollectedDetailActivity.class);
        ((Activity) context).startActivity(intent);
    }
}
