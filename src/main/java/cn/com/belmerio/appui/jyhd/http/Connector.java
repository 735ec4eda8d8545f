/*
 * Holds every server endpoint the app calls as a public static String, each built by joining a
 * base host to a path and query. Most endpoints are built on URL. The bus and morning-check
 * services are built on URLS through the private API_URL and CJ_URL prefixes. A few strings are
 * fixed literals tied to neither base. The derived strings are computed once when the class
 * initializes, so reassigning URL or URLS alone leaves them on the old host until upUrl() rebuilds
 * them. Placeholders such as %1$s are positional slots in java.util.Formatter syntax, while
 * strings ending in '=' expect a value appended directly.
 */
package cn.com.belmerio.appui.jyhd.http;

/**
 * Only static members are declared, so the class works as a process-wide registry that is read
 * without an instance. No field is final, so each holds whatever was last assigned to it, whether
 * by its initializer, by upUrl() or by outside code such as ConnectorUtils. A reader that caches a
 * string keeps that value even after a later switch.
 */
public class Connector {

	/**
	 * Base host for every endpoint here not built on API_URL or CJ_URL, apart from the fixed
	 * LEXUELEYUAN and image literals. It has no trailing slash, so every path joined to it starts
	 * with '/'; for example, URL plus "/Weixin/AppLogon" gives LOGIN. Derived fields read it only
	 * at class initialization and inside upUrl(), so any reassignment must be followed by upUrl()
	 * before the endpoints reflect it.
	 */
	public static String URL = "https://wx.kids-portal.example";
	/**
	 * Base for the two web-service prefixes only; no endpoint reads it directly. Like URL it has
	 * no trailing slash, so API_URL and CJ_URL supply the leading '/' themselves. Static fields
	 * are initialized in textual order, so this field must stay declared above API_URL and CJ_URL.
	 * Its value only reaches the bus and check-up endpoints when those prefixes are rebuilt.
	 */
	public static String URLS = "https://manage.kids-portal.example";
	/**
	 * Image host that nothing else in this class is built from and that upUrl() never reassigns,
	 * so switching between server pairs leaves image addresses exactly as they were.
	 */
	public static String IMGURL = "http://image.kids-portal.example";//正式
	/**
	 * Thumbnail base, written as its own literal rather than as IMGURL plus a suffix, so
	 * reassigning IMGURL does not change it and the two have to be kept in step by hand. Like
	 * IMGURL it is left alone by upUrl().
	 */
	public static String IMGURLS = "http://image.kids-portal.example/Thumbnail";//正式
	
	/**
	 * Shared prefix for the bus-service endpoints. It ends with '?', so each derived field appends
	 * its query starting directly at "Option=". For example, API_URL +
	 * "Option=GetBusScheduleListByOrgId&Id=" yields a string to which the caller appends an id.
	 * Because it is private, it reaches other code only through those derived fields. Because it
	 * is not final, upUrl() recomputes it before them.
	 */
	private static String API_URL = URLS
			+ "/WebServices/MobileAttendanceService.ashx?";
	/**
	 * Same pattern as API_URL for the medical-records service, and used by exactly three
	 * endpoints: the two principal check-up statistics and the parent check-up statistics. For
	 * example, YUANZHANGCHENJIANTONGJI appends
	 * "Option=GetCheckStatistics&KgId=%1$s&checkTime=%2$s", so the first format argument becomes
	 * KgId and the second becomes checkTime.
	 */
	private static String CJ_URL = URLS
			+ "/WebServices/MedicalRecordsService.ashx?";
	
	// 用户登录接口
	public static String LOGIN = URL + "/Weixin/AppLogon";
	
	//APP自动登录接口
	public static String AUTOLOGON = URL + "/Weixin/MobileAutoLogon?isFirst=";

	// 消息推送接口
	public static String PUSHMESSAGE = URL + "/Weixin/AppPushMessage";

