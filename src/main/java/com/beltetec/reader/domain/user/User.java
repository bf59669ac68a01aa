/*
 * Maps a user to the ORMLite table tb_user, keyed by suserid in the column user_id. The fields
 * msg, status and buy_books have no column and are not saved. db_buy_books is filled from the
 * related BuyBook rows when the user is read. UserDao uses the online column to find the current
 * user, 0 meaning online and 1 offline. Coins are kept as a string, and getCoin gives "0" when
 * none is set.
 */
package com.beltetec.reader.domain.user;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;

import java.util.Collection;

@DatabaseTable(tableName = "tb_user")

public class User extends BaseType{
	@DatabaseField(columnName = "user_name")
	private String user_name;
	@DatabaseField(columnName = "sex")
	private String sex;
	@DatabaseField(columnName = "session_id")
	private String session_id;
	/**
	 * UserDao.getMonthlyDays counts days only when this is 1, reading duedate as seconds.
	 */
	@DatabaseField(columnName = "baoyue")
	private int baoyue;
	/**
	 * A number of seconds kept as text; getMonthlyDays multiplies it by 1000 to get a Date.
	 */
	@DatabaseField(columnName ="duedate")
	private String duedate;
	@DatabaseField(columnName ="coin")
	private String coin;
	@DatabaseField(columnName ="coupon_read")
	  private int coupon_read;

	@DatabaseField(columnName = "acc_type")
	private String acc_type;
	/**
	 * msg and status have no annotation, so they exist only in memory.
	 */
	private String msg;
	@DatabaseField(columnName = "head_img")
	private String head_img;
	private int status;

	@DatabaseField(columnName = "vip")
	private int vip;
	
	@DatabaseField(columnName = "unread")
	private int unread;
	@DatabaseField(columnName = "unread_review")
	private int unread_review;
	
	
	/**
	 * Plain collection with no mapping; only db_buy_books is loaded from the database.
	 */
	private Collection<BuyBook> buy_books;
	/**
	 * eager = true loads the related BuyBook rows together with the user row.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<BuyBook> db_buy_books;
	
	/**
	 * Primary key used by selectById and delete in UserDao.
	 */
	@DatabaseField(id= true,columnName = "user_id")
	private int suserid;
	
	@DatabaseField(columnName = "point")
	private int point;

	/**
	 * UserDao.select returns the first row with 0 here; offline() sets 1 and online() sets 0.
	 */
	@DatabaseField(columnName = "online")
	private int online;

	public int getOnline() {
		return online;
	}
	public void setOnline(int online) {
		this.online = online;
	}

   public void setSuserid(int suserid) {
      this.suserid = suserid;
   }
   public int getSuserid() {
      return suserid;
   }


   public ForeignCollection<BuyBook> getDb_buy_books() {
		return db_buy_books;
	}
	public void setDb_buy_books(ForeignCollection<BuyBook> db_buy_books) {
		this.db_buy_books = db_buy_books;
	}
	public Collection<BuyBook> getBuy_books() {
		return buy_books;
	}

	public void setBuy_books(Collection<BuyBook> buy_books) {
		this.buy_books = buy_books;
	}

	public String getHead_img() {
		return head_img;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

  public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setBaoyue(int baoyue) {
		this.baoyue = baoyue;
	}

	 public void setStatus(int status) {
		this.status = status;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}
	public int getCoupon_read() {
		return coupon_read;
	}
	public void setCoupon_read(int coupon_read) {
		this.coupon_read = coupon_read;
	}
	public void setDuedate(String duedate) {
		this.duedate = duedate;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getSex() {
		return sex;
	}

	public String getSession_id() {
		return session_id;
	}

	public int getBaoyue() {
		return baoyue;
	}

	public int getStatus() {
		return status;
	}

	public String getCoin() {
		// Null or empty becomes "0", so UserDao.updateCoin can parse it; for example, a null coin
		// plus 5 is stored as "5".
		if(coin==null||coin.equals("")){
			return "0";
		}else{
			return coin;
		}
	}
	
	public String getAcc_type() {
		return acc_type;
	}
	public void setAcc_type(String acc_type) {
		this.acc_type = acc_type;
	}

	public String getDuedate() {
		return duedate;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public int getUnread_review() {
		return unread_review;
	}

	public void setUnread_review(int unread_review) {
		this.unread_review = unread_review;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
	
}
