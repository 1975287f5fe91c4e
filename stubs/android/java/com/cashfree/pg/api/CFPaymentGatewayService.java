// Stand-in for the Cashfree PG Android SDK (com.cashfree.pg:api), which is not served here.
// It opens no checkout: every payment is reported as failed (unpaid) unless a test's own call
// setPaid(true) marks the next payments paid.
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment;

public final class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    private CFCheckoutResponseCallback callback;
    private boolean paid;

    private CFPaymentGatewayService() {
    }

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        this.callback = callback;
    }

    /** Test hook: payments started after setPaid(true) are verified, otherwise they fail. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void doPayment(Context context, CFWebCheckoutPayment payment) throws CFException {
        if (payment == null || payment.getSession() == null) {
            throw new CFException("payment session is missing");
        }
        final String orderId = payment.getSession().getOrderId();
        final CFCheckoutResponseCallback target = callback;
        final boolean verified = paid;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (verified) {
                target.onPaymentVerify(orderId);
            } else {
                target.onPaymentFailure(new CFErrorResponse("FAILED", "Payment was not completed", "payment_cancelled"), orderId);
            }
        });
    }
}
