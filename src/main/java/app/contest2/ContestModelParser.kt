/*
 * Turns a socket text message into a ContestModel and pushes it into messagesFlow.
 */
package app.contest2

import com.google.gson.Gson
import com.bridadex.bridadex.models.ContestModel

suspend fun SocketManager.parseContestModel(socketResponse: String?){
    // Malformed JSON throws to the caller, since no try surrounds this call. Null input yields
    // null, so nothing is emitted.
    val contestModel = Gson().fromJson(socketResponse, ContestModel::class.java)
    contestModel?.let {
        messagesFlow.emit(contestModel)
    }
}
