/*
 * Declares the app's HTTP endpoints as a Retrofit service interface whose implementation Retrofit
 * generates at runtime. Each method pairs an HTTP verb and a path relative to the Retrofit base
 * URL. Path arguments are URL-encoded into the matching {placeholder}, and @Body arguments go
 * through the configured converter, either as entity objects or as raw Gson JsonObject payloads.
 * Most replies are decoded into CRLLResponse<T>; a few use BaseResponse alone or the raw
 * CRLLResponse type. Each call returns an RxJava 1 Observable, and the request is sent when a
 * subscriber subscribes rather than when the method is called.
 */
package com.briroza.crll.network;

import com.google.gson.JsonObject;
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
import com.briroza.crll.entity.CityNameBody;
import com.briroza.crll.entity.Collent;
import com.briroza.crll.entity.CommissonInfo;
import com.briroza.crll.entity.CommissonListBody;
import com.briroza.crll.entity.ConsulationInfo;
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
import com.briroza.crll.entity.NewCityInfo;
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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Some endpoints are declared twice with different types. getOrgDetails and
 * getOrgDetailsWithBrokerOrg call the same orgApi/getOrgDetails path but decode the reply as
 * UserInfo or BrokerOrg. getSubOrgRankList and getSubOrgRankBySaleNum both post to
 * orgApi/getSubOrgRankList with different body types. applyBrokerage and sureBrokerage are
 * overloaded, and the argument type picks the endpoint. A String id sends a GET to the brokerApi
 * path, while an OrgApplyCommision or SubOrgSureCommisionBody sends a POST to the orgApi path.
 */
public interface Client {

    /**
     * 获取广告轮播
     *
     * @param cityId
     */
    @GET("newsApi/queryBanners/{cityId}")
    Observable<CRLLResponse<List<BannerResponse>>> queryBanners(@Path("cityId") String cityId);

    /**
     * 根据城市获取城市广告轮播
     *
     * @param param
     */
    @POST("newsApi/getBanners")
    Observable<CRLLResponse<List<NewBannerResponse>>> getBanners(@Body GetBannersBody param);

    /**
     * 登录
     *
     * @param registorBody
     */
    @POST("brokerApi/login")
    Observable<CRLLResponse<UserInfo>> login(@Body LoginBody registorBody);

    /**
     * 注册
     *
     * @param registorBody
     */
    @POST("brokerApi/register")
    Observable<CRLLResponse<UserInfo>> register(@Body RegBody registorBody);

    /**
     * 经纪人退出登录
     *
     * @param deviceTypeBody
     */
    @POST("brokerApi/logout")
    Observable<CRLLResponse<BaseResponse>> logout(@Body DeviceTypeBody deviceTypeBody);

    /**
     * 获取城市列表
     */
    @GET("commonApi/getCitys")
    Observable<CRLLResponse<CityClassify>> getCityList();

    /**
     * 获取全部城市列表
     */
    @GET("commonApi/getCitysAll")
    Observable<CRLLResponse<CityClassify>> getCitys();

    /**
     * 发送验证码
     *
     * @param smsCodeBody
     */
    @POST("commonApi/getSmsCode")
    Observable<BaseResponse> getSmsCode(@Body SmsCodeBody smsCodeBody);

    /**
     * 获取语音验证码
     *
     * @param smsCodeBody
     */
    @POST("commonApi/getVoiceCode")
    Observable<BaseResponse> getVoiceCode(@Body SmsCodeBody smsCodeBody);

    /**
     * 校验验证码
     *
     * @param smsCodeBody
     */
    @POST("commonApi/checkSmsCode")
    Observable<BaseResponse> checkSmsCode(@Body SmsCodeBody smsCodeBody);

    /**
     * 校验语音验证码
     *
     * @param smsCodeBody
     */
    @POST("commonApi/checkVoiceCode")
    Observable<BaseResponse> checkVoiceCode(@Body SmsCodeBody smsCodeBody);

    /**
     * 根据城市获取楼盘列表
     *
     * @param cityBody
     */
    @POST("buildingsApi/getBuildingByCity")
    Observable<CRLLResponse<List<BuildingRespose>>> getBuildingByCity(@Body JsonObject cityBody);

