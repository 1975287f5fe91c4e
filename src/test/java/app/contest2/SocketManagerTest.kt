package app.contest2

import app.utils.AppPreferences
import com.bridadex.bridadex.models.SelectedPlayerModel
import io.socket.client.IO
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {

    /** connect() attaches the handlers; an add-new-player payload reaches roomStatusEvents parsed. */
    @Test
    fun pickPayloadArrivesParsed(): Unit = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val manager = SocketManager(AppPreferences(context), context)
        manager.socket = IO.socket("http://127.0.0.1:9", IO.Options().apply { reconnection = false })
        manager.connect()
        val pick = async(start = CoroutineStart.UNDISPATCHED) { manager.roomStatusEvents.first() }
        manager.socket.listeners("add-new-player").forEach {
            it.call("{\"ContestGUID\":\"c1\",\"PlayerGUID\":\"p7\",\"UserGUID\":\"u2\"}")
        }
        assertEquals(SelectedPlayerModel("c1", "p7", "u2"), withTimeout(5000) { pick.await() })
        manager.socket.close()
    }
}
