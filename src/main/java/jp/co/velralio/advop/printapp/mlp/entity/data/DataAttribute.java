/*
 * Collects the string keys and allowed values for print-job, tray and paper attributes, grouped
 * into static nested holder classes. Most groups pair a KEY (the attribute name) with the strings
 * it can take and an UNKOWN sentinel, and a few hold only keys or only values. No state or logic
 * lives here: every field is a public static final compile-time constant, read by qualified name
 * such as DataAttribute.Duplex.ON, and the compiler copies each literal into the code that reads
 * it. Several groups reuse the same strings under other names, so equality holds across groups.
 * String.equals is case-sensitive, so "COLOR" and "color" never match.
 */
package jp.co.velralio.advop.printapp.mlp.entity.data;

/**
 * Serves only as a namespace. It declares no fields of its own, and its nested classes are static,
 * so DataAttribute.Page.KEY is reachable without any DataAttribute instance. Because every value
 * is a compile-time constant, changing a literal here means recompiling every class that reads it,
 * since the old literal stays copied into their bytecode.
 */
public class DataAttribute {

	/**
	 * Private and empty, so code outside this class cannot construct it. Each nested class repeats
	 * the same private constructor, which keeps callers on static access.
	 */
	private DataAttribute() {
	}

	public static class JobName {

		private JobName() {
		}

		/**
		 * Holds just the key. Unlike most groups, it defines no allowed values and no UNKOWN
		 * sentinel for "JOBNAME".
		 */
		public static final String KEY = "JOBNAME";
	}

	public static class Page {

		private Page() {
		}

		/**
		 * The key is upper case, like the DATE, DOCTYPE and PJL keys, while the tray and paper
		 * keys further down are camel case.
		 */
		public static final String KEY = "PAGE";
		/**
		 * UNKOWN here is the numeric string "0", so Integer.parseInt(Page.UNKOWN) returns 0, the
		 * same result as a real count of zero. Copies, Qty and Nup use the same "0" sentinel.
		 */
		public static final String UNKOWN = "0";

	}

	public static class Date {

		private Date() {
		}

		/**
		 * Stored under "DATE". PjlDate.KEY is the different string "PJLDATE", so a lookup by one
		 * key never returns an entry stored under the other.
		 */
		public static final String KEY = "DATE";
	}

	public static class DataMode {

		private DataMode() {
		}

		/**
		 * Two value sets live here. One is upper case (COLOR, GRAYSCALE, TWIN) and one is lower
		 * case (FULL_COLOR, MONO, TWO_COLOR), beside two keys: "DATAMODE" and CPS_KEY.
		 */
		public static final String KEY = "DATAMODE";
		/**
		 * CPS_KEY is the same string as PrintColor.KEY, "printColor". FULL_COLOR and MONO equal
		 * PrintColor.COLOR and PrintColor.MONOCHROME, so these values compare equal across the two
		 * classes. TWO_COLOR has no counterpart in PrintColor.
		 */
		public static final String CPS_KEY = "printColor";
		public static final String FULL_COLOR = "color";
		public static final String MONO = "monochrome";
		public static final String TWO_COLOR = "two_color";
		/**
		 * COLOR holds "COLOR", while FULL_COLOR above holds "color". Because equals is
		 * case-sensitive, DataMode.COLOR.equals(DataMode.FULL_COLOR) is false, and
		 * equalsIgnoreCase would treat the two as one.
		 */
		public static final String COLOR = "COLOR";
		public static final String GRAYSCALE = "GRAYSCALE";
		public static final String TWIN = "TWIN";
		/**
		 * The sentinel differs by group: DataMode, PrintColor and PrintSide use an empty one,
		 * Duplex and PDL use "UNKNOWN", and Page uses "0". A test for an unknown value has to use
		 * the sentinel of the same class.
		 */
		public static final String UNKOWN = "";
	}

	public static class Duplex {

		private Duplex() {
		}

		/**
		 * KEY "DUPLEX" sits with the upper-case ON and OFF. CPS_KEY sits with the lower-case side
		 * values, which repeat the first three strings of PrintSide.
		 */
		public static final String KEY = "DUPLEX";
		/**
		 * Equal to PrintSide.KEY, "printSide". PrintSide also lists magazine_left and
		 * magazine_right, which this class has no constants for.
		 */
		public static final String CPS_KEY = "printSide";
		public static final String ON = "ON";
		public static final String OFF = "OFF";
		public static final String ONE_SIDED = "one_sided";
		public static final String TOP_TO_BOTTOM = "top_to_bottom";
		public static final String TOP_TO_TOP = "top_to_top";
		/**
		 * Spelled out as "UNKNOWN", while PrintSide's sentinel is empty. A sentinel copied from
		 * one class therefore does not equal the other class's sentinel.
		 */
		public static final String UNKOWN = "UNKNOWN";
	}

	public static class PrintColor {

		private PrintColor() {
		}

		public static final String KEY = "printColor";
		/**
		 * Only two values. DataMode.TWO_COLOR is listed under the same "printColor" string in
		 * DataMode but has no entry in this class.
		 */
		public static final String COLOR = "color";
		public static final String MONOCHROME = "monochrome";
		public static final String UNKOWN = "";
	}

	public static class TonerSave {

		private TonerSave() {
		}

		public static final String KEY = "tonerSave";
		/**
		 * TRUE and FALSE are exactly what Boolean.toString produces, so
		 * Boolean.toString(true).equals(TRUE) holds. In the other direction, Boolean.parseBoolean
		 * returns false for both FALSE and UNKOWN, and it ignores case. A check that must keep
		 * unknown apart from false has to compare with UNKOWN before parsing. The same
		 * true/false/UNKOWN triple repeats in many flag classes below.
		 */
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class PrintSide {

		private PrintSide() {
		}

		public static final String KEY = "printSide";
		/**
		 * Lower snake case. ONE_SIDED, TOP_TO_BOTTOM and TOP_TO_TOP are equal strings to their
		 * Duplex namesakes, so either class's constant matches a value stored under "printSide".
		 */
		public static final String ONE_SIDED = "one_sided";
		public static final String TOP_TO_BOTTOM = "top_to_bottom";
		public static final String TOP_TO_TOP = "top_to_top";
		/**
		 * The two magazine values exist only here. A side value of "magazine_left" or
		 * "magazine_right" matches no Duplex constant.
		 */
		public static final String MAGAZINE_LEFT = "magazine_left";
		public static final String MAGAZINE_RIGHT = "magazine_right";
		public static final String UNKOWN = "";
	}

	public static class Copies {

		private Copies() {
		}

		/**
		 * The key is lower case "copies", distinct from Qty.KEY "QTY". Both groups use "0" as
		 * UNKOWN, so Integer.parseInt gives 0 for either sentinel.
		 */
		public static final String KEY = "copies";
		public static final String UNKOWN = "0";
	}

	public static class SheetCollate {

		private SheetCollate() {
		}

		public static final String KEY = "sheetCollate";
		/**
		 * Four distinct values. COLLATED is "collated" and UNCOLLATED is "uncollated"; the second
		 * contains the first, so contains("collated") matches both while equals matches one.
		 */
		public static final String COLLATED = "collated";
		public static final String UNCOLLATED = "uncollated";
		/**
		 * COLLATE_SHIFT and COLLATE_ROTATE are separate strings from COLLATED, so
		 * value.equals(COLLATED) is false for them. startsWith("collate") matches exactly three of
		 * the four values: collated, collate_shift and collate_rotate. It does not match
		 * uncollated.
		 */
		public static final String COLLATE_SHIFT = "collate_shift";
		public static final String COLLATE_ROTATE = "collate_rotate";
		public static final String UNKOWN = "";
	}

	public static class Combine {

		private Combine() {
		}

		public static final String KEY = "combine";
		/**
		 * NONE ("none") and UNKOWN are different strings, so an explicit none stays distinct from
		 * an unset value.
		 */
		public static final String NONE = "none";
		/**
		 * The leading underscore is there because a Java identifier cannot begin with a digit.
		 * Combine and Nup share the strings 2in1, 4in1, 6in1, 9in1 and 16in1, but only Nup has
		 * 8in1.
		 */
		public static final String _2IN1 = "2in1";
		public static final String _4IN1 = "4in1";
		public static final String _6IN1 = "6in1";
		public static final String _9IN1 = "9in1";
		public static final String _16IN1 = "16in1";
		public static final String UNKOWN = "";
	}

	public static class CombineOrder {

		private CombineOrder() {
		}