    /**
     * 获取新闻资讯列表
     *
     * @param newsTypeBody
     */
    @POST("newsApi/getNewsList")
    Observable<CRLLResponse<List<ConsulationInfo>>> getNewsList(@Body JsonObject newsTypeBody);

    /**
     * 获取资讯列表
     *
     * @param newsTypeBody
     */
    @POST("newsApi/queryNews")
    Observable<CRLLResponse<List<NewConsulationInfo>>> queryNews(@Body JsonObject newsTypeBody);

    /**
     * 获取资讯详情
     *
     * @param newsIdBody
     */
    @POST("newsApi/getNewInfo")
    Observable<CRLLResponse<NewNewsInfoDetail>> getNewsInfo(@Body JsonObject newsIdBody);

    /**
     * 预约客户到访
     *
     * @param clientId
     */
    @POST("brokerApi/clientBespeakVisiteHouse")
    Observable<CRLLResponse<String>> bookCustomer(@Body JsonObject clientId);

    /**
     * 推荐客户
     *
     * @param recommentBody
     */
    @POST("brokerApi/brokerRecommendClient")
    Observable<CRLLResponse<String>> brokerRecommendClient(@Body RecommentBody recommentBody);

    /**
     * 获取经纪人信息
     */
    @GET("brokerApi/getBrokerInfo")
    Observable<CRLLResponse<UserInfo>> getBrokerInfo();

    /**
     * 查询楼盘详情
     *
     * @param buildingId
     */
    @POST("buildingsApi/getBuildingInfo")
    Observable<CRLLResponse<BuildDetail>> getBuildingInfo(@Body JsonObject buildingId);

    /**
     * 分页获取客户列表
     *
     * @param pageNumber
     */
    @POST("brokerApi/brokerClientList")
    Observable<CRLLResponse<List<CustomListInfo>>> brokerClientList(@Body CustomListBody pageNumber);

    /**
     * 根据楼盘id获取置业顾问
     *
     * @param AdviserBody
     */
    @POST("buildingsApi/getRealtyConsultant")
    Observable<CRLLResponse<List<Adviser>>> getRealtyConsultant(@Body JsonObject AdviserBody);

    /**
     * 获取客户详情
     *
     * @param customDetailBody
     */
    @POST("brokerApi/getBrokerClientInfo")
    Observable<CRLLResponse<CustomDetailInfo>> getBrokerClientinfo(@Body CustomDetailBody customDetailBody);

    /**
     * 修改密码
     *
     * @param changePasswordBody
     */
    @POST("brokerApi/modifyPwd")
    Observable<BaseResponse> modifyPwd(@Body ChangePasswordBody changePasswordBody);

    /**
     * 修改用户个人信息
     *
     * @param changeUserInfoBody
     */
    @POST("brokerApi/modify")
    Observable<BaseResponse> modifyUserInfo(@Body ChangeUserInfoBody changeUserInfoBody);

    /**
     * 我的消息列表
     *
     * @param messageBody
     */
    @POST("brokerApi/getMyMsg")
    Observable<CRLLResponse<List<Message>>> getMyMsg(@Body MessageBody messageBody);

    /**
     * 设置密码
     *
     * @param setPawbody
     */
    @POST("brokerApi/setPwd")
    Observable<BaseResponse> setPwd(@Body SetPawBody setPawbody);


    /**
     * 获取卡类型
     */
    @GET("commonApi/getCode/cardType")
    Observable<CRLLResponse<List<CardType>>> getCardType();

    /**
     * 获取佣金列表
     *
     * @param brokerageListBody
     */
    @POST("brokerApi/brokerageList")
    Observable<CRLLResponse<List<CommissonInfo>>> brokerageList(@Body CommissonListBody brokerageListBody);

    /**
     * 获取经纪人认证信息
     */
    @GET("brokerApi/getBrokerApproveInfo")
    Observable<CRLLResponse<ApproveInfo>> getBrokerApproveInfo();

    /**
     * 修改经纪人认证信息
     *
     * @param certificationBody
     */
    @POST("brokerApi/brokerConfirm")
    Observable<BaseResponse> brokerConfirm(@Body CertificationBody certificationBody);

    /**
     * 获取佣金概要
     */
    @GET("brokerApi/getBrokerageSummary")
    Observable<CRLLResponse<BrokerageSummary>> getBrokerageSummary();

