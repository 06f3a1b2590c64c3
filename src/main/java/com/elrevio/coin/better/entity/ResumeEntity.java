/*
 * Mutable, serializable holder of one record's fields, with no behaviour beyond reading and
 * writing them. Four list fields start as empty ArrayLists, so callers can add to them at once.
 * Every other field, including resumeStrengthsList, starts at its Java default (null, 0 or false)
 * until a setter runs. Numeric codes such as feedbackType, isMeets and deliveryStatus sit beside
 * String fields ending in Text, and media fields sit beside fields ending in Path. No method links
 * a pair, so each half must be set on its own, and nothing is validated, copied or derived on the
 * way in or out.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field. Any non-null nested object reached from
 * here, such as a list element, UserInfoVoV3, JobUserInfoEntity, JobIntensionEntity or TagEntity,
 * must therefore be serializable when written, or ObjectOutputStream throws
 * NotSerializableException. Null fields and empty lists write without needing that.
 */
public class ResumeEntity implements Serializable {
	/**
	 * Because these four lists are created eagerly, their getters return a non-null empty list on
	 * a fresh object. Passing null to a matching setter replaces that list with null, so later
	 * getters return null.
	 */
	private List<EduListEntity> eduExperienceList = new ArrayList<EduListEntity>();
	private List<JobExperienceListEntity> jobExperienceList = new ArrayList<JobExperienceListEntity>();
	private List<ProjectEntity> projectExpList = new ArrayList<ProjectEntity>();
	private List<TrainEntity> trainExpList = new ArrayList<TrainEntity>();
	private String version;
	private String createUser;
	/**
	 * Dates here, including lastRefreshDate and deliveryDate, are plain Strings with no parsing or
	 * format check. Sorting or comparing them works only as well as the text each setter was
	 * given.
	 */
	private String createDate;
	/**
	 * These three nested objects start null and stay null until their setters run, so callers
	 * reading into them need a null check.
	 */
	private UserInfoVoV3 userInfoVo;
	private JobUserInfoEntity jobUserInfo;
	private JobIntensionEntity jobIntension;

	private String showName;
	/**
	 * Identifier ints start at 0 and nothing marks them as set. An unset rid, id, uid or applyId
	 * therefore cannot be told apart from a real value of 0.
	 */
	private int rid;
	private int id;

	private String name;

	private String evaluation;
	private String lidLables;
	private String professionalPhoto;
	private String certificatePhoto;
	private String companyPhoto;
	private String personMovie;
	/**
	 * Flag-like fields here are ints that read 0 when unset, while isPriority is a String that
	 * reads null when unset. Code comparing them must use the matching type.
	 */
	private int isOpen;
	private int isRecommend;
	private String lastRefreshDate;
	private int uid;
	private int feedbackType;
	/**
	 * This field has no initializer, unlike the four experience lists. getResumeStrengthsList
	 * returns null until setResumeStrengthsList runs, so callers that iterate it must check for
	 * null first.
	 */
	private List<TagEntity> resumeStrengthsList;
	private String isPriority;
	private String easeName;
	private int resumeType;
	private int isNew;
	private String telephone;
	private String jobExperienceText;
	private String professionalPhotoPath;
	private String personMoviePath;
	private String certificatePhotoPath;
	private String companyPhotoPath;
	private int isMeets;
	private String isMeetsText;
	private int applyId;
	private String snapshotUrl;
	private String deliveryDate;
	/**
	 * This field is an int here, while SearchPostionEntity holds a String field of the same name.
	 * Moving a value from that class to this one needs a conversion such as Integer.parseInt,
	 * which throws NumberFormatException on non-numeric text.
	 */
	private int deliveryStatus;
	private String deliveryStatusText;
	private String feedbackTypeText;
	private String positionText;
	private String uname;
	private int backgroundcheck;
	private String backShotUrl;
	private int isParttime;
	private int isFree;
	/**
	 * Defaults to false until setIscheck runs.
	 */
	private boolean ischeck;
	
	/**
	 * The reader is named ischeck() with no get or is prefix. Tools that find properties by
	 * JavaBean naming rules therefore see setIscheck without a matching reader.
	 */
	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	/**
	 * Although it is declared among the methods, this is an ordinary instance field: it starts
	 * null, and its place in the class body changes nothing.
	 */
	private String complete;
	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getFeedbackTypeText() {
		return feedbackTypeText;
	}

	public void setFeedbackTypeText(String feedbackTypeText) {
		this.feedbackTypeText = feedbackTypeText;
	}

	public String getPositionText() {
		return positionText;
	}

