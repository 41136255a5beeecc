/*
 * Collects a credit card's expiry month and security code for a cashier order that is already
 * chosen, then submits the payment. onCreate looks the order up using the merchant order number in
 * the launching intent, fills the bank header, and wires the tip dialogs, the period picker and
 * the security code watcher. The submit button is enabled only once a period is shown and the code
 * has at least three characters. Tapping it hands the order to CreditPayPresenter, which has this
 * activity as its callback, and onPaySubmit then posts the card details through CashierService.
 * The request's disposable is held in disposables and ended in onDestroy.
 */
package com.vivo.unifiedpayment.channel.credit.icbc

import app.logging.PayCallback as CashierOrder
import app.logging.PayManager as CashierOrderManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.col._2sl.ab_2
import com.vivo.space.lib.utils.ScreenUtils
import com.vivo.space.lib.utils.ToastUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceEditText
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.payment.PaymentBaseActivity
import com.vivo.unifiedpayment.R
import com.vivo.payment.cashier.CashierService
import com.vivo.payment.imageloader.PaymentGlideOption
import device.StatusBarHelper as StatusBarUtils
import fl.BankCardUtils
import ioscheduler.IoScheduler as SchedulerProvider
import hl.PayRequestBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import jl.CreditPayPresenter
import imageloader.ImageLoader
import com.vivo.payment.network.PayRetrofitManager
import app.stats.VivoDataReportUtils
import mainthread.MainScheduler as MainSchedulerProvider

/**
 * Acts as the click listener for its own views and as the presenter's callback, so both clicks and
 * onPaySubmit arrive on this same instance.
 */
class IcbcCreditCardInfoActivity : PaymentBaseActivity(), View.OnClickListener, CreditPayPresenter.Callback {

    companion object {
        private const val TAG = "IcbcCreditCardInfoActivity"
        const val NO_VALUE = 0
    }

    /**
     * Same instance as this; it is passed to the image loader as its context.
     */
    private val selfRef: IcbcCreditCardInfoActivity = this
    /**
     * Views are looked up on first access, so none of them may be touched before setContentView
     * runs in onCreate.
     */
    private val statusBarHolder: View by lazy { findViewById<View>(R.id.status_bar_holder) }
    private val titleBar: SpaceVToolbar by lazy { findViewById<SpaceVToolbar>(R.id.simple_title_bar) }
    private val bankIcon: ImageView by lazy { findViewById<ImageView>(R.id.bank_icon) }
    private val bankName: TextView by lazy { findViewById<TextView>(R.id.bank_name) }
    private val bankCardNum: TextView by lazy { findViewById<TextView>(R.id.bank_card_num) }
    private val infoInputTip: TextView by lazy { findViewById<TextView>(R.id.info_input_tip) }
    private val infoInputLayout: SpaceConstraintLayout by lazy { findViewById<SpaceConstraintLayout>(R.id.info_input_layout) }
    private val periodTipIcon: ImageView by lazy { findViewById<ImageView>(R.id.validate_period_tip_icon) }
    private val periodInputTv: ComCompleteTextView by lazy { findViewById<ComCompleteTextView>(R.id.validate_period_input_tv) }
    private val secCodeTipIcon: ImageView by lazy { findViewById<ImageView>(R.id.security_code_tip_icon) }
    private val secCodeInputEt: SpaceEditText by lazy { findViewById<SpaceEditText>(R.id.security_code_input_et) }
    private val secCodeClearIcon: ImageView by lazy { findViewById<ImageView>(R.id.security_code_clear_img) }
    private val submitTv: SpaceVButton by lazy { findViewById<SpaceVButton>(R.id.submit_tv) }

    private var tipPopup: CreditCardTipDialog? = null
    private var periodPicker: PeriodPickerDialog? = null
    private var presenter: CreditPayPresenter? = null
    /**
     * Channel given to the presenter and returned by channelId.
     */
    private val channelName = "UNIONPAY_CREDIT"
    private var orderId: String? = null
    private var merchantNo: String? = null

    // 订单信息
    private var orderInfo: CashierOrder? = null
    private var payParam: HashMap<String, String>? = null

    /**
     * Created in onCreate and nulled in onDestroy; after that, addDisposable does nothing because
     * of the safe call.
     */
    private var disposables: CompositeDisposable? = null

