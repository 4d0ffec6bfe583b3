/*
 * Robolectric tests that start MainActivity, fetch the Cordova bridge secret through the
 * WebChromeClient prompt handler, then call each "MyPlugins" action through the exposed JavaScript
 * interface and check the encoded replies and their effects on intents and the process. Setup
 * order matters: tasks queued during startup run before the view is looked up, and the secret is
 * read before any bridge call, because every exec passes it.
 */
package com.belvevel.FootballFun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.apache.cordova.ExposedJsApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
  {
  private static final String START = "https://localhost/index.html";
  private static final String LINK = "market://details?id=com.belvevel.FootballFun";
  private MainActivity activity;
  private WebView view;
  private int secret;

  @Before
  public void start()
    {
    activity = Robolectric.setupActivity(MainActivity.class);
    // Runs the tasks queued on the main looper during activity start before the view is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    view = activity.findViewById(100);
    // the bridge secret, asked for as cordova.js does
    JsPromptResult result = new JsPromptResult(r -> {});
    view.getWebChromeClient().onJsPrompt(view, START, "", "gap_init:0", result);
    // parseInt fails the setup if the prompt reply is not a number.
    secret = Integer.parseInt(result.getStringResult());
    }

  // the reply as cordova.js reads it: length, status, callback id, value
  private String exec(String action) throws Exception
    {
    ExposedJsApi bridge = (ExposedJsApi) shadowOf(view).getJavascriptInterface("_cordovaNative");
    // Every action gets the same one-element argument array holding LINK, with callback id "cb".
    return bridge.exec(secret, "MyPlugins", action, "cb", "[\"" + LINK + "\"]");
    }

  @Test
  public void startsFullScreenOnStartPage() throws Exception
    {
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(START, shadowOf(view).getLastLoadedUrl());
    activity.getAssets().open("www/index.html").close();
    }

  @Test
  public void socketAppGivesTheKey() throws Exception
    {
    // The length 23 counts "S01 cb sYOUR_SOCKET_KEY": 3 + 1 + 2 + 1 + 16 characters.
    assertEquals("23 S01 cb sYOUR_SOCKET_KEY", exec("socketApp"));
    }

  @Test
  public void resolvePackageTellsWhetherAnAppOpensTheLink() throws Exception
    {
    assertEquals("9 S01 cb n0", exec("resolvePackage"));
    // Registering a match for the same VIEW intent turns the reply from n0 to n1.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), new ResolveInfo());
    assertEquals("9 S01 cb n1", exec("resolvePackage"));
    }

  @Test
  public void appStorePageViewsTheLinkOrGivesTheError() throws Exception
    {
    exec("appStorePage");
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(Uri.parse(LINK), started.getData());
    // From here startActivity throws when no activity resolves the intent, so the second call
    // returns the failure reply carrying the exception name.
    shadowOf(activity.getApplication()).checkActivities(true);
    assertTrue(exec("appStorePage").contains("F09 cb sandroid.content.ActivityNotFoundException"));
    }

  @Test
  public void exitAppKillsTheProcess() throws Exception
    {
    exec("exitApp");
    // ShadowProcess records the kill rather than ending the test run.
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
  }
