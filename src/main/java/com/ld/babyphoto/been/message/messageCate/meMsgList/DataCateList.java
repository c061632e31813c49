/*
 * Holds one message list entry: its own id, three more integer ids (tid, sid, fuid), the sender's
 * nickname and logo, the content, time text, and an integer state.
 */
package com.ld.babyphoto.been.message.messageCate.meMsgList;

public class DataCateList {
    private int id;
    private int tid;
    private int sid;
    private int fuid;
    private String nickname;
    private String logo;
    private String content;
    private String time;
    /**
     * state is stored as given, with no range check, and it reads 0 when absent, like every int
     * field here.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getFuid() {
        return fuid;
    }

    public void setFuid(int fuid) {
        this.fuid = fuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
