/*
 * Defines the shared codes that senders and receivers must agree on: request, response, notify and
 * update type numbers, room states, game ids, result codes, status values, config and cache key
 * strings, and fixed prefix and provider lists. Everything sits in an interface and its nested
 * interfaces, so every field is implicitly public, static and final and is read without an
 * instance, as in Constants.GameId.SLOT. byte, int and String fields with literal initializers are
 * compile-time constants and are inlined into the classes that read them, so changing a value
 * means recompiling those classes too. A number means something only inside its own group: 23 is
 * LOTTERY in GameId and SUBSCRIBE_ROOM in YokerRequestTypeCode.
 */
package com.belmero.game.netutils.socket;

import java.util.Arrays;
import java.util.List;

public interface Constants {

	String API_KEY = "YOUR_API_KEY";
	String API_SECRET = "YOUR_API_SECRET";
	String MAX_USER_PER_DEVICE_KEY = "Max_User_Per_Device";
	String ONLINE_USERS_KEY = "Online_User_Key";

	// packet header sizes in bytes
	int NotifyHeaderSize = 8;
	/**
	 * Header lengths differ by packet kind: 8 bytes for a notify, 16 for a request and 9 for a
	 * response. A 20-byte request therefore leaves 4 bytes after its header, and fewer than 16
	 * bytes cannot hold a complete request header.
	 */
	int RequestHeaderSize = 16;
	int ResponseHeaderSize = 9;

	/**
	 * Each list holds four-character national mobile prefixes that begin with 08. No prefix
	 * appears in more than one list, so the first four characters of a number pick out at most one
	 * list. For example, a number starting 0856 is found only in the third list.
	 */
	interface TELCO_PREFIX {
		// @formatter:off
		List<String> XL = Arrays.asList("0817", "0818", "0819", "0831", "0838", "0859", "0877", "0878", "0879");
		List<String> TELKOMSEL = Arrays.asList("0811", "0812", "0813", "0821", "0822", "0823", "0851", "0852", "0853");
		List<String> INDOSAT = Arrays.asList("0814", "0815", "0816", "0856", "0857", "0858");
		List<String> SMARTFREN = Arrays.asList("0881", "0882", "0883", "0884", "0887", "0888", "0889");
		List<String> HTI = Arrays.asList("0895", "0896", "0897", "0898", "0899");
		// @formatter:on
	}

	/**
	 * Keys compared with equals or used in a hash map match only their exact, case-sensitive
	 * string value, not the field name. The two slot icon rate keys differ in the case of the K
	 * ('10K' against '1k'), so lowercasing one would no longer match the other.
	 */
	interface ConfigKey {
		// @formatter:off
		
		String VERSION_CONFIG_IOS = "version_config_ios";	
		String VERSION_CONFIG_ANDROID = "version_config_android";
		String VERSION_CONFIG = "version_config";
		String POKER_INIT_CONFIG = "poker_init_config";
		
		String SLOT_INIT_CONFIG = "slot_init_config";
		String SPIN_INIT_CONFIG = "spin_init_config";
		// cho game slot
		String SLOT_ICON_RATE_10K_CONFIG = "slot_icon_rate_10K_config";
		String SLOT_ICON_RATE_1K_CONFIG = "slot_icon_rate_1k_config";
		String SLOT_ICON_RATE_CONFIG = "slot_icon_rate_config";
		String SPIN_RATE_CONFIG = "spin_rate_config";

		String FREE_CHIP_CONFIG = "free_chip_cfg";
		
		String ACHIVEMENT_CONFIG = "achivement_cfg";
		String DAILY_TASK_CONFIG = "daily_cfg";
		String GLOBAL_LEVEL_BONUS_CONFIG = "level_bonus_config";
		String TIME_SLOT_BONUS_CONFIG = "time_slot_bonus";
		String DAILY_LOGIN_PROMOTION_CONFIG = "daily_login_promotion_cfg";
		String IAP_PROMOTION_CONFIG = "iap_promotion_cfg";
		String FIX_PROMOTION_CONFIG = "fix_promotion_cfg";
		String SMS_PROMOTION_CONFIG = "sms_promotion_cfg";
		String CARD_PROMOTION_CONFIG = "card_promotion_cfg";
		String VIP_EXCHANGE_CONFIG = "vip_exchange_cfg";
		String CARD_EXCHANGE_CONFIG = "card_exchange";
		String RATE_GOLD_CONFIG = "rate_gold_cfg";
		String TRANSFER_RATE_CONFIG = "transfer_rate_cfg";
		String SMS_CONFIG = "sms_config";
		String CASHOUT_VESION_CONFIG = "cashout_version_cfg";
		String CASHOUT_ITEMS_CONFIG = "cashout_items_config";
		String CASHOUT_CHANEL_CONFIG = "cacshout_chanel_cfg";
		String ROOM_BET_CONFIG = "room_bet_cfg";
		String MAUBINH_TRANG_CARD_CONFIG = "maubinh_trang_card_cfg";
		String MAUBINH_DEP_CARD_CONFIG = "maubinh_dep_card_cfg";
		String SAM_TRANG_CARD_CONFIG = "sam_trang_card_cfg";
		String TLMN_TRANG_CARD_CONFIG = "tlmn_trang_card_cfg";
		String SAM_DEP_CARD_CONFIG = "sam_dep_card_cfg";
		String TLMN_DEP_CARD_CONFIG = "tlmn_dep_card_cfg";
		String PURCHASE_ITEMS_CONFIG = "purchase_items";
		/**
		 * This is a prefix rather than a whole key: appending a provider name or
		 * PROVIDER_CONFIG_POSTFIX yields the key, so prefix plus postfix reads
		 * provider_config_default.
		 */
		String PROVIDER_CONFIG_PREFIX = "provider_config_";
		String PROVIDER_CONFIG_POSTFIX = "default";
		// @formatter:on

	}

