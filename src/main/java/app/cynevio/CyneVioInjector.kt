package app.cynevio

/** ActivityInjector casts this screen's activity component to this type. */
interface CyneVioInjector
