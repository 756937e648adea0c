/*
 * Gathers the program's shared numeric codes as interface fields, which Java makes implicitly
 * public, static and final, so implementing classes such as PlayerTableInfo and RecordData use the
 * names without a prefix. Each is a compile-time constant inlined into the classes that read it,
 * so those classes must be recompiled after a value changes. Several groups reuse the same
 * numbers, so a stored value means something only together with the field that holds it.
 */
package net.privovik.dinnerrush2011lite;

public interface Constants{	
	/**
	 * The limits span -150 to 80, which is 231 integer values counting both ends.
	 */
	static final int MIN_PROFIT_RATE = -150;
	static final int MAX_PROFIT_RATE = 80;
	/**
	 * PROCESS_TICK_PER_SEC and DEFAULT_FPS are both 30, but as separate literals; changing one
	 * leaves the other unchanged.
	 */
	static final int PROCESS_TICK_PER_SEC = 30;
	static final int PROFIT_RATE_CHG_TICK = 5;
	static final int REPUTATION_CHG_TICK = 5;
	static final int AVERAGE_SALES_CHG_TICK = 8;
	
	static final int MAX_TIPTAG = 7;
	static final int MAX_HAPPYTAGCOUNT = 69;
	/**
	 * MIN_HAPPINESS and MAX_HAPPINESS give -5 to 4, the same ten values the SGST_HAPPYGRADE codes
	 * cover.
	 */
	static final int MAX_HAPPINESS = 4;
	static final int MIN_HAPPINESS = -5;
	static final int GUESTFACE_MOVING_TIME = 3;
	static final int HAPPYGUEST_NEED_HAPPY = 12;
	static final int CLEARGUEST_NEED_HAPPY = 15;
	static final int ADDGUEST_NEED_HAPPY = 15;
	static final int EQUIP_PRICE = 1000000;
	static final int SOMO_PRICE = 50000;
	static final int FASTCOOKING_NEED_HAPPY = 20;
	static final int STOPGUEST_NEED_HAPPY = 20;
	static final int AUTOCOOK_NEED_HAPPY = 20;
	static final int SHOWTIME_NEED_HAPPY = 40;
		
	/**
	 * MAX_TABLES and MAX_GUESTS give the 8 by 8 shape of PlayerTableInfo.spr_guest, and MAX_GUESTS
	 * - 1 = 7 sizes GuestFaceInfo.spr_face.
	 */
	static final int MAX_TABLES = 8;
	static final int MAX_GUESTS = 8;
	static final int MAX_CATCHUNIT = 4;
	static final int MAX_MESSAGES = 10;
	static final int MAX_COOKS = 8;
	static final int MAX_FRANCHISE_PTIMER = 210;
	/**
	 * BalloonInfo and the effect Info classes size their sprite arrays with their own literals, so
	 * changing these counts does not resize those arrays.
	 */
	static final int MAX_BALLOONS = 8;
	static final int MAX_BLINGEFFECT = 8;
	static final int MAX_BLOWEFFECT = 5;
	static final int MAX_FUNGEFFECT = 5;
	static final int MAX_LIFELOSTEFFECT = 2;
	static final int MAX_ITEMS = 10;
	
	static final int HALL_X = 28;
	static final int HALL_Y = 38;
		
	static final int EASY_GAME = 1;
	static final int HARD_GAME = 2;
	
	/**
	 * MAX_RAWMATERIAL sizes the rawmaterial arrays of CookList_Info and PlayInfo_Cook;
	 * MAX_COOKLIST, 18, equals the 16 + 2 length of PlayerTableInfo.spr_cook.
	 */
	static final int MAX_REGIONS = 10;
	static final int MAX_REPUTATION = 100;
	static final int MAX_RAWMATERIAL = 5;
	/**
	 * BAD_DEC codes 1 to 3 reuse the numbers of the PLAY_FOR codes below, in the same reputation,
	 * sales, profit order.
	 */
	static final int BAD_DEC_REPUTATION = 1;
	static final int BAD_DEC_AVG_SALES = 2;
	static final int BAD_DEC_PROFITRATE = 3;
	static final int MAX_LIFE = 20;
	static final int MAX_COOKLIST = 18;
	
