package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for MDFLockedUser. It can be used for MDF
 * locked
 * users.
 *
 */
public interface MDFLockedUser extends LockedUser {
    /**
     * Get password of user for MDF locking
     *
     * @return password of user for MDF locking
     */
    public String getUserIdPassword();

    /**
     * Set password of user for MDF locking
     *
     * @param User
     *            Id password
     */
    public void setUserIdPassword(String User);

    /**
     * Get login password of user for MDF locking
     *
     * @return Login password of user for MDF locking
     */
    public String getLoginPassword();

    /**
     * Set login password of user for MDF locking
     *
     * @param User
     *            Id login
     */
    public void setLoginPassword(String User);
}
