package com.gl.toll.app;

/**
 * Holds one int constant per layout file, passed to setContentView or a LayoutInflater. These are
 * compile-time constants, so javac copies them into referencing classes. A changed value needs
 * every caller recompiled, and it must match the packaged resource table.
 */
public final class R$layout {
    /**
     * 2130903040 is 0x7F030000: package 0x7F, type 0x03, entry 0. Layout ids run in sequence from
     * here, one entry per field.
     */
    public static final int aa_imageauto_image_indicator_layout = 2130903040;
    public static final int activity_addressdetail_manage = 2130903041;
    public static final int activity_addressmanage = 2130903042;
    public static final int activity_applyshopowner = 2130903043;
    public static final int activity_commoditydetails = 2130903044;
    public static final int activity_commoditylist = 2130903045;
    public static final int activity_evaluation = 2130903046;
    public static final int activity_evaluationlist = 2130903047;
    public static final int activity_feedback = 2130903048;
    public static final int activity_login = 2130903049;
    public static final int activity_main = 2130903050;
    public static final int activity_orderdetial = 2130903051;
    public static final int activity_orderecommoditylist = 2130903052;
    public static final int activity_orderevaluation = 2130903053;
    public static final int activity_orderhistory = 2130903054;
    public static final int activity_payment = 2130903055;
    public static final int activity_register = 2130903056;
    public static final int activity_shoppingcar = 2130903057;
    public static final int activity_splash = 2130903058;
    public static final int activity_userdetail = 2130903059;
    public static final int activity_validationlogin = 2130903060;
    public static final int activity_webview = 2130903061;
    public static final int app_progressdialog = 2130903062;
    public static final int app_splash = 2130903063;
    public static final int common_title = 2130903064;
    public static final int common_toast = 2130903065;
    public static final int home_commodity_hlistview_item = 2130903066;
    public static final int home_commodity_verlistview_item = 2130903067;
    public static final int home_fragment = 2130903068;
    public static final int home_title = 2130903069;
    public static final int location_fragment = 2130903070;
    public static final int my_fragment = 2130903071;
    public static final int orderhistroy_fragment = 2130903072;
    public static final int pay_select_paytype = 2130903073;
    public static final int payment_buy_commodity_hlistview_item = 2130903074;
    public static final int payment_pay_address_layout = 2130903075;
    public static final int pull_to_refresh_header = 2130903076;
    public static final int pull_to_refresh_header_horizontal = 2130903077;
    public static final int pull_to_refresh_header_vertical1 = 2130903078;
    public static final int row_commodity = 2130903079;
    public static final int row_commodity_grid = 2130903080;
    public static final int row_consignee = 2130903081;
    public static final int row_evaluationlist = 2130903082;
    public static final int row_order = 2130903083;
    public static final int row_ordercommodity = 2130903084;
    public static final int row_orderevaluation = 2130903085;
    public static final int row_payorderecommodity = 2130903086;
    public static final int row_shoppingcar = 2130903087;
    public static final int row_shoppingcarofenbuy = 2130903088;
    public static final int row_typelinerlayout = 2130903089;
    public static final int sc_hot_city_gridview_item = 2130903090;
    public static final int sc_switch_middle_item = 2130903091;
    public static final int sc_switch_middle_item_section = 2130903092;
    public static final int search_school = 2130903093;
    public static final int shoppingcar_commodity_hlistview_item = 2130903094;
    public static final int shoppingcar_fragment = 2130903095;
    public static final int ss_dorm_list_item = 2130903096;
    public static final int ss_expandablelistview_child_item = 2130903097;
    public static final int ss_expandablelistview_group_item = 2130903098;
    public static final int switch_college = 2130903099;
    public static final int switch_store = 2130903100;
    public static final int tb_munion_aditem = 2130903101;
    public static final int tb_munion_adview = 2130903102;
    public static final int umeng_common_download_notification = 2130903103;
    /**
     * This is the last layout entry, 2130903104 = 0x7F030040, entry 64. The 65 layouts fill
     * entries 0 to 64 with no gaps.
     */
    public static final int umeng_update_dialog = 2130903104;

    /**
     * All members are static, so instances carry no state.
     */
    public R$layout() {
    }
}
