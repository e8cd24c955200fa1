/*
 * Wraps one shared ApiService, built by ServiceFactory for a fixed base address, in request
 * methods for the app's news, login, traffic penalty, bus ticket, activity, personal center and
 * community features. Callers normally reach it through getInstance. Every request method calls
 * getApiService, which creates the shared service on first use. It then either forwards its
 * arguments or copies them into a request object and calls the matching ApiService method. The
 * Observable from ApiService is returned untouched: nothing is subscribed here, so threading,
 * error handling and reading BaseResult are the caller's job. The only state is the two static
 * fields, and the only derived value is the signature built for SMS code requests.
 */
package com.js.cjyh.api.remote;

import com.js.cjyh.api.ApiService;
import com.js.cjyh.api.ServiceFactory;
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
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MD5Util;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.Utils;

import io.reactivex.Observable;

import java.util.List;

/**
 * Request methods read only the static service through getApiService and never an instance field,
 * so every instance sends through the same ApiService object.
 */
public class MonitorApi {

    /**
     * Shared by all request methods. It is assigned in two places: by getApiService when it is
     * still null, and by the constructor, which replaces any existing value with a newly created
     * service for the same base address.
     */
    private static ApiService apiService;
    /**
     * Cached instance for getInstance; it stays null until getInstance is first called.
     */
    private static MonitorApi api;

    /**
     * The method is synchronized on the class, so two threads that arrive while the field is null
     * produce a single service. Later calls skip the creation and return the cached object, unless
     * a constructor call has since replaced it.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = ServiceFactory.createService("https://api.backend.example/", ApiService.class);
        }
        return apiService;
    }

    /**
     * Unlike getApiService, the constructor does not check for an existing service. Each new
     * MonitorApi therefore swaps in a fresh service, and later getApiService calls return that
     * one.
     */
    public MonitorApi() {
        apiService = ServiceFactory.createService("https://api.backend.example/", ApiService.class);
    }

    /**
     * The first call constructs the instance, and that construction also creates the shared
     * service. Every later call returns the same cached object.
     */
    public static MonitorApi getInstance() {
        if (api == null) {
            api = new MonitorApi();
        }
        return api;
    }

    /**
     * 获取环境服列表
     */
    public Observable<BaseResult<List<ServerRes>>> getServerList() {
        // The service call takes no arguments, so the server list depends only on the base address
        // the service was built with.
        return getApiService().getServerList();
    }


    public Observable<BaseResult<WeatherRes>> getWeather() {
        WeatherReq weatherReq = new WeatherReq();
        // The city name is a fixed literal rather than a parameter, so every caller gets the
        // weather for that one city.
        weatherReq.cityName = "临沂";
        return getApiService().getWeather(weatherReq);
    }

    //手机号注册 / login
    public Observable<BaseResult<TokenRes>> userLogin(String loginName, String password, String code, String verify) {
        // One UserLoginReq covers phone login with a password or with an SMS code. The verify
        // argument goes into the type field. thirdLogin fills that same field with the provider
        // type and calls the same userLogin endpoint.
        UserLoginReq userLoginReq = new UserLoginReq();
        userLoginReq.setPhone(loginName);
        userLoginReq.setSmsCode(code);
        userLoginReq.setPassword(password);
        userLoginReq.setType(verify);
        return getApiService().userLogin(userLoginReq);
    }

    //获取版本更新信息
    public Observable<BaseResult<VersonRes>> getAppVersion(int versionCode) {
        // The device type is always the constant 1, and the version is the caller's integer
        // version code, passed through unchanged.
        VersonReq versonReq = new VersonReq();
        versonReq.setDeviceType(1);
        versonReq.setVersion(versionCode);
        return getApiService().getAppVersion(versonReq);
    }

    //第三方注册、登录
    public Observable<BaseResult<TokenRes>> thirdLogin(String openId, String type) {
        // Only openId and type are set here. Phone, SMS code and password keep whatever defaults
        // UserLoginReq gives them, yet the request still goes to the userLogin endpoint used by
        // the phone login above.
        UserLoginReq userLoginReq = new UserLoginReq();
        userLoginReq.setOpenId(openId);
        userLoginReq.setType(type);
        return getApiService().userLogin(userLoginReq);
    }

    //退出登录
    public Observable<BaseResult<Void>> logout(String shopId, String loginName, String token) {
        return getApiService().logout("111");
    }

    //修改手机号
    public Observable<BaseResult<Void>> changePhone(String newPhone, String oldPhone, String checkCode) {
        // The checkCode argument is stored in the smsCode field. Old and new numbers are copied as
        // given, with no check here that they differ.
        ChangePhoneReq changePhoneReq = new ChangePhoneReq();
        changePhoneReq.newPhone = newPhone;
        changePhoneReq.oldPhone = oldPhone;
        changePhoneReq.smsCode = checkCode;
        return getApiService().changePhone(changePhoneReq);
    }

    //曝光台列表
    public Observable<BaseResult<ExposureListRes>> getExposureList(int pageNo, int pageSize) {
        // The page number and size go into a PageReq unchanged; this class does no range check on
        // either.
        PageReq httpPageReq = new PageReq(pageNo, pageSize);
        return getApiService().getExposureList(httpPageReq);
    }

