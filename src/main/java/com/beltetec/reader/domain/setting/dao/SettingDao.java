/*
 * Reads and writes the single settings row through the settings DAO from DatabaseHelper, always
 * keyed at id 1. Each SQLException is printed and swallowed, and callers see null or 0.
 */
package com.beltetec.reader.domain.setting.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingDao {
	private Context context;

	@Inject
	public SettingDao(@ActivityContext Context context) { this.context = context;}
	
	public void add(Setting setting) {
		try {
			// Forcing id 1 makes createOrUpdate replace the same row each time, which is the row
			// select reads by id 1.
			setting.setId(1);
			DatabaseHelper.getHelper(context).getSettingDao().createOrUpdate(setting);
		} catch(SQLException e) { e.printStackTrace(); }
	}
	public Setting select() {
		Setting setting = null;
		try{
			// Stays null when the row does not exist or the query fails.
			setting = DatabaseHelper.getHelper(context).getSettingDao().queryForId(1);
		}catch (SQLException e) { e.printStackTrace(); }
		return setting;
	}
	public int update(Setting setting) {
		try {
			// Null input returns 0 without touching the database; otherwise it returns the row
			// count from ORMLite's update.
			if(setting != null) {
				return DatabaseHelper.getHelper(context).getSettingDao().update(setting);
			}
		} catch(SQLException e) { e.printStackTrace(); }
		return 0;
	}
}
