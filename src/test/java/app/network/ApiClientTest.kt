/*
 * Drives the app's Retrofit API interface over real HTTP, built the way the app builds it:
 * AppModule's OkHttp client and a Gson that registers the response-envelope adapter factory. Most
 * tests talk to a BackendStub that is started for each test instance and stopped after each test.
 * One test uses MockWebServer to read the headers the client sends. Together they check four
 * things: the saved USER_AUTH_KEY preference becomes the Authorization header, 204 and 502 answers
 * are broadcast as force-update and session-expiry intents, envelopes parse, and a network failure
 * surfaces as an IOException.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.network2.AppModule
import app.utils.AppPreferences
import com.bridadex.bridadex.data.remote.ApiServices
import com.bridadex.bridadex.di.BaseResponseTypeAdapterFactory
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendStub
import java.io.IOException

/** The REST client as ServiceProviderFactory builds it (AppModule's OkHttpClient, Gson with the envelope factory). */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Started as the instance is made; JUnit makes a new instance for each test method, so every
     * test gets its own stub, which stop() ends.
     */
    private val backend = BackendStub(0).apply { start() }

    /**
     * Builds a fresh client each time; the module is given the application context before
     * httpClient.value is read.
     */
    private fun api(baseUrl: String): ApiServices {
        val module = AppModule().apply { context = this@ApiClientTest.context }
        val gson = GsonBuilder().registerTypeAdapterFactory(BaseResponseTypeAdapterFactory()).create()
        return Retrofit.Builder().client(module.httpClient.value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl).build().create(ApiServices::class.java)
    }

    @After
    fun stop() = backend.stop()

    /** Signed in, USER_AUTH_KEY alone (no SessionKey in the body) opens the user's calls; payloads parse. */
    @Test
    fun sessionFromAuthorizationAndEnvelopeParsed(): Unit = runBlocking {
        val api = api(backend.baseUrl())
        val phone = hashMapOf<String, Any?>("PhoneNumber" to "9000000001", "CountryCode" to "91", "Source" to "Direct")
        assertEquals(200, api.apiUserSignIn(phone).responseCode)
        // The sign-in map is copied before the OTP is added, and the OTP is read back from the
        // stub for the same number.
        val user = api.apiVerifyOtpForSignIn(HashMap(phone).apply { put("OTP", backend.otpFor("9000000001")) }).result!!

        // Before the key is saved the profile call carries no session and the backend answers 502.
        // After saving it, the same empty body succeeds, so the session comes from the
        // Authorization header alone.
        assertEquals(502, api.apiGetProfile(hashMapOf()).responseCode)
        AppPreferences(context).putString("USER_AUTH_KEY", user.sessionKey!!)
        val profile = api.apiGetProfile(hashMapOf())
        assertEquals(200, profile.responseCode)
        assertEquals(user.userGUID, profile.result?.userGUID)

        // getMatchContest answers a bare array.
        val contests = api.apiGetMatchContest(hashMapOf("MatchGUID" to "m-1")).result!!
        // The envelope factory must still yield a result list here, and every contest in it must
        // belong to the requested match.
        assertEquals(setOf("m-1"), contests.map { it.matchGUID }.toSet())
    }

    @Test
    fun forceUpdateAndSessionExpireAreBroadcast(): Unit = runBlocking {
        val seen = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                seen += "${intent.action}:${intent.getStringExtra(Intent.EXTRA_TEXT)}"
            }
        }
        val filter = IntentFilter().apply {
            addAction("android.intent.action.APP_FORCE_UPDATE")
            addAction("android.intent.action.SESSION_EXPIRE")
        }
        // An export flag is passed because recent platform versions require one when registering
        // for non-system broadcasts; each broadcast is recorded as action:EXTRA_TEXT.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        val api = api(backend.baseUrl())

        // The 204 answer to this version check and the 502 answer to an unknown SessionKey are
        // each expected to produce exactly one broadcast.
        assertEquals(204, api.apiGetAppVersionDetails(hashMapOf("app_version" to 7)).responseCode)
        val expired = api.apiGetProfile(hashMapOf("SessionKey" to "unknown"))
        assertEquals(502, expired.responseCode)
        // Broadcasts are delivered on the main looper, so it is idled before seen is read; the
        // expected list order also requires force-update to arrive first.
        shadowOf(Looper.getMainLooper()).idle()
        // 204 carries the HTTP status message, 502 the body's Message.
        assertEquals(listOf("android.intent.action.APP_FORCE_UPDATE:OK", "android.intent.action.SESSION_EXPIRE:${expired.message}"), seen)
    }

    @Test
    fun acceptAndAuthorizationHeaders(): Unit = runBlocking {
        val server = MockWebServer()
        // Two queued answers, one per call. MockWebServer serves them in order and takeRequest
        // returns requests in arrival order, so the first request is the logged-out one and the
        // second the logged-in one.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"ResponseCode":200,"Message":"","Data":null}""")) }
        val api = api(server.url("/").toString())
        api.apiGetSocialLinks(hashMapOf())
        AppPreferences(context).putString("USER_AUTH_KEY", "key-9")
        api.apiGetSocialLinks(hashMapOf())
        val loggedOut = server.takeRequest()
        val loggedIn = server.takeRequest()
        server.shutdown()
        assertEquals("application/json", loggedOut.getHeader("Accept"))
        assertNull(loggedOut.getHeader("Authorization"))
        assertEquals("application/json", loggedIn.getHeader("Accept"))
        // The header holds the raw saved key, with no scheme prefix.
        assertEquals("key-9", loggedIn.getHeader("Authorization"))
    }

    /** With the server down, the retried call still fails and the IOException reaches the caller. */
    @Test
    fun networkDownReachesTheCaller() {
        val api = api(backend.baseUrl())
        // Once the stub is stopped nothing listens at baseUrl. The failure must come out of the
        // suspend call as an exception, not be folded into a response object.
        backend.stop()
        assertThrows(IOException::class.java) { runBlocking { api.apiGetProfile(hashMapOf()) } }
    }
}
