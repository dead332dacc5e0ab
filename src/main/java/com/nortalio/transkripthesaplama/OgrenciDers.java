/*
 * Holds one student's enrolment in a course for a semester: ids linking it to the course, student,
 * semester and grade, plus the course code, name, credit, grade name and grade value, and a repeat
 * flag. Objects are filled either through the full constructor or through the no-argument
 * constructor and setters. Only getCourseGradeScore computes anything: it derives the score from
 * credit and grade value on every call.
 */
package com.nortalio.transkripthesaplama;

public class OgrenciDers {

	private int Id;
	private int CourseID;
	private int StudentID;
	private int SemesterID;
	private String CourseCode;
	private String CourseName;
	/**
	 * Boxed Double, so it stays null until set. getCourseGradeScore unboxes it.
	 */
	private Double CourseCredit;
	private int CourseGradeID;
	private Double CourseGradeNote;
	private String CourseGradeName;
	/**
	 * No constructor or setter writes this field. Only getCourseGradeScore assigns it, just before
	 * returning it.
	 */
	private Double CourseGradeScore;
	private boolean CourseRepeat;
	
	public OgrenciDers(){	
	}
	
	/**
	 * semesterId comes last, after courseRepeat, unlike the field order. CourseGradeScore is left
	 * unset here.
	 */
	public OgrenciDers(int id, int courseId, int studentId, String courseCode, String courseName,
			Double courseCredit, int courseGradeId, Double courseGradeNote, String courseGradeName, 
			boolean courseRepeat, int semesterId){		
		this.Id = id;
		this.CourseID = courseId;
		this.StudentID = studentId;
		this.CourseCode = courseCode;
		this.CourseName = courseName;
		this.CourseCredit = courseCredit;
		this.CourseGradeID = courseGradeId;
		this.CourseGradeNote = courseGradeNote;
		this.CourseGradeName = courseGradeName;
		this.CourseRepeat = courseRepeat;
		this.SemesterID = semesterId;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public int getCourseId() {
		return CourseID;
	}

	public void setCourseId(int courseId) {
		this.CourseID = courseId;
	}

	public int getStudentId() {
		return StudentID;
	}

	public void setStudentId(int studentId) {
		this.StudentID = studentId;
	}

	public int getSemesterId() {
		return SemesterID;
	}

	public void setSemesterId(int semesterId) {
		this.SemesterID = semesterId;
	}
	
	public String getCourseCode() {
		return CourseCode;
	}

	public void setCourseCode(String courseCode) {
		this.CourseCode = courseCode;
	}

	public String getCourseName() {
		return CourseName;
	}

	public void setCourseName(String courseName) {
		this.CourseName = courseName;
	}

	public Double getCourseCredit() {
		return CourseCredit;
	}

	public void setCourseCredit(Double courseCredit) {
		this.CourseCredit = courseCredit;
	}

	public int getCourseGradeId() {
		return CourseGradeID;
	}

	public void setCourseGradeId(int courseGradeId) {
		this.CourseGradeID = courseGradeId;
	}

	public Double getCourseGradeNote() {
		return CourseGradeNote;
	}

	public void setCourseGradeNote(Double courseGradeNote) {
		this.CourseGradeNote = courseGradeNote;
	}

	public String getCourseGradeName() {
		return CourseGradeName;
	}

	public void setCourseGradeName(String courseGradeName) {
		this.CourseGradeName = courseGradeName;
	}

	/**
	 * Recomputes the score on each call as credit times grade value. For example, credit 3.0 and
	 * grade value 3.5 give 10.5. Both operands are unboxed, so a null credit or grade value throws
	 * NullPointerException.
	 */
	public Double getCourseGradeScore() {

		this.CourseGradeScore = this.CourseCredit * this.CourseGradeNote;
		
		return CourseGradeScore;
	}

	public boolean isCourseRepeat() {
		return CourseRepeat;
	}

	public void setCourseRepeat(boolean courseRepeat) {
		this.CourseRepeat = courseRepeat;
	}
}
