/*
 * Hosts the portal in one WebView, all wired in onCreate: WebClient and one shared PageCallback
 * handle page events and pull-to-refresh, ChromeClient's file chooser gets its answer back through
 * onActivityResult, and a JavaScript bridge offers biometrics. Back presses walk the WebView's
 * history while BackCallbackHolder is enabled, then close the screen. EmojiInitializer starts the
 * emoji font load in the background.
 */
package com.tabaa.supervisor;

import activityresult.ResultData;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.ui.ViewClickHandler;
import app.webview.BackCallbackHolder;
import app.webview.BiometricBridge;
import app.webview.ChromeClient;
import app.webview.FileChooserHandler;
import app.webview.WebClient;

import callbacks.PageCallback;

import emoji.EmojiInitializer;

import launcher.IntentLauncher;

import views.MainBinding;

/** The portal screen: the supervisors' portal in a WebView. */
public class MainActivity extends FragmentActivity {
    public boolean loadFailed;
    public MainBinding binding;
    public ChromeClient chromeClient;
    public BackCallbackHolder backCallbackHolder;
    public EmojiInitializer emojiInitializer;
    // Starts the file chooser for a result; with no app for it, ActivityNotFoundException is thrown.
    public final IntentLauncher<Intent> fileChooserLauncher = intent -> {
        startActivityForResult(intent, 1);
        return null;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MainBinding(getLayoutInflater());
        setContentView(binding.root);
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        PageCallback pageCallback = new PageCallback(this);
        webView.setWebViewClient(new WebClient(this, pageCallback));
        chromeClient = new ChromeClient(new FileChooserHandler(this));
        webView.setWebChromeClient(chromeClient);
        // The page reaches it as window.TabaaBiometric; it is added before loadUrl because
        // injected objects only show up from the next page load on.
        webView.addJavascriptInterface(new BiometricBridge(this, webView), "TabaaBiometric");
        binding.swipeRefresh.setOnRefreshListener(pageCallback);
        binding.retryButton.setOnClickListener(new ViewClickHandler(3, this));
        backCallbackHolder = new BackCallbackHolder(this);
        emojiInitializer = new EmojiInitializer(getApplicationContext());
        webView.loadUrl("https://portal.example/supervisor/");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result reaching this activity, a cancel with null
        // data included, goes to the chooser's handler.
        chromeClient.handler.onResult(new ResultData(resultCode, data));
    }

    @Override
    public void onBackPressed() {
        WebView webView = binding.webView;
        // While the holder is enabled and history remains, back steps one page back; otherwise the
        // holder is disabled for good and the default back finishes the activity.
        if (backCallbackHolder.enabled && webView.canGoBack()) {
            webView.goBack();
        } else {
            backCallbackHolder.enabled = false;
            super.onBackPressed();
        }
    }
}
