/*
 * Shows the basic-info message of a new service session, with an optional list of suggested
 * questions placed directly beneath it. bind sets the message text and then handles the question
 * block. When the item has no issues, the block is hidden; otherwise a RecyclerView adapter is
 * built over the issue strings, with one tappable row each. Each row tap goes to a
 * GetInfoUpDownClickListener built from this view and the question text. Link taps in the message
 * arrive in onLinkClick and are forwarded to the item's listener as action 4. The question list is
 * reported at most once per item, guarded by its exposured flag.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import app.screen.ScreenSizeUtil;
import app.device.SystemInfoUtils;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

/**
 * 开启客服会话获取基本资料需要上下紧挨着布局
 */
public class GetInfoUpDownItemView extends SpaceServiceItemView implements CtsMessageSolveTextView.LinkClickListener {
    private CtsMessageSolveTextView messageSolveTextView;
    private CustomServiceItem customServiceItem;

    /**
     * The item of the last bind, read by the question rows' click listener.
     */
    static CustomServiceItem getCustomServiceItem(GetInfoUpDownItemView view) {
        return view.customServiceItem;
    }
    private SpaceLinearLayout basicInfoLayout;
    private SpaceLinearLayout issuesLayout;
    private View actionView;
    private RecyclerView questionRecyclerView;
    private TextView issuesTitle;
    private ImageView headIcon;
    /**
     * Context from the constructor, used by the row binder for screen-size checks and dimension
     * lookups.
     */
    private Context viewContext;

