package app.login.listeners

/** ActivityInjector casts this screen's activity component to this type. */
interface LoginInjector
