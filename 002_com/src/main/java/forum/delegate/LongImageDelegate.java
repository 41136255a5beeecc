/*
 * Binds a ForumPostShowImageEntity to a ForumListLongImageViewLayout for tall images in a post
 * detail list. A bind logs the image size, picks a display width from the image width and the
 * screen type, and sizes the SubsamplingScaleImageView from that width with the height capped at
 * 30000. It then starts a load whose LongImageLoadCallback gets the layout, entity, image bean and
 * width. Finally it installs a tap listener that reaches the host through getHost, and sets the
 * caption and check icon from the entity.
 */
package forum.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumImageHelper;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.widget.ForumListLongImageViewLayout;
import com.vivo.space.lib.R;

import app.screen.ScreenSizeUtil;

import kotlin.ranges.RangesKt;

public final class LongImageDelegate extends ViewDelegate {

    /**
     * Host page given at construction; LongImageTapListener reaches it through the static getHost.
     */
    private final ForumPostDetailAdapterBinding host;

    public LongImageDelegate(ForumPostDetailAdapterBinding forumPostDetailAdapterBinding) {
        this.host = forumPostDetailAdapterBinding;
    }

    @Override
    public final void onBindView(View itemView, Object normalItem) {
        Integer logWidth;
        Integer logHeight;

        int targetWidth;

        ForumListLongImageViewLayout forumListLongImageViewLayout = (ForumListLongImageViewLayout) itemView;
        ForumPostShowImageEntity forumPostShowImageEntity = (ForumPostShowImageEntity) normalItem;
        // The load callback shows its file only while the layout is still bound to its item.
        forumListLongImageViewLayout.setTag(forumPostShowImageEntity);
        ForumImagesBean images = forumPostShowImageEntity.getImages();

        if (images != null) {

            // Boxed, so a missing image bean logs as null instead of failing.
            logWidth = Integer.valueOf(images.getWidth());
        } else {

            logWidth = null;
        }

        if (images != null) {

            logHeight = Integer.valueOf(images.getHeight());
        } else {

            logHeight = null;
        }

        StringBuilder longImageWidthMsg = new StringBuilder();
        longImageWidthMsg.append("long image width = ");
        longImageWidthMsg.append(logWidth);
        longImageWidthMsg.append("  height = ");
        longImageWidthMsg.append(logHeight);

        String tag = "LongImageView";
        // The size message and a fixed tag are passed to ForumExtend.handleVideoRoute.
        ForumExtend.handleVideoRoute(longImageWidthMsg.toString(), tag);

        // Narrow images keep their own width; wider ones are sized from the screen width
        if (images == null || images.getWidth() >= 550) {

            // Reached for a null bean or a width of 550 or more; false is passed to
            // getCurrentScreenType.
            ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getCurrentScreenType(forumListLongImageViewLayout.getContext(), false);
            switch (screenType) {
                case S_SCREEN:

                    // Small screen: the full real screen width minus the layout's left and right
                    // padding. Example: 1080 with 24 padding on each side gives 1032.
                    targetWidth = ScreenSizeUtil.getRealScreenWidth(forumListLongImageViewLayout.getContext()) - forumListLongImageViewLayout.getPaddingLeft() - forumListLongImageViewLayout.getPaddingRight();
                    break;
                default:

                    // Other screen types take 63% of the real screen width, truncated. Example:
                    // 1800 gives 1134.
                    targetWidth = (int) (((double) ScreenSizeUtil.getRealScreenWidth(forumListLongImageViewLayout.getContext()) * 0.63d));
                    break;
            }
        } else {

            // Below 550 the image keeps its own pixel width, so the scale computed below is 1.
            targetWidth = images.getWidth();
        }

        // Without a bean, a default resource is shown and no sizing or load happens, so
        // targetWidth goes unused.
        if (images == null) {
            forumListLongImageViewLayout.getImageView().setImage(ImageSource.resource(R.drawable.space_lib_default_pingpai));
        } else {
            // Scale from source to display width. With a source width of 0, targetWidth is also 0,
            // 0/0 gives NaN, and the int cast below turns it into a height of 0.
            float scale = ((float) targetWidth) / ((float) images.getWidth());
            // The height keeps the aspect ratio. Example: a 1000x8000 image shown at 1134 wide
            // gives scale 1.134 and height 9072.
            int targetHeight = (int) (scale * ((float) images.getHeight()));
            SubsamplingScaleImageView imageView = forumListLongImageViewLayout.getImageView();
            // The view height is capped at 30000 pixels; the width is the display width unchanged.
            ForumExtend.setViewHeight(RangesKt.coerceAtMost(targetHeight, 30000), (View) imageView);
            ForumExtend.setViewWidth(targetWidth, (View) forumListLongImageViewLayout.getImageView());

            // A source height of 30000 or more selects load flag 2; anything less selects 1.
            int defaultFlags = images.getHeight() >= 30000 ? 2 : 1;

            int flag = ForumImageHelper.DEFAULT_FLAG;
            Context context = forumListLongImageViewLayout.getContext();
            String webP = images.getWebp();
            // A non-empty WebP address is preferred; a null or empty one falls back to the plain
            // URL.
            String targetUrl = webP != null ? webP.length() > 0 ? webP : null : null;
            if (targetUrl == null) {
                targetUrl = images.getUrl();
            }

            // The load gets the source size rather than the display size, with PNG as the format;
            // the callback receives targetWidth.
            ForumImageHelper.loadImage(context, targetUrl, images.getWidth(), images.getHeight(), defaultFlags, Bitmap.CompressFormat.PNG, new LongImageLoadCallback(forumListLongImageViewLayout, forumPostShowImageEntity, images, targetWidth));
        }

        // Set on every bind, including the case with no image bean.
        ForumExtend.setGestureListener(forumListLongImageViewLayout.getImageView(), new LongImageTapListener(this, forumPostShowImageEntity, forumListLongImageViewLayout));


        // Null or empty alt text hides the caption (8 is GONE); otherwise the caption is shown (0
        // is VISIBLE) with that text.
        if (forumPostShowImageEntity.getImageAlt() == null || forumPostShowImageEntity.getImageAlt().length() == 0) {

            forumListLongImageViewLayout.getCaptionView().setVisibility(8);
        } else {

            forumListLongImageViewLayout.getCaptionView().setVisibility(0);

            forumListLongImageViewLayout.getCaptionView().setText(forumPostShowImageEntity.getImageAlt());
        }

        // Statuses 2 and 3 show the icon with different illegal drawables. Any other status hides
        // it, so a recycled view does not keep the previous item's icon.
        switch (forumPostShowImageEntity.getImageStatus()) {
            case 2:

                forumListLongImageViewLayout.getCheckIcon().setVisibility(0);
                forumListLongImageViewLayout.getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal2);
                break;
            case 3:

                forumListLongImageViewLayout.getCheckIcon().setVisibility(0);
                forumListLongImageViewLayout.getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal);
                break;
            default:

                forumListLongImageViewLayout.getCheckIcon().setVisibility(8);
                break;
        }
    }

    @Override
    public final View onCreateView(Context context) {
        View longImageViewLayout = new ForumListLongImageViewLayout(context, null, 0);
        // Full width and content height.
        longImageViewLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        return longImageViewLayout;
    }

    /**
     * Static accessor for the private host, typed as ForumItemActionListener, which
     * ForumPostDetailAdapterBinding must implement.
     */
    public static final ForumItemActionListener getHost(LongImageDelegate delegate) {
        return delegate.host;
    }

}
