package stubs.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the payment gateway (Cashfree) on the server side: wallet/add opens an order here
 * and wallet/paymentConfirm asks whether it was paid. An order stays unpaid unless a test's own
 * call marks it paid (BackendStub.markPaid).
 */
public final class PaymentStub {
    private final Map<String, String> sessionIds = new HashMap<>();
    private final Set<String> paid = new HashSet<>();

    /** Opens an order for this transaction and returns its payment session id. */
    synchronized String openOrder(String transactionId, String amount) {
        String sessionId = "session_" + transactionId + "_" + amount.replace('.', '_');
        sessionIds.put(transactionId, sessionId);
        return sessionId;
    }

    public synchronized void markPaid(String transactionId) {
        if (!sessionIds.containsKey(transactionId)) throw new IllegalArgumentException("No order " + transactionId);
        paid.add(transactionId);
    }

    synchronized boolean isPaid(String transactionId) { return paid.contains(transactionId); }
}
