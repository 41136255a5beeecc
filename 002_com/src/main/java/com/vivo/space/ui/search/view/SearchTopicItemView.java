/*
 * Binds one topic search result to a list row. The subject and message are stripped of HTML and
 * get the search keyword highlighted, and the author, date and avatar are filled in.
 * onFinishInflate caches the child views, so bindData must only run after inflation. A click on
 * the row reads the item back from the view's tag, then either opens a web page or routes to the
 * post detail screen. It then passes the item to reportClick for click tracking.
 */
package com.vivo.space.ui.search.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.R;
import com.vivo.space.common.SpaceUtils;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jump.WebJumpHelper;
import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.jsonparser.data.SearchTopicItem;
import imageloader.ImageLoader;
import com.vivo.space.tracker.TrackerManager;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

public class SearchTopicItemView extends ItemView {
    public static final int DEFAULT_INDEX = 0;
    private TextView subjectView;
    private TextView messageView;
    private TextView authorView;
    private ImageView avatarView;
    private TextView dateView;

    public SearchTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTopicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Child views are looked up once here and reused on every bind; bindData dereferences them
        // without null checks, so a layout missing any of these ids fails at bind time.
        subjectView = (TextView) findViewById(R.id.subject);
        messageView = (TextView) findViewById(R.id.message);
        authorView = (TextView) findViewById(R.id.author);
        avatarView = (ImageView) findViewById(R.id.avatar);
        dateView = (TextView) findViewById(R.id.date);
        super.onFinishInflate();
    }

    @Override
    public void bindData(BaseItem item, int position, boolean mLastSelectedReason, String TraceId) {
        // Null and items of any other type return without touching the views, so the row keeps
        // whatever it showed from its previous binding.
        if (item != null && item instanceof SearchTopicItem) {
            SearchTopicItem searchTopicItem = (SearchTopicItem) item;
            // The cookies object, cast to String, is the text that highlightKeyword marks in both
            // the subject and the message.
            String highlight = (String) item.getCookies();
            // A null subject clears the text, so a reused row does not keep the subject from its
            // previous binding.
            if (searchTopicItem.getSubject() != null) {
                String subject = searchTopicItem.getSubject();
                // Html.fromHtml turns the markup into styled text and toString then drops those
                // styles, so highlightKeyword receives plain text only.
                CharSequence text = Html.fromHtml(subject);
                subjectView.setText(SpaceUtils.highlightKeyword(getContext(), text.toString(), highlight));
            } else {
                subjectView.setText("");
            }
            if (searchTopicItem.getMessage() != null) {
                String msg = searchTopicItem.getMessage();
                CharSequence text = Html.fromHtml(msg);
                messageView.setText(SpaceUtils.highlightKeyword(getContext(), text.toString(), highlight));
            } else {
                messageView.setText("");
            }
            // Author and date are set directly with no null branch, unlike the subject and message
            // above.
            authorView.setText(searchTopicItem.getAuthor());
            dateView.setText(searchTopicItem.getDateline());
            authorView.setOnClickListener(new AuthorClickListener(searchTopicItem.getAuthorid()));
            avatarView.setOnClickListener(new AuthorClickListener(searchTopicItem.getAuthorid()));
            // The avatar URL is built from the author id with the "big" size argument, while the
            // user result rows use "small".
            ImageLoader.getInstance().loadImage(getContext(), SpaceUtils.getAvatarUrl(searchTopicItem.getAuthorid(), "big"), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
            // The click listener below takes its item from the tag when clicked, not from this
            // call, so it acts on whatever item the row holds at that moment.
            this.setTag(searchTopicItem);
            this.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SearchTopicItem searchItem = (SearchTopicItem) v.getTag();
                    if (searchItem != null) {
                        // Open mode 2 loads the item's link URL as a web page; every other mode
                        // routes to the forum post detail screen, passing the topic id as tid and
                        // the mode itself as openModel.
                        if (searchItem.getOpenMode() == 2) {
                            WebJumpHelper.openWeb(getContext(),
                                    searchItem.getLinkUrl(), false, false);
                        } else {
                            ARouter.getInstance().build("/forum/forumPostDetail")
                                    .withString("tid", searchItem.getTid())
                                    .withInt("openModel", searchItem.getOpenMode())
                                    .navigation();
                        }
                        // Tracking runs after navigation has been started, in both branches, and
                        // only when the tag held an item.
                        reportClick(searchItem);
                    }
                }
            });
            // mItem and the tag both end up holding the same bound item, which onClick casts back
            // to SearchTopicItem.
            mItem = item;
            this.setTag(item);
        }
    }

    // Reports the click unless this view is hosted by a LoadMoreListView
    private void reportClick(SearchTopicItem searchItem) {
        TrackerManager trackerManager = TrackerManager.getInstance();
        try {
            // getParent returns a ViewParent, so a parent that is not a ViewGroup throws on this
            // cast; the catch prints it and nothing is reported.
            ViewGroup parent = (ViewGroup) getParent();
            // A row with no parent yet is still reported.
            if (parent == null || !(parent instanceof LoadMoreListView)) {
                trackerManager.reportSearchItemClick(null, searchItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AuthorClickListener implements View.OnClickListener {
        public AuthorClickListener(String uid) {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
