/*
 * Posted by scheduleRetryOrFail after its delay; running it sends the next pay-result request for
 * the same activity.
 */
package com.vivo.payment.payresult;

final class RetryPayResultTask implements Runnable {
    private final PayResultCheckActivity activity;

    RetryPayResultTask(PayResultCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayResultCheckActivity.retryRequestPayResult(activity);
    }
}
