package com.vivo.space.ui.manage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.jsonparser.data.Blog;

/**
 * A tap on a row of the blog list opens that blog's detail page. Request code 6: the list reloads
 * from page 1 when the detail page comes back with RESULT_OK.
 */
final class BlogItemClickListener implements AdapterView.OnItemClickListener {
    private final BlogsActivity activity;

    BlogItemClickListener(BlogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Blog) {
            Intent intent = new Intent(activity, BlogDetailActivity.class);
            intent.putExtra("com.vivo.space.ikey.BLOG_ITEM", (Blog) item);
            activity.startActivityForResult(intent, 6);
        }
    }
}
