/*
 * Packs a match, a contest and a room into an Intent and starts the draft room screen with them.
 */
package app.contest.ui

import android.content.Context
import android.content.Intent
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

/** Opens the player-draft room with the extras BrareTorActivity reads. */
object ContestRoomLauncher {
    /**
     * Every argument except context may be null and is put as given; the contest model goes under
     * EXTRA_MATCH_CONTEST_GUID and the room under EXTRA_DATA, so these key strings must match the
     * ones the room screen reads.
     */
    fun launch(
        context: Context,
        matchGuid: String?,
        contestGuid: String?,
        contest: ContestModel?,
        room: JoinContestRoomModel?,
        isFrom: Boolean
    ) {
        context.startActivity(
            Intent(context, BrareTorActivity::class.java)
                .putExtra("EXTRA_MATCH_GUID", matchGuid)
                .putExtra("EXTRA_CONTEST_GUID", contestGuid)
                .putExtra("EXTRA_MATCH_CONTEST_GUID", contest)
                .putExtra("EXTRA_DATA", room)
                .putExtra("EXTRA_IS_FROM", isFrom)
        )
    }
}
