/*
 * Binds help entries in a detection detail list. Each DetectHelpBean supplies an icon resource, a
 * title, whether a view-all label shows and whether the row gets a gap above it. The gap size is
 * read once per holder in the constructor. bindData then sets or clears it on the row's
 * RecyclerView layout params.
 */
package alsavex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.BaseViewHolder;
import com.vivo.space.component.widget.recycler.SuperRecyclerItem;
import com.vivo.space.component.widget.recycler.ViewHolderCreator;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectHelpBean;

public final class DetectHelpDelegate implements ViewHolderCreator {
    @NonNull
    @Override
    public BaseViewHolder create(ViewGroup parent) {
        return new HelpViewHolder(parent, R.layout.space_hardware_detect_detail_help_item);
    }

    static final class HelpViewHolder extends BaseViewHolder<DetectHelpBean> {
        private ImageView iconView;
        private TextView titleView;
        private TextView viewAllView;

        /**
         * Pixel size of the dp8 dimension, resolved once so that bindData needs no resource
         * lookup.
         */
        private int topSpacePx = 0;

        public HelpViewHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            topSpacePx = parent.getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
        }

        @Override
        public void bindData(SuperRecyclerItem data) {
            DetectHelpBean bean = (DetectHelpBean) data;
            iconView.setImageResource(bean.getResId());
            titleView.setText(bean.getTitle());
            viewAllView.setVisibility(bean.isShowViewAll() ? View.VISIBLE : View.GONE);
            // The cast requires the row to sit directly in a RecyclerView. The margin is written
            // on every bind, including 0, so a reused row loses a gap left by an earlier bean.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            params.topMargin = bean.isShowTopSpace() ? topSpacePx : 0;
        }

        @Override
        public void initView(@NonNull View rootView) {
            iconView = rootView.findViewById(R.id.image_icon);
            titleView = rootView.findViewById(R.id.tv_title);
            viewAllView = rootView.findViewById(R.id.tv_view_all);
        }
    }
}