    //七牛存储接口
    public Observable<BaseResult<QNRes>> getQN() {
        // The service call takes no request body, so the returned storage configuration depends
        // only on the session the service sends.
        return getApiService().getQN();

    }

    //曝光台类型
    public Observable<BaseResult<ExposureTypeRes>> getExposureType() {
        // Takes no parameters; the returned types are meant for building the request that
        // pushExposure sends.
        return getApiService().getExposureType();
    }

    //发布曝光
    public Observable<BaseResult<Void>> pushExposure(ExposureSaveReq exposureSaveReq) {
        // The caller builds the whole ExposureSaveReq; this method adds nothing to it.
        return getApiService().pushExposure(exposureSaveReq);
    }

    //短信接口
    public Observable<BaseResult<Void>> sendCode(String mobile, String smsType) {
        // A new nonce is drawn on every call, so two sends to the same mobile number carry
        // different nonces and therefore different signatures.
        String nonceStr = Utils.getRandomString(12);
        // The text to sign is the nonce followed by a fixed suffix literal held in this method.
        String text = nonceStr + "mySecret";
        // The digest from MD5Util is upper-cased before sending. The request carries both this
        // sign and the plain nonce it was made from.
        String sign = MD5Util.md5(text).toUpperCase();
        // Constructor order is sign, nonce, mobile, then smsType; smsType selects which flow the
        // code is for and is passed through unchanged.
        SmsCodeReq smsCodeReq = new SmsCodeReq(sign, nonceStr, mobile, smsType);
        return getApiService().sendCode(smsCodeReq);
    }

    //校验验证码
    public Observable<BaseResult<Void>> checkSmsCode(String phone, String checkCode) {
        // The two-argument constructor carries only phone and code. checkThirdSmsCode below uses
        // the four-argument form, which adds the third-party openId and type, and calls a
        // different endpoint.
        RegisterCheckCodeReq registerCheckCodeReq = new RegisterCheckCodeReq(phone, checkCode);
        return getApiService().checkSmsCode(registerCheckCodeReq);
    }

    //校验验证码(第三方登录)
    public Observable<BaseResult<Void>> checkThirdSmsCode(String phone, String checkCode, String openId, String type) {
        // Same request class as checkSmsCode, with openId and type added so the code check is tied
        // to the third-party account being registered.
        RegisterCheckCodeReq registerCheckCodeReq = new RegisterCheckCodeReq(phone, checkCode, openId, type);
        return getApiService().checkThirdSmsCode(registerCheckCodeReq);
    }

    //校验验证码(忘记密码)
    public Observable<BaseResult<Void>> checkForgetSmsCode(String mobile, String checkCode) {
        // The forgot-password flow uses its own request class and endpoint, separate from the
        // register code checks above.
        ForgetCheckCodeReq forgetCheckCodeReq = new ForgetCheckCodeReq(mobile, checkCode);
        return getApiService().checkForgetSmsCode(forgetCheckCodeReq);
    }

    //手机号注册 /注册
    public Observable<BaseResult<TokenRes>> registerPhone(String loginName, String password, String code, String verify, String inviteCode) {
        // The verify argument is passed as the fourth constructor argument, and inviteCode is
        // last, matching the method's parameter order.
        RegisterPsdReq registerPsdReq = new RegisterPsdReq(loginName, password, code, verify, inviteCode);
        return getApiService().registerPhone(registerPsdReq);
    }

    //第三方注册(需要手机号，验证码，密码，第三方登录用户id)
    public Observable<BaseResult<TokenRes>> registerThird(String loginName, String password, String code, String openId, String type, String nickName, String avator, String inviteCode) {
        // Uses the eight-argument RegisterPsdReq constructor. Here openId, type, nickName and the
        // avatar follow the code, so the same request class serves phone and third-party sign-up
        // on different endpoints.
        RegisterPsdReq registerPsdReq = new RegisterPsdReq(loginName, password, code, openId, type, nickName, avator, inviteCode);
        return getApiService().registerThird(registerPsdReq);
    }

    //重置密码
    public Observable<BaseResult<Void>> resetPsd(String mobile, String password, String rePassword) {
        // ForgetPsdReq takes password, rePassword and then mobile, so mobile moves from first to
        // last compared with this method's parameters. Keep this order if either side changes.
        ForgetPsdReq forgetPsdReq = new ForgetPsdReq(password, rePassword, mobile);
        return getApiService().resetPsd(forgetPsdReq);
    }

    //修改密码
    public Observable<BaseResult<Void>> updatePassword(String oldPw, String password, String rePassword) {
        // Field mapping is oldPw to oldPassword, password to newPassword and rePassword to
        // surePassword. This method does not check that the two new values match; it sends all
        // three.
        ModifyPsdReq modifyPsdReq = new ModifyPsdReq();
        modifyPsdReq.newPassword = password;
        modifyPsdReq.oldPassword = oldPw;
        modifyPsdReq.surePassword = rePassword;
        return getApiService().updatePassword(modifyPsdReq);
    }

    //新闻主模块
    public Observable<BaseResult<ChannelListRes>> getChannels() {
        // Takes no parameters and returns the channel list, whose ids feed getNews and getNewsTop.
        return getApiService().getChannels();
    }