	/**
	 * KOIN is 0 and GOLD is 1 here. InboxMessageType and MessageTypes number KOIN 1 and GOLD 2
	 * because 0 is TEXT there, so a ChipType value cannot be reused as a message type unchanged.
	 */
	interface ChipType {
		// @formatter:off
		
		byte KOIN = 0;
		byte GOLD = 1;
		// @formatter:on
	}

	/**
	 * The phases are numbered 0 to 5. STOP is -1, outside that range, so it never equals a phase
	 * and sorts below every phase in a numeric comparison.
	 */
	interface XocDiaRoomState {
		// @formatter:off
		
		byte DEAL = 0x00;
		byte SET_BET = 0x01;
		byte STOP_SET_BET = 0x02;
		byte END_MATCH = 0x03;
		byte CALCULATE = 0x04;
		byte BUY_POT = 0x05;
		byte STOP = -0x01;
		// @formatter:on
	}

	/**
	 * Here SET_BET is 0, one lower than XocDiaRoomState.SET_BET, so states from the two games must
	 * not be compared across interfaces.
	 */
	interface TaiXiuRoomState {
		// @formatter:off
		
		byte SET_BET = 0x00;
		byte STOP_SET_BET = 0x01;
		byte END_MATCH = 0x02;
		// @formatter:on
	}

	interface TaiXiuRequestTypeCode {
		// @formatter:off
		
		byte UNKNOWN = -1;

		/**
		 * SUBSCRIBE uses 23, the same number as YokerRequestTypeCode.SUBSCRIBE_ROOM. UNKNOWN at -1
		 * lies outside every code listed here.
		 */
		byte SUBSCRIBE = 23;
		byte UNSUBSCRIBE = 2;
		/**
		 * A Java byte holds only -128 to 127, so codes above 127 are declared int; declaring 214
		 * as a byte would not compile. SET_BET, CLEAR_BET, HISTORY and TOP_USER carry the same
		 * numbers (214, 219, 222, 223) as USER_SET_BET, USER_CLEAR_BET, GET_USER_HISTORY and
		 * GET_TOP_USERS in YokerUpdatePeersType.
		 */
		int SET_BET = 214;
		int HISTORY = 222;
		int CLEAR_BET = 219;
		int TOP_USER = 223;
		// @formatter:on
	}

	/**
	 * Values 1 through 7 are each used once, though they are declared out of order. UNKNOWN at -1
	 * matches none of them.
	 */
	interface TaiXiuNotifyTypeCode {
		// @formatter:off
		
		byte UNKNOWN = -1;

		byte UPDATE = 1;
		byte START_MATCH = 2;
		byte END_MATCH = 3;
		byte DEAL = 4;
		byte BALANCING = 7;
		byte UNSUBSCRIBE = 6;
		byte SET_BET_IN_ENDMATCH = 5;
		// @formatter:on
	}

	interface MiniPoker {
		// @formatter:off
		
		byte SUBSCRIBE = 23;
		byte UNSUBSCRIBE = 24;

		/**
		 * These are ints for the same byte-range reason. They reuse the YokerUpdatePeersType
		 * numbers 202, 222 and 221, while SUBSCRIBE and UNSUBSCRIBE equal the room subscribe codes
		 * 23 and 24.
		 */
		int START_MATCH = 202;
		int HISTORY = 222;
		int JACKPOT_HISTORY = 221;
		// @formatter:on
	}

	interface UserTermCode {
		// @formatter:off
		
		byte INVITE_FACEBOOK = 0;
		byte FREE_MONEY = 1;
		byte FREE_SLOT = 2;
		byte FREE_SPIN = 3;
		byte FREE_POCKER = 4;
		// @formatter:on
	}

	/**
	 * ACTIVE is 0 and each lock kind has its own nonzero value. These are plain codes, not bit
	 * flags: LOCK_FREE_SPIN = 3 equals LOCK | LOCK_CASHOUT, so OR-ing two statuses would read as a
	 * third.
	 */
	interface UserStatusCode {
		// @formatter:off
		
