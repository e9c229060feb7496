/*
 * Checks the mail intent that SocialHandler sets up and SocialActivity starts for a result. With
 * attachments it is ACTION_SEND_MULTIPLE, carrying every field plus a list of URIs. Without
 * attachments it is ACTION_SEND with no stream. The helper sends one mail, cancels it, checks that
 * the game hears OnMailCompleted(0) and that the activity finishes, then returns the intent for
 * the field checks.
 */
package com.utils.nativeLib.features.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.utils.nativeLib.GameTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SocialHandlerTest extends GameTest
{
	private Intent SendMail(String [] attachments)
	{
		SocialHandler.getInstance().SendMail("Score", "120 points", new String[] { "ann@example.com", "bob@example.com" }, new String[] { "cc@example.com" }, new String[] { "bcc@example.com" }, attachments);
		SocialActivity _social = StartPluginActivity(SocialActivity.class);
		ShadowActivity.IntentForResult _mail = shadowOf(_social).getNextStartedActivityForResult();
		assertEquals(0, _mail.requestCode);
		
		// RESULT_CANCELED has the value 0, and here the game receives OnMailCompleted(0).
		shadowOf(_social).receiveResult(_mail.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("Utils.UtilsListener.OnMailCompleted(0)"), Messages());
		assertTrue(_social.isFinishing());
		return _mail.intent;
	}
	
	@Test
	public void MailWithAttachmentsSendsMultiple()
	{
		Intent _mail = SendMail(new String[] { "file:///sdcard/a.png", "file:///sdcard/b.png" });
		
		assertEquals(Intent.ACTION_SEND_MULTIPLE, _mail.getAction());
		assertEquals("message/rfc822", _mail.getType());
		assertEquals("Score", _mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("120 points", _mail.getStringExtra(Intent.EXTRA_TEXT));
		assertArrayEquals(new String[] { "ann@example.com", "bob@example.com" }, _mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "cc@example.com" }, _mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertArrayEquals(new String[] { "bcc@example.com" }, _mail.getStringArrayExtra(Intent.EXTRA_BCC));
		// The attachment strings come back as parsed Uri objects, in the given order, in a
		// parcelable list under EXTRA_STREAM.
		assertEquals(Arrays.asList(Uri.parse("file:///sdcard/a.png"), Uri.parse("file:///sdcard/b.png")), _mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));
	}
	
	@Test
	public void MailWithoutAttachmentsStaysSend()
	{
		Intent _mail = SendMail(null);
		
		assertEquals(Intent.ACTION_SEND, _mail.getAction());
		// With null attachments no EXTRA_STREAM is put at all, not even an empty list.
		assertFalse(_mail.hasExtra(Intent.EXTRA_STREAM));
	}
}