    /**
     * 经纪人申请佣金
     *
     * @param brokerageId
     */
    @GET("brokerApi/applyBrokerage/{brokerageId}")
    Observable<BaseResponse> applyBrokerage(@Path("brokerageId") String brokerageId);

    /**
     * 获取某一经纪人组织
     *
     * @param orgId
     */
    @POST("orgApi/getOrgDetails/{orgId}")
    Observable<CRLLResponse<UserInfo>> getOrgDetails(@Path("orgId") String orgId);

    /**
     * 获取某一经纪人组织详情
     *
     * @param orgId
     */
    @POST("orgApi/getOrgDetails/{orgId}")
    Observable<CRLLResponse<BrokerOrg>> getOrgDetailsWithBrokerOrg(@Path("orgId") String orgId);

    /**
     * 总组织登录
     *
     * @param loginOrgBody
     */
    @POST("orgApi/login")
    Observable<CRLLResponse<UserInfo>> loginOrg(@Body LoginBody loginOrgBody);

    /**
     * 总组织退出登录
     *
     * @param deviceTypeBody
     */
    @POST("orgApi/logout")
    Observable<BaseResponse> logoutOrg(@Body DeviceTypeBody deviceTypeBody);

    /**
     * 总/子组织获取佣金列表
     *
     * @param brokerageListBody
     */
    @POST("orgApi/getOrgBrokerageList")
    Observable<CRLLResponse<List<CommissonInfo>>> getOrgBrokerageList(@Body CommissonListBody brokerageListBody);

    /**
     * 子组织获取佣金列表
     *
     * @param brokerageListBody
     */
    @POST("orgApi/getSubOrgBrokerageList")
    Observable<CRLLResponse<List<CommissonInfo>>> getSubOrgBrokerageList(@Body CommissonListBody brokerageListBody);

    /**
     * 总/子组织申请佣金
     *
     * @param orgApplyCommision
     */
    @POST("orgApi/applyBrokerage")
    Observable<BaseResponse> applyBrokerage(@Body OrgApplyCommision orgApplyCommision);

    /**
     * 总/子组织确认佣金
     *
     * @param orgSureCommisionBody
     */
    @POST("orgApi/sureBrokerage")
    Observable<BaseResponse> sureBrokerage(@Body SubOrgSureCommisionBody orgSureCommisionBody);

    /**
     * 获取总/子组织佣金概要
     *
     * @param orgCommissionSummeryBody
     */
    @POST("orgApi/getBrokerageSummary")
    Observable<CRLLResponse<BrokerageSummary>> getOrgBrokerageSummary(@Body OrgCommissionSummeryBody orgCommissionSummeryBody);

    /**
     * 子组织获取详情
     *
     * @param subOrgId
     */
    @GET("orgApi/getSubOrgDetails/{subOrgId}")
    Observable<CRLLResponse<List<SubOrgRankInfo>>> getSubOrgDetails(@Path("subOrgId") String subOrgId);

    /**
     * 查询子组织排名
     *
     * @param orgRankBody
     */
    @POST("orgApi/getSubOrgRankList")
    Observable<CRLLResponse<List<SubOrgRankInfo>>> getSubOrgRankList(@Body SubOrgRankBody orgRankBody);

    /**
     * 查询组织客户状态列表
     *
     * @param subOrgCustomListBody
     */
    @POST("orgApi/queryClientStatusByOrgId")
    Observable<CRLLResponse<List<OrgCustom>>> queryClientStatusByOrgId(@Body SubOrgCustomListBody subOrgCustomListBody);

    /**
     * 查询推荐/预约/成交的数量
     *
     * @param subOrgId
     */
    @POST("orgApi/queryCountByOrgId/{id}")
    Observable<CRLLResponse<String>> queryCountByOrgId(@Path("id") String subOrgId);

    /**
     * 查询楼盘列表
     *
     * @param bulidQueryBody
     */
    @POST("buildingsApi/queryBuilding")
    Observable<CRLLResponse<List<BuildingRespose>>> queryBuilding(@Body BulidQueryBody bulidQueryBody);

    /**
     * 获取收藏的楼盘列表
     *
     * @param body
     */
    @POST("buildingsApi/queryBuildingCollect")
    Observable<CRLLResponse<List<BuildDetail>>> queryBuildingCollect(@Body PageBody body);