    /*热门活动筛选*/
    public Observable<BaseResult<HotActTagRes>> getHotActCondition() {
        // Takes no arguments; the returned tags supply the quality, tag and status values accepted
        // by getActivities.
        return getApiService().getHotActCondition();
    }

    public Observable<BaseResult<NewsListRes>> getNews(String dataType, int pageNo, int pageSize) {
        // This overload takes (String, int, int) and uses the three-argument NewsReq constructor.
        // The overload below takes paging first plus pid and channel. Both send to the same
        // getNews endpoint, and Java picks between them by argument types.
        NewsReq newsReq = new NewsReq(dataType, pageNo, pageSize);
        return getApiService().getNews(newsReq);
    }

    //新闻正文主体
    public Observable<BaseResult<NewsListRes>> getNews(int pageNo, int pageSize, String pid, String channel) {
        NewsReq newsReq = new NewsReq(pageNo, pageSize, pid, channel);
        // Logs the whole request as JSON at info level before it is sent, so the request fields
        // appear in the log.
        MLog.i("getNews请求参数" + GsonUtil.toJson(newsReq));
        return getApiService().getNews(newsReq);
    }

    //新闻搜索
    public Observable<BaseResult<NewsListRes>> searchNews(String keyword, int currentPage, int pageSize) {
        // NewsSearchReq takes currentPage, pageSize and then keyword, so keyword moves from first
        // to last compared with this method's signature.
        NewsSearchReq newsSearchReq = new NewsSearchReq(currentPage, pageSize, keyword);
        return getApiService().searchNews(newsSearchReq);
    }

    //新闻搜索--热门排行
    public Observable<BaseResult<NewsListRes>> getHotNews(int currentPage, int pageSize) {
        // The hot ranking takes only paging, with no keyword, so it can be shown before the user
        // types anything.
        PageReq pageReq = new PageReq(currentPage, pageSize);
        return getApiService().getHotNews(pageReq);
    }

    //热门搜索
    public Observable<BaseResult<HotListRes>> getSearchHot() {
        return getApiService().getSearchHot();
    }

    //搜索联想
    public Observable<BaseResult<AssociateRes>> getAssociate(String keyWord) {
        AssociateReq associateReq = new AssociateReq();
        // The keyword is sent as given; empty or null input is not filtered here.
        associateReq.keyWord = keyWord;
        return getApiService().getAssociate(associateReq);
    }

    //投票
    public Observable<BaseResult<Boolean>> saveVote(String subjectId) {
        // Only the subject id is sent. The Boolean result is returned inside BaseResult as the
        // server supplies it.
        VoteReq voteReq = new VoteReq(subjectId);
        return getApiService().saveVote(voteReq);
    }

    //查询地区列表
    public Observable<BaseResult<NewsAreaRes>> getNewsAreaList() {
        // Takes no parameters; the area ids it returns are what getAreaChannelList expects.
        return getApiService().getNewsAreaList();
    }

    //地区查询频道列表
    public Observable<BaseResult<ChannelListRes>> getAreaChannelList(String areaId) {
        // Wraps the area id in AreaReq, and the response reuses the same ChannelListRes type as
        // getChannels.
        AreaReq areaReq = new AreaReq(areaId);
        return getApiService().getAreaChannelList(areaReq);
    }

    //查询交通违法记录
    public Observable<BaseResult<ViolationRes>> getTrafficPenalty() {
        // Takes no parameters; the records depend only on the session the service sends.
        return getApiService().getTrafficPenalty();
    }

    //查询交通违法记录
    public Observable<BaseResult<PenaltyRecordRes>> getPenaltyRecord(String startDate, String endDate, int type) {
        // Both dates are strings passed through unchanged, so their format is set by the caller.
        // The type int is also forwarded without checking.
        PenaltyRecordReq penaltyRecordReq = new PenaltyRecordReq();
        penaltyRecordReq.startDate = startDate;
        penaltyRecordReq.endDate = endDate;
        penaltyRecordReq.type = type;
        return getApiService().getPenaltyRecord(penaltyRecordReq);
    }

    //增加驾照和车牌
    public Observable<BaseResult<Void>> addLicence(String dataType, String dataNo) {
        // The number always goes into licenseNo, whichever kind dataType names. The record id and
        // delete flag are left unset, which is what marks this as an add.
        AddLicenceReq addLicenceReq = new AddLicenceReq();
        addLicenceReq.dataType = dataType;
        addLicenceReq.licenseNo = dataNo;
        return getApiService().addLicence(addLicenceReq);
    }

    //删除驾照或是车牌
    public Observable<BaseResult<Void>> deleteLicence(String lId, boolean isDelete) {
        // Deletion goes to the same addLicence endpoint as adding. Only id and isDelete are set,
        // while dataType and licenseNo keep their defaults.
        AddLicenceReq addLicenceReq = new AddLicenceReq();
        addLicenceReq.id = lId;
        addLicenceReq.isDelete = isDelete;
        return getApiService().addLicence(addLicenceReq);
    }

    //查询交通违法记录支付链接
    public Observable<BaseResult<ViolationPayRes>> getPenaltyUrl(String cardId) {
        ViolationPayReq violationReq = new ViolationPayReq();
        // The cardId argument goes into the jdsbh field. getPenaltyDetail fills that same field,
        // so the payment link and the detail endpoints are keyed by one identifier field.
        violationReq.jdsbh = cardId;
        return getApiService().getPenaltyUrl(violationReq);
    }

