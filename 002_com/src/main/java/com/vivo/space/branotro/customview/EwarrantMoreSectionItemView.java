package com.vivo.space.branotro.customview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.branotro.BranotroPresenter;
import com.vivo.space.branotro.ImageCallback;
import com.vivo.space.utils.DeviceInfo;
import com.vivo.space.utils.ScreenUtils;

/**
 * Row that shows display text which can be copied by a long press on either the text or the image.
 * It also receives image results from its own presenter.
 */
public class EwarrantMoreSectionItemView extends LinearLayout
  implements View.OnLongClickListener, ImageCallback
{
  private TextView infoView;
  private ImageView imageView;
  private BranotroPresenter presenter;
  private String infoText;
  private View.OnTouchListener touchListener = new SectionTouchListener(this);
  Context context;

  public EwarrantMoreSectionItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, -1);
  }

  public EwarrantMoreSectionItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.context = paramContext;
    setBackgroundResource(2131034474);
    ScreenUtils.getInstance();
    // Text is read once, from the application context, for display. onLongClick reads it again
    // from the view context when pressed.
    this.infoText = DeviceInfo.getDisplayText(ScreenUtils.getApplication());
    ScreenUtils.getInstance();
    BranotroPresenter localBranotroPresenter = new BranotroPresenter(ScreenUtils.getApplication());
    this.presenter = localBranotroPresenter;
  }

  public EwarrantMoreSectionItemView(Context paramContext)
  {
    this(paramContext, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    TextView localTextView = (TextView)findViewById(2131232089);
    this.infoView = localTextView;
    this.infoView.setText(this.infoText);
    TextView localTextView1 = this.infoView;
    localTextView1.setOnLongClickListener(this);
    TextView localTextView2 = this.infoView;
    localTextView2.setOnTouchListener(this.touchListener);
    ImageView localImageView = (ImageView)findViewById(2131231246);
    this.imageView = localImageView;
    this.imageView.setOnLongClickListener(this);
    ImageView localImageView1 = this.imageView;
    localImageView1.setOnTouchListener(this.touchListener);
    BranotroPresenter localBranotroPresenter = this.presenter;
    // Registered only after imageView is found, because loadImage and showImage both use
    // imageView.
    localBranotroPresenter.setCallback(this);
    findViewById(2131230901).setOnClickListener(new SectionClickListener(this));
  }

  @Override
  public final void loadImage(String paramString)
  {
    ImageView localImageView = this.imageView;
    int i = this.context.getResources().getColor(2131034428);
    localImageView.setBackgroundColor(i);
    ImageLoader.getInstance().displayImage(paramString, this.imageView);
  }

  @Override
  public final void showImage(Bitmap paramBitmap)
  {
    ImageView localImageView = this.imageView;
    int i = this.context.getResources().getColor(2131034428);
    localImageView.setBackgroundColor(i);
    this.imageView.setImageBitmap(paramBitmap);
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    String str1 = DeviceInfo.getDisplayText(this.context);
    // An empty text still returns true, so the long press is consumed even though nothing is
    // copied.
    if (TextUtils.isEmpty(str1))
      return true;
    // inline image tags are not copied to the clipboard
    String str2 = str1.replaceAll("<img (.*?)>", "");
    // Text made only of img tags leaves nothing to copy; e.g. "<img src=a>" becomes "".
    if (TextUtils.isEmpty(str2))
      return true;
    // Half alpha dims whichever view was pressed, text or image.
    paramView.setAlpha(0.5F);
    ClipboardManager localClipboardManager = (ClipboardManager)this.context.getSystemService("clipboard");
    localClipboardManager.setPrimaryClip(ClipData.newPlainText(null, str2));
    Toast.makeText(this.context, this.context.getString(2131559109), 0).show();
    return true;
  }
}
