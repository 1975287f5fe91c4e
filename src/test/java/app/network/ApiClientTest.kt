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
import java.io.IOException

/** The REST client as ServiceProviderFactory builds it (AppModule's OkHttpClient, Gson with the envelope factory). */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    private fun api(): ApiServices {
        val module = AppModule().apply { context = this@ApiClientTest.context }
        val gson = GsonBuilder().registerTypeAdapterFactory(BaseResponseTypeAdapterFactory()).create()
        return Retrofit.Builder().client(module.httpClient.value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(server.url("/")).build().create(ApiServices::class.java)
    }

    private fun envelope(code: Int, data: String) =
        MockResponse().setBody("""{"ResponseCode":$code,"Message":"m$code","Data":$data}""")

    @After
    fun stop() = server.shutdown()

    @Test
    fun headersAddedAndEnvelopeParsed(): Unit = runBlocking {
        server.enqueue(envelope(200, """{"SignupBonus":"50"}"""))
        server.enqueue(envelope(200, """[{"ContestGUID":"c1"},{"ContestGUID":"c2"}]"""))
        server.enqueue(envelope(200, "{}"))
        val api = api()

        val bonus = api.apiGetSignupBonus(hashMapOf("SessionKey" to "s1"))
        assertEquals("50", bonus.result?.signupBonus)
        val loggedOut = server.takeRequest()
        assertEquals("application/json", loggedOut.getHeader("Accept"))
        assertNull(loggedOut.getHeader("Authorization"))
        assertEquals("/users/getSignupBonus", loggedOut.path)

        AppPreferences(context).putString("USER_AUTH_KEY", "key-9")
        val contests = api.apiGetMatchContest(hashMapOf())
        assertEquals(listOf("c1", "c2"), contests.result?.map { it.contestGUID })
        assertEquals("key-9", server.takeRequest().getHeader("Authorization"))

        // An empty Data object gives no payload.
        assertNull(api.apiGetProfile(hashMapOf()).result)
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
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        server.enqueue(envelope(204, "{}"))
        server.enqueue(envelope(502, "{}"))
        val api = api()

        assertEquals(204, api.apiGetAppVersionDetails(hashMapOf()).responseCode)
        assertEquals(502, api.apiGetProfile(hashMapOf()).responseCode)
        shadowOf(Looper.getMainLooper()).idle()
        // 204 carries the HTTP status message, 502 the body's Message.
        assertEquals(listOf("android.intent.action.APP_FORCE_UPDATE:OK", "android.intent.action.SESSION_EXPIRE:m502"), seen)
    }

    /** With the server down, the retried call still fails and the IOException reaches the caller. */
    @Test
    fun networkDownReachesTheCaller() {
        val api = api()
        server.shutdown()
        assertThrows(IOException::class.java) { runBlocking { api.apiGetProfile(hashMapOf()) } }
    }
}
