/*
 * Holds one index entry's text label, optional bitmap icon and checked state as plain mutable
 * fields that start null or false.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc;

import android.graphics.Bitmap;

public class IndexLabel {
	private boolean isChecked = false;
	private String label = null;
	private Bitmap icon = null;

	public boolean isChecked() {
		return this.isChecked;
	}

	public String getLabel() {
		return this.label;
	}

	public Bitmap getIcon() {
		return this.icon;
	}

	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
