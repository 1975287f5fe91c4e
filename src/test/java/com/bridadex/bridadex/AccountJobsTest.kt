/*
 * Runs the account flows through the real activities and fragments under Robolectric with native
 * graphics, against StubServers started once for the class. Each test starts at the launcher
 * activity, follows the Intents it starts, and drives screens by taps, text entry and dialog
 * buttons. settle runs the main looper in steps so server answers reach the UI, then reports any
 * started activity. Outcomes are checked on screen, in the saved login and by posting straight to
 * the backend. The flows covered are phone and OTP login, referral codes, Google sign-in, session
 * expiry, the Me tab, profile edits, phone change, deletion and photo upload.
 */
package com.bridadex.bridadex

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ContextWrapper
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import com.yalantis.ucrop.UCropActivity
import org.robolectric.shadows.ShadowContentResolver
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.core.view.isVisible
import com.bridadex.bridadex.ui.login.LoginActivity
import com.bridadex.bridadex.ui.verification.VerificationActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers
import java.io.File
import java.time.Duration

/**
 * The account jobs through the real screens, from the app's start, against the stand-ins. Real
 * graphics: links are touched where their words lie, and a photo is checked by its pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // Started once for the whole class, so whatever one test changes on the backend stays
            // for the tests after it.
            servers = StubServers(0, 0, 0).also { Launcher.pointAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = servers.close()
    }

    /** Lets the stand-ins' answers reach the screen, then returns the screen it started, if any. */
    private fun settle(activity: android.app.Activity): Intent? {
        // Twenty rounds of 100 ms of looper time plus 50 ms of real sleep, about a second of wall
        // time, let background requests finish and their callbacks run. Afterwards the next
        // started activity is taken, or null if there is none.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return shadowOf(activity).nextStartedActivity
    }

    /** Touches the words of [text]'s only link, as a finger on the link does. */
    private fun tapLink(text: TextView) {
        val spanned = text.text as Spanned
        // The text must be Spanned and hold exactly one ClickableSpan, or single() throws.
        val link = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()
        val place = Launcher.inSight(text)
        // The touch aims at the span's middle offset, on the line that holds it: a link over
        // offsets 10 to 20 is touched at 15.
        val middle = (spanned.getSpanStart(link) + spanned.getSpanEnd(link)) / 2
        val line = text.layout.getLineForOffset(middle)
        // Converts from layout coordinates to the rectangle Launcher.inSight gives by subtracting
        // scroll and adding padding. y is the vertical middle of the link's line.
        val x = place.left - text.scrollX + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(middle)
        val y = place.top - text.scrollY + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        Launcher.touch(text, x, y)
    }

    /**
     * The App Robolectric created, without the androidx-startup provider: ProcessLifecycleOwner is
     * process-wide and initialised once, and AppStartTest's saved-login start relies on initialising it.
     */
    private fun app() = RuntimeEnvironment.getApplication() as App

    /** From the start: the login screen a fresh install reaches. */
    private fun loginScreen(): LoginActivity {
        val launcher = Launcher.launch(app())
        // The launcher's next start must be the login screen, or the cast fails.
        return Launcher.start(Launcher.next(launcher, 1000)!!) as LoginActivity
    }

    @Test
    fun phoneLoginAndOtpReachDashboard() {
        val login = loginScreen()
        // Five digits are refused on the device: the field gets the invalid-number error and no
        // screen is started.
        login.binding.edtMobileNumber.setText("90000")
        Launcher.tapText(login.window.decorView, "Age Confirm")
        Launcher.tap(login.binding.btnLogin)
        assertEquals(login.getString(R.string.error_invalid_mobile_number), login.binding.edtMobileNumber.error)
        assertNull(settle(login))

        tapLink(login.binding.txtTerms)
        // The terms link starts a screen whose EXTRA_URI ends in the terms path.
        assertTrue(settle(login)!!.getStringExtra("EXTRA_URI")!!.endsWith("/terms-and-conditions-app"))

        login.binding.edtMobileNumber.setText("9123456780")
        Launcher.tap(login.binding.btnLogin)
        val otpIntent = settle(login)!!
        assertEquals(VerificationActivity::class.java.name, otpIntent.component!!.className)

        val otp = Launcher.start(otpIntent) as VerificationActivity
        assertTrue(Launcher.visibleTexts(otp.window.decorView).contains("+91 9123456780"))
        // Enters a code known to be wrong: 000000, or 111111 in case 000000 is the real OTP.
        otp.binding.otpView.otpEditText!!.setText("000000".takeIf { it != servers.backend.otpFor("9123456780") } ?: "111111")
        Launcher.tap(otp.binding.btnSubmit)
        assertNull(settle(otp))
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())

        // Resend works once its 30 seconds have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // The count is taken just before the tap, so the later comparison sees only what the tap
        // sent.
        val sent = servers.backend.otpsSentTo("9123456780")
        tapLink(otp.binding.txtResendOtp)
        settle(otp)
        assertEquals("OTP sent again", ShadowToast.getTextOfLatestToast())
        // One touch on the link sends one new code.
        assertEquals(sent + 1, servers.backend.otpsSentTo("9123456780"))
        otp.binding.otpView.otpEditText!!.setText(servers.backend.otpFor("9123456780"))
        Launcher.tap(otp.binding.btnSubmit)
        val dashboard = settle(otp)!!
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        // A correct code saves both the logged-in flag and the user with the entered number.
        assertTrue(otp.preferenceManager.sharedPreferences.getBoolean("IS_USER_ALREADY_LOGIN", false))
        assertEquals("9123456780", otp.preferenceManager.getLoginUser()!!.phoneNumber)
    }

    /**
     * Posts straight to the stub backend, bypassing the app, to read or change the server's state.
     */
    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject =
        Launcher.post(servers, path, *fields)

    /** A user signed in on the stand-in and saved as the OTP screen saves a login; [edit] changes the saved copy. */
    private fun signedIn(phone: String, edit: (UserModel) -> Unit = {}): UserModel {
        post("signin", "PhoneNumber" to phone)
        val data = post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))["Data"]
        val user = Gson().fromJson(data, UserModel::class.java).also(edit)
        val prefs = (RuntimeEnvironment.getApplication() as App).mPreferenceManager
        Launcher.saveLogin(prefs, user)
        return user
    }

    /** From the start with a saved login: the Dashboard it routes to, shown. */
    private fun dashboard(): DashboardActivity {
        // With a saved login the launcher routes to the Dashboard, which is then built from that
        // Intent and taken through setup(): create, start, resume and visible.
        val next = Launcher.next(Launcher.launch(app()), 1000)!!
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
    }

    private fun meTab(dashboard: DashboardActivity): MeFragment {
        // With four items only the selected one shows its label: the Me icon is touched.
        Launcher.tap(dashboard.binding.navigationView.findViewById(ViewIds.nav_me))
        settle(dashboard)
        // Exactly one MeFragment must be attached once the tab has changed.
        return dashboard.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    @Test
    fun sessionExpiryLogsOutWithOneAlert() {
        // The saved session key is one the backend does not know, so the Dashboard's first calls
        // come back as session expired.
        signedIn("9000000002") { it.sessionKey = "expired-session" }
        val dashboard = dashboard()
        settle(dashboard)
        // The Dashboard's own alerts (the finished launch screen is never paused under Robolectric, so it hears the broadcast too).
        val alerts = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
            .filter { a -> generateSequence(a.context) { (it as? ContextWrapper)?.baseContext }.any { it === dashboard } }
        // Only dialogs whose context chain, unwrapped through ContextWrapper base contexts,
        // reaches this Dashboard are counted, and exactly one must be shown.
        assertEquals(1, alerts.size)
        // Expiry also clears the saved login.
        assertNull(dashboard.preferenceManager.getLoginUser())
        assertEquals("Your session has expired, please sign in again", alerts[0].findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun meTabShowsRefreshedProfileAndStatuses() {
        // The saved first name is stale, so the Me tab shows the server's name only if it
        // refreshes the profile, and the last check needs the refreshed user saved back.
        signedIn("9000000001") { it.firstName = "Old name" }
        val me = meTab(dashboard())
        assertEquals("Asha", me.binding.txtName.text.toString())
        assertEquals("Verified", me.binding.txtKYCStatus.text.toString())
        assertTrue(me.binding.mLayoutPANVerification.isVisible)
        assertEquals("Asha", me.preferenceManager.getLoginUser()!!.firstName)
    }

    @Test
    fun meTabPendingKycBlocksWithdraw() {
        // This account's KYC is pending on the backend: the status reads in progress, the PAN row
        // is hidden and withdraw is refused with a toast.
        signedIn("9000000002")
        val me = meTab(dashboard())
        assertEquals(me.getString(R.string.in_progress), me.binding.txtKYCStatus.text.toString())
        assertTrue(!me.binding.mLayoutPANVerification.isVisible)
        Launcher.tapText(me.binding.root, "Withdraw Cash")
        assertEquals(me.getString(R.string.error_kyc_verification_pending), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutSignsOutAndReturnsToLogin() {
        val user = signedIn("9000000001")
        val dashboard = dashboard()
        val me = meTab(dashboard)
        Launcher.tapText(me.binding.root, "Logout")
        // Logout first asks for confirmation; the positive button confirms.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        Launcher.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        val login = settle(dashboard)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // CLEAR_TASK on the login Intent drops the back stack, so back cannot return to the
        // Dashboard.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(dashboard.preferenceManager.getLoginUser())
        // The old session key is refused after logout, so the session ended on the server and not
        // only on the device.
        assertEquals(502, post("users/getProfile", "SessionKey" to user.sessionKey!!)["ResponseCode"].asInt)
    }

    @Test
    fun referralCodeIsAppliedAndSentWithTheLogin() {
        val login = loginScreen()
        val root = login.window.decorView
        // The referral field and Apply button start hidden and appear after a tap on the Referral
        // Code text.
        assertTrue(!login.binding.edtReferralCode.isShown && !login.binding.btnApply.isShown)
        Launcher.tapText(root, "Referral Code")
        assertTrue(login.binding.edtReferralCode.isShown)
        Launcher.tapText(root, "Apply")
        // An empty code is refused on the device with a field error.
        assertEquals(login.getString(R.string.error_referral_code), login.binding.edtReferralCode.error)

        // Lets earlier work finish before the next request, so the toast read afterwards belongs
        // to the invalid code.
        settle(login)
        login.binding.edtReferralCode.setText("NOSUCH1")
        Launcher.tapText(root, "Apply")
        settle(login)
        assertEquals("Invalid referral code", ShadowToast.getTextOfLatestToast())

        login.binding.edtReferralCode.setText("RAVI102")
        Launcher.tapText(root, "Apply")
        settle(login)
        assertEquals("Referral code applied", login.binding.txtReferralCodeMsg.text.toString())
        login.binding.edtMobileNumber.setText("9123456781")
        Launcher.tapText(root, "Age Confirm")
        Launcher.tap(login.binding.btnLogin)
        assertEquals(VerificationActivity::class.java.name, settle(login)!!.component!!.className)
        // After a valid code, the login request carries it under ReferralCode in requestParams.
        assertEquals("RAVI102", login.requestParams["ReferralCode"])
    }

    @Test
    fun googleSignInReachesDashboard() {
        val login = loginScreen()
        val root = login.window.decorView
        Launcher.tapText(root, "Google Login")
        // Google login is refused with a toast until the age box is ticked.
        assertEquals(login.getString(R.string.error_msg_confirm_age_above_18), ShadowToast.getTextOfLatestToast())

        settle(login)
        Launcher.tapText(root, "Age Confirm")
        Launcher.tapText(root, "Google Login")
        // The tap starts the sign-in picker for a result; feeding back a cancel must show the
        // Google login error toast.
        val picker = shadowOf(login).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, picker.intent.action)
        shadowOf(login).receiveResult(picker.intent, android.app.Activity.RESULT_CANCELED, Intent())
        assertEquals(login.getString(R.string.google_login_error), ShadowToast.getTextOfLatestToast())

        settle(login)
        Launcher.tapText(root, "Google Login")
        // An Intent with id, email and idToken extras is returned as the picker's OK result. The
        // user saved afterwards must carry that email, and its session key must work on the
        // backend.
        val account = Intent().putExtra("id", "g-5551").putExtra("email", "meera@example.org").putExtra("idToken", "t")
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, account)
        assertEquals(DashboardActivity::class.java.name, settle(login)!!.component!!.className)
        val saved = login.preferenceManager.getLoginUser()!!
        assertEquals("meera@example.org", saved.email)
        assertEquals(200, post("users/getProfile", "SessionKey" to saved.sessionKey!!)["ResponseCode"].asInt)
    }

    /** The profile screen as the Me tab's avatar opens it. */
    private fun profileScreen(): ProfileDetailsActivity =
        Launcher.start(Intent(app(), ProfileDetailsActivity::class.java)) as ProfileDetailsActivity

    @Test
    fun editProfileSavesNameAndEmail() {
        val user = signedIn("9000000002")
        val profile = profileScreen()
        val name = profile.findViewById<EditText>(ViewIds.edtName)
        val email = profile.findViewById<EditText>(ViewIds.edtEmail)
        assertEquals("Ravi", name.text.toString())
        // A name of a single space counts as blank and is refused with the name error.
        name.setText(" ")
        Launcher.tap(profile.findViewById(ViewIds.btnUpdateProfile))
        assertEquals(profile.getString(R.string.error_enter_your_name), name.error)

        name.setText("Ravi Kumar")
        email.setText("ravi.k@example.org")
        Launcher.tap(profile.findViewById(ViewIds.btnUpdateProfile))
        // A successful save stays on the profile screen: no activity is started.
        assertNull(settle(profile))
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        assertEquals("Ravi Kumar", profile.preferenceManager.getLoginUser()!!.firstName)
        // The email is checked on the backend and the name in the saved login.
        val stored = post("users/getProfile", "SessionKey" to user.sessionKey!!)["Data"].asJsonObject
        assertEquals("ravi.k@example.org", stored["Email"].asString)
    }

    @Test
    fun deleteAccountClearsDataAndOpensLogin() {
        val user = signedIn("9123456790")
        val profile = profileScreen()
        Launcher.tap(profile.findViewById(ViewIds.btnDeleteAccount))
        // The negative button cancels, leaving the account and the saved login in place.
        Launcher.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        assertNull(settle(profile))
        assertEquals(user.userGUID, profile.preferenceManager.getLoginUser()!!.userGUID)

        Launcher.tap(profile.findViewById(ViewIds.btnDeleteAccount))
        Launcher.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        settle(profile)
        val done = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // After the positive button, the deletion notice is shown and the saved login is already
        // cleared before that notice is dismissed.
        assertEquals("Your account has been deleted", done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(profile.preferenceManager.getLoginUser())
        Launcher.tap(done.getButton(DialogInterface.BUTTON_POSITIVE))
        val login = settle(profile)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The deleted account's session key now gets 501 from the backend, where the logout test
        // sees 502.
        assertEquals(501, post("users/getProfile", "SessionKey" to user.sessionKey!!)["ResponseCode"].asInt)
    }

    @Test
    fun changedPhoneIsVerifiedBeforeItIsKept() {
        signedIn("9123456791")
        val profile = profileScreen()
        profile.findViewById<EditText>(ViewIds.edtName).setText("Meera")
        // A changed phone number is not saved directly; the update opens the verification screen
        // with EXTRA_TEXT set to true.
        profile.binding.etPhoneNumber.setText("9123456792")
        Launcher.tap(profile.findViewById(ViewIds.btnUpdateProfile))
        val verify = settle(profile)!!
        assertEquals(VerificationActivity::class.java.name, verify.component!!.className)
        assertTrue(verify.getBooleanExtra("EXTRA_TEXT", false))

        val otp = Launcher.start(verify) as VerificationActivity
        // A three-digit code is refused on the device with the invalid OTP toast.
        otp.binding.otpView.otpEditText!!.setText("123")
        Launcher.tap(otp.binding.btnSubmit)
        assertEquals(otp.getString(R.string.error_invalid_otp), ShadowToast.getTextOfLatestToast())
        settle(otp)
        otp.binding.otpView.otpEditText!!.setText(servers.backend.otpFor("9123456792"))
        Launcher.tap(otp.binding.btnSubmit)
        settle(otp)
        assertTrue(otp.isFinishing)
        // The verification screen finishes with result code 80, which is handed to the profile
        // screen by hand with receiveResult.
        assertEquals(80, shadowOf(otp).resultCode)

        shadowOf(profile).receiveResult(verify, 80, Intent())
        settle(profile)
        // Only after that result is the new number kept, both in the saved login and in the field.
        assertEquals("9123456792", profile.preferenceManager.getLoginUser()!!.phoneNumber)
        assertEquals("9123456792", profile.binding.etPhoneNumber.text.toString())
    }

    /** The photo picker's answer: a media item whose DATA column is [file]'s path. */
    private fun picked(file: File): Uri {
        // Registers a media provider whose every query, whatever the URI, returns one row with the
        // file's path in the DATA column.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file.path)) }
            override fun getType(uri: Uri) = "image/jpeg"
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
        // Any content URI under the media authority reaches the provider above; the file name only
        // makes it distinct.
        return Uri.parse("content://media/picker/0/" + file.name)
    }

    /** The crop screen's square of the photo, returned to [profile], whose upload is then answered. */
    private fun cropped(profile: ProfileDetailsActivity) {
        // The crop screen is the next start for a result. It is built from that Intent and run,
        // and its result code and Intent are handed back to the profile screen, whose upload then
        // settles.
        val crop = shadowOf(profile).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        settle(profile)
    }

    /** Whether [pixel] is [colour], give or take the JPEG's loss. */
    private fun near(pixel: Int, colour: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(colour)) < 40 }

    /** The saved profile photo: its URL is the stand-in's, its image [size] square of [colour], and the form shows it. */
    private fun assertPhoto(profile: ProfileDetailsActivity, user: UserModel, size: Int, colour: Int): String {
        val url = profile.preferenceManager.getLoginUser()!!.profilePic!!
        // The saved URL must equal the ProfilePic the backend reports for this session.
        assertEquals(url, post("users/getProfile", "SessionKey" to user.sessionKey!!)["Data"].asJsonObject["ProfilePic"].asString)
        val stored = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body.bytes() }
        val image = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        // The stored image is square at the photo's shorter side: the 60x40 shot gives 40x40 and
        // the 30x50 photo gives 30x30.
        assertEquals(size to size, image.width to image.height)
        assertTrue(near(image.getPixel(size / 2, size / 2), colour))
        val shown = (profile.findViewById<android.widget.ImageView>(ViewIds.imgProfile).drawable as BitmapDrawable).bitmap
        assertTrue(near(shown.getPixel(shown.width / 2, shown.height / 2), colour))
        return url
    }

    @Test
    fun profileBirthDateIsPickedAndPhotoTakenOrPickedIsCroppedSquareAndUploaded() {
        val user = signedIn("9123456793")
        // Both permissions are granted before the flow, so the gallery and camera paths can run.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // Me -> the photo opens the profile.
        val dashboard = dashboard()
        Launcher.tap(meTab(dashboard).binding.imgProfile)
        val profile = Launcher.start(settle(dashboard)!!) as ProfileDetailsActivity
        // Robolectric lists plain starts (the way here) among the starts for a result too: they are passed over.
        generateSequence { shadowOf(profile).nextStartedActivityForResult }.forEach { assertEquals(-1, it.requestCode) }

        // The photo offers camera and gallery; the gallery's picker cancelled: nothing is cropped or sent.
        Launcher.tap(profile.findViewById(ViewIds.imgProfile))
        Launcher.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Gallery")
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        // After the cancel no crop screen was started.
        assertNull(shadowOf(profile).nextStartedActivityForResult)

        // The camera app writes its red 60x40 picture into the file it was given.
        Launcher.tap(profile.findViewById(ViewIds.imgProfile))
        Launcher.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Camera")
        val camera = shadowOf(profile).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The output file is the camera Intent's EXTRA_OUTPUT last path segment inside
        // externalCacheDir/TempImageFile; the JPEG is written there before the OK result is sent.
        val shot = File(File(profile.externalCacheDir, "TempImageFile"), camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        shot.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(profile).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null)
        cropped(profile)
        // Stored on the server, but the new account has no name yet: the profile save stops at its error.
        val name = profile.findViewById<EditText>(ViewIds.edtName)
        // The photo upload runs the profile save, which stops at the empty-name error.
        assertEquals(profile.getString(R.string.error_enter_your_name), name.error)

        // The birth date from the picker.
        name.setText("Nina")
        Launcher.tap(profile.binding.edtDOB)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 4 is May and the field reads 1996-05-07.
        picker.updateDate(1996, 4, 7)
        Launcher.tapText(picker.window!!.decorView, profile.getString(android.R.string.ok))
        assertEquals("1996-05-07", profile.binding.edtDOB.text.toString())
        Launcher.tap(profile.findViewById(ViewIds.btnUpdateProfile))
        settle(profile)
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        assertEquals("1996-05-07", post("users/getProfile", "SessionKey" to user.sessionKey!!)["Data"].asJsonObject["BirthDate"].asString)
        // The camera photo's URL is kept to compare with the URL of the gallery photo that
        // replaces it.
        val taken = assertPhoto(profile, user, 40, Color.RED)

        // A blue 30x50 photo from the gallery replaces it.
        val photo = File(profile.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Launcher.tap(profile.findViewById(ViewIds.imgProfile))
        Launcher.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Gallery")
        // The gallery's OK result carries the content URI from picked, which the provider resolves
        // to the blue file's path.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().setData(picked(photo)))
        cropped(profile)
        // The replacement must be stored under a new URL, as a 30-pixel blue square.
        assertTrue(taken != assertPhoto(profile, user, 30, Color.BLUE))
    }
}
