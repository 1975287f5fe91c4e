/*
 * Sets the selected players on the filtered contest. It returns filtered when its contestGUID
 * equals the source's, and otherwise returns the source unchanged.
 */
package app.viewmodel

import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.PlayerModel

internal suspend fun applySelectedPlayers(
    source: ContestModel,
    filtered: ContestModel,
    selected: ArrayList<PlayerModel>
): ContestModel {
    filtered.selectedPlayer = selected
    return if (source.contestGUID == filtered.contestGUID) filtered else source
}
