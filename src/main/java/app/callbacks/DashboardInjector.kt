package app.callbacks

/** ActivityInjector casts this screen's activity component to this type. */
interface DashboardInjector
