/*
 * Wraps a Retrofit Client so screens can start a request with a Subscriber and a few plain
 * arguments. Each public method packs its arguments into a request body (an entity object, a
 * JsonObject or bare strings) and gets the Client from getClient. It then hands the resulting
 * Observable to toSubscribe, which runs it on the io scheduler and delivers the result to the
 * subscriber on the Android main thread. All requests share one OkHttpClient, whose interceptor
 * adds the current user's token. The Client is rebuilt whenever AppConfig.BASE_URL changes.
 * checkResult is the helper that tests a response's status before its objValue is used.
 */
package com.briroza.crll.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.entity.AddFollowUp;
import com.briroza.crll.entity.AddGuestBody;
import com.briroza.crll.entity.AddTeamMemberBody;
import com.briroza.crll.entity.Adviser;
import com.briroza.crll.entity.ApproveInfo;
import com.briroza.crll.entity.AssignCustomer;
import com.briroza.crll.entity.BannerResponse;
import com.briroza.crll.entity.BookRecord;
import com.briroza.crll.entity.BrokerOrg;
import com.briroza.crll.entity.BrokerTag;
import com.briroza.crll.entity.BrokerageSummary;
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.entity.BulidQueryBody;
import com.briroza.crll.entity.CardType;
import com.briroza.crll.entity.CertificationBody;
import com.briroza.crll.entity.ChangePasswordBody;
import com.briroza.crll.entity.ChangeUserInfoBody;
import com.briroza.crll.entity.CityClassify;
import com.briroza.crll.entity.Collent;
import com.briroza.crll.entity.CommissonInfo;
import com.briroza.crll.entity.CommissonListBody;
import com.briroza.crll.entity.CustomDetailBody;
import com.briroza.crll.entity.CustomDetailInfo;
import com.briroza.crll.entity.CustomListBody;
import com.briroza.crll.entity.CustomListInfo;
import com.briroza.crll.entity.DeviceTypeBody;
import com.briroza.crll.entity.DisableBorkerBody;
import com.briroza.crll.entity.FollowDetail;
import com.briroza.crll.entity.FollowStyleBean;
import com.briroza.crll.entity.GetBannersBody;
import com.briroza.crll.entity.ImportCustoms;
import com.briroza.crll.entity.LoginBody;
import com.briroza.crll.entity.Message;
import com.briroza.crll.entity.MessageBody;
import com.briroza.crll.entity.MineScoreRes;
import com.briroza.crll.entity.NewBannerResponse;
import com.briroza.crll.entity.NewCityClassify;
import com.briroza.crll.entity.NewConsulationInfo;
import com.briroza.crll.entity.NewMessageBody;
import com.briroza.crll.entity.NewNewsInfoDetail;
import com.briroza.crll.entity.NoticeBody;
import com.briroza.crll.entity.OrgApplyCommision;
import com.briroza.crll.entity.OrgBrokerInfo;
import com.briroza.crll.entity.OrgChangePasswordBody;
import com.briroza.crll.entity.OrgCommissionSummeryBody;
import com.briroza.crll.entity.OrgCustom;
import com.briroza.crll.entity.OrgIdBody;
import com.briroza.crll.entity.PageBody;
import com.briroza.crll.entity.PageIdReg;
import com.briroza.crll.entity.Poster;
import com.briroza.crll.entity.PosterInfo;
import com.briroza.crll.entity.PosterReq;
import com.briroza.crll.entity.RecommentBody;
import com.briroza.crll.entity.RegBody;
import com.briroza.crll.entity.SearchCustomBody;
import com.briroza.crll.entity.SearchCustomInfo;
import com.briroza.crll.entity.SetPawBody;
import com.briroza.crll.entity.SmsCodeBody;
import com.briroza.crll.entity.SubOrgCustomListBody;
import com.briroza.crll.entity.SubOrgRankBody;
import com.briroza.crll.entity.SubOrgRankInfo;
import com.briroza.crll.entity.SubOrgSureCommisionBody;
import com.briroza.crll.entity.TeamListBody;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.UserManager;
import com.ixvenor.library.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求入口：把页面传来的参数组装成请求体，调用 Client 对应的接口。
 * 请求在 io 线程执行，结果回到主线程交给 subscriber。
 */
