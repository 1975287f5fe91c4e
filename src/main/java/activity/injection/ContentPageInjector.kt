package activity.injection

/** ActivityInjector casts this screen's activity component to this type. */
interface ContentPageInjector
