/*
 * Builds, as one shared instance, the connection, configuration and other-app service providers
 * whose class names are listed in the plugin.properties asset. initialize stores the AssetManager
 * in a static field and runs the constructor, which reads the properties through PropertyAccess
 * and looks up one value per provider interface, keyed by that interface's fully qualified name.
 * Each value goes to getObject, which creates the listed classes by reflection. Providers are set
 * up in the order connection, configuration, other-app, and any failure stops the whole load.
 * getInstance works only after a successful initialize; the getters then return the services the
 * providers gave back.
 */
package jp.co.velralio.advop.smartprtstoredjob;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.Properties;

import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfService;
import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfServiceProvider;
import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionService;
import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionServiceProvider;
import jp.co.velralio.advop.printapp.mlp.base.service.otherapp.OtherAppService;
import jp.co.velralio.advop.printapp.mlp.base.service.otherapp.OtherAppServiceProvider;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.PropertyAccess;

/**
 *
 * Loads and holds the service providers defined in the properties file.<br>
 *
 */
public class CHDHManager {
	// ========================================
	// = Constant
	// ========================================

	/** Class Name */
	private static final String className = CHDHManager.class.getSimpleName();

	/** Service Class Define */
	private final String SERVICE_CLASS_DEF = "plugin.properties";


	// ========================================
	// = Variable
	// ========================================

	/** CHDHManager Instance */
	private static CHDHManager instance = null;

	/** AssetManager */
	private static AssetManager assetManager = null;

	// Services
	/** ConnectService */
	private volatile ConnectionService connectSrv;

	/** ConfService */
	private volatile ConfService confSrv;

	/** OtherAppServiceList */
	private volatile OtherAppService[] oAppSrv;

	/** ConnectService Provider */
	private volatile ConnectionServiceProvider connectionServiceProvider;

	/** ConfService Provider */
	private volatile ConfServiceProvider confServiceProvider;

	/** OtherAppService Provider */
	private volatile OtherAppServiceProvider[] otherAppServiceProvider;


	// ========================================
	// = Initialize
	// ========================================

	/**
	 * Constructor.<br>
	 * Initialize each Service.<br>
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws InstantiationException
	 */
	private CHDHManager() throws FileNotFoundException, IOException, IllegalStateException, InstantiationException {
		// Any exception from loading propagates out of the constructor, so initialize never stores
		// a partly built manager.
		initServices();
	}

	/**
	 * CHDHManager Initialize.<br>
	 * @param argAssetManager AsssetManager
	 * @return intialize result. true:success, false:failed
	 */
	public static synchronized boolean initialize(AssetManager argAssetManager) {
		boolean result = false;

		// Must be set before the constructor runs, because initServices reads this static field to
		// open the properties asset.
		assetManager = argAssetManager;

		try {
			// Each successful call builds a new manager with new providers and replaces the
			// previous singleton; if the constructor throws, the assignment is skipped and the old
			// instance stays in place, or null on a first call.
			instance = new CHDHManager();
		} catch (FileNotFoundException e) {
			Log.println(Log.ERROR, className, "initialize() false. FileNotFoundException occured. "+e.getMessage());
			return result;
		} catch (IOException e) {
			Log.println(Log.ERROR, className, "initialize() false. IOException occured. "+e.getMessage());
			return result;
		} catch (IllegalStateException e) {
			Log.println(Log.ERROR, className, "initialize() false. IllegalStateException occured. "+e.getMessage());
			return result;
		} catch (InstantiationException e) {
			Log.println(Log.ERROR, className, "initialize() false. InstantiationException occured. "+e.getMessage());
			return result;
		}

		Log.println(Log.INFO, className,  "initialize() true.");
		result = true;
		return result;
	}

	/**
	 * Get CHDHManager instance.<br>
	 * @return CHDHManager instance
	 */
	public static synchronized CHDHManager getInstance() {
		// Callers must have had initialize return true at least once; otherwise this throws
		// instead of returning null.
		if (instance == null) {
			throw new IllegalStateException("Not Initialize.");
		}
		return instance;
	}


