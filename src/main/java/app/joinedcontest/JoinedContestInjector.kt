package app.joinedcontest

/** ActivityInjector casts this screen's activity component to this type. */
interface JoinedContestInjector
