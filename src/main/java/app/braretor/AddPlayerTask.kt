package app.braretor

/** ActivityInjector casts this screen's activity component to this type. */
interface AddPlayerTask
