package com.pellara.xdxmjz.constant;

/**
 * Url参数值，可以无限定扩展
 * 
 * 
 */
public class URLUtil {
	/** 服务器地址 */
	public static final String SERVER = "http://203.0.113.10:83/PellaRaApp/";
	/** 个人照片 */
	public static final String PIC = "http://203.0.113.10:83/File/coursehead/";
	/** App更新 */
	public static final String User_Up_Data = SERVER + "version.do";
	/** App首次欢迎引导页 */
	public static final String User_First_Welcome = SERVER + "yindao.do";
	/** 登录 */
	public static final String User_Login = SERVER + "jzlogin.do";
	/** 注册 */
	public static final String User_Register = SERVER + "jzsignup.do";
	/** 忘记密码 */
	public static final String User_Forgetr = SERVER + "jzupdatepwd.do";
	
	/** 常见问题和意见反馈 */
	public static final String User_XueXiTwo = SERVER + "jzfankui.do";
	/** 常见问题和意见反馈 */
	public static final String User_XueXi_Three = SERVER + "jzjihua.do";
	/** 校园反馈 */
	public static final String User_XueXiTwoPlanTwo = SERVER + "upfankui.do";
	/** 校园反馈评分 */
	public static final String User_XueXiTwoPlan = SERVER + "pingfen.do";

	/** 进入个人信息界面 */
	public static final String User_Personal = SERVER + "jzinfo.do";
	/** 进入个人信息界面2 */
	public static final String User_Personal_Get = SERVER + "xlinfo.do";
	/**更改个人信息（年级、生日、姓名和性别）*/
	public static final String User_Personal_Update = SERVER + "updatejzinfo.do";
	/**更改钱包密码 */
	public static final String User_Teaching_Individual = SERVER + "gaifk.do";
	/** 我的分享 */
	public static final String User_My_Share = SERVER + "fx.do";
	/** 课表安排 */
	public static final String User_Student = SERVER + "kebiao.do";
	/**删除排课 */
	public static final String User_Student_Delete = SERVER + "dtpk.do";
	/** 我的消息 */
	public static final String User_Message = SERVER + "pushrecord.do";
	/** 我的课表 */
	public static final String User_Student_One = SERVER + "jzkebiao.do";
	/** 我的订单 */
	public static final String User_Ding_Dan = SERVER + "order.do";
	/** 我的 */
	public static final String User_My_Fragment = SERVER + "jzme.do";
	/** 进入教学计划界面 */
	public static final String User_Teaching_Plan = SERVER + "jihua.do";
	/** 已结单教学计划 */
	public static final String User_Grow = SERVER + "jzjihua.do";

	/** main页——>banner页 */
	public static final String User_Shou_Ye_Banner = SERVER + "main_banner.do";
	/** main页——>article页 */
	public static final String User_Shou_Ye_Article = SERVER + "main_article.do";
	/** main页——>course页 */
	public static final String User_Shou_Ye_Course = SERVER + "main_course.do";
	/** main页——>news页 */
	public static final String User_Shou_Ye_News = SERVER + "main_news.do";
	/** main页——>areas页 */
	public static final String User_Shou_Ye_Area = SERVER + "main_area.do";
	/** main页——>activity页 */
	public static final String User_Shou_Ye_Activity = SERVER + "main_activity.do";
	/** main页——>teacher页 */
	public static final String User_Shou_Ye_Teacher = SERVER + "main_teacher.do";

	/** 我的订单-我的资金明细 */
	public static final String User_Wallet_Details = SERVER + "jzmingxi.do";
	/** 我的订单-申请提现 */
	public static final String User_WithdrawDepositMoney = SERVER + "tixian.do";
	/** 我的订单-下单/ 发布单 */
	public static final String User_OrderReleasingTwo = SERVER + "manord.do";
	/** 优选订单 */
	public static final String User_Courses = SERVER + "jiedan.do";
	/** 加入家庭 */
	public static final String User_Family = SERVER + "jiedan.do";
	/** 获取家庭教Skan排课时间 */
	public static final String User_Course_Scheduling = SERVER + "paike.do";
	/** 获取家庭教Skan排课时间2 */
	public static final String User_Course_Scheduling_Add = SERVER + "rowpk.do";
	
	/** 优选订单-会话（申请的老师会显示这里） */
	public static final String User_Order_The_Teacher = SERVER + "jiedanth.do";
	/** 我的优选订单-历史订单-申请退款 */
	public static final String User_Refund = SERVER + "refund.do";
	/** 申请和优选老师 */
	public static final String User_Student_Information_Apply = SERVER + "signup.do";
	/** 申请和优选老师 */
	public static final String User_Student_Information = SERVER + "sdinfo.do";
	/** 微信支付 */
	public static final String User_Pay_Wx = SERVER + "wechatpay.do";
	/** 支付 */
	public static final String User_Pay = SERVER + "payoder.do";
	/** 获取首页服务协议文本数据 */
	public static final String User_Service = SERVER + "head.do";
	/** 获取服务协议文本数据 */
	public static final String User_Service_Agreement = SERVER + "useragree.do";
	/** 获取未选中课程 */
	public static final String User_Shopping_Cart = SERVER + "beixuan.do";
	/** 获取课程时间段 */
	public static final String User_GiveLessons = SERVER + "thgtime.do";
	/** 购物车删除未选中课程 */
	public static final String User_Shopping_Deletebx = SERVER + "deletebx.do";
	/** 上传个人图片 */
	public static final String User_Upload_Pic = SERVER + "sc.do";
	/** 科目年级 */
	public static final String User_Newly_Course_Two = SERVER + "grade.do";
	/** 科目课程 */
	public static final String User_Newly_Course = SERVER + "subject.do";
	/** 学生教学管理-定时定量 */
	public static final String User_Teaching_Area = SERVER + "shoukequ.do";
	/** 学生教学管理-定时定量2 */
	public static final String User_Teaching_Area_Save = SERVER + "quyuadd.do";
	/** 学生教学管理-我的钱包(预支付款) */
	public static final String User_Payment = SERVER + "newadd.do";
	/** 学生教学管理-我的钱包(预支付款)-下一步 */
	public static final String User_Payment_Two = SERVER + "getmoney.do";

	/** 搜索老师 */
	public static final String User_Search = SERVER + "ssth.do";
	/** 当前地址 */
	public static final String User_City = SERVER + "getdizhi.do";
	/** 老师详情 */
	public static final String User_Teacher_Info = SERVER + "thinfo.do";
	/** 家教风采 */
	public static final String User_Teacher = SERVER + "fengcai.do";
	/** 筛选学科 */
	public static final String User_Subject = SERVER + "course.do";
	/** 筛选学科列表 */
	public static final String User_Subject_Parama = SERVER + "parama.do";
	/** 课程筛选 */
	public static final String User_Subject_Screen = SERVER + "shaixun.do";
	/** 身份退出 */
	public static final String User_Set = SERVER + "return.do";

}
