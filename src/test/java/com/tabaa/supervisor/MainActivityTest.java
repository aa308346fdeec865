/*
 * Robolectric tests of the portal screen. Each test starts MainActivity and takes its WebView, the
 * shadow, the installed WebViewClient and the TabaaBiometric bridge, then calls client and chrome
 * client callbacks directly as the WebView would and checks the views, started intents, toasts and
 * the page's script calls. request fakes a WebResourceRequest, fail reports an error, and screen
 * packs three visibilities into a string.
 */
package com.tabaa.supervisor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.*;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.webview.BiometricBridge;
import app.webview.WebClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String START = "https://portal.example/supervisor/";
    MainActivity activity;
    WebView webView;
    ShadowWebView shadow;
    WebViewClient client;
    BiometricBridge bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.binding.webView;
        shadow = shadowOf(webView);
        client = shadow.getWebViewClient();
        bridge = (BiometricBridge) shadow.getJavascriptInterface("TabaaBiometric");
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        // Every method but getUrl answers mainFrame, so isForMainFrame returns the flag; a method
        // with a non-boolean return, such as getRequestHeaders, would throw ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(MainActivityTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    void fail(boolean mainFrame) {
        // A host lookup error for the start page; only the main-frame flag changes between calls.
        client.onReceivedError(webView, request(START, mainFrame), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return ""; }
        });
    }

    // The visibility of the progress bar, the error layout and the WebView: 0 shown, 4 hidden, 8 gone.
    String screen() {
        // For example "804" is progress bar gone, error layout shown, WebView hidden.
        return "" + activity.binding.progressBar.getVisibility() + activity.binding.errorLayout.getVisibility()
                + webView.getVisibility();
    }

    @Test
    public void startLoadsThePortalWithItsClientsAndBridge() {
        assertEquals(START, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(client instanceof WebClient);
        assertSame(activity.chromeClient, shadow.getWebChromeClient());
        assertNotNull(bridge);
    }

    @Test
    public void pageLoadAndErrorsDriveTheScreenAndRetryLoadsAgain() {
        // Page start shows the progress bar over a visible WebView with no error, "080"; a
        // subframe error then changes nothing.
        client.onPageStarted(webView, START, null);
        assertEquals("080", screen());
        fail(false);
        assertEquals("080", screen());
        // A main-frame error survives the next start and finish: error layout shown, WebView
        // hidden, "804".
        fail(true);
        client.onPageStarted(webView, START, null);
        client.onPageFinished(webView, START);
        assertEquals("804", screen());

        // about:blank first, so the last URL is START again only if the retry button really loads
        // it.
        webView.loadUrl("about:blank");
        activity.binding.retryButton.performClick();
        assertEquals(START, shadow.getLastLoadedUrl());
        // After a clean retry both the progress bar and the error layout are gone: "880".
        client.onPageStarted(webView, START, null);
        client.onPageFinished(webView, START);
        assertEquals("880", screen());
    }

    @Test
    public void pullToRefreshReloadsAndPageFinishStopsTheSpinner() throws Exception {
        SwipeRefreshLayout swipe = activity.binding.swipeRefresh;
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener that MainActivity set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set by hand so the test can see page finish turn it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(1, shadow.getReloadInvocations());
        client.onPageFinished(webView, START);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void outsideLinksGoToOtherAppsOrShowTheToast() {
        // A subdomain such as hr.portal.example stays in the WebView (false), while
        // xportal.example, which only ends with the same letters, goes out as an ACTION_VIEW
        // intent (true).
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://hr.portal.example/a", true)));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://xportal.example/a", true)));
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://xportal.example/a", sent.getDataString());

        // checkActivities(true) makes startActivity throw for intents nothing resolves, so the
        // mailto link ends in the no-app toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:a@b.c", true)));
        assertEquals(activity.getString(R.string.no_app_for_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geolocationIsDeniedWithoutAPrompt() {
        String[] answer = {null};
        // The answer joins origin, allow and retain, so "ofalsefalse" means refused and not
        // remembered, with no prompt shown.
        activity.chromeClient.onGeolocationPermissionsShowPrompt("o", (origin, allow, retain) -> answer[0] = origin + allow + retain);
        assertEquals("ofalsefalse", answer[0]);
    }

    // Returns what the page's callback is given.
    Object upload(boolean launched, int resultCode, Intent data) {
        // A marker, so a callback never called differs from one called with null.
        Object[] answer = {"unanswered"};
        assertEquals(launched, activity.chromeClient.onShowFileChooser(webView, value -> answer[0] = value,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN_MULTIPLE; }
                    public String[] getAcceptTypes() { return new String[0]; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
                }));
        if (launched) {
            // receiveResult goes through MainActivity.onActivityResult, as if the chooser
            // answered.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
        }
        // After any outcome the chrome client has dropped the page's callback, so each request is
        // answered once.
        assertNull(activity.chromeClient.filePathCallback);
        return answer[0];
    }

    @Test
    public void fileUploadAnswersThePage() {
        Uri a = Uri.parse("content://files/a"), b = Uri.parse("content://files/b");
        // One pick arrives as the intent's data and becomes a one-element array; several arrive as
        // ClipData and come back in order, a then b.
        assertArrayEquals(new Uri[] {a}, (Uri[]) upload(true, Activity.RESULT_OK, new Intent().setData(a)));
        Intent several = new Intent();
        several.setClipData(ClipData.newRawUri("", a));
        several.getClipData().addItem(new ClipData.Item(b));
        assertArrayEquals(new Uri[] {a, b}, (Uri[]) upload(true, Activity.RESULT_OK, several));
        // A cancel with no data answers the page with null rather than leaving it waiting.
        assertNull(upload(true, Activity.RESULT_CANCELED, null));
        // With no activity for the chooser intent nothing starts, onShowFileChooser returns false,
        // and the page still gets null.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(upload(false, 0, null));
    }

    @Test
    public void backGoesThroughHistoryThenCloses() {
        // Two entries: the first back press goes back, the second finds no history and finishes
        // the activity.
        shadow.pushEntryToHistory(START);
        shadow.pushEntryToHistory(START + "reports");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    void strongBiometrics(boolean present) {
        // Robolectric's shadow of the platform BiometricManager; present sets the can-authenticate
        // answer and a non-zero authenticator type, absent clears both.
        ShadowBiometricManager manager = Shadow.extract(activity.getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(present);
        manager.setAuthenticatorType(present ? 15 : 0);
    }

    String pageCall() {
        // Results reach the page through a runnable posted on the WebView, so the main looper is
        // idled before the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @Test
    public void biometricsAreAvailableOnlyWhenStrong() {
        strongBiometrics(true);
        assertTrue(bridge.isAvailable());
        strongBiometrics(false);
        assertFalse(bridge.isAvailable());
    }

    @Test
    public void authenticateTellsThePageTheOutcome() {
        bridge.authenticate("Sign in", "Supervisor");
        shadowOf(Looper.getMainLooper()).idle();
        android.hardware.biometrics.BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Sign in", prompt.getTitle());
        assertEquals("Supervisor", prompt.getSubtitle());
        // The negative button text is neither argument, so the bridge supplies it.
        assertEquals("إلغاء", prompt.getNegativeButtonText());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(pageCall().endsWith("window.__tabaaBiometricResult(true);"));

        bridge.authenticate("Sign in", "Supervisor");
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled session tells the page false, like any other error.
        ShadowBiometricPrompt.cancelCurrentSession();
        assertTrue(pageCall().endsWith("(false);"));
    }
}
