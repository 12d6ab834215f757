package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for LockedUser. It can be used for locked
 * users.
 *
 */
public interface LockedUser extends User {

    /**
     * Get lock state of the user
     *
     * @return Lock state of the user
     */
    public boolean getIsLocked();

    /**
     * Set lock state to the user
     *
     * @param isLocked
     *            Lock state of the user
     */
    public void setIsLocked(boolean isLocked);
}
