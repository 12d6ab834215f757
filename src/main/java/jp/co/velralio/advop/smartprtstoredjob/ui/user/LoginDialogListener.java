package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;

/**
 * LoginDialog の終了を通知するリスナ
 *
 */
public interface LoginDialogListener {

    /**
     * パスワード入力ダイアログ終了時に呼び出される.<br>
     *
     * @param user
     *            ユーザ
     */
    public void loginRequest(LockedUser user);

    /**
     * パスワード入力ダイアログ終了時に呼び出される.<br>
     *
     * @param user
     *            ユーザ
     * @param op
     *            ダイアログの終了状態
     */
    public void loginRequest(LockedUser user, LoginDialog.Operation op);
}
