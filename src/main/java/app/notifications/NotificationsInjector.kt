package app.notifications

/** ActivityInjector casts this screen's activity component to this type. */
interface NotificationsInjector
