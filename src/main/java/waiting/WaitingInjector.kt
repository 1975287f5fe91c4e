package waiting

/** ActivityInjector casts this screen's activity component to this type. */
interface WaitingInjector
