package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for authorized users. It can be used in User
 * class state.
 *
 */
public interface AuthorizedUser extends User {

	/**
	 * returns the permission for printer operation.
	 *
	 * @return the permission for printer operation.
	 */
	public String getPrinterPermission();

	/**
	 * Set the permission for printer operation.
	 */
	public void setPrinterPermission(String permission);
}
