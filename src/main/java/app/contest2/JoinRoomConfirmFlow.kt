/*
 * Decodes a join-room confirmation JSON payload and emits it on the manager's player-joined
 * events.
 */
package app.contest2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridadex.bridadex.models.UserJoinRoomConfirmModel

suspend fun JoinRoomConfirmFlow(data: String, myViewModel: SocketManager) {
    try {
        val listType = object : TypeToken<UserJoinRoomConfirmModel>() {}.type
        val joinRoomConfirmCallBack: UserJoinRoomConfirmModel? =
            Gson().fromJson(data, listType)
        // A null parse emits nothing, and the empty catch drops malformed JSON.
        joinRoomConfirmCallBack?.let {
            myViewModel.playerJoinedEvents.emit(it)
        }
    } catch (e: Exception) {
    }
}
