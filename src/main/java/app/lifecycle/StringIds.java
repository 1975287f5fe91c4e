/*
 * Maps text-resource names to int identifiers, one public static field per entry, with no methods
 * or other state. Values rise steadily down the list, and the names follow character-code order,
 * uppercase before underscore before lowercase. Where the numbers skip ahead, no field in this
 * class holds the values in between. Nothing here reads, formats or checks any text. The class
 * only supplies the numbers.
 */
package app.lifecycle;

/**
 * Being abstract, the class cannot be created with new. Its fields are static, so one copy of each
 * exists however many subclasses or objects there are.
 */
public abstract class StringIds {
    /**
     * These fields are not final, so none is a compile-time constant. Each read fetches the
     * current value at run time, and an assignment anywhere changes what every later reader sees.
     * None of them can be used as a case label in a switch statement, which requires a constant,
     * so branching on them needs if/else comparisons instead.
     */
    public static int _0_1 = 2131951616;
    public static int _0_2 = 2131951617;
    public static int _0_3 = 2131951618;
    public static int _0_4 = 2131951619;
    public static int _0_5 = 2131951620;
    public static int _0_6 = 2131951621;
    /**
     * _100_secure_transactions continues at 2131951622, right after _0_6 at 2131951621. The
     * underscore-led names come before aadhar_verification because the underscore's code, 95, is
     * below lowercase a, 97.
     */
    public static int _100_secure_transactions = 2131951622;
    public static int _256_bit_encryption = 2131951623;
    public static int aadhar_verification = 2131951624;
    /**
     * The value jumps from 2131951624 on aadhar_verification to 2131951652 here, a step of 28. The
     * 27 numbers in between have no field in this class, so adding one to an id does not reliably
     * reach the next declared entry.
     */
    public static int account_holder_name = 2131951652;
    public static int account_number = 2131951653;
    public static int add_cash = 2131951654;
    public static int add_cash_to_your_account_to_join_contest = 2131951655;
    public static int add_to_current_balance = 2131951656;
    public static int adding_money = 2131951657;
    public static int after_tds_value = 2131951658;
    public static int all_transactions = 2131951659;
    public static int allow_location_to_proceed = 2131951660;
    public static int amount = 2131951661;
    public static int amount_to_add = 2131951662;
    public static int and = 2131951663;
    /**
     * announced is 2131951665 and "and" is 2131951663, so 2131951664 is skipped.
     */
    public static int announced = 2131951665;
    public static int app_name = 2131951666;
    public static int app_store_link = 2131951667;
    public static int apply = 2131951669;
    public static int apply_code = 2131951670;
    public static int audio_recording_permission_message = 2131951671;
    public static int available_rewards = 2131951672;
    public static int bad_download_url_provided = 2131951673;
    public static int bank = 2131951674;
    public static int bank_details = 2131951675;
    public static int bank_name = 2131951676;
    /**
     * batsman at 2131951679 follows bank_name at 2131951676, skipping two values.
     */
    public static int batsman = 2131951679;
    public static int batsman_placeholder = 2131951680;
    public static int before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state = 2131951681;
    public static int bonus = 2131951682;
    public static int bonus_cash = 2131951683;
    /**
     * bowler jumps to 2131951690 from bonus_cash at 2131951683, leaving six numbers undeclared.
     */
    public static int bowler = 2131951690;
    public static int bowler_placeholder = 2131951691;
    public static int by_continuing_you_agree_to = 2131951692;
    public static int camera = 2131951700;
    public static int cancel = 2131951701;
    /**
     * change is 2131951742, a step of 41 over cancel at 2131951701.
     */
    public static int change = 2131951742;
    public static int check_result = 2131951746;
    public static int choose_photo = 2131951748;
    public static int choose_photo_for_pin_location = 2131951749;
    public static int choose_video_photo = 2131951750;
    public static int claim_now = 2131951751;
    public static int claimed = 2131951752;
    public static int claimed_on_value = 2131951753;
    public static int code_copied = 2131951755;
    public static int confirm_account_number = 2131951775;
    public static int congratulations = 2131951776;
    public static int contact_on_whatsapp = 2131951777;
    public static int contact_us = 2131951778;
    public static int contact_whatsapp_number_not_available = 2131951779;
    public static int contest = 2131951780;
    public static int contest_colon = 2131951781;
    public static int contest_fee = 2131951782;
    public static int contest_has_been_cancelled_try_again = 2131951783;
    public static int contest_id_colon = 2131951784;
    public static int contest_sub_title = 2131951785;
    public static int contest_total_join = 2131951786;
    public static int continue_selection = 2131951787;
    public static int create_your_prediction = 2131951788;
    public static int credit_to_wallet = 2131951789;
    public static int crr = 2131951790;
    public static int current_gain = 2131951791;
    public static int current_inside_round_brackets = 2131951792;
    public static int date_of_birth = 2131951793;
    /**
     * Despite names that read like a channel id or client id, these two fields hold only an int
     * from this table. No id text is stored in this class.
     */
    public static int default_notification_channel_id = 2131951794;
    public static int default_web_client_id = 2131951795;
    public static int delete_account = 2131951796;
    public static int delete_account_message = 2131951797;
    public static int deposit = 2131951798;
    public static int deposit_amount = 2131951799;
    public static int deposit_amount_excl_govt_tax = 2131951800;
    public static int deposit_details = 2131951801;
    public static int deposit_money = 2131951802;
    public static int deposit_point = 2131951803;
    public static int did_not_receive_otp = 2131951804;
    public static int disclaimer = 2131951805;
    public static int disclaimer_message = 2131951806;
    public static int discount_point_worth = 2131951807;
    public static int downloading1 = 2131951808;
    /**
     * e_kyc (2131951809) falls between downloading1 (2131951808) and e_kyc_msg (2131951810), ahead
     * of earn_bonus (2131951811). An underscore sorts below lowercase letters, so "e_" precedes
     * "ea".
     */
    public static int e_kyc = 2131951809;
    public static int e_kyc_msg = 2131951810;
    public static int earn_bonus = 2131951811;
    public static int earn_cash = 2131951812;
    public static int earn_points = 2131951813;
    public static int earnings = 2131951814;
    public static int edit_profile = 2131951815;
    public static int edit_underline = 2131951816;
    public static int email = 2131951817;
    /**
     * enable_gps (2131951818) and enable_gsp_restricted_state_message (2131951819) are separate
     * fields whose names differ by two swapped letters. Picking the wrong one yields a different
     * id with no compile error.
     */
    public static int enable_gps = 2131951818;
    public static int enable_gsp_restricted_state_message = 2131951819;
    public static int end_user_license_agreement = 2131951820;
    public static int enter_aadhar_number = 2131951821;
    public static int enter_coupon_code = 2131951822;
    public static int enter_date_of_birth = 2131951823;
    public static int enter_email = 2131951824;
    public static int enter_gst_number = 2131951825;
    public static int enter_mobile_number = 2131951826;
    public static int enter_name = 2131951827;
    public static int enter_pan_number = 2131951828;
    public static int enter_phone_number = 2131951829;
    public static int enter_referral_code = 2131951830;
    public static int enter_upi_id = 2131951831;
    public static int enter_your_one_time_password = 2131951832;
    public static int entry_colon = 2131951833;
    /**
     * The error_ group starts at 2131951835, skipping 2131951834 after entry_colon at 2131951833.
     * Inside the group, error_image at 2131951854 skips 2131951853 after error_gst_number.
     */
    public static int error_aadhar_image = 2131951835;
    public static int error_aadhar_number = 2131951836;
    public static int error_amount_should_non_zero = 2131951837;
    public static int error_bank_verified = 2131951838;
    public static int error_connect = 2131951839;
    public static int error_downloading_file = 2131951840;
    public static int error_email = 2131951841;
    public static int error_enter_amount = 2131951842;
    public static int error_enter_bank_name = 2131951843;
    public static int error_enter_confirm_acc_no = 2131951844;
    public static int error_enter_confirm_acc_no_not_match = 2131951845;
    public static int error_enter_ifsc_code = 2131951846;
    public static int error_enter_phone_number = 2131951847;
    public static int error_enter_your_acc_no = 2131951848;
    public static int error_enter_your_name = 2131951849;
    public static int error_gst_no_invalid = 2131951850;
    public static int error_gst_no_not_submitted = 2131951851;
    public static int error_gst_number = 2131951852;
    public static int error_image = 2131951854;
    public static int error_invalid_acc_no = 2131951855;
    public static int error_invalid_email = 2131951856;
    public static int error_invalid_ifsc_code = 2131951857;
    public static int error_invalid_mobile_number = 2131951858;
    public static int error_invalid_otp = 2131951859;
    public static int error_invalid_upi_id = 2131951860;
    public static int error_kyc_not_verified_for_deposit = 2131951861;
    /**
     * The deposit and withdraw variants are two fields with consecutive values, 2131951861 and
     * 2131951862. They are not interchangeable, even though the names differ only at the end.
     */
    public static int error_kyc_not_verified_for_withdraw = 2131951862;
    public static int error_kyc_verification_pending = 2131951863;
    public static int error_match_not_started_yet = 2131951864;
    public static int error_message = 2131951865;
    public static int error_mobile_number = 2131951866;
    public static int error_msg_confirm_age_above_18 = 2131951867;
    public static int error_name = 2131951868;
    public static int error_no_internet = 2131951869;
    public static int error_otp = 2131951870;
    public static int error_pan_image = 2131951871;
    public static int error_pan_number = 2131951872;
    public static int error_pan_verification_pending = 2131951873;
    public static int error_passbook_image = 2131951874;
    public static int error_phone_number_not_verified_for_deposit = 2131951875;
    public static int error_referral_code = 2131951876;
    public static int error_select_prediction = 2131951877;
    public static int error_upi_id = 2131951878;
    public static int error_valid_aadhar_number = 2131951879;
    public static int error_valid_pan_number = 2131951880;
    public static int error_valid_promo_code = 2131951881;
    public static int error_verify_your_mobile = 2131951882;
    public static int error_withdraw_amount_can_not_greater_than_winning_amount = 2131951883;
    /**
     * expired_rewards jumps to 2131951936 from 2131951883, a step of 53.
     */
    public static int expired_rewards = 2131951936;
    public static int extra_cash = 2131951938;
    public static int faq = 2131951941;
    public static int fcm_token_not_received = 2131951943;
    public static int female = 2131951944;
    public static int fetch_token_information = 2131951945;
    public static int fetching_location = 2131951946;
    /**
     * file_provider_authority, firebase_database_url and the key-, id- and bucket-named fields
     * further down hold only int identifiers. No authority, URL or key text lives in this class.
     */
    public static int file_provider_authority = 2131951947;
    public static int firebase_database_url = 2131951948;
    public static int free = 2131951949;
    public static int gallery = 2131951950;
    public static int gcm_defaultSenderId = 2131951951;
    public static int get_otp = 2131951952;
    public static int get_support = 2131951953;
    public static int go_back = 2131951954;
    public static int go_back_confirmation = 2131951955;
    public static int go_to_settings = 2131951956;
    /**
     * Like the fields above, google_api_key holds an int, 2131951957, not a key string.
     */
    public static int google_api_key = 2131951957;
    public static int google_app_id = 2131951958;
    public static int google_crash_reporting_api_key = 2131951959;
    public static int google_login_error = 2131951960;
    public static int google_storage_bucket = 2131951961;
    public static int got_it = 2131951962;
    public static int government_taxes_tds = 2131951963;
    public static int govt_tax = 2131951964;
    public static int govt_tax_tds = 2131951965;
    public static int govt_tax_value_perc_gst = 2131951966;
    public static int gst = 2131951967;
    public static int have_referral_code = 2131951968;
    public static int hello = 2131951969;
    public static int help = 2131951970;
    public static int how_to_play = 2131951976;
    public static int i_hereby_confirm_that_my_attached_documents_are_creditable_and_binding = 2131951977;
    public static int ifsc_code = 2131951979;
    public static int important = 2131951980;
    public static int in_case_you_are_uploading_single_page_e_aadhar_please_crop_front_back_page_separately_to_upload_the_same = 2131951981;
    public static int in_process = 2131951982;
    public static int in_progress = 2131951983;
    public static int including_current_withdrawal_amount = 2131951984;
    /**
     * indian_amount and indian_default_amount are distinct consecutive values, 2131951985 and
     * 2131951986.
     */
    public static int indian_amount = 2131951985;
    public static int indian_default_amount = 2131951986;
    public static int information = 2131951987;
    public static int inning_and_over_value = 2131951988;
    public static int input = 2131951989;
    public static int insufficient_balance = 2131951990;
    public static int invite_more_friends = 2131951991;
    public static int invite_phone_contact = 2131951992;
    public static int its_not_your_turn_please_wait_for_your_turn = 2131951994;
    public static int join_contest = 2131951995;
    public static int join_fee = 2131951996;
    public static int join_free = 2131951997;
    public static int join_now = 2131951998;
    public static int joined = 2131951999;
    public static int kyc = 2131952000;
    public static int kyc_verification = 2131952001;
    public static int lbl_continue = 2131952002;
    public static int lbl_options = 2131952003;
    public static int leaderboard = 2131952004;
    public static int lineups_out = 2131952005;
    public static int live = 2131952006;
    public static int location_permission = 2131952007;
    /**
     * logOut (2131952008) and logout (2131952012) are two fields because Java names are
     * case-sensitive. logOut sorts ahead of login and login1 because capital O has a lower
     * character code than lowercase i.
     */
    public static int logOut = 2131952008;
    public static int login = 2131952009;
    /**
     * login1 is 2131952010, between login at 2131952009 and login_agree at 2131952011. The digit 1
     * (code 49) sorts before the underscore (95).
     */
    public static int login1 = 2131952010;
    public static int login_agree = 2131952011;
    public static int logout = 2131952012;
    public static int logout_confirmation = 2131952013;
    public static int logout_msg = 2131952014;
    public static int logout_title = 2131952015;
    public static int losses_build_champions_shake_it_off_gear_up_and_come_back_swinging = 2131952016;
    /**
     * male jumps to 2131952033 from 2131952016, a step of 17.
     */
    public static int male = 2131952033;
    public static int manual_kyc = 2131952034;
    public static int manual_kyc_msg = 2131952035;
    public static int match = 2131952036;
    public static int match_colon = 2131952037;
    public static int match_details = 2131952038;
    public static int matches = 2131952039;
    /**
     * The 25000 appears only in the field name. The field holds 2131952062, and nothing in this
     * class checks a deposit amount, so no limit can be changed here.
     */
    public static int max_deposit_limit_not_exceed_25000_per_transaction = 2131952062;
    public static int max_file_size = 2131952063;
    public static int max_tds_will_ve_value_of_withdrawal_amount = 2131952064;
    public static int message = 2131952065;
    public static int message_permission = 2131952066;
    public static int mobile_no = 2131952067;
    public static int mobile_number = 2131952068;
    public static int more = 2131952069;
    public static int more_info = 2131952070;
    public static int more_option = 2131952071;
    /**
     * msgEnableStorage, msgPathPermission and msgStorageOffPermissionError (2131952072 to
     * 2131952074) come before msg_do_you_want_to_open_the_pdf_file (2131952075). Capitals E, P and
     * S have codes 69, 80 and 83, all below the underscore's 95.
     */
    public static int msgEnableStorage = 2131952072;
    public static int msgPathPermission = 2131952073;
    public static int msgStorageOffPermissionError = 2131952074;
    public static int msg_do_you_want_to_open_the_pdf_file = 2131952075;
    public static int msg_no_pools_currently_available = 2131952076;
    public static int msg_storage_file_access_permission = 2131952077;
    public static int msg_verification_sent = 2131952078;
    /**
     * my_contest jumps to 2131952141 from msg_verification_sent at 2131952078, a step of 63.
     */
    public static int my_contest = 2131952141;
    public static int my_joined_contest = 2131952142;
    public static int my_stats = 2131952143;
    public static int my_transactions = 2131952144;
    public static int my_wallet = 2131952145;
    public static int name = 2131952146;
    public static int next = 2131952147;
    public static int no_opponents_found_please_try_again_later = 2131952149;
    public static int no_prize_but_dont_give_up = 2131952150;
    public static int not_allowed_to_play_on_this_app_message = 2131952151;
    public static int note_colon = 2131952152;
    public static int note_withdrawal_tds = 2131952153;
    public static int notification_name = 2131952154;
    public static int notifications = 2131952155;
    public static int oh_you_are_from_restricted_state = 2131952156;
    public static int ok = 2131952157;
    public static int open = 2131952158;
    public static int opening_balance = 2131952159;
    public static int opening_balance_info_msg = 2131952160;
    public static int or = 2131952161;
    public static int other = 2131952162;
    public static int otp = 2131952163;
    public static int overs = 2131952164;
    public static int pan_card_verification = 2131952165;
    public static int pan_verification = 2131952166;
    public static int participants_details = 2131952167;
    public static int passbook_image = 2131952168;
    public static int pay = 2131952174;
    /**
     * percentage_format holds an int id, not a format pattern, so it cannot be passed directly
     * where a pattern string is expected.
     */
    public static int percentage_format = 2131952178;
    public static int permission_request = 2131952179;
    public static int permissions_call_phone_required = 2131952180;
    public static int permissions_camera_required = 2131952181;
    public static int permissions_camera_storage_message = 2131952182;
    public static int permissions_camera_storage_required = 2131952183;
    public static int permissions_location_required = 2131952184;
    public static int permissions_storage_required = 2131952185;
    public static int phone_number = 2131952186;
    public static int pick_image_intent_text = 2131952187;
    public static int play_for_free_instead = 2131952188;
    public static int player_name = 2131952189;
    public static int player_selection_time_out_try_again = 2131952190;
    public static int please_hold_on_a_moment_download_in_progeres = 2131952191;
    public static int please_hold_on_a_moment_installation_in_progeres = 2131952192;
    /**
     * please_wait (2131952193) and please_wait1 (2131952194) are separate fields.
     * prompt_please_wait, at 2131952212, is a third one.
     */
    public static int please_wait = 2131952193;
    public static int please_wait1 = 2131952194;
    public static int please_wait_for_other_user = 2131952195;
    public static int plus_add_bank_details = 2131952196;
    public static int point_system = 2131952197;
    public static int points = 2131952198;
    public static int points_value = 2131952199;
    public static int poll = 2131952200;
    public static int poll_winning = 2131952201;
    public static int pool = 2131952202;
    public static int pool_value_has_been_cancelled = 2131952203;
    public static int previous_inside_round_brackets = 2131952204;
    /**
     * privacy_policy and privacy_policy_1 are consecutive but distinct, 2131952205 and 2131952206.
     * The same pattern holds for terms_of_services and terms_of_services_1 at 2131952295 and
     * 2131952296.
     */
    public static int privacy_policy = 2131952205;
    public static int privacy_policy_1 = 2131952206;
    public static int prize = 2131952207;
    public static int prize_pool = 2131952208;
    public static int profile = 2131952209;
    public static int project_id = 2131952210;
    public static int prompt_max_image_file_size = 2131952211;
    public static int prompt_please_wait = 2131952212;
    public static int quick_add = 2131952213;
    public static int ranking = 2131952214;
    public static int refer_earn = 2131952215;
    public static int refer_your_friends_earn_cashback = 2131952216;
    public static int referral_code = 2131952217;
    public static int referral_dashboard = 2131952218;
    public static int referral_performance = 2131952219;
    public static int refund_and_cancellation_policy = 2131952220;
    public static int remind_me_letter1 = 2131952221;
    public static int remove = 2131952222;
    public static int remove_profile_pic = 2131952223;
    public static int request_error_auth_failure = 2131952224;
    public static int request_error_network = 2131952225;
    public static int request_error_no_response = 2131952226;
    public static int request_error_no_response_login = 2131952227;
    public static int request_error_parse = 2131952228;
    public static int request_error_server = 2131952229;
    public static int request_error_time_out = 2131952230;
    public static int resend = 2131952231;
    public static int responsible_play = 2131952232;
    public static int restricted_state_message = 2131952233;
    public static int result = 2131952234;
    public static int retake = 2131952235;
    public static int retry = 2131952236;
    public static int reward = 2131952237;
    public static int reward_history = 2131952238;
    public static int reward_won = 2131952239;
    public static int rewards_claimed_till_now = 2131952240;
    public static int rrr = 2131952241;
    public static int runs_needed = 2131952242;
    public static int rupees_value = 2131952243;
    public static int save = 2131952244;
    public static int save_changes = 2131952245;
    public static int scratch_your_toss = 2131952248;
    public static int search = 2131952249;
    public static int select_edit_option = 2131952254;
    public static int select_gender = 2131952255;
    public static int select_player = 2131952256;
    public static int send_to = 2131952258;
    public static int sent_request = 2131952259;
    public static int share = 2131952260;
    public static int share_location = 2131952261;
    public static int share_location_to_proceed = 2131952262;
    public static int share_on_whatsapp = 2131952263;
    public static int sign_in_with_apple = 2131952266;
    public static int sign_in_with_google = 2131952267;
    public static int signup_bonus = 2131952268;
    public static int skip = 2131952269;
    public static int something_want_server = 2131952270;
    public static int something_want_wrong = 2131952271;
    public static int something_went_wrong_please_try_again_or_try_a_different_image = 2131952272;
    public static int sorry_insufficient_winning_amount = 2131952273;
    public static int status = 2131952274;
    public static int submit = 2131952276;
    public static int submit_details = 2131952278;
    public static int substitutes = 2131952281;
    /**
     * t_c (2131952282) sorts before tab_completed (2131952283) because "t_" is lower than "ta".
     */
    public static int t_c = 2131952282;
    public static int tab_completed = 2131952283;
    public static int tab_home = 2131952284;
    public static int tab_live = 2131952285;
    public static int tab_more = 2131952286;
    public static int tab_my_matches = 2131952287;
    public static int tab_profile = 2131952288;
    public static int tab_upcoming = 2131952289;
    public static int taxable_amount = 2131952290;
    public static int tds = 2131952291;
    public static int tds_on_this_withdrawal = 2131952292;
    public static int tds_paid_till_date = 2131952293;
    public static int teams = 2131952294;
    public static int terms_of_services = 2131952295;
    public static int terms_of_services_1 = 2131952296;
    public static int text_age_confirm_login = 2131952297;
    public static int title_camera_permission = 2131952298;
    public static int title_storage_permission = 2131952299;
    public static int to = 2131952300;
    public static int token_not_found = 2131952301;
    public static int total = 2131952302;
    public static int total_deposit = 2131952303;
    public static int total_join_fee = 2131952304;
    public static int total_join_over = 2131952305;
    public static int total_join_pool = 2131952306;
    public static int total_point_value = 2131952307;
    public static int total_points = 2131952308;
    public static int total_winning = 2131952309;
    public static int total_withdrawals = 2131952310;
    public static int transaction_id = 2131952311;
    public static int transaction_id_colon = 2131952312;
    public static int transactions = 2131952313;
    public static int transfer_to = 2131952314;
    public static int try_again = 2131952315;
    public static int type = 2131952316;
    public static int type_your_message = 2131952317;
    /**
     * unannounced, at 2131952326, follows this field's 2131952319, so six numbers are unused here.
     */
    public static int ucrop_error_input_data_is_absent = 2131952319;
    public static int unannounced = 2131952326;
    /**
     * The three updateAvailableMessage fields (2131952327 to 2131952329) come before update_now
     * (2131952330) because capital A, code 65, is below the underscore.
     */
    public static int updateAvailableMessage = 2131952327;
    public static int updateAvailableMessage_compulsory = 2131952328;
    public static int updateAvailableMessage_note = 2131952329;
    public static int update_now = 2131952330;
    public static int update_profile = 2131952331;
    public static int update_your_prediction = 2131952332;
    public static int upi = 2131952333;
    public static int upload_the_front_back_side_of_your_document = 2131952334;
    public static int use = 2131952335;
    public static int use_gst_invoice = 2131952336;
    public static int use_photo = 2131952337;
    public static int user_must_be_18_years_of_age_or_above = 2131952338;
    /**
     * The field holds only an int. No residence or age is checked in this class, and the states in
     * the name have no effect on any value.
     */
    public static int user_must_not_be_a_resident_of_andhra_pradesh_assam_nagaland_odisha_sikkim_tamil_nadu_and_telangana = 2131952339;
    public static int value_batter_team = 2131952340;
    public static int value_contest = 2131952341;
    public static int value_contests = 2131952342;
    /**
     * The 100 in value_out_100 is part of the name only. The field's value is 2131952343.
     */
    public static int value_out_100 = 2131952343;
    public static int value_star = 2131952344;
    public static int value_tds_on_taxable_amount = 2131952345;
    public static int verification_code = 2131952346;
    public static int verified = 2131952347;
    public static int verify = 2131952348;
    public static int verify_account = 2131952349;
    public static int verify_your_bank = 2131952350;
    public static int verify_your_email = 2131952351;
    public static int verify_your_mobile = 2131952352;
    public static int verify_your_pan_card = 2131952353;
    public static int version_placeholder = 2131952354;
    public static int view_breakup = 2131952355;
    public static int view_details_underline = 2131952356;
    public static int view_history = 2131952357;
    public static int view_invoice = 2131952358;
    public static int view_more = 2131952359;
    public static int view_more_underline = 2131952360;
    public static int view_team = 2131952361;
    public static int waiting_for_room = 2131952362;
    public static int waiting_room = 2131952363;
    public static int waiting_screen_disclaimer = 2131952364;
    public static int waiting_time = 2131952365;
    public static int wallet = 2131952366;
    public static int wallet_balance = 2131952367;
    public static int wallet_balance_value = 2131952368;
    public static int wats_new = 2131952369;
    public static int whatsapp_not_installed = 2131952370;
    public static int winning = 2131952371;
    public static int winning_prize = 2131952372;
    public static int winnings_lbl = 2131952373;
    public static int withdraw = 2131952374;
    public static int withdraw_cash = 2131952375;
    public static int withdraw_details = 2131952376;
    public static int withdraw_limit_note = 2131952377;
    public static int withdraw_request = 2131952378;
    public static int withdrawal_after_tds = 2131952379;
    public static int withdrawal_amount = 2131952380;
    public static int without_location_you_cant_get_request = 2131952381;
    public static int won_amount = 2131952382;
    /**
     * "you" (2131952384) precedes you_have_won (2131952385) and your_balance (2131952386). A
     * shorter prefix sorts first, and the underscore (95) sorts below r (114).
     */
    public static int you = 2131952384;
    public static int you_have_won = 2131952385;
    public static int your_balance = 2131952386;
    public static int your_bank_details_is_verified = 2131952387;
    public static int your_turn = 2131952389;
    public static int your_winning = 2131952390;
    /**
     * zero_m_zero_s holds 2131952391, the highest value in the class.
     */
    public static int zero_m_zero_s = 2131952391;
}
