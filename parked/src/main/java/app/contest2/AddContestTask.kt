package app.contest2

import com.google.gson.Gson

/**
 * A null parse result or any exception, including from emit, drops the event silently.
 */
suspend fun addContestTask(json:String, vm:ContestViewModel) {
    try {
        val type = ContestListType().type
        val contests:ArrayList<ContestListData>? = Gson().fromJson(json, type)
        if(contests == null) return
        vm.contestFlow.emit(contests)
    } catch (_: Exception) { }
}