    //查询交通违法记录详情
    public Observable<BaseResult<PenaltyDetailRes>> getPenaltyDetail(String penaltyId) {
        ViolationPayReq violationReq = new ViolationPayReq();
        // Same request object and field as getPenaltyUrl; only the endpoint and response type
        // differ.
        violationReq.jdsbh = penaltyId;
        return getApiService().getPenaltyDetail(violationReq);
    }

    //列表条件搜索
    public Observable<BaseResult<LyTypeListRes>> getLY() {
        // Takes no parameters; the returned types supply the values that getLYAuthor sends.
        return getApiService().getLY();
    }

    //列表搜索
    public Observable<BaseResult<LyInfoListRes>> getLYAuthor(String type, String ctype) {
        LySearchReq lySearchReq = new LySearchReq();
        // The type argument goes into id and ctype into title, so the search fields do not share
        // the method's parameter names.
        lySearchReq.id = type;
        lySearchReq.title = ctype;
        return getApiService().getLYAuthor(lySearchReq);
    }

    //列表搜索
    public Observable<BaseResult<AuthorListRes>> getLYAuthorDetail(String mid, int pageNo, int pageSize) {
        AuthorReq authorReq = new AuthorReq();
        // The mid argument becomes authorId, so the paging applies to that one author's list.
        authorReq.authorId = mid;
        authorReq.pageNo = pageNo;
        authorReq.pageSize = pageSize;
        return getApiService().getLYAuthorDetail(authorReq);
    }

    //广告位
    public Observable<BaseResult<ADRes>> getAD(int position, int minWidth, int minHeight) {
        ADReq req = new ADReq();
        // position goes into type and the minimum sizes into width and height; all are passed
        // without checks.
        req.type = position;
        req.width = minWidth;
        req.height = minHeight;
        return getApiService().getAD(req);
    }

    //大巴首页
    public Observable<BaseResult<ADRes>> getBusIndex() {
        // Takes no parameters, and the bus home page reuses the ADRes type used by getAD.
        return getApiService().getBusIndex();
    }

    //大巴城市列表
    public Observable<BaseResult<CityRes>> getCitys() {
        // The returned cities are the departure list; their ids feed getArrival.
        return getApiService().getCitys();
    }

    //对应到达地
    public Observable<BaseResult<CityRes>> getArrival(String cityId) {
        CityReq cityReq = new CityReq();
        // Only the departure city id is sent; the response reuses CityRes, as getCitys does.
        cityReq.cityId = cityId;
        return getApiService().getArrival(cityReq);
    }

    //运行票
    public Observable<BaseResult<RunTicketListRes>> getRunTickets(RunTicketReq req) {
        // The caller builds the full RunTicketReq, so route and date rules live with the caller.
        return getApiService().getRunTickets(req);
    }

    //获取乘车人
    public Observable<BaseResult<BusPersonListRes>> getBusPersons() {
        // Takes no parameters; returns the passengers that editPassenger adds to or removes from.
        return getApiService().getBusPersons();
    }

    //新增乘车人
    public Observable<BaseResult<String>> editPassenger(String id, String idCard, String name, String phone) {
        // Sets id, idCard, name and phone and leaves isDeleted unset, which is what separates this
        // from the delete overload below. Both use the same editPassenger endpoint.
        AddPersonReq req = new AddPersonReq();
        req.id = id;
        req.idCard = idCard;
        req.name = name;
        req.phone = phone;
        return getApiService().editPassenger(req);
    }

    //删除乘车人
    public Observable<BaseResult<String>> editPassenger(String id, boolean isDelete) {
        // Overload chosen by the (String, boolean) signature. Only id and isDeleted are set, and
        // the request goes to the same endpoint as add and edit.
        AddPersonReq req = new AddPersonReq();
        req.id = id;
        req.isDeleted = isDelete;
        return getApiService().editPassenger(req);
    }

    //下单
    public Observable<BaseResult<BusOrderRes>> saveBusOrder(BusOrderReq req) {
        // The caller assembles the whole BusOrderReq; the BusOrderRes it gets back is passed
        // through unchanged.
        return getApiService().saveBusOrder(req);
    }

    //订单列表
    public Observable<BaseResult<BusOrderListRes>> queryOrderList(int pageNo, int pageSize, int type) {
        // type is an int passed straight into the request; this class does not restrict its
        // values.
        OrderListReq req = new OrderListReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.type = type;
        return getApiService().queryOrderList(req);
    }

    //订单详情
    public Observable<BaseResult<OrderDetailRes>> getOrderDetail(String orderId) {
        // One OrderDetailReq shape serves detail, cancel and refund; only the endpoint differs.
        OrderDetailReq req = new OrderDetailReq();
        req.orderId = orderId;
        return getApiService().getOrderDetail(req);
    }

    //取消订单
    public Observable<BaseResult<Void>> cancelBusOrder(String orderId) {
        // Same request as getOrderDetail, sent to the cancel endpoint.
        OrderDetailReq req = new OrderDetailReq();
        req.orderId = orderId;
        return getApiService().cancelBusOrder(req);
    }

