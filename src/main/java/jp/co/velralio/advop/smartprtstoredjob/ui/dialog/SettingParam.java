/*
 * Holds one row's label and icon resource id for PrintSettingDialog; both are set once in the
 * constructor.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

public class SettingParam {
	private String paramName = "";
	private int iconId = 0;

	public SettingParam(String paramName, int iconId) {
		this.paramName = paramName;
		this.iconId = iconId;
	}

	public String getParamName() {
		return paramName;
	}

	public int getIconId() {
		return iconId;
	}
}
