/*
 * Collects VerifyOtpPhoneFlow on the IO dispatcher, sending results to SecondarySuccessCollector
 * and failures to CatchErrorCollector, each given the owner and code 16.
 */
package app.viewmodel

import app.contest2.VerifyOtpPhoneFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun recordsLoader(owner: ContestPlayersViewModel, cache: HashMap<String, Any?>) = VerifyOtpPhoneFlow(owner.repository, cache)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(owner, null, 16).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(owner, 16))