public class NetHandler {

    /**
     * Header name under which the interceptor sends the token; changing it changes what every
     * request carries.
     */
    private static final String TOKEN_HEADER = "token";
    /**
     * Built eagerly when the class loads, so the constructor and its OkHttpClient exist once for
     * the whole process.
     */
    private static NetHandler INSTANCE = new NetHandler();

    /**
     * Shared by every Client that getClient builds and exposed through getOKClient, so anything
     * sent through it also gets the token header.
     */
    private OkHttpClient okHttpClient;
    /**
     * Cached Retrofit proxy; it is null until the first getClient call.
     */
    private Client client;
    /**
     * Base URL the cached client was built with, kept only to detect a later change in
     * AppConfig.BASE_URL.
     */
    private String clientBaseUrl;

    private NetHandler() {
        // 每个请求都带上当前用户的 token
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    // Runs once per outgoing request, before it reaches the network.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // newBuilder copies the method, URL, headers and body of the outgoing
                        // request, so the only change is the token header.
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read on every request rather than captured when the client
                        // is built, so a login or logout takes effect on the next call without
                        // rebuilding anything.
                        String token = UserManager.getInstance().getToken();
                        // TextUtils.isEmpty is true for both null and "", so a user with no token
                        // sends no token header at all, not an empty one.
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any token header already on the request rather
                            // than adding a second one.
                            builder.header(TOKEN_HEADER, token);
                        }
                        // Sends the rebuilt request down the chain and returns the server's
                        // response unchanged.
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    /**
     * Spelled getInstace; it only returns the eager instance and never creates another.
     */
    public static NetHandler getInstace() {
        return INSTANCE;
    }

    /**
     * Returns the same instance Retrofit uses, so raw OkHttp calls made with it carry the token
     * too.
     */
    public OkHttpClient getOKClient() {
        return okHttpClient;
    }

    /**
     * AppConfig.BASE_URL 由应用启动时设置，变了就重新创建 Client。
     */
    private Client getClient() {
        // Example: the first call with BASE_URL set to A builds a client, and later calls reuse
        // it. Once BASE_URL becomes B, the next call sees the mismatch and builds a new one. The
        // same okHttpClient is reused, so the token interceptor survives the rebuild.
        if (client == null || !AppConfig.BASE_URL.equals(clientBaseUrl)) {
            // Retrofit.Builder.baseUrl rejects a URL whose path does not end in "/", so BASE_URL
            // must keep its trailing slash.
            clientBaseUrl = AppConfig.BASE_URL;
            client = new Retrofit.Builder()
                    .baseUrl(clientBaseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Client.class);
        }
        // Each Client method returns a cold Observable, so nothing is sent until toSubscribe
        // subscribes to it.
        return client;
    }

    /**
     * Subscribing here starts the request at once. The Subscription is not returned, so a screen
     * that closes early must unsubscribe its own Subscriber to stop the callbacks.
     */
    private <T> void toSubscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        // subscribeOn moves the network call off the main thread. observeOn brings onNext, onError
        // and onCompleted back to the main thread, so subscribers can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * status 为 "0" 返回 true；否则提示 message 并返回 false。
     */
    public boolean checkResult(Context context, BaseResponse response) {
        // A null response counts as a failure and shows no toast.
        if (response == null) {
            return false;
        }
        // String comparison: status "0" passes, while "1", "00" or null all fail.
        if ("0".equals(response.getStatus())) {
            return true;
        }
        // Example: status "1" with a server message shows that message and returns false, so the
        // caller stops before reading objValue.
        ToastUtils.showToast(context, response.getMessage());
        return false;
    }

