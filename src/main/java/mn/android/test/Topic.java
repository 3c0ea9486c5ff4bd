/*
 * Pairs a topic's numeric ID with its name.
 */
package mn.android.test;

public class Topic {
	
	private int id;
	private String topic_name;
	
	public void setID(int id){
		this.id = id;
	}
	
	public int getID(){
		return this.id;
	}
	
	public void setTopic(String topic){
		this.topic_name = topic;
	}
	
	public String getTopic(){
		return this.topic_name;
	}
}