		byte ACTIVE = 0;
		byte LOCK = 1;
		byte LOCK_CASHOUT = 2;
		byte LOCK_FREE_SPIN = 3;
		byte LOCK_FREE_POCKER = 4;
		// @formatter:on
	}

	interface GameSLotCode {
		// @formatter:off
		
		byte DEAL_TRIAL = 0;
		byte DEAL_REAL = 1;
		byte DISABLE_GAME = 2;
		/**
		 * JACKPOT and HISTORY equal MiniPoker's JACKPOT_HISTORY and HISTORY (221 and 222).
		 * DISABLE_GAME = 2 has the same value as GameStatus.DISABLE_GAME.
		 */
		int JACKPOT = 221;
		int HISTORY = 222;
		// @formatter:on
	}

	interface GameStatus {
		// @formatter:off
		
		byte PENDING_GAME = 0;
		byte ACTIVE_GAME = 1;
		byte DISABLE_GAME = 2;
		// @formatter:on
	}

	interface GameType {
		// @formatter:off
		
		byte MAIN_GAME = 0;
		byte MINI_GAME = 1;
		// @formatter:on
	}

	/**
	 * Ids are sparse (1, 7, 9, up to 34), so they cannot index an array sized by the number of
	 * games; a lookup map or a switch is needed instead.
	 */
	interface GameId {
		// @formatter:off
		
		byte TLMN = 1;
		byte TLMNDL = 7;
		byte PHOM = 9;
		byte BACAY = 11;
		byte MAUBINH = 13;
		byte LIENG = 15;
		byte SAM = 16;
		byte BACAY_GA = 17;
		byte SLOT = 18;
		byte XOCDIA = 19;
		byte BAUCUA = 20;
		byte TAIXIU = 21;
		byte MINI_POKER = 22;
		byte LOTTERY = 23;
		byte TLMN_SOLO = 25;
		byte PHOM_SOLO = 26;
		byte SAM_SOLO = 27;
		byte LUCKY_SPIN = 34;
		// @formatter:on
	}

	interface LoadConfigTypeCode {
		// @formatter:off
		
		byte RATE_GOLD_KOIN = 0;
		byte CASHOUT_EXCHANGE = 1;
		byte TRANSFER_GOLD = 2;
		byte CASHOUT_CHANEL = 3;
		// @formatter:on
	}

	/**
	 * Shares 0, 2 and 3 with LoadConfigTypeCode; only code 1 has a different name,
	 * CASHOUT_EXCHANGE there and REWARD_CONFIG here.
	 */
	interface configType {
		// @formatter:off
		byte RATE_GOLD_KOIN = 0;
		byte REWARD_CONFIG = 1;
		byte TRANSFER_GOLD = 2;
		byte CASHOUT_CHANNEL = 3;
		// @formatter:on
	}

	/**
	 * ON is 0 and OFF is 1, the reverse of a true-is-1 convention, so a channel status has to be
	 * compared with these constants rather than treated as a boolean.
	 */
	interface CashoutChanelStatus {
		// @formatter:off
		byte ON = 0;
		byte OFF = 1;
		// @formatter:on
	}

	interface PayloadTypeCode {
		// @formatter:off
		byte FLAT_STRING = 0;
		byte BINARY = 1;
		byte JSON = 2;
		byte PACK = 3;
		// @formatter:on
	}

	interface YokerMessageTypeCode {
		// @formatter:off
		byte REQUEST = 0;
		byte RESPONSE = 1;
		byte UPDATE = 2;
		// @formatter:on
	}

	interface YokerUpdatePeersType {
		// @formatter:off
		
		int UNKNOWN = -1;
		/**
		 * Game action codes run from 200 to 230 with no gaps; UNKNOWN at -1 sits outside that
		 * range.
		 */
		int KICK_USER = 200;
		int SET_READY = 201;
		int START_MATCH = 202;
		int PASS_TURN = 203;
		int SUBMIT_TURN = 204;
		int SET_NOT_READY = 205;
		int CALL_TURN = 206;
		int CANCEL_TURN = 207;
		int CALL_CARD = 208;
		int TAKE_CARD = 209;
		int ATTACH_CARD_TO_SUITE = 210;
		int SUBMIT_SUITE = 211;
		int FINISH_ATTACH_CARD_TO_SUITE = 212;
		int FINISH_SUBMIT_SUITE = 213;
		int USER_SET_BET = 214;
		int LIENG_USER_RAISE = 215;
		int LIENG_USER_CALL = 216;
		int LIENG_USER_FOLD = 217;
		int CANCEL_SUBMIT_SUITE = 218;
		int USER_CLEAR_BET = 219;
		int GET_ROOM_USERS = 220;
		int GET_ROOM_HISTORY = 221;
		int GET_USER_HISTORY = 222;
		int GET_TOP_USERS = 223;
		int USER_SIT_DOWN = 224;
		int USER_TAKE_OWNER = 225;
		int USER_PASS_OWNER = 226;
		int OWNER_SELL_POT = 227;
		int USER_BUY_POT = 228;
		int OWNER_TAKE_ALL = 229;
		int USER_STAND_UP = 230;
		/**
		 * The room codes 20 to 29 match YokerRequestTypeCode's room requests number for number;
		 * for example, JOIN_ROOM is 22 in both.
		 */
		int CREATE_ROOM = 20;
		int JOIN_ROOM = 22;
		int GET_ROOM_CONFIG = 21;
		int SUBSCRIBE_ROOM = 23;
		int UNSUBSCRIBE_ROOM = 24;
		int LEAVE_ROOM = 25;
		int CHAT_ROOM = 26;
		int GET_ROOMS = 27;
		int UPDATE_PEERS = 28;
		int GET_ROOM_ATTR = 29;
		// @formatter:on
	}

