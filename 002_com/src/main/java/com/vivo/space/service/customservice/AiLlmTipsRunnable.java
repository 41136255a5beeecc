/*
 * Runs one of two background jobs, chosen by the type given at construction. Type 0 fetches the
 * tips parameter string once into the shared static AiLlmUtil.tipsParams, but only while the
 * AI-answer flag is on and the size limit is positive. Any other type treats the target as a
 * ShopProductResultAdapter and resets its animating flag.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.aillm.AiLlmUtil;
import com.vivo.space.shop.classify.view.ShopProductResultAdapter;
import com.vivo.tipshelper.TipsHelperSdk;

public final class AiLlmTipsRunnable implements Runnable
{
    public final int type;
    public final Object target;

    public AiLlmTipsRunnable(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run()
    {
        switch (type)
        {
            // A string already held in AiLlmUtil.tipsParams is reused. A fetch happens only when
            // it is null or empty.
            case 0:
            {
                try
                {
                    int tipsParamsLimitNum = CachePreferences.getInstance().
                            getInt("com.vivo.space.service.spkey.CTSERVICE_TIP_PARAMS_LIMIT_NUM", 4000);
                    if (CachePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false) && tipsParamsLimitNum > 0)
                    {
                        LogUtils.debug("AiLlmUtil", "getTipsParams");
                        if (AiLlmUtil.tipsParams == null || AiLlmUtil.tipsParams.length() == 0)
                        {
                            AiLlmUtil.tipsParams = TipsHelperSdk.getInstance().getTipsParamsSync();
                            // An oversized result is not trimmed but replaced with "". With a
                            // limit of 4000, a 4500-character result becomes "", so the next
                            // type-0 run fetches again.
                            if (AiLlmUtil.tipsParams.length() > tipsParamsLimitNum)
                            {
                                LogUtils.debug("AiLlmUtil", "tipsParams length: " + AiLlmUtil.tipsParams.length());
                                AiLlmUtil.tipsParams = "";
                            }
                        }
                    }
                    else
                    {
                        LogUtils.debug("AiLlmUtil", "tipsParamsLimitNum is 0");
                    }
                }
                catch (Exception e)
                {
                    LogUtils.error("AiLlmUtil", "getTipsParams is error");
                }
                break;
            }
            default:
                // The target must be a ShopProductResultAdapter here, or the cast throws
                // ClassCastException.
                ShopProductResultAdapter.resetAnimatingFlag((ShopProductResultAdapter) target);
                break;
        }
    }
}
