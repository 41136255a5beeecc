/*
 * Wires two children, looked up after inflation, to this view's onClick. One child opens a page
 * through JumpHelper.jumpWithSource with source "5". The other opens a fixed web page, with
 * parameters appended by StatusBarUtils, and then reports event "1173" carrying a stored source
 * value.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;

public class BranotroExtraBuyView extends LinearLayout
  implements View.OnClickListener
{
  private Context context;

  public BranotroExtraBuyView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BranotroExtraBuyView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public BranotroExtraBuyView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    findViewById(2131231065).setOnClickListener(this);
    findViewById(2131231066).setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Returns right after the jump, so this child reports no statistics event.
    case 2131231065:
      JumpHelper.jumpWithSource(this.context, "5");
      return;
    case 2131231066:
      Context pageContext = this.context;
      String str1 = StatusBarUtils.appendUrlParams("https://act.shop.example/page/recycle");
      JumpHelper.openWebPage(pageContext, str1, false, false);
      StatisticsReporter.getInstance();
      String str2 = "1173";
      String str3 = "com.vivo.space.spkey.EW_SCREEN_DETAIL_SOURCE";
      String str4 = "2";
      // Reads the source value stored under the screen-detail key, passing "2" as the default
      // argument, and sends it as the event's second argument with the count 1.
      String str5 = BranotroPreferences.getInstance().getString(str3, str4);
      StatisticsReporter.reportEvent(str2, str5, 1);
      break;
    default:
      break;
    }
  }
}
