/*
 * Maps style and theme names to int identifiers through public static, non-final fields, with no
 * methods. Values increase down the list, with wide gaps between the named groups.
 */
package app.lifecycle;

public abstract class StyleIds {
    public static int AlertDialog2Theme = 2132017154;
    public static int AlertDialogTheme = 2132017155;
    public static int AppBottomSheetDialogTheme = 2132017165;
    public static int AppModalStyle = 2132017166;
    /**
     * Base_Theme_Bridadex (2132017276) and Theme_Bridadex (2132017848) are different ids, despite the
     * shared suffix.
     */
    public static int Base_Theme_Bridadex = 2132017276;
    public static int BottomNavTextStyle = 2132017444;
    public static int Custom_Indicator = 2132017455;
    public static int DatePickerTheme = 2132017457;
    public static int DialogButtonStyle = 2132017458;
    public static int MyTabLayoutTransaction = 2132017511;
    public static int NegativeButtonStyle = 2132017512;
    public static int ShapeAppearanceOverlayCircleImageView = 2132017606;
    /**
     * The radius fields follow text order, not radius: Radius10 through Radius30 take 2132017607
     * to 2132017611. Radius7 comes last at 2132017612, because the character 7 sorts after 3.
     */
    public static int ShapeAppearanceOverlayRadius10 = 2132017607;
    public static int ShapeAppearanceOverlayRadius12 = 2132017608;
    public static int ShapeAppearanceOverlayRadius15 = 2132017609;
    public static int ShapeAppearanceOverlayRadius24 = 2132017610;
    public static int ShapeAppearanceOverlayRadius30 = 2132017611;
    public static int ShapeAppearanceOverlayRadius7 = 2132017612;
    public static int SplashTheme = 2132017613;
    public static int StyleBankDetailsEditText = 2132017614;
    public static int StylePredictionBallText = 2132017615;
    public static int StylePredictionBallValueText = 2132017616;
    public static int StylePredictionValueText = 2132017617;
    public static int Theme_Bridadex = 2132017848;
    public static int Theme_UCrop_NoEdgeToEdge = 2132017850;
    public static int ToolbarTheme = 2132017965;
    /**
     * checkBoxSpeakerStyle begins with a lowercase letter, so it sorts after every capitalised
     * name and holds the highest value, 2132018350.
     */
    public static int checkBoxSpeakerStyle = 2132018350;
}
