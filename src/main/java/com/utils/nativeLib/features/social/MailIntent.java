/*
 * Builds an e-mail send intent from a subject, a body, recipient arrays and optional attachment
 * paths.
 */
package com.utils.nativeLib.features.social;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class MailIntent extends Intent
{
	public MailIntent(String subject, String body, String [] toRecipients, String [] ccRecipients, String [] bccRecipients, String [] attachmentPaths) 
	{
        setAction(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle e-mail.
        setType("message/rfc822");
        
        putExtra(Intent.EXTRA_SUBJECT, subject);
        putExtra(Intent.EXTRA_TEXT, body);
        putExtra(Intent.EXTRA_EMAIL, toRecipients);
        putExtra(Intent.EXTRA_CC, ccRecipients);
        putExtra(Intent.EXTRA_BCC, bccRecipients);
        
        // With attachments the action becomes SEND_MULTIPLE, and each path is parsed as a Uri into
        // EXTRA_STREAM. An empty array still switches the action and puts an empty list.
        if(attachmentPaths != null)
        {
        	setAction(Intent.ACTION_SEND_MULTIPLE);
			ArrayList<Uri> uris = new ArrayList<Uri>();
			
	        for(String attachmentPath: attachmentPaths)
	        {
				uris.add(Uri.parse(attachmentPath));
	        }
	        
	        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
	}
}
