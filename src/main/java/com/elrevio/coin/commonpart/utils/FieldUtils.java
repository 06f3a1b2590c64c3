/*
 * Collects the string keys the app uses to read and write named fields, as public static String
 * values. They are not final, so they are not compile-time constants and cannot serve as switch
 * case labels. Several names share one value, so a key written through one name is read back
 * through another.
 */
package com.elrevio.coin.commonpart.utils;

/**
 * 字段常量统一管理
 */
public class FieldUtils {
    /**
     * 是否显示
     */
    public static String ISSHOW_CONTANS = "isShow";
    /**
     * Same "name" value as TAGNAME and ACTION_NAME.
     */
    public static String Name_CONTANS = "name";
    /**
     * Same "id" value as CIRCLE_ID.
     */
    public static String Id_CONTANS = "id";
    /**
     * Same "content" value as BUSINESS_CONTENT.
     */
    public static String CONTENT = "content";
    public static String HEAD = "head";
    public static String AUTOGRAPH = "autograph";
    public static String Img_CONTANS = "img";

    //    职位
    public static String POSITION_CONTANS = "position";
    public static String PositionName_CONTANS = "positionName";
    /**
     * Duplicates POSITION_CONTANS, since both hold "position"; distinct from PositionName_CONTANS.
     */
    public static String Position_CONTANS = "position";
    public static String MOBILE = "mobile";
    //    公司
    public static String Company_CONTANS = "company";

    //    行业
    public static String Industry_CONTANS = "industry";

    //    类型
    public static String INDUSTRY_CONTANS = "industry";

    /**
     * SALATY_CONTANS and Salary_CONTANS both hold "salary", just as Industry_CONTANS and
     * INDUSTRY_CONTANS both hold "industry".
     */
    public static String SALATY_CONTANS = "salary";
    public static String Salary_CONTANS = "salary";
    //工作经验
    public static String JOBEXPERIENCE = "jobExperience";
    //    到岗时间
    public static String JOBSTATUS_CONTANS = "jobStatus";
    //        地区
    public static String REGION_CONTANS = "region";
    /**
     * Same "rid" value as RID.
     */
    public static String RID_CONTANS = "rid";
    //    性别
    public static String Sex_CONTANS = "sex";
    //生日
    public static String Birthday_CONTANS = "birthday";
    //城市
    public static String City_CONTANS = "city";
    //邮箱
    public static String Email_CONTANS = "email";
    //工作经历时间
    public static String BeginDate_CONTANS = "beginDate";
    //    结束时间
    public static String EndDate_CONTANS = "endDate";

