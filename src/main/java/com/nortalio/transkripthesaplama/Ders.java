package com.nortalio.transkripthesaplama;

/**
 * A course of the catalogue: code, name, credit, the class (year of study) and the semester type
 * it is given in.
 */
public class Ders {

	private int Id;
	private String Code;
	private String Name;
	private double Credit;
	private int ClassDegree;
	private String Semester;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public double getCredit() {
		return Credit;
	}

	public void setCredit(double credit) {
		this.Credit = credit;
	}

	public int getClassDegree() {
		return ClassDegree;
	}

	public void setClassDegree(int classDegree) {
		this.ClassDegree = classDegree;
	}

	public String getSemester() {
		return Semester;
	}

	public void setSemester(String semester) {
		this.Semester = semester;
	}
}
