/*
 * Binds a two-image post item into a DualImageCoverLayout. For each of the entity's first two
 * images it loads the picture as a GIF, WebP or plain URL, then sets a review mark from the image
 * status. It also attaches a tap listener that reaches the host binding through getHost. The left
 * and right halves repeat the same steps with index 0 and index 1, so a change to one side must be
 * mirrored on the other.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import app.forum.widget2.DualImageCoverLayout;
import app.image.ForumImageLoader;

/* 双图帖子内容的视图代理：左右两张图片，按状态显示违规标记。 */
public final class ForumImageListDelegate extends ViewDelegate {
    /**
     * The host binding is read by the tap listeners through getHost.
     */
    private final ForumPostDetailAdapterBinding activity;
    private final boolean compact;

    public ForumImageListDelegate(ForumPostDetailAdapterBinding activity, boolean compact) {
        this.activity = activity;
        this.compact = compact;
    }

    /**
     * Static accessor the gesture listeners use to reach the host; the binding is returned as a
     * ForumItemActionListener.
     */
    public static final ForumItemActionListener getHost(ForumImageListDelegate delegate) {
        return delegate.activity;
    }

    @Override
    public final void onBindView(View view, Object item) {
        DualImageCoverLayout layout = (DualImageCoverLayout) view;
        ForumPostTwoImagesEntity entity = (ForumPostTwoImagesEntity) item;
        // The entity must hold at least two images: get(0) here and get(1) below throw
        // IndexOutOfBoundsException otherwise.
        ForumImagesBean imageBean = ((ForumPostShowImageEntity) entity.getImages().get(0)).getImages();
        // With no image bean, the default placeholder is shown and no load is started.
        if (imageBean == null) {
            layout.getLeftCoverView().getImage().setImageResource(R.drawable.space_lib_default_pingpai);
        } else {
            // hasValidUrl selects the GIF path. The view is switched into GIF mode and the raw URL
            // is loaded as a GIF.
            if (((ForumPostShowImageEntity) entity.getImages().get(0)).hasValidUrl()) {
                layout.getLeftCoverView().getImage().setGifMode(true);
                // Request options come from the bean's width and height with both flags false, the
                // same as on the still-image path.
                ForumImageLoader.getInstance().displayGif(layout.getContext(), imageBean.getUrl(),
                        layout.getLeftCoverView().getImage(),
                        ForumScreenHelper.getImageRequestOptions(imageBean.getWidth(), imageBean.getHeight(), false, false));
            } else {
                // GIF mode is switched off explicitly, because a recycled view may still be in GIF
                // mode from its previous item.
                layout.getLeftCoverView().getImage().setGifMode(false);
                // For still images the WebP address is preferred. A null or empty WebP string
                // falls back to the plain URL.
                String url = imageBean.getWebp() != null && imageBean.getWebp().length() != 0
                        ? imageBean.getWebp() : imageBean.getUrl();
                ForumImageLoader.getInstance().displayBitmap(layout.getContext(), url,
                        layout.getLeftCoverView().getImage(),
                        ForumScreenHelper.getImageRequestOptions(imageBean.getWidth(), imageBean.getHeight(), false, false));
            }
        }
        // A missing bean gives a null status, which falls through to the branch that hides the
        // marks.
        Integer status = imageBean != null ? imageBean.getStatus() : null;
        // Status 2 shows the icon with the illegal2 drawable, and status 3 shows it with the
        // illegal drawable. Any other value, or null, hides both the icon and the status view.
        // Every branch sets visibility so a recycled view drops its old mark.
        if (status == null || status != 2) {
            if (status == null || status != 3) {
                layout.getLeftCoverView().getCheckIcon().setVisibility(View.GONE);
                layout.getLeftCoverView().getCheckStatusView().setVisibility(View.GONE);
            } else {
                layout.getLeftCoverView().getCheckIcon().setVisibility(View.VISIBLE);
                layout.getLeftCoverView().getCheckStatusView().setVisibility(View.VISIBLE);
                layout.getLeftCoverView().getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal);
            }
        } else {
            layout.getLeftCoverView().getCheckIcon().setVisibility(View.VISIBLE);
            layout.getLeftCoverView().getCheckStatusView().setVisibility(View.VISIBLE);
            layout.getLeftCoverView().getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal2);
        }
        // Taps on the left image go to ArticleTapListener; the right image uses
        // ForumPostGestureListener below.
        ForumExtend.setGestureListener(layout.getLeftCoverView(), new ArticleTapListener(this, entity));
        // Right image: the same steps as the left side, using index 1.
        ForumImagesBean imageBean2 = ((ForumPostShowImageEntity) entity.getImages().get(1)).getImages();
        if (imageBean2 == null) {
            layout.getRightCoverView().getImage().setImageResource(R.drawable.space_lib_default_pingpai);
        } else {
            if (((ForumPostShowImageEntity) entity.getImages().get(1)).hasValidUrl()) {
                layout.getRightCoverView().getImage().setGifMode(true);
                ForumImageLoader.getInstance().displayGif(layout.getContext(), imageBean2.getUrl(),
                        layout.getRightCoverView().getImage(),
                        ForumScreenHelper.getImageRequestOptions(imageBean2.getWidth(), imageBean2.getHeight(), false, false));
            } else {
                layout.getRightCoverView().getImage().setGifMode(false);
                String url = imageBean2.getWebp() != null && imageBean2.getWebp().length() != 0
                        ? imageBean2.getWebp() : imageBean2.getUrl();
                ForumImageLoader.getInstance().displayBitmap(layout.getContext(), url,
                        layout.getRightCoverView().getImage(),
                        ForumScreenHelper.getImageRequestOptions(imageBean2.getWidth(), imageBean2.getHeight(), false, false));
            }
        }
        // Same status mapping as the left image: 2 and 3 show a mark, anything else hides it.
        Integer status2 = imageBean2 != null ? imageBean2.getStatus() : null;
        if (status2 == null || status2 != 2) {
            if (status2 == null || status2 != 3) {
                layout.getRightCoverView().getCheckIcon().setVisibility(View.GONE);
                layout.getRightCoverView().getCheckStatusView().setVisibility(View.GONE);
            } else {
                layout.getRightCoverView().getCheckIcon().setVisibility(View.VISIBLE);
                layout.getRightCoverView().getCheckStatusView().setVisibility(View.VISIBLE);
                layout.getRightCoverView().getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal);
            }
        } else {
            layout.getRightCoverView().getCheckIcon().setVisibility(View.VISIBLE);
            layout.getRightCoverView().getCheckStatusView().setVisibility(View.VISIBLE);
            layout.getRightCoverView().getCheckIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_illegal2);
        }
        // The right image's confirmed single tap sends the entity's second image to the host's
        // onItemMenu.
        ForumExtend.setGestureListener(layout.getRightCoverView(), new ForumPostGestureListener(this, entity));
        layout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        SmartCustomLayout layout = new DualImageCoverLayout(context);
        // The compact flag is set once at creation; binds do not change it.
        layout.setEnabled2(this.compact);
        return layout;
    }
}