    /**
     * Builds a body with one property; for example, json("buildingId", "12") gives
     * {"buildingId":"12"}. The lookups that need only one id use it.
     */
    private static JsonObject json(String key, String value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        return jsonObject;
    }

    // ---------- 公共 ----------

    public void queryBanners(Subscriber<CRLLResponse<List<BannerResponse>>> subscriber, String cityId) {
        // Unlike getBanners, this passes cityId straight to the Client method with no body object.
        toSubscribe(getClient().queryBanners(cityId), subscriber);
    }

    public void getBanners(Subscriber<CRLLResponse<List<NewBannerResponse>>> subscriber, String cityId, String type) {
        // Wraps cityId and type in GetBannersBody, whereas queryBanners sends cityId alone.
        toSubscribe(getClient().getBanners(new GetBannersBody(cityId, type)), subscriber);
    }

    public void getCityList(Subscriber<CRLLResponse<CityClassify>> subscriber) {
        toSubscribe(getClient().getCityList(), subscriber);
    }

    public void getCitys(Subscriber<CRLLResponse<CityClassify>> subscriber) {
        toSubscribe(getClient().getCitys(), subscriber);
    }

    public void getNewCityList(Subscriber<CRLLResponse<NewCityClassify>> subscriber) {
        toSubscribe(getClient().getNewCityList(), subscriber);
    }

    public void getSmsCode(Subscriber<BaseResponse> subscriber, String phone, String type) {
        // code is null because a code is only being requested here; the check methods below reuse
        // the same body type with the entered code filled in.
        toSubscribe(getClient().getSmsCode(new SmsCodeBody(phone, type, null)), subscriber);
    }

    public void getVoiceCode(Subscriber<BaseResponse> subscriber, String phone, String type) {
        toSubscribe(getClient().getVoiceCode(new SmsCodeBody(phone, type, null)), subscriber);
    }

    public void checkSmsCode(Subscriber<BaseResponse> subscriber, String phone, String type, String code) {
        // Same body type as getSmsCode, now carrying the code the user typed.
        toSubscribe(getClient().checkSmsCode(new SmsCodeBody(phone, type, code)), subscriber);
    }

    public void checkVoiceCode(Subscriber<BaseResponse> subscriber, String phone, String type, String code) {
        toSubscribe(getClient().checkVoiceCode(new SmsCodeBody(phone, type, code)), subscriber);
    }

    public void getCardType(Subscriber<CRLLResponse<List<CardType>>> subscriber) {
        toSubscribe(getClient().getCardType(), subscriber);
    }

    public void getFollowType(Subscriber<CRLLResponse<List<FollowStyleBean>>> subscriber) {
        toSubscribe(getClient().getFollowType(), subscriber);
    }

    public void record(Subscriber<BaseResponse> subscriber) {
        toSubscribe(getClient().record(), subscriber);
    }

    public void getConfInfos(Subscriber<BaseResponse> subscriber) {
        toSubscribe(getClient().getConfInfos(), subscriber);
    }

    // ---------- 资讯、楼盘 ----------

    public void queryNews(Subscriber<CRLLResponse<List<NewConsulationInfo>>> subscriber, String cityId, int pageNo, int type) {
        // The types are mixed: cityId goes as a JSON string, while pageNo and type go as JSON
        // numbers.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cityId", cityId);
        jsonObject.addProperty("pageNo", pageNo);
        // pageSize always comes from AppConfig.PAGE_SIZE, so every page of news is requested at
        // the same size.
        jsonObject.addProperty("pageSize", AppConfig.PAGE_SIZE);
        jsonObject.addProperty("type", type);
        toSubscribe(getClient().queryNews(jsonObject), subscriber);
    }

    public void getNewsInfo(Subscriber<CRLLResponse<NewNewsInfoDetail>> subscriber, String id) {
        // Sends {"id": id} through the json helper.
        toSubscribe(getClient().getNewsInfo(json("id", id)), subscriber);
    }

