package app.reward

/** ActivityInjector casts this screen's activity component to this type. */
interface RewardHistoryInjector
