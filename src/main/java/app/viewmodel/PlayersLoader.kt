/*
 * Sends multipart parts through UpdateBankDetailsFlow and reports the outcome through
 * SuccessStateCollector or ErrorStateLambda, both with code 9.
 */
package app.viewmodel

import app.contest2.UpdateBankDetailsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Unlike the other loaders, this cache holds RequestBody values, and payload is passed to the flow
 * as given.
 */
suspend fun playersLoader(source: ContestFeatureViewModel, cache: HashMap<String, RequestBody>, payload: ArrayList<MultipartBody.Part>) = UpdateBankDetailsFlow(source.apiRepository, cache, payload)
        .flowOn(Dispatchers.IO)
        .catch { ErrorStateLambda(source, null, 9).invoke(this, it, null) }
        .collect(SuccessStateCollector(source, 9))
