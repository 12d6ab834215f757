/*
 * Stand-in for the printer's print server at gw.machine.address:54080, which is part of the printer
 * and not available here. It serves the REST calls under /rws/ and the frprint servlets that the
 * app's jobs call (each request is listed in answer()), answering from a Store loaded from a JSON
 * data file (example: stubs/printserver-data.json). stubs/hosts maps gw.machine.address to 127.0.0.1.
 */
package jp.co.velralio.advop.stubs.printserver;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class PrintServerStub {
	public static final int PORT = 54080;
	/** Key of the app's CryptUtils.encode (AES/ECB/PKCS5Padding), reversed for SetUserProfile */
	private static final String CRYPT_KEY = "SmartDocPrtKey16";
	private static final Pattern FILE = Pattern.compile("/rws/service/printer/storage/files/(\\d+)");
	private static final Pattern THUMBNAIL = Pattern.compile("/rws/service/storage/files/(\\d+)/thumbnail");

	private final Store store;
	private final ExecutorService executor;
	private final HttpServer server;

	/**
	 * What the server holds: the data file's three sections, changed by the requests. Lock on the
	 * Store to read it while the app runs.
	 */
	public static final class Store {
		/** storagePrint, modelName, destination, colorSupported, enhanceFileProtection, isNeedPassword,
		 * traySettings, bitSwitchSettings, trays (tray status entries, each with its feed-tray kind),
		 * paperKindList, conflictingSettings, settingsShouldBeValidated, fileSettings (defaults),
		 * fileSettingsCapability */
		public final JSONObject device;
		/** userType, userIdNumber, hostLoginNameNumber, userId, hostLoginName, password (login),
		 * pcName, displayName, charIndexEn, charIndexJp, colorIndex */
		public final List<JSONObject> users = new ArrayList<>();
		/** by fileId: thumbnailFileId, owner (userId or hostLoginName), fileType, fileName, pages,
		 * date (s), password (document), isFileLocked, printingTime, rotate, settings (fileSettings
		 * defaults overlaid by the file's own), capability (optional), printed, busy (in use at
		 * the server: requests on several files answer "busy" for it until it is false again) */
		public final Map<Integer, JSONObject> files = new LinkedHashMap<>();
		public final List<Integer> deleted = new ArrayList<>();
		public final Map<String, JSONObject> deleteResults = new LinkedHashMap<>();
		/** userName of each NotifyPrintEnd */
		public final List<String> printEndNotices = new ArrayList<>();
		public JSONObject lastJobSetting;
		/** userId of the user logged in at the panel, whom a selector number 0 names (set by the host) */
		public String panelUser = "";

		Store(JSONObject data) throws JSONException {
			device = data.getJSONObject("device");
			JSONArray users = data.getJSONArray("users");
			for (int i = 0; i < users.length(); i++) {
				this.users.add(users.getJSONObject(i));
			}
			JSONArray files = data.getJSONArray("files");
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				JSONObject settings = new JSONObject(device.getJSONObject("fileSettings").toString());
				merge(settings, file.optJSONObject("settings"));
				this.files.put(file.getInt("fileId"), file.put("settings", settings).put("printed", false));
			}
		}

		/** The user whose userId or hostLoginName is name, or null. */
		public synchronized JSONObject user(String name) {
			for (JSONObject user : users) {
				if (!name.isEmpty() && (name.equals(user.optString("userId")) || name.equals(user.optString("hostLoginName")))) {
					return user;
				}
			}
			return null;
		}
	}

	private PrintServerStub(Store store) throws IOException {
		this.store = store;
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "PrintServerStub");
			thread.setDaemon(true);
			return thread;
		});
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Loads dataFile and listens on 127.0.0.1:54080. */
	public static PrintServerStub start(Path dataFile) throws IOException {
		System.setProperty("java.awt.headless", "true");
		try {
			return new PrintServerStub(new Store(new JSONObject(new String(Files.readAllBytes(dataFile), UTF_8))));
		} catch (JSONException e) {
			throw new IOException(dataFile + ": " + e.getMessage(), e);
		}
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public Store store() {
		return store;
	}

	/** Runs the stand-in on the data file given as the only argument until the process ends. */
	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]));
	}

	/** An answer other than 200; on /rws/ its body is the agreed error layout. */
	private static final class Fail extends Exception {
		final int status;
		final String messageId;

		Fail(int status, String messageId, String message) {
			super(message);
			this.status = status;
			this.messageId = messageId;
		}
	}

	private interface Action {
		void run(JSONObject file) throws JSONException;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
		String password = exchange.getRequestHeaders().getFirst("X-File-Password");
		int status = 200;
		Object answer;
		try {
			synchronized (store) {
				answer = answer(exchange, exchange.getRequestMethod() + " " + path, form(exchange.getRequestURI().getRawQuery()),
						body, password == null ? "" : password);
			}
		} catch (Fail e) {
			status = e.status;
			answer = error(e.messageId, e.getMessage());
		} catch (JSONException | RuntimeException e) {
			status = 400;
			answer = error("error.invalid_param_value", String.valueOf(e));
		}
		if (!path.startsWith("/rws/") && status != 200) {
			answer = "";
		}
		byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png"
				: path.startsWith("/rws/") ? "application/json; charset=utf-8" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			exchange.getResponseBody().write(bytes);
		}
		exchange.close();
	}

	private static String error(String messageId, String message) {
		return "{\"errors\":[{\"message_id\":" + JSONObject.quote(messageId) + ",\"message\":" + JSONObject.quote(message) + "}]}";
	}

	private Object answer(HttpExchange exchange, String request, Map<String, String> query, String body, String password)
			throws Fail, JSONException, IOException {
		JSONObject device = store.device;
		switch (request) {
		case "POST /frprint/ConnectionTest":
			return "";
		case "POST /frprint/NotifyPrintEnd":
			store.printEndNotices.add(form(body).get("userName"));
			return "";
		case "POST /frprint/SetUserProfile":
		case "POST /frprint/SetUserProfileViaSelf":
			return setUserProfile(form(body));
		case "GET /rws/service/printer/startupInfo":
			return startupInfo();
		case "GET /rws/property/deviceInfo":
			return deviceInfo();
		case "GET /rws/property/extendedSecurity":
			return new JSONObject().put("enhanceFileProtection", device.optBoolean("enhanceFileProtection"));
		case "GET /rws/status/trays":
			return new JSONObject().put("inputTrays", device.getJSONArray("trays"));
		case "GET /rws/service/printer/capability":
			return new JSONObject().put("jobSettingCapability", new JSONObject().put("paperKindList", array(device, "paperKindList")));
		case "GET /rws/service/printer/conflictingSettings":
			return new JSONObject().put("conflictingSettings", array(device, "conflictingSettings"))
					.put("settingsShouldBeValidated", array(device, "settingsShouldBeValidated"));
		case "GET /rws/service/printer/storage/capability":
			return fileInfo(null);
		case "POST /rws/service/printer/storage/jobs":
			return print(new JSONObject(body));
		case "GET /rws/service/printer/storage/files":
			switch (query.getOrDefault("operationType", "")) {
			case "files":
				return fileList(query, password);
			case "users":
				return users();
			case "is_need_password":
				return new JSONObject().put("isNeedPassword", device.optBoolean("isNeedPassword"));
			case "delete_result":
				JSONObject result = store.deleteResults.get(query.get("deleteResultId"));
				if (result == null) {
					throw new Fail(404, "error.path_no_exist", "no deleteResultId " + query.get("deleteResultId"));
				}
				return result;
			}
			break;
		case "PUT /rws/service/printer/storage/files":
		case "PUT /rws/service/printer/storage/files/":
			return changeFiles(new JSONObject(body), password);
		}
		String path = request.substring(request.indexOf(' ') + 1);
		Matcher matcher = FILE.matcher(path);
		if (matcher.matches() && request.startsWith("GET ")) {
			return fileInfo(file(matcher.group(1)));
		}
		if (matcher.matches() && request.startsWith("PUT ")) {
			return changeFile(file(matcher.group(1)), new JSONObject(body), password);
		}
		matcher = THUMBNAIL.matcher(path);
		if (matcher.matches() && request.startsWith("GET ")) {
			for (JSONObject file : store.files.values()) {
				if (file.getInt("thumbnailFileId") == Integer.parseInt(matcher.group(1))) {
					exchange.getResponseHeaders().set("X-Rotate", String.valueOf(file.optInt("rotate")));
					return render(file);
				}
			}
		}
		throw new Fail(404, "error.path_no_exist", "no " + request);
	}

	private JSONObject startupInfo() throws JSONException {
		JSONObject device = store.device;
		JSONArray trays = device.getJSONArray("trays");
		JSONArray inputTrays = new JSONArray();
		for (int i = 0; i < trays.length(); i++) {
			JSONObject tray = trays.getJSONObject(i);
			// printerInfo tells of the bypass tray alone: the app takes its first entry for it.
			if (!"manual".equals(tray.getString("name"))) {
				continue;
			}
			String size = tray.optString("paperSize");
			inputTrays.put(new JSONObject().put("name", tray.getString("name")).put("paperSize", size)
					.put("paperOrient", size.isEmpty() ? "none" : size.endsWith("_landscape") ? "land" : "port")
					.put("paperRemain", tray.optString("paperRemain", "0")).put("isTrayLock", tray.optString("isTrayLock", "false"))
					.put("isTraySc", tray.optString("isTraySc", "false")).put("isDpxForbidden", tray.optString("dpxForbidden", "false")));
		}
		return new JSONObject()
				.put("configuration", new JSONObject().put("storagePrint", device.getString("storagePrint"))
						.put("traySettings", array(device, "traySettings")).put("bitSwitchSettings", array(device, "bitSwitchSettings")))
				.put("printerInfo", new JSONObject().put("inputTraysInfo", new JSONObject().put("inputTrays", inputTrays)));
	}

	private JSONObject deviceInfo() throws JSONException {
		JSONObject device = store.device;
		JSONArray trays = device.getJSONArray("trays");
		JSONArray kinds = new JSONArray();
		for (int i = 0; i < trays.length(); i++) {
			JSONObject tray = trays.getJSONObject(i);
			if (tray.has("kind")) {
				kinds.put(new JSONObject().put("name", tray.getString("name")).put("kind", tray.getString("kind")));
			}
		}
		return new JSONObject()
				.put("deviceDescription", new JSONObject().put("destination", device.getString("destination"))
						.put("modelName", device.getString("modelName")))
				.put("plotter", new JSONObject().put("colorSupported", device.getString("colorSupported"))
						.put("feedTrayInfo", new JSONObject().put("connectedFeedTrayConfigInfo", kinds)));
	}

	/**
	 * The files of the user named by userIdNumber or hostLoginNameNumber (every file for an
	 * administrator, who sends neither). The filtered list needs the user's login password, when one
	 * is set, in X-File-Password and then holds the files with no document password or with that
	 * one; with no password sent (the login dialog's run without password) it holds the files with
	 * no document password; filterByPassword=off lists all of them.
	 */
	private JSONObject fileList(Map<String, String> query, String password) throws JSONException {
		boolean admin = !query.containsKey("userIdNumber") && !query.containsKey("hostLoginNameNumber");
		boolean all = "off".equals(query.get("filterByPassword"));
		String key = query.containsKey("hostLoginNameNumber") ? "hostLoginNameNumber" : "userIdNumber";
		JSONObject user = admin || Integer.parseInt(query.get(key)) != 0 ? null : store.user(store.panelUser);
		for (JSONObject candidate : store.users) {
			if (!admin && Integer.parseInt(query.get(key)) != 0 && candidate.optInt(key) == Integer.parseInt(query.get(key))) {
				user = candidate;
			}
		}
		JSONArray list = new JSONArray();
		if (admin || user != null && (all || password == null || password.isEmpty() || matches(user, password))) {
			for (JSONObject file : store.files.values()) {
				if ((admin || owns(user, file)) && (all || matches(file, password))) {
					list.put(entry(file));
				}
			}
		}
		return new JSONObject().put("fileList", list);
	}

	private static JSONObject entry(JSONObject file) throws JSONException {
		JSONObject settings = file.getJSONObject("settings");
		Date date = new Date(file.getLong("date") * 1000);
		String printingTime = file.optString("printingTime", "none");
		return new JSONObject().put("fileId", file.getInt("fileId")).put("thumbnailFileId", file.getInt("thumbnailFileId"))
				.put("fileType", file.getString("fileType")).put("printColorType", settings.getString("printColor"))
				.put("date", file.getLong("date")).put("fileName", file.getString("fileName"))
				.put("printSide", settings.getString("printSide")).put("combineType", settings.getString("combine"))
				.put("pages", String.valueOf(file.getInt("pages"))).put("setCopies", settings.getString("copies"))
				.put("pjlDate", new SimpleDateFormat("yyyy/MM/dd").format(date))
				.put("pjlTime", new SimpleDateFormat("HH:mm:ss").format(date))
				.put("isSetPassword", !file.optString("password").isEmpty()).put("isFileLocked", file.optBoolean("isFileLocked"))
				.put("printingTimeStatus", "none".equals(printingTime) ? "none" : "valid").put("printingTime", printingTime)
				.put("isDuplex", !"one_sided".equals(settings.getString("printSide")));
	}

	private JSONObject users() throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject user : store.users) {
			for (JSONObject file : store.files.values()) {
				if (owns(user, file)) {
					list.put(new JSONObject().put("userType", user.getString("userType"))
							.put("userIdNumber", user.optInt("userIdNumber")).put("hostLoginNameNumber", user.optInt("hostLoginNameNumber"))
							.put("userId", user.optString("userId")).put("hostLoginName", user.optString("hostLoginName"))
							.put("isSetPassword", !user.optString("password").isEmpty()));
					break;
				}
			}
		}
		return new JSONObject().put("totalUser", list.length()).put("userList", list);
	}

	/** A file's owner, settings and capability; with no file, the device's defaults. */
	private JSONObject fileInfo(JSONObject file) throws JSONException {
		JSONObject answer = new JSONObject();
		JSONObject capability = store.device.getJSONObject("fileSettingsCapability");
		JSONObject settings = store.device.getJSONObject("fileSettings");
		if (file != null) {
			JSONObject owner = store.user(file.getString("owner"));
			answer.put("userType", owner == null ? "user_id" : owner.getString("userType"))
					.put("userId", owner == null ? file.getString("owner") : owner.optString("userId"))
					.put("hostLoginName", owner == null ? "" : owner.optString("hostLoginName"));
			capability = file.has("capability") ? file.getJSONObject("capability") : capability;
			settings = file.getJSONObject("settings");
		}
		return answer.put("fileInfo", new JSONObject().put("fileSettings", settings).put("fileSettingsCapability", capability));
	}

	private JSONObject print(JSONObject request) throws JSONException {
		JSONObject jobSetting = request.getJSONObject("jobSetting");
		store.lastJobSetting = jobSetting;
		return results(request, null, true, file -> {
			merge(file.getJSONObject("settings"), jobSetting);
			file.put("printed", true);
		});
	}

	/** PUT on the file list: delete_request, is_security_locked or verify_password. */
	private JSONObject changeFiles(JSONObject request, String password) throws JSONException, Fail {
		switch (request.getString("changedField")) {
		case "delete_request":
			JSONObject result = results(request, null, true, file -> {
				store.files.remove(file.getInt("fileId"));
				store.deleted.add(file.getInt("fileId"));
			});
			String id = String.valueOf(store.deleteResults.size() + 1);
			store.deleteResults.put(id, result);
			return new JSONObject().put("deleteResultId", id);
		case "is_security_locked":
			JSONObject fileInfo = request.optJSONObject("fileInfo");
			boolean locked = fileInfo != null && fileInfo.optBoolean("isSecurityLocked");
			return results(request, null, false, file -> file.put("isFileLocked", locked));
		case "verify_password":
			return results(request, password, true, file -> {
			});
		}
		throw new Fail(400, "error.invalid_param_value", "changedField " + request.getString("changedField"));
	}

	/**
	 * Runs action on each listed file that exists, is not locked (if lockedFails) and, when
	 * password is given, has no document password or that one; the others fail with their reason.
	 */
	private JSONObject results(JSONObject request, String password, boolean lockedFails, Action action) throws JSONException {
		JSONArray ids = request.getJSONArray("fileIdList");
		JSONArray list = new JSONArray();
		int failed = 0;
		for (int i = 0; i < ids.length(); i++) {
			JSONObject file = store.files.get(Integer.valueOf(ids.getString(i)));
			String result = file == null ? "not_found"
					: file.optBoolean("busy") ? "busy"
					: lockedFails && file.optBoolean("isFileLocked") ? "locked"
					: password != null && !matches(file, password) ? "permission_denied" : "ok";
			if (result.equals("ok")) {
				action.run(file);
			} else {
				failed++;
			}
			list.put(new JSONObject().put("fileId", ids.getString(i)).put("result", result));
		}
		return new JSONObject().put("totalFileId", ids.length()).put("totalFailedFileId", failed).put("resultList", list);
	}

	/** PUT on one file: printing_time, verify_password or new_password. */
	private JSONObject changeFile(JSONObject file, JSONObject request, String password) throws JSONException, Fail {
		String field = request.getString("changedField");
		if (field.equals("printing_time")) {
			String time = request.getJSONObject("fileInfo").getString("printingTime");
			if (!time.equals("none") && !time.matches("([01][0-9]|2[0-3]):[0-5][0-9]")) {
				throw new Fail(400, "error.invalid_param_value", "printingTime " + time);
			}
			file.put("printingTime", time);
			return new JSONObject();
		}
		if (file.optBoolean("isFileLocked")) {
			throw new Fail(400, "error.cannot_accept_now", "file " + file.getInt("fileId") + " is locked");
		}
		if (field.equals("verify_password") && !matches(file, password)) {
			throw new Fail(403, "error.permission_denied", "password does not match");
		} else if (field.equals("new_password")) {
			// "none" is the app's word for no password, as for no print time
			String newPassword = request.getJSONObject("fileInfo").getString("newPassword");
			file.put("password", newPassword.equals("none") ? "" : newPassword);
		} else if (!field.equals("verify_password")) {
			throw new Fail(400, "error.invalid_param_value", "changedField " + field);
		}
		return new JSONObject();
	}

	private JSONObject file(String fileId) throws Fail {
		JSONObject file = store.files.get(Integer.valueOf(fileId));
		if (file == null) {
			throw new Fail(404, "error.path_no_exist", "no file " + fileId);
		}
		return file;
	}

	/** userName is the user's userId or hostLoginName, optionally followed by 0x1C and more. */
	private String setUserProfile(Map<String, String> form) throws Fail, JSONException {
		String name = form.getOrDefault("userName", "").split("\u001C")[0];
		JSONObject user = store.user(name);
		if (user == null) {
			throw new Fail(404, null, "no user " + name);
		}
		String newPassword = form.getOrDefault("newPassword", "");
		if (!newPassword.isEmpty()) {
			user.put("password", "1".equals(form.get("encode")) ? decrypt(newPassword) : newPassword);
		}
		user.put("pcName", form.get("pcName")).put("displayName", form.get("displayName"))
				.put("charIndexEn", Integer.parseInt(form.get("charIndexEn"))).put("charIndexJp", Integer.parseInt(form.get("charIndexJp")))
				.put("colorIndex", Integer.parseInt(form.get("colorIndex")));
		return "";
	}

	/** Reverses CryptUtils.encode followed by lower-case hex. */
	static String decrypt(String hex) throws Fail {
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CRYPT_KEY.getBytes(US_ASCII), "AES"));
			return new String(cipher.doFinal(bytes), UTF_8);
		} catch (GeneralSecurityException | NumberFormatException e) {
			throw new Fail(400, null, "newPassword is not encoded: " + e);
		}
	}

	/** A page of the file as PNG: its N-up cells with a heading and text lines in its colour mode. */
	private static byte[] render(JSONObject file) throws JSONException, IOException {
		// The page is drawn from the file's settings, page count and name alone, since the store
		// keeps no document content, so it shows the N-up layout and colour mode rather than the
		// stored document's own page. The random line lengths are seeded from the file name's
		// hashCode, so the same file gives the same image on every request.
		JSONObject settings = file.getJSONObject("settings");
		String combine = settings.optString("combine", "none");
		String color = settings.optString("printColor");
		int cells = combine.endsWith("in1") ? Integer.parseInt(combine.substring(0, combine.length() - 3)) : 1;
		int rows = (int) Math.ceil(Math.sqrt(cells));
		int columns = (cells + rows - 1) / rows;
		int width = 420;
		int height = 594;
		int cellWidth = width / columns;
		int cellHeight = height / rows;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, width, height);
		Color ink = "color".equals(color) ? new Color(0x1f4fbf) : "two_color".equals(color) ? new Color(0xbf1f1f) : Color.DARK_GRAY;
		Random random = new Random(file.getString("fileName").hashCode());
		for (int i = 0; i < cells && i < file.getInt("pages"); i++) {
			int x = i % columns * cellWidth;
			int y = i / columns * cellHeight;
			graphics.setColor(Color.LIGHT_GRAY);
			graphics.drawRect(x + 4, y + 4, cellWidth - 8, cellHeight - 8);
			graphics.setColor(ink);
			graphics.fillRect(x + cellWidth / 8, y + cellHeight / 10, cellWidth / 2, cellHeight / 16);
			graphics.setColor(Color.GRAY);
			for (int line = y + cellHeight / 4; line < y + cellHeight * 9 / 10; line += Math.max(cellHeight / 20, 3)) {
				graphics.fillRect(x + cellWidth / 8, line, cellWidth * (4 + random.nextInt(4)) / 10, Math.max(cellHeight / 60, 1));
			}
		}
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static boolean matches(JSONObject userOrFile, String password) {
		return userOrFile.optString("password").isEmpty() || userOrFile.optString("password").equals(password);
	}

	private static boolean owns(JSONObject user, JSONObject file) throws JSONException {
		String owner = file.getString("owner");
		return owner.equals(user.optString("userId")) || owner.equals(user.optString("hostLoginName"));
	}

	private static void merge(JSONObject into, JSONObject from) throws JSONException {
		for (int i = 0; from != null && from.names() != null && i < from.names().length(); i++) {
			into.put(from.names().getString(i), from.get(from.names().getString(i)));
		}
	}

	private static JSONArray array(JSONObject object, String key) {
		JSONArray array = object.optJSONArray(key);
		return array == null ? new JSONArray() : array;
	}

	/** a=b&c=d (query string or form body) → map, values URL-decoded as UTF-8. */
	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int equals = pair.indexOf('=');
			if (!pair.isEmpty()) {
				map.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), UTF_8),
						equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), UTF_8));
			}
		}
		return map;
	}
}
