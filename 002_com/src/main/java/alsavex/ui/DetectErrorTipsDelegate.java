/*
 * Supplies the title row shown with detection results. create inflates the tips layout, initView
 * keeps the title view, and bindData sets the title from the bean's isTitleNormal flag: a finish
 * title in the normal colour, or an error title in the error colour.
 */
package alsavex.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.BaseViewHolder;
import com.vivo.space.component.widget.recycler.SuperRecyclerItem;
import com.vivo.space.component.widget.recycler.ViewHolderCreator;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectItemBean;

public final class DetectErrorTipsDelegate implements ViewHolderCreator {
    @Override
    public BaseViewHolder create(ViewGroup parent) {
        return new DetectErrorTipsViewHolder(parent, R.layout.space_hardware_detect_error_tips);
    }

    static final class DetectErrorTipsViewHolder extends BaseViewHolder<DetectItemBean> {
        private TextView titleView;

        public DetectErrorTipsViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(SuperRecyclerItem data) {
            DetectItemBean bean = (DetectItemBean) data;

            // Resources come from the row's own context; with no rootView the title stays as it
            // was last bound.
            if (rootView != null) {
                Resources resources = rootView.getContext().getResources();
                // Text and colour always change together, so a reused row cannot show the normal
                // text in the error colour.
                if (bean.isTitleNormal()) {
                    titleView.setText(R.string.space_hardware_auto_detect_finish_title);
                    titleView.setTextColor(resources.getColor(R.color.space_hardware_detect_normal_title_color));
                } else {
                    titleView.setText(R.string.space_hardware_auto_detect_finish_title_error);
                    titleView.setTextColor(resources.getColor(R.color.space_hardware_detect_error_title_color));
                }
            }
        }

        @Override
        public void initView(@NonNull View rootView) {
            titleView = rootView.findViewById(R.id.tv_detect_title);
        }
    }
}
