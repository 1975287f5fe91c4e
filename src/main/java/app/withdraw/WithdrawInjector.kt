package app.withdraw

/** ActivityInjector casts the withdraw screen's activity component to this type. */
interface WithdrawInjector
