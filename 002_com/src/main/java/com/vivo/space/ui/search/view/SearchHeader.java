/*
 * A header bar whose search box opens the search screen. onFinishInflate finds the box and gives
 * it a default SearchClickListener bound to this header, and setSearchClickListener can later
 * replace it. The listener's onClick always calls onSearchClick with a null hint, which starts
 * SearchActivity from the header's context and adds the hint as an extra only when it is not null.
 */
package com.vivo.space.ui.search.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.space.R;

public class SearchHeader extends RelativeLayout {

    private RelativeLayout searchBox;

    /**
     * Kept so the default click listener can start the search screen from it.
     */
    Context context;
    public SearchHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SearchHeader(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute.
        this(context, attrs, -1);

    }

    /**
     * Has effect only after onFinishInflate has found the search box.
     */
    public void setSearchClickListener(OnClickListener listener) {
        if (searchBox != null) {
            searchBox.setOnClickListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView backButton = findViewById(R.id.back_btn);
        searchBox = (RelativeLayout) findViewById(R.id.search_box);
        searchBox.setOnClickListener(new SearchClickListener(this));

        View headerSearchPart = findViewById(R.id.search_head);
        if (headerSearchPart != null) {
            // The gradient background is applied only when the search_head view exists in the
            // layout.
            headerSearchPart.setBackgroundResource(R.drawable.bg_to_top_gradient_drawable);
        }
    }

    /**
     * The search box's click. By default it opens the search page, which takes the header's
     * current word as its hint; a screen that is the search page itself overrides onSearchClick.
     */
    public static class SearchClickListener implements OnClickListener {
        private final SearchHeader header;

        /**
         * With no header there is no context, so the default onSearchClick returns without
         * starting anything; subclasses override onSearchClick.
         */
        public SearchClickListener() {
            this(null);
        }

        SearchClickListener(SearchHeader header) {
            this.header = header;
        }

        @Override
        public final void onClick(View v) {
            onSearchClick(null);
        }

        public void onSearchClick(String hint) {
            Context context = header != null ? header.context : null;
            // Without a header context nothing can be started, so the click is dropped.
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, com.vivo.space.search.SearchActivity.class);
            if (hint != null) {
                intent.putExtra("com.vivo.space.spkey.SEARCH_WORDS", hint);
            }
            context.startActivity(intent);
        }
    }
}
