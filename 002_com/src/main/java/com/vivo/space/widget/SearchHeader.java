/*
 * Wraps a search bar layout: once its children are inflated, it looks up a search icon and a
 * search container, and it passes clicks on the container to a SearchHeaderClickListener that is
 * given this view.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SearchHeader extends RelativeLayout 
{
    Context context;
    private ImageView searchIcon;
    private RelativeLayout searchContainer;

    public SearchHeader(Context context)
    {
        this(context, null);
    }

    public SearchHeader(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public SearchHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        searchIcon = (ImageView)findViewById(2131231795);
        searchContainer = (RelativeLayout)findViewById(2131231778);
        // The inflated layout must contain the container view; otherwise the lookup returns null
        // and this call throws.
        searchContainer.setOnClickListener(new SearchHeaderClickListener(this));
    }
}
