// Stand-in for the Cashfree PG Android SDK exception (com.cashfree.pg:api), not served here.
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
