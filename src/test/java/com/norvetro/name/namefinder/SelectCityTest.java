/*
 * Follows the city picker path: the main screen's city button opens SelectCityActivity, and
 * tapping a city there opens WebViewActivity on that city's query page.
 */
package com.norvetro.name.namefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {

    @Test
    public void cityOpensItsQueryPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.cityview_button).performClick();
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), select.getComponent().getClassName());

        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, select).setup().get();
        ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.expandableListView);
        // The list's rows appear only after a pass of the main looper, so it is idled before the
        // rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(6, list.getChildCount());
        // A click at flat position 1, group id 1, expands the second group.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(list.isGroupExpanded(1));
        // With group 1 expanded, its children follow it, so row 3 is that group's second city.
        TextView city = (TextView) list.getChildAt(3);
        assertEquals("苏州", city.getText().toString());

        city.performClick();
        Intent page = shadowOf(cities).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The intent carries the city's address, which WebViewActivity loads as it is created.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("http://www.szrkk.suzhou.gov.cn/szrkk/member/infobyname.do",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
