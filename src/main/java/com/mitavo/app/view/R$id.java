/*
 * Declares a flat table of named int constants in the form Android uses for R.id view identifiers,
 * so other code can name a layout element instead of writing a bare number. Each field is public
 * static final with a literal initializer, which makes it a compile-time constant: the Java
 * compiler copies the value into every class that reads it, so changing a number here reaches
 * callers only once they are recompiled. The 718 fields take values from 2131099648 (disabled) to
 * 2131100365 (withdrawcash_result_btn_ok), a span of exactly 718 integers. Fields are listed
 * roughly alphabetically while the numbers follow another order, so neither order can be inferred
 * from the other. The class keeps no state and declares no methods.
 */
package com.mitavo.app.view;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers read R$id.name without
 * an instance; the dollar sign is a legal Java identifier character, so the class name can be
 * written as it stands.
 */
public final class R$id {
  /**
   * Uppercase names sort ahead of lowercase ones because capitals come first in character order,
   * which is why these two head the listing; numerically STROKE (2131099660) is one below FILL
   * (2131099661), and header_main takes the next value, 2131099662.
   */
  public static final int FILL = 2131099661;
  public static final int STROKE = 2131099660;
  /**
   * The about_ values are not consecutive: about_img_logo is 2131100300, sys_txt_version (declared
   * far below) takes 2131100301, then about_btn_weixin 2131100302, about_layout_sdk 2131100303 and
   * about_btn_version 2131100304.
   */
  public static final int about_btn_version = 2131100304;
  public static final int about_btn_weixin = 2131100302;
  public static final int about_img_logo = 2131100300;
  public static final int about_layout_sdk = 2131100303;
  /**
   * A shared prefix does not mean a shared range: most account_ fields run from
   * account_txt_version 2131100305 to account_btn_about 2131100318, but account_img (2131099735),
   * account_btn_detail (2131099780), account_layout (2131099781), account_btn_balance (2131099784)
   * and the two account_txt_ asset and balance fields (2131099785, 2131099786) sit about 520
   * values lower.
   */
  public static final int account_btn_about = 2131100318;
  public static final int account_btn_balance = 2131099784;
  public static final int account_btn_bank = 2131100312;
  public static final int account_btn_course = 2131100314;
  public static final int account_btn_detail = 2131099780;
  public static final int account_btn_help = 2131100316;
  public static final int account_btn_history = 2131100311;
  public static final int account_btn_objection = 2131100313;
  public static final int account_btn_opinion = 2131100317;
  public static final int account_btn_recharge = 2131100309;
  public static final int account_btn_share = 2131100315;
  public static final int account_btn_user = 2131100310;
  public static final int account_btn_withdraw = 2131100308;
  public static final int account_img = 2131099735;
  public static final int account_layout = 2131099781;
  public static final int account_txt_asset = 2131099785;
  public static final int account_txt_balance = 2131099786;
  public static final int account_txt_name = 2131100306;
  public static final int account_txt_phone = 2131100307;
  public static final int account_txt_version = 2131100305;
  /**
   * The trailing 2 does not mark the next value: this field is 2131099831 and
   * activity_main_tooltipframelayout2 is 2131099973, 142 apart, each embedded in a different
   * block.
   */
  public static final int activity_main_tooltipframelayout = 2131099831;
  public static final int activity_main_tooltipframelayout2 = 2131099973;
  /**
   * Sits between header_img_up (2131100119) and promoter_frame (2131100121).
   */
  public static final int ad_image = 2131100120;
  /**
   * The four balance_ fields are consecutive, 2131099772 to 2131099775, in the order layout_msg,
   * txt_name, txt_up, btn_info, so balance_btn_info is the highest although it is listed first.
   */
  public static final int balance_btn_info = 2131099775;
  public static final int balance_layout_msg = 2131099772;
  public static final int balance_txt_name = 2131099773;
  public static final int balance_txt_up = 2131099774;
  /**
   * Falls inside another prefix's run: choosebank_list is 2131099908, this field 2131099909,
   * choosebank_name 2131099910.
   */
  public static final int bank_img = 2131099909;
  /**
   * bank_manager_txt_bank, card and change take 2131099892 to 2131099894, and the bind_ fields
   * continue straight on from 2131099895.
   */
  public static final int bank_manager_txt_bank = 2131099892;
  public static final int bank_manager_txt_card = 2131099893;
  public static final int bank_manager_txt_change = 2131099894;
  /**
   * Here the numeric suffixes are adjacent (2131099879 and 2131099880), unlike the tooltip frame
   * pair above; the bankcard_ run starts at bankcard_img_bank, 2131099876.
   */
  public static final int bankcard_btn1 = 2131099879;
  public static final int bankcard_btn2 = 2131099880;
  public static final int bankcard_img_bank = 2131099876;
  public static final int bankcard_txt_bankName = 2131099877;
  public static final int bankcard_txt_bankNo = 2131099878;
  /**
   * Follows txtData1 (2131099855) and precedes main_layout_item2 (2131099857).
   */
  public static final int banner_img = 2131099856;
  /**
   * The ten bind_ fields fill 2131099895 to 2131099904, with bind_txt_name lowest although listed
   * last and bind_btn highest; bindcode_edit_code, bindcode_btn_time and bindcode_btn_code
   * continue at 2131099905 to 2131099907.
   */
  public static final int bind_btn = 2131099904;
  public static final int bind_btn_msg = 2131099903;
  public static final int bind_cbx = 2131099902;
  public static final int bind_edit_card = 2131099900;
  public static final int bind_edit_phone = 2131099901;
  public static final int bind_layout_bank = 2131099898;
  public static final int bind_layout_city = 2131099896;
  public static final int bind_sp_bank = 2131099899;
  public static final int bind_sp_city = 2131099897;
  public static final int bind_txt_name = 2131099895;
  public static final int bindcode_btn_code = 2131099907;
  public static final int bindcode_btn_time = 2131099906;
  public static final int bindcode_edit_code = 2131099905;
  /**
   * Together with disabled (2131099648), pullFromStart, pullFromEnd, manualOnly, pullDownFromTop,
   * pullUpFromBottom, rotate and flip, this forms the lowest block of the table, 2131099648 to
   * 2131099656; both is 2131099651.
   */
  public static final int both = 2131099651;
  /**
   * btn_abc1 through btn_abc19 are consecutive, 2131099702 to 2131099720, so btn_abc1 + (n − 1)
   * equals btn_abcN only for n up to 19: btn_abc1 + 19 is 2131099721, which is btn_abcaction1,
   * while btn_abc20 is 2131099723. String sorting is also why btn_abc10 is listed before btn_abc2.
   */
  public static final int btn_abc1 = 2131099702;
  public static final int btn_abc10 = 2131099711;
  public static final int btn_abc11 = 2131099712;
  public static final int btn_abc12 = 2131099713;
  public static final int btn_abc13 = 2131099714;
  public static final int btn_abc14 = 2131099715;
  public static final int btn_abc15 = 2131099716;
  public static final int btn_abc16 = 2131099717;
  public static final int btn_abc17 = 2131099718;
  public static final int btn_abc18 = 2131099719;
  public static final int btn_abc19 = 2131099720;
  public static final int btn_abc2 = 2131099703;
  public static final int btn_abc20 = 2131099723;
  public static final int btn_abc21 = 2131099724;
  public static final int btn_abc22 = 2131099725;
  public static final int btn_abc23 = 2131099726;
  public static final int btn_abc24 = 2131099727;
  public static final int btn_abc25 = 2131099728;
  public static final int btn_abc26 = 2131099729;
  public static final int btn_abc3 = 2131099704;
  public static final int btn_abc4 = 2131099705;
  public static final int btn_abc5 = 2131099706;
  public static final int btn_abc6 = 2131099707;
  public static final int btn_abc7 = 2131099708;
  public static final int btn_abc8 = 2131099709;
  public static final int btn_abc9 = 2131099710;
  /**
   * The five btn_abcaction values are not one run: 2131099721 and 2131099722 sit between btn_abc19
   * and btn_abc20, and the last three take 2131099730 to 2131099732, right after btn_abc26.
   */
  public static final int btn_abcaction1 = 2131099721;
  public static final int btn_abcaction2 = 2131099722;
  public static final int btn_abcaction3 = 2131099730;
  public static final int btn_abcaction4 = 2131099731;
  public static final int btn_abcaction5 = 2131099732;
  /**
   * The btn_action values are interleaved with the btn_num ones: 2131099686, 2131099691,
   * 2131099696, 2131099697 and 2131099701.
   */
  public static final int btn_action01 = 2131099686;
  public static final int btn_action02 = 2131099691;
  public static final int btn_action03 = 2131099696;
  public static final int btn_action04 = 2131099697;
  public static final int btn_action05 = 2131099701;
  /**
   * btn_num1 to btn_num4 are 2131099682 to 2131099685, but btn_num5 is 2131099687 because
   * btn_action01 takes 2131099686, so btn_num5 − btn_num1 is 5, not 4; the full run is 682–685,
   * 687–690, 692–695 and 698–700 above 2131099000.
   */
  public static final int btn_num1 = 2131099682;
  public static final int btn_num10 = 2131099693;
  public static final int btn_num11 = 2131099694;
  public static final int btn_num12 = 2131099695;
  public static final int btn_num13 = 2131099698;
  public static final int btn_num14 = 2131099699;
  public static final int btn_num15 = 2131099700;
  public static final int btn_num2 = 2131099683;
  public static final int btn_num3 = 2131099684;
  public static final int btn_num4 = 2131099685;
  public static final int btn_num5 = 2131099687;
  public static final int btn_num6 = 2131099688;
  public static final int btn_num7 = 2131099689;
  public static final int btn_num8 = 2131099690;
  public static final int btn_num9 = 2131099692;
  /**
   * Falls between sbd_btn_confirm (2131100011) and stockbuyresult_txt_title (2131100013).
   */
  public static final int buy_new_img = 2131100012;
  /**
   * contentLayout (2131099944), contentBtnLayout, cancelBtn, platform_btn1 to platform_btn5,
   * sendBtn and contentEdit (2131099953) form one consecutive run across differently named fields.
   */
  public static final int cancelBtn = 2131099946;
  /**
   * charge_ takes 2131099872 to 2131099875, between recharge_ (2131099868 to 2131099871) and
   * bankcard_ (2131099876 to 2131099880), so those three prefixes make one run of 13 values.
   */
  public static final int charge_img_bank = 2131099872;
  public static final int charge_txt_bankName = 2131099873;
  public static final int charge_txt_bankNo = 2131099874;
  public static final int charge_txt_msg = 2131099875;
  /**
   * chargecheck_ fills 2131099886 to 2131099891, title lowest and btn_back highest, directly after
   * orderadvance_txt_msg2 at 2131099885.
   */
  public static final int chargecheck_btn_again = 2131099890;
  public static final int chargecheck_btn_back = 2131099891;
  public static final int chargecheck_txt_balance = 2131099887;
  public static final int chargecheck_txt_msg1 = 2131099888;
  public static final int chargecheck_txt_msg2 = 2131099889;
  public static final int chargecheck_txt_title = 2131099886;
  /**
   * chart_view_time is 2131100040 and this field 2131100041, while chart_view_k is 2131100052,
   * with the ten offer and bid price fields between them.
   */
  public static final int chartTime_layout = 2131100041;
  public static final int chart_view_k = 2131100052;
  public static final int chart_view_time = 2131100040;
  /**
   * checkcard_ (2131099676, 2131099677) and checkidno_ (2131099678, 2131099679) follow the
   * getback_ run at 2131099672 to 2131099675 and come before set_edit_pwd at 2131099680.
   */
  public static final int checkcard_btn = 2131099677;
  public static final int checkcard_edit_card = 2131099676;
  public static final int checkidno_btn = 2131099679;
  public static final int checkidno_edit_idno = 2131099678;
  /**
   * choosebank_list (2131099908), bank_img, choosebank_name, editText (2131099911) and the five
   * choosecity_ fields (2131099912 to 2131099916) form one consecutive run.
   */
  public static final int choosebank_list = 2131099908;
  public static final int choosebank_name = 2131099910;
  public static final int choosecity_country = 2131099913;
  public static final int choosecity_item_catalog = 2131099915;
  public static final int choosecity_item_title = 2131099916;
  public static final int choosecity_layout = 2131099912;
  public static final int choosecity_list = 2131099914;
  /**
   * Sits inside the umeng_ block, between header (2131100229) and umeng_xp_ScrollView
   * (2131100231).
   */
  public static final int com_facebook_login_activity_progress_bar = 2131100230;
  /**
   * Unrelated numerically to contentEdit or contentLayout: content is 2131100142, between
   * u_dialog_btn_close (2131100141) and ui_dialog_img (2131100143).
   */
  public static final int content = 2131100142;
  public static final int contentBtnLayout = 2131099945;
  public static final int contentEdit = 2131099953;
  public static final int contentLayout = 2131099944;
  public static final int dialog_view = 2131100147;
  public static final int disabled = 2131099648;
  /**
   * Follows viewPager (2131099833) and precedes trade_layout_msg (2131099835).
   */
  public static final int dotLayout = 2131099834;
  public static final int editText = 2131099911;
  /**
   * feedback_edit, feedback_edit_phone and feedback_btn take 2131100340 to 2131100342, directly
   * after userdetail_btn_logout.
   */
  public static final int feedback_btn = 2131100342;
  public static final int feedback_edit = 2131100340;
  public static final int feedback_edit_phone = 2131100341;
  public static final int fl_inner = 2131099863;
  public static final int flip = 2131099656;
  /**
   * The two fundtradeorders_ fields are 2131100343 and 2131100344, followed by help_view at
   * 2131100345.
   */
  public static final int fundtradeorders_layout_title = 2131100343;
  public static final int fundtradeorders_txt_title = 2131100344;
  /**
   * gesture_ runs 2131099744 (txt_toast) to 2131099750 (set_btn_reset); gesture_set_password_View
   * keeps a capital V, and because Java names are case-sensitive an all-lowercase spelling would
   * not resolve to it.
   */
  public static final int gesture_btn1 = 2131099746;
  public static final int gesture_btn2 = 2131099747;
  public static final int gesture_password_view = 2131099745;
  public static final int gesture_set_btn_reset = 2131099750;
  public static final int gesture_set_password_View = 2131099749;
  public static final int gesture_set_view = 2131099748;
  public static final int gesture_txt_toast = 2131099744;
  /**
   * The getback_ fields take 2131099672 to 2131099675 in the order edit_phone, edit_code,
   * btn_code, btn, so the plain getback_btn is the highest.
   */
  public static final int getback_btn = 2131099675;
  public static final int getback_btn_code = 2131099674;
  public static final int getback_edit_code = 2131099673;
  public static final int getback_edit_phone = 2131099672;
  /**
   * gridview (2131099657), webview and scrollview (2131099659) continue straight on from flip, the
   * top of the lowest block.
   */
  public static final int gridview = 2131099657;
  public static final int half_textview = 2131099943;
  /**
   * header is 2131100229 and shares no range with the header_ fields, which start at header_main,
   * 2131099662.
   */
  public static final int header = 2131100229;
  /**
   * header_main through header_btn_right take 2131099662 to 2131099668 in left-to-right order
   * (main, layout_left, btn_left, txt_left, txt_title, layout_right, btn_right), while
   * header_layout_center (2131100118) and header_img_up (2131100119) lie far away.
   */
  public static final int header_btn_left = 2131099664;
  public static final int header_btn_right = 2131099668;
  public static final int header_img_up = 2131100119;
  public static final int header_layout_center = 2131100118;
  public static final int header_layout_left = 2131099663;
  public static final int header_layout_right = 2131099667;
  public static final int header_main = 2131099662;
  public static final int header_txt_left = 2131099665;
  public static final int header_txt_title = 2131099666;
  public static final int help_view = 2131100345;
  public static final int img = 2131100148;
  /**
   * The pair runs backwards: keybroad_view02 is 2131099733 and keybroad_view01 2131099734,
   * followed by account_img at 2131099735.
   */
  public static final int keybroad_view01 = 2131099734;
  public static final int keybroad_view02 = 2131099733;
  /**
   * layout_msg (2131099862) and layout_stock (2131100035) share a prefix but not a range.
   */
  public static final int layout_msg = 2131099862;
  public static final int layout_stock = 2131100035;
  /**
   * linearLayout1 (2131099802) follows vPager; listView (2131099671) follows warn_txt_msg; ll
   * (2131099955) precedes splash_img; loading (2131100124) falls between status_msg and
   * tooltip_topframe.
   */
  public static final int linearLayout1 = 2131099802;
  public static final int listView = 2131099671;
  public static final int ll = 2131099955;
  public static final int loading = 2131100124;
  /**
   * login2_ and login_ interleave: login2_txt_name 2131099736, login2_txt_phone 737,
   * login_edit_phone 738, login_edit_pwd 739, then login2_btn_other, login2_btn_forget, login2_btn
   * and login2_btn_register at 740 to 743, while login_btn_forget, login_btn and
   * login_btn_register come later at 753 to 755.
   */
  public static final int login2_btn = 2131099742;
  public static final int login2_btn_forget = 2131099741;
  public static final int login2_btn_other = 2131099740;
  public static final int login2_btn_register = 2131099743;
  public static final int login2_txt_name = 2131099736;
  public static final int login2_txt_phone = 2131099737;
  public static final int login_btn = 2131099754;
  public static final int login_btn_forget = 2131099753;
  public static final int login_btn_register = 2131099755;
  public static final int login_edit_phone = 2131099738;
  public static final int login_edit_pwd = 2131099739;
  /**
   * The two logingetback_ values, 2131099751 and 2131099752, sit between gesture_set_btn_reset and
   * login_btn_forget.
   */
  public static final int logingetback_btn_getback = 2131099751;
  public static final int logingetback_btn_main = 2131099752;
  /**
   * main_btn_search1 (2131099796), main_btn_title, main_btn_user, main_layout_sdk, main_btn_close
   * (2131099800), vPager and linearLayout1 (2131099802) form one run.
   */
  public static final int main_btn_close = 2131099800;
  public static final int main_btn_search1 = 2131099796;
  public static final int main_btn_title = 2131099797;
  public static final int main_btn_user = 2131099798;
  /**
   * Icons, images and titles come in triples: main_icon1 2131099803, main_img1 804,
   * main_txt_title1 805, main_icon2 806, and so on to main_txt_title4 at 814, so main_iconN =
   * 2131099803 + 3(N − 1), for example main_icon3 = 2131099809; main_txt_title11 (2131099817) does
   * not continue this series.
   */
  public static final int main_icon1 = 2131099803;
  public static final int main_icon2 = 2131099806;
  public static final int main_icon3 = 2131099809;
  public static final int main_icon4 = 2131099812;
  public static final int main_img1 = 2131099804;
  public static final int main_img2 = 2131099807;
  public static final int main_img3 = 2131099810;
  public static final int main_img4 = 2131099813;
  /**
   * main_l1_item and main_layout1_list alternate: item2 2131099845, list1 846, item3 847, list2
   * 848, item4 849, list3 850, item5 851, list4 852, so for n from 1 to 4, main_layout1_list(n) =
   * main_l1_item(n + 1) + 1.
   */
  public static final int main_l1_item2 = 2131099845;
  public static final int main_l1_item3 = 2131099847;
  public static final int main_l1_item4 = 2131099849;
  public static final int main_l1_item5 = 2131099851;
  public static final int main_layout1_list1 = 2131099846;
  public static final int main_layout1_list2 = 2131099848;
  public static final int main_layout1_list3 = 2131099850;
  public static final int main_layout1_list4 = 2131099852;
  /**
   * Followed directly by the three mainlayout1item2_ fields: stockcode 2131099858, price
   * 2131099859, perset 2131099860.
   */
  public static final int main_layout_item2 = 2131099857;
  public static final int main_layout_sdk = 2131099799;
  /**
   * main_slideshowView (2131099841), main_layout_statistics, and the two global amount text fields
   * (2131099843, 2131099844) are consecutive.
   */
  public static final int main_layout_statistics = 2131099842;
  /**
   * main_layout_top (2131099815), topBar and main_txt_title11 (2131099817) sit between
   * main_txt_title4 and sell_layout1.
   */
  public static final int main_layout_top = 2131099815;
  /**
   * Falls between balance_btn_info (2131099775) and nk_txt_msg (2131099777).
   */
  public static final int main_new_img = 2131099776;
  public static final int main_slideshowView = 2131099841;
  /**
   * main_topic_item, title and score are 2131100136 to 2131100138, right after the four
   * topic_detail_ fields at 2131100132 to 2131100135.
   */
  public static final int main_topic_item = 2131100136;
  public static final int main_topic_score = 2131100138;
  public static final int main_topic_title = 2131100137;
  public static final int main_txt_globalBorrowAmount = 2131099843;
  public static final int main_txt_globalProfitAmount = 2131099844;
  public static final int main_txt_title1 = 2131099805;
  public static final int main_txt_title11 = 2131099817;
  public static final int main_txt_title2 = 2131099808;
  public static final int main_txt_title3 = 2131099811;
  public static final int main_txt_title4 = 2131099814;
  public static final int mainlayout1item2_txt_perset = 2131099860;
  public static final int mainlayout1item2_txt_price = 2131099859;
  public static final int mainlayout1item2_txt_stockcode = 2131099858;
  /**
   * The mainlayout2item1_ run from txt_name (2131099823) to btn_info (2131099830) is consecutive,
   * but mainlayout2item1_view_line is 2131099832 because activity_main_tooltipframelayout takes
   * 2131099831.
   */
  public static final int mainlayout2item1_btn = 2131099827;
  public static final int mainlayout2item1_btn_img = 2131099829;
  public static final int mainlayout2item1_btn_info = 2131099830;
  public static final int mainlayout2item1_btn_layout = 2131099828;
  public static final int mainlayout2item1_img_extension = 2131099825;
  public static final int mainlayout2item1_layout_extension = 2131099824;
  public static final int mainlayout2item1_txt_name = 2131099823;
  public static final int mainlayout2item1_txt_up = 2131099826;
  public static final int mainlayout2item1_view_line = 2131099832;
  /**
   * trade_layout_msg, trade_txt and trade_img take 2131099835 to 2131099837, then
   * mainlayout3item_layout_info 838, trade_img_niu 839 and mainlayout3item_btn_info 840 alternate.
   */
  public static final int mainlayout3item_btn_info = 2131099840;
  public static final int mainlayout3item_layout_info = 2131099838;
  /**
   * mainsearch_ (2131099937 to 2131099939) continues directly from search_edit, search_list and
   * search_list2 at 2131099934 to 2131099936.
   */
  public static final int mainsearch_txt_market = 2131099937;
  public static final int mainsearch_txt_stockCode = 2131099938;
  public static final int mainsearch_txt_stockName = 2131099939;
  public static final int manualOnly = 2131099652;
  /**
   * message (2131100154) and messenger_send_button (2131099861) are unrelated in value despite the
   * similar names.
   */
  public static final int message = 2131100154;
  public static final int messenger_send_button = 2131099861;
  /**
   * The mpItem_ fields fill 2131099791 to 2131099795 in the order txt_name, txt_desc,
   * roundProgressBar, txt_desc2, txt_percent, which differs from the listing.
   */
  public static final int mpItem_roundProgressBar = 2131099793;
  public static final int mpItem_txt_desc = 2131099792;
  public static final int mpItem_txt_desc2 = 2131099794;
  public static final int mpItem_txt_name = 2131099791;
  public static final int mpItem_txt_percent = 2131099795;
  /**
   * mp_txt_name (2131099782) and mp_txt_asset (783) are split from mp_txt_dqlc, mp_txt_agsp,
   * mp_pager and mp_btn (787 to 790) by the three account_ values at 784 to 786.
   */
  public static final int mp_btn = 2131099790;
  public static final int mp_pager = 2131099789;
  public static final int mp_txt_agsp = 2131099788;
  public static final int mp_txt_asset = 2131099783;
  public static final int mp_txt_dqlc = 2131099787;
  public static final int mp_txt_name = 2131099782;
  /**
   * The nk_ values run 2131099777 (txt_msg), 778 (edit_nickname), 779 (btn_confirm).
   */
  public static final int nk_btn_confirm = 2131099779;
  public static final int nk_edit_nickname = 2131099778;
  public static final int nk_txt_msg = 2131099777;
  /**
   * objection_ fills 2131100077 to 2131100080 (txt_orderId, edit_type, edit_content, btn);
   * objectioninfo_ continues at 2131100081 to 2131100084 with submit time lowest and reply content
   * highest.
   */
  public static final int objection_btn = 2131100080;
  public static final int objection_edit_content = 2131100079;
  public static final int objection_edit_type = 2131100078;
  public static final int objection_txt_orderId = 2131100077;
  public static final int objectioninfo_txt_objectionContent = 2131100082;
  public static final int objectioninfo_txt_objectionSubmitTime = 2131100081;
  public static final int objectioninfo_txt_replyContent = 2131100084;
  public static final int objectioninfo_txt_replyTime = 2131100083;
  /**
   * orderadvance_ is split: txt_msg, edit_code, btn_time, btn_ok and txt_msg2 take 2131099881 to
   * 2131099885, while txt_bank and txt_phone are 2131099917 and 2131099918, just before
   * rechargecheck_layout.
   */
  public static final int orderadvance_btn_ok = 2131099884;
  public static final int orderadvance_btn_time = 2131099883;
  public static final int orderadvance_edit_code = 2131099882;
  public static final int orderadvance_txt_bank = 2131099917;
  public static final int orderadvance_txt_msg = 2131099881;
  public static final int orderadvance_txt_msg2 = 2131099885;
  public static final int orderadvance_txt_phone = 2131099918;
  /**
   * orderpay_ fills 2131099925 to 2131099930: txt_desc, txt_amout, txt_time, txt_card, btn_card,
   * btn_ok.
   */
  public static final int orderpay_btn_card = 2131099929;
  public static final int orderpay_btn_ok = 2131099930;
  public static final int orderpay_txt_amout = 2131099926;
  public static final int orderpay_txt_card = 2131099928;
  public static final int orderpay_txt_desc = 2131099925;
  public static final int orderpay_txt_time = 2131099927;
  /**
   * These five are consecutive, 2131099947 to 2131099951, so platform_btn1 + (n − 1) does equal
   * platform_btnN for n from 1 to 5.
   */
  public static final int platform_btn1 = 2131099947;
  public static final int platform_btn2 = 2131099948;
  public static final int platform_btn3 = 2131099949;
  public static final int platform_btn4 = 2131099950;
  public static final int platform_btn5 = 2131099951;
  /**
   * progress_bar_parent (2131100241) lies in the umeng_ block after webView; progress_frame
   * (2131100122) sits beside promoter_frame (2131100121).
   */
  public static final int progress_bar_parent = 2131100241;
  public static final int progress_frame = 2131100122;
  public static final int promoter_frame = 2131100121;
  /**
   * Of the four pull direction names, pullFromStart (2131099649) and pullFromEnd (2131099650)
   * precede both, while pullDownFromTop and pullUpFromBottom (2131099653, 2131099654) follow
   * manualOnly.
   */
  public static final int pullDownFromTop = 2131099653;
  public static final int pullFromEnd = 2131099650;
  public static final int pullFromStart = 2131099649;
  public static final int pullUpFromBottom = 2131099654;
  /**
   * pull_refresh_scrollview (2131099769), pull_mainView and pull_listView (2131099771) are
   * consecutive and lead straight into balance_layout_msg.
   */
  public static final int pull_listView = 2131099771;
  public static final int pull_mainView = 2131099770;
  public static final int pull_refresh_scrollview = 2131099769;
  /**
   * pull_to_refresh_image, progress, text and sub_text run 2131099864 to 2131099867, but
   * pull_to_refresh_updated_at is 2131100265, inside the umeng_ block.
   */
  public static final int pull_to_refresh_image = 2131099864;
  public static final int pull_to_refresh_progress = 2131099865;
  public static final int pull_to_refresh_sub_text = 2131099867;
  public static final int pull_to_refresh_text = 2131099866;
  public static final int pull_to_refresh_updated_at = 2131100265;
  /**
   * realname_edit_name, realname_edit_card and realname_btn take 2131099931 to 2131099933, just
   * before search_edit.
   */
  public static final int realname_btn = 2131099933;
  public static final int realname_edit_card = 2131099932;
  public static final int realname_edit_name = 2131099931;
  /**
   * recharge_ fills 2131099868 to 2131099871 in the order edit_amount, txt, btn, layout_bank.
   */
  public static final int recharge_btn = 2131099870;
  public static final int recharge_edit_amount = 2131099868;
  public static final int recharge_layout_bank = 2131099871;
  public static final int recharge_txt = 2131099869;
  /**
   * rechargecheck_ fills 2131099919 to 2131099924: layout, txt_title, txt_success, txt_desc,
   * btn_again, btn_back.
   */
  public static final int rechargecheck_btn_again = 2131099923;
  public static final int rechargecheck_btn_back = 2131099924;
  public static final int rechargecheck_layout = 2131099919;
  public static final int rechargecheck_txt_desc = 2131099922;
  public static final int rechargecheck_txt_success = 2131099921;
  public static final int rechargecheck_txt_title = 2131099920;
  /**
   * Follows chart_view_k (2131100052) and precedes stockOrderDetail_txt_name (2131100054).
   */
  public static final int refresh_listView = 2131100053;
  /**
   * register_ fills 2131099756 to 2131099763 (edit_n, edit_phone, edit_code, btn_code, edit_pwd,
   * cbx_agree, btn_msg, btn); resetgesture_ and resetpwd_ continue at 2131099764 to 2131099768.
   */
  public static final int register_btn = 2131099763;
  public static final int register_btn_code = 2131099759;
  public static final int register_btn_msg = 2131099762;
  public static final int register_cbx_agree = 2131099761;
  public static final int register_edit_code = 2131099758;
  public static final int register_edit_n = 2131099756;
  public static final int register_edit_phone = 2131099757;
  public static final int register_edit_pwd = 2131099760;
  public static final int resetgesture_btn_next = 2131099765;
  public static final int resetgesture_edit_pwd = 2131099764;
  public static final int resetpwd_btn_next = 2131099768;
  public static final int resetpwd_edit_newpwd = 2131099767;
  public static final int resetpwd_edit_pwd = 2131099766;
  public static final int rotate = 2131099655;
  /**
   * sba_ takes 2131099980 to 2131099984: txt_msg1, txt_msg2, btn_protocol, btn_explain,
   * btn_confirm.
   */
  public static final int sba_btn_confirm = 2131099984;
  public static final int sba_btn_explain = 2131099983;
  public static final int sba_btn_protocol = 2131099982;
  public static final int sba_txt_msg1 = 2131099980;
  public static final int sba_txt_msg2 = 2131099981;
  /**
   * sbc_ runs from layout_pop (2131099985) to txt_price (2131099992), but sbc_btn_order is
   * 2131099996 because wfs_cbx, wfs_txt and wfs_txt2 take 2131099993 to 2131099995.
   */
  public static final int sbc_btn_order = 2131099996;
  public static final int sbc_cancel = 2131099987;
  public static final int sbc_layout_pop = 2131099985;
  public static final int sbc_layout_title = 2131099986;
  public static final int sbc_txt_amout = 2131099989;
  public static final int sbc_txt_holdingDays = 2131099990;
  public static final int sbc_txt_num = 2131099991;
  public static final int sbc_txt_price = 2131099992;
  public static final int sbc_txt_stockName = 2131099988;
  /**
   * sbd_ spans 2131099997 (txt_name) to 2131100011 (btn_confirm) without gaps.
   */
  public static final int sbd_btn_confirm = 2131100011;
  public static final int sbd_btn_rule = 2131100004;
  public static final int sbd_img_rule = 2131100006;
  public static final int sbd_layout_cost = 2131099998;
  public static final int sbd_layout_rule = 2131100007;
  /**
   * The doubled prefix is part of the name, so references must spell it in full; its value,
   * 2131100000, falls between sbd_txt_fee and sbd_txt_msg1.
   */
  public static final int sbd_sbd_amount = 2131100000;
  public static final int sbd_txt_availableBalance = 2131100010;
  public static final int sbd_txt_fee = 2131099999;
  public static final int sbd_txt_money = 2131100008;
  public static final int sbd_txt_msg1 = 2131100001;
  public static final int sbd_txt_msg2 = 2131100002;
  public static final int sbd_txt_name = 2131099997;
  public static final int sbd_txt_title1 = 2131100003;
  public static final int sbd_txt_title2 = 2131100005;
  public static final int sbd_view_split = 2131100009;
  /**
   * screen_snapshot_imageview (2131099940) and scrshot_previewImg (2131099941) follow
   * mainsearch_txt_stockName.
   */
  public static final int screen_snapshot_imageview = 2131099940;
  public static final int scrollview = 2131099659;
  public static final int scrshot_previewImg = 2131099941;
  public static final int search_edit = 2131099934;
  public static final int search_list = 2131099935;
  public static final int search_list2 = 2131099936;
  public static final int search_text = 2131100197;
  /**
   * section (2131100194), title, umeng_socialize_line_serach, search_text and slideBar
   * (2131100198) are consecutive.
   */
  public static final int section = 2131100194;
  /**
   * selectpic_ fills 2131100150 to 2131100153: layout_pop, btn_camera, btn_photo, btn_canel.
   */
  public static final int selectpic_btn_camera = 2131100151;
  public static final int selectpic_btn_canel = 2131100153;
  public static final int selectpic_btn_photo = 2131100152;
  public static final int selectpic_layout_pop = 2131100150;
  /**
   * sell_layout1 (2131099818), sell_btn_msg1, sell_layout2, sell_btn_msg2 and sell_btn_msg3
   * (2131099822) alternate layouts and buttons, with two buttons after the second layout.
   */
  public static final int sell_btn_msg1 = 2131099819;
  public static final int sell_btn_msg2 = 2131099821;
  public static final int sell_btn_msg3 = 2131099822;
  public static final int sell_layout1 = 2131099818;
  public static final int sell_layout2 = 2131099820;
  public static final int sendBtn = 2131099952;
  /**
   * set_edit_pwd (2131099680) and set_btn (2131099681) lead directly into btn_num1.
   */
  public static final int set_btn = 2131099681;
  public static final int set_edit_pwd = 2131099680;
  /**
   * share_btn_ takes 2131100347 to 2131100350 in the order weixin1, weixin2, sina, sms, just after
   * umi_layout_date.
   */
  public static final int share_btn_sina = 2131100349;
  public static final int share_btn_sms = 2131100350;
  public static final int share_btn_weixin1 = 2131100347;
  public static final int share_btn_weixin2 = 2131100348;
  public static final int slideBar = 2131100198;
  /**
   * The 30 sos_ fields take exactly the 30 values 2131100088 to 2131100117, sos_txt_stockName
   * lowest and sos_btn_sell highest, so no other field falls inside that range.
   */
  public static final int sos_btn_catch1 = 2131100110;
  public static final int sos_btn_catch2 = 2131100112;
  public static final int sos_btn_delay = 2131100115;
  public static final int sos_btn_sell = 2131100117;
  public static final int sos_btn_show = 2131100089;
  public static final int sos_img_show = 2131100090;
  public static final int sos_layout_buy = 2131100109;
  public static final int sos_layout_sell = 2131100111;
  public static final int sos_layout_show = 2131100091;
  public static final int sos_txt_amount = 2131100095;
  public static final int sos_txt_buyOrderTime = 2131100107;
  public static final int sos_txt_holdingDaysLabel = 2131100099;
  public static final int sos_txt_investor = 2131100094;
  public static final int sos_txt_investorProfit = 2131100113;
  public static final int sos_txt_mainOrderNo = 2131100092;
  public static final int sos_txt_margin = 2131100096;
  public static final int sos_txt_partner = 2131100093;
  public static final int sos_txt_partnerProfit = 2131100114;
  public static final int sos_txt_priceOfBuy = 2131100103;
  public static final int sos_txt_priceOfSell = 2131100104;
  public static final int sos_txt_quantityOfBuy = 2131100097;
  public static final int sos_txt_reasonOfBuyLabel = 2131100105;
  public static final int sos_txt_reasonOfSellLabel = 2131100106;
  public static final int sos_txt_sellOrderTime = 2131100108;
  public static final int sos_txt_status = 2131100101;
  public static final int sos_txt_stockName = 2131100088;
  public static final int sos_txt_stopLossPer = 2131100098;
  public static final int sos_txt_terminatedTime = 2131100100;
  public static final int sos_txt_up = 2131100102;
  public static final int sos_view_split = 2131100116;
  /**
   * splash_img (2131099956) and stock_buy_id (2131099957) sit between ll and wfs_scrool;
   * status_msg (2131100123) follows progress_frame.
   */
  public static final int splash_img = 2131099956;
  public static final int status_msg = 2131100123;
  /**
   * stockOrderDetail_ and the two stockorderdetail_btn_catch fields are distinct identifiers
   * because Java is case-sensitive, yet together they fill 2131100054 to 2131100076; the up1, up2
   * and up3 suffixes map to 2131100056, 2131100059 and 2131100072, not to adjacent values.
   */
  public static final int stockOrderDetail_btn = 2131100071;
  public static final int stockOrderDetail_txt_amount = 2131100063;
  public static final int stockOrderDetail_txt_holdingDaysLabel = 2131100060;
  public static final int stockOrderDetail_txt_margin = 2131100066;
  public static final int stockOrderDetail_txt_name = 2131100054;
  public static final int stockOrderDetail_txt_newPrice = 2131100055;
  public static final int stockOrderDetail_txt_orderTime1 = 2131100062;
  public static final int stockOrderDetail_txt_orderTime2 = 2131100067;
  public static final int stockOrderDetail_txt_priceOfBuy = 2131100069;
  public static final int stockOrderDetail_txt_priceOfBuy1 = 2131100061;
  public static final int stockOrderDetail_txt_priceOfSell = 2131100075;
  public static final int stockOrderDetail_txt_quantityOfBuy = 2131100070;
  public static final int stockOrderDetail_txt_quantityOfHold = 2131100058;
  public static final int stockOrderDetail_txt_quantityOfSell = 2131100076;
  public static final int stockOrderDetail_txt_sellOrderTime = 2131100073;
  public static final int stockOrderDetail_txt_stopLossPer = 2131100065;
  public static final int stockOrderDetail_txt_terminatedTime = 2131100064;
  public static final int stockOrderDetail_txt_up1 = 2131100056;
  public static final int stockOrderDetail_txt_up2 = 2131100059;
  public static final int stockOrderDetail_txt_up3 = 2131100072;
  public static final int stockOrderDetail_txt_wfdSchemeId = 2131100057;
  public static final int stock_buy_id = 2131099957;
  /**
   * stock_detail_ begins at txt_price (2131100022), txt_up and txt_perset, then layout_favourite
   * (025) and btn_favourite (026), and the opening and limit price fields run 027 to 034.
   */
  public static final int stock_detail_btn_favourite = 2131100026;
  public static final int stock_detail_in_btn = 2131100039;
  public static final int stock_detail_layout_favourite = 2131100025;
  public static final int stock_detail_pager = 2131100038;
  public static final int stock_detail_txt_amplitude = 2131100034;
  /**
   * bidPx rises with its index: bidPxN = 2131100046 + N, so bidPx1 is 2131100047 and bidPx5
   * 2131100051.
   */
  public static final int stock_detail_txt_bidPx1 = 2131100047;
  public static final int stock_detail_txt_bidPx2 = 2131100048;
  public static final int stock_detail_txt_bidPx3 = 2131100049;
  public static final int stock_detail_txt_bidPx4 = 2131100050;
  public static final int stock_detail_txt_bidPx5 = 2131100051;
  public static final int stock_detail_txt_highPrice = 2131100031;
  public static final int stock_detail_txt_lowPrice = 2131100032;
  public static final int stock_detail_txt_lowerLimit = 2131100030;
  /**
   * offerPx falls as its index rises: offerPxN = 2131100047 − N, so offerPx1 is 2131100046 and
   * offerPx5 2131100042; the two series meet at 046 and 047.
   */
  public static final int stock_detail_txt_offerPx1 = 2131100046;
  public static final int stock_detail_txt_offerPx2 = 2131100045;
  public static final int stock_detail_txt_offerPx3 = 2131100044;
  public static final int stock_detail_txt_offerPx4 = 2131100043;
  public static final int stock_detail_txt_offerPx5 = 2131100042;
  public static final int stock_detail_txt_openPrice = 2131100027;
  public static final int stock_detail_txt_perset = 2131100024;
  public static final int stock_detail_txt_preClosePrice = 2131100028;
  public static final int stock_detail_txt_price = 2131100022;
  public static final int stock_detail_txt_totalValueTrade = 2131100033;
  public static final int stock_detail_txt_up = 2131100023;
  public static final int stock_detail_txt_upperLimit = 2131100029;
  /**
   * stock_title_view1 and view2 (2131100036, 037), stock_detail_pager (038) and
   * stock_detail_in_btn (039) follow layout_stock.
   */
  public static final int stock_title_view1 = 2131100036;
  public static final int stock_title_view2 = 2131100037;
  /**
   * stockbuyresult_ fills 2131100013 to 2131100021, from txt_title through txt_success,
   * layout_stock, txt_name, txt_price, txt_leastPrice, txt_quantityOfDeal and btn_goon to
   * btn_back.
   */
  public static final int stockbuyresult_btn_back = 2131100021;
  public static final int stockbuyresult_btn_goon = 2131100020;
  public static final int stockbuyresult_layout_stock = 2131100015;
  public static final int stockbuyresult_txt_leastPrice = 2131100018;
  public static final int stockbuyresult_txt_name = 2131100016;
  public static final int stockbuyresult_txt_price = 2131100017;
  public static final int stockbuyresult_txt_quantityOfDeal = 2131100019;
  public static final int stockbuyresult_txt_success = 2131100014;
  public static final int stockbuyresult_txt_title = 2131100013;
  public static final int stockorderdetail_btn_catch1 = 2131100068;
  public static final int stockorderdetail_btn_catch2 = 2131100074;
  /**
   * stocktradeobjects_item, txt_replay and btn_info take 2131100085 to 2131100087, right before
   * sos_txt_stockName.
   */
  public static final int stocktradeobjects_btn_info = 2131100087;
  public static final int stocktradeobjects_item = 2131100085;
  public static final int stocktradeobjects_txt_replay = 2131100086;
  /**
   * sys_img_version (2131100319) follows account_btn_about, while sys_txt_version (2131100301)
   * sits inside the about_ run.
   */
  public static final int sys_img_version = 2131100319;
  public static final int sys_txt_version = 2131100301;
  public static final int title = 2131100195;
  public static final int toolbar_layout = 2131099942;
  /**
   * tooltip_ fills 2131100125 to 2131100131 from topframe and pointer_up at the low end to
   * bottomframe and pointer_down at the high end, with contentholder, contenttv and shadow
   * between.
   */
  public static final int tooltip_bottomframe = 2131100130;
  public static final int tooltip_contentholder = 2131100127;
  public static final int tooltip_contenttv = 2131100128;
  public static final int tooltip_pointer_down = 2131100131;
  public static final int tooltip_pointer_up = 2131100126;
  public static final int tooltip_shadow = 2131100129;
  public static final int tooltip_topframe = 2131100125;
  public static final int topBar = 2131099816;
  /**
   * topic_detail_ takes 2131100132 to 2131100135 in the order txt_content, txt_source,
   * txt_publishTime, score.
   */
  public static final int topic_detail_score = 2131100135;
  public static final int topic_detail_txt_content = 2131100132;
  public static final int topic_detail_txt_publishTime = 2131100134;
  public static final int topic_detail_txt_source = 2131100133;
  public static final int trade_img = 2131099837;
  public static final int trade_img_niu = 2131099839;
  public static final int trade_layout_msg = 2131099835;
  public static final int trade_txt = 2131099836;
  /**
   * txtTitle, txtHot1 and txtData1 take 2131099853 to 2131099855, in reverse of their listing.
   */
  public static final int txtData1 = 2131099855;
  public static final int txtHot1 = 2131099854;
  public static final int txtTitle = 2131099853;
  /**
   * The u_dialog_ run from header_view (2131100139) to loading_txt (2131100149) also holds
   * content, ui_dialog_img, dialog_view and img; the u_ and ui_ prefixes differ by one letter and
   * name different fields.
   */
  public static final int u_dialog_btn_close = 2131100141;
  public static final int u_dialog_cancel = 2131100145;
  public static final int u_dialog_confirm = 2131100146;
  public static final int u_dialog_header_view = 2131100139;
  public static final int u_dialog_loading_txt = 2131100149;
  public static final int u_dialog_msg = 2131100144;
  public static final int u_dialog_txt_title = 2131100140;
  public static final int ui_dialog_img = 2131100143;
  /**
   * umeng_common_ fills 2131100169 to 2131100176, icon_view lowest and progress_bar highest.
   */
  public static final int umeng_common_icon_view = 2131100169;
  public static final int umeng_common_notification = 2131100173;
  public static final int umeng_common_notification_controller = 2131100170;
  public static final int umeng_common_progress_bar = 2131100176;
  public static final int umeng_common_progress_text = 2131100175;
  public static final int umeng_common_rich_notification_cancel = 2131100172;
  public static final int umeng_common_rich_notification_continue = 2131100171;
  public static final int umeng_common_title = 2131100174;
  /**
   * umeng_socialize_ values spread from umeng_socialize_switcher (2131100155) to
   * umeng_socialize_divider (2131100291) and are interleaved with unprefixed fields such as
   * section, header, webView and progress_bar_parent.
   */
  public static final int umeng_socialize_action_comment_im = 2131100179;
  public static final int umeng_socialize_action_comment_tv = 2131100180;
  public static final int umeng_socialize_action_like_tv = 2131100184;
  public static final int umeng_socialize_action_pv_im = 2131100192;
  public static final int umeng_socialize_action_pv_tv = 2131100193;
  public static final int umeng_socialize_action_share_im = 2131100187;
  public static final int umeng_socialize_action_share_tv = 2131100188;
  public static final int umeng_socialize_action_user_center_im = 2131100190;
  public static final int umeng_socialize_action_user_center_tv = 2131100191;
  public static final int umeng_socialize_alert_body = 2131100201;
  public static final int umeng_socialize_alert_button = 2131100203;
  public static final int umeng_socialize_alert_footer = 2131100202;
  public static final int umeng_socialize_avatar_imv = 2131100160;
  public static final int umeng_socialize_bind_cancel = 2131100210;
  public static final int umeng_socialize_bind_douban = 2131100208;
  public static final int umeng_socialize_bind_no_tip = 2131100209;
  public static final int umeng_socialize_bind_qzone = 2131100204;
  public static final int umeng_socialize_bind_renren = 2131100207;
  public static final int umeng_socialize_bind_sina = 2131100206;
  public static final int umeng_socialize_bind_tel = 2131100205;
  public static final int umeng_socialize_comment_avatar = 2131100213;
  public static final int umeng_socialize_comment_bt = 2131100178;
  public static final int umeng_socialize_comment_item = 2131100211;
  public static final int umeng_socialize_comment_item_content = 2131100215;
  public static final int umeng_socialize_comment_item_has_location = 2131100217;
  public static final int umeng_socialize_comment_item_name = 2131100214;
  public static final int umeng_socialize_comment_item_profile_gp = 2131100212;
  public static final int umeng_socialize_comment_item_time = 2131100216;
  public static final int umeng_socialize_comment_list = 2131100227;
  public static final int umeng_socialize_comment_list_progress = 2131100228;
  public static final int umeng_socialize_comment_more_root = 2131100221;
  public static final int umeng_socialize_comment_write = 2131100226;
  public static final int umeng_socialize_content = 2131100222;
  public static final int umeng_socialize_divider = 2131100291;
  public static final int umeng_socialize_first_area = 2131100233;
  public static final int umeng_socialize_first_area_title = 2131100232;
  public static final int umeng_socialize_follow = 2131100238;
  public static final int umeng_socialize_follow_check = 2131100239;
  public static final int umeng_socialize_follow_layout = 2131100256;
  public static final int umeng_socialize_full_alert_dialog_divider = 2131100236;
  public static final int umeng_socialize_full_alert_dialog_item_icon = 2131100162;
  public static final int umeng_socialize_full_alert_dialog_item_status = 2131100164;
  public static final int umeng_socialize_full_alert_dialog_item_text = 2131100163;
  public static final int umeng_socialize_funcation_area = 2131100177;
  public static final int umeng_socialize_ic = 2131100279;
  public static final int umeng_socialize_icon = 2131100288;
  public static final int umeng_socialize_info = 2131100220;
  public static final int umeng_socialize_like_bt = 2131100181;
  public static final int umeng_socialize_like_bt_progress = 2131100185;
  public static final int umeng_socialize_like_bt_show = 2131100182;
  public static final int umeng_socialize_like_icon = 2131100183;
  public static final int umeng_socialize_line_edit = 2131100225;
  public static final int umeng_socialize_line_serach = 2131100196;
  public static final int umeng_socialize_list_fds = 2131100157;
  public static final int umeng_socialize_list_fds_root = 2131100159;
  public static final int umeng_socialize_list_progress = 2131100158;
  public static final int umeng_socialize_list_recently_fds_root = 2131100156;
  public static final int umeng_socialize_load_error = 2131100277;
  public static final int umeng_socialize_location_ic = 2131100246;
  public static final int umeng_socialize_location_progressbar = 2131100247;
  public static final int umeng_socialize_loginAddr = 2131100284;
  public static final int umeng_socialize_loginButton = 2131100283;
  public static final int umeng_socialize_loginNm = 2131100281;
  public static final int umeng_socialize_login_switch = 2131100282;
  public static final int umeng_socialize_map = 2131100218;
  public static final int umeng_socialize_map_invisable = 2131100219;
  public static final int umeng_socialize_msg = 2131100289;
  public static final int umeng_socialize_pb = 2131100224;
  public static final int umeng_socialize_platforms_lv = 2131100167;
  public static final int umeng_socialize_platforms_lv_second = 2131100168;
  public static final int umeng_socialize_post_comment_bottom_area = 2131100243;
  public static final int umeng_socialize_post_comment_edittext = 2131100249;
  public static final int umeng_socialize_post_comment_fetch_img = 2131100250;
  public static final int umeng_socialize_post_comment_location = 2131100244;
  public static final int umeng_socialize_post_comment_previewImg = 2131100245;
  public static final int umeng_socialize_post_comment_titlebar = 2131100242;
  public static final int umeng_socialize_post_cws_ic = 2131100251;
  public static final int umeng_socialize_post_cws_selected = 2131100252;
  public static final int umeng_socialize_post_fetch_image = 2131100264;
  public static final int umeng_socialize_post_ws_area = 2131100248;
  public static final int umeng_socialize_progress = 2131100199;
  public static final int umeng_socialize_second_area = 2131100235;
  public static final int umeng_socialize_second_area_title = 2131100234;
  public static final int umeng_socialize_share_area = 2131100285;
  public static final int umeng_socialize_share_at = 2131100258;
  public static final int umeng_socialize_share_bottom_area = 2131100255;
  public static final int umeng_socialize_share_bt = 2131100186;
  public static final int umeng_socialize_share_config_area = 2131100287;
  public static final int umeng_socialize_share_edittext = 2131100262;
  public static final int umeng_socialize_share_info = 2131100166;
  public static final int umeng_socialize_share_location = 2131100257;
  public static final int umeng_socialize_share_previewImg = 2131100259;
  public static final int umeng_socialize_share_previewImg_progressbar = 2131100261;
  public static final int umeng_socialize_share_previewImg_remove = 2131100260;
  public static final int umeng_socialize_share_root = 2131100253;
  public static final int umeng_socialize_share_titlebar = 2131100254;
  public static final int umeng_socialize_share_tv = 2131100286;
  public static final int umeng_socialize_share_word_num = 2131100263;
  public static final int umeng_socialize_shareboard_image = 2131100266;
  public static final int umeng_socialize_shareboard_pltform_name = 2131100267;
  public static final int umeng_socialize_spinner_img = 2131100268;
  public static final int umeng_socialize_spinner_txt = 2131100269;
  public static final int umeng_socialize_switcher = 2131100155;
  public static final int umeng_socialize_text = 2131100223;
  public static final int umeng_socialize_text_view = 2131100161;
  public static final int umeng_socialize_tipinfo = 2131100200;
  public static final int umeng_socialize_title = 2131100165;
  public static final int umeng_socialize_title_bar_leftBt = 2131100270;
  public static final int umeng_socialize_title_bar_middleTv = 2131100271;
  public static final int umeng_socialize_title_bar_middle_tab = 2131100272;
  public static final int umeng_socialize_title_bar_rightBt = 2131100275;
  public static final int umeng_socialize_title_bar_rightBt_progress = 2131100276;
  public static final int umeng_socialize_title_middle_left = 2131100273;
  public static final int umeng_socialize_title_middle_right = 2131100274;
  public static final int umeng_socialize_title_tv = 2131100280;
  public static final int umeng_socialize_titlebar = 2131100237;
  public static final int umeng_socialize_toggle = 2131100290;
  public static final int umeng_socialize_ucenter_info = 2131100278;
  public static final int umeng_socialize_user_center_bt = 2131100189;
  /**
   * umeng_update_ fills 2131100292 to 2131100299, frame lowest and id_ok highest, ending just
   * below about_img_logo.
   */
  public static final int umeng_update_content = 2131100295;
  public static final int umeng_update_frame = 2131100292;
  public static final int umeng_update_id_cancel = 2131100297;
  public static final int umeng_update_id_check = 2131100296;
  public static final int umeng_update_id_close = 2131100294;
  public static final int umeng_update_id_ignore = 2131100298;
  public static final int umeng_update_id_ok = 2131100299;
  public static final int umeng_update_wifi_indicator = 2131100293;
  /**
   * Sits at 2131100231, between com_facebook_login_activity_progress_bar and
   * umeng_socialize_first_area_title.
   */
  public static final int umeng_xp_ScrollView = 2131100231;
  /**
   * Falls between help_view (2131100345) and share_btn_weixin1 (2131100347).
   */
  public static final int umi_layout_date = 2131100346;
  /**
   * userbalance_ fills 2131100320 (txt_totalAssets) to 2131100329 (btn_recharge), with btn_about
   * at 2131100323 among the income fields.
   */
  public static final int userbalance_btn_about = 2131100323;
  public static final int userbalance_btn_recharge = 2131100329;
  public static final int userbalance_btn_withdraw = 2131100328;
  public static final int userbalance_txt_availableBalance = 2131100321;
  public static final int userbalance_txt_freezeBalance = 2131100322;
  public static final int userbalance_txt_sevenDayIncome = 2131100325;
  public static final int userbalance_txt_stockIncome = 2131100327;
  public static final int userbalance_txt_totalAssets = 2131100320;
  public static final int userbalance_txt_totalIncome = 2131100326;
  public static final int userbalance_txt_yesterdayIncome = 2131100324;
  /**
   * userdetail_ fills 2131100330 (main) to 2131100339 (btn_logout), directly after
   * userbalance_btn_recharge.
   */
  public static final int userdetail_btn_gesture = 2131100338;
  public static final int userdetail_btn_logout = 2131100339;
  public static final int userdetail_btn_pwd = 2131100337;
  public static final int userdetail_layout_sdk = 2131100336;
  public static final int userdetail_main = 2131100330;
  public static final int userdetail_txt_idNo = 2131100335;
  public static final int userdetail_txt_name = 2131100334;
  public static final int userdetail_txt_nickName = 2131100331;
  public static final int userdetail_txt_phone = 2131100333;
  public static final int userdetail_txt_phone1 = 2131100332;
  /**
   * vPager (2131099801), viewPager (2131099833) and viewpager (2131099954) differ only in letters
   * and case yet hold three different values, so a slip in case selects a different element.
   */
  public static final int vPager = 2131099801;
  public static final int viewPager = 2131099833;
  public static final int viewpager = 2131099954;
  /**
   * warn_layout (2131099669) and warn_txt_msg (2131099670) follow header_btn_right and precede
   * listView.
   */
  public static final int warn_layout = 2131099669;
  public static final int warn_txt_msg = 2131099670;
  /**
   * webView (2131100240) and webview (2131099658) differ only in case and lie far apart.
   */
  public static final int webView = 2131100240;
  public static final int webview = 2131099658;
  /**
   * Declaration order of static constants does not affect their values, so the wfs_ listing, which
   * is not alphabetical, can be reordered freely; the values span wfs_scrool 2131099958 to
   * wfs_btn_order 2131099979, with activity_main_tooltipframelayout2 at 2131099973 among them, and
   * wfs_cbx, wfs_txt and wfs_txt2 apart at 2131099993 to 2131099995.
   */
  public static final int wfs_bottom = 2131099975;
  public static final int wfs_btn_order = 2131099979;
  public static final int wfs_cbx = 2131099993;
  public static final int wfs_items_bond = 2131099966;
  public static final int wfs_items_layout = 2131099969;
  public static final int wfs_items_limit = 2131099962;
  public static final int wfs_scrool = 2131099958;
  public static final int wfs_txt_name = 2131099959;
  public static final int wfs_txt_name2 = 2131099960;
  public static final int wfs_txt_price = 2131099961;
  public static final int wfs_txt_msg = 2131099963;
  public static final int wfs_txt_msg1 = 2131099964;
  public static final int wfs_tip = 2131099968;
  public static final int wfs_tip2 = 2131099972;
  public static final int wfs_tip_layout = 2131099965;
  public static final int wfs_tip_layout2 = 2131099971;
  public static final int wfs_txt_fee = 2131099967;
  public static final int wfs_txt_time = 2131099970;
  public static final int wfs_txt_availableBalance = 2131099978;
  public static final int wfs_txt_money = 2131099976;
  public static final int wfs_txt_stopLossPer = 2131099974;
  public static final int wfs_view_split = 2131099977;
  public static final int wfs_txt = 2131099994;
  public static final int wfs_txt2 = 2131099995;
  /**
   * withdraw_ and withdrawcash_ interleave: withdrawcash_txt_money to withdrawcash_btn_ok take
   * 2131100351 to 2131100355, withdraw_layout_bank to withdraw_txt_msg take 2131100356 to
   * 2131100363, and the two withdrawcash_result_ fields end the table at 2131100364 and
   * 2131100365.
   */
  public static final int withdraw_btn = 2131100362;
  public static final int withdraw_edit_amount = 2131100360;
  public static final int withdraw_img_bank = 2131100357;
  public static final int withdraw_layout_bank = 2131100356;
  public static final int withdraw_txt_bankName = 2131100358;
  public static final int withdraw_txt_bankNo = 2131100359;
  public static final int withdraw_txt_msg = 2131100363;
  public static final int withdraw_txt = 2131100361;
  public static final int withdrawcash_btn_change = 2131100353;
  public static final int withdrawcash_btn_ok = 2131100355;
  public static final int withdrawcash_edit_money = 2131100354;
  public static final int withdrawcash_result_btn_ok = 2131100365;
  public static final int withdrawcash_result_txt_msg = 2131100364;
  public static final int withdrawcash_txt_card = 2131100352;
  public static final int withdrawcash_txt_money = 2131100351;
}
