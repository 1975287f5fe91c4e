/*
 * Collects p_2's flow with collectLatest, so each new value cancels x1_2's unfinished handling.
 */
package d2

import kotlinx.coroutines.flow.collectLatest

class z1(@JvmField val j: c2_2) {

    suspend fun run() {
        p_2(j.a, this, 1).collectLatest(x1_2(this, null))
    }
}