	// 视频首页接口
	public static String VIDEOINDEX = URL + "/Weixin/VideoIndexMobile";

	// 打卡签到首页接口
	public static String CHILDATTENDANCE = URL + "/Weixin/ChildAttendance";

	// 教师端打卡签到首页接口
	public static String CLASSATTENDANCE = URL
			+ "/Weixin/AttendanceRegisterList?classId=";

	// 园长中心出勤率接口
	public static String KINDERATTENDANCE = URL + "/Weixin/KinderAttendance";

	// 园长中心员工出勤率接口
	public static String WORKERATTENDANCE = URL + "/Weixin/WorkerAttendance";
	
	// 员工签到首页接口
	public static String ATTENDANCEINDEX = URL
			+ "/Weixin/EmployeeAttendanceMobile?attendanceType=1";

	// 儿童成长档案接口（家长端）
	public static String CHILDPIC = URL
			+ "/Weixin/ChildPicMobile?username=%1$s&albumtag=%2$s&childid=%3$s";
	
	// 儿童成长档案接口（教师端）
	public static String TEACHERPIC = URL
			+ "/Weixin/TeacherPicMobile?username=%1$s&albumtag=%2$s&classId=%3$s&getImages=%4$s";

	// 成长档案提交记录
	public static String GROUPUPHISTORY = URL + "/Weixin/GroupUpHistory";

	// 通讯录接口
	public static String CONTACTLIST = URL
			+ "/Weixin/GetContactList?Username=%1$s&childid=%2$s";
	// 增加图片信息接口
	public static String ADDCOMMONIMGUPLOADINFO = URL
			+ "/Weixin/AddCommonImgUploadInfo";
	// 修改密码
	public static String CHANGEPASSWORD = URL + "/Weixin/ChangePassword";

	//获取我的信息
	public static String MYINFORMATION = URL
			+ "/Weixin/GetUserInfo?username=%1$s&childid=%2$s";

	//修改儿童信息
	public static String MODIFYMYINFORMATION = URL + "/Weixin/ChangeChildInfo";

	//修改家长信息
	public static String MODIFYPARENTINFORMATION = URL + "/Weixin/ChangeUserInfo";
	
	// 乐学乐园接口
	public static String LEXUELEYUAN = "http://www.youery.com/home/Study";
	
	//儿童课程安排
	public static String SYLLABUS = URL + "/Weixin/ChildCourseArrageMobile?username=%1$s&childId=%2$s&classId=%3$s";

	// 儿童食谱
	public static String RECIPE = URL + "/Weixin/RecipesMobile?username=%1$s&childId=%2$s";
	
	//新食谱
	public static String NEWRECIPE = URL + "/weixin/RecipesMobileNew?username=%1$s&childId=%2$s";
	
	//新食谱List
	public static String NEWRECIPELIST = URL + "/weixin/RecipesList?kgId=%1$s";
	
	//添加新食谱
	public static String NEWRECIPEADD = URL + "/weixin/RcipesAdd";
	
	//编辑新食谱
	public static String NEWRECIPEUPDATE = URL + "/weixin/RcipesUpdate";

	//查看新食谱详情
	public static String NEWRECIPEXX = URL + "/weixin/RecipesMobileView?weekMenuId=%1$s&kgId=%2$s";

	// 带课婴幼信息
	public static String INFANTINFORMATION = URL
			+ "/weixin/ChildInfoList?username=%1$s&classId=%2$s";

	// 每日评价
	public static String EVALUATEREPORT = URL
			+ "/Weixin/KinderBehaviorReport?username=%1$s&checkDate=%2$s";

	// 儿童出勤报表
	public static String CHILDREPOR = URL
			+ "/Weixin/KinderAttendanceMobile?username=%1$s&datetime=%2$s";

	// 员工出勤报表
	public static String STAFFREPORT = URL
			+ "/Weixin/WorkerAttendanceMobile?username=%1$s&datetime=%2$s";

