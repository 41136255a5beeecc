/*
 * Shows one forum topic result. bind writes the subject and message with the keyword highlighted,
 * plus the author, date and avatar. It wires taps on the author and avatar to an author listener
 * and taps on the row to a topic listener. The static reportItemClick sends the click statistics
 * for a topic row, reading the package-visible subjectView and source fields of the view it is
 * given.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.SearchTopicItem;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.itemview.ItemView;

public class SearchTopicItemView extends ItemView
{
    /**
     * Package-visible so that reportItemClick can read the subject as shown and use it as the
     * statistics title.
     */
    TextView subjectView;
    private TextView authorView;
    private TextView dateView;
    private TextView messageView;
    private ImageView avatarView;
    /**
     * Package-visible so that reportItemClick can fall back to it when the row is not inside a
     * LoadMoreListView.
     */
    String source;

    public SearchTopicItemView(Context context)
    {
        super(context);
    }

    public SearchTopicItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTopicItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final void bind(Item itemData, int parentPosition, boolean isSelected, String source)
    {
        if(itemData == null || !(itemData instanceof SearchTopicItem))
            return;
        SearchTopicItem item = (SearchTopicItem)itemData;
        // The cookies hold the search keyword, cast to String.
        String kw = (String)itemData.getCookies();
        // Subject and message are stripped of HTML before the keyword is highlighted. A null value
        // clears the text.
        if(item.getSubject() != null)
        {
            String subject = item.getSubject();
            subjectView.setText(StatusBarUtils.highlightKeyword(getContext(), Html.fromHtml(subject).toString(), kw));
        } else
        {
            subjectView.setText(null);
        }
        if(item.getMessage() != null)
        {
            String msg = item.getMessage();
            messageView.setText(StatusBarUtils.highlightKeyword(getContext(), Html.fromHtml(msg).toString(), kw));
        } else
        {
            messageView.setText(null);
        }
        authorView.setText(item.getAuthor());
        dateView.setText(item.getDateline());
        // The author name and the avatar get separate listener instances bound to the same author
        // id.
        authorView.setOnClickListener(new AuthorClickListener(this, item.getAuthorid()));
        avatarView.setOnClickListener(new AuthorClickListener(this, item.getAuthorid()));
        // The avatar URL is built from the author id with size "big", which matches the AVATAR_BIG
        // display options used below.
        String avatarUrl = ImageUrlUtils.getAvatarUrl(item.getAuthorid(), "big");
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView, ImageOptions.AVATAR_BIG);
        // The item is stored as the tag before the row listener is set, so a row click can read it
        // back.
        setTag(item);
        setOnClickListener(new TopicItemClickListener(this));
        // super.bind runs last, after every child view has been filled.
        super.bind(itemData, parentPosition, isSelected, source);
    }

    @Override
    protected void onFinishInflate()
    {
        subjectView = (TextView)findViewById(2131232021);
        messageView = (TextView)findViewById(2131232019);
        authorView = (TextView)findViewById(2131232015);
        avatarView = (ImageView)findViewById(2131232181);
        dateView = (TextView)findViewById(2131232016);
        super.onFinishInflate();
    }

    public final void setSource(String source)
    {
        this.source = source;
    }

    // reports the click on a topic result to the statistics
    static void reportItemClick(SearchTopicItemView view, SearchTopicItem item)
    {
        StatisticsReporter.getInstance();
        try
        {
            ViewGroup parent = (ViewGroup)view.getParent();
            // Same rule as for phone rows: a LoadMoreListView parent with a two-int tag gives a
            // position id, and any other parent uses view.source.
            if(parent != null && (parent instanceof LoadMoreListView))
            {
                int ids[] = (int[])parent.getTag();
                if(ids != null && ids.length == 2)
                    StatisticsReporter.reportItemClick(getStatPosition(ids[0], ids[1]), item);
            } else
            {
                StatisticsReporter.reportItemClick(view.source, item);
            }
        }
        catch(Exception exception) { }
        StatisticsReporter.getInstance();
        // toString drops any highlight styling from the subject, an empty subject is sent as null,
        // and the status is always "2".
        StatisticsReporter.reportSearchResultClick(view.getContext(), "168", view.getContext().getString(2131559606), item.getTid(),
            TextUtils.isEmpty(view.subjectView.getText()) ? null : view.subjectView.getText().toString(), "2");
    }
}
