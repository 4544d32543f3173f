// Stand-in for the Umeng social SDK (outside service, no registry serves it): the platforms. QQ and QZONE
// are those of the first commit's controller code, the others those of the app's share screen.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, SMS
}
