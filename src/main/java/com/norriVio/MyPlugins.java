/*
 * Answers calls from the web layer by action name. It can end the app process, return a fixed
 * string, open a link in another app, or report whether any installed app can open a link.
 * Failures are caught, sent to the callback as an error, and the method returns false.
 */
package com.norriVio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MyPlugins extends CordovaPlugin {

	public static final String EXITAPP = "exitApp";
	private static final String SOCKETAPP = "socketApp";
	private static final String APPSTOREPAGE = "appStorePage";
	private static final String RESOLVEPACKAGE = "resolvePackage";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		try {
			if (EXITAPP.equals(action)) {
				// Ends the process at once, so no callback is sent.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			else if (SOCKETAPP.equals(action)) {
				callbackContext.success("YOUR_SOCKET_KEY");
			}
			else if (APPSTOREPAGE.equals(action)) {
				String link = args.optString(0);
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(link));
				cordova.getActivity().startActivityForResult(intent, 0);
			}
			else if (RESOLVEPACKAGE.equals(action)) {
				String link = args.optString(0);
				Context context = cordova.getActivity().getApplicationContext();
				Intent openURI = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

				// Flags 0 asks for the best matching activity; the result is null when nothing can
				// handle the link.
				ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(openURI, 0);
				// 1 if an installed activity can open the link, otherwise 0
				callbackContext.success((resolveInfo == null)?0:1);
			}
			return true;
		} catch (Exception e) {
			callbackContext.error(e.toString());
			return false;
		}
	}
}
