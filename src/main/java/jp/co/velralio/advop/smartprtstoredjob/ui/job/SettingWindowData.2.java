package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import java.util.List;
import java.util.Map;
import jp.co.velralio.advop.smartprtstoredjob.R;

/**
 * Holds display data for a settings window. The map below turns tray paper kind names into string
 * resource IDs. Its contents depend on the paper kind list passed when it is built.
 */
public class SettingWindowData {

	// Paper kind name to display string resource ID
	Map<String, Integer> mTrayKindMap;

	// Builds the map from tray paper kind names to their display string resource IDs.
	// Some labels change when the device also supports the numbered thick or special paper kinds.
	private void createTrayAttributeMap(List<String> paperKindList) {

		//If it supports multiple thickness, set thickness to 1
		boolean isSupportedMultipleThickPaper = false;
		// Each flag turns true as soon as one matching kind is seen and never turns back.
		// Duplicates in paperKindList and the order of its elements therefore make no difference.
		boolean isSupportedMultipleThickBackPaper = false;
		boolean isSupportedMultipleSpecialPaper = false;

		// A null list is accepted and leaves all three flags false. Every entry below is still
		// put, and the three unnumbered kinds get their plain labels. An empty list gives exactly
		// the same map.
		if (paperKindList != null) {
			// Each element is tested against all three groups in turn. The groups share no names,
			// so an element can set at most one flag. Null elements cause no exception, because
			// equals is called on the string literal and returns false for null.
			for (String paperKind : paperKindList) {
				// Only kinds 2 to 5 count here, and "thick_paper" itself never sets the flag.
				// Matching is exact and case-sensitive, so a kind spelled any other way leaves the
				// flag false and the plain thick paper label is used.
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

				// The back-side flag is kept apart from the front-side one. A list that holds
				// "thick_paper_2" but no numbered back-side kind gives "thick_paper" its _1 label
				// while "thick_paper_back_side" keeps the plain label. Merging the two flags would
				// change one of those labels.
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

				// The special paper range runs from 2 to 6, one step further than the thick paper
				// ranges. Any single one of these in the list is enough to switch the
				// "special_paper" label.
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

		// Every kind below is put whether or not it appears in paperKindList. The list only
		// decides the labels of "special_paper", "thick_paper" and "thick_paper_back_side".
		// mTrayKindMap must already exist before this call, because this method never creates it.
		// Entries with these keys are overwritten on each call, and any other entries already in
		// the map are left as they are.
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
		// custom_1 to custom_200 all share one generic custom label, so the number in the key does
		// not appear in the label chosen here. The puts run in string order rather than numeric
		// order, and that has no effect because every key is distinct. A custom kind above 200 has
		// no entry unless another put is added.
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
		// "middle_thick_paper" and its back side always keep fixed labels. The _1 label rule
		// covers only the thick and special paper kinds, and a middle thick kind in the list sets
		// no flag.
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
		// The plain paper kinds, including their back sides, are not affected by any flag. Each
		// one maps to the same resource on every call.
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
		// When any numbered special kind is present, the unnumbered kind gets the resource whose
		// name ends in _1, in line with the numbered entries below. Otherwise it keeps the plain
		// special paper label.
		if (isSupportedMultipleSpecialPaper) {
			mTrayKindMap.put("special_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_special_paper_1);
		} else {
			mTrayKindMap.put("special_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_special_paper);
		}
		// The numbered special kinds always map to their own labels, whatever the flags are. Only
		// the unnumbered "special_paper" entry depends on the list.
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
		// Same rule for thick paper. Any of thick_paper_2 to thick_paper_5 in the list selects the
		// _1 resource for "thick_paper", and the plain resource is used only when none of them
		// appear.
		if (isSupportedMultipleThickPaper) {
			mTrayKindMap.put("thick_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_thick_paper_1);
		} else {
			mTrayKindMap.put("thick_paper",
					R.string.txid_prtsjob_f_tray_setting_paper_thick_paper);
		}
		// The numbered thick kinds and their back sides are put unconditionally with their own
		// labels. The flags above never change these entries.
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
		// The choice between the two back-side labels depends only on the back-side flag, not on
		// which front-side thick kinds are present. For example, a list with only
		// "thick_paper_3_back_side" selects the _1 back-side label while "thick_paper" stays
		// plain.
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
		// "thin_paper_0" has its own fixed label, and no flag here depends on thin paper kinds.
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
		// This kind and its back side are put apart from thick_paper_2 to thick_paper_4. Because
		// every key is distinct, their position in the method does not matter. They still count
		// toward both thick flags above.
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

}
