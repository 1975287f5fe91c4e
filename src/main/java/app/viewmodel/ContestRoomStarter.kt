/*
 * Launches collectContestRoom with the request-body map and multipart parts in a child coroutine,
 * and coroutineScope makes the caller wait until that upload flow completes.
 */
package app.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun ContestPlayersViewModel.startContestRoom(
    paramMap: HashMap<String, RequestBody>,
    idList: ArrayList<MultipartBody.Part>
) =
    coroutineScope {
        launch {
            collectContestRoom(params = paramMap, flowGameQrList = idList)
        }
    }
