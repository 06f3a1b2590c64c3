/*
 * Builds the string-keyed parameter maps that other code passes on as request parameters. Each
 * static builder creates a new HashMap, stores its arguments under fixed keys (string literals or
 * FieldUtils constants) and returns the map. Numbers are turned into decimal text, and many text
 * values go through Utils.returnStr first. Optional values are left out entirely when
 * TextUtils.isEmpty reports them empty, or when an int filter is zero or below the method's
 * threshold, so the receiver sees a missing key rather than a blank one. The builders share no
 * state and can be called in any order; only getPaySing and getVerification read outside state
 * (PreferencesUtil), and several builders log the finished map through LogUtils.
 */
package com.elrevio.coin.commonpart.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member except the one static field is a static builder, so callers never need an instance.
 * Each call returns a map nobody else holds, so a caller may add or remove keys without affecting
 * later calls.
 */
public class MapUtils {

    public static int ALL = 2;

    /**
     * 登录
     *
     * @return
     */
    public static HashMap Login(String telephone, String password, String longitude, String latitude, String deviceToken, String region) {
        // Every argument is stored unchanged under its own literal key, with no emptiness checks.
        // A null argument therefore becomes a null value in the map rather than a missing key.
        // Longitude and latitude travel as the caller's strings, not as numbers, so their format
        // is whatever the caller produced.
        HashMap ipMap = new HashMap();
        ipMap.put("telephone", telephone);
        ipMap.put("password", password);
        ipMap.put("longitude", longitude); // 经度
        ipMap.put("latitude", latitude);    // 纬度
        ipMap.put("deviceToken", deviceToken);  //设备号
        ipMap.put("region", region); // 区域
        return ipMap;
    }

    /**
     * 验证码登录
     *
     * @return
     */
    public static HashMap codeLogin(String phone, String verificationCode, String longitude, String latitude, String deviceToken, String region) {
        // Same six-key layout as Login, but the phone number and code go under phone and
        // verificationCode instead of telephone and password. Nothing is omitted, so null
        // arguments stay in the map as null values.
        HashMap ipMap = new HashMap();
        ipMap.put("phone", phone);
        ipMap.put("verificationCode", verificationCode);
        ipMap.put("longitude", longitude); // 经度
        ipMap.put("latitude", latitude);    // 纬度
        ipMap.put("deviceToken", deviceToken);  //设备号
        ipMap.put("region", region); // 区域
        return ipMap;
    }

    /**
     * 发送信息验证码
     */
    public static HashMap sendVerifyCode(String telephone, int type, String codeStr) {
        // codeStr is added only when TextUtils.isEmpty is false, so both null and "" leave the key
        // out. type is appended to an empty string, which gives its decimal form: type 2 is sent
        // as "2" and type -1 as "-1".
        HashMap ipMap = new HashMap();
        ipMap.put("telephone", telephone);
        if (!TextUtils.isEmpty(codeStr)) {
            ipMap.put("codeStr", codeStr);
        }
        ipMap.put("type", type + "");
        return ipMap;
    }

    /**
     * 发送信息验证码
     */
    public static HashMap sendVerifyCode2(String telephone) {
        // Single-key form of sendVerifyCode with no type and no codeStr. telephone is stored as
        // given, so a null number becomes a null value.
        HashMap ipMap = new HashMap();
        ipMap.put("telephone", telephone);
        return ipMap;
    }


    /**
     * 绑定手机号
     */
    public static HashMap BindPhoto(String phone, int uid, String verifyCode) {
        // uid is appended to an empty string, which yields its decimal text, e.g. 1057 becomes
        // "1057". phone and verifyCode are stored as given with no emptiness check.
        HashMap ipMap = new HashMap();
        ipMap.put("phone", phone);
        ipMap.put("uid", uid + "");
        ipMap.put("verifyCode", verifyCode);
        return ipMap;
    }

    /**
     * 修改页面参数
     *
     * @param uid
     * @return
     */
    public static HashMap<String, String> SeclectInfoParameter(int uid) {
        // Unlike most builders here, the map is typed HashMap<String, String>. deviceType is
        // always the constant "0", whatever the arguments, so callers cannot choose another device
        // type through this method.
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put("deviceType", "0");
        return parameterMap;
    }


