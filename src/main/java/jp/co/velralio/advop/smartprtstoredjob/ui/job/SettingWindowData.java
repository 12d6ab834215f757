/*
 * Supplies the option rows of the print job settings screen and works out the tray status icons
 * shown in those rows. A caller builds one instance from the file's supported settings, the
 * current tray list, per-setting exclusion results, the paper kind list and a context, then asks
 * getBindData or one of the combine and fold getters for a BindData by row layout id. For the main
 * rows and the two combine sub-lists, the getter wraps a fixed option array, marks the values the
 * file settings list as shown, then enables or disables the shown items from the exclusion results
 * in matching index order. For the tray row, every TrayData first rereads the tray list, size
 * table and paper kind map held by the outer instance. The item objects live in instance arrays,
 * so flags set during one call are seen by later rows built from the same instance, and the
 * remaining-paper icon cache is static and shared by all instances.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Option lists, tray and paper size tables, and fold settings for the print job settings screen.
 *
 * Holds display data for a settings window. The map below turns tray paper kind names into string
 * resource IDs. Its contents depend on the paper kind list passed when it is built.
 *
 * Builds the BindData for each print-setting row from fixed option arrays. Items are marked shown
 * if the file settings list them, and enabled unless the exclusion table marks them NG.
 *
 * Holds the tray list and lookup tables that each TrayData reads to work out its paper size,
 * orientation, paper kind and remaining-paper icons.
 */
public class SettingWindowData {
	private final String LOG_TAG = "SWD";
	private static final String CUSTOM_PAPER_PREFIX = "custom_";
	/**
	 * Placeholder of -1 for a text or icon id an option does not have. The "none" staple and punch
	 * choices, both toner save choices, both rotation choices, the fold detail choices and the
	 * separator line choices pass it as iconId, and the "false" separator line entry also passes
	 * it as textId. getIconId and getTextId then return -1 for those entries, which is the value
	 * the rest of the class also uses for "nothing to draw", as in the TrayData ids and the -1
	 * parts of the fold entries.
	 */
	static final int NO_DIPS_ID = -1;
	// Paper kind name to display string resource ID
	//Mapping paper type and image ID.
	Map<String, Integer> mTrayKindMap = new HashMap<String, Integer>();
	/**
	 * Source of the supported value lists that checkEnableSet matches against, one list per
	 * setting. It stays null when the constructor receives null, and getBindData,
	 * getCombineOrderData and getCombineSepLineData all call a getter on it, so those three need
	 * an instance built with real file settings. The two fold detail getters never read it. The
	 * object is kept by reference, so whatever it returns at the time of each getter call is what
	 * gets matched, not a snapshot taken at construction.
	 */
	private FileSettingData fileSettingData = null;
	/**
	 * Private list of the caller's trays. The constructor clears and refills it, so adding or
	 * removing entries in the caller's list later is not seen here, although the TraysInfoData
	 * objects themselves are the same references. TrayData.setAllTrayAttribute scans it in list
	 * order to find the entry whose tray name equals its own resource id, and the auto entry reads
	 * its status and availability from whichever tray comes first in this list.
	 */
	private ArrayList<TraysInfoData> mTrayData = new ArrayList<TraysInfoData>();
	/**
	 * Keyed by setting id. The constructor fills it from the caller's map only when that map is
	 * non-null, otherwise it stays empty.
	 *
	 * Exclusion results per setting, one entry per option in the same order as that setting's
	 * option array.
	 */
	private HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultListMap = new HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>>();
	// Last paper-remaining icon per tray name, reused while a tray is moving.
	private static final Map<String, Integer> PaperRemainMap = new HashMap<String, Integer>();
	/**
	 * Kept only when the constructor receives a non-null context. getBindData casts it to
	 * PrintJobListBean to choose the tray row title, so it must be of that type. A null context
	 * leaves every default in place: the domestic size table, the non-roll tray labels and the
	 * plain tray row title, and getBindData skips the cast because it tests for null first.
	 */
	private Context mContext = null;
	/**
	 * Orientation attribute of a paper size row. port and land choose between the portrait and
	 * landscape families of orientation icons in setAllTrayAttribute; none is used by the custom
	 * sizes, the roll widths and the plain width sizes, which only show a lock icon when the tray
	 * is locked and no orientation icon otherwise.
	 */
	enum PaperOrientAttr{none, port, land};
	/**
	 * This is a non-static inner class, so every row holds a reference to the SettingWindowData
	 * that built it. Rows can only be created through an instance, which is why the paper size
	 * tables are instance fields.
	 *
	 * Pairs a resource id and text id with a paper orientation.
	 *
	 * Binds a paper size name, as reported in TraysInfoData, to its text resource and orientation.
	 * These drive the size text and the orientation icon.
	 */
	class BindTraySizeData{
		/**
		 * Paper size name compared with TraysInfoData.getPaperSize() by exact, case-sensitive
		 * equals. The search in setAllTrayAttribute stops at the first matching row, so if two
		 * rows carried the same name only the earlier one would ever be used.
		 */
		String resource_id;
		int textId;
		/**
		 * Portrait and landscape rows of one size share the same textId and differ only in this
		 * value, so the size text stays the same and only the orientation icon changes. Example:
		 * iso_a4 and iso_a4_landscape both show the iso_a4 text, the first with a port icon and
		 * the second with a land icon.
		 */
		PaperOrientAttr paperOrient;
		/*
		 *  Tray Information
		 */
		public BindTraySizeData(String resource_id, int textId, PaperOrientAttr paperOrient) {
			this.resource_id = resource_id;
			this.textId = textId;
			this.paperOrient = paperOrient;
		}
	}
	/**
	 * Tells which detail lists a fold entry offers. The half folds are PRINT_SIDE, the Z folds and
	 * the outer thirds are OPEN_SIDE, the inner thirds are PRINT_AND_OPEN_SIDE, and the no-fold
	 * entry is NONE. The text ids in mFoldDataList follow the same split: an entry carries -1 for
	 * the print-side text or the open-side text exactly when its type does not use that side, and
	 * the no-fold entry carries -1 for both.
	 */
	enum FoldOptionType { NONE, PRINT_SIDE, OPEN_SIDE, PRINT_AND_OPEN_SIDE};
	/*	Tray_Color_Setting	*/
	private ListData[] colorDataList = new ListData[]{
			new ListData("color",
					R.string.txid_prtsjob_b_color_setting_fullcolor,
					R.drawable.com_icon_value_color01,
					false),
			new ListData("monochrome",
					R.string.txid_prtsjob_b_color_setting_mono,
					R.drawable.com_icon_value_colormono01,
					false),
	};
	/*	Tray_Duplex_Setting	*/
	private ListData[] duplexDataList = new ListData[]{
			new ListData("one_sided",
					R.string.txid_prtsjob_b_duplex_setting_simplex,
					R.drawable.icon_value_duplex_1side_m,
					false),
			new ListData("top_to_top",
					R.string.txid_prtsjob_b_duplex_setting_duplex_side,
					R.drawable.icon_value_duplex_top_m,
					false),
			new ListData("top_to_bottom",
					R.string.txid_prtsjob_b_duplex_setting_duplex_top,
					R.drawable.icon_value_duplex_bottom_m,
					false),
	};
	/*	Tray_Tray_Setting	*/
	private TrayData[] trayDataList = new TrayData[]{
			new TrayData("auto",
					R.string.txid_prtsjob_b_tray_setting_auto,
					false),
			new TrayData("tray1",
					R.string.txid_prtsjob_b_tray_setting_tray1,
					false),
			new TrayData("tray2",
					R.string.txid_prtsjob_b_tray_setting_tray2,
					false),
			new TrayData("tray3",
					R.string.txid_prtsjob_b_tray_setting_tray3,
					false),
			new TrayData("tray4",
					R.string.txid_prtsjob_b_tray_setting_tray4,
					false),
			new TrayData("tray5",
					R.string.txid_prtsjob_b_tray_setting_tray5,
					false),
			new TrayData("tray6",
					R.string.txid_prtsjob_b_tray_setting_tray6,
					false),
			new TrayData("tray7",
					R.string.txid_prtsjob_b_tray_setting_tray7,
					false),
			new TrayData("tray8",
					R.string.txid_prtsjob_b_tray_setting_tray8,
					false),
			new TrayData("tray9",
					R.string.txid_prtsjob_b_tray_setting_tray9,
					false),
			new TrayData("tray10",
					R.string.txid_prtsjob_b_tray_setting_tray10,
					false),
			new TrayData("trayA",
					R.string.txid_prtsjob_b_tray_setting_tray_a,
					false),
			new TrayData("large_capacity",
					R.string.txid_prtsjob_b_tray_setting_tray_big,
					false),
			new TrayData("manual",
					R.string.txid_prtsjob_b_tray_setting_tray_hand,
					false),
	};
	/*  Tray_Setting_Paper_Roll */
	private TrayData[] paperRollDataList = new TrayData[]{
			new TrayData("auto",
					R.string.txid_prtsjob_b_setting_paper_roll_auto,
					false),
			new TrayData("tray1",
					R.string.txid_prtsjob_b_setting_paper_roll1,
					false),
			new TrayData("tray2",
					R.string.txid_prtsjob_b_setting_paper_roll2,
					false),
			new TrayData("tray3",
					R.string.txid_prtsjob_b_setting_paper_roll3,
					false),
			new TrayData("tray4",
					R.string.txid_prtsjob_b_setting_paper_roll4,
					false),
			new TrayData("tray5",
					R.string.txid_prtsjob_b_setting_paper_roll5,
					false),
			new TrayData("tray6",
					R.string.txid_prtsjob_b_setting_paper_roll6,
					false),
			new TrayData("tray7",
					R.string.txid_prtsjob_b_setting_paper_roll7,
					false),
			new TrayData("tray8",
					R.string.txid_prtsjob_b_setting_paper_roll8,
					false),
			new TrayData("tray9",
					R.string.txid_prtsjob_b_setting_paper_roll9,
					false),
			new TrayData("tray10",
					R.string.txid_prtsjob_b_setting_paper_roll10,
					false),
			new TrayData("trayA",
					R.string.txid_prtsjob_b_tray_setting_tray_a,
					false),
			new TrayData("large_capacity",
					R.string.txid_prtsjob_b_setting_paper_roll_big,
					false),
			new TrayData("manual",
					R.string.txid_prtsjob_b_setting_paper_roll_hand,
					false),
	};
	/*  Tray_Sort_Setting */
	private ListData[] sortDataList = new ListData[]{
			new ListData("collated",
					R.string.txid_prtsjob_b_sort_stack_setting_collated,
					R.drawable.icon_value_sort_sort_m,
					false),
			new ListData("collate_rotate",
					R.string.txid_prtsjob_b_sort_stack_setting_collate_rotate,
					R.drawable.icon_value_sort_rotatesort_m,
					false),
			new ListData("collate_shift",
					R.string.txid_prtsjob_b_sort_stack_setting_collate_shift,
					R.drawable.icon_value_sort_shiftsort_m,
					false),
			new ListData("uncollated",
					R.string.txid_prtsjob_b_sort_stack_setting_collate_stack,
					R.drawable.icon_value_sort_stack_m,
					false),
	};

	/* Tray_Staple_Setting */
	private ListData[] stapleDataList = new ListData[]{
			new ListData("none",
					R.string.txid_prtsjob_b_staple_setting_none,
					NO_DIPS_ID,
					false),
			new ListData("top_left",
					R.string.txid_prtsjob_b_staple_setting_top_left,
					R.drawable.icon_value_staple_left1_m,
					false),
			new ListData("top_right",
					R.string.txid_prtsjob_b_staple_setting_top_right,
					R.drawable.icon_value_staple_right1_m,
					false),
			new ListData("top_left_slant",
					R.string.txid_prtsjob_b_staple_setting_top_left_slant,
					R.drawable.icon_value_staple_lefts_m,
					false),
			new ListData("top_right_slant",
					R.string.txid_prtsjob_b_staple_setting_top_right_slant,
					R.drawable.icon_value_staple_rights_m,
					false),
			new ListData("dual_left",
					R.string.txid_prtsjob_b_staple_setting_dual_left,
					R.drawable.icon_value_staple_left2_m,
					false),
			new ListData("dual_right",
					R.string.txid_prtsjob_b_staple_setting_dual_right,
					R.drawable.icon_value_staple_right2_m,
					false),
			new ListData("dual_top",
					R.string.txid_prtsjob_b_staple_setting_dual_top,
					R.drawable.icon_value_staple_top_m,
					false),
			new ListData("saddle_stitch",
					R.string.txid_prtsjob_b_staple_setting_saddle_stitch,
					R.drawable.icon_value_staple_saddle_m,
					false),
			new ListData("top_left_slant_stapleless",
					R.string.txid_prtsjob_f_setting_change_staple_top_left_slant_stapleless,
					R.drawable.icon_value_staple_out_left,
					false),
			new ListData("top_right_slant_stapleless",
					R.string.txid_prtsjob_f_setting_change_staple_top_right_slant_stapleless,
					R.drawable.icon_value_staple_out_right,
					false),
	};

	/* Tray_Punch_Setting */
	private ListData[] punchDataList = new ListData[]{
			new ListData("none",
					R.string.txid_prtsjob_b_punch_setting_none,
					NO_DIPS_ID,
					false),
			new ListData("left_two",
					R.string.txid_prtsjob_b_punch_setting_left_two,
					R.drawable.icon_value_punch_left2_m,
					false),
			new ListData("right_two",
					R.string.txid_prtsjob_b_punch_setting_dual_right,
					R.drawable.icon_value_punch_right2_m,
					false),
			new ListData("top_two",
					R.string.txid_prtsjob_b_punch_setting_top_two,
					R.drawable.icon_value_punch_up2_m,
					false),
			new ListData("left_three",
					R.string.txid_prtsjob_b_punch_setting_left_three,
					R.drawable.icon_value_punch_left3_m,
					false),
			new ListData("right_three",
					R.string.txid_prtsjob_b_punch_setting_right_three,
					R.drawable.icon_value_punch_right3_m,
					false),
			new ListData("top_three",
					R.string.txid_prtsjob_b_punch_setting_top_three,
					R.drawable.icon_value_punch_up3_m,
					false),
			new ListData("left_four",
					R.string.txid_prtsjob_b_punch_setting_left_four,
					R.drawable.icon_value_punch_left4_m,
					false),
			new ListData("right_four",
					R.string.txid_prtsjob_b_punch_setting_right_four,
					R.drawable.icon_value_punch_right4_m,
					false),
			new ListData("top_four",
					R.string.txid_prtsjob_b_punch_setting_top_four,
					R.drawable.icon_value_punch_up4_m,
					false),
			new ListData("left_top",
					R.string.txid_prtsjob_b_punch_setting_left_top,
					R.drawable.icon_value_punch_leftup1_m,
					false),
			new ListData("gbc_left",
					R.string.txid_prtsjob_b_punch_setting_gbc_left,
					R.drawable.icon_value_punch_left9_m,
					false),
			new ListData("gbc_right",
					R.string.txid_prtsjob_b_punch_setting_gbc_right,
					R.drawable.icon_value_punch_right9_m,
					false),
			new ListData("gbc_top",
					R.string.txid_prtsjob_b_punch_setting_gbc_top,
					R.drawable.icon_value_punch_up9_m,
					false),			
	};

	/* Tray_TonerSave_Setting */
	private ListData[] tonersaveDataList = new ListData[]{
			new ListData("true",
					R.string.txid_prtsjob_b_tonersave_setting_on,
					NO_DIPS_ID,
					false),
			new ListData("false",
					R.string.txid_prtsjob_b_tonersave_setting_off,
					NO_DIPS_ID,
					false),
	};

	/* Tray_Combine_Setting */
	private ListData[] combineDataList = new ListData[]{
			new ListData("none",
					R.string.txid_prtsjob_b_nup_setting_none,
					NO_DIPS_ID,
					false),
			new ListData("2in1",
					R.string.txid_prtsjob_b_nup_setting_2in1,
					R.drawable.icon_value_2in1,
					true),
			new ListData("4in1",
					R.string.txid_prtsjob_b_nup_setting_4in1,
					R.drawable.icon_value_4in1,
					true),
			new ListData("6in1",
					R.string.txid_prtsjob_b_nup_setting_6in1,
					R.drawable.icon_value_6in1,
					true),
			new ListData("9in1",
					R.string.txid_prtsjob_b_nup_setting_9in1,
					R.drawable.icon_value_9in1,
					true),
			new ListData("16in1",
					R.string.txid_prtsjob_b_nup_setting_16in1,
					R.drawable.icon_value_16in1,
					true),
	};
	/* Tray_Combine_order */
	private ListData[] combineOrderDataList = new ListData[]{
			new ListData("toright_tobottom",
					R.string.txid_prtsjob_b_nupdirection_toright_tobottom,
					R.drawable.icon_value_lefttop_long,
					false),
			new ListData("tobottom_toright",
					R.string.txid_prtsjob_b_nupdirection_tobottom_toright,
					R.drawable.icon_value_lefttop_side,
					false),
			new ListData("toleft_tobottom",
					R.string.txid_prtsjob_b_nupdirection_toleft_tobottom,
					R.drawable.icon_value_righttop_long,
					false),
			new ListData("tobottom_toleft",
					R.string.txid_prtsjob_b_nupdirection_tobottom_toleft,
					R.drawable.icon_value_righttop_side,
					false),
	};	
	/* Tray_Combine_separatorline */
	private ListData[] combineSeparatorLineDataList = new ListData[]{
			new ListData("true",
					R.string.txid_prtsjob_b_nupline_setting_on,
					NO_DIPS_ID,
					false),
			new ListData("false",
					NO_DIPS_ID,
					NO_DIPS_ID,
					false),
	};

