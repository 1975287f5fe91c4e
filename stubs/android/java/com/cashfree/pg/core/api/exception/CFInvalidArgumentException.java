// Stand-in for the Cashfree PG Android SDK argument exception (com.cashfree.pg:api), not served here.
package com.cashfree.pg.core.api.exception;

public class CFInvalidArgumentException extends CFException {
    public CFInvalidArgumentException(String message) {
        super(message);
    }
}
