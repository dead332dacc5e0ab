/*
 * A plain holder for one semester's id with its total credit and total grade, filled either by the
 * three-argument constructor or by the no-argument constructor plus setters. Nothing else happens
 * in it; all fields default to zero until set.
 */
package com.nortalio.transkripthesaplama;

public class DonemKrediNot {
    private int SemesterID;
    private double TotalCredit;
    private double TotalGrade;

    public DonemKrediNot() {}

    public DonemKrediNot(int SemesterID, double TotalCredit, double TotalGrade) {
        this.SemesterID = SemesterID;
        this.TotalCredit = TotalCredit;
        this.TotalGrade = TotalGrade;
    }

    public int getSemesterID() {
        return SemesterID;
    }

    public void setSemesterID(int semesterID) {
        SemesterID = semesterID;
    }

    public double getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(double totalCredit) {
        TotalCredit = totalCredit;
    }

    public double getTotalGrade() {
        return TotalGrade;
    }

    public void setTotalGrade(double totalGrade) {
        TotalGrade = totalGrade;
    }
}
