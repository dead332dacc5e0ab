/*
 * Plain data holder for a semester: Id, Adi, Tipi as text, Yili and TipiINT. It is built with the
 * full constructor or with the empty constructor plus setters, with no validation or derived
 * values.
 */
package com.nortalio.transkripthesaplama;

public class Semester {

	private int Id;
	private String Adi;
	private String Tipi;
	private int Yili;
	/**
	 * Stored independently of Tipi. Nothing here keeps the two in step.
	 */
	private int TipiINT;
	
	public Semester(){	
	}
	
	public Semester(int id, String adi, String tipi, int yili, int tipiINT){		
		this.Id = id;
		this.Adi = adi;
		this.Tipi = tipi;
		this.Yili = yili;
		this.TipiINT = tipiINT;
	}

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

	public String getTipi() {
		return Tipi;
	}

	public void setTipi(String tipi) {
		this.Tipi = tipi;
	}

	public int getYili() {
		return Yili;
	}

	public void setYili(int yili) {
		this.Yili = yili;
	}

	public int getTipiINT() {
		return TipiINT;
	}

	public void setTipiINT(int tipiINT) {
		this.TipiINT = tipiINT;
	}	
}