    /**
     * 获取职业列表
     */
    @GET("brokerApi/getProfession")
    Observable<CRLLResponse<List<String>>> getProfession();

    /**
     * 添加组织经纪人
     *
     * @param addTeamMemberBody 经纪人信息
     */
    @POST("orgApi/addTeamMember")
    Observable<BaseResponse> addTeamMember(@Body AddTeamMemberBody addTeamMemberBody);

    /**
     * 查询经纪人的客户列表
     *
     * @param searchCustomBody 查询条件
     * @return CRLLResponse<List<SearchCustomInfo>>
     */
    @POST("brokerApi/queryClientByBrokerId")
    Observable<CRLLResponse<List<SearchCustomInfo>>> queryClientList(@Body SearchCustomBody searchCustomBody);

    /**
     * 获取子组织经纪人
     *
     * @param orgId
     */
    @POST("orgApi/getChildOrgBroker/{orgId}")
    Observable<CRLLResponse<List<AssignCustomer>>> getChildOrgBroker(@Path("orgId") String orgId);

    /**
     * 添加子组织
     *
     * @param body
     */
    @POST("orgApi/addChildOrg")
    Observable<BaseResponse> addChildOrg(@Body JsonObject body);


    /**
     * 分配客户
     *
     * @param assignCustomer
     */
    @POST("brokerApi/assignCustomer")
    Observable<CRLLResponse<BaseResponse>> assignCustomer(@Body JsonObject assignCustomer);

    /**
     * 收藏楼盘
     *
     * @param params
     */
    @POST("brokerApi/collect")
    Observable<BaseResponse> collect(@Body Collent params);


    /**
     * 取消收藏楼盘
     *
     * @param params
     */
    @POST("brokerApi/delCollect")
    Observable<BaseResponse> delCollect(@Body Collent params);

    /**
     * 按类型获取积分
     *
     * @param brokerId
     * @param type
     */
    @POST("brokerApi/points/{brokerId}/{type}")
    Observable<BaseResponse> getPoints(@Path("brokerId") String brokerId, @Path("type") String type);


    /**
     * 获取配置信息
     */
    @GET("commonApi/getConfInfos")
    Observable<BaseResponse> getConfInfos();

    /**
     * 是否收藏当前楼盘
     *
     * @param params
     */
    @POST("brokerApi/isCollect")
    Observable<CRLLResponse<String>> isCollect(@Body Collent params);

    /**
     * 获取客户的预约看房记录
     *
     * @param relationId
     */
    @GET("brokerApi/getClientBespeakVisiteHouseList/{relationId}")
    Observable<CRLLResponse<List<BookRecord>>> getBookRecord(@Path("relationId") String relationId);


    /**
     * 分页获取积分历史
     *
     * @param brokerId
     * @param pageNumber
     */
    @GET("brokerApi/get/points/history/{brokerId}/{pageNum}")
    Observable<CRLLResponse<MineScoreRes>> getAllPoints(@Path("brokerId") String brokerId, @Path("pageNum") String pageNumber);


    /**
     * 根据客户分页获取客户状态跟踪列表
     *
     * @param relationId
     */
    @POST("brokerApi/getClientFollowUpList")
    Observable<CRLLResponse<List<FollowDetail>>> getClientFollowUpList(@Body JsonObject relationId);

    /**
     * 添加客户跟进记录
     *
     * @param addFollowUp
     */
    @POST("brokerApi/addClientFollowUp")
    Observable<CRLLResponse<BaseResponse>> addClientFollowUp(@Body AddFollowUp addFollowUp);

    /**
     * 修改总/子组织密码
     *
     * @param orgChangePasswordBody
     */
    @POST("orgApi/updateOrgOrSubPwd")
    Observable<BaseResponse> updateOrgOrSubPwd(@Body OrgChangePasswordBody orgChangePasswordBody);

    /**
     * 获取海报列表
     *
     * @param pageIdReg
     */
    @POST("brokerApi/getPosterList")
    Observable<CRLLResponse<List<Poster>>> getPosterList(@Body PageIdReg pageIdReg);

    /**
     * 根据楼盘获取海报详情
     *
     * @param buildingId
     */
    @POST("brokerApi/poster/detail/{buildingId}")
    Observable<CRLLResponse<PosterInfo>> getPosterInfo(@Path("buildingId") String buildingId);

