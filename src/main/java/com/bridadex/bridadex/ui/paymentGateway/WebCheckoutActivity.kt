/*
 * Runs a payment through the Cashfree web checkout SDK instead of an own WebView. setupViews
 * copies the order, wallet and session ids from the intent, registers this activity as the
 * checkout callback and calls startPayment, which builds a production session and a dark theme and
 * hands them to doPayment. The SDK answers through onPaymentVerify or onPaymentFailure, and both
 * end in finishWithResult.
 */
package com.bridadex.bridadex.ui.paymentGateway

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.binding.WebCheckoutBinding
import androidx.activity.enableEdgeToEdge
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutTheme

class WebCheckoutActivity : Hilt_WebCheckoutActivity<WebCheckoutBinding>(),
    CFCheckoutResponseCallback {

    /**
     * These three fields stay empty until setupViews copies the intent extras into them; walletId
     * is only echoed back in the result.
     */
    var orderId: String = ""
    var walletId: String = ""
    var paymentSessionId: String = ""

    /**
     * Fixed to production; the session built in startPayment always uses it.
     */
    val environment: CFSession.Environment = CFSession.Environment.PRODUCTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.rootLayout)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.rootLayout)
    }

    /**
     * A verified payment returns status 200 with the order id the SDK reports.
     */
    override fun onPaymentVerify(orderID: String) {
        finishWithResult(
            200,
            orderID
        )
    }

    override fun setupViews() {
        // A missing extra becomes the text "null" through toString(), here and in the next two
        // lines.
        orderId = intent.getStringExtra("EXTRA_ORDER_ID").toString()
        walletId = intent.getStringExtra("EXTRA_WALLET_ID").toString()
        paymentSessionId = intent.getStringExtra("PAYMENT_SESSION_ID").toString()
        // Registering before startPayment lets the SDK's verify or failure result reach this
        // activity.
        CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        startPayment()
    }

    /**
     * A CFException raised while building or starting the payment propagates to the caller, and
     * setupViews does not catch it.
     */
    @Throws(CFException::class)
    fun startPayment() {
        val session = CFSession.CFSessionBuilder()
            .setEnvironment(environment)
            .setPaymentSessionID(paymentSessionId)
            .setOrderId(orderId)
            .build()

        // Colours are hex strings: a black navigation bar with white text.
        val theme = CFWebCheckoutTheme.CFWebCheckoutThemeBuilder()
            .setNavigationBarBackgroundColor("#000000")
            .setNavigationBarTextColor("#FFFFFF")
            .build()

        val cfPayment = CFWebCheckoutPayment.CFWebCheckoutPaymentBuilder()
            .setSession(session)
            .setCFWebCheckoutUITheme(theme)
            .build()

        CFPaymentGatewayService.getInstance().doPayment(this, cfPayment)
    }

    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderID: String) {
        val context = this.context
        val message = cfErrorResponse.message
        // The toast is skipped when the context or message is missing, but the result is still
        // returned.
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        finishWithResult(
            502,
            orderID
        )
    }

    /**
     * The activity result code is always RESULT_OK; the outcome travels in EXTRA_PAYMENT_STATUS,
     * so callers must read that extra, for example 502 after a failure. The order id is returned
     * under EXTRA_TRANSACTION_ID.
     */
    fun finishWithResult(status: Int, mTransactionId: String) {
        val resultIntent = Intent().apply {
            putExtra("EXTRA_PAYMENT_STATUS", status)
            putExtra("EXTRA_TRANSACTION_ID", mTransactionId)
            putExtra("EXTRA_WALLET_ID", walletId)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun createBinding(): WebCheckoutBinding =
        WebCheckoutBinding.inflate(layoutInflater)

}