	/**
	 * Load service class bindings from properties.<br>
	 * Initialize each Service.<br>
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws InstantiationException
	 */
	private void initServices() throws FileNotFoundException, IOException, IllegalStateException, InstantiationException {
		Log.println(Log.INFO, className,  "initServices");

		//  Get Properties file information
		PropertyAccess proAccess = PropertyAccess.getInstance();
		proAccess.setAsset(assetManager);
		// Keys are the fully qualified names of the provider interfaces; each value is one class
		// name or a comma separated list, which getObject splits.
		Properties pro = proAccess.loadPropertiesFile(SERVICE_CLASS_DEF);

		// A missing key yields null; the connection and other-app steps skip a null value, while
		// the configuration step calls trim on its value unconditionally.
		String confServiceProviderName = pro.getProperty(ConfServiceProvider.class.getName(), null);
		String connectServiceProviderName = pro.getProperty(ConnectionServiceProvider.class.getName(), null);
		String oAppServiceProviderName = pro.getProperty(OtherAppServiceProvider.class.getName(), null);

		// initialize ConnectionService
		initConnectService(connectServiceProviderName);

		// initialize ConfService
		initConfService(confServiceProviderName);

		// initialize OtherAppService
		initOAppService(oAppServiceProviderName);
	}


	// initialize ConfService.
	private void initConfService(String confServiceProviderName) throws IOException, InstantiationException, IllegalStateException {
		Log.println(Log.INFO, className,  "initConfService");
		// Only the first listed class is used, and the ConfService itself is not stored here;
		// getConfService fetches it from the provider on each call.
		confServiceProvider = (ConfServiceProvider)(getObject(confServiceProviderName.trim())[0]);
		confServiceProvider.initialize();
	}

	// initialize ConnectionService.
	private void initConnectService(String connectServiceProviderName) throws IOException, InstantiationException {
		Log.println(Log.INFO, className,  "initConnectService");
		Log.println(Log.INFO, className,  "connectServiceProviderName "+connectServiceProviderName);
		// With no entry, the connection provider and service stay null, and getConnectionService
		// then returns null.
		if (connectServiceProviderName != null) {
			Object[] connectSrvProbObjs = getObject(connectServiceProviderName.trim());
			// getObject throws instead of returning an empty array, so this branch is taken
			// whenever it returns.
			if(0<connectSrvProbObjs.length){
				if (!(connectSrvProbObjs[0] instanceof ConnectionServiceProvider)) {
					throw new InstantiationException(connectSrvProbObjs[0].getClass()+" is not "+ConfServiceProvider.class.getName()+".");
				}

				// The provider is initialized before it is asked for its service; a provider that
				// returns no service stops the whole load with InstantiationException.
				connectionServiceProvider = (ConnectionServiceProvider)(connectSrvProbObjs[0]);
				connectionServiceProvider.initialize();

				connectSrv = ((ConnectionServiceProvider)connectSrvProbObjs[0]).getConnectionService();
				if (connectSrv == null) {
					throw new InstantiationException(connectSrvProbObjs[0].getClass()+" doesn't provide "+ConfService.class.getName()+".");
				}
			}
		Log.println(Log.INFO, className,  "connect service is "+connectSrv.getServiceName());
		}

	}

	// initialize OtherAppService.
	private void initOAppService(String oAppServiceProviderName) throws IOException, InstantiationException {
		Log.println(Log.INFO, className,  "initOAppService");
		// An absent or empty entry leaves both other-app arrays null, so getOtherAppService
		// returns null rather than an empty array.
		if (oAppServiceProviderName != null && !oAppServiceProviderName.equals("")){
			Object[] oAppSrvProbObjs = getObject(oAppServiceProviderName.trim());
			if(0<oAppSrvProbObjs.length){
				// The two arrays share indexes: slot i of oAppSrv holds the service returned by
				// provider i, in the order the classes are listed.
				otherAppServiceProvider = new OtherAppServiceProvider[oAppSrvProbObjs.length];
				oAppSrv = new OtherAppService[oAppSrvProbObjs.length];

				for (int i=0; i<oAppSrvProbObjs.length; i++) {
					if (!(oAppSrvProbObjs[i] instanceof OtherAppServiceProvider)) {
						throw new InstantiationException(oAppSrvProbObjs[i].getClass()+" is not "+OtherAppServiceProvider.class.getName()+".");
					}

					// Setting a reference variable OtherAppService
					otherAppServiceProvider[i] = (OtherAppServiceProvider)(oAppSrvProbObjs[i]);
					otherAppServiceProvider[i].initialize();
					oAppSrv[i] = otherAppServiceProvider[i].getOtherAppService();
					if (oAppSrv[i] == null) {
						throw new InstantiationException(oAppSrvProbObjs[i].getClass()+" doesn't provide "+OtherAppService.class.getName()+".");
					}
				}
			}
			for (int i=0; i<oAppSrv.length; i++){
				Log.println(Log.INFO, className,  "otherAppService["+i+"] is "+ oAppSrv[i].getServiceName());
			}
		}

	}

