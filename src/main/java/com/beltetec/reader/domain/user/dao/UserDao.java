/*
 * Stores users through the user DAO from DatabaseHelper. The current user is the first row whose
 * online column is 0. The coin, offline and monthly-day methods read that row with select, change
 * it and write it back with update. Each SQLException is printed and swallowed.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.support.db.DatabaseHelper;
import com.beltetec.reader.util.DateUtil;

import java.sql.SQLException;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDao {
	private Context context;

	@Inject
	public UserDao(@ActivityContext Context context) { this.context = context;}
	
	public void add(User user) {
		try {
			DatabaseHelper.getHelper(context).getUserDao().createOrUpdate(user);
		} catch(SQLException e) { e.printStackTrace(); }
	}
	public User select() {
		User user = null;
		try{
		    // queryForFirst gives null when no row has online 0.
		    user = DatabaseHelper.getHelper(context).getUserDao().queryBuilder().where().eq("online", 0).queryForFirst();
		}catch (SQLException e) { e.printStackTrace(); }
		return user;
	}
	
	public User selectById(int id) {
		  User user = null;
		  try{  
		   user = DatabaseHelper.getHelper(context).getUserDao().queryForId(id);
		  }catch (SQLException e) { e.printStackTrace(); }
		  return user;
		}
	
	public void update(User user) {
			try {
				DatabaseHelper.getHelper(context).getUserDao().update(user);
			} catch(SQLException e) { e.printStackTrace(); }
	}
	
	public void updateCoin(int coin) {
		User user = select();
		// Treats coin as a change to the balance; a stored "10" with coin -3 becomes "7".
		int coinAdd = Integer.valueOf(user.getCoin()) + coin; 
		user.setCoin(String.valueOf(coinAdd));
		update(user);
	}
	public void updateCoinAll(int coin) {
		User user = select();
		// Replaces the stored balance with coin instead of adding to it.
		user.setCoin(String.valueOf(coin));
		update(user);
	}
	public void delete(int id) {
		  try {
		   DatabaseHelper.getHelper(context).getUserDao().deleteById(id);
		  } catch(SQLException e) { e.printStackTrace(); }
		 }
	
	public void deleteAll() {
		 try {
			 // Loads every row and then deletes them as one batch.
			 DatabaseHelper.getHelper(context).
			 getUserDao().delete(
			 DatabaseHelper.getHelper(context).getUserDao().queryForAll());
		} catch(SQLException e) { e.printStackTrace(); }
	}
	
	//设置离线
	public void offline() {
		User user = select();
		user.setOnline(1);
		update(user);
	}
	
	/**
	 * Setting 0 makes select return this user; update changes only a row that is already stored.
	 */
	public void online(User user) {
		user.setOnline(0);
		update(user);
	}
	
	/**
	 * Returns 0 unless the current user has baoyue 1. Otherwise it takes the server time from
	 * Setting.current_time in seconds times 1000, or the device clock if that value is missing or
	 * does not parse. It then counts days up to duedate times 1000 with DateUtil.countDays.
	 */
	public int getMonthlyDays() {
		int days = 0;
		User user = select();
		if(user.getBaoyue() == 1){ //有包月
			SettingDao settingDao = new SettingDao(context);
			Long current_time = System.currentTimeMillis();
			if(settingDao != null) {
				Setting setting = settingDao.select();
				if(setting != null && setting.getCurrent_time() != null) {
					try {
						// If parsing fails, the exception is printed and the device time is kept.
						current_time = Long.valueOf(setting.getCurrent_time()) * 1000L;
					} catch(Exception e) { e.printStackTrace(); }
				}
			}
			Long dueDate = Long.valueOf(user.getDuedate());
			days = DateUtil.countDays(new Date(current_time), new Date(dueDate*1000L));
		}
		return days; 
	}
	
	
}
