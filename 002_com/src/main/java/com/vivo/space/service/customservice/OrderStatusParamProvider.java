/*
 * Works out the question for an order-related robot request. hasUrl maps the order's status code
 * to a localized question, lets a refundable order override that choice, and writes the result
 * into the caller's parameter map. It returns true whenever the session holds an order. getUrl
 * always returns "", so this provider supplies only parameters.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import customservice.CustomServiceSession;

import java.util.HashMap;

public final class OrderStatusParamProvider implements UrlProvider
{
    private CustomServiceSession request;
    private HashMap<String, String> urlOtherParams;
    private CustomServiceActivity activity;

    @Override
    public boolean hasUrl()
    {
        // Without a session or an order, nothing is written and false is returned.
        if (request == null || request.order == null)
        {
            return false;
        }
        ShopOrder order = request.order;
        String question = null;
        String statusCode = order.getOrderStatusCode();
        if (statusCode != null)
        {
            // Codes "01", "98"/"99" and "00" each choose a question string. Other codes leave
            // question null, and so does a null status code.
            switch (statusCode)
            {
                case "01":
                    if (activity != null)
                    {
                        question = activity.getString(R.string.space_service_ctservice_robot_key_unpay_param);
                    }
                    break;
                case "98":
                case "99":
                    if (activity != null)
                    {
                        question = activity.getString(R.string.space_service_ctservice_robot_key_close_param_1);
                    }
                    if (urlOtherParams != null)
                    {
                        // Statuses 98 and 99 also add a keyWord entry. With no activity the entry
                        // is still added, with a null value.
                        urlOtherParams.put("keyWord", activity != null ? activity.
                                getString(R.string.space_service_ctservice_robot_key_close_param_2) : null);
                    }
                    break;
                case "00":
                    if (activity != null)
                    {
                        question = activity.getString(R.string.space_service_ctservice_robot_key_refund_param);
                    }
                    break;
                default:
                    break;
            }
        }

        // This runs after the switch and wins over it. For example, status "01" on a refundable
        // order ends with the refund question, not the unpaid one.
        if (order.canRefund() && activity != null)
        {
            question = activity.getString(R.string.space_service_ctservice_robot_key_refund_param);
        }

        // The map gets a question only if one was chosen, so an unknown status on an order that
        // cannot be refunded adds nothing.
        if (question != null && urlOtherParams != null)
        {
            urlOtherParams.put("question", question);
        }

        return true;
    }

    public void setRequest(CustomServiceSession request, HashMap<String, String> urlOtherParams, CustomServiceActivity activity)
    {
        this.request = request;
        this.urlOtherParams = urlOtherParams;
        this.activity = activity;
    }

    @Override
    public String getUrl()
    {
        return "";
    }
}
