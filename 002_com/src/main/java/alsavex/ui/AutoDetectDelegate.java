/*
 * Creates and binds rows of an automatic detection list. create inflates the item layout into an
 * AutoDetectViewHolder, initView looks up its views, and bindData redraws them from a
 * DetectItemBean on every bind. The bean's detect state picks the status icon and whether it
 * spins. In state 3, once detection has finished, the tips line shows either the abnormal effects
 * or a permission hint, chosen by RightDialogHelper.isAllowed for the item's type.
 */
package alsavex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.BaseViewHolder;
import com.vivo.space.component.widget.recycler.SuperRecyclerItem;
import com.vivo.space.component.widget.recycler.ViewHolderCreator;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectItemBean;
import alsavex.permission.RightDialogHelper;

public final class AutoDetectDelegate implements ViewHolderCreator {
    @NonNull
    @Override
    public BaseViewHolder create(ViewGroup parent) {
        return new AutoDetectViewHolder(parent, R.layout.space_hardware_auto_detect_item);
    }

    /**
     * Its view fields are set by initView and read by bindData; until initView runs they are null.
     */
    static final class AutoDetectViewHolder extends BaseViewHolder<DetectItemBean> {
        private TextView itemNameView;
        private TextView itemTipsView;
        private TextView itemTipsOpenView;
        private ImageView stateImage;
        private ImageView arrowImage;

        public AutoDetectViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(SuperRecyclerItem data) {
            DetectItemBean bean = (DetectItemBean) data;
            arrowImage.setVisibility(bean.isDetectFinish() ? View.VISIBLE : View.GONE);
            // Tips are hidden first and shown again only by the finished state-3 path, so a reused
            // row never keeps an earlier tip.
            itemTipsView.setVisibility(View.GONE);
            itemNameView.setText(bean.getName());
            // A state outside 0 to 3 matches no case, leaving the icon, its animation and the open
            // view as an earlier bind set them.
            switch (bean.getDetectState()) {
                case 0:
                    stateImage.setVisibility(View.INVISIBLE);
                    itemTipsOpenView.setVisibility(View.GONE);
                    // Clearing in states 0, 2 and 3 stops the endless spin from state 1 when the
                    // row is reused.
                    stateImage.clearAnimation();
                    break;
                case 1:
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setImageResource(R.drawable.space_hardware_auto_detect_item_ing);
                    itemTipsOpenView.setVisibility(View.GONE);
                    // One full turn about the icon's own centre every 550 ms, at constant speed,
                    // repeating without end until another state clears it.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(550);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setFillBefore(true);
                    stateImage.startAnimation(rotateAnimation);

                    break;
                case 2:
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setImageResource(R.drawable.space_hardware_auto_detect_item_normal);
                    itemTipsOpenView.setVisibility(View.GONE);
                    stateImage.clearAnimation();
                    break;
                case 3:
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setImageResource(R.drawable.space_hardware_auto_detect_item_error);
                    // While detection is still running, only the error icon shows.
                    if (bean.isDetectFinish()) {
                        itemTipsView.setVisibility(View.VISIBLE);
                        // When allowed, the tips give the fault's effects and the open view stays
                        // hidden. When not allowed, a fixed permission hint appears and the open
                        // view becomes visible.
                        if (RightDialogHelper.isAllowed(bean.getType())) {
                            itemTipsView.setText(bean.getAbnormalEffects());
                            itemTipsOpenView.setVisibility(View.GONE);
                        } else {
                            itemTipsView.setText(R.string.space_hardware_detect_detail_title_right_tips);
                            itemTipsOpenView.setVisibility(View.VISIBLE);
                        }
                    }
                    stateImage.clearAnimation();
                    break;
            }
        }

        @Override
        public void initView(@NonNull View rootView) {
            itemNameView = rootView.findViewById(R.id.tv_item);
            itemTipsView = rootView.findViewById(R.id.tv_item_tips);
            itemTipsOpenView = rootView.findViewById(R.id.tv_item_tips_open);

            stateImage = rootView.findViewById(R.id.image_state);
            arrowImage = rootView.findViewById(R.id.image_right_arrow);

        }

    }


}