	// 我的出勤
	public static String MYATTENDANCE = URL
			+ "/Weixin/EmployeeAttendanceMobile?username=%1$s&datetime=%2$s";

	// 本班儿童行为问评（教师端）
	public static String TEACHEREVALUATE = URL
			+ "/Weixin/ClassChildBcIndexMobile?username=%1$s&classId=%2$s&newdate=%3$s";

	// 行为评价接口
	public static String BEHAVIORCOMMENT = URL
			+ "/Weixin/BehaviorCommentMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";

	// 提交行为评价接口
	public static String TJBEHAVIORCOMMENT = URL
			+ "/Weixin/BehaviorCommentMobile";

	// 家长儿童日出勤接口
	public static String PATRIARCHDAYATTENDANCE = URL
			+ "/Weixin/ChildAttendanceMobile?username=%1$s&childId=%2$s&saDate=%3$s";

	// 家长儿童月出勤接口
	public static String PATRIARCHMONTHATTENDANCE = URL
			+ "/Weixin/ChildMonthAttendance?username=%1$s&childId=%2$s&saDate=%3$s";

	// 教师端儿童月考勤接口(APP打卡考勤首页)
	public static String TEACHERMONTHATTENDANCE = URL
			+ "/Weixin/AttendanceRegisterListMobile?username=%1$s&classId=%2$s&saDate=%3$s";

	// 教师端考勤签到接口
	public static String TEACHERMONTHATTENDANCES = URL
			+ "/Weixin/AttendanceClickSignMobile";

	// 教师端考勤一键点名接口
	public static String ONEATTENDANCE = URL + "/Weixin/BatchRollCalls";

	// 请假申请列表接口
	public static String LEAVE = URL + "/Weixin/AskForLeaveListMobile?username=%1$s&classId=%2$s&saDate=%3$s";

	// 修改请假接口
	public static String LEAVESTATE = URL + "/Weixin/ChangeAskForLeaveStateMobile";

	// 园级公告接口
	public static String BIZMESSAGELISTBYRECEIVER = URL + "/weixin/GetBizMessageListByReceiverNew?startRowIndex=%1$s&receiverId=%2$s";
    //发出公告接口
    public static String BIZMESSAGELISTBYRECEIVERSENT = URL + "/weixin/GetBizMessageListBySenderNew?startRowIndex=%1$s&senderId=%2$s";
    //查看公告明细
	public static String BIZMESSAGELISTBYRECEIVERMINGXI = URL + "/weixin/GetBizMessageListBySenderReceipt?msgId=%1$s";
	// 园长小车班次
	public static String XIAOCHEBANCI = API_URL + "Option=GetBusScheduleListByOrgId&Id=";

	// 获取班车停靠站点信息
	public static String XIAOCHEZHANDIAN = API_URL
			+ "Option=GetStationInfo&Id=%1$s&shuttleType=%2$s&lineId=%3$s";

	// 园长小车乘坐记录
	public static String XIAOCHECHENGZUOJILU = API_URL
			+ "Option=GetBusOrderDetails&busScheduleId=%1$s&kgId=%2$s&datetime=%3$s";

	// 家长小车班次
	public static String JZXIAOCHEBANCI = API_URL
			+ "Option=GetBusScheduleByChildId&childId=%1$s&shuttleType=%2$s";

	// 园长小车到站记录
	public static String XIAOCHEDAOZHANJILU = API_URL
			+ "Option=GetBusStorpRecord&Id=%1$s&busScheduleId=%2$s&datetime=%3$s";

	// 园长小车站点婴幼儿
	public static String XIAOCHEZHANDIANYOUER = API_URL
			+ "Option=GetChildsByBusScheduleId&Id=%1$s&BusScheduleId=%2$s&shuttleType=%3$s";

