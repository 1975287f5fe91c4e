package app.wallet

/** ActivityInjector casts this screen's activity component to this type. */
interface MyWalletInjector