    /**
     * 添加简历意件
     *
     * @return
     */
    public static HashMap AddJobInParameter(int rid, int uid, int jobProperty, String region, String position, String industry, String salary, int isShow) {
        // The four integer arguments become decimal strings, while the four text fields pass
        // through Utils.returnStr before storage. All eight keys are always present, so there is
        // no partial form that leaves a field out.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.RID_CONTANS, rid + "");
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.JOBPROPERTRY_CONTANS, jobProperty + "");
        parameterMap.put(FieldUtils.REGION_CONTANS, Utils.returnStr(region));
        parameterMap.put(FieldUtils.POSITION_CONTANS, Utils.returnStr(position));
        parameterMap.put(FieldUtils.INDUSTRY_CONTANS, Utils.returnStr(industry));
        parameterMap.put(FieldUtils.SALATY_CONTANS, Utils.returnStr(salary));
        parameterMap.put(FieldUtils.ISSHOW_CONTANS, isShow + "");
        return parameterMap;
    }

    /**
     * 修改简历意件
     */
    public static HashMap UpJobInParameter(int id, String salary, String position, String industry, String jobProperty, String region, int isShow, String jobStatus) {
        // Keyed by the record id instead of rid and uid. Here jobProperty is a String passed
        // through Utils.returnStr rather than an int as in AddJobInParameter, and the jobStatus
        // key is added, which the add form lacks. All eight keys are always stored.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.Id_CONTANS, id + "");
        parameterMap.put(FieldUtils.SALATY_CONTANS, Utils.returnStr(salary)); // 薪酬
        parameterMap.put(FieldUtils.POSITION_CONTANS, Utils.returnStr(position)); //职位类型
        parameterMap.put(FieldUtils.INDUSTRY_CONTANS, Utils.returnStr(industry)); //行业类型
        parameterMap.put(FieldUtils.JOBPROPERTRY_CONTANS, Utils.returnStr(jobProperty)); // 工作性质
        parameterMap.put(FieldUtils.REGION_CONTANS, Utils.returnStr(region));
        parameterMap.put(FieldUtils.ISSHOW_CONTANS, isShow + "");
        parameterMap.put(FieldUtils.JOBSTATUS_CONTANS, Utils.returnStr(jobStatus));
        return parameterMap;

    }


    /**
     * 添加自我亮点标签
     */
    public static HashMap AddHighlightTag(int uid, int rid, String tagName) {
        // Uses FieldUtils.RID, not the RID_CONTANS constant used by the resume intention builders,
        // so the two key constants are not interchangeable when editing. tagName passes through
        // Utils.returnStr.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.RID, rid + "");
        ipMap.put(FieldUtils.TAGNAME, Utils.returnStr(tagName));
        return ipMap;
    }

    /**
     * 查询简历状况
     */

    public static HashMap SelectResume(int resumeId) {
        // String.valueOf(int) gives the same text as resumeId + "", e.g. 88 becomes "88".
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.ResumeId, String.valueOf(resumeId));
        return ipMap;

    }

    /**
     * 推荐圈子
     *
     * @return
     */
    public static HashMap RecommendCircleParameter(int uid, int page, int pageSize) {
        // All three integers become decimal strings. page and pageSize are sent exactly as given,
        // so the caller decides numbering and size, e.g. page 1 with pageSize 20 sends "1" and
        // "20".
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return ipMap;
    }

    /**
     * 推荐圈子2
     *
     * @return
     */
    public static HashMap RecommendCircleParameter2(int uid, int page, int pageSize, int circleType, String region) {
        // Extends RecommendCircleParameter with circleType and region. region uses the literal key
        // "region" and passes through Utils.returnStr, while circleType is always sent, 0
        // included.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put("circleType", circleType + "");
        ipMap.put("region", Utils.returnStr(region));
        return ipMap;
    }


    /**
     * 添加教育经历
     */
    public static HashMap AddEduEParameter(int uid, int rid, int sid, String schoolName, String college, String enrollmentDate,
                                           String graduationDate, String specialField, String degree, int isTongzhao, String professionDescription,
                                           String degreePhoto, String educationPhoto) {
        // The identifiers, school name, dates, special field and isTongzhao are always stored.
        // degreePhoto, educationPhoto, degree, college and professionDescription are added only
        // when non-empty, so a blank field removes the key instead of sending "". For example
        // degree "" with college "Math" yields a college key but no degree key.
        HashMap parameterMap = new HashMap();
        parameterMap.put("sid", sid + "");
        parameterMap.put("schoolName", Utils.returnStr(schoolName)); // 院校名字
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.RID_CONTANS, rid + "");
        parameterMap.put(FieldUtils.ENROLLMENTDATE_CONTANS, Utils.returnStr(enrollmentDate)); // 入学时间
        parameterMap.put(FieldUtils.GRADUATIONDATE_CONTANS, Utils.returnStr(graduationDate)); //毕业时间
        parameterMap.put(FieldUtils.SPECILAFIELEDNAME_CONTANS, Utils.returnStr(specialField)); // 专业
        if (!TextUtils.isEmpty(degreePhoto))
            parameterMap.put(FieldUtils.DEGREEPHOTO_CONTANS, degreePhoto);
        if (!TextUtils.isEmpty(educationPhoto))
            parameterMap.put(FieldUtils.EDUCATIONPHOTO_CONTANS, educationPhoto);
        if (!TextUtils.isEmpty(degree)) {
            parameterMap.put("degree", degree); // 学历
        }
        parameterMap.put("isTongzhao", isTongzhao + ""); // 是否统招
        if (!TextUtils.isEmpty(college))
            parameterMap.put("college", college); // 院系名称
        if (!TextUtils.isEmpty(professionDescription))
            parameterMap.put("professionDescription", professionDescription); // 专业描述
        return parameterMap;
    }

    /**
     * 修改教育经历
     */
    public static HashMap UpEduEParameter(int id, int uid, int rid, int sid, String schoolName, String college, String enrollmentDate, String graduationDate,
                                          String specialField, String degree, int isTongzhao, String professionDescription, String degreePhoto, String educationPhoto) {

        // Same keys and omission rules as AddEduEParameter plus the record id under the literal
        // key "id". An empty optional argument leaves its key out, so this builder cannot send an
        // explicit empty value for those fields.
        HashMap parameterMap = new HashMap();
        parameterMap.put("sid", sid + "");
        parameterMap.put("schoolName", Utils.returnStr(schoolName)); // 院校名字
        parameterMap.put("id", id + "");
        parameterMap.put(FieldUtils.RID_CONTANS, rid + "");
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.ENROLLMENTDATE_CONTANS, Utils.returnStr(enrollmentDate)); // 入学时间
        parameterMap.put(FieldUtils.GRADUATIONDATE_CONTANS, Utils.returnStr(graduationDate)); //毕业时间
        parameterMap.put(FieldUtils.SPECILAFIELEDNAME_CONTANS, Utils.returnStr(specialField)); // 专业
        if (!TextUtils.isEmpty(degreePhoto))
            parameterMap.put(FieldUtils.DEGREEPHOTO_CONTANS, degreePhoto);
        if (!TextUtils.isEmpty(educationPhoto))
            parameterMap.put(FieldUtils.EDUCATIONPHOTO_CONTANS, educationPhoto); //学历图片
        if (!TextUtils.isEmpty(degree)) {
            parameterMap.put("degree", degree); // 学历
        }
        parameterMap.put("isTongzhao", isTongzhao + ""); // 是否统招
        if (!TextUtils.isEmpty(college))
            parameterMap.put("college", college); // 院系名称
        if (!TextUtils.isEmpty(professionDescription))
            parameterMap.put("professionDescription", professionDescription); // 专业描述
        return parameterMap;

    }

    /**
     * 简历列表
     *
     * @return
     */
    public static HashMap GetReumseParameter(int uid, int page, int pageSize) {
        // The paging keys here are the literals "page" and "pagesize" (all lower case), not the
        // FieldUtils paging constants used by other builders, so the two families must not be
        // mixed when a call is moved.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put("page", page + "");
        ipMap.put("pagesize", pageSize + "");
        return ipMap;

    }

    /**
     * 根据用户id获取简历id
     */
    public static HashMap GetReumseIdParameter(int uid, int resumeType) {
        // Both integers are always sent; resumeType 0 still appears as "0" because there is no
        // filter.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.RESUME_TYPE, resumeType + "");
        return ipMap;
    }


    //添加工作经历
    public static HashMap AddJobExParameter(int uid, int rid, int workType, String company, int city, int eNature, String beginDate,
                                            String endDate, String industry, String scale, String position, String positionName,
                                            String salary, String jobContent, String department, int rank, int isJob, int specialDate) {
        // uid, workType, rid, city and eNature are always stored as decimal text. The text fields
        // that follow are added only when non-empty, and department additionally passes through
        // Utils.returnStr after its check.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put("workType", workType + "");
        parameterMap.put("rid", rid + "");
        parameterMap.put("city", city + "");
        parameterMap.put("eNature", eNature + "");
        //公司名字
        if (!TextUtils.isEmpty(company))
            parameterMap.put(FieldUtils.Company_CONTANS, company);
        //起始时间
        if (!TextUtils.isEmpty(beginDate))
            parameterMap.put(FieldUtils.BeginDate_CONTANS, beginDate);
        //公司规模
        if (!TextUtils.isEmpty(scale))
            parameterMap.put(FieldUtils.Scale_CONTANS, scale);
        //所属行业
        if (!TextUtils.isEmpty(industry))
            parameterMap.put(FieldUtils.Industry_CONTANS, industry);
        //所属职位类型
        if (!TextUtils.isEmpty(position))
            parameterMap.put(FieldUtils.Position_CONTANS, position);
        //职位名称
        if (!TextUtils.isEmpty(positionName))
            parameterMap.put(FieldUtils.PositionName_CONTANS, positionName);
        //薪酬
        if (!TextUtils.isEmpty(salary))
            parameterMap.put(FieldUtils.SALATY_CONTANS, salary);
        //工作内容简要
        if (!TextUtils.isEmpty(jobContent))
            parameterMap.put(FieldUtils.JobContent, jobContent);
        //所在部门
        if (!TextUtils.isEmpty(department))
            parameterMap.put("department", Utils.returnStr(department));
        //工作级别
        parameterMap.put("rank", rank + "");
        // isJob and specialDate, like rank just above, are sent unconditionally as decimal text,
        // so 0 reaches the map as "0".
        parameterMap.put("isJob", isJob + "");
        parameterMap.put("specialDate", specialDate + "");
        // The end date comes from endDate only when specialDate is not 1 and endDate is non-empty;
        // otherwise Utils.getCurrTime() is stored. So specialDate 1 sends the current time
        // whatever endDate holds, and specialDate 0 with an empty endDate also falls back to it.
        if (specialDate != 1 && !TextUtils.isEmpty(endDate))
            parameterMap.put(FieldUtils.EndDate_CONTANS, endDate);
        else
            parameterMap.put(FieldUtils.EndDate_CONTANS, Utils.getCurrTime());
        // The finished map is passed to LogUtils.i under tag "inff" through its toString text,
        // which includes every stored value.
        LogUtils.i("inff", "添加工作经验" + parameterMap.toString());
        return parameterMap;
    }

    /**
     * 添加简历用户信息
     */
    public static HashMap AddUseMessageParamete(int uid, String name, int sex, String joinJobDate, String city,
                                                String birthday, String registry, String card, String img, String cardImg,
                                                String iphone, String email, int rid) {
        // uid and sex are always stored. Each text argument is added only when TextUtils.isEmpty
        // is false, so passing null or "" for, say, email leaves the email key out of the map.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.Sex_CONTANS, sex + "");
        if (!TextUtils.isEmpty(name)) {
            ipMap.put(FieldUtils.Name_CONTANS, name);
        }
        //入职时间
        if (!TextUtils.isEmpty(joinJobDate)) {
            ipMap.put(FieldUtils.JoinJobDate_CONTANS, joinJobDate);
        }
        //居住地址
        if (!TextUtils.isEmpty(city)) {
            ipMap.put(FieldUtils.City_CONTANS, city);
        }
        //出生日期
        if (!TextUtils.isEmpty(birthday)) {
            ipMap.put(FieldUtils.Birthday_CONTANS, birthday);
        }
        //现户籍
        if (!TextUtils.isEmpty(registry)) {
            ipMap.put(FieldUtils.Registry_CONTANS, registry);
        }
        //身份证照片
        if (!TextUtils.isEmpty(card)) {
            ipMap.put(FieldUtils.Card_CONTANS, card);
        }
        //个人照片
        if (!TextUtils.isEmpty(img)) {
            ipMap.put(FieldUtils.Img_CONTANS, img);
        }
        //身份证号
        if (!TextUtils.isEmpty(cardImg)) {
            ipMap.put(FieldUtils.CardImg_CONTANS, cardImg);
        }
        //电话号码
        if (!TextUtils.isEmpty(iphone)) {
            ipMap.put(FieldUtils.Iphone_CONTANS, iphone);
        }
        //邮箱
        if (!TextUtils.isEmpty(email)) {
            ipMap.put(FieldUtils.Email_CONTANS, email);
        }
        // rid is appended last and is always present, 0 included.
        ipMap.put("rid", rid + "");
        return ipMap;
    }

    /**
     * 修改简历用户信息
     */
    public static HashMap UpUseMessageParamete(int id, String name, int sex, String joinJobDate, String city, String birthday, String
            registry, String card, String img, String cardImg, String iphone, String email, String studentNo, int rid) {
        // Keyed by the record id instead of uid. Besides the text fields shared with
        // AddUseMessageParamete, it has the optional literal key "studentNo", added only when
        // non-empty. Sex is always stored between the optional fields.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        //名字
        if (!TextUtils.isEmpty(name)) {
            ipMap.put(FieldUtils.Name_CONTANS, name);
        }
        //入职时间
        if (!TextUtils.isEmpty(joinJobDate)) {
            ipMap.put(FieldUtils.JoinJobDate_CONTANS, joinJobDate);
        }
        //居住地址
        if (!TextUtils.isEmpty(city)) {
            ipMap.put(FieldUtils.City_CONTANS, city);
        }
        //出生日期
        if (!TextUtils.isEmpty(birthday)) {
            ipMap.put(FieldUtils.Birthday_CONTANS, birthday);
        }
        //性别
        ipMap.put(FieldUtils.Sex_CONTANS, sex + "");
        //现户籍
        if (!TextUtils.isEmpty(registry)) {
            ipMap.put(FieldUtils.Registry_CONTANS, registry);
        }
        //身份证照片
        if (!TextUtils.isEmpty(card)) {
            ipMap.put(FieldUtils.Card_CONTANS, card);
        }
        //个人照片
        if (!TextUtils.isEmpty(img)) {
            ipMap.put(FieldUtils.Img_CONTANS, img);
        }
        //身份证号
        if (!TextUtils.isEmpty(cardImg)) {
            ipMap.put(FieldUtils.CardImg_CONTANS, cardImg);
        }
        //电话号码
        if (!TextUtils.isEmpty(iphone)) {
            ipMap.put(FieldUtils.Iphone_CONTANS, iphone);
        }
        //邮箱
        if (!TextUtils.isEmpty(email)) {
            ipMap.put(FieldUtils.Email_CONTANS, email);
        }
        if (!TextUtils.isEmpty(studentNo)) {
            ipMap.put("studentNo", studentNo);
        }
        // rid is stored unconditionally after all the optional fields.
        ipMap.put("rid", rid + "");
        // Logs the whole map under tag "inff"; every value stored above, including identity and
        // contact fields when present, is part of that text.
        LogUtils.i("inff", "geng=" + ipMap.toString());
        return ipMap;
    }


    /**
     * 圈子筛选列表2
     */
    public static HashMap GetCircleNameCircleSelectList(int page, int pageSize,
                                                        int uid, int circleType, String circleName) {

        // Builds page, pageSize, circleName and circleType entries. circleName passes through
        // Utils.returnStr and circleType is always sent, even when 0.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put(FieldUtils.CIRCLE_NAME, Utils.returnStr(circleName));
        ipMap.put(FieldUtils.CIRCLETYP, circleType + "");
        return ipMap;
    }

    /**
     * 所有圈子
     *
     * @param page       页码
     * @param pageSize   每页记录数
     * @param orderField 排序字段
     * @return
     */
    public static HashMap GetAllCircleSelectList(int page, int pageSize, String orderField, int uid, int circleType) {

        // uid and the two paging values are always present, and orderField passes through
        // Utils.returnStr.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.ORDERFIELD, Utils.returnStr(orderField));
        // circleType 0 leaves the key out, which acts as no type filter. Any other value,
        // negatives included, is sent, e.g. -1 becomes "-1".
        if (circleType != 0) {
            ipMap.put(FieldUtils.CIRCLETYP, circleType + "");
        }
        return ipMap;
    }

    /**
     * 修改个人荣誉
     */
    public static HashMap UpUseMessageParamete(int id, String name, int resumeType, String evaluation, String lidLables, String professionalPhoto, String personMovie, String certificatePhoto, String companyPhoto) {
        // Overload told apart from the fourteen-argument UpUseMessageParamete by its parameter
        // list. name is stored as given with no emptiness check, so null stays a null value.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        ipMap.put(FieldUtils.Name_CONTANS, name);
        // resumeType 0 omits the key; any other value is sent as decimal text.
        if (resumeType != 0) {
            ipMap.put(FieldUtils.RESUME_TYPE, resumeType + "");
        }
        if (!TextUtils.isEmpty(evaluation)) {
            // evaluation + "" is reached only for a non-empty string, so the concatenation leaves
            // the text unchanged.
            ipMap.put(FieldUtils.Evaluation_CONTANS, evaluation + "");
        }
        if (!TextUtils.isEmpty(lidLables)) {
            ipMap.put(FieldUtils.LidLables_CONTANS, lidLables);
        }
        if (!TextUtils.isEmpty(professionalPhoto)) {
            ipMap.put(FieldUtils.ProfessionalPhoto_CONTANS, professionalPhoto);
        }
        if (!TextUtils.isEmpty(personMovie)) {
            ipMap.put(FieldUtils.PersonMovie_CONTANS, personMovie);
        }
        if (!TextUtils.isEmpty(certificatePhoto)) {
            ipMap.put(FieldUtils.CertificatePhoto_CONTANS, certificatePhoto);
        }
        if (!TextUtils.isEmpty(companyPhoto)) {
            ipMap.put(FieldUtils.CompanyPhoto_CONTANS, companyPhoto);
        }
        // The map, with every optional field that survived the checks above, is logged under tag
        // "inff".
        LogUtils.i("inff", ipMap.toString());
        return ipMap;
    }

    /**
     * 获取圈子成员
     *
     * @param page           页码
     * @param pageSize       每页记录数
     * @param circleId       圈子id
     * @param isReturnMaster
     * @return
     */
    public static HashMap getCircleMemberParamete(int page, int pageSize, int circleId, int isReturnMaster) {
        // isReturnMaster is sent as given, both 0 and 1 included, alongside the paging values and
        // the circle id under FieldUtils.CIRCLE_ID.
        HashMap ipMap = new HashMap();
        ipMap.put("isReturnMaster", isReturnMaster + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put(FieldUtils.CIRCLE_ID, circleId + "");
        return ipMap;
    }


    /**
     * 获取圈子详情
     */
    public static HashMap getCircleDetailParamete(int uid, int cid) {
        // cid uses the literal key "cid" while uid uses FieldUtils.UidField, so the two
        // identifiers go under different key styles.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put("cid", cid + "");
        return ipMap;
    }

    /**
     * 刷新简历
     */

    public static HashMap RefreshResumeParamete(int resumeId) {
        // Same single-key shape as SelectResume and GetEduListParamete; the resume id is converted
        // with + "", which gives the same text as String.valueOf.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.ResumeId, resumeId + "");
        return ipMap;
    }

    /**
     * 删除简历
     */
    public static HashMap DeleteResumeParamete(int id, int rid) {
        // id and rid are both always sent; rid uses the literal "rid" key rather than a FieldUtils
        // constant.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        ipMap.put("rid", rid + "");
        return ipMap;
    }


    /**
     * 删除
     */
    public static HashMap DeleteResumeOther(int id, int type) {
        // type is sent as decimal text without any range check, so whatever number the caller
        // picks reaches the map.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        ipMap.put("type", type + "");
        return ipMap;
    }


    /**
     * 获取简历初始信息
     */

    public static HashMap GetInformationResumeParamete(int uid) {

        // Only the uid is sent, as decimal text.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        return ipMap;
    }

    /**
     * 设置简历完善度
     */
    public static HashMap SetUpResumeParamete(int resumeId, int resumeState) {
        // resumeState is sent as whatever integer is given, with no range check, e.g. 80 becomes
        // "80".
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.ResumeId, resumeId + "");
        ipMap.put(FieldUtils.ResumeState, resumeState + "");
        return ipMap;
    }


    /**
     * 查询教育经历列表
     */
    public static HashMap GetEduListParamete(int resumeId) {
        // Single resume-id key, converted with + "".
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.ResumeId, resumeId + "");
        return ipMap;
    }

    /**
     * 设置圈子状态
     */
    public static HashMap setCircleState(int uid, int circleId) {
        // Pairs the uid with the circle id under FieldUtils.CIRCLE_ID; both are always present.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.CIRCLE_ID, circleId + "");
        return ipMap;
    }

    /**
     * 公司动态列表
     *
     * @param eid
     * @param uid
     * @param pageSize
     * @param page
     * @return
     */
    public static HashMap selectEPositionByPage(int eid, int uid,
                                                int pageSize, int page, String region, String city, int property
    ) {
        // eid, uid and the paging values are always present; city, region and property are
        // optional filters added below.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.EID, eid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");

        // city and region are added only when non-empty; the + "" on a non-empty string leaves it
        // unchanged.
        if (!TextUtils.isEmpty(city)) {
            ipMap.put(FieldUtils.City_CONTANS, city + "");
        }
        if (!TextUtils.isEmpty(region)) {
            ipMap.put(FieldUtils.REGION_CONTANS, region + "");
        }
        // property is added only when greater than 0, so both 0 and negative values mean no
        // property filter.
        if (property > 0) {
            ipMap.put(FieldUtils.PROPERTY, property + "");
        }

        return ipMap;
    }

    /**
     * 获取绩效
     *
     * @param eid
     * @param uid
     * @return
     */
    public static HashMap getPositionId(int eid, int uid) {
        // Sends eid and uid, both as decimal text.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.EID, eid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        return ipMap;
    }

    /**
     * 删除公司动态
     *
     * @param id
     * @return
     */
    public static HashMap deletePosition(int id) {
        // Sends only the record id.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        return ipMap;
    }

    /**
     * 修改公司动态
     */
    public static HashMap updatePosition(int id, String jobTitle, int eid,
                                         String region, String city, String district, String industry, String position,
                                         int jobExperience, int degree,
                                         int salary, int property, String labels,
                                         String jobDemand, double rewardPrice, String hireNum) {
        HashMap ipMap = new HashMap();
        // Every key is always stored: ints as decimal text, strings through Utils.returnStr.
        // rewardPrice is a double, so 50 is sent as "50.0" and 12.5 as "12.5", which the receiving
        // side has to accept.
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        ipMap.put(FieldUtils.JOBTITLE, Utils.returnStr(jobTitle));
        ipMap.put(FieldUtils.EID, eid + "");
        ipMap.put(FieldUtils.REGION_CONTANS, Utils.returnStr(region));
        ipMap.put(FieldUtils.City_CONTANS, Utils.returnStr(city));
        ipMap.put(FieldUtils.DISTRICT, Utils.returnStr(district));
        ipMap.put(FieldUtils.INDUSTRY_CONTANS, Utils.returnStr(industry));
        ipMap.put(FieldUtils.Position_CONTANS, Utils.returnStr(position));
        ipMap.put(FieldUtils.JOBEXPERIENCE, jobExperience + "");
        ipMap.put(FieldUtils.DEGREE, degree + "");
        ipMap.put(FieldUtils.SALATY_CONTANS, salary + "");
        ipMap.put(FieldUtils.PROPERTY, property + "");
        ipMap.put(FieldUtils.LABLES, Utils.returnStr(labels));
        ipMap.put(FieldUtils.JOBDEMAND, Utils.returnStr(jobDemand));
        ipMap.put(FieldUtils.REWARDPRICE, rewardPrice + "");
        ipMap.put(FieldUtils.HIRE_NUM, Utils.returnStr(hireNum));
        return ipMap;
    }

    /**
     * 添加动态标签
     *
     * @return
     */
    public static HashMap addpositionTag(int eid, String tagname) {
        // tagname passes through Utils.returnStr and goes under FieldUtils.TAGNAME, the same key
        // AddHighlightTag uses.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.EID, eid + "");
        ipMap.put(FieldUtils.TAGNAME, Utils.returnStr(tagname));
        return ipMap;

    }

    /**
     * 编辑工作经验
     */
    public static HashMap EditJobExParameter(int id, int uid, int rid, int workType, String company,
                                             int city, int eNature, String beginDate, String endDate, String
                                                     industry, String scale, String position, String positionName,
                                             String salary, String jobContent, String department, int rank, int isJob, int specialDate) {
        // Same optional-field rules as AddJobExParameter, plus the record id. uid here uses the
        // literal key "uid" rather than FieldUtils.UidField.
        HashMap parameterMap = new HashMap();
        parameterMap.put("id", id + "");
        parameterMap.put("uid", uid + "");
        parameterMap.put("workType", workType + "");
        parameterMap.put("rid", rid + "");
        parameterMap.put("city", city + "");
        parameterMap.put("eNature", eNature + "");
        //公司名字
        if (!TextUtils.isEmpty(company))
            parameterMap.put(FieldUtils.Company_CONTANS, company);
        //起始时间
        if (!TextUtils.isEmpty(beginDate))
            parameterMap.put(FieldUtils.BeginDate_CONTANS, beginDate);
        //公司规模
        if (!TextUtils.isEmpty(scale))
            parameterMap.put(FieldUtils.Scale_CONTANS, scale);
        //所属行业
        if (!TextUtils.isEmpty(industry))
            parameterMap.put(FieldUtils.Industry_CONTANS, industry);
        //所属职位类型
        if (!TextUtils.isEmpty(position))
            parameterMap.put(FieldUtils.Position_CONTANS, position);
        //职位名称
        if (!TextUtils.isEmpty(positionName))
            parameterMap.put(FieldUtils.PositionName_CONTANS, positionName);
        //薪酬
        if (!TextUtils.isEmpty(salary))
            parameterMap.put(FieldUtils.SALATY_CONTANS, salary);
        //工作内容简要
        if (!TextUtils.isEmpty(jobContent))
            parameterMap.put(FieldUtils.JobContent, jobContent);
        //所在部门
        if (!TextUtils.isEmpty(department))
            parameterMap.put("department", Utils.returnStr(department));
        //工作级别
        parameterMap.put("rank", rank + "");
        // isJob and specialDate, like rank above, are always sent.
        parameterMap.put("isJob", isJob + "");
        parameterMap.put("specialDate", specialDate + "");
        // Only specialDate 0 sends endDate, stored as given even when null or empty; any other
        // value, e.g. 1 or 2, stores Utils.getCurrTime() instead. AddJobExParameter tests
        // specialDate != 1 together with an empty endDate, so the two builders choose the end date
        // by different rules.
        if (specialDate == 0)
            parameterMap.put(FieldUtils.EndDate_CONTANS, endDate);
        else
            parameterMap.put(FieldUtils.EndDate_CONTANS, Utils.getCurrTime());
        // The map is logged under tag "inff" with its full contents.
        LogUtils.i("inff", "更新工作经验" + parameterMap.toString());
        return parameterMap;
    }


    /**
     * 商机信息列表
     *
     * @return
     */
    public static HashMap GetSelectType(int page, int pageSize, int publicType, String region) {
        // The sort order is fixed: orderField "create_date" and orderDirection "desc", whatever
        // the caller passes. region is always present via Utils.returnStr.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.PAGE_CONTANS, page + "");
        parameterMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        parameterMap.put(FieldUtils.PUBLIC_TYPE, publicType + "");
        parameterMap.put("orderField", "create_date");
        parameterMap.put("orderDirection", "desc");
        parameterMap.put("region", Utils.returnStr(region));
        return parameterMap;
    }

    /**
     * 商机行业
     */
    public static HashMap GetSelectNameType(int page, int pageSize, String businessContent) {

        // businessContent passes through Utils.returnStr. No sort keys are added, unlike
        // GetSelectType.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.PAGE_CONTANS, page + "");
        parameterMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        parameterMap.put(FieldUtils.BUSINESS_CONTENT, Utils.returnStr(businessContent));
        return parameterMap;
    }

    /**
     * 添加内容
     */
    public static HashMap addContent(int publicType, int uid, String content,
                                     String picGroup, String projectName, String projectHead, String projectContact, String company,
                                     String industries, String position, String email, String projectPhoto) {
        // uid is stored twice, under FieldUtils.UidField and FieldUtils.createUser. All project
        // fields pass through Utils.returnStr and are always present, so an empty form field still
        // produces its key.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.PUBLIC_TYPE, publicType + "");
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.CONTENT, Utils.returnStr(content));
        parameterMap.put(FieldUtils.PICGROUP, Utils.returnStr(picGroup));
        parameterMap.put(FieldUtils.createUser, uid + "");
        parameterMap.put("projectName", Utils.returnStr(projectName));  //项目名称
        parameterMap.put("projectHead", Utils.returnStr(projectHead)); //项目负责人
        parameterMap.put("projectContact", Utils.returnStr(projectContact));  //项目联系人
        parameterMap.put("company", Utils.returnStr(company));  //公司名称
        parameterMap.put("industries", Utils.returnStr(industries)); //行业
        parameterMap.put("position", Utils.returnStr(position));  //联系人职位
        parameterMap.put("email", Utils.returnStr(email)); //邮箱
        parameterMap.put("projectPhoto", Utils.returnStr(projectPhoto));
        return parameterMap;
    }

    /**
     * 编辑商机
     */
    public static HashMap updateContent(int circleId, int publicType, int uid, String content,
                                        String picGroup, String projectName, String projectHead, String projectContact, String company,
                                        String industries, String position, String email, String projectPhoto) {
        // Same keys as addContent plus the item id under FieldUtils.CIRCLE_ID; uid again fills
        // both the uid and createUser keys.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.CIRCLE_ID, circleId + "");
        parameterMap.put(FieldUtils.PUBLIC_TYPE, publicType + "");
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.CONTENT, Utils.returnStr(content));
        parameterMap.put(FieldUtils.PICGROUP, Utils.returnStr(picGroup));
        parameterMap.put(FieldUtils.createUser, uid + "");
        parameterMap.put("projectName", Utils.returnStr(projectName));  //项目名称
        parameterMap.put("projectHead", Utils.returnStr(projectHead)); //项目负责人
        parameterMap.put("projectContact", Utils.returnStr(projectContact));  //项目联系人
        parameterMap.put("company", Utils.returnStr(company));  //公司名称
        parameterMap.put("industries", Utils.returnStr(industries)); //行业
        parameterMap.put("position", Utils.returnStr(position));  //联系人职位
        parameterMap.put("email", Utils.returnStr(email)); //邮箱
        parameterMap.put("projectPhoto", Utils.returnStr(projectPhoto));
        return parameterMap;
    }

    /**
     * 获取圈子头像
     */
    public static HashMap getUserLogo(String easeUserName) {
        // easeUserName is stored as given, so null stays a null value.
        HashMap user = new HashMap();
        user.put(FieldUtils.EASE_USER_NAME, easeUserName);
        return user;
    }

    /**
     * 获取商机详情
     */
    public static HashMap GetSelectContentDetail(int id, int uid) {
        // id uses FieldUtils.Id_CONTANS while uid uses the literal "uid".
        HashMap user = new HashMap();
        user.put(FieldUtils.Id_CONTANS, id + "");
        user.put("uid", uid + "");
        return user;
    }

    /**
     * 获取商机评论
     */
    public static HashMap GetSelectCommentPage(int page, int pageSize, int businessCid) {
        // Fixed newest-first sort by create_date descending, as in GetSelectType; the three
        // integers become decimal text.
        HashMap user = new HashMap();
        user.put(FieldUtils.PAGE_CONTANS, page + "");
        user.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        user.put(FieldUtils.BUSINESS_CID, businessCid + "");
        user.put("orderField", "create_date");
        user.put("orderDirection", "desc");
        return user;
    }

    /**
     * Sends only the id under FieldUtils.Id_CONTANS.
     */
    public static HashMap AddGOODJOB(int id) {

        HashMap user = new HashMap();
        user.put(FieldUtils.Id_CONTANS, id + "");
        return user;
    }

    /**
     * 获取公司详情
     */
    public static HashMap selectEnterpriseInfoByUid(int uid) {
        // Single uid key under FieldUtils.UidField.
        HashMap user = new HashMap();
        user.put(FieldUtils.UidField, uid + "");
        return user;
    }

    /**
     * 添加商机评论
     */
    public static HashMap AddComment(int uid, int businesscId, String business_content) {
        // The comment text goes under FieldUtils.BUSINESS_CONTENT after Utils.returnStr, next to
        // the target id under FieldUtils.BUSINESS_CID.
        HashMap user = new HashMap();
        user.put(FieldUtils.UidField, uid + "");
        user.put(FieldUtils.BUSINESS_CID, businesscId + "");
        user.put(FieldUtils.BUSINESS_CONTENT, Utils.returnStr(business_content));
        return user;
    }


    /**
     * Sends only the id under FieldUtils.Id_CONTANS.
     */
    public static HashMap deleteResumeStrengths(int id) {
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.Id_CONTANS, id + "");
        return hashMap;
    }

    //获取活动详情
    public static HashMap GetSelectActionDetail(int circleId, int uid) {
        // Sends the circle id and uid, both always present.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.CIRCLE_ID, circleId + "");
        hashMap.put(FieldUtils.UidField, uid + "");
        return hashMap;
    }

    //活动留言点赞
    public static HashMap ActivityPointPraise(int aid, int uid) {
        // aid and uid go under literal keys as decimal text.
        HashMap hashMap = new HashMap();
        hashMap.put("aid", aid + "");
        hashMap.put("uid", uid + "");
        return hashMap;
    }

    /**
     * 选择次等身份
     */
    public static HashMap ChooseIdePer(int id, int uid, int resumeType) {
        // resumeType, id and uid are all sent; the finished map is logged under tag "inff".
        HashMap hashMap = new HashMap();
        hashMap.put("resumeType", resumeType + "");
        hashMap.put("id", id + "");
        hashMap.put("uid", uid + "");
        LogUtils.i("inff", "选择身份" + hashMap.toString());
        return hashMap;
    }

    /**
     * 获取活动评论
     */
    public static HashMap GetSelectActionComment(int page, int pageSize, int actionId) {
        // Same fixed create_date descending sort as the other comment-list builders, keyed by
        // FieldUtils.ACTION_ID.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put(FieldUtils.ACTION_ID, actionId + "");
        hashMap.put("orderField", "create_date");
        hashMap.put("orderDirection", "desc");
        return hashMap;
    }

    /**
     * 添加活动评论
     */
    public static HashMap AddActionComment(int uid, int actionId, String business_content) {
        // Mirrors AddComment, but the target goes under FieldUtils.ACTION_ID instead of
        // FieldUtils.BUSINESS_CID.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.UidField, uid + "");
        hashMap.put(FieldUtils.ACTION_ID, actionId + "");
        hashMap.put(FieldUtils.BUSINESS_CONTENT, Utils.returnStr(business_content));
        return hashMap;
    }

    /**
     * 添加活动
     */

    public static HashMap addActivity(int uid, String actionName, String startDate, String endDate, String peopleNum, String place, String img, String region, String address, String
            contactPerson, String
                                              contactNumber, String corer, int activityNature, String tagId, String content, int expensesType, int createUser) {
        // All seventeen keys are always present: strings through Utils.returnStr, ints as decimal
        // text. tagId, already a String, goes through + "" instead, so a null tagId becomes the
        // four-letter text "null".
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.UidField, uid + "");
        hashMap.put(FieldUtils.ACTION_NAME, Utils.returnStr(actionName));
        hashMap.put(FieldUtils.STARTDATE, Utils.returnStr(startDate));
        hashMap.put(FieldUtils.ENDDATE, Utils.returnStr(endDate));
        hashMap.put(FieldUtils.PEOPLENUM, Utils.returnStr(peopleNum));
        hashMap.put(FieldUtils.PLACE, Utils.returnStr(place));
        hashMap.put(FieldUtils.Img_CONTANS, Utils.returnStr(img));
        hashMap.put("region", Utils.returnStr(region));
        hashMap.put("address", Utils.returnStr(address));
        hashMap.put("contactPerson", Utils.returnStr(contactPerson));
        hashMap.put("contactNumber", Utils.returnStr(contactNumber));
        hashMap.put("corer", Utils.returnStr(corer));
        hashMap.put("activityNature", activityNature + "");
        hashMap.put("tagId", tagId + "");
        hashMap.put(FieldUtils.CONTENT, Utils.returnStr(content));
        hashMap.put("expensesType", expensesType + "");
        hashMap.put(FieldUtils.createUser, createUser + "");
        // The whole map is logged with LogUtils.e under tag "errors", by string concatenation of
        // the map.
        LogUtils.e("errors", "map=" + hashMap);
        return hashMap;
    }

    /**
     * 更新活动
     */

    public static HashMap updateActivity(int id, int uid, String actionName, String startDate, String endDate,
                                         String peopleNum, String place, String img, String region, String address, String
                                                 contactPerson, String
                                                 contactNumber, String corer, int activityNature, String tagId, String content, int expensesType,
                                         String createDate, int createUser) {
        // Same keys as addActivity plus the record id and createDate. tagId + "" again turns null
        // into the text "null".
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.Id_CONTANS, id + "");
        hashMap.put(FieldUtils.UidField, uid + "");
        hashMap.put(FieldUtils.ACTION_NAME, Utils.returnStr(actionName));
        hashMap.put(FieldUtils.STARTDATE, Utils.returnStr(startDate));
        hashMap.put(FieldUtils.ENDDATE, Utils.returnStr(endDate));
        hashMap.put(FieldUtils.PEOPLENUM, Utils.returnStr(peopleNum));
        hashMap.put(FieldUtils.PLACE, Utils.returnStr(place));
        hashMap.put(FieldUtils.Img_CONTANS, Utils.returnStr(img));
        hashMap.put("region", Utils.returnStr(region));
        hashMap.put("address", Utils.returnStr(address));
        hashMap.put("contactPerson", Utils.returnStr(contactPerson));
        hashMap.put("contactNumber", Utils.returnStr(contactNumber));
        hashMap.put("corer", Utils.returnStr(corer));
        hashMap.put("activityNature", activityNature + "");
        hashMap.put("tagId", tagId + "");
        hashMap.put(FieldUtils.CONTENT, Utils.returnStr(content));
        hashMap.put("expensesType", expensesType + "");
        hashMap.put("createDate", Utils.returnStr(createDate));
        hashMap.put(FieldUtils.createUser, createUser + "");
        return hashMap;
    }

    /**
     * 查找公司列表
     */
    public static HashMap selectEnterpriseInfoByPage(String region, String city, int isTopFive, int industry, int page, int
            pageSize) {
        // Each filter is optional: region and city when non-empty, isTopFive and industry when
        // above 0; page and pageSize are always sent. E.g. region "", city "x", isTopFive 0,
        // industry 3 yields city, industry "3", page and pageSize only.
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(region)) {
            hashMap.put(FieldUtils.REGION_CONTANS, region + "");
        }
        if (!TextUtils.isEmpty(city)) {
            hashMap.put(FieldUtils.City_CONTANS, city);
        }
        if (isTopFive > 0) {
            hashMap.put("isTopFive", isTopFive + "");
        }
        if (industry > 0) {
            hashMap.put(FieldUtils.INDUSTRY_CONTANS, industry + "");
        }


        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");

        return hashMap;
    }

    /**
     * 选别人列表
     */
    public static HashMap GetTypeSelectPersonList(int peopleType, int industries, int page, int pageSize, String region) {

        // industries 0 omits that filter and other values, negatives included, are sent. region is
        // always present via Utils.returnStr.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.PEOPLE_TYPE, peopleType + "");
        if (industries != 0)
            hashMap.put(FieldUtils.INDUSTRIES, industries + "");
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put("region", Utils.returnStr(region));
        return hashMap;
    }

    /**
     * 人脉标签查找
     */
    public static HashMap GetTypeNameSelectPersonList(String labelName, int industries, int page, int pageSize, String region) {
        // Same filter rule as GetTypeSelectPersonList, with the label name through Utils.returnStr
        // in place of the people type.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.LABEL_NAME, Utils.returnStr(labelName));
        if (industries != 0)
            hashMap.put(FieldUtils.INDUSTRIES, industries + "");
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put("region", Utils.returnStr(region));
        return hashMap;

    }

    /**
     * 人脉姓名查找
     */
    public static HashMap GetNameSelectPersonList(String keywords, int industries, int page, int pageSize, String region) {
        // keywords + "" sends a null keyword as the text "null". region here is stored as given,
        // without Utils.returnStr, so null stays a null value.
        HashMap hashMap = new HashMap();
        hashMap.put("keywords", keywords + "");
        if (industries != 0)
            hashMap.put(FieldUtils.INDUSTRIES, industries + "");
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put("region", region);
        return hashMap;
    }

    /**
     * 获取收藏职位
     */

    public static HashMap getUser_CollectJob(int uid, int pageSize, int page) {
        // Literal paging keys "pagesize" and "page" plus the fixed create_date descending sort.
        HashMap hashMap = new HashMap();
        hashMap.put("uid", uid + "");
        hashMap.put("pagesize", pageSize + "");
        hashMap.put("page", page + "");
        hashMap.put("orderField", "create_date");
        hashMap.put("orderDirection", "desc");
        return hashMap;
    }

    /**
     * 获取个人黑名单
     */
    public static HashMap getUseBlackList(int uid, int pageSize, int page) {

        // uid plus literal "pagesize" and "page" keys, no sort keys.
        HashMap hashMap = new HashMap();
        hashMap.put("uid", uid + "");
        hashMap.put("pagesize", pageSize + "");
        hashMap.put("page", page + "");
        return hashMap;

    }

    /**
     * 获取个人投诉
     */
    public static HashMap getUseScoreList(int uid, int pageSize, int page) {

        // Same three-key shape as getUseBlackList.
        HashMap hashMap = new HashMap();
        hashMap.put("uid", uid + "");
        hashMap.put("pagesize", pageSize + "");
        hashMap.put("page", page + "");
        return hashMap;

    }


    /**
     * 获取我的职位管家
     */

    public static HashMap getUser_CareManger(int uid, int pageSize, int page) {

        // Same three-key shape as getUseBlackList.
        HashMap hashMap = new HashMap();
        hashMap.put("uid", uid + "");
        hashMap.put("pagesize", pageSize + "");
        hashMap.put("page", page + "");
        return hashMap;

    }

    /**
     * 首页职位搜索
     */
    public static HashMap GetZWListParameter(int uid, int pageSize, int page, String jobPlace, String position, String
            industry, int salary, int expercense, int degree, int propboy, String keyword, String iucheng, String Longtitude, String
                                                     lati, int flanc, int sclarl) {

        // uid and paging are always sent. jobPlace, industry, position, keyword and distance are
        // added only when non-empty. salary, experience, degree, property, financing and scale are
        // always sent, so 0 values reach the map as "0".
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.UidField, uid + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        if (!TextUtils.isEmpty(jobPlace))
            hashMap.put("jobPlace", jobPlace + "");
        if (!TextUtils.isEmpty(industry))
            hashMap.put(FieldUtils.Industry_CONTANS, industry + "");
        if (!TextUtils.isEmpty(position))
            hashMap.put("position", position + "");
        hashMap.put(FieldUtils.Salary_CONTANS, salary + "");
        hashMap.put(FieldUtils.JOBEXPERIENCE, expercense + "");
        hashMap.put(FieldUtils.DEGREE, degree + "");
        hashMap.put(FieldUtils.PROPERTY, propboy + "");
        if (!TextUtils.isEmpty(keyword))
            hashMap.put(FieldUtils.KeyWord, keyword + "");

        // iucheng is stored under the key "distance" as given.
        if (!TextUtils.isEmpty(iucheng))
            hashMap.put("distance", iucheng);
        // latitude and longitude are always present after Utils.returnStr, even when the caller
        // has no location.
        hashMap.put("latitude", Utils.returnStr(lati));
        hashMap.put("longitude", Utils.returnStr(Longtitude));
        hashMap.put("financing", flanc + "");
        hashMap.put("scale", sclarl + "");
        // The finished search map is logged under tag "inff".
        LogUtils.i("inff", "搜索职位" + hashMap.toString());
        return hashMap;

    }

    /**
     * Overload of the sixteen-argument GetZWListParameter. jobPlace is added only for cityId above
     * 0, and positionId is always sent, 0 included. Industry, position and keyword are always
     * present via Utils.returnStr, rather than omitted when empty as in the other form.
     */
    public static HashMap GetZWListParameter(int cityId, int positionId, int uid, int pageSize, int page, String position,
                                             String industry, int salary, int expercense, int propboy, String keyword, int type) {

        HashMap hashMap = new HashMap();
        if (cityId > 0)
            hashMap.put("jobPlace", cityId + "");

        hashMap.put("positionId", positionId + "");

        hashMap.put(FieldUtils.UidField, uid + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");

        hashMap.put(FieldUtils.Industry_CONTANS, Utils.returnStr(industry));
        hashMap.put("position", Utils.returnStr(position));
        hashMap.put(FieldUtils.Salary_CONTANS, salary + "");
        hashMap.put(FieldUtils.JOBEXPERIENCE, expercense + "");
        hashMap.put(FieldUtils.PROPERTY, propboy + "");

        hashMap.put(FieldUtils.KeyWord, Utils.returnStr(keyword));

        // type is sent under the key "showCollection".
        hashMap.put("showCollection", type + "");

        LogUtils.i("inff", "搜索职位" + hashMap.toString());
        return hashMap;

    }

    /**
     * 企业招聘信息
     */
    public static HashMap GetZWCompanyListParameter(int eid, int page, int pageSize) {
        // eid uses the literal "eid" key, while the paging values use the FieldUtils constants.
        HashMap hashMap = new HashMap();
        hashMap.put("eid", eid + "");
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        hashMap.put(FieldUtils.PAGE_CONTANS, page + "");
        return hashMap;
    }

    /***
     * 移除黑名单
     * @param eid
     * @param uid
     * @return
     */
    public static HashMap CancelBlackList(int eid, int uid) {
        // uid and eid go under literal keys, both always present.
        HashMap hashMap = new HashMap();
        hashMap.put("uid", uid + "");
        hashMap.put("eid", eid + "");
        return hashMap;
    }


    /**
     * 设置默认简历
     *
     * @param resumeId     简历id
     * @param defaultState 是否展示简历  1是 0否
     * @return
     */

    public static HashMap SetUpResumeDefult(int resumeId, int defaultState) {
        // defaultState is sent as given with no check that it is 0 or 1. The map is logged under
        // tag "inff" with the label "a=".
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.ResumeId, resumeId + "");
        hashMap.put("defaultState", defaultState + "");
        LogUtils.i("inff", "a=" + hashMap.toString());
        return hashMap;
    }

    /**
     * 简历二维码分享
     */

    public static HashMap ResumeShare(int rid) {
        // Sends only rid under FieldUtils.RID_CONTANS.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.RID_CONTANS, rid + "");
        return hashMap;

    }

    /**
     * 添加标签
     */

    public static HashMap addLabel(String content, int createUser) {
        // content + "" turns a null content into the text "null"; createUser becomes decimal text.
        HashMap hashMap = new HashMap();
        hashMap.put(FieldUtils.CONTENT, content + "");
        hashMap.put(FieldUtils.createUser, createUser + "");
        return hashMap;
    }

    /**
     * 删除标签
     */
    public static HashMap deleteLabel(int id) {

        // Sends only the id.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, id + "");
        return ipMap;
    }

    /**
     * 查询用户信息列表
     */
    public static HashMap<String, String> selectByUidDetail(int uid) {
        // Typed HashMap<String, String> with the single uid key.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(FieldUtils.UidField, uid + "");
        return map;
    }

    /**
     * 编辑用户信息
     */
    public static HashMap updateUserInfo(String constellation, int id, int uid, String head, String relName, int gender, String autograph, String industries, String position, String
            company, String labelName, String interests) {
        // Declared as raw HashMap but created as HashMap<String, String>. industries is the only
        // optional field, added when non-empty; every other key is always present, text through
        // Utils.returnStr.
        HashMap map = new HashMap<String, String>();
        map.put("constellation", Utils.returnStr(constellation));
        map.put(FieldUtils.Id_CONTANS, id + "");
        map.put(FieldUtils.UidField, uid + "");
        map.put(FieldUtils.HEAD, Utils.returnStr(head));
        map.put(FieldUtils.RELNAME, Utils.returnStr(relName));
        map.put(FieldUtils.GENDER, gender + "");
        map.put(FieldUtils.AUTOGRAPH, Utils.returnStr(autograph));
        if (!TextUtils.isEmpty(industries))
            map.put(FieldUtils.INDUSTRIES, industries + "");
        map.put(FieldUtils.POSITION_CONTANS, Utils.returnStr(position));
        map.put(FieldUtils.Company_CONTANS, Utils.returnStr(company));
        map.put(FieldUtils.LABEL_NAME, Utils.returnStr(labelName));
        map.put(FieldUtils.INTERESTS, Utils.returnStr(interests));
        return map;
    }

    /**
     * 查询好友关系
     *
     * @param id       当前uid
     * @param friendId 好友的id
     * @return
     */
    public static HashMap GetSelectByDetail(int id, int friendId) {
        // id and friendId both go under FieldUtils constants as decimal text.
        HashMap map = new HashMap<String, String>();
        map.put(FieldUtils.Id_CONTANS, id + "");
        map.put(FieldUtils.FRIENDID, friendId + "");
        return map;
    }

    /**
     * 加入联系人
     *
     * @param uid      用户id
     * @param friendId 好友id
     * @return
     */
    public static HashMap AddContextContacts(int uid, int friendId, String content, int status) {
        // status is sent without range checks; content passes through Utils.returnStr.
        HashMap map = new HashMap();
        map.put(FieldUtils.UidField, uid + "");
        map.put(FieldUtils.FRIENDID, friendId + "");
        map.put(FieldUtils.CONTENT, Utils.returnStr(content));
        map.put(FieldUtils.STATUS, status + ""); //0添加好友  1同意添加好友
        return map;
    }

    /**
     * 删除好友
     *
     * @param uid      用户id
     * @param friendId 好友id
     * @return
     */
    public static HashMap DeletedContacts(int uid, int friendId) {
        // uid and friendId, both always sent.
        HashMap map = new HashMap();
        map.put(FieldUtils.UidField, uid + "");
        map.put(FieldUtils.FRIENDID, friendId + "");
        return map;
    }

    /**
     * 拒接、同意添加好友
     *
     * @param infoId 互动消息Id
     * @param status 1同意2拒绝
     */
    public static HashMap AgreePy(int infoId, int status) {
        // infoId and status go under literal keys with no range check.
        HashMap MapEntity = new HashMap();
        MapEntity.put("infoId", infoId + "");
        MapEntity.put("status", status + "");
        return MapEntity;
    }

    /**
     * paths is a single String passed through Utils.returnStr; joining several paths into it is
     * left to the caller.
     */
    public static HashMap addUserPhoto(int uid, String paths) {
        HashMap MapEntity = new HashMap();
        MapEntity.put(FieldUtils.UidField, uid + "");
        MapEntity.put("paths", Utils.returnStr(paths));
        return MapEntity;
    }

    /**
     * 删除相册
     */
    public static HashMap deleteUserPhoto(String ids) {

        // ids is stored as given, so null stays a null value.
        HashMap MapEntity = new HashMap();
        MapEntity.put("ids", ids);
        return MapEntity;

    }

    /**
     * 互动消息
     *
     * @param uid      用户uid
     * @param page     页码
     * @param pageSize 每页行数
     */

    public static HashMap SelectUserMsgList(int uid, int page, int pageSize, int msgType) {
        // msgType is always sent, 0 included; paging uses the FieldUtils constants.
        HashMap MapEntity = new HashMap();
        MapEntity.put(FieldUtils.UidField, uid + "");
        MapEntity.put(FieldUtils.PAGE_CONTANS, page + "");
        MapEntity.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        MapEntity.put("msgType", msgType + ""); //消息类型（0：好友请求；1：获赞；2：举报；3：转发；4：评论 5:关注）
        return MapEntity;
    }

    /**
     * 电话号码查找
     *
     * @param uid 用户uid
     */

    public static HashMap SelectPhoneFriend(String mobile, int uid, int page, int pageSize) {

        // mobile passes through Utils.returnStr under FieldUtils.MOBILE; uid and paging are always
        // present.
        HashMap MapEntity = new HashMap();
        MapEntity.put(FieldUtils.MOBILE, Utils.returnStr(mobile));
        MapEntity.put(FieldUtils.UidField, uid + "");
        MapEntity.put(FieldUtils.PAGE_CONTANS, page + "");
        MapEntity.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return MapEntity;
    }

    /**
     * 订阅请求信息
     *
     * @param uid 用户uid
     */
    public static HashMap SubscribeQiParams(String uid, int peopleType) {
        // uid is a String here, so uid + "" sends a null uid as the text "null".
        HashMap params = new HashMap();
        params.put(FieldUtils.UidField, uid + "");  //uid
        params.put(FieldUtils.PEOPLE_TYPE, peopleType + ""); //求职者为1，招聘者为2不传默认为1查询
        return params;
    }

    /**
     * 删除订阅
     *
     * @return
     */

    public static HashMap DelscribeQiParams(String id) {
        // id is a String stored as given, without conversion.
        HashMap params = new HashMap();
        params.put(FieldUtils.Id_CONTANS, id);
        return params;
    }

    /**
     * 添加订阅
     *
     * @param keyIsId 传入的 id类型  false为uid    true 为id
     * @return
     */

    public static HashMap AddSubscribeQiParams(int id, int eid, int peopleType, String rssName, String regionId, String occId, String
            indId, String publishDate, String experience, String degree, String eProperty, String eScale, String jobProperty, String salary,
                                               int rssSet, boolean keyIsId, String keyword
    ) {
        // All text filters pass through Utils.returnStr and are always present; only eid is
        // optional.
        HashMap params = new HashMap();
        // keyIsId picks the key for id: true stores it under FieldUtils.Id_CONTANS, false under
        // FieldUtils.UidField. E.g. id 9 with keyIsId false gives the uid key the value "9" and no
        // id key.
        params.put(keyIsId ? FieldUtils.Id_CONTANS : FieldUtils.UidField, id + "");
        // eid is added only when above 0.
        if (eid > 0)
            params.put(FieldUtils.EID, eid + "");
        params.put(FieldUtils.PEOPLE_TYPE, peopleType + ""); //求职者为1，招聘者为2不传默认为1查询
        params.put(FieldUtils.rssName_Contans, Utils.returnStr(rssName)); //订阅名称
        params.put(FieldUtils.regionId_Contans, Utils.returnStr(regionId)); //工作地区
        params.put(FieldUtils.occId_Contans, Utils.returnStr(occId)); //职位名称
        params.put(FieldUtils.indId_Contans, Utils.returnStr(indId)); //行业
        params.put(FieldUtils.publishDate_Contans, Utils.returnStr(publishDate)); //发布时间 发布日期（0-近七日,1-近一个月,2-近两个月,3-近三个月）
        params.put(FieldUtils.JOBEXPERIENCE, Utils.returnStr(experience)); //工作经验-工作年限、经验
        params.put(FieldUtils.DEGREE, Utils.returnStr(degree)); //学历要求
        params.put(FieldUtils.eProperty_Contans, Utils.returnStr(eProperty)); //企业性质（性质）(国企  民营企业)
        params.put(FieldUtils.eScale_Contans, Utils.returnStr(eScale)); //公司规模（公司规模）
        params.put(FieldUtils.JOBPROPERTRY_CONTANS, Utils.returnStr(jobProperty)); //工作性质
        params.put(FieldUtils.SALATY_CONTANS, Utils.returnStr(salary)); //期望薪酬-工资
        params.put(FieldUtils.rssSet_Contans, rssSet + "");  // 1为订阅为0为停用
        params.put("keyword", Utils.returnStr(keyword));
        // The subscription map is logged under tag "inff".
        LogUtils.i("inff", "我得订阅" + params.toString());
        return params;
    }

    /**
     * 获取公司反馈详情
     *
     * @param uid
     * @param peopleType
     * @param page
     * @param pageSize
     * @return
     */
    public static HashMap selectEnterpriseFeedBackByPage(int uid, int peopleType, int page, int pageSize) {
        HashMap maps = new HashMap();
        maps.put(FieldUtils.UidField, uid + "");
        maps.put(FieldUtils.PEOPLE_TYPE, peopleType + "");
        maps.put(FieldUtils.PAGE_CONTANS, page + "");
        maps.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return maps;
    }


    /**
     * 注册
     * @param telephone
     * @param password
     * @param verifyCode
     * @param longitude
     * @param latitude
     * @param deviceToken
     * @param username
     * @param position
     * @param region
     * @param invitationCode
     * @return
     */
    public static HashMap registUser(String telephone, String password, String verifyCode, String longitude, String latitude, String deviceToken, String
            username, int position, String region, String invitationCode) {
        // Credentials, location and device token are stored as given; region goes through
        // Utils.returnStr. position is sent as decimal text.
        HashMap ipMap = new HashMap();
        ipMap.put("telephone", telephone);
        ipMap.put("password", password);
        ipMap.put("longitude", longitude); // 经度
        ipMap.put("latitude", latitude);    // 纬度
        ipMap.put("deviceToken", deviceToken);  //设备号
        ipMap.put("verifyCode", verifyCode);
        ipMap.put("username", username);
        ipMap.put("position", position + ""); //（1.求职者 2.招聘者 ）
        ipMap.put("region", Utils.returnStr(region)); // 区域
        // invitationCode is added only when non-empty, so most sign-ups send no such key.
        if (!TextUtils.isEmpty(invitationCode))
            ipMap.put("invitationCode", invitationCode);
        return ipMap;
    }

    /**
     * username, password, telephone, fullName, contact and licence are always stored as given, so
     * nulls remain null values; region, city and district are added only when non-empty.
     */
    public static HashMap registCompany(String fullName, String contact, String telephone, String userName, String password, String
            licence, String region, String city, String district) {

        HashMap ipMap = new HashMap();
        SparseArray testSparsearry = new SparseArray();

        ipMap.put("username", userName);
        ipMap.put("password", password);
        ipMap.put("telephone", telephone);
        ipMap.put("fullName", fullName);
        ipMap.put("contact", contact);
        ipMap.put("licence", licence);
        if (!TextUtils.isEmpty(region))
            ipMap.put("region", region);
        if (!TextUtils.isEmpty(city))
            ipMap.put("city", city);
        if (!TextUtils.isEmpty(district))
            ipMap.put("district", district);
        return ipMap;

    }


    /**
     * 获取投递人脉链
     *
     * @param uid
     * @param page
     * @param pageSize
     * @return
     */

    public static HashMap GetTwoDegreeNetWork(int uid, int page, int pageSize) {
        // Literal "page" and "pagesize" keys, as in GetReumseParameter.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put("page", page + "");
        ipMap.put("pagesize", pageSize + "");
        return ipMap;

    }

    /**
     * 投递简历
     *
     * @param uid
     * @param epid
     * @return
     */

    public static HashMap applicationPosition(int uid, int epid, int userAcceptVideo) {
        // userAcceptVideo is sent as given, 0 included.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put("epid", epid + "");
        ipMap.put("userAcceptVideo", userAcceptVideo + ""); //用户可否接受视频 0不可以 1可以
        return ipMap;

    }

    /**
     * 获取投递历史
     *
     * @param uid
     * @return
     */
    public static HashMap selectMyEV(int uid, int page, int pageSize) {
        // uid and paging with the FieldUtils constants.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return ipMap;

    }

    /**
     * 收藏职位
     *
     * @param uid
     * @param epid
     * @param type 1收藏 2取消
     * @return
     */

    public static HashMap collectPosition(int uid, int epid, int type) {
        // FieldUtils.COLLECTTYPE is always "1"; the caller's type goes to
        // FieldUtils.COLLECTSTATUS, so per the doc 1 collects and 2 cancels.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.EPID, epid + "");
        ipMap.put(FieldUtils.COLLECTTYPE, "1");
        ipMap.put(FieldUtils.COLLECTSTATUS, type + "");
        return ipMap;
    }

    /**
     * 收藏简历
     *
     * @param uid
     * @param eid
     * @param rid
     * @param type
     * @return
     */

    public static HashMap collectResume(int uid, int eid, int rid, int type) {
        // Same fixed collect type "1" as collectPosition, with eid and rid identifying the resume.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.EID, eid + "");
        ipMap.put(FieldUtils.RID, rid + "");
        ipMap.put(FieldUtils.COLLECTTYPE, "1");
        ipMap.put(FieldUtils.COLLECTSTATUS, type + "");
        return ipMap;
    }

    /**
     * 找会或修改密码
     */

    public static HashMap changePwd(String phone, String code, String password) {
        // phone + "" and code + "" send null as the text "null", while password is stored as
        // given, so a null password becomes a null value.
        HashMap ipMap = new HashMap();
        ipMap.put("telephone", phone + "");
        ipMap.put("verifyCode", code + "");
        ipMap.put("password", password);
        return ipMap;
    }

    /**
     * 我的收藏是否收藏
     */

    public static HashMap isCollectResume(int uid, int rid) {
        // uid and rid only.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.RID, rid + "");
        return ipMap;
    }


    /**
     * 我的收藏是否收藏
     */

    public static HashMap isCollectPosition(int uid, int pid) {
        // Uses FieldUtils.PID for the position id, unlike collectPosition, which uses
        // FieldUtils.EPID.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PID, pid + "");
        return ipMap;
    }

    /**
     * 星标人列表
     */
    public static HashMap ThoungParameter(int page, int pageSize) {
        // Only the paging values are sent; no user id is included.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return ipMap;
    }


    /**
     * 预约讲座
     */

    public static HashMap YuYueMettingParameter(int uid, int mid, String phone, String username, String price) {
        // phone and username pass through Utils.returnStr under FieldUtils constants; mid uses the
        // literal key.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put("mid", mid + "");
        ipMap.put(FieldUtils.phone_CONTANS, Utils.returnStr(phone));
        ipMap.put(FieldUtils.Username_CONTANS, Utils.returnStr(username));
        ipMap.put("price", price + "f");
        return ipMap;
    }

    /**
     * 预约码列表
     */
    public static HashMap YuYueMettingCodeParameter(int uid, int mid) {
        // uid and the literal mid key.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put("mid", mid + "");
        return ipMap;
    }

    /**
     * 推荐邮箱
     */
    public static HashMap selectUserSubscribeJobResumeByPage(int uid, int page, int pageSize, int rssId) {
        // rssId goes under FieldUtils.RSSID alongside uid and paging.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put(FieldUtils.RSSID, rssId + "");
        return ipMap;
    }

    /***
     * 星标人列表详情
     */

    public static HashMap ThoighDatils(int mid, int uid) {
        // The mid argument goes under FieldUtils.Id_CONTANS.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.Id_CONTANS, mid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        return ipMap;
    }

    /**
     * 升级
     */
    public static HashMap UpVedion(int ver) {
        // type is fixed at "1"; only ver comes from the caller.
        HashMap ipMap = new HashMap();
        ipMap.put("ver", ver + "");
        ipMap.put("type", "1");
        return ipMap;
    }

    /**
     * 修改反馈
     */
    public static HashMap efeedBack(int code, int status, int uid, int rid, String Ids, String time, int isSendMsg) {
        // status goes under feedBackType; uid and isSendMsg are always sent. code and rid are
        // added only above 0, and Ids and time only when non-empty. E.g. code 0, rid 7, Ids ""
        // gives feedBackType, uid, rid "7" and the send flag only.
        HashMap ipMap = new HashMap();
        ipMap.put("feedBackType", status + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        //反馈id
        if (code > 0) {
            ipMap.put("code", code + "");
        }
        if (rid > 0) {
            ipMap.put(FieldUtils.RID, rid + "");
        }
        if (!TextUtils.isEmpty(Ids)) {
            ipMap.put(FieldUtils.APPLYIDS, Ids + "");
        }
        //时间
        if (!TextUtils.isEmpty(time)) {
            ipMap.put(FieldUtils.INTERVIEWTIME, time + "");
        }
        //是否直接发送给求职者
        ipMap.put(FieldUtils.ISSENDMSG, isSendMsg + "");
        return ipMap;

    }

    /**
     * 查询是否有礼包
     */
    public static HashMap selectlibao(int eid) {
        // Sends only eid.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.EID, eid + "");
        return ipMap;
    }

    /**
     * 设置相约面试
     */

    public static HashMap setupIsMeets(int rid, int uid, int type) {
        // type goes under FieldUtils.ISMEETS with no range check.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.RID, rid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.ISMEETS, type + ""); //0不是线上 他可以申请面试 1线上默认全部面试 2需要申请面试
        return ipMap;

    }

    /**
     * 查看职位详情
     */

    public static HashMap selectEPositionDetail(int pid, int uid) {
        // pid under FieldUtils.PID and uid, both always present.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.PID, pid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        return ipMap;

    }

    /**
     * 添加新会员
     */

    public static HashMap addVipLevel(int uid, int year, int peopleType, int level) {
        // year, peopleType and level are sent as given, without checking them against the values
        // listed in the comments.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.YEAR, year + ""); //1 按年 2 永久
        ipMap.put(FieldUtils.PEOPLE_TYPE, peopleType + ""); //1个人 2公司
        ipMap.put(FieldUtils.LEVEL, level + ""); //VIP级别 1是vip2是超级vip

        return ipMap;

    }

    /**
     * 计算会员
     */
    public static HashMap reckonVip(int myLevel, int vipLevel, int year, String vipExpireDate, int peopleType) {

        // Every key except the expiry date is always sent.
        HashMap ipMap = new HashMap();

        ipMap.put(FieldUtils.MYLEVEL, myLevel + "");  //当前的会员级别
        ipMap.put(FieldUtils.VIPLEVEL, vipLevel + "");///1是黄金2是钻石
        ipMap.put(FieldUtils.YEAR, year + ""); //1 按年 2 永久
        // vipExpireDate is added only when non-empty, so a user with no expiry sends no such key.
        if (!TextUtils.isEmpty(vipExpireDate)) {
            ipMap.put(FieldUtils.VIPEXPIREDATE, vipExpireDate + ""); //会员到期时间
        }
        ipMap.put(FieldUtils.PEOPLE_TYPE, peopleType + ""); //1个人 2公司
        return ipMap;
    }

    /**
     * 发送邀请码
     */
    public static HashMap sendInvitationJoin(int id, int uid, String phone) {

        // phone + "" sends a null phone as the text "null"; id uses String.valueOf, which gives
        // the same text as + "".
        HashMap ipMap = new HashMap();
        ipMap.put("id", String.valueOf(id));
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.phone_CONTANS, phone + "");

        return ipMap;
    }

    /**
     * 公司详情
     */
    public static HashMap CompanyDatils(int eid, int uid, int page) {
        // The page size is fixed at "10"; 10 + "" yields "10".
        HashMap ipMap = new HashMap();
        ipMap.put("uid", uid + "");
        ipMap.put("eid", eid + "");
        ipMap.put("page", page + "");
        ipMap.put("pagesize", 10 + "");
        return ipMap;
    }

    /**
     * 删除随想
     */
    public static HashMap deleteEva(int sxid) {

        // sxid goes under FieldUtils.CIRCLE_ID.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.CIRCLE_ID, sxid + "");
        return ipMap;
    }

    /**
     * 查看简历是否 够购买
     */
    public static HashMap isPurchaseResume(int eid, int rid, int uid) {

        // eid, rid and uid, all always present.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.EID, eid + "");
        ipMap.put(FieldUtils.RID, rid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        return ipMap;
    }

    /**
     * 获取图片
     */
    public static HashMap<String, String> ADSelectByImage(int uid, int loc) {
        // loc is sent under the key "type".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(FieldUtils.UidField, uid + "");
        map.put("type", loc + ""); //选择位置 (0=  首页,  1   招聘者圈子   2  动态)
        return map;

    }

    /**
     * 获取我的订单
     *
     * @param uid
     * @param page
     * @param pageSize
     * @param type
     * @return
     */

    public static HashMap getUserOrders(int uid, int page, int pageSize, int type) {

        // type is sent under the key "orderStatus".
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, page + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        ipMap.put("orderStatus", type + "");
        return ipMap;
    }

    /**
     * 获取订单详情
     *
     * @param id
     * @return
     */
    public static HashMap getOrderDetails(int id) {
        // The id is sent under the key "orderId".
        HashMap ipMap = new HashMap();
        ipMap.put("orderId", id + "");
        return ipMap;
    }

    /**
     * 修改
     */
    public static HashMap getUpdata(String oldPass, String newPass, int uid) {
        // oldPass and newPass are stored as given, with no emptiness checks.
        HashMap map = new HashMap();
        map.put("oldPass", oldPass);
        map.put("newPass", newPass);
        map.put("uid", uid + "");
        return map;
    }

    /**
     * uid is not a parameter: it is read from PreferencesUtil under "user_id" with 0 passed as the
     * fallback, so it reflects whatever was stored there when the method runs.
     */
    public static HashMap getPaySing(String code, int type, String openId, String mon, String extra, int orderType, int itemId) {

        HashMap ipMap = new HashMap();
        //订单编码
        ipMap.put("tradeNo", Utils.returnStr(code));
        //支付类型
        ipMap.put("payType", type + "");
        // mon passes through Utils.returnStr and is stored under the key "banlance".
        ipMap.put("banlance", Utils.returnStr(mon));
        ipMap.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        ipMap.put("orderType", orderType + "");
        // bussType and machineType are fixed constants "2" and "1", so the caller cannot change
        // them.
        ipMap.put("bussType", "2");
        ipMap.put("machineType", "1");
        ipMap.put("itemId", itemId + "");
        // openId is added only when non-empty.
        if (!TextUtils.isEmpty(openId)) {
            ipMap.put("openId", openId);
        }
        return ipMap;

    }

    /**
     * 通过分享过来的uid获取个人信息
     */

    public static HashMap selectUidByFid(int uid) {

        // For any uid the map carries page "1" and page size "1000", so a single call covers up to
        // 1000 rows on one page.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.PAGE_CONTANS, 1 + "");
        ipMap.put(FieldUtils.PAGESIZE_CONTANS, 1000 + "");
        return ipMap;
    }

    /**
     * 查找分享回来的cid
     */

    public static HashMap selectFid(int cid, int uid) {

        // cid goes under FieldUtils.BUSINESS_CID.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.BUSINESS_CID, cid + "");
        ipMap.put(FieldUtils.UidField, uid + "");
        return ipMap;
    }

    /**
     * 获取电话
     *
     * @param id
     */

    public static HashMap getPhones(int id) {

        // Sends only the id under the literal key.
        HashMap ipMap = new HashMap();
        ipMap.put("id", id + "");
        return ipMap;

    }

    /**
     * 获取商机详情
     */
    public static HashMap getDatils(int aucId, int uid) {
        // aucId is sent under the key "id".
        HashMap params = new HashMap();
        params.put("id", aucId + "");
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 获取商机收藏
     */
    public static HashMap getBussColl(int uid, int page, int pageSize) {

        // Literal "page" and "pagesize" keys.
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        return params;
    }

    /**
     * 申请查看
     */
    public static HashMap apply(int uid, int id, int type) {
        // id is sent under the key "cid".
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("cid", id + "");
        params.put("type", type + "");
        return params;
    }

    /**
     * 活动報名
     */
    public static HashMap activityEnroll(int aid, int uid, String productTitle, String companyname, String telephone,
                                         String remark, int registrtionType, String jobPosition) {
        // aid, uid and registrationType are always sent. name, company, telephone, remark and
        // position are added only when non-empty, each then passed through Utils.returnStr.
        HashMap params = new HashMap();
        params.put("aid", aid + "");  //活动id
        params.put("uid", uid + ""); // 当前用户id
        if (!TextUtils.isEmpty(productTitle))
            params.put("name", Utils.returnStr(productTitle));  //报名者姓名
        if (!TextUtils.isEmpty(companyname))
            params.put("company", Utils.returnStr(companyname)); //公司
        if (!TextUtils.isEmpty(telephone))
            params.put("telephone", Utils.returnStr(telephone)); //联系方式
        if (!TextUtils.isEmpty(remark))
            params.put("remark", Utils.returnStr(remark)); //需求
        params.put("registrationType", registrtionType + ""); //报名方式：0=线上 1=线下
        if (!TextUtils.isEmpty(jobPosition))
            params.put("position", Utils.returnStr(jobPosition)); //职位
        return params;
    }

    /**
     * 获取报名列表
     */
    public static HashMap selectByApplyPage(int aid, int registrationType, int applyStatus, int page, int pageSize) {
        // registrationType and applyStatus are added only when above 0, so 0 and negatives leave
        // those keys out; aid and paging are always present.
        HashMap params = new HashMap();
        params.put("aid", aid + "");
        if (registrationType > 0)
            params.put("registrationType", registrationType + ""); //报名类型
        if (applyStatus > 0)
            params.put("applyStatus", applyStatus + ""); //是否通过, 0=未审核,1=通过，2=未通过
        params.put("page", page + "");
        params.put("pagesize", pageSize + ""); //每页显示数量
        return params;
    }

    /**
     * 查找活动评论列表
     */

    public static HashMap selectComentList(int aid, int page, int pageSize) {
        // aid with literal paging keys.
        HashMap params = new HashMap();
        params.put("aid", aid + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        return params;
    }

    /**
     * 硅谷圈子页面
     *
     * @param page
     * @param pageSize
     * @param orderFileds 排序字段
     * @param direction   排序方向
     * @return
     */
    public static HashMap GetCircleAllList(int uid, int page, int pageSize, String orderFileds, String direction, int type, int typeId, String region) {
        // type is always sent, and region is stored as given without Utils.returnStr, so null
        // stays a null value.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.PAGE_CONTANS, page + "");
        parameterMap.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        parameterMap.put(FieldUtils.CIRCLETYP, type + ""); //圈子0，1产业，2爱好
        parameterMap.put(FieldUtils.ORDERDIRECTION, Utils.returnStr(direction)); //排序方向
        parameterMap.put(FieldUtils.ORDERFIELD, Utils.returnStr(orderFileds)); //排序字段
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put("region", region);

        // typeId is routed by type: type 2 sends it as "hobby", type 1 as the industry key, and
        // other types drop it. E.g. type 1 with typeId 5 adds the industry key with "5"; typeId 0
        // adds nothing in either branch.
        if (type == 2) {
            if (typeId != 0) {
                parameterMap.put("hobby", typeId + "");  //爱好id
            }

        } else if (type == 1) {
            if (typeId != 0) {
                parameterMap.put(FieldUtils.INDUSTRY_CONTANS, typeId + "");  //行业id
            }
        }

        return parameterMap;
    }

    /**
     * 校友增加减少
     */
    public static HashMap collegeAdd(int uid, int sid, int flag) {

//uid	是	int	当前用户uid
//type	是	int	1=增加,2=减少
//tid	是	int	校友id


        HashMap params = new HashMap();
        // sid is sent under "tid" and flag under "type", the keys listed in the comment above.
        params.put("uid", uid + "");
        params.put("tid", sid + "");
        params.put("type", flag + "");
        return params;

    }

    /***
     * @param aid     活动id
     * @param content 内容
     * @param pid
     * @param uid     用户id
     * @param touid   回复得评论
     * @return
     */
    public static HashMap plAdd(int aid, String content, int pid, int uid, int touid) {
        // content is stored as given, and toUid is always sent, 0 included.
        HashMap params = new HashMap();
        params.put("aid", aid + "");
        params.put("content", content);
        params.put("pid", pid + "");
        params.put("uid", uid + "");
        params.put("toUid", touid + "");
        // The comment map is logged with LogUtils.i under tag "errors".
        LogUtils.i("errors", "添加评论 活动" + params.toString());
        return params;
    }

    /**
     * 商机加评论
     */

    public static HashMap plBusAdd(int aid, String content, int pid, int uid, int touid) {
        // aid goes under "cid", and content passes through Utils.returnStr.
        HashMap params = new HashMap();
        params.put("cid", aid + "");
        params.put("content", Utils.returnStr(content));
        params.put("pid", pid + "");
        params.put("uid", uid + "");
        // toUid is added only when touid is non-zero, unlike plAdd, which always sends it.
        if (touid != 0) {
            params.put("toUid", touid + "");
        }
        return params;
    }

    /**
     * 建议
     */

    public static HashMap SuggestNet(String phone, String content, String picture, int uid) {
        // phone and content are stored as given; picture is added only when non-empty.
        HashMap params = new HashMap();
        params.put("telephone", phone);
        params.put("content", content);
        if (!TextUtils.isEmpty(picture))
            params.put("picture", picture);
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 建议举报
     */
    public static HashMap SuggestJUbaoNet(String phone, String content, String picture, int uid, int fid, int type) {
//telephone	是	string	电话
//content	是	string	内容
//picture	否	string	图片
//uid	是	int	用户uid
//toUid	是	int	用户uid
//type	    是	int	1=用户，2=动态，3=圈子话题
        HashMap params = new HashMap();
        // fid is sent under "toUid", and type is sent without range check.
        params.put("telephone", phone);
        params.put("content", content);
        if (!TextUtils.isEmpty(picture))
            params.put("picture", picture);
        params.put("uid", uid + "");
        params.put("toUid", fid + "");
        params.put("type", type + "");
        return params;

    }

    /**
     * 上传个人信息封面
     */
    public static HashMap updateUserInfoBeanner(int uid, String bannerImg) {
        // bannerImg + "" sends a null image as the text "null".
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("bannerImg", bannerImg + "");
        return params;

    }

    /**
     * 圈子添加成员
     */
    public static HashMap addCircleMember(int id, String ids) {

//cid	是	int	    圈子id
//ids	是	string	要加入的用户	id数组拼接的串，用逗号隔开
        HashMap params = new HashMap();
        // ids + "" sends null as the text "null"; the comma-joined string is built by the caller.
        params.put("cid", id + "");
        params.put("ids", ids + "");
        return params;
    }

    /**
     * 增加面试记录
     */
    public static HashMap addEInterviewRecord(int uid, int pid, String time, String address, String phone, String jd) {
        // All text fields pass through Utils.returnStr; time goes under interviewDate, address
        // under interviewPlace and jd under remark.
        HashMap params = new HashMap();
        params.put("id", uid + "");
        params.put("pid", pid + "");
        params.put("interviewDate", Utils.returnStr(time));
        params.put("interviewPlace", Utils.returnStr(address));
        params.put("telephone", Utils.returnStr(phone));
        params.put("remark", Utils.returnStr(jd));

        return params;
    }

    /**
     * 查询我的求职计划
     *
     * @param userType
     * @param uid
     * @param isPass
     * @return
     */
    public static HashMap selectEInterviewRecordList(int userType, int uid, int isPass, int page, int pageSize) {
        // userType, uid and isPass are always sent, 0 included.
        HashMap params = new HashMap();
        params.put("userType", userType + "");
        params.put("uid", uid + "");
        params.put("isPass", isPass + "");
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return params;
    }

    /**
     * 求职计划详情
     *
     * @param id
     * @return
     */
    public static HashMap getEInterviewRecordDetail(int id) {
        // Sends only the id, converted with String.valueOf.
        HashMap params = new HashMap();
        params.put("id", String.valueOf(id));
        return params;
    }

    /**
     * 是否加入圈子
     *
     * @param cid
     * @param uid
     * @return
     */
    public static HashMap isInCircle(int cid, int uid) {

//cid	是	int	    圈子id
//uid	是	int	    当前用户id
        HashMap params = new HashMap();
        // cid and uid, both always present.
        params.put("cid", cid + "");
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 获取我得账户列表
     */
    public static HashMap getMyAccount(int infoId, int status, int type) {
        // infoId, status and type, all always sent.
        HashMap user = new HashMap();
        user.put("infoId", infoId + "");
        user.put("status", status + "");
        user.put("type", type + "");
        return user;

    }

    /**
     * 个人荣誉编辑
     */
    public static HashMap OtherResume(int rid, String evaluation, String companyPhoto, String personMovie, String professionalPhoto, String certificatePhoto) {
        // rid is always sent; the five media and text fields are added only when non-empty.
        HashMap params = new HashMap();
        params.put("rid", rid + "");
        if (!TextUtils.isEmpty(evaluation))
            params.put("evaluation", evaluation);
        if (!TextUtils.isEmpty(companyPhoto))
            params.put("companyPhoto", companyPhoto);
        if (!TextUtils.isEmpty(personMovie))
            params.put("personMovie", personMovie);
        if (!TextUtils.isEmpty(professionalPhoto))
            params.put("professionalPhoto", professionalPhoto);
        if (!TextUtils.isEmpty(certificatePhoto))
            params.put("certificatePhoto", certificatePhoto);
        // The map is logged under tag "inff".
        LogUtils.i("inff", "个人荣誉" + params.toString());
        return params;

    }

    /**
     * 院校信息列表详情
     */
    public static HashMap selectSchoolDetail(String id, int uid) {
        // The String id goes under "sid" as given.
        HashMap params = new HashMap();
        params.put("sid", id);
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 院校信息列表查询
     */
    public static HashMap getSchoolPre(String schoolName, int region, int schoolType, int subject, int profession, int pageNum) {

        // Each filter is optional: schoolName when non-empty, the ints when non-zero. The page
        // size is fixed at "10" under the mixed-case key "pageSize". E.g. schoolName "" and region
        // 3 gives region "3", pageSize "10" and page.
        HashMap ipMap = new HashMap();
        if (!TextUtils.isEmpty(schoolName))
            ipMap.put("schoolName", schoolName + "");
        if (region != 0)
            ipMap.put("region", region + "");
        if (schoolType != 0)
            ipMap.put("schoolType", schoolType + "");
        if (subject != 0)
            ipMap.put("subject", subject + "");
        if (profession != 0)
            ipMap.put("profession", profession + "");
        ipMap.put("pageSize", 10 + "");
        ipMap.put("page", pageNum + "");
        LogUtils.i("inff", ipMap.toString());
        return ipMap;

    }

    /**
     * 学生院校详情详情
     */
    public static HashMap getStuPre(String SchoolName, int city, int schoolType, int subType, int profess, String stuName,
                                    String lan, int workNature, int degree, int graduationTime, int pageNum, int pageSize, int sid, String keyWord, int uid) {
        // Every filter is optional: ints are added when non-zero and strings when non-empty;
        // pagesize and page are always present.
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(SchoolName))
            params.put("schoolName", SchoolName);
        if (city != 0)
            params.put("city", city + "");
        if (sid != 0)
            params.put("sid", sid + "");
        if (schoolType != 0)
            params.put("schoolType", schoolType + "");

        if (subType != 0)
            params.put("subjectId", subType + "");
        if (profess != 0)
            params.put("professionId", profess + "");
        if (!TextUtils.isEmpty(stuName))
            params.put("name", stuName);
        params.put("pagesize", pageSize + "");
        params.put("page", pageNum + "");
        // lan is left out when empty or when it equals the four-letter text "null", so that text
        // is handled like an empty value.
        if (!TextUtils.isEmpty(lan) && !"null".equals(lan))
            params.put("language", lan);
        if (workNature != 0)
            params.put("workNature", workNature + "");   //当前状态（在职1跳槽2应届3）
        if (degree != 0)
            params.put("degree", degree + "");   //学历
        if (graduationTime != 0)
            params.put("graduationTime", graduationTime + "");   //毕业时间
        if (uid != 0)
            params.put("uid", uid + "");   //当前id
        if (!TextUtils.isEmpty(keyWord))
            params.put("keyWord", keyWord);

        return params;
    }

    /**
     * 人脉推荐
     */
    public static HashMap getrecommend(int uid, int page, int pageSize) {
        // uid and paging with the FieldUtils constants.
        HashMap params = new HashMap();
        params.put(FieldUtils.UidField, uid + "");
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return params;
    }

    /**
     * muBan goes under "cover" and content under "article", all through Utils.returnStr. pictures
     * is added only when allList is non-null and has at least one entry, built by
     * StringUtils.getStringarr.
     */
    public static HashMap createAricle(int userId, String muBan, String title, String content, ArrayList<String> allList) {
        HashMap params = new HashMap();
        params.put("uid", userId + "");
        params.put("cover", Utils.returnStr(muBan));
        params.put("title", Utils.returnStr(title));
        params.put("article", Utils.returnStr(content));
        if (allList != null && allList.size() > 0)
            params.put("pictures", StringUtils.getStringarr(allList));
        return params;
    }

    /**
     * 文章详情
     */

    public static HashMap selectDetail(int uid, int aid) {
        // aid goes under FieldUtils.ACTION_ID.
        HashMap ipMap = new HashMap();
        ipMap.put(FieldUtils.UidField, uid + "");
        ipMap.put(FieldUtils.ACTION_ID, aid + "");
        return ipMap;
    }

    /**
     * 评价
     */
    public static HashMap createComment(int pid, int aid, int ratedId, int wasRatedId, String comments) {
        // comments passes through Utils.returnStr; the four ids are always sent.
        HashMap params = new HashMap();
        params.put("pid", pid + "");
        params.put("aid", aid + "");
        params.put("ratedId", ratedId + "");
        params.put("wasRatedId", wasRatedId + "");
        params.put("comments", Utils.returnStr(comments));
        return params;
    }

    /**
     * 添加求职意向
     */


    public static HashMap AddJobIntention(int rid, int uid, String jobProperty, String region, String position, String industry, String
            salary, int isShow) {

        // Same keys as AddJobInParameter, but jobProperty is a String passed through
        // Utils.returnStr instead of an int.
        HashMap parameterMap = new HashMap();
        parameterMap.put(FieldUtils.RID_CONTANS, rid + "");
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.JOBPROPERTRY_CONTANS, Utils.returnStr(jobProperty));
        parameterMap.put(FieldUtils.REGION_CONTANS, Utils.returnStr(region));
        parameterMap.put(FieldUtils.POSITION_CONTANS, Utils.returnStr(position));
        parameterMap.put(FieldUtils.INDUSTRY_CONTANS, Utils.returnStr(industry));
        parameterMap.put(FieldUtils.SALATY_CONTANS, Utils.returnStr(salary));
        parameterMap.put(FieldUtils.ISSHOW_CONTANS, isShow + "");
        return parameterMap;

    }

    /**
     * 修改求职意向
     */
    public static HashMap UpdateJobIntention(int id, int uid, int jobProperty, String region, String position, String industry, String
            salary, int isShow) {
        // Uses the literal key "id" for the record, and jobProperty is an int converted to decimal
        // text.
        HashMap parameterMap = new HashMap();
        parameterMap.put("id", id + "");
        parameterMap.put(FieldUtils.UidField, uid + "");
        parameterMap.put(FieldUtils.JOBPROPERTRY_CONTANS, jobProperty + "");
        parameterMap.put(FieldUtils.REGION_CONTANS, Utils.returnStr(region));
        parameterMap.put(FieldUtils.POSITION_CONTANS, Utils.returnStr(position));
        parameterMap.put(FieldUtils.INDUSTRY_CONTANS, Utils.returnStr(industry));
        parameterMap.put(FieldUtils.SALATY_CONTANS, Utils.returnStr(salary));
        parameterMap.put(FieldUtils.ISSHOW_CONTANS, isShow + "");
        return parameterMap;
    }

    /**
     * 获取活動列表
     */
    public static HashMap getActionMap(int uid, int activityNature, int activityStatus, int oompany, int sort, String adds, int type, int part, int page, int pagesize) {
        // Every filter is left out when 0 (or when adds is empty); page and pagesize are always
        // sent. E.g. uid 0, sort 2, part 1 gives order "2", queryType "1" and the paging keys.
        HashMap params = new HashMap();
        if (uid != 0)
            params.put("uid", uid + "");
        if (activityNature != 0)
            params.put("activityNature", activityNature + ""); //活动属性：0=线上/1-线下（default：0）
        // oompany is sent under the key "expensesType".
        if (oompany != 0)
            params.put("expensesType", oompany + "");
        if (activityStatus != 0)
            params.put("activityStatus", activityStatus + ""); //活动状态：0=未开始/1-正在进行/2-已结束 2-我发布的全显示
        if (sort != 0)
            params.put("order", sort + ""); //排序 1时间排序、2热度（参加活动人数多-少）
        // adds is sent under the key "city" after Utils.returnStr.
        if (!TextUtils.isEmpty(adds)) {
            params.put("city", Utils.returnStr(adds)); //城市
        }
        // type is sent under "labelId" and part under "queryType", each only when non-zero.
        if (type != 0) {
            params.put("labelId", type + ""); //标签id
        }
        if (part != 0) {
            params.put("queryType", part + ""); //	查询类型 1-我参与的/2-我发布的
        }
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pagesize + ""); //	每页显示数量
        return params;
    }

    /**
     * 理性朋友圈
     */
    public static HashMap getPoenFriendsMap(int uid, int page, int pagesize) {

        // uid with FieldUtils paging keys.
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pagesize + ""); //	每页显示数量
        return params;
    }

    /**
     * 采集活动精彩图片
     */

    public static HashMap getCheckTichetMap(int id) {

        // id is sent under the key "aid".
        HashMap params = new HashMap();
        params.put("aid", id + "");
        return params;
    }

    /**
     * 扫描二维码审核
     */

    public static HashMap getApplyCheckTichetMap(int aid, String ticketNo) {

        // ticketNo is stored under "number" as given.
        HashMap params = new HashMap();
        params.put("aid", aid + "");
        params.put("number", ticketNo);
        return params;
    }

    /**
     * 报名信息审核
     */
    public static HashMap reviewRegistrationInfo(int id, int atid, int uid, int applyid, int statue) {

        // atid goes under "aid", applyid under "applyUid" and statue under "applyStatus".
        HashMap params = new HashMap();
        params.put("id", id + "");
        params.put("aid", atid + "");
        params.put("uid", uid + "");
        params.put("applyUid", applyid + "");
        params.put("applyStatus", statue + "");
        return params;
    }

    /**
     * 活动类型
     */
    public static HashMap getActivityCategoryList(int type) {

        // Sends only the type.
        HashMap params = new HashMap();
        params.put("type", type + "");
        return params;
    }

    /**
     * 额账号分类
     */
    public static HashMap getAccountDetailsList(int type, int uid, int page, int pageSize) {
        // type, uid and paging, all always present.
        HashMap params = new HashMap();
        params.put("type", type + "");
        params.put(FieldUtils.UidField, uid + "");
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return params;
    }

    /**
     * 获取智库
     *
     * @param catetory
     * @param type
     * @param orderBy
     * @param page
     * @param pageSize
     * @param title
     * @param uid
     * @return
     */
    public static HashMap getmind(int catetory, int type, int orderBy, int page, int pageSize, String title, int uid) {
        // type, orderBy and uid are always sent. catetory is added only when non-zero and title
        // only when non-empty.
        HashMap params = new HashMap();
        params.put("type", type + "");       //根据文章类型查询   0最新 1热点   2，爱游JD  3，爱游JD   4，会议现场
        if (catetory != 0) {
            params.put("catetory", catetory + "");  //智库类型
        }
        params.put("orderBy", orderBy + "");  //orderBy  1时间   2评论数
        params.put(FieldUtils.PAGE_CONTANS, page + "");   //页码
        params.put(FieldUtils.PAGESIZE_CONTANS, pageSize + ""); //	每页显示数量
        if (!TextUtils.isEmpty(title)) {
            params.put("title", Utils.returnStr(title));  //	模糊查询字段
        }
        params.put("uid", uid + ""); //用户id
        return params;
    }

    /**
     * 评论详情
     *
     * @param detailId
     * @param uid
     * @return
     */
    public static HashMap selectComments(int detailId, int uid, int page, int pageSize) {
        // detailId, uid and paging, all always sent.
        HashMap params = new HashMap();
        params.put("detailId", detailId + "");
        params.put("uid", uid + "");
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return params;
    }

    /**
     * 点赞和取消点赞
     */
    public static HashMap dotLike(int fid, int uid, int type) {
        // fid, uid and type under literal keys.
        HashMap params = new HashMap();
        params.put("fid", fid + "");
        params.put("uid", uid + "");
        params.put("type", type + "");
        return params;
    }

    /**
     * 添加评论
     */
    public static HashMap addComments(int detailId, int pid, int reviewersId, String msg) {
        // msg is sent under "content" after Utils.returnStr.
        HashMap params = new HashMap();
        params.put("detailId", detailId + "");
        params.put("pid", pid + "");
        params.put("reviewersId", reviewersId + "");
        params.put("content", Utils.returnStr(msg));
        return params;
    }

    /**
     * 采集碎片
     */
    public static HashMap selectFragmentationQuery(int orderBy, int page, int pageSize) {

        // orderBy with literal paging keys; no user id.
        HashMap params = new HashMap();
        params.put("orderBy", orderBy + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");

        return params;
    }

    /**
     * keywords is added only when content is non-empty and uid only when non-zero; type and paging
     * are always sent.
     */
    public static HashMap selectSearchQuery(String content, int type, int uid, int page, int pageSize) {
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(content))
            params.put("keywords", content);
        params.put("type", type + "");
        if (uid != 0)
            params.put("uid", uid + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        return params;
    }

    /**
     * Same optional rules as selectSearchQuery, but the text goes under "content".
     */
    public static HashMap searchBook(String content, int uid, int page, int pageSize, int type) {

        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(content))
            params.put("content", content);
        if (uid != 0)
            params.put("uid", uid + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("type", type + "");
        return params;
    }

    /**
     * 讲师详情
     */
    public static HashMap selectTeller(int page, int pageSize, int uid, int tellerId) {
        // tellerId is sent under the all-lower-case key "tellerid".
        HashMap params = new HashMap();

        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("uid", uid + "");
        params.put("tellerid", tellerId + "");
        return params;
    }

    /**
     * 是否有权转发  已购买
     */
    public static HashMap IsBuy(int id, int uid) {

        // id is sent under the key "mid".
        HashMap params = new HashMap();
        params.put("mid", id + "");
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 智库视频
     */
    public static HashMap IsMind(int id, int orderBy, int page, int pageSize, int uid) {
        // id goes under "mid"; uid is added only when non-zero.
        HashMap params = new HashMap();

        params.put("mid", id + "");
        params.put("orderBy", orderBy + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        if (uid != 0)
            params.put("uid", uid + "");
        return params;
    }

    /**
     * 每日智库列表
     */

    public static HashMap IsMindEveryDay(int uid) {

        // Sends only the uid.
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 订阅接口
     *
     * @return
     */

    public static HashMap IsMindEveryDay2(int uid, int id) {
        HashMap params = new HashMap();
        params.put("id", uid + "");
        params.put("uid", id + "");
        return params;
    }

    /**
     * 获取智库类别
     *
     * @param type
     * @return
     */
    public static HashMap getMindCategory(int type) {
        // Sends only the type.
        HashMap params = new HashMap();
        params.put("type", type + ""); //0  智库类别   1 是每日智库类别
        return params;
    }

    /**
     * 按类别获取智库列表
     *
     * @param uid
     * @param pageNum
     * @param state
     * @param pageSize
     * @return
     */
    public static HashMap getMindCategoryListFor(int uid, int pageNum, int pageSize, int state) {
        // state is sent under the key "catetory".
        HashMap params = new HashMap();
        params.put("page", pageNum + "");
        params.put("uid", uid + "");
        params.put("pagesize", pageSize + "");
        params.put("catetory", state + "");
        return params;
    }

    /**
     * 购物车详情
     *
     * @param state
     * @param adds
     * @param type
     * @return
     */

    public static HashMap getAddShop(int state, int adds, int type) {
        HashMap params = new HashMap();
        params.put("id", state + ""); //单个id字符串(存book表id)  或者  多个id 采用 , 分割
        params.put("uid", adds + ""); //当前uid
        params.put("type", type + ""); //在线阅读类型（1.单个支付/2.多个支付）
        return params;
    }

    /**
     * g购买智库或月订阅
     *
     * @param id     id
     * @param uid
     * @param number 价格
     * @param price  数量
     * @return
     */
    public static HashMap buyMindOrMember(String id, int uid, float number, int price, int type) {
        // number, a float, goes under "price", so 9.9f becomes "9.9" and 10f becomes "10.0". isIos
        // is fixed at "2".
        HashMap params = new HashMap();
        params.put("mids", Utils.returnStr(id));
        params.put("uid", uid + "");
        params.put("price", number + "");
        params.put("num", price + "");
        params.put("orderType", type + ""); //购买方式  0   支付宝 1 微信 2 APP内部支付
        params.put("isIos", "2");
        return params;
    }

    /**
     * 每日智库购买
     *
     * @param uid
     * @param type
     * @param number
     * @param date
     * @return
     */
    public static HashMap buyMindForMonth(int uid, int type, float number, String date) {
        // number is a float, so 30f is sent as "30.0"; date passes through Utils.returnStr.
        HashMap params = new HashMap();
        params.put("id", uid + "");
        params.put("uid", type + "");
        params.put("price", number + "");
        params.put("date", Utils.returnStr(date)); //购买月份 (1 为一个月)
        return params;
    }

    /**
     * 根据发型时间查看
     *
     * @param uid
     * @param date
     * @return
     */

    public static HashMap MindForMonthList(int uid, String date) {
        // date goes under "releaseDate" after Utils.returnStr.
        HashMap params = new HashMap();
        params.put("releaseDate", Utils.returnStr(date));
        params.put("uid", uid + "");
        return params;
    }

    /**
     * 圈子I
     *
     * @return
     */
    public static HashMap circleType(int uid, int type, int page, int pageSize) {
        // type is sent under the key "circleType".
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("circleType", type + "");
        params.put(FieldUtils.PAGE_CONTANS, page + "");
        params.put(FieldUtils.PAGESIZE_CONTANS, pageSize + "");
        return params;
    }


    /**
     * 创建子圈子
     *
     * @return
     */
    public static HashMap createSonCircle(int pid, String circleName, String circleLogo, String introduction, int memberMaxNum, int createUser,
                                          int isFree, int chargeType, double money, int isApprove, int topicAuthority) {
        HashMap params = new HashMap();
        /***
         *
         *
         *  pid	是	int	圈子id
         circleName	是	string	圈子名称
         circleLogo	   是	string	圈子头像
         introduce	    否	string	圈子简介
         memberMaxNum	否	int	    圈子人数上限
         createUser	    是	int	    创建用户id
         isFree	        是   int 是否免费 1免费 2不免费
         chargeType      否   int 收费类型
         money           否  int 收费   chargeType = 2 时传 收费金额
         isApprove	    否	int	    是否需要审核加入圈子 0:否，1：是
         topicAuthority	否	int	    帖子权限 1所有人可发帖，2管理员可发帖
         *
         *
         * */
        params.put("pid", pid + "");
        // Name, logo and introduction pass through Utils.returnStr; introduction goes under
        // "introduce".
        params.put("circleName", Utils.returnStr(circleName));
        params.put("circleLogo", Utils.returnStr(circleLogo));
        params.put("introduce", Utils.returnStr(introduction));
        params.put("memberMaxNum", memberMaxNum + "");
        params.put("createUser", createUser + "");
        params.put("isFree", isFree + "");

        // chargeType is added only when non-zero.
        if (chargeType != 0)
            params.put("chargeType", chargeType + "");

        // money is a double added only when non-zero, so 0.0 is left out, 9.9 is sent as "9.9" and
        // 10 as "10.0".
        if (money != 0)
            params.put("money", money + "");

        params.put("isApprove", isApprove + "");
        params.put("topicAuthority", topicAuthority + "");
        // The map is logged with LogUtils.e under tag "errors".
        LogUtils.e("errors", "map=" + params);
        return params;
    }

    /**
     * 修改子圈子
     *
     * @param id
     * @return
     */
    public static HashMap updateCircle(int uid, int id, String circleName, String circleLogo, String introduction, int memberMaxNum, double money) {
        // Unlike createSonCircle, money is always sent, so 0.0 reaches the map as "0.0".
        HashMap params = new HashMap();

        params.put("uid", uid + "");
        params.put("id", id + "");
        params.put("circleName", Utils.returnStr(circleName));
        params.put("circleLogo", Utils.returnStr(circleLogo));
        params.put("introduce", Utils.returnStr(introduction));
        params.put("memberMaxNum", memberMaxNum + "");
        params.put("money", money + "");
        return params;
    }

    /**
     * 发布圈子话题
     */
    public static HashMap publishCircleTopic(int cid, int uid, String picture, String content, int showMaincircle,
                                             String fileUrl, String fileName, int type, String at) {
        HashMap params = new HashMap();
        /**
         *
         * cid	是	int	    圈子id
         uid	是	int	    用户id
         picture	否	string	话题图片url(type=2时需要)
         content	是	string	话题内容
         showMaincircle	是	int	    是否发布到主圈1发布，0不发布
         fileUrl	        否	string	附件路径
         fileName	    否	string	附件名字
         type	        是	int	    1文本话题2图片话题3语音话题4视频话题5属性标签6普通分享7产业图谱8转发话题9地理位置10活动11文章12链接13职位
         at	            否	string	艾特内容 id*,:* (一个人的)   id#id#*,:*(多个人的)
         *
         *
         * **/

        params.put("cid", cid + "");
        // picture, fileUrl, fileName and at are added only when non-empty; content always passes
        // through Utils.returnStr.
        params.put("uid", uid + "");
        if (!TextUtils.isEmpty(picture))
            params.put("picture", Utils.returnStr(picture));
        params.put("content", Utils.returnStr(content));
        params.put("showMaincircle", showMaincircle + "");
        if (!TextUtils.isEmpty(fileUrl))
            params.put("fileUrl", Utils.returnStr(fileUrl));
        if (!TextUtils.isEmpty(fileName))
            params.put("fileName", Utils.returnStr(fileName));
        params.put("type", type + "");
        if (!TextUtils.isEmpty(at))
            params.put("at", Utils.returnStr(at));
        LogUtils.e("errors", "map=" + params);
        return params;
    }

    /**
     * 发布圈子话题语音
     */
    public static HashMap publishCircleTopicVoice(int cid, int uid, String content, int type, String at, String voiceAudioSize, String voiceUrl) {
        HashMap params = new HashMap();

        params.put("cid", cid + "");
        params.put("uid", uid + "");
        if (!TextUtils.isEmpty(content))
            params.put("content", Utils.returnStr(content));
        params.put("type", type + "");
        if (!TextUtils.isEmpty(at))
            params.put("at", Utils.returnStr(at));


        // This later unconditional put replaces the earlier optional one, so the content key is
        // present whatever content holds.
        params.put("content", Utils.returnStr(content));
        params.put("voiceAudioSize", Utils.returnStr(voiceAudioSize));
        // voiceUrl is stored twice, under "voiceTopicUrl" and "fileUrl".
        params.put("voiceTopicUrl", Utils.returnStr(voiceUrl));
        params.put("fileUrl", Utils.returnStr(voiceUrl));
        return params;
    }

    /**
     * 发布链接
     */
    public static HashMap publishCircleTopicLink(int cid, int uid, String content, String url, String muBan, String title) {
        HashMap params = new HashMap();

        // type is fixed at "12"; title and url always go under topicFrom and topicFromUrl.
        params.put("cid", cid + "");     //圈子id
        params.put("uid", uid + "");   //用户id
        params.put("type", "12");     //type	1文本话题2图片话题3语音话题4视频话题5属性标签6普通分享7产业图谱8转发话题9地理位置10活动11文章12链接13职位
        params.put("content", Utils.returnStr(content)); //动态内容
        params.put("picture", Utils.returnStr(muBan)); //转发封面
        params.put("topicFrom", Utils.returnStr(title)); //转发标题
        params.put("topicFromUrl", Utils.returnStr(url)); //转发url
        // fileUrl and fileName repeat url and title only when they are non-empty.
        if (!TextUtils.isEmpty(url))
            params.put("fileUrl", url + "");
        if (!TextUtils.isEmpty(title))
            params.put("fileName", title + "");
        return params;
    }


    /**
     * 获取求职足迹
     *
     * @param uid
     * @param pageSize
     * @param page
     * @return
     */
    public static HashMap getjobtrack(int uid, int type, int pageSize, int page) {

        // uid, type and literal paging keys.
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("type", type + "");
        params.put("pagesize", pageSize + "");
        params.put("page", page + "");
        return params;
    }

    /**
     * 添加编辑基本资料
     *
     * @return
     */
    public static HashMap UpOrAddBaseInfo(int id, int uid, int resumeNum, String phone, String email, String idCard, String qq, String height, String weight,
                                          String address, String nation, int faceId, int marryStatus) {

        HashMap params = new HashMap();
        // Every key is always stored: text through Utils.returnStr, ints as decimal text.
        params.put("telephone", Utils.returnStr(phone));
        params.put("id", id + "");  //基本资料id,第一次为创建 >0为修改
        params.put("uid", uid + ""); ///当前uid
        params.put("rid", resumeNum + ""); ///resume基本资料id
        params.put("email", Utils.returnStr(email));   //email
        params.put("idCard", Utils.returnStr(idCard));   //身份证
        params.put("qq", Utils.returnStr(qq)); ///qq
        params.put("height", Utils.returnStr(height)); ///身高
        params.put("weight", Utils.returnStr(weight)); ///体重
        params.put("nation", Utils.returnStr(nation)); ///民族
        params.put("faceId", faceId + ""); //脸型
        params.put("marryStatus", marryStatus + ""); //0未婚，1已婚
        params.put("address", Utils.returnStr(address)); //-居住地
        LogUtils.i("inff", "基本资料" + params.toString());
        return params;
    }

    /**
     * 添加编辑个人信息
     */

    public static HashMap UpOrAddInfo(int id, int uid, int resumeNum, String phone, String name, int gender, String area, String native_place,
                                      int joinYear, int jobStatus, String birthDay, String visitingCard) {
        HashMap params = new HashMap();
        // visitingCard is the only optional field; all other keys are always present.
        params.put("realName", Utils.returnStr(name));
        params.put("uid", uid + ""); ///当前uid
        params.put("rid", resumeNum + ""); ///resume基本资料id
        params.put("telephone", Utils.returnStr(phone));
        params.put("id", id + ""); ///基本id
        params.put("gender", gender + "");
        params.put("region", Utils.returnStr(area));
        params.put("domicile", Utils.returnStr(native_place));
        params.put("joinYear", joinYear + "");
        params.put("jobStatus", jobStatus + "");
        params.put("birthday", Utils.returnStr(birthDay));
        if (!TextUtils.isEmpty(visitingCard))
            params.put("visitingCard", Utils.returnStr(visitingCard));
        return params;
    }

    /**
     * 修改项目经历
     */
    public static HashMap UpProject(int id, int uid, String startTime, String stopTime, String projectName, String projectDetail, String zhize) {
        // Same fields as AddProject, but keyed by "id" for an existing record instead of "rid".
        HashMap params = new HashMap();
        params.put("beginDate", Utils.returnStr(startTime));
        params.put("uid", uid + ""); ///当前uid
        params.put("id", id + "");
        params.put("endDate", Utils.returnStr(stopTime));
        params.put("projectName", Utils.returnStr(projectName));
        params.put("projectContent", Utils.returnStr(projectDetail));
        params.put("projectRole", Utils.returnStr(zhize));
        return params;
    }

    /**
     * 修改头像
     */
    public static HashMap UpHead(int uid, int id, String filePath, String telephone) {
        HashMap params = new HashMap();
        params.put("head", Utils.returnStr(filePath));
        params.put("uid", uid + ""); ///当前uid
        params.put("id", id + ""); ///基本id
        params.put("telephone", Utils.returnStr(telephone));
        return params;
    }


    /**
     * 添加项目经历
     */
    public static HashMap AddProject(int id, int uid, String startTime, String stopTime, String projectName, String projectDetail, String zhize) {
        // Same fields as UpProject, but id goes under "rid".
        HashMap params = new HashMap();
        params.put("beginDate", Utils.returnStr(startTime));
        params.put("uid", uid + ""); ///当前uid
        params.put("rid", id + ""); ///resume基本资料id
        params.put("endDate", Utils.returnStr(stopTime));
        params.put("projectName", Utils.returnStr(projectName));
        params.put("projectContent", Utils.returnStr(projectDetail));
        params.put("projectRole", Utils.returnStr(zhize));
        return params;
    }

    /**
     * 修改培训经历
     */
    public static HashMap UpTrain(int id, int uid, String time, String endDate, int tid, String name, String detail, String trainOrg) {
        // Same fields as AddTrain, but keyed by "id" instead of "rid".
        HashMap params = new HashMap();
        params.put("beginDate", Utils.returnStr(time));
        params.put("uid", uid + ""); ///当前uid
        params.put("id", id + "");
        params.put("endDate", Utils.returnStr(endDate));
        params.put("trainName", Utils.returnStr(name));
        params.put("tid", tid + "");
        params.put("description", Utils.returnStr(detail));
        params.put("trainOrg", Utils.returnStr(trainOrg));
        return params;
    }


    /**
     * 添加培训经历
     */
    public static HashMap AddTrain(int id, int uid, String time, String endDate, int tid, String name, String detail, String trainOrg) {
        // Same fields as UpTrain, but id goes under "rid".
        HashMap params = new HashMap();
        params.put("beginDate", Utils.returnStr(time));
        params.put("uid", uid + ""); ///当前uid
        params.put("rid", id + ""); ///resume基本资料id
        params.put("trainName", Utils.returnStr(name));
        params.put("endDate", Utils.returnStr(endDate));
        params.put("tid", tid + "");
        params.put("description", Utils.returnStr(detail));
        params.put("trainOrg", Utils.returnStr(trainOrg));
        return params;
    }

    /**
     * 关注或者取消关注圈子
     */
    public static HashMap follow(int uid, int id, int type) {
        // id goes under "cid" and type under "isAttention".
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("cid", id + "");
        params.put("isAttention", type + "");
        return params;
    }

    /**
     * 圈子评论
     */
    public static HashMap commentCircleTopic(int id, int pid, int reviewersId, int arguedId, String content, int oneLevelCommentId) {

        // id is sent under "tid"; content passes through Utils.returnStr.
        HashMap params = new HashMap();
        params.put("tid", id + "");
        params.put("pid", pid + "");
        params.put("reviewersId", reviewersId + ""); //评论人id
        params.put("arguedId", arguedId + ""); //被评论人id
        params.put("content", Utils.returnStr(content)); //内容
        params.put("oneLevelCommentId", oneLevelCommentId + ""); //一级评论id
        return params;
    }


    /**
     * 圈子名片推送
     */
    public static HashMap updateCardAndNews(int uid, int circleId, int receiveMessages, String username, int type) {
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("circleId", circleId + "");
        // A receiveMessages of -1 or lower omits receiveMessages, while 0 is sent.
        if (receiveMessages > -1)
            params.put("receiveMessages", receiveMessages + "");
        // username is only sent when username is non-empty.
        if (!TextUtils.isEmpty(username))
            params.put("username", Utils.returnStr(username));
        // type is always sent, unlike the two optional keys above.
        params.put("type", type + "");
        return params;
    }

    /**
     * 发表点赞
     *
     * @param type
     * @param uid
     * @param mid
     * @return
     */
    public static HashMap praiseCircleTopic(int type, int uid, int mid, int isPraise) {
        HashMap params = new HashMap();
        //type	1点赞2取消点赞
        //uid	是	int	用户id
        //mid	是	int	话题id
        //isPraise	    是	int	0自己不能点赞自己的，1能点赞自己的
        params.put("type", type + "");
        // All four keys are always present as decimal text.
        params.put("uid", uid + "");
        params.put("mid", mid + "");
        params.put("isPraise", isPraise + "");
        return params;
    }

    /**
     * 创建简历
     *
     * @param id
     * @param type
     * @param telephone
     * @return
     */
    public static HashMap createResume(int id, int type, String telephone) {
        // id goes under "uid" and type under "resumeType"; telephone passes through
        // Utils.returnStr.
        HashMap params = new HashMap();
        params.put("uid", id + "");
        params.put("resumeType", type + "");
        params.put("telephone", Utils.returnStr(telephone));
        return params;
    }

    /**
     * 圈子创建打赏
     *
     * @param id
     * @param type
     * @param type2
     * @return
     */
    public static HashMap rewardCircleTopic(int id, int type, double type2, int type3, int type4) {
        HashMap params = new HashMap();
        params.put("type", id + "");
        params.put("mid", type + ""); //话题id
        // type2 is a double, so 5 is sent as "5.0".
        params.put("money", type2 + "");
        params.put("uid", type3 + ""); //用户id
        params.put("toUid", type4 + "");
        return params;
    }

    /**
     * 圈子话题推荐搜索
     *
     * @param uid
     * @param type
     * @return
     */
    public static HashMap recode(int uid, int type) {
        // type and uid, both always sent.
        HashMap params = new HashMap();
        params.put("type", type + "");
        params.put("uid", uid + ""); //用户id
        return params;
    }

    /**
     * 圈子删除评论
     *
     * @param id
     * @return
     */
    public static HashMap DelCommentParameter(int id) {
        // id is sent under the key "mid".
        HashMap params = new HashMap();
        params.put("mid", id + "");
        return params;
    }


    /***
     * 编辑个人信息
     *
     * @param uid
     * @param id
     * @param rid
     * @param gender
     * @param name
     * @param paths
     * @param companyName
     * @param zhize
     * @return
     */
    public static HashMap<String, String> EditInfromation(int uid, int id, int rid, int gender, String name, String paths, String companyName, String zhize
    ) {

        // Built as a raw HashMap but returned as HashMap<String, String>, an unchecked conversion.
        // paths is added only when non-empty, and zhize goes under "profession".
        HashMap params = new HashMap();
        params.put("realName", Utils.returnStr(name));
        params.put("gender", gender + "");
        params.put("uid", uid + ""); ///当前uid
        params.put("rid", rid + "");
        params.put("id", id + "");
        params.put("company", Utils.returnStr(companyName));
        params.put("profession", Utils.returnStr(zhize));
        if (!TextUtils.isEmpty(paths))
            params.put("paths", Utils.returnStr(paths));
        return params;
    }

    /**
     * 邀请加入
     *
     * @param uid
     * @param picId
     * @param rid
     */

    public static HashMap invitationMember(int uid, int picId, String rid, int flag
    ) {
        //type	是	int	1=邀请人员加入私有圈,2=查看公有圈
        //fromUid	是	int	邀请人id
        //cid	是	int	圈子id

        HashMap params = new HashMap();
        params.put("type", uid + "");
        params.put("fromUid", picId + "");
        params.put("toUserName", Utils.returnStr(rid));
        params.put("cid", flag + "");
        return params;

    }

    /**
     * 圈子话题
     */


    public static HashMap selectCircleTopicList(int cid, int uid, int isEssence, int page, int pageSize) {

        HashMap params = new HashMap();
//cid	是	int	    圈子id
//uid	是	int	    当前用户id
//isEssence	是	int	    是否精华帖 1是 0不是  （查询精华的传 1）
//page	    是	int	    页码
//pagesize	是	int	    每页显示数量
        params.put("cid", cid + "");
        // All five keys are always sent; isEssence 0 is included as "0".
        params.put("uid", uid + ""); ///当前uid
        params.put("isEssence", isEssence + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        return params;

    }

    /**
     * 获取联系人
     */

    public static HashMap getContacts(int page, int pageSize, int uid,
                                      int type, String keyword,
                                      String schoolName, String professionName, String enterpriseName, String positionType, int jobYear) {

        HashMap params = new HashMap();
        params.put("page", page + ""); //页码
        params.put("pagesize", pageSize + ""); //每页记录数
        params.put("uid", uid + "");
        // type goes under the capitalised key "Type"; every text filter is always present via
        // Utils.returnStr.
        params.put("Type", type + "");
        params.put("keyword", Utils.returnStr(keyword)); //关键字
        params.put("schoolName", Utils.returnStr(schoolName)); //学校
        params.put("professionName", Utils.returnStr(professionName));//专业
        params.put("enterpriseName", Utils.returnStr(enterpriseName)); //公司
        params.put("positionType", Utils.returnStr(positionType)); //职位
        params.put("jobYear", jobYear + "");
        return params;


    }

    public static HashMap SearchSchool(int type, String schoolName) {
        // type and the school name, which goes under "name".
        HashMap params = new HashMap();
        params.put("type", type + "");
        params.put("name", Utils.returnStr(schoolName));
        return params;
    }

    /**
     * 私客列表
     *
     * @return
     */
    public static HashMap getSikeList(int cid, int page) {
        HashMap ipMap = new HashMap();
        // The page size is fixed at "10".
        ipMap.put("cid", cid + "");
        ipMap.put("page", page + "");
        ipMap.put("pagesize", "10");
        return ipMap;

    }

    /**
     * 为您推荐列表
     * @param uid
     * @param page
     * @return
     */
    public static HashMap yourLikeList(int uid,int page){
        // The page size is fixed at "10" under the lower-case key.
        HashMap map = new HashMap();
        map.put("uid",uid+"");
        map.put("page",page+"");
        map.put("pagesize","10");
        return map;
    }

    /**
     * 主列表
     * @param uid
     * @param themeid
     * @param page
     * @return
     */
    public static HashMap themeDeatils(int uid,int themeid,int page){
        // The page size is fixed at "10" under the mixed-case key "pageSize".
        HashMap map = new HashMap();
        map.put("uid",uid+"");
        map.put("themeId",themeid+"");
        map.put("page",page+"");
        map.put("pageSize","10");
        return map;
    }
    /**
     * 获取主题列表
     * @return
     */
    public static HashMap themeList(int page){
        // Only page and the fixed "pageSize" of "10".
        HashMap map = new HashMap();
        map.put("page",page+"");
        map.put("pageSize","10");
        return map;
    }

    /**
     * 一键领取
     * @param uid
     */
    public static HashMap oneKeyTake(int uid,int category){
        // uid and category, both always sent.
        HashMap map = new HashMap();
        map.put("uid",uid+"");
        map.put("category",category+"");
        return map;
    }

    /**
     * 购买连续剧或书购买
     *
     * @param item_id
     * @param uid
     * @param vipMoney
     * @param state
     * @return
     */
    public static HashMap BuyTmBook(int item_id, int uid, double vipMoney, String state, int type) {
        HashMap select = new HashMap();
        // vipMoney is a double, so 20 is sent as "20.0"; isIos is fixed at "2".
        select.put("id", item_id + "");
        select.put("uid", uid + "");
        select.put("price", vipMoney + "");
        select.put("orderType", type + "");
        select.put("isIos", "2");
        // state is added under "code" only when non-empty.
        if (!TextUtils.isEmpty(state))
            select.put("code", state + "");
        return select;
    }

    /**
     * 预约详情
     */
    public static HashMap TakeBookPre(int item_id, int uid) {
        // item_id is sent under the key "mid".
        HashMap select = new HashMap();
        select.put("mid", item_id + "");
        select.put("uid", uid + "");
        return select;
    }

    /**
     * vip预约
     *
     * @param uid
     * @return
     */
    public static HashMap BookVipPre(int uid) {
        // Sends only the uid.
        HashMap select = new HashMap();
        select.put("uid", uid + "");
        return select;
    }

    /**
     * 每日领券更多按钮
     *
     * @return
     */
    public static HashMap MoreBook(int uid, int page, String date) {

        // The page size is fixed at "10"; date goes under "releaseDate".
        HashMap select = new HashMap();
        select.put("uid", uid + "");
        select.put("page", page + "");
        select.put("pagesize", "10");
        select.put("releaseDate", Utils.returnStr(date));
        return select;
    }

    /**
     * 扫二维码登录pc
     * @param uid
     * @param uuid
     */
    public static HashMap ScanPer(int uid,String uuid){
        // uuid is stored as given.
        HashMap  map = new HashMap();
        map.put("uid",uid+"");
        map.put("uuid",uuid);
        return map;
    }
    /**
     *  上传通讯录
     * @param contacts 通讯录
     * @param uid 用户uid
     * @return requst
     */
    public static HashMap upLoadContans(String contacts, int uid) {
        // contacts goes under FieldUtils.MOBILE after Utils.returnStr.
        HashMap  map = new HashMap();
        map.put(FieldUtils.MOBILE,Utils.returnStr(contacts));
        map.put(FieldUtils.UidField,uid+"");
        return map;
    }

    public static HashMap WechatLogin(String longitude,String latitude,String openId,String unionId,String region){
        HashMap map = new HashMap();
        map.put("unionId",unionId);
        // An empty or null region is replaced by a single space, so the key always holds a
        // non-empty string.
        map.put("region",TextUtils.isEmpty(region)?" ":region);
        return map;
    }

    public static HashMap WeChatRegin2(String telephone,String headPhoto,String token, String openType,String verfyCode,String unionId){
    HashMap map = new HashMap();
       // headPhoto, telephone, verifyCode, token and unionId are each added only when non-empty.
       if(!TextUtils.isEmpty(headPhoto)){
           map.put("headPhoto",headPhoto);
       }
        if(!TextUtils.isEmpty(telephone))
            map.put("telephone",telephone);
        if(!TextUtils.isEmpty(verfyCode))
            map.put("verifyCode",verfyCode);
        if(!TextUtils.isEmpty(token))
            map.put("token",token);
        if(!TextUtils.isEmpty(unionId))
            map.put("unionId",unionId);
        // openType + "" sends null as the text "null"; shareType and sourceType are fixed
        // literals.
        map.put("type",openType+"");
        map.put("shareType","0");
        map.put("sourceType","1");
        return map;
    }

    /**
     * 查看评论详情
     * @return
     */
    public  static HashMap CommentDatils(int ufcId,int loginUid){
        // ufcId and loginUid, both always sent.
        HashMap map = new HashMap();
        map.put("ufcId",ufcId+"");
        map.put("loginUid",loginUid+"");
        return map;
    }

    /***
     * 获取好友列表
     *
     * @param Uid
     * @param page
     * @param pageSize
     * @return
     */
    public static HashMap FirendList(int Uid,int page,int pageSize ,int loginId){
        // loginUid is added only when loginId is non-zero.
        HashMap map = new HashMap();
        map.put("uid",Uid+"");
        map.put("page",page+"");
        map.put("pagesize",pageSize+"");
        if(loginId != 0)
        map.put("loginUid",loginId+"");
        return map;
    }


    /**
     * 查看好友详情
     *
     * @param ufiId
     * @param page
     * @param pageSize
     * @return
     */
    public static HashMap FirendDatils(int ufiId,int page,int pageSize){
        // ufiId with literal paging keys.
        HashMap map = new HashMap();
        map.put("ufiId",ufiId+"");
        map.put("page",page+"");
        map.put("pagesize",pageSize+"");
        return map;
    }

    /**
     * 搜索
     *
     * @param content
     * @param uid
     * @return
     */
    public static HashMap Serach(String content, int uid) {
        // content passes through Utils.returnStr, and the map is logged under tag "inff".
        HashMap map = new HashMap();
        map.put("content", Utils.returnStr(content));
        map.put("uid", uid + "");
        LogUtils.i("inff", "map" + map.toString());
        return map;
    }

    public static HashMap CircleTop(String typeList, int uid) {
        // typeList passes through Utils.returnStr.
        HashMap map = new HashMap();
        map.put("typeList", Utils.returnStr(typeList));
        map.put("uid", uid + "");
        return map;
    }

    public static HashMap premissCircle(int uid, int id) {
        // id and uid, both always sent.
        HashMap map = new HashMap();
        map.put("id", id + "");
        map.put("uid", uid + "");
        return map;
    }

    /**
     * 点赞
     *
     * @param uid  用户id
     * @param ufiId 好友发现id
     * @param type
     * @return
     */
    public static HashMap Praise(int uid, int ufiId, int type) {

        // uid, ufiId and type, all always present.
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("ufiId", ufiId + "");
        params.put("type", type + "");
        return params;
    }

    /**
     * 创建圈子
     *
     * @param circleName
     * @param circleLogo
     * @param circleRegulation
     * @param introduce
     * @return
     */
    public static HashMap createCircle(String circleName, String circleLogo, String introduce, int createUser, int isApprove,
                                       String circleRegulation, int industry) {

        // Every key is always stored; text through Utils.returnStr and ints as decimal text.
        HashMap params = new HashMap();
        params.put("circleName", Utils.returnStr(circleName)); //名字
        params.put("circleLogo", Utils.returnStr(circleLogo)); //图标
        params.put("introduce",Utils.returnStr(introduce)); //简介
        params.put("createUser", createUser + "");  //创建者id
        params.put("isApprove", isApprove + ""); //是否审批 1是 0否
        params.put("circleRegulation", Utils.returnStr(circleRegulation));
        params.put("industry", industry + ""); //产业圈必须填写
        return params;


    }

    /**
     * 圈子人物简历
     */

    public static HashMap personalInfo(int targetUid, int loginUid) {


//        参数名	必选	类型	说明
//        uid	是	int	目标uid
//        loginUid	是	int	本身uid
        HashMap map = new HashMap();
        // targetUid goes under "uid" and loginUid under "loginUid".
        map.put("uid", targetUid + "");
        map.put("loginUid", loginUid + "");
        return map;
    }

    /**
     * 写随想
     *
     * @param uId
     * @param createUser
     * @param comment
     * @return
     */

    public static HashMap friendComment(int uId, int createUser, String comment) {

//        uid	是	int	                   发布人id
//        createUser	   是	Int	                被发布人id   （传0代表发表空间）
//        comment	       是	String	      内容 (限制500字)
        HashMap map = new HashMap();
        // comment passes through Utils.returnStr; createUser is sent as given, 0 included.
        map.put("uid", uId + "");
        map.put("createUser", createUser + "");
        map.put("comment", Utils.returnStr(comment));
        return map;

    }

    /**
     * 点赞取消
     *
     * @param uid  用户id
     * @param id   对象id
     * @param flag 类型
     * @return
     */
    public static HashMap FriendPraise(int uid, int id, int flag) {
        // id goes under "ufcId" and flag under "type".
        HashMap params = new HashMap();
        params.put("uid", uid + "");
        params.put("ufcId", id + "");
        params.put("type", flag + ""); //1为点赞 0为取消点赞
        return params;
    }

    /**
     * 圈子编辑
     *
     * @param id
     * @return
     */
    public static HashMap EditCircle(int id, String circleName, String introduce, String circleRegulation, String circleIntroduction, String imgUrl, String videoUrl) {
        // isApprove is fixed at "0"; every text field is always present via Utils.returnStr.
        HashMap params = new HashMap();
        params.put("id", id + "");
        params.put("circleName", Utils.returnStr(circleName));
        params.put("introduce", Utils.returnStr(introduce));
        params.put("isApprove", "0");
        params.put("circleRegulation", Utils.returnStr(circleRegulation));
        params.put("circleIntroduction", Utils.returnStr(circleIntroduction));
        params.put("imgUrl", Utils.returnStr(imgUrl));
        params.put("videoUrl", Utils.returnStr(videoUrl));
        return params;


    }

    /**
     * 回答问题列表
     *
     * @param qid    问题id
     * @param mid
     * @param answerContent 回复内容
     * @param createUser
     * @return
     */
    public static HashMap AnswerQueation(int qid, int mid, String answerContent, int createUser, int type, String url, String audioSize) {
        // qid, mid, type and createUser are always sent. answerContent, audioUrl (from url) and
        // audioSize are added only when non-empty.
        HashMap params = new HashMap();
        params.put("qid", qid + "");
        params.put("mid", mid + "");
        if (!TextUtils.isEmpty(answerContent))
            params.put("answerContent", answerContent);
        params.put("type", type + "");
        params.put("createUser", createUser + "");
        if (!TextUtils.isEmpty(url))
            params.put("audioUrl", url);
        if (!TextUtils.isEmpty(audioSize))
            params.put("audioSize", audioSize);
        return params;


    }

    /**
     * 圈子公告列表
     */
    public static HashMap CircleNotic(int cid, int page) {
        // Only cid and page; no page size is sent.
        HashMap params = new HashMap();
        params.put("cid", cid + "");
        params.put("page", page + "");
        return params;
    }

    /**
     * 圈子公共增加修改
     */
    public static HashMap EditCircleNoti(int uid, int noticeId, String title, String content, String ids) {
        HashMap params = new HashMap();
//        uid	        是	int	当前uid
//        id	        否	int	公告id
//        title	    否	string	公告标题
//        content	是	string	公告内容
        params.put("uid", uid + "");
        // The id key is added only for a non-zero noticeId; title, content and ids only when
        // non-empty.
        if (noticeId != 0)
            params.put("id", noticeId + "");
        if (!TextUtils.isEmpty(title))
            params.put("title", title);
        if (!TextUtils.isEmpty(content))
            params.put("content", content);

        if (!TextUtils.isEmpty(ids))
            params.put("ids", ids);
        return params;

    }

    public static HashMap PublicCircleNoti(int uid, int cid, String title, String content) {

        // uid and cid are always sent; title and content are optional.
        HashMap map = new HashMap();
        map.put("uid", uid + "");
        map.put("cid", cid + "");
        if (!TextUtils.isEmpty(title))
            map.put("title", title);
        if (!TextUtils.isEmpty(content))
            map.put("content", content);
        return map;


    }

    /**
     * 获取圈子成员
     * @param uid
     * @param flag
     * @return
     */
    public static HashMap selectCircleMember(int uid,int flag ,int flag2,int type,int page){
        HashMap map = new HashMap();
        map.put("uid",String.valueOf(uid));
        map.put("cid",String.valueOf(flag));
        map.put("type",String.valueOf(flag2));
        map.put("page",String.valueOf(type));
        map.put("pagesize",String.valueOf(page));
        return map;
    }


    /**
     * 添加至通讯录
     * @return
     */
    public static HashMap addCircleGuest(String uid,String id){
        // uid and id are Strings, so String.valueOf passes them through and turns null into
        // "null"; remark is a fixed literal.
        HashMap map = new HashMap();
        map.put("uid",String.valueOf(uid));
        map.put("id",String.valueOf(id));
        map.put("remark","donghang");
        return map;
    }

    /**
     * 圈子成员信息
     * @return
     */
    public static HashMap circleMemberOperation(int uid,String type,int cid){
        HashMap map = new HashMap();
        map.put("cid",String.valueOf(uid));
        map.put("uid",Utils.returnStr(type));
        map.put("operateType",String.valueOf(cid));
        return map;
    }

    /**
     *  查询用户补充记录
     */

    public static HashMap selectUserPhone(String phone){

        // phone is stored as given.
        HashMap param = new HashMap();
        param.put("phone",phone);
        return param;
    }

    //开启实名验证
    public static HashMap<String,String> getVerification(String name, String cardId){
        // uid is read from PreferencesUtil under "user_id" with 0 passed as the fallback.
        HashMap<String,String> param = new HashMap<>();
        param.put("name",Utils.returnStr(name));
        param.put("cardNo",Utils.returnStr(cardId));
        param.put("uid",String.valueOf(PreferencesUtil.getInt("user_id",0)));
        return param;
    }

    /***
     *
     * @param uid
     * @param password
     * @return
     */

    public static HashMap checkPwd(int uid,String password,int type){
        HashMap map = new HashMap();
        map.put("uid",String.valueOf(uid));
        // password is added only when non-empty; uid and type are always sent.
        if(!TextUtils.isEmpty(password))
        map.put("password",password);
        map.put("type",type+"");
        return map;
    }

    /**
     * 忘记密码
     * @return
     */

    public static HashMap forgetPwd(String telephone,String verifyCode){
        HashMap map = new HashMap();
        // telephone is stored as given, while String.valueOf turns a null verifyCode into "null".
        map.put("telephone",telephone);
        map.put("verifyCode",String.valueOf(verifyCode));
        return map;
    }

    /**
     * 出价申请上台
     * @return
     */
    public static HashMap applyBuy(int uid,int cid ,int orderCid,double suprice){

        // suprice is a double, so 100 is sent as "100.0"; isIos is fixed at "2".
        HashMap map = new HashMap();
        map.put("uid",String.valueOf(uid));
        map.put("cid",String.valueOf(cid));
        map.put("seatNum",String.valueOf(orderCid));
        map.put("suprice",String.valueOf(suprice));
        map.put("isIos",String.valueOf(2));
        return map;

    }

    /**
     * 搜索话题
     */
    public static HashMap searchTopic(int uid,String content,int page){

        HashMap map = new HashMap();

        // content is stored as given; the page size is fixed at "10".
        map.put("uid",String.valueOf(uid));
        map.put("content",content);
        map.put("page",String.valueOf(page));
        map.put("pagesize","10");
        return map;
    }


    /**
     * 获取黑球列表
     *
     * @param categoryId
     * @param priceSort
     * @param roseSort
     * @param toPage
     * @param uid
     * @return
     */
    public static HashMap<String,String> getHqList(int categoryId,String priceSort,String roseSort,int toPage,int uid){
        HashMap<String,String> map = new HashMap<>();
        map.put("categoryId",String.valueOf(categoryId));
        // A sort value of "1" becomes "DESC" and any other non-empty value becomes "ASC"; empty
        // leaves the key out. E.g. priceSort "0" sends "ASC".
        if(!TextUtils.isEmpty(priceSort)){
            map.put("priceSort",priceSort.equals("1")?"DESC":"ASC");
        }
        if(!TextUtils.isEmpty(roseSort)){
            map.put("roseSort",roseSort.equals("1")?"DESC":"ASC");
        }
        map.put("toPage",String.valueOf(toPage));
        map.put("uid",String.valueOf(uid));
        return map;
    }

    /**
     * 获取黑球详情
     *
     * @param circleId
     * @param uid
     * @return
     */
    public static HashMap<String,String> getHqDatils(int circleId,int uid){
        HashMap<String,String> map = new HashMap<>();
        // circleId is added only when non-zero.
        if(circleId != 0)
        map.put("circleId",String.valueOf(circleId));
        map.put("uid",String.valueOf(uid));
        return map;
    }

    /**
     * 购买记录
     * @param circleId
     * @param uid
     * @param count
     * @param buyPrice
     * @param type
     * @return
     */
    public static HashMap<String,String> gobuy(int circleId,int uid,int count,int buyPrice,int type){
        HashMap<String,String> map = new HashMap<>();
        // circleId is added only when non-zero; count, buyPrice and type are always sent.
        if(circleId != 0)
            map.put("circleId",String.valueOf(circleId));
        map.put("uid",String.valueOf(uid));
        map.put("count",String.valueOf(count));
        map.put("buyPrice",String.valueOf(buyPrice));
        map.put("type",String.valueOf(type));
        return map;
    }

    /**
     * 自己添加或者删除
     */
    public static HashMap<String,String> addOrdeletSelf(int circleId,int pricrIt,int uid){
        HashMap<String,String> map = new HashMap<>();
        // pricrIt is sent under the key "type".
        map.put("circleId",String.valueOf(circleId));
        map.put("type",String.valueOf(pricrIt));
        map.put("uid",String.valueOf(uid));
        return map;
    }

    /**
     * 取消支付
     * @param orderId
     * @param pricrIt
     * @return
     */
    public static HashMap<String,String> cancelOrder(String orderId,int pricrIt){

        HashMap<String,String> map = new HashMap<>();
        // orderId is stored as given, so null stays a null value.
        map.put("orderId",orderId);
        map.put("uid",String.valueOf(pricrIt));
        return map;
    }


    /**
     * 搜索词语
     * @param keyword
     * @return
     */
    public static HashMap<String,String> searchKeyWord(String keyword){
        HashMap<String,String> map = new HashMap<>();
        // keyword is stored as given.
        map.put("keyword",keyword);
        return map;
    }

    /**
     * 圈子分享回调
     * @param cid
     * @param uid
     * @param url
     * @return
     */
    public static HashMap<String,String> shareLink(int cid,int uid,String url){
        HashMap<String,String> map = new HashMap<>();
        // url is stored as given.
        map.put("cid",String.valueOf(cid));
        map.put("uid",String.valueOf(uid));
        map.put("url",url);
        return map;
    }

    /**
     * 话題加权
     * @return
     */

    public static HashMap<String,String> promotion(int id,String topicFrom,String topicFromUrl){
        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        // isPromotion is fixed at "2"; topicFrom and topicFromUrl are added only when non-empty.
        map.put("isPromotion",String.valueOf(2));
        if ( !TextUtils.isEmpty(topicFrom)){
            map.put("topicFrom",topicFrom);
        }
        if (!TextUtils.isEmpty(topicFromUrl)){
            map.put("topicFromUrl",topicFromUrl);
        }
        return map;
    }

    /**
     * 钱包详情列表
     * @param type
     * @param uuid
     * @return
     */
    public static HashMap getBillList(int type,int uuid, boolean isEdPacket){
        HashMap map = new HashMap<>();
        map.put("type",String.valueOf(type));
        map.put("uid",String.valueOf(uuid));

        // isIos "2" is added only when isEdPacket is false; true leaves the key out.
        if(!isEdPacket)
        map.put("isIos",String.valueOf(2));

        return map;
    }

    /**
     *  获取人脉详情
     */
    public static HashMap getRecommendList(int uid,int partnerId ){
        HashMap map = new HashMap<>();
        // partnerId and uid, both always sent.
        map.put("partnerId",String.valueOf(partnerId));
        map.put("uid",String.valueOf(uid));
        return map;
    }

    /**
     *获取人脉信息
     *
     * @param id
     * @return
     */
    public static HashMap getRecommendDetail(int id ){
        HashMap map = new HashMap<>();
        // Sends only the id.
        map.put("id",String.valueOf(id));
        return map;

    }

    /**
     * 获取账单详情
     * @param type
     * @param circleId
     * @return
     */
    public static HashMap getBillDatils(int type,int uid,int circleId){
        HashMap map = new HashMap();
        // circleId is sent under the key "id".
        map.put("type",String.valueOf(type));
        map.put("uid",String.valueOf(uid));
        map.put("id",String.valueOf(circleId));
        return map;
    }

    /**
     * view交流黄金、钻石及线上对公金额记录
     *
     * @param uid
     * @return
     */
    public static HashMap<String,String> getAllRecord(int uid){

        HashMap<String,String> map = new HashMap<>();
        map.put("uid",String.valueOf(uid));
        // isIos is fixed at "0" here, while other builders use "2".
        map.put("isIos",String.valueOf(0));
        return map;
    }
}
