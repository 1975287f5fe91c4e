package enums

/**
 * The contest types of the match details tabs, in tab order. The title is the ContestType the
 * contest list asks for, and the type a contest row's "view more" looks up.
 */
enum class ContestTab(val title: String) {
    TWO_PARTICIPANT("TwoParticipant"),
    THREE_PARTICIPANT("ThreeParticipant")
}
