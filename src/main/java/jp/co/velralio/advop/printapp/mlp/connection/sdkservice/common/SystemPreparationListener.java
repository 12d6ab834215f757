package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common;

import android.os.Bundle;

/** シャットダウン準備状態の取得結果を受け取るリスナ */
public interface SystemPreparationListener {
    /**
     * シャットダウン準備状態を得る。
     * @param extras シャットダウン準備状態(タイムアウト時はnull)
     */
    void onSystemPreparationResult(Bundle extras);
}
