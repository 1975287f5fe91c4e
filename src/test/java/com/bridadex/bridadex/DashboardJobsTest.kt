/*
 * Robolectric tests that drive DashboardActivity after a saved login, against one set of local
 * StubServers shared by every test in the class. The companion starts the servers once, points the
 * app at them and records the window in which they seeded their matches. dashboard() signs in over
 * HTTP, saves the login into the app's preferences, runs the launcher activity, follows the intent
 * it starts and builds that activity. settle() pumps the main looper so answers from background
 * threads reach the screen. Tests that pause the backend or publish an app version restore it in
 * finally blocks, because later tests reuse the same servers.
 */
package com.bridadex.bridadex

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.FragmentActivity
import app.adapters.HomeFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.fcmNotification.MyFcmListenerService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import android.app.Notification
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import android.app.NotificationManager
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity
import com.bridadex.bridadex.ui.notifications.NotificationsActivity
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The dashboard's jobs from a saved login, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class DashboardJobsTest {
    /**
     * Holds the servers for the whole class. Any state a test changes on them (paused backend,
     * published app version) stays changed for the tests that run after it unless the test undoes
     * it.
     */
    companion object {
        /**
         * Set only in startStandIns, so reading it before that runs throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var servers: StubServers
        /** When the stand-ins seeded their matches (m-1 starts 180 minutes after). */
        private var seeded = 0L..0L

        /**
         * Runs once before any test, so the app's service addresses are set before any test builds
         * an activity.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // The clock is read before and after construction so the range brackets the seeding
            // moment, whenever it falls during construction: before = 1000 and after = 1040 give
            // seeded = 1000..1040.
            val before = System.currentTimeMillis()
            // pointAt writes the servers' addresses into system properties, so the app reaches
            // them instead of the real services.
            servers = StubServers(0, 0, 0).also { Launcher.pointAt(it) }
            seeded = before..System.currentTimeMillis()
        }

        /**
         * Closes the servers once, after the last test of the class.
         */
        @AfterClass
        @JvmStatic
        fun stopStandIns() = servers.close()
    }

    /**
     * Binds the shared servers so tests pass only a path and fields.
     */
    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject =
        Launcher.post(servers, path, *fields)

    /** Signs in as VerificationActivity saves a login and follows the launcher to the Dashboard. */
    private fun dashboard(phone: String = "9000000001", beforeStart: () -> Unit = {}): DashboardActivity {
        // Asks the backend to issue an OTP first; the verify call below then sends the OTP the
        // backend holds for that phone, and its envelope's "Data" member is the signed-in user.
        post("signin", "PhoneNumber" to phone)
        val user = post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))["Data"]
        // Gson maps the user JSON onto UserModel, the same type the app saves.
        val saved = Gson().fromJson(user, UserModel::class.java)
        val prefs = (RuntimeEnvironment.getApplication() as App).mPreferenceManager
        // Writes the user, its session key as USER_AUTH_KEY and the IS_USER_ALREADY_LOGIN flag, so
        // the launcher treats the install as signed in.
        Launcher.saveLogin(prefs, saved)
        // Runs after the login is saved but before any screen starts, so a test can change server
        // state that the Dashboard's first calls will meet.
        beforeStart()
        // Launches the launcher activity and idles 1000 ms of looper time for it to start the next
        // screen. The !! fails the test if it started nothing in that time.
        val next = Launcher.next(Launcher.launch(Launcher.app()), 1000)!!
        // start pumps the looper as settle does; the cast throws if the launcher led anywhere
        // other than the Dashboard.
        return Launcher.start(next) as DashboardActivity
    }

    /** Lets the stand-ins' answers reach the screen through the main looper. */
    private fun settle() = repeat(20) {
        // Each round advances looper time by 100 ms and then sleeps 50 ms of real time so
        // background threads can answer. Twenty rounds come to 2 s of looper time and about 1 s on
        // the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }


    /**
     * Only views that are shown count, so hidden panels add nothing.
     */
    private fun texts(activity: Activity) = Launcher.visibleTexts(activity.window.decorView)

    /**
     * Keeps the team codes in view-tree order, so comparing the list also checks the order of the
     * matches.
     */
    private fun teams(texts: List<String>) = texts.filter { it == "IND" || it == "AUS" }

    @Test
    fun homeListsMatchesAndBannersAndOpensAMatch() {
        val dashboard = dashboard()
        val texts = texts(dashboard)
        // The wallet balance shows on the home screen.
        assertTrue(texts.contains("₹750"))
        // m-1, due three hours after the seed, is upcoming: its countdown, and its start at the time the phone reads.
        val list = dashboard.findViewById<RecyclerView>(ViewIds.mRecyclerView)
        // Formats both ends of the seeding window, in the default time zone, so the check holds if
        // the minute turned while seeding. Seeded at 10:59:59.9..11:00:00.1, the start reads
        // "01:59 PM" or "02:00 PM".
        val due = listOf(seeded.first, seeded.last).map { SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(it + 3 * 3_600_000L)) }
        val first = Launcher.visibleTexts(list.getChildAt(0))
        // With under three hours left by the time the row draws, the countdown reads 2h with any
        // number of minutes. The start time is matched by suffix, and the row's texts are the
        // failure message.
        assertTrue(first.toString(), first.any { Regex("2h:\\d+m").matches(it) } && first.any { t -> due.any { t.endsWith(it) } })
        Launcher.tapText(dashboard.window.decorView, "₹750")
        // nextStartedActivity removes the intent it returns, so each later read sees only intents
        // started after it.
        assertEquals(MyWalletActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        // Two matches, the first listed IND then AUS and the second AUS then IND.
        assertEquals(listOf("IND", "AUS", "AUS", "IND"), teams(texts))
        // One dot per banner, and the banner pager turns by itself after five seconds.
        assertEquals(2, dashboard.findViewById<ViewGroup>(ViewIds.indicatorContainer).childCount)
        val banners = dashboard.findViewById<ViewPager2>(ViewIds.viewPager)
        // The banner shows the image the stand-in serves, not the grey placeholder.
        assertTrue(banners.findViewById<ImageView>(ViewIds.imgBanner).drawable is BitmapDrawable)
        // Reads the current page before advancing the looper clock five seconds, which runs the
        // pager's delayed turn.
        val page = banners.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val shown = banners.currentItem
        // Asks only that the pager moved forward, not for a particular page.
        assertTrue(shown > page)
        // The lit dot is the shown banner's (page % 2).
        val home = (dashboard as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val dots = dashboard.findViewById<ViewGroup>(ViewIds.indicatorContainer)
        // The lit dot is found by drawable identity: every dot whose drawable is not the
        // fragment's unselectedIndicator object. Exactly one must be lit, and it must be shown %
        // 2; for shown = 3 that is [1].
        assertEquals(listOf(shown % 2), (0 until 2).filter { (dots.getChildAt(it) as ImageView).drawable !== home.unselectedIndicator })

        // Tapping a team code in the first row opens that match's details, carrying the MatchModel
        // as a serializable extra.
        Launcher.tapText(list.getChildAt(0), "IND")
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(MatchDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("m-1", (next.getSerializableExtra("EXTRA_MATCH_DATA") as MatchModel).matchGUID)
    }

    @Test
    fun homeWithTheBackendDownSaysSoAndRetryLoadsTheList() {
        // The backend is paused inside beforeStart, so only the Dashboard's first calls fail. The
        // finally resumes it even if dashboard() throws, so later tests get a live backend.
        val dashboard = try {
            dashboard { servers.backend.pause() }
        } finally {
            servers.backend.resume()
        }
        val panel = dashboard.findViewById<View>(ViewIds.lyNoInternet)
        assertTrue(Launcher.visibleTexts(panel).contains("Could not connect. Please try again."))
        // The backend is running again by now, so Retry's reload succeeds.
        Launcher.tapText(panel, "Retry")
        settle()
        // The error panel hides once the list loads.
        assertFalse(panel.isShown)
        assertEquals(listOf("IND", "AUS", "AUS", "IND"), teams(texts(dashboard)))
    }

    @Test
    fun myMatchesTabsListJoinedMatchesByStatus() {
        val dashboard = dashboard("9000000002")
        // Seeded: joined a contest of m-1 and of the completed m-4; now one of m-2 as well.
        post("ContestV2/joinContestRoom", "SessionKey" to dashboard.preferenceManager.getSessionKey()!!, "ContestGUID" to "c-3")
        Launcher.tap(dashboard.findViewById(ViewIds.nav_matches))
        settle()
        val pager = dashboard.findViewById<ViewPager>(ViewIds.mViewPager)
        // Looks up the child at index currentItem on each call, so it relies on the pager's
        // children being in page order.
        fun page() = pager.getChildAt(pager.currentItem).findViewById<RecyclerView>(ViewIds.mRecyclerView)
        // The Upcoming page lists two matches, m-1 and the newly joined m-2.
        assertEquals(2, page().adapter!!.itemCount)
        // Each row shows its two team codes and then its contest count.
        assertEquals(listOf("IND", "AUS", "1 contest", "AUS", "IND", "1 contest"),
            Launcher.visibleTexts(page()).filter { it == "IND" || it == "AUS" || it.endsWith("contest") })

        Launcher.tapText(dashboard.findViewById<TabLayout>(ViewIds.tabLayoutMyMatches), "Completed")
        settle()
        // Drawing one frame finishes the pager's scroll to the touched tab, so currentItem and the
        // page's content are settled.
        Launcher.drawFrame(dashboard)
        // Completed is the third tab (index 2), after Upcoming and Live.
        assertEquals(2, pager.currentItem)
        // The row shows the Completed status and no Pending label.
        assertEquals(listOf("Completed"), Launcher.visibleTexts(page()).filter { it == "Completed" || it == "Pending" })
        // A completed match opens the player's joined contests, not the match details.
        Launcher.tapText(page().getChildAt(0), "AUS")
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(MyJoinedContestActivity::class.java.name, next.component!!.className)
        assertEquals("m-4", (next.getSerializableExtra("EXTRA_MATCH_DATA") as MatchModel).matchGUID)
    }

    @Test
    fun myMatchesTabsOfANewPlayerSayNoMatchesAndOfferRetry() {
        // A phone that joined nothing, so every tab below should be empty.
        val dashboard = dashboard("9000000099")
        Launcher.tap(dashboard.findViewById(ViewIds.nav_matches))
        val pager = dashboard.findViewById<ViewPager>(ViewIds.mViewPager)
        for (tab in listOf("Upcoming", "Live", "Completed")) {
            Launcher.tapText(dashboard.findViewById<TabLayout>(ViewIds.tabLayoutMyMatches), tab)
            settle()
            Launcher.drawFrame(dashboard)
            // Picks the page whose left edge equals the pager's scroll offset, that is, the one in
            // view. single() fails if no page lines up, which is why the frame is drawn first.
            val page = (0 until pager.childCount).map(pager::getChildAt).single { it.left == pager.scrollX }
            // The tab's name is the failure message; the page's last two texts must be the empty
            // message and its Retry label.
            assertEquals(tab, listOf("No matches found", "Retry"), Launcher.visibleTexts(page).takeLast(2))
            // The loading indicator is hidden once the empty answer arrives.
            assertFalse(page.findViewById<View>(ViewIds.lyProgress).isShown)
            // inSight throws unless the Retry button can be scrolled onto the screen.
            Launcher.inSight(page.findViewById(ViewIds.btnRetry))
        }
        // No "Success" toast appeared across the three tabs.
        assertFalse(ShadowToast.showedToast("Success"))
    }

    @Test
    fun bellOpensNotificationsNewestFirst() {
        val dashboard = dashboard()
        Launcher.tap(dashboard.findViewById(2))
        // Builds the activity the tap asked for and pumps the looper so its list loads.
        val screen = Launcher.start(shadowOf(dashboard).nextStartedActivity)
        val texts = texts(screen)
        assertTrue(screen is NotificationsActivity)
        // Newest first: "New series" comes before "Welcome".
        assertEquals(listOf("New series", "Welcome"), texts.filter { it == "Welcome" || it == "New series" })
        assertTrue(texts.contains("Your account is ready."))
    }

    @Test
    fun newerVersionAsksToUpdateAndInstallsTheDownload() {
        // The finally puts version 8 back even when an assertion fails, since later tests share
        // the backend.
        try {
            // A mandatory version 9 without a download address: no "later", and updating tells of the fault.
            servers.backend.publishAppVersion(9, null, true)
            var dashboard = dashboard()
            // The version dialog is already showing when the Dashboard comes up.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // The !! requires the screen to keep its dialog's binding.
            var update = dashboard.dialogBinding!!
            // The dialog shows the release's message, trimmed of surrounding whitespace.
            assertEquals("Faster draft room", update.messageText.text.toString().trim())
            // A mandatory version hides the "later" choice.
            assertEquals(View.GONE, update.remindLaterText.visibility)
            // The user has let the app manage files (asked for on API 30+ before downloading).
            val app = RuntimeEnvironment.getApplication()
            // Robolectric's external storage is set to a fresh directory, so the download has
            // somewhere to be written.
            val sdcard = ShadowEnvironment.addExternalDir("sdcard").toPath()
            ShadowEnvironment.setExternalStorageDirectory(sdcard)
            ShadowEnvironment.setExternalStoragePublicDirectory(sdcard)
            // Grants MANAGE_EXTERNAL_STORAGE to this app's uid and package through the
            // AppOpsManager shadow.
            shadowOf(app.getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
            Launcher.tapText(update.root, "Update now")
            // With no download address, updating ends in the generic error toast.
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())

            // An optional version with its apk: it downloads from the stand-in and the installer opens it.
            servers.backend.publishAppVersion(9, "release 9".toByteArray(), false)
            // Signs in and launches anew, so a fresh version check sees the newly published
            // release.
            dashboard = dashboard()
            update = dashboard.dialogBinding!!
            // An optional version offers "later".
            assertEquals(View.VISIBLE, update.remindLaterText.visibility)
            Launcher.tapText(update.root, "Update now")
            // Gives the download time to finish and the install intent to start.
            settle()
            val install = shadowOf(dashboard).nextStartedActivity
            // The installer is opened with the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.type)
            // Reads the intent's URI back through the content resolver: the bytes handed to the
            // installer equal the published body.
            assertEquals("release 9", String(app.contentResolver.openInputStream(install.data!!)!!.readBytes()))

            // A version published as a page (a store's): updating opens that page.
            servers.backend.publishAppVersionAt(9, "https://store.example/app", false)
            dashboard = dashboard()
            Launcher.tapText(dashboard.dialogBinding!!.root, "Update now")
            val page = shadowOf(dashboard).nextStartedActivity
            // A release published as a page is opened with ACTION_VIEW on that address.
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("https://store.example/app", page.dataString)
        } finally {
            // Restores version 8 for later tests, even when an assertion fails.
            servers.backend.publishAppVersion(8, null, false)
        }
    }

    @Test
    fun versionCheckAnsweredNoContentRepeatsUntilTheVersionIsPublished() {
        try {
            // The release record names 7, below the backend's minimum of 8: the check answers 204.
            servers.backend.publishAppVersion(7, null, false)
            val dashboard = dashboard()
            val app = RuntimeEnvironment.getApplication()
            // Counts the app's broadcasts with this action, which this test takes as the number of
            // version checks made so far.
            fun checks() = shadowOf(app).broadcastIntents.count { it.action == "android.intent.action.APP_FORCE_UPDATE" }
            val answered = checks()
            // At least one check ran during launch.
            assertTrue(answered > 0)
            settle()
            // While the answer is 204, checks keep coming as looper time passes.
            assertTrue(checks() > answered)
            // The safe call lets a never-created dialog pass as well as a hidden one.
            assertFalse(dashboard.dialog?.isShowing == true)

            // Version 9 published: the next check answers it and the update dialog shows.
            servers.backend.publishAppVersion(9, null, false)
            // No relaunch: the repeating check alone picks up version 9.
            settle()
            assertTrue(dashboard.dialog!!.isShowing)
            // Version 9 is optional, so "later" is offered.
            assertEquals(View.VISIBLE, dashboard.dialogBinding!!.remindLaterText.visibility)
            val last = checks()
            settle()
            // Once a version is answered, the count stops growing.
            assertEquals(last, checks())
        } finally {
            servers.backend.publishAppVersion(8, null, false)
        }
    }

    @Test
    fun anImmediateUpdateInProgressIsResumedOnReturn() {
        // Only signs in and saves the login; the screen under test is built below.
        dashboard()
        val app = RuntimeEnvironment.getApplication()
        // Play's own fake update manager, handed to the screen in place of the one it creates.
        val started = mutableListOf<Int>()
        // Records the update type of each startUpdateFlowForResult call, then lets the
        // FakeAppUpdateManager handle it.
        val play = object : FakeAppUpdateManager(app) {
            override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
                started += type
                return super.startUpdateFlowForResult(info, type, activity, requestCode)
            }
        }
        // Only created, so the manager can be swapped before start and resume run.
        val screen = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).create()
        screen.get().appUpdateManager = play
        // An update offered but not begun is left to the version dialog.
        play.setUpdateAvailable(9, AppUpdateType.IMMEDIATE)
        screen.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // An update that is only available starts no flow.
        assertEquals(listOf<Int>(), started)

        // Accepted and downloading when the app was left: back in the app, the immediate flow resumes.
        play.startUpdateFlowForResult(play.appUpdateInfo.result, screen.get(), AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 1)
        play.userAcceptsUpdate()
        play.downloadStarts()
        // Pausing and resuming stands for leaving the app and coming back; the resumed screen must
        // restart the immediate flow exactly once.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppUpdateType.IMMEDIATE), started)
    }

    @Test
    fun startSubscribesToTheAppsPushTopic() {
        dashboard()
        // Reads the subscribed topics from the shared-preferences file the test expects Firebase
        // Messaging to keep them in.
        val topics = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        // Exactly one topic is subscribed.
        assertEquals(setOf("Bridadex_android"), topics.getStringSet("topics", null))
    }

    @Test
    fun pushShowsANotificationWhenSignedInAndTheTokenIsSentOnce() {
        // app() creates every manifest content provider before the service is built.
        val app = Launcher.app()
        val prefs = app.mPreferenceManager.prefs
        // Built through Robolectric, so the service's onCreate has run.
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Signed out: a message is dropped; a new token is kept.
        service.onMessageReceived(RemoteMessage(mapOf(), RemoteMessage.Notification("Toss done", "Draft starts now")))
        // With no saved login, the message shows no notification.
        assertEquals(0, notifications.size())
        service.onNewToken("token-1")
        // A new token is kept under FCM_TOKEN even while signed out.
        assertEquals("token-1", prefs.getString("FCM_TOKEN", null))

        // The Dashboard sends the install's token once, saved and marked sent.
        val dashboard = dashboard()
        // The Dashboard marks the token as sent.
        assertTrue(prefs.getBoolean("FCM_TOKEN_SEND", false))
        // The saved token is now the one Firebase Messaging reports, replacing "token-1".
        assertEquals(FirebaseMessaging.getInstance().token.result, prefs.getString("FCM_TOKEN", null))

        service.onMessageReceived(RemoteMessage(mapOf(), RemoteMessage.Notification("Toss done", "Draft starts now")))
        service.onMessageReceived(RemoteMessage(mapOf(), RemoteMessage.Notification("Lineups out", "IND v AUS")))
        // Each message gives its own notification.
        assertEquals(2, notifications.size())
        val shown = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        assertEquals(setOf("Toss done", "Lineups out"), shown.toSet())
        // The last intent recorded for the notification's content PendingIntent is the one a tap
        // would send.
        val tap = shadowOf(notifications.allNotifications[0].contentIntent).savedIntents.last()
        assertEquals(DashboardActivity::class.java.name, tap.component!!.className)
        // The Dashboard clears what is shown when it opens.
        Robolectric.buildActivity(DashboardActivity::class.java, tap).create()
        assertEquals(0, notifications.size())
        dashboard.finish()
    }

    @Test
    fun notificationPermissionDeniedRepeatedlyPointsToTheAppSettings() {
        val app = Launcher.app()
        // With notifications off, the Dashboard asks for POST_NOTIFICATIONS.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        var dashboard = dashboard()
        // Answers the screen's latest request directly, with its own request code, after checking
        // it asked only for POST_NOTIFICATIONS.
        fun answer(granted: Boolean) {
            val request = shadowOf(dashboard).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }
        // Each opening of the Dashboard asks again; the fourth denial in a row points to the settings.
        repeat(3) {
            answer(false)
            assertEquals(null, ShadowDialog.getLatestDialog())
            dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        }
        answer(false)
        // The fourth denial in a row shows an AlertDialog instead.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Launcher.visibleTexts(dialog.window!!.decorView).contains(
            "In order to receive latest update Please grant Notification permission from App Settings"))
        Launcher.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // Idles the looper so the positive button's action runs.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(dashboard).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent's scheme-specific part is this app's package name.
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
        // After the fourth denial the saved PERMISSION_COUNT reads 3.
        assertEquals(3, app.mPreferenceManager.prefs.getInt("PERMISSION_COUNT", -1))

        dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        answer(true)
        // A grant resets PERMISSION_COUNT to 0.
        assertEquals(0, app.mPreferenceManager.prefs.getInt("PERMISSION_COUNT", -1))
    }

    @Test
    fun publicAddressIsLookedUpAtTheStandIn() {
        // Cleared so the Dashboard must look the address up.
        App.myIpAddress = ""
        dashboard()
        // The lookup services point at the local ipLookup server, so the address saved is the
        // loopback one.
        assertEquals("127.0.0.1", App.myIpAddress)
    }
}
