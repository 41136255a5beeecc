/*
 * Configures a bottom sheet with no rounded corners, title or background, sized to the real screen
 * height. The constructor fixes the height, buildContent strips the sheet's styling and sets
 * edge-to-edge and dragging by platform level and navigation mode, and onCreate colours the
 * navigation bar. applyEdgeToEdgeInsets is a separate call that installs a SheetInsetsListener on
 * a container so its bottom padding follows the navigation bar.
 */
package app.anim;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.device.NavigationUtils;
import app.screen.ScreenSizeUtil;

public class CustomizeSheetDialog extends com.torviria.widget.sheet.BottomSheetDialog2 {
   public CustomizeSheetDialog(@NonNull FragmentActivity activity) {
      super(activity);
      // The sheet's max height is set to the real screen height before fixed-height mode is turned
      // on.
      int screenHeight = ScreenSizeUtil.getRealScreenHeight(activity);
      LogUtils.debug("SpaceVBottomCustomizeSheetDialog", "initConfig screenHeight = " + screenHeight);
      this.setMaxHeight(screenHeight);
      this.enableFixedHeight();
   }

   @Override
   public final void buildContent() {
      super.buildContent();
      this.setCornerRadiusEnabled(false);
      View rootView = this.getRootLayout();
      // On Android 15 or above, edge-to-edge is forced on and dragging is off. Below that,
      // edge-to-edge follows isImmersiveV2Supported, and the sheet is draggable only when gesture
      // navigation is off.
      if (NavigationUtils.isAndroid15OrAbove()) {
         this.setEdgeToEdge(true);
         this.getBehavior().setEdgeToEdge(true);
         this.getBehavior().setDraggable(false);
      } else {
         this.setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
         this.getBehavior().setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
         this.getBehavior().setDraggable(!NavigationUtils.isGestureNavigation(this.getContext()));
      }

      // Both view lookups are skipped when getRootLayout returns null, and the sheet view is
      // restyled only if it is a VCustomRoundRectLayout.
      if (rootView != null) {
         View sheetView = rootView.findViewById(com.torviria.widget.sheet.R.id.design_bottom_sheet);
         if (sheetView instanceof VCustomRoundRectLayout) {
            VCustomRoundRectLayout roundRectLayout = (VCustomRoundRectLayout)sheetView;
            roundRectLayout.setSystemColorDisabled(true);
            roundRectLayout.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.transparent));
            roundRectLayout.setBlurEnabled(false);
            roundRectLayout.disableLightSource();
            roundRectLayout.setElevation(0.0F);
         }

         View titleContainer = rootView.findViewById(com.torviria.widget.sheet.R.id.sheet_dialog_title_container);
         if (titleContainer != null) {
            titleContainer.setVisibility(View.GONE);
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      if (window != null) {
         // As ARGB colour ints, 0 is fully transparent and -1 is opaque white. The transparent bar
         // is used only when not in button navigation mode and the home indicator shows.
         if (!NavigationUtils.isNavigationButtonMode(this.getContext()) && NavigationUtils.isShowHomeIndicator(this.getContext())) {
            window.setNavigationBarColor(0);
         } else {
            window.setNavigationBarColor(-1);
         }

         window.getDecorView().setSystemUiVisibility(16);
      }

   }

   /**
    * Does nothing below Android 15 or for a null group. Otherwise group must be a LinearLayout,
    * since it is cast for SheetInsetsListener, and the new listener takes the place of any earlier
    * insets listener on it.
    */
   public final void applyEdgeToEdgeInsets(ViewGroup group) {
      if (!NavigationUtils.isAndroid15OrAbove()) {
         LogUtils.debug("SpaceVBottomCustomizeSheetDialog", "replaceSystemWindowInsets but not supportEdgeToEdge");
      } else if (group != null) {
         if (Build.VERSION.SDK_INT >= 29 && this.getWindow() != null) {
            androidx.preference.b_2.c(this.getWindow());
         }

         ViewCompat.setOnApplyWindowInsetsListener(group, new SheetInsetsListener(this, (LinearLayout)group));
      }

   }
}