	// 园长小车统计
	public static String YUANZHUANGXIAOCHETONGJI = API_URL
			+ "Option=GetBusScheduleStatistics&Id=%1$s&checkDate=%2$s";

	// 家长婴幼儿到达站点
	public static String JZYOUERDAODAZHANDIAN = API_URL
			+ "Option=GetFpRecordByChildId&Id=%1$s&childId=%2$s&busScheduleId=%3$s&shuttleType=%4$s";

	// 家长婴幼儿发车时间
	public static String JZYOUERFACHESHIJIAN = API_URL
			+ "Option=QueryBusSchedule&Id=%1$s&busScheduleId=%2$s&shuttleType=%3$s&queryDate=%4$s";

	// 家长婴幼儿记录
	public static String JZYOUERJILU = API_URL
			+ "Option=GetBusRecordByChild&childId=%1$s&busScheduleId=%2$s&selecTime=%3$s";

	// 园长晨检统计
	public static String YUANZHANGCHENJIANTONGJI = CJ_URL
			+ "Option=GetCheckStatistics&KgId=%1$s&checkTime=%2$s";

	// 园长晨检详细统计
	public static String YUANZHANGCHENJIANTONGJIXIANGQING = CJ_URL
			+ "Option=GetExaminationlist&healthCheckType=%1$s&statisticalType=%2$s&checkTime=%3$s&kgId=%4$s";

	// 家长晨检统计
	public static String JIAZHANGCHENJIANTONGJI = CJ_URL
			+ "Option=GetExaminationlistByChildId&kgId=%1$s&childId=%2$s&CheckTime=%3$s";

	// 家长缴费清单
	public static String JIAZHANGJIAOFEIQINGDAN = URL
			+ "/weixin/ChildChargeBill?username=%1$s&PayState=%2$s";

	// 家长支付方式
	public static String JIAZHANGZHIFUFANGSHI = URL
			+ "/weixin/ChildPayAccountList?username=";

	// 家长缴费提交订单
	public static String JIAZHANGTIJIAODINGDAN = URL
			+ "/weixin/ChildAccountPay";

	// 表示doc已读接口
	public static String APPREADMESSAGE = URL + "/Weixin/AppReadMessage";

	// 家长端小车新接口
	public static String JZXIAOCHENEW = API_URL
			+ "Option=GetBusOrderExpandByChildId&shuttleType=%1$s&kgId=%2$s&childId=%3$s";
	
	//家长端服务费清单
	public static String JIAZHANGFUWUFEIQINGDAN = URL
			+ "/weixin/ChildLekangChargeBill?username=%1$s&PayState=%2$s";
	
	//家长服务费支付方式
	public static String JIAZHANGFUWUFEIFANGSHI = URL
			+ "/weixin/ChildLekangPayAccountList";
	
	//家长服务提交订单
	public static String JIAZHANGFUWUFEIDINGDAN = URL
			+ "/weixin/ChildLekangAccountPay";

	//获取用户管理权限
	public static String PERMISSION = URL
			+ "/Weixin/GetGuardianFunctionList?kgId=%1$s&userId=%2$s&appType=%3$s&appVer=%4$s&phoneModel=%5$s&osVer=%6$s&checkVer=%7$s";

	//用户头像上传
	public static String AVATARUP = URL
			+ "/Weixin/GuardianChangeHeadImage";

	//获取幼儿园班级视频
	public static String CHILDVIDEOLIST = URL
			+ "/Weixin/GetChildVideoList?ClassId=%1$s&KgId=%2$s";
	
	//获取幼儿园受限视频
	public static String GETCHILDLIMITEDVIDEOLIST = URL
			+ "/Weixin/GetChildLimitedVideoList?kgid=%1$s&classid=%2$s&childid=%3$s";
	
	//获取娱乐信息
	public static String AMUSEMENT = URL
			+ "/MobileSite/KnowledgeList?userId=%1$s";
	
