/*
 * Part of the host: Android's own managed dialogs (Activity.showDialog / dismissDialog / removeDialog), which
 * create a dialog (Dialog.onCreate) before onPrepareDialog. Robolectric's ShadowActivity calls onPrepareDialog
 * on a dialog not yet created; this shadow runs the platform's code instead. Use with
 * @Config(shadows = ShadowManagedDialogActivity.class).
 */
package jp.co.velralio.advop.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Activity.class)
public class ShadowManagedDialogActivity extends ShadowActivity {

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		return reflector(Platform.class, realActivity).showDialog(id, args);
	}

	@Implementation
	@Override
	protected void dismissDialog(int id) {
		reflector(Platform.class, realActivity).dismissDialog(id);
	}

	@Implementation
	@Override
	protected void removeDialog(int id) {
		reflector(Platform.class, realActivity).removeDialog(id);
	}

	@ForType(Activity.class)
	public interface Platform {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}
}
