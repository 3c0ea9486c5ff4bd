/*
 * Holds one rule entry's title, rule text and image field, filled by setters and read back through
 * getters.
 */
package mn.android.test;

public class  Rule {
	private String rules;
	private String title;
	private String images;

	//setters
	public void setRules(String rules){
		this.rules = rules;
	}
	
	public void setImages(String images){
		this.images = images;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	//getters
	public String getRules(){
		return this.rules;
	}
	
	public String getTitle(){
		return this.title;
	}
	
	public String getImages(){
		return this.images;
	}
}
