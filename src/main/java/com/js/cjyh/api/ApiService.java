/*
 * Declares the app's HTTP API as a single Retrofit interface. It groups calls for login and
 * registration, the personal centre, news and authors, the micro circle (posts, topics, questions
 * and activities), and utility services such as traffic penalties, bus tickets, weather, payment
 * and ads. Every method returns an RxJava Observable that wraps BaseResult<T>, so a caller
 * subscribes to run the request and reads the server envelope along with a typed payload. Most
 * inputs travel as JSON bodies built from the request classes, a few go as query strings, and some
 * calls take nothing. The interface holds no state and the code enforces no call order, so any
 * sequence, such as checking an SMS code before registering, is left to callers.
 */
package com.js.cjyh.api;

import com.js.cjyh.model.Comment;
import com.js.cjyh.model.mine.ExpertCertification;
import com.js.cjyh.model.mine.MineMessage;
import com.js.cjyh.request.ADReq;
import com.js.cjyh.request.ActRegistReq;
import com.js.cjyh.request.AddLicenceReq;
import com.js.cjyh.request.AddPersonReq;
import com.js.cjyh.request.ApplyExportReq;
import com.js.cjyh.request.AreaReq;
import com.js.cjyh.request.AssociateReq;
import com.js.cjyh.request.AuthorReq;
import com.js.cjyh.request.BindOrUnBindReq;
import com.js.cjyh.request.BusOrderReq;
import com.js.cjyh.request.ChangePhoneReq;
import com.js.cjyh.request.ChatDetailReq;
import com.js.cjyh.request.ChatPushReq;
import com.js.cjyh.request.CityReq;
import com.js.cjyh.request.CollectListReq;
import com.js.cjyh.request.CollectionReq;
import com.js.cjyh.request.CommentReq;
import com.js.cjyh.request.DelCommentReq;
import com.js.cjyh.request.ExposureSaveReq;
import com.js.cjyh.request.ForgetCheckCodeReq;
import com.js.cjyh.request.ForgetPsdReq;
import com.js.cjyh.request.HotActReq;
import com.js.cjyh.request.IdReq;
import com.js.cjyh.request.LikeReq;
import com.js.cjyh.request.LySearchReq;
import com.js.cjyh.request.MineCancelOrAttentionLyhReq;
import com.js.cjyh.request.MineCancelOrAttentionReq;
import com.js.cjyh.request.MineDelContentReq;
import com.js.cjyh.request.MineFeedBackReq;
import com.js.cjyh.request.MineReservationReq;
import com.js.cjyh.request.MineSavePrivacyReq;
import com.js.cjyh.request.MineSaveUserInfoReq;
import com.js.cjyh.request.ModifyPsdReq;
import com.js.cjyh.request.NewsDetailReq;
import com.js.cjyh.request.NewsReq;
import com.js.cjyh.request.NewsSearchReq;
import com.js.cjyh.request.OrderDetailReq;
import com.js.cjyh.request.OrderListReq;
import com.js.cjyh.request.PageReq;
import com.js.cjyh.request.PayConfigReq;
import com.js.cjyh.request.PenaltyRecordReq;
import com.js.cjyh.request.PersonActiveReq;
import com.js.cjyh.request.PublicReq;
import com.js.cjyh.request.QuestionDetailReq;
import com.js.cjyh.request.QuestionPushReq;
import com.js.cjyh.request.RegisterCheckCodeReq;
import com.js.cjyh.request.RegisterPsdReq;
import com.js.cjyh.request.ReplayReq;
import com.js.cjyh.request.ReplyReq;
import com.js.cjyh.request.ReportReq;
import com.js.cjyh.request.RunTicketReq;
import com.js.cjyh.request.ShareReq;
import com.js.cjyh.request.SmsCodeReq;
import com.js.cjyh.request.SpecialReq;
import com.js.cjyh.request.TopicAttentionReq;
import com.js.cjyh.request.TopicDetailReq;
import com.js.cjyh.request.TopicReq;
import com.js.cjyh.request.UserLoginReq;
import com.js.cjyh.request.VersonReq;
import com.js.cjyh.request.ViolationPayReq;
import com.js.cjyh.request.VoteReq;
import com.js.cjyh.request.WeatherReq;
import com.js.cjyh.request.WqDynamicReq;
import com.js.cjyh.request.WqLikeReq;
import com.js.cjyh.request.WqNewestTopicReq;
import com.js.cjyh.request.WqPostCommentReq;
import com.js.cjyh.request.WqPostDetailReq;
import com.js.cjyh.response.ADRes;
import com.js.cjyh.response.ActOrderRes;
import com.js.cjyh.response.AssociateRes;
import com.js.cjyh.response.AuthorListRes;
import com.js.cjyh.response.BaseResult;
import com.js.cjyh.response.BusOrderListRes;
import com.js.cjyh.response.BusOrderRes;
import com.js.cjyh.response.BusPersonListRes;
import com.js.cjyh.response.ChannelListRes;
import com.js.cjyh.response.ChatDetailResponse;
import com.js.cjyh.response.CheapRes;
import com.js.cjyh.response.CityRes;
import com.js.cjyh.response.CollectListRes;
import com.js.cjyh.response.CommentListRes;
import com.js.cjyh.response.DelWqRes;
import com.js.cjyh.response.ExposureListRes;
import com.js.cjyh.response.ExposureTypeRes;
import com.js.cjyh.response.FacilitateRes;
import com.js.cjyh.response.HotActDetailRes;
import com.js.cjyh.response.HotActRes;
import com.js.cjyh.response.HotActTagRes;
import com.js.cjyh.response.HotListRes;
import com.js.cjyh.response.LyInfoListRes;
import com.js.cjyh.response.LyTypeListRes;
import com.js.cjyh.response.MineCampaignDetail;
import com.js.cjyh.response.MineCampaignRes;
import com.js.cjyh.response.MineCareLyhRes;
import com.js.cjyh.response.MineCareUserRes;
import com.js.cjyh.response.MineCommentRes;
import com.js.cjyh.response.MineFansRes;
import com.js.cjyh.response.MineHomeRes;
import com.js.cjyh.response.MineLevelRes;
import com.js.cjyh.response.MineLikesResponse;
import com.js.cjyh.response.MinePrivateLetterResponse;
import com.js.cjyh.response.MinePublicRes;
import com.js.cjyh.response.MineQaRes;
import com.js.cjyh.response.MineReservationRes;
import com.js.cjyh.response.MineRuleRes;
import com.js.cjyh.response.MineUserMessageRes;
import com.js.cjyh.response.NewsAreaRes;
import com.js.cjyh.response.NewsDetailRes;
import com.js.cjyh.response.NewsListRes;
import com.js.cjyh.response.NewsTopRes;
import com.js.cjyh.response.NoticeResponse;
import com.js.cjyh.response.OrderDetailRes;
import com.js.cjyh.response.PayConfigRes;
import com.js.cjyh.response.PenaltyDetailRes;
import com.js.cjyh.response.PenaltyRecordRes;
import com.js.cjyh.response.PersonActiveRes;
import com.js.cjyh.response.PersonImageRes;
import com.js.cjyh.response.PersonInfoRes;
import com.js.cjyh.response.QNRes;
import com.js.cjyh.response.ReplyRes;
import com.js.cjyh.response.ReportType;
import com.js.cjyh.response.RunTicketListRes;
import com.js.cjyh.response.ServerRes;
import com.js.cjyh.response.SpecialRes;
import com.js.cjyh.response.ToMeCommentRes;
import com.js.cjyh.response.TodayHotListRes;
import com.js.cjyh.response.TokenRes;
import com.js.cjyh.response.TopicCareRes;
import com.js.cjyh.response.TopicDetailRes;
import com.js.cjyh.response.TopicMoreRes;
import com.js.cjyh.response.TopicNewRes;
import com.js.cjyh.response.TopicRes;
import com.js.cjyh.response.TopicSearchRes;
import com.js.cjyh.response.VersonRes;
import com.js.cjyh.response.ViolationPayRes;
import com.js.cjyh.response.ViolationRes;
import com.js.cjyh.response.WeatherRes;
import com.js.cjyh.response.WqDynamicRes;
import com.js.cjyh.response.WqIndexRes;
import com.js.cjyh.response.WqLikesRes;
import com.js.cjyh.response.WqPostCommentRes;
import com.js.cjyh.response.WqPostDetailRes;
import com.js.cjyh.response.WqQuestionDetailRes;
import com.js.cjyh.response.WqQuestionListRes;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths without a leading
 * slash are appended to the base URL's path. Paths that start with a slash, such as the ticket
 * refund and delete, share, vote and phone-change calls, replace any path in the base URL and
 * resolve from the host root. The Observables are cold: nothing is sent until subscription, and
 * each new subscription sends the request again. With Retrofit's RxJava 2 call adapter, a non-2xx
 * HTTP status reaches onError. Any failure the server reports inside a 2xx reply arrives through
 * onNext in BaseResult and must be checked there.
 */
