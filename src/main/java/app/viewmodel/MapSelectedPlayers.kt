/*
 * Finds the current user's records whose isSelected is "Yes" in any case, applies them to the
 * contest paging data, and returns all the copied records.
 */
package app.viewmodel

import androidx.paging.map
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.models.PlayersResponseModel

internal suspend fun mapSelectedPlayers(
    response: PlayersResponseModel,
    cv: ContestViewModel,
    filtered: ContestModel
): List<PlayerModel> {
    val records = response.records.map { it.copy() }
    val safeList = records.toMutableList()
    val selected = safeList.filterTo(ArrayList()) {
        it.userGUID == cv.sessionHelper.getUserGuId() &&
            it.isSelected.equals("Yes", ignoreCase = true)
    }

    val currentSource = cv.pagingDataState.value
    // Items whose contestGUID matches filtered are replaced by filtered, and all other items stay
    // as they were.
    cv.pagingDataState.value = currentSource.map { item -> applySelectedPlayers(item, filtered, selected) }

    return safeList
}
