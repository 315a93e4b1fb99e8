/*
 * Checks that the agreement screen resolves a protocol code through the server. open builds
 * ProtocolActivity with a protocolCode extra, and the tests then watch the WebView's last loaded
 * URL, the title and the toast. StandInServer.get in setUp readies the server before any screen
 * starts, since these tests never log in.
 */
package com.melvilia.toparcade.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    @Before
    public void setUp() {
        StandInServer.get();
    }

    private ProtocolActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("protocolCode", code);
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    @Test
    public void thePrivacyPolicyIsLoadedFromTheServerByItsCode() {
        ProtocolActivity activity = open("XY0004");
        WebView webView = activity.findViewById(R.id.webView);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The loaded URL ends with the code, so the page is fetched by its code.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/protocol/XY0004"));
        assertEquals("隐私政策", activity.getTitleView().getText().toString());
    }

    @Test
    public void anUnknownCodeTellsTheUserItFailedToLoad() {
        ProtocolActivity activity = open("XY9999");
        // The toast may carry more text after its fixed opening, so only the prefix is compared.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("加载失败，请重试"));
        // On failure nothing is loaded into the WebView, so it never shows a page for the unknown
        // code.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
