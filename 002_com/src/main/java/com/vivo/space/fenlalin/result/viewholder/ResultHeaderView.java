/*
 * Shows the top of a check result: a status image, an optional charging animation, the status
 * text, and the recheck and cool-down buttons. The view is inflated from XML, and onFinishInflate
 * looks up the child views, so bind must come after it because it dereferences them. bind maps the
 * status code to an image and, for the temperature codes, a warning background. It then resizes
 * the image through updateImageLayout and attaches click listeners that receive this view and the
 * data. openPhoneManager and reportClick are static helpers that take everything they need as
 * arguments.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.stats.VivoDataReportUtils;
import com.bumptech.glide.Glide;
import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import fenlalin.FenlaLinReportHelper;

import java.util.HashMap;

public class ResultHeaderView extends LinearLayout {
    private ImageView statusImage;
    private ImageView chargingImage;
    private ComCompleteTextView statusText;
    private SpaceVButton recheckButton;
    private SpaceVButton coolDownButton;

    public ResultHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ResultHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Requests the full parent width and a fixed dp311 height for the header.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp311)
        );
        setLayoutParams(params);
    }

    @Override
    protected final void onFinishInflate() {
        // The child lookups must happen here, after inflation has added the children; findViewById
        // in the constructor would still return null.
        super.onFinishInflate();
        statusImage = findViewById(R.id.result_status_img);
        chargingImage = findViewById(R.id.result_status_charging);
        statusText = findViewById(R.id.result_status_tv);
        statusText.setTextWeight70();

        recheckButton = findViewById(R.id.result_status_recheck_btn);
        recheckButton.setTextFont70();
        coolDownButton = findViewById(R.id.result_status_cool_down_btn);
        coolDownButton.setTextFont70();
    }

    /**
     * @param topTypeLayout 0：正常或异常结果的图片布局，1：温度结果的图片布局
     */
    private void updateImageLayout(int topTypeLayout) {
        // Skipped when onFinishInflate found no status image.
        if (statusImage != null) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) statusImage.getLayoutParams();
            // Codes 0 and 1 get a 100x94dp image placed 99dp from the top with a 12dp bottom gap.
            // The temperature layout uses a taller 100x110dp image placed higher, at 85dp, with a
            // 10dp gap. The cast requires the image's parent to be a RelativeLayout.
            if (topTypeLayout == 0) {
                params.width = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp100);
                params.height = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp94);
                params.topMargin =
                        getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp99);
                params.bottomMargin =
                        getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
            } else {
                params.width = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp100);
                params.height = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp110);
                params.topMargin =
                        getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp85);
                params.bottomMargin =
                        getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
            }
            statusImage.setLayoutParams(params);
        }
    }

    public static void openPhoneManager(Context context) {
        // Starts an external screen through a deep link. Any exception, including the one thrown
        // when no app can handle the intent, is logged and swallowed, so the caller is not
        // affected.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("iqoo://com.iqoo.secure/phone_cool?from_deeplink=1&deeplink_page_from=200"));
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(
                    "ResultHeaderView",
                    "PHONE_MANAGER_PKG",
                    e
            );
        }
    }

    static void reportClick(ResultHeaderView view, String buttonName, int resultLevel) {
        // Builds the event parameters from the button name, the current first and second levels
        // held by FenlaLinReportHelper, and the result level as text. It then sends them at once
        // with the fixed event id.
        HashMap<String, String> map = new HashMap<>();
        map.put("button", buttonName);
        map.put("first_level", FenlaLinReportHelper.getFirstLevel());
        map.put("sec_level", FenlaLinReportHelper.getSecLevel());
        map.put("result", String.valueOf(resultLevel));
        VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "235|027|01|077",
                map
        );
    }


    public final void bind(final FenlaLinResultActivity activity, final ResultHeaderData data) {
        if (data == null) {
            return;
        }
        // Codes 3 to 5 also switch to the high-temperature background, and code 5 additionally
        // shows the charging image. Any code outside 0 to 5 leaves the image unchanged.
        if (data.getStatusCode() == 0) {
            statusImage.setImageResource(R.drawable.space_hardware_fault_check_result_normal);
        } else if (data.getStatusCode() == 1) {
            statusImage.setImageResource(R.drawable.space_hardware_fault_check_result_error);
        } else if (data.getStatusCode() == 2) {
            statusImage.setImageResource(R.drawable.space_hardware_fault_check_result_temp_ok);
        } else if (data.getStatusCode() == 3) {
            // 机身温度高
            statusImage.setImageResource(R.drawable.space_hardware_fault_check_result_temp_high);
            setBackgroundResource(R.drawable.space_hardware_fault_check_result_temp_high_bg);
        } else if (data.getStatusCode() == 4) {
            // 机身温度过高
            statusImage.setImageResource(R.drawable.space_hardware_fault_check_result_temp_very_high);
            setBackgroundResource(R.drawable.space_hardware_fault_check_result_temp_high_bg);
        } else if (data.getStatusCode() == 5) {
            // 正在充电，机身温度过高
            statusImage.setImageResource(R.drawable.space_hardware_fault_check_result_temp_high_charging);
            setBackgroundResource(R.drawable.space_hardware_fault_check_result_temp_high_bg);
            chargingImage.setVisibility(VISIBLE);
            // Loads the charging animation as a GIF into the charging image, which has just been
            // made visible, using the shared charging request options.
            Glide.with(getContext())
                    .asGif()
                    .load("https://cdn.service-site.example/client/file/get/space_hardware_fault_check_charging")
                    .apply(FenlaLinGlideOption.chargingOption)
                    .into(chargingImage);
        }

        // Every code except 0 and 1 gets the temperature image layout, including unknown codes.
        if (data.getStatusCode() == 1 || data.getStatusCode() == 0) {
            updateImageLayout(0);
        } else {
            updateImageLayout(1);
        }
        statusText.setText(data.getStatusStr());
        // The listeners are replaced on each bind, so they always see the latest data and
        // activity.
        recheckButton.setOnClickListener(new RecheckClickListener(this, data, activity));
        coolDownButton.setOnClickListener(new CoolDownClickListener(this, data));

        // For codes 0 and 1 the cool-down button is hidden and the recheck button is widened to
        // dp180 to fill the row alone. Other codes leave both buttons as they are.
        if (data.getStatusCode() == 1 || data.getStatusCode() == 0) {
            coolDownButton.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recheckButton.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180);
            recheckButton.setLayoutParams(layoutParams);
        }
    }
}
