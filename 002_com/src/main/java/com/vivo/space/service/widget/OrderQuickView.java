/*
 * Fills one order shortcut card from a BaseQuickViewItem. The card holds a product image, a flag
 * label, a title, a subtitle, a countdown-style time view and an action button. bindItem first
 * applies the parts every item shares: the accent color for night mode or the device model, the
 * button text and the image. It then branches on the item's concrete type to fill the flag, title,
 * subtitle and time view. formatHighlight turns "{digits}" markers into styled HTML.
 * getContentDesc later reads back whatever text ended up visible. onFinishInflate must run before
 * bindItem, getContentDesc or setButtonClickListener, since they all use the child views found
 * there.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.TouchFeedbackUtils;
import app.display.FontSizeUtil;
import app.image.ForumImageLoader;
import app.util7.StringUtils2;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderDeliverItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderPaidItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;

import app.device.SystemInfoUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderQuickView extends RelativeLayout {
    private ImageView productImage;
    private TextView flagView;
    private TextView titleView;
    private TimerTextView subtitleView;
    private TimerTextView timeView;
    private SpaceVButton button;
    /**
     * These three titles are read once from resources in the constructors. Only the OrderPaidItem
     * branch uses them, as subtitle text for the different payment scenes.
     */
    private String paymentEndTitle;
    private String finalPaymentStartTitle;
    private String finalPaymentEndTitle;
    private Context context;

    public OrderQuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Resources resources = context.getResources();
        paymentEndTitle = resources.getString(R.string.space_service_quickview_payment_end_title);
        finalPaymentStartTitle = resources.getString(R.string.space_service_quickview_final_payment_start_title);
        finalPaymentEndTitle = resources.getString(R.string.space_service_quickview_final_payment_end_title);
    }

    public OrderQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Resources resources = context.getResources();
        paymentEndTitle = resources.getString(R.string.space_service_quickview_payment_end_title);
        finalPaymentStartTitle = resources.getString(R.string.space_service_quickview_final_payment_start_title);
        finalPaymentEndTitle = resources.getString(R.string.space_service_quickview_final_payment_end_title);
    }

    /**
     * Empty or null input returns an empty Spanned, so callers can set the result directly.
     */
    private Spanned formatHighlight(String contentDetail) {
        String expString;
        if (TextUtils.isEmpty(contentDetail)) {
            return Html.fromHtml("");
        }
        // Matches a pair of braces around zero or more digits, such as "{50}" or "{}".
        String pattern = "\\{\\d*\\}";
        String fmt = contentDetail;
        try {
            Pattern compile = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher matcher = compile.matcher(contentDetail);
            String style = null;
            while (matcher.find()) {
                String group = matcher.group();

                // Strips the braces, so "{50}" gives "50" and "{}" gives an empty string.
                String mgroup = group.substring(1, group.length() - 1);
                // Picks one of four highlight format strings: dark or light by night mode, crossed
                // with the device-model check.
                if (LibExtendHelper.isContextNightMode(context)) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        style = BaseApplication.getInstance().getResources().getString(
                                R.string.space_service_iqoo_point_highlight_dark);
                    } else {
                        style = BaseApplication.getInstance().getResources().getString(
                                R.string.space_service_point_highlight_dark);
                    }
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        style = BaseApplication.getInstance().getResources().getString(
                                R.string.space_service_iqoo_point_highlight);
                    } else {
                        style = BaseApplication.getInstance().getResources().getString(
                                R.string.space_service_point_highlight);
                    }
                }
                // For example, "Earn {50} points" has "{50}" replaced by the style string
                // formatted with "50". replace substitutes every copy of the marker in a single
                // pass.
                expString = String.format(Locale.CHINA, style, mgroup);
                fmt = fmt.replace(group, expString);
            }
            // The result is parsed with Html.fromHtml, so any markup the style strings put in
            // takes effect here.
            return Html.fromHtml(fmt);
        } catch (Exception e) {
            LogUtils.error("OrderQuickView","matchCommentToSpanHighLight e = " + e.getMessage());
            // Any failure, for example a format string that does not match its argument, falls
            // back to the unmodified text parsed as HTML.
            return Html.fromHtml(contentDetail);
        }
    }

    /**
     * A null item leaves the card as it was. Parts a branch does not touch keep their values from
     * the previous bind.
     */
    public final void bindItem(BaseQuickViewItem item) {
        if (item == null) {
            return;
        }

        String buttonText = item.getButtonDesc();
        String productImageUrl = item.getCommodityPicUrl();
        // The accent color depends on night mode and on the device-model check. The chosen color
        // goes both to button.A and to the time view's text color.
        if (LibExtendHelper.isContextNightMode(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                button.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
                timeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
            } else {
                button.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                timeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                button.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
                timeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
            } else {
                button.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
                timeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
            }
        }

        // The button shows only when the item supplies text for it. Otherwise it is removed from
        // layout with GONE.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setButtonText(buttonText);
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(productImageUrl)) {
            ForumImageLoader.getInstance().displayImage(context, productImageUrl, productImage, ServiceGlideOption.OPTION.SERVICE_OPTIONS_DEFAULT_NO_BOY);
        }
        FontSizeUtil.restrictViewFontSize(titleView, 4);
        FontSizeUtil.restrictViewFontSize(timeView, 4);
        // Comment items with a valid time range show the limit flag and a running time view.
        // Otherwise they show the highlighted comment detail as the subtitle. INVISIBLE keeps the
        // time view's space so the layout does not shift.
        if (item instanceof OrderCommentItem) {
            OrderCommentItem orderItem = (OrderCommentItem) item;
            CharSequence contentBefore;
            if (orderItem.isValidTimeRange()) {
                flagView.setVisibility(VISIBLE);
                flagView.setText(context.getResources().getString(R.string.space_service_limit));
                timeView.bindItem(item);
                timeView.setVisibility(VISIBLE);
            } else {
                flagView.setVisibility(GONE);
                contentBefore = formatHighlight(orderItem.getCommentDetail());
                subtitleView.setPlainText(contentBefore);
                timeView.setVisibility(INVISIBLE);
            }
            // The title is highlighted in both cases and limited to two lines with a trailing
            // ellipsis.
            contentBefore = formatHighlight(orderItem.getCommentTitle());
            titleView.setText(contentBefore);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        } else if (item instanceof OrderExpressItem) {
            flagView.setVisibility(GONE);
            OrderExpressItem orderItem = (OrderExpressItem) item;
            String title = orderItem.getOrderStatusDesc();
            String subtitle = orderItem.getOrderLogDesc();
            // The status title passes through StringUtils2.truncate with a limit of 10 before
            // display.
            titleView.setText(StringUtils2.truncate(10, title));
            subtitleView.setPlainText(subtitle);
            timeView.setVisibility(INVISIBLE);
        } else if (item instanceof OrderRefundItem) {
            flagView.setVisibility(GONE);
            OrderRefundItem orderItem = (OrderRefundItem) item;
            String title = orderItem.getOrderStatusDesc();
            String subtitle = orderItem.getOrderLogDesc();
            int serviceType = orderItem.getServiceType();
            // Service type 7 highlights the part of the subtitle from its first "{" onward. The
            // subtitle must be non-null here, since indexOf runs on it directly.
            if (serviceType == 7) {
                titleView.setText(title);
                TextView subtitleView = this.subtitleView;
                // Example: "Refund {99.00}" splits into the plain part "Refund " (7 characters)
                // and "99.00" after both braces are removed. The span then covers [7, 12).
                int index = subtitle.indexOf("{");
                if (index != -1) {
                    String normal = subtitle.substring(0, index);
                    String span = subtitle.substring(index);
                    span = span.replace("{", "");
                    span = span.replace("}", "");
                    // If nothing is left after removing the braces, for example "abc{}", the
                    // subtitle is not updated on this bind.
                    if (!TextUtils.isEmpty(span) && !TextUtils.isEmpty(span)) {
                        OrderQuickViewSpan orderQuickViewSpan = new OrderQuickViewSpan(this);
                        SpannableStringBuilder text = new SpannableStringBuilder(androidx.appcompat.app.d_2.b(normal, span));
                        LogUtils.debug("OrderQuickView", "normal = " + normal + "  span =" + span + "  normal.length = " + normal.length() + "  span.length = " + span.length() + " ");
                        // The span range assumes the builder text is the plain part followed by
                        // the braced part.
                        text.setSpan(orderQuickViewSpan, normal.length(), normal.length() + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subtitleView.setText(text);
                    }
                } else {
                    subtitleView.setText(subtitle);
                }
            } else {
                titleView.setText(StringUtils2.truncate(10, title));
                subtitleView.setPlainText(subtitle);
            }
            timeView.setVisibility(INVISIBLE);
        } else if (item instanceof OrderPaidItem) {
            timeView.setVisibility(VISIBLE);
            OrderPaidItem orderItem = (OrderPaidItem) item;
            int orderScene = orderItem.getOrderScene();
            String title = orderItem.getOrderRemark();
            titleView.setText(title);
            switch (orderScene) {
                case 0:
                    break;
                case 1:
                    flagView.setVisibility(GONE);
                    subtitleView.setPlainText(paymentEndTitle);
                    timeView.bindItem(item);
                    break;
                case 2:
                    flagView.setVisibility(VISIBLE);
                    flagView.setText(context.getResources().getString(R.string.space_service_advance_sale));
                    subtitleView.setPlainText(paymentEndTitle);
                    timeView.bindItem(item);
                    break;
                case 3:
                    flagView.setVisibility(VISIBLE);
                    flagView.setText(context.getResources().getString(R.string.space_service_advance_sale));
                    subtitleView.setPlainText(finalPaymentStartTitle);
                    timeView.bindItem(item);
                    break;
                case 4:
                    flagView.setVisibility(VISIBLE);
                    flagView.setText(context.getResources().getString(R.string.space_service_advance_sale));
                    subtitleView.setPlainText(finalPaymentEndTitle);
                    timeView.bindItem(item);
                    break;
            }
        } else if (item instanceof OrderDeliverItem) {
            OrderDeliverItem orderItem = (OrderDeliverItem) item;
            flagView.setVisibility(GONE);
            titleView.setText(orderItem.getOrderStatusDes());
            subtitleView.setPlainText(orderItem.getOrderDeliveryDes());
            timeView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Joins the visible title, subtitle, time and button texts in that order, with no separators.
     * INVISIBLE and GONE parts are skipped.
     */
    public final String getContentDesc() {
        try {
            StringBuilder builder = new StringBuilder();
            if (titleView.getVisibility() == VISIBLE) {
                builder.append(titleView.getText().toString());
            }
            if (subtitleView.getVisibility() == VISIBLE) {
                builder.append(subtitleView.getText().toString());
            }
            if (timeView.getVisibility() == VISIBLE) {
                builder.append(timeView.getText().toString());
            }
            if (button.getVisibility() == VISIBLE && button.getButtonTextView() != null) {
                builder.append(button.getButtonTextView().getText());
            }
            return builder.toString();
        } catch (Exception e) {
            LogUtils.error("OrderQuickView", "getContentDesc");
            return "";
        }
    }

    /**
     * The button is only assigned in onFinishInflate, so calling this earlier throws
     * NullPointerException.
     */
    public final void setButtonClickListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        productImage = this.findViewById(R.id.quick_view_product);
        flagView = this.findViewById(R.id.quick_view_flag);
        titleView = this.findViewById(R.id.quick_view_title);
        timeView = findViewById(R.id.quick_view_time);
        LibExtendHelper.setViewNightMode(0, timeView);
        // Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is applied as
        // is. An English locale gets the sp11 size and every other locale gets sp12.
        if (SystemInfoUtils.isEnglishLocale(context)) {
            titleView.setTextSize(0, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp11));
        } else {
            titleView.setTextSize(0, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12));
        }
        subtitleView = this.findViewById(R.id.quick_view_subtitle);
        button = this.findViewById(R.id.quick_view_button);
        // Touch feedback is attached to the whole card, not just the button.
        TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this);
    }
}
