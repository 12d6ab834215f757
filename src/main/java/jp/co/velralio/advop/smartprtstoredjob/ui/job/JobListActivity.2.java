package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.printapp.mlp.utils.WordFormat;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.RequestedJobResponseResult;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.user.GloriaUserManagerI;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.AuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CheckPrintDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ColorAuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.GetJobSortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.PasswordInputDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ProgressDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.SortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc.MyDocFolderSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePrintPlusPreviewCompletedListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialogListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BannerMessageBuilder;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DisplayDocNameAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {
	//　各定数 ----------------------------------------------------------------
	private final String LOG_TAG = "JLA";
	private final String LOG_TAG_MYDOC = "MDFSD";

	//  ログインから来たか、設定画面から遷移してきたかの判断用
	private static CheckPasswordFrom verifyPasswordFrom = CheckPasswordFrom.NONE;

	//  一覧更新を抑止するフラグ
	private static boolean isBackRunning = false;

	//　各メンバ変数 ----------------------------------------------------------------
	//　各クラスの変数
	private CommonDialog infoDialog;
	private LinearLayout mLinearLayout;
	private Toast t;

	//　汎用的変数
	private LayoutInflater _inflater = null;
	private Handler handler = null;
	private ArrayList<Integer> selectFileId = new ArrayList<>();
	private ArrayList<Integer> succeededFileId = new ArrayList<>();
	private ArrayList<Integer> failedFileId = new ArrayList<>();
	private int selectTopPosition = -1;/*選択順管理用*/

	//  各種ダイアログ定義  ---------------------------------------------------------
	private CheckPrintDialog checkPrintDialog = null;
	private CommonDialog confirmDeleteDialog = null;
	private CommonDialog confirmPrintDialog = null;
	private CommonDialog confirmCheckPrintDialog = null;
	private CommonDialog confirmLockOffDialog = null;
	private CommonDialog mPasswordErrorDialog = null;
	private CommonDialog mDocPasswordErrorDialog = null;
	private AuthErrorDialog authErrorDialog = null;
	private ColorAuthErrorDialog colorAuthErrorDialog = null;
	private ProgressDialog progressDialog = null;

	// MyDoc Settingsの変数  ----------------------------------------------------------
	private UserManager userManager = null;
	private MyDocFolderSettingDialog pboxFolderSettingDialog = null;
	private int times = -1;
	private String inputPass = "";
	private PasswordInputDialog passwordInputDialog = null;

	private GloriaPrintJobManager printJobManager = null;
	private SortSettingDialog sortSettingDialog = null;
	private GetJobSortSettingDialog getJobSortSettingDialog = null;
	private GloriaCheetahUser user = null;
	ArrayList<ServerInfo> tab_info = null;
	private List<GloriaCheetahData> cheetahDataList = Collections.synchronizedList(new ArrayList<>());
	private ArrayList<GloriaCheetahData> colorAttributeDataList = new ArrayList<>();

	private ProgressBar showProgressBar = null;
	private boolean isJobSave = false;
	private List<DataErrorSet> dataErrorList = Collections.synchronizedList(new ArrayList<>());

	private String jobSortOrder = "DESC";
	private int jobSelection = 1;
	private Map<String, ServerInfo> serverMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	private Map<String, ServerInfo> tabMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	private Map<String, ServerInfo> errtabMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	private Map<String, ServerInfo> tempErrtabMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	private Map<Locked, Locked> lockMap = new LinkedHashMap<Locked, Locked>();
	private Map<Locked, Locked> lockPowerMap = new LinkedHashMap<Locked, Locked>();
	private JoblistComparator comparator = null;

	//　印刷時の各種カウント用変数定義
	private final AtomicInteger getJobCounter = new AtomicInteger();
	private final List<String> getJobhostList = Collections
			.synchronizedList(new ArrayList<String>());
	private boolean job_auth = false;
	private boolean isConfirmPrint = true;
	private boolean isConfirmDelete = true;
	private AtomicInteger removeCount = new AtomicInteger(0);
	private AtomicInteger printCount = new AtomicInteger(0);
	private AtomicInteger commonErrorCount = new AtomicInteger(0);
	private AtomicInteger printErrorCount = new AtomicInteger(0);
	private AtomicInteger printSuccessCount = new AtomicInteger(0);
	private AtomicInteger removeErrorCount = new AtomicInteger(0);
	private AtomicInteger removeSuccessCount = new AtomicInteger(0);
	private int totalCount = 0;
	private int print_job_count = 0;
	private int delete_job_count = 0;
	private AtomicInteger lockOffErrorCount = new AtomicInteger(0);
	private Map<String, Integer> job_status_map = new HashMap<String, Integer>();
	private Map<String, Integer> verify_error_map = new HashMap<String, Integer>();
	private String KEY_NOT_EXIST = "not_exist";
	private String KEY_SUCCEED = "ok";
	private String KEY_NO_AUTH = "no_auth";
	private String KEY_JOB_LOCKED = "job_locked";
	private String KEY_OTHER_ERR = "others";
	private String KEY_CONNECT_ERR = "connect";

	private int JOB_SUCCEED = 200;
	private int JOB_NO_AUTH = 403;
	private int JOB_NOT_EXIST = 404;
	private int JOB_OTHER_ERR = 509;
	private int JOB_CONNECT_ERR = 510;

	// 色印刷権限判断用
	private final String PRINTER_PERMISSION_ALL = "all";
	private final String PRINTER_PERMISSION_MONO = "monochro";

	private List<String> errorInfoList = Collections.synchronizedList(new ArrayList<String>());
	private GloriaUserManagerI login_manager = null;
	private LinearLayout sidePanelLayout = null;

	private ArrayList<GloriaCheetahData> printDataList = new ArrayList<GloriaCheetahData>();
	private ArrayList<GloriaCheetahData> verifiedFileList = new ArrayList<GloriaCheetahData>();
	private ArrayList<GloriaCheetahData> needCheckFileList = new ArrayList<GloriaCheetahData>();
	private ArrayList<String> retryFileList = new ArrayList<String>();
	private List<String> requestCheckFileList = new ArrayList<String>();
	private List<List<String>> requestJobIdList = null;
	private List<String> requestList = null;
	private List<String> unablePrinterList = Collections.synchronizedList(new ArrayList<String>());
	private List<Bundle> dialogStack = Collections.synchronizedList(new ArrayList<Bundle>());
	private final String DIALOG_LOGINUSER = "loginuser";
	private final String FILE_USER_NAME = "UserName";
	private LoginDialog loginDialog;
	private VerifyPasswordDialog verifyPasswordDialog;
	private AtomicBoolean isShowErrorDialog = new AtomicBoolean(false);
	private AtomicBoolean isShowInfoDialog = new AtomicBoolean(false);
	private BannerMessageBuilder messageBuilder = null;
	private FileSettingData mFileSettingData = null;
	private int processMode = 0;
	private int errorNo = 0;
	private volatile boolean isErrorOccurred = false;
	private final int ELLIPSIS_USERNAME_LENGTH = 25;
	private volatile boolean isCheckPrint = false;

	private final String DIALOG_TITLE = "title";
	private final String DIALOG_DESCRIPTION = "description";
	private final String DIALOG_DESCRIPTION_2ND = "description_2nd";
	private final String DIALOG_OK = "ok";
	private final String DIALOG_CANCEL = "cancel";
	private final String DIALOG_NEUTRAL = "neutral";
	private final String DIALOG_ID = "ID";

	private volatile boolean fromSetting = false;
	private boolean isRetryLater = false;

	public JobListActivity() {
		super();
		numOfConnectableServer = new AtomicInteger(0);
		selectedJobsStat = SelectedJobsStat.NORMAL;
		isUpdated = false;
		lockUpdateProcess = false;
		request_array_counts = 0;
		deleteResultId = null;
		mLoginDialogOperation = LoginDialog.Operation.NONE;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		mJobListRetryCounter = 300;
		mIsAvailableListener = new AtomicBoolean(true);
		mLock = new Object();
		mIsNeededToReboot = false;

		//スプール取得
		getJobListListener = new SmartDocConnectListener<MsgDataList>() {

			@Override
			public void onCompletion(final MsgDataList msgData) {
				Log.println(4, LOG_TAG, "onCompletion getJobListListener");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							mJobListRetryCounter = 300;
							final List<Data> dataList = msgData.getDataList();
							//スプール0件の場合はメッセージを表示する
							if (dataList.isEmpty() && mLoginDialogOperation == LoginDialog.Operation.OK) {
								Bundle bundle = new Bundle();
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_password_msg_no_docs));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_confirm));
								bundle.putString(DIALOG_CANCEL, null);
								handler.post(new Runnable() {
									public void run() {
										showDialog(24, bundle);
									}
								});
							} else if (!isBackRunning) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										int start = 0;
										int end = 0;
										final List<Data> dataList = msgData.getDataList();
										synchronized (cheetahDataList) {
											cheetahDataList.clear();
											start = cheetahDataList.size();
											for (Data d : dataList) {
												cheetahDataList.add((GloriaCheetahData) d);
											}
											end = cheetahDataList.size();
										}
										joblistDispatch(start, end);
									}
								});
							} else {
								Log.println(4, LOG_TAG, "onCompletion isBackRunning");
							}
							mLoginDialogOperation = LoginDialog.Operation.NONE;
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(4, LOG_TAG, "getUserListListener statusCode:" + statusCode);
				Log.println(4, LOG_TAG, "getUserListListener errorMsg:" + errorMsg.toString());

				//メインスレッド上で実行する
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							if (statusCode == 404 || statusCode == 503) {
								if (
										((PrintJobListBean) getApplication()).isFileProtectionMode()) {
									printJobManager.asyncGetNonfilteredJobListForSmartDoc(user, getJobListListener);
								} else {
									printJobManager.asyncGetJobListForSmartDoc(user, getJobListListener);
								}
							} else if (statusCode == 401 && 0 <= mJobListRetryCounter) {
								try {
									Thread.sleep(200);
									mJobListRetryCounter--;
									Log.println(4, LOG_TAG, "Job list update retry count (decrement from 300) :" + mJobListRetryCounter);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (
										((PrintJobListBean) getApplication()).isFileProtectionMode()) {
									printJobManager.asyncGetNonfilteredJobListForSmartDoc(user, getJobListListener);
								} else {
									printJobManager.asyncGetJobListForSmartDoc(user, getJobListListener);
								}
							} else {
								if (mJobListRetryCounter < 0) {
									Log.println(4, LOG_TAG, "onCompletion getJobListListener : timeout : mJobListRetryCounter=" + mJobListRetryCounter);
								}
								mJobListRetryCounter = 300;
								handler.post(new Runnable() {
									public void run() {
										if (statusCode == 510) {
											lockUpdateProcess = true;
										}
										showErrorDialog(8);
									}
								});
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(String msg) {
				Log.println(4, LOG_TAG, "getUserListListener meesge:" + msg);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							mJobListRetryCounter = 300;
							handler.post(new Runnable() {
								public void run() {
									showErrorDialog(8);
								}
							});
						}
					});
				}
			}
		};

		getJobListCompletedListener = new ConnectionCompletedListener<MsgDataList>() {

			@Override
			public void onCompletion(final MsgDataList msgData) {
				Log.println(4, LOG_TAG, "getJobListCompleted start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							handler.post(new Runnable() {
								@Override
								public void run() {
									int start = 0;
									int end = 0;

									numOfConnectableServer.getAndIncrement();
									synchronized (getJobhostList) {
										if (!getJobhostList.contains(msgData.getJobAddress())) {
											synchronized (dataErrorList) {
												//エラー処理
												HashSet<String> errorSet = msgData.getMsgSet();
												if (!errorSet.isEmpty()) {
													LogBuilder lb = new LogBuilder();
													lb.append("host:");
													lb.appendHost("" + msgData.getJobHost());
													Log.println(4, LOG_TAG, "SPOOL ERROR :" + lb.toString());
													dataErrorList.add(new DataErrorSet(
															msgData.getJobHost(), errorSet));


													handler.post(new Runnable() {
														@Override
														public void run() {
															showErrorDialog(3);
														}
													});
												}
											}
											synchronized (cheetahDataList) {
												start = cheetahDataList.size();
												for (Data d : msgData.getDataList()) {
													cheetahDataList.add((GloriaCheetahData) d);
												}
												end = cheetahDataList.size();
											}
											getJobhostList.add(msgData.getJobAddress());
										} else {
											//ホストエントリーがLOCAL_HDDの場合、一旦当該ホストエントリーのデータをリストから削除
											List<Data> dataList = msgData.getDataList();
											if (!dataList.isEmpty()) {
												if (((GloriaCheetahData) dataList.get(0)).getConnectionType() == ServerInfo.ConnectionType.LOCAL_HDD) {
													synchronized (cheetahDataList) {
														for (Iterator<GloriaCheetahData> dataite = cheetahDataList.iterator(); dataite.hasNext(); ) {
															GloriaCheetahData data = dataite.next();
															if (data.getJobHostName().equals(msgData.getJobAddress())) {
																dataite.remove();
															}
														}
														start = cheetahDataList.size();
														for (Data d : dataList) {
															cheetahDataList.add((GloriaCheetahData) d);
														}
														end = cheetahDataList.size();
													}
												}
											}
										}
									}
									joblistDispatch(start, end);
									synchronized (errtabMap) {
										if (errtabMap.containsKey(msgData.getJobHost())) {
											tabMap.put(msgData.getJobHost(),
													errtabMap.remove(msgData.getJobHost()));
										}
									}
									// スプール取得完了
									Log.println(4, LOG_TAG, "getJobListCompleted end");
								}
							});
						}
					});
				}
			}
		};

		getJobListFailedListener = new ConnectionFailedListener() {

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
				Log.println(4, LOG_TAG, "getJobListFailedListener onIllegalResponseCode:" + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							ConnectFailedSet(serverInfo);
							processConnectionFailed(serverInfo, statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(4, LOG_TAG, "getJobListFailedListener onIllegalResponseCode");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							ConnectFailedSet(serverInfo);
							processConnectionFailed(serverInfo, e.getErrorNo());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(4, LOG_TAG, "getJobListFailedListener onConnectionFailed(ServerInfo)");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}

							ConnectFailedSet(serverInfo);
							//接続失敗は本体HDDのエラーとして扱う
							processConnectionFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(4, LOG_TAG, "getJobListFailedListener onConnectFailed()");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							//接続失敗は本体HDDのエラーとして扱う
							processConnectionFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}
		};

		updateUserProfilelistener = new ConnectionCompletedListener<Boolean>() {
			@Override
			public void onCompletion(Boolean msg) {
				Log.println(4, LOG_TAG, "updateUserProfile onCompletion");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							handler.post(new Runnable() {
								@Override
								public void run() {
									pboxFolderSettingDialog.applyUserData();
									TextView userName = (TextView) findViewById(R.id.title_text_view);
									userName.setText(WordFormat.indentAlphaString(
											ELLIPSIS_USERNAME_LENGTH, user.getDisplayName()
													.equals("") ? user.getUserName() : user
													.getDisplayName()));
									dismissDialog(R.layout.layout_pbox_setting_dialog);
									dismissDialog(R.layout.layout_progress_dialog);
								}
							});
						}
					});
				}
			}
		};

		// My Doc　ログインエラー
		updateUserProfilefailedListener = new ConnectionFailedListener() {
			private int mStatusCode;

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, int statusCode) {

				mStatusCode = statusCode;
				Log.println(4, LOG_TAG, "updateUserProfile onIllegalResponseCode: " + mStatusCode);

				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();

							if (4000 < mStatusCode) {
								mStatusCode = mStatusCode / 10;
							} else {
								if (mStatusCode == 503) {
									mStatusCode = 503;
								} else {
									mStatusCode = 453;
								}
							}

							pboxSettingFailed(serverInfo, mStatusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(4, LOG_TAG, "updateUserProfile onIllegalResponseCode " + e.getMessage());
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();
							int err = e.getErrorNo();
							if (4000 < err) {
								err /= 10;
							} else {
								if (err == 503) {
									err = 503;
								} else {
									err = 453;
								}
							}
							pboxSettingFailed(serverInfo, err);
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(4, LOG_TAG, "updateUserProfile onConnectionFailed");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();
							pboxSettingFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(4, LOG_TAG, "updateUserProfile onConnectionFailed");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();
							pboxSettingFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}
		};

		printCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
				Log.println(4, LOG_TAG, "printCompletedListener start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							postPrintProcess();

							Log.println(4, LOG_TAG, "printCompletedListener end");
						}
					});
				}
			}
		};

		printFailedListener = new ConnectionFailedListener() {

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {

				Log.println(4, LOG_TAG, "printFailedListener onIllegalResponseCode start :" + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {

								Log.println(5, LOG_TAG, "listener is not available.");
								return;

							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();
							if (statusCode == JOB_NOT_EXIST) {
								job_status_map.put(KEY_NOT_EXIST, JOB_NOT_EXIST);
							} else if (statusCode == JOB_NO_AUTH) {
								job_status_map.put(KEY_NO_AUTH, JOB_NO_AUTH);
							} else {
								job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							}
							postPrintProcess();
							Log.println(4, LOG_TAG, "onIllegalResponseCode end :" + statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {

				Log.println(4, LOG_TAG, "printFailedListener onIllegalResponseCode start" + e.getLocalizedMessage());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();

							errorNo = e.getErrorNo();
							postPrintProcess();
							Log.println(4, LOG_TAG, "onIllegalResponseCode end" + e.getLocalizedMessage());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(4, LOG_TAG, "printFailedListener onConnectionFailed start :" + serverInfo.getHostName());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();

							errorNo = 490;
							postPrintProcess();
							Log.println(4, LOG_TAG, "onConnectionFailed end :" + serverInfo.getHostName());
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(4, LOG_TAG, "printFailedListener onConnectFailed start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();

							errorNo = 490;
							postPrintProcess();
						}
					});
				}
			}
		};

		// 印刷終了通知のリスナー
		notifyPrintEndCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
			}
		};

		notifyPrintEndFailedListener = new ConnectionFailedListener() {
			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
			}

			@Override
			public void onConnectFailed() {
			}
		};

		// 印刷チェック削除の完了通知
		removeCheckPrintCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
				Log.println(4, LOG_TAG, "removeCheckPrintCompletedListener onCompletion start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							postPrintProcess();
							Log.println(4, LOG_TAG, "removeCheckPrintCompletedListener onCompletion end");
						}
					});
				}
			}
		};

		removeCheckPrintFailedListener = new ConnectionFailedListener() {
			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
				Log.println(4, LOG_TAG, "removeCheckPrintFailedListener onIllegalResponseCode start : " + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(4, LOG_TAG, "deleteFailed IllegalResponseCode end : " + statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(4, LOG_TAG, "removeCheckPrintFailedListener onIllegalResponseCode start : " + e.getLocalizedMessage());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(4, LOG_TAG, "deleteFailed IllegalResponseCode end : " + e.getLocalizedMessage());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(4, LOG_TAG, "removeCheckPrintFailedListener onConnectionFailed start : " + serverInfo.getHostName());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(4, LOG_TAG, "deleteFailed ConnectionFailed end : " + serverInfo.getHostName());
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(4, LOG_TAG, "removeCheckPrintFailedListener onConnectFailed start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(4, LOG_TAG, "deleteFailed ConnectionFailed end");
						}
					});
				}
			}
		};

		deleteCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
				Log.println(4, LOG_TAG, "deleteCompleted start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.decrementAndGet();

							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							postDeleteProcess();

							Log.println(4, LOG_TAG, "deleteCompleted end");
						}
					});
				}
			}
		};

		deleteFailedListener = new ConnectionFailedListener() {
			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
				Log.println(4, LOG_TAG, "deleteFailed IllegalResponseCode start : " + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							//対象が既に存在しない場合は削除成功として扱う
							if (statusCode == JOB_NOT_EXIST) {
								job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							} else {
								removeErrorCount.incrementAndGet();
								job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							}
							removeCount.decrementAndGet();
							postDeleteProcess();
							Log.println(4, LOG_TAG, "deleteFailed IllegalResponseCode end : " + statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(4, LOG_TAG, "deleteFailed IllegalResponseCode start : " + e.getLocalizedMessage());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.decrementAndGet();
							removeErrorCount.incrementAndGet();
							errorNo = e.getErrorNo();
							postDeleteProcess();
							Log.println(4, LOG_TAG, "deleteFailed IllegalResponseCode end : " + e.getLocalizedMessage());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(4, LOG_TAG, "deleteFailed ConnectionFailed start : " + serverInfo.getHostName());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.decrementAndGet();
							removeErrorCount.incrementAndGet();
							errorNo = 490;
							postDeleteProcess();
							Log.println(4, LOG_TAG, "deleteFailed ConnectionFailed end : " + serverInfo.getHostName());
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(4, LOG_TAG, "deleteFailed ConnectionFailed start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.decrementAndGet();
							removeErrorCount.incrementAndGet();
							errorNo = 490;
							postDeleteProcess();
							Log.println(4, LOG_TAG, "deleteFailed ConnectionFailed end");
						}
					});
				}
			}
		};

		// ロック解除のリスナー
		lockOffCompletedListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(String message) {
				onErrorResponseMsg(403, null);
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (statusCode == 503) {
							Log.println(4, LOG_TAG, "statusCode:" + statusCode);
							printJobManager.lockOff(user, requestCheckFileList, false,
									lockOffCompletedListener);
						} else {
							if (requestCheckFileList != null) {
								for (int i = 0; i < requestCheckFileList.size(); i++) {
									failedFileId.add(Integer.parseInt(requestCheckFileList.get(i)));
								}
							}
							job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							postLockOffProcess();
						}
					}
				});
			}

			@Override
			public void onCompletion(boolean success, GetRequestedJobsResponseJsonParser result) {
				List<RequestedJobResponseResult> resultList = result.getResultList();
				if (result.getTotalFailedCounts() == 0) {
					job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
					for (int i = 0; i < resultList.size(); i++) {
						succeededFileId.add(Integer.parseInt(resultList.get(i).getJobID()));
					}
					postLockOffProcess();
				} else {
					for (int i = 0; i < resultList.size(); i++) {
						if (resultList.get(i).getJobResponse() != null
								&& "ok".equals(resultList.get(i).getJobResponse())) {
							succeededFileId.add(Integer.parseInt(resultList.get(i).getJobID()));
							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
						} else if (resultList.get(i).getJobResponse() != null
								&& "busy".equals(resultList.get(i).getJobResponse())) {
							retryFileList.add(resultList.get(i).getJobID());
						} else {
							lockOffErrorCount.incrementAndGet();
							failedFileId.add(Integer.parseInt(resultList.get(i).getJobID()));
							if (resultList.get(i).getJobResponse() != null
									&& "permission_denied".equals(resultList.get(i).getJobResponse())) {
								job_status_map.put(KEY_NO_AUTH, JOB_NO_AUTH);
							} else if (resultList.get(i).getJobResponse() != null
									&& "locked".equals(resultList.get(i).getJobResponse())) {
								job_status_map.put(KEY_JOB_LOCKED, 10);
							} else if (resultList.get(i).getJobResponse() != null
									&& "not_found".equals(resultList.get(i).getJobResponse())) {
								job_status_map.put(KEY_NOT_EXIST, JOB_NOT_EXIST);
							} else {
								job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							}
						}
					}
					if (retryFileList != null && retryFileList.size() > 0) {
						printJobManager.lockOff(user, requestCheckFileList, false,
								lockOffCompletedListener);
						retryFileList.clear();
					} else {
						Log.println(4, LOG_TAG, "failedFileId:size:" + failedFileId.size());
						postLockOffProcess();
					}
				}
			}
		};

		/*******************************************************************************
		 * SmartDoc用認証リスナー
		 ******************************************************************************/
		loginDialogListener = new LoginDialogListener() {

			@Override
			public void loginRequest(LockedUser user) {
				updateJobList();
			}

			@Override
			public void loginRequest(LockedUser user, LoginDialog.Operation operation) {
				mLoginDialogOperation = operation;
				loginRequest(user);
			}
		};

		verifyPasswordDialogListener = new LoginDialogListener() {

			@Override
			public void loginRequest(LockedUser user) {
				Log.println(4, LOG_TAG, "verifyPasswordDialogListener:loginRequest:" + verifyPasswordFrom.toString() + "]");
				switch (verifyPasswordFrom) {
					case PRINT:
					case SETTINGS:
					case DELETE:
					case PREVIEW:
						verifyPasswords();
						break;
					case NONE:
						Log.println(4, LOG_TAG, "verifyPasswordDialogListener:loginRequest:illegal state");
						break;
				}
			}

			@Override
			public void loginRequest(LockedUser user, LoginDialog.Operation operation) {
				loginRequest(user);

			}
		};

		verifyPasswordListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {

			}

			@Override
			public void onCompletion(boolean sucess, GetRequestedJobsResponseJsonParser result) {
				Log.println(4, LOG_TAG, "verifyPwd succeed");
				if (result.getTotalFailedCounts() == 0) {
					verifiedFileList.addAll(needCheckFileList);
					processPasswordCheckData(verify_error_map);
				} else {
					List<RequestedJobResponseResult> resultList = result.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						if ((resultList.get(i).getJobResponse()) != null
								&& ("ok"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							for (GloriaCheetahData data : needCheckFileList) {
								if (data.getSmtStorePrintUniqueID() == Integer.parseInt((resultList.get(i)).getJobID())) {
									verifiedFileList.add(data);
								}
							}
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("busy"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							retryFileList
									.add((resultList.get(i))
											.getJobID());
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("permission_denied"
								.equals((resultList
										.get(i))
										.getJobResponse()))) {
							verify_error_map.put(
									KEY_NO_AUTH,
									JOB_NO_AUTH);
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("locked"
								.equals((resultList
										.get(i))
										.getJobResponse()))) {
							verify_error_map.put(
									KEY_JOB_LOCKED, 10);
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("not_found"
								.equals((resultList
										.get(i))
										.getJobResponse()))) {
							verify_error_map
									.put(KEY_NOT_EXIST,
											JOB_NOT_EXIST);
						} else {
							verify_error_map.put(
									KEY_OTHER_ERR,
									JOB_OTHER_ERR);
						}
					}
					if (retryFileList != null && retryFileList.size() > 0) {
						printJobManager.verifyFileListPwd(user, retryFileList, verifyPasswordListener);
						retryFileList.clear();
					} else {
						processPasswordCheckData(verify_error_map);
					}
				}
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				if (statusCode == 510) {
					Log.println(6, LOG_TAG, "verifyPwd fail: onConnectFailed");
					verify_error_map.put(KEY_CONNECT_ERR, JOB_CONNECT_ERR);
					processPasswordCheckData(verify_error_map);
				} else if (statusCode == 503) {
					Log.println(6, LOG_TAG, "verifyPwd fail: busy,Retry");
					printJobManager.verifyFileListPwd(user, requestCheckFileList, verifyPasswordListener);
				} else {
					Log.println(6, LOG_TAG, "verifyPwd fail: error");

					verify_error_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
					processPasswordCheckData(verify_error_map);
				}
			}

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(4, LOG_TAG, "verifyPwd fail:message[" + message + "]");
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
				Log.println(4, LOG_TAG, "verifyPwd errorMsg[" + errorMsg + "]");
			}
		};

		verifyPasswordDialogCancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.println(4, LOG_TAG, "verifyPasswordDialogCancelListener:onClick" + verifyPasswordFrom.toString() + "]");
				MyToneGenerator.startToneAck();
				verifyPasswordDialog.closeLoginDialog();
				setSideButtonEnable(true);
				setPreviewButtonEnabled();
			}
		};

		/**
		 * 状態ダイアログへのリスナー
		 */
		InfoDialogDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.println(4, LOG_TAG, "onDismiss start");
				//エラーダイアログ処理中でなければ後続ダイアログを表示する
				if (!dialogStack.isEmpty() && isShowErrorDialog.get() != true) {
					//スタックに後続ダイアログがある場合、そのダイアログを表示する
					Bundle b = dialogStack.remove(0);
					showDialog(b.getInt(DIALOG_ID), b);
				} else {
					//表示フラグを偽にする
					isShowInfoDialog.set(false);
					isShowErrorDialog.set(false);
					updateSideButtonEnable(getSelectedJobSize());
				}
				Log.println(4, LOG_TAG, "onDismiss end");
			}
		};

		/**
		 * エラーダイアログへのリスナー
		 */
		ErrorDialogDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.println(4, LOG_TAG, "onDismiss start");
				if (!dialogStack.isEmpty()) {
					//スタックに後続ダイアログがある場合、そのダイアログを表示する
					Bundle b = dialogStack.remove(0);
					showDialog(b.getInt(DIALOG_ID), b);
				} else {
					isShowInfoDialog.set(false);
					isShowErrorDialog.set(false);
					//選択数に応じたサイドボタンの活性化制御
					updateSideButtonEnable(getSelectedJobSize());
				}
				Log.println(4, LOG_TAG, "onDismiss end");
			}
		};

		createPreviewListener = new CreatePrintPlusPreviewCompletedListener() {

			@Override
			public void onPreviewCompleted() {
				Log.println(4, LOG_TAG, "onPreviewCompleted.");
				if (mLinearLayout != null) {
					int count = getSelectedJobs().size();
					if (count > 0) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								ViewUtility.setEnabledNonShadow(
										(Button) mLinearLayout.findViewById(R.id.printButton), true);
								setPreviewButtonEnabled();
							}
						});
					}
				}
				CreatePreviewObserver.getInstance().clearCreatePreviewCompletedListener();
			}

		};

		getPwdIsNeedListener = new SmartDocConnectListener<Boolean>() {
			@Override
			public void onCompletion(final Boolean isNeedPwd) {
				Log.println(4, LOG_TAG, "getPwdIsNeedListener onCompletion:" + isNeedPwd);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							if (isNeedPwd) {
								Log.println(4, LOG_TAG, "getPwdIsNeedListener needPwd");
								user.setIsNeedPassword(isNeedPwd);
								Bundle bundle = new Bundle();
								bundle.putSerializable(DIALOG_LOGINUSER, user);
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(R.layout.layout_password_dialog_smartdoc, bundle);
									}
								});
							} else {
								updateJobList();
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(4, LOG_TAG, "getPwdIsNeedListener onErrorResponseMsg statusCode:" + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							if (statusCode == 510) {
								lockUpdateProcess = true;
								showErrorDialog(8);
							} else {
								//パスワード不要として処理を続ける
								Boolean b = false;
								onCompletion(b);
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(4, LOG_TAG, "getPwdIsNeedListener onErrorResponseMsg message:" + message);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							//パスワード不要として処理を続ける
							Boolean b = false;
							onCompletion(b);
						}
					});
				}
			}

		};

		getFileOwnerListener = new SmartDocConnectListener<Data>() {
			@Override
			public void onCompletion(final Data ownerData) {
				Log.println(4, LOG_TAG, "getFileOwnerListener onCompletion");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							Bundle bundle = new Bundle();
							if (ownerData != null) {
								GloriaCheetahData data = (GloriaCheetahData) ownerData;
								String displayName = data.getDisplayName();
								if (displayName == null || displayName.isEmpty()) {
									displayName = getString(R.string.txid_prtsjob_b_userlist_no_id);
								}
								bundle.putString(DIALOG_DESCRIPTION, getString(R.string.txid_prtsjob_f_user_name)
										+ displayName);
								if ((getClickEvent() == 2 || getClickEvent() == 1)
										&& verifiedFileList != null && verifiedFileList.size() == 1) {
									GloriaCheetahData docData = verifiedFileList.get(0);
									bundle.putString(DIALOG_DESCRIPTION_2ND, getString(
											R.string.txid_prtsjob_f_doc_name) + DisplayDocNameAdapter.formatDisplayDocName(docData.getOriginalAttribute("JOBNAME")));
								} else {
									bundle.putString(DIALOG_DESCRIPTION_2ND, getString(
											R.string.txid_prtsjob_f_doc_name) + DisplayDocNameAdapter.formatDisplayDocName(getFirstSelectData()
											.getOriginalAttribute("JOBNAME")));
								}
							}
							if (getClickEvent() == 0) {
								bundle.putString(DIALOG_CANCEL, getString(
										R.string.txid_prtsjob_b_lockoff_cancel));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_lockoff_ok));
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_lockoff_confirm));
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(16, bundle);
									}
								});
							} else if (getClickEvent() == 1) {
								bundle.putString(DIALOG_CANCEL, getString(
										R.string.txid_prtsjob_b_print_confirm_cancel));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_print_confirm_ok));
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_print_confirm));
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(10, bundle);
									}
								});
							} else if (getClickEvent() == 2) {
								bundle.putString(DIALOG_CANCEL, getString(
										R.string.txid_prtsjob_b_delete_confirm_cancel));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_delete_confirm_ok));
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_delete_confirm_msg));
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(11, bundle);
									}
								});
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(4, LOG_TAG, "getFileOwnerListener onErrorResponseMsg statusCode:" + statusCode);
				Log.println(4, LOG_TAG, "getFileOwnerListener onErrorResponseMsg errorMsg:" + errorMsg.toString());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							if (statusCode == 404) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										showErrorDialog(5);
									}
								});
							} else {
								onCompletion(null);
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(4, LOG_TAG, "getFileOwnerListener onErrorResponseMsg msg:" + message);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							onCompletion(null);
						}
					});
				}
			}
		};

		printJobListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0) {
			}


			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(4, LOG_TAG, "printJobListener onErrorResponseMsg start : " + statusCode);

				if (statusCode == 503) {
					Log.println(4, LOG_TAG, "statusCode:" + statusCode);
					if (requestList != null) {
						printJobManager.asyncPrintdataForSmartDoc(user, requestList, mFileSettingData,
								printJobListener);
					}
					runOnUiThread(new Runnable() {
						public void run() {
							infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
						}
					});
				} else {
					printCount.decrementAndGet();
					job_status_map.put(KEY_CONNECT_ERR, JOB_CONNECT_ERR);

					if (requestList != null) {
						for (String s : requestList) {
							failedFileId.add(Integer.parseInt(s));
						}
					}
					postPrintProcess();
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				onErrorResponseMsg(403, null);
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(boolean sucess, GetRequestedJobsResponseJsonParser result) {
				if (result.getTotalFailedCounts() == 0) {
					job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
					List<RequestedJobResponseResult> resultList = result
							.getResultList();
					if (printSuccessCount.get() == 0) {
						((SmartPrtStoredJobApplication) getApplication()).sendCountUpAct(0);
					}
					for (int i = 0; i < resultList.size(); i++) {
						printSuccessCount.incrementAndGet();
						succeededFileId.add(Integer.parseInt((resultList
								.get(i)).getJobID()));
					}
					printCount.decrementAndGet();
					postPrintProcess();
				} else {
					List<RequestedJobResponseResult> resultList = result
							.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						if ((resultList.get(i).getJobResponse()) != null
								&& ("ok"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							if (printSuccessCount.get() == 0) {
								((SmartPrtStoredJobApplication) getApplication()).sendCountUpAct(0);
							}
							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							printSuccessCount.incrementAndGet();
							succeededFileId
									.add(Integer
											.parseInt((resultList
													.get(i))
													.getJobID()));
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("busy"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							retryFileList
									.add((resultList.get(i))
											.getJobID());
							runOnUiThread(new Runnable() {
								public void run() {
									infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
								}
							});
						} else {
							Log.println(4, LOG_TAG,
									"onCompletion:error::");
							printErrorCount.incrementAndGet();
							failedFileId
									.add(Integer
											.parseInt((resultList
													.get(i))
													.getJobID()));
							Log.println(4, LOG_TAG,
									"onCompletion:failedFileId::"
											+ failedFileId.size());
							if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("permission_denied"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_NO_AUTH, JOB_NO_AUTH);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("locked"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_JOB_LOCKED, 10);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("not_found"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map
										.put(KEY_NOT_EXIST,
												JOB_NOT_EXIST);
							} else {
								job_status_map.put(
										KEY_OTHER_ERR,
										JOB_OTHER_ERR);
							}
						}
					}

					if (retryFileList != null && retryFileList.size() > 0) {
						if (selectedJobsStat.isCanceling()) {
							Log.println(4, LOG_TAG, "selectedJobsStat is CANCELING");
							printCount.set(0);
							selectedJobsStat.set(SelectedJobsStat.CANCELED);
							postPrintProcess();
						} else {
							printJobManager.asyncPrintdataForSmartDoc(user, retryFileList, mFileSettingData,
									printJobListener);
							retryFileList.clear();
						}
					} else {
						Log.println(4, LOG_TAG,
								"onCompletion:failedFileIdfinish::"
										+ failedFileId.size());
						printCount.decrementAndGet();
						postPrintProcess();
					}
				}
			}
		};

		deleteJobListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				Log.println(4, LOG_TAG, "deleteJobListener onErrorResponseMsg start : " + statusCode);

				if (statusCode == 503) {
					if (requestList != null) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						printJobManager.asyncDeleteJobsForSmartDoc(GloriaCheetahUtils.MY_DEVICE, user, requestList, deleteJobListener);
					}
				} else {
					removeCount.decrementAndGet();
					job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);

					if (requestList != null) {
						for (String s : requestList) {
							removeErrorCount.incrementAndGet();
							failedFileId.add(Integer.parseInt(s));
						}
					}
					deleteBatchedJobsForSmartDoc();
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(boolean success, GetRequestedJobsResponseJsonParser result) {
				if (result.getDeleteResultId() == null) {
					onErrorResponseMsg(403, null);
					return;
				}
				deleteResultId = result.getDeleteResultId();
				Log.println(4, LOG_TAG, "deleteJobListener getDeleteResultId  : " + deleteResultId);
				printJobManager.getDeleteFilesResult(deleteResultId, deleteJobResultListener);
			}
		};

		deleteJobResultListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				Log.println(4, LOG_TAG, "deleteJobResultListener onErrorResponseMsg start : " + statusCode);

				if (statusCode == 503) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					printJobManager.getDeleteFilesResult(deleteResultId, deleteJobResultListener);
				} else {
					removeCount.decrementAndGet();
					job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);

					if (requestList != null) {
						for (String s : requestList) {
							failedFileId.add(Integer.parseInt(s));
						}
					}
					deleteBatchedJobsForSmartDoc();
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(boolean success, GetRequestedJobsResponseJsonParser result) {
				if (result.getTotalFailedCounts() == 0) {
					job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);

					List<RequestedJobResponseResult> resultList = result.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						removeSuccessCount.incrementAndGet();
					}
					removeCount.decrementAndGet();
					deleteBatchedJobsForSmartDoc();
				} else {
					List<RequestedJobResponseResult> resultList = result.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						if ((resultList.get(i).getJobResponse()) != null
								&& ("ok"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							removeSuccessCount.incrementAndGet();
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("busy"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							retryFileList
									.add((resultList.get(i))
											.getJobID());
						} else {
							Log.println(4, LOG_TAG,
									"onCompletion:error:");
							removeErrorCount.incrementAndGet();
							failedFileId
									.add(Integer
											.parseInt((resultList
													.get(i))
													.getJobID()));
							Log.println(4, LOG_TAG,
									"onCompletion:failedFileId::"
											+ failedFileId.size());
							if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("permission_denied"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_NO_AUTH,
										JOB_NO_AUTH);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("locked"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_JOB_LOCKED, 10);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("not_found"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map
										.put(KEY_NOT_EXIST,
												JOB_NOT_EXIST);
							} else {
								job_status_map.put(
										KEY_OTHER_ERR,
										JOB_OTHER_ERR);
							}
						}
					}
					removeCount.decrementAndGet();
					deleteBatchedJobsForSmartDoc();
				}
			}
		};

		cancelPrintJobListener = new SmartDocCancelListener() {

			@Override
			public void onCancelResponseMsg(final int numOfCanceledJob) {
				Log.println(4, LOG_TAG, "cancelPrintJobListener onCancelResponseMsg numOfCanceledJob = " + numOfCanceledJob);

				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.set(0);
							selectedJobsStat.set(SelectedJobsStat.CANCELED);
							postPrintProcess();
						}
					});
				}
			}
		};

		cancelDeleteJobListener = new SmartDocCancelListener() {

			@Override
			public void onCancelResponseMsg(int num) {
				Log.println(4, LOG_TAG, "cancelDeleteJobListener onCancelResponseMsg numOfCanceledJob = " + num);

				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(5, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.set(0);
							selectedJobsStat.set(SelectedJobsStat.CANCELED);
							postDeleteProcess();
						}
					});
				}
			}
		};
	}
}
