/*
 * Robolectric tests that drive the app's launcher activity through its real views. start()
 * resolves that activity from the manifest and runs it to a visible state, then caches its web
 * view, side-menu list and drawer for the tests. The helpers tap menu rows, click the home button
 * and read the last URL the shadow web view was asked to load. Each action is followed by idling
 * the paused main looper, and the drawer is scrolled, so delayed tasks and drawer slides have
 * settled before anything is asserted. The WebView client callbacks are invoked directly rather
 * than through real network loads.
 */
package com.dralalin.application.Stories_for_Queens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {
    /**
     * Set afresh by start() before each test; the views are looked up by id, so renaming those
     * layout ids breaks every test.
     */
    private Activity activity;
    private WebView webView;
    private ListView menu;
    private DrawerLayout drawer;

    /** Starts the app as the launcher does: the activity that the manifest names for MAIN/LAUNCHER. */
    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher entry, which
        // makes the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, so its initial page
        // load has already been requested.
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        webView = activity.findViewById(R.id.webView);
        menu = activity.findViewById(R.id.lv_sliding_menu);
        drawer = activity.findViewById(R.id.drawer_layout);
        // Runs tasks posted during startup so the first page load and menu setup are complete
        // before any test reads them.
        idle(Duration.ZERO);
    }

    /** Runs the main looper, then draws a frame of the drawer, which ends its slide. */
    private void idle(Duration time) {
        // Advances the looper clock by the given time, running every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        drawer.computeScroll();
        // Runs whatever the drawer's scroll step posted, so listeners reacting to the settled
        // drawer have fired.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickHome() {
        // The home button is the one that toggles the drawer, as homeButtonOpensAndClosesDrawer
        // checks.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle(Duration.ofSeconds(1));
    }

    /** Opens the drawer from the action bar and taps a side-menu row. */
    private void tap(int position) {
        clickHome();
        // The row view is built fresh, and position serves as both position and id, matching the
        // adapter's getItemId; performItemClick also updates the list's checked position when a
        // choice mode is set.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle(Duration.ofSeconds(1));
    }

    private Menu optionsMenu() {
        // The options items live on the appcompat toolbar's menu; index 1 is the second item, the
        // logout entry.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private String loadedUrl() {
        // Only reflects loadUrl calls, so a test sees the URL the code requested, not a finished
        // navigation.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private String menuTitle(int position) {
        // Builds a new row instead of reusing one, so it reflects the adapter's current list after
        // a language switch.
        View row = menu.getAdapter().getView(position, null, menu);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    @Test
    public void startShowsGreekMenuAndHomePage() {
        assertEquals("Αρχική", activity.getTitle().toString());
        assertEquals("https://shop.example/gr", loadedUrl());
        // Eleven rows; the tests use indices 1, 3, 6, 9 and 10.
        assertEquals(11, menu.getAdapter().getCount());
        View row = menu.getAdapter().getView(1, null, menu);
        assertEquals("Κατηγορίες", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // getCreatedFromResId proves the icon was set from that exact drawable resource.
        assertEquals(R.drawable.categories_edit,
                shadowOf(((ImageView) row.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappedItemLoadsItsPageSetsTitleAndClosesDrawer() {
        tap(3);
        assertEquals("https://shop.example/gr/checkout/cart", loadedUrl());
        assertEquals("Καλάθι", activity.getTitle().toString());
        // The tapped row stays checked after the drawer closes.
        assertEquals(3, menu.getCheckedItemPosition());
        assertFalse(drawer.isDrawerOpen(menu));
    }

    @Test
    public void homeButtonOpensAndClosesDrawer() {
        clickHome();
        assertTrue(drawer.isDrawerOpen(menu));
        clickHome();
        assertFalse(drawer.isDrawerOpen(menu));
    }

    @Test
    public void optionsMenuLoadsSearchPageAndLogout() {
        Menu options = optionsMenu();
        assertEquals("Αποσύνδεση", options.getItem(1).getTitle().toString());
        // performIdentifierAction routes through the activity's options handling; search loads a
        // local asset page and the second item loads the logout URL.
        options.performIdentifierAction(R.id.action_search, 0);
        assertEquals("file:///android_asset/main_page/el/search_page.html", loadedUrl());
        options.performIdentifierAction(R.id.action_settings, 0);
        assertEquals("https://shop.example/gr/account/logout", loadedUrl());
    }

    @Test
    public void languageItemSwitchesToEnglishAndBack() {
        // Row 10 toggles the language: the home URL, menu titles and options titles switch, and
        // later pages use the new prefix, for example row 3 then gives /en/checkout/cart instead
        // of /gr/checkout/cart.
        tap(10);
        assertEquals("https://shop.example/en", loadedUrl());
        assertEquals("Home", menuTitle(0));
        assertEquals("Logout", optionsMenu().getItem(1).getTitle().toString());
        tap(3);
        assertEquals("https://shop.example/en/checkout/cart", loadedUrl());
        tap(10);
        assertEquals("https://shop.example/gr", loadedUrl());
        assertEquals("Αρχική", menuTitle(0));
        assertEquals("Αποσύνδεση", optionsMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void facebookItemLoadsFeedPage() {
        tap(9);
        assertEquals("https://shop.example/app/Mobile-App/el/facebook_feed.php", loadedUrl());
    }

    @Test
    public void loadingDialogShowsUntilPageFinished() {
        // Calling the callback directly shows the loading dialog and hides the web view without
        // any real load.
        client().onPageStarted(webView, "https://shop.example/gr", null);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Φόρτωση…", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, webView.getVisibility());
        // Five seconds of looper time run a delayed task that replaces the dialog message with the
        // el_loading2 string.
        idle(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.el_loading2), shadowOf(dialog).getMessage().toString());
        client().onPageFinished(webView, "https://shop.example/gr");
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void loadedResourcesGetCleanUpScriptsButPaypalNoOnLoadScript() {
        List<String> loaded = new ArrayList<>();
        // Records every loadUrl, including the javascript: URLs the client injects into the page
        // it is handed.
        WebView page = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
        // The two cases differ only in the page's URL, so the test expects the injected scripts to
        // depend on it.
        page.loadUrl("https://shop.example/gr");
        // Drops the navigation itself, leaving only what the resource callback injects.
        loaded.clear();
        client().onLoadResource(page, "https://shop.example/style.css");
        // The first injected call is the onLoad hook, and another call targets the footer element.
        assertTrue(loaded.get(0).contains("webviewScriptAPI.onLoad()"));
        assertTrue(loaded.stream().anyMatch(url -> url.contains("getElementById(\"footer\")")));

        page.loadUrl("https://www.paypal.com/checkout");
        loaded.clear();
        client().onLoadResource(page, "https://www.paypal.com/logo.png");
        assertFalse(loaded.stream().anyMatch(url -> url.contains("webviewScriptAPI")));
        // On the other host no webviewScriptAPI call is made, but at least one javascript: load
        // still is; get(0) throws if none was.
        assertTrue(loaded.get(0).startsWith("javascript:"));
    }

    @Test
    public void linksOpenInsideTheApp() {
        // Returning true means the client handled the link itself, by loading it into the same web
        // view.
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://shop.example/gr/book"));
        assertEquals("https://shop.example/gr/book", loadedUrl());
    }

    @Test
    public void loadErrorShowsNoConnectionPage() {
        // The error code and description do not matter here; the Greek no-connection asset is
        // loaded.
        client().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://shop.example/gr");
        assertEquals("file:///android_asset/el_no_connection.html", loadedUrl());
    }

    @Test
    public void everyLocalPageTheAppLoadsIsInItsAssets() throws Exception {
        List<String> pages = new ArrayList<>();
        // Two passes, each ending with tap(10), so the first covers Greek and the second English,
        // and the activity ends back in Greek.
        for (int language = 0; language < 2; language++) {
            tap(1);
            pages.add(loadedUrl());
            tap(6);
            pages.add(loadedUrl());
            optionsMenu().performIdentifierAction(R.id.action_search, 0);
            pages.add(loadedUrl());
            // Reports an error for the current URL so the offline page for the current language is
            // loaded.
            client().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "offline", loadedUrl());
            pages.add(loadedUrl());
            tap(10);
        }
        // Eight distinct URLs means four local pages per language, none shared between the two.
        assertEquals(8, pages.stream().distinct().count());
        for (String page : pages) {
            assertTrue(page, page.startsWith("file:///android_asset/"));
            // AssetManager.open throws IOException when the file is missing, failing the test; the
            // path is relative to the assets root.
            activity.getAssets().open(page.substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void backGoesBackInHistoryElseLeaves() {
        ShadowWebView shadow = shadowOf(webView);
        // setCanGoBack fakes history: with history, back calls goBack once and the activity stays
        // open; without it, the activity finishes.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesMayAskForLocationAndTheUserAnswers() {
        List<Boolean> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://shop.example", callback);
        // No answer is given until the user picks a button in the alert dialog.
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted button handling, so the answer is recorded before the next prompt
        // opens.
        idle(Duration.ZERO);
        chrome.onGeolocationPermissionsShowPrompt("https://shop.example", callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(Arrays.asList(true, false), answers);
    }
}
