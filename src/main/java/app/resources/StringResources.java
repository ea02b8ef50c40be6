/*
 * Maps string names to fixed int identifiers, held in a table of public static final int fields
 * with no methods and no instance state. Most fields get their number in the declaration. Those
 * are compile-time constants, which the compiler copies into any class that reads them. The rest
 * are blank finals. The static initializer gives each of them its number once, when this class is
 * first initialized. Callers only read fields, and reading a blank final is the one thing that can
 * start that initialization.
 */
package app.resources;

/**
 * Declared final, so no class can extend it. All members are static int fields, so callers write
 * the type and field, as in StringResources.add, and never need an instance. Two kinds of field
 * share this one table: those with a number in the declaration and those left blank until the
 * static initializer. Choosing where a new name goes means choosing between those kinds. That
 * choice changes how callers compile and whether reading the field loads this class.
 */
public final class StringResources {

        /*strings*/
        public static final int abbreviated_number = 2132017153;
        public static final int abc_action_bar_home_description = 2132017154;
        public static final int abc_action_bar_up_description = 2132017155;
        public static final int abc_action_menu_overflow_description = 2132017156;
        public static final int abc_action_mode_done = 2132017157;
        public static final int abc_activity_chooser_view_see_all = 2132017158;
        public static final int abc_activitychooserview_choose_application = 2132017159;
        public static final int abc_capital_off = 2132017160;
        public static final int abc_capital_on = 2132017161;
        public static final int abc_menu_alt_shortcut_label = 2132017162;
        public static final int abc_menu_ctrl_shortcut_label = 2132017163;
        public static final int abc_menu_delete_shortcut_label = 2132017164;
        public static final int abc_menu_enter_shortcut_label = 2132017165;
        public static final int abc_menu_function_shortcut_label = 2132017166;
        public static final int abc_menu_meta_shortcut_label = 2132017167;
        public static final int abc_menu_shift_shortcut_label = 2132017168;
        public static final int abc_menu_space_shortcut_label = 2132017169;
        public static final int abc_menu_sym_shortcut_label = 2132017170;
        public static final int abc_prepend_shortcut_label = 2132017171;
        public static final int abc_search_hint = 2132017172;
        public static final int abc_searchview_description_clear = 2132017173;
        public static final int abc_searchview_description_query = 2132017174;
        public static final int abc_searchview_description_search = 2132017175;
        public static final int abc_searchview_description_submit = 2132017176;
        public static final int abc_searchview_description_voice = 2132017177;
        public static final int abc_shareactionprovider_share_with = 2132017178;
        public static final int abc_shareactionprovider_share_with_application = 2132017179;
        public static final int abc_toolbar_collapse_description = 2132017180;
        /**
         * The unbroken run ends here. abc_toolbar_collapse_description above is 2132017180 and
         * this name is 2132017189, so the eight values 2132017181 through 2132017188 belong to no
         * name in this class. Gaps like this recur, for example 2132017246 to 2132017286 between
         * address_error and address_to_clipboard. So the number of fields says nothing about the
         * span of numbers, and a value that falls between two listed ones is not one of these
         * identifiers.
         */
        public static final int accept_invitation = 2132017189;
        public static final int account = 2132017190;
        /**
         * Left blank here and given 2132017191 in the static initializer. With no initializer in
         * the declaration, this is not a constant variable. Readers fetch the field at run time,
         * the first such read triggers initialization of this class, and the name cannot be a
         * switch case label or an annotation value. Its number still falls in order between
         * account at 2132017190 and add at 2132017193, with action_cancel taking 2132017192.
         */
        public static final int action_call;
        public static final int action_cancel;
        /**
         * As a constant variable, add can appear as a case label, as in case StringResources.add,
         * and the compiler checks it against the other labels of that switch. A blank final such
         * as cancel cannot be a label, so a switch that uses one fails to compile at that label.
         * Moving a name from one kind to the other can therefore break callers that switch on it,
         * even if its number stays the same.
         */
        public static final int add = 2132017193;
        public static final int add_home_label = 2132017209;
        public static final int add_location_title = 2132017213;
        public static final int add_passenger_add_photo_dialog_choose_photo = 2132017219;
        public static final int add_passenger_add_photo_dialog_take_photo = 2132017220;
        public static final int address_copied = 2132017243;
        /**
         * address_error and address_to_clipboard are both blank finals, set to 2132017245 and
         * 2132017287 in the static initializer. Their neighbours address_copied (2132017243) and
         * adult (2132017290) are fixed here. The static block must assign each blank final exactly
         * once. Leaving out an assignment, or writing one twice, is a compile error rather than a
         * silent zero.
         */
        public static final int address_error;
        public static final int address_to_clipboard;
        public static final int adult = 2132017290;
        public static final int age_number = 2132017293;
        public static final int and = 2132017296;
        public static final int android_app_feedback = 2132017297;
        public static final int androidx_startup = 2132017298;
        public static final int another_address = 2132017299;
        public static final int anything_incorrect = 2132017300;
        /**
         * app_name takes 2132017301 from the static initializer, between anything_incorrect at
         * 2132017300 and appbar_scrolling_view_behavior at 2132017303. Reading app_name from
         * another class means a field access at run time and, the first time, class
         * initialization. Reading appbar_scrolling_view_behavior needs neither, because its number
         * is already compiled into the caller.
         */
        public static final int app_name;
        public static final int appbar_scrolling_view_behavior = 2132017303;
        public static final int apply = 2132017306;
        public static final int approx = 2132017307;
        public static final int are_you_sure = 2132017309;
        public static final int at_all_times_lc = 2132017310;
        public static final int at_lc = 2132017311;
        public static final int begin_drop_off = 2132017315;
        public static final int beta = 2132017316;
        public static final int between_and_lc = 2132017317;
        public static final int between_lc = 2132017318;
        public static final int birthday = 2132017320;
        public static final int birthdays = 2132017323;
        /**
         * booster (2132017334), booster_plural (2132017335) and boosters (2132017338) are three
         * separate identifiers. booster + 1 happens to land on booster_plural, but boosters is
         * booster + 4, and 2132017336 and 2132017337 belong to no name here. Each wording has to
         * be chosen through its own field, not by offset from another.
         */
        public static final int booster = 2132017334;
        public static final int booster_plural = 2132017335;
        public static final int boosters = 2132017338;
        public static final int both = 2132017339;
        public static final int bottom_sheet_behavior = 2132017340;
        public static final int bottomsheet_action_collapse = 2132017341;
        public static final int bottomsheet_action_expand = 2132017342;
        public static final int bottomsheet_action_expand_halfway = 2132017343;
        public static final int bottomsheet_drag_handle_clicked = 2132017344;
        public static final int bottomsheet_drag_handle_content_description = 2132017345;
        /**
         * browse is a blank final set to 2132017347, just below button_progress_end at 2132017348.
         * Like the other blank names, a class that reads it depends on this class being
         * initialized. That happens once per class loader, before the first read returns its
         * value.
         */
        public static final int browse;
        public static final int button_progress_end = 2132017348;
        public static final int button_progress_start = 2132017349;
        public static final int by_time = 2132017350;
        /**
         * The seven calendar_ day names take 2132017351 (friday) through 2132017358 (wednesday) in
         * spelling order, not weekday order. monday is 2132017352 and sunday is 2132017354, and
         * 2132017357, between tuesday and wednesday, belongs to no name. Mapping a weekday number
         * to one of these identifiers has to list them one by one: calendar_friday + 1 gives
         * monday, and calendar_friday + 6 gives a value no field holds. All seven are blank
         * finals, set in the static initializer.
         */
        public static final int calendar_friday;
        public static final int calendar_monday;
        public static final int calendar_saturday;
        public static final int calendar_sunday;
        public static final int calendar_thursday;
        public static final int calendar_tuesday;
        public static final int calendar_wednesday;
        public static final int call_us = 2132017359;
        public static final int call_us_at = 2132017360;
        /**
         * cancel (2132017362) is one of several cancel-like names with unrelated numbers:
         * kus_cancel is 2132017825, mtrl_picker_cancel is 2132018057 and places_cancel is
         * 2132018236. The compiler rejects two fields with the same name but would accept two
         * names with the same number. Keeping the numbers apart is therefore up to whoever edits
         * this table.
         */
        public static final int cancel;
        public static final int cant_find_current_location = 2132017375;
        public static final int carpool = 2132017386;
        public static final int character_counter_content_description = 2132017426;
        public static final int character_counter_overflowed_content_description = 2132017427;
        public static final int character_counter_pattern = 2132017428;
        public static final int child_safety_state_laws = 2132017432;
        public static final int choose_location_gps_off;
        public static final int city = 2132017435;
        public static final int clear_text_end_icon_content_description = 2132017436;
        public static final int close = 2132017437;
        public static final int code_word_cap = 2132017439;
        public static final int collapse_map = 2132017441;
        public static final int color = 2132017442;
        /**
         * The common_ names from here on form one unbroken run of eighteen values, 2132017448
         * through 2132017465, ending at common_signin_button_text_long. All are fixed in their
         * declarations, so their numbers are compiled into any class that reads them.
         */
        public static final int common_google_play_services_enable_button = 2132017448;
        public static final int common_google_play_services_enable_text = 2132017449;
        public static final int common_google_play_services_enable_title = 2132017450;
        public static final int common_google_play_services_install_button = 2132017451;
        public static final int common_google_play_services_install_text = 2132017452;
        public static final int common_google_play_services_install_title = 2132017453;
        public static final int common_google_play_services_notification_channel_name = 2132017454;
        public static final int common_google_play_services_notification_ticker = 2132017455;
        public static final int common_google_play_services_unknown_issue = 2132017456;
        public static final int common_google_play_services_unsupported_text = 2132017457;
        public static final int common_google_play_services_update_button = 2132017458;
        public static final int common_google_play_services_update_text = 2132017459;
        public static final int common_google_play_services_update_title = 2132017460;
        public static final int common_google_play_services_updating_text = 2132017461;
        public static final int common_google_play_services_wear_update_text = 2132017462;
        public static final int common_open_on_phone = 2132017463;
        public static final int common_signin_button_text = 2132017464;
        public static final int common_signin_button_text_long = 2132017465;
        public static final int complete = 2132017466;
        public static final int complete_100 = 2132017467;
        public static final int completed = 2132017468;
        public static final int completed_at_time = 2132017469;
        public static final int completed_indicator = 2132017470;
        public static final int confirm = 2132017472;
        public static final int confirm_answers = 2132017473;
        public static final int confirm_discard_changes = 2132017476;
        /**
         * confirm_exit, confirm_exit_message and confirm_service_area are blank finals
         * (2132017477, 2132017478, 2132017482). They sit between the fixed neighbours
         * confirm_discard_changes at 2132017476 and confirm_your_answers at 2132017483. The split
         * between blank and fixed does not follow any grouping of names, so each field's kind has
         * to be read from its own declaration.
         */
        public static final int confirm_exit;
        public static final int confirm_exit_message;
        public static final int confirm_service_area;
        public static final int confirm_your_answers = 2132017483;
        public static final int confirmation_accept = 2132017484;
        public static final int confirmation_body_text = 2132017485;
        public static final int confirmation_decline = 2132017486;
        public static final int confirmation_title = 2132017487;
        public static final int cont = 2132017488;
        public static final int cont_desc_header_image = 2132017489;
        public static final int contact_driver = 2132017490;
        public static final int contact_footer = 2132017491;
        public static final int contact_header = 2132017492;
        public static final int contact_list = 2132017493;
        public static final int contact_name = 2132017494;
        public static final int contact_phone_number = 2132017501;
        public static final int contact_support_cap = 2132017502;
        public static final int contacts = 2132017503;
        public static final int continue_to_log_in = 2132017506;
        public static final int copy_address = 2132017507;
        public static final int could_not_load_photo = 2132017509;
        public static final int couldnt_load_photo = 2132017510;
        public static final int crop_image_menu_crop = 2132017521;
        public static final int current_location;
        public static final int current_location_lc = 2132017523;
        public static final int date_picker = 2132017528;
        public static final int deactivated_account_msg = 2132017530;
        public static final int decline_invitation = 2132017532;
        public static final int decline_invite_confirmation = 2132017533;
        public static final int default_photo_file = 2132017534;
        public static final int delete = 2132017536;
        public static final int dialog_call_support_message;
        public static final int dialog_call_support_title;
        public static final int discard_changes_cap = 2132017542;
        public static final int dollar_symbol = 2132017545;
        /**
         * done gets 2132017546 in the static initializer. kus_done, a different field, is fixed at
         * 2132017852. A switch could therefore carry kus_done as a case label but not done.
         */
        public static final int done;
        public static final int dot_current = 2132017549;
        public static final int dot_future = 2132017550;
        public static final int downloading_update = 2132017551;
        public static final int drop_off_instructions_cap = 2132017573;
        public static final int drop_off_noun_cap = 2132017574;
        public static final int drop_off_rider = 2132017575;
        public static final int drop_off_riders = 2132017576;
        public static final int dropoff_noun = 2132017579;
        public static final int dropoff_noun_no_hyphen = 2132017580;
        public static final int dropping_off_lc = 2132017583;
        public static final int edit = 2132017585;
        /**
         * The number words are ordered by spelling, not by value: eight_lc is 2132017592, five_lc
         * 2132017673, four_lc 2132017685, one_lc 2132018161 and two_lc 2132018511. So two_lc -
         * one_lc is 350, not 1, and turning a count into an identifier needs an explicit table of
         * these fields. The ordinal words follow the same spelling order, e.g. eighth is
         * 2132017593 and first is 2132017670.
         */
        public static final int eight_lc = 2132017592;
        public static final int eighth = 2132017593;
        public static final int email = 2132017594;
        public static final int empty_string = 2132017601;
        public static final int enable_notifications = 2132017603;
        public static final int enter_code_word = 2132017609;
        public static final int enter_email_address = 2132017610;
        public static final int enter_first_name = 2132017611;
        public static final int enter_search_address = 2132017614;
        public static final int enter_your_password = 2132017615;
        public static final int environment_options = 2132017616;
        public static final int error_a11y_label = 2132017617;
        public static final int error_empty_retry = 2132017622;
        public static final int error_enter_first_name = 2132017623;
        public static final int error_icon_content_description = 2132017624;
        /**
         * error_internet (2132017625) and error_server (2132017628) are blank finals among fixed
         * error_ names. The fixed error_select_option at 2132017627 sits between them, so blank
         * and fixed values interleave even inside one prefix.
         */
        public static final int error_internet;
        public static final int error_select_option = 2132017627;
        public static final int error_server;
        public static final int error_try_again = 2132017629;
        public static final int error_write_answer = 2132017630;
        public static final int est = 2132017631;
        public static final int est_label = 2132017633;
        public static final int est_period = 2132017634;
        public static final int exit;
        public static final int expand_map = 2132017640;
        public static final int exposed_dropdown_menu_content_description = 2132017643;
        public static final int fab_transformation_scrim_behavior = 2132017644;
        public static final int fab_transformation_sheet_behavior = 2132017645;
        public static final int false_string = 2132017648;
        public static final int favorite_locations_list = 2132017656;
        public static final int favorite_locations_toolbar = 2132017657;
        public static final int fcm_fallback_notification_channel_label = 2132017658;
        public static final int feedback_email = 2132017659;
        public static final int feet = 2132017662;
        /**
         * female, male and non_binary are blank finals set to 2132017663, 2132017985 and
         * 2132018144. The pronoun_ fields for the same three cases are fixed constants. The steps
         * between these three, 322 from female to male and 159 from male to non_binary, follow no
         * pattern. Code that pairs one of them with a pronoun field has to map each by name.
         */
        public static final int female;
        public static final int fifth = 2132017666;
        public static final int file_provider_images;
        public static final int first = 2132017670;
        public static final int first_name = 2132017672;
        public static final int five_lc = 2132017673;
        public static final int foot_abbreviation = 2132017674;
        public static final int forgot_password_button = 2132017677;
        public static final int forgot_password_description = 2132017678;
        public static final int forgot_password_description_cd = 2132017679;
        public static final int forgot_password_phone_label = 2132017680;
        public static final int forgot_password_progress;
        public static final int forgot_password_success = 2132017682;
        public static final int forgot_password_title;
        public static final int forgot_password_toolbar = 2132017684;
        public static final int four_lc = 2132017685;
        public static final int fourth = 2132017686;
        /**
         * fri (2132017697) is a separate field from calendar_friday (2132017351). The short day
         * names fri, mon, sat, sun, thu, tue and wed are all blank finals set in the static
         * initializer. Spread out by spelling, they range from 2132017697 for fri to 2132018543
         * for wed.
         */
        public static final int fri;
        public static final int from_lc = 2132017699;
        public static final int front_seat_ok = 2132017701;
        public static final int full_name = 2132017706;
        public static final int gender = 2132017709;
        public static final int gender_identity = 2132017710;
        public static final int generic_copied_to_clipboard;
        public static final int geocode_api_key;
        public static final int go_back = 2132017722;
        public static final int go_back_cap = 2132017723;
        public static final int go_to_settings = 2132017724;
        public static final int got_it = 2132017730;
        public static final int h = 2132017736;
        public static final int header_text = 2132017737;
        public static final int help = 2132017738;
        public static final int help_center = 2132017740;
        public static final int hide = 2132017741;
        public static final int hide_bottom_view_on_scroll_behavior = 2132017742;
        public static final int hide_details = 2132017743;
        public static final int hide_map = 2132017744;
        public static final int hint_phone_format = 2132017745;
        public static final int hour_abbreviation = 2132017746;
        public static final int how_does_it_work = 2132017747;
        public static final int how_will_info_be_used = 2132017749;
        public static final int i_accept_tou = 2132017751;
        public static final int ic_flip_24 = 2132017752;
        public static final int ic_flip_24_horizontally = 2132017753;
        public static final int ic_flip_24_vertically = 2132017754;
        public static final int ic_rotate_left_24 = 2132017755;
        public static final int ic_rotate_right_24 = 2132017756;
        public static final int icon_content_description = 2132017757;
        public static final int ill_do_this_later = 2132017758;
        public static final int im_done = 2132017759;
        public static final int in_review_cap = 2132017760;
        public static final int info = 2132017761;
        public static final int initials = 2132017763;
        public static final int instructions = 2132017765;
        public static final int instructions_toolbar = 2132017766;
        public static final int invalid_code_try_again = 2132017769;
        public static final int invalid_data = 2132017771;
        /**
         * The invalid_email family mixes both kinds. invalid_email (2132017772),
         * invalid_email_domain (2132017773), invalid_email_domain_try_again (2132017774) and
         * invalid_email_format_try_again (2132017776) are blank finals. invalid_email_format, in
         * the middle, is fixed at 2132017775. The five values are consecutive, so name order and
         * number order agree across the two kinds.
         */
        public static final int invalid_email;
        public static final int invalid_email_domain;
        public static final int invalid_email_domain_try_again;
        public static final int invalid_email_format = 2132017775;
        public static final int invalid_email_format_try_again;
        public static final int it = 2132017803;
        public static final int item_view_role_description = 2132017804;
        public static final int just_so_you_know = 2132017806;
        public static final int key_value = 2132017808;
        /**
         * The kus_ names form the longest unbroken run in the table. It covers 108 fields, from
         * 2132017809 here to 2132017916 at kus_your_existing_conversations_will_be_here, each one
         * above the last. For example, kus_just_now, fifty-three names further on, is 2132017809 +
         * 53 = 2132017862. All of them are fixed in their declarations.
         */
        public static final int kus_100_plus_results = 2132017809;
        public static final int kus_additional_feedback = 2132017810;
        public static final int kus_agent_typing_item_view = 2132017811;
        public static final int kus_answers = 2132017812;
        public static final int kus_are_you_sure_you_want_to_end_this_chat = 2132017813;
        public static final int kus_article = 2132017814;
        public static final int kus_article_not_found = 2132017815;
        public static final int kus_attach_file = 2132017816;
        public static final int kus_attachment = 2132017817;
        public static final int kus_attachment_size_cannot_be_more_than = 2132017818;
        public static final int kus_attachment_thumbnail = 2132017819;
        public static final int kus_attachment_type_image = 2132017820;
        public static final int kus_avatar_view = 2132017821;
        public static final int kus_blank_item_view = 2132017822;
        public static final int kus_camera = 2132017823;
        public static final int kus_camera_permission_denied = 2132017824;
        public static final int kus_cancel = 2132017825;
        public static final int kus_change_feedback = 2132017826;
        public static final int kus_channel_description = 2132017827;
        public static final int kus_channel_id = 2132017828;
        public static final int kus_channel_name = 2132017829;
        public static final int kus_chat = 2132017830;
        public static final int kus_chat_attachment_image = 2132017831;
        public static final int kus_chat_attachment_item_view = 2132017832;
        public static final int kus_chat_deleted_item_view = 2132017833;
        public static final int kus_chat_disabled_view = 2132017834;
        public static final int kus_chat_ended_item_view = 2132017835;
        public static final int kus_chat_has_ended = 2132017836;
        public static final int kus_chat_is_deleted = 2132017837;
        public static final int kus_chat_is_unavailable = 2132017838;
        public static final int kus_chat_merged_item_view = 2132017839;
        public static final int kus_chat_satisfaction_form_item_view = 2132017840;
        public static final int kus_chat_with = 2132017841;
        public static final int kus_close = 2132017842;
        public static final int kus_close_chat = 2132017843;
        public static final int kus_close_chat_history = 2132017844;
        public static final int kus_close_kb = 2132017845;
        public static final int kus_close_large_image_viewer = 2132017846;
        public static final int kus_close_satisfaction_form = 2132017847;
        public static final int kus_closed = 2132017848;
        public static final int kus_conversation_has_moved = 2132017849;
        public static final int kus_conversation_item_view = 2132017850;
        public static final int kus_document_thumbnail_item_view = 2132017851;
        public static final int kus_done = 2132017852;
        public static final int kus_empty_chat_history_view = 2132017853;
        public static final int kus_empty_view = 2132017854;
        public static final int kus_end_chat = 2132017855;
        public static final int kus_ended = 2132017856;
        public static final int kus_error_initializing_chat = 2132017857;
        public static final int kus_error_loading_chat_messages = 2132017858;
        public static final int kus_error_while_submitting_feedback = 2132017859;
        public static final int kus_image_thumbnail_item_view = 2132017860;
        public static final int kus_invalid_property = 2132017861;
        public static final int kus_just_now = 2132017862;
        public static final int kus_kb_article_item_view = 2132017863;
        public static final int kus_kb_category_description_item_view = 2132017864;
        public static final int kus_kb_category_item_view = 2132017865;
        public static final int kus_kb_deflect_chat_message_item_view = 2132017866;
        public static final int kus_large_image_item_view = 2132017867;
        public static final int kus_leave_a_message = 2132017868;
        public static final int kus_new_conversation = 2132017869;
        public static final int kus_new_messages = 2132017870;
        public static final int kus_no_articles = 2132017871;
        public static final int kus_no_conversations_yet = 2132017872;
        public static final int kus_no_internet_connection = 2132017873;
        public static final int kus_no_results = 2132017874;
        public static final int kus_not_delivered_tap_to_retry = 2132017875;
        public static final int kus_notification_activity = 2132017876;
        public static final int kus_offline_business_hours_image = 2132017877;
        public static final int kus_offline_try_again = 2132017878;
        public static final int kus_offline_view = 2132017879;
        public static final int kus_open_in_browser = 2132017880;
        public static final int kus_open_with = 2132017881;
        public static final int kus_other_chat_message_item_view = 2132017882;
        public static final int kus_please_contact_dranebex_support_team = 2132017883;
        public static final int kus_please_contact_system_administrator = 2132017884;
        public static final int kus_please_provide_storage_permission = 2132017885;
        public static final int kus_please_try_another_search_term = 2132017886;
        public static final int kus_remove_image = 2132017887;
        public static final int kus_retry = 2132017888;
        public static final int kus_satisfaction_feedback_checkbox_question = 2132017889;
        public static final int kus_satisfaction_feedback_radio_question = 2132017890;
        public static final int kus_satisfaction_feedback_text_question = 2132017891;
        public static final int kus_satisfaction_rating_image = 2132017892;
        public static final int kus_satisfaction_rating_item_view = 2132017893;
        public static final int kus_search = 2132017894;
        public static final int kus_search_articles = 2132017895;
        public static final int kus_search_for_help_articles = 2132017896;
        public static final int kus_search_kb_articles_view = 2132017897;
        public static final int kus_self_chat_message_item_view = 2132017898;
        public static final int kus_send = 2132017899;
        public static final int kus_sender_avatar = 2132017900;
        public static final int kus_share_image = 2132017901;
        public static final int kus_share_via = 2132017902;
        public static final int kus_something_went_wrong = 2132017903;
        public static final int kus_storage_permission_denied = 2132017904;
        public static final int kus_submit = 2132017905;
        public static final int kus_text_copied = 2132017906;
        public static final int kus_thanks_for_your_feedback = 2132017907;
        public static final int kus_total_attachment_size_cannot_be_more_than = 2132017908;
        public static final int kus_type_a_message = 2132017909;
        public static final int kus_unable_to_open_camera = 2132017910;
        public static final int kus_updated_on = 2132017911;
        public static final int kus_view_feedback = 2132017912;
        public static final int kus_view_new_conversation = 2132017913;
        public static final int kus_you_re_offline_check_your_connection = 2132017914;
        public static final int kus_you_sent_attachment = 2132017915;
        public static final int kus_your_existing_conversations_will_be_here = 2132017916;
        public static final int last_name = 2132017918;
        public static final int last_week = 2132017919;
        public static final int learn_more2 = 2132017921;
        public static final int legal = 2132017928;
        public static final int let_s_log_you_in = 2132017929;
        public static final int location_chooser_menu_search = 2132017932;
        public static final int location_chooser_menu_search_hint = 2132017933;
        public static final int location_chooser_toolbar = 2132017934;
        public static final int location_details_default_dropoff_notes = 2132017936;
        public static final int location_details_default_pickup_notes = 2132017937;
        public static final int location_home;
        public static final int location_list = 2132017941;
        public static final int location_name = 2132017942;
        public static final int location_name_colon = 2132017944;
        public static final int location_request = 2132017947;
        public static final int location_request_body = 2132017948;
        public static final int location_search_hint;
        public static final int location_services = 2132017950;
        public static final int location_services_search_body = 2132017951;
        public static final int log_in = 2132017953;
        public static final int login = 2132017954;
        public static final int m = 2132017964;
        /**
         * The m3_ fields run unbroken from 2132017965 to 2132017979, fifteen names for fifteen
         * values. All are fixed constants.
         */
        public static final int m3_ref_typeface_brand_medium = 2132017965;
        public static final int m3_ref_typeface_brand_regular = 2132017966;
        public static final int m3_ref_typeface_plain_medium = 2132017967;
        public static final int m3_ref_typeface_plain_regular = 2132017968;
        public static final int m3_sys_motion_easing_emphasized = 2132017969;
        public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017970;
        public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017971;
        public static final int m3_sys_motion_easing_emphasized_path_data = 2132017972;
        public static final int m3_sys_motion_easing_legacy = 2132017973;
        public static final int m3_sys_motion_easing_legacy_accelerate = 2132017974;
        public static final int m3_sys_motion_easing_legacy_decelerate = 2132017975;
        public static final int m3_sys_motion_easing_linear = 2132017976;
        public static final int m3_sys_motion_easing_standard = 2132017977;
        public static final int m3_sys_motion_easing_standard_accelerate = 2132017978;
        public static final int m3_sys_motion_easing_standard_decelerate = 2132017979;
        public static final int mailing_address_cap = 2132017980;
        public static final int main_text = 2132017982;
        public static final int make = 2132017983;
        public static final int male;
        public static final int map = 2132017988;
        public static final int map_marker_dropoff = 2132017989;
        public static final int map_marker_pickup = 2132017990;
        /**
         * The material_ fields take 2132017992 through 2132018013 with no gap, twenty-two names in
         * all. The step from material_motion_easing_accelerated (2132017999) to
         * material_motion_easing_decelerated (2132018000) is a plain + 1 like the rest.
         */
        public static final int material_clock_display_divider = 2132017992;
        public static final int material_clock_toggle_content_description = 2132017993;
        public static final int material_hour_24h_suffix = 2132017994;
        public static final int material_hour_selection = 2132017995;
        public static final int material_hour_suffix = 2132017996;
        public static final int material_minute_selection = 2132017997;
        public static final int material_minute_suffix = 2132017998;
        public static final int material_motion_easing_accelerated = 2132017999;
        public static final int material_motion_easing_decelerated = 2132018000;
        public static final int material_motion_easing_emphasized = 2132018001;
        public static final int material_motion_easing_linear = 2132018002;
        public static final int material_motion_easing_standard = 2132018003;
        public static final int material_slider_range_end = 2132018004;
        public static final int material_slider_range_start = 2132018005;
        public static final int material_slider_value = 2132018006;
        public static final int material_timepicker_am = 2132018007;
        public static final int material_timepicker_clock_mode_description = 2132018008;
        public static final int material_timepicker_hour = 2132018009;
        public static final int material_timepicker_minute = 2132018010;
        public static final int material_timepicker_pm = 2132018011;
        public static final int material_timepicker_select_time = 2132018012;
        public static final int material_timepicker_text_input_mode_description = 2132018013;
        public static final int message_body = 2132018023;
        public static final int mile_abbreviation = 2132018024;
        public static final int miles = 2132018025;
        public static final int minute_abbreviation = 2132018026;
        public static final int model = 2132018030;
        public static final int mon;
        public static final int month = 2132018035;
        public static final int more = 2132018036;
        /**
         * Sixty-two mtrl_ fields follow in one run, 2132018037 to 2132018098. For example,
         * mtrl_picker_save, thirty-nine names after this one, is 2132018037 + 39 = 2132018076. The
         * run ends at mtrl_timepicker_confirm, and name jumps to 2132018106.
         */
        public static final int mtrl_badge_numberless_content_description = 2132018037;
        public static final int mtrl_checkbox_button_icon_path_checked = 2132018038;
        public static final int mtrl_checkbox_button_icon_path_group_name = 2132018039;
        public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132018040;
        public static final int mtrl_checkbox_button_icon_path_name = 2132018041;
        public static final int mtrl_checkbox_button_path_checked = 2132018042;
        public static final int mtrl_checkbox_button_path_group_name = 2132018043;
        public static final int mtrl_checkbox_button_path_name = 2132018044;
        public static final int mtrl_checkbox_button_path_unchecked = 2132018045;
        public static final int mtrl_checkbox_state_description_checked = 2132018046;
        public static final int mtrl_checkbox_state_description_indeterminate = 2132018047;
        public static final int mtrl_checkbox_state_description_unchecked = 2132018048;
        public static final int mtrl_chip_close_icon_content_description = 2132018049;
        public static final int mtrl_exceed_max_badge_number_content_description = 2132018050;
        public static final int mtrl_exceed_max_badge_number_suffix = 2132018051;
        public static final int mtrl_picker_a11y_next_month = 2132018052;
        public static final int mtrl_picker_a11y_prev_month = 2132018053;
        public static final int mtrl_picker_announce_current_range_selection = 2132018054;
        public static final int mtrl_picker_announce_current_selection = 2132018055;
        public static final int mtrl_picker_announce_current_selection_none = 2132018056;
        public static final int mtrl_picker_cancel = 2132018057;
        public static final int mtrl_picker_confirm = 2132018058;
        public static final int mtrl_picker_date_header_selected = 2132018059;
        public static final int mtrl_picker_date_header_title = 2132018060;
        public static final int mtrl_picker_date_header_unselected = 2132018061;
        public static final int mtrl_picker_day_of_week_column_header = 2132018062;
        public static final int mtrl_picker_end_date_description = 2132018063;
        public static final int mtrl_picker_invalid_format = 2132018064;
        public static final int mtrl_picker_invalid_format_example = 2132018065;
        public static final int mtrl_picker_invalid_format_use = 2132018066;
        public static final int mtrl_picker_invalid_range = 2132018067;
        public static final int mtrl_picker_navigate_to_current_year_description = 2132018068;
        public static final int mtrl_picker_navigate_to_year_description = 2132018069;
        public static final int mtrl_picker_out_of_range = 2132018070;
        public static final int mtrl_picker_range_header_only_end_selected = 2132018071;
        public static final int mtrl_picker_range_header_only_start_selected = 2132018072;
        public static final int mtrl_picker_range_header_selected = 2132018073;
        public static final int mtrl_picker_range_header_title = 2132018074;
        public static final int mtrl_picker_range_header_unselected = 2132018075;
        public static final int mtrl_picker_save = 2132018076;
        public static final int mtrl_picker_start_date_description = 2132018077;
        public static final int mtrl_picker_text_input_date_hint = 2132018078;
        public static final int mtrl_picker_text_input_date_range_end_hint = 2132018079;
        public static final int mtrl_picker_text_input_date_range_start_hint = 2132018080;
        public static final int mtrl_picker_text_input_day_abbr = 2132018081;
        public static final int mtrl_picker_text_input_month_abbr = 2132018082;
        public static final int mtrl_picker_text_input_year_abbr = 2132018083;
        public static final int mtrl_picker_today_description = 2132018084;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018085;
        public static final int mtrl_picker_toggle_to_day_selection = 2132018086;
        public static final int mtrl_picker_toggle_to_text_input_mode = 2132018087;
        public static final int mtrl_picker_toggle_to_year_selection = 2132018088;
        public static final int mtrl_switch_thumb_group_name = 2132018089;
        public static final int mtrl_switch_thumb_path_checked = 2132018090;
        public static final int mtrl_switch_thumb_path_morphing = 2132018091;
        public static final int mtrl_switch_thumb_path_name = 2132018092;
        public static final int mtrl_switch_thumb_path_pressed = 2132018093;
        public static final int mtrl_switch_thumb_path_unchecked = 2132018094;
        public static final int mtrl_switch_track_decoration_path = 2132018095;
        public static final int mtrl_switch_track_path = 2132018096;
        public static final int mtrl_timepicker_cancel = 2132018097;
        public static final int mtrl_timepicker_confirm = 2132018098;
        public static final int name = 2132018106;
        public static final int name_hint = 2132018107;
        public static final int name_missing = 2132018108;
        public static final int nav_app_bar_navigate_up_description = 2132018109;
        public static final int nav_app_bar_open_drawer_description = 2132018110;
        public static final int need_help = 2132018113;
        public static final int network_state_offline;
        public static final int never_mind = 2132018115;
        public static final int never_mind_cap = 2132018116;
        public static final int new_app_available = 2132018117;
        public static final int new_update_available = 2132018118;
        public static final int night_mode_automatic = 2132018122;
        public static final int night_mode_day = 2132018123;
        public static final int night_mode_night = 2132018124;
        public static final int nine_lc = 2132018125;
        public static final int ninth = 2132018126;
        public static final int no = 2132018127;
        public static final int no_booster = 2132018128;
        public static final int no_boosters = 2132018129;
        public static final int no_go_back = 2132018132;
        public static final int no_instructions_cap = 2132018133;
        public static final int no_locations_found = 2132018134;
        public static final int no_notes_cap = 2132018136;
        public static final int no_phone_number = 2132018138;
        public static final int no_response_from_api = 2132018139;
        public static final int no_results =  2132018140;
        public static final int non_binary;
        public static final int notification_call_support = 2132018147;
        public static final int notification_open_app = 2132018148;
        public static final int notifications = 2132018149;
        public static final int now = 2132018150;
        public static final int now_exclaim = 2132018151;
        public static final int num_miles = 2132018152;
        public static final int offline = 2132018154;
        /**
         * ok is blank and set to 2132018156. It sits between offline at 2132018154 and
         * ok_got_it_cap at 2132018157, with okay at 2132018158, and 2132018155 belongs to no name.
         * Of these names, only ok needs this class initialized before its value can be read.
         */
        public static final int ok;
        public static final int ok_got_it_cap = 2132018157;
        public static final int okay = 2132018158;
        public static final int on = 2132018159;
        public static final int one_lc = 2132018161;
        public static final int oops;
        public static final int open_settings;
        public static final int optional = 2132018165;
        public static final int optional_in_parenthesis = 2132018166;
        /**
         * The four ordinal suffix fields are consecutive, 2132018168 for ordinal_nd through
         * 2132018171 for ordinal_th, in the spelling order nd, rd, st, th. Code that chooses a
         * suffix has to pick the field by name, since that order does not follow any numeric rule
         * in this class.
         */
        public static final int ordinal_nd = 2132018168;
        public static final int ordinal_rd = 2132018169;
        public static final int ordinal_st = 2132018170;
        public static final int ordinal_th = 2132018171;
        public static final int other = 2132018173;
        public static final int other_payments = 2132018174;
        public static final int out_of_service_area_email_body = 2132018175;
        public static final int out_of_service_area_email_subject = 2132018176;
        public static final int out_of_service_area_msg;
        public static final int out_of_service_area_title;
        public static final int password_toggle_content_description = 2132018185;
        public static final int path_password_eye = 2132018190;
        public static final int path_password_eye_mask_strike_through = 2132018191;
        public static final int path_password_eye_mask_visible = 2132018192;
        public static final int path_password_strike_through = 2132018193;
        public static final int phone = 2132018201;
        public static final int phone_num_digit_warning = 2132018202;
        public static final int phone_number_cap = 2132018204;
        public static final int photo = 2132018206;
        /**
         * photo_library, photo_permissions and photo_permissions_body are blank finals with the
         * consecutive values 2132018207, 2132018208 and 2132018209. They sit between the fixed
         * photo at 2132018206 and pick_image_camera at 2132018210.
         */
        public static final int photo_library;
        public static final int photo_permissions;
        public static final int photo_permissions_body;
        public static final int pick_image_camera = 2132018210;
        public static final int pick_image_chooser_title = 2132018211;
        public static final int pick_image_gallery = 2132018212;
        public static final int pick_up_instructions_cap = 2132018215;
        public static final int pick_up_riders = 2132018216;
        public static final int picking_up_lc = 2132018221;
        public static final int pickup_noun = 2132018227;
        public static final int place = 2132018231;
        public static final int places_autocomplete_clear_button = 2132018232;
        public static final int places_autocomplete_label = 2132018233;
        public static final int places_autocomplete_no_results_for_query = 2132018234;
        public static final int places_autocomplete_search_hint = 2132018235;
        public static final int places_cancel = 2132018236;
        public static final int places_powered_by_google = 2132018238;
        public static final int places_search_error = 2132018239;
        public static final int places_try_again = 2132018240;
        public static final int plate = 2132018241;
        public static final int please_complete_required_fields = 2132018242;
        public static final int please_enter_valid_email = 2132018243;
        public static final int please_try_again = 2132018245;
        public static final int plus_sign = 2132018246;
        public static final int primary_toolbar = 2132018252;
        public static final int privacy_policy = 2132018253;
        public static final int processing = 2132018255;
        public static final int profile = 2132018256;
        public static final int progress_dialog_default_message;
        /**
         * The nine pronoun_ fields run unbroken from 2132018263 to 2132018271, in three groups of
         * three, each ordered female, male, non_binary by spelling. Within this block, a step of 3
         * links the plain, possessive and reflexive forms, e.g. pronoun_male 2132018264 and
         * pronoun_possessive_male 2132018267. Nothing in the code keeps that step if a name is
         * added or removed.
         */
        public static final int pronoun_female = 2132018263;
        public static final int pronoun_male = 2132018264;
        public static final int pronoun_non_binary = 2132018265;
        public static final int pronoun_possessive_female = 2132018266;
        public static final int pronoun_possessive_male = 2132018267;
        public static final int pronoun_possessive_non_binary = 2132018268;
        public static final int pronoun_possessive_reflexive_female = 2132018269;
        public static final int pronoun_possessive_reflexive_male = 2132018270;
        public static final int pronoun_possessive_reflexive_non_binary = 2132018271;
        public static final int question_mark = 2132018276;
        public static final int read_less = 2132018284;
        public static final int read_more = 2132018285;
        public static final int recommended = 2132018286;
        public static final int recover_password = 2132018287;
        public static final int request_time_out_error_message = 2132018298;
        public static final int required = 2132018299;
        public static final int reset = 2132018301;
        public static final int reset_link_on_the_way = 2132018302;
        public static final int restart = 2132018303;
        public static final int ride_canceled = 2132018304;
        public static final int ride_updated = 2132018333;
        public static final int rider = 2132018335;
        public static final int rider_notes_cap = 2132018345;
        public static final int riders = 2132018350;
        public static final int riders_birthday = 2132018351;
        public static final int sat;
        public static final int save = 2132018359;
        public static final int save_changes = 2132018362;
        public static final int save_changes_question = 2132018363;
        public static final int scroll_to_accept = 2132018378;
        public static final int search_address_title = 2132018379;
        public static final int search_menu_title = 2132018380;
        public static final int search_prompt = 2132018381;
        public static final int searchbar_scrolling_view_behavior = 2132018383;
        public static final int searchview_clear_text_content_description = 2132018384;
        public static final int searchview_navigation_content_description = 2132018385;
        public static final int seat_plural = 2132018386;
        public static final int second = 2132018387;
        public static final int second_abbreviation = 2132018388;
        public static final int select = 2132018394;
        public static final int select_all = 2132018395;
        public static final int select_birthday = 2132018396;
        public static final int select_image = 2132018398;
        public static final int select_navigation_app = 2132018400;
        public static final int send = 2132018405;
        public static final int send_cap = 2132018406;
        public static final int send_me_a_link = 2132018408;
        public static final int send_message = 2132018409;
        public static final int senior = 2132018410;
        public static final int sent = 2132018411;
        public static final int seven_lc = 2132018412;
        public static final int seventh = 2132018413;
        public static final int share = 2132018414;
        public static final int share_link = 2132018415;
        public static final int share_now = 2132018416;
        public static final int share_text;
        public static final int share_via_email;
        public static final int show = 2132018419;
        public static final int show_details = 2132018420;
        public static final int show_map = 2132018421;
        public static final int side_sheet_accessibility_pane_title = 2132018423;
        public static final int side_sheet_behavior = 2132018424;
        public static final int sign_in = 2132018425;
        public static final int sign_out = 2132018426;
        public static final int sign_out_msg = 2132018427;
        public static final int six_lc = 2132018431;
        public static final int sixth = 2132018432;
        public static final int skip = 2132018433;
        public static final int sms_header;
        public static final int something_went_wrong = 2132018437;
        public static final int sounds_good_exclamation = 2132018438;
        public static final int state = 2132018443;
        public static final int state_laws = 2132018444;
        public static final int status_bar_notification_info_overflow = 2132018445;
        public static final int street = 2132018450;
        public static final int submit = 2132018453;
        public static final int submitted = 2132018456;
        public static final int submitted_exclaim = 2132018457;
        public static final int success = 2132018458;
        public static final int suffix = 2132018459;
        public static final int sun;
        public static final int support = 2132018462;
        public static final int support_email = 2132018463;
        public static final int support_number_call = 2132018464;
        public static final int support_number_text = 2132018465;
        /**
         * support_number_uri (2132018466) is blank, while its neighbours support_number_call
         * (2132018464) and support_number_text (2132018465) are fixed. take_photo, next in the
         * list, is blank again at 2132018468, and tap_cont_to_open_app_settings takes 2132018469.
         */
        public static final int support_number_uri;
        public static final int take_photo;
        public static final int tap_cont_to_open_app_settings = 2132018469;
        public static final int ten_lc = 2132018470;
        public static final int tenth = 2132018471;
        public static final int terms_of_use = 2132018472;
        public static final int test_config = 2132018474;
        public static final int thanks = 2132018476;
        public static final int them = 2132018478;
        public static final int third = 2132018479;
        public static final int three_lc = 2132018480;
        public static final int thu;
        public static final int today = 2132018488;
        public static final int tomorrow = 2132018489;
        public static final int toolbar_footer_text = 2132018491;
        public static final int toolbar_text = 2132018492;
        public static final int total = 2132018493;
        public static final int trip_distance = 2132018499;
        public static final int trip_id = 2132018501;
        public static final int trip_id_uc = 2132018502;
        public static final int trip_length = 2132018503;
        public static final int trips = 2132018505;
        public static final int true_string = 2132018506;
        public static final int try_again = 2132018507;
        public static final int try_again_cap = 2132018508;
        public static final int tue;
        public static final int two_lc = 2132018511;
        public static final int unable_to_call_not_installed = 2132018512;
        public static final int unavailable = 2132018513;
        public static final int undo = 2132018514;
        public static final int unknown = 2132018515;
        /**
         * until takes 2132018516 from the static initializer, between unknown at 2132018515 and
         * up_to_miles at 2132018517.
         */
        public static final int until;
        public static final int up_to_miles = 2132018517;
        public static final int update_app = 2132018519;
        public static final int update_button = 2132018521;
        public static final int update_just_downloaded = 2132018522;
        public static final int updated = 2132018523;
        public static final int updated_tou;
        public static final int upload = 2132018526;
        public static final int user_profile = 2132018528;
        /**
         * The three verification_code_ names are blank finals set to 2132018531, 2132018532 and
         * 2132018533. The fixed version_name follows at 2132018534.
         */
        public static final int verification_code_disabled_hint;
        public static final int verification_code_hint;
        public static final int verification_code_send_another;
        public static final int version_name = 2132018534;
        public static final int version_name_single = 2132018535;
        public static final int was = 2132018539;
        public static final int wed;
        public static final int week = 2132018545;
        public static final int were = 2132018549;
        public static final int year = 2132018557;
        public static final int years_short = 2132018558;
        public static final int yes = 2132018559;
        public static final int yes_im_sure = 2132018561;
        public static final int your_home = 2132018565;
        public static final int your_home_cap = 2132018566;
        /**
         * zipcode holds the largest number here, 2132018572, and the smallest is
         * abbreviated_number at 2132017153, a span of 1419. The int range still leaves 2147483647
         * - 2132018572 = 15465075 values above zipcode, so numbers this size fit an int without
         * overflow.
         */
        public static final int zipcode = 2132018572;