	/**
	 * No value repeats here, and all of them fit in a byte. The highest is VIDEO_ADS = 111, so
	 * only 112 to 127 remain before a new code would need an int. Declarations are not in numeric
	 * order, so check the existing values before adding one.
	 */
	interface YokerRequestTypeCode {
		// @formatter:off
		
		byte UNSUBSCRIBE_GAME = 95;
		byte AUTH = 1;
		byte CHANGE_GOLD_TO_KOIN = 86;
		byte CHAT_IN_LOBBY = 85;
		byte GET_TOP_USER_LEVEL = 84;
		byte CHANGE_GOLD_TO_CARD = 87;
		byte UPDATE_USER_MOBILE = 88;
		byte GET_TOP_GOLD = 89;
		byte GET_HISTORY_RECHARGE = 90;
		byte GET_HISTORY_CASHOUT = 91;
		byte GET_CASHOUT_ITEMS = 92;
		byte LIST_GAMES = 93;
		byte SUBSCRIBE_GAME = 94;
		byte TAIXIU_GAMES = 96;
		byte SPIN_GAMES = 97;
		byte POKER_GAMES = 98;
		byte LOTTERY_GAMES = 99;
		byte BET_FOOTBALL_GAMES = 100;
		byte TRANSFER_GOLD = 101;
		byte GET_USER_ATTR = 102;
		byte CHANGE_GIFT_CODE = 103;
		byte GET_CARD_PROVIDER_CONFIG = 104;
		byte USER_VERIFY_REQUEST = 105;
		byte GET_ZONE_REWARD = 107;
		byte CONNECT_SMS_TO_SERVER = 109;
		byte GET_CARD_CONFIG = 108;
		byte TREU_TROC = 106;
		byte LOGOUT = 4;
		byte REGISTER = 2;
		byte FORGOT_PASSWORD = 3;
		byte UPDATE_MESSAGES = 45;
		byte SEND_MSG = 43;
		byte GET_MESSAGES = 44;
		byte UPDATE_USER_INFO = 47;
		byte GET_USER_INFO = 5;
		byte CHANGE_PASS = 46;
		byte UPDATE_AVATAR = 6;
		byte GET_USER_ARCH = 40;
		byte GET_FRIENDS = 42;
		byte READ_MESSAGE = 49;
		byte ADD_FRIEND = 41;
		byte INVITE_PLAY = 51;
		byte DELETE_MESSAGES = 50;
		byte UPDATE_ROOM_INFO = 52;
		byte GET_SYSTEM_MSG = 53;
		byte GET_KOIN_EXCH_RATE = 56;
		byte GET_VERSION_CFG = 57;
		byte GET_SYSTEM_CONFIG = 8;
		byte GET_SMS_CFG = 54;
		byte CARD_TOPUP = 55;
		byte GET_TOP_KOIN = 61;
		byte GET_TOP_BY_GAME = 62;
		byte CHECK_SPEED = 63;
		byte CHAT_ROOM_NEW = 64;
		byte GET_USER_EXP = 65;
		byte JOIN_LOBBY = 10;
		byte JOIN_ROOM = 22;
		byte GET_LOBBY_INFO = 15;
		byte CLAIM_REWARD = 7;
		byte GET_LOBBY_SUBS = 16;
		byte LIST_LOBBIES = 14;
		byte SUBSCRIBE_LOBBY = 11;
		byte UNSUBSCRIBE_LOBBY = 12;
		byte LEAVE_LOBBY = 13;
		byte LEAVE_ROOM = 25;
		byte CREATE_ROOM = 20;
		byte SUBSCRIBE_ROOM = 23;
		byte UNSUBSCRIBE_ROOM = 24;
		byte UPDATE_PEERS = 28;
		byte GET_ROOM_CONFIG = 21;
		byte LIST_ROOMS = 17;
		byte KEEPALIVE = 30;
		byte CHAT_ROOM = 26;
		byte GET_ROOMS = 27;
		byte GET_ROOM_ATTR = 29;
		byte GET_DAILY_STASK = 66;
		byte GET_DAILY_BONUS = 67;
		byte GET_USER_ARCH_BONUS = 68;
		byte GET_USER_MSG_COUNT = 69;
		byte GET_USER_DAILY_TICK = 70;
		byte GET_PROMOTION_CONFIG = 71;
		byte SENT_FEEDBACK = 72;
		byte LUCKY_SPIN = 75;
		byte GLOBAL_CHAT = 73;
		byte DAILY_LOTTERY = 74;
		byte LINK_FACEBOOK = 76;
		byte LINK_ACCOUNT = 77;
		byte GET_USER_VIP = 78;
		byte USER_CHANGE_BONUS = 79;
		byte IAP_TOPUP = 80;
		byte GET_FREE_CHIP_CONFIG = 82;
		byte INVITE_FACEBOOK = 81;
		byte REMOVE_FRIEND = 83;
		byte CHANGE_ROOM_OWNER = 48;
		byte SEND_XIMPAYID_OTP = 110;
		byte VIDEO_ADS = 111;
		// @formatter:on
	}

