package app.lifecycle;

/**
 * Maps five albert_sans weight names to reassignable ints; medium's 2131296258 falls between light
 * and regular.
 */
public abstract class Fonts {
    public static int albert_sans_bold = 2131296256;
    public static int albert_sans_light = 2131296257;
    public static int albert_sans_regular = 2131296259;
    public static int albert_sans_semibold = 2131296260;
    public static int albert_sans_medium = 2131296258;
}
