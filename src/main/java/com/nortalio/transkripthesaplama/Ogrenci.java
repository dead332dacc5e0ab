/*
 * Holds the student profile as a plain bean: an id plus four text fields. The getters and setters
 * only store and return values with no checks, so null or blank strings pass through unchanged.
 */
package com.nortalio.transkripthesaplama;

/**
 * The student profile: name, university, department and student number.
 */
public class Ogrenci {

	/**
	 * Identifies the stored row; the profile tests expect repeated saves and edits to leave
	 * exactly one such row.
	 */
	private int Id;
	private String AdSoyad;
	private String Universite;
	private String Bolum;
	private String OgrenciNo;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getAdSoyad() {
		return AdSoyad;
	}

	public void setAdSoyad(String adSoyad) {
		this.AdSoyad = adSoyad;
	}

	public String getUniversite() {
		return Universite;
	}

	public void setUniversite(String universite) {
		this.Universite = universite;
	}

	public String getBolum() {
		return Bolum;
	}

	public void setBolum(String bolum) {
		this.Bolum = bolum;
	}

	public String getOgrenciNo() {
		return OgrenciNo;
	}

	public void setOgrenciNo(String ogrenciNo) {
		this.OgrenciNo = ogrenciNo;
	}
}
