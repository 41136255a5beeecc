/*
 * Shows up to six hot search words in a RecyclerView grid of 2 or 3 columns. setHotWords builds a
 * quick adapter on first use and later swaps its data. Each bound item gets an optional gradient
 * label background, label color and text, and a click listener. Exposure of the current list is
 * reported when data arrives, unless the display type is 3, and again when the page resumes after
 * a pause. onMeasure sizes the view to whole rows of a fixed item height, and configuration
 * changes recompute the column count for both the layout manager and the spacing decoration.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.widget.searchheader.SearchHeaderData;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.lib.base.BaseApplication;

import java.util.List;

import config.AppConfig;
import device.DeviceUtils;
import com.vivo.space.utils.DrawableUtils;
import com.vivo.space.core.font.FontHelper;
import report.ExposureTracker;

public class SearchHotWordView extends RecyclerView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created lazily by the first non-empty setHotWords and reused afterwards, so only later calls
     * go through setData.
     */
    private RecyclerViewQuickAdapter adapter = null;
    private Context context;
    private HotProductItemDecoration itemDecoration;
    private int itemHeight;
    /**
     * Set by onPagePaused, so that onPageResumed re-reports exposure only after a real pause.
     */
    private boolean paused;
    /**
     * Stays -1 until setDisplayType; the value 3 suppresses the exposure report in setHotWords.
     */
    private int displayType = -1;
    ExposureTracker exposureTracker;

    public SearchHotWordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHotWordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        itemHeight = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30);
        exposureTracker = new ExposureTracker();
    }

    public final void setHotWords(List<SearchHeaderData.HotWord> hotWords) {
        // A null or empty list is ignored, so the previous words stay on screen.
        if (hotWords != null && hotWords.size() > 0) {
            if (hotWords.size() > 6) {//刷新数据时固定取前6条数据
                // subList is a view of the caller's list, not a copy; seven words become the first
                // six.
                hotWords = hotWords.subList(0, 6);
            }
            if (adapter == null) {
                adapter = new RecyclerViewQuickAdapter<SearchHeaderData.HotWord>(hotWords) {
                    @Override
                    public final int getLayoutId(int viewType) {
                        return com.vivo.space.search.R.layout.space_search_hot_word_item;
                    }

                    @Override
                    public final void bindView(VH vh, SearchHeaderData.HotWord item, int position) {
                        TextView nameText = (TextView) vh.findView(com.vivo.space.search.R.id.hot_text);
                        TextView labelText = (TextView) vh.findView(com.vivo.space.search.R.id.hot_label);
                        String keyWord = item.getWord();
                        // The tag holds the keyword, separate from the displayed text.
                        nameText.setTag(keyWord);
                        nameText.setText(keyWord);
                        // 每项内容设置渐变色标签的渐变背景，圆角2dp
                        GradientDrawable bgDrawable = null;
                        String startColor = item.getStartColor();//起始颜色
                        String endColor = item.getEndColor();//结束颜色
                        // A gradient is built only when both colors are present. Color.parseColor
                        // throws on a bad string, which is logged and leaves no background.
                        if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
                            try {
                                int colorLeft = Color.parseColor(startColor);//起始颜色
                                int colorRight = Color.parseColor(endColor);//结束颜色
                                int[] colors = new int[]{colorLeft, colorRight};
                                int cornerRadiusX = SearchHotWordView.this.getContext().getResources()
                                        .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);
                                DrawableUtils.GradientDrawableBuilder builder = new DrawableUtils.GradientDrawableBuilder();
                                builder.setColors(colors);//渐变色
                                builder.setShapeRectangle();//形状：矩形
                                builder.setOrientation(GradientDrawable.Orientation.BL_TR);//渐变方向：从左下到右上
                                // Eight values give the x and y radius for each of the four
                                // corners, so every corner has the same rounding.
                                builder.setCornerRadii(new float[]{cornerRadiusX, cornerRadiusX, cornerRadiusX, cornerRadiusX,//圆角
                                        cornerRadiusX, cornerRadiusX, cornerRadiusX, cornerRadiusX});
                                bgDrawable = builder.build();
                            } catch (Exception e) {
                                ForumLogger.e("SearchHotWordView", "createDrawable ex：", e);
                                bgDrawable = null;
                            }
                        }
                        // Setting null also removes a gradient left on a recycled holder by an
                        // earlier item.
                        labelText.setBackground(bgDrawable);
                        String labelTextColorStr = item.getLabelColor();
                        // The default 0 is fully transparent, so a missing or unparseable color
                        // hides the label text.
                        int labelTextColor = 0;
                        if (!TextUtils.isEmpty(labelTextColorStr)) {
                            try {
                                labelTextColor = Color.parseColor(labelTextColorStr);
                            } catch (Exception e) {
                                ForumLogger.e("SearchHotWordView", "parserColor ex:", e);
                            }
                        }
                        labelText.setTextColor(labelTextColor);
                        String labelStr = item.getLabel();
                        // An empty label clears the holder's current text.
                        if (!TextUtils.isEmpty(labelStr)) {
                            labelText.setText(labelStr);
                        } else {
                            labelText.setText("");
                        }
                        labelText.setTypeface(FontHelper.FONT_LABEL);
                        // A new listener per bind captures the current item, keyword and adapter
                        // position.
                        vh.itemView.setOnClickListener(new HotWordClickListener(SearchHotWordView.this, item, keyWord, position));
                    }
                };
                setAdapter(adapter);
            } else {
                adapter.setData(hotWords);
                adapter.notifyDataSetChanged();
            }
            if (displayType != 3) {
                reportExposure();
            }
        }
    }

    public final void onPagePaused() {
        ForumLogger.i("SearchHotWordView", "onPause: ");
        paused = true;
    }

    public final void onPageResumed() {
        ForumLogger.i("SearchHotWordView", "onResume: " + paused);
        // Exposure is re-reported only when a pause came first, so a resume without a pause sends
        // nothing.
        if (paused) {
            paused = false;
            reportExposure();
        }
    }

    private void reportExposure() {
        if (adapter != null && adapter.getData() != null) {
            List list = adapter.getData();
            // The tracker receives the whole adapter list, which is at most six words.
            exposureTracker.track(list);
        }
    }

    public final void setDisplayType(int type) {
        this.displayType = type;
        exposureTracker.setDisplayType(type);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount(newConfig);
    }

    private void updateSpanCount(Configuration newConfig) {
        int count = 2;
        boolean isPad = DeviceUtils.isPad();
        // Two columns on a pad that is not a large screen, or on a device that is neither pad nor
        // tablet; three otherwise.
        if ((isPad && !DeviceUtils.isLargeScreen(newConfig)) || (!isPad && !DeviceUtils.isTablet())) {
            count = 2;
        } else {
            count = 3;
        }
        // A new GridLayoutManager replaces the old one on each call. The decoration is updated
        // too, so that its offsets match the new column count.
        GridLayoutManager layoutManager = new GridLayoutManager(context, count);
        setLayoutManager(layoutManager);
        if (itemDecoration != null) {
            itemDecoration.setSpanCount(count);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        AppConfig.getInstance();
        Context docContext = BaseApplication.getInstance();
        // Reads the configuration from the application context rather than from this view.
        Configuration configuration = docContext.getResources().getConfiguration();
        // This runs before itemDecoration is created, so the decoration's span count keeps its
        // initial value until a configuration change calls updateSpanCount again.
        updateSpanCount(configuration);
        // 设置固定大小
        setHasFixedSize(true);
        itemDecoration = new HotProductItemDecoration(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5));
        addItemDecoration(itemDecoration);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int heightMode;
        if (getChildCount() > 0) {
            //按每行列数计算高度
            int spanCount = getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 2;
            // Height is rows times itemHeight, counted from attached child views. Example: 5
            // children in 2 columns gives ceil(2.5) = 3 rows, so 3 * itemHeight, measured EXACTLY.
            int column = (int) Math.ceil((float) getChildCount() / spanCount);
            height = column * itemHeight;
            heightMode = MeasureSpec.EXACTLY;
        } else {
            // With no children yet, the incoming height spec is passed through unchanged.
            height = MeasureSpec.getSize(heightMeasureSpec);
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
        }

        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }
}
