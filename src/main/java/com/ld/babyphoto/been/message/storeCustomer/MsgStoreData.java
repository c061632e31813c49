/*
 * Represents one entry of a multi-type list, keeping ids, nicknames, logo strings, message text,
 * time strings and counts as plain fields. The type field serves two roles: getItemType returns it
 * to the BaseQuickAdapter multi-item machinery to choose a row layout, and getType and setType
 * expose the same value, so changing the type changes how the entry is drawn. Apart from that,
 * every method reads or writes one field with no checks.
 */
package com.ld.babyphoto.been.message.storeCustomer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgStoreData implements MultiItemEntity {
    /**
     * itemid and id are separate fields with their own accessors, so setting one leaves the other
     * untouched.
     */
    private int itemid;
    /**
     * The field keeps its underscore while the accessors are getMerchantmsguserId and
     * setMerchantmsguserId. Anything that maps by field name sees merchantmsguser_id, and anything
     * that maps by accessor sees the camel-case form.
     */
    private int merchantmsguser_id;
    private int id;
    private int tuserid;
    private int fmerchantid;
    private String flogo;
    private String fnickname;
    /**
     * Defaults to 0, so an object whose type was never set reports view type 0 to the adapter.
     */
    private int type;
    private String contents;
    /**
     * createtime and time are kept as raw strings, and nothing here parses or checks their format.
     */
    private String createtime;
    private String tlogo;
    private String tnickname;
    /**
     * isuserid and isread are ints rather than booleans, so any value, not only 0 or 1, is stored
     * and returned unchanged.
     */
    private int isuserid;
    private int isread;
    private String time;
    private String typedesc;
    private int msgcount;
    private String title;
    /**
     * Nested object that stays null until setCurrencyNoticeClass is called; getCurrencyNoticeClass
     * returns that same reference.
     */
    private CurrencyNoticeClass currencyNoticeClass;

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMerchantmsguserId() {
        return merchantmsguser_id;
    }

    public void setMerchantmsguserId(int merchantmsguser_id) {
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

    public CurrencyNoticeClass getCurrencyNoticeClass() {
        return currencyNoticeClass;
    }

    public void setCurrencyNoticeClass(CurrencyNoticeClass currencyNoticeClass) {
        this.currencyNoticeClass = currencyNoticeClass;
    }
}
