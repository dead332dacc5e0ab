package com.nortalio.transkripthesaplama;

/**
 * A spinner entry: the record id and the label that the spinner shows.
 */
public class SpinnerModel {

	private int Id;
	private String Label;

	public SpinnerModel(int id, String label) {
		this.Id = id;
		this.Label = label;
	}

	public int getId() {
		return Id;
	}

	@Override
	public String toString() {
		return Label;
	}
}
