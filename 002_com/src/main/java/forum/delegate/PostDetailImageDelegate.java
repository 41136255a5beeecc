/*
 * Binds the head image of a post detail. It sizes the layout so the picture fills the real screen
 * width at its own aspect ratio, loads the picture or a placeholder, and shows a review badge for
 * two status values.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.layout.HeadImageLayout;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;

/**
 * 贴子详情图片布局和状态
 */
public final class PostDetailImageDelegate extends ViewDelegate<HeadImageItem, HeadImageLayout> {

    @Override
    public final void onBindView(HeadImageLayout view, HeadImageItem item) {
        ForumImagesBean image = item.getEntity().getImages();
        // The height scales the image to the screen width. For example, a 1000x500 image on a
        // 1080-pixel screen gives 500*1080/1000 = 540. A missing image or a width of 0 or less
        // falls back to 300.
        float defaultHeight = (image == null || image.getWidth() <= 0) ? 300f : (((float) image.getHeight()) * ((float) ScreenSizeUtil.getRealScreenWidth(view.getContext())) / ((float) image.getWidth()));
        // The cast truncates toward zero, so 540.9 becomes 540.
        int realHeight = (int) defaultHeight;
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        layoutParams2.height = realHeight;
        view.setLayoutParams(layoutParams2);
        // The inner head image gets the same height as the outer layout.
        ForumExtend.setViewHeight((int) defaultHeight, view.getHeadImage());
        if (image == null) {

            // With no image bean, the default placeholder drawable is shown instead of loading.
            view.getHeadImage().setImageResource(R.drawable.space_lib_default_pingpai);

        } else {
            // The webp address is preferred, with the url used when webp is null or empty; the
            // request options are built from the image's own width and height.
            ForumImageLoader.getInstance().displayBitmap(view.getContext(),
                    (image.getWebp() == null || image.getWebp().length() == 0) ? image.getUrl() : image.getWebp(),
                    view.getHeadImage(),
                    ForumScreenHelper.getImageRequestOptions(image.getWidth(), image.getHeight(), false, false));

        }


        Integer status = (item.getEntity().getImages() != null) ? item.getEntity().getImages().getStatus() : null;
        // Status 2 and status 3 each show the badge and the status view with different drawables;
        // a null or any other status hides both.
        if (status != null && status == 2) {
            view.getCheckIcon().setVisibility(View.VISIBLE);
            view.getStatusView().setVisibility(View.VISIBLE);
            view.getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal2);
        } else if (status != null && status == 3) {
            view.getCheckIcon().setVisibility(View.VISIBLE);
            view.getStatusView().setVisibility(View.VISIBLE);
            view.getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal);
        } else {
            view.getCheckIcon().setVisibility(View.GONE);
            view.getStatusView().setVisibility(View.GONE);
        }
    }

    @Override
    public final HeadImageLayout onCreateView(Context context) {
        HeadImageLayout view = new HeadImageLayout(context, null);
        // Until the first bind, the layout is full width with a fixed dp152 height; onBindView
        // then replaces that height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, view.getDimensionPixelSizeRes(R.dimen.dp152)));
        return view;
    }
}