	/**
	 * SUCCESS is 0 and every failure code is nonzero, so a test against zero separates success
	 * from any error. Values are written in hex; 0x1F, for example, is 31.
	 */
	interface YokerResponseResultCode {
		// @formatter:off
		
		byte SUCCESS = 0x00;
		byte AUTH_ERROR = 0x01;
		byte INVALID_SESSION = 0x02;
		byte USER_IS_LOCK = 0x03;
		byte BAD_REQUEST = 0x04;
		byte REG_USER_EXIST = 0x05;
		byte UNKNOWN_ERROR = 0x06;
		byte REG_PASS_LEN_WRONG = 0x07;
		byte OLD_NEW_EQ_WRONG = 0x08;
		byte REG_USER_EQ_PASS = 0x09;
		byte REG_OLD_PASS_WRONG = 0x0A;
		byte USER_NOT_IN_LOBBY = 0x0B;
		byte ROOM_STARTED = 0x0C;
		byte USER_NOT_OWNER = 0x0D;
		byte USER_NOT_IN_ROOM = 0x0E;
		byte INVALID_CHIP = 0x0F;
		byte INVALID_MAX_PLAYER = 0x10;
		byte INVALID_ROOM_NAME = 0x11;
		byte INVALID_PASSWORD = 0x12;
		byte INVALID_USERNAME = 0x13;
		byte INVALID_STEP_IN_PHOM_SUBMIT = 0x14;
		byte INVALID_CHIP_MAX_BET = 0x16;
		byte SET_BET_IN_READY_MODE = 0x17;
		byte INVALID_USER_BET = 0x18;
		byte INVALID_MAX_USER_PER_DEVICE = 0x19;
		byte ALREADY_CLAIMED = 0x1B;
		byte INVALID_CLAIM_VALUE = 0x1A;
		byte INVALID_GOLD = 0x1D;
		byte INVALID_ROOM_BET = 0x1D;
		byte INVALID_USERNAME_VI = 0x1C;
		byte INVALID_BALANCE = 0x1F;
		byte INVALID_PROVIDER = 0x1E;
		byte INVALID_MAX_POT = 0x20;
		byte TRANSFER_SMALLER_MIN_VALUE = 0x22;
		byte TRANSFER_OVER_MAX_VALUE = 0x23;
		byte CASHOUT_LOCKED = 0x24;
		byte CASHOUT_ITEM_NOT_EXIST = 0x25;
		byte CASHOUT_OVER_AMOUNT_DAY = 0x26;
		byte CASHOUT_OVER_USER_AMOUNT_DAY = 0x27;
		byte CASHOUT_SMALLER_MIN_VALUE = 0x28;
		byte CASHOUT_OVER_MAX_VALUE = 0x29;
		byte LOGIN_BY_OTHER_DEVICE = 0x2A;
		byte GIFT_CODE_USED = 0x2C;
		byte GIFT_CODE_NOT_EXITS = 0x2B;
		
		byte USER_NOT_VERIFY = 0x2D;

		byte TRANSFER_IN_PLAY_MOD = 0x21;

		/**
		 * 0x69 is 105 and 0x64 is 100, well above the other result codes. 105 is also the number
		 * of YokerRequestTypeCode.USER_VERIFY_REQUEST.
		 */
		byte USER_VERIFY_REQUEST = 0x69;
		byte NOT_INTERNET_CONNECTION = 0x64;
		// @formatter:on
	}

	/**
	 * Numbering starts at 1, so 0 is not a login type.
	 */
	interface YokerLoginType {
		// @formatter:off

		byte LOGIN_BY_NORMAL = 1;
		byte LOGIN_BY_FB = 2;
		byte REGISTER = 3;
		byte FORGOT_PASSWORD = 4;
		byte QUICK_LOGIN = 5;
		// @formatter:on
	}

	/**
	 * Codes are hex and declared out of numeric order, with NOTHING at 0x00, so scan the whole
	 * list for a value before adding a new one.
	 */
	interface YokerNotifyTypeCode {
		// @formatter:off
		byte NOTHING = 0x00;

		byte USER_JOINED_ROOM = 0x01;
		byte USER_LEFT_ROOM = 0x02;
		byte ADD_FRIEND = 0x03;
		byte SEND_MESSAGE = 0x04;

