package com.peldevia.cartoon.util.tool;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.widget.dialog.ShareDialog;

import java.util.TreeMap;

/**
 * Url路由处理
 */


public class UrlRoute {
    /**
     * @return Url 是否被处理了
     */
    public static boolean jump(BaseActivity activity, String url) {
        // reslove fills this bean and returns it, or returns null when the prefix does not match,
        // which is the only case where jump returns false.
        RouteBean bean = new RouteBean().reslove(url);
        if (bean == null) return false;
        LL.i("解析Url的结果" + bean.toString());
        // Unknown route names match no case and fall through to return true, so any URL with the
        // right prefix counts as handled.
        switch (bean.getFirstRoute()) {
            case "cartoonCover":
                CartoonCoverActivity.launch(activity, bean.getParams("id"));
                break;
            case "cartoonDetail":
                // Parameters are passed still percent-encoded, since reslove does not decode them;
                // missing ones arrive as "".
                CartoonDetailAcitivity.languch(activity, bean.getParams("id"), bean.getParams("title"),
                        bean.getParams("bid"));
                break;
            case "recharge":
                activity.goActivity(RechargeAcitivity.class);
                break;
            case "rechargeVip":
                activity.goActivity(RechargeVipActivity.class);
                break;
            case "suggest":
                NormalUtil.goSuggestionActivity(activity);
                break;
            case "changePass":
                activity.goActivity(ChangePasswordAcitivity.class);
                break;
            case "share":
                new ShareDialog(activity).show();
                break;
            case "sharePage":
                activity.goActivity(ShareActivity.class);
                break;
            // "bill" and "billRecords" open the same screen.
            case "bill":
                activity.goActivity(BillRecordsAcitivity.class);
                break;
            case "billRecords":
                activity.goActivity(BillRecordsAcitivity.class);
                break;
            case "h5":
                WebActivity.languch(activity, bean.getParams("title"), bean.getParams("url"));
                break;
            case "checkUpdate":
                checkUpdate(activity);
                break;
            case "ticket":
                // Missing parameters come back as "", so an absent or non-numeric "position"
                // opens the first tab.
                int position = 0;
                try {
                    position = Integer.parseInt(bean.getParams("position"));
                } catch (NumberFormatException ignored) {
                }
                MyTicketActivity.launch(activity, position);
                break;
            case "bindPhone":
                activity.goActivity(BindPhoneAcitivity.class);
                break;
            case "browser":
                // With no "url" parameter this parses the empty string returned by getParams.
                Uri uri = Uri.parse(bean.getParams("url"));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

        }
        return true;
    }

    /**
     * Fetches base info from the server first. On success it hands the data to
     * NormalUtil.checkUpdate; on failure it shows the server message in a dialog with one button.
     */
    private static void checkUpdate(BaseActivity activity) {

        activity.send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
            @Override
            public void onSuccess(BaseInfoData baseInfoData) {
                NormalUtil.checkUpdate(activity, false, baseInfoData);
            }

            @Override
            public void onFail(int code, String message) {
                DialogFactory.show(activity, "提示", message, "确定", null);
            }
        });
    }


    /**
     * Url解析
     */
    public static class RouteBean {
        private String firstRoute;
        private TreeMap<String, String> params;

        public RouteBean() {
            this.params = new TreeMap<>();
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
         * Returns "" for both a missing key and an empty value, so callers never get null here;
         * any other value, numeric or not, is returned as is.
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

        public RouteBean reslove(String url) {
            if (!url.startsWith("-cartoon-route-v1:")) {
                return null;
            }

            // Everything from the start through the first "//" is dropped, so the scheme and
            // slashes never reach the route name.
            url = url.substring(url.indexOf("//") + 2);
            String paramStr = "";
            int i = url.indexOf("?");
            if (i > -1) {
                paramStr = url.substring(i + 1);
                url = url.substring(0, i);
            }
            String path = url;
            // Only one trailing slash is removed; segments after the first are split off but
            // ignored.
            if (!TextUtils.isEmpty(path) && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            // split always yields at least one element, so parts[0] exists even for an empty path,
            // giving an empty route name that no case in jump matches.
            String parts[] = path.split("/");
            this.firstRoute = parts[0];
            // Replaces the map built in the constructor; passing false leaves keys and values
            // undecoded.
            this.params = UrlUtils.getQueryParams(paramStr, false);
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