	/**
	 * Layer indices differ from the numbers in their names: LAYER_6 is 3, LAYER_35 is 4 and
	 * LAYER_50 is 11, leaving 5 to 10 unnamed.
	 */
	static final int LAYER_BACKGROUND = 0;
	static final int LAYER_1 = 1;
	static final int LAYER_2 = 2;
	static final int LAYER_6 = 3;
	static final int LAYER_35 = 4;
	static final int LAYER_50 = 11;
	static final int LAYER_93 = 12;
	static final int LAYER_94 = 13;
	static final int LAYER_100 = 14;
	static final int LAYER_101 = 15;
	/**
	 * MAX_LAYERS is one more than the top index, LAYER_101 = 15, so an array of MAX_LAYERS
	 * elements covers every layer.
	 */
	static final int MAX_LAYERS = 16;
	
	static final byte MODE_TITLE = 0;
	static final byte MODE_MAINMENU = 1;
	static final byte MODE_MISSION = 2;
	static final byte MODE_GAMEPLAY = 3;
	
	static final int OPT_EXPENSIVEMENU = 0;
	static final int OPT_ADDGUEST = 1;
	static final int OPT_CLEARGUESTFACE = 2;
	static final int OPT_AUTOCOOK = 3;
	static final int OPT_HAPPYGUEST = 4;
	static final int OPT_STOPGUEST = 5;
	static final int OPT_HAPPYGUAGE = 6;
	static final int OPT_FASTCOOKING = 7;
	
	static final int D_GRADE = 0;
	static final int C_GRADE = 1;
	static final int B_GRADE = 2;
	
	/**
	 * Only the name prefixes link item codes to EQUIP_PRICE and SOMO_PRICE; no constant here ties
	 * a code to a price.
	 */
	static final int ITEM_EQUIP_AUTOCOOK = 0;
	static final int ITEM_EQUIP_DELGUEST = 1;
	static final int ITEM_SOMO_COOKPAK = 2;
	static final int ITEM_SOMO_STOPGUEST = 3;
	
	static final int PLAY_FOR_REPUTATION = 1;
	static final int PLAY_FOR_AVERAGE_SALES = 2;
	static final int PLAY_FOR_PROFIT_RATE = 3;
	
	static final int RM_MISSION_LOSS_ESCAPE = 0;
	static final int RM_MISSION_INCOME = 1;
	static final int RM_MISSION_SERVICECLEAR = 2;
	static final int RM_MISSION_LOSTGUEST = 3;
	static final int RM_MISSION_HAPPY5GUEST = 4;
	static final int RM_MISSION_FRESH5COOK = 5;
	
	static final int GFACE_POOR_01 = 0;
	static final int GFACE_POOR_02 = 1;
	static final int GFACE_NORMAL_01 = 2;
	static final int GFACE_NORMAL_02 = 3;
	static final int GFACE_RICH_01 = 4;
	static final int GFACE_RICH_02 = 5;
	static final int GFACE_SPECIAL = 6;
	static final int MAX_GFACE_TYPE = 7;
	
	/**
	 * SGST_NORMAL codes 0 to 7 and SGST_HAPPYGRADE_GOOD codes 0 to 4 share values, so the number
	 * alone does not tell the groups apart.
	 */
	static final int SGST_NORMAL1 = 0;
	static final int SGST_NORMAL2 = 1;
	static final int SGST_NORMAL3 = 2;
	static final int SGST_NORMAL4 = 3;
	static final int SGST_NORMAL5 = 4;
	static final int SGST_NORMAL6 = 5;
	static final int SGST_NORMAL7 = 6;
	static final int SGST_NORMAL8 = 7;
	static final int SGST_HAPPYGRADE_GOOD1 = 0;
	static final int SGST_HAPPYGRADE_GOOD2 = 1;
	static final int SGST_HAPPYGRADE_GOOD3 = 2;
	static final int SGST_HAPPYGRADE_GOOD4 = 3;
	static final int SGST_HAPPYGRADE_GOOD5 = 4;
	/**
	 * BAD grades run -1 to -5, so GOOD and BAD together form one gap-free scale from -5 to 4.
	 */
	static final int SGST_HAPPYGRADE_BAD1 = -1;
	static final int SGST_HAPPYGRADE_BAD2 = -2;
	static final int SGST_HAPPYGRADE_BAD3 = -3;
	static final int SGST_HAPPYGRADE_BAD4 = -4;
	static final int SGST_HAPPYGRADE_BAD5 = -5;
	
	static final int SPR_GMNUMBER = 1;
	
