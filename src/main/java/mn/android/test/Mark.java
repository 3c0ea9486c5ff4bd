/*
 * Holds one road mark read from the database: its image file name, opened under roadmark/ in
 * assets by MarkActivity1; its category; and its text, whose lines are separated by "@".
 */
package mn.android.test;

public class Mark {
	
	private String images;
	private String angilal;
	private String mark;
		
	public void setMark(String mark) {
		this.mark = mark;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setAngilal(String angilal) {
		this.angilal = angilal;
	}
	public String getMark() {
		return mark;
	}
	public String getAngilal() {
		return angilal;
	}
	public String getImages() {
		return images;
	}

}
