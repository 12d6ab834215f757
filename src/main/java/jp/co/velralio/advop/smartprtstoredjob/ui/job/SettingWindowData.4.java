package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;

/**
 * Holds the tray list and lookup tables that each TrayData reads to work out its paper size,
 * orientation, paper kind and remaining-paper icons.
 */
public class SettingWindowData {
	// Last paper-remaining icon per tray name, reused while a tray is moving.
	private static final Map<String, Integer> PaperRemainMap = new HashMap<>();
	private ArrayList<TraysInfoData> mTrayData = new ArrayList<>();
	Map<String, Integer> mTrayKindMap;		//Mapping paper type and image ID.
	private BindTraySizeData[] trayPaperSizeList;

	enum PaperOrientAttr { none,  port,  land };

	/**
	 * Binds a paper size name, as reported in TraysInfoData, to its text resource and orientation.
	 * These drive the size text and the orientation icon.
	 */
	class BindTraySizeData{
		String resource_id;
		int textId;
		PaperOrientAttr paperOrient;

		/*
		 *  Tray Information
		 */
		public BindTraySizeData(String resource_id, int textId, PaperOrientAttr paperOrient){
			this.resource_id = resource_id;
			this.textId = textId;
			this.paperOrient = paperOrient;
		}
	}

	/**
	 * One tray entry. Its attributes start at -1 or null, meaning no icon or text, and
	 * setAllTrayAttribute fills them from the matching TraysInfoData.
	 */
	class TrayData {
		String resource_id;
		private int textId;
		private String status;
		private boolean isDisp = false;
		private boolean isEnable = false;
		private boolean isSelected = false;
		private boolean isDispArrow = false;
		private int paperRemainIconId = -1;
		private int paperSizeId = -1;
		private int orientIconId = -1;
		private int paperKindId = -1;
		private String manualPriorityModeId = null;
		private boolean isAvailable = false;
		private String mCustomPaperName = null;

		public TrayData(String resource_id, int textId, boolean isDispArrow) {
			this.resource_id = resource_id;
			this.textId = textId;
			this.isDispArrow = isDispArrow;
		}

