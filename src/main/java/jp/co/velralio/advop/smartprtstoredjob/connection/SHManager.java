/*
 * Builds one process-wide set of four managers (print job, login, user, connection test) from a
 * properties file whose keys are the managers' interface names and whose values name the classes
 * to instantiate. The managers are then handed out through getters. Each class is loaded through
 * this class's class loader, created with its public no-argument constructor and checked against
 * its interface; any failure aborts construction. The static initialize must succeed before
 * getInstance is called; until then getInstance throws. connect and disconnect do no work and
 * report false.
 */
package jp.co.velralio.advop.smartprtstoredjob.connection;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.Properties;

import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionService;
import jp.co.velralio.advop.printapp.mlp.servlet.connectiontest.ConnectionTestManager;
import jp.co.velralio.advop.printapp.mlp.servlet.login.LoginManager;
import jp.co.velralio.advop.printapp.mlp.servlet.print.PrintJobManager;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.PropertyAccess;

public class SHManager implements ConnectionService {
    /**
     * Read through PropertyAccess; each key is a fully qualified manager interface name, and its
     * value is a comma-separated list of class names.
     */
    private static final String SERVICE_CLASS_DEF = "servlet_plugin.properties"; // for servlet_plugin.properties class definition
    private final String VERSION = "1.00";
    private final String SERVICE_NAME = "SHManager";
    /**
     * Set only by initialize and only after the constructor finishes; getInstance reads it without
     * locking.
     */
    private static SHManager manager = null;
    private static AssetManager assetManager = null;

