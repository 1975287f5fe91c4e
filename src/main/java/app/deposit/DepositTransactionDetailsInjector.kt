package app.deposit

/** ActivityInjector casts this screen's activity component to this type. */
interface DepositTransactionDetailsInjector