public interface ApiService {

    @GET("api/user/logout")
    Observable<BaseResult<Void>> logOut();

    // 退出
    @GET("api/user/logout")
    Observable<BaseResult<Void>> logout(@Query("data") String jsonData);

    // 登录
    @POST("api/user/login")
    Observable<BaseResult<TokenRes>> userLogin(@Body UserLoginReq req);

    /**
     * Posts the SMS code check for the forgotten-password flow to api/user/check/forget. It pairs
     * with resetPsd below, which posts the new password under a separate request type,
     * ForgetPsdReq. Nothing in this interface ties the two calls together, so any rule that the
     * check must pass before the reset is applied by the caller or the server. The reply has a
     * Void payload, so success or failure is read only from the BaseResult envelope or from
     * onError.
     */
    @POST("api/user/check/forget")
    Observable<BaseResult<Void>> checkForgetSmsCode(@Body ForgetCheckCodeReq r);

    // 忘记密码重置
    @POST("api/user/forget")
    Observable<BaseResult<Void>> resetPsd(@Body ForgetPsdReq r);

    /**
     * Checks a phone SMS code for the plain phone registration path. It takes the same
     * RegisterCheckCodeReq type as checkThirdSmsCode, so the endpoint (check/phone versus
     * check/third) is the only thing that tells the server which flow the code belongs to. Calling
     * the wrong method with a valid body still sends a well-formed request, just to the other
     * flow.
     */
    @POST("api/user/check/phone")
    Observable<BaseResult<Void>> checkSmsCode(@Body RegisterCheckCodeReq req);