    /**
     * params is passed through untouched, so the caller builds the whole filter object.
     */
    public void getBuildingByCity(Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber, JsonObject params) {
        toSubscribe(getClient().getBuildingByCity(params), subscriber);
    }

    public void queryBuilding(Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber, String keyword, int pageNo, String cityId) {
        toSubscribe(getClient().queryBuilding(new BulidQueryBody(keyword, pageNo, cityId)), subscriber);
    }

    public void getBuildingInfo(Subscriber<CRLLResponse<BuildDetail>> subscriber, String buildingId) {
        // The building lookups send only {"buildingId": buildingId}.
        toSubscribe(getClient().getBuildingInfo(json("buildingId", buildingId)), subscriber);
    }

    public void getRealtyConsultant(Subscriber<CRLLResponse<List<Adviser>>> subscriber, String buildingId) {
        toSubscribe(getClient().getRealtyConsultant(json("buildingId", buildingId)), subscriber);
    }

    public void queryBuildingCollect(Subscriber<CRLLResponse<List<BuildDetail>>> subscriber, int pageNo) {
        // Only the page number is sent; the token header is the only thing on the request that can
        // identify whose collection is listed.
        toSubscribe(getClient().queryBuildingCollect(new PageBody(pageNo)), subscriber);
    }

    public void collect(Subscriber<BaseResponse> subscriber, String id, String type) {
        toSubscribe(getClient().collect(new Collent(id, type)), subscriber);
    }

    public void delCollect(Subscriber<BaseResponse> subscriber, String id) {
        // Deleting and checking a collection need only the id, so the type slot of Collent is left
        // null.
        toSubscribe(getClient().delCollect(new Collent(id, null)), subscriber);
    }

    public void isCollect(Subscriber<CRLLResponse<String>> subscriber, String id) {
        toSubscribe(getClient().isCollect(new Collent(id, null)), subscriber);
    }

    // ---------- 经纪人 ----------

    public void login(Subscriber<CRLLResponse<UserInfo>> subscriber, String phone, String password) {
        toSubscribe(getClient().login(new LoginBody(phone, password)), subscriber);
    }

    public void register(Subscriber<CRLLResponse<UserInfo>> subscriber, String guestId, String phone, String password,
                         String nickName, String cityId, String brokerTagId, String idCard, String cardType) {
        // All eight values are Strings placed by position, so a swapped argument still compiles;
        // keep this order matching the RegBody constructor.
        toSubscribe(getClient().register(new RegBody(guestId, phone, password, nickName, cityId, brokerTagId, idCard, cardType)), subscriber);
    }

    public void logout(Subscriber<CRLLResponse<BaseResponse>> subscriber) {
        // The device type is fixed to "android"; logoutOrg sends the same body.
        toSubscribe(getClient().logout(new DeviceTypeBody("android")), subscriber);
    }

    public void addGuest(Subscriber<BaseResponse> subscriber, String registrationId, String sign) {
        toSubscribe(getClient().addGuest(new AddGuestBody(registrationId, sign)), subscriber);
    }

    public void setPwd(Subscriber<BaseResponse> subscriber, String phone, String password) {
        // Takes the phone rather than the old password, unlike modifyPwd, whose body has no phone
        // and so is tied to a user only by the token header.
        toSubscribe(getClient().setPwd(new SetPawBody(phone, password)), subscriber);
    }

    public void modifyPwd(Subscriber<BaseResponse> subscriber, String oldPassword, String newPassword) {
        toSubscribe(getClient().modifyPwd(new ChangePasswordBody(oldPassword, newPassword)), subscriber);
    }

    public void modifyUserInfo(Subscriber<BaseResponse> subscriber, String nickName, String tagId) {
        toSubscribe(getClient().modifyUserInfo(new ChangeUserInfoBody(nickName, tagId)), subscriber);
    }

    public void getBrokerInfo(Subscriber<CRLLResponse<UserInfo>> subscriber) {
        toSubscribe(getClient().getBrokerInfo(), subscriber);
    }

