/*
 * Shows the first image of a post as a cover card and keeps the cover sized to the screen and to
 * the card's padding. onBindView registers a PaddingCallback with the layout, sizes the cover and
 * loads the image as a GIF, a WebP or a plain URL. It also shows or hides the review marks based
 * on the image status and hooks single taps to the activity's onItemMenu. Later grid changes come
 * back through PaddingCallback into applyPadding, which sets the side padding and resizes again.
 * Both paths share the per-view padding map, so a view is only resized when its left padding
 * differs from the last value stored for it.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import app.forum.widget2.ImageCoverLayout;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds a single-image cover card. The last left padding is kept for each view it binds, so one
 * view's resize is never skipped because of another's.
 */
public final class ImageCardDelegate extends ViewDelegate {
    /**
     * Weak keys let a view's entry go once the view itself is collected. Each value is the left
     * padding used at that view's last resize.
     */
    private final Map<ImageCoverLayout, Integer> paddingByView = new WeakHashMap<>();
    /**
     * Serves as the ForumItemActionListener that receives image menu requests from taps.
     */
    private final ForumPostDetailAdapterBinding activity;
    /**
     * Passed to setEnabled2 on each created layout.
     */
    private final boolean dividerEnabled;

    public ImageCardDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean z) {
        this.activity = forumDetailActivity;
        this.dividerEnabled = z;
    }

    /**
     * The same value i goes to both the left and right padding, and top and bottom are kept.
     * Resizing follows at once so the cover width matches the new padding.
     */
    public static void applyPadding(ImageCoverLayout imageCoverLayout, ImageCardDelegate imageCardDelegate, int i) {
        imageCoverLayout.setPadding(i, imageCoverLayout.getPaddingTop(), i, imageCoverLayout.getPaddingBottom());
        imageCardDelegate.updateCoverSize(imageCoverLayout);
    }

    /**
     * Returns the activity as the presenter; ForumPostDetailAdapterBinding extends
     * ForumItemActionListener.
     */
    public static final ForumItemActionListener getPresenter(ImageCardDelegate imageCardDelegate) {
        return imageCardDelegate.activity;
    }

    // Resizes the cover only when the horizontal padding has changed since the last pass on this
    // view.
    private final void updateCoverSize(ImageCoverLayout imageCoverLayout) {
        int paddingLeft = imageCoverLayout.getPaddingLeft();
        Integer viewPaddingLeft = paddingByView.get(imageCoverLayout);
        // A view seen for the first time has no entry and is always sized. After that, only a
        // change in left padding resizes it, so a change in right padding alone, or in screen
        // width with the same padding, keeps the old size.
        if (viewPaddingLeft == null || viewPaddingLeft.intValue() != paddingLeft) {
            int realScreenWidth;
            int paddingRight;
            int coverWidth;
            // Full-width covers span the screen minus both side paddings. For example, a 1080
            // screen with 48 on each side gives 984.
            if (imageCoverLayout.isFullWidth()) {
                realScreenWidth = ScreenSizeUtil.getRealScreenWidth(imageCoverLayout.getContext()) - imageCoverLayout.getPaddingLeft();
                paddingRight = imageCoverLayout.getPaddingRight();
                coverWidth = realScreenWidth - paddingRight;
            } else {
                // The other covers use the same padding formula only for the S_SCREEN type, and
                // the context must then be an Activity, as the casts below require.
                ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getCurrentScreenType(imageCoverLayout.getContext(), false);
                switch (screenType) {
                    case S_SCREEN:
                        realScreenWidth = ScreenSizeUtil.getRealScreenWidth((Activity) imageCoverLayout.getContext()) - imageCoverLayout.getPaddingLeft();
                        paddingRight = imageCoverLayout.getPaddingRight();
                        coverWidth = realScreenWidth - paddingRight;
                        break;
                    default:
                        // Other screen types ignore padding and take 63% of the screen width. For
                        // example, a width of 1600 gives 1008.
                        coverWidth = (int) (ScreenSizeUtil.getRealScreenWidth((Activity) imageCoverLayout.getContext()) * 0.63);
                        break;
                }
            }
            // The height is three quarters of the width, so 984 wide gives 738 tall. The map is
            // updated only after both sizes are set.
            ForumExtend.setViewHeight((int) (coverWidth * 0.75F), imageCoverLayout.getCoverView());
            ForumExtend.setViewWidth(coverWidth, imageCoverLayout.getCoverView());
            paddingByView.put(imageCoverLayout, paddingLeft);
        }
    }

    @Override
    public final void onBindView(View view, Object obj) {
        ImageCoverLayout imageCoverLayout = (ImageCoverLayout) view;
        ForumPostTwoImagesEntity forumPostTwoImagesEntity = (ForumPostTwoImagesEntity) obj;
        // The callback routes later grid changes on this view back to applyPadding with this
        // delegate.
        imageCoverLayout.bindModel(new PaddingCallback(imageCoverLayout, this));
        // Sizing also runs on every bind, and it does nothing if the stored padding for this view
        // is unchanged.
        updateCoverSize(imageCoverLayout);
        // Only the first image of the entity is shown, so getImages() must be a non-empty
        // ArrayList.
        ForumImagesBean forumImagesBean = ((ForumPostShowImageEntity) ((ArrayList) forumPostTwoImagesEntity.getImages()).get(0)).getImages();
        if (forumImagesBean == null) {
            // A missing image bean shows the library's default placeholder, and it later counts as
            // having no status.
            imageCoverLayout.getCoverView().getImage().setImageResource(R.drawable.space_lib_default_pingpai);
        } else if (((ForumPostShowImageEntity) ((ArrayList) forumPostTwoImagesEntity.getImages()).get(0)).isGif()) {
            // GIF mode is set to true or false on each bind because the cover image view is reused
            // across items.
            imageCoverLayout.getCoverView().getImage().setGifMode(true);
            ForumImageLoader.getInstance()
                    .displayGif(imageCoverLayout.getContext(), forumImagesBean.getUrl(), imageCoverLayout.getCoverView().getImage(),
                    ForumScreenHelper.getImageRequestOptions(forumImagesBean.getWidth(), forumImagesBean.getHeight(), false, false));
        } else {
            imageCoverLayout.getCoverView().getImage().setGifMode(false);
            String webp = forumImagesBean.getWebp();
            // A null or empty WebP falls back to the plain URL; for example, a webp of "" uses
            // getUrl().
            String url = webp != null && webp.length() != 0 ? forumImagesBean.getWebp() : forumImagesBean.getUrl();
            ForumImageLoader.getInstance()
                    .displayBitmap(imageCoverLayout.getContext(), url, imageCoverLayout.getCoverView().getImage(),
                    ForumScreenHelper.getImageRequestOptions(forumImagesBean.getWidth(), forumImagesBean.getHeight(), false, false));
        }
        Integer status;
        if (forumImagesBean != null) {
            status = forumImagesBean.getStatus();
        } else {
            status = null;
        }
        // Status 2 shows both review marks with the illegal2 icon, and status 3 shows them with
        // the illegal icon. A null status or any other value, such as 1, hides both.
        if (status == null || status.intValue() != 2) {
            if (status == null || status.intValue() != 3) {
                // 8 is View.GONE, so hidden marks take no space; 0 below is View.VISIBLE.
                imageCoverLayout.getCoverView().getCheckIcon().setVisibility(8);
                imageCoverLayout.getCoverView().getCheckStatusView().setVisibility(8);
            } else {
                imageCoverLayout.getCoverView().getCheckIcon().setVisibility(0);
                imageCoverLayout.getCoverView().getCheckStatusView().setVisibility(0);
                imageCoverLayout.getCoverView().getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal);
            }
        } else {
            imageCoverLayout.getCoverView().getCheckIcon().setVisibility(0);
            imageCoverLayout.getCoverView().getCheckStatusView().setVisibility(0);
            imageCoverLayout.getCoverView().getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal2);
        }
        // The tap listener is rebuilt on each bind so it always carries the entity currently shown
        // in this view.
        ForumExtend.setGestureListener(imageCoverLayout.getCoverView(), new ImageCardTapListener(this, forumPostTwoImagesEntity));
        imageCoverLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        SmartCustomLayout imageCoverLayout = new ImageCoverLayout(context);
        // The divider flag is fixed at creation for every layout from this delegate.
        imageCoverLayout.setEnabled2(this.dividerEnabled);
        return imageCoverLayout;
    }
}
