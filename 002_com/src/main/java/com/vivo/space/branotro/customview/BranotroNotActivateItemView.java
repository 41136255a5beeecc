/*
 * Shows the not-activated state: an activate button and, in one case, a tip and an option button.
 * bind picks the labels from account state. When logged in, one label is used. Otherwise the tip
 * and option appear only if the account entry is enabled and the account package passes both the
 * version check at 26 and the support check. Clicks go to the listener given to bind.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.base.BBKAccountManager;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.utils.ScreenUtils;

public class BranotroNotActivateItemView extends RelativeLayout
  implements View.OnClickListener
{
  private TextView tipText;
  private TextView activateButton;
  private TextView optionButton;
  private OnActivateClickListener listener;

  public BranotroNotActivateItemView(Context context, AttributeSet attributeSet)
  {
    this(context, attributeSet, -1);
  }

  public BranotroNotActivateItemView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    // Called after super() has applied the XML attributes, so this colour replaces any background
    // given in the layout.
    setBackgroundResource(2131034474);
  }

  public BranotroNotActivateItemView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    TextView tipView = (TextView)findViewById(2131232141);
    this.tipText = tipView;
    TextView activateView = (TextView)findViewById(2131230897);
    this.activateButton = activateView;
    TextView optionView = (TextView)findViewById(2131230905);
    this.optionButton = optionView;
  }

  public final void bind(OnActivateClickListener listener)
  {
    this.listener = listener;
    ScreenUtils.getInstance();
    // Only the middle branch gives the option button a click listener. The other two branches hide
    // it without one.
    if (BBKAccountManager.getInstance(ScreenUtils.getApplication()).isLogin())
    {
      this.activateButton.setText(2131559807);
      this.tipText.setVisibility(8);
      this.optionButton.setVisibility(8);
    }
    else if (BranotroManager.getInstance().isAccountEntryEnabled())
    {
      BranotroManager.getInstance();
      if (BranotroManager.isAppVersionAtLeast("com.evmerel.account", 26) && BranotroManager.getInstance().isAccountAppSupported())
      {
        this.tipText.setVisibility(0);
        this.optionButton.setVisibility(0);
        this.tipText.setText(2131559784);
        this.optionButton.setText(2131559756);
        this.activateButton.setText(2131559758);
        this.optionButton.setOnClickListener(this);
      }
      else
      {
        this.tipText.setVisibility(8);
        this.optionButton.setVisibility(8);
        this.activateButton.setText(2131559757);
      }
    }
    else
    {
      this.tipText.setVisibility(8);
      this.optionButton.setVisibility(8);
      this.activateButton.setText(2131559757);
    }
    // The activate button is wired in every branch, after its text is chosen. Before bind it has
    // no listener from this class.
    this.activateButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    int i = view.getId();
    switch (i)
    {
    case 2131230897:
      // A null listener, as after bind(null), turns the click into a no-op.
      if (this.listener != null)
        this.listener.onActivateClick();
      break;
    case 2131230905:
      if (this.listener != null)
        this.listener.onOptionClick();
      break;
    default:
      break;
    }
  }
}
