package accounts

/** The ways a user can verify the account from the KYC prompt. */
enum class AccountOption {
    VERIFY_ACCOUNT,
    E_KYC,
}
