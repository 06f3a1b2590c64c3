/*
 * Enumerates the share targets offered to the user, each pairing a display label with a mipmap
 * icon resource and an integer id. The two static lookups scan values() in declaration order and
 * return the first constant whose id or label matches, or null when none does.
 */
package com.elrevio.coin.commonpart.enums;

import com.elrevio.coin.R;

/**
 * <p>描述：分享第三方枚举类<p><br/>
 */
public enum SharedEnum {
    SHARED_ENUM_PICTURE("生成海报",R.mipmap.icon_listen_particulars_share_generate_post,0),
    SHARED_ENUM_WC("微信",R.mipmap.icon_listen_particulars_share_wechat,1),
    SHARED_ENUM_WCC("朋友圈",R.mipmap.icon_listen_particulars_share_circleoffriends,2),
    SHARED_ENUM_QZ("QQ",R.mipmap.icon_listen_particulars_share_qq,3),
    SHARED_ENUM_MYCONTANT("懂行好友",R.mipmap.icon_listen_particulars_share_donghang_friends,4),
    SHARED_ENUM_COPY("复制链接",R.mipmap.icon_listen_particulars_share_copylink,5),

    SHARED_ENUM_TX("懂行圈子",R.mipmap.icon_listen_particulars_share_donghang_friends,6),
    SHARED_ENUM_QQ("QQ空间",R.mipmap.umeng_socialize_qzone_on,7),
    SHARED_ENUM_SINA("微博",R.mipmap.umeng_socialize_weibo,8),
    SHARED_ENUM_HY("懂行好友",R.mipmap.default_qrcode_gray,9);

    private int Id;
    private String sharedName;
    private int sharedDrawable;

    /**
     * 分享名字、图标和编号
     */
    SharedEnum(String sharedName,int sharedDrawable,int Id){
        this.sharedName=sharedName;
        this.sharedDrawable=sharedDrawable;
        this.Id=Id;
    }

    /**
     * Linear search by id; the ids declared here run 0 to 9 without repeats, so any other number
     * gives null.
     */
    public static SharedEnum valueOf(int id){
        for (SharedEnum e: values()) {
         if(e.Id()==id){
             return e;
         }
        }
        return null;
    }
    /**
     * Calls equals on each constant's label, so a null name matches nothing and gives null. Labels
     * repeat: "懂行好友" returns SHARED_ENUM_MYCONTANT (id 4), never SHARED_ENUM_HY (id 9).
     */
    public static SharedEnum valueOfname(String name){
        for (SharedEnum e: values()) {
            if(e.sharedName().equals(name)){
                return e;
            }
        }
        return null;
    }
    /**
     * 获取名称
     */
    public String sharedName(){
      return sharedName;
    }

    public int sharedDrawable() {
        return sharedDrawable;
    }

    public int Id() {
        return Id;
    }
}
