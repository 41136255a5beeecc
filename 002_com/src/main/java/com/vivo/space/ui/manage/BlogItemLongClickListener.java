package com.vivo.space.ui.manage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Blog;

/**
 * A long press on a row of the user's own blog list asks whether to delete that blog; on yes the
 * blog, with its place in the list, goes to the screen's onBlogClick.
 */
final class BlogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final BlogsActivity activity;

    BlogItemLongClickListener(BlogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Blog)) {
            return false;
        }
        final Blog blog = (Blog) item;
        // The place in the adapter, past the list's header rows.
        blog.setClickPos(position - activity.listView.getHeaderViewsCount());
        new AlertDialog.Builder(activity)
                .setMessage(R.string.blog_delete_tips)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onBlogClick(blog);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
