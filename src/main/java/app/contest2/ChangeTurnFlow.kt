/*
 * Decodes a change-turn JSON payload and emits it on the manager's chat events.
 */
package app.contest2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridadex.bridadex.models.ChangeTurnModel

suspend fun ChangeTurnFlow(data: String, myViewModel: SocketManager) {
    try {
        val listType = object : TypeToken<ChangeTurnModel>() {}.type
        val ChangeTurnModelCallBack: ChangeTurnModel? =
            Gson().fromJson(data, listType)
        // A null parse makes !! throw, and the empty catch drops that just as it drops malformed
        // JSON.
        ChangeTurnModelCallBack.let {
            myViewModel.chatEvents.emit(it!!)

        }
    } catch (e: Exception) {
    }
}
