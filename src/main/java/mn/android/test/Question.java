/*
 * Holds one exam question: its id, topic id, text and image file name. ExamTestActivity treats an
 * image name of one character or less as no picture.
 */
package mn.android.test;

public class Question {
	private String id;
	private String question;
	private String topic_id;
	private String image;
	
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setTopicId(String topicId) {
		this.topic_id = topicId;
	}
	public String getTopicId() {
		return topic_id;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getQuestion() {
		return question;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}
	

}
