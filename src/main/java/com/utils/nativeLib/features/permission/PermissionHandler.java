/*
 * Asks Android for one runtime permission and reports the outcome to Unity as a small JSON string
 * on the GRANT_PERMISSION callback. Below API 23, or when the permission is already held, GRANTED
 * is sent at once. Otherwise a PermissionRequestFragment is added to the current activity. It
 * requests the permission when started, sends the answer and removes itself. Any exception while
 * checking or adding the fragment is reported as DENIED.
 */
package com.utils.nativeLib.features.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.utils.nativeLib.Defines;
import com.utils.nativeLib.UnityPlayerHelper;

public class PermissionHandler 
{
    // Android answers a permission request only when its code is not negative.
    final static int PERMISSIONS_REQUEST_CODE =  0xC0DE;
	
	private static PermissionHandler _instance;
	
	private PermissionHandler() {}
	
	public static PermissionHandler getInstance()
	{
		if (_instance == null)
			_instance = new PermissionHandler();
				
		return _instance;
	}
	
	/**
	 * For example, ("android.permission.CAMERA", "DENIED") gives
	 * {"permission":"android.permission.CAMERA","result":"DENIED"}.
	 */
	private static String EncodeResult(String permission, String result)
	{
		return String.format("{\"permission\":\"%s\",\"result\":\"%s\"}", permission, result);
	}
	
	public Boolean IsPermissionGranted(String permission)
	{
		// Any check result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
		return UnityPlayerHelper.getCurrentActivity().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
	
	public void GrantPermission(String permission)
	{
		// Before API 23 permissions are granted at install time, so GRANTED is reported without a
		// check.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 
		{
			UnityPlayerHelper.Print("Build.VERSION.SDK_INT < 23 (" + Build.VERSION.SDK_INT + ")");
			
			UnityPlayerHelper.sendMessage(Defines.RequestCode.GRANT_PERMISSION.Callback(), EncodeResult(permission, "GRANTED"));
			return;
		}
			
		try
		{		
			if (IsPermissionGranted(permission))
			{
				UnityPlayerHelper.Print("permission already granted"); 
				
				UnityPlayerHelper.sendMessage(Defines.RequestCode.GRANT_PERMISSION.Callback(), EncodeResult(permission, "GRANTED"));
			}
			else 
			{
			    final FragmentManager fragmentManager = UnityPlayerHelper.getCurrentActivity().getFragmentManager();
			    final Fragment request = new PermissionRequestFragment();
			    final Bundle _arguments = new Bundle();
			    _arguments.putString("permission", permission);
			    request.setArguments(_arguments);
			    
			    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			    // Container id 0 adds the fragment without a view; it only has to be attached to
			    // receive the permission result.
			    fragmentTransaction.add(0, request);
			    fragmentTransaction.commit();
			}
		}
		catch (Exception e)
		{
			// This keeps one reply per call even when the check or the fragment transaction
			// throws.
			UnityPlayerHelper.sendMessage(Defines.RequestCode.GRANT_PERMISSION.Callback(), EncodeResult(permission, "DENIED"));
		}
	}
	
	/**
	 * The result of requestPermissions reaches only a fragment or activity. This headless fragment
	 * asks in onStart for its "permission" argument and removes itself once answered. Android
	 * takes only a public static fragment class, which it can recreate.
	 */
	public static class PermissionRequestFragment extends Fragment
	{
		/**
		 * requestPermissions exists only from API 23, and GrantPermission adds this fragment only
		 * on API 23 or later.
		 */
		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onStart() 
		{
			super.onStart();
			
			final String [] permissionsToRequest = new String [] {getArguments().getString("permission")};
			requestPermissions(permissionsToRequest, PERMISSIONS_REQUEST_CODE);
		}
		
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
		{
			final String permission = getArguments().getString("permission");
			// Other request codes are ignored and leave the fragment attached.
			if (requestCode == PERMISSIONS_REQUEST_CODE) 
			{
				// An empty grantResults, which Android gives when the request is interrupted,
				// counts as DENIED.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
				{
					UnityPlayerHelper.sendMessage(Defines.RequestCode.GRANT_PERMISSION.Callback(), EncodeResult(permission, "GRANTED"));
				}
				else
				{
					UnityPlayerHelper.sendMessage(Defines.RequestCode.GRANT_PERMISSION.Callback(), EncodeResult(permission, "DENIED"));
				}
				
				// Removing the fragment after answering keeps it from asking again on a later
				// onStart.
				final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.remove(this);
				fragmentTransaction.commit();
			}
		}
	}
}
