package app.adapters

/** The home list's countdown step: one second, as the matches list ticks. */
class RefreshDelayLambda : () -> Long {
    override fun invoke(): Long = 1000L
}
