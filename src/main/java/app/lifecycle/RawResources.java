/*
 * Holds two reassignable ints for raw entries, 2131886080 and 2131886082.
 */
package app.lifecycle;

public abstract class RawResources {
    public static int progress_anim = 2131886082;
    public static int cashfree_pay_form = 2131886080;
}