	//月食谱
	public static String RECIPESMONTHLIST = URL
			+ "/Weixin/RecipesMonthList?kgid=%1$s";

	//选课作业
	public static String CMSHOMEWORKLIST = URL + "/weixin/GetCmsHomeWorkList?kgId=%1$s&classId=%2$s&rindex=%3$s&articleId=%4$s";

	//调用接口通知APP有新消息
	public static String APPRECEIVEMESSAGE = URL + "/Weixin/AppReceiveMessage";

	//根据父母id获取互为父母的孩子和家长信息
	public static String GETCHILDANDGUARDIANINFOBYUSERID = URL + "/Weixin/GetChildrenAndGuardiansByMainUserId?mainuserId=%1$s";

	//app一键标记为已读(最终版)
	public static String APPREADALLMESSAGE = URL + "/weixin/AppReadAllMessage";

	//app获取家庭成员
	public static String GUARDIANSHOWFAMILYMEMBER = URL + "/WeiXin/GuardianShowFamilyMember?UserId=%1$s";

	//获取APP教师端自定义选项接口（新）
	public static String BEHAVIORCOMMENTCUSTOMMOBILE = URL + "/Weixin/BehaviorCommentCustomMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";

	//提交APP教师端自定义选项接口（新）
	public static String BEHAVIORCOMMENTMOBILECUSTOM = URL + "/Weixin/BehaviorCommentMobileCustom";

	//获取成长档案图片列表
	public static String GETALBUMIMAGES = URL + "/Weixin/GetAlbumImages?albumId=%1$s";

