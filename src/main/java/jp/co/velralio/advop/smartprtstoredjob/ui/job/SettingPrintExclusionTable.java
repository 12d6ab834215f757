/*
 * Works out, for a list of print-setting keys already chosen, whether each of 68 setting choices
 * stays available, using a square table of Result codes whose rows are chosen keys and whose
 * columns are candidate choices. getInstance must run first: it fills the shared key-to-index map
 * and loads two static conflict maps from the application object. getExclusionResult then scans
 * every column across the chosen keys' rows, settling OK/NG cells directly and resolving deferred
 * cells through tray duplex flags (A1), tray priority from startup data (A2), or the conflict maps
 * (F1/F2). All state is static, so every caller shares one instance and the same maps.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.ConfigurationTraySettingsData;
import jp.co.velralio.advop.smartprtstoredjob.entity.PrinterInfoInputTraysData;
import jp.co.velralio.advop.smartprtstoredjob.entity.StartupInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Holds no per-instance fields; the table, the index map and both conflict maps are static, and
 * the single instance only gives access to the lookup methods. The constant values below double as
 * row and column positions in exclusionTable, so a new setting needs a new constant, a new row, a
 * new entry in every existing row and a key in createMap, all at the same position.
 */
public final class SettingPrintExclusionTable {

	/* 行・列のインデックス */
	private static final int AUTO = 0;
	/**
	 * Indices 1 to 10 are the only ones getTrayName turns into a tray name, so the A1 and A2
	 * checks look up device data only for these positions; any other index is skipped by those
	 * checks.
	 */
	private static final int TRAY1 = 1;
	private static final int TRAY2 = 2;
	private static final int TRAY3 = 3;
	private static final int TRAY4 = 4;
	private static final int TRAY5 = 5;
	private static final int TRAY6 = 6;
	private static final int TRAY7 = 7;
	private static final int TRAY8 = 8;
	private static final int TRAYA = 9;
	private static final int LARGE_CAPACITY = 10;
	/**
	 * The manual position gets its own handling: an A1 cell in this row or column is judged by
	 * isManualTrayDpxForbidden instead of the per-tray list. Against the stapling and punching
	 * columns 18 to 40 this row holds NG, not the A2 that trays 1 to 10 hold there.
	 */
	private static final int MANUAL = 11;
	/**
	 * Rows 12 and 13 carry A1 against every tray column 1 to 11, mirroring the A1 cells that the
	 * tray rows hold in columns 12 and 13, so the duplex-forbidden check applies whichever side
	 * was chosen first.
	 */
	private static final int TOP_TO_TOP = 12;
	private static final int TOP_TO_BOTTOM = 13;
	private static final int UNCOLLATED = 14;
	private static final int COLLATED = 15;
	private static final int COLLATE_SHIFT = 16;
	/**
	 * Row 17 is NG against every tray column 1 to 11 and every finishing column 18 to 40, and each
	 * tray row 1 to 11 holds NG in column 17, so this choice and any explicit tray exclude each
	 * other without any device lookup.
	 */
	private static final int COLLATE_ROTATE = 17;
	/**
	 * Indices 18 to 40 form the finishing block: against trays 1 to 10 their cells are A2, and
	 * against the fold columns 58 and 59 they are F1 or F2 (F2 for 18 to 24, 26 and 27, F1 for 28
	 * to 40), with NG against 60 to 67.
	 */
	private static final int TOP_LEFT = 18;
	private static final int TOP_RIGHT = 19;
	private static final int TOP_LEFT_SLANT = 20;
	private static final int TOP_RIGHT_SLANT = 21;
	private static final int DUAL_TOP = 22;
	private static final int DUAL_LEFT = 23;
	private static final int DUAL_RIGHT = 24;
	private static final int SADDLE_STITCH = 25;
	private static final int TOP_LEFT_SLANT_STAPLELESS = 26;
	private static final int TOP_RIGHT_SLANT_STAPLELESS = 27;
	/**
	 * Indices 52 to 57 are three true/false pairs that share the key strings "true" and "false";
	 * after createMap those keys resolve to 56 and 57, so rows 52 to 55 are read only as columns,
	 * never as rows.
	 */
	private static final int LEFT_TOP = 28;
	private static final int LEFT_TWO = 29;
	private static final int TOP_TWO = 30;
	private static final int RIGHT_TWO = 31;
	private static final int LEFT_THREE = 32;
	private static final int TOP_THREE = 33;
	/**
	 * Cells between these two fold positions and the finishing block are F1/F2, which sends
	 * getExclusionResult to the conflict maps; for that it needs the key of this column, found by
	 * scanning indexMap for the value 58 or 59.
	 */
	private static final int RIGHT_THREE = 34;
	private static final int LEFT_FOUR = 35;
	/**
	 * Rows 60 to 67 are NG against every finishing column 18 to 40 and OK elsewhere, so these fold
	 * choices never reach the conflict maps.
	 */
	private static final int TOP_FOUR = 36;
	private static final int RIGHT_FOUR = 37;
	private static final int GBC_LEFT = 38;
	private static final int GBC_TOP = 39;
	private static final int GBC_RIGHT = 40;
	private static final int MONOCHROME = 41;
	private static final int COLOR = 42;
	private static final int _2IN1 = 43;
	private static final int _4IN1 = 44;
	private static final int _6IN1 = 45;
	private static final int _9IN1 = 46;
	private static final int _16IN1 = 47;
	private static final int TORIGHT_TOBOTTOM = 48;
	private static final int TOBOTTOM_TORIGHT = 49;
	private static final int TOLEFT_TOBOTTOM = 50;
	private static final int TOBOTTOM_TOLEFT = 51;
	private static final int COMBINSEPARATORLINE_TRUE = 52;
	private static final int COMBINSEPARATORLINE_FALSE = 53;
	private static final int TONERSAVE_TRUE = 54;
	private static final int TONERSAVE_FALSE = 55;
	private static final int UPSIDEDOWN_TRUE = 56;
	private static final int UPSIDEDOWN_FALSE = 57;
	private static final int Z_OPEN_TO_RIGHT_OR_BOTTOM = 58;
	private static final int Z_OPEN_TO_LEFT_OR_BOTTOM = 59;
	private static final int HALF_PRINT_INSIDE = 60;
	private static final int HALF_PRINT_OUTSIDE = 61;
	private static final int THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP = 62;
	private static final int THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM = 63;
	private static final int THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP = 64;
	private static final int THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM = 65;
	private static final int THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP = 66;
	private static final int THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM = 67;