	/* Tray_Rotation_Setting */
	private ListData[] upsidedownDataList = new ListData[]{
			new ListData("true",
					R.string.txid_prtsjob_b_rotation_setting_on,
					NO_DIPS_ID,
					false),
			new ListData("false",
					R.string.txid_prtsjob_b_rotation_setting_off,
					NO_DIPS_ID,
					false),
	};
	/**
	 * Fold options in display order. The last two ints are prioInCategory and categoryOrder:
	 * categoryOrder is 0 for no fold, 1 for Z, 2 for half, 3 for inner thirds and 4 for outer
	 * thirds, matching the CATEGORY_ORDER constants in FoldData, and inside a category the
	 * priorities count down to 0, e.g. the four inner-thirds entries carry 3, 2, 1, 0 and the two
	 * Z entries carry 1, 0. Index i of this array lines up with index i of the FOLD exclusion
	 * results. Every entry passes true for isDispArrow.
	 */
	private FoldData[] mFoldDataList = new FoldData[]{
			new FoldData("none",
					R.string.txid_prtsjob_f_main_no_folding,
					-1, -1,
					-1, -1, -1, -1,
					-1, -1,
					true, FoldOptionType.NONE, 0, 0),
			new FoldData("z_open_to_right_or_bottom",
					R.string.txid_prtsjob_b_setting_fold_kind_z,
					-1,
					R.string.txid_prtsjob_f_setting_fold_detail_open_right_or_bottom,
					R.drawable.icon_setting_fold_z_r,
					R.drawable.icon_setting_fold_z_b,
					-1,
					-1,
					R.drawable.icon_illust_fold_z_rb,
					R.drawable.icon_setting_fold_z_r,
					true, FoldOptionType.OPEN_SIDE, 1, 1),
							
			new FoldData("z_open_to_left_or_bottom",
					R.string.txid_prtsjob_b_setting_fold_kind_z,
					-1,
					R.string.txid_prtsjob_f_setting_fold_detail_open_left_or_bottom,
					R.drawable.icon_setting_fold_z_l,
					R.drawable.icon_setting_fold_z_b,
					-1,
					-1,
					R.drawable.icon_illust_fold_z_lb,
					R.drawable.icon_setting_fold_z_l,
					true, FoldOptionType.OPEN_SIDE, 0, 1),
							
			new FoldData("half_print_inside",
					R.string.txid_prtsjob_b_setting_fold_kind_second,
					R.string.txid_prtsjob_f_setting_fold_detail_stamp_inside,
					-1,
					R.drawable.icon_setting_fold_01,
					-1,
					-1,
					R.drawable.icon_setting_fold_01,
					R.drawable.icon_illust_fold_01,
					R.drawable.icon_setting_fold_rb,
					true, FoldOptionType.PRINT_SIDE, 1, 2),
							
			new FoldData("half_print_outside",
					R.string.txid_prtsjob_b_setting_fold_kind_second,
					R.string.txid_prtsjob_f_setting_fold_detail_stamp_outside,
					-1,
					R.drawable.icon_setting_fold_02,
					-1,
					-1,
					R.drawable.icon_setting_fold_02,
					R.drawable.icon_illust_fold_02,
					R.drawable.icon_setting_fold_rb,
					true, FoldOptionType.PRINT_SIDE, 0, 2),
							
			new FoldData("thirds_inside_print_inside_open_to_right_or_top",
					R.string.txid_prtsjob_b_setting_fold_kind_inside_third,
					R.string.txid_prtsjob_f_setting_fold_detail_stamp_inside,
					R.string.txid_prtsjob_f_setting_fold_detail_open_right_or_top,
					R.drawable.icon_setting_fold_in3_r,
					R.drawable.icon_setting_fold_in3_t,
					R.drawable.icon_setting_fold_in3_01_r,
					R.drawable.icon_setting_fold_in3_01_t,
					R.drawable.icon_illust_fold_in3_01_rt,
					R.drawable.icon_setting_fold_in3_r,
					true, FoldOptionType.PRINT_AND_OPEN_SIDE, 3, 3),
							
			new FoldData("thirds_inside_print_inside_open_to_left_or_bottom",
					R.string.txid_prtsjob_b_setting_fold_kind_inside_third,
					R.string.txid_prtsjob_f_setting_fold_detail_stamp_inside,
					R.string.txid_prtsjob_f_setting_fold_detail_open_left_or_bottom,
					R.drawable.icon_setting_fold_in3,
					R.drawable.icon_setting_fold_in3_b,
					R.drawable.icon_setting_fold_in3_01_l,
					R.drawable.icon_setting_fold_in3_01_b,
					R.drawable.icon_illust_fold_in3_01_lb,
					R.drawable.icon_setting_fold_in3,
					true, FoldOptionType.PRINT_AND_OPEN_SIDE, 2, 3),
							
			new FoldData("thirds_inside_print_outside_open_to_right_or_top",
					R.string.txid_prtsjob_b_setting_fold_kind_inside_third,
					R.string.txid_prtsjob_f_setting_fold_detail_stamp_outside,
					R.string.txid_prtsjob_f_setting_fold_detail_open_right_or_top,
					R.drawable.icon_setting_fold_in3_r,
					R.drawable.icon_setting_fold_in3_t,
					R.drawable.icon_setting_fold_in3_02_r,
					R.drawable.icon_setting_fold_in3_02_t,
					R.drawable.icon_illust_fold_in3_02_rt,
					R.drawable.icon_setting_fold_in3_r,
					true, FoldOptionType.PRINT_AND_OPEN_SIDE, 1, 3),
							
			new FoldData("thirds_inside_print_outside_open_to_left_or_bottom",
					R.string.txid_prtsjob_b_setting_fold_kind_inside_third,
					R.string.txid_prtsjob_f_setting_fold_detail_stamp_outside,
					R.string.txid_prtsjob_f_setting_fold_detail_open_left_or_bottom,
					R.drawable.icon_setting_fold_in3,
					R.drawable.icon_setting_fold_in3_b,
					R.drawable.icon_setting_fold_in3_02_l,
					R.drawable.icon_setting_fold_in3_02_b,
					R.drawable.icon_illust_fold_in3_02_lb,
					R.drawable.icon_setting_fold_in3,
					true, FoldOptionType.PRINT_AND_OPEN_SIDE, 0, 3),
							
			new FoldData("thirds_outside_open_to_right_or_top",
					R.string.txid_prtsjob_b_setting_fold_kind_outside_third,
					-1,
					R.string.txid_prtsjob_f_setting_fold_detail_open_right_or_top,
					R.drawable.icon_setting_fold_out3_r,
					R.drawable.icon_setting_fold_out3_t,
					-1,
					-1,
					R.drawable.icon_illust_fold_out3_rt,
					R.drawable.icon_setting_fold_out3_r,
					true, FoldOptionType.OPEN_SIDE, 1, 4),
							
			new FoldData("thirds_outside_open_to_left_or_bottom",
					R.string.txid_prtsjob_b_setting_fold_kind_outside_third,
					-1,
					R.string.txid_prtsjob_f_setting_fold_detail_open_left_or_bottom,
					R.drawable.icon_setting_fold_out3_l,
					R.drawable.icon_setting_fold_out3_b,
					-1,
					-1,
					R.drawable.icon_illust_fold_out3_lb,
					R.drawable.icon_setting_fold_out3_l,
					true, FoldOptionType.OPEN_SIDE, 0, 4),				
	};
	/**
	 * Choices for the print-side detail of a fold, inside then outside, with no icons. They are
	 * used only by getFoldPrintSideData, which passes them through neither checkEnableSet nor
	 * applyExclusionDisp, so their shown and enabled flags keep the false defaults unless a caller
	 * of the returned BindData changes them.
	 */
	private ListData[] mFoldPrintSideDataList = new ListData[]{
				new ListData("print_inside",
						R.string.txid_prtsjob_f_setting_fold_detail_stamp_inside,
						NO_DIPS_ID,
						false),
				new ListData("print_outside",
						R.string.txid_prtsjob_f_setting_fold_detail_stamp_outside,
						NO_DIPS_ID,
						false),
	};
	/**
	 * Choices for the opening-side detail of a fold, using the same three open-direction texts
	 * that the fold entries above carry as their open-side text. Like the print-side list,
	 * getFoldOpenSideData does not mark them shown or enabled, so those flags start and stay false
	 * here.
	 */
	private ListData[] mFoldOpenSideDataList = new ListData[]{
			new ListData("right_or_bottom",
					R.string.txid_prtsjob_f_setting_fold_detail_open_right_or_bottom,
					NO_DIPS_ID,
					false),
			new ListData("right_or_top",
					R.string.txid_prtsjob_f_setting_fold_detail_open_right_or_top,
					NO_DIPS_ID,
					false),
			new ListData("left_or_bottom",
					R.string.txid_prtsjob_f_setting_fold_detail_open_left_or_bottom,
					NO_DIPS_ID,
					false),
	};