	/**
	 * MAX_FACES is a constant expression, 8 + 2 = 10, and it follows any change to MAX_TABLES.
	 */
	static final int MAX_FACES = MAX_TABLES + 2;
	
	
	static final int SR_NONE = -1;
	static final int SR_TALK_NOSERVING = 0;
	static final int SR_TALK_NOCOOKING = 1;
	static final int SR_TALK_NORMAL_SERVING = 2;
	/**
	 * CANT_ORDER (4) is declared before MENU_ORDER (3), and MAGIC (7) before RECOMMEND (6); by
	 * value the SR_TALK codes still run 0 to 35 with no gap.
	 */
	static final int SR_TALK_CANT_ORDER = 4;
	static final int SR_TALK_MENU_ORDER = 3;
	static final int SR_TALK_IKNOW = 5;
	static final int SR_TALK_MAGIC = 7;
	static final int SR_TALK_RECOMMEND = 6;
	static final int SR_TALK_MENU_MAGIC_ORDER = 8;
	static final int SR_TALK_NORMAL_END = 9;
	/**
	 * Each START and END pair encloses its entries, so code > SR_TALK_SUCCESS_START && code <
	 * SR_TALK_SUCCESS_END selects 11 to 14; FAIL holds 17 to 20 and EAT_RESULT 23 to 27.
	 */
	static final int SR_TALK_SUCCESS_START = 10;
	static final int SR_TALK_SUCCESS_IKNOW = 11;
	static final int SR_TALK_SUCCESS_GIRLGHOST = 12;
	static final int SR_TALK_SUCCESS_VAMPIRE = 13;
	static final int SR_TALK_SUCCESS_PALGYE = 14;
	static final int SR_TALK_SUCCESS_END = 15;
	static final int SR_TALK_FAIL_START = 16;
	static final int SR_TALK_FAIL_IKNOW = 17;
	static final int SR_TALK_FAIL_GIRLGHOST = 18;
	static final int SR_TALK_FAIL_VAMPIRE = 19;
	static final int SR_TALK_FAIL_PALGYE = 20;
	static final int SR_TALK_FAIL_END = 21;
	static final int SR_TALK_EAT_RESULT_START = 22;
	static final int SR_TALK_EAT_RESULT_GOOD3 = 23;
	static final int SR_TALK_EAT_RESULT_GOOD2 = 24;
	static final int SR_TALK_EAT_RESULT_GOOD1 = 25;
	static final int SR_TALK_EAT_RESULT_BAD1 = 26;
	static final int SR_TALK_EAT_RESULT_BAD2 = 27;
	static final int SR_TALK_EAT_RESULT_END = 28;
	
	static final int SR_TALK_VAMPIRE = 29;
	static final int SR_TALK_GANGSTER = 30;
	static final int SR_TALK_ALIEN = 31;
	static final int SR_TALK_GIRLGHOST = 32;
	static final int SR_TALK_DOG = 33;
	static final int SR_TALK_BABY = 34;
	static final int SR_TALK_SONOGONG = 35;
	
	/**
	 * SR_TBL_EMPTY is 0, so a table whose int state is still at its default reads as empty.
	 */
	static final int SR_TBL_EMPTY = 0;
	static final int SR_TBL_GUEST_COME = 1;
	static final int SR_TBL_GUEST_SIT = 2;
	static final int SR_TBL_ON_SERVING = 3;
	static final int SR_TBL_TALK_GUEST = 4;
	static final int SR_TBL_TALK_WORKER = 5;
	static final int SR_TBL_COOKORDER = 6;
	static final int SR_TBL_COOKING = 7;
	static final int SR_TBL_EATING = 8;
	static final int SR_TBL_BILLING = 9;
	static final int SR_TBL_SPGUEST_SIT = 10;
	static final int SR_TBL_WORKERFUNG = 11;
	
	
	/**
	 * Catch, face and worker codes start at 1, so a field still at its default 0 matches none of
	 * them.
	 */
	static final int RM_CATCH_GUESTFACE = 1;
	static final int RM_CATCH_WORKER = 2;
	static final int RM_CATCH_COOK = 3;
		
	static final int RM_FACE_MOVING = 1;
	static final int RM_FACE_CATCH = 2;
	static final int RM_FACE_GOTO_HALL = 3;
	
	/**
	 * RM_RAW codes run 0 to 5, six values, one more than MAX_RAWMATERIAL.
	 */
	static final int RM_RAW_MEAT =  0;
	static final int RM_RAW_VEGETABLE =  1;
	static final int RM_RAW_SEAFOOD =  2;
	static final int RM_RAW_SPICE =  3;
	static final int RM_RAW_COOK =  4;
	static final int RM_RAW_GRAIN =  5;
	
