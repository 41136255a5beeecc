/*
 * Shows the nearest service centre from a DetectHelpBean: name, address, an optional distance and
 * up to two phone numbers. bindData reads the centre, fills the text views and decides which phone
 * views appear. onClick is registered on both phone views in initView. It builds a tel: URI from
 * the clicked view's current text and starts ACTION_DIAL, logging instead of throwing when the
 * start fails.
 */
package alsavex.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.BaseViewHolder;
import com.vivo.space.component.widget.recycler.SuperRecyclerItem;
import com.vivo.space.component.widget.recycler.ViewHolderCreator;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectHelpBean;
import com.vivo.space.alsavex.data.ServiceCenterList;
import com.vivo.space.lib.utils.LogUtils;

public final class DetectNearStoreDelegate implements ViewHolderCreator {
    @NonNull
    @Override
    public BaseViewHolder create(ViewGroup parent) {
        return new NearStoreViewHolder(parent, R.layout.space_hardware_detect_detail_near_store_item);
    }

    static final class NearStoreViewHolder extends BaseViewHolder<DetectHelpBean> implements View.OnClickListener {
        private TextView nameView;
        private TextView addressView;
        private TextView phoneView;
        private TextView phoneBackupView;
        private TextView distanceView;

        public NearStoreViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bindData(SuperRecyclerItem data) {
            DetectHelpBean bean = (DetectHelpBean) data;
            ServiceCenterList.ServiceCenter center = bean.getNearServiceCenter();
            // Without a centre the row keeps whatever text an earlier bind put in it.
            if (center == null) {
                return;
            }

            nameView.setText(center.getName());
            addressView.setText(center.getAddress());
            String distance = center.getDistanceText();
            // An empty distance is made INVISIBLE rather than GONE, so its space in the layout is
            // kept.
            if (TextUtils.isEmpty(distance)) {
                distanceView.setVisibility(View.INVISIBLE);
            } else {
                distanceView.setText(distance);
                distanceView.setVisibility(View.VISIBLE);
            }

            String phone = center.getPhone();
            // Both phone views are hidden before parsing, so a reused row never shows a stale
            // number; only numbers found below turn them back on.
            phoneView.setVisibility(View.GONE);
            phoneBackupView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(phone)) {
                return;
            }

            // at most the first two non-empty numbers are shown
            String[] phones = phone.split(",");
            if (phones == null) {
                return;
            }
            // i counts only non-empty pieces. For example, ",111,,222,333" splits into "", "111",
            // "", "222", "333": 111 fills the first view, 222 the second, and the loop returns
            // before 333.
            int i = 0;
            for (String tmp : phones) {
                if (TextUtils.isEmpty(tmp)) {
                    continue;
                }
                if (i == 0) {
                    phoneView.setText(tmp);
                    phoneView.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    phoneBackupView.setText(tmp);
                    phoneBackupView.setVisibility(View.VISIBLE);
                    return;
                }
                i++;
            }
        }

        @Override
        public void initView(@NonNull View rootView) {
            nameView = rootView.findViewById(R.id.textView1);
            addressView = rootView.findViewById(R.id.textView4);
            phoneView = rootView.findViewById(R.id.textView6);
            phoneBackupView = rootView.findViewById(R.id.textView7);
            distanceView = rootView.findViewById(R.id.textView5);
            phoneView.setOnClickListener(this);
            phoneBackupView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The dialled number is read from the clicked view's text, so only a TextView is
            // handled.
            if (!(v instanceof TextView)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri date = Uri.parse("tel:" + ((TextView) v).getText());
            intent.setData(date);
            // NEW_TASK lets the dial screen start from the view's context even when that context
            // is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failure to start the dialer, such as no app handling ACTION_DIAL, is logged and
            // swallowed.
            try {
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("DetectHelpNearStoreDelegate", "start dial error: ", e);
            }
        }
    }
}