		public static final String KEY = "combineOrder";
		/**
		 * Each value joins two directions with an underscore. Right and left each appear with
		 * bottom in both orders, giving four values: toright_tobottom, toleft_tobottom,
		 * tobottom_toright and tobottom_toleft. There is no direction toward the top.
		 */
		public static final String TORIGHT_TOBOTTOM = "toright_tobottom";
		public static final String TOLEFT_TOBOTTOM = "toleft_tobottom";
		public static final String TOBOTTOM_TORIGHT = "tobottom_toright";
		public static final String TOBOTTOM_TOLEFT = "tobottom_toleft";
		public static final String UNKOWN = "";
	}

	public static class CombineSeparatorLine {

		private CombineSeparatorLine() {
		}

		/**
		 * Another true/false/UNKOWN flag under a camel-case key; TonerSave describes how these
		 * strings behave under Boolean parsing.
		 */
		public static final String KEY = "combineSeparatorLine";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class PaperTray {

		private PaperTray() {
		}

		/**
		 * The tray values here equal those in TrayName: "auto", "manual", "large_capacity",
		 * "tray1" to "tray10" and "trayA". Only the key differs ("paperTray" against "name"), so a
		 * value read under one key can be compared directly with the other class's constants.
		 */
		public static final String KEY = "paperTray";
		public static final String AUTO = "auto";
		public static final String LARGE_CAPACITY = "large_capacity";
		public static final String MANUAL = "manual";
		/**
		 * Numbered trays are "tray" plus the number with no padding, so "tray" + 10 gives TRAY10's
		 * "tray10" and "tray" + 11 matches nothing. The lettered tray is "trayA" with an
		 * upper-case A, so "traya" does not match.
		 */
		public static final String TRAY1 = "tray1";
		public static final String TRAY2 = "tray2";
		public static final String TRAY3 = "tray3";
		public static final String TRAY4 = "tray4";
		public static final String TRAY5 = "tray5";
		public static final String TRAY6 = "tray6";
		public static final String TRAY7 = "tray7";
		public static final String TRAY8 = "tray8";
		public static final String TRAY9 = "tray9";
		public static final String TRAY10 = "tray10";
		public static final String TRAYA = "trayA";
		public static final String UNKOWN = "";
	}

	public static class Staple {

		private Staple() {
		}

		public static final String KEY = "staple";
		/**
		 * Position values name an edge or corner in lower snake case. TOP_LEFT is also a prefix of
		 * TOP_LEFT_SLANT and TOP_LEFT_SLANT_STAPLELESS, so startsWith(TOP_LEFT) matches all three
		 * while equals matches one.
		 */
		public static final String TOP_LEFT = "top_left";
		public static final String BOTTOM_LEFT = "bottom_left";
		public static final String TOP_RIGHT = "top_right";
		public static final String SADDLE_STITCH = "saddle_stitch";
		public static final String TOP_LEFT_SLANT = "top_left_slant";
		public static final String BUTTOMLEFT_SLANT = "bottomleft_slant";
		public static final String TOP_RIGHT_SLANT = "top_right_slant";
		/**
		 * The two stapleless values add "_stapleless" to a slant value, e.g. "top_right_slant" +
		 * "_stapleless" gives TOP_RIGHT_SLANT_STAPLELESS.
		 */
		public static final String TOP_LEFT_SLANT_STAPLELESS = "top_left_slant_stapleless";
		public static final String TOP_RIGHT_SLANT_STAPLELESS = "top_right_slant_stapleless";
		public static final String DUAL_LEFT = "dual_left";
		public static final String DUAL_RIGHT = "dual_right";
		public static final String DUAL_TOP = "dual_top";
		/**
		 * As in Combine, NONE and UNKOWN are different strings, so no staple and an unset staple
		 * remain separate values.
		 */
		public static final String NONE = "none";
		public static final String UNKOWN = "";
	}

	public static class Punch {

		private Punch() {
		}

		public static final String KEY = "punch";
		/**
		 * Most values join an edge and a count with the edge first, so edge + "_" + count rebuilds
		 * them. For example, "left" + "_" + "four" gives LEFT_FOUR. GBC_TOP, GBC_LEFT, GBC_RIGHT
		 * and LEFT_TOP do not follow that pattern, and there is no edge with a count of one.
		 */
		public static final String LEFT_TWO = "left_two";
		public static final String LEFT_THREE = "left_three";
		public static final String RIGHT_TWO = "right_two";
		public static final String RIGHT_THREE = "right_three";
		public static final String TOP_TWO = "top_two";
		public static final String TOP_THREE = "top_three";
		public static final String GBC_TOP = "gbc_top";
		public static final String GBC_LEFT = "gbc_left";
		public static final String GBC_RIGHT = "gbc_right";
		public static final String LEFT_FOUR = "left_four";
		public static final String RIGHT_FOUR = "right_four";
		public static final String TOP_FOUR = "top_four";
		public static final String LEFT_TOP = "left_top";
		/**
		 * NONE is "none", separate from the UNKOWN sentinel below, as in Staple and Combine.
		 */
		public static final String NONE = "none";
		public static final String UNKOWN = "";
	}

	public static class UpsideDown {

		private UpsideDown() {
		}

		/**
		 * Another true/false/UNKOWN flag; TonerSave covers the parsing behaviour.
		 */
		public static final String KEY = "upsideDown";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class PDL {

		private PDL() {
		}

		public static final String KEY = "PDL";
		/**
		 * The constant's name and value differ: POSTSCRIPT holds "PS", so input is matched against
		 * the constant, not the word "POSTSCRIPT". PCLXL begins with "PCL", so startsWith(PCL)
		 * matches both PCL and PCLXL, while equals keeps them apart.
		 */
		public static final String POSTSCRIPT = "PS";
		public static final String PCL = "PCL";
		public static final String PCLXL = "PCLXL";
		public static final String RPCS = "RPCS";
		/**
		 * Shares the spelled-out "UNKNOWN" sentinel with Duplex, unlike the empty sentinels used
		 * by most lower-case groups.
		 */
		public static final String UNKOWN = "UNKNOWN";
	}

	public static class Qty {

		private Qty() {
		}

		/**
		 * Upper-case key with the numeric sentinel "0", the same as Page and Copies;
		 * Integer.parseInt(Qty.UNKOWN) returns 0.
		 */
		public static final String KEY = "QTY";
		public static final String UNKOWN = "0";
	}

	public static class UserCode {

		private UserCode() {
		}

		/**
		 * Key only, with no listed values and no sentinel.
		 */
		public static final String KEY = "USERCODE";
	}

	public static class Nup {

		private Nup() {
		}

		/**
		 * Three spellings of a page count coexist: NONE, the bare numbers "1" to "16", and the
		 * NinN forms shared with Combine. "2" and "2in1" are different strings, so an equals test
		 * for two-up written with one misses the other.
		 */
		public static final String KEY = "NUP";
		public static final String NONE = "none";
		/**
		 * The bare numbers parse with Integer.parseInt (SIXTEEN gives 16), but NONE and the NinN
		 * forms throw NumberFormatException. UNKOWN is "0", which parses to 0 and so lies below
		 * ONE.
		 */
		public static final String ONE = "1";
		public static final String TWO = "2";
		public static final String FOUR = "4";
		public static final String SIX = "6";
		public static final String NINE = "9";
		public static final String SIXTEEN = "16";
		public static final String _2IN1 = "2in1";
		public static final String _4IN1 = "4in1";
		public static final String _6IN1 = "6in1";
		/**
		 * Has no bare-number counterpart, since there is no "8" constant, and Combine has no 8in1
		 * either. ONE has no NinN counterpart.
		 */
		public static final String _8IN1 = "8in1";
		public static final String _9IN1 = "9in1";
		public static final String _16IN1 = "16in1";
		public static final String UNKOWN = "0";
	}

	public static class DocType {

		private DocType() {
		}

		/**
		 * Defines no UNKOWN sentinel, unlike most groups. The key is upper case, while the four
		 * values are lower case.
		 */
		public static final String KEY = "DOCTYPE";
		public static final String SECURE = "secure";
		public static final String PROOF = "proof";
		public static final String SAVE = "save";
		public static final String PAUSE = "pause";
	}

	public static class PrintTimeStatus {

		private PrintTimeStatus() {
		}

		/**
		 * Has no KEY. TIME_NONE is the same string as PrintTime.TIME_NONE, "none", so the two
		 * constants compare equal.
		 */
		public static final String TIME_NONE = "none";
		/**
		 * "invalid".contains("valid") is true, so only equals, not contains, keeps TIME_VALID and
		 * TIME_INVALID apart.
		 */
		public static final String TIME_VALID = "valid";
		public static final String TIME_INVALID = "invalid";
	}

