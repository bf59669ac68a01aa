/*
 * Holds a status code and a list of recharge options parsed or built elsewhere. Each option
 * carries a title, amount, coin count, bonus coins, a charge type, a pay code, an intro text and a
 * boolean flag. The classes only store values and have no logic beyond their accessors.
 */
package com.beltetec.reader.domain.recharge;

import java.util.List;

public class RechargeList{
	private int status;
    private List<Recharge>data;

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
	public List<Recharge> getData() {
		return data;
	}
	public void setData(List<Recharge> data) {
		this.data = data;
	}
	
	public static class Recharge{
		private String Title;
		private int Amount,Coin,BonusCoin,Chargetype;
		/**
		 * Starts false for every new Recharge, including ones built by the five-argument
		 * constructor, until setFlag changes it.
		 */
		private boolean flag = false;
		private String PayCode;
		private String Intro;
		
		public Recharge() {}
		/**
		 * Sets the title and the four numbers only; PayCode and Intro stay null until their
		 * setters are called.
		 */
		public Recharge(String title, int amount, int coin, int bonusCoin, int chargetype) {
			Title = title;
			Amount = amount;
			Coin = coin;
			BonusCoin = bonusCoin;
			Chargetype = chargetype;
		}
		public String getTitle() { return Title; }
		public void setTitle(String title) { Title = title; }
		public int getAmount() { return Amount; }
		public void setAmount(int amount) { Amount = amount; }
		public int getCoin() { return Coin; }
		public void setCoin(int coin) { Coin = coin; }
		public int getBonusCoin() { return BonusCoin; }
		public void setBonusCoin(int bonusCoin) { BonusCoin = bonusCoin; }
		public int getChargetype() { return Chargetype; }
		public void setChargetype(int chargetype) { Chargetype = chargetype; }
		public boolean isFlag() { return flag; }
		public void setFlag(boolean flag) { this.flag = flag; }
		public String getPayCode() { return PayCode; }
		public void setPayCode(String payCode) { PayCode = payCode; }
		public String getIntro() { return Intro; }
		public void setIntro(String intro) { Intro = intro; }
		
	}
}
