package com.vivo.space.branotro.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PrefsHelper;

/**
 * Shows a duration line, a text whose appended tail is a link, and two clickable entries.
 */
public class BranotroNoScreenView extends LinearLayout
  implements View.OnClickListener
{
  Context context;

  public BranotroNoScreenView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, -1);
  }

  public BranotroNoScreenView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.context = paramContext;
  }

  public BranotroNoScreenView(Context paramContext)
  {
    this(paramContext, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    findViewById(2131231491).setOnClickListener(this);
    findViewById(2131231490).setOnClickListener(this);
    TextView localTextView1 = (TextView)findViewById(2131231493);
    // Duration is read once, at inflate. A later change is not shown until the view is inflated
    // again.
    int i = BranotroManager.getInstance().getServiceDuration();
    CharSequence localCharSequence = this.context.getString(2131559876, Integer.valueOf(i));
    localTextView1.setText(localCharSequence);
    TextView localTextView2 = (TextView)findViewById(2131231492);
    String str2 = this.context.getString(2131559888);
    String str3 = this.context.getString(2131559887);
    String str4 = str3 + str2;
    // The span runs from the first occurrence of str2 to the end of the text. E.g. "Read " +
    // "terms" gives the range 5 to 10.
    int m = str4.indexOf(str2);
    if (m != -1)
    {
      // the appended part of the text is clickable
      SpannableString localSpannableString = new SpannableString(str4);
      int n = str4.length();
      // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the link.
      localSpannableString.setSpan(new LinkSpan(this, (byte) 0), m, n, 33);
      localTextView2.setText(localSpannableString);
      // Without LinkMovementMethod the span gets no clicks. Highlight color 0 makes the press
      // highlight transparent.
      localTextView2.setMovementMethod(LinkMovementMethod.getInstance());
      localTextView2.setHighlightColor(0);
      return;
    }
    localTextView2.setText(str4);
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131231490:
      JumpHelper.jumpWithSource(this.context, "5");
      break;
    case 2131231491:
      String str = "com.vivo.space.spkey.FILM_BROKEN_SCREEN_URL";
      String str1 = "https://shop.example/helpcenter/broken-screen/";
      // The help page URL comes from prefs, with a built-in default when none is stored.
      String str2 = PrefsHelper.getInstance().getString(str, str1);
      JumpHelper.openWebPage(this.context, str2, false, false);
      return;
    default:
      break;
    }
  }
}
