/*
 * Runs one of four no-argument actions chosen by index. These return the retry button from the
 * detail sheet, scroll a share fragment to its failed image, start exposure on a search result
 * list, or adjust an input field on low-density screens. Only case 0 returns a view, and the rest
 * return Unit.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout.InputEditText;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.search.widget.SearchPageRecyclerView;
import com.vivo.space.search.widget.SearchResultExposureRecyclerView;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActionSupplier implements Function0 {

    public final Object target;
    public final int index;

    public ViewActionSupplier(Object targetClass, int index) {
        this.index = index;
        target = targetClass;
    }

    @Override
    public final Object invoke() {
        Object obj = target;
        switch (index) {
            case 0:
                return (SpaceVButton) ((BranotroDetailBottomSheetDialog) obj).getLayout()
                        .findViewById(R.id.detail_sub_code_retry_bt);
            case 1:
                ShareMomentFragment.scrollToFailedImage((ShareMomentFragment) obj);
                return Unit.INSTANCE;
            case 2:
                SearchPageRecyclerView recyclerView = (SearchResultExposureRecyclerView) obj;
                // A null target is skipped without error here, unlike the other cases, which cast
                // the target and use it directly.
                if (recyclerView != null) {
                    recyclerView.startExposure();
                }
                return Unit.INSTANCE;

            default:
                int defaultValue = ForumPostDetailBottomInputLayout.DEFAULT_VALUE;
                InputEditText editText = (InputEditText) obj;
                if (ForumExtend.isLowDensityScreen(editText.getContext())) {
                    // line spacing is scaled by the real screen height
                    int screenHeight = ScreenSizeUtil.getRealScreenHeight(editText.getContext());
                    int paddingLeft = editText.getPaddingLeft();
                    int paddingTop = editText.getPaddingTop();
                    // Adds the dp2 dimension to the existing top padding and keeps the left, right
                    // and bottom padding as they are.
                    editText.setPadding(paddingLeft, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2, editText.getContext()) + paddingTop, editText.getPaddingRight(), editText.getPaddingBottom());
                    float multiplier = editText.getLineSpacingMultiplier();
                    // For a real screen height of 2400 px the multiplier stays as it is. At 3200
                    // px a multiplier of 1.2 becomes 2400 / 3200 × 1.2 = 0.9, and the extra
                    // spacing is set to 0.
                    editText.setLineSpacing(0.0F, 2400.0F / (float) screenHeight * multiplier);
                }
        }
        return Unit.INSTANCE;
    }
}
