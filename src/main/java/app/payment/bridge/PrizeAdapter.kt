package app.payment.bridge

/** ActivityInjector casts this screen's activity component to this type. */
interface PrizeAdapter