	/**
	 * Get ConfService.<br>
	 * @return ConfService
	 */
	public ConfService getConfService() {
		// Delegates to the provider on every call instead of caching, so it returns whatever the
		// provider gives at that moment.
		ConfService conf= confServiceProvider.getConfService();
		return conf;
	}

	/**
	 * Get connectionService.<br>
	 * @return ConnectionService
	 */
	public ConnectionService getConnectionService() {
		return connectSrv;
	}

	/**
	 * Get OtherAppService.<br>
	 * @return OtherAppService[]
	 */
	public OtherAppService[] getOtherAppService() {
		return oAppSrv;
	}

	/*
	 * Generate instance.<br>
	 * @param classes list of class names
	 * @return objects
	 * @throws InstantiationException
	 */
	private Object[] getObject(String classes) throws InstantiationException {
		// Creation of the class name list.
		LinkedList<String> cls = new LinkedList<String>();
		// Splits on commas and trims each name. For "a.B, c.D", the first pass adds "a.B" and
		// keeps " c.D"; the second pass finds no comma and adds "c.D".
		while (0 < classes.length()) {
			int index = classes.indexOf(",");

			// Loading the last class.
			if (index == -1) {
				cls.add(classes.trim());
				break;
			}

			String tmp = classes.substring(0, index).trim();
			cls.add(tmp);
			// The loop stops once more than five names have been collected. With seven comma
			// separated names, the first six are kept and the seventh is dropped; with exactly six
			// names, all six are kept, because the last one is added through the no-comma branch.
			classes = classes.substring(index+1);

			// Define stop because it is something wrong in the case the class name inputted more than 5.
			if (5 < cls.size()) break;
		}
		// Reached only when the input was empty, since any non-empty string adds at least one
		// name, even a blank one.
		if (cls.size() == 0) {
			throw new InstantiationException("No object. : "+classes);
		}

		// Create Instance

		Object[] objs = new Object[cls.size()];
		for (int i=0; i<cls.size(); i++) {
			try {
				// Each class is loaded through this class's own class loader and must have a
				// public no-argument constructor, which getConstructor requires.
				Class<?> class_cl = getClass().getClassLoader().loadClass(cls.get(i));
				Constructor<?> constructor = class_cl.getConstructor(new Class<?>[] {});
				objs[i] = constructor.newInstance();
			} catch (ClassNotFoundException e) {
				// Every reflection failure is rethrown as InstantiationException naming the class,
				// so initialize only has to handle one kind of failure.
				throw new InstantiationException("ClassNotFoundException : "+cls.get(i)+" is not found.");
			} catch (InstantiationException e) {
				throw new InstantiationException("InstantiationException : "+cls.get(i)+" can't be instantiated.");
			} catch (IllegalAccessException e) {
				throw new InstantiationException("IllegalAccessException : "+cls.get(i)+" 's constructor can't be accessed.");
			} catch (IllegalArgumentException e) {
				throw new InstantiationException("IllegalArgumentException : "+cls.get(i)+" 's constructor can't be accessed.");
			} catch (InvocationTargetException e) {
				throw new InstantiationException("InvocationTargetException : "+cls.get(i)+" exception in Costructor.");
			} catch (ExceptionInInitializerError e) {
				throw new InstantiationException("ExceptionInInitializerError : "+cls.get(i)+" exception in Costructor.");
			} catch (NoSuchMethodException e) {
				throw new InstantiationException("NoSuchMethodException : "+cls.get(i)+" cant be get Constructor\u3000with no params.");
			} catch (SecurityException e) {
				throw new InstantiationException("SecurityException : "+cls.get(i)+" cant be get Constructor\u3000with no params.");
			}
		}
		return objs;
	}
}