    public void getBrokerTag(Subscriber<CRLLResponse<List<BrokerTag>>> subscriber) {
        toSubscribe(getClient().getBrokerTag(), subscriber);
    }

    public void updateBrokerType(Subscriber<CRLLResponse> subscriber, String id) {
        // The raw CRLLResponse type leaves T unbound, so Gson deserializes objValue as a plain
        // Object such as a map, list, string or double.
        toSubscribe(getClient().updateBrokerType(id), subscriber);
    }

    public void getProfession(Subscriber<CRLLResponse<List<String>>> subscriber) {
        toSubscribe(getClient().getProfession(), subscriber);
    }

    public void getBrokerApproveInfo(Subscriber<CRLLResponse<ApproveInfo>> subscriber) {
        toSubscribe(getClient().getBrokerApproveInfo(), subscriber);
    }

    /**
     * 参数顺序与 CertificationActivity 一致：证件照正反面在前，银行卡正反面在最后。
     */
    public void brokerConfirm(Subscriber<BaseResponse> subscriber, String name, String bankNo, String bankName,
                              String idcardImg, String idcardNegImg, String idcardNum, String gender, String legalBirth,
                              String agentQQ, String agentWeixin, String agentEmail, String agentProfession,
                              String tagId, String bankImg, String bankNegImg) {
        // All fifteen values are passed by position in parameter order, and all of them are
        // Strings. A swapped pair compiles silently, so CertificationBody's constructor order must
        // stay in step with this call.
        toSubscribe(getClient().brokerConfirm(new CertificationBody(name, bankNo, bankName, idcardImg, idcardNegImg,
                idcardNum, gender, legalBirth, agentQQ, agentWeixin, agentEmail, agentProfession, tagId, bankImg, bankNegImg)), subscriber);
    }

    public void getPointUser(Subscriber<CRLLResponse<ImportCustoms>> subscriber) {
        toSubscribe(getClient().getPointUser(), subscriber);
    }

    public void getPoints(Subscriber<BaseResponse> subscriber, String brokerId, String type) {
        // brokerId and type are sent as bare strings rather than in a body.
        toSubscribe(getClient().getPoints(brokerId, type), subscriber);
    }

    public void getAllPoints(Subscriber<CRLLResponse<MineScoreRes>> subscriber, String brokerId, String pageNo) {
        // pageNo is a String here, unlike the int pageNo of the other list calls.
        toSubscribe(getClient().getAllPoints(brokerId, pageNo), subscriber);
    }

    public void getMyMsg(Subscriber<CRLLResponse<List<Message>>> subscriber, int receiverType, int pageNo) {
        toSubscribe(getClient().getMyMsg(new MessageBody(receiverType, pageNo)), subscriber);
    }

    public void getMyNewMsg(Subscriber<CRLLResponse<String>> subscriber, String brokerId, int receiverType) {
        toSubscribe(getClient().getMyNewMsg(new NewMessageBody(brokerId, receiverType)), subscriber);
    }

    public void getNotice(Subscriber<CRLLResponse<List<Message>>> subscriber, int receiverType, String cityId, int pageNo) {
        toSubscribe(getClient().getNotice(new NoticeBody(receiverType, cityId, pageNo)), subscriber);
    }

    // ---------- 海报 ----------

    public void getPosterList(Subscriber<CRLLResponse<List<Poster>>> subscriber, int pageNo) {
        // The broker id comes from the logged-in user in UserManager, not from the caller.
        // getUserInfo() is dereferenced directly, so a user must be stored before this is called.
        String brokerId = UserManager.getInstance().getUserInfo().getId();
        toSubscribe(getClient().getPosterList(new PageIdReg(brokerId, pageNo)), subscriber);
    }

    public void getPosterInfo(Subscriber<CRLLResponse<PosterInfo>> subscriber, String buildingId) {
        toSubscribe(getClient().getPosterInfo(buildingId), subscriber);
    }

