/*
 * Checks PermissionHandler against the game's activity. IsPermissionGranted follows the
 * application's grants. GrantPermission answers GRANTED at once when the permission is already
 * held, and otherwise starts Android's permission request on the game's activity, whose result the
 * test supplies. Each answer is one OnRequestPermissionCompleted message whose JSON names the
 * permission and GRANTED or DENIED.
 */
package com.utils.nativeLib.features.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.utils.nativeLib.GameTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PermissionHandlerTest extends GameTest
{
	private static final String CAMERA = Manifest.permission.CAMERA;
	/**
	 * These exact strings must match, so the JSON keys must come in this order, permission before
	 * result, with no spaces.
	 */
	private static final String GRANTED = "Utils.UtilsListener.OnRequestPermissionCompleted({\"permission\":\"android.permission.CAMERA\",\"result\":\"GRANTED\"})";
	private static final String DENIED = "Utils.UtilsListener.OnRequestPermissionCompleted({\"permission\":\"android.permission.CAMERA\",\"result\":\"DENIED\"})";
	
	@Test
	public void IsPermissionGrantedBothWays()
	{
		assertFalse(PermissionHandler.getInstance().IsPermissionGranted(CAMERA));
		shadowOf(_game.getApplication()).grantPermissions(CAMERA);
		assertTrue(PermissionHandler.getInstance().IsPermissionGranted(CAMERA));
	}
	
	@Test
	public void GrantedPermissionAnswersAtOnce()
	{
		shadowOf(_game.getApplication()).grantPermissions(CAMERA);
		
		PermissionHandler.getInstance().GrantPermission(CAMERA);
		
		assertEquals(Arrays.asList(GRANTED), Messages());
		// Null shows that no dialog was started when the permission was already held.
		assertNull(shadowOf(_game).getNextStartedActivity());
	}
	
	// Asks through the permission dialog and answers for it with the given grant results, or with
	// no data where they are null.
	private List<String> AskThroughDialog(int [] grantResults)
	{
		PermissionHandler.getInstance().GrantPermission(CAMERA);
		// Idling the main looper runs any work that GrantPermission queued there before the
		// started request is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult _request = shadowOf(_game).getNextStartedActivityForResult();
		// Android answers a request only when its code is not negative.
		assertTrue(_request.requestCode >= 0);
		Intent _dialog = _request.intent;
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, _dialog.getAction());
		assertArrayEquals(new String[] { CAMERA }, _dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
		
		Intent _answer = grantResults == null ? null : new Intent()
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { CAMERA })
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
		// The dialog's answer goes back to the game's activity, not to a plug-in activity, with
		// RESULT_OK and either the grant array or null data.
		shadowOf(_game).receiveResult(_dialog, Activity.RESULT_OK, _answer);
		return Messages();
	}
	
	@Test
	public void DialogGrantAnswersGranted()
	{
		assertEquals(Arrays.asList(GRANTED), AskThroughDialog(new int[] { PackageManager.PERMISSION_GRANTED }));
	}
	
	@Test
	public void DialogDenialOrEmptyResultAnswersDenied()
	{
		assertEquals(Arrays.asList(DENIED), AskThroughDialog(new int[] { PackageManager.PERMISSION_DENIED }));
		// Messages pile up within the test, so the second list still holds the first DENIED. A
		// result with no data is answered as DENIED too.
		assertEquals(Arrays.asList(DENIED, DENIED), AskThroughDialog(null));
	}
}