    public GetInfoUpDownItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GetInfoUpDownItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onFinishInflate() {
        messageSolveTextView = (CtsMessageSolveTextView) findViewById(com.vivo.space.service.R.id.tv_cts_get_basic_info);
        basicInfoLayout = (SpaceLinearLayout) findViewById(com.vivo.space.service.R.id.tv_Layout);
        issuesLayout = (SpaceLinearLayout) findViewById(com.vivo.space.service.R.id.issues_layout);
        questionRecyclerView = (RecyclerView) findViewById(com.vivo.space.service.R.id.question_recyclerView);
        // Spacing between question rows: the first row gets no top offset, and each later row gets
        // the dp0 dimension.
        questionRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (itemPosition == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp0);
                }
            }
        });
        headIcon = (ImageView) findViewById(com.vivo.space.service.R.id.image_issues_head_icon);
        issuesTitle = (TextView) findViewById(com.vivo.space.service.R.id.tv_issues_title);
        actionView = (View) findViewById(com.vivo.space.service.R.id.action_view);
        // Routes link taps in the message text to onLinkClick.
        messageSolveTextView.setClickListener(this);

        super.onFinishInflate();
    }

    @Override
    public void bind(BaseItem item, int size, boolean isForegroundMode) {
        super.bind(item, size, isForegroundMode);
        if (item instanceof CustomServiceItem) {

            customServiceItem = (CustomServiceItem) item;
            reportExposure(customServiceItem);
            // When isListEmpty reports the issues as empty, the whole question block is hidden
            // below.
            boolean isIssuesEmpty = ArouterLogger.isListEmpty(customServiceItem.getIssues());
            ViewGroup.LayoutParams layoutParams = issuesLayout.getLayoutParams();
            issuesLayout.setLayoutParams(layoutParams);
            messageSolveTextView.setMessageText(customServiceItem.getMsgInfo());
            // All five views of the question block are toggled together, so a reused view never
            // shows the block of an earlier item.
            if (isIssuesEmpty) {
                LogUtils.debug("GetInfoUpDownItemView", "issues  Question isNullOrEmpty");
                issuesLayout.setVisibility(View.GONE);
                issuesTitle.setVisibility(View.GONE);
                headIcon.setVisibility(View.GONE);
                questionRecyclerView.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
            } else {
                issuesLayout.setVisibility(View.VISIBLE);
                issuesTitle.setVisibility(View.VISIBLE);
                headIcon.setVisibility(View.VISIBLE);
                questionRecyclerView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);

                // A new adapter is created on every bind; each row shows one issue string.
                RecyclerViewQuickAdapter quickAdapter = new RecyclerViewQuickAdapter(customServiceItem.getIssues()) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return com.vivo.space.service.R.layout.space_service_related_question_item;
                    }

                    @Override
                    public void onBindItem(VH holder, Object item, int position) {
                        String questionText = (String) item;
                        TextView questionLayout = (TextView) holder.getView(com.vivo.space.service.R.id.ai_llm_question_text);
                        questionLayout.setCompoundDrawablesWithIntrinsicBounds(null, null, ServiceCommonUtil.buildSymbolDrawable(holder.itemView.getContext()), null);
                        LinearLayout questionItemLayout = (LinearLayout) holder.getView(com.vivo.space.service.R.id.ai_llm_question_item_layout);
                        // Row max width depends on screen size. Wider than the medium threshold
                        // gives dp552 on a tablet with screen type 3 and dp412 otherwise; narrower
                        // screens get dp236.
                        if (ScreenSizeUtil.getRealScreenWidth(getViewContext()) > ScreenSizeUtil.getMediumScreenThreshold(getViewContext())) {
                            if (SystemInfoUtils.isTabletDevice() && ScreenSizeUtil.getScreenType(getViewContext()) == 3){
                                questionLayout.setMaxWidth(getViewContext().getResources().getDimensionPixelOffset(com.vivo.space.service.R.dimen.space_service_dp552));
                            } else {
                                questionLayout.setMaxWidth(getViewContext().getResources().getDimensionPixelOffset(com.vivo.space.service.R.dimen.space_service_dp412));
                            }
                        } else {
                            questionLayout.setMaxWidth(getViewContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp236));
                        }
                        questionLayout.setText(questionText);
                        // The listener receives this view rather than the item.
                        questionItemLayout.setOnClickListener(new GetInfoUpDownClickListener(GetInfoUpDownItemView.this, questionText));
                    }
                };
                questionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                questionRecyclerView.setAdapter(quickAdapter);
                // Adds a spacing decoration only when none is attached, so repeated binds do not
                // stack offsets.
                if (questionRecyclerView.getItemDecorationCount() == 0) {
                    questionRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect,
                                                   int itemPosition,
                                                   @NonNull RecyclerView parent) {
                            super.getItemOffsets(outRect, itemPosition, parent);
                            if (itemPosition == 0) {
                                outRect.top = 0;
                            } else {
                                outRect.top = getViewContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp0);
                            }
                        }
                    });
                }

                // Reports the shown questions once per item. For example, issues ["A", "B"] are
                // sent as "A|B" with trigger_type 2, and the flag then stops a repeat on rebind.
                if (!customServiceItem.getIssues().isEmpty() && !customServiceItem.isExposured()){
                    HashMap<String, String> map = new HashMap<>();
                    String questions = TextUtils.join("|", customServiceItem.getIssues());
                    map.put("question", questions);
                    CtsConfig config = CtsConfig.INSTANCE;
                    map.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
                    map.put("trigger_type", "2");
                    VivoDataReportUtils.reportEvent(1, "169|014|02|077", map);
                    customServiceItem.setIsExposured(true);
                }
            }
        }

        // The card background follows night mode and is set on every bind, whatever the item type.
        if (basicInfoLayout != null) {
            basicInfoLayout.setSpaceBackground(ContextCompat.getDrawable(getContext(), LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg));
        }
    }

    @Override
    public void onLinkClick(String url) {
        // Link taps before any bind are ignored. Otherwise they are forwarded as action 4 with the
        // URL, a closed flag of false and no send item.
        if (customServiceItem == null) {
            return;
        }
        if (customServiceItem.getGetItemClickListener() != null) {
            customServiceItem.getGetItemClickListener().onItemAction(4, url, false, null);
        }
    }

    private Context getViewContext() {
        return viewContext;
    }
}
