package app.refer

/** ActivityInjector casts this screen's activity component to this type. */
interface ReferAndEarnInjector