    /**
     * Third-party counterpart of checkSmsCode: same body type, different path, no payload. It sits
     * beside registerThird the way checkSmsCode sits beside registerPhone. Both checks return
     * Void, so unlike the register calls they hand back no token.
     */
    @POST("api/user/check/third")
    Observable<BaseResult<Void>> checkThirdSmsCode(@Body RegisterCheckCodeReq req);

    /**
     * Completes phone registration and returns a TokenRes, the same payload type that userLogin
     * returns, so a successful registration yields the same kind of token as a login.
     * RegisterPsdReq is shared with registerThird, and only the regist/phone versus regist/third
     * path selects the flow on the server.
     */
    @POST("api/user/regist/phone")
    Observable<BaseResult<TokenRes>> registerPhone(@Body RegisterPsdReq req);

    /**
     * Third-party registration, identical in signature to registerPhone apart from the
     * regist/third path. Both take RegisterPsdReq and both return TokenRes, so the compiler cannot
     * catch a mix-up between the two. A wrong choice shows only in how the server handles the
     * request.
     */
    @POST("api/user/regist/third")
    Observable<BaseResult<TokenRes>> registerThird(@Body RegisterPsdReq req);

    // 私信列表
    @POST("api/user/mine/list/private/letter/get")
    Observable<BaseResult<MinePrivateLetterResponse>> getPrivateLetter(@Body PageReq req);

    // 消息页面通知
    @GET("api/user/mine/list/notice/get")
    Observable<BaseResult<NoticeResponse>> getNotice();

    // 点赞列表
    @POST("api/user/mine/list/like/notice/get")
    Observable<BaseResult<MineLikesResponse>> getLikeList(@Body PageReq req);