    // 有效期（MMyy）
    private var validDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.space_payment_icbc_credit_card_info_activity)
        StatusBarUtils.setStatusBar(this, true)
        // This cast needs the holder's parent to be a LinearLayout. The holder is stretched to
        // full width and to the status bar's height, so the content starts below the bar.
        val barLayoutParams = statusBarHolder.layoutParams as LinearLayout.LayoutParams
        barLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        barLayoutParams.height = ScreenUtils.getStatusBarHeight()
        presenter = CreditPayPresenter(this, channelName).also { it.setCallback(this) }
        disposables = CompositeDisposable()
        titleBar.setNavigationClickListener { finish() }
        tipPopup = CreditCardTipDialog(this)
        periodPicker = PeriodPickerDialog(this).also {
            it.setOnPeriodSelectedListener(object : PeriodPickerDialog.OnPeriodSelectedListener {
                override fun onPeriodSelected(year: Int, month: Int) {
                    onPeriodPicked(year, month)
                }
            })
        }

        periodTipIcon.setOnClickListener(this)
        secCodeTipIcon.setOnClickListener(this)
        periodInputTv.setOnClickListener(this)
        secCodeClearIcon.setOnClickListener(this)
        submitTv.setOnClickListener(this)

        // textWatcher is declared further down, but it is a property initializer, so it is already
        // set when onCreate runs.
        secCodeInputEt.addTextChangedListener(textWatcher)

        if (intent != null) {
            try {
                val orderNo = intent.getStringExtra("com.vivo.space.ikey.CASHIER_MERCHANT_ORDER_NO")
                // If no order matches, orderInfo stays null and the header stays empty. orderId,
                // merchantNo and payParam are then still null when submit is tapped.
                orderInfo = CashierOrderManager.getInstance().getOrderInfo(orderNo)
                orderInfo?.let {
                    ImageLoader.getInstance().loadImage(selfRef, it.subWay.iconUrl, bankIcon, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT)
                    bankName.setText(it.subWay.bankName)
                    val cardNum = BankCardUtils.formatCardNo(it.subWay.cardNo)
                    bankCardNum.setText(cardNum)
                    // The tip text gets the bank name and the same formatted card number that is
                    // shown above it.
                    infoInputTip.setText(String.format(resources.getString(R.string.space_payment_credit_card_info_input_tip), it.subWay.bankName, cardNum))

                    val order = it
                    orderId = order.orderNo
                    merchantNo = order.merchantOrderNo
                    payParam = order.basicParams
                }
            } catch (e: Exception) {
                // Any failure while reading the extra or filling the header is logged, and the
                // screen still opens.
                ab_2.i(TAG, "exception=", e)
            }
        }
        applyTheme()
        VivoDataReportUtils.reportEvent("021|015|02|077", 2, null, null, false)
    }

    private fun applyTheme() {
        if (ViewUtils.isNightMode(this)) {
            infoInputLayout.setBackgroundResource(R.drawable.space_payment_icbc_credit_card_input_bg_dark)
            periodInputTv.setBackgroundResource(R.drawable.space_payment_icbc_credit_card_edittext_bg_dark)
            secCodeInputEt.setBackgroundResource(R.drawable.space_payment_icbc_credit_card_edittext_bg_dark)
        } else {
            infoInputLayout.setBackgroundResource(R.drawable.space_payment_icbc_credit_card_input_bg)
            periodInputTv.setBackgroundResource(R.drawable.space_payment_icbc_credit_card_edittext_bg)
            secCodeInputEt.setBackgroundResource(R.drawable.space_payment_icbc_credit_card_edittext_bg)
        }
    }

    /**
     * Reapplies the day or night backgrounds when the configuration changes without the activity
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ab_2.f(TAG, "onConfigurationChanged()")
        applyTheme()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            ab_2.f(TAG, "beforeTextChanged count=$count")
        }

        // Runs on each edit of the security code, including clearing it with the clear icon, so
        // the button state and the clear icon follow the text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            ab_2.f(TAG, "onTextChanged count=$count")
            refreshSubmitState()
            if (!TextUtils.isEmpty(secCodeInputEt.text)) secCodeClearIcon.visibility = View.VISIBLE else
                secCodeClearIcon.visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
            ab_2.f(TAG, "afterTextChanged")
        }
    }

    /**
     * The button is enabled only when the period field has text and the security code has three or
     * more characters; for example, "12" keeps it disabled and "123" enables it. The period text
     * is set only by onPeriodPicked, after a month that is not in the past is chosen.
     */
    private fun refreshSubmitState() {
        submitTv.isEnabled = !TextUtils.isEmpty(periodInputTv.text) && !TextUtils.isEmpty(secCodeInputEt.text) && secCodeInputEt.text.length >= 3
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.validate_period_tip_icon -> {
                tipPopup?.show(R.string.space_payment_credit_card_period_des_title, R.drawable.space_payment_credit_card_period_img, R.string.space_payment_credit_card_period_des)
            }
            R.id.security_code_tip_icon -> {
                tipPopup?.show(R.string.space_payment_credit_card_security_code_des_title, R.drawable.space_payment_credit_card_sec_code_img, R.string.space_payment_credit_card_security_code_des)
            }
            R.id.validate_period_input_tv -> {
                periodPicker?.show()
            }
            R.id.security_code_clear_img -> {
                secCodeInputEt.setText("")
            }
            R.id.submit_tv -> {
                // Starts the presenter's pay flow with the ids taken from the order in onCreate;
                // the card details are sent later, in onPaySubmit.
                presenter?.startPay(orderId, payParam, merchantNo)
                VivoDataReportUtils.reportEvent("021|014|01|077",2 , null, null, false)
            }
            else -> {}
        }
    }

    /**
     * Reached through the callback set in onCreate. Both the typed security code and validDate
     * must be present, otherwise nothing is sent; validDate stays null if no picked year was above
     * 1000.
     */
    override fun onPaySubmit(signAgreeId: String?, signBank: String?) {
        if (TextUtils.isEmpty(secCodeInputEt.text) || TextUtils.isEmpty(validDate)) {
            ab_2.f(TAG, "secCode or validDate is empty")
            return
        }
        // 安全码
        val cvv2: String = secCodeInputEt.text.toString()
        // 有效期
        val exp: String? = validDate
        // The request runs on the io scheduler, and SubmitPayObserver gets the result on the main
        // thread.
        PayRetrofitManager.getVivoPayRetrofit().create(CashierService::class.java)
            .cashierPaySubmit(PayRequestBuilder.build(orderInfo, signAgreeId, signBank, cvv2, exp, null, null))
            .subscribeOn(SchedulerProvider.io()).observeOn(MainSchedulerProvider.mainThread())
            .subscribe(SubmitPayObserver(this))
    }

    // The order number and channel that SubmitPayObserver reports the result under.
    internal fun merchantOrderNo(): String? = merchantNo

    internal fun channelId(): String = channelName

    // Holds the submit request, so leaving the screen ends it.
    internal fun addDisposable(d: Disposable) {
        disposables?.add(d)
    }

    /**
     * Disposing the held requests and then nulling the container means any later addDisposable
     * call is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
        disposables = null
    }

    /**
     * month is zero based, matching Calendar.MONTH, so 0 is January and 11 is December.
     */
    private fun onPeriodPicked(year: Int, month: Int) {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val curMonth = Calendar.getInstance().get(Calendar.MONTH)
        ab_2.f(TAG, "curYear=$curYear, curMonth=$curMonth")
        // An earlier year, or an earlier month in the current year, is rejected with a toast and
        // leaves the previous period text and validDate unchanged. The current month itself is
        // accepted.
        if (year < curYear) {
            ToastUtils.makeText(this, R.string.space_payment_credit_card_period_error, 1).show()
            return
        }
        if (year == curYear && month < curMonth) {
            ToastUtils.makeText(this, R.string.space_payment_credit_card_period_error, 1).show()
            return
        }
        // The displayed month is month + 1, padded to two digits: month 8 gives "09" and month 11
        // gives "12".
        val monthFullStr: String = if (month + 1 in 1..9) {
            "0${month + 1}"
        } else {
            "${month + 1}"
        }
        periodInputTv.setText(monthFullStr + "/" + year)
        // validDate is the two-digit month followed by year % 100, so month 8 of a year ending in
        // 31 yields "0931".
        if (year > 1000) {
            validDate = monthFullStr + year % 100
        }
        // Rechecks the button, since the period text just changed.
        refreshSubmitState()
    }
}
