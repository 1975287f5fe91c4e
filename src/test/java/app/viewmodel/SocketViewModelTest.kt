/*
 * Runs the app's SocketViewModel and SocketManager end to end against StubServers' socket and
 * backend servers. Two users sign in through plain OkHttp posts. The socket URL reaches the app
 * through the socket.service.example system property, and the view model connects as user 101. The
 * test joins a contest room at the backend and learns whose turn it is from the first chatEvents
 * item. That user then selects a player, and the roomStatusEvents flow must deliver the parsed
 * SelectedPlayerModel.
 */
package app.viewmodel

import app.contest2.SocketManager
import app.utils.AppPreferences
import com.bridadex.bridadex.models.SelectedPlayerModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers

@RunWith(RobolectricTestRunner::class)
class SocketViewModelTest {
    private val servers = StubServers(0, 0, 0)

    @After
    fun stop() {
        servers.close()
        // The system property is JVM-wide, so it is cleared to keep a closed server's URL out of
        // later tests.
        System.clearProperty("socket.service.example")
    }

    /**
     * Sends the fields as one JSON object and fails the test unless the envelope's ResponseCode is
     * 200; the parsed envelope is returned for the caller to read Data from.
     */
    private fun post(path: String, vararg fields: Pair<String, String?>): JsonObject {
        val body = Gson().toJson(mapOf(*fields)).toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(servers.backend.baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use {
            // The body is read inside use, so the response is closed even when the assertion
            // throws.
            val envelope = JsonParser.parseString(it.body.string()).asJsonObject
            assertEquals(envelope.toString(), 200, envelope["ResponseCode"].asInt)
            return envelope
        }
    }

    private fun signIn(phone: String): String {
        post("signin", "PhoneNumber" to phone)
        val data = post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))["Data"]
        return data.asJsonObject["SessionKey"].asString
    }

    /**
     * The app's SocketViewModel connects to the socket stand-in as user 101; a pick made at the
     * backend stand-in by the member whose turn change-turn announced arrives in SocketManager's flow as
     * the parsed model; logout disconnects.
     */
    @Test
    fun pickAtTheBackendArrivesParsed(): Unit = runBlocking {
        val asha = signIn("9000000001")
        val ravi = signIn("9000000002")
        System.setProperty("socket.service.example", servers.socket.url())
        val context = RuntimeEnvironment.getApplication()
        val socketViewModel = SocketViewModel(SocketManager(AppPreferences(context), context))
        socketViewModel.connectSocket("101")
        // Waiting for a connected state first means the room events below are produced only after
        // the socket is up.
        withTimeout(10_000) { socketViewModel.connectionState.first { it == true } }

        // Both collectors start UNDISPATCHED, so they are already collecting before the posts
        // below; an event emitted before first() subscribed could otherwise be missed.
        val turn = async(start = CoroutineStart.UNDISPATCHED) { socketViewModel.repository.chatEvents.first() }
        val pick = async(start = CoroutineStart.UNDISPATCHED) { socketViewModel.repository.roomStatusEvents.first() }
        post("ContestV2/joinContestRoom", "SessionKey" to asha, "ContestGUID" to "c-1")
        for (key in listOf(asha, ravi)) post("ContestV2/userJoinRoomConfirm", "SessionKey" to key, "ContestGUID" to "c-1")
        val picker = withTimeout(10_000) { turn.await() }.userGUID
        // A picker of u-101 is taken to be the first signed-in user and any other picker the
        // second, so the selection is posted with the session of the member whose turn it is.
        post("ContestV2/selectPlayers", "SessionKey" to if (picker == "u-101") asha else ravi, "ContestGUID" to "c-1", "PlayerGUID" to "p-1")
        // The expected model is built from the contest, the player and the picker's GUID, in that
        // order.
        assertEquals(SelectedPlayerModel("c-1", "p-1", picker), withTimeout(10_000) { pick.await() })

        socketViewModel.connect()
        withTimeout(10_000) { socketViewModel.connectionState.first { it == false } }
    }
}
