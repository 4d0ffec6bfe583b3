/*
 * Hosts the Cordova web app in a full-screen window and loads its configured start page.
 */
package com.belvevel.FootballFun;

import android.os.Bundle;
import android.view.WindowManager;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
  {
  @Override
  public void onCreate(Bundle savedInstanceState)
    {
    // Runs first so Cordova is set up and launchUrl is filled before it is loaded.
    super.onCreate(savedInstanceState);

    // removes status bar
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    WindowManager.LayoutParams.FLAG_FULLSCREEN);


    loadUrl(launchUrl);
    }
  }
