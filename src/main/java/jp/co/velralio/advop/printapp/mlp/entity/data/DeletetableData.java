package jp.co.velralio.advop.printapp.mlp.entity.data;

/**
* This interface is an interface for any data which can be deleted.
*
*/
public interface DeletetableData extends Data {
	/**
	 * Get the delete flag of the data
	 * 
	 * @return delete flag of the data
	 */
	public boolean getIsDelete();

    /**
     * Set the delete flag of the data
     * 
     * @param isExists
     *            delete flag of the data
     */
    public void setIsDelete(boolean isExists);
}