	//刷新URL
	public static void upUrl(){

		// Rebuilds every field derived from URL, URLS, API_URL or CJ_URL, using the same
		// expressions as the field initializers. URL and URLS must already hold the new bases
		// before this is called, since only their current values are read. These two prefixes are
		// set first because the bus and check-up fields later in this method join onto them;
		// rebuilt afterwards, those fields would keep the previous host. Trace: with URLS
		// reassigned to base B, API_URL becomes B plus the attendance-service path ending in '?',
		// and XIAOCHEBANCI then becomes that plus "Option=GetBusScheduleListByOrgId&Id=".
		// LEXUELEYUAN gets the same literal again and does not change. Any new endpoint must be
		// added both as an initializer and here, or it keeps its startup host after a switch.
		API_URL = URLS
				+ "/WebServices/MobileAttendanceService.ashx?";
		// Recomputed ahead of the three check-up endpoints near the end of this method that join
		// onto it, for the same reason API_URL is. It reads URLS as it stands at this moment, so
		// the caller must update URLS before calling upUrl().
		CJ_URL = URLS
				+ "/WebServices/MedicalRecordsService.ashx?";

		// 用户登录接口
		LOGIN = URL + "/Weixin/AppLogon";

		//APP自动登录接口
		AUTOLOGON = URL + "/Weixin/MobileAutoLogon?isFirst=";

		// 消息推送接口
		PUSHMESSAGE = URL + "/Weixin/AppPushMessage";

		// 视频首页接口
		VIDEOINDEX = URL + "/Weixin/VideoIndexMobile";

		// 打卡签到首页接口
		CHILDATTENDANCE = URL + "/Weixin/ChildAttendance";

		// 教师端打卡签到首页接口
		CLASSATTENDANCE = URL
				+ "/Weixin/AttendanceRegisterList?classId=";

		// 园长中心出勤率接口
		KINDERATTENDANCE = URL + "/Weixin/KinderAttendance";

		// 园长中心员工出勤率接口
		WORKERATTENDANCE = URL + "/Weixin/WorkerAttendance";

		// 员工签到首页接口
		ATTENDANCEINDEX = URL
				+ "/Weixin/EmployeeAttendanceMobile?attendanceType=1";

		// 儿童成长档案接口（家长端）
		CHILDPIC = URL
				+ "/Weixin/ChildPicMobile?username=%1$s&albumtag=%2$s&childid=%3$s";

		// 儿童成长档案接口（教师端）
		TEACHERPIC = URL
				+ "/Weixin/TeacherPicMobile?username=%1$s&albumtag=%2$s&classId=%3$s&getImages=%4$s";

		// 成长档案提交记录
		GROUPUPHISTORY = URL + "/Weixin/GroupUpHistory";

		// 通讯录接口
		CONTACTLIST = URL
				+ "/Weixin/GetContactList?Username=%1$s&childid=%2$s";
		// 增加图片信息接口
		ADDCOMMONIMGUPLOADINFO = URL
				+ "/Weixin/AddCommonImgUploadInfo";
		// 修改密码
		CHANGEPASSWORD = URL + "/Weixin/ChangePassword";

		//获取我的信息
		MYINFORMATION = URL
				+ "/Weixin/GetUserInfo?username=%1$s&childid=%2$s";

		//修改儿童信息
		MODIFYMYINFORMATION = URL + "/Weixin/ChangeChildInfo";

		//修改家长信息
		MODIFYPARENTINFORMATION = URL + "/Weixin/ChangeUserInfo";

		// 乐学乐园接口
		LEXUELEYUAN = "http://www.youery.com/home/Study";

		//儿童课程安排
		SYLLABUS = URL + "/Weixin/ChildCourseArrageMobile?username=%1$s&childId=%2$s&classId=%3$s";

		// 儿童食谱
		RECIPE = URL + "/Weixin/RecipesMobile?username=%1$s&childId=%2$s";

		//新食谱
		NEWRECIPE = URL + "/weixin/RecipesMobileNew?username=%1$s&childId=%2$s";

		//新食谱List
		NEWRECIPELIST = URL + "/weixin/RecipesList?kgId=%1$s";

		//添加新食谱
		NEWRECIPEADD = URL + "/weixin/RcipesAdd";

		//编辑新食谱
		NEWRECIPEUPDATE = URL + "/weixin/RcipesUpdate";

		//查看新食谱详情
		NEWRECIPEXX = URL + "/weixin/RecipesMobileView?weekMenuId=%1$s&kgId=%2$s";

		// 带课婴幼信息
		INFANTINFORMATION = URL
				+ "/weixin/ChildInfoList?username=%1$s&classId=%2$s";

		// 每日评价
		EVALUATEREPORT = URL
				+ "/Weixin/KinderBehaviorReport?username=%1$s&checkDate=%2$s";

		// 儿童出勤报表
		CHILDREPOR = URL
				+ "/Weixin/KinderAttendanceMobile?username=%1$s&datetime=%2$s";

		// 员工出勤报表
		STAFFREPORT = URL
				+ "/Weixin/WorkerAttendanceMobile?username=%1$s&datetime=%2$s";

		// 我的出勤
		MYATTENDANCE = URL
				+ "/Weixin/EmployeeAttendanceMobile?username=%1$s&datetime=%2$s";

		// 本班儿童行为问评（教师端）
		TEACHEREVALUATE = URL
				+ "/Weixin/ClassChildBcIndexMobile?username=%1$s&classId=%2$s&newdate=%3$s";

		// 行为评价接口
		BEHAVIORCOMMENT = URL
				+ "/Weixin/BehaviorCommentMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";

		// 提交行为评价接口
		TJBEHAVIORCOMMENT = URL
				+ "/Weixin/BehaviorCommentMobile";

		// 家长儿童日出勤接口
		PATRIARCHDAYATTENDANCE = URL
				+ "/Weixin/ChildAttendanceMobile?username=%1$s&childId=%2$s&saDate=%3$s";

		// 家长儿童月出勤接口
		PATRIARCHMONTHATTENDANCE = URL
				+ "/Weixin/ChildMonthAttendance?username=%1$s&childId=%2$s&saDate=%3$s";

		// 教师端儿童月考勤接口(APP打卡考勤首页)
		TEACHERMONTHATTENDANCE = URL
				+ "/Weixin/AttendanceRegisterListMobile?username=%1$s&classId=%2$s&saDate=%3$s";

		// 教师端考勤签到接口
		TEACHERMONTHATTENDANCES = URL
				+ "/Weixin/AttendanceClickSignMobile";

		// 教师端考勤一键点名接口
		ONEATTENDANCE = URL + "/Weixin/BatchRollCalls";

		// 请假申请列表接口
		LEAVE = URL + "/Weixin/AskForLeaveListMobile?username=%1$s&classId=%2$s&saDate=%3$s";

		// 修改请假接口
		LEAVESTATE = URL + "/Weixin/ChangeAskForLeaveStateMobile";

		// 园级公告接口
		BIZMESSAGELISTBYRECEIVER = URL + "/weixin/GetBizMessageListByReceiverNew?startRowIndex=%1$s&receiverId=%2$s";
		//发出公告接口
		BIZMESSAGELISTBYRECEIVERSENT = URL + "/weixin/GetBizMessageListBySenderNew?startRowIndex=%1$s&senderId=%2$s";
		//查看公告明细
		BIZMESSAGELISTBYRECEIVERMINGXI = URL + "/weixin/GetBizMessageListBySenderReceipt?msgId=%1$s";
		// 园长小车班次
		XIAOCHEBANCI = API_URL + "Option=GetBusScheduleListByOrgId&Id=";

		// 获取班车停靠站点信息
		XIAOCHEZHANDIAN = API_URL
				+ "Option=GetStationInfo&Id=%1$s&shuttleType=%2$s&lineId=%3$s";

		// 园长小车乘坐记录
		XIAOCHECHENGZUOJILU = API_URL
				+ "Option=GetBusOrderDetails&busScheduleId=%1$s&kgId=%2$s&datetime=%3$s";

		// 家长小车班次
		JZXIAOCHEBANCI = API_URL
				+ "Option=GetBusScheduleByChildId&childId=%1$s&shuttleType=%2$s";

		// 园长小车到站记录
		XIAOCHEDAOZHANJILU = API_URL
				+ "Option=GetBusStorpRecord&Id=%1$s&busScheduleId=%2$s&datetime=%3$s";

		// 园长小车站点婴幼儿
		XIAOCHEZHANDIANYOUER = API_URL
				+ "Option=GetChildsByBusScheduleId&Id=%1$s&BusScheduleId=%2$s&shuttleType=%3$s";

		// 园长小车统计
		YUANZHUANGXIAOCHETONGJI = API_URL
				+ "Option=GetBusScheduleStatistics&Id=%1$s&checkDate=%2$s";

		// 家长婴幼儿到达站点
		JZYOUERDAODAZHANDIAN = API_URL
				+ "Option=GetFpRecordByChildId&Id=%1$s&childId=%2$s&busScheduleId=%3$s&shuttleType=%4$s";

		// 家长婴幼儿发车时间
		JZYOUERFACHESHIJIAN = API_URL
				+ "Option=QueryBusSchedule&Id=%1$s&busScheduleId=%2$s&shuttleType=%3$s&queryDate=%4$s";

		// 家长婴幼儿记录
		JZYOUERJILU = API_URL
				+ "Option=GetBusRecordByChild&childId=%1$s&busScheduleId=%2$s&selecTime=%3$s";

		// 园长晨检统计
		YUANZHANGCHENJIANTONGJI = CJ_URL
				+ "Option=GetCheckStatistics&KgId=%1$s&checkTime=%2$s";

		// 园长晨检详细统计
		YUANZHANGCHENJIANTONGJIXIANGQING = CJ_URL
				+ "Option=GetExaminationlist&healthCheckType=%1$s&statisticalType=%2$s&checkTime=%3$s&kgId=%4$s";

		// 家长晨检统计
		JIAZHANGCHENJIANTONGJI = CJ_URL
				+ "Option=GetExaminationlistByChildId&kgId=%1$s&childId=%2$s&CheckTime=%3$s";

		// 家长缴费清单
		JIAZHANGJIAOFEIQINGDAN = URL
				+ "/weixin/ChildChargeBill?username=%1$s&PayState=%2$s";

		// 家长支付方式
		JIAZHANGZHIFUFANGSHI = URL
				+ "/weixin/ChildPayAccountList?username=";

		// 家长缴费提交订单
		JIAZHANGTIJIAODINGDAN = URL
				+ "/weixin/ChildAccountPay";

		// 表示doc已读接口
		APPREADMESSAGE = URL + "/Weixin/AppReadMessage";

		// 家长端小车新接口
		JZXIAOCHENEW = API_URL
				+ "Option=GetBusOrderExpandByChildId&shuttleType=%1$s&kgId=%2$s&childId=%3$s";

		//家长端服务费清单
		JIAZHANGFUWUFEIQINGDAN = URL
				+ "/weixin/ChildLekangChargeBill?username=%1$s&PayState=%2$s";

		//家长服务费支付方式
		JIAZHANGFUWUFEIFANGSHI = URL
				+ "/weixin/ChildLekangPayAccountList";

		//家长服务提交订单
		JIAZHANGFUWUFEIDINGDAN = URL
				+ "/weixin/ChildLekangAccountPay";

		//获取用户管理权限
		PERMISSION = URL
				+ "/Weixin/GetGuardianFunctionList?kgId=%1$s&userId=%2$s&appType=%3$s&appVer=%4$s&phoneModel=%5$s&osVer=%6$s&checkVer=%7$s";

		//用户头像上传
		AVATARUP = URL
				+ "/Weixin/GuardianChangeHeadImage";

		//获取幼儿园班级视频
		CHILDVIDEOLIST = URL
				+ "/Weixin/GetChildVideoList?ClassId=%1$s&KgId=%2$s";

		//获取幼儿园受限视频
		GETCHILDLIMITEDVIDEOLIST = URL
				+ "/Weixin/GetChildLimitedVideoList?kgid=%1$s&classid=%2$s&childid=%3$s";

		//获取娱乐信息
		AMUSEMENT = URL
				+ "/MobileSite/KnowledgeList?userId=%1$s";

		//月食谱
		RECIPESMONTHLIST = URL
				+ "/Weixin/RecipesMonthList?kgid=%1$s";

		//选课作业
		CMSHOMEWORKLIST = URL + "/weixin/GetCmsHomeWorkList?kgId=%1$s&classId=%2$s&rindex=%3$s&articleId=%4$s";

		//调用接口通知APP有新消息
		APPRECEIVEMESSAGE = URL + "/Weixin/AppReceiveMessage";

		//根据父母id获取互为父母的孩子和家长信息
		GETCHILDANDGUARDIANINFOBYUSERID = URL + "/Weixin/GetChildrenAndGuardiansByMainUserId?mainuserId=%1$s";

		//app一键标记为已读(最终版)
		APPREADALLMESSAGE = URL + "/weixin/AppReadAllMessage";

		//app获取家庭成员
		GUARDIANSHOWFAMILYMEMBER = URL + "/WeiXin/GuardianShowFamilyMember?UserId=%1$s";

		//获取APP教师端自定义选项接口（新）
		BEHAVIORCOMMENTCUSTOMMOBILE = URL + "/Weixin/BehaviorCommentCustomMobile?username=%1$s&child=%2$s&newdate=%3$s&type=%4$s";

		//提交APP教师端自定义选项接口（新）
		BEHAVIORCOMMENTMOBILECUSTOM = URL + "/Weixin/BehaviorCommentMobileCustom";

		//获取成长档案图片列表
		GETALBUMIMAGES = URL + "/Weixin/GetAlbumImages?albumId=%1$s";
	}
}
