package jp.co.velralio.advop.printapp.mlp.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns the image files kept under res/raw into Drawables.
 */
public class ImageResource {

	public static Drawable getImageDrawable(Resources res, int resId) {
		return new BitmapDrawable(res, BitmapFactory.decodeStream(res.openRawResource(resId)));
	}
}
