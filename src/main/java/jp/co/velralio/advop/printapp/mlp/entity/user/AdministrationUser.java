package jp.co.velralio.advop.printapp.mlp.entity.user;

/**
 * This interface is an interface for administration users. It can be used in
 * User class
 * state.
 *
 */
public interface AdministrationUser extends User {
    /**
     * Kinds of administrator right checked one at a time by isAdministratedUser(Administration)
     * and granted one at a time by setAdministratedUser.
     */
    public static enum Administration {
        MachineAdministration, NetworkAdministration, DocumentAdministration, UserAdministration, Supervisor
    };

    /**
     * Get administration right of the user.
     *
     * @return Administration right of the user
     */
    public boolean isAdministratedUser(Administration inAdministration);

    /**
     * Get administration right of the user.
     *
     * @return Administration right of the user
     */
    public boolean isAdministratedUser();

    /**
     * Set administration right to the user.
     *
     * @param administration
     *            Administration right of the user
     */
    public void setAdministratedUser(Administration administration);
}