    static {
        // Runs once, when the class is first initialized, and gives each blank final its number in
        // the order written. That order has no effect on the result, because each statement only
        // stores an int literal and none reads another field. Each blank final declared above must
        // be assigned here exactly once, or the class fails to compile. A new blank field needs
        // its own line here; a new fixed field does not touch this block.
        action_call = 2132017191;
        action_cancel = 2132017192;
        address_error = 2132017245;
        address_to_clipboard = 2132017287;
        app_name = 2132017301;
        browse = 2132017347;
        calendar_friday = 2132017351;
        calendar_monday = 2132017352;
        calendar_saturday = 2132017353;
        calendar_sunday = 2132017354;
        calendar_thursday = 2132017355;
        calendar_tuesday = 2132017356;
        // calendar_wednesday is 2132017358, not 2132017357, because the number after tuesday's
        // 2132017356 is skipped. These assignments therefore cannot be rewritten as a base number
        // plus a day index.
        calendar_wednesday = 2132017358;
        cancel = 2132017362;
        choose_location_gps_off = 2132017433;
        confirm_exit = 2132017477;
        confirm_exit_message = 2132017478;
        confirm_service_area = 2132017482;
        current_location = 2132017522;
        dialog_call_support_message = 2132017540;
        dialog_call_support_title = 2132017541;
        done = 2132017546;
        error_internet = 2132017625;
        error_server = 2132017628;
        exit = 2132017639;
        female = 2132017663;
        file_provider_images = 2132017667;
        forgot_password_progress = 2132017681;
        forgot_password_title = 2132017683;
        fri = 2132017697;
        generic_copied_to_clipboard = 2132017718;
        geocode_api_key = 2132017720;
        invalid_email = 2132017772;
        invalid_email_domain = 2132017773;
        invalid_email_domain_try_again = 2132017774;
        // invalid_email_format_try_again receives 2132017776, one past the fixed
        // invalid_email_format at 2132017775. The blank and fixed members of that family
        // interleave by number just as they do by name.
        invalid_email_format_try_again = 2132017776;
        location_home = 2132017940;
        location_search_hint = 2132017949;
        male = 2132017985;
        mon = 2132018031;
        network_state_offline = 2132018114;
        non_binary = 2132018144;
        ok = 2132018156;
        oops = 2132018163;
        open_settings = 2132018164;
        out_of_service_area_msg = 2132018177;
        out_of_service_area_title = 2132018178;
        photo_library = 2132018207;
        photo_permissions = 2132018208;
        photo_permissions_body = 2132018209;
        // progress_dialog_default_message gets 2132018260, above profile at 2132018256 and below
        // pronoun_female at 2132018263.
        progress_dialog_default_message = 2132018260;
        sat = 2132018357;
        share_text = 2132018417;
        share_via_email = 2132018418;
        sms_header = 2132018436;
        sun = 2132018460;
        support_number_uri = 2132018466;
        take_photo = 2132018468;
        thu = 2132018481;
        tue = 2132018509;
        until = 2132018516;
        updated_tou = 2132018524;
        verification_code_disabled_hint = 2132018531;
        verification_code_hint = 2132018532;
        verification_code_send_another = 2132018533;
        // wed is the last assignment and the largest blank-final value, 2132018543. Once this
        // statement has run, initialization is complete. From then on, every read of a blank field
        // from another class returns the number assigned in this block.
        wed = 2132018543;
    }
}