		byte KICK_USER = 0x05;
		byte START_MATCH = 0x06;
		byte SET_READY = 0x07;
		byte UPDATE_MONEY = 0x08;
		byte ROOM_OWNER_CHANGE = 0x09;
		byte END_MATCH = 0x0A;
		byte SUBMIT_TURN = 0x0B;
		byte PASSTURN_TURN = 0x0C;
		byte SET_TURN = 0x0D;
		byte ROOM_CHANGED = 0x0E;
		byte SET_NOT_READY = 0x0F;
		byte USER_CHIP_CHANGE = 0x10;
		byte OWNER_CHANGED = 0x11;
		byte USER_SUBS_ROOM = 0x12;
		byte USER_UNSUBS_ROOM = 0x13;
		byte INVITE_PLAY = 0x15;

		byte ROOM_UPDATED = 0x18;
		byte SUBS_TO_PLAYER = 0x17;
		byte ONECARD_RED_ALERT = 0x1C;
		byte MSG_NOTIFICATION = 0x19;
		byte BONUS_INFO = 0x2E;
		byte USER_GET_CARD = 0x1D;
		byte USER_TAKE_CARD = 0x1E;

		byte NOTIFY_UH_KKK = 0x30;

		byte USER_ATTACH_CARD_TO_SUITE = 0x1F;
		byte USER_SUBMIT_SUITE = 0x20;
		byte CANCEL_KEY_TURN = 0x22;
		byte CHANGE_CARDS = 0x21;

		byte IMMEDIATELY_WIN = 0x16;
		byte CHAT_IN_ROOM = 0x14;
		byte CALL_TURN = 0x1A;
		byte CANCEL_TURN = 0x1B;

		byte NOTIFY_USER_SET_BET = 0x26;
		byte NOTIFY_SET_KEY_TURN = 0x25;
		byte NOTIFY_SUBMIT_SUITE = 0x24;
		byte NOTIFY_UHHHHHHH = 0x23;
		byte NOTIFY_ON_CHICKEN_BET = 0x27;
		byte NOTIFY_USER_RAISE = 0x28;
		byte NOTIFY_USER_CALL = 0x29;
		byte NOTIFY_USER_FOLD = 0x2A;
		byte NOTIFY_SPLIT_POT = 0x2B;
		byte NOTIFY_CANCEL_SUBMIT_SUITE = 0x2C;
		byte NOTIFY_COMPARE_CHI = 0x2D;
		byte NOTIFY_USER_FINISH_TASK = 0x33;
		byte NOTIFY_USER_FINISH_ACHI = 0x34;
		byte NOTIFY_USER_LEVEL_UP = 0x32;
		byte NOTIFY_UH_NO_PAIR_CARD = 0x31;
		byte CHAT_IN_ROOM_NEW = 0x31;
		byte NOTIFY_GLOBAL_CHAT = 0x35;
		byte NOTIFY_NEW_CLAIM_MESSAGE = 0x36;
		byte NOTIFY_PUT_3_SUCCESS = 0x37;
		byte NOTIFY_PUT_3_FAIL = 0x38;
		byte UPDATE_POINT = 0x39;
		byte TAIXIU_NOTIFY = 0x3B;
		byte NOTIFY_USER_CLEAR_BET = 0x3A;
		byte NOTIFY_NEW_EMAIL = 0x3D;
		byte NOTIFY_HEADLINE_MESSAGE = 0x3C;
		byte NOTIFY_MINI_ROOM_CHANGED = 0x3E;
		byte NOTIFY_USER_SIT_DOWN = 0x3F;
		byte NOTIFY_USER_TAKE_OWNER = 0x40;
		byte NOTIFY_USER_PASS_OWNER = 0x41;
		byte NOTIFY_OWNER_SELL_POT = 0x42;
		byte NOTIFY_USER_BUY_POT = 0x43;
		byte NOTIFY_OWNER_TAKE_ALL = 0x44;
		byte NOTIFY_USER_STAND_UP = 0x46;
		byte NOTIFY_RETURN_BET = 0x45;
		byte USER_PUNISH = 0x47;
		byte ROOM_SUBMIT_SUIT = 0x48;
		byte ROOM_COUNT_DOWN = 0x49;
		byte UPDATE_TREU_TROC = 0x4A;
		byte UPDATE_PHA_SAN = 0x4B;
		byte NOTIFY_UPDATE_EVENT = 0x4D;

		/**
		 * Leading zeros do not change a hex literal's value: 0x00057 is 87 and 0x00002F is 47,
		 * both within byte range.
		 */
		byte POPUP_BANNER = 0x00057;
		byte SESSION_EXPIRED = 0x00002F;
		// @formatter:on
	}

	/**
	 * ALL_MESSAGE is -1, outside the 0 to 3 range of the specific kinds, so no single message type
	 * equals it and it can stand for "every kind" in a filter.
	 */
	interface SystemMessageTypeCode {
		// @formatter:off
		// all the message
		byte ALL_MESSAGE = -0x01;
		// promotion message with type is 0
		byte PROMOTION_MESSAGE = 0x00;
		// admin message with type is 1
		byte ADMIN_MESSAGE = 0x01;
		// rules message with type is 2
		byte RULES_MESSAGE = 0x02;
		// headline message with type is 3
		byte HEADLINE_MESSAGE = 0x03;
		// @formatter:on
	}