    //退票
    public Observable<BaseResult<Void>> chargebackOrder(String ticketId) {
        // The ticket id travels in the orderId field, because the refund reuses OrderDetailReq.
        OrderDetailReq req = new OrderDetailReq();
        req.orderId = ticketId;
        return getApiService().chargebackOrder(req);
    }

    //便民服务
    public Observable<BaseResult<FacilitateRes>> getPeopleServiceList() {
        // Takes no parameters; returns the people-services list as the server supplies it.
        return getApiService().getPeopleServiceList();
    }

    //分享
    public Observable<BaseResult<Void>> share(String busineId, String dataType, String createBy) {
        // The mapping is busineId to dataId and dataType unchanged. The createBy argument fills
        // shareBourn, not a creator field.
        ShareReq shareReq = new ShareReq();
        shareReq.dataId = busineId;
        shareReq.dataType = dataType;
        shareReq.shareBourn = createBy;
        return getApiService().share(shareReq);
    }

    //置顶新闻
    public Observable<BaseResult<NewsTopRes>> getNewsTop(String channelId) {
        // Uses the one-argument NewsReq constructor, with the channel id as its only input; there
        // is no paging for top news.
        NewsReq req = new NewsReq(channelId);
        return getApiService().getNewsTop(req);

    }

    //热门活动列表
    public Observable<BaseResult<List<HotActRes>>> getActivities(int pageNo, int pageSize, String quality, String tag, String status) {
        // Arguments go to HotActReq in the method's own order. Values for quality, tag and status
        // come from getHotActCondition.
        HotActReq req = new HotActReq(pageNo, pageSize, quality, tag, status);
        return getApiService().getActivities(req);
    }

    //评论列表
    public Observable<BaseResult<CommentListRes>> getComments(int pageNo, int pageSize, String businessId, String businessType) {
        // CommentReq takes businessType before businessId, the reverse of this method's parameter
        // order, so a change to either signature must keep the two in step.
        CommentReq req = new CommentReq(pageNo, pageSize, businessType, businessId);
        return getApiService().getComments(req);
    }

    //评论
    public Observable<BaseResult<ReplyRes>> reply(ReplyReq req) {
        // The caller builds the ReplyReq; the ReplyRes is passed through unchanged.
        return getApiService().reply(req);
    }

    //查询回复列表
    public Observable<BaseResult<Comment>> getReplayComments(int pageNo, int PageSize, String commentId) {
        // Replies are paged under one comment id. The response is a single Comment rather than a
        // list type.
        ReplayReq req = new ReplayReq(pageNo, PageSize, commentId);
        return getApiService().getReplayComments(req);
    }

    //收藏列表
    public Observable<BaseResult<CollectListRes>> getCollectList(int pageNo, int pageSize, String dataType) {
        // dataType filters which kind of collected item is listed, and paging is sent as given.
        CollectListReq req = new CollectListReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.dataType = dataType;
        return getApiService().getCollectList(req);
    }

    //热门活动详情
    public Observable<BaseResult<HotActDetailRes>> getActDetail(String actId) {
        IdReq req = new IdReq(actId);
        // Logs the request with GsonUtil.objectToJson, a different helper from the toJson used by
        // the paged getNews overload.
        MLog.i("getActDetail请求参数:" + GsonUtil.objectToJson(req));
        return getApiService().getActDetail(req);
    }

    //新闻详情
    public Observable<BaseResult<NewsDetailRes>> getNewsDetail(String id) {
        NewsDetailReq req = new NewsDetailReq(id);
        // Logs the request JSON at info level before the detail call, as getActDetail does.
        MLog.i("getNewsDetail请求参数:" + GsonUtil.objectToJson(req));
        return getApiService().getNewsDetail(req);
    }

    //专题新闻详情
    public Observable<BaseResult<SpecialRes>> getSpecialDetail(String topicId) {
        SpecialReq req = new SpecialReq();
        // The topicId argument is stored as specialId.
        req.specialId = topicId;
        return getApiService().getSpecialDetail(req);
    }

    //热门活动报名
    public Observable<BaseResult<ActOrderRes>> actRegist(String actId, String name, String phone, String numId, String remark) {
        // Constructor order matches the method's order: activity id, name, phone, numId, then
        // remark.
        ActRegistReq req = new ActRegistReq(actId, name, phone, numId, remark);
        return getApiService().actRegist(req);
    }

    //获取支付配置
    public Observable<BaseResult<PayConfigRes>> getPayConfig(String dataType, String dataId, String payType) {
        // PayConfigReq takes dataId first and dataType second, the reverse of this method's first
        // two parameters. payTag below builds the identical request.
        PayConfigReq req = new PayConfigReq(dataId, dataType, payType);
        return getApiService().getPayConfig(req);
    }

    //支付标记
    public Observable<BaseResult<Void>> payTag(String dataType, String dataId, String payType) {
        // Identical request to getPayConfig, sent to the endpoint that records the payment mark
        // instead of returning a configuration.
        PayConfigReq req = new PayConfigReq(dataId, dataType, payType);
        return getApiService().payTag(req);
    }

    //获取举报类型
    public Observable<BaseResult<List<ReportType>>> getReportType(String dataType) {
        // dataType is passed as a plain argument, not wrapped in a request object.
        return getApiService().getReportType(dataType);
    }