	static final int RM_COOK_BAD = 0;
	static final int RM_COOK_NORMAL = 1;
	static final int RM_COOK_GOOD = 2;
	static final int RM_COOK_GREAT = 3;
	static final int RM_COOK_BEST = 4;
	
	static final int RM_COOKSTATE_MAKING = 0;
	static final int RM_COOKSTATE_PREPARE = 1;
	static final int RM_COOKSTATE_READY = 2;
	static final int RM_COOKSTATE_MOVE_IN = 3;
	static final int RM_COOKSTATE_MOVE_OUT = 4;
	
	static final int ST_WORKER_READY = 1;
	static final int ST_WORKER_SERVING = 2;
	static final int ST_WORKER_MOVING = 3;
	
	/**
	 * GOTO codes 4 to 6 equal the matching IN codes plus 3 (GUESTFACE 1 + 3 = 4), and
	 * GOTO_HALL_FROM 7 to 9 follow the same guest face, worker, cook order.
	 */
	static final int CUR_IN_HALL = 0;
	static final int CUR_IN_GUESTFACE = 1;
	static final int CUR_IN_WORKER = 2;
	static final int CUR_IN_COOK = 3;
	static final int CUR_GOTO_GUESTFACE = 4;
	static final int CUR_GOTO_WORKER = 5;
	static final int CUR_GOTO_COOK = 6;
	static final int CUR_GOTO_HALL_FROM_GF = 7;
	static final int CUR_GOTO_HALL_FROM_WK = 8;
	static final int CUR_GOTO_HALL_FROM_CK = 9;
	
	static final int SWK_MAN = 0;
	static final int SWK_WOMAN = 1;
		
	static final int RM_GAMEPROCESS_READY = 0;
	static final int RM_GAMEPROCESS_INPLAY = 1;
	static final int RM_GAMEPROCESS_FAILED = 2;
	static final int RM_GAMEPROCESS_CLEAR = 3;
	static final int RM_GAMEPROCESS_PASS = 4;
	static final int RM_GAMEPROCESS_MERC = 5;
	static final int RM_GAMEPROCESS_MERC_RES = 6;
	static final int RM_GAMEPROCESS_REGIONSELECT = 7;
	static final int RM_GAMEPROCESS_MISSIONBRIEF = 8;
	static final int RM_GAMEPROCESS_ITEMSETTING = 9;
	static final int RM_GAMEPROCESS_MENULIST = 10;
	static final int RM_GAMEPROCESS_GAMESELECT = 11;
	
	static final int MERC_RES_OK = 0;
	static final int MERC_RES_NOEMPTY = 1;
	static final int MERC_RES_NOMONEY = 2;
	
	/**
	 * Region codes 0 to 9 are ten values, matching MAX_REGIONS = 10, so each fits an array of that
	 * length.
	 */
	static final int FRC_SLUMS = 0;
	static final int FRC_INDUSTRIAL = 1;
	static final int FRC_RESIDENTIAL = 2;
	static final int FRC_UNIVERSITY = 3;
	static final int FRC_APARTMENT = 4;
	static final int FRC_VACATION = 5;
	static final int FRC_WEALTHY = 6;
	static final int FRC_GARDEN = 7;
	static final int FRC_BUSINESS = 8;
	static final int FRC_DOWNTOWN = 9;
	
	/**
	 * FPS is defined through DEFAULT_FPS, so it is 30 and changes only with DEFAULT_FPS.
	 */
	static final int DEFAULT_FPS = 30;
	static final int FPS = DEFAULT_FPS;
	
	
	static final int ACCIDENT_VETERAN_10 = 1;
	static final int ACCIDENT_BESTDISH = 2;
	static final int ACCIDENT_HAPPIESTGUEST = 3;
	static final int ACCIDENT_VETERAN_20 = 4;
	static final int ACCIDENT_VETERAN_30 = 5;
	static final int ACCIDENT_LOSTGUEST = 6;
	
	static final int SCORE_LOST_GUEST = 2;	
	static final int SCORE_BEST_DISH = 3;
	static final int SCORE_HAPPIST_GUEST = 4;
	static final int SCORE_WORST_DISH = 5;
	static final int SCORE_FURIOUS_GUEST = 6;

	static final int MSG_INCSCORE = 1;	
	static final int MSG_DECSCORE = 2;
	static final int MSG_EARNS = 3;


}