    /**
     * Each of these four fields is assigned once, inside the constructor, so on any instance that
     * initialize keeps, all four are non-null.
     */
    private volatile LoginManager loginManager = null;
    private volatile PrintJobManager printJobManager = null;
    private volatile UserManager userManager = null;
    private volatile ConnectionTestManager connectionTestManager = null;
    /**
     * Each checked failure from initManagers is printed and rethrown unchanged, so initialize can
     * turn it into false and leave manager null.
     */
    private SHManager() throws FileNotFoundException, IOException, InstantiationException
    {
        try {
            initManagers();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances. After a success,
     * later calls return true without rebuilding. After a failure, manager stays null, so the next
     * call tries the whole load again.
     */
    synchronized static boolean initialize() {
        if (manager == null) {
            try {
                manager = new SHManager();

            } catch (FileNotFoundException e) {
                return false;
            } catch (IOException e) {
                return false;
            } catch (InstantiationException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws until initialize has returned true once; afterwards it always returns the same
     * instance.
     */
    static SHManager getInstance() {
        if (manager == null) {
            throw new IllegalStateException("SHManager is null.");
        } else {
            return manager;
        }

    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    public PrintJobManager getPrintJobManager() {
        return printJobManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public ConnectionTestManager getConnectionTestManager() {
        return connectionTestManager;
    }

    /**
     * Builds the managers in a fixed order: print job, then login, then user, then connection
     * test. The first failure throws and skips the rest, so the constructor never completes with
     * only some of them set.
     */
    private void initManagers() throws FileNotFoundException, IOException, InstantiationException {
        // read file
        Properties pro = PropertyAccess.getInstance().loadPropertiesFile(SERVICE_CLASS_DEF);
        String printJobMngProName = null;
        String loginMngProName = null;
        String userMngProName = null;
        String connectionTestMngProName = null;
        try {
            // A default of null means a missing key reaches the matching init method, which throws
            // "Need to implement …".
            printJobMngProName = pro.getProperty(PrintJobManager.class.getName(), null);
            loginMngProName = pro.getProperty(LoginManager.class.getName(), null);
            userMngProName = pro.getProperty(UserManager.class.getName(), null);
            connectionTestMngProName = pro.getProperty(ConnectionTestManager.class.getName(), null);
            initPrintManager(printJobMngProName);
            initLoginManager(loginMngProName);
            initUserManager(userMngProName);
            initConnectionTestManager(connectionTestMngProName);
        }
        finally {
        }
    }

    /**
     * getObject creates every class named in the comma list, but only element 0 is kept. For "a.U,
     * b.V", both classes are constructed and a.U becomes userManager if it implements UserManager.
     * Otherwise the error names a.U's actual class.
     */
    private void initUserManager(String userMngProName) throws InstantiationException {
        Object userMngObjs[] = null;
        if (userMngProName != null) {
            userMngObjs = getObject(userMngProName.trim());
            if (!(userMngObjs[0] instanceof UserManager)) {
                throw new InstantiationException(userMngObjs[0].getClass() + " is not " + UserManager.class.getName() + ".");
            }
            userManager =(UserManager)userMngObjs[0];
        }
        else {
            throw new InstantiationException("Need to implement " + UserManager.class.getName() + ".");
        }
    }

    /**
     * This follows the same steps as the user manager; the value is trimmed first, so surrounding
     * spaces in the property do not matter.
     */
    private void initLoginManager(String loginMngProName) throws InstantiationException {
        Object loginMngObjs[] = null;
        if (loginMngProName != null) {
            loginMngObjs = getObject(loginMngProName.trim());
            if (!(loginMngObjs[0] instanceof LoginManager)) {
                throw new InstantiationException(loginMngObjs[0].getClass() + " is not " + LoginManager.class.getName() + ".");
            }
            loginManager = (LoginManager)loginMngObjs[0];
        }
        else {
            throw new InstantiationException("Need to implement " + LoginManager.class.getName() + ".");
        }
    }

    /**
     * This runs first in initManagers, so a missing or wrong print job class stops loading before
     * any other manager is created.
     */
    private void initPrintManager(String printJobMngProName) throws InstantiationException {
        Object printJobMngObjs[] = null;
        if (printJobMngProName != null) {
            printJobMngObjs = getObject(printJobMngProName.trim());
            if (!(printJobMngObjs[0] instanceof PrintJobManager)) {
                throw new InstantiationException(printJobMngObjs[0].getClass() + " is not " + PrintJobManager.class.getName() + ".");
            }
            printJobManager =(PrintJobManager)printJobMngObjs[0];
        }
        else {
            throw new InstantiationException("Need to implement " + PrintJobManager.class.getName() + ".");
        }
    }

    /**
     * This runs last, so a failure here still discards the three managers already built, because
     * the constructor throws.
     */
    private void initConnectionTestManager(String connectionTestMngProName) throws InstantiationException {
        Object connTestMngObjs[] = null;
        if (connectionTestMngProName != null) {
            connTestMngObjs = getObject(connectionTestMngProName.trim());
            if (!(connTestMngObjs[0] instanceof ConnectionTestManager)) {
                throw new InstantiationException(connTestMngObjs[0].getClass() + " is not " + ConnectionTestManager.class.getName() + ".");
            }
            connectionTestManager =(ConnectionTestManager)connTestMngObjs[0];
        }
        else {
            throw new InstantiationException("Need to implement " + ConnectionTestManager.class.getName() + ".");
        }
    }

    /**
     * Splits the list on commas, trims each name, then loads and constructs each one in order.
     * Every reflective failure is rethrown as InstantiationException whose message keeps the class
     * name and the kind of failure. Trace for "a.X,b.Y": the comma is at index 3, so "a.X" is
     * added and "b.Y" remains; no comma is left, so "b.Y" is added, giving two objects.
     */
    private Object[] getObject(String classes) throws InstantiationException {
        LinkedList<String> cls = new LinkedList<String>();
        // An empty string skips the loop, leaving the list empty and hitting the exception below.
        // A trailing comma, as in "a.X,", leaves an empty remainder that ends the loop without
        // adding an empty name.
        while (classes.length() > 0) {
            int index = classes.indexOf(",");
            if (index == -1) {
                cls.add(classes.trim());
                break;
            }
            else {
                cls.add(classes.substring(0, index).trim());
                classes = classes.substring(index + 1);
                // The size is checked only after an add, so at most 31 names are collected and any
                // text after the 31st comma-separated name is ignored.
                if (cls.size() > 30) {
                    break;
                }
            }
        }
        if (cls.size() == 0) {
            throw new InstantiationException("No object. : " + classes);
        }
        Object[] objs = new Object[cls.size()];
        for (int i = 0; i < cls.size(); i++) {
            try {
                // A class that the loader cannot find raises ClassNotFoundException, which is
                // turned into the "is not found" message.
                Class<?> class_cl = this.getClass().getClassLoader().loadClass(cls.get(i));
                Constructor<?> constructor = class_cl.getConstructor();
                // A constructor that throws surfaces as InvocationTargetException. A class whose
                // static initialization fails surfaces as ExceptionInInitializerError. Both are
                // mapped below.
                objs[i] = constructor.newInstance();
            } catch (ClassNotFoundException e) {
                throw new InstantiationException("ClassNotFoundException : " + cls.get(i) + " is not found.");
            } catch (InstantiationException e) {
                throw new InstantiationException("InstantiationException : " + cls.get(i) + " can't be instantiated.");
            } catch (IllegalAccessException e) {
                throw new InstantiationException("IllegalAccessException : " + cls.get(i) + " 's constructor can't be accessed.");
            } catch (IllegalArgumentException e) {
                throw new InstantiationException("IllegalArgumentException : " + cls.get(i) + " 's constructor can't be accessed.");
            } catch (InvocationTargetException e) {
                throw new InstantiationException("InvocationTargetException : " + cls.get(i) + " exception in Costructor.");
            } catch (ExceptionInInitializerError e) {
                throw new InstantiationException("ExceptionInInitializerError : " + cls.get(i) + " exception in Costructor.");
            } catch (NoSuchMethodException e) {
                throw new InstantiationException("NoSuchMethodException : " + cls.get(i) + " cant be get Constructor\u3000with no params.");
            } catch (SecurityException e) {
                throw new InstantiationException("SecurityException : " + cls.get(i) + " cant be get Constructor\u3000with no params.");
            }
        }
        return objs;
    }

    /**
     * Neither connect nor disconnect touches the managers; both return false.
     */
    @Override
    public boolean connect() {
        return false;
    }

    @Override
    public boolean disconnect() {
        return false;
    }

    /**
     * Both the service name and the version are fixed constants of this class.
     */
    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
