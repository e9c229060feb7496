// The start: plays the game's part under Robolectric, as a Unity script calls the plug-in, and
// between the calls does Android's part, answering for the app that Android would open (the mail
// app, the permission dialog, the gallery). It prints each message that the game receives.
// Run it with: mvn -q test -Dtest=GameExample
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;
import com.utils.nativeLib.features.media.MediaHandler;
import com.utils.nativeLib.features.permission.PermissionHandler;
import com.utils.nativeLib.features.social.SocialHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameExample
{
	private Activity _game;
	private int _printed;
	
	@Test
	public void Play() throws Exception
	{
		_game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = _game;
		
		SocialHandler.getInstance().SendMail("My score", "I made 120 points!", new String[] { "ann@example.com", "bob@example.com" }, null, null, new String[] { "file:///sdcard/score.png" });
		Activity _social = StartPluginActivity();
		// The mail app sends the mail.
		shadowOf(_social).receiveResult(shadowOf(_social).getNextStartedActivity(), Activity.RESULT_OK, null);
		PrintMessages();
		
		String _camera = Manifest.permission.CAMERA;
		System.out.println("IsPermissionGranted(" + _camera + ") = " + PermissionHandler.getInstance().IsPermissionGranted(_camera));
		PermissionHandler.getInstance().GrantPermission(_camera);
		shadowOf(Looper.getMainLooper()).idle();
		// The player allows it in the permission dialog.
		Intent _answer = new Intent()
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { _camera })
			.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { PackageManager.PERMISSION_GRANTED });
		shadowOf(_game).receiveResult(shadowOf(_game).getNextStartedActivity(), Activity.RESULT_OK, _answer);
		PrintMessages();
		
		String _directory = MediaHandler.getInstance().GetStorageDirectoryPath();
		System.out.println("GetStorageDirectoryPath() = " + _directory);
		
		File _image = new File(_directory, "shot.png");
		_image.getParentFile().mkdirs();
		try (FileOutputStream _out = new FileOutputStream(_image))
		{
			_out.write(new byte[] { (byte)0x89, 'P', 'N', 'G' });
		}
		MediaHandler.getInstance().RefreshMediaGallery(_image.getPath(), "image/png");
		StartPluginActivity();
		PrintMessages();
		
		MediaHandler.getInstance().OpenMediaGallery("image/*");
		Activity _media = StartPluginActivity();
		// The player picks the picture in the gallery: the scan above added the store's first item.
		Uri _picked = ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), 1);
		shadowOf(_media).receiveResult(shadowOf(_media).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(_picked));
		PrintMessages();
	}
	
	// Builds the activity that the plug-in asked the game's activity to start, as Android would.
	private Activity StartPluginActivity() throws ClassNotFoundException
	{
		Intent _intent = shadowOf(_game).getNextStartedActivity();
		Class<? extends Activity> _class = Class.forName(_intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(_class, _intent).setup().get();
	}
	
	private void PrintMessages()
	{
		List<ShadowLog.LogItem> _messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
		for (; _printed < _messages.size(); _printed++)
			System.out.println("game received " + _messages.get(_printed).msg);
	}
}
