package jp.co.velralio.advop.printapp.mlp.entity.data;

/**
 * This interface is an basic interface for storage Data.
 *
 */
public interface Data {

	/**
	 * Obtain the original attribute associated with the specified name of
	 * attribute.
	 *
	 * @param attributeName
	 *            Name of attribute
	 * @return Value associated with the specified name of attribute
	 */
	public String getOriginalAttribute(String attributeName);

	/**
	 * Obtain the user id
	 *
	 * @return user id
	 */
	public String getUserId();

	/**
	 * Obtain the user name of job
	 *
	 * @return user name of job
	 */
	public String getJobUserName();

	/**
	 * Obtain the job unique ID.
	 *
	 * @return Job unique ID
	 */
	public String getJobUniqueID();

	/**
	 * Obtain the size
	 *
	 * @return size
	 */
	public int getSize();

	/**
	 * Destroy data
	 */
	public void destroy();

}
