/*
 * Inherits all of its behaviour from WXCallbackActivity and adds no members of its own.
 */
package com.ld.babyphoto.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
