/*
 * Sorts a players response into each team's playing, bench and substitute lists on the calling
 * context, then switches to the main thread to fill the activity's binding and adapters. Teams 1
 * and 2 come from BrareTorActivity.groupPlayersByTeam. When the lineup is announced, the six lists
 * go to six adapters. Otherwise each team's full list goes to the two main adapters. Save
 * visibility is set last, from isFrom or from how many records carry the current user's GUID.
 */
package app.braretor

import app.binding.ActivityPlayersBinding
import app.utils.AppUtils
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.models.PlayersResponseModel
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LineupSplitter(
    private val activity: BrareTorActivity,
    private val response: PlayersResponseModel,
) {
    suspend fun split() {
        val records = response.records
        // Each pair holds the team's name and its players
        val pair = BrareTorActivity.groupPlayersByTeam(1, records)
        val teamAName = pair.first
        val teamAPlayers = pair.second
        // Team 2 is read from the same response.records list as team 1.
        val pair2 = BrareTorActivity.groupPlayersByTeam(2, response.records)
        val teamBName = pair2.first
        val teamBPlayers = pair2.second
        // Matching ignores case, so "yes" or "YES" also count as announced.
        val isPlayingAnnounced = response.playing11Announce.equals("Yes", true)

        // Each team is scanned three times, once per list, and each list keeps the order
        // groupPlayersByTeam returned.
        val aPlaying = ArrayList<PlayerModel>()
        for (player in teamAPlayers) {
            if (player.isPlaying.equals("Yes", true)) {
                aPlaying.add(player)
            }
        }
        val aBench = ArrayList<PlayerModel>()
        for (player in teamAPlayers) {
            // Bench means neither flag is set. A player flagged both playing and substitute lands
            // in both the playing and substitute lists, but never on the bench.
            if (!player.isPlaying.equals("Yes", true) && !player.isSubstitute.equals("Yes", true)) {
                aBench.add(player)
            }
        }
        val aSubstitutes = ArrayList<PlayerModel>()
        for (player in teamAPlayers) {
            if (player.isSubstitute.equals("Yes", true)) {
                aSubstitutes.add(player)
            }
        }
        val bPlaying = ArrayList<PlayerModel>()
        for (player in teamBPlayers) {
            if (player.isPlaying.equals("Yes", true)) {
                bPlaying.add(player)
            }
        }
        val bBench = ArrayList<PlayerModel>()
        for (player in teamBPlayers) {
            if (!player.isPlaying.equals("Yes", true) && !player.isSubstitute.equals("Yes", true)) {
                bBench.add(player)
            }
        }
        val bSubstitutes = ArrayList<PlayerModel>()
        for (player in teamBPlayers) {
            if (player.isSubstitute.equals("Yes", true)) {
                bSubstitutes.add(player)
            }
        }
        // The lists are built before the switch, so only binding and adapter work runs on the main
        // thread.
        withContext(Dispatchers.Main) {
            val binding = activity.binding as ActivityPlayersBinding
            binding.txtTeamAName.setText(teamAName)
            binding.txtTeamBName.setText(teamBName)
            // 0 and 8 are View.VISIBLE and View.GONE.
            binding.txtAnnounced.setVisibility(if (isPlayingAnnounced) 0 else 8)
            binding.txtUnannounced.setVisibility(if (isPlayingAnnounced) 0 else 8)
            binding.layoutBench.setVisibility(if (isPlayingAnnounced) 0 else 8)
            // Example: if the lineup is announced but both substitute lists are empty, this gives
            // 8 and the section is hidden.
            binding.laySubstitutes.setVisibility(
                if (isPlayingAnnounced && (aSubstitutes.isNotEmpty() || bSubstitutes.isNotEmpty())) 0 else 8
            )
            binding.dividerH1.setVisibility(if (isPlayingAnnounced) 0 else 8)
            binding.dividerH2.setVisibility(if (isPlayingAnnounced) 0 else 8)
            // A null adapter is skipped, so its list is dropped if the activity has not created
            // that adapter yet.
            if (isPlayingAnnounced) {
                val aAdapter = activity.teamAAdapter
                if (aAdapter != null) {
                    aAdapter.submitList(aPlaying)
                }
                val bAdapter = activity.teamBAdapter
                if (bAdapter != null) {
                    bAdapter.submitList(bPlaying)
                }
                val benchA = activity.benchAAdapter
                if (benchA != null) {
                    benchA.submitList(aBench)
                }
                val benchB = activity.benchBAdapter
                if (benchB != null) {
                    benchB.submitList(bBench)
                }
                val subA = activity.substituteAAdapter
                if (subA != null) {
                    subA.submitList(aSubstitutes)
                }
                val subB = activity.substituteBAdapter
                if (subB != null) {
                    subB.submitList(bSubstitutes)
                }
            } else {
                // With no announced lineup, the bench and substitute adapters are not touched and
                // keep whatever they last held.
                val aAdapter2 = activity.teamAAdapter
                if (aAdapter2 != null) {
                    aAdapter2.submitList(teamAPlayers)
                }
                val bAdapter2 = activity.teamBAdapter
                if (bAdapter2 != null) {
                    bAdapter2.submitList(teamBPlayers)
                }
            }
            val records2 = response.records
            // Any exception thrown in this block is swallowed, and btnSave keeps its previous
            // visibility.
            try {
                // When isFrom is true, Save is shown without counting picks.
                if (activity.isFrom) {
                    binding.btnSave.setVisibility(0)
                } else {
                    // Save is shown once the user has picked enough players
                    val myselected = ArrayList<PlayerModel>()
                    // This counts records from both teams together, not per team.
                    for (player in records2) {
                        if (player.userGUID == activity.preferenceManager.getUserGuId()) {
                            myselected.add(player)
                        }
                    }
                    // Example: if noOfPlayers parses to 11, ten records with the user's GUID give
                    // 8 (hidden) and eleven give 0 (shown).
                    binding.btnSave.setVisibility(if (myselected.size >= AppUtils.parseIntSafe(activity.model?.noOfPlayers)) 0 else 8)
                }
            } catch (_: Exception) {
            }
        }
    }
}
