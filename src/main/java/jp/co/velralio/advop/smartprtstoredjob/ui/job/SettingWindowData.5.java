package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import java.util.ArrayList;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class SettingWindowData {

	//-----下位クラス-------▽-----
	// fold
	class FoldData {
 
		static final int CATEGORY_ORDER_NONE = 0;
		static final int CATEGORY_ORDER_Z = 1;
		static final int CATEGORY_ORDER_HALF = 2;
		static final int CATEGORY_ORDER_THIRDS_INSIDE = 3;
		static final int CATEGORY_ORDER_THIRDS_OUTSIDE = 4;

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
		
		private int mPrioInCategory;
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
			mResourceId = resourceId;
			mFoldTextId = textId;
			mFoldOptPrintSideTextId = printSidetextId;
			mFoldOptOpenSideTextId = openSidetextId;
			// Left and right cross here: getRightIconId returns the value passed as leftIconId,
			// and getLeftIconId returns the one passed as rightIconId. Callers rely on this
			// mapping.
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
	
	enum FoldOptionType {
		NONE,
		PRINT_SIDE,
		OPEN_SIDE,
		PRINT_AND_OPEN_SIDE
	};
	
	//-----下位クラス-------▽-----
	class ListData {
		String resource_id;
		private int textId;
		private int iconId;
		
		private boolean isDisp = false;
		private boolean isEnable = false;
		private boolean isSelected = false;
		private boolean isDispArrow = false;// ▷アイコン
		
		/**
		 * isDisp, isEnable and isSelected start false and are changed only by their setters.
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
		ArrayList<ListData> selectList = new ArrayList<ListData>();
		ArrayList<TrayData> selectTrayList = new ArrayList<TrayData>();
		ArrayList<FoldData> mSelectFoldList = new ArrayList<FoldData>();
		boolean isDispOK = true;
		boolean isDispCancel = false;
		
		/**
		 * Each array's elements go into its own list as the same objects. A null array leaves that
		 * list null, and that null is how the selection methods below choose which list to act on.
		 * A non-null array must hold at least one element, because its first entry is logged
		 * before copying and an empty array throws ArrayIndexOutOfBoundsException.
		 */
		public BindData(int title_textId, ListData[] listData, TrayData[] trayData, FoldData[] foldData){
			this.title_textId = title_textId;
			
			if (listData != null) {
				Log.println(4, "SWD", "BindData: " + listData[0].getResourceId());
				for (ListData ld : listData) {
					selectList.add(ld);
				}
			} else {
				selectList = null;
			}

			if (trayData != null) {
				Log.println(4, "SWD", "BindData: " + trayData[0].getResourceId());
				for (TrayData td : trayData) {
					selectTrayList.add(td);
				}
			} else {
				selectTrayList = null;
			}
			if (foldData != null) {
				Log.println(4, "SWD", "BindData fold: " + foldData[0].getResourceId());
				for (FoldData fd : foldData) {
					mSelectFoldList.add(fd);
				}
			} else {
				mSelectFoldList = null;
			}

		}
		
		/**
		 * Only one list is read, tried in the order plain list, tray list, fold list. The first
		 * non-null one wins even if a later one also has entries. With all three null the result
		 * is false. An index outside the chosen list throws IndexOutOfBoundsException.
		 */
		public boolean getIsSelected(int index){
			return (selectList != null) ? selectList.get(index).getIsSelected() :
				(selectTrayList != null) ? selectTrayList.get(index).getIsSelected() :
				(mSelectFoldList != null) ? mSelectFoldList.get(index).getIsSelected() : false;
		}
		
		/**
		 * Picks the list the same way as getIsSelected, and does nothing when all three are null.
		 * The flag is set on the shared element, so the object from the constructor's array sees
		 * the change.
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
