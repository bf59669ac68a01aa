/*
 * Holds app settings in the ORMLite table tb_setting. Only id, activity_url, current_time,
 * launch_img and login_type are database columns. The other fields live in memory only and come
 * back unset after a row is stored and read again. SettingDao always stores this object under id
 * 1, and UserDao reads current_time from it to count subscription days.
 */
package com.beltetec.reader.domain.setting;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.select.Poster;

import java.util.List;

@DatabaseTable(tableName = "tb_setting")
public class Setting extends BaseType{
	 /**
	  * Primary key; SettingDao.add overwrites it with 1, so the table keeps a single row.
	  */
	 @DatabaseField(id = true)
	 private int id;
	 
	 @DatabaseField(columnName = "activity_url")
	 private String activity_url;

	 /**
	  * Stored as text; UserDao.getMonthlyDays parses it with Long.valueOf and treats it as
	  * seconds, so a value of 60 becomes 60000 ms.
	  */
	 @DatabaseField(columnName = "current_time")
	 private String current_time;
	 
	 @DatabaseField(columnName = "launch_img")
	 private String launch_img;
	 
	 @DatabaseField(columnName = "login_type")
	 private String login_type;
	 
	 /**
	  * Package-private and not annotated, so it is never written to the table.
	  */
	 JsonObject baoyue_config;
	 
	 /**
	  * This field and those below it have no column, so they are not saved.
	  */
	 private String coin;
	 
	 private int status;
	 
	 private int vip;
	 
	 private List<Poster> posters;
	 
	 private int coupon_read;
	 
	 private int global_type;

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public JsonObject getBaoyue_config() {
		return baoyue_config;
	}

	public void setBaoyue_config(JsonObject baoyue_config) {
		this.baoyue_config = baoyue_config;
	}

	public String getCurrent_time() {
		return current_time;
	}

	public void setCurrent_time(String current_time) {
		this.current_time = current_time;
	}

	public String getActivity_url() {
		return activity_url;
	}

	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}

	public String getLaunch_img() {
		return launch_img;
	}

	public void setLaunch_img(String launch_img) {
		this.launch_img = launch_img;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCoupon_read() {
		return coupon_read;
	}

	public void setCoupon_read(int coupon_read) {
		this.coupon_read = coupon_read;
	}

	public List<Poster> getPosters() {
		return posters;
	}

	public void setPosters(List<Poster> posters) {
		this.posters = posters;
	}

	public String getLogin_type() {
		return login_type;
	}

	public void setLogin_type(String login_type) {
		this.login_type = login_type;
	}

	public int getGlobal_type() {
		return global_type;
	}

	public void setGlobal_type(int global_type) {
		this.global_type = global_type;
	}

	 
}
