/*
 * Opens the app's SQLite database through one shared OrmLite helper, creates eleven entity tables
 * on first run, and hands out a cached DAO for each entity. When DATABASE_VERSION rises, onUpgrade
 * drops the tables and calls onCreate to build them again. The User table is the exception when
 * the old version is 7: it keeps its rows and gains a column. Each DAO getter creates its DAO on
 * first call and keeps it in a field until close() clears all of them, so a DAO fetched before
 * close should be fetched again afterwards.
 */
package com.beltetec.reader.support.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.jsonCache.JsonCache;
import com.beltetec.reader.domain.readbook.BookExitPid;
import com.beltetec.reader.domain.readbook.BookMark;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.Payment;
import com.beltetec.reader.domain.user.SignIn;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.util.L;

import java.sql.SQLException;

/**
 * 数据库辅助帮助类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "book_city.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which empties most tables.
	 */
	private static final int DATABASE_VERSION = 10;
	
	/**
	 * Single helper for the process; only getHelper assigns it.
	 */
	private static DatabaseHelper instance;
	
	/**
	 * Each DAO field stays null until its getter first runs, and close() sets it back to null.
	 */
	private Dao<Setting,Integer>settingDao = null;
	private Dao<User,Integer>userDao = null;
	private Dao<JsonCache,Integer>cacheDao = null;
	private Dao<BookRack,Integer>bookRackDao = null;
	private Dao<Dir, Integer>bookDirDao=null;
	private Dao<BookMark, Integer>bookMarkDao=null;
	private Dao<BookExitPid, Integer>bookExitPids=null;
	private Dao<BookLastRead, Integer>bookLastReads=null;
	private Dao<SignIn, Integer>signInDao = null;
	private Dao<BuyBook,Integer>buyBookDao = null;
	private Dao<Payment,Integer> paymentDao = null;
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			L.i(DatabaseHelper.class.getName(), "onCreate");
			// createTableIfNotExists lets onCreate run again from onUpgrade even when the User
			// table was kept.
			TableUtils.createTableIfNotExists(connectionSource, Setting.class);
			TableUtils.createTableIfNotExists(connectionSource, User.class);
			TableUtils.createTableIfNotExists(connectionSource, JsonCache.class);
			TableUtils.createTableIfNotExists(connectionSource, BookRack.class);
			TableUtils.createTableIfNotExists(connectionSource,Dir.class);
			TableUtils.createTableIfNotExists(connectionSource,BookMark.class);
			TableUtils.createTableIfNotExists(connectionSource, BookExitPid.class);
			TableUtils.createTableIfNotExists(connectionSource, BookLastRead.class);
			TableUtils.createTableIfNotExists(connectionSource, BuyBook.class);
			TableUtils.createTableIfNotExists(connectionSource, SignIn.class);
			TableUtils.createTableIfNotExists(connectionSource, Payment.class);
		} catch (SQLException e) {
			L.e(DatabaseHelper.class.getName(), "Can't create database" + e);
			// onCreate cannot throw SQLException, so the failure is rethrown unchecked to whoever
			// opened the database.
			throw new RuntimeException(e);
		}
	}

	/**
	 * The first caller's context builds the helper; contexts passed on later calls are ignored.
	 */
	public static synchronized DatabaseHelper getHelper(Context context){
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new DatabaseHelper(context);
				}
			}
		}
		return instance;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			L.i(DatabaseHelper.class.getName(), "onUpgrade");
			// The true flag makes each drop ignore errors, so a table that does not exist yet does
			// not stop the sequence.
			TableUtils.dropTable(connectionSource, Setting.class, true);
			TableUtils.dropTable(connectionSource, JsonCache.class, true);
			TableUtils.dropTable(connectionSource, BookRack.class, true);
			TableUtils.dropTable(connectionSource, Dir.class, true);
			TableUtils.dropTable(connectionSource, BookMark.class, true);
			TableUtils.dropTable(connectionSource, BookExitPid.class, true);
			TableUtils.dropTable(connectionSource, BookLastRead.class, true);
			TableUtils.dropTable(connectionSource, BuyBook.class, true);
			TableUtils.dropTable(connectionSource, SignIn.class, true);
			TableUtils.dropTable(connectionSource, Payment.class, true);
			// Upgrading from 7 keeps the user rows and adds a point column that defaults to 0.
			// From any other version, such as 9 to 10, the User table is dropped like the rest. A
			// failed ALTER is only printed, so onCreate still runs.
			if (oldVersion == 7){
				try {
					getUserDao().executeRaw("ALTER TABLE tb_user ADD point int default 0 not null");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				TableUtils.dropTable(connectionSource, User.class, true);
			}
			// Rebuilds every dropped table and leaves a kept User table as it is.
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			L.e(DatabaseHelper.class.getName(), "Can't drop databases" + e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Creates the DAO on first call and returns the cached one afterwards; the getters below
	 * follow the same pattern.
	 */
	public Dao<Setting, Integer> getSettingDao() throws SQLException{
		if (settingDao == null) {
			settingDao = getDao(Setting.class);
		}
		return settingDao;
	}
	
	public Dao<User, Integer> getUserDao() throws SQLException{
		if (userDao == null) {
			userDao = getDao(User.class);
		}
		return userDao;
	}
	
	public Dao<JsonCache, Integer> getCacheDao() throws SQLException{
		if (cacheDao == null) {
			cacheDao = getDao(JsonCache.class);
		}
		return cacheDao;
	}
	public Dao<BookRack, Integer> getBookRackDao() throws SQLException{
		if (bookRackDao == null) {
			bookRackDao = getDao(BookRack.class);
		}
		return bookRackDao;
	}
	public Dao<Dir, Integer> getBookDirDao() throws SQLException{
		if (bookDirDao == null) {
			bookDirDao = getDao(Dir.class);
		}
		return bookDirDao;
	}
	public Dao<BookMark, Integer> getBookMarkDao() throws SQLException{
		if (bookMarkDao == null) {
			bookMarkDao = getDao(BookMark.class);
		}
		return bookMarkDao;
	}
	public Dao<BookExitPid, Integer> getBookExitPids() throws SQLException{
		if (bookExitPids == null) {
			bookExitPids = getDao(BookExitPid.class);
		}
		return bookExitPids;
	}
	public Dao<BookLastRead, Integer> getBookLastReads() throws SQLException{
		if (bookLastReads == null) {
			bookLastReads = getDao(BookLastRead.class);
		}
		return bookLastReads;
	}
	public Dao<BuyBook, Integer> getBuyBookDao() throws SQLException{
		if (buyBookDao == null) {
			buyBookDao = getDao(BuyBook.class);
		}
		return buyBookDao;
	}
	public Dao<SignIn, Integer> getSignInDao() throws SQLException{
		if (signInDao == null) {
			signInDao = getDao(SignIn.class);
		}
		return signInDao;
	}
	
	public Dao<Payment, Integer> getPaymentDao() throws SQLException{
		if (null ==  paymentDao){
			paymentDao = getDao(Payment.class);
		}
		return paymentDao;
	}
	@Override
	public void close() {
		// After the connection closes, the cached DAOs are dropped so later getter calls build new
		// ones.
		super.close();
		settingDao = null;
		userDao = null;
		cacheDao = null;
		bookRackDao = null;
		bookDirDao=null;
		bookMarkDao = null;
		bookExitPids = null;
		bookLastReads = null;
		buyBookDao = null;
		signInDao = null;
		paymentDao = null;
	}
}