    /**
     * Same "endDate" value as EndDate_CONTANS.
     */
    public static String ENDDATE = "endDate";
    //评价
    public static String Evaluation_CONTANS = "evaluation";
    //求职状态
    public static String STATUS = "status";
    //专业领域及技能
    public static String SPECILAFIELEDNAME_CONTANS = "specialfieldName";
    // 手机号码
    public static String Iphone_CONTANS = "iphone";
    /**
     * Plain "level", distinct from MYLEVEL and VIPLEVEL.
     */
    public static String LEVEL = "level";
    //    个人爱好
    public static String INTERESTS = "interests";
    //所属行业
    public static String INDUSTRIES = "industries";
    public static String DEGREE = "degree";
    public static String JOBTITLE = "jobTitle";
    /**
     * The value is all lowercase "jobdemand", unlike the camelCase jobTitle and jobContent beside
     * it.
     */
    public static String JOBDEMAND = "jobdemand";
    public static String JobContent = "jobContent";
    //    个人特征
    public static String JOBPROPERTRY_CONTANS = "jobProperty";
    //    云币数
    public static String Registry_CONTANS = "registry";
    //个人简历身份证图片
    public static String CardImg_CONTANS = "cardImg";
    //    个人简历职业照片
    public static String ProfessionalPhoto_CONTANS = "professionalPhoto";
    /**
     * Distinct from CardImg_CONTANS: "card" against "cardImg".
     */
    public static String Card_CONTANS = "card";
    //    个人简历代表作品以及荣誉证书照片信息
    public static String PersonMovie_CONTANS = "personMovie";
    public static String CertificatePhoto_CONTANS = "certificatePhoto";
    public static String ENROLLMENTDATE_CONTANS = "enrollmentDate";
    //    结束时间
    public static String GRADUATIONDATE_CONTANS = "graduationDate";
    public static String JoinJobDate_CONTANS = "joinJobDate";
    //    学历证书
    public static String EDUCATIONPHOTO_CONTANS = "educationPhoto";
    public static String DEGREEPHOTO_CONTANS = "degreePhoto";
    //    在职证明
    public static String CompanyPhoto_CONTANS = "companyPhoto";
    /**
     * Holds "eScale", the same value as eScale_Contans.
     */
    public static String Scale_CONTANS = "eScale";
    public static String Username_CONTANS = "userName";
    public static String PAGE_CONTANS = "page";
    /**
     * Lowercase "pagesize", used alongside PAGE_CONTANS.
     */
    public static String PAGESIZE_CONTANS = "pagesize";
    public static String PROPERTY = "property";
    public static String RSSID = "rssId";
    public static String ORDERDIRECTION = "orderDirection";
    public static String ORDERFIELD = "orderField";
    public static String MYLEVEL = "myLevel";
    public static String VIPLEVEL = "vipLevel";
    public static String VIPEXPIREDATE = "vipExpireDate";
    public static String DISTRICT = "district";
    public static String GENDER = "gender";
    /**
     * Same "name" value as Name_CONTANS and ACTION_NAME.
     */
    public static String TAGNAME = "name";
    public static String EASE_USER_NAME = "easeName";
    public static String RELNAME = "realName";
    public static String ACTION_NAME = "name";
    public static String UidField = "uid";
    public static String PEOPLE_TYPE = "type";
    public static String PEOPLENUM = "peopleNum";
    public static String PLACE = "place";
    public static String YEAR = "year";
    public static String RESUME_TYPE = "resumeType";
    public static String STARTDATE = "startDate";
    /**
     * Spelled "lables", while LABEL_NAME holds "labels" and LidLables_CONTANS holds "lidLables";
     * the three are different keys.
     */
    public static String LABLES = "lables";
    public static String COLLECTSTATUS = "collectStatus";
    /**
     * "aid", distinct from the plain "id" of Id_CONTANS.
     */
    public static String ACTION_ID = "aid";
    public static String EID = "eid";
    public static String PID = "pid";
    public static String RID = "rid";
    public static String FRIENDID = "fid";
    public static String CIRCLETYP = "circleType";
    public static String HIRE_NUM = "hireNum";
    public static String PICGROUP = "picGroup";
    public static String PUBLIC_TYPE = "publicType";
    public static String COLLECTTYPE = "collectType";
    public static String EPID = "epid";
    /**
     * Same "id" value as Id_CONTANS.
     */
    public static String CIRCLE_ID = "id";
    public static String CIRCLE_NAME = "circleName";
    public static String REWARDPRICE = "rewardPrice";
    public static String indId_Contans = "indId";
    public static String occId_Contans = "occId";
    public static String regionId_Contans = "regionId";
    public static String phone_CONTANS = "phone";
    public static String KeyWord = "keyword";
    public static String INTERVIEWTIME = "interviewTime";
    //    职位状态
    public static String ISMEETS = "isMeets";
    public static String ResumeId = "resumeId";
    public static String ISSENDMSG = "isSendMsg";
    public static String ResumeState = "resumeState";
    public static String APPLYIDS = "applyIds";
    /**
     * "cid" key; BUSINESS_CONTENT below it repeats the value of CONTENT.
     */
    public static String BUSINESS_CID = "cid";
    public static String BUSINESS_CONTENT = "content";
    public static String createUser = "createUser";
    public static String eProperty_Contans = "eProperty";
    public static String eScale_Contans = "eScale";
    public static String rssSet_Contans = "rssSet";
    public static String rssName_Contans = "rssName";
    public static String publishDate_Contans = "publishDate";
    /**
     * Capitalized "Body", unlike the other values here.
     */
    public static String Body = "Body";
    public static String LABEL_NAME = "labels";

    public static String LidLables_CONTANS = "lidLables";
}
