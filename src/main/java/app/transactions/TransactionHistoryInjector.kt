package app.transactions

/** ActivityInjector casts this screen's activity component to this type. */
interface TransactionHistoryInjector
