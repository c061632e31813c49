/*
 * Holds one baby's profile as a mutable bean: identity, relation and guard flags, invite text,
 * name, pictures, birthdays, last login time, an authority value and two nested partner objects.
 * Every field is read and written only through a matching getter and setter, with no validation or
 * conversion and no defaults beyond Java's. Unset int fields read as 0 and unset references read
 * as null.
 */
package com.ld.babyphoto.been.baby.babyDetail;

public class BabyDetail {

	/**
	 * The int fields here start at 0, so a 0 read back cannot be told apart from a value that was
	 * never set.
	 */
	private int id;
	private int relation;
	private String rname;
	/**
	 * The accessors expose this field as RelationCount. Anything that matches by field name sees
	 * relation_count, while anything that matches by getter name sees RelationCount.
	 */
	private int relation_count;
	private int isguard;
	private int type;
	private int sex;
	private String inviteurl;
	private String invitecode;
	/**
	 * invite_desc and invite_brief have the same naming split as relation_count: they are reached
	 * through getInviteDesc and getInviteBrief.
	 */
	private String invite_desc;
	private String invite_brief;
	private String name;
	private String constellation;
	private String ulogo;
	private String fpic;
	private String pic;
	/**
	 * Both birthday fields are kept as plain strings, and no format is checked or parsed here.
	 */
	private String fbirthday;
	private String birthday;
	private String strlastLoginTime;
	private int authority;
	/**
	 * The setters store the two partner objects as given, and each stays null until its setter is
	 * called.
	 */
	private MotherPartner motherPartner;
	private FatherPartner fatherPartner;
	private String background_pic;

	public int getAuthority() {
		return authority;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public String getBackground_pic() {
		return background_pic;
	}

	public void setBackground_pic(String background_pic) {
		this.background_pic = background_pic;
	}

	public MotherPartner getMotherPartner() {
		return motherPartner;
	}

	public void setMotherPartner(MotherPartner motherPartner) {
		this.motherPartner = motherPartner;
	}

	public FatherPartner getFatherPartner() {
		return fatherPartner;
	}

	public void setFatherPartner(FatherPartner fatherPartner) {
		this.fatherPartner = fatherPartner;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public int getRelationCount() {
		return relation_count;
	}

	public void setRelationCount(int relation_count) {
		this.relation_count = relation_count;
	}

	public int getIsguard() {
		return isguard;
	}

	public void setIsguard(int isguard) {
		this.isguard = isguard;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getInviteurl() {
		return inviteurl;
	}

	public void setInviteurl(String inviteurl) {
		this.inviteurl = inviteurl;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getInviteDesc() {
		return invite_desc;
	}

	public void setInviteDesc(String invite_desc) {
		this.invite_desc = invite_desc;
	}

	public String getInviteBrief() {
		return invite_brief;
	}

	public void setInviteBrief(String invite_brief) {
		this.invite_brief = invite_brief;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getUlogo() {
		return ulogo;
	}

	public void setUlogo(String ulogo) {
		this.ulogo = ulogo;
	}

	public String getFpic() {
		return fpic;
	}

	public void setFpic(String fpic) {
		this.fpic = fpic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getFbirthday() {
		return fbirthday;
	}

	public void setFbirthday(String fbirthday) {
		this.fbirthday = fbirthday;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getStrlastLoginTime() {
		return strlastLoginTime;
	}

	public void setStrlastLoginTime(String strlastLoginTime) {
		this.strlastLoginTime = strlastLoginTime;
	}

}
