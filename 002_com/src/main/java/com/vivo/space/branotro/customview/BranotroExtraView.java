/*
 * Builds a section whose look follows BranotroManager's activation flag. refreshState switches the
 * background colour and flips a fixed set of children between visible and gone. setData fills the
 * greeting tip and rebuilds the FilmExtraItemView rows from FilmExtraData. onFinishInflate must
 * run first, since it caches the views these methods use. Clicks jump with source "5", or open the
 * main page and report event "1118".
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.film.data.FilmExtraData;
import com.vivo.space.film.data.FilmExtraItem;
import com.vivo.space.film.view.FilmExtraItemView;
import com.vivo.space.utils.DeviceInfo;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.NavigationUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BranotroExtraView extends LinearLayout
  implements View.OnClickListener
{
  private Context context;
  private LinearLayout serviceLayout;
  private TextView tipText;
  private LinearLayout itemContainer;
  private TextView moreText;
  private View dividerView;

  public BranotroExtraView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BranotroExtraView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public BranotroExtraView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    LinearLayout serviceLayout = (LinearLayout)findViewById(2131231049);
    this.serviceLayout = serviceLayout;
    findViewById(2131231062).setOnClickListener(this);
    findViewById(2131231063).setOnClickListener(this);
    View dividerView = findViewById(2131230887);
    this.dividerView = dividerView;
    TextView tipText = (TextView)findViewById(2131231059);
    this.tipText = tipText;
    LinearLayout itemContainer = (LinearLayout)findViewById(2131231054);
    this.itemContainer = itemContainer;
    TextView moreText = (TextView)findViewById(2131231055);
    this.moreText = moreText;
    this.moreText.setOnClickListener(this);
  }

  /**
   * The two branches mirror each other. Each sets the background and all eight child visibilities,
   * with every view getting the opposite value in the other branch. This makes the method safe to
   * call again whenever the activation state changes.
   */
  public final void refreshState()
  {
    if (BranotroManager.getInstance().isActivated())
    {
      setBackgroundColor(this.context.getResources().getColor(2131034474));
      this.serviceLayout.setVisibility(0);
      findViewById(2131231051).setVisibility(0);
      findViewById(2131231523).setVisibility(8);
      this.tipText.setVisibility(0);
      findViewById(2131231058).setVisibility(0);
      findViewById(2131231056).setVisibility(8);
      findViewById(2131231057).setVisibility(8);
      findViewById(2131231522).setVisibility(0);
      return;
    }
    setBackgroundColor(this.context.getResources().getColor(2131034238));
    this.serviceLayout.setVisibility(8);
    findViewById(2131231051).setVisibility(8);
    findViewById(2131231523).setVisibility(0);
    this.tipText.setVisibility(8);
    findViewById(2131231058).setVisibility(8);
    findViewById(2131231056).setVisibility(0);
    findViewById(2131231057).setVisibility(0);
    findViewById(2131231522).setVisibility(8);
  }

  public final void setDividerVisible(boolean visible)
  {
    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden divider takes no space.
    this.dividerView.setVisibility(visible ? 0 : 8);
  }

  public final void setData(FilmExtraData data)
  {
    TextView tipView = this.tipText;
    String str;
    // The generic tip is used when the data is unavailable or no user id is known. Only when both
    // checks pass is the user name formatted into the personalised string.
    if (!data.available)
    {
      str = this.context.getString(2131558892);
    }
    else if (TextUtils.isEmpty(DeviceInfo.getUserId()))
    {
      str = this.context.getString(2131558892);
    }
    else
    {
      String str1 = StatusBarUtils.getUserName(false);
      str = this.context.getString(2131558891, str1);
    }
    tipView.setText(str);
    List items = data.getItems();
    // A null or empty list returns before removeAllViews, so rows from an earlier call stay on
    // screen and only the tip text changes.
    if ((items == null) || (items.size() <= 0))
      return;
    this.itemContainer.removeAllViews();
    Iterator iterator = items.iterator();
    while (iterator.hasNext())
    {
      FilmExtraItem item = (FilmExtraItem)iterator.next();
      LayoutInflater inflater = LayoutInflater.from(this.context);
      // Rows are inflated without a parent, so addView supplies the container's default layout
      // params. The cast needs the layout's root to be a FilmExtraItemView.
      FilmExtraItemView itemView = (FilmExtraItemView)inflater.inflate(2131361984, null);
      itemView.bindItem(item);
      View backgroundView = itemView.findViewById(2131230883);
      // Uses the same two colours as refreshState, picked by the activation flag when setData
      // runs. A later refreshState does not recolour rows that already exist.
      int m = BranotroManager.getInstance().isActivated() ? 2131034474 : 2131034238;
      backgroundView.setBackgroundColor(this.context.getResources().getColor(m));
      this.itemContainer.addView(itemView);
    }
  }

  @Override
  public void onClick(View view)
  {
    int i = view.getId();
    switch (i)
    {
    // Both children lead to the same jump and return without reporting any event.
    case 2131231062:
      JumpHelper.jumpWithSource(this.context, "5");
      return;
    case 2131231063:
      JumpHelper.jumpWithSource(this.context, "5");
      return;
    case 2131231055:
      HashMap extras = new HashMap();
      extras.put("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", Integer.valueOf(2));
      extras.put("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET_TYPE", Integer.valueOf(2));
      extras.put("statSource", Integer.valueOf(3));
      NavigationUtils.startMainPage(this.context, extras);
      StatisticsReporter.getInstance();
      StatisticsReporter.reportEvent("1118");
      break;
    default:
      break;
    }
  }
}