    public void checkPoster(Subscriber<CRLLResponse<String>> subscriber, JsonObject params) {
        toSubscribe(getClient().checkPoster(params), subscriber);
    }

    public void addPoster(Subscriber<CRLLResponse<BaseResponse>> subscriber, String brokerId, String buildingId) {
        toSubscribe(getClient().addPoster(new PosterReq(brokerId, buildingId)), subscriber);
    }

    public void delPoster(Subscriber<CRLLResponse<BaseResponse>> subscriber, String id) {
        toSubscribe(getClient().delPoster(id), subscriber);
    }

    // ---------- 客户 ----------

    public void brokerRecommendClient(Subscriber<CRLLResponse<String>> subscriber, String brokerId, String recommendedBuilding,
                                      String clientName, String clientPhone, String clientPhoneOne, String clientPhoneTwo,
                                      String cityId, String recommendMark, String innerBrokerId, String innerBrokerName,
                                      String bespeakTime, String idCard) {
        // Built with setters rather than a constructor; any field not set here keeps
        // RecommentBody's default value.
        RecommentBody body = new RecommentBody();
        body.setBrokerId(brokerId);
        // The same building id fills both projectId and recommendedBuilding, so the two fields
        // always carry the same value.
        body.setProjectId(recommendedBuilding);
        body.setRecommendedBuilding(recommendedBuilding);
        body.setClientName(clientName);
        body.setClientPhone(clientPhone);
        body.setClientPhoneOne(clientPhoneOne);
        body.setClientPhoneTwo(clientPhoneTwo);
        body.setCityId(cityId);
        body.setRecommendMark(recommendMark);
        body.setInnerBrokerId(innerBrokerId);
        body.setInnerBrokerName(innerBrokerName);
        body.setBespeakTime(bespeakTime);
        body.setIdCard(idCard);
        toSubscribe(getClient().brokerRecommendClient(body), subscriber);
    }

    public void bookCustomer(Subscriber<CRLLResponse<String>> subscriber, JsonObject params) {
        // params is forwarded unchanged; the caller fills in every booking field.
        toSubscribe(getClient().bookCustomer(params), subscriber);
    }

    public void getBookRecord(Subscriber<CRLLResponse<List<BookRecord>>> subscriber, String relationId) {
        toSubscribe(getClient().getBookRecord(relationId), subscriber);
    }

    public void brokerClientList(Subscriber<CRLLResponse<List<CustomListInfo>>> subscriber, String status, int pageNo) {
        toSubscribe(getClient().brokerClientList(new CustomListBody(status, pageNo)), subscriber);
    }

    public void getBrokerClientinfo(Subscriber<CRLLResponse<CustomDetailInfo>> subscriber, String clientId, String status, String relationId) {
        toSubscribe(getClient().getBrokerClientinfo(new CustomDetailBody(clientId, status, relationId)), subscriber);
    }

    public void queryClientList(Subscriber<CRLLResponse<List<SearchCustomInfo>>> subscriber, String customName, int pageNo) {
        toSubscribe(getClient().queryClientList(new SearchCustomBody(customName, pageNo)), subscriber);
    }

    public void getClientFollowUpList(Subscriber<CRLLResponse<List<FollowDetail>>> subscriber, int pageNo, String clientId) {
        // Same paging shape as queryNews, with pageSize again taken from AppConfig.PAGE_SIZE and
        // pageNo sent as a number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientId", clientId);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", AppConfig.PAGE_SIZE);
        toSubscribe(getClient().getClientFollowUpList(jsonObject), subscriber);
    }

    public void addClientFollowUp(Subscriber<CRLLResponse<BaseResponse>> subscriber, String clientId, String clientPhone,
                                  String brokerId, String buildingId, String followType, String followTypeName,
                                  String appointDate, String content) {
        // Eight String arguments are passed by position, so their order must match the AddFollowUp
        // constructor.
        toSubscribe(getClient().addClientFollowUp(new AddFollowUp(clientId, clientPhone, brokerId, buildingId,
                followType, followTypeName, appointDate, content)), subscriber);
    }

