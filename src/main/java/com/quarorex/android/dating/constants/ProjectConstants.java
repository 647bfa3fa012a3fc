package com.quarorex.android.dating.constants;

/**
 * Constants
 * 
 */
public class ProjectConstants {

	/** 网络请求 */
	public static final class URL {

		/**
		 * Every operation posts to this one endpoint; the gact code selects what is requested.
		 * The system property dating.service.url points it elsewhere.
		 */
		public static final String URL_SERVICE = System.getProperty("dating.service.url", "https://service.example/gact/gact.aspx");
	}

	/**
	 * Sent as gactId in the User-Agent1 header and passed back to ResponseListener callbacks.
	 */
	public static final class Gact {

		/** 注册 */
		public static final int Gact_1001 = 1001;
		/** 登录 */
		public static final int Gact_1002 = 1002;
		/** 上传用户通讯录 */
		public static final int Gact_1003 = 1003;
		/** 获取用户个人信息 */
		public static final int Gact_1004 = 1004;
		/** 更改用户基本信息 */
		public static final int Gact_1005 = 1005;
		/** 修改用户登录密码 */
		public static final int Gact_1006 = 1006;
		/** 按条件获取活动列表 */
		public static final int Gact_1007 = 1007;
		/** 获取活动参与人员列表 */
		public static final int Gact_1008 = 1008;
		/** 新增或编辑个人创建的活动 */
		public static final int Gact_1009 = 1009;
		/** 获取验证码 */
		public static final int Gact_1010 = 1010;

	}

	/** Bundle key */
	public static final class BundleKey {
		/**
		 * Keys for passing a fragment's name and its arguments in a Bundle.
		 */
		public static final String KEY_FRAGMENT_ARGUMENTS = "KEY_FRAGMENT_ARGUMENTS";
		public static final String KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME";
		/** The fellow member a detail screen shows. */
		public static final String KEY_FELLOW_MEMBER = "KEY_FELLOW_MEMBER";
	}

	/** 键值对的key */
	public static final class PreferenceKey {

		// 配置文件
		public final static String NAME = "dating";

		/**
		 * Keys within the preference file named by NAME.
		 */
		public final static String FELLOW_IS_INIT_FROM_CACHE = "FELLOW_IS_INIT_FROM_CACHE";
		/** 这里用于判断联系人是显示所有联系人还是已加入的联系人 */
		public final static String FELLOW_SHOW_MODE = "FELLOW_SHOW_MODE";
	}

	/** 第三方设置 */
	public static final class ThirdPartySet {

		public final static String APP_KEY_RONG_CLOUD = "YOUR_RONG_CLOUD_APP_KEY";
		public final static String APP_SECRET_RONG_CLOUD = "YOUR_RONG_CLOUD_APP_SECRET";
	}

}
