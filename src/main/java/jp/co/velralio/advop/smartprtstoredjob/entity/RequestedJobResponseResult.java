package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;

/**
 * class that save job_id of print job which is run in this AP and response result.
 *
 */
public class RequestedJobResponseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields stay null until they are set. getJobID reads fileId, and getJobResponse reads
	 * result.
	 */
	private String fileId = null;
	private String result = null;

	/**
	 * get job id of print job which is run in this AP.
	 *
	 * @return job id of print job.
	 */
	public String getJobID() {
		return this.fileId;
	}

	/**
	 * get response result.
	 *
	 * @return response result.
	 */
	public String getJobResponse() {
		return this.result;
	}

	/**
	 * set job id of print job which is run in this AP and save it.
	 *
	 * @param jobID
	 *            job id of print job.
	 */
	public void setJobID(String jobID) {
		this.fileId = jobID;
	}

	/**
	 * set response result and save it.
	 *
	 * @param result
	 *            -
	 */
	public void setJobResult(String result) {
		// This value is what getJobResponse returns.
		this.result = result;
	}

}
