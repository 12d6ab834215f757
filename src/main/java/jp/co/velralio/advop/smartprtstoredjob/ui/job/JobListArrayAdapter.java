/*
 * Builds one row view per stored print job for a ListView, reusing inflated rows through a
 * ViewHolder kept in each row's tag. The constructor fixes all display settings once: the
 * date-format code for the destination, a configured time offset, the masking and admin flags, and
 * two tables from N-up value to icon. getView reads the row's checked state from the ListView and
 * the job's attributes, then sets every icon, text and visibility on the row. The remaining
 * methods map between list positions and each job's unique store ID by scanning the backing list
 * in order.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DateFormatAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DisplayDocNameAdapter;

public class JobListArrayAdapter extends ArrayAdapter<GloriaCheetahData> {
	/**
	 * Same value getPosition returns when no job has the requested ID, so callers can compare
	 * against this constant.
	 */
	public static final int JOB_NOT_FOUND = -1;
	/**
	 * Shown in place of the document name when a secure job must be hidden.
	 */
	private final static String MASKED_FILE_NAME ="********";
	private final Date date =new Date();

	/**
	 * Destination code from DateFormatAdapter, passed unchanged to getFormatedDate for every row.
	 */
	private final int DATE_FORMAT;

	private final String[] FORMATS = new String[]{
			"yyyy/MM/dd kk:mm:ss",	//YMD
			"dd/MM/yyyy kk:mm:ss",	//DMY
			"MM/dd/yyyy kk:mm:ss"	//MDY
	};

	private LayoutInflater mInflater;

	/**
	 * Keys are NUP attribute values, with "none" meaning no combining; values are drawable IDs for
	 * simplex jobs, filled once in the constructor.
	 */
	private Map<String, Integer> oneside_nup_icon_map = new HashMap<String, Integer>();
	private Map<String, Integer> twoside_nup_icon_map = new HashMap<String, Integer>();

	/**
	 * Cached in the row's tag so findViewById runs only when a row is first inflated, not each
	 * time it is reused.
	 */
	static class ViewHolder {
		ImageView setTimeView;
		ImageView referent;
		ImageView previewable;
		ImageView printed;
		ImageView secureIcon;
		ImageView lockIcon;
		ImageView checkIcon;
		TextView jobDocName;
		TextView jobSpoolDate;
		ImageView modeicon;
		TextView job_color_desc;		// カラーモード説明
		TextView duplexDesc;
		TextView duplexView;
		TextView pageViewDesc;
		TextView pageView;
		TextView copyView;
		ImageView duplexIcon;
		Drawable selectBack;
		Drawable normalBack;
		int selectedColor;
	}

	private final int MAX_FILENAME_LENGTH = 60;
	//ロックアイコン表示フラグ
	private boolean isFileLockIconDisp = false;
	/** ユーザードキュメント管理者ログイン時フラグ **/
	private boolean isUserDocumentAdmin = false;

	/**
	 * Masking needs this flag true and both isUserDocumentAdmin and isJobAuth false.
	 */
	private boolean isFileProtectionMode = false;

	private boolean isJobAuth = false;
	/**
	 * Set only by the eight-argument constructor; when true, monochrome jobs get the black icon
	 * instead of the mono one.
	 */
	private boolean mIsTwoColorSupported = false;

	/**
	 * @param context コンテキスト
	 * @param textViewResourceId 行レイアウトのリソースID
	 * @param objects 表示するジョブ一覧
	 * @param destination 仕向け
	 * @param isUserDocumentAdmin ユーザードキュメント管理者ログインフラグ
	 * @param isFileProtectionMode ファイル保護モードフラグ
	 * @param isJobAuth ジョブ認証フラグ
	 */
	public JobListArrayAdapter(
			Context context, int textViewResourceId
			, List<GloriaCheetahData> objects, String destination
			, boolean isUserDocumentAdmin ,boolean isFileProtectionMode,boolean isJobAuth){

		super(context, textViewResourceId, objects);
		dateFormatAdapter =new DateFormatAdapter(context);
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//ユーザードキュメント管理者ログイン時フラグ設定
		this.isUserDocumentAdmin = isUserDocumentAdmin;
		this.isFileProtectionMode= isFileProtectionMode;
		this.isJobAuth=isJobAuth;
		// Reads configuration through the CHDHManager singleton; the cast requires the returned
		// service to be a GloriaConfService.
		GloriaConfService confService =
				(GloriaConfService)(CHDHManager.getInstance().getConfService());

		DATE_FORMAT = dateFormatAdapter.getDestinationCode(destination);
		// Returned as a string with "0" as the default; a value that is not an integer makes
		// Integer.parseInt throw and the constructor fails.
		String difference = confService.getValue("time_difference", "0");
		// システムのタイムゾーンのオフセットが0の場合のみ設定の時差を使う
		SYSTEM_TIME_DIFFERENCE = TimeZone.getDefault().getRawOffset();
		// getRawOffset is in milliseconds. With a UTC default zone the offset is 0, so the
		// configured value is used; in a zone at +3600000 the configured value is ignored and
		// TIME_DIFFERENCE becomes 0.
		TIME_DIFFERENCE = (SYSTEM_TIME_DIFFERENCE == 0) ? Integer.parseInt(difference) : 0;


		//Nアップアイコン表の初期化
		oneside_nup_icon_map.put("none", R.drawable.com_icon_value_oneside02);
		oneside_nup_icon_map.put("2in1", R.drawable.com_icon_value_2in1comb02);
		oneside_nup_icon_map.put("4in1", R.drawable.com_icon_value_4in1comb02);
		oneside_nup_icon_map.put("6in1", R.drawable.com_icon_value_6in1comb02);
		oneside_nup_icon_map.put("9in1", R.drawable.com_icon_value_9in1comb02);
		oneside_nup_icon_map.put("16in1", R.drawable.com_icon_value_16in1comb02);
		// Same keys as the simplex table; getView uses this one when the job is duplex.
		twoside_nup_icon_map.put("none", R.drawable.com_icon_value_duplex02);
		twoside_nup_icon_map.put("2in1", R.drawable.com_icon_value_2in1dupcomb02);
		twoside_nup_icon_map.put("4in1", R.drawable.com_icon_value_4in1dupcomb02);
		twoside_nup_icon_map.put("6in1", R.drawable.com_icon_value_6in1dupcomb02);
		twoside_nup_icon_map.put("9in1", R.drawable.com_icon_value_9in1dupcomb02);
		twoside_nup_icon_map.put("16in1", R.drawable.com_icon_value_16in1dupcomb02);
	}

	public JobListArrayAdapter(
			Context context, int textViewResourceId
			, List<GloriaCheetahData> objects, String destination
			, boolean isUserDocumentAdmin ,boolean isFileProtectionMode, boolean isJobAuth, boolean twoColorSupp){
		// Runs all other setup first, then overrides the two-color flag.
		this(context, textViewResourceId, objects, destination, isUserDocumentAdmin, isFileProtectionMode,isJobAuth);
		mIsTwoColorSupported = twoColorSupp;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// holder生成
		if (null == convertView) {
			holder = new ViewHolder();
			// The row layout is fixed here and does not use the resource ID given to the
			// constructor; it is inflated with no parent.
			convertView = mInflater.inflate(R.layout.layout_job_list_row_refac_smartdoc, null);
			holder.duplexView = (TextView)
					convertView.findViewById(R.id.duplexDesc);
			holder.setTimeView = (ImageView)
					convertView.findViewById(R.id.setTime_icon);
			holder.lockIcon = (ImageView)
					convertView.findViewById(R.id.lock_icon);
			holder.secureIcon =(ImageView)
					convertView.findViewById(R.id.secure_icon);
			holder.checkIcon =(ImageView)
					convertView.findViewById(R.id.check_icon);
			holder.jobDocName =(TextView) convertView.findViewById(R.id.jobDocName);
			holder.jobSpoolDate =(TextView) convertView.findViewById(R.id.jobSpoolDate);
			holder.pageViewDesc =(TextView) convertView.findViewById(R.id.pageViewDesc);
			holder.pageView =(TextView) convertView.findViewById(R.id.pageView);
			holder.modeicon = (ImageView) convertView.findViewById(R.id.modeicon);
			holder.job_color_desc = (TextView) convertView.findViewById(R.id.job_color_desc);
			holder.duplexIcon = (ImageView) convertView.findViewById(R.id.duplexIcon);

			holder.selectBack = convertView.getResources().getDrawable(R.color.selectJob_color);
			holder.selectBack.setCallback(null);
			holder.normalBack = convertView.getResources().getDrawable(R.color.white);
			holder.normalBack.setCallback(null);
			// Resolved once per inflated row and reused as the background of checked rows.
			holder.selectedColor = getContext().getResources().getColor(R.color.selectJob_color);
			convertView.setTag(holder);
		} else {
			// A recycled row still shows the previous job's state, so every branch below sets
			// visibility and content both ways.
			holder = (ViewHolder) convertView.getTag();
		}

		// Assumes the parent is a ListView; the checked state comes from the list's choice mode,
		// not from the job.
		ListView list = (ListView) parent;
		ImageView checkBox = holder.checkIcon;

		if (list.isItemChecked(position)) {
			checkBox.setBackgroundResource(R.drawable.com_icon_act_check01_w);
			convertView.setBackgroundColor(holder.selectedColor);

		} else {
			checkBox.setBackgroundResource(R.drawable.com_icon_act_check01_n);
			convertView.setBackgroundColor(Color.WHITE);
		}

		// get Data
		GloriaCheetahData job = this.getItem(position);

		// set Data to View
		if (job != null) {
			//ファイル名
			TextView docName = holder.jobDocName;
			// All four conditions must hold; for example, with an admin login or job
			// authentication the real name is shown even for a secure job.
			if (isFileProtectionMode
					// ユーザードキュメント管理者ログイン時は全て表示
					&& !isUserDocumentAdmin
					&& !isJobAuth
					&& "secure".equals(job.getDocType())) {

				if (getContext().getResources().getConfiguration().getLayoutDirection() ==
						View.LAYOUT_DIRECTION_RTL) {
					// RTLの場合は右から左への記号(U+200F)を先頭に付加する
					docName.setText(new String(Character.toChars(8207)) + MASKED_FILE_NAME);
				}
				else {
					docName.setText(MASKED_FILE_NAME);
				}
			} else if(getContext().getResources().getConfiguration().getLayoutDirection() ==
					View.LAYOUT_DIRECTION_RTL) {
				docName.setText(new String(Character.toChars(8207)) +
						DisplayDocNameAdapter.formatDisplayDocName(
								job.getOriginalAttribute("JOBNAME")));
			} else {
				docName.setText(
						DisplayDocNameAdapter.formatDisplayDocName(
								job.getOriginalAttribute("JOBNAME")));
			}
			//拡張項目情報
			//印刷可能日時アイコン
			ImageView setTime = holder.setTimeView;
			// The status must be non-null; "valid" and "invalid" pick different icons, and any
			// other value hides the icon.
			String printTime = job.getPrintingTimeStatus();
			if (printTime.equals("valid")) {
				setTime.setBackgroundResource(R.drawable.com_icon_value_time1);
				// 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the icon's space in the
				// layout.
				setTime.setVisibility(0);
			} else if(printTime.equals("invalid")) {
				setTime.setBackgroundResource(R.drawable.com_icon_value_time2);
				setTime.setVisibility(0);
			} else {
				setTime.setVisibility(4);
			}
			//ファイルロック
			ImageView lockIcon = holder.lockIcon;
			// Shown only when the job is locked and setLockOffIcon has enabled the display.
			if (job.getIsFileLocked() && isFileLockIconDisp) {
				lockIcon.setVisibility(0);
			} else {
				lockIcon.setVisibility(4);
			}
			ImageView secureIcon = holder.secureIcon;
			if (job.getIsSetPassword())	{
				secureIcon.setVisibility(0);
			} else {
				secureIcon.setVisibility(4);
			}
			//スプール日時
			TextView spoolDate = holder.jobSpoolDate;
			// 日付の書式は仕向けによって異なる。
			long l = Long.parseLong(job.getOriginalAttribute("DATE")) + TIME_DIFFERENCE;
			// The shown date comes from the PJLDATE and PJLTIME attributes, arranged by the
			// destination's format code.
			CharSequence sDate = dateFormatAdapter.getFormatedDate(
					job.getOriginalAttribute("PJLDATE"),
					job.getOriginalAttribute("PJLTIME"),
					DATE_FORMAT,
					true
			);

			// The RTL mark is prepended only to a non-null date; a null date goes straight to
			// setText, which leaves the field empty.
			if ((sDate != null)
					&& (getContext().getResources().getConfiguration().getLayoutDirection() ==
					View.LAYOUT_DIRECTION_RTL)) {
				spoolDate.setText(new StringBuilder()
						.append(new String(Character.toChars(8207)))
						.append(sDate)
						.toString());
			} else {

				spoolDate.setText(sDate);
			}

			//ページ数
			TextView page = holder.pageView;
			page.setText(job.getOriginalAttribute("PAGE"));
			//カラー・モノクロ
			ImageView isColor = holder.modeicon;
			TextView colorDesc = holder.job_color_desc;
			// Made visible first because an earlier use of this recycled row may have hidden it in
			// the last branch.
			colorDesc.setVisibility(View.VISIBLE);
			// DATAMODE must be non-null, since equals is called on it.
			if (job.getOriginalAttribute("DATAMODE").equals("color")) {
				isColor.setVisibility(View.VISIBLE);
				isColor.setImageResource(R.drawable.com_icon_value_color02);
				colorDesc.setText(R.string.txid_prtsjob_f_doclist_fullcolor);
			} else if(job.getOriginalAttribute("DATAMODE").equals("monochrome")) {
				isColor.setVisibility(View.VISIBLE);
				if (mIsTwoColorSupported) {
					isColor.setImageResource(R.drawable.com_icon_value_colorblack02);
				} else {
					isColor.setImageResource(R.drawable.com_icon_value_colormono02);
				}
				colorDesc.setText(R.string.txid_prtsjob_f_doclist_mono);
			} else if (job.getOriginalAttribute("DATAMODE").equals("two_color")) {
				isColor.setVisibility(View.VISIBLE);
				isColor.setImageResource(R.drawable.com_icon_value_colortwobr02);
				colorDesc.setText(R.string.txid_prtsjob_f_doclist_red_and_black);
			} else {
				isColor.setVisibility(View.INVISIBLE);
				colorDesc.setVisibility(View.INVISIBLE);
				// Resource 0 clears the image, so no icon from a reused row is left behind.
				isColor.setImageResource(0);
			}

			TextView dupComb = holder.duplexView;
			dupComb.setVisibility(0);
			ImageView duplexIcon = holder.duplexIcon;
			duplexIcon.setVisibility(View.VISIBLE);

			// The NUP value picks the icon from the table that matches the duplex flag. Example: a
			// duplex job with "4in1" gets the 4in1 duplex-combine icon and the duplex N-up text.
			String combine = job.getOriginalAttribute("NUP");
			boolean duplex = job.getIsDuplex();

			if (duplex) {
				duplexIcon.setImageResource(twoside_nup_icon_map.get(combine));
				if (combine.equals("none")) {
					dupComb.setText(R.string.txid_prtsjob_f_doclist_duplex);
				}else{
					dupComb.setText(R.string.txid_prtsjob_f_doclist_duplex_nup);
				}
			} else {
				duplexIcon.setImageResource(oneside_nup_icon_map.get(combine));
				if (combine.equals("none")) {
					dupComb.setText(R.string.txid_prtsjob_f_doclist_simplex);
				}
				else{
					dupComb.setText(R.string.txid_prtsjob_f_doclist_nup);
				}
			}
		}

		return convertView;
	}

	//ユーザードキュメント管理者の場合のみロックアイコン表示を設定する
	public void setLockOffIcon(boolean isFileLock, boolean isUserDocumentAdmin) {
		// Ignored unless the caller is the user document admin; the new flag is used the next time
		// rows are bound.
		if (isUserDocumentAdmin) {
			this.isFileLockIconDisp = isFileLock;
		}
	}

	/**
	 * Assigned in the constructor; the time fields are final and set exactly once there.
	 */
	private DateFormatAdapter dateFormatAdapter;
	private final int TIME_DIFFERENCE;
	private final int SYSTEM_TIME_DIFFERENCE;

	/**
	 * 引数に与えられたposition位置のFileIDを返す。
	 * @param position ListViewのindex
	 * @return fileid 表示しているファイルのID
	 */
	public int getFileId(int position) {
		// No bounds check; ArrayAdapter.getItem throws for a position outside the list.
		GloriaCheetahData job = this.getItem(position);

		return job.getSmtStorePrintUniqueID();
	}

	/**
	 * 引数に与えられたfileIDからListViewのindex位置を返す。
	 *
	 * @param fileId
	 *            ファイルID
	 * @return ListViewのindex位置。 見つからないときは -1。
	 */
	public int getPosition(int fileId) {
		// Linear scan in list order; if IDs repeat, the first match wins, and -1 (JOB_NOT_FOUND)
		// is returned when none match.
		int position = -1;

		for (int i = 0; i < this.getCount(); i++) {
			GloriaCheetahData job = this.getItem(i);
			if (job.getSmtStorePrintUniqueID() == fileId) {
				position = i;
				break;
			}
		}

		return position;
	}

	public ArrayList<Integer> getAllFileId() {
		// IDs come in adapter order, duplicates included, and the list is empty when the adapter
		// is empty.
		ArrayList<Integer> fileIds = new ArrayList<Integer>();

		for (int i = 0; i < this.getCount(); i++) {
			GloriaCheetahData job = this.getItem(i);
			fileIds.add(job.getSmtStorePrintUniqueID());
		}

		return fileIds;
	}
}
