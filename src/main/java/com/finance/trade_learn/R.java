package com.finance.trade_learn;

/** Application resources R
*/
public final class R {
	private R() {}
	public static final class anim {
		private anim() {}
		public static int animation_for_buy_button=0x7f01000c;
		public static int animation_for_home_view=0x7f01000d;
		public static int animation_for_populer_coins=0x7f01000e;
		public static int animation_for_sell_button=0x7f01000f;
		public static int anime_to_right=0x7f010010;
		public static int nav_default_enter_anim=0x7f010025;
		public static int nav_default_exit_anim=0x7f010026;
		public static int nav_default_pop_enter_anim=0x7f010027;
		public static int nav_default_pop_exit_anim=0x7f010028;
	}
	public static final class attr {
		private attr() {}
		public static int new_style=0x7f030313;
	}
	public static final class color {
		private color() {}
		public static int BuyBack=0x7f050000;
		public static int BuyText=0x7f050001;
		public static int SellBack=0x7f050002;
		public static int SellText=0x7f050003;
		public static int all_trade=0x7f05001f;
		public static int black=0x7f050026;
		public static int hint_grey=0x7f050075;
		public static int light_grey=0x7f050076;
		public static int negative=0x7f050249;
		public static int onClickBuyBack=0x7f05024d;
		public static int onClickBuyText=0x7f05024e;
		public static int onClickSellBack=0x7f05024f;
		public static int onClickSellText=0x7f050250;
		public static int pozitive=0x7f050251;
		public static int purple_200=0x7f05025a;
		public static int purple_500=0x7f05025b;
		public static int purple_700=0x7f05025c;
		public static int red=0x7f05025e;
		public static int search_background=0x7f050261;
		public static int search_background_border=0x7f050262;
		public static int teal_200=0x7f05026d;
		public static int teal_700=0x7f05026e;
		public static int white=0x7f050276;
	}
	public static final class dimen {
		private dimen() {}
		public static int spacing_24=0x7f060235;
		public static int spacing_large=0x7f060236;
		public static int spacing_normal=0x7f060237;
		public static int spacing_small=0x7f060238;
	}
	public static final class drawable {
		private drawable() {}
		public static int arrow=0x7f070058;
		public static int arrow_outward=0x7f070059;
		public static int baseline_insert_chart_outlined_24=0x7f07005c;
		public static int border_radios=0x7f07005d;
		public static int border_wallet_search=0x7f07005e;
		public static int buy=0x7f070067;
		public static int buy_style=0x7f070068;
		public static int circle=0x7f070069;
		public static int coin=0x7f07006a;
		public static int drop=0x7f070083;
		public static int edittext_wallet=0x7f070084;
		public static int error=0x7f070085;
		public static int favorite_close=0x7f070086;
		public static int favorite_open=0x7f070087;
		public static int grown=0x7f07008a;
		public static int history_of_trade=0x7f07008b;
		public static int home=0x7f07008c;
		public static int ic_filter=0x7f070094;
		public static int ic_launcher_background=0x7f070096;
		public static int ic_launcher_foreground=0x7f070097;
		public static int ic_backbutton=0x7f0700e7;
		public static int icon_notifications=0x7f07009f;
		public static int just_icon=0x7f0700a0;
		public static int last_trade=0x7f0700a1;
		public static int market=0x7f0700aa;
		public static int minus=0x7f0700b5;
		public static int none=0x7f0700c1;
		public static int notification_icon=0x7f0700c9;
		public static int percent=0x7f0700d0;
		public static int percent_background=0x7f0700d1;
		public static int percent_not_selected=0x7f0700d2;
		public static int placeholder=0x7f0700d3;
		public static int profile=0x7f0700d4;
		public static int raise=0x7f0700d5;
		public static int search=0x7f0700d6;
		public static int sell=0x7f0700d7;
		public static int sell_style=0x7f0700d8;
		public static int send_mail=0x7f0700d9;
		public static int settings=0x7f0700da;
		public static int sort_filter=0x7f0700db;
		public static int style_for_search_coin=0x7f0700dc;
		public static int style_home_image=0x7f0700dd;
		public static int style_trade=0x7f0700de;
		public static int trade=0x7f0700e3;
		public static int trade_home_image=0x7f0700e4;
		public static int ust=0x7f0700e5;
		public static int wallet=0x7f0700e6;
	}
	public static final class id {
		private id() {}
		public static int composeView=0x7f080089;
		public static int dialogImage=0x7f0800a8;
		public static int homeScreenCompose=0x7f0800e6;
		public static int negativeButton=0x7f08014b;
		public static int negativeButtonText=0x7f08014c;
		public static int notYetButton=0x7f080155;
		public static int notYetButtonText=0x7f080156;
		public static int positiveButton=0x7f08016e;
		public static int positiveButtonText=0x7f08016f;
		public static int subTitle=0x7f0801bf;
		public static int title=0x7f0801e6;
	}
	public static final class layout {
		private layout() {}
		public static int custom_alert=0x7f0b001e;
		public static int fragment_home=0x7f0b002f;
		public static int search_fragment=0x7f0b006f;
	}
	public static final class mipmap {
		private mipmap() {}
		public static int ic_launcher_background=0x7f0c0000;
	}
	public static final class raw {
		private raw() {}
		public static int animation=0x7f0e0000;
	}
	public static final class string {
		private string() {}
		public static int Amount=0x7f0f0000;
		public static int Avaible=0x7f0f0001;
		public static int Decrease=0x7f0f0002;
		public static int Market=0x7f0f0003;
		public static int Search=0x7f0f0004;
		public static int Symbol=0x7f0f0005;
		public static int TotalValue=0x7f0f0006;
		public static int Trade=0x7f0f0007;
		public static int USD=0x7f0f0008;
		public static int Value=0x7f0f0009;
		public static int Wallet=0x7f0f000a;
		public static int addZeros=0x7f0f0026;
		public static int add_watchlist=0x7f0f0027;
		public static int amount=0x7f0f0028;
		public static int app_name=0x7f0f002a;
		public static int available_amount=0x7f0f002c;
		public static int back_to_login=0x7f0f002d;
		public static int balance=0x7f0f002e;
		public static int buy=0x7f0f0031;
		public static int buy_btn=0x7f0f016c;
		public static int buy_sel_operations_text=0x7f0f0032;
		public static int change24=0x7f0f003a;
		public static int click_to_add_something=0x7f0f0040;
		public static int com_google_firebase_crashlytics_mapping_file_id=0x7f0f0043;
		public static int confirm_password=0x7f0f0056;
		public static int create_account_information=0x7f0f0058;
		public static int create_account_text=0x7f0f0059;
		public static int cripto_buy_sel=0x7f0f005a;
		public static int cripto_image=0x7f0f005b;
		public static int cripto_wallet=0x7f0f005c;
		public static int daily_change=0x7f0f005d;
		public static int date=0x7f0f005e;
		public static int default_text=0x7f0f0061;
		public static int default_web_client_id=0x7f0f0062;
		public static int delete_account=0x7f0f0063;
		public static int detail=0x7f0f0065;
		public static int didnt_recieve_code=0x7f0f0066;
		public static int dollar_holdings=0x7f0f0067;
		public static int dont_have_an_accounr=0x7f0f0068;
		public static int email_address=0x7f0f006a;
		public static int empty=0x7f0f006b;
		public static int enterAmountDialog=0x7f0f006c;
		public static int enter_verification_code=0x7f0f006d;
		public static int fail=0x7f0f0072;
		public static int filter=0x7f0f0076;
		public static int filter_coin=0x7f0f0077;
		public static int forgot_password=0x7f0f0078;
		public static int gcm_defaultSenderId=0x7f0f0079;
		public static int go_back=0x7f0f007a;
		public static int good_evening=0x7f0f007b;
		public static int good_mornig=0x7f0f007c;
		public static int good_night=0x7f0f007d;
		public static int google_api_key=0x7f0f007e;
		public static int google_app_id=0x7f0f007f;
		public static int google_crash_reporting_api_key=0x7f0f0080;
		public static int google_storage_bucket=0x7f0f0081;
		public static int hello_blank_fragment=0x7f0f0082;
		public static int highest_percentage=0x7f0f0084;
		public static int highest_price=0x7f0f0085;
		public static int hintSearch=0x7f0f0086;
		public static int home=0x7f0f0087;
		public static int increase=0x7f0f008a;
		public static int lastPrice=0x7f0f008d;
		public static int loading=0x7f0f008e;
		public static int log_out=0x7f0f008f;
		public static int login=0x7f0f0090;
		public static int lowest_percentage=0x7f0f0091;
		public static int lowest_price=0x7f0f0092;
		public static int market_cap=0x7f0f00e4;
		public static int name=0x7f0f011d;
		public static int name_and_surname_text=0x7f0f011e;
		public static int no_transaction_description=0x7f0f0122;
		public static int no_transaction_yet=0x7f0f0123;
		public static int notification_allow_button=0x7f0f0125;
		public static int notification_subTitle=0x7f0f0126;
		public static int notification_title=0x7f0f0127;
		public static int operation_text=0x7f0f0131;
		public static int owned_balance=0x7f0f0132;
		public static int page_name=0x7f0f0133;
		public static int password=0x7f0f0134;
		public static int please_login_or_signup=0x7f0f013a;
		public static int popular_coins=0x7f0f013b;
		public static int portfolio_text=0x7f0f013c;
		public static int price=0x7f0f013d;
		public static int profile=0x7f0f013e;
		public static int proggresState=0x7f0f013f;
		public static int project_id=0x7f0f0140;
		public static int quantity=0x7f0f0141;
		public static int remove_in_watchlist=0x7f0f0144;
		public static int resend_code=0x7f0f0145;
		public static int reset_password=0x7f0f0146;
		public static int sell=0x7f0f0150;
		public static int sell_btn=0x7f0f016d;
		public static int sign_up=0x7f0f0151;
		public static int state=0x7f0f0152;
		public static int succes=0x7f0f0154;
		public static int textBuy=0x7f0f0158;
		public static int textSell=0x7f0f0159;
		public static int total=0x7f0f015c;
		public static int totalUSD=0x7f0f015d;
		public static int total_balance=0x7f0f015e;
		public static int total_coin_value=0x7f0f015f;
		public static int total_cost=0x7f0f0160;
		public static int total_cost_text=0x7f0f0161;
		public static int transactions=0x7f0f0162;
		public static int trueValue=0x7f0f0163;
		public static int value=0x7f0f0164;
		public static int verificaiton_code=0x7f0f0165;
		public static int verify=0x7f0f0166;
		public static int view_all=0x7f0f0167;
		public static int watchlist_empty=0x7f0f0168;
		public static int watchlist_text=0x7f0f0169;
		public static int welcome=0x7f0f016a;
		public static int welcome_back=0x7f0f016b;
	}
	public static final class style {
		private style() {}
		public static int Bold=0x7f100111;
		public static int Bold_Black=0x7f100112;
		public static int Bold_Black_Title=0x7f100113;
		public static int Card=0x7f100114;
		public static int CardStyle=0x7f100117;
		public static int CardStyle_Orange=0x7f100118;
		public static int CardStyle_Orange_4dp=0x7f100119;
		public static int CardStyle_White=0x7f10011a;
		public static int CardStyle_White_4dp=0x7f10011b;
		public static int Card_12Rad=0x7f100115;
		public static int Card_12Rad_12Elev=0x7f100116;
		public static int Medium=0x7f100136;
		public static int Medium_White=0x7f100137;
		public static int Medium_White_Title=0x7f100138;
		public static int Orange=0x7f100139;
		public static int Orange_Medium=0x7f10013a;
		public static int Orange_Medium_Title=0x7f10013b;
		public static int Theme_LearnTrade=0x7f10020e;
		public static int thema_search=0x7f100416;
	}
	public static final class xml {
		private xml() {}
		public static int remote_config_defaults=0x7f120002;
	}
}
