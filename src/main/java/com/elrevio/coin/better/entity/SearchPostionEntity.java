/*
 * Flat, mutable holder of one entry, used as the element type of SearchBasePostionEntity's result
 * list, with only getters and setters and no logic between them. Most coded values come as a pair:
 * an int or String code plus a String ending in Text, such as degree and degreeText or property
 * and propertyText. The class never derives one half from the other, so whoever fills an entry
 * sets both. Unlike ResumeEntity and SubsciberEntity, it does not implement Serializable. Some
 * fields are declared below the methods that use them, which Java allows.
 */
package com.elrevio.coin.better.entity;

public class SearchPostionEntity {
	private int id;
	private String regionText;
	/**
	 * salary is an int and rewardPrice is a String. Neither is parsed or range-checked, and an
	 * unset salary reads 0, the same as a real value of 0.
	 */
	private int salary;
	private String jobTitle;
	private int eid;
	private String ename;
	private String position;
	private String jobRequire;
	private String lables;
	private int degree;
	private String degreeText;
	private int jobExperience;
	private String jobExperienceText;
	private int property;
	private String propertyText;
	private int isReward;
	private String industry;
	private String industryText;
	private String lastRefreshDate;
	private String logo;
	private String salaryText;
	private String createDate;
	/**
	 * Int flags such as isCollection, isReward, isDelete and groupCodeFlag read 0 until set. No
	 * method here interprets their values.
	 */
	private int isCollection;
	private int groupCodeFlag;

	public int getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	/**
	 * Fields declared between methods are still ordinary instance fields. Their position does not
	 * change their initial values or who can reach them.
	 */
	private int financing;
	private String rewardPrice;
	private String district;
	private String districtText;
	private String isRewardText;

	public String getDistrictText() {
		return districtText;
	}

	public void setDistrictText(String districtText) {
		this.districtText = districtText;
	}

	private String city;
	private String cityText;
	private String jobLiability;
	private String department;
	/**
	 * isDelete starts at 0 and changes nothing else in this class when set.
	 */
	private int isDelete;

	public String getJobLiability() {
		return jobLiability;
	}

	public void setJobLiability(String jobLiability) {
		this.jobLiability = jobLiability;
	}

	private int hireNum;
	private String financingText;
	private String region;
	/**
	 * usingExpire, deliveryDate, lastRefreshDate and createDate are Strings with no format check,
	 * so comparing them as dates depends on what the setters were given.
	 */
	private String usingExpire;
	private String deliveryDate;

	/**
	 * isUsing is a String here but an int in SubsciberEntity, so fields with this name do not
	 * share a type across these classes.
	 */
	private String isUsing;
	private String isUsingText;
	
	private int authenticationStatus;
	/**
	 * createUser is a String here, as in ResumeEntity, but an int in SubsciberEntity. Copying it
	 * between those classes needs a conversion.
	 */
	private String createUser;
	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getUsingExpire() {
		return usingExpire;
	}

	public void setUsingExpire(String usingExpire) {
		this.usingExpire = usingExpire;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getFinancingText() {
		return financingText;
	}

	public void setFinancingText(String financingText) {
		this.financingText = financingText;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getGroupCodeFlag() {
		return groupCodeFlag;
	}

	public void setGroupCodeFlag(int groupCodeFlag) {
		this.groupCodeFlag = groupCodeFlag;
	}

	public String getPropertyText() {
		return propertyText;
	}

	public void setPropertyText(String propertyText) {
		this.propertyText = propertyText;
	}

	public String getIndustryText() {
		return industryText;
	}

	public void setIndustryText(String industryText) {
		this.industryText = industryText;
	}

	public String getLastRefreshDate() {
		return lastRefreshDate;
	}

	public void setLastRefreshDate(String lastRefreshDate) {
		this.lastRefreshDate = lastRefreshDate;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLables() {
		return lables;
	}

	public void setLables(String lables) {
		this.lables = lables;
	}

	public String getJobRequire() {
		return jobRequire;
	}

	public void setJobRequire(String jobRequire) {
		this.jobRequire = jobRequire;
	}

	public int getFinancing() {
		return financing;
	}

	public void setFinancing(int financing) {
		this.financing = financing;
	}

	public int getHireNum() {
		return hireNum;
	}

	public void setHireNum(int hireNum) {
		this.hireNum = hireNum;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getSalaryText() {
		return salaryText;
	}

	public void setSalaryText(String salaryText) {
		this.salaryText = salaryText;
	}

	public String getIsRewardText() {
		return isRewardText;
	}

	public void setIsRewardText(String isRewardText) {
		this.isRewardText = isRewardText;
	}

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCityText() {
		return cityText;
	}

	public void setCityText(String cityText) {
		this.cityText = cityText;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getJobExperienceText() {
		return jobExperienceText;
	}

	public void setJobExperienceText(String jobExperienceText) {
		this.jobExperienceText = jobExperienceText;
	}

	public String getPositionText() {
		return positionText;
	}

	public void setPositionText(String positionText) {
		this.positionText = positionText;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getRegionText() {
		return regionText;
	}

	public void setRegionText(String regionText) {
		this.regionText = regionText;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * This field is declared after getPositionText and setPositionText, which use it. Java
	 * resolves instance fields by class rather than by textual order, so those methods compile and
	 * work, and the field starts null.
	 */
	private String positionText;

	public String getIsUsingText() {
		return isUsingText;
	}

	public void setIsUsingText(String isUsingText) {
		this.isUsingText = isUsingText;
	}

	public int getIsReward() {
		return isReward;
	}

	public void setIsReward(int isReward) {
		this.isReward = isReward;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public int getResumeTotal() {
		return resumeTotal;
	}

	public void setResumeTotal(int resumeTotal) {
		this.resumeTotal = resumeTotal;
	}

	/**
	 * Like positionText, this field is declared below its accessors and starts at 0 until
	 * setResumeTotal runs.
	 */
	private int resumeTotal;

	public int getAuthenticationStatus() {
		return authenticationStatus;
	}

	public void setAuthenticationStatus(int authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}

	public String getDegreeText() {
		return degreeText;
	}

	public void setDegreeText(String degreeText) {
		this.degreeText = degreeText;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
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

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getIsUsing() {
		return isUsing;
	}

	public void setIsUsing(String isUsing) {
		this.isUsing = isUsing;
	}

	public String getRewardPrice() {
		return rewardPrice;
	}

	public void setRewardPrice(String rewardPrice) {
		this.rewardPrice = rewardPrice;
	}

	/**
	 * This field is a String here, unlike the int field of the same name in ResumeEntity, so it
	 * reads null rather than 0 until set.
	 */
	private String deliveryStatus;

	public String getDeliveryStatus() {
		return deliveryStatus;
	}

	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

}
