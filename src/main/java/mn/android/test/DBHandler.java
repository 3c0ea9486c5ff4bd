/*
 * Reads an SQLite quiz database of topics, questions, answers, road marks and rules, and maps the
 * rows into Topic, Question, Answer, Mark and Rule objects or plain arrays. Most methods open the
 * database through the helper, run one SQL statement, copy any cursor rows into a result and close
 * the database before returning, so callers hold no connection between calls. Some methods only
 * print table contents or schema to standard output. Others delete rows or drop tables.
 */
package mn.android.test;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {
 
	Context con;
	
    /**
     * onUpgrade is empty, so raising this version would run no migration.
     */
    private static final int DATABASE_VERSION = 1; 
    
    private static final String DATABASE_NAME = "driver_test";
    private static final String PATH = "/data/data/mn.android.test/";

    private static final String ANSWERS_TABLE = "answers"; 
    private static final String QUESTIONS_TABLE = "questions"; 
    private static final String TOPICS_TABLE = "topics"; 
    private static final String MARK_TABLE = "road_mark"; 
    private static final String RULES_TABLE = "rules";
    
    
    private static final String ID = "_id"; 
    private static final String ANGILAL = "angilal";
    private static final String TOPIC_ID = "topic_id";
    private static final String QUESTION_ID = "question_id";
    
    public DBHandler(Context context) {
        super(context, PATH+DATABASE_NAME, null, DATABASE_VERSION);
    	con = context;
    }
   
    /**
     * Left empty, so the helper creates no tables; every query depends on tables already present
     * in the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {           
    }
    
    
    /**
     * Reads column 1 of the first matching row as the name. A row with this id must exist, because
     * the cursor is read without checking the result of moveToFirst.
     */
    public String getTopicByID(int id) {
    	SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM "+TOPICS_TABLE +" where " + ID + " = " + id;
        Cursor cursor = db.rawQuery(selectQuery, null); 
        
        cursor.moveToFirst();
        
        String topname = cursor.getString(1);
        cursor.close();
        
        db.close();
                
        return topname;
    }
    
   

    
    /**
     * Column 0 is taken as the id and column 1 as the name. An empty table yields an empty list,
     * not null.
     */
    public ArrayList<Topic> getAllTopics() {            
        
        String selectQuery = "SELECT  * FROM " +TOPICS_TABLE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null); 
 
        ArrayList<Topic> list = new ArrayList<Topic>();            
        if (cursor.moveToFirst()) {
            do {                 
            	Topic t = new Topic();
            	t.setID(cursor.getInt(0));
                t.setTopic(cursor.getString(1));
                list.add(t);
            }while (cursor.moveToNext());
        }
        
        cursor.close();
        
        db.close();
                
        return list;
    }    
    
    public int[] getQuestionsIDsByTopic_ID(int id) {    
            
    	String selectQuery = "SELECT " + ID + " from " + QUESTIONS_TABLE +" where "+ TOPIC_ID + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null); 
        
        // The array is sized from the cursor's row count before filling, so it holds exactly one
        // id for each question of the topic, in the order SQLite returns them. A topic with no
        // questions gives a zero-length array.
        int[] arr = new int[cursor.getCount()];
        int i=0;
        if (cursor.moveToFirst()) {
            do {
                arr[i]=cursor.getInt(0);                
                i++;
            }while (cursor.moveToNext());
        }
        
        cursor.close();
        
        db.close();
                
        return arr;
    }
    
    /**
     * Returns null when no question has this id.
     */
    public String getQuestionNote(int id){
        	String selectQuery = "SELECT note from " + QUESTIONS_TABLE +" where "+ ID + " = " + id;
            SQLiteDatabase db = this.getWritableDatabase();
            
            Cursor cursor = db.rawQuery(selectQuery, null); 
            
            String str = null;
            
            if (cursor.moveToFirst()) {
                str=cursor.getString(0);                
            }
            
            cursor.close();
            
            db.close();
                    
            return str;
    }

    /**
     * Counts by fetching the matching ids and reading the cursor's row count, the same query that
     * getQuestionsIDsByTopic_ID runs. ChooseTopicActivity calls this once per topic.
     */
    public int getQuestionCountByTopic_ID(int id) {    
            
    	String selectQuery = "SELECT " + ID + " from " + QUESTIONS_TABLE +" where "+ TOPIC_ID + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null); 
        int count = cursor.getCount();        
        cursor.close();
        
        db.close();                
        return count;
    }

    public ArrayList<Mark> getMarkByAngilal(String angilal) {
    	System.out.println(angilal+"#############" );
        // The value is bound through the ? placeholder rather than concatenated into the SQL. Each
        // Mark gets the requested value back, plus the description and image columns.
        String selectQuery = "SELECT description,image FROM "+MARK_TABLE+" WHERE "+ANGILAL+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();             
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(angilal) });                
        ArrayList<Mark> list = new ArrayList<Mark>();
        if (cursor.moveToFirst()) {
            do {                   
                Mark m = new Mark();                	
                m.setAngilal(angilal);
                m.setMark(cursor.getString(0));
                m.setImages(cursor.getString(1));                    
                list.add(m);
            }while (cursor.moveToNext());
        }        
        cursor.close();
               
        db.close();
                
        return list;
    }
    public ArrayList<Rule> getRulesById(int id) {
        // Collects the title and text of every rules row for the given topic id. No match gives an
        // empty list.
        String selectQuery = "SELECT title,rule FROM "+RULES_TABLE+" WHERE "+TOPIC_ID+" = "+id;
        SQLiteDatabase db = this.getWritableDatabase();             
        Cursor cursor = db.rawQuery(selectQuery, null); 
        
        
        ArrayList<Rule> list = new ArrayList<Rule>();
        if (cursor.moveToFirst()) {
            do {
                
                Rule ru = new Rule();
                ru.setTitle(cursor.getString(0));
                ru.setRules(cursor.getString(1));
                list.add(ru);
            }while (cursor.moveToNext());
        }
        
        cursor.close();
        
        db.close();
                
        return list;
    }
    /**
     * Returns the topic_id of the first rules row whose topic_name equals name, or 0 when no row
     * matches.
     */
    public int getRuleIDByName(String name) {
    	
    	
        String selectQuery = "SELECT "+TOPIC_ID+" FROM "+RULES_TABLE+" WHERE topic_name = ?";
        SQLiteDatabase db = this.getWritableDatabase();             
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
        	int i = 0;
        	if (cursor.moveToFirst()) {
        		i = cursor.getInt(0);
        	}
        cursor.close();
        db.close();
        return i;
    }
    public String[] getRuleNames() {
    	
    	
        // DISTINCT collapses rules rows that share a topic name, so each name appears once.
        String selectQuery = "SELECT distinct topic_name FROM "+RULES_TABLE;
        SQLiteDatabase db = this.getWritableDatabase();             
        Cursor cursor = db.rawQuery(selectQuery, null);
        	// The array has one slot for each distinct name.
        	String[] names = new String[cursor.getCount()];
        	int j = 0;
        	if (cursor.moveToFirst()) {
        		do{
	        		names[j] = cursor.getString(0);
	        		j++;
        		}while (cursor.moveToNext());
        	}
        cursor.close();
        db.close();
        return names;
    }
    
    /**
     * Columns are read by position: 0 is the answer text, 1 the id, 2 the correctness flag and 3
     * the question id, all as strings.
     */
    public ArrayList<Answer> getAnswerByQuestionID(int id) {
        String selectQuery = "SELECT * FROM "+ANSWERS_TABLE +" where " + QUESTION_ID + " = " + id;           
        SQLiteDatabase db = this.getWritableDatabase();             
        Cursor cursor = db.rawQuery(selectQuery, null);                
        ArrayList<Answer> list = new ArrayList<Answer>();
        if (cursor.moveToFirst()) {
            do {
                Answer answer = new Answer();                    
                answer.setId(cursor.getString(1));
                answer.setQ_Id(cursor.getString(3));
                answer.setAnswer(cursor.getString(0));
                answer.setIsTrue(cursor.getString(2));
                list.add(answer);
            }while (cursor.moveToNext());
        }
        
        cursor.close();
        
        db.close();
                
        return list;
    }
    
    public Question getQuestionByID(int id) {     
        // The four columns are named explicitly, so indexes 0 to 3 map to id, topic id, image and
        // question text whatever the table's own column order. The row must exist, because the
        // result of moveToFirst is not checked.
        String selectQuery = "SELECT " + ID + ", " + TOPIC_ID + ", " + "image" + ", " + "question" + " FROM "+QUESTIONS_TABLE +" where " + ID + " = " + id;
        
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null);      
        
        Question ques = new Question(); 
        cursor.moveToFirst();
              
        ques.setId(cursor.getString(0));
        ques.setTopicId(cursor.getString(1));
        ques.setImage(cursor.getString(2));
        ques.setQuestion(cursor.getString(3));
        cursor.close();
                
        db.close();
                
        return ques;
    }
    
    public int getRandomIdByTopic(int tid){
        // ORDER BY RANDOM() LIMIT 1 makes SQLite pick one of the topic's question ids at random.
        // If the topic has no questions, i keeps its starting value and the topic id itself is
        // returned.
        String selectQuery = "SELECT " + ID + " FROM "+QUESTIONS_TABLE+" WHERE " + TOPIC_ID + " = " + tid + " ORDER BY RANDOM() LIMIT 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int i = tid;
        if (cursor.moveToFirst()) {
        		i = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return i;
    }

    
    /**
     * Returns nothing; it prints the id, column 1, image and question text of each question to
     * standard output.
     */
    public void getAllQuestions() {
        String selectQuery = "SELECT * FROM "+QUESTIONS_TABLE;                    
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null);              
        if (cursor.moveToFirst()) {
            do {
                System.out.println("*id= "+cursor.getInt(0)+" cat_id= "+cursor.getString(1)+" image= "+cursor.getString(2)+" ques= "+cursor.getString(3));                
            }while (cursor.moveToNext());
        }
        
        cursor.close();        
        db.close();
    }
    
    public void getInfo() {

        String selectQuery = "SELECT name FROM sqlite_master WHERE type='table';";
                
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null);        
        System.out.println("____ ALL TABLES");
        if (cursor.moveToFirst()) {
            do {
                System.out.println("table name: "+cursor.getString(0));                
            }while (cursor.moveToNext());
        }
        cursor.close();

        selectQuery = "PRAGMA table_info(questions);";      

        System.out.println("____");
        // The database is not closed between sections, so the helper returns its instance that is
        // already open, and the single close at the end releases it.
        db = this.getWritableDatabase();
        cursor = db.rawQuery(selectQuery, null);        
        System.out.println("questions table:");
        if (cursor.moveToFirst()) {
            do {
                System.out.println("column name: "+cursor.getString(1));
            }while (cursor.moveToNext());
        }
        cursor.close();
        
        selectQuery = "PRAGMA table_info(answers);";        

        System.out.println("____");
        db = this.getReadableDatabase();
        cursor = db.rawQuery(selectQuery, null);        
        System.out.println("answers table:");
        if (cursor.moveToFirst()) {
            do {
                System.out.println("column name: "+cursor.getString(1));
            }while (cursor.moveToNext());
        }
        cursor.close();

        selectQuery = "PRAGMA table_info(topics);";
        
        System.out.println("____");
        db = this.getWritableDatabase();
        cursor = db.rawQuery(selectQuery, null);        
        System.out.println("topics table:");
        if (cursor.moveToFirst()) {
            do {
                System.out.println("column name: "+cursor.getString(1));
            }while (cursor.moveToNext());
        }
        
        cursor.close();        
        db.close();
    }
    
    

    public void getAllAnswers() {
        String selectQuery = "SELECT * FROM "+ANSWERS_TABLE;
                
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(selectQuery, null);              
        if (cursor.moveToFirst()) {
            do {
                System.out.println("*id= "+cursor.getInt(1)+" q_id= "+cursor.getString(3)+" answer= "+cursor.getString(0)+" istrue= "+cursor.getString(2));                
            }while (cursor.moveToNext());
        }
        cursor.close();        
        db.close();
    }
        
    /**
     * Drops topics, answers and questions but not road_mark or rules. Because onCreate is empty,
     * the dropped tables are not recreated, and later queries on them find no table.
     */
    public void deleteAllTables() {
        String dropQuery = "DROP TABLE IF EXISTS " + TOPICS_TABLE;
        
        SQLiteDatabase db = this.getWritableDatabase();     
        db.execSQL(dropQuery);
        
        dropQuery = "DROP TABLE IF EXISTS " + ANSWERS_TABLE;
        
        db.execSQL(dropQuery);
                
        dropQuery = "DROP TABLE IF EXISTS " + QUESTIONS_TABLE;
        
        db.execSQL(dropQuery);
        System.out.println("All tables deleted");
        db.close();        
    }
    
    
     
         
    public void deleteTopicByID(int id) {
        String deleteQuery = "DELETE FROM " + TOPICS_TABLE +" where " + ID + " = " + id;
        
        // The helper's readable database is normally the same writable connection, so execSQL can
        // still change rows through it.
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(deleteQuery);
        db.close();
    }
    
    public void deleteAnswerByID(int id) {
        String deleteQuery = "DELETE FROM " + ANSWERS_TABLE +" where " + ID + " = " + id;
        
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(deleteQuery);
        db.close();
    }
    public void deleteQuestionByID(int id) {
        String deleteQuery = "DELETE FROM " + QUESTIONS_TABLE +" where " + ID + " = " + id;
        
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(deleteQuery);
        db.close();
    }

    
    public void deleteAllTopics() {
        String deleteQuery = "DELETE FROM " + TOPICS_TABLE;
        
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(deleteQuery);
        db.close();
    }
    
    public void deleteAllQuestions() {
        String deleteQuery = "DELETE FROM " + QUESTIONS_TABLE;
        
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(deleteQuery);
        db.close();
    }     
    /**
     * Takes no arguments; it sets the image column of the question with _id 6 to a fixed file
     * name.
     */
    public void updateRow() {
        String updateQuery = "update questions set image = 'negduruw.png' where _id = 6";
        
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(updateQuery);
        db.close();
    }
    /**
     * Removes every answer row but keeps the table, unlike deleteAllTables.
     */
    public void deleteAllAnswers() {
        String deleteQuery = "DELETE FROM " + ANSWERS_TABLE;
        
        SQLiteDatabase db = this.getReadableDatabase();     
        db.execSQL(deleteQuery);
        db.close();
    }
}
