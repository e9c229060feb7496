package com.utils.nativeLib.features.social;

import android.os.Bundle;

import com.utils.nativeLib.Defines;
import com.utils.nativeLib.UnityPlayerHelper;

/**
 * Packs mail arguments for SocialActivity. The key names must match those read in its SendMail.
 */
public class SocialHandler 
{
	private static SocialHandler _instance;
	
	private SocialHandler() {}
	
	public static SocialHandler getInstance()
	{
		if (_instance == null)
			_instance = new SocialHandler();
				
		return _instance;
	}
	
	public void SendMail(String subject, String body, String [] toRecipents, String[] ccRecipents, String [] bccRecipents, String[] attachments)
	{
		Bundle _bundle = new Bundle();
		
		// SENDMAIL selects SendMail in SocialActivity's switch.
		_bundle.putInt("method", Defines.Method.SENDMAIL);
		_bundle.putString("subject", subject);
		_bundle.putString("body", body);
		_bundle.putStringArray("toRecipients", toRecipents);
		_bundle.putStringArray("ccRecipients", ccRecipents);
		_bundle.putStringArray("bccRecipients", bccRecipents);
		// A null attachments array is read back as null, which keeps the mail a plain single
		// ACTION_SEND.
		_bundle.putStringArray("attachments", attachments);
			
		UnityPlayerHelper.StartActivityBundle(_bundle, SocialActivity.class);
	}
}
