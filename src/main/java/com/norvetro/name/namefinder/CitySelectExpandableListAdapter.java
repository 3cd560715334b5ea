/*
 * Supplies a two-level expandable list of region groups and their city entries from three parallel
 * arrays, and turns a tap on a city row into a launch of WebViewActivity carrying that city's
 * query page address as the "url" extra. The list widget calls the count and item methods to size
 * and fill the list, then getGroupView and getChildView, both of which build a fresh TextView
 * through getGenericView. The arrays are indexed together, so children[g][c] and visiturl[g][c]
 * must describe the same city.
 */
package com.norvetro.name.namefinder;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

public class CitySelectExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * View type flags read by getGenericView; only the child type gets a click listener.
     */
    public static final int Generic_Group_View = 0;
    public static final int Generic_Child_View = 1;
    /**
     * Left paddings in raw pixels, as setPadding takes them; child rows sit further right than
     * group rows to show nesting.
     */
    public static final int Text_Padding_Group = 72;
    public static final int Text_Padding_Child = 108;

    public String groups[] = {"浙江省", "江苏省", "安徽省", "广东省", "辽宁省", "山西省"};
    /**
     * Row g lists the cities under groups[g], and its length is what getChildrenCount reports for
     * that group.
     */
    public String children[][] = {{"杭州", "宁波", "温州", "金华(可按县区查询)", "嘉兴(可按男女查询)", "湖州", "台州", "绍兴(可按县区查询)", "衢州", "丽水", "舟山"}, {"南京(可查同字)", "苏州", "徐州"}, {"合肥", "其他地市"}, {"佛山"}, {"沈阳"}, {"太原"}};
    /**
     * Must match children exactly in shape: a tap on children[1][2] opens visiturl[1][2], and a
     * row shorter than its children row throws ArrayIndexOutOfBoundsException when the missing
     * entry is tapped.
     */
    public String visiturl[][] =   {{"http://service.hzpolice.gov.cn/cmcx/cmcx.aspx","http://60.190.2.101/web/SearchNameForm.aspx", "http://service.wzga.gov.cn/newwzwas/wzwas/webapp/jsp/cquery_samename.jsp", "http://www.jhga.gov.cn/Service/UserManagement.aspx", "http://www.jxgaj.gov.cn/CMCX/NameQueryResult.aspx", "http://www.hzgaj.gov.cn/bstm/bstmcx.jsp", "http://www.tzga.gov.cn/onlineservice/searchsamename.aspx", "http://bsfw.sxga.gov.cn/was/portals/cxfw/searchsamename.jsp",
            "http://service.zjzwfw.gov.cn/svcp2/330000/zjgongan/repeatname/index.html","http://service.zjzwfw.gov.cn/svcp2/330000/zjgongan/repeatname/index.html","http://service.zjzwfw.gov.cn/svcp2/330000/zjgongan/repeatname/index.html"},
            {"http://wxyx.njga.gov.cn/xapp/webapp/chongming/pc.jsp","http://www.szrkk.suzhou.gov.cn/szrkk/member/infobyname.do", "http://micropolice.cn/zhian/bianminchaxun/chongming/index.html"},
            {"http://hfpolice.eisong.cc/channel/newborn.html","http://ahga.xuetang.cn/mobi/baby_name_query.php"},
            {"http://wsfw.fsga.gov.cn/resident/newBornQuery.jsp"},
            {"http://hz.sylzga.gov.cn/index.asp"},
            {"http://www.tygabmfw.gov.cn/site/hall/techlist.aspx?menuid=80080903"}
    };

    /**
     * Serves both as the Context for every new TextView and as the activity that starts the web
     * view screen.
     */
    private Activity parent_activity = null;

    public CitySelectExpandableListAdapter(Activity activity) {
        parent_activity = activity;
    }

    public int getGroupCount() {
        return groups.length;
    }
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be below groups.length, which also bounds the children array.
        return children[groupPosition].length;
    }
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }
    public Object getChild(int groupPosition, int childPosition) {
        return children[groupPosition][childPosition];
    }
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    public long getChildId(int groupPosition, int childPosition) {
        // The id repeats across groups, so the first child of every group has id 0.
        return childPosition;
    }
    public boolean hasStableIds() {
        return true;
    }
    /**
     * convertView is ignored, so each call builds a new row.
     */
    public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
        TextView textView = getGenericView(Generic_Group_View, groupPosition, -1);
        textView.setText(getGroup(groupPosition).toString());
        return textView;
    }

    public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = getGenericView(Generic_Child_View, groupPosition, childPosition);
        textView.setText(getChild(groupPosition, childPosition).toString());
        return textView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds one row: a full-width TextView 64 pixels high, left aligned and vertically centred.
     * For a child row it also binds a listener that captures groupPosition and childPosition,
     * which is why both are final; group rows pass -1 as childPosition and never read it.
     */
    public TextView getGenericView(int viewType, final int groupPosition, final int childPosition) {

        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64);
        TextView textView = new TextView(parent_activity);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        if (viewType == Generic_Child_View) {
            textView.setPadding(Text_Padding_Child, 0, 0, 0);

            // Opens the query page of the selected city
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go_to_webview_intent = new Intent(parent_activity, WebViewActivity.class);
                    // The address is looked up at tap time from the captured positions;
                    // WebViewActivity reads it under the "url" key.
                    go_to_webview_intent.putExtra("url", visiturl[groupPosition][childPosition]);
                    parent_activity.startActivity(go_to_webview_intent);
                }

            });
        }
        else
        { textView.setPadding(Text_Padding_Group, 0, 0, 0); }
        return textView;
    }
}