    //举报接口
    public Observable<BaseResult<Void>> report(String dataId, String dataType, String reportId, String contact, String content) {
        // Constructor order matches the method's parameter order.
        ReportReq req = new ReportReq(dataId, dataType, reportId, contact, content);
        return getApiService().report(req);
    }

    //收藏或取消收藏
    public Observable<BaseResult<Void>> collection(String attentionBy, String businessId, String businessType, boolean isAttention) {
        // The mapping is attentionBy to creatorId and businessId to dataId. isAttention fills
        // isEnable, so one endpoint handles both collecting and cancelling.
        CollectionReq req = new CollectionReq();
        req.creatorId = attentionBy;
        req.dataId = businessId;
        req.dataType = businessType;
        req.isEnable = isAttention;
        return getApiService().collection(req);
    }

    //个人中心首页
    public Observable<BaseResult<MineHomeRes>> getMineHomeInfo() {
        // Takes no parameters; returns the personal center home data.
        return getApiService().getMineHomeInfo();
    }

    //我的关注列的连友会
    public Observable<BaseResult<MineCareLyhRes>> getMineCareLyh(int pageNo, int pageSize) {
        // Calls getCareLyh on the service, which is not the same name as this method.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getCareLyh(req);
    }

    //我的关注列表的用户
    public Observable<BaseResult<List<MineCareUserRes>>> getMineCareUser(int pageNo, int pageSize) {
        // Returns a bare list, unlike getMineCareLyh, which returns its own result type.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getCareUser(req);
    }

    //我的粉丝列表
    public Observable<BaseResult<List<MineFansRes>>> getMineFans(int pageNo, int pageSize) {
        // Paging only; the caller identifies no user, so the list is for the session's own
        // account.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getMineFans(req);
    }

    //取消或者关注用户
    public Observable<BaseResult<Void>> cancelOrCare(int type, String userId) {
        // Both type and userId are passed unchanged; one endpoint serves follow and unfollow,
        // chosen by type.
        MineCancelOrAttentionReq req = new MineCancelOrAttentionReq(type, userId);
        return getApiService().cancelOrCare(req);
    }

    //用户积分相关
    public Observable<BaseResult<MineLevelRes>> getUserAwardList(int pageNo, int pageSize) {
        // Calls getUserAwardList on the service, while the result type is MineLevelRes.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getUserAwardList(req);
    }

    //取消或者关注连友会
    public Observable<BaseResult<Boolean>> cancelOrCareLyh(int type, String id) {
        // Same pattern as cancelOrCare, but the result wraps a Boolean instead of Void.
        MineCancelOrAttentionLyhReq req = new MineCancelOrAttentionLyhReq(type, id);
        return getApiService().cancelOrCareLyh(req);
    }

    //我关于我的积分规则
    public Observable<BaseResult<MineRuleRes>> getMineRule() {
        // Takes no parameters; returns the points rules.
        return getApiService().getMineRule();
    }

    //我关于我的常见问题
    public Observable<BaseResult<MineQaRes>> getMineQuestion(int pageNo, int pageSize) {
        // Paging only, passed as a PageReq.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getMineQuestion(req);
    }

    //意见反馈信息
    public Observable<BaseResult<Void>> submitMyFeedBack(String contact, String content) {
        // MineFeedBackReq takes content before contact, the reverse of this method's parameter
        // order.
        MineFeedBackReq req = new MineFeedBackReq(content, contact);
        return getApiService().submitMyFeedBack(req);
    }

    //获取用户信息(个人中心用户隐私)
    public Observable<BaseResult<MineUserMessageRes>> getUserMessage() {
        // Takes no parameters; its data is what saveInfoAndPrivacy and saveUserInfo send back.
        return getApiService().getUserMessage();
    }

    //保存个人中心用户隐私信息
    public Observable<BaseResult<Void>> saveInfoAndPrivacy(MineSavePrivacyReq req) {
        // The caller builds the whole request; nothing is added here.
        return getApiService().saveInfoAndPrivacy(req);
    }

    //保存个人中的用户信息
    public Observable<BaseResult<Void>> saveUserInfo(MineSaveUserInfoReq req) {
        // Separate endpoint from saveInfoAndPrivacy, with its own request type.
        return getApiService().saveUserInfo(req);
    }

    //个人中的用户活动
    public Observable<BaseResult<MineCampaignRes>> getMineCampaign(int pageNo, int pageSize) {
        // Paging only; the registration ids in the result feed getMineCampaignDetail.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getMineCampaign(req);
    }

    //个人中的用户活动详情
    public Observable<BaseResult<MineCampaignDetail>> getMineCampaignDetail(String registId) {
        // registId is passed as a plain argument, not wrapped in a request object.
        return getApiService().getMineCampaignDetail(registId);
    }

    //获取用户通知
    public Observable<BaseResult<NoticeResponse>> getNotice() {
        // Takes no parameters; returns the user's notices.
        return getApiService().getNotice();
    }

    //用户收到的赞
    public Observable<BaseResult<MineLikesResponse>> getLikeList(int pageNo, int pageSize) {
        // Paging only, passed as a PageReq.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getLikeList(req);
    }

    //获取用户的私信列表
    public Observable<BaseResult<MinePrivateLetterResponse>> getPrivateLetter(int pageNo, int pageSize) {
        // Paging only; individual conversations are loaded by getChatDetail.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getPrivateLetter(req);
    }