    /**
     * 个人中心聚焦的资讯作者
     */
    @POST("api/user/mine/list/attention/get")
    Observable<BaseResult<MineCareLyhRes>> getCareLyh(@Body PageReq req);

    /**
     * 评论我的
     */
    @POST("api/user/mine/list/comment/notice/get")
    Observable<BaseResult<ToMeCommentRes>> getToMeComment(@Body PageReq req);

    /**
     * 我的评论
     */
    @POST("api/user/mine/list/comment/get")
    Observable<BaseResult<MineCommentRes>> getComment(@Body PageReq req);

    /**
     * 系统通知
     */
    @POST("api/user/mine/list/sys/message/get")
    Observable<BaseResult<MineMessage>> getSysMessage(@Body PageReq req);

    /**
     * 微圈关注的用户
     */
    @POST("api/my/attr/attention")
    Observable<BaseResult<List<MineCareUserRes>>> getCareUser(@Body PageReq req);

    /**
     * 取消关注作者或者关注作者
     */
    @POST("api/consult/info/attention/update")
    Observable<BaseResult<Boolean>> cancelOrCareLyh(@Body MineCancelOrAttentionLyhReq req);

    /**
     * 取消关注用户或者关注用户
     */
    @POST("api/my/attr/isAttention")
    Observable<BaseResult<Void>> cancelOrCare(@Body MineCancelOrAttentionReq req);

    /**
     * 点赞或取消点赞
     */
    @POST("api/common/thumbsup")
    Observable<BaseResult<Void>> pushLikeOrNot(@Body LikeReq req);


    /**
     * 发表评论或回复
     */
    @POST("api/common/comment")
    Observable<BaseResult<ReplyRes>> reply(@Body ReplyReq req);

    /**
     * 获取评论详情
     */
    @POST("api/consult/info/list/replay/comment/get")
    Observable<BaseResult<Comment>> getReplayComments(@Body ReplayReq req);

    /**
     * 获取评论列表
     */
    @POST("api/consult/info/list/comment/get")
    Observable<BaseResult<CommentListRes>> getComments(@Body CommentReq req);


    /**
     * 获取聊天详情
     */
    @POST("api/user/mine/list/private/letter/details/get")
    Observable<BaseResult<ChatDetailResponse>> getChatDetail(@Body ChatDetailReq req);


    /**
     * 发送聊天消息
     */
    @POST("api/user/mine/private/letter/details/save")
    Observable<BaseResult<Void>> pushSave(@Body ChatPushReq req);

    /**
     * 获取我的
     */
    @GET("api/user/mine/home/page/get")
    Observable<BaseResult<MineHomeRes>> getMineHomeInfo();

    /**
     * 保存个人信息
     */
    @POST("api/my/updateUserInfo")
    Observable<BaseResult<Void>> saveUserInfo(@Body MineSaveUserInfoReq req);

    /**
     * 获取最新版本
     */
    @POST("api/common/app/lastest")
    Observable<BaseResult<VersonRes>> getAppVersion(@Body VersonReq req);

    /**
     * 处理反馈意见
     */
    @POST("api/my/feedback")
    Observable<BaseResult<Void>> submitMyFeedBack(@Body MineFeedBackReq req);

    /**
     * 获取用户消息
     */
    @POST("api/my/getUserMessage")
    Observable<BaseResult<MineUserMessageRes>> getUserMessage();

    /**
     * 专家申请
     */
    @POST("api/micro/expert/apply")
    Observable<BaseResult<Void>> applyExport(@Body ApplyExportReq req);

    /**
     * 收藏列表
     */
    @POST("api/user/mine/list/collect/get")
    Observable<BaseResult<CollectListRes>> getCollectList(@Body CollectListReq req);

    /**
     * 专家审核列表
     */
    @POST("api/my/getExpertsCheckList")
    Observable<BaseResult<List<ExpertCertification>>> getExpertList();

    /**
     * 我的奖励列表
     */
    @POST("api/my/queryUserAwardList")
    Observable<BaseResult<MineLevelRes>> getUserAwardList(@Body PageReq req);