	/**
	 * Tag passed to Log.println by getExclusionResult.
	 */
	private static final String LOG_TAG = "SettingPrintExclusionTable";

	/**
	 * Created eagerly at class load; the constructor is private and this field is private, so
	 * getInstance is the only way to reach it, which guarantees createMap has run before any
	 * instance method uses indexMap.
	 */
	private static SettingPrintExclusionTable instance = new SettingPrintExclusionTable();

	/**
	 * Shared setting-key to table-index map, filled by createMap. Being a TreeMap, its entrySet
	 * iterates in key string order, which decides which key the reverse lookup in
	 * getExclusionResult meets first when two keys hold the same index; TreeMap also rejects a
	 * null key on get with a NullPointerException.
	 */
	final static Map<String, Integer> indexMap = new TreeMap<String, Integer>();
	/**
	 * Setting key to set of keys that conflict with it, taken from the "conflictingSettings" entry
	 * of the application's map. Stays null until getInstance finds that entry; while null,
	 * getConflictingStatus answers UNKOWN and every F1/F2 cell becomes NG.
	 */
	private static Map<String, Set<String>> mConflictingSettingsMap = null;
	/**
	 * Setting key to set of keys, taken from the "settingsShouldBeValidated" entry;
	 * getConflictingStatus treats a pair found here exactly like a pair found in
	 * mConflictingSettingsMap, returning INVALID. Null until loaded, with the same UNKOWN outcome
	 * as the other map.
	 */
	private static Map<String, Set<String>> mInvalidatedSettingsMap = null;

