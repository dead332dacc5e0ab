package com.nortalio.transkripthesaplama;

/**
 * One entry of the grade system: a letter grade and its numeric value.
 */
public class NotSistemi {

	private int Id;
	private String Adi;
	private double Degeri;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getAdi() {
		return Adi;
	}

	public void setAdi(String adi) {
		this.Adi = adi;
	}

	public double getDegeri() {
		return Degeri;
	}

	public void setDegeri(double degeri) {
		this.Degeri = degeri;
	}
}