    /**
     * 设置个人资料 + 隐私信息
     */
    @POST("api/my/saveInfoAndPrivacy")
    Observable<BaseResult<Void>> saveInfoAndPrivacy(@Body MineSavePrivacyReq req);

    /**
     * 我的微说
     */
    @POST("api/user/mine/list/exposure/get")
    Observable<BaseResult<ExposureListRes>> getExposureList(@Body PageReq req);

    /**
     * 获取微说分类
     */
    @GET("api/consult/info/list/exposure/class/get")
    Observable<BaseResult<ExposureTypeRes>> getExposureType();

    /**
     * 获取地区板块
     */
    @GET("api/consult/info/list/area/get")
    Observable<BaseResult<NewsAreaRes>> getNewsAreaList();

    /**
     * 微说添加
     */
    @POST("api/consult/info/exposure/save")
    Observable<BaseResult<Void>> pushExposure(@Body ExposureSaveReq req);

    /**
     * 充值档位
     */
    @POST("api/pay/money")
    Observable<BaseResult<PayConfigRes>> getPayConfig(@Body PayConfigReq req);

    /**
     * 客户端支付
     */
    @POST("api/pay/client/pay")
    Observable<BaseResult<Void>> payTag(@Body PayConfigReq req);

    // 获取微圈首页
    @POST("api/micro/index")
    Observable<BaseResult<WqIndexRes>> getMicroIndex();

    // 获取微圈动态
    @POST("api/micro/dynamic")
    Observable<BaseResult<List<WqDynamicRes>>> getMicroDynamic(@Body WqDynamicReq r);

    /**
     * 微说点赞列表
     */
    @POST("api/micro/post/likesList")
    Observable<BaseResult<WqLikesRes>> getLikes(@Body WqLikeReq req);

    /**
     * 删除帖子评论
     */
    @POST("api/common/comment/delPostComment")
    Observable<BaseResult<DelWqRes>> delWqComment(@Body DelCommentReq req);


    /**
     * 话题详情
     */
    @POST("api/micro/topic/item")
    Observable<BaseResult<TopicDetailRes>> getTopicDetail(@Body TopicDetailReq req);

    /**
     * 话题列表
     */
    @POST("api/micro/topic")
    Observable<BaseResult<TopicNewRes>> getTopicsNew(@Body TopicReq req);

    /**
     * Sends the same POST api/micro/topic with the same TopicReq as getTopicsNew above and the
     * three methods below. Five methods share this endpoint and differ only in the declared
     * response type. Retrofit's converter parses the reply into whichever type the called method
     * names, so here the body is read as TopicCareRes. What the server returns depends on the
     * values set in TopicReq, and the caller pairs those values with the method whose type fits
     * that reply. A mismatch is not caught by the compiler and shows up only when the reply is
     * parsed or used.
     */
    @POST("api/micro/topic")
    Observable<BaseResult<TopicCareRes>> getTopicsCare(@Body TopicReq req);

    /**
     * Reads the shared api/micro/topic reply as TopicMoreRes. Given an equal TopicReq, the HTTP
     * request is identical to the other topic calls and only the parsing target changes. Switching
     * a caller between these methods therefore changes the object it receives without changing
     * what is sent.
     */
    @POST("api/micro/topic")
    Observable<BaseResult<TopicMoreRes>> getTopicsMore(@Body TopicReq req);

    /**
     * Parses the shared api/micro/topic reply as TopicRes, the only topic method whose name
     * carries no qualifier. Like its siblings it sends TopicReq as the JSON body and issues a new
     * request per subscription, so re-subscribing to refresh a list resends the same query.
     */
    @POST("api/micro/topic")
    Observable<BaseResult<TopicRes>> getTopics(@Body TopicReq req);

    /**
     * Parses the shared api/micro/topic reply as TopicSearchRes. A search differs from the other
     * topic calls only in what the caller puts into TopicReq. This interface neither sets nor
     * checks any criteria, so whatever the caller fills in is sent to the server as it is.
     */
    @POST("api/micro/topic")
    Observable<BaseResult<TopicSearchRes>> getTopicsSearch(@Body TopicReq req);

