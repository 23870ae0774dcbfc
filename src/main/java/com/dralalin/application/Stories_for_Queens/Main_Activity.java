/*
 * Shows the shop's pages in one WebView, with a navigation drawer and action-bar items that choose
 * which page to load in Greek or English according to language_id. onCreate fills listSliding
 * through listView(), hands it to the drawer adapter and loads position 0 through replaceFragment.
 * Drawer clicks and menu items set Url for the current language and pass it to startWebView.
 * startWebView reconfigures the WebView and installs fresh clients on every call; these show a
 * timed progress dialog, hide page elements with injected scripts and swap in a local error page.
 * The fields view, Url, language_id and progressDialog are shared by all these paths, and
 * language_id must be set before listView() runs, because onCreate reads the first list item right
 * after.
 */
package com.dralalin.application.Stories_for_Queens;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralalin.application.Stories_for_Queens.adapter.SlidingMenuAdapter;
import com.dralalin.application.Stories_for_Queens.model.ItemSlideMenu;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class Main_Activity extends AppCompatActivity {
    /**
     * Looked up again before every startWebView call; onBackPressed uses its history, so it must
     * already be assigned before the first back press.
     */
    WebView view;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private ListView listViewSliding;
    private DrawerLayout drawerLayout;
    private SlidingMenuAdapter adapter;
    private List<ItemSlideMenu> listSliding;
    /**
     * Replaced by a new dialog on each startWebView call; the client callbacks read this field, so
     * they always act on the most recent dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the last URL chosen by replaceFragment or the menu; the initial value is overwritten
     * by replaceFragment(0) in onCreate before anything loads.
     */
    String Url="https://shop.example/";
    /**
     * "1" selects the el_ strings, el assets and /gr paths, "2" the en_ ones; this class only ever
     * assigns these two literals, and a value matching neither branch leaves the list empty and
     * loads nothing.
     */
    String language_id="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneSignal.startInit(this).init();
        setContentView(R.layout.activity_main);
        view = findViewById(R.id.webView);
        listViewSliding = findViewById(R.id.lv_sliding_menu);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The list must exist before listView() fills it and before the adapter receives it.
        listSliding = new ArrayList<>();

        //Creating side menu
        listView();//plhrophorhsh thn array listSliding me ta stoixeia tou side menu
        // The adapter keeps this same list object; listView() later refills it in place, so the
        // adapter shows the new items without being replaced.
        adapter = new SlidingMenuAdapter(this, listSliding);
        listViewSliding.setAdapter(adapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Needs at least one item; with a language_id other than "1" or "2" the list is empty and
        // get(0) throws IndexOutOfBoundsException.
        setTitle(listSliding.get(0).getTitle());

        //na ksekinaei apo tin arxh h Arxikh lista tou side menu
        listViewSliding.setItemChecked(0, true);
        drawerLayout.closeDrawer(listViewSliding);
        // Loads the home page for the current language, the same as tapping the first drawer row.
        replaceFragment(0);

        // The clicked position i is both the index into listSliding and the case number in
        // replaceFragment, so the two orders must match.
        listViewSliding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The title is read before replaceFragment runs; for position 10 this gives the
                // language row's label in the old language, because the list is refilled only
                // afterwards.
                setTitle(listSliding.get(i).getTitle());
                listViewSliding.setItemChecked(i, true);
                replaceFragment(i);
                // Closing the drawer triggers onDrawerClosed, whose invalidateOptionsMenu call
                // lets onPrepareOptionsMenu relabel the logout item after a language switch.
                drawerLayout.closeDrawer(listViewSliding);
            }
        });

        //side menu open-close
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.drawer_opened, R.string.drawer_closed) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();//creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();//creates call to onPrepareOptionsMenu()
            }
        };

        drawerLayout.setDrawerListener(actionBarDrawerToggle);

    }

    //GENIKES RYTMISEIS --------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Search icon and language-specific logout title
        menu.getItem(0).setIcon(R.drawable.search_edit);
        menu.getItem(0).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if(language_id == "1") {
            menu.getItem(1).setTitle(getResources().getString(R.string.el_logout));
            }
        else if(language_id == "2") {
            menu.getItem(1).setTitle(getResources().getString(R.string.en_logout));
            }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home icon, which open or close the drawer, so those taps
        // never reach the switch below.
        if(actionBarDrawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        switch (item.getItemId()){
            // Search opens a local asset page in the current language rather than a remote page.
            case R.id.action_search:
                    if(language_id == "1") {
                        Url="file:///android_asset/main_page/el/search_page.html";
                        view = findViewById(R.id.webView);
                        startWebView(Url);
                    }
                    else if(language_id == "2") {
                        Url="file:///android_asset/main_page/en/search_page.html";
                        view = findViewById(R.id.webView);
                        startWebView(Url);
                    }
                break;
            // The settings item loads the shop's logout path for the current language.
            case R.id.action_settings:
                if(language_id == "1") {
                    Url="https://shop.example/gr/account/logout";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/en/account/logout";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items still fall through to the superclass; its result is returned instead of
        // true.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restoration keeps the drawer indicator in step with whether the
        // drawer is open.
        actionBarDrawerToggle.syncState();
    }

    //LISTA SIDE MENU ----------------------
    private void listView() {
        //Save each element of the listSliding based on language
        listSliding.removeAll(listSliding);
        // Eleven items in a fixed order; position 0 is home and position 10 the language switch,
        // matching the cases in replaceFragment.
        if(language_id == "1") {
            listSliding.add(new ItemSlideMenu(R.drawable.home_edit, getResources().getString(R.string.el_home)));
            listSliding.add(new ItemSlideMenu(R.drawable.categories_edit, getResources().getString(R.string.el_categories)));
            listSliding.add(new ItemSlideMenu(R.drawable.account_edit, getResources().getString(R.string.el_account)));
            listSliding.add(new ItemSlideMenu(R.drawable.cart_edit, getResources().getString(R.string.el_cart)));
            listSliding.add(new ItemSlideMenu(R.drawable.offers_edit, getResources().getString(R.string.el_offers)));
            listSliding.add(new ItemSlideMenu(R.drawable.information_edit, getResources().getString(R.string.el_information)));
            listSliding.add(new ItemSlideMenu(R.drawable.contact_edit, getResources().getString(R.string.el_contact)));
            listSliding.add(new ItemSlideMenu(R.drawable.support_edit, getResources().getString(R.string.el_support)));
            listSliding.add(new ItemSlideMenu(R.drawable.privacy_edit, getResources().getString(R.string.el_privacy)));
            listSliding.add(new ItemSlideMenu(R.drawable.facebook_edit, getResources().getString(R.string.el_facebook)));
            listSliding.add(new ItemSlideMenu(R.drawable.language_edit, getResources().getString(R.string.el_language)));
        }
        else if(language_id == "2") {
            listSliding.add(new ItemSlideMenu(R.drawable.home_edit, getResources().getString(R.string.en_home)));
            listSliding.add(new ItemSlideMenu(R.drawable.categories_edit, getResources().getString(R.string.en_categories)));
            listSliding.add(new ItemSlideMenu(R.drawable.account_edit, getResources().getString(R.string.en_account)));
            listSliding.add(new ItemSlideMenu(R.drawable.cart_edit, getResources().getString(R.string.en_cart)));
            listSliding.add(new ItemSlideMenu(R.drawable.offers_edit, getResources().getString(R.string.en_offers)));
            listSliding.add(new ItemSlideMenu(R.drawable.information_edit, getResources().getString(R.string.en_information)));
            listSliding.add(new ItemSlideMenu(R.drawable.contact_edit, getResources().getString(R.string.en_contact)));
            listSliding.add(new ItemSlideMenu(R.drawable.support_edit , getResources().getString(R.string.en_support)));
            listSliding.add(new ItemSlideMenu(R.drawable.privacy_edit, getResources().getString(R.string.en_privacy)));
            listSliding.add(new ItemSlideMenu(R.drawable.facebook_edit, getResources().getString(R.string.en_facebook)));
            listSliding.add(new ItemSlideMenu(R.drawable.language_edit, getResources().getString(R.string.en_language)));
            }

    }

    //LISTA SIDE MENU ----------------------
    private void replaceFragment(int pos){
        // Each case picks the URL for the current language, looks up the WebView again and loads
        // the page; cases 1 and 6 use bundled asset pages, the others remote paths.
        switch (pos){
            case 0:
                if(language_id == "1") {
                    Url="https://shop.example/gr";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                    }
                else if(language_id == "2") {
                    Url="https://shop.example/en";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                    }
                break;
            case 1:
                if(language_id == "1") {
                    Url="file:///android_asset/el_categories.html";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="file:///android_asset/en_categories.html";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 2:
                if(language_id == "1") {
                    Url="https://shop.example/gr/account/login";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/en/account/login";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                    }
                break;
            case 3:
                if(language_id == "1") {
                    Url="https://shop.example/gr/checkout/cart";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/en/checkout/cart";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 4:
                if(language_id == "1") {
                    Url="https://shop.example/index.php?route=product/special";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/index.php?route=product/special";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 5:
                if(language_id == "1") {
                    Url="https://shop.example/gr/Delivery-Information-i6";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/en/Delivery-Information-i6";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 6:
                if(language_id == "1") {
                    Url="file:///android_asset/main_page/el/offline_contact.html";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="file:///android_asset/main_page/en/offline_contact.html";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 7:
                if(language_id == "1") {
                    Url="https://shop.example/gr/account/return/add";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/en/account/return/add";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 8:
                if(language_id == "1") {
                    Url="https://shop.example/gr/Privacy-Policy-i3";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/en/Privacy-Policy-i3";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
            case 9:
                if(language_id == "1") {
                    Url="https://shop.example/app/Mobile-App/el/facebook_feed.php";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    Url="https://shop.example/app/Mobile-App/el/facebook_feed.php";
                    view = findViewById(R.id.webView);
                    startWebView(Url);
                }
                break;
                // Flips language_id ("1" becomes "2" and the reverse), refills the drawer list in
                // the new language and loads the new language's home page; later menu and drawer
                // actions read the new value.
                case 10:
                if(language_id == "1") {
                    language_id="2";
                    Url="https://shop.example/en";
                    view = findViewById(R.id.webView);
                    adapter.notifyDataSetChanged();
                    listView();
                    startWebView(Url);
                }
                else if(language_id == "2") {
                    language_id="1";
                    Url="https://shop.example/gr";
                    view = findViewById(R.id.webView);
                    adapter.notifyDataSetChanged();
                    listView();
                    startWebView(Url);
                }
                break;
            // Positions outside 0 to 10 only set Url and load nothing.
            default:
                if(language_id == "1") {
                    Url="https://shop.example/gr";
                    }
                else if(language_id == "2") {
                    Url="https://shop.example/en";
                    }
                    break;
        }
    }

    //ANAPARASTASH TOY WEB CONTENT---------------
    private void startWebView(String url) {
        // A new dialog per call, so a dialog from an earlier call is no longer reachable through
        // the field.
        progressDialog = new ProgressDialog(this);
        // Created on the UI thread, so the delayed runnables below run on it and can touch the
        // dialog and views.
        final Handler handler = new Handler();
        // Scripts stay off until onPageStarted turns them on for the page being loaded.
        view.getSettings().setJavaScriptEnabled(false);//JavaScript off until a page starts loading
        view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//High Priority
        view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//Default cache behaviour
        // API 19 and above render on a hardware layer, older versions on a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {view.setLayerType(View.LAYER_TYPE_HARDWARE, null);//Force hardware for all version >= 4.4
        } else {view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//Software rendering on older devices
        }
        view.getSettings().setAppCacheEnabled(true);
        view.setScrollbarFadingEnabled(true);
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        view.getSettings().setDomStorageEnabled(true);//Enable DOM storage API
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        view.getSettings().setSavePassword(true);
        view.getSettings().setSaveFormData(true);//Save form data
        view.getSettings().setEnableSmoothTransition(true);//Enable the hint that content animation will occur
        view.getSettings().setAllowFileAccess(true);//Enable access to the file system
        view.getSettings().setBuiltInZoomControls(false);//Disable built-in zoom controls

        // Handles page requests for geolocation by asking the user in a dialog that cannot be
        // dismissed without choosing a button.
        view.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
            {
                //Ask the user before a page gets the location
                DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants access only when OK was pressed; the third argument false means
                        // the answer is not kept, so the next request prompts again.
                        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                    }
                };
                new AlertDialog.Builder(Main_Activity.this)
                        .setMessage(getString(language_id == "1" ? R.string.el_location : R.string.en_location, origin))
                        .setPositiveButton(android.R.string.ok, answer)
                        .setNegativeButton(android.R.string.cancel, answer)
                        .setCancelable(false)
                        .show();
            }
        });
        // The app's private files directory is given as the storage path for geolocation data.
        view.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());//Persistent path for the geolocation database
        //Disable OnLongClick of webview
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        view.setLongClickable(false);
        view.setHapticFeedbackEnabled(false);//Disable haptic feedback (vibration)

        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String urlLoaded) {
                String currentURL = view.getUrl();
                // Builds a script that sets window.onload to call webviewScriptAPI.onLoad() in the
                // page.
                String JavaScript = "javascript:(\n"
                        + "    function() { \n"
                        + "        window.onload = function() {\n"
                        + "            webviewScriptAPI.onLoad();\n";
                JavaScript += "        };\n";
                JavaScript += "    })()\n";
                System.out.println("URL "+currentURL);
                // The onload script is skipped while the current URL is null, empty or contains
                // "paypal"; the hiding scripts below run in every case.
                if(currentURL != null && !currentURL.isEmpty()) {
                    if (!currentURL.contains("paypal") ) {
                        view.loadUrl(JavaScript);
                    }
                }
                //get rid tooltips
                view.loadUrl("javascript:(function() {$('[data-toggle=\"tooltip\"]').addClass('hidden').prop('disabled', true).val('');})()" );
                //get rid of header & footer
                view.loadUrl("javascript:(function() {document.getElementsByTagName('header')[0].style.display=\"none\";})()" );
                view.loadUrl("javascript:document.getElementById(\"footer\").setAttribute(\"style\",\"display:none;\");");
                view.loadUrl("javascript:document.getElementById(\"powered\").setAttribute(\"style\",\"display:none;\");");
                view.loadUrl("javascript:document.getElementById(\"sidebar-left\").setAttribute(\"style\",\"display:none;\");");
                view.loadUrl("javascript:document.getElementById(\"MyLiveChatScriptTagID\").setAttribute(\"style\",\"display:none;\");");
                //fix content size
                view.loadUrl("javascript:document.getElementById(\"content\").setAttribute(\"style\",\"width:100%;\") ");

                //home page
                view.loadUrl("javascript:(function() {document.getElementsByClassName('row row-level-1')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('row row-level-2')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('row row-level-2')[1].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('row row-level-2')[2].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('row row-level-2')[3].style.display=\"none\"; })()");
                // Indexed scripts like this hide only the first element with the class; for
                // example, a page with three matches keeps two visible.
                view.loadUrl("javascript:(function() {document.getElementsByClassName('col-lg-4 col-md-4 col-sm-4 col-xs-12 ')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('col-lg-4 col-md-4 col-sm-4 col-xs-12 ')[1].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('col-lg-4 col-md-4 col-sm-4 col-xs-12 ')[2].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('bottom-offcanvas')[0].style.display=\"none\"; })()");
                //products page
                view.loadUrl("javascript:(function() {document.getElementsByClassName('quickview hidden-xs hidden-xs')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('mass-bottom')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('productdeals panel panel-default')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('breadcrumbs text-center')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('addthis_toolbox addthis_default_style space-40')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('compare')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('tags')[0].style.display=\"none\"; })()");
                view.loadUrl("javascript:(function() {document.getElementsByClassName('col-lg-12 col-md-12 col-sm-12 col-xs-12')[0].style.display=\"none\"; })()");
                // These loops hide every element with the class, not only the first.
                view.loadUrl("javascript:(function() {var elements = document.getElementsByClassName('flybar-quickview'); for (var i = 0; i < elements.length; i++){ elements[i].style.display=\"none\";}})()");
                view.loadUrl("javascript:(function() {var elements = document.getElementsByClassName('flybar-cart'); for (var i = 0; i < elements.length; i++){ elements[i].style.display=\"none\";}})()");
                view.loadUrl("javascript:(function() {var elements = document.getElementsByClassName('compare'); for (var i = 0; i < elements.length; i++){ elements[i].style.display=\"none\";}})()");
                view.loadUrl("javascript:(function() {var elements = document.getElementsByClassName('wishlist'); for (var i = 0; i < elements.length; i++){ elements[i].style.display=\"none\";}})()");
                view.loadUrl("javascript:(function() {var elements = document.getElementsByClassName('info'); for (var i = 0; i < elements.length; i++){ elements[i].style.display=\"none\";}})()");
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                view.getSettings().setJavaScriptEnabled(true);
                progressDialog.setCancelable(false);
                if(language_id == "1") {
                    progressDialog.setMessage(Main_Activity.this.getString(R.string.el_loading));//Loading Message
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(Main_Activity.this.getString(R.string.el_loading2)); // Show Message
                        }
                    }, 5000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.webView).setVisibility( View.VISIBLE );//Set webview to visible
                            progressDialog.setCancelable(true);
                        }
                    }, 10000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(Main_Activity.this.getString(R.string.el_loading3)); // Show Message
                        }
                    }, 15000);
                } else if(language_id == "2") {
                    progressDialog.setMessage(Main_Activity.this.getString(R.string.en_loading));//Loading Message
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(Main_Activity.this.getString(R.string.en_loading2)); // Show Message
                        }
                    }, 5000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.webView).setVisibility( View.VISIBLE );//Set webview to visible
                            progressDialog.setCancelable(true);
                        }
                    }, 10000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(Main_Activity.this.getString(R.string.en_loading3)); // Show Message
                        }
                    }, 15000);
                }
                // The WebView stays hidden until onPageFinished or the 10-second timer shows it
                // again.
                findViewById(R.id.webView).setVisibility( View.GONE );//Set webview to gone
                progressDialog.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the dialog, shows the WebView and removes this handler's pending
                // timers; for example, a page finishing at 3 s cancels the 5, 10 and 15 s
                // runnables. Any exception is printed and otherwise ignored.
                try{
                    progressDialog.setCancelable(true);
                    progressDialog.dismiss();//dismiss progressdialog
                    findViewById(R.id.webView).setVisibility( View.VISIBLE );//Set webview to visible
                    handler.removeCallbacksAndMessages(null);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errcode, String desc, String uri) {
                if(language_id == "1"){
                    view.loadUrl("file:///android_asset/el_no_connection.html");
                    }
                else if(language_id == "2") {
                    view.loadUrl("file:///android_asset/en_no_connection.html");
                    }
            }
        });
        // Starts the load, which leads to onPageStarted and the other callbacks installed above.
        view.loadUrl(url);
    }

    //CONNECTION TEST-----------
    private boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports itself connected; a null
        // NetworkInfo gives false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and only leaves the activity when there
        // is no earlier page.
        if (view.canGoBack() ) {
            view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
