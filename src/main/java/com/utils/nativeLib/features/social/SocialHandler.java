/*
 * Starts SocialActivity with a Bundle holding the mail fields, so the composer is launched from an
 * activity that can receive its result. The outcome reaches Unity through SocialActivity's
 * MAIL_SEND callback.
 */
package com.utils.nativeLib.features.social;

import android.os.Bundle;

import com.utils.nativeLib.Defines;
import com.utils.nativeLib.UnityPlayerHelper;

public class SocialHandler 
{
	private static SocialHandler _instance;
	
	private SocialHandler() {}
	
	/**
	 * The single instance is created on first use and holds no state.
	 */
	public static SocialHandler getInstance()
	{
		if (_instance == null)
			_instance = new SocialHandler();
				
		return _instance;
	}
	
	public void SendMail(String subject, String body, String [] toRecipients, String[] ccRecipients, String [] bccRecipients, String[] attachments)
	{
		Bundle _bundle = new Bundle();
		
		// SENDMAIL selects SendMail in SocialActivity's switch.
		_bundle.putInt("method", Defines.Method.SENDMAIL);
		_bundle.putString("subject", subject);
		_bundle.putString("body", body);
		_bundle.putStringArray("toRecipients", toRecipients);
		_bundle.putStringArray("ccRecipients", ccRecipients);
		_bundle.putStringArray("bccRecipients", bccRecipients);
		// A null attachments array is stored as null, and MailIntent then adds no attachments.
		_bundle.putStringArray("attachments", attachments);
			
		UnityPlayerHelper.StartActivityBundle(_bundle, SocialActivity.class);
	}
}
