/*
 * A ViewPager2 page transformer that leaves every page as it is and only writes a verbose log line
 * on each call.
 */
package forum.delegate;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.utils.LogUtils;

public final class PostDetailBannerPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        LogUtils.verbose("PostDetailBannerImageViewDelegate", "do nothing");
    }
}