    public void assignCustomer(Subscriber<BaseResponse> subscriber, JsonObject params) {
        toSubscribe(getClient().assignCustomer(params), subscriber);
    }

    // ---------- 佣金 ----------

    public void getBrokerageSummary(Subscriber<CRLLResponse<BrokerageSummary>> subscriber) {
        toSubscribe(getClient().getBrokerageSummary(), subscriber);
    }

    public void brokerageList(Subscriber<CRLLResponse<List<CommissonInfo>>> subscriber, String state, int pageNo) {
        // orgId is null for a broker's own list; getOrgBrokerageList and getSubOrgBrokerageList
        // send the same body type with an org id.
        toSubscribe(getClient().brokerageList(new CommissonListBody(null, state, pageNo)), subscriber);
    }

    /**
     * 经纪人申请佣金，ids 为逗号分隔的佣金id
     */
    public void applyBrokerage(Subscriber<BaseResponse> subscriber, String ids) {
        // The ids string is sent as is, for example "3,7,9". The org overload below puts the ids
        // together with the org id in a body instead.
        toSubscribe(getClient().applyBrokerage(ids), subscriber);
    }

    /**
     * 总/子组织申请佣金
     */
    public void applyBrokerage(Subscriber<BaseResponse> subscriber, String orgId, String ids) {
        // Same method name on the Client, but this overload takes an OrgApplyCommision body.
        toSubscribe(getClient().applyBrokerage(new OrgApplyCommision(orgId, ids)), subscriber);
    }

    public void sureBrokerage(Subscriber<BaseResponse> subscriber, String brokerageId) {
        toSubscribe(getClient().sureBrokerage(brokerageId), subscriber);
    }

    public void subOrgSureBrokerage(Subscriber<BaseResponse> subscriber, List<String> brokerageIds) {
        // Goes through the Client's sureBrokerage overload that takes a body, so a whole list of
        // ids is confirmed in one request instead of one brokerageId.
        toSubscribe(getClient().sureBrokerage(new SubOrgSureCommisionBody(brokerageIds)), subscriber);
    }

    public void getOrgBrokerageList(Subscriber<CRLLResponse<List<CommissonInfo>>> subscriber, String orgId, String state, int pageNo) {
        toSubscribe(getClient().getOrgBrokerageList(new CommissonListBody(orgId, state, pageNo)), subscriber);
    }

    public void getSubOrgBrokerageList(Subscriber<CRLLResponse<List<CommissonInfo>>> subscriber, String orgId, String state, int pageNo) {
        toSubscribe(getClient().getSubOrgBrokerageList(new CommissonListBody(orgId, state, pageNo)), subscriber);
    }

    public void getOrgBrokerageSummary(Subscriber<CRLLResponse<BrokerageSummary>> subscriber, String orgId, String orgType) {
        toSubscribe(getClient().getOrgBrokerageSummary(new OrgCommissionSummeryBody(orgId, orgType)), subscriber);
    }

    // ---------- 组织 ----------

    public void loginOrg(Subscriber<CRLLResponse<UserInfo>> subscriber, String account, String password) {
        // Reuses LoginBody, with the org account in the slot the broker login uses for the phone
        // number.
        toSubscribe(getClient().loginOrg(new LoginBody(account, password)), subscriber);
    }

    public void logoutOrg(Subscriber<BaseResponse> subscriber) {
        toSubscribe(getClient().logoutOrg(new DeviceTypeBody("android")), subscriber);
    }

    public void updateOrgOrSubPwd(Subscriber<BaseResponse> subscriber, String orgId, String oldPassword, String newPassword) {
        // orgId goes in the body next to both passwords.
        toSubscribe(getClient().updateOrgOrSubPwd(new OrgChangePasswordBody(orgId, oldPassword, newPassword)), subscriber);
    }

    public void getOrgDetails(Subscriber<CRLLResponse<UserInfo>> subscriber, String orgId) {
        toSubscribe(getClient().getOrgDetails(orgId), subscriber);
    }