    /**
     * 获取子组织排名
     *
     * @param orgIdBody
     */
    @POST("orgApi/getSubOrgRankList")
    Observable<CRLLResponse<List<SubOrgRankInfo>>> getSubOrgRankBySaleNum(@Body OrgIdBody orgIdBody);

    /**
     * 获取总组织详情
     */
    @GET("orgApi/getOrgFirstDetail")
    Observable<CRLLResponse<UserInfo>> getOrgFirstDetail();

    /**
     * 获取代理公司下所有经纪人
     *
     * @param teamListBody
     */
    @POST("orgApi/getSubOrgTeamListByOrderOrRecommend")
    Observable<CRLLResponse<List<OrgBrokerInfo>>> getSubOrgTeamListByOrderOrRecommend(@Body TeamListBody teamListBody);

    /**
     * 修改经纪人类型
     *
     * @param brokerId
     */
    @GET("orgApi/changeBrokerType/{brokerId}")
    Observable<BaseResponse> changeBrokerType(@Path("brokerId") String brokerId);

    /**
     * 获取组织内经纪人排名
     *
     * @param orgRankBody
     */
    @POST("orgApi/getOrgRankList")
    Observable<CRLLResponse<List<SubOrgRankInfo>>> getOrgRankList(@Body PageBody orgRankBody);

    /**
     * 校验海报
     *
     * @param linkUrl
     */
    @POST("brokerApi/checkPoster")
    Observable<CRLLResponse<String>> checkPoster(@Body JsonObject linkUrl);

    /**
     * 设置经纪人禁用状态
     *
     * @param disableBorkerBody
     */
    @POST("orgApi/setBrokerDisabledStatus")
    Observable<BaseResponse> setBrokerDisabledStatus(@Body DisableBorkerBody disableBorkerBody);


    /**
     * 添加访客
     *
     * @param body
     */
    @POST("brokerApi/addGuest")
    Observable<BaseResponse> addGuest(@Body AddGuestBody body);

    /**
     * 检查是否有未读消息
     *
     * @param body
     */
    @POST("brokerApi/checkNoReadMsg")
    Observable<CRLLResponse<String>> getMyNewMsg(@Body NewMessageBody body);

    /**
     * 获取通知公告
     *
     * @param body
     */
    @POST("newsApi/getNotice")
    Observable<CRLLResponse<List<Message>>> getNotice(@Body NoticeBody body);

    /**
     * 用户行为统计信息
     */
    @POST("commonApi/recordActived")
    Observable<CRLLResponse<String>> record();

    /**
     * 获取积分用户
     */
    @GET("brokerApi/getPointUser")
    Observable<CRLLResponse<ImportCustoms>> getPointUser();

    /**
     * 获取跟进方式
     */
    @GET("commonApi/get/follow/type")
    Observable<CRLLResponse<List<FollowStyleBean>>> getFollowType();

    /**
     * 添加海报
     *
     * @param posterReq
     */
    @POST("brokerApi/addPoster")
    Observable<CRLLResponse<BaseResponse>> addPoster(@Body PosterReq posterReq);


    /**
     * 删除海报
     *
     * @param id
     */
    @POST("brokerApi/delPoster/{id}")
    Observable<CRLLResponse<BaseResponse>> delPoster(@Path("id") String id);

    /**
     * 经纪人确认佣金
     *
     * @param brokerageId
     */
    @GET("brokerApi/sureBrokerage/{brokerageId}")
    Observable<BaseResponse> sureBrokerage(@Path("brokerageId") String brokerageId);

    /**
     * 获取经纪人标签
     */
    @POST("brokerApi/getBrokerTag")
    Observable<CRLLResponse<List<BrokerTag>>> getBrokerTag();

    /**
     * 修改经纪人类型
     *
     * @param id
     */
    @POST("brokerApi/updateBrokerType/{id}")
    Observable<CRLLResponse> updateBrokerType(@Path("id") String id);

    /**
     * 获取城市列表
     */
    @GET("commonApi/getCityList")
    Observable<CRLLResponse<NewCityClassify>> getNewCityList();

    /**
     * 查询默认城市
     *
     * @param cityNameBody
     */
    @POST("commonApi/queryDefaultCity")
    Observable<CRLLResponse<NewCityInfo>> queryDefaultCity(@Body CityNameBody cityNameBody);


}
