/*
 * Parses result-page HTML with jsoup and adds up the head counts written inside span elements
 * nested in list items; spans that do not contain the count marker are skipped, and a page with
 * none gives 0.
 */
package com.norvetro.name.namefinder;

import java.util.ListIterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FindNameTools {

    /**
     * Sums the "（N人）" counts found in the span elements of the result page's list items;
     * this depends on that webpage's markup.
     */
    public static int getTotalCounts(String webpage_html_string) {
        int totale = 0;
        Document doc = Jsoup.parse(webpage_html_string);
        Elements lis=doc.getElementsByTag("li");
        ListIterator<Element> lis_it = lis.listIterator();
        while(lis_it.hasNext()) {
            Element li=lis_it.next();
            Elements spans=li.getElementsByTag("span");
            ListIterator<Element> spans_it = spans.listIterator();
            while(spans_it.hasNext()){
                Element span=spans_it.next();
                String spanHtml=span.html();
                if(spanHtml.contains("人）")){
                    // For a span reading （12人）, the start is one past the opening bracket at 0,
                    // giving 1, and the end is one before the closing bracket at 4, giving 3,
                    // which drops 人, so the substring is 12; text that is not an integer throws
                    // NumberFormatException.
                    totale += Integer.valueOf(spanHtml.substring(spanHtml.lastIndexOf("（")+1, spanHtml.lastIndexOf("）")-1));
                }
            }
        }
        return totale;
    }
}
