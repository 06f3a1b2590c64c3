/*
 * Serializable, read-only holder of one education entry: school, field, degree text and start and
 * end dates. The dates are strings, so ordering or comparing entries needs parsing, and being
 * Serializable a list of these can be passed between screens.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 教育经历
 */
public class EduListEntity implements Serializable {
    private String schoolName;
    private String specialfieldName;
    private String degreeText;
    private String enrollmentDate;
    private String graduationDate;

    public String getSchoolName() {
        return schoolName;
    }

    public String getSpecialfieldName() {
        return specialfieldName;
    }

    public String getDegreeText() {
        return degreeText;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public String getGraduationDate() {
        return graduationDate;
    }
}
