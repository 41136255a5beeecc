/*
 * bottom panel that switches among three order lists and supplies pages to a tab controller. The
 * constructor registers this view as the controller's selection listener, and onTabSelected builds
 * an order list page or a status page for positions 0, 1 and 2, handing each the controller stored
 * by setListener. The three show methods each keep the first list they receive, build their
 * content once, set the title and leave exactly one of the three containers visible.
 * onFinishInflate must run before any show call, since it looks up the title and containers those
 * methods touch, and the close button dismisses the dialog passed to setDialog
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.ui.manage.customservice.CustomServiceController;
import com.vivo.space.utils.TabController;
import com.vivo.space.forum.activity.TabSelectionListener;
import com.vivo.space.widget.ActionDialog;

import java.util.ArrayList;

public class BottomSelectOrderView extends LinearLayout implements View.OnClickListener, TabSelectionListener
{
  private Context context;
  private ActionDialog dialog;
  private CustomServiceController listener;
  /**
   * first list given to showOrderList; later calls keep it, and tab position 0 builds its page
   * from it
   */
  private ArrayList orders;
  /**
   * first list given to showNotPaidList; non-null means the not-paid container already holds its
   * list view
   */
  private ArrayList notPaidOrders;
  /**
   * first list given to showToReceiveList; non-null means the to-receive container already holds
   * its list view
   */
  private ArrayList toReceiveOrders;
  private ImageView closeButton;
  private FrameLayout notPaidContainer;
  private View orderListContainer;
  private FrameLayout toReceiveContainer;
  private OrderListView orderListView;
  private OrderListView paidListView;
  private TextView titleText;
  private OrderListView toReceiveListView;
  private StatusOrderView notPaidView;
  private StatusOrderView toReceiveView;
  private TabController tabController;

  public BottomSelectOrderView(Context context)
  {
    this(context, null);
  }

  public BottomSelectOrderView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BottomSelectOrderView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
    this.tabController = new TabController();
    this.tabController.setTabSelectionListener(this);
    this.tabController.setup(2130837508, 3);
  }

  public final void setDialog(ActionDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void setListener(CustomServiceController listener)
  {
    this.listener = listener;
  }

  public final void showOrderList(ArrayList orders)
  {
    // only the first call stores the list and attaches the container with position 0; later calls,
    // even with a different list, only change title and visibility
    if (this.orders == null)
    {
      this.orders = orders;
      this.tabController.attach(this.orderListContainer, 0);
    }
    this.titleText.setText(2131558703);
    // 0 is View.VISIBLE and 8 is View.GONE, so only the all-orders container stays on screen
    this.orderListContainer.setVisibility(0);
    this.notPaidContainer.setVisibility(8);
    this.toReceiveContainer.setVisibility(8);
  }

  public final void showToReceiveList(ArrayList orders)
  {
    if (this.toReceiveOrders == null)
    {
      this.toReceiveOrders = orders;
      // the list view is created and added once; a second call reuses it with the original orders
      // and ignores the new argument
      this.toReceiveListView = new OrderListView(this.context, null);
      this.toReceiveContainer.addView(this.toReceiveListView.getView());
      this.toReceiveListView.setToReceiveOrders(orders);
    }
    this.titleText.setText(2131558703);
    this.orderListContainer.setVisibility(8);
    this.notPaidContainer.setVisibility(8);
    this.toReceiveContainer.setVisibility(0);
  }

  public final void showNotPaidList(ArrayList orders)
  {
    if (this.notPaidOrders == null)
    {
      this.notPaidOrders = orders;
      this.paidListView = new OrderListView(this.context, null);
      this.notPaidContainer.addView(this.paidListView.getView());
      this.paidListView.setNotPaidOrders(orders);
    }
    this.titleText.setText(2131558702);
    this.orderListContainer.setVisibility(8);
    this.notPaidContainer.setVisibility(0);
    this.toReceiveContainer.setVisibility(8);
  }

  @Override
  protected void onFinishInflate()
  {
    this.titleText = ((TextView)findViewById(2131232137));
    this.closeButton = ((ImageView)findViewById(2131231151));
    this.closeButton.setOnClickListener(this);
    this.orderListContainer = findViewById(2131231961);
    this.notPaidContainer = ((FrameLayout)findViewById(2131231283));
    this.toReceiveContainer = ((FrameLayout)findViewById(2131231316));
    super.onFinishInflate();
  }

  @Override
  public void onClick(View view)
  {
    // with no dialog set, the close button does nothing
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  @Override
  public final void onTabSelected(int position)
  {
    // positions other than 0, 1 and 2 return without adding a page. Each handled selection builds
    // a fresh view whose controller is whatever setListener last stored, null if it was never
    // called
    switch (position)
    {
    default:
      return;
    case 0:
      this.orderListView = new OrderListView(this.context, this.orders);
      this.orderListView.setController(this.listener);
      this.tabController.addPage(this.orderListView.getView(), this.orderListView);
      return;
    case 1:
      this.notPaidView = new StatusOrderView(this.context, "not_paid", this.context.getString(2131558657));
      this.notPaidView.setController(this.listener);
      this.tabController.addPage(this.notPaidView.getView(), this.notPaidView);
      return;
    // case 2 falls out of the switch into the to-receive page code below it
    case 2:
    }
    this.toReceiveView = new StatusOrderView(this.context, "to_receive", this.context.getString(2131558658));
    this.toReceiveView.setController(this.listener);
    this.tabController.addPage(this.toReceiveView.getView(), this.toReceiveView);
  }

  @Override
  public final void onTabUnselected(int position)
  {
  }
}