	public static class PrintTime {

		private PrintTime() {
		}

		/**
		 * The only field in this class; it matches PrintTimeStatus.TIME_NONE.
		 */
		public static final String TIME_NONE = "none";
	}

	public static class PjlDate {

		private PjlDate() {
		}

		/**
		 * Upper-case keys with no value constants or sentinel, in the same style as JOBNAME and
		 * DATE.
		 */
		public static final String KEY = "PJLDATE";

	}

	public static class PjlTime {

		private PjlTime() {
		}

		public static final String KEY = "PJLTIME";
	}

	public static class DeviceInfo {

		private DeviceInfo() {
		}

		/**
		 * The key and its single listed value are named DESTINATION_KEY and DESTINATION_NA rather
		 * than KEY. No sentinel or other destinations are listed, so a comparison here can single
		 * out only "north_america".
		 */
		public static final String DESTINATION_KEY = "destination";
		public static final String DESTINATION_NA = "north_america";
	}

	public static class TrayName {

		private TrayName() {
		}

		/**
		 * The key is the generic "name", the same string as PaperTypeDetail.KEY_CUSTOM_PAPER_NAME,
		 * so the string alone does not show which group it belongs to. The values equal
		 * PaperTray's; AUTO is declared last here, which changes nothing since declaration order
		 * does not affect constant values.
		 */
		public static final String KEY = "name";
		public static final String MANUAL = "manual";
		public static final String LARGE_CAPACITY = "large_capacity";
		public static final String TRAY1 = "tray1";
		public static final String TRAY2 = "tray2";
		public static final String TRAY3 = "tray3";
		public static final String TRAY4 = "tray4";
		public static final String TRAY5 = "tray5";
		public static final String TRAY6 = "tray6";
		public static final String TRAY7 = "tray7";
		public static final String TRAY8 = "tray8";
		public static final String TRAY9 = "tray9";
		public static final String TRAY10 = "tray10";
		public static final String TRAYA = "trayA";
		public static final String AUTO = "auto";
		public static final String UNKOWN = "";
	}

	public static class PaperSizeCustomHorizontal {

		private PaperSizeCustomHorizontal() {
		}

		/**
		 * Holds only a key and a sentinel. The size values themselves are free strings, with no
		 * unit, range or format fixed here, and the same holds for the vertical class below.
		 */
		public static final String KEY = "paperSizeCustomHorizontal";
		public static final String UNKOWN = "";
	}

	public static class PaperSizeCustomVertical {

		private PaperSizeCustomVertical() {
		}

		public static final String KEY = "paperSizeCustomVertical";
		public static final String UNKOWN = "";
	}

	public static class Status {

		private Status() {
		}

		public static final String KEY = "status";
		/**
		 * ERROR is "error", the same string as JobResponse.ERROR, so a status compared against the
		 * other class's constant still matches.
		 */
		public static final String READY = "ready";
		public static final String UNLOAD = "unload";
		public static final String ERROR = "error";
		public static final String UNKOWN = "";
	}

	public static class PaperRemain {

		private PaperRemain() {
		}

		/**
		 * Key and sentinel only, with no listed amounts, unlike the int levels in RemainLevel.
		 */
		public final static String KEY = "paperRemain";
		public final static String UNKOWN = "";
	}

	public static class PaperSeparateTandemRemainLeft {

		private PaperSeparateTandemRemainLeft() {
		}

		/**
		 * The left and right keys share the prefix "paperSeparateTandemRemain" and differ only in
		 * the side word; that prefix plus "Right" gives the next class's KEY.
		 */
		public final static String KEY = "paperSeparateTandemRemainLeft";
		public final static String UNKOWN = "";
	}

	public static class PaperSeparateTandemRemainRight {

		private PaperSeparateTandemRemainRight() {
		}

		public final static String KEY = "paperSeparateTandemRemainRight";
		public final static String UNKOWN = "";
	}

	public static class TrayMove {

		private TrayMove() {
		}

		public final static String KEY = "trayMove";
		/**
		 * Three movement values plus TANDEM_PAPER_MOVE, all in lower snake case. None is a prefix
		 * of another, so startsWith and equals give the same matches here.
		 */
		public final static String DOWNWARD = "downward";
		public final static String UPWARD = "upward";
		public final static String STOP = "stop";
		public final static String TANDEM_PAPER_MOVE = "tandem_paper_move";
		public final static String UNKOWN = "";
	}

	public static class DpxForbidden {

		private DpxForbidden() {
		}

		/**
		 * Same value set as IsDpxForbidden, but the keys differ ("dpxForbidden" against
		 * "isDpxForbidden"), so a value stored under one key is not found by looking up the other.
		 */
		public static final String KEY = "dpxForbidden";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class SwitchForbidden {

		private SwitchForbidden() {
		}

		/**
		 * The fields mix the modifier orders "public static final" and "public final static". Java
		 * treats both alike, so all four are ordinary constants.
		 */
		public static final String KEY = "switchForbidden";
		public final static String TRUE = "true";
		public final static String FALSE = "false";
		public final static String UNKOWN = "";
	}

	public static class TandemInvalid {

		private TandemInvalid() {
		}

		/**
		 * Another true/false/UNKOWN flag; TonerSave covers how Boolean.parseBoolean treats FALSE
		 * and UNKOWN alike.
		 */
		public static final String KEY = "tandemInvalid";
		public final static String TRUE = "true";
		public final static String FALSE = "false";
		public final static String UNKOWN = "";
	}

	public static class SlipSheet {

		private SlipSheet() {
		}