    //获取个人中心的公开内容
    public Observable<BaseResult<MinePublicRes>> getMinePublicContent(int pageNo, int pageSize) {
        // Paging only; items from this list can be removed through delMineContent.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getMinePublicContent(req);
    }

    //删除
    public Observable<BaseResult<Void>> delMineContent(MineDelContentReq req) {
        // The caller builds the MineDelContentReq that names what to delete.
        return getApiService().delMineContent(req);
    }

    //专家认证
    public Observable<BaseResult<List<ExpertCertification>>> getExpertList() {
        // Returns a bare list of ExpertCertification, taken from the model package rather than the
        // response package.
        return getApiService().getExpertList();
    }

    //个人中心的评论
    public Observable<BaseResult<MineCommentRes>> getComment(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // The user's own comments; getToMeComment below lists comments made on the user.
        return getApiService().getComment(req);
    }

    // 个人中心评论列表里面的评论我的；
    public Observable<BaseResult<ToMeCommentRes>> getToMeComment(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Paging only, passed as a PageReq.
        return getApiService().getToMeComment(req);
    }


    //注销
    public Observable<BaseResult<Void>> logOut() {
        // Calls the service's logOut endpoint, which is separate from the logout method above.
        return getApiService().logOut();
    }

    //获取预约情况
    public Observable<BaseResult<MineReservationRes>> getReservation(int pageNo, int pageSize, String dataType) {
        MineReservationReq req = new MineReservationReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        // The dataType argument is stored in the status field.
        req.status = dataType;
        return getApiService().getReservation(req);
    }

    //删除评论
    public Observable<BaseResult<Void>> delComment(String ids) {
        DelCommentReq req = new DelCommentReq();
        // Adds to the ids list that DelCommentReq already holds instead of assigning a new one, so
        // the request sends a one-element list. If that field were null, this line would throw a
        // NullPointerException.
        req.ids.add(ids);
        return getApiService().delComment(req);
    }

    //删除全民热贴
    public Observable<BaseResult<DelWqRes>> delWqComment(String postId) {
        DelCommentReq req = new DelCommentReq();
        // Same single-id request as delComment, sent to the post endpoint. It returns DelWqRes
        // instead of Void.
        req.ids.add(postId);
        return getApiService().delWqComment(req);
    }

    //绑定用户
    public Observable<BaseResult<Void>> bind(BindOrUnBindReq req) {
        // bind and unBind take the same BindOrUnBindReq type; only the endpoint differs.
        return getApiService().bind(req);
    }

    //解绑
    public Observable<BaseResult<Void>> unBind(BindOrUnBindReq req) {
        // The caller fills the request, as for bind.
        return getApiService().unBind(req);
    }

    //消息中心
    public Observable<BaseResult<MineMessage>> getSysMessage(int pageNo, int pageSize) {
        // Builds the PageReq with the no-argument constructor and then sets its public fields.
        PageReq req = new PageReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return getApiService().getSysMessage(req);
    }

    //好处多多
    public Observable<BaseResult<CheapRes>> getCheap(int pageNo, int pageSize) {
        // Same paging setup as getSysMessage.
        PageReq req = new PageReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return getApiService().getCheap(req);
    }

    //单人聊天详情
    public Observable<BaseResult<ChatDetailResponse>> getChatDetail(String chitchatId, String userId, String sendTime) {
        // sendTime is a string passed unchanged.
        ChatDetailReq chatDetailReq = new ChatDetailReq();
        chatDetailReq.chitchatId = chitchatId;
        chatDetailReq.userId = userId;
        chatDetailReq.sendTime = sendTime;
        return getApiService().getChatDetail(chatDetailReq);
    }

    //保存发布信息
    public Observable<BaseResult<Void>> pushSave(String chitchatId, String userId, String content) {
        // The userId argument is stored as refUserId. This is the only field name that differs
        // from getChatDetail's request.
        ChatPushReq chatPushReq = new ChatPushReq();
        chatPushReq.chitchatId = chitchatId;
        chatPushReq.refUserId = userId;
        chatPushReq.content = content;
        return getApiService().pushSave(chatPushReq);
    }

    //社区主界面
    public Observable<BaseResult<WqIndexRes>> getMicroIndex() {
        // Takes no parameters; returns the community home data.
        return getApiService().getMicroIndex();
    }

    //我来追问
    public Observable<BaseResult<Void>> pushAsk(String chitchatId, String content) {
        QuestionPushReq req = new QuestionPushReq();
        // The chitchatId argument is stored as questionId.
        req.questionId = chitchatId;
        req.content = content;
        return getApiService().pushAsk(req);
    }

    //动态列表
    public Observable<BaseResult<List<WqDynamicRes>>> getMicroDynamic(WqDynamicReq req) {
        // The caller builds the WqDynamicReq; the result is a bare list.
        return getApiService().getMicroDynamic(req);
    }

    //话题列表
    public Observable<BaseResult<TopicRes>> getTopics(TopicReq req) {
        // One TopicReq type serves five topic endpoints, so a field added to it reaches all of
        // them.
        return getApiService().getTopics(req);
    }

