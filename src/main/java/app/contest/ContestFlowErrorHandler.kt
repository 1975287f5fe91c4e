package app.contest

/** ActivityInjector casts this screen's activity component to this type. */
interface ContestFlowErrorHandler