		public void setAllTrayAttribute(){
			boolean isTrayLocked;
			boolean isDpxForbidden;
			boolean isLetterHead;
			// Stops at the first entry it uses; with an empty mTrayData nothing is updated. Fields
			// persist between calls, so any value not reassigned below keeps its earlier result.
			for(TraysInfoData trayinfo:mTrayData) {
				status = trayinfo.getStatus();
				// The auto entry has no tray of its own. It clears the paper attributes, then
				// takes status and availability from the first entry of mTrayData.
				if(resource_id.equals("auto")) {
					paperSizeId = -1;
					orientIconId = -1;
					paperRemainIconId = -1;
					paperKindId = -1;
					manualPriorityModeId = null;
				} else if (resource_id.equals( trayinfo.getTrayName() )) {
					Log.println(4, "SWD", "trayinfo " + trayinfo.getTrayName());
					// trayPaperSizeList must be set before a tray matches. Only the first entry
					// whose resource_id equals the tray's paper size is used; with no match,
					// paperSizeId and orientIconId are left as they were.
					for (BindTraySizeData traySizeData: trayPaperSizeList) {
						if (traySizeData.resource_id.equals(trayinfo.getPaperSize())) {
							paperSizeId = traySizeData.textId;
							isTrayLocked = trayinfo.isSwitchForbidden();
							isDpxForbidden = trayinfo.isDpxForbidden();
							isLetterHead = trayinfo.getPaperType().equals("letterhead");

							Log.println(4, "SWD", "paperOrient[" + traySizeData.paperOrient + "]," +
									" isTrayLocked[" + isTrayLocked + "]," +
									" isDpxForbidden[" + isDpxForbidden + "]," +
									" isLetterHead[" + isLetterHead + "]");

							// Lock variants are used when switching is forbidden. Suffix 1 means
							// duplex is forbidden, and suffix 2 means duplex is forbidden and the
							// paper is letterhead. Letterhead alone does not change the icon.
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
								// With no orientation, only the lock icon is shown, and no icon at
								// all when the tray is unlocked.
								if (isTrayLocked) {
									orientIconId = R.raw.com_icon_paperorient_lock;
								} else{
									orientIconId = -1;
								}
							}
							break;
						}
					}

					setPaperRemainIconId(trayinfo);

					// A paper type given as the text "null" means no paper kind.
					if(trayinfo.getPaperType().equals("null")) {
						Log.println(4, "SWD", "setAllTrayAttribute papertype null");
						paperKindId = -1;
					}else {
						// Only custom_ types read a custom name. For any other type,
						// mCustomPaperName keeps what an earlier call left.
						if(trayinfo.getPaperType().startsWith("custom_")) {
							mCustomPaperName = trayinfo.getCustomPaperAttribute("name");
							Log.println(4, "SWD", "setAllTrayAttribute getCustomPaperAttribute:name[" + mCustomPaperName +"]");
						}
						Log.println(4, "SWD", "setAllTrayAttribute papertype not null, getPaperType["+trayinfo.getPaperType()+"]");
						// Every other paper type must have an entry in mTrayKindMap: the Integer
						// is unboxed, so a missing key throws NullPointerException.
						paperKindId = mTrayKindMap.get(trayinfo.getPaperType());
					}

					// This runs after size, orientation and kind are set so that the manual tray's
					// priority mode can clear them. Only panel keeps all three, and
					// media_free_mode clears only the kind.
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
				// Reached both for auto and for the matching tray.
				isAvailable = trayinfo.isAvailable();
				break;
			}
		}		
		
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
		 * Picks the remaining-paper icon for one tray and records it in PaperRemainMap. A value
		 * outside every handled range leaves the previous icon in place.
		 */
		private void setPaperRemainIconId(TraysInfoData trayinfo){

			Log.println(4, "SWD",trayinfo.getTrayName() + ":paperRemain:" + trayinfo.getPaperRemain() );
			
			// An unavailable tray always shows the spanner icon, whatever its paper level.
			if (!trayinfo.isAvailable()){
				Log.println(6, "SWD",trayinfo.getTrayName() + " is not available");
				paperRemainIconId = R.raw.com_icon_tray_spaneer;
			} else {
				if ("manual".equals(trayinfo.getTrayName())) {
					int paperRemainLevel = trayinfo.getPaperRemainLevel();
					Log.println(4, "SWD", trayinfo.getTrayName() + ":paperRemainLevel:" + paperRemainLevel);
					// A level of -1 means none is reported, so the percentage is used instead.
					// Levels 0 to 2 map to bypass01 to bypass03.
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
						int paperRemain = trayinfo.getPaperRemain();
						// Above 50 is full, 1 to 50 is partial and 0 is empty. Values above 100 or
						// below 0 keep the old icon.
						if (paperRemain > 50 && paperRemain <= 100) {
							paperRemainIconId = R.raw.com_icon_tray_bypass03;
						} else if (paperRemain > 0 && paperRemain <= 50) {
							paperRemainIconId = R.raw.com_icon_tray_bypass02;
						} else if (paperRemain == 0) {
							paperRemainIconId = R.raw.com_icon_tray_bypass01;
						}
					}
				} else {
					// While the tray is moving, the icon cached for it is shown, which skips both
					// the level lookup and the cache update. With no cached entry, the icon is
					// computed as usual.
					if(trayinfo.isTrayMove()) {
						Integer tempResId = PaperRemainMap.get(trayinfo.getTrayName());
						if(tempResId != null) {
							paperRemainIconId = tempResId;
							return;
						}
					}
					if ("separate_tandem_tray".equals(trayinfo.getTrayKind())){
						int paperRemainLevelLeft = trayinfo.getPaperRemainLevelLeft();
						int paperRemainLevelRight = trayinfo.getPaperRemainLevelRight();
						Log.println(4, "SWD", trayinfo.getTrayName() + ":paperRemainLevelLeft:" + paperRemainLevelLeft + " paperRemainLevelRight:" + paperRemainLevelRight);
						// Both sides need a level; otherwise both percentages are used.
						if (paperRemainLevelLeft != -1 && paperRemainLevelRight != -1) {
							// The icon number is right * 5 + left + 1, so right 2 and left 3 gives
							// tandem14. Levels outside 0 to 4 leave the icon unchanged.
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
							int paperSeparateTandemRemainRight = trayinfo.getPaperSeparateTandemRemainRight();
							int paperSeparateTandemRemainLeft = trayinfo.getPaperSeparateTandemRemainLeft();
							Log.println(4, "SWD", "getPaperSeparateTandemRemainRight " +      paperSeparateTandemRemainRight+ ", getPaperSeparateTandemRemainLeft "+ paperSeparateTandemRemainLeft);
							
							// Each side's percentage is first read as a level: above 70 is 4, 31
							// to 70 is 3, 11 to 30 is 2, 1 to 10 is 1 and 0 is 0. The same table
							// as above then applies, so right 50 and left 5 gives tandem17.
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
						int paperRemainLevel = trayinfo.getPaperRemainLevel();
						Log.println(4, "SWD", trayinfo.getTrayName() + ":paperRemainLevel:" + paperRemainLevel);

						if (paperRemainLevel != -1) {
							// Levels 0 to 4 map to base01 to base05.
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
			// The cache is static, so all SettingWindowData instances share it. The spanner icon,
			// and -1 when no icon was ever set, are cached too.
			PaperRemainMap.put(trayinfo.getTrayName(), paperRemainIconId);
		}

	}	
}
