/*
 * Opens the mail composer for SocialHandler and reports back to Unity. onCreate reads the method
 * code and the mail fields from the starting intent's extras. SendMail builds a MailIntent and
 * starts it for a result. onActivityResult then sends the raw result code on the MAIL_SEND
 * callback and closes this activity.
 */
package com.utils.nativeLib.features.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.utils.nativeLib.Defines;
import com.utils.nativeLib.UnityPlayerHelper;

public class SocialActivity extends Activity
{
	Bundle _info;
	
	@Override
	protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
		// _info is null on every new instance, so the extras are read in each onCreate.
		if(_info == null)
		{
			_info = getIntent().getExtras();
		}		
		
		// SENDMAIL is the only code, matching SocialHandler. Other values start nothing.
		int _method = _info.getInt("method");
		
		switch(_method)
		{
			case Defines.Method.SENDMAIL : SendMail(_info); break;
		}
	}
	
	public void SendMail(String subject, String body, String [] toRecipients, String [] ccRecipients, String [] bccRecipients, String [] attachmentPaths)
	{
		Intent intent = new MailIntent(subject, body, toRecipients, ccRecipients, bccRecipients, attachmentPaths);
		startActivityForResult(intent, Defines.RequestCode.MAIL_SEND.Value());
	}
	
	public void SendMail(Bundle _info)
	{
		// Key names match those SocialHandler.SendMail puts; a missing key yields null, and
		// MailIntent skips attachments only when that array is null.
		SendMail(
			_info.getString("subject"), 
			_info.getString("body"), 
			_info.getStringArray("toRecipients"), 
			_info.getStringArray("ccRecipients"), 
			_info.getStringArray("bccRecipients"), 
			_info.getStringArray("attachments")
		);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		
		if (Defines.RequestCode.MAIL_SEND.Equal(requestCode))
		{   
			// The code is sent as decimal text, e.g. RESULT_OK (-1) as "-1" and RESULT_CANCELED
			// (0) as "0".
			UnityPlayerHelper.sendMessage(Defines.RequestCode.MAIL_SEND.Callback(), Integer.toString(resultCode)); 
		}
		
		// finish runs whatever the request code, so any returned result closes this activity.
		finish();
	}
}
