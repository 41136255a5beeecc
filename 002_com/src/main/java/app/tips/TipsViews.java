/*
 * Mutable holder for a tip's title, scroll view, close button and an int layout mode. Each field
 * stays null, or 0, until its setter runs, which is why AnimationStateListener checks the title
 * for null before use.
 */
package app.tips;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public final class TipsViews {
  private int layoutMode;
  
  private TextView titleView;
  
  private ScrollView scrollView;
  
  private ImageButton closeButton;
  
  /**
   * Returns the stored ImageButton typed as ImageView, just as getScrollView widens its ScrollView
   * to View.
   */
  public final ImageView getCloseButton() {
    return this.closeButton;
  }
  
  public final View getScrollView() {
    return this.scrollView;
  }
  
  public final TextView getTitleView() {
    return this.titleView;
  }
  
  public final int getLayoutMode() {
    return this.layoutMode;
  }
  
  public final void setCloseButton(ImageButton imageView) {
    this.closeButton = imageView;
  }
  
  public final void setScrollView(ScrollView scrollView) {
    this.scrollView = scrollView;
  }
  
  public final void setTitleView(TextView textView) {
    this.titleView = textView;
  }
  
  public final void setLayoutMode(int i) {
    this.layoutMode = i;
  }
}
