/*
 * Carries three independent String values (a level name, a color string and a picture string),
 * each read and replaced through its own accessor. Nothing here parses or checks them, so each
 * holds exactly what was last set, or null.
 */
package com.ld.babyphoto.been.user.userInfo;

public class UserUseMsg {

    private String levelname;

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    private String rgb;

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    private String down_colour_pic;

    public String getDownColourPic() {
        return down_colour_pic;
    }

    public void setDownColourPic(String down_colour_pic) {
        this.down_colour_pic = down_colour_pic;
    }
}
