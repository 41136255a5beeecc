/*
 * loads a customer-service order list and shows its progress in a LoadView. loadData chooses the
 * request from the type passed in and, for type 1, from a stored scene preference, then hands the
 * service one of two result callbacks; updateLoadState turns a LoadState into the load view's tips
 * and retry wiring. setService must be called before any load, since every request goes through
 * that service, and onFinishInflate must have run so loadView exists
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.jsonparser.customservice.ShopOrder;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;

public class BottomSimpleView extends RelativeLayout
  implements View.OnClickListener
{
  int defaultScene = 100;
  /**
   * 1 for quick orders, any other value for the full order list; onClick sends the last value back
   * to the service when reloading
   */
  int requestType;
  com.vivo.space.ui.manage.customservice.CustomServiceController service;
  private com.vivo.space.service.customservice.ResultCallback quickOrderListener = new QuickOrderDataListener(this);

  private com.vivo.space.service.customservice.ResultCallback ordersListener = new OrderDataListener(this);

  View.OnClickListener retryClickListener = new RetryClickListener(this);
  ReloadCallback reloadCallback;
  Context context;
  CommodityItemView firstCommodityView;
  CommodityItemView secondCommodityView;
  ShopOrder firstOrder;
  ShopOrder secondOrder;
  TextView reloadText;
  LoadView loadView;
  private View.OnClickListener errorRetryListener = new ErrorRetryClickListener(this);

  public BottomSimpleView(Context context)
  {
    this(context, null);
  }

  public BottomSimpleView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BottomSimpleView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
  }

  @Override
  protected void onFinishInflate()
  {
    this.firstCommodityView = ((CommodityItemView)findViewById(2131231284));
    this.secondCommodityView = ((CommodityItemView)findViewById(2131231285));
    this.reloadText = ((TextView)findViewById(2131232154));
    this.reloadText.setOnClickListener(this);
    this.loadView = ((LoadView)findViewById(2131230967));
    this.loadView.setProgressMode(false);
    super.onFinishInflate();
  }

  public final void setReloadCallback(ReloadCallback reloadCallback)
  {
    this.reloadCallback = reloadCallback;
  }

  public final void setService(com.vivo.space.ui.manage.customservice.CustomServiceController service)
  {
    this.service = service;
  }

  @ReflectionMethod
  public void reLoadData(Integer type)
  {
    updateLoadState(LoadState.LOADING, null);
    loadData(type);
  }

  public final void loadData(Object data)
  {
    // null or non-Integer data keeps the default of 1; loadData(2) sets 2 and goes straight to
    // loadOrders with ordersListener
    this.requestType = 1;
    if ((data != null) && ((data instanceof Integer)))
      this.requestType = ((Integer)data).intValue();
    updateLoadState(LoadState.LOADING, null);
    if (this.requestType == 1)
    {
      // scene 102 uses a separate quick-order request
      int scene = PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE", 100);
      if (scene == 102)
      {
        this.service.loadSceneOrders(this.quickOrderListener);
        return;
      }
      this.service.loadQuickOrders(this.quickOrderListener);
      return;
    }
    this.service.loadOrders(this.ordersListener);
  }

  @Override
  public void onClick(View view)
  {
    // reload asks for the same type as the last load, then reloadCallback.onBackPressed runs only
    // if a callback was set
    this.service.requestReload(this.requestType);
    if (this.reloadCallback != null)
      this.reloadCallback.onBackPressed();
  }

  final void updateLoadState(LoadState state, String message)
  {
    boolean handled;
    switch (state)
    {
    // SUCCESS and LOADING need no extra setup and go straight to setState
    case SUCCESS:
    case LOADING:
      handled = true;
      break;
    case EMPTY:
      if (TextUtils.isEmpty(message))
        this.loadView.setTipsResource(2131559161, 2131165792);
      else
        this.loadView.setTipsWithIcon(message, 2131165792);
      // an empty result offers no retry, so a listener left by an earlier FAILED state is cleared
      this.loadView.setReloadListener(null);
      handled = true;
      break;
    case FAILED:
      if (TextUtils.isEmpty(message))
        this.loadView.setDefaultFailedTips();
      else
        this.loadView.setReloadText(message, 2131558654);
      // failures attach errorRetryListener so the load view can trigger a retry
      this.loadView.setReloadListener(this.errorRetryListener);
      handled = true;
      break;
    default:
      // unlisted states are logged and the load view keeps its current state
      handled = false;
      VLog.e("BottomSimpleView", "I don't need this state " + state);
      break;
    }
    if (handled)
      this.loadView.setState(state);
  }
}
