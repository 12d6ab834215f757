package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceConnectionService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.HardKeyLEDController;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.user.GloriaUserManagerI;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ProgressDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.FontSizeAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {
    private PrintJobListBean bean;

    private Context mcontext;
    private LinearLayout mLinearLayout;
    private LayoutInflater _inflater;
    private Handler handler;

    private final List<String> getJobhostList;

    private ProgressDialog progressDialog;
    private SdkServiceReceiver.PowerModeChangedListener powerModeChangedListener;
    private boolean mIsNeededToReboot;
    private CommonDialog infoDialog;
    private JoblistComparator comparator;

    private GloriaConfService conf_service;
    private GloriaUserManagerI login_manager;

    private GloriaPrintJobManager printJobManager;
    private UserManager userManager;
    private GloriaCheetahUser user;
    ArrayList<ServerInfo> tab_info;
    private Map<String, ServerInfo> serverMap;
    private Map<String, ServerInfo> tabMap;

    private String jobSortOrder; // order by {asc|desc}

    private BroadcastReceiver receiver;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.println(4, "JLA", "onConfigurationChanged locale change start");

        // A locale or other configuration change during printing or deleting keeps this screen and
        // relabels it in place; at any other time the app is finished instead.
        if (CommonTitleBar.isPrinting() || CommonTitleBar.isDeleting()) {
            mIsNeededToReboot = true;
            // Document administrators get a different button set from ordinary users, so only the
            // buttons present in that layout are relabelled.
            if(user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)){
                Button bt = (Button) mLinearLayout.findViewById(R.id.lockOffButton);
                bt.setText(getText(R.string.txid_prtsjob_b_doclist_delete));
                Button bt2 = (Button) mLinearLayout.findViewById(R.id.chgPwdButton);
                bt2.setText(getText(R.string.txid_prtsjob_b_doclist_delete));
            } else {
		        Button bt_print = (Button)mLinearLayout.findViewById(R.id.printButton);
		        bt_print.setText(getText(R.string.txid_prtsjob_b_doclist_print));
		        // The print label's size depends on the new language, so it is recomputed in
		        // pixels along with the text.
		        bt_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeAdapter.getPrintFontSize(Locale.getDefault().getLanguage()));

		        ((Button)mLinearLayout.findViewById(R.id.previewButton)).setText(getText(R.string.txid_prtsjob_b_doclist_preview));
		        ((Button)mLinearLayout.findViewById(R.id.optionPrintButton)).setText(getText(R.string.txid_prtsjob_b_doclist_change_setting));
		        ((Button)mLinearLayout.findViewById(R.id.docManageButton)).setText(getText(R.string.txid_prtsjob_b_doc_manage));
	        }
            
            ((Button)mLinearLayout.findViewById(R.id.removeButton)).setText(getText(R.string.txid_prtsjob_b_doclist_delete));
            ((TextView)findViewById(R.id.doclist_select_count)).setText(getText(R.string.txid_prtsjob_g_doclist_select_count));
			((TextView) findViewById(R.id.updateButton)).setText(getText(R.string.txid_prtsjob_b_userlist_renew));
            String sortButtonString;
            // Only the exact string "DESC" selects the newest-first label; any other value shows
            // oldest-first.
            if (jobSortOrder.equals("DESC")) {
                sortButtonString = getString(R.string.txid_prtsjob_b_doclist_sort_new);
            } else {
                sortButtonString = getString(R.string.txid_prtsjob_b_doclist_sort_old);
            }
			((TextView) mLinearLayout.findViewById(R.id.job_sort_button_text)).setText(sortButtonString);
			
            // The info dialog's title follows whichever operation is running, and deleting also
            // gets a suspend button.
            if (CommonTitleBar.isPrinting()) {
                Log.println(4, "JLA", "isPrinting");
                infoDialog.setTitle(getString(R.string.txid_prtsjob_d_printing_msg));
            } else if (CommonTitleBar.isDeleting()) {
                Log.println(4, "JLA", "isDeleting");
                infoDialog.setTitle(getString(R.string.txid_prtsjob_d_deleting_msg));
                infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
            }
            // The progress dialog exists only while a connection is in progress, hence the null
            // check.
            if (progressDialog != null) {
                progressDialog.setTitle(getString(R.string.txid_prtsjob_d_connecting_msg));
            }
        } else {
            CommonTitleBar.finishAppWithoutMainActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.println(4, "JLA", "onCreate start");

        // Register receiver action close system dialogs
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // One receiver handles both closing system dialogs and locale changes.
        registerReceiver(receiver, filter);

        IntentFilter localefilter = new IntentFilter();
        localefilter.addAction("android.intent.action.LOCALE_CHANGED");
        registerReceiver(receiver, localefilter);

        Bundle bundle_from_userlist = getIntent().getExtras();
        this.user = (GloriaCheetahUser) bundle_from_userlist.get("User");
        this.tab_info = (ArrayList<ServerInfo>) bundle_from_userlist.get("ServerInfo");
        // The comparator orders jobs using the host list it is given.
        comparator = new JoblistComparator(getJobhostList);

        SHManager connectService;
        // An IllegalStateException here means CHDHManager has not been set up, so the flow
        // restarts from MainActivity and returns before any manager field is read.
        try {
            connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
        }
        catch(IllegalStateException e) {
            Log.println(6, "JLA", e.toString() +":CHDHManager is not Initialized. Restart MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP drops the activities above an existing MainActivity instead of stacking a
            // second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
            return;
        }
        this.printJobManager = (GloriaPrintJobManager) connectService.getPrintJobManager();
        this.userManager = connectService.getUserManager();
        this.login_manager = (GloriaUserManagerI) connectService.getUserManager();
        this.conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();
        mcontext = this;
        _inflater = (LayoutInflater) mcontext.getSystemService(LAYOUT_INFLATER_SERVICE);

        handler = new Handler();

        this.bean = (PrintJobListBean) getApplication();
        // The application object records whether MainActivity was created, and without it the flow
        // is sent back there.
        if(!((PrintJobListBean) this.getApplication()).isMainActivityCreated()) {
            Log.println(6, "JLA", "MainActivity is not Initialized. Restart MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        }

        // The tab map always keys each entry by the host string as registered, before any port is
        // split off.
        for(ServerInfo registServerInfo:tab_info){
            String hostName = registServerInfo.getHostName();
            if(hostName.indexOf(",") != -1) {
                tabMap.put(hostName, registServerInfo);
                // A comma-separated host list yields one entry per host, and a ":port" suffix
                // overrides the registered port for that host only, e.g. "a:9100,b" gives host a
                // on port 9100 and host b on getPortNo().
                String tempHostNames[] = registServerInfo.getHostName().split(",");
                for (String host : tempHostNames) {
                    String plusPort = registServerInfo.getPortNo();
                    String plusHost = "";

                    int offset = host.indexOf(":");
                    if(-1 != offset) {
                        plusPort = host.substring(offset + 1);
                        plusHost = host.substring(0, offset);
                    }else{
                        plusHost = host;
                    }

                    ServerInfo connectServerInfo = new ServerInfo(2, plusHost, plusPort,
                                                                  registServerInfo.getVPortName(),
                                                                  registServerInfo.getDisplayName(),
                                                                  registServerInfo.getIsSSL());
                    serverMap.put("", connectServerInfo);
                }
            }
            else{
                // A single "host:port" entry is rewritten in place, e.g. "srv:8080" becomes host
                // "srv", port "8080", while tabMap and serverMap still key it by the unsplit
                // "srv:8080".
                int offset = hostName.indexOf(":");
                if(-1 != offset) {
                    registServerInfo.setPortNo(hostName.substring(offset + 1));
                    registServerInfo.setHostName(hostName.substring(0,offset));
                }
                tabMap.put(hostName, registServerInfo);
                serverMap.put(hostName,registServerInfo);
            }
        }

        actCreateSmartPrintViewSettings();

        // The hard-key LED is switched off whenever this screen is created.
        HardKeyLEDController.offLed(this.getApplicationContext());

        powerModeChangedListener = new SdkServiceReceiver.PowerModeChangedListener() {

            @Override
            public void onPowerModeChanged(int powerMode) {
                Log.println(4, "JLA", "onPowerModeChanged powerMode is " + powerMode);

                // The listener unregisters itself on its first callback, so it acts at most once
                // per registration.
                SdkServiceConnectionService.getInstance().registerPowerModeChangedListener(null);
                // Only power modes ordered after SYS_PWR_CUT close the app; that mode and earlier
                // ones are just logged.
                if(powerMode > SDKServiceApplication.PowerModeState.SYS_PWR_CUT.ordinal()){
                    CommonTitleBar.finishApp();
                }
            }

        };

        Log.println(4, "JLA", "onCreate end");
    }

}
