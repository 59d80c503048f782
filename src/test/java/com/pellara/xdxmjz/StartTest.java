/*
 * Covers the app's start: the splash, the first-run guide paged from the server's yindao pictures,
 * the offline panel, and the version check on the main screen. Each test builds SplashOneActivity
 * or MainActivity directly and moves time on with Host.advance and Host.settle. setUp only starts
 * the server, so tests can edit its store before the app asks for data.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.FirstWelcomeTwoActivity;
import com.pellara.xdxmjz.ui.personcenter.SplashOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start and the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @Test
    public void firstRunShowsTheGuideThenMainAndTheNextRunGoesStraightToMain() {
        Robolectric.buildActivity(SplashOneActivity.class).setup();
        Host.settle();
        // Advancing the clock 3100 ms lets the splash start its next screen; on a first run that
        // is the guide, which receives three picture entries.
        Host.advance(3100);
        FirstWelcomeTwoActivity guide = Host.next();
        assertEquals(3, guide.getIntent().getStringArrayListExtra("arrayList").size());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        Host.settle();
        // The pager is moved to its last page (index 2 of three) before start is pressed.
        Host.click(guide, R.id.btn_startbtn);
        assertTrue(Host.next() instanceof MainActivity);
        // After the guide, first_pref holds isFirstIn false, which is why the second splash below
        // goes straight to MainActivity.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
                .getBoolean("isFirstIn", true));

        Robolectric.buildActivity(SplashOneActivity.class).setup();
        Host.settle();
        Host.advance(3100);
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void aGuideOfTwoPicturesEndsOnTheStartButton() {
        // Removing the third picture leaves two pages, so start is pressed on index 1.
        Host.server().store().getAsJsonArray("yindao").remove(2);
        Robolectric.buildActivity(SplashOneActivity.class).setup();
        Host.settle();
        Host.advance(3100);
        FirstWelcomeTwoActivity guide = Host.next();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        Host.settle();
        Host.click(guide, R.id.btn_startbtn);
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void withoutANetworkTheSplashShowsTheOfflinePanel() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the splash shows rlayout_network and a toast. MainActivity
        // shows the same panel, and its latest dialog is not showing.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashOneActivity.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rlayout_network).getVisibility());
        assertEquals("当前没有网络", Host.toast());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlayout_network).getVisibility());
        assertFalse("the loading dialog leaves the panel's buttons free", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        // Adds a version entry with vs_num 2. On launch, the check shows an alert whose message
        // holds the update prompt and vs_content, and with this entry pressing back finishes the
        // main screen.
        JsonObject newer = new JsonObject();
        newer.addProperty("vs_xt", "android");
        newer.addProperty("vs_name", "2.0");
        newer.addProperty("vs_num", "2");
        newer.addProperty("vs_url", "http://203.0.113.10:83/PellaRaApp/app.apk");
        newer.addProperty("vs_content", "修复若干问题");
        newer.addProperty("vs_upforce", "1");
        Host.server().store().getAsJsonArray("versions").add(newer);
        MainActivity main = Host.launch();
        assertNotNull(ShadowDialog.getLatestDialog());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("您有新的版本需要更新,是否更新?"));
        assertTrue(message, message.contains("修复若干问题"));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNewerVersionNoDialog() {
        Host.launch();
        // With only the seeded versions, no alert is created, and the latest dialog (the loading
        // one) is already closed.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse("the loading dialog closes when the check is done", ShadowDialog.getLatestDialog().isShowing());
    }
}
