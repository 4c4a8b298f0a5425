/*
 * Fixed set of share targets for the channel picker; each constant carries a display name, an icon
 * drawable resource and a view-type number, numbered 1 to 5 in declaration order.
 */
package com.galdenia.library.share.entity;

import com.galdenia.library.R;

public enum ShareChannel {
    WeChat_Fiend("微信朋友", R.drawable.icon_wx_logo_friend, 1),
    WeChat_Moments("微信朋友圈", R.drawable.icon_wx_logo_moments, 2),
    QQ("QQ", R.drawable.icon_qq_logo, 3),
    QQ_Zone("QQ空间", R.drawable.icon_qzone_logo, 4),
    WeiBo("新浪微博", R.drawable.icon_weibo_logo, 5);

    public String channelName;
    public int channelIcon;
    /**
     * The adapter in this document orders cells by declaration order through EnumSet, not by this
     * number.
     */
    public int channelViewType;

    ShareChannel(String channelName, int channelIcon, int channelViewType) {
        this.channelName = channelName;
        this.channelIcon = channelIcon;
        this.channelViewType = channelViewType;
    }
}