    /**
     * 举报类型
     */
    @GET("api/common/report/type")
    Observable<BaseResult<List<ReportType>>> getReportType(@Query("type") String type);

    /**
     * 举报
     */
    @POST("api/common/report")
    Observable<BaseResult<Void>> report(@Body ReportReq req);

    /**
     * 评论删除接口
     */
    @POST("api/common/comment/remove")
    Observable<BaseResult<Void>> delComment(@Body DelCommentReq req);

    /**
     * 话题关注或取消关注
     */
    @POST("api/micro/attentionTopic")
    Observable<BaseResult<Void>> cancelOrCareTopic(@Body TopicAttentionReq req);

    /**
     * 收藏或者取消收藏
     */
    @POST("api/common/collection")
    Observable<BaseResult<Void>> collection(@Body CollectionReq req);

    /**
     * 个人主页信息
     */
    @GET("api/micro/user/info")
    Observable<BaseResult<PersonInfoRes>> getPersonInfo(@Query("userId") String userId);

    /**
     * Lists the user's activity orders page by page from api/my/activity/order, using the common
     * PageReq. The detail of one order comes from getMineCampaignDetail further down. That method
     * uses GET and passes the order id as the orderId query string instead of a body, so the id is
     * URL-encoded and a null id drops the parameter entirely.
     */
    @POST("api/my/activity/order")
    Observable<BaseResult<MineCampaignRes>> getMineCampaign(@Body PageReq req);

    // 获取七牛上传凭证
    @GET("api/common/qiniu/temp/token")
    Observable<BaseResult<QNRes>> getQN();


    /**
     * 服务器List
     */
    @GET("mas/system/serverList")
    Observable<BaseResult<List<ServerRes>>> getServerList();

    /**
     * 资讯热词
     */
    @GET("api/consult/info/list/new/hot/search")
    Observable<BaseResult<HotListRes>> getSearchHot();

    /**
     * 首页热门焦点
     */
    @POST("api/consult/info/list/hot/selection/get")
    Observable<BaseResult<NewsListRes>> getHotNews(@Body PageReq req);

    /**
     * 首页资讯数据
     */
    @POST("api/consult/info/list/bottom/get")
    Observable<BaseResult<NewsListRes>> getNews(@Body NewsReq req);

    /**
     * 首頁頂部數據
     */
    @POST("api/consult/info/list/top/get")
    Observable<BaseResult<NewsTopRes>> getNewsTop(@Body NewsReq req);

    /**
     * 资讯详情
     */
    @POST("api/consult/info/details/get")
    Observable<BaseResult<NewsDetailRes>> getNewsDetail(@Body NewsDetailReq req);

    /**
     * 发布提问
     */
    @POST("api/micro/question/push")
    Observable<BaseResult<Void>> pushAsk(@Body QuestionPushReq req);

    /**
     * 资讯专题详情
     */
    @POST("api/consult/info/special/details/get")
    Observable<BaseResult<SpecialRes>> getSpecialDetail(@Body SpecialReq req);

    /**
     * 粉丝列表
     */
    @POST("api/my/attr/fans")
    Observable<BaseResult<List<MineFansRes>>> getMineFans(@Body PageReq req);

    /**
     * 我发布的内容
     */
    @POST("api/my/note/list")
    Observable<BaseResult<MinePublicRes>> getMinePublicContent(@Body PageReq req);

    /**
     * 用户动态
     */
    @POST("api/micro/user/active")
    Observable<BaseResult<PersonActiveRes>> getPersonActive(@Body PersonActiveReq req);

    /**
     * Fetches a user's photos with the same PersonActiveReq body that getPersonActive uses for
     * that user's activity, so one request object can drive both calls. The two differ only in
     * path and response type. The user's profile comes from getPersonInfo, which instead passes
     * userId as a GET query string.
     */
    @POST("api/micro/user/photos")
    Observable<BaseResult<PersonImageRes>> getPersonPhotos(@Body PersonActiveReq req);