	/*  Tray_Paper_Size_Setting */
	private BindTraySizeData[] trayPaperSizeList = new BindTraySizeData[]{
		new BindTraySizeData("", -10,   PaperOrientAttr.none),
		new BindTraySizeData("c",      R.string.txid_prtsjob_f_tray_setting_size_c,                        PaperOrientAttr.port),
		new BindTraySizeData("c_landscape",      R.string.txid_prtsjob_f_tray_setting_size_c,              PaperOrientAttr.land),
		new BindTraySizeData("custom_landscape",      R.string.txid_prtsjob_f_tray_setting_size_custom,    PaperOrientAttr.none),
		new BindTraySizeData("custom_size",      R.string.txid_prtsjob_f_tray_setting_size_custom,         PaperOrientAttr.none),
		new BindTraySizeData("d",      R.string.txid_prtsjob_f_tray_setting_size_d,                        PaperOrientAttr.port),
		new BindTraySizeData("d_landscape",      R.string.txid_prtsjob_f_tray_setting_size_d,              PaperOrientAttr.land),
		new BindTraySizeData("dl_env",     R.string.txid_prtsjob_f_tray_setting_size_dl_env,                  PaperOrientAttr.port),
		new BindTraySizeData("dl_env_landscape",     R.string.txid_prtsjob_f_tray_setting_size_dl_env,        PaperOrientAttr.land),
		new BindTraySizeData("e",      R.string.txid_prtsjob_f_tray_setting_size_e,                        PaperOrientAttr.port),
		new BindTraySizeData("e_landscape",      R.string.txid_prtsjob_f_tray_setting_size_e,              PaperOrientAttr.land),
		new BindTraySizeData("executive",      R.string.txid_prtsjob_f_tray_setting_size_executive,        PaperOrientAttr.port),
		new BindTraySizeData("executive_landscape",      R.string.txid_prtsjob_f_tray_setting_size_executive,    PaperOrientAttr.land),
		new BindTraySizeData("invoice",      R.string.txid_prtsjob_f_tray_setting_size_invoice,             PaperOrientAttr.port),
		new BindTraySizeData("invoice_landscape",      R.string.txid_prtsjob_f_tray_setting_size_invoice,    PaperOrientAttr.land),
		new BindTraySizeData("iso_a0",      R.string.txid_prtsjob_f_tray_setting_size_iso_a0,              PaperOrientAttr.port),
		new BindTraySizeData("iso_a0_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a0,        PaperOrientAttr.land),
		new BindTraySizeData("iso_a1",      R.string.txid_prtsjob_f_tray_setting_size_iso_a1,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a1_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a1,          PaperOrientAttr.land),
		new BindTraySizeData("iso_a2",      R.string.txid_prtsjob_f_tray_setting_size_iso_a2,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a2_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a2,          PaperOrientAttr.land),
		new BindTraySizeData("iso_a3",      R.string.txid_prtsjob_f_tray_setting_size_iso_a3,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a3,          PaperOrientAttr.land),
		new BindTraySizeData("iso_a4",      R.string.txid_prtsjob_f_tray_setting_size_iso_a4,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a4,          PaperOrientAttr.land),
		new BindTraySizeData("iso_a5",      R.string.txid_prtsjob_f_tray_setting_size_iso_a5,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a5,          PaperOrientAttr.land),
		new BindTraySizeData("iso_a6",      R.string.txid_prtsjob_f_tray_setting_size_iso_a6,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a6,          PaperOrientAttr.land),
		new BindTraySizeData("iso_a7",      R.string.txid_prtsjob_f_tray_setting_size_iso_a7,                PaperOrientAttr.port),
		new BindTraySizeData("iso_a7_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a7,          PaperOrientAttr.land),
		new BindTraySizeData("iso_c5",      R.string.txid_prtsjob_f_tray_setting_size_iso_c5,                PaperOrientAttr.port),
		new BindTraySizeData("iso_c5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_c5,          PaperOrientAttr.land),
		new BindTraySizeData("iso_c6",      R.string.txid_prtsjob_f_tray_setting_size_yoh2env,            PaperOrientAttr.port),			//		"IsoC6" -> "Yoh#2env"
		new BindTraySizeData("iso_c6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_yoh2env,      PaperOrientAttr.land),			//		"IsoC6" -> "Yoh#2env"
		new BindTraySizeData("japanese_double_post",      R.string.txid_prtsjob_f_tray_setting_size_japanese_double_post,   PaperOrientAttr.port),
		new BindTraySizeData("japanese_double_post_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_double_post,    PaperOrientAttr.land),
		new BindTraySizeData("japanese_env_3",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_3,                 PaperOrientAttr.port),
		new BindTraySizeData("japanese_env_3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_3,           PaperOrientAttr.land),
		new BindTraySizeData("japanese_env_4",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_4,                 PaperOrientAttr.port),
		new BindTraySizeData("japanese_env_4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_4,           PaperOrientAttr.land),
		new BindTraySizeData("japanese_postcard",      R.string.txid_prtsjob_f_tray_setting_size_japanese_postcard,          PaperOrientAttr.port),
		new BindTraySizeData("japanese_postcard_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_postcard,    PaperOrientAttr.land),
		new BindTraySizeData("jis_b0",      R.string.txid_prtsjob_f_tray_setting_size_jis_b0,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b0_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b0,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b1",      R.string.txid_prtsjob_f_tray_setting_size_jis_b1,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b1_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b1,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b2",      R.string.txid_prtsjob_f_tray_setting_size_jis_b2,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b2_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b2,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b3",      R.string.txid_prtsjob_f_tray_setting_size_jis_b3,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b3,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b4",      R.string.txid_prtsjob_f_tray_setting_size_jis_b4,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b4,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b5",      R.string.txid_prtsjob_f_tray_setting_size_jis_b5,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b5,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b6",      R.string.txid_prtsjob_f_tray_setting_size_jis_b6,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b6,          PaperOrientAttr.land),
		new BindTraySizeData("jis_b7",      R.string.txid_prtsjob_f_tray_setting_size_jis_b7,                PaperOrientAttr.port),
		new BindTraySizeData("jis_b7_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b7,          PaperOrientAttr.land),
		new BindTraySizeData("kaku_2_env",      R.string.txid_prtsjob_f_tray_setting_size_kaku_2_env,          PaperOrientAttr.port),
		new BindTraySizeData("kaku_2_env_landscape",      R.string.txid_prtsjob_f_tray_setting_size_kaku_2_env,    PaperOrientAttr.land),
		new BindTraySizeData("ledger",      R.string.txid_prtsjob_f_tray_setting_size_ledger,                PaperOrientAttr.port),
		new BindTraySizeData("lib6",      R.string.txid_prtsjob_f_tray_setting_size_lib6,                    PaperOrientAttr.port),
		new BindTraySizeData("lib6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_lib6,              PaperOrientAttr.land),
		new BindTraySizeData("lib8",      R.string.txid_prtsjob_f_tray_setting_size_lib8,                    PaperOrientAttr.port),
		new BindTraySizeData("lib8_landscape",      R.string.txid_prtsjob_f_tray_setting_size_lib8,              PaperOrientAttr.land),
		new BindTraySizeData("monarch_envelope",      R.string.txid_prtsjob_f_tray_setting_size_monarch_envelope,         PaperOrientAttr.port),
		new BindTraySizeData("monarch_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_monarch_envelope,   PaperOrientAttr.land),
		new BindTraySizeData("mexico_oficio",      R.string.txid_prtsjob_f_tray_setting_size_mexico_oficio,         PaperOrientAttr.port),
		new BindTraySizeData("mexico_oficio_landscape",      R.string.txid_prtsjob_f_tray_setting_size_mexico_oficio, PaperOrientAttr.land),
		new BindTraySizeData("na_10x14_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_10x14_envelope,   PaperOrientAttr.port),
		new BindTraySizeData("na_10x14_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_10x14_envelope,   PaperOrientAttr.land),
		new BindTraySizeData("na_10x15_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_10x15_envelope,   PaperOrientAttr.port),
		new BindTraySizeData("na_10x15_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_10x15_envelope,   PaperOrientAttr.land),
		new BindTraySizeData("na_8x10",      R.string.txid_prtsjob_f_tray_setting_size_na_8x10,               PaperOrientAttr.port),
		new BindTraySizeData("na_8x10_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_8x10,         PaperOrientAttr.land),
		new BindTraySizeData("na_9x12_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_9x12,           PaperOrientAttr.port),
		new BindTraySizeData("na_9x12_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_9x12,     PaperOrientAttr.land),
		new BindTraySizeData("na_legal",      R.string.txid_prtsjob_f_tray_setting_size_na_legal,                PaperOrientAttr.port),
		new BindTraySizeData("na_legal_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_legal,          PaperOrientAttr.land),
		new BindTraySizeData("na_letter",      R.string.txid_prtsjob_f_tray_setting_size_na_letter,                PaperOrientAttr.port),
		new BindTraySizeData("na_letter_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_letter,          PaperOrientAttr.land),
		new BindTraySizeData("na_number_10_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_number_10_envelope,       PaperOrientAttr.port),
		new BindTraySizeData("na_number_10_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_number_10_envelope, PaperOrientAttr.land),
		new BindTraySizeData("roll_182mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_182mm_width,    PaperOrientAttr.none),
		new BindTraySizeData("roll_14inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_14inch_width,  PaperOrientAttr.none),
		new BindTraySizeData("roll_15inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_15inch_width,  PaperOrientAttr.none),
		new BindTraySizeData("roll_30inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_30inch_width,  PaperOrientAttr.none),
		new BindTraySizeData("roll_490mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_490mm_width,    PaperOrientAttr.none),	
		new BindTraySizeData("roll_620mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_620mm_width,    PaperOrientAttr.none),
		new BindTraySizeData("roll_625mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_625mm_width,    PaperOrientAttr.none),
		new BindTraySizeData("roll_680mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_680mm_width,    PaperOrientAttr.none),
		new BindTraySizeData("roll_707mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_707mm_width,    PaperOrientAttr.none),
		new BindTraySizeData("roll_a0_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a0_width,          PaperOrientAttr.none),	
		new BindTraySizeData("roll_a1_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a1_width,          PaperOrientAttr.none),
		new BindTraySizeData("roll_a2_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a2_width,          PaperOrientAttr.none),
		new BindTraySizeData("roll_a3_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a3_width,          PaperOrientAttr.none),		
		new BindTraySizeData("roll_a4_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a4_width,          PaperOrientAttr.none),
		new BindTraySizeData("roll_arch_12inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_12inch_width,      PaperOrientAttr.none),
		new BindTraySizeData("roll_arch_18inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_18inch_width,      PaperOrientAttr.none),
		new BindTraySizeData("roll_arch_24inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_24inch_width,      PaperOrientAttr.none),
		new BindTraySizeData("roll_arch_36inch_914mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_36inch_914mm_width, PaperOrientAttr.none),
		new BindTraySizeData("roll_arch_9_inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_9_inch_width,    PaperOrientAttr.none),
		new BindTraySizeData("roll_b1_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b1_jis_width,              PaperOrientAttr.none),	
		new BindTraySizeData("roll_b2_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b2_jis_width,              PaperOrientAttr.none),	
		new BindTraySizeData("roll_b3_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b3_jis_width,              PaperOrientAttr.none),	
		new BindTraySizeData("roll_b4_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b4_jis_width,              PaperOrientAttr.none),	
		new BindTraySizeData("roll_eng_11inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_11inch_width,      PaperOrientAttr.none),
		new BindTraySizeData("roll_eng_17inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_17inch_width,      PaperOrientAttr.none),
		new BindTraySizeData("roll_eng_22inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_22inch_width,     PaperOrientAttr.none),
		new BindTraySizeData("roll_eng_34inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_34inch_width,     PaperOrientAttr.none),
		new BindTraySizeData("roll_eng_8hinch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_8hinch_width,      PaperOrientAttr.none),		
		new BindTraySizeData("size_11x14",      R.string.txid_prtsjob_f_tray_setting_size_11x14,      PaperOrientAttr.port),
		new BindTraySizeData("size_11x14_landscape",      R.string.txid_prtsjob_f_tray_setting_size_11x14,     PaperOrientAttr.land),
		new BindTraySizeData("size_11x15",      R.string.txid_prtsjob_f_tray_setting_size_11x15,      PaperOrientAttr.port),
		new BindTraySizeData("size_11x15_landscape",      R.string.txid_prtsjob_f_tray_setting_size_11x15,     PaperOrientAttr.land),
		new BindTraySizeData("size_11x17",      R.string.txid_prtsjob_f_tray_setting_size_11x17,      PaperOrientAttr.port),
		new BindTraySizeData("size_11x17_landscape",      R.string.txid_prtsjob_f_tray_setting_size_11x17,     PaperOrientAttr.land),
		new BindTraySizeData("size_12_6x18_5",      R.string.txid_prtsjob_f_tray_setting_size_12_6x18_5,      PaperOrientAttr.port),
		new BindTraySizeData("size_12_6x18_5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12_6x18_5,     PaperOrientAttr.land),
		new BindTraySizeData("size_12_6x19_2",      R.string.txid_prtsjob_f_tray_setting_size_12_6x19_2,      PaperOrientAttr.port),
		new BindTraySizeData("size_12_6x19_2_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12_6x19_2,     PaperOrientAttr.land),
		new BindTraySizeData("size_12x14h",      R.string.txid_prtsjob_f_tray_setting_size_12x14h,      PaperOrientAttr.port),
		new BindTraySizeData("size_12x14h_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12x14h,     PaperOrientAttr.land),
		new BindTraySizeData("size_12x18",      R.string.txid_prtsjob_f_tray_setting_size_12x18,      PaperOrientAttr.port),
		new BindTraySizeData("size_12x18_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12x18,     PaperOrientAttr.land),
		new BindTraySizeData("size_13x18",      R.string.txid_prtsjob_f_tray_setting_size_13x18,      PaperOrientAttr.port),
		new BindTraySizeData("size_13x18_landscape",      R.string.txid_prtsjob_f_tray_setting_size_13x18,     PaperOrientAttr.land),
		new BindTraySizeData("size_13x19",      R.string.txid_prtsjob_f_tray_setting_size_13x19,      PaperOrientAttr.port),
		new BindTraySizeData("size_13x19_landscape",      R.string.txid_prtsjob_f_tray_setting_size_13x19,     PaperOrientAttr.land),
		new BindTraySizeData("size_13x19q",      R.string.txid_prtsjob_f_tray_setting_size_13x19q,      PaperOrientAttr.port),
		new BindTraySizeData("size_13x19q_landscape",      R.string.txid_prtsjob_f_tray_setting_size_13x19q,     PaperOrientAttr.land),
		new BindTraySizeData("size_15x20",      R.string.txid_prtsjob_f_tray_setting_size_15x20,      PaperOrientAttr.port),
		new BindTraySizeData("size_15x20_landscape",      R.string.txid_prtsjob_f_tray_setting_size_15x20,     PaperOrientAttr.land),
		new BindTraySizeData("size_16k",      R.string.txid_prtsjob_f_tray_setting_size_16k,      PaperOrientAttr.port),
		new BindTraySizeData("size_16k_landscape",      R.string.txid_prtsjob_f_tray_setting_size_16k,     PaperOrientAttr.land),
		new BindTraySizeData("size_170x210mm",      R.string.txid_prtsjob_f_tray_setting_size_170x210mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_170x210mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_170x210mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_18x24",      R.string.txid_prtsjob_f_tray_setting_size_18x24,      PaperOrientAttr.port),
		new BindTraySizeData("size_18x24_landscape",      R.string.txid_prtsjob_f_tray_setting_size_18x24,     PaperOrientAttr.land),
		new BindTraySizeData("size_210x170mm",      R.string.txid_prtsjob_f_tray_setting_size_210x170mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_210x170mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_210x170mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_210x182mm",      R.string.txid_prtsjob_f_tray_setting_size_210x182mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_210x182mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_210x182mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_210x340mm",      R.string.txid_prtsjob_f_tray_setting_size_210x340mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_210x340mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_210x340mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_21x30",      R.string.txid_prtsjob_f_tray_setting_size_21x30,      PaperOrientAttr.port),
		new BindTraySizeData("size_21x30_landscape",      R.string.txid_prtsjob_f_tray_setting_size_21x30,     PaperOrientAttr.land),
		new BindTraySizeData("size_226x310mm",      R.string.txid_prtsjob_f_tray_setting_size_226x310mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_226x310mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_226x310mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_24x36",      R.string.txid_prtsjob_f_tray_setting_size_24x36,      PaperOrientAttr.port),
		new BindTraySizeData("size_24x36_landscape",      R.string.txid_prtsjob_f_tray_setting_size_24x36,     PaperOrientAttr.land),
		new BindTraySizeData("size_267x388mm",      R.string.txid_prtsjob_f_tray_setting_size_267x388mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_267x388mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_267x388mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_30x42",      R.string.txid_prtsjob_f_tray_setting_size_30x42,      PaperOrientAttr.port),
		new BindTraySizeData("size_30x42_landscape",      R.string.txid_prtsjob_f_tray_setting_size_30x42,     PaperOrientAttr.land),
		new BindTraySizeData("size_310x432mm",      R.string.txid_prtsjob_f_tray_setting_size_310x432mm,      PaperOrientAttr.port),
		new BindTraySizeData("size_310x432mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_310x432mm,     PaperOrientAttr.land),
		new BindTraySizeData("size_36x48",      R.string.txid_prtsjob_f_tray_setting_size_36x48,      PaperOrientAttr.port),
		new BindTraySizeData("size_36x48_landscape",      R.string.txid_prtsjob_f_tray_setting_size_36x48,     PaperOrientAttr.land),
		new BindTraySizeData("size_440mm_width",      R.string.txid_prtsjob_f_tray_setting_size_440mm_width,    PaperOrientAttr.none),	
		new BindTraySizeData("size_660mm_width",      R.string.txid_prtsjob_f_tray_setting_size_660mm_width,    PaperOrientAttr.none),	
		new BindTraySizeData("size_800mm_width",      R.string.txid_prtsjob_f_tray_setting_size_800mm_width,    PaperOrientAttr.none),	
		new BindTraySizeData("size_880mm_width",      R.string.txid_prtsjob_f_tray_setting_size_880mm_width,    PaperOrientAttr.none),			
		new BindTraySizeData("size_8hx12",      R.string.txid_prtsjob_f_tray_setting_size_8hx12,      PaperOrientAttr.port),
		new BindTraySizeData("size_8hx12_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8hx12,     PaperOrientAttr.land),
		new BindTraySizeData("size_8hx13",      R.string.txid_prtsjob_f_tray_setting_size_8hx13,      PaperOrientAttr.port),
		new BindTraySizeData("size_8hx13_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8hx13,     PaperOrientAttr.land),
		new BindTraySizeData("size_8k",      R.string.txid_prtsjob_f_tray_setting_size_8k,      PaperOrientAttr.port),
		new BindTraySizeData("size_8k_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8k,     PaperOrientAttr.land),
		new BindTraySizeData("size_8qx13",      R.string.txid_prtsjob_f_tray_setting_size_8qx13,      PaperOrientAttr.port),
		new BindTraySizeData("size_8qx13_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8qx13,     PaperOrientAttr.land),
		new BindTraySizeData("size_8qx14",      R.string.txid_prtsjob_f_tray_setting_size_8qx14,      PaperOrientAttr.port),
		new BindTraySizeData("size_8qx14_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8qx14,     PaperOrientAttr.land),
		new BindTraySizeData("size_8x10h",      R.string.txid_prtsjob_f_tray_setting_size_8x10h,      PaperOrientAttr.port),
		new BindTraySizeData("size_8x10h_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8x10h,     PaperOrientAttr.land),
		new BindTraySizeData("size_8x13",      R.string.txid_prtsjob_f_tray_setting_size_8x13,      PaperOrientAttr.port),
		new BindTraySizeData("size_8x13_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8x13,     PaperOrientAttr.land),
		new BindTraySizeData("size_9hx11",      R.string.txid_prtsjob_f_tray_setting_size_9hx11,      PaperOrientAttr.port),
		new BindTraySizeData("size_9hx11_landscape",      R.string.txid_prtsjob_f_tray_setting_size_9hx11,     PaperOrientAttr.land),
		new BindTraySizeData("sra3",      R.string.txid_prtsjob_f_tray_setting_size_sra3,                              PaperOrientAttr.port),
		new BindTraySizeData("sra3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_sra3,                    PaperOrientAttr.land),
		new BindTraySizeData("sra4",      R.string.txid_prtsjob_f_tray_setting_size_sra4,                                PaperOrientAttr.port),
		new BindTraySizeData("sra4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_sra4,                      PaperOrientAttr.land),
		new BindTraySizeData("yoh_4_env",      R.string.txid_prtsjob_f_tray_setting_size_yoh_4_env,                     PaperOrientAttr.port),
		new BindTraySizeData("yoh_4_env_landscape",      R.string.txid_prtsjob_f_tray_setting_size_yoh_4_env,           PaperOrientAttr.land),
		new BindTraySizeData("yoh_chou_3_env",      R.string.txid_prtsjob_f_tray_setting_size_yoh_chou_3_env,         PaperOrientAttr.port),
		new BindTraySizeData("yoh_chou_3_env_landscape",      R.string.txid_prtsjob_f_tray_setting_size_yoh_chou_3_env,   PaperOrientAttr.land),
		new BindTraySizeData("kiku_4",      R.string.txid_prtsjob_f_tray_setting_size_kiku_4,                            PaperOrientAttr.port),
		new BindTraySizeData("kiku_4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_kiku_4,                  PaperOrientAttr.land),
		new BindTraySizeData("a3_nobi",      R.string.txid_prtsjob_f_tray_setting_size_a3_nobi,                            PaperOrientAttr.port),
		new BindTraySizeData("a3_nobi_landscape",      R.string.txid_prtsjob_f_tray_setting_size_a3_nobi,                  PaperOrientAttr.land),
		new BindTraySizeData("postcard_standard",      R.string.txid_prtsjob_f_tray_setting_size_postcard_standard,                      PaperOrientAttr.port),
		new BindTraySizeData("postcard_standard_landscape",      R.string.txid_prtsjob_f_tray_setting_size_postcard_standard,            PaperOrientAttr.land),
		new BindTraySizeData("postcard_oversized",      R.string.txid_prtsjob_f_tray_setting_size_postcard_oversized,                   PaperOrientAttr.port),
		new BindTraySizeData("postcard_oversized_landscape",      R.string.txid_prtsjob_f_tray_setting_size_postcard_oversized,         PaperOrientAttr.land),
	};

	/*  Paper sizes used instead of trayPaperSizeList when the machine is not a domestic one */
	private BindTraySizeData[] trayPaperSizeListExp = new BindTraySizeData[]{
			new BindTraySizeData("", -10,   PaperOrientAttr.none),
			new BindTraySizeData("c",      R.string.txid_prtsjob_f_tray_setting_size_c,                        PaperOrientAttr.port),
			new BindTraySizeData("c_landscape",      R.string.txid_prtsjob_f_tray_setting_size_c,              PaperOrientAttr.land),
			new BindTraySizeData("custom_landscape",      R.string.txid_prtsjob_f_tray_setting_size_custom,    PaperOrientAttr.none),
			new BindTraySizeData("custom_size",      R.string.txid_prtsjob_f_tray_setting_size_custom,         PaperOrientAttr.none),
			new BindTraySizeData("d",      R.string.txid_prtsjob_f_tray_setting_size_d,                        PaperOrientAttr.port),
			new BindTraySizeData("d_landscape",      R.string.txid_prtsjob_f_tray_setting_size_d,              PaperOrientAttr.land),
			new BindTraySizeData("dl_env",     R.string.txid_prtsjob_f_tray_setting_size_dl_env,                  PaperOrientAttr.port),
			new BindTraySizeData("dl_env_landscape",     R.string.txid_prtsjob_f_tray_setting_size_dl_env,        PaperOrientAttr.land),
			new BindTraySizeData("e",      R.string.txid_prtsjob_f_tray_setting_size_e,                        PaperOrientAttr.port),
			new BindTraySizeData("e_landscape",      R.string.txid_prtsjob_f_tray_setting_size_e,              PaperOrientAttr.land),
			new BindTraySizeData("executive",      R.string.txid_prtsjob_f_tray_setting_size_executive,        PaperOrientAttr.port),
			new BindTraySizeData("executive_landscape",      R.string.txid_prtsjob_f_tray_setting_size_executive,    PaperOrientAttr.land),
			new BindTraySizeData("invoice",      R.string.txid_prtsjob_f_tray_setting_size_invoice,             PaperOrientAttr.port),
			new BindTraySizeData("invoice_landscape",      R.string.txid_prtsjob_f_tray_setting_size_invoice,    PaperOrientAttr.land),
			new BindTraySizeData("iso_a0",      R.string.txid_prtsjob_f_tray_setting_size_iso_a0,              PaperOrientAttr.port),
			new BindTraySizeData("iso_a0_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a0,        PaperOrientAttr.land),
			new BindTraySizeData("iso_a1",      R.string.txid_prtsjob_f_tray_setting_size_iso_a1,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a1_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a1,          PaperOrientAttr.land),
			new BindTraySizeData("iso_a2",      R.string.txid_prtsjob_f_tray_setting_size_iso_a2,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a2_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a2,          PaperOrientAttr.land),
			new BindTraySizeData("iso_a3",      R.string.txid_prtsjob_f_tray_setting_size_iso_a3,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a3,          PaperOrientAttr.land),
			new BindTraySizeData("iso_a4",      R.string.txid_prtsjob_f_tray_setting_size_iso_a4,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a4,          PaperOrientAttr.land),
			new BindTraySizeData("iso_a5",      R.string.txid_prtsjob_f_tray_setting_size_iso_a5,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a5,          PaperOrientAttr.land),
			new BindTraySizeData("iso_a6",      R.string.txid_prtsjob_f_tray_setting_size_iso_a6,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a6,          PaperOrientAttr.land),
			new BindTraySizeData("iso_a7",      R.string.txid_prtsjob_f_tray_setting_size_iso_a7,                PaperOrientAttr.port),
			new BindTraySizeData("iso_a7_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_a7,          PaperOrientAttr.land),
			new BindTraySizeData("iso_c5",      R.string.txid_prtsjob_f_tray_setting_size_iso_c5,                PaperOrientAttr.port),
			new BindTraySizeData("iso_c5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_c5,          PaperOrientAttr.land),
			new BindTraySizeData("iso_c6",      R.string.txid_prtsjob_f_tray_setting_size_iso_c6,            PaperOrientAttr.port),
			new BindTraySizeData("iso_c6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_iso_c6,      PaperOrientAttr.land),
			new BindTraySizeData("japanese_double_post",      R.string.txid_prtsjob_f_tray_setting_size_japanese_double_post,   PaperOrientAttr.port),
			new BindTraySizeData("japanese_double_post_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_double_post,    PaperOrientAttr.land),
			new BindTraySizeData("japanese_env_3",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_3,                 PaperOrientAttr.port),
			new BindTraySizeData("japanese_env_3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_3,           PaperOrientAttr.land),
			new BindTraySizeData("japanese_env_4",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_4,                 PaperOrientAttr.port),
			new BindTraySizeData("japanese_env_4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_env_4,           PaperOrientAttr.land),
			new BindTraySizeData("japanese_postcard",      R.string.txid_prtsjob_f_tray_setting_size_japanese_postcard,          PaperOrientAttr.port),
			new BindTraySizeData("japanese_postcard_landscape",      R.string.txid_prtsjob_f_tray_setting_size_japanese_postcard,    PaperOrientAttr.land),
			new BindTraySizeData("jis_b0",      R.string.txid_prtsjob_f_tray_setting_size_jis_b0,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b0_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b0,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b1",      R.string.txid_prtsjob_f_tray_setting_size_jis_b1,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b1_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b1,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b2",      R.string.txid_prtsjob_f_tray_setting_size_jis_b2,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b2_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b2,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b3",      R.string.txid_prtsjob_f_tray_setting_size_jis_b3,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b3,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b4",      R.string.txid_prtsjob_f_tray_setting_size_jis_b4,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b4,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b5",      R.string.txid_prtsjob_f_tray_setting_size_jis_b5,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b5,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b6",      R.string.txid_prtsjob_f_tray_setting_size_jis_b6,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b6,          PaperOrientAttr.land),
			new BindTraySizeData("jis_b7",      R.string.txid_prtsjob_f_tray_setting_size_jis_b7,                PaperOrientAttr.port),
			new BindTraySizeData("jis_b7_landscape",      R.string.txid_prtsjob_f_tray_setting_size_jis_b7,          PaperOrientAttr.land),
			new BindTraySizeData("kaku_2_env",      R.string.txid_prtsjob_f_tray_setting_size_kaku_2_env,          PaperOrientAttr.port),
			new BindTraySizeData("kaku_2_env_landscape",      R.string.txid_prtsjob_f_tray_setting_size_kaku_2_env,    PaperOrientAttr.land),
			new BindTraySizeData("ledger",      R.string.txid_prtsjob_f_tray_setting_size_ledger,                PaperOrientAttr.port),
			new BindTraySizeData("lib6",      R.string.txid_prtsjob_f_tray_setting_size_lib6,                    PaperOrientAttr.port),
			new BindTraySizeData("lib6_landscape",      R.string.txid_prtsjob_f_tray_setting_size_lib6,              PaperOrientAttr.land),
			new BindTraySizeData("lib8",      R.string.txid_prtsjob_f_tray_setting_size_lib8,                    PaperOrientAttr.port),
			new BindTraySizeData("lib8_landscape",      R.string.txid_prtsjob_f_tray_setting_size_lib8,              PaperOrientAttr.land),
			new BindTraySizeData("monarch_envelope",      R.string.txid_prtsjob_f_tray_setting_size_monarch_envelope,         PaperOrientAttr.port),
			new BindTraySizeData("monarch_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_monarch_envelope,   PaperOrientAttr.land),
			new BindTraySizeData("mexico_oficio",      R.string.txid_prtsjob_f_tray_setting_size_mexico_oficio,         PaperOrientAttr.port),
			new BindTraySizeData("mexico_oficio_landscape",      R.string.txid_prtsjob_f_tray_setting_size_mexico_oficio, PaperOrientAttr.land),
			new BindTraySizeData("na_10x14_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_10x14_envelope,   PaperOrientAttr.port),
			new BindTraySizeData("na_10x14_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_10x14_envelope,   PaperOrientAttr.land),
			new BindTraySizeData("na_10x15_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_10x15_envelope,   PaperOrientAttr.port),
			new BindTraySizeData("na_10x15_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_10x15_envelope,   PaperOrientAttr.land),
			new BindTraySizeData("na_8x10",      R.string.txid_prtsjob_f_tray_setting_size_na_8x10,               PaperOrientAttr.port),
			new BindTraySizeData("na_8x10_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_8x10,         PaperOrientAttr.land),
			new BindTraySizeData("na_9x12_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_9x12,           PaperOrientAttr.port),
			new BindTraySizeData("na_9x12_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_9x12,     PaperOrientAttr.land),
			new BindTraySizeData("na_legal",      R.string.txid_prtsjob_f_tray_setting_size_na_legal,                PaperOrientAttr.port),
			new BindTraySizeData("na_legal_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_legal,          PaperOrientAttr.land),
			new BindTraySizeData("na_letter",      R.string.txid_prtsjob_f_tray_setting_size_na_letter,                PaperOrientAttr.port),
			new BindTraySizeData("na_letter_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_letter,          PaperOrientAttr.land),
			new BindTraySizeData("na_number_10_envelope",      R.string.txid_prtsjob_f_tray_setting_size_na_number_10_envelope,       PaperOrientAttr.port),
			new BindTraySizeData("na_number_10_envelope_landscape",      R.string.txid_prtsjob_f_tray_setting_size_na_number_10_envelope, PaperOrientAttr.land),
			new BindTraySizeData("roll_182mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_182mm_width,    PaperOrientAttr.none),
			new BindTraySizeData("roll_14inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_14inch_width,  PaperOrientAttr.none),
			new BindTraySizeData("roll_15inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_15inch_width,  PaperOrientAttr.none),
			new BindTraySizeData("roll_30inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_30inch_width,  PaperOrientAttr.none),
			new BindTraySizeData("roll_490mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_490mm_width,    PaperOrientAttr.none),	
			new BindTraySizeData("roll_620mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_620mm_width,    PaperOrientAttr.none),
			new BindTraySizeData("roll_625mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_625mm_width,    PaperOrientAttr.none),
			new BindTraySizeData("roll_680mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_680mm_width,    PaperOrientAttr.none),
			new BindTraySizeData("roll_707mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_707mm_width,    PaperOrientAttr.none),
			new BindTraySizeData("roll_a0_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a0_width,          PaperOrientAttr.none),	
			new BindTraySizeData("roll_a1_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a1_width,          PaperOrientAttr.none),
			new BindTraySizeData("roll_a2_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a2_width,          PaperOrientAttr.none),
			new BindTraySizeData("roll_a3_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a3_width,          PaperOrientAttr.none),		
			new BindTraySizeData("roll_a4_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_a4_width,          PaperOrientAttr.none),
			new BindTraySizeData("roll_arch_12inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_12inch_width,      PaperOrientAttr.none),
			new BindTraySizeData("roll_arch_18inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_18inch_width,      PaperOrientAttr.none),
			new BindTraySizeData("roll_arch_24inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_24inch_width,      PaperOrientAttr.none),
			new BindTraySizeData("roll_arch_36inch_914mm_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_36inch_914mm_width, PaperOrientAttr.none),
			new BindTraySizeData("roll_arch_9_inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_arch_9_inch_width,    PaperOrientAttr.none),
			new BindTraySizeData("roll_b1_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b1_jis_width,              PaperOrientAttr.none),	
			new BindTraySizeData("roll_b2_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b2_jis_width,              PaperOrientAttr.none),	
			new BindTraySizeData("roll_b3_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b3_jis_width,              PaperOrientAttr.none),	
			new BindTraySizeData("roll_b4_jis_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_b4_jis_width,              PaperOrientAttr.none),	
			new BindTraySizeData("roll_eng_11inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_11inch_width,      PaperOrientAttr.none),
			new BindTraySizeData("roll_eng_17inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_17inch_width,      PaperOrientAttr.none),
			new BindTraySizeData("roll_eng_22inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_22inch_width,     PaperOrientAttr.none),
			new BindTraySizeData("roll_eng_34inch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_34inch_width,     PaperOrientAttr.none),
			new BindTraySizeData("roll_eng_8hinch_width",      R.string.txid_prtsjob_f_tray_setting_size_roll_eng_8hinch_width,      PaperOrientAttr.none),
			new BindTraySizeData("size_11x14",      R.string.txid_prtsjob_f_tray_setting_size_11x14,      PaperOrientAttr.port),
			new BindTraySizeData("size_11x14_landscape",      R.string.txid_prtsjob_f_tray_setting_size_11x14,     PaperOrientAttr.land),
			new BindTraySizeData("size_11x15",      R.string.txid_prtsjob_f_tray_setting_size_11x15,      PaperOrientAttr.port),
			new BindTraySizeData("size_11x15_landscape",      R.string.txid_prtsjob_f_tray_setting_size_11x15,     PaperOrientAttr.land),
			new BindTraySizeData("size_11x17",      R.string.txid_prtsjob_f_tray_setting_size_11x17,      PaperOrientAttr.port),
			new BindTraySizeData("size_11x17_landscape",      R.string.txid_prtsjob_f_tray_setting_size_11x17,     PaperOrientAttr.land),
			new BindTraySizeData("size_12_6x18_5",      R.string.txid_prtsjob_f_tray_setting_size_12_6x18_5,      PaperOrientAttr.port),
			new BindTraySizeData("size_12_6x18_5_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12_6x18_5,     PaperOrientAttr.land),
			new BindTraySizeData("size_12_6x19_2",      R.string.txid_prtsjob_f_tray_setting_size_12_6x19_2,      PaperOrientAttr.port),
			new BindTraySizeData("size_12_6x19_2_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12_6x19_2,     PaperOrientAttr.land),
			new BindTraySizeData("size_12x14h",      R.string.txid_prtsjob_f_tray_setting_size_12x14h,      PaperOrientAttr.port),
			new BindTraySizeData("size_12x14h_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12x14h,     PaperOrientAttr.land),
			new BindTraySizeData("size_12x18",      R.string.txid_prtsjob_f_tray_setting_size_12x18,      PaperOrientAttr.port),
			new BindTraySizeData("size_12x18_landscape",      R.string.txid_prtsjob_f_tray_setting_size_12x18,     PaperOrientAttr.land),
			new BindTraySizeData("size_13x18",      R.string.txid_prtsjob_f_tray_setting_size_13x18,      PaperOrientAttr.port),
			new BindTraySizeData("size_13x18_landscape",      R.string.txid_prtsjob_f_tray_setting_size_13x18,     PaperOrientAttr.land),
			new BindTraySizeData("size_13x19",      R.string.txid_prtsjob_f_tray_setting_size_13x19,      PaperOrientAttr.port),
			new BindTraySizeData("size_13x19_landscape",      R.string.txid_prtsjob_f_tray_setting_size_13x19,     PaperOrientAttr.land),
			new BindTraySizeData("size_13x19q",      R.string.txid_prtsjob_f_tray_setting_size_13x19q,      PaperOrientAttr.port),
			new BindTraySizeData("size_13x19q_landscape",      R.string.txid_prtsjob_f_tray_setting_size_13x19q,     PaperOrientAttr.land),
			new BindTraySizeData("size_15x20",      R.string.txid_prtsjob_f_tray_setting_size_15x20,      PaperOrientAttr.port),
			new BindTraySizeData("size_15x20_landscape",      R.string.txid_prtsjob_f_tray_setting_size_15x20,     PaperOrientAttr.land),
			new BindTraySizeData("size_16k",      R.string.txid_prtsjob_f_tray_setting_size_16k,      PaperOrientAttr.port),
			new BindTraySizeData("size_16k_landscape",      R.string.txid_prtsjob_f_tray_setting_size_16k,     PaperOrientAttr.land),
			new BindTraySizeData("size_170x210mm",      R.string.txid_prtsjob_f_tray_setting_size_170x210mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_170x210mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_170x210mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_18x24",      R.string.txid_prtsjob_f_tray_setting_size_18x24,      PaperOrientAttr.port),
			new BindTraySizeData("size_18x24_landscape",      R.string.txid_prtsjob_f_tray_setting_size_18x24,     PaperOrientAttr.land),
			new BindTraySizeData("size_210x170mm",      R.string.txid_prtsjob_f_tray_setting_size_210x170mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_210x170mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_210x170mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_210x182mm",      R.string.txid_prtsjob_f_tray_setting_size_210x182mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_210x182mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_210x182mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_210x340mm",      R.string.txid_prtsjob_f_tray_setting_size_210x340mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_210x340mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_210x340mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_21x30",      R.string.txid_prtsjob_f_tray_setting_size_21x30,      PaperOrientAttr.port),
			new BindTraySizeData("size_21x30_landscape",      R.string.txid_prtsjob_f_tray_setting_size_21x30,     PaperOrientAttr.land),
			new BindTraySizeData("size_226x310mm",      R.string.txid_prtsjob_f_tray_setting_size_226x310mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_226x310mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_226x310mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_24x36",      R.string.txid_prtsjob_f_tray_setting_size_24x36,      PaperOrientAttr.port),
			new BindTraySizeData("size_24x36_landscape",      R.string.txid_prtsjob_f_tray_setting_size_24x36,     PaperOrientAttr.land),
			new BindTraySizeData("size_267x388mm",      R.string.txid_prtsjob_f_tray_setting_size_267x388mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_267x388mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_267x388mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_30x42",      R.string.txid_prtsjob_f_tray_setting_size_30x42,      PaperOrientAttr.port),
			new BindTraySizeData("size_30x42_landscape",      R.string.txid_prtsjob_f_tray_setting_size_30x42,     PaperOrientAttr.land),
			new BindTraySizeData("size_310x432mm",      R.string.txid_prtsjob_f_tray_setting_size_310x432mm,      PaperOrientAttr.port),
			new BindTraySizeData("size_310x432mm_landscape",      R.string.txid_prtsjob_f_tray_setting_size_310x432mm,     PaperOrientAttr.land),
			new BindTraySizeData("size_36x48",      R.string.txid_prtsjob_f_tray_setting_size_36x48,      PaperOrientAttr.port),
			new BindTraySizeData("size_36x48_landscape",      R.string.txid_prtsjob_f_tray_setting_size_36x48,     PaperOrientAttr.land),
			new BindTraySizeData("size_440mm_width",      R.string.txid_prtsjob_f_tray_setting_size_440mm_width,    PaperOrientAttr.none),	
			new BindTraySizeData("size_660mm_width",      R.string.txid_prtsjob_f_tray_setting_size_660mm_width,    PaperOrientAttr.none),	
			new BindTraySizeData("size_800mm_width",      R.string.txid_prtsjob_f_tray_setting_size_800mm_width,    PaperOrientAttr.none),	
			new BindTraySizeData("size_880mm_width",      R.string.txid_prtsjob_f_tray_setting_size_880mm_width,    PaperOrientAttr.none),			
			new BindTraySizeData("size_8hx12",      R.string.txid_prtsjob_f_tray_setting_size_8hx12,      PaperOrientAttr.port),
			new BindTraySizeData("size_8hx12_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8hx12,     PaperOrientAttr.land),
			new BindTraySizeData("size_8hx13",      R.string.txid_prtsjob_f_tray_setting_size_8hx13,      PaperOrientAttr.port),
			new BindTraySizeData("size_8hx13_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8hx13,     PaperOrientAttr.land),
			new BindTraySizeData("size_8k",      R.string.txid_prtsjob_f_tray_setting_size_8k,      PaperOrientAttr.port),
			new BindTraySizeData("size_8k_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8k,     PaperOrientAttr.land),
			new BindTraySizeData("size_8qx13",      R.string.txid_prtsjob_f_tray_setting_size_8qx13,      PaperOrientAttr.port),
			new BindTraySizeData("size_8qx13_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8qx13,     PaperOrientAttr.land),
			new BindTraySizeData("size_8qx14",      R.string.txid_prtsjob_f_tray_setting_size_8qx14,      PaperOrientAttr.port),
			new BindTraySizeData("size_8qx14_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8qx14,     PaperOrientAttr.land),
			new BindTraySizeData("size_8x10h",      R.string.txid_prtsjob_f_tray_setting_size_8x10h,      PaperOrientAttr.port),
			new BindTraySizeData("size_8x10h_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8x10h,     PaperOrientAttr.land),
			new BindTraySizeData("size_8x13",      R.string.txid_prtsjob_f_tray_setting_size_8x13,      PaperOrientAttr.port),
			new BindTraySizeData("size_8x13_landscape",      R.string.txid_prtsjob_f_tray_setting_size_8x13,     PaperOrientAttr.land),
			new BindTraySizeData("size_9hx11",      R.string.txid_prtsjob_f_tray_setting_size_9hx11,      PaperOrientAttr.port),
			new BindTraySizeData("size_9hx11_landscape",      R.string.txid_prtsjob_f_tray_setting_size_9hx11,     PaperOrientAttr.land),
			new BindTraySizeData("sra3",      R.string.txid_prtsjob_f_tray_setting_size_sra3,                              PaperOrientAttr.port),
			new BindTraySizeData("sra3_landscape",      R.string.txid_prtsjob_f_tray_setting_size_sra3,                    PaperOrientAttr.land),
			new BindTraySizeData("sra4",      R.string.txid_prtsjob_f_tray_setting_size_sra4,                                PaperOrientAttr.port),
			new BindTraySizeData("sra4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_sra4,                      PaperOrientAttr.land),
			new BindTraySizeData("yoh_4_env",      R.string.txid_prtsjob_f_tray_setting_size_yoh_4_env,                     PaperOrientAttr.port),
			new BindTraySizeData("yoh_4_env_landscape",      R.string.txid_prtsjob_f_tray_setting_size_yoh_4_env,           PaperOrientAttr.land),
			new BindTraySizeData("yoh_chou_3_env",      R.string.txid_prtsjob_f_tray_setting_size_yoh_chou_3_env,         PaperOrientAttr.port),
			new BindTraySizeData("yoh_chou_3_env_landscape",      R.string.txid_prtsjob_f_tray_setting_size_yoh_chou_3_env,   PaperOrientAttr.land),
			new BindTraySizeData("kiku_4",      R.string.txid_prtsjob_f_tray_setting_size_kiku_4,                            PaperOrientAttr.port),
			new BindTraySizeData("kiku_4_landscape",      R.string.txid_prtsjob_f_tray_setting_size_kiku_4,                  PaperOrientAttr.land),
			new BindTraySizeData("a3_nobi",      R.string.txid_prtsjob_f_tray_setting_size_a3_nobi,                            PaperOrientAttr.port),
			new BindTraySizeData("a3_nobi_landscape",      R.string.txid_prtsjob_f_tray_setting_size_a3_nobi,                  PaperOrientAttr.land),
			new BindTraySizeData("postcard_standard",      R.string.txid_prtsjob_f_tray_setting_size_postcard_standard,                      PaperOrientAttr.port),
			new BindTraySizeData("postcard_standard_landscape",      R.string.txid_prtsjob_f_tray_setting_size_postcard_standard,            PaperOrientAttr.land),
			new BindTraySizeData("postcard_oversized",      R.string.txid_prtsjob_f_tray_setting_size_postcard_oversized,                   PaperOrientAttr.port),
			new BindTraySizeData("postcard_oversized_landscape",      R.string.txid_prtsjob_f_tray_setting_size_postcard_oversized,         PaperOrientAttr.land),
	};

	/**
	 * Each argument is applied only when non-null, so a null leaves the field initializer's value
	 * in place: an empty tray list, an empty paper kind map and exclusion map, null file settings
	 * and a null context. Field initializers, including every option array and both size tables,
	 * run before this body, which is why the size table and the tray array can simply be replaced
	 * by reference below.
	 */
	public SettingWindowData(FileSettingData fileSettingData, 
			ArrayList<TraysInfoData> traylist, 
			HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultList,
			List<String> paperKindList, Context context) {
		if(fileSettingData != null){
			this.fileSettingData = fileSettingData;
		}
		// The paper kind map is built only together with a tray list. With a null traylist,
		// mTrayData stays empty, mTrayKindMap stays empty, and setAllTrayAttribute finds no tray
		// to match, so every tray entry keeps its -1 ids.
		if(traylist != null){				
			mTrayData.clear();
			mTrayData.addAll(traylist);
			// Runs after mTrayData is filled, although the map depends only on paperKindList. A
			// null paperKindList still fills the map, just with every unnumbered label in its
			// plain form.
			createTrayAttributeMap(paperKindList);
		}
		// The map is new but the result lists inside it are the caller's ArrayList objects, so a
		// later change to one of those lists changes what applyExclusionDisp reads for that
		// setting.
		if(resultList != null){
			resultListMap.clear();
			resultListMap.putAll(resultList);
		}
		if(context != null){
			// The context must be a PrintJobListBean or this cast throws ClassCastException. For a
			// machine that is not domestic the size table is replaced by trayPaperSizeListExp; for
			// example, its iso_c6 rows use the iso_c6 text where the default table uses the
			// yoh2env text.
			if( !((PrintJobListBean)context).isDomMachine() )
			{
				trayPaperSizeList = trayPaperSizeListExp;
			}
			
			// Roll-paper devices get the roll labels. paperRollDataList has the same fourteen
			// resource ids in the same order as trayDataList, auto first and manual last, so
			// checkEnableSet matching and the TRAY exclusion indexes stay valid after the swap;
			// the text ids differ for all entries except trayA, which uses the same text in both
			// arrays.
			if( ((PrintJobListBean)context).isSupportedRollPaperTray() )
			{
				trayDataList = paperRollDataList;
			}
			
			// Stored only inside the non-null branch; getBindData tests it for null before casting
			// it again for the tray row title.
			this.mContext = context;
		}
	}

	// Builds the map from tray paper kind names to their display string resource IDs.
	// Some labels change when the device also supports the numbered thick or special paper kinds.
	private void createTrayAttributeMap(List<String> paperKindList) {

		//If it supports multiple thickness, set thickness to 1
		boolean isSupportedMultipleThickPaper = false;
		boolean isSupportedMultipleThickBackPaper = false;
		boolean isSupportedMultipleSpecialPaper = false;

		// Scans the whole list once. Each flag turns on if any numbered member of its family, from
		// 2 upward, appears anywhere in the list; duplicates and unknown names change nothing, and
		// an empty list leaves all three flags false. Example: ["plain_paper", "thick_paper_3"]
		// sets only the thick-paper flag, so "thick_paper" later maps to the thick_paper_1 text
		// while "special_paper" and "thick_paper_back_side" keep their plain texts.
		if (paperKindList != null) {
			for (String paperKind : paperKindList) {
				if ("thick_paper_2"
						.equals(paperKind)
						|| "thick_paper_3"
								.equals(paperKind)
						|| "thick_paper_4"
								.equals(paperKind)
						|| "thick_paper_5"
								.equals(paperKind)) {
					isSupportedMultipleThickPaper = true;
				}

				// Back-side kinds are counted separately from front-side kinds, so a list holding
				// only "thick_paper_2" relabels "thick_paper" but leaves "thick_paper_back_side"
				// on its plain text.
				if ("thick_paper_2_back_side"
						.equals(paperKind)
						|| "thick_paper_3_back_side"
								.equals(paperKind)
						|| "thick_paper_4_back_side"
								.equals(paperKind)
						|| "thick_paper_5_back_side"
								.equals(paperKind)) {
					isSupportedMultipleThickBackPaper = true;
				}

				// The special paper family is recognised up to number 6, while the two thick
				// families stop at 5.
				if ("special_paper_2"
						.equals(paperKind)
						|| "special_paper_3"
								.equals(paperKind)
						|| "special_paper_4"
								.equals(paperKind)
						|| "special_paper_5"
								.equals(paperKind)
						|| "special_paper_6"
								.equals(paperKind)) {
					isSupportedMultipleSpecialPaper = true;
				}
			}
		}

		// Every put below keys by the exact paper type string a tray reports. setAllTrayAttribute
		// unboxes the looked-up value into an int field, so a tray's reported paper type is
		// expected to be one of these keys.
		mTrayKindMap.put("back_copied_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_back_copied_paper);
		mTrayKindMap.put("blue",
				R.string.txid_prtsjob_f_tray_setting_paper_blue);
		mTrayKindMap.put("bond_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_bond_paper);
		mTrayKindMap.put("cardstock",
				R.string.txid_prtsjob_f_tray_setting_paper_cardstock);
		mTrayKindMap.put("coated_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper);
		mTrayKindMap.put("coated_paper_2",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper2);
		mTrayKindMap.put("coated_paper_3",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper3);
		mTrayKindMap.put("coated_paper_cad",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper_cad);
		mTrayKindMap.put("coated_paper_glossy",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper_glossy);
		mTrayKindMap
				.put("coated_paper_glossy_thick_paper",
						R.string.txid_prtsjob_f_tray_setting_paper_coated_paper_glossy_thick_paper);
		mTrayKindMap.put("coated_paper_high_glossy",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper_high_glossy);
		mTrayKindMap.put("coated_paper_matted",
				R.string.txid_prtsjob_f_tray_setting_paper_coated_paper_matted);
		mTrayKindMap
				.put("coated_paper_matted_thick_paper",
						R.string.txid_prtsjob_f_tray_setting_paper_coated_paper_matted_thick_paper);
		mTrayKindMap.put("color_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_color_paper);
		mTrayKindMap.put("color_paper_2",
				R.string.txid_prtsjob_f_tray_setting_paper_color_paper_2);
		// Each custom_ key, numbered here up to 200, maps to the same generic custom text.
		// setAllTrayAttribute separately reads the custom paper's name attribute for any paper
		// type starting with custom_, so the generic label and the specific name are both
		// available to the row.
		mTrayKindMap.put("custom_1",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_10",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_100",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_11",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_12",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_13",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_14",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_15",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_16",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_17",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_18",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_19",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_2",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_20",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_21",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_22",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_23",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_24",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_25",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_26",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_27",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_28",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_29",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_3",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_30",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_31",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_32",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_33",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_34",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_35",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_36",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_37",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_38",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_39",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_4",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_40",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_41",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_42",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_43",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_44",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_45",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_46",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_47",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_48",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_49",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_5",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_50",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_51",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_52",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_53",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_54",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_55",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_56",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_57",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_58",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_59",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_6",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_60",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_61",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_62",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_63",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_64",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_65",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_66",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_67",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_68",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_69",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_7",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_70",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_71",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_72",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_73",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_74",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_75",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_76",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_77",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_78",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_79",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_8",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_80",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_81",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_82",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_83",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_84",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_85",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_86",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_87",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_88",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_89",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_9",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_90",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_91",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_92",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_93",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_94",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_95",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_96",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_97",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_98",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_99",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_101",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_102",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_103",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_104",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_105",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_106",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_107",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_108",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_109",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_110",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_111",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_112",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_113",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_114",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_115",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_116",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_117",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_118",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_119",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_120",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_121",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_122",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_123",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_124",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_125",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_126",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_127",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_128",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_129",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_130",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_131",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_132",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_133",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_134",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_135",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_136",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_137",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_138",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_139",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_140",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_141",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_142",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_143",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_144",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_145",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_146",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_147",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_148",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_149",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_150",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_151",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_152",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_153",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_154",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_155",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_156",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_157",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_158",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_159",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_160",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_161",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_162",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_163",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_164",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_165",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_166",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_167",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_168",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_169",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_170",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_171",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_172",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_173",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_174",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_175",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_176",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_177",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_178",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_179",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_180",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_181",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_182",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_183",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_184",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_185",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_186",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_187",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_188",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_189",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_190",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_191",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_192",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_193",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_194",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_195",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_196",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_197",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_198",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_199",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("custom_200",
				R.string.txid_prtsjob_f_tray_setting_paper_custom);
		mTrayKindMap.put("envelope",
				R.string.txid_prtsjob_f_tray_setting_paper_envelope);
		mTrayKindMap.put("film",
				R.string.txid_prtsjob_f_tray_setting_paper_film);
		mTrayKindMap.put("film_matted",
				R.string.txid_prtsjob_f_tray_setting_paper_film_matted);
		mTrayKindMap.put("glossy_film",
				R.string.txid_prtsjob_f_tray_setting_paper_glossy_film);
		mTrayKindMap.put("glossy_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_glossy_paper);
		mTrayKindMap.put("gray",
				R.string.txid_prtsjob_f_tray_setting_paper_gray);
		mTrayKindMap.put("green",
				R.string.txid_prtsjob_f_tray_setting_paper_green);
		mTrayKindMap.put("inkjet_hg_plain_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_inkjet_hg_plain_paper);
		mTrayKindMap.put("inkjet_plain_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_inkjet_plain_paper);
		mTrayKindMap.put("inkjet_postcard",
				R.string.txid_prtsjob_f_tray_setting_paper_inkjet_postcard);
		mTrayKindMap.put("ivory",
				R.string.txid_prtsjob_f_tray_setting_paper_ivory);
		mTrayKindMap.put("label_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_label_paper);
		mTrayKindMap.put("letterhead",
				R.string.txid_prtsjob_f_tray_setting_paper_letterhead);
		mTrayKindMap.put("middle_thick_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_middle_thick_paper);
		mTrayKindMap.put(
				"middle_thick_paper_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_middle_thick_paper_back_side);
		mTrayKindMap.put("ohp_transparency",
				R.string.txid_prtsjob_f_tray_setting_paper_ohp_transparency);
		mTrayKindMap.put("orange",
				R.string.txid_prtsjob_f_tray_setting_paper_orange);
		mTrayKindMap.put("photo",
				R.string.txid_prtsjob_f_tray_setting_paper_photo);
		mTrayKindMap.put("photo_glossy",
				R.string.txid_prtsjob_f_tray_setting_paper_photo_glossy);
		mTrayKindMap.put("pink",
				R.string.txid_prtsjob_f_tray_setting_paper_pink);
		mTrayKindMap.put("plain_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_plain_paper);
		mTrayKindMap.put("plain_paper_2",
				R.string.txid_prtsjob_f_tray_setting_paper_plain_paper_2);
		mTrayKindMap.put("plain_paper_2_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_plain_paper_2_back_side);
		mTrayKindMap.put("plain_paper_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_plain_paper_back_side);
		mTrayKindMap.put("postcard",
				R.string.txid_prtsjob_f_tray_setting_paper_postcard);
		mTrayKindMap.put("preprinted_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_preprinted_paper);
		mTrayKindMap.put("prepunched_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_prepunched_paper);
		mTrayKindMap.put("purple",
				R.string.txid_prtsjob_f_tray_setting_paper_purple);
		mTrayKindMap.put("recycled_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_recycled_paper);
		mTrayKindMap.put("recycled_paper_2",
				R.string.txid_prtsjob_f_tray_setting_paper_recycled_paper_2);
		mTrayKindMap.put("red",
				R.string.txid_prtsjob_f_tray_setting_paper_red);
		// Only the label of the unnumbered kind depends on the scan; the numbered kinds below
		// always get their own texts. Example: with "special_paper_4" in the list, "special_paper"
		// shows the special_paper_1 text, so it reads as the first of a numbered series; without
		// any numbered special kind it shows the plain special paper text.
		if (isSupportedMultipleSpecialPaper) {
			mTrayKindMap.put("special_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_special_paper_1);
		} else {
			mTrayKindMap.put("special_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_special_paper);
		}
		mTrayKindMap.put("special_paper_2",
				R.string.txid_prtsjob_f_tray_setting_paper_special_paper_2);
		mTrayKindMap.put("special_paper_3",
				R.string.txid_prtsjob_f_tray_setting_paper_special_paper_3);
		mTrayKindMap.put("special_paper_4",
				R.string.txid_prtsjob_f_tray_setting_paper_special_paper_4);
		mTrayKindMap.put("special_paper_5",
				R.string.txid_prtsjob_f_tray_setting_paper_special_paper_5);
		mTrayKindMap.put("special_paper_6",
				R.string.txid_prtsjob_f_tray_setting_paper_special_paper_6);
		mTrayKindMap.put("tab",
				R.string.txid_prtsjob_f_tray_setting_paper_tab);
		mTrayKindMap.put("thick_glossy_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_glossy_paper);
		// Same rule for thick paper: any of thick_paper_2 to thick_paper_5 in the list makes
		// "thick_paper" show the thick_paper_1 text, otherwise the plain thick paper text.
		if (isSupportedMultipleThickPaper) {
			mTrayKindMap.put("thick_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_1);
		} else {
			mTrayKindMap.put("thick_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_thick_paper);
		}
		mTrayKindMap.put("thick_paper_2",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_2);
		mTrayKindMap.put("thick_paper_2_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_2_back_side);
		mTrayKindMap.put("thick_paper_3",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_3);
		mTrayKindMap.put("thick_paper_3_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_3_back_side);
		mTrayKindMap.put("thick_paper_4",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_4);
		mTrayKindMap.put("thick_paper_4_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_4_back_side);
		// Back-side variant of the same rule, driven only by the numbered back-side kinds found in
		// the scan.
		if (isSupportedMultipleThickBackPaper) {
			mTrayKindMap.put(
					"thick_paper_back_side",
					R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_1_back_side);
		} else {
			mTrayKindMap.put(
					"thick_paper_back_side",
					R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_back_side);
		}
		mTrayKindMap.put("thin_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_thin_paper);
		mTrayKindMap.put("thin_paper_0",
				R.string.txid_prtsjob_f_tray_setting_paper_thin_paper_0);
		mTrayKindMap.put("translucent_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_translucent_paper);
		mTrayKindMap.put("translucent_paper_color",
				R.string.txid_prtsjob_f_tray_setting_paper_translucent_paper_color);
		mTrayKindMap.put("translucent_paper_mono",
				R.string.txid_prtsjob_f_tray_setting_paper_translucent_paper_mono);
		mTrayKindMap.put("waterproof_paper",
				R.string.txid_prtsjob_f_tray_setting_paper_waterproof_paper);
		mTrayKindMap.put("yellow",
				R.string.txid_prtsjob_f_tray_setting_paper_yellow);
		mTrayKindMap.put("thick_paper_5",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_5);
		mTrayKindMap.put("thick_paper_5_back_side",
				R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_5_back_side);
		mTrayKindMap.put("uneven",
				R.string.txid_prtsjob_f_tray_setting_paper_uneven);
		mTrayKindMap.put("magnet",
				R.string.txid_prtsjob_f_tray_setting_paper_magnet);
		mTrayKindMap.put("metallic_pearl",
				R.string.txid_prtsjob_f_tray_setting_paper_metallic_pearl);
		mTrayKindMap.put("clearfile",
				R.string.txid_prtsjob_f_tray_setting_paper_clearfile);
		mTrayKindMap.put("synthetic",
				R.string.txid_prtsjob_f_tray_setting_paper_synthetic);
		mTrayKindMap.put("ncr", R.string.txid_prtsjob_f_tray_setting_paper_ncr);
		mTrayKindMap.put("black",
				R.string.txid_prtsjob_f_tray_setting_paper_black);
		mTrayKindMap.put("color_multiple",
				R.string.txid_prtsjob_f_tray_setting_paper_color_multiple);

	}

	/**
	 * Returns null for any layout id not listed. For each row it builds a BindData over the row's
	 * option array, then checkEnableSet marks the file's supported values as shown, then
	 * applyExclusionDisp sets the enabled state of the shown items. That order matters because the
	 * exclusion step skips items that are not shown. Because the arrays are fields, each call
	 * wraps the same item objects again, so shown, enabled and selected flags from an earlier call
	 * carry over into the new BindData.
	 */
	public BindData getBindData(int layoutID) {
		Log.println(Log.INFO, "SWD", "getBindData: " + layoutID);
		BindData retBindData = null;
		switch ( layoutID ) {
		case R.id.setting_duplex_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_duplex_setting_title, duplexDataList, null, null);
			// Duplex values come from the print side list and are filtered with the DUPLEX
			// results, whose entries must line up with one_sided, top_to_top and top_to_bottom in
			// that order.
			checkEnableSet(retBindData, fileSettingData.getPrintSideList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.DUPLEX));
			break;
		case R.id.setting_color_row:
			retBindData = new BindData(R.string.txid_prtsjob_t_color_setting_title, colorDataList, null, null);
			// The colour row matches "color" and "monochrome" against the print colour list and
			// reads its exclusion results from the DATAMODE key rather than a key named after
			// colour.
			checkEnableSet(retBindData, fileSettingData.getPrintColorList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.DATAMODE));
			break;
		case R.id.setting_tray_row:
			// Uses the same isSupportedRollPaperTray test the constructor used to pick
			// paperRollDataList, so the roll labels and the roll title appear together. With a
			// null context the plain tray title is used and the cast is never reached.
			if(mContext!=null&&((PrintJobListBean)mContext).isSupportedRollPaperTray()){
				retBindData = new BindData(R.string.txid_prtsjob_t_setting_paper_roll_title, null, trayDataList, null);
			}else{
				retBindData = new BindData(R.string.txid_prtsjob_t_tray_setting_title, null, trayDataList, null);
			}
			checkEnableSet(retBindData, fileSettingData.getPaperTrayList());	
			// Refreshes size, orientation, paper kind, remaining-paper icon, status and
			// availability from mTrayData for every tray entry, shown or not, each time the row is
			// built. It runs between checkEnableSet and the exclusion step, and neither of those
			// reads the refreshed fields, so the three steps do not depend on each other's
			// results.
			for(TrayData data : trayDataList){
				data.setAllTrayAttribute();
			}
			// TRAY results index the fourteen tray entries in array order, auto at index 0 and
			// manual at index 13.
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.TRAY));
			break;
		case R.id.setting_sort_row:
			// Sort entries are collated, collate_rotate, collate_shift and uncollated, in that
			// order, and SORT results use the same order.
			retBindData = new BindData(R.string.txid_prtsjob_t_sort_stack_setting_title, sortDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getSheetCollateList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.SORT));
			break;
		case R.id.setting_staple_row:
			// The staple row has eleven entries starting with none and ending with the two
			// stapleless slant choices; STAPLE results are read by index against exactly that
			// order.
			retBindData = new BindData(R.string.txid_prtsjob_t_staple_setting_title, stapleDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getStapleList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.STAPLE));
			break;
		case R.id.setting_punch_row:
			// The punch row has fourteen entries, none first and the three gbc choices last; PUNCH
			// results are read by index against that order.
			retBindData = new BindData(R.string.txid_prtsjob_t_punch_setting_title, punchDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getPunchList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.PUNCH));
			break;
		case R.id.setting_tonersave_row:
			// Toner save entries are "true" then "false", so TONER results index 0 concerns
			// turning it on and index 1 turning it off.
			retBindData = new BindData(R.string.txid_prtsjob_t_tonersave_setting_title, tonersaveDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getTonerSaveList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.TONER));
			break;
		case R.id.setting_combine_row:
			// The combine row itself covers only the N-up counts, none to 16in1. The page order
			// and separator line options for the same row are built by getCombineOrderData and
			// getCombineSepLineData with their own exclusion keys.
			retBindData = new BindData(R.string.txid_prtsjob_t_nup_setting_title, combineDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getCombineList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.COMBINE));
			break;
		case R.id.setting_upsidedown_row:
			// The rotation row matches its "true" and "false" entries against the upside-down list
			// and reads the UPSIDEDOWN results, index 0 for on and 1 for off.
			retBindData = new BindData(R.string.txid_prtsjob_b_rotation_setting_title, upsidedownDataList, null, null);
			checkEnableSet(retBindData, fileSettingData.getUpsideDownList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.UPSIDEDOWN));
			break;
		case R.id.setting_fold_row:
			// Only the fold row passes a FoldData array, so its BindData has selectList and
			// selectTrayList set to null and both helpers take their fold branch.
			retBindData = new BindData(R.string.txid_prtsjob_t_setting_fold_setting_title, null,null, mFoldDataList);
			checkEnableSet(retBindData, fileSettingData.getFoldList());
			applyExclusionDisp(retBindData,
					resultListMap.get(SettingPrintActivity.SettingId.FOLD));
			break;
		}
		return retBindData;
	}

	/**
	 * Answers only for the combine row layout id; any other id returns null. The four page-order
	 * entries are matched against the file's combine order list and then filtered by the
	 * COMBINEORDER results in the same order, using the N-up title rather than a title of their
	 * own.
	 */
	public BindData getCombineOrderData(int layoutID) {
		Log.println(Log.INFO, "SWD", "getCombineOrderData: " + layoutID);
		BindData retBindData = null;
		
		switch ( layoutID ) {
			case R.id.setting_combine_row:
				retBindData = new BindData(R.string.txid_prtsjob_t_nup_setting_title, combineOrderDataList, null, null);
				checkEnableSet(retBindData, fileSettingData.getCombineOrderList());
				applyExclusionDisp(retBindData,
						resultListMap.get(SettingPrintActivity.SettingId.COMBINEORDER));
				break;
		}
		return retBindData;
	}

	/**
	 * Same pattern as getCombineOrderData for the separator line choice, keyed by COMBINESEPLINE.
	 * Its "false" entry has neither a text id nor an icon id, so only the "true" entry carries
	 * anything to display.
	 */
	public BindData getCombineSepLineData(int layoutID) {
		Log.println(Log.INFO, "SWD", "getCombineSepLineData: " + layoutID);
		BindData retBindData = null;
		
		switch ( layoutID ) {
			case R.id.setting_combine_row:
				retBindData = new BindData(R.string.txid_prtsjob_t_nup_setting_title, combineSeparatorLineDataList, null, null);
				checkEnableSet(retBindData, fileSettingData.getCombineSeparatorLineList());
				applyExclusionDisp(retBindData,
						resultListMap.get(SettingPrintActivity.SettingId.COMBINESEPLINE));
				break;
		}
		return retBindData;
	}

	/**
	 * Returns the print-side choices for the fold row, titled with the stamp text, or null for
	 * other ids. Unlike the other getters it neither reads fileSettingData nor applies exclusion
	 * results, so it also works on an instance built without file settings.
	 */
	public BindData getFoldPrintSideData(int layoutID) {
		Log.println(Log.INFO, "SWD", "getFoldPrintSideData: " + layoutID);
		BindData retBindData = null;

		switch (layoutID) {
			case R.id.setting_fold_row:
				retBindData = new BindData(R.string.txid_prtsjob_f_setting_fold_detail_stamp, mFoldPrintSideDataList, null, null);
				break;
		}
		return retBindData;
	}

	/**
	 * Open-side counterpart of getFoldPrintSideData with the same shape: fold row only, titled
	 * with the open text, no shown or enabled marking, null for any other id.
	 */
	public BindData getFoldOpenSideData(int layoutID) {
		Log.println(Log.INFO, "SWD", "getFoldOpenSideData: " + layoutID);
		BindData retBindData = null;

		switch (layoutID) {
			case R.id.setting_fold_row:
				retBindData = new BindData(R.string.txid_prtsjob_f_setting_fold_detail_open, mFoldOpenSideDataList, null, null);
				break;
		}
		return retBindData;
	}

	// Marks as displayed every item whose resource id appears in the supported list
	private void checkEnableSet(BindData bindData, ArrayList<String> array) {
		Log.println(Log.INFO, "SWD", "checkEnableSet start: " + array);
		// Outer loop over the supported values, inner loop over the row's items; the inner search
		// stops at the first item whose resource id equals the value. A value no item has is
		// ignored, a repeated value sets the same flag again, and an empty list marks nothing, but
		// the list itself must not be null. Items are never set back to false here. Example:
		// supported ["collated", "uncollated"] on the sort row shows the first and last of its
		// four entries.
		for ( String str : array ) {
			// The row kind is decided by which list BindData left non-null, checked in the order
			// plain list, tray list, fold list, the same order BindData.getIsSelected uses.
			if (bindData.selectList != null) {
				for (ListData data : bindData.selectList) {
					if (data.getResourceId().equals(str)) {
						data.setIsDisp(true);
						break;
					}
				}
			} else if ( bindData.selectTrayList != null ) {
				// Tray entries compare their names such as "tray3", "large_capacity" or "manual"
				// with the file's paper tray values.
				for ( TrayData data : bindData.selectTrayList )
			    	if ( data.getResourceId().equals(str) ) {
			    		data.setIsDisp(true);
			    		break;
			    	}
			}
			else if ( bindData.mSelectFoldList != null ) {
				for ( FoldData data : bindData.mSelectFoldList )
					if ( data.getResourceId().equals(str) ) {
						data.setIsDisp(true);
						break;
					}
			}
		}
	}

	// Disables displayed items that the exclusion table marks as NG
	private void applyExclusionDisp(BindData bindData,
			ArrayList<SettingPrintExclusionTable.Result> array) {
		// Walks the results by index, so result i must describe item i of the row's array; the
		// list must be non-null and no longer than the item list. Items that are not shown are
		// skipped and keep their isEnable, which starts false. Shown items get isEnable false for
		// NG and true for any other result. Example: with all three duplex items shown and only
		// index 1 marked NG, top_to_top is disabled and the other two are enabled.
		Log.println(Log.INFO, "SWD", "applyExclusionDisp array size: " + array.size());
		for ( int i = 0; i < array.size(); i++ ) {
		    if ( bindData.selectList != null ) {
		    	// The shown flag comes from checkEnableSet, which must run first; a supported
		    	// value that the exclusion table rejects stays visible but disabled instead of
		    	// disappearing.
		    	if ( bindData.selectList.get(i).getIsDisp() ) {
		    		if ( array.get(i) == SettingPrintExclusionTable.Result.NG )
		    			bindData.selectList.get(i).setIsEnable(false);
		    		else
		    			bindData.selectList.get(i).setIsEnable(true);
		    	}
		    }
		    else if ( bindData.selectTrayList != null ) {
		    	if ( bindData.selectTrayList.get(i).getIsDisp() ) {
		    		if ( array.get(i) == SettingPrintExclusionTable.Result.NG )
		    			bindData.selectTrayList.get(i).setIsEnable(false);
		    		else
		    			bindData.selectTrayList.get(i).setIsEnable(true);
		    		
		    	}
		    }
			else if ( bindData.mSelectFoldList != null ) {
				if ( bindData.mSelectFoldList.get(i).getIsDisp() ) {
					if ( array.get(i) == SettingPrintExclusionTable.Result.NG )
						bindData.mSelectFoldList.get(i).setIsEnable(false);
					else
						bindData.mSelectFoldList.get(i).setIsEnable(true);
				}
			}
		}
	}

	/**
	 * One entry of the tray row. As an inner class it reads the outer instance's tray list, size
	 * table and paper kind map directly inside setAllTrayAttribute. Its ids default to -1, meaning
	 * nothing to show, and stay that way until that method finds a matching tray.
	 */
	class TrayData {
		String resource_id;
		private int textId;
		/**
		 * Overwritten with each scanned tray's status while setAllTrayAttribute loops, before the
		 * name test, so it ends as the matching tray's status, the first tray's status for auto,
		 * or the last tray's status when no name matches.
		 */
		private String status;
		private boolean isDisp = false;
		private boolean isEnable = false;
		private boolean isSelected = false;
		private boolean isDispArrow = false;
		/**
		 * Raw resource id of the remaining-paper picture, or -1. setPaperRemainIconId leaves it
		 * untouched for levels and percentages it has no case for, so an icon from an earlier
		 * refresh can remain.
		 */
		private int paperRemainIconId = -1;
		private int paperSizeId = -1;
		private int orientIconId = -1;
		private int paperKindId = -1;
		/**
		 * Set only for the manual tray, to the text of its priority mode when that mode is one of
		 * the five recognised values, and to null for any other value.
		 */
		private String manualPriorityModeId = null;
		/**
		 * Copied from the matched tray after all icons are set; stays false for an entry whose
		 * name never appears in mTrayData.
		 */
		private boolean isAvailable = false;
		/**
		 * Name attribute read when the tray's paper type starts with custom_. It is not cleared
		 * when the type later changes to a non-custom kind, so the last custom name read stays in
		 * the field.
		 */
		private String mCustomPaperName = null;

		/**
		 * The text id is the tray label; every other field is filled later by setAllTrayAttribute.
		 * Every declared tray entry passes false for isDispArrow.
		 */
		public TrayData(String resource_id, int textId, boolean isDispArrow) {
			this.resource_id = resource_id;
			this.textId = textId;
			this.isDispArrow = isDispArrow;
		}

		/**
		 * Finds this entry's tray in mTrayData and derives its display ids. The auto entry clears
		 * its ids on the first tray and stops there, taking that tray's availability. A named
		 * entry matches by tray name, looks up the size row for the size text and orientation
		 * icon, sets the remaining-paper icon, maps the paper type to a kind text, applies the
		 * manual tray's priority rules, then copies availability. With an empty tray list nothing
		 * changes.
		 */
		public void setAllTrayAttribute(){
			boolean isTrayLocked;
			boolean isDpxForbidden;
			boolean isLetterHead;
			for(TraysInfoData trayinfo:mTrayData) {
				status = trayinfo.getStatus();
				// Auto has no physical tray of its own: its ids are cleared, and because the code
				// then falls through to the availability copy and the break, it takes its
				// availability from the first tray in the list.
				if(resource_id.equals("auto")) {
					paperSizeId = -1;
					orientIconId = -1;
					paperRemainIconId = -1;
					paperKindId = -1;
					manualPriorityModeId = null;
				} else if (resource_id.equals( trayinfo.getTrayName() )) {
					Log.println(Log.INFO, "SWD", "trayinfo " + trayinfo.getTrayName());
					// Linear search of the size table chosen in the constructor. A size name that
					// no row carries leaves paperSizeId and orientIconId at whatever values they
					// already had.
					for (BindTraySizeData traySizeData: trayPaperSizeList) {
						if (traySizeData.resource_id.equals(trayinfo.getPaperSize())) {
							paperSizeId = traySizeData.textId;
							// Three tray facts pick among the orientation icons: whether switching
							// is forbidden (the tray is locked), whether duplex is forbidden, and
							// whether the paper type is exactly "letterhead". Letterhead only
							// changes the icon when duplex is forbidden.
							isTrayLocked = trayinfo.isSwitchForbidden();
							isDpxForbidden = trayinfo.isDpxForbidden();
							isLetterHead = trayinfo.getPaperType().equals("letterhead");

							Log.println(Log.INFO, "SWD", "paperOrient[" + traySizeData.paperOrient + "]," +
									" isTrayLocked[" + isTrayLocked + "]," +
									" isDpxForbidden[" + isDpxForbidden + "]," +
									" isLetterHead[" + isLetterHead + "]");

							// Portrait example: locked, duplex forbidden, plain paper gives
							// portlock1; the same tray loaded with letterhead gives portlock2;
							// unlocked with duplex allowed gives outport. The landscape branch
							// below follows the identical tree with the land icons.
							if(traySizeData.paperOrient == PaperOrientAttr.port){
								if (isTrayLocked) {
									if (isDpxForbidden) {
										if (isLetterHead) {
											orientIconId = R.raw.com_icon_paperorient_portlock2;
										} else {
											orientIconId = R.raw.com_icon_paperorient_portlock1;
										}
									} else {
										orientIconId = R.raw.com_icon_paperorient_portlock;
									}
								} else {
									if (isDpxForbidden) {
										if (isLetterHead) {
											orientIconId = R.raw.com_icon_paperorient_outport2;
										} else {
											orientIconId = R.raw.com_icon_paperorient_outport1;
										}
									} else {
										orientIconId = R.raw.com_icon_paperorient_outport;
									}
								}
							} else if(traySizeData.paperOrient == PaperOrientAttr.land){
								if(isTrayLocked) {
									if(isDpxForbidden) {
										if(isLetterHead) {
											orientIconId = R.raw.com_icon_paperorient_landlock2;
										} else {
											orientIconId = R.raw.com_icon_paperorient_landlock1;
										}
									} else {
										orientIconId = R.raw.com_icon_paperorient_landlock;
									}
								}
								else {
									if(isDpxForbidden) {
										if(isLetterHead) {
											orientIconId = R.raw.com_icon_paperorient_outland2;
										} else {
											orientIconId = R.raw.com_icon_paperorient_outland1;
										}
									} else {
										orientIconId = R.raw.com_icon_paperorient_outland;
									}
								}
							} else {
								// Sizes with orientation none, such as custom and roll sizes, show
								// the plain lock icon when the tray is locked and no orientation
								// icon otherwise.
								if (isTrayLocked) {
									orientIconId = R.raw.com_icon_paperorient_lock;
								} else{
									orientIconId = -1;
								}
							}
							break;
						}
					}

					// Runs whether or not a size row matched, and also stores the resulting icon
					// under the tray name for reuse while the tray is moving.
					setPaperRemainIconId(trayinfo);

					// Compares with the four-letter text "null" as reported by the tray data, not
					// with a null reference; that text clears the kind id.
					if(trayinfo.getPaperType().equals("null")) {
						Log.println(Log.INFO, "SWD", "setAllTrayAttribute papertype null");
						paperKindId = -1;
					}else {
						// Custom paper types keep the generic custom label from the map and also
						// expose their name attribute through getCustomPaperName.
						if(trayinfo.getPaperType().startsWith("custom_")) {
							mCustomPaperName = trayinfo.getCustomPaperAttribute("name");
							Log.println(Log.INFO, "SWD", "setAllTrayAttribute getCustomPaperAttribute:name[" + mCustomPaperName +"]");
						}
						Log.println(Log.INFO, "SWD", "setAllTrayAttribute papertype not null, getPaperType["+trayinfo.getPaperType()+"]");
						paperKindId = mTrayKindMap.get(trayinfo.getPaperType());
					}

					// Manual tray rules run after size, orientation and kind were set, so they can
					// overrule them. Example: priority "command" clears size, orientation and kind
					// and records "command"; "panel" keeps all three and records "panel";
					// "media_free_mode" keeps size and orientation but clears the kind.
					if(trayinfo.getTrayName().equals("manual")) {
						if(trayinfo.getTrayPriority().equals("command")) {
							orientIconId = -1;
							paperSizeId = -1;
							paperKindId = -1;
							manualPriorityModeId = "command";
						} else if(trayinfo.getTrayPriority().equals("panel")) {
							manualPriorityModeId = "panel";
						} else if(trayinfo.getTrayPriority().equals("media_free_mode")) {
							manualPriorityModeId = "media_free_mode";
							paperKindId = -1;
						} else if(trayinfo.getTrayPriority().equals("free_mode")) {
							// free_mode and custom_free_mode clear the same three ids as command
							// and differ from it only in the recorded mode text.
							orientIconId = -1;
							paperSizeId = -1;
							paperKindId = -1;
							manualPriorityModeId = "free_mode";
						} else if(trayinfo.getTrayPriority().equals("custom_free_mode")) {
							orientIconId = -1;
							paperSizeId = -1;
							paperKindId = -1;
							manualPriorityModeId = "custom_free_mode";
						} else {
							// Any other priority value clears the three ids and records no mode.
							orientIconId = -1;
							paperSizeId = -1;
							paperKindId = -1;
							manualPriorityModeId = null;
						}
					}
				} else {
					// Not this tray: look at the next one.
					continue;
				}
				// Reached only for auto or the matching tray, since every other tray continues the
				// loop. The break then ends the scan, so a later tray with the same name is
				// ignored.
				isAvailable = trayinfo.isAvailable();
				break;
			}
		}		
		
		/**
		 * Plain accessors for the values derived by setAllTrayAttribute; the id getters return -1
		 * when there is nothing to draw.
		 */
		public int getPaperSizeId() {return paperSizeId;}
		public int getOrientIconId() {return orientIconId;}
		public int getPaperKindId() {return paperKindId;}
		public String getCustomPaperName() {return mCustomPaperName;}
		public String getResourceId() {return resource_id;}
		public int getTextId() {return textId;}
		public int getPaperRemainIconId() {return paperRemainIconId;}
		public String getManualPriorityModeId() {return manualPriorityModeId;}
		public boolean getIsDispArrow() { return isDispArrow; }

		public boolean getIsEnable() { return isEnable; }

		public void setIsEnable(boolean enable) { isEnable = enable; }

		public boolean getIsDisp() { return isDisp; }

		public void setIsDisp( boolean disp ) { isDisp = disp; }

		public boolean getIsSelected() { return isSelected; }

		public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }

		public String getStatus() { return status; }

		public boolean isAvailable() { return isAvailable; }

		/**
		 * Picks the remaining-paper picture for one tray. An unavailable tray gets the spanner
		 * icon. The manual tray maps a level of 2, 1 or 0, or else a percentage, to three bypass
		 * icons. Other trays first reuse the cached icon while moving, then use either a tandem
		 * grid of 25 icons built from left and right amounts or a single scale of five base icons.
		 * The result is cached except on the moving-tray early return.
		 */
		private void setPaperRemainIconId(TraysInfoData trayinfo){

			Log.println(Log.INFO, "SWD",trayinfo.getTrayName() + ":paperRemain:" + trayinfo.getPaperRemain() );
			
			// Availability is tested before any amount, so an unavailable manual tray also shows
			// the spanner icon.
			if (!trayinfo.isAvailable()){
				Log.println(Log.ERROR, "SWD",trayinfo.getTrayName() + " is not available");
				paperRemainIconId = R.raw.com_icon_tray_spaneer;
			} else {
				if ("manual".equals(trayinfo.getTrayName())) {
					int paperRemainLevel = trayinfo.getPaperRemainLevel();
					Log.println(Log.INFO, "SWD", trayinfo.getTrayName() + ":paperRemainLevel:" + paperRemainLevel);
					// A level of -1 sends the manual tray to the percentage bands instead; a level
					// other than 2, 1, 0 or -1 changes nothing.
					if (paperRemainLevel != -1) {
						switch (paperRemainLevel) {
						case 2:
							paperRemainIconId = R.raw.com_icon_tray_bypass03;
							break;
						case 1:
							paperRemainIconId = R.raw.com_icon_tray_bypass02;
							break;
						case 0:
							paperRemainIconId = R.raw.com_icon_tray_bypass01;
							break;
						default:
							break;
						}
					} else {
						// Percent bands for the manual tray: above 50 up to 100 is bypass03, above
						// 0 up to 50 is bypass02, exactly 0 is bypass01. Example: 50 gives
						// bypass02 and 51 gives bypass03. Values outside 0 to 100 keep the earlier
						// icon.
						int paperRemain = trayinfo.getPaperRemain();
						if (paperRemain > 50 && paperRemain <= 100) {
							paperRemainIconId = R.raw.com_icon_tray_bypass03;
						} else if (paperRemain > 0 && paperRemain <= 50) {
							paperRemainIconId = R.raw.com_icon_tray_bypass02;
						} else if (paperRemain == 0) {
							paperRemainIconId = R.raw.com_icon_tray_bypass01;
						}
					}
				} else {
					// While the tray reports movement, the last icon cached for its name is reused
					// so the picture stays steady; when nothing is cached yet for that name, the
					// normal calculation below runs.
					if(trayinfo.isTrayMove()) {
						Integer tempResId = PaperRemainMap.get(trayinfo.getTrayName());
						if(tempResId != null) {
							paperRemainIconId = tempResId;
							// Returning here skips the cache write at the end, leaving the cached
							// value as it was.
							return;
						}
					}
					// Separate tandem trays have independent left and right amounts, which are
					// combined into one picture.
					if ("separate_tandem_tray".equals(trayinfo.getTrayKind())){
						int paperRemainLevelLeft = trayinfo.getPaperRemainLevelLeft();
						int paperRemainLevelRight = trayinfo.getPaperRemainLevelRight();
						Log.println(Log.INFO, "SWD", trayinfo.getTrayName() + ":paperRemainLevelLeft:" + paperRemainLevelLeft + " paperRemainLevelRight:" + paperRemainLevelRight);
						// Both levels must be known; if either one is -1 both percentages are used
						// instead. Levels run from 0 to 4, and a level outside that range leaves
						// the icon unchanged.
						if (paperRemainLevelLeft != -1 && paperRemainLevelRight != -1) {
							// The right level picks a block of five icons and the left level picks
							// within it, so the icon number is right level times 5 plus left level
							// plus 1. Example: right 3 and left 1 gives 3*5+1+1 = 17, tandem17;
							// right 4 and left 4 gives 25, tandem25; both 0 gives tandem01.
							switch (paperRemainLevelRight){
							case 4:
								switch (paperRemainLevelLeft){
								case 4: paperRemainIconId = R.raw.com_icon_tray_tandem25;
									break;
								case 3: paperRemainIconId = R.raw.com_icon_tray_tandem24;
									break;
								case 2: paperRemainIconId = R.raw.com_icon_tray_tandem23;
									break;
								case 1: paperRemainIconId = R.raw.com_icon_tray_tandem22;
									break;
								case 0: paperRemainIconId = R.raw.com_icon_tray_tandem21;
									break;
								}break;
							case 3:
								switch (paperRemainLevelLeft){
								case 4: paperRemainIconId = R.raw.com_icon_tray_tandem20;
									break;
								case 3: paperRemainIconId = R.raw.com_icon_tray_tandem19;
									break;
								case 2: paperRemainIconId = R.raw.com_icon_tray_tandem18;
									break;
								case 1: paperRemainIconId = R.raw.com_icon_tray_tandem17;
									break;
								case 0: paperRemainIconId = R.raw.com_icon_tray_tandem16;
									break;
								}break;
							case 2:
								switch (paperRemainLevelLeft){
								case 4: paperRemainIconId = R.raw.com_icon_tray_tandem15;
									break;
								case 3: paperRemainIconId = R.raw.com_icon_tray_tandem14;
									break;
								case 2: paperRemainIconId = R.raw.com_icon_tray_tandem13;
									break;
								case 1: paperRemainIconId = R.raw.com_icon_tray_tandem12;
									break;
								case 0: paperRemainIconId = R.raw.com_icon_tray_tandem11;
									break;
								}break;
							case 1:
								switch (paperRemainLevelLeft){
								case 4: paperRemainIconId = R.raw.com_icon_tray_tandem10;
									break;
								case 3: paperRemainIconId = R.raw.com_icon_tray_tandem09;
									break;
								case 2: paperRemainIconId = R.raw.com_icon_tray_tandem08;
									break;
								case 1: paperRemainIconId = R.raw.com_icon_tray_tandem07;
									break;
								case 0: paperRemainIconId = R.raw.com_icon_tray_tandem06;
									break;
								}break;
							case 0:
								switch (paperRemainLevelLeft){
									case 4: paperRemainIconId = R.raw.com_icon_tray_tandem05;
										break;
									case 3: paperRemainIconId = R.raw.com_icon_tray_tandem04;
										break;
									case 2: paperRemainIconId = R.raw.com_icon_tray_tandem03;
										break;
									case 1: paperRemainIconId = R.raw.com_icon_tray_tandem02;
										break;
									case 0: paperRemainIconId = R.raw.com_icon_tray_tandem01;
										break;
								}break;
								
							default:
								break;
							}
						} else {
							// The percent fallback turns each side into a level with the same
							// bands: above 70 up to 100 is 4, above 30 up to 70 is 3, above 10 up
							// to 30 is 2, above 0 up to 10 is 1, exactly 0 is 0. Example: right 50
							// and left 5 give levels 3 and 1, so tandem17. A value outside 0 to
							// 100 on either side keeps the old icon.
							int paperSeparateTandemRemainRight = trayinfo.getPaperSeparateTandemRemainRight();
							int paperSeparateTandemRemainLeft = trayinfo.getPaperSeparateTandemRemainLeft();
							Log.println(Log.INFO, "SWD", "getPaperSeparateTandemRemainRight " +      paperSeparateTandemRemainRight+ ", getPaperSeparateTandemRemainLeft "+ paperSeparateTandemRemainLeft);
							
							if (paperSeparateTandemRemainRight > 70 && paperSeparateTandemRemainRight <= 100){
								if (paperSeparateTandemRemainLeft > 70 && paperSeparateTandemRemainLeft <= 100){
									paperRemainIconId = R.raw.com_icon_tray_tandem25;
								} else if (paperSeparateTandemRemainLeft > 30 && paperSeparateTandemRemainLeft <= 70) {
									paperRemainIconId = R.raw.com_icon_tray_tandem24;
								} else if (paperSeparateTandemRemainLeft > 10 && paperSeparateTandemRemainLeft <= 30) {
									paperRemainIconId = R.raw.com_icon_tray_tandem23;
								} else if (paperSeparateTandemRemainLeft > 0 && paperSeparateTandemRemainLeft <= 10){
									paperRemainIconId = R.raw.com_icon_tray_tandem22;
								} else if (paperSeparateTandemRemainLeft == 0){
									paperRemainIconId = R.raw.com_icon_tray_tandem21;
								}
							} else if (paperSeparateTandemRemainRight > 30 && paperSeparateTandemRemainRight <= 70){
								if (paperSeparateTandemRemainLeft > 70 && paperSeparateTandemRemainLeft <= 100){
									paperRemainIconId = R.raw.com_icon_tray_tandem20;
								} else if (paperSeparateTandemRemainLeft > 30 && paperSeparateTandemRemainLeft <= 70) {
									paperRemainIconId = R.raw.com_icon_tray_tandem19;
								} else if (paperSeparateTandemRemainLeft > 10 && paperSeparateTandemRemainLeft <= 30) {
									paperRemainIconId = R.raw.com_icon_tray_tandem18;
								} else if (paperSeparateTandemRemainLeft > 0 && paperSeparateTandemRemainLeft <= 10){
									paperRemainIconId = R.raw.com_icon_tray_tandem17;
								} else if (paperSeparateTandemRemainLeft == 0){
									paperRemainIconId = R.raw.com_icon_tray_tandem16;
								}
							} else if (paperSeparateTandemRemainRight > 10 && paperSeparateTandemRemainRight <= 30){
								if (paperSeparateTandemRemainLeft > 70 && paperSeparateTandemRemainLeft <= 100){
									paperRemainIconId = R.raw.com_icon_tray_tandem15;
								} else if (paperSeparateTandemRemainLeft > 30 && paperSeparateTandemRemainLeft <= 70) {
									paperRemainIconId = R.raw.com_icon_tray_tandem14;
								} else if (paperSeparateTandemRemainLeft > 10 && paperSeparateTandemRemainLeft <= 30) {
									paperRemainIconId = R.raw.com_icon_tray_tandem13;
								} else if (paperSeparateTandemRemainLeft > 0 && paperSeparateTandemRemainLeft <= 10){
									paperRemainIconId = R.raw.com_icon_tray_tandem12;
								} else if (paperSeparateTandemRemainLeft == 0){
									paperRemainIconId = R.raw.com_icon_tray_tandem11;
								}
							} else if (paperSeparateTandemRemainRight > 0 && paperSeparateTandemRemainRight <= 10){
								if (paperSeparateTandemRemainLeft > 70 && paperSeparateTandemRemainLeft <= 100){
									paperRemainIconId = R.raw.com_icon_tray_tandem10;
								} else if (paperSeparateTandemRemainLeft > 30 && paperSeparateTandemRemainLeft <= 70) {
									paperRemainIconId = R.raw.com_icon_tray_tandem09;
								} else if (paperSeparateTandemRemainLeft > 10 && paperSeparateTandemRemainLeft <= 30) {
									paperRemainIconId = R.raw.com_icon_tray_tandem08;
								} else if (paperSeparateTandemRemainLeft > 0 && paperSeparateTandemRemainLeft <= 10){
									paperRemainIconId = R.raw.com_icon_tray_tandem07;
								} else if (paperSeparateTandemRemainLeft == 0){
									paperRemainIconId = R.raw.com_icon_tray_tandem06;
								}
							} else if (paperSeparateTandemRemainRight == 0) {
								if (paperSeparateTandemRemainLeft > 70 && paperSeparateTandemRemainLeft <= 100){
									paperRemainIconId = R.raw.com_icon_tray_tandem05;
								} else if (paperSeparateTandemRemainLeft > 30 && paperSeparateTandemRemainLeft <= 70) {
									paperRemainIconId = R.raw.com_icon_tray_tandem04;
								} else if (paperSeparateTandemRemainLeft > 10 && paperSeparateTandemRemainLeft <= 30) {
									paperRemainIconId = R.raw.com_icon_tray_tandem03;
								} else if (paperSeparateTandemRemainLeft > 0 && paperSeparateTandemRemainLeft <= 10){
									paperRemainIconId = R.raw.com_icon_tray_tandem02;
								} else if (paperSeparateTandemRemainLeft == 0){
									paperRemainIconId = R.raw.com_icon_tray_tandem01;
								}
							}
						}
					} else {
						// Ordinary trays use a single level from 0 to 4, mapped to base01 through
						// base05; -1 falls back to the percentage bands.
						int paperRemainLevel = trayinfo.getPaperRemainLevel();
						Log.println(Log.INFO, "SWD", trayinfo.getTrayName() + ":paperRemainLevel:" + paperRemainLevel);

						if (paperRemainLevel != -1) {
							switch (paperRemainLevel) {
							case 4:
								paperRemainIconId = R.raw.com_icon_tray_base05;
								break;
							case 3:
								paperRemainIconId = R.raw.com_icon_tray_base04;
								break;
							case 2:
								paperRemainIconId = R.raw.com_icon_tray_base03;
								break;
							case 1:
								paperRemainIconId = R.raw.com_icon_tray_base02;
								break;
							case 0:
								paperRemainIconId = R.raw.com_icon_tray_base01;
								break;
							default:
								break;
							}
						} else {
							// Percent bands match the tandem ones: 45 gives base04 and 10 gives
							// base02. A percentage of -1 also shows base04, the same picture as
							// the band above 30 up to 70; other values outside 0 to 100 keep the
							// earlier icon.
							int paperRemain = trayinfo.getPaperRemain();
							if (paperRemain > 70 && paperRemain <= 100) {
								paperRemainIconId = R.raw.com_icon_tray_base05;
							} else if (paperRemain > 30 && paperRemain <= 70) {
								paperRemainIconId = R.raw.com_icon_tray_base04;
							} else if (paperRemain > 10 && paperRemain <= 30) {
								paperRemainIconId = R.raw.com_icon_tray_base03;
							} else if (paperRemain > 0 && paperRemain <= 10) {
								paperRemainIconId = R.raw.com_icon_tray_base02;
							} else if (paperRemain == 0) {
								paperRemainIconId = R.raw.com_icon_tray_base01;
							} else if (paperRemain == -1) {
								paperRemainIconId = R.raw.com_icon_tray_base04;
							}
						}
					}
				}
			}
			// Stored under the tray name in the static map, so the value outlives this instance
			// and is shared by every SettingWindowData. It is written even when no case matched,
			// recording the unchanged icon.
			PaperRemainMap.put(trayinfo.getTrayName(), paperRemainIconId);
		}

	}	


	//-----下位クラス-------▽-----
	// fold
	class FoldData {
 
		/**
		 * Category order values that match the last constructor argument of the entries in
		 * mFoldDataList.
		 */
		static final int CATEGORY_ORDER_NONE = 0;
		static final int CATEGORY_ORDER_Z = 1;
		static final int CATEGORY_ORDER_HALF = 2;
		static final int CATEGORY_ORDER_THIRDS_INSIDE = 3;
		static final int CATEGORY_ORDER_THIRDS_OUTSIDE = 4;

		/**
		 * Value compared with the file's fold list in checkEnableSet.
		 */
		private String mResourceId = null;

		private int mFoldTextId;
		private int mFoldOptPrintSideTextId;
		private int mFoldOptOpenSideTextId;
		private int mRightIconId;
		private int mLeftIconId;
		private int mPrintSideIconId;
		private int mPrintSideRightIconId;
		
		private boolean mIsDisp = false;
		private boolean mIsEnable = false;
		private boolean mIsSelected = false;
		private boolean mIsDispArrow = false;// ▷アイコン
		
		private int mFeedbackImgId;// フィードバックの画像
		private int mIconCategoryId;// アイコンのカテゴリ

		private FoldOptionType mType = null;
		
		/**
		 * Rank of this entry among fold entries of the same category; the declared data counts
		 * down to 0 inside each category.
		 */
		private int mPrioInCategory;
		/**
		 * Position of the entry's category in display order, one of the CATEGORY_ORDER values.
		 */
		private int mCategoryOrder;
		
		/**
		 * データクラス<br>
		 * 
		 * @param resourceId リソースID
		 * @param textId 項目名文字ID（カテゴリ)
		 * @param printSidetextId 項目名文字ID(両面印刷ある)
		 * @param openSidetextId 項目名文字ID(開き方向)
		 * @param leftIconId 右側のアイコンとして保持されるアイコンID
		 * @param rightIconId 左側のアイコンとして保持されるアイコンID
		 * @param printSideIconId 両面印刷の画像ID
		 * @param printSideRightIconId 両面印刷の右側の画像ID
		 * @param feedbackImgId フィードバックの画像ID
		 * @param iconCategoryId アイコンカテゴリーID
		 * @param isDispArrow ▷アイコンを表示するか
		 * @param type 折りオプションの種別
		 * @param prioInCategory カテゴリ内の優先度
		 * @param categoryOrder オプションの表示順
		 */
		public FoldData(
				String resourceId, int textId, int printSidetextId,
				int openSidetextId, int leftIconId, int rightIconId,
				int printSideIconId, int printSideRightIconId, int feedbackImgId,
				int iconCategoryId, boolean isDispArrow, FoldOptionType type, int prioInCategory,
				int categoryOrder) {
			// Text and icon ids of -1 mark parts an entry lacks, such as the print-side text of
			// the Z folds or every id of the no-fold entry; the getters return them unchanged.
			mResourceId = resourceId;
			mFoldTextId = textId;
			mFoldOptPrintSideTextId = printSidetextId;
			mFoldOptOpenSideTextId = openSidetextId;
			mRightIconId = leftIconId;
			mLeftIconId = rightIconId;
			mPrintSideIconId = printSideIconId;
			mPrintSideRightIconId = printSideRightIconId;
			mFeedbackImgId = feedbackImgId;
			mIconCategoryId = iconCategoryId;
			mIsDispArrow = isDispArrow;
			mType = type;
			mPrioInCategory = prioInCategory;
			mCategoryOrder = categoryOrder;
		}


		public int getFoldTextId(){
			return mFoldTextId;
		}

		public int getPrintSideTextId(){
			return mFoldOptPrintSideTextId;
		}
		
		public int getOpenSideTextId(){
			return mFoldOptOpenSideTextId;
		}
		
		public int getRightIconId(){
			return mRightIconId;
		}

		public int getLeftIconId(){
			return mLeftIconId;
		}

		public int getPrintSideIconId(){
			return mPrintSideIconId;
		}
		
		public int getPrintSideRightIconId(){
			return mPrintSideRightIconId;
		}
		
		public int getFeecbackImgId(){
			return mFeedbackImgId;
		}

		/**
		 * Icon id shared by fold entries of one kind that open the same way, e.g. the two
		 * inner-thirds entries that open right or top both carry the in3_r icon.
		 */
		public int getIconCategoryId(){
			return mIconCategoryId;
		}
		
		public boolean getIsDispArrow(){
			return mIsDispArrow;
		}
		
		public boolean getIsEnable(){
			return mIsEnable;
		}
		
		public void setIsEnable(boolean enable){
			mIsEnable = enable;
		}
		
		public boolean getIsDisp(){
			return mIsDisp;
		}
		
		public void setIsDisp(boolean disp){
			mIsDisp = disp;
		}
		
		public boolean getIsSelected(){
			return mIsSelected;
		}
		
		public void setIsSelected(boolean isSelected){
			mIsSelected = isSelected;
		}

		public String getResourceId() {
			return mResourceId;
		}
		
		public FoldOptionType getType(){
			return mType;
		}
		
		public int getPrioInCategory(){
			return mPrioInCategory; 
		}
		
		public int getCategoryOrder(){
			return mCategoryOrder;
		}
	}
	//-----下位クラス end-----▽-----
	
	//-----下位クラス-------▽-----
	class ListData {
		/**
		 * Value compared with equals against the file setting lists in checkEnableSet.
		 */
		String resource_id;
		private int textId;
		private int iconId;
		
		private boolean isDisp = false;
		private boolean isEnable = false;
		private boolean isSelected = false;
		/**
		 * Among the declared option lists, only the N-up choices from 2in1 to 16in1 pass true
		 * here.
		 */
		private boolean isDispArrow = false;// ▷アイコン
		
		/**
		 * All flags start false: an item is hidden, disabled and unselected until the helpers or a
		 * caller set them.
		 */
		public ListData(String resource_id, int textId, int iconId, boolean isDispArrow){
			this.resource_id = resource_id;
			this.textId = textId;
			this.iconId = iconId;
			this.isDispArrow = isDispArrow;
		}
		
		public int getTextId(){
			return textId;
		}
		
		public int getIconId(){
			return iconId;
		}
		
		public boolean getIsDispArrow(){
			return isDispArrow;
		}
		
		public boolean getIsEnable(){
			return isEnable;
		}
		
		public void setIsEnable(boolean enable){
			isEnable = enable;
		}
		
		public boolean getIsDisp(){
			return isDisp;
		}
		
		public void setIsDisp(boolean disp){
			isDisp = disp;
		}
		
		public boolean getIsSelected(){
			return isSelected;
		}
		
		public void setIsSelected(boolean isSelected){
			this.isSelected = isSelected;
		}
		
		public String getResourceId() {
			return resource_id;
		}
	}
	//-----下位クラス end-----▽-----
	
	//-----下位クラス-------▽-----
	class BindData {
		int title_textId;
		/**
		 * The getters pass exactly one array, and the constructor sets the other two lists to
		 * null; the helpers and the selection methods tell the row kind by which list is non-null.
		 */
		ArrayList<ListData> selectList = new ArrayList<ListData>();
		ArrayList<TrayData> selectTrayList = new ArrayList<TrayData>();
		ArrayList<FoldData> mSelectFoldList = new ArrayList<FoldData>();
		/**
		 * Initial flags of true and false; nothing in this class changes them.
		 */
		boolean isDispOK = true;
		boolean isDispCancel = false;
		
		/**
		 * Copies the array references into fresh lists, so each list is new but its items are the
		 * outer instance's shared objects; changing an item through one BindData changes it for
		 * later rows too. The first element is logged, so a passed array must have at least one
		 * entry.
		 */
		public BindData(int title_textId, ListData[] listData, TrayData[] trayData, FoldData[] foldData){
			this.title_textId = title_textId;
			
			if (listData != null) {
				Log.println(Log.INFO, "SWD", "BindData: " + listData[0].getResourceId());
				for (ListData ld : listData) {
					selectList.add(ld);
				}
			} else {
				// A null array leaves this list null rather than empty, which is the marker the
				// helpers use to move on to the next kind.
				selectList = null;
			}

			if (trayData != null) {
				Log.println(Log.INFO, "SWD", "BindData: " + trayData[0].getResourceId());
				for (TrayData td : trayData) {
					selectTrayList.add(td);
				}
			} else {
				selectTrayList = null;
			}
			if (foldData != null) {
				Log.println(Log.INFO, "SWD", "BindData fold: " + foldData[0].getResourceId());
				for (FoldData fd : foldData) {
					mSelectFoldList.add(fd);
				}
			} else {
				mSelectFoldList = null;
			}

		}
		
		/**
		 * Reads the selected flag of the item at index from whichever list is non-null, checked in
		 * the order plain, tray, fold; with all three null it returns false. The index must be in
		 * range of that list.
		 */
		public boolean getIsSelected(int index){
			return (selectList != null) ? selectList.get(index).getIsSelected() :
				(selectTrayList != null) ? selectTrayList.get(index).getIsSelected() :
				(mSelectFoldList != null) ? mSelectFoldList.get(index).getIsSelected() : false;
		}
		
		/**
		 * Writes the flag on the shared item; with all lists null it does nothing. It does not
		 * clear the flags of the other items in the list.
		 */
		public void setIsSelected(int index,boolean bool){
			if (selectList != null){
				selectList.get(index).setIsSelected(bool);
			} else if (selectTrayList != null) {
				selectTrayList.get(index).setIsSelected(bool);
			} else if (mSelectFoldList != null) {
				mSelectFoldList.get(index).setIsSelected(bool);
			}
		}

	}
	//-----下位クラス end-----▽-----

}
