package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for stored users. It can be used in stored
 * User class state.
 *
 */
public interface StoredUser extends User {
    /**
     * Returns the client PC name of the user.
     *
     * @return Client PC name of user
     */
    public String getClientPCName();

    /**
     * Sets client PC name of the user.
     *
     * @param clientPCName
     *            Client PC name of user
     */
    public void setClientPCName(String clientPCName);
}
