/*
 * Binds one image block of a post detail page. From the entity's ForumImagesBean it sizes the
 * image view, fills in the caption and accessibility text, attaches a tap handler, loads the
 * picture as an animated or still image, shows an AI-content label for GIF entities and toggles a
 * check-status badge. When the bean is null it uses the layout's computed width, a height of 4500,
 * a default drawable and a hidden badge. Taps reach the binding given at construction through the
 * static getActivity, which ImageTapListener calls.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.forum.widget2.PostDetailNormalImageLayout;
import app.image.ForumImageLoader;
import app.dimen.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumAiContentStatus;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.utils.LibExtendHelper;
import payment.util.PaymentLog;

import java.util.Arrays;

public final class NormalImageDelegate extends ViewDelegate {
    /**
     * Receives image taps. It is exposed only as a ForumItemActionListener through getActivity.
     */
    private final ForumPostDetailAdapterBinding activity;

    public NormalImageDelegate(ForumPostDetailAdapterBinding forumDetailActivity) {
        this.activity = forumDetailActivity;
    }

    public static final ForumItemActionListener getActivity(NormalImageDelegate delegate) {
        return delegate.activity;
    }

    @Override
    public void onBindView(View view, Object obj) {
        PostDetailNormalImageLayout layout = (PostDetailNormalImageLayout) view;
        ForumPostShowImageEntity showImageEntity = (ForumPostShowImageEntity) obj;
        ForumImagesBean images = showImageEntity.getImages();
        // Without a bean, the width comes from the layout and the height falls back to the 4500
        // limit used below.
        int imageWidth = images != null ? images.getWidth() : layout.computeImageWidth();
        int height = images != null ? images.getHeight() : 4500;
        PaymentLog.logIndexAndLength(imageWidth, height, "PostDetailNormalImageViewDelegate Delegate width = ", " height = ", "PostDetailNormalImageViewDelegate");
        // taller images are capped at 4500 and their width is scaled down to keep the ratio
        int i = height <= 4500 ? height : 4500;
        // For example, 1000x9000 caps the height at 4500 and the width becomes
        // (int)(1000*4500/9000) = 500. That is under 550, so both values are kept.
        if (height > 4500) {
            imageWidth = (int) ((imageWidth * 4500.0f) / height);
        }
        // A width of 550 or more is set to the layout width, and the height is scaled by the same
        // factor. For example, 1100x800 with a layout width of 1000 gives a height of
        // 1000*800/1100 = 727 (integer division) and a width of 1000. Narrower images keep their
        // own size.
        if (imageWidth >= 550) {
            i = (layout.computeImageWidth() * i) / imageWidth;
            imageWidth = layout.computeImageWidth();
        }
        PaymentLog.logIndexAndLength(imageWidth, i, "PostDetailNormalImageViewDelegate after computed width = ", " height = ", "PostDetailNormalImageViewDelegate");
        ForumExtend.setViewHeight(i, layout.getImage());
        ForumExtend.setViewWidth(imageWidth, layout.getImage());
        String imageAlt = showImageEntity.getImageAlt();
        // A null or empty alt text hides the caption, so a recycled view does not show the
        // previous item's caption.
        if (imageAlt == null || imageAlt.length() == 0) {
            layout.getCaption().setVisibility(View.GONE);
        } else {
            layout.getCaption().setText(showImageEntity.getImageAlt());
            layout.getCaption().setVisibility(View.VISIBLE);
        }
        // The description is filled with the entity's own height and then width, not the display
        // size computed above.
        layout.getImage().setContentDescription(String.format(ResourceUtils.getString2(R.string.space_forum_common_pic_dec), Arrays.copyOf(new Object[]{Integer.valueOf(showImageEntity.getImageHeight()), Integer.valueOf(showImageEntity.getImageWidth())}, 2)));
        ForumExtend.setGestureListener(layout.getImage(), new ImageTapListener(this, showImageEntity, layout));
        // A null bean shows the default drawable and skips both loading and the AI-label step.
        if (images == null) {
            layout.getImage().setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai);
        } else {
            // The request options come from the bean's original width and height, not the display
            // size.
            RequestOptions requestOptions = ForumScreenHelper.getImageRequestOptions(images.getWidth(), images.getHeight(), false, false);
            // Entities with a valid url are shown in GIF mode. The animated WebP is used only when
            // it is non-empty and ForumExtend.isAnimatedWebpEnabled() is true. Otherwise
            // displayGif loads the plain url.
            if (showImageEntity.hasValidUrl()) {
                layout.getImage().setGifMode(true);
                String animatedWebp = images.getAnimatedWebp();
                if (animatedWebp == null || animatedWebp.length() == 0 || !ForumExtend.isAnimatedWebpEnabled()) {
                    ForumImageLoader.getInstance().displayGif(layout.getContext(), images.getUrl(), layout.getImage(), requestOptions);
                } else {
                    LibExtendHelper.invokeIfContextAlive(layout.getContext(), new LoadAnimatedImageAction(layout, images, requestOptions));
                }
            } else {
                layout.getImage().setGifMode(false);
                String webp = images.getWebp();
                // Still images use the WebP address and fall back to the plain url when the WebP
                // address is null or empty.
                String url = (webp == null || webp.length() == 0) ? images.getUrl() : webp;
                ForumImageLoader.getInstance().displayBitmap(layout.getContext(), url, layout.getImage(), requestOptions);
            }
            // AI labels are considered only for GIF entities. A status that matches none of the
            // three ForumAiContentStatus values leaves the info view as it was.
            if (showImageEntity.isGif()) {
                int aiContent = images.getAiContent();
                if (aiContent == ForumAiContentStatus.NONE.getStatus()) {
                    layout.getInfoView().setVisibility(View.GONE);
                } else if (aiContent == ForumAiContentStatus.SUSPECTED.getStatus()) {
                    layout.getInfoView().setVisibility(View.VISIBLE);
                    // The label strip is given the same display width as the image so the two line
                    // up.
                    ForumExtend.setViewWidth(imageWidth, layout.getInfoView());
                    layout.getInfoView().getLabel().setText(ResourceUtils.getString2(R.string.space_forum_suspected_ai_photo_hint));
                } else if (aiContent == ForumAiContentStatus.CONFIRMED.getStatus()) {
                    ForumExtend.setViewWidth(imageWidth, layout.getInfoView());
                    layout.getInfoView().setVisibility(View.VISIBLE);
                    layout.getInfoView().getLabel().setText(ResourceUtils.getString2(R.string.space_forum_ai_photo_hint));
                }
            } else {
                layout.getInfoView().setVisibility(View.GONE);
            }
        }
        // Status 2 and status 3 both show the badge and the status view and differ only in the
        // icon. A null status, or any other value, hides both.
        Integer status = images != null ? images.getStatus() : null;
        if (status != null && status == 2) {
            layout.getCheckIcon().setVisibility(View.VISIBLE);
            layout.getCheckStatus().setVisibility(View.VISIBLE);
            layout.getCheckIcon().setImageResource(R.drawable.space_forum_illegal2);
        } else if (status != null && status == 3) {
            layout.getCheckIcon().setVisibility(View.VISIBLE);
            layout.getCheckStatus().setVisibility(View.VISIBLE);
            layout.getCheckIcon().setImageResource(R.drawable.space_forum_illegal);
        } else {
            layout.getCheckIcon().setVisibility(View.GONE);
            layout.getCheckStatus().setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(Context context) {
        PostDetailNormalImageLayout imageLayout = new PostDetailNormalImageLayout(context);
        // Full width with wrap-content height. The bind sizes the image view inside this layout,
        // not the layout itself.
        imageLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return imageLayout;
    }
}
