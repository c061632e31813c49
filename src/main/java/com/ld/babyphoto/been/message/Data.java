/*
 * Holds a message summary: a list of ListMerchantMsg entries and four separate notice counts, each
 * with a plain getter and setter.
 */
package com.ld.babyphoto.been.message;

import java.util.ArrayList;

public class Data {

	/**
	 * This field is declared as ArrayList rather than List, so callers must pass an ArrayList, and
	 * it is stored as given, not copied.
	 */
	private ArrayList<ListMerchantMsg> listMerchantMsg;
	/**
	 * The four counts are set apart from the list and from each other, so none of them is derived
	 * from the size of listMerchantMsg.
	 */
	private int logisticmsg_notice_count;//系统消息个数
	private int discountmsg_notice_count;//鲜花消息个数
	private int systemmsg_notice_count;//公告消息个数
	private int mymsg_count;//回复消息个数
	
	
	public ArrayList<ListMerchantMsg> getListMerchantMsg() {
		return listMerchantMsg;
	}

	public void setListMerchantMsg(ArrayList<ListMerchantMsg> listMerchantMsg) {
		this.listMerchantMsg = listMerchantMsg;
	}

	public int getLogisticmsgNoticeCount() {
		return logisticmsg_notice_count;
	}

	public void setLogisticmsgNoticeCount(int logisticmsg_notice_count) {
		this.logisticmsg_notice_count = logisticmsg_notice_count;
	}

	public int getDiscountmsgNoticeCount() {
		return discountmsg_notice_count;
	}

	public void setDiscountmsgNoticeCount(int discountmsg_notice_count) {
		this.discountmsg_notice_count = discountmsg_notice_count;
	}

	public int getSystemmsgNoticeCount() {
		return systemmsg_notice_count;
	}

	public void setSystemmsgNoticeCount(int systemmsg_notice_count) {
		this.systemmsg_notice_count = systemmsg_notice_count;
	}

	public int getMymsgCount() {
		return mymsg_count;
	}

	public void setMymsgCount(int mymsg_count) {
		this.mymsg_count = mymsg_count;
	}
}
