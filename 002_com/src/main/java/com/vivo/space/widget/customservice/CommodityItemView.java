/*
 * binds either one commodity of a shop order or one shop commodity into a row with image, name,
 * price and an optional order header, and routes clicks back to the bound item. Two private
 * binders fill the content and, when asked, reset sizes and paddings to the default layout; the
 * compact and plain show methods bind first and then override clicks, divider and dimensions. The
 * item field holds what was last bound, and onClick reads it to report the click and choose
 * listeners. Dimensions and format strings come from the constructor; view references come from
 * onFinishInflate, which must precede any bind
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.service.jsonparser.customservice.ShopOrder.BundledCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder.OrderCommodity;
import com.vivo.space.jsonparser.customservice.ShopCommodity;
import com.vivo.space.jsonparser.customservice.ShopOrder;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.ui.manage.customservice.CtsSendMessageListener;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

public class CommodityItemView extends ItemView
  implements View.OnClickListener
{
  private RelativeLayout contentContainer;
  private RelativeLayout footerContainer;
  private TextView orderNoText;
  private TextView quantityText;
  private TextView specText;
  private Context context;
  private int contentHeight;
  private int contentPadding;
  private int contentPaddingInset;
  /**
   * when non-null, onClick calls it instead of the bound item's own listener; every bind
   * overwrites it, with null when none is given
   */
  private View.OnClickListener itemClickListener;
  private ImageView productImage;
  private TextView productNameText;
  private String itemsPrefix;
  private String orderNoFormat;
  private String quantityFormat;
  private TextView statusText;
  private View divider;
  private ImageView arrowImage;
  private TextView actionText;
  private int arrowTopMargin;
  private TextView orderStatusText;
  private TextView priceText;
  private int dividerMargin;
  private int imageRightMargin;
  /**
   * the ShopOrder or ShopCommodity last bound; null after an order that failed validation, and
   * onClick dispatches on its type
   */
  private Item item;
  private int expandedDividerHeight;
  private int collapsedDividerHeight;
  private int orderHeaderHeight;
  private RelativeLayout orderHeader;
  /**
   * content heights for the compact and plain layouts; contentHeight is the default one
   */
  private int contentHeightAlt;
  private int contentHeightPlain;
  private int imageSize;
  private int imageSizeLarge;
  private int footerHeight;
  private int footerHeightLarge;
  private RelativeLayout commodityContainer;
  private int orderHeaderHeightAlt;

  public CommodityItemView(Context context)
  {
    this(context, null);
  }

  public CommodityItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public CommodityItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
    Resources resources = this.context.getResources();
    this.expandedDividerHeight = resources.getDimensionPixelSize(2131100751);
    this.collapsedDividerHeight = resources.getDimensionPixelSize(2131101227);
    this.orderHeaderHeight = resources.getDimensionPixelSize(2131100099);
    this.orderHeaderHeightAlt = resources.getDimensionPixelSize(2131100100);
    this.contentHeight = resources.getDimensionPixelSize(2131100045);
    this.contentHeightAlt = resources.getDimensionPixelSize(2131100047);
    this.contentHeightPlain = resources.getDimensionPixelSize(2131100046);
    this.imageSize = resources.getDimensionPixelSize(2131100049);
    this.imageSizeLarge = resources.getDimensionPixelSize(2131100050);
    this.footerHeight = resources.getDimensionPixelSize(2131100051);
    this.footerHeightLarge = resources.getDimensionPixelSize(2131100052);
    this.dividerMargin = resources.getDimensionPixelSize(2131100075);
    this.contentPadding = resources.getDimensionPixelSize(2131099997);
    // compact layouts use the regular padding reduced by a fixed offset
    this.contentPaddingInset = (this.contentPadding - resources.getDimensionPixelSize(2131099998));
    this.imageRightMargin = resources.getDimensionPixelSize(2131100115);
    this.arrowTopMargin = resources.getDimensionPixelSize(2131100089);
    this.itemsPrefix = this.context.getString(2131558581);
    this.orderNoFormat = this.context.getString(2131558624);
    this.quantityFormat = this.context.getString(2131558580);
  }

  @Override
  protected void onFinishInflate()
  {
    this.orderHeader = ((RelativeLayout)findViewById(2131231309));
    this.contentContainer = ((RelativeLayout)findViewById(2131231280));
    this.footerContainer = ((RelativeLayout)findViewById(2131231281));
    this.divider = findViewById(2131232011);
    this.orderNoText = ((TextView)findViewById(2131232051));
    this.orderStatusText = ((TextView)findViewById(2131232050));
    this.commodityContainer = ((RelativeLayout)findViewById(2131231279));
    this.statusText = ((TextView)findViewById(2131232047));
    this.actionText = ((TextView)findViewById(2131232049));
    this.actionText.setOnClickListener(this);
    this.productImage = ((ImageView)findViewById(2131231152));
    this.arrowImage = ((ImageView)findViewById(2131231155));
    this.productNameText = ((TextView)findViewById(2131232046));
    this.specText = ((TextView)findViewById(2131232045));
    this.priceText = ((TextView)findViewById(2131232048));
    this.quantityText = ((TextView)findViewById(2131232044));
    super.onFinishInflate();
  }

  @Override
  public final void bindItem(Item data, int position, boolean flag)
  {
    if ((data instanceof ShopOrder))
    {
      ShopOrder order = (ShopOrder)data;
      // default layout first; for view type 1014 the header and divider then depend on the
      // commodity's position. bindOrderView hides the header, so a view rebound to a later
      // commodity never keeps a header from an earlier bind
      bindOrderView(order, null, true);
      if (data.getItemViewType() == 1014)
      {
        // only the first commodity of an order shows the header. Example: an order with three
        // commodities shows the header at index 0, an inset divider at 0 and 1, and a collapsed
        // divider at 2; a one-commodity order gets header and collapsed divider together at index
        // 0
        if (order.getShowCommodityIndex() == 0)
        {
          this.orderHeader.setVisibility(0);
          this.orderNoText.setText(String.format(this.orderNoFormat, new Object[] { order.getOrderNo() }));
          this.orderStatusText.setText(order.getOrderStatus());
        }
        if (order.getCommodityList() != null)
        {
          if (order.getShowCommodityIndex() == order.getCommodityList().size() - 1)
            setExpanded(false);
          else if (order.getShowCommodityIndex() < order.getCommodityList().size() - 1)
            setDividerSide(false);
        }
        // type 1014 rows never show the per-row status text; the order status appears only in the
        // header of index 0
        this.statusText.setVisibility(8);
      }
      return;
    }
    if ((data instanceof ShopCommodity))
    {
      bindCommodityView((ShopCommodity)data, null, true);
      // a commodity in a type 1014 row always gets the collapsed divider
      if (data.getItemViewType() == 1014)
        setExpanded(false);
    }
  }

  @Override
  public void onClick(View view)
  {
    CtsSendMessageListener sendMessageListener;
    View.OnClickListener clickListener;
    // the click report tags orders with "2" plus the order number and commodities with "1" plus
    // the product id
    if ((this.item instanceof ShopOrder))
    {
      ShopOrder order = (ShopOrder)this.item;
      sendMessageListener = (CtsSendMessageListener) order.getCtsSendMessageListener();
      clickListener = order.getClickListener();
      StatisticsReporter.getInstance();
      StatisticsReporter.reportSendClick("2", null, order.getOrderNo());
    }
    else if ((this.item instanceof ShopCommodity))
    {
      ShopCommodity commodity = (ShopCommodity)this.item;
      sendMessageListener = (CtsSendMessageListener) commodity.getCtsSendMessageListener();
      clickListener = commodity.getClickListener();
      StatisticsReporter.getInstance();
      StatisticsReporter.reportSendClick("1", String.valueOf(commodity.getProductId()), null);
    }
    else
    {
      sendMessageListener = null;
      clickListener = null;
    }
    // the send-message listener runs first with the bound item, whichever click listener follows
    if (sendMessageListener != null)
      sendMessageListener.onSendMessage(this.item);
    // itemClickListener takes priority; the item's own listener runs only when none was given, and
    // both receive a null view. With no bound item only itemClickListener can fire
    if (this.itemClickListener != null)
    {
      this.itemClickListener.onClick(null);
      return;
    }
    if (clickListener != null)
      clickListener.onClick(null);
  }

  public final void bindOrder(ShopOrder order, View.OnClickListener listener)
  {
    bindOrderView(order, listener, true);
  }

  private void bindOrderView(ShopOrder order, View.OnClickListener listener, boolean adjustLayout)
  {
    // clicks and the listener are set before validation, so a rejected order still leaves the row
    // clickable with item null
    setClickEnabled(true);
    this.itemClickListener = listener;
    // the index must lie in [0, size): with two commodities, index 2 or -1 clears item and leaves
    // the previous content on screen
    if ((order == null) || (order.getCommodityList() == null) || (order.getShowCommodityIndex() < 0) || (order.getShowCommodityIndex() >= order.getCommodityList().size()))
    {
      this.item = null;
      return;
    }
    this.item = order;
    OrderCommodity commodity = (OrderCommodity)order.getCommodityList().get(order.getShowCommodityIndex());
    this.commodityContainer.setVisibility(0);
    this.statusText.setVisibility(0);
    this.quantityText.setVisibility(0);
    // the header starts hidden here; bindItem and showOrderCompact turn it back on when needed
    this.orderHeader.setVisibility(8);
    setExpanded(true);
    setDividerSide(true);
    this.statusText.setText(order.getOrderStatus());
    ImageLoader.getInstance().displayImage(commodity.getCommodityImgUrl(), this.productImage, ImageOptions.COMMODITY_OPTIONS);
    // price is the whole order's pay amount after "¥"; quantity 2 reads "  ×2"
    this.priceText.setText(String.format("¥%s", new Object[] { order.getPayAmount() }));
    this.quantityText.setText(String.format("  ×%s", new Object[] { commodity.getQuantity() }));
    // getBundledList must be non-null here. With no bundled items the name stays on one line and
    // the spec line is shown
    if (commodity.getBundledList().size() == 0)
    {
      this.productNameText.setText(commodity.getCommodityName());
      this.productNameText.setSingleLine();
      this.specText.setText(String.format(this.quantityFormat, new Object[] { commodity.getSpecItem() }));
      this.specText.setVisibility(0);
      this.arrowImage.setVisibility(8);
    }
    else
    {
      this.specText.setVisibility(8);
      this.productNameText.setSingleLine(false);
      this.productNameText.setMaxLines(2);
      // the name becomes the prefix, the main name, then each bundled name after "、": main A with
      // bundled B and C gives prefix + "A、B、C", wrapped to at most two lines with the arrow shown
      StringBuilder builder = new StringBuilder(this.itemsPrefix);
      builder.append(commodity.getCommodityName());
      for (BundledCommodity bundled : (ArrayList<BundledCommodity>)commodity.getBundledList())
      {
        builder.append("、");
        builder.append(bundled.getCommodityName());
      }
      this.productNameText.setText(builder.toString());
      this.arrowImage.setVisibility(0);
    }
    // compact variants pass false and set their own dimensions afterwards
    if (!adjustLayout)
      return;
    // restores the default header, content, image and footer sizes and paddings that the compact
    // variants change on the same view
    ViewGroup.LayoutParams headerParams = this.orderHeader.getLayoutParams();
    headerParams.height = this.orderHeaderHeight;
    this.orderHeader.setLayoutParams(headerParams);
    ViewGroup.LayoutParams contentParams = this.contentContainer.getLayoutParams();
    contentParams.height = this.contentHeight;
    this.contentContainer.setLayoutParams(contentParams);
    this.contentContainer.setPadding(0, 0, this.contentPadding, 0);
    this.orderNoText.setPadding(this.contentPadding, 0, 0, 0);
    this.orderStatusText.setPadding(0, 0, this.contentPadding, 0);
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.productImage.getLayoutParams();
    imageParams.leftMargin = this.contentPadding;
    imageParams.width = this.imageSize;
    imageParams.height = this.imageSize;
    this.productImage.setLayoutParams(imageParams);
    ViewGroup.LayoutParams footerParams = this.footerContainer.getLayoutParams();
    footerParams.height = this.footerHeight;
    this.footerContainer.setLayoutParams(footerParams);
  }

  public final void bindCommodity(ShopCommodity commodity, View.OnClickListener listener)
  {
    bindCommodityView(commodity, listener, true);
  }

  private void bindCommodityView(ShopCommodity commodity, View.OnClickListener listener, boolean adjustLayout)
  {
    // a null commodity stops after the click wiring and leaves the shown content as it was
    setClickEnabled(true);
    this.itemClickListener = listener;
    if (commodity == null)
      return;
    this.item = commodity;
    this.commodityContainer.setVisibility(0);
    // commodities have no status, quantity, spec or arrow, so those views are hidden
    this.statusText.setVisibility(8);
    this.quantityText.setVisibility(8);
    this.specText.setVisibility(8);
    this.orderHeader.setVisibility(8);
    setExpanded(true);
    setDividerSide(true);
    ImageLoader.getInstance().displayImage(commodity.getProductImg(), this.productImage, ImageOptions.COMMODITY_OPTIONS);
    this.arrowImage.setVisibility(8);
    // the float sale price is printed through %s, so 1999 shows as "¥1999.0"
    this.priceText.setText(String.format("¥%s", new Object[] { Float.valueOf(commodity.getSalePrice()) }));
    this.productNameText.setSingleLine(false);
    this.productNameText.setMaxLines(2);
    this.productNameText.setText(commodity.getProductName());
    if (!adjustLayout)
      return;
    // same reset as bindOrderView except the header and its text paddings, which keep their
    // previous values
    ViewGroup.LayoutParams contentParams = this.contentContainer.getLayoutParams();
    contentParams.height = this.contentHeight;
    this.contentContainer.setLayoutParams(contentParams);
    this.contentContainer.setPadding(0, 0, this.contentPadding, 0);
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.productImage.getLayoutParams();
    imageParams.leftMargin = this.contentPadding;
    imageParams.width = this.imageSize;
    imageParams.height = this.imageSize;
    this.productImage.setLayoutParams(imageParams);
    ViewGroup.LayoutParams footerParams = this.footerContainer.getLayoutParams();
    footerParams.height = this.footerHeight;
    this.footerContainer.setLayoutParams(footerParams);
  }

  public final void showOrderCompact(ShopOrder order)
  {
    // binds without default sizes, then disables the clicks bindOrderView turned on. order must be
    // non-null, since its number and status are read below
    bindOrderView(order, null, false);
    setClickEnabled(false);
    // commodity details and the divider are hidden; setExpanded during the bind had made the
    // divider visible
    this.commodityContainer.setVisibility(8);
    this.divider.setVisibility(8);
    this.orderHeader.setVisibility(0);
    this.orderNoText.setText(String.format(this.orderNoFormat, new Object[] { order.getOrderNo() }));
    this.orderStatusText.setText(order.getOrderStatus());
    ViewGroup.LayoutParams headerParams = this.orderHeader.getLayoutParams();
    headerParams.height = this.orderHeaderHeightAlt;
    this.orderHeader.setLayoutParams(headerParams);
    ViewGroup.LayoutParams contentParams = this.contentContainer.getLayoutParams();
    contentParams.height = this.contentHeightAlt;
    this.contentContainer.setLayoutParams(contentParams);
    // the inset padding comes from the constructor: a padding of 16 px with an offset of 4 px
    // gives 12 px
    this.contentContainer.setPadding(0, 0, this.contentPaddingInset, 0);
    this.orderNoText.setPadding(this.contentPaddingInset, 0, 0, 0);
    this.orderStatusText.setPadding(0, 0, this.contentPaddingInset, 0);
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.productImage.getLayoutParams();
    imageParams.leftMargin = this.contentPaddingInset;
    imageParams.width = this.imageSize;
    imageParams.height = this.imageSize;
    this.productImage.setLayoutParams(imageParams);
    ViewGroup.LayoutParams footerParams = this.footerContainer.getLayoutParams();
    footerParams.height = this.footerHeight;
    this.footerContainer.setLayoutParams(footerParams);
  }

  public final void showCommodityCompact(ShopCommodity commodity)
  {
    // the header stays hidden from bindCommodityView; as with orders, clicks are switched off only
    // after binding
    bindCommodityView(commodity, null, false);
    setClickEnabled(false);
    this.commodityContainer.setVisibility(8);
    this.divider.setVisibility(8);
    ViewGroup.LayoutParams contentParams = this.contentContainer.getLayoutParams();
    contentParams.height = this.contentHeightAlt;
    this.contentContainer.setLayoutParams(contentParams);
    this.contentContainer.setPadding(0, 0, this.contentPaddingInset, 0);
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.productImage.getLayoutParams();
    imageParams.leftMargin = this.contentPaddingInset;
    imageParams.width = this.imageSize;
    imageParams.height = this.imageSize;
    this.productImage.setLayoutParams(imageParams);
    ViewGroup.LayoutParams footerParams = this.footerContainer.getLayoutParams();
    footerParams.height = this.footerHeight;
    this.footerContainer.setLayoutParams(footerParams);
  }

  public final void showOrderPlain(ShopOrder order)
  {
    // the default layout is applied first and then overridden: plain content height, no container
    // padding, larger image with a right margin, lowered arrow and taller footer
    bindOrderView(order, null, true);
    setClickEnabled(false);
    this.commodityContainer.setVisibility(8);
    this.divider.setVisibility(8);
    ViewGroup.LayoutParams contentParams = this.contentContainer.getLayoutParams();
    contentParams.height = this.contentHeightPlain;
    this.contentContainer.setLayoutParams(contentParams);
    this.contentContainer.setPadding(0, 0, 0, 0);
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.productImage.getLayoutParams();
    imageParams.leftMargin = 0;
    imageParams.rightMargin = this.imageRightMargin;
    imageParams.width = this.imageSizeLarge;
    imageParams.height = this.imageSizeLarge;
    this.productImage.setLayoutParams(imageParams);
    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams)this.arrowImage.getLayoutParams();
    arrowParams.topMargin = this.arrowTopMargin;
    this.arrowImage.setLayoutParams(arrowParams);
    ViewGroup.LayoutParams footerParams = this.footerContainer.getLayoutParams();
    footerParams.height = this.footerHeightLarge;
    this.footerContainer.setLayoutParams(footerParams);
  }

  private void setExpanded(boolean expanded)
  {
    // the two states differ in height and background; either way the divider ends visible, which
    // is why compact callers hide it afterwards
    ViewGroup.LayoutParams params = this.divider.getLayoutParams();
    if (expanded)
    {
      params.height = this.expandedDividerHeight;
      this.divider.setBackgroundResource(2131034389);
    }
    else
    {
      params.height = this.collapsedDividerHeight;
      this.divider.setBackgroundResource(2131034367);
    }
    this.divider.setLayoutParams(params);
    this.divider.setVisibility(0);
  }

  private void setDividerSide(boolean fullWidth)
  {
    // the cast requires the divider to sit in a LinearLayout. Full width uses zero margins;
    // otherwise both sides are inset by dividerMargin
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.divider.getLayoutParams();
    params.leftMargin = fullWidth ? 0 : this.dividerMargin;
    params.rightMargin = !fullWidth ? this.dividerMargin : 0;
    this.divider.setLayoutParams(params);
  }

  private void setClickEnabled(boolean enabled)
  {
    if (enabled)
    {
      // setOnClickListener also makes the container clickable
      this.contentContainer.setOnClickListener(this);
      return;
    }
    // setOnClickListener(null) leaves the view clickable, so clickable is switched off explicitly
    this.contentContainer.setOnClickListener(null);
    this.contentContainer.setClickable(false);
  }
}
