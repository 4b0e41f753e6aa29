/*
 * Drives the translate dialog's WebView client by hand, because the shadow WebView only records
 * the URL and never finishes a page. The progress view is visible while the page loads and becomes
 * invisible after onPageFinished.
 */
package com.example.kostas.iqtaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateDialogFragmentTest {

    @Test
    public void finishedPageHidesTheProgressBar() {
        Dialog dialog = MainActivityTest.dialog(MainActivityTest.start("message", "hello"), "translate");
        WebView webView = dialog.findViewById(R.id.translate_webview);
        View progress = dialog.findViewById(R.id.translate_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The URL passed is the one the dialog really loaded, so the client sees the same page it
        // asked for.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }
}
