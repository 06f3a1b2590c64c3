/*
 * Describes one job position. It holds identifiers for the position, its publisher, the user and
 * the enterprise, along with location, industry, salary, degree and experience values, each mostly
 * paired with display text. It also holds reward details, delivery and collection information,
 * nested enterprise details and a list of similar positions. Each field is private behind a getter
 * and setter that store and return the value without validation. Because the class implements
 * Serializable, any non-null TagEntity, EnterpriseInfoEntity or nested position it holds must also
 * be serializable when an instance is written out.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding or removing members changes that value, and forms written before the change
 * then fail to read back.
 */
public class PositionManagementEntity implements Serializable {

	private String address;// 公司地址
	private int eid;// 企业id
	private int id;// 职位id
	private int uid;// 用户id
	private int pid;// 职位发布者id
	private int property;// 企业性质

	/**
	 * This and the other date fields here (createDate, collectDate, deliveryDate, epDate,
	 * lastRefrdeshDate) are plain Strings, and no format is parsed or checked.
	 */
	private String lastRefreshDate;// 最新刷新时间
	

	private String logo;
	private String createDate;
	private String ename;
	private String industryText;// 行业名称
	private String positionText;// 职位名称
	private String region;// 地区地址
	/**
	 * Set separately from region even though both carry the same description, and nothing keeps
	 * the two in step.
	 */
	private String regionText;// 地区地址
	private String industry;// 所属行业
	/**
	 * 城市
	 */
	private String city;
	/**
	 * 区
	 */
	private String district;
	private String districtText;
	private String position; // 主要职位
	private String department;// 部门

	/**
	 * Code and text pairs such as city/cityText, degree/degreeText, salary/salaryText,
	 * property/propertyText and financing/financingText are independent fields. Setting the code
	 * never fills in the text, and the reverse is also true.
	 */
	private String cityText;// 城市名称
	private String jobExperienceText;// 工作经验
	private String eIndustryText;// 行业
	private String salaryText;// 薪资

	private String propertyText;// 性质名称
	private String degreeText;// 学历

	private String jobTitle;// 悬赏标题
	private Float rewardPrice;// 悬赏价格
	private int hireNum;// 悬赏人数
	private int degree;// 学历要求
	private int jobExperience;
	private List<TagEntity> jobStrengthsList;// 职位优势
	private String lables;// 标签
	private String collectDate;
	private boolean ischeck;
	private boolean isopen;
	private int salary;
	private String deliveryDate;
	private String deliveryStatus;
	private int isReward;
	private String fullName;
	private String scaleText;
	private int financing;
	private String financingText;
	private int resumeTotal;// 面试简历数
	private String jobdemand;// 职位描述
	private EnterpriseInfoEntity enterpriseInfo;
	private List<PositionManagementEntity> similarPosition;
	/**
	 * Independent of lastRefreshDate despite the near-identical name and description. Each has its
	 * own accessor pair, and setting one leaves the other unchanged.
	 */
	private String lastRefrdeshDate;// 最后刷新日期
	private String epDate;
	private int epIsCollect;
	private String epDateText;
	private int epid;// 企业ID
	/**
	 * 企业分组
	 */
	private int groupCodeFlag;	//1:客户

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getScaleText() {
		return scaleText;
	}

