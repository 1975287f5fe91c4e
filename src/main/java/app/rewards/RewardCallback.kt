package app.rewards

/** The reward history screen as its list's host. */
interface RewardCallback
