/*
 * Footer row of a cashier list that opens a dialog listing all credit-card sub-ways. A click uses
 * the stored AllCreditCardResult when it has data; otherwise it shows a loading state and posts
 * RequestAllCreditCardEvent on EventBus. The answer arrives as AllCreditCardShowEvent, which
 * clears loading, stores the result only when its status is "S", and shows the dialog.
 * SubWaySelectedEvent updates the sub-way that the next dialog marks as selected. The view is
 * subscribed to EventBus only while attached, and onFinishInflate must run before any click
 * because the loading toggle uses the child views found there.
 */
package com.vivo.unifiedpayment.cashier.widget;

import com.vivo.unifiedpayment.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;

import paydata.AllCreditCardResult;
import paydata.PaySubWay;

import io.reactivex.disposables.a_2;

import java.util.List;

import paydialog.CreditCardDialog;

import org.greenrobot.eventbus.ThreadMode;

import payevent.AllCreditCardShowEvent;
import event.RequestAllCreditCardEvent;
import payevent.SubWaySelectedEvent;

import payutil.SubWayUtils;

import logging.Logger;

public class LookAllCreditCardFooterView extends RelativeLayout {
    private View.OnClickListener clickListener;
    private AllCreditCardResult allCreditCardData;
    private CommonLoadingCircle loadingView;
    private Context context;
    /**
     * Created on each attach, then disposed and dropped on detach.
     */
    private a_2 disposable;
    private ImageView rightArrow;
    private CreditCardDialog creditCardDialog;
    private String currentCardId;
    private PaySubWay currentSubWay;
    private TextView lookTextView;
    /**
     * Makes register and unregister happen once per attach, because EventBus rejects registering
     * the same subscriber twice.
     */
    private boolean registeredWithEventBus;

    public LookAllCreditCardFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LookAllCreditCardFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Built in the constructor but attached in onFinishInflate, after the child views exist.
        this.clickListener = new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // If we have cached data, use it; otherwise request it
                if (allCreditCardData != null && allCreditCardData.getData() != null) {
                    showAllCreditCardDialog(allCreditCardData);
                } else {
                    Logger.e("LookAllCreditCardFooterView", "need request all credit card");
                    // Disabling the view while loading stops further clicks from posting duplicate
                    // requests until the answer event clears the state.
                    setLoadingState(true);
                    EventBus.getDefault().post(new RequestAllCreditCardEvent());
                }
            }
        };

        this.context = context;
    }

    private void showAllCreditCardDialog(final AllCreditCardResult result) {
        Logger.e("LookAllCreditCardFooterView", "showAllCreditCardDialog() hashCode=" + hashCode());
        if (result == null || result.getData() == null) {
            Logger.e("LookAllCreditCardFooterView", "showAllCreditCardDialog() allCreditCardData is null");
            return;
        }
        // Only status "S" shows the dialog. Any other result is not cached by onMessageEvent, so
        // a later click sends a new request.
        if ("S".equals(result.getStatus())) {
            // Created lazily once and reused for later shows, with its height taken from a
            // dimension resource.
            if (creditCardDialog == null) {
                creditCardDialog = new CreditCardDialog(context, context.getResources().getDimensionPixelSize(R.dimen.space_payment_dp_523));
            }
            Logger.e("LookAllCreditCardFooterView", "showAllCreditCardDialog() mCurrentSubWay=" + currentSubWay);
            final List<PaySubWay> subWays = result.getData().getSubWays();
            // The fields are copied into locals before the loop so the whole pass uses one card id
            // and one selection.
            final String currentCardId2 = currentCardId;
            final PaySubWay currentSelectedSubWay = currentSubWay;
            if (subWays != null && !subWays.isEmpty()) {
                for (PaySubWay subWay : subWays) {
                    // Applied to every sub-way, including when no current sub-way is set.
                    SubWayUtils.applyCardId(subWay, currentCardId2);
                    Logger.info("LookAllCreditCardFooterView", "setCheckStatus() curSelectedSubWay=" + currentSelectedSubWay);
                    // Without a current selection, the sub-ways keep whatever selected flags they
                    // already had.
                    if (currentSelectedSubWay == null) {
                        continue;
                    }
                    // Only the matching sub-ways are marked selected and all others are cleared.
                    // Example: with a list of A and B and a current selection of B, A becomes
                    // false and B becomes true.
                    if (SubWayUtils.isSameSubWay(subWay, currentSelectedSubWay)) {
                        subWay.setSelected(true);
                    } else {
                        subWay.setSelected(false);
                    }
                }
            }
            // The list is passed on even when it is null or empty.
            creditCardDialog.setSubWays(subWays);
            creditCardDialog.show();
        }
    }

    /**
     * Needs the three child views found in onFinishInflate; if called before inflation finishes,
     * it would dereference null fields.
     */
    private void setLoadingState(boolean loading) {
        if (loading) {
            // loading state, disable view
            setEnabled(false);
            lookTextView.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        } else {
            // not loading, enable view
            setEnabled(true);
            lookTextView.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Stored without the status check that onMessageEvent applies. A stored result with data but a
     * status other than "S" makes a click call showAllCreditCardDialog, which then shows nothing
     * and sends no request.
     */
    public final void setAllCreditCardData(final AllCreditCardResult result) {
        allCreditCardData = result;
    }

    public final void setCurrentCardId(final String cardId) {
        currentCardId = cardId;
    }

    /**
     * Read when the dialog is next built, to decide which sub-way is marked as selected.
     */
    public final void setCurrentSubWay(final PaySubWay subWay) {
        Logger.e("LookAllCreditCardFooterView", "setCurrentSubWay() currentSubWay=" + subWay);
        Logger.e("LookAllCreditCardFooterView", "setCurrentSubWay() hashCode=" + hashCode());
        currentSubWay = subWay;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        disposable = new a_2();
        if (!registeredWithEventBus) {
            EventBus.getDefault().register(this);
            registeredWithEventBus = true;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            // Calls d() on the container before dropping it, so a later attach starts with a new
            // one.
            disposable.d();
            disposable = null;
        }
        if (registeredWithEventBus) {
            EventBus.getDefault().unregister(this);
            registeredWithEventBus = false;
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        lookTextView = findViewById(R.id.credit_card_footer_look_tv);
        rightArrow = findViewById(R.id.credit_card_footer_right_arrow);
        loadingView = findViewById(R.id.credit_card_footer_loading_view);
        // Clicks go to the listener built in the constructor.
        setOnClickListener(clickListener);
    }

    /**
     * Runs on the main thread because it touches views. Loading is cleared even for a null result,
     * and a successful result is stored for later clicks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AllCreditCardShowEvent event) {
        Logger.e("LookAllCreditCardFooterView", "onMessageEvent() AllCreditCardDialogShowEvent");
        setLoadingState(false);
        AllCreditCardResult creditCardResult = event.getResult();
        // Example: a null result stores null and shows nothing. Any status other than "S" stores
        // null, so the next click sends a new request. Status "S" is both stored and shown.
        allCreditCardData = creditCardResult != null && "S".equals(creditCardResult.getStatus()) ? creditCardResult : null;
        showAllCreditCardDialog(creditCardResult);
    }

    /**
     * Only records the choice; the dialog reads it the next time it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SubWaySelectedEvent event) {
        Logger.e("LookAllCreditCardFooterView", "onMessageEvent() AllCreditCardDialogSelectEvent");
        PaySubWay subWay = event.getSubWay();
        currentSubWay = subWay;
    }
}
