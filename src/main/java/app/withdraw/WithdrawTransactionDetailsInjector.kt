package app.withdraw

/** ActivityInjector casts this screen's activity component to this type. */
interface WithdrawTransactionDetailsInjector
