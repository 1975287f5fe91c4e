/*
 * A data class holding three q0_2 values and two r0_2 values; the shorter constructor sets refresh
 * to p0_2.c and mediator to null.
 */
package app.flow

import app.flow.p0_2
import app.flow.q0_2
import app.flow.r0_2

data class CombinedLoadStates(
    @JvmField val refresh: q0_2,
    @JvmField val prepend: q0_2,
    @JvmField val append: q0_2,
    @JvmField val source: r0_2,
    @JvmField val mediator: r0_2?,
) {
    constructor(
        prepend: q0_2,
        append: q0_2,
        source: r0_2
    ) : this(
        p0_2.c,
        prepend,
        append,
        source,
        null
    )

    companion object {
        init {
            // This runs once, when the companion is first initialized, and the instance it builds
            // is discarded.
            CombinedLoadStates(p0_2.c, p0_2.c, r0_2.d)
        }
    }
}
