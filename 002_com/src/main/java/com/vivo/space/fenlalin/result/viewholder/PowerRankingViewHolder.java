/*
 * Renders a power-ranking card with two link-style actions, clear and see. Each bind restyles both
 * texts in an accent colour with an arrow image on the last character. It also sets the content
 * layout's top margin according to whether a suggestion is shown, and attaches new click listeners
 * carrying the bean's secLevel and result. The static accessors expose the private views to other
 * classes in the package. reportClick builds and sends a click trace event. The nested Factory
 * inflates the card and declares PowerRankingBean as its payload class.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.SheetController;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.Map;

public class PowerRankingViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final TextView clearView;
    private final TextView seeView;
    private final RelativeLayout contentLayout;
    /**
     * Field initialisers run after super(object) returns, so this is filled once the base holder
     * has its item view.
     */
    private final Context context = getContext();

    public PowerRankingViewHolder(View object) {
        super(object);
        clearView = object.findViewById(R.id.brightness_go_clear);
        seeView = object.findViewById(R.id.brightness_go_see);
        contentLayout = object.findViewById(R.id.power_ranking_content);
    }

    /**
     * Copies the view's current text into a builder, colours the whole of it, and swaps its last
     * character for a blue arrow image. The colour is 415fff in day mode and 546fff in night mode.
     * The text is then set back with LinkMovementMethod so that taps are handled.
     */
    private void applySpanStyle(TextView textView) {
        Resources resources = getContext().getResources();
        ImageSpan arrowSpan = BeldaToLauncher.createImageSpan(getContext(),
                R.drawable.space_hardware_detect_right_arrow_blue_new,
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp5),
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15));
        SpannableStringBuilder stringBuilder =
                new SpannableStringBuilder(textView.getText());
        int colorId = com.vivo.space.lib.R.color.color_415fff;
        if (LibExtendHelper.isContextNightMode(context)) {
            colorId = com.vivo.space.lib.R.color.color_546fff;
        }
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(resources.getColor(colorId));
        int textLength = textView.getText().length();
        stringBuilder.setSpan(colorSpan, 0, textLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (arrowSpan != null) {
            // The arrow covers only the final character; when createImageSpan returns null, the
            // text is only recoloured.
            stringBuilder.setSpan(arrowSpan, textLength - 1, textLength,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(stringBuilder);
    }

    static TextView getClearView(PowerRankingViewHolder powerRankingViewHolder) {
        return powerRankingViewHolder.clearView;
    }

    static TextView getSeeView(PowerRankingViewHolder powerRankingViewHolder) {
        return powerRankingViewHolder.seeView;
    }

    /**
     * Sends an immediate trace event whose parameter map always has first_level "1", plus the
     * given sec_level, result and button name. The holder argument is not read.
     */
    static void reportClick(PowerRankingViewHolder powerRankingViewHolder, String secLevel, String result, String buttonName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("first_level", "1");
        hashMap.put("sec_level", secLevel);
        hashMap.put("result", result);
        hashMap.put("button", buttonName);
        LogUtils.info("PowerRankingViewHolder", "seportCheckResultPowerRankingClick  buttonName" + buttonName
                + "sec_level" + secLevel + "result" + result);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|026|01|077", hashMap);
    }

    @Override
    public void onBind(int i, Object object) {
        // A null payload is logged and ignored; the card keeps whatever styling and listeners an
        // earlier bind set.
        if (object == null) {
            LogUtils.info("PowerRankingViewHolder", "onBindData iType is null");
            return;
        }
        PowerRankingBean bean = (PowerRankingBean) object;
        boolean showSuggest = bean.isShowSuggest();
        String result = bean.getResult();
        String secLevel = bean.getSecLevel();
        applySpanStyle(clearView);
        applySpanStyle(seeView);

        // The cast requires contentLayout to be laid out directly in the RecyclerView, as the item
        // root; any other parent type throws ClassCastException. The top margin is 8dp when a
        // suggestion is shown and 30dp otherwise.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) contentLayout.getLayoutParams();
        if (showSuggest) {
            lp.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
        } else {
            lp.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30);
        }
        contentLayout.setLayoutParams(lp);
        // New listeners are made on every bind so that they capture this payload's secLevel and
        // result instead of those of a previous row.
        clearView.setOnClickListener(new PowerRankingGoClearListener(this, secLevel, result));
        seeView.setOnClickListener(new PowerRankingGoSeeListener(this, secLevel, result));
        if (itemView instanceof SheetController) {
            ((SheetController) itemView).release();
        }
    }

    public static final class Factory
            implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup point) {
            View object = LayoutInflater.from(point.getContext())
                    .inflate(R.layout.space_hardware_power_ranking_item, point, false);
            return new PowerRankingViewHolder(object);
        }

        @Override
        public Class getPayloadClass() {
            return PowerRankingBean.class;
        }
    }
}
