/*
 * Provides a row with two buttons that open web pages. initView registers this holder as the click
 * listener of both buttons. onClick passes a fixed service address through
 * UrlUtils.appendShowTitle and opens the result with PageNavigator.openWeb. bindData shows nothing
 * from the bean.
 */
package alsavex.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.BaseViewHolder;
import com.vivo.space.component.widget.recycler.SuperRecyclerItem;
import com.vivo.space.component.widget.recycler.ViewHolderCreator;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectHelpBean;

import app.router.PageNavigator;
import app.url.UrlUtils;

public final class DetectFixDelegate implements ViewHolderCreator {
    @NonNull
    @Override
    public BaseViewHolder create(ViewGroup parent) {
        return new FixViewHolder(parent, R.layout.space_hardware_detect_detail_fix_item);
    }

    static final class FixViewHolder extends BaseViewHolder<DetectHelpBean> implements View.OnClickListener {

        public FixViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(SuperRecyclerItem data) {
            DetectHelpBean bean = (DetectHelpBean) data;
        }

        @Override
        public void initView(@NonNull View rootView) {
            // One listener serves both buttons, and onClick tells them apart by view id.
            rootView.findViewById(R.id.tv_pre).setOnClickListener(this);
            rootView.findViewById(R.id.tv_send).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click from any other view id falls through both branches and does nothing.
            if (v.getId() == R.id.tv_pre) {
                PageNavigator.openWeb(v.getContext(), UrlUtils.appendShowTitle("https://m.brand.example/service/appointment"));
            } else if (v.getId() == R.id.tv_send) {
                PageNavigator.openWeb(v.getContext(), UrlUtils.appendShowTitle("https://www.brand.example/service/repair/introduce"));
            }
        }
    }
}