	public void setPositionText(String positionText) {
		this.positionText = positionText;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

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

	public int getResumeType() {
		return resumeType;
	}

	public void setResumeType(int resumeType) {
		this.resumeType = resumeType;
	}

	public String getJobExperienceText() {
		return jobExperienceText;
	}

	public void setJobExperienceText(String jobExperienceText) {
		this.jobExperienceText = jobExperienceText;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public String getLidLables() {
		return lidLables;
	}

	public void setLidLables(String lidLables) {
		this.lidLables = lidLables;
	}

	public String getProfessionalPhoto() {
		return professionalPhoto;
	}

	public void setProfessionalPhoto(String professionalPhoto) {
		this.professionalPhoto = professionalPhoto;
	}

	public String getCertificatePhoto() {
		return certificatePhoto;
	}

	public void setCertificatePhoto(String certificatePhoto) {
		this.certificatePhoto = certificatePhoto;
	}

	public String getCompanyPhoto() {
		return companyPhoto;
	}

	public void setCompanyPhoto(String companyPhoto) {
		this.companyPhoto = companyPhoto;
	}

	public String getPersonMovie() {
		return personMovie;
	}

	public void setPersonMovie(String personMovie) {
		this.personMovie = personMovie;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getIsPriority() {
		return isPriority;
	}

	public void setIsPriority(String isPriority) {
		this.isPriority = isPriority;
	}

	public String getLastRefreshDate() {
		return lastRefreshDate;
	}

	public void setLastRefreshDate(String lastRefreshDate) {
		this.lastRefreshDate = lastRefreshDate;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getEaseName() {
		return easeName;
	}

	public void setEaseName(String easeName) {
		this.easeName = easeName;
	}

	public UserInfoVoV3 getUserInfoVo() {
		return userInfoVo;
	}

	public void setUserInfoVo(UserInfoVoV3 userInfoVo) {
		this.userInfoVo = userInfoVo;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing through the returned reference
	 * changes this entity.
	 */
	public List<ProjectEntity> getProjectExpList() {
		return projectExpList;
	}

	/**
	 * Stores the caller's list itself, so later changes through either reference are seen by both.
	 * The same holds for the other list setters.
	 */
	public void setProjectExpList(List<ProjectEntity> projectExpList) {
		this.projectExpList = projectExpList;
	}

	public List<TrainEntity> getTrainExpList() {
		return trainExpList;
	}

	public void setTrainExpList(List<TrainEntity> trainExpList) {
		this.trainExpList = trainExpList;
	}

	public JobUserInfoEntity getJobUserInfo() {
		return jobUserInfo;
	}

	public void setJobUserInfo(JobUserInfoEntity jobUserInfo) {
		this.jobUserInfo = jobUserInfo;
	}

	public JobIntensionEntity getJobIntension() {
		return jobIntension;
	}

	public void setJobIntension(JobIntensionEntity jobIntension) {
		this.jobIntension = jobIntension;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public int getFeedbackType() {
		return feedbackType;
	}

	public void setFeedbackType(int feedbackType) {
		this.feedbackType = feedbackType;
	}

	public List<TagEntity> getResumeStrengthsList() {
		return resumeStrengthsList;
	}

	public void setResumeStrengthsList(List<TagEntity> resumeStrengthsList) {
		this.resumeStrengthsList = resumeStrengthsList;
	}

	public List<EduListEntity> getEduExperienceList() {
		return eduExperienceList;
	}

	/**
	 * Accepts null without complaint, after which getEduExperienceList also returns null rather
	 * than an empty list.
	 */
	public void setEduExperienceList(List<EduListEntity> eduExperienceList) {
		this.eduExperienceList = eduExperienceList;
	}

	public List<JobExperienceListEntity> getJobExperienceList() {
		return jobExperienceList;
	}

	/**
	 * Like the other list setters, this keeps the passed reference, so a list shared between two
	 * entities changes in both.
	 */
	public void setJobExperienceList(
			List<JobExperienceListEntity> jobExperienceList) {
		this.jobExperienceList = jobExperienceList;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public String getProfessionalPhotoPath() {
		return professionalPhotoPath;
	}

	public void setProfessionalPhotoPath(String professionalPhotoPath) {
		this.professionalPhotoPath = professionalPhotoPath;
	}

	public String getPersonMoviePath() {
		return personMoviePath;
	}

	public void setPersonMoviePath(String personMoviePath) {
		this.personMoviePath = personMoviePath;
	}

	public String getCertificatePhotoPath() {
		return certificatePhotoPath;
	}

	public void setCertificatePhotoPath(String certificatePhotoPath) {
		this.certificatePhotoPath = certificatePhotoPath;
	}

	public String getCompanyPhotoPath() {
		return companyPhotoPath;
	}

	public void setCompanyPhotoPath(String companyPhotoPath) {
		this.companyPhotoPath = companyPhotoPath;
	}

	public int getIsMeets() {
		return isMeets;
	}

	public void setIsMeets(int isMeets) {
		this.isMeets = isMeets;
	}

	public String getIsMeetsText() {
		return isMeetsText;
	}

	public void setIsMeetsText(String isMeetsText) {
		this.isMeetsText = isMeetsText;
	}

	public int getApplyId() {
		return applyId;
	}

	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}

	public int getDeliveryStatus() {
		return deliveryStatus;
	}

	public void setDeliveryStatus(int deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	public String getDeliveryStatusText() {
		return deliveryStatusText;
	}

	public void setDeliveryStatusText(String deliveryStatusText) {
		this.deliveryStatusText = deliveryStatusText;
	}

	public String getSnapshotUrl() {
		return snapshotUrl;
	}

	public void setSnapshotUrl(String snapshotUrl) {
		this.snapshotUrl = snapshotUrl;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getBackgroundcheck() {
		return backgroundcheck;
	}

	public void setBackgroundcheck(int backgroundcheck) {
		this.backgroundcheck = backgroundcheck;
	}

	public String getBackShotUrl() {
		return backShotUrl;
	}

	public void setBackShotUrl(String backShotUrl) {
		this.backShotUrl = backShotUrl;
	}

	public int getIsParttime() {
		return isParttime;
	}

	public void setIsParttime(int isParttime) {
		this.isParttime = isParttime;
	}

	public int getIsFree() {
		return isFree;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

}
