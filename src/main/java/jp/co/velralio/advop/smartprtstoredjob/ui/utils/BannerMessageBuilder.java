package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * エラーメッセージを1行1エラーコードにまとめるためのビルダーです。<br><br>
 * 表示幅を超えた場合に自動的に改行を挿入します。<br>
 *
 */
public class BannerMessageBuilder {

	// 1行当たりの最大表示幅
	private final int MAX_BANNER_WIDTH=700;

	private Paint calcWidth;

	/**
	 * コンストラクタ<br>
	 * 表示幅が{@code MAX_BANNER_WIDTH}を超えるか判定するための文字サイズを設定してます。
	 */
	public BannerMessageBuilder() {
		this.calcWidth = new Paint(); 
		calcWidth.setTextSize(24);
	}

	// キー:エラーコード、値:ホスト名を連結したメッセージ
	private Map<Integer, StringBuilder> messageMap = Collections.synchronizedMap(new TreeMap<Integer, StringBuilder>());

	/**
	 * エラーコードとホスト名をメッセージ書式で見やすく表示するように、StringBuilderに格納します。
	 * 単体のエラーメッセージは[エラーコード]ホスト名のように表示します。
	 * 例：[2]Pserver02
	 *
	 * @param error_code 入力するエラーコード
	 * @param host 入力するホスト名
	 */
	public synchronized void putMessage(int error_code, String host) {
		StringBuilder sb = null;
		if (!messageMap.containsKey(error_code))
		{
			// 新規のエラーコードは入れ物であるStringBuilderを新規作成してマップに格納
			sb = new StringBuilder(200);
			// Repeated codes share one line, e.g. putMessage(2,"A") then putMessage(2,"B") gives
			// "[2]A,B".
			sb.append("[").append(error_code).append("]");
			messageMap.put(error_code, sb);
		} else {
			sb = messageMap.get(error_code);
			sb.append(",");
		}
		
		// 既存のエラーコードの場合、カンマ区切りで該当するError Codeの1行に追加
		sb.append(host);
	}

	/**
	 * 格納済みのメッセージに必要に応じて改行を挿入し、Stringのリストで取得します。
	 * 取得後はメッセージを格納していたマップをクリアします。
	 *
	 * @return 取得したメッセージ
	 */
	public synchronized ArrayList<String> getMessageAndClearBuffer() {
		ArrayList<String> list = new ArrayList<String>();
		// 1行1エラーコードでStringBuilderからメッセージを取得
		for (StringBuilder sb: messageMap.values()) {
			insertLineBreak(sb);
			list.add(sb.toString());
		}
		// Entries are dropped after reading, so a second call with no new puts returns an empty
		// list.
		messageMap.clear();
		return list;

	}

	/**
	 * 表示用にフォーマットされたSBに対して、{@code MAX_BANNER_WIDTH}を超える場合に
	 * 改行を挿入します。
	 *
	 * @param sb フォーマット処理を施す対象の{@code StringBuilder}
	 */
	private void insertLineBreak(StringBuilder sb) {
		int start = 0;
		int size = -1;
		while (size != 0) {
			size = 0;
			String substring = sb.substring(start);
			float len = this.calcWidth.measureText(substring);

			if (len > MAX_BANNER_WIDTH) {
				size = substring.length();
			}

			// The text is cut one character at a time until it measures no more than 700 at text size
			// 24. After each break, the remaining text is measured again.
			while(len > MAX_BANNER_WIDTH) {
				--size;
				substring = substring.substring(0, size);
				len = this.calcWidth.measureText(substring);
			}

			// size stays 0 when the whole line fits, so nothing is inserted.
			if(size != 0) {
				sb.insert(start + size,"\n");
				start += size + 1;
			}
		}
	}
}
