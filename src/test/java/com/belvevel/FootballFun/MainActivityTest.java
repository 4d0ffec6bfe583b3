package com.belvevel.FootballFun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
  {
  private static final String START = "https://localhost/index.html";
  private MainActivity activity;
  private WebView view;

  @Before
  public void start()
    {
    activity = Robolectric.setupActivity(MainActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    view = activity.findViewById(100);
    }

  @Test
  public void startsFullScreenOnStartPage() throws Exception
    {
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(START, shadowOf(view).getLastLoadedUrl());
    activity.getAssets().open("www/index.html").close();
    }
  }