    //话题最新列表
    public Observable<BaseResult<TopicNewRes>> getTopicsNew(TopicReq req) {
        // Same request type as getTopics, sent to the newest-topics endpoint.
        return getApiService().getTopicsNew(req);
    }

    //话题关注列表
    public Observable<BaseResult<TopicCareRes>> getTopicsCare(TopicReq req) {
        // Same request type as getTopics, sent to the followed-topics endpoint.
        return getApiService().getTopicsCare(req);
    }

    //话题搜索列表
    public Observable<BaseResult<TopicSearchRes>> getTopicsSearch(TopicReq req) {
        // Same request type as getTopics, sent to the search endpoint.
        return getApiService().getTopicsSearch(req);
    }

    //话题关注更多列表
    public Observable<BaseResult<TopicMoreRes>> getTopicsMore(TopicReq req) {
        // Same request type as getTopics, sent to the more-topics endpoint.
        return getApiService().getTopicsMore(req);
    }

    //关注或取消关注话题
    public Observable<BaseResult<Void>> cancelOrCareTopic(int type, String topicId) {
        // type and topicId go in unchanged; type chooses follow or unfollow on one endpoint.
        TopicAttentionReq req = new TopicAttentionReq(type, topicId);
        return getApiService().cancelOrCareTopic(req);
    }

    //话题详情
    public Observable<BaseResult<TopicDetailRes>> getTopicDetail(String topicId) {
        TopicDetailReq req = new TopicDetailReq();
        // Only the topic id is set; the detail is not paged.
        req.topicId = topicId;
        return getApiService().getTopicDetail(req);
    }

    //我的提问列表
    public Observable<BaseResult<WqQuestionListRes>> getQuestionList(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Paging only, passed as a PageReq.
        return getApiService().getQuestionList(req);
    }

    //我的提问详情
    public Observable<BaseResult<WqQuestionDetailRes>> getQuestionDetail(int pageNo, int pageSize, String id) {
        QuestionDetailReq req = new QuestionDetailReq();
        // Pages the detail of question id, presumably its answers.
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.id = id;
        return getApiService().getQuestionDetail(req);
    }

    //我的提问申请作者继续回答
    public Observable<BaseResult<Void>> applyExport(ApplyExportReq req) {
        // The caller builds the ApplyExportReq; nothing is added here.
        return getApiService().applyExport(req);
    }

    //今日热议列表
    public Observable<BaseResult<TodayHotListRes>> getTodayHotList(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Paging only, passed as a PageReq.
        return getApiService().getTodayHotList(req);
    }

    //个人信息跳转 个人的基本信息
    public Observable<BaseResult<PersonInfoRes>> getPersonInfo(String userId) {
        // userId is passed as a plain argument, not wrapped in a request object.
        return getApiService().getPersonInfo(userId);
    }

    //照片列表
    public Observable<BaseResult<PersonImageRes>> getPersonPhotos(int pageNo, int pageSize, String userId) {
        PersonActiveReq req = new PersonActiveReq();
        // PersonActiveReq is shared with getPersonActive; only the endpoint and response type
        // differ.
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.userId = userId;
        return getApiService().getPersonPhotos(req);
    }

    //活动列表
    public Observable<BaseResult<PersonActiveRes>> getPersonActive(int pageNo, int pageSize, String userId) {
        // Same request fields as getPersonPhotos, sent to the activity endpoint.
        PersonActiveReq req = new PersonActiveReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.userId = userId;
        return getApiService().getPersonActive(req);
    }

    //全民社区最新话题---帖子公开的列表
    public Observable<BaseResult<List<WqDynamicRes>>> getNewestState(WqNewestTopicReq req) {
        // The caller builds the request; the result is a bare list of the same WqDynamicRes type
        // used by getMicroDynamic.
        return getApiService().getNewestState(req);
    }

    //社区帖子详情
    public Observable<BaseResult<WqPostDetailRes>> getWqPostDetail(String postId) {
        WqPostDetailReq req = new WqPostDetailReq(postId);
        // The post id goes through the one-argument constructor; comments are paged separately by
        // getWqPostCommentDetail.
        return getApiService().getWqPostDetail(req);
    }

    //社区帖子评论详情
    public Observable<BaseResult<WqPostCommentRes>> getWqPostCommentDetail(int pageNo, int pageSize, String postId) {
        WqPostCommentReq req = new WqPostCommentReq(pageNo, pageSize, postId);
        // Constructor order matches the method's order: page number, page size, then post id.
        return getApiService().getWqPostCommentDetail(req);
    }

    //社区模块公共的发布内容
    public Observable<BaseResult<Void>> pushContent(PublicReq req) {
        // One caller-built PublicReq serves every kind of community post.
        return getApiService().pushContent(req);
    }

    //点赞
    public Observable<BaseResult<Void>> pushLikeOrNot(LikeReq req) {
        // One LikeReq serves both like and unlike, with the caller choosing which in the request.
        return getApiService().pushLikeOrNot(req);
    }

    //获取点赞列表
    public Observable<BaseResult<WqLikesRes>> getLikes(int pageNo, int pageSize, String postId) {
        WqLikeReq req = new WqLikeReq();
        // Sets the public paging fields and the post id on a WqLikeReq built with the no-argument
        // constructor.
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.postId = postId;
        return getApiService().getLikes(req);
    }
}
