/*
 * Builds small string-keyed maps describing a payment event, one map per constructor call. Each
 * constructor takes a source object (checkout activity, error response, payment option or
 * initiation data) plus an int code, and a switch on that code decides which keys are put. Codes a
 * constructor does not list fall into its default branch, so every call yields a populated map.
 * Payment modes are stored as enum names, except that UPI variants are sometimes folded into "UPI"
 * plus a separate channel key. The no-argument constructor leaves the map empty.
 */
package payment.bridge;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.HashMap;

/**
 * Extends the raw HashMap, so keys and values are plain Objects and the result can be handed on
 * wherever a Map is accepted.
 */
public final class PaymentEventParams extends HashMap {
    /**
     * Code 25 records the mode read from activity.G by its enum name; any other code writes a
     * fixed UPI/COLLECT shape whose channel comes from activity.G.getId().
     */
    public PaymentEventParams(CashfreeNativeCheckoutActivity activity, CFErrorResponse errorResponse, int i) {
        switch (i) {
            case 25:
                put("payment_mode", activity.G.getPaymentMode().name());
                put("error_code", errorResponse.getCode());
                put("error_message", errorResponse.getMessage());
                return;
            default:
                put("payment_mode", "UPI");
                put("channel", activity.G.getId());
                put("payment_method", "COLLECT");
                put("error_code", errorResponse.getCode());
                put("error_message", errorResponse.getMessage());
                return;
        }
    }

    /**
     * Codes 21 and 23 put identical CARD entries; any other code records only error_code and
     * error_message, with no payment_mode key.
     */
    public PaymentEventParams(CFErrorResponse errorResponse, int i) {
        switch (i) {
            case 21:
                put("payment_mode", PaymentMode.CARD.name());
                put("error_code", errorResponse.getCode());
                put("error_message", errorResponse.getMessage());
                return;
            case 23:
                put("payment_mode", PaymentMode.CARD.name());
                put("error_code", errorResponse.getCode());
                put("error_message", errorResponse.getMessage());
                return;
            default:
                put("error_code", errorResponse.getCode());
                put("error_message", errorResponse.getMessage());
                return;
        }
    }

    /**
     * Code 29 tags PAY_LATER and every other code NET_BANKING; payment_method is the option's
     * display value either way.
     */
    public PaymentEventParams(PaymentOption paymentOption, int i) {
        switch (i) {
            case 29:
                put("payment_mode", PaymentMode.PAY_LATER.name());
                put("payment_method", paymentOption.getDisplay());
                return;
            default:
                put("payment_mode", PaymentMode.NET_BANKING.name());
                put("payment_method", paymentOption.getDisplay());
                return;
        }
    }

    /**
     * Code 12 marks the attempt "failed"; codes 22, 24, 26 and the default all mark it
     * "cancelled", and only code 12 and the default split UPI modes into a channel.
     */
    public PaymentEventParams(CashfreeNativeCheckoutActivity activity, int i) {
        switch (i) {
            case 12:
                PaymentMode paymentMode = activity.G.getPaymentMode();
                // QR_CODE, UPI_COLLECT and UPI_INTENT all become payment_mode "UPI" with the
                // variant in channel, e.g. UPI_INTENT gives {payment_mode=UPI, channel=INTENT};
                // other modes keep their enum name and get no channel key.
                if (paymentMode.equals(PaymentMode.QR_CODE)) {
                    put("payment_mode", "UPI");
                    put("channel", "QR");
                } else if (paymentMode.equals(PaymentMode.UPI_COLLECT)) {
                    put("payment_mode", "UPI");
                    put("channel", "COLLECT");
                } else if (paymentMode.equals(PaymentMode.UPI_INTENT)) {
                    put("payment_mode", "UPI");
                    put("channel", "INTENT");
                } else {
                    put("payment_mode", activity.G.getPaymentMode().name());
                }
                // payment_method is added only for a non-null, non-empty name, so readers of the
                // map must treat the key as optional.
                if (!(activity.G.getName() == null || activity.G.getName().isEmpty())) {
                    put("payment_method", activity.G.getName());
                }
                put("payment_attempt_status", "failed");
                return;
            // Unlike code 12 and the default, these three cases store the raw enum name, so a
            // UPI_INTENT mode appears as "UPI_INTENT" with no channel.
            case 22:
                put("payment_mode", activity.G.getPaymentMode().name());
                if (!(activity.G.getName() == null || activity.G.getName().isEmpty())) {
                    put("payment_method", activity.G.getName());
                }
                put("payment_attempt_status", "cancelled");
                return;
            case 24:
                put("payment_mode", activity.G.getPaymentMode().name());
                if (!(activity.G.getName() == null || activity.G.getName().isEmpty())) {
                    put("payment_method", activity.G.getName());
                }
                put("payment_attempt_status", "cancelled");
                return;
            case 26:
                put("payment_mode", activity.G.getPaymentMode().name());
                if (!(activity.G.getName() == null || activity.G.getName().isEmpty())) {
                    put("payment_method", activity.G.getName());
                }
                put("payment_attempt_status", "cancelled");
                return;
            default:
                PaymentMode paymentMode2 = activity.G.getPaymentMode();
                if (paymentMode2.equals(PaymentMode.QR_CODE)) {
                    put("payment_mode", "UPI");
                    put("channel", "QR");
                } else if (paymentMode2.equals(PaymentMode.UPI_COLLECT)) {
                    put("payment_mode", "UPI");
                    put("channel", "COLLECT");
                } else if (paymentMode2.equals(PaymentMode.UPI_INTENT)) {
                    put("payment_mode", "UPI");
                    put("channel", "INTENT");
                } else {
                    put("payment_mode", activity.G.getPaymentMode().name());
                }
                if (!(activity.G.getName() == null || activity.G.getName().isEmpty())) {
                    put("payment_method", activity.G.getName());
                }
                put("payment_attempt_status", "cancelled");
                return;
        }
    }

    /**
     * Codes 8 and 9 take mode and id from the initiation data; any other code forces NET_BANKING
     * and uses the name instead of the id.
     */
    public PaymentEventParams(PaymentInitiationData paymentInitiationData, int i) {
        switch (i) {
            case 8:
                put("payment_mode", paymentInitiationData.getPaymentMode().name());
                put("payment_method", paymentInitiationData.getId());
                return;
            case 9:
                put("payment_mode", paymentInitiationData.getPaymentMode().name());
                put("payment_method", paymentInitiationData.getId());
                return;
            default:
                put("payment_mode", PaymentMode.NET_BANKING.name());
                // Concatenating with "" turns a null name into the text "null" rather than storing
                // a null value.
                put("payment_method", "" + paymentInitiationData.getName());
                return;
        }
    }

    /**
     * str is stored as order_id, and payment_method here holds the mode's enum name; code 16 adds
     * channel "verify_callback", every other code sets status "ended".
     */
    public PaymentEventParams(CashfreeNativeCheckoutActivity activity, String str, int i) {
        switch (i) {
            case 16:
                put("order_id", str);
                put("payment_method", activity.G.getPaymentMode().name());
                put("channel", "verify_callback");
                return;
            default:
                put("order_id", str);
                put("payment_method", activity.G.getPaymentMode().name());
                put("payment_attempt_status", "ended");
                return;
        }
    }

    public PaymentEventParams() {
    }
}
