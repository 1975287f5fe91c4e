/*
 * Exercises the view models on top of a real ApiRepository, ApiHelper and Retrofit client talking
 * to a BackendStub, without mocks. Their requests run off the main thread, so settle polls the
 * main looper until a state flow leaves LOADING, giving up after 10 seconds. The tests cover three
 * cases. A profile load ends in SUCCESS and also fills profileState. With the stub stopped, the
 * contest-room and coupon calls end in ERROR with a message. The matches paging source reads two
 * pages with no match repeated.
 */
package app.viewmodel

import android.os.Looper
import androidx.paging.PagingSource
import app.contest2.ApiRepository
import app.contest2.SocketManager
import app.network.ApiHelper
import app.network.ApiStatus
import app.network.ViewState
import app.network2.AppModule
import app.utils.AppPreferences
import com.bridadex.bridadex.data.remote.ApiServices
import com.bridadex.bridadex.di.BaseResponseTypeAdapterFactory
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.UserModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendStub

/** The view models against the backend stand-in, wired as the DI providers wire them. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(context)
    private val backend = BackendStub(0).apply { start() }
    /**
     * Declared after backend, so the stub is already started when api() reads its baseUrl;
     * mPreferenceManager is set to the same prefs the tests write.
     */
    private val repository = ApiRepository(ApiHelper(api(), context).apply { mPreferenceManager = prefs })

    private fun api(): ApiServices {
        val module = AppModule().apply { context = this@ViewModelsTest.context }
        val gson = GsonBuilder().registerTypeAdapterFactory(BaseResponseTypeAdapterFactory()).create()
        return Retrofit.Builder().client(module.httpClient.value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(backend.baseUrl()).build().create(ApiServices::class.java)
    }

    @After
    fun stop() = backend.stop()

    /** Runs the main looper until the state leaves LOADING (the request runs on Dispatchers.IO). */
    private fun <T> settle(state: MutableStateFlow<ViewState<T>>): ViewState<T> {
        val end = System.currentTimeMillis() + 10_000
        // If the deadline passes the state is returned still LOADING, so the caller's status
        // assertion fails instead of the loop hanging.
        while (state.value.status == ApiStatus.LOADING && System.currentTimeMillis() < end) {
            // idle runs whatever the background request posted to the main looper; the short sleep
            // gives the IO thread time to answer between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    /**
     * Signs in straight through apiServices, bypassing the view models, and returns the verified
     * user with its session key; the first call's answer is not checked.
     */
    private fun signIn(phone: String): UserModel = runBlocking {
        val p = hashMapOf<String, Any?>("PhoneNumber" to phone, "CountryCode" to "91", "Source" to "Direct")
        repository.apiHelper.apiServices.apiUserSignIn(HashMap(p))
        repository.apiHelper.apiServices.apiVerifyOtpForSignIn(HashMap(p).apply { put("OTP", backend.otpFor(phone)) }).result!!
    }

    @Test
    fun profileLoadMovesLoadingToSuccessWithTheUser() {
        val user = signIn("9000000001")
        val vm = ContestPlayersViewModel(repository)
        vm.loadPlayers(hashMapOf("SessionKey" to user.sessionKey, "UserGUID" to user.userGUID))
        // The state is LOADING right after the call, before the looper has run, so loadPlayers
        // sets it before returning.
        assertEquals(ApiStatus.LOADING, vm.loadPlayersState.value.status)

        val state = settle(vm.loadPlayersState)
        assertEquals(ApiStatus.SUCCESS, state.status)
        assertEquals(200, state.data?.responseCode)
        assertEquals(user.userGUID, state.data?.result?.userGUID)
        // The same response must also reach profileState.
        assertEquals(user.userGUID, vm.profileState.value.data?.result?.userGUID)
    }

    @Test
    fun contestRoomAndCouponErrorsMoveToErrorWithTheMessage() {
        val contestVm = ContestViewModel(repository, SocketManager(prefs, context), prefs)
        val resultVm = ResultViewModel(repository)
        // With the stub stopped every call fails at the connection, so both view models are
        // expected to reach ERROR.
        backend.stop()

        // Set to LOADING by hand, so the later check proves fetchContestRoom moved the state to
        // ERROR.
        contestVm.contestRoomState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // fetchContestRoom suspends and finishes inside runBlocking, so no settle is needed before
        // the state is read.
        runBlocking { contestVm.fetchContestRoom(hashMapOf("SessionKey" to "none"), "TwoParticipant") }
        val room = contestVm.contestRoomState.value
        assertEquals(ApiStatus.ERROR, room.status)
        assertNotNull(room.message)
        // The message stored in the state is the throwable's own message.
        assertEquals(room.throwable?.message, room.message)

        resultVm.applyCoupon(hashMapOf("SessionKey" to "none", "Amount" to "100", "CouponCode" to "X"))
        val coupon = settle(resultVm.couponState)
        assertEquals(ApiStatus.ERROR, coupon.status)
        assertNotNull(coupon.throwable?.message)
    }

    @Test
    fun matchesLoadTheirSecondPage(): Unit = runBlocking {
        val vm = MatchesViewModel(repository, SocketManager(prefs, context))
        // The page size 2 goes to the provider and to each LoadParams; invoking the provider
        // yields the PagingSource.
        val source = PagingSourceProvider(vm, hashMapOf(), 2)()
        // A refresh with a null key loads page 1, so nextKey is 2. Appending key 2 then loads page
        // 2, whose prevKey is 1.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(2, first.nextKey)
        val second = source.load(PagingSource.LoadParams.Append(2, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(1, second.prevKey)
        assertTrue(second.data.isNotEmpty())
        val guids = (first.data + second.data).map { (it as MatchModel).matchGUID }
        // The list and the set have equal sizes only if no match appears on both pages.
        assertEquals(guids.size, guids.toSet().size)
    }
}
