package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Call;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Stands in for the backend's account, profile, KYC and settings endpoints (signin/*, signup/*,
 * users/*, upload/image, utilities/*, utilitiesV2/checkState, settings/getSocialLinks,
 * admin/config/bannerList, notifications). Keys starting with '_' are kept server side only.
 */
final class AccountApi {
    private final BackendStub b;

    AccountApi(BackendStub backend) {
        b = backend;
        for (JsonObject u : b.users.values()) seedNotifications(u);
        b.route("signin", true, this::signIn);
        b.route("signin/verifyOtpForSignin", true, this::verifyOtp);
        b.route("signup/verifyPhoneNumber", true, this::verifyOtp);
        b.route("signin/resendOtp", true, this::resendOtp);
        b.route("signup/resendVerification", true, this::resendOtp);
        b.route("signin/verifyReferralCode", true, c -> {
            if (b.userByField("ReferralCode", c.str("ReferralCode")) == null || c.str("ReferralCode").isEmpty())
                throw new ApiError(500, "Invalid referral code");
            c.message = "Referral code applied";
            return JsonNull.INSTANCE;
        });
        b.route("signin/signout", false, c -> {
            b.sessions.remove(c.sessionKey);
            c.message = "Signed out";
            return JsonNull.INSTANCE;
        });
        b.route("utilities/deleteAccount", false, c -> {
            String guid = c.user.get("UserGUID").getAsString();
            b.sessions.entrySet().removeIf(e -> { if (e.getValue().equals(guid)) b.deletedSessions.add(e.getKey()); return e.getValue().equals(guid); });
            b.users.remove(guid);
            c.message = "Your account has been deleted";
            return JsonNull.INSTANCE;
        });
        b.route("users/getProfile", false, c -> profile(c.user, c.sessionKey, "Yes".equalsIgnoreCase(c.str("WithdrawText"))));
        b.route("users/updateUserInfo", false, c -> {
            for (String key : new String[]{"FirstName", "MiddleName", "LastName", "Username", "Email", "Gender", "BirthDate", "Address", "CityName", "StateName", "Postal"})
                if (c.params.has(key)) c.user.addProperty(key, c.str(key));
            // A new phone number waits for its OTP (signup/verifyPhoneNumber) before it replaces the old one.
            String phone = c.str("PhoneNumber");
            if (phone.matches("[0-9]{10}") && b.userByPhone(phone) == null) {
                c.user.addProperty("_PendingPhone", phone);
                b.newOtp(phone);
            }
            c.message = "Profile updated";
            return profile(c.user, c.sessionKey, false);
        });
        b.route("upload/image", false, c -> {
            if (c.files.isEmpty()) throw new ApiError(500, "Please choose an image");
            byte[] image = c.files.values().iterator().next();
            c.user.addProperty("ProfilePic", b.storeFile("profile-" + c.user.get("UserGUID").getAsString() + "-" + b.newId() + ".jpg", image));
            c.message = "Profile picture updated";
            return profile(c.user, c.sessionKey, false);
        });
        b.route("users/updateKYC", false, this::updateKyc);
        b.route("users/getBankDetails", false, c -> c.user.has("_Bank") ? bank(c.user) : JsonNull.INSTANCE);
        b.route("users/addUpdateBankDetails", false, c -> {
            JsonObject bank = new JsonObject();
            for (String key : new String[]{"AccountHolderName", "AccountNumber", "IFSCCode", "BankName"}) {
                if (c.str(key).isEmpty()) throw new ApiError(500, key + " is required");
                // The app form-encodes each text part (BankDetailsActivity); they are kept as typed.
                bank.addProperty(key, java.net.URLDecoder.decode(c.str(key), java.nio.charset.StandardCharsets.UTF_8));
            }
            if (!c.str("IFSCCode").matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) throw new ApiError(500, "Invalid IFSC code");
            if (!c.files.isEmpty()) bank.addProperty("MediaURL", b.storeFile("bank-" + b.newId() + ".jpg", c.files.values().iterator().next()));
            c.user.add("_Bank", bank);
            c.user.addProperty("BankStatus", "Pending");
            c.message = "Bank details submitted for verification";
            return bank(c.user);
        });
        b.route("users/updateUserGSTno", false, c -> {
            if (!c.str("GSTnumber").matches("[0-9]{2}[A-Z0-9]{13}")) throw new ApiError(500, "Invalid GST number");
            c.user.addProperty("GSTnumber", c.str("GSTnumber"));
            c.message = "GST number saved";
            return JsonNull.INSTANCE;
        });
        b.route("users/updateFcmToken", false, c -> {
            c.user.addProperty("_DeviceToken", c.str("DeviceToken"));
            return JsonNull.INSTANCE;
        });
        b.route("users/change_password", false, c -> {
            if (c.user.has("_Password") && !c.user.get("_Password").getAsString().equals(c.str("OldPassword")))
                throw new ApiError(500, "Old password does not match");
            if (c.str("NewPassword").length() < 6) throw new ApiError(500, "Password must have at least 6 characters");
            c.user.addProperty("_Password", c.str("NewPassword"));
            c.message = "Password changed";
            return JsonNull.INSTANCE;
        });
        b.route("users/getRefferalUsers", false, this::referralUsers);
        b.route("users/getSignupBonus", false, c -> {
            JsonObject out = new JsonObject();
            out.addProperty("SignupBonus", b.settings.get("SignupBonus").getAsString());
            return out;
        });
        b.route("utilities/getAppVersionDetails", true, c -> b.seed.getAsJsonObject("AppVersion").deepCopy());
        b.route("utilitiesV2/checkState", false, c -> {
            for (JsonElement s : b.settings.getAsJsonArray("RestrictedStates"))
                if (s.getAsString().equalsIgnoreCase(c.str("StateName")))
                    throw new ApiError(500, "Paid contests are not available in " + s.getAsString());
            return JsonNull.INSTANCE;
        });
        b.route("utilities/contact", false, c -> {
            if (c.str("Message").isEmpty() && c.str("Query").isEmpty()) throw new ApiError(500, "Please write your query");
            JsonArray queries = list(c.user, "_Queries");
            JsonObject q = c.params.deepCopy();
            q.addProperty("EntryDate", BackendStub.now());
            queries.add(q);
            c.message = "Thanks, our team will contact you soon";
            return JsonNull.INSTANCE;
        });
        b.route("settings/getSocialLinks", true, c -> b.seed.getAsJsonObject("SocialLinks").deepCopy());
        b.route("admin/config/bannerList", true, c -> {
            JsonObject out = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("Banners")) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.addProperty("MediaURL", b.fileUrl(banner.get("MediaURL").getAsString()));
                banners.add(banner);
            }
            out.add("Records", banners);
            out.addProperty("MarqueeText", b.settings.get("MarqueeText").getAsString());
            return out;
        });
        b.route("notifications", false, c -> {
            JsonArray all = new JsonArray();
            JsonArray mine = list(c.user, "_Notifications");
            for (int i = mine.size() - 1; i >= 0; i--) all.add(mine.get(i));
            return BackendStub.page(all, c);
        });
    }

    private JsonElement signIn(Call c) {
        String phone = c.str("PhoneNumber"), source = c.str("Source").isEmpty() ? "Direct" : c.str("Source");
        boolean google = "Google".equalsIgnoreCase(source);
        if (!google && !phone.matches("[0-9]{10}")) throw new ApiError(500, "Please enter a valid mobile number");
        if (google && c.str("SourceGUID").isEmpty()) throw new ApiError(500, "Google account is missing");
        String referral = c.str("ReferralCode");
        if (!referral.isEmpty() && b.userByField("ReferralCode", referral) == null) throw new ApiError(500, "Invalid referral code");
        JsonObject user = google ? b.userByField("_SourceGUID", c.str("SourceGUID")) : b.userByPhone(phone);
        if (user == null && google && !c.str("Email").isEmpty()) user = b.userByField("Email", c.str("Email"));
        if (user == null) {
            user = new JsonObject();
            String id = b.newId();
            user.addProperty("UserID", id);
            user.addProperty("UserGUID", b.newGuid());
            user.addProperty("FirstName", "");
            user.addProperty("Username", "user" + id);
            user.addProperty("PhoneNumber", phone);
            user.addProperty("CountryCode", c.str("CountryCode").isEmpty() ? "91" : c.str("CountryCode"));
            user.addProperty("Email", c.str("Email"));
            user.addProperty("ReferralCode", "REF" + id);
            for (String key : new String[]{"WalletAmount", "WinningAmount", "CashBonus", "ExtraCash"}) user.addProperty(key, "0.00");
            user.addProperty("DiscountPoint", "0");
            user.addProperty("BankStatus", "Pending");
            // A new account has sent no KYC documents yet.
            for (String key : new String[]{"PanStatus", "AadharStatus"}) user.addProperty(key, "Not Submitted");
            user.addProperty("_New", true);
            if (!referral.isEmpty()) user.addProperty("_ReferredBy", referral);
            seedNotifications(user);
            b.users.put(user.get("UserGUID").getAsString(), user);
        }
        if (google) {
            user.addProperty("_SourceGUID", c.str("SourceGUID"));
            c.message = "Signed in";
            return profile(user, openSession(user), false);
        }
        b.newOtp(phone);
        c.message = "OTP sent to " + phone;
        return profile(user, null, false);
    }

    private JsonElement verifyOtp(Call c) {
        String phone = c.str("PhoneNumber"), otp = b.otps.get(phone);
        JsonObject user = b.userByPhone(phone);
        if (user == null) user = b.userByField("_PendingPhone", phone);
        if (user == null) throw new ApiError(500, "Please sign in first");
        if (otp == null || !otp.equals(c.str("OTP"))) throw new ApiError(500, "Invalid OTP");
        b.otps.remove(phone);
        if (phone.equals(user.has("_PendingPhone") ? user.remove("_PendingPhone").getAsString() : null)) user.addProperty("PhoneNumber", phone);
        c.message = "Signed in";
        return profile(user, openSession(user), false);
    }

    private JsonElement resendOtp(Call c) {
        if (b.userByPhone(c.str("PhoneNumber")) == null && b.userByField("_PendingPhone", c.str("PhoneNumber")) == null)
            throw new ApiError(500, "Please sign in first");
        b.newOtp(c.str("PhoneNumber"));
        c.message = "OTP sent again";
        return JsonNull.INSTANCE;
    }

    /** Opens a session; a new account gets its sign-up bonus and its referrer the referral bonus. */
    private String openSession(JsonObject user) {
        String key = b.newGuid();
        b.sessions.put(key, user.get("UserGUID").getAsString());
        if (user.has("_New")) {
            user.remove("_New");
            b.wallet.bonus(user, "Signup Bonus", new BigDecimal(b.settings.get("SignupBonus").getAsString()), "");
            JsonObject referrer = user.has("_ReferredBy") ? b.userByField("ReferralCode", user.get("_ReferredBy").getAsString()) : null;
            if (referrer != null) b.wallet.bonus(referrer, "Referral Bonus", new BigDecimal(b.settings.get("ReferralBonus").getAsString()), user.get("UserGUID").getAsString());
        }
        return key;
    }

    private JsonElement updateKyc(Call c) {
        if (c.files.isEmpty()) throw new ApiError(500, "Please attach the document");
        JsonObject doc = new JsonObject();
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            String kind = (f.getKey() + c.str("DocumentType") + c.str("Type")).toLowerCase().contains("aadhar") ? "Aadhar" : "PAN";
            c.user.addProperty(kind.equals("PAN") ? "PanStatus" : "AadharStatus", "Pending");
            doc.addProperty("MediaType", kind);
            doc.addProperty("MediaURL", b.storeFile(kind.toLowerCase() + "-" + b.newId() + ".jpg", f.getValue()));
        }
        doc.addProperty("Status", "Pending");
        c.message = "Documents submitted for verification";
        return doc;
    }

    private JsonElement referralUsers(Call c) {
        JsonArray all = new JsonArray();
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonObject u : b.users.values()) {
            if (!u.has("_ReferredBy") || !u.get("_ReferredBy").getAsString().equalsIgnoreCase(c.user.get("ReferralCode").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("UserGUID", u.get("UserGUID").getAsString());
            row.addProperty("FirstName", u.get("FirstName").getAsString());
            row.addProperty("Username", u.get("Username").getAsString());
            row.addProperty("TotalJoinedContest", String.valueOf(b.contests.joinedCount(u)));
            all.add(row);
        }
        for (JsonElement r : list(c.user, "_Rewards"))
            if ("Referral Bonus".equals(r.getAsJsonObject().get("ReasonName").getAsString()))
                earned = earned.add(new BigDecimal(r.getAsJsonObject().get("Amount").getAsString()));
        JsonObject out = BackendStub.page(all, c);
        out.addProperty("TotalEarning", WalletApi.fmt(earned));
        out.addProperty("ReferralCode", c.user.get("ReferralCode").getAsString());
        return out;
    }

    private void seedNotifications(JsonObject user) {
        for (JsonElement n : b.seed.getAsJsonArray("Notifications")) notify(user, n.getAsJsonObject().get("NotificationText").getAsString(), n.getAsJsonObject().get("NotificationMessage").getAsString());
    }

    void notify(JsonObject user, String text, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("NotificationID", b.newId());
        n.addProperty("NotificationPatternGUID", "");
        n.addProperty("NotificationText", text);
        n.addProperty("NotificationMessage", message);
        n.addProperty("EntryDate", BackendStub.now());
        n.addProperty("StatusID", "1");
        n.addProperty("UserGUID", user.get("UserGUID").getAsString());
        list(user, "_Notifications").add(n);
    }

    static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key)) owner.add(key, new JsonArray());
        return owner.getAsJsonArray(key);
    }

    JsonObject bank(JsonObject user) {
        JsonObject bank = user.getAsJsonObject("_Bank").deepCopy();
        bank.addProperty("Status", user.get("BankStatus").getAsString());
        return bank;
    }

    /** The UserModel: stored fields without the server-side ones, plus totals and history. */
    JsonObject profile(JsonObject user, String sessionKey, boolean withdrawText) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        if (sessionKey != null && !sessionKey.isEmpty()) out.addProperty("SessionKey", sessionKey);
        BigDecimal deposit = WalletApi.money(user, "WalletAmount"), winning = WalletApi.money(user, "WinningAmount");
        out.addProperty("TotalCash", WalletApi.fmt(deposit.add(winning).add(WalletApi.money(user, "CashBonus"))));
        out.addProperty("WalletID", user.get("UserID").getAsString());
        out.addProperty("UserTypeID", "2");
        out.addProperty("UserTypeName", "User");
        out.addProperty("GSTPercentage", b.settings.get("GSTPercent").getAsString());
        out.addProperty("PhoneStatus", user.get("PhoneNumber").getAsString().isEmpty() ? "Pending" : "Verified");
        out.addProperty("EmailStatus", user.get("Email").getAsString().isEmpty() ? "Pending" : "Verified");
        if (!out.has("ProfilePic")) out.addProperty("ProfilePic", "");
        if (!out.has("GSTnumber")) out.addProperty("GSTnumber", "");
        JsonObject media = new JsonObject();
        if (user.has("_Bank")) {
            media.add("MediaCaptionDetails", bank(user));
            media.addProperty("MediaURL", user.getAsJsonObject("_Bank").has("MediaURL") ? user.getAsJsonObject("_Bank").get("MediaURL").getAsString() : "");
        }
        out.add("MediaBANK", media);
        JsonObject history = new JsonObject();
        history.addProperty("TotalJoinedContest", String.valueOf(b.contests.joinedCount(user)));
        history.addProperty("TotalJoinedMatches", String.valueOf(b.contests.joinedMatchCount(user)));
        history.addProperty("TotalWinning", WalletApi.fmt(b.wallet.total(user, "Contest Winning")));
        out.add("PlayingHistory", history);
        if (withdrawText) out.addProperty("WithdrawTextMessage", "Verified"
                .equals(user.get("PanStatus").getAsString()) ? "You can withdraw up to " + WalletApi.fmt(winning) : "Verify your PAN and bank account to withdraw");
        return out;
    }
}
