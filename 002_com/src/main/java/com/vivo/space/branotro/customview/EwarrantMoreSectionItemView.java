/*
 * Shows a device info text and an image, and both can be long-pressed to copy the text. The
 * constructor reads the display text and creates a BranotroPresenter from the application.
 * onFinishInflate fills the text and gives the text and the image the long-click listener and one
 * shared SectionTouchListener. It also registers this view as the presenter's ImageCallback and
 * wires one child to a SectionClickListener. The presenter answers through loadImage for a URL or
 * showImage for a bitmap.
 */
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

public class EwarrantMoreSectionItemView extends LinearLayout
  implements View.OnLongClickListener, ImageCallback
{
  private TextView infoView;
  private ImageView imageView;
  private BranotroPresenter presenter;
  private String infoText;
  private View.OnTouchListener touchListener = new SectionTouchListener(this);
  Context context;

  public EwarrantMoreSectionItemView(Context context, AttributeSet attributeSet)
  {
    this(context, attributeSet, -1);
  }

  public EwarrantMoreSectionItemView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    this.context = context;
    setBackgroundResource(2131034474);
    ScreenUtils.getInstance();
    // Read once for the label. onLongClick reads the text again from DeviceInfo instead of using
    // this field.
    this.infoText = DeviceInfo.getDisplayText(ScreenUtils.getApplication());
    ScreenUtils.getInstance();
    BranotroPresenter presenter = new BranotroPresenter(ScreenUtils.getApplication());
    this.presenter = presenter;
  }

  public EwarrantMoreSectionItemView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    TextView textView = (TextView)findViewById(2131232089);
    this.infoView = textView;
    this.infoView.setText(this.infoText);
    TextView longClickView = this.infoView;
    longClickView.setOnLongClickListener(this);
    TextView touchView = this.infoView;
    touchView.setOnTouchListener(this.touchListener);
    ImageView image = (ImageView)findViewById(2131231246);
    this.imageView = image;
    this.imageView.setOnLongClickListener(this);
    ImageView imageTouchView = this.imageView;
    imageTouchView.setOnTouchListener(this.touchListener);
    BranotroPresenter presenter = this.presenter;
    // Registered after imageView is assigned, so both callbacks can use it.
    presenter.setCallback(this);
    findViewById(2131230901).setOnClickListener(new SectionClickListener(this));
  }

  @Override
  public final void loadImage(String url)
  {
    ImageView imageView = this.imageView;
    // loadImage and showImage set the same background colour before the content appears.
    int i = this.context.getResources().getColor(2131034428);
    imageView.setBackgroundColor(i);
    ImageLoader.getInstance().displayImage(url, this.imageView);
  }

  @Override
  public final void showImage(Bitmap bitmap)
  {
    ImageView imageView = this.imageView;
    int i = this.context.getResources().getColor(2131034428);
    imageView.setBackgroundColor(i);
    this.imageView.setImageBitmap(bitmap);
  }

  @Override
  public boolean onLongClick(View view)
  {
    // Every path returns true, so the long press is consumed even when nothing is copied.
    String str1 = DeviceInfo.getDisplayText(this.context);
    if (TextUtils.isEmpty(str1))
      return true;
    // inline image tags are not copied to the clipboard
    String str2 = str1.replaceAll("<img (.*?)>", "");
    if (TextUtils.isEmpty(str2))
      return true;
    // Dims the pressed view to half opacity. Nothing in this method restores it.
    view.setAlpha(0.5F);
    ClipboardManager clipboardManager = (ClipboardManager)this.context.getSystemService("clipboard");
    // Uses a null label. The stripped text replaces the current primary clip, and a toast with
    // duration 0 (LENGTH_SHORT) confirms the copy.
    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str2));
    Toast.makeText(this.context, this.context.getString(2131559109), 0).show();
    return true;
  }
}
