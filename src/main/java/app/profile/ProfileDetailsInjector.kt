package app.profile

/** ActivityInjector casts this screen's activity component to this type. */
interface ProfileDetailsInjector
