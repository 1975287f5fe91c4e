package app.splash

/** ActivityInjector casts this screen's activity component to this type. */
interface PreLaunchInjector
