// Stand-in for the Umeng social SDK (outside service, no registry serves it): a platform account; only passed on.
package com.umeng.socialize.bean;

public class SNSPair {
}
