package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for indexed users. It can be used in User
 * class
 * state.
 *
 */
public interface IndexedUser extends User {

	/**
	 * Set the user color index.
	 *
	 * @param colorIndex
	 *            Color index of the user.
	 */
	public void setColorIndex(int colorIndex);

	/**
	 * Set Japanese index character of user name.
	 *
	 * @param index
	 *            Character
	 */
	public void setCharIndexJp(int index);

	/**
	 * Set English index character of user name.
	 *
	 * @param index
	 *            Character
	 */
	public void setCharIndexEn(int index);

	/**
	 * Get the user color index.
	 *
	 * @return index Color index of the user.
	 */
	public int getColorIndex();

	/**
	 * Get Japanese index character of user name.
	 *
	 * @return index
	 */
	public int getCharIndexJp();

	/**
	 * Get English index character of user name.
	 *
	 * @return index
	 */
	public int getCharIndexEn();
}
