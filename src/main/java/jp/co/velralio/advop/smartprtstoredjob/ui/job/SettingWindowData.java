package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Option lists, tray and paper size tables, and fold settings for the print job settings screen.
 */
public class SettingWindowData {
	/**
	 * This is an instance field rather than static, so each object carries its own copy of the
	 * tag.
	 */
	private final String LOG_TAG = "SWD";
	/**
	 * Both custom rows in the paper size tables start with this prefix: "custom_landscape" and
	 * "custom_size".
	 */
	private static final String CUSTOM_PAPER_PREFIX = "custom_";
	/**
	 * This placeholder is passed where an option has no icon. In the separator line's "false"
	 * entry it is also passed as the text id. The fold table passes the literal -1 in the same
	 * role.
	 */
	static final int NO_DIPS_ID = -1;
	/**
	 * This map is package-private rather than private, so other classes in this package can read
	 * and change it directly.
	 */
	Map<String, Integer> mTrayKindMap = new HashMap<String, Integer>();
	/**
	 * Stays null when the constructor receives null.
	 */
	private FileSettingData fileSettingData = null;
	/**
	 * This list always belongs to this object. The constructor refills it rather than keeping the
	 * caller's list.
	 */
	private ArrayList<TraysInfoData> mTrayData = new ArrayList<TraysInfoData>();
	/**
	 * Keyed by setting id. The constructor fills it from the caller's map only when that map is
	 * non-null, otherwise it stays empty.
	 */
	private HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultListMap = new HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>>();
	/**
	 * This map is static, so every SettingWindowData instance shares one map. Only the reference
	 * is final, and entries put by one instance are seen by all the others.
	 */
	private static final Map<String, Integer> PaperRemainMap = new HashMap<String, Integer>();
	/**
	 * Stays null when the constructor receives a null context, and in that case the domestic paper
	 * size table and the plain tray table remain in use.
	 */
	private Context mContext = null;
	/**
	 * In both paper size tables, plain keys are marked port and keys ending in "_landscape" are
	 * marked land. The custom rows, the roll and fixed-width rows, and the first row are marked
	 * none.
	 */
	enum PaperOrientAttr{none, port, land};
	/**
	 * This is a non-static inner class, so every row holds a reference to the SettingWindowData
	 * that built it. Rows can only be created through an instance, which is why the paper size
	 * tables are instance fields.
	 */
	class BindTraySizeData{
		String resource_id;
		int textId;
		PaperOrientAttr paperOrient;
		/**
		 * resource_id is the key of the paper size, textId is the string resource shown for it,
		 * and paperOrient tells whether the key is a portrait or landscape variant or neither.
		 * Portrait and landscape rows of one size share the same textId.
		 */
		public BindTraySizeData(String resource_id, int textId, PaperOrientAttr paperOrient) {
			this.resource_id = resource_id;
			this.textId = textId;
			this.paperOrient = paperOrient;
		}
	}
	/**
	 * The type records which detail varies among rows of one fold kind. PRINT_SIDE rows differ
	 * only by print inside or outside. OPEN_SIDE rows differ only by open side.
	 * PRINT_AND_OPEN_SIDE rows cover both, which gives four inside-thirds rows. NONE is used only
	 * by the "none" row.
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
					R.string.txid_prtsjob_b_setting_paper_roll1,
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
	 * Each fold row pairs a key with a kind text, a print-side text and an open-side text. These
	 * are followed by several drawables, a flag, a FoldOptionType and two ints. A text id of -1
	 * appears exactly in the slot that the row's option type does not cover. Z and outside-thirds
	 * rows have no print-side text and are OPEN_SIDE. Half-fold rows have no open-side text and
	 * are PRINT_SIDE. Inside-thirds rows have both texts and are PRINT_AND_OPEN_SIDE. The "none"
	 * row is -1 throughout and is NONE.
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
	 * There are two print-side choices, matching the stamp inside and stamp outside texts used by
	 * the half-fold and inside-thirds rows. These entries have no icon.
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
	 * These texts match the open-side texts used in the fold table. right_or_bottom appears only
	 * on the Z rows, while right_or_top and left_or_bottom are used by the thirds rows, and
	 * left_or_bottom also by a Z row. There is no left_or_top entry, and no fold row uses that
	 * combination.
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
	 * The constructor copies only the arguments that are non-null and leaves the field defaults in
	 * place for the rest. A null fileSettingData leaves the field null, a null traylist leaves
	 * mTrayData empty, and a null resultList leaves resultListMap empty. A null context keeps the
	 * domestic paper size table and the tray table, and leaves mContext null.
	 */
	public SettingWindowData(FileSettingData fileSettingData, 
			ArrayList<TraysInfoData> traylist, 
			HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultList,
			List<String> paperKindList, Context context) {
		if(fileSettingData != null){
			this.fileSettingData = fileSettingData;
		}
		if(traylist != null){				
			mTrayData.clear();
			// addAll copies the element references into this object's own list. Later adds or
			// removes on the caller's list do not change mTrayData, but the TraysInfoData objects
			// themselves are shared.
			mTrayData.addAll(traylist);
			// This runs only when traylist is non-null and after mTrayData has been refilled. With
			// a null traylist it is skipped, and paperKindList is then not used at all.
			createTrayAttributeMap(paperKindList);
		}
		if(resultList != null){
			resultListMap.clear();
			// putAll copies the key and value references. The map is this object's own, but each
			// ArrayList of Result stays shared with the caller, so changes to those lists are seen
			// on both sides.
			resultListMap.putAll(resultList);
		}
		if(context != null){
			// A non-null context must be a PrintJobListBean, because both checks cast it without
			// testing. Any other Context type throws ClassCastException here, before mContext is
			// assigned.
			if( !((PrintJobListBean)context).isDomMachine() )
			{
				// This replaces the array reference, not its contents, so trayPaperSizeList and
				// trayPaperSizeListExp point to the same array from here on. The two tables list
				// the same resource ids in the same order. The only row that differs is iso_c6 and
				// its landscape pair, whose text is the yoh2env string in the domestic table and
				// the iso_c6 string here.
				trayPaperSizeList = trayPaperSizeListExp;
			}
			
			// This check is independent of the domestic check above, so either swap, both or
			// neither can happen for one context.
			if( ((PrintJobListBean)context).isSupportedRollPaperTray() )
			{
				// paperRollDataList has the same 14 resource ids in the same order as the tray
				// table. After the swap the keys "auto", "tray1" and so on still match, and only
				// the displayed texts change to the paper roll strings.
				trayDataList = paperRollDataList;
			}
			
			// mContext is set only after both casts have succeeded.
			this.mContext = context;
		}
	}
}
