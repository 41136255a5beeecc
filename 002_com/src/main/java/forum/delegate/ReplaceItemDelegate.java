/*
 * Provides a blank spacer row whose height is a dimension resource plus the status bar height.
 * onCreateView sizes it with dp60, and each bind recomputes the height from the ForumDimenHolder.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.dimen.ResourceUtils;
import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.PostDetailReplaceItemLayout;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppInfoUtils;

public final class ReplaceItemDelegate extends ViewDelegate {

    @Override
    public void onBindView(View view, Object obj) {
        PostDetailReplaceItemLayout replaceItemLayout = (PostDetailReplaceItemLayout) view;
        ForumDimenHolder dimenHolder = (ForumDimenHolder) obj;
        // A resource id of 0 uses the default height, which is 60dp plus the status bar.
        int dimenRes = dimenHolder.getDimenRes() != 0 ? dimenHolder.getDimenRes() : R.dimen.dp60;
        // The height is written into the params object that onCreateView set. For example, a 24 px
        // status bar and a 180 px resource give 204 px.
        ViewGroup.LayoutParams layoutParams = replaceItemLayout.getLayoutParams();
        int statusBarHeight = AppInfoUtils.getStatusBarHeight(replaceItemLayout.getContext());
        layoutParams.height = ResourceUtils.getDimensionPixelSize(dimenRes, replaceItemLayout.getContext()) + statusBarHeight;
    }

    @Override
    public View onCreateView(Context context) {
        int statusBarHeight = AppInfoUtils.getStatusBarHeight(context);
        // The creation height matches what a bind computes for a holder whose resource id is 0.
        int dp60 = ResourceUtils.getDimensionPixelSize(R.dimen.dp60, context) + statusBarHeight;
        PostDetailReplaceItemLayout replaceItemLayout = new PostDetailReplaceItemLayout(context, null);
        replaceItemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, dp60));
        return replaceItemLayout;
    }
}
