package com.bridadex.bridadex

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetOptionsBinding
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.accountVerification.EKYCActivity
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity
import com.bridadex.bridadex.ui.contactUs.ContactUsActivity
import com.bridadex.bridadex.ui.contentPage.ContentPageActivity
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.refer.ReferAndEarnActivity
import com.bridadex.bridadex.ui.refer.ReferralDashboardActivity
import com.bridadex.bridadex.ui.reward.RewardActivity
import com.bridadex.bridadex.ui.reward.RewardHistoryActivity
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity
import com.google.gson.Gson
import com.yalantis.ucrop.UCropActivity
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers
import java.io.File

/** The content jobs through the real screens against the stand-ins: contact us, web pages, rewards, referrals, KYC. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    companion object {
        private lateinit var servers: StubServers
        private lateinit var web: String

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            servers = StubServers(0, 0, 0).also { Launcher.pointAt(it) }
            web = "http://127.0.0.1:" + servers.backend.port()
            for (host in listOf("www.contest.example", "api.fantasy.example", "www.fantasy.example")) System.setProperty(host, web)
            // Two new players sign up with Asha's referral code.
            for (phone in listOf("9000000111", "9000000112")) {
                // Sign-in first, then OTP verification with the code from otpFor, completes each
                // registration under the referral code.
                post("signin", "PhoneNumber" to phone, "ReferralCode" to "ASHA101")
                post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))
            }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            // Cleared after the class so that later test classes in the same JVM do not inherit
            // them.
            for (host in listOf("www.contest.example", "api.fantasy.example", "www.fantasy.example")) System.clearProperty(host)
            servers.close()
        }

        private fun post(path: String, vararg fields: Pair<String, String>): JsonObject =
            Launcher.post(servers, path, *fields)
    }

    /** A login (Asha's unless another phone is given) saved as VerificationActivity saves it. */
    private fun signIn(phone: String = "9000000001"): App {
        // otpFor is only read after the sign-in call for the same phone, matching the order the
        // screens use.
        post("signin", "PhoneNumber" to phone)
        val user = post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))["Data"]
        // The Data member of the verify response is mapped by Gson onto UserModel and saved in the
        // application's preferences before Launcher.app() builds the app.
        val saved = Gson().fromJson(user, UserModel::class.java)
        val prefs = (RuntimeEnvironment.getApplication() as App).mPreferenceManager
        Launcher.saveLogin(prefs, saved)
        return Launcher.app()
    }

    /** The dashboard the app's start leads to with the saved login, its bottom-bar [tab] touched. */
    private fun dashboardTab(app: App, tab: Int): DashboardActivity {
        // Waiting 1000 gets past the launch screen's delay; the class-name check fails at once if
        // the saved login was not picked up.
        val next = Launcher.next(Launcher.launch(app), 1000)!!
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // setup() takes the activity through create, start and resume, so the bottom bar is laid
        // out and can take the tap.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        Launcher.tap(dashboard.findViewById(tab))
        return dashboard
    }

    /** Touches the titles of the More tab's rows at [positions] and returns the intents they send. */
    private fun moreRows(app: App, vararg positions: Int): List<Intent> {
        val dashboard = dashboardTab(app, ViewIds.nav_more)
        // Advances 100 so that the More tab can fill its list before it is read.
        Launcher.next(dashboard, 100)
        val list = dashboard.findViewById<RecyclerView>(ViewIds.mRecyclerView)
        return positions.map { position ->
            list.scrollToPosition(position)
            Launcher.next(dashboard, 100)
            Launcher.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(ViewIds.txtTitle))
            // nextStartedActivity takes each intent off the queue, so every tap yields its own
            // intent and the list keeps the order of positions.
            shadowOf(dashboard).nextStartedActivity
        }
    }

    private fun texts(activity: android.app.Activity) = Launcher.visibleTexts(activity.window.decorView)

    @Test
    fun contactUsFromMeSendsTheMessageAndOpensWhatsApp() {
        val app = signIn()
        val me = meTab(app)
        // My Stats shows the playing history under it, and hides it again.
        val stats = me.findViewById<View>(ViewIds.layStatsBottom)
        // The stats panel toggles: hidden at first, shown after one tap and hidden again after a
        // second tap.
        assertFalse(stats.isShown)
        Launcher.tapText(me.window.decorView, "My Stats")
        assertTrue(stats.isShown)
        // The profile is fetched straight from the backend with the same session key, so the shown
        // contest count can be compared with TotalJoinedContest.
        val history = post("users/getProfile", "SessionKey" to app.mPreferenceManager.getSessionKey()!!)["Data"].asJsonObject["PlayingHistory"].asJsonObject
        assertEquals(history["TotalJoinedContest"].asString, me.findViewById<TextView>(ViewIds.txtContestValue).text.toString())
        Launcher.tapText(me.window.decorView, "My Stats")
        assertFalse(stats.isShown)
        Launcher.tapText(me.window.decorView, "My Transactions")
        assertEquals(TransactionHistoryActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)

        Launcher.tapText(me.window.decorView, "Contact Us")
        val screen = Launcher.start(shadowOf(me).nextStartedActivity) as ContactUsActivity
        val message = screen.findViewById<EditText>(ViewIds.edtMessage)
        Launcher.tapText(screen.window.decorView, "Submit")
        // An empty message is refused with an error set on the field instead of being sent.
        assertEquals("Please enter your message", message.error)

        // The social links came from settings/getSocialLinks.
        Launcher.tapText(screen.window.decorView, "Contact on WhatsApp")
        assertEquals("https://wa.me/+910000000000", shadowOf(screen).nextStartedActivity.dataString)

        message.setText("Where is my bonus?")
        Launcher.tapText(screen.window.decorView, "Submit")
        // Sending is asynchronous: up to 20 rounds of a 50 ms sleep plus a 100 ms clock advance
        // wait for the confirmation dialog, and once one exists the remaining rounds do nothing.
        Launcher.next(screen, 0)
        repeat(20) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(50); Launcher.next(screen, 100) } }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Launcher.visibleTexts(dialog.window!!.decorView).contains("Thanks, our team will contact you soon"))
    }

    @Test
    fun moreTabAndHelpOpenTheWebPagesFromTheSettings() {
        val app = signIn()
        // Rows 6 and 7 of More are expected to be these two pages; each intent is zipped with the
        // title and path it must show.
        val pages = listOf("FAQ" to "/faq-app", "Terms of services" to "/terms-and-conditions-app")
        for ((intent, page) in moreRows(app, 6, 7).zip(pages)) {
            val screen = Launcher.start(intent) as ContentPageActivity
            assertTrue(texts(screen).contains(page.first))
            assertEquals(web + page.second, shadowOf(screen.binding.webView).lastLoadedUrl)
        }

        val me = meTab(app)
        Launcher.tapText(me.window.decorView, "Help")
        val help = Launcher.start(shadowOf(me).nextStartedActivity) as ContentPageActivity
        assertTrue(texts(help).contains("Help"))
        assertEquals("$web/help-app", shadowOf(help.binding.webView).lastLoadedUrl)

        // Offline, the page's host cannot be found: the screen says so and offers a retry.
        val screen = Launcher.start(moreRows(app, 6).single()) as ContentPageActivity
        // A hand-built main-frame GET request and a host-lookup error are handed straight to the
        // screen's WebViewClient, so no real network failure is needed.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(web + "/faq-app")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        val client = shadowOf(screen.binding.webView).webViewClient
        client.onReceivedError(screen.binding.webView, request, error)
        assertTrue(texts(screen).contains("Unable to connect to the server. Please check your internet connection."))
        // onPageFinished follows the error as a WebView would report it; after Retry the screen
        // must be back to not ready.
        client.onPageFinished(screen.binding.webView, web + "/faq-app")
        Launcher.tapText(screen.window.decorView, "Retry")
        assertEquals(false, screen.isReady)
    }

    @Test
    fun rewardsListTheOffersAndTheHistoryTheBonuses() {
        val app = signIn()
        val rewards = Launcher.start(moreRows(app, 0).single()) as RewardActivity
        // availableRewards holds raw maps, so titles are read by their Title key and compared in
        // order.
        assertEquals(listOf("First contest", "Five contests"), rewards.availableRewards.map { (it as Map<*, *>)["Title"] })
        assertTrue(texts(rewards).containsAll(listOf("₹0", "First contest", "Join your first contest")))

        Launcher.tapText(rewards.window.decorView, "View History")
        val history = Launcher.start(shadowOf(rewards).nextStartedActivity) as RewardHistoryActivity
        val shown = texts(history)
        // Exactly two Referral Bonus entries, matching the two players signed up with the code in
        // class setup.
        assertEquals(2, shown.count { it == "Referral Bonus" })
        assertTrue(shown.contains("₹25"))
    }

    @Test
    fun referAndEarnSharesTheCodeAndTheDashboardCountsReferrals() {
        val app = signIn()
        val (referIntent, dashboardIntent) = moreRows(app, 1, 2)
        val refer = Launcher.start(referIntent) as ReferAndEarnActivity
        assertTrue(texts(refer).contains("ASHA101"))
        Launcher.tap(refer.findViewById(ViewIds.imgCopy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy must put the code itself, as the first clip item, on the system clipboard.
        assertEquals("ASHA101", clipboard.primaryClip!!.getItemAt(0).text)
        Launcher.tapText(refer.window.decorView, "Share more options")
        // The share chooser wraps the real send intent in EXTRA_INTENT; its text must carry the
        // amount 50 followed by a newline, and the code.
        val shared = shadowOf(refer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.contains(" 50\n") && shared.contains("ASHA101"))

        val dashboard = Launcher.start(dashboardIntent) as ReferralDashboardActivity
        // The two sign-ups from class setup are counted here.
        assertEquals("2", dashboard.findViewById<TextView>(ViewIds.txtReferralCountValue).text.toString())
    }

    /** Takes a photo for [upload] as the camera app would, and lets the crop screen return it. */
    private fun photo(screen: VerifyAccountActivity, upload: View) {
        // Opens the picker dialog and chooses Camera; the started intent names the output file in
        // EXTRA_OUTPUT.
        Launcher.tap(upload)
        Launcher.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tvCamera))
        val camera = shadowOf(screen).nextStartedActivityForResult
        // A 40 by 30 JPEG is written under the external cache's TempImageFile folder with the file
        // name from EXTRA_OUTPUT, so the screen finds a real image when the result arrives.
        val file = File(File(screen.externalCacheDir, "TempImageFile"), camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with no data, since the image has already been written to the output path.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(screen).nextStartedActivityForResult
        // The crop screen really runs on the intent the screen sent, and its result code and
        // intent are handed back unchanged.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    @Test
    fun manualKycNeedsTheImagesThenUploadsThem() {
        // A new account, which has sent no documents yet.
        val app = signIn("9000000120")
        // A fresh account reports Not Submitted; the camera permission is granted up front so the
        // picker's camera option is not held up by a permission request.
        assertEquals("Not Submitted", app.mPreferenceManager.getLoginUser()!!.aadharStatus)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Launcher.start(Intent(app, VerifyAccountActivity::class.java)) as VerifyAccountActivity
        screen.binding.edtAadharNumber.setText("123456789012")
        screen.binding.edtPanNumber.setText("abcde1234f")
        Launcher.tapText(screen.window.decorView, "Submit")
        // With both numbers filled but no images, Submit is refused with a toast.
        assertEquals("Please upload your Aadhaar images", ShadowToast.getTextOfLatestToast())

        photo(screen, screen.binding.uploadImageAadharFront)
        photo(screen, screen.binding.uploadImageAadharBack)
        photo(screen, screen.binding.uploadImagePanFront)
        Launcher.tapText(screen.window.decorView, "Submit")
        // Upload, profile reload and save run off the main thread; up to 30 rounds of sleep plus
        // clock advance wait for the screen to finish.
        repeat(30) { if (!screen.isFinishing) { Thread.sleep(50); Launcher.next(screen, 100) } }
        // Sent, the profile reloaded and saved: the Aadhaar and PAN documents now wait for review.
        assertTrue(screen.isFinishing)
        val saved = app.mPreferenceManager.getLoginUser()!!
        assertEquals("Pending" to "Pending", saved.aadharStatus to saved.panStatus)
    }

    /** The dashboard opened on its Me tab, once the profile has loaded. */
    private fun meTab(app: App): DashboardActivity {
        val dashboard = dashboardTab(app, ViewIds.nav_me)
        // Forty unconditional rounds of a 50 ms sleep and a 100 ms clock advance give the profile
        // request time to arrive before the tab is checked.
        repeat(40) { Thread.sleep(50); Launcher.next(dashboard, 100) }
        return dashboard
    }

    @Test
    fun panVerificationOpensItsWebPageOnceAadhaarIsVerified() {
        // Ravi's Aadhaar still waits for review: the PAN row is not offered.
        val pending = meTab(signIn("9000000002"))
        // isShown stays false for the PAN row while the Aadhaar status is pending.
        assertFalse(pending.findViewById<View>(ViewIds.mLayoutPANVerification).isShown)

        // Meera's Aadhaar is verified and her PAN not submitted.
        val app = signIn("9000000003")
        val me = meTab(app)
        assertTrue(texts(me).containsAll(listOf("Meera", "Verified", "Not Submitted")))
        Launcher.tap(me.findViewById(ViewIds.txtPANStatus))
        // The PAN tap starts the e-KYC page for a result; the intent is kept so the result can be
        // delivered back to Me.
        val sent = shadowOf(me).nextStartedActivityForResult.intent
        val page = Launcher.start(sent) as EKYCActivity
        assertEquals("e-KYC", page.title)
        // The page URL is the panverification path with the saved session key as a query
        // parameter.
        assertEquals(web + "/web/panverification?SessionKey=" + app.mPreferenceManager.getSessionKey(), shadowOf(page.binding.webView).lastLoadedUrl)
        page.onBackPressedDispatcher.onBackPressed()
        // Going back sets a result intent carrying 200 in EXTRA_STATUS.
        assertEquals(200, shadowOf(page).resultIntent.getIntExtra("EXTRA_STATUS", 0))
        // Back on Me, the profile is fetched again.
        shadowOf(me).receiveResult(sent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Advances 500 so the profile fetched again can reach the Me tab.
        Launcher.next(me, 500)
        assertTrue(texts(me).contains("Not Submitted"))
    }

    /**
     * Uses the PlaceGeocoder shadow from WalletJobsTest, which Launcher.placeIn below works with
     * to set the player's state.
     */
    @Test
    @Config(shadows = [WalletJobsTest.PlaceGeocoder::class])
    fun kycFromMeChecksTheLocationThenOpensTheEkycPageOrTheUpload() {
        // Kiran has sent no Aadhaar yet; location is not allowed at first.
        val app = signIn("9000000004")
        val me = meTab(app)
        Launcher.tap(me.findViewById(ViewIds.txtKYCStatus))
        val sheet = me.bottomSheetBinding!!
        // Without the permission the sheet shows only its error block, titled with the
        // location-permission string and with both option buttons hidden.
        assertTrue(sheet.layoutError.isShown)
        assertFalse(sheet.btnPrimaryOption.isShown || sheet.btnSecondaryOption.isShown)
        assertEquals(app.getString(R.string.location_permission), sheet.tvErrorTitle.text.toString())
        // "Allow location to proceed" asks for the permission.
        Launcher.tapText(sheet.root, app.getString(R.string.allow_location_to_proceed))
        val asked = shadowOf(me).lastRequestedPermission
        // Only fine location is asked for.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        System.setProperty("api.example", web)
        try {
            // Granted from a restricted state: the sheet says so and offers neither option; "Play for free instead" closes it.
            Launcher.placeIn(app, "Odisha")
            // The grant is fed straight to onRequestPermissionsResult with the recorded request
            // code, as if the system dialog had answered.
            me.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            val restricted = me.bottomSheetBinding!!
            val reason = app.getString(R.string.oh_you_are_from_restricted_state)
            // The place check is asynchronous: up to 60 rounds wait for the restricted-state title
            // to appear.
            repeat(60) { if (restricted.tvErrorTitle.text.toString() != reason) { Thread.sleep(50); Launcher.next(me, 100) } }
            assertEquals(reason, restricted.tvErrorTitle.text.toString())
            assertTrue(restricted.layoutError.isShown)
            assertFalse(restricted.btnPrimaryOption.isShown || restricted.btnSecondaryOption.isShown)
            Launcher.next(me, 1000) // the sheet's buttons take one touch a second
            Launcher.tapText(restricted.root, app.getString(R.string.play_for_free_instead))
            assertFalse(me.bottomSheetDialog!!.isShowing)

            // In Karnataka the sheet offers both; the option chosen closes it.
            Launcher.placeIn(app, "Karnataka")
            // Reopens the sheet on each call and waits up to 60 rounds for its retry container to
            // show before asserting that no error block is visible.
            fun options(): BottomSheetOptionsBinding {
                Launcher.tap(me.findViewById(ViewIds.txtKYCStatus))
                val options = me.bottomSheetBinding!!
                repeat(60) { if (!options.retryContainer.isShown) { Thread.sleep(50); Launcher.next(me, 100) } }
                assertFalse(options.layoutError.isShown)
                return options
            }
            Launcher.tapText(options().root, app.getString(R.string.e_kyc))
            assertFalse(me.bottomSheetDialog!!.isShowing)
            // e-KYC is started for a result, and its page URL is the kycVerification path with the
            // session key.
            val page = Launcher.start(shadowOf(me).nextStartedActivityForResult.intent) as EKYCActivity
            assertEquals(web + "/web/kycVerification?SessionKey=" + app.mPreferenceManager.getSessionKey(), shadowOf(page.binding.webView).lastLoadedUrl)
            Launcher.tapText(options().root, app.getString(R.string.manual_kyc))
            assertFalse(me.bottomSheetDialog!!.isShowing)
            // Manual KYC closes the sheet and starts the upload screen with a plain start rather
            // than for a result.
            assertEquals(VerifyAccountActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)
        } finally {
            System.clearProperty("api.example")
        }
    }
}