	// OK:有効, NG:無効, A1:トレイの両面禁止で判定, A2:トレイ設定のコマンド優先で判定, F1/F2:競合設定で判定, CH:当該設定自身の欄
	private static final Result[][] exclusionTable = new Result[][] {
		{ Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // auto
		{ Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray1
		{ Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray2
		{ Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray3
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray4
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray5
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray6
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray7
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tray8
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // trayA
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // large_capacity
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.A1, Result.A1, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // manual
		{ Result.OK, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // top_to_top
		{ Result.OK, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.A1, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // top_to_bottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // uncollated
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // collated
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // collate_shift
		{ Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // collate_rotate
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_left
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_right
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_left_slant
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_right_slant
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // dual_top
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // dual_left
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // dual_right
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // saddle_stitch
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_left_slant_stapleless
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.NG, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_right_slant_stapleless
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // left_top
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // left_two
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_two
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // right_two
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // left_three
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_three
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // right_three
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // left_four
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // top_four
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // right_four
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.OK, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // gbc_left
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // gbc_top
		{ Result.OK, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.A2, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F1, Result.F1, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG }, // gbc_right
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // monochrome
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // color
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // 2in1
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // 4in1
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // 6in1
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // 9in1
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // 16in1
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // toright_tobottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tobottom_toright
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // toleft_tobottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // tobottom_toleft
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // true (combine separator line)
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // false (combine separator line)
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // true (toner save)
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // false (toner save)
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // true (upside down)
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // false (upside down)
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.F2, Result.F2, Result.F2, Result.F2, Result.F2, Result.NG, Result.F2, Result.F2, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // z_open_to_right_or_bottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.F2, Result.F2, Result.F2, Result.F2, Result.F2, Result.F2, Result.F2, Result.NG, Result.F2, Result.F2, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.F1, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // z_open_to_left_or_bottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // half_print_inside
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // half_print_outside
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK }, // thirds_inside_print_inside_open_to_right_or_top
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK, Result.OK }, // thirds_inside_print_inside_open_to_left_or_bottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK, Result.OK }, // thirds_inside_print_outside_open_to_right_or_top
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK, Result.OK }, // thirds_inside_print_outside_open_to_left_or_bottom
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH, Result.OK }, // thirds_outside_open_to_right_or_top
		{ Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.NG, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.OK, Result.CH }, // thirds_outside_open_to_left_or_bottom
	};

	/**
	 * Private so that instance is the only object, reachable only after getInstance has filled
	 * indexMap.
	 */
	private SettingPrintExclusionTable() {}

	/**
	 * Returns the shared instance after making sure the index map exists and trying to load the
	 * conflict maps. The activity's application object must be a PrintJobListBean, or the cast
	 * throws ClassCastException; a null activity throws NullPointerException on getApplication.
	 */
	public static SettingPrintExclusionTable getInstance(Activity activity) {
		// Runs on every call; each put writes the same key and value again, so repeated calls
		// leave indexMap unchanged rather than growing it.
		createMap();
		// The application's map holds named sub-maps; only the two entries read below are used
		// here.
		Map<String, Map<String, Set<String>>> conflictingMap = ((PrintJobListBean) activity.getApplication())
				.getConflictingSettingsMap();
		// Each conflict map is taken only while its static field is still null, so the first
		// non-null value wins for the life of the process; if the application has no such entry
		// yet, get returns null and the next getInstance call tries again.
		if (conflictingMap != null && mConflictingSettingsMap == null) {
			mConflictingSettingsMap = conflictingMap.get("conflictingSettings");
		}
		// Checked separately from the first map, so one map can be loaded while the other is still
		// pending; getConflictingStatus needs both to be non-null before it answers anything but
		// UNKOWN.
		if (conflictingMap != null && mInvalidatedSettingsMap == null) {
			mInvalidatedSettingsMap = conflictingMap.get("settingsShouldBeValidated");
		}
		// Callers obtain the instance only through this method, after the map filling above.
		return instance;
	}

	/* 指定された設定の組み合わせに対する、各列の設定の有効・無効を返す */
	public Result[] getExclusionResult(ArrayList<String> strList, StartupInfoDataList startupInfoData,
			TraysInfoDataList trayInfoDataList) {
		// For each of the 68 columns, every chosen key's row cell is examined in list order. NG
		// ends that column's scan; a deferred code is resolved and either ends the scan with NG or
		// counts as OK; OK only fills an empty slot. Example: keys ["tray1", "top_to_top"], column
		// top_right (19): tray1's cell is A2, and if tray1's priority is not "command" the slot
		// becomes OK; top_to_top's cell is NG, which overwrites it. strList must be non-null, or
		// the for-each throws NullPointerException.
		Log.println(Log.ERROR, LOG_TAG, "getExclusionResult :" + strList);
		// Sized by the row count, which equals each row's length because the table is square, so
		// index i here means the same setting as row i. With an empty strList no slot is ever
		// written and every element of the returned array stays null.
		Result[] retResult = new Result[exclusionTable.length];
		// Columns are the outer loop so that each column's verdict is settled in one pass over the
		// chosen keys and the break statements below end only that column's scan.
		for (int columnIndex = 0; columnIndex < exclusionTable.length; columnIndex++) {
			for (String strKey : strList) {
				// Looked up once per column per key; a null key throws NullPointerException inside
				// getIndex because indexMap is a TreeMap.
				int rowIndex = getIndex(strKey);
				// A key absent from indexMap has no row, so it neither enables nor disables
				// anything: it only fills an empty slot with OK, and a later key may still turn
				// that slot to NG.
				if (rowIndex == -1) {
					if (retResult[columnIndex] == null) {
						retResult[columnIndex] = Result.OK;
					}
					continue;
				}
				Result res = exclusionTable[rowIndex][columnIndex];
				// NG overwrites any OK set by an earlier key, and the break stops later keys from
				// changing it back, so a single forbidding key decides the column.
				if (res == Result.NG) {
					retResult[columnIndex] = Result.NG;
					break;
				}
				// A1 cells pair a tray with a duplex position (12 or 13); the column is NG only
				// when the relevant tray forbids duplex, otherwise it counts as OK.
				if (res == Result.A1) {
					boolean dpxForbidden;
					// When either side is the manual position the manual tray's data is used;
					// example: row top_to_top (12) with column manual (11) calls
					// isManualTrayDpxForbidden, while row top_to_top with column tray2 (2) calls
					// isTrayDpxForbidden.
					if (rowIndex != MANUAL && columnIndex != MANUAL) {
						// trayInfoDataList itself must be non-null whenever this branch is
						// reached, because getDataList is called on it before any null check; a
						// null list inside it is handled by isTrayDpxForbidden and gives false.
						dpxForbidden = isTrayDpxForbidden(rowIndex, columnIndex, trayInfoDataList.getDataList());
					} else {
						dpxForbidden = isManualTrayDpxForbidden(startupInfoData);
					}
					// Not forbidden means this key allows the column, so it behaves like OK: fill
					// only an empty slot and let later keys still veto.
					if (!dpxForbidden) {
						if (retResult[columnIndex] == null) {
							retResult[columnIndex] = Result.OK;
						}
						continue;
					}
					retResult[columnIndex] = Result.NG;
					break;
				}
				// A2 cells pair a tray from 1 to 10 with a finishing position from 18 to 40; the
				// column is NG only when that tray's configured priority is "command".
				if (res == Result.A2) {
					Log.println(Log.ERROR, LOG_TAG, "getExclusionResult :" + res);
					// Without startup data isTraySettingCommandPriority returns false, so every A2
					// cell then counts as OK.
					if (!isTraySettingCommandPriority(rowIndex, columnIndex, startupInfoData)) {
						if (retResult[columnIndex] == null) {
							retResult[columnIndex] = Result.OK;
						}
						continue;
					}
					retResult[columnIndex] = Result.NG;
					break;
				}
				// F1 and F2 are handled the same way here: the pair is judged by the conflict maps
				// loaded in getInstance, using the chosen key and the key of the column.
				if (res == Result.F1 || res == Result.F2) {
					// 列の設定のキーを探して競合設定で判定する
					String secondKey = null;
					// Reverse lookup from column index to key, in TreeMap key order; example:
					// column 58 yields "z_open_to_right_or_bottom". If no key holds this index,
					// secondKey stays null.
					for (Map.Entry<String, Integer> entry : indexMap.entrySet()) {
						if (entry.getValue() != null && entry.getValue().intValue() == columnIndex) {
							secondKey = entry.getKey();
							break;
						}
					}
					// With a null secondKey no status is asked for, the slot is left as it was,
					// and control reaches the break below.
					if (secondKey != null) {
						// Example: key "top_left" (row 18) and column 58 give an F2 cell, so this
						// asks getConflictingStatus("top_left", "z_open_to_right_or_bottom"); if
						// either conflict map pairs these two keys the column becomes NG.
						switch (getConflictingStatus(strKey, secondKey)) {
							// The continue moves on to the next chosen key, skipping the break
							// below, so a VALID pair acts like an OK cell and later keys can still
							// disable the column.
							case VALID:
								if (retResult[columnIndex] == null) {
									retResult[columnIndex] = Result.OK;
								}
								continue;
							// This break leaves only the switch; the break after it then ends the
							// scan of this column.
							case INVALID:
								retResult[columnIndex] = Result.NG;
								break;
							// UNKOWN arises when a conflict map is not loaded yet, so with missing
							// maps every F1/F2 column is reported as NG.
							case UNKOWN:
								retResult[columnIndex] = Result.NG;
								break;
							default:
								break;
						}
					}
					// Unless the status is VALID, an F1/F2 cell settles this column, and the
					// remaining keys are not consulted for it.
					break;
				}
				if (res != Result.OK && res != Result.CH) {
					retResult[columnIndex] = res;
					continue;
				}
				// Reached for OK and CH cells; CH marks the diagonal, where a setting meets
				// itself, and counts as OK. Only an empty slot is filled so an earlier NG is never
				// replaced.
				if (retResult[columnIndex] == null) {
					retResult[columnIndex] = Result.OK;
				}
			}
		}
		// Each element is OK, NG or null; null appears for every column when strList is empty, and
		// for a column whose scan ended at an F1/F2 cell with no matching column key before any
		// slot was set.
		return retResult;
	}

	/* 手差しトレイの両面禁止は、先頭の給紙トレイ情報で判定する */
	private boolean isManualTrayDpxForbidden(StartupInfoDataList startupInfoData) {
		// Decides A1 cells involving the manual position from the first entry of the startup
		// info's printer tray list; false when there is no startup data or that list is empty, so
		// the column then counts as OK.
		boolean retBool = false;
		if (startupInfoData != null) {
			// Only the first element is read; the list returned by getPrinterInfoTraysDataList
			// must be non-null, since iterator is called on it directly.
			Iterator<PrinterInfoInputTraysData> iterator = startupInfoData.getPrinterInfoTraysDataList().iterator();
			if (iterator.hasNext()) {
				PrinterInfoInputTraysData printerInfoTrayData = iterator.next();
				// Boolean.parseBoolean gives true only for "true" in any letter case; null or any
				// other text gives false, so duplex is treated as allowed.
				retBool = Boolean.parseBoolean(printerInfoTrayData.getIsDpxForbidden());
			}
		}
		return retBool;
	}

	/**
	 * Returns the duplex-forbidden flag of the tray at the row index, or failing that the column
	 * index, taken from the device tray list; false when the list is null or neither index names a
	 * tray that appears in it. Example: row 12 and column 2 skip index 12 (no tray name) and look
	 * up "tray2".
	 */
	private boolean isTrayDpxForbidden(int rowIndex, int columnIndex, List<TraysInfoData> trayDataList) {
		if (trayDataList != null) {
			// Row is tried before column, so if both indices named trays, the row's tray would
			// decide; in the table A1 cells always pair one tray or manual position with a
			// non-tray duplex position.
			int[] indexArray = {rowIndex, columnIndex};
			for (int index : indexArray) {
				String trayName = getTrayName(index);
				if (trayName == null) {
					continue;
				}
				// Linear search by exact tray name; the first matching entry decides, so a
				// duplicate tray name later in the list is never read.
				for (TraysInfoData traysInfoData : trayDataList) {
					if (traysInfoData.getTrayName().equals(trayName)) {
						// Returns as soon as a match is found, without going on to the column
						// index.
						return traysInfoData.isDpxForbidden();
					}
				}
			}
		}
		// No match counts as duplex allowed, so an unknown tray never disables a duplex choice.
		return false;
	}

	/**
	 * Returns whether the tray at the row index, or failing that the column index, is configured
	 * with priority "command" in the startup data's tray settings; false when startupInfoData is
	 * null or no named tray is found. Like isTrayDpxForbidden, the first index that names a tray
	 * found in the list decides.
	 */
	private boolean isTraySettingCommandPriority(int rowIndex, int columnIndex, StartupInfoDataList startupInfoData) {
		if (startupInfoData != null) {
			int[] indexArray = {rowIndex, columnIndex};
			for (int index : indexArray) {
				String trayName = getTrayName(index);
				if (trayName == null) {
					continue;
				}
				// getConfigurationTrayDataList must return a non-null list whenever a tray name
				// was found, since it is iterated without a check.
				for (ConfigurationTraySettingsData configurationTrayData : startupInfoData.getConfigurationTrayDataList()) {
					if (configurationTrayData.getTrayName().equals(trayName)) {
						// Exact, case-sensitive comparison with "command"; any other priority
						// value, such as a different word or other casing, counts as not command
						// and leaves the A2 cell as OK.
						return configurationTrayData.getPriority().equals("command");
					}
				}
			}
		}
		return false;
	}

	/* トレイのインデックスに対応するトレイ名。トレイ以外は null */
	private static String getTrayName(int index) {
		// Names must match the key strings used in createMap and the tray names the device data
		// reports; indices outside 1 to 10, including auto (0) and manual (11), give null, which
		// both tray checks treat as no tray.
		switch (index) {
			case TRAY1:
				return "tray1";
			case TRAY2:
				return "tray2";
			case TRAY3:
				return "tray3";
			case TRAY4:
				return "tray4";
			case TRAY5:
				return "tray5";
			case TRAY6:
				return "tray6";
			case TRAY7:
				return "tray7";
			case TRAY8:
				return "tray8";
			case TRAYA:
				return "trayA";
			case LARGE_CAPACITY:
				return "large_capacity";
			default:
				return null;
		}
	}

	/**
	 * Returns INVALID when either conflict map lists one key under the other, in either direction;
	 * VALID when neither does; UNKOWN when a key is null or a map is not loaded. Example: with
	 * {"top_left": {"z_open_to_left_or_bottom"}} in the conflict map, the call
	 * ("z_open_to_left_or_bottom", "top_left") still returns INVALID because the second key's set
	 * is checked for the first key.
	 */
	private ConflictingStatus getConflictingStatus(String firstKey, String secondKey) {
		if (firstKey == null || secondKey == null) {
			return ConflictingStatus.UNKOWN;
		}
		// Both maps must be present; with only one loaded the answer is still UNKOWN, which the
		// caller turns into NG.
		if (mConflictingSettingsMap == null || mInvalidatedSettingsMap == null) {
			return ConflictingStatus.UNKOWN;
		}
		// The containsKey test only decides whether to scan; the loop then visits every key, so
		// the check is equivalent to looking up each of the two keys and testing its set for the
		// other key.
		if (mConflictingSettingsMap.containsKey(firstKey) || mConflictingSettingsMap.containsKey(secondKey)) {
			for (String key : mConflictingSettingsMap.keySet()) {
				if (firstKey.equals(key)) {
					Set<String> valueSet = mConflictingSettingsMap.get(key);
					if (valueSet.contains(secondKey)) {
						return ConflictingStatus.INVALID;
					}
				}
				if (secondKey.equals(key)) {
					Set<String> valueSet = mConflictingSettingsMap.get(key);
					if (valueSet.contains(firstKey)) {
						return ConflictingStatus.INVALID;
					}
				}
			}
		}
		// The second map is consulted with the same two-way rule and gives the same INVALID
		// result, so the order of the two scans only affects which map answers first, not the
		// outcome.
		if (mInvalidatedSettingsMap.containsKey(firstKey) || mInvalidatedSettingsMap.containsKey(secondKey)) {
			for (String key : mInvalidatedSettingsMap.keySet()) {
				if (firstKey.equals(key)) {
					Set<String> valueSet = mInvalidatedSettingsMap.get(key);
					if (valueSet.contains(secondKey)) {
						return ConflictingStatus.INVALID;
					}
				}
				if (secondKey.equals(key)) {
					Set<String> valueSet = mInvalidatedSettingsMap.get(key);
					if (valueSet.contains(firstKey)) {
						return ConflictingStatus.INVALID;
					}
				}
			}
		}
		// A pair appearing in neither map in either direction is allowed.
		return ConflictingStatus.VALID;
	}

	/**
	 * Maps a setting key to its table index, or -1 when the key is unknown; used both as row
	 * lookup in getExclusionResult and publicly. Relies on createMap having run, which getInstance
	 * guarantees. A null key throws NullPointerException because TreeMap with natural ordering
	 * rejects it.
	 */
	public int getIndex(String str) {
		// indexMap is read twice, which is consistent only while nothing writes to it between the
		// two reads; createMap only rewrites identical values.
		return indexMap.get(str) != null ? indexMap.get(str).intValue() : -1;
	}

	/**
	 * Fills indexMap with every setting key and its table index; called on every getInstance, and
	 * since each put stores the same value as before, repeated calls change nothing. The key
	 * spellings here must match the strings callers pass in strList and the keys used in the
	 * conflict maps.
	 */
	private static void createMap() {
		// Each key's value must equal the table position of its row and column; a mismatch would
		// silently read another setting's cells.
		indexMap.put("auto", AUTO);
		indexMap.put("tray1", TRAY1);
		indexMap.put("tray2", TRAY2);
		indexMap.put("tray3", TRAY3);
		indexMap.put("tray4", TRAY4);
		indexMap.put("tray5", TRAY5);
		indexMap.put("tray6", TRAY6);
		indexMap.put("tray7", TRAY7);
		indexMap.put("tray8", TRAY8);
		indexMap.put("trayA", TRAYA);
		indexMap.put("large_capacity", LARGE_CAPACITY);
		indexMap.put("manual", MANUAL);
		indexMap.put("top_to_top", TOP_TO_TOP);
		indexMap.put("top_to_bottom", TOP_TO_BOTTOM);
		indexMap.put("uncollated", UNCOLLATED);
		indexMap.put("collated", COLLATED);
		indexMap.put("collate_shift", COLLATE_SHIFT);
		indexMap.put("collate_rotate", COLLATE_ROTATE);
		indexMap.put("top_left", TOP_LEFT);
		indexMap.put("top_right", TOP_RIGHT);
		indexMap.put("top_left_slant", TOP_LEFT_SLANT);
		indexMap.put("top_right_slant", TOP_RIGHT_SLANT);
		indexMap.put("dual_top", DUAL_TOP);
		indexMap.put("dual_left", DUAL_LEFT);
		indexMap.put("dual_right", DUAL_RIGHT);
		indexMap.put("saddle_stitch", SADDLE_STITCH);
		indexMap.put("top_left_slant_stapleless", TOP_LEFT_SLANT_STAPLELESS);
		indexMap.put("top_right_slant_stapleless", TOP_RIGHT_SLANT_STAPLELESS);
		indexMap.put("left_top", LEFT_TOP);
		indexMap.put("left_two", LEFT_TWO);
		indexMap.put("top_two", TOP_TWO);
		indexMap.put("right_two", RIGHT_TWO);
		indexMap.put("left_three", LEFT_THREE);
		indexMap.put("top_three", TOP_THREE);
		indexMap.put("right_three", RIGHT_THREE);
		indexMap.put("left_four", LEFT_FOUR);
		indexMap.put("top_four", TOP_FOUR);
		indexMap.put("right_four", RIGHT_FOUR);
		indexMap.put("gbc_left", GBC_LEFT);
		indexMap.put("gbc_top", GBC_TOP);
		indexMap.put("gbc_right", GBC_RIGHT);
		indexMap.put("monochrome", MONOCHROME);
		indexMap.put("color", COLOR);
		indexMap.put("2in1", _2IN1);
		indexMap.put("4in1", _4IN1);
		indexMap.put("6in1", _6IN1);
		indexMap.put("9in1", _9IN1);
		indexMap.put("16in1", _16IN1);
		indexMap.put("toright_tobottom", TORIGHT_TOBOTTOM);
		indexMap.put("tobottom_toright", TOBOTTOM_TORIGHT);
		indexMap.put("toleft_tobottom", TOLEFT_TOBOTTOM);
		indexMap.put("tobottom_toleft", TOBOTTOM_TOLEFT);
		// "true"/"false" は共通のキーのため、最後に登録した値が残る
		indexMap.put("true", COMBINSEPARATORLINE_TRUE);
		indexMap.put("false", COMBINSEPARATORLINE_FALSE);
		indexMap.put("true", TONERSAVE_TRUE);
		indexMap.put("false", TONERSAVE_FALSE);
		indexMap.put("true", UPSIDEDOWN_TRUE);
		indexMap.put("false", UPSIDEDOWN_FALSE);
		// The fold keys registered from here on are the ones the F1/F2 reverse lookup resolves for
		// columns 58 and 59 and passes to getConflictingStatus.
		indexMap.put("z_open_to_right_or_bottom", Z_OPEN_TO_RIGHT_OR_BOTTOM);
		indexMap.put("z_open_to_left_or_bottom", Z_OPEN_TO_LEFT_OR_BOTTOM);
		indexMap.put("half_print_inside", HALF_PRINT_INSIDE);
		indexMap.put("half_print_outside", HALF_PRINT_OUTSIDE);
		indexMap.put("thirds_inside_print_inside_open_to_right_or_top", THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP);
		indexMap.put("thirds_inside_print_inside_open_to_left_or_bottom", THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM);
		indexMap.put("thirds_inside_print_outside_open_to_right_or_top", THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP);
		indexMap.put("thirds_inside_print_outside_open_to_left_or_bottom", THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM);
		indexMap.put("thirds_outside_open_to_right_or_top", THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP);
		indexMap.put("thirds_outside_open_to_left_or_bottom", THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM);
	}

	/**
	 * Codes stored in exclusionTable and returned per column by getExclusionResult. The returned
	 * array only ever holds OK, NG or null, because the deferred codes A1, A2, F1 and F2 are
	 * resolved before storing and CH is stored as OK.
	 */
	enum Result {
		OK,
		NG,
		/**
		 * Resolved through duplex-forbidden data: isTrayDpxForbidden for numbered trays,
		 * isManualTrayDpxForbidden when the manual position is involved.
		 */
		A1,
		/**
		 * Resolved through the tray's configured priority in the startup data.
		 */
		A2,
		/**
		 * F1 and F2 go through the same conflict-map check in getExclusionResult, with no
		 * difference in handling between them.
		 */
		F1,
		F2,
		/**
		 * Appears only on the diagonal, where a row meets its own column, and is treated as OK.
		 */
		CH
	}

	/**
	 * Answer of getConflictingStatus for a pair of setting keys; getExclusionResult maps VALID to
	 * OK and both INVALID and UNKOWN to NG.
	 */
	private enum ConflictingStatus {
		/**
		 * Returned when a key is null or either conflict map has not been loaded by getInstance.
		 */
		UNKOWN,
		VALID,
		INVALID
	}

}
