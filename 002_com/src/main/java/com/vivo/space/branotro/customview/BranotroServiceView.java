/*
 * Renders one FreeServiceItem as a card. Its background, icon, count, time line and action button
 * are chosen from the item's status (cases 1 to 5) and its service type (10001, 10002, 10003 or
 * any other). bind must follow onFinishInflate, which caches the children and hides the three
 * Lottie views. playAnimation later swaps the type's Lottie view in for the button. The static
 * helpers let package code set animationStarted or redraw the time line as status 3.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.R;
import com.vivo.space.branotro.data.FreeServiceItem;

import java.util.Calendar;

public class BranotroServiceView extends LinearLayout
{
  FreeServiceItem serviceItem;
  OnServiceClickListener serviceClickListener;
  private View backgroundView;
  ImageView iconView;
  private TextView titleText;
  private TextView countText;
  private TextView tipText;
  TextView timeText;
  private TextView descText;
  private TextView actionButton;
  private LottieAnimationView typeTwoAnimView;
  private LottieAnimationView typeOneAnimView;
  private LottieAnimationView defaultAnimView;
  /**
   * Set only by markAnimationStarted, and never reset in this class.
   */
  boolean animationStarted = false;
  private View.OnClickListener clickListener = new ServiceClickListener(this);
  Context context;

  /**
   * Static so code holding a view can flip the flag. It always returns true.
   */
  static boolean markAnimationStarted(BranotroServiceView view)
  {
    view.animationStarted = true;
    return true;
  }

  static void showReceiveDate(BranotroServiceView view)
  {
    // Status 3 makes updateTimeText show the receive time as year, month and day.
    view.updateTimeText(3);
  }

  public BranotroServiceView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BranotroServiceView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public BranotroServiceView(Context context)
  {
    this(context, null);
  }

  // Returns the card background drawable when forCard is set, else the button text color.
  private static int getBackgroundRes(int serviceType, boolean alternate, boolean forCard)
  {
    // alternate picks the alternate card drawable. Unknown types fall into the 10001 case.
    switch (serviceType)
    {
    // Example: bind passes status > 3 as alternate, so type 10003 with status 4 and forCard true
    // returns 2131165623.
    case 10002:
      return forCard ? (alternate ? R.dimen.divider_heigh : R.dimen.dialog_msg_text_size) : 2131034242;
    case 10003:
      return forCard ? (alternate ? 2131165623 : 2131165621) : 2131034241;
    case 10001:
    default:
      if (!forCard)
        return 2131034243;
      return alternate ? 2131165645 : 2131165643;
    }
  }

  public final void bind(FreeServiceItem item, OnServiceClickListener listener)
  {
    this.serviceItem = item;
    this.serviceClickListener = listener;
    int i1 = item.getStatus();
    int i2 = item.getServiceType();
    // Statuses 4 and 5 count as alternate. For example, status 5 with type 10002 takes that type's
    // alternate card background.
    this.backgroundView.setBackgroundResource(getBackgroundRes(i2, i1 > 3, true));
    if ((i1 != 3) && (i1 != 4))
      this.iconView.setVisibility(8);
    else
      this.iconView.setVisibility(0);
    // The icon drawable is also set for status 1, even though the icon stays gone. Types 10001 and
    // 10002 get their own drawable, and every other type gets the shared default.
    if ((this.iconView.getVisibility() == 0) || (i1 == 1))
    {
      int i3 = 2131165622;
      if (i2 == 10001)
        i3 = 2131165644;
      else if (i2 == 10002)
        i3 = 2131165634;
      this.iconView.setImageResource(i3);
    }
    this.titleText.setText(item.getTitle());
    // The remaining count shows for every status except 2 and 5.
    if ((i1 != 2) && (i1 != 5))
    {
      this.countText.setVisibility(0);
      this.countText.setText(this.context.getString(2131559908, Integer.valueOf(item.getRemainCount())));
    }
    else
    {
      this.countText.setVisibility(8);
    }
    if ((i1 == 1) && (!TextUtils.isEmpty(item.getTip())))
    {
      this.tipText.setVisibility(0);
      this.tipText.setText(item.getTip());
    }
    else
    {
      this.tipText.setVisibility(8);
    }
    updateTimeText(i1);
    this.descText.setText(item.getDescription());
    View.OnClickListener noClickListener = null;
    // Statuses 1 and 2 make only the button clickable and clear the card's listener. Statuses 3
    // and 4 make both the button and the card clickable, except for type 10003. Status 5 does so
    // only for type 10001. Any other status leaves the button untouched.
    switch (i1)
    {
    case 1:
      this.actionButton.setText(2131559905);
      this.actionButton.setOnClickListener(this.clickListener);
      setOnClickListener(null);
      this.actionButton.setBackgroundResource(2131165618);
      // The text colour follows the type, through getBackgroundRes with forCard false.
      this.actionButton.setTextColor(this.context.getResources().getColor(getBackgroundRes(i2, false, false)));
      return;
    case 2:
      this.actionButton.setText(2131559902);
      this.actionButton.setOnClickListener(this.clickListener);
      setOnClickListener(null);
      this.actionButton.setBackgroundResource(2131165618);
      this.actionButton.setTextColor(this.context.getResources().getColor(getBackgroundRes(i2, false, false)));
      return;
    case 3:
      this.actionButton.setText(2131559906);
      this.actionButton.setOnClickListener(i2 == 10003 ? null : this.clickListener);
      setOnClickListener(i2 != 10003 ? this.clickListener : noClickListener);
      this.actionButton.setBackgroundResource(2131165620);
      this.actionButton.setTextColor(this.context.getResources().getColor(2131034474));
      return;
    case 4:
      this.actionButton.setText(2131559909);
      this.actionButton.setOnClickListener(i2 == 10003 ? null : this.clickListener);
      setOnClickListener(i2 != 10003 ? this.clickListener : noClickListener);
      this.actionButton.setBackgroundColor(this.context.getResources().getColor(2131034428));
      this.actionButton.setTextColor(this.context.getResources().getColor(2131034474));
      return;
    case 5:
      this.actionButton.setText(2131559910);
      this.actionButton.setOnClickListener(i2 == 10001 ? this.clickListener : null);
      setOnClickListener(i2 == 10001 ? this.clickListener : noClickListener);
      this.actionButton.setBackgroundColor(this.context.getResources().getColor(2131034428));
      this.actionButton.setTextColor(this.context.getResources().getColor(2131034474));
      break;
    default:
      break;
    }
  }

  /**
   * Picks the Lottie view by type, falling back to the default one for types other than 10001 and
   * 10002. It shows that view in place of the hidden button, calls a(0.0F) and a(), then registers
   * both listeners built with this view. Needs bind first, because serviceItem is read.
   */
  public final void playAnimation()
  {
    LottieAnimationView animView = this.defaultAnimView;
    int i1 = this.serviceItem.getServiceType();
    if (i1 == 10001)
      animView = this.typeOneAnimView;
    else if (i1 == 10002)
      animView = this.typeTwoAnimView;
    animView.setVisibility(0);
    this.actionButton.setVisibility(8);
    animView.a(0.0F);
    animView.a();
    animView.a(new ServiceAnimatorListener(this));
    animView.a(new ServiceAnimatorUpdateListener(this));
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.backgroundView = findViewById(2131231037);
    this.iconView = ((ImageView)findViewById(2131231822));
    this.titleText = ((TextView)findViewById(2131231844));
    this.countText = ((TextView)findViewById(2131231827));
    this.tipText = ((TextView)findViewById(2131231828));
    this.timeText = ((TextView)findViewById(2131231825));
    this.descText = ((TextView)findViewById(2131231826));
    this.actionButton = ((TextView)findViewById(2131230910));
    this.typeTwoAnimView = ((LottieAnimationView)findViewById(2131231043));
    this.typeOneAnimView = ((LottieAnimationView)findViewById(2131231741));
    this.defaultAnimView = ((LottieAnimationView)findViewById(2131230794));
    this.typeTwoAnimView.setVisibility(8);
    this.typeOneAnimView.setVisibility(8);
    this.defaultAnimView.setVisibility(8);
  }

  /**
   * Status 1 shows the times with their unit plus a month and day. Statuses 2 and 5 show the times
   * with their unit, adding the date only for status 2 with a non-zero expire time. Any other
   * status shows the receive time.
   */
  final void updateTimeText(int status)
  {
    Calendar calendar = Calendar.getInstance();
    if (status == 1)
    {
      long l1 = this.serviceItem.getExpireTime();
      long l2 = this.serviceItem.getEndTime();
      // With an expire time of 0 the calendar keeps the current moment, so today's month and day
      // are shown. Otherwise the earlier of end and expire time is used.
      if (l1 != 0L)
        calendar.setTimeInMillis(Math.min(l2, l1));
      // Calendar field 2 is MONTH, which counts from zero, hence the +1. Field 5 is DAY_OF_MONTH.
      this.timeText.setText(this.context.getString(2131559903, Integer.valueOf(this.serviceItem.getTimes()), this.serviceItem.getTimesUnit())
        + this.context.getString(2131559904, Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))));
      return;
    }
    if ((status != 2) && (status != 5))
    {
      calendar.setTimeInMillis(this.serviceItem.getReceiveTime());
      this.timeText.setText(this.context.getString(2131559907, Integer.valueOf(calendar.get(1)),
        Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))));
      return;
    }
    long l3 = this.serviceItem.getExpireTime();
    String str = this.context.getString(2131559903, Integer.valueOf(this.serviceItem.getTimes()), this.serviceItem.getTimesUnit());
    if ((l3 != 0L) && (status == 2))
    {
      calendar.setTimeInMillis(l3);
      str = str
        + this.context.getString(2131559904, Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)));
    }
    this.timeText.setText(str);
  }

  /**
   * Reads through to the bound item, so bind must have run.
   */
  public final int getStatus()
  {
    return this.serviceItem.getStatus();
  }

  public final void updateStatus(int status, long statusTime)
  {
    // Clears the item's state before storing the new status and time. No view is redrawn here.
    this.serviceItem.clearState();
    this.serviceItem.setStatus(status);
    this.serviceItem.setStatusTime(statusTime);
  }
}
