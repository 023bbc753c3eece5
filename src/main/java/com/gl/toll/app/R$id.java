package com.gl.toll.app;

/**
 * Holds one int constant per view id that layouts and code can look up. Each value has to match
 * the resource table packaged with the app. Callers pass these to findViewById and getId
 * comparisons. If a value stops matching the table, the lookup returns null or a different view,
 * and nothing fails at build time. The fields are compile-time constants, so javac copies their
 * values into every class that reads them. After a value changes, every referencing class must be
 * recompiled, or it keeps the old number. Fields are listed alphabetically by name, not by value,
 * so adding or reordering them here does not change any id.
 */
public final class R$id {
    /**
     * Each id follows the platform's packed form 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. For example, 2131231006 is 0x7F08011E, which is package 0x7F, type 0x08
     * and entry 0x11E (286). Every id in this class shares the 0x7F08 prefix and differs only in
     * the entry index. The high byte is 0x7F, below 0x80, so every value is a positive int. None
     * of them equals 0, the value the platform uses for "no resource".
     */
    public static final int ad_image = 2131231006;
    public static final int add = 2131230789;
    public static final int add_address_lin = 2131230752;
    public static final int add_shoppingcar = 2131230907;
    public static final int address_text = 2131230747;
    public static final int addressmanage_lin = 2131230932;
    public static final int ali_free = 2131230859;
    public static final int app_go_btn = 2131230888;
    public static final int app_version = 2131230879;
    public static final int apply_1 = 2131230758;
    public static final int apply_2 = 2131230760;
    public static final int apply_3 = 2131230766;
    public static final int apply_liucheng_a = 2131230755;
    public static final int apply_liucheng_b = 2131230756;
    public static final int apply_liucheng_c = 2131230757;
    public static final int apply_liucheng_rela = 2131230754;
    public static final int apply_readapply_btn = 2131230759;
    public static final int apply_submit_btn = 2131230765;
    public static final int arrow_img = 2131230823;
    public static final int backBtn = 2131230884;
    public static final int both = 2131230730;
    public static final int btn_container_home = 2131230808;
    public static final int btn_container_shapcar = 2131230810;
    public static final int btn_home = 2131230809;
    public static final int btn_my = 2131230812;
    public static final int btn_shoppingcar = 2131230811;
    public static final int buttom_lin = 2131230837;
    public static final int center = 2131230727;
    public static final int center_lin = 2131230924;
    public static final int check_all = 2131230989;
    public static final int check_box = 2131230968;
    public static final int chopingcar_empty = 2131230984;
    public static final int chopingcar_lin = 2131230987;
    public static final int comment_lin = 2131230776;
    public static final int comment_name = 2131230955;
    public static final int comment_text = 2131230794;
    public static final int comment_time = 2131230956;
    public static final int comment_tip = 2131230795;
    public static final int commodity_count = 2131230967;
    public static final int commodity_img = 2131230961;
    public static final int commodity_name = 2131230965;
    public static final int commodity_price = 2131230970;
    public static final int consignee_address = 2131230943;
    public static final int consignee_edit_btn = 2131230954;
    public static final int consignee_mobile = 2131230942;
    public static final int consignee_name = 2131230941;
    public static final int contact_service = 2131230937;
    public static final int contactservie_lin = 2131230936;
    public static final int count_text = 2131230788;
    public static final int del_img = 2131230792;
    public static final int delete_commodity = 2131230991;
    public static final int disabled = 2131230731;
    public static final int eva_comment = 2131230782;
    public static final int eva_count = 2131230777;
    public static final int eva_name = 2131230779;
    public static final int eva_time = 2131230781;
    public static final int evaluation_lin = 2131230783;
    public static final int feedback_lin = 2131230934;
    public static final int feedback_text = 2131230797;
    public static final int fl_inner = 2131230949;
    public static final int flip = 2131230737;
    public static final int forget_password = 2131230801;
    public static final int fragment_container = 2131230813;
    public static final int go_operation = 2131230960;
    public static final int go_to_where = 2131230985;
    public static final int goodsEvaCount = 2131230909;
    public static final int goodsImg = 2131230899;
    public static final int goodsName = 2131230900;
    public static final int goodsPrice = 2131230901;
    public static final int goodsReprice = 2131230771;
    public static final int goodsSaleCount = 2131230908;
    public static final int goods_add_shopcar = 2131230952;
    public static final int goods_image = 2131230951;
    public static final int goods_img = 2131230962;
    public static final int goods_name = 2131230769;
    public static final int goods_price = 2131230770;
    public static final int goods_sale_count = 2131230773;
    public static final int goods_score = 2131230774;
    public static final int goods_statement = 2131230775;
    public static final int gopay_lin = 2131230988;
    /**
     * This is the lowest value in the class, 2131230720 = 0x7F080000, which is entry 0 of the id
     * type. The 307 fields run without gaps from here up to entry 0x132, so each entry index
     * appears exactly once. Two names never share a value, so a switch over these ids cannot have
     * duplicate case labels.
     */
    public static final int gridview = 2131230720;
    public static final int guangbo = 2131230920;
    public static final int has_evaluation = 2131230963;
    public static final int head = 2131230889;
    public static final int head_img = 2131230778;
    public static final int home_daohang = 2131230911;
    public static final int home_goodsTypeLin = 2131230912;
    public static final int home_guesswant_horlistview = 2131230918;
    public static final int home_guesswant_rela = 2131230916;
    public static final int home_guesswant_title = 2131230917;
    public static final int home_network_indicate_view = 2131230768;
    public static final int home_ofenbuy_horlistview = 2131230915;
    public static final int home_ofenbuy_rela = 2131230913;
    public static final int home_ofenbuy_title = 2131230914;
    public static final int home_ofenbuy_title_lin = 2131230986;
    public static final int home_tips = 2131230921;
    public static final int home_tips_lin = 2131230919;
    public static final int home_type_img = 2131230972;
    public static final int home_type_title = 2131230973;
    public static final int indicater_layout = 2131230744;
    public static final int inside = 2131230739;
    public static final int left = 2131230728;
    public static final int left_button = 2131230742;
    public static final int left_image = 2131230891;
    public static final int left_lin = 2131230890;
    public static final int left_text = 2131230892;
    public static final int lin_selecter = 2131230953;
    public static final int linear01 = 2131230981;
    /**
     * This constant is a plain number with no link to a layout. findViewById with it only finds a
     * view in a hierarchy whose layout declares this id. In any other layout the call returns
     * null, so the caller must check for null or inflate the matching layout first.
     */
    public static final int list = 2131230753;
    public static final int loading = 2131231010;
    public static final int login_btn = 2131230800;
    public static final int loginout_btn = 2131230939;
    public static final int look_order_lin = 2131230928;
    public static final int mainLayout = 2131230806;
    public static final int main_bottom = 2131230807;
    public static final int manualOnly = 2131230732;
    public static final int mm_progress_dialog_icon = 2131230885;
    public static final int mobile_code = 2131230798;
    public static final int more_text = 2131230822;
    public static final int my_address = 2131230933;
    public static final int my_feedback = 2131230935;
    public static final int my_order = 2131230929;
    public static final int my_toaddress = 2131230846;
    public static final int myorder_text = 2131230930;
    public static final int network_indicate_view = 2131230887;
    public static final int nick_text = 2131230927;
    public static final int order_commodity_title = 2131230819;
    public static final int order_cp_lin = 2131230821;
    public static final int order_del = 2131230838;
    public static final int order_goodsamount_lin = 2131230830;
    public static final int order_goodsyouhui_lin = 2131230832;
    public static final int order_horlistview = 2131230958;
    public static final int order_jifen_lin = 2131230834;
    public static final int order_num = 2131230815;
    public static final int order_num_lin = 2131230814;
    public static final int order_paytime = 2131230829;
    public static final int order_paytime_lin = 2131230828;
    public static final int order_paytype = 2131230827;
    public static final int order_paytypet = 2131230826;
    public static final int order_price = 2131230959;
    public static final int order_str = 2131230957;
    public static final int order_submit = 2131230839;
    public static final int order_time = 2131230816;
    public static final int order_totalAmount = 2131230843;
    public static final int ordercomplet_tag = 2131230817;
    public static final int orderlist = 2131230820;
    public static final int other_platform_accout = 2131230802;
    public static final int outside = 2131230740;
    public static final int pWebView = 2131230883;
    public static final int pager = 2131230841;
    public static final int password_text = 2131230799;
    public static final int password_text1 = 2131230872;
    public static final int pay_count = 2131230836;
    public static final int pay_paytype_lin = 2131230825;
    public static final int pay_select_paytype_lin = 2131230824;
    public static final int pay_submitOrder = 2131230844;
    public static final int payment_bm_item_image = 2131230940;
    public static final int payment_bmun_rela = 2131230847;
    public static final int payment_bnum_arrow = 2131230848;
    public static final int payment_bnum_tv = 2131230849;
    public static final int payment_consignee_address = 2131230818;
    public static final int payment_createnewaddress = 2131230845;
    public static final int payment_goodsamount = 2131230831;
    public static final int payment_goodsamount_lin = 2131230865;
    public static final int payment_goodsjifen = 2131230868;
    public static final int payment_goodsjifen_lin = 2131230867;
    public static final int payment_goodsyouhui = 2131230833;
    public static final int payment_goodsyouhui_lin = 2131230866;
    public static final int payment_heji_linea = 2131230842;
    public static final int payment_horlistview = 2131230850;
    public static final int payment_jifen = 2131230835;
    public static final int payment_jifen_dikou_tv = 2131230863;
    public static final int payment_jifen_togglebtn = 2131230864;
    public static final int phone_number = 2131230763;
    public static final int phone_text = 2131230749;
    public static final int pic_img = 2131230969;
    public static final int price_count = 2131230966;
    public static final int progress_frame = 2131231008;
    public static final int promoter_frame = 2131231007;
    public static final int ptr_content = 2131230723;
    public static final int ptr_progress = 2131230726;
    public static final int ptr_text = 2131230725;
    public static final int ptr_text_opaque_bg = 2131230724;
    public static final int pullDownFromTop = 2131230733;
    public static final int pullFromEnd = 2131230734;
    public static final int pullFromStart = 2131230735;
    public static final int pullUpFromBottom = 2131230736;
    public static final int pull_to_refresh_header = 2131230944;
    public static final int pull_to_refresh_image = 2131230946;
    public static final int pull_to_refresh_progress = 2131230945;
    public static final int pull_to_refresh_sub_text = 2131230950;
    public static final int pull_to_refresh_text = 2131230947;
    public static final int pull_to_refresh_updated_at = 2131230948;
    public static final int qq_lin = 2131230804;
    public static final int radioGroup1 = 2131230851;
    public static final int radioGroupButton1 = 2131230854;
    public static final int radioGroupButton2 = 2131230858;
    public static final int radioGroupButton3 = 2131230862;
    public static final int radioGroupRela01 = 2131230852;
    public static final int radioGroupRela02 = 2131230856;
    public static final int radioGroupRela03 = 2131230860;
    public static final int read_agreement = 2131230793;
    public static final int register_btn = 2131230873;
    public static final int rela01 = 2131230999;
    public static final int rela02 = 2131230980;
    public static final int right = 2131230729;
    public static final int right_arrow = 2131230931;
    public static final int right_arrow1 = 2131230938;
    public static final int right_button = 2131230743;
    public static final int right_img = 2131230926;
    public static final int right_img1 = 2131230896;
    public static final int right_img2 = 2131230895;
    public static final int right_lin = 2131230894;
    public static final int right_text = 2131230897;
    public static final int room_ratingbar = 2131230772;
    public static final int room_text = 2131230748;
    public static final int root_view_title = 2131230882;
    public static final int rotate = 2131230738;
    public static final int sc_city_listview = 2131231002;
    public static final int sc_college_listview = 2131231003;
    public static final int sc_grid_item_city = 2131230974;
    public static final int sc_item_name = 2131230975;
    public static final int sc_loc = 2131231000;
    public static final int sc_loc_college = 2131231001;
    public static final int sc_search = 2131230977;
    public static final int scf_go_pay = 2131230993;
    public static final int scrollview = 2131230722;
    public static final int scroolView = 2131230767;
    public static final int search_del_lin = 2131230978;
    public static final int search_delbtn = 2131230979;
    public static final int search_hint_txt = 2131230982;
    public static final int search_rela01 = 2131230976;
    public static final int search_school_listview = 2131230983;
    public static final int sendcode_btn = 2131230871;
    public static final int shopTime = 2131230923;
    public static final int shopTypeName = 2131230922;
    public static final int shop_add_subtract = 2131230904;
    public static final int shop_address = 2131230761;
    public static final int shop_room = 2131230762;
    public static final int shop_state = 2131230902;
    public static final int shopcar_count = 2131230906;
    public static final int shopcar_lin = 2131230784;
    public static final int shopping_car = 2131230785;
    public static final int shoppingcar_fragmen = 2131230874;
    public static final int shoppingcar_lin = 2131230790;
    public static final int shoppingcar_number = 2131230786;
    public static final int shopstate_text = 2131230903;
    public static final int splashImageIndicatorView = 2131230876;
    public static final int splash_guide_rela = 2131230875;
    public static final int splash_start_btn = 2131230877;
    public static final int splash_start_rela = 2131230878;
    public static final int ss_child_item_tx = 2131230996;
    public static final int ss_dorm_item_store = 2131230994;
    public static final int ss_dorm_item_store_state = 2131230995;
    public static final int ss_exlistview_group_item_arrow = 2131230998;
    public static final int ss_exlistview_group_item_name = 2131230997;
    public static final int ss_lou_exlistview = 2131231004;
    public static final int ss_store_listview = 2131231005;
    public static final int startImg = 2131230880;
    public static final int status_msg = 2131231009;
    public static final int submit_btm = 2131230796;
    public static final int submit_btn = 2131230751;
    public static final int subtract = 2131230787;
    public static final int subtract_shoppingcar = 2131230905;
    public static final int tabs = 2131230840;
    public static final int telphone_text = 2131230869;
    public static final int textView1 = 2131230886;
    public static final int tip_lin = 2131230791;
    public static final int title2_text = 2131230925;
    public static final int title_evaluation = 2131230964;
    public static final int title_text = 2131230893;
    public static final int to_gopay = 2131230992;
    public static final int to_user = 2131230746;
    public static final int toast_text = 2131230898;
    public static final int toggle_making_default = 2131230750;
    public static final int top_bar = 2131230745;
    public static final int top_bar_lin = 2131230910;
    public static final int total_count = 2131230990;
    public static final int total_text = 2131230971;
    public static final int umeng_common_icon_view = 2131231011;
    public static final int umeng_common_notification = 2131231015;
    public static final int umeng_common_notification_controller = 2131231012;
    public static final int umeng_common_progress_bar = 2131231018;
    public static final int umeng_common_progress_text = 2131231017;
    public static final int umeng_common_rich_notification_cancel = 2131231014;
    public static final int umeng_common_rich_notification_continue = 2131231013;
    public static final int umeng_common_title = 2131231016;
    public static final int umeng_update_content = 2131231022;
    public static final int umeng_update_frame = 2131231019;
    public static final int umeng_update_id_cancel = 2131231025;
    public static final int umeng_update_id_check = 2131231023;
    public static final int umeng_update_id_close = 2131231021;
    /**
     * This is the highest value in the class, 2131231026 = 0x7F080132, entry 306. Any id added
     * later has to get an entry index that no field here already uses, or two names would resolve
     * to the same view.
     */
    public static final int umeng_update_id_ignore = 2131231026;
    public static final int umeng_update_id_ok = 2131231024;
    public static final int umeng_update_wifi_indicator = 2131231020;
    public static final int user_ratingbar = 2131230780;
    public static final int userinfo_root = 2131230881;
    public static final int username_text = 2131230764;
    public static final int vervila_code = 2131230870;
    public static final int view_pager = 2131230741;
    public static final int webview = 2131230721;
    public static final int wechat_free = 2131230855;
    public static final int wechat_lin = 2131230803;
    public static final int weibo_lin = 2131230805;
    public static final int weixin_icon = 2131230853;
    public static final int weixin_icon1 = 2131230857;
    public static final int weixin_icon11 = 2131230861;

    /**
     * All members are static, so an instance carries no state. Code reads the fields through the
     * class, and building an object adds nothing.
     */
    public R$id() {
    }
}
