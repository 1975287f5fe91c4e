/*
 * Gives each named layout entry a fixed int value through a public static field, read directly
 * through the class. As with the other holders in this package, the class is abstract, has no
 * methods, and holds non-final ints set when the class initializes. Any code can therefore
 * reassign a value at runtime, and none of them can serve as a switch case label.
 */
package app.lifecycle;

public abstract class Layouts {
    /**
     * activity_login is declared first with 2131558441, but activity_dashboard just after it holds
     * the smaller 2131558437, so the list is not sorted by value.
     */
    public static int activity_login = 2131558441;
    public static int activity_dashboard = 2131558437;
    public static int activity_deposit_transaction_details = 2131558438;
    public static int dialog_location_progress = 2131558513;
    public static int dialog_update_app = 2131558515;
    public static int activity_pre_launch = 2131558448;
    public static int fragment_home = 2131558530;
    public static int item_contest_participants = 2131558542;
    public static int activity_verify_account = 2131558457;
    public static int fragment_my_matches = 2131558534;
    public static int fragment_me = 2131558532;
    public static int fragment_matches = 2131558531;
    public static int fragment_contest = 2131558529;
    public static int fragment_more = 2131558533;
    public static int fragment_transaction = 2131558535;
    public static int select_kyc_verification_type_sheet = 2131558645;
    public static int select_media_type_sheet = 2131558646;
    public static int activity_verification = 2131558456;
    public static int item_selected_player_participants = 2131558556;
    public static int dialog_withdrawal_tds_details = 2131558517;
    public static int item_home_banner = 2131558545;
    public static int item_match_contest = 2131558548;
    public static int item_home_matches = 2131558546;
    public static int item_tds_transaction = 2131558557;
    public static int item_team_a_player = 2131558558;
    public static int activity_payment_gateway = 2131558446;
    public static int activity_view_invoice = 2131558458;
    public static int activity_web_checkout = 2131558460;
    public static int pagination_progress_layout = 2131558638;
    public static int dialog_scratch_card = 2131558514;
    public static int item_blank_space = 2131558538;
    public static int progress_view_layout = 2131558639;
    public static int dialog_wallet_details = 2131558516;
    public static int item_contest_transaction = 2131558543;
    public static int layout_no_internet = 2131558563;
    public static int item_deposit_transaction = 2131558544;
    public static int item_withdraw_transaction = 2131558561;
    public static int activity_content_page = 2131558436;
    public static int item_referral_perfomance = 2131558553;
    public static int activity_refer_earn = 2131558450;
    public static int activity_reward = 2131558452;
    public static int item_reward = 2131558554;
    public static int activity_contact_us = 2131558435;
    public static int activity_withdraw_transaction_details = 2131558463;
    public static int activity_notifications = 2131558445;
    public static int item_notifications = 2131558551;
    public static int activity_leaderboard = 2131558440;
    public static int item_leaderboard = 2131558547;
    public static int item_child_leaderboard_current_user = 2131558540;
    public static int item_child_leaderboard = 2131558539;
    public static int item_child_leaderboard_opponents_user = 2131558541;
    /**
     * layout_toolbar, layout_toolbar2 and layout_toolbar3 take the consecutive values 2131558564
     * to 2131558566, and the layout_user fields continue the run at 2131558567 to 2131558570.
     */
    public static int layout_toolbar = 2131558564;
    public static int layout_toolbar2 = 2131558565;
    public static int layout_toolbar3 = 2131558566;
    public static int activity_bank_details = 2131558428;
    public static int activity_match_details = 2131558442;
    public static int item_my_joined_contest = 2131558550;
    public static int activity_e_kyc = 2131558439;
    public static int activity_profile_details = 2131558449;
    public static int item_other_transaction = 2131558552;
    public static int layout_downloading_progress = 2131558562;
    /**
     * The layout_user values rise in the alphabetical order of their spelled-out numbers (five,
     * four, three, two), not in count order, so layout_user_two has the largest value, 2131558570.
     */
    public static int layout_user_five = 2131558567;
    public static int layout_user_four = 2131558568;
    public static int layout_user_three = 2131558569;
    public static int layout_user_two = 2131558570;
    public static int activity_my_joined_contest = 2131558443;
    public static int activity_referral_dashboard = 2131558451;
    public static int item_more_item = 2131558549;
    public static int dialog_insufficient_balance = 2131558512;
    public static int activity_waiting = 2131558459;
    public static int activity_my_wallet = 2131558444;
    public static int activity_transaction_history = 2131558455;
    /**
     * load_state_footer_view_item at 2131558571 sits just past layout_user_two, while
     * pagination_progress_layout and progress_view_layout, at 2131558638 and 2131558639, lie much
     * higher.
     */
    public static int load_state_footer_view_item = 2131558571;
    public static int activity_winning_prize = 2131558461;
    public static int item_winning_prize = 2131558560;
    public static int activity_player_selection = 2131558447;
    public static int item_team_b_player = 2131558559;
    public static int activity_withdraw = 2131558462;
    public static int item_reward_history = 2131558555;
    /**
     * Values here span 2131558428 (activity_bank_details) to 2131558646 (select_media_type_sheet),
     * a band that no Drawables, Fonts or RawResources value falls inside.
     */
    public static int activity_reward_history = 2131558453;
}
