/*
 * Maps 875 names to fixed int identifiers and does nothing else: a caller reads a field such as
 * ResourceIds.toolbar and then compares, stores or switches on the number. Every value has 0x7f0a
 * in its upper 16 bits. The lower 16 bits rise strictly in declaration order, from ALT at
 * 0x7f0a0000 to zipcode at 0x7f0a05f2, so no two fields share a value. Most names are declared in
 * character-code order, and that order fixes which value each field gets. The sequence skips many
 * numbers.
 */
package app.resources;

/**
 * View ID constants.
 */
public final class ResourceIds {

    /**
     * Lowest value in the class. 0x7f0a0000 equals 0x7f0a (32,522) times 65,536, which is
     * 2,131,361,792, with a lower half of zero. The highest value, zipcode's 0x7f0a05f2, is
     * 2,131,363,314. That is still below Integer.MAX_VALUE of 2,147,483,647, so every field is a
     * positive int and none reads back as negative.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * Like every field here, this is a compile-time constant, so Java inlines its number into each
     * class that reads it. If a value changes, a caller compiled earlier keeps the old number
     * until it is rebuilt. The same rule lets any field serve as a case label, and because all
     * values differ, two labels taken from this class can never clash in one switch.
     */
    public static final int ActionBarFooterTextView = 0x7f0a0001;
    public static final int ActionBarTextView = 0x7f0a0002;
    /**
     * BOTTOM_END (0x0003) comes before BOTTOM_START (0x0004) only because 'E' sorts before 'S'.
     * The same holds for TOP_END and TOP_START at 0x0046 and 0x0047. The step of one comes from
     * name order, not from any pairing rule the class defines.
     */
    public static final int BOTTOM_END = 0x7f0a0003;
    public static final int BOTTOM_START = 0x7f0a0004;
    /**
     * No field holds 0x7f0a0005: the values jump from BOTTOM_START at 0x0004 to 0x0006 here. Gaps
     * like this recur to the end, so 875 fields are spread over 1,523 possible lower halves
     * (0x0000 to 0x05f2). Counting upward from ALT therefore reaches numbers that match no name.
     */
    public static final int BigOrangeIconImageView = 0x7f0a0006;
    public static final int BigOrangeIconRootLayout = 0x7f0a0007;
    public static final int ButtonWithProgresSuccessImageView = 0x7f0a0008;
    /**
     * The eight ButtonWithProgress* fields fill 0x0008 to 0x000f with no gap. They follow the
     * character-code order of their names rather than any grouping by role, so RootLayout (0x000d)
     * lands between ProgressLayout (0x000c) and StartingProgressTextView (0x000e).
     */
    public static final int ButtonWithProgressEndingProgressTextView = 0x7f0a0009;
    public static final int ButtonWithProgressInnerProgressLayout = 0x7f0a000a;
    public static final int ButtonWithProgressProgressBar = 0x7f0a000b;
    public static final int ButtonWithProgressProgressLayout = 0x7f0a000c;
    public static final int ButtonWithProgressRootLayout = 0x7f0a000d;
    public static final int ButtonWithProgressStartingProgressTextView = 0x7f0a000e;
    public static final int ButtonWithProgressSuccessLayout = 0x7f0a000f;
    /**
     * Names compare by raw character code, as String.compareTo does, so capitals come before
     * lowercase letters. For example, CTRL (0x0010) precedes CropOverlayView (0x0011) because 'T'
     * is 84 and 'r' is 114.
     */
    public static final int CTRL = 0x7f0a0010;
    public static final int CropOverlayView = 0x7f0a0011;
    public static final int CropProgressBar = 0x7f0a0012;
    public static final int DevLocalRadioButton = 0x7f0a0013;
    public static final int DevOptionsDescriptionTextView = 0x7f0a0014;
    public static final int DevOptionsLayout = 0x7f0a0015;
    public static final int DevProductionRadioButton = 0x7f0a0016;
    public static final int DevQaRadioButton = 0x7f0a0017;
    /**
     * The Dev* run from 0x0013 to 0x0019 mixes kinds of field. DevLocalRadioButton is 0x0013, the
     * two DevOptions fields are 0x0014 and 0x0015, Production is 0x0016, Qa is 0x0017, this group
     * is 0x0018 and Staging is 0x0019. So the buttons are not contiguous, and the group's value
     * says nothing about which buttons it holds.
     */
    public static final int DevServerRadioGroup = 0x7f0a0018;
    public static final int DevStagingRadioButton = 0x7f0a0019;
    /**
     * After DevStagingRadioButton at 0x0019, the next value is 0x0029, here. The fifteen numbers
     * 0x001a through 0x0028 have no field.
     */
    public static final int ErrorEmptyDescriptionTextView = 0x7f0a0029;
    public static final int ErrorEmptyRetryButton = 0x7f0a002a;
    public static final int FUNCTION = 0x7f0a002b;
    public static final int ForgotPasswordButton = 0x7f0a002c;
    public static final int ForgotPasswordDescriptionTextView = 0x7f0a002d;
    public static final int ForgotPasswordToolbar = 0x7f0a002e;
    public static final int FormBoxContentLayout = 0x7f0a002f;
    public static final int FormBoxDecoratorLayout = 0x7f0a0030;
    public static final int FormBoxFooterTextView = 0x7f0a0031;
    public static final int FormBoxLabelTextView = 0x7f0a0032;
    public static final int FormBoxRootLayout = 0x7f0a0033;
    public static final int FormBoxViewSeparator = 0x7f0a0034;
    public static final int FormBoxViewSeparatorLayout = 0x7f0a0035;
    public static final int ImageView_image = 0x7f0a0036;
    public static final int META = 0x7f0a0037;
    /**
     * META is 0x0037 and NO_DEBUG is 0x003b, so the three numbers 0x0038 to 0x003a belong to no
     * field.
     */
    public static final int NO_DEBUG = 0x7f0a003b;
    public static final int PlaceAdapterTitleTextView = 0x7f0a003c;
    public static final int SHIFT = 0x7f0a003d;
    public static final int SHOW_ALL = 0x7f0a003e;
    public static final int SHOW_PATH = 0x7f0a003f;
    public static final int SHOW_PROGRESS = 0x7f0a0040;
    public static final int SYM = 0x7f0a0041;
    /**
     * TOP_END is 0x0046, five past SYM at 0x0041, so 0x0042 to 0x0045 have no field. TOP_START,
     * just after, is the last name that begins with a capital letter.
     */
    public static final int TOP_END = 0x7f0a0046;
    public static final int TOP_START = 0x7f0a0047;
    /**
     * First lowercase name, at 0x0048. Capitals have smaller character codes, so every capitalised
     * name from ALT to TOP_START holds a lower value than every lowercase name from here to the
     * end. The number 0x0049, just after this one, has no field.
     */
    public static final int accelerate = 0x7f0a0048;
    public static final int accessibility_action_clickable_span = 0x7f0a004a;
    /**
     * The 32 accessibility_custom_action_N fields, suffixes 0 to 31, occupy 0x004b to 0x006a in
     * string order of their names: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, _4 to _9. The
     * suffix is therefore not an offset from _0: _1 is 0x004c, _10 is 0x004d and _2 is 0x0057. To
     * get the field for index N, pick the field named with N; adding N to _0 gives the wrong
     * value.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a004b;
    public static final int accessibility_custom_action_1 = 0x7f0a004c;
    public static final int accessibility_custom_action_10 = 0x7f0a004d;
    public static final int accessibility_custom_action_11 = 0x7f0a004e;
    public static final int accessibility_custom_action_12 = 0x7f0a004f;
    public static final int accessibility_custom_action_13 = 0x7f0a0050;
    public static final int accessibility_custom_action_14 = 0x7f0a0051;
    public static final int accessibility_custom_action_15 = 0x7f0a0052;
    public static final int accessibility_custom_action_16 = 0x7f0a0053;
    public static final int accessibility_custom_action_17 = 0x7f0a0054;
    public static final int accessibility_custom_action_18 = 0x7f0a0055;
    public static final int accessibility_custom_action_19 = 0x7f0a0056;
    /**
     * Worked check: _0 and _1 take 0x004b and 0x004c, and the ten names _10 to _19 take 0x004d to
     * 0x0056. That puts twelve names first, so _2 lands at 0x004b + 12 = 0x0057.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0057;
    public static final int accessibility_custom_action_20 = 0x7f0a0058;
    public static final int accessibility_custom_action_21 = 0x7f0a0059;
    public static final int accessibility_custom_action_22 = 0x7f0a005a;
    public static final int accessibility_custom_action_23 = 0x7f0a005b;
    public static final int accessibility_custom_action_24 = 0x7f0a005c;
    public static final int accessibility_custom_action_25 = 0x7f0a005d;
    public static final int accessibility_custom_action_26 = 0x7f0a005e;
    public static final int accessibility_custom_action_27 = 0x7f0a005f;
    public static final int accessibility_custom_action_28 = 0x7f0a0060;
    public static final int accessibility_custom_action_29 = 0x7f0a0061;
    public static final int accessibility_custom_action_3 = 0x7f0a0062;
    /**
     * _3 sits at 0x0062, with _30 and _31 right after it at 0x0063 and 0x0064, so _4 is 0x0065.
     * From _4 to _9 the suffixes do step by one, ending at 0x006a.
     */
    public static final int accessibility_custom_action_30 = 0x7f0a0063;
    public static final int accessibility_custom_action_31 = 0x7f0a0064;
    public static final int accessibility_custom_action_4 = 0x7f0a0065;
    public static final int accessibility_custom_action_5 = 0x7f0a0066;
    public static final int accessibility_custom_action_6 = 0x7f0a0067;
    public static final int accessibility_custom_action_7 = 0x7f0a0068;
    public static final int accessibility_custom_action_8 = 0x7f0a0069;
    public static final int accessibility_custom_action_9 = 0x7f0a006a;
    public static final int action0 = 0x7f0a006b;
    /**
     * actionButton (0x006c) and action_button (0x0079) are separate fields; Java names match
     * exactly, so one never stands in for the other. The underscore (95) sorts after every
     * capital, so all actionX names come before every action_ name. The numbers 0x006d and 0x006e,
     * between this field and actionDown, have no name.
     */
    public static final int actionButton = 0x7f0a006c;
    public static final int actionDown = 0x7f0a006f;
    public static final int actionDownUp = 0x7f0a0070;
    public static final int actionUp = 0x7f0a0071;
    public static final int action_bar = 0x7f0a0072;
    public static final int action_bar_activity_content = 0x7f0a0073;
    public static final int action_bar_container = 0x7f0a0074;
    public static final int action_bar_root = 0x7f0a0075;
    public static final int action_bar_spinner = 0x7f0a0076;
    public static final int action_bar_subtitle = 0x7f0a0077;
    public static final int action_bar_title = 0x7f0a0078;
    public static final int action_button = 0x7f0a0079;
    public static final int action_container = 0x7f0a007a;
    public static final int action_context_bar = 0x7f0a007b;
    public static final int action_description = 0x7f0a007c;
    public static final int action_divider = 0x7f0a007d;
    public static final int action_from_category_to_article = 0x7f0a007e;
    /**
     * The six action_from_* fields fill 0x007e to 0x0083. Their order, the category forms first
     * and then the sub_category forms, each with article, search and sub_category endings in turn,
     * comes purely from the spelling.
     */
    public static final int action_from_category_to_search = 0x7f0a007f;
    public static final int action_from_category_to_sub_category = 0x7f0a0080;
    public static final int action_from_sub_category_to_article = 0x7f0a0081;
    public static final int action_from_sub_category_to_search = 0x7f0a0082;
    public static final int action_from_sub_category_to_sub_category = 0x7f0a0083;
    public static final int action_image = 0x7f0a0084;
    public static final int action_menu_divider = 0x7f0a0085;
    public static final int action_menu_presenter = 0x7f0a0086;
    public static final int action_mode_bar = 0x7f0a0087;
    public static final int action_mode_bar_stub = 0x7f0a0088;
    public static final int action_mode_close_button = 0x7f0a0089;
    public static final int action_open_article = 0x7f0a008a;
    public static final int action_open_conversation = 0x7f0a008b;
    public static final int action_open_new_conversation = 0x7f0a008c;
    public static final int action_open_search = 0x7f0a008d;
    /**
     * The number 0x008e, between action_open_search (0x008d) and this field, has no name.
     */
    public static final int action_show_large_imageviewer = 0x7f0a008f;
    public static final int action_text = 0x7f0a0090;
    public static final int action_title = 0x7f0a0091;
    public static final int actions = 0x7f0a0092;
    public static final int activity_chooser_view_content = 0x7f0a0094;
    public static final int add = 0x7f0a0096;
    /**
     * add is 0x0096 and address is 0x00a4, so the thirteen values 0x0097 to 0x00a3 carry no field.
     */
    public static final int address = 0x7f0a00a4;
    public static final int adjust_height = 0x7f0a00a8;
    public static final int adjust_width = 0x7f0a00a9;
    public static final int agent_avatar = 0x7f0a00aa;
    public static final int alertTitle = 0x7f0a00ab;
    public static final int aligned = 0x7f0a00ac;
    public static final int allStates = 0x7f0a00ae;
    public static final int always = 0x7f0a00af;
    public static final int amu_text = 0x7f0a00b0;
    public static final int animateToEnd = 0x7f0a00b2;
    public static final int animateToStart = 0x7f0a00b3;
    public static final int antiClockwise = 0x7f0a00b5;
    public static final int anticipate = 0x7f0a00b6;
    public static final int appbar = 0x7f0a00b7;
    public static final int appbarLayout = 0x7f0a00b8;
    public static final int applyButton = 0x7f0a00b9;
    public static final int arc = 0x7f0a00ba;
    public static final int arrow = 0x7f0a00bb;
    public static final int article_webview = 0x7f0a00bc;
    public static final int asConfigured = 0x7f0a00bd;
    public static final int async = 0x7f0a00bf;
    public static final int attachmentLayout = 0x7f0a00c0;
    public static final int auto = 0x7f0a00c1;
    public static final int autoComplete = 0x7f0a00c2;
    public static final int autoCompleteField = 0x7f0a00c3;
    public static final int autoCompleteToEnd = 0x7f0a00c4;
    public static final int autoCompleteToStart = 0x7f0a00c5;
    public static final int autocompleteBorder = 0x7f0a00c6;
    public static final int back = 0x7f0a00c8;
    public static final int backgroundFillerView = 0x7f0a00c9;
    public static final int barrier = 0x7f0a00cb;
    public static final int baseline = 0x7f0a00cc;
    public static final int beginning = 0x7f0a00cf;
    public static final int bestChoice = 0x7f0a00d0;
    public static final int big = 0x7f0a00d1;
    public static final int bigLabel = 0x7f0a00d2;
    /**
     * bigLabel is 0x00d2 and blocking is 0x00e0, another run of thirteen numbers, 0x00d3 to
     * 0x00df, with no field.
     */
    public static final int blocking = 0x7f0a00e0;
    public static final int body = 0x7f0a00e1;
    public static final int bodyMessage = 0x7f0a00e2;
    public static final int bodyText = 0x7f0a00e3;
    public static final int bottom = 0x7f0a00f0;
    public static final int bottomBorder = 0x7f0a00f2;
    public static final int bottomContainer = 0x7f0a00f4;
    public static final int bottomSheetDivider = 0x7f0a00f6;
    public static final int bottomSheetTitle = 0x7f0a00f7;
    public static final int bottom_view = 0x7f0a00f8;
    public static final int bounce = 0x7f0a00f9;
    public static final int branchLinkList = 0x7f0a00fd;
    public static final int branchTestToolbar = 0x7f0a00fe;
    public static final int btnSendMessage = 0x7f0a00ff;
    public static final int btn_barrier = 0x7f0a0100;
    public static final int btn_change_feedback = 0x7f0a0101;
    public static final int btn_create_conversation = 0x7f0a0102;
    public static final int btn_new_conversation = 0x7f0a0103;
    public static final int btn_open_conversation = 0x7f0a0104;
    /**
     * buttonLeft (0x0109) and buttonRight (0x010d) are four apart, not adjacent. buttonList and
     * buttonPanel sort between them, and 0x010c has no field.
     */
    public static final int buttonLeft = 0x7f0a0109;
    public static final int buttonList = 0x7f0a010a;
    public static final int buttonPanel = 0x7f0a010b;
    public static final int buttonRight = 0x7f0a010d;
    public static final int calendarGridView = 0x7f0a0114;
    public static final int calendarParentContainer = 0x7f0a0116;
    public static final int calendarViewPager = 0x7f0a011a;
    public static final int callMeasure = 0x7f0a011c;
    /**
     * Four cancel fields hold four different values: cancel 0x011d, cancelButton 0x011e,
     * cancel_action 0x0120 and cancel_button 0x0121. The number 0x011f between them has no field,
     * and material_timepicker_cancel_button at 0x036d is a fifth value.
     */
    public static final int cancel = 0x7f0a011d;
    public static final int cancelButton = 0x7f0a011e;
    public static final int cancel_action = 0x7f0a0120;
    public static final int cancel_button = 0x7f0a0121;
    public static final int carrotIndicator = 0x7f0a012d;
    public static final int carryVelocity = 0x7f0a012e;
    public static final int center = 0x7f0a012f;
    public static final int centerCrop = 0x7f0a0130;
    public static final int centerInside = 0x7f0a0131;
    public static final int center_vertical = 0x7f0a0133;
    public static final int chain = 0x7f0a0134;
    public static final int chain2 = 0x7f0a0135;
    /**
     * The thirteen chat_* fields run without a gap from 0x0137 to 0x0143. chat_teamAvatar here is
     * 0x0140, a different value from teamAvatar at 0x0542, which sorts much later under 't'.
     */
    public static final int chat_app_bar = 0x7f0a0137;
    public static final int chat_barrier = 0x7f0a0138;
    public static final int chat_disabled = 0x7f0a0139;
    public static final int chat_end_guideline = 0x7f0a013a;
    public static final int chat_end_image_guideline = 0x7f0a013b;
    public static final int chat_min = 0x7f0a013c;
    public static final int chat_satisfaction_feedback_bottomsheet = 0x7f0a013d;
    public static final int chat_start_guideline = 0x7f0a013e;
    public static final int chat_swiperefresh = 0x7f0a013f;
    public static final int chat_teamAvatar = 0x7f0a0140;
    public static final int chat_title = 0x7f0a0141;
    public static final int chat_toolbar = 0x7f0a0142;
    public static final int chat_waiting = 0x7f0a0143;
    public static final int checkbox = 0x7f0a0145;
    public static final int checked = 0x7f0a0146;
    public static final int chevron_icon = 0x7f0a0148;
    public static final int chip_group = 0x7f0a0149;
    public static final int chronometer = 0x7f0a014a;
    public static final int circle_center = 0x7f0a014b;
    /**
     * clInputBarDocumentView (0x014e) and rlInputBarDocumentView (0x0488) differ only in their
     * first letter, yet they sit 826 values apart because the first character decides their place
     * in the sort.
     */
    public static final int clInputBarDocumentView = 0x7f0a014e;
    public static final int clear_text = 0x7f0a014f;
    public static final int clockwise = 0x7f0a0152;
    public static final int close = 0x7f0a0153;
    public static final int close_chat = 0x7f0a0155;
    public static final int close_menu_item = 0x7f0a0156;
    public static final int closest = 0x7f0a0157;
    public static final int collapseActionView = 0x7f0a015e;
    public static final int collapsed_toolbar = 0x7f0a015f;
    public static final int completeCircle = 0x7f0a0163;
    public static final int compress = 0x7f0a0167;
    public static final int confirm_button = 0x7f0a016d;
    public static final int constraint = 0x7f0a016e;
    public static final int container = 0x7f0a017b;
    public static final int containerShadow = 0x7f0a017c;
    public static final int content = 0x7f0a017e;
    public static final int contentPanel = 0x7f0a017f;
    public static final int contiguous = 0x7f0a0180;
    public static final int continuousVelocity = 0x7f0a0181;
    public static final int conversationListSwipeRefresh = 0x7f0a0182;
    public static final int conversation_avatar_view = 0x7f0a0183;
    public static final int conversation_list_layout = 0x7f0a0184;
    public static final int conversation_offline_banner = 0x7f0a0185;
    public static final int coordinator = 0x7f0a0186;
    public static final int cos = 0x7f0a0187;
    public static final int counterclockwise = 0x7f0a0188;
    public static final int cradle = 0x7f0a018b;
    public static final int cropImageView = 0x7f0a018e;
    public static final int crop_image_menu_crop = 0x7f0a018f;
    public static final int currentState = 0x7f0a0191;
    public static final int custom = 0x7f0a0192;
    public static final int customPanel = 0x7f0a0193;
    public static final int custom_toolbar = 0x7f0a0194;
    public static final int cut = 0x7f0a0195;
    public static final int dark = 0x7f0a0196;
    /**
     * datePicker (0x0199) and date_picker (0x019a) are adjacent but distinct, so a case label for
     * one does not match the other.
     */
    public static final int datePicker = 0x7f0a0199;
    public static final int date_picker = 0x7f0a019a;
    public static final int date_picker_actions = 0x7f0a019b;
    public static final int dayLabel = 0x7f0a019c;
    /**
     * dayLabel and dayLabel1 to dayLabel7 run from 0x019c to 0x01a3 with no gap. Single-digit
     * suffixes sort in numeric order, so, unlike the accessibility_custom_action_N fields,
     * dayLabelN equals dayLabel + N for N from 1 to 7. For N = 5 that gives 0x019c + 5 = 0x01a1,
     * which matches dayLabel5.
     */
    public static final int dayLabel1 = 0x7f0a019d;
    public static final int dayLabel2 = 0x7f0a019e;
    public static final int dayLabel3 = 0x7f0a019f;
    public static final int dayLabel4 = 0x7f0a01a0;
    public static final int dayLabel5 = 0x7f0a01a1;
    public static final int dayLabel6 = 0x7f0a01a2;
    public static final int dayLabel7 = 0x7f0a01a3;
    public static final int decelerate = 0x7f0a01a4;
    public static final int decelerateAndComplete = 0x7f0a01a5;
    public static final int decor_content_parent = 0x7f0a01aa;
    public static final int deeplinkButton = 0x7f0a01ab;
    public static final int deeplinkName = 0x7f0a01ac;
    public static final int deeplinkPath = 0x7f0a01ad;
    public static final int default_activity_button = 0x7f0a01ae;
    public static final int deltaRelative = 0x7f0a01b1;
    public static final int description = 0x7f0a01b5;
    public static final int design_bottom_sheet = 0x7f0a01b6;
    public static final int design_menu_item_action_area = 0x7f0a01b7;
    public static final int design_menu_item_action_area_stub = 0x7f0a01b8;
    public static final int design_menu_item_text = 0x7f0a01b9;
    public static final int design_navigation_view = 0x7f0a01ba;
    public static final int dev_layout = 0x7f0a01bc;
    public static final int dialogButton = 0x7f0a01bd;
    public static final int dialog_button = 0x7f0a01bf;
    public static final int disableHome = 0x7f0a01c3;
    public static final int disclosure = 0x7f0a01c8;
    public static final int disjoint = 0x7f0a01c9;
    public static final int divider = 0x7f0a01cd;
    public static final int done_button = 0x7f0a01cf;
    public static final int dotCompleted = 0x7f0a01d0;
    public static final int dotCurrent = 0x7f0a01d1;
    public static final int dotFuture = 0x7f0a01d2;
    public static final int dot_indicator = 0x7f0a01d3;
    /**
     * The eight drag* fields fill 0x01d4 to 0x01db in alphabetical order, so opposite directions
     * are not paired. dragDown is 0x01d6 and dragUp is 0x01db; dragLeft is 0x01d8 and dragRight is
     * 0x01d9.
     */
    public static final int dragAnticlockwise = 0x7f0a01d4;
    public static final int dragClockwise = 0x7f0a01d5;
    public static final int dragDown = 0x7f0a01d6;
    public static final int dragEnd = 0x7f0a01d7;
    public static final int dragLeft = 0x7f0a01d8;
    public static final int dragRight = 0x7f0a01d9;
    public static final int dragStart = 0x7f0a01da;
    public static final int dragUp = 0x7f0a01db;
    public static final int dropdownView = 0x7f0a01e8;
    public static final int dropdown_menu = 0x7f0a01e9;
    public static final int easeIn = 0x7f0a01ef;
    public static final int easeInOut = 0x7f0a01f0;
    public static final int easeOut = 0x7f0a01f1;
    public static final int east = 0x7f0a01f2;
    public static final int edge = 0x7f0a01f5;
    public static final int edit_query = 0x7f0a0200;
    public static final int elastic = 0x7f0a0201;
    public static final int embed = 0x7f0a0207;
    /**
     * emptyText is 0x020c and emptyViews is 0x020f, so 0x020d and 0x020e have no field. The
     * underscore names, such as empty_chat_view, follow from 0x0210 on.
     */
    public static final int emptyImageBorder = 0x7f0a020a;
    public static final int emptyImageView = 0x7f0a020b;
    public static final int emptyText = 0x7f0a020c;
    public static final int emptyViews = 0x7f0a020f;
    public static final int empty_chat_view = 0x7f0a0210;
    public static final int empty_description = 0x7f0a0211;
    public static final int empty_search_view = 0x7f0a0212;
    public static final int empty_title = 0x7f0a0213;
    /**
     * end (0x0216), endChat (0x0217) and end_chat (0x021c) are three distinct values. A name that
     * extends another sorts right after it, which is why end comes directly before endChat.
     */
    public static final int end = 0x7f0a0216;
    public static final int endChat = 0x7f0a0217;
    public static final int endToStart = 0x7f0a021a;
    public static final int end_barrier = 0x7f0a021b;
    public static final int end_chat = 0x7f0a021c;
    public static final int end_chat_bottomsheet = 0x7f0a021d;
    public static final int end_margin = 0x7f0a021e;
    public static final int end_padder = 0x7f0a021f;
    public static final int envRadioButton = 0x7f0a0222;
    public static final int envRv = 0x7f0a0223;
    public static final int envToolbar = 0x7f0a0224;
    /**
     * errorMessage (0x0225), error_msg (0x0229) and tv_error_message (0x05aa) are separate fields
     * with unrelated values, so matching one leaves the other two unmatched.
     */
    public static final int errorMessage = 0x7f0a0225;
    public static final int error_description = 0x7f0a0227;
    public static final int error_image = 0x7f0a0228;
    public static final int error_msg = 0x7f0a0229;
    public static final int error_text_view = 0x7f0a022a;
    public static final int error_title = 0x7f0a022b;
    public static final int etTypeMessage = 0x7f0a022c;
    public static final int exitButton = 0x7f0a023b;
    public static final int expandIndicator = 0x7f0a023d;
    public static final int expandLabel = 0x7f0a023e;
    public static final int expand_activities_button = 0x7f0a023f;
    public static final int expanded_menu = 0x7f0a0240;
    public static final int fade = 0x7f0a0244;
    public static final int feedback = 0x7f0a0246;
    public static final int fileIcon = 0x7f0a024b;
    public static final int fileNameView = 0x7f0a024c;
    public static final int fill = 0x7f0a024d;
    public static final int filled = 0x7f0a0250;
    public static final int fitCenter = 0x7f0a0257;
    public static final int fitEnd = 0x7f0a0258;
    public static final int fitStart = 0x7f0a0259;
    public static final int fitXY = 0x7f0a025b;
    public static final int fixed = 0x7f0a025c;
    public static final int flip = 0x7f0a025d;
    public static final int floating = 0x7f0a025e;
    public static final int forever = 0x7f0a0263;
    public static final int fragment_container_view_tag = 0x7f0a026a;
    /**
     * The weekday fields follow their spelling, not the week: friday 0x026c, monday 0x037c,
     * saturday 0x049b, sunday 0x052d, thursday 0x0566, tuesday 0x059b, wednesday 0x05e0. Sorting
     * them by value runs from Friday to Wednesday, so any day arithmetic needs its own mapping.
     */
    public static final int friday = 0x7f0a026c;
    public static final int frost = 0x7f0a0272;
    public static final int fullScreenImage = 0x7f0a0274;
    public static final int fullscreen_header = 0x7f0a0275;
    public static final int ghost_view = 0x7f0a0284;
    public static final int ghost_view_holder = 0x7f0a0285;
    public static final int glide_custom_view_target_tag = 0x7f0a0286;
    public static final int gone = 0x7f0a0287;
    public static final int greeting = 0x7f0a028a;
    public static final int group_divider = 0x7f0a028b;
    public static final int guide_header_height = 0x7f0a028e;
    public static final int header = 0x7f0a028f;
    public static final int headerIcon = 0x7f0a0292;
    public static final int headerImage = 0x7f0a0293;
    public static final int headerMessage = 0x7f0a0295;
    public static final int headerText = 0x7f0a0296;
    public static final int header_title = 0x7f0a029b;
    public static final int high = 0x7f0a02a0;
    public static final int highlightable = 0x7f0a02a1;
    public static final int home = 0x7f0a02a2;
    public static final int homeAsUp = 0x7f0a02a3;
    public static final int honorRequest = 0x7f0a02a4;
    public static final int horizontal_only = 0x7f0a02a7;
    public static final int hybrid = 0x7f0a02a9;
    /**
     * The three ic_flip_24 fields take 0x02ab to 0x02ad, and the two ic_rotate fields take 0x02b0
     * and 0x02b1. The numbers 0x02ae and 0x02af between them have no field.
     */
    public static final int ic_flip_24 = 0x7f0a02ab;
    public static final int ic_flip_24_horizontally = 0x7f0a02ac;
    public static final int ic_flip_24_vertically = 0x7f0a02ad;
    public static final int ic_rotate_left_24 = 0x7f0a02b0;
    public static final int ic_rotate_right_24 = 0x7f0a02b1;
    public static final int icon = 0x7f0a02b2;
    public static final int icon_group = 0x7f0a02b3;
    public static final int icon_only = 0x7f0a02b4;
    public static final int ifRoom = 0x7f0a02b6;
    public static final int ignore = 0x7f0a02b7;
    public static final int ignoreRequest = 0x7f0a02b8;
    public static final int image = 0x7f0a02b9;
    public static final int imageAttachmentLayout = 0x7f0a02bb;
    public static final int imageContainer = 0x7f0a02bc;
    /**
     * imageView (0x02bd) and image_view (0x02bf) differ only by case and an underscore, yet they
     * are separate fields. image is 0x02b9, and ImageView_image, near the top, is 0x0036.
     */
    public static final int imageView = 0x7f0a02bd;
    public static final int image_attachment = 0x7f0a02be;
    public static final int image_view = 0x7f0a02bf;
    public static final int img_avatar = 0x7f0a02c0;
    public static final int immediateStop = 0x7f0a02c1;
    public static final int included = 0x7f0a02c2;
    public static final int incompleteCircle = 0x7f0a02c3;
    public static final int indeterminate = 0x7f0a02c4;
    public static final int indicator_img = 0x7f0a02c6;
    public static final int indicator_text = 0x7f0a02c7;
    public static final int info = 0x7f0a02c8;
    public static final int info_menu_item = 0x7f0a02ca;
    public static final int initialsBackground = 0x7f0a02cc;
    public static final int initialsTextView = 0x7f0a02cd;
    public static final int inputField = 0x7f0a02ce;
    public static final int inputTextEt = 0x7f0a02cf;
    public static final int input_view = 0x7f0a02d0;
    public static final int invisible = 0x7f0a02d8;
    public static final int inward = 0x7f0a02e2;
    public static final int is_pooling_container_tag = 0x7f0a02e3;
    public static final int italic = 0x7f0a02e4;
    public static final int item_touch_helper_previous_elevation = 0x7f0a02e5;
    public static final int ivAttachment = 0x7f0a02e6;
    public static final int ivClose = 0x7f0a02e7;
    public static final int ivDocumentType = 0x7f0a02e8;
    public static final int ivRemoveDocument = 0x7f0a02e9;
    public static final int ivRemoveImage = 0x7f0a02ea;
    public static final int iv_attachment_type = 0x7f0a02eb;
    /**
     * iv_rating_1 to iv_rating_5 run from 0x02ed to 0x02f1 with no gap. For a rating N from 1 to
     * 5, the value is iv_rating_1 + (N - 1); N = 3 gives 0x02ed + 2 = 0x02ef, which is
     * iv_rating_3. An N outside 1 to 5 yields a number held by a neighbouring field or by none.
     */
    public static final int iv_rating_1 = 0x7f0a02ed;
    public static final int iv_rating_2 = 0x7f0a02ee;
    public static final int iv_rating_3 = 0x7f0a02ef;
    public static final int iv_rating_4 = 0x7f0a02f0;
    public static final int iv_rating_5 = 0x7f0a02f1;
    public static final int jumpToEnd = 0x7f0a02f3;
    public static final int jumpToStart = 0x7f0a02f4;
    public static final int kb_end_guideline = 0x7f0a02f5;
    public static final int kb_open_browser = 0x7f0a02f6;
    public static final int kb_search = 0x7f0a02f7;
    public static final int kb_start_guideline = 0x7f0a02f8;
    /**
     * The 23 kus_* fields fill 0x02f9 to 0x030f without a gap, from kus_bottom_navigation_view to
     * kus_typing_avatar.
     */
    public static final int kus_bottom_navigation_view = 0x7f0a02f9;
    public static final int kus_bottomview_navigation = 0x7f0a02fa;
    public static final int kus_chat_app_bar_layout = 0x7f0a02fb;
    public static final int kus_chat_disabled_dest = 0x7f0a02fc;
    public static final int kus_chat_disabled_navigation = 0x7f0a02fd;
    public static final int kus_chat_error_dest = 0x7f0a02fe;
    public static final int kus_chat_error_navigation = 0x7f0a02ff;
    public static final int kus_chat_navigation = 0x7f0a0300;
    public static final int kus_chat_screen_dest = 0x7f0a0301;
    public static final int kus_conversation_dest = 0x7f0a0302;
    public static final int kus_csat_confirmation_bottomsheet_dest = 0x7f0a0303;
    public static final int kus_csat_response_bottomsheet_dest = 0x7f0a0304;
    public static final int kus_end_chat_bottomsheet_dest = 0x7f0a0305;
    public static final int kus_homepage_dest = 0x7f0a0306;
    public static final int kus_kb_article_dest = 0x7f0a0307;
    public static final int kus_kb_article_navigation = 0x7f0a0308;
    public static final int kus_kb_navigation = 0x7f0a0309;
    public static final int kus_kb_root_category_dest = 0x7f0a030a;
    public static final int kus_kb_search_dest = 0x7f0a030b;
    public static final int kus_kb_sub_category_dest = 0x7f0a030c;
    public static final int kus_large_imageviewer_dest = 0x7f0a030d;
    public static final int kus_mll_bottomsheet_dest = 0x7f0a030e;
    public static final int kus_typing_avatar = 0x7f0a030f;
    public static final int dranebex_watermark = 0x7f0a0310;
    public static final int labelContainer = 0x7f0a0311;
    public static final int labeled = 0x7f0a0314;
    public static final int landscapeToolbar = 0x7f0a0315;
    public static final int large = 0x7f0a0316;
    public static final int layout = 0x7f0a0321;
    public static final int left = 0x7f0a0323;
    public static final int leftToRight = 0x7f0a0325;
    public static final int left_line = 0x7f0a0326;
    public static final int legacy = 0x7f0a0327;
    public static final int light = 0x7f0a0329;
    /**
     * line1 (0x032a) and line3 (0x032b) are consecutive. No line2 field exists, so the suffix does
     * not give the value's offset.
     */
    public static final int line1 = 0x7f0a032a;
    public static final int line3 = 0x7f0a032b;
    public static final int linear = 0x7f0a032c;
    public static final int listMode = 0x7f0a032d;
    public static final int list_item = 0x7f0a032e;
    public static final int list_item_pb = 0x7f0a032f;
    public static final int loading_spinner = 0x7f0a0330;
    public static final int locationChooserEmptyView = 0x7f0a0332;
    public static final int locationChooserListView = 0x7f0a0333;
    public static final int locationChooserToolbar = 0x7f0a0334;
    public static final int locationList = 0x7f0a0337;
    public static final int locationSearchSv = 0x7f0a0338;
    public static final int locationSearchView = 0x7f0a0339;
    public static final int low = 0x7f0a0344;
    public static final int m3_side_sheet = 0x7f0a0346;
    public static final int mainTextTv = 0x7f0a0349;
    public static final int markerImage = 0x7f0a0351;
    public static final int markerNumber = 0x7f0a0352;
    public static final int markwon_drawables_scheduler = 0x7f0a0353;
    public static final int markwon_drawables_scheduler_last_text_hashcode = 0x7f0a0354;
    public static final int marquee = 0x7f0a0355;
    public static final int masked = 0x7f0a0356;
    public static final int match_constraint = 0x7f0a035b;
    public static final int match_parent = 0x7f0a035d;
    /**
     * The twenty material_* fields occupy 0x035f to 0x0372 with no gap.
     */
    public static final int material_clock_display = 0x7f0a035f;
    public static final int material_clock_display_and_toggle = 0x7f0a0360;
    public static final int material_clock_face = 0x7f0a0361;
    public static final int material_clock_hand = 0x7f0a0362;
    public static final int material_clock_level = 0x7f0a0363;
    public static final int material_clock_period_am_button = 0x7f0a0364;
    public static final int material_clock_period_pm_button = 0x7f0a0365;
    public static final int material_clock_period_toggle = 0x7f0a0366;
    public static final int material_hour_text_input = 0x7f0a0367;
    public static final int material_hour_tv = 0x7f0a0368;
    public static final int material_label = 0x7f0a0369;
    public static final int material_minute_text_input = 0x7f0a036a;
    public static final int material_minute_tv = 0x7f0a036b;
    public static final int material_textinput_timepicker = 0x7f0a036c;
    public static final int material_timepicker_cancel_button = 0x7f0a036d;
    public static final int material_timepicker_container = 0x7f0a036e;
    public static final int material_timepicker_mode_button = 0x7f0a036f;
    public static final int material_timepicker_ok_button = 0x7f0a0370;
    public static final int material_timepicker_view = 0x7f0a0371;
    public static final int material_value_index = 0x7f0a0372;
    public static final int matrix = 0x7f0a0373;
    public static final int media_actions = 0x7f0a0374;
    public static final int medium = 0x7f0a0375;
    public static final int message = 0x7f0a0377;
    public static final int middle = 0x7f0a0378;
    public static final int min = 0x7f0a0379;
    public static final int mini = 0x7f0a037a;
    public static final int monday = 0x7f0a037c;
    public static final int monthLabel = 0x7f0a037f;
    public static final int month_grid = 0x7f0a0380;
    public static final int month_navigation_bar = 0x7f0a0381;
    public static final int month_navigation_fragment_toggle = 0x7f0a0382;
    public static final int month_navigation_next = 0x7f0a0383;
    public static final int month_navigation_previous = 0x7f0a0384;
    public static final int month_title = 0x7f0a0385;
    public static final int motionLayout = 0x7f0a0386;
    public static final int motionToolbar = 0x7f0a0387;
    public static final int motion_base = 0x7f0a0388;
    /**
     * The 23 mtrl_* fields run from 0x0389 to 0x039f with no gap.
     */
    public static final int mtrl_anchor_parent = 0x7f0a0389;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a038a;
    public static final int mtrl_calendar_days_of_week = 0x7f0a038b;
    public static final int mtrl_calendar_frame = 0x7f0a038c;
    public static final int mtrl_calendar_main_pane = 0x7f0a038d;
    public static final int mtrl_calendar_months = 0x7f0a038e;
    public static final int mtrl_calendar_selection_frame = 0x7f0a038f;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0390;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0391;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0392;
    public static final int mtrl_child_content_container = 0x7f0a0393;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0394;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0395;
    public static final int mtrl_picker_fullscreen = 0x7f0a0396;
    public static final int mtrl_picker_header = 0x7f0a0397;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0398;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0399;
    public static final int mtrl_picker_header_toggle = 0x7f0a039a;
    public static final int mtrl_picker_text_input_date = 0x7f0a039b;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a039c;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a039d;
    public static final int mtrl_picker_title_text = 0x7f0a039e;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a039f;
    public static final int multiply = 0x7f0a03a0;
    /**
     * multiply is 0x03a0 and this field is 0x03b6, so the 21 numbers 0x03a1 to 0x03b5 hold no
     * field.
     */
    public static final int nav_controller_view_tag = 0x7f0a03b6;
    public static final int nav_host_fragment_container = 0x7f0a03b7;
    public static final int navigation_bar_item_active_indicator_view = 0x7f0a03b8;
    public static final int navigation_bar_item_icon_container = 0x7f0a03b9;
    public static final int navigation_bar_item_icon_view = 0x7f0a03ba;
    public static final int navigation_bar_item_labels_group = 0x7f0a03bb;
    public static final int navigation_bar_item_large_label_view = 0x7f0a03bc;
    public static final int navigation_bar_item_small_label_view = 0x7f0a03bd;
    public static final int navigation_header_container = 0x7f0a03be;
    /**
     * negativeButton (0x03c0), okButton (0x03e2) and positiveButton (0x0436) are spread apart by
     * spelling alone. Their relative values carry no meaning of their own.
     */
    public static final int negativeButton = 0x7f0a03c0;
    public static final int never = 0x7f0a03c9;
    public static final int neverCompleteToEnd = 0x7f0a03ca;
    public static final int neverCompleteToStart = 0x7f0a03cb;
    public static final int new_conversation_btn_layout = 0x7f0a03cc;
    public static final int noState = 0x7f0a03d2;
    public static final int no_network_view = 0x7f0a03d3;
    public static final int none = 0x7f0a03d4;
    public static final int normal = 0x7f0a03d5;
    public static final int north = 0x7f0a03d6;
    public static final int notification_background = 0x7f0a03db;
    public static final int notification_main_column = 0x7f0a03dc;
    public static final int notification_main_column_container = 0x7f0a03dd;
    public static final int off = 0x7f0a03df;
    public static final int offline_banner = 0x7f0a03e0;
    public static final int offline_image = 0x7f0a03e1;
    public static final int okButton = 0x7f0a03e2;
    public static final int on = 0x7f0a03e6;
    public static final int onTouch = 0x7f0a03ea;
    public static final int outline = 0x7f0a03ed;
    public static final int outward = 0x7f0a03ee;
    public static final int oval = 0x7f0a03ef;
    public static final int overshoot = 0x7f0a03f0;
    public static final int packed = 0x7f0a03f1;
    public static final int parallax = 0x7f0a03f2;
    public static final int parent = 0x7f0a03f3;
    public static final int parentContainer = 0x7f0a03f4;
    public static final int parentPanel = 0x7f0a03f5;
    public static final int parentRelative = 0x7f0a03f6;
    public static final int parent_matrix = 0x7f0a03f8;
    public static final int password_toggle = 0x7f0a03fe;
    public static final int path = 0x7f0a03ff;
    public static final int pathRelative = 0x7f0a0400;
    public static final int percent = 0x7f0a040b;
    public static final int phoneFormBoxEditTextView = 0x7f0a040e;
    public static final int pin = 0x7f0a041e;
    /**
     * The eighteen places_autocomplete_* fields fill 0x041f to 0x0430 with no gap.
     */
    public static final int places_autocomplete_back_button = 0x7f0a041f;
    public static final int places_autocomplete_clear_button = 0x7f0a0420;
    public static final int places_autocomplete_content = 0x7f0a0421;
    public static final int places_autocomplete_error_message = 0x7f0a0422;
    public static final int places_autocomplete_list = 0x7f0a0423;
    public static final int places_autocomplete_powered_by_google = 0x7f0a0424;
    public static final int places_autocomplete_powered_by_google_separator = 0x7f0a0425;
    public static final int places_autocomplete_prediction_primary_text = 0x7f0a0426;
    public static final int places_autocomplete_prediction_secondary_text = 0x7f0a0427;
    public static final int places_autocomplete_progress = 0x7f0a0428;
    public static final int places_autocomplete_sad_cloud = 0x7f0a0429;
    public static final int places_autocomplete_search_bar = 0x7f0a042a;
    public static final int places_autocomplete_search_bar_container = 0x7f0a042b;
    public static final int places_autocomplete_search_bar_separator = 0x7f0a042c;
    public static final int places_autocomplete_search_button = 0x7f0a042d;
    public static final int places_autocomplete_search_input = 0x7f0a042e;
    public static final int places_autocomplete_try_again = 0x7f0a042f;
    public static final int places_autocomplete_try_again_progress = 0x7f0a0430;
    public static final int pooling_container_listener_holder_tag = 0x7f0a0433;
    public static final int position = 0x7f0a0434;
    public static final int positiveButton = 0x7f0a0436;
    public static final int postLayout = 0x7f0a0437;
    public static final int pressed = 0x7f0a0438;
    /**
     * progressBar (0x0440) and progress_bar (0x0445) are distinct fields five apart.
     * ButtonWithProgressProgressBar (0x000b) and CropProgressBar (0x0012) are two more; each name
     * maps to exactly one value.
     */
    public static final int progressBar = 0x7f0a0440;
    public static final int progressCheckIndicator = 0x7f0a0441;
    public static final int progressTabContainer = 0x7f0a0443;
    public static final int progressTabLine = 0x7f0a0444;
    public static final int progress_bar = 0x7f0a0445;
    public static final int progress_circular = 0x7f0a0448;
    public static final int progress_horizontal = 0x7f0a0449;
    public static final int prompt = 0x7f0a044c;
    public static final int pushNotificationButton = 0x7f0a044d;
    public static final int radio = 0x7f0a0455;
    public static final int radioGroup = 0x7f0a0456;
    public static final int ratingLayout = 0x7f0a0458;
    public static final int rectangle = 0x7f0a045a;
    public static final int rectangleHorizontalOnly = 0x7f0a045b;
    public static final int rectangleVerticalOnly = 0x7f0a045c;
    public static final int rectangles = 0x7f0a045d;
    /**
     * retryButton, retry_button and retry_conversation take three consecutive values, 0x0467 to
     * 0x0469, while ErrorEmptyRetryButton sits at 0x002a. No two of these are equal.
     */
    public static final int retryButton = 0x7f0a0467;
    public static final int retry_button = 0x7f0a0468;
    public static final int retry_conversation = 0x7f0a0469;
    public static final int reverseSawtooth = 0x7f0a046a;
    public static final int riderImageList = 0x7f0a0479;
    public static final int right = 0x7f0a0482;
    public static final int rightToLeft = 0x7f0a0484;
    public static final int right_icon = 0x7f0a0485;
    public static final int right_line = 0x7f0a0486;
    public static final int right_side = 0x7f0a0487;
    public static final int rlInputBarDocumentView = 0x7f0a0488;
    public static final int root = 0x7f0a0489;
    public static final int rounded = 0x7f0a048a;
    public static final int row_index_key = 0x7f0a048b;
    /**
     * The rv names run from rvThumbnailAttachment at 0x048d to rv_search_articles at 0x0496. Then
     * 0x0497 has no field, and rv_sub_categories takes 0x0498. The camel-case name comes first
     * because 'T' sorts before '_'.
     */
    public static final int rvThumbnailAttachment = 0x7f0a048d;
    public static final int rv_actions = 0x7f0a048e;
    public static final int rv_articles = 0x7f0a048f;
    public static final int rv_chat = 0x7f0a0490;
    public static final int rv_conversation = 0x7f0a0491;
    public static final int rv_kb_categories = 0x7f0a0492;
    public static final int rv_mll = 0x7f0a0493;
    public static final int rv_options = 0x7f0a0494;
    public static final int rv_questions = 0x7f0a0495;
    public static final int rv_search_articles = 0x7f0a0496;
    public static final int rv_sub_categories = 0x7f0a0498;
    public static final int satellite = 0x7f0a0499;
    public static final int satisfaction_layout = 0x7f0a049a;
    public static final int saturday = 0x7f0a049b;
    public static final int saveButton = 0x7f0a049d;
    public static final int save_non_transition_alpha = 0x7f0a049f;
    public static final int save_overlay_view = 0x7f0a04a0;
    public static final int sawtooth = 0x7f0a04a1;
    public static final int scale = 0x7f0a04a2;
    public static final int screen = 0x7f0a04a8;
    public static final int scrollButton = 0x7f0a04aa;
    public static final int scrollIndicatorDown = 0x7f0a04ac;
    public static final int scrollIndicatorImg = 0x7f0a04ad;
    public static final int scrollIndicatorUp = 0x7f0a04ae;
    public static final int scrollInstructionsTv = 0x7f0a04af;
    public static final int scrollView = 0x7f0a04b0;
    public static final int scroll_container = 0x7f0a04b1;
    public static final int scrollable = 0x7f0a04b2;
    /**
     * The 25 search_* fields, from search_badge to search_voice_btn, fill 0x04b3 to 0x04cb with no
     * gap.
     */
    public static final int search_badge = 0x7f0a04b3;
    public static final int search_bar = 0x7f0a04b4;
    public static final int search_bar_text_view = 0x7f0a04b5;
    public static final int search_button = 0x7f0a04b6;
    public static final int search_close_btn = 0x7f0a04b7;
    public static final int search_edit_frame = 0x7f0a04b8;
    public static final int search_go_btn = 0x7f0a04b9;
    public static final int search_mag_icon = 0x7f0a04ba;
    public static final int search_plate = 0x7f0a04bb;
    public static final int search_src_text = 0x7f0a04bc;
    public static final int search_toolbar = 0x7f0a04bd;
    public static final int search_view_background = 0x7f0a04be;
    public static final int search_view_clear_button = 0x7f0a04bf;
    public static final int search_view_content_container = 0x7f0a04c0;
    public static final int search_view_divider = 0x7f0a04c1;
    public static final int search_view_dummy_toolbar = 0x7f0a04c2;
    public static final int search_view_edit_text = 0x7f0a04c3;
    public static final int search_view_header_container = 0x7f0a04c4;
    public static final int search_view_root = 0x7f0a04c5;
    public static final int search_view_scrim = 0x7f0a04c6;
    public static final int search_view_search_prefix = 0x7f0a04c7;
    public static final int search_view_status_bar_spacer = 0x7f0a04c8;
    public static final int search_view_toolbar = 0x7f0a04c9;
    public static final int search_view_toolbar_container = 0x7f0a04ca;
    public static final int search_voice_btn = 0x7f0a04cb;
    public static final int secondaryButton = 0x7f0a04ce;
    public static final int select_dialog_listview = 0x7f0a04d3;
    public static final int selected = 0x7f0a04d5;
    public static final int selectedFileBorder = 0x7f0a04d6;
    public static final int selectedFileViews = 0x7f0a04d7;
    public static final int selectionDescription = 0x7f0a04d8;
    public static final int selectionList = 0x7f0a04d9;
    public static final int selection_type = 0x7f0a04da;
    public static final int settingsSwitch = 0x7f0a04de;
    public static final int sharedValueSet = 0x7f0a04e0;
    public static final int sharedValueUnset = 0x7f0a04e1;
    public static final int shortcut = 0x7f0a04e4;
    /**
     * Case matters in the order here. showCsatConfirmationFromCSatResponse (0x04e5) precedes
     * showCsatResponseBottomSheet (0x04e6) because 'C' is less than 'R', but showCsatconfirmation
     * (0x04e7) follows both because lowercase 'c' is greater than 'R'. The number 0x04e9 has no
     * field, and show_conversation at 0x04ef comes after every showX name because '_' sorts after
     * capitals.
     */
    public static final int showCsatConfirmationFromCSatResponse = 0x7f0a04e5;
    public static final int showCsatResponseBottomSheet = 0x7f0a04e6;
    public static final int showCsatconfirmation = 0x7f0a04e7;
    public static final int showCustom = 0x7f0a04e8;
    public static final int showEndChatBottomSheet = 0x7f0a04ea;
    public static final int showHome = 0x7f0a04eb;
    public static final int showKbDeflectArticle = 0x7f0a04ec;
    public static final int showMLLBottomSheet = 0x7f0a04ed;
    public static final int showTitle = 0x7f0a04ee;
    public static final int show_conversation = 0x7f0a04ef;
    public static final int signOutButton = 0x7f0a04f0;
    public static final int sin = 0x7f0a04f3;
    public static final int skip_menu_item = 0x7f0a04f9;
    public static final int skipped = 0x7f0a04fa;
    public static final int slide = 0x7f0a04fb;
    public static final int sliding_pane_detail_container = 0x7f0a04fc;
    public static final int sliding_pane_layout = 0x7f0a04fd;
    public static final int snackbar_action = 0x7f0a04ff;
    public static final int snackbar_text = 0x7f0a0500;
    /**
     * The compass fields are alphabetical too: east 0x01f2, north 0x03d6, south 0x0503, west
     * 0x05e3. Neighbouring directions are therefore not neighbouring numbers.
     */
    public static final int south = 0x7f0a0503;
    public static final int spacer = 0x7f0a0504;
    public static final int special_effects_controller_view_tag = 0x7f0a0505;
    public static final int spline = 0x7f0a0507;
    public static final int split_action_bar = 0x7f0a0508;
    public static final int spread = 0x7f0a0509;
    public static final int spread_inside = 0x7f0a050a;
    public static final int spring = 0x7f0a050b;
    public static final int square = 0x7f0a050c;
    public static final int src_atop = 0x7f0a050d;
    public static final int src_in = 0x7f0a050e;
    public static final int src_over = 0x7f0a050f;
    public static final int standard = 0x7f0a0510;
    public static final int start = 0x7f0a0514;
    public static final int startHorizontal = 0x7f0a0515;
    public static final int startToEnd = 0x7f0a0516;
    public static final int startVertical = 0x7f0a0517;
    public static final int staticInfoWindow = 0x7f0a051a;
    public static final int staticLayout = 0x7f0a051b;
    public static final int staticPostLayout = 0x7f0a051c;
    public static final int status_bar_latest_event_content = 0x7f0a051d;
    public static final int stop = 0x7f0a051e;
    public static final int stretch = 0x7f0a0522;
    public static final int subHeader = 0x7f0a0523;
    public static final int subTextView = 0x7f0a0525;
    public static final int submenuarrow = 0x7f0a0526;
    public static final int submit = 0x7f0a0527;
    public static final int submit_area = 0x7f0a0529;
    public static final int success_check = 0x7f0a052b;
    public static final int suffix = 0x7f0a052c;
    public static final int sunday = 0x7f0a052d;
    public static final int tabLayout = 0x7f0a0532;
    public static final int tabMode = 0x7f0a0533;
    public static final int tabs = 0x7f0a0534;
    /**
     * The thirteen tag_* fields occupy 0x0535 to 0x0541 with no gap.
     */
    public static final int tag_accessibility_actions = 0x7f0a0535;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0536;
    public static final int tag_accessibility_heading = 0x7f0a0537;
    public static final int tag_accessibility_pane_title = 0x7f0a0538;
    public static final int tag_on_apply_window_listener = 0x7f0a0539;
    public static final int tag_on_receive_content_listener = 0x7f0a053a;
    public static final int tag_on_receive_content_mime_types = 0x7f0a053b;
    public static final int tag_screen_reader_focusable = 0x7f0a053c;
    public static final int tag_state_description = 0x7f0a053d;
    public static final int tag_transition_group = 0x7f0a053e;
    public static final int tag_unhandled_key_event_manager = 0x7f0a053f;
    public static final int tag_unhandled_key_listeners = 0x7f0a0540;
    public static final int tag_window_insets_animation_callback = 0x7f0a0541;
    public static final int teamAvatar = 0x7f0a0542;
    public static final int terrain = 0x7f0a0547;
    public static final int test_article_webview = 0x7f0a054c;
    /**
     * text is 0x054e and text2 is 0x0550, and 0x054f has no field, so text2 is not text + 1.
     */
    public static final int text = 0x7f0a054e;
    public static final int text2 = 0x7f0a0550;
    public static final int textSpacerNoButtons = 0x7f0a0555;
    public static final int textSpacerNoTitle = 0x7f0a0556;
    public static final int textView = 0x7f0a0559;
    public static final int text_input_end_icon = 0x7f0a055b;
    public static final int text_input_error_icon = 0x7f0a055c;
    public static final int text_input_start_icon = 0x7f0a055d;
    public static final int textinput_counter = 0x7f0a055e;
    public static final int textinput_error = 0x7f0a055f;
    public static final int textinput_helper_text = 0x7f0a0560;
    public static final int textinput_placeholder = 0x7f0a0561;
    public static final int textinput_prefix_text = 0x7f0a0562;
    public static final int textinput_suffix_text = 0x7f0a0563;
    public static final int thanks_text = 0x7f0a0564;
    public static final int thursday = 0x7f0a0566;
    public static final int time = 0x7f0a0568;
    public static final int title = 0x7f0a056b;
    public static final int titleDividerNoCustom = 0x7f0a056c;
    public static final int title_template = 0x7f0a056d;
    public static final int toolbar = 0x7f0a057d;
    public static final int toolbarSeparator = 0x7f0a057f;
    public static final int toolbarTitle = 0x7f0a0580;
    public static final int tooltipText = 0x7f0a0582;
    public static final int top = 0x7f0a0583;
    public static final int topPanel = 0x7f0a0585;
    public static final int topSpacer = 0x7f0a0586;
    public static final int touch_outside = 0x7f0a058d;
    /**
     * The five transition_* fields run from 0x0590 to 0x0594 without a gap.
     */
    public static final int transition_current_scene = 0x7f0a0590;
    public static final int transition_layout_save = 0x7f0a0591;
    public static final int transition_position = 0x7f0a0592;
    public static final int transition_scene_layoutid_cache = 0x7f0a0593;
    public static final int transition_transform = 0x7f0a0594;
    public static final int triangle = 0x7f0a0595;
    public static final int tuesday = 0x7f0a059b;
    public static final int tvDocumentName = 0x7f0a059d;
    public static final int tvDocumentSize = 0x7f0a059e;
    public static final int tv_attachment_name_other = 0x7f0a05a1;
    public static final int tv_attachment_name_self = 0x7f0a05a2;
    public static final int tv_avatar_initials = 0x7f0a05a3;
    public static final int tv_chat_deleted_message = 0x7f0a05a4;
    public static final int tv_chat_ended_message = 0x7f0a05a5;
    public static final int tv_chat_merged_message = 0x7f0a05a6;
    public static final int tv_conversation_message = 0x7f0a05a7;
    public static final int tv_conversation_title = 0x7f0a05a8;
    public static final int tv_error_message = 0x7f0a05aa;
    public static final int tv_followup = 0x7f0a05ab;
    /**
     * tv_high_label (0x05ac) and tv_low_label (0x05b0) are four apart. Between them sit
     * tv_introduction, tv_kb_articles and the empty number 0x05af.
     */
    public static final int tv_high_label = 0x7f0a05ac;
    public static final int tv_introduction = 0x7f0a05ad;
    public static final int tv_kb_articles = 0x7f0a05ae;
    public static final int tv_low_label = 0x7f0a05b0;
    public static final int tv_message = 0x7f0a05b1;
    public static final int tv_rating_prompt = 0x7f0a05b2;
    public static final int tv_timestamp = 0x7f0a05b3;
    public static final int unavailable_greeting_message = 0x7f0a05b4;
    public static final int unchecked = 0x7f0a05b5;
    public static final int uniform = 0x7f0a05b7;
    public static final int unlabeled = 0x7f0a05b8;
    public static final int unread_count_bubble = 0x7f0a05b9;
    public static final int up = 0x7f0a05ba;
    public static final int uploadButton = 0x7f0a05bc;
    public static final int useLogo = 0x7f0a05c1;
    public static final int userImage = 0x7f0a05c3;
    public static final int vertical_only = 0x7f0a05c7;
    public static final int very_low = 0x7f0a05c8;
    public static final int view_offset_helper = 0x7f0a05cb;
    public static final int view_transition = 0x7f0a05cc;
    /**
     * The four view_tree_* fields take 0x05cd to 0x05d0 in a row.
     */
    public static final int view_tree_lifecycle_owner = 0x7f0a05cd;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a05ce;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a05cf;
    public static final int view_tree_view_model_store_owner = 0x7f0a05d0;
    public static final int viewpager = 0x7f0a05d1;
    public static final int visible = 0x7f0a05d2;
    public static final int visible_removing_fragment_view_tag = 0x7f0a05d3;
    public static final int waiting = 0x7f0a05d5;
    public static final int webProgress = 0x7f0a05da;
    public static final int webToolbar = 0x7f0a05db;
    /**
     * webView (0x05dc) and webview (0x05de) differ only in the case of one letter. Java treats
     * them as two fields with two values, and 0x05dd between them has no field.
     */
    public static final int webView = 0x7f0a05dc;
    public static final int webview = 0x7f0a05de;
    public static final int webviewContainer = 0x7f0a05df;
    public static final int wednesday = 0x7f0a05e0;
    public static final int west = 0x7f0a05e3;
    public static final int wide = 0x7f0a05e5;
    public static final int window = 0x7f0a05e7;
    public static final int withText = 0x7f0a05e8;
    public static final int with_icon = 0x7f0a05e9;
    public static final int withinBounds = 0x7f0a05ea;
    /**
     * wrap (0x05eb), wrap_content (0x05ec) and wrap_content_constrained (0x05ed) each sort
     * directly after the name they extend, so they take consecutive values.
     */
    public static final int wrap = 0x7f0a05eb;
    public static final int wrap_content = 0x7f0a05ec;
    public static final int wrap_content_constrained = 0x7f0a05ed;
    public static final int x = 0x7f0a05ee;
    public static final int x_left = 0x7f0a05ef;
    public static final int x_right = 0x7f0a05f0;
    /**
     * Last and highest field. The number 0x05f1 just before it has no field, since x_right ends at
     * 0x05f0.
     */
    public static final int zipcode = 0x7f0a05f2;
}
