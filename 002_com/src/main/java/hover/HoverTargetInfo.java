/*
 * Mutable holder for one hover target: its view, ordering, action, label, key, container and
 * layout parameters. Its state field starts at 0.
 */
package hover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class HoverTargetInfo {
  public View view;
  public int order;
  public ButtonAction buttonAction;
  public String label;
  public String key;
  public RelativeLayout container;
  public ViewGroup.LayoutParams layoutParams;
  public int state=0;
}
