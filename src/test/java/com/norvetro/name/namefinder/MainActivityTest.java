/*
 * Drives MainActivity under Robolectric through one whole name search: first an empty query, then
 * a real one whose page source comes back through the JavaScript bridge and is summed.
 */
package com.norvetro.name.namefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void findsNameAndShowsSummedCount() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.displayNameWebView));

        // With the name field empty, a click only raises an alert and the web view loads nothing.
        activity.findViewById(R.id.findNameButton).performClick();
        assertEquals("请输入要查找的姓名", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(webView.getLastLoadedUrl());

        ((TextView) activity.findViewById(R.id.inputNameTextView)).setText("张 伟");
        activity.findViewById(R.id.findNameButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        String url = webView.getLastLoadedUrl();
        // The name is percent-encoded as UTF-8, with the space as %20, in the name query
        // parameter.
        assertTrue(url.endsWith("?name=%E5%BC%A0%20%E4%BC%9F"));

        // The test fires the page finish itself, and the activity answers by loading a javascript:
        // URL that hands the page source to local_obj.
        webView.getWebViewClient().onPageFinished(activity.findViewById(R.id.displayNameWebView), url);
        assertTrue(webView.getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource("));
        shadowOf(Looper.getMainLooper()).idle();
        ((MainActivity.InJavaScriptLocalObj) webView.getJavascriptInterface("local_obj")).showSource(
                "<head><body><ul><li><span>浙江</span><span>（12人）</span></li>"
                + "<li><span>江苏（3人）</span></li><li><span>广东（100人）</span></li></ul></body></head>");
        // One main-looper task runs after showSource, so its result is applied before the checks.
        shadowOf(Looper.getMainLooper()).runOneTask();

        // 12 + 3 + 100 = 115, and the progress dialog closes once the count is shown.
        assertEquals("与张 伟同名的共有115人。", ((TextView) activity.findViewById(R.id.hinttextView)).getText().toString());
        assertFalse(progress.isShowing());
    }
}
