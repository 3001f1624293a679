/*
 * Loads a GBK-encoded JSON area tree from the app asset Area.txt once, in the constructor, and
 * keeps the parsed Area object in a field. The getters walk that tree by index and return parallel
 * lists: provinces as a flat list, cities nested per province, and districts nested per city per
 * province. The name and id getters for each level build lists of the same shape, so index i (and
 * j, k) in one points at the same entry in the other. Every getter stops three entries short of
 * the end of the top-level data list.
 */
package com.dallazo.baoxianwang.utils;

import android.content.Context;

import com.dallazo.baoxianwang.bean.Area;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AreaFromFile {
	private Context context;
	private Area areas;
	/**
	 * Filled by readFile with the asset text, lines joined without separators; readFile returns
	 * its content.
	 */
	private StringBuilder builder;

	public AreaFromFile(Context context) {
		super();
		this.context = context;
		// This parse replaces the value readFile has already stored in areas from the same text.
		areas = JSONUtil.fromJson(readFile(), Area.class);
	}

	/*
	 * 获取省名
	 */
	public  ArrayList<String> getProvinceName(){
		ArrayList<String> provioncelist = new ArrayList<String>();
		// The bound skips the last three top-level entries: with 37 entries i runs 0 to 33, giving
		// 34 provinces, and with fewer than three entries the bound is negative, so the list comes
		// back empty. getProvinceId uses the same bound so the two lists line up.
		for (int i = 0; i < areas.getData().size()-3; i++) {
			 // 遍历省份
			provioncelist.add(areas.getData().get(i).getArea_name());

		}
		return provioncelist;
	}
	/*
	 * 获取省 id
	 */
	public ArrayList<String> getProvinceId(){
		ArrayList<String> provioncelist = new ArrayList<String>();
		for (int i = 0; i < areas.getData().size()-3; i++) {
			 // 遍历省份
			provioncelist.add(areas.getData().get(i).getArea_id());
		}
		return provioncelist;
	}

	/*
	 * 获取市名
	 */
	public ArrayList<ArrayList<String>> getCityName(){
		// 返回的结果
		ArrayList<ArrayList<String>> citys = new ArrayList<ArrayList<String>>();
		// 该省的城市列表（第二维）
		ArrayList<String> city = null;
		for (int i = 0; i < areas.getData().size()-3; i++) { // 遍历省份
			city = new ArrayList<String>();	// 该省的城市列表（第一维）
			// A province with no child list still gets an empty list added below, keeping
			// citys.get(i) aligned with province i.
			if(areas.getData().get(i).getChild() != null){
				for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
					// 遍历省份下面的城市
					city.add(areas.getData().get(i).getChild().get(j).getArea_name()); // 返回市名称
				}
			}
			citys.add(city);
		}
		return citys;
	}

	/*
	 * 获取市id
	 */
	public ArrayList<ArrayList<String>> getCityId(){
		// 返回的结果
		ArrayList<ArrayList<String>> citys = new ArrayList<ArrayList<String>>();
		// 该省的城市列表（第二维）
		ArrayList<String> city = null;

		for (int i = 0; i < areas.getData().size()-3; i++) { // 遍历省份
			city = new ArrayList<String>();	// 该省的城市列表（第一维）
			if(areas.getData().get(i).getChild() != null){
				for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
					// 遍历省份下面的城市
					city.add(areas.getData().get(i).getChild().get(j).getArea_id()); // 返回市id
				}
			}
			citys.add(city);
		}
		return citys;
	}
	/*
	 * 获取区县名称
	 */
	public ArrayList<ArrayList<ArrayList<String>>> getDistrictName() {
		ArrayList<ArrayList<ArrayList<String>>> countyss = new ArrayList<ArrayList<ArrayList<String>>>();
		ArrayList<String> country = null;
		ArrayList<ArrayList<String>> countrys = null;

		for (int i = 0; i < areas.getData().size()-3; i++) {
			// 遍历省份

			countrys = new ArrayList<ArrayList<String>>();
			if(areas.getData().get(i).getChild() != null){
				for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
					// 遍历省份下面的城市

					country = new ArrayList<String>();
					// A city with no child list yields an empty district list, so each district
					// list stays at the same position as its city in getCityName.
					if(areas.getData().get(i).getChild().get(j).getChild() != null){
						for (int k = 0; k < areas.getData().get(i).getChild()
								.get(j).getChild().size(); k++) { // 遍历城市下面的区域
							country.add(areas.getData().get(i).getChild().get(j)
									.getChild().get(k).getArea_name()); // 返回区县名称
						}
					}
					countrys.add(country);
				}
			}
			countyss.add(countrys);
		}
		return countyss;
	}

	/*
	 * 获取区县id
	 */
	public ArrayList<ArrayList<ArrayList<String>>> getDistrictId() {
		ArrayList<ArrayList<ArrayList<String>>> countyss = new ArrayList<ArrayList<ArrayList<String>>>();
		ArrayList<String> country = null;
		ArrayList<ArrayList<String>> countrys = null;

		for (int i = 0; i < areas.getData().size()-3; i++) {
			// 遍历省份

			countrys = new ArrayList<ArrayList<String>>();
			if(areas.getData().get(i).getChild() != null){
				for (int j = 0; j < areas.getData().get(i).getChild().size(); j++) {
					// 遍历省份下面的城市

					country = new ArrayList<String>();
					if(areas.getData().get(i).getChild().get(j).getChild() != null){
						for (int k = 0; k < areas.getData().get(i).getChild()
								.get(j).getChild().size(); k++) { // 遍历城市下面的区域
							country.add(areas.getData().get(i).getChild().get(j)
									.getChild().get(k).getArea_id()); // 返回区县id
						}
					}
					countrys.add(country);

				}
			}
			countyss.add(countrys);

		}
		return countyss;
	}

	/**
	 * 读取文件数据
	 *
	 * @return 返回字符串
	 */
	public String readFile() {
		try {
			/**
			 * InputStreamReader 用于将一个字节流中的字节解码成字符
			 */
			InputStreamReader isr = new InputStreamReader(context.getAssets()
					.open("Area.txt"), "gbk"); /* 根据数据保存时的格式进行指定 */
			/**
			 * BufferedReader 从字符输入流中读取文件中的内容，封装了一个新的缓冲字符流。关闭流，同时将关闭底层流
			 */
			BufferedReader br = new BufferedReader(isr);
			builder = new StringBuilder();
			String mimeTypeLine = null;

			// readLine drops line terminators, so the text is rebuilt with lines glued end to end
			// and no newline between them.
			while ((mimeTypeLine = br.readLine()) != null) {
				builder.append(mimeTypeLine);
			}
			br.close();
			isr.close();

			// Also stores the parsed tree in areas, so a later call to readFile refreshes the data
			// the getters read.
			areas = JSONUtil.fromJson(builder.toString(), Area.class);
		} catch (Exception e) {
			// Any read or parse error is only printed, and the method still goes on to return
			// builder's content.
			e.printStackTrace();
		}
		return builder.toString();
	}
}
