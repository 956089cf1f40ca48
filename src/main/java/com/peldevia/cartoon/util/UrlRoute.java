/*
 * Turns an in-app route string into navigation. jump lets RouteBean.reslove split the string into
 * a first path segment and query parameters. It then maps that segment to a screen, dialog or
 * action and starts it with values read through getParams. A string without the route header makes
 * jump return false; with the header it returns true, even when the segment is unknown.
 */
package com.peldevia.cartoon.util;

import android.text.TextUtils;

import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.widget.dialog.ShareUrlDialog;

import java.util.TreeMap;

public class UrlRoute {

    public static boolean jump(BaseActivity activity, String url) {
        RouteBean routeBean = new RouteBean().reslove(url);
        if (routeBean == null) {
            return false;
        }
        LL.i("解析Url的结果" + routeBean.toString());
        String firstRoute = routeBean.getFirstRoute();
        int mode;
        // The segment is first mapped to a mode number that the second switch acts on; an unknown
        // segment becomes -1, which no case handles.
        switch (firstRoute) {
            case "cartoonCover":
                mode = 0;
                break;
            case "cartoonDetail":
                mode = 1;
                break;
            case "recharge":
                mode = 2;
                break;
            case "suggest":
                mode = 3;
                break;
            case "changePass":
                mode = 4;
                break;
            case "share":
                mode = 5;
                break;
            case "bill":
                mode = 6;
                break;
            case "h5":
                mode = 7;
                break;
            default:
                mode = -1;
        }

        switch (mode) {
            case 0:
                // A missing parameter arrives as an empty string, because getParams never returns
                // null.
                CartoonCoverAcitivity.launch(activity, routeBean.getParams("id"));
                break;
            case 1:
                CartoonDetailAcitivity.languch(activity, routeBean.getParams("id"), routeBean.getParams("title"), routeBean.getParams("bid"));
                break;
            case 2:
                //充值
                activity.goActivity(RechargeAcitivity.class);
                break;
            case 3:
                NormalUtil.goSuggestionActivity(activity);
                break;
            case 4:
                activity.goActivity(ChangePasswordAcitivity.class);
                break;
            case 5:
                new ShareUrlDialog().show(activity);
                break;
            case 6:
                activity.goActivity(BillRecordsAcitivity.class);
                break;
            case 7:
                String title = routeBean.getParams("title");
                String webUrl = routeBean.getParams("url");
                WebActivity.languch(activity, title, webUrl);
                break;
        }

        return true;
    }

    public static class RouteBean {

        private String firstRoute;
        private TreeMap<String, String> params;

        public RouteBean() {
            params = new TreeMap<>();
        }

        public String getFirstRoute() {
            return firstRoute;
        }

        public void setFirstRoute(String firstRoute) {
            this.firstRoute = firstRoute;
        }

        public TreeMap<String, String> getParams() {
            return params;
        }

        /**
         * Returns "" for an absent or empty key, so callers need no null checks.
         */
        public String getParams(String key) {
            String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        }

        public void setParams(TreeMap<String, String> params) {
            this.params = params;
        }

        private void addParams(String key, String value) {
            this.params.put(key, value);
        }

        /**
         * 解析规则
         *
         * @param url
         * @return
         */
        public RouteBean reslove(String url) {

            // Only strings that begin with exactly this header are parsed; url must be non-null.
            String header = "-cartoon-route-v1:";
            if (!url.startsWith(header)) {
                return null;
            }

            String urlTemp = url.substring(url.indexOf("//") + 2);
            String processUrl = "";

            String query = "";
            // remove query
            int index = urlTemp.indexOf("?");
            if (index > -1) {
                // 获取query参数
                query = urlTemp.substring(index + 1);
                processUrl = urlTemp.substring(0, index);
            }else{
                processUrl = urlTemp;
            }

            // remove last "/"
            if (!TextUtils.isEmpty(processUrl) && processUrl.endsWith("/")) {
                // A trailing slash is stripped, so h5/?title=A routes the same as h5?title=A.
                processUrl = processUrl.substring(0, processUrl.length() - 1);
            }
            String[] paths = processUrl.split("/");

            // first route
            {
                // Only the first segment is used, so h5/x routes as h5. An empty path gives "",
                // which falls to the default case.
                firstRoute = paths[0];
            }
            // secondary routes
            {
                // The query is parsed without decoding, and the result replaces the map created in
                // the constructor.
                params = UrlUtils.getQueryParams(query, false);
            }
            return this;
        }

        @Override
        public String toString() {
            return "RouteBean{" +
                    "firstRoute='" + firstRoute + '\'' +
                    ", params=" + params +
                    '}';
        }
    }

}
