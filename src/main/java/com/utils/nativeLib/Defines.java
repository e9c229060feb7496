/*
 * Holds integer codes for native operations, and a RequestCode enum that pairs each code with a
 * callback name string, so an incoming int code can be matched to its entry.
 */
package com.utils.nativeLib;

public class Defines 
{
	public class Method
	{
		public static final int SENDMAIL = 0; 
		public static final int OPENGALLERY = 1; 
		public static final int SAVEGALLERY = 2;
		public static final int GRANTPERMISSION = 3;
	}
	
	public enum RequestCode
	{
		/**
		 * Values 0 to 3 match the Method constants in the same order.
		 */
		MAIL_SEND(0, "OnMailCompleted"), LOAD_IMAGE(1, "OnLoadImageCompleted"), SAVE_IMAGE(2, "OnSaveImageCompleted"), GRANT_PERMISSION(3, "OnRequestPermissionCompleted");
		
		private final int 	 _value;
		private final String _callback;
		
		RequestCode(int val, String callback)
		{
			_value = val;
			_callback = callback;
		}
		
		public int Value()
		{
			return _value;
		}
		public String Callback()
		{
			return _callback;
		}
		
		/**
		 * Compares only the numeric code, so LOAD_IMAGE.Equal(1) is true.
		 */
		public Boolean Equal(int val)
		{
			return (_value == val);
		}
	}
	
}
