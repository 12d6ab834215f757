package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.auth;

import android.os.Bundle;

/** 認証の詳細設定の取得結果を受け取るリスナ */
public interface AuthSettingDetailListener {
    /**
     * 認証詳細設定情報を得る。
     * @param extras 認証詳細設定情報(タイムアウト時はnull)
     */
    void onAuthSettingDetail(Bundle extras);
}
