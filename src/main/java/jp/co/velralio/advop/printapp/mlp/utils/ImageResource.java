/*
 * Decodes a raw resource stream into a BitmapDrawable bound to the given Resources and closes the
 * stream in finally, whether decoding succeeds or throws; close failures are swallowed so they
 * never replace the result or the decoding exception.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the image files kept under res/raw into Drawables.
 */
public class ImageResource {

	public static Drawable getImageDrawable(Resources res, int resId) {
		InputStream in = res.openRawResource(resId);
		try {
			return new BitmapDrawable(res, BitmapFactory.decodeStream(in));
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
}