		/**
		 * SlipSheet, Cover and CoverBack are three separate flags, each under its own key, with
		 * the same true/false/UNKOWN strings.
		 */
		public static final String KEY = "slipSheet";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class Cover {

		private Cover() {
		}

		/**
		 * Cover.KEY "cover" is the same string as TrayCover.COVER. CoverBack.KEY "coverBack"
		 * differs from TrayCover.BACK_COVER "back_cover" in word order and case style.
		 */
		public static final String KEY = "cover";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class CoverBack {

		private CoverBack() {
		}

		public static final String KEY = "coverBack";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class ChapterSheet {

		private ChapterSheet() {
		}

		/**
		 * Key and sentinel only. Chapter-numbered strings exist only in TrayCover, as CHAPTER1 to
		 * CHAPTER9.
		 */
		public static final String KEY = "chapterSheet";
		public final static String UNKOWN = "";
	}

	public static class PaperSize {

		private PaperSize() {
		}

		/**
		 * One flat list of size names under "paperSize". Many names have a twin formed by
		 * appending "_landscape", e.g. ISO_A4 "iso_a4" and ISO_A4_LANDSCAPE "iso_a4_landscape",
		 * but not all: LEDGER has none, nor do the roll and fixed-width entries.
		 */
		public static final String KEY = "paperSize";

		// Paper size
		public static final String ISO_A6 = "iso_a6";
		/**
		 * Twins are not declared side by side: ISO_A7 is here and ISO_A7_LANDSCAPE further down.
		 * Declaration order carries no pairing, so a landscape form is found by its value.
		 */
		public static final String ISO_A7 = "iso_a7";
		public static final String JIS_B6 = "jis_b6";
		public static final String JIS_B7 = "jis_b7";
		public static final String A3_NOBI = "a3_nobi";
		public static final String NA_8X10 = "na_8x10";
		public static final String SIZE_8X10H = "size_8x10h";
		public static final String INVOICE = "invoice";
		public static final String SIZE_8HX13 = "size_8hx13";
		public static final String SIZE_9HX11 = "size_9hx11";
		public static final String SIZE_8HX12 = "size_8hx12";
		public static final String SIZE_11X15 = "size_11x15";
		public static final String LEDGER = "ledger";
		public static final String NA_LEGAL = "na_legal";
		public static final String SIZE_170X210MM = "size_170x210mm";
		public static final String EXECUTIVE = "executive";
		public static final String SIZE_210X170MM = "size_210x170mm";
		public static final String SIZE_210X340MM = "size_210x340mm";
		public static final String SIZE_210X182MM = "size_210x182mm";
		public static final String SIZE_11X17 = "size_11x17";
		public static final String NA_10X15_ENVELOPE = "na_10x15_envelope";
		public static final String NA_9X12_ENVELOPE = "na_9x12_envelope";
		public static final String MONARCH_ENVELOPE = "monarch_envelope";
		public static final String NA_NUMBER_10_ENVELOPE = "na_number_10_envelope";
		public static final String NA_LETTER = "na_letter";
		public static final String SIZE_8QX13 = "size_8qx13";
		public static final String KAKU_2_ENV = "kaku_2_env";
		public static final String YOH_CHOU_3_ENV = "yoh_chou_3_env";
		public static final String SIZE_8QX14 = "size_8qx14";
		public static final String SIZE_13X18 = "size_13x18";
		public static final String SIZE_13X19Q = "size_13x19q";
		public static final String SIZE_13X19 = "size_13x19";
		public static final String A3_NOBI_LANDSCAPE = "a3_nobi_landscape";
		public static final String JAPANESE_DOUBLE_POST = "japanese_double_post";
		public static final String MEXICO_OFICIO = "mexico_oficio";
		public static final String SIZE_210X182MM_LANDSCAPE = "size_210x182mm_landscape";
		public static final String KIKU_4 = "kiku_4";
		public static final String NA_8X10_LANDSCAPE = "na_8x10_landscape";
		public static final String SIZE_8X10H_LANDSCAPE = "size_8x10h_landscape";
		public static final String INVOICE_LANDSCAPE = "invoice_landscape";
		public static final String SIZE_8HX13_LANDSCAPE = "size_8hx13_landscape";
		public static final String SIZE_9HX11_LANDSCAPE = "size_9hx11_landscape";
		public static final String SIZE_8HX12_LANDSCAPE = "size_8hx12_landscape";
		public static final String JAPANESE_DOUBLE_POST_LANDSCAPE = "japanese_double_post_landscape";
		public static final String ISO_C6 = "iso_c6";
		public static final String ISO_C5 = "iso_c5";
		public static final String EXECUTIVE_LANDSCAPE = "executive_landscape";
		public static final String SIZE_11X15_LANDSCAPE = "size_11x15_landscape";
		public static final String SIZE_12X18 = "size_12x18";
		public static final String NA_LEGAL_LANDSCAPE = "na_legal_landscape";
		public static final String SIZE_8QX14_LANDSCAPE = "size_8qx14_landscape";
		public static final String YOH_4_ENV = "yoh_4_env";
		public static final String NA_10X15_ENVELOPE_LANDSCAPE = "na_10x15_envelope_landscape";
		public static final String NA_9X12_ENVELOPE_LANDSCAPE = "na_9x12_envelope_landscape";
		public static final String MONARCH_ENVELOPE_LANDSCAPE = "monarch_envelope_landscape";
		public static final String NA_NUMBER_10_ENVELOPE_LANDSCAPE = "na_number_10_envelope_landscape";
		public static final String NA_LETTER_LANDSCAPE = "na_letter_landscape";
		public static final String SIZE_11X14 = "size_11x14";
		public static final String SIZE_8QX13_LANDSCAPE = "size_8qx13_landscape";
		public static final String DL_ENV = "dl_env";
		public static final String JAPANESE_POSTCARD = "japanese_postcard";
		public static final String JAPANESE_POSTCARD_LANDSCAPE = "japanese_postcard_landscape";
		public static final String SIZE_12X18_LANDSCAPE = "size_12x18_landscape";
		public static final String SIZE_11X14_LANDSCAPE = "size_11x14_landscape";
		public static final String DL_ENV_LANDSCAPE = "dl_env_landscape";
		public static final String POSTCARD_OVERSIZED = "postcard_oversized";
		public static final String POSTCARD_OVERSIZED_LANDSCAPE = "postcard_oversized_landscape";

		/**
		 * These three complete pairs whose other half is declared elsewhere. SIZE_24X36_LANDSCAPE
		 * pairs with SIZE_24X36, which is declared further down.
		 */
		public static final String ISO_A6_LANDSCAPE = "iso_a6_landscape";
		public static final String ISO_A7_LANDSCAPE = "iso_a7_landscape";
		public static final String SIZE_24X36_LANDSCAPE = "size_24x36_landscape";

		/**
		 * Single-letter values, each with a "_landscape" twin, so "c" + "_landscape" gives
		 * C_LANDSCAPE.
		 */
		public static final String C = "c";
		public static final String CUSTOM_LANDSCAPE = "custom_landscape";
		/**
		 * The landscape custom entry is "custom_landscape", not "custom_size" + "_landscape".
		 * Appending the suffix to CUSTOM_SIZE yields "custom_size_landscape", which matches no
		 * constant here.
		 */
		public static final String CUSTOM_SIZE = "custom_size";
		public static final String C_LANDSCAPE = "c_landscape";
		public static final String D = "d";
		public static final String D_LANDSCAPE = "d_landscape";
		public static final String E = "e";
		public static final String E_LANDSCAPE = "e_landscape";
		public static final String ISO_A0 = "iso_a0";
		public static final String ISO_A0_LANDSCAPE = "iso_a0_landscape";
		public static final String ISO_A1 = "iso_a1";
		public static final String ISO_A1_LANDSCAPE = "iso_a1_landscape";
		public static final String ISO_A2 = "iso_a2";
		public static final String ISO_A2_LANDSCAPE = "iso_a2_landscape";
		public static final String ISO_A3 = "iso_a3";
		public static final String ISO_A3_LANDSCAPE = "iso_a3_landscape";
		public static final String ISO_A4 = "iso_a4";
		public static final String ISO_A4_LANDSCAPE = "iso_a4_landscape";
		public static final String ISO_A5 = "iso_a5";
		public static final String ISO_A5_LANDSCAPE = "iso_a5_landscape";
		public static final String ISO_C5_LANDSCAPE = "iso_c5_landscape";
		public static final String ISO_C6_LANDSCAPE = "iso_c6_landscape";
		public static final String JAPANESE_ENV_3 = "japanese_env_3";
		public static final String JAPANESE_ENV_3_LANDSCAPE = "japanese_env_3_landscape";
		public static final String JAPANESE_ENV_4 = "japanese_env_4";
		public static final String JAPANESE_ENV_4_LANDSCAPE = "japanese_env_4_landscape";
		public static final String JIS_B0 = "jis_b0";
		public static final String JIS_B0_LANDSCAPE = "jis_b0_landscape";
		public static final String JIS_B1 = "jis_b1";
		public static final String JIS_B1_LANDSCAPE = "jis_b1_landscape";
		public static final String JIS_B2 = "jis_b2";
		public static final String JIS_B2_LANDSCAPE = "jis_b2_landscape";
		public static final String JIS_B3 = "jis_b3";
		public static final String JIS_B3_LANDSCAPE = "jis_b3_landscape";
		public static final String JIS_B4 = "jis_b4";
		public static final String JIS_B4_LANDSCAPE = "jis_b4_landscape";
		public static final String JIS_B5 = "jis_b5";
		public static final String JIS_B5_LANDSCAPE = "jis_b5_landscape";
		public static final String JIS_B6_LANDSCAPE = "jis_b6_landscape";
		public static final String JIS_B7_LANDSCAPE = "jis_b7_landscape";
		public static final String KAKU_2_ENV_LANDSCAPE = "kaku_2_env_landscape";
		public static final String KIKU_4_LANDSCAPE = "kiku_4_landscape";
		public static final String LIB6 = "lib6";
		public static final String LIB6_LANDSCAPE = "lib6_landscape";
		public static final String LIB8 = "lib8";
		public static final String LIB8_LANDSCAPE = "lib8_landscape";
		public static final String MEXICO_OFICIO_LANDSCAPE = "mexico_oficio_landscape";
		public static final String NA_10X14_ENVELOPE = "na_10x14_envelope";
		public static final String NA_10X14_ENVELOPE_LANDSCAPE = "na_10x14_envelope_landscape";
		public static final String POSTCARD_STANDARD = "postcard_standard";
		public static final String POSTCARD_STANDARD_LANDSCAPE = "postcard_standard_landscape";
		/**
		 * Every ROLL_ value names only a width, has no landscape twin and ends in "_width". The
		 * four SIZE_ entries ending in "MM_WIDTH" end the same way, so endsWith("_width") matches
		 * them as well as the rolls.
		 */
		public static final String ROLL_14INCH_WIDTH = "roll_14inch_width";
		public static final String ROLL_15INCH_WIDTH = "roll_15inch_width";
		public static final String ROLL_182MM_WIDTH = "roll_182mm_width";
		public static final String ROLL_30INCH_WIDTH = "roll_30inch_width";
		public static final String ROLL_490MM_WIDTH = "roll_490mm_width";
		public static final String ROLL_620MM_WIDTH = "roll_620mm_width";
		public static final String ROLL_625MM_WIDTH = "roll_625mm_width";
		public static final String ROLL_680MM_WIDTH = "roll_680mm_width";
		public static final String ROLL_707MM_WIDTH = "roll_707mm_width";
		public static final String ROLL_A0_WIDTH = "roll_a0_width";
		public static final String ROLL_A1_WIDTH = "roll_a1_width";
		public static final String ROLL_A2_WIDTH = "roll_a2_width";
		public static final String ROLL_A3_WIDTH = "roll_a3_width";
		public static final String ROLL_A4_WIDTH = "roll_a4_width";
		public static final String ROLL_ARCH_12INCH_WIDTH = "roll_arch_12inch_width";
		public static final String ROLL_ARCH_18INCH_WIDTH = "roll_arch_18inch_width";
		public static final String ROLL_ARCH_24INCH_WIDTH = "roll_arch_24inch_width";
		public static final String ROLL_ARCH_36INCH_914MM_WIDTH = "roll_arch_36inch_914mm_width";
		public static final String ROLL_ARCH_9_INCH_WIDTH = "roll_arch_9_inch_width";
		public static final String ROLL_B1_JIS_WIDTH = "roll_b1_jis_width";
		public static final String ROLL_B2_JIS_WIDTH = "roll_b2_jis_width";
		public static final String ROLL_B3_JIS_WIDTH = "roll_b3_jis_width";
		public static final String ROLL_B4_JIS_WIDTH = "roll_b4_jis_width";
		public static final String ROLL_ENG_11INCH_WIDTH = "roll_eng_11inch_width";
		public static final String ROLL_ENG_17INCH_WIDTH = "roll_eng_17inch_width";
		public static final String ROLL_ENG_22INCH_WIDTH = "roll_eng_22inch_width";
		public static final String ROLL_ENG_34INCH_WIDTH = "roll_eng_34inch_width";
		public static final String ROLL_ENG_8HINCH_WIDTH = "roll_eng_8hinch_width";
		public static final String SIZE_11X17_LANDSCAPE = "size_11x17_landscape";
		public static final String SIZE_12X14H = "size_12x14h";
		public static final String SIZE_12X14H_LANDSCAPE = "size_12x14h_landscape";
		/**
		 * The second underscore in values such as "size_12_6x18_5" is part of the string, so
		 * splitting these values on "_" gives more parts than splitting "size_12x18".
		 */
		public static final String SIZE_12_6X18_5 = "size_12_6x18_5";
		public static final String SIZE_12_6X18_5_LANDSCAPE = "size_12_6x18_5_landscape";
		public static final String SIZE_12_6X19_2 = "size_12_6x19_2";
		public static final String SIZE_12_6X19_2_LANDSCAPE = "size_12_6x19_2_landscape";
		public static final String SIZE_13X18_LANDSCAPE = "size_13x18_landscape";
		public static final String SIZE_13X19Q_LANDSCAPE = "size_13x19q_landscape";
		public static final String SIZE_13X19_LANDSCAPE = "size_13x19_landscape";
		public static final String SIZE_15X20 = "size_15x20";
		public static final String SIZE_15X20_LANDSCAPE = "size_15x20_landscape";
		public static final String SIZE_16K = "size_16k";
		public static final String SIZE_16K_LANDSCAPE = "size_16k_landscape";
		public static final String SIZE_170X210MM_LANDSCAPE = "size_170x210mm_landscape";
		public static final String SIZE_18X24 = "size_18x24";
		public static final String SIZE_18X24_LANDSCAPE = "size_18x24_landscape";
		public static final String SIZE_210X170MM_LANDSCAPE = "size_210x170mm_landscape";
		public static final String SIZE_210X340MM_LANDSCAPE = "size_210x340mm_landscape";
		public static final String SIZE_21X30 = "size_21x30";
		public static final String SIZE_21X30_LANDSCAPE = "size_21x30_landscape";
		public static final String SIZE_226X310MM = "size_226x310mm";
		public static final String SIZE_226X310MM_LANDSCAPE = "size_226x310mm_landscape";
		public static final String SIZE_24X36 = "size_24x36";
		public static final String SIZE_267X388MM = "size_267x388mm";
		public static final String SIZE_267X388MM_LANDSCAPE = "size_267x388mm_landscape";
		public static final String SIZE_30X42 = "size_30x42";
		public static final String SIZE_30X42_LANDSCAPE = "size_30x42_landscape";
		public static final String SIZE_310X432MM = "size_310x432mm";
		public static final String SIZE_310X432MM_LANDSCAPE = "size_310x432mm_landscape";
		public static final String SIZE_36X48 = "size_36x48";
		public static final String SIZE_36X48_LANDSCAPE = "size_36x48_landscape";
		public static final String SIZE_440MM_WIDTH = "size_440mm_width";
		public static final String SIZE_660MM_WIDTH = "size_660mm_width";
		public static final String SIZE_800MM_WIDTH = "size_800mm_width";
		public static final String SIZE_880MM_WIDTH = "size_880mm_width";
		public static final String SIZE_8K = "size_8k";
		public static final String SIZE_8K_LANDSCAPE = "size_8k_landscape";
		public static final String SIZE_8X13 = "size_8x13";
		public static final String SIZE_8X13_LANDSCAPE = "size_8x13_landscape";
		public static final String SRA3 = "sra3";
		public static final String SRA3_LANDSCAPE = "sra3_landscape";
		public static final String SRA4 = "sra4";
		public static final String SRA4_LANDSCAPE = "sra4_landscape";
		public static final String YOH_4_ENV_LANDSCAPE = "yoh_4_env_landscape";
		public static final String YOH_CHOU_3_ENV_LANDSCAPE = "yoh_chou_3_env_landscape";

		/**
		 * The only int in this class, unlike the String sizes around it, so it cannot be compared
		 * with a size value by equals. Being negative, it cannot equal any valid array index.
		 */
		public static final int UNKNOWN_SIZE_ID = -10;
		public static final String UNKOWN = "";

	}

	public static class PaperType {

		private PaperType() {
		}

		/**
		 * Two keys, "paperType" and KEY_PRINT "paperKind", share this one value list.
		 */
		public static final String KEY = "paperType";
		public static final String KEY_PRINT = "paperKind";
		public static final String PLAIN_PAPER = "plain_paper";
		public static final String INKJET_PLAIN_PAPER = "inkjet_plain_paper";
		public static final String MIDDLE_THICK_PAPER = "middle_thick_paper";
		public static final String THICK_PAPER = "thick_paper";
		public static final String THIN_PAPER = "thin_paper";
		public static final String THICK_GLOSSY_PAPER = "thick_glossy_paper";
		public static final String RECYCLED_PAPER = "recycled_paper";
		public static final String COLOR_PAPER = "color_paper";
		public static final String PREPRINTED_PAPER = "preprinted_paper";
		public static final String LETTERHEAD = "letterhead";
		public static final String PREPUNCHED_PAPER = "prepunched_paper";
		public static final String LABEL_PAPER = "label_paper";
		public static final String BOND_PAPER = "bond_paper";
		public static final String ENVELOPE = "envelope";
		public static final String CARDSTOCK = "cardstock";
		public static final String SPECIAL_PAPER = "special_paper";
		public static final String INKJET_POSTCARD = "inkjet_postcard";
		public static final String INKJET_HG_PLAIN_PAPER = "inkjet_hg_plain_paper";
		public static final String POSTCARD = "postcard";
		public static final String COLOR_PAPER_2 = "color_paper_2";
		public static final String RECYCLED_PAPER_2 = "recycled_paper_2";
		public static final String SPECIAL_PAPER_2 = "special_paper_2";
		public static final String BACK_COPIED_PAPER = "back_copied_paper";
		/**
		 * The numbered series THICK_PAPER_2 to _5, SPECIAL_PAPER_2 to _6 and COATED_PAPER_2 to _3
		 * start at 2. No "_1" constant exists, so "thick_paper" + "_1" matches nothing.
		 */
		public static final String THICK_PAPER_3 = "thick_paper_3";
		public static final String THICK_PAPER_4 = "thick_paper_4";
		public static final String SPECIAL_PAPER_3 = "special_paper_3";
		public static final String SPECIAL_PAPER_4 = "special_paper_4";
		public static final String THICK_PAPER_5 = "thick_paper_5";
		public static final String SPECIAL_PAPER_5 = "special_paper_5";
		public static final String SPECIAL_PAPER_6 = "special_paper_6";
		public static final String WATERPROOF_PAPER = "waterproof_paper";
		public static final String GLOSSY_PAPER = "glossy_paper";
		public static final String TRANSLUCENT_PAPER = "translucent_paper";
		public static final String TRANSLUCENT_PAPER_COLOR = "translucent_paper_color";
		public static final String TRANSLUCENT_PAPER_MONO = "translucent_paper_mono";
		public static final String TAB = "tab";
		public static final String FILM = "film";
		public static final String OHP_TRANSPARENCY = "ohp_transparency";
		public static final String COATED_PAPER = "coated_paper";
		public static final String COATED_PAPER_2 = "coated_paper_2";
		public static final String COATED_PAPER_3 = "coated_paper_3";
		public static final String COATED_PAPER_CAD = "coated_paper_cad";
		public static final String FILM_MATTED = "film_matted";
		public static final String COATED_PAPER_MATTED = "coated_paper_matted";
		public static final String COATED_PAPER_MATTED_THICK_PAPER = "coated_paper_matted_thick_paper";
		public static final String GLOSSY_FILM = "glossy_film";
		public static final String COATED_PAPER_GLOSSY_THICK_PAPER = "coated_paper_glossy_thick_paper";
		public static final String CLEARFILE = "clearfile";
		public static final String COATED_PAPER_GLOSSY = "coated_paper_glossy";
		public static final String COATED_PAPER_HIGH_GLOSSY = "coated_paper_high_glossy";
		public static final String MAGNET = "magnet";
		/**
		 * The colour names from YELLOW to BLACK are bare words, unlike COLOR_PAPER, so a test such
		 * as endsWith("_paper") does not find them.
		 */
		public static final String YELLOW = "yellow";
		public static final String BLUE = "blue";
		public static final String GREEN = "green";
		public static final String ORANGE = "orange";
		public static final String PINK = "pink";
		public static final String GRAY = "gray";
		public static final String RED = "red";
		public static final String PURPLE = "purple";
		public static final String BLACK = "black";
		public static final String PHOTO = "photo";
		public static final String PHOTO_GLOSSY = "photo_glossy";
		public static final String COLOR_MULTIPLE = "color_multiple";
		public static final String METALLIC_PEARL = "metallic_pearl";
		public static final String PLAIN_PAPER_2 = "plain_paper_2";

		public static final String UNEVEN = "uneven";
		public static final String NCR = "ncr";
		public static final String SYNTHETIC = "synthetic";
		/**
		 * The back-side values append "_back_side" to a base type, e.g. "thick_paper_3" +
		 * "_back_side" gives THICK_PAPER_3_BACK_SIDE. The only bases used are plain, middle thick
		 * and thick papers.
		 */
		public static final String MIDDLE_THICK_PAPER_BACK_SIDE = "middle_thick_paper_back_side";
		public static final String THICK_PAPER_BACK_SIDE = "thick_paper_back_side";
		public static final String THICK_PAPER_2_BACK_SIDE = "thick_paper_2_back_side";
		public static final String THICK_PAPER_3_BACK_SIDE = "thick_paper_3_back_side";
		public static final String THICK_PAPER_4_BACK_SIDE = "thick_paper_4_back_side";
		public static final String THICK_PAPER_5_BACK_SIDE = "thick_paper_5_back_side";
		public static final String PLAIN_PAPER_BACK_SIDE = "plain_paper_back_side";
		public static final String PLAIN_PAPER_2_BACK_SIDE = "plain_paper_2_back_side";
		public static final String IVORY = "ivory";
		/**
		 * UNKOWN sits in the middle of the list. That has no effect, because declaration order
		 * does not change any constant's value.
		 */
		public static final String UNKOWN = "";
		public static final String THICK_PAPER_2 = "thick_paper_2";
		public static final String THIN_PAPER_0 = "thin_paper_0";

		/**
		 * CUSTOM_1 to CUSTOM_200 are "custom_" plus the number without padding. So "custom_" + 37
		 * equals CUSTOM_37, while "custom_" + 0 and "custom_" + 201 match no constant.
		 */
		public static final String CUSTOM_1 = "custom_1";
		public static final String CUSTOM_2 = "custom_2";
		public static final String CUSTOM_3 = "custom_3";
		public static final String CUSTOM_4 = "custom_4";
		public static final String CUSTOM_5 = "custom_5";
		public static final String CUSTOM_6 = "custom_6";
		public static final String CUSTOM_7 = "custom_7";
		public static final String CUSTOM_8 = "custom_8";
		public static final String CUSTOM_9 = "custom_9";
		public static final String CUSTOM_10 = "custom_10";
		public static final String CUSTOM_11 = "custom_11";
		public static final String CUSTOM_12 = "custom_12";
		public static final String CUSTOM_13 = "custom_13";
		public static final String CUSTOM_14 = "custom_14";
		public static final String CUSTOM_15 = "custom_15";
		public static final String CUSTOM_16 = "custom_16";
		public static final String CUSTOM_17 = "custom_17";
		public static final String CUSTOM_18 = "custom_18";
		public static final String CUSTOM_19 = "custom_19";
		public static final String CUSTOM_20 = "custom_20";
		public static final String CUSTOM_21 = "custom_21";
		public static final String CUSTOM_22 = "custom_22";
		public static final String CUSTOM_23 = "custom_23";
		public static final String CUSTOM_24 = "custom_24";
		public static final String CUSTOM_25 = "custom_25";
		public static final String CUSTOM_26 = "custom_26";
		public static final String CUSTOM_27 = "custom_27";
		public static final String CUSTOM_28 = "custom_28";
		public static final String CUSTOM_29 = "custom_29";
		public static final String CUSTOM_30 = "custom_30";
		public static final String CUSTOM_31 = "custom_31";
		public static final String CUSTOM_32 = "custom_32";
		public static final String CUSTOM_33 = "custom_33";
		public static final String CUSTOM_34 = "custom_34";
		public static final String CUSTOM_35 = "custom_35";
		public static final String CUSTOM_36 = "custom_36";
		public static final String CUSTOM_37 = "custom_37";
		public static final String CUSTOM_38 = "custom_38";
		public static final String CUSTOM_39 = "custom_39";
		public static final String CUSTOM_40 = "custom_40";
		public static final String CUSTOM_41 = "custom_41";
		public static final String CUSTOM_42 = "custom_42";
		public static final String CUSTOM_43 = "custom_43";
		public static final String CUSTOM_44 = "custom_44";
		public static final String CUSTOM_45 = "custom_45";
		public static final String CUSTOM_46 = "custom_46";
		public static final String CUSTOM_47 = "custom_47";
		public static final String CUSTOM_48 = "custom_48";
		public static final String CUSTOM_49 = "custom_49";
		public static final String CUSTOM_50 = "custom_50";
		public static final String CUSTOM_51 = "custom_51";
		public static final String CUSTOM_52 = "custom_52";
		public static final String CUSTOM_53 = "custom_53";
		public static final String CUSTOM_54 = "custom_54";
		public static final String CUSTOM_55 = "custom_55";
		public static final String CUSTOM_56 = "custom_56";
		public static final String CUSTOM_57 = "custom_57";
		public static final String CUSTOM_58 = "custom_58";
		public static final String CUSTOM_59 = "custom_59";
		public static final String CUSTOM_60 = "custom_60";
		public static final String CUSTOM_61 = "custom_61";
		public static final String CUSTOM_62 = "custom_62";
		public static final String CUSTOM_63 = "custom_63";
		public static final String CUSTOM_64 = "custom_64";
		public static final String CUSTOM_65 = "custom_65";
		public static final String CUSTOM_66 = "custom_66";
		public static final String CUSTOM_67 = "custom_67";
		public static final String CUSTOM_68 = "custom_68";
		public static final String CUSTOM_69 = "custom_69";
		public static final String CUSTOM_70 = "custom_70";
		public static final String CUSTOM_71 = "custom_71";
		public static final String CUSTOM_72 = "custom_72";
		public static final String CUSTOM_73 = "custom_73";
		public static final String CUSTOM_74 = "custom_74";
		public static final String CUSTOM_75 = "custom_75";
		public static final String CUSTOM_76 = "custom_76";
		public static final String CUSTOM_77 = "custom_77";
		public static final String CUSTOM_78 = "custom_78";
		public static final String CUSTOM_79 = "custom_79";
		public static final String CUSTOM_80 = "custom_80";
		public static final String CUSTOM_81 = "custom_81";
		public static final String CUSTOM_82 = "custom_82";
		public static final String CUSTOM_83 = "custom_83";
		public static final String CUSTOM_84 = "custom_84";
		public static final String CUSTOM_85 = "custom_85";
		public static final String CUSTOM_86 = "custom_86";
		public static final String CUSTOM_87 = "custom_87";
		public static final String CUSTOM_88 = "custom_88";
		public static final String CUSTOM_89 = "custom_89";
		public static final String CUSTOM_90 = "custom_90";
		public static final String CUSTOM_91 = "custom_91";
		public static final String CUSTOM_92 = "custom_92";
		public static final String CUSTOM_93 = "custom_93";
		public static final String CUSTOM_94 = "custom_94";
		public static final String CUSTOM_95 = "custom_95";
		public static final String CUSTOM_96 = "custom_96";
		public static final String CUSTOM_97 = "custom_97";
		public static final String CUSTOM_98 = "custom_98";
		public static final String CUSTOM_99 = "custom_99";
		public static final String CUSTOM_100 = "custom_100";
		public static final String CUSTOM_101 = "custom_101";
		public static final String CUSTOM_102 = "custom_102";
		public static final String CUSTOM_103 = "custom_103";
		public static final String CUSTOM_104 = "custom_104";
		public static final String CUSTOM_105 = "custom_105";
		public static final String CUSTOM_106 = "custom_106";
		public static final String CUSTOM_107 = "custom_107";
		public static final String CUSTOM_108 = "custom_108";
		public static final String CUSTOM_109 = "custom_109";
		public static final String CUSTOM_110 = "custom_110";
		public static final String CUSTOM_111 = "custom_111";
		public static final String CUSTOM_112 = "custom_112";
		public static final String CUSTOM_113 = "custom_113";
		public static final String CUSTOM_114 = "custom_114";
		public static final String CUSTOM_115 = "custom_115";
		public static final String CUSTOM_116 = "custom_116";
		public static final String CUSTOM_117 = "custom_117";
		public static final String CUSTOM_118 = "custom_118";
		public static final String CUSTOM_119 = "custom_119";
		public static final String CUSTOM_120 = "custom_120";
		public static final String CUSTOM_121 = "custom_121";
		public static final String CUSTOM_122 = "custom_122";
		public static final String CUSTOM_123 = "custom_123";
		public static final String CUSTOM_124 = "custom_124";
		public static final String CUSTOM_125 = "custom_125";
		public static final String CUSTOM_126 = "custom_126";
		public static final String CUSTOM_127 = "custom_127";
		public static final String CUSTOM_128 = "custom_128";
		public static final String CUSTOM_129 = "custom_129";
		public static final String CUSTOM_130 = "custom_130";
		public static final String CUSTOM_131 = "custom_131";
		public static final String CUSTOM_132 = "custom_132";
		public static final String CUSTOM_133 = "custom_133";
		public static final String CUSTOM_134 = "custom_134";
		public static final String CUSTOM_135 = "custom_135";
		public static final String CUSTOM_136 = "custom_136";
		public static final String CUSTOM_137 = "custom_137";
		public static final String CUSTOM_138 = "custom_138";
		public static final String CUSTOM_139 = "custom_139";
		public static final String CUSTOM_140 = "custom_140";
		public static final String CUSTOM_141 = "custom_141";
		public static final String CUSTOM_142 = "custom_142";
		public static final String CUSTOM_143 = "custom_143";
		public static final String CUSTOM_144 = "custom_144";
		public static final String CUSTOM_145 = "custom_145";
		public static final String CUSTOM_146 = "custom_146";
		public static final String CUSTOM_147 = "custom_147";
		public static final String CUSTOM_148 = "custom_148";
		public static final String CUSTOM_149 = "custom_149";
		public static final String CUSTOM_150 = "custom_150";
		public static final String CUSTOM_151 = "custom_151";
		public static final String CUSTOM_152 = "custom_152";
		public static final String CUSTOM_153 = "custom_153";
		public static final String CUSTOM_154 = "custom_154";
		public static final String CUSTOM_155 = "custom_155";
		public static final String CUSTOM_156 = "custom_156";
		public static final String CUSTOM_157 = "custom_157";
		public static final String CUSTOM_158 = "custom_158";
		public static final String CUSTOM_159 = "custom_159";
		public static final String CUSTOM_160 = "custom_160";
		public static final String CUSTOM_161 = "custom_161";
		public static final String CUSTOM_162 = "custom_162";
		public static final String CUSTOM_163 = "custom_163";
		public static final String CUSTOM_164 = "custom_164";
		public static final String CUSTOM_165 = "custom_165";
		public static final String CUSTOM_166 = "custom_166";
		public static final String CUSTOM_167 = "custom_167";
		public static final String CUSTOM_168 = "custom_168";
		public static final String CUSTOM_169 = "custom_169";
		public static final String CUSTOM_170 = "custom_170";
		public static final String CUSTOM_171 = "custom_171";
		public static final String CUSTOM_172 = "custom_172";
		public static final String CUSTOM_173 = "custom_173";
		public static final String CUSTOM_174 = "custom_174";
		public static final String CUSTOM_175 = "custom_175";
		public static final String CUSTOM_176 = "custom_176";
		public static final String CUSTOM_177 = "custom_177";
		public static final String CUSTOM_178 = "custom_178";
		public static final String CUSTOM_179 = "custom_179";
		public static final String CUSTOM_180 = "custom_180";
		public static final String CUSTOM_181 = "custom_181";
		public static final String CUSTOM_182 = "custom_182";
		public static final String CUSTOM_183 = "custom_183";
		public static final String CUSTOM_184 = "custom_184";
		public static final String CUSTOM_185 = "custom_185";
		public static final String CUSTOM_186 = "custom_186";
		public static final String CUSTOM_187 = "custom_187";
		public static final String CUSTOM_188 = "custom_188";
		public static final String CUSTOM_189 = "custom_189";
		public static final String CUSTOM_190 = "custom_190";
		public static final String CUSTOM_191 = "custom_191";
		public static final String CUSTOM_192 = "custom_192";
		public static final String CUSTOM_193 = "custom_193";
		public static final String CUSTOM_194 = "custom_194";
		public static final String CUSTOM_195 = "custom_195";
		public static final String CUSTOM_196 = "custom_196";
		public static final String CUSTOM_197 = "custom_197";
		public static final String CUSTOM_198 = "custom_198";
		public static final String CUSTOM_199 = "custom_199";
		public static final String CUSTOM_200 = "custom_200";
	}

	public static class PaperTypeDetail {

		private PaperTypeDetail() {
		}

		/**
		 * All five fields are key strings, with no value constants. KEY_CUSTOM_PAPER_NAME is
		 * "name", the same string as TrayName.KEY, while "type", "thickness" and "customPaperInfo"
		 * appear in no other group shown here.
		 */
		public static final String KEY = "paperTypeDetail";
		public static final String KEY_TYPE = "type";
		public static final String KEY_THICKNESS = "thickness";
		public static final String KEY_CUSTOM_PAPER_INFO = "customPaperInfo";
		public static final String KEY_CUSTOM_PAPER_NAME = "name";
		public static final String UNKOWN = "";
	}

	public static class TrayKind {

		private TrayKind() {
		}

		/**
		 * The key "kind" takes one of ten tray kinds. TANDEM_TRAY is the tail of
		 * SEPARATE_TANDEM_TRAY, and INSERTER_TRAY is the tail of PERFECT_BIND_INSERTER_TRAY, so
		 * endsWith matches both members of each pair while equals matches one.
		 */
		public static final String KEY = "kind";
		public static final String STANDARD_TRAY = "standard_tray";
		public static final String SINGLE_PAPER_TRAY = "single_paper_tray";
		public static final String SEPARATE_TANDEM_TRAY = "separate_tandem_tray";
		public static final String LCT_IN_TRAY = "lct_in_tray";
		public static final String ROLL_TRAY = "roll_tray";
		public static final String INSERTER_TRAY = "inserter_tray";
		public static final String PERFECT_BIND_INSERTER_TRAY = "perfect_bind_inserter_tray";
		public static final String LCT_OUT_TRAY = "lct_out_tray";
		public static final String NON_TRAY = "non_tray";
		public static final String TANDEM_TRAY = "tandem_tray";
		public static final String UNKOWN = "";
	}

	public static class TrayType {

		private TrayType() {
		}

		public static final String KEY = "trayType";
		/**
		 * The values end in a camel-case "trayType", and equals is case-sensitive, so
		 * "paper_roll_traytype" does not match PAPER_ROLL_TRAY_TYPE.
		 */
		public static final String PAPER_ROLL_TRAY_TYPE = "paper_roll_trayType";
		public static final String OTHER_TRAY_TYPE = "other_trayType";
		public static final String UNKOWN = "";
	}

	public static class RemainLevel {

		private RemainLevel() {
		}

		public static final String KEY = "remainLevel";
		/**
		 * The levels are ints from 0 to 4, while UNKOWN is the String "-1".
		 * Integer.parseInt(UNKOWN) gives -1, which equals UNKOWN_VALUE, so a parsed level falls
		 * either in 0 to 4 or on -1.
		 */
		public static final int LEVEL0 = 0;
		public static final int LEVEL1 = 1;
		public static final int LEVEL2 = 2;
		public static final int LEVEL3 = 3;
		public static final int LEVEL4 = 4;
		public static final String UNKOWN = "-1";
		public static final int UNKOWN_VALUE = -1;
	}

	public static class RemainLevelLeft {

		private RemainLevelLeft() {
		}

		/**
		 * Same ints and sentinels as RemainLevel under its own key, so RemainLevelLeft.LEVEL2 ==
		 * RemainLevelRight.LEVEL2 == RemainLevel.LEVEL2.
		 */
		public static final String KEY = "remainLevelLeft";
		public static final int LEVEL0 = 0;
		public static final int LEVEL1 = 1;
		public static final int LEVEL2 = 2;
		public static final int LEVEL3 = 3;
		public static final int LEVEL4 = 4;
		public static final String UNKOWN = "-1";
		public static final int UNKOWN_VALUE = -1;
	}

	public static class RemainLevelRight {

		private RemainLevelRight() {
		}

		public static final String KEY = "remainLevelRight";
		public static final int LEVEL0 = 0;
		public static final int LEVEL1 = 1;
		public static final int LEVEL2 = 2;
		public static final int LEVEL3 = 3;
		public static final int LEVEL4 = 4;
		public static final String UNKOWN = "-1";
		public static final int UNKOWN_VALUE = -1;
	}

	/**
	 * Available class for the tray
	 */
	public static class Available {

		private Available() {
		}

		/** Available information key */
		public static final String KEY = "available";
		/**  Available */
		public static final String TRUE = "true";
		/** Not-available */
		public static final String FALSE = "false";
		/**
		 * Completes the usual three-state flag; TonerSave explains why Boolean.parseBoolean alone
		 * treats FALSE and UNKOWN the same.
		 */
		public static final String UNKOWN = "";
	}

	public static class Fold {

		private Fold() {
		}

		public static final String KEY = "fold";

		public static final String NONE = "none"; // None
		public static final String HALF = "half"; // Single fold
		/**
		 * These three bare direction values also end several longer fold names. For example,
		 * endsWith("left_or_bottom") matches LEFT_OR_BOTTOM, Z_OPEN_TO_LEFT_OR_BOTTOM and three of
		 * the thirds variants.
		 */
		public static final String LEFT_OR_BOTTOM = "left_or_bottom";
		public static final String RIGHT_OR_BOTTOM = "right_or_bottom";
		public static final String RIGHT_OR_TOP = "right_or_top";
		public static final String THIRDS_OUTSIDE = "thirds_outside"; // Outside triple fold
		public static final String THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM = "thirds_outside_open_to_left_or_bottom"; // Outer triple fold (for unfolding on the left/bottom side)
		public static final String THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP = "thirds_outside_open_to_right_or_top"; // Outer triple fold (for unfolding on the right/top side)
		public static final String THIRDS_INSIDE = "thirds_inside"; // Inner triple fold
		public static final String THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM = "thirds_inside_print_outside_open_to_left_or_bottom"; // Inner triple fold (print on the outside, for unfolding on the left/bottom side)
		public static final String THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP = "thirds_inside_print_outside_open_to_right_or_top"; // Inner triple fold (print on the outside, for unfolding on the right/top side)
		public static final String THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM = "thirds_inside_print_inside_open_to_left_or_bottom"; // Inner triple fold (print on the inside, for unfolding on the left/bottom side)
		public static final String THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP = "thirds_inside_print_inside_open_to_right_or_top"; // Inner triple fold (print on the inside, for unfolding on the right/top side)
		public static final String Z = "z"; // Z fold
		public static final String Z_OPEN_TO_LEFT_OR_BOTTOM = "z_open_to_left_or_bottom"; // Z fold (for unfolding on the left/bottom side)
		public static final String Z_OPEN_TO_RIGHT_OR_BOTTOM = "z_open_to_right_or_bottom"; // Z fold (for unfolding on the right/bottom side)
		/**
		 * PRINT_OUTSIDE and PRINT_INSIDE are the tails of HALF_PRINT_OUTSIDE and
		 * HALF_PRINT_INSIDE. "print_outside" does not contain "print_inside", so contains checks
		 * keep the two apart.
		 */
		public static final String PRINT_OUTSIDE = "print_outside";
		public static final String HALF_PRINT_OUTSIDE = "half_print_outside"; // Single fold (print on the outside)
		public static final String PRINT_INSIDE = "print_inside";
		public static final String HALF_PRINT_INSIDE = "half_print_inside"; // Single fold (print on the inside)

		/**
		 * Like KEY, this is a key rather than a fold value, so a reflective sweep of Fold's String
		 * fields returns "fold" and "foldList" along with the values.
		 */
		public static final String FOLD_LIST = "foldList"; // List of supported fold type
		public static final String UNKOWN = "";
	}

	public static class Priority {

		private Priority() {
		}

		/**
		 * FREE_MODE is the tail of CUSTOM_FREE_MODE and MEDIA_FREE_MODE, so endsWith(FREE_MODE)
		 * matches all three values while equals matches one.
		 */
		public final static String KEY = "priority";
		public final static String PANEL = "panel";
		public final static String COMMAND = "command";
		public final static String FREE_MODE = "free_mode";
		public final static String CUSTOM_FREE_MODE = "custom_free_mode";
		public final static String MEDIA_FREE_MODE = "media_free_mode";
		public final static String UNKOWN = "";
		/**
		 * An int, -2, not a String like COMMAND, so it never equals COMMAND;
		 * String.valueOf(PRIORITY_COMMAND) gives "-2".
		 */
		public final static int PRIORITY_COMMAND = -2;
	}

	public static class IsDpxForbidden {

		private IsDpxForbidden() {
		}

		/**
		 * The key starts with "is" and differs from DpxForbidden.KEY, even though the
		 * true/false/UNKOWN values are identical.
		 */
		public static final String KEY = "isDpxForbidden";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class TrayCover {

		private TrayCover() {
		}

		public static final String KEY = "trayCover";
		public static final String NONE = "none";
		public static final String BACK_COVER = "back_cover";
		public static final String COVER = "cover";
		public static final String SLIP = "slip";
		public static final String PARTITION = "partition";
		/**
		 * Chapters run from chapter1 to chapter9, with no chapter0 or chapter10, so "chapter" + n
		 * matches a constant only for n from 1 to 9.
		 */
		public static final String CHAPTER1 = "chapter1";
		public static final String CHAPTER2 = "chapter2";
		public static final String CHAPTER3 = "chapter3";
		public static final String CHAPTER4 = "chapter4";
		public static final String CHAPTER5 = "chapter5";
		public static final String CHAPTER6 = "chapter6";
		public static final String CHAPTER7 = "chapter7";
		public static final String CHAPTER8 = "chapter8";
		public static final String CHAPTER9 = "chapter9";
		public static final String UNKOWN = "";
	}

	public static class IsTraySc {

		private IsTraySc() {
		}

		/**
		 * IsTraySc, IsTrayLock and IsTrayDisplay repeat the TonerSave true/false/UNKOWN triple
		 * under camel-case keys starting with "is".
		 */
		public static final String KEY = "isTraySc";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class IsTrayLock {

		private IsTrayLock() {
		}

		public static final String KEY = "isTrayLock";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class IsTrayDisplay {

		private IsTrayDisplay() {
		}

		public static final String KEY = "isTrayDisplay";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String UNKOWN = "";
	}

	public static class PaperOrient {

		private PaperOrient() {
		}

		public static final String KEY = "paperOrient";
		/**
		 * Orientation uses the short forms "land" and "port", while PaperSize marks orientation
		 * with a "_landscape" suffix, so the two spellings never compare equal. NONE and UNKOWN
		 * remain separate strings.
		 */
		public static final String NONE = "none";
		public static final String LAND = "land";
		public static final String PORT = "port";
		public static final String UNKOWN = "";
	}

	public static class JobResponse {

		private JobResponse() {
		}

		/**
		 * Two keys sit beside the lower-case result strings. No sentinel is defined, so any result
		 * string outside these seven matches no constant.
		 */
		public static final String RESULT_KEY = "result";
		public static final String FILEID_KEY = "fileId";

		public static final String OK = "ok";
		public static final String ERROR = "error";
		public static final String LOCKED = "locked";
		public static final String UNLOCK_FAILED = "unlock_failed";
		public static final String PERMISSION_DENIED = "permission_denied";
		public static final String NOT_FOUND = "not_found";
		public static final String BUSY = "busy";

	}

}
