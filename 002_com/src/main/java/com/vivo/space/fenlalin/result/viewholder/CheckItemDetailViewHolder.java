/*
 * Binds a ResultItemDetailBean into a non-scrolling nested list of SecondCheckItem rows. Each bind
 * sorts the items into failed, succeeded and checking-or-waiting buckets and shows failures first.
 * While the bean's openAll flag is off, only failures are shown, plus an expand control when other
 * items exist. Tapping the control sets openAll on the bean, so later binds of the same bean stay
 * expanded. The nested list's adapter is rebuilt on every bind and every expand, and gets this
 * holder, whose package-private helpers adjust row margins and build the clickable failure text.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import fenlalin.FenlaLinReportHelper;
import app.anim.SheetController;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;

public class CheckItemDetailViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Passed as the second argument to both the exposure report and the click report, so the two
     * events share one identifier.
     */
    private final static String RECYCER_VIEW_EXPOSURE_TEM = "4";
    private RecyclerView recyclerView;
    private TextView expandView;
    private View rootView;
    /**
     * The three bucket lists are filled on each bind, after being cleared first, and read again by
     * the expand click, so the click sees the buckets of the most recent bind.
     */
    private ArrayList<SecondCheckItem> successItems = new ArrayList<>();
    private ArrayList<SecondCheckItem> failItems = new ArrayList<>();
    private ArrayList<SecondCheckItem> checkingItems = new ArrayList<>();
    /**
     * The same list object is refilled and handed to each new adapter.
     */
    private ArrayList<SecondCheckItem> displayItems = new ArrayList<>();
    /**
     * Stays null until the first bind with non-null data. The click handler writes openAll back
     * into it.
     */
    private ResultItemDetailBean itemDetailBean = null;
    private Resources resources;
    /**
     * Taken from the inflated layout so that a recycled holder can restore it after a bean with a
     * small top margin has changed it.
     */
    private int defaultRecyclerTopMargin;

    public static final class CheckItemDetailViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.alsavex.R.layout.space_hardware_fault_result_item_detail_item_view, parent, false);
            CheckItemDetailViewHolder holder = new CheckItemDetailViewHolder(rootView);
            return holder;
        }
        @Override
        public final Class getPayloadClass() {
            return ResultItemDetailBean.class;
        }
    }

    public CheckItemDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        resources = getContext().getResources();
        recyclerView = itemView.findViewById(com.vivo.space.alsavex.R.id.check_item_recycler_view);
        // The margin has to be read here, before any bind changes it. Otherwise the default would
        // be lost.
        defaultRecyclerTopMargin = ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).topMargin;
        CheckItemLayoutManager layoutManager = new CheckItemLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        expandView = itemView.findViewById(com.vivo.space.alsavex.R.id.check_item_expand);
        // Builds a font-symbol drawable that is placed at the right end of the expand text. The
        // same alpha integer and the same drawable are used for both the light and the dark look.
        SymbolConfig config = new SymbolConfig();
        config.setSymbolUnicode(BaseApplication.getInstance().getResources()
                .getString(com.vivo.space.lib.R.string.space_lib_sym_code_10352a));
        Resources symbolResources = k1_2.a(androidx.collection.c_2.a(config,
                getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12)), com.vivo.space.lib.R.integer.space_lib_sym_weight_500, config);
        config.setLightAlpha(symbolResources.getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_60));
        config.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_60));
        config.setLightShade(com.vivo.space.alsavex.R.drawable.space_hardware_fault_result_item_expand);
        config.setDarkShade(com.vivo.space.alsavex.R.drawable.space_hardware_fault_result_item_expand);
        expandView.setCompoundDrawablesWithIntrinsicBounds(null, null, SymbolUtils.getFontSymbolDrawable(getContext(), config), null);

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Setting the flag on the bean means the expanded state survives when this holder,
                // or another one, binds the same bean again.
                itemDetailBean.setOpenAll(true);
                displayItems.clear();
                // The order is the same as in an expanded bind: failures, then successes, then
                // checking or waiting items.
                displayItems.addAll(failItems);
                displayItems.addAll(successItems);
                displayItems.addAll(checkingItems);
                setItemAdapter(displayItems);
                expandView.setVisibility(View.GONE);
                // The visible button text is reported as the click label.
                FenlaLinReportHelper.reportResultModuleClick(String.valueOf(expandView.getText()), RECYCER_VIEW_EXPOSURE_TEM);
            }
        });
    }

    @Override
    public final void onBind(int iType, Object data) {
        // A null payload hides both views and leaves the buckets and the bean as they were.
        if (data == null) {
            LogUtils.info("CheckItemDetailViewHolder", "onBindData iType is null");
            expandView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        expandView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        itemDetailBean = (ResultItemDetailBean) data;
        LogUtils.debug("CheckItemDetailViewHolder", "data=" + itemDetailBean);
        LogUtils.debug("CheckItemDetailViewHolder", "isOpenAll=" + itemDetailBean.isOpenAll());
        List<SecondCheckItem> itemDatas = itemDetailBean.getItemDataList();
        successItems.clear();
        failItems.clear();
        checkingItems.clear();
        // Items whose status is not SUC, FAIL, CHECKING or WAITING fall into no bucket and are
        // never shown.
        if (!ArouterLogger.isListEmpty(itemDatas)) {
            for (SecondCheckItem itemData : itemDatas) {
                if (itemData.getStatus() == SecondCheckItem.Status.SUC) {
                    successItems.add(itemData);
                } else if (itemData.getStatus() == SecondCheckItem.Status.FAIL) {
                    failItems.add(itemData);
                } else if (itemData.getStatus() == SecondCheckItem.Status.CHECKING || itemData.getStatus() == SecondCheckItem.Status.WAITING) {
                    checkingItems.add(itemData);
                }
            }
        }
        displayItems.clear();
        // 没有异常项目，展示所有检测项目
        if (failItems.isEmpty()) {
            displayItems.addAll(successItems);
            displayItems.addAll(checkingItems);
            expandView.setVisibility(View.GONE);
        } else {
            displayItems.addAll(failItems);
            // 需要全部显示
            if (itemDetailBean.isOpenAll()) {
                displayItems.addAll(successItems);
                displayItems.addAll(checkingItems);
            }
            if (successItems.isEmpty() && checkingItems.isEmpty()) {
                // 没有其他项目也不需要展开箭头
                expandView.setVisibility(View.GONE);
            } else {
                if (itemDetailBean.isOpenAll()) {
                    expandView.setVisibility(View.GONE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                }
            }
        }
        setItemAdapter(displayItems);
        // Both branches write the margin, because a recycled holder may still carry the 8dp value
        // from an earlier bean.
        if (itemDetailBean.isSmallTopMargin()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.topMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
            recyclerView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.topMargin = defaultRecyclerTopMargin;
            recyclerView.setLayoutParams(params);
        }
        // This flag overrides the visibility chosen above. It always hides the expand control,
        // clears the list background and zeroes the root's left, top and right margins. The bottom
        // margin is left as it is.
        if (itemDetailBean.isSetBackground()) {
            expandView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundResource(0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            rootView.setLayoutParams(params);
        }
        // The exposure is reported only when the control is still visible after all the rules
        // above. That means collapsed, with hidden items, and without the background flag.
        if (expandView.getVisibility() == View.VISIBLE) {
            FenlaLinReportHelper.reportResultModuleExposure("", RECYCER_VIEW_EXPOSURE_TEM);
        }
        if (rootView instanceof SheetController) {
            ((SheetController) rootView).release();
        }

    }

    private void setItemAdapter(ArrayList<SecondCheckItem> data) {
        // A fresh adapter is made per call and receives this holder, so the rows can reach the
        // helpers below.
        CheckItemDetailAdapter adapter = new CheckItemDetailAdapter(this, data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static access to the resources captured in the constructor, for callers that hold only a
     * holder reference.
     */
    static Resources getHolderResources(CheckItemDetailViewHolder holder) {
        return holder.resources;
    }

    /**
     * In the suggest-error case, the text gets 14dp above and below and the description view is
     * hidden. Otherwise it gets 13dp on top and the description is shown. The bottom margin is
     * written only in the first branch.
     */
    void applyLayoutMargins(boolean isSuggestErrorCase, TextView textView, TextView nameDescTv) {
        RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        if (isSuggestErrorCase) {
            timeParams.topMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
            timeParams.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
            nameDescTv.setVisibility(View.GONE);
        } else {
            timeParams.topMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13);
            nameDescTv.setVisibility(View.VISIBLE);
        }
        textView.setLayoutParams(timeParams);
    }
    void setFailDescText(TextView tv, SecondCheckItem data) {
        // Both the operation text and the failure description must be non-empty. If either is
        // empty, the TextView's current text is left unchanged.
        if (TextUtils.isEmpty(data.getOperate()) || TextUtils.isEmpty(data.getFailDes())) {
            LogUtils.debug("CheckItemDetailViewHolder", "getOperate or getFailDes is empty");
            return;
        }
        // This local shadows the field of the same name. The icon sizes below read the field
        // explicitly.
        Resources resources = getContext().getResources();
        CheckItemFixSpan checkItemFixSpan = new CheckItemFixSpan(this, data, resources);
        ImageSpan imageSpan = BeldaToLauncher.createImageSpan(getContext(), com.vivo.space.alsavex.R.drawable.space_hardware_detect_right_arrow_blue_new,
                this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp5),
                this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15));
        String replaceString = resources.getString(com.vivo.space.alsavex.R.string.space_hardware_check_result_exception_tip_operation);
        String operateStr = String.format(replaceString, data.getOperate());
        String tipStr = data.getFailDes() + operateStr;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipStr);
        // Example: a failure text of 10 chars and an operateStr of 6 give tipStr length 16. The
        // click span then covers [11, 16).
        int start = tipStr.length() - operateStr.length() + 1;     // 跳过操作文案开头的一个字符
        int end = tipStr.length();
        spannableStringBuilder.setSpan(checkItemFixSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (imageSpan != null) {
            // The image span replaces the last character, [15, 16) in the example, with the arrow
            // icon. When creating the span returns null, only the click span is set.
            spannableStringBuilder.setSpan(imageSpan, end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, taps on the TextView would not reach the clickable span.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableStringBuilder);
    }

}
