/*
 * Bottom sheet dialog that adapts to the system bars and keeps its title to a single line. The
 * constructor sets window flags and keeps the host context. onCreate applies edge-to-edge and drag
 * settings based on the Android version and navigation mode. show registers a system bar listener
 * on the owner activity, or on the host context if it is an Activity, and ends the title with an
 * ellipsis. Exceptions during touch dispatch are logged, and the event is reported as unhandled.
 */
package app.anim;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.logging.LogHelper;
import com.torviria.widget.sheet.BottomSheetDialog2;
import com.vivo.space.lib.utils.SystemBarsChangeManager;
import app.device.NavigationUtils;

/**
 * 底部弹窗扩展类：适配系统栏，并将标题限制为单行显示
 */
public class SpaceBottomSheetDialog extends BottomSheetDialog2 {
    /**
     * Used by show as a fallback Activity when no owner activity is set.
     */
    private Context hostContext;
    /**
     * Created by the first setupEdgeToEdge call and reused after that, so repeated show calls
     * register on the same manager.
     */
    private SystemBarsChangeManager edgeHelper;

    public SpaceBottomSheetDialog(Context context) {
        super(context);

        // 绘制系统栏背景，并使用浅色状态栏与浅色导航栏
        Window window = getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.getDecorView().setSystemUiVisibility(8208);
        }
        hostContext = context;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Any exception from the superclass is swallowed here; returning false reports the
            // event as not consumed.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogHelper.logError("dispatchTouchEvent e = ", e.getMessage(), "SpaceVBottomSheetDialog");
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshSystemUi();
    }

    @Override
    public void show() {
        super.show();
        Activity owner = getOwnerActivity();
        if (owner != null) {
            setupEdgeToEdge(owner);
        } else if (hostContext instanceof Activity) {
            Activity activity = (Activity) hostContext;
            if (activity != null) {
                setupEdgeToEdge(activity);
            }
        }
        TextView title = getTitleText();
        if (title != null) {
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void setupEdgeToEdge(Activity activity) {
        if (edgeHelper == null) {
            edgeHelper = new SystemBarsChangeManager();
        }
        // The listener gets both this dialog and the activity, and it is registered on the
        // activity's content root view.
        View root = activity.findViewById(android.R.id.content);
        if (edgeHelper != null) {
            edgeHelper.registerSystemBarChangeListener(root, new ActivityConfigListener(this, activity));
        }
    }

    public final void refreshSystemUi() {
        // From Android 15 on, edge-to-edge and dragging are always enabled. Below that, both
        // edge-to-edge flags follow immersive support, and dragging is turned off under gesture
        // navigation.
        if (NavigationUtils.isAndroid15OrAbove()) {
            setEdgeToEdge(true);
            getBehavior().setEdgeToEdge(true);
            getBehavior().setDraggable(true);
        } else {
            setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
            getBehavior().setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
            final boolean isGesture = NavigationUtils.isGestureNavigation(getContext());
            getBehavior().setDraggable(!isGesture);
        }
    }

}
