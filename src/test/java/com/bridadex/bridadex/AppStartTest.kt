/*
 * Checks launch routing end to end under Robolectric, with the stub servers started once for the
 * class and the app pointed at them before any test builds it. One test starts with no saved login
 * and expects the launch screen to hand over to the login screen and finish itself. The other
 * signs in through the stub backend's sign-in and OTP endpoints, saves the returned user and
 * expects the dashboard, which must share the app's socket view model. Both tests read the started
 * intent through Launcher.next after moving past the launch delay.
 */
package com.bridadex.bridadex

import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.login.LoginActivity
import com.bridadex.bridadex.ui.splash.PreLaunchActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers

/** The start through the real App and its DI: the launch screen routes by the saved login after one second. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            servers = StubServers(0, 0, 0).also { Launcher.pointAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = servers.close()
    }

    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject =
        Launcher.post(servers, path, *fields)

    @Test
    fun freshInstallRoutesToLogin() {
        val app = Launcher.app()
        val launcher = Launcher.launch(app)
        assertTrue(launcher is PreLaunchActivity)
        // At zero elapsed time nothing has been started yet; the intent only appears once 1000 is
        // passed, so routing waits for the delay.
        assertNull(Launcher.next(launcher, 0))
        val next = Launcher.next(launcher, 1000)!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)

        val login = Launcher.start(next) as LoginActivity
        assertTrue(Launcher.visibleTexts(login.window.decorView).contains("Login"))
    }

    @Test
    fun savedLoginRoutesToDashboard() {
        post("signin", "PhoneNumber" to "9000000001")
        val user = post("signin/verifyOtpForSignin", "PhoneNumber" to "9000000001", "OTP" to servers.backend.otpFor("9000000001"))["Data"]
        // Saved as VerificationActivity saves a login, before the app's process lifecycle starts.
        val saved = Gson().fromJson(user, UserModel::class.java)
        // The preferences come from the Robolectric application and the login is saved before
        // Launcher.app(), so the app starts with the user already stored.
        val prefs = (RuntimeEnvironment.getApplication() as App).mPreferenceManager
        Launcher.saveLogin(prefs, saved)
        val app = Launcher.app()
        // The app's process-lifecycle observer connects the saved user's socket.
        runBlocking { withTimeout(10_000) { app.socketViewModel.connectionState.first { it == true } } }

        val next = Launcher.next(Launcher.launch(app), 1000)!!
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).create().get()
        assertEquals(saved.userGUID, dashboard.preferenceManager.getUserGuId())
        // An identity check: the dashboard must reuse the app-wide socket view model that
        // connected above, not a fresh one.
        assertTrue(dashboard.socketViewModel === app.socketViewModel)
    }
}
