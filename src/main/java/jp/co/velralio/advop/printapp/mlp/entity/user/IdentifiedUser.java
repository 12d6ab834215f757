package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for identified users. It can be used in User
 * class
 * state.
 *
 */
public interface IdentifiedUser extends User {

	/**
	 * Returns the id of user.
	 *
	 * @return the id of the user.
	 */
	public String getUserId();

	/**
	 * Get the display name of a user.
	 * @return the display name of a user.
	 */
	public String getDisplayName();
}
