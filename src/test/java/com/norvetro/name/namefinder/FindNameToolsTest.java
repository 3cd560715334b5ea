/*
 * Unit checks for FindNameTools.getTotalCounts on small hand-written result pages.
 */
package com.norvetro.name.namefinder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FindNameToolsTest {

    @Test
    public void sumsCountsOfSpansInListItemsOnly() {
        // 20 + 5 + 2 = 27: spans with no people count add nothing, the bold (9人) is not a span,
        // and the (1000人) outside any list item is ignored.
        assertEquals(27, FindNameTools.getTotalCounts("<ul><li><span>杭州（20人）</span><span>宁波（5人）</span></li>"
                + "<li><span>温州</span><span>说明（见下）</span></li><li><b>（9人）</b><span>（2人）</span></li></ul>"
                + "<span>全国（1000人）</span>"));
    }

    @Test
    public void pageWithoutListCountsNobody() {
        assertEquals(0, FindNameTools.getTotalCounts("<p>没有找到（0人）</p>"));
    }
}
