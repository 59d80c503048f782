/*
 * Robolectric tests of the home tab and the screens it opens, run in native graphics mode so
 * Glide's decoded images can be checked pixel by pixel. Each test edits the BackendServer's JSON
 * store where needed and launches MainActivity through Host. It then checks what the views show,
 * which activity each tap starts and with which extras, and what the store holds afterwards. The
 * helpers find the visible pager page by its scroll position, read adapter rows, and wait for
 * images to load before comparing a pixel with the served file.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.CityActivity;
import com.pellara.xdxmjz.ui.personcenter.EventActivity;
import com.pellara.xdxmjz.ui.personcenter.LoginActivity;
import com.pellara.xdxmjz.ui.personcenter.SubjectActivityTwo;
import com.pellara.xdxmjz.ui.personcenter.TeacherInfoActivity;
import com.pellara.xdxmjz.ui.personcenter.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.BackendServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab: browse, choose the area, banners and the activity page, share from the activity page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Base of the file urls the server serves; the expected extras and the image checks are built
     * on it.
     */
    private static final String FILES = "http://203.0.113.10:83/File/coursehead/";

    private BackendServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void j10TheHomePageShowsTheServersBannerCoursesAreaHeadlinesActivityAndTeachersOfTheArea() throws Exception {
        MainActivity main = Host.launch();

        ViewPager banner = bannerPager(main);
        assertEquals(4, banner.getAdapter().getCount()); // two banners, each end padded with a copy
        assertShows((ImageView) currentPage(banner), "banner_1.jpg");

        ViewPager courses = (ViewPager) main.findViewById(R.id.viewpager_shouye);
        assertEquals(2, courses.getAdapter().getCount());
        assertEquals(Arrays.asList("数学", "英语", "物理", "编程", "日语"), tiles(courses, 0));
        assertEquals(Arrays.asList("钢琴", "书法", "绘画"), tiles(courses, 1));
        assertEquals("北京", Host.text(main, R.id.tv_site));
        ViewFlipper headlines = (ViewFlipper) main.findViewById(R.id.filpper);
        assertEquals(3, headlines.getChildCount());
        assertEquals("新用户首单立减50元", ((TextView) headlines.getChildAt(1)).getText().toString());
        assertShows((ImageView) main.findViewById(R.id.iv_event), "act_main.jpg");
        ListView teachers = (ListView) main.findViewById(R.id.listView);
        assertEquals(Arrays.asList("张明远", "李思琪", "王浩然", "许文博", "林晓婷"), teacherNames(teachers));
        List<String> row = Host.texts(teachers.getAdapter().getView(0, null, teachers));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("张明远", "150", "清华大学", "320课时", "数学", "高级", "初中")));
        // A guest has no unread dot.
        assertEquals(View.GONE, main.findViewById(R.id.iv_message_dian).getVisibility());

        // The first tile on the second page opens SubjectActivityTwo with that course's name and
        // level.
        Host.clickItem((AdapterView<?>) page(courses, 1).findViewById(R.id.gridview), 0);
        Intent subject = started(SubjectActivityTwo.class);
        assertEquals("钢琴", subject.getStringExtra("new_name"));
        assertEquals("2", subject.getStringExtra("new_level"));

        // Row 1 opens that teacher's detail page. For a guest, ifs is "3"; the logged-in test
        // expects "1".
        Host.clickItem(teachers, 1);
        Intent teacher = started(TeacherInfoActivity.class);
        assertEquals("2002", teacher.getStringExtra("gs_id"));
        assertEquals("3", teacher.getStringExtra("ifs"));
    }

    @Test
    public void j10LoggedInTheHomePageShowsTheUsersAreaItsTeachersAndTheUnreadDot() {
        // The demo parent's stored area decides the home area and its teacher list after the
        // login.
        parent().addProperty("area", "上海");
        Host.login();
        MainActivity main = Host.launch();

        assertEquals("上海", Host.text(main, R.id.tv_site));
        ListView teachers = (ListView) main.findViewById(R.id.listView);
        assertEquals(Arrays.asList("陈雨涵", "刘子轩", "赵欣怡"), teacherNames(teachers));
        // When logged in, the unread dot is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_dian).getVisibility());

        Host.clickItem(teachers, 0);
        Intent teacher = started(TeacherInfoActivity.class);
        assertEquals("2004", teacher.getStringExtra("gs_id"));
        assertEquals("1", teacher.getStringExtra("ifs"));
    }

    @Test
    public void j11ChoosingAnAreaStoresItAndTheHomeTabShowsItAndItsTeachers() {
        Host.login();
        MainActivity main = Host.launch();
        Host.click(main, R.id.tv_site);
        CityActivity city = Host.next();
        ListView list = (ListView) city.findViewById(R.id.listView);
        assertEquals(Arrays.asList("北京", "上海", "广州", "深圳", "杭州"), Host.texts(list));
        assertEquals("提交", Host.text(city, R.id.tv_right));

        // Submitting with no choice is refused and the screen stays open.
        Host.click(city, R.id.tv_right);
        assertEquals("请选择城市", Host.toast());
        assertFalse(city.isFinishing());

        Host.clickItem(list, 2);
        Host.click(city, R.id.tv_right);
        assertTrue(city.isFinishing());
        // Row 2 is stored on the server as the parent's area. The home tab then shows that area
        // and its teachers.
        assertEquals("广州", parent().get("area").getAsString());
        assertEquals("广州", Host.text(main, R.id.tv_site));
        assertEquals(Arrays.asList("孙嘉豪", "周婉清"), teacherNames((ListView) main.findViewById(R.id.listView)));
    }

    @Test
    public void j12BannersAndTheActivityImageOpenTheEventPageOrTheBannersWebPage() throws Exception {
        // a second type-"1" banner: each opens its own picture
        JsonObject third = new JsonObject();
        third.addProperty("bner_name", "banner_3.jpg");
        third.addProperty("bner_type", "1");
        third.addProperty("bner_url", "event_3.jpg");
        server.store().getAsJsonArray("banners").add(third);
        MainActivity main = Host.launch();
        ViewPager banner = bannerPager(main);

        // Page 1 is the first banner. It opens EventActivity with the full url of its picture.
        tapBanner(banner, 1);
        EventActivity event = Host.next();
        assertEquals(FILES + "event_1.jpg", event.getIntent().getStringExtra("eventPic"));
        assertShows((ImageView) event.findViewById(R.id.iv_event), "event_1.jpg");
        Host.click(event, R.id.ll_backs);
        assertTrue(event.isFinishing());

        // The second banner opens WebActivity. Its url must be loaded in the WebView and also be
        // served by the backend with the expected page text.
        tapBanner(banner, 2);
        WebActivity web = Host.next();
        String url = "http://203.0.113.10:83/PellaRaApp/web/banner2.html";
        assertEquals(url, web.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("学弟学妹", Host.text(web, R.id.tv_title));
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        String page = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("暑期名师特训营"));

        // The added banner on page 3 opens its own picture, not the first banner's.
        tapBanner(banner, 3);
        assertEquals(FILES + "event_3.jpg", ((Activity) Host.next()).getIntent().getStringExtra("eventPic"));

        // The activity image on the home tab opens EventActivity with a picture different from the
        // banners'.
        Host.click(main, R.id.iv_event);
        EventActivity activity = Host.next();
        assertEquals(FILES + "act_second.jpg", activity.getIntent().getStringExtra("eventPic"));
        assertShows((ImageView) activity.findViewById(R.id.iv_event), "act_second.jpg");
    }

    @Test
    public void j13SharingFromTheEventPageHandsTheServersShareToOnekeyShareWhichFails() throws Exception {
        MainActivity main = Host.launch();
        Host.click(main, R.id.iv_event);
        EventActivity event = Host.next();

        // The share button fills EventActivity's private fields from the server's share data
        // before the share fails. The fields are read back by reflection.
        Host.click(event, R.id.tv_but);
        assertEquals("学弟学妹", field(event, "title"));
        assertEquals("名校学长学姐上门辅导，快来试试吧！", field(event, "text"));
        assertEquals(FILES + "share_logo.png", field(event, "imageUrl"));
        assertEquals("http://203.0.113.10:83/PellaRaApp/web/share.html", field(event, "titleUrl"));
        assertEquals("http://203.0.113.10:83/PellaRaApp/web/share.html", field(event, "url"));
        assertEquals("分享失败", Host.toast());
    }

    /** Guests are sent to log in from the area label; a second tap on the chosen area clears the choice; server refusals are shown. */
    @Test
    public void areaAndShareRulesAndRefusals() {
        MainActivity main = Host.launch();
        // A guest who taps the area label is sent to log in, while the arrow icon still opens the
        // city list.
        Host.click(main, R.id.tv_site);
        started(LoginActivity.class);

        Host.click(main, R.id.iv_site);
        CityActivity city = Host.next();
        ListView list = (ListView) city.findViewById(R.id.listView);
        // Tapping the same row twice clears the choice, so submit is refused.
        Host.clickItem(list, 1);
        Host.clickItem(list, 1);
        Host.click(city, R.id.tv_right);
        assertEquals("请选择城市", Host.toast());
        assertFalse(city.isFinishing());

        // An empty areas array makes the city screen report no data; an empty share array does the
        // same for sharing.
        server.store().add("areas", new JsonArray());
        Host.click(main, R.id.iv_site);
        Host.next();
        assertEquals("暂无数据", Host.toast());

        server.store().add("share", new JsonArray());
        Host.click(main, R.id.iv_event);
        EventActivity event = Host.next();
        Host.click(event, R.id.tv_but);
        assertEquals("暂无数据", Host.toast());
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject parent() {
        // Finds the demo parent by its id rather than by its position.
        for (JsonElement e : server.store().getAsJsonArray("parents")) {
            if ("P10001".equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no parent P10001");
    }

    private static ViewPager bannerPager(Activity main) {
        ViewGroup cycle = (ViewGroup) main.findViewById(R.id.fragment_cycle_viewpager_content);
        // The carousel's pager is the first child of its content view.
        return (ViewPager) cycle.getChildAt(0);
    }

    /**
     * Swipes the carousel to page item (1 = the first banner; 0 and the last page are the padding
     * copies) and taps it at once, before its 2 s timer can turn the page.
     */
    private static void tapBanner(ViewPager banner, int item) {
        // Runs 600 ms of queued main-looper work, then jumps to the page without animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        banner.setCurrentItem(item, false);
        // performClick returns true only when a click listener is set, so a page without one fails
        // here.
        assertTrue(currentPage(banner).performClick());
        Host.settle();
    }

    /** The page a pager shows now (the child at its scroll position). */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit one pager width apart, so the left edge of the shown page equals the
            // scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** Page i of the course pager (its children are laid out one width apart). */
    private static View page(ViewPager pager, int i) {
        // Jumps without animation and settles, so the scroll position is final before the lookup.
        pager.setCurrentItem(i, false);
        Host.settle();
        return currentPage(pager);
    }

    private static List<String> tiles(ViewPager courses, int page) {
        AdapterView<?> grid = (AdapterView<?>) page(courses, page).findViewById(R.id.gridview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built fresh from the adapter, and all of its texts are collected in
            // order.
            out.addAll(Host.texts(grid.getAdapter().getView(i, null, (ViewGroup) grid)));
        }
        return out;
    }

    private static List<String> teacherNames(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private static Intent started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the next started intent. If none was started, the name is null and the assert
        // fails with the expected class name.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The view shows the stand-in's image of that file (same colour as the file fetched through the proxy). */
    private static void assertShows(ImageView view, String file) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        Drawable d = view.getDrawable();
        // Polls for up to 5 s, sleeping and settling, until the drawable, or a cross-fade's last
        // layer, is a Glide bitmap.
        while (!(picture(d) instanceof GlideBitmapDrawable) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Host.settle();
            d = view.getDrawable();
        }
        d = picture(d);
        Bitmap shown = d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
        assertTrue("not a loaded picture: " + d, shown != null);
        Bitmap served;
        try (InputStream in = new URL(FILES + file).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // Compares the served file's pixel at (4,4) with the centre pixel of the shown bitmap,
        // with both reduced to RGB565.
        assertEquals(file, rgb565(served.getPixel(4, 4)), rgb565(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    /** Glide decodes to RGB_565, so colours are compared at that depth. */
    private static int rgb565(int argb) {
        // Keeps the top 5 bits of red, 6 of green and 5 of blue and drops alpha. For example,
        // 0xFFFF8000 gives 31<<11 | 32<<5 | 0 = 64512.
        return ((argb >> 19) & 0x1f) << 11 | ((argb >> 10) & 0x3f) << 5 | ((argb >> 3) & 0x1f);
    }

    /** A cross-fade shows its last layer. */
    private static Drawable picture(Drawable d) {
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    private static String field(Object o, String name) throws Exception {
        // Reads a private String field by reflection. Only fields declared in the object's own
        // class are found, not those of its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }
}
