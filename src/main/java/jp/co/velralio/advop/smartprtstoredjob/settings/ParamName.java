/*
 * Holds the string keys that name this program's settings as constants, grouped into nested
 * classes, plus arrays of numbered keys for settings that repeat once per slot. Nothing here reads
 * or stores a value: other code passes these strings to its own lookups, so the key text, not the
 * field name, is what picks out a setting. Each scalar field is a compile-time String constant,
 * which Java inlines into every class that uses it, so a changed key reaches those classes only
 * once they are recompiled. The arrays are not inlined. No two constants in the file share a key
 * string, and a new one should keep that true, since equal strings would name the same entry.
 */
package jp.co.velralio.advop.smartprtstoredjob.settings;

/**
 * パラメータ値保存用クラス
 */
public interface ParamName {

    /*
     * printPlusNF用のパラメータ保存用クラス
     */
    class PrintPlusParameter {
        /**
         * Every key in this group starts with "NF.", then a section (debug, system or log), then a
         * name, which keeps these keys apart from the unprefixed keys of the other groups.
         */
        public static final String PARAM_DEBUG_STUB = "NF.debug.filterStub"; /* Edict暗号化 */
        public static final String PARAM_DEBUG_STUBLENGTH = "NF.debug.stubReadLength"; /* Edict暗号化 */
        public static final String PARAM_SEND_THREAD = "NF.system.sendThread"; /* ログ送信スレッド数 */
        public static final String PARAM_RECEIVE_THREAD = "NF.system.receiveThread"; /* ログ受信スレッド数 */
        public static final String STORE_PRINT_DATA = "NF.debug.storePrintData"; /* 印刷データ退避しないtrue, dump保持false) */
        public static final String SENDDATA_NO_HANDLING = "NF.system.sendDataNoHandling"; /* 送信ログの取り扱い　通常は送信ログがないタイミングで再検索(true) */
        public static final String SET_PRINTDATA_FULL = "NF.system.setPrintDataFull"; /* DispatchMainTaskの印刷データ取得頻度の変更 */
        public static final String SET_PRINTTHROUGH_FILTER = "NF.system.printThroughFilter"; /* ﾌｨﾙﾀ使用、暗号化を止める */
        /**
         * Its key is the key of SET_PRINTDATA_FULL with "Constantly" appended, so the two are
         * different strings and name separate entries even though one begins with the other.
         */
        public static final String SET_PRINTDATA_CONSTANT = "NF.system.setPrintDataFullConstantly"; /* DispatchMainTaskの印刷データ取得頻度の変更(常時取得) */
        public static final String RCV_MEMORY_MAXUSE = "NF.system.rcvMemoryMaxUse"; /* 受信時のメモリ使用量設定 */
        public static final String SND_MEMORY_MAXUSE = "NF.system.sndMemoryMaxUse"; /* 送信時のメモリ使用量設定 */
        /* ログ出力設定 */
        public static final String NF_LOG_FILE = "NF.log.logFile"; /* ログファイル出力先 */
        public static final String NF_LOG_LEVEL = "NF.log.logLevel"; /* ログファイル出力レベル */
    }

