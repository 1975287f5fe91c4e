package app.viewmodel

import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.LeaderboardModel
import com.bridadex.bridadex.models.PlayersResponseModel
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 flags the signed-in user in leaderboard data; any other mode adds participant info to each player record.
class ResponseMapCollector(
        val collector: FlowCollector<ViewState<BaseResponse<*>>>,
        val mapper: ContestViewModel,
        val mode: Int
) : FlowCollector<ViewState<BaseResponse<*>>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ViewState<BaseResponse<*>>) {
        when (this.mode) {
            // With no data, the let yields null and that null is what reaches withData.
            0 -> collector.emit(value.withData((value.data as BaseResponse<Any?>?)?.let { data ->
                data.copy(result = (data.result as LeaderboardModel?)?.let {
                    // A new list of copies is built, so the incoming model is never modified.
                    it.copy(userData = ArrayList(it.userData.map {
                        // Every entry gets an explicit flag, so a true left from earlier data is
                        // reset for other users.
                        if (mapper.sessionHelper.getUserGuId() == it.userGUID) {
                            it.copy(isCurrentUser = true)
                        }
                        else {
                            it.copy(isCurrentUser = false)
                        }
                    }))
                })
            }))
            else -> collector.emit(value.withData((value.data as BaseResponse<Any?>?)?.let { data ->
                data.copy(result = (data.result as PlayersResponseModel?)?.let {
                    // The cast throws if the result is not a PlayersResponseModel. A null result
                    // stays null.
                    it.copy(records = ArrayList(it.records.map {
                        // This is called once per record. The first value becomes the name and the
                        // second the colour.
                        val winnerInfo = mapper.buildParticipantInfo(it.userGUID)
                        it.copy(participantName = winnerInfo.first, participantColor = winnerInfo.second)
                    }))
                })
            }))
        }
    }
}