    public void getOrgDetailsWithBrokerOrg(Subscriber<CRLLResponse<BrokerOrg>> subscriber, String orgId) {
        toSubscribe(getClient().getOrgDetailsWithBrokerOrg(orgId), subscriber);
    }

    public void getOrgFirstDetail(Subscriber<CRLLResponse<UserInfo>> subscriber) {
        toSubscribe(getClient().getOrgFirstDetail(), subscriber);
    }

    public void addChildOrg(Subscriber<BaseResponse> subscriber, JsonObject params) {
        toSubscribe(getClient().addChildOrg(params), subscriber);
    }

    public void addTeamMember(Subscriber<BaseResponse> subscriber, String superOrgId, String orgId, String phone,
                              String name, String password, String weixin, String qq, String email) {
        // Eight String arguments are passed by position, so their order must match the
        // AddTeamMemberBody constructor.
        toSubscribe(getClient().addTeamMember(new AddTeamMemberBody(superOrgId, orgId, phone, name, password, weixin, qq, email)), subscriber);
    }

    public void changeBrokerType(Subscriber<BaseResponse> subscriber, String brokerId) {
        toSubscribe(getClient().changeBrokerType(brokerId), subscriber);
    }

    public void getChildOrgBroker(Subscriber<CRLLResponse<List<AssignCustomer>>> subscriber, String orgId) {
        toSubscribe(getClient().getChildOrgBroker(orgId), subscriber);
    }

    public void queryClientStatusByOrgId(Subscriber<CRLLResponse<List<OrgCustom>>> subscriber, String status, int pageNo) {
        // orgId is the id of the logged-in user, so the stored user must be an org; as in
        // getPosterList, getUserInfo() must not be null.
        String orgId = UserManager.getInstance().getUserInfo().getId();
        toSubscribe(getClient().queryClientStatusByOrgId(new SubOrgCustomListBody(orgId, status, pageNo)), subscriber);
    }

    public void queryCountByOrgId(Subscriber<CRLLResponse<String>> subscriber, String orgId) {
        toSubscribe(getClient().queryCountByOrgId(orgId), subscriber);
    }

    public void getSubOrgRankList(Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber, String orgId, int pageNo) {
        toSubscribe(getClient().getSubOrgRankList(new SubOrgRankBody(orgId, pageNo)), subscriber);
    }

    public void getOrgRankList(Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber, int pageNo) {
        // No org id is sent; only the page number and the token header go with the request.
        toSubscribe(getClient().getOrgRankList(new PageBody(pageNo)), subscriber);
    }

    /**
     * 当前登录组织的门店，按成交量排名
     */
    public void getSubOrgRankBySaleNum(Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber) {
        // Same rule as queryClientStatusByOrgId: the org id comes from the stored user, which must
        // exist.
        String orgId = UserManager.getInstance().getUserInfo().getId();
        toSubscribe(getClient().getSubOrgRankBySaleNum(new OrgIdBody(orgId)), subscriber);
    }

    public void getSubOrgDetails(Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber, String subOrgId) {
        toSubscribe(getClient().getSubOrgDetails(subOrgId), subscriber);
    }

    public void getSubOrgTeamListByOrderOrRecommend(Subscriber<CRLLResponse<List<OrgBrokerInfo>>> subscriber, String orgId, String state, int pageNo) {
        // orgId, state and pageNo are wrapped together in a TeamListBody.
        toSubscribe(getClient().getSubOrgTeamListByOrderOrRecommend(new TeamListBody(orgId, state, pageNo)), subscriber);
    }

    public void setBrokerDisabledStatus(Subscriber<BaseResponse> subscriber, String brokerId, String orgId, String disabled) {
        // disabled travels as a String inside the body, so the caller supplies the exact value to
        // send.
        toSubscribe(getClient().setBrokerDisabledStatus(new DisableBorkerBody(brokerId, orgId, disabled)), subscriber);
    }
}