    // 话题最新动态列表
    @POST("api/micro/topic/post")
    Observable<BaseResult<List<WqDynamicRes>>> getNewestState(@Body WqNewestTopicReq req);

    // 最热|今日热帖
    @POST("api/micro/hot")
    Observable<BaseResult<TodayHotListRes>> getTodayHotList(@Body PageReq req);

    // 微圈问答列表
    @POST("api/micro/questions")
    Observable<BaseResult<WqQuestionListRes>> getQuestionList(@Body PageReq r);

    // 发布帖子
    @POST("api/micro/post/push")
    Observable<BaseResult<Void>> pushContent(@Body PublicReq r);

    // 删除我发布的内容
    @POST("api/my/deletePost")
    Observable<BaseResult<Void>> delMineContent(@Body MineDelContentReq r);

    // 微圈问答详情
    @POST("api/micro/question/item")
    Observable<BaseResult<WqQuestionDetailRes>> getQuestionDetail(@Body QuestionDetailReq r);

    // 评论详情
    @POST("api/micro/post/comments")
    Observable<BaseResult<WqPostCommentRes>> getWqPostCommentDetail(@Body WqPostCommentReq req);

    // 帖子详情
    @POST("api/micro/post/item")
    Observable<BaseResult<WqPostDetailRes>> getWqPostDetail(@Body WqPostDetailReq req);

    // 获取作者分类
    @GET("api/consult/info/author/type/get")
    Observable<BaseResult<LyTypeListRes>> getLY();

    // 获取作者列表
    @POST("api/consult/info/author/get")
    Observable<BaseResult<LyInfoListRes>> getLYAuthor(@Body LySearchReq req);

    // 违章缴费链接
    @POST("api/facilitate/trafficPenalty/getPenaltyUrl")
    Observable<BaseResult<ViolationPayRes>> getPenaltyUrl(@Body ViolationPayReq req);

    // 违章信息
    @POST("api/facilitate/trafficPenalty/getPenaltyIndex")
    Observable<BaseResult<ViolationRes>> getTrafficPenalty();

    // 编辑行车执照
    @POST("api/facilitate/trafficPenalty/editLicence")
    Observable<BaseResult<Void>> addLicence(@Body AddLicenceReq req);

    // 违章详情
    @POST("api/facilitate/trafficPenalty/getPenaltyDetail")
    Observable<BaseResult<PenaltyDetailRes>> getPenaltyDetail(@Body ViolationPayReq req);

    // 违章记录
    @POST("api/facilitate/trafficPenalty/getPenaltyRecord")
    Observable<BaseResult<PenaltyRecordRes>> getPenaltyRecord(@Body PenaltyRecordReq req);

    // 获取频道列表
    @GET("api/consult/info/list/channel/get")
    Observable<BaseResult<ChannelListRes>> getChannels();

    // 城市列表 - 车票
    @POST("api/facilitate/ticket/getCity")
    Observable<BaseResult<CityRes>> getCitys();

    // 城市列表 - 车票(到达)
    @POST("api/facilitate/ticket/getArrival")
    Observable<BaseResult<CityRes>> getArrival(@Body CityReq req);

    // 查询车次信息
    @POST("api/facilitate/ticket/getRunInfo")
    Observable<BaseResult<RunTicketListRes>> getRunTickets(@Body RunTicketReq req);

    // 查询车票订单列表
    @POST("api/facilitate/ticket/queryOrderList")
    Observable<BaseResult<BusOrderListRes>> queryOrderList(@Body OrderListReq req);

    // 查询车票订单详情
    @POST("api/facilitate/ticket/queryOrderDetail")
    Observable<BaseResult<OrderDetailRes>> getOrderDetail(@Body OrderDetailReq req);

    // 退票
    @POST("/api/facilitate/ticket/refund")
    Observable<BaseResult<Void>> chargebackOrder(@Body OrderDetailReq req);

    // 撤掉车票订单
    @POST("/api/facilitate/ticket/delOrder")
    Observable<BaseResult<Void>> cancelBusOrder(@Body OrderDetailReq req);

    // 保存车票订单
    @POST("api/facilitate/ticket/saveOrder")
    Observable<BaseResult<BusOrderRes>> saveBusOrder(@Body BusOrderReq req);