    /*
     * デバッグツール以外から呼び出し不可のパラメータ保存用クラス
     */
    class Hide {
        /**
         * Keys in this group are plain lowercase names, except DISCOVERY_PORT, whose key carries a
         * "TCP." prefix.
         */
        public static final String PRINT_NAME = "print_name"; /* 標準アプリ連携用印刷結果確認するログ名 */
        public static final String PRINT_PRESS = "print_press";
        public static final String USB_PRINT = "usb_print"; /* USB経由印刷 */
        public static final String DEBUG_MODE = "debug_mode"; /* デバッグモード許可フラグ */
        public static final String PARAM_DEBUG_LOG_LEVEL = "debug_log_level"; /* デバッグログレベル */
        public static final String ANALYZE_READ_SIZE = "analyze_read_size"; /* 解析バッファサイズ */
        public static final String PRINT_READ_SIZE = "print_read_size"; /* 印刷バッファサイズ */
        /**
         * The three cut_letter keys end in a bare digit from 1 to 3, with no zero padding, unlike
         * the two-digit suffixes used by the array keys further down.
         */
        public static final String CUT_LETTER1 = "cut_letter1";
        public static final String CUT_LETTER2 = "cut_letter2";
        public static final String CUT_LETTER3 = "cut_letter3";
        public static final String LOCALE1 = "locale1";
        /**
         * MAGIC_CODE1 to MAGIC_CODE5 are five separate scalar constants, not an array, so callers
         * must choose one by field name and cannot loop over them by index.
         */
        public static final String MAGIC_CODE1 = "magic_code1";
        public static final String MAGIC_CODE2 = "magic_code2";
        public static final String MAGIC_CODE3 = "magic_code3";
        public static final String MAGIC_CODE4 = "magic_code4";
        public static final String MAGIC_CODE5 = "magic_code5";
        /**
         * Lookups match the exact text "ch_getjoblist_settion", so editing the spelling of this
         * value changes which entry it names.
         */
        public static final String CH_GETJOBLIST_SESSION = "ch_getjoblist_settion"; /* ジョブリスト取得SSL接続制限 */
        public static final String FSYNC_EXECUTE_SIZE = "fsync_execute_size"; /* 印刷時fsync呼び出し間隔 */
        public static final String TOOL_VERSION = "tool_version"; /* ツールバージョン */
        public static final String P_VERSION = "p_version"; /* 本体OSバージョン */
        public static final String PARAM_MIB_COMM = "mib_comm"; /* MIB通信フラグ */
        public static final String LIBLARY_PATH = "liblary_path"; /* ライブラリパス */
        public static final String MAX_USER_NUM = "max_user_num"; /* 取り扱い上限ユーザ数 */
        public static final String PARAM_CONSOLE_OUT = "console_out";
        public static final String DISCOVERY_PORT = "TCP.discovery_port_p";
        public static final String SYNC = "sync"; /* imesync有無 */
        public static final String IS_P2PLF = "is_p2plf"; /* ikbdに合わせた時の有無 */
        public static final String PARAM_HOST_SERVICE = "host_service"; /* ホストサービス */
        /**
         * The key here is "hdd_file_num", which differs from the "hdd_space" key of
         * Ondemand.PARAM_HDD_SPACE, so the two similarly named fields name different entries.
         */
        public static final String HDD_SPACE = "hdd_file_num"; /* HDDのディスプレイ上の残量表示（%）*/
        public static final String PARAM_PRINTLOG_SAVE_TIME = "printlog_save_time"; /* 印刷ログの保存時間（時間） */
        public static final String PARAM_DELETELOG_SAVE_TIME = "deletelog_save_time"; /* 削除ログの保存時間（時間） */
        public static final String PARAM_LOG_SAVE_SIZE = "log_save_size"; /* ログファイルの保存サイズ（byte） */
        public static final String SERVER_CONNECT_RETRY = "server_connect_retry"; /* サーバ接続リトライ回数 */
        public static final String SERVER_CONNECT_TIMER = "server_connect_timer"; /* サーバ接続リトライタイマ */
        public static final String SERVER_SEND_TIMER = "server_send_timer"; /* サーバ送信タイマ */
        public static final String TIME_DIFFERENCE = "time_difference"; /* 印刷ログ転送時の時差 */
        /**
         * The field is named FUNCTION_LOVEL but its key is "function_level", so a text search for
         * the key will not turn up the field name, and the reverse is also true.
         */
        public static final String FUNCTION_LOVEL = "function_level"; /* 有効・無効な機能のレベル */
        public static final String FUNCTION_NAME = "function_name"; /* 機能名 */
        public static final String LOG_FORMAT_USERNAME = "log_format_username"; /* ログ送信時の書き出し形式USERNAME */
        public static final String LOG_FORMAT_JOBNAME = "log_format_jobname"; /* ログ送信時の書き出し形式JOBNAME */
        public static final String LOG_FORMAT_HOSTNAME = "log_format_hostname"; /* ログ送信時の書き出し形式HOSTNAME */
        public static final String LOG_FORMAT_DELIMITER = "log_format_delimiter"; /* ログ送信時の書き出し形式デリミタ */
        /**
         * Like every field here, this holds only the name of the entry, "code_key_val", and not
         * the key value itself.
         */
        public static final String CODE_KEY_VAL = "code_key_val"; /* バックアップ情報の暗号鍵 */
        /**
         * This holds only the entry name "adminpassword". The password value is not part of this
         * constant.
         */
        public static final String ADMIN_PASS = "adminpassword"; /* 管理者パスワード */
    }

