package jp.co.velralio.advop.printapp.mlp.entity.user;

import java.io.Serializable;

/**
 * This interface is an basic interface for User.
 *
 */
public interface User extends Serializable {

	/**
	 * Returns the user name of the user.
	 *
	 * @return Name of user
	 */
	public String getUserName();

	/**
	 * Sets user name of the user.
	 *
	 * @param username
	 *            Name of user
	 */
	public void setUserName(String username);
}
