/*
 * Declares the app's whole server protocol as a Retrofit interface: every method posts to the one
 * relative ROUTE and is told apart by its comment and opt headers plus its form fields. NetWorkApi
 * builds the implementation with a Gson converter and an RxJava adapter. Each method therefore
 * returns a cold Observable that sends nothing until it is subscribed, normally through
 * NetworkUtil.send. Methods with parameters carry @FormUrlEncoded and send each @Field as a
 * name=value pair, and Retrofit leaves a field out of the body when its argument is null. Methods
 * without parameters drop the annotation, because Retrofit rejects a form-encoded method that has
 * no fields.
 */
package com.peldevia.cartoon.network;

import com.peldevia.cartoon.activity.ShareActivityActivityData;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.base.BillRecordsData;
import com.peldevia.cartoon.base.ChartData;
import com.peldevia.cartoon.base.DetailCapterData;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.CartoonReadAdvertisementData;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.CompleteBookData;
import com.peldevia.cartoon.data.EveryDaySignData;
import com.peldevia.cartoon.data.GetAnotherRecommanBean;
import com.peldevia.cartoon.data.GetShareUrlData;
import com.peldevia.cartoon.data.HotEventData;
import com.peldevia.cartoon.data.JustStringData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.data.MyTicketData;
import com.peldevia.cartoon.data.RechargeListData;
import com.peldevia.cartoon.data.ReportTypeData;
import com.peldevia.cartoon.data.SearchHintAdapterData;
import com.peldevia.cartoon.data.ShareInfoData;
import com.peldevia.cartoon.data.ShareRewardData;
import com.peldevia.cartoon.data.TicketData;
import com.peldevia.cartoon.data.TodayUpdateAdapterData;
import com.peldevia.cartoon.data.UserActiveCardData;
import com.peldevia.cartoon.data.VipAreaData;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface Api {

    /**
     * Relative path, resolved against the base URL set in NetWorkApi; Retrofit requires that base
     * URL to end in a slash, and this route is resolved under its path.
     */
    static final String ROUTE = "AppGateway.ashx";

    /**
     * 空方法，当不需要参数的时候传递 "" 参数使用
     * <p>
     * 注解@FormUrlEncoded必须要加 否则参数添加不进去
     *
     * @param param 传递一个空参数 让程序不报错
     * @return 空对象
     */
    @FormUrlEncoded
    @Headers({"comment:", "opt:"})
    @POST(ROUTE)
    Observable<BaseHttpData> a1(@Field("") int param);


    @Headers({"comment:getBaseInfo", "opt:0"})
    @POST(ROUTE)
    Observable<BaseInfoData> getBaseInfo();

    /**
     * isAuto goes out as the text true or false. register, login, registerByPhone and getUserInfo
     * all parse their reply into LoginData.
     */
    @FormUrlEncoded
    @Headers({"comment:register", "opt:1"})
    @POST(ROUTE)
    Observable<LoginData> register(@Field("acc") String acc, @Field("pwd") String pwd, @Field("is_auto") boolean isAuto);

    @FormUrlEncoded
    @Headers({"comment:login", "opt:2"})
    @POST(ROUTE)
    Observable<LoginData> login(@Field("acc") String acc, @Field("pwd") String pwd);

    @Headers({"comment:getEveryDayRecommand", "opt:3"})
    @POST(ROUTE)
    Observable<CartoonRecommandListData> getRecommand();

    /**
     * Fields come from the map's entries, and Retrofit throws IllegalArgumentException if the map,
     * a key or a value is null. It shares the comment name search with the title-only overload
     * below but uses a different opt (4 versus 38).
     */
    @FormUrlEncoded
    @Headers({"comment:search", "opt:4"})
    @POST(ROUTE)
    Observable<CartoonTypeListData> search(@FieldMap HashMap<String, String> fielddata);

    @FormUrlEncoded
    @Headers({"comment:getCartoonBaseInfo", "opt:5"})
    @POST(ROUTE)
    Observable<CartoonInfoData> getCartoonBaseInfo(@Field("id") String id);

    /**
     * The paging values travel as strings, while sort is an int that Retrofit writes as text, so 1
     * becomes sort=1.
     */
    @FormUrlEncoded
    @Headers({"comment:getChapterById", "opt:6"})
    @POST(ROUTE)
    Observable<CartoonChapterListData> getChapterById(@Field("id") String id, @Field("page_index") String page_index, @Field("page_size") String page_size, @Field("sort") int sort);

    @Headers({"comment:getOneAccount", "opt:7"})
    @POST(ROUTE)
    Observable<JustStringData> getOneAccount();

    /**
     * 进入
     *
     * @param id   漫画id
     * @param type 漫画资源类型 0或1
     * @param key  阅读吗
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:readCartoonDetail", "opt:8"})
    @POST(ROUTE)
    Observable<CartoonDetailData> readCartoon(@Field("id") String id, @Field("type") String type, @Field("buy") String key);

    /**
     * Pairs with deleteLove: both send the same id field, with opt 9 to add and opt 10 to remove.
     * Both answer with plain BaseHttpData, so NetworkUtil.send only checks its error code.
     */
    @FormUrlEncoded
    @Headers({"comment:addLove", "opt:9"})
    @POST(ROUTE)
    Observable<BaseHttpData> addLove(@Field("id") String id);

    @FormUrlEncoded
    @Headers({"comment:deleteLove", "opt:10"})
    @POST(ROUTE)
    Observable<BaseHttpData> deleteLove(@Field("id") String id);

    /**
     * getLoveList, getReadHistory and getMyBuy all page with page_index and page_size strings and
     * parse into BookcaseData.
     */
    @FormUrlEncoded
    @Headers({"comment:getLoveList", "opt:11"})
    @POST(ROUTE)
    Observable<BookcaseData> getLoveList(@Field("page_index") String page, @Field("page_size") String size);

    @FormUrlEncoded
    @Headers({"comment:getReadHistory", "opt:12"})
    @POST(ROUTE)
    Observable<BookcaseData> getReadHistory(@Field("page_index") String page, @Field("page_size") String size);

    /**
     * The Java name differs from the comment header getBillList; only the headers and fields reach
     * the server, never the method name.
     */
    @FormUrlEncoded
    @Headers({"comment:getBillList", "opt:13"})
    @POST(ROUTE)
    Observable<BillRecordsData> getZhangdan(@Field("page_index") String page, @Field("page_size") String size);

    /**
     * The new name is sent under acc, the same field that register and login use for the account.
     */
    @FormUrlEncoded
    @Headers({"comment:changeUserName", "opt:14"})
    @POST(ROUTE)
    Observable<BaseHttpData> changeUserName(@Field("acc") String name);

    /**
     * Only the new password is sent, under pwd; this request carries no old-password field.
     */
    @FormUrlEncoded
    @Headers({"comment:changePassword", "opt:15"})
    @POST(ROUTE)
    Observable<BaseHttpData> changePassword(@Field("pwd") String pwd);

    /**
     * Returns the same LoginData type as login, so one parsing path serves both replies.
     */
    @Headers({"comment:getUserInfo", "opt:16"})
    @POST(ROUTE)
    Observable<LoginData> getUserInfo();

    /**
     * 获得漫画排行榜
     *
     * @param page_index 页数
     * @param pageSize   下页数量
     * @param payType    支付类型 0,1
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:getRankingCartoonList", "opt:17"})
    @POST(ROUTE)
    Observable<CartoonTypeListData> getSortList(@Field("page_index") String page_index, @Field("page_size") String pageSize, @Field("type") String payType);

    /**
     * 获取系列漫画详情集数
     *
     * @param id     书籍id
     * @param sortid 排序id
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:getCapterTotal", "opt:18"})
    @POST(ROUTE)
    Observable<DetailCapterData> getCapterTotal(@Field("id") String id, @Field("sort") String sortid);

    @FormUrlEncoded
    @Headers({"comment:deleteHistory", "opt:19"})
    @POST(ROUTE)
    Observable<BaseHttpData> deleteHistory(@Field("id") String id);

    /**
     * The mobile number is sent alone here. bindPhone, registerByPhone and forgetPassword each
     * send a mobile and code pair under these same field names.
     */
    @FormUrlEncoded
    @Headers({"comment:getSmsCode", "opt:20"})
    @POST(ROUTE)
    Observable<BaseHttpData> getSmsCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @Headers({"comment:bindPhone", "opt:21"})
    @POST(ROUTE)
    Observable<BaseHttpData> bindPhone(@Field("mobile") String mobile, @Field("code") String code);

    @Headers({"comment:getShareUrl", "opt:22"})
    @POST(ROUTE)
    Observable<GetShareUrlData> getShareUrl();

    /**
     * sendFeedbackText and sendFeedbackImg share opt 23 and the type field. They differ only in
     * carrying msg or img.
     */
    @FormUrlEncoded
    @Headers({"comment:sendFeedbackText", "opt:23"})
    @POST(ROUTE)
    Observable<JustStringData> sendFeedbackText(@Field("type") String type, @Field("msg") String msg);

    /**
     * imgurl is sent as a plain string under img, so no file bytes are uploaded by this call.
     */
    @FormUrlEncoded
    @Headers({"comment:sendFeedbackImg", "opt:23"})
    @POST(ROUTE)
    Observable<JustStringData> sendFeedbackImg(@Field("type") String type, @Field("img") String imgurl);

    /**
     * Both feedback reads parse into ChartData: this one pages through the list, while
     * getFeedbackById fetches one entry by id.
     */
    @FormUrlEncoded
    @Headers({"comment:getFeedbackList", "opt:24"})
    @POST(ROUTE)
    Observable<ChartData> getFeedbackList(@Field("page_index") String page_index, @Field("page_size") String page_size);

    @FormUrlEncoded
    @Headers({"comment:getFeedbackById", "opt:25"})
    @POST(ROUTE)
    Observable<ChartData> getFeedbackById(@Field("id") String id);

    /**
     * 使用手机号登录，如果是新用户则返回注册成功，如果用户存在则直接返回数据
     *
     * @param mobile 手机号
     * @param code   验证码
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:registerByPhone", "opt:26"})
    @POST(ROUTE)
    Observable<LoginData> registerByPhone(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 获取阅读之支付网络请求
     *
     * @param goodId 商品id
     * @param type   索引
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:makeYuebaoOrder", "opt:27"})
    @POST(ROUTE)
    Observable<MakeOrderData> makeYuebaoOrder(@Field("goods") String goodId, @Field("type") String type);

    /**
     * Declared out of opt order (29 before 28); the opt header, not the method's position in the
     * interface, decides what is sent.
     */
    @Headers({"comment:getGoodsList", "opt:29"})
    @POST(ROUTE)
    Observable<RechargeListData> getGoodsList();

    /**
     * 查询订单支付信息
     *
     * @param order
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:checkOrderStatus", "opt:28"})
    @POST(ROUTE)
    Observable<CheckOrderData> checkOrderStatus(@Field("order_id") String order);

    /**
     * The mobile, the code and the new pwd travel together in one form body.
     */
    @FormUrlEncoded
    @Headers({"comment:forgetPassword", "opt:30"})
    @POST(ROUTE)
    Observable<BaseHttpData> forgetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("pwd") String pwd);

    /**
     * getAlipayOrder and getAlipayOrderH5 take the same goods field and both return MakeOrderData.
     * Only their comment and opt headers (31 and 32) tell them apart.
     */
    @FormUrlEncoded
    @Headers({"comment:getAlipayOrder", "opt:31"})
    @POST(ROUTE)
    Observable<MakeOrderData> getAlipayOrder(@Field("goods") String id);

    @FormUrlEncoded
    @Headers({"comment:getAlipayOrderH5", "opt:32"})
    @POST(ROUTE)
    Observable<MakeOrderData> getAlipayOrderH5(@Field("goods") String id);

    /**
     * The PayPal and Stripe order calls share that shape: goods goes out as a string and
     * MakeOrderData comes back.
     */
    @FormUrlEncoded
    @Headers({"comment:getPaypalOrder", "opt:33"})
    @POST(ROUTE)
    Observable<MakeOrderData> getPaypalOrder(@Field("goods") String goods);

    @FormUrlEncoded
    @Headers({"comment:getStripeOrder", "opt:34"})
    @POST(ROUTE)
    Observable<MakeOrderData> getStripeOrder(@Field("goods") String goods);

    @Headers({"comment:signIn", "opt:35"})
    @POST(ROUTE)
    Observable<EveryDaySignData> signIn();

    /**
     * type is an int written as its decimal text, and gtid is sent as given.
     */
    @FormUrlEncoded
    @Headers({"comment:setPushId", "opt:36"})
    @POST(ROUTE)
    Observable<BaseHttpData> setPushId(@Field("type") int type, @Field("gtid") String gtid);

    /**
     * The hint lookup and the title search below both send only title, but they use separate opts
     * (37 and 38) and separate reply types.
     */
    @FormUrlEncoded
    @Headers({"comment:searchHint", "opt:37"})
    @POST(ROUTE)
    Observable<SearchHintAdapterData> searchHint(@Field("title") String title);

    @FormUrlEncoded
    @Headers({"comment:search", "opt:38"})
    @POST(ROUTE)
    Observable<CartoonTypeListData> search(@Field("title") String title);

    @FormUrlEncoded
    @Headers({"comment:getMyBuy", "opt:39"})
    @POST(ROUTE)
    Observable<BookcaseData> getMyBuy(@Field("page_index") String page, @Field("page_size") String size);

    @Headers({"comment:getEveryDayUpdate", "opt:40"})
    @POST(ROUTE)
    Observable<TodayUpdateAdapterData> getEveryDayUpdate();

    @FormUrlEncoded
    @Headers({"comment:getVipArea", "opt:41"})
    @POST(ROUTE)
    Observable<VipAreaData> getVipArea(@Field("type") String type, @Field("page_index") String page, @Field("page_size") String size);

    @Headers({"comment:getHotEvents", "opt:42"})
    @POST(ROUTE)
    Observable<HotEventData> getHotEvents();

    @FormUrlEncoded
    @Headers({"comment:getCompleteBooks", "opt:43"})
    @POST(ROUTE)
    Observable<CompleteBookData> getCompleteBooks(@Field("type") String type, @Field("page_index") String page, @Field("page_size") String size);

    @Headers({"comment:getReportType", "opt:44"})
    @POST(ROUTE)
    Observable<ReportTypeData> getReportType();

    /**
     * bid and complain_id both go out as strings.
     */
    @FormUrlEncoded
    @Headers({"comment:reportMessage", "opt:45"})
    @POST(ROUTE)
    Observable<BaseHttpData> reportMessage(@Field("bid") String bid, @Field("complain_id") String complain_id);

    @FormUrlEncoded
    @Headers({"comment:getTickets", "opt:46"})
    @POST(ROUTE)
    Observable<TicketData> getTickets(@Field("page_index") String page, @Field("page_size") String size);

    /**
     * Pages with a single int page field, not the page_index and page_size pair that the other
     * lists use.
     */
    @FormUrlEncoded
    @Headers({"comment:getAnotherRecommand", "opt:47"})
    @POST(ROUTE)
    Observable<GetAnotherRecommanBean> getAnotherRecommand(@Field("id") String id, @Field("page") int page);

    @Headers({"comment:getReadCartoonAdvertisement", "opt:48"})
    @POST(ROUTE)
    Observable<CartoonReadAdvertisementData> getReadCartoonAdvertisement();

    /**
     * 使用白呗作为充值入口
     *
     * @param gid
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:makeWeixinH5OrderInfo", "opt:52"})
    @POST(ROUTE)
    Observable<MakeOrderData> makeWeixinH5OrderInfo(@Field("goods") int gid);

    /**
     * Overloaded with the no-argument getShareInfo (opt 57). This one sends bid under opt 53, and
     * the two return different types.
     */
    @FormUrlEncoded
    @Headers({"comment:getShareInfo", "opt:53"})
    @POST(ROUTE)
    Observable<ShareInfoData> getShareInfo(@Field("bid") String bid);

    /**
     * bid and score are ints here, while most other calls pass ids as strings; the comment header
     * value contains spaces.
     */
    @FormUrlEncoded
    @Headers({"comment:give score to Cartoon", "opt:55"})
    @POST(ROUTE)
    Observable<BaseHttpData> giveScoreToCartoon(@Field("bid") int bid, @Field("score") int score);

    /**
     * 修改为爱呗之类的二维码
     *
     * @param gid 商品id
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:makeWeixinH5OrderInfo", "opt:56"})
    @POST(ROUTE)
    Observable<MakeOrderData> makeAibeiOrderInfo(@Field("goods") int gid);

    @Headers({"comment:getShareInfo", "opt:57"})
    @POST(ROUTE)
    Observable<ShareActivityActivityData> getShareInfo();

    /**
     * 查询用户是不是已经领取了红包
     *
     * @param key 标志，存在即可
     * @return
     */
    @FormUrlEncoded
    @Headers({"comment:exchargeKey", "opt:58"})
    @POST(ROUTE)
    Observable<UserActiveCardData> exchargeKey(@Field("key") String key);

    /**
     * 获取点赞情况
     */
    @FormUrlEncoded
    @Headers({"comment:getShareReward", "opt:59"})
    @POST(ROUTE)
    Observable<ShareRewardData> getShareReward(@Field("page_index") String page_index, @Field("page_size") String page_size);

    /**
     * Paged like getTickets, but with its own opt (60) and its own reply type, MyTicketData.
     */
    @FormUrlEncoded
    @Headers({"comment:getVipTickets", "opt:60"})
    @POST(ROUTE)
    Observable<MyTicketData> getVipTickets(@Field("page_index") String page_index, @Field("page_size") String page_size);

    /**
     * Spends the VIP ticket with this id.
     */
    @FormUrlEncoded
    @Headers({"comment:userVipTickets", "opt:61"})
    @POST(ROUTE)
    Observable<JustStringData> userVipTickets(@Field("id") String id);
}