    /*
     * Ondemandのパラメータ保存用クラス
     */
    class Ondemand {
        /**
         * The four keys that start with "ex_" are kept together at the head of this group, and
         * each is a single scalar key.
         */
        public static final String PARAM_EX_PRINTERNAME = "ex_printername";
        public static final String PARAM_EX_USERID = "ex_userid";
        public static final String PARAM_EX_SPOOLJOB = "ex_spooljob";
        public static final String PARAM_EX_HOSTNAME = "ex_hostname";
        public static final String PARAM_MAX_SPOOL_SIZE = "max_spool_size";
        public static final String PARAM_SAVE_PRINT_CODE = "saveprint_code"; /* 保存印刷で文字列で返すエラーコードを共通で使用する */
        public static final String PARAM_SPOOLJOB = "spooljob"; /* ジョブリスト用スプールジョブID */
        public static final String PARAM_HDD_SPACE = "hdd_space";
        /**
         * Three keys, where index i gives "saveprint_locale" followed by i+1 padded to two digits.
         * For example, index 1 gives "saveprint_locale02". Any index of 3 or more throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final String[] PARAM_SAVEPRINT_LOCALE = {
            "saveprint_locale01", /* 保存印刷の表示 */
            "saveprint_locale02", /* 保存印刷の表示 */
            "saveprint_locale03"}; /* 保存印刷の表示 */
        public static final String PARAM_JOB_AUTH = "job_auth"; /* プリントジョブの公開・非公開 */
        public static final String PARAM_JOB_SAVE_TIME = "job_save_time"; /* プリントジョブの保存期間 */
        public static final String PARAM_MAX_PRINT_NUM = "max_print_num"; /* 保存印刷可能な上限件数 */
    }

    /*
     * UserListのパラメータ保存用クラス
     */
    class UserList {
        public static final String PARAM_USER_LIST = "user_list";
        public static final String PARAM_SAMEPOB_DIFFPWD = "samepob_diffpwd";
        public static final String PARAM_USERID_RULE = "userid_rule";
        /**
         * The brackets after the name are the C-style form of String[]. There are six keys, and
         * index i gives "color_tab" followed by i+1 padded to two digits, so index 0 is
         * "color_tab01" and index 5 is "color_tab06".
         */
        public static final String PARAM_COLOR_TAB[] = {"color_tab01",
            "color_tab02",
            "color_tab03",
            "color_tab04",
            "color_tab05",
            "color_tab06"};
        public static final String PARAM_USER_SORT_ORDER = "user_sort_order";
        public static final String PARAM_USERID_PIN = "userid_pin";
    }

    /*
     * JobListのパラメータ保存用クラス
     */
    class JobList {
        /**
         * Each of the six arrays in this class holds thirty keys whose two-digit suffix is the
         * index plus one, so index 0 gives "tab_name01" and index 29 gives "tab_name30". The same
         * index therefore picks the same numbered slot in every array. Adding a slot means
         * extending all six arrays together to keep that match, and an index of 30 or more throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final String PARAM_TAB_NAME[] = {"tab_name01",
            "tab_name02",
            "tab_name03",
            "tab_name04",
            "tab_name05",
            "tab_name06",
            "tab_name07",
            "tab_name08",
            "tab_name09",
            "tab_name10",
            "tab_name11",
            "tab_name12",
            "tab_name13",
            "tab_name14",
            "tab_name15",
            "tab_name16",
            "tab_name17",
            "tab_name18",
            "tab_name19",
            "tab_name20",
            "tab_name21",
            "tab_name22",
            "tab_name23",
            "tab_name24",
            "tab_name25",
            "tab_name26",
            "tab_name27",
            "tab_name28",
            "tab_name29",
            "tab_name30"};
        /**
         * This single key is not numbered per slot, unlike the arrays around it.
         */
        public static final String PARAM_DEFAULT_TAB = "default_tab";
        /**
         * The connection keys have no "tab_" prefix, so index 2 gives "connection03".
         */
        public static final String PARAM_CONNECTION[] = {"connection01",
            "connection02",
            "connection03",
            "connection04",
            "connection05",
            "connection06",
            "connection07",
            "connection08",
            "connection09",
            "connection10",
            "connection11",
            "connection12",
            "connection13",
            "connection14",
            "connection15",
            "connection16",
            "connection17",
            "connection18",
            "connection19",
            "connection20",
            "connection21",
            "connection22",
            "connection23",
            "connection24",
            "connection25",
            "connection26",
            "connection27",
            "connection28",
            "connection29",
            "connection30"};
        /**
         * These keys carry a "tab_" prefix before "hostname", so index 0 gives "tab_hostname01".
         * The ssl, portnum and v_portname arrays have no such prefix.
         */
        public static final String PARAM_HOSTNAME[] = {"tab_hostname01",
            "tab_hostname02",
            "tab_hostname03",
            "tab_hostname04",
            "tab_hostname05",
            "tab_hostname06",
            "tab_hostname07",
            "tab_hostname08",
            "tab_hostname09",
            "tab_hostname10",
            "tab_hostname11",
            "tab_hostname12",
            "tab_hostname13",
            "tab_hostname14",
            "tab_hostname15",
            "tab_hostname16",
            "tab_hostname17",
            "tab_hostname18",
            "tab_hostname19",
            "tab_hostname20",
            "tab_hostname21",
            "tab_hostname22",
            "tab_hostname23",
            "tab_hostname24",
            "tab_hostname25",
            "tab_hostname26",
            "tab_hostname27",
            "tab_hostname28",
            "tab_hostname29",
            "tab_hostname30"};
        public static final String PARAM_SSL[] = {"ssl01",
            "ssl02",
            "ssl03",
            "ssl04",
            "ssl05",
            "ssl06",
            "ssl07",
            "ssl08",
            "ssl09",
            "ssl10",
            "ssl11",
            "ssl12",
            "ssl13",
            "ssl14",
            "ssl15",
            "ssl16",
            "ssl17",
            "ssl18",
            "ssl19",
            "ssl20",
            "ssl21",
            "ssl22",
            "ssl23",
            "ssl24",
            "ssl25",
            "ssl26",
            "ssl27",
            "ssl28",
            "ssl29",
            "ssl30"};
        /**
         * Same numbering as the other arrays in this class: index 9 gives "portnum10", because the
         * suffix is the index plus one.
         */
        public static final String PARAM_PORTNUM[] = {"portnum01",
            "portnum02",
            "portnum03",
            "portnum04",
            "portnum05",
            "portnum06",
            "portnum07",
            "portnum08",
            "portnum09",
            "portnum10",
            "portnum11",
            "portnum12",
            "portnum13",
            "portnum14",
            "portnum15",
            "portnum16",
            "portnum17",
            "portnum18",
            "portnum19",
            "portnum20",
            "portnum21",
            "portnum22",
            "portnum23",
            "portnum24",
            "portnum25",
            "portnum26",
            "portnum27",
            "portnum28",
            "portnum29",
            "portnum30"};
        /**
         * This is the last thirty-key array, running from "v_portname01" at index 0 to
         * "v_portname30" at index 29.
         */
        public static final String PARAM_V_PORTNAME[] = {"v_portname01",
            "v_portname02",
            "v_portname03",
            "v_portname04",
            "v_portname05",
            "v_portname06",
            "v_portname07",
            "v_portname08",
            "v_portname09",
            "v_portname10",
            "v_portname11",
            "v_portname12",
            "v_portname13",
            "v_portname14",
            "v_portname15",
            "v_portname16",
            "v_portname17",
            "v_portname18",
            "v_portname19",
            "v_portname20",
            "v_portname21",
            "v_portname22",
            "v_portname23",
            "v_portname24",
            "v_portname25",
            "v_portname26",
            "v_portname27",
            "v_portname28",
            "v_portname29",
            "v_portname30"};
    }

    /*
     * Printのパラメータ保存用クラス
     */
    class Print {
        /**
         * Keys in this group are plain lowercase names with no group prefix.
         */
        public static final String PARAM_PRINT_SERVICE_NAME = "print_service_name";
        public static final String PARAM_PRINTER_CHECK = "printer_check";
        public static final String PARAM_JOB_SELECTION = "job_selection";
        public static final String PARAM_JOB_SORT_ORDER = "job_sort_order";
        /**
         * Unlike the other keys here, this one contains a capital letter, "lockOff". String.equals
         * and String hash codes are case-sensitive, so the capital must be kept exactly as
         * written.
         */
        public static final String PARAM_DISABLE_LOCKOFF_MSG = "disable_lockOff_msg";
        public static final String PARAM_DISABLE_DELETE_MSG = "disable_delete_msg";
        public static final String PARAM_DISABLE_PRINT_MSG = "disable_print_msg";
    }

    /*
     * 共通設定のパラメータ保存用クラス
     */
    class Common {
        /**
         * This group mixes keys with a "C." prefix and two unprefixed keys, date_show and
         * install_appli, so the prefix alone does not mark membership of this group.
         */
        public static final String PARAM_DATE_SHOW = "date_show";
        public static final String PARAM_TEMP_USER_NAME = "C.temp_user_name"; /* ユーザ一時登録 */
        // ModeはOptionと読み替え
        public static final String PARAM_REGULAR_MODE = "C.regular_mode"; /* 削除処理モード */
        /**
         * The interval and daily-hour settings are stored under their own keys, next to the
         * regular_mode key rather than inside it.
         */
        public static final String PARAM_REGULAR_INTERVAL = "C.regular_interval"; /* インターバルモード設定 */
        public static final String PARAM_REGULAR_DAILY_HOUR = "C.regular_daily_hour"; /* 毎日モード設定 */
        public static final String PARAM_CONVERSION_RULE = "C.conversion_rule";
        public static final String PARAM_USER_EXPIRED_TIME = "C.user_expired_time";
        /**
         * Its key, "install_appli", has no "C." prefix, so it sits outside the prefixed keys of
         * this group.
         */
        public static final String PARAM_INSTALL_APP = "install_appli"; /* アプリインストール済みフラグ */
    }
}