    // 编辑乘客信息
    @POST("api/facilitate/ticket/editPassenger")
    Observable<BaseResult<String>> editPassenger(@Body AddPersonReq req);

    // 获取乘客列表
    @POST("api/facilitate/ticket/getPassengerList")
    Observable<BaseResult<BusPersonListRes>> getBusPersons();

    // 分享
    @POST("/api/common/share")
    Observable<BaseResult<Void>> share(@Body ShareReq req);

    // 获取便民服务
    @POST("/api/facilitate/getPeopleServiceList")
    Observable<BaseResult<FacilitateRes>> getPeopleServiceList();

    // 修改密码
    @POST("api/user/updatePassword")
    Observable<BaseResult<Void>> updatePassword(@Body ModifyPsdReq r);

    // 发送验证码
    @POST("api/user/smsCode")
    Observable<BaseResult<Void>> sendCode(@Body SmsCodeReq r);

    // 获取热门活动列表
    @POST("api/micro/activities")
    Observable<BaseResult<List<HotActRes>>> getActivities(@Body HotActReq r);

    // 获取热门活动详情
    @POST("api/micro/acitivity/item")
    Observable<BaseResult<HotActDetailRes>> getActDetail(@Body IdReq r);

    // 获取热门活动筛选tag
    @POST("api/micro/acitivity/condition")
    Observable<BaseResult<HotActTagRes>> getHotActCondition();

    // 活动提交
    @POST("api/micro/acitivity/regist")
    Observable<BaseResult<ActOrderRes>> actRegist(@Body ActRegistReq r);

    // 预约列表
    @POST("api/facilitate/registration/reservationList")
    Observable<BaseResult<MineReservationRes>> getReservation(@Body MineReservationReq r);

    // 积分规则
    @POST("api/my/getRule")
    Observable<BaseResult<MineRuleRes>> getMineRule();

    // 我的提问
    @POST("api/my/question")
    Observable<BaseResult<MineQaRes>> getMineQuestion(@Body PageReq req);

    // 获取商家优惠券
    @POST("api/business/getCouponList")
    Observable<BaseResult<CheapRes>> getCheap(@Body PageReq r);

    // 绑定
    @POST("api/user/bind")
    Observable<BaseResult<Void>> bind(@Body BindOrUnBindReq r);

    // 解绑
    @POST("api/user/unbind")
    Observable<BaseResult<Void>> unBind(@Body BindOrUnBindReq r);

    // 修改手机号
    @POST("/api/user/phone")
    Observable<BaseResult<Void>> changePhone(@Body ChangePhoneReq r);

    // 我的活动详情
    @GET("api/my/activity/detail")
    Observable<BaseResult<MineCampaignDetail>> getMineCampaignDetail(@Query("orderId") String orderId);

    // 天气信息
    @POST("api/facilitate/queryWeather")
    Observable<BaseResult<WeatherRes>> getWeather(@Body WeatherReq r);

    // 作者详情
    @POST("api/consult/info/details/author/get")
    Observable<BaseResult<AuthorListRes>> getLYAuthorDetail(@Body AuthorReq r);

    // 地区频道列表
    @POST("api/consult/info/list/channel/by/area/get")
    Observable<BaseResult<ChannelListRes>> getAreaChannelList(@Body AreaReq r);

    // 广告
    @POST("api/common/ad")
    Observable<BaseResult<ADRes>> getAD(@Body ADReq r);

    // 车票首页
    @POST("api/facilitate/ticket/getBusIndex")
    Observable<BaseResult<ADRes>> getBusIndex();

    // 搜索资讯
    @POST("api/consult/info/list/news/search")
    Observable<BaseResult<NewsListRes>> searchNews(@Body NewsSearchReq r);

    // 投票
    @POST("/api/consult/info/vote/save")
    Observable<BaseResult<Boolean>> saveVote(@Body VoteReq r);

    // 联想搜索
    @POST("api/consult/info/associate/news/search")
    Observable<BaseResult<AssociateRes>> getAssociate(@Body AssociateReq r);

}
