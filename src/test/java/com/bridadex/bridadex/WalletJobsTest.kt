/*
 * Drives the wallet, add-cash, withdraw, bank-details, transaction-history and payment screens
 * under Robolectric, each test against StubServers created in @Before and closed in @After. A test
 * signs a user in by posting the OTP flow and saving the returned UserModel, starts screens
 * through Launcher, and works them with the tap, type and settle helpers. When a screen starts an
 * activity, the test takes it from the Robolectric shadow, starts it itself and hands its result
 * back with receiveResult. Toasts, dialogs and visible texts are then checked against the seeded
 * balances.
 */
package com.bridadex.bridadex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.graphics.Rect
import app.payment.bridge.UpiAppBridge
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.paymentGateway.CFPaymentActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import com.bridadex.bridadex.ui.paymentGateway.WebCheckoutActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentAllInPayActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentGatewayActivity
import app.payment.bridge.PaymentJsBridge
import android.webkit.WebResourceRequest
import com.cashfree.pg.api.CFPaymentGatewayService
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity
import androidx.core.content.FileProvider
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers
import java.time.Duration
import java.util.Locale

/** Wallet and payment jobs through the real screens against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WalletJobsTest.PlaceGeocoder::class], qualifiers = "w360dp-h780dp-xhdpi")
class WalletJobsTest {
    /** The geocoder answers the state the test placed the device in. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Ignores maxResults and always answers a one-element list whose admin area is the current
         * state and whose coordinates echo the ones asked about, so any lookup the app makes
         * resolves to that state.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.getDefault()).apply { adminArea = state; countryName = "India"; this.latitude = latitude; this.longitude = longitude })

        companion object {
            // Kept in the companion object, so nothing in this class resets it between tests.
            var state = ""
        }
    }

    // Fresh stand-ins per test: each job starts from the seeded balances.
    private lateinit var servers: StubServers

    @Before
    fun startStandIns() {
        // pointAt is handed the new servers before any request or screen in the test uses them.
        servers = StubServers(0, 0, 0).also { Launcher.pointAt(it) }
        // FileProvider keeps each authority's paths for the process; each test has its own cache dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopStandIns() = servers.close()

    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject =
        Launcher.post(servers, path, *fields)

    /** Signs in by OTP and saves the login as VerificationActivity does. */
    private fun signIn(phone: String): App {
        // otpFor is read only after this call, which asks the backend for an OTP for the phone.
        post("signin", "PhoneNumber" to phone)
        val user = post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))["Data"]
        val saved = Gson().fromJson(user, UserModel::class.java)
        val prefs = (RuntimeEnvironment.getApplication() as App).mPreferenceManager
        Launcher.saveLogin(prefs, saved)
        // Not Launcher.app(): its content providers would start the process lifecycle, which the
        // saved-login start test needs to see start with its own login.
        return RuntimeEnvironment.getApplication() as App
    }


    /** Lets the stand-ins' answers reach the screen. */
    private fun settle() = repeat(20) {
        // Each of the 20 rounds runs 100 ms of queued main-looper work, then sleeps 50 ms of real
        // time so work on other threads can finish and post back; one settle is 2 s of looper time
        // and about 1 s of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /**
     * Resolves the id by name at run time; a name with no id gives 0 from getIdentifier,
     * findViewById then finds nothing, and Kotlin's null check on the non-null View return fails
     * the test here.
     */
    private fun view(activity: Activity, id: String): View =
        activity.findViewById(activity.resources.getIdentifier(id, "id", activity.packageName))

    /** Touches the view with the id name [id], as a finger does. */
    private fun tap(activity: Activity, id: String) {
        Launcher.tap(view(activity, id))
        settle()
    }

    /** Wholly on the screen as it stands, without scrolling. */
    private fun onScreen(view: View): Boolean {
        val place = Rect()
        // getGlobalVisibleRect is false for a view clipped away entirely; a partly cut-off view
        // has a smaller visible height, e.g. 48 px with 10 px past the window edge gives 38 and
        // fails. Only height is compared, against the fixed w360dp-h780dp screen the class is
        // configured with.
        return view.isShown && view.getGlobalVisibleRect(place) && place.height() == view.height
    }


    private fun type(activity: Activity, id: String, text: String) =
        activity.findViewById<EditText>(activity.resources.getIdentifier(id, "id", activity.packageName)).setText(text)

    private fun texts(activity: Activity) = Launcher.visibleTexts(activity.window.decorView)

    @Test
    fun walletShowsBalancesAndRefusesRestrictedState() {
        val app = signIn("9000000001")
        Launcher.placeIn(app, "Karnataka")
        val wallet = Launcher.start(Intent(app, MyWalletActivity::class.java))
        val shown = texts(wallet)
        // Total 750 = deposits 500 + winnings 200 + bonus 50.
        assertTrue(shown.toString(), shown.containsAll(listOf("₹750", "₹500", "₹200", "₹50", "Add cash")))

        // A second wallet screen is started after the state changes; the first one is left open.
        Launcher.placeIn(app, "Assam")
        val restricted = Launcher.start(Intent(app, MyWalletActivity::class.java))
        assertTrue(texts(restricted).contains("Paid contests are not available in Assam"))
        // No way to add cash; the reason and the balances stand on the screen.
        assertFalse(view(restricted, "btnAddCash").isShown || view(restricted, "edtAmount").isShown)
        // All four must fit unscrolled on the 780 dp tall screen, so taller content above them
        // makes this fail.
        assertTrue(listOf("txtMessageRestricted", "txtBalanceValue", "txtDepositValue", "txtWinnValue").all { onScreen(view(restricted, it)) })
        tap(restricted, "imgClose")
        assertTrue(restricted.isFinishing)
    }

    @Test
    fun addCashGoesThroughThePaymentScreen() {
        val app = signIn("9000000001")
        Launcher.placeIn(app, "Karnataka")
        val wallet = Launcher.start(Intent(app, MyWalletActivity::class.java))
        tap(wallet, "btnAddCash")
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast())

        type(wallet, "edtAmount", "300")
        type(wallet, "edtCouponCode", "NOSUCHCODE")
        // The coupon is applied with 300 already in the amount field; an unknown code is refused
        // by toast.
        tap(wallet, "txtApplyRemove")
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast())

        // Unpaid: the payment screen is left without paying; the server has no payment.
        fun pay(paid: Boolean) {
            // 1.1 s of looper time passes before every Add cash tap in this test, so no two of its
            // taps are closer than that on the scheduler clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            tap(wallet, "btnAddCash")
            // Reading nextStartedActivityForResult removes it from the shadow's queue, so each pay
            // call sees only the payment screen its own tap started.
            val form = shadowOf(wallet).nextStartedActivityForResult
            assertEquals(CFPaymentActivity::class.java.name, form.intent.component!!.className)
            val transactionId = form.intent.getStringExtra("EXTRA_TRANSACTION_ID")!!
            // Marking the transaction paid before the screen starts means the backend already
            // holds the payment when the screen and the wallet ask about it.
            if (paid) servers.backend.markPaid(transactionId)
            val screen = Launcher.start(form.intent) as CFPaymentActivity
            assertTrue(screen.paymentSessionId.contains(transactionId))
            // The outcome string goes in through a UPI bridge built on the screen; idle runs what
            // the bridge posted to the main looper, after which the screen must be finishing.
            UpiAppBridge(screen).onPaymentResult(if (paid) "SUCCESS" else "CANCELLED")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
            // Hands the payment screen's result code and data back to the wallet as its activity
            // result; settle lets the wallet's follow-up request answer and redraw.
            shadowOf(wallet).receiveResult(form.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            settle()
        }
        // A GST number must match its pattern; a valid one is saved before the order is made.
        tap(wallet, "chkUseGST")
        // The lowercase form is refused although the uppercase one below is accepted, so the
        // pattern check is case-sensitive.
        type(wallet, "edtGSTNo", "27abcde1234f1z5")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(wallet, "btnAddCash")
        assertEquals("Invalid GST number", ShadowToast.getTextOfLatestToast())
        type(wallet, "edtGSTNo", "27ABCDE1234F1Z5")
        pay(false)
        // Read back from the server's profile after the unpaid attempt: the GST number was stored
        // even though nothing was paid.
        assertEquals("27ABCDE1234F1Z5", post("users/getProfile", "SessionKey" to app.mPreferenceManager.getSessionKey()!!)["Data"].asJsonObject["GSTnumber"].asString)
        assertEquals("Payment not received yet", ShadowToast.getTextOfLatestToast())
        assertTrue(texts(wallet).contains("₹500"))

        // Paid: 300 less the 28 % GST it includes (65.63) reaches the deposits.
        pay(true)
        // Worked through: 300 × 28 / 128 = 65.625, shown as 65.63, so 234.37 is credited; deposits
        // 500 + 234.37 = 734.37 and total 750 + 234.37 = 984.37.
        val shown = texts(wallet)
        assertTrue(shown.toString(), shown.containsAll(listOf("₹734.37", "₹984.37")))
    }

    @Test
    fun withdrawRefusesMoreThanWinningsThenPaysToTheBank() {
        val app = signIn("9000000001")
        Launcher.placeIn(app, "Karnataka")
        val wallet = Launcher.start(Intent(app, MyWalletActivity::class.java))
        tap(wallet, "btnWithdraw")
        val next = shadowOf(wallet).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, next.component!!.className)
        val withdraw = Launcher.start(next)
        // Shows the seeded winnings of 200 and the user's saved bank name and account number.
        assertTrue(texts(withdraw).toString(), texts(withdraw).containsAll(listOf("₹200", "State Bank", "001122334455")))
        // Bank and UPI exclude each other; UPI asks for its id.
        val bank = view(withdraw, "rbBank") as RadioButton
        val upi = view(withdraw, "rbUPI") as RadioButton
        Launcher.tapText(withdraw.window.decorView, "UPI")
        assertTrue(upi.isChecked && !bank.isChecked && view(withdraw, "edtUPIID").isShown)
        Launcher.tapText(withdraw.window.decorView, "Bank")
        assertTrue(bank.isChecked && !upi.isChecked && !view(withdraw, "edtUPIID").isShown)

        // A lone decimal point is no amount: the screen says so and stays.
        type(withdraw, "edtAmount", ".")
        tap(withdraw, "btnContinue")
        assertEquals("Amount should be more than zero", ShadowToast.getTextOfLatestToast())
        // 250 is more than the 200 of winnings, so Continue stops at the toast.
        type(withdraw, "edtAmount", "250")
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(withdraw, "btnContinue")
        assertEquals("Withdraw amount cannot be greater than your winning amount", ShadowToast.getTextOfLatestToast())

        // No deposits yet: TDS is 30 % of the 150 withdrawn.
        type(withdraw, "edtAmount", "150")
        settle()
        // ₹45 is 30 % of 150; it is checked only after settle has run the screen's reaction to the
        // typed amount.
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("₹45"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(withdraw, "btnContinue")
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Launcher.visibleTexts(done.window!!.decorView).contains("Withdrawal request submitted"))
        // Behind the dialog the winnings already read 200 − 150 = 50.
        assertTrue(texts(withdraw).contains("₹50"))
        Launcher.tap(done.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(withdraw.isFinishing)
    }

    @Test
    fun bankDetailsNeedThePassbookThenAreSent() {
        val app = signIn("9000000001")
        // Granted before the screen starts, so the Camera choice below runs without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // As the withdraw screen opens it.
        val bank = Launcher.start(Intent(app, BankDetailsActivity::class.java).putExtra("EXTRA_IS_FROM", "Edit")) as BankDetailsActivity
        assertTrue(texts(bank).toString(), texts(bank).containsAll(listOf("Asha", "001122334455", "State Bank", "SBIN0000001")))
        tap(bank, "btnSave")
        assertEquals("Please upload your passbook image", ShadowToast.getTextOfLatestToast())

        // The passbook photographed and cropped, as the camera app and the crop screen return it.
        tap(bank, "imgPassbook")
        // Choosing Camera in the picker dialog starts a capture intent whose EXTRA_OUTPUT uri
        // names the file to write.
        Launcher.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Camera")
        val camera = shadowOf(bank).nextStartedActivityForResult
        // The file is rebuilt from the uri's last segment inside externalCacheDir/TempImageFile,
        // and a 40 × 30 JPEG is written there as the captured photo.
        val file = File(File(bank.externalCacheDir, "TempImageFile"), camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with null data, since the photo is already in the output file; the bank screen
        // then starts the crop.
        shadowOf(bank).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(bank).nextStartedActivityForResult
        // The crop screen is only created and set up with the bank screen's crop intent; whatever
        // result it holds afterwards is passed back unchanged.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(bank).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        type(bank, "edtBankName", "Canara Bank")
        type(bank, "edtIFSCCode", "CNRB0000123")
        // A holder name the server refuses (a no-break space, sent trimmed): the screen stays and says why.
        type(bank, "edtName", "\u00A0")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(bank, "btnSave")
        settle()
        assertFalse(bank.isFinishing)
        assertEquals("AccountHolderName is required", ShadowToast.getTextOfLatestToast())
        type(bank, "edtName", "Asha")
        // A trailing space in the repeated number still matches, as the number is sent trimmed.
        type(bank, "edtConfirmAccNo", "001122334455 ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(bank, "btnSave")
        // Waits for the screen to finish for up to 20 more settles, each about 1 s of real time.
        repeat(20) { if (!bank.isFinishing) settle() }
        assertTrue(bank.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bank).resultCode)
        val sent = post("users/getBankDetails", "SessionKey" to app.mPreferenceManager.getSessionKey()!!)["Data"].asJsonObject
        assertTrue(sent["MediaURL"].asString.endsWith(".jpg"))
        // The withdraw screen shows the bank as it was typed.
        val withdraw = texts(Launcher.start(Intent(app, WithdrawActivity::class.java)))
        assertTrue(withdraw.toString(), withdraw.contains("Canara Bank"))
    }

    @Test
    fun historyListsDepositsAndWithdrawalsAndSharesTheInvoice() {
        val app = signIn("9000000001")
        val key = app.mPreferenceManager.getSessionKey()!!
        // A paid deposit of 400 and a withdrawal of 120, made through the backend.
        val order = post("wallet/add", "SessionKey" to key, "Amount" to "400", "IsGSTPayment" to "Yes")["Data"].asJsonObject
        servers.backend.markPaid(order["TransactionID"].asString)
        post("wallet/paymentConfirm", "SessionKey" to key, "TransactionID" to order["TransactionID"].asString)
        post("wallet/withdrawal", "SessionKey" to key, "PaymentGateway" to "Bank", "Amount" to "120")

        // As the Me tab's My Transactions opens it.
        val history = Launcher.start(Intent(app, TransactionHistoryActivity::class.java).putExtra("EXTRA_ACTION", false)) as TransactionHistoryActivity
        // Tabs are switched by label; each switch is followed by settle and a drawn frame before
        // the row texts are read.
        Launcher.tapText(history.window.decorView, "Withdraw")
        settle()
        Launcher.drawFrame(history)
        assertTrue(texts(history).toString(), texts(history).contains("-₹120"))
        Launcher.tapText(history.window.decorView, "-₹120")
        val withdrawal = Launcher.start(shadowOf(history).nextStartedActivity)
        assertTrue(texts(withdrawal).toString(), texts(withdrawal).containsAll(listOf("Withdraw details", "Bank", "In process")))
        Launcher.tapText(history.window.decorView, "Deposit")
        settle()
        Launcher.drawFrame(history)
        assertTrue(texts(history).toString(), texts(history).contains("+₹400"))
        Launcher.tapText(history.window.decorView, "+₹400")
        val details = Launcher.start(shadowOf(history).nextStartedActivity)
        // 400 × 28 / 128 = 87.50 of GST, leaving 400 − 87.50 = 312.50.
        assertTrue(texts(details).toString(), texts(details).containsAll(listOf("₹400", "₹87.50", "₹312.50")))

        tap(details, "txtViewInvoice")
        val invoice = Launcher.start(shadowOf(details).nextStartedActivity) as ViewInvoiceActivity
        // The invoice loads as a .pdf address under the backend's base URL, read from the web
        // view's last load.
        val url = shadowOf(invoice.binding.webView).lastLoadedUrl
        assertTrue(url, url.startsWith(servers.backend.baseUrl()) && url.endsWith(".pdf"))
        // The share icon in the toolbar.
        val share = ArrayList<View>().also { invoice.window.decorView.findViewsWithText(it, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        Launcher.tap(share.single())
        repeat(20) { if (shadowOf(invoice).peekNextStartedActivity() == null) settle() }
        // The started intent carries the share in EXTRA_INTENT, as a chooser intent does; the
        // inner one must be ACTION_SEND.
        val shared = shadowOf(invoice).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
    }

    @Test
    fun sdkCheckoutReportsUnpaidUnlessTheTestPays() {
        val app = signIn("9000000002")
        val order = post("wallet/add", "SessionKey" to app.mPreferenceManager.getSessionKey()!!, "Amount" to "250")["Data"].asJsonObject
        val intent = Intent(app, WebCheckoutActivity::class.java).putExtra("EXTRA_ORDER_ID", order["TransactionID"].asString)
            .putExtra("EXTRA_WALLET_ID", order["WalletID"].asString).putExtra("PAYMENT_SESSION_ID", order["paymentSessionId"].asString)
        // Without setPaid the checkout reports no payment: a toast, status 502 in the result and
        // the screen finishing.
        val unpaid = Launcher.start(intent)
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast())
        assertEquals(502, shadowOf(unpaid).resultIntent.getIntExtra("EXTRA_PAYMENT_STATUS", 0))
        assertTrue(unpaid.isFinishing)

        // setPaid goes on the instance getInstance returns, so it is reset in finally to keep a
        // failed assertion from leaving later checkouts paid.
        CFPaymentGatewayService.getInstance().setPaid(true)
        try {
            val paid = Launcher.start(intent)
            assertEquals(200, shadowOf(paid).resultIntent.getIntExtra("EXTRA_PAYMENT_STATUS", 0))
            assertEquals(order["TransactionID"].asString, shadowOf(paid).resultIntent.getStringExtra("EXTRA_TRANSACTION_ID"))
        } finally {
            CFPaymentGatewayService.getInstance().setPaid(false)
        }
    }

    @Test
    fun webPaymentPagesReturnWhatThePageReports() {
        val app = signIn("9000000002")
        // A BridadexPay order's page, opened as the wallet opens it (the wallet itself asks for Cashfree).
        val order = post("wallet/add", "SessionKey" to app.mPreferenceManager.getSessionKey()!!, "Amount" to "250",
            "PaymentGateway" to "BridadexPay")["Data"].asJsonObject
        val url = order["URL"].asString
        val allInPay = Launcher.start(Intent(app, PaymentAllInPayActivity::class.java).putExtra("EXTRA_URI", url)
            .putExtra(Intent.EXTRA_TITLE, "Payment").putExtra("EXTRA_TRANSACTION_ID", order["TransactionID"].asString)) as PaymentAllInPayActivity
        val web = allInPay.binding.webView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // A link inside the page stays in it; the way back to the app ends the screen with the order.
        fun open(link: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        })
        assertFalse(open(url))
        assertFalse(allInPay.isFinishing)
        // A payment app's intent link opens that app with the link's own address.
        assertTrue(open("intent://pay?pa=shop@bank#Intent;scheme=upi;package=in.bank.pay;end"))
        val upi = shadowOf(allInPay).nextStartedActivity
        assertEquals("upi://pay?pa=shop@bank" to "in.bank.pay", upi.dataString to upi.`package`)
        // The app's own redirect address with the TransactionID query finishes the screen with
        // status 200 and that id.
        assertTrue(open(PaymentAllInPayActivity.buildRedirectUrl(allInPay) + "?TransactionID=" + order["TransactionID"].asString))
        assertTrue(allInPay.isFinishing)
        assertEquals(200, shadowOf(allInPay).resultIntent.getIntExtra("EXTRA_PAYMENT_STATUS", 0))
        assertEquals(order["TransactionID"].asString, shadowOf(allInPay).resultIntent.getStringExtra("EXTRA_TRANSACTION_ID"))

        // The gateway screen shows the markup it is given; the page's script reports through window.Android.
        val markup = "<html><body><form action=\"" + url + "\"><button>Pay</button></form></body></html>"
        fun gateway(reported: String): Int {
            // The markup travels in EXTRA_URI and must come back as the data of
            // loadDataWithBaseURL.
            val screen = Launcher.start(Intent(app, PaymentGatewayActivity::class.java).putExtra("EXTRA_URI", markup)
                .putExtra(Intent.EXTRA_TITLE, "Payment")) as PaymentGatewayActivity
            assertEquals(markup, shadowOf(screen.binding.webView).lastLoadDataWithBaseURL.data)
            (shadowOf(screen.binding.webView).getJavascriptInterface("Android") as PaymentJsBridge).onPaymentResult(reported)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
            return shadowOf(screen).resultIntent.getIntExtra("EXTRA_PAYMENT_STATUS", 0)
        }
        assertEquals(502, gateway("FAILED"))
        assertEquals(200, gateway("SUCCESS"))
    }
}
