/*
 * Plain holder for one answer: its own id, the id of the question it belongs to, the answer text
 * and a correctness flag, all kept as strings with getters and setters.
 */
package mn.android.test;

public class Answer {
	private String id;
	private String q_id;
	private String answer;
	private String istrue;
	
	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}
	public void setQ_Id(String q_id){
		this.q_id=q_id;
	}
	public String getQ_Id(){
		return this.q_id;
	}
	
	public void setAnswer(String answer){
		this.answer=answer;
	}
	public String getAnswer(){
		return this.answer;
	}
	
	public void setIsTrue(String istrue){
		this.istrue=istrue;
	}
	public String getIsTrue(){
		return this.istrue;
	}
}
