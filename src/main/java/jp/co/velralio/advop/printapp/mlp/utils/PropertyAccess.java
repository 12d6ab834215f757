/*
 * Loads Properties files from the app's assets through one shared instance. setAsset must be
 * called before loadPropertiesFile, which opens the named asset, reads it and closes the stream in
 * every case, passing any IOException on to the caller; a null asset is logged as an error but
 * still stored.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyAccess {

	private static PropertyAccess propertyAccess = new PropertyAccess();
	public static synchronized PropertyAccess getInstance(){
		return propertyAccess;
	}

	private AssetManager assetManager;
	public void setAsset(AssetManager asset){
		if(asset == null){
			Log.println(Log.ERROR, "PropertyAccess", "asset is null");
		}
		assetManager = asset;
	}

	public Properties loadPropertiesFile(String loadFileName) throws FileNotFoundException, IOException {
		InputStream is = null;
		try {
			is = assetManager.open(loadFileName);
			Properties pro = new Properties();
			pro.load(is);
			return pro;
		} catch (IOException e) {
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		}
	}
}
