/*
 * Groups a Discovery section, an Active section, a talkQun section and a des string into one
 * object that hands each part back unchanged.
 */
package com.ld.babyphoto.been.discovery;

public class Datum {

	private Discovery Discovery;
	private Active Active;
	private String des;
	/**
	 * Any of the three sections stays null until its setter is called.
	 */
	private TalkQun talkQun;

	public TalkQun getTalkQun() {
		return talkQun;
	}

	public void setTalkQun(TalkQun talkQun) {
		this.talkQun = talkQun;
	}

	public Discovery getDiscovery() {
		return Discovery;
	}

	public void setDiscovery(Discovery Discovery) {
		this.Discovery = Discovery;
	}

	public Active getActive() {
		return Active;
	}

	public void setActive(Active Active) {
		this.Active = Active;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

}
