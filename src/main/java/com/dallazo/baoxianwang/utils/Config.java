/*
 * Integer codes kept in one place so screens can tag and recognise jumps between them, such as
 * choosing an insurer or editing an address. All fourteen values differ, and 101, 107 and 111 are
 * not taken.
 */
package com.dallazo.baoxianwang.utils;

public class Config {
	// 选择保司页跳转-项目id
	public static final int CHOOSE_COM = 100;
	// 选择保司页跳转-已录入信息
	public static final int POLICY_SELECT_PID = 102;
	// 新增被保险人
	public static final int ADD_CONTACT = 103;
	// 已录入被保险人页-选择被保险人
	public static final int POLICY_SELECT_CONTACTS = 104;
	// 速保比项目页-选择两个产品时传入的产品id,用于跳转到对比页
	public static final int COMPARE_PROS_PID = 105;
	// 项目首页-理赔查询-添加理赔
	public static final int ADD_LOG_CONTACTS = 106;
	// 编辑名称
	public static final int MY_INFO_EDIT_NAME = 108;
	// 编辑地址
	public static final int MY_INFO_EDIT_DETAIL_ADDRESS = 109;
	// 客户地址
	public static final int CLIENT_ADDRESS = 110;
	// 修改拜访日志
	public static final int ADD_LOG_CLIENT = 112;
	// 语音
	public static final int Voice = 113;
	// 跳出方案页面
	public static final int PLAN = 114;
	// 推广编辑
	public static final int TG_EDIT = 115;
	// 选简历
	public static final int WORK_PEOPLE = 116;
}
