/*
 * Parses a JSON contest array with Gson and emits it on the manager's eventsFlow; a null result is
 * skipped and exceptions are swallowed.
 */
package app.contest2

import com.bridadex.bridadex.models.ContestModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun addContestTask(json:String, vm:SocketManager) {
    try {
        val type = object : TypeToken<ArrayList<ContestModel>>() {}.type
        val contests:ArrayList<ContestModel>? = Gson().fromJson(json, type)
        if(contests == null) return
        vm.eventsFlow.emit(contests)
    } catch (_: Exception) { }
}
