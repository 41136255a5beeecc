package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.base.BBKAccountManager;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.utils.ScreenUtils;

/**
 * Activation prompt row. Button clicks are forwarded to OnActivateClickListener.
 */
public class BranotroNotActivateItemView extends RelativeLayout
  implements View.OnClickListener
{
  private TextView tipText;
  private TextView activateButton;
  private TextView optionButton;
  private OnActivateClickListener listener;

  public BranotroNotActivateItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, -1);
  }

  public BranotroNotActivateItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setBackgroundResource(2131034474);
  }

  public BranotroNotActivateItemView(Context paramContext)
  {
    this(paramContext, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    TextView localTextView1 = (TextView)findViewById(2131232141);
    this.tipText = localTextView1;
    TextView localTextView2 = (TextView)findViewById(2131230897);
    this.activateButton = localTextView2;
    TextView localTextView3 = (TextView)findViewById(2131230905);
    this.optionButton = localTextView3;
  }

  /**
   * Must run after inflation because it uses the views found there. There are three layouts:
   * logged in; two options when the account entry is on and the account app is version 26 or later
   * and supported; otherwise a single button.
   */
  public final void bind(OnActivateClickListener paramOnActivateClickListener)
  {
    this.listener = paramOnActivateClickListener;
    ScreenUtils.getInstance();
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
        // The option button gets a listener only in this branch. In the others it is hidden.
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
    // The activate listener is set on every path.
    this.activateButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    switch (i)
    {
    case 2131230897:
      // Until bind sets a listener, clicks do nothing.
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
