/*
 * Holds one message entry with twenty fields: IDs, a title and contents, read and type flags, a
 * count, two time strings, and two sets of logo, nickname and id fields marked by f and t
 * prefixes. Each field has one getter and one setter that store and return it unchanged.
 */
package com.ld.babyphoto.been.message;

public class ListMerchantMsg {

	/**
	 * third_mid is the only ID kept as a string. The other IDs here are ints that read as 0 when
	 * unset.
	 */
	private String third_mid;
	private String title;
	private int merchantmsguser_id;
	private int isread;
	private int tuserid;
	private int msgcount;
	private int id;
	private String flogo;
	private String typedesc;
	private String contents;
	/**
	 * createtime and time are separate strings, and neither is parsed.
	 */
	private String createtime;
	private int fmerchantid;
	private String fnickname;
	private int isuserid;
	private int itemid;
	private int type;
	private String tlogo;
	private String time;
	private String tnickname;
	private String currencyNoticeClass;

	/**
	 * This accessor and getMerchantmsguser_id keep the underscore of their fields, unlike the
	 * accessors in Data, which turn snake_case into camelCase.
	 */
	public String getThird_mid() {
		return third_mid;
	}

	public void setThird_mid(String third_mid) {
		this.third_mid = third_mid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMerchantmsguser_id() {
		return merchantmsguser_id;
	}

	public void setMerchantmsguser_id(int merchantmsguser_id) {
		this.merchantmsguser_id = merchantmsguser_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTuserid() {
		return tuserid;
	}

	public void setTuserid(int tuserid) {
		this.tuserid = tuserid;
	}

	/**
	 * flogo and fnickname pair with fmerchantid, and tlogo and tnickname pair with tuserid.
	 * Setting one side does not touch the other.
	 */
	public int getFmerchantid() {
		return fmerchantid;
	}

	public void setFmerchantid(int fmerchantid) {
		this.fmerchantid = fmerchantid;
	}

	public String getFlogo() {
		return flogo;
	}

	public void setFlogo(String flogo) {
		this.flogo = flogo;
	}

	public String getFnickname() {
		return fnickname;
	}

	public void setFnickname(String fnickname) {
		this.fnickname = fnickname;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getItemid() {
		return itemid;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getTlogo() {
		return tlogo;
	}

	public void setTlogo(String tlogo) {
		this.tlogo = tlogo;
	}

	public String getTnickname() {
		return tnickname;
	}

	public void setTnickname(String tnickname) {
		this.tnickname = tnickname;
	}

	public int getIsuserid() {
		return isuserid;
	}

	public void setIsuserid(int isuserid) {
		this.isuserid = isuserid;
	}

	/**
	 * isread is an int flag, and any int is accepted, not only 0 and 1.
	 */
	public int getIsread() {
		return isread;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getMsgcount() {
		return msgcount;
	}

	public void setMsgcount(int msgcount) {
		this.msgcount = msgcount;
	}

	public String getTypedesc() {
		return typedesc;
	}

	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}

	/**
	 * currencyNoticeClass is a plain string and is not checked against typedesc or type.
	 */
	public String getCurrencyNoticeClass() {
		return currencyNoticeClass;
	}

	public void setCurrencyNoticeClass(String currencyNoticeClass) {
		this.currencyNoticeClass = currencyNoticeClass;
	}

}
