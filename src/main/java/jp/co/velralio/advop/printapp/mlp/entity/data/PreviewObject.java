/*
 * Holds a rotation angle, a page number and an output stream for a preview; until they are set,
 * they read 0, -1 and null.
 */
package jp.co.velralio.advop.printapp.mlp.entity.data;

import java.io.OutputStream;

public class PreviewObject {
	private int angle = 0;
	private OutputStream outputStream = null;
	/**
	 * -1 marks that no page has been set.
	 */
	private int pageNo = -1;


	public void setAngle(int angle) {
		this.angle = angle;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setOutputStream(OutputStream out) {
		this.outputStream = out;
	}

	public int getAngle() {
		return angle;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public int getPageNo() {
		return pageNo;
	}
}
