package rewards

/** The rewards screen as its offer lists' host. */
interface RewardListener
