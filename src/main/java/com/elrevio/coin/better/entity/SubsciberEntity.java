/*
 * Serializable, mutable holder of one record, with plain getters and setters and no logic. Its
 * values come as id or code fields paired with Text fields, such as regionId and regionText, occId
 * and occText, or degree and degreeText. The class never keeps a pair in step, so each half is set
 * separately. int fields read 0 and String fields read null until their setters run.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * Every field is an int or a String, so Java serialization of this class needs nothing from other
 * types.
 */
public class SubsciberEntity implements Serializable {
	private int id;
	private int uid;
	private String rssName;
	/**
	 * The id fields here are Strings, so they can hold any text, including non-numeric or empty
	 * values. Nothing in this class parses or checks them.
	 */
	private String regionId;
	private String regionText;
	private String occId;
	private String occText;
	private String indId;
	private String indText;
	/**
	 * publishDate is an int while lastPublishDate and createDate are Strings. The class converts
	 * none of them, so any link between them is up to callers.
	 */
	private int publishDate;
	private String publishDateText;
	private int jobExperience;
	private String jobExperienceText;
	private String keyword;
	private int degree;
	private String degreeText;
	/**
	 * The accessors keep the field's lowercase leading e, as in geteProperty, seteProperty,
	 * geteScale and seteScaleText. Code that calls them by name must use that exact spelling.
	 */
	private String eProperty;
	private String ePropertyText;
	private String eScale;
	private String eScaleText;
	private int eid;
	private int jobProperty;
	private String jobPropertyText;
	/**
	 * An unset salary reads 0, which cannot be told apart from an explicitly stored 0, and
	 * salaryText is not derived from it.
	 */
	private int salary;
	private String salaryText;
	private int rssSet;
	private String rssSetText;
	private String lastPublishDate;
	private int isUsing;
	/**
	 * createUser is an int here but a String in ResumeEntity and SearchPostionEntity, so copying
	 * it across those classes needs a conversion.
	 */
	private int createUser;
	private String createDate;
	private int isDelete;
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getRssName() {
		return rssName;
	}

	public void setRssName(String rssName) {
		this.rssName = rssName;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionText() {
		return regionText;
	}

	public void setRegionText(String regionText) {
		this.regionText = regionText;
	}

	public String getOccId() {
		return occId;
	}

	public void setOccId(String occId) {
		this.occId = occId;
	}

	public String getOccText() {
		return occText;
	}

	public void setOccText(String occText) {
		this.occText = occText;
	}

	public String getIndId() {
		return indId;
	}

	public void setIndId(String indId) {
		this.indId = indId;
	}

	public String getIndText() {
		return indText;
	}

	public void setIndText(String indText) {
		this.indText = indText;
	}

	public int getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(int publishDate) {
		this.publishDate = publishDate;
	}

	public String getPublishDateText() {
		return publishDateText;
	}

	public void setPublishDateText(String publishDateText) {
		this.publishDateText = publishDateText;
	}

	public int getJobExperience() {
		return jobExperience;
	}

	public void setJobExperience(int jobExperience) {
		this.jobExperience = jobExperience;
	}

	public String getJobExperienceText() {
		return jobExperienceText;
	}

	public void setJobExperienceText(String jobExperienceText) {
		this.jobExperienceText = jobExperienceText;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public String getDegreeText() {
		return degreeText;
	}

	public void setDegreeText(String degreeText) {
		this.degreeText = degreeText;
	}

	public String geteProperty() {
		return eProperty;
	}

	public void seteProperty(String eProperty) {
		this.eProperty = eProperty;
	}

	public String getePropertyText() {
		return ePropertyText;
	}

	public void setePropertyText(String ePropertyText) {
		this.ePropertyText = ePropertyText;
	}

	public String geteScale() {
		return eScale;
	}

	public void seteScale(String eScale) {
		this.eScale = eScale;
	}

	public String geteScaleText() {
		return eScaleText;
	}

	public void seteScaleText(String eScaleText) {
		this.eScaleText = eScaleText;
	}

	public int getJobProperty() {
		return jobProperty;
	}

	public void setJobProperty(int jobProperty) {
		this.jobProperty = jobProperty;
	}

	public String getJobPropertyText() {
		return jobPropertyText;
	}

	public void setJobPropertyText(String jobPropertyText) {
		this.jobPropertyText = jobPropertyText;
	}

	public int getSalary() {
		return salary;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	public String getSalaryText() {
		return salaryText;
	}

	public void setSalaryText(String salaryText) {
		this.salaryText = salaryText;
	}

	public int getRssSet() {
		return rssSet;
	}

	public void setRssSet(int rssSet) {
		this.rssSet = rssSet;
	}

	public String getRssSetText() {
		return rssSetText;
	}

	public void setRssSetText(String rssSetText) {
		this.rssSetText = rssSetText;
	}

	public String getLastPublishDate() {
		return lastPublishDate;
	}

	public void setLastPublishDate(String lastPublishDate) {
		this.lastPublishDate = lastPublishDate;
	}

	public int getIsUsing() {
		return isUsing;
	}

	public void setIsUsing(int isUsing) {
		this.isUsing = isUsing;
	}

	public int getCreateUser() {
		return createUser;
	}

	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

}
