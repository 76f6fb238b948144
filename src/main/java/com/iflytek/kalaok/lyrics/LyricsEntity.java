/*
 * Holds one lyric sentence: its full text, begin and end times, and an ordered list of word
 * entries appended through addLyrWord. The lyric views call getSubWords to join a range of those
 * words and measure how far the highlight has reached.
 */
package com.iflytek.kalaok.lyrics;

import com.iflytek.utils.json.Jsonable;

import java.util.ArrayList;

/**
 * 歌词的每一句，相当于歌词的正文，由多个字组成（LyricsWordEntity[]）
 * @see LyricsWordEntity
 */
public class LyricsEntity implements Jsonable{
	
	private ArrayList<LyricsWordEntity> mWords;//歌词的每一个字
	
	private long beginTime;//歌词开始时间
	
	private long endTime;//歌词结束时间
	
	private String content;//歌词的正文
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public LyricsEntity(){
		mWords = new ArrayList<LyricsWordEntity>();
	}
	
	public void addLyrWord(LyricsWordEntity word){
		
		mWords.add(word);
	}
	
	public  ArrayList<LyricsWordEntity> getLyricsWordEntityList(){
		return mWords;
	}
	
	public LyricsWordEntity getLyrWord(int index){
		
		return mWords.get(index);
	}
	
	public int getLyrWordSize(){
		
		return mWords.size();
	}
	
	public long getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	// 0 <= start < count{LyrcisSentence.wordCount}
	public String getSubWords(int start, int count) {
		int total = getLyrWordSize();
		
		// count acts as an exclusive end index, not a length: with 5 words, (2, 3) yields word 2
		// alone. A start past the end clamps to the last word. An empty list gives start 0 and
		// count 0, so the result is an empty string.
		start = Math.max(0, Math.min(total-1, start));
		count = Math.max(0, Math.min(total, count));
		
		StringBuilder sb = new StringBuilder();
		if (start < count) {
			for (int i=start;i<count;i++) {
				sb.append(mWords.get(i).getWord());
			}
		}
		return sb.toString();
	}
}
