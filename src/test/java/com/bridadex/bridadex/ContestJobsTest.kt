package com.bridadex.bridadex

import android.app.Activity
import com.bridadex.bridadex.ui.accountVerification.EKYCActivity
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.contest.ContestFragment
import app.lifecycle.AppComponent
import app.viewmodel.ContestViewModel
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import com.bridadex.bridadex.ui.cyneVio.CyneVioActivity
import com.bridadex.bridadex.ui.matchDetails.MatchContestPDFActivity
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServers
import java.time.Duration

/** The contest jobs through the real screens against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xhdpi")
class ContestJobsTest {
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

    /** Signs in by OTP at the stand-in; returns the user's data. */
    private fun session(phone: String): JsonElement {
        post("signin", "PhoneNumber" to phone)
        return post("signin/verifyOtpForSignin", "PhoneNumber" to phone, "OTP" to servers.backend.otpFor(phone))["Data"]
    }

    private fun key(phone: String) = session(phone).asJsonObject["SessionKey"].asString

    /** Signs in on the app: the login saved and the socket connected as the verification screen does; returns the session key. */
    private fun signIn(phone: String): String {
        val app = Launcher.app()
        val saved = Gson().fromJson(session(phone), UserModel::class.java)
        Launcher.saveLogin(app.mPreferenceManager, saved)
        app.socketViewModel.connectSocket(saved.userID)
        while (!app.socketViewModel.repository.connected.value) Thread.sleep(20)
        return saved.sessionKey!!
    }

    private fun match(key: String, guid: String): MatchModel {
        val data = post("sports/getMatches", "SessionKey" to key, "MatchGUID" to guid)["Data"].asJsonObject
        return Gson().fromJson(data["Records"].asJsonArray[0], MatchModel::class.java)
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    private fun contests(screen: Activity) = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ContestFragment>()

    private fun tab(screen: Activity, type: String) = contests(screen).first { it.contestType == type }

    private fun matchDetails(key: String, matchGuid: String) = matchDetails(match(key, matchGuid))

    private fun matchDetails(match: MatchModel) =
        Launcher.start(Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity::class.java).putExtra("EXTRA_MATCH_DATA", match))

    private fun joinedContests(match: MatchModel) =
        Launcher.start(Intent(RuntimeEnvironment.getApplication(), MyJoinedContestActivity::class.java).putExtra("EXTRA_MATCH_DATA", match)) as MyJoinedContestActivity

    private fun dialogTexts() = Launcher.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** The match's contests by tab; a tap checks the wallet and opens the waiting room. */
    @Test
    fun matchDetailsListsContestsAndJoins() {
        val key = signIn("9000000001")
        val screen = matchDetails(key, "m-1")
        waitFor { Launcher.visibleTexts(screen.window.decorView).containsAll(listOf("IND vs AUS", "Head to Head", "₹85", "₹49", "Triple Draft", "₹2600", "₹1000")) }
        // A row shows the name, prize, fee and team size, and no image.
        val row = tab(screen, "TwoParticipant").binding.itemList.getChildAt(0) as ViewGroup
        assertEquals(listOf("Head to Head", "₹85", "₹49", "3 batters"), Launcher.visibleTexts(row))
        assertTrue(row.children.none { it is ImageView && it.isShown })

        // A second tap within a second is dropped: one wallet check, one waiting room.
        Launcher.tap(row)
        Launcher.tap(row)
        val waiting = started(screen)
        assertEquals(WaitingActivity::class.java.name, waiting.component!!.className)
        assertEquals("m-1", waiting.getStringExtra("EXTRA_MATCH_GUID"))
        assertEquals("c-1", waiting.getStringExtra("EXTRA_CONTEST_GUID"))
        assertEquals(120, waiting.getIntExtra("EXTRA_CONTEST_JOIN_WAITING_TIME", 0))
        assertEquals("Head to Head", (waiting.getSerializableExtra("EXTRA_MATCH_CONTEST_GUID") as ContestModel).contestName)
        assertNull(shadowOf(screen).nextStartedActivity)

        // m-2's two free contests of one type: the name only on the group's first row, "Free" for the fee.
        val free = matchDetails(key, "m-2")
        waitFor { Launcher.visibleTexts(free.window.decorView).contains("Free Practice") }
        val list = tab(free, "TwoParticipant").binding.itemList
        assertEquals(listOf("Free Practice", "₹0", "Free", "3 batters", "₹0", "Free", "3 batters"), (0..1).flatMap { Launcher.visibleTexts(list.getChildAt(it)) })
    }

    /** Code 205: the wallet is short of the entry fee; the dialog offers the rest, Add Money opens the wallet with it. */
    @Test
    fun joiningShortOfMoneyOffersTheRest() {
        val key = signIn("9000000002")
        val screen = matchDetails(key, "m-1")
        Launcher.tapText(screen.window.decorView, "ThreeParticipant")
        idle()
        Launcher.tap(tab(screen, "ThreeParticipant").binding.itemList.getChildAt(0))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("₹900") }
        // Wallet 100, fee 1000: 900 more is needed.
        assertTrue(dialogTexts().containsAll(listOf("₹100", "₹1000", "₹900")))
        Launcher.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAddCash))
        val wallet = shadowOf(screen).nextStartedActivity
        assertEquals(MyWalletActivity::class.java.name, wallet.component!!.className)
        assertEquals("900.00", wallet.getStringExtra("EXTRA_AMOUNT"))
    }

    /** The room fills, the toss card opens the draft room; picks go round by turn, out of turn is refused. */
    @Test
    fun waitingRoomTossThenDraftPick() {
        val ravi = key("9000000002")
        val key = signIn("9000000001")
        // Back from a room no one else has joined: Asha leaves it, and the stand-in no longer has her in it.
        val alone = freeRoom(key)
        val left = waitingRoom(alone) as WaitingActivity
        left.onBackPressedDispatcher.onBackPressed()
        idle(20)
        assertTrue(post("ContestV2/myJoinContest", "SessionKey" to key, "MatchGUID" to "m-2")["Data"].asJsonArray.none { it.asJsonObject["ContestGUID"].asString == alone.contestGUID })
        val details = matchDetails(key, "m-2")
        post("ContestV2/joinContestRoom", "SessionKey" to ravi, "MatchGUID" to "m-2", "ContestGUID" to "c-3")
        post("ContestV2/userJoinRoomConfirm", "SessionKey" to ravi, "MatchGUID" to "m-2", "ContestGUID" to "c-3")
        // Ravi's join reloads Asha's list, under the loading cover; she taps once the list is back.
        idle()
        waitFor { !tab(details, "TwoParticipant").binding.toolbarBinding.cardSemiCard.isShown }
        Launcher.tap(tab(details, "TwoParticipant").binding.itemList.getChildAt(0))
        val waiting = Launcher.start(started(details))
        assertTrue(Launcher.visibleTexts(waiting.window.decorView).containsAll(listOf("Waiting room", "Asha", "Ravi")))
        idle(20)
        // Asha's toss card shows her seat in the room; it reveals itself after 10 s, then the draft room opens.
        val seat = post("ContestV2/joinContestRoom", "SessionKey" to key, "MatchGUID" to "m-2", "ContestGUID" to "c-3")["Data"].asJsonObject["UserData"].asJsonArray
            .first { it.asJsonObject["UserGUID"].asString == "u-101" }.asJsonObject["ScratchCardNumber"].asString
        assertTrue(dialogTexts().containsAll(listOf("Scratch your toss", seat)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        val draftIntent = shadowOf(waiting).nextStartedActivity
        assertEquals(BrareTorActivity::class.java.name, draftIntent.component!!.className)
        assertFalse(draftIntent.getBooleanExtra("EXTRA_IS_FROM", true))
        assertTrue(waiting.isFinishing)

        val draft = Launcher.start(draftIntent) as BrareTorActivity
        idle()
        // Ravi drew 1 and picks first; then Asha's turn.
        waitFor { Launcher.visibleTexts(draft.window.decorView).containsAll(listOf("Ravi", "India", "Australia")) }
        waitFor { draft.participantAdapter!!.currentList.any { it?.userGUID == "u-102" && it.isTurn == true } }
        idle()
        pickAs(ravi, "p-1", draft)
        pick(draft, 1)
        // Out of turn: refused with the server's word.
        tap(draft, 2)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("It is not your turn") }
        Launcher.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        pickAs(ravi, "p-3", draft)
        pick(draft, 3)
        pickAs(ravi, "p-5", draft)
        pick(draft, 5)
        // Three each: Save shows, and the team is saved.
        waitFor { draft.binding.saveButton.isShown }
        Launcher.tap(draft.binding.saveButton)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("Your team is saved") }
    }

    /** The intent the screen starts next, waited for. */
    private fun started(screen: Activity): Intent {
        repeat(60) { shadowOf(screen).nextStartedActivity?.let { return it } ?: idle(1) }
        throw AssertionError("no screen started")
    }

    /** Waits up to [times] steps of the main looper; events on the stand-in's real clock get 150 (about 15 s). */
    private fun waitFor(times: Int = 60, condition: () -> Boolean) {
        repeat(times) { if (condition()) return else idle(1) }
        assertTrue(condition())
    }

    private fun pickAs(key: String, player: String, draft: BrareTorActivity) {
        val answer = post("ContestV2/selectPlayers", "SessionKey" to key, "MatchGUID" to "m-2", "ContestGUID" to "c-3", "PlayerGUID" to player, "CallApi" to "Add")
        assertEquals(answer.toString(), 200, answer["ResponseCode"].asInt)
        waitFor { Launcher.visibleTexts(draft.window.decorView).contains("Your Turn") }
    }

    private fun tap(draft: BrareTorActivity, position: Int) {
        draft.binding.teamARecycler.scrollToPosition(position)
        idle(2)
        Launcher.tap(draft.binding.teamARecycler.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Asha taps a player; the stand-in's room then holds him among her picks. */
    private fun pick(draft: BrareTorActivity, position: Int) {
        val player = draft.teamAAdapter!!.currentList[position].playerGUID
        tap(draft, position)
        waitFor { picksOf(draft.preferenceManager.getSessionKey().toString(), "u-101").contains(player) }
    }

    private fun picksOf(key: String, user: String) =
        post("ContestV2/synchronizeAfterReconnect", "SessionKey" to key, "MatchGUID" to "m-2", "ContestGUID" to "c-3")["Data"].asJsonObject["Users"].asJsonArray
            .first { it.asJsonObject["UserGUID"].asString == user }.asJsonObject["Players"].asJsonArray.map { it.asJsonObject["PlayerGUID"].asString }

    /** The joined contests of a completed match; "Check result" opens the leaderboard, the user first. */
    @Test
    fun joinedContestsToLeaderboard() {
        val key = signIn("9000000001")
        val joined = joinedContests(match(key, "m-4"))
        waitFor { Launcher.visibleTexts(joined.window.decorView).containsAll(listOf("Head to Head", "₹85", "₹49", "Check Result")) }
        Launcher.tapText(joined.window.decorView, "Check Result")
        val result = shadowOf(joined).nextStartedActivity
        assertEquals(LeaderboardActivity::class.java.name, result.component!!.className)
        assertEquals("c-4", result.getStringExtra("EXTRA_CONTEST_GUID"))
        assertTrue(result.getBooleanExtra("EXTRA_SCREEN_TYPE", false))

        // Asha's picks 88 + 70 + 66 against Ravi's 62 + 58 + 52: she wins the prize.
        val leaderboard = Launcher.start(result)
        waitFor { Launcher.visibleTexts(leaderboard.window.decorView).containsAll(listOf("Result", "Asha", "224", "Ravi", "172", "You have won ₹85")) }
        val board = Launcher.visibleTexts(leaderboard.window.decorView)
        assertTrue(board.indexOf("Asha") < board.indexOf("Ravi"))

        // A match she has not joined: the screen says that no contests were found.
        val none = joinedContests(match(key, "m-3"))
        waitFor { Launcher.visibleTexts(none.window.decorView).contains("No contests found") }
    }

    /** With the backend unreachable, a match's contests (both tabs) and the joined contests say so and offer Retry; once it answers, Retry loads them. */
    @Test
    fun unreachableListsOfferRetry() {
        val key = signIn("9000000001")
        val (m1, m4) = match(key, "m-1") to match(key, "m-4")
        servers.backend.pause()
        val (screen, joined) = try {
            val screen = matchDetails(m1)
            val joined = joinedContests(m4)
            val panels = contests(screen).map { it.binding.contentBinding } + joined.binding.contentBinding
            waitFor { panels.all { it.btnRetry.isShown && Launcher.visibleTexts(it.root) == listOf("No internet connection", "Could not connect. Please try again.", "Retry") } }
            screen to joined
        } finally {
            servers.backend.resume()
        }
        Launcher.tap(tab(screen, "TwoParticipant").binding.contentBinding.btnRetry)
        waitFor { Launcher.visibleTexts(screen.window.decorView).containsAll(listOf("Head to Head", "₹85", "₹49")) }
        Launcher.tap(joined.binding.contentBinding.btnRetry)
        waitFor { Launcher.visibleTexts(joined.window.decorView).containsAll(listOf("Head to Head", "Check Result")) }
    }

    /** The draft clock's timer_update for a contest other than the selected one leaves the app's timer as it is. */
    @Test
    fun socketEventsOfAnotherContestAreFilteredOut() {
        val key = signIn("9000000001")
        val viewModel = (Launcher.app().generatedComponent() as AppComponent).contestViewModelProvider.get() as ContestViewModel
        viewModel.selectedGuid = "c-2"
        // Asha fills c-1 (Ravi waits in it): its draft starts and the clock ticks every second.
        post("ContestV2/joinContestRoom", "SessionKey" to key, "MatchGUID" to "m-1", "ContestGUID" to "c-1")
        post("ContestV2/userJoinRoomConfirm", "SessionKey" to key, "MatchGUID" to "m-1", "ContestGUID" to "c-1")
        idle(20)
        assertEquals("00:00", viewModel.timerFlow.value)

        viewModel.selectedGuid = "c-1"
        idle(20)
        assertTrue(viewModel.timerFlow.value, viewModel.timerFlow.value.matches(Regex("00:1[0-9]")))
    }

    private fun contest(key: String, path: String, matchGuid: String, contestGuid: String): ContestModel =
        Gson().fromJson(post(path, "SessionKey" to key, "MatchGUID" to matchGuid)["Data"].asJsonArray.first { it.asJsonObject["ContestGUID"].asString == contestGuid }, ContestModel::class.java)

    /** The winning breakup of a contest from its intent; a free contest has none. */
    @Test
    fun winningBreakup() {
        val key = signIn("9000000001")
        val screen = Launcher.start(Intent(RuntimeEnvironment.getApplication(), CyneVioActivity::class.java).putExtra("EXTRA_MATCH_CONTEST", contest(key, "ContestV2/getMatchContest", "m-1", "c-2")))
        waitFor { Launcher.visibleTexts(screen.window.decorView).containsAll(listOf("Triple Draft", "Join ₹1000", "1st Prize", "₹1800", "2nd Prize", "₹800")) }
        val free = Launcher.start(Intent(RuntimeEnvironment.getApplication(), CyneVioActivity::class.java).putExtra("EXTRA_MATCH_CONTEST", contest(key, "ContestV2/getMatchContest", "m-2", "c-3")))
        val none = Launcher.visibleTexts(free.window.decorView)
        assertTrue(none.containsAll(listOf("Free Practice", "Join free")) && none.none { it.endsWith("Prize") })
    }

    /** The teams sheet of a contest downloaded from the stand-in and offered to share; with no contest, nothing to share. */
    @Test
    fun teamsPdfShared() {
        val key = signIn("9000000001")
        val none = Launcher.start(Intent(RuntimeEnvironment.getApplication(), MatchContestPDFActivity::class.java).putExtra("EXTRA_MATCH_GUID", "m-4"))
        Launcher.tap(ArrayList<View>().also { none.window.decorView.findViewsWithText(it, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first())
        assertEquals(none.getString(R.string.something_want_wrong), ShadowToast.getTextOfLatestToast())

        val screen = Launcher.start(Intent(RuntimeEnvironment.getApplication(), MatchContestPDFActivity::class.java)
            .putExtra("EXTRA_DATA", contest(key, "ContestV2/myJoinContest", "m-4", "c-4")).putExtra("EXTRA_MATCH_GUID", "m-4"))
        Launcher.tap(ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first())
        val send = started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        val name = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        assertEquals("%PDF", java.io.File(screen.externalCacheDir, name).readText().take(4))
    }

    /** Taps the first Head to Head contest of m-1 and waits for the answer's dialog with [message]. */
    private fun joinHeadToHead(key: String, message: String): Activity {
        val screen = matchDetails(key, "m-1")
        Launcher.tap(tab(screen, "TwoParticipant").binding.itemList.getChildAt(0))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains(message) }
        return screen
    }

    /** Codes 210 and 211: a new player without a name is sent to the profile; a player from a restricted state gets the server's reason. */
    @Test
    fun joiningAsksForTheProfileOrShowsTheServersReason() {
        val screen = joinHeadToHead(signIn("9000000140"), "Complete your profile to join paid contests")
        Launcher.tap(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1))
        assertEquals(ProfileDetailsActivity::class.java.name, started(screen).component!!.className)

        // Sunil's profile says Assam.
        val restricted = matchDetails(signIn("9000000005"), "m-1")
        Launcher.tap(tab(restricted, "TwoParticipant").binding.itemList.getChildAt(0))
        waitFor { ShadowToast.getTextOfLatestToast() == "Paid contests are not available in Assam" }
        assertNull(shadowOf(restricted).nextStartedActivity)
    }

    /** Code 212: no KYC yet; after the location check the KYC sheet opens the e-KYC page; back from it, the profile is fetched again. */
    @Test
    @org.robolectric.annotation.Config(shadows = [WalletJobsTest.PlaceGeocoder::class])
    fun joiningWithoutKycGoesThroughTheLocationCheckToEkyc() {
        val key = signIn("9000000004")
        val app = RuntimeEnvironment.getApplication() as App
        // Location allowed and on, the device in Karnataka, where paid contests are allowed.
        Launcher.placeIn(app, "Karnataka")
        val web = servers.backend.baseUrl().trimEnd('/')
        System.setProperty("api.example", web)
        try {
            val screen = joinHeadToHead(key, "Complete your KYC to join paid contests") as MatchDetailsActivity
            Launcher.tap(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1))
            waitFor { screen.bottomSheetBinding != null }
            val sheet = screen.bottomSheetBinding!!
            waitFor { !sheet.overlay.isShown && sheet.retryContainer.isShown }
            Launcher.tap(sheet.btnPrimaryOption)
            val sent = shadowOf(screen).nextStartedActivityForResult.intent
            val page = Launcher.start(sent) as EKYCActivity
            assertEquals("e-KYC", page.title)
            assertEquals("$web/web/kycVerification?SessionKey=$key", shadowOf(page.binding.webView).lastLoadedUrl)

            // The page (not run here) sends Kiran's Aadhaar to the server; back in the app, the profile is reloaded and saved.
            val aadhaar = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("SessionKey", key).addFormDataPart("DocumentType", "Aadhar")
                .addFormDataPart("MediaAadhar", "front.jpg", ByteArray(8).toRequestBody("image/jpeg".toMediaType())).build()
            OkHttpClient().newCall(Request.Builder().url(servers.backend.baseUrl() + "users/updateKYC").post(aadhaar).build()).execute().close()
            page.onBackPressedDispatcher.onBackPressed()
            shadowOf(screen).receiveResult(sent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
            waitFor { app.mPreferenceManager.getLoginUser()!!.aadharStatus == "Pending" }
            assertTrue(shadowOf(app).broadcastIntents.any { it.action == "android.intent.action.UPDATE_USER_DATA" })
        } finally {
            System.clearProperty("api.example")
        }
    }

    /** An empty Practice Duel room of m-2 (a room that fills or is cancelled is followed by a fresh copy). */
    private fun freeRoom(key: String): ContestModel =
        Gson().fromJson(post("ContestV2/getMatchContest", "SessionKey" to key, "MatchGUID" to "m-2")["Data"].asJsonArray
            .first { it.asJsonObject["ContestName"].asString == "Practice Duel" && it.asJsonObject["Users"].asString == "0" }, ContestModel::class.java)

    private fun roomCall(key: String, path: String, room: ContestModel, vararg fields: Pair<String, String>) =
        post(path, "SessionKey" to key, "MatchGUID" to "m-2", "ContestGUID" to room.contestGUID!!, *fields)

    /** Asha in the waiting room of [room], from its intent. */
    private fun waitingRoom(room: ContestModel) =
        Launcher.start(Intent(RuntimeEnvironment.getApplication(), WaitingActivity::class.java).putExtra("EXTRA_MATCH_GUID", "m-2")
            .putExtra("EXTRA_CONTEST_GUID", room.contestGUID).putExtra("EXTRA_CONTEST_JOIN_WAITING_TIME", 120).putExtra("EXTRA_MATCH_CONTEST_GUID", room))

    /** Asha from the waiting room's intent (Ravi already in the room) through the toss into the draft room it opens. */
    private fun intoDraftRoom(room: ContestModel): BrareTorActivity {
        val waiting = waitingRoom(room)
        idle(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        return Launcher.start(started(waiting)) as BrareTorActivity
    }

    private fun roomPicks(key: String, room: ContestModel, user: String) =
        roomCall(key, "ContestV2/synchronizeAfterReconnect", room)["Data"].asJsonObject["Users"].asJsonArray
            .first { it.asJsonObject["UserGUID"].asString == user }.asJsonObject["Players"].asJsonArray.map { it.asJsonObject["PlayerGUID"].asString }

    private fun shows(list: List<com.bridadex.bridadex.models.PlayerModel>, player: String, user: String) =
        list.any { it.playerGUID == player && it.userGUID == user && it.isSelected == "Yes" }

    private fun hasTurn(draft: BrareTorActivity, user: String) = draft.participantAdapter!!.currentList.any { it?.userGUID == user && it.isTurn == true }

    /** Selection-timeout: Ravi lets his turn run out; the stand-in picks for him, Asha's room shows it and her turn. */
    @Test
    fun turnClockRunsOutPicksAndPassesTheTurn() {
        val ravi = key("9000000002")
        val key = signIn("9000000001")
        val room = freeRoom(key)
        servers.backend.setDraftTimes(room.contestGUID, 120, 6)
        roomCall(ravi, "ContestV2/joinContestRoom", room)
        roomCall(ravi, "ContestV2/userJoinRoomConfirm", room)
        val draft = intoDraftRoom(room)
        // Ravi's first turn keeps its 6 s; the turns after it last 20 s.
        servers.backend.setDraftTimes(room.contestGUID, 120, 20)
        waitFor { hasTurn(draft, "u-102") }
        // When his clock runs out the stand-in picks the first free player, R. Sharma, for Ravi and the turn passes to Asha.
        waitFor(150) { shows(draft.teamAAdapter!!.currentList, "p-1", "u-102") }
        waitFor { hasTurn(draft, "u-101") }
        // Her turn's clock on the strip shows the stand-in's seconds (from 20), then fewer.
        draft.binding.participantsRecycler.scrollToPosition(draft.participantAdapter!!.currentList.indexOfFirst { it.userGUID == "u-101" })
        val clock = { Launcher.visibleTexts(draft.binding.participantsRecycler).mapNotNull { it.toIntOrNull() }.singleOrNull() }
        waitFor(150) { clock() in 1..19 }
        val shown = clock()!!
        waitFor(150) { clock() in 1 until shown }
        assertEquals("p-1", roomPicks(key, room, "u-102").first())
    }

    /** Resync: offline (socket and network down) Asha misses Ravi's pick; back online the room is re-read, with his pick and her turn. */
    @Test
    fun reconnectResyncsTheDraftRoom() {
        val ravi = key("9000000002")
        val key = signIn("9000000001")
        val room = freeRoom(key)
        roomCall(ravi, "ContestV2/joinContestRoom", room)
        roomCall(ravi, "ContestV2/userJoinRoomConfirm", room)
        val draft = intoDraftRoom(room)
        waitFor { hasTurn(draft, "u-102") }
        val socket = (RuntimeEnvironment.getApplication() as App).socketViewModel.repository
        val network = shadowOf(draft.getSystemService(android.net.ConnectivityManager::class.java))
        socket.socket.disconnect()
        network.networkCallbacks.forEach { it.onLost(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        waitFor { !socket.connected.value }
        assertEquals(200, roomCall(ravi, "ContestV2/selectPlayers", room, "PlayerGUID" to "p-3", "CallApi" to "Add")["ResponseCode"].asInt)
        idle()
        assertFalse(shows(draft.teamAAdapter!!.currentList, "p-3", "u-102"))

        socket.socket.connect()
        waitFor { socket.connected.value }
        network.networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        waitFor { shows(draft.teamAAdapter!!.currentList, "p-3", "u-102") }
        waitFor { hasTurn(draft, "u-101") && Launcher.visibleTexts(draft.window.decorView).contains("Your Turn") }
    }

    /** Cancel-contest: Ravi never comes to the draft room; when the join waiting time has run out the stand-in cancels the room and Asha's OK closes the dialog. */
    @Test
    fun unconfirmedRoomIsCancelled() {
        val ravi = key("9000000002")
        val key = signIn("9000000001")
        val room = freeRoom(key)
        roomCall(ravi, "ContestV2/joinContestRoom", room)
        val draft = intoDraftRoom(room)
        // Asha has confirmed from the draft room; the join waiting time is cut to 1 s.
        servers.backend.setDraftTimes(room.contestGUID, 1, 20)
        waitFor(150) { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("Contest has been cancelled. Please try again.") }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        Launcher.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        idle(2)
        assertFalse(dialog.isShowing)
        assertFalse(draft.isFinishing)
        val status = post("ContestV2/myJoinContest", "SessionKey" to key, "MatchGUID" to "m-2")["Data"].asJsonArray
            .first { it.asJsonObject["ContestGUID"].asString == room.contestGUID }.asJsonObject["ContestStatus"].asString
        assertEquals("Cancelled", status)
    }

    /** Editing a team: a completed match's team is refused with the server's word; a pending one reloads the list and opens the draft room in edit mode, where a new Batsman replaces Asha's (removed-player) and the team is saved. */
    @Test
    fun joinedContestEditSwapsAPlayer() {
        val ravi = key("9000000002")
        val key = signIn("9000000001")
        val room = freeRoom(key)
        for (k in listOf(ravi, key)) { roomCall(k, "ContestV2/joinContestRoom", room); roomCall(k, "ContestV2/userJoinRoomConfirm", room) }
        // Drafted in turn: Ravi R. Sharma, H. Pandya, D. Warner; Asha S. Gill, J. Bumrah, R. Pant.
        for ((r, a) in listOf("p-1" to "p-2", "p-4" to "p-5", "p-7" to "p-6")) {
            assertEquals(200, roomCall(ravi, "ContestV2/selectPlayers", room, "PlayerGUID" to r, "CallApi" to "Add")["ResponseCode"].asInt)
            assertEquals(200, roomCall(key, "ContestV2/selectPlayers", room, "PlayerGUID" to a, "CallApi" to "Add")["ResponseCode"].asInt)
        }

        val done = joinedContests(match(key, "m-4"))
        Launcher.tap(done.binding.itemList.getChildAt(0).findViewById(R.id.txtWinningAmount))
        waitFor { ShadowToast.getTextOfLatestToast() == "The team can't be edited now" }
        assertNull(shadowOf(done).nextStartedActivity)

        val joined = joinedContests(match(key, "m-2"))
        val row = joined.adapter!!.snapshot().items.indexOfFirst { it?.contestGUID == room.contestGUID }
        joined.binding.itemList.scrollToPosition(row)
        idle(2)
        // A contest joined meanwhile shows once the edit check has passed: that answer reloads the list.
        val other = freeRoom(key).also { roomCall(key, "ContestV2/joinContestRoom", it) }
        Launcher.tap(joined.binding.itemList.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.txtWinningAmount))
        val edit = started(joined)
        waitFor { joined.adapter!!.snapshot().items.any { it?.contestGUID == other.contestGUID } }
        roomCall(key, "ContestV2/contestExitRoom", other)
        assertEquals(BrareTorActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("EXTRA_IS_FROM", false))

        val draft = Launcher.start(edit) as BrareTorActivity
        waitFor { draft.teamBAdapter!!.currentList.any { it.playerGUID == "p-8" } }
        val smith = draft.teamBAdapter!!.currentList.indexOfFirst { it.playerGUID == "p-8" }
        draft.binding.teamBRecycler.scrollToPosition(smith)
        idle(2)
        Launcher.tap(draft.binding.teamBRecycler.findViewHolderForAdapterPosition(smith)!!.itemView)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("S. Smith replaces S. Gill") }
        Launcher.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        waitFor { shows(draft.teamBAdapter!!.currentList, "p-8", "u-101") && draft.teamAAdapter!!.currentList.first { it.playerGUID == "p-2" }.isSelected != "Yes" }
        assertEquals(listOf("p-5", "p-6", "p-8"), roomPicks(key, room, "u-101"))

        Launcher.tap(draft.binding.saveButton)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("Your team is saved") }
        Launcher.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        idle(2)
        assertTrue(draft.isFinishing)
    }

    /** A contest opened for the match while its list is shown (add-new-contest) is listed. */
    @Test
    fun contestOpenedForTheMatchReachesTheList() {
        val key = signIn("9000000003")
        val screen = matchDetails(key, "m-1")
        waitFor { Launcher.visibleTexts(screen.window.decorView).contains("Triple Draft") }
        servers.backend.openContest("""{"ContestGUID": "c-9", "MatchGUID": "m-1", "ContestName": "Mega Draft", "ContestType": "ThreeParticipant", "ContestSize": 3,
            "NoOfPlayers": 3, "EntryFee": "500", "WinningAmount": "1300", "Breakup": [["1", "900"], ["2", "400"]], "ContestJoinWaitingTime": 120, "PlayerSelectionWaitingTime": 20}""")
        waitFor { Launcher.visibleTexts(screen.window.decorView).contains("₹1300") }
        assertEquals(listOf("c-2", "c-9"), tab(screen, "ThreeParticipant").adapter!!.snapshot().items.map { it.contestGUID })
    }
}
