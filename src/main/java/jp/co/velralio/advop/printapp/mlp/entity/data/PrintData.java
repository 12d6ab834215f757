package jp.co.velralio.advop.printapp.mlp.entity.data;

/**
 * This interface is an interface for any data which can be printed.
 *
 */
public interface PrintData extends Data {

	/**
	 * Get whether it's sample data
	 *
	 * @return sample data
	 */
	public boolean isSample();

	/**
	 * Set whether it's sample data
	 *
	 * @param isSample
	 *            Sample data
	 */
	public void setSample(boolean isSample);

	/**
	 * Get whether the data is available
	 *
	 * @return Data is available or not
	 */
	public boolean isAvailable();

	/**
	 * Get the count of print
	 *
	 * @return count of print
	 */
	public int getPrintedCount();

	/**
	 * Update the attribute associated with the specified attribute name.
	 *
	 * @param attributeName
	 *            Attribute name
	 * @param attributeValue
	 *            Attribute value
	 */
	public void updateAttribute(String attributeName, String attributeValue);

	/**
	 * Obtain the updated attribute associated with the specified name of
	 * attribute.
	 *
	 * @param attribute
	 *            Attribute name
	 * @return Attribute value associated with the specified attribute name
	 */
	public String getUpdatedAttribute(String attribute);
}
