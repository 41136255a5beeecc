/*
 * Row for one MoreRecommendedData in the recommendation list. It shows the title, summary, read
 * count and picture, and hides its divider on the last entry. On click, it opens the article
 * through ArticleJumper and sends a click report with the item's tracking ids.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;

import imageloader.ImageLoader;
import jump.ArticleJumper;
import app.stats.VivoDataReportUtils;

public class VPickDetailRecommendArticleView extends ItemView {
    private TextView titleView;
    private ImageView pictureView;
    private TextView summaryView;
    private TextView readNumsView;
    private View dividerView;
    private Context context;

    public VPickDetailRecommendArticleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public VPickDetailRecommendArticleView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
        this.context = context;
    }

    @Override
    public final void bindItem(BaseItem data, int position, boolean isClick) {
        super.bindItem(data, position, isClick);
        if (data == null) {
            return;
        }
        final MoreRecommendedData article = (MoreRecommendedData) data;
        // GONE on the last entry so no divider trails the list, while every other row shows it.
        if (article.isLastPosition()) {
            dividerView.setVisibility(8);
        } else {
            dividerView.setVisibility(0);
        }
        titleView.setText(article.getContentTitle());
        summaryView.setText(article.getSummary());
        // Written on each bind, so the item carries this source value when it is passed to
        // ArticleJumper on click.
        article.setSource("6");
        // Label prefix from a string resource followed by the raw count, with no grouping or
        // capping.
        readNumsView.setText(context.getResources().getString(2131693933) + article.getReadNums());
        ImageLoader.getInstance().loadImage(context, article.getPicture(), pictureView, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK_IMAGEVIEW);
        // Replaces the listener on every bind, and the anonymous class captures this bind's item,
        // so a reused row opens the article it currently shows.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = VPickDetailRecommendArticleView.this.context;
                String articleLink = article.getArticleLink();
                int articleType = article.getmArticleType();
                ArticleJumper.openArticle(context, articleLink, articleType, false, article);
                HashMap reportMapData = new HashMap<>();
                // tid comes from BaseItem's getId, while recommend_id is the article id given to
                // the constructor.
                reportMapData.put("tid", article.getId());
                reportMapData.put("statPos", String.valueOf(article.getInnerPosition()));
                reportMapData.put("recommend_id", article.getArticleId());
                reportMapData.put("traceid", article.getTraceId());
                reportMapData.put("reqid", article.getReqId());
                // String.valueOf turns a null ab id or recall source into the text "null", whereas
                // null trace and request ids are stored as null.
                reportMapData.put("ab_id", String.valueOf(article.getAbId()));
                reportMapData.put("recall_source", String.valueOf(article.getRecallSource()));
                VivoDataReportUtils.reportEvent(1, "019|003|01|077", reportMapData);
            }
        });
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(2131300284);
        pictureView = (ImageView) findViewById(2131300283);
        summaryView = (TextView) findViewById(2131300291);
        readNumsView = (TextView) findViewById(2131300292);
        dividerView = findViewById(2131298834);
    }

}
