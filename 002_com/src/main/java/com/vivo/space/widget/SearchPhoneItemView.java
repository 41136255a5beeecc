/*
 * Shows one phone result in a search list. bind fills the name and brief with the search keyword
 * highlighted, loads the phone icon and stores the item as the view's tag. A click reads that tag
 * back, opens the item's link with the keyword appended, and sends two statistics reports.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.SearchPhoneItem;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.itemview.ItemView;

public class SearchPhoneItemView extends ItemView
    implements android.view.View.OnClickListener
{
    private ImageView icon;
    private TextView nameView;
    private TextView briefView;
    private String source;

    public SearchPhoneItemView(Context context)
    {
        super(context);
    }

    public SearchPhoneItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchPhoneItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final void bind(Item itemData, int parentPosition, boolean isSelected, String source)
    {
        // Items of any other type are ignored, and the view keeps whatever it showed before.
        if(itemData == null || !(itemData instanceof SearchPhoneItem))
            return;
        SearchPhoneItem pItem = (SearchPhoneItem)itemData;
        // The search keyword travels in the item's cookies and is cast to String.
        String kw = (String)itemData.getCookies();
        nameView.setText(StatusBarUtils.highlightKeyword(getContext(), pItem.getmPhoneName(), kw));
        briefView.setText(StatusBarUtils.highlightKeyword(getContext(), pItem.getmBrief(), kw));
        ImageLoader.getInstance().displayImage(pItem.getmPhoneIcon(), icon, ImageOptions.PHONE_ICON);
        setTag(pItem);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate()
    {
        icon = (ImageView)findViewById(2131231781);
        nameView = (TextView)findViewById(2131231782);
        briefView = (TextView)findViewById(2131231783);
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v)
    {
        SearchPhoneItem item = (SearchPhoneItem)v.getTag();
        String link = item.getmLink();
        // The keyword is added only once: a link that already contains search_kw=, or an empty
        // link, is opened unchanged.
        if(!TextUtils.isEmpty(link) && !link.contains("search_kw="))
        {
            link = (new StringBuilder()).append(link).append("&search_kw=").append(Uri.encode(item.getSearchKw())).toString();
            if(!link.contains("?"))
                link = link.replaceFirst("&", "?");
        }
        JumpHelper.openUrl(getContext(), link, false, false);
        StatisticsReporter.getInstance();
        try
        {
            ViewGroup parent = (ViewGroup)getParent();
            // Inside a LoadMoreListView whose tag is a two-int array, the position id from
            // getStatPosition is reported; in any other parent, the source given through setSource
            // is reported.
            if(parent != null && (parent instanceof LoadMoreListView))
            {
                int ids[] = (int[])parent.getTag();
                if(ids != null && ids.length == 2)
                {
                    String id = getStatPosition(ids[0], ids[1]);
                    StatisticsReporter.reportItemClick(id, item);
                }
            } else
            {
                StatisticsReporter.reportItemClick(source, item);
            }
        }
        catch(Exception exception) { }
        String status = "1";
        // Items of type 1 are reported with status "5", and all others with "1".
        if(item.getType() == 1)
            status = "5";
        StatisticsReporter.getInstance();
        StatisticsReporter.reportSearchResultClick(getContext(), "168", getContext().getString(2131559314), item.getId(), item.getmPhoneName(), status);
    }

    public final void setSource(String source)
    {
        this.source = source;
    }
}
