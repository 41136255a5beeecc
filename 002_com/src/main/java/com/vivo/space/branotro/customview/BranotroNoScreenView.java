/*
 * Fills a panel's text once, at inflation. One line formats BranotroManager's service duration. A
 * sentence joins two strings and turns the appended part into a LinkSpan. Of the two clickable
 * children, one jumps with source "5" and the other opens a web page whose URL is read from
 * PrefsHelper with a built-in fallback.
 */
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

public class BranotroNoScreenView extends LinearLayout
  implements View.OnClickListener
{
  Context context;

  public BranotroNoScreenView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BranotroNoScreenView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public BranotroNoScreenView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    findViewById(2131231491).setOnClickListener(this);
    findViewById(2131231490).setOnClickListener(this);
    TextView durationView = (TextView)findViewById(2131231493);
    int i = BranotroManager.getInstance().getServiceDuration();
    CharSequence durationText = this.context.getString(2131559876, Integer.valueOf(i));
    durationView.setText(durationText);
    TextView linkTextView = (TextView)findViewById(2131231492);
    String str2 = this.context.getString(2131559888);
    String str3 = this.context.getString(2131559887);
    String str4 = str3 + str2;
    // indexOf returns the first match. If the leading string also contains the link text, the span
    // starts inside it and still runs to the end of the combined text.
    int m = str4.indexOf(str2);
    if (m != -1)
    {
      // the appended part of the text is clickable
      SpannableString spannableText = new SpannableString(str4);
      int n = str4.length();
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge would not
      // join the link.
      spannableText.setSpan(new LinkSpan(this, (byte) 0), m, n, 33);
      linkTextView.setText(spannableText);
      // LinkMovementMethod lets the TextView pass taps to the span. Highlight colour 0 is
      // transparent, so no tinted press box appears.
      linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
      linkTextView.setHighlightColor(0);
      return;
    }
    linkTextView.setText(str4);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131231490:
      JumpHelper.jumpWithSource(this.context, "5");
      break;
    case 2131231491:
      String str = "com.vivo.space.spkey.FILM_BROKEN_SCREEN_URL";
      String str1 = "https://shop.example/helpcenter/broken-screen/";
      String str2 = PrefsHelper.getInstance().getString(str, str1);
      JumpHelper.openWebPage(this.context, str2, false, false);
      return;
    default:
      break;
    }
  }
}
