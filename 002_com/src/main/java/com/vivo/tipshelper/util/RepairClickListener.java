/*
 * Click listener whose behaviour depends on which constructor built it. Mode 0 only forwards its
 * three strings to TipsJsInterface.onContactClick for statistics. Mode 1 opens a trimmed jump URL;
 * when both the card's order code and orderId are non-empty, it also reports an order action.
 */
package com.vivo.tipshelper.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.OrderRepairDetailInfoCard;
import com.vivo.space.utils.CommonStartHelper;

import jump.JumpHelper;
import app.exposure.ServiceReporter;

import kotlin.text.StringsKt;

public final class RepairClickListener implements View.OnClickListener {
      public final int mode;
      public final String jumpUrl;
      public final String orderId;
      /** A String in mode 0, an OrderRepairDetailInfoCard in mode 1. */
      public final Object value;
      public final Context context;

      /**
       * Builds mode 0. jumpUrl, orderId and value reach onContactClick as its title, id and type
       * arguments.
       */
      public RepairClickListener(final Context context, final String feedbackId, final String orderId, final String feedbackText) {
        this.mode = 0;
        this.jumpUrl = feedbackId;
        this.orderId = orderId;
        this.value = feedbackText;
        this.context = context;
      }

      @Override
      public final void onClick(final View view) {
        switch(mode) {
          case 0:
            TipsJsInterface.onContactClick(
                this.jumpUrl, this.orderId, (String) this.value, this.context, view);
            return;
          // Any mode other than 0 is handled as mode 1, which casts value to
          // OrderRepairDetailInfoCard.
          default: {
            final String url = this.jumpUrl;
            LogUtils.d("OrderRepairDetailDelegate",
                "setRepairOtherFunction cancelOrderLayout jumpUrl = " + url);
            // An empty URL skips both the jump and the order report.
            if (!TextUtils.isEmpty(url)) {
              JumpHelper.beforeJump();
              // The trimmed URL is the one opened; the log line above shows it untrimmed.
              final String trimmedUrl = StringsKt.trim(url).toString();
              CommonStartHelper.openJumpUrl(context, trimmedUrl);
              final OrderRepairDetailInfoCard card = (OrderRepairDetailInfoCard) this.value;
              if (!TextUtils.isEmpty(card.getOrderCode())) {
                final String orderType = this.orderId;
                if (!TextUtils.isEmpty(orderType)) {
                  ServiceReporter.getInstance().reportOrderAction(card.getOrderCode(), orderType);
                }
              }
            }
            return;
          }
        }
      }

      /**
       * Builds mode 1. Here orderId is passed to reportOrderAction as the order type.
       */
      public RepairClickListener(final String jumpUrl, final Context context,
          final OrderRepairDetailInfoCard orderRepairDetailInfoCard,
          final String orderId) {
        this.mode = 1;
        this.jumpUrl = jumpUrl;
        this.context = context;
        this.value = orderRepairDetailInfoCard;
        this.orderId = orderId;
      }
    }
