package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's money endpoints (wallet/*, store/validateCoupon, users/getDailyRewards):
 * deposits confirmed through PaymentStub, GST on deposits and TDS on withdrawals computed from the
 * amount, withdrawals, transaction and reward histories, invoice PDFs. Balances: WalletAmount
 * (deposits), WinningAmount, CashBonus.
 */
final class WalletApi {
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private final BackendStub b;

    WalletApi(BackendStub backend) {
        b = backend;
        b.route("wallet/add", false, this::add);
        b.route("wallet/paymentConfirm", false, this::confirm);
        b.route("store/validateCoupon", false, c -> coupon(c.str("CouponCode"), c.str("CouponGUID"), amount(c)));
        b.route("wallet/calculateDepositGST", false, c -> {
            BigDecimal amount = amount(c), gst = gst(amount);
            JsonObject out = new JsonObject();
            out.addProperty("Amount", fmt(amount));
            out.addProperty("GST", fmt(gst));
            out.addProperty("AfterGST", fmt(amount.subtract(gst)));
            out.addProperty("GSTPercent", b.settings.get("GSTPercent").getAsString());
            return out;
        });
        b.route("wallet/calculateTDS", false, c -> tds(c.user, amount(c)));
        b.route("wallet/withdrawal", false, this::withdraw);
        b.route("wallet/getWalletTransaction", false, c -> history(c, "_Transactions", c.str("NarrationMultiple"), "Withdraw", "TDS"));
        b.route("wallet/getWithdrawals", false, c -> history(c, "_Transactions", c.str("NarrationMultiple").isEmpty() ? "Withdraw" : c.str("NarrationMultiple")));
        b.route("wallet/getRewardHistory", false, c -> history(c, "_Rewards", ""));
        b.route("wallet/downloadAmountInvoice", false, this::invoice);
        b.route("users/getDailyRewards", false, c -> {
            JsonArray active = new JsonArray(), inactive = new JsonArray();
            JsonArray claimed = AccountApi.list(c.user, "_ClaimedRewards");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : b.seed.getAsJsonArray("Rewards")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                boolean done = claimed.contains(r.get("RewardID"));
                r.addProperty("JoinedContests", String.valueOf(b.contests.joinedCount(c.user)));
                r.addProperty("IsClaimed", done ? "Yes" : "No");
                (done ? inactive : active).add(r);
                if (done) total = total.add(new BigDecimal(r.get("Amount").getAsString()));
            }
            JsonObject out = new JsonObject();
            out.add("ActiveOffers", active);
            out.add("InactiveOffers", inactive);
            out.addProperty("TotalClaim", fmt(total));
            return out;
        });
    }

    static BigDecimal money(JsonObject o, String key) {
        return o.has(key) && !o.get(key).getAsString().isEmpty() ? new BigDecimal(o.get(key).getAsString()) : BigDecimal.ZERO;
    }

    static String fmt(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static BigDecimal amount(Call c) {
        try {
            BigDecimal a = new BigDecimal(c.str("Amount"));
            if (a.signum() > 0) return a;
        } catch (NumberFormatException ignored) { }
        throw new ApiError(500, "Please enter a valid amount");
    }

    private void change(JsonObject user, String key, BigDecimal delta) { user.addProperty(key, fmt(money(user, key).add(delta))); }

    /** GST included in a deposit of this amount. */
    private BigDecimal gst(BigDecimal amount) {
        BigDecimal p = b.settings.get("GSTPercent").getAsBigDecimal();
        return amount.multiply(p).divide(HUNDRED.add(p), 2, RoundingMode.HALF_UP);
    }

    JsonObject record(JsonObject user, String category, String narration, BigDecimal amount, String status) {
        JsonObject t = new JsonObject();
        String id = b.newId();
        t.addProperty("WalletID", id);
        t.addProperty("TransactionID", "TXN" + id);
        t.addProperty("Amount", fmt(amount));
        t.addProperty("Narration", narration);
        t.addProperty("Status", status);
        t.addProperty("EntryDate", BackendStub.now());
        t.addProperty("PaymentGateway", "");
        t.addProperty("MatchName", "");
        t.addProperty("ContestPoolName", "");
        t.addProperty("EntityID", "");
        t.addProperty("_Category", category);
        AccountApi.list(user, "_Transactions").add(t);
        return t;
    }

    /** Credits cash bonus with a reward-history row. */
    void bonus(JsonObject user, String reason, BigDecimal amount, String entityId) {
        change(user, "CashBonus", amount);
        JsonObject t = record(user, "Others", reason, amount, "Completed");
        t.addProperty("EntityID", entityId);
        JsonObject r = new JsonObject();
        for (String key : new String[]{"Amount", "EntryDate", "Status", "TransactionID", "WalletID", "EntityID", "MatchName"}) r.add(key, t.get(key));
        r.addProperty("ReasonName", reason);
        r.addProperty("ContestName", "");
        r.addProperty("CouponDescription", "");
        r.add("CouponDetails", new JsonArray());
        AccountApi.list(user, "_Rewards").add(r);
        b.accounts.notify(user, reason, fmt(amount) + " added to your bonus");
    }

    BigDecimal total(JsonObject user, String narration) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : AccountApi.list(user, "_Transactions"))
            if (narration.equals(e.getAsJsonObject().get("Narration").getAsString())) sum = sum.add(money(e.getAsJsonObject(), "Amount"));
        return sum;
    }

    BigDecimal spendable(JsonObject user) { return money(user, "WalletAmount").add(money(user, "WinningAmount")); }

    /** Takes an entry fee from deposits first, then winnings. */
    void payFee(JsonObject user, BigDecimal fee, String matchName, String contestName) {
        BigDecimal fromDeposit = fee.min(money(user, "WalletAmount"));
        change(user, "WalletAmount", fromDeposit.negate());
        change(user, "WinningAmount", fee.subtract(fromDeposit).negate());
        JsonObject t = record(user, "Contest", "Join Contest", fee, "Completed");
        t.addProperty("MatchName", matchName);
        t.addProperty("ContestPoolName", contestName);
        for (JsonElement e : b.seed.getAsJsonArray("Rewards")) {
            JsonObject r = e.getAsJsonObject();
            JsonArray claimed = AccountApi.list(user, "_ClaimedRewards");
            if (!claimed.contains(r.get("RewardID")) && b.contests.joinedCount(user) >= r.get("RequiredContests").getAsInt()) {
                claimed.add(r.get("RewardID"));
                bonus(user, "Reward: " + r.get("Title").getAsString(), new BigDecimal(r.get("Amount").getAsString()), r.get("RewardID").getAsString());
            }
        }
    }

    void credit(JsonObject user, String key, String category, String narration, BigDecimal amount, String matchName, String contestName) {
        change(user, key, amount);
        JsonObject t = record(user, category, narration, amount, "Completed");
        t.addProperty("MatchName", matchName);
        t.addProperty("ContestPoolName", contestName);
    }

    private JsonObject coupon(String code, String guid, BigDecimal amount) {
        for (JsonElement e : b.seed.getAsJsonArray("Coupons")) {
            JsonObject cp = e.getAsJsonObject();
            if (!cp.get("CouponCode").getAsString().equalsIgnoreCase(code) && !cp.get("CouponGUID").getAsString().equals(guid)) continue;
            if (amount.compareTo(money(cp, "MinAmount")) < 0) throw new ApiError(500, "Minimum deposit for this coupon is " + cp.get("MinAmount").getAsString());
            JsonObject out = cp.deepCopy();
            out.addProperty("DiscountAmount", fmt(amount.multiply(cp.get("Percent").getAsBigDecimal()).divide(HUNDRED, 2, RoundingMode.HALF_UP).min(money(cp, "MaxDiscount"))));
            return out;
        }
        throw new ApiError(500, "Invalid coupon code");
    }

    private JsonElement add(Call c) {
        BigDecimal amount = amount(c);
        boolean gst = "Yes".equalsIgnoreCase(c.str("IsGSTPayment"));
        if (!c.str("CouponGUID").isEmpty()) coupon("", c.str("CouponGUID"), amount);
        JsonObject t = record(c.user, "Deposits", "Deposit Money", amount, "Pending");
        t.addProperty("PaymentGateway", c.str("PaymentGateway").isEmpty() ? "Cashfree" : c.str("PaymentGateway"));
        t.addProperty("GSTonDeposit", fmt(gst ? gst(amount) : BigDecimal.ZERO));
        t.addProperty("DepositAfterGST", fmt(gst ? amount.subtract(gst(amount)) : amount));
        t.addProperty("_CouponGUID", c.str("CouponGUID"));
        JsonObject out = new JsonObject();
        out.add("TransactionID", t.get("TransactionID"));
        out.add("WalletID", t.get("WalletID"));
        out.addProperty("paymentSessionId", b.payments.openOrder(t.get("TransactionID").getAsString(), fmt(amount)));
        out.add("PaymentGateway", t.get("PaymentGateway"));
        out.addProperty("URL", "BridadexPay".equalsIgnoreCase(t.get("PaymentGateway").getAsString()) ? payPage(t) : "");
        return out;
    }

    /** The BridadexPay page of an order (served under /files): the order and the way back to the app. */
    private String payPage(JsonObject t) {
        String id = t.get("TransactionID").getAsString();
        String html = "<html><body><p>Order " + id + ": " + t.get("Amount").getAsString() + "</p>"
                + "<a href=\"https://api.service.example//redirect?TransactionID=" + id + "\">Back to the app</a></body></html>";
        return b.storeFile("pay-" + id + ".html", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private JsonObject find(JsonObject user, String key, String value) {
        for (JsonElement e : AccountApi.list(user, "_Transactions"))
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        throw new ApiError(500, "No such transaction");
    }

    private JsonElement confirm(Call c) {
        JsonObject t = find(c.user, "TransactionID", c.str("TransactionID"));
        if (!"Pending".equals(t.get("Status").getAsString()) || !"Deposits".equals(t.get("_Category").getAsString())) {
            c.message = "Payment already " + t.get("Status").getAsString().toLowerCase();
            return t.get("Status");
        }
        if (!b.payments.isPaid(t.get("TransactionID").getAsString())) throw new ApiError(500, "Payment not received yet", new JsonPrimitive("Pending"));
        t.addProperty("Status", "Completed");
        change(c.user, "WalletAmount", money(t, "DepositAfterGST"));
        String couponGuid = t.get("_CouponGUID").getAsString();
        if (!couponGuid.isEmpty()) {
            JsonObject cp = coupon("", couponGuid, money(t, "Amount"));
            bonus(c.user, "Coupon " + cp.get("CouponCode").getAsString(), money(cp, "DiscountAmount"), t.get("TransactionID").getAsString());
        }
        b.accounts.notify(c.user, "Deposit successful", t.get("DepositAfterGST").getAsString() + " added to your wallet");
        c.message = "Payment successful";
        return t.get("Status");
    }

    /** TDS on net winnings: withdrawals this year (with this one) less deposits, at the TDS rate, less TDS already paid. */
    private JsonObject tds(JsonObject user, BigDecimal amount) {
        BigDecimal withdrawals = BigDecimal.ZERO, deposits = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        for (JsonElement e : AccountApi.list(user, "_Transactions")) {
            JsonObject t = e.getAsJsonObject();
            String category = t.get("_Category").getAsString(), status = t.get("Status").getAsString();
            if ("Failed".equals(status)) continue;
            if ("Withdraw".equals(category)) withdrawals = withdrawals.add(money(t, "Amount"));
            if ("Deposits".equals(category) && "Completed".equals(status)) deposits = deposits.add(money(t, "Amount"));
            if ("TDS".equals(category)) paid = paid.add(money(t, "Amount"));
        }
        BigDecimal taxable = withdrawals.add(amount).subtract(deposits).max(BigDecimal.ZERO);
        BigDecimal rate = b.settings.get("TDSPercent").getAsBigDecimal();
        BigDecimal tax = taxable.multiply(rate).divide(HUNDRED, 2, RoundingMode.HALF_UP).subtract(paid).max(BigDecimal.ZERO).min(amount);
        JsonObject out = new JsonObject();
        out.addProperty("Amount", fmt(amount));
        out.addProperty("TDSApplicable", fmt(tax));
        out.addProperty("TotalWithdrawals", fmt(withdrawals));
        out.addProperty("TotalDeposit", fmt(deposits));
        out.addProperty("OpeningBalance", fmt(BigDecimal.ZERO));
        out.addProperty("TaxableAmount", fmt(taxable));
        out.addProperty("TaxPaid", fmt(paid));
        out.addProperty("TaxOnWithdrawal", fmt(tax));
        out.addProperty("MaxTDSOfWithdrawalAmount", fmt(amount.multiply(rate).divide(HUNDRED, 2, RoundingMode.HALF_UP)));
        out.addProperty("AmountAfterTDS", fmt(amount.subtract(tax)));
        out.addProperty("NoteWithdrawalTDS", "TDS at " + rate.toPlainString() + "% applies to net winnings");
        return out;
    }

    private JsonElement withdraw(Call c) {
        BigDecimal amount = amount(c);
        String gateway = c.str("PaymentGateway").isEmpty() ? "Bank" : c.str("PaymentGateway");
        if (!"Verified".equals(c.user.get("PanStatus").getAsString())) throw new ApiError(500, "Please verify your PAN first");
        if ("Bank".equalsIgnoreCase(gateway) && !"Verified".equals(c.user.get("BankStatus").getAsString())) throw new ApiError(500, "Please verify your bank account first");
        if (!"Bank".equalsIgnoreCase(gateway) && !c.str("UpiId").contains("@")) throw new ApiError(500, "Please enter a valid UPI id");
        if (amount.compareTo(money(c.user, "WinningAmount")) > 0) throw new ApiError(500, "You can withdraw up to " + fmt(money(c.user, "WinningAmount")));
        JsonObject tds = tds(c.user, amount);
        change(c.user, "WinningAmount", amount.negate());
        JsonObject t = record(c.user, "Withdraw", "Withdrawal", amount, "Pending");
        t.addProperty("PaymentGateway", gateway);
        t.addProperty("TDSonWithdrawal", tds.get("TaxOnWithdrawal").getAsString());
        t.addProperty("WithdrawalAmountAfterTDS", tds.get("AmountAfterTDS").getAsString());
        if (money(tds, "TaxOnWithdrawal").signum() > 0) record(c.user, "TDS", "TDS", money(tds, "TaxOnWithdrawal"), "Completed");
        b.accounts.notify(c.user, "Withdrawal requested", t.get("WithdrawalAmountAfterTDS").getAsString() + " will reach you soon");
        c.message = "Withdrawal request submitted";
        return t.get("TransactionID");
    }

    private JsonElement history(Call c, String listKey, String category, String... excluded) {
        List<String> skip = List.of(excluded);
        JsonArray all = new JsonArray();
        List<JsonElement> rows = new ArrayList<>();
        AccountApi.list(c.user, listKey).forEach(rows::add);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject t = rows.get(i).getAsJsonObject();
            String cat = t.has("_Category") ? t.get("_Category").getAsString() : "";
            if (!category.isEmpty() && !category.equals(cat) || category.isEmpty() && skip.contains(cat)) continue;
            JsonObject out = new JsonObject();
            t.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue()); });
            all.add(out);
        }
        return BackendStub.page(all, c);
    }

    private JsonElement invoice(Call c) {
        JsonObject t = find(c.user, "WalletID", c.str("WalletID"));
        if (!"Deposits".equals(t.get("_Category").getAsString()) || !"Completed".equals(t.get("Status").getAsString()))
            throw new ApiError(500, "Invoice is available for completed deposits only");
        List<String> lines = List.of("Invoice " + t.get("TransactionID").getAsString(), "Date: " + t.get("EntryDate").getAsString(),
                "Customer: " + c.user.get("FirstName").getAsString() + " (" + c.user.get("PhoneNumber").getAsString() + ")",
                "GSTIN: " + (c.user.has("GSTnumber") ? c.user.get("GSTnumber").getAsString() : "-"),
                "Deposit: " + t.get("Amount").getAsString(), "GST: " + t.get("GSTonDeposit").getAsString(),
                "Credited: " + t.get("DepositAfterGST").getAsString());
        c.message = "Invoice ready";
        return new JsonPrimitive(b.storeFile("invoice-" + t.get("WalletID").getAsString() + ".pdf", Pdf.make(lines)));
    }
}