	/**
	 * Matched against a whole username with String.matches, this accepts "bot" followed by one to
	 * four digits: bot7 and bot1234 pass, while bot12345 and Bot7 do not. Matcher.find would also
	 * accept bot12345, because it searches for a substring.
	 */
	interface YokerBot {
		// @formatter:off
		String USERNAME_PATTERN = "bot[0-9]{1,4}";
		// @formatter:on
	}

	interface Channel {

	}

	interface MapKey {

		/**
		 * These are prefixes rather than whole keys: appending an id, such as lobby 5, gives
		 * lobbyId_5.
		 */
		String LOBBY_ID_PREFIX = "lobbyId_";

		String ROOM_ID_PREFIX = "roomId_";

	}

	interface Pagination {

		/**
		 * Declared as Integer rather than int, so it is not a compile-time constant and is not
		 * inlined into other classes. It unboxes wherever int arithmetic uses it.
		 */
		Integer PAGE_SIZE = 15;

	}

	// @formatter:off
	
	interface Payment {

		/**
		 * Arrays.asList returns a fixed-size list backed by an array. set works but add or remove
		 * throws UnsupportedOperationException, and because the field is shared, a set would be
		 * seen by every reader. contains is a case-sensitive equals scan.
		 */
		List<String> EPAY_CARD_TOPUP_PROVIDERS = Arrays.asList("VTT", "VMS", "VNP", "VNM", "BEE", "ZING", "VCOIN", "GATE", "ONCASH", "GARENA", "MGC", "SNF", "BIT", "MOBAY", "VCARD");

		List<String> EPAY_CARD_CHARGING_PROVIDERS = Arrays.asList("VNP", "VMS", "FPT", "VTT", "MGC", "ONC", "ZNG", "VCARD");

		List<String> IAP_PROVIDERS = Arrays.asList("APPLE", "GOOGLE", "WINDOWS");

		List<String> CARD_PROVIDERS = Arrays.asList("VINA", "MOBI", "VTC", "VTC", "GATE", "VT", "VNM", "BIT", "ZING", "ONG", "VCARD");

	}

	/**
	 * Values 0x00 to 0x0c run without gaps, 13 in all, so the next free value is 0x0d.
	 */
	interface MoneyChangeType {
		
		byte BY_CC = 0x00;
		byte BY_SMS = 0x01;
		byte BY_CARD = 0x02;
		byte BY_APPLE_ITEM = 0x03;
		byte BY_SYSTEM_ADD = 0x04;
		byte BY_CHANGE_BONUS = 0x05;
		byte BY_VIDEO_ADS = 0x06;
		byte BY_INVITE_FACEBOOK = 0x07;
		byte BY_TRANSFER_GOLD_GOLD = 0x08;
		byte BY_TRANSFER_GOLD_KOIN = 0x09;
		byte BY_MESSAGE_CLAIM  = 0x0a;
		byte BY_IGAME_CHARGING = 0x0b;
		byte BY_GIFT_CODE = 0x0c;
		
		
		
	}

	interface InboxMessageType {

		byte TEXT = 0x00;
		byte KOIN = 0x01;
		byte GOLD = 0x02;
		byte ITEM = 0x03;
	}

	/**
	 * Numbering starts at 1, so 0 matches no OS.
	 */
	interface OS_Type {

		int OS_TYPE_IOS = 0x01;
		int OS_TYPE_ANDROID = 0x02;
		int OS_TYPE_WINDOWS = 0x03;
		int OS_TYPE_PC = 0x04;
	}

	/**
	 * Reasons are Strings, so compare them with equals; == tests identity. LEAVE_ROOM is "9" here
	 * and in TLMNDL_Endmatch_Reason.
	 */
	interface Phom_Endmatch_Reason {
		// @formatter:off
		
		String NORMAL = "1";
		String UHHHHHH = "3";
		String UHHHHHH_PUNISH = "4";
		String UHHHHHH_NO_SUITE = "5";
		String UHHHHHH_NO_REMAIN_CARD = "6";
		String TAKEN_INVALID_PUNISH = "7";
		String UHHHHHH_NO_PAIR_CARD = "8";
		String LEAVE_ROOM = "9";
		// @formatter:on
	}

	interface BACAY_Endmatch_Reason {

		String BACAY_OWNER_LEAVE_ROOM = "1";

		String BACAY_USER_LEAVE_ROOM = "2";
	}

	interface UserVerify {

		byte NO = 0x00;
		byte YES = 0x01;

	}

	interface CashoutItemType {
		byte CARD = 0x00;
		byte ITEM = 0x01;
	}

	interface Sam_Endmatch_Reason {
		// @formatter:off
		String SAM_FAIL = "1";

