/*
 * Row for a post with several pictures laid out in a three-column grid. The constructor inflates
 * the layout and sets accessibility on the container; bind sizes the grid, keeps the post for the
 * static helpers, shapes the image list and sets click and long-press listeners before filling the
 * grid adapter. The static helpers expose the content view, share menu and image count to the
 * listener classes.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.ScreenSizeUtil;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.entity.ForumPostListBean;

import java.util.ArrayList;
import java.util.List;

public class ForumPostListSeveralPicViewHolder extends ForumMomentPostBaseViewHolder {

    public static final int SEVERAL_PIC_TYPE = 0;
    private View contentView;
    private RecyclerView picsRecycler;
    private RecyclerViewQuickAdapter<ForumImagesBean> imageAdapter;
    private ForumPostListBean postBean;

    public ForumPostListSeveralPicViewHolder(View itemView) {
        super(itemView);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_moment_several_pic_item, null);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(contentView, contentParams);

        container.setImportantForAccessibility(2);
        summaryView = itemView.findViewById(R.id.moment_content);
        titleView = itemView.findViewById(R.id.moment_title);
        picsRecycler = itemView.findViewById(R.id.more_image_iv);
        contentContainer = itemView.findViewById(R.id.moment_content_text);
        // The card reads its parts in its own description, so the content box hides them.
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * Routes a long press on the content area through the base showShareMenu.
     */
    public static void performContentLongClick(ForumPostListSeveralPicViewHolder holder) {
        holder.showShareMenu(holder.contentView);
    }

    /**
     * Static accessors let the listener classes reach private fields of a given holder.
     */
    static View getContentView(ForumPostListSeveralPicViewHolder holder) {
        return holder.contentView;
    }

    /**
     * Before the first bind postBean is null and this returns 0.
     */
    static int getImageNum(ForumPostListSeveralPicViewHolder holder) {
        ForumPostListBean postBean = holder.postBean;
        return postBean != null ? postBean.getImageNum() : 0;
    }

    @Override
    public void bind(Object data, int position, @NonNull ArrayList payloads) {
        super.bind(data, position, payloads);

        // Screen type 1 makes the grid full width with wrapped height; any other type sets only
        // the width to 67% of the real screen width, e.g. 1080 px gives 723.
        int screenType = ScreenSizeUtil.getScreenType(picsRecycler.getContext());
        if (screenType != 1) {
            ViewGroup.LayoutParams params = picsRecycler.getLayoutParams();
            int targetWidth = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.67);
            params.width = targetWidth;
            picsRecycler.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = picsRecycler.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            picsRecycler.setLayoutParams(params);
        }
        ForumPostListBean postBean = ((SeveralPicPostData)data).getPost();

        // Kept in a field so getImageNum and the listeners can read the bound post.
        this.postBean = ((SeveralPicPostData)data).getPost();

        // getImageOnes must not return null here, since its size is read directly.
        List<ForumImagesBean> images = postBean.getImageOnes();
        // At most six images are shown; subList returns a view over the post's list rather than a
        // new list.
        if (images.size() > 6) {
            images = images.subList(0, 6);
        }
        // Four images become six cells: copying to a new list leaves the post's own list
        // untouched, and blanks go at index 2 and 5, so [a,b,c,d] becomes [a,b,blank,c,d,blank],
        // two pictures per row in the three-column grid.
        if (images.size() == 4) {
            images = new ArrayList<>(images);
            images.add(2, new ForumImagesBean());
            images.add(5, new ForumImagesBean());
        }
        titleView.setOnClickListener(new ForumSeveralPicPreviewClickListener(this, position));
        summaryView.setOnClickListener(new ForumSeveralPicOpenClickListener(this, position));
        contentView.setOnClickListener(new SeveralPicClickListener(this, position));
        contentView.setOnLongClickListener(new ForumSeveralPicLongClickListener(this));
        summaryView.setOnLongClickListener(new SeveralPicLongClickListener(this));
        // The grid manager, decoration and adapter are created on the first bind only; later binds
        // swap the data and refresh, so the decoration is never added twice.
        if (imageAdapter == null) {
            GridLayoutManager mgr = new GridLayoutManager(getContext(), 3);
            picsRecycler.setLayoutManager(mgr);
            picsRecycler.addItemDecoration(new SeveralPicItemDecoration(this));
            imageAdapter = new SeveralPicAdapter(this, images);
            picsRecycler.setAdapter(imageAdapter);
        } else {
            imageAdapter.setData(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Data type that selects this holder; it adds nothing to PostViewState.
     */
    public static final class SeveralPicPostData extends PostViewState {}
}