	public void setScaleText(String scaleText) {
		this.scaleText = scaleText;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public int getFinancing() {
		return financing;
	}

	public void setFinancing(int financing) {
		this.financing = financing;
	}

	public String getFinancingText() {
		return financingText;
	}

	public void setFinancingText(String financingText) {
		this.financingText = financingText;
	}

	/**
	 * Only the value 1 is described, on the field itself. The default 0 and any other value carry
	 * no meaning given here.
	 */
	public int getGroupCodeFlag() {
		return groupCodeFlag;
	}

	public void setGroupCodeFlag(int groupCodeFlag) {
		this.groupCodeFlag = groupCodeFlag;
	}

	/**
	 * The read accessor is ischeck(), while the setter is setIscheck. Both act on the same field,
	 * which starts false.
	 */
	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDeliveryStatus() {
		return deliveryStatus;
	}

	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	/**
	 * Follows the same naming as ischeck(): the read accessor is isopen() and the setter is
	 * setIsopen. The field starts false.
	 */
	public boolean isopen() {
		return isopen;
	}

	public void setIsopen(boolean isopen) {
		this.isopen = isopen;
	}

	public String getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getIndustryText() {
		return industryText;
	}

	public void setIndustryText(String industryText) {
		this.industryText = industryText;
	}

	public String getPositionText() {
		return positionText;
	}

	public void setPositionText(String positionText) {
		this.positionText = positionText;
	}

	public String getRegionText() {
		return regionText;
	}

	public void setRegionText(String regionText) {
		this.regionText = regionText;
	}

	public String getCityText() {
		return cityText;
	}

	public void setCityText(String cityText) {
		this.cityText = cityText;
	}

	public String getJobExperienceText() {
		return jobExperienceText;
	}

	public void setJobExperienceText(String jobExperienceText) {
		this.jobExperienceText = jobExperienceText;
	}

	/**
	 * Keeps the field's lowercase e right after get and set, so callers must use exactly
	 * geteIndustryText and seteIndustryText.
	 */
	public String geteIndustryText() {
		return eIndustryText;
	}

	public void seteIndustryText(String eIndustryText) {
		this.eIndustryText = eIndustryText;
	}

	public String getPropertyText() {
		return propertyText;
	}

	public void setPropertyText(String propertyText) {
		this.propertyText = propertyText;
	}

	public String getDegreeText() {
		return degreeText;
	}

	public void setDegreeText(String degreeText) {
		this.degreeText = degreeText;
	}

	public String getSalaryText() {
		return salaryText;
	}

	public void setSalaryText(String salaryText) {
		this.salaryText = salaryText;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public String getLastRefreshDate() {
		return lastRefreshDate;
	}

	public void setLastRefreshDate(String lastRefreshDate) {
		this.lastRefreshDate = lastRefreshDate;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * The numeric salary value, held apart from salaryText. It reads 0 until set.
	 */
	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public String getLables() {
		return lables;
	}

	public void setLables(String lables) {
		this.lables = lables;
	}

	public int getHireNum() {
		return hireNum;
	}

	public void setHireNum(int hireNum) {
		this.hireNum = hireNum;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public int getJobExperience() {
		return jobExperience;
	}

	public void setJobExperience(int jobExperience) {
		this.jobExperience = jobExperience;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this object. It is null
	 * until set.
	 */
	public List<TagEntity> getJobStrengthsList() {
		return jobStrengthsList;
	}

	public void setJobStrengthsList(List<TagEntity> jobStrengthsList) {
		this.jobStrengthsList = jobStrengthsList;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * A boxed Float, so it returns null when no price was set, unlike the int fields, which read
	 * 0. Unboxing a null result into a float throws NullPointerException.
	 */
	public Float getRewardPrice() {
		return rewardPrice;
	}

	public void setRewardPrice(Float rewardPrice) {
		this.rewardPrice = rewardPrice;
	}

	public String getDistrictText() {
		return districtText;
	}

	public void setDistrictText(String districtText) {
		this.districtText = districtText;
	}

	public int getResumeTotal() {
		return resumeTotal;
	}

	public void setResumeTotal(int resumeTotal) {
		this.resumeTotal = resumeTotal;
	}

	public String getJobdemand() {
		return jobdemand;
	}

	public void setJobdemand(String jobdemand) {
		this.jobdemand = jobdemand;
	}

	/**
	 * An int flag rather than a boolean, which reads 0 until set.
	 */
	public int getIsReward() {
		return isReward;
	}

	public void setIsReward(int isReward) {
		this.isReward = isReward;
	}

	/**
	 * Nested enterprise details, null until set. The enterprise-related fields on this class, such
	 * as ename, logo, fullName and scaleText, are stored separately and are not read from this
	 * object.
	 */
	public EnterpriseInfoEntity getEnterpriseInfo() {
		return enterpriseInfo;
	}

	public void setEnterpriseInfo(EnterpriseInfoEntity enterpriseInfo) {
		this.enterpriseInfo = enterpriseInfo;
	}

	/**
	 * Each element is another PositionManagementEntity that may carry its own similarPosition
	 * list, so positions can nest to any depth. The list is null until set.
	 */
	public List<PositionManagementEntity> getSimilarPosition() {
		return similarPosition;
	}

	public void setSimilarPosition(
			List<PositionManagementEntity> similarPosition) {
		this.similarPosition = similarPosition;
	}

	public String getLastRefrdeshDate() {
		return lastRefrdeshDate;
	}

	public void setLastRefrdeshDate(String lastRefrdeshDate) {
		this.lastRefrdeshDate = lastRefrdeshDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getEpDate() {
		return epDate;
	}

	public void setEpDate(String epDate) {
		this.epDate = epDate;
	}

	/**
	 * An int rather than a boolean, which reads 0 until set.
	 */
	public int getEpIsCollect() {
		return epIsCollect;
	}

	public void setEpIsCollect(int epIsCollect) {
		this.epIsCollect = epIsCollect;
	}

	public String getEpDateText() {
		return epDateText;
	}

	public void setEpDateText(String epDateText) {
		this.epDateText = epDateText;
	}

	/**
	 * Separate from eid even though both are described as an enterprise id. Each has its own
	 * accessors, and setting one does not update the other.
	 */
	public int getEpid() {
		return epid;
	}

	public void setEpid(int epid) {
		this.epid = epid;
	}

}