		String SAM_REMAIN_CARD_TWO = "2";

		String SAM_RESPONSIBILITY = "3";

		String SAM_LEAVE_ROOM = "4";

		// @formatter:on
	}

	/**
	 * NORMAL is "0" here but "1" in Phom_Endmatch_Reason, so a reason string only has meaning
	 * together with its game.
	 */
	interface TLMNDL_Endmatch_Reason {
		String NORMAL = "0";

		String IMMEDIATELY = "1";

		String PUT_3_SUCCESS = "2";

		String PUT_3_FAIL = "3";

		String LEAVE_ROOM = "9";
	}

	interface TLMN_Cam_Endmatch_Reason {
		
		String TLCAM_RESPONSIBILITY = "2";
	}


	/**
	 * NEW is 0, so a byte status field left at its default value reads as NEW.
	 */
	interface CashoutRequestStatus {
		
		
		byte NEW = 0x00;
		byte ACCEPT = 0x01;
		byte RECEIVE = 0x02;
		byte REJECT = 0x03;
		byte ERROR = 0x04;
		
		
	}
	
	interface UserType {
		
		/**
		 * Each value is a distinct single bit (1, 2, 4, 8), so types can be combined with | and
		 * tested with &. For example, 0X05 is SYSTEM_USER plus SALE_STAFF_USER, and 0X05 &
		 * AFFILIATE_USER is 0.
		 */
		byte SYSTEM_USER = 0X01;
		byte AFFILIATE_USER = 0X02;
		byte SALE_STAFF_USER = 0X04;
		byte PARTNER_USER = 0X08;
		
	}
	
	/**
	 * NOTHING is 0, so a byte action field left at its default reads as NOTHING rather than as one
	 * of the four actions.
	 */
	interface LIENG_Actions {
		byte NOTHING = 0X00;
		byte RAISE = 0X01;
		byte CALL = 0X02;
		byte FOLD = 0X03;
		byte ALLIN = 0X04;
	}

	/**
	 * Values 0X00 to 0X09 run without gaps; the login-streak codes take 2 to 6.
	 */
	interface Koin_Change_Types {
		
		byte REGISTER = 0X00;
		byte DAILY_LOGIN = 0X01;
		byte LOGIN_TWO_DAYS = 0X02;
		byte LOGIN_FIVE_DAYS = 0X03;
		byte LOGIN_TEN_DAYS = 0X04;
		byte LOGIN_TWENTY_DAYS = 0X05;
		byte LOGIN_ALL_DAYS = 0X06;
		
		
		byte CLAIMREWARD = 0X07;
		byte INGAME = 0X08;
		byte FREE_CHIP =0X09;
		
	}
	
	interface ClaimRewardTypes {
		
		int CHECKIN = 0X00;
		int MESSAGE = 0X01;
		
	}

	/**
	 * These match the first three values of InboxMessageType; ITEM = 3 exists only in
	 * InboxMessageType.
	 */
	interface MessageTypes {
		
		byte TEXT = 0X00;
		byte KOIN = 0X01;
		byte GOLD = 0X02;
	}
	
	interface MessageStatus {
		
		byte NEW = 0X00;
		byte READ = 0X01;
		byte CLAIMED = 0X02;
	}
	
	/**
	 * Values run from 0X00 to 0X10 without gaps, 17 in all.
	 */
	interface AchivementTypes {
		
		byte WIN = 0X00;
		byte LOSS = 0X01;
		byte DRAW = 0X02;
		byte PLAY = 0X03;
		byte PUNISH_CARD_2 = 0X04;
		byte TAKE_GA = 0X05;
		byte WIN_LIENG = 0X06;
		byte SAP_LANG = 0X07;
		byte UH_KKK = 0X08;
		byte SAM_RESPONSIBILITY = 0X09;
		byte TAKE_OWNER = 0X0a;
		byte TO_WHITE = 0X0b;
		byte PUT_3 = 0X0c;
		byte WIN_TEN_1A = 0X0d;
		byte WIN_SAP = 0X0e;
		byte SAM_LAST_CHI = 0X0f;
		byte UH_TRON = 0X10;
		
	}
	
	interface TaskType {
		
		byte ZONE_EXP = 0X00;
		byte GLOBAL_EXP = 0X01;
		byte ACHIVEMENT = 0X02;
		byte DAILY_TASK = 0X03;
	}
	
	/**
	 * The top_koin, top_gold and top_global entries are complete keys. Entries ending in an
	 * underscore are prefixes that take an id, so user_gold_ with 42 gives user_gold_42.
	 */
	interface MapTopKey {
		
		String TOP_KOIN_KEY = "top_koin";
		String TOP_GOLD_KEY = "top_gold";
		String TOP_GLOBAL_KEY = "top_global";
		String TOP_ZONE_KEY = "top_zone_";
		String USER_KOIN_KEY = "user_koin_";
		String USER_GOLD_KEY = "user_gold_";
		String USER_GLOBAL_KEY = "user_global_";
		String USER_ZONE_KEY = "user_zone_";
	} 
}
